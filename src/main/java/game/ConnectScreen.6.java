/*
 * Shows a waiting screen while a background thread repeatedly contacts a server until it delivers
 * replacement game data. randomTile loads the splash images, starts the PollTask worker and
 * returns the single shared screen. activate, render and onTick draw a scrolling backdrop with a
 * bordered status box. pollServer runs on the worker, fills the static messages37 and pendingItems
 * lists, swaps the DataStore arrays and switches to the map view. All state is static, so the UI
 * thread and the worker read and write the same fields, and clears puts them back to their
 * starting values.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Only one instance is kept, in the static field instance, so every call to randomTile returns the
 * same screen.
 */
public class ConnectScreen extends GameScreen {

    private static ConnectScreen instance;
    private static Image splashImage;
    private int imageWidth;
    private int imageHeight;
    private int offsetX3;
    private int offsetY3;

    public static ItemList messages37;
    private static String statusText;
    public static boolean finished;
    public static boolean handshakeDone;
    public static ItemList pendingItems;
    public static boolean greetingSent;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {
        messages37 = new ItemList();
        statusText = null;
        pendingItems = new ItemList();
    }

    /**
     * Loads section 0 of the same resource twice, so splashImage and AppInfo.logo get separate
     * Image objects. It resets messages37, and each call starts another worker thread, even when
     * the instance already exists.
     */
    public static ConnectScreen randomTile() {
        splashImage = loadImage(parseBytes(Strings.fromBytes(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
        AppInfo.logo = loadImage(parseBytes(Strings.fromBytes(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
        messages37 = new ItemList();
        startWorker();
        if (instance == null) {
            instance = new ConnectScreen();
        }
        return instance;
    }

    // Reads a resource, picks one of its sections and parses the byte values listed in it.
    private static byte[] parseBytes(String str, int num) {
        // num must be a valid section index, or segments[num] throws and the exception reaches the
        // caller.
        String source = DataStore.readResource(str);
        String[] segments = source.split(Strings.fromBytes(new byte[]{0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95}));
        String segment = segments[num];
        String[] parts = segment.split(Strings.fromBytes(new byte[]{0, 44}));
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // An empty entry, such as the one left by a trailing separator, or one that fails
            // Byte.parseByte keeps the default 0, so the array length always equals the number of
            // parts.
            if (!part.equals("")) {
                try {
                    byte b = Byte.parseByte(parts[i]);
                    bytes[i] = b;
                } catch (Exception ignored) {
                }
            }
        }
        return bytes;
    }

    /**
     * Returns null when the bytes do not form a decodable image, and render then skips the splash.
     */
    private static Image loadImage(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            return Image.createImage(bais);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void activate() {
        Backdrop.height = GameCanvas.screenHeight;
        // The theme is applied before Settings.theme is overwritten below, so this activation uses
        // the previous value and only later screens see the new one.
        if (GameCanvas.stage == 2) {
            GameCanvas.applyTheme(0);
        } else {
            GameCanvas.applyTheme(Settings.theme);
        }
        super.activate();
        if (Backdrop.cache != null) {
            Backdrop.cache = null;
        }
        // The remainder is 0 to 8, and 5 and 6 fold into 4, leaving 0 to 4, 7 or 8. For example, a
        // time ending in 1005 ms gives 1005 % 9 = 6, which becomes 4.
        Settings.theme = (byte) (System.currentTimeMillis() % 9L);
        if (Settings.theme == 5 || Settings.theme == 6) {
            Settings.theme = 4;
        }
        Backdrop.setEnabled(true);
        Backdrop.scrollX = 100;
        imageWidth = 120;
        imageHeight = 38;
        // Centres the 120 by 38 box and moves it 22 pixels down. On a 240 by 320 screen this gives
        // offsetX3 = 120 - 60 = 60 and offsetY3 = 160 - 19 + 22 = 163.
        offsetX3 = (GameCanvas.screenWidth / 2) - (imageWidth / 2);
        offsetY3 = (GameCanvas.screenHeight / 2) - (imageHeight / 2) + 22;
        if (statusText == null) {
            statusText = Strings.fromBytes(new byte[]{0, 84, 0, 114, 0, 117, 0, 110, 0, 103, 0, 68, 0, 117, 0, 99, 0, 84, 0, 86, 0, 46, 0, 80, 0, 114, 0, 111});
        }
    }

    @Override
    public final void render(GameGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.drawScene(g);
        if (splashImage != null) {
            // The splash is placed 50 pixels above the status box, with GameCanvas.tileCountX as
            // its x coordinate.
            g.drawImage(splashImage, GameCanvas.tileCountX, offsetY3 - 50, 3);
        }
        Widgets.drawBorder(offsetX3, offsetY3, 120, 30, g);
        Fonts.titleFont.drawText(g, statusText, GameCanvas.tileCountX, offsetY3 + 7, 2);
        Fonts.smallFont.drawStyledText(g, AppInfo.handshake, GameCanvas.screenWidth - 5, 5, 1, Fonts.smallStyle);
        super.render(g);
        // The trigger widgets are hidden while a dialog is open. The worker clears activeDialog
        // after a successful reply, which shows them again.
        if (GameCanvas.activeDialog == null) {
            Widgets.drawWidgets(g, firstTrigger, secondTrigger, thirdTrigger);
        }
    }

    @Override
    public final void onTick() {
        Backdrop.scrollX += 1;
        // The backdrop scrolls one unit per tick and wraps back to 100. On a 240-wide screen it
        // wraps once scrollX passes 820.
        if (Backdrop.scrollX > (GameCanvas.screenWidth * 3) + 100) {
            Backdrop.scrollX = 100;
        }
        super.onTick();
    }

    private static void startWorker() {
        Thread worker = new Thread(new PollTask());
        worker.start();
    }

    public static void pollServer() {
        // Each pass waits 3120 ms and then opens a new connection, until a reply has been fully
        // applied and finished is set. The outer catch absorbs an interrupted sleep so that the
        // loop goes on.
        while (!finished) {
            try {
                if (!greetingSent) {
                    GameCanvas.showDefaultInfo();
                }
                Thread.sleep(3120L);
                String host = Strings.fromBytes(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                try (Socket socket = Network.openSocket(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The handshake line is sent on every attempt until the server accepts it, so
                    // a reconnect after a rejection sends it again.
                    if (!handshakeDone) {
                        writer.println(AppInfo.handshake);
                        greetingSent = true;
                    }
                    // If the server closes before sending a line, readLine returns null and trim
                    // throws. The outer catch then shows the connection dialog, and the loop tries
                    // again.
                    String response = reader.readLine();
                    response = response.trim();
                    handshakeDone = response.equals(Strings.fromBytes(new byte[]{0, 49}));
                    if (handshakeDone) {
                        // The reply is read in a fixed order: subject, a line count, that many
                        // body lines, signature, the record line, then the item line. A count that
                        // is not a number throws into the outer catch.
                        String subject = reader.readLine();
                        String lineCountStr = reader.readLine();
                        int lineCount = Integer.parseInt(lineCountStr);
                        StringBuffer bodyBuilder = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            String line = reader.readLine();
                            bodyBuilder.append(line).append(Strings.fromBytes(new byte[]{0, 10}));
                        }
                        String signature = reader.readLine();
                        // Every accepted reply adds three entries (subject, body, signature), so
                        // the list grows by three on each success, including retries after a later
                        // parse failure.
                        messages37.addElement(subject);
                        messages37.addElement(bodyBuilder.toString());
                        messages37.addElement(signature);
                        String recordCountStr = reader.readLine();
                        String itemsStr = reader.readLine();
                        String[] itemArray = StringUtil.split(itemsStr, Strings.fromBytes(new byte[]{0, 44}));
                        for (int i = 0; i < itemArray.length; i++) {
                            String itemTrimmed = itemArray[i].trim();
                            // Items are added before the records are parsed, so a reply whose
                            // records fail still leaves its items in pendingItems.
                            pendingItems.addElement(itemTrimmed);
                        }
                        GameCanvas.activeDialog = null;

                        try {
                            String[] lines = StringUtil.split(recordCountStr, Strings.fromBytes(new byte[]{0, 44}));
                            // Each record is key:value:weight:flag. For example, "a:b:3:1,
                            // c:d:7:0" gives keys [a,c], values [b,d], weights [3,7], flags [1,0]
                            // and indexes [0,1]. A record with fewer than four fields, or a weight
                            // or flag outside the short or byte range, throws here, before the
                            // arrays are replaced.
                            String[] newKeys = new String[lines.length];
                            String[] newValues = new String[lines.length];
                            short[] newWeights = new short[lines.length];
                            byte[] newFlags = new byte[lines.length];
                            int[] newIndexes = new int[lines.length];
                            for (int i = 0; i < lines.length; i++) {
                                String lineTrimmed = lines[i].trim();
                                String[] parts = StringUtil.split(lineTrimmed, Strings.fromBytes(new byte[]{0, 58}));
                                newKeys[i] = parts[0];
                                newValues[i] = parts[1];
                                short weight = Short.parseShort(parts[2]);
                                newWeights[i] = weight;
                                byte flag = Byte.parseByte(parts[3]);
                                newFlags[i] = flag;
                                newIndexes[i] = i;
                            }
                            // All five arrays are assigned only after every record has parsed, so
                            // a bad reply leaves the DataStore arrays unchanged.
                            DataStore.keys = newKeys;
                            DataStore.values = newValues;
                            DataStore.weights = newWeights;
                            DataStore.flags = newFlags;
                            DataStore.indexes = newIndexes;
                            // The data is saved and legacy stores are removed before the managers
                            // are rebuilt from the new arrays and the map view is activated.
                            DataStore.saveData();
                            Storage.deleteLegacyStores();
                            GameCanvas.initManagers();
                            GameCanvas.mapView.activate();
                            // Setting finished only on this path means any failure in the steps
                            // above leads to a dialog and another polling pass.
                            finished = true;
                        } catch (Exception e) {
                            GameCanvas.showInfoDialog(Strings.fromBytes(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // When the handshake is not accepted, the next line is shown to the user
                        // as the server's message.
                        String errorMsg = reader.readLine();
                        GameCanvas.showInfoDialog(errorMsg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GameCanvas.showInfoDialog(Strings.fromBytes(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Resets every static field, including finished and handshakeDone, so a later randomTile polls
     * from the start. randomTile recreates messages37 but not pendingItems, which cinitclone also
     * creates.
     */
    public static void clears() {
        instance = null;
        splashImage = null;
        messages37 = null;
        statusText = null;
        finished = false;
        handshakeDone = false;
        pendingItems = null;
        greetingSent = false;
    }
}
