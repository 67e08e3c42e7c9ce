/*
 * A two-field text entry dialog drawn over the game canvas, plus a static routine that fetches
 * data over a socket and installs it. setOptionTexts lays out the two TextInput boxes from the
 * label widths and screen size, and setContent clears them, wraps the body text and makes the
 * dialog active. Each frame, update moves focus between the boxes by key or touch and places the
 * menu buttons, applyMode routes actions to the focused box, and render draws the body, labels and
 * boxes. connect loops while the static loaded flag is set, exchanging lines with a host and
 * replacing DataTable's arrays, and clears the flag once that succeeds. The static flags, the
 * messages list and the constants table are shared by connect and clears, which resets them all.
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

/**
 * Dialog holding an upper and a lower TextInput, with focus tracked in selectedIndex and the
 * focused box's menu exposed as the tertiary button.
 */
public final class TwoFieldDialog extends BaseDialog implements EventHandler {
    /**
     * Body text broken to fit the dialog width by setContent and drawn by render.
     */
    private String[] wrappedLines;
    public TextInput upperBox;
    public TextInput lowerBox;
    /**
     * Used as a horizontal margin rather than a height: it offsets each box's x and is subtracted
     * in each box's width; it is set in setOptionTexts and takes a different value on narrow
     * screens.
     */
    private int lineHeight;
    /**
     * Focus: zero means the upper box is focused, because applyMode and update test it with
     * isZero; any other value means the lower box.
     */
    private int selectedIndex;
    /**
     * Number of wrapped body lines, which render uses to grow the body box.
     */
    private int lineCount;
    /**
     * Width of the wider label, so both boxes start at the same x whatever their label lengths.
     */
    private int textWidth;
    /**
     * connect keeps looping while this is set; only a fully applied download or clears resets it.
     */
    public static boolean loaded;
    /**
     * Result of the last reply check; while false, connect writes the handshake line on the next
     * connection.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed items of the list line that connect reads.
     */
    public static MessageList messages;
    /**
     * Set once the handshake line has been written; until then, every connect pass first calls
     * showDefaultInfo.
     */
    public static boolean greetingSent;
    /**
     * Every layout value, index, port and byte of decoded text in this class is read from here;
     * clears nulls it, so cinitclone must run again before the class is used after that.
     */
    private static int[] constants;
    static {
        Static.regClass(91);
        // The table has to exist before any constructor or method reads constants; cinitclone also
        // installs a new messages list, so calling it after clears restores both.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new MessageList();
    }

    /**
     * Both boxes exist from construction, so setOptionTexts and setContent can be called on a new
     * dialog straight away.
     */
    public TwoFieldDialog() {
        new MenuButton("", constants[0], null);
        this.upperBox = new TextInput();
        this.lowerBox = new TextInput();
    }

    /**
     * Must run before setContent, because setContent's wrap width depends on the lineHeight margin
     * set here; it also resets focus to the upper box.
     */
    public final void setOptionTexts(final String title1, final String title2) {
        // For example, labels measuring 40 and 55 pixels give textWidth 55, and both boxes then
        // start 55 pixels plus the margin from the left.
        this.textWidth = (GameFont.font.stringWidth(title1) > GameFont.font.stringWidth(title2)) ? GameFont.font.stringWidth(title1) : GameFont.font.stringWidth(title2);
        this.lineHeight = constants[1];
        this.selectedIndex = constants[2];
        // On narrow screens the margin switches to constants[4], which shifts every box x and
        // width computed below.
        if (MainCanvas.screenWidth<= constants[3]) {
            this.lineHeight = constants[4];
        }
        // The gap left of each box is textWidth wide, and render draws the label there.
        this.upperBox.xPos = this.lineHeight + this.textWidth + constants[4];
        // The upper box sits above the lower one by a multiple of UiMetrics.baseX, and both are
        // anchored to the bottom of the screen.
        this.upperBox.yPos = MainCanvas.screenHeight - constants[5] * UiMetrics.baseX - constants[6];
        // Width is what remains after the margin multiple, the label width and constants[7], so
        // longer labels narrow both boxes equally.
        this.upperBox.width = MainCanvas.screenWidth - constants[5] * this.lineHeight - this.textWidth - constants[7];
        this.upperBox.height = UiMetrics.baseX + constants[5];
        // Only the upper box's cursor flag is set here; the lower box's flag is first set when
        // update runs.
        this.upperBox.cursorVisible = (constants[8] != 0);
        this.upperBox.label = title1;
        this.lowerBox.xPos = this.lineHeight + this.textWidth + constants[4];
        this.lowerBox.yPos = MainCanvas.screenHeight - UiMetrics.baseX - constants[9];
        this.lowerBox.width = MainCanvas.screenWidth - constants[5] * this.lineHeight - this.textWidth - constants[7];
        this.lowerBox.height = UiMetrics.baseX + constants[5];
        this.lowerBox.label = title2;
        // Focus was just reset to the upper box, so the third button starts as that box's menu;
        // update swaps it whenever focus changes.
        this.tertiary = this.upperBox.menu;
    }

