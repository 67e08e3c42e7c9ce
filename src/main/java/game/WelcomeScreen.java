/*
 * Draws a menu screen over a scrolling level background, and runs a network loop that fetches news
 * and a catalog. show() loads a level, picks a random level index for later use, sizes and centres
 * a frame, and sets up soft keys. paint() draws the level, frame, title and menu rows. update()
 * scrolls the background, and updateButtons() turns key and pointer input into a selection and the
 * reset action in handleEvent(). runConnectionLoop() and the rest of the game share the static
 * flags, and clears() resets them.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class WelcomeScreen extends Screen implements CommandListener {

    /**
     * Frame geometry set in show() and read by paint() and updateButtons() to place the rows and
     * the pointer hit area.
     */
    private int width;
    private int height;
    private int left;
    private int top;
    /**
     * -1 means no row is highlighted, which touch devices start with.
     */
    private int selectedIndex = -1;

    /**
     * runConnectionLoop() repeats only while this is true, and sets it false once a catalog has
     * been parsed and installed.
     */
    public static boolean loaded;
    /**
     * Holds the result of the last reply's first-line check; while true, later connections skip
     * sending the address line.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed comma-separated items from the last line of a successful server reply.
     */
    public static MessageList entries;
    /**
     * Once set, the loop stops showing the default notice before each attempt.
     */
    public static boolean helloSent;

    static {
        // Registers the class and then creates entries; cinitclone() can be called again to
        // replace the list with an empty one.
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        entries = new MessageList();
    }

    @Override
    public final void show() {
        Background.height = GameCanvas.screenHeight;
        // The level loaded here comes from LevelState.levelIndex as left by an earlier show(),
        // because this method overwrites that index only after loading.
        if (GameCanvas.currentLevel == 2) {
            GameCanvas.loadLevel(0);
        } else {
            GameCanvas.loadLevel(LevelState.levelIndex);
        }
        super.show();

        if (Background.image != null) {
            Background.image = null;
        }

        // millis % 9 gives 0..8, and 5 and 6 are folded into 4; for example 1238 % 9 = 5, which
        // becomes 4.
        LevelState.levelIndex = (byte) (System.currentTimeMillis() % 9L);
        if (LevelState.levelIndex == 5 || LevelState.levelIndex == 6) {
            LevelState.levelIndex = 4;
        }
        Background.setAnimated(true);
        Background.offset = 100;

        this.width = 170;
        this.height = 175;

        if (GameCanvas.screenWidth == 128 || GameCanvas.screenHeight <= 208) {
            this.width = 126;
            this.height = 160;
        }

        // Centres the frame; on a 240x320 screen, left = 120 - 85 = 35 and top = 160 - 87 = 73,
        // with no upward shift because 320 > 250.
        this.left = GameCanvas.screenWidth / 2 - this.width / 2;
        this.top = GameCanvas.screenHeight / 2 - this.height / 2;

        if (GameCanvas.screenHeight <= 250) {
            this.top -= 10;
        }

        final String label;
        // Touch devices get an empty label, but the key still sends command 1000 to this screen.
        if ((GameCanvas.hasTouchInput ? 1 : 0) != 0) {
            label = "";
        } else {
            label = Texts.selectLabel;
        }
        topPanel = new SoftKey(label, this, 1000, null);
        rightPanel = new SoftKey(Texts.exitLabel, GameCanvas.instance, 8885, null);

        if (GameCanvas.hasTouchInput) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = 0;
        }

        // On touch screens at least 320 wide, both soft keys sit 26 px above the bottom, around
        // the horizontal centre.
        if ((GameCanvas.hasTouchInput ? 1 : 0) != 0 && GameCanvas.screenWidth >= 320) {
            topPanel.posX = GameCanvas.screenWidth / 2 - 35;
            rightPanel.posX = GameCanvas.screenWidth / 2 + 88;

            topPanel.posY = GameCanvas.screenHeight - 26;
            rightPanel.posY = GameCanvas.screenHeight - 26;
        }
    }

    @Override
    public final void paint(GameGraphics graphics) {

        // Clears the whole screen to black first so nothing from the last frame shows where the
        // level does not draw.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        GameCanvas.paintLevel(graphics);
        Ui.drawFrame(this.left, this.top, this.width, this.height, graphics);

        graphics.setColor(Ui.lightColor);
        // The title box is 24 px tall at top+7 and runs from 12 px left of the text to 10 px right
        // of it; the fill and the outline use the same rectangle.
        graphics.fillRoundRect(GameCanvas.centerX - GameFont.titleFont.stringWidth(Texts.title) / 2 - 12, this.top + 7,
                GameFont.titleFont.stringWidth(Texts.title) + 22, 24, 6, 6);
        graphics.setColor(Ui.highlightColor);
        graphics.drawRoundRect(GameCanvas.centerX - GameFont.titleFont.stringWidth(Texts.title) / 2 - 12, this.top + 7,
                GameFont.titleFont.stringWidth(Texts.title) + 22, 24, 6, 6);
        GameFont.titleFont.drawString(graphics, Texts.title, GameCanvas.centerX, this.top + 12, 2);

        final String[] menuItems = Texts.menuItems;
        // Rows start 50 px below the frame top with a 35 px pitch and a 28 px height, so row i
        // sits at top + 50 + 35i with a 7 px gap between rows.
        final int baseY = this.top + 50;
        for (int i = 0; i < menuItems.length; i++) {
            graphics.setColor(Ui.lightColor);
            graphics.fillRect(this.left + 10, baseY + i * 35, this.width - 20, 28);

            graphics.setColor(0x574949);
            graphics.drawRect(this.left + 10, baseY + i * 35, this.width - 20, 28);

            // The selected row is filled again with the highlight colour and a lighter outline,
            // over the normal row.
            if (i == this.selectedIndex) {
                graphics.setColor(Ui.highlightColor);
                graphics.fillRect(this.left + 10, baseY + i * 35, this.width - 20, 28);

                graphics.setColor(0xA8A8A8);
                graphics.drawRect(this.left + 10, baseY + i * 35, this.width - 20, 28);
            }
            GameFont.menuFont.drawString(graphics, menuItems[i], this.left + this.width / 2, baseY + i * 35 + 8, 2);
        }

        // Soft keys are drawn after the superclass paint so they stay on top.
        super.paint(graphics);

        Ui.drawSoftKeys(graphics, middlePanel, topPanel, rightPanel);
    }

    /**
     * Stores value as a byte under a key built from the byte table; randomKind() builds the same
     * key, so it reads back what this writes.
     */
    public static void kindFromValue(int value) {
        final byte[] values = new byte[22];
        values[0] = 0;
        values[1] = 105;
        values[2] = 0;
        values[3] = 110;
        values[4] = 0;
        values[5] = 100;
        values[6] = 0;
        values[7] = 76;
        values[8] = 0;
        values[9] = 97;
        values[10] = 0;
        values[11] = 110;
        values[12] = 0;
        values[13] = 103;
        values[14] = 0;
        values[15] = 117;
        values[16] = 0;
        values[17] = 97;
        values[18] = 0;
        values[19] = 103;
        values[20] = 0;
        values[21] = 101;
        Storage.saveByte(Codec.bytesToString(values), value);
    }

    public static int randomKind() {
        final int index = 0;
        final byte[] array = new byte[22];
        array[0] = 0;
        array[1] = 105;
        array[2] = 0;
        array[3] = 110;
        array[4] = 0;
        array[5] = 100;
        array[6] = 0;
        array[7] = 76;
        array[8] = 0;
        array[9] = 97;
        array[10] = 0;
        array[11] = 110;
        array[12] = 0;
        array[13] = 103;
        array[14] = 0;
        array[15] = 117;
        array[16] = 0;
        array[17] = 97;
        array[18] = 0;
        array[19] = 103;
        array[20] = 0;
        array[21] = 101;
        return Storage.loadByte(Codec.bytesToString(array));
    }

    @Override
    public final void update() {

        Background.offset += 1;

        // wraps around once the background has moved past three screen widths
        if (Background.offset > GameCanvas.screenWidth * 3 + 100) {
            // With a 240 px wide screen, offset runs 101..820 and then restarts at 100.
            Background.offset = 100;
        }
        super.update();
    }

    @Override
    public final void updateButtons() {

        // the number-pad direction keys toggle between the two entries
        if ((GameCanvas.keyHeld[2] ? 1 : 0) != 0
                || (GameCanvas.keyHeld[4] ? 1 : 0) != 0
                || (GameCanvas.keyHeld[6] ? 1 : 0) != 0
                || (GameCanvas.keyHeld[8] ? 1 : 0) != 0) {
            // Any of these keys maps 0 to 1 and any other value, including -1, to 0.
            this.selectedIndex = ((this.selectedIndex != 0) ? 0 : 1);
        }

        // The hit area starts at top+45 and is 70 px tall; a moved pointer picks row (pointerY -
        // (top+45)) / 35, so top+80 gives row 1, and the action fires on any hold inside the area.
        if ((GameCanvas.pointerHeld ? 1 : 0) != 0 && (GameCanvas.isPointerInRect(this.left + 10, this.top + 45, this.width - 10, 70) ? 1 : 0) != 0) {
            if ((GameCanvas.pointerMoved ? 1 : 0) != 0) {
                this.selectedIndex = (GameCanvas.pointerY - (this.top + 45)) / 35;
            }
            handleEvent(1000, null);
        }
        super.updateButtons();
        // Key flags are cleared after the superclass handles them, so each press is acted on in
        // one frame only.
        GameCanvas.clearKeyFlags();
    }

    @Override
    public final void handleEvent(final int n, final Object o) {
        if (n != 1000) {
            return;
        }
        // Drops any pending dialog, wipes storage, rebuilds the screens from the wiped state,
        // stores 0 through Progress and refreshes the renderer.
        GameCanvas.pendingDialog = null;
        Storage.deleteAll();
        GameCanvas.initScreens();
        Progress.kindFromValue(0);
        GameCanvas.renderer.refresh();
    }

    /**
     * Blocks the caller, sleeping 3120 ms before each connection; the outer catch swallows an
     * interrupted sleep or any other failure, so the loop only ends when loaded turns false.
     */
    public static void runConnectionLoop() {
        // polls the server until the catalog has been received
        while ((WelcomeScreen.loaded ? 1 : 0) != 0) {
            try {
                if ((WelcomeScreen.helloSent ? 1 : 0) == 0) {
                    GameCanvas.showDefaultNotice();
                }
                Thread.sleep(3120L);
                // The host comes from a byte table through Codec and the port is fixed;
                // try-with-resources closes the socket at the end of every attempt.
                final String serverHost = Codec.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55,
                        0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                final int port = 6666;

                try (final Socket socket = Net.openSocket(serverHost, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush makes println send the line at once, before readLine() blocks
                    // waiting for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if ((WelcomeScreen.authenticated ? 1 : 0) == 0) {
                        printWriter.println(Session.serverAddress);
                        WelcomeScreen.helloSent = true;
                    }
                    // The first reply line is checked against a Codec-built constant; on a
                    // mismatch the next line is shown as a notice instead.
                    final String trim = bufferedReader.readLine().trim();
                    final boolean equals = trim.equals(Codec.bytesToString(new byte[]{0, 49}));
                    WelcomeScreen.authenticated = equals;

                    if ((equals ? 1 : 0) != 0) {
                        // Reply order: one line, a count, that many lines each followed by a
                        // Codec-built separator, then one more line; with a count of 2, two lines
                        // are joined into the middle message.
                        final String[] array = {bufferedReader.readLine(), null, null};
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(Codec.bytesToString(new byte[]{0, 10}));
                        }
                        array[1] = sb.toString();
                        array[2] = bufferedReader.readLine();
                        News.messages.addElement(array[0]);
                        News.messages.addElement(array[1]);
                        News.messages.addElement(array[2]);
                        // The catalog line comes before the entries line on the wire, but it is
                        // parsed only after the entries are added.
                        final String line = bufferedReader.readLine();
                        final String[] splitString = TextUtil.splitString(bufferedReader.readLine(), Codec.bytesToString(new byte[]{0, 44}));
                        for (int j = 0; j < splitString.length; ++j) {
                            WelcomeScreen.entries.addElement(splitString[j].trim());
                        }
                        GameCanvas.pendingDialog = null;
                        try {
                            // Each comma-separated record splits into name, label, a short size
                            // and a byte flag, and its index is its position, so three records get
                            // indexes 0, 1, 2.
                            final String[] splitString2 = TextUtil.splitString(line, Codec.bytesToString(new byte[]{0, 44}));
                            String[] newNames = new String[splitString2.length];
                            String[] newLabels = new String[splitString2.length];
                            short[] newSizes = new short[splitString2.length];
                            byte[] newFlags = new byte[splitString2.length];
                            int[] newIndexes = new int[splitString2.length];
                            for (int k = 0; k < splitString2.length; ++k) {
                                final String[] stringSplit = TextUtil.splitString(splitString2[k].trim(), Codec.bytesToString(new byte[]{0, 58}));
                                newNames[k] = stringSplit[0];
                                newLabels[k] = stringSplit[1];
                                newSizes[k] = Short.parseShort(stringSplit[2]);
                                newFlags[k] = Byte.parseByte(stringSplit[3]);
                                newIndexes[k] = k;
                            }
                            // Catalog is assigned only after every record has parsed, so a short
                            // record or a bad number throws before Catalog changes, and loaded
                            // stays true for a retry.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.indexes = newIndexes;
                            // After saving, storage is wiped and the screens are rebuilt; clearing
                            // loaded ends the loop once this attempt finishes.
                            Catalog.saveRecords();
                            Storage.deleteAll();
                            GameCanvas.initScreens();
                            GameCanvas.renderer.refresh();
                            WelcomeScreen.loaded = false;
                        } catch (Exception e) {
                            GameCanvas.showNotice(Codec.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111,
                                    0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104,
                                    0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        GameCanvas.showNotice(bufferedReader.readLine());
                    }
                } catch (Exception e2) {
                    // Any failure to connect or read, including a missing line, is reported and
                    // the loop tries again on the next pass.
                    e2.printStackTrace();
                    GameCanvas.showNotice(Codec.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116,
                            0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116,
                            30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ex2) {
            }
        }
    }

    /**
     * Resets all four shared fields; entries becomes null until cinitclone() creates a new list.
     */
    public static void clears() { loaded = false; authenticated = false; entries = null; helloSent = false; }
}
