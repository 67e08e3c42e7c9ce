/*
 * Runs a retry loop that fetches a message and an item catalogue from a server and installs them
 * into shared static state. connectLoop repeats until finished is set. Each pass waits, opens a
 * socket, sends the handshake once and reads a status line. On a matching reply it reads message
 * lines into MessageStore, entry names into entries and item records into ItemData, then saves and
 * rebuilds the canvas. cinitclone builds the lists and the value table that connectLoop reads for
 * its strings and numbers, so it must run first; clears nulls all of it and resets the flags.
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

public abstract class BaseScreen {

	/**
	 * These five lists are created by cinitclone and nulled by clears; of them, only entries is
	 * filled in this class, by connectLoop.
	 */
	public static ElementList inbox;
	public static ElementList outbox;
	public static ElementList pending;
	public static ElementList history;
	/**
	 * Set once the catalogue is installed, which ends connectLoop.
	 */
	public static boolean finished;
	/**
	 * Stays true across passes once a status line matched, so later passes skip the handshake and
	 * read the status straight away.
	 */
	public static boolean authenticated;
	public static ElementList entries;
	/**
	 * True once the handshake has been written; while it is true, no further title dialog is
	 * shown.
	 */
	public static boolean helloSent;

	static {
		// Runs once at class load, so the table and lists exist before any static method is
		// called.
		Static.regClass(31);
		cinitclone();
	}

	/**
	 * Rebuilds the value table before the lists; calling it after clears restores the state
	 * connectLoop needs.
	 */
	public static void cinitclone() {
		initConstants();
		inbox = new ElementList();
		outbox = new ElementList();
		pending = new ElementList();
		history = new ElementList();
		entries = new ElementList();
	}

	public abstract void refresh();

	public abstract void handle(GraphicsContext graphics);

	public static void connectLoop() {
		// Each pass is one connection attempt. Any exception from waiting, decoding or the network
		// is swallowed by the outer catch, so the loop ends only when finished becomes true.
		while (isFalse(finished ? 1 : 0)) {
			try {
				if (isFalse(helloSent ? 1 : 0))
					MainCanvas.showTitleDialog();
				// The fixed delay comes before every attempt, including the first.
				Thread.sleep(3120L);
				// The host is assembled byte by byte from the table, and the port below comes from
				// the same table.
				String host = TextDecoder
						.decode(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1],
								(byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
								(byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
								(byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1],
								(byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1],
								(byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1],
								(byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1],
								(byte) constants[9], (byte) constants[1], (byte) constants[3] });
				final int port = constants[40];
				try {
					// only the socket is closed automatically; its streams go with it
					try (Socket socket = Connections.openSocket(host, port)) {
						OutputStream outputStream = socket.getOutputStream();
						// The autoflush flag is read from the table; when it is true, println
						// pushes the handshake out at once.
						PrintWriter dataOutputStream = new PrintWriter(
								new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
								constants[2] != 0);
						InputStream inputStream = socket.getInputStream();
						BufferedReader dataInputStream = new BufferedReader(
								new InputStreamReader(inputStream, StandardCharsets.UTF_8));

						if (isFalse(authenticated ? 1 : 0)) {
							dataOutputStream.println(ClientInfo.handshake);
							helloSent = constants[2] != 0;
						}
						// readLine returns null when the server closes the stream, so trim throws
						// and the outer catch shows the connection message instead.
						String status = dataInputStream.readLine().trim();
						String okReply = TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[3] });
						// The whole trimmed status line must equal the decoded reply; anything
						// else falls to the else branch, which shows the following line as a wait
						// message.
						authenticated = status.equals(okReply);
						if (authenticated) {
							String title = dataInputStream.readLine();
							// A non-numeric count throws NumberFormatException here, outside the
							// inner try, so it reaches the outer catch just like a network
							// failure.
							int lineCount = Integer.parseInt(dataInputStream.readLine());
							StringBuffer body = new StringBuffer();
							// Reads exactly lineCount lines, each followed by a decoded separator;
							// a zero or negative count leaves body empty.
							for (int i = constants[1]; !reachedEnd(i, lineCount); i++)
								body.append(dataInputStream.readLine()).append(TextDecoder
										.decode(new byte[] { (byte) constants[1], (byte) constants[16] }));
							String footer = dataInputStream.readLine();
							// Title, body and footer are appended in that order as three
							// consecutive elements.
							MessageStore.messages13.addElement(title);
							MessageStore.messages13.addElement(body.toString());
							MessageStore.messages13.addElement(footer);
							// The item list is read before the entry line but is parsed later,
							// inside the guarded block.
							String itemList = dataInputStream.readLine();
							String separator = TextDecoder
									.decode(new byte[] { (byte) constants[1], (byte) constants[41] });
							// Entries are appended to the existing list rather than replacing it,
							// so a pass that runs again adds them again.
							String[] entryParts = TextUtil.split(dataInputStream.readLine(), separator);
							for (int i = constants[1]; !reachedEnd(i, entryParts.length); i++)
								entries.addElement(entryParts[i].trim());
							// The cache is dropped before parsing, so it is cleared even when
							// parsing then fails.
							MainCanvas.cache = null;
							try {
								String itemSeparator = TextDecoder
										.decode(new byte[] { (byte) constants[1], (byte) constants[41] });
								String[] items = TextUtil.split(itemList, itemSeparator);
								// All five arrays are sized from the item count and replace the
								// old ones only once every item has parsed. If one item fails, the
								// old arrays are left in place.
								String[] newItemNames = new String[items.length];
								String[] newItemLabels = new String[items.length];
								short[] newItemFlags = new short[items.length];
								byte[] newItemTypes = new byte[items.length];
								int[] newItemIds = new int[items.length];
								// Each item needs at least as many fields as the highest of the
								// four table indexes read below. A short item throws
								// ArrayIndexOutOfBoundsException, and a bad number throws
								// NumberFormatException; the catch below handles both.
								for (int i = constants[1]; !reachedEnd(i, items.length); i++) {
									String item = items[i].trim();
									String fieldSeparator = TextDecoder
											.decode(new byte[] { (byte) constants[1], (byte) constants[42] });
									String[] fields = TextUtil.split(item, fieldSeparator);
									newItemNames[i] = fields[constants[1]];
									newItemLabels[i] = fields[constants[2]];
									newItemFlags[i] = Short.parseShort(fields[constants[4]]);
									newItemTypes[i] = Byte.parseByte(fields[constants[5]]);
									// An item's id is just its position in the list.
									newItemIds[i] = i;
								}
								ItemData.itemNames = newItemNames;
								ItemData.itemLabels = newItemLabels;
								ItemData.itemFlags = newItemFlags;
								ItemData.itemTypes = newItemTypes;
								ItemData.itemIds = newItemIds;
								// Saving, clearing stores, re-laying out and starting the
								// transition happen only after all arrays are swapped in, and
								// finished is set last, so a failure in any of these leaves the
								// loop running.
								ItemData.saveData();
								StoreManager.removeAllStores();
								MainCanvas.initLayout();
								MainCanvas.screenTransition.start();
								finished = constants[2] != 0;
							} catch (Exception ex) {
								// A failed parse shows a fixed message; authenticated is still
								// true, so the next pass skips the handshake.
								MainCanvas.showWait(TextDecoder.decode(new byte[] { (byte) constants[1],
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
						} else
							MainCanvas.showWait(dataInputStream.readLine());
					}
				} catch (Exception ex) {
					// On a connection or read failure the trace is printed and a fixed message is
					// shown, then the loop waits and tries again.
					ex.printStackTrace();
					String message = TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[74],
							(byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75],
							(byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77],
							(byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79],
							(byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51],
							(byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77],
							(byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
							(byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
							(byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
							(byte) constants[1], (byte) constants[69] });
					MainCanvas.showWait(message);
				}
			} catch (Exception ex) {
				// try again on the next pass
			}
		}
	}

	// lookup table for the encoded values used above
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
	 * This is the loop-bound test used by every loop in connectLoop: it is true once index reaches
	 * or passes to.
	 */
	private static boolean reachedEnd(int index, int to) {
		boolean reached = false;
		if (index >= to)
			reached = true;
		return reached;
	}

	/**
	 * Compares references, not equals.
	 */
	private static boolean differs(Object object, Object other) {
		boolean result = false;
		if (object != other)
			result = true;
		return result;
	}

	private static boolean isSet(Object object) {
		boolean set = false;
		if (null != object)
			set = true;
		return set;
	}

	private static boolean isNull(Object object) {
		boolean result = false;
		if (null == object)
			result = true;
		return result;
	}

	private static boolean isTrue(int value) {
		return value != 0;
	}

	/**
	 * connectLoop passes its booleans here as 1 or 0.
	 */
	private static boolean isFalse(int value) {
		return value == 0;
	}

	/**
	 * Nulls the lists and the table and resets the flags; connectLoop needs cinitclone to rebuild
	 * them before it runs again.
	 */
	public static void clears() {
		inbox = null;
		outbox = null;
		pending = null;
		history = null;
		finished = false;
		authenticated = false;
		entries = null;
		helloSent = false;

		constants = null;

	}

	/**
	 * Filled only by initConstants; every host, port, separator, message and index in connectLoop
	 * reads from it.
	 */
	private static int[] constants;

}
