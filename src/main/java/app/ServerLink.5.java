/*
 * Runs a blocking client loop that fetches a resource index from a server and installs it in
 * shared static state. connect repeats a pass about every 3.12 seconds while ready is set. Each
 * pass opens a socket and sends the ClientInfo handshake if the link is not yet authenticated. It
 * then reads a message block into MessageStore, an entry list into entries, and a row table that
 * it parses into the ResourceIndex arrays before refreshing stores and screens. Host, port,
 * delimiters and status texts all come from the constants table, so cinitclone must run before
 * connect, and clears undoes it by nulling every static field.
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

/**
 * All state and the connect logic are static, so an instance matters only for the abstract update
 * and dispatch members that a subclass supplies.
 */
public abstract class ServerLink {
	/**
	 * These four lists are created fresh by cinitclone and set to null by clears; connect does not
	 * touch them.
	 */
	public static ElementList requests;
	public static ElementList responses;
	public static ElementList events;
	public static ElementList pending;
	/**
	 * Checked at the top of every connect pass; the only write to it inside connect comes after a
	 * fully parsed and installed index.
	 */
	public static boolean ready;
	/**
	 * Recomputed on each pass from the server's first reply; while it is false, each pass sends
	 * the handshake before reading.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed items of the server's entry list; it is not emptied first, so each
	 * accepted pass adds its items after the earlier ones.
	 */
	public static ElementList entries;
	/**
	 * Becomes true once connect has written the handshake; clears resets it to false.
	 */
	public static boolean headerSent;
	/**
	 * Lookup table filled by initConstants; it holds array sizes, positions, the port and the byte
	 * values behind every decoded string.
	 */
	private static int[] constants;

	static {
		Static.regClass(31);
		// Runs the same setup as cinitclone when the class loads, so the table and lists exist
		// before any static method is called.
		cinitclone();
	}

	/**
	 * Rebuilds the constants table first and then replaces all five lists with new empty ones;
	 * this restores a usable state after clears.
	 */
	public static void cinitclone() {
		initConstants();
		requests = new ElementList();
		responses = new ElementList();
		events = new ElementList();
		pending = new ElementList();
		entries = new ElementList();
	}

	/**
	 * Declared for subclasses; nothing in this class calls update or dispatch.
	 */
	public abstract void update();

	public abstract void dispatch(DispatchTarget target);

