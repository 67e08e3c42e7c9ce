/*
 * Keeps trying to connect to a server, runs a line-based handshake, and loads the reply into
 * shared application state. connectLoop sleeps, opens a socket to a host and port built from the
 * constants table, and sends ClientInfo.greeting. It reads a status line; on a match it reads a
 * counted text block into ResponseStore, a message list into messages, and an item list into
 * ItemCatalog. Failures show a message through AppController and the loop tries again. The static
 * initializer fills constants and messages before any loop, and clears resets all static state.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state is static and shared across threads that call connectLoop. The loop reads it, and
 * other code can change it between rounds.
 */
public final class ServerConnection {

	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	public int sixth;
	public int seventh;
	public int eighth;
	public int ninth;
	public int tenth;
	public int eleventh;
	public int twelfth;
	public int thirteenth;

	/**
	 * connectLoop runs only while connected is true, and inside the loop only a fully parsed item
	 * list changes it. authenticated is set again from the status line on every round that reaches
	 * the server, and it decides whether the greeting is sent.
	 */
	public static boolean connected, authenticated;

	/**
	 * Entries from the server's message list are appended on each successful round, and this list
	 * is never emptied by connectLoop. clears sets it to null, so cinitclone must run again before
	 * another connectLoop.
	 */
	public static ElementList messages;

	/**
	 * Becomes true once a greeting has been written. After that, AppController.showRetry is no
	 * longer called at the top of each round until clears resets it.
	 */
	public static boolean greeted;

	/**
	 * Holds the indexes, lengths, byte values and port that connectLoop reads; initConstants fills
	 * it. connectLoop indexes it up to entry 83.
	 */
	private static int[] constants;

	static {
		Static.regClass(164);
		// Runs cinitclone at class load, so constants and messages exist before connectLoop first
		// reads them.
		cinitclone();
	}

