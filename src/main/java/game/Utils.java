/*
 * Static helpers for a game client: random numbers, length-prefixed block reads, string replace,
 * split and digit grouping, a duration formatter, starting a server session or platform URL, and a
 * loop that polls a socket server until item data is accepted. The static initializer calls
 * cinitclone, which builds the constants table, the shared Random and pendingCommands. Most
 * methods here read constants, so they depend on cinitclone having run since the last clears.
 * Short texts such as separators, units and error messages are built as byte tables and turned
 * into strings by StringDecoder.pairsToString. runConnectLoop keeps its progress across rounds in
 * the connected, authorized and handshakeSent flags.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Vector;

public final class Utils {

	/**
	 * Shared by nextRandom and nextRandomOffset; set to null by clears and rebuilt only by
	 * cinitclone.
	 */
	private static Random random;
	/**
	 * runConnectLoop runs only while this is true and assigns it after a successful item load, so
	 * a caller must set it true before starting the loop or the loop returns at once.
	 */
	public static boolean connected;
	/**
	 * Holds the result of the latest handshake comparison; while false, each new socket first gets
	 * AccountScreen.greeting.
	 */
	public static boolean authorized;
	/**
	 * Receives the trimmed quest entries from each authorized round; this class empties it only by
	 * replacing it in cinitclone or nulling it in clears.
	 */
	public static Vector pendingCommands;
	/**
	 * Becomes true once a greeting has been written; until then every loop round first calls
	 * Game.showExitPrompt.
	 */
	public static boolean handshakeSent;
	// Obfuscated integer constants, filled by initConstants().
	private static int[] constants;

	static {
		Static.regClass(100);
		cinitclone();
	}

	/**
	 * initConstants runs first so the table exists before anything reads it; a fresh Vector
	 * replaces pendingCommands, which drops any queued commands.
	 */
	public static void cinitclone() {
		initConstants();
		random = new Random();
		pendingCommands = new Vector();
	}

	/**
	 * Returns a value from 0 to max - 1; Random.nextInt throws IllegalArgumentException when max
	 * is zero or negative.
	 */
	public static int nextRandom(int max) {
		return random.nextInt(max);
	}

	/** The range is fixed by the constant table; the parameters are not used. */
	public static int nextRandomOffset(int min, int max) {
		// The result runs from constants[0] up to constants[0] + constants[1] - 1.
		return constants[0] + random.nextInt(constants[1]);
	}

	/**
	 * Reads a 4-byte length with readInt on the connection input, then exactly that many bytes
	 * through readBody; any failure, including a negative length or an early end of stream, is
	 * printed and yields null, so callers must check for null.
	 */
	public static byte[] readBlock(Packet conn) {
		try {
			byte[] buf = readBody(conn.getInput(), conn.getInput().readInt());
			"".length();
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same steps and failure handling as readBlock.
	 */
	public static byte[] readBytesPrefixed(Packet conn) {
		try {
			byte[] buf = readBody(conn.getInput(), conn.getInput().readInt());
			"".length();
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Same as {@link #readBytesPrefixed(Connection)} but for a raw {@link DataInputStream}. */
	public static byte[] readStreamBlock(DataInputStream stream) {
		try {
			// DataInputStream.readInt reads the length big-endian; a failure after some body bytes
			// were read leaves the stream positioned inside the block.
			byte[] buf = readBody(stream, stream.readInt());
			"".length();
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] readBody(InputStream in, int length) throws IOException {
		// A negative length from the peer is rejected here and not turned into an array size.
		if (length < 0) {
			throw new IOException("Negative block length: " + length);
		}
		// The buffer is capped at 8192 bytes, so a large declared length does not allocate the
		// whole block up front. The output grows as data really arrives. Example: length 20000
		// takes at least three reads of up to 8192, 8192 and 3616 bytes. Length 0 skips the loop
		// and returns an empty array.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked for, so the loop counts down remaining by the
			// actual n rather than by the chunk size.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	public static String replaceAll(String text, String old, String replace) {
		StringBuffer sb = new StringBuffer();
		"".length();
		if (" ".length() << (" ".length() << " ".length()) < 0) {
			return null;
		}
		int index;
		// constants[3] is -1, the "not found" result of indexOf. If old is empty, indexOf returns
		// 0 every time and text never shrinks, so the loop never ends. A null text or old throws
		// NullPointerException. Example: replaceAll("a-b-c", "-", "+") gives "a+b+c".
		for (; !isEqual(index = text.indexOf(old), constants[3]); text = text.substring(index + old.length())) {
			// Each round appends the text before the match plus replace, then keeps only what
			// follows the match. Matches therefore do not overlap and inserted text is never
			// rescanned. Example: replaceAll("aaa", "aa", "b") appends "b", leaves "a" with no
			// further match, and returns "ba".
			sb.append(String.valueOf(new StringBuilder(String.valueOf(text.substring(constants[2], index))).append(replace)));
			"".length();
		}
		sb.append(text);
		"".length();
		return sb.toString();
	}

	public static String groupDigits(String digits) {
		String out = "";
		String prefix = "";
		// An empty input returns an empty string; a null input throws NullPointerException at
		// equals.
		if (isNonZero(digits.equals("") ? 1 : 0)) {
			return out;
		}
		// When the first character equals constants[4], it is removed from digits, and the string
		// decoded from prefixBytes is put in front of the result.
		if (isEqual(digits.charAt(constants[2]), constants[4])) {
			byte[] prefixBytes = new byte[constants[5]];
			prefixBytes[constants[2]] = (byte) constants[2];
			prefixBytes[constants[6]] = (byte) constants[4];
			prefix = StringDecoder.pairsToString(prefixBytes);
			digits = digits.substring(constants[6]);
		}
		// index starts at the last character; if only the prefix character was given, digits is
		// now empty, index is below zero, and the result is the prefix alone.
		int index = digits.length() - constants[6];
		"".length();
		if (-" ".length() >= " ".length() << " ".length()) {
			return null;
		}
		// Walks from the end and inserts a separator before every third character.
		for (; !isNegative(index); index--) {
			// The distance from the end, length - 1 - index, chooses where a separator goes.
			// Example with separator S and "1234567": positions 3 and 6 from the end get S after
			// their character, giving "1S234S567". A distance of 0 never gets one, so there is no
			// trailing separator.
			if (isZero((digits.length() - constants[6] - index) % constants[7])
					&& isPositive(digits.length() - constants[6] - index)) {
				StringBuilder builder = new StringBuilder(String.valueOf(digits.charAt(index)));
				byte[] separatorBytes = new byte[constants[5]];
				separatorBytes[constants[2]] = (byte) constants[2];
				separatorBytes[constants[6]] = (byte) constants[8];
				// Characters are prepended, so out is built right to left.
				out = String.valueOf(builder.append(StringDecoder.pairsToString(separatorBytes)).append(out));
				"".length();
				if ((" ".length() << (0x3d ^ 0x38) & ~(" ".length() << (9 ^ 0xc))) < 0) {
					return null;
				}
			} else {
				out = String.valueOf(new StringBuilder(String.valueOf(digits.charAt(index))).append(out));
			}
		}
		return String.valueOf(new StringBuilder(String.valueOf(prefix)).append(out));
	}

	public static void sendCommand(String urlParam, short responseBytes) {
		// The array length and every slot index come from the table, so changing one constant can
		// shift the decoded text or index outside the array.
		byte[] tagUpgrade = new byte[constants[9]];
		tagUpgrade[constants[2]] = (byte) constants[2];
		tagUpgrade[constants[6]] = (byte) constants[10];
		tagUpgrade[constants[5]] = (byte) constants[2];
		tagUpgrade[constants[7]] = (byte) constants[11];
		tagUpgrade[constants[12]] = (byte) constants[2];
		tagUpgrade[constants[13]] = (byte) constants[10];
		tagUpgrade[constants[14]] = (byte) constants[2];
		tagUpgrade[constants[15]] = (byte) constants[16];
		tagUpgrade[constants[17]] = (byte) constants[2];
		tagUpgrade[constants[18]] = (byte) constants[19];
		tagUpgrade[constants[20]] = (byte) constants[2];
		tagUpgrade[constants[21]] = (byte) constants[19];
		// Both callbacks target the same Game instance and differ only in their id constant.
		// The tag text is followed by responseBytes written as a decimal number.
		ServerClient.startSession(urlParam,
				String.valueOf(new StringBuilder(StringDecoder.pairsToString(tagUpgrade)).append(responseBytes)),
				new MenuButton("", Game.getInstance(), constants[22], null),
				new MenuButton("", Game.getInstance(), constants[23], null));
	}

	/** Asks the platform to open the URL and then closes the application in every case. */
	public static void openUrl(String url) {
		requested: {
			failed: {
				try {
					try {
						// Success breaks to the label that ends in notifyDestroyed below; an
						// Exception is printed and routed to the other notifyDestroyed; any other
						// Throwable destroys the application and is then rethrown.
						MainMidlet.instance.platformRequest(url);
						"".length();
					} catch (Exception e) {
						e.printStackTrace();
						break failed;
					}
					"".length();
					if (" ".length() << (" ".length() << " ".length()) < (" ".length()
							<< (18 + 78 - 93 + 148 ^ (0xd0 ^ 0x99) << " ".length())
							& (" ".length() << ((0x65 ^ 0x2e) << " ".length() ^ 90 + 121 - 136 + 72) ^ -" ".length()))) {
						return;
					}
					break requested;
				} catch (Throwable e) {
					MainMidlet.instance.notifyDestroyed();
					throw e;
				}
			}
			MainMidlet.instance.notifyDestroyed();
			"".length();
			if ((" ".length() << (" ".length() << " ".length())
					& (" ".length() << (" ".length() << " ".length()) ^ -" ".length())) != 0) {
				return;
			}
			return;
		}
		MainMidlet.instance.notifyDestroyed();
	}

	public static String encodeNumber(int value) {
		// Carries seconds into minutes and hours using constants[24] as the divisor, then hours
		// into days using constants[25]. Example: 3725 becomes minutes 62 and value 5, then hours
		// 1 and minutes 2. A negative value skips every carry and reaches the last branch with
		// minutes 0.
		int minutes = constants[2];
		// A value equal to the divisor is carried too: exactly 60 gives minutes 1 and value 0.
		if (isAtLeast(value, constants[24])) {
			minutes = value / constants[24];
			value %= constants[24];
		}
		int hours = constants[2];
		if (isAtLeast(minutes, constants[24])) {
			hours = minutes / constants[24];
			minutes %= constants[24];
		}
		int days = constants[2];
		if (isAtLeast(hours, constants[25])) {
			days = hours / constants[25];
			hours %= constants[25];
		}
		String start = "";
		String formatted;
		// With days present, only days and hours are printed, each followed by a decoded unit;
		// minutes and seconds are dropped.
		if (isPositive(days)) {
			String withDays = String.valueOf(new StringBuilder(String.valueOf(start)).append(days));
			StringBuilder builder = new StringBuilder(String.valueOf(withDays));
			byte[] dayUnitBytes = new byte[constants[5]];
			dayUnitBytes[constants[2]] = (byte) constants[2];
			dayUnitBytes[constants[6]] = (byte) constants[26];
			String withUnit = String.valueOf(builder.append(StringDecoder.pairsToString(dayUnitBytes)));
			StringBuilder tailBuilder = new StringBuilder(String.valueOf(withUnit)).append(hours);
			byte[] tail = new byte[constants[5]];
			tail[constants[2]] = (byte) constants[2];
			tail[constants[6]] = (byte) constants[27];
			formatted = String.valueOf(tailBuilder.append(StringDecoder.pairsToString(tail)));
			"".length();
			if (" ".length() << " ".length() != " ".length() << " ".length()) {
				return null;
			}
		} else if (isPositive(hours)) {
			String withHours = String.valueOf(new StringBuilder(String.valueOf(start)).append(hours));
			StringBuilder builder = new StringBuilder(String.valueOf(withHours));
			byte[] hourUnitBytes = new byte[constants[5]];
			hourUnitBytes[constants[2]] = (byte) constants[2];
			hourUnitBytes[constants[6]] = (byte) constants[27];
			String withUnit = String.valueOf(builder.append(StringDecoder.pairsToString(hourUnitBytes)));
			StringBuilder tailBuilder = new StringBuilder(String.valueOf(withUnit)).append(minutes);
			byte[] tail = new byte[constants[5]];
			tail[constants[2]] = (byte) constants[2];
			tail[constants[6]] = (byte) constants[28];
			formatted = String.valueOf(tailBuilder.append(StringDecoder.pairsToString(tail)));
			"".length();
			if (" ".length() << " ".length() == 0) {
				return null;
			}
		} else {
			String withMinutes;
			// Minutes not above constants[18] get the decoded padding string in front; the same
			// rule is applied to the seconds after the separator.
			if (isGreater(minutes, constants[18])) {
				withMinutes = String.valueOf(new StringBuilder(String.valueOf(start)).append(minutes));
				"".length();
				if (-(153 + 47 - 16 + 15 ^ 112 + 116 - 96 + 63) >= 0) {
					return null;
				}
			} else {
				StringBuilder builder = new StringBuilder(String.valueOf(start));
				byte[] padBytes = new byte[constants[5]];
				padBytes[constants[2]] = (byte) constants[2];
				padBytes[constants[6]] = (byte) constants[29];
				withMinutes = String.valueOf(builder.append(StringDecoder.pairsToString(padBytes)).append(minutes));
			}
			StringBuilder builder = new StringBuilder(String.valueOf(withMinutes));
			byte[] separatorBytes = new byte[constants[5]];
			separatorBytes[constants[2]] = (byte) constants[2];
			separatorBytes[constants[6]] = (byte) constants[16];
			String withSeparator = String.valueOf(builder.append(StringDecoder.pairsToString(separatorBytes)));
			if (isGreater(value, constants[18])) {
				formatted = String.valueOf(new StringBuilder(String.valueOf(withSeparator)).append(value));
				"".length();
				if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
					return null;
				}
			} else {
				StringBuilder tailBuilder = new StringBuilder(String.valueOf(withSeparator));
				byte[] tail = new byte[constants[5]];
				tail[constants[2]] = (byte) constants[2];
				tail[constants[6]] = (byte) constants[29];
				formatted = String.valueOf(tailBuilder.append(StringDecoder.pairsToString(tail)).append(value));
			}
		}
		return formatted;
	}

	public static String[] splitString(String text, String delimiter) {
		Vector tokens = new Vector();
		// A null text or delimiter throws NullPointerException here.
		int index = text.indexOf(delimiter);
		"".length();
		if (" ".length() << " ".length() < 0) {
			return null;
		}
		// Each round keeps only the text after the found delimiter. With an empty delimiter,
		// indexOf returns 0 every time and text never shrinks, so the loop does not end.
		for (; !isNegative(index); index = (text = text.substring(index + delimiter.length())).indexOf(delimiter)) {
			tokens.addElement(text.substring(constants[2], index));
		}
		// The rest after the last delimiter is always added, so the result has at least one
		// element. "a,b," gives {"a", "b", ""} and a string with no delimiter gives {text}.
		tokens.addElement(text);
		String[] result = new String[tokens.size()];
		if (isPositive(tokens.size())) {
			int i = constants[2];
			"".length();
			if (null != null) {
				return null;
			}
			// Copies the collected tokens into the array in the order they were found.
			for (; !isAtLeast(i, tokens.size()); i++) {
				result[i] = (String) tokens.elementAt(i);
			}
			return result;
		}
		return result;
	}

	/**
	 * Repeatedly contacts the server until the item list has been received and applied.
	 */
	public static void runConnectLoop() {
		try {
			"".length();
			if ("   ".length() < 0) {
				return;
			}
			// Each round is one connection attempt. The loop keeps going after failures, and it
			// ends only when connected becomes false.
			while (!isZero(connected ? 1 : 0)) {
				try {
					if (isZero(handshakeSent ? 1 : 0)) {
						Game.showExitPrompt();
					}
					// The pause comes before every attempt, including the first, so a failing
					// server is retried at most about once every 3.12 seconds.
					Thread.sleep(3120L);
					byte[] hostBytes = new byte[constants[30]];
					hostBytes[constants[2]] = (byte) constants[2];
					hostBytes[constants[6]] = (byte) constants[31];
					hostBytes[constants[5]] = (byte) constants[2];
					hostBytes[constants[7]] = (byte) constants[32];
					hostBytes[constants[12]] = (byte) constants[2];
					hostBytes[constants[13]] = (byte) constants[33];
					hostBytes[constants[14]] = (byte) constants[2];
					hostBytes[constants[15]] = (byte) constants[8];
					hostBytes[constants[17]] = (byte) constants[2];
					hostBytes[constants[18]] = (byte) constants[34];
					hostBytes[constants[20]] = (byte) constants[2];
					hostBytes[constants[21]] = (byte) constants[35];
					hostBytes[constants[9]] = (byte) constants[2];
					hostBytes[constants[36]] = (byte) constants[37];
					hostBytes[constants[1]] = (byte) constants[2];
					hostBytes[constants[38]] = (byte) constants[8];
					hostBytes[constants[39]] = (byte) constants[2];
					hostBytes[constants[40]] = (byte) constants[37];
					hostBytes[constants[41]] = (byte) constants[2];
					hostBytes[constants[42]] = (byte) constants[43];
					hostBytes[constants[44]] = (byte) constants[2];
					hostBytes[constants[45]] = (byte) constants[46];
					hostBytes[constants[47]] = (byte) constants[2];
					hostBytes[constants[48]] = (byte) constants[8];
					hostBytes[constants[25]] = (byte) constants[2];
					hostBytes[constants[49]] = (byte) constants[32];
					hostBytes[constants[50]] = (byte) constants[2];
					hostBytes[constants[51]] = (byte) constants[33];
					hostBytes[constants[52]] = (byte) constants[2];
					hostBytes[constants[53]] = (byte) constants[31];
					String hostIp = StringDecoder.pairsToString(hostBytes);
					// The host text is decoded from hostBytes just above; the port is read
					// straight from the table.
					int port = constants[54];
					try {
						Throwable ex1 = null;
						try {
							Socket server = NetUtil.openSocket(hostIp, port);
							session: {
								try {
									OutputStream out = server.getOutputStream();
									// Autoflush follows constants[6]; with autoflush on, println
									// sends the greeting at once, before readLine starts waiting
									// for the reply.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(out,
											StandardCharsets.UTF_8), constants[6] != 0);
									InputStream in = server.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(in,
											StandardCharsets.UTF_8));
									// If authorized is still true from an earlier round, the new
									// socket gets no greeting, and the first readLine takes
									// whatever the server sends first.
									if (isZero(authorized ? 1 : 0)) {
										writer.println(AccountScreen.greeting);
										handshakeSent = constants[6] != 0;
									}
									// When the server closes early, readLine returns null and trim
									// throws; that reaches the outer catch, which shows the
									// connection error dialog.
									String handshakeRes = reader.readLine().trim();
									byte[] expected = new byte[constants[5]];
									expected[constants[2]] = (byte) constants[2];
									expected[constants[6]] = (byte) constants[31];
									// Reset on every round, so a mismatch makes the next socket
									// send the greeting again.
									authorized = handshakeRes.equals(StringDecoder.pairsToString(expected));
									if (isNonZero(authorized ? 1 : 0)) {
										String header = reader.readLine();
										// A count line that is not a number throws
										// NumberFormatException, which leads to the same error
										// dialog as a network failure.
										int batchCount = Integer.parseInt(reader.readLine());
										StringBuffer body = new StringBuffer();
										int k = constants[2];
										"".length();
										if (-" ".length() >= 0) {
											return;
										}
										// Each of the batchCount lines is followed by the decoded
										// separator, so a non-empty body ends with a separator; a
										// count of zero or less leaves the body empty.
										for (; !isAtLeast(k, batchCount); k++) {
											StringBuffer appended = body.append(reader.readLine());
											byte[] separator = new byte[constants[5]];
											separator[constants[2]] = (byte) constants[2];
											separator[constants[6]] = (byte) constants[20];
											appended.append(StringDecoder.pairsToString(separator));
											"".length();
										}
										String footer = reader.readLine();
										ServerConnectScreen.serverMessages.addElement(header);
										ServerConnectScreen.serverMessages.addElement(body.toString());
										ServerConnectScreen.serverMessages.addElement(footer);
										String allItems = reader.readLine();
										String allQuests = reader.readLine();
										byte[] delimiter = new byte[constants[5]];
										delimiter[constants[2]] = (byte) constants[2];
										delimiter[constants[6]] = (byte) constants[55];
										String[] quests = splitString(allQuests, StringDecoder.pairsToString(delimiter));
										int idx = constants[2];
										"".length();
										if (null != null) {
											return;
										}
										for (; !isAtLeast(idx, quests.length); idx++) {
											// pendingCommands is never cleared here. If item
											// parsing then fails and the loop retries, the same
											// commands are appended again.
											// ServerConnectScreen.serverMessages also grows by three lines
											// on every authorized attempt.
											pendingCommands.addElement(quests[idx].trim());
										}
										// The active dialog is cleared before items are parsed, so
										// an item failure below replaces it with its own dialog.
										Game.activeDialog = null;
										try {
											byte[] itemDelimiter = new byte[constants[5]];
											itemDelimiter[constants[2]] = (byte) constants[2];
											itemDelimiter[constants[6]] = (byte) constants[55];
											String[] items = splitString(allItems,
													StringDecoder.pairsToString(itemDelimiter));
											// All five arrays are filled first and replace the
											// old ones only once every entry has parsed. A
											// failure part way leaves the old ones in place.
											String[] newNames = new String[items.length];
											String[] newValues = new String[items.length];
											short[] newSizes = new short[items.length];
											byte[] newKinds = new byte[items.length];
											int[] newIds = new int[items.length];
											int i = constants[2];
											"".length();
											if (-" ".length() >= 0) {
												return;
											}
											// Each entry must split into at least four fields: a
											// name, a value, a short size and a byte kind. Fewer
											// fields throw ArrayIndexOutOfBoundsException, and a
											// number out of the short or byte range throws
											// NumberFormatException. Both land in itemEx. Extra
											// fields are ignored, and each id is the entry's
											// position in the list.
											for (; !isAtLeast(i, items.length); i++) {
												String itemRaw = items[i].trim();
												byte[] fieldDelimiter = new byte[constants[5]];
												fieldDelimiter[constants[2]] = (byte) constants[2];
												fieldDelimiter[constants[6]] = (byte) constants[16];
												String[] fields = splitString(itemRaw,
														StringDecoder.pairsToString(fieldDelimiter));
												newNames[i] = fields[constants[2]];
												newValues[i] = fields[constants[6]];
												newSizes[i] = Short.parseShort(fields[constants[5]]);
												newKinds[i] = Byte.parseByte(fields[constants[7]]);
												newIds[i] = i;
											}
											// Runs only after every entry parsed, so saveData,
											// deleteAllStores and initScreens all see the complete
											// new set.
											MainMidlet.names = newNames;
											MainMidlet.values = newValues;
											MainMidlet.sizes = newSizes;
											MainMidlet.kinds = newKinds;
											MainMidlet.ids = newIds;
											MainMidlet.saveData();
											Storage.deleteAllStores();
											Game.initScreens();
											Game.loadingScreen.show();
											connected = constants[2] != 0;
										} catch (Exception itemEx) {
											// On an item failure this dialog is shown, and break
											// session leaves through the normal close below; the
											// loop then tries again on the next round.
											byte[] err = new byte[constants[32]];
											err[constants[2]] = (byte) constants[2];
											err[constants[6]] = (byte) constants[56];
											err[constants[5]] = (byte) constants[30];
											err[constants[7]] = (byte) constants[57];
											err[constants[12]] = (byte) constants[2];
											err[constants[13]] = (byte) constants[58];
											err[constants[14]] = (byte) constants[2];
											err[constants[15]] = (byte) constants[59];
											err[constants[17]] = (byte) constants[2];
											err[constants[18]] = (byte) constants[60];
											err[constants[20]] = (byte) constants[2];
											err[constants[21]] = (byte) constants[61];
											err[constants[9]] = (byte) constants[2];
											err[constants[36]] = (byte) constants[62];
											err[constants[1]] = (byte) constants[2];
											err[constants[38]] = (byte) constants[26];
											err[constants[39]] = (byte) constants[2];
											err[constants[40]] = (byte) constants[59];
											err[constants[41]] = (byte) constants[2];
											err[constants[42]] = (byte) constants[26];
											err[constants[44]] = (byte) constants[2];
											err[constants[45]] = (byte) constants[62];
											err[constants[47]] = (byte) constants[2];
											err[constants[48]] = (byte) constants[63];
											err[constants[25]] = (byte) constants[2];
											err[constants[49]] = (byte) constants[27];
											err[constants[50]] = (byte) constants[2];
											err[constants[51]] = (byte) constants[59];
											err[constants[52]] = (byte) constants[2];
											err[constants[53]] = (byte) constants[10];
											err[constants[30]] = (byte) constants[2];
											err[constants[64]] = (byte) constants[65];
											err[constants[59]] = (byte) constants[2];
											err[constants[66]] = (byte) constants[67];
											err[constants[68]] = (byte) constants[2];
											err[constants[69]] = (byte) constants[27];
											err[constants[70]] = (byte) constants[2];
											err[constants[71]] = (byte) constants[59];
											err[constants[72]] = (byte) constants[2];
											err[constants[28]] = (byte) constants[10];
											err[constants[73]] = (byte) constants[2];
											err[constants[74]] = (byte) constants[75];
											err[constants[76]] = (byte) constants[2];
											err[constants[77]] = (byte) constants[78];
											err[constants[55]] = (byte) constants[2];
											err[constants[4]] = (byte) constants[79];
											err[constants[8]] = (byte) constants[2];
											err[constants[19]] = (byte) constants[75];
											err[constants[29]] = (byte) constants[2];
											err[constants[31]] = (byte) constants[78];
											Game.showDialog(StringDecoder.pairsToString(err));
											"".length();
											if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length()))
													> 0) {
												return;
											}
											break session;
										}
										"".length();
										if (" ".length() << (" ".length() << " ".length()) < 0) {
											return;
										}
									} else {
										// A rejected handshake shows the server's next line as the
										// dialog text.
										Game.showDialog(reader.readLine());
									}
								} catch (Throwable throwable) {
									// The socket is closed before rethrowing. If close itself
									// throws, that exception replaces ex1 on the way out and is
									// matched in the handler below.
									ex1 = throwable;
									if (isNotNull(server)) {
										server.close();
									}
									throw ex1;
								}
							}
							// Both the success path and break session close the socket here,
							// before the next round starts.
							if (isNotNull(server)) {
								server.close();
								"".length();
								if (" ".length() << " ".length() < " ".length()) {
									return;
								}
							}
							continue;
						} catch (Throwable throwable) {
							// The first failure is kept and rethrown. This covers the case where
							// openSocket throws before ex1 was set. A later different exception,
							// such as one from close, is attached to it as suppressed instead of
							// hiding it.
							if (isNull(ex1)) {
								ex1 = throwable;
								"".length();
								if (null != null) {
									return;
								}
							} else if (notSame(ex1, throwable)) {
								ex1.addSuppressed(throwable);
							}
							throw ex1;
						}
					} catch (Exception e) {
						// Any Exception from the attempt ends here: it is printed, the decoded
						// error dialog is shown, and the loop continues.
						e.printStackTrace();
						byte[] err = new byte[constants[43]];
						err[constants[2]] = (byte) constants[2];
						err[constants[6]] = (byte) constants[80];
						err[constants[5]] = (byte) constants[2];
						err[constants[7]] = (byte) constants[27];
						err[constants[12]] = (byte) constants[2];
						err[constants[13]] = (byte) constants[81];
						err[constants[14]] = (byte) constants[2];
						err[constants[15]] = (byte) constants[63];
						err[constants[17]] = (byte) constants[2];
						err[constants[18]] = (byte) constants[82];
						err[constants[20]] = (byte) constants[2];
						err[constants[21]] = (byte) constants[59];
						err[constants[9]] = (byte) constants[2];
						err[constants[36]] = (byte) constants[83];
						err[constants[1]] = (byte) constants[2];
						err[constants[38]] = (byte) constants[27];
						err[constants[39]] = (byte) constants[30];
						err[constants[40]] = (byte) constants[84];
						err[constants[41]] = (byte) constants[2];
						err[constants[42]] = (byte) constants[59];
						err[constants[44]] = (byte) constants[2];
						err[constants[45]] = (byte) constants[85];
						err[constants[47]] = (byte) constants[30];
						err[constants[48]] = (byte) constants[86];
						err[constants[25]] = (byte) constants[2];
						err[constants[49]] = (byte) constants[83];
						err[constants[50]] = (byte) constants[2];
						err[constants[51]] = (byte) constants[59];
						err[constants[52]] = (byte) constants[2];
						err[constants[53]] = (byte) constants[63];
						err[constants[30]] = (byte) constants[30];
						err[constants[64]] = (byte) constants[87];
						err[constants[59]] = (byte) constants[2];
						err[constants[66]] = (byte) constants[58];
						err[constants[68]] = (byte) constants[2];
						err[constants[69]] = (byte) constants[59];
						err[constants[70]] = (byte) constants[2];
						err[constants[71]] = (byte) constants[83];
						err[constants[72]] = (byte) constants[30];
						err[constants[28]] = (byte) constants[88];
						err[constants[73]] = (byte) constants[2];
						err[constants[74]] = (byte) constants[58];
						err[constants[76]] = (byte) constants[2];
						err[constants[77]] = (byte) constants[59];
						err[constants[55]] = (byte) constants[2];
						err[constants[4]] = (byte) constants[10];
						err[constants[8]] = (byte) constants[2];
						err[constants[19]] = (byte) constants[75];
						err[constants[29]] = (byte) constants[2];
						err[constants[31]] = (byte) constants[78];
						err[constants[32]] = (byte) constants[2];
						err[constants[33]] = (byte) constants[79];
						err[constants[89]] = (byte) constants[2];
						err[constants[34]] = (byte) constants[75];
						err[constants[35]] = (byte) constants[2];
						err[constants[37]] = (byte) constants[78];
						Game.showDialog(StringDecoder.pairsToString(err));
					}
				} catch (Exception e) {
					// An exception from the sleep, from the exit prompt or from showing the error
					// dialog skips the rest of the round without a message.
					continue;
				}
				"".length();
				if (" ".length() < 0) {
					return;
				}
			}
		} catch (Throwable undeclared$) {
			// Errors and other throwables leave the loop through rethrow$, unchanged and without
			// being wrapped.
			throw rethrow$(undeclared$);
		}
	}

	private static void initConstants() {
		// Every value is computed from fixed literals and string lengths, with no input. The array
		// holds 90 entries, and index 89 is the highest one this class reads.
		constants = new int[90];
		constants[0] = -(9 + 80 - 48 + 154 ^ (0x27 ^ 0x16) << (" ".length() << " ".length()));
		constants[1] = (0x84 ^ 0x83) << " ".length();
		constants[2] = (0x29 ^ 0x20) << (" ".length() << " ".length())
				& ~((0x90 ^ 0x99) << (" ".length() << " ".length()));
		constants[3] = -" ".length();
		constants[4] = " ".length() ^ (0x84 ^ 0x8f) << (" ".length() << " ".length());
		constants[5] = " ".length() << " ".length();
		constants[6] = " ".length();
		constants[7] = "   ".length();
		constants[8] = (0x96 ^ 0xb1 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[9] = "   ".length() << (" ".length() << " ".length());
		constants[10] = 0xdb ^ 0xa8;
		constants[11] = 0xf ^ 0x62;
		constants[12] = " ".length() << (" ".length() << " ".length());
		constants[13] = 0x28 ^ 9 ^ (0x85 ^ 0x8c) << (" ".length() << " ".length());
		constants[14] = "   ".length() << " ".length();
		constants[15] = (0x7c ^ 0x69) << " ".length() ^ (0x81 ^ 0xac);
		constants[16] = (0x9a ^ 0x87) << " ".length();
		constants[17] = " ".length() << "   ".length();
		constants[18] = 0x67 ^ 0x36 ^ (0x21 ^ 0x2a) << "   ".length();
		constants[19] = (0xa1 ^ 0xa8) << "   ".length() ^ (0xdd ^ 0xba);
		constants[20] = (1 ^ 4) << " ".length();
		constants[21] = 84 + 41 - 13 + 29 ^ (0xc6 ^ 0x85) << " ".length();
		constants[22] = 15481 + 86688 - 77066 + 63724;
		constants[23] = 11207 + 13496 - 13591 + 10197 + (17804 + 7368 - 18183 + 12828)
				- (5026 + 952 - 326 + 8629 << " ".length()) + (7473 + 738 - 6562 + 7994)
				<< (" ".length() << " ".length());
		constants[24] = (0x59 ^ 0x56) << (" ".length() << " ".length());
		constants[25] = "   ".length() << "   ".length();
		constants[26] = ((0xcc ^ 0xc5) << "   ".length() ^ (0x2d ^ 0x7c)) << (" ".length() << " ".length());
		constants[27] = (0x8c ^ 0x81) << "   ".length();
		constants[28] = 0xc4 ^ 0x9b ^ (0x41 ^ 0x4e) << "   ".length();
		constants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[30] = (0x8f ^ 0x80) << " ".length();
		constants[31] = 0xbd ^ 0x8c;
		constants[32] = (6 ^ 0x1f) << " ".length();
		constants[33] = 4 + 93 - 96 + 130 ^ (0x88 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
		constants[34] = (0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xe7 ^ 0xb6);
		constants[35] = ((0x87 ^ 0xa4) << (" ".length() << " ".length()) ^ 72 + 123 - 116 + 72) << " ".length();
		constants[36] = (0x7a ^ 0x55) << " ".length() ^ (0xc6 ^ 0x95);
		constants[37] = 0x65 ^ 0x52;
		constants[38] = 0x94 ^ 0x9b;
		constants[39] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[40] = 76 + 171 - 86 + 22 ^ (0xd7 ^ 0x84) << " ".length();
		constants[41] = ((0x8e ^ 0xbb) << " ".length() ^ (0x6f ^ 0xc)) << " ".length();
		constants[42] = 0xaa ^ 0x9b ^ (0xae ^ 0xbf) << " ".length();
		constants[43] = ((0x84 ^ 0x93) << " ".length() ^ (0x99 ^ 0xb0)) << "   ".length();
		constants[44] = (0x60 ^ 0x73 ^ (0xb1 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
		constants[45] = 0x57 ^ 0x78 ^ (0x44 ^ 0x59) << " ".length();
		constants[46] = 0x83 ^ 0xba;
		constants[47] = (0x33 ^ 0x38) << " ".length();
		constants[48] = 0x15 ^ 2;
		constants[49] = 16 + 99 - 114 + 146 ^ (0xf1 ^ 0xb4) << " ".length();
		constants[50] = (0xb3 ^ 0xbe) << " ".length();
		constants[51] = 2 ^ 0x19;
		constants[52] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
		constants[53] = 3 ^ 0x1e;
		constants[54] = (33 + 161 - 82 + 65 << "   ".length()) + (362 + 1728 - 1424 + 2051)
				- (509 + 387 - 398 + 111 << " ".length()) + (130 + 151 - 190 + 118 << " ".length()) << " ".length();
		constants[55] = (0xb3 ^ 0xb8) << (" ".length() << " ".length());
		constants[56] = ((0xe ^ 0x1b) << " ".length() ^ (0x60 ^ 0x59)) << (" ".length() << " ".length());
		constants[57] = -(163 + 60 - 124 + 70 ^ " ".length() << (0x24 ^ 0x23));
		constants[58] = 0xd1 ^ 0xb8;
		constants[59] = " ".length() << (0x2f ^ 0x3a ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[60] = (0xda ^ 0xc1) << (" ".length() << " ".length());
		constants[61] = 80 + 96 - 166 + 199 ^ (0x28 ^ 0x77) << " ".length();
		constants[62] = (0x67 ^ 0x78) << "   ".length() ^ 69 + 4 - 11 + 91;
		constants[63] = (0x25 ^ 0x12) << " ".length();
		constants[64] = 0x68 ^ 0x77;
		constants[65] = -((0x85 ^ 0x96) << (" ".length() << " ".length()) ^ (0xd0 ^ 0x83));
		constants[66] = (0x38 ^ 0x7b) << " ".length() ^ 130 + 89 - 74 + 22;
		constants[67] = 5 + 40 - -55 + 61 ^ (0x71 ^ 0x10) << " ".length();
		constants[68] = (0x79 ^ 0x68) << " ".length();
		constants[69] = (0xe9 ^ 0xc6) << (" ".length() << " ".length()) ^ 123 + 60 - 114 + 90;
		constants[70] = (37 + 173 - 52 + 27 ^ (0xe ^ 5) << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << " ".length());
		constants[71] = 0xe4 ^ 0xc1;
		constants[72] = (0 ^ 0x61 ^ (0x9d ^ 0xa4) << " ".length()) << " ".length();
		constants[73] = (0x46 ^ 0x6d ^ (0x76 ^ 0x61) << " ".length()) << "   ".length();
		constants[74] = 0xde ^ 0xb5 ^ (0x6d ^ 0x4c) << " ".length();
		constants[75] = 149 + 202 - 129 + 21 ^ (0xf8 ^ 0xb3) << " ".length();
		constants[76] = (0x7f ^ 0x4e ^ (0xa9 ^ 0xa0) << (" ".length() << " ".length())) << " ".length();
		constants[77] = 0xf5 ^ 0xa6 ^ (0x34 ^ 0x3b) << "   ".length();
		constants[78] = (0x7f ^ 0x1c ^ (0xa7 ^ 0x8a) << " ".length()) << " ".length();
		constants[79] = (" ".length() << ("   ".length() << " ".length()) ^ (0xcb ^ 0xb0)) << " ".length();
		constants[80] = 84 + 184 - 83 + 66 ^ (0x27 ^ 0x2c) << (" ".length() << (" ".length() << " ".length()));
		constants[81] = -(0x4e ^ 0x42);
		constants[82] = 0xde ^ 0xb9;
		constants[83] = ((0xb1 ^ 0x96) << " ".length() ^ (0x19 ^ 0x4a)) << (" ".length() << " ".length());
		constants[84] = -(0xa9 ^ 0x94);
		constants[85] = 0x4e ^ 0x25;
		constants[86] = -((0x6c ^ 0x19) << " ".length() ^ 118 + 99 - 201 + 155);
		constants[87] = -(0xe ^ 0x21);
		constants[88] = -(0x96 ^ 0xb3);
		constants[89] = (0x7e ^ 0x73) << (" ".length() << " ".length());
	}

	/**
	 * These helpers each wrap one operator; booleans are passed to isZero and isNonZero as 1 or 0.
	 */
	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isAtLeast(int first, int second) {
		return first >= second;
	}

	private static boolean isGreater(int first, int second) {
		return first > second;
	}

	private static boolean notSame(Object first, Object second) {
		return first != second;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	/**
	 * After this, every method that reads constants or random throws NullPointerException until
	 * cinitclone() runs again. Nothing resets them automatically.
	 */
	// The player's inventory slot holding an item of this template (its config.templateId), or -1.
	public static int findSlot(int templateId) {
		// Returns the first matching slot when several hold the same template; null slots are
		// skipped, and a null inventory array also gives -1.
		Item[] items = GameObject.getPlayer().inventory;
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] != null && items[i].config.templateId == templateId) {
				return i;
			}
		}
		return -1;
	}

	public static void clears() {
		// Setting connected to false makes a later runConnectLoop call return without any attempt.
		random = null;
		connected = false;
		authorized = false;
		pendingCommands = null;
		handshakeSent = false;
		constants = null;
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased. At the call site T is inferred as
		// RuntimeException, so a checked throwable passes out without being declared. The method
		// never returns, and the throw in front of the call only satisfies the compiler.
		throw (T) thrown;
	}
}
