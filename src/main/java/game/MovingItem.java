/*
 * Tracks one item's position relative to a fixed origin, and runs a retry loop that pulls an item
 * catalog from a server into shared static state. Instances keep an origin, a current point, a
 * step derived from them and a state byte, and all of these are read from the constants table.
 * syncLoop sleeps, connects and handshakes, then reads a reply in this order: status line, title,
 * line count, body lines, a trailing line, the item list and the entry names. It then fills Inbox,
 * entries and Catalog and resets the screen. The static block registers the class and builds the
 * table, clears() tears it down, and cinitclone() rebuilds it.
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

public final class MovingItem {

    /**
     * Starts false, because constants[0] is 0; this initializer runs on every construction, so the
     * constants table must be built first.
     */
    public boolean enabled = constants[0] != 0;
    public int originX;
    public int originY;
    public int x;
    public int y;
    public int dx;
    public int dy;
    /**
     * Holds 0 after the first constructor, 1 after the second and 2 after setPosition.
     */
    public byte state;
    public long stamp = 0L;
    public int kind;
    public ItemFrame frame;
    public Entity owner;
    /**
     * syncLoop keeps polling while this is false.
     */
    public static boolean loaded;
    /**
     * Whether the last reply's status line matched the expected token; while true, a new
     * connection skips sending the handshake.
     */
    public static boolean handshook;
    public static EntryList entries;
    /**
     * Set once the handshake has been sent; until then each pass shows the title dialog.
     */
    public static boolean greeted;
    /**
     * Lookup table of 84 ints that every method reads by index; it is null after clears() until
     * cinitclone() runs.
     */
    private static int[] constants;

    public MovingItem(short kind, short itemId, int fromX, int originY, int originX, int y) {
        this.kind = kind;
        this.frame = Items.lookupItem(itemId);
        this.originX = originX;
        this.originY = originY;
        this.x = originX;
        this.y = y;
        // Subtraction binds tighter than the shift, so this is (originX - fromX) >> 2, a floor
        // division by 4: originX 100 and fromX 60 give 10, a gap of -5 gives -2. The vertical step
        // is the fixed value 5, the current y takes the y argument rather than originY, and state
        // stays 0.
        this.dx = originX - fromX >> constants[1];
        this.dy = constants[2];
    }

    public MovingItem(short kind, short itemId, int x, int y) {
        this.kind = kind;
        this.frame = Items.lookupItem(itemId);
        this.x = x;
        this.originX = x;
        this.y = y;
        this.originY = y;
        // Here the origin and current point coincide, dx and dy stay 0, and state becomes 1.
        this.state = (byte)constants[3];
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        // Steps are a quarter of the offset from the origin, floored: x 120 with originX 100 gives
        // 5. state then becomes 2.
        this.dx = x - this.originX >> constants[1];
        this.dy = y - this.originY >> constants[1];
        this.state = (byte)constants[1];
    }

    // Polls the server until the item catalog has been received and applied.
    public static void syncLoop() {
        while(!isZero(loaded ? 1 : 0)) {
            try {
                if(isZero(greeted ? 1 : 0)) {
                    GameScreen.showTitleDialog();
                }

                // The sleep comes before the first attempt too, so each pass, even the first,
                // waits 3120 ms before connecting.
                Thread.sleep(3120L);
                String host = TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[5], (byte)constants[0], (byte)constants[7], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[15], (byte)constants[0], (byte)constants[18], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[31], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[7], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[5]});
                int port = constants[40];

                try {
                    Socket socket = Connections.open(host, port);
                    Throwable failure = null;

                    try {
                        OutputStream out = socket.getOutputStream();
                        // The second argument is true because constants[3] is 1, so println
                        // flushes at once and the handshake goes out before the blocking read
                        // below.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if(isZero(handshook ? 1 : 0)) {
                            writer.println(Session.handshake);
                            greeted = constants[3] != 0;
                        }

                        // A null first line, meaning the stream closed, throws on trim and lands
                        // in the connection catch below; a line that doesn't match sends control
                        // to the else branch.
                        handshook = reader.readLine().trim().equals(TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[5]}));
                        if(isNonZero(handshook ? 1 : 0)) {
                            String title = reader.readLine();
                            // A non-numeric count throws NumberFormatException before any state is
                            // touched; a count of zero or less leaves the body empty.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // Reads exactly lineCount lines, each followed by the separator
                            // string, so the body always ends with one separator.
                            for(int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                                body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[16]}));
                            }

                            String line = reader.readLine();
                            // Each successful pass adds three elements in this order: title,
                            // joined body, trailing line.
                            Inbox.messages13.addElement(title);
                            Inbox.messages13.addElement(body.toString());
                            Inbox.messages13.addElement(line);
                            // The item list arrives before the names line, so both reads must stay
                            // in this order.
                            String itemList = reader.readLine();
                            line = reader.readLine();
                            String[] names = Tokenizer.split(line, TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[41]}));

                            for(int i = constants[0]; !isAtLeast(i, names.length); ++i) {
                                // Names are appended without clearing, so repeated successful
                                // passes add the same names again.
                                entries.addElement(names[i].trim());
                            }

                            // The dialog is dropped before parsing, so a parse failure shows the
                            // wait text without it.
                            GameScreen.dialog = null;

                            try {
                                String[] items = Tokenizer.split(itemList, TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[41]}));
                                // The catalog arrays are filled first and replace the old ones
                                // only once every item has parsed. A bad item therefore leaves the
                                // old ones in place and skips saveData below.
                                String[] newItemNames = new String[items.length];
                                String[] newItemLabels = new String[items.length];
                                short[] newItemFlags = new short[items.length];
                                byte[] newItemTypes = new byte[items.length];
                                int[] newItemIds = new int[items.length];

                                for(int i = constants[0]; !isAtLeast(i, items.length); ++i) {
                                    String item = items[i].trim();
                                    // Each item needs at least four fields: name at index 0, label
                                    // at 1, flags at 2 and type at 3. Fewer fields throw an index
                                    // exception, and flags outside the short range or a type
                                    // outside -128..127 throw NumberFormatException; both go to
                                    // the catch below.
                                    String[] fields = Tokenizer.split(item, TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[42]}));
                                    newItemNames[i] = fields[constants[0]];
                                    newItemLabels[i] = fields[constants[3]];
                                    newItemFlags[i] = Short.parseShort(fields[constants[1]]);
                                    newItemTypes[i] = Byte.parseByte(fields[constants[6]]);
                                    // The id is the item's position in the list, starting at 0.
                                    newItemIds[i] = i;
                                }
                                Catalog.itemNames = newItemNames;
                                Catalog.itemLabels = newItemLabels;
                                Catalog.itemFlags = newItemFlags;
                                Catalog.itemTypes = newItemTypes;
                                Catalog.itemIds = newItemIds;

                                // Runs only after the new arrays are in place: save, drop stores,
                                // rebuild the layout, then start the transition.
                                Catalog.saveData();
                                Storage.removeAllStores();
                                GameScreen.initLayout();
                                GameScreen.screenTransition.start();
                                loaded = constants[0] != 0;
                            } catch (Exception e) {
                                // A parse failure shows a fixed wait text; the socket is still
                                // closed in the finally, and the loop tries again next pass.
                                GameScreen.showWait(TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[43], (byte)constants[4], (byte)constants[44], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
                            }
                        } else {
                            GameScreen.showWait(reader.readLine());
                        }
                    } catch (Throwable t) {
                        // Keeps the failure so that the finally can tell a normal close from one
                        // made during an error.
                        failure = t;
                        throw t;
                    } finally {
                        if(isNotNull(socket)) {
                            if(isNull(failure)) {
                                // With no earlier failure, an exception from close propagates to
                                // the connection catch.
                                socket.close();
                            } else {
                                try {
                                    socket.close();
                                } catch (Throwable closeFailure) {
                                    if(notSame(failure, closeFailure)) {
                                        // A close error during another failure is attached as
                                        // suppressed instead of replacing it; the check skips the
                                        // case where both are the same object, which addSuppressed
                                        // rejects.
                                        failure.addSuppressed(closeFailure);
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    // Covers connect errors, read errors, an unknown status and rethrown failures
                    // other than Errors: the trace is printed, a fixed wait text is shown, and the
                    // loop retries after the next sleep.
                    e.printStackTrace();
                    GameScreen.showWait(TextCodec.pairsToString(new byte[]{(byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[75], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[52], (byte)constants[4], (byte)constants[78], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[79], (byte)constants[4], (byte)constants[80], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[51], (byte)constants[4], (byte)constants[81], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[4], (byte)constants[82], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
                }
            } catch (Exception e) {
                // any other failure just waits for the next pass
            }
        }

    }

    private static void initConstants() {
        // Slots are filled one by one; other methods index up to 83, so the size must cover that.
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 5;
        constants[3] = 1;
        constants[4] = 30;
        constants[5] = 49;
        constants[6] = 3;
        constants[7] = 50;
        constants[8] = 4;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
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

    /**
     * Used as the exit test of every loop here, so each loop runs while the index is below the
     * limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Must run again after clears() before any constructor, setPosition or syncLoop call, since
     * they all index the table; it also gives entries a new empty list.
     */
    public static void cinitclone() {
        initConstants();
        entries = new EntryList();
    }

    /**
     * Resets every flag to false and nulls both the list and the table, so a later syncLoop starts
     * over with the handshake and the title dialog.
     */
    public static void clears() {
        loaded = false;
        handshook = false;
        entries = null;
        greeted = false;
        constants = null;
    }

    static {
        // Registration comes before the table is built, and both happen once when the class is
        // first initialized.
        Static.regClass(111);
        cinitclone();
    }
}
