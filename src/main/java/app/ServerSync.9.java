/*
 * Repeatedly connects to a server over a socket until one sync succeeds, then loads the server's
 * reply into shared static state. Each attempt may show a title dialog, sleeps, opens a socket and
 * sends a handshake unless already authenticated. It then reads a status line; on a match it reads
 * head, counted body, tail, item and list lines into ServerData.entries, lines and ItemTable.
 * connectAndSync reads constants on every attempt, so cinitclone must have run since the last
 * clears.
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

public final class ServerSync {
	/**
	 * Becomes true only after the item table is parsed and installed, which ends the retry loop.
	 */
	public static boolean finished;
	/**
	 * Holds whether the last status line matched; while it is true, the next attempt skips the
	 * handshake.
	 */
	public static boolean authenticated;
	public static ElementList lines;
	/**
	 * Set once a handshake has been sent; it stops the title dialog from being shown on later
	 * attempts.
	 */
	public static boolean pending;
	public byte flag;
	public short version;
	public byte mode;
	/**
	 * Filled by staticInit_clone. Index 1 holds 0, 2 holds 1, 4 holds 2, 5 holds 3 and 40 holds
	 * the port.
	 */
	private static int[] constants;

	static {
		Static.regClass(54);
		// Fills constants before any code can index it.
		cinitclone();
	}

	public static void connectAndSync() {
		// Keeps connecting to the server until the sync is marked as finished.
		while (!finished) {
			try {
				if (!pending) {
					MainScreen.showTitleDialog();
				}

				Thread.sleep(0xc30); // Wait 3120ms before each connection attempt.

				String host = TextUtil.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
					0, 57, 0, 46, 0, 50, 0, 51, 0, 49});

				// constants[40] is 6666.
				int port = constants[40];

				try {
					try (Socket socket = NetUtil.openSocket(host, port)) {
						OutputStream output = socket.getOutputStream();
						// constants[2] is 1, so autoflush is on and println sends the handshake
						// without an explicit flush.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
						InputStream input = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
						if (!authenticated) {
							writer.println(ClientInfo.handshake);
							pending = constants[2] != 0;
						}

						// readLine returns null at end of stream, so trim throws and the outer
						// catch reports it before the loop retries.
						String status = reader.readLine().trim();
						authenticated = status.equals(TextUtil.pairsToString(new byte[]{0, 49}));
						if (authenticated) {
							String head = reader.readLine();
							// A count of 3 makes the loop read three lines, each followed by the
							// same separator string. A non-numeric count throws and is caught by
							// the outer catch.
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();

							for (int i = constants[1]; i < lineCount; ++i) {
								body.append(reader.readLine());
								body.append(TextUtil.pairsToString(new byte[]{0, 10}));
							}

							String tail = reader.readLine();
							// Head, body and tail are stored as three consecutive elements, even
							// if the item parse below later fails.
							ServerData.entries.addElement(head);
							ServerData.entries.addElement(body.toString());
							ServerData.entries.addElement(tail);
							String itemData = reader.readLine();
							String listData = reader.readLine();

							String[] parts = StringUtil.split(listData, TextUtil.pairsToString(new byte[]{0, 44}));

							// Trimmed items are appended to the existing list without clearing it,
							// so a retried sync appends again.
							for (int i = constants[1]; i < parts.length; ++i) {
								lines.addElement(parts[i].trim());
							}

							MainScreen.dialog = null;

							try {
								parts = StringUtil.split(itemData, TextUtil.pairsToString(new byte[]{0, 44}));
								// All five arrays replace the old ones only once every entry
								// has parsed, so a bad entry leaves the old ones in place.
								String[] newNames = new String[parts.length];
								String[] newLabels = new String[parts.length];
								short[] newValues = new short[parts.length];
								byte[] newKinds = new byte[parts.length];
								int[] newIndices = new int[parts.length];

								for (int i = constants[1]; i < parts.length; ++i) {
									String entry = parts[i].trim();
									// constants 1, 2, 4 and 5 select fields 0, 1, 2 and 3. Fields
									// a, b, 12, 3 give name a, label b, value 12 and kind 3. Fewer
									// fields, or a number out of short or byte range, throws into
									// the inner catch.
									String[] fields = StringUtil.split(entry, TextUtil.pairsToString(new byte[]{0, 58}));
									newNames[i] = fields[constants[1]];
									newLabels[i] = fields[constants[2]];
									newValues[i] = Short.parseShort(fields[constants[4]]);
									newKinds[i] = Byte.parseByte(fields[constants[5]]);
									// Indices start in identity order 0 to n-1.
									newIndices[i] = i;
								}
								ItemTable.names = newNames;
								ItemTable.labels = newLabels;
								ItemTable.values = newValues;
								ItemTable.kinds = newKinds;
								ItemTable.indices = newIndices;

								// The tables are rebuilt only after all five arrays are set.
								// finished is set last, so the loop ends only if every step before
								// it succeeds.
								ItemTable.rebuild();
								Storage.removeAllStores();
								MainScreen.initLayout();
								MainScreen.screenTransition.reset();
								finished = constants[2] != 0;
							} catch (Exception e) {
								MainScreen.showWait(TextUtil.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
									0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114,
									0, 118, 0, 101, 0, 114}));
							}
						} else {
							// On a mismatch, the next line is shown as the message. authenticated
							// is now false, so the next attempt resends the handshake.
							MainScreen.showWait(reader.readLine());
						}
					}
				} catch (Exception e) {
					// Network and parse failures are printed and shown, and the loop then tries
					// again.
					e.printStackTrace();
					MainScreen.showWait(TextUtil.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
						30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32,
						0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
				}
			} catch (Exception ignored) {
			}
		}

	}

	// Fills the table of integer constants used by this class.
	private static void staticInit_clone() {
		// Of the 84 entries, this class reads only indices 1, 2, 4, 5 and 40.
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

	public static void clears() {
		// Resets every static field, including constants, which cinitclone must refill before the
		// next sync.
		finished = false;
		authenticated = false;
		lines = null;
		pending = false;
		constants = null;
	}

	public static void cinitclone() {
		staticInit_clone();
		// lines starts as an empty list.
		lines = new ElementList();
	}

}
