/*
 * Runs a background exchange with a remote server that keeps retrying until it receives a set of
 * messages and an item catalog. pollServer loops while the static loaded flag is true. On each
 * pass it waits, opens a new socket, and sends a handshake if it has not yet authenticated. It
 * then checks the first reply line and reads the result lines, the message list and the item list.
 * The message list fills messages and the item list replaces the ItemCatalog arrays. The static
 * constants table built by initConstants must exist before pollServer runs, and clears resets
 * every static back to its default.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only carry the five small values set by the constructor; all the polling state lives
 * in static fields shared by every caller.
 */
public final class ServerSync {
	public short code;
	public short kind;
	public short level;
	public byte flags;
	public byte mode;
	/** True while the server data still has to be fetched; cleared once the item catalog is in. */
	public static boolean loaded;
	/**
	 * Holds the result of comparing the server's first reply line with the expected reply on the
	 * most recent connection; while it is false, the next connection sends ClientInfo.handshake
	 * first.
	 */
	public static boolean authenticated;
	/**
	 * Created by cinitclone and set to null by clears, so cinitclone must run again after clears
	 * before pollServer can add to it; entries from every accepted pass are appended and are never
	 * removed here.
	 */
	public static MessageList messages;
	/**
	 * While false, every pass of the poll loop shows the title dialog again; it becomes true once
	 * the handshake line has been written.
	 */
	public static boolean greeted;
	/** Table of the numeric constants used to build indices, sizes and encoded text. */
	private static int[] constants;

	static {
		// Registration comes first, then cinitclone, so the constants table and the message list
		// exist before any static method of this class is called.
		Static.regClass(77);
		cinitclone();
	}

	/**
	 * Builds the constants table before creating the message list; pollServer reads constants for
	 * every size, index and byte value it uses, so calling it before this has run would fail on a
	 * null array.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new MessageList();
	}

	/**
	 * Each int argument is narrowed to short, so values outside -32768..32767 wrap (for example
	 * 40000 becomes -25536). The mode expression works out to 0: 5 << 1 is 10, and 10 & ~10 is 0.
	 */
	public ServerSync(int kind, int level, int code) {
		this.mode = (byte) (((0x6b ^ 0x6e) << " ".length() & ~((0xb8 ^ 0xbd) << " ".length())));
		this.code = (short) code;
		this.kind = (short) kind;
		this.level = (short) level;
	}

