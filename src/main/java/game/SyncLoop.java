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
 * Polls the server until a full item list arrives, then stores it in MainMidlet's catalog arrays
 * and in items. All state is static, so there is one sync state per class loader.
 */
public class SyncLoop {
    public static boolean finished;
    public static boolean authenticated;
    public static ServerList items;
    public static boolean pending;
    private static int[] constants;
    
    /**
     * Rebuilds the constants table before items is created, because every index and byte value in
     * runLoop is read from that table. Call this again after clears() before runLoop is used,
     * since clears() sets both to null.
     */
    public static void cinitclone() {
        initConstants();
        SyncLoop.items = new ServerList();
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
        while (!isZero(SyncLoop.finished ? 1 : 0)) {
            try {
                // When no handshake has been sent yet, the retry UI is shown before each attempt.
                if (isZero(SyncLoop.pending ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The 3120 ms wait comes before every attempt, including the first. Because the
                // sleep sits in the outer try, an interrupt is swallowed by the catch at the end
                // of the loop and the loop carries on.
                Thread.sleep(3120L);
                // The host name is rebuilt from the byte table on every pass and packed into a
                // String by TextCodec. The port comes from constants[40].
                final byte[] hostBytes = new byte[SyncLoop.constants[0]];
                hostBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[3];
                hostBytes[SyncLoop.constants[4]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[5]] = (byte)SyncLoop.constants[6];
                hostBytes[SyncLoop.constants[7]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[8]] = (byte)SyncLoop.constants[9];
                hostBytes[SyncLoop.constants[10]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[11]] = (byte)SyncLoop.constants[12];
                hostBytes[SyncLoop.constants[13]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[14]] = (byte)SyncLoop.constants[15];
                hostBytes[SyncLoop.constants[16]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[17]] = (byte)SyncLoop.constants[18];
                hostBytes[SyncLoop.constants[19]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[20]] = (byte)SyncLoop.constants[21];
                hostBytes[SyncLoop.constants[22]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[23]] = (byte)SyncLoop.constants[12];
                hostBytes[SyncLoop.constants[24]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[25]] = (byte)SyncLoop.constants[21];
                hostBytes[SyncLoop.constants[26]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[27]] = (byte)SyncLoop.constants[28];
                hostBytes[SyncLoop.constants[29]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[30]] = (byte)SyncLoop.constants[31];
                hostBytes[SyncLoop.constants[32]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[33]] = (byte)SyncLoop.constants[12];
                hostBytes[SyncLoop.constants[34]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[35]] = (byte)SyncLoop.constants[6];
                hostBytes[SyncLoop.constants[36]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[37]] = (byte)SyncLoop.constants[9];
                hostBytes[SyncLoop.constants[38]] = (byte)SyncLoop.constants[1];
                hostBytes[SyncLoop.constants[39]] = (byte)SyncLoop.constants[3];
                final String packBytesAsChars = StringDecoder.pairsToString(hostBytes);
                final int constant = SyncLoop.constants[40];
                // Try-with-resources closes the socket at the end of each pass, so every attempt
                // opens a new connection. Nothing is reused between passes.
                try (final Socket socket = NetUtil.openSocket(packBytesAsChars, constant)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument turns on auto-flush, so println sends the handshake
                    // right away. Without it the handshake would stay buffered while readLine
                    // below waits for a reply that never comes.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SyncLoop.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while not authenticated. After a failed parse,
                    // authenticated stays true, so the next pass reads the reply without sending
                    // the handshake again.
                    if (isZero(SyncLoop.authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        SyncLoop.pending = (SyncLoop.constants[2] != 0);
                    }
                    // If the server closes the stream, readLine returns null and trim throws. The
                    // catch below handles that as a connection error.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] expectedBytes = new byte[SyncLoop.constants[4]];
                    expectedBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                    expectedBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[3];
                    // Any status other than the expected one clears authenticated, so the next
                    // pass sends the handshake again.
                    SyncLoop.authenticated = status.equals(StringDecoder.pairsToString(expectedBytes));
                    if (isNonZero(SyncLoop.authenticated ? 1 : 0)) {
                        // The reply must arrive in this order: header line, line count, that many
                        // body lines, trailer line, item-records line, list-entries line. Reading
                        // any of them out of order shifts every later field.
                        final String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so it shows the connection error. A count of zero or less reads no body
                        // lines and leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer stringBuffer = new StringBuffer();
                        int lineIndex = SyncLoop.constants[1];
                        while (!isAtOrPast(lineIndex, lineCount)) {
                            final StringBuffer sb = stringBuffer;
                            final String bodyLine = bufferedReader.readLine();
                            final byte[] separatorBytes = new byte[SyncLoop.constants[4]];
                            separatorBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                            separatorBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[16];
                            // The separator is appended after every body line, including the last
                            // one. For example, three lines give three separators.
                            sb.append(bodyLine).append(StringDecoder.pairsToString(separatorBytes));
                            ++lineIndex;
                        }
                        final String trailer = bufferedReader.readLine();
                        // Header, joined body and trailer are appended as three separate elements
                        // on every authenticated pass that reaches this point. They are never
                        // replaced.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(trailer);
                        final String itemRecords = bufferedReader.readLine();
                        final String listEntries = bufferedReader.readLine();
                        final byte[] delimiterBytes = new byte[SyncLoop.constants[4]];
                        delimiterBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                        delimiterBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[41];
                        final String[] entries = Utils.splitString(listEntries, StringDecoder.pairsToString(delimiterBytes));
                        int i = SyncLoop.constants[1];
                        while (!isAtOrPast(i, entries.length)) {
                            // Entries are trimmed and appended. items is not cleared here, so
                            // entries from earlier passes remain.
                            SyncLoop.items.addElement(entries[i].trim());
                            ++i;
                        }
                        // The dialog is cleared before parsing starts, so it stays cleared even
                        // when the record parse below fails.
                        Game.activeDialog = null;
                        try {
                            final byte[] recordDelimiterBytes = new byte[SyncLoop.constants[4]];
                            recordDelimiterBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                            recordDelimiterBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[41];
                            // Each record is one item. All five ItemStore arrays are replaced with
                            // arrays sized to the record count, so they stay parallel by index.
                            final String[] records = Utils.splitString(itemRecords, StringDecoder.pairsToString(recordDelimiterBytes));
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];
                            int j = SyncLoop.constants[1];
                            while (!isAtOrPast(j, records.length)) {
                                final String record = records[j].trim();
                                final byte[] fieldDelimiterBytes = new byte[SyncLoop.constants[4]];
                                fieldDelimiterBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                                fieldDelimiterBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[42];
                                // Fields are taken by position: name, label, flags, type. A record
                                // with too few fields throws ArrayIndexOutOfBoundsException, which
                                // the parse-error path below handles.
                                final String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                newNames[j] = fields[SyncLoop.constants[1]];
                                newValues[j] = fields[SyncLoop.constants[2]];
                                // Short.parseShort and Byte.parseByte throw on non-numeric text or
                                // on values outside the short or byte range. For example, "200"
                                // fails as a byte.
                                newSizes[j] = Short.parseShort(fields[SyncLoop.constants[4]]);
                                newKinds[j] = Byte.parseByte(fields[SyncLoop.constants[5]]);
                                // The id is the record's position in the reply, not a value sent
                                // by the server. Reordering records on the server changes the ids.
                                newIds[j] = j;
                                ++j;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These steps run only after every record has parsed, and finished is
                            // set last. So the loop ends only if saving, deleting records,
                            // building screens and refreshing all succeed. An exception in any of
                            // them takes the parse-error path, and the loop retries.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            SyncLoop.finished = (SyncLoop.constants[1] != 0);
                        }
                        catch (Exception parseError) {
                            final byte[] parseErrorBytes = new byte[SyncLoop.constants[6]];
                            parseErrorBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[43];
                            parseErrorBytes[SyncLoop.constants[4]] = (byte)SyncLoop.constants[0];
                            parseErrorBytes[SyncLoop.constants[5]] = (byte)SyncLoop.constants[44];
                            parseErrorBytes[SyncLoop.constants[7]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[8]] = (byte)SyncLoop.constants[45];
                            parseErrorBytes[SyncLoop.constants[10]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[11]] = (byte)SyncLoop.constants[46];
                            parseErrorBytes[SyncLoop.constants[13]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[14]] = (byte)SyncLoop.constants[47];
                            parseErrorBytes[SyncLoop.constants[16]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[17]] = (byte)SyncLoop.constants[48];
                            parseErrorBytes[SyncLoop.constants[19]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[20]] = (byte)SyncLoop.constants[49];
                            parseErrorBytes[SyncLoop.constants[22]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[23]] = (byte)SyncLoop.constants[50];
                            parseErrorBytes[SyncLoop.constants[24]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[25]] = (byte)SyncLoop.constants[46];
                            parseErrorBytes[SyncLoop.constants[26]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[27]] = (byte)SyncLoop.constants[50];
                            parseErrorBytes[SyncLoop.constants[29]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[30]] = (byte)SyncLoop.constants[49];
                            parseErrorBytes[SyncLoop.constants[32]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[33]] = (byte)SyncLoop.constants[51];
                            parseErrorBytes[SyncLoop.constants[34]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[35]] = (byte)SyncLoop.constants[52];
                            parseErrorBytes[SyncLoop.constants[36]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[37]] = (byte)SyncLoop.constants[46];
                            parseErrorBytes[SyncLoop.constants[38]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[39]] = (byte)SyncLoop.constants[53];
                            parseErrorBytes[SyncLoop.constants[0]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[54]] = (byte)SyncLoop.constants[55];
                            parseErrorBytes[SyncLoop.constants[46]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[56]] = (byte)SyncLoop.constants[57];
                            parseErrorBytes[SyncLoop.constants[58]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[59]] = (byte)SyncLoop.constants[52];
                            parseErrorBytes[SyncLoop.constants[60]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[61]] = (byte)SyncLoop.constants[46];
                            parseErrorBytes[SyncLoop.constants[62]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[63]] = (byte)SyncLoop.constants[53];
                            parseErrorBytes[SyncLoop.constants[64]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[65]] = (byte)SyncLoop.constants[66];
                            parseErrorBytes[SyncLoop.constants[67]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[68]] = (byte)SyncLoop.constants[69];
                            parseErrorBytes[SyncLoop.constants[41]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[70]] = (byte)SyncLoop.constants[71];
                            parseErrorBytes[SyncLoop.constants[12]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[72]] = (byte)SyncLoop.constants[66];
                            parseErrorBytes[SyncLoop.constants[73]] = (byte)SyncLoop.constants[1];
                            parseErrorBytes[SyncLoop.constants[3]] = (byte)SyncLoop.constants[69];
                            Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                        }
                    }
                    else {
                        // On a status mismatch, the server's next line is shown as the message. If
                        // the stream has ended, this is null.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception connectError) {
                    connectError.printStackTrace();
                    final byte[] connectErrorBytes = new byte[SyncLoop.constants[28]];
                    connectErrorBytes[SyncLoop.constants[1]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[2]] = (byte)SyncLoop.constants[74];
                    connectErrorBytes[SyncLoop.constants[4]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[5]] = (byte)SyncLoop.constants[52];
                    connectErrorBytes[SyncLoop.constants[7]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[8]] = (byte)SyncLoop.constants[75];
                    connectErrorBytes[SyncLoop.constants[10]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[11]] = (byte)SyncLoop.constants[51];
                    connectErrorBytes[SyncLoop.constants[13]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[14]] = (byte)SyncLoop.constants[76];
                    connectErrorBytes[SyncLoop.constants[16]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[17]] = (byte)SyncLoop.constants[46];
                    connectErrorBytes[SyncLoop.constants[19]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[20]] = (byte)SyncLoop.constants[77];
                    connectErrorBytes[SyncLoop.constants[22]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[23]] = (byte)SyncLoop.constants[52];
                    connectErrorBytes[SyncLoop.constants[24]] = (byte)SyncLoop.constants[0];
                    connectErrorBytes[SyncLoop.constants[25]] = (byte)SyncLoop.constants[78];
                    connectErrorBytes[SyncLoop.constants[26]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[27]] = (byte)SyncLoop.constants[46];
                    connectErrorBytes[SyncLoop.constants[29]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[30]] = (byte)SyncLoop.constants[79];
                    connectErrorBytes[SyncLoop.constants[32]] = (byte)SyncLoop.constants[0];
                    connectErrorBytes[SyncLoop.constants[33]] = (byte)SyncLoop.constants[80];
                    connectErrorBytes[SyncLoop.constants[34]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[35]] = (byte)SyncLoop.constants[77];
                    connectErrorBytes[SyncLoop.constants[36]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[37]] = (byte)SyncLoop.constants[46];
                    connectErrorBytes[SyncLoop.constants[38]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[39]] = (byte)SyncLoop.constants[51];
                    connectErrorBytes[SyncLoop.constants[0]] = (byte)SyncLoop.constants[0];
                    connectErrorBytes[SyncLoop.constants[54]] = (byte)SyncLoop.constants[81];
                    connectErrorBytes[SyncLoop.constants[46]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[56]] = (byte)SyncLoop.constants[45];
                    connectErrorBytes[SyncLoop.constants[58]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[59]] = (byte)SyncLoop.constants[46];
                    connectErrorBytes[SyncLoop.constants[60]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[61]] = (byte)SyncLoop.constants[77];
                    connectErrorBytes[SyncLoop.constants[62]] = (byte)SyncLoop.constants[0];
                    connectErrorBytes[SyncLoop.constants[63]] = (byte)SyncLoop.constants[82];
                    connectErrorBytes[SyncLoop.constants[64]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[65]] = (byte)SyncLoop.constants[45];
                    connectErrorBytes[SyncLoop.constants[67]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[68]] = (byte)SyncLoop.constants[46];
                    connectErrorBytes[SyncLoop.constants[41]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[70]] = (byte)SyncLoop.constants[53];
                    connectErrorBytes[SyncLoop.constants[12]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[72]] = (byte)SyncLoop.constants[66];
                    connectErrorBytes[SyncLoop.constants[73]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[3]] = (byte)SyncLoop.constants[69];
                    connectErrorBytes[SyncLoop.constants[6]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[9]] = (byte)SyncLoop.constants[71];
                    connectErrorBytes[SyncLoop.constants[83]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[15]] = (byte)SyncLoop.constants[66];
                    connectErrorBytes[SyncLoop.constants[18]] = (byte)SyncLoop.constants[1];
                    connectErrorBytes[SyncLoop.constants[21]] = (byte)SyncLoop.constants[69];
                    Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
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
        SyncLoop.constants = new int[84];
        SyncLoop.constants[0] = (45 + 69 - 9 + 66 ^ (0x27 ^ 0xe) << (1 << 1)) << 1;
        SyncLoop.constants[1] = 3 << 3 & ~(3 << 3);
        SyncLoop.constants[2] = 1;
        SyncLoop.constants[3] = 0xd7 ^ 0x8e ^ (0xa6 ^ 0xab) << 3;
        SyncLoop.constants[4] = 1 << 1;
        SyncLoop.constants[5] = 3;
        SyncLoop.constants[6] = (1 << 1 ^ (0x54 ^ 0x4f)) << 1;
        SyncLoop.constants[7] = 1 << (1 << 1);
        SyncLoop.constants[8] = 0xb4 ^ 0xb1;
        SyncLoop.constants[9] = 0x75 ^ 0x46;
        SyncLoop.constants[10] = 3 << 1;
        SyncLoop.constants[11] = 4 ^ 3;
        SyncLoop.constants[12] = (0x58 ^ 0x4f) << 1;
        SyncLoop.constants[13] = 1 << 3;
        SyncLoop.constants[14] = (0xe ^ 0x41) << 1 ^ 45 + 135 - 165 + 136;
        SyncLoop.constants[15] = 0xa2 ^ 0x97;
        SyncLoop.constants[16] = ((0x21 ^ 0x6a) << 1 ^ 137 + 111 - 209 + 108) << 1;
        SyncLoop.constants[17] = (0xe3 ^ 0xa2) << 1 ^ 46 + 71 - 23 + 43;
        SyncLoop.constants[18] = (0xf5 ^ 0x88 ^ (0xa6 ^ 0x95) << 1) << 1;
        SyncLoop.constants[19] = 3 << (1 << 1);
        SyncLoop.constants[20] = (0x8d ^ 0x9a) << 3 ^ 80 + 115 - 30 + 16;
        SyncLoop.constants[21] = 0x36 ^ 1;
        SyncLoop.constants[22] = (0x59 ^ 0x5e) << 1;
        SyncLoop.constants[23] = 0xbc ^ 0xb3;
        SyncLoop.constants[24] = 1 << (1 << (1 << 1));
        SyncLoop.constants[25] = 0x2a ^ 0x3b;
        SyncLoop.constants[26] = (0x5c ^ 0x2d ^ (0x5a ^ 0x55) << 3) << 1;
        SyncLoop.constants[27] = 7 ^ 0x14;
        SyncLoop.constants[28] = (189 + 149 - 272 + 127 ^ (0x6f ^ 0xc) << 1) << 3;
        SyncLoop.constants[29] = ((0x57 ^ 0x76) << (1 << 1) ^ 62 + 67 - 42 + 42) << (1 << 1);
        SyncLoop.constants[30] = 0x8d ^ 0x98;
        SyncLoop.constants[31] = 0x23 ^ 0x1a;
        SyncLoop.constants[32] = (0x58 ^ 0x53) << 1;
        SyncLoop.constants[33] = 0x3c ^ 0x67 ^ (0xd5 ^ 0xc6) << (1 << 1);
        SyncLoop.constants[34] = 3 << 3;
        SyncLoop.constants[35] = 0xa5 ^ 0xbc;
        SyncLoop.constants[36] = (0x1f ^ 0x12) << 1;
        SyncLoop.constants[37] = 0x85 ^ 0x9e;
        SyncLoop.constants[38] = (0x3f ^ 0x38) << (1 << 1);
        SyncLoop.constants[39] = (0x93 ^ 0x94) << 1 ^ (0x3e ^ 0x2d);
        SyncLoop.constants[40] = ((0x37 ^ 0x7e) << (1 << 1)) + (1 + 677 - 649 + 904)
                - -(384 + 327 - 236 + 71) + (732 + 719 - 1224 + 554 << 1) << 1;
        SyncLoop.constants[41] = ((0x42 ^ 0x53) << (1 << 1) ^ (0xd7 ^ 0x98)) << (1 << 1);
        SyncLoop.constants[42] = (0x8d ^ 0x90) << 1;
        SyncLoop.constants[43] = (0x24 ^ 0x37) << (1 << 1);
        SyncLoop.constants[44] = -(0x75 ^ 0x5c);
        SyncLoop.constants[45] = (0xab ^ 0x88) << 1 ^ (0xbd ^ 0x92);
        SyncLoop.constants[46] = 1 << ((9 ^ 0) << (1 << 1) ^ (0xbb ^ 0x9a));
        SyncLoop.constants[47] = (0x30 ^ 0x2b) << (1 << 1);
        SyncLoop.constants[48] = 37 + 97 - 28 + 125 ^ (0xb4 ^ 0xa5) << 3;
        SyncLoop.constants[49] = 0x2e ^ 0x4f;
        SyncLoop.constants[50] = (0xbd ^ 0xa4) << (1 << 1);
        SyncLoop.constants[51] = (0x88 ^ 0xbf) << 1;
        SyncLoop.constants[52] = (0x8f ^ 0x82) << 3;
        SyncLoop.constants[53] = (0xa3 ^ 0x88) << 1 ^ (0x7b ^ 0x5e);
        SyncLoop.constants[54] = 132 + 88 - 206 + 133 ^ (0x74 ^ 0x57) << (1 << 1);
        SyncLoop.constants[55] = -(3 << (1 << (1 << 1)) ^ (0x89 ^ 0xa6));
        SyncLoop.constants[56] = (0x90 ^ 0xa3) << 1 ^ (0x5a ^ 0x1d);
        SyncLoop.constants[57] = 37 + 206 - 77 + 81 ^ (0x6d ^ 0x48) << (1 << 1);
        SyncLoop.constants[58] = ((0x4f ^ 0x5e) << 1 ^ (0x89 ^ 0xba)) << 1;
        SyncLoop.constants[59] = 0x50 ^ 0x73;
        SyncLoop.constants[60] = (0x29 ^ 0x20) << (1 << 1);
        SyncLoop.constants[61] = 0x32 ^ 0x17;
        SyncLoop.constants[62] = (0x1a ^ 9) << 1;
        SyncLoop.constants[63] = (0x5e ^ 0x55) << (1 << (1 << 1)) ^ 73 + 32 - -41 + 5;
        SyncLoop.constants[64] = (84 + 166 - 243 + 160 ^ (0xed ^ 0xbc) << 1) << 3;
        SyncLoop.constants[65] = 0x42 ^ 0x6b;
        SyncLoop.constants[66] = 0x62 ^ 7;
        SyncLoop.constants[67] = (0x54 ^ 0x31 ^ (0xb3 ^ 0xb4) << (1 << (1 << 1))) << 1;
        SyncLoop.constants[68] = 0x29 ^ 2;
        SyncLoop.constants[69] = (0x4f ^ 0x76) << 1;
        SyncLoop.constants[70] = 0xe9 ^ 0xc4;
        SyncLoop.constants[71] = (0x93 ^ 0xa8) << 1;
        SyncLoop.constants[72] = 0x74 ^ 0x5b;
        SyncLoop.constants[73] = 3 << (1 << (1 << 1));
        SyncLoop.constants[74] = (0x29 ^ 0x54) << 1 ^ 106 + 165 - 265 + 171;
        SyncLoop.constants[75] = -(0x19 ^ 0x15);
        SyncLoop.constants[76] = 0xff ^ 0x98;
        SyncLoop.constants[77] = (0x76 ^ 0x6b) << (1 << 1);
        SyncLoop.constants[78] = -(1 << (0x72 ^ 0x75) ^ 126 + 186 - 270 + 147);
        SyncLoop.constants[79] = (0x58 ^ 0x73) << (1 << 1) ^ 93 + 8 - 3 + 101;
        SyncLoop.constants[80] = -(0x62 ^ 0x23);
        SyncLoop.constants[81] = -(0x33 ^ 0x1c);
        SyncLoop.constants[82] = -((0x71 ^ 0x5c) << 1 ^ 35 + 35 - 15 + 72);
        SyncLoop.constants[83] = (0x4c ^ 0x41) << (1 << 1);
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
        SyncLoop.finished = false;
        SyncLoop.authenticated = false;
        SyncLoop.items = null;
        SyncLoop.pending = false;
        SyncLoop.constants = null;
    }
}
