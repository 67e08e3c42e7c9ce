/*
 * Runs a polling loop that connects to a fixed host and port over a socket, sends a handshake line
 * when not yet authenticated, and checks the reply. On a match it reads the server name, info
 * lines and message, two list lines, and a four-field record per entry, then installs the parsed
 * arrays into ItemData and refreshes the screen. All state is static and shared: loaded drives the
 * loop, authenticated and helloSent gate the handshake and title dialog, items collects list
 * entries, and constants feeds every size, index and byte value. The static initializer calls
 * cinitclone so constants and items exist before runSyncLoop runs; after clears, cinitclone must
 * run again.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerSync {
	/**
	 * The loop in runSyncLoop runs only while this is true, and a fully applied round sets it back
	 * to false to end the loop.
	 */
	public static boolean loaded = false;
	/**
	 * Set from each handshake reply; while false, every round sends ClientInfo.handshake before
	 * reading.
	 */
	public static boolean authenticated = false;
	/**
	 * Each successful round appends the trimmed entries of the second list line; nothing here
	 * empties it, so repeated rounds add the same entries again.
	 */
	public static ElementList items = null;
	/**
	 * While false, each round shows the title dialog before sleeping; it becomes true once a
	 * handshake line has been written.
	 */
	public static boolean helloSent = false;

	/**
	 * Holds 84 precomputed ints used as array lengths, array indexes, byte values and the port; it
	 * is null after clears until cinitclone runs again.
	 */
	private static int[] constants;

	static {
		Static.regClass(0x9c);
		// This must run at class load, because every method below reads constants and runSyncLoop
		// appends to items without a null check.
		cinitclone();
	}

	private static void initConstants() {
		// The length 84 matches the highest index read, 83; each slot is a constant expression
		// evaluated once, for example slot 1 is 24 & ~24, which is 0, and slot 2 is 1.
		constants = new int[84];
		constants[0] = (45 + 69 - 9 + 66 ^ (0x27 ^ 0xe) << (1 << 1)) << 1;
		constants[1] = 3 << 3 & ~(3 << 3);
		constants[2] = 1;
		constants[3] = 0xd7 ^ 0x8e ^ (0xa6 ^ 0xab) << 3;
		constants[4] = 1 << 1;
		constants[5] = 3;
		constants[6] = (1 << 1 ^ (0x54 ^ 0x4f)) << 1;
		constants[7] = 1 << (1 << 1);
		constants[8] = 0xb4 ^ 0xb1;
		constants[9] = 0x75 ^ 0x46;
		constants[10] = 3 << 1;
		constants[11] = 4 ^ 3;
		constants[12] = (0x58 ^ 0x4f) << 1;
		constants[13] = 1 << 3;
		constants[14] = (0xe ^ 0x41) << 1 ^ 45 + 135 - 165 + 136;
		constants[15] = 0xa2 ^ 0x97;
		constants[16] = ((0x21 ^ 0x6a) << 1 ^ 137 + 111 - 209 + 108) << 1;
		constants[17] = (0xe3 ^ 0xa2) << 1 ^ 46 + 71 - 23 + 43;
		constants[18] = (0xf5 ^ 0x88 ^ (0xa6 ^ 0x95) << 1) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = (0x8d ^ 0x9a) << 3 ^ 80 + 115 - 30 + 16;
		constants[21] = 0x36 ^ 1;
		constants[22] = (0x59 ^ 0x5e) << 1;
		constants[23] = 0xbc ^ 0xb3;
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = 0x2a ^ 0x3b;
		constants[26] = (0x5c ^ 0x2d ^ (0x5a ^ 0x55) << 3) << 1;
		constants[27] = 7 ^ 0x14;
		constants[28] = (189 + 149 - 272 + 127 ^ (0x6f ^ 0xc) << 1) << 3;
		constants[29] = ((0x57 ^ 0x76) << (1 << 1) ^ 62 + 67 - 42 + 42) << (1 << 1);
		constants[30] = 0x8d ^ 0x98;
		constants[31] = 0x23 ^ 0x1a;
		constants[32] = (0x58 ^ 0x53) << 1;
		constants[33] = 0x3c ^ 0x67 ^ (0xd5 ^ 0xc6) << (1 << 1);
		constants[34] = 3 << 3;
		constants[35] = 0xa5 ^ 0xbc;
		constants[36] = (0x1f ^ 0x12) << 1;
		constants[37] = 0x85 ^ 0x9e;
		constants[38] = (0x3f ^ 0x38) << (1 << 1);
		constants[39] = (0x93 ^ 0x94) << 1 ^ (0x3e ^ 0x2d);
		constants[40] = ((0x37 ^ 0x7e) << (1 << 1)) + (1 + 677 - 649 + 904) - -(384 + 327 - 236 + 71)
				+ (732 + 719 - 1224 + 554 << 1) << 1;
		constants[41] = ((0x42 ^ 0x53) << (1 << 1) ^ (0xd7 ^ 0x98)) << (1 << 1);
		constants[42] = (0x8d ^ 0x90) << 1;
		constants[43] = (0x24 ^ 0x37) << (1 << 1);
		constants[44] = -(0x75 ^ 0x5c);
		constants[45] = (0xab ^ 0x88) << 1 ^ (0xbd ^ 0x92);
		constants[46] = 1 << ((9 ^ 0) << (1 << 1) ^ (0xbb ^ 0x9a));
		constants[47] = (0x30 ^ 0x2b) << (1 << 1);
		constants[48] = 37 + 97 - 28 + 125 ^ (0xb4 ^ 0xa5) << 3;
		constants[49] = 0x2e ^ 0x4f;
		constants[50] = (0xbd ^ 0xa4) << (1 << 1);
		constants[51] = (0x88 ^ 0xbf) << 1;
		constants[52] = (0x8f ^ 0x82) << 3;
		constants[53] = (0xa3 ^ 0x88) << 1 ^ (0x7b ^ 0x5e);
		constants[54] = 132 + 88 - 206 + 133 ^ (0x74 ^ 0x57) << (1 << 1);
		constants[55] = -(3 << (1 << (1 << 1)) ^ (0x89 ^ 0xa6));
		constants[56] = (0x90 ^ 0xa3) << 1 ^ (0x5a ^ 0x1d);
		constants[57] = 37 + 206 - 77 + 81 ^ (0x6d ^ 0x48) << (1 << 1);
		constants[58] = ((0x4f ^ 0x5e) << 1 ^ (0x89 ^ 0xba)) << 1;
		constants[59] = 0x50 ^ 0x73;
		constants[60] = (0x29 ^ 0x20) << (1 << 1);
		constants[61] = 0x32 ^ 0x17;
		constants[62] = (0x1a ^ 9) << 1;
		constants[63] = (0x5e ^ 0x55) << (1 << (1 << 1)) ^ 73 + 32 - -41 + 5;
		constants[64] = (84 + 166 - 243 + 160 ^ (0xed ^ 0xbc) << 1) << 3;
		constants[65] = 0x42 ^ 0x6b;
		constants[66] = 0x62 ^ 7;
		constants[67] = (0x54 ^ 0x31 ^ (0xb3 ^ 0xb4) << (1 << (1 << 1))) << 1;
		constants[68] = 0x29 ^ 2;
		constants[69] = (0x4f ^ 0x76) << 1;
		constants[70] = 0xe9 ^ 0xc4;
		constants[71] = (0x93 ^ 0xa8) << 1;
		constants[72] = 0x74 ^ 0x5b;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = (0x29 ^ 0x54) << 1 ^ 106 + 165 - 265 + 171;
		constants[75] = -(0x19 ^ 0x15);
		constants[76] = 0xff ^ 0x98;
		constants[77] = (0x76 ^ 0x6b) << (1 << 1);
		constants[78] = -(1 << (0x72 ^ 0x75) ^ 126 + 186 - 270 + 147);
		constants[79] = (0x58 ^ 0x73) << (1 << 1) ^ 93 + 8 - 3 + 101;
		constants[80] = -(0x62 ^ 0x23);
		constants[81] = -(0x33 ^ 0x1c);
		constants[82] = -((0x71 ^ 0x5c) << 1 ^ 35 + 35 - 15 + 72);
		constants[83] = (0x4c ^ 0x41) << (1 << 1);
	}

	/**
	 * Holds for equal values, so loops written as !isAtLeast(i, n) run while i < n, for example 0
	 * through 2 when n is 3.
	 */
	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	private static boolean isNotSame(final Object a, final Object b) {
		return a != b;
	}

	private static boolean isNotNull(final Object obj) {
		return obj != null;
	}

	private static boolean isNull(final Object obj) {
		return obj == null;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	/**
	 * Rebuilds constants and replaces items with a new empty list, discarding entries gathered
	 * earlier; this is the setup clears requires before another runSyncLoop.
	 */
	public static void cinitclone() {
		initConstants();
		items = new ElementList();
	}

	/**
	 * Blocks the calling thread and only loops while loaded is true, so a caller must set loaded
	 * first; a round that fully applies the data sets it false and the loop ends.
	 */
	public static void runSyncLoop() {
		// Keeps polling the server until its data has been received and applied.
		while (!(isZero(loaded ? 1 : 0))) {
			// This outer try swallows anything thrown outside the socket block, such as an
			// interrupted sleep or a null constants after clears, so the loop simply tries again.
			try {
				if ((isZero(helloSent ? 1 : 0))) {
					MainScreen.showTitleDialog();
				}
				// Every attempt, including the first, waits 3120 ms, so failed rounds retry at
				// that pace rather than spinning.
				Thread.sleep(3120L);
				// The host text is built as a byte array filled in pairs and turned into a String
				// by StringDecoder.pairsToString; the same pairwise pattern builds every delimiter
				// and message below.
				final byte[] data = new byte[constants[0]];
				data[constants[1]] = (byte) constants[1];
				data[constants[2]] = (byte) constants[3];
				data[constants[4]] = (byte) constants[1];
				data[constants[5]] = (byte) constants[6];
				data[constants[7]] = (byte) constants[1];
				data[constants[8]] = (byte) constants[9];
				data[constants[10]] = (byte) constants[1];
				data[constants[11]] = (byte) constants[12];
				data[constants[13]] = (byte) constants[1];
				data[constants[14]] = (byte) constants[15];
				data[constants[16]] = (byte) constants[1];
				data[constants[17]] = (byte) constants[18];
				data[constants[19]] = (byte) constants[1];
				data[constants[20]] = (byte) constants[21];
				data[constants[22]] = (byte) constants[1];
				data[constants[23]] = (byte) constants[12];
				data[constants[24]] = (byte) constants[1];
				data[constants[25]] = (byte) constants[21];
				data[constants[26]] = (byte) constants[1];
				data[constants[27]] = (byte) constants[28];
				data[constants[29]] = (byte) constants[1];
				data[constants[30]] = (byte) constants[31];
				data[constants[32]] = (byte) constants[1];
				data[constants[33]] = (byte) constants[12];
				data[constants[34]] = (byte) constants[1];
				data[constants[35]] = (byte) constants[6];
				data[constants[36]] = (byte) constants[1];
				data[constants[37]] = (byte) constants[9];
				data[constants[38]] = (byte) constants[1];
				data[constants[39]] = (byte) constants[3];
				final String host = StringDecoder.pairsToString(data);
				final int port = constants[40];
				// A new connection is opened each round, and try-with-resources closes it when the
				// round ends, whether it succeeds or fails.
				try (Socket socket = SocketProvider.open(host, port)) {
					final OutputStream outputStream = socket.getOutputStream();
					// Because constants[2] is 1, autoflush is on, so println sends the handshake
					// at once instead of leaving it buffered while readLine below blocks for the
					// reply.
					final PrintWriter output = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader input = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (isZero(authenticated ? 1 : 0)) {
						// Once authenticated is true, later rounds skip this line and read the
						// reply straight away.
						output.println(ClientInfo.handshake);
						helloSent = constants[2] != 0;
					}
					// A closed stream returns null here, and the trim on the next use then throws,
					// which the catch at the end of this block reports.
					final String handshakeResponse = input.readLine();
					final byte[] authData = new byte[constants[4]];
					authData[constants[1]] = (byte) constants[1];
					authData[constants[2]] = (byte) constants[3];
					// The reply matches only when its trimmed text equals the one-pair string
					// built from authData; any other reply leaves authenticated false.
					authenticated = handshakeResponse.trim().equals(StringDecoder.pairsToString(authData));
					if ((isNonZero(authenticated ? 1 : 0))) {
						final String serverName = input.readLine();
						// A non-numeric count throws NumberFormatException and goes to the outer
						// error message; a count of zero or below reads no info lines.
						final int infoLines = Integer.parseInt(input.readLine());
						final StringBuffer info = new StringBuffer();
						// Each info line is followed by a separator built from one byte pair, so
						// three lines give three separators, including one after the last.
						for (int i = constants[1]; !(isAtLeast(i, infoLines)); i++) {
							info.append(input.readLine()).append(StringDecoder.pairsToString(
									new byte[] { (byte) constants[1], (byte) constants[16] }));
						}
						final String serverMessage = input.readLine();
						// Each successful round appends these three values in this order: name,
						// joined info, then message.
						Messages.messages13.addElement(serverName);
						Messages.messages13.addElement(info.toString());
						Messages.messages13.addElement(serverMessage);
						// The first list line is parsed into ItemData below, while the second is
						// split into items; swapping the read order would swap the two.
						final String channelsLine = input.readLine();
						final String itemsLine = input.readLine();
						final byte[] listDelim = new byte[constants[4]];
						listDelim[constants[1]] = (byte) constants[1];
						listDelim[constants[2]] = (byte) constants[41];
						final String[] channels = TextUtil.split(itemsLine,
								StringDecoder.pairsToString(listDelim));
						for (int i = constants[1]; !(isAtLeast(i, channels.length)); i++) {
							// Fails with a NullPointerException if clears ran without a later
							// cinitclone, since clears sets items to null.
							items.addElement(channels[i].trim());
						}
						// The dialog is cleared before entry parsing starts, so it stays cleared
						// even if parsing fails and the generic error is shown.
						MainScreen.dialog = null;
						try {
							final byte[] entryDelim = new byte[constants[4]];
							entryDelim[constants[1]] = (byte) constants[1];
							entryDelim[constants[2]] = (byte) constants[41];
							// entryDelim is built from the same two bytes as listDelim, so both
							// list lines use the same separator.
							final String[] itemStrings = TextUtil.split(channelsLine,
									StringDecoder.pairsToString(entryDelim));
							// All five arrays are filled with the entry count and replace the
							// old ones only once every entry has parsed. If one entry fails
							// partway, the old ones stay and saveData is never reached.
							String[] newItemNames = new String[itemStrings.length];
							String[] newItemLabels = new String[itemStrings.length];
							short[] newItemFlags = new short[itemStrings.length];
							byte[] newItemTypes = new byte[itemStrings.length];
							int[] newItemIds = new int[itemStrings.length];
							// Each entry needs at least four fields, read at indexes 0 through 3;
							// a shorter entry throws ArrayIndexOutOfBoundsException into the catch
							// below.
							for (int i = constants[1]; !(isAtLeast(i, itemStrings.length)); i++) {
								final String item = itemStrings[i];
								final String trimmedItem = item.trim();
								final byte[] fieldDelim = new byte[constants[4]];
								fieldDelim[constants[1]] = (byte) constants[1];
								fieldDelim[constants[2]] = (byte) constants[42];
								final String[] itemData = TextUtil.split(trimmedItem,
										StringDecoder.pairsToString(fieldDelim));
								newItemNames[i] = itemData[constants[1]];
								newItemLabels[i] = itemData[constants[2]];
								// Flags must fit a short and types must fit a byte, for example a
								// type of 300 throws NumberFormatException, which aborts the whole
								// batch.
								newItemFlags[i] = Short.parseShort(itemData[constants[4]]);
								newItemTypes[i] = Byte.parseByte(itemData[constants[5]]);
								// Ids are just each entry's position in the line, 0 for the first
								// entry, 1 for the second, and so on.
								newItemIds[i] = i;
							}
							// All five arrays have the same length and are assigned together after
							// every entry has parsed, so readers never see a mix of old and new
							// entries.
							ItemData.itemNames = newItemNames;
							ItemData.itemLabels = newItemLabels;
							ItemData.itemFlags = newItemFlags;
							ItemData.itemTypes = newItemTypes;
							ItemData.itemIds = newItemIds;
							// Saving happens before the stores are removed and the layout rebuilt,
							// so a throw from saveData leaves the screen untouched and reaches the
							// generic error.
							ItemData.saveData();
							Storage.removeAllStores();
							MainScreen.initLayout();
							MainScreen.screenTransition.start();
							// constants[1] is 0, so this sets loaded false, which ends the polling
							// loop after this round.
							loaded = constants[1] != 0;
						} catch (final Exception error) {
							final byte[] genericError = new byte[constants[6]];
							genericError[constants[1]] = (byte) constants[1];
							genericError[constants[2]] = (byte) constants[43];
							genericError[constants[4]] = (byte) constants[0];
							genericError[constants[5]] = (byte) constants[44];
							genericError[constants[7]] = (byte) constants[1];
							genericError[constants[8]] = (byte) constants[45];
							genericError[constants[10]] = (byte) constants[1];
							genericError[constants[11]] = (byte) constants[46];
							genericError[constants[13]] = (byte) constants[1];
							genericError[constants[14]] = (byte) constants[47];
							genericError[constants[16]] = (byte) constants[1];
							genericError[constants[17]] = (byte) constants[48];
							genericError[constants[19]] = (byte) constants[1];
							genericError[constants[20]] = (byte) constants[49];
							genericError[constants[22]] = (byte) constants[1];
							genericError[constants[23]] = (byte) constants[50];
							genericError[constants[24]] = (byte) constants[1];
							genericError[constants[25]] = (byte) constants[46];
							genericError[constants[26]] = (byte) constants[1];
							genericError[constants[27]] = (byte) constants[50];
							genericError[constants[29]] = (byte) constants[1];
							genericError[constants[30]] = (byte) constants[49];
							genericError[constants[32]] = (byte) constants[1];
							genericError[constants[33]] = (byte) constants[51];
							genericError[constants[34]] = (byte) constants[1];
							genericError[constants[35]] = (byte) constants[52];
							genericError[constants[36]] = (byte) constants[1];
							genericError[constants[37]] = (byte) constants[46];
							genericError[constants[38]] = (byte) constants[1];
							genericError[constants[39]] = (byte) constants[53];
							genericError[constants[0]] = (byte) constants[1];
							genericError[constants[54]] = (byte) constants[55];
							genericError[constants[46]] = (byte) constants[1];
							genericError[constants[56]] = (byte) constants[57];
							genericError[constants[58]] = (byte) constants[1];
							genericError[constants[59]] = (byte) constants[52];
							genericError[constants[60]] = (byte) constants[1];
							genericError[constants[61]] = (byte) constants[46];
							genericError[constants[62]] = (byte) constants[1];
							genericError[constants[63]] = (byte) constants[53];
							genericError[constants[64]] = (byte) constants[1];
							genericError[constants[65]] = (byte) constants[66];
							genericError[constants[67]] = (byte) constants[1];
							genericError[constants[68]] = (byte) constants[69];
							genericError[constants[41]] = (byte) constants[1];
							genericError[constants[70]] = (byte) constants[71];
							genericError[constants[12]] = (byte) constants[1];
							genericError[constants[72]] = (byte) constants[66];
							genericError[constants[73]] = (byte) constants[1];
							genericError[constants[3]] = (byte) constants[69];
							MainScreen.showWait(StringDecoder.pairsToString(genericError));
						}
					} else {
						// When the reply does not match, the server's next line is shown as the
						// wait text, and the loop tries again after the next sleep.
						MainScreen.showWait(input.readLine());
					}
				} catch (final Exception error) {
					error.printStackTrace();
					final byte[] errorMessage = new byte[constants[28]];
					errorMessage[constants[1]] = (byte) constants[1];
					errorMessage[constants[2]] = (byte) constants[74];
					errorMessage[constants[4]] = (byte) constants[1];
					errorMessage[constants[5]] = (byte) constants[52];
					errorMessage[constants[7]] = (byte) constants[1];
					errorMessage[constants[8]] = (byte) constants[75];
					errorMessage[constants[10]] = (byte) constants[1];
					errorMessage[constants[11]] = (byte) constants[51];
					errorMessage[constants[13]] = (byte) constants[1];
					errorMessage[constants[14]] = (byte) constants[76];
					errorMessage[constants[16]] = (byte) constants[1];
					errorMessage[constants[17]] = (byte) constants[46];
					errorMessage[constants[19]] = (byte) constants[1];
					errorMessage[constants[20]] = (byte) constants[77];
					errorMessage[constants[22]] = (byte) constants[1];
					errorMessage[constants[23]] = (byte) constants[52];
					errorMessage[constants[24]] = (byte) constants[0];
					errorMessage[constants[25]] = (byte) constants[78];
					errorMessage[constants[26]] = (byte) constants[1];
					errorMessage[constants[27]] = (byte) constants[46];
					errorMessage[constants[29]] = (byte) constants[1];
					errorMessage[constants[30]] = (byte) constants[79];
					errorMessage[constants[32]] = (byte) constants[0];
					errorMessage[constants[33]] = (byte) constants[80];
					errorMessage[constants[34]] = (byte) constants[1];
					errorMessage[constants[35]] = (byte) constants[77];
					errorMessage[constants[36]] = (byte) constants[1];
					errorMessage[constants[37]] = (byte) constants[46];
					errorMessage[constants[38]] = (byte) constants[1];
					errorMessage[constants[39]] = (byte) constants[51];
					errorMessage[constants[0]] = (byte) constants[0];
					errorMessage[constants[54]] = (byte) constants[81];
					errorMessage[constants[46]] = (byte) constants[1];
					errorMessage[constants[56]] = (byte) constants[45];
					errorMessage[constants[58]] = (byte) constants[1];
					errorMessage[constants[59]] = (byte) constants[46];
					errorMessage[constants[60]] = (byte) constants[1];
					errorMessage[constants[61]] = (byte) constants[77];
					errorMessage[constants[62]] = (byte) constants[0];
					errorMessage[constants[63]] = (byte) constants[82];
					errorMessage[constants[64]] = (byte) constants[1];
					errorMessage[constants[65]] = (byte) constants[45];
					errorMessage[constants[67]] = (byte) constants[1];
					errorMessage[constants[68]] = (byte) constants[46];
					errorMessage[constants[41]] = (byte) constants[1];
					errorMessage[constants[70]] = (byte) constants[53];
					errorMessage[constants[12]] = (byte) constants[1];
					errorMessage[constants[72]] = (byte) constants[66];
					errorMessage[constants[73]] = (byte) constants[1];
					errorMessage[constants[3]] = (byte) constants[69];
					errorMessage[constants[6]] = (byte) constants[1];
					errorMessage[constants[9]] = (byte) constants[71];
					errorMessage[constants[83]] = (byte) constants[1];
					errorMessage[constants[15]] = (byte) constants[66];
					errorMessage[constants[18]] = (byte) constants[1];
					errorMessage[constants[21]] = (byte) constants[69];
					MainScreen.showWait(StringDecoder.pairsToString(errorMessage));
				}
			} catch (final Exception ignored) {
			}
		}
	}

	/**
	 * Resets every static, including constants and items to null, so cinitclone must run before
	 * runSyncLoop is used again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		items = null;
		helloSent = false;
		constants = null;
	}
}
