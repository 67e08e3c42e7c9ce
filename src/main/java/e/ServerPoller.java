package e;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One instance serves as a one-shot watchdog for ConnectionManager through run(). The static poll
 * loop and all the flags are shared across the class, not per instance.
 */
public final class ServerPoller implements Runnable {
    public static boolean stopped;

    public static boolean authenticated;

    public static ItemList commandQueue;

    public static boolean handshakeSent;

    private static int[] constantTable;

    static {
        // initConstants has to run before anything reads constantTable, including run() and
        // connectLoop().
        Static.regClass(106);
        cinitclone();
    }

    /**
     * This rebuilds the state that clears() drops. It must be called again after clears() before
     * the class is used.
     */
    public static void cinitclone() {
        initConstants();
        commandQueue = new ItemList();
    }

    ServerPoller() {}

    /**
     * Waits 20 seconds and then closes the connection if it is still active.
     */
    @Override
    public final void run() {
        try {
            // The wait is 20000 ms, which is 20 seconds. An interrupt only cuts the wait short;
            // the check below still runs.
            Thread.sleep(20000L);
        }
        catch (final InterruptedException ex) {
            // the check below runs anyway
        }
        // The connection is closed only if it is still marked active when the wait ends.
        if (isNonZero(ConnectionManager.instance.active ? 1 : 0)) {
            try {
                ConnectionManager.instance.connection.close();
            }
            catch (final Exception ex) {
                // the state is reset even if closing fails
            }
            // shutdown becomes true because constantTable[0] is one. The flags are reset even when
            // close threw. The listener is notified only after all three are written.
            ConnectionManager.shutdown = ((constantTable[0] != 0) ? true : false);
            ConnectionManager.instance.active = ((constantTable[1] != 0) ? true : false);
            ConnectionManager.instance.open = ((constantTable[1] != 0) ? true : false);
            ConnectionManager.instance.listener.onClosed();
        }
    }

