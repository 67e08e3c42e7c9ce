/*
 * A clickable menu entry that draws either an icon or a captioned button background, tracks
 * pointer hover, and on release sends its actionId and data to its own ActionHandler or, if it has
 * none, to the Game singleton. release calls checkHover, which reads Game's pointer flags, so
 * those flags must describe the current pointer event when release runs. The class also holds a
 * static loader, connectAndLoad, which repeatedly opens a socket, performs a greeting exchange,
 * reads server messages and an item catalog, and installs that catalog into MainMidlet's static
 * arrays. The static flags dataLoaded, handshakeOk and requestSent carry state between passes of
 * that loop, and clears resets them together with the constant table.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class MenuButton {
	/**
	 * When non-null, this receives the command in activate instead of the Game singleton.
	 */
	public ActionHandler handler;
	/**
	 * When non-null, paint draws only this image and skips both the background and the caption.
	 */
	public Image icon;
	/**
	 * activate fires a command only when this value is above zero.
	 */
	public int actionId;
	public int height;
	public int posX;
	public int posY;
	/**
	 * Set by checkHover while the pointer is pressed inside the button; paint uses it to choose
	 * the hover background.
	 */
	public boolean hovered;
	/**
	 * Passed unchanged with actionId to whichever handler activate calls.
	 */
	public Object data;
	public String caption;
	public int width;
	private Image iconNormal;
	private Image iconPressed;
	/**
	 * connectAndLoad loops while this flag is set and clears it once a catalog is installed, so it
	 * must be set before the loader runs or the loop exits at once.
	 */
	public static boolean dataLoaded;
	/**
	 * Result of the last greeting check; while it is unset, each pass sends AccountScreen.greeting
	 * before reading.
	 */
	public static boolean handshakeOk;
	/**
	 * Collects the trimmed pieces of the server's message line; cinitclone creates it and clears
	 * sets it to null.
	 */
	public static ServerList messageList;
	/**
	 * Set once the greeting has been written; while it is unset, each loop pass first calls
	 * Game.showExitPrompt.
	 */
	public static boolean requestSent;
	public String[] items;
	// Integer table that every numeric literal of this class is read from
	private static int[] constants;
	static {
		Static.regClass(158);
		// This must run before any constructor, because every constructor reads the constant
		// table.
		cinitclone();
	}

	public static void cinitclone() {
		// The table is built before messageList is created. Calling this again after clears
		// restores both, since clears sets both to null.
		initConstants();
		MenuButton.messageList = new ServerList();
	}

	/**
	 * Size always comes from Screen: tileWidth gives the width and tileHeight gives the height.
	 */
	public MenuButton(final String caption, final ActionHandler handler, final int actionId, final Object data, final int coordX, final int coordY) {
		this.posX = MenuButton.constants[0];
		this.posY = MenuButton.constants[0];
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.hovered = (MenuButton.constants[0] != 0);
		this.caption = caption;
		this.actionId = actionId;
		this.handler = handler;
		this.data = data;
		// The given coordinates replace the table defaults assigned at the top of this
		// constructor.
		this.posX = coordX;
		this.posY = coordY;
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.iconNormal = null;
		this.iconPressed = null;
	}

	/**
	 * The position stays at the constants[0] default until the caller assigns posX and posY.
	 */
	public MenuButton(final String caption, final ActionHandler handler, final int actionId, final Object data) {
		this.posX = MenuButton.constants[0];
		this.posY = MenuButton.constants[0];
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.hovered = (MenuButton.constants[0] != 0);
		this.caption = caption;
		this.actionId = actionId;
		this.handler = handler;
		this.data = data;
	}

	/**
	 * No handler is set, so activate routes the action to the Game.
	 */
	public MenuButton(final String caption, final int actionId, final Object data) {
		this.posX = MenuButton.constants[0];
		this.posY = MenuButton.constants[0];
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.hovered = (MenuButton.constants[0] != 0);
		this.caption = caption;
		this.actionId = actionId;
		this.data = data;
	}

	/**
	 * No handler and no data are set, so activate sends actionId to the Game with a null data
	 * value.
	 */
	public MenuButton(final String caption, final int actionId) {
		this.posX = MenuButton.constants[0];
		this.posY = MenuButton.constants[0];
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.hovered = (MenuButton.constants[0] != 0);
		this.caption = caption;
		this.actionId = actionId;
	}

	/**
	 * The second argument is ignored: actionId is taken from constants[0], and only the position
	 * comes from the arguments.
	 */
	public MenuButton(final String caption, final int unusedActionId, final int coordX, final int coordY) {
		this.posX = MenuButton.constants[0];
		this.posY = MenuButton.constants[0];
		this.width = Screen.tileWidth;
		this.height = Screen.tileHeight;
		this.hovered = (MenuButton.constants[0] != 0);
		this.caption = caption;
		this.actionId = MenuButton.constants[0];
		this.posX = coordX;
		this.posY = coordY;
	}

	/**
	 * Nothing happens for an actionId of zero or less. A set handler receives the action in place
	 * of the Game.
	 */
	public final void activate() {
		if (isPositive(this.actionId)) {
			if (isNotNull(this.handler)) {
				// data may be null here when the button was built by a constructor that takes no
				// data.
				this.handler.handleCommand(this.actionId, this.data);
			} else {
				Game.getInstance().handleCommand(this.actionId, this.data);
			}
		}
	}

	/**
	 * With an icon, the image is drawn offset by half its scaled size from posX/posY with anchor
	 * constants[2] (three), and no caption is drawn. For example, a 32x24 scaled icon at (10,20)
	 * is drawn at (26,32).
	 */
	public final void paint(final ScaledGraphics graphics) {
		if (isNotNull(this.icon)) {
			graphics.drawScaledImage(this.icon, this.posX + ScaledGraphics.getScaledWidth(this.icon) / MenuButton.constants[1], this.posY + ScaledGraphics.getScaledHeight(this.icon) / MenuButton.constants[1], MenuButton.constants[2]);
			"".length();
			if (-(0x1B ^ 0x2A ^ (0xCC ^ 0xC1) << (" ".length() << " ".length())) >= 0) {
				return;
			}
		} else {
			// isNotSame compares references, so only the shared empty literal skips the
			// background. The caption is still drawn below in both cases.
			if (isNotSame(this.caption, "")) {
				// When hovered is unset, buttonImage is drawn; when it is set, buttonHoverImage is
				// drawn. Both are placed at the button's top-left corner.
				if (isZero(this.hovered ? 1 : 0)) {
					graphics.drawScaledImage(Images.buttonImage, this.posX, this.posY, MenuButton.constants[0]);
					"".length();
					if (-"   ".length() > 0) {
						return;
					}
				} else {
					graphics.drawScaledImage(Images.buttonHoverImage, this.posX, this.posY, MenuButton.constants[0]);
				}
			}
			// The text is offset from the corner by constants[3] across and constants[4] (six)
			// down, with anchor constants[1] (two).
			Fonts.regular.drawString(graphics, this.caption, this.posX + MenuButton.constants[3], this.posY + MenuButton.constants[4], MenuButton.constants[1]);
		}
	}

	/**
	 * Clears hovered, then tests the pointer against the button rectangle grown by three pixels on
	 * every side. The origin moves back by constants[2] (3) and the size grows by constants[4]
	 * (6), so a 40x30 button at (10,20) is tested as a 46x36 area starting at (7,17).
	 */
	public final boolean checkHover() {
		this.hovered = (MenuButton.constants[0] != 0);
		if (isNonZero(Game.isTouchInRect(this.posX - MenuButton.constants[2], this.posY - MenuButton.constants[2], this.width + MenuButton.constants[4], this.height + MenuButton.constants[4]) ? 1 : 0)) {
			// Inside the area, hovered is set only while Game.pointerActive is set, which gives
			// the pressed highlight.
			if (isNonZero(Game.pointerActive ? 1 : 0)) {
				this.hovered = (MenuButton.constants[5] != 0);
			}
			// The true result comes from constants[5] (one) and only when the pointer has both
			// moved and is still held inside the area. Hovering alone takes the constants[0]
			// result.
			if (isNonZero(Game.pointerMoved ? 1 : 0)) {
				if (isNonZero(Game.pointerHeld ? 1 : 0)) {
					return MenuButton.constants[5] != 0;
				}
			}
			return MenuButton.constants[0] != 0;
		}
		return MenuButton.constants[0] != 0;
	}

	public final void release() {
		// Fires only for a button whose posX and posY are both above zero, so a button placed at x
		// or y zero never activates through this method.
		if (isPositive(this.posX)) {
			if (isPositive(this.posY)) {
				if (isNonZero(this.checkHover() ? 1 : 0)) {
					this.activate();
					// After the command runs, Game.pointerActive and hovered are reset from
					// constants[0], which clears the highlight left by this press.
					Game.pointerActive = (MenuButton.constants[0] != 0);
					this.hovered = (MenuButton.constants[0] != 0);
				}
			}
		}
	}

	// Keeps connecting to the server and reading the item catalog as long as dataLoaded is set
	public static void connectAndLoad() {
		try {
			"".length();
			if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
				return;
			}
			// Each pass runs while dataLoaded is set. A successful catalog install clears it and
			// ends the loop, while the other outcomes raised as an Exception lead to another pass.
			while (!isZero(MenuButton.dataLoaded ? 1 : 0)) {
				try {
					// Until the greeting has been sent once, each pass shows the exit prompt
					// before waiting.
					if (isZero(MenuButton.requestSent ? 1 : 0)) {
						Game.showExitPrompt();
					}
					// The 3120 ms pause comes before every connection attempt, including the first
					// one.
					Thread.sleep(3120L);
					// The host string is assembled from table entries as byte pairs and turned
					// into a String by StringDecoder.pairsToString.
					final byte[] array = new byte[MenuButton.constants[6]];
					array[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[5]] = (byte)MenuButton.constants[7];
					array[MenuButton.constants[1]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[2]] = (byte)MenuButton.constants[8];
					array[MenuButton.constants[9]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[10]] = (byte)MenuButton.constants[11];
					array[MenuButton.constants[4]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[12]] = (byte)MenuButton.constants[13];
					array[MenuButton.constants[14]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[15]] = (byte)MenuButton.constants[16];
					array[MenuButton.constants[17]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[18]] = (byte)MenuButton.constants[19];
					array[MenuButton.constants[20]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[21]] = (byte)MenuButton.constants[22];
					array[MenuButton.constants[23]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[24]] = (byte)MenuButton.constants[13];
					array[MenuButton.constants[25]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[26]] = (byte)MenuButton.constants[22];
					array[MenuButton.constants[27]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[28]] = (byte)MenuButton.constants[29];
					array[MenuButton.constants[30]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[31]] = (byte)MenuButton.constants[32];
					array[MenuButton.constants[33]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[34]] = (byte)MenuButton.constants[13];
					array[MenuButton.constants[35]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[36]] = (byte)MenuButton.constants[8];
					array[MenuButton.constants[37]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[38]] = (byte)MenuButton.constants[11];
					array[MenuButton.constants[39]] = (byte)MenuButton.constants[0];
					array[MenuButton.constants[40]] = (byte)MenuButton.constants[7];
					final String packBytesAsChars = StringDecoder.pairsToString(array);
					// The port is another entry from the same table.
					final int port = MenuButton.constants[41];
					try {
						// First failure of the exchange; a failure while closing is attached to it as suppressed
						Throwable t = null;
						try {
							// The socket is opened outside the inner try, so a connect failure
							// skips the close and goes straight to the outer handlers, which end
							// in the error dialog.
							final Socket open = NetUtil.openSocket(packBytesAsChars, port);
							exchange: {
								try {
									final OutputStream outputStream = open.getOutputStream();
									// autoflush is on because constants[5] is one, so println
									// sends the greeting immediately without an explicit flush.
									final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), MenuButton.constants[5] != 0);
									final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open.getInputStream(), StandardCharsets.UTF_8));
									// The greeting is sent only while handshakeOk is unset; after
									// a successful handshake, later passes only read.
									if (isZero(MenuButton.handshakeOk ? 1 : 0)) {
										printWriter.println(AccountScreen.greeting);
										MenuButton.requestSent = (MenuButton.constants[5] != 0);
									}
									// If the stream is closed, readLine returns null and trim
									// throws, which sends control to the generic error-dialog
									// handler.
									final String trim = bufferedReader.readLine().trim();
									final byte[] array2 = new byte[MenuButton.constants[1]];
									array2[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
									array2[MenuButton.constants[5]] = (byte)MenuButton.constants[7];
									// handshakeOk records whether the trimmed first line equals
									// the reply built from a two-byte pair. On a mismatch, the
									// server's next line is shown as a dialog instead.
									MenuButton.handshakeOk = trim.equals(StringDecoder.pairsToString(array2));
									if (isNonZero(MenuButton.handshakeOk ? 1 : 0)) {
										// After the reply, the server sends these lines in order:
										// a first line, a count, that many body lines, a closing
										// line, the catalog line and the message line. Reading
										// them in any other order would misassign every field.
										final String line = bufferedReader.readLine();
										// A non-numeric count throws NumberFormatException outside
										// the catalog try, so it reaches the generic error dialog
										// and leaves the installed catalog untouched.
										final int int1 = Integer.parseInt(bufferedReader.readLine());
										final StringBuffer sb = new StringBuffer();
										int i = MenuButton.constants[0];
										"".length();
										if (((56 + 43 - 98 + 136 ^ (7 ^ 0x56) << " ".length()) << " ".length() & (((0x20
												^ 0x2f) << " ".length() ^ (0x72 ^ 0x47)) << " ".length() ^ -" ".length()))
												== " ".length() << " ".length()) {
											return;
										}
										// Each of the int1 lines is appended followed by a
										// separator built from a two-byte pair. With a count of
										// zero or less, nothing is appended and the joined text is
										// empty.
										while (!isAtLeast(i, int1)) {
											final StringBuffer sb2 = sb;
											final String line2 = bufferedReader.readLine();
											final byte[] array3 = new byte[MenuButton.constants[1]];
											array3[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
											array3[MenuButton.constants[5]] = (byte)MenuButton.constants[17];
											sb2.append(line2).append(StringDecoder.pairsToString(array3));
											"".length();
											++i;
										}
										final String line3 = bufferedReader.readLine();
										// The three message parts are added as three separate
										// elements, in this order.
										ServerConnectScreen.serverMessages.addElement(line);
										ServerConnectScreen.serverMessages.addElement(sb.toString());
										ServerConnectScreen.serverMessages.addElement(line3);
										final String line4 = bufferedReader.readLine();
										final String line5 = bufferedReader.readLine();
										final byte[] array4 = new byte[MenuButton.constants[1]];
										array4[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
										array4[MenuButton.constants[5]] = (byte)MenuButton.constants[42];
										// line5 is split on a separator, and each trimmed piece is
										// appended to messageList after any entries already
										// present.
										final String[] split = MainController.split(line5, StringDecoder.pairsToString(array4));
										int j = MenuButton.constants[0];
										"".length();
										if ("   ".length() != "   ".length()) {
											return;
										}
										while (!isAtLeast(j, split.length)) {
											MenuButton.messageList.addElement(split[j].trim());
											++j;
										}
										// The active dialog is dismissed before the catalog is
										// parsed, so a parse failure shows the error dialog built
										// below in its place.
										Game.activeDialog = null;
										try {
											final byte[] array5 = new byte[MenuButton.constants[1]];
											array5[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
											array5[MenuButton.constants[5]] = (byte)MenuButton.constants[42];
											// The catalog line is split using the same separator
											// bytes as the message line. Each entry is then split
											// into fields on a second separator.
											final String[] split2 = MainController.split(line4, StringDecoder.pairsToString(array5));
											// All five catalog arrays are filled first and replace
											// the old ones only once every entry has parsed. If an
											// entry fails, the old ones stay until a later pass
											// succeeds.
											String[] newNames = new String[split2.length];
											String[] newValues = new String[split2.length];
											short[] newSizes = new short[split2.length];
											byte[] newKinds = new byte[split2.length];
											int[] newIds = new int[split2.length];
											int k = MenuButton.constants[0];
											"".length();
											if (" ".length() << " ".length() < 0) {
												return;
											}
											while (!isAtLeast(k, split2.length)) {
												final String trim2 = split2[k].trim();
												final byte[] array6 = new byte[MenuButton.constants[1]];
												array6[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
												array6[MenuButton.constants[5]] = (byte)MenuButton.constants[43];
												final String[] split3 = MainController.split(trim2, StringDecoder.pairsToString(array6));
												// Each entry needs at least four fields; the first
												// two go to newNames and newValues. Fewer fields
												// throw ArrayIndexOutOfBoundsException, and an
												// out-of-range number throws NumberFormatException;
												// both end in the catch below. For example, fields
												// a, b, 300, 5 give size 300 and kind 5, while a
												// kind of 300 fails because it exceeds the byte
												// range.
												newNames[k] = split3[MenuButton.constants[0]];
												newValues[k] = split3[MenuButton.constants[5]];
												newSizes[k] = Short.parseShort(split3[MenuButton.constants[1]]);
												newKinds[k] = Byte.parseByte(split3[MenuButton.constants[2]]);
												// An id is simply the entry's position in the
												// catalog line, counted from zero.
												newIds[k] = k;
												++k;
											}
											MainMidlet.names = newNames;
											MainMidlet.values = newValues;
											MainMidlet.sizes = newSizes;
											MainMidlet.kinds = newKinds;
											MainMidlet.ids = newIds;
											// The steps run in this order: the catalog is
											// persisted with saveData, every record store is
											// deleted through Storage, the screens are rebuilt,
											// and then the loading screen is shown.
											MainMidlet.saveData();
											Storage.deleteAllStores();
											Game.initScreens();
											Game.loadingScreen.show();
											// Clearing dataLoaded here is the normal way the loop
											// ends after a successful load.
											MenuButton.dataLoaded = (MenuButton.constants[0] != 0);
										} catch (Exception ex) {
											// On a parse failure, an error message assembled from
											// the table is shown. break exchange then leaves the
											// block, so the socket is still closed and the loop
											// tries again.
											final byte[] array7 = new byte[MenuButton.constants[8]];
											array7[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[5]] = (byte)MenuButton.constants[44];
											array7[MenuButton.constants[1]] = (byte)MenuButton.constants[6];
											array7[MenuButton.constants[2]] = (byte)MenuButton.constants[45];
											array7[MenuButton.constants[9]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[10]] = (byte)MenuButton.constants[46];
											array7[MenuButton.constants[4]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[12]] = (byte)MenuButton.constants[47];
											array7[MenuButton.constants[14]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[15]] = (byte)MenuButton.constants[48];
											array7[MenuButton.constants[17]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[18]] = (byte)MenuButton.constants[49];
											array7[MenuButton.constants[20]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[21]] = (byte)MenuButton.constants[50];
											array7[MenuButton.constants[23]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[24]] = (byte)MenuButton.constants[51];
											array7[MenuButton.constants[25]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[26]] = (byte)MenuButton.constants[47];
											array7[MenuButton.constants[27]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[28]] = (byte)MenuButton.constants[51];
											array7[MenuButton.constants[30]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[31]] = (byte)MenuButton.constants[50];
											array7[MenuButton.constants[33]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[34]] = (byte)MenuButton.constants[52];
											array7[MenuButton.constants[35]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[36]] = (byte)MenuButton.constants[53];
											array7[MenuButton.constants[37]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[38]] = (byte)MenuButton.constants[47];
											array7[MenuButton.constants[39]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[40]] = (byte)MenuButton.constants[54];
											array7[MenuButton.constants[6]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[55]] = (byte)MenuButton.constants[56];
											array7[MenuButton.constants[47]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[57]] = (byte)MenuButton.constants[58];
											array7[MenuButton.constants[59]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[60]] = (byte)MenuButton.constants[53];
											array7[MenuButton.constants[3]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[61]] = (byte)MenuButton.constants[47];
											array7[MenuButton.constants[62]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[63]] = (byte)MenuButton.constants[54];
											array7[MenuButton.constants[64]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[65]] = (byte)MenuButton.constants[66];
											array7[MenuButton.constants[67]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[68]] = (byte)MenuButton.constants[69];
											array7[MenuButton.constants[42]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[70]] = (byte)MenuButton.constants[71];
											array7[MenuButton.constants[13]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[72]] = (byte)MenuButton.constants[66];
											array7[MenuButton.constants[73]] = (byte)MenuButton.constants[0];
											array7[MenuButton.constants[7]] = (byte)MenuButton.constants[69];
											Game.showDialog(StringDecoder.pairsToString(array7));
											"".length();
											if (" ".length() << " ".length() != " ".length() << " ".length()) {
												return;
											}
											break exchange;
										}
										"".length();
										if (-" ".length() != -" ".length()) {
											return;
										}
									} else {
										// After a failed handshake, the server's next line becomes
										// the dialog text, and the next pass sends the greeting
										// again.
										Game.showDialog(bufferedReader.readLine());
									}
								} catch (Throwable t3) {
									// Any failure inside the exchange closes the socket before
									// passing the throwable out, so the outer handler never has to
									// close it.
									t = t3;
									if (isNotNull(open)) {
										open.close();
									}
									throw t;
								}
							}
							// On the normal path the socket is closed here, and continue starts
							// the next pass, which ends at once if dataLoaded was cleared.
							if (isNotNull(open)) {
								open.close();
								"".length();
								if (null != null) {
									return;
								}
							}
							continue;
						} catch (Throwable t2) {
							// When t is still null, the failure came from openSocket and is
							// rethrown alone. The isNotSame check stops a throwable from being
							// added as its own suppressed one, which Throwable.addSuppressed
							// rejects.
							if (isNull(t)) {
								t = t2;
								"".length();
								if (" ".length() << " ".length() < -" ".length()) {
									return;
								}
							} else if (isNotSame(t, t2)) {
								t.addSuppressed(t2);
							}
							throw t;
						}
					} catch (Exception ex2) {
						// Every Exception from connecting, reading or the handshake ends here. The
						// trace is printed, a fixed error message from the table is shown, and the
						// loop continues.
						ex2.printStackTrace();
						final byte[] array8 = new byte[MenuButton.constants[29]];
						array8[MenuButton.constants[0]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[5]] = (byte)MenuButton.constants[74];
						array8[MenuButton.constants[1]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[2]] = (byte)MenuButton.constants[53];
						array8[MenuButton.constants[9]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[10]] = (byte)MenuButton.constants[75];
						array8[MenuButton.constants[4]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[12]] = (byte)MenuButton.constants[52];
						array8[MenuButton.constants[14]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[15]] = (byte)MenuButton.constants[76];
						array8[MenuButton.constants[17]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[18]] = (byte)MenuButton.constants[47];
						array8[MenuButton.constants[20]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[21]] = (byte)MenuButton.constants[77];
						array8[MenuButton.constants[23]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[24]] = (byte)MenuButton.constants[53];
						array8[MenuButton.constants[25]] = (byte)MenuButton.constants[6];
						array8[MenuButton.constants[26]] = (byte)MenuButton.constants[78];
						array8[MenuButton.constants[27]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[28]] = (byte)MenuButton.constants[47];
						array8[MenuButton.constants[30]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[31]] = (byte)MenuButton.constants[79];
						array8[MenuButton.constants[33]] = (byte)MenuButton.constants[6];
						array8[MenuButton.constants[34]] = (byte)MenuButton.constants[80];
						array8[MenuButton.constants[35]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[36]] = (byte)MenuButton.constants[77];
						array8[MenuButton.constants[37]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[38]] = (byte)MenuButton.constants[47];
						array8[MenuButton.constants[39]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[40]] = (byte)MenuButton.constants[52];
						array8[MenuButton.constants[6]] = (byte)MenuButton.constants[6];
						array8[MenuButton.constants[55]] = (byte)MenuButton.constants[81];
						array8[MenuButton.constants[47]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[57]] = (byte)MenuButton.constants[46];
						array8[MenuButton.constants[59]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[60]] = (byte)MenuButton.constants[47];
						array8[MenuButton.constants[3]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[61]] = (byte)MenuButton.constants[77];
						array8[MenuButton.constants[62]] = (byte)MenuButton.constants[6];
						array8[MenuButton.constants[63]] = (byte)MenuButton.constants[82];
						array8[MenuButton.constants[64]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[65]] = (byte)MenuButton.constants[46];
						array8[MenuButton.constants[67]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[68]] = (byte)MenuButton.constants[47];
						array8[MenuButton.constants[42]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[70]] = (byte)MenuButton.constants[54];
						array8[MenuButton.constants[13]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[72]] = (byte)MenuButton.constants[66];
						array8[MenuButton.constants[73]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[7]] = (byte)MenuButton.constants[69];
						array8[MenuButton.constants[8]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[11]] = (byte)MenuButton.constants[71];
						array8[MenuButton.constants[83]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[16]] = (byte)MenuButton.constants[66];
						array8[MenuButton.constants[19]] = (byte)MenuButton.constants[0];
						array8[MenuButton.constants[22]] = (byte)MenuButton.constants[69];
						Game.showDialog(StringDecoder.pairsToString(array8));
					}
				} catch (Exception ex3) {
					// Anything thrown while preparing a pass, such as an interrupted sleep, just
					// starts the next pass.
					continue;
				}
				"".length();
				if (-"  ".length() >= 0) {
					return;
				}
			}
		} catch (Throwable t4) {
			// rethrow lets a throwable that is not an Exception leave the method without a throws
			// clause.
			throw rethrow(t4);
		}
	}

	private static void initConstants() {
		// The table has 84 entries, and this method assigns each index from 0 to 83. The readable
		// values used above are constants[5]=1, constants[1]=2, constants[2]=3 and constants[4]=6.
		MenuButton.constants = new int[84];
		MenuButton.constants[0] = (0x49 ^ 6 ^ " ".length() << ("   ".length() << " ".length())) << " ".length()
				& ((0xde ^ 0xb1 ^ "   ".length() << (0x91 ^ 0x94)) << " ".length() ^ -" ".length());
		MenuButton.constants[1] = " ".length() << " ".length();
		MenuButton.constants[2] = "   ".length();
		MenuButton.constants[3] = (25 + 0 - -4 + 128 ^ (0xb8 ^ 0x9d) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		MenuButton.constants[4] = "   ".length() << " ".length();
		MenuButton.constants[5] = " ".length();
		MenuButton.constants[6] = (0x10 ^ 0x6b ^ (0xa ^ 0x17) << (" ".length() << " ".length())) << " ".length();
		MenuButton.constants[7] = 0x33 ^ 2;
		MenuButton.constants[8] = (0x48 ^ 0x25 ^ (0x74 ^ 0x69) << (" ".length() << " ".length())) << " ".length();
		MenuButton.constants[9] = " ".length() << (" ".length() << " ".length());
		MenuButton.constants[10] = (0x2c ^ 0x25) << " ".length() ^ (0xd5 ^ 0xc2);
		MenuButton.constants[11] = 0x18 ^ 0x2b;
		MenuButton.constants[12] = "   ".length() << (" ".length() << " ".length()) ^ (0xa2 ^ 0xa9);
		MenuButton.constants[13] = (0x22 ^ 0x35) << " ".length();
		MenuButton.constants[14] = " ".length() << "   ".length();
		MenuButton.constants[15] = (0x63 ^ 0x32) << " ".length() ^ 127 + 13 - -14 + 17;
		MenuButton.constants[16] = 0x98 ^ 0xad;
		MenuButton.constants[17] = (0x49 ^ 0x4c) << " ".length();
		MenuButton.constants[18] = (0x55 ^ 0x16) << " ".length() ^ 109 + 58 - 89 + 63;
		MenuButton.constants[19] = (" ".length() << (" ".length() << " ".length()) ^ (0x99 ^ 0x86)) << " ".length();
		MenuButton.constants[20] = "   ".length() << (" ".length() << " ".length());
		MenuButton.constants[21] = 0x9b ^ 0x96;
		MenuButton.constants[22] = 0x77 ^ 0x40;
		MenuButton.constants[23] = (0x8b ^ 0x8c) << " ".length();
		MenuButton.constants[24] = 0xb0 ^ 0xbf;
		MenuButton.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		MenuButton.constants[26] = 0x80 ^ 0x91;
		MenuButton.constants[27] = (0x7e ^ 0x77) << " ".length();
		MenuButton.constants[28] = 0x36 ^ 0x25;
		MenuButton.constants[29] = ((0x21 ^ 0x2e) << (" ".length() << " ".length()) ^ (0xd ^ 0x36)) << "   ".length();
		MenuButton.constants[30] = (0x3f ^ 0x3a) << (" ".length() << " ".length());
		MenuButton.constants[31] = (0x76 ^ 0x35) << " ".length() ^ 92 + 92 - 67 + 30;
		MenuButton.constants[32] = 0x78 ^ 0x11 ^ (0xe ^ 0xb) << (" ".length() << (" ".length() << " ".length()));
		MenuButton.constants[33] = (137 + 34 - 161 + 191 ^ (0x7b ^ 0x1a) << " ".length()) << " ".length();
		MenuButton.constants[34] = (0x2c ^ 0x3b) << "   ".length() ^ 21 + 28 - -99 + 27;
		MenuButton.constants[35] = "   ".length() << "   ".length();
		MenuButton.constants[36] = 86 + 88 - 119 + 162 ^ "   ".length() << ("   ".length() << " ".length());
		MenuButton.constants[37] = (0x90 ^ 0x9d) << " ".length();
		MenuButton.constants[38] = (0xc4 ^ 0xc3) << "   ".length() ^ (0x67 ^ 0x44);
		MenuButton.constants[39] = (0x8e ^ 0x89) << (" ".length() << " ".length());
		MenuButton.constants[40] = 3 ^ 0x1e;
		MenuButton.constants[41] = 2080 + 819 - 656 + 1090 << " ".length();
		MenuButton.constants[42] = (176 + 163 - 300 + 138 ^ (0x6d ^ 0x30) << " ".length()) << (" ".length() << " ".length());
		MenuButton.constants[43] = ((0xaf ^ 0xc0) << " ".length() ^ 75 + 154 - 63 + 29) << " ".length();
		MenuButton.constants[44] = (0x4b ^ 0x56 ^ (0xbf ^ 0xb8) << " ".length()) << (" ".length() << " ".length());
		MenuButton.constants[45] = -(0xd0 ^ 0xb1 ^ (0xa5 ^ 0xac) << "   ".length());
		MenuButton.constants[46] = (0x2a ^ 0x3b) << " ".length() ^ (0x3b ^ 0x70);
		MenuButton.constants[47] = " ".length() << (0x20 ^ 0x25);
		MenuButton.constants[48] = (0x57 ^ 0x1e ^ (0x87 ^ 0xae) << " ".length()) << (" ".length() << " ".length());
		MenuButton.constants[49] = 0x37 ^ 0x58;
		MenuButton.constants[50] = (0xfd ^ 0xc2) << (" ".length() << " ".length()) ^ 92 + 100 - 151 + 116;
		MenuButton.constants[51] = (0x56 ^ 0x25 ^ (0x68 ^ 0x5d) << " ".length()) << (" ".length() << " ".length());
		MenuButton.constants[52] = (0x1f ^ 0x38 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		MenuButton.constants[53] = ((0xd4 ^ 0x81) << " ".length() ^ 96 + 112 - 182 + 141) << "   ".length();
		MenuButton.constants[54] = (0x71 ^ 0x7e) << " ".length() ^ (0xfa ^ 0x97);
		MenuButton.constants[55] = " ".length() << (0xab ^ 0xac) ^ 38 + 61 - 14 + 74;
		MenuButton.constants[56] = -((0xb2 ^ 0x91) << " ".length() ^ (0xd5 ^ 0x8c));
		MenuButton.constants[57] = 0x9c ^ 0xbd;
		MenuButton.constants[58] = 0x9d ^ 0x8c ^ (0x16 ^ 0x2f) << " ".length();
		MenuButton.constants[59] = (0x9d ^ 0x8c) << " ".length();
		MenuButton.constants[60] = 0x17 ^ 0x34;
		MenuButton.constants[61] = 0x69 ^ 0x4c;
		MenuButton.constants[62] = (0x7e ^ 0x6d) << " ".length();
		MenuButton.constants[63] = (0x6a ^ 0x79) << " ".length() ^ " ".length();
		MenuButton.constants[64] = (0xca ^ 0x89 ^ (0x5a ^ 0x79) << " ".length()) << "   ".length();
		MenuButton.constants[65] = (0x9d ^ 0xc0) << " ".length() ^ 61 + 63 - 113 + 136;
		MenuButton.constants[66] = "   ".length() << "   ".length() ^ (1 ^ 0x7c);
		MenuButton.constants[67] = (112 + 8 - -5 + 16 ^ (0x4e ^ 0x5d) << "   ".length()) << " ".length();
		MenuButton.constants[68] = (0xb4 ^ 0x9d) << (" ".length() << " ".length()) ^ 29 + 51 - 76 + 139;
		MenuButton.constants[69] = (121 + 32 - 93 + 83 ^ (0x56 ^ 0xd) << " ".length()) << " ".length();
		MenuButton.constants[70] = (0x19 ^ 2) << " ".length() ^ (0x7e ^ 0x65);
		MenuButton.constants[71] = (0x83 ^ 0xb8) << " ".length();
		MenuButton.constants[72] = 0x43 ^ 0x16 ^ (0x9c ^ 0xa1) << " ".length();
		MenuButton.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		MenuButton.constants[74] = (0xdb ^ 0xc4) << "   ".length() ^ 3 + 34 - -89 + 53;
		MenuButton.constants[75] = -(0x17 ^ 0x1b);
		MenuButton.constants[76] = 0xca ^ 0xad;
		MenuButton.constants[77] = ((0xe0 ^ 0xa1) << " ".length() ^ 123 + 141 - 225 + 120) << (" ".length() << " ".length());
		MenuButton.constants[78] = -(0x82 ^ 0xbf);
		MenuButton.constants[79] = (0x45 ^ 0x56) << (" ".length() << " ".length()) ^ (0xb2 ^ 0x95);
		MenuButton.constants[80] = -((8 ^ 0x3d) << (" ".length() << " ".length()) ^ 77 + 128 - 158 + 102);
		MenuButton.constants[81] = -(0x75 ^ 0x5a);
		MenuButton.constants[82] = -(0x61 ^ 0x44);
		MenuButton.constants[83] = (0x83 ^ 0x8e) << (" ".length() << " ".length());
	}

	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	/**
	 * This compares references, not equals; paint depends on this for its caption check.
	 */
	private static boolean isNotSame(final Object first, final Object second) {
		return first != second;
	}

	private static boolean isNotNull(final Object object) {
		return object != null;
	}

	private static boolean isNull(final Object object) {
		return object == null;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static <E extends Throwable> RuntimeException rethrow(final Throwable cause) throws E {
		throw (E)cause;
	}

	private static boolean isPositive(final int value) {
		// This is strictly greater than zero, so activate ignores an actionId of zero and release
		// ignores a coordinate of zero.
		return value > 0;
	}

	/**
	 * Resets the loader flags and drops messageList and the constant table. Until cinitclone runs
	 * again, constructing, painting or hover-testing a button, or calling connectAndLoad, reads a
	 * null table and throws NullPointerException.
	 */
	public static void clears() {
		MenuButton.dataLoaded = false;
		MenuButton.handshakeOk = false;
		MenuButton.messageList = null;
		MenuButton.requestSent = false;
		MenuButton.constants = null;
	}

}
