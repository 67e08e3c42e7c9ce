/*
 * Runs a background loop that, every 3120 ms, opens a socket and sends a handshake until the
 * server's first reply line matches an expected token. It then reads a header, a counted block of
 * body lines, a footer, an item line and an entry line. Header, body and footer go into
 * MessageStore.messages37. The entry line becomes a new EntryList, and the item line is parsed
 * into parallel CatalogData arrays, which are swapped in, saved and applied before finished is
 * assigned. The static flags and lists are state shared with other classes; cinitclone() must have
 * built the constant table before runLoop, since every index, delimiter, string and the port come
 * from it.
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
import java.util.Hashtable;

/**
 * Hashtable whose put, get, remove and clear run under the instance lock; putEntry and getEntry
 * take only String keys, while the static members hold sync state, not table contents.
 */
public final class SyncTable extends Hashtable {
	/**
	 * Exit condition of runLoop; assigned only after the catalog has been parsed, saved and
	 * applied without an exception.
	 */
	public static boolean finished;
	/**
	 * False until the server's first reply line matches the expected token; while false, each pass
	 * resends ClientInfo.handshake before reading.
	 */
	public static boolean authenticated;
	/**
	 * Trimmed entry names from the last accepted reply; replaced on each accepted reply and set to
	 * null by clears().
	 */
	public static EntryList entries;
	/**
	 * While false, each pass of runLoop first calls AppController.showDefaultInfo(); assigned from
	 * the constant table when the handshake is sent.
	 */
	public static boolean greeted;

	/**
	 * Returns the previous value for key, or null; Hashtable throws NullPointerException for a
	 * null key or value.
	 */
	public final synchronized Object putEntry(String key, Object value) {
		return super.put(key, value);
	}

	@Override
	public final synchronized void clear() {
		super.clear();
	}

	@Override
	public final synchronized Object remove(Object key) {
		return super.remove(key);
	}

	/**
	 * Returns null when the key is absent.
	 */
	public final synchronized Object getEntry(String key) {
		return super.get(key);
	}

