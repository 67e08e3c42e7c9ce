import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Polls the server until a full item list arrives, then stores it in ItemStore and in items. All
 * state is static, so there is one sync state per class loader.
 */
public class ServerSync {
    public static boolean finished;
    public static boolean authenticated;
    public static ItemVector items;
    public static boolean pending;
    private static int[] constants;
    
    /**
     * Rebuilds the constants table before items is created, because every index and byte value in
     * runLoop is read from that table. Call this again after clears() before runLoop is used,
     * since clears() sets both to null.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.items = new ItemVector();
    }
    
	static {
        // Runs once when the class loads. cinitclone must stay after regClass here, so constants
        // exist before any static method runs.
        Static.regClass(156);
        cinitclone();
    }

    // Contacts the server every few seconds until the item data has been received.
    public static void runLoop() {
        // The loop ends only when finished is set, which happens only after the whole item list
        // has been parsed and stored. Until then it keeps the calling thread busy with retries and
        // sleeps.
        while (!isZero(ServerSync.finished ? 1 : 0)) {
            try {
                // When no handshake has been sent yet, the retry UI is shown before each attempt.
                if (isZero(ServerSync.pending ? 1 : 0)) {
                    AppController.showRetry();
                }
                // The 3120 ms wait comes before every attempt, including the first. Because the
                // sleep sits in the outer try, an interrupt is swallowed by the catch at the end
                // of the loop and the loop carries on.
                Thread.sleep(3120L);
                // The host name is rebuilt from the byte table on every pass and packed into a
                // String by TextCodec. The port comes from constants[40].
                final byte[] hostBytes = new byte[ServerSync.constants[0]];
                hostBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                hostBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[6];
                hostBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[15];
                hostBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[18];
                hostBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[28];
                hostBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[31];
                hostBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[12];
                hostBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[6];
                hostBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                hostBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[3];
                final String packBytesAsChars = TextCodec.packBytesAsChars(hostBytes);
                final int constant = ServerSync.constants[40];
                // Try-with-resources closes the socket at the end of each pass, so every attempt
                // opens a new connection. Nothing is reused between passes.
                try (final Socket socket = NetUtil.openSocket(packBytesAsChars, constant)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument turns on auto-flush, so println sends the handshake
                    // right away. Without it the handshake would stay buffered while readLine
                    // below waits for a reply that never comes.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while not authenticated. After a failed parse,
                    // authenticated stays true, so the next pass reads the reply without sending
                    // the handshake again.
                    if (isZero(ServerSync.authenticated ? 1 : 0)) {
                        printWriter.println(Handshake.handshakeLine);
                        ServerSync.pending = (ServerSync.constants[2] != 0);
                    }
                    // If the server closes the stream, readLine returns null and trim throws. The
                    // catch below handles that as a connection error.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] expectedBytes = new byte[ServerSync.constants[4]];
                    expectedBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                    expectedBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                    // Any status other than the expected one clears authenticated, so the next
                    // pass sends the handshake again.
                    ServerSync.authenticated = status.equals(TextCodec.packBytesAsChars(expectedBytes));
                    if (isNonZero(ServerSync.authenticated ? 1 : 0)) {
                        // The reply must arrive in this order: header line, line count, that many
                        // body lines, trailer line, item-records line, list-entries line. Reading
                        // any of them out of order shifts every later field.
                        final String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so it shows the connection error. A count of zero or less reads no body
                        // lines and leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer stringBuffer = new StringBuffer();
                        int lineIndex = ServerSync.constants[1];
                        while (!isAtOrPast(lineIndex, lineCount)) {
                            final StringBuffer sb = stringBuffer;
                            final String bodyLine = bufferedReader.readLine();
                            final byte[] separatorBytes = new byte[ServerSync.constants[4]];
                            separatorBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                            separatorBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[16];
                            // The separator is appended after every body line, including the last
                            // one. For example, three lines give three separators.
                            sb.append(bodyLine).append(TextCodec.packBytesAsChars(separatorBytes));
                            ++lineIndex;
                        }
                        final String trailer = bufferedReader.readLine();
                        // Header, joined body and trailer are appended as three separate elements
                        // on every authenticated pass that reaches this point. They are never
                        // replaced.
                        Responses.responseLines.addElement(header);
                        Responses.responseLines.addElement(stringBuffer.toString());
                        Responses.responseLines.addElement(trailer);
                        final String itemRecords = bufferedReader.readLine();
                        final String listEntries = bufferedReader.readLine();
                        final byte[] delimiterBytes = new byte[ServerSync.constants[4]];
                        delimiterBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                        delimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                        final String[] entries = StringUtil.split(listEntries, TextCodec.packBytesAsChars(delimiterBytes));
                        int i = ServerSync.constants[1];
                        while (!isAtOrPast(i, entries.length)) {
                            // Entries are trimmed and appended. items is not cleared here, so
                            // entries from earlier passes remain.
                            ServerSync.items.addElement(entries[i].trim());
                            ++i;
                        }
                        // The dialog is cleared before parsing starts, so it stays cleared even
                        // when the record parse below fails.
                        AppController.dialog = null;
                        try {
                            final byte[] recordDelimiterBytes = new byte[ServerSync.constants[4]];
                            recordDelimiterBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                            recordDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                            // Each record is one item. All five ItemStore arrays are replaced with
                            // arrays sized to the record count, so they stay parallel by index.
                            final String[] records = StringUtil.split(itemRecords, TextCodec.packBytesAsChars(recordDelimiterBytes));
                            ItemStore.itemNames = new String[records.length];
                            ItemStore.itemLabels = new String[records.length];
                            ItemStore.itemFlags = new short[records.length];
                            ItemStore.itemTypes = new byte[records.length];
                            ItemStore.itemIds = new int[records.length];
                            int j = ServerSync.constants[1];
                            while (!isAtOrPast(j, records.length)) {
                                final String record = records[j].trim();
                                final byte[] fieldDelimiterBytes = new byte[ServerSync.constants[4]];
                                fieldDelimiterBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                fieldDelimiterBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[42];
                                // Fields are taken by position: name, label, flags, type. A record
                                // with too few fields throws ArrayIndexOutOfBoundsException, which
                                // the parse-error path below handles.
                                final String[] fields = StringUtil.split(record, TextCodec.packBytesAsChars(fieldDelimiterBytes));
                                ItemStore.itemNames[j] = fields[ServerSync.constants[1]];
                                ItemStore.itemLabels[j] = fields[ServerSync.constants[2]];
                                // Short.parseShort and Byte.parseByte throw on non-numeric text or
                                // on values outside the short or byte range. For example, "200"
                                // fails as a byte.
                                ItemStore.itemFlags[j] = Short.parseShort(fields[ServerSync.constants[4]]);
                                ItemStore.itemTypes[j] = Byte.parseByte(fields[ServerSync.constants[5]]);
                                // The id is the record's position in the reply, not a value sent
                                // by the server. Reordering records on the server changes the ids.
                                ItemStore.itemIds[j] = j;
                                ++j;
                            }
                            // These steps run only after every record has parsed, and finished is
                            // set last. So the loop ends only if saving, deleting records,
                            // building screens and refreshing all succeed. An exception in any of
                            // them takes the parse-error path, and the loop retries.
                            ItemStore.saveItems();
                            Records.deleteAllRecords();
                            AppController.initScreens();
                            AppController.renderer.refresh();
                            ServerSync.finished = (ServerSync.constants[1] != 0);
                        }
                        catch (Exception parseError) {
                            final byte[] parseErrorBytes = new byte[ServerSync.constants[6]];
                            parseErrorBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[43];
                            parseErrorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[0];
                            parseErrorBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[44];
                            parseErrorBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[45];
                            parseErrorBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[46];
                            parseErrorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[47];
                            parseErrorBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[48];
                            parseErrorBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[49];
                            parseErrorBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[50];
                            parseErrorBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[46];
                            parseErrorBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[50];
                            parseErrorBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[49];
                            parseErrorBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[51];
                            parseErrorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[52];
                            parseErrorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                            parseErrorBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[53];
                            parseErrorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[54]] = (byte)ServerSync.constants[55];
                            parseErrorBytes[ServerSync.constants[46]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[56]] = (byte)ServerSync.constants[57];
                            parseErrorBytes[ServerSync.constants[58]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[52];
                            parseErrorBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[46];
                            parseErrorBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[53];
                            parseErrorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[66];
                            parseErrorBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[69];
                            parseErrorBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[70]] = (byte)ServerSync.constants[71];
                            parseErrorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                            parseErrorBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[1];
                            parseErrorBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                            AppController.showLoading(TextCodec.packBytesAsChars(parseErrorBytes));
                        }
                    }
                    else {
                        // On a status mismatch, the server's next line is shown as the message. If
                        // the stream has ended, this is null.
                        AppController.showLoading(bufferedReader.readLine());
                    }
                }
                catch (Exception connectError) {
                    connectError.printStackTrace();
                    final byte[] connectErrorBytes = new byte[ServerSync.constants[28]];
                    connectErrorBytes[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[2]] = (byte)ServerSync.constants[74];
                    connectErrorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[5]] = (byte)ServerSync.constants[52];
                    connectErrorBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[75];
                    connectErrorBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[51];
                    connectErrorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[76];
                    connectErrorBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[46];
                    connectErrorBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[77];
                    connectErrorBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[52];
                    connectErrorBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[0];
                    connectErrorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[78];
                    connectErrorBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[46];
                    connectErrorBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[79];
                    connectErrorBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[0];
                    connectErrorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[80];
                    connectErrorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[35]] = (byte)ServerSync.constants[77];
                    connectErrorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                    connectErrorBytes[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[51];
                    connectErrorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                    connectErrorBytes[ServerSync.constants[54]] = (byte)ServerSync.constants[81];
                    connectErrorBytes[ServerSync.constants[46]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[56]] = (byte)ServerSync.constants[45];
                    connectErrorBytes[ServerSync.constants[58]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[46];
                    connectErrorBytes[ServerSync.constants[60]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[77];
                    connectErrorBytes[ServerSync.constants[62]] = (byte)ServerSync.constants[0];
                    connectErrorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[82];
                    connectErrorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[45];
                    connectErrorBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[46];
                    connectErrorBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[70]] = (byte)ServerSync.constants[53];
                    connectErrorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                    connectErrorBytes[ServerSync.constants[73]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                    connectErrorBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[71];
                    connectErrorBytes[ServerSync.constants[83]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[66];
                    connectErrorBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[1];
                    connectErrorBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[69];
                    AppController.showLoading(TextCodec.packBytesAsChars(connectErrorBytes));
                }
            }
            // Any other failure is ignored; the next pass tries again.
            catch (Exception ignored) {}
        }
    }
    
    // Fills the table of numbers used as array indices and encoded characters.
    private static void initConstants() {
        // Every index used in runLoop must stay below 84. A table that is too short throws
        // ArrayIndexOutOfBoundsException inside the outer try, and that exception is swallowed on
        // every pass.
        ServerSync.constants = new int[84];
        ServerSync.constants[0] = (45 + 69 - 9 + 66 ^ (0x27 ^ 0xe) << (1 << 1)) << 1;
        ServerSync.constants[1] = 3 << 3 & ~(3 << 3);
        ServerSync.constants[2] = 1;
        ServerSync.constants[3] = 0xd7 ^ 0x8e ^ (0xa6 ^ 0xab) << 3;
        ServerSync.constants[4] = 1 << 1;
        ServerSync.constants[5] = 3;
        ServerSync.constants[6] = (1 << 1 ^ (0x54 ^ 0x4f)) << 1;
        ServerSync.constants[7] = 1 << (1 << 1);
        ServerSync.constants[8] = 0xb4 ^ 0xb1;
        ServerSync.constants[9] = 0x75 ^ 0x46;
        ServerSync.constants[10] = 3 << 1;
        ServerSync.constants[11] = 4 ^ 3;
        ServerSync.constants[12] = (0x58 ^ 0x4f) << 1;
        ServerSync.constants[13] = 1 << 3;
        ServerSync.constants[14] = (0xe ^ 0x41) << 1 ^ 45 + 135 - 165 + 136;
        ServerSync.constants[15] = 0xa2 ^ 0x97;
        ServerSync.constants[16] = ((0x21 ^ 0x6a) << 1 ^ 137 + 111 - 209 + 108) << 1;
        ServerSync.constants[17] = (0xe3 ^ 0xa2) << 1 ^ 46 + 71 - 23 + 43;
        ServerSync.constants[18] = (0xf5 ^ 0x88 ^ (0xa6 ^ 0x95) << 1) << 1;
        ServerSync.constants[19] = 3 << (1 << 1);
        ServerSync.constants[20] = (0x8d ^ 0x9a) << 3 ^ 80 + 115 - 30 + 16;
        ServerSync.constants[21] = 0x36 ^ 1;
        ServerSync.constants[22] = (0x59 ^ 0x5e) << 1;
        ServerSync.constants[23] = 0xbc ^ 0xb3;
        ServerSync.constants[24] = 1 << (1 << (1 << 1));
        ServerSync.constants[25] = 0x2a ^ 0x3b;
        ServerSync.constants[26] = (0x5c ^ 0x2d ^ (0x5a ^ 0x55) << 3) << 1;
        ServerSync.constants[27] = 7 ^ 0x14;
        ServerSync.constants[28] = (189 + 149 - 272 + 127 ^ (0x6f ^ 0xc) << 1) << 3;
        ServerSync.constants[29] = ((0x57 ^ 0x76) << (1 << 1) ^ 62 + 67 - 42 + 42) << (1 << 1);
        ServerSync.constants[30] = 0x8d ^ 0x98;
        ServerSync.constants[31] = 0x23 ^ 0x1a;
        ServerSync.constants[32] = (0x58 ^ 0x53) << 1;
        ServerSync.constants[33] = 0x3c ^ 0x67 ^ (0xd5 ^ 0xc6) << (1 << 1);
        ServerSync.constants[34] = 3 << 3;
        ServerSync.constants[35] = 0xa5 ^ 0xbc;
        ServerSync.constants[36] = (0x1f ^ 0x12) << 1;
        ServerSync.constants[37] = 0x85 ^ 0x9e;
        ServerSync.constants[38] = (0x3f ^ 0x38) << (1 << 1);
        ServerSync.constants[39] = (0x93 ^ 0x94) << 1 ^ (0x3e ^ 0x2d);
        ServerSync.constants[40] = ((0x37 ^ 0x7e) << (1 << 1)) + (1 + 677 - 649 + 904)
                - -(384 + 327 - 236 + 71) + (732 + 719 - 1224 + 554 << 1) << 1;
        ServerSync.constants[41] = ((0x42 ^ 0x53) << (1 << 1) ^ (0xd7 ^ 0x98)) << (1 << 1);
        ServerSync.constants[42] = (0x8d ^ 0x90) << 1;
        ServerSync.constants[43] = (0x24 ^ 0x37) << (1 << 1);
        ServerSync.constants[44] = -(0x75 ^ 0x5c);
        ServerSync.constants[45] = (0xab ^ 0x88) << 1 ^ (0xbd ^ 0x92);
        ServerSync.constants[46] = 1 << ((9 ^ 0) << (1 << 1) ^ (0xbb ^ 0x9a));
        ServerSync.constants[47] = (0x30 ^ 0x2b) << (1 << 1);
        ServerSync.constants[48] = 37 + 97 - 28 + 125 ^ (0xb4 ^ 0xa5) << 3;
        ServerSync.constants[49] = 0x2e ^ 0x4f;
        ServerSync.constants[50] = (0xbd ^ 0xa4) << (1 << 1);
        ServerSync.constants[51] = (0x88 ^ 0xbf) << 1;
        ServerSync.constants[52] = (0x8f ^ 0x82) << 3;
        ServerSync.constants[53] = (0xa3 ^ 0x88) << 1 ^ (0x7b ^ 0x5e);
        ServerSync.constants[54] = 132 + 88 - 206 + 133 ^ (0x74 ^ 0x57) << (1 << 1);
        ServerSync.constants[55] = -(3 << (1 << (1 << 1)) ^ (0x89 ^ 0xa6));
        ServerSync.constants[56] = (0x90 ^ 0xa3) << 1 ^ (0x5a ^ 0x1d);
        ServerSync.constants[57] = 37 + 206 - 77 + 81 ^ (0x6d ^ 0x48) << (1 << 1);
        ServerSync.constants[58] = ((0x4f ^ 0x5e) << 1 ^ (0x89 ^ 0xba)) << 1;
        ServerSync.constants[59] = 0x50 ^ 0x73;
        ServerSync.constants[60] = (0x29 ^ 0x20) << (1 << 1);
        ServerSync.constants[61] = 0x32 ^ 0x17;
        ServerSync.constants[62] = (0x1a ^ 9) << 1;
        ServerSync.constants[63] = (0x5e ^ 0x55) << (1 << (1 << 1)) ^ 73 + 32 - -41 + 5;
        ServerSync.constants[64] = (84 + 166 - 243 + 160 ^ (0xed ^ 0xbc) << 1) << 3;
        ServerSync.constants[65] = 0x42 ^ 0x6b;
        ServerSync.constants[66] = 0x62 ^ 7;
        ServerSync.constants[67] = (0x54 ^ 0x31 ^ (0xb3 ^ 0xb4) << (1 << (1 << 1))) << 1;
        ServerSync.constants[68] = 0x29 ^ 2;
        ServerSync.constants[69] = (0x4f ^ 0x76) << 1;
        ServerSync.constants[70] = 0xe9 ^ 0xc4;
        ServerSync.constants[71] = (0x93 ^ 0xa8) << 1;
        ServerSync.constants[72] = 0x74 ^ 0x5b;
        ServerSync.constants[73] = 3 << (1 << (1 << 1));
        ServerSync.constants[74] = (0x29 ^ 0x54) << 1 ^ 106 + 165 - 265 + 171;
        ServerSync.constants[75] = -(0x19 ^ 0x15);
        ServerSync.constants[76] = 0xff ^ 0x98;
        ServerSync.constants[77] = (0x76 ^ 0x6b) << (1 << 1);
        ServerSync.constants[78] = -(1 << (0x72 ^ 0x75) ^ 126 + 186 - 270 + 147);
        ServerSync.constants[79] = (0x58 ^ 0x73) << (1 << 1) ^ 93 + 8 - 3 + 101;
        ServerSync.constants[80] = -(0x62 ^ 0x23);
        ServerSync.constants[81] = -(0x33 ^ 0x1c);
        ServerSync.constants[82] = -((0x71 ^ 0x5c) << 1 ^ 35 + 35 - 15 + 72);
        ServerSync.constants[83] = (0x4c ^ 0x41) << (1 << 1);
    }
    
    /**
     * Loops run while the index is below the bound, so a bound of zero or less skips the body.
     */
    private static boolean isAtOrPast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets all sync state, including the constants table. runLoop cannot do useful work until
     * cinitclone has run again.
     */
    public static void clears() {
        ServerSync.finished = false;
        ServerSync.authenticated = false;
        ServerSync.items = null;
        ServerSync.pending = false;
        ServerSync.constants = null;
    }
}
