/*
 * Polls a remote server in a loop and loads what it returns into shared app state, and draws
 * single tiles cut from a vertical image strip. pollServer waits, connects, sends a handshake
 * until the server accepts, then reads a titled message, a queue line and an entries line. It
 * stores the message and queue, rebuilds the Class_Catalog arrays and refreshes the controller.
 * The static constants table is built once in the static initializer, and every method here reads
 * from it. After clears sets it to null, cinitclone must run again before any other use.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Tiles are stacked top to bottom in one column that starts at x zero, each tileWidth by
 * tileHeight pixels.
 */
public final class Class_TileStrip {
	private Image image;
	/**
	 * Top y of each tile in the source image, indexed by tile number.
	 */
	private int rowOffsets[];
	private int tileHeight;
	private int tileWidth;
	/**
	 * Whole tiles that fit in the image height; leftover pixels at the bottom are never drawn.
	 */
	private int tileCount;
	private int imageHeight;
	public static boolean loaded;
	public static boolean authenticated;
	public static Class_ElementList queue;
	public static boolean greeted;

	static {
		Static.regClass(132);
		cinitclone();
	}
	
	/**
	 * Rebuilds the constants table first, then starts a new empty queue, undoing what clears set
	 * to null.
	 */
	public static void cinitclone() {
		initConstants();
		queue = new Class_ElementList();
	}

	/**
	 * A tileHeight of zero throws ArithmeticException on the division. For example, a
	 * 100-pixel-high image with 16-pixel tiles gives 6 tiles, and the last 4 rows of pixels are
	 * unused.
	 */
	public Class_TileStrip(Image image, int tileWidth, int tileHeight) {
		this.image = image;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.imageHeight = image.getHeight();
		this.tileCount = this.imageHeight / this.tileHeight;
		this.rowOffsets = new int[this.tileCount];
		for (int row = constants[0]; !atLeast(row, this.tileCount); ++row) {
			// Row 3 with 16-pixel tiles starts at y 48.
			this.rowOffsets[row] = row * this.tileHeight;
		}
	}

	/**
	 * Rows below zero or at or beyond tileCount draw nothing and raise no error.
	 */
	public final void draw(int row, int drawX, int drawY, int transform, int anchor, Class_Painter graphics) {
		if (isNonNegative(row) && isBelow(row, this.tileCount)) {
			graphics.drawRegion(this.image, constants[0], this.rowOffsets[row], this.tileWidth, this.tileHeight,
					transform, drawX, drawY, anchor);
		}
	}

