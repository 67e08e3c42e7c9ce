package e;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Class_Utils {

	private static Random random;
	public static boolean connected;
	public static boolean authenticated;
	public static Class_ItemList messages;
	public static boolean greeted;
	private static int[] constants;

	/**
	 * i must be positive, or Random.nextInt throws IllegalArgumentException.
	 */
	public static int randomInt(int i) {
		return random.nextInt(i);
	}

	public static int randomInRange(int i, int j) {
		return constants[0] + random.nextInt(constants[1]);
	}

	/**
	 * Reads up to length bytes, stopping early if the stream ends, so the result can be shorter
	 * than asked. A negative length is rejected before any allocation.
	 */
	private static byte[] readBlock(InputStream in, int length) throws IOException {
		if (length < 0)
			throw new IOException("negative length");
		// The working buffer is capped at 8192 bytes, so a large length read off the wire does not
		// allocate it all up front. For example, 20000 bytes arrive in pieces of at most 8192,
		// 8192 and 3616.
		byte[] chunk = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		while (out.size() < length) {
			// Each read asks only for what is still missing, so no bytes past length are taken
			// from the stream.
			int n = in.read(chunk, 0, Math.min(chunk.length, length - out.size()));
			if (n < 0)
				break;
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Reads a four-byte length and then that many bytes. Any failure, including a negative length
	 * or the stream ending before the length, is printed and gives null rather than an exception.
	 */
	public static byte[] readPrefixedBytes(Class_DataReader reader) {
		try {
			int length = reader.input().readInt();
			return readBlock(reader.input(), length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] readPrefixedBlock(Class_DataReader reader) {
		try {
			int length = reader.input().readInt();
			return readBlock(reader.input(), length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * DataInputStream.readInt reads the length big-endian. Any failure is printed and the method
	 * returns null.
	 */
	public static byte[] readLengthPrefixed(DataInputStream stream) {
		try {
			int length = stream.readInt();
			return readBlock(stream, length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces every occurrence of s1 in s with s2, scanning left to right over the text that has
	 * not been scanned yet. s1 must not be empty: an empty match is found at the same spot every
	 * time, so the loop would never advance.
	 */
	public static String replaceAll(String s, String s1, String s2) {
		StringBuffer buffer = new StringBuffer();
		for (int i = constants[2];
				!isEqual((i = s.indexOf(s1)), constants[3]);
				s = s.substring(i + s1.length()))
			buffer.append(String.valueOf(String.valueOf(new StringBuilder(String.valueOf(String.valueOf(s.substring(constants[2], i)))).append(s2))));

		// Whatever follows the last match, or all of s when there is no match, is kept unchanged.
		buffer.append(s);
		return buffer.toString();
	}

	/**
	 * An empty input returns the empty result at once, so charAt is never called on it.
	 */
	public static String decodeText(String s) {
		String s1 = "";
		String s2 = "";
		if (isNonZero(s.equals("") ? constants[4] : constants[2]))
			return s1;
		// A leading character equal to constants[4] is taken off before grouping and put back in
		// front. This way it never counts toward the group size.
		if (isEqual(s.charAt(constants[2]), constants[4])) {
			byte[] prefix = new byte[constants[5]];
			prefix[constants[2]] = (byte) constants[2];
			prefix[constants[6]] = (byte) constants[4];
			s2 = Class_Text.bytesToString(prefix);
			s = s.substring(constants[6]);
		}
		// walks the text from the end and inserts a separator after every third character
		for (int i = s.length() - constants[6];
				!isNegative(i);
				i--)
			if (isZero((s.length() - constants[6] - i) % constants[7]) && isPositive(s.length() - constants[6] - i)) {
				StringBuilder builder = new StringBuilder(String.valueOf(s.charAt(i)));
				byte[] separator = new byte[constants[5]];
				separator[constants[2]] = (byte) constants[2];
				separator[constants[6]] = (byte) constants[8];
				// The result is built right to left, so groups line up with the end of the text.
				// Any short group lands at the start, and no separator is placed after the final
				// character.
				s1 = String.valueOf(builder.append(Class_Text.bytesToString(separator)).append(s1));
			} else {
				s1 = String.valueOf(new StringBuilder(String.valueOf(s.charAt(i))).append(s1));
			}

		return String.valueOf(new StringBuilder(String.valueOf(s2)).append(s1));
	}

	/**
	 * The tag text is followed by word0 written in decimal. The two commands differ only in their
	 * code constant.
	 */
	public static void sendTagged(String s, short word0) {
		byte[] tag = new byte[constants[9]];
		tag[constants[2]] = (byte) constants[2];
		tag[constants[6]] = (byte) constants[10];
		tag[constants[5]] = (byte) constants[2];
		tag[constants[7]] = (byte) constants[11];
		tag[constants[12]] = (byte) constants[2];
		tag[constants[13]] = (byte) constants[10];
		tag[constants[14]] = (byte) constants[2];
		tag[constants[15]] = (byte) constants[16];
		tag[constants[17]] = (byte) constants[2];
		tag[constants[18]] = (byte) constants[19];
		tag[constants[20]] = (byte) constants[2];
		tag[constants[21]] = (byte) constants[19];
		Class_Connection.startConnection(s, String.valueOf(new StringBuilder(Class_Text.bytesToString(tag)).append(word0)), new Class_Command("", Class_Screen.getInstance(), constants[22], null), new Class_Command("", Class_Screen.getInstance(), constants[23], null));
	}

	public static void openUrl(String s) {
		try {
			Class_App.instance.platformRequest(s);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the app is told to exit whether the platform request succeeded
			// or threw.
			Class_App.instance.notifyDestroyed();
		}
	}

	// splits a number of seconds into days, hours, minutes and seconds
	public static String formatCode(int i) {
		int j = constants[2];
		// Each level carries when the value is at least the divisor, and a negative input never
		// carries at all.
		if (isAtLeast(i, constants[24])) {
			j = i / constants[24];
			i %= constants[24];
		}
		int k = constants[2];
		if (isAtLeast(j, constants[24])) {
			k = j / constants[24];
			j %= constants[24];
		}
		int l = constants[2];
		if (isAtLeast(k, constants[25])) {
			l = k / constants[25];
			k %= constants[25];
		}
		String s = "";
		String s2;
		// Only the two largest non-zero units are shown. When l is positive, j and i are dropped
		// from the text.
		if (isPositive(l)) {
			String s1 = String.valueOf(new StringBuilder(String.valueOf(s)).append(l));
			StringBuilder builder = new StringBuilder(String.valueOf(s1));
			byte[] bigUnit = new byte[constants[5]];
			bigUnit[constants[2]] = (byte) constants[2];
			bigUnit[constants[6]] = (byte) constants[26];
			s1 = String.valueOf(builder.append(Class_Text.bytesToString(bigUnit)));
			StringBuilder builder2 = new StringBuilder(String.valueOf(s1)).append(k);
			byte[] smallUnit = new byte[constants[5]];
			smallUnit[constants[2]] = (byte) constants[2];
			smallUnit[constants[6]] = (byte) constants[27];
			s2 = String.valueOf(builder2.append(Class_Text.bytesToString(smallUnit)));
		} else if (isPositive(k)) {
			String s1 = String.valueOf(new StringBuilder(String.valueOf(s)).append(k));
			StringBuilder builder = new StringBuilder(String.valueOf(s1));
			byte[] bigUnit = new byte[constants[5]];
			bigUnit[constants[2]] = (byte) constants[2];
			bigUnit[constants[6]] = (byte) constants[27];
			s1 = String.valueOf(builder.append(Class_Text.bytesToString(bigUnit)));
			StringBuilder builder2 = new StringBuilder(String.valueOf(s1)).append(j);
			byte[] smallUnit = new byte[constants[5]];
			smallUnit[constants[2]] = (byte) constants[2];
			smallUnit[constants[6]] = (byte) constants[28];
			s2 = String.valueOf(builder2.append(Class_Text.bytesToString(smallUnit)));
		} else {
			String s1;
			// A value equal to constants[18] or less gets the pad character in front. Larger
			// values are written as they are.
			if (isGreater(j, constants[18])) {
				s1 = String.valueOf(new StringBuilder(String.valueOf(s)).append(j));
			} else {
				StringBuilder builder = new StringBuilder(String.valueOf(s));
				byte[] pad = new byte[constants[5]];
				pad[constants[2]] = (byte) constants[2];
				pad[constants[6]] = (byte) constants[29];
				s1 = String.valueOf(builder.append(Class_Text.bytesToString(pad)).append(j));
			}
			StringBuilder builder = new StringBuilder(String.valueOf(s1));
			byte[] separator = new byte[constants[5]];
			separator[constants[2]] = (byte) constants[2];
			separator[constants[6]] = (byte) constants[16];
			s1 = String.valueOf(builder.append(Class_Text.bytesToString(separator)));
			if (isGreater(i, constants[18])) {
				s2 = String.valueOf(new StringBuilder(String.valueOf(s1)).append(i));
			} else {
				StringBuilder builder2 = new StringBuilder(String.valueOf(s1));
				byte[] pad = new byte[constants[5]];
				pad[constants[2]] = (byte) constants[2];
				pad[constants[6]] = (byte) constants[29];
				s2 = String.valueOf(builder2.append(Class_Text.bytesToString(pad)).append(i));
			}
		}
		return s2;
	}

	/**
	 * The result always has at least one element. A trailing delimiter gives a trailing empty
	 * string, and input without the delimiter gives a one-element array. s1 must not be empty, or
	 * the loop never advances.
	 */
	public static String[] split(String s, String s1) {
		Class_ItemList list = new Class_ItemList();
		int i;
		String rest = s;
		for (i = rest.indexOf(s1);
				!isNegative(i);
				i = (rest = rest.substring(i + s1.length())).indexOf(s1)) {
			list.addElement(rest.substring(constants[2], i));
		}

		list.addElement(rest);
		String[] result = new String[list.size()];
		// list.size() is at least one here, so both branches return the filled array.
		if (isPositive(list.size())) {
			int j = constants[2];
			for (; !isAtLeast(j, list.size()); j++)
				result[j] = (String) list.elementAt(j);

			return result;
		} else {
			return result;
		}
	}

	// keeps asking the server until the data has been received
	public static void pollServer() {
		// The loop runs only while connected is true. The caller must set it before calling, or
		// the method returns at once. It is cleared only after a fully processed reply.
		while (!isZero(connected ? constants[6] : constants[2])) {
			try {
				if (isZero(greeted ? constants[6] : constants[2]))
					Class_Screen.showDefaultInfo();
				// The wait comes before each attempt, including the first.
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
				String host = Class_Text.bytesToString(hostBytes);
				int port = constants[54];
				try {
					Socket socket = null;
					Throwable primary = null;
					try {
						socket = Class_SocketFactory.open(host, port);
						OutputStream output = socket.getOutputStream();
						// println reaches the socket at once only when auto-flush is on; no
						// explicit flush follows.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[6] != 0);
						InputStream input = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
						// The handshake is sent only until a reply has been accepted. greeted is
						// set after the first send and stops the default info screen on later
						// passes.
						if (isZero(authenticated ? constants[6] : constants[2])) {
							writer.println(Class_Config.handshake);
							greeted = constants[6] != 0;
						}
						// readLine returns null at end of stream. The trim then throws, and the
						// outer catch shows the error dialog and the loop retries.
						String status = reader.readLine().trim();
						byte[] expected = new byte[constants[5]];
						expected[constants[2]] = (byte) constants[2];
						expected[constants[6]] = (byte) constants[31];
						// Every later read depends on this status line. Only a match leads into
						// the data section; any other status is followed by a single message line.
						authenticated = status.equals(Class_Text.bytesToString(expected));
						if (isNonZero(authenticated ? constants[6] : constants[2])) {
							String header = reader.readLine();
							// A count line that is not a number throws NumberFormatException,
							// which the outer catch turns into the error dialog.
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							for (int k = constants[2];
									!isAtLeast(k, lineCount);
									k++) {
								// Every body line, the last one included, is followed by the
								// separator.
								StringBuffer appended = body.append(reader.readLine());
								byte[] separator = new byte[constants[5]];
								separator[constants[2]] = (byte) constants[2];
								separator[constants[6]] = (byte) constants[20];
								appended.append(Class_Text.bytesToString(separator));
							}

							String footer = reader.readLine();
							// These lists are only appended to, never cleared, on every pass that
							// reaches this point.
							Class_Inbox.messages37.addElement(header);
							Class_Inbox.messages37.addElement(body.toString());
							Class_Inbox.messages37.addElement(footer);
							String entryData = reader.readLine();
							String messageData = reader.readLine();
							byte[] delimiter = new byte[constants[5]];
							delimiter[constants[2]] = (byte) constants[2];
							delimiter[constants[6]] = (byte) constants[55];
							String[] items = Class_Strings.split(messageData, Class_Text.bytesToString(delimiter));
							for (int i1 = constants[2];
									!isAtLeast(i1, items.length);
									i1++)
								messages.addElement(items[i1].trim());

							// The dialog is cleared before the entries are parsed. A parse failure
							// then shows its own dialog in its place.
							Class_Screen.activeDialog = null;
							try {
								byte[] entryDelimiter = new byte[constants[5]];
								entryDelimiter[constants[2]] = (byte) constants[2];
								entryDelimiter[constants[6]] = (byte) constants[55];
								String[] entries = Class_Strings.split(entryData, Class_Text.bytesToString(entryDelimiter));
								// All five arrays are filled by the loop and replace the old ones
								// only once every entry has parsed. If an entry fails, the old
								// ones stay as they were.
								String[] newKeys = new String[entries.length];
								String[] newValues = new String[entries.length];
								short[] newWeights = new short[entries.length];
								byte[] newFlags = new byte[entries.length];
								int[] newIndexes = new int[entries.length];
								for (int j1 = constants[2];
										!isAtLeast(j1, entries.length);
										j1++) {
									String entry = entries[j1].trim();
									byte[] fieldDelimiter = new byte[constants[5]];
									fieldDelimiter[constants[2]] = (byte) constants[2];
									fieldDelimiter[constants[6]] = (byte) constants[16];
									// Each entry needs at least four fields; fewer throws
									// ArrayIndexOutOfBoundsException into the catch below. A
									// weight outside short range or a flag outside byte range
									// throws NumberFormatException there too.
									String[] fields = Class_Strings.split(entry, Class_Text.bytesToString(fieldDelimiter));
									newKeys[j1] = fields[constants[2]];
									newValues[j1] = fields[constants[6]];
									newWeights[j1] = Short.parseShort(fields[constants[5]]);
									newFlags[j1] = Byte.parseByte(fields[constants[7]]);
									// indexes starts as the identity order of the entries as
									// received.
									newIndexes[j1] = j1;
								}
								Class_App.keys = newKeys;
								Class_App.values = newValues;
								Class_App.weights = newWeights;
								Class_App.flags = newFlags;
								Class_App.indexes = newIndexes;

								Class_App.saveData();
								Class_Storage.deleteLegacyStores();
								Class_Screen.initManagers();
								Class_Screen.mapView.refresh();
								// Cleared last, so a failure in any step above leaves polling
								// running.
								connected = constants[2] != 0;
							} catch (Exception e) {
								byte[] errorBytes = new byte[constants[32]];
								errorBytes[constants[2]] = (byte) constants[2];
								errorBytes[constants[6]] = (byte) constants[56];
								errorBytes[constants[5]] = (byte) constants[30];
								errorBytes[constants[7]] = (byte) constants[57];
								errorBytes[constants[12]] = (byte) constants[2];
								errorBytes[constants[13]] = (byte) constants[58];
								errorBytes[constants[14]] = (byte) constants[2];
								errorBytes[constants[15]] = (byte) constants[59];
								errorBytes[constants[17]] = (byte) constants[2];
								errorBytes[constants[18]] = (byte) constants[60];
								errorBytes[constants[20]] = (byte) constants[2];
								errorBytes[constants[21]] = (byte) constants[61];
								errorBytes[constants[9]] = (byte) constants[2];
								errorBytes[constants[36]] = (byte) constants[62];
								errorBytes[constants[1]] = (byte) constants[2];
								errorBytes[constants[38]] = (byte) constants[26];
								errorBytes[constants[39]] = (byte) constants[2];
								errorBytes[constants[40]] = (byte) constants[59];
								errorBytes[constants[41]] = (byte) constants[2];
								errorBytes[constants[42]] = (byte) constants[26];
								errorBytes[constants[44]] = (byte) constants[2];
								errorBytes[constants[45]] = (byte) constants[62];
								errorBytes[constants[47]] = (byte) constants[2];
								errorBytes[constants[48]] = (byte) constants[63];
								errorBytes[constants[25]] = (byte) constants[2];
								errorBytes[constants[49]] = (byte) constants[27];
								errorBytes[constants[50]] = (byte) constants[2];
								errorBytes[constants[51]] = (byte) constants[59];
								errorBytes[constants[52]] = (byte) constants[2];
								errorBytes[constants[53]] = (byte) constants[10];
								errorBytes[constants[30]] = (byte) constants[2];
								errorBytes[constants[64]] = (byte) constants[65];
								errorBytes[constants[59]] = (byte) constants[2];
								errorBytes[constants[66]] = (byte) constants[67];
								errorBytes[constants[68]] = (byte) constants[2];
								errorBytes[constants[69]] = (byte) constants[27];
								errorBytes[constants[70]] = (byte) constants[2];
								errorBytes[constants[71]] = (byte) constants[59];
								errorBytes[constants[72]] = (byte) constants[2];
								errorBytes[constants[28]] = (byte) constants[10];
								errorBytes[constants[73]] = (byte) constants[2];
								errorBytes[constants[74]] = (byte) constants[75];
								errorBytes[constants[76]] = (byte) constants[2];
								errorBytes[constants[77]] = (byte) constants[78];
								errorBytes[constants[55]] = (byte) constants[2];
								errorBytes[constants[4]] = (byte) constants[79];
								errorBytes[constants[8]] = (byte) constants[2];
								errorBytes[constants[19]] = (byte) constants[75];
								errorBytes[constants[29]] = (byte) constants[2];
								errorBytes[constants[31]] = (byte) constants[78];
								Class_Screen.showInfoDialog(Class_Text.bytesToString(errorBytes));
							}
						} else {
							Class_Screen.showInfoDialog(reader.readLine());
						}
					} catch (Throwable t) {
						// This is try-with-resources written out by hand. A close failure during
						// an exception is attached to it as suppressed; without an earlier
						// exception, the close failure itself propagates.
						primary = t;
						throw t;
					} finally {
						if (isNotNull(socket))
							if (notSame(primary, null))
								try {
									socket.close();
								} catch (Throwable closeError) {
									primary.addSuppressed(closeError);
								}
							else
								socket.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] errorBytes = new byte[constants[43]];
					errorBytes[constants[2]] = (byte) constants[2];
					errorBytes[constants[6]] = (byte) constants[80];
					errorBytes[constants[5]] = (byte) constants[2];
					errorBytes[constants[7]] = (byte) constants[27];
					errorBytes[constants[12]] = (byte) constants[2];
					errorBytes[constants[13]] = (byte) constants[81];
					errorBytes[constants[14]] = (byte) constants[2];
					errorBytes[constants[15]] = (byte) constants[63];
					errorBytes[constants[17]] = (byte) constants[2];
					errorBytes[constants[18]] = (byte) constants[82];
					errorBytes[constants[20]] = (byte) constants[2];
					errorBytes[constants[21]] = (byte) constants[59];
					errorBytes[constants[9]] = (byte) constants[2];
					errorBytes[constants[36]] = (byte) constants[83];
					errorBytes[constants[1]] = (byte) constants[2];
					errorBytes[constants[38]] = (byte) constants[27];
					errorBytes[constants[39]] = (byte) constants[30];
					errorBytes[constants[40]] = (byte) constants[84];
					errorBytes[constants[41]] = (byte) constants[2];
					errorBytes[constants[42]] = (byte) constants[59];
					errorBytes[constants[44]] = (byte) constants[2];
					errorBytes[constants[45]] = (byte) constants[85];
					errorBytes[constants[47]] = (byte) constants[30];
					errorBytes[constants[48]] = (byte) constants[86];
					errorBytes[constants[25]] = (byte) constants[2];
					errorBytes[constants[49]] = (byte) constants[83];
					errorBytes[constants[50]] = (byte) constants[2];
					errorBytes[constants[51]] = (byte) constants[59];
					errorBytes[constants[52]] = (byte) constants[2];
					errorBytes[constants[53]] = (byte) constants[63];
					errorBytes[constants[30]] = (byte) constants[30];
					errorBytes[constants[64]] = (byte) constants[87];
					errorBytes[constants[59]] = (byte) constants[2];
					errorBytes[constants[66]] = (byte) constants[58];
					errorBytes[constants[68]] = (byte) constants[2];
					errorBytes[constants[69]] = (byte) constants[59];
					errorBytes[constants[70]] = (byte) constants[2];
					errorBytes[constants[71]] = (byte) constants[83];
					errorBytes[constants[72]] = (byte) constants[30];
					errorBytes[constants[28]] = (byte) constants[88];
					errorBytes[constants[73]] = (byte) constants[2];
					errorBytes[constants[74]] = (byte) constants[58];
					errorBytes[constants[76]] = (byte) constants[2];
					errorBytes[constants[77]] = (byte) constants[59];
					errorBytes[constants[55]] = (byte) constants[2];
					errorBytes[constants[4]] = (byte) constants[10];
					errorBytes[constants[8]] = (byte) constants[2];
					errorBytes[constants[19]] = (byte) constants[75];
					errorBytes[constants[29]] = (byte) constants[2];
					errorBytes[constants[31]] = (byte) constants[78];
					errorBytes[constants[32]] = (byte) constants[2];
					errorBytes[constants[33]] = (byte) constants[79];
					errorBytes[constants[89]] = (byte) constants[2];
					errorBytes[constants[34]] = (byte) constants[75];
					errorBytes[constants[35]] = (byte) constants[2];
					errorBytes[constants[37]] = (byte) constants[78];
					Class_Screen.showInfoDialog(Class_Text.bytesToString(errorBytes));
				}
			} catch (Exception e) {
				// ignored, the next pass tries again
			}
		}
	}

	private static void initConstants() {
		// Every method that reads constants needs this array, so it must be filled before any of
		// them runs. The static initializer and cinitclone fill it.
		constants = new int[90];
		constants[0] = -(9 + 80 - 48 + 154 ^ (0x27 ^ 0x16) << (0 ^ 1 << 1));
		constants[1] = (0x84 ^ 0x83) << (0 ^ 1);
		constants[2] = (0x29 ^ 0x20) << (0 ^ 1 << 1) & ~((0x90 ^ 0x99) << (0 ^ 1 << 1));
		constants[3] = -1;
		constants[4] = 1 ^ (0x84 ^ 0x8f) << (0 ^ 1 << 1);
		constants[5] = 0 ^ 1 << 1;
		constants[6] = 0 ^ 1;
		constants[7] = 0 ^ 1 << 1 | 1;
		constants[8] = (0x96 ^ 0xb1 ^ (0 ^ 1 << 1 | 1) << (0 ^ 1 << (0 ^ 1 << 1))) << (0 ^ 1);
		constants[9] = (0 ^ 1 << 1 | 1) << (0 ^ 1 << 1);
		constants[10] = 0xdb ^ 0xa8;
		constants[11] = 0xf ^ 0x62;
		constants[12] = (0 ^ 1) << (0 ^ 1 << 1);
		constants[13] = 0x28 ^ 9 ^ (0x85 ^ 0x8c) << (0 ^ 1 << 1);
		constants[14] = (0 ^ 1 << 1 | 1) << (0 ^ 1);
		constants[15] = (0x7c ^ 0x69) << (0 ^ 1) ^ (0x81 ^ 0xac);
		constants[16] = (0x9a ^ 0x87) << (0 ^ 1);
		constants[17] = (0 ^ 1) << (0 ^ 1 << 1 | 1);
		constants[18] = 0x67 ^ 0x36 ^ (0x21 ^ 0x2a) << (0 ^ 1 << 1 | 1);
		constants[19] = (0xa1 ^ 0xa8) << (0 ^ 1 << 1 | 1) ^ (0xdd ^ 0xba);
		constants[20] = (1 ^ 4) << (0 ^ 1);
		constants[21] = 84 + 41 - 13 + 29 ^ (0xc6 ^ 0x85) << (0 ^ 1);
		constants[22] = 15481 + 86688 - 77066 + 63724;
		constants[23] = 11207 + 13496 - 13591 + 10197 + (17804 + 7368 - 18183 + 12828) - (5026 + 952 - 326 + 8629 << (0 ^ 1)) + (7473 + 738 - 6562 + 7994) << (0 ^ 1 << 1);
		constants[24] = (0x59 ^ 0x56) << (0 ^ 1 << 1);
		constants[25] = (0 ^ 1 << 1 | 1) << (0 ^ 1 << 1 | 1);
		constants[26] = ((0xcc ^ 0xc5) << (0 ^ 1 << 1 | 1) ^ (0x2d ^ 0x7c)) << (0 ^ 1 << 1);
		constants[27] = (0x8c ^ 0x81) << (0 ^ 1 << 1 | 1);
		constants[28] = 0xc4 ^ 0x9b ^ (0x41 ^ 0x4e) << (0 ^ 1 << 1 | 1);
		constants[29] = (0 ^ 1 << 1 | 1) << (0 ^ 1 << (0 ^ 1 << 1));
		constants[30] = (0x8f ^ 0x80) << (0 ^ 1);
		constants[31] = 0xbd ^ 0x8c;
		constants[32] = (6 ^ 0x1f) << (0 ^ 1);
		constants[33] = 4 + 93 - 96 + 130 ^ (0x88 ^ 0x83) << (0 ^ 1 << (0 ^ 1 << 1));
		constants[34] = (0xdd ^ 0xc4) << (1 ^ 3) ^ (0xe7 ^ 0xb6);
		constants[35] = ((0x87 ^ 0xa4) << (1 ^ 3) ^ 72 + 123 - 116 + 72) << (0 ^ 1);
		constants[36] = (0x7a ^ 0x55) << (0 ^ 1) ^ (0xc6 ^ 0x95);
		constants[37] = 0x65 ^ 0x52;
		constants[38] = 0x94 ^ 0x9b;
		constants[39] = (0 ^ 1) << (0 ^ 1 << (0 ^ 1 << 1));
		constants[40] = 76 + 171 - 86 + 22 ^ (0xd7 ^ 0x84) << (0 ^ 1);
		constants[41] = ((0x8e ^ 0xbb) << (0 ^ 1) ^ (0x6f ^ 0xc)) << (0 ^ 1);
		constants[42] = 0xaa ^ 0x9b ^ (0xae ^ 0xbf) << (0 ^ 1);
		constants[43] = ((0x84 ^ 0x93) << (0 ^ 1) ^ (0x99 ^ 0xb0)) << (0 ^ 1 << 1 | 1);
		constants[44] = (0x60 ^ 0x73 ^ (0xb1 ^ 0xba) << (0 ^ 1)) << (0 ^ 1 << 1);
		constants[45] = 0x57 ^ 0x78 ^ (0x44 ^ 0x59) << (0 ^ 1);
		constants[46] = 0x83 ^ 0xba;
		constants[47] = (0x33 ^ 0x38) << (0 ^ 1);
		constants[48] = 0x15 ^ 2;
		constants[49] = 16 + 99 - 114 + 146 ^ (0xf1 ^ 0xb4) << (0 ^ 1);
		constants[50] = (0xb3 ^ 0xbe) << (0 ^ 1);
		constants[51] = 2 ^ 0x19;
		constants[52] = (0x5c ^ 0x5b) << (0 ^ 1 << 1);
		constants[53] = 3 ^ 0x1e;
		constants[54] = (33 + 161 - 82 + 65 << (0 ^ 1 << 1 | 1)) + (362 + 1728 - 1424 + 2051) - (509 + 387 - 398 + 111 << (0 ^ 1)) + (130 + 151 - 190 + 118 << (0 ^ 1)) << (0 ^ 1);
		constants[55] = (0xb3 ^ 0xb8) << (0 ^ 1 << 1);
		constants[56] = ((0xe ^ 0x1b) << (0 ^ 1) ^ (0x60 ^ 0x59)) << (0 ^ 1 << 1);
		constants[57] = -(163 + 60 - 124 + 70 ^ 1 << (0x24 ^ 0x23));
		constants[58] = 0xd1 ^ 0xb8;
		constants[59] = (0 ^ 1) << (0x2f ^ 0x3a ^ (0 ^ 1) << (0 ^ 1 << (0 ^ 1 << 1)));
		constants[60] = (0xda ^ 0xc1) << (0 ^ 1 << 1);
		constants[61] = 80 + 96 - 166 + 199 ^ (0x28 ^ 0x77) << (0 ^ 1);
		constants[62] = (0x67 ^ 0x78) << (0 ^ 1 << 1 | 1) ^ 69 + 4 - 11 + 91;
		constants[63] = (0x25 ^ 0x12) << (0 ^ 1);
		constants[64] = 0x68 ^ 0x77;
		constants[65] = -((0x85 ^ 0x96) << (0 ^ 1 << 1) ^ (0xd0 ^ 0x83));
		constants[66] = (0x38 ^ 0x7b) << (0 ^ 1) ^ 130 + 89 - 74 + 22;
		constants[67] = 5 + 40 - -55 + 61 ^ (0x71 ^ 0x10) << (0 ^ 1);
		constants[68] = (0x79 ^ 0x68) << (0 ^ 1);
		constants[69] = (0xe9 ^ 0xc6) << (0 ^ 1 << 1) ^ 123 + 60 - 114 + 90;
		constants[70] = (37 + 173 - 52 + 27 ^ (0xe ^ 5) << (0 ^ 1 << (0 ^ 1 << 1))) << (0 ^ 1 << 1);
		constants[71] = 0xe4 ^ 0xc1;
		constants[72] = (0 ^ 0x61 ^ (0x9d ^ 0xa4) << (0 ^ 1)) << (0 ^ 1);
		constants[73] = (0x46 ^ 0x6d ^ (0x76 ^ 0x61) << (0 ^ 1)) << (0 ^ 1 << 1 | 1);
		constants[74] = 0xde ^ 0xb5 ^ (0x6d ^ 0x4c) << (0 ^ 1);
		constants[75] = 149 + 202 - 129 + 21 ^ (0xf8 ^ 0xb3) << (0 ^ 1);
		constants[76] = (0x7f ^ 0x4e ^ (0xa9 ^ 0xa0) << (0 ^ 1 << 1)) << (0 ^ 1);
		constants[77] = 0xf5 ^ 0xa6 ^ (0x34 ^ 0x3b) << (0 ^ 1 << 1 | 1);
		constants[78] = (0x7f ^ 0x1c ^ (0xa7 ^ 0x8a) << (0 ^ 1)) << (0 ^ 1);
		constants[79] = ((0 ^ 1) << ((0 ^ 1 << 1 | 1) << (0 ^ 1)) ^ (0xcb ^ 0xb0)) << (0 ^ 1);
		constants[80] = 84 + 184 - 83 + 66 ^ (0x27 ^ 0x2c) << (0 ^ 1 << (0 ^ 1 << 1));
		constants[81] = -(0x4e ^ 0x42);
		constants[82] = 0xde ^ 0xb9;
		constants[83] = ((0xb1 ^ 0x96) << (0 ^ 1) ^ (0x19 ^ 0x4a)) << (0 ^ 1 << 1);
		constants[84] = -(0xa9 ^ 0x94);
		constants[85] = 0x4e ^ 0x25;
		constants[86] = -((0x6c ^ 0x19) << (0 ^ 1) ^ 118 + 99 - 201 + 155);
		constants[87] = -(0xe ^ 0x21);
		constants[88] = -(0x96 ^ 0xb3);
		constants[89] = (0x7e ^ 0x73) << (0 ^ 1 << 1);
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean notSame(Object a, Object b) {
		return a != b;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNegative(int a) {
		return a < 0;
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	/**
	 * After this, every method that uses random, constants or messages throws NullPointerException
	 * until cinitclone runs again.
	 */
	public static void clears() {
		random = null;
		connected = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}

	/**
	 * constants is filled first, then the random source and an empty message list are created.
	 * Calling this again discards any messages already collected.
	 */
	public static void cinitclone() {
		initConstants();
		random = new Random();
		messages = new Class_ItemList();
	}

	static {
		Static.regClass(100);
		cinitclone();
	}
}
