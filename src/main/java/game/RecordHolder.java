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
 * Holds the shared state of a single polling loop in static fields, so every caller of pollServer
 * sees and changes the same flags, results and constant table.
 */
public final class RecordHolder {
    public int retryCount;
    public String hostAddress;
    public ServerEntry[] entries;
    public static boolean done;
    public static boolean authenticated;
    public static ServerList results;
    public static boolean greetingSent;
    private static int[] constants;

    static {
        Static.regClass(157);
        // Builds the constant table and an empty result list. This must run before pollServer,
        // because every byte array, index and the port below is read from constants.
        cinitclone();
    }

    /**
     * Also the only way to restore constants and results after clears() has set both to null.
     * Until it runs again, pollServer fails on the constants lookup, lands in the outer catch and
     * retries without end.
     */
    public static void cinitclone() {
        initConstants();
        results = new ServerList();
    }

    // Keeps contacting the server while done is set; a fully loaded item list clears it.
    public static void pollServer() {
        // Failures never leave this loop. Every error path below either shows a message or
        // continues. Only the assignment to done after a full catalog load, or clears(), can end
        // it.
        while (!isZero(done ? 1 : 0)) {
            try {
                // The title dialog is shown again on every round until greetingSent is set. That
                // flag is set only once a handshake line has actually been written.
                if (isZero(greetingSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The pause comes before every attempt, including the first, so it also works as
                // the retry delay. An interrupt here is swallowed by the outer catch and the loop
                // keeps going.
                Thread.sleep(3120L);
                // Each even slot is filled with constants[1] and each odd slot with a second
                // value. TextCodec.pairsToString reads the bytes in that pairwise layout to
                // produce the host name.
                final byte[] array = new byte[constants[0]];
                array[constants[1]] = (byte) constants[1];
                array[constants[2]] = (byte) constants[3];
                array[constants[4]] = (byte) constants[1];
                array[constants[5]] = (byte) constants[6];
                array[constants[7]] = (byte) constants[1];
                array[constants[8]] = (byte) constants[9];
                array[constants[10]] = (byte) constants[1];
                array[constants[11]] = (byte) constants[12];
                array[constants[13]] = (byte) constants[1];
                array[constants[14]] = (byte) constants[15];
                array[constants[16]] = (byte) constants[1];
                array[constants[17]] = (byte) constants[18];
                array[constants[19]] = (byte) constants[1];
                array[constants[20]] = (byte) constants[21];
                array[constants[22]] = (byte) constants[1];
                array[constants[23]] = (byte) constants[12];
                array[constants[24]] = (byte) constants[1];
                array[constants[25]] = (byte) constants[21];
                array[constants[26]] = (byte) constants[1];
                array[constants[27]] = (byte) constants[28];
                array[constants[29]] = (byte) constants[1];
                array[constants[30]] = (byte) constants[31];
                array[constants[32]] = (byte) constants[1];
                array[constants[33]] = (byte) constants[12];
                array[constants[34]] = (byte) constants[1];
                array[constants[35]] = (byte) constants[6];
                array[constants[36]] = (byte) constants[1];
                array[constants[37]] = (byte) constants[9];
                array[constants[38]] = (byte) constants[1];
                array[constants[39]] = (byte) constants[3];
                final String pairsToString = StringDecoder.pairsToString(array);
                final int port = constants[40];
                // A new connection is opened and closed every round. Nothing from the previous
                // socket carries over except the static flags.
                try (final Socket connect = NetUtil.openSocket(pairsToString, port)) {
                    final OutputStream outputStream = connect.getOutputStream();
                    // Autoflush is on because constants[2] is one. This makes println send the
                    // handshake at once, before the blocking readLine below waits for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = connect.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake goes out only while not authenticated. After a round that was
                    // accepted but failed later, the next round skips it and reads the server's
                    // reply directly.
                    if (isZero(RecordHolder.authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        greetingSent = (constants[2] != 0);
                    }
                    // If the server closes the stream, readLine returns null, trim throws, and the
                    // outer handler shows its fixed wait message.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[constants[4]];
                    array2[constants[1]] = (byte) constants[1];
                    array2[constants[2]] = (byte) constants[3];
                    // Overwritten every round. The first reply line must equal the two-byte string
                    // exactly, after trimming, or the round is treated as a rejection.
                    RecordHolder.authenticated = trim.equals(StringDecoder.pairsToString(array2));
                    if (isNonZero(RecordHolder.authenticated ? 1 : 0)) {
                        // The reply is read in a fixed order: a first line, a body line count,
                        // that many body lines, a closing line, the item line, then the result
                        // line. Reading out of this order shifts every later field.
                        final String line = bufferedReader.readLine();
                        final String line2 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException and goes to the outer
                        // handler. A count of zero or less leaves the body empty.
                        final int int1 = Integer.parseInt(line2);
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants[1]; !isAtLeast(i, int1); ++i) {
                            // Each body line is followed by the suffix string, so a count of 3
                            // yields line, suffix, line, suffix, line, suffix.
                            final StringBuffer appended = sb.append(bufferedReader.readLine());
                            final byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            appended.append(StringDecoder.pairsToString(suffixBytes));
                        }
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String line5 = bufferedReader.readLine();
                        final byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte) constants[1];
                        delimiterBytes[constants[2]] = (byte) constants[41];
                        // The result line is split on a one-pair delimiter.
                        final String[] split = Utils.splitString(line5, StringDecoder.pairsToString(delimiterBytes));
                        // The dialog is cleared before the items are parsed. A failed parse then
                        // replaces it only through showWait.
                        Game.activeDialog = null;
                        try {
                            final byte[] array3 = new byte[constants[4]];
                            array3[constants[1]] = (byte) constants[1];
                            array3[constants[2]] = (byte) constants[41];
                            // Uses the same delimiter as the result line.
                            final String[] split2 = Utils.splitString(line4, StringDecoder.pairsToString(array3));
                            // All five arrays are filled first and replace the old ones only once
                            // every item has parsed. A failure partway through leaves the old
                            // ones in place.
                            String[] newNames = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            // Each item must hold at least four fields split on a second
                            // delimiter: name, label, a short flag and a byte type. Fewer fields,
                            // or a number out of range for short or byte, throws and jumps to the
                            // failure message. An item's id is its position in the line, not a
                            // value sent by the server.
                            for (int k = constants[1]; !isAtLeast(k, split2.length); ++k) {
                                final String trim2 = split2[k].trim();
                                final byte[] array4 = new byte[constants[4]];
                                array4[constants[1]] = (byte) constants[1];
                                array4[constants[2]] = (byte) constants[42];
                                final String[] split3 = Utils.splitString(trim2, StringDecoder.pairsToString(array4));
                                newNames[k] = split3[constants[1]];
                                newValues[k] = split3[constants[2]];
                                newSizes[k] = Short.parseShort(split3[constants[4]]);
                                newKinds[k] = Byte.parseByte(split3[constants[5]]);
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // The messages and results are stored only once every item has
                            // parsed, so a failed round that the loop retries adds none of them.
                            ServerConnectScreen.serverMessages.addElement(line);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(line3);
                            for (int j = constants[1]; !isAtLeast(j, split.length); ++j) {
                                RecordHolder.results.addElement(split[j].trim());
                            }
                            // Saved only after every item parsed, so a partial catalog is never
                            // persisted from here.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Reached only after save, store removal, layout and transition have
                            // all succeeded, so the loop ends with the screen already set up.
                            RecordHolder.done = (constants[1] != 0);
                        }
                        catch (Exception ex2) {
                            // Shown when any step from the item split through the screen start
                            // throws. authenticated stays true, so the retry does not resend the
                            // handshake.
                            final byte[] array5 = new byte[constants[6]];
                            array5[constants[1]] = (byte) constants[1];
                            array5[constants[2]] = (byte) constants[43];
                            array5[constants[4]] = (byte) constants[0];
                            array5[constants[5]] = (byte) constants[44];
                            array5[constants[7]] = (byte) constants[1];
                            array5[constants[8]] = (byte) constants[45];
                            array5[constants[10]] = (byte) constants[1];
                            array5[constants[11]] = (byte) constants[46];
                            array5[constants[13]] = (byte) constants[1];
                            array5[constants[14]] = (byte) constants[47];
                            array5[constants[16]] = (byte) constants[1];
                            array5[constants[17]] = (byte) constants[48];
                            array5[constants[19]] = (byte) constants[1];
                            array5[constants[20]] = (byte) constants[49];
                            array5[constants[22]] = (byte) constants[1];
                            array5[constants[23]] = (byte) constants[50];
                            array5[constants[24]] = (byte) constants[1];
                            array5[constants[25]] = (byte) constants[46];
                            array5[constants[26]] = (byte) constants[1];
                            array5[constants[27]] = (byte) constants[50];
                            array5[constants[29]] = (byte) constants[1];
                            array5[constants[30]] = (byte) constants[49];
                            array5[constants[32]] = (byte) constants[1];
                            array5[constants[33]] = (byte) constants[51];
                            array5[constants[34]] = (byte) constants[1];
                            array5[constants[35]] = (byte) constants[52];
                            array5[constants[36]] = (byte) constants[1];
                            array5[constants[37]] = (byte) constants[46];
                            array5[constants[38]] = (byte) constants[1];
                            array5[constants[39]] = (byte) constants[53];
                            array5[constants[0]] = (byte) constants[1];
                            array5[constants[54]] = (byte) constants[55];
                            array5[constants[46]] = (byte) constants[1];
                            array5[constants[56]] = (byte) constants[57];
                            array5[constants[58]] = (byte) constants[1];
                            array5[constants[59]] = (byte) constants[52];
                            array5[constants[60]] = (byte) constants[1];
                            array5[constants[61]] = (byte) constants[46];
                            array5[constants[62]] = (byte) constants[1];
                            array5[constants[63]] = (byte) constants[53];
                            array5[constants[64]] = (byte) constants[1];
                            array5[constants[65]] = (byte) constants[66];
                            array5[constants[67]] = (byte) constants[1];
                            array5[constants[68]] = (byte) constants[69];
                            array5[constants[41]] = (byte) constants[1];
                            array5[constants[70]] = (byte) constants[71];
                            array5[constants[12]] = (byte) constants[1];
                            array5[constants[72]] = (byte) constants[66];
                            array5[constants[73]] = (byte) constants[1];
                            array5[constants[3]] = (byte) constants[69];
                            Game.showDialog(StringDecoder.pairsToString(array5));
                        }
                    }
                    else {
                        // On a rejected reply, the next line from the server is shown as the wait
                        // text. authenticated is now false, so the next round sends the handshake
                        // again.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex3) {
                    // Covers connect failures, a null or non-numeric reply line and a null results
                    // list. The fixed message is shown and the loop retries after the next pause.
                    ex3.printStackTrace();
                    final byte[] array6 = new byte[constants[28]];
                    array6[constants[1]] = (byte) constants[1];
                    array6[constants[2]] = (byte) constants[74];
                    array6[constants[4]] = (byte) constants[1];
                    array6[constants[5]] = (byte) constants[52];
                    array6[constants[7]] = (byte) constants[1];
                    array6[constants[8]] = (byte) constants[75];
                    array6[constants[10]] = (byte) constants[1];
                    array6[constants[11]] = (byte) constants[51];
                    array6[constants[13]] = (byte) constants[1];
                    array6[constants[14]] = (byte) constants[76];
                    array6[constants[16]] = (byte) constants[1];
                    array6[constants[17]] = (byte) constants[46];
                    array6[constants[19]] = (byte) constants[1];
                    array6[constants[20]] = (byte) constants[77];
                    array6[constants[22]] = (byte) constants[1];
                    array6[constants[23]] = (byte) constants[52];
                    array6[constants[24]] = (byte) constants[0];
                    array6[constants[25]] = (byte) constants[78];
                    array6[constants[26]] = (byte) constants[1];
                    array6[constants[27]] = (byte) constants[46];
                    array6[constants[29]] = (byte) constants[1];
                    array6[constants[30]] = (byte) constants[79];
                    array6[constants[32]] = (byte) constants[0];
                    array6[constants[33]] = (byte) constants[80];
                    array6[constants[34]] = (byte) constants[1];
                    array6[constants[35]] = (byte) constants[77];
                    array6[constants[36]] = (byte) constants[1];
                    array6[constants[37]] = (byte) constants[46];
                    array6[constants[38]] = (byte) constants[1];
                    array6[constants[39]] = (byte) constants[51];
                    array6[constants[0]] = (byte) constants[0];
                    array6[constants[54]] = (byte) constants[81];
                    array6[constants[46]] = (byte) constants[1];
                    array6[constants[56]] = (byte) constants[45];
                    array6[constants[58]] = (byte) constants[1];
                    array6[constants[59]] = (byte) constants[46];
                    array6[constants[60]] = (byte) constants[1];
                    array6[constants[61]] = (byte) constants[77];
                    array6[constants[62]] = (byte) constants[0];
                    array6[constants[63]] = (byte) constants[82];
                    array6[constants[64]] = (byte) constants[1];
                    array6[constants[65]] = (byte) constants[45];
                    array6[constants[67]] = (byte) constants[1];
                    array6[constants[68]] = (byte) constants[46];
                    array6[constants[41]] = (byte) constants[1];
                    array6[constants[70]] = (byte) constants[53];
                    array6[constants[12]] = (byte) constants[1];
                    array6[constants[72]] = (byte) constants[66];
                    array6[constants[73]] = (byte) constants[1];
                    array6[constants[3]] = (byte) constants[69];
                    array6[constants[6]] = (byte) constants[1];
                    array6[constants[9]] = (byte) constants[71];
                    array6[constants[83]] = (byte) constants[1];
                    array6[constants[15]] = (byte) constants[66];
                    array6[constants[18]] = (byte) constants[1];
                    array6[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(array6));
                }
            }
            catch (Exception ex5) {
                // Swallows everything, including InterruptedException from the sleep, so an
                // interrupt cannot stop polling.
                continue;
            }
        }
    }

    /**
     * Every index, byte value, array length and the port used by pollServer comes from this table.
     * Changing one entry changes each string or array that reads it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x17 ^ 0x4c ^ (0x70 ^ 0x65) << (" ".length() << " ".length())) << " ".length();
        constants[1] = (0xc ^ 0x6f ^ (0x9e ^ 0x9b) << "   ".length())
                & (5 ^ 0x6c ^ (0x67 ^ 0x76) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xf0 ^ 0xc1;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 2)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x59 ^ 0x5c;
        constants[9] = 0x41 ^ 0x72;
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x18 ^ 0x4b) << " ".length() ^ 18 + 107 - -22 + 14;
        constants[12] = ((4 ^ 1) << (0x64 ^ 0x61) ^ 141 + 154 - 145 + 33) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x46 ^ 0x4f;
        constants[15] = 0xd ^ 0x38;
        constants[16] = (0x7d ^ 0x78) << " ".length();
        constants[17] = 122 + 83 - 181 + 137 ^ (0xe0 ^ 0xb5) << " ".length();
        constants[18] = ((0x78 ^ 0x69) << (" ".length() << " ".length()) ^ (0xfa ^ 0xa5)) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 74 + 10 - -115 + 4 ^ (0x7a ^ 0x19) << " ".length();
        constants[21] = (0x4b ^ 0x14) << " ".length() ^ 87 + 9 - 22 + 63;
        constants[22] = (148 + 145 - 173 + 71 ^ (0x6c ^ 0x7b) << "   ".length()) << " ".length();
        constants[23] = (0x8b ^ 0xb6) << " ".length() ^ (2 ^ 0x77);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (1 ^ 0x5c) << " ".length() ^ 15 + 104 - -8 + 44;
        constants[26] = ((0x3d ^ 0x28) << (" ".length() << " ".length()) ^ (0x35 ^ 0x68)) << " ".length();
        constants[27] = 0xaf ^ 0xbc;
        constants[28] = (29 + 19 - 26 + 137 ^ (0xd3 ^ 0xc0) << "   ".length()) << "   ".length();
        constants[29] = (0x9c ^ 0x99) << (" ".length() << " ".length());
        constants[30] = 18 + 129 - 142 + 146 ^ (0x57 ^ 0x16) << " ".length();
        constants[31] = 0xfc ^ 0xc5;
        constants[32] = (0x4e ^ 0x45) << " ".length();
        constants[33] = 0x23 ^ 0x34;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x48 ^ 0x51;
        constants[36] = ((0x6e ^ 0x77) << (" ".length() << " ".length()) ^ (0x21 ^ 0x48)) << " ".length();
        constants[37] = 0xaf ^ 0xb4;
        constants[38] = ((0x4f ^ 0x7c) << " ".length() ^ (0x5a ^ 0x3b)) << (" ".length() << " ".length());
        constants[39] = 0x58 ^ 0x45;
        constants[40] = 101 + 1900 - -322 + 396 + (310 + 640 - 519 + 236 << " ".length()) - (467 + 2050 - 1657 + 1663)
                + (973 + 147 - 764 + 1447) << " ".length();
        constants[41] = (0x38 ^ 0x33) << (" ".length() << " ".length());
        constants[42] = (0xef ^ 0x88 ^ (0xb4 ^ 0x89) << " ".length()) << " ".length();
        constants[43] = (0x41 ^ 0x52) << (" ".length() << " ".length());
        constants[44] = -(34 + 105 - 99 + 107 ^ (0xdf ^ 0x82) << " ".length());
        constants[45] = 0x65 ^ 0xc;
        constants[46] = " ".length() << ((5 ^ 0xe) << " ".length() ^ (0x8e ^ 0x9d));
        constants[47] = (0xdc ^ 0xc7) << (" ".length() << " ".length());
        constants[48] = (0xde ^ 0xb9) << " ".length() ^ 36 + 69 - -39 + 17;
        constants[49] = (0x8d ^ 0xa4) << (" ".length() << " ".length()) ^ 29 + 63 - 68 + 173;
        constants[50] = ((0x2d ^ 0x74) << " ".length() ^ 20 + 126 - -19 + 6) << (" ".length() << " ".length());
        constants[51] = (0x6a ^ 0x5d) << " ".length();
        constants[52] = (0x1d ^ 0x10) << "   ".length();
        constants[53] = (0x44 ^ 0x39) << " ".length() ^ 17 + 28 - 16 + 108;
        constants[54] = 0xa9 ^ 0xb6;
        constants[55] = -(0x6d ^ 0x72);
        constants[56] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x17 ^ 0x26);
        constants[57] = 0x5e ^ 0x3d;
        constants[58] = (0x4c ^ 0x5d) << " ".length();
        constants[59] = 68 + 126 - 182 + 123 ^ (0x3f ^ 0x16) << (" ".length() << " ".length());
        constants[60] = (0xc9 ^ 0xc0) << (" ".length() << " ".length());
        constants[61] = (4 ^ 0xf) << (" ".length() << (" ".length() << " ".length())) ^ 3 + 145 - 20 + 21;
        constants[62] = ((0x36 ^ 0x33) << " ".length() ^ (0x38 ^ 0x21)) << " ".length();
        constants[63] = (0x89 ^ 0x8e) << (0xa2 ^ 0xa7) ^ 99 + 153 - 57 + 4;
        constants[64] = (0x3b ^ 0x3e) << "   ".length();
        constants[65] = 0x8e ^ 0xb5 ^ (0x8b ^ 0x82) << " ".length();
        constants[66] = 0x2a ^ 0x4f;
        constants[67] = ((0x6f ^ 0x36) << " ".length() ^ 136 + 142 - 137 + 26) << " ".length();
        constants[68] = (0x11 ^ 0x30) << (" ".length() << " ".length()) ^ 156 + 10 - 28 + 37;
        constants[69] = (0x87 ^ 0xbe) << " ".length();
        constants[70] = (0xb9 ^ 0xa4) << "   ".length() ^ 103 + 184 - 183 + 93;
        constants[71] = (0x4b ^ 0x50 ^ " ".length() << (0x6b ^ 0x6e)) << " ".length();
        constants[72] = 0x2c ^ 3;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0xcf ^ 0xc2) << " ".length() ^ (0x4e ^ 0x1f);
        constants[75] = -((0x7b ^ 0x1c) << " ".length() ^ (0x10 ^ 0x71) << " ".length());
        constants[76] = 0xc3 ^ 0x92 ^ (0x19 ^ 2) << " ".length();
        constants[77] = (0x52 ^ 0x6f ^ " ".length() << (0xbb ^ 0xbe)) << (" ".length() << " ".length());
        constants[78] = -(177 + 76 - 225 + 163 ^ (0x84 ^ 0xc5) << " ".length());
        constants[79] = "   ".length() ^ (0x2c ^ 0x21) << "   ".length();
        constants[80] = -(0x16 ^ 0x6f ^ (0x39 ^ 0x3e) << "   ".length());
        constants[81] = -(1 ^ 0x2e);
        constants[82] = -(64 + 113 - 107 + 59 ^ (0x21 ^ 8) << (" ".length() << " ".length()));
        constants[83] = (0x7a ^ 0x55 ^ (0x8f ^ 0x9e) << " ".length()) << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Sets done to false so a running loop stops after its current round. It also nulls results
     * and constants, so cinitclone must run before polling again.
     */
    public static void clears() {
        RecordHolder.done = false;
        RecordHolder.authenticated = false;
        RecordHolder.results = null;
        RecordHolder.greetingSent = false;
        RecordHolder.constants = null;
    }
}
