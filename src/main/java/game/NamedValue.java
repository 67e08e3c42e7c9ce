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
 * Holds the login state in static fields shared by the whole client. runSession drives the
 * exchange, cinitclone prepares the state, and clears resets it.
 */
public final class NamedValue {
    public int value;
    public String text;
    public static boolean ready;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean greetingSent;
    private static int[] constants;

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    static {
        // The table must be built before runSession reads it. Static initialization runs this
        // once, before any static method of the class can run.
        Static.regClass(124);
        cinitclone();
    }

    /**
     * Keeps polling the server while {@link #ready} is set: sends the login data once,
     * reads the reply and, after a successful login, loads the messages, the user list
     * and the resource index.
     */
    public static void runSession() {
        // The loop ends only when ready is cleared: by a fully loaded index below, or by clears().
        // Every failure leaves ready set, so the session is retried.
        while (NamedValue.ready) {
            try {
                // The default screen is shown on each pass until the handshake has been sent once.
                if (!NamedValue.greetingSent) {
                    Game.showExitPrompt();
                }
                // The pause comes before every attempt, including the first, so retries are at
                // least 3120 ms apart.
                Thread.sleep(3120);

                // The host name is rebuilt from a byte-pair array on every pass. The array length
                // must cover every index written below, or the pass throws and falls to the status
                // catch.
                var hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[1];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[3];
                final var host = StringDecoder.pairsToString(hostBytes);
                final var port = constants[40];

                // Try-with-resources closes the socket at the end of every pass, even on failure,
                // so each attempt uses a fresh connection.
                try (final var socket = NetUtil.openSocket(host, port)) {
                    final var outputStream = socket.getOutputStream();
                    // Auto-flush makes println send the handshake at once. Without it the line
                    // could stay buffered while readLine below waits for a reply.
                    final var printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            true);

                    final var inputStream = socket.getInputStream();
                    final var reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while not authenticated. Setting greetingSent
                    // stops the default screen from being shown again.
                    if (!authenticated) {
                        printWriter.println(AccountScreen.greeting);
                        greetingSent = true;
                    }

                    // readLine returns null when the server closes the stream. trim then throws,
                    // and the outer catch shows the status and the loop retries.
                    final var tokenResponse = reader.readLine();
                    var tok = tokenResponse.trim();
                    // A single byte pair is decoded into the expected token. authenticated is
                    // overwritten on every pass, so a mismatch clears it and the next pass sends
                    // the handshake again.
                    var goodToken = new byte[constants[4]];
                    goodToken[constants[1]] = (byte) constants[1];
                    goodToken[constants[2]] = (byte) constants[3];
                    authenticated = tok.equals(StringDecoder.pairsToString(goodToken));

                    if (authenticated) {
                        // The reply must come in this order: header line, line count, that many
                        // body lines, trailer line, resource list line, handles line. Reading out
                        // of step shifts every later field.
                        final var header0 = reader.readLine();
                        final var sizer = reader.readLine();
                        // A count that is not numeric throws outside the inner try and is handled
                        // by the outer catch. A count of zero or less skips the loop and leaves
                        // the body empty.
                        final int lines = Integer.parseInt(sizer);

                        StringBuffer bigLine = new StringBuffer();
                        for (int i = constants[1]; !isAtLeast(i, lines); i++) {
                            final var s = reader.readLine();
                            var addChar = new byte[constants[4]];
                            addChar[constants[1]] = (byte) constants[1];
                            addChar[constants[2]] = (byte) constants[16];
                            // Each body line is followed by a separator decoded from one byte
                            // pair. A null line is appended as the text "null" by StringBuffer.
                            bigLine.append(s).append(StringDecoder.pairsToString(addChar));
                        }
                        final var header1 = reader.readLine();

                        // These go to ServerConnectScreen.serverMessages, not to this class's messages
                        // list. The order header, body, trailer is kept.
                        ServerConnectScreen.serverMessages.addElement(header0);
                        ServerConnectScreen.serverMessages.addElement(bigLine.toString());
                        ServerConnectScreen.serverMessages.addElement(header1);

                        final var list = reader.readLine();
                        final var handles = reader.readLine();

                        var differ = new byte[constants[4]];
                        differ[constants[1]] = (byte) constants[1];
                        differ[constants[2]] = (byte) constants[41];
                        // The handles are split into user names, and each is trimmed before being
                        // added. messages must not be null here, so cinitclone has to run again
                        // after clears().
                        String[] users = Utils.splitString(handles, StringDecoder.pairsToString(differ));

                        for (int i = constants[1]; !isAtLeast(i, users.length); i++) {
                            messages.addElement(users[i].trim());
                        }

                        // The active screen is dropped before the resource index is rebuilt, and
                        // the screens are rebuilt after a successful parse.
                        Game.activeDialog = null;
                        try {
                            var indexer = new byte[constants[4]];
                            indexer[constants[1]] = (byte) constants[1];
                            indexer[constants[2]] = (byte) constants[41];
                            // The resource list is split with the same one-pair separator used for
                            // the handles.
                            String[] line = Utils.splitString(list, StringDecoder.pairsToString(indexer));
                            // These five arrays run in parallel. Entry i of each describes the
                            // same resource, so all are sized to the entry count.
                            String[] newNames = new String[line.length];
                            String[] newValues = new String[line.length];
                            short[] newSizes = new short[line.length];
                            byte[] newKinds = new byte[line.length];
                            int[] newIds = new int[line.length];

                            for (int i = constants[1]; !isAtLeast(i, line.length); i++) {
                                String s = line[i].trim();

                                var seperator = new byte[constants[4]];
                                seperator[constants[1]] = (byte) constants[1];
                                seperator[constants[2]] = (byte) constants[42];

                                // Each entry must yield at least four fields. Fewer raise an index
                                // exception, and a size outside -32768..32767 or a flag outside
                                // -128..127 raises NumberFormatException. Either goes to the catch
                                // below.
                                String[] p = Utils.splitString(s, StringDecoder.pairsToString(seperator));

                                newNames[i] = p[constants[1]];
                                newValues[i] = p[constants[2]];
                                newSizes[i] = Short.parseShort(p[constants[4]]);
                                newKinds[i] = Byte.parseByte(p[constants[5]]);
                                // The offset stored is simply the entry's position in the list.
                                newIds[i] = i;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These steps run only after every entry parsed. The index is saved
                            // before the stores are cleared and the screens rebuilt, then the
                            // loader refreshes.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();

                            // loading finished, stop polling
                            ready = false;
                        } catch (Exception t) {
                            // On a parse failure a status message is shown and ready stays set.
                            // The next pass logs in and downloads everything again.
                            var screenParse = new byte[constants[6]];
                            screenParse[constants[1]] = (byte) constants[1];
                            screenParse[constants[2]] = (byte) constants[43];
                            screenParse[constants[4]] = (byte) constants[0];
                            screenParse[constants[5]] = (byte) constants[44];
                            screenParse[constants[7]] = (byte) constants[1];
                            screenParse[constants[8]] = (byte) constants[45];
                            screenParse[constants[10]] = (byte) constants[1];
                            screenParse[constants[11]] = (byte) constants[46];
                            screenParse[constants[13]] = (byte) constants[1];
                            screenParse[constants[14]] = (byte) constants[47];
                            screenParse[constants[16]] = (byte) constants[1];
                            screenParse[constants[17]] = (byte) constants[48];
                            screenParse[constants[19]] = (byte) constants[1];
                            screenParse[constants[20]] = (byte) constants[49];
                            screenParse[constants[22]] = (byte) constants[1];
                            screenParse[constants[23]] = (byte) constants[50];
                            screenParse[constants[24]] = (byte) constants[1];
                            screenParse[constants[25]] = (byte) constants[46];
                            screenParse[constants[26]] = (byte) constants[1];
                            screenParse[constants[27]] = (byte) constants[50];
                            screenParse[constants[29]] = (byte) constants[1];
                            screenParse[constants[30]] = (byte) constants[49];
                            screenParse[constants[32]] = (byte) constants[1];
                            screenParse[constants[33]] = (byte) constants[51];
                            screenParse[constants[34]] = (byte) constants[1];
                            screenParse[constants[35]] = (byte) constants[52];
                            screenParse[constants[36]] = (byte) constants[1];
                            screenParse[constants[37]] = (byte) constants[46];
                            screenParse[constants[38]] = (byte) constants[1];
                            screenParse[constants[39]] = (byte) constants[53];
                            screenParse[constants[0]] = (byte) constants[1];
                            screenParse[constants[54]] = (byte) constants[55];
                            screenParse[constants[46]] = (byte) constants[1];
                            screenParse[constants[56]] = (byte) constants[57];
                            screenParse[constants[58]] = (byte) constants[1];
                            screenParse[constants[59]] = (byte) constants[52];
                            screenParse[constants[60]] = (byte) constants[1];
                            screenParse[constants[61]] = (byte) constants[46];
                            screenParse[constants[62]] = (byte) constants[1];
                            screenParse[constants[63]] = (byte) constants[53];
                            screenParse[constants[64]] = (byte) constants[1];
                            screenParse[constants[65]] = (byte) constants[66];
                            screenParse[constants[67]] = (byte) constants[1];
                            screenParse[constants[68]] = (byte) constants[69];
                            screenParse[constants[41]] = (byte) constants[1];
                            screenParse[constants[70]] = (byte) constants[71];
                            screenParse[constants[12]] = (byte) constants[1];
                            screenParse[constants[72]] = (byte) constants[66];
                            screenParse[constants[73]] = (byte) constants[1];
                            screenParse[constants[3]] = (byte) constants[69];
                            Game.showDialog(StringDecoder.pairsToString(screenParse));
                        }
                    } else {
                        // On a rejected token the server's next line is shown as the status text.
                        final var err = reader.readLine();
                        Game.showDialog(err);
                    }
                } catch (Exception t) {
                    // A connection or protocol failure prints the trace and shows a status
                    // message. The loop retries after the next pause.
                    t.printStackTrace();
                    var screenRefresh = new byte[constants[28]];
                    screenRefresh[constants[1]] = (byte) constants[1];
                    screenRefresh[constants[2]] = (byte) constants[74];
                    screenRefresh[constants[4]] = (byte) constants[1];
                    screenRefresh[constants[5]] = (byte) constants[52];
                    screenRefresh[constants[7]] = (byte) constants[1];
                    screenRefresh[constants[8]] = (byte) constants[75];
                    screenRefresh[constants[10]] = (byte) constants[1];
                    screenRefresh[constants[11]] = (byte) constants[51];
                    screenRefresh[constants[13]] = (byte) constants[1];
                    screenRefresh[constants[14]] = (byte) constants[76];
                    screenRefresh[constants[16]] = (byte) constants[1];
                    screenRefresh[constants[17]] = (byte) constants[46];
                    screenRefresh[constants[19]] = (byte) constants[1];
                    screenRefresh[constants[20]] = (byte) constants[77];
                    screenRefresh[constants[22]] = (byte) constants[1];
                    screenRefresh[constants[23]] = (byte) constants[52];
                    screenRefresh[constants[24]] = (byte) constants[0];
                    screenRefresh[constants[25]] = (byte) constants[78];
                    screenRefresh[constants[26]] = (byte) constants[1];
                    screenRefresh[constants[27]] = (byte) constants[46];
                    screenRefresh[constants[29]] = (byte) constants[1];
                    screenRefresh[constants[30]] = (byte) constants[79];
                    screenRefresh[constants[32]] = (byte) constants[0];
                    screenRefresh[constants[33]] = (byte) constants[80];
                    screenRefresh[constants[34]] = (byte) constants[1];
                    screenRefresh[constants[35]] = (byte) constants[77];
                    screenRefresh[constants[36]] = (byte) constants[1];
                    screenRefresh[constants[37]] = (byte) constants[46];
                    screenRefresh[constants[38]] = (byte) constants[1];
                    screenRefresh[constants[39]] = (byte) constants[51];
                    screenRefresh[constants[0]] = (byte) constants[0];
                    screenRefresh[constants[54]] = (byte) constants[81];
                    screenRefresh[constants[46]] = (byte) constants[1];
                    screenRefresh[constants[56]] = (byte) constants[45];
                    screenRefresh[constants[58]] = (byte) constants[1];
                    screenRefresh[constants[59]] = (byte) constants[46];
                    screenRefresh[constants[60]] = (byte) constants[1];
                    screenRefresh[constants[61]] = (byte) constants[77];
                    screenRefresh[constants[62]] = (byte) constants[0];
                    screenRefresh[constants[63]] = (byte) constants[82];
                    screenRefresh[constants[64]] = (byte) constants[1];
                    screenRefresh[constants[65]] = (byte) constants[45];
                    screenRefresh[constants[67]] = (byte) constants[1];
                    screenRefresh[constants[68]] = (byte) constants[46];
                    screenRefresh[constants[41]] = (byte) constants[1];
                    screenRefresh[constants[70]] = (byte) constants[53];
                    screenRefresh[constants[12]] = (byte) constants[1];
                    screenRefresh[constants[72]] = (byte) constants[66];
                    screenRefresh[constants[73]] = (byte) constants[1];
                    screenRefresh[constants[3]] = (byte) constants[69];
                    screenRefresh[constants[6]] = (byte) constants[1];
                    screenRefresh[constants[9]] = (byte) constants[71];
                    screenRefresh[constants[83]] = (byte) constants[1];
                    screenRefresh[constants[15]] = (byte) constants[66];
                    screenRefresh[constants[18]] = (byte) constants[1];
                    screenRefresh[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(screenRefresh));
                }
            } catch (Exception ignored) {
                // any other failure is ignored; the next pass tries again
            }
        }
    }

