package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncCounters
{

	public static boolean loaded;

	public static boolean authenticated;

	public static ServerList entries;

	public static boolean greeted;

	public int syncCount;

	public int retryCount;

	public int pollCount;

	public int lastStatus;

	    static {
        Static.regClass(149);
        cinitclone();
    }

    /**
     * Entries is replaced with a new empty list, so calling this again discards any stored
     * entries.
     */
    public static void cinitclone() {
        // The table must be filled before connectAndSync reads it, or every lookup throws
        // NullPointerException.
        initConstants();
        SyncCounters.entries = new ServerList();
    }

    // Polls the server while loaded is set; a failed pass is reported and retried.
    public static void connectAndSync() {
        // Only a pass that gets through every catalog step reassigns loaded, so the loop keeps
        // running after any failure. The outer catch also swallows an InterruptedException from
        // the sleep, so interrupting the thread does not end the loop.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The hook runs on each pass until a handshake has been sent. Sending it sets
                // greeted to true, because _connectAndSync_cons[2] is 1.
                if (isZero(greeted ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The 3120 ms wait comes before every attempt, including the first, so it also
                // spaces out retries after failures.
                Thread.sleep(3120L);
                String genStr = StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[3], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[6], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[9], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[12], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[15], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[18], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[21], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[12], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[21], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[28], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[31], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[12], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[6], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[9], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[3]}));
                int genInt = _connectAndSync_cons[40];
                // Try-with-resources closes the socket at the end of each pass, so every attempt
                // opens a new connection.
                try (Socket socket0 = NetUtil.openSocket(genStr, genInt)) {
                    OutputStream outputStream = socket0.getOutputStream();
                    // Autoflush is on because _connectAndSync_cons[2] is 1. Without it, println
                    // would leave the handshake buffered and the readLine below could block
                    // waiting for a reply.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), _connectAndSync_cons[2] != 0);
                    InputStream inputStream = socket0.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake goes out only while authenticated is false. Authenticated is
                    // reassigned on every pass, so after an authenticated pass whose catalog load
                    // fails, the next pass reads a status line without sending a handshake first.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        greeted = _connectAndSync_cons[2] != 0;
                    }
                    // readLine returns null at end of stream, so trim then throws. The outer catch
                    // reports that as a failed attempt.
                    String str = bufferedReader.readLine().trim();
                    // Only the first line decides authentication. On a mismatch, the next line is
                    // shown as the server's message.
                    authenticated = str.equals(StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[3]})));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // The reads must follow the server's line order: a header line, a count N,
                        // N body lines, a footer line, the catalog line, then the entries line.
                        String readLine = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the outer catch. A count of zero or less leaves the body empty.
                        int parseInt = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = _connectAndSync_cons[1]; !isAtLeast(i, parseInt); i++) {
                            // Each body line is followed by a separator. If the stream ends here,
                            // StringBuffer appends the text "null" for each missing line instead
                            // of failing.
                            stringBuffer.append(bufferedReader.readLine()).append(StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[16]})));
                        }
                        String readLine2 = bufferedReader.readLine();
                        ServerConnectScreen.serverMessages.addElement(readLine);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(readLine2);
                        String readLine3 = bufferedReader.readLine();
                        // Entries are appended and never replaced, so each successful pass adds to
                        // what earlier passes stored. After clears, entries is null and this call
                        // throws.
                        String[] split = Utils.splitString(bufferedReader.readLine(), StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[41]})));
                        for (int i2 = _connectAndSync_cons[1]; !isAtLeast(i2, split.length); i2++) {
                            entries.addElement(split[i2].trim());
                        }
                        // The cached data is dropped before the catalog is rebuilt, so nothing
                        // from the previous load is reused.
                        Game.activeDialog = null;
                        try {
                            // This inner try reports catalog errors with their own message instead
                            // of the generic one. The Catalog arrays are replaced only after the
                            // loop, so a failure partway leaves the old ones in place.
                            String[] lines = Utils.splitString(readLine3, StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[41]})));
                            String[] newNames = new String[lines.length];
                            String[] newValues = new String[lines.length];
                            short[] newSizes = new short[lines.length];
                            byte[] newKinds = new byte[lines.length];
                            int[] newIds = new int[lines.length];
                            for (int i3 = _connectAndSync_cons[1]; !isAtLeast(i3, lines.length); i3++) {
                                // Fields at positions 2 and 3 are parsed as short and byte. Fewer
                                // fields throws ArrayIndexOutOfBoundsException, and out-of-range
                                // or non-numeric text throws NumberFormatException. Both are
                                // caught below.
                                String[] split3 = Utils.splitString(lines[i3].trim(), StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[42]})));
                                newNames[i3] = split3[_connectAndSync_cons[1]];
                                newValues[i3] = split3[_connectAndSync_cons[2]];
                                newSizes[i3] = Short.parseShort(split3[_connectAndSync_cons[4]]);
                                newKinds[i3] = Byte.parseByte(split3[_connectAndSync_cons[5]]);
                                // Each id is the record's position in the received list, so ids
                                // run 0, 1, 2 and so on.
                                newIds[i3] = i3;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Build runs only after every array slot is filled. The data, game and
                            // screen hooks follow in this order.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // This is the only place the loop condition is changed from inside the
                            // loop. It is reached only after every catalog step succeeded.
                            loaded = (_connectAndSync_cons[1] != 0);
                        } catch (Exception ex) {
                            Game.showDialog(StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[43], (byte) _connectAndSync_cons[0], (byte) _connectAndSync_cons[44], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[45], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[47], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[48], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[49], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[50], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[50], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[49], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[51], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[52], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[53], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[55], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[57], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[52], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[53], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[66], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[69], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[71], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[66], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[69]})));
                        }
                    } else {
                        Game.showDialog(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    // Any connection or read failure is logged and shown to the user, and then the
                    // loop tries again.
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString((new byte[]{(byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[74], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[52], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[75], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[51], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[76], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[77], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[52], (byte) _connectAndSync_cons[0], (byte) _connectAndSync_cons[78], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[79], (byte) _connectAndSync_cons[0], (byte) _connectAndSync_cons[80], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[77], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[51], (byte) _connectAndSync_cons[0], (byte) _connectAndSync_cons[81], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[45], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[77], (byte) _connectAndSync_cons[0], (byte) _connectAndSync_cons[82], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[45], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[46], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[53], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[66], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[69], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[71], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[66], (byte) _connectAndSync_cons[1], (byte) _connectAndSync_cons[69]})));
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Constant table used by connectAndSync, filled by initConstants.
    private static int[] _connectAndSync_cons;

    private static void initConstants() {
        _connectAndSync_cons = new int[84];
        _connectAndSync_cons[0] = (0x1a ^ 0x15) << 1;
        _connectAndSync_cons[1] = (0x4b ^ 0x32 ^ (0x84 ^ 0xb3) << 1) << 1 & ((0xcf ^ 0x9c ^ (0x28 ^ 0x39) << (1 << 1)) << 1 ^ -1);
        _connectAndSync_cons[2] = 1;
        _connectAndSync_cons[3] = 0xaa ^ 0x9b;
        _connectAndSync_cons[4] = 1 << 1;
        _connectAndSync_cons[5] = 3;
        _connectAndSync_cons[6] = (0x38 ^ 0x3f ^ (0x40 ^ 0x4f) << 1) << 1;
        _connectAndSync_cons[7] = 1 << (1 << 1);
        _connectAndSync_cons[8] = 0x40 ^ 0x45;
        _connectAndSync_cons[9] = (0xb2 ^ 0xb9) << 3 ^ (0x23 ^ 0x48);
        _connectAndSync_cons[10] = 3 << 1;
        _connectAndSync_cons[11] = (0x78 ^ 0x67) << 1 ^ (0x3e ^ 7);
        _connectAndSync_cons[12] = ((0x44 ^ 0x4b) << (1 << 1) ^ (0xaa ^ 0x81)) << 1;
        _connectAndSync_cons[13] = 1 << 3;
        _connectAndSync_cons[14] = 0x45 ^ 0x4c;
        _connectAndSync_cons[15] = (0x5a ^ 0x55) << 3 ^ (0x21 ^ 0x6c);
        _connectAndSync_cons[16] = ((0x2c ^ 7) << (1 << 1) ^ 53 + 49 - -65 + 2) << 1;
        _connectAndSync_cons[17] = (0x7e ^ 0x75) << (1 << 1) ^ (3 ^ 0x24);
        _connectAndSync_cons[18] = (105 + 145 - 102 + 31 ^ (0x69 ^ 0x7c) << 3) << 1;
        _connectAndSync_cons[19] = 3 << (1 << 1);
        _connectAndSync_cons[20] = 0xbe ^ 0xb3;
        _connectAndSync_cons[21] = 0x34 ^ 3;
        _connectAndSync_cons[22] = (85 + 39 - -37 + 8 ^ (0x13 ^ 0x44) << 1) << 1;
        _connectAndSync_cons[23] = (0x31 ^ 0x24) << 3 ^ 123 + 25 - 55 + 74;
        _connectAndSync_cons[24] = 1 << (1 << (1 << 1));
        _connectAndSync_cons[25] = 0x44 ^ 0x55;
        _connectAndSync_cons[26] = ((0x44 ^ 0x5d) << 3 ^ 100 + 69 - 10 + 34) << 1;
        _connectAndSync_cons[27] = 0x49 ^ 0x5a;
        _connectAndSync_cons[28] = (0x4a ^ 0x4d) << 3;
        _connectAndSync_cons[29] = (0xc ^ 9) << (1 << 1);
        _connectAndSync_cons[30] = 0xa9 ^ 0xbc;
        _connectAndSync_cons[31] = 0x7d ^ 0x44;
        _connectAndSync_cons[32] = (0x63 ^ 0x68) << 1;
        _connectAndSync_cons[33] = 0x96 ^ 0xaf ^ (0x4e ^ 0x59) << 1;
        _connectAndSync_cons[34] = 3 << 3;
        _connectAndSync_cons[35] = 108 + 94 - 84 + 55 ^ (0x34 ^ 0x19) << (1 << 1);
        _connectAndSync_cons[36] = (0x6b ^ 0x60 ^ 3 << 1) << 1;
        _connectAndSync_cons[37] = 0x8d ^ 0x96;
        _connectAndSync_cons[38] = (60 + 4 - -121 + 6 ^ (0x8e ^ 0x99) << 3) << (1 << 1);
        _connectAndSync_cons[39] = 0x1f ^ 2;
        _connectAndSync_cons[40] = 1197 + 873 - -556 + 707 << 1;
        _connectAndSync_cons[41] = ((0x22 ^ 0xf) << 1 ^ (0xf3 ^ 0xa2)) << (1 << 1);
        _connectAndSync_cons[42] = (1 ^ (0xf ^ 8) << (1 << 1)) << 1;
        _connectAndSync_cons[43] = ((0x9d ^ 0x98) << 3 ^ (0x1b ^ 0x20)) << (1 << 1);
        _connectAndSync_cons[44] = -(0x45 ^ 0x6c);
        _connectAndSync_cons[45] = 0xb ^ 0x62;
        _connectAndSync_cons[46] = 1 << ((0x42 ^ 7) << 1 ^ 140 + 39 - 109 + 73);
        _connectAndSync_cons[47] = (0xa8 ^ 0xb3) << (1 << 1);
        _connectAndSync_cons[48] = 74 + 79 - 45 + 65 ^ (0x70 ^ 0x11) << 1;
        _connectAndSync_cons[49] = 0x17 ^ 0x76;
        _connectAndSync_cons[50] = ((0x11 ^ 0x26) << (1 << 1) ^ 37 + 120 - 137 + 177) << (1 << 1);
        _connectAndSync_cons[51] = (0x12 ^ 0x25) << 1;
        _connectAndSync_cons[52] = (0xae ^ 0xa3) << 3;
        _connectAndSync_cons[53] = (0x70 ^ 0x29) << 1 ^ 30 + 8 - -145 + 10;
        _connectAndSync_cons[54] = 0xac ^ 0xb3;
        _connectAndSync_cons[55] = -(0xa ^ 0x15);
        _connectAndSync_cons[56] = 0x8b ^ 0xaa;
        _connectAndSync_cons[57] = 0xeb ^ 0x88;
        _connectAndSync_cons[58] = (1 << (1 << 1) ^ (0x2a ^ 0x3f)) << 1;
        _connectAndSync_cons[59] = 8 ^ 0x2b;
        _connectAndSync_cons[60] = (0x40 ^ 0x49) << (1 << 1);
        _connectAndSync_cons[61] = (0x54 ^ 1) << 1 ^ 77 + 68 - 87 + 85;
        _connectAndSync_cons[62] = (1 << (1 << 1) ^ (0x61 ^ 0x76)) << 1;
        _connectAndSync_cons[63] = (0xe2 ^ 0xb3) << 1 ^ 16 + 46 - -69 + 2;
        _connectAndSync_cons[64] = (81 + 62 - 102 + 94 ^ (0x1e ^ 0x5f) << 1) << 3;
        _connectAndSync_cons[65] = 0x30 ^ 0x19;
        _connectAndSync_cons[66] = (0x77 ^ 0x7a) << (1 << 1) ^ (0x42 ^ 0x13);
        _connectAndSync_cons[67] = ((0xf1 ^ 0xa6) << 1 ^ 111 + 136 - 189 + 129) << 1;
        _connectAndSync_cons[68] = 0x95 ^ 0xbe;
        _connectAndSync_cons[69] = (0x95 ^ 0xac) << 1;
        _connectAndSync_cons[70] = 0x63 ^ 0x4e;
        _connectAndSync_cons[71] = ((0x18 ^ 0x17) << 1 ^ (0xb9 ^ 0x9c)) << 1;
        _connectAndSync_cons[72] = 0 + 90 - 15 + 64 ^ (0x63 ^ 0x4a) << (1 << 1);
        _connectAndSync_cons[73] = 3 << (1 << (1 << 1));
        _connectAndSync_cons[74] = 125 + 165 - 257 + 186 ^ (0x12 ^ 0x1b) << (1 << (1 << 1));
        _connectAndSync_cons[75] = -(0x5d ^ 0x51);
        _connectAndSync_cons[76] = 0x5a ^ 0x41 ^ (0x86 ^ 0x99) << (1 << 1);
        _connectAndSync_cons[77] = (1 << (4 ^ 1) ^ (0x3e ^ 3)) << (1 << 1);
        _connectAndSync_cons[78] = -((0x9c ^ 0x81) << (1 << 1) ^ (0xc5 ^ 0x8c));
        _connectAndSync_cons[79] = 0xd4 ^ 0xbf;
        _connectAndSync_cons[80] = -(219 + 30 - 139 + 127 ^ (0x59 ^ 0x72) << (1 << 1));
        _connectAndSync_cons[81] = -(0xe8 ^ 0xc7);
        _connectAndSync_cons[82] = -(0x14 ^ 0x31);
        _connectAndSync_cons[83] = (0x73 ^ 0x7e) << (1 << 1);
    }

    private static boolean isAtLeast(int operand, int operand2) {
        return operand >= operand2;
    }

    private static boolean isNonZero(int operand) {
        return operand != 0;
    }

    private static boolean isZero(int operand) {
        return operand == 0;
    }

	/**
	 * This leaves entries and the constant table null. Call cinitclone before starting another
	 * sync.
	 */
	public static void clears()
	{
		loaded = false;
		authenticated = false;
		entries = null;
		greeted = false;
		_connectAndSync_cons = null;
	}

}
