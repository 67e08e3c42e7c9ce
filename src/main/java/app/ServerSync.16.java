package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Polls a server from a background loop and installs the item data it returns into shared static
 * state.
 */
public final class ServerSync {
    public boolean running;
    /**
     * Instance initializers read the static table, which the static block fills before any
     * instance exists.
     */
    public int index = ServerSync.constants[0];
    public boolean ready = ServerSync.constants[1] != 0;
    public static boolean stopped;
    public static boolean authenticated;
    public static EntryList entries;
    public static boolean requested;
    private static int[] constants;
    
    static {
        Static.regClass(162);
        cinitclone();
    }
    
    /**
     * The constants are built first, then entries is replaced with a new empty EntryList, so any
     * earlier entries are dropped.
     */
    public static void cinitclone() {
        initConstants();
        entries = new EntryList();
    }
    
    private static void initConstants() {
        // There are 85 entries, and indices up to 84 are read. Many entries serve both as array
        // indices and as byte values in the tables below, so changing one value changes every
        // table, split and field position that reads it.
        constants = new int[85];
        // constants[0] is -1 and constants[1] is (5 << 3) & ~(5 << 3) = 0. So index starts at -1
        // and ready starts false. Every "constants[1] != 0" in this class is false, and every
        // "constants[3] != 0" is true, because constants[3] is 1.
        constants[0] = -" ".length();
        constants[1] = (0x2a ^ 0x2f) << "   ".length() & ~((0xc ^ 9) << "   ".length());
        constants[2] = (0x5f ^ 0x50) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x8f ^ 0xbe;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0xe8 ^ 0xc5 ^ (0x20 ^ 0x2d) << (" ".length() << " ".length())) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = (0xe0 ^ 0xc5) << (" ".length() << " ".length()) ^ 20 + 63 - -14 + 48;
        constants[10] = 0xf2 ^ 0xc1;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xba ^ 0xbd;
        constants[13] = (0x2c ^ 0x3b) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xa2 ^ 0xab;
        constants[16] = (1 ^ 0x16) << " ".length() ^ (0xdd ^ 0xc6);
        constants[17] = ((0x94 ^ 0xad) << " ".length() ^ (0xc9 ^ 0xbe)) << " ".length();
        constants[18] = (0xb ^ 0) << (" ".length() << (" ".length() << " ".length())) ^ 160 + 11 - 144 + 160;
        constants[19] = ((0x5d ^ 0x78) << (" ".length() << " ".length()) ^ 131 + 30 - 127 + 109) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x88 ^ 0x85;
        constants[22] = 0xe ^ 0x39;
        constants[23] = (0x2f ^ 0x28) << " ".length();
        constants[24] = 11 + 136 - 101 + 125 ^ (0x26 ^ 0xf) << (" ".length() << " ".length());
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x41 ^ 0x4a) << " ".length() ^ (0x26 ^ 0x21);
        constants[27] = (0x89 ^ 0x80) << " ".length();
        constants[28] = 0x84 ^ 0x9f ^ " ".length() << "   ".length();
        constants[29] = ((0x3d ^ 0x10) << " ".length() ^ (0x5b ^ 6)) << "   ".length();
        constants[30] = (0x9b ^ 0x9e) << (" ".length() << " ".length());
        constants[31] = 0x11 ^ 4;
        constants[32] = (7 ^ 0x20) << (" ".length() << " ".length()) ^ 69 + 28 - -44 + 24;
        constants[33] = (0x9e ^ 0x95) << " ".length();
        constants[34] = 0x24 ^ 0x33;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x88 ^ 0x91;
        constants[37] = (0x5d ^ 0x50) << " ".length();
        constants[38] = 140 + 22 - 129 + 140 ^ (0xd ^ 0x56) << " ".length();
        constants[39] = (0x18 ^ 0x1f) << (" ".length() << " ".length());
        constants[40] = 0x88 ^ 0x95;
        constants[41] = 1968 + 2356 - 2158 + 1167 << " ".length();
        constants[42] = ((0x18 ^ 3) << (" ".length() << " ".length()) ^ (0x30 ^ 0x57)) << (" ".length() << " ".length());
        constants[43] = (70 + 76 - 104 + 111 ^ (0x5f ^ 0x7e) << (" ".length() << " ".length())) << " ".length();
        constants[44] = (0xae ^ 0xbd) << (" ".length() << " ".length());
        constants[45] = -(" ".length() << (" ".length() << " ".length()) ^ (0 ^ 0x2d));
        constants[46] = (0x28 ^ 0x33) << " ".length() ^ (0x5b ^ 4);
        constants[47] = " ".length() << (0x52 ^ 0x57);
        constants[48] = (13 + 50 - 49 + 113 ^ (0x5d ^ 0x44) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[49] = (0xaf ^ 0x84) << " ".length() ^ (3 ^ 0x3a);
        constants[50] = " ".length() << (0x71 ^ 0x74) ^ (0xd2 ^ 0x93);
        constants[51] = (0x7e ^ 0x67) << (" ".length() << " ".length());
        constants[52] = (0xbb ^ 0x8c) << " ".length();
        constants[53] = (0x25 ^ 0x28) << "   ".length();
        constants[54] = 0x36 ^ 0x45;
        constants[55] = 0x31 ^ 0x2e;
        constants[56] = -((0x90 ^ 0x9f) << " ".length() ^ " ".length());
        constants[57] = " ".length() ^ " ".length() << (0x85 ^ 0x80);
        constants[58] = (0x6f ^ 0x52) << " ".length() ^ (0x91 ^ 0x88);
        constants[59] = (104 + 145 - 176 + 108 ^ (0x8b ^ 0xa2) << (" ".length() << " ".length())) << " ".length();
        constants[60] = 0x5c ^ 0x7f;
        constants[61] = ((0x36 ^ 0x33) << (" ".length() << " ".length()) ^ (0x60 ^ 0x7d))
                << (" ".length() << " ".length());
        constants[62] = 0xe6 ^ 0xc3;
        constants[63] = (0xe8 ^ 0x9b ^ "   ".length() << (0x45 ^ 0x40)) << " ".length();
        constants[64] = (0xdf ^ 0x92) << " ".length() ^ 151 + 120 - 114 + 32;
        constants[65] = (36 + 144 - 169 + 146 ^ (0x42 ^ 0x51) << "   ".length()) << "   ".length();
        constants[66] = (0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 142 + 118 - 256 + 161;
        constants[67] = 0x79 ^ 0x1c;
        constants[68] = (0xf ^ 0x1a) << " ".length();
        constants[69] = 0xc6 ^ 0xa9 ^ (0xad ^ 0xbc) << (" ".length() << " ".length());
        constants[70] = ((0x4e ^ 0x43) << (" ".length() << " ".length()) ^ (0x15 ^ 0x18)) << " ".length();
        constants[71] = 0xb8 ^ 0x95;
        constants[72] = (24 + 95 - 79 + 139 ^ (0x25 ^ 0x34) << "   ".length()) << " ".length();
        constants[73] = (0x93 ^ 0x84) << (" ".length() << " ".length()) ^ (0xc7 ^ 0xb4);
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0x65 ^ 0x7e ^ (8 ^ 0xd) << (" ".length() << (" ".length() << " ".length()));
        constants[76] = -((0xdb ^ 0x9c) << " ".length() ^ (0xd2 ^ 0x93) << " ".length());
        constants[77] = 0x62 ^ 5;
        constants[78] = (0x4d ^ 0x50) << (" ".length() << " ".length());
        constants[79] = -((3 ^ 6) << (" ".length() << " ".length()) ^ (0x32 ^ 0x1b));
        constants[80] = 0xf ^ 0x64;
        constants[81] = -(0xf9 ^ 0xb8);
        constants[82] = -(" ".length() << " ".length() ^ (0x9f ^ 0xb2));
        constants[83] = -(" ".length() ^ (0xb0 ^ 0xb9) << (" ".length() << " ".length()));
        constants[84] = (0xa5 ^ 0xc4 ^ (0x44 ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }
    
    // Contacts the server every few seconds while the flag is set and loads the item data it sends.
    public static void runLoop() {
        "".length();
        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
            return;
        }
        // The loop keeps going only while stopped is true. Line 255 sets it to false after a
        // complete item load, and that is the one exit. Because clears() also resets it to false,
        // the loop does not run after clears() until something sets stopped again.
        while (!isFalse(stopped ? 1 : 0)) {
            try {
                if (isFalse(requested ? 1 : 0)) {
                    MainCanvas.showExitPrompt();
                }
                // The wait comes before every connection, the first included, so even the first
                // attempt starts 3120 ms after entry.
                Thread.sleep(3120L);
                // This table is rebuilt from the constants on every pass. TextCodec.pairsToString
                // turns it into the first argument for Connections.open, and the second argument
                // comes from constants[41].
                final byte[] array = new byte[constants[2]];
                array[constants[1]] = (byte) constants[1];
                array[constants[3]] = (byte) constants[4];
                array[constants[5]] = (byte) constants[1];
                array[constants[6]] = (byte) constants[7];
                array[constants[8]] = (byte) constants[1];
                array[constants[9]] = (byte) constants[10];
                array[constants[11]] = (byte) constants[1];
                array[constants[12]] = (byte) constants[13];
                array[constants[14]] = (byte) constants[1];
                array[constants[15]] = (byte) constants[16];
                array[constants[17]] = (byte) constants[1];
                array[constants[18]] = (byte) constants[19];
                array[constants[20]] = (byte) constants[1];
                array[constants[21]] = (byte) constants[22];
                array[constants[23]] = (byte) constants[1];
                array[constants[24]] = (byte) constants[13];
                array[constants[25]] = (byte) constants[1];
                array[constants[26]] = (byte) constants[22];
                array[constants[27]] = (byte) constants[1];
                array[constants[28]] = (byte) constants[29];
                array[constants[30]] = (byte) constants[1];
                array[constants[31]] = (byte) constants[32];
                array[constants[33]] = (byte) constants[1];
                array[constants[34]] = (byte) constants[13];
                array[constants[35]] = (byte) constants[1];
                array[constants[36]] = (byte) constants[7];
                array[constants[37]] = (byte) constants[1];
                array[constants[38]] = (byte) constants[10];
                array[constants[39]] = (byte) constants[1];
                array[constants[40]] = (byte) constants[4];
                final String pairsToString = TextCodec.pairsToString(array);
                final int n = constants[41];
                try {
                    // try-with-resources closes the socket at the end of each pass, whether or not
                    // it succeeded, so every pass uses a new connection.
                    try (Socket socket = Connections.open(pairsToString, n)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[3] is 1. println therefore pushes the
                        // handshake out before the blocking readLine at line 179. Without the
                        // flush, both ends could wait on each other.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not yet authenticated. After a
                        // successful reply, later passes open a fresh socket and go straight to
                        // reading the server's reply without sending anything. Setting requested
                        // to true also stops the exit prompt at line 133 on later passes.
                        if (isFalse(ServerSync.authenticated ? 1 : 0)) {
                            printWriter.println(ClientInfo.handshake);
                            requested = constants[3] != 0;
                        }
                        // readLine returns null when the stream ends, and trim() then throws a
                        // NullPointerException. That exception is caught at line 321 like a
                        // connection failure.
                        final String trim = bufferedReader.readLine().trim();
                        final byte[] array2 = new byte[constants[5]];
                        array2[constants[1]] = (byte) constants[1];
                        array2[constants[3]] = (byte) constants[4];
                        // The trimmed first line must equal the fixed two-byte text exactly. Any
                        // other reply clears authenticated, so the next pass sends the handshake
                        // again. In that case the following line is shown as the dialog text at
                        // line 317.
                        ServerSync.authenticated = trim.equals(TextCodec.pairsToString(array2));
                        if (isTrue(ServerSync.authenticated ? 1 : 0)) {
                            final String line = bufferedReader.readLine();
                            // The count is parsed outside the inner try, so a non-numeric count
                            // goes to the outer catch. A count of zero or less skips the loop
                            // below and leaves the block empty.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int i = constants[1];
                            "".length();
                            if (null != null) {
                                return;
                            }
                            while (!greaterOrEqual(i, lineCount)) {
                                // Every line, the last one included, is followed by the separator
                                // text. A null line is appended by StringBuffer as the four
                                // characters "null".
                                final StringBuffer appended = sb.append(bufferedReader.readLine());
                                final byte[] separator = new byte[constants[5]];
                                separator[constants[1]] = (byte) constants[1];
                                separator[constants[3]] = (byte) constants[17];
                                appended.append(TextCodec.pairsToString(separator));
                                ++i;
                            }
                            final String line2 = bufferedReader.readLine();
                            // These three elements are added in this order on every authenticated
                            // pass. A pass that later fails and retries appends them again, and
                            // nothing here removes earlier ones.
                            MessageStore.messages27.addElement(line);
                            MessageStore.messages27.addElement(sb.toString());
                            MessageStore.messages27.addElement(line2);
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            final byte[] delimiter = new byte[constants[5]];
                            delimiter[constants[1]] = (byte) constants[1];
                            delimiter[constants[3]] = (byte) constants[42];
                            // line4 is split into entries, and line3 is split into items at line
                            // 225 using the same delimiter text, built from constants[42].
                            final String[] split = TextUtils.split(line4, TextCodec.pairsToString(delimiter));
                            int j = constants[1];
                            "".length();
                            if ("   ".length() == 0) {
                                return;
                            }
                            while (!greaterOrEqual(j, split.length)) {
                                // Entries are appended, not replaced, so repeated passes
                                // accumulate duplicates in the shared list.
                                ServerSync.entries.addElement(split[j].trim());
                                ++j;
                            }
                            MainCanvas.activeDialog = null;
                            try {
                                final byte[] itemDelimiter = new byte[constants[5]];
                                itemDelimiter[constants[1]] = (byte) constants[1];
                                itemDelimiter[constants[3]] = (byte) constants[42];
                                final String[] split2 = TextUtils.split(line3, TextCodec.pairsToString(itemDelimiter));
                                // These five arrays are parallel, and all of them share index k.
                                // They replace the old ones only once every item has parsed, so
                                // a failure part way leaves the old ones in place.
                                String[] newNames = new String[split2.length];
                                String[] newValues = new String[split2.length];
                                short[] newSizes = new short[split2.length];
                                byte[] newKinds = new byte[split2.length];
                                int[] newIds = new int[split2.length];
                                int k = constants[1];
                                "".length();
                                if ((((0x88 ^ 0x85) << "   ".length() ^ (0x26 ^ 0x7d)) & (121 + 142 - 128
                                        + 32 ^ (0x48 ^ 0x6d) << (" ".length() << " ".length())
                                        ^ -" ".length())) != 0) {
                                    return;
                                }
                                while (!greaterOrEqual(k, split2.length)) {
                                    final String trim2 = split2[k].trim();
                                    final byte[] fieldDelimiter = new byte[constants[5]];
                                    fieldDelimiter[constants[1]] = (byte) constants[1];
                                    fieldDelimiter[constants[3]] = (byte) constants[43];
                                    // Fields within an item are split with a different delimiter,
                                    // built from constants[43], after the item text has been
                                    // trimmed.
                                    final String[] split3 = TextUtils.split(trim2, TextCodec.pairsToString(fieldDelimiter));
                                    // Each item must have at least four fields, at positions 0 to
                                    // 3 (constants[1], [3], [5], [6]). Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, which the catch at line 257
                                    // handles.
                                    newNames[k] = split3[constants[1]];
                                    newValues[k] = split3[constants[3]];
                                    // Short.parseShort accepts only -32768..32767, and
                                    // Byte.parseByte at line 247 accepts only -128..127.
                                    // Out-of-range or non-numeric text throws
                                    // NumberFormatException into the catch at line 257.
                                    newSizes[k] = Short.parseShort(split3[constants[5]]);
                                    newKinds[k] = Byte.parseByte(split3[constants[6]]);
                                    // An item's id is simply its position in the received list, so
                                    // reordering the list on the server changes every id.
                                    newIds[k] = k;
                                    ++k;
                                }
                                ItemData.names = newNames;
                                ItemData.values = newValues;
                                ItemData.sizes = newSizes;
                                ItemData.kinds = newKinds;
                                ItemData.ids = newIds;
                                ItemData.saveData();
                                StoreManager.deleteAllStores();
                                MainCanvas.initScreens();
                                MainCanvas.loadingScreen.refresh();
                                // This runs only after saving, store deletion and screen setup
                                // have all returned. An exception in any of them skips it, so the
                                // loop tries again on the next pass.
                                stopped = constants[1] != 0;
                            }
                            catch (Exception ex) {
                                // This handles a failure while parsing or storing items. The
                                // dialog is shown, but stopped stays true and authenticated stays
                                // true, so the next pass reconnects without a handshake.
                                final byte[] errorBytes = new byte[constants[7]];
                                errorBytes[constants[1]] = (byte) constants[1];
                                errorBytes[constants[3]] = (byte) constants[44];
                                errorBytes[constants[5]] = (byte) constants[2];
                                errorBytes[constants[6]] = (byte) constants[45];
                                errorBytes[constants[8]] = (byte) constants[1];
                                errorBytes[constants[9]] = (byte) constants[46];
                                errorBytes[constants[11]] = (byte) constants[1];
                                errorBytes[constants[12]] = (byte) constants[47];
                                errorBytes[constants[14]] = (byte) constants[1];
                                errorBytes[constants[15]] = (byte) constants[48];
                                errorBytes[constants[17]] = (byte) constants[1];
                                errorBytes[constants[18]] = (byte) constants[49];
                                errorBytes[constants[20]] = (byte) constants[1];
                                errorBytes[constants[21]] = (byte) constants[50];
                                errorBytes[constants[23]] = (byte) constants[1];
                                errorBytes[constants[24]] = (byte) constants[51];
                                errorBytes[constants[25]] = (byte) constants[1];
                                errorBytes[constants[26]] = (byte) constants[47];
                                errorBytes[constants[27]] = (byte) constants[1];
                                errorBytes[constants[28]] = (byte) constants[51];
                                errorBytes[constants[30]] = (byte) constants[1];
                                errorBytes[constants[31]] = (byte) constants[50];
                                errorBytes[constants[33]] = (byte) constants[1];
                                errorBytes[constants[34]] = (byte) constants[52];
                                errorBytes[constants[35]] = (byte) constants[1];
                                errorBytes[constants[36]] = (byte) constants[53];
                                errorBytes[constants[37]] = (byte) constants[1];
                                errorBytes[constants[38]] = (byte) constants[47];
                                errorBytes[constants[39]] = (byte) constants[1];
                                errorBytes[constants[40]] = (byte) constants[54];
                                errorBytes[constants[2]] = (byte) constants[1];
                                errorBytes[constants[55]] = (byte) constants[56];
                                errorBytes[constants[47]] = (byte) constants[1];
                                errorBytes[constants[57]] = (byte) constants[58];
                                errorBytes[constants[59]] = (byte) constants[1];
                                errorBytes[constants[60]] = (byte) constants[53];
                                errorBytes[constants[61]] = (byte) constants[1];
                                errorBytes[constants[62]] = (byte) constants[47];
                                errorBytes[constants[63]] = (byte) constants[1];
                                errorBytes[constants[64]] = (byte) constants[54];
                                errorBytes[constants[65]] = (byte) constants[1];
                                errorBytes[constants[66]] = (byte) constants[67];
                                errorBytes[constants[68]] = (byte) constants[1];
                                errorBytes[constants[69]] = (byte) constants[70];
                                errorBytes[constants[42]] = (byte) constants[1];
                                errorBytes[constants[71]] = (byte) constants[72];
                                errorBytes[constants[13]] = (byte) constants[1];
                                errorBytes[constants[73]] = (byte) constants[67];
                                errorBytes[constants[74]] = (byte) constants[1];
                                errorBytes[constants[4]] = (byte) constants[70];
                                MainCanvas.showDialog(TextCodec.pairsToString(errorBytes));
                            }
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        else {
                            MainCanvas.showDialog(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex2) {
                    // This covers a failed connection, a closed stream or a bad count. The stack
                    // trace is printed, a dialog is shown, and the loop retries after the next
                    // sleep, because stopped is unchanged.
                    ex2.printStackTrace();
                    final byte[] failBytes = new byte[constants[29]];
                    failBytes[constants[1]] = (byte) constants[1];
                    failBytes[constants[3]] = (byte) constants[75];
                    failBytes[constants[5]] = (byte) constants[1];
                    failBytes[constants[6]] = (byte) constants[53];
                    failBytes[constants[8]] = (byte) constants[1];
                    failBytes[constants[9]] = (byte) constants[76];
                    failBytes[constants[11]] = (byte) constants[1];
                    failBytes[constants[12]] = (byte) constants[52];
                    failBytes[constants[14]] = (byte) constants[1];
                    failBytes[constants[15]] = (byte) constants[77];
                    failBytes[constants[17]] = (byte) constants[1];
                    failBytes[constants[18]] = (byte) constants[47];
                    failBytes[constants[20]] = (byte) constants[1];
                    failBytes[constants[21]] = (byte) constants[78];
                    failBytes[constants[23]] = (byte) constants[1];
                    failBytes[constants[24]] = (byte) constants[53];
                    failBytes[constants[25]] = (byte) constants[2];
                    failBytes[constants[26]] = (byte) constants[79];
                    failBytes[constants[27]] = (byte) constants[1];
                    failBytes[constants[28]] = (byte) constants[47];
                    failBytes[constants[30]] = (byte) constants[1];
                    failBytes[constants[31]] = (byte) constants[80];
                    failBytes[constants[33]] = (byte) constants[2];
                    failBytes[constants[34]] = (byte) constants[81];
                    failBytes[constants[35]] = (byte) constants[1];
                    failBytes[constants[36]] = (byte) constants[78];
                    failBytes[constants[37]] = (byte) constants[1];
                    failBytes[constants[38]] = (byte) constants[47];
                    failBytes[constants[39]] = (byte) constants[1];
                    failBytes[constants[40]] = (byte) constants[52];
                    failBytes[constants[2]] = (byte) constants[2];
                    failBytes[constants[55]] = (byte) constants[82];
                    failBytes[constants[47]] = (byte) constants[1];
                    failBytes[constants[57]] = (byte) constants[46];
                    failBytes[constants[59]] = (byte) constants[1];
                    failBytes[constants[60]] = (byte) constants[47];
                    failBytes[constants[61]] = (byte) constants[1];
                    failBytes[constants[62]] = (byte) constants[78];
                    failBytes[constants[63]] = (byte) constants[2];
                    failBytes[constants[64]] = (byte) constants[83];
                    failBytes[constants[65]] = (byte) constants[1];
                    failBytes[constants[66]] = (byte) constants[46];
                    failBytes[constants[68]] = (byte) constants[1];
                    failBytes[constants[69]] = (byte) constants[47];
                    failBytes[constants[42]] = (byte) constants[1];
                    failBytes[constants[71]] = (byte) constants[54];
                    failBytes[constants[13]] = (byte) constants[1];
                    failBytes[constants[73]] = (byte) constants[67];
                    failBytes[constants[74]] = (byte) constants[1];
                    failBytes[constants[4]] = (byte) constants[70];
                    failBytes[constants[7]] = (byte) constants[1];
                    failBytes[constants[10]] = (byte) constants[72];
                    failBytes[constants[84]] = (byte) constants[1];
                    failBytes[constants[16]] = (byte) constants[67];
                    failBytes[constants[19]] = (byte) constants[1];
                    failBytes[constants[22]] = (byte) constants[70];
                    MainCanvas.showDialog(TextCodec.pairsToString(failBytes));
                }
            }
            catch (Exception ex3) {
                // An InterruptedException from the sleep lands here, and the interrupt is dropped,
                // so the loop carries on while stopped is true. An exception thrown before the
                // sleep skips it, and the next pass starts at once.
                continue;
            }
            "".length();
            if (null != null) {
                return;
            }
        }
    }
    
    /**
     * Returns true once the counter reaches the bound, which ends each of the counting loops
     * above.
     */
    private static boolean greaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    /**
     * These helpers take the 0/1 form of a boolean, as produced by "flag ? 1 : 0" at each call
     * site.
     */
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    /**
     * This resets every static field. It also nulls entries and constants, so after it runs,
     * runLoop, the instance field initializers and cinitclone's callers would throw
     * NullPointerException on any read. The class initializer does not run a second time, so
     * cinitclone() must be called again before the class is reused.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        entries = null;
        requested = false;
        constants = null;
    }
}