	/** Polls the server until the messages and the item catalog have been received. */
	public static void pollServer() {
		"".length();
		if (" ".length() << " ".length() < 0) {
			return;
		}
		// The loop ends only when loaded is false, which happens once a full item catalog has been
		// installed or after clears; every failure path leads to another pass instead.
		while (loaded) {
			try {
				if (!greeted) {
					MainScreen.showTitleDialog();
				}
				// The wait comes before every attempt, including the first, so contact begins
				// about 3.1 seconds after the call, and failed attempts are retried at that same
				// pace.
				Thread.sleep(3120L);
				// The host name is written byte by byte into this array and turned into text by
				// TextDecoder.decodeString; the port comes from the same constants table.
				final byte[] array = new byte[constants[1]];
				array[constants[0]] = (byte) constants[0];
				array[constants[2]] = (byte) constants[3];
				array[constants[4]] = (byte) constants[0];
				array[constants[5]] = (byte) constants[6];
				array[constants[7]] = (byte) constants[0];
				array[constants[8]] = (byte) constants[9];
				array[constants[10]] = (byte) constants[0];
				array[constants[11]] = (byte) constants[12];
				array[constants[13]] = (byte) constants[0];
				array[constants[14]] = (byte) constants[15];
				array[constants[16]] = (byte) constants[0];
				array[constants[17]] = (byte) constants[18];
				array[constants[19]] = (byte) constants[0];
				array[constants[20]] = (byte) constants[21];
				array[constants[22]] = (byte) constants[0];
				array[constants[23]] = (byte) constants[12];
				array[constants[24]] = (byte) constants[0];
				array[constants[25]] = (byte) constants[21];
				array[constants[26]] = (byte) constants[0];
				array[constants[27]] = (byte) constants[28];
				array[constants[29]] = (byte) constants[0];
				array[constants[30]] = (byte) constants[31];
				array[constants[32]] = (byte) constants[0];
				array[constants[33]] = (byte) constants[12];
				array[constants[34]] = (byte) constants[0];
				array[constants[35]] = (byte) constants[6];
				array[constants[36]] = (byte) constants[0];
				array[constants[37]] = (byte) constants[9];
				array[constants[38]] = (byte) constants[0];
				array[constants[39]] = (byte) constants[3];
				final String host = TextDecoder.decodeString(array);
				final int port = constants[40];
				try {
					// Try-with-resources closes the socket at the end of every pass, so each
					// attempt opens a new connection.
					try (Socket socket = SocketOpener.openSocket(host, port)) {
						// The second argument is constants[2] != 0, which is true because
						// constants[2] is 1, so println flushes the handshake straight away
						// instead of leaving it in the buffer.
						final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
						final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
						// After a successful check the handshake is no longer sent on later
						// passes, even though each pass uses a new socket.
						if (!ServerSync.authenticated) {
							printWriter.println(ClientInfo.handshake);
							ServerSync.greeted = constants[2] != 0;
						}
						// If the server closes the stream, readLine returns null and trim throws a
						// NullPointerException; the catch further down then shows the
						// connection-failure message and the loop retries.
						final String reply = bufferedReader.readLine().trim();
						final byte[] expectedReply = new byte[constants[4]];
						expectedReply[constants[0]] = (byte) constants[0];
						expectedReply[constants[2]] = (byte) constants[3];
						// The assignment inside the condition stores the comparison result, so a
						// mismatched reply also resets authenticated to false and causes the
						// handshake to be sent again next time.
						if ((ServerSync.authenticated = reply.equals(TextDecoder.decodeString(expectedReply)))) {
							// After an accepted reply the server must send, in order: one line, a
							// count line, that many lines, one more line, the item list line and
							// the message list line.
							final String line = bufferedReader.readLine();
							final String line2 = bufferedReader.readLine();
							// A count that is not numeric throws NumberFormatException here,
							// outside the inner try, so it is reported as a connection failure
							// instead of a parse failure.
							final int lineCount = Integer.parseInt(line2);
							final StringBuffer sb = new StringBuffer();
							"".length();
							if (null != null) {
								return;
							}
							// Each block line is followed by the same decoded suffix, so three
							// lines yield three suffixes; a count of zero or a negative count
							// leaves the block empty.
							for (int i = constants[0]; i < lineCount; ++i) {
								final StringBuffer appended = sb.append(bufferedReader.readLine());
								final byte[] lineSuffix = new byte[constants[4]];
								lineSuffix[constants[0]] = (byte) constants[0];
								lineSuffix[constants[2]] = (byte) constants[16];
								appended.append(TextDecoder.decodeString(lineSuffix));
								"".length();
							}
							final String line3 = bufferedReader.readLine();
							// Three entries are appended in this fixed order on every accepted
							// pass; if a later step fails and the loop repeats, the same three
							// entries are appended again.
							ResultStore.results.addElement(line);
							ResultStore.results.addElement(sb.toString());
							ResultStore.results.addElement(line3);
							// The item list line is read before the message list line, but the
							// messages are processed first.
							final String line4 = bufferedReader.readLine();
							final String line5 = bufferedReader.readLine();
							final byte[] listSeparator = new byte[constants[4]];
							listSeparator[constants[0]] = (byte) constants[0];
							listSeparator[constants[2]] = (byte) constants[41];
							// Each piece is trimmed before it is added; these messages stay in the
							// list even if the item parsing below fails.
							final String[] split = TextUtil.split(line5, TextDecoder.decodeString(listSeparator));
							"".length();
							if (" ".length() << (" ".length() << " ".length()) == ((0xff ^ 0xbc
									^ (0xaf ^ 0x86) << " ".length()) << " ".length() & ((0x49 ^ 8
									^ (0xa6 ^ 0xa3) << (" ".length() << (" ".length() << " ".length())))
									<< " ".length() ^ -" ".length()))) {
								return;
							}
							for (int j = constants[0]; j < split.length; ++j) {
								messages.addElement(split[j].trim());
							}
							// Clears the current dialog before the catalog is parsed, so a parse
							// failure replaces it with the wait message shown in the catch block.
							MainScreen.currentDialog = null;
							try {
								final byte[] itemSeparator = new byte[constants[4]];
								itemSeparator[constants[0]] = (byte) constants[0];
								itemSeparator[constants[2]] = (byte) constants[41];
								// The separator is built from the same constants as the
								// message-list separator, so both lists are split on the same
								// text.
								final String[] split2 = TextUtil.split(line4, TextDecoder.decodeString(itemSeparator));
								// All five arrays are filled first and replace the old ones
								// only once every item has parsed. If parsing stops part way,
								// ItemCatalog keeps the old arrays.
								String[] newItemNames = new String[split2.length];
								String[] newItemLabels = new String[split2.length];
								short[] newItemFlags = new short[split2.length];
								byte[] newItemTypes = new byte[split2.length];
								int[] newItemIds = new int[split2.length];
								"".length();
								if (" ".length() << " ".length() <= 0) {
									return;
								}
								// Each item must have at least four fields: name, label, a flags
								// value that fits a short and a type value that fits a byte. For
								// example, fields ending in 300 and 200 parse the short but fail
								// the byte, since bytes stop at 127. Too few fields throws
								// ArrayIndexOutOfBoundsException instead. Either exception reaches
								// the catch below.
								for (int k = constants[0]; k < split2.length; ++k) {
									final String trim = split2[k].trim();
									final byte[] fieldSeparator = new byte[constants[4]];
									fieldSeparator[constants[0]] = (byte) constants[0];
									fieldSeparator[constants[2]] = (byte) constants[42];
									final String[] split3 = TextUtil.split(trim, TextDecoder.decodeString(fieldSeparator));
									newItemNames[k] = split3[constants[0]];
									newItemLabels[k] = split3[constants[2]];
									newItemFlags[k] = Short.parseShort(split3[constants[4]]);
									newItemTypes[k] = Byte.parseByte(split3[constants[5]]);
									// An item's id is its position in the received list, so
									// reordering the list on the server changes every id.
									newItemIds[k] = k;
								}
								// All five references are swapped one after another only after the
								// loop has finished, so the arrays stay index-aligned and have the
								// same length.
								ItemCatalog.itemNames = newItemNames;
								ItemCatalog.itemLabels = newItemLabels;
								ItemCatalog.itemFlags = newItemFlags;
								ItemCatalog.itemTypes = newItemTypes;
								ItemCatalog.itemIds = newItemIds;
								// Saving, clearing the record stores, rebuilding the layout and
								// refreshing the list all run only after the new catalog is in
								// place.
								ItemCatalog.saveData();
								RecordStores.removeAllStores();
								MainScreen.initLayout();
								MainScreen.itemList.refresh();
								// constants[0] is 0, so this sets loaded to false; the continue
								// below then falls through the loop condition and pollServer
								// returns.
								ServerSync.loaded = constants[0] != 0;
								"".length();
								if (" ".length() << (" ".length() << " ".length())
										<= " ".length() << " ".length()) {
									return;
								}
							}
							catch (Exception ex) {
								// loaded stays true on this path, so the whole exchange repeats on
								// the next pass; because authenticated is already true, no
								// handshake is sent.
								final byte[] parseFailureMessage = new byte[constants[6]];
								parseFailureMessage[constants[0]] = (byte) constants[0];
								parseFailureMessage[constants[2]] = (byte) constants[43];
								parseFailureMessage[constants[4]] = (byte) constants[1];
								parseFailureMessage[constants[5]] = (byte) constants[44];
								parseFailureMessage[constants[7]] = (byte) constants[0];
								parseFailureMessage[constants[8]] = (byte) constants[45];
								parseFailureMessage[constants[10]] = (byte) constants[0];
								parseFailureMessage[constants[11]] = (byte) constants[46];
								parseFailureMessage[constants[13]] = (byte) constants[0];
								parseFailureMessage[constants[14]] = (byte) constants[47];
								parseFailureMessage[constants[16]] = (byte) constants[0];
								parseFailureMessage[constants[17]] = (byte) constants[48];
								parseFailureMessage[constants[19]] = (byte) constants[0];
								parseFailureMessage[constants[20]] = (byte) constants[49];
								parseFailureMessage[constants[22]] = (byte) constants[0];
								parseFailureMessage[constants[23]] = (byte) constants[50];
								parseFailureMessage[constants[24]] = (byte) constants[0];
								parseFailureMessage[constants[25]] = (byte) constants[46];
								parseFailureMessage[constants[26]] = (byte) constants[0];
								parseFailureMessage[constants[27]] = (byte) constants[50];
								parseFailureMessage[constants[29]] = (byte) constants[0];
								parseFailureMessage[constants[30]] = (byte) constants[49];
								parseFailureMessage[constants[32]] = (byte) constants[0];
								parseFailureMessage[constants[33]] = (byte) constants[51];
								parseFailureMessage[constants[34]] = (byte) constants[0];
								parseFailureMessage[constants[35]] = (byte) constants[52];
								parseFailureMessage[constants[36]] = (byte) constants[0];
								parseFailureMessage[constants[37]] = (byte) constants[46];
								parseFailureMessage[constants[38]] = (byte) constants[0];
								parseFailureMessage[constants[39]] = (byte) constants[53];
								parseFailureMessage[constants[1]] = (byte) constants[0];
								parseFailureMessage[constants[54]] = (byte) constants[55];
								parseFailureMessage[constants[46]] = (byte) constants[0];
								parseFailureMessage[constants[56]] = (byte) constants[57];
								parseFailureMessage[constants[58]] = (byte) constants[0];
								parseFailureMessage[constants[59]] = (byte) constants[52];
								parseFailureMessage[constants[60]] = (byte) constants[0];
								parseFailureMessage[constants[61]] = (byte) constants[46];
								parseFailureMessage[constants[62]] = (byte) constants[0];
								parseFailureMessage[constants[63]] = (byte) constants[53];
								parseFailureMessage[constants[64]] = (byte) constants[0];
								parseFailureMessage[constants[65]] = (byte) constants[66];
								parseFailureMessage[constants[67]] = (byte) constants[0];
								parseFailureMessage[constants[68]] = (byte) constants[69];
								parseFailureMessage[constants[41]] = (byte) constants[0];
								parseFailureMessage[constants[70]] = (byte) constants[71];
								parseFailureMessage[constants[12]] = (byte) constants[0];
								parseFailureMessage[constants[72]] = (byte) constants[66];
								parseFailureMessage[constants[73]] = (byte) constants[0];
								parseFailureMessage[constants[3]] = (byte) constants[69];
								MainScreen.showWait(TextDecoder.decodeString(parseFailureMessage));
								"".length();
								if ("   ".length() == 0) {
									return;
								}
							}
						}
						else {
							// When the reply does not match, the server's next line is shown as
							// wait text and the loop tries again after the delay.
							MainScreen.showWait(bufferedReader.readLine());
						}
					}
					"".length();
					if (((0x62 ^ 0x59 ^ (0xaa ^ 0xbd) << " ".length()) << " ".length() & ((0x28 ^ 0x47 ^ (0xaa ^ 0x97) << " ".length()) << " ".length() ^ -" ".length())) < 0) {
						return;
					}
					// Skips the check at the end of the loop body and goes straight back to the
					// loaded condition.
					continue;
				}
				catch (Exception ex2) {
					// Covers failures to connect or read, a missing reply line, a bad count, and
					// any exception from the success path outside the catalog parse; the trace is
					// printed, a fixed message is shown, and authenticated keeps whatever value it
					// last had.
					ex2.printStackTrace();
					final byte[] connectFailureMessage = new byte[constants[28]];
					connectFailureMessage[constants[0]] = (byte) constants[0];
					connectFailureMessage[constants[2]] = (byte) constants[74];
					connectFailureMessage[constants[4]] = (byte) constants[0];
					connectFailureMessage[constants[5]] = (byte) constants[52];
					connectFailureMessage[constants[7]] = (byte) constants[0];
					connectFailureMessage[constants[8]] = (byte) constants[75];
					connectFailureMessage[constants[10]] = (byte) constants[0];
					connectFailureMessage[constants[11]] = (byte) constants[51];
					connectFailureMessage[constants[13]] = (byte) constants[0];
					connectFailureMessage[constants[14]] = (byte) constants[76];
					connectFailureMessage[constants[16]] = (byte) constants[0];
					connectFailureMessage[constants[17]] = (byte) constants[46];
					connectFailureMessage[constants[19]] = (byte) constants[0];
					connectFailureMessage[constants[20]] = (byte) constants[77];
					connectFailureMessage[constants[22]] = (byte) constants[0];
					connectFailureMessage[constants[23]] = (byte) constants[52];
					connectFailureMessage[constants[24]] = (byte) constants[1];
					connectFailureMessage[constants[25]] = (byte) constants[78];
					connectFailureMessage[constants[26]] = (byte) constants[0];
					connectFailureMessage[constants[27]] = (byte) constants[46];
					connectFailureMessage[constants[29]] = (byte) constants[0];
					connectFailureMessage[constants[30]] = (byte) constants[79];
					connectFailureMessage[constants[32]] = (byte) constants[1];
					connectFailureMessage[constants[33]] = (byte) constants[80];
					connectFailureMessage[constants[34]] = (byte) constants[0];
					connectFailureMessage[constants[35]] = (byte) constants[77];
					connectFailureMessage[constants[36]] = (byte) constants[0];
					connectFailureMessage[constants[37]] = (byte) constants[46];
					connectFailureMessage[constants[38]] = (byte) constants[0];
					connectFailureMessage[constants[39]] = (byte) constants[51];
					connectFailureMessage[constants[1]] = (byte) constants[1];
					connectFailureMessage[constants[54]] = (byte) constants[81];
					connectFailureMessage[constants[46]] = (byte) constants[0];
					connectFailureMessage[constants[56]] = (byte) constants[45];
					connectFailureMessage[constants[58]] = (byte) constants[0];
					connectFailureMessage[constants[59]] = (byte) constants[46];
					connectFailureMessage[constants[60]] = (byte) constants[0];
					connectFailureMessage[constants[61]] = (byte) constants[77];
					connectFailureMessage[constants[62]] = (byte) constants[1];
					connectFailureMessage[constants[63]] = (byte) constants[82];
					connectFailureMessage[constants[64]] = (byte) constants[0];
					connectFailureMessage[constants[65]] = (byte) constants[45];
					connectFailureMessage[constants[67]] = (byte) constants[0];
					connectFailureMessage[constants[68]] = (byte) constants[46];
					connectFailureMessage[constants[41]] = (byte) constants[0];
					connectFailureMessage[constants[70]] = (byte) constants[53];
					connectFailureMessage[constants[12]] = (byte) constants[0];
					connectFailureMessage[constants[72]] = (byte) constants[66];
					connectFailureMessage[constants[73]] = (byte) constants[0];
					connectFailureMessage[constants[3]] = (byte) constants[69];
					connectFailureMessage[constants[6]] = (byte) constants[0];
					connectFailureMessage[constants[9]] = (byte) constants[71];
					connectFailureMessage[constants[83]] = (byte) constants[0];
					connectFailureMessage[constants[15]] = (byte) constants[66];
					connectFailureMessage[constants[18]] = (byte) constants[0];
					connectFailureMessage[constants[21]] = (byte) constants[69];
					MainScreen.showWait(TextDecoder.decodeString(connectFailureMessage));
				}
			}
			catch (Exception ex3) {
				// Exceptions from the title dialog, from sleep (including InterruptedException),
				// or from building the failure message are dropped without any report, and the
				// loop goes straight on to the next pass.
				continue;
			}
			"".length();
			if (" ".length() <= 0) {
				return;
			}
		}
	}

