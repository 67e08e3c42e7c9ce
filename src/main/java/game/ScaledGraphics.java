/*
 * Wraps a Graphics object so callers draw in logical units: each drawing call multiplies its
 * coordinates by a shared static scale, and each size or origin query divides by it. The same
 * class also drives a server connection loop. connectToServer repeats on a fixed delay while
 * connected is set. Each pass opens a socket, sends a greeting when no handshake has succeeded
 * yet, and checks a status line; on success it reads message text, a message list and a catalog,
 * and the parsed catalog replaces the arrays held in MainMidlet. Every number and separator comes
 * from a table built once by initConstants, so the static initializer must run first, and clears
 * drops that table again.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	/**
	 * Every draw call goes to this object. The no-argument constructor leaves it null, so it must
	 * be assigned before any instance method runs.
	 */
	public Graphics graphics;
	/**
	 * Shared by all instances and read from the table in cinitclone. getOriginX, getOriginY,
	 * getScaledWidth and getScaledHeight divide by it, so it must be nonzero or integer division
	 * throws ArithmeticException.
	 */
	public static int scale;
	// The connection loop keeps running while this is set
	public static boolean connected;
	/**
	 * Each pass sets this from the status line. While it is false, the next pass sends the
	 * greeting again; after a successful handshake the greeting is skipped.
	 */
	public static boolean handshakeOk;
	/**
	 * Gets the trimmed parts of the message line after each successful handshake. Parts are
	 * appended here and never removed, so repeated passes add to earlier ones.
	 */
	public static ServerList messages;
	/**
	 * Set after the greeting line is written. Until then, every pass first calls
	 * Game.showExitPrompt.
	 */
	public static boolean helloSent;
	/**
	 * Holds every number this class uses. It is null before initConstants and after clears, and
	 * any method that reads it then throws NullPointerException.
	 */
	private static int[] constants;

	static {
		Static.regClass(1);
		cinitclone();
	}

	/**
	 * The table must be built first because scale is read from it. This method is public, so state
	 * can be rebuilt after clears.
	 */
	public static void cinitclone() {
		initConstants();

		scale = constants[0];

		// A new list is made here, so calling this again drops all messages gathered so far.
		messages = new ServerList();
	}

	public ScaledGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	public ScaledGraphics() {
	}

	/**
	 * With a scale of 2, drawing at (5, 7) places the image at pixel (10, 14). The anchor flags
	 * are passed through unscaled.
	 */
	public final void drawScaledImage(Image image, int x, int y, int anchor) {
		this.graphics.drawImage(image, x * scale, y * scale, anchor);
	}

	public final void drawScaledLine(int x1, int y1, int x2, int y2) {
		this.graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
	}

	public final void drawScaledRect(int x, int y, int width, int height) {
		this.graphics.drawRect(x * scale, y * scale, width * scale, height * scale);
	}

	/**
	 * The source rectangle is scaled as well as the destination, so srcX, srcY, width and height
	 * are given in logical units of the image. Transform and anchor are passed unchanged.
	 */
	public final void drawScaledRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		this.graphics.drawRegion(image, srcX * scale, srcY * scale, width * scale, height * scale, transform, x * scale, y * scale, anchor);
	}

	/**
	 * The arc sizes of the corners are scaled too, so the rounding keeps its proportions at any
	 * scale.
	 */
	public final void drawScaledRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		this.graphics.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
	}

	public final void fillScaledRect(int x, int y, int width, int height) {
		this.graphics.fillRect(x * scale, y * scale, width * scale, height * scale);
	}

	public final void fillScaledRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		this.graphics.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
	}

	/**
	 * Undoes translateScaled by integer division, which truncates. With scale 2, a pixel
	 * translation of 21 reports 10, so any translation that is not a multiple of scale loses its
	 * remainder.
	 */
	public final int getOriginX() {
		return this.graphics.getTranslateX() / scale;
	}

	public final int getOriginY() {
		return this.graphics.getTranslateY() / scale;
	}

	/**
	 * Sets the clip in logical units. Like Graphics.setClip, it replaces the current clip instead
	 * of intersecting with it.
	 */
	public final void setScaledClip(int x, int y, int width, int height) {
		this.graphics.setClip(x * scale, y * scale, width * scale, height * scale);
	}

	// Always draws a full circle/ellipse; the angle arguments are ignored
	public final void drawScaledArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// Only the rectangle is scaled; the two angle values come from the table.
		this.graphics.drawArc(x * scale, y * scale, width * scale, height * scale, constants[1], constants[2]);
	}

	/**
	 * A color is not a coordinate, so it is passed on unscaled.
	 */
	public final void setColor(int rgb) {
		this.graphics.setColor(rgb);
	}

	/**
	 * Translations add up as they do in Graphics.translate. With scale 2, calling
	 * translateScaled(3, 0) twice moves the origin by 12 pixels.
	 */
	public final void translateScaled(int x, int y) {
		this.graphics.translate(x * scale, y * scale);
	}

	/**
	 * Gives the image width in logical units, truncated. A 45-pixel image at scale 2 reports 22.
	 */
	public static int getScaledWidth(Image image) {
		return image.getWidth() / scale;
	}

	public static int getScaledHeight(Image image) {
		return image.getHeight() / scale;
	}

	/**
	 * Blocks the calling thread as long as connected is set, and the only assignment to connected
	 * here comes after a catalog has been applied. Errors inside a pass are caught and shown in a
	 * dialog. Anything that escapes goes to the outer catch and is dropped, so the loop goes on.
	 */
	public static void connectToServer() {
		while (connected) {
			try {
				if (!helloSent) {
					Game.showExitPrompt();
				}

				// The wait runs before every attempt, the first one included, so a failing server
				// is retried no more than once per 3120 ms.
				Thread.sleep(3120L);
				// The host name is rebuilt from the constants table on every pass and converted by
				// StringDecoder.pairsToString. Changing any table entry used here changes the host.
				byte[] hostBytes = new byte[constants[3]];
				hostBytes[constants[1]] = (byte) constants[1];
				hostBytes[constants[0]] = (byte) constants[4];
				hostBytes[constants[5]] = (byte) constants[1];
				hostBytes[constants[6]] = (byte) constants[7];
				hostBytes[constants[8]] = (byte) constants[1];
				hostBytes[constants[9]] = (byte) constants[10];
				hostBytes[constants[11]] = (byte) constants[1];
				hostBytes[constants[12]] = (byte) constants[13];
				hostBytes[constants[14]] = (byte) constants[1];
				hostBytes[constants[15]] = (byte) constants[16];
				hostBytes[constants[17]] = (byte) constants[1];
				hostBytes[constants[18]] = (byte) constants[19];
				hostBytes[constants[20]] = (byte) constants[1];
				hostBytes[constants[21]] = (byte) constants[22];
				hostBytes[constants[23]] = (byte) constants[1];
				hostBytes[constants[24]] = (byte) constants[13];
				hostBytes[constants[25]] = (byte) constants[1];
				hostBytes[constants[26]] = (byte) constants[22];
				hostBytes[constants[27]] = (byte) constants[1];
				hostBytes[constants[28]] = (byte) constants[29];
				hostBytes[constants[30]] = (byte) constants[1];
				hostBytes[constants[31]] = (byte) constants[32];
				hostBytes[constants[33]] = (byte) constants[1];
				hostBytes[constants[34]] = (byte) constants[13];
				hostBytes[constants[35]] = (byte) constants[1];
				hostBytes[constants[36]] = (byte) constants[7];
				hostBytes[constants[37]] = (byte) constants[1];
				hostBytes[constants[38]] = (byte) constants[10];
				hostBytes[constants[39]] = (byte) constants[1];
				hostBytes[constants[40]] = (byte) constants[4];
				// NetUtil.openSocket connects to this host on the port taken from the table.
				String host = StringDecoder.pairsToString(hostBytes);
				int port = constants[41];

				try {
					// The try-with-resources closes the socket at the end of every pass, whether
					// reading succeeded or threw, and the streams taken from it close with it.
					try (Socket socket = NetUtil.openSocket(host, port)) {
						OutputStream outputStream = socket.getOutputStream();
						// The autoflush flag comes from the table. When it is true, println
						// flushes, so the greeting reaches the server before readLine waits for a
						// reply.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
						InputStream inputStream = socket.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
						if (!handshakeOk) {
							writer.println(AccountScreen.greeting);
							helloSent = constants[0] != 0;
						}

						// readLine returns null at end of stream, and trim on null throws
						// NullPointerException. That exception reaches the connection catch, which
						// shows the failure dialog.
						String status = reader.readLine().trim();
						byte[] okBytes = new byte[constants[5]];
						okBytes[constants[1]] = (byte) constants[1];
						okBytes[constants[0]] = (byte) constants[4];
						// The trimmed status must match exactly. Any other text goes to the else
						// branch, which shows the next line as a dialog.
						handshakeOk = status.equals(StringDecoder.pairsToString(okBytes));
						if (handshakeOk) {
							// The server's reply must come in this order: title, line count, that
							// many body lines, footer, catalog line, message line. If any read is
							// moved, every later field gets the wrong line.
							String title = reader.readLine();
							String lineCountText = reader.readLine();
							// A count that is not a number throws NumberFormatException and ends
							// in the failure dialog. A count of zero or less gives an empty body.
							int lineCount = Integer.parseInt(lineCountText);
							StringBuffer text = new StringBuffer();

							for (int line = constants[1]; line < lineCount; line++) {
								// A separator follows each body line, the last one included. A
								// count of 2 with lines a and b gives a, separator, b, separator.
								StringBuffer appended = text.append(reader.readLine());
								byte[] lineSeparator = new byte[constants[5]];
								lineSeparator[constants[1]] = (byte) constants[1];
								lineSeparator[constants[0]] = (byte) constants[17];
								appended.append(StringDecoder.pairsToString(lineSeparator));
							}

							String footer = reader.readLine();
							// Each successful pass appends three elements in this order: title,
							// joined body, footer.
							ServerConnectScreen.serverMessages.addElement(title);
							ServerConnectScreen.serverMessages.addElement(text.toString());
							ServerConnectScreen.serverMessages.addElement(footer);
							String catalogText = reader.readLine();
							String messageText = reader.readLine();
							byte[] messageSeparator = new byte[constants[5]];
							messageSeparator[constants[1]] = (byte) constants[1];
							messageSeparator[constants[0]] = (byte) constants[42];
							// The message line is cut at a separator built from the table, and
							// each part is trimmed before it is stored.
							String[] messageParts = MainController.split(messageText, StringDecoder.pairsToString(messageSeparator));

							for (int index = constants[1]; index < messageParts.length; index++) {
								messages.addElement(messageParts[index].trim());
							}

							// The current dialog is cleared once server data has arrived. A
							// catalog parse failure below can then show a new one.
							Game.activeDialog = null;

							try {
								byte[] entrySeparator = new byte[constants[5]];
								entrySeparator[constants[1]] = (byte) constants[1];
								entrySeparator[constants[0]] = (byte) constants[42];
								// The Catalog arrays are filled first, sized to the entry count,
								// and replace the old ones only once every entry has parsed. If a
								// later entry fails, the old ones stay as they were.
								String[] entries = MainController.split(catalogText, StringDecoder.pairsToString(entrySeparator));
								String[] newNames = new String[entries.length];
								String[] newValues = new String[entries.length];
								short[] newSizes = new short[entries.length];
								byte[] newKinds = new byte[entries.length];
								int[] newIds = new int[entries.length];

								// Each entry is split into name, value, size and kind. An entry
								// with too few fields throws ArrayIndexOutOfBoundsException, and a
								// size or kind that is not a number throws NumberFormatException.
								// The catch below handles both.
								for (int index = constants[1]; index < entries.length; index++) {
									String entry = entries[index].trim();
									byte[] fieldSeparator = new byte[constants[5]];
									fieldSeparator[constants[1]] = (byte) constants[1];
									fieldSeparator[constants[0]] = (byte) constants[43];
									String[] fields = MainController.split(entry, StringDecoder.pairsToString(fieldSeparator));
									newNames[index] = fields[constants[1]];
									newValues[index] = fields[constants[0]];
									newSizes[index] = Short.parseShort(fields[constants[5]]);
									newKinds[index] = Byte.parseByte(fields[constants[6]]);
									// Each id equals the entry's position, so ids run from 0 to
									// the entry count minus one.
									newIds[index] = index;
								}
								// All five arrays are assigned together after the loop, so they
								// always have the same length.
								MainMidlet.names = newNames;
								MainMidlet.values = newValues;
								MainMidlet.sizes = newSizes;
								MainMidlet.kinds = newKinds;
								MainMidlet.ids = newIds;

								MainMidlet.saveData();
								Storage.deleteAllStores();
								Game.initScreens();
								Game.loadingScreen.show();
								connected = constants[1] != 0;
							} catch (Exception parseError) {
								byte[] errorBytes = new byte[constants[7]];
								errorBytes[constants[1]] = (byte) constants[1];
								errorBytes[constants[0]] = (byte) constants[44];
								errorBytes[constants[5]] = (byte) constants[3];
								errorBytes[constants[6]] = (byte) constants[45];
								errorBytes[constants[8]] = (byte) constants[1];
								errorBytes[constants[9]] = (byte) constants[46];
								errorBytes[constants[11]] = (byte) constants[1];
								errorBytes[constants[12]] = (byte) constants[47];
								errorBytes[constants[14]] = (byte) constants[1];
								errorBytes[constants[15]] = (byte) constants[48];
								errorBytes[constants[17]] = (byte) constants[1];
								errorBytes[constants[18]] = (byte) constants[49];
								errorBytes[constants[20]] = (byte) constants[1];
								errorBytes[constants[21]] = (byte) constants[50];
								errorBytes[constants[23]] = (byte) constants[1];
								errorBytes[constants[24]] = (byte) constants[51];
								errorBytes[constants[25]] = (byte) constants[1];
								errorBytes[constants[26]] = (byte) constants[47];
								errorBytes[constants[27]] = (byte) constants[1];
								errorBytes[constants[28]] = (byte) constants[51];
								errorBytes[constants[30]] = (byte) constants[1];
								errorBytes[constants[31]] = (byte) constants[50];
								errorBytes[constants[33]] = (byte) constants[1];
								errorBytes[constants[34]] = (byte) constants[52];
								errorBytes[constants[35]] = (byte) constants[1];
								errorBytes[constants[36]] = (byte) constants[53];
								errorBytes[constants[37]] = (byte) constants[1];
								errorBytes[constants[38]] = (byte) constants[47];
								errorBytes[constants[39]] = (byte) constants[1];
								errorBytes[constants[40]] = (byte) constants[54];
								errorBytes[constants[3]] = (byte) constants[1];
								errorBytes[constants[55]] = (byte) constants[56];
								errorBytes[constants[47]] = (byte) constants[1];
								errorBytes[constants[57]] = (byte) constants[58];
								errorBytes[constants[59]] = (byte) constants[1];
								errorBytes[constants[60]] = (byte) constants[53];
								errorBytes[constants[61]] = (byte) constants[1];
								errorBytes[constants[62]] = (byte) constants[47];
								errorBytes[constants[63]] = (byte) constants[1];
								errorBytes[constants[64]] = (byte) constants[54];
								errorBytes[constants[65]] = (byte) constants[1];
								errorBytes[constants[66]] = (byte) constants[67];
								errorBytes[constants[68]] = (byte) constants[1];
								errorBytes[constants[69]] = (byte) constants[70];
								errorBytes[constants[42]] = (byte) constants[1];
								errorBytes[constants[71]] = (byte) constants[72];
								errorBytes[constants[13]] = (byte) constants[1];
								errorBytes[constants[73]] = (byte) constants[67];
								errorBytes[constants[74]] = (byte) constants[1];
								errorBytes[constants[4]] = (byte) constants[70];
								Game.showDialog(StringDecoder.pairsToString(errorBytes));
							}
						} else {
							// On a rejected status the next line is shown as a dialog. handshakeOk
							// is now false, so the next pass sends the greeting again.
							Game.showDialog(reader.readLine());
						}
					}
				} catch (Exception connectionError) {
					// Covers connect failures, I/O errors, a missing status line and a bad line
					// count. The stack trace is printed, a fixed dialog is shown, and the loop
					// keeps running.
					connectionError.printStackTrace();
					byte[] failureBytes = new byte[constants[29]];
					failureBytes[constants[1]] = (byte) constants[1];
					failureBytes[constants[0]] = (byte) constants[75];
					failureBytes[constants[5]] = (byte) constants[1];
					failureBytes[constants[6]] = (byte) constants[53];
					failureBytes[constants[8]] = (byte) constants[1];
					failureBytes[constants[9]] = (byte) constants[76];
					failureBytes[constants[11]] = (byte) constants[1];
					failureBytes[constants[12]] = (byte) constants[52];
					failureBytes[constants[14]] = (byte) constants[1];
					failureBytes[constants[15]] = (byte) constants[77];
					failureBytes[constants[17]] = (byte) constants[1];
					failureBytes[constants[18]] = (byte) constants[47];
					failureBytes[constants[20]] = (byte) constants[1];
					failureBytes[constants[21]] = (byte) constants[78];
					failureBytes[constants[23]] = (byte) constants[1];
					failureBytes[constants[24]] = (byte) constants[53];
					failureBytes[constants[25]] = (byte) constants[3];
					failureBytes[constants[26]] = (byte) constants[79];
					failureBytes[constants[27]] = (byte) constants[1];
					failureBytes[constants[28]] = (byte) constants[47];
					failureBytes[constants[30]] = (byte) constants[1];
					failureBytes[constants[31]] = (byte) constants[80];
					failureBytes[constants[33]] = (byte) constants[3];
					failureBytes[constants[34]] = (byte) constants[81];
					failureBytes[constants[35]] = (byte) constants[1];
					failureBytes[constants[36]] = (byte) constants[78];
					failureBytes[constants[37]] = (byte) constants[1];
					failureBytes[constants[38]] = (byte) constants[47];
					failureBytes[constants[39]] = (byte) constants[1];
					failureBytes[constants[40]] = (byte) constants[52];
					failureBytes[constants[3]] = (byte) constants[3];
					failureBytes[constants[55]] = (byte) constants[82];
					failureBytes[constants[47]] = (byte) constants[1];
					failureBytes[constants[57]] = (byte) constants[46];
					failureBytes[constants[59]] = (byte) constants[1];
					failureBytes[constants[60]] = (byte) constants[47];
					failureBytes[constants[61]] = (byte) constants[1];
					failureBytes[constants[62]] = (byte) constants[78];
					failureBytes[constants[63]] = (byte) constants[3];
					failureBytes[constants[64]] = (byte) constants[83];
					failureBytes[constants[65]] = (byte) constants[1];
					failureBytes[constants[66]] = (byte) constants[46];
					failureBytes[constants[68]] = (byte) constants[1];
					failureBytes[constants[69]] = (byte) constants[47];
					failureBytes[constants[42]] = (byte) constants[1];
					failureBytes[constants[71]] = (byte) constants[54];
					failureBytes[constants[13]] = (byte) constants[1];
					failureBytes[constants[73]] = (byte) constants[67];
					failureBytes[constants[74]] = (byte) constants[1];
					failureBytes[constants[4]] = (byte) constants[70];
					failureBytes[constants[7]] = (byte) constants[1];
					failureBytes[constants[10]] = (byte) constants[72];
					failureBytes[constants[84]] = (byte) constants[1];
					failureBytes[constants[16]] = (byte) constants[67];
					failureBytes[constants[19]] = (byte) constants[1];
					failureBytes[constants[22]] = (byte) constants[70];
					Game.showDialog(StringDecoder.pairsToString(failureBytes));
				}
			} catch (Exception ignored) {
				// try again on the next pass
			}
		}
	}

	/**
	 * Builds the 85-entry table from constant expressions. Many entries serve both as array
	 * lengths and as indexes into arrays of those lengths, and one entry can feed several strings,
	 * so changing one value can alter the host, the separators and every message built in
	 * connectToServer.
	 */
	private static void initConstants() {
		constants = new int[85];
		constants[0] = " ".length();
		constants[1] = (0xc4 ^ 0x9b) & ~(8 ^ 0x57);
		constants[2] = ((0x46 ^ 0x6d) << (" ".length() << " ".length()) ^ 32 + 106 - 133 + 124) << "   ".length();
		constants[3] = ((0x38 ^ 0x2f) << "   ".length() ^ 48 + 114 - 57 + 78) << " ".length();
		constants[4] = 0xbd ^ 0x8c;
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x5f ^ 0x4a)) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x70 ^ 0x7f ^ (0x2a ^ 0x2f) << " ".length();
		constants[10] = (1 ^ 0xc) << (" ".length() << " ".length()) ^ (0x62 ^ 0x65);
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x73 ^ 0x66 ^ (0x24 ^ 0x2d) << " ".length();
		constants[13] = (0x18 ^ 0xf) << " ".length();
		constants[14] = " ".length() << "   ".length();
		constants[15] = (0x9b ^ 0x8a) << "   ".length() ^ 97 + 88 - 131 + 75;
		constants[16] = 0xa2 ^ 0x97;
		constants[17] = (0xaa ^ 0xaf) << " ".length();
		constants[18] = 0x10 ^ 0x1b;
		constants[19] = (2 ^ 0x19) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = (0x27 ^ 0x30) << " ".length() ^ (0x24 ^ 7);
		constants[22] = 0xa0 ^ 0x97;
		constants[23] = (0x31 ^ 0x36) << " ".length();
		constants[24] = 0xf9 ^ 0x96 ^ "   ".length() << (0x54 ^ 0x51);
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = 0xe6 ^ 0x95 ^ (0x1e ^ 0x2f) << " ".length();
		constants[27] = ((0xae ^ 0xa5) << " ".length() ^ (0x62 ^ 0x7d)) << " ".length();
		constants[28] = 0x91 ^ 0x82;
		constants[29] = ((0x17 ^ 2) << " ".length() ^ (0x6c ^ 0x41)) << "   ".length();
		constants[30] = (107 + 75 - 54 + 39 ^ (0xd8 ^ 0x89) << " ".length()) << (" ".length() << " ".length());
		constants[31] = 0xa5 ^ 0xb0;
		constants[32] = 0xb4 ^ 0x8d;
		constants[33] = ((0x45 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x75 ^ 2)) << " ".length();
		constants[34] = 0x8b ^ 0x9c;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 0x18 ^ 0x77 ^ (0x9a ^ 0xa1) << " ".length();
		constants[37] = ((0x23 ^ 0x34) << "   ".length() ^ 91 + 109 - 145 + 126) << " ".length();
		constants[38] = 0x11 ^ 0xa;
		constants[39] = (0x2c ^ 0x2b) << (" ".length() << " ".length());
		constants[40] = 0x85 ^ 0x98;
		// The server port is taken from this entry.
		constants[41] = 863 + 341 - -246 + 1883 << " ".length();
		constants[42] = (157 + 115 - 165 + 56 ^ (1 ^ 0x14) << "   ".length()) << (" ".length() << " ".length());
		constants[43] = (0xba ^ 0xa7) << " ".length();
		constants[44] = ((0xb9 ^ 0xbe) << (" ".length() << " ".length()) ^ (0x5a ^ 0x55)) << (" ".length() << " ".length());
		constants[45] = -(0xec ^ 0xa5 ^ "   ".length() << (0x85 ^ 0x80));
		constants[46] = "   ".length() << ("   ".length() << " ".length()) ^ 3 + 17 - -141 + 8;
		constants[47] = " ".length() << (0x60 ^ 0x65);
		constants[48] = ("   ".length() << (0xaa ^ 0xaf) ^ (0xfd ^ 0x86)) << (" ".length() << " ".length());
		constants[49] = 0x43 ^ 0x2c;
		constants[50] = 0x78 ^ 0x19;
		constants[51] = (0x5d ^ 0x44) << (" ".length() << " ".length());
		constants[52] = (0x73 ^ 0x44) << " ".length();
		constants[53] = ((0x7c ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ (0x4b ^ 0x16)) << "   ".length();
		constants[54] = 0x79 ^ 0xa;
		constants[55] = (8 ^ 0x39) << " ".length() ^ (0xff ^ 0x82);
		constants[56] = -((6 ^ 0x29) << " ".length() ^ (0x75 ^ 0x34));
		constants[57] = 0xa3 ^ 0x8a ^ " ".length() << "   ".length();
		constants[58] = 0xe7 ^ 0x84;
		constants[59] = (0x63 ^ 0x72) << " ".length();
		constants[60] = 22 + 126 - 24 + 53 ^ (0x64 ^ 0x2d) << " ".length();
		constants[61] = (0xcb ^ 0xaa ^ (0xaf ^ 0xa2) << "   ".length()) << (" ".length() << " ".length());
		constants[62] = 0x70 ^ 0x55;
		constants[63] = (0 + 107 - -30 + 6 ^ (0xa6 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
		constants[64] = 0x62 ^ 0x45;
		constants[65] = (0x35 ^ 0x30) << "   ".length();
		constants[66] = (0x5c ^ 0x53) << "   ".length() ^ (0x92 ^ 0xc3);
		constants[67] = 0xc5 ^ 0xa0;
		constants[68] = ((0x56 ^ 0x6b) << " ".length() ^ (0xc6 ^ 0xa9)) << " ".length();
		constants[69] = 123 + 61 - 177 + 132 ^ (0x78 ^ 0x7d) << (0x37 ^ 0x32);
		constants[70] = (5 ^ 0x3c) << " ".length();
		constants[71] = 0xa5 ^ 0x86 ^ (0x6b ^ 0x6c) << " ".length();
		constants[72] = (0xde ^ 0xa5 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
		constants[73] = (0x64 ^ 0x6f) << (" ".length() << " ".length()) ^ "   ".length();
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = (0x31 ^ 0xe) << " ".length() ^ (0x78 ^ 0x4d);
		constants[76] = -(0xab ^ 0xa7);
		constants[77] = 0x3e ^ 0x59;
		constants[78] = (14 + 74 - -16 + 25 ^ (0x8c ^ 0xab) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[79] = -(0x25 ^ 0x18);
		constants[80] = 0x37 ^ 0x5c;
		constants[81] = -(0xf3 ^ 0xb2);
		constants[82] = -(9 ^ 0x26);
		constants[83] = -(0x95 ^ 0xb0);
		constants[84] = (" ".length() << (" ".length() << (" ".length() << " ".length()))
				& ~(" ".length() << (" ".length() << (" ".length() << " ".length()))) ^ (0x28 ^ 0x25))
				<< (" ".length() << " ".length());
	}

	/**
	 * Drops the table and the message list, resets the flags and scale, and so stops any running
	 * connection loop after its current pass. Until cinitclone runs again, methods that read the
	 * table or messages throw NullPointerException.
	 */
	public static void clears() {
		scale = "".length();
		connected = "".length() != 0;
		handshakeOk = "".length() != 0;
		messages = null;
		helloSent = "".length() != 0;
		constants = null;
	}
}
