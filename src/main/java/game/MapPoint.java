/*
 * Holds a small map point (coordinates and flags) and, in static state, a client loop that
 * repeatedly connects to a fixed server, sends a greeting and reads back messages, a list of
 * entries and an item table. pollServer drives all of it: it waits, opens a socket and checks the
 * first reply line against an expected status. It then fills ServerConnectScreen.serverMessages,
 * serverEntries and the MainMidlet table arrays before saving and rebuilding the screens. The
 * flags syncPending, handshakeSent and handshakeAccepted carry progress between loop passes and
 * between calls. Every host, port, separator, message and array index comes from the CONSTANTS
 * table, which cinitclone fills at class load; clears empties it, so cinitclone has to run again
 * before further use.
 */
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
import java.util.Vector;

public final class MapPoint {
	public int posX;
	public int posY;
	/**
	 * Set from the int constructor argument by a narrowing cast, so only the low eight bits are
	 * kept; for example 300 (0x12C) becomes 44 (0x2C).
	 */
	public byte flags;
	/**
	 * Both defaults are read from CONSTANTS while the object is built, so the table must be
	 * filled. After clears() and before cinitclone() runs again, any constructor throws
	 * NullPointerException.
	 */
	public byte type = (byte) MapPoint.CONSTANTS[0];
	public short index = (short) MapPoint.CONSTANTS[1];
	/**
	 * Loop condition of pollServer: passes repeat while this is true, and the loop writes it only
	 * after a successful table load.
	 */
	public static boolean syncPending;
	/**
	 * Set from each status line. While it is false, every connection resends
	 * AccountScreen.greeting; once it is true, later connections skip the greeting.
	 */
	public static boolean handshakeAccepted;
	/**
	 * Receives the trimmed entries of each accepted reply. Entries pile up across replies because
	 * nothing here empties the Vector, and clears() nulls it, so cinitclone() must run before
	 * another poll.
	 */
	public static Vector serverEntries;
	/**
	 * Checked at the top of each pass: while it is false, Game.showExitPrompt() runs before the
	 * wait. It is written right after the greeting is sent.
	 */
	public static boolean handshakeSent;
	/**
	 * Every index, array length, byte value and the port used by pollServer come from this table,
	 * so editing one entry changes each string and array built from it.
	 */
	private static int[] CONSTANTS;

	public MapPoint() {}

