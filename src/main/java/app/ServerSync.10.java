/*
 * Keeps polling a server over a fresh socket until it returns a valid item catalogue, then
 * installs that catalogue and rebuilds the main screen. The static initializer calls cinitclone,
 * which fills the constants table and creates messages before run can use them; clears drops that
 * state again. Each pass of run opens a connection and sends the client handshake until the server
 * has accepted it once. After an accepted reply, run reads a fixed sequence of lines: title, line
 * count, body lines, footer, item list and message list. The flags ready, authenticated and
 * pending are static and shared with MainScreen and any other caller.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
	public byte marker;
	public int mode, state, timeout;
	public String label;
	public String[] names;
	public SyncRecord[] records;

	static {
		// Runs once, the first time the class is initialised: registration happens first, then
		// cinitclone builds the state that run reads.
		Static.regClass(8);
		cinitclone();
	}

	/**
	 * constants is built before messages is created. Calling this again after clears restores
	 * both, since run indexes constants on every pass and appends to messages.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new MessageList();
	}

	/**
	 * Polls the server every few seconds while {@link #ready} is set. A reply
	 * that carries the item catalogue clears the flag and ends the loop; any
	 * other reply is shown to the user and the next pass tries again.
	 */
	public static void run() {
		// The loop runs only while ready is true, so run returns at once if ready is false on
		// entry. The loop ends when a catalogue has been installed or when another thread clears
		// the flag.
		while (!isZero(ready ? 1 : 0)) {
			try {
				// pending stays false until a handshake has been written, so the title dialog is
				// shown on each pass before the first send.
				if (isZero(pending ? 1 : 0))
					MainScreen.showTitleDialog();
				// The wait comes before every attempt, including the first, so a connection is
				// never opened earlier than 3.12 seconds after run starts. An interrupt here is
				// caught by the outermost catch, and the loop goes on.
				Thread.sleep(3120L);

				// The host name is assembled at run time from the constants table and converted to
				// text by TextCodec.pairsToString. That text and the port in constants[40] go to
				// Connector.openSocket.
				byte hostBytes[] = new byte[constants[0]];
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
				String host = TextCodec.pairsToString(hostBytes);
				int port = constants[40];

				try {
					// try-with-resources closes the socket at the end of each pass, so every poll
					// uses a new connection and no stream outlives one pass.
					try (Socket sock = Connector.openSocket(host, port)) {
						OutputStream os = sock.getOutputStream();
						// constants[2] is " ".length(), so the flag is true and println flushes at
						// once. Without the flush, the handshake could stay buffered while the
						// blocking readLine below waited for a reply.
						PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8),
								constants[2] != 0);
						InputStream is = sock.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

						// The handshake is sent only until the server has accepted the client once.
						if (isZero(authenticated ? 1 : 0)) {
							pw.println(ClientInfo.handshake);
							// The same nonzero constant sets pending to true. After this, later
							// passes skip the title dialog.
							pending = constants[2] != 0;
						}
						// readLine returns null when the server closes without sending a line.
						// trim then throws, and the inner catch shows the connection error text.
						String resp = br.readLine().trim();
						byte replyBytes[] = new byte[constants[4]];
						replyBytes[constants[1]] = (byte) constants[1];
						replyBytes[constants[2]] = (byte) constants[3];
						// authenticated is reassigned on every pass. A non-matching reply sets it
						// back to false, so the next pass sends the handshake again.
						authenticated = resp.equals(TextCodec.pairsToString(replyBytes));
						if (isNonZero(authenticated ? 1 : 0)) {
							String title = br.readLine();
							// A count that is not a valid integer throws NumberFormatException,
							// which the inner catch handles. Body lines are read only while i is
							// below n.
							int n = Integer.parseInt(br.readLine());
							StringBuffer msg = new StringBuffer();
							for (int i = constants[1]; !isAtLeast(i, n); i++) {
								// append returns msg itself, so line is the same buffer and each
								// body line gets the suffix. For example, n = 2 with lines "a" and
								// "b" gives "a", suffix, "b", suffix.
								StringBuffer line = msg.append(br.readLine());
								byte lineSuffixBytes[] = new byte[constants[4]];
								lineSuffixBytes[constants[1]] = (byte) constants[1];
								lineSuffixBytes[constants[2]] = (byte) constants[16];
								line.append(TextCodec.pairsToString(lineSuffixBytes));
							}
							String footer = br.readLine();
							// Title, body and footer are appended in that order before the
							// catalogue is parsed. They remain in messages13 even if parsing fails
							// later.
							MessageStore.messages13.addElement(title);
							MessageStore.messages13.addElement(msg.toString());
							MessageStore.messages13.addElement(footer);
							String itemList = br.readLine();
							String messageList = br.readLine();
							byte separatorBytes[] = new byte[constants[4]];
							separatorBytes[constants[1]] = (byte) constants[1];
							separatorBytes[constants[2]] = (byte) constants[41];
							// Each piece is trimmed and appended. Nothing in this method empties
							// messages, so entries from every accepted reply accumulate.
							String lines[] = StringUtil.split(messageList, TextCodec.pairsToString(separatorBytes));
							for (int i = constants[1]; !isAtLeast(i, lines.length); i++)
								messages.addElement(lines[i].trim());

							// The dialog is cleared before the catalogue is parsed, so this
							// happens whether or not parsing succeeds.
							MainScreen.dialog = null;
							try {
								byte itemSeparatorBytes[] = new byte[constants[4]];
								itemSeparatorBytes[constants[1]] = (byte) constants[1];
								itemSeparatorBytes[constants[2]] = (byte) constants[41];
								// The item list is split with the same separator bytes,
								// constants[41], as the message list.
								String parts[] = StringUtil.split(itemList, TextCodec.pairsToString(itemSeparatorBytes));
								// The catalogue arrays are filled first and replace the old ones
								// only once every entry has parsed, so a failure part-way leaves
								// ItemCatalog holding the old arrays and saveData is not called.
								String[] newItemNames = new String[parts.length];
								String[] newItemLabels = new String[parts.length];
								short[] newItemFlags = new short[parts.length];
								byte[] newItemTypes = new byte[parts.length];
								int[] newItemIds = new int[parts.length];
								for (int i = constants[1]; !isAtLeast(i, parts.length); i++) {
									String ss = parts[i].trim();
									byte fieldSeparatorBytes[] = new byte[constants[4]];
									fieldSeparatorBytes[constants[1]] = (byte) constants[1];
									fieldSeparatorBytes[constants[2]] = (byte) constants[42];
									// Each item: name, label, flags, type.
									String toks[] = StringUtil.split(ss, TextCodec.pairsToString(fieldSeparatorBytes));
									newItemNames[i] = toks[constants[1]];
									newItemLabels[i] = toks[constants[2]];
									newItemFlags[i] = Short.parseShort(toks[constants[4]]);
									newItemTypes[i] = Byte.parseByte(toks[constants[5]]);
									// Ids are just the positions of the items in the received
									// list.
									newItemIds[i] = i;
								}
								// Once these assignments start, a later exception from saveData or
								// the screen calls leaves the new arrays in place with ready still
								// set. The loop then polls again.
								ItemCatalog.itemNames = newItemNames;
								ItemCatalog.itemLabels = newItemLabels;
								ItemCatalog.itemFlags = newItemFlags;
								ItemCatalog.itemTypes = newItemTypes;
								ItemCatalog.itemIds = newItemIds;
								// The data is saved first, then existing stores are removed and
								// the layout is rebuilt. Clearing ready last makes it the signal
								// that everything before it completed.
								ItemCatalog.saveData();
								StoreManager.removeAllStores();
								MainScreen.initLayout();
								MainScreen.screenTransition.reset();
								ready = constants[1] != 0;
							} catch (Exception e) {
								// This message is shown only when the catalogue cannot be
								// installed. ready is unchanged, so the next pass requests the
								// catalogue again.
								byte failureBytes[] = new byte[constants[6]];
								failureBytes[constants[1]] = (byte) constants[1];
								failureBytes[constants[2]] = (byte) constants[43];
								failureBytes[constants[4]] = (byte) constants[0];
								failureBytes[constants[5]] = (byte) constants[44];
								failureBytes[constants[7]] = (byte) constants[1];
								failureBytes[constants[8]] = (byte) constants[45];
								failureBytes[constants[10]] = (byte) constants[1];
								failureBytes[constants[11]] = (byte) constants[46];
								failureBytes[constants[13]] = (byte) constants[1];
								failureBytes[constants[14]] = (byte) constants[47];
								failureBytes[constants[16]] = (byte) constants[1];
								failureBytes[constants[17]] = (byte) constants[48];
								failureBytes[constants[19]] = (byte) constants[1];
								failureBytes[constants[20]] = (byte) constants[49];
								failureBytes[constants[22]] = (byte) constants[1];
								failureBytes[constants[23]] = (byte) constants[50];
								failureBytes[constants[24]] = (byte) constants[1];
								failureBytes[constants[25]] = (byte) constants[46];
								failureBytes[constants[26]] = (byte) constants[1];
								failureBytes[constants[27]] = (byte) constants[50];
								failureBytes[constants[29]] = (byte) constants[1];
								failureBytes[constants[30]] = (byte) constants[49];
								failureBytes[constants[32]] = (byte) constants[1];
								failureBytes[constants[33]] = (byte) constants[51];
								failureBytes[constants[34]] = (byte) constants[1];
								failureBytes[constants[35]] = (byte) constants[52];
								failureBytes[constants[36]] = (byte) constants[1];
								failureBytes[constants[37]] = (byte) constants[46];
								failureBytes[constants[38]] = (byte) constants[1];
								failureBytes[constants[39]] = (byte) constants[53];
								failureBytes[constants[0]] = (byte) constants[1];
								failureBytes[constants[54]] = (byte) constants[55];
								failureBytes[constants[46]] = (byte) constants[1];
								failureBytes[constants[56]] = (byte) constants[57];
								failureBytes[constants[58]] = (byte) constants[1];
								failureBytes[constants[59]] = (byte) constants[52];
								failureBytes[constants[60]] = (byte) constants[1];
								failureBytes[constants[61]] = (byte) constants[46];
								failureBytes[constants[62]] = (byte) constants[1];
								failureBytes[constants[63]] = (byte) constants[53];
								failureBytes[constants[64]] = (byte) constants[1];
								failureBytes[constants[65]] = (byte) constants[66];
								failureBytes[constants[67]] = (byte) constants[1];
								failureBytes[constants[68]] = (byte) constants[69];
								failureBytes[constants[41]] = (byte) constants[1];
								failureBytes[constants[70]] = (byte) constants[71];
								failureBytes[constants[12]] = (byte) constants[1];
								failureBytes[constants[72]] = (byte) constants[66];
								failureBytes[constants[73]] = (byte) constants[1];
								failureBytes[constants[3]] = (byte) constants[69];
								MainScreen.showWait(TextCodec.pairsToString(failureBytes));
							}
						} else
							MainScreen.showWait(br.readLine());
					}
				} catch (Exception e) {
					// This catch covers a failed connect, failed reads and the null-line case. It
					// prints the stack trace, shows the error text and then ends this pass only.
					e.printStackTrace();
					byte errorBytes[] = new byte[constants[28]];
					errorBytes[constants[1]] = (byte) constants[1];
					errorBytes[constants[2]] = (byte) constants[74];
					errorBytes[constants[4]] = (byte) constants[1];
					errorBytes[constants[5]] = (byte) constants[52];
					errorBytes[constants[7]] = (byte) constants[1];
					errorBytes[constants[8]] = (byte) constants[75];
					errorBytes[constants[10]] = (byte) constants[1];
					errorBytes[constants[11]] = (byte) constants[51];
					errorBytes[constants[13]] = (byte) constants[1];
					errorBytes[constants[14]] = (byte) constants[76];
					errorBytes[constants[16]] = (byte) constants[1];
					errorBytes[constants[17]] = (byte) constants[46];
					errorBytes[constants[19]] = (byte) constants[1];
					errorBytes[constants[20]] = (byte) constants[77];
					errorBytes[constants[22]] = (byte) constants[1];
					errorBytes[constants[23]] = (byte) constants[52];
					errorBytes[constants[24]] = (byte) constants[0];
					errorBytes[constants[25]] = (byte) constants[78];
					errorBytes[constants[26]] = (byte) constants[1];
					errorBytes[constants[27]] = (byte) constants[46];
					errorBytes[constants[29]] = (byte) constants[1];
					errorBytes[constants[30]] = (byte) constants[79];
					errorBytes[constants[32]] = (byte) constants[0];
					errorBytes[constants[33]] = (byte) constants[80];
					errorBytes[constants[34]] = (byte) constants[1];
					errorBytes[constants[35]] = (byte) constants[77];
					errorBytes[constants[36]] = (byte) constants[1];
					errorBytes[constants[37]] = (byte) constants[46];
					errorBytes[constants[38]] = (byte) constants[1];
					errorBytes[constants[39]] = (byte) constants[51];
					errorBytes[constants[0]] = (byte) constants[0];
					errorBytes[constants[54]] = (byte) constants[81];
					errorBytes[constants[46]] = (byte) constants[1];
					errorBytes[constants[56]] = (byte) constants[45];
					errorBytes[constants[58]] = (byte) constants[1];
					errorBytes[constants[59]] = (byte) constants[46];
					errorBytes[constants[60]] = (byte) constants[1];
					errorBytes[constants[61]] = (byte) constants[77];
					errorBytes[constants[62]] = (byte) constants[0];
					errorBytes[constants[63]] = (byte) constants[82];
					errorBytes[constants[64]] = (byte) constants[1];
					errorBytes[constants[65]] = (byte) constants[45];
					errorBytes[constants[67]] = (byte) constants[1];
					errorBytes[constants[68]] = (byte) constants[46];
					errorBytes[constants[41]] = (byte) constants[1];
					errorBytes[constants[70]] = (byte) constants[53];
					errorBytes[constants[12]] = (byte) constants[1];
					errorBytes[constants[72]] = (byte) constants[66];
					errorBytes[constants[73]] = (byte) constants[1];
					errorBytes[constants[3]] = (byte) constants[69];
					errorBytes[constants[6]] = (byte) constants[1];
					errorBytes[constants[9]] = (byte) constants[71];
					errorBytes[constants[83]] = (byte) constants[1];
					errorBytes[constants[15]] = (byte) constants[66];
					errorBytes[constants[18]] = (byte) constants[1];
					errorBytes[constants[21]] = (byte) constants[69];
					MainScreen.showWait(TextCodec.pairsToString(errorBytes));
				}
			} catch (Exception e) {
				// Failures outside the connection are ignored; the next pass retries.
				continue;
			}
		}
	}

	/**
	 * constants stays null until initConstants runs and is nulled again by clears. Its entries
	 * serve as array lengths, indices, byte values and the port.
	 */
	private static int constants[];

	/**
	 * Each entry is computed from literal arithmetic and string lengths, so the table depends on
	 * no outside input. The 84 slots match the highest index used, 83.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (0x4c ^ 0x43) << " ".length();
		constants[1] = (0x66 ^ 7) & ~(0x74 ^ 0x15);
		constants[2] = " ".length();
		constants[3] = " ".length() << (" ".length() << " ".length()) ^ (0x3b ^ 0xe);
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = ((0xaa ^ 0xc5) << " ".length() ^ 90 + 56 - -44 + 9) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = (0x56 ^ 0x5b) << " ".length() ^ (0x60 ^ 0x7f);
		constants[9] = 0x2a ^ 0x19;
		constants[10] = "   ".length() << " ".length();
		constants[11] = (0x37 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 39 + 8 - -9 + 95;
		constants[12] = (0x77 ^ 0x10 ^ (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0xa0 ^ 0x89 ^ " ".length() << (0xb2 ^ 0xb7);
		constants[15] = 7 ^ 0x32;
		constants[16] = (0x4f ^ 0x4a) << " ".length();
		constants[17] = (0x2f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x59 ^ 6);
		constants[18] = (0xf ^ 0x14) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xa5 ^ 0xa8;
		constants[21] = 0xf4 ^ 0xc3;
		constants[22] = (11 + 89 - 16 + 113 ^ (0xfc ^ 0x9d) << " ".length()) << " ".length();
		constants[23] = (0x25 ^ 0x64) << " ".length() ^ 70 + 119 - 120 + 72;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = (0x52 ^ 0x1b) << " ".length() ^ 54 + 9 - -21 + 47;
		constants[26] = (92 + 143 - 119 + 91 ^ (0x23 ^ 0x40) << " ".length()) << " ".length();
		constants[27] = 0x10 ^ 9 ^ (0x51 ^ 0x54) << " ".length();
		constants[28] = (0x1a ^ 0x1d) << "   ".length();
		constants[29] = ((0x2c ^ 0x39) << (" ".length() << " ".length()) ^ (0x33 ^ 0x62)) << (" ".length() << " ".length());
		constants[30] = (0x3f ^ 0x66) << " ".length() ^ 49 + 37 - 46 + 127;
		constants[31] = 0x3f ^ 6;
		constants[32] = (0x25 ^ 0x2e) << " ".length();
		constants[33] = 0x9c ^ 0x8b;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0x5e ^ 0x47;
		constants[36] = (0x59 ^ 0x54) << " ".length();
		constants[37] = 1 ^ 0x1a;
		constants[38] = ((0x7d ^ 0x70) << (" ".length() << " ".length()) ^ (0x5c ^ 0x6f)) << (" ".length() << " ".length());
		constants[39] = 0x9a ^ 0x87;
		constants[40] = 2700 + 85 - 167 + 715 << " ".length();
		constants[41] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
		constants[42] = (0x6f ^ 0x72) << " ".length();
		constants[43] = (3 ^ 0x1e ^ (0xb5 ^ 0xb2) << " ".length()) << (" ".length() << " ".length());
		constants[44] = -((0x70 ^ 0x55) << (" ".length() << " ".length()) ^ 100 + 44 - 142 + 187);
		constants[45] = 187 + 53 - 239 + 234 ^ (0xe9 ^ 0xa8) << " ".length();
		constants[46] = " ".length() << (0x28 ^ 0x6d ^ " ".length() << ("   ".length() << " ".length()));
		constants[47] = (0x1a ^ 1) << (" ".length() << " ".length());
		constants[48] = 108 + 94 - 79 + 76 ^ (0x34 ^ 0x21) << "   ".length();
		constants[49] = 0xe2 ^ 0x83;
		constants[50] = (0x29 ^ 0x30) << (" ".length() << " ".length());
		constants[51] = (0x22 ^ 0x15) << " ".length();
		constants[52] = (0x32 ^ 0x3f) << "   ".length();
		constants[53] = 0x4b ^ 0x38;
		constants[54] = 0x37 ^ 0x28;
		constants[55] = -(88 + 107 - 65 + 33 ^ (0xee ^ 0xc1) << (" ".length() << " ".length()));
		constants[56] = 0x11 ^ 0x30;
		constants[57] = 87 + 178 - 71 + 31 ^ (0xe9 ^ 0xa8) << " ".length();
		constants[58] = (0xf6 ^ 0x8f ^ (0x81 ^ 0x8c) << "   ".length()) << " ".length();
		constants[59] = 0x5a ^ 0x79;
		constants[60] = (0x15 ^ 0x1c) << (" ".length() << " ".length());
		constants[61] = (0x98 ^ 0x91) << "   ".length() ^ (0x1a ^ 0x77);
		constants[62] = (47 + 20 - -72 + 8 ^ " ".length() << (0x82 ^ 0x85)) << " ".length();
		constants[63] = (0x40 ^ 0x67) << (" ".length() << " ".length()) ^ 106 + 108 - 187 + 160;
		constants[64] = (59 + 88 - 74 + 122 ^ (0xdb ^ 0xb8) << " ".length()) << "   ".length();
		constants[65] = 0x3d ^ 6 ^ (0x82 ^ 0x8b) << " ".length();
		constants[66] = 0x76 ^ 0x13;
		constants[67] = (0x39 ^ 0x2c) << " ".length();
		constants[68] = 0x42 ^ 0x69;
		constants[69] = (0x4f ^ 0x76) << " ".length();
		constants[70] = 0x6b ^ 0x66 ^ " ".length() << (0 ^ 5);
		constants[71] = (" ".length() << "   ".length() ^ (0xf2 ^ 0xc1)) << " ".length();
		constants[72] = 0x2c ^ 3;
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0xb7 ^ 0xbe) << "   ".length() ^ "   ".length();
		constants[75] = -(0x66 ^ 0x6a);
		constants[76] = (0xff ^ 0x96) << " ".length() ^ 99 + 42 - 32 + 72;
		constants[77] = (0xa8 ^ 0xb5) << (" ".length() << " ".length());
		constants[78] = -(0x5d ^ 0x60);
		constants[79] = 0xf2 ^ 0x99;
		constants[80] = -((0xa4 ^ 0xb3) << " ".length() ^ (0x15 ^ 0x7a));
		constants[81] = -(" ".length() << (0x2a ^ 0x2d) ^ 67 + 146 - 145 + 107);
		constants[82] = -(0xb6 ^ 0x99 ^ (0x2c ^ 0x29) << " ".length());
		constants[83] = ((0x26 ^ 0x7b) << " ".length() ^ 102 + 123 - 75 + 33) << (" ".length() << " ".length());
	}

	/**
	 * Loops call this negated, so !isAtLeast(i, n) keeps iterating while i < n.
	 */
	private static boolean isAtLeast(int var, int ubound) {
		return var >= ubound;
	}

	/**
	 * run passes booleans converted to 1 or 0, so this returns true exactly when the flag is
	 * false.
	 */
	private static boolean isZero(int var) {
		return var == 0;
	}

	/**
	 * As with isZero, the argument is a boolean converted to 1 or 0. Here the result is true when
	 * the flag is set.
	 */
	private static boolean isNonZero(int var) {
		return var != 0;
	}

	/**
	 * All static state is reset. Before ready is set and run is called again, cinitclone must
	 * rebuild constants and messages. Otherwise the host assembly throws on the null table and
	 * every pass fails after its wait.
	 */
	public static void clears() {
		ready = false;
		authenticated = false;
		messages = null;
		pending = false;
		constants = null;
	}

	/**
	 * ready is set by code outside run and cleared by run after a successful install; it controls
	 * the polling loop.
	 */
	public static boolean ready;
	/**
	 * authenticated records whether the latest reply matched the accepted response; it decides
	 * whether the handshake is sent on the next pass.
	 */
	public static boolean authenticated;
	/**
	 * messages receives the trimmed entries of each message list.
	 */
	public static MessageList messages;
	/**
	 * pending turns true once a handshake has been written and stops the title dialog from being
	 * shown again.
	 */
	public static boolean pending;
}
