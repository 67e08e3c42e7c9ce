/*
 * Draws one cached image at a fixed cell of a pixel grid, and runs a static client loop that polls
 * a server until it has received a usable item list. Before each attempt, runClient waits, then
 * connects to a host and port built from the integer table. It sends a greeting while not yet
 * authenticated and reads a status line. On the accepted status it reads server messages, queue
 * entries and item records, swaps the item arrays held by MainMidlet, saves them and rebuilds the
 * screens. The static flags done, authenticated and greeted carry state from one pass to the next,
 * and clears() resets them. The static initializer must run cinitclone before any constructor or
 * runClient call, since both index the table it builds.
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

import javax.microedition.lcdui.Image;

public final class Class_GridIcon {

	/**
	 * Key for ImageCache lookups, turned into a String with String.valueOf before each fetch.
	 */
	public int index;
	/**
	 * Pixel position of the cell, fixed in the constructor.
	 */
	private int posX, posY;
	/**
	 * done ends the runClient loop once set. authenticated records whether the last status line
	 * matched the accepted string, and while it is false each connection first sends the greeting.
	 */
	public static boolean done, authenticated;
	/**
	 * Receives the trimmed queue entries from each accepted response, appended after whatever it
	 * already holds.
	 */
	public static ServerList queue;
	/**
	 * Becomes true once the greeting has been written. Until then every pass of runClient shows
	 * the exit prompt before it sleeps.
	 */
	public static boolean greeted;
	// Obfuscated integer table used for array sizes, indices and encoded text
	private static int[] constants;

	static {
		// Registers the class with Static under the id 171 before the table is built.
		Static.regClass(171);
		// Must come before any constructor or runClient call, because both read constants.
		cinitclone();
	}

	/**
	 * Rebuilds the table and a fresh queue, so calling this after clears() makes the class usable
	 * again.
	 */
	public static void cinitclone() {
		initConstants();
		queue = new ServerList();
	}

	/**
	 * Cells are constants[0] (3 << 3, so 24) pixels apart. For column 2 and row 1: posX = 2*24 +
	 * 12 = 60, and posY = 1*24 + 24 + 3 = 51, which adds a one-cell offset on the vertical axis.
	 */
	public Class_GridIcon(int column, int row) {
		posX = column * constants[0] + constants[1];
		posY = row * constants[0] + constants[0] + constants[2];
	}

	/**
	 * Returns null when the cache has no entry for index, and also while the entry's image is
	 * still null.
	 */
	private Object findEntry() {
		Object entry;
		// ImageCache keeps a CachedImage by id: its image, null until loaded
		return isNotNull(entry = ImageCache.entries.fetch(String.valueOf(index))) ? ((CachedImage) entry).image : null;
	}

	/**
	 * Draws only on non-MIDP builds and only once the cached image exists, so nothing appears
	 * until it has loaded. The image is looked up a second time for the draw call itself, and the
	 * anchor comes from constants[3].
	 */
	public final void draw(ScaledGraphics painter) {
		if (isZero(Game.isMidp ? 1 : 0) && isNotNull(findEntry())) {
			painter.drawScaledImage((Image) findEntry(), posX, posY, constants[3]);
		}

	}

	// Polls the server until the item list has been received and applied.
	public static void runClient() {
		// The outer try exists so that any throwable reaching it is rethrown unchecked through
		// sneakyThrow.
		try {
			// Each pass is one connection attempt, and the loop stops only once done is true.
			while (!isZero(done ? 1 : 0)) {
				try {
					if (isZero(greeted ? 1 : 0)) {
						Game.showExitPrompt();
					}

					// A fixed 3120 ms wait comes before every attempt, the first included, so
					// failed attempts retry at most about once every three seconds.
					Thread.sleep(3120L);
					// Builds the host name from table values through StringDecoder.pairsToString.
					// The same pattern builds each separator and dialog text below.
					byte[] hostBytes = new byte[constants[4]];
					hostBytes[constants[5]] = (byte) constants[5];
					hostBytes[constants[6]] = (byte) constants[7];
					hostBytes[constants[8]] = (byte) constants[5];
					hostBytes[constants[2]] = (byte) constants[9];
					hostBytes[constants[10]] = (byte) constants[5];
					hostBytes[constants[11]] = (byte) constants[12];
					hostBytes[constants[13]] = (byte) constants[5];
					hostBytes[constants[14]] = (byte) constants[15];
					hostBytes[constants[16]] = (byte) constants[5];
					hostBytes[constants[17]] = (byte) constants[18];
					hostBytes[constants[19]] = (byte) constants[5];
					hostBytes[constants[20]] = (byte) constants[21];
					hostBytes[constants[1]] = (byte) constants[5];
					hostBytes[constants[22]] = (byte) constants[23];
					hostBytes[constants[24]] = (byte) constants[5];
					hostBytes[constants[25]] = (byte) constants[15];
					hostBytes[constants[26]] = (byte) constants[5];
					hostBytes[constants[27]] = (byte) constants[23];
					hostBytes[constants[28]] = (byte) constants[5];
					hostBytes[constants[29]] = (byte) constants[30];
					hostBytes[constants[31]] = (byte) constants[5];
					hostBytes[constants[32]] = (byte) constants[33];
					hostBytes[constants[34]] = (byte) constants[5];
					hostBytes[constants[35]] = (byte) constants[15];
					hostBytes[constants[0]] = (byte) constants[5];
					hostBytes[constants[36]] = (byte) constants[9];
					hostBytes[constants[37]] = (byte) constants[5];
					hostBytes[constants[38]] = (byte) constants[12];
					hostBytes[constants[39]] = (byte) constants[5];
					hostBytes[constants[40]] = (byte) constants[7];
					String host = StringDecoder.pairsToString(hostBytes);
					int port = constants[41];

					try {
						// Holds the first failure from the session, so that a later failure from
						// closing the socket can be attached to it.
						Throwable primary = null;
						try {
							Socket socket = NetUtil.openSocket(host, port);
							try {
								OutputStream output = socket.getOutputStream();
								// Autoflush is on because constants[6] is 1, so each println
								// reaches the socket at once.
								PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[6] != 0);
								InputStream input = socket.getInputStream();
								BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
								// The greeting is sent only until a status is accepted, so later
								// polls after an accepted status skip it.
								if (isZero(authenticated ? 1 : 0)) {
									writer.println(AccountScreen.greeting);
									greeted = constants[6] != 0;
								}

								// The first reply line is the status. At end of stream readLine
								// returns null and trim throws, which the outer handler turns into
								// the failure dialog.
								String status = reader.readLine().trim();
								byte[] acceptedBytes = new byte[constants[8]];
								acceptedBytes[constants[5]] = (byte) constants[5];
								acceptedBytes[constants[6]] = (byte) constants[7];
								// Anything but the exact accepted string clears authenticated, so
								// the next connection sends the greeting again.
								authenticated = status.equals(StringDecoder.pairsToString(acceptedBytes));
								if (isNonZero(authenticated ? 1 : 0)) {
									// An accepted reply continues, in order, with a first line, a
									// line count, that many body lines, a last line, one line of
									// item data and one line of queue data.
									String firstLine = reader.readLine();
									// A count that is not a number throws NumberFormatException,
									// and that also ends in the failure dialog.
									int lineCount = Integer.parseInt(reader.readLine());
									StringBuffer body = new StringBuffer();

									for (int line = constants[5]; !greaterOrEqual(line, lineCount); ++line) {
										// Each body line is followed by a separator built from the
										// table, joining the lines into a single string.
										StringBuffer appended = body.append(reader.readLine());
										byte[] lineSeparator = new byte[constants[8]];
										lineSeparator[constants[5]] = (byte) constants[5];
										lineSeparator[constants[6]] = (byte) constants[19];
										appended.append(StringDecoder.pairsToString(lineSeparator));
									}

									String lastLine = reader.readLine();
									// The three message parts are added in a fixed order: first
									// line, joined body, last line.
									ServerConnectScreen.serverMessages.addElement(firstLine);
									ServerConnectScreen.serverMessages.addElement(body.toString());
									ServerConnectScreen.serverMessages.addElement(lastLine);
									String itemData = reader.readLine();
									String queueData = reader.readLine();
									byte[] queueSeparator = new byte[constants[8]];
									queueSeparator[constants[5]] = (byte) constants[5];
									queueSeparator[constants[6]] = (byte) constants[42];
									// Queue entries are trimmed before they are stored, so spaces
									// around separators are dropped.
									String[] queueEntries = MainController.split(queueData, StringDecoder.pairsToString(queueSeparator));

									for (int entry = constants[5]; !greaterOrEqual(entry, queueEntries.length); ++entry) {
										queue.addElement(queueEntries[entry].trim());
									}

									// Clears any dialog on screen before the items are parsed. A
									// parse failure then sets a new one.
									Game.activeDialog = null;

									try {
										byte[] itemSeparator = new byte[constants[8]];
										itemSeparator[constants[5]] = (byte) constants[5];
										itemSeparator[constants[6]] = (byte) constants[42];
										// Items are split on the same table entry, constants[42],
										// that split the queue line.
										String[] items = MainController.split(itemData, StringDecoder.pairsToString(itemSeparator));
										// The arrays replace the old ones only once every item
										// has parsed. A failure part-way leaves the old ones in
										// place, and saveItems is not called.
										String[] newNames = new String[items.length];
										String[] newValues = new String[items.length];
										short[] newSizes = new short[items.length];
										byte[] newKinds = new byte[items.length];
										int[] newIds = new int[items.length];

										for (int item = constants[5]; !greaterOrEqual(item, items.length); ++item) {
											String itemText = items[item].trim();
											byte[] fieldSeparator = new byte[constants[8]];
											fieldSeparator[constants[5]] = (byte) constants[5];
											fieldSeparator[constants[6]] = (byte) constants[43];
											// Each record needs at least four fields: name, value,
											// size and kind. With fewer fields the index throws. A
											// third field such as "40000" is out of short range,
											// so Short.parseShort throws. Either way control goes
											// to the parse-error dialog.
											String[] fields = MainController.split(itemText, StringDecoder.pairsToString(fieldSeparator));
											newNames[item] = fields[constants[5]];
											newValues[item] = fields[constants[6]];
											newSizes[item] = Short.parseShort(fields[constants[8]]);
											newKinds[item] = Byte.parseByte(fields[constants[2]]);
											// Ids are the item's position in the received list, 0
											// for the first.
											newIds[item] = item;
										}
										// All five arrays are assigned together, so they always
										// describe the same list and have the same length.
										MainMidlet.names = newNames;
										MainMidlet.values = newValues;
										MainMidlet.sizes = newSizes;
										MainMidlet.kinds = newKinds;
										MainMidlet.ids = newIds;

										// Runs after the new arrays are in place, so anything it
										// reads from MainMidlet sees the new items. Stores are
										// deleted and screens rebuilt only after that, and the
										// loading screen is shown last.
										MainMidlet.saveData();
										Storage.deleteAllStores();
										Game.initScreens();
										Game.loadingScreen.show();
										// The loop ends after this pass only if this table value
										// makes done true.
										done = constants[5] != 0;
									} catch (Exception parseError) {
										byte[] parseErrorBytes = new byte[constants[9]];
										parseErrorBytes[constants[5]] = (byte) constants[5];
										parseErrorBytes[constants[6]] = (byte) constants[44];
										parseErrorBytes[constants[8]] = (byte) constants[4];
										parseErrorBytes[constants[2]] = (byte) constants[45];
										parseErrorBytes[constants[10]] = (byte) constants[5];
										parseErrorBytes[constants[11]] = (byte) constants[46];
										parseErrorBytes[constants[13]] = (byte) constants[5];
										parseErrorBytes[constants[14]] = (byte) constants[47];
										parseErrorBytes[constants[16]] = (byte) constants[5];
										parseErrorBytes[constants[17]] = (byte) constants[48];
										parseErrorBytes[constants[19]] = (byte) constants[5];
										parseErrorBytes[constants[20]] = (byte) constants[49];
										parseErrorBytes[constants[1]] = (byte) constants[5];
										parseErrorBytes[constants[22]] = (byte) constants[50];
										parseErrorBytes[constants[24]] = (byte) constants[5];
										parseErrorBytes[constants[25]] = (byte) constants[51];
										parseErrorBytes[constants[26]] = (byte) constants[5];
										parseErrorBytes[constants[27]] = (byte) constants[47];
										parseErrorBytes[constants[28]] = (byte) constants[5];
										parseErrorBytes[constants[29]] = (byte) constants[51];
										parseErrorBytes[constants[31]] = (byte) constants[5];
										parseErrorBytes[constants[32]] = (byte) constants[50];
										parseErrorBytes[constants[34]] = (byte) constants[5];
										parseErrorBytes[constants[35]] = (byte) constants[52];
										parseErrorBytes[constants[0]] = (byte) constants[5];
										parseErrorBytes[constants[36]] = (byte) constants[53];
										parseErrorBytes[constants[37]] = (byte) constants[5];
										parseErrorBytes[constants[38]] = (byte) constants[47];
										parseErrorBytes[constants[39]] = (byte) constants[5];
										parseErrorBytes[constants[40]] = (byte) constants[54];
										parseErrorBytes[constants[4]] = (byte) constants[5];
										parseErrorBytes[constants[55]] = (byte) constants[56];
										parseErrorBytes[constants[47]] = (byte) constants[5];
										parseErrorBytes[constants[3]] = (byte) constants[57];
										parseErrorBytes[constants[58]] = (byte) constants[5];
										parseErrorBytes[constants[59]] = (byte) constants[53];
										parseErrorBytes[constants[60]] = (byte) constants[5];
										parseErrorBytes[constants[61]] = (byte) constants[47];
										parseErrorBytes[constants[62]] = (byte) constants[5];
										parseErrorBytes[constants[63]] = (byte) constants[54];
										parseErrorBytes[constants[64]] = (byte) constants[5];
										parseErrorBytes[constants[65]] = (byte) constants[66];
										parseErrorBytes[constants[67]] = (byte) constants[5];
										parseErrorBytes[constants[68]] = (byte) constants[69];
										parseErrorBytes[constants[42]] = (byte) constants[5];
										parseErrorBytes[constants[70]] = (byte) constants[71];
										parseErrorBytes[constants[15]] = (byte) constants[5];
										parseErrorBytes[constants[72]] = (byte) constants[66];
										parseErrorBytes[constants[73]] = (byte) constants[5];
										parseErrorBytes[constants[7]] = (byte) constants[69];
										Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
									}
								} else {
									// On a rejected status the next reply line becomes the dialog
									// text.
									Game.showDialog(reader.readLine());
								}
							} catch (Throwable thrown) {
								primary = thrown;
								if (isNotNull(socket)) {
									socket.close();
								}
								throw primary;
							}

							if (isNotNull(socket)) {
								socket.close();
							}
							// After a normal close, control returns to the loop test, which checks
							// done.
							continue;
						} catch (Throwable thrown) {
							// Keep the first failure and attach a failure from closing to it
							if (isNull(primary)) {
								primary = thrown;
							} else if (notSame(primary, thrown)) {
								primary.addSuppressed(thrown);
							}
							throw primary;
						}
					} catch (Exception error) {
						error.printStackTrace();
						byte[] failureBytes = new byte[constants[30]];
						failureBytes[constants[5]] = (byte) constants[5];
						failureBytes[constants[6]] = (byte) constants[74];
						failureBytes[constants[8]] = (byte) constants[5];
						failureBytes[constants[2]] = (byte) constants[53];
						failureBytes[constants[10]] = (byte) constants[5];
						failureBytes[constants[11]] = (byte) constants[75];
						failureBytes[constants[13]] = (byte) constants[5];
						failureBytes[constants[14]] = (byte) constants[52];
						failureBytes[constants[16]] = (byte) constants[5];
						failureBytes[constants[17]] = (byte) constants[76];
						failureBytes[constants[19]] = (byte) constants[5];
						failureBytes[constants[20]] = (byte) constants[47];
						failureBytes[constants[1]] = (byte) constants[5];
						failureBytes[constants[22]] = (byte) constants[77];
						failureBytes[constants[24]] = (byte) constants[5];
						failureBytes[constants[25]] = (byte) constants[53];
						failureBytes[constants[26]] = (byte) constants[4];
						failureBytes[constants[27]] = (byte) constants[78];
						failureBytes[constants[28]] = (byte) constants[5];
						failureBytes[constants[29]] = (byte) constants[47];
						failureBytes[constants[31]] = (byte) constants[5];
						failureBytes[constants[32]] = (byte) constants[79];
						failureBytes[constants[34]] = (byte) constants[4];
						failureBytes[constants[35]] = (byte) constants[80];
						failureBytes[constants[0]] = (byte) constants[5];
						failureBytes[constants[36]] = (byte) constants[77];
						failureBytes[constants[37]] = (byte) constants[5];
						failureBytes[constants[38]] = (byte) constants[47];
						failureBytes[constants[39]] = (byte) constants[5];
						failureBytes[constants[40]] = (byte) constants[52];
						failureBytes[constants[4]] = (byte) constants[4];
						failureBytes[constants[55]] = (byte) constants[81];
						failureBytes[constants[47]] = (byte) constants[5];
						failureBytes[constants[3]] = (byte) constants[46];
						failureBytes[constants[58]] = (byte) constants[5];
						failureBytes[constants[59]] = (byte) constants[47];
						failureBytes[constants[60]] = (byte) constants[5];
						failureBytes[constants[61]] = (byte) constants[77];
						failureBytes[constants[62]] = (byte) constants[4];
						failureBytes[constants[63]] = (byte) constants[82];
						failureBytes[constants[64]] = (byte) constants[5];
						failureBytes[constants[65]] = (byte) constants[46];
						failureBytes[constants[67]] = (byte) constants[5];
						failureBytes[constants[68]] = (byte) constants[47];
						failureBytes[constants[42]] = (byte) constants[5];
						failureBytes[constants[70]] = (byte) constants[54];
						failureBytes[constants[15]] = (byte) constants[5];
						failureBytes[constants[72]] = (byte) constants[66];
						failureBytes[constants[73]] = (byte) constants[5];
						failureBytes[constants[7]] = (byte) constants[69];
						failureBytes[constants[9]] = (byte) constants[5];
						failureBytes[constants[12]] = (byte) constants[71];
						failureBytes[constants[83]] = (byte) constants[5];
						failureBytes[constants[18]] = (byte) constants[66];
						failureBytes[constants[21]] = (byte) constants[5];
						failureBytes[constants[23]] = (byte) constants[69];
						Game.showDialog(StringDecoder.pairsToString(failureBytes));
					}
				} catch (Exception ignored) {
					continue;
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}

	}

	/**
	 * Fills all 84 entries, which cover every index that the class reads from constants.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = 3 << 3;
		constants[1] = 3 << (1 << 1);
		constants[2] = 3;
		constants[3] = 0xba ^ 0x9b;
		constants[4] = (0x57 ^ 0x58) << 1;
		constants[5] = (74 + 134 - 157 + 114 ^ (0x5e ^ 0x1d) << 1) << 1
				& (((0x64 ^ 0x3d) << 1 ^ 96 + 22 - 31 + 58) << 1 ^ -1);
		constants[6] = 1;
		constants[7] = 0xb ^ 0x3a;
		constants[8] = 1 << 1;
		constants[9] = (0x78 ^ 0x61) << 1;
		constants[10] = 1 << (1 << 1);
		constants[11] = 0x61 ^ 0x64;
		constants[12] = 0x67 ^ 0x54;
		constants[13] = 3 << 1;
		constants[14] = 118 + 78 - 116 + 77 ^ (0x3e ^ 0x73) << 1;
		constants[15] = (0x99 ^ 0x84 ^ (0x49 ^ 0x4c) << 1) << 1;
		constants[16] = 1 << 3;
		constants[17] = (0xa2 ^ 0xaf) << 3 ^ (0xff ^ 0x9e);
		constants[18] = 0x3e ^ 0xb;
		constants[19] = (0x51 ^ 0x54) << 1;
		constants[20] = 0x4a ^ 0x41;
		constants[21] = (0xb2 ^ 0xa9) << 1;
		constants[22] = 0x21 ^ 0x2c;
		constants[23] = 0x5d ^ 6 ^ (0x83 ^ 0x98) << (1 << 1);
		constants[24] = (0x77 ^ 0x70) << 1;
		constants[25] = 0x8b ^ 0x84;
		constants[26] = 1 << (1 << (1 << 1));
		constants[27] = 0x25 ^ 0x4e ^ (7 ^ 0x3a) << 1;
		constants[28] = (0x12 ^ 0x1b) << 1;
		constants[29] = (0x6c ^ 0x77) << (1 << 1) ^ 122 + 13 - 46 + 38;
		constants[30] = (0x7a ^ 0x7d) << 3;
		constants[31] = (134 + 2 - 28 + 47 ^ (0x2c ^ 0x63) << 1) << (1 << 1);
		constants[32] = 3 << (0x2a ^ 0x2f) ^ (0xc7 ^ 0xb2);
		constants[33] = (0x68 ^ 0x2f) << 1 ^ 180 + 150 - 228 + 81;
		constants[34] = (0x8c ^ 0x87) << 1;
		constants[35] = 0x76 ^ 0x61;
		constants[36] = 0x87 ^ 0x9e;
		constants[37] = ((0xc8 ^ 0x85) << 1 ^ 137 + 23 - 84 + 75) << 1;
		constants[38] = 0xbd ^ 0xb8 ^ (0x45 ^ 0x4a) << 1;
		constants[39] = ((0xd0 ^ 0xc3) << (1 << 1) ^ (0xcb ^ 0x80)) << (1 << 1);
		constants[40] = 0x54 ^ 0x49;
		constants[41] = (262 + 374 - 325 + 270 << (1 << 1)) + (366 + 151 - 156 + 412 << 1)
				- (197 + 122 - 156 + 200 << 1) + (18 + 11 - -153 + 7) << 1;
		constants[42] = (0x1d ^ 0x16) << (1 << 1);
		constants[43] = (0x76 ^ 0x6b) << 1;
		constants[44] = (0x87 ^ 0x94) << (1 << 1);
		constants[45] = -(0xce ^ 0x97 ^ (4 ^ 3) << (1 << (1 << 1)));
		constants[46] = (0xbf ^ 0xba) << (1 << 1) ^ (0xc7 ^ 0xba);
		constants[47] = 1 << (0x17 ^ 0x3e ^ (0xd ^ 6) << (1 << 1));
		constants[48] = (0x58 ^ 0x43) << (1 << 1);
		constants[49] = 0xfe ^ 0x91;
		constants[50] = (0x1d ^ 8) << (1 << 1) ^ (0x21 ^ 0x14);
		constants[51] = (85 + 78 - 126 + 92 ^ (0xd0 ^ 0xc3) << 3) << (1 << 1);
		constants[52] = (3 << (0x94 ^ 0x91) ^ (0x37 ^ 0x60)) << 1;
		constants[53] = (0x11 ^ 0x1c) << 3;
		constants[54] = 0x16 ^ 0x65;
		constants[55] = 0x6e ^ 0x71;
		constants[56] = -((0x20 ^ 3) << 1 ^ (8 ^ 0x51));
		constants[57] = 0xa2 ^ 0xc1;
		constants[58] = (0x4e ^ 0x1d ^ (0x4e ^ 0x6f) << 1) << 1;
		constants[59] = 73 + 147 - 210 + 165 ^ (0x78 ^ 0x5b) << (1 << 1);
		constants[60] = (3 ^ (0x25 ^ 0x20) << 1) << (1 << 1);
		constants[61] = 8 ^ 0x2d;
		constants[62] = (0xa6 ^ 0xa1 ^ (0x2d ^ 0x28) << (1 << 1)) << 1;
		constants[63] = 0x94 ^ 0xb9 ^ (0x45 ^ 0x40) << 1;
		constants[64] = (0x70 ^ 0x75) << 3;
		constants[65] = 0x7d ^ 0x54;
		constants[66] = 13 + 12 - 6 + 206 ^ (0x82 ^ 0xa3) << (1 << 1);
		constants[67] = ((0x67 ^ 0x6e) << 1 ^ (0x9f ^ 0x98)) << 1;
		constants[68] = 0xe1 ^ 0x8c ^ (0xba ^ 0x99) << 1;
		constants[69] = (0x89 ^ 0xb0) << 1;
		constants[70] = (0x73 ^ 0x76) << 1 ^ (0x97 ^ 0xb0);
		constants[71] = ((0x8b ^ 0x96) << (1 << 1) ^ (0xd ^ 0x42)) << 1;
		constants[72] = 4 ^ 0x2b;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 0xe8 ^ 0xa3;
		constants[75] = -(0xeb ^ 0xc2 ^ (0xc ^ 0x29));
		constants[76] = (0x65 ^ 8) << 1 ^ 174 + 126 - 133 + 22;
		constants[77] = (0x1a ^ 7) << (1 << 1);
		constants[78] = -((0x80 ^ 0x8b) << (1 << 1) ^ (2 ^ 0x13));
		constants[79] = 0xff ^ 0x94;
		constants[80] = -(0xca ^ 0x8b);
		constants[81] = -((0x4d ^ 0x60) << 1 ^ (0xc0 ^ 0xb5));
		constants[82] = -(0xc3 ^ 0x92 ^ (0xb9 ^ 0xa4) << (1 << 1));
		constants[83] = (0x9e ^ 0x93) << (1 << 1);
	}

	private static boolean greaterOrEqual(int left, int right) {
		return left >= right;
	}

	private static boolean notSame(Object first, Object second) {
		return first != second;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Resets the flags and drops the queue and the table. Until cinitclone runs again, a
	 * constructor or runClient call fails on the null table.
	 */
	public static void clears() {
		done = false;
		authenticated = false;
		queue = null;
		greeted = false;
		constants = null;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
