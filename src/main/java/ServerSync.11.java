/*
 * Runs a polling client that, while the static syncing flag is set, sleeps, connects to a fixed
 * server and, when the server accepts it, reads a text response that replaces the item catalog and
 * adds to the shared message list. runSyncLoop drives the whole exchange. initConstants, run from
 * the static initializer through cinitclone, must fill the constants table first, because every
 * byte, index, port and flag the loop uses is read from it. Two static flags carry state between
 * passes: authenticated decides whether the greeting is sent again, and handshakeSent decides
 * whether a retry prompt is shown. clears nulls the table and the message list, so cinitclone must
 * run again before the next loop.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
	public String host;
	public int port;
	public SyncEntry entries[];
	/**
	 * Loop condition for runSyncLoop, read before each pass; the loop ends once it reads false.
	 */
	public static boolean syncing;
	/**
	 * Result of the last status-line comparison; while it is true, later connections skip the
	 * greeting, and a rejected status makes the next connection send it again.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed message parts from each successful pass; it is created in cinitclone
	 * and nulled by clears.
	 */
	public static ElementList messages;
	/**
	 * Set when the greeting is written; while it stays unset, each pass shows the retry prompt
	 * before sleeping.
	 */
	public static boolean handshakeSent;
	/**
	 * Table of computed ints that every size, index, byte value, port and flag in runSyncLoop is
	 * read from.
	 */
	private static int[] constants;

	static {
		// Static.regClass runs first, then the table and message list are built, so both exist
		// before any static method runs.
		Static.regClass(157);
		cinitclone();
	}
	/**
	 * Builds the constants table before the message list; it is also the way to restore state
	 * after clears, since runSyncLoop indexes constants on every pass.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ElementList();
	}
	// Polls the server every 3120 ms while syncing is set; a successful item update clears it.
	public static void runSyncLoop() {
		// The outer catch turns any throwable escaping the loop, such as an Error, into an
		// unchecked rethrow, so the method needs no throws clause.
		try {
			do {
				// When syncing is false the if is skipped and the break below ends the loop; each
				// path inside that does not escape with an Error ends in continue, so the flag is
				// read again after every pass.
				if (!isZero(syncing ? 1 : 0)) {
					try {
						// Until a greeting has been written the user gets the retry prompt on each
						// pass; once one has been sent the prompt stops appearing.
						if (isZero(handshakeSent ? 1 : 0)) {
							MainController.showRetry();
						}
						// The sleep comes before the connection, so even the first attempt waits;
						// an interrupt lands in the last catch and starts the next pass.
						Thread.sleep(3120L);
						// The host name is assembled into bytes from the constants table and
						// turned into a String by CharCodec.packBytesAsChars; the port is also a
						// table entry.
						byte[] hostBytes = new byte[constants[0]];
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
						String serverHost = CharCodec.packBytesAsChars(hostBytes);
						int serverPort = constants[40];
						try {
							// These two locals do by hand what try-with-resources does for the
							// socket: primary holds the first throwable, and a later one from
							// closing is attached to it as suppressed.
							Throwable primary = null;
							Exception closeError = null;
							try {
								// If opening the socket fails, the catch below is reached with
								// primary still null; the throwable is rethrown and ends up in the
								// connect-error handler, which keeps syncing set so the next pass
								// tries again.
								Socket socket = SocketOpener.open(serverHost, serverPort);
								try {
									OutputStream outputStream = socket.getOutputStream();
									// The writer's auto-flush switch is taken from the constants
									// table; the greeting goes out through println on this writer.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
									InputStream inputStream = socket.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// The greeting is sent only while not authenticated, so after
									// one accepted status later connections go straight to reading
									// the status line.
									if (isZero(authenticated ? 1 : 0)) {
										writer.println(Handshake.greeting);
										handshakeSent = constants[2] != 0;
									}
									// A closed stream makes readLine return null and trim throw,
									// which the connect-error path handles like any other socket
									// failure.
									String statusLine = reader.readLine().trim();
									byte[] okBytes = new byte[constants[4]];
									okBytes[constants[1]] = (byte) constants[1];
									okBytes[constants[2]] = (byte) constants[3];
									// authenticated is overwritten on every pass, so a rejected
									// status clears it and makes the next connection send the
									// greeting again.
									authenticated = statusLine.equals(CharCodec.packBytesAsChars(okBytes));
									if (isNonZero(authenticated ? 1 : 0)) {
										// After an accepted status the response is read in this
										// order: a header line, a line count, that many body
										// lines, a footer, one item-list line and one message-list
										// line.
										String header = reader.readLine();
										String lineCountText = reader.readLine();
										// A non-numeric count throws NumberFormatException, which
										// the connect-error path handles; a count of zero or less
										// reads no body lines and leaves the body empty.
										int lineCount = Integer.parseInt(lineCountText);
										StringBuffer body = new StringBuffer();
										// Each body line is followed by a separator string built
										// from the constants table; for a count of 2 the body is
										// line1, separator, line2, separator.
										for (int i = constants[1]; !isGreaterOrEqual(i, lineCount); ++i) {
											StringBuffer bodyLine = body.append(reader.readLine());
											byte[] lineSeparatorBytes = new byte[constants[4]];
											lineSeparatorBytes[constants[1]] = (byte) constants[1];
											lineSeparatorBytes[constants[2]] = (byte) constants[16];
											bodyLine.append(CharCodec.packBytesAsChars(lineSeparatorBytes));
										}
										String footer = reader.readLine();
										String itemList = reader.readLine();
										String messageList = reader.readLine();
										byte[] messageSeparatorBytes = new byte[constants[4]];
										messageSeparatorBytes[constants[1]] = (byte) constants[1];
										messageSeparatorBytes[constants[2]] = (byte) constants[41];
										// Messages are split outside the item try block, so a
										// failure here takes the connect-error path rather than
										// the item-error one.
										String[] messageParts = TextSplitter.split(messageList, CharCodec.packBytesAsChars(messageSeparatorBytes));
										// The dialog reference is dropped before parsing, whether
										// or not the items then parse.
										MainController.dialog = null;
										try {
											byte[] itemSeparatorBytes = new byte[constants[4]];
											itemSeparatorBytes[constants[1]] = (byte) constants[1];
											itemSeparatorBytes[constants[2]] = (byte) constants[41];
											// The item list is split with a separator built from
											// the same table entries as the message separator.
											String[] itemParts = TextSplitter.split(itemList, CharCodec.packBytesAsChars(itemSeparatorBytes));
											// All five arrays are sized to the item count and
											// replace the old ones only once every item has
											// parsed; a failure partway leaves the old ones in
											// place and skips saving.
											String[] newItemNames = new String[itemParts.length];
											String[] newItemLabels = new String[itemParts.length];
											short[] newItemFlags = new short[itemParts.length];
											byte[] newItemTypes = new byte[itemParts.length];
											int[] newItemIds = new int[itemParts.length];
											for (int i = constants[1]; !isGreaterOrEqual(i, itemParts.length); ++i) {
												// Each trimmed item is split into fields. A missing
												// field throws ArrayIndexOutOfBoundsException and a
												// bad number makes parseShort or parseByte throw
												// NumberFormatException; both land in the item-error
												// handler.
												String itemText = itemParts[i].trim();
												byte[] fieldSeparatorBytes = new byte[constants[4]];
												fieldSeparatorBytes[constants[1]] = (byte) constants[1];
												fieldSeparatorBytes[constants[2]] = (byte) constants[42];
												String[] fields = TextSplitter.split(itemText, CharCodec.packBytesAsChars(fieldSeparatorBytes));
												newItemNames[i] = fields[constants[1]];
												newItemLabels[i] = fields[constants[2]];
												newItemFlags[i] = Short.parseShort(fields[constants[4]]);
												newItemTypes[i] = Byte.parseByte(fields[constants[5]]);
												// The id is the item's position in the list: with
												// three items the ids are 0, 1 and 2.
												newItemIds[i] = i;
											}
											// Once all five arrays are assigned, a later failure
											// in saving, deleting records or rebuilding screens
											// still reaches the item-error handler, but the new
											// catalog and the stored lines stay in place.
											ItemCatalog.itemNames = newItemNames;
											ItemCatalog.itemLabels = newItemLabels;
											ItemCatalog.itemFlags = newItemFlags;
											ItemCatalog.itemTypes = newItemTypes;
											ItemCatalog.itemIds = newItemIds;
											// The lines and messages are stored only once every item
											// has parsed, so a failed pass that is retried adds none.
											ResponseStore.responseLines.addElement(header);
											ResponseStore.responseLines.addElement(body.toString());
											ResponseStore.responseLines.addElement(footer);
											for (int i = constants[1]; !isGreaterOrEqual(i, messageParts.length); ++i) {
												messages.addElement(messageParts[i].trim());
											}
											// The steps run in this order: save the items, delete
											// all stored records, rebuild the screens, then
											// refresh the renderer.
											ItemCatalog.saveItems();
											LocalStorage.deleteAllRecords();
											MainController.initScreens();
											MainController.renderer.refresh();
											// This is the last step, so the loop stops only after
											// the whole update has run without throwing; any
											// earlier failure leaves the flag set and the next
											// pass retries.
											syncing = constants[1] != 0;
										} catch (Exception itemError) {
											// The item-error message is built from the constants
											// table like the other strings and then shown; syncing
											// stays set, so the next pass fetches and parses
											// again.
											byte[] itemErrorBytes = new byte[constants[6]];
											itemErrorBytes[constants[1]] = (byte) constants[1];
											itemErrorBytes[constants[2]] = (byte) constants[43];
											itemErrorBytes[constants[4]] = (byte) constants[0];
											itemErrorBytes[constants[5]] = (byte) constants[44];
											itemErrorBytes[constants[7]] = (byte) constants[1];
											itemErrorBytes[constants[8]] = (byte) constants[45];
											itemErrorBytes[constants[10]] = (byte) constants[1];
											itemErrorBytes[constants[11]] = (byte) constants[46];
											itemErrorBytes[constants[13]] = (byte) constants[1];
											itemErrorBytes[constants[14]] = (byte) constants[47];
											itemErrorBytes[constants[16]] = (byte) constants[1];
											itemErrorBytes[constants[17]] = (byte) constants[48];
											itemErrorBytes[constants[19]] = (byte) constants[1];
											itemErrorBytes[constants[20]] = (byte) constants[49];
											itemErrorBytes[constants[22]] = (byte) constants[1];
											itemErrorBytes[constants[23]] = (byte) constants[50];
											itemErrorBytes[constants[24]] = (byte) constants[1];
											itemErrorBytes[constants[25]] = (byte) constants[46];
											itemErrorBytes[constants[26]] = (byte) constants[1];
											itemErrorBytes[constants[27]] = (byte) constants[50];
											itemErrorBytes[constants[29]] = (byte) constants[1];
											itemErrorBytes[constants[30]] = (byte) constants[49];
											itemErrorBytes[constants[32]] = (byte) constants[1];
											itemErrorBytes[constants[33]] = (byte) constants[51];
											itemErrorBytes[constants[34]] = (byte) constants[1];
											itemErrorBytes[constants[35]] = (byte) constants[52];
											itemErrorBytes[constants[36]] = (byte) constants[1];
											itemErrorBytes[constants[37]] = (byte) constants[46];
											itemErrorBytes[constants[38]] = (byte) constants[1];
											itemErrorBytes[constants[39]] = (byte) constants[53];
											itemErrorBytes[constants[0]] = (byte) constants[1];
											itemErrorBytes[constants[54]] = (byte) constants[55];
											itemErrorBytes[constants[46]] = (byte) constants[1];
											itemErrorBytes[constants[56]] = (byte) constants[57];
											itemErrorBytes[constants[58]] = (byte) constants[1];
											itemErrorBytes[constants[59]] = (byte) constants[52];
											itemErrorBytes[constants[60]] = (byte) constants[1];
											itemErrorBytes[constants[61]] = (byte) constants[46];
											itemErrorBytes[constants[62]] = (byte) constants[1];
											itemErrorBytes[constants[63]] = (byte) constants[53];
											itemErrorBytes[constants[64]] = (byte) constants[1];
											itemErrorBytes[constants[65]] = (byte) constants[66];
											itemErrorBytes[constants[67]] = (byte) constants[1];
											itemErrorBytes[constants[68]] = (byte) constants[69];
											itemErrorBytes[constants[41]] = (byte) constants[1];
											itemErrorBytes[constants[70]] = (byte) constants[71];
											itemErrorBytes[constants[12]] = (byte) constants[1];
											itemErrorBytes[constants[72]] = (byte) constants[66];
											itemErrorBytes[constants[73]] = (byte) constants[1];
											itemErrorBytes[constants[3]] = (byte) constants[69];
											String itemErrorText = CharCodec.packBytesAsChars(itemErrorBytes);
											MainController.showMessage(itemErrorText);
										}
									} else {
										// On a rejected status the next line is shown as the
										// server's message; the socket is then closed and, with
										// syncing still set, another pass follows.
										MainController.showMessage(reader.readLine());
									}
								}
								catch (Throwable failure) {
									// The socket is closed before the throwable is rethrown; if
									// close itself throws, the outer catch receives that new
									// throwable and attaches it to primary as suppressed.
									primary = failure;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw primary;
								}
								// Normal completion, including the item-error and rejected-status
								// cases, closes the socket here and starts the next pass.
								if (isNotNull(socket)) {
									socket.close();
								}
								continue;
							}
							catch (Throwable thrown) {
								// If nothing failed inside, as when opening or the final close
								// throws, this throwable becomes primary; the same object rethrown
								// from the inner catch is not added to itself.
								if (isNull(primary)) {
									primary = thrown;
								} else if (isNotSame(primary, thrown)) {
									primary.addSuppressed(thrown);
								}
								throw primary;
							}
						}
						catch (Exception connectError) {
							// Any Exception from connecting, reading or parsing the response
							// header lands here: the trace is printed, a message built from the
							// table is shown, and the loop continues with syncing unchanged.
							connectError.printStackTrace();
							byte[] connectErrorBytes = new byte[constants[28]];
							connectErrorBytes[constants[1]] = (byte) constants[1];
							connectErrorBytes[constants[2]] = (byte) constants[74];
							connectErrorBytes[constants[4]] = (byte) constants[1];
							connectErrorBytes[constants[5]] = (byte) constants[52];
							connectErrorBytes[constants[7]] = (byte) constants[1];
							connectErrorBytes[constants[8]] = (byte) constants[75];
							connectErrorBytes[constants[10]] = (byte) constants[1];
							connectErrorBytes[constants[11]] = (byte) constants[51];
							connectErrorBytes[constants[13]] = (byte) constants[1];
							connectErrorBytes[constants[14]] = (byte) constants[76];
							connectErrorBytes[constants[16]] = (byte) constants[1];
							connectErrorBytes[constants[17]] = (byte) constants[46];
							connectErrorBytes[constants[19]] = (byte) constants[1];
							connectErrorBytes[constants[20]] = (byte) constants[77];
							connectErrorBytes[constants[22]] = (byte) constants[1];
							connectErrorBytes[constants[23]] = (byte) constants[52];
							connectErrorBytes[constants[24]] = (byte) constants[0];
							connectErrorBytes[constants[25]] = (byte) constants[78];
							connectErrorBytes[constants[26]] = (byte) constants[1];
							connectErrorBytes[constants[27]] = (byte) constants[46];
							connectErrorBytes[constants[29]] = (byte) constants[1];
							connectErrorBytes[constants[30]] = (byte) constants[79];
							connectErrorBytes[constants[32]] = (byte) constants[0];
							connectErrorBytes[constants[33]] = (byte) constants[80];
							connectErrorBytes[constants[34]] = (byte) constants[1];
							connectErrorBytes[constants[35]] = (byte) constants[77];
							connectErrorBytes[constants[36]] = (byte) constants[1];
							connectErrorBytes[constants[37]] = (byte) constants[46];
							connectErrorBytes[constants[38]] = (byte) constants[1];
							connectErrorBytes[constants[39]] = (byte) constants[51];
							connectErrorBytes[constants[0]] = (byte) constants[0];
							connectErrorBytes[constants[54]] = (byte) constants[81];
							connectErrorBytes[constants[46]] = (byte) constants[1];
							connectErrorBytes[constants[56]] = (byte) constants[45];
							connectErrorBytes[constants[58]] = (byte) constants[1];
							connectErrorBytes[constants[59]] = (byte) constants[46];
							connectErrorBytes[constants[60]] = (byte) constants[1];
							connectErrorBytes[constants[61]] = (byte) constants[77];
							connectErrorBytes[constants[62]] = (byte) constants[0];
							connectErrorBytes[constants[63]] = (byte) constants[82];
							connectErrorBytes[constants[64]] = (byte) constants[1];
							connectErrorBytes[constants[65]] = (byte) constants[45];
							connectErrorBytes[constants[67]] = (byte) constants[1];
							connectErrorBytes[constants[68]] = (byte) constants[46];
							connectErrorBytes[constants[41]] = (byte) constants[1];
							connectErrorBytes[constants[70]] = (byte) constants[53];
							connectErrorBytes[constants[12]] = (byte) constants[1];
							connectErrorBytes[constants[72]] = (byte) constants[66];
							connectErrorBytes[constants[73]] = (byte) constants[1];
							connectErrorBytes[constants[3]] = (byte) constants[69];
							connectErrorBytes[constants[6]] = (byte) constants[1];
							connectErrorBytes[constants[9]] = (byte) constants[71];
							connectErrorBytes[constants[83]] = (byte) constants[1];
							connectErrorBytes[constants[15]] = (byte) constants[66];
							connectErrorBytes[constants[18]] = (byte) constants[1];
							connectErrorBytes[constants[21]] = (byte) constants[69];
							String connectErrorText = CharCodec.packBytesAsChars(connectErrorBytes);
							MainController.showMessage(connectErrorText);
							continue;
						}
					}
					catch (Exception ignored) {
						continue;
					}
				}
				// Reached only when syncing was false at the top of the pass.
				break;
			} while (true);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	/**
	 * Fills all 84 entries with computed ints; runSyncLoop uses them as array sizes, indexes, byte
	 * values, the port and boolean flags, so editing one entry changes every string or number
	 * built from it.
	 */
	private static void initConstants() {
		constants = new int[84];
		ServerSync.constants[0] = (0x17 ^ 0x4c ^ (0x70 ^ 0x65) << (" ".length() << " ".length())) << " ".length();
		ServerSync.constants[1] = (0xc ^ 0x6f ^ (0x9e ^ 0x9b) << "   ".length()) & (5 ^ 0x6c ^ (0x67 ^ 0x76) << " ".length() ^ -" ".length());
		ServerSync.constants[2] = " ".length();
		ServerSync.constants[3] = 0xf0 ^ 0xc1;
		ServerSync.constants[4] = " ".length() << " ".length();
		ServerSync.constants[5] = "   ".length();
		ServerSync.constants[6] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 2)) << " ".length();
		ServerSync.constants[7] = " ".length() << (" ".length() << " ".length());
		ServerSync.constants[8] = 0x59 ^ 0x5c;
		ServerSync.constants[9] = 0x41 ^ 0x72;
		ServerSync.constants[10] = "   ".length() << " ".length();
		ServerSync.constants[11] = (0x18 ^ 0x4b) << " ".length() ^ 18 + 107 - -22 + 14;
		ServerSync.constants[12] = ((4 ^ 1) << (0x64 ^ 0x61) ^ 141 + 154 - 145 + 33) << " ".length();
		ServerSync.constants[13] = " ".length() << "   ".length();
		ServerSync.constants[14] = 0x46 ^ 0x4f;
		ServerSync.constants[15] = 0xd ^ 0x38;
		ServerSync.constants[16] = (0x7d ^ 0x78) << " ".length();
		ServerSync.constants[17] = 122 + 83 - 181 + 137 ^ (0xe0 ^ 0xb5) << " ".length();
		ServerSync.constants[18] = ((0x78 ^ 0x69) << (" ".length() << " ".length()) ^ (0xfa ^ 0xa5)) << " ".length();
		ServerSync.constants[19] = "   ".length() << (" ".length() << " ".length());
		ServerSync.constants[20] = 74 + 10 - -115 + 4 ^ (0x7a ^ 0x19) << " ".length();
		ServerSync.constants[21] = (0x4b ^ 0x14) << " ".length() ^ 87 + 9 - 22 + 63;
		ServerSync.constants[22] = (148 + 145 - 173 + 71 ^ (0x6c ^ 0x7b) << "   ".length()) << " ".length();
		ServerSync.constants[23] = (0x8b ^ 0xb6) << " ".length() ^ (2 ^ 0x77);
		ServerSync.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerSync.constants[25] = (1 ^ 0x5c) << " ".length() ^ 15 + 104 - -8 + 44;
		ServerSync.constants[26] = ((0x3d ^ 0x28) << (" ".length() << " ".length()) ^ (0x35 ^ 0x68)) << " ".length();
		ServerSync.constants[27] = 0xaf ^ 0xbc;
		ServerSync.constants[28] = (29 + 19 - 26 + 137 ^ (0xd3 ^ 0xc0) << "   ".length()) << "   ".length();
		ServerSync.constants[29] = (0x9c ^ 0x99) << (" ".length() << " ".length());
		ServerSync.constants[30] = 18 + 129 - 142 + 146 ^ (0x57 ^ 0x16) << " ".length();
		ServerSync.constants[31] = 0xfc ^ 0xc5;
		ServerSync.constants[32] = (0x4e ^ 0x45) << " ".length();
		ServerSync.constants[33] = 0x23 ^ 0x34;
		ServerSync.constants[34] = "   ".length() << "   ".length();
		ServerSync.constants[35] = 0x48 ^ 0x51;
		ServerSync.constants[36] = ((0x6e ^ 0x77) << (" ".length() << " ".length()) ^ (0x21 ^ 0x48)) << " ".length();
		ServerSync.constants[37] = 0xaf ^ 0xb4;
		ServerSync.constants[38] = ((0x4f ^ 0x7c) << " ".length() ^ (0x5a ^ 0x3b)) << (" ".length() << " ".length());
		ServerSync.constants[39] = 0x58 ^ 0x45;
		ServerSync.constants[40] = 101 + 1900 - -322 + 396 + (310 + 640 - 519 + 236 << " ".length()) - (467 + 2050 - 1657 + 1663) + (973 + 147 - 764 + 1447) << " ".length();
		ServerSync.constants[41] = (0x38 ^ 0x33) << (" ".length() << " ".length());
		ServerSync.constants[42] = (0xef ^ 0x88 ^ (0xb4 ^ 0x89) << " ".length()) << " ".length();
		ServerSync.constants[43] = (0x41 ^ 0x52) << (" ".length() << " ".length());
		ServerSync.constants[44] = -(34 + 105 - 99 + 107 ^ (0xdf ^ 0x82) << " ".length());
		ServerSync.constants[45] = 0x65 ^ 0xc;
		ServerSync.constants[46] = " ".length() << ((5 ^ 0xe) << " ".length() ^ (0x8e ^ 0x9d));
		ServerSync.constants[47] = (0xdc ^ 0xc7) << (" ".length() << " ".length());
		ServerSync.constants[48] = (0xde ^ 0xb9) << " ".length() ^ 36 + 69 - -39 + 17;
		ServerSync.constants[49] = (0x8d ^ 0xa4) << (" ".length() << " ".length()) ^ 29 + 63 - 68 + 173;
		ServerSync.constants[50] = ((0x2d ^ 0x74) << " ".length() ^ 20 + 126 - -19 + 6) << (" ".length() << " ".length());
		ServerSync.constants[51] = (0x6a ^ 0x5d) << " ".length();
		ServerSync.constants[52] = (0x1d ^ 0x10) << "   ".length();
		ServerSync.constants[53] = (0x44 ^ 0x39) << " ".length() ^ 17 + 28 - 16 + 108;
		ServerSync.constants[54] = 0xa9 ^ 0xb6;
		ServerSync.constants[55] = -(0x6d ^ 0x72);
		ServerSync.constants[56] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x17 ^ 0x26);
		ServerSync.constants[57] = 0x5e ^ 0x3d;
		ServerSync.constants[58] = (0x4c ^ 0x5d) << " ".length();
		ServerSync.constants[59] = 68 + 126 - 182 + 123 ^ (0x3f ^ 0x16) << (" ".length() << " ".length());
		ServerSync.constants[60] = (0xc9 ^ 0xc0) << (" ".length() << " ".length());
		ServerSync.constants[61] = (4 ^ 0xf) << (" ".length() << (" ".length() << " ".length())) ^ 3 + 145 - 20 + 21;
		ServerSync.constants[62] = ((0x36 ^ 0x33) << " ".length() ^ (0x38 ^ 0x21)) << " ".length();
		ServerSync.constants[63] = (0x89 ^ 0x8e) << (0xa2 ^ 0xa7) ^ 99 + 153 - 57 + 4;
		ServerSync.constants[64] = (0x3b ^ 0x3e) << "   ".length();
		ServerSync.constants[65] = 0x8e ^ 0xb5 ^ (0x8b ^ 0x82) << " ".length();
		ServerSync.constants[66] = 0x2a ^ 0x4f;
		ServerSync.constants[67] = ((0x6f ^ 0x36) << " ".length() ^ 136 + 142 - 137 + 26) << " ".length();
		ServerSync.constants[68] = (0x11 ^ 0x30) << (" ".length() << " ".length()) ^ 156 + 10 - 28 + 37;
		ServerSync.constants[69] = (0x87 ^ 0xbe) << " ".length();
		ServerSync.constants[70] = (0xb9 ^ 0xa4) << "   ".length() ^ 103 + 184 - 183 + 93;
		ServerSync.constants[71] = (0x4b ^ 0x50 ^ " ".length() << (0x6b ^ 0x6e)) << " ".length();
		ServerSync.constants[72] = 0x2c ^ 3;
		ServerSync.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerSync.constants[74] = (0xcf ^ 0xc2) << " ".length() ^ (0x4e ^ 0x1f);
		ServerSync.constants[75] = -((0x7b ^ 0x1c) << " ".length() ^ (0x10 ^ 0x71) << " ".length());
		ServerSync.constants[76] = 0xc3 ^ 0x92 ^ (0x19 ^ 2) << " ".length();
		ServerSync.constants[77] = (0x52 ^ 0x6f ^ " ".length() << (0xbb ^ 0xbe)) << (" ".length() << " ".length());
		ServerSync.constants[78] = -(177 + 76 - 225 + 163 ^ (0x84 ^ 0xc5) << " ".length());
		ServerSync.constants[79] = "   ".length() ^ (0x2c ^ 0x21) << "   ".length();
		ServerSync.constants[80] = -(0x16 ^ 0x6f ^ (0x39 ^ 0x3e) << "   ".length());
		ServerSync.constants[81] = -(1 ^ 0x2e);
		ServerSync.constants[82] = -(64 + 113 - 107 + 59 ^ (0x21 ^ 8) << (" ".length() << " ".length()));
		ServerSync.constants[83] = (0x7a ^ 0x55 ^ (0x8f ^ 0x9e) << " ".length()) << (" ".length() << " ".length());
	}
	/**
	 * The loops in runSyncLoop negate this, so they run while the index is below the limit.
	 */
	private static boolean isGreaterOrEqual(int n, int limit) {
		return n >= limit;
	}
	/**
	 * Keeps a throwable from being added to itself as suppressed, which Throwable.addSuppressed
	 * rejects.
	 */
	private static boolean isNotSame(Object object, Object other) {
		return object != other;
	}
	private static boolean isNotNull(Object object) {
		return object != null;
	}
	private static boolean isNull(Object object) {
		return object == null;
	}
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	// Resets all static state of this class.
	public static void clears() {
		syncing = false;
		authenticated = false;
		messages = null;
		handshakeSent = false;
		constants = null;
	}
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
