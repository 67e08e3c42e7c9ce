/*
 * Provides a game screen: it holds three soft-key actions, sends key presses and taps on the
 * bottom bar to them, draws the bar and status text, and runs a polling loop that loads messages
 * and an item catalogue from a server. Every number it uses is read from the static constants
 * table, so cinitclone fills that table before it sets the layout fields, and clears empties it
 * again. show makes an instance the GameCanvas current screen. handleInput asks canPlace whether
 * each action's bar region was tapped, and canPlace also records in facing which region the
 * pointer is over. runNetworkLoop blocks, sleeping between attempts, and repeats while finished is
 * set.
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
import java.util.Random;

public class GameScreen {
	/**
	 * Fired by handleInput for its key, or for a tap on the bar's left region when no menu is
	 * open. render draws it in the left slot.
	 */
	public SoftAction leftHandler;
	/**
	 * Fired for its key or for a tap on the bar's centre region, and drawn in the centre slot.
	 */
	public SoftAction upHandler;
	/**
	 * Fired for its key or for a tap on the bar's right region, and drawn in the right slot.
	 */
	public SoftAction downHandler;
	/**
	 * Set once in cinitclone to the standard font's height plus a table offset.
	 */
	public static int originX;
	/**
	 * Width of each bar hit region, multiplied by Gfx.scale so the regions grow with the display
	 * scale.
	 */
	public static int cellSize;
	/**
	 * Height of the bar band that the hit rects in canPlace are built from. It is set in
	 * cinitclone and can be changed by resetOffset.
	 */
	public static int offsetY;
	/**
	 * Records which bar region the pointer was last found in by canPlace. handleInput sets it back
	 * to the table's reset value once an action fires.
	 */
	public static int facing;
	private static Random random;
	/**
	 * render divides this to choose the colour band of the status label.
	 */
	public static int phase;
	/**
	 * Keeps runNetworkLoop running while true. A fully parsed catalogue sets it false.
	 */
	public static boolean finished;
	/**
	 * Whether the last status line from the server matched the expected reply. While it is false,
	 * each connection first sends the handshake.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed message parts read by runNetworkLoop.
	 */
	public static MessageList messages;
	/**
	 * Set once a handshake has been sent. While it is set, runNetworkLoop skips its repaint.
	 */
	public static boolean sendPending;
	/**
	 * Lookup table that holds every number the class uses. It is null before cinitclone runs and
	 * again after clears.
	 */
	private static int[] constants;
	static {
		Static.regClass(130);
		cinitclone();
	}
	/**
	 * initConstants must run first, because every following assignment reads the table. Calling
	 * this again replaces the Random and the message list and resets the layout fields.
	 */
	public static void cinitclone() {
		initConstants();
		random = new Random();
		phase = constants[0];
		originX = FontStyle.standard.getHeight()
				+ constants[1];
		cellSize = constants[2]
				* Gfx.scale;
		offsetY = constants[3];
		facing = constants[4];
		messages = new MessageList();
	}
	/**
	 * Builds a six-slot array holding one of each coloured style and returns a uniformly random
	 * entry, so each style has equal odds.
	 */
	private static FontStyle pickRandomType() {
		final FontStyle[] styles = new FontStyle[constants[5]];
		styles[constants[0]] = FontStyle.white;
		styles[constants[6]] = FontStyle.green;
		styles[constants[7]] = FontStyle.blue;
		styles[constants[8]] = FontStyle.purple;
		styles[constants[9]] = FontStyle.orange;
		styles[constants[10]] = FontStyle.red;
		final FontStyle[] choices = styles;
		return choices[GameScreen.random.nextInt(choices.length)];
	}
	/**
	 * Keys and pointer state are cleared first, so an input left over from the previous screen is
	 * not delivered to this one. The old screen is hidden before this one is installed as current.
	 */
	public void show() {
		GameCanvas.clearKeys();
		GameCanvas.clearPointer();
		if (isNotNull(GameCanvas.currentScreen)) {
			GameCanvas.currentScreen.hide();
		}
		GameCanvas.currentScreen = this;
		// The table entry read here is nonzero, so the app is always switched to full-screen mode.
		final boolean fullScreenMode = constants[6] != 0;
		GameApp.instance
				.setFullScreenMode(fullScreenMode);
	}
	public void hide() {
	}
	/**
	 * Chooses the bar band height from the table according to whether the canvas is a touch
	 * screen. Because canPlace builds all its hit rects from offsetY, calling this moves every tap
	 * region.
	 */
	public static void resetOffset() {
		if (isNonZero((GameCanvas.touchScreen ? 1
				: 0))) {
			offsetY = constants[11];
			"".length();
			if (" ".length() != " ".length()) {
				return;
			}
		} else {
			offsetY = constants[12];
		}
	}
	public void resize(final int n) {
	}
	public void pause() {
	}
	/**
	 * Checks three actions in a fixed order: up, then left, then down. Each fires when its key
	 * slot is set or when canPlace reports a tap on its region. Firing clears that key and
	 * pointerReleased, so one press or tap fires at most one action. Because canPlace needs
	 * pointerReleased, a tap consumed by an earlier branch cannot also match a later one.
	 */
	public void handleInput() {
		if (!isZero((GameCanvas.keys[constants[10]]
				? 1
				: 0))
				|| isNonZero(
						(canPlace(GameCanvas.currentScreen.upHandler)
								? 1
								: 0))) {
			// Clearing the key slot and pointerReleased stops the same input from firing again on
			// the next call.
			GameCanvas.keys[constants[10]] = constants[0] != 0;
			GameScreen.facing = constants[4];
			GameCanvas.pointerReleased = constants[0] != 0;
			if (isNotNull(this.upHandler)) {
				this.upHandler.perform();
			}
		}
		if (!isZero((GameCanvas.keys[constants[13]]
				? 1
				: 0))
				|| isNonZero((canPlace(GameCanvas.currentScreen.leftHandler)
						? 1
						: 0))) {
			GameCanvas.keys[constants[13]] = constants[0] != 0;
			GameScreen.facing = constants[4];
			GameCanvas.pointerReleased = constants[0] != 0;
			// While the confirm dialog is showing, the left input goes to the dialog's retryTimer
			// instead of this screen's leftHandler. If that timer is null, nothing fires, but the
			// input is still consumed.
			if (isNonZero((ConfirmDialog.getInstance().active
					? 1
					: 0))) {
				if (isNotNull(ConfirmDialog.getInstance().retryTimer)) {
					ConfirmDialog.getInstance().retryTimer.perform();
					"".length();
					if (null != null) {
						return;
					}
				}
			} else if (isNotNull(this.leftHandler)) {
				this.leftHandler.perform();
			}
		}
		if (!isZero((GameCanvas.keys[constants[14]]
				? 1
				: 0))
				|| isNonZero((canPlace(GameCanvas.currentScreen.downHandler)
						? 1
						: 0))) {
			GameCanvas.keys[constants[14]] = constants[0] != 0;
			GameScreen.facing = constants[4];
			GameCanvas.pointerReleased = constants[0] != 0;
			// While the dialog is showing, the down input goes to its pollTimer, and the method
			// returns at once. If pollTimer is null, the input is consumed and nothing runs.
			if (isNonZero((ConfirmDialog.getInstance().active
					? 1
					: 0))) {
				if (isNotNull(ConfirmDialog.getInstance().pollTimer)) {
					ConfirmDialog.getInstance().pollTimer.perform();
					return;
				}
			} else if (isNotNull(this.downHandler)) {
				this.downHandler.perform();
			}
		}
	}

	// Tells whether the action's soft-key area at the bottom of the screen was tapped.
	public static boolean canPlace(final SoftAction event) {
		// A null action is never reported as tapped.
		if (isNull(event)) {
			return constants[0] != 0;
		}
		// An action with a nonzero touch width and height has its own hit area, so the bar regions
		// are not checked for it.
		if (isNonZero(event.touchWidth)
				&& isNonZero(event.touchHeight)) {
			return event.isTouched();
		}
		// With a menu open, the bar slots belong to the menu's centre, left and right actions
		// rather than the screen's handlers.
		if (isNotNull(GameCanvas.activeMenu)) {
			// The centre rect starts at (width - cellSize) >> 1, because subtraction binds tighter
			// than the shift. For example, width 240 and cellSize 70 give x = 85. Like the other
			// rects, it starts a table offset above the offsetY band and is a table amount taller
			// than the band.
			if (isNotNull(
					GameCanvas.activeMenu.centerAction)
					&& isNonZero((GameCanvas
							.isInRect(
									GameCanvas.width
											- GameScreen.cellSize >> constants[6],
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				// facing is updated whenever the pointer is inside the region, even when the
				// action being tested does not belong to it.
				GameScreen.facing = constants[6];
				// A tap counts only when the tested action is this region's action and the pointer
				// was both pressed and released.
				if (isSame(event,
						GameCanvas.activeMenu.centerAction)
						&& isNonZero(
								(GameCanvas.pointerPressed
										? 1
										: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
			// The left rect starts at x = 0 and is cellSize wide.
			if (isNotNull(
					GameCanvas.activeMenu.leftAction)
					&& isNonZero((GameCanvas
							.isInRect(
									constants[0],
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				GameScreen.facing = constants[0];
				if (isSame(event,
						GameCanvas.activeMenu.leftAction)
						&& isNonZero(
								(GameCanvas.pointerPressed
										? 1
										: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
			// The right rect starts at width - cellSize, so it ends at the canvas edge.
			if (isNotNull(
					GameCanvas.activeMenu.rightAction)
					&& isNonZero((GameCanvas
							.isInRect(
									GameCanvas.width
											- GameScreen.cellSize,
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				GameScreen.facing = constants[7];
				// Besides the menu's right action, the confirm dialog's pollTimer is also accepted
				// as a tap in this region.
				if ((!notSame(event,
						GameCanvas.activeMenu.rightAction)
						|| isSame(event,
								ConfirmDialog.getInstance().pollTimer))
						&& isNonZero(
								(GameCanvas.pointerPressed
										? 1
										: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
		} else {
			// With no menu open, the screen's own handlers fill the slots: leftHandler on the
			// left, downHandler on the right and upHandler in the centre.
			if (isSame(event,
					GameCanvas.currentScreen.leftHandler)
					&& isNonZero(
							(GameCanvas.isInRect(
									constants[0],
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				GameScreen.facing = constants[0];
				if (isNonZero(
						(GameCanvas.pointerPressed
								? 1
								: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
			if (isSame(event,
					GameCanvas.currentScreen.downHandler)
					&& isNonZero(
							(GameCanvas.isInRect(
									GameCanvas.width
											- GameScreen.cellSize,
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				GameScreen.facing = constants[7];
				if (isNonZero(
						(GameCanvas.pointerPressed
								? 1
								: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
			// While a prompt is open, the centre region accepts any action that reaches this test,
			// not only upHandler.
			if ((!notSame(event,
					GameCanvas.currentScreen.upHandler)
					|| isNotNull(
							Prompt.current))
					&& isNonZero((GameCanvas
							.isInRect(
									GameCanvas.width
											- GameScreen.cellSize >> constants[6],
									GameCanvas.height
											- GameScreen.offsetY
											- constants[10],
									GameScreen.cellSize,
									GameScreen.offsetY
											+ constants[15])
									? 1
									: 0))) {
				GameScreen.facing = constants[6];
				if (isNonZero(
						(GameCanvas.pointerPressed
								? 1
								: 0))
						&& isNonZero(
								(GameCanvas.pointerReleased
										? 1
										: 0))) {
					return constants[6] != 0;
				}
			}
		}
		// Reached when the pointer is in no matching region, or was not both pressed and released.
		return constants[0] != 0;
	}
	// One style per band of ten; everything from the last band upwards uses the last style.
	private static FontStyle typeForIndex(final int n) {
		// For example, index 45 falls in the fifth band and gives orange. Negative indices fail
		// every range check and fall through to red.
		if (isNonNegative(n) && isLess(n, constants[15])) {
			return FontStyle.white;
		}
		if (isAtLeast(n,
				constants[15])
				&& isLess(n,
						constants[16])) {
			return FontStyle.green;
		}
		if (isAtLeast(n,
				constants[16])
				&& isLess(n,
						constants[17])) {
			return FontStyle.blue;
		}
		if (isAtLeast(n,
				constants[17])
				&& isLess(n,
						constants[18])) {
			return FontStyle.purple;
		}
		if (isAtLeast(n,
				constants[18])
				&& isLess(n,
						constants[19])) {
			return FontStyle.orange;
		}
		if (isAtLeast(n,
				constants[19])
				&& isLess(n,
						constants[20])) {
			return FontStyle.red;
		}
		return FontStyle.red;
	}
	public void render(final Gfx gfx) {
		// Undoes any translation left on the graphics context, so the coordinates below are
		// absolute canvas coordinates.
		gfx.translate(-gfx.getX(),
				-gfx.getY());
		// The clip covers the whole canvas plus one extra row at the bottom.
		gfx.setClip(constants[0],
				constants[0],
				GameCanvas.width,
				GameCanvas.height
						+ constants[6]);
		UiPainter.drawSelection(gfx);
		// Which buttons are drawn has an order of precedence: an open prompt shows only its action
		// in the centre, then the confirm dialog shows its three timers, and only with no menu and
		// no visible popup are the screen's own handlers drawn.
		if (isNotNull(Prompt.current)) {
			UiPainter.drawButtons(gfx, null,
					Prompt.current.action,
					null);
			"".length();
			if (" ".length() << " ".length() >= "   ".length()) {
				return;
			}
		} else if (isNonZero((ConfirmDialog.getInstance().active
				? 1
				: 0))) {
			UiPainter.drawButtons(gfx,
					ConfirmDialog.getInstance().retryTimer,
					ConfirmDialog.getInstance().idleTimer,
					ConfirmDialog.getInstance().pollTimer);
			"".length();
			if (" ".length() << " ".length() <= 0) {
				return;
			}
		} else if (isNull(GameCanvas.activeMenu)
				&& isZero((GameCanvas.popup.visible
						? 1
						: 0))) {
			UiPainter.drawButtons(gfx,
					this.leftHandler,
					this.upHandler,
					this.downHandler);
		}
		// Every screen except the intro draws a label near the top right, coloured by the band
		// that phase falls in.
		if (isZero((GameCanvas.currentScreen instanceof IntroScreen
				? 1
				: 0))) {
			// The divisor is 1, so the tier equals phase. For example, phase 23 gives tier 23,
			// which is green.
			final int tier = GameScreen.phase / constants[6];
			final FontStyle style = typeForIndex(tier);
			style.drawString(gfx,
					TextCodec
							.pairsToString(
									new byte[] { (byte) constants[0], (byte) constants[22],
											(byte) constants[0], (byte) constants[23],
											(byte) constants[0], (byte) constants[24],
											(byte) constants[0], (byte) constants[26],
											(byte) constants[0], (byte) constants[28],
											(byte) constants[0], (byte) constants[30],
											(byte) constants[0], (byte) constants[24],
											(byte) constants[0], (byte) constants[33],
											(byte) constants[0], (byte) constants[22],
											(byte) constants[0], (byte) constants[38],
											(byte) constants[0], (byte) constants[40],
											(byte) constants[0], (byte) constants[42],
											(byte) constants[0], (byte) constants[23],
											(byte) constants[0], (byte) constants[45] }),
					GameCanvas.viewWidth
							- constants[46],
					constants[47], constants[0],
					FontStyle.defaultAnchor);
		}
		// The stats screen adds three lines at fixed offsets from the PlayerStats panel: the
		// level, the experience, and progress shown as current and total joined by a separator.
		if (isNonZero((GameCanvas.currentScreen instanceof StatsScreen
				? 1
				: 0))) {
			FontStyle.plain.drawString(gfx,
					String.valueOf(
							new StringBuilder(TextCodec.pairsToString(
									new byte[] { (byte) constants[0], (byte) constants[48],
											(byte) constants[0], (byte) constants[49],
											(byte) constants[0], (byte) constants[50],
											(byte) constants[0], (byte) constants[51],
											(byte) constants[0], (byte) constants[52] }))
									.append(PlayerStats.level)),
					PlayerStats.panelX
							+ constants[10],
					PlayerStats.panelY
							+ constants[10],
					constants[0],
					FontStyle.defaultAnchor);
			FontStyle.plain.drawString(gfx,
					String.valueOf(
							new StringBuilder(TextCodec.pairsToString(
									new byte[] { (byte) constants[0], (byte) constants[53],
											(byte) constants[0], (byte) constants[54],
											(byte) constants[0], (byte) constants[55],
											(byte) constants[0], (byte) constants[51],
											(byte) constants[0], (byte) constants[52] }))
									.append(PlayerStats.experience)),
					PlayerStats.panelX
							+ constants[10],
					PlayerStats.panelY
							+ constants[32],
					constants[0],
					FontStyle.defaultAnchor);
			FontStyle.plain.drawString(gfx,
					String.valueOf(
							new StringBuilder(TextCodec.pairsToString(
									new byte[] { (byte) constants[0], (byte) constants[56],
											(byte) constants[0], (byte) constants[57],
											(byte) constants[0], (byte) constants[51],
											(byte) constants[0], (byte) constants[52] }))
									.append(Progress.getInstance().current)
									.append(TextCodec.pairsToString(
											new byte[] { (byte) constants[0], (byte) constants[58] }))
									.append(Progress.getInstance().total)),
					PlayerStats.panelX
							+ constants[10],
					PlayerStats.panelY
							+ constants[43],
					constants[0],
					FontStyle.defaultAnchor);
		}
	}
	// Polls the server while the flag is set; a complete catalogue clears it.
	public static void runNetworkLoop() {
		"".length();
		if (" ".length() << " ".length() != " ".length() << " ".length()) {
			return;
		}
		// Each pass waits, opens a new connection, and either loads data or reports an error. Any
		// exception ends only that pass, so the loop keeps retrying until a catalogue parses.
		while (!isZero(GameScreen
				.finished
						? 1
						: 0)) {
			try {
				// Repaints only before a handshake has gone out. Nothing in this method clears
				// sendPending, so once one is sent, repaints stop for the rest of the loop.
				if (isZero(
						GameScreen.sendPending
								? 1
								: 0)) {
					GameCanvas.repaintNow();
				}
				// Waits about three seconds before each attempt, including the first. An interrupt
				// is caught by the outer handler and the loop continues.
				Thread.sleep(3120L);
				final String host = TextCodec
						.pairsToString(
								new byte[] { (byte) constants[0], (byte) constants[59],
										(byte) constants[0], (byte) constants[19],
										(byte) constants[0], (byte) constants[60],
										(byte) constants[0], (byte) constants[40],
										(byte) constants[0], (byte) constants[61],
										(byte) constants[0], (byte) constants[62],
										(byte) constants[0], (byte) constants[63],
										(byte) constants[0], (byte) constants[40],
										(byte) constants[0], (byte) constants[63],
										(byte) constants[0], (byte) constants[64],
										(byte) constants[0], (byte) constants[65],
										(byte) constants[0], (byte) constants[40],
										(byte) constants[0], (byte) constants[19],
										(byte) constants[0], (byte) constants[60],
										(byte) constants[0], (byte) constants[59] });
				final int port = constants[67];
				// try-with-resources closes the socket at the end of each pass, whether it
				// succeeds or fails. Errors raised while opening it reach the catch below.
				try (Socket socket = Net.openSocket(host, port)) {
					final OutputStream outputStream = socket.getOutputStream();
					// Auto-flush is on, so each println reaches the server straight away and the
					// reply can be read on the same connection.
					final PrintWriter printWriter = new PrintWriter(
							new OutputStreamWriter(outputStream,
									StandardCharsets.UTF_8),
							constants[6] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(inputStream,
									StandardCharsets.UTF_8));
					// The handshake is sent only until a status line has matched. Once
					// authenticated, later passes go straight to reading.
					if (isZero(
							GameScreen.authenticated
									? 1
									: 0)) {
						printWriter.println(
								Session.handshake);
						GameScreen.sendPending = (constants[6] != 0);
					}
					// If the server closes the stream, readLine returns null and trim throws. The
					// catch below then shows the connection error message.
					final String status = bufferedReader.readLine().trim();
					// A status line that does not match leaves authenticated false, so the next
					// pass sends the handshake again.
					GameScreen.authenticated = status
							.equals(TextCodec
									.pairsToString(
											new byte[] { (byte) constants[0], (byte) constants[59] }));
					// The reply must come in this order: heading, line count, that many body
					// lines, footer, item line, then message line. Each readLine takes exactly one
					// of them.
					if (isNonZero(
							GameScreen.authenticated
									? 1
									: 0)) {
						final String heading = bufferedReader.readLine();
						// A count that is not a number throws, which ends this pass through the
						// connection error handler.
						final int lineCount = Integer
								.parseInt(
										bufferedReader.readLine());
						final StringBuffer sb = new StringBuffer();
						int i = constants[0];
						"".length();
						if (-" ".length() == "   ".length()) {
							return;
						}
						// Each body line is followed by a separator, so a count of 0 gives an
						// empty body. A negative count also gives an empty body, because the loop
						// never runs.
						for (; !isAtLeast(i, lineCount); i++) {
							sb.append(bufferedReader.readLine())
									.append(TextCodec
											.pairsToString(
													new byte[] { (byte) constants[0],
															(byte) constants[15] }));
							"".length();
						}
						final String footer = bufferedReader.readLine();
						// The heading, body and footer are queued in that order, so a consumer can
						// take them as a group of three.
						MessageBoard.messageQueue
								.addElement(
										heading);
						MessageBoard.messageQueue
								.addElement(
										sb.toString());
						MessageBoard.messageQueue
								.addElement(
										footer);
						final String itemData = bufferedReader.readLine();
						final String messageData = bufferedReader.readLine();
						// The message line is split on a separator, and each part is trimmed
						// before it is added to messages. An empty line still adds at least
						// whatever split returns for it.
						final String[] messageParts = StringUtil
								.split(
										messageData,
										TextCodec.pairsToString(
												new byte[] { (byte) constants[0],
														(byte) constants[68] }));
						int j = constants[0];
						"".length();
						if (" ".length() << " ".length() < 0) {
							return;
						}
						for (; !isAtLeast(j, messageParts.length); j++) {
							GameScreen.messages.addElement(messageParts[j].trim());
						}
						// Any open menu is dropped before the catalogue is replaced, so no menu
						// keeps pointing at the old item data.
						GameCanvas.activeMenu = null;
						try {
							final String[] itemEntries = StringUtil
									.split(
											itemData,
											TextCodec.pairsToString(
													new byte[] { (byte) constants[0],
															(byte) constants[68] }));
							// All five arrays replace the old ones only once every entry has
							// parsed. If an entry fails partway, the old ones stay and
							// refresh is not run.
							String[] newItemNames = new String[itemEntries.length];
							String[] newItemLabels = new String[itemEntries.length];
							short[] newItemFlags = new short[itemEntries.length];
							byte[] newItemTypes = new byte[itemEntries.length];
							int[] newItemIds = new int[itemEntries.length];
							int k = constants[0];
							"".length();
							if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
								return;
							}
							for (; !isAtLeast(k, itemEntries.length); k++) {
								// Each entry must have at least four fields, split on another
								// separator: name, label, a short flag and a byte type. Too few
								// fields, or a number that does not parse, throws and ends the
								// loop early.
								final String entry = itemEntries[k].trim();
								final String[] fields = StringUtil
										.split(
												entry,
												TextCodec
														.pairsToString(
																new byte[] { (byte) constants[0],
																		(byte) constants[51] }));
								newItemNames[k] = fields[constants[0]];
								newItemLabels[k] = fields[constants[6]];
								newItemFlags[k] = Short
										.parseShort(
												fields[constants[7]]);
								newItemTypes[k] = Byte
										.parseByte(
												fields[constants[8]]);
								// An item's id is its position in the item line, so reordering
								// entries on the server changes their ids.
								newItemIds[k] = k;
							}
							ItemCatalog.itemNames = newItemNames;
							ItemCatalog.itemLabels = newItemLabels;
							ItemCatalog.itemFlags = newItemFlags;
							ItemCatalog.itemTypes = newItemTypes;
							ItemCatalog.itemIds = newItemIds;
							// The registry refresh runs only after all five arrays are in place.
							// The stores are then removed and the menu is rebuilt before the home
							// screen is shown.
							ItemCatalog.refresh();
							StoreRegistry.removeAllStores();
							GameCanvas.refreshMenu();
							GameCanvas.homeScreen
									.show();
							// Setting finished false stops the polling loop after this pass.
							GameScreen.finished = (constants[0] != 0);
						} catch (final Exception ex) {
							// A catalogue that fails to parse shows a message, and finished stays
							// set, so the whole exchange is retried after the next wait.
							GameCanvas
									.showMessage(
											TextCodec.pairsToString(
													new byte[] { (byte) constants[0], (byte) constants[69],
															(byte) constants[17], (byte) constants[70],
															(byte) constants[0], (byte) constants[71],
															(byte) constants[0], (byte) constants[52],
															(byte) constants[0], (byte) constants[72],
															(byte) constants[0], (byte) constants[73],
															(byte) constants[0], (byte) constants[49],
															(byte) constants[0], (byte) constants[74],
															(byte) constants[0], (byte) constants[52],
															(byte) constants[0], (byte) constants[74],
															(byte) constants[0], (byte) constants[49],
															(byte) constants[0], (byte) constants[75],
															(byte) constants[0], (byte) constants[54],
															(byte) constants[0], (byte) constants[52],
															(byte) constants[0], (byte) constants[76],
															(byte) constants[0], (byte) constants[78],
															(byte) constants[0], (byte) constants[80],
															(byte) constants[0], (byte) constants[54],
															(byte) constants[0], (byte) constants[52],
															(byte) constants[0], (byte) constants[76],
															(byte) constants[0], (byte) constants[87],
															(byte) constants[0], (byte) constants[90],
															(byte) constants[0], (byte) constants[91],
															(byte) constants[0], (byte) constants[87],
															(byte) constants[0], (byte) constants[90] }));
							"".length();
							if (-"   ".length() > 0) {
								return;
							}
						}
						"".length();
						if (((0xf ^ 0x28) & ~(0x4f ^ 0x68)) != 0) {
							return;
						}
					} else {
						// On a failed status, the next line from the server is shown to the user
						// as the message.
						GameCanvas.showMessage(
								bufferedReader.readLine());
					}
				} catch (final Exception obj) {
					// Any I/O or parse failure in this pass is printed and shown as a fixed
					// message. The loop then carries on.
					obj.printStackTrace();
					GameCanvas
							.showMessage(
									TextCodec.pairsToString(
											new byte[] { (byte) constants[0], (byte) constants[53],
													(byte) constants[0], (byte) constants[54],
													(byte) constants[0], (byte) constants[93],
													(byte) constants[0], (byte) constants[75],
													(byte) constants[0], (byte) constants[94],
													(byte) constants[0], (byte) constants[52],
													(byte) constants[0], (byte) constants[95],
													(byte) constants[0], (byte) constants[54],
													(byte) constants[17], (byte) constants[96],
													(byte) constants[0], (byte) constants[52],
													(byte) constants[0], (byte) constants[97],
													(byte) constants[17], (byte) constants[98],
													(byte) constants[0], (byte) constants[95],
													(byte) constants[0], (byte) constants[52],
													(byte) constants[0], (byte) constants[75],
													(byte) constants[17], (byte) constants[99],
													(byte) constants[0], (byte) constants[71],
													(byte) constants[0], (byte) constants[52],
													(byte) constants[0], (byte) constants[95],
													(byte) constants[17], (byte) constants[100],
													(byte) constants[0], (byte) constants[71],
													(byte) constants[0], (byte) constants[52],
													(byte) constants[0], (byte) constants[76],
													(byte) constants[0], (byte) constants[87],
													(byte) constants[0], (byte) constants[90],
													(byte) constants[0], (byte) constants[91],
													(byte) constants[0], (byte) constants[87],
													(byte) constants[0], (byte) constants[90] }));
				}
			} catch (final Exception ex) {
				// Failures outside the connection block, such as an interrupted sleep, skip to the
				// next pass without any message.
				continue;
			}
			"".length();
			if (" ".length() < " ".length()) {
				return;
			}
		}
	}
	/**
	 * Fills the 102-entry table that every other method reads. Each entry is a fixed expression,
	 * so the values are the same on every call. Anything that reads the table before this runs, or
	 * after clears, throws a NullPointerException.
	 */
	private static void initConstants() {
		constants = new int[102];
		constants[0] = (0xbb ^ 0x86) & ~(9 ^ 0x34);
		constants[1] = " ".length() << "   ".length();
		constants[2] = (0x4f ^ 0x6c) << " ".length();
		constants[3] = (0x9f ^ 0x94) << " ".length();
		constants[4] = -" ".length();
		constants[5] = "   ".length() << " ".length();
		constants[6] = " ".length();
		constants[7] = " ".length() << " ".length();
		constants[8] = "   ".length();
		constants[9] = " ".length() << (" ".length() << " ".length());
		constants[10] = 0xb8 ^ 0xbd;
		constants[11] = (0x4d ^ 0x40) << " ".length();
		constants[12] = "   ".length() << "   ".length();
		constants[13] = "   ".length() << (" ".length() << " ".length());
		constants[14] = 0x56 ^ 0x5b;
		constants[15] = (0x31 ^ 0x34) << " ".length();
		constants[16] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
		constants[17] = (0x30 ^ 0x3f) << " ".length();
		constants[18] = (0x15 ^ 0x10) << "   ".length();
		constants[19] = (0x74 ^ 0x6d) << " ".length();
		constants[20] = (0x61 ^ 0x6e) << (" ".length() << " ".length());
		constants[21] = (0x83 ^ 0x84) << (" ".length() << " ".length());
		constants[22] = (0xd ^ 0x18) << (" ".length() << " ".length());
		constants[23] = (0x9a ^ 0xb3) << " ".length();
		constants[24] = 169 + 21 - 22 + 35 ^ (0x1c ^ 0x53) << " ".length();
		constants[25] = 0x96 ^ 0x91;
		constants[26] = (0x93 ^ 0xb4) << " ".length();
		constants[27] = 0x11 ^ 0x18;
		constants[28] = 0x4e ^ 9;
		constants[29] = 2 ^ 9;
		constants[30] = (0x43 ^ 0x52) << (" ".length() << " ".length());
		constants[31] = (0x17 ^ 0x10) << " ".length();
		constants[32] = 0x2d ^ 0x54 ^ (0xba ^ 0x81) << " ".length();
		constants[33] = (0x67 ^ 0x7c) << (" ".length() << " ".length()) ^ (0xbc ^ 0x93);
		constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[35] = 0x1b ^ 0xa;
		constants[36] = (76 + 81 - 1 + 3 ^ (0x1d ^ 0x56) << " ".length()) << " ".length();
		constants[37] = (0x82 ^ 0x95) << " ".length() ^ (0xae ^ 0x93);
		constants[38] = ((0x26 ^ 0x35) << (" ".length() << " ".length()) ^ (0x2d ^ 0x4a)) << " ".length();
		constants[39] = 0x8b ^ 0xc6 ^ (0x93 ^ 0x98) << "   ".length();
		constants[40] = (0x90 ^ 0x87) << " ".length();
		constants[41] = 27 + 67 - -32 + 37 ^ (0x14 ^ 0x39) << (" ".length() << " ".length());
		constants[42] = (0x20 ^ 0x15 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << (" ".length() << " ".length()));
		constants[43] = 0x86 ^ 0x9f;
		constants[44] = (0x3b ^ 0x16) << " ".length() ^ (0x80 ^ 0xc1);
		constants[45] = 0x2d ^ 0x62 ^ (0x3a ^ 0x3d) & ~(0x13 ^ 0x14);
		constants[46] = 0x1a ^ 0x37;
		constants[47] = (0x66 ^ 0x45) << " ".length() ^ (0x2b ^ 0x4e);
		constants[48] = 0xc6 ^ 0x8b;
		constants[49] = (0x6b ^ 0x5c) << " ".length() ^ (0x41 ^ 0x4e);
		constants[50] = ((0xa7 ^ 0xbe) << " ".length() ^ (0xac ^ 0x99))
				<< (" ".length() << (" ".length() << " ".length()));
		constants[51] = (0x6f ^ 0x72) << " ".length();
		constants[52] = " ".length() << (0xb4 ^ 0xa5 ^ (0xaa ^ 0xaf) << (" ".length() << " ".length()));
		constants[53] = 0x89 ^ 0xc2;
		constants[54] = (0x45 ^ 0x3e ^ (0xd ^ 0x36) << " ".length()) << "   ".length();
		constants[55] = 0x16 ^ 0x63;
		constants[56] = (0x2a ^ 0x21) << "   ".length();
		constants[57] = 0x4e ^ 0x17;
		constants[58] = " ".length() << (" ".length() << " ".length()) ^ (0x1d ^ 0x36);
		constants[59] = 0xb9 ^ 0x88;
		constants[60] = 0x77 ^ 0x44;
		constants[61] = (0xc3 ^ 0x8e) << " ".length() ^ 49 + 173 - 73 + 26;
		constants[62] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xac ^ 0x87))
				<< " ".length();
		constants[63] = 0xb2 ^ 0x85;
		constants[64] = (0x16 ^ 0x11) << "   ".length();
		constants[65] = 0x7f ^ 0x46;
		constants[66] = 0x1d ^ 0;
		constants[67] = 397 + 560 - -2066 + 310 << " ".length();
		constants[68] = (0x29 ^ 0x22) << (" ".length() << " ".length());
		constants[69] = (0xc1 ^ 0xc4 ^ (0xe ^ 5) << " ".length()) << (" ".length() << " ".length());
		constants[70] = -(93 + 29 - -21 + 46 ^ (0x79 ^ 0x5c) << (" ".length() << " ".length()));
		constants[71] = 168 + 80 - 174 + 143 ^ (0xbb ^ 0xb0) << (" ".length() << (" ".length() << " ".length()));
		constants[72] = (0x4b ^ 0x50) << (" ".length() << " ".length());
		constants[73] = 0xdb ^ 0xb4;
		constants[74] = (7 ^ 0x3a ^ (0xe ^ 7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		constants[75] = ((0x28 ^ 0xd) << (" ".length() << " ".length()) ^ 47 + 40 - 30 + 106) << " ".length();
		constants[76] = (0x1e ^ 0x13) << (" ".length() << " ".length()) ^ (0x7b ^ 0x3c);
		constants[77] = (0xf9 ^ 0xaa) << " ".length() ^ 174 + 184 - 357 + 184;
		constants[78] = -((0xbf ^ 0x84) << " ".length() ^ (0x58 ^ 0x31));
		constants[79] = (0x67 ^ 0x42) << (" ".length() << " ".length()) ^ 5 + 158 - -6 + 12;
		constants[80] = 0x69 ^ 2 ^ " ".length() << "   ".length();
		constants[81] = (0x76 ^ 0x67) << " ".length();
		constants[82] = ((0x2b ^ 0x2c) << (" ".length() << (" ".length() << " ".length())) ^ (0x3b ^ 0x42))
				<< (" ".length() << " ".length());
		constants[83] = 0x52 ^ 0x77;
		constants[84] = (58 + 51 - 70 + 88 ^ (0x70 ^ 0x6b) << (" ".length() << " ".length())) << " ".length();
		constants[85] = (0x7e ^ 0x33) << " ".length() ^ 86 + 34 - 54 + 123;
		constants[86] = (0x6e ^ 0x51) << " ".length() ^ (0x1a ^ 0x4d);
		constants[87] = 0x7a ^ 0x1f;
		constants[88] = ((0x70 ^ 0x77) << (" ".length() << " ".length()) ^ (0x7d ^ 0x74)) << " ".length();
		constants[89] = 61 + 129 - 168 + 169 ^ (0x2b ^ 0xe) << (" ".length() << " ".length());
		constants[90] = (0x1b ^ 0x22) << " ".length();
		constants[91] = ((0x9e ^ 0xb5) << (" ".length() << " ".length()) ^ 78 + 25 - 85 + 133) << " ".length();
		constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[93] = -(0x18 ^ 0x14);
		constants[94] = 0xfb ^ 0x9c;
		constants[95] = (0x23 ^ 0x3e) << (" ".length() << " ".length());
		constants[96] = -(0x5f ^ 0x62);
		constants[97] = 0xa ^ 0x61;
		constants[98] = -(" ".length() << (0xc0 ^ 0xc5) ^ (0x2d ^ 0x4c));
		constants[99] = -(0x66 ^ 0x6d ^ (0x84 ^ 0x8d) << (" ".length() << " ".length()));
		constants[100] = -(0xb0 ^ 0x95);
		constants[101] = (0x41 ^ 0x4c) << (" ".length() << " ".length());
	}
	/**
	 * Loops use !isAtLeast(i, n) as their guard, which is the same as i < n.
	 */
	private static boolean isAtLeast(final int n,
			final int n2) {
		return n >= n2;
	}
	private static boolean isLess(final int n,
			final int n2) {
		return n < n2;
	}
	private static boolean notSame(final Object o,
			final Object o2) {
		return o != o2;
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	private static boolean isSame(final Object o,
			final Object o2) {
		return o == o2;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	/**
	 * Sets every static field back to its default and drops the table, Random and message list.
	 * Afterwards, cinitclone must run before any other static method is used, since those read the
	 * now-null table.
	 */
	public static void clears() {
		originX = 0;
		cellSize = 0;
		offsetY = 0;
		GameScreen.facing = 0;
		random = null;
		GameScreen.phase = 0;
		GameScreen.finished = false;
		GameScreen.authenticated = false;
		GameScreen.messages = null;
		GameScreen.sendPending = false;
		constants = null;
	}
}