	/**
	 * Fills all 84 entries from fixed integer expressions, so the table is the same on every call.
	 * Entries serve as array sizes, as indices and as byte values; some are negative so they fit
	 * the signed byte range. Changing an entry changes every text built from it.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (0x6b ^ 0x6e) << " ".length() & ~((0xb8 ^ 0xbd) << " ".length());
		constants[1] = (0x16 ^ 0x41 ^ (0x1a ^ 0x11) << "   ".length()) << " ".length();
		constants[2] = " ".length();
		constants[3] = 61 + 9 - -79 + 16 ^ (0x61 ^ 0x44) << (" ".length() << " ".length());
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = ((0x21 ^ 0x2e) << (" ".length() << " ".length()) ^ (0x39 ^ 0x1c)) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x4e ^ 0x4b;
		constants[9] = 0x6d ^ 0x5e;
		constants[10] = "   ".length() << " ".length();
		constants[11] = (9 ^ 0) << " ".length() ^ (0x67 ^ 0x72);
		constants[12] = (28 + 32 - -56 + 39 ^ (0x8b ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0xe2 ^ 0xc5 ^ (0x95 ^ 0x82) << " ".length();
		constants[15] = 0xbd ^ 0xc6 ^ (0xe4 ^ 0xc3) << " ".length();
		constants[16] = (111 + 12 - 13 + 53 ^ (0x5b ^ 8) << " ".length()) << " ".length();
		constants[17] = 0x23 ^ 0x28;
		constants[18] = (0xa2 ^ 0xb9) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xea ^ 0xab ^ (0xb9 ^ 0xaa) << (" ".length() << " ".length());
		constants[21] = (0x86 ^ 0xa7) << (" ".length() << " ".length()) ^ 103 + 55 - 152 + 173;
		constants[22] = (0x17 ^ 0x10) << " ".length();
		constants[23] = 0x7a ^ 0x75;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = (0x37 ^ 0x32) << " ".length() ^ (0x43 ^ 0x58);
		constants[26] = ((0x65 ^ 0x42) << (" ".length() << " ".length()) ^ 135 + 17 - 123 + 120) << " ".length();
		constants[27] = 0x63 ^ 0x70;
		constants[28] = (0xa3 ^ 0xa4) << "   ".length();
		constants[29] = (0xf7 ^ 0x98 ^ (0x7a ^ 0x4f) << " ".length()) << (" ".length() << " ".length());
		constants[30] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x59 ^ 0x7c);
		constants[31] = 0x90 ^ 0xa9;
		constants[32] = (0x5d ^ 0xe ^ (0x36 ^ 0x3d) << "   ".length()) << " ".length();
		constants[33] = (0x7c ^ 0x7b) << "   ".length() ^ (0x94 ^ 0xbb);
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0xbd ^ 0xc4 ^ "   ".length() << (0x57 ^ 0x52);
		constants[36] = (0x6f ^ 0x62) << " ".length();
		constants[37] = (0x35 ^ 0x30) << " ".length() ^ (0x11 ^ 0);
		constants[38] = (0x97 ^ 0x90) << (" ".length() << " ".length());
		constants[39] = (0xe ^ 0x35) << " ".length() ^ (0xa ^ 0x61);
		constants[40] = ("   ".length() << (0xc1 ^ 0xc4))
				+ (25 + 144 - 114 + 102 << (" ".length() << (" ".length() << " ".length())))
				- ((0x6c ^ 0x45) << (" ".length() << " ".length())) + (851 + 376 - 925 + 587) << " ".length();
		constants[41] = (0x5d ^ 0x64 ^ (2 ^ 0x1b) << " ".length()) << (" ".length() << " ".length());
		constants[42] = ((0x6f ^ 0x4c) << (" ".length() << " ".length()) ^ 62 + 73 - 125 + 135) << " ".length();
		constants[43] = ((0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())) ^ 74 + 85 - 7 + 11)
				<< (" ".length() << " ".length());
		constants[44] = -(0xe9 ^ 0xc0);
		constants[45] = 0xf ^ 0x22 ^ (0x86 ^ 0x97) << (" ".length() << " ".length());
		constants[46] = " ".length() << (0xc0 ^ 0xc5);
		constants[47] = (0x77 ^ 0x6c) << (" ".length() << " ".length());
		constants[48] = 0x51 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length());
		constants[49] = 0xf0 ^ 0x91;
		constants[50] = (8 ^ 0x63 ^ (0x17 ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
		constants[51] = (0xa8 ^ 0x9f) << " ".length();
		constants[52] = (0x2b ^ 0x26) << "   ".length();
		constants[53] = 0xe5 ^ 0x96;
		constants[54] = 0xb7 ^ 0x98 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[55] = -((0x2f ^ 0x2a) << (" ".length() << (" ".length() << " ".length())) ^ (0x3d ^ 0x72));
		constants[56] = (0x40 ^ 0x47) << (" ".length() << " ".length()) ^ (0x1d ^ 0x20);
		constants[57] = (0x99 ^ 0x84) << (" ".length() << " ".length()) ^ (0x1a ^ 0xd);
		constants[58] = (133 + 54 - 154 + 146 ^ (0x39 ^ 0x68) << " ".length()) << " ".length();
		constants[59] = 0xeb ^ 0xc4 ^ "   ".length() << (" ".length() << " ".length());
		constants[60] = (0xd ^ 4) << (" ".length() << " ".length());
		constants[61] = 0x22 ^ 7;
		constants[62] = ((0xd9 ^ 0xc6) << " ".length() ^ (0x6f ^ 0x42)) << " ".length();
		constants[63] = (0x18 ^ 0x2d) << " ".length() ^ (0x89 ^ 0xc4);
		constants[64] = (0xe4 ^ 0xbd ^ (0x38 ^ 0x2f) << (" ".length() << " ".length())) << "   ".length();
		constants[65] = 0x38 ^ 0x5f ^ (0x43 ^ 0x64) << " ".length();
		constants[66] = 0x90 ^ 0xa9 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
		constants[67] = (0x21 ^ 0x34) << " ".length();
		constants[68] = 0x5c ^ 0x77;
		constants[69] = (0xb9 ^ 0x80) << " ".length();
		constants[70] = (0xbd ^ 0x9c) << (" ".length() << " ".length()) ^ 34 + 31 - -12 + 92;
		constants[71] = (0x92 ^ 0xa9) << " ".length();
		constants[72] = 192 + 106 - 260 + 197 ^ (0x3c ^ 0xd) << (" ".length() << " ".length());
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0x55 ^ 0x58) << "   ".length() ^ (0xa2 ^ 0x81);
		constants[75] = -(148 + 115 - 205 + 101 ^ 6 + 44 - -19 + 78);
		constants[76] = 0x7b ^ 0x1c;
		constants[77] = (0x74 ^ 0x69) << (" ".length() << " ".length());
		constants[78] = -("   ".length() ^ (0x74 ^ 0x6b) << " ".length());
		constants[79] = (0xb0 ^ 0xab) << "   ".length() ^ 36 + 157 - 130 + 116;
		constants[80] = -(0xc5 ^ 0x84);
		constants[81] = -(0x7a ^ 0x55);
		constants[82] = -(0x8f ^ 0xaa);
		constants[83] = (0x56 ^ 0x59 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
	}

	/**
	 * Resets every static to its default. With loaded false, pollServer returns at once. messages
	 * and constants become null, so cinitclone has to run before this class polls again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}
}