	// Polls the server every few seconds until the data has been loaded.
	public static void runLoop() {
		"".length();
		if (" ".length() << (" ".length() << " ".length()) < 0) {
			return;
		}

		// Each pass sleeps and then runs one full request; an exception inside a pass only moves
		// on to the next pass, so failures never end the loop.
		while (!isZero(finished ? 1 : 0)) {
			try {
				if (isZero(greeted ? 1 : 0)) {
					AppController.showDefaultInfo();
				}

				// The delay comes before the first connection as well, so the first request starts
				// about 3.1 seconds after the loop begins.
				Thread.sleep(3120L);
				// Host and port are rebuilt from the constant table on every pass.
				String host = StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
				int port = constants[40];

				try {
					// Connect failures and any I/O or parse error escaping the socket block are
					// caught below, printed and reported with a dialog, and then the loop retries.
					Socket socket = SocketOpener.open(host, port);
					Throwable primary = null;

					// This try/catch/finally does the work of try-with-resources: the socket is
					// closed on both paths, and a close failure after an earlier error is attached
					// to that error instead of hiding it.
					try {
						OutputStream out = socket.getOutputStream();
						// Nothing flushes explicitly after println, so the handshake reaches the
						// server before the reply is awaited only if this autoflush flag is set.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
						InputStream in = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

						// The handshake is sent only until a reply has been accepted; later passes
						// just read from a fresh connection.
						if (isZero(authenticated ? 1 : 0)) {
							writer.println(ClientInfo.handshake);
							greeted = constants[2] != 0;
						}

						// At end of stream readLine returns null, so trim throws
						// NullPointerException, which the outer catch reports as a connection
						// failure.
						String reply = reader.readLine().trim();
						// Exact match after trimming; any other line marks the client
						// unauthenticated, and the server's next line is shown as the message.
						authenticated = reply.equals(StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
						if (!isNonZero(authenticated ? 1 : 0)) {
							AppController.showInfoDialog(reader.readLine());
						} else {
							String header = reader.readLine();
							// The count line must be a decimal integer; otherwise
							// NumberFormatException ends the pass through the outer catch.
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							int index = constants[1];
							"".length();
							if (((0x32 ^ 0x65 ^ (0x60 ^ 0x53) << " ".length()) & (0x11 ^ 0x38 ^ "   ".length() << "   ".length() ^ -" ".length())) < 0) {
								break;
							}

							// Reads lines from the table's start index up to lineCount, appending
							// a table-derived separator after each; a count at or below the start
							// reads no lines.
							while (!isAtLeast(index, lineCount)) {
								body.append(reader.readLine()).append(StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
								++index;
								"".length();
							}

							String footer = reader.readLine();
							// These are appended, not replaced. If catalog parsing fails below,
							// finished stays unset and the next pass appends them again.
							MessageStore.messages37.addElement(header);
							MessageStore.messages37.addElement(body.toString());
							MessageStore.messages37.addElement(footer);
							String itemData = reader.readLine();
							String entryData = reader.readLine();
							String[] entryParts = StringUtil.split(entryData, StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
							index = constants[1];
							"".length();
							if (" ".length() << " ".length() <= (((0x8f ^ 0x88) << (" ".length() << " ".length()) ^ (0x58 ^ 0x1d)) & ((0x86 ^ 0xab) << " ".length() ^ "   ".length() ^ -" ".length()))) {
								break;
							}

							// Entries are replaced before the catalog is parsed, so they change
							// even when catalog parsing fails later in the pass.
							entries = new EntryList();
							while (!isAtLeast(index, entryParts.length)) {
								entries.addElement(entryParts[index].trim());
								++index;
							}

							// Clears the controller's dialog reference before the catalog is
							// applied.
							AppController.activeDialog = null;

							try {
								// The CatalogData arrays are filled first and replace the old
								// ones only once every item has parsed. If parsing fails, the
								// old ones stay as they were.
								String[] items = StringUtil.split(itemData, StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
								// Parallel arrays with one slot per item, so index i in each
								// describes the same item.
								String[] newKeys = new String[items.length];
								String[] newValues = new String[items.length];
								short[] newWeights = new short[items.length];
								byte[] newFlags = new byte[items.length];
								int[] newIndexes = new int[items.length];
								index = constants[1];
								"".length();
								if (-" ".length() == ((0xc0 ^ 0x8f) & ~(7 ^ 0x48))) {
									break;
								}

								while (!isAtLeast(index, items.length)) {
									String item = items[index].trim();
									// Fields are read at fixed positions from the table. Too few
									// fields throw ArrayIndexOutOfBoundsException, and weight or
									// flag text outside the short or byte range throws
									// NumberFormatException; both are caught below, before any
									// array is swapped in.
									String[] fields = StringUtil.split(item, StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
									newKeys[index] = fields[constants[1]];
									newValues[index] = fields[constants[2]];
									newWeights[index] = Short.parseShort(fields[constants[4]]);
									newFlags[index] = Byte.parseByte(fields[constants[5]]);
									// Records each item's position in the order received.
									newIndexes[index] = index;
									++index;
								}
								CatalogData.keys = newKeys;
								CatalogData.values = newValues;
								CatalogData.weights = newWeights;
								CatalogData.flags = newFlags;
								CatalogData.indexes = newIndexes;

								// Saving comes before the legacy stores are deleted. An exception
								// from any of these four calls also lands in the catch below: the
								// new arrays are then already in place, but finished stays unset
								// and the next pass downloads and appends again.
								CatalogData.saveData();
								RecordStores.deleteLegacyStores();
								AppController.initManagers();
								AppController.mapView.refresh();
								finished = constants[1] != 0;
							} catch (Exception e) {
								// Shown when any step from splitting the items to refreshing the
								// map throws; the pass then ends normally and the loop tries
								// again.
								AppController.showInfoDialog(StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
							}
						}
					} catch (Throwable t) {
						// The first failure is kept so the finally block knows whether a close
						// error must be suppressed instead of thrown.
						primary = t;
						throw t;
					} finally {
						if (socket != null) {
							if (primary != null) {
								try {
									socket.close();
								} catch (Throwable closeError) {
									// addSuppressed throws IllegalArgumentException when given the
									// same exception it is called on, hence the identity check.
									if (notSame(primary, closeError)) {
										primary.addSuppressed(closeError);
									}
								}
							} else {
								socket.close();
							}
						}

					}
				} catch (Exception e) {
					// Covers connect and I/O errors, a missing or non-numeric reply line, and
					// anything rethrown from the socket block.
					e.printStackTrace();
					AppController.showInfoDialog(StringCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
				}
			} catch (Exception ignored) {
				// Catches InterruptedException from the sleep, and anything thrown by
				// showDefaultInfo or by the dialog call in the catch above.
				continue;
			}

			"".length();
			if (-(0x56 ^ 0x52) >= 0) {
				break;
			}
		}

	}


	/**
	 * True once value reaches limit; loops use its negation, so they run while index < limit.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	private static boolean notSame(Object first, Object second) {
		return first != second;
	}

	/**
	 * Used to test flags passed in as 1 or 0.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	static {
		// Registration runs before cinitclone, and cinitclone must run before runLoop, which
		// indexes constants directly.
		Static.regClass(51);
		cinitclone();
	}

	/**
	 * Shared table of small integers used for indexes, the port, flags and the bytes of each
	 * string in this class; it holds 84 slots and is null after clears().
	 */
	private static int[] constants;

	public static void cinitclone() {
		initConstants();
		// Gives runLoop and other readers an empty, non-null list before the first reply arrives.
		entries = new EntryList();
	}

	/**
	 * Resets all static state to its defaults; runLoop must not run again until cinitclone
	 * rebuilds constants, or its first use of the table throws NullPointerException.
	 */
	public static void clears() {
		finished = false;
		authenticated = false;
		entries = null;
		greeted = false;
		constants = null;
	}

	private static void initConstants() {
		// Each slot comes from fixed arithmetic, so each call yields the same table.
		constants = new int[84];
		constants[0] = (0xaf ^ 0xa0) << " ".length();
		constants[1] = (0x64 ^ 0x4b) << " ".length() & ~((0x42 ^ 0x6d) << " ".length());
		constants[2] = " ".length();
		constants[3] = 0x1a ^ 0x2b;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (0x87 ^ 0x9e) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = (0x6d ^ 0xe) << " ".length() ^ 29 + 109 - 107 + 164;
		constants[9] = 0x63 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[10] = "   ".length() << " ".length();
		constants[11] = 4 ^ 0x61 ^ (0x2e ^ 0x1f) << " ".length();
		constants[12] = (0x31 ^ 0x26) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x33 ^ 0x3a;
		constants[15] = 0xbf ^ 0x8a;
		constants[16] = ((3 ^ 0x22) << " ".length() ^ (0xf3 ^ 0xb4)) << " ".length();
		constants[17] = 0x5c ^ 0x57;
		constants[18] = (0xfe ^ 0x99 ^ (0x90 ^ 0x8f) << (" ".length() << " ".length())) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 5 ^ 8;
		constants[21] = 0xb8 ^ 0x8f;
		constants[22] = (3 ^ 4) << " ".length();
		constants[23] = 0x7f ^ 0x4a ^ (0x2d ^ 0x30) << " ".length();
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 0x1f ^ 0xe;
		constants[26] = ("   ".length() << " ".length() ^ (0x47 ^ 0x48)) << " ".length();
		constants[27] = 0x5c ^ 0x4f;
		constants[28] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << "   ".length();
		constants[29] = (0x6a ^ 0x6f) << (" ".length() << " ".length());
		constants[30] = 0x46 ^ 0x53;
		constants[31] = 0x65 ^ 0x5c;
		constants[32] = (6 ^ 0xd) << " ".length();
		constants[33] = 0xd0 ^ 0xbb ^ (0xa0 ^ 0xbf) << (" ".length() << " ".length());
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0x80 ^ 0x99;
		constants[36] = (0xc ^ 1 ^ (3 ^ 0x10) << " ".length() & ~((0xd3 ^ 0xc0) << " ".length())) << " ".length();
		constants[37] = 0x79 ^ 0x62;
		constants[38] = (0xdd ^ 0x92 ^ (0x62 ^ 0x6b) << "   ".length()) << (" ".length() << " ".length());
		constants[39] = 0x40 ^ 0x5d;
		constants[40] = 2144 + 2671 - 4766 + 3284 << " ".length();
		constants[41] = (0x1a ^ 0x11) << (" ".length() << " ".length());
		constants[42] = (0x7e ^ 0x63) << " ".length();
		constants[43] = (0x53 ^ 0x40) << (" ".length() << " ".length());
		constants[44] = -(0xb5 ^ 0x9c);
		constants[45] = 0x29 ^ 0x40;
		constants[46] = " ".length() << ((0x67 ^ 0x56) << (" ".length() << " ".length()) ^ 125 + 169 - 282 + 181);
		constants[47] = (0x3b ^ 0x20) << (" ".length() << " ".length());
		constants[48] = 0xc2 ^ 0xad;
		constants[49] = 0x4c ^ 0x2d;
		constants[50] = (0x42 ^ 0x5b) << (" ".length() << " ".length());
		constants[51] = (0x1b ^ 0x3e ^ (0x97 ^ 0x9e) << " ".length()) << " ".length();
		constants[52] = (0x2d ^ 0x20) << "   ".length();
		constants[53] = 0xfb ^ 0x88;
		constants[54] = 0x2a ^ 0x4f ^ (0x64 ^ 0x59) << " ".length();
		constants[55] = -(6 ^ 0x63 ^ (0x39 ^ 4) << " ".length());
		constants[56] = 0xa6 ^ 0xbd ^ (0xa8 ^ 0xb5) << " ".length();
		constants[57] = 63 + 33 - 27 + 154 ^ (0x52 ^ 0x7d) << (" ".length() << " ".length());
		constants[58] = (0x75 ^ 0x18 ^ (0x62 ^ 0x7d) << (" ".length() << " ".length())) << " ".length();
		constants[59] = 0xb5 ^ 0x96;
		constants[60] = ((0x66 ^ 0x7f) << "   ".length() ^ 24 + 130 - 50 + 89) << (" ".length() << " ".length());
		constants[61] = 0x4a ^ 0x29 ^ (0xa2 ^ 0x81) << " ".length();
		constants[62] = ((0x7f ^ 0x40) << " ".length() ^ (8 ^ 0x65)) << " ".length();
		constants[63] = (0xa7 ^ 0xb8) << " ".length() ^ (0x6c ^ 0x75);
		constants[64] = (0xb5 ^ 0xb0) << "   ".length();
		constants[65] = 0xa5 ^ 0x8c;
		constants[66] = 0x18 ^ 0x7d;
		constants[67] = (0x7a ^ 0x6f) << " ".length();
		constants[68] = 0x2d ^ 6;
		constants[69] = (0x9e ^ 0x9b ^ (0x6a ^ 0x65) << (" ".length() << " ".length())) << " ".length();
		constants[70] = 0x2c ^ 1;
		constants[71] = (0xa4 ^ 0x9f) << " ".length();
		constants[72] = 0x13 ^ 0x32 ^ (0x24 ^ 0x23) << " ".length();
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0x8f ^ 0x88) << " ".length() ^ (0xce ^ 0x8b);
		constants[75] = -(0x7d ^ 0x71);
		constants[76] = 0x59 ^ 0x3e;
		constants[77] = (0x6c ^ 0x71) << (" ".length() << " ".length());
		constants[78] = -(0x4c ^ 0x71);
		constants[79] = 0x26 ^ 0x4d;
		constants[80] = -(67 + 110 - -62 + 6 ^ (0x98 ^ 0xb5) << (" ".length() << " ".length()));
		constants[81] = -(0xb3 ^ 0x9c);
		constants[82] = -(0x57 ^ 0x72);
		constants[83] = ((0x55 ^ 0x52) << "   ".length() ^ (0x74 ^ 0x41)) << (" ".length() << " ".length());
	}
}