    /**
     * Polls the server while {@link #stopped} is set; it is cleared once the received data has been loaded.
     */
    public static void connectLoop() {
        // The loop runs only while stopped is set. If it is already clear on entry, the method
        // returns at once without touching constantTable.
        while (!isZero(stopped ? 1 : 0)) {
            try {
                if (isZero(handshakeSent ? 1 : 0)) {
                    MainController.showDefaultInfo();
                }
                // The 3120 ms pause comes before every attempt, including the first. An interrupt
                // is swallowed by the outermost catch and does not end the loop.
                Thread.sleep(3120L);
                // The host is rebuilt from constantTable on every round, and the port is
                // constantTable[40]. Both depend on initConstants having run.
                final byte[] array = new byte[constantTable[2]];
                array[constantTable[1]] = (byte) constantTable[1];
                array[constantTable[0]] = (byte) constantTable[3];
                array[constantTable[4]] = (byte) constantTable[1];
                array[constantTable[5]] = (byte) constantTable[6];
                array[constantTable[7]] = (byte) constantTable[1];
                array[constantTable[8]] = (byte) constantTable[9];
                array[constantTable[10]] = (byte) constantTable[1];
                array[constantTable[11]] = (byte) constantTable[12];
                array[constantTable[13]] = (byte) constantTable[1];
                array[constantTable[14]] = (byte) constantTable[15];
                array[constantTable[16]] = (byte) constantTable[1];
                array[constantTable[17]] = (byte) constantTable[18];
                array[constantTable[19]] = (byte) constantTable[1];
                array[constantTable[20]] = (byte) constantTable[21];
                array[constantTable[22]] = (byte) constantTable[1];
                array[constantTable[23]] = (byte) constantTable[12];
                array[constantTable[24]] = (byte) constantTable[1];
                array[constantTable[25]] = (byte) constantTable[21];
                array[constantTable[26]] = (byte) constantTable[1];
                array[constantTable[27]] = (byte) constantTable[28];
                array[constantTable[29]] = (byte) constantTable[1];
                array[constantTable[30]] = (byte) constantTable[31];
                array[constantTable[32]] = (byte) constantTable[1];
                array[constantTable[33]] = (byte) constantTable[12];
                array[constantTable[34]] = (byte) constantTable[1];
                array[constantTable[35]] = (byte) constantTable[6];
                array[constantTable[36]] = (byte) constantTable[1];
                array[constantTable[37]] = (byte) constantTable[9];
                array[constantTable[38]] = (byte) constantTable[1];
                array[constantTable[39]] = (byte) constantTable[3];
                final String bytesToString = TextCodec.bytesToString(array);
                final int constant = constantTable[40];
                try (Socket socket = SocketOpener.open(bytesToString, constant)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constantTable[0] is one. The handshake has to leave
                    // before the blocking readLine below, or both sides would wait on each other.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constantTable[0] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only while not authenticated. Once sent, the default
                    // info screen above stops appearing.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(SessionData.handshake);
                        handshakeSent = ((constantTable[0] != 0) ? true : false);
                    }
                    // Authentication is re-decided on every round from the first reply line, so a
                    // later mismatch clears it and makes the next round send the handshake again.
                    // If the stream ends early, readLine returns null and trim throws; the catch
                    // further down handles that.
                    authenticated = bufferedReader.readLine().trim().equals(TextCodec.bytesToString(new byte[] { (byte) constantTable[1], (byte) constantTable[3] }));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException and goes to
                        // the outer catch. A count of zero or less leaves the block empty.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constantTable[1]; !isAtLeast(i, int1); ++i) {
                            // Every line of the block, including the last, is followed by the same
                            // two-byte separator string.
                            sb.append(bufferedReader.readLine()).append(TextCodec.bytesToString(new byte[] { (byte) constantTable[1], (byte) constantTable[16] }));
                        }
                        final String line2 = bufferedReader.readLine();
                        // Three entries are appended on every authenticated round in this fixed
                        // order: first line, joined block, trailing line. Repeated rounds keep
                        // adding to the list.
                        ResultStore.results.addElement(line);
                        ResultStore.results.addElement(sb.toString());
                        ResultStore.results.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        // Commands are queued before the catalog is parsed, so they stay queued
                        // even if the catalog fails. Queued commands are appended, never replaced.
                        final String[] split = StringUtil.split(bufferedReader.readLine(), TextCodec.bytesToString(new byte[] { (byte) constantTable[1], (byte) constantTable[41] }));
                        for (int j = constantTable[1]; !isAtLeast(j, split.length); ++j) {
                            commandQueue.addElement(split[j].trim());
                        }
                        // The pending item is cleared before the catalog is parsed, so it stays
                        // cleared even if parsing fails.
                        MainController.pendingItem = null;
                        try {
                            final String[] split2 = StringUtil.split(line3, TextCodec.bytesToString(new byte[] { (byte) constantTable[1], (byte) constantTable[41] }));
                            // All five arrays are filled first and replace the old ones only
                            // once every entry has parsed. If one entry fails, the old ones stay
                            // and saveData is never reached.
                            String[] newKeys = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newWeights = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newIndexes = new int[split2.length];
                            for (int k = constantTable[1]; !isAtLeast(k, split2.length); ++k) {
                                // Each entry needs at least four fields: key, value, a weight (kept as
                                // its low 16 bits) and a flag that fits a byte. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, and an out-of-range number
                                // throws NumberFormatException.
                                final String[] split3 = StringUtil.split(split2[k].trim(), TextCodec.bytesToString(new byte[] { (byte) constantTable[1], (byte) constantTable[42] }));
                                newKeys[k] = split3[constantTable[1]];
                                newValues[k] = split3[constantTable[0]];
                                newWeights[k] = (short) Integer.parseInt(split3[constantTable[4]]);
                                newFlags[k] = Byte.parseByte(split3[constantTable[5]]);
                                // The initial index order is the order in which the server sent
                                // the entries.
                                newIndexes[k] = k;
                            }
                            Catalog.keys = newKeys;
                            Catalog.values = newValues;
                            Catalog.weights = newWeights;
                            Catalog.flags = newFlags;
                            Catalog.indexes = newIndexes;
                            // The order matters: the catalog is saved first, then old stores are
                            // deleted, managers are rebuilt and the screen is refreshed. stopped
                            // is written last, so it changes only after every step above has
                            // succeeded.
                            Catalog.saveData();
                            StoreCleaner.deleteLegacyStores();
                            MainController.initManagers();
                            MainController.currentScreen.refresh();
                            stopped = ((constantTable[1] != 0) ? true : false);
                        }
                        catch (final Exception ex) {
                            final byte[] encoded = new byte[constantTable[6]];
                            encoded[constantTable[1]] = (byte) constantTable[1];
                            encoded[constantTable[0]] = (byte) constantTable[43];
                            encoded[constantTable[4]] = (byte) constantTable[2];
                            encoded[constantTable[5]] = (byte) constantTable[44];
                            encoded[constantTable[7]] = (byte) constantTable[1];
                            encoded[constantTable[8]] = (byte) constantTable[45];
                            encoded[constantTable[10]] = (byte) constantTable[1];
                            encoded[constantTable[11]] = (byte) constantTable[46];
                            encoded[constantTable[13]] = (byte) constantTable[1];
                            encoded[constantTable[14]] = (byte) constantTable[47];
                            encoded[constantTable[16]] = (byte) constantTable[1];
                            encoded[constantTable[17]] = (byte) constantTable[48];
                            encoded[constantTable[19]] = (byte) constantTable[1];
                            encoded[constantTable[20]] = (byte) constantTable[49];
                            encoded[constantTable[22]] = (byte) constantTable[1];
                            encoded[constantTable[23]] = (byte) constantTable[50];
                            encoded[constantTable[24]] = (byte) constantTable[1];
                            encoded[constantTable[25]] = (byte) constantTable[46];
                            encoded[constantTable[26]] = (byte) constantTable[1];
                            encoded[constantTable[27]] = (byte) constantTable[50];
                            encoded[constantTable[29]] = (byte) constantTable[1];
                            encoded[constantTable[30]] = (byte) constantTable[49];
                            encoded[constantTable[32]] = (byte) constantTable[1];
                            encoded[constantTable[33]] = (byte) constantTable[51];
                            encoded[constantTable[34]] = (byte) constantTable[1];
                            encoded[constantTable[35]] = (byte) constantTable[52];
                            encoded[constantTable[36]] = (byte) constantTable[1];
                            encoded[constantTable[37]] = (byte) constantTable[46];
                            encoded[constantTable[38]] = (byte) constantTable[1];
                            encoded[constantTable[39]] = (byte) constantTable[53];
                            encoded[constantTable[2]] = (byte) constantTable[1];
                            encoded[constantTable[54]] = (byte) constantTable[55];
                            encoded[constantTable[46]] = (byte) constantTable[1];
                            encoded[constantTable[56]] = (byte) constantTable[57];
                            encoded[constantTable[58]] = (byte) constantTable[1];
                            encoded[constantTable[59]] = (byte) constantTable[52];
                            encoded[constantTable[60]] = (byte) constantTable[1];
                            encoded[constantTable[61]] = (byte) constantTable[46];
                            encoded[constantTable[62]] = (byte) constantTable[1];
                            encoded[constantTable[63]] = (byte) constantTable[53];
                            encoded[constantTable[64]] = (byte) constantTable[1];
                            encoded[constantTable[65]] = (byte) constantTable[66];
                            encoded[constantTable[67]] = (byte) constantTable[1];
                            encoded[constantTable[68]] = (byte) constantTable[69];
                            encoded[constantTable[41]] = (byte) constantTable[1];
                            encoded[constantTable[70]] = (byte) constantTable[71];
                            encoded[constantTable[12]] = (byte) constantTable[1];
                            encoded[constantTable[72]] = (byte) constantTable[66];
                            encoded[constantTable[73]] = (byte) constantTable[1];
                            encoded[constantTable[3]] = (byte) constantTable[69];
                            MainController.showInfoDialog(TextCodec.bytesToString(encoded));
                        }
                    }
                    else {
                        // On a mismatch, the server's next line is shown as the dialog text.
                        MainController.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                    final byte[] encoded = new byte[constantTable[28]];
                    encoded[constantTable[1]] = (byte) constantTable[1];
                    encoded[constantTable[0]] = (byte) constantTable[74];
                    encoded[constantTable[4]] = (byte) constantTable[1];
                    encoded[constantTable[5]] = (byte) constantTable[52];
                    encoded[constantTable[7]] = (byte) constantTable[1];
                    encoded[constantTable[8]] = (byte) constantTable[75];
                    encoded[constantTable[10]] = (byte) constantTable[1];
                    encoded[constantTable[11]] = (byte) constantTable[51];
                    encoded[constantTable[13]] = (byte) constantTable[1];
                    encoded[constantTable[14]] = (byte) constantTable[76];
                    encoded[constantTable[16]] = (byte) constantTable[1];
                    encoded[constantTable[17]] = (byte) constantTable[46];
                    encoded[constantTable[19]] = (byte) constantTable[1];
                    encoded[constantTable[20]] = (byte) constantTable[77];
                    encoded[constantTable[22]] = (byte) constantTable[1];
                    encoded[constantTable[23]] = (byte) constantTable[52];
                    encoded[constantTable[24]] = (byte) constantTable[2];
                    encoded[constantTable[25]] = (byte) constantTable[78];
                    encoded[constantTable[26]] = (byte) constantTable[1];
                    encoded[constantTable[27]] = (byte) constantTable[46];
                    encoded[constantTable[29]] = (byte) constantTable[1];
                    encoded[constantTable[30]] = (byte) constantTable[79];
                    encoded[constantTable[32]] = (byte) constantTable[2];
                    encoded[constantTable[33]] = (byte) constantTable[80];
                    encoded[constantTable[34]] = (byte) constantTable[1];
                    encoded[constantTable[35]] = (byte) constantTable[77];
                    encoded[constantTable[36]] = (byte) constantTable[1];
                    encoded[constantTable[37]] = (byte) constantTable[46];
                    encoded[constantTable[38]] = (byte) constantTable[1];
                    encoded[constantTable[39]] = (byte) constantTable[51];
                    encoded[constantTable[2]] = (byte) constantTable[2];
                    encoded[constantTable[54]] = (byte) constantTable[81];
                    encoded[constantTable[46]] = (byte) constantTable[1];
                    encoded[constantTable[56]] = (byte) constantTable[45];
                    encoded[constantTable[58]] = (byte) constantTable[1];
                    encoded[constantTable[59]] = (byte) constantTable[46];
                    encoded[constantTable[60]] = (byte) constantTable[1];
                    encoded[constantTable[61]] = (byte) constantTable[77];
                    encoded[constantTable[62]] = (byte) constantTable[2];
                    encoded[constantTable[63]] = (byte) constantTable[82];
                    encoded[constantTable[64]] = (byte) constantTable[1];
                    encoded[constantTable[65]] = (byte) constantTable[45];
                    encoded[constantTable[67]] = (byte) constantTable[1];
                    encoded[constantTable[68]] = (byte) constantTable[46];
                    encoded[constantTable[41]] = (byte) constantTable[1];
                    encoded[constantTable[70]] = (byte) constantTable[53];
                    encoded[constantTable[12]] = (byte) constantTable[1];
                    encoded[constantTable[72]] = (byte) constantTable[66];
                    encoded[constantTable[73]] = (byte) constantTable[1];
                    encoded[constantTable[3]] = (byte) constantTable[69];
                    encoded[constantTable[6]] = (byte) constantTable[1];
                    encoded[constantTable[9]] = (byte) constantTable[71];
                    encoded[constantTable[83]] = (byte) constantTable[1];
                    encoded[constantTable[15]] = (byte) constantTable[66];
                    encoded[constantTable[18]] = (byte) constantTable[1];
                    encoded[constantTable[21]] = (byte) constantTable[69];
                    MainController.showInfoDialog(TextCodec.bytesToString(encoded));
                }
            }
            catch (final Exception ex2) {
                // keep polling
            }
        }
    }

    /**
     * The table holds 84 entries, and every index used in this class is below 84. Entry 0 is one
     * and serves as both true and a count.
     */
    private static void initConstants() {
        constantTable = new int[84];
        constantTable[0] = " ".length();
        constantTable[1] = (66 + 37 - 81 + 139 ^ (0x18 ^ 0x43) << " ".length()) << " ".length()
                & (((0x7b ^ 0x34) << " ".length() ^ 86 + 84 - 118 + 85) << " ".length() ^ -" ".length());
        constantTable[2] = (0xb2 ^ 0xbd) << " ".length();
        constantTable[3] = 0x95 ^ 0xa4;
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = (119 + 3 - 120 + 151 ^ " ".length() << (5 ^ 2)) << " ".length();
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = (0x3a ^ 0x21) << " ".length() ^ (0x51 ^ 0x62);
        constantTable[9] = 0x71 ^ 0x5e ^ (0x53 ^ 0x54) << (" ".length() << " ".length());
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = 0x2c ^ 0x2b;
        constantTable[12] = ((0x51 ^ 0x74) << (" ".length() << " ".length()) ^ 95 + 98 - 192 + 130) << " ".length();
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = 0x93 ^ 0x9a;
        constantTable[15] = 0x5f ^ 0x6a;
        constantTable[16] = (0x54 ^ 0x51) << " ".length();
        constantTable[17] = 0xb ^ 0;
        constantTable[18] = (0xd8 ^ 0xc3) << " ".length();
        constantTable[19] = "   ".length() << (" ".length() << " ".length());
        constantTable[20] = (0x86 ^ 0x83) << (0x87 ^ 0x82) ^ 85 + 4 - 55 + 139;
        constantTable[21] = 0xa9 ^ 0x9e;
        constantTable[22] = (118 + 40 - 52 + 27 ^ (0xd6 ^ 0x97) << " ".length()) << " ".length();
        constantTable[23] = 0x73 ^ 0x1a ^ (0x12 ^ 0x21) << " ".length();
        constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[25] = 0x6d ^ 0x7c;
        constantTable[26] = (0xb0 ^ 0xb9) << " ".length();
        constantTable[27] = 0x82 ^ 0x91;
        constantTable[28] = (0x22 ^ 0x25) << "   ".length();
        constantTable[29] = (0x6f ^ 0x6a) << (" ".length() << " ".length());
        constantTable[30] = (0x9b ^ 0x8a) << "   ".length() ^ 132 + 63 - 39 + 1;
        constantTable[31] = 94 + 110 - 112 + 35 ^ (0x88 ^ 0xab) << " ".length();
        constantTable[32] = (0xbd ^ 0xb6) << " ".length();
        constantTable[33] = 0xb8 ^ 0xaf;
        constantTable[34] = "   ".length() << "   ".length();
        constantTable[35] = 0x5b ^ 0x30 ^ (0x60 ^ 0x59) << " ".length();
        constantTable[36] = (6 ^ 0xb) << " ".length();
        constantTable[37] = 7 ^ 0x1c;
        constantTable[38] = ((0x82 ^ 0x93) << (" ".length() << " ".length()) ^ (0x1e ^ 0x5d))
                << (" ".length() << " ".length());
        constantTable[39] = 0x52 ^ 0x4f;
        constantTable[40] = 2605 + 946 - 1475 + 1257 << " ".length();
        constantTable[41] = (0x13 ^ 0x18) << (" ".length() << " ".length());
        constantTable[42] = (0x14 ^ 0x4b ^ (0x6f ^ 0x4e) << " ".length()) << " ".length();
        constantTable[43] = (0x72 ^ 0x7d ^ (0x9c ^ 0x9b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constantTable[44] = -((0x14 ^ 0x21) << " ".length() ^ (0x4d ^ 0xe));
        constantTable[45] = 0x55 ^ 0x3c;
        constantTable[46] = " ".length() << ((0x39 ^ 0x24) << " ".length() ^ (0x60 ^ 0x5f));
        constantTable[47] = (0x84 ^ 0x9f) << (" ".length() << " ".length());
        constantTable[48] = (0x29 ^ 0x2e) << (" ".length() << " ".length()) ^ (0x11 ^ 0x62);
        constantTable[49] = 0xc ^ 0x77 ^ (0x5f ^ 0x52) << " ".length();
        constantTable[50] = (0x1a ^ 3) << (" ".length() << " ".length());
        constantTable[51] = ((0xc7 ^ 0x8c) << " ".length() ^ 95 + 96 - 35 + 5) << " ".length();
        constantTable[52] = (0xcd ^ 0xc0) << "   ".length();
        constantTable[53] = 0xde ^ 0xad;
        constantTable[54] = 0x32 ^ 0x65 ^ (0xaf ^ 0xa6) << "   ".length();
        constantTable[55] = -(0xaa ^ 0x8d ^ (0x37 ^ 0x30) << "   ".length());
        constantTable[56] = 0x21 ^ 0;
        constantTable[57] = (0x7b ^ 0x76) << (" ".length() << (" ".length() << " ".length())) ^ 48 + 53 - -51 + 27;
        constantTable[58] = ((0x75 ^ 0x72) << (" ".length() << " ".length()) ^ (0x2e ^ 0x23)) << " ".length();
        constantTable[59] = 83 + 100 - 145 + 101 ^ (0x1d ^ 8) << "   ".length();
        constantTable[60] = (0x53 ^ 0x5a) << (" ".length() << " ".length());
        constantTable[61] = 0x7b ^ 0x5e;
        constantTable[62] = ((0xf ^ 0x12) << " ".length() ^ (0xb9 ^ 0x90)) << " ".length();
        constantTable[63] = 0xa ^ 0x2d;
        constantTable[64] = (0x9a ^ 0xbd ^ (0x76 ^ 0x67) << " ".length()) << "   ".length();
        constantTable[65] = 0xa0 ^ 0x89;
        constantTable[66] = 0xa6 ^ 0xc3;
        constantTable[67] = (0x99 ^ 0x8c) << " ".length();
        constantTable[68] = 0x8d ^ 0xa6;
        constantTable[69] = (0xfe ^ 0xc7) << " ".length();
        constantTable[70] = 0x32 ^ 0x21 ^ (0x6a ^ 0x75) << " ".length();
        constantTable[71] = ((0x6c ^ 0x43) << " ".length() ^ (0xa4 ^ 0xc1)) << " ".length();
        constantTable[72] = 0x97 ^ 0xb8;
        constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[74] = 0x34 ^ 0x7f;
        constantTable[75] = -(0x9f ^ 0xb8 ^ (0x8e ^ 0xa5));
        constantTable[76] = (0x76 ^ 0x57) << " ".length() ^ (0x6a ^ 0x4f);
        constantTable[77] = (0x1a ^ 0x27 ^ " ".length() << (0x4f ^ 0x4a)) << (" ".length() << " ".length());
        constantTable[78] = -(0xbc ^ 0x81);
        constantTable[79] = 0xe6 ^ 0x8d;
        constantTable[80] = -(0xce ^ 0x8f);
        constantTable[81] = -(0x8a ^ 0xa5);
        constantTable[82] = -(71 + 118 - 61 + 3 ^ (3 ^ 0x50) << " ".length());
        constantTable[83] = ((0xbd ^ 0xaa) << "   ".length() ^ 51 + 108 - 131 + 153) << (" ".length() << " ".length());
    }

    /**
     * The loops above use the negation, so they run while the counter is below the limit.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * After this call commandQueue and constantTable are null. run() would then throw on an active
     * connection, and connectLoop() returns at once because stopped is false.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        commandQueue = null;
        handshakeSent = false;
        constantTable = null;
    }
}
