/*
 * Holds a timed slot that draws a frame and, until its duration runs out, a shrinking bar, and
 * provides a static loop that fetches a message and an item catalog from a server. render and
 * isActive both compare the milliseconds since startTime with duration, so setting startTime to
 * the current time starts a new countdown. pollServer connects over a socket, passes the server's
 * message to ServerConnectScreen.serverMessages, appends list entries to items, and replaces the
 * MainMidlet catalog arrays once every entry parses. Every method reads the constants table, which
 * the static initializer fills and clears() empties, so cinitclone must run again before the class
 * is used after clears().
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

public final class ItemSlot {

	/**
	 * Length of the countdown in milliseconds; render divides by it only while the elapsed time is
	 * still below it.
	 */
	public int duration;

	/**
	 * Start of the countdown, in the same milliseconds as System.currentTimeMillis.
	 */
	public long startTime;

	public int originX;
	public int originY;

	public int checkA;
	public int checkB;

	public int offsetA;
	public int offsetB;

	public Item[] buttons;

	public short spacing;

	/**
	 * Supplies the sprite that render draws as the frame.
	 */
	public SlotDisplay display;

	/**
	 * constants[0] evaluates to zero, so each new slot starts unhighlighted; the static
	 * initializer has already filled constants before any instance field is initialized.
	 */
	public boolean highlighted = constants[0] != 0;

	/**
	 * pollServer keeps looping only while this is true and sets it false after a catalog loads, so
	 * a caller must set it true before calling pollServer.
	 */
	public static boolean stopped = false;

	/**
	 * Result of the last status check; while false, each connection sends AccountScreen.greeting
	 * before reading the reply.
	 */
	public static boolean authorized = false;

	/**
	 * Trimmed entries from the server's list line; pollServer only appends, so entries from
	 * earlier passes stay.
	 */
	public static Vector items = null;

	/**
	 * Becomes true once the greeting has been sent; until then every loop pass first calls
	 * Game.showExitPrompt.
	 */
	public static boolean pending = false;
	/**
	 * Table of fixed integers used for indices, array sizes, colours and flags throughout the
	 * class; filled by initConstants and set to null by clears.
	 */
	private static int[] constants;

	static {
		Static.regClass(89);
		cinitclone();
	}

	/**
	 * Rebuilds the static state: the constants table first, then a fresh empty items vector;
	 * clears() undoes both.
	 */
	public static void cinitclone() {
		initConstants();
		items = new Vector();
	}

	/**
	 * Draws the slot frame and, while the timer runs, a bar that shrinks as time passes.
	 */
	public final void render(int x, int y, ScaledGraphics graphics) {
		// The frame is drawn on every call, whether or not the countdown is still running.
		SpriteStore.drawFrame(graphics, this.display.sprite, x, y, constants[0], Backgrounds.eta);
		long elapsed;
		// compareElapsed returns -1, 0 or 1, so the bar branch runs only while elapsed is strictly
		// below duration; from the moment it reaches duration the else branch runs instead.
		if (isNegative(compareElapsed(elapsed = System.currentTimeMillis() - this.startTime, this.duration))) {
			graphics.setColor(constants[1]);
			// constants[2] is 6 and constants[3] is 2, so a highlighted slot switches to the
			// second colour on frames whose count mod 6 is 3, 4 or 5, blinking for half of every
			// six frames.
			if (isSet(this.highlighted ? 1 : 0) && isGreater(Game.frameCount % constants[2], constants[3])) {
				graphics.setColor(constants[4]);
			}

			// constants[6] is 18, matching the factor here, so fill grows from 0 to 17 while the
			// rectangle's top moves down by fill and its height 18 minus fill shrinks, keeping the
			// bottom edge fixed. Example: duration 1000 and elapsed 250 give fill 4 and a bar 14
			// high.
			int fill = (int) (elapsed * 18L / this.duration);
			graphics.fillScaledRect(x - constants[5], y - constants[5] + fill, constants[6], constants[6] - fill);
		} else {
			// Once the countdown ends the highlight is cleared, so a later restart begins
			// unhighlighted.
			this.highlighted = constants[0] != 0;
		}
	}

	/**
	 * True while fewer than duration milliseconds have passed since startTime, with the same
	 * strict comparison as render; constants[7] is one and constants[0] is zero.
	 */
	public final boolean isActive() {
		return isNegative(compareActive(System.currentTimeMillis() - this.startTime, this.duration)) ? constants[7] != 0 : constants[0] != 0;
	}

	public final int getOriginX() {
		// MainController.maxWidth replaces the stored origin whenever MainController.maxWidthSet is set.
		return isSet(MainController.maxWidthSet ? 1 : 0) ? MainController.maxWidth : this.originX;
	}

	public final int getOriginY() {
		// MainController.cacheVersion replaces the stored origin whenever MainController.dirty is set.
		return isSet(MainController.dirty ? 1 : 0) ? MainController.cacheVersion : this.originY;
	}

	/**
	 * Polls the server until the item data has been received and loaded.
	 */
	public static void pollServer() {
		// isClear is true only for a false flag, so this loop runs while stopped is true and never
		// starts if it is false on entry.
		while (!isClear(stopped ? 1 : 0)) {
			try {
				if (isClear(pending ? 1 : 0)) {
					Game.showExitPrompt();
				}

				// Each pass waits 3120 ms before connecting, the first pass included, so failed
				// attempts repeat roughly every three seconds plus connect time.
				Thread.sleep(3120L);
				// The host name is assembled in an array whose alternate slots hold zero and whose
				// other slots hold values from constants, then passed to
				// StringDecoder.pairsToString.
				byte[] hostBytes = new byte[constants[8]];
				hostBytes[constants[0]] = (byte) constants[0];
				hostBytes[constants[7]] = (byte) constants[9];
				hostBytes[constants[3]] = (byte) constants[0];
				hostBytes[constants[10]] = (byte) constants[11];
				hostBytes[constants[12]] = (byte) constants[0];
				hostBytes[constants[13]] = (byte) constants[14];
				hostBytes[constants[2]] = (byte) constants[0];
				hostBytes[constants[15]] = (byte) constants[16];
				hostBytes[constants[17]] = (byte) constants[0];
				hostBytes[constants[5]] = (byte) constants[18];
				hostBytes[constants[19]] = (byte) constants[0];
				hostBytes[constants[20]] = (byte) constants[21];
				hostBytes[constants[22]] = (byte) constants[0];
				hostBytes[constants[23]] = (byte) constants[24];
				hostBytes[constants[25]] = (byte) constants[0];
				hostBytes[constants[26]] = (byte) constants[16];
				hostBytes[constants[27]] = (byte) constants[0];
				hostBytes[constants[28]] = (byte) constants[24];
				hostBytes[constants[6]] = (byte) constants[0];
				hostBytes[constants[29]] = (byte) constants[30];
				hostBytes[constants[31]] = (byte) constants[0];
				hostBytes[constants[32]] = (byte) constants[33];
				hostBytes[constants[34]] = (byte) constants[0];
				hostBytes[constants[35]] = (byte) constants[16];
				hostBytes[constants[36]] = (byte) constants[0];
				hostBytes[constants[37]] = (byte) constants[11];
				hostBytes[constants[38]] = (byte) constants[0];
				hostBytes[constants[39]] = (byte) constants[14];
				hostBytes[constants[40]] = (byte) constants[0];
				hostBytes[constants[41]] = (byte) constants[9];
				String host = StringDecoder.pairsToString(hostBytes);
				int port = constants[42];
				// try-with-resources closes the socket before either catch block runs, and a
				// failure to open it lands in the catch below, which shows the connection-error
				// dialog.
				try (Socket socket = NetUtil.openSocket(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					// Autoflush is on because constants[7] is one, so println sends the greeting
					// at once; otherwise readLine below could wait on a request still sitting in
					// the buffer.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[7] != 0);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The greeting goes out only while authorized is false, that is on the first
					// pass and after any rejected status.
					if (isClear(authorized ? 1 : 0)) {
						writer.println(AccountScreen.greeting);
						pending = constants[7] != 0;
					}

					// When the server closes the stream readLine returns null, so trim throws and
					// the outer handler shows the connection-error dialog.
					String status = reader.readLine().trim();
					// The expected status is a two-slot array built the same way; the trimmed line
					// must equal it exactly.
					byte[] okBytes = new byte[constants[3]];
					okBytes[constants[0]] = (byte) constants[0];
					okBytes[constants[7]] = (byte) constants[9];
					authorized = status.equals(StringDecoder.pairsToString(okBytes));
					// On success the reply continues with a title line, a line count, that many
					// body lines, a footer line, an item-data line and a list-data line; on
					// failure only the next line is read and shown.
					if (isSet(authorized ? 1 : 0)) {
						String title = reader.readLine();
						// parseInt runs outside the inner try, so a count that is not a number
						// ends in the connection-error dialog rather than the parse-error one; a
						// count of zero or less leaves the body empty.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();

						for (int line = constants[0]; !isAtLeast(line, lineCount); line++) {
							// Every body line, the last included, is followed by a separator built
							// from constants; a null line from a closed stream is appended as the
							// text "null".
							StringBuffer appended = body.append(reader.readLine());
							byte[] lineBreakBytes = new byte[constants[3]];
							lineBreakBytes[constants[0]] = (byte) constants[0];
							lineBreakBytes[constants[7]] = (byte) constants[19];
							appended.append(StringDecoder.pairsToString(lineBreakBytes));
						}

						String footer = reader.readLine();
						// Title, body and footer are added in that order, three elements per
						// successful pass.
						ServerConnectScreen.serverMessages.addElement(title);
						ServerConnectScreen.serverMessages.addElement(body.toString());
						ServerConnectScreen.serverMessages.addElement(footer);
						String itemData = reader.readLine();
						String listData = reader.readLine();
						byte[] listSeparatorBytes = new byte[constants[3]];
						listSeparatorBytes[constants[0]] = (byte) constants[0];
						listSeparatorBytes[constants[7]] = (byte) constants[43];
						// Each piece is trimmed before it is stored; what an empty list line
						// produces depends on Utils.splitString.
						String[] entries = Utils.splitString(listData, StringDecoder.pairsToString(listSeparatorBytes));

						for (int index = constants[0]; !isAtLeast(index, entries.length); index++) {
							items.addElement(entries[index].trim());
						}

						Game.activeDialog = null;

						try {
							byte[] itemSeparatorBytes = new byte[constants[3]];
							itemSeparatorBytes[constants[0]] = (byte) constants[0];
							itemSeparatorBytes[constants[7]] = (byte) constants[43];
							String[] itemEntries = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparatorBytes));
							// The catalog arrays replace the old ones only once every entry has
							// parsed. A failure part way leaves the old ones in place.
							String[] newNames = new String[itemEntries.length];
							String[] newValues = new String[itemEntries.length];
							short[] newSizes = new short[itemEntries.length];
							byte[] newKinds = new byte[itemEntries.length];
							int[] newIds = new int[itemEntries.length];

							// Each entry is trimmed and split into name, value, size and kind, and
							// any further fields are ignored. Example: an entry with three fields
							// throws ArrayIndexOutOfBoundsException, a size of 40000 fails
							// parseShort and a kind of 200 fails parseByte, and each sends control
							// to the parse-error dialog.
							for (int item = constants[0]; !isAtLeast(item, itemEntries.length); item++) {
								String entry = itemEntries[item].trim();
								byte[] fieldSeparatorBytes = new byte[constants[3]];
								fieldSeparatorBytes[constants[0]] = (byte) constants[0];
								fieldSeparatorBytes[constants[7]] = (byte) constants[44];
								String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
								newNames[item] = fields[constants[0]];
								newValues[item] = fields[constants[7]];
								newSizes[item] = Short.parseShort(fields[constants[3]]);
								newKinds[item] = Byte.parseByte(fields[constants[10]]);
								// Ids are positions from 0 to length minus 1, so they change if
								// the server reorders entries.
								newIds[item] = item;
							}
							// All five arrays share one length, so index i in each describes the
							// same item.
							MainMidlet.names = newNames;
							MainMidlet.values = newValues;
							MainMidlet.sizes = newSizes;
							MainMidlet.kinds = newKinds;
							MainMidlet.ids = newIds;

							// These steps run only after the new arrays are published; an
							// exception from any of them is caught below and shows the parse-error
							// dialog even though the catalog has already been replaced.
							MainMidlet.saveData();
							Storage.deleteAllStores();
							Game.initScreens();
							Game.loadingScreen.show();
							// Clearing stopped ends the while loop after this pass; within this
							// method it is the only way out of the loop.
							stopped = constants[0] != 0;
						} catch (Exception parseError) {
							// Shown when the item data fails to parse; the message is assembled
							// from constants in the same way as the host name.
							byte[] parseErrorBytes = new byte[constants[11]];
							parseErrorBytes[constants[0]] = (byte) constants[0];
							parseErrorBytes[constants[7]] = (byte) constants[45];
							parseErrorBytes[constants[3]] = (byte) constants[8];
							parseErrorBytes[constants[10]] = (byte) constants[46];
							parseErrorBytes[constants[12]] = (byte) constants[0];
							parseErrorBytes[constants[13]] = (byte) constants[47];
							parseErrorBytes[constants[2]] = (byte) constants[0];
							parseErrorBytes[constants[15]] = (byte) constants[48];
							parseErrorBytes[constants[17]] = (byte) constants[0];
							parseErrorBytes[constants[5]] = (byte) constants[49];
							parseErrorBytes[constants[19]] = (byte) constants[0];
							parseErrorBytes[constants[20]] = (byte) constants[50];
							parseErrorBytes[constants[22]] = (byte) constants[0];
							parseErrorBytes[constants[23]] = (byte) constants[51];
							parseErrorBytes[constants[25]] = (byte) constants[0];
							parseErrorBytes[constants[26]] = (byte) constants[52];
							parseErrorBytes[constants[27]] = (byte) constants[0];
							parseErrorBytes[constants[28]] = (byte) constants[48];
							parseErrorBytes[constants[6]] = (byte) constants[0];
							parseErrorBytes[constants[29]] = (byte) constants[52];
							parseErrorBytes[constants[31]] = (byte) constants[0];
							parseErrorBytes[constants[32]] = (byte) constants[51];
							parseErrorBytes[constants[34]] = (byte) constants[0];
							parseErrorBytes[constants[35]] = (byte) constants[53];
							parseErrorBytes[constants[36]] = (byte) constants[0];
							parseErrorBytes[constants[37]] = (byte) constants[54];
							parseErrorBytes[constants[38]] = (byte) constants[0];
							parseErrorBytes[constants[39]] = (byte) constants[48];
							parseErrorBytes[constants[40]] = (byte) constants[0];
							parseErrorBytes[constants[41]] = (byte) constants[55];
							parseErrorBytes[constants[8]] = (byte) constants[0];
							parseErrorBytes[constants[56]] = (byte) constants[57];
							parseErrorBytes[constants[48]] = (byte) constants[0];
							parseErrorBytes[constants[58]] = (byte) constants[59];
							parseErrorBytes[constants[60]] = (byte) constants[0];
							parseErrorBytes[constants[61]] = (byte) constants[54];
							parseErrorBytes[constants[62]] = (byte) constants[0];
							parseErrorBytes[constants[63]] = (byte) constants[48];
							parseErrorBytes[constants[64]] = (byte) constants[0];
							parseErrorBytes[constants[65]] = (byte) constants[55];
							parseErrorBytes[constants[66]] = (byte) constants[0];
							parseErrorBytes[constants[67]] = (byte) constants[68];
							parseErrorBytes[constants[69]] = (byte) constants[0];
							parseErrorBytes[constants[70]] = (byte) constants[71];
							parseErrorBytes[constants[43]] = (byte) constants[0];
							parseErrorBytes[constants[72]] = (byte) constants[73];
							parseErrorBytes[constants[16]] = (byte) constants[0];
							parseErrorBytes[constants[74]] = (byte) constants[68];
							parseErrorBytes[constants[75]] = (byte) constants[0];
							parseErrorBytes[constants[9]] = (byte) constants[71];
							Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
						}
					} else {
						// A rejected status leaves authorized false, so the next pass sends the
						// greeting again.
						Game.showDialog(reader.readLine());
					}
				} catch (Exception e) {
					// Failures in connecting, reading the status or message, or parsing the line
					// count land here; stopped is unchanged, so the loop tries again on the next
					// pass.
					e.printStackTrace();
					byte[] connectErrorBytes = new byte[constants[30]];
					connectErrorBytes[constants[0]] = (byte) constants[0];
					connectErrorBytes[constants[7]] = (byte) constants[76];
					connectErrorBytes[constants[3]] = (byte) constants[0];
					connectErrorBytes[constants[10]] = (byte) constants[54];
					connectErrorBytes[constants[12]] = (byte) constants[0];
					connectErrorBytes[constants[13]] = (byte) constants[77];
					connectErrorBytes[constants[2]] = (byte) constants[0];
					connectErrorBytes[constants[15]] = (byte) constants[53];
					connectErrorBytes[constants[17]] = (byte) constants[0];
					connectErrorBytes[constants[5]] = (byte) constants[78];
					connectErrorBytes[constants[19]] = (byte) constants[0];
					connectErrorBytes[constants[20]] = (byte) constants[48];
					connectErrorBytes[constants[22]] = (byte) constants[0];
					connectErrorBytes[constants[23]] = (byte) constants[79];
					connectErrorBytes[constants[25]] = (byte) constants[0];
					connectErrorBytes[constants[26]] = (byte) constants[54];
					connectErrorBytes[constants[27]] = (byte) constants[8];
					connectErrorBytes[constants[28]] = (byte) constants[80];
					connectErrorBytes[constants[6]] = (byte) constants[0];
					connectErrorBytes[constants[29]] = (byte) constants[48];
					connectErrorBytes[constants[31]] = (byte) constants[0];
					connectErrorBytes[constants[32]] = (byte) constants[81];
					connectErrorBytes[constants[34]] = (byte) constants[8];
					connectErrorBytes[constants[35]] = (byte) constants[82];
					connectErrorBytes[constants[36]] = (byte) constants[0];
					connectErrorBytes[constants[37]] = (byte) constants[79];
					connectErrorBytes[constants[38]] = (byte) constants[0];
					connectErrorBytes[constants[39]] = (byte) constants[48];
					connectErrorBytes[constants[40]] = (byte) constants[0];
					connectErrorBytes[constants[41]] = (byte) constants[53];
					connectErrorBytes[constants[8]] = (byte) constants[8];
					connectErrorBytes[constants[56]] = (byte) constants[83];
					connectErrorBytes[constants[48]] = (byte) constants[0];
					connectErrorBytes[constants[58]] = (byte) constants[47];
					connectErrorBytes[constants[60]] = (byte) constants[0];
					connectErrorBytes[constants[61]] = (byte) constants[48];
					connectErrorBytes[constants[62]] = (byte) constants[0];
					connectErrorBytes[constants[63]] = (byte) constants[79];
					connectErrorBytes[constants[64]] = (byte) constants[8];
					connectErrorBytes[constants[65]] = (byte) constants[84];
					connectErrorBytes[constants[66]] = (byte) constants[0];
					connectErrorBytes[constants[67]] = (byte) constants[47];
					connectErrorBytes[constants[69]] = (byte) constants[0];
					connectErrorBytes[constants[70]] = (byte) constants[48];
					connectErrorBytes[constants[43]] = (byte) constants[0];
					connectErrorBytes[constants[72]] = (byte) constants[55];
					connectErrorBytes[constants[16]] = (byte) constants[0];
					connectErrorBytes[constants[74]] = (byte) constants[68];
					connectErrorBytes[constants[75]] = (byte) constants[0];
					connectErrorBytes[constants[9]] = (byte) constants[71];
					connectErrorBytes[constants[11]] = (byte) constants[0];
					connectErrorBytes[constants[14]] = (byte) constants[73];
					connectErrorBytes[constants[85]] = (byte) constants[0];
					connectErrorBytes[constants[18]] = (byte) constants[68];
					connectErrorBytes[constants[21]] = (byte) constants[0];
					connectErrorBytes[constants[24]] = (byte) constants[71];
					Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
				}
			} catch (Exception e) {
				// Catches InterruptedException from sleep and anything thrown by showExitPrompt or
				// by the dialogs in the handlers above, then starts the next pass.
				continue;
			}
		}
	}

	/**
	 * Each entry is a fixed integer expression evaluated once. Index 0 yields zero and index 7
	 * yields one, which the class compares against zero as false and true, and index 3 yields two,
	 * the size of every two-slot array; changing an entry changes every size, colour, index or
	 * string built from it.
	 */
	private static void initConstants() {
		constants = new int[86];
		constants[0] = (0x40 ^ 0x59) << " ".length() & ~((0xbe ^ 0xa7) << " ".length());
		constants[1] = (269281 + 116511 - -284529 + 40324 << (" ".length() << " ".length()))
				+ (428823 + 603575 - 1031062 + 752833) - (51980 + 78066 - 41735 + 119082 << " ".length())
				+ (5629 + 6003 - 7332 + 17385 << "   ".length());
		constants[2] = "   ".length() << " ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = 19891 + 22380 - 17633 + 18155 + (262584 + 94399 - 329068 + 447076)
				- (35011 + 37095 - 47814 + 35441 << "   ".length()) + (263886 + 30136 - -501231 + 283308)
				<< (" ".length() << " ".length());
		constants[5] = 0x4c ^ 0x23 ^ (0x11 ^ 0x22) << " ".length();
		constants[6] = (0xb1 ^ 0xb8) << " ".length();
		constants[7] = " ".length();
		constants[8] = (0x13 ^ 0x46 ^ (0x48 ^ 0x65) << " ".length()) << " ".length();
		constants[9] = (0x68 ^ 0x67) << " ".length() ^ (0xed ^ 0xc2);
		constants[10] = "   ".length();
		constants[11] = (0x9b ^ 0x82) << " ".length();
		constants[12] = " ".length() << (" ".length() << " ".length());
		constants[13] = 0x51 ^ 0x54;
		constants[14] = 0x47 ^ 0x74;
		constants[15] = (0x2a ^ 0x6b) << " ".length() ^ 78 + 12 - 2 + 45;
		constants[16] = (0x8f ^ 0x98) << " ".length();
		constants[17] = " ".length() << "   ".length();
		constants[18] = " ".length() << (0xc4 ^ 0xc3) ^ 33 + 165 - 150 + 133;
		constants[19] = (0xba ^ 0xbf) << " ".length();
		constants[20] = (0x61 ^ 0x64) << (" ".length() << " ".length()) ^ (0xc ^ 0x13);
		constants[21] = ((0x10 ^ 0xb) << " ".length() ^ (0xb2 ^ 0x9f)) << " ".length();
		constants[22] = "   ".length() << (" ".length() << " ".length());
		constants[23] = 35 + 69 - -41 + 8 ^ (0x9c ^ 0xb9) << (" ".length() << " ".length());
		constants[24] = 0x3d ^ 0xa;
		constants[25] = (0x12 ^ 0x21 ^ (0xbe ^ 0xb3) << (" ".length() << " ".length())) << " ".length();
		constants[26] = 0x79 ^ 0x3a ^ (0x5d ^ 0x4e) << (" ".length() << " ".length());
		constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[28] = 0xdd ^ 0x8a ^ (0x48 ^ 0x6b) << " ".length();
		constants[29] = (0x41 ^ 0x58) << " ".length() ^ (0x5e ^ 0x7f);
		constants[30] = (0x2a ^ 0x2d) << "   ".length();
		constants[31] = (0xc5 ^ 0xc0) << (" ".length() << " ".length());
		constants[32] = 0x29 ^ 0x4e ^ (0x9e ^ 0xa7) << " ".length();
		constants[33] = 0x9e ^ 0xa7;
		constants[34] = (0x7a ^ 0x27 ^ (0x4e ^ 0x65) << " ".length()) << " ".length();
		constants[35] = 0x8b ^ 0x9c;
		constants[36] = "   ".length() << "   ".length();
		constants[37] = 0x39 ^ 0x20;
		constants[38] = (0x73 ^ 0x7e) << " ".length();
		constants[39] = 0x6b ^ 0x70;
		constants[40] = (0x7a ^ 0x7d) << (" ".length() << " ".length());
		constants[41] = 0x8c ^ 0x91;
		constants[42] = 1646 + 187 - 112 + 1612 << " ".length();
		constants[43] = (0x39 ^ 0x32) << (" ".length() << " ".length());
		constants[44] = (41 + 144 - 164 + 160 ^ (0xa3 ^ 0xb6) << "   ".length()) << " ".length();
		constants[45] = (0x8f ^ 0x9c) << (" ".length() << " ".length());
		constants[46] = -(0x28 ^ 1);
		constants[47] = 0x4a ^ 0x23;
		constants[48] = " ".length() << (0x26 ^ 0x23);
		constants[49] = (0x6e ^ 0x75) << (" ".length() << " ".length());
		constants[50] = 0xcd ^ 0xa2;
		constants[51] = 0xca ^ 0xab;
		constants[52] = (0x94 ^ 0xc1 ^ (0x43 ^ 0x50) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[53] = ((0x6d ^ 0x3a) << " ".length() ^ 61 + 106 - 67 + 53) << " ".length();
		constants[54] = ((0x1b ^ 0x38) << (" ".length() << " ".length()) ^ 108 + 51 - 155 + 125) << "   ".length();
		constants[55] = 0x68 ^ 0x1b;
		constants[56] = 0x4f ^ 0x50;
		constants[57] = -(0x36 ^ 0x29);
		constants[58] = 0x96 ^ 0xb7;
		constants[59] = 0x19 ^ 0x5a ^ " ".length() << (0 ^ 5);
		constants[60] = (0xba ^ 0xab) << " ".length();
		constants[61] = 0x55 ^ 0x76;
		constants[62] = (6 + 86 - -20 + 39 ^ (0x52 ^ 0x1d) << " ".length()) << (" ".length() << " ".length());
		constants[63] = (0x85 ^ 0xb6) << " ".length() ^ (0xea ^ 0xa9);
		constants[64] = (0x55 ^ 0x46) << " ".length();
		constants[65] = 0x77 ^ 0x50;
		constants[66] = (0x4a ^ 0x27 ^ (0xcd ^ 0xc0) << "   ".length()) << "   ".length();
		constants[67] = 0x4d ^ 0xa ^ (0x30 ^ 7) << " ".length();
		constants[68] = 0xec ^ 0x89;
		constants[69] = (0 ^ 0x57 ^ (0xa5 ^ 0x84) << " ".length()) << " ".length();
		constants[70] = 3 ^ 0x28;
		constants[71] = ((0x37 ^ 0x7e) << " ".length() ^ 123 + 4 - 22 + 66) << " ".length();
		constants[72] = 199 + 195 - 235 + 80 ^ (0x1c ^ 0x7d) << " ".length();
		constants[73] = ((0x2b ^ 0x3c) << " ".length() ^ (0x2a ^ 0x3f)) << " ".length();
		constants[74] = 0x5f ^ 0x4e ^ (0x86 ^ 0x99) << " ".length();
		constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[76] = 0x68 ^ 0x23;
		constants[77] = -(0x61 ^ 0x6d);
		constants[78] = "   ".length() << "   ".length() ^ 92 + 88 - 111 + 58;
		constants[79] = (93 + 144 - 116 + 42 ^ (0xc9 ^ 0x96) << " ".length()) << (" ".length() << " ".length());
		constants[80] = -(46 + 99 - 111 + 101 ^ (0x23 ^ 0x7e) << " ".length());
		constants[81] = 0xd6 ^ 0xbd;
		constants[82] = -("   ".length() << "   ".length() ^ (0x10 ^ 0x49));
		constants[83] = -(0xe8 ^ 0xc7);
		constants[84] = -(0xb8 ^ 0x9d);
		constants[85] = ((0x96 ^ 0x93) << " ".length() ^ (0x1a ^ 0x1d)) << (" ".length() << " ".length());
	}

	/**
	 * Loops in this class run while isAtLeast(i, n) is false, that is while i is below n, so a
	 * limit of zero or less runs no iterations.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	private static boolean isGreater(int value, int limit) {
		return value > limit;
	}

	/**
	 * Turns the flag-as-int tests back into conditions; a nonzero value counts as set.
	 */
	private static boolean isSet(int flag) {
		return flag != 0;
	}

	/**
	 * True only for zero, which is why the while loop in pollServer negates it to run while
	 * stopped is true.
	 */
	private static boolean isClear(int flag) {
		return flag == 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	/**
	 * Three-way comparison of longs that returns -1, 0 or 1 without subtracting, so a large gap
	 * cannot overflow an int; callers check only whether the result is negative.
	 */
	private static int compareElapsed(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	/**
	 * Same comparison as compareElapsed, used by isActive so both agree on when the countdown has
	 * ended.
	 */
	private static int compareActive(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	/**
	 * Resets every static field; with constants null, render, isActive, pollServer and new
	 * instances all fail until cinitclone runs again, and items stays null until then.
	 */
	public static void clears() {
		stopped = false;
		authorized = false;
		items = null;
		pending = false;
		constants = null;
	}
}
