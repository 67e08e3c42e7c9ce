/*
 * Runs a background sync that repeatedly connects to a fixed host and port, logs in with a
 * handshake line, and loads the reply into the message lists, the entry-name list and the item
 * catalog arrays, stopping once a load completes. The static flags ready, loggedIn and helloSent
 * carry state between passes of that loop. The constants table supplies loop starts, offsets, the
 * port and the text bytes, so cinitclone must have run before any method here and must run again
 * after clears. Separately, each instance owns an entries list that the draw methods paint and the
 * update methods advance and prune.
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

public class ServerSync {

	/**
	 * The connection loop keeps running only while this is true.
	 */
	public static boolean ready;
	/**
	 * Set from the first reply line on each pass; while true, later passes skip sending the
	 * handshake.
	 */
	public static boolean loggedIn;
	/**
	 * Entry names from the server are appended here on each accepted reply, after anything already
	 * in the list.
	 */
	public static ElementList messages;
	/**
	 * Set true once the handshake has been written; until then each loop pass shows the exit
	 * prompt first.
	 */
	public static boolean helloSent;
	/**
	 * Lookup table filled by initConstants; it is null after clears, so any method indexing it
	 * throws until cinitclone runs again.
	 */
	private static int[] constants;

	static {
		Static.regClass(64);
		// Runs after the class registration call, so the constants table and the messages list
		// exist before any other static use of the class.
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and replaces messages with a new empty list, which also
	 * restores the state wiped by clears.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new ElementList();
	}

	/**
	 * Draws every entry through {@link ListEntry#draw(Painter, int, int)}.
	 * Entries flagged {@link ListEntry#lowered} are drawn at
	 * {@code y + spacing + 4} instead of {@code y}.
	 */
	public final void drawEntries(Painter graphics, int x, int y, int spacing) {
		// constants[0] is 0, so the scan starts at the first entry; null slots are skipped rather
		// than drawn.
		int i = constants[0];
		for (; !intAtLeast(i, entries.size()); i++) {
			ListEntry entry;
			if (isNotNull(entry = (ListEntry) entries.elementAt(i))) {
				int drawY = y;
				if (isNonZero(entry.lowered ? 1 : 0)) {
					// constants[1] is 4; with y = 10 and spacing = 12, a lowered entry is drawn at
					// 26.
					drawY = y + spacing + constants[1];
				}

				entry.draw(graphics, x, drawY);
			}
		}
	}

	/**
	 * Same as {@code drawEntries}, but calls
	 * {@link ListEntry#drawOffset(Painter, int, int)} on each entry.
	 */
	public final void drawEntriesOffset(Painter graphics, int x, int y, int spacing) {
		int i = constants[0];
		for (; !intAtLeast(i, entries.size()); i++) {
			ListEntry entry;
			if (isNotNull(entry = (ListEntry) entries.elementAt(i))) {
				int drawY = y;
				if (isNonZero(entry.lowered ? 1 : 0)) {
					drawY = y + spacing + constants[1];
				}

				entry.drawOffset(graphics, x, drawY);
			}
		}
	}

	/**
	 * Updates each entry and removes those whose update marks them finished.
	 * All entries are cleared when {@code start == 0} and {@code spacing == 14},
	 * or when {@code start == 1} and {@code spacing == 0}.
	 */
	public final void updateEntries(byte start, int spacing) {
		// Iterates over this instance's entries list, not the static messages list.
		int i = constants[0];
		for (; !intAtLeast(i, entries.size()); i++) {
			ListEntry entry;
			if (isNotNull(entry = (ListEntry) entries.elementAt(i))) {
				entry.update();
				if (isNonZero(entry.finished ? 1 : 0)) {
					entries.removeElement(entry);
					// Stepping back keeps the scan on the same index after removal: in [A, B, C]
					// with A finished, i goes 0 to -1 and back to 0, so B, now at index 0, is
					// still updated.
					i--;
				}
			}
		}

		// These clears run after the update pass, so every entry is updated once before the list
		// is emptied; constants[2] is 14 and constants[3] is 1.
		if (isZero(start) && intEquals(spacing, constants[2])) {
			entries.removeAllElements();
		}

		if (intEquals(start, constants[3]) && isZero(spacing)) {
			entries.removeAllElements();
		}
	}

	/**
	 * Updates each entry and removes finished ones. All entries are cleared
	 * when {@code mode == 0} and {@code spacing == 14}, or when
	 * {@code mode == 1} and {@code spacing == 0}.
	 */
	public final void pruneEntries(byte mode, int spacing) {
		// Performs the same steps as updateEntries, including stepping the index back after each
		// removal.
		int i = constants[0];
		for (; !intAtLeast(i, entries.size()); i++) {
			ListEntry entry;
			if (isNotNull(entry = (ListEntry) entries.elementAt(i))) {
				entry.update();
				if (isNonZero(entry.finished ? 1 : 0)) {
					entries.removeElement(entry);
					i--;
				}
			}
		}

		if (isZero(mode) && intEquals(spacing, constants[2])) {
			entries.removeAllElements();
		}

		if (intEquals(mode, constants[3]) && isZero(spacing)) {
			entries.removeAllElements();
		}
	}

	/**
	 * Connection loop, run while {@link #ready} is set. Every 3120 ms it opens a
	 * socket through {@link Net#openSocket(String, int)}, sends the
	 * {@link Login#handshake} once, and on an accepted reply reads the message
	 * texts into {@link Messages#messages27}, the entry names into
	 * {@link #messages} and the item records into {@link ItemCatalog}. A
	 * complete load clears {@link #ready}; failures are reported through
	 * {@link Screens#showDialog(String)}.
	 */
	public static void runConnectionLoop() {
		String host;
		int port;
		while (!isZero(ready ? 1 : 0)) {
			try {
				// Checked on every pass, so the prompt keeps appearing until a handshake has been
				// sent.
				if (isZero(helloSent ? 1 : 0)) {
					Screens.showExitPrompt();
				}

				// The wait also comes before the first attempt; an interrupt here is swallowed by
				// the outer catch and the loop tries again.
				Thread.sleep(3120L);
				host = ByteText.pairsToString(
					new byte[] { 
						(byte) constants[0], (byte) constants[5], (byte) constants[0], (byte) constants[8], (byte) constants[0], 
						(byte) constants[10], (byte) constants[0], (byte) constants[13], (byte) constants[0], (byte) constants[16], 
						(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[22], (byte) constants[0], 
						(byte) constants[13], (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[28], 
						(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[13], (byte) constants[0], 
						(byte) constants[8], (byte) constants[0], (byte) constants[10], (byte) constants[0], (byte) constants[5] });
				// constants[40] supplies the port, 6666.
				port = constants[40];

				try {
					// The socket is closed at the end of each pass, so every retry opens a fresh
					// connection.
					try (Socket socket = Net.openSocket(host, port)) {
						OutputStream outStream = socket.getOutputStream();
						// constants[3] is 1, so auto-flush is on and println sends the handshake
						// at once.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8),
							constants[3] != 0);
						InputStream inStream = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, StandardCharsets.UTF_8));
						if (isZero(loggedIn ? 1 : 0)) {
							writer.println(Login.handshake);
							helloSent = constants[3] != 0;
						}

						// A closed stream makes readLine return null, and the trim then throws;
						// the catch at the end of this try shows the connection error.
						String line = reader.readLine().trim();
						// loggedIn becomes true only when the trimmed first line equals this fixed
						// text; any other reply leaves it false, so the handshake is sent again on
						// the next pass.
						loggedIn = line.equals(ByteText.pairsToString(new byte[] { (byte) constants[0], (byte) constants[5] }));
						if (isNonZero(loggedIn ? 1 : 0)) {
							String header = reader.readLine();
							// The third line gives how many body lines follow; a non-numeric value
							// throws into the connection error path.
							int messageLines = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();

							// Each body line gets the separator text appended after it, including
							// the last one.
							for (int i = constants[0]; !intAtLeast(i, messageLines); i++) {
								body.append(reader.readLine()).append(ByteText.pairsToString(
									new byte[] { (byte) constants[0], (byte) constants[17] }));
							}

							String footer = reader.readLine();
							// Header, joined body and footer are appended as three consecutive
							// elements.
							Messages.messages27.addElement(header);
							Messages.messages27.addElement(body.toString());
							Messages.messages27.addElement(footer);
							String itemsPayload = reader.readLine();
							String entriesPayload = reader.readLine();
							String[] nameTokens = TextUtil.split(entriesPayload,
								ByteText.pairsToString(new byte[] { (byte) constants[0], (byte) constants[41] }));

							int idx = constants[0];
							for (; !intAtLeast(idx, nameTokens.length); idx++) {
								messages.addElement(nameTokens[idx].trim());
							}

							// Cleared after the names are stored and before the item records are
							// parsed.
							Screens.activeDialog = null;

							try {
								String[] recordTokens = TextUtil.split(itemsPayload,
									ByteText.pairsToString(new byte[] { (byte) constants[0], (byte) constants[41] }));
								// All five arrays are filled first and replace the old ones only
								// once every record has parsed. A failure part way leaves the old
								// ones in place.
								String[] newNames = new String[recordTokens.length];
								String[] newValues = new String[recordTokens.length];
								short[] newSizes = new short[recordTokens.length];
								byte[] newKinds = new byte[recordTokens.length];
								int[] newIds = new int[recordTokens.length];

								for (int rIndex = constants[0]; !intAtLeast(rIndex, recordTokens.length); rIndex++) {
									String[] fields = TextUtil.split(recordTokens[rIndex].trim(),
										ByteText.pairsToString(new byte[] { (byte) constants[0], (byte) constants[42] }));
									// Fields are taken by position: 0 name, 1 value, 2 size, 3
									// kind; a record with fewer than four fields, or a size or
									// kind that does not parse, throws into parseEx.
									newNames[rIndex] = fields[constants[0]];
									newValues[rIndex] = fields[constants[3]];
									newSizes[rIndex] = Short.parseShort(fields[constants[6]]);
									newKinds[rIndex] = Byte.parseByte(fields[constants[7]]);
									// Each id is the record's position in the payload, not a value
									// read from it.
									newIds[rIndex] = rIndex;
								}
								ItemCatalog.names = newNames;
								ItemCatalog.values = newValues;
								ItemCatalog.sizes = newSizes;
								ItemCatalog.kinds = newKinds;
								ItemCatalog.ids = newIds;

								// These calls run after the catalog arrays are swapped in, so an
								// exception from here on keeps the new arrays while ready stays
								// true.
								ItemCatalog.saveData();
								Storage.deleteAllStores();
								Screens.initScreens();
								Screens.loadingScreen.finish();
								// constants[0] is 0, so this sets ready to false and the while
								// condition ends the loop.
								ready = constants[0] != 0;
							} catch (Exception parseEx) {
								Screens.showDialog(ByteText.pairsToString(new byte[] { 
									(byte) constants[0], (byte) constants[43], (byte) constants[4], (byte) constants[44], (byte) constants[0], 
									(byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], 
									(byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], 
									(byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], 
									(byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], 
									(byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], 
									(byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], 
									(byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], 
									(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], 
									(byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] }));
							}
						} else {
							// On a rejected reply, the next line from the server becomes the
							// dialog text.
							Screens.showDialog(reader.readLine());
						}
					}
				} catch (Exception exc) {
					// ready is unchanged here, so the loop waits and retries after the dialog is
					// shown.
					exc.printStackTrace();
					Screens.showDialog(ByteText.pairsToString(new byte[] { 
						(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], 
						(byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], 
						(byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], 
						(byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], 
						(byte) constants[4], (byte) constants[78], (byte) constants[0], (byte) constants[46], 
						(byte) constants[0], (byte) constants[79], (byte) constants[4], (byte) constants[80], 
						(byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], 
						(byte) constants[0], (byte) constants[51], (byte) constants[4], (byte) constants[81], 
						(byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], 
						(byte) constants[0], (byte) constants[77], (byte) constants[4], (byte) constants[82], 
						(byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], 
						(byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], 
						(byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], 
						(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] }));
				}
			} catch (Exception ignore) {
				// retry on the next pass
			}
		}
	}

	/**
	 * Fills the table of integer constants used throughout this class.
	 */
	private static void initConstants() {
		// 84 slots; each index is read at a fixed position elsewhere in the class.
		constants = new int[84];
		constants[0] = 0;
		constants[1] = 4;
		constants[2] = 14;
		constants[3] = 1;
		constants[4] = 30;
		constants[5] = 49;
		constants[6] = 2;
		constants[7] = 3;
		constants[8] = 50;
		constants[9] = 5;
		constants[10] = 51;
		constants[11] = 6;
		constants[12] = 7;
		constants[13] = 46;
		constants[14] = 8;
		constants[15] = 9;
		constants[16] = 53;
		constants[17] = 10;
		constants[18] = 11;
		constants[19] = 54;
		constants[20] = 12;
		constants[21] = 13;
		constants[22] = 55;
		constants[23] = 15;
		constants[24] = 16;
		constants[25] = 17;
		constants[26] = 18;
		constants[27] = 19;
		constants[28] = 56;
		constants[29] = 20;
		constants[30] = 21;
		constants[31] = 57;
		constants[32] = 22;
		constants[33] = 23;
		constants[34] = 24;
		constants[35] = 25;
		constants[36] = 26;
		constants[37] = 27;
		constants[38] = 28;
		constants[39] = 29;
		constants[40] = 6666;
		constants[41] = 44;
		constants[42] = 58;
		constants[43] = 76;
		constants[44] = -41;
		constants[45] = 105;
		constants[46] = 32;
		constants[47] = 108;
		constants[48] = 111;
		constants[49] = 97;
		constants[50] = 100;
		constants[51] = 110;
		constants[52] = 104;
		constants[53] = 115;
		constants[54] = 31;
		constants[55] = -31;
		constants[56] = 33;
		constants[57] = 99;
		constants[58] = 34;
		constants[59] = 35;
		constants[60] = 36;
		constants[61] = 37;
		constants[62] = 38;
		constants[63] = 39;
		constants[64] = 40;
		constants[65] = 41;
		constants[66] = 101;
		constants[67] = 42;
		constants[68] = 43;
		constants[69] = 114;
		constants[70] = 45;
		constants[71] = 118;
		constants[72] = 47;
		constants[73] = 48;
		constants[74] = 75;
		constants[75] = -12;
		constants[76] = 103;
		constants[77] = 116;
		constants[78] = -61;
		constants[79] = 107;
		constants[80] = -65;
		constants[81] = -47;
		constants[82] = -37;
		constants[83] = 52;
	}

	/**
	 * These helpers wrap plain comparisons so the loops and flag tests read through named calls.
	 */
	private static boolean intEquals(int a, int b) { return a == b; }

	private static boolean intAtLeast(int a, int b) { return a >= b; }

	private static boolean isNotNull(Object o) { return o != null; }

	private static boolean isNonZero(int v) { return v != 0; }

	private static boolean isZero(int v) { return v == 0; }

	/**
	 * Per instance, unlike the static state above; only the draw and update methods use it.
	 */
	public ElementList entries = new ElementList();

	/**
	 * Reset runtime state held by this class. Called during cleanup or when the
	 * client needs to discard the current session data.
	 */
	public static void clears() {
		ready = false;
		loggedIn = false;
		// messages and constants become null here, so the loop and the draw and update methods
		// need cinitclone again before reuse.
		messages = null;
		helloSent = false;
		constants = null;
	}
}
