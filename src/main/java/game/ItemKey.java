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
 * Holds the polling loop that pulls title, body, footer, message items and catalog records from a
 * socket server, plus the shared flags it drives. All static state is reset by clears() and
 * rebuilt only by cinitclone().
 */
public final class ItemKey {
    public short ordinal;
    public byte level;
    public short mode;
    public short rank;
    public byte kind;
    public static boolean stopped;
    public static boolean authenticated;
    public static ServerList messageQueue;
    public static boolean notified;
    private static int[] constants;

    static {
        Static.regClass(77);
        ItemKey.cinitclone();
    }

    /**
     * Fills the value table before creating the queue. Both must be done again after clears(),
     * because connectAndServe() and the constructor read the table and would fail on a null array.
     */
    public static void cinitclone() {
        ItemKey.fillConstants();
        ItemKey.messageQueue = new ServerList();
    }

    /**
     * Needs the value table filled first, since level is read from it. Each int is narrowed to a
     * short, so values outside the short range wrap instead of failing.
     */
    public ItemKey(final int mode, final int rank, final int ordinal) {
        this.level = (byte)ItemKey.constants[0];
        this.ordinal = (short)ordinal;
        this.mode = (short)mode;
        this.rank = (short)rank;
    }

    /**
     * Blocks the calling thread and loops until stopped is true, so it belongs on its own thread.
     * Each pass waits 3120 ms before connecting, so even the first attempt comes after that delay.
     * An interrupt during the sleep lands in the outer catch and does not end the loop; only
     * stopped does.
     */
    public static void connectAndServe() {
        // Polls the server until its data has been loaded
        while (!isZero(ItemKey.stopped ? 1 : 0)) {
            try {
                // The default screen is shown on every pass until notified is set, which happens
                // only after a handshake has been written.
                if (isZero(ItemKey.notified ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
                // Host and port both come from the value table. Changing any table entry changes
                // the address this connects to.
                final byte[] hostBytes = new byte[ItemKey.constants[1]];
                hostBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[3];
                hostBytes[ItemKey.constants[4]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[5]] = (byte)ItemKey.constants[6];
                hostBytes[ItemKey.constants[7]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[8]] = (byte)ItemKey.constants[9];
                hostBytes[ItemKey.constants[10]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[11]] = (byte)ItemKey.constants[12];
                hostBytes[ItemKey.constants[13]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[14]] = (byte)ItemKey.constants[15];
                hostBytes[ItemKey.constants[16]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[17]] = (byte)ItemKey.constants[18];
                hostBytes[ItemKey.constants[19]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[20]] = (byte)ItemKey.constants[21];
                hostBytes[ItemKey.constants[22]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[23]] = (byte)ItemKey.constants[12];
                hostBytes[ItemKey.constants[24]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[25]] = (byte)ItemKey.constants[21];
                hostBytes[ItemKey.constants[26]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[27]] = (byte)ItemKey.constants[28];
                hostBytes[ItemKey.constants[29]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[30]] = (byte)ItemKey.constants[31];
                hostBytes[ItemKey.constants[32]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[33]] = (byte)ItemKey.constants[12];
                hostBytes[ItemKey.constants[34]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[35]] = (byte)ItemKey.constants[6];
                hostBytes[ItemKey.constants[36]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[37]] = (byte)ItemKey.constants[9];
                hostBytes[ItemKey.constants[38]] = (byte)ItemKey.constants[0];
                hostBytes[ItemKey.constants[39]] = (byte)ItemKey.constants[3];
                final String host = StringDecoder.pairsToString(hostBytes);
                final int port = ItemKey.constants[40];
                try {
                    // A fresh socket is opened and closed on every pass; no connection is kept
                    // between passes.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The flag passed here turns autoflush on or off. With autoflush on,
                        // println pushes the handshake out without an explicit flush.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ItemKey.constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated. Because
                        // authenticated carries over between passes, a pass after a successful
                        // status sends nothing and still expects a status line first.
                        if (isZero(ItemKey.authenticated ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            ItemKey.notified = (ItemKey.constants[2] != 0);
                        }
                        // The reads below must follow the server's line order exactly: status,
                        // title, count, that many body lines, footer, record list, item list.
                        // readLine returns null at end of stream, so a server that closes early
                        // makes trim() throw. The catch below then shows the failure message.
                        final String status = reader.readLine().trim();
                        final byte[] expectedBytes = new byte[ItemKey.constants[4]];
                        expectedBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                        expectedBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[3];
                        // Reassigned on every pass, so a later non-matching status clears
                        // authentication and the next pass sends the handshake again.
                        ItemKey.authenticated = status.equals(StringDecoder.pairsToString(expectedBytes));
                        if (isNonZero(ItemKey.authenticated ? 1 : 0)) {
                            final String title = reader.readLine();
                            final String countLine = reader.readLine();
                            // A count that is not a number throws before anything is stored. A
                            // count of zero or less yields an empty body.
                            final int lineCount = Integer.parseInt(countLine);
                            final StringBuffer sb = new StringBuffer();
                            // Each body line gets the same decoded suffix appended. For example, a
                            // count of 3 with lines "a", "b", "c" gives "a", suffix, "b", suffix,
                            // "c", suffix. A null line is appended as the text "null".
                            for (int i = ItemKey.constants[0]; !isAtLeast(i, lineCount); ++i) {
                                sb.append(reader.readLine());
                                final byte[] suffixBytes = new byte[ItemKey.constants[4]];
                                suffixBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                                suffixBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[16];
                                sb.append(StringDecoder.pairsToString(suffixBytes));
                            }
                            final String body = sb.toString();
                            final String footer = reader.readLine();
                            // Three entries are appended per authenticated pass, in the order
                            // title, body, footer. They are added before the catalog is parsed, so
                            // they stay even if parsing fails, and a retried pass appends another
                            // three.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(body);
                            ServerConnectScreen.serverMessages.addElement(footer);
                            final String recordList = reader.readLine();
                            final String itemList = reader.readLine();
                            final byte[] delimiterBytes = new byte[ItemKey.constants[4]];
                            delimiterBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                            delimiterBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[41];
                            // Items and records are split with the same delimiter, built from the
                            // same table entry. Each item is trimmed before it is queued, and
                            // queued items are never removed here.
                            final String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(delimiterBytes));
                            for (int j = ItemKey.constants[0]; !isAtLeast(j, items.length); ++j) {
                                ItemKey.messageQueue.addElement(items[j].trim());
                            }
                            // The overlay is cleared before catalog parsing, so it stays cleared
                            // even when parsing fails.
                            Game.activeDialog = null;
                            try {
                                final byte[] recordDelimiterBytes = new byte[ItemKey.constants[4]];
                                recordDelimiterBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                                recordDelimiterBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[41];
                                final String[] records = Utils.splitString(recordList, StringDecoder.pairsToString(recordDelimiterBytes));
                                // All five catalog arrays are filled with the record count and
                                // replace the old ones only once every record has parsed. If a
                                // record fails partway, the old arrays stay and no index is saved.
                                String[] newNames = new String[records.length];
                                String[] newValues = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newKinds = new byte[records.length];
                                int[] newIds = new int[records.length];
                                for (int k = ItemKey.constants[0]; !isAtLeast(k, records.length); ++k) {
                                    final String record = records[k].trim();
                                    final byte[] fieldDelimiterBytes = new byte[ItemKey.constants[4]];
                                    fieldDelimiterBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                                    fieldDelimiterBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[42];
                                    // Each record needs at least four fields: title, text, a value
                                    // that must parse as a short, and a type that must parse as a
                                    // byte. A shorter record or an out-of-range number throws. The
                                    // handler below then shows the error message and the loop
                                    // tries again.
                                    final String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                    newNames[k] = fields[ItemKey.constants[0]];
                                    newValues[k] = fields[ItemKey.constants[2]];
                                    newSizes[k] = Short.parseShort(fields[ItemKey.constants[4]]);
                                    newKinds[k] = Byte.parseByte(fields[ItemKey.constants[5]]);
                                    // Indices start as the identity order 0, 1, 2, and so on,
                                    // before saveIndex() stores them.
                                    newIds[k] = k;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // These run only after every record has parsed. Stores are cleared
                                // before the screens are rebuilt and the resources reloaded.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // This is the only place the loop can end: it stops only if this
                                // assignment makes stopped true. Any exception above skips it, so
                                // the whole exchange repeats on the next pass.
                                ItemKey.stopped = (ItemKey.constants[0] != 0);
                            } catch (Exception e) {
                                final byte[] errorBytes = new byte[ItemKey.constants[6]];
                                errorBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[43];
                                errorBytes[ItemKey.constants[4]] = (byte)ItemKey.constants[1];
                                errorBytes[ItemKey.constants[5]] = (byte)ItemKey.constants[44];
                                errorBytes[ItemKey.constants[7]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[8]] = (byte)ItemKey.constants[45];
                                errorBytes[ItemKey.constants[10]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[11]] = (byte)ItemKey.constants[46];
                                errorBytes[ItemKey.constants[13]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[14]] = (byte)ItemKey.constants[47];
                                errorBytes[ItemKey.constants[16]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[17]] = (byte)ItemKey.constants[48];
                                errorBytes[ItemKey.constants[19]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[20]] = (byte)ItemKey.constants[49];
                                errorBytes[ItemKey.constants[22]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[23]] = (byte)ItemKey.constants[50];
                                errorBytes[ItemKey.constants[24]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[25]] = (byte)ItemKey.constants[46];
                                errorBytes[ItemKey.constants[26]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[27]] = (byte)ItemKey.constants[50];
                                errorBytes[ItemKey.constants[29]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[30]] = (byte)ItemKey.constants[49];
                                errorBytes[ItemKey.constants[32]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[33]] = (byte)ItemKey.constants[51];
                                errorBytes[ItemKey.constants[34]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[35]] = (byte)ItemKey.constants[52];
                                errorBytes[ItemKey.constants[36]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[37]] = (byte)ItemKey.constants[46];
                                errorBytes[ItemKey.constants[38]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[39]] = (byte)ItemKey.constants[53];
                                errorBytes[ItemKey.constants[1]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[54]] = (byte)ItemKey.constants[55];
                                errorBytes[ItemKey.constants[46]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[56]] = (byte)ItemKey.constants[57];
                                errorBytes[ItemKey.constants[58]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[59]] = (byte)ItemKey.constants[52];
                                errorBytes[ItemKey.constants[60]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[61]] = (byte)ItemKey.constants[46];
                                errorBytes[ItemKey.constants[62]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[63]] = (byte)ItemKey.constants[53];
                                errorBytes[ItemKey.constants[64]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[65]] = (byte)ItemKey.constants[66];
                                errorBytes[ItemKey.constants[67]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[68]] = (byte)ItemKey.constants[69];
                                errorBytes[ItemKey.constants[41]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[70]] = (byte)ItemKey.constants[71];
                                errorBytes[ItemKey.constants[12]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[72]] = (byte)ItemKey.constants[66];
                                errorBytes[ItemKey.constants[73]] = (byte)ItemKey.constants[0];
                                errorBytes[ItemKey.constants[3]] = (byte)ItemKey.constants[69];
                                Game.showDialog(StringDecoder.pairsToString(errorBytes));
                            }
                        }
                        else {
                            // Without a matching status, the following line is shown as the status
                            // text. It may be null if the server has closed the stream.
                            Game.showDialog(reader.readLine());
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    final byte[] failureBytes = new byte[ItemKey.constants[28]];
                    failureBytes[ItemKey.constants[0]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[2]] = (byte)ItemKey.constants[74];
                    failureBytes[ItemKey.constants[4]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[5]] = (byte)ItemKey.constants[52];
                    failureBytes[ItemKey.constants[7]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[8]] = (byte)ItemKey.constants[75];
                    failureBytes[ItemKey.constants[10]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[11]] = (byte)ItemKey.constants[51];
                    failureBytes[ItemKey.constants[13]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[14]] = (byte)ItemKey.constants[76];
                    failureBytes[ItemKey.constants[16]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[17]] = (byte)ItemKey.constants[46];
                    failureBytes[ItemKey.constants[19]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[20]] = (byte)ItemKey.constants[77];
                    failureBytes[ItemKey.constants[22]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[23]] = (byte)ItemKey.constants[52];
                    failureBytes[ItemKey.constants[24]] = (byte)ItemKey.constants[1];
                    failureBytes[ItemKey.constants[25]] = (byte)ItemKey.constants[78];
                    failureBytes[ItemKey.constants[26]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[27]] = (byte)ItemKey.constants[46];
                    failureBytes[ItemKey.constants[29]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[30]] = (byte)ItemKey.constants[79];
                    failureBytes[ItemKey.constants[32]] = (byte)ItemKey.constants[1];
                    failureBytes[ItemKey.constants[33]] = (byte)ItemKey.constants[80];
                    failureBytes[ItemKey.constants[34]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[35]] = (byte)ItemKey.constants[77];
                    failureBytes[ItemKey.constants[36]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[37]] = (byte)ItemKey.constants[46];
                    failureBytes[ItemKey.constants[38]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[39]] = (byte)ItemKey.constants[51];
                    failureBytes[ItemKey.constants[1]] = (byte)ItemKey.constants[1];
                    failureBytes[ItemKey.constants[54]] = (byte)ItemKey.constants[81];
                    failureBytes[ItemKey.constants[46]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[56]] = (byte)ItemKey.constants[45];
                    failureBytes[ItemKey.constants[58]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[59]] = (byte)ItemKey.constants[46];
                    failureBytes[ItemKey.constants[60]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[61]] = (byte)ItemKey.constants[77];
                    failureBytes[ItemKey.constants[62]] = (byte)ItemKey.constants[1];
                    failureBytes[ItemKey.constants[63]] = (byte)ItemKey.constants[82];
                    failureBytes[ItemKey.constants[64]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[65]] = (byte)ItemKey.constants[45];
                    failureBytes[ItemKey.constants[67]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[68]] = (byte)ItemKey.constants[46];
                    failureBytes[ItemKey.constants[41]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[70]] = (byte)ItemKey.constants[53];
                    failureBytes[ItemKey.constants[12]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[72]] = (byte)ItemKey.constants[66];
                    failureBytes[ItemKey.constants[73]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[3]] = (byte)ItemKey.constants[69];
                    failureBytes[ItemKey.constants[6]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[9]] = (byte)ItemKey.constants[71];
                    failureBytes[ItemKey.constants[83]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[15]] = (byte)ItemKey.constants[66];
                    failureBytes[ItemKey.constants[18]] = (byte)ItemKey.constants[0];
                    failureBytes[ItemKey.constants[21]] = (byte)ItemKey.constants[69];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            }
            catch (Exception ignored) {
                // Retried on the next pass
            }
        }
    }

    /**
     * Builds the 84-entry table used as array sizes, positions, byte values, the port and the
     * autoflush flag. Entries 0 to 83 are all used, and the table must be filled before any byte
     * array above is built. Editing an entry changes every decoded string and network value that
     * reads it.
     */
    private static void fillConstants() {
        ItemKey.constants = new int[84];
        ItemKey.constants[0] = (0x6b ^ 0x6e) << " ".length() & ~((0xb8 ^ 0xbd) << " ".length());
        ItemKey.constants[1] = (0x16 ^ 0x41 ^ (0x1a ^ 0x11) << "   ".length()) << " ".length();
        ItemKey.constants[2] = " ".length();
        ItemKey.constants[3] = 61 + 9 - -79 + 16 ^ (0x61 ^ 0x44) << (" ".length() << " ".length());
        ItemKey.constants[4] = " ".length() << " ".length();
        ItemKey.constants[5] = "   ".length();
        ItemKey.constants[6] = ((0x21 ^ 0x2e) << (" ".length() << " ".length()) ^ (0x39 ^ 0x1c)) << " ".length();
        ItemKey.constants[7] = " ".length() << (" ".length() << " ".length());
        ItemKey.constants[8] = 0x4e ^ 0x4b;
        ItemKey.constants[9] = 0x6d ^ 0x5e;
        ItemKey.constants[10] = "   ".length() << " ".length();
        ItemKey.constants[11] = (9 ^ 0) << " ".length() ^ (0x67 ^ 0x72);
        ItemKey.constants[12] = (28 + 32 - -56 + 39 ^ (0x8b ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
        ItemKey.constants[13] = " ".length() << "   ".length();
        ItemKey.constants[14] = 0xe2 ^ 0xc5 ^ (0x95 ^ 0x82) << " ".length();
        ItemKey.constants[15] = 0xbd ^ 0xc6 ^ (0xe4 ^ 0xc3) << " ".length();
        ItemKey.constants[16] = (111 + 12 - 13 + 53 ^ (0x5b ^ 8) << " ".length()) << " ".length();
        ItemKey.constants[17] = 0x23 ^ 0x28;
        ItemKey.constants[18] = (0xa2 ^ 0xb9) << " ".length();
        ItemKey.constants[19] = "   ".length() << (" ".length() << " ".length());
        ItemKey.constants[20] = 0xea ^ 0xab ^ (0xb9 ^ 0xaa) << (" ".length() << " ".length());
        ItemKey.constants[21] = (0x86 ^ 0xa7) << (" ".length() << " ".length()) ^ 103 + 55 - 152 + 173;
        ItemKey.constants[22] = (0x17 ^ 0x10) << " ".length();
        ItemKey.constants[23] = 0x7a ^ 0x75;
        ItemKey.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemKey.constants[25] = (0x37 ^ 0x32) << " ".length() ^ (0x43 ^ 0x58);
        ItemKey.constants[26] = ((0x65 ^ 0x42) << (" ".length() << " ".length()) ^ 135 + 17 - 123 + 120) << " ".length();
        ItemKey.constants[27] = 0x63 ^ 0x70;
        ItemKey.constants[28] = (0xa3 ^ 0xa4) << "   ".length();
        ItemKey.constants[29] = (0xf7 ^ 0x98 ^ (0x7a ^ 0x4f) << " ".length()) << (" ".length() << " ".length());
        ItemKey.constants[30] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x59 ^ 0x7c);
        ItemKey.constants[31] = 0x90 ^ 0xa9;
        ItemKey.constants[32] = (0x5d ^ 0xe ^ (0x36 ^ 0x3d) << "   ".length()) << " ".length();
        ItemKey.constants[33] = (0x7c ^ 0x7b) << "   ".length() ^ (0x94 ^ 0xbb);
        ItemKey.constants[34] = "   ".length() << "   ".length();
        ItemKey.constants[35] = 0xbd ^ 0xc4 ^ "   ".length() << (0x57 ^ 0x52);
        ItemKey.constants[36] = (0x6f ^ 0x62) << " ".length();
        ItemKey.constants[37] = (0x35 ^ 0x30) << " ".length() ^ (0x11 ^ 0);
        ItemKey.constants[38] = (0x97 ^ 0x90) << (" ".length() << " ".length());
        ItemKey.constants[39] = (0xe ^ 0x35) << " ".length() ^ (0xa ^ 0x61);
        // The port is built from several terms; its value depends on every term here.
        ItemKey.constants[40] = ("   ".length() << (0xc1 ^ 0xc4))
                + (25 + 144 - 114 + 102 << (" ".length() << (" ".length() << " ".length())))
                - ((0x6c ^ 0x45) << (" ".length() << " ".length())) + (851 + 376 - 925 + 587) << " ".length();
        ItemKey.constants[41] = (0x5d ^ 0x64 ^ (2 ^ 0x1b) << " ".length()) << (" ".length() << " ".length());
        ItemKey.constants[42] = ((0x6f ^ 0x4c) << (" ".length() << " ".length()) ^ 62 + 73 - 125 + 135) << " ".length();
        ItemKey.constants[43] = ((0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())) ^ 74 + 85 - 7 + 11)
                << (" ".length() << " ".length());
        ItemKey.constants[44] = -(0xe9 ^ 0xc0);
        ItemKey.constants[45] = 0xf ^ 0x22 ^ (0x86 ^ 0x97) << (" ".length() << " ".length());
        ItemKey.constants[46] = " ".length() << (0xc0 ^ 0xc5);
        ItemKey.constants[47] = (0x77 ^ 0x6c) << (" ".length() << " ".length());
        ItemKey.constants[48] = 0x51 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length());
        ItemKey.constants[49] = 0xf0 ^ 0x91;
        ItemKey.constants[50] = (8 ^ 0x63 ^ (0x17 ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
        ItemKey.constants[51] = (0xa8 ^ 0x9f) << " ".length();
        ItemKey.constants[52] = (0x2b ^ 0x26) << "   ".length();
        ItemKey.constants[53] = 0xe5 ^ 0x96;
        ItemKey.constants[54] = 0xb7 ^ 0x98 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemKey.constants[55] = -((0x2f ^ 0x2a) << (" ".length() << (" ".length() << " ".length())) ^ (0x3d ^ 0x72));
        ItemKey.constants[56] = (0x40 ^ 0x47) << (" ".length() << " ".length()) ^ (0x1d ^ 0x20);
        ItemKey.constants[57] = (0x99 ^ 0x84) << (" ".length() << " ".length()) ^ (0x1a ^ 0xd);
        ItemKey.constants[58] = (133 + 54 - 154 + 146 ^ (0x39 ^ 0x68) << " ".length()) << " ".length();
        ItemKey.constants[59] = 0xeb ^ 0xc4 ^ "   ".length() << (" ".length() << " ".length());
        ItemKey.constants[60] = (0xd ^ 4) << (" ".length() << " ".length());
        ItemKey.constants[61] = 0x22 ^ 7;
        ItemKey.constants[62] = ((0xd9 ^ 0xc6) << " ".length() ^ (0x6f ^ 0x42)) << " ".length();
        ItemKey.constants[63] = (0x18 ^ 0x2d) << " ".length() ^ (0x89 ^ 0xc4);
        ItemKey.constants[64] = (0xe4 ^ 0xbd ^ (0x38 ^ 0x2f) << (" ".length() << " ".length())) << "   ".length();
        ItemKey.constants[65] = 0x38 ^ 0x5f ^ (0x43 ^ 0x64) << " ".length();
        ItemKey.constants[66] = 0x90 ^ 0xa9 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
        ItemKey.constants[67] = (0x21 ^ 0x34) << " ".length();
        ItemKey.constants[68] = 0x5c ^ 0x77;
        ItemKey.constants[69] = (0xb9 ^ 0x80) << " ".length();
        ItemKey.constants[70] = (0xbd ^ 0x9c) << (" ".length() << " ".length()) ^ 34 + 31 - -12 + 92;
        ItemKey.constants[71] = (0x92 ^ 0xa9) << " ".length();
        ItemKey.constants[72] = 192 + 106 - 260 + 197 ^ (0x3c ^ 0xd) << (" ".length() << " ".length());
        ItemKey.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemKey.constants[74] = (0x55 ^ 0x58) << "   ".length() ^ (0xa2 ^ 0x81);
        ItemKey.constants[75] = -(148 + 115 - 205 + 101 ^ 6 + 44 - -19 + 78);
        ItemKey.constants[76] = 0x7b ^ 0x1c;
        ItemKey.constants[77] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        ItemKey.constants[78] = -("   ".length() ^ (0x74 ^ 0x6b) << " ".length());
        ItemKey.constants[79] = (0xb0 ^ 0xab) << "   ".length() ^ 36 + 157 - 130 + 116;
        ItemKey.constants[80] = -(0xc5 ^ 0x84);
        ItemKey.constants[81] = -(0x7a ^ 0x55);
        ItemKey.constants[82] = -(0x8f ^ 0xaa);
        ItemKey.constants[83] = (0x56 ^ 0x59 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * This gives the loop condition !isAtLeast(i, n), which is i < n. A limit of zero or less
     * means the loop body never runs.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    /**
     * Resets all shared state. Nulling the queue and the table means cinitclone() must run before
     * the loop, the constructor or the queue are used again. Setting stopped to false means a
     * later connectAndServe() call polls again.
     */
    public static void clears() {
        ItemKey.stopped = false;
        ItemKey.authenticated = false;
        ItemKey.messageQueue = null;
        ItemKey.notified = false;
        ItemKey.constants = null;
    }
}
