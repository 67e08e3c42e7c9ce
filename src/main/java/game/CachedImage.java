package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Holds the connection state as static fields that connect() reads and writes across retries. The
 * instance fields only carry an image and two timestamps.
 */
public final class CachedImage {
	public Image image;
	public long lastUpdate;
	public long createdAt;
	public static boolean loaded;
	public static boolean conLock;
	public static ServerList entries;
	public static boolean lock;
	// Numeric constants; the encoded strings are built from them
	private static int[] numbers;

	static {
	    Static.regClass(120);
	    // The class is registered before cinitclone() runs, and numbers is filled before anything
	    // can decode a string from it.
	    cinitclone();
	}

	/**
	 * createdAt records when the instance was built. lastUpdate starts at zero until something
	 * sets it.
	 */
	public CachedImage() {
	    this.image = null;
	    this.lastUpdate = 0L;
	    this.createdAt = System.currentTimeMillis();
	}

	/**
	 * initNumbers() must come first because every decoded string in connect() indexes numbers.
	 * After clears(), call this again before connect(). Otherwise the NullPointerException is
	 * swallowed by the outer catch and the loop retries indefinitely.
	 */
	public static void cinitclone() {
	    initNumbers();
	    CachedImage.entries = new ServerList();
	}

	// Repeatedly connects to the server, sends the login line until it is accepted
	// and reads the reply: either the session data or a message to show.
	public static void connect() {
	    // Retries until loaded is true. conLock and lock persist between rounds, so later rounds
	    // behave differently from the first.
	    while (!CachedImage.loaded) {
	        try {
	            // lock becomes true once a login line has been sent, so beforeConnect() runs only
	            // on rounds before any login line went out.
	            if (!CachedImage.lock) {
	                Game.showExitPrompt();
	            }
	            // Waits a fixed 3120 ms before every attempt, including the first.
	            Thread.sleep(3120L);
	            final String host = StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[3], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[6], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[9], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[12], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[15], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[18], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[21], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[12], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[21], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[28], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[31], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[12], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[6], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[9], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[3] });
	            final int port = CachedImage.numbers[40];
	            try {
	                try (final Socket socket = NetUtil.openSocket(host, port)) {
	                    final OutputStream outputStream = socket.getOutputStream();
	                    // numbers[2] is 1, so autoflush is on. println() pushes the login line out
	                    // before readLine() blocks waiting for the reply.
	                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), CachedImage.numbers[2] != 0);
	                    final InputStream inputStream = socket.getInputStream();
	                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
	                    // Once a reply has been accepted, later rounds skip sending the login line
	                    // and read the reply directly.
	                    if (!CachedImage.conLock) {
	                        printWriter.println(AccountScreen.greeting);
	                        CachedImage.lock = (CachedImage.numbers[2] != 0);
	                    }

	                    // A missing first line makes trim() throw NullPointerException. The inner
	                    // catch handles that like any other I/O failure.
	                    CachedImage.conLock = bufferedReader.readLine().trim().equals(StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[3] }));
	                    if (CachedImage.conLock) {
	                        final String line = bufferedReader.readLine();
	                        // A non-numeric or missing count throws NumberFormatException, which
	                        // the inner catch handles.
	                        final int int1 = Integer.parseInt(bufferedReader.readLine());
	                        final StringBuffer sb = new StringBuffer();

	                        for (int i = CachedImage.numbers[1]; i < int1; ++i) {
	                            final String entry = bufferedReader.readLine();
	                            // A stream that ends early fails with EOFException instead of
	                            // appending a null entry.
	                            if (entry == null) {
	                                throw new EOFException();
	                            }
	                            sb.append(entry).append(StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[16] }));
	                        }
	                        final String line2 = bufferedReader.readLine();
	                        // These three are appended in this order even if the table parsing
	                        // below fails. Each retry therefore adds another triple.
	                        ServerConnectScreen.serverMessages.addElement(line);
	                        ServerConnectScreen.serverMessages.addElement(sb.toString());
	                        ServerConnectScreen.serverMessages.addElement(line2);
	                        final String line3 = bufferedReader.readLine();
	                        final String line4 = bufferedReader.readLine();
	                        final String[] split = Utils.splitString(line4, StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[41] }));
	                        // entries is never cleared here, so a retry after a failed parse
	                        // appends the same names again.
	                        for (int j = CachedImage.numbers[1]; j < split.length; ++j) {
	                            CachedImage.entries.addElement(split[j].trim());
	                        }
	                        // The old cache is dropped before the table is rebuilt, so nothing
	                        // reads stale resources during the rebuild.
	                        Game.activeDialog = null;
	                        try {
	                            // Rebuild the resource table from the received entries
	                            final String[] split2 = Utils.splitString(line3, StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[41] }));
	                            // The arrays replace the old ones only once every entry has
	                            // parsed. A failure partway through leaves ResourceTable holding
	                            // the old arrays.
	                            String[] newNames = new String[split2.length];
	                            String[] newValues = new String[split2.length];
	                            short[] newSizes = new short[split2.length];
	                            byte[] newKinds = new byte[split2.length];
	                            int[] newIds = new int[split2.length];
	                            for (int k = CachedImage.numbers[1]; k < split2.length; ++k) {
	                                final String[] split3 = Utils.splitString(split2[k].trim(), StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[42] }));
	                                // Fields are taken by index: labels from field 1, sizes from
	                                // field 2 and kinds from field 3. A record with too few fields
	                                // throws ArrayIndexOutOfBoundsException.
	                                newNames[k] = split3[CachedImage.numbers[1]];
	                                newValues[k] = split3[CachedImage.numbers[2]];
	                                // Sizes must fit a short (-32768..32767) and kinds a byte
	                                // (-128..127). Otherwise NumberFormatException is thrown and
	                                // loaded stays unchanged.
	                                newSizes[k] = Short.parseShort(split3[CachedImage.numbers[4]]);
	                                newKinds[k] = Byte.parseByte(split3[CachedImage.numbers[5]]);
	                                // Each record starts mapped to its own position, for example
	                                // record 4 maps to index 4, before build() runs.
	                                newIds[k] = k;
	                            }
	                            MainMidlet.names = newNames;
	                            MainMidlet.values = newValues;
	                            MainMidlet.sizes = newSizes;
	                            MainMidlet.kinds = newKinds;
	                            MainMidlet.ids = newIds;
	                            // This order matters: the table is built before Storage.deleteAllStores() and
	                            // Game.initScreens(), and the loader starts only after both.
	                            MainMidlet.saveData();
	                            Storage.deleteAllStores();
	                            Game.initScreens();

	                            Game.loadingScreen.show();
	                            // loaded is assigned last, so the loop can only end after the
	                            // loader has been started.
	                            CachedImage.loaded = (CachedImage.numbers[2] != 0);
	                        }
	                        catch (Exception e) {
	                            // A malformed table shows a fixed message and keeps loaded as it
	                            // was. conLock stays true, so the next round reads the reply
	                            // without logging in again.
	                            Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[43], (byte) CachedImage.numbers[0], (byte) CachedImage.numbers[44], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[45], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[47], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[48], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[49], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[50], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[50], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[49], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[51], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[52], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[53], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[55], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[57], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[52], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[53], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[66], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[69], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[71], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[66], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[69] }));
	                        }
	                    } else {
	                        // When the reply is not accepted, the following line is shown as-is.
	                        // conLock is false, so the next round sends the login line again.
	                        Game.showDialog(bufferedReader.readLine());
	                    }
	                }
	            }
	            catch (Exception e) {
	                // Any connection or read failure shows a fixed message. The socket is still
	                // closed by try-with-resources, and the loop retries after the pause.
	                e.printStackTrace();
	                Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[74], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[52], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[75], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[51], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[76], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[77], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[52], (byte) CachedImage.numbers[0], (byte) CachedImage.numbers[78], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[79], (byte) CachedImage.numbers[0], (byte) CachedImage.numbers[80], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[77], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[51], (byte) CachedImage.numbers[0], (byte) CachedImage.numbers[81], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[45], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[77], (byte) CachedImage.numbers[0], (byte) CachedImage.numbers[82], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[45], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[46], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[53], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[66], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[69], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[71], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[66], (byte) CachedImage.numbers[1], (byte) CachedImage.numbers[69] }));
	            }
	        }
	        catch (Exception e) {
	            // This swallows everything, including InterruptedException from sleep().
	            // Interrupting the thread does not stop the loop.
	            continue;
	        }
	    }
	}

	/**
	 * Every index used in connect() must exist here. The array holds indices 0 to 83.
	 */
	private static void initNumbers() {
	    (CachedImage.numbers = new int[84])[0] = (85 + 75 - 32 + 17 ^ (1 ^ 0x4E) << 1) << 1;
	    CachedImage.numbers[1] = ((0x7C ^ 0x4B) << (1 << 1) ^ 93 + 20 - 57 + 135) & ((0x38 ^ 0x37) << (1 << 1) ^ (0x43 ^ 0x1C) ^ 0xFFFFFFFF);
	    // Used as the autoflush flag and as the value that lock takes.
	    CachedImage.numbers[2] = 1;
	    CachedImage.numbers[3] = 0x6B ^ 0x5A;
	    CachedImage.numbers[4] = 1 << 1;
	    CachedImage.numbers[5] = 3;
	    CachedImage.numbers[6] = (119 + 10 - 120 + 136 ^ (0x16 ^ 7) << 3) << 1;
	    CachedImage.numbers[7] = 1 << (1 << 1);
	    CachedImage.numbers[8] = 0x9A ^ 0x9F;
	    CachedImage.numbers[9] = 0xB4 ^ 0x87;
	    CachedImage.numbers[10] = 3 << 1;
	    CachedImage.numbers[11] = 0xB0 ^ 0xB7;
	    CachedImage.numbers[12] = (0x2E ^ 0x39) << 1;
	    CachedImage.numbers[13] = 1 << 3;
	    CachedImage.numbers[14] = (0x26 ^ 0x6D) << 1 ^ 67 + 105 - 129 + 116;
	    CachedImage.numbers[15] = 31 + 35 - -57 + 32 ^ (0x1E ^ 0x49) << 1;
	    CachedImage.numbers[16] = (0x4B ^ 0x4E) << 1;
	    CachedImage.numbers[17] = 2 ^ 9;
	    CachedImage.numbers[18] = (0xC3 ^ 0x88 ^ (0x34 ^ 0x31) << (1 << (1 << 1))) << 1;
	    CachedImage.numbers[19] = 3 << (1 << 1);
	    CachedImage.numbers[20] = 0x64 ^ 0x69;
	    CachedImage.numbers[21] = 0x88 ^ 0x85 ^ (0x4E ^ 0x53) << 1;
	    CachedImage.numbers[22] = (33 + 35 - -39 + 50 ^ (0x8C ^ 0xC1) << 1) << 1;
	    CachedImage.numbers[23] = 0x5F ^ 0x50;
	    CachedImage.numbers[24] = 1 << (1 << (1 << 1));
	    CachedImage.numbers[25] = 0xD0 ^ 0xC1;
	    CachedImage.numbers[26] = ((0xE4 ^ 0xA7) << 1 ^ 127 + 126 - 151 + 41) << 1;
	    CachedImage.numbers[27] = 0x1C ^ 0xF;
	    CachedImage.numbers[28] = (24 + 148 - 63 + 52 ^ (0xFF ^ 0xAC) << 1) << 3;
	    CachedImage.numbers[29] = (0x7F ^ 0x7A) << (1 << 1);
	    CachedImage.numbers[30] = 0x9F ^ 0x8A;
	    CachedImage.numbers[31] = 0x2E ^ 0x17;
	    CachedImage.numbers[32] = (0xB5 ^ 0xBE) << 1;
	    CachedImage.numbers[33] = 0xB ^ 0x1C;
	    CachedImage.numbers[34] = 3 << 3;
	    CachedImage.numbers[35] = 0xB2 ^ 0xAB;
	    CachedImage.numbers[36] = (0x49 ^ 0x44) << 1;
	    CachedImage.numbers[37] = (0xA2 ^ 0x85) << 1 ^ (0x33 ^ 0x66);
	    CachedImage.numbers[38] = ((0x1A ^ 0x49) << 1 ^ 48 + 96 - -15 + 2) << (1 << 1);
	    CachedImage.numbers[39] = 9 ^ 0x14;
	    CachedImage.numbers[40] = 2382 + 1492 - 849 + 308 << 1;
	    CachedImage.numbers[41] = (0x2A ^ 0x51 ^ (0x5B ^ 0x5C) << (1 << (1 << 1))) << (1 << 1);
	    CachedImage.numbers[42] = (0x56 ^ 0x4B) << 1;
	    CachedImage.numbers[43] = (150 + 17 - 145 + 147 ^ (0xE6 ^ 0xBB) << 1) << (1 << 1);
	    CachedImage.numbers[44] = -(7 ^ 0x62 ^ (0x6D ^ 0x7E) << (1 << 1));
	    CachedImage.numbers[45] = 0xD8 ^ 0xB1;
	    CachedImage.numbers[46] = 1 << (0xF9 ^ 0x88 ^ (0xAA ^ 0xB7) << (1 << 1));
	    CachedImage.numbers[47] = ((0x5B ^ 0x50) << (1 << 1) ^ (0x1B ^ 0x2C)) << (1 << 1);
	    CachedImage.numbers[48] = 0x55 ^ 0x72 ^ (0x63 ^ 0x6A) << 3;
	    CachedImage.numbers[49] = (0xA9 ^ 0xBE) << (1 << 1) ^ (0xA7 ^ 0x9A);
	    CachedImage.numbers[50] = ((0x78 ^ 0x7F) << (1 << 1) ^ (0x53 ^ 0x56)) << (1 << 1);
	    CachedImage.numbers[51] = (0x15 ^ 0x22) << 1;
	    CachedImage.numbers[52] = (0x25 ^ 0x28) << 3;
	    CachedImage.numbers[53] = 0x69 ^ 0x1A;
	    CachedImage.numbers[54] = 0x27 ^ 0x38;
	    CachedImage.numbers[55] = -(6 ^ 0x19);
	    CachedImage.numbers[56] = 0xF ^ 0x2E;
	    CachedImage.numbers[57] = 0xD5 ^ 0xB6;
	    CachedImage.numbers[58] = (0x3D ^ 0x2C) << 1;
	    CachedImage.numbers[59] = 0x6B ^ 0x48;
	    CachedImage.numbers[60] = ((0x44 ^ 0x5F) << 1 ^ (0x92 ^ 0xAD)) << (1 << 1);
	    CachedImage.numbers[61] = 0xFE ^ 0x91 ^ (0xE5 ^ 0xC0) << 1;
	    CachedImage.numbers[62] = ((0x85 ^ 0xA8) << (1 << 1) ^ 11 + 114 - 3 + 45) << 1;
	    CachedImage.numbers[63] = (0x70 ^ 0x4F) << 1 ^ (0x54 ^ 0xD);
	    CachedImage.numbers[64] = ((0x23 ^ 0xC) << 1 ^ (0xE0 ^ 0xBB)) << 3;
	    CachedImage.numbers[65] = 1 ^ (0x48 ^ 0x4D) << 3;
	    CachedImage.numbers[66] = 200 + 172 - 267 + 110 ^ (0x47 ^ 0x1E) << 1;
	    CachedImage.numbers[67] = (0xF ^ 0x1C ^ 3 << 1) << 1;
	    CachedImage.numbers[68] = 0x6C ^ 0x47;
	    CachedImage.numbers[69] = (0x45 ^ 0x7C) << 1;
	    CachedImage.numbers[70] = 0x1F ^ 0x58 ^ (0x99 ^ 0xAC) << 1;
	    CachedImage.numbers[71] = (0x5D ^ 0x66) << 1;
	    CachedImage.numbers[72] = 0x91 ^ 0xBE;
	    CachedImage.numbers[73] = 3 << (1 << (1 << 1));
	    CachedImage.numbers[74] = (0x97 ^ 0xA6) << (1 << 1) ^ 111 + 7 - -4 + 21;
	    CachedImage.numbers[75] = -((0x5B ^ 0x42) << (1 << 1) ^ (0x66 ^ 0x6B) << 3);
	    CachedImage.numbers[76] = 0xDC ^ 0xBB;
	    CachedImage.numbers[77] = ((0x70 ^ 0x67) << 3 ^ 14 + 82 - -32 + 37) << (1 << 1);
	    CachedImage.numbers[78] = -(7 + 120 - -9 + 3 ^ (0x41 ^ 0x1A) << 1);
	    CachedImage.numbers[79] = 0x30 ^ 0x5B;
	    CachedImage.numbers[80] = -(0xE5 ^ 0xA4);
	    CachedImage.numbers[81] = -(0xBF ^ 0x90);
	    CachedImage.numbers[82] = -((2 ^ 0x49) << 1 ^ 79 + 161 - 129 + 68);
	    CachedImage.numbers[83] = (146 + 155 - 147 + 37 ^ (0xCD ^ 0x94) << 1) << (1 << 1);
	}

	/**
	 * Resets all static state, including numbers. cinitclone() must run before connect() is used
	 * again.
	 */
	public static void clears() {
	    CachedImage.loaded = false;
	    CachedImage.conLock = false;
	    CachedImage.entries = null;
	    CachedImage.lock = false;
	    CachedImage.numbers = null;
	}
}