	// Polls the server while ready is set; a complete load of the index clears it.
	public static void connect() {
		// The loop has no end condition; it exits only through the return when ready is false, or
		// when rethrow passes on an Error or other non-Exception throwable.
		do {
			try {
				// The check runs before the pause, so if ready is already false no connection is
				// attempted.
				if (isZero(ready ? 1 : 0))
					return;
				try {
					// Until the handshake has gone out, the default screen is shown again at the
					// start of every pass.
					if (isZero(headerSent ? 1 : 0))
						ScreenManager.showDefault();
					// A fixed 3120 ms pause comes before each attempt, so a failed or rejected
					// pass is retried about three seconds later. An interrupt here lands in the
					// silent outer catch, and the loop carries on.
					Thread.sleep(3120L);
					// Assembles the host name as byte pairs for StringCodec.decodeBytePairs; the
					// array length and every position come from the constants table.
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
					String host = StringCodec.decodeBytePairs(hostBytes);
					int port = constants[40];
					// try-with-resources closes the socket at the end of every pass, whether it
					// succeeds or throws, so each attempt uses a new connection.
					try (Socket socket = SocketOpener.open(host, port)) {
						OutputStream out = socket.getOutputStream();
						// constants[2] is 1, so the flag is true and autoflush is on. println
						// therefore sends the handshake at once, before the blocking readLine that
						// waits for the reply.
						PrintWriter writer = new PrintWriter(
								new OutputStreamWriter(out, StandardCharsets.UTF_8),
								isNonZero(constants[2] > 0 ? 1 : 0));
						InputStream in = socket.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in, StandardCharsets.UTF_8));
						// Only an unauthenticated link sends the handshake; headerSent then
						// becomes true because constants[2] is positive.
						if (isZero(authenticated ? 1 : 0)) {
							writer.println(ClientInfo.handshake);
							headerSent = isNonZero(constants[2] > 0 ? 1 : 0);
						}
						// readLine returns null if the server closes first, and trim then throws.
						// That case, like any socket or I/O failure, goes to the connectError
						// handler.
						String reply = reader.readLine().trim();
						// acceptBytes has constants[4] = 2 bytes, one pair, which decodes to the
						// expected acceptance reply; any other reply leaves authenticated false.
						byte[] acceptBytes = new byte[constants[4]];
						acceptBytes[constants[1]] = (byte) constants[1];
						acceptBytes[constants[2]] = (byte) constants[3];
						authenticated = reply.equals(StringCodec.decodeBytePairs(acceptBytes));
						if (isNonZero(authenticated ? 1 : 0)) {
							// The message block is a lead line, a count line, that many body
							// lines, then a trail line. A count that is not a number throws
							// NumberFormatException into the connectError handler.
							String leadLine = reader.readLine();
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							int index = constants[1];
							// isAtEnd tests index >= limit, so the loop stops once index reaches
							// lineCount. Each body line read is followed in the buffer by the
							// decoded one-pair separator.
							while (!isAtEnd(index, lineCount)) {
								StringBuffer appended = body.append(reader.readLine());
								byte[] separatorBytes = new byte[constants[4]];
								separatorBytes[constants[1]] = (byte) constants[1];
								separatorBytes[constants[2]] = (byte) constants[16];
								appended.append(StringCodec.decodeBytePairs(separatorBytes));
								index++;
							}
							String trailLine = reader.readLine();
							// The three parts are added to MessageStore.messages in the order
							// lead, body, trail.
							MessageStore.messages.addElement(leadLine);
							MessageStore.messages.addElement(body.toString());
							MessageStore.messages.addElement(trailLine);
							// Both variables are reused: the next line holds the index rows, and
							// the one after it holds the entry list.
							leadLine = reader.readLine();
							trailLine = reader.readLine();
							byte[] listDelimiterBytes = new byte[constants[4]];
							listDelimiterBytes[constants[1]] = (byte) constants[1];
							listDelimiterBytes[constants[2]] = (byte) constants[41];
							String[] entryItems = TextUtil.split(trailLine,
									StringCodec.decodeBytePairs(listDelimiterBytes));
							index = constants[1];
							while (!isAtEnd(index, entryItems.length)) {
								entries.addElement(entryItems[index].trim());
								index++;
							}
							// The cached screen content is dropped before the index is rebuilt.
							ScreenManager.cachedContent = null;
							// Row parsing has its own handler, so a malformed index shows its own
							// status message rather than the connection error. ready is left as it
							// was, so the next pass tries again.
							try {
								byte[] rowDelimiterBytes = new byte[constants[4]];
								rowDelimiterBytes[constants[1]] = (byte) constants[1];
								rowDelimiterBytes[constants[2]] = (byte) constants[41];
								String[] rows = TextUtil.split(leadLine,
										StringCodec.decodeBytePairs(rowDelimiterBytes));
								// All five new arrays are filled before any is assigned, so a row
								// that fails to parse leaves the existing ResourceIndex arrays
								// untouched.
								String[] newNames = new String[rows.length];
								String[] newLabels = new String[rows.length];
								short[] newSizes = new short[rows.length];
								byte[] newFlags = new byte[rows.length];
								int[] newOffsets = new int[rows.length];
								int row = constants[1];
								while (!isAtEnd(row, rows.length)) {
									String rowText = rows[row].trim();
									byte[] fieldDelimiterBytes = new byte[constants[4]];
									fieldDelimiterBytes[constants[1]] = (byte) constants[1];
									fieldDelimiterBytes[constants[2]] = (byte) constants[42];
									// Each row is split on its field delimiter. The fields at
									// constants[2], [4] and [5] are positions 1, 2 and 3, read as
									// label, size and flag. Too few fields, or a size outside
									// -32768..32767, throws into the parse-error handler.
									String[] fields = TextUtil.split(rowText,
											StringCodec.decodeBytePairs(fieldDelimiterBytes));
									newNames[row] = fields[constants[1]];
									newLabels[row] = fields[constants[2]];
									newSizes[row] = Short.parseShort(fields[constants[4]]);
									newFlags[row] = Byte.parseByte(fields[constants[5]]);
									// A row's offset is its position in the row list, not a value
									// sent by the server.
									newOffsets[row] = row;
									row++;
								}
								// The five arrays share one row order, so index i in each refers
								// to the same row.
								ResourceIndex.names = newNames;
								ResourceIndex.labels = newLabels;
								ResourceIndex.sizes = newSizes;
								ResourceIndex.flags = newFlags;
								ResourceIndex.offsets = newOffsets;
								// The index is saved, stores are cleared, and screens and the
								// resource loader are rebuilt from the new arrays before ready is
								// updated. A throw in any of these steps goes to the parse-error
								// handler and skips the ready update.
								ResourceIndex.saveIndex();
								StoreCache.clearStores();
								ScreenManager.initScreens();
								ScreenManager.resourceLoader.reload();
								ready = isNonZero(constants[1] > 0 ? 1 : 0);
							} catch (Exception parseError) {
								// Status text for an index that fails to parse; it is built from
								// table values and decoded like the other strings.
								byte[] parseErrorBytes = new byte[constants[6]];
								parseErrorBytes[constants[1]] = (byte) constants[1];
								parseErrorBytes[constants[2]] = (byte) constants[43];
								parseErrorBytes[constants[4]] = (byte) constants[0];
								parseErrorBytes[constants[5]] = (byte) constants[44];
								parseErrorBytes[constants[7]] = (byte) constants[1];
								parseErrorBytes[constants[8]] = (byte) constants[45];
								parseErrorBytes[constants[10]] = (byte) constants[1];
								parseErrorBytes[constants[11]] = (byte) constants[46];
								parseErrorBytes[constants[13]] = (byte) constants[1];
								parseErrorBytes[constants[14]] = (byte) constants[47];
								parseErrorBytes[constants[16]] = (byte) constants[1];
								parseErrorBytes[constants[17]] = (byte) constants[48];
								parseErrorBytes[constants[19]] = (byte) constants[1];
								parseErrorBytes[constants[20]] = (byte) constants[49];
								parseErrorBytes[constants[22]] = (byte) constants[1];
								parseErrorBytes[constants[23]] = (byte) constants[50];
								parseErrorBytes[constants[24]] = (byte) constants[1];
								parseErrorBytes[constants[25]] = (byte) constants[46];
								parseErrorBytes[constants[26]] = (byte) constants[1];
								parseErrorBytes[constants[27]] = (byte) constants[50];
								parseErrorBytes[constants[29]] = (byte) constants[1];
								parseErrorBytes[constants[30]] = (byte) constants[49];
								parseErrorBytes[constants[32]] = (byte) constants[1];
								parseErrorBytes[constants[33]] = (byte) constants[51];
								parseErrorBytes[constants[34]] = (byte) constants[1];
								parseErrorBytes[constants[35]] = (byte) constants[52];
								parseErrorBytes[constants[36]] = (byte) constants[1];
								parseErrorBytes[constants[37]] = (byte) constants[46];
								parseErrorBytes[constants[38]] = (byte) constants[1];
								parseErrorBytes[constants[39]] = (byte) constants[53];
								parseErrorBytes[constants[0]] = (byte) constants[1];
								parseErrorBytes[constants[54]] = (byte) constants[55];
								parseErrorBytes[constants[46]] = (byte) constants[1];
								parseErrorBytes[constants[56]] = (byte) constants[57];
								parseErrorBytes[constants[58]] = (byte) constants[1];
								parseErrorBytes[constants[59]] = (byte) constants[52];
								parseErrorBytes[constants[60]] = (byte) constants[1];
								parseErrorBytes[constants[61]] = (byte) constants[46];
								parseErrorBytes[constants[62]] = (byte) constants[1];
								parseErrorBytes[constants[63]] = (byte) constants[53];
								parseErrorBytes[constants[64]] = (byte) constants[1];
								parseErrorBytes[constants[65]] = (byte) constants[66];
								parseErrorBytes[constants[67]] = (byte) constants[1];
								parseErrorBytes[constants[68]] = (byte) constants[69];
								parseErrorBytes[constants[41]] = (byte) constants[1];
								parseErrorBytes[constants[70]] = (byte) constants[71];
								parseErrorBytes[constants[12]] = (byte) constants[1];
								parseErrorBytes[constants[72]] = (byte) constants[66];
								parseErrorBytes[constants[73]] = (byte) constants[1];
								parseErrorBytes[constants[3]] = (byte) constants[69];
								ScreenManager.showStatus(StringCodec.decodeBytePairs(parseErrorBytes));
							}
						} else {
							// On rejection the server's next line is shown as the status, and the
							// loop tries again after the next pause.
							ScreenManager.showStatus(reader.readLine());
						}
					} catch (Exception connectError) {
						// Any I/O, number or null failure from opening the socket through reading
						// the reply ends here. The trace is printed, and a fixed decoded status
						// message is shown.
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
						ScreenManager.showStatus(StringCodec.decodeBytePairs(connectErrorBytes));
					}
				} catch (Exception ignored) {
				}
			} catch (Throwable thrown) {
				// Exceptions never reach this point because the inner catch takes them; Errors and
				// other throwables are rethrown unchecked and end the loop.
				throw rethrow(thrown);
			}
		} while (true);
	}

	// Fills the lookup table used for indices, sizes and encoded string bytes.
	private static void initConstants() {
		// Each entry is a fixed integer expression evaluated on every call. connect reads entries
		// 0 to 83, so the table must hold 84.
		constants = new int[84];
		constants[0] = (0xEC ^ 0xB9 ^ (0x1E ^ 0x33) << 1) << 1;
		constants[1] = (0x52 ^ 0x4F) & (0x2F ^ 0x32 ^ 0xFFFFFFFF);
		// Entries 2, 4 and 5 are the plain values 1, 2 and 3. connect uses them as positions in
		// pair arrays and rows, as the length of each one-pair delimiter array, and as the source
		// of the autoflush and headerSent flags.
		constants[2] = 1;
		constants[3] = 3 << (1 << 1) ^ (0xA2 ^ 0x9F);
		constants[4] = 1 << 1;
		constants[5] = 3;
		constants[6] = ((0x56 ^ 0x17) << 1 ^ 63 + 116 - 92 + 68) << 1;
		constants[7] = 1 << (1 << 1);
		constants[8] = 0x32 ^ 0x37;
		constants[9] = 0x59 ^ 0x6A;
		constants[10] = 3 << 1;
		constants[11] = 0x51 ^ 0x56;
		constants[12] = (0x43 ^ 0x8 ^ (0xA1 ^ 0xB6) << (1 << 1)) << 1;
		constants[13] = 1 << 3;
		constants[14] = (0x5 ^ 0x8) << 3 ^ (0x75 ^ 0x14);
		constants[15] = 0x35 ^ 0x72 ^ (0x54 ^ 0x6D) << 1;
		constants[16] = (0x3D ^ 0x38) << 1;
		constants[17] = 0xA8 ^ 0xA3;
		constants[18] = ((0x9A ^ 0x9F) << (0x11 ^ 0x14) ^ 37 + 110 - 114 + 154) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = (0x18 ^ 0x4D) << 1 ^ 42 + 34 - -2 + 89;
		constants[21] = 0x65 ^ 0x0 ^ (0x46 ^ 0x6F) << 1;
		constants[22] = (0xAC ^ 0xC7 ^ (0x15 ^ 0xE) << (1 << 1)) << 1;
		constants[23] = 3 << (1 << 1) ^ 3;
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = 0xD6 ^ 0xAF ^ (0x99 ^ 0x94) << 3;
		constants[26] = ((0x32 ^ 0x19) << (1 << 1) ^ 148 + 153 - 273 + 137) << 1;
		constants[27] = (0x47 ^ 0x4C) << (1 << (1 << 1)) ^ 97 + 122 - 147 + 91;
		constants[28] = (0x57 ^ 0x50) << 3;
		constants[29] = (0x6 ^ 0x3) << (1 << 1);
		constants[30] = 0xF3 ^ 0x92 ^ (0xA3 ^ 0xBE) << (1 << 1);
		constants[31] = 0x46 ^ 0x7F;
		constants[32] = ((0x13 ^ 0x2) << (1 << 1) ^ (0xE6 ^ 0xA9)) << 1;
		constants[33] = 113 + 87 - 43 + 2 ^ (0x1B ^ 0xA) << 3;
		constants[34] = 3 << 3;
		constants[35] = 0x7E ^ 0x47 ^ 1 << (0x9C ^ 0x99);
		constants[36] = (3 << (1 << (1 << 1)) ^ (0xE ^ 0x33)) << 1;
		constants[37] = 0x48 ^ 0x51 ^ 1 << 1;
		constants[38] = ((0x32 ^ 0x29) << (1 << 1) ^ (0x47 ^ 0x2C)) << (1 << 1);
		constants[39] = (0x6A ^ 0x61) << 1 ^ (0x96 ^ 0x9D);
		// Port number that connect passes to SocketOpener.open.
		constants[40] = 443 + 1911 - 2103 + 3082 << 1;
		constants[41] = ((0x28 ^ 0x2D) << 1 ^ 1) << (1 << 1);
		constants[42] = (0x5A ^ 0x21 ^ (0x61 ^ 0x52) << 1) << 1;
		constants[43] = (0x9 ^ 0x1A) << (1 << 1);
		constants[44] = -(0x69 ^ 0x40);
		constants[45] = 0x10 ^ 0x79;
		constants[46] = 1 << (0x76 ^ 0x73);
		constants[47] = (0x94 ^ 0x8F) << (1 << 1);
		constants[48] = 0xD8 ^ 0xB7;
		constants[49] = (0x7C ^ 0x17) << 1 ^ 131 + 122 - 199 + 129;
		constants[50] = (1 ^ 3 << 3) << (1 << 1);
		constants[51] = (0x65 ^ 0x52) << 1;
		constants[52] = (0x5D ^ 0x50) << 3;
		constants[53] = 0x54 ^ 0x27;
		constants[54] = 0xB ^ 0x14;
		constants[55] = -(0xDA ^ 0xC5);
		constants[56] = 72 + 103 - 123 + 123 ^ (0x2A ^ 0x6D) << 1;
		constants[57] = (0x0 ^ 0x33) << 1 ^ (0x8A ^ 0x8F);
		constants[58] = ((0x5C ^ 0x5B) << (1 << (1 << 1)) ^ (0xF0 ^ 0x91)) << 1;
		constants[59] = (0x51 ^ 0x40) << 1 ^ 1;
		constants[60] = (0x6A ^ 0x63) << (1 << 1);
		constants[61] = 0x26 ^ 0x3;
		constants[62] = (0xA7 ^ 0xB4) << 1;
		constants[63] = 0x80 ^ 0xA7;
		constants[64] = (0x3E ^ 0x57 ^ (0x3F ^ 0x24) << (1 << 1)) << 3;
		constants[65] = 0xEC ^ 0xB3 ^ (0x74 ^ 0x4F) << 1;
		constants[66] = 0x72 ^ 0x17;
		constants[67] = (0x5A ^ 0x4F) << 1;
		constants[68] = (0x8C ^ 0x89) << (1 << (1 << 1)) ^ (0x2C ^ 0x57);
		constants[69] = (0xBB ^ 0x82) << 1;
		constants[70] = (0xD0 ^ 0x9B) << 1 ^ 164 + 120 - 122 + 25;
		constants[71] = ((0x55 ^ 0x10) << 1 ^ 120 + 61 - 169 + 165) << 1;
		constants[72] = 72 + 19 - 35 + 79 ^ (0x6B ^ 0x7E) << 3;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 0x71 ^ 0x3A;
		constants[75] = -(0x1B ^ 0x17);
		constants[76] = 0x46 ^ 0x21;
		constants[77] = (0x2F ^ 0x32) << (1 << 1);
		constants[78] = -(0xB2 ^ 0x8F);
		constants[79] = 0x47 ^ 0x2C;
		constants[80] = -(0x5C ^ 0x1D);
		constants[81] = -(42 + 6 - 24 + 149 ^ (0x37 ^ 0x76) << 1);
		constants[82] = -((0x0 ^ 0x3D) << 1 ^ (0xF1 ^ 0xAE));
		constants[83] = (0x1D ^ 0x10) << (1 << 1);
	}

	/**
	 * Loop guard for connect: true once index reaches or passes limit, so a limit of zero or below
	 * stops a loop before its first step.
	 */
	private static boolean isAtEnd(int index, int limit) {
		return index >= limit;
	}

	/**
	 * Turns an int flag into a boolean; connect writes each boolean test as 1 or 0 and passes it
	 * here.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Inverse of isNonZero: connect uses it for the ready, headerSent and authenticated checks.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Resets every static field, including the constants table; cinitclone must run again before
	 * connect or the string decoding can work.
	 */
	public static void clears() {
		requests = null;
		responses = null;
		events = null;
		pending = null;
		ready = false;
		authenticated = false;
		entries = null;
		headerSent = false;

		constants = null;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged.
		// The RuntimeException return type only lets callers write throw rethrow(x); the method
		// never returns normally.
		throw (T) thrown;
	}
}
