/*
 * Runs a retrying client loop that connects to a server over a socket, sends a handshake line, and
 * loads the reply into shared state: response lines, a message list and the item catalog. The loop
 * runs while the static flag stopped is true. A fully parsed reply sets stopped to false, which
 * ends the loop; any failure shows an error and starts the next attempt. Every literal is read
 * from the static int table filled by initConstants, so that table must exist before the
 * constructor or the loop runs.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the socket connection to the server and loads the data it sends.
 */
public final class ServerConnection {
    /**
     * Array length depends on the constructor argument; stays null for any argument other than 0
     * to 3.
     */
    public Entry[] entries;
    /**
     * Loop condition flag: connectLoop keeps running while this is true and clears it after a full
     * successful load.
     */
    public static boolean stopped;
    /**
     * Result of the last handshake check; while true, the next connection skips sending the
     * handshake line.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed lines of each message block; entries are appended and never cleared
     * here, so every successful handshake adds its block again.
     */
    public static MessageList messages;
    /**
     * Becomes true once the handshake line has been written; until then each attempt first shows
     * the retry screen.
     */
    public static boolean helloSent;
    /**
     * Lookup table for every literal in the class, filled by initConstants and nulled by clears.
     */
    private static int[] prefix;

    /**
     * Picks the entries length from n by reading sizes out of the table, e.g. n = 0 gives
     * prefix[0] = 8 and n = 1 gives prefix[2] = 18.
     */
    public ServerConnection(int n) {
        if (isZero(n)) {
            this.entries = new Entry[prefix[0]];
        }
        if (isEqual(n, prefix[1])) {
            this.entries = new Entry[prefix[2]];
        }
        if (isEqual(n, prefix[3])) {
            this.entries = new Entry[prefix[4]];
        }
        if (isEqual(n, prefix[5])) {
            this.entries = new Entry[prefix[3]];
        }
    }

