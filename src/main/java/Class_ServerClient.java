/*
 * Repeatedly contacts a server over a TCP socket, exchanging UTF-8 text lines, until an item
 * catalogue has been received and installed. runClient builds the host and the texts it shows from
 * the constants table through Class_StringCodec. It sends a handshake line, checks a status line,
 * then reads a multi-line body, a message list and an item list. Results go into Class_ServerData,
 * messages and Class_ItemStore before Class_App screens are rebuilt. The static flags ready,
 * authenticated and greeted persist across passes, and clears resets them along with the table.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerClient {
	public byte[] payload;
	/**
	 * Set only by a successful item install in runClient and by clears, and compared against the
	 * table-derived flag in the loop condition.
	 */
	public static boolean ready;
	/**
	 * Holds whether the last status line matched the expected token, and decides whether the next
	 * pass sends the handshake again.
	 */
	public static boolean authenticated;
	public static Class_ElementList messages;
	/**
	 * Set to true once a handshake has been sent; while it equals the table-derived flag, each
	 * pass shows the retry screen first.
	 */
	public static boolean greeted;
	/**
	 * Filled by initConstants and read everywhere as array indices, lengths, byte values and the
	 * port, so it must be non-null before runClient starts.
	 */
	private static int[] constants;

	static {
		// Class initialization runs cinitclone, so the table and an empty messages list exist
		// before any static member is used.
		Static.regClass(48);
		cinitclone();
	}

	/**
	 * Public so it can rebuild the table and give a fresh, empty messages list after clears has
	 * nulled both.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new Class_ElementList();
	}

	public Class_ServerClient() {
		new Class_ElementList();
		new Class_ElementList();
	}

	// Keeps polling the server until the item list has been received and stored.
	public static void runClient() {
		// The loop continues while ready differs from the flag derived from constants[1]; a
		// successful install sets ready to that same flag, which ends it.
		while (Class_ServerClient.ready != (constants[1] != 0)) {
			// Any exception escaping this block, including an interrupted sleep, is swallowed by
			// the trailing empty catch, and the loop simply tries again.
			try {
				if (Class_ServerClient.greeted == (constants[1] != 0)) {
					Class_App.showRetry();
				}
				// Waits 3120 ms at the start of every pass, including the first, which also spaces
				// out failed attempts.
				Thread.sleep(3120L);
				// The host name is assembled byte by byte from table entries and packed into a
				// string; the port comes from constants[40].
				final byte[] array = new byte[constants[0]];
				array[constants[1]] = (byte)constants[1];
				array[constants[2]] = (byte)constants[3];
				array[constants[4]] = (byte)constants[1];
				array[constants[5]] = (byte)constants[6];
				array[constants[7]] = (byte)constants[1];
				array[constants[8]] = (byte)constants[9];
				array[constants[10]] = (byte)constants[1];
				array[constants[11]] = (byte)constants[12];
				array[constants[13]] = (byte)constants[1];
				array[constants[14]] = (byte)constants[15];
				array[constants[16]] = (byte)constants[1];
				array[constants[17]] = (byte)constants[18];
				array[constants[19]] = (byte)constants[1];
				array[constants[20]] = (byte)constants[21];
				array[constants[22]] = (byte)constants[1];
				array[constants[23]] = (byte)constants[12];
				array[constants[24]] = (byte)constants[1];
				array[constants[25]] = (byte)constants[21];
				array[constants[26]] = (byte)constants[1];
				array[constants[27]] = (byte)constants[28];
				array[constants[29]] = (byte)constants[1];
				array[constants[30]] = (byte)constants[31];
				array[constants[32]] = (byte)constants[1];
				array[constants[33]] = (byte)constants[12];
				array[constants[34]] = (byte)constants[1];
				array[constants[35]] = (byte)constants[6];
				array[constants[36]] = (byte)constants[1];
				array[constants[37]] = (byte)constants[9];
				array[constants[38]] = (byte)constants[1];
				array[constants[39]] = (byte)constants[3];
				final String address = Class_StringCodec.packBytesAsChars(array);
				final int port = constants[40];
				// try-with-resources closes the socket at the end of every pass, including the
				// early exits through continue.
				try (Socket socket = Class_Connector.openSocket(address, port)) {
					// constants[2] is 1, so auto-flush is on and each println reaches the server
					// immediately.
					final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					if (Class_ServerClient.authenticated == (constants[1] != 0)) {
						printWriter.println(Class_Session.handshakeLine);
						Class_ServerClient.greeted = (constants[2] != 0);
					}
					// If the server closes the connection, readLine returns null and trim throws,
					// which the catch below turns into the error screen.
					final String trim = bufferedReader.readLine().trim();
					// The status line must match a two-character token built from the table; the
					// outcome is stored so a mismatch causes a new handshake next pass.
					final boolean equals = trim.equals(Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[3] }));
					Class_ServerClient.authenticated = equals;
					if (equals) {
						final String line = bufferedReader.readLine();
						// The body line count must be a plain integer, or NumberFormatException
						// reaches the catch below.
						final int parseInt = Integer.parseInt(bufferedReader.readLine());
						final StringBuffer sb = new StringBuffer();
						int lineIndex = constants[1];
						// Reads exactly that many lines, each followed by an encoded separator;
						// with a count of 3, three lines and three separators are joined, and zero
						// or a negative count gives an empty body.
						while (!isAtLeast(lineIndex, parseInt)) {
							sb.append(bufferedReader.readLine());
							sb.append(Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[16] }));
							++lineIndex;
						}
						final String trailer = bufferedReader.readLine();
						// Three entries are appended in order: header line, joined body, trailer
						// line.
						Class_ServerData.responseLines.addElement(line);
						Class_ServerData.responseLines.addElement(sb.toString());
						Class_ServerData.responseLines.addElement(trailer);
						// The item list arrives before the message list; both are split on the
						// same encoded separator.
						final String line2 = bufferedReader.readLine();
						final String line3 = bufferedReader.readLine();
						final String[] split = Class_TextUtil.split(line3, Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[41] }));
						int messageIndex = constants[1];
						while (!isAtLeast(messageIndex, split.length)) {
							// Each message is trimmed and appended to the existing list.
							Class_ServerClient.messages.addElement(split[messageIndex].trim());
							++messageIndex;
						}
						// The dialog is cleared before the items are parsed, so it stays null even
						// when parsing fails.
						Class_App.dialog = null;
						try {
							final String[] split2 = Class_TextUtil.split(line2, Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[41] }));
							// All five arrays are filled first and replace the old ones only once
							// every entry has parsed, so a failing entry leaves the old ones in
							// place while ready stays unset and the next pass retries.
							String[] newItemNames = new String[split2.length];
							String[] newItemLabels = new String[split2.length];
							short[] newItemFlags = new short[split2.length];
							byte[] newItemTypes = new byte[split2.length];
							int[] newItemIds = new int[split2.length];
							int itemIndex = constants[1];
							while (!isAtLeast(itemIndex, split2.length)) {
								// Each item entry is split on a second separator into at least
								// four fields; the last three are read from positions 1, 2 and 3
								// (constants[2], [4], [5]). Fewer fields throw
								// ArrayIndexOutOfBoundsException, and non-numeric flag or type
								// fields throw NumberFormatException, so the whole list is
								// rejected.
								final String[] split3 = Class_TextUtil.split(split2[itemIndex].trim(), Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[42] }));
								newItemNames[itemIndex] = split3[constants[1]];
								newItemLabels[itemIndex] = split3[constants[2]];
								newItemFlags[itemIndex] = Short.parseShort(split3[constants[4]]);
								newItemTypes[itemIndex] = Byte.parseByte(split3[constants[5]]);
								// Ids are simply the entry's position in the received list.
								newItemIds[itemIndex] = itemIndex;
								++itemIndex;
							}
							Class_ItemStore.itemNames = newItemNames;
							Class_ItemStore.itemLabels = newItemLabels;
							Class_ItemStore.itemFlags = newItemFlags;
							Class_ItemStore.itemTypes = newItemTypes;
							Class_ItemStore.itemIds = newItemIds;
							// Items are saved first, then stored records are deleted, then the
							// screens are rebuilt and redrawn from the new arrays.
							Class_ItemStore.saveItems();
							Class_RecordStorage.deleteAllRecords();
							Class_App.initScreens();
							Class_App.renderer.refresh();
							// Marks success, and continue skips the fallback status display below.
							Class_ServerClient.ready = (constants[1] != 0);
							continue;
						}
						catch (Exception ex) {
							// Shows a fixed encoded error text and retries on the next pass, since
							// ready is left unchanged.
							Class_App.showLoading(Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69] }));
							continue;
						}
					}
					// Reached only when the status token did not match; the server's next line is
					// shown as the loading text.
					Class_App.showLoading(bufferedReader.readLine());
				}
				catch (Exception ex) {
					// Network, parse and null-line failures all land here, and each is logged and
					// replaced by a fixed encoded message.
					ex.printStackTrace();
					Class_App.showLoading(Class_StringCodec.packBytesAsChars(new byte[] { (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69] }));
				}
			}
			catch (Exception ex) {}
		}
	}

	// Index and byte table used to assemble the encoded strings.
	private static void initConstants() {
		// Every slot is computed once from constant integer expressions, and runClient reads the
		// results as indices, lengths and byte values.
		constants = new int[84];
		constants[0] = (0x49 ^ 0x46) << 1;
		constants[1] = (0x93 ^ 0x98) << 1 & ~((0x7b ^ 0x70) << 1);
		constants[2] = 1;
		constants[3] = 0x58 ^ 0x6f ^ 3 << 1;
		constants[4] = 1 << 1;
		constants[5] = 3;
		constants[6] = (0x7a ^ 0x63) << 1;
		constants[7] = 1 << (1 << 1);
		constants[8] = 121 + 133 - 108 + 33 ^ (0xf2 ^ 0xa9) << 1;
		constants[9] = 0xb5 ^ 0xae ^ (0x81 ^ 0x84) << 3;
		constants[10] = 3 << 1;
		constants[11] = 0x33 ^ 0x34;
		constants[12] = (0x67 ^ 0x70) << 1;
		constants[13] = 1 << 3;
		constants[14] = 39 + 56 - -30 + 18 ^ (0x41 ^ 2) << 1;
		constants[15] = 50 + 137 - 168 + 134 ^ (0x2c ^ 7) << (1 << 1);
		constants[16] = (0x1d ^ 0x18) << 1;
		constants[17] = (0x1b ^ 0x1c) << (1 << (1 << 1)) ^ (0x24 ^ 0x5f);
		constants[18] = (0x6a ^ 0x71) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = 0x21 ^ 0x2c;
		constants[21] = 0x79 ^ 0x4e;
		constants[22] = (0x4f ^ 0x48) << 1;
		constants[23] = 145 + 71 - 184 + 155 ^ (0x6a ^ 0x47) << (1 << 1);
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = 0x78 ^ 0x69;
		constants[26] = (0x11 ^ 0x18) << 1;
		constants[27] = 0x1f ^ 0xc;
		constants[28] = (0xbc ^ 0xbb) << 3;
		constants[29] = ((0xe0 ^ 0xc7) << 1 ^ (0xed ^ 0xa6)) << (1 << 1);
		constants[30] = 162 + 70 - 142 + 99 ^ (0xac ^ 0xb9) << 3;
		constants[31] = 0x30 ^ 9;
		constants[32] = ((0x6e ^ 9) << 1 ^ 160 + 146 - 242 + 133) << 1;
		constants[33] = (0xde ^ 0x9d) << 1 ^ 14 + 127 - 90 + 94;
		constants[34] = 3 << 3;
		constants[35] = 0xad ^ 0xb4;
		constants[36] = (0x93 ^ 0x9e) << 1;
		constants[37] = 0x89 ^ 0x92;
		constants[38] = (0x6e ^ 0x69) << (1 << 1);
		constants[39] = 86 + 103 - 122 + 82 ^ (0x4b ^ 0x5a) << 3;
		constants[40] = 660 + 2548 - 2834 + 2959 << 1;
		constants[41] = (0xa4 ^ 0xaf) << (1 << 1);
		constants[42] = (0x67 ^ 0x7a) << 1;
		constants[43] = (4 ^ 0x17) << (1 << 1);
		constants[44] = -(0xa9 ^ 0x80);
		constants[45] = 7 ^ 0x6e;
		constants[46] = 1 << (0xe3 ^ 0xb8 ^ (2 ^ 0x2d) << 1);
		constants[47] = (0x2c ^ 0x37) << (1 << 1);
		constants[48] = 0x56 ^ 0x39;
		constants[49] = (0x4c ^ 0x5d) << (1 << 1) ^ (0xe ^ 0x2b);
		constants[50] = (0x72 ^ 0x6b) << (1 << 1);
		constants[51] = (0x97 ^ 0xa0) << 1;
		constants[52] = (1 ^ 0xc) << 3;
		constants[53] = 0xf8 ^ 0x8b;
		constants[54] = 0x84 ^ 0x9b;
		constants[55] = -(0xbf ^ 0xa0);
		constants[56] = 7 + 46 - 24 + 110 ^ (0x6e ^ 0x3b) << 1;
		constants[57] = 0x6d ^ 0xe;
		constants[58] = (0xb6 ^ 0xa7) << 1;
		constants[59] = (0xd2 ^ 0x99) << 1 ^ 68 + 53 - 86 + 146;
		constants[60] = (0x93 ^ 0x9a) << (1 << 1);
		constants[61] = 38 + 102 - 94 + 103 ^ (0x92 ^ 0x99) << (1 << (1 << 1));
		constants[62] = (0x64 ^ 0x43 ^ (0x7b ^ 0x76) << (1 << 1)) << 1;
		constants[63] = 2 + 111 - 92 + 144 ^ (0x32 ^ 0x73) << 1;
		constants[64] = (0x58 ^ 0x5d) << 3;
		constants[65] = 0x3a ^ 0x13;
		constants[66] = 0xeb ^ 0x8e;
		constants[67] = (0x66 ^ 0x73) << 1;
		constants[68] = 0x9f ^ 0xb4;
		constants[69] = (0xb5 ^ 0x8c) << 1;
		constants[70] = 0x10 ^ 0x59 ^ (0x31 ^ 0x28) << (1 << 1);
		constants[71] = (0xf9 ^ 0xc2) << 1;
		constants[72] = 0x58 ^ 0x25 ^ (0xc ^ 0x25) << 1;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 0x5a ^ 0x6d ^ (0xda ^ 0xc5) << (1 << 1);
		constants[75] = -((0x82 ^ 0xab) << 1 ^ (0x1e ^ 0x31) << 1);
		constants[76] = 0xe9 ^ 0x8e;
		constants[77] = (0x43 ^ 0x5e) << (1 << 1);
		constants[78] = -(0x8d ^ 0xb0);
		constants[79] = 175 + 196 - 341 + 185 ^ (0x29 ^ 6) << (1 << 1);
		constants[80] = -((0x45 ^ 0x5e) << 1 ^ (0x7f ^ 8));
		constants[81] = -(0x38 ^ 0x17);
		constants[82] = -((0xb6 ^ 0xbb) << 1 ^ (0x8b ^ 0xb4));
		constants[83] = (0x5f ^ 0x48 ^ (0xbd ^ 0xb0) << 1) << (1 << 1);
	}

	/**
	 * Loops run while the index is below the count, so a count of zero or less skips the body
	 * entirely.
	 */
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Restores the static state to its defaults; cinitclone must run again before runClient, which
	 * reads constants in its loop condition.
	 */
	public static void clears() {
		Class_ServerClient.ready = false;
		Class_ServerClient.authenticated = false;
		Class_ServerClient.messages = null;
		Class_ServerClient.greeted = false;
		// Nulling the table also disables every string that runClient builds from it until
		// cinitclone refills it.
		Class_ServerClient.constants = null;
	}
}