    /**
     * The constant table is built before anything else, then messages is replaced with a new empty
     * list, dropping earlier entries.
     */
    public static void cinitclone() {
        initConstants();
        NamedValue.messages = new ServerList();
    }

    // lookup table used to build the encoded strings and numbers above
    private static void initConstants() {
        // Every entry comes from fixed literal arithmetic, so the table is the same on every run.
        // The 84 slots cover the highest index read, 83. For example, constants[2] = " ".length()
        // = 1, constants[4] = 1 << 1 = 2, constants[5] = "   ".length() = 3, and constants[7] = 1
        // << (1 << 1) = 4.
        constants = new int[84];
        constants[0] = ((0x3f ^ 0x30) << " ".length());
        constants[1] = (154 + 113 - 171 + 85 ^ (0x19 ^ 0x36) << (" ".length() << " ".length())) << "   ".length()
                & (("   ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0xe)) << "   ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xa3 ^ 0x92;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x6c ^ 0x75) << " ".length());
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = " ".length() << " ".length() ^ (0x62 ^ 0x65);
        constants[9] = ((0xb8 ^ 0x93) << " ".length() ^ ((1 ^ 0x64)));
        constants[10] = "   ".length() << " ".length();
        constants[11] = (((0x15 ^ 0x2c)) ^ ((0x78 ^ 0x67) << " ".length()));
        constants[12] = ((((0x2b ^ 0x14) << " ".length()) ^ ((0x46 ^ 0x2f))) << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = (((0x0 ^ 0x47)) ^ ((0x21 ^ 0x6) << " ".length()));
        constants[15] = (((0xc2 ^ 0xa5)) ^ ((0x57 ^ 0x7e) << " ".length()));
        constants[16] = (8 ^ 0x5f ^ (0xa5 ^ 0x8c) << " ".length()) << " ".length();
        constants[17] = (0x8 ^ 0x3);
        constants[18] = (0x2c ^ 0x37) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0xc ^ 0x1);
        constants[21] = ((0xd3 ^ 0x80) & (~(0x5a ^ 0x9))) ^ (0x54 ^ 0x63);
        constants[22] = ((0x2c ^ 0x2b) << " ".length());
        constants[23] = (0x3 << (" ".length() << (" ".length() << " ".length()))) ^ (0x57 ^ 0x68);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0xc4 ^ 0xc1) ^ (0xbe ^ 0xbb) << (" ".length() << " ".length());
        constants[26] = ((7 ^ 0x1a) << " ".length() ^ (0x2d ^ 0x1e)) << " ".length();
        constants[27] = (0x32 ^ 0x21);
        constants[28] = ((0xb8 ^ 0x83) << " ".length() ^ (0x46 ^ 0x37)) << "   ".length();
        constants[29] = (0x7f ^ 0x7a) << (" ".length() << " ".length());
        constants[30] = (0x80 ^ 0x95);
        constants[31] = (0x29 ^ 0x12) << " ".length() ^ (0x68 ^ 0x27);
        constants[32] = (0x82 ^ 0x95 ^ (0x40 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
        constants[33] = (0xb ^ 0x1c);
        constants[34] = (0x3 << "   ".length());
        constants[35] = (0x31 ^ 0x28);
        constants[36] = (0xb4 ^ 0xb9) << " ".length();
        constants[37] = " ".length() << ("   ".length() << " ".length()) ^ (0xef ^ 0xb4);
        constants[38] = (0xb6 ^ 0xb1) << (" ".length() << " ".length());
        constants[39] = (0x3b ^ 0x26);
        constants[40] = 2902 + 2122 - 4599 + 2908 << " ".length();
        constants[41] = (((0x8d ^ 0xc0) << " ".length()) ^ ((0x27 + 0x17 - 0x36 + 0x89))) << (" ".length() << " ".length());
        constants[42] = ((((0x53 ^ 0x5a) << (" ".length() << (" ".length() << " ".length()))) ^ ((0x9 + 0x4f - 0x13 + 0x48)))
                << " ".length());
        constants[43] = (((0x5a ^ 0x4f) << (" ".length() << " ".length())) ^ ((0xf2 ^ 0xb5))) << (" ".length() << " ".length());
        constants[44] = -(0x7d ^ 0x54);
        constants[45] = " ".length() << "   ".length() ^ (0x7e ^ 0x1f);
        constants[46] = " ".length() << (((0x12 ^ 0x5f)) ^ ((0x6e ^ 0x67) << ("   ".length())));
        constants[47] = ((((0x6 + 0x6c - 0x4 + 0x23)) ^ ((0xfc ^ 0xb9) << " ".length()))) << (" ".length() << " ".length());
        constants[48] = (((0x71 ^ 0x7c) << " ".length()) ^ ((0xe5 ^ 0x90)));
        constants[49] = (((0x5f ^ 0x34) << " ".length())) ^ 174 + 155 - 222 + 76;
        constants[50] = (0x7a ^ 0x63) << (" ".length() << " ".length());
        constants[51] = (((0xad ^ 0xbe)) ^ ((0xbc ^ 0xb5) << (" ".length() << " ".length()))) << " ".length();
        constants[52] = ((((0x19 ^ 0x5a) << " ".length()) ^ ((0x2 + 0x20 - -58 + 0x2f))) << "   ".length());
        constants[53] = (((0x52 ^ 0x5f)) << (" ".length() << (" ".length() << " ".length()))) ^ 0x95 + 0x8f - 0xf2 + 0x71;
        constants[54] = (0x89 ^ 0x96);
        constants[55] = -((0x4a ^ 0x45) ^ (" ".length() << (" ".length() << (" ".length() << " ".length()))));
        constants[56] = (0x7f ^ 0x5e);
        constants[57] = 0x76 ^ 0x15;
        constants[58] = (0x8 ^ 0x19) << " ".length();
        constants[59] = (0x84 ^ 0xa7);
        constants[60] = (0x5c ^ 0x55) << (" ".length() << " ".length());
        constants[61] = 3 ^ 0x2e ^ " ".length() << "   ".length();
        constants[62] = (71 + 139 - 138 + 105 ^ (0x2b ^ 0x7a) << " ".length()) << " ".length();
        constants[63] = ((0xee ^ 0xc1) << (" ".length() << " ".length())) ^ 0x15 + 0x99 - 0x29 + 0x16;
        constants[64] = (0x7a ^ 0x29 ^ (0x8d ^ 0xa6) << " ".length()) << "   ".length();
        constants[65] = (0xa6 ^ 0x8f);
        constants[66] = 0x6b ^ 0xe;
        constants[67] = (0xc4 ^ 0xb7 ^ (0x23 ^ 0x10) << " ".length()) << " ".length();
        constants[68] = (0x53 ^ 0x78);
        constants[69] = (0x7e ^ 0x47) << " ".length();
        constants[70] = (0x77 ^ 0x5a);
        constants[71] = (0x7b ^ 0x40) << " ".length();
        constants[72] = (((0x6 + 0x2b - -43 + 0x43)) ^ ((0x80 ^ 0x8b) << (" ".length() << (" ".length() << " ".length()))));
        constants[73] = (0x3 << (" ".length() << (" ".length() << " ".length())));
        constants[74] = 0xee ^ 0xa5;
        constants[75] = -0x3c ^ 0x30;
        constants[76] = 0x36 ^ 0x51;
        constants[77] = ((0x65 ^ 0x78)) << (" ".length() << " ".length());
        constants[78] = -(((0x28 ^ 0x1)) << (" ".length() << " ".length()) ^ 0x75 + 0x4a - 0x95 + 0x6f);
        constants[79] = ((0xae ^ 0x99) << (" ".length() << " ".length())) ^ 0x4b + 0xac - 0xa6 + 0x66;
        constants[80] = (-(0xe9 ^ 0xa8));
        constants[81] = (-(0x26 ^ 0x9));
        constants[82] = -(0x70 ^ 0x63 ^ (0x4d ^ 0x56) << " ".length());
        constants[83] = ((0x36 ^ 0x3b) << (" ".length() << " ".length()));
    }

    /**
     * Clearing ready ends a running loop after its current pass. Because the table and messages
     * become null, cinitclone must run before runSession is started again.
     */
    public static void clears() {
        NamedValue.ready = false;
        NamedValue.authenticated = false;
        NamedValue.messages = null;
        NamedValue.greetingSent = false;
        constants = null;
    }
}