    /**
     * The main connection loop. Repeats while {@link #stopped} is set:
     * waits a little over three seconds, connects, performs the handshake
     * and reads the data sent by the server.
     */
    public static void connectLoop() {
        // Runs while stopped is true; stopped must be set by other code before the first call, or
        // the loop body never runs.
        while (!isZero(stopped ? 1 : 0)) {
            try {
                // The retry screen shows only until a handshake line has been sent once.
                if (isZero(helloSent ? 1 : 0)) {
                    Game.showRetry();
                }

                // Waits before every attempt, including the first, so failed attempts are retried
                // about every three seconds plus the connect time.
                Thread.sleep(3120L);

                // Server host is decoded at each attempt from byte pairs taken out of the table.
                String host = TextCodec.decode(
                        new byte[]{(byte) prefix[7], (byte) prefix[8], (byte) prefix[7], (byte) prefix[9],
                                (byte) prefix[7], (byte) prefix[12], (byte) prefix[7], (byte) prefix[15],
                                (byte) prefix[7], (byte) prefix[17], (byte) prefix[7], (byte) prefix[19],
                                (byte) prefix[7], (byte) prefix[22], (byte) prefix[7], (byte) prefix[15],
                                (byte) prefix[7], (byte) prefix[22], (byte) prefix[7], (byte) prefix[28],
                                (byte) prefix[7], (byte) prefix[31], (byte) prefix[7], (byte) prefix[15],
                                (byte) prefix[7], (byte) prefix[9], (byte) prefix[7], (byte) prefix[12],
                                (byte) prefix[7], (byte) prefix[8]});

                // Port also comes from the table, so initConstants must have run.
                int port = prefix[40];

                // try-with-resources closes the socket on success and on every exception path.
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // prefix[1] is 1, so autoflush is on and println sends the handshake line at
                    // once.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8), prefix[1] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // Handshake
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(ClientInfo.handshakeLine);
                        // prefix[1] is 1, so this sets helloSent to true.
                        helloSent = prefix[1] != 0;
                    }

                    // A closed stream makes readLine return null, and trim then throws; the catch
                    // below reports that as a connection error.
                    String response = reader.readLine().trim();

                    // Builds a two-byte token (index 0 holds 0, index 1 holds prefix[8]), decodes
                    // it, and compares it with the first reply line.
                    byte[] token = new byte[prefix[3]];
                    token[prefix[7]] = (byte) prefix[7];
                    token[prefix[1]] = (byte) prefix[8];
                    handshakeOk = response.equals(TextCodec.decode(token));

                    // On a match the reply must continue in this order: type line, line count,
                    // that many data lines, command line, entry line, message line.
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String type = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which the
                        // outer catch turns into the connection error.
                        int lineCount = Integer.parseInt(reader.readLine());

                        StringBuffer dataBuffer = new StringBuffer();
                        // Appends each data line followed by a decoded separator, so N lines give
                        // N separators, including one after the last line.
                        for (int i = prefix[7]; !isAtLeast(i, lineCount); i++) {
                            dataBuffer.append(reader.readLine())
                                    .append(TextCodec.decode(new byte[]{(byte) prefix[7], (byte) prefix[4]}));
                        }

                        // The three values go into responseLines in the order type, data, command;
                        // readers of that list depend on this order.
                        String cmd = reader.readLine();
                        ResponseStore.responseLines.addElement(type);
                        ResponseStore.responseLines.addElement(dataBuffer.toString());
                        ResponseStore.responseLines.addElement(cmd);

                        String lastPosition = reader.readLine();
                        // The next line holds the message list
                        String messageBlock = reader.readLine();

                        // One delimiter splits both the message block and the entry line.
                        byte[] msgDelim = new byte[]{(byte) prefix[7], (byte) prefix[41]};
                        String[] lines = StringUtil.split(messageBlock, TextCodec.decode(msgDelim));
                        for (int i = prefix[7]; !isAtLeast(i, lines.length); i++) {
                            messages.addElement(lines[i].trim());
                        }
                        // Clears any open dialog before the catalog is parsed.
                        Game.dialog = null;

                        try {
                            // Splits the entry line into one raw entry per item; the array length
                            // fixes the size of every new catalog array.
                            String[] rawEntries = StringUtil.split(lastPosition, TextCodec.decode(msgDelim));
                            int count = rawEntries.length;
                            // The catalog arrays are filled first and replace the old ones only
                            // once every entry has parsed, so a failure part way leaves the old
                            // ones in place.
                            String[] newItemNames = new String[count];
                            String[] newItemLabels = new String[count];
                            short[] newItemFlags = new short[count];
                            byte[] newItemTypes = new byte[count];
                            int[] newItemIds = new int[count];

                            for (int i = prefix[7]; !isAtLeast(i, rawEntries.length); i++) {
                                String entry = rawEntries[i].trim();
                                // Each entry is split on another decoded delimiter into at least
                                // four fields: name, label, flags, type.
                                String[] parts = StringUtil.split(entry, TextCodec
                                        .decode(new byte[]{(byte) prefix[7], (byte) prefix[42]}));
                                newItemNames[i] = parts[prefix[7]];
                                newItemLabels[i] = parts[prefix[1]];
                                // Flags must fit a short and the type must fit a byte; a value out
                                // of range or a missing field throws and falls into the catch
                                // below.
                                newItemFlags[i] = Short.parseShort(parts[prefix[3]]);
                                newItemTypes[i] = Byte.parseByte(parts[prefix[5]]);
                                // Item ids are just the positions in the entry line, so the first
                                // entry gets id 0.
                                newItemIds[i] = i;
                            }
                            // All five arrays are assigned together after the loop, so they keep
                            // the same length.
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            // Saving, clearing records and rebuilding screens run inside the same
                            // try; if one throws, the new catalog is already in place, the error
                            // is shown, and the loop retries.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            Game.initScreens();
                            Game.renderer.refresh();
                            // prefix[7] is 0, so this sets stopped to false and ends connectLoop
                            // after the current pass.
                            stopped = prefix[7] != 0;

                        } catch (Exception e) {
                            // Parsing failed -- show an error
                            String errorMsg = TextCodec.decode(new byte[]{(byte) prefix[7], (byte) prefix[43],
                                    (byte) prefix[6], (byte) prefix[44], (byte) prefix[7],
                                    (byte) prefix[45], (byte) prefix[7], (byte) prefix[46],
                                    (byte) prefix[7], (byte) prefix[47], (byte) prefix[7],
                                    (byte) prefix[48], (byte) prefix[7], (byte) prefix[49],
                                    (byte) prefix[7], (byte) prefix[50], (byte) prefix[7],
                                    (byte) prefix[46], (byte) prefix[7], (byte) prefix[50],
                                    (byte) prefix[7], (byte) prefix[49], (byte) prefix[7],
                                    (byte) prefix[51], (byte) prefix[7], (byte) prefix[52],
                                    (byte) prefix[7], (byte) prefix[46], (byte) prefix[7],
                                    (byte) prefix[53], (byte) prefix[7], (byte) prefix[55],
                                    (byte) prefix[7], (byte) prefix[57], (byte) prefix[7],
                                    (byte) prefix[52], (byte) prefix[7], (byte) prefix[46],
                                    (byte) prefix[7], (byte) prefix[53], (byte) prefix[7],
                                    (byte) prefix[66], (byte) prefix[7], (byte) prefix[69],
                                    (byte) prefix[7], (byte) prefix[71], (byte) prefix[7],
                                    (byte) prefix[66], (byte) prefix[7], (byte) prefix[69]});
                            // A parse failure keeps stopped as it is, so the loop reconnects on
                            // the next pass.
                            Game.showLoading(errorMsg);
                        }

                    } else {
                        // On a failed handshake the server's next line is shown as the error text.
                        String error = reader.readLine();
                        Game.showLoading(error);
                    }
                } catch (Exception e) {
                    // Reached for socket, read and number-format failures; prints the trace, then
                    // shows a decoded message, and the loop tries again.
                    e.printStackTrace();
                    String errorMsg = TextCodec.decode(new byte[]{(byte) prefix[7], (byte) prefix[74],
                            (byte) prefix[7], (byte) prefix[52], (byte) prefix[7],
                            (byte) prefix[75], (byte) prefix[7], (byte) prefix[51],
                            (byte) prefix[7], (byte) prefix[76], (byte) prefix[7],
                            (byte) prefix[46], (byte) prefix[7], (byte) prefix[77],
                            (byte) prefix[7], (byte) prefix[52], (byte) prefix[6],
                            (byte) prefix[78], (byte) prefix[7], (byte) prefix[46],
                            (byte) prefix[7], (byte) prefix[79], (byte) prefix[6],
                            (byte) prefix[80], (byte) prefix[7], (byte) prefix[77],
                            (byte) prefix[7], (byte) prefix[46], (byte) prefix[7],
                            (byte) prefix[51], (byte) prefix[6], (byte) prefix[81],
                            (byte) prefix[7], (byte) prefix[45], (byte) prefix[7],
                            (byte) prefix[46], (byte) prefix[7], (byte) prefix[77],
                            (byte) prefix[6], (byte) prefix[82], (byte) prefix[7],
                            (byte) prefix[45], (byte) prefix[7], (byte) prefix[46],
                            (byte) prefix[7], (byte) prefix[53], (byte) prefix[7],
                            (byte) prefix[66], (byte) prefix[7], (byte) prefix[69],
                            (byte) prefix[7], (byte) prefix[71], (byte) prefix[7],
                            (byte) prefix[66], (byte) prefix[7], (byte) prefix[69]});
                    Game.showLoading(errorMsg);
                }
            } catch (Exception ignored) {
                // Any other failure -- just retry
            }
        }
    }

    /**
     * Fills the literal table; indices read elsewhere must stay within its 84 slots, and changing
     * any value changes sizes, flags, the port or decoded text.
     */
    private static void initConstants() {
        prefix = new int[84];
        prefix[0] = 8;
        prefix[1] = 1;
        prefix[2] = 18;
        prefix[3] = 2;
        prefix[4] = 10;
        prefix[5] = 3;
        prefix[6] = 30;
        prefix[7] = 0;
        prefix[8] = 49;
        prefix[9] = 50;
        prefix[10] = 4;
        prefix[11] = 5;
        prefix[12] = 51;
        prefix[13] = 6;
        prefix[14] = 7;
        prefix[15] = 46;
        prefix[16] = 9;
        prefix[17] = 53;
        prefix[18] = 11;
        prefix[19] = 54;
        prefix[20] = 12;
        prefix[21] = 13;
        prefix[22] = 55;
        prefix[23] = 14;
        prefix[24] = 15;
        prefix[25] = 16;
        prefix[26] = 17;
        prefix[27] = 19;
        prefix[28] = 56;
        prefix[29] = 20;
        prefix[30] = 21;
        prefix[31] = 57;
        prefix[32] = 22;
        prefix[33] = 23;
        prefix[34] = 24;
        prefix[35] = 25;
        prefix[36] = 26;
        prefix[37] = 27;
        prefix[38] = 28;
        prefix[39] = 29;
        prefix[40] = 6666;
        prefix[41] = 44;
        prefix[42] = 58;
        prefix[43] = 76;
        prefix[44] = -41;
        prefix[45] = 105;
        prefix[46] = 32;
        prefix[47] = 108;
        prefix[48] = 111;
        prefix[49] = 97;
        prefix[50] = 100;
        prefix[51] = 110;
        prefix[52] = 104;
        prefix[53] = 115;
        prefix[54] = 31;
        prefix[55] = -31;
        prefix[56] = 33;
        prefix[57] = 99;
        prefix[58] = 34;
        prefix[59] = 35;
        prefix[60] = 36;
        prefix[61] = 37;
        prefix[62] = 38;
        prefix[63] = 39;
        prefix[64] = 40;
        prefix[65] = 41;
        prefix[66] = 101;
        prefix[67] = 42;
        prefix[68] = 43;
        prefix[69] = 114;
        prefix[70] = 45;
        prefix[71] = 118;
        prefix[72] = 47;
        prefix[73] = 48;
        prefix[74] = 75;
        prefix[75] = -12;
        prefix[76] = 103;
        prefix[77] = 116;
        prefix[78] = -61;
        prefix[79] = 107;
        prefix[80] = -65;
        prefix[81] = -47;
        prefix[82] = -37;
        prefix[83] = 52;
    }

    /**
     * Comparison helpers used in place of plain operators in the conditions above.
     */
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isNotSame(Object a, Object b) { return a != b; }
    private static boolean isNotNull(Object a) { return a != null; }
    private static boolean isNull(Object a) { return a == null; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isZero(int a) { return a == 0; }

    /**
     * Rebuilds the literal table and a fresh empty message list; it must run again after clears
     * before the class is used.
     */
    public static void initStatics() {
        initConstants();
        messages = new MessageList();
    }

    static {
        // Registers the class with a numeric id, then sets up the static state at class load.
        Static.regClass(46);
        initStatics();
    }

    /**
     * Resets every static; prefix and messages become null, so the constructor or connectLoop
     * would throw NullPointerException until initStatics runs again.
     */
    public static void clears() {
        stopped = false;
        handshakeOk = false;
        messages = null;
        helloSent = false;
        prefix = null;
    }
}
