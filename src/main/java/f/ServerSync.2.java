package f;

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
public final class ServerSync {
    public short ordinal;
    public byte level;
    public short mode;
    public short rank;
    public byte kind;
    public static boolean stopped;
    public static boolean authenticated;
    public static ElementList messageQueue;
    public static boolean notified;
    private static int[] constants;

    static {
        Static.regClass(77);
        ServerSync.cinitclone();
    }

    /**
     * Fills the value table before creating the queue. Both must be done again after clears(),
     * because connectAndServe() and the constructor read the table and would fail on a null array.
     */
    public static void cinitclone() {
        ServerSync.fillConstants();
        ServerSync.messageQueue = new ElementList();
    }

    /**
     * Needs the value table filled first, since level is read from it. Each int is narrowed to a
     * short, so values outside the short range wrap instead of failing.
     */
    public ServerSync(final int mode, final int rank, final int ordinal) {
        this.level = (byte)ServerSync.constants[0];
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
        while (!isZero(ServerSync.stopped ? 1 : 0)) {
            try {
                // The default screen is shown on every pass until notified is set, which happens
                // only after a handshake has been written.
                if (isZero(ServerSync.notified ? 1 : 0)) {
                    MainScreen.showDefault();
                }
                Thread.sleep(3120L);
                // Host and port both come from the value table. Changing any table entry changes
                // the address this connects to.
                final byte[] hostBytes = new byte[ServerSync.constants[1]];
                hostBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                hostBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[6];
                hostBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[15];
                hostBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[18];
                hostBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[28];
                hostBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[31];
                hostBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[6];
                hostBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[0];
                hostBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[3];
                final String host = TextCodec.decodeBytePairs(hostBytes);
                final int port = ServerSync.constants[40];
                try {
                    // A fresh socket is opened and closed on every pass; no connection is kept
                    // between passes.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The flag passed here turns autoflush on or off. With autoflush on,
                        // println pushes the handshake out without an explicit flush.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated. Because
                        // authenticated carries over between passes, a pass after a successful
                        // status sends nothing and still expects a status line first.
                        if (isZero(ServerSync.authenticated ? 1 : 0)) {
                            writer.println(ClientInfo.handshake);
                            ServerSync.notified = (ServerSync.constants[2] != 0);
                        }
                        // The reads below must follow the server's line order exactly: status,
                        // title, count, that many body lines, footer, record list, item list.
                        // readLine returns null at end of stream, so a server that closes early
                        // makes trim() throw. The catch below then shows the failure message.
                        final String status = reader.readLine().trim();
                        final byte[] expectedBytes = new byte[ServerSync.constants[4]];
                        expectedBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                        expectedBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                        // Reassigned on every pass, so a later non-matching status clears
                        // authentication and the next pass sends the handshake again.
                        ServerSync.authenticated = status.equals(TextCodec.decodeBytePairs(expectedBytes));
                        if (isNonZero(ServerSync.authenticated ? 1 : 0)) {
                            final String title = reader.readLine();
                            final String countLine = reader.readLine();
                            // A count that is not a number throws before anything is stored. A
                            // count of zero or less yields an empty body.
                            final int lineCount = Integer.parseInt(countLine);
                            final StringBuffer sb = new StringBuffer();
                            // Each body line gets the same decoded suffix appended. For example, a
                            // count of 3 with lines "a", "b", "c" gives "a", suffix, "b", suffix,
                            // "c", suffix. A null line is appended as the text "null".
                            for (int i = ServerSync.constants[0]; !isAtLeast(i, lineCount); ++i) {
                                sb.append(reader.readLine());
                                final byte[] suffixBytes = new byte[ServerSync.constants[4]];
                                suffixBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                                suffixBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[16];
                                sb.append(TextCodec.decodeBytePairs(suffixBytes));
                            }
                            final String body = sb.toString();
                            final String footer = reader.readLine();
                            // Three entries are appended per authenticated pass, in the order
                            // title, body, footer. They are added before the catalog is parsed, so
                            // they stay even if parsing fails, and a retried pass appends another
                            // three.
                            ServerData.entries.addElement(title);
                            ServerData.entries.addElement(body);
                            ServerData.entries.addElement(footer);
                            final String recordList = reader.readLine();
                            final String itemList = reader.readLine();
                            final byte[] delimiterBytes = new byte[ServerSync.constants[4]];
                            delimiterBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                            delimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                            // Items and records are split with the same delimiter, built from the
                            // same table entry. Each item is trimmed before it is queued, and
                            // queued items are never removed here.
                            final String[] items = StringUtil.split(itemList, TextCodec.decodeBytePairs(delimiterBytes));
                            for (int j = ServerSync.constants[0]; !isAtLeast(j, items.length); ++j) {
                                ServerSync.messageQueue.addElement(items[j].trim());
                            }
                            // The overlay is cleared before catalog parsing, so it stays cleared
                            // even when parsing fails.
                            MainScreen.overlay = null;
                            try {
                                final byte[] recordDelimiterBytes = new byte[ServerSync.constants[4]];
                                recordDelimiterBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                                recordDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                                final String[] records = StringUtil.split(recordList, TextCodec.decodeBytePairs(recordDelimiterBytes));
                                // All five catalog arrays are replaced up front with the record
                                // count. If a record fails partway, the arrays stay partly filled:
                                // later slots keep null or zero, and no index is saved.
                                Catalog.titles = new String[records.length];
                                Catalog.texts = new String[records.length];
                                Catalog.values = new short[records.length];
                                Catalog.types = new byte[records.length];
                                Catalog.indices = new int[records.length];
                                for (int k = ServerSync.constants[0]; !isAtLeast(k, records.length); ++k) {
                                    final String record = records[k].trim();
                                    final byte[] fieldDelimiterBytes = new byte[ServerSync.constants[4]];
                                    fieldDelimiterBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                                    fieldDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[42];
                                    // Each record needs at least four fields: title, text, a value
                                    // that must parse as a short, and a type that must parse as a
                                    // byte. A shorter record or an out-of-range number throws. The
                                    // handler below then shows the error message and the loop
                                    // tries again.
                                    final String[] fields = StringUtil.split(record, TextCodec.decodeBytePairs(fieldDelimiterBytes));
                                    Catalog.titles[k] = fields[ServerSync.constants[0]];
                                    Catalog.texts[k] = fields[ServerSync.constants[2]];
                                    Catalog.values[k] = Short.parseShort(fields[ServerSync.constants[4]]);
                                    Catalog.types[k] = Byte.parseByte(fields[ServerSync.constants[5]]);
                                    // Indices start as the identity order 0, 1, 2, and so on,
                                    // before saveIndex() stores them.
                                    Catalog.indices[k] = k;
                                }
                                // These run only after every record has parsed. Stores are cleared
                                // before the screens are rebuilt and the resources reloaded.
                                Catalog.saveIndex();
                                Storage.clearStores();
                                MainScreen.initScreens();
                                MainScreen.resourceLoader.reload();
                                // This is the only place the loop can end: it stops only if this
                                // assignment makes stopped true. Any exception above skips it, so
                                // the whole exchange repeats on the next pass.
                                ServerSync.stopped = (ServerSync.constants[0] != 0);
                            } catch (Exception e) {
                                final byte[] errorBytes = new byte[ServerSync.constants[6]];
                                errorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[43];
                                errorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[1];
                                errorBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[44];
                                errorBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[45];
                                errorBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[46];
                                errorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[47];
                                errorBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[48];
                                errorBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[49];
                                errorBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[50];
                                errorBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[46];
                                errorBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[50];
                                errorBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[49];
                                errorBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[51];
                                errorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[52];
                                errorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                                errorBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[53];
                                errorBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[54]] = (byte)ServerSync.constants[55];
                                errorBytes[ServerSync.constants[46]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[56]] = (byte)ServerSync.constants[57];
                                errorBytes[ServerSync.constants[58]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[52];
                                errorBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[46];
                                errorBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[53];
                                errorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[66];
                                errorBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[69];
                                errorBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[70]] = (byte)ServerSync.constants[71];
                                errorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                                errorBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[0];
                                errorBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                                MainScreen.showStatus(TextCodec.decodeBytePairs(errorBytes));
                            }
                        }
                        else {
                            // Without a matching status, the following line is shown as the status
                            // text. It may be null if the server has closed the stream.
                            MainScreen.showStatus(reader.readLine());
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    final byte[] failureBytes = new byte[ServerSync.constants[28]];
                    failureBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[74];
                    failureBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[52];
                    failureBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[75];
                    failureBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[51];
                    failureBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[76];
                    failureBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[46];
                    failureBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[77];
                    failureBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[52];
                    failureBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[1];
                    failureBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[78];
                    failureBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[46];
                    failureBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[79];
                    failureBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[1];
                    failureBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[80];
                    failureBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[77];
                    failureBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                    failureBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[51];
                    failureBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                    failureBytes[ServerSync.constants[54]] = (byte)ServerSync.constants[81];
                    failureBytes[ServerSync.constants[46]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[56]] = (byte)ServerSync.constants[45];
                    failureBytes[ServerSync.constants[58]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[46];
                    failureBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[77];
                    failureBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[1];
                    failureBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[82];
                    failureBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[45];
                    failureBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[46];
                    failureBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[70]] = (byte)ServerSync.constants[53];
                    failureBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                    failureBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                    failureBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[71];
                    failureBytes[ServerSync.constants[83]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[66];
                    failureBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[0];
                    failureBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[69];
                    MainScreen.showStatus(TextCodec.decodeBytePairs(failureBytes));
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
        ServerSync.constants = new int[84];
        ServerSync.constants[0] = (0x6b ^ 0x6e) << " ".length() & ~((0xb8 ^ 0xbd) << " ".length());
        ServerSync.constants[1] = (0x16 ^ 0x41 ^ (0x1a ^ 0x11) << "   ".length()) << " ".length();
        ServerSync.constants[2] = " ".length();
        ServerSync.constants[3] = 61 + 9 - -79 + 16 ^ (0x61 ^ 0x44) << (" ".length() << " ".length());
        ServerSync.constants[4] = " ".length() << " ".length();
        ServerSync.constants[5] = "   ".length();
        ServerSync.constants[6] = ((0x21 ^ 0x2e) << (" ".length() << " ".length()) ^ (0x39 ^ 0x1c)) << " ".length();
        ServerSync.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[8] = 0x4e ^ 0x4b;
        ServerSync.constants[9] = 0x6d ^ 0x5e;
        ServerSync.constants[10] = "   ".length() << " ".length();
        ServerSync.constants[11] = (9 ^ 0) << " ".length() ^ (0x67 ^ 0x72);
        ServerSync.constants[12] = (28 + 32 - -56 + 39 ^ (0x8b ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[13] = " ".length() << "   ".length();
        ServerSync.constants[14] = 0xe2 ^ 0xc5 ^ (0x95 ^ 0x82) << " ".length();
        ServerSync.constants[15] = 0xbd ^ 0xc6 ^ (0xe4 ^ 0xc3) << " ".length();
        ServerSync.constants[16] = (111 + 12 - 13 + 53 ^ (0x5b ^ 8) << " ".length()) << " ".length();
        ServerSync.constants[17] = 0x23 ^ 0x28;
        ServerSync.constants[18] = (0xa2 ^ 0xb9) << " ".length();
        ServerSync.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[20] = 0xea ^ 0xab ^ (0xb9 ^ 0xaa) << (" ".length() << " ".length());
        ServerSync.constants[21] = (0x86 ^ 0xa7) << (" ".length() << " ".length()) ^ 103 + 55 - 152 + 173;
        ServerSync.constants[22] = (0x17 ^ 0x10) << " ".length();
        ServerSync.constants[23] = 0x7a ^ 0x75;
        ServerSync.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[25] = (0x37 ^ 0x32) << " ".length() ^ (0x43 ^ 0x58);
        ServerSync.constants[26] = ((0x65 ^ 0x42) << (" ".length() << " ".length()) ^ 135 + 17 - 123 + 120) << " ".length();
        ServerSync.constants[27] = 0x63 ^ 0x70;
        ServerSync.constants[28] = (0xa3 ^ 0xa4) << "   ".length();
        ServerSync.constants[29] = (0xf7 ^ 0x98 ^ (0x7a ^ 0x4f) << " ".length()) << (" ".length() << " ".length());
        ServerSync.constants[30] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x59 ^ 0x7c);
        ServerSync.constants[31] = 0x90 ^ 0xa9;
        ServerSync.constants[32] = (0x5d ^ 0xe ^ (0x36 ^ 0x3d) << "   ".length()) << " ".length();
        ServerSync.constants[33] = (0x7c ^ 0x7b) << "   ".length() ^ (0x94 ^ 0xbb);
        ServerSync.constants[34] = "   ".length() << "   ".length();
        ServerSync.constants[35] = 0xbd ^ 0xc4 ^ "   ".length() << (0x57 ^ 0x52);
        ServerSync.constants[36] = (0x6f ^ 0x62) << " ".length();
        ServerSync.constants[37] = (0x35 ^ 0x30) << " ".length() ^ (0x11 ^ 0);
        ServerSync.constants[38] = (0x97 ^ 0x90) << (" ".length() << " ".length());
        ServerSync.constants[39] = (0xe ^ 0x35) << " ".length() ^ (0xa ^ 0x61);
        // The port is built from several terms; its value depends on every term here.
        ServerSync.constants[40] = ("   ".length() << (0xc1 ^ 0xc4))
                + (25 + 144 - 114 + 102 << (" ".length() << (" ".length() << " ".length())))
                - ((0x6c ^ 0x45) << (" ".length() << " ".length())) + (851 + 376 - 925 + 587) << " ".length();
        ServerSync.constants[41] = (0x5d ^ 0x64 ^ (2 ^ 0x1b) << " ".length()) << (" ".length() << " ".length());
        ServerSync.constants[42] = ((0x6f ^ 0x4c) << (" ".length() << " ".length()) ^ 62 + 73 - 125 + 135) << " ".length();
        ServerSync.constants[43] = ((0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())) ^ 74 + 85 - 7 + 11)
                << (" ".length() << " ".length());
        ServerSync.constants[44] = -(0xe9 ^ 0xc0);
        ServerSync.constants[45] = 0xf ^ 0x22 ^ (0x86 ^ 0x97) << (" ".length() << " ".length());
        ServerSync.constants[46] = " ".length() << (0xc0 ^ 0xc5);
        ServerSync.constants[47] = (0x77 ^ 0x6c) << (" ".length() << " ".length());
        ServerSync.constants[48] = 0x51 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[49] = 0xf0 ^ 0x91;
        ServerSync.constants[50] = (8 ^ 0x63 ^ (0x17 ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
        ServerSync.constants[51] = (0xa8 ^ 0x9f) << " ".length();
        ServerSync.constants[52] = (0x2b ^ 0x26) << "   ".length();
        ServerSync.constants[53] = 0xe5 ^ 0x96;
        ServerSync.constants[54] = 0xb7 ^ 0x98 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[55] = -((0x2f ^ 0x2a) << (" ".length() << (" ".length() << " ".length())) ^ (0x3d ^ 0x72));
        ServerSync.constants[56] = (0x40 ^ 0x47) << (" ".length() << " ".length()) ^ (0x1d ^ 0x20);
        ServerSync.constants[57] = (0x99 ^ 0x84) << (" ".length() << " ".length()) ^ (0x1a ^ 0xd);
        ServerSync.constants[58] = (133 + 54 - 154 + 146 ^ (0x39 ^ 0x68) << " ".length()) << " ".length();
        ServerSync.constants[59] = 0xeb ^ 0xc4 ^ "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[60] = (0xd ^ 4) << (" ".length() << " ".length());
        ServerSync.constants[61] = 0x22 ^ 7;
        ServerSync.constants[62] = ((0xd9 ^ 0xc6) << " ".length() ^ (0x6f ^ 0x42)) << " ".length();
        ServerSync.constants[63] = (0x18 ^ 0x2d) << " ".length() ^ (0x89 ^ 0xc4);
        ServerSync.constants[64] = (0xe4 ^ 0xbd ^ (0x38 ^ 0x2f) << (" ".length() << " ".length())) << "   ".length();
        ServerSync.constants[65] = 0x38 ^ 0x5f ^ (0x43 ^ 0x64) << " ".length();
        ServerSync.constants[66] = 0x90 ^ 0xa9 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
        ServerSync.constants[67] = (0x21 ^ 0x34) << " ".length();
        ServerSync.constants[68] = 0x5c ^ 0x77;
        ServerSync.constants[69] = (0xb9 ^ 0x80) << " ".length();
        ServerSync.constants[70] = (0xbd ^ 0x9c) << (" ".length() << " ".length()) ^ 34 + 31 - -12 + 92;
        ServerSync.constants[71] = (0x92 ^ 0xa9) << " ".length();
        ServerSync.constants[72] = 192 + 106 - 260 + 197 ^ (0x3c ^ 0xd) << (" ".length() << " ".length());
        ServerSync.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[74] = (0x55 ^ 0x58) << "   ".length() ^ (0xa2 ^ 0x81);
        ServerSync.constants[75] = -(148 + 115 - 205 + 101 ^ 6 + 44 - -19 + 78);
        ServerSync.constants[76] = 0x7b ^ 0x1c;
        ServerSync.constants[77] = (0x74 ^ 0x69) << (" ".length() << " ".length());
        ServerSync.constants[78] = -("   ".length() ^ (0x74 ^ 0x6b) << " ".length());
        ServerSync.constants[79] = (0xb0 ^ 0xab) << "   ".length() ^ 36 + 157 - 130 + 116;
        ServerSync.constants[80] = -(0xc5 ^ 0x84);
        ServerSync.constants[81] = -(0x7a ^ 0x55);
        ServerSync.constants[82] = -(0x8f ^ 0xaa);
        ServerSync.constants[83] = (0x56 ^ 0x59 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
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
        ServerSync.stopped = false;
        ServerSync.authenticated = false;
        ServerSync.messageQueue = null;
        ServerSync.notified = false;
        ServerSync.constants = null;
    }
}
