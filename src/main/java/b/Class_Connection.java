/*
 * Polls a server over a socket while the connected flag is set, and clears that flag once a
 * catalog has been parsed and installed. A static initializer fills a shared int table and the
 * messages list; connectLoop reads both, along with the static flags connected, loggedIn and
 * requested, which keep their values from one round to the next. Each round sleeps, opens a
 * socket, sends the session handshake until a reply is accepted, then reads text lines, separators
 * and catalog entries and hands them to the info, screen and catalog classes. clears resets the
 * flags and drops the table and list, so cinitclone has to run again before connectLoop is used.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Connection {

	/**
	 * Table of small ints from which connectLoop takes its byte strings, port, loop start values
	 * and field indexes; it must be filled before the loop runs and is null after clears.
	 */
	private static int[] constants;

	public int sessionRunning, counterB2, counterC, counterD, counterE, counterF, counterG, counterH, counterI;

	public int counterJ, counterK, counterL, counterM;

	/**
	 * connected keeps the loop running, loggedIn is reassigned from the server's first reply each
	 * round, and requested becomes true once the handshake has been sent.
	 */
	public static boolean connected, loggedIn, requested;

	public static Class_ElementList messages;

	static {
		Static.regClass(164);
		cinitclone();
	}

	/**
	 * Fills the constant table, then creates an empty messages list; calling it again after clears
	 * restores both.
	 */
	public static void cinitclone() {
		initConstants();
		messages = new Class_ElementList();
	}

	public static void connectLoop() {
		while (connected) {
			try {
				// The title dialog is shown every round until the handshake has been sent once.
				if (!requested) {
					Class_Screen.showTitleDialog();
				}

				// pause between two polls of the server
				Thread.sleep(3120L);

				// Host name built by Class_Text.pairsToString from table entries; the port is read
				// from constants[40].
				String url = Class_Text.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3],
						(byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
						(byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15],
						(byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21],
						(byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21],
						(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
						(byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6],
						(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
				int port = constants[40];
				try {
					Socket conn = null;
					try {
						conn = Class_Network.openSocket(url, port);
						OutputStream output = conn.getOutputStream();
						// The autoflush argument compares an entry with itself, so it is always
						// true and each println goes out at once.
						PrintWriter out = new PrintWriter(
								new OutputStreamWriter(output, StandardCharsets.UTF_8),
								constants[2] == constants[2]);
						InputStream input = conn.getInputStream();
						BufferedReader in = new BufferedReader(
								new InputStreamReader(input, StandardCharsets.UTF_8));

						// The handshake is sent only while the previous round did not end logged
						// in.
						if (!loggedIn) {
							out.println(Class_Session.handshake);
							// constants[2] is 1 and constants[1] is 0, so this sets requested to
							// true.
							requested = (constants[2] != constants[1]);
						}

						// At end of stream readLine returns null, so trim throws and the outer
						// catch shows its message.
						String response = in.readLine().trim();
						loggedIn = response.equals(
								Class_Text.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3] }));

						if (loggedIn) {
							String servVersion = in.readLine();
							String desVersion = in.readLine();
							// number of text lines that follow
							int change = Integer.parseInt(desVersion);
							StringBuffer strBuff = new StringBuffer();
							// Starts at constants[1], which is 0, and reads exactly change lines,
							// each followed by a separator string; for example change = 3 reads
							// three lines, and zero or a negative count reads none.
							for (int i = constants[1]; !(i >= change); i++) {
								strBuff.append(in.readLine() + (Class_Text.pairsToString(
										new byte[] { (byte) constants[1], (byte) constants[16] })));
							}
							String prices = in.readLine();
							Class_Info.messages13.addElement(servVersion);
							Class_Info.messages13.addElement(strBuff.toString());
							Class_Info.messages13.addElement(prices);
							// The line read just before was stored in messages13; this next line
							// replaces it and is the one parsed as catalog entries.
							prices = in.readLine();
							String seps = in.readLine();
							String[] septok = Class_Strings.split(seps, Class_Text.pairsToString(
									new byte[] { (byte) constants[1], (byte) constants[41] }));
							// Tokens are appended to the shared list; nothing here clears it
							// first, so repeated rounds add to it.
							for (int j = constants[1]; !(j >= septok.length); j++) {
								messages.addElement(septok[j].trim());
							}
							Class_Screen.cache = null;

							try {

								// Catalog text is split into entries and each entry into fields;
								// the new arrays are filled completely before any is assigned to
								// Class_Catalog, so a parse failure leaves the old catalog in
								// place.
								String[] supToken = Class_Strings.split(prices, (Class_Text.pairsToString(
										new byte[] { (byte) constants[1], (byte) constants[41] })));
								String[] newNames = new String[supToken.length];
								String[] newLabels = new String[supToken.length];
								short[] newSizes = new short[supToken.length];
								byte[] newFlags = new byte[supToken.length];
								int[] newIndexes = new int[supToken.length];

								for (int j1 = constants[1]; !(j1 >= supToken.length); j1++) {
									String supp = supToken[j1].trim();
									String[] itemtok = Class_Strings.split(supp, Class_Text.pairsToString(
											new byte[] { (byte) constants[1], (byte) constants[42] }));
									// Field indexes constants[1], [2], [4] and [5] are 0, 1, 2 and
									// 3: an entry needs at least four fields, with a short in the
									// third and a byte in the fourth, or the catch below runs.
									newNames[j1] = itemtok[constants[1]];
									newLabels[j1] = itemtok[constants[2]];
									newSizes[j1] = Short.parseShort(itemtok[constants[4]]);
									newFlags[j1] = Byte.parseByte(itemtok[constants[5]]);
									newIndexes[j1] = j1;
								}
								// Swaps all five arrays in together, so they stay the same length.
								Class_Catalog.names = newNames;
								Class_Catalog.labels = newLabels;
								Class_Catalog.sizes = newSizes;
								Class_Catalog.flags = newFlags;
								Class_Catalog.indexes = newIndexes;

								// Saves the new catalog, removes the stores, rebuilds the layout
								// and refreshes the screen, in that order, before stopping the
								// loop.
								Class_Catalog.saveData();
								Class_Stores.removeAllStores();
								Class_Screen.initLayout();
								Class_Screen.screenTransition.refresh();
								// constants[1] equals itself, so connected becomes false and the
								// loop ends after this round.
								connected = constants[1] != constants[1];
							} catch ( Exception e ) {
								// Parse failures show a fixed wait message and leave connected
								// set, so the next round downloads again.
								Class_Screen.showWait(Class_Text.pairsToString(new byte[] { (byte) constants[1],
										(byte) constants[43], (byte) constants[0], (byte) constants[44],
										(byte) constants[1], (byte) constants[45], (byte) constants[1],
										(byte) constants[46], (byte) constants[1], (byte) constants[47],
										(byte) constants[1], (byte) constants[48], (byte) constants[1],
										(byte) constants[49], (byte) constants[1], (byte) constants[50],
										(byte) constants[1], (byte) constants[46], (byte) constants[1],
										(byte) constants[50], (byte) constants[1], (byte) constants[49],
										(byte) constants[1], (byte) constants[51], (byte) constants[1],
										(byte) constants[52], (byte) constants[1], (byte) constants[46],
										(byte) constants[1], (byte) constants[53], (byte) constants[1],
										(byte) constants[55], (byte) constants[1], (byte) constants[57],
										(byte) constants[1], (byte) constants[52], (byte) constants[1],
										(byte) constants[46], (byte) constants[1], (byte) constants[53],
										(byte) constants[1], (byte) constants[66], (byte) constants[1],
										(byte) constants[69], (byte) constants[1], (byte) constants[71],
										(byte) constants[1], (byte) constants[66], (byte) constants[1],
										(byte) constants[69] }));
							}

						} else {
							// When the first reply is not accepted, the next line is shown as a
							// wait message and the loop retries.
							Class_Screen.showWait(in.readLine());
						}
					} finally {
						// Closes the socket on every path, including after exceptions.
						if (conn != null) {
							conn.close();
						}
					}
				} catch ( Exception e ) {
					// Network and read failures print the trace, show a fixed message and let the
					// loop try again after the next sleep.
					e.printStackTrace();
					Class_Screen.showWait(Class_Text.pairsToString(new byte[] { (byte) constants[1],
							(byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1],
							(byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1],
							(byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1],
							(byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0],
							(byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1],
							(byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1],
							(byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1],
							(byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1],
							(byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
							(byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1],
							(byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
							(byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1],
							(byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1],
							(byte) constants[66], (byte) constants[1], (byte) constants[69] }));
				}
			} catch ( Exception e ) {
				// this round is skipped; the next one tries again
			}
		}
	}

	/**
	 * Allocates 84 entries and sets each by index; connectLoop depends on these exact positions,
	 * so moving an entry changes the strings, port and indexes it builds.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = 30;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 49;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 50;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 51;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 46;
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 53;
		constants[16] = 10;
		constants[17] = 11;
		constants[18] = 54;
		constants[19] = 12;
		constants[20] = 13;
		constants[21] = 55;
		constants[22] = 14;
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
	 * Resetting connected stops any running loop at its next check; messages and constants become
	 * null until cinitclone runs again.
	 */
	public static void clears() {
		connected = false;
		loggedIn = false;
		messages = null;
		requested = false;
		constants = null;
	}
}