	// ciclo che interroga il server finché il flag resta attivo
	public static void pollServer() {
		// Runs while loaded is true. A successful import below clears loaded, which ends the loop.
		while (!isZero(loaded ? 1 : 0)) {
			try {
				// The default info is shown on each pass until a handshake has been sent.
				if (isZero(greeted ? 1 : 0)) {
					Class_Controller.showDefaultInfo();
				}
				// Waits 3120 ms before every attempt, including the first. An interrupt lands in
				// the outer silent catch, and the loop goes on.
				Thread.sleep((long) 3120);
				String host = Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[3]});
				// The port comes from constants[40].
				int port = constants[40];
				try (Socket socket = Class_Network.openSocket(host, port)) {
					// Autoflush is on, since constants[2] is 1, so the handshake goes out as soon
					// as it is printed.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					// The handshake is sent only while not authenticated. After a failed parse,
					// authenticated stays true, so the next connection skips it.
					if (isZero(authenticated ? 1 : 0)) {
						writer.println(Class_Session.handshake);
						greeted = constants[2] != 0;
					}
					// If the server closes early, readLine returns null and trim throws, so
					// control goes to the error dialog in the catch below.
					String response = reader.readLine().trim();
					authenticated = response.equals(Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[3]}));
					// Expected reply after acceptance, one item per line: title, body line count,
					// that many body lines, footer, entries line, queue line.
					if (isNonZero(authenticated ? 1 : 0)) {
						String messageTitle = reader.readLine();
						// A non-numeric count throws NumberFormatException, which the outer catch
						// turns into the error dialog. A count of zero gives an empty body.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer messageBody = new StringBuffer();

						for (int line = constants[0]; !atLeast(line, lineCount); ++line) {
							String bodyLine = reader.readLine();
							// A stream that ends mid-body is reported as EOFException rather than
							// storing a short body.
							if (bodyLine == null) {
								throw new EOFException();
							}
							messageBody.append(bodyLine);
							// Each body line is followed by a separator string, including the last
							// line.
							messageBody.append(Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[16]}));
						}

						String messageFooter = reader.readLine();
						// Title, body and footer are appended as three consecutive elements.
						Class_Messages.messages37.addElement(messageTitle);
						Class_Messages.messages37.addElement(messageBody.toString());
						Class_Messages.messages37.addElement(messageFooter);
						String entriesLine = reader.readLine();
						String queueLine = reader.readLine();
						String[] queueItems = Class_StringUtil.split(queueLine, Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));

						// Items are appended to the existing queue, not replacing it, so a retry
						// adds them again.
						for (int item = constants[0]; !atLeast(item, queueItems.length); ++item) {
							queue.addElement(queueItems[item].trim());
						}

						Class_Controller.activeDialog = null;
						try {
							String[] entries = Class_StringUtil.split(entriesLine, Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));
							String[] keys = new String[entries.length];
							String[] values = new String[entries.length];
							// All five arrays share the entry count, so index i describes the same
							// entry in each.
							short[] weights = new short[entries.length];
							byte[] flags = new byte[entries.length];
							int[] indexes = new int[entries.length];

							for (int entry = constants[0]; !atLeast(entry, entries.length); ++entry) {
								String entryText = entries[entry].trim();
								// Each entry needs at least four fields (key, value, weight,
								// flag). Fewer throws ArrayIndexOutOfBoundsException.
								String[] fields = Class_StringUtil.split(entryText, Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[42]}));
								keys[entry] = fields[constants[0]];
								values[entry] = fields[constants[2]];
								// A weight outside -32768..32767 or a flag outside -128..127
								// throws NumberFormatException, handled by the catch below.
								weights[entry] = Short.parseShort(fields[constants[4]]);
								flags[entry] = Byte.parseByte(fields[constants[5]]);
								// Identity order, e.g. 0, 1, 2 for three entries.
								indexes[entry] = entry;
							}

							// The catalog is replaced only after every entry has parsed, so a bad
							// entry leaves the previous arrays in place.
							Class_Catalog.keys = keys;
							Class_Catalog.values = values;
							Class_Catalog.weights = weights;
							Class_Catalog.flags = flags;
							Class_Catalog.indexes = indexes;

							// Saves first, then removes old stores, then rebuilds the managers and
							// refreshes the map from the new data.
							Class_Catalog.saveData();
							Class_Storage.deleteLegacyStores();
							Class_Controller.initManagers();
							Class_Controller.mapView.refresh();
							loaded = constants[0] != 0;
						} catch (Exception parseError) {
							Class_Controller.showInfoDialog(Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
						}
					} else {
						// On a rejected handshake, the server's next line is shown to the user.
						Class_Controller.showInfoDialog(reader.readLine());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Class_Controller.showInfoDialog(Class_TextCodec.bytesToString(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
				}
			} catch (Exception ignored) {

			}
		}
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isBelow(int value, int limit) {
		return value < limit;
	}

	/**
	 * Serves as the loop guard in each loop here: the loop stops once the index reaches the limit.
	 */
	private static boolean atLeast(int value, int limit) {
		return value >= limit;
	}

	private static boolean isZero(int value) {
	    return value == 0;
	}

	private static boolean isNonZero(int value) {
	    return value != 0;
	}

	/**
	 * After this, constants is null. Constructing a strip or polling throws NullPointerException
	 * until cinitclone runs again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		queue = null;
		greeted = false;
		constants = null;
	}


	private static int[] constants;

	/**
	 * Fixed table of 84 ints, indexed throughout this class. Index 0 holds 0 and index 2 holds 1,
	 * so loops start at zero and flags built from index 2 are true.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = 0;
		constants[1] = 30;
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
}