    /**
     * Clears both boxes, applies each box's input mode, wraps the body, assigns the two menu
     * buttons and makes this the active dialog.
     */
    public final void setContent(final String body, final MenuButton menuA, final MenuButton menuB, final int mode1, final int mode2) {
        this.upperBox.setText("");
        this.upperBox.setInputMode(mode1);
        this.lowerBox.setText("");
        this.lowerBox.setInputMode(mode2);
        // The wrap width is the screen width minus constants[10] times the margin set by
        // setOptionTexts.
        this.wrappedLines = GameFont.font.wrapText(body, MainCanvas.screenWidth - this.lineHeight * constants[10]);
        // The body is wrapped a second time with the same width only to count its lines, and
        // render grows the body box by constants[12] per line.
        this.lineCount = GameFont.font.wrapLines(body, MainCanvas.screenWidth - this.lineHeight * constants[10]).size();
        this.primary = menuA;
        this.secondary = menuB;
        // Registering as the active dialog comes last, after every field render and update read
        // has been set.
        MainCanvas.activeDialog = this;
    }

    @Override
    public final void render(final DrawContext g) {
        // y shrinks by constants[12] per wrapped line while the height grows by the same amount,
        // so the bottom edge stays at screenHeight − constants[11] − offsetY + constants[13] for
        // any line count; with 3 lines the box starts 3·constants[12] higher than with none.
        MainCanvas.gameLogic.drawBox(g, this.lineHeight, MainCanvas.screenHeight - constants[11] - UiMetrics.offsetY - this.lineCount * constants[12], MainCanvas.screenWidth - (this.lineHeight << constants[8]), constants[13] + this.lineCount * constants[12], this.wrappedLines, null);
        // The label plus a decoded suffix is drawn textWidth + constants[17] left of the box and
        // constants[17] below its top.
        GameFont.font.drawText(g, this.upperBox.label + TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16]}), this.upperBox.xPos - this.textWidth - constants[17], this.upperBox.yPos + constants[17], constants[2]);
        this.upperBox.paint(g);
        // Restores a full-screen clip after the upper box paints, before the lower label and box
        // are drawn.
        g.setClip(constants[2], constants[2], MainCanvas.screenWidth, MainCanvas.screenHeight);
        GameFont.font.drawText(g, this.lowerBox.label + TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16]}), this.lowerBox.xPos - this.textWidth - constants[17], this.lowerBox.yPos + constants[17], constants[2]);
        this.lowerBox.paint(g);
        // The base dialog draws last, over the body and both boxes.
        super.render(g);
    }

    /**
     * Sends the action only to the focused box, then lets the base dialog handle it as well.
     */
    @Override
    public final void applyMode(final int directAction) {
        if (isZero(this.selectedIndex)) {
            this.upperBox.handleKey(directAction);
        } else {
            this.lowerBox.handleKey(directAction);
        }
        super.applyMode(directAction);
    }

    /**
     * Per-frame order: key focus, then cursor, menu and update of the focused box, then touch
     * focus, then button positions, then the base update.
     */
    @Override
    public final void update() {
        // keyStates[constants[5]] focuses the upper box and keyStates[constants[18]] the lower; if
        // both are down in one frame, the lower wins because it is checked second.
        if (isNonZero(MainCanvas.keyStates[constants[5]] ? 1 : 0)) {
            this.selectedIndex = constants[2];
        }
        if (isNonZero(MainCanvas.keyStates[constants[18]] ? 1 : 0)) {
            this.selectedIndex = constants[8];
        }
        // Only the focused box shows a cursor and is updated this frame, and the third button
        // follows its menu.
        if (isZero(this.selectedIndex)) {
            this.upperBox.cursorVisible = (constants[8] != 0);
            this.lowerBox.cursorVisible = (constants[2] != 0);
            this.tertiary = this.upperBox.menu;
            this.upperBox.update();
        } else {
            this.upperBox.cursorVisible = (constants[2] != 0);
            this.lowerBox.cursorVisible = (constants[8] != 0);
            this.tertiary = this.lowerBox.menu;
            this.lowerBox.update();
        }
        // Touch focus needs touch controls on and both the pointer-released and pointer-moved
        // flags set; it runs after the boxes were updated, so a tap changes which box is updated
        // only from the next frame, and where the rectangles overlap the lower box wins.
        if ((isNonZero(MainCanvas.touchControls ? 1 : 0) && isNonZero(MainCanvas.pointerReleased ? 1 : 0)) && isNonZero(MainCanvas.pointerMoved ? 1 : 0)) {
            if (isNonZero(MainCanvas.overlapsPlayer(this.upperBox.xPos, this.upperBox.yPos, this.upperBox.width, this.upperBox.height) ? 1 : 0)) {
                this.selectedIndex = constants[2];
            }
            if (isNonZero(MainCanvas.overlapsPlayer(this.lowerBox.xPos, this.lowerBox.yPos, this.lowerBox.width, this.lowerBox.height) ? 1 : 0)) {
                this.selectedIndex = constants[8];
            }
        }
        // The buttons sit constants[20] above the bottom edge: primary and secondary left of the
        // screen centre by constants[19] and constants[21], tertiary right of it by constants[22];
        // a null button is skipped.
        if (isNotNull(this.primary)) {
            this.primary.x = MainCanvas.screenWidth / constants[5] - constants[19];
            this.primary.y = MainCanvas.screenHeight - constants[20];
        }
        if (isNotNull(this.secondary)) {
            this.secondary.x = MainCanvas.screenWidth / constants[5] - constants[21];
            this.secondary.y = MainCanvas.screenHeight  - constants[20];
        }
        if (isNotNull(this.tertiary)) {
            this.tertiary.x = MainCanvas.screenWidth / constants[5] + constants[22];
            this.tertiary.y = MainCanvas.screenHeight - constants[20];
        }
        // The base update runs after the button positions are set, so it sees this frame's layout.
        super.update();
    }

    /**
     * Events are accepted and ignored.
     */
    @Override
    public final void onEvent(final int eventCode, final Object payload) {
    }

    // Repeats the server exchange while the flag stays set; it is cleared once the received data has been applied.
    public static void connect() {
        // Returns at once unless loaded was set before the call; every failure path leaves it set,
        // so the loop retries after the next pause.
        while (!isZero(loaded?1:0)) {
            try {
                // Until the handshake line has been written once, every pass shows the default
                // info dialog first.
                if (isZero(greetingSent?1:0)) {
                    MainCanvas.showDefaultInfo();
                }
                // The pause comes before every attempt, the first included, so connection attempts
                // are at least 3120 ms apart.
                Thread.sleep(3120L);
                // Host name and port are both taken from the constants table.
                final String host = TextCodec.decode(new byte[]{
                        (byte) constants[2], (byte) constants[24], (byte) constants[2], (byte) constants[6],
                        (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[28],
                        (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[32],
                        (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[28],
                        (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[41],
                        (byte) constants[2], (byte) constants[43], (byte) constants[2], (byte) constants[28],
                        (byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[25],
                        (byte) constants[2], (byte) constants[24]});
                final int port = constants[51];
                try {
                    // Try-with-resources closes the socket on every way out of this block,
                    // including the continue in the parse handler and any thrown exception.
                    try (final Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream socketOut = socket.getOutputStream();
                        // constants[8] is " ".length(), which is nonzero, so autoflush is on and
                        // println sends the handshake before the reply is read.
                        final PrintWriter out = new PrintWriter(new OutputStreamWriter(socketOut, StandardCharsets.UTF_8), constants[8] != 0);
                        final InputStream socketIn = socket.getInputStream();
                        final BufferedReader in = new BufferedReader(new InputStreamReader(socketIn, StandardCharsets.UTF_8));
                        // After a handshake has been accepted, later connections in the same loop,
                        // for example after a parse failure, skip writing it.
                        if (isZero(handshakeOk?1:0)) {
                            out.println(ClientInfo.handshake);
                            greetingSent = (constants[8] != 0);
                        }
                        // The first reply line, trimmed, must equal a decoded token; if the stream
                        // ends first, readLine returns null and trim throws, which sends the pass
                        // to the outer handler.
                        handshakeOk = in.readLine().trim().equals(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[24]}));
                        if (isNonZero(handshakeOk?1:0)) {
                            // Accepted replies follow a fixed line order: a first text line, a
                            // count N, N body lines, a map line, an entries line and a list line.
                            final String json = in.readLine();
                            // A count that is not a number throws NumberFormatException, which is
                            // caught by the outer handler.
                            final int toRead = Integer.parseInt(in.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int i = constants[2]; !isAtLeast(i, toRead); i++) {
                                // A decoded separator is appended after every body line, the last
                                // one included, so N lines give N separators.
                                sb.append(in.readLine()).append(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[4]}));
                            }
                            final String mapJson = in.readLine();
                            // These three strings are added to ServerData.messages before the
                            // entries are parsed, so they remain there even if parsing then fails.
                            ServerData.messages.addElement(json);
                            ServerData.messages.addElement(sb.toString());
                            ServerData.messages.addElement(mapJson);
                            final String entriesPart = in.readLine();
                            final String listPart = in.readLine();
                            // Each trimmed item is appended to messages; earlier items are kept,
                            // so repeated passes add to the same list.
                            final String[] listParts = StringUtil.split(listPart, TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[52]}));
                            for (int i = constants[2]; !isAtLeast(i, listParts.length); i++) {
                                messages.addElement(listParts[i].trim());
                            }
                            // The active dialog is dropped before parsing, so it stays dropped
                            // even if parsing fails.
                            MainCanvas.activeDialog = null;
                            try {
                                String[] entrySplits = StringUtil.split(entriesPart, TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[52]}));
                                // All five arrays replace the old ones only after the loop. A
                                // failure part-way leaves the old ones in place, and saveData is
                                // not reached.
                                String[] newKeys = new String[entrySplits.length];
                                String[] newValues = new String[entrySplits.length];
                                short[] newWeights = new short[entrySplits.length];
                                byte[] newFlags = new byte[entrySplits.length];
                                int[] newIndexes = new int[entrySplits.length];
                                // Each entry is split on a second decoded delimiter into key,
                                // value, weight and flag at fixed positions; its index is simply
                                // its position n.
                                for (int n = constants[2]; !isAtLeast(n, entrySplits.length); n++) {
                                    String line = entrySplits[n].trim();
                                    String[] parts = StringUtil.split(line, TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[15]}));
                                    newKeys[n] = parts[constants[2]];
                                    newValues[n] = parts[constants[8]];
                                    // A weight outside −32768..32767, a bad flag or a missing
                                    // field throws here and goes to the handler below, leaving the
                                    // old table in place.
                                    newWeights[n] = Short.parseShort(parts[constants[5]]);
                                    newFlags[n] = Byte.parseByte(parts[constants[10]]);
                                    newIndexes[n] = n;
                                }
                                DataTable.keys = newKeys;
                                DataTable.values = newValues;
                                DataTable.weights = newWeights;
                                DataTable.flags = newFlags;
                                DataTable.indexes = newIndexes;
                                // Saving, deleting legacy stores, reinitialising managers and
                                // resetting the map happen only once all five new arrays are
                                // installed.
                                DataTable.saveData();
                                StorageManager.deleteLegacyStores();
                                MainCanvas.initManagers();
                                MainCanvas.mapView.reset();
                                loaded = (constants[2] != 0);
                            } catch (Exception e) {
                                // On a parse failure a decoded message is shown and the loop moves
                                // to its next pass with loaded still set and handshakeOk still
                                // true.
                                MainCanvas.showInfoDialog(TextCodec.decode(new byte[]{
                                        (byte) constants[2], (byte) constants[53], (byte) constants[23], (byte) constants[54],
                                        (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[16],
                                        (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[57],
                                        (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[59],
                                        (byte) constants[2], (byte) constants[16], (byte) constants[2], (byte) constants[59],
                                        (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[60],
                                        (byte) constants[2], (byte) constants[61], (byte) constants[2], (byte) constants[16],
                                        (byte) constants[2], (byte) constants[62], (byte) constants[2], (byte) constants[64],
                                        (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[61],
                                        (byte) constants[2], (byte) constants[16], (byte) constants[2], (byte) constants[62],
                                        (byte) constants[2], (byte) constants[73], (byte) constants[2], (byte) constants[75],
                                        (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[73],
                                        (byte) constants[2], (byte) constants[75]}));
                                continue;
                            }
                        } else {
                            // A failed check shows the next reply line as the message, and the
                            // loop tries again.
                            MainCanvas.showInfoDialog(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Connection and protocol errors print a stack trace and show a fixed decoded
                    // message; anything thrown outside this block, such as an interrupted sleep,
                    // reaches the outermost catch, which ignores it, and the loop goes on.
                    e.printStackTrace();
                    MainCanvas.showInfoDialog(TextCodec.decode(new byte[]{
                            (byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[61],
                            (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[60],
                            (byte) constants[2], (byte) constants[82], (byte) constants[2], (byte) constants[16],
                            (byte) constants[2], (byte) constants[83], (byte) constants[2], (byte) constants[61],
                            (byte) constants[23], (byte) constants[84], (byte) constants[2], (byte) constants[16],
                            (byte) constants[2], (byte) constants[85], (byte) constants[23], (byte) constants[86],
                            (byte) constants[2], (byte) constants[83], (byte) constants[2], (byte) constants[16],
                            (byte) constants[2], (byte) constants[60], (byte) constants[23], (byte) constants[87],
                            (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[16],
                            (byte) constants[2], (byte) constants[83], (byte) constants[23], (byte) constants[88],
                            (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[16],
                            (byte) constants[2], (byte) constants[62], (byte) constants[2], (byte) constants[73],
                            (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[77],
                            (byte) constants[2], (byte) constants[73], (byte) constants[2], (byte) constants[75]}));
                }
            } catch (Exception ex2) {
            }
        }
    }


    // Numeric table used for layout values, indices and encoded text.
    private static void initConstants() {
        // Every entry is built from literal arithmetic alone, and each is read by index at every
        // use, so changing one value changes every layout position, key index, port or decoded
        // byte that reads it.
        constants = new int[90];
        constants[0] = ((0x66 ^ 0x5b) << " ".length() ^ (0x81 ^ 0x86)) << "   ".length();
        constants[1] = (0x6c ^ 0x69) << "   ".length();
        constants[2] = (0x54 ^ 0x5f) << "   ".length() & ~((0x96 ^ 0x9d) << "   ".length());
        constants[3] = (0x7d ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
        constants[4] = (0x57 ^ 0x52) << " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = (0x4e ^ 0x57 ^ (0x3f ^ 0x38) << (" ".length() << " ".length()) & ~((0x62 ^ 0x65) << (" ".length() << " ".length()))) << " ".length();
        constants[7] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
        constants[8] = " ".length();
        constants[9] = 0x7a ^ 0x65 ^ (0x1f ^ 0x12) << (" ".length() << " ".length());
        constants[10] = "   ".length();
        constants[11] = 0x37 ^ 0x62;
        constants[12] = 0x1c ^ 0x45 ^ (0x41 ^ 0x54) << (" ".length() << " ".length());
        constants[13] = (0xa4 ^ 0xa1) << (" ".length() << (" ".length() << " ".length()));
        constants[14] = " ".length() << (" ".length() << " ".length());
        constants[15] = (0x5c ^ 0x41) << " ".length();
        constants[16] = " ".length() << (8 ^ 0xd);
        constants[17] = "   ".length() ^ "   ".length() << " ".length();
        constants[18] = " ".length() << "   ".length();
        constants[19] = (0x51 ^ 0x54) << (0x82 ^ 0x87);
        constants[20] = (0x3f ^ 0x32) << " ".length();
        constants[21] = 0xad ^ 0x8e;
        constants[22] = ((0x4a ^ 0x43) << "   ".length() ^ (0xef ^ 0xac)) << "   ".length();
        constants[23] = ((0x1c ^ 0x3f) << " ".length() ^ (0x5e ^ 0x17)) << " ".length();
        constants[24] = 50 + 19 - 3 + 67 ^ (0x81 ^ 0xac) << (" ".length() << " ".length());
        constants[25] = (0x22 ^ 0x29) << "   ".length() ^ (0xe3 ^ 0x88);
        constants[26] = "   ".length() << " ".length();
        constants[27] = 0x1a ^ 0x1d;
        constants[28] = ((0x77 ^ 0x6a) << " ".length() ^ (0x10 ^ 0x3d)) << " ".length();
        constants[29] = 0x97 ^ 0x9e;
        constants[30] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0x5f);
        constants[31] = 0x22 ^ 0x71 ^ (0x16 ^ 0x1d) << "   ".length();
        constants[32] = (0x18 ^ 3) << " ".length();
        constants[33] = "   ".length() << (" ".length() << " ".length());
        constants[34] = 102 + 37 - 29 + 27 ^ (0xe4 ^ 0xbb) << " ".length();
        constants[35] = (0x5c ^ 0x2b ^ (0x40 ^ 0x47) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[36] = (0x6c ^ 0x2f) << " ".length() ^ 128 + 37 - 116 + 88;
        constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[38] = (0xeb ^ 0xaa) << " ".length() ^ '5' + '8' - 7 + '-';
        constants[39] = (0x5e ^ 0x51 ^ "   ".length() << " ".length()) << " ".length();
        constants[40] = 0x54 ^ 0x47;
        constants[41] = (0x38 ^ 0x3f) << "   ".length();
        constants[42] = 0x9c ^ 0x89;
        constants[43] = 0x78 ^ 0x41;
        constants[44] = (0xb0 ^ 0xa9 ^ (0x57 ^ 0x5e) << " ".length()) << " ".length();
        constants[45] = 0xd6 ^ 0xc1;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 103 + 42 - 141 + 155 ^ (0xcb ^ 0x88) << " ".length();
        constants[48] = 0xd3 ^ 0xa0 ^ (0x3b ^ 0x36) << "   ".length();
        constants[49] = (0x4f ^ 0x3e ^ (0x6d ^ 0x56) << " ".length()) << (" ".length() << " ".length());
        constants[50] = (0x92 ^ 0xb7) << " ".length() ^ (0xd1 ^ 0x86);
        constants[51] = ((0x6e ^ 0x51) << (" ".length() << (" ".length() << " ".length()))) + (488 + 160 - 138 + 387) - -(409 + 272 - 283 + 520) + (1 + 128 - 14 + 140 << " ".length()) << " ".length();
        constants[52] = (0x77 ^ 0x7c) << (" ".length() << " ".length());
        constants[53] = (0x84 ^ 0x97) << (" ".length() << " ".length());
        constants[54] = -(72 + 30 - -4 + 61 ^ (0xd5 ^ 0x92) << " ".length());
        constants[55] = (0xbc ^ 0xb9) << "   ".length() ^ (0xc9 ^ 0x88);
        constants[56] = (0x5b ^ 0x40) << (" ".length() << " ".length());
        constants[57] = 0xe1 ^ 0x8e;
        constants[58] = 0xc8 ^ 0xa9;
        constants[59] = ((0xb7 ^ 0xbe) << (" ".length() << " ".length()) ^ (0x60 ^ 0x5d)) << (" ".length() << " ".length());
        constants[60] = (6 ^ 0x31) << " ".length();
        constants[61] = (0x44 ^ 0x49) << "   ".length();
        constants[62] = (0x42 ^ 0x4f) << (" ".length() << " ".length()) ^ (0x44 ^ 3);
        constants[63] = 0x58 ^ 0x47;
        constants[64] = -(0x30 ^ 0x2f);
        constants[65] = 56 + 92 - 118 + 99 ^ (0x37 ^ 0x32) << (0x1c ^ 0x19);
        constants[66] = 31 + 135 - 141 + 194 ^ (0x82 ^ 0x95) << "   ".length();
        constants[67] = (77 + 38 - -23 + 11 ^ (0x7c ^ 0x5d) << (" ".length() << " ".length())) << " ".length();
        constants[68] = (0x32 ^ 0x3b) << (" ".length() << " ".length());
        constants[69] = 0x21 ^ 0x4;
        constants[70] = (0x1e ^ 0xd) << " ".length();
        constants[71] = 0x9a ^ 0xbd;
        constants[72] = 147 + 19 - 157 + 154 ^ (0x5b ^ 0x1e) << " ".length();
        constants[73] = 134 + 236 - 123 + 4 ^ (0x3e ^ 0x71) << " ".length();
        constants[74] = ((0x42 ^ 0x5f) << " ".length() ^ '\u00bf' ^ '\u0090') << " ".length();
        constants[75] = (0x9b ^ 0xa2) << " ".length();
        constants[76] = 0x19 ^ 0x20 ^ (0xa1 ^ 0xa4) << (" ".length() << " ".length());
        constants[77] = (29 + 100 - 41 + 81 ^ (0x55 ^ 0x1c) << " ".length()) << " ".length();
        constants[78] = 105 + 91 - 96 + 79 ^ (0x93 ^ 0xb4) << (" ".length() << " ".length());
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0xdb ^ 0x90;
        constants[81] = -((0x94 ^ 0x81) << (" ".length() << " ".length()) ^ (0x9f ^ 0x94) << "   ".length());
        constants[82] = 0x7e ^ 0x19;
        constants[83] = ((0x3d ^ 0x72) << " ".length() ^ '\u0057' + 'n' - 'j' + '(') << (" ".length() << " ".length());
        constants[84] = -(0x7a ^ 0x47);
        constants[85] = 0x46 ^ 0x2d;
        constants[86] = -(0xf9 ^ 0xb8);
        constants[87] = -(0xa4 ^ 0x8b);
        constants[88] = -(0x27 ^ 0xc ^ (0x2f ^ 0x28) << " ".length());
        constants[89] = (0x4d ^ 0x40) << (" ".length() << " ".length());
    }

    /**
     * Used as the exit test in the loops above, so each loop runs while its index is below the
     * bound and runs zero times for a bound of zero.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets all three flags and drops the messages list and the constants table; a running
     * connect loop checks loaded again only at its next pass, and it returns at the top of the
     * loop when it finds the flag cleared.
     */
    public static void clears() {
    	loaded=false;
    	handshakeOk=false;
    	messages=null;
    	greetingSent=false;
    	constants=null;
    }
}
