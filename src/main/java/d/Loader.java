/*
 * Keeps connecting to a server on a fixed delay until it has received a block of message text, a
 * list of items and a catalog, then installs the catalog and rebuilds the screens. Class
 * initialization fills an integer table and creates the message list. load reads that table for
 * the host bytes, the port, array sizes, indices and flags. clears resets every static, so
 * cinitclone has to run again before load is next used. Each pass of load opens one socket, sends
 * ClientInfo.handshake while not yet authorized and checks the status line; on success it feeds
 * ServerMessages.lines, then messages, then Catalog. An Exception shows a dialog and the loop
 * tries again, while a Throwable that is not an Exception ends load.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Loader {


	/**
	 * Builds the constant table first, because every array size, index and byte value in load
	 * comes from it. Then it gives messages a fresh, empty list. It runs from the static
	 * initializer and must be called again after clears() has set both to null.
	 */
	public static void cinitclone() {
		Loader.initConstants();
		Loader.messages = new ElementList();
	}

	// Polls the server until the catalog data has been received and applied.
	public static void load() {
		// The outer catch turns any Throwable that escapes the loop into a rethrow of that same
		// object. That covers an Error raised inside the session, which the Exception handlers
		// below do not catch.
		try {
			"".length();
			if (-"   ".length() > 0) {
				return;
			}
			// Repeats until finished is set. Each pass waits first, so even the first connection
			// attempt starts about 3.1 seconds after load is called.
			while (!isZero(finished ? 1 : 0)) {
				try {
					// greeted turns true only once a handshake has been written. Until then, every
					// pass shows the exit prompt again.
					if (isZero(greeted ? 1 : 0)) {
						ScreenManager.showExitPrompt();
					}
					Thread.sleep(3120L);
					// The host name is rebuilt byte by byte from the constant table on every pass
					// and turned into a String by TextDecoder. The connection target therefore
					// lives only in the constants.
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
					String host = TextDecoder.decode(hostBytes);
					// The port also comes from the table, so changing the target means changing
					// initConstants.
					int port = constants[40];
					try {
						Throwable e = null;
						try {
							Socket socket = Connections.open(host, port);
							l2: {
								try {
									OutputStream outputStream = socket.getOutputStream();
									// constants[2] is " ".length(), which is 1, so auto-flush is
									// on. println then pushes the handshake out before the
									// blocking readLine below waits for the reply.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
											StandardCharsets.UTF_8), constants[2] != 0);
									InputStream inputStream = socket.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
											StandardCharsets.UTF_8));
									// The handshake is sent only while unauthorized. After one
									// accepted status, later connections skip it and go straight
									// to reading the status line.
									if (isZero(authorized ? 1 : 0)) {
										writer.println(ClientInfo.handshake);
										greeted = constants[2] != 0;
									}
									// readLine returns null when the server closes the stream
									// early. trim then throws, and the failure path closes the
									// socket and shows the generic error dialog.
									String status = reader.readLine().trim();
									byte[] okBytes = new byte[constants[4]];
									okBytes[constants[1]] = (byte) constants[1];
									okBytes[constants[2]] = (byte) constants[3];
									// authorized is recomputed on every connection by comparing
									// the trimmed status line with the decoded two-byte reply. Any
									// other text counts as a rejection.
									authorized = status.equals(TextDecoder.decode(okBytes));
									if (isNonZero(authorized ? 1 : 0)) {
										String title = reader.readLine();
										// The third line must be a plain integer; text such as "3
										// lines" throws NumberFormatException and ends this pass
										// through the error dialog. A value of zero or less reads
										// no body lines and leaves the body empty.
										int lineCount = Integer.parseInt(reader.readLine());
										StringBuffer buffer = new StringBuffer();
										int line = constants[1];
										"".length();
										if (" ".length() << (" ".length() << " ".length())
												< " ".length() << (" ".length() << " ".length())) {
											return;
										}
										// Reads exactly lineCount lines. A separator goes after
										// every line, including the last one: lines "a" and "b"
										// give "a" + sep + "b" + sep.
										for (; !isAtLeast(line, lineCount); line++) {
											StringBuffer appended = buffer.append(reader.readLine());
											byte[] separatorBytes = new byte[constants[4]];
											separatorBytes[constants[1]] = (byte) constants[1];
											separatorBytes[constants[2]] = (byte) constants[16];
											appended.append(TextDecoder.decode(separatorBytes));
											"".length();
										}
										String footer = reader.readLine();
										// Always adds three entries in a fixed order: title,
										// joined body, footer. A later pass appends three more
										// rather than replacing them.
										ServerMessages.lines.addElement(title);
										ServerMessages.lines.addElement(buffer.toString());
										ServerMessages.lines.addElement(footer);
										// The catalog line comes before the list line in the
										// stream, but the list is applied first. Its items land in
										// messages even if parsing the catalog fails afterwards.
										String catalogLine = reader.readLine();
										String listLine = reader.readLine();
										byte[] delimiterBytes = new byte[constants[4]];
										delimiterBytes[constants[1]] = (byte) constants[1];
										delimiterBytes[constants[2]] = (byte) constants[41];
										String[] parts = StringUtil.split(listLine, TextDecoder.decode(delimiterBytes));
										int index = constants[1];
										"".length();
										if (null != null) {
											return;
										}
										// Each item is trimmed before it is stored. Nothing here
										// clears messages, so items pile up over repeated
										// successful passes.
										for (; !isAtLeast(index, parts.length); index++) {
											messages.addElement(parts[index].trim());
										}
										ScreenManager.activeDialog = null;
										try {
											byte[] entryDelimiterBytes = new byte[constants[4]];
											entryDelimiterBytes[constants[1]] = (byte) constants[1];
											entryDelimiterBytes[constants[2]] = (byte) constants[41];
											// Entries are split on the same bytes as the list
											// above, and each entry is split again on its own
											// field delimiter below.
											String[] entries = StringUtil.split(catalogLine, TextDecoder.decode(entryDelimiterBytes));
											// All five arrays are filled first and replace the
											// old ones only once every entry has parsed. If
											// parsing fails partway, the old ones stay as they
											// were.
											String[] newNames = new String[entries.length];
											String[] newValues = new String[entries.length];
											short[] newSizes = new short[entries.length];
											byte[] newKinds = new byte[entries.length];
											int[] newIds = new int[entries.length];
											int entryIndex = constants[1];
											"".length();
											if ((((0x43 ^ 0x20) << " ".length() ^ 94 + 136 - 216 + 145)
													& (0xa ^ 0x65 ^ (0x59 ^ 0x42) << " ".length() ^ -" ".length())) > 0) {
												return;
											}
											for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
												// Only the whole entry is trimmed, not the single
												// fields. A field such as " 7" next to a delimiter
												// makes Short.parseShort or Byte.parseByte throw.
												String key = entries[entryIndex].trim();
												byte[] fieldDelimiterBytes = new byte[constants[4]];
												fieldDelimiterBytes[constants[1]] = (byte) constants[1];
												fieldDelimiterBytes[constants[2]] = (byte) constants[42];
												// An entry with too few fields throws
												// ArrayIndexOutOfBoundsException while the fields
												// are read. That lands in the catch below, the same
												// as a bad number.
												String[] value = StringUtil.split(key, TextDecoder.decode(fieldDelimiterBytes));
												newNames[entryIndex] = value[constants[1]];
												newValues[entryIndex] = value[constants[2]];
												// Sizes must fit a short and kinds a byte. For
												// example, "40000" throws because a short stops at
												// 32767, and "200" throws because a byte stops at
												// 127.
												newSizes[entryIndex] = Short.parseShort(value[constants[4]]);
												newKinds[entryIndex] = Byte.parseByte(value[constants[5]]);
												// ids mirror the position of each entry in the new
												// arrays, so the slot filled on pass k holds id k.
												newIds[entryIndex] = entryIndex;
											}
											// These five assignments happen only after the loop
											// has finished. The save, store cleanup and screen
											// rebuild that follow therefore always work on the
											// complete new catalog.
											Catalog.names = newNames;
											Catalog.values = newValues;
											Catalog.sizes = newSizes;
											Catalog.kinds = newKinds;
											Catalog.ids = newIds;
											Catalog.saveData();
											RecordStores.deleteAllStores();
											ScreenManager.initScreens();
											ScreenManager.loadingScreen.hide();
											finished = constants[1] != 0;
										} catch (Exception ex) {
											// The failure message is assembled from the constant
											// table the same way as the host. It replaces the
											// catalog step's success tail, and the old catalog
											// stays in place.
											byte[] messageBytes = new byte[constants[6]];
											messageBytes[constants[1]] = (byte) constants[1];
											messageBytes[constants[2]] = (byte) constants[43];
											messageBytes[constants[4]] = (byte) constants[0];
											messageBytes[constants[5]] = (byte) constants[44];
											messageBytes[constants[7]] = (byte) constants[1];
											messageBytes[constants[8]] = (byte) constants[45];
											messageBytes[constants[10]] = (byte) constants[1];
											messageBytes[constants[11]] = (byte) constants[46];
											messageBytes[constants[13]] = (byte) constants[1];
											messageBytes[constants[14]] = (byte) constants[47];
											messageBytes[constants[16]] = (byte) constants[1];
											messageBytes[constants[17]] = (byte) constants[48];
											messageBytes[constants[19]] = (byte) constants[1];
											messageBytes[constants[20]] = (byte) constants[49];
											messageBytes[constants[22]] = (byte) constants[1];
											messageBytes[constants[23]] = (byte) constants[50];
											messageBytes[constants[24]] = (byte) constants[1];
											messageBytes[constants[25]] = (byte) constants[46];
											messageBytes[constants[26]] = (byte) constants[1];
											messageBytes[constants[27]] = (byte) constants[50];
											messageBytes[constants[29]] = (byte) constants[1];
											messageBytes[constants[30]] = (byte) constants[49];
											messageBytes[constants[32]] = (byte) constants[1];
											messageBytes[constants[33]] = (byte) constants[51];
											messageBytes[constants[34]] = (byte) constants[1];
											messageBytes[constants[35]] = (byte) constants[52];
											messageBytes[constants[36]] = (byte) constants[1];
											messageBytes[constants[37]] = (byte) constants[46];
											messageBytes[constants[38]] = (byte) constants[1];
											messageBytes[constants[39]] = (byte) constants[53];
											messageBytes[constants[0]] = (byte) constants[1];
											messageBytes[constants[54]] = (byte) constants[55];
											messageBytes[constants[46]] = (byte) constants[1];
											messageBytes[constants[56]] = (byte) constants[57];
											messageBytes[constants[58]] = (byte) constants[1];
											messageBytes[constants[59]] = (byte) constants[52];
											messageBytes[constants[60]] = (byte) constants[1];
											messageBytes[constants[61]] = (byte) constants[46];
											messageBytes[constants[62]] = (byte) constants[1];
											messageBytes[constants[63]] = (byte) constants[53];
											messageBytes[constants[64]] = (byte) constants[1];
											messageBytes[constants[65]] = (byte) constants[66];
											messageBytes[constants[67]] = (byte) constants[1];
											messageBytes[constants[68]] = (byte) constants[69];
											messageBytes[constants[41]] = (byte) constants[1];
											messageBytes[constants[70]] = (byte) constants[71];
											messageBytes[constants[12]] = (byte) constants[1];
											messageBytes[constants[72]] = (byte) constants[66];
											messageBytes[constants[73]] = (byte) constants[1];
											messageBytes[constants[3]] = (byte) constants[69];
											ScreenManager.showDialog(TextDecoder.decode(messageBytes));
											"".length();
											if (" ".length() << (" ".length() << " ".length()) <= 0) {
												return;
											}
											// Leaves the labelled block and skips the rest of the
											// success path. Control reaches the socket close just
											// below the block, and the loop tries again on the
											// next pass.
											break l2;
										}
										"".length();
										if (-(0x80 ^ 0x85) >= 0) {
											return;
										}
									} else {
										// On a rejected status the server's next line is shown as
										// the dialog text. authorized stays false, so the next
										// pass sends the handshake again.
										ScreenManager.showDialog(reader.readLine());
									}
								} catch (Throwable e1) {
									e = e1;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw e;
								}
							}
							// The normal exit from the session: the socket is closed here after
							// success, after a rejection, and after a catalog parse error.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if ((116 + 30 - 51 + 34 ^ (0x93 ^ 0xb2) << (" ".length() << " ".length())) == 0) {
									return;
								}
							}
							continue;
						} catch (Throwable e1) {
							if (isNull(e)) {
								e = e1;
								"".length();
								if ("   ".length() < 0) {
									return;
								}
							} else if (isDifferent(e, e1)) {
								e.addSuppressed(e1);
							}
							throw e;
						}
					} catch (Exception e) {
						// Every Exception from connecting, reading or closing ends up here. It
						// prints a stack trace, shows a fixed error dialog, and the loop then
						// retries after the next delay.
						e.printStackTrace();
						byte[] errorBytes = new byte[constants[28]];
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
						ScreenManager.showDialog(TextDecoder.decode(errorBytes));
					}
				} catch (Exception e) {
					// Catches what the inner handler does not, such as an InterruptedException
					// from the sleep or a failure while showing the error dialog. The loop simply
					// starts its next pass.
					continue;
				}
				"".length();
				if (((0x8a ^ 0xb3) << " ".length() ^ (0x3e ^ 0x49)) <= 0) {
					return;
				}
			}
		} catch (Throwable thrown) {
			// sneakyThrow rethrows the original object unwrapped, so a caller of load sees the
			// same Throwable, with its stack trace intact.
			throw sneakyThrow(thrown);
		}
	}

	private static void initConstants() {
		// Holds 84 entries. load reads them as array lengths, indices, byte values, the port and
		// boolean flags, so the table must exist before load runs.
		constants = new int[84];
		Loader.constants[0] = (0x90 ^ 0x9f) << " ".length();
		Loader.constants[1] = (0xb ^ 0) << " ".length() & ~((0xce ^ 0xc5) << " ".length());
		Loader.constants[2] = " ".length();
		Loader.constants[3] = 9 + 87 - -72 + 17 ^ (5 ^ 0x14) << "   ".length();
		Loader.constants[4] = " ".length() << " ".length();
		Loader.constants[5] = "   ".length();
		Loader.constants[6] = (0x7d ^ 0x64) << " ".length();
		Loader.constants[7] = " ".length() << (" ".length() << " ".length());
		Loader.constants[8] = 0x39 ^ 0x5e ^ (0xf6 ^ 0xc7) << " ".length();
		Loader.constants[9] = 0x53 ^ 0x60;
		Loader.constants[10] = "   ".length() << " ".length();
		Loader.constants[11] = 0x9a ^ 0x83 ^ (0x5f ^ 0x50) << " ".length();
		Loader.constants[12] = (0x9e ^ 0x89) << " ".length();
		Loader.constants[13] = " ".length() << "   ".length();
		Loader.constants[14] = 0xb7 ^ 0xbe;
		Loader.constants[15] = 0x5c ^ 0x69;
		Loader.constants[16] = (0x85 ^ 0x80) << " ".length();
		Loader.constants[17] = 0x96 ^ 0x9d;
		Loader.constants[18] = (0xb4 ^ 0x93 ^ (0x5a ^ 0x55) << (" ".length() << " ".length())) << " ".length();
		Loader.constants[19] = "   ".length() << (" ".length() << " ".length());
		Loader.constants[20] = 0x5b ^ 0x56;
		Loader.constants[21] = 0x8e ^ 0xb9;
		Loader.constants[22] = (0xc7 ^ 0x9a ^ (0x65 ^ 0x48) << " ".length()) << " ".length();
		Loader.constants[23] = 0x92 ^ 0x9d;
		Loader.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		Loader.constants[25] = 178 + 135 - 284 + 180 ^ "   ".length() << ("   ".length() << " ".length());
		Loader.constants[26] = (0x72 ^ 0x7b) << " ".length();
		Loader.constants[27] = 0 ^ 0x13;
		Loader.constants[28] = (0xac ^ 0xab) << "   ".length();
		Loader.constants[29] = (0xb6 ^ 0x9b ^ (0x7c ^ 0x79) << "   ".length()) << (" ".length() << " ".length());
		Loader.constants[30] = (0x51 ^ 0x72) << (" ".length() << " ".length()) ^ 53 + 142 - 77 + 35;
		Loader.constants[31] = (0xfd ^ 0x80) << " ".length() ^ 79 + 170 - 186 + 132;
		Loader.constants[32] = (" ".length() << (0x63 ^ 0x66) ^ (0x50 ^ 0x7b)) << " ".length();
		Loader.constants[33] = (0x99 ^ 0x8a) << " ".length() ^ (0x88 ^ 0xb9);
		Loader.constants[34] = "   ".length() << "   ".length();
		Loader.constants[35] = 63 + 139 - 54 + 39 ^ (0x69 ^ 0x38) << " ".length();
		Loader.constants[36] = (0xb ^ 6) << " ".length();
		Loader.constants[37] = 0x70 ^ 0x19 ^ (0x74 ^ 0x4d) << " ".length();
		Loader.constants[38] = (0xbf ^ 0xb8) << (" ".length() << " ".length());
		Loader.constants[39] = 103 + 12 - -15 + 33 ^ (0x1a ^ 0x45) << " ".length();
		Loader.constants[40] = (955 + 1024 - 1821 + 965 << " ".length()) + (424 + 771 - 36 + 660)
				- (178 + 739 - 565 + 415 << (" ".length() << " ".length())) + ((0xe8 ^ 0xa1) << (0x70 ^ 0x75))
				<< " ".length();
		Loader.constants[41] = (0x47 ^ 0x4c) << (" ".length() << " ".length());
		Loader.constants[42] = ((0x24 ^ 0x21) << (" ".length() << " ".length()) ^ (0x61 ^ 0x68)) << " ".length();
		Loader.constants[43] = (0x21 ^ 0x32) << (" ".length() << " ".length());
		Loader.constants[44] = -(0x89 ^ 0xa0);
		Loader.constants[45] = 0x54 ^ 0x3d;
		Loader.constants[46] = " ".length() << (0x6f ^ 0x4c ^ (0x37 ^ 0x24) << " ".length());
		Loader.constants[47] = (0xf1 ^ 0x8a ^ "   ".length() << (0x95 ^ 0x90)) << (" ".length() << " ".length());
		Loader.constants[48] = (0x42 ^ 0x4b) << "   ".length() ^ (9 ^ 0x2e);
		Loader.constants[49] = 0xed ^ 0x8c;
		Loader.constants[50] = ("   ".length() << (0x87 ^ 0x82) ^ (0x2d ^ 0x54)) << (" ".length() << " ".length());
		Loader.constants[51] = ((0xbb ^ 0xc0) << " ".length() ^ 178 + 97 - 272 + 190) << " ".length();
		Loader.constants[52] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ (0xfd ^ 0x80))
				<< "   ".length();
		Loader.constants[53] = 0x80 ^ 0xbd ^ (0xbf ^ 0x98) << " ".length();
		Loader.constants[54] = 0x7f ^ 0x60;
		Loader.constants[55] = -(0x33 ^ 0x1e ^ (2 ^ 0x1b) << " ".length());
		Loader.constants[56] = 0x9c ^ 0xbd;
		Loader.constants[57] = 71 + 136 - 70 + 24 ^ (0x33 ^ 0x52) << " ".length();
		Loader.constants[58] = (50 + 89 - 127 + 127 ^ (6 ^ 0x4b) << " ".length()) << " ".length();
		Loader.constants[59] = 0x53 ^ 0x70;
		Loader.constants[60] = (3 ^ 0xa) << (" ".length() << " ".length());
		Loader.constants[61] = 0x6d ^ 0x48;
		Loader.constants[62] = ((0xd5 ^ 0xc6) << " ".length() ^ (0xc ^ 0x39)) << " ".length();
		Loader.constants[63] = 0x4b ^ 0x6c;
		Loader.constants[64] = ("   ".length() << " ".length() ^ "   ".length()) << "   ".length();
		Loader.constants[65] = 0x62 ^ 0x4b;
		Loader.constants[66] = (9 ^ 0xc) << " ".length() ^ (0x50 ^ 0x3f);
		Loader.constants[67] = (0x76 ^ 0x63) << " ".length();
		Loader.constants[68] = 0xa2 ^ 0x89;
		Loader.constants[69] = ((0x21 ^ 8) << (" ".length() << " ".length()) ^ 29 + 110 - 119 + 137) << " ".length();
		Loader.constants[70] = (0x94 ^ 0x9b) << " ".length() ^ (0x8f ^ 0xbc);
		Loader.constants[71] = (0x4f ^ 0x74) << " ".length();
		Loader.constants[72] = 20 + 58 - 59 + 126 ^ (0xf9 ^ 0xa6) << " ".length();
		Loader.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		Loader.constants[74] = 0x7a ^ 0x31;
		Loader.constants[75] = -(0x76 ^ 0x7a);
		Loader.constants[76] = (0x26 ^ 0x3b) << "   ".length() ^ 141 + 60 - 200 + 142;
		Loader.constants[77] = (0xb3 ^ 0xae) << (" ".length() << " ".length());
		Loader.constants[78] = -(0xbe ^ 0x83);
		Loader.constants[79] = (0x14 ^ 0xd) << " ".length() ^ (0x1e ^ 0x47);
		Loader.constants[80] = -((0xb ^ 0x60) << " ".length() ^ 17 + 6 - -78 + 50);
		Loader.constants[81] = -(0x6f ^ 0x40);
		Loader.constants[82] = -(0x23 ^ 6);
		Loader.constants[83] = ((0x55 ^ 0x4c) << " ".length() ^ (0x8c ^ 0xb3)) << (" ".length() << " ".length());
	}

	/**
	 * The loops write !isAtLeast(i, n), which keeps going while i < n.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	private static boolean isDifferent(Object first, Object second) {
		return first != second;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Both tests are applied to booleans mapped to 1 or 0, so isZero(flag ? 1 : 0) means the flag
	 * is false.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	public static int counter = 0;
	public static long timestamp = 0;
	public static boolean active = false;
	/**
	 * Controls the polling loop in load. Only the catalog success path assigns it.
	 */
	public static boolean finished = false;
	/**
	 * Reset from the server's status line on every connection. While it is false, each connection
	 * sends the handshake first.
	 */
	public static boolean authorized = false;
	/**
	 * Holds the trimmed list items from every successful pass. It is null after clears() until
	 * cinitclone runs again.
	 */
	public static ElementList messages = null;
	/**
	 * Set once a handshake has been written and never cleared except by clears(). While it is
	 * false, each pass shows the exit prompt.
	 */
	public static boolean greeted = false;

	private static int[] constants = null;

	/**
	 * Resets every static, including the constant table and the message list. Calling load
	 * afterwards without cinitclone leaves it without the values it indexes.
	 */
	public static void clears() {
		Loader.counter = 0;
		Loader.timestamp = 0;
		Loader.active = false;
		Loader.finished = false;
		Loader.authorized = false;
		Loader.messages = null;
		Loader.greeted = false;

		Loader.constants = null;

	};

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the same object is thrown as it is. The
		// RuntimeException return type only lets callers write throw sneakyThrow(x).
		throw (T) thrown;
	}

	static {
		// Registers the class with Static before cinitclone. By the end of class initialization,
		// the constant table and the message list exist.
		Static.regClass(49);
		Loader.cinitclone();
	}

}
