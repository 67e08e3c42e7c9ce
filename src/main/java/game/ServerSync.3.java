/*
 * Runs a polling loop that connects to a fixed host and port, sends a handshake, and on an
 * accepted reply reads a notice, an item list and a stage table line by line from the server. The
 * static flags done, authenticated and handshakeSent carry state between rounds and decide whether
 * the title dialog is shown and whether the handshake is sent. Every numeric and text literal is
 * read from the constants array, so cinitclone must fill it before runLoop runs. Parsed results go
 * to NoticeBoard, items and StageTable, and then the screen layout is rebuilt.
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

public final class ServerSync {
	static {
		Static.regClass(124);
		// Runs at class load, so constants and items exist before any other static member is used.
		cinitclone();
	}
	
	/**
	 * Set true only after a round ends with the stage table installed, which ends runLoop's while
	 * loop.
	 */
	public static boolean done;
	/**
	 * Recomputed from each reply, and while it is false every round sends the handshake again.
	 */
	public static boolean authenticated;
	public static ElementList items;
	/**
	 * While false, each round first shows the title dialog.
	 */
	public static boolean handshakeSent;
	public int attempts;
	public String serverName;

	public static void cinitclone() {
		// This must come before anything that reads constants; items is given a fresh empty list
		// here, dropping earlier entries.
		initConstants();
		items = new ElementList();
	}

	// Polls the server until done is set, loading notices, items and stages.
	public static void runLoop() {
		// isZero(done ? 1 : 0) is the same as !done; the same pattern stands for a boolean test
		// throughout this class.
		while (isZero(done ? 1 : 0)) {
			try {
				if (isZero(handshakeSent ? 1 : 0)) {
					GameCanvas.showTitleDialog();
				}
				// Waits 3120 ms before every connection attempt, including the first, so failed
				// rounds retry at that pace.
				Thread.sleep(3120L);
				try {
					String serverName = TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
					int serverPort = constants[40];
					// The socket is opened with constants[40] as the port, and try-with-resources
					// closes it at the end of each round, so every round uses a new connection.
					try (Socket server = NetUtil.openSocket(serverName, serverPort)) {
						OutputStream sockOut = server.getOutputStream();					
						// constants[2] is 1, so auto-flush is on and println pushes the handshake
						// out at once.
						PrintWriter toServer = new PrintWriter(new OutputStreamWriter(sockOut, StandardCharsets.UTF_8), constants[2] != 0);
						InputStream sockIn = server.getInputStream();
						BufferedReader fromServer = new BufferedReader(new InputStreamReader(sockIn, StandardCharsets.UTF_8));
						if (isZero(authenticated ? 1 : 0)) {
							toServer.println(ClientInfo.handshake);
							handshakeSent = constants[2] != 0;
						}
						// At end of stream readLine returns null, so trim throws and control
						// reaches the catch at the end of the round.
						String response = fromServer.readLine().trim();
						// Any reply other than the expected token leads to the else branch, which
						// shows the next line instead.
						authenticated = response.equals(TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3] }));
						if (isNonZero(authenticated ? 1 : 0)) {
							String notice = fromServer.readLine();
							String numAnnouncements = fromServer.readLine();
							// A non-numeric count throws and lands in the round's catch; a count
							// of zero or less gives an empty announcement.
							int numNoticeLines = Integer.parseInt(numAnnouncements);
							StringBuffer announcement = new StringBuffer();
							// constants[1] is 0, so these loops start at index 0, and
							// !isAtLeast(i, n) means i < n.
							for (int i = constants[1]; !isAtLeast(i, numNoticeLines); i++) {
								// Each line is followed by a fixed separator, so for lines a and b
								// the result is a, separator, b, separator.
								announcement.append(fromServer.readLine()).append(TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[16] }));
							}
							String footer = fromServer.readLine();
							// The board is not cleared first, so each authenticated round adds
							// three more entries.
							NoticeBoard.messages13.addElement(notice);
							NoticeBoard.messages13.addElement(announcement.toString());
							NoticeBoard.messages13.addElement(footer);
							String stages = fromServer.readLine();
							String serverItemList = fromServer.readLine();
							String[] serverItems = StringUtil.split(serverItemList, TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
							for (int i = constants[1]; !isAtLeast(i, serverItems.length); i++) {
								// items is not cleared here either, so each authenticated round
								// appends its list again.
								items.addElement(serverItems[i].trim());
							}
							// The dialog is cleared before stage parsing, so it stays cleared even
							// if parsing fails.
							GameCanvas.dialog = null;
							try {
								String[] lines = StringUtil.split(stages, TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
								// Stages are built into local arrays and assigned to StageTable
								// only after every line parses, so a bad line leaves the table
								// unchanged.
								String[] newStageIds = new String[lines.length];
								String[] newStageNames = new String[lines.length];
								short[] newStageValues = new short[lines.length];
								byte[] newStageTypes = new byte[lines.length];
								int[] newStageOrder = new int[lines.length];
								for (int i = constants[1]; !isAtLeast(i, lines.length); i++) {
									String line = lines[i].trim();
									// A line with fewer than four fields throws when indexed, and
									// the catch below handles it.
									String[] fields = StringUtil.split(line, TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
									newStageIds[i] = fields[constants[1]];
									newStageNames[i] = fields[constants[2]];
									// The indexes constants[1], [2], [4] and [5] are 0, 1, 2 and
									// 3; fields {"s1","Intro","12","3"} give id s1, name Intro,
									// value 12 and type 3. Numbers outside short or byte range
									// throw.
									newStageValues[i] = Short.parseShort(fields[constants[4]]);
									newStageTypes[i] = Byte.parseByte(fields[constants[5]]);
									// Order starts as the identity, index i at position i.
									newStageOrder[i] = i;
								}
								StageTable.stageIds = newStageIds;
								StageTable.stageNames = newStageNames;
								StageTable.stageValues = newStageValues;
								StageTable.stageTypes = newStageTypes;
								StageTable.stageOrder = newStageOrder;
								// Saved only after all five arrays are assigned.
								StageTable.saveData();
								StoreManager.removeAllStores();
								GameCanvas.initLayout();
								GameCanvas.screenTransition.start();
								// done is set only here, so any failure above leads to another
								// round.
								done = constants[2] != 0;
							} catch (Exception e) {
								// Shows a fixed message; done stays false, so the loop retries
								// after the next wait.
								GameCanvas.showWait(TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
							}
						} else {
							// On a rejected reply, the following server line is shown as the
							// message.
							GameCanvas.showWait(fromServer.readLine());
						}
					}
				} catch (Exception e) {
					// Any network or parse failure prints its trace and shows a fixed message, and
					// the loop continues.
					e.printStackTrace();
					GameCanvas.showWait(TextCodec.pairsToString(new byte[] { (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Holds every literal used by this class in 84 entries filled by initConstants; constants[1]
	 * is 0 and constants[2] is 1.
	 */
	private static int[] constants;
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
	 * Resets the flags and nulls items and constants, so cinitclone must run again before runLoop
	 * is used.
	 */
	public static void clears() {
		done = false;
		authenticated = false;
		items = null;
		handshakeSent = false;
		constants = null;
	}
	
	private static boolean isZero(int value) {
		return value == 0;
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
	/**
	 * Used negated as a loop bound, where !isAtLeast(i, n) reads as i < n.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}
}
