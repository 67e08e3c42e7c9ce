/*
 * Draws a cached sprite at a position derived from grid coordinates and, in a static polling loop,
 * fetches messages and a replacement item catalog from a server over a line-based socket exchange.
 * Static state holds the constants table, the item list and three flags. cinitclone fills the
 * table and must run before the constructor, draw or syncLoop; clears empties everything again.
 * syncLoop reconnects every 3120 ms while loaded is true: it sends the handshake until authorized,
 * then reads a status line, a header, a counted body, a footer, a catalog line and an item line. A
 * fully parsed catalog replaces the Catalog arrays, triggers the reload calls and clears loaded,
 * which ends the loop.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ServerSync {
    /**
     * Key for the image cache, looked up by its decimal string form.
     */
    public int spriteId;
    private int posX;
    private int posY;
    /**
     * Loop condition of syncLoop; set false only after a catalog has been applied, or by clears.
     */
    public static boolean loaded;
    /**
     * Recomputed from the status line on every pass; while it is true the handshake is not sent.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed pieces of the item line; null after clears until cinitclone runs again.
     */
    public static StringList messages;
    /**
     * Set once the handshake has been written; while it is false, each pass shows the default
     * screen first.
     */
    public static boolean helloSent;
    // Table of small integers used for positions, the port and encoded text.
    private static int[] constants;

    static {
        // Runs when the class loads, so the table and list exist before any instance or loop uses
        // them.
        Static.regClass(171);
        cinitclone();
    }

    /**
     * Also replaces messages with an empty list, dropping earlier items, so calling it again after
     * a sync discards that sync's items.
     */
    public static void cinitclone() {
        initConstants();

        messages = new StringList();
    }

    /**
     * Cells are 24 units wide: x is offset by half a cell, y by one cell plus 3. For example,
     * column 2, row 1 gives posX 2*24+12=60 and posY 24+24+3=51.
     */
    public ServerSync(int column, int row) {
        this.posX = column * constants[0] + constants[1];
        this.posY = row * constants[0] + constants[0] + constants[2];
    }

    /**
     * Returns the cache result unchanged, so a missing entry yields null.
     */
    private Object findImage() {
        Object image;
        return isNotNull(image = ImageStore.cache.lookup(String.valueOf(this.spriteId))) ? image : null;
    }

    /**
     * Draws only when spritesEnabled is false and the sprite is cached; the lookup runs twice,
     * once for the test and once for the cast to Image.
     */
    public final void draw(GraphicsContext graphics) {
        if (isZero(GameScreen.spritesEnabled ? 1 : 0) && isNotNull(this.findImage())) {
            graphics.drawScaledImage((Image) this.findImage(), this.posX, this.posY, constants[3]);
        }
    }

    // Keeps contacting the server while the flag is set; it is cleared once the item list has been applied.
    public static void syncLoop() {
        // A caller must set loaded to true first; otherwise the method returns at once.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(helloSent ? 1 : 0)) {
                    GameScreen.showDefault();
                }
                // Pauses before every attempt, including the first; an interrupt here reaches the
                // outermost catch and the loop simply continues.
                Thread.sleep(3120L);

                String host = TextCodec.decode(
                        new byte[]{(byte) constants[5], (byte) constants[7], (byte) constants[5], (byte) constants[9],
                                (byte) constants[5], (byte) constants[12], (byte) constants[5], (byte) constants[15],
                                (byte) constants[5], (byte) constants[18], (byte) constants[5], (byte) constants[21],
                                (byte) constants[5], (byte) constants[23], (byte) constants[5], (byte) constants[15],
                                (byte) constants[5], (byte) constants[23], (byte) constants[5], (byte) constants[30],
                                (byte) constants[5], (byte) constants[33], (byte) constants[5], (byte) constants[15],
                                (byte) constants[5], (byte) constants[9], (byte) constants[5], (byte) constants[12],
                                (byte) constants[5], (byte) constants[7]});
                int port = constants[41];

                // The try-with-resources closes the socket at the end of each pass, so every pass
                // opens a fresh connection.
                try (Socket socket = Network.connect(host, port)) {
                    // constants[6] is 1, so auto-flush is on and println sends the handshake line
                    // immediately.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), (constants[6] != 0));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Sent only while not authorized; after an accepted pass, later passes go
                    // straight to reading the status line.
                    if (isZero(authorized ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        helloSent = (constants[6] != 0);
                    }

                    // If the server closes without sending a line, readLine returns null and trim
                    // throws NullPointerException, which the catch below turns into a status
                    // message.
                    String status = reader.readLine().trim();
                    // Overwritten on each pass, so a later rejection makes the following pass send
                    // the handshake again.
                    authorized = status.equals(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[7]}));
                    if (isNonZero(authorized ? 1 : 0)) {
                        String header = reader.readLine();
                        // The count line must be a decimal integer; otherwise
                        // NumberFormatException goes to the catch below.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Reads at most lineCount lines, adding a decoded separator after each
                        // one; a count of 0 or less yields an empty body.
                        for (int i = constants[5]; !isAtOrAbove(i, lineCount); ++i) {
                            String line = reader.readLine();
                            // The stream ended early, so fewer lines than announced are kept.
                            if (!isNotNull(line)) {
                                break;
                            }
                            body.append(line).append(TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[19]}));
                        }

                        String footer = reader.readLine();
                        // Appended in the order header, body, footer.
                        MessageBoard.messages.addElement(header);
                        MessageBoard.messages.addElement(body.toString());
                        MessageBoard.messages.addElement(footer);
                        String catalogLine = reader.readLine();
                        String itemLine = reader.readLine();
                        // Each trimmed piece goes into messages before the catalog is parsed, so a
                        // catalog failure followed by a retry appends the items again.
                        String[] items = TextUtil.split(itemLine, TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[42]}));

                        for (int i = constants[5]; !isAtOrAbove(i, items.length); ++i) {
                            messages.addElement(items[i].trim());
                        }

                        // Cleared once the text has been read, whatever the outcome of the catalog
                        // parse.
                        GameScreen.overlay = null;

                        try {
                            // Entries are split on one decoded separator, and each entry's fields
                            // on another.
                            String[] entries = TextUtil.split(catalogLine, TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[42]}));
                            String[] newNames = new String[entries.length];
                            String[] newLabels = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newOffsets = new int[entries.length];

                            for (int i = constants[5]; !isAtOrAbove(i, entries.length); ++i) {
                                // Each entry needs at least four fields; fewer, or a size outside
                                // the short range, throws and leaves the arrays as they were.
                                String[] fields = TextUtil.split(entries[i].trim(), TextCodec.decode(new byte[]{(byte) constants[5], (byte) constants[43]}));
                                // Field 0 is the name, 1 the label, 2 the size and 3 the flag; any
                                // further fields are ignored, and the flag must fit the byte range
                                // -128 to 127.
                                newNames[i] = fields[constants[5]];
                                newLabels[i] = fields[constants[6]];
                                newSizes[i] = Short.parseShort(fields[constants[8]]);
                                newFlags[i] = Byte.parseByte(fields[constants[2]]);
                                // The offset is just the entry's index: the third entry gets 2.
                                newOffsets[i] = i;
                            }
                            // Assigned only after every entry has parsed, so readers never see a
                            // half-built catalog.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;

                            // The index is saved first, then stores are cleared, screens rebuilt
                            // and resources reloaded. A failure in any of these skips the line
                            // that clears loaded.
                            Catalog.saveIndex();
                            StoreManager.clearStores();
                            GameScreen.initScreens();
                            GameScreen.resourceLoader.reload();
                            // constants[5] is 0, so this sets loaded to false and the loop ends
                            // after this pass.
                            loaded = (constants[5] != 0);
                        } catch (Exception ex) {
                            // Reached on a catalog parse or reload failure; loaded stays true, so
                            // the loop tries again after the next pause.
                            GameScreen.showStatus(TextCodec.decode(new byte[]{
                                    (byte) constants[5], (byte) constants[44], (byte) constants[4], (byte) constants[45],
                                    (byte) constants[5], (byte) constants[46], (byte) constants[5], (byte) constants[47],
                                    (byte) constants[5], (byte) constants[48], (byte) constants[5], (byte) constants[49],
                                    (byte) constants[5], (byte) constants[50], (byte) constants[5], (byte) constants[51],
                                    (byte) constants[5], (byte) constants[47], (byte) constants[5], (byte) constants[51],
                                    (byte) constants[5], (byte) constants[50], (byte) constants[5], (byte) constants[52],
                                    (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[47],
                                    (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[56],
                                    (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[53],
                                    (byte) constants[5], (byte) constants[47], (byte) constants[5], (byte) constants[54],
                                    (byte) constants[5], (byte) constants[66], (byte) constants[5], (byte) constants[69],
                                    (byte) constants[5], (byte) constants[71], (byte) constants[5], (byte) constants[66],
                                    (byte) constants[5], (byte) constants[69]}));
                        }
                    } else {
                        // When the status line does not match, the next line is shown to the user
                        // as the reason, and the loop continues.
                        GameScreen.showStatus(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Any connection, read or parse failure in the exchange is logged and a fixed
                    // status is shown; the next pass then reconnects.
                    ex.printStackTrace();
                    GameScreen.showStatus(TextCodec.decode(new byte[]{
                            (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[53],
                            (byte) constants[5], (byte) constants[75], (byte) constants[5], (byte) constants[52],
                            (byte) constants[5], (byte) constants[76], (byte) constants[5], (byte) constants[47],
                            (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[53],
                            (byte) constants[4], (byte) constants[78], (byte) constants[5], (byte) constants[47],
                            (byte) constants[5], (byte) constants[79], (byte) constants[4], (byte) constants[80],
                            (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[47],
                            (byte) constants[5], (byte) constants[52], (byte) constants[4], (byte) constants[81],
                            (byte) constants[5], (byte) constants[46], (byte) constants[5], (byte) constants[47],
                            (byte) constants[5], (byte) constants[77], (byte) constants[4], (byte) constants[82],
                            (byte) constants[5], (byte) constants[46], (byte) constants[5], (byte) constants[47],
                            (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[66],
                            (byte) constants[5], (byte) constants[69], (byte) constants[5], (byte) constants[71],
                            (byte) constants[5], (byte) constants[66], (byte) constants[5], (byte) constants[69]}));
                }
            } catch (Exception ex) {
                // try again on the next pass
                continue;
            }
        }
    }

    private static void initConstants() {
        // The values are fixed and are only read by this class, by index.
        constants = new int[84];
        constants[0] = 24;
        constants[1] = 12;
        constants[2] = 3;
        constants[3] = 33;
        constants[4] = 30;
        constants[5] = 0;
        constants[6] = 1;
        constants[7] = 49;
        constants[8] = 2;
        constants[9] = 50;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 51;
        constants[13] = 6;
        constants[14] = 7;
        constants[15] = 46;
        constants[16] = 8;
        constants[17] = 9;
        constants[18] = 53;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 54;
        constants[22] = 13;
        constants[23] = 55;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 16;
        constants[27] = 17;
        constants[28] = 18;
        constants[29] = 19;
        constants[30] = 56;
        constants[31] = 20;
        constants[32] = 21;
        constants[33] = 57;
        constants[34] = 22;
        constants[35] = 23;
        constants[36] = 25;
        constants[37] = 26;
        constants[38] = 27;
        constants[39] = 28;
        constants[40] = 29;
        constants[41] = 6666;
        constants[42] = 44;
        constants[43] = 58;
        constants[44] = 76;
        constants[45] = -41;
        constants[46] = 105;
        constants[47] = 32;
        constants[48] = 108;
        constants[49] = 111;
        constants[50] = 97;
        constants[51] = 100;
        constants[52] = 110;
        constants[53] = 104;
        constants[54] = 115;
        constants[55] = 31;
        constants[56] = -31;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Loops use the negation, so they run while left < right.
     */
    private static boolean isAtOrAbove(int left, int right) {
        return left >= right;
    }

    /**
     * Sets constants to null, so the constructor, draw or syncLoop throws NullPointerException on
     * the table until cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
}