	/**
	 * Builds a new constants table and a new, empty messages list. After clears has set both to
	 * null, this must run before connectLoop can run again.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ElementList();
	}

	// Keeps retrying the server handshake every few seconds until the item list has been loaded.
	public static void connectLoop() {
		// Any Throwable not handled inside the loop, such as an Error, leaves through rethrow$
		// without being wrapped.
		try {
			"".length();
			if (-" ".length() > 0)
				return;
			while (ServerConnection.connected) {
				try {
					// Until a greeting has been sent, each round starts by telling the user
					// through AppController that it is retrying.
					if (!ServerConnection.greeted)
						AppController.showRetry();
					// The wait of 3120 ms comes before every attempt, including the first, so a
					// new connection is never tried back to back.
					Thread.sleep(3120);
					// hostBytes has length constants[0]. The bytes are filled in pairs and then
					// turned into the host string by TextCodec.packBytesAsChars. The port is
					// constants[40].
					var hostBytes = new byte[constants[0]];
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
					var host = TextCodec.packBytesAsChars(hostBytes);
					var port = constants[40];
					try {
						Throwable failure = null;
						try {
							Socket socket = Sockets.open(host, port);
							// break session leaves this block and goes straight to the normal
							// socket close below, which skips the rest of the session. The
							// parse-error path uses this.
							session: {
								try {
									OutputStream outputStream = socket.getOutputStream();
									InputStream inputStream = socket.getInputStream();
									// The autoflush flag is constants[2] != 0, and constants[2] is
									// " ".length(), which is 1. println therefore flushes the
									// greeting at once, so the server sees it before this side
									// blocks on readLine.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
									BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// The greeting goes out only while authenticated is false.
									// After a failed status, the next round sends it again.
									if (!ServerConnection.authenticated) {
										writer.println(ClientInfo.greeting);
										greeted = constants[2] != 0;
									}
									// readLine returns null at the end of the stream. trim then
									// throws a NullPointerException, and the catch below closes
									// the socket and passes the exception on.
									var status = reader.readLine().trim();
									var okBytes = new byte[constants[4]];
									okBytes[constants[1]] = (byte) constants[1];
									okBytes[constants[2]] = (byte) constants[3];
									// The status line, with its spaces trimmed, must equal the
									// short token packed from okBytes. Any other status goes to
									// the else branch, which shows the server's next line.
									authenticated = (status.equals(TextCodec.packBytesAsChars(okBytes)));
									if (ServerConnection.authenticated) {
										var header = reader.readLine();
										var countLine = reader.readLine();
										// The line after the header must be a decimal count, or
										// else parseInt throws NumberFormatException and the round
										// ends through the connection-failure path.
										var count = Integer.parseInt(countLine);
										var body = new StringBuffer();
										var line = constants[1];
										"".length();
										if ("   ".length() != "   ".length())
											return;
										// !isAtLeast(line, count) is the same as line < count. If
										// count is 3 and line starts at 0, three lines are read,
										// and each is followed by the token packed from lineBreak.
										// A count of 0 or less reads no lines and leaves body
										// empty.
										for (; !isAtLeast(line, count); line++) {
											body.append(reader.readLine());
											var lineBreak = new byte[constants[4]];
											lineBreak[constants[1]] = (byte) constants[1];
											lineBreak[constants[2]] = (byte) constants[16];
											body.append(TextCodec.packBytesAsChars(lineBreak));
											"".length();
										}
										var footer = reader.readLine();
										// The header, body and footer are appended to
										// ResponseStore.responseLines in this order, before the
										// item list is parsed. They stay there even if parsing
										// fails later.
										ResponseStore.responseLines.addElement(header);
										ResponseStore.responseLines.addElement(body.toString());
										ResponseStore.responseLines.addElement(footer);
										// The item list comes before the message list in the
										// stream, but the messages are stored first and are kept
										// even if the items fail to parse.
										var itemList = reader.readLine();
										var messageList = reader.readLine();
										var listSeparator = new byte[constants[4]];
										listSeparator[constants[1]] = (byte) constants[1];
										listSeparator[constants[2]] = (byte) constants[41];
										// The message line is split on the token from
										// listSeparator. Each part is trimmed and added to the end
										// of messages.
										var messageParts = TextUtil.split(messageList, TextCodec.packBytesAsChars(listSeparator));
										var index = constants[1];
										"".length();
										if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length()))
											return;
										for (; !isAtLeast(index, messageParts.length); index++)
											messages.addElement(messageParts[index].trim());
										AppController.dialog = null;
										try {
											var itemSeparator = new byte[constants[4]];
											itemSeparator[constants[1]] = (byte) constants[1];
											itemSeparator[constants[2]] = (byte) constants[41];
											// The item line uses the same separator bytes as the
											// message line, so it is split into entries in the
											// same way.
											var itemParts = TextUtil.split(itemList, TextCodec.packBytesAsChars(itemSeparator));
											// All five catalog arrays are filled first and
											// replace the old ones only once every entry has
											// parsed. On a parse error the old ones stay as they
											// were.
											String[] newItemNames = new String[itemParts.length];
											String[] newItemLabels = new String[itemParts.length];
											short[] newItemFlags = new short[itemParts.length];
											byte[] newItemTypes = new byte[itemParts.length];
											int[] newItemIds = new int[itemParts.length];
											var item = constants[1];
											"".length();
											if (-" ".length() > "   ".length())
												return;
											// Each entry is split on the token from
											// fieldSeparator. Fields at indexes constants[1],
											// constants[2], constants[4] and constants[5] become
											// the name, label, flags and type. An entry with too
											// few fields throws ArrayIndexOutOfBoundsException,
											// which the catch below handles.
											for (; !isAtLeast(item, itemParts.length); item++) {
												var entry = itemParts[item].trim();
												var fieldSeparator = new byte[constants[4]];
												fieldSeparator[constants[1]] = (byte) constants[1];
												fieldSeparator[constants[2]] = (byte) constants[42];
												var fields = TextUtil.split(entry, TextCodec.packBytesAsChars(fieldSeparator));
												newItemNames[item] = fields[constants[1]];
												newItemLabels[item] = fields[constants[2]];
												// Short.parseShort rejects values outside -32768 to
												// 32767, and Byte.parseByte rejects values outside
												// -128 to 127. Either one throws
												// NumberFormatException and aborts the whole catalog
												// update.
												newItemFlags[item] = Short.parseShort(fields[constants[4]]);
												newItemTypes[item] = Byte.parseByte(fields[constants[5]]);
												// An item's id is its position in the received list,
												// so the ids run from the first index to
												// itemParts.length - 1 with no gaps.
												newItemIds[item] = item;
											}
											ItemCatalog.itemNames = newItemNames;
											ItemCatalog.itemLabels = newItemLabels;
											ItemCatalog.itemFlags = newItemFlags;
											ItemCatalog.itemTypes = newItemTypes;
											ItemCatalog.itemIds = newItemIds;
											// These run only after all five arrays have been
											// replaced. Saving, deleting records, rebuilding
											// screens and refreshing therefore all see the new
											// catalog together.
											ItemCatalog.saveItems();
											RecordStorage.deleteAllRecords();
											AppController.initScreens();
											AppController.renderer.refresh();
											// connected takes its value from constants[1]. If that
											// makes it false, the while check ends the loop after
											// this round closes its socket.
											connected = (constants[1] != 0);
										} catch (Exception parseError) {
											// errorBytes is packed into the message that
											// showLoading displays when the item list cannot be
											// parsed. The catalog keeps its old arrays.
											var errorBytes = new byte[constants[6]];
											errorBytes[constants[1]] = (byte) constants[1];
											errorBytes[constants[2]] = (byte) constants[43];
											errorBytes[constants[4]] = (byte) constants[0];
											errorBytes[constants[5]] = (byte) constants[44];
											errorBytes[constants[7]] = (byte) constants[1];
											errorBytes[constants[8]] = (byte) constants[45];
											errorBytes[constants[10]] = (byte) constants[1];
											errorBytes[constants[11]] = (byte) constants[46];
											errorBytes[constants[13]] = (byte) constants[1];
											errorBytes[constants[14]] = (byte) constants[47];
											errorBytes[constants[16]] = (byte) constants[1];
											errorBytes[constants[17]] = (byte) constants[48];
											errorBytes[constants[19]] = (byte) constants[1];
											errorBytes[constants[20]] = (byte) constants[49];
											errorBytes[constants[22]] = (byte) constants[1];
											errorBytes[constants[23]] = (byte) constants[50];
											errorBytes[constants[24]] = (byte) constants[1];
											errorBytes[constants[25]] = (byte) constants[46];
											errorBytes[constants[26]] = (byte) constants[1];
											errorBytes[constants[27]] = (byte) constants[50];
											errorBytes[constants[29]] = (byte) constants[1];
											errorBytes[constants[30]] = (byte) constants[49];
											errorBytes[constants[32]] = (byte) constants[1];
											errorBytes[constants[33]] = (byte) constants[51];
											errorBytes[constants[34]] = (byte) constants[1];
											errorBytes[constants[35]] = (byte) constants[52];
											errorBytes[constants[36]] = (byte) constants[1];
											errorBytes[constants[37]] = (byte) constants[46];
											errorBytes[constants[38]] = (byte) constants[1];
											errorBytes[constants[39]] = (byte) constants[53];
											errorBytes[constants[0]] = (byte) constants[1];
											errorBytes[constants[54]] = (byte) constants[55];
											errorBytes[constants[46]] = (byte) constants[1];
											errorBytes[constants[56]] = (byte) constants[57];
											errorBytes[constants[58]] = (byte) constants[1];
											errorBytes[constants[59]] = (byte) constants[52];
											errorBytes[constants[60]] = (byte) constants[1];
											errorBytes[constants[61]] = (byte) constants[46];
											errorBytes[constants[62]] = (byte) constants[1];
											errorBytes[constants[63]] = (byte) constants[53];
											errorBytes[constants[64]] = (byte) constants[1];
											errorBytes[constants[65]] = (byte) constants[66];
											errorBytes[constants[67]] = (byte) constants[1];
											errorBytes[constants[68]] = (byte) constants[69];
											errorBytes[constants[41]] = (byte) constants[1];
											errorBytes[constants[70]] = (byte) constants[71];
											errorBytes[constants[12]] = (byte) constants[1];
											errorBytes[constants[72]] = (byte) constants[66];
											errorBytes[constants[73]] = (byte) constants[1];
											errorBytes[constants[3]] = (byte) constants[69];
											AppController.showLoading(TextCodec.packBytesAsChars(errorBytes));
											"".length();
											if ("   ".length() == 0)
												return;
											// Skips to the socket close below and then to the next
											// round. connected is left unchanged, so the loop
											// retries the whole handshake.
											break session;
										}
										"".length();
										if (" ".length() == 0)
											return;
									} else {
										// On an unexpected status, the line after it is displayed
										// as it stands, and the next round sends the greeting
										// again.
										AppController.showLoading(reader.readLine());
									}
								} catch (Throwable sessionError) {
									// The socket is closed here because an exception skips the
									// normal close below. The same object is then rethrown, so the
									// outer handler sees it as both failure and closeError.
									failure = sessionError;
									if (socket != null)
										socket.close();
									throw failure;
								}
							}
							// This close is reached on success, on a parse error through break
							// session, and after an unexpected status.
							if (socket != null) {
								socket.close();
								"".length();
								if (((0x2A ^ 0x6F ^ (0x2D ^ 0x24) << "   ".length()) << " ".length()
										& ((" ".length() << " ".length() ^ (0xC9 ^ 0xC6)) << " ".length() ^ -" ".length())) != 0)
									return;
							}
							// Goes back to the connected check without passing through the code
							// after the inner catch.
							continue;
						} catch (Throwable closeError) {
							// If only the close failed, its error becomes the one reported. If a
							// session error is already recorded, a different close error is
							// attached to it as suppressed, so neither one is lost.
							if (failure == null) {
								failure = closeError;
								"".length();
								if (" ".length() << " ".length() < " ".length() << " ".length())
									return;
							} else if (failure != closeError)
								failure.addSuppressed(closeError);
							throw failure;
						}
					} catch (Exception connectError) {
						// Any Exception from opening, reading or closing the socket ends up here.
						// The stack trace is printed and the message packed from failureBytes is
						// shown. The loop then retries after the next wait.
						connectError.printStackTrace();
						var failureBytes = new byte[constants[28]];
						failureBytes[constants[1]] = (byte) constants[1];
						failureBytes[constants[2]] = (byte) constants[74];
						failureBytes[constants[4]] = (byte) constants[1];
						failureBytes[constants[5]] = (byte) constants[52];
						failureBytes[constants[7]] = (byte) constants[1];
						failureBytes[constants[8]] = (byte) constants[75];
						failureBytes[constants[10]] = (byte) constants[1];
						failureBytes[constants[11]] = (byte) constants[51];
						failureBytes[constants[13]] = (byte) constants[1];
						failureBytes[constants[14]] = (byte) constants[76];
						failureBytes[constants[16]] = (byte) constants[1];
						failureBytes[constants[17]] = (byte) constants[46];
						failureBytes[constants[19]] = (byte) constants[1];
						failureBytes[constants[20]] = (byte) constants[77];
						failureBytes[constants[22]] = (byte) constants[1];
						failureBytes[constants[23]] = (byte) constants[52];
						failureBytes[constants[24]] = (byte) constants[0];
						failureBytes[constants[25]] = (byte) constants[78];
						failureBytes[constants[26]] = (byte) constants[1];
						failureBytes[constants[27]] = (byte) constants[46];
						failureBytes[constants[29]] = (byte) constants[1];
						failureBytes[constants[30]] = (byte) constants[79];
						failureBytes[constants[32]] = (byte) constants[0];
						failureBytes[constants[33]] = (byte) constants[80];
						failureBytes[constants[34]] = (byte) constants[1];
						failureBytes[constants[35]] = (byte) constants[77];
						failureBytes[constants[36]] = (byte) constants[1];
						failureBytes[constants[37]] = (byte) constants[46];
						failureBytes[constants[38]] = (byte) constants[1];
						failureBytes[constants[39]] = (byte) constants[51];
						failureBytes[constants[0]] = (byte) constants[0];
						failureBytes[constants[54]] = (byte) constants[81];
						failureBytes[constants[46]] = (byte) constants[1];
						failureBytes[constants[56]] = (byte) constants[45];
						failureBytes[constants[58]] = (byte) constants[1];
						failureBytes[constants[59]] = (byte) constants[46];
						failureBytes[constants[60]] = (byte) constants[1];
						failureBytes[constants[61]] = (byte) constants[77];
						failureBytes[constants[62]] = (byte) constants[0];
						failureBytes[constants[63]] = (byte) constants[82];
						failureBytes[constants[64]] = (byte) constants[1];
						failureBytes[constants[65]] = (byte) constants[45];
						failureBytes[constants[67]] = (byte) constants[1];
						failureBytes[constants[68]] = (byte) constants[46];
						failureBytes[constants[41]] = (byte) constants[1];
						failureBytes[constants[70]] = (byte) constants[53];
						failureBytes[constants[12]] = (byte) constants[1];
						failureBytes[constants[72]] = (byte) constants[66];
						failureBytes[constants[73]] = (byte) constants[1];
						failureBytes[constants[3]] = (byte) constants[69];
						failureBytes[constants[6]] = (byte) constants[1];
						failureBytes[constants[9]] = (byte) constants[71];
						failureBytes[constants[83]] = (byte) constants[1];
						failureBytes[constants[15]] = (byte) constants[66];
						failureBytes[constants[18]] = (byte) constants[1];
						failureBytes[constants[21]] = (byte) constants[69];
						AppController.showLoading(TextCodec.packBytesAsChars(failureBytes));
					}
				} catch (Exception ignored) {
					// Exceptions outside the connection block, such as an InterruptedException
					// from sleep, skip straight to the next round without any message.
					continue;
				}
				"".length();
				if (-" ".length() >= 0)
					return;
			}
		} catch (Throwable undeclared) {
			// rethrow$ throws the original Throwable unchanged. The throw statement only satisfies
			// the compiler's need for a value here.
			throw rethrow$(undeclared);
		}
	}

	/**
	 * Fills all 84 entries of constants from constant expressions. connectLoop reads entries 0
	 * through 83, so this must run, through cinitclone, before any call to it.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (0xB0 ^ 0xBF) << " ".length();
		constants[1] = (0x39 ^ 0x54 ^ (0xAF ^ 0xB6) << (" ".length() << " ".length())) << " ".length()
				& ((17 + 27 - -78 + 65 ^ (0x9A ^ 0xC3) << " ".length()) << " ".length() ^ -" ".length());
		constants[2] = " ".length();
		constants[3] = 0x67 ^ 0x76 ^ " ".length() << (0xB2 ^ 0xB7);
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0xD9 ^ 0xC0) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0xAB ^ 0xAE;
		constants[9] = 0xA ^ 0x39;
		constants[10] = "   ".length() << " ".length();
		constants[11] = (0xCD ^ 0xC6) << "   ".length() ^ (0x24 ^ 0x7B);
		constants[12] = (95 + 42 - 34 + 84 ^ (0xB8 ^ 0x93) << (" ".length() << " ".length())) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x62 ^ 0x6B;
		constants[15] = 0x66 ^ 0x53;
		constants[16] = (0x70 ^ 0x75) << " ".length();
		constants[17] = (0x83 ^ 0x90) << "   ".length() ^ 67 + 92 - 54 + 42;
		constants[18] = (0x79 ^ 0x62) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xA1 ^ 0xAC;
		constants[21] = 0x4E ^ 0x79;
		constants[22] = ((0x8E ^ 0x85) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 135 - 4 + 26)
				<< " ".length();
		constants[23] = (0x3E ^ 0x67) << " ".length() ^ 31 + 35 - 32 + 155;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 55 + 124 - 145 + 137 ^ (0xD4 ^ 0x89) << " ".length();
		constants[26] = (0x4B ^ 0x42) << " ".length();
		constants[27] = 0x6E ^ 0x7D;
		constants[28] = ((0x55 ^ 0x58) << " ".length() ^ (0xA1 ^ 0xBC)) << "   ".length();
		constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
		constants[30] = (0xA9 ^ 0xBC) << "   ".length() ^ 5 + 47 - -115 + 22;
		constants[31] = (0x65 ^ 0x74) << (" ".length() << " ".length()) ^ (0x35 ^ 0x48);
		constants[32] = (5 ^ 0xE) << " ".length();
		constants[33] = 1 ^ 0x16;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 133 + 101 - 131 + 36 ^ (0xA ^ 0x43) << " ".length();
		constants[36] = ((0xAF ^ 0xB6) << " ".length() ^ (0xD ^ 0x32)) << " ".length();
		constants[37] = (0x41 ^ 0x70) << " ".length() & ~((0x17 ^ 0x26) << " ".length()) ^ (0xBC ^ 0xA7);
		constants[38] = (0x1A ^ 0x1D) << (" ".length() << " ".length());
		constants[39] = 0x8E ^ 0x93;
		constants[40] = 7 + 2447 - 370 + 703 + (655 + 1213 - -69 + 388) - (962 + 122 - -3920 + 5)
				+ (31 + 1537 - 244 + 291 << " ".length()) << " ".length();
		constants[41] = (0xAC ^ 0xA7) << (" ".length() << " ".length());
		constants[42] = (87 + 104 - 53 + 1 ^ (0x49 ^ 2) << " ".length()) << " ".length();
		constants[43] = ((0x1B ^ 0x2C) << " ".length() ^ (0x13 ^ 0x6E)) << (" ".length() << " ".length());
		constants[44] = -(0x23 ^ 0x64 ^ (0xF6 ^ 0xC1) << " ".length());
		constants[45] = 0xDA ^ 0xB3;
		constants[46] = " ".length() << ((0x6D ^ 0x4E) & ~(0x34 ^ 0x17) ^ (0x38 ^ 0x3D));
		constants[47] = (0x32 ^ 0x29) << (" ".length() << " ".length());
		constants[48] = 0xA ^ 0x65;
		constants[49] = (0x95 ^ 0x92) << (0x33 ^ 0x36) ^ 28 + 117 - 51 + 35;
		constants[50] = (0x10 ^ 9) << (" ".length() << " ".length());
		constants[51] = (0x67 ^ 0x26 ^ (0x7A ^ 0x41) << " ".length()) << " ".length();
		constants[52] = (" ".length() << (" ".length() << " ".length()) ^ (3 ^ 0xA)) << "   ".length();
		constants[53] = 0x1C ^ 0x3D ^ (0xB ^ 0x22) << " ".length();
		constants[54] = 0xA2 ^ 0xBD;
		constants[55] = -(0x88 ^ 0x97);
		constants[56] = (0x59 ^ 0x5E) << (" ".length() << (" ".length() << " ".length())) ^ (0xC9 ^ 0x98);
		constants[57] = " ".length() << (" ".length() << " ".length()) ^ (0xB ^ 0x6C);
		constants[58] = (0xA8 ^ 0xAF ^ (0x92 ^ 0x99) << " ".length()) << " ".length();
		constants[59] = 106 + 57 - 112 + 126 ^ (0xF6 ^ 0xBF) << " ".length();
		constants[60] = ((0x92 ^ 0x95) << " ".length() ^ (0xBB ^ 0xBC)) << (" ".length() << " ".length());
		constants[61] = (0x86 ^ 0x8F) << (" ".length() << " ".length()) ^ " ".length();
		constants[62] = (0xB6 ^ 0xC3 ^ (0x18 ^ 0x2B) << " ".length()) << " ".length();
		constants[63] = 0x1F ^ 0x38;
		constants[64] = ((0x2D ^ 0x20) << " ".length() ^ (0xA6 ^ 0xB9)) << "   ".length();
		constants[65] = 0x52 ^ 0x73 ^ " ".length() << "   ".length();
		constants[66] = 0x2D ^ 0x34 ^ (0x57 ^ 0x48) << (" ".length() << " ".length());
		constants[67] = (0x4F ^ 0x2C ^ (9 ^ 0x32) << " ".length()) << " ".length();
		constants[68] = (0x4F ^ 0x5A) << (" ".length() << " ".length()) ^ 47 + 100 - 38 + 18;
		constants[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x41 ^ 0x38)) << " ".length();
		constants[70] = 0x4D ^ 0x60;
		constants[71] = (103 + 101 - 157 + 112 ^ (0xEB ^ 0xC2) << (" ".length() << " ".length())) << " ".length();
		constants[72] = 0xAE ^ 0x81;
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 0xF3 ^ 0x90 ^ (0x3A ^ 0x3F) << "   ".length();
		constants[75] = -(55 + 18 - 43 + 131 ^ 85 + 133 - 177 + 132);
		constants[76] = 0 + 157 - 18 + 110 ^ (0xED ^ 0xA2) << " ".length();
		constants[77] = (0x90 ^ 0x8D) << (" ".length() << " ".length());
		constants[78] = -(0 ^ 0x3D);
		constants[79] = 0x35 ^ 0x5E;
		constants[80] = -(0xC0 ^ 0x8B ^ (0xA6 ^ 0xA3) << " ".length());
		constants[81] = -(0xB ^ 0x24);
		constants[82] = -(55 + 54 - 46 + 82 ^ (0xEE ^ 0xC3) << (" ".length() << " ".length()));
		constants[83] = (9 ^ 4) << (" ".length() << " ".length());
	}

	/**
	 * Returns value >= bound. The loops call !isAtLeast(i, n) as the test i < n, so they stop at n
	 * and never run when n is 0.
	 */
	private static boolean isAtLeast(int value, int bound) {
		if (value >= bound)
			return true;
		else
			return false;
	}

	/**
	 * Compares references with !=, not equals, so two equal but distinct strings count as not the
	 * same.
	 */
	private static boolean isNotSame(final Object o1, final Object o2) {
		if (o1 != o2)
			return true;
		else
			return false;
	}

	private static boolean isNotNull(final Object o) {
		if (o != null)
			return true;
		else
			return false;
	}

	private static boolean isNull(final Object o) {
		if (o == null)
			return true;
		else
			return false;
	}

	private static boolean isNonZero(final int value) {
		if (value != 0)
			return true;
		else
			return false;
	}

	private static boolean isZero(final int value) {
		if (value == 0)
			return true;
		else
			return false;
	}

	/**
	 * Resets the flags and drops messages and constants. A later connectLoop would not enter its
	 * loop until connected is set again, and cinitclone must be called first so the tables exist.
	 */
	public static void clears() {
		connected = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
