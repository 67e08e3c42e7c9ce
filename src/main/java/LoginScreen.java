/*
 * Shows the login screen and, on a background thread, fetches item data from a server until it has
 * been parsed. pickRandomPalette loads the two images, clears the response list, starts the worker
 * thread and returns the single shared LoginScreen. runNetworkLoop reconnects every 3.12 seconds,
 * sends the handshake line until the server accepts it, then reads a fixed sequence of lines into
 * responseLines, itemList and the ItemCatalog arrays. Static flags shared between the two threads
 * steer the loop and are reset by clears.
 */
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

public class LoginScreen extends BaseScreen {
    /**
     * Single shared screen, created on the first pickRandomPalette call and dropped by clears.
     */
    private static LoginScreen instance = null;
    private static Image backgroundImage;
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    public static ElementList responseLines;
    private static String footerText;

    public static boolean loaded = false;
    public static boolean handshakeOk = false;
    public static ElementList itemList;
    public static boolean helloSent = false;

    static {
        Static.regClass(131);
        // Runs at class load so both lists exist before any screen or network code touches them.
        cinitclone();
    }

    public static void cinitclone() {
        responseLines = new ElementList();
        footerText = null;
        itemList = new ElementList();
    }

    public static LoginScreen pickRandomPalette() {
        backgroundImage = loadImage(decodeField(TextCodec.decode(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
        
        ClientInfo.logoImage = loadImage(decodeField(TextCodec.decode(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
        responseLines = new ElementList();
        // A new thread is started on every call, even when the cached instance is reused.
        startWorker();
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }
    
    // Picks one separated field of the decoded text and parses its comma-separated byte values.
    private static byte[] decodeField(String chars, int fieldIndex) {
        String decoded = ItemCatalog.decodeString(chars);
        String segment = decoded.split(TextCodec.decode(new byte[]{0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95}))[fieldIndex];
        String[] nums = segment.split(TextCodec.decode(new byte[]{0, 44}));
        byte[] out = new byte[nums.length];
        int i = 0;
        // Loops while i is below the number of comma-separated parts.
        while (!intAtLeast(i, nums.length)) {
            // Empty parts are skipped and stay 0, and an unparsable part also leaves 0 because the
            // exception is ignored.
            if (isZero18(nums[i].equals("") ? 1 : 0)) {
                try {
                    out[i] = Byte.parseByte(nums[i]);
                } catch (Exception ignore) {
                }
            }
            i++;
        }
        return out;
    }

    private static Image loadImage(byte[] raw) {
        ByteArrayInputStream bais = new ByteArrayInputStream(raw);
        try {
            return Image.createImage(bais);
        } catch (Exception e) {
            // Any decoding failure gives null, which render checks for before drawing.
            return null;
        }
    }

    @Override
    public final void enter() {
        Backdrop.viewHeight = MainCanvas.screenHeight;
        // Mode 2 forces theme 0; otherwise the theme saved from the previous entry is applied
        // before the base screen sets up.
        if (intEquals(MainCanvas.mode, 2)) {
            MainCanvas.applyTheme(0);
        } else {
            MainCanvas.applyTheme(Settings.themeIndex);
        }
        super.enter();

        if (isNotNull14(Backdrop.overlay)) {
            Backdrop.overlay = null;
        }
        // Picks the theme for the next entry from the clock, giving 0 to 8; 5 and 6 are replaced
        // by 4. For example, 14 ms past a multiple of 9 gives 5, which becomes 4.
        Settings.themeIndex = (byte) ((int) (System.currentTimeMillis() % 9L));
        if (!intNotEquals(Settings.themeIndex, 5) || intEquals(Settings.themeIndex, 6)) {
            Settings.themeIndex = 4;
        }
        Backdrop.setAnimated(true);
        Backdrop.scrollX = 100;

        this.panelWidth = 120;
        this.panelHeight = 38;
        // Centres the 120 by 38 panel and shifts it 22 pixels down. On a 240 by 320 screen this
        // gives x = 60 and y = 160 - 19 + 22 = 163.
        this.panelX = MainCanvas.screenWidth / 2 - this.panelWidth / 2;
        this.panelY = MainCanvas.screenHeight / 2 - this.panelHeight / 2 + 22;

        // The footer is decoded only once and kept until clears resets it to null.
        if (isNull19(footerText)) {
            byte[] keyBytes = {0, 84, 0, 114, 0, 117, 0, 110, 0, 103, 0, 68, 0, 117, 0, 99, 0, 84, 0, 86, 0, 46, 0, 80, 0, 114, 0, 111};
            footerText = TextCodec.decode(keyBytes);
        }
    }

    @Override
    public final void render(GraphicsContext g) {
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        MainCanvas.drawBackground(g);
        if (isNotNull14(backgroundImage)) {
            // The image is placed 50 pixels above the panel.
            g.drawImage(backgroundImage, MainCanvas.cellWidth, panelY - 50, 3);
        }

        PanelPainter.drawPanel(panelX, panelY, 120, 30, g);
        Fonts.titleFont.drawText(g, footerText, MainCanvas.cellWidth, panelY + 7, 2);

        Fonts.infoFont.drawTextColored(g, ClientInfo.handshakeLine, MainCanvas.screenWidth - 5, 5, 1, Fonts.infoColor);
        super.render(g);

        // The tiles are drawn only when no dialog is open.
        if (isNull19(MainCanvas.dialog)) {
            PanelPainter.drawTiles(g, upperTile, leftTile, rightTile);
        }
    }

    @Override
    public final void onUpdate() {
        Backdrop.scrollX += 1;
        // Wraps the scroll back to 100 once it passes three screen widths plus 100. On a
        // 240-pixel-wide screen it resets after passing 820.
        if (intGreater(Backdrop.scrollX, MainCanvas.screenWidth * 3 + 100)) {
            Backdrop.scrollX = 100;
        }
        super.onUpdate();
    }


    private static void startWorker() {
        Thread t = new Thread(new NetworkWorker());
        t.start();
    }

    // Keeps polling the server while the flag is set; it is cleared once the item data was parsed.
    public static void runNetworkLoop() {
        // The loop ends only when another thread or a successful parse sets loaded to false.
        while (!isZero18(loaded ? 1 : 0)) {
            try {
                // The canvas is refreshed on each pass until the handshake line has been sent at
                // least once.
                if (isZero18(helloSent ? 1 : 0)) {
                    MainCanvas.refresh();
                }
                // An interruption here is swallowed by the outer catch, so the loop simply runs
                // another pass.
                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                // A new connection is opened on each pass, and try-with-resources closes it even
                // when parsing throws.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);

                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // Once a handshake has been accepted it is not sent again on later
                    // connections.
                    if (isZero18(handshakeOk ? 1 : 0)) {
                        writer.println(ClientInfo.handshakeLine);
                        helloSent = true;
                    }

                    // A closed stream makes readLine return null, and the resulting exception is
                    // reported by the catch below.
                    String handshakeResp = reader.readLine().trim();
                    handshakeOk = handshakeResp.equals(TextCodec.decode(new byte[]{0, 49}));

                    if (isNonZero14(handshakeOk ? 1 : 0)) {
                        String pack = reader.readLine();
                        // A non-numeric count throws and aborts the rest of this pass.
                        int responseLineCount = Integer.parseInt(reader.readLine());
                        StringBuffer itemBuffer = new StringBuffer();

                        // Joins the counted lines, each followed by the decoded separator, into
                        // one block.
                        for (int j = 0; !intAtLeast(j, responseLineCount); j++) {
                            itemBuffer.append(reader.readLine());
                            itemBuffer.append(TextCodec.decode(new byte[]{0, 10}));
                        }

                        String info = reader.readLine();
                        // The three values are appended in a fixed order: pack, item block, info.
                        // Readers of responseLines depend on that order.
                        responseLines.addElement(pack);
                        responseLines.addElement(itemBuffer.toString());
                        responseLines.addElement(info);

                        String books = reader.readLine();
                        String bookstrings2 = reader.readLine();
                        String[] entries2 = StringUtil.split(bookstrings2, TextCodec.decode(new byte[]{0, 44}));

                        // Each comma-separated entry is trimmed and appended to the existing list,
                        // which is never cleared here.
                        for (int k = 0; !intAtLeast(k, entries2.length); k++) {
                            itemList.addElement(entries2[k].trim());
                        }

                        MainCanvas.dialog = null;
                        try {
                            String[] entries = StringUtil.split(books, TextCodec.decode(new byte[]{0, 44}));
                            // The parallel arrays are filled first and only assigned to
                            // ItemCatalog once every entry has parsed.
                            String[] newItemNames = new String[entries.length];
                            String[] newItemLabels = new String[entries.length];
                            short[] newItemFlags = new short[entries.length];
                            byte[] newItemTypes = new byte[entries.length];
                            int[] newItemIds = new int[entries.length];

                            for (int i = 0; !intAtLeast(i, entries.length); i++) {
                                entries[i] = entries[i].trim();
                                // Each entry needs at least four colon-separated parts; fewer
                                // throws, leaving the catalog arrays as they were.
                                String[] parts = StringUtil.split(entries[i], TextCodec.decode(new byte[]{0, 58}));
                                newItemNames[i] = parts[0];
                                newItemLabels[i] = parts[1];
                                newItemFlags[i] = Short.parseShort(parts[2]);
                                newItemTypes[i] = Byte.parseByte(parts[3]);
                                // Ids are just positions in the received order, so the first entry
                                // gets 0.
                                newItemIds[i] = i;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            // Saving, deleting stored records and rebuilding the screens happen
                            // only after a full parse; setting loaded to false then ends the loop.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            MainCanvas.initScreens();
                            MainCanvas.renderer.reload();
                            loaded = false;
                        } catch (Exception e) {
                            MainCanvas.showLoading(TextCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // When the server rejects the handshake, the line that follows is shown to
                        // the user as the message.
                        String serverFail = reader.readLine();
                        MainCanvas.showLoading(serverFail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainCanvas.showLoading(TextCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception outer) {
            }
        }
    }

    private static boolean intEquals(int a, int b) { return a == b; }
    private static boolean intAtLeast(int a, int b) { return a >= b; }
    private static boolean intGreater(int a, int b) { return a > b; }
    private static boolean isNotNull14(Object o) { return o != null; }
    private static boolean isNull19(Object o) { return o == null; }
    private static boolean isNonZero14(int a) { return a != 0; }
    private static boolean isZero18(int a) { return a == 0; }
    private static boolean intNotEquals(int a, int b) { return a != b; }

    /**
     * Resets all shared state. Both lists become null until cinitclone runs again, so callers must
     * not use them in between.
     */
    public static void clears() {
        instance = null;
        backgroundImage = null;
        responseLines = null;
        footerText = null;
        loaded = false;
        handshakeOk = false;
        itemList = null;
        helloSent = false;
    }
}
