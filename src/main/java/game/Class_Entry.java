/*
 * Holds one text entry (wrapped name and title lines, labels, codes, level and mode) and,
 * statically, runs the loop that syncs the game with a server. connectLoop waits, opens a socket
 * and sends a greeting until the server's reply matches an expected string. It then reads a
 * header, a counted block of body lines and a footer into ServerConnectScreen.serverMessages,
 * splits a message line into the shared messages vector, and parses an item line into five
 * parallel arrays published on MainMidlet. The static flags connected, authenticated and pending
 * carry state between passes of that loop. Byte-array sizes, indexes, the port and the characters
 * of every built string come from the constants table, which must be filled by the static block or
 * cinitclone before a constructor or connectLoop runs; clears empties it again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Class_Entry {
	/**
	 * Stored as given; nothing in this class reads it back.
	 */
	public short level;
	/**
	 * Lines produced by wrapping the titles text in the title font, one element per displayed
	 * line.
	 */
	public String[] titles;
	/**
	 * Widened from the byte passed to the constructor.
	 */
	public int mode;
	public String[] labels;
	public short[] codes;
	/**
	 * Lines produced by wrapping the names text in the text font at the same width as the titles.
	 */
	public String[] names;
	/**
	 * connectLoop keeps running only while this is true; a successful item sync sets it false,
	 * which ends the loop.
	 */
	public static boolean connected;
	/**
	 * Recomputed from each server reply; while false, every pass sends the greeting again before
	 * reading.
	 */
	public static boolean authenticated;
	/**
	 * Trimmed server messages appended in order by connectLoop; replaced with a new empty vector
	 * by cinitclone and nulled by clears.
	 */
	public static Vector messages;
	/**
	 * Becomes true once a greeting has been sent; while it is still false, each pass of
	 * connectLoop first shows the exit prompt.
	 */
	public static boolean pending;
	/**
	 * Filled by initConstants and shared by the constructor and connectLoop as widths, indexes,
	 * sizes, the port and character codes.
	 */
	private static int[] constants;

	static {
		// Registration happens before cinitclone, so it runs even if building the constants table
		// fails.
		Static.regClass(143);
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and gives messages a fresh empty vector, restoring what clears
	 * removed; it does not reset the three flags.
	 */
	public static void cinitclone() {
		initConstants(); messages = new Vector();
	}

	/**
	 * The first short is not stored. Both text arguments are wrapped at the width in constants[0],
	 * so the constants table must be filled first; after clears this constructor would fail with a
	 * NullPointerException.
	 */
	public Class_Entry(final short s, final byte mode, final String names, final String titles, final String[] labels,
			final short[] codes, final short level) {
		this.mode = mode;
		this.names = Fonts.textFont.wrap(names, constants[0]);
		this.titles = Fonts.titleFont.wrap(titles, constants[0]);
		this.labels = labels;
		this.codes = codes;
		this.level = level;
	}

	/**
	 * Runs until connected is false, so a caller sets connected to true before entering it. Each
	 * pass sleeps, connects, exchanges one session and closes the socket. A socket, I/O or header
	 * failure shows a connect-error dialog and retries. A bad item record shows a parse-error
	 * dialog and retries. Only a fully parsed item list clears connected and leaves the loop.
	 * Checked throwables escape through rethrow$ without being declared.
	 */
	public static void connectLoop() {
		try {
			"".length();
			if (-" ".length() >= 0) {
				return;
			}
			while (!isZero((connected ? 1 : 0))) {
				try {
					// pending is still false on the first pass, so the exit prompt appears at
					// least once before any greeting has gone out.
					if (isZero((pending ? 1 : 0))) {
						Game.showExitPrompt();
					}
					// Waits 3120 ms before every attempt, including the first, so retries after a
					// failure are spaced out rather than tight.
					Thread.sleep(3120L);
					// The host name is built from this byte array, whose entries are written two
					// at a time and turned into text by StringDecoder.pairsToString.
					final byte[] hostBytes = new byte[constants[1]];
					hostBytes[constants[2]] = (byte) constants[2];
					hostBytes[constants[3]] = (byte) constants[4];
					hostBytes[constants[5]] = (byte) constants[2];
					hostBytes[constants[6]] = (byte) constants[7];
					hostBytes[constants[8]] = (byte) constants[2];
					hostBytes[constants[9]] = (byte) constants[10];
					hostBytes[constants[11]] = (byte) constants[2];
					hostBytes[constants[12]] = (byte) constants[13];
					hostBytes[constants[14]] = (byte) constants[2];
					hostBytes[constants[15]] = (byte) constants[16];
					hostBytes[constants[17]] = (byte) constants[2];
					hostBytes[constants[18]] = (byte) constants[19];
					hostBytes[constants[20]] = (byte) constants[2];
					hostBytes[constants[21]] = (byte) constants[22];
					hostBytes[constants[23]] = (byte) constants[2];
					hostBytes[constants[24]] = (byte) constants[13];
					hostBytes[constants[25]] = (byte) constants[2];
					hostBytes[constants[26]] = (byte) constants[22];
					hostBytes[constants[27]] = (byte) constants[2];
					hostBytes[constants[28]] = (byte) constants[29];
					hostBytes[constants[30]] = (byte) constants[2];
					hostBytes[constants[31]] = (byte) constants[32];
					hostBytes[constants[33]] = (byte) constants[2];
					hostBytes[constants[34]] = (byte) constants[13];
					hostBytes[constants[35]] = (byte) constants[2];
					hostBytes[constants[36]] = (byte) constants[7];
					hostBytes[constants[37]] = (byte) constants[2];
					hostBytes[constants[38]] = (byte) constants[10];
					hostBytes[constants[39]] = (byte) constants[2];
					hostBytes[constants[40]] = (byte) constants[4];
					final String host = StringDecoder.pairsToString(hostBytes);
					final int port = constants[41];
					try {
						Throwable failure = null;
						try {
							// If opening fails, failure is still null here, so the outer handler
							// adopts the exception and the connect-error dialog is shown.
							final Socket socket = NetUtil.openSocket(host, port);
							session: {
								try {
									final OutputStream outputStream = socket.getOutputStream();
									// Auto-flush is on because constants[3] is 1, so println sends
									// the greeting at once; without it, the greeting could sit in
									// the buffer while readLine below blocks waiting for a reply.
									final PrintWriter printWriter = new PrintWriter(
											new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
											constants[3] != 0);
									final InputStream inputStream = socket.getInputStream();
									final BufferedReader bufferedReader = new BufferedReader(
											new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// The greeting is sent only until a reply has been accepted,
									// and pending is raised with it so later passes skip the exit
									// prompt.
									if (isZero((authenticated ? 1 : 0))) {
										printWriter.println(AccountScreen.greeting);
										pending = (constants[3] != 0);
									}
									// At end of stream readLine returns null, and trim then throws
									// a NullPointerException; the inner catch closes the socket
									// and the connect-error dialog is shown.
									final String reply = bufferedReader.readLine().trim();
									final byte[] expectedBytes = new byte[constants[5]];
									expectedBytes[constants[2]] = (byte) constants[2];
									expectedBytes[constants[3]] = (byte) constants[4];
									// Any reply except the exact expected two-byte string sets
									// authenticated to false, so the greeting is sent again next
									// pass.
									authenticated = reply.equals(StringDecoder.pairsToString(expectedBytes));
									if (isNonZero((authenticated ? 1 : 0))) {
										final String header = bufferedReader.readLine();
										// The second line gives how many body lines follow. A
										// non-numeric value throws a NumberFormatException outside
										// the item try, so it leads to the connect-error dialog,
										// not the parse-error dialog.
										final int lineCount = Integer.parseInt(bufferedReader.readLine());
										final StringBuffer sb = new StringBuffer();
										int lineIndex = constants[2];
										"".length();
										if (" ".length() << (" ".length() << " ".length())
												!= " ".length() << (" ".length() << " ".length())) {
											return;
										}
										// With a count of 2, lines at lineIndex 0 and 1 are read,
										// each followed by the suffix string, and the loop stops
										// when lineIndex reaches 2; a count of 0 or less reads no
										// body lines.
										while (!isAtLeast(lineIndex, lineCount)) {
											final String bodyLine = bufferedReader.readLine();
											final byte[] suffixBytes = new byte[constants[5]];
											suffixBytes[constants[2]] = (byte) constants[2];
											suffixBytes[constants[3]] = (byte) constants[17];
											sb.append(bodyLine).append(StringDecoder.pairsToString(suffixBytes));
											"".length();
											++lineIndex;
										}
										final String footer = bufferedReader.readLine();
										// The three entries are added as header, joined body and
										// footer, so anything reading serverMessages sees them in
										// that order.
										ServerConnectScreen.serverMessages.addElement(header);
										ServerConnectScreen.serverMessages.addElement(sb.toString());
										ServerConnectScreen.serverMessages.addElement(footer);
										final String itemData = bufferedReader.readLine();
										final String messageData = bufferedReader.readLine();
										final byte[] delimiterBytes = new byte[constants[5]];
										delimiterBytes[constants[2]] = (byte) constants[2];
										delimiterBytes[constants[3]] = (byte) constants[42];
										// Each piece is trimmed before it is appended, so padding
										// around delimiters does not reach the messages vector;
										// earlier entries are kept.
										final String[] messageParts = Utils.splitString(messageData,
												StringDecoder.pairsToString(delimiterBytes));
										int messageIndex = constants[2];
										"".length();
										if (("   ".length() << (" ".length() << (" ".length() << " ".length()))
												& ~("   ".length()
														<< (" ".length() << (" ".length() << " ".length())))) < 0) {
											return;
										}
										while (!isAtLeast(messageIndex, messageParts.length)) {
											Class_Entry.messages.addElement(messageParts[messageIndex].trim());
											++messageIndex;
										}
										// The active dialog is dropped before the item parse, so a
										// parse-error dialog shown below is not covered by an
										// earlier one.
										Game.activeDialog = null;
										try {
											final byte[] itemDelimiterBytes = new byte[constants[5]];
											itemDelimiterBytes[constants[2]] = (byte) constants[2];
											itemDelimiterBytes[constants[3]] = (byte) constants[42];
											final String[] itemRecords = Utils.splitString(itemData,
													StringDecoder.pairsToString(itemDelimiterBytes));
											// The results are built in local arrays first, so a
											// failing record leaves the MainMidlet arrays as they
											// were.
											String[] newNames = new String[itemRecords.length];
											String[] newValues = new String[itemRecords.length];
											short[] newSizes = new short[itemRecords.length];
											byte[] newKinds = new byte[itemRecords.length];
											int[] newIds = new int[itemRecords.length];
											int itemIndex = constants[2];
											"".length();
											if (("   ".length()
													<< ((0x4C ^ 0x45) << (" ".length() << " ".length()) ^ (0x35 ^ 0x14))
													& ("   ".length()
															<< (151 + 76 - 193 + 141 ^ (0x7E ^ 0x2B) << " ".length())
															^ -" ".length())) != 0) {
												return;
											}
											while (!isAtLeast(itemIndex, itemRecords.length)) {
												// A record split into fields gives name at index 0,
												// value at 1, size at 2 as a short and kind at 3 as
												// a byte, read through constants[2], [3], [5] and
												// [6]. For example, a fourth record with fields N,
												// V, 12 and 3 gets size 12, kind 3 and id 3. Fewer
												// than four fields, or a size outside the short
												// range, throws and jumps to the parse-error dialog.
												final String record = itemRecords[itemIndex].trim();
												final byte[] fieldDelimiterBytes = new byte[constants[5]];
												fieldDelimiterBytes[constants[2]] = (byte) constants[2];
												fieldDelimiterBytes[constants[3]] = (byte) constants[43];
												final String[] fields = Utils.splitString(record,
														StringDecoder.pairsToString(fieldDelimiterBytes));
												newNames[itemIndex] = fields[constants[2]];
												newValues[itemIndex] = fields[constants[3]];
												newSizes[itemIndex] = Short.parseShort(fields[constants[5]]);
												newKinds[itemIndex] = Byte.parseByte(fields[constants[6]]);
												// The id is just the record's position in the item
												// line, not a value sent by the server.
												newIds[itemIndex] = itemIndex;
												++itemIndex;
											}
											// The five arrays are published together only after
											// every record has parsed, so they always have equal
											// lengths and matching indexes.
											MainMidlet.names = newNames;
											MainMidlet.values = newValues;
											MainMidlet.sizes = newSizes;
											MainMidlet.kinds = newKinds;
											MainMidlet.ids = newIds;
											// The order matters: the new data is saved, the stores
											// are deleted, the screens are rebuilt and the loading
											// screen is shown before the loop is told to stop.
											MainMidlet.saveData();
											Storage.deleteAllStores();
											Game.initScreens();
											Game.loadingScreen.show();
											// constants[2] works out to 0, since (3 ^ -1) & 3
											// equals ~3 & 3, so this sets connected to false and
											// ends the loop after the socket is closed.
											connected = (constants[2] != 0);
										} catch (Exception ex3) {
											final byte[] parseErrorBytes = new byte[constants[7]];
											parseErrorBytes[constants[2]] = (byte) constants[2];
											parseErrorBytes[constants[3]] = (byte) constants[44];
											parseErrorBytes[constants[5]] = (byte) constants[1];
											parseErrorBytes[constants[6]] = (byte) constants[45];
											parseErrorBytes[constants[8]] = (byte) constants[2];
											parseErrorBytes[constants[9]] = (byte) constants[46];
											parseErrorBytes[constants[11]] = (byte) constants[2];
											parseErrorBytes[constants[12]] = (byte) constants[47];
											parseErrorBytes[constants[14]] = (byte) constants[2];
											parseErrorBytes[constants[15]] = (byte) constants[48];
											parseErrorBytes[constants[17]] = (byte) constants[2];
											parseErrorBytes[constants[18]] = (byte) constants[49];
											parseErrorBytes[constants[20]] = (byte) constants[2];
											parseErrorBytes[constants[21]] = (byte) constants[50];
											parseErrorBytes[constants[23]] = (byte) constants[2];
											parseErrorBytes[constants[24]] = (byte) constants[51];
											parseErrorBytes[constants[25]] = (byte) constants[2];
											parseErrorBytes[constants[26]] = (byte) constants[47];
											parseErrorBytes[constants[27]] = (byte) constants[2];
											parseErrorBytes[constants[28]] = (byte) constants[51];
											parseErrorBytes[constants[30]] = (byte) constants[2];
											parseErrorBytes[constants[31]] = (byte) constants[50];
											parseErrorBytes[constants[33]] = (byte) constants[2];
											parseErrorBytes[constants[34]] = (byte) constants[52];
											parseErrorBytes[constants[35]] = (byte) constants[2];
											parseErrorBytes[constants[36]] = (byte) constants[53];
											parseErrorBytes[constants[37]] = (byte) constants[2];
											parseErrorBytes[constants[38]] = (byte) constants[47];
											parseErrorBytes[constants[39]] = (byte) constants[2];
											parseErrorBytes[constants[40]] = (byte) constants[54];
											parseErrorBytes[constants[1]] = (byte) constants[2];
											parseErrorBytes[constants[55]] = (byte) constants[56];
											parseErrorBytes[constants[47]] = (byte) constants[2];
											parseErrorBytes[constants[57]] = (byte) constants[58];
											parseErrorBytes[constants[59]] = (byte) constants[2];
											parseErrorBytes[constants[60]] = (byte) constants[53];
											parseErrorBytes[constants[61]] = (byte) constants[2];
											parseErrorBytes[constants[62]] = (byte) constants[47];
											parseErrorBytes[constants[63]] = (byte) constants[2];
											parseErrorBytes[constants[64]] = (byte) constants[54];
											parseErrorBytes[constants[65]] = (byte) constants[2];
											parseErrorBytes[constants[66]] = (byte) constants[67];
											parseErrorBytes[constants[68]] = (byte) constants[2];
											parseErrorBytes[constants[69]] = (byte) constants[70];
											parseErrorBytes[constants[42]] = (byte) constants[2];
											parseErrorBytes[constants[71]] = (byte) constants[72];
											parseErrorBytes[constants[13]] = (byte) constants[2];
											parseErrorBytes[constants[73]] = (byte) constants[67];
											parseErrorBytes[constants[74]] = (byte) constants[2];
											parseErrorBytes[constants[4]] = (byte) constants[70];
											// After this dialog, break session still closes the
											// socket, and connected stays true, so the whole
											// exchange is tried again on the next pass.
											Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
											"".length();
											if (null != null) {
												return;
											}
											break session;
										}
										"".length();
										if (-" ".length() >= " ".length()) {
											return;
										}
									} else {
										// When the reply is rejected, the following line is shown
										// to the user as a dialog; the socket is then closed and
										// the loop retries.
										Game.showDialog(bufferedReader.readLine());
									}
								} catch (Throwable t) {
									// The first failure is remembered, so the outer handler can
									// tell it apart from a later one raised while closing.
									failure = t;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw failure;
								}
							}
							// Reached after a normal session, a rejected reply or a parse error;
							// the socket is closed before the next pass either way.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (-"   ".length() > 0) {
									return;
								}
							}
							continue;
						} catch (Throwable t) {
							// A throwable from opening or from the close just above becomes the
							// failure. If closing inside the catch threw something else, that
							// error is attached as suppressed to the first failure, so the first
							// one is what gets reported.
							if (isNull(failure)) {
								failure = t;
								"".length();
								if ("   ".length() == 0) {
									return;
								}
							} else if (isNotSame(failure, t)) {
								failure.addSuppressed(t);
							}
							throw failure;
						}
					} catch (Exception ex) {
						// Any Exception from connecting, reading or parsing the header ends up
						// here; after the dialog, the loop continues with connected unchanged.
						ex.printStackTrace();
						final byte[] connectErrorBytes = new byte[constants[29]];
						connectErrorBytes[constants[2]] = (byte) constants[2];
						connectErrorBytes[constants[3]] = (byte) constants[75];
						connectErrorBytes[constants[5]] = (byte) constants[2];
						connectErrorBytes[constants[6]] = (byte) constants[53];
						connectErrorBytes[constants[8]] = (byte) constants[2];
						connectErrorBytes[constants[9]] = (byte) constants[76];
						connectErrorBytes[constants[11]] = (byte) constants[2];
						connectErrorBytes[constants[12]] = (byte) constants[52];
						connectErrorBytes[constants[14]] = (byte) constants[2];
						connectErrorBytes[constants[15]] = (byte) constants[77];
						connectErrorBytes[constants[17]] = (byte) constants[2];
						connectErrorBytes[constants[18]] = (byte) constants[47];
						connectErrorBytes[constants[20]] = (byte) constants[2];
						connectErrorBytes[constants[21]] = (byte) constants[78];
						connectErrorBytes[constants[23]] = (byte) constants[2];
						connectErrorBytes[constants[24]] = (byte) constants[53];
						connectErrorBytes[constants[25]] = (byte) constants[1];
						connectErrorBytes[constants[26]] = (byte) constants[79];
						connectErrorBytes[constants[27]] = (byte) constants[2];
						connectErrorBytes[constants[28]] = (byte) constants[47];
						connectErrorBytes[constants[30]] = (byte) constants[2];
						connectErrorBytes[constants[31]] = (byte) constants[80];
						connectErrorBytes[constants[33]] = (byte) constants[1];
						connectErrorBytes[constants[34]] = (byte) constants[81];
						connectErrorBytes[constants[35]] = (byte) constants[2];
						connectErrorBytes[constants[36]] = (byte) constants[78];
						connectErrorBytes[constants[37]] = (byte) constants[2];
						connectErrorBytes[constants[38]] = (byte) constants[47];
						connectErrorBytes[constants[39]] = (byte) constants[2];
						connectErrorBytes[constants[40]] = (byte) constants[52];
						connectErrorBytes[constants[1]] = (byte) constants[1];
						connectErrorBytes[constants[55]] = (byte) constants[82];
						connectErrorBytes[constants[47]] = (byte) constants[2];
						connectErrorBytes[constants[57]] = (byte) constants[46];
						connectErrorBytes[constants[59]] = (byte) constants[2];
						connectErrorBytes[constants[60]] = (byte) constants[47];
						connectErrorBytes[constants[61]] = (byte) constants[2];
						connectErrorBytes[constants[62]] = (byte) constants[78];
						connectErrorBytes[constants[63]] = (byte) constants[1];
						connectErrorBytes[constants[64]] = (byte) constants[83];
						connectErrorBytes[constants[65]] = (byte) constants[2];
						connectErrorBytes[constants[66]] = (byte) constants[46];
						connectErrorBytes[constants[68]] = (byte) constants[2];
						connectErrorBytes[constants[69]] = (byte) constants[47];
						connectErrorBytes[constants[42]] = (byte) constants[2];
						connectErrorBytes[constants[71]] = (byte) constants[54];
						connectErrorBytes[constants[13]] = (byte) constants[2];
						connectErrorBytes[constants[73]] = (byte) constants[67];
						connectErrorBytes[constants[74]] = (byte) constants[2];
						connectErrorBytes[constants[4]] = (byte) constants[70];
						connectErrorBytes[constants[7]] = (byte) constants[2];
						connectErrorBytes[constants[10]] = (byte) constants[72];
						connectErrorBytes[constants[84]] = (byte) constants[2];
						connectErrorBytes[constants[16]] = (byte) constants[67];
						connectErrorBytes[constants[19]] = (byte) constants[2];
						connectErrorBytes[constants[22]] = (byte) constants[70];
						Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
					}
				} catch (Exception ex2) {
					// Exceptions raised outside the socket handling, such as an interrupted sleep
					// or a failure in the dialog calls, are ignored, and the loop simply tries
					// again.
					continue;
				}
				"".length();
				if (" ".length() << " ".length() == 0) {
					return;
				}
			}
		} catch (Throwable undeclared$) {
			// The throw keyword only satisfies the compiler, because rethrow$ always throws and
			// never returns.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Allocates the 85-entry table and fills each entry from a constant integer expression. Later
	 * code uses the entries only as values, so each one's meaning comes from where it is read.
	 */
	private static void initConstants() {
		constants = new int[85];
		// Width passed to both wrap calls in the constructor.
		constants[0] = ((0xB3 ^ 0xAC) << " ".length() & ~((0x64 ^ 0x7B) << " ".length())) + (0x5A ^ 0x77)
				- -(0x73 ^ 0x35)
				+ ((0xA3 ^ 0xA6) << "   ".length());
		constants[1] = (0xA ^ 0x5) << " ".length();
		// (3 ^ -1) & 3 is ~3 & 3, which is 0. This entry serves as the first index, the loop start
		// value and the false flag.
		constants[2] = ("   ".length() ^ -" ".length()) & "   ".length();
		// Equals 1: the second index, the auto-flush argument and the value that makes pending
		// true.
		constants[3] = " ".length();
		constants[4] = (0x2E ^ 0x29) << "   ".length() ^ 0xB3 ^ 0xBA;
		// Equals 2. Besides being the third field index, it is the length of the two-byte
		// delimiter, suffix and reply arrays.
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = (0x47 ^ 0x5E) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0xE ^ 0xB;
		constants[10] = 0x5A ^ 0x7D ^ (0x8C ^ 0x89) << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x94 ^ 0x93;
		constants[13] = ((0x25 ^ 0xC) << (" ".length() << " ".length()) ^ 131 + 73 - 171 + 146) << " ".length();
		constants[14] = " ".length() << "   ".length();
		constants[15] = (0x5B ^ 0x56) << "   ".length() ^ 0xD0 ^ 0xB1;
		constants[16] = 0xF0 ^ 0xC5;
		constants[17] = (0x6C ^ 0x69 ^ (0xD4 ^ 0x91) & ~(0x25 ^ 0x60)) << " ".length();
		constants[18] = 0x3 ^ 0x8;
		constants[19] = (12 + 71 - 37 + 83 ^ (0xE2 ^ 0xAF) << " ".length()) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x14 ^ 0x33 ^ (0x98 ^ 0x8D) << " ".length();
		constants[22] = 0x69 ^ 0x5E;
		constants[23] = ((0x19 ^ 0x16) << " ".length() ^ 0xD9 ^ 0xC0) << " ".length();
		constants[24] = 0x22 ^ 0x2D;
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = 0x0 ^ 0x11;
		constants[27] = (0xBF ^ 0xB6) << " ".length();
		constants[28] = 0x9F ^ 0xA8 ^ (0xAF ^ 0xA6) << (" ".length() << " ".length());
		constants[29] = (0x5E ^ 0x59) << "   ".length();
		constants[30] = (0x1F ^ 0x1A) << (" ".length() << " ".length());
		constants[31] = 0x64 ^ 0x71;
		constants[32] = (0x6 ^ 0x25) << " ".length() ^ 67 + 64 - 28 + 24;
		constants[33] = (0x7 ^ 0xC) << " ".length();
		constants[34] = 0x81 ^ 0x96;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = (0x9A ^ 0x8D) << (" ".length() << " ".length()) ^ 0xC9 ^ 0x8C;
		constants[37] = (0x58 ^ 0x55) << " ".length();
		constants[38] = (0x6B ^ 0x2E) << " ".length() ^ 116 + 110 - 183 + 102;
		constants[39] = (0x8E ^ 0x89) << (" ".length() << " ".length());
		constants[40] = (0x93 ^ 0x8C) << (" ".length() << " ".length()) ^ 0x10 ^ 0x71;
		// The server port, computed as (2744 + 485 - 1041 + 1145) << 1.
		constants[41] = 2744 + 485 - 1041 + 1145 << " ".length();
		constants[42] = (0x15 ^ 0x1E) << (" ".length() << " ".length());
		constants[43] = (0x27 ^ 0x3A) << " ".length();
		constants[44] = (0x23 ^ 0x30) << (" ".length() << " ".length());
		constants[45] = -(0x80 ^ 0x9D ^ (0x6F ^ 0x62) << (" ".length() << " ".length()));
		constants[46] = 0xDA ^ 0xB3;
		constants[47] = " ".length() << (0x22 ^ 0x27);
		constants[48] = (0x77 ^ 0x6C) << (" ".length() << " ".length());
		constants[49] = 0x4 ^ 0x6B;
		constants[50] = 0x4 ^ 0x65;
		constants[51] = (0x2B ^ 0x42 ^ (0x8C ^ 0x8B) << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << " ".length());
		constants[52] = (89 + 67 - 53 + 30 ^ (0x3C ^ 0x65) << " ".length()) << " ".length();
		constants[53] = (0x48 ^ 0x45) << "   ".length();
		constants[54] = 0x2A ^ 0x59;
		constants[55] = 0xB9 ^ 0xA6;
		constants[56] = -(0xA8 ^ 0x9D ^ (0x78 ^ 0x6D) << " ".length());
		constants[57] = (0x98 ^ 0x97) << " ".length() ^ 0x9C ^ 0xA3;
		constants[58] = (0x69 ^ 0x6E) << (" ".length() << " ".length()) ^ 56 + 12 - -18 + 41;
		constants[59] = ((0x77 ^ 0x7E) << (" ".length() << (" ".length() << " ".length())) ^ 40 + 58 - 38 + 69)
				<< " ".length();
		constants[60] = 0x39 ^ 0x58 ^ (0x20 ^ 0x1) << " ".length();
		constants[61] = (0x17 ^ 0x1E) << (" ".length() << " ".length());
		constants[62] = (0x6A ^ 0x5F) << " ".length() ^ 0x4D ^ 0x2;
		constants[63] = ((0x73 ^ 0x7A) << (" ".length() << (" ".length() << " ".length())) ^ 81 + 83 - 127 + 94)
				<< " ".length();
		constants[64] = 0x21 ^ 0x8 ^ (0x4D ^ 0x4A) << " ".length();
		constants[65] = (0xEE ^ 0x85 ^ (0xA7 ^ 0x90) << " ".length()) << "   ".length();
		constants[66] = 107 + 18 - 79 + 189 ^ (0x1D ^ 0x7C) << " ".length();
		constants[67] = (0xFF ^ 0x98) << " ".length() ^ 109 + 144 - 125 + 43;
		constants[68] = (0x39 ^ 0x2C) << " ".length();
		constants[69] = 76 + 121 - 85 + 33 ^ (0x38 ^ 0x65) << " ".length();
		constants[70] = (0xE ^ 0x37) << " ".length();
		constants[71] = 0x38 ^ 0x1B ^ (0x33 ^ 0x34) << " ".length();
		constants[72] = (0x93 ^ 0xA8) << " ".length();
		constants[73] = 0x4A ^ 0x65;
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = 0xFC ^ 0xBD ^ (0x3B ^ 0x3E) << " ".length();
		constants[76] = -(0x7C ^ 0x9 ^ (0x7E ^ 0x7));
		constants[77] = 0x6A ^ 0xD;
		constants[78] = (131 + 166 - 274 + 146 ^ (0x1F ^ 0x32) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[79] = -(0x22 ^ 0x1F);
		constants[80] = 0x1E ^ 0x57 ^ (0xD0 ^ 0xC1) << " ".length();
		constants[81] = -(0xD4 ^ 0x95);
		constants[82] = -(0x20 ^ 0xB ^ 0x1C ^ 0x18);
		constants[83] = -(0xB ^ 0x2E);
		constants[84] = (0xB2 ^ 0xBF) << (" ".length() << " ".length());
	}

	/**
	 * Loop bound used by each counting loop in connectLoop: a loop stops once its index reaches
	 * the limit, so a limit of zero or less runs no passes.
	 */
	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	/**
	 * Reference comparison, used to avoid adding a throwable as suppressed to itself.
	 */
	private static boolean isNotSame(final Object left, final Object right) {
		return left != right;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	/**
	 * Resets all three flags and drops messages and the constants table. Until cinitclone runs
	 * again, the constructor and connectLoop would throw a NullPointerException on the null table.
	 */
	public static void clears() {
		connected = false; authenticated = false; messages = null; pending = false; constants = null;
	}

	// Lets checked throwables leave a method that does not declare them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
		// The cast is unchecked and erased, so nothing is checked at run time, and the caller's
		// throwable leaves unchanged whether it is checked or not.
		throw (T) thrown;
	}
}