	public MapPoint(final int posX, final int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public MapPoint(final int posX, final int posY, final int flags) {
		this.posX = posX;
		this.posY = posY;
		this.flags = (byte) flags;
	}

	/**
	 * Resets all static state, the constant table included. Constructors and pollServer then fail
	 * on the null table until cinitclone() runs again.
	 */
	public static void clears() {
		MapPoint.syncPending = false;
		MapPoint.handshakeAccepted = false;
		MapPoint.serverEntries = null;
		MapPoint.handshakeSent = false;
		CONSTANTS = null;
	}

	// Keeps contacting the server until the item table has been received and loaded.
	public static void pollServer() {
		try {
			"".length();
			// This early-return test compares two fixed expressions and reads no state, so it
			// takes the same branch on every call.
			if (" ".length() << (" ".length() << " ".length())
					== ((0x9b ^ 0x88) << " ".length() & ~((0x96 ^ 0x85) << " ".length()))) {
				return;
			}
			// isZero(flag ? 1 : 0) is a negation of the flag; the same pattern recurs for the
			// other flags below.
			while (!isZero(MapPoint.syncPending ? 1 : 0)) {
				try {
					if (isZero(MapPoint.handshakeSent ? 1 : 0)) {
						Game.showExitPrompt();
					}
					// The wait comes before the connection attempt, so even the first attempt is
					// delayed by 3120 ms. Each retry after a failure waits the same time.
					Thread.sleep(3120L);
					// The host name is assembled from table entries and turned into text by
					// StringDecoder.pairsToString; it is rebuilt on every pass.
					final byte[] hostBytes = new byte[CONSTANTS[2]];
					hostBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[3]] = (byte) CONSTANTS[4];
					hostBytes[CONSTANTS[5]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[6]] = (byte) CONSTANTS[7];
					hostBytes[CONSTANTS[8]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[9]] = (byte) CONSTANTS[10];
					hostBytes[CONSTANTS[11]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[12]] = (byte) CONSTANTS[13];
					hostBytes[CONSTANTS[14]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[15]] = (byte) CONSTANTS[16];
					hostBytes[CONSTANTS[17]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[18]] = (byte) CONSTANTS[19];
					hostBytes[CONSTANTS[20]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[21]] = (byte) CONSTANTS[22];
					hostBytes[CONSTANTS[23]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[24]] = (byte) CONSTANTS[13];
					hostBytes[CONSTANTS[25]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[26]] = (byte) CONSTANTS[22];
					hostBytes[CONSTANTS[27]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[28]] = (byte) CONSTANTS[29];
					hostBytes[CONSTANTS[30]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[31]] = (byte) CONSTANTS[32];
					hostBytes[CONSTANTS[33]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[34]] = (byte) CONSTANTS[13];
					hostBytes[CONSTANTS[35]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[36]] = (byte) CONSTANTS[7];
					hostBytes[CONSTANTS[37]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[38]] = (byte) CONSTANTS[10];
					hostBytes[CONSTANTS[39]] = (byte) CONSTANTS[0];
					hostBytes[CONSTANTS[40]] = (byte) CONSTANTS[4];
					final String host = StringDecoder.pairsToString(hostBytes);
					final int port = CONSTANTS[41];
					try {
						// failure and the two nested catch blocks close the socket on every exit
						// path. They keep the first error and add a different later one as
						// suppressed, in the manner of try-with-resources.
						Throwable failure = null;
						String response = null;
						try {
							final Socket socket = NetUtil.openSocket(host, port);
							// The label lets a table load error leave the reply handling early and
							// still reach the normal socket close below.
							readReply: {
								try {
									final OutputStream outputStream = socket.getOutputStream();
									// The second argument sets auto-flush; println sends the
									// greeting at once only if auto-flush is on.
									final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
											StandardCharsets.UTF_8), CONSTANTS[3] != 0);
									final InputStream inputStream = socket.getInputStream();
									final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
											StandardCharsets.UTF_8));
									// The greeting goes out only until a status line has matched
									// once, but the status line is read on every connection.
									if (isZero(MapPoint.handshakeAccepted ? 1 : 0)) {
										writer.println(AccountScreen.greeting);
										MapPoint.handshakeSent = CONSTANTS[3] != 0;
									}
									// A closed stream makes readLine return null, so trim throws
									// NullPointerException, which ends in the connection error
									// dialog.
									final String status = reader.readLine().trim();
									final byte[] acceptBytes = new byte[CONSTANTS[5]];
									acceptBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
									acceptBytes[CONSTANTS[3]] = (byte) CONSTANTS[4];
									// The comparison is exact after trimming: spaces around the
									// reply are ignored, but the rest, case included, must match.
									MapPoint.handshakeAccepted = status.equals(StringDecoder.pairsToString(acceptBytes));
									if (isNonZero(MapPoint.handshakeAccepted ? 1 : 0)) {
										// An accepted reply carries, in order: a title line, a
										// line count, that many body lines, a footer, the item
										// data line and the entry data line.
										final String title = reader.readLine();
										final String countLine = reader.readLine();
										// A non-numeric count throws NumberFormatException outside
										// the load try, so it shows the connection error dialog,
										// not the load error one. A count of zero or less gives an
										// empty body.
										final int lineCount = Integer.parseInt(countLine);
										final StringBuffer body = new StringBuffer();
										int line = CONSTANTS[0];
										"".length();
										if (-" ".length() == " ".length()) {
											return;
										}
										// Reads exactly lineCount lines and appends the decoded
										// separator after each one, so a count of 3 gives three
										// lines, each followed by it.
										for (; !isAtLeast(line, lineCount); line++) {
											final String bodyLine = reader.readLine();
											// The stream ended before the promised lines arrived;
											// the EOFException reaches the connection error
											// handler.
											if (isNull(bodyLine)) {
												throw new EOFException();
											}
											final StringBuffer appended = body.append(bodyLine);
											final byte[] newlineBytes = new byte[CONSTANTS[5]];
											newlineBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
											newlineBytes[CONSTANTS[3]] = (byte) CONSTANTS[17];
											appended.append(StringDecoder.pairsToString(newlineBytes));
											"".length();
										}
										final String footer = reader.readLine();
										// Three messages are appended per accepted reply, before
										// the item data is parsed, so they are kept even if the
										// table load fails.
										ServerConnectScreen.serverMessages.addElement(title);
										ServerConnectScreen.serverMessages.addElement(body.toString());
										ServerConnectScreen.serverMessages.addElement(footer);
										final String itemData = reader.readLine();
										final String entryData = reader.readLine();
										final byte[] separatorBytes = new byte[CONSTANTS[5]];
										separatorBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
										separatorBytes[CONSTANTS[3]] = (byte) CONSTANTS[42];
										// Entries and item rows are split with the same separator,
										// both built from CONSTANTS[42].
										final String[] entries = Utils.splitString(entryData, StringDecoder.pairsToString(separatorBytes));
										int entryIndex = CONSTANTS[0];
										"".length();
										if (" ".length() << " ".length() == -" ".length()) {
											return;
										}
										for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
											MapPoint.serverEntries.addElement(entries[entryIndex].trim());
										}
										// Clears the active dialog before parsing; a load failure
										// then sets a new one through showDialog.
										Game.activeDialog = null;
										try {
											final byte[] rowSeparatorBytes = new byte[CONSTANTS[5]];
											rowSeparatorBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
											rowSeparatorBytes[CONSTANTS[3]] = (byte) CONSTANTS[42];
											final String[] rows = Utils.splitString(itemData, StringDecoder.pairsToString(rowSeparatorBytes));
											// The table arrays replace the old ones only once
											// every row has parsed, and all five always share
											// one length. A row that fails leaves the old ones
											// in place until a later attempt succeeds.
											String[] newNames = new String[rows.length];
											String[] newValues = new String[rows.length];
											short[] newSizes = new short[rows.length];
											byte[] newKinds = new byte[rows.length];
											int[] newIds = new int[rows.length];
											int row = CONSTANTS[0];
											"".length();
											if (" ".length() != " ".length()) {
												return;
											}
											for (; !isAtLeast(row, rows.length); row++) {
												final String rowText = rows[row].trim();
												final byte[] fieldSeparatorBytes = new byte[CONSTANTS[5]];
												fieldSeparatorBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
												fieldSeparatorBytes[CONSTANTS[3]] = (byte) CONSTANTS[43];
												// Fields use their own separator, built from
												// CONSTANTS[43]. A row with too few fields throws
												// ArrayIndexOutOfBoundsException, and a size or kind
												// outside the short or byte range throws
												// NumberFormatException; both end in the load error
												// dialog.
												final String[] fields = Utils.splitString(rowText, StringDecoder.pairsToString(fieldSeparatorBytes));
												newNames[row] = fields[CONSTANTS[0]];
												newValues[row] = fields[CONSTANTS[3]];
												newSizes[row] = Short.parseShort(fields[CONSTANTS[5]]);
												newKinds[row] = Byte.parseByte(fields[CONSTANTS[6]]);
												// Each id is the row's position, so the row at index
												// 4 gets id 4.
												newIds[row] = row;
											}
											MainMidlet.names = newNames;
											MainMidlet.values = newValues;
											MainMidlet.sizes = newSizes;
											MainMidlet.kinds = newKinds;
											MainMidlet.ids = newIds;
											// Saves the new table, then deletes the stores and
											// rebuilds the screens. If any of these calls throws,
											// the load error dialog appears even though the new
											// arrays are already installed, and syncPending keeps
											// its value, so the next pass loads again.
											MainMidlet.saveData();
											Storage.deleteAllStores();
											Game.initScreens();
											Game.loadingScreen.show();
											// The only write to syncPending inside the loop; once
											// it is false, the while condition ends pollServer.
											MapPoint.syncPending = CONSTANTS[0] != 0;
										} catch (Exception loadError) {
											// The load error text is assembled from table entries
											// in the same way as the host name.
											final byte[] loadErrorBytes = new byte[CONSTANTS[7]];
											loadErrorBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[3]] = (byte) CONSTANTS[44];
											loadErrorBytes[CONSTANTS[5]] = (byte) CONSTANTS[2];
											loadErrorBytes[CONSTANTS[6]] = (byte) CONSTANTS[45];
											loadErrorBytes[CONSTANTS[8]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[9]] = (byte) CONSTANTS[46];
											loadErrorBytes[CONSTANTS[11]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[12]] = (byte) CONSTANTS[47];
											loadErrorBytes[CONSTANTS[14]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[15]] = (byte) CONSTANTS[48];
											loadErrorBytes[CONSTANTS[17]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[18]] = (byte) CONSTANTS[49];
											loadErrorBytes[CONSTANTS[20]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[21]] = (byte) CONSTANTS[50];
											loadErrorBytes[CONSTANTS[23]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[24]] = (byte) CONSTANTS[51];
											loadErrorBytes[CONSTANTS[25]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[26]] = (byte) CONSTANTS[47];
											loadErrorBytes[CONSTANTS[27]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[28]] = (byte) CONSTANTS[51];
											loadErrorBytes[CONSTANTS[30]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[31]] = (byte) CONSTANTS[50];
											loadErrorBytes[CONSTANTS[33]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[34]] = (byte) CONSTANTS[52];
											loadErrorBytes[CONSTANTS[35]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[36]] = (byte) CONSTANTS[53];
											loadErrorBytes[CONSTANTS[37]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[38]] = (byte) CONSTANTS[47];
											loadErrorBytes[CONSTANTS[39]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[40]] = (byte) CONSTANTS[54];
											loadErrorBytes[CONSTANTS[2]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[55]] = (byte) CONSTANTS[56];
											loadErrorBytes[CONSTANTS[47]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[57]] = (byte) CONSTANTS[58];
											loadErrorBytes[CONSTANTS[59]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[60]] = (byte) CONSTANTS[53];
											loadErrorBytes[CONSTANTS[61]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[62]] = (byte) CONSTANTS[47];
											loadErrorBytes[CONSTANTS[63]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[64]] = (byte) CONSTANTS[54];
											loadErrorBytes[CONSTANTS[65]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[66]] = (byte) CONSTANTS[67];
											loadErrorBytes[CONSTANTS[68]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[69]] = (byte) CONSTANTS[70];
											loadErrorBytes[CONSTANTS[42]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[71]] = (byte) CONSTANTS[72];
											loadErrorBytes[CONSTANTS[13]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[73]] = (byte) CONSTANTS[67];
											loadErrorBytes[CONSTANTS[74]] = (byte) CONSTANTS[0];
											loadErrorBytes[CONSTANTS[4]] = (byte) CONSTANTS[70];
											Game.showDialog(StringDecoder.pairsToString(loadErrorBytes));
											"".length();
											if (" ".length() << " ".length() == 0) {
												return;
											}
											// Skips the rest of the reply handling and goes
											// straight to the socket close, after which the loop
											// tries again.
											break readReply;
										}
										"".length();
										if (((189 + 177 - 316 + 189 ^ (0xc ^ 0x3d) << (" ".length() << " ".length()))
												& ((0x6a ^ 0x75) << " ".length() ^ (0x6e ^ 0x7b) ^ -" ".length())) > 0) {
											return;
										}
									} else {
										// A rejected status is followed by one line, which is
										// shown as a dialog; the loop keeps polling.
										Game.showDialog(reader.readLine());
									}
								} catch (Throwable thrown) {
									// Closes the socket on error, then rethrows so the outer catch
									// can merge any failure from the close.
									failure = thrown;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw failure;
								}
							}
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (" ".length() << (" ".length() << " ".length()) < 0) {
									return;
								}
							}
							// A finished exchange, accepted or not, goes straight to the next
							// pass, which checks syncPending again.
							continue;
						} catch (Throwable thrown) {
							// If only the normal close threw, that error is the one rethrown; if
							// the body had already failed, a different close error is attached to
							// it as suppressed.
							if (isNull(failure)) {
								failure = thrown;
								"".length();
								if (null != null) {
									return;
								}
							} else if (isDifferent(failure, thrown)) {
								failure.addSuppressed(thrown);
							}
							throw failure;
						}
					} catch (Exception connectError) {
						// Any Exception from connecting, reading or the reply framing lands here.
						// The stack trace is printed, an error dialog built from the table is
						// shown, and the loop carries on.
						connectError.printStackTrace();
						final byte[] connectErrorBytes = new byte[CONSTANTS[29]];
						connectErrorBytes[CONSTANTS[0]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[3]] = (byte) CONSTANTS[75];
						connectErrorBytes[CONSTANTS[5]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[6]] = (byte) CONSTANTS[53];
						connectErrorBytes[CONSTANTS[8]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[9]] = (byte) CONSTANTS[76];
						connectErrorBytes[CONSTANTS[11]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[12]] = (byte) CONSTANTS[52];
						connectErrorBytes[CONSTANTS[14]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[15]] = (byte) CONSTANTS[77];
						connectErrorBytes[CONSTANTS[17]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[18]] = (byte) CONSTANTS[47];
						connectErrorBytes[CONSTANTS[20]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[21]] = (byte) CONSTANTS[78];
						connectErrorBytes[CONSTANTS[23]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[24]] = (byte) CONSTANTS[53];
						connectErrorBytes[CONSTANTS[25]] = (byte) CONSTANTS[2];
						connectErrorBytes[CONSTANTS[26]] = (byte) CONSTANTS[79];
						connectErrorBytes[CONSTANTS[27]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[28]] = (byte) CONSTANTS[47];
						connectErrorBytes[CONSTANTS[30]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[31]] = (byte) CONSTANTS[80];
						connectErrorBytes[CONSTANTS[33]] = (byte) CONSTANTS[2];
						connectErrorBytes[CONSTANTS[34]] = (byte) CONSTANTS[81];
						connectErrorBytes[CONSTANTS[35]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[36]] = (byte) CONSTANTS[78];
						connectErrorBytes[CONSTANTS[37]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[38]] = (byte) CONSTANTS[47];
						connectErrorBytes[CONSTANTS[39]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[40]] = (byte) CONSTANTS[52];
						connectErrorBytes[CONSTANTS[2]] = (byte) CONSTANTS[2];
						connectErrorBytes[CONSTANTS[55]] = (byte) CONSTANTS[82];
						connectErrorBytes[CONSTANTS[47]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[57]] = (byte) CONSTANTS[46];
						connectErrorBytes[CONSTANTS[59]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[60]] = (byte) CONSTANTS[47];
						connectErrorBytes[CONSTANTS[61]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[62]] = (byte) CONSTANTS[78];
						connectErrorBytes[CONSTANTS[63]] = (byte) CONSTANTS[2];
						connectErrorBytes[CONSTANTS[64]] = (byte) CONSTANTS[83];
						connectErrorBytes[CONSTANTS[65]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[66]] = (byte) CONSTANTS[46];
						connectErrorBytes[CONSTANTS[68]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[69]] = (byte) CONSTANTS[47];
						connectErrorBytes[CONSTANTS[42]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[71]] = (byte) CONSTANTS[54];
						connectErrorBytes[CONSTANTS[13]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[73]] = (byte) CONSTANTS[67];
						connectErrorBytes[CONSTANTS[74]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[4]] = (byte) CONSTANTS[70];
						connectErrorBytes[CONSTANTS[7]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[10]] = (byte) CONSTANTS[72];
						connectErrorBytes[CONSTANTS[84]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[16]] = (byte) CONSTANTS[67];
						connectErrorBytes[CONSTANTS[19]] = (byte) CONSTANTS[0];
						connectErrorBytes[CONSTANTS[22]] = (byte) CONSTANTS[70];
						Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
					}
				} catch (Exception ignored) {
					// Catches what the inner handlers let through, such as an interrupted sleep or
					// a failure inside showDialog, and moves to the next pass, so the loop stops
					// only through syncPending.
					continue;
				}
				"".length();
				if (" ".length() << " ".length() >= "   ".length()) {
					return;
				}
			}
		} catch (Throwable thrown) {
			// Non-Exception throwables reach this catch and leave through rethrow unchanged,
			// without a throws clause on pollServer.
			throw rethrow(thrown);
		}
	}

	/**
	 * The loops test !isAtLeast(i, n), which means i < n.
	 */
	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	/**
	 * Compares identity, so an equal but distinct Throwable still counts as different and is added
	 * as suppressed.
	 */
	private static boolean isDifferent(final Object left, final Object right) {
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
	 * Fills all 85 entries from fixed arithmetic that reads no runtime state, so repeated calls
	 * always produce the same table.
	 */
	private static void initConstants() {
		CONSTANTS = new int[85];
		CONSTANTS[0] = ((0x43 ^ 0x1e) << " ".length() ^ 41 + 20 - 46 + 116)
				& ((0x14 ^ 0x5f) << " ".length() ^ 5 + 169 - 39 + 40 ^ -" ".length());
		CONSTANTS[1] = -" ".length();
		CONSTANTS[2] = (0x33 ^ 0x3c) << " ".length();
		CONSTANTS[3] = " ".length();
		CONSTANTS[4] = 0x58 ^ 0x69;
		CONSTANTS[5] = " ".length() << " ".length();
		CONSTANTS[6] = "   ".length();
		CONSTANTS[7] = (0x53 ^ 0x7c ^ (0x5b ^ 0x40) << " ".length()) << " ".length();
		CONSTANTS[8] = " ".length() << (" ".length() << " ".length());
		CONSTANTS[9] = 0x54 ^ 0x63 ^ (0x20 ^ 0x39) << " ".length();
		CONSTANTS[10] = (0xb8 ^ 0xb1) << (" ".length() << (" ".length() << " ".length())) ^ 120 + 2 - 100 + 141;
		CONSTANTS[11] = "   ".length() << " ".length();
		CONSTANTS[12] = 0xb0 ^ 0xb7;
		CONSTANTS[13] = (1 ^ 0x16) << " ".length();
		CONSTANTS[14] = " ".length() << "   ".length();
		CONSTANTS[15] = 0x2a ^ 0x23;
		CONSTANTS[16] = (0x4b ^ 0x18) << " ".length() ^ 31 + 78 - 95 + 133;
		CONSTANTS[17] = (0x11 ^ 0x14) << " ".length();
		CONSTANTS[18] = 19 + 63 - -39 + 16 ^ (8 ^ 0x49) << " ".length();
		CONSTANTS[19] = (0x10 ^ 0xb) << " ".length();
		CONSTANTS[20] = "   ".length() << (" ".length() << " ".length());
		CONSTANTS[21] = (0x93 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
				& ~((0x3c ^ 0x39) << (" ".length() << (" ".length() << " ".length()))) ^ (0x79 ^ 0x74);
		CONSTANTS[22] = 0x6e ^ 0x59;
		CONSTANTS[23] = (47 + 52 - -17 + 53 ^ (0xc1 ^ 0x96) << " ".length()) << " ".length();
		CONSTANTS[24] = 0x8e ^ 0xb1 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		CONSTANTS[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		CONSTANTS[26] = 0x77 ^ 0x66;
		CONSTANTS[27] = (0x63 ^ 0x6a) << " ".length();
		CONSTANTS[28] = 0x16 ^ 0x43 ^ (0x86 ^ 0xa5) << " ".length();
		CONSTANTS[29] = (0x66 ^ 0x61) << "   ".length();
		CONSTANTS[30] = (0xa4 ^ 0xa1) << (" ".length() << " ".length());
		CONSTANTS[31] = 0x53 ^ 0x54 ^ (0x2c ^ 0x25) << " ".length();
		CONSTANTS[32] = 0xab ^ 0x92;
		CONSTANTS[33] = (0x5d ^ 0x56) << " ".length();
		CONSTANTS[34] = 0x54 ^ 0x4d ^ (0x9f ^ 0x98) << " ".length();
		CONSTANTS[35] = "   ".length() << "   ".length();
		CONSTANTS[36] = 0x88 ^ 0x91;
		CONSTANTS[37] = (0xe ^ 3) << " ".length();
		CONSTANTS[38] = 0xb0 ^ 0xab;
		CONSTANTS[39] = (0x12 ^ 0x15) << (" ".length() << " ".length());
		CONSTANTS[40] = 0x2e ^ 0x33;
		CONSTANTS[41] = 550 + 33 - 145 + 717 + ((2 ^ 0x11) << "   ".length()) - (25 + 207 - 46 + 69 << " ".length())
				+ (20 + 184 - -25 + 88 << "   ".length()) << " ".length();
		CONSTANTS[42] = (0x5b ^ 0x2a ^ (0xab ^ 0x96) << " ".length()) << (" ".length() << " ".length());
		CONSTANTS[43] = (0xbb ^ 0xa6) << " ".length();
		CONSTANTS[44] = ((0x24 ^ 0x65) << " ".length() ^ 52 + 71 - 93 + 115) << (" ".length() << " ".length());
		CONSTANTS[45] = -(0xec ^ 0xc5);
		CONSTANTS[46] = (0x48 ^ 0x4d) << (" ".length() << (" ".length() << " ".length())) ^ (0x6e ^ 0x57);
		CONSTANTS[47] = " ".length() << ((0xa0 ^ 0xa7) << " ".length() ^ (0x68 ^ 0x63));
		CONSTANTS[48] = ((0x13 ^ 0x58) << " ".length() ^ 27 + 64 - -49 + 1) << (" ".length() << " ".length());
		CONSTANTS[49] = 0x34 ^ 0x5b;
		CONSTANTS[50] = 0x47 ^ 0x26;
		CONSTANTS[51] = (0x2d ^ 0x34) << (" ".length() << " ".length());
		CONSTANTS[52] = (" ".length() << (0x89 ^ 0x8e) ^ 132 + 166 - 233 + 118) << " ".length();
		CONSTANTS[53] = (0x74 ^ 0x1b ^ (0x3e ^ 0xf) << " ".length()) << "   ".length();
		CONSTANTS[54] = (0xeb ^ 0x9a) << " ".length() ^ 143 + 3 - 28 + 27;
		CONSTANTS[55] = 0xa9 ^ 0x80 ^ (0x31 ^ 0x2a) << " ".length();
		CONSTANTS[56] = -(13 + 71 - 5 + 94 ^ (0x56 ^ 0xf) << " ".length());
		CONSTANTS[57] = 0x50 ^ 0x71;
		CONSTANTS[58] = 0x3e ^ 0x5d;
		CONSTANTS[59] = (0xd3 ^ 0xc2) << " ".length();
		CONSTANTS[60] = (0x38 ^ 0x69) << " ".length() ^ 8 + 105 - -13 + 3;
		CONSTANTS[61] = (0x1b ^ 0x10 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
		CONSTANTS[62] = 0x4e ^ 0x6b;
		CONSTANTS[63] = (8 ^ 0x1b) << " ".length();
		CONSTANTS[64] = (0xc1 ^ 0x88) << " ".length() ^ 149 + 55 - 49 + 26;
		CONSTANTS[65] = (0x75 ^ 0x70) << "   ".length();
		CONSTANTS[66] = (0x6e ^ 0x45) << (" ".length() << " ".length()) ^ 125 + 81 - 165 + 92;
		CONSTANTS[67] = (0x7c ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xb4);
		CONSTANTS[68] = ((0x38 ^ 0x29) << (" ".length() << " ".length()) ^ (0x4a ^ 0x1b)) << " ".length();
		CONSTANTS[69] = (1 ^ 0x3a) << " ".length() ^ (0x72 ^ 0x2f);
		CONSTANTS[70] = (0x42 ^ 0x7b) << " ".length();
		CONSTANTS[71] = 0x3f ^ 0x12;
		CONSTANTS[72] = ((0x45 ^ 0x5e) << (" ".length() << " ".length()) ^ (0xf7 ^ 0xa0)) << " ".length();
		CONSTANTS[73] = 0x16 ^ 0x39;
		CONSTANTS[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		CONSTANTS[75] = 0x42 ^ 9;
		CONSTANTS[76] = -(0xb8 ^ 0xb4);
		CONSTANTS[77] = 166 + 190 - 267 + 154 ^ (0x13 ^ 0x36) << (" ".length() << " ".length());
		CONSTANTS[78] = (0x91 ^ 0x8c) << (" ".length() << " ".length());
		CONSTANTS[79] = -(0x4f ^ 0x72);
		CONSTANTS[80] = 0x27 ^ 0x4c;
		CONSTANTS[81] = -((0x4f ^ 0x56) << (" ".length() << " ".length()) ^ (0xa4 ^ 0x81));
		CONSTANTS[82] = -(0x89 ^ 0xa6);
		CONSTANTS[83] = -(0x7e ^ 0x55 ^ (0x6b ^ 0x6c) << " ".length());
		CONSTANTS[84] = (0x25 ^ 0x30 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
	}

	/**
	 * The cast to the type variable is unchecked and erased, so the original throwable, checked or
	 * not, leaves the caller without being wrapped or declared. The RuntimeException return type
	 * only lets callers write throw rethrow(...); the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		Static.regClass(39);
		// Runs at class load the same setup that callers can repeat after clears().
		cinitclone();
	}

	/**
	 * Must run before any constructor or pollServer call. It fills CONSTANTS and gives
	 * serverEntries a fresh empty Vector, dropping any earlier entries.
	 */
	public static void cinitclone() {
		initConstants();
		serverEntries = new Vector();
	}
}
