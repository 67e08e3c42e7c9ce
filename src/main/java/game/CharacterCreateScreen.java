/*
 * Runs a character creation screen and a polling loop that fetches a session's starting data from
 * a server. The static initialiser builds tables that map a class index and a look index to sprite
 * ids. handleInput and onCommand move selectedRow, classIndex and lookIndex; paint layers three
 * sprites from the tables and draws the row controls; the OK command sends the typed name, class
 * and look sprite id through Client. All of this shares static state, and every numeric literal is
 * read through the constants90 table, so initConstants must run before anything reads it, as
 * cinitclone does. connectLoop repeats while connecting is true and stops once a reply is
 * accepted, parsed and installed.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One instance carries the buttons, but most state is static, so a new instance resets nameField
 * and the indexes for every caller.
 */
public final class CharacterCreateScreen extends Screen implements CommandListener {
	/**
	 * Created lazily by getInstance and dropped by clears, after which the next getInstance builds
	 * a fresh screen.
	 */
	private static CharacterCreateScreen instance;
	private static InputField nameField;
	/**
	 * Picks a row of lookSprites, baseSprites and overlaySprites, so it must stay 0 or 1 because
	 * each table has two rows.
	 */
	private static int classIndex;
	/**
	 * Picks a column of lookSprites, whose rows hold four ids, so valid values are 0 to 3.
	 */
	private static int lookIndex;
	/**
	 * Row 0 is the name field, 1 the class row, 2 the look row; input wraps it over
	 * Texts.rowNames.length.
	 */
	private static int selectedRow;
	/**
	 * Sprite ids indexed [classIndex][lookIndex]; the id itself, not the index, is what the OK
	 * command sends.
	 */
	private static int[][] lookSprites;
	private static int[] baseSprites;
	private static int[] overlaySprites;
	private Button classButton;
	private Button lookButton;
	/**
	 * Starts at 0 and is written only in onCommand, where it is compared with selectedRow right
	 * after both get the same value.
	 */
	private int lastRow = CharacterCreateScreen.constants90[1];
	/**
	 * Keeps connectLoop running; the loop clears it itself once the server data is installed.
	 */
	public static boolean connecting;
	/**
	 * Set from the server's first reply line on each attempt; while it is true, connectLoop does
	 * not send the handshake.
	 */
	public static boolean accepted;
	/**
	 * Receives the trimmed item tokens from each accepted server reply.
	 */
	public static StringList sessionList;
	/**
	 * Becomes true once the handshake line is written and stays true until clears.
	 */
	public static boolean handshakeSent;
	/**
	 * Table of 107 ints that stands in for every literal in this class; each use reads an entry by
	 * index.
	 */
	private static int[] constants90;

	static {
		// Runs once when the class loads, so the tables below exist before any constructor or
		// connectLoop call.
		Static.regClass(128);
		cinitclone();
	}

	/**
	 * initConstants comes first because every later line indexes constants90. With the table's
	 * values, lookSprites becomes {{11,26,27,28},{2,23,24,25}}, baseSprites {9,0} and
	 * overlaySprites {10,1}. Calling it again after clears rebuilds all of this and replaces
	 * sessionList with an empty one.
	 */
	public static void cinitclone() {
		initConstants();
		int[][] matrix = new int[constants90[0]][];
		int[] firstLooks = new int[constants90[2]];
		firstLooks[constants90[1]] = constants90[3];
		firstLooks[constants90[4]] = constants90[5];
		firstLooks[constants90[0]] = constants90[6];
		firstLooks[constants90[7]] = constants90[8];
		matrix[constants90[1]] = firstLooks;
		int[] secondLooks = new int[constants90[2]];
		secondLooks[constants90[1]] = constants90[0];
		secondLooks[constants90[4]] = constants90[9];
		secondLooks[constants90[0]] = constants90[10];
		secondLooks[constants90[7]] = constants90[11];
		matrix[constants90[4]] = secondLooks;
		lookSprites = matrix;
		// Only slot 0 is assigned, so class 1 keeps Java's default and uses base sprite id 0.
		int[] bases = new int[constants90[0]];
		bases[constants90[1]] = constants90[12];
		baseSprites = bases;
		int[] overlays = new int[constants90[0]];
		overlays[constants90[1]] = constants90[13];
		overlays[constants90[4]] = constants90[4];
		overlaySprites = overlays;
		sessionList = new StringList();
	}

	/**
	 * After clears sets instance to null, the next call constructs a new screen, which also
	 * re-lays out the board.
	 */
	public static CharacterCreateScreen getInstance() {
		if (instance == null) {
			instance = new CharacterCreateScreen();
		}
		return instance;
	}

	/**
	 * A 128-pixel-wide screen gets a 128x120 board at the origin. Any other width gets 170x190,
	 * centred horizontally, with the vertical offset computed from 220 rather than the board
	 * height. For example, on 240x320, boardX=(240-170)/2=35 and boardY=(320-220)/2=50.
	 */
	public CharacterCreateScreen() {
		if (MainCanvas.screenWidth == constants90[14]) {
			Board.setSize(constants90[14], constants90[15]);
			Board.boardX = (MainCanvas.screenWidth - constants90[14]) / constants90[0];
			Board.boardY = constants90[1];
		} else {
			Board.setSize(constants90[16], constants90[17]);
			Board.boardX = (MainCanvas.screenWidth - constants90[16]) / constants90[0];
			Board.boardY = (MainCanvas.screenHeight - constants90[18]) / constants90[0];
		}
		classIndex = constants90[4];
		InputField menuCursor = new InputField();
		nameField = menuCursor;
		nameField.title = Texts.columnHeader;
		nameField.width = constants90[19];
		// This x is overwritten by the next line, which centres the field instead.
		nameField.xPos = Board.boardX + constants90[20];
		// With boardWidth 170 and width 100, xPos = boardX + 85 - 50 = boardX + 35.
		nameField.xPos = Board.boardX + Board.boardWidth / constants90[0] - nameField.width / constants90[0];
		nameField.yPos = Board.boardY + constants90[21];
		if (MainCanvas.screenWidth == constants90[14]) {
			// Narrowed after xPos was computed from width 100; paint recentres the field with the
			// current width on every frame.
			nameField.width = constants90[22];
		}
		nameField.height = constants90[5];
		nameField.enabled = constants90[4] != 0;
		nameField.setInputMode(constants90[1]);
		// classIndex is set to 1 a second time; activate replaces both indexes with values from
		// the frame counter.
		classIndex = constants90[4];
		lookIndex = constants90[1];
		// Command ids 8000 (OK) and 8001 (back) arrive in onCommand, as do 8002 and 8003 from the
		// two row buttons below.
		centerButton = new Button(Texts.okLabel, this, constants90[23], null);
		leftButton = new Button(Texts.backLabel, this, constants90[24], null);
		// Both row buttons are centred on the board by Screen.buttonWidth; the class button sits
		// at boardY+100 and the look button at boardY+140.
		classButton = new Button("", this, constants90[25], null, Board.boardX + Board.boardWidth / constants90[0] - Screen.buttonWidth / constants90[0], Board.boardY + constants90[26] + constants90[27]);
		lookButton = new Button("", this, constants90[28], null, Board.boardX + Board.boardWidth / constants90[0] - Screen.buttonWidth / constants90[0], Board.boardY + constants90[26] + constants90[26]);
		// The right soft button belongs to the name field while row 0 is selected; handleInput
		// swaps it out on the class row.
		rightButton = nameField.menuButton;
	}

	@Override
	public final void activate() {
		// Derives a starting class and look from the frame counter, so the first character shown
		// varies: frameCounter 13 gives class 13%2=1 and look 13%4=1.
		classIndex = MainCanvas.frameCounter % constants90[0];
		lookIndex = MainCanvas.frameCounter % constants90[2];
		super.activate();
	}

	@Override
	public final void keyPressed(int keyCode) {
		// Every key press goes to the name field whatever row is selected; row and value changes
		// come from keyDown polling in handleInput.
		nameField.handleKey(keyCode);
	}

	@Override
	public final void update() {
		// Scrolls the background one pixel per update and wraps back to 100 once past three screen
		// widths plus 100; on a 240-wide screen that is at 821.
		if ((Board.cameraX += constants90[4]) > MainCanvas.screenWidth * constants90[7] + constants90[19]) {
			Board.cameraX = constants90[19];
		}
		// On touch screens at least 320 wide, the soft buttons are pinned 26 pixels above the
		// bottom, at centre-160, centre-35 and centre+88.
		if (MainCanvas.touchControls && MainCanvas.screenWidth >= constants90[29]) {
			if (leftButton != null) {
				leftButton.x = MainCanvas.screenWidth / constants90[0] - constants90[30];
				leftButton.y = MainCanvas.screenHeight - constants90[5];
			}
			if (centerButton != null) {
				centerButton.x = MainCanvas.screenWidth / constants90[0] - constants90[31];
				centerButton.y = MainCanvas.screenHeight - constants90[5];
			}
			if (rightButton != null) {
				rightButton.x = MainCanvas.screenWidth / constants90[0] + constants90[32];
				rightButton.y = MainCanvas.screenHeight - constants90[5];
			}
		}
		if (lookButton != null) {
			lookButton.update();
		}
		if (classButton != null) {
			classButton.update();
		}
	}

	@Override
	public final void handleInput() {
		// keyDown[2] steps the row up and keyDown[8] down. The change inside the condition always
		// runs when the key is down; the reset only runs when the new value leaves the range, e.g.
		// up from row 0 gives rowNames.length-1.
		if (MainCanvas.keyDown[constants90[0]] && (selectedRow -= constants90[4]) < 0) {
			selectedRow = Texts.rowNames.length - constants90[4];
		}
		if (MainCanvas.keyDown[constants90[33]] && (selectedRow += constants90[4]) >= Texts.rowNames.length) {
			selectedRow = constants90[1];
		}
		// Only on the name row does the field get updated and own the right soft button.
		if (selectedRow == 0) {
			rightButton = nameField.menuButton;
			nameField.update();
		}
		if (selectedRow == constants90[4]) {
			// keyDown[4] and keyDown[6] step classIndex down and up, wrapping over
			// Texts.columnValues.length, whose length must not exceed the two rows of the sprite
			// tables.
			if (MainCanvas.keyDown[constants90[2]] && (classIndex -= constants90[4]) < 0) {
				classIndex = Texts.columnValues.length - constants90[4];
			}
			if (MainCanvas.keyDown[constants90[34]]
					&& (classIndex += constants90[4]) > Texts.columnValues.length - constants90[4]) {
				classIndex = constants90[1];
			}
			// Without the name field's button the right soft key does nothing on the class row; it
			// is not restored on the look row until row 0 is reached.
			rightButton = null;
		}
		if (selectedRow == constants90[0]) {
			if (MainCanvas.keyDown[constants90[2]] && (lookIndex -= constants90[4]) < 0) {
				// The look bounds come from Texts.lookNames[0] for every class, while paint reads
				// lookNames[classIndex]; lookIndex stays valid only while lookNames[0] has at most
				// four entries and every other row is at least as long.
				lookIndex = Texts.lookNames[constants90[1]].length - constants90[4];
			}
			if (MainCanvas.keyDown[constants90[34]]
					&& (lookIndex += constants90[4]) > Texts.lookNames[constants90[1]].length - constants90[4]) {
				lookIndex = constants90[1];
			}
		}
		// A tap in the strip starting 5 pixels in and 65 pixels down the board selects the name
		// row.
		if (MainCanvas.pointerPressed && MainCanvas.activeDialogHit(Board.boardX + constants90[35],
				Board.boardY + constants90[36], Board.boardWidth - constants90[35], Screen.buttonHeight)) {
			selectedRow = constants90[1];
		}
		// The base screen handles input before key state is cleared, so it sees the same presses;
		// clearing afterwards means a held key needs a new event to act again.
		super.handleInput();
		MainCanvas.clearKeyTapped();
		MainCanvas.clearKeyDown();
	}

	@Override
	public final void paint(GameGraphics graphics) {
		// Never changes from 0; it only appears at the end of the error output.
		int step = constants90[1];
		try {
			MainCanvas.drawScene(graphics);
			UiPainter.drawBorder(Board.boardX, Board.boardY, Board.boardWidth, Board.boardHeight, graphics);
			// Spacing between rows in pixels: 40, or 20 on the 128-wide layout.
			int rowHeight = constants90[37];
			if (MainCanvas.screenWidth == constants90[14]) {
				rowHeight = constants90[38];
			}
			// Class and look select one entry per table, e.g. class 0 and look 2 give look sprite
			// 27, base 9 and overlay 10; an index out of range throws into the catch below.
			int lookId = lookSprites[classIndex][lookIndex];
			int baseId = baseSprites[classIndex];
			int overlayId = overlaySprites[classIndex];
			SpriteSet look = Board.sprites[lookId];
			SpriteSet base = Board.sprites[baseId];
			SpriteSet overlay = Board.sprites[overlayId];
			// Poses.offsets[0][n] holds the frame index, x offset and y offset for a layer: n=1
			// for the base, 2 for the overlay, 0 for the look. Base is drawn first and look last,
			// so the look lies on top.
			int centerX = MainCanvas.screenWidth / constants90[0];
			// Each layer's pose y offset is subtracted from this top line, while the frame's own
			// offsetY is added.
			int topY = Board.boardY + constants90[39];
			ImageDrawer.draw(graphics, base.frames[Poses.offsets[constants90[1]][constants90[4]][constants90[1]]].frame,
					centerX + Poses.offsets[constants90[1]][constants90[4]][constants90[4]]
					+ base.frames[Poses.offsets[constants90[1]][constants90[4]][constants90[1]]].offsetX,
					topY - Poses.offsets[constants90[1]][constants90[4]][constants90[0]]
					+ base.frames[Poses.offsets[constants90[1]][constants90[4]][constants90[1]]].offsetY, constants90[1], constants90[1]);
			ImageDrawer.draw(graphics, overlay.frames[Poses.offsets[constants90[1]][constants90[0]][constants90[1]]].frame,
					centerX + Poses.offsets[constants90[1]][constants90[0]][constants90[4]]
					+ overlay.frames[Poses.offsets[constants90[1]][constants90[0]][constants90[1]]].offsetX,
					topY - Poses.offsets[constants90[1]][constants90[0]][constants90[0]]
					+ overlay.frames[Poses.offsets[constants90[1]][constants90[0]][constants90[1]]].offsetY, constants90[1], constants90[1]);
			ImageDrawer.draw(graphics, look.frames[Poses.offsets[constants90[1]][constants90[1]][constants90[1]]].frame,
					centerX + Poses.offsets[constants90[1]][constants90[1]][constants90[4]]
					+ look.frames[Poses.offsets[constants90[1]][constants90[1]][constants90[1]]].offsetX,
					topY - Poses.offsets[constants90[1]][constants90[1]][constants90[0]]
					+ look.frames[Poses.offsets[constants90[1]][constants90[1]][constants90[1]]].offsetY, constants90[1], constants90[1]);
			if (!MainCanvas.touchControls) {
				// blinking arrows on both sides of the selected row
				for (int row = constants90[1]; row < Texts.rowNames.length; row++) {
					if (selectedRow == row) {
						int rowShift;
						// Arrows for rows after the name field are drawn 5 pixels higher.
						if (row > 0) {
							rowShift = constants90[40];
						} else {
							rowShift = constants90[1];
						}
						int arrowImage = constants90[41];
						int leftArrowX = Board.boardX + constants90[13];
						int leftBounce;
						// frameCounter % 7 is above 3 on three of every seven frames, and then
						// each arrow moves one pixel inward, which makes them blink.
						if (MainCanvas.frameCounter % constants90[42] > constants90[7]) {
							leftBounce = constants90[4];
						} else {
							leftBounce = constants90[1];
						}
						// For row 1 with rowHeight 40 this puts the arrow at boardY + 76 + 40 - 5
						// = boardY + 111.
						ImageDrawer.draw(graphics, arrowImage, leftArrowX + leftBounce, Board.boardY + constants90[43] + row * rowHeight + rowShift, constants90[0],
								Sheets.interfaceSheet);
						int rightArrowImage = constants90[41];
						// Mirrors the left arrow 15 pixels from the right edge; subtracting the
						// bounce moves it toward the centre.
						int rightArrowX = Board.boardX + Board.boardWidth - constants90[44];
						int rightBounce;
						if (MainCanvas.frameCounter % constants90[42] > constants90[7]) {
							rightBounce = constants90[4];
						} else {
							rightBounce = constants90[1];
						}
						ImageDrawer.draw(graphics, rightArrowImage, rightArrowX - rightBounce, Board.boardY + constants90[43] + row * rowHeight + rowShift, constants90[1],
								Sheets.interfaceSheet);
					}
				}
			}
			// Touch layouts show the values as button labels; key layouts draw boxes and text by
			// hand at the same positions.
			if (MainCanvas.touchControls) {
				classButton.label = Texts.columnValues[classIndex];
				classButton.paint(graphics);
				lookButton.label = Texts.lookNames[classIndex][lookIndex];
				lookButton.paint(graphics);
			} else {
				UiPainter.drawRaisedBorder(classButton.x, classButton.y, classButton.width, classButton.height, graphics);
				// The selected row is filled with the shadow colour, and the border is drawn again
				// over the fill so it stays visible.
				if (selectedRow == constants90[4]) {
					graphics.setColor(UiPainter.shadowColor);
					graphics.fillRect(classButton.x, classButton.y, classButton.width, classButton.height);
					UiPainter.drawRaisedBorder(classButton.x, classButton.y, classButton.width, classButton.height, graphics);
				}
				UiPainter.drawRaisedBorder(lookButton.x, lookButton.y, lookButton.width, lookButton.height, graphics);
				if (selectedRow == constants90[0]) {
					graphics.setColor(UiPainter.shadowColor);
					graphics.fillRect(lookButton.x, lookButton.y, lookButton.width, lookButton.height);
					UiPainter.drawRaisedBorder(lookButton.x, lookButton.y, lookButton.width, lookButton.height, graphics);
				}
				// Values are drawn at boardX+85, rowHeight below and two rowHeights below
				// boardY+66, for the class and the look.
				GameFont.instance.drawString(graphics, Texts.columnValues[classIndex], Board.boardX + constants90[45],
						Board.boardY + constants90[46] + rowHeight * constants90[4], constants90[0]);
				GameFont.instance.drawString(graphics, Texts.lookNames[classIndex][lookIndex], Board.boardX + constants90[45],
						Board.boardY + constants90[46] + rowHeight * constants90[0], constants90[0]);
			}
			// Recentred every frame with the current width, which corrects the offset left by
			// narrowing the field in the constructor.
			nameField.xPos = Board.boardX + Board.boardWidth / constants90[0] - nameField.width / constants90[0];
			nameField.yPos = Board.boardY + constants90[21];
			nameField.titleText = Texts.columnHeader;
			nameField.paint(graphics);
			// The base screen paints after everything else, so its buttons lie above the board.
			super.paint(graphics);
			graphics.setColor(constants90[1]);
		} catch (Exception e) {
			// Any exception while drawing ends the frame here instead of propagating: a decoded
			// message with step appended goes to standard output, then the stack trace.
			PrintStream out = System.out;
			byte[] bytes = new byte[constants90[47]];
			bytes[constants90[1]] = (byte) constants90[1];
			bytes[constants90[4]] = (byte) constants90[48];
			bytes[constants90[0]] = (byte) constants90[1];
			bytes[constants90[7]] = (byte) constants90[49];
			bytes[constants90[2]] = (byte) constants90[1];
			bytes[constants90[35]] = (byte) constants90[50];
			bytes[constants90[34]] = (byte) constants90[1];
			bytes[constants90[42]] = (byte) constants90[51];
			bytes[constants90[33]] = (byte) constants90[1];
			bytes[constants90[12]] = (byte) constants90[52];
			bytes[constants90[13]] = (byte) constants90[1];
			bytes[constants90[3]] = (byte) constants90[50];
			bytes[constants90[53]] = (byte) constants90[1];
			bytes[constants90[54]] = (byte) constants90[48];
			bytes[constants90[55]] = (byte) constants90[1];
			bytes[constants90[44]] = (byte) constants90[56];
			bytes[constants90[57]] = (byte) constants90[1];
			bytes[constants90[58]] = (byte) constants90[51];
			bytes[constants90[59]] = (byte) constants90[1];
			bytes[constants90[60]] = (byte) constants90[49];
			bytes[constants90[38]] = (byte) constants90[1];
			bytes[constants90[61]] = (byte) constants90[62];
			bytes[constants90[63]] = (byte) constants90[1];
			bytes[constants90[9]] = (byte) constants90[64];
			bytes[constants90[10]] = (byte) constants90[1];
			bytes[constants90[11]] = (byte) constants90[49];
			bytes[constants90[5]] = (byte) constants90[1];
			bytes[constants90[6]] = (byte) constants90[47];
			bytes[constants90[8]] = (byte) constants90[1];
			bytes[constants90[65]] = (byte) constants90[66];
			bytes[constants90[27]] = (byte) constants90[1];
			bytes[constants90[67]] = (byte) constants90[51];
			bytes[constants90[68]] = (byte) constants90[1];
			bytes[constants90[69]] = (byte) constants90[70];
			bytes[constants90[71]] = (byte) constants90[1];
			bytes[constants90[31]] = (byte) constants90[72];
			bytes[constants90[73]] = (byte) constants90[1];
			bytes[constants90[74]] = (byte) constants90[52];
			bytes[constants90[75]] = (byte) constants90[1];
			bytes[constants90[76]] = (byte) constants90[37];
			bytes[constants90[37]] = (byte) constants90[1];
			bytes[constants90[77]] = (byte) constants90[77];
			bytes[constants90[78]] = (byte) constants90[1];
			bytes[constants90[79]] = (byte) constants90[80];
			bytes[constants90[81]] = (byte) constants90[1];
			bytes[constants90[20]] = (byte) constants90[68];
			out.println(String.valueOf(new StringBuilder(Codec.decode(bytes)).append(step)));
			e.printStackTrace();
		}
	}

	@Override
	public final void onCommand(int command, Object source) {
		int commandId = command;
		// Sends the look's sprite id rather than lookIndex: class 1 with look 3 sends 25.
		if (commandId == 8000) {
			Client.getInstance().sendNamedPosition(nameField.getText(), classIndex, lookSprites[classIndex][lookIndex]);
		} else if (commandId == 8001) {
			// Back toggles: when SelectionScreen is already active the map view is shown,
			// otherwise SelectionScreen is activated.
			if (SelectionScreen.getInstance().active) {
				MainCanvas.mapView.activate();
				return;
			}
			SelectionScreen.getInstance().activate();
		} else if (commandId == 8002) {
			// lastRow and selectedRow both get 1 just before the comparison, so every tap on the
			// class button steps classIndex back one and wraps to the last class below 0.
			lastRow = constants90[4];
			selectedRow = constants90[4];
			if (lastRow == selectedRow && (classIndex -= constants90[4]) < 0) {
				classIndex = Texts.columnValues.length - constants90[4];
			}
		} else if (commandId == 8003) {
			// The look button selects row 2 and steps lookIndex forward, wrapping to 0 past the
			// end of lookNames[0], the opposite direction to the class button.
			lastRow = constants90[0];
			selectedRow = constants90[0];
			if (lastRow == selectedRow
					&& (lookIndex += constants90[4]) > Texts.lookNames[constants90[1]].length - constants90[4]) {
				lookIndex = constants90[1];
			}
		}
	}

	// Polls the server until the initial data has been received and loaded.
	public static void connectLoop() {
		// Any Throwable reaching the outer catch leaves unchanged through rethrow, checked or not.
		try {
			// Each pass waits, opens a new socket and runs one exchange; the loop ends only when
			// connecting turns false, which happens here after the data installs or through
			// clears.
			while (connecting) {
				try {
					// Until the handshake has been written once, the default info is shown before
					// every wait.
					if (!handshakeSent) {
						MainCanvas.showDefaultInfo();
					}
					// The 3120 ms sleep comes before every attempt, including the first; an
					// interrupt here falls to the innermost catch and the loop goes on.
					Thread.sleep(3120L);
					byte[] serverNameBytes = new byte[constants90[27]];
					serverNameBytes[constants90[1]] = (byte) constants90[1];
					serverNameBytes[constants90[4]] = (byte) constants90[82];
					serverNameBytes[constants90[0]] = (byte) constants90[1];
					serverNameBytes[constants90[7]] = (byte) constants90[39];
					serverNameBytes[constants90[2]] = (byte) constants90[1];
					serverNameBytes[constants90[35]] = (byte) constants90[83];
					serverNameBytes[constants90[34]] = (byte) constants90[1];
					serverNameBytes[constants90[42]] = (byte) constants90[47];
					serverNameBytes[constants90[33]] = (byte) constants90[1];
					serverNameBytes[constants90[12]] = (byte) constants90[84];
					serverNameBytes[constants90[13]] = (byte) constants90[1];
					serverNameBytes[constants90[3]] = (byte) constants90[85];
					serverNameBytes[constants90[53]] = (byte) constants90[1];
					serverNameBytes[constants90[54]] = (byte) constants90[86];
					serverNameBytes[constants90[55]] = (byte) constants90[1];
					serverNameBytes[constants90[44]] = (byte) constants90[47];
					serverNameBytes[constants90[57]] = (byte) constants90[1];
					serverNameBytes[constants90[58]] = (byte) constants90[86];
					serverNameBytes[constants90[59]] = (byte) constants90[1];
					serverNameBytes[constants90[60]] = (byte) constants90[87];
					serverNameBytes[constants90[38]] = (byte) constants90[1];
					serverNameBytes[constants90[61]] = (byte) constants90[88];
					serverNameBytes[constants90[63]] = (byte) constants90[1];
					serverNameBytes[constants90[9]] = (byte) constants90[47];
					serverNameBytes[constants90[10]] = (byte) constants90[1];
					serverNameBytes[constants90[11]] = (byte) constants90[39];
					serverNameBytes[constants90[5]] = (byte) constants90[1];
					serverNameBytes[constants90[6]] = (byte) constants90[83];
					serverNameBytes[constants90[8]] = (byte) constants90[1];
					serverNameBytes[constants90[65]] = (byte) constants90[82];
					String decodedServerName = Codec.decode(serverNameBytes);
					// The host comes from the decoded bytes above and the port from the table
					// entry 6666.
					int serverPort = constants90[89];
					try {
						// try-with-resources closes the socket at the end of each exchange, also
						// when an exception leaves the block.
						try (Socket socket = Connections.openSocket(decodedServerName, serverPort)) {
							OutputStream rawOut = socket.getOutputStream();
							// The second argument evaluates to true, so println flushes the
							// handshake at once rather than waiting in the buffer.
							PrintWriter writer = new PrintWriter(new OutputStreamWriter(rawOut, StandardCharsets.UTF_8), constants90[4] != 0);
							InputStream rawIn = socket.getInputStream();
							BufferedReader reader = new BufferedReader(new InputStreamReader(rawIn, StandardCharsets.UTF_8));
							// Only sent while not accepted, so after one accepted reply later
							// passes just read.
							if (!accepted) {
								writer.println(Settings.handshake);
								handshakeSent = constants90[4] != 0;
							}
							// readLine returns null if the server closes first; trim then throws
							// NullPointerException, which the catch below reports as a connection
							// failure.
							String trimmedResponse = reader.readLine().trim();
							byte[] greetingBytes = new byte[constants90[0]];
							greetingBytes[constants90[1]] = (byte) constants90[1];
							greetingBytes[constants90[4]] = (byte) constants90[82];
							// accepted is reassigned on every pass from a comparison with a
							// decoded two-byte string.
							accepted = trimmedResponse.equals(Codec.decode(greetingBytes));
							if (accepted) {
								// An accepted reply continues with a scene name, a line count,
								// that many position lines, a status line, a value line and an
								// item line, read in exactly that order.
								String sceneName = reader.readLine();
								// A count that is not a number throws NumberFormatException into
								// the connection-failure catch.
								int lineCount = Integer.parseInt(reader.readLine());
								StringBuffer positions = new StringBuffer();
								for (int i = constants90[1]; i < lineCount; i++) {
									// Each position line is followed by a decoded separator,
									// including the last.
									StringBuffer appended = positions.append(reader.readLine());
									byte[] newlineBytes = new byte[constants90[0]];
									newlineBytes[constants90[1]] = (byte) constants90[1];
									newlineBytes[constants90[4]] = (byte) constants90[13];
									appended.append(Codec.decode(newlineBytes));
								}
								String status = reader.readLine();
								// These appends and the sessionList adds below happen on every
								// accepted reply; nothing in this method clears Messages.lines or
								// sessionList first.
								Messages.lines.addElement(sceneName);
								Messages.lines.addElement(positions.toString());
								Messages.lines.addElement(status);
								String valueLine = reader.readLine();
								String items = reader.readLine();
								byte[] itemBytes = new byte[constants90[0]];
								itemBytes[constants90[1]] = (byte) constants90[1];
								itemBytes[constants90[4]] = (byte) constants90[81];
								String[] itemTokens = StringUtil.split(items, Codec.decode(itemBytes));
								for (int lobbyIndex = constants90[1]; lobbyIndex < itemTokens.length; lobbyIndex++) {
									sessionList.addElement(itemTokens[lobbyIndex].trim());
								}
								// Drops the canvas overlay before the tables are parsed, whether
								// or not parsing succeeds.
								MainCanvas.overlay = null;
								try {
									byte[] valueSplitBytes = new byte[constants90[0]];
									valueSplitBytes[constants90[1]] = (byte) constants90[1];
									valueSplitBytes[constants90[4]] = (byte) constants90[81];
									String[] entries = StringUtil.split(valueLine, Codec.decode(valueSplitBytes));
									// The DataTable arrays replace the old ones only once they are
									// filled, so a parse failure partway leaves the old ones in
									// place.
									String[] newKeys = new String[entries.length];
									String[] newValues = new String[entries.length];
									short[] newAmounts = new short[entries.length];
									byte[] newKinds = new byte[entries.length];
									int[] newIndexes = new int[entries.length];
									// Each entry splits into key, value, a short amount and a byte
									// kind, so parts a, b, 12 and 3 give amount 12 and kind 3; its
									// position becomes its index. Fewer than four parts or a
									// number out of range throws into the catch below.
									for (int positionIndex = constants90[1]; positionIndex < entries.length; positionIndex++) {
										String positionLine = entries[positionIndex].trim();
										byte[] positionPartsBytes = new byte[constants90[0]];
										positionPartsBytes[constants90[1]] = (byte) constants90[1];
										positionPartsBytes[constants90[4]] = (byte) constants90[80];
										String[] positionParts = StringUtil.split(positionLine, Codec.decode(positionPartsBytes));
										newKeys[positionIndex] = positionParts[constants90[1]];
										newValues[positionIndex] = positionParts[constants90[4]];
										newAmounts[positionIndex] = Short.parseShort(positionParts[constants90[0]]);
										newKinds[positionIndex] = Byte.parseByte(positionParts[constants90[7]]);
										newIndexes[positionIndex] = positionIndex;
									}
									DataTable.keys = newKeys;
									DataTable.values = newValues;
									DataTable.amounts = newAmounts;
									DataTable.kinds = newKinds;
									DataTable.indexes = newIndexes;
									// Catalog, managers and the map view are set up only after the
									// new tables are saved, so they see the new data.
									DataTable.saveData();
									Catalog.init();
									MainCanvas.initManagers();
									MainCanvas.mapView.activate();
									// The loop stops only on this successful path.
									connecting = constants90[1] != 0;
								} catch (Exception e) {
									// On a parse failure a decoded message is shown and connecting
									// stays true, so the loop retries; accepted is still true, so
									// the next pass sends no handshake.
									byte[] errorBytes = new byte[constants90[39]];
									errorBytes[constants90[1]] = (byte) constants90[1];
									errorBytes[constants90[4]] = (byte) constants90[43];
									errorBytes[constants90[0]] = (byte) constants90[27];
									errorBytes[constants90[7]] = (byte) constants90[90];
									errorBytes[constants90[2]] = (byte) constants90[1];
									errorBytes[constants90[35]] = (byte) constants90[70];
									errorBytes[constants90[34]] = (byte) constants90[1];
									errorBytes[constants90[42]] = (byte) constants90[68];
									errorBytes[constants90[33]] = (byte) constants90[1];
									errorBytes[constants90[12]] = (byte) constants90[91];
									errorBytes[constants90[13]] = (byte) constants90[1];
									errorBytes[constants90[3]] = (byte) constants90[92];
									errorBytes[constants90[53]] = (byte) constants90[1];
									errorBytes[constants90[54]] = (byte) constants90[51];
									errorBytes[constants90[55]] = (byte) constants90[1];
									errorBytes[constants90[44]] = (byte) constants90[19];
									errorBytes[constants90[57]] = (byte) constants90[1];
									errorBytes[constants90[58]] = (byte) constants90[68];
									errorBytes[constants90[59]] = (byte) constants90[1];
									errorBytes[constants90[60]] = (byte) constants90[19];
									errorBytes[constants90[38]] = (byte) constants90[1];
									errorBytes[constants90[61]] = (byte) constants90[51];
									errorBytes[constants90[63]] = (byte) constants90[1];
									errorBytes[constants90[9]] = (byte) constants90[72];
									errorBytes[constants90[10]] = (byte) constants90[1];
									errorBytes[constants90[11]] = (byte) constants90[56];
									errorBytes[constants90[5]] = (byte) constants90[1];
									errorBytes[constants90[6]] = (byte) constants90[68];
									errorBytes[constants90[8]] = (byte) constants90[1];
									errorBytes[constants90[65]] = (byte) constants90[93];
									errorBytes[constants90[27]] = (byte) constants90[1];
									errorBytes[constants90[67]] = (byte) constants90[94];
									errorBytes[constants90[68]] = (byte) constants90[1];
									errorBytes[constants90[69]] = (byte) constants90[64];
									errorBytes[constants90[71]] = (byte) constants90[1];
									errorBytes[constants90[31]] = (byte) constants90[56];
									errorBytes[constants90[73]] = (byte) constants90[1];
									errorBytes[constants90[74]] = (byte) constants90[68];
									errorBytes[constants90[75]] = (byte) constants90[1];
									errorBytes[constants90[76]] = (byte) constants90[93];
									errorBytes[constants90[37]] = (byte) constants90[1];
									errorBytes[constants90[77]] = (byte) constants90[50];
									errorBytes[constants90[78]] = (byte) constants90[1];
									errorBytes[constants90[79]] = (byte) constants90[49];
									errorBytes[constants90[81]] = (byte) constants90[1];
									errorBytes[constants90[20]] = (byte) constants90[95];
									errorBytes[constants90[47]] = (byte) constants90[1];
									errorBytes[constants90[96]] = (byte) constants90[50];
									errorBytes[constants90[97]] = (byte) constants90[1];
									errorBytes[constants90[82]] = (byte) constants90[49];
									MainCanvas.showMessage(Codec.decode(errorBytes));
								}
							} else {
								// A rejected reply's next line is shown to the user as the
								// message.
								MainCanvas.showMessage(reader.readLine());
							}
						}
					} catch (Exception e) {
						// Socket and read failures print the stack trace and show a decoded
						// failure message; the loop then waits and tries again.
						e.printStackTrace();
						byte[] failureBytes = new byte[constants90[87]];
						failureBytes[constants90[1]] = (byte) constants90[1];
						failureBytes[constants90[4]] = (byte) constants90[98];
						failureBytes[constants90[0]] = (byte) constants90[1];
						failureBytes[constants90[7]] = (byte) constants90[56];
						failureBytes[constants90[2]] = (byte) constants90[1];
						failureBytes[constants90[35]] = (byte) constants90[99];
						failureBytes[constants90[34]] = (byte) constants90[1];
						failureBytes[constants90[42]] = (byte) constants90[72];
						failureBytes[constants90[33]] = (byte) constants90[1];
						failureBytes[constants90[12]] = (byte) constants90[100];
						failureBytes[constants90[13]] = (byte) constants90[1];
						failureBytes[constants90[3]] = (byte) constants90[68];
						failureBytes[constants90[53]] = (byte) constants90[1];
						failureBytes[constants90[54]] = (byte) constants90[52];
						failureBytes[constants90[55]] = (byte) constants90[1];
						failureBytes[constants90[44]] = (byte) constants90[56];
						failureBytes[constants90[57]] = (byte) constants90[27];
						failureBytes[constants90[58]] = (byte) constants90[101];
						failureBytes[constants90[59]] = (byte) constants90[1];
						failureBytes[constants90[60]] = (byte) constants90[68];
						failureBytes[constants90[38]] = (byte) constants90[1];
						failureBytes[constants90[61]] = (byte) constants90[102];
						failureBytes[constants90[63]] = (byte) constants90[27];
						failureBytes[constants90[9]] = (byte) constants90[103];
						failureBytes[constants90[10]] = (byte) constants90[1];
						failureBytes[constants90[11]] = (byte) constants90[52];
						failureBytes[constants90[5]] = (byte) constants90[1];
						failureBytes[constants90[6]] = (byte) constants90[68];
						failureBytes[constants90[8]] = (byte) constants90[1];
						failureBytes[constants90[65]] = (byte) constants90[72];
						failureBytes[constants90[27]] = (byte) constants90[27];
						failureBytes[constants90[67]] = (byte) constants90[104];
						failureBytes[constants90[68]] = (byte) constants90[1];
						failureBytes[constants90[69]] = (byte) constants90[70];
						failureBytes[constants90[71]] = (byte) constants90[1];
						failureBytes[constants90[31]] = (byte) constants90[68];
						failureBytes[constants90[73]] = (byte) constants90[1];
						failureBytes[constants90[74]] = (byte) constants90[52];
						failureBytes[constants90[75]] = (byte) constants90[27];
						failureBytes[constants90[76]] = (byte) constants90[105];
						failureBytes[constants90[37]] = (byte) constants90[1];
						failureBytes[constants90[77]] = (byte) constants90[70];
						failureBytes[constants90[78]] = (byte) constants90[1];
						failureBytes[constants90[79]] = (byte) constants90[68];
						failureBytes[constants90[81]] = (byte) constants90[1];
						failureBytes[constants90[20]] = (byte) constants90[93];
						failureBytes[constants90[47]] = (byte) constants90[1];
						failureBytes[constants90[96]] = (byte) constants90[50];
						failureBytes[constants90[97]] = (byte) constants90[1];
						failureBytes[constants90[82]] = (byte) constants90[49];
						failureBytes[constants90[39]] = (byte) constants90[1];
						failureBytes[constants90[83]] = (byte) constants90[95];
						failureBytes[constants90[106]] = (byte) constants90[1];
						failureBytes[constants90[84]] = (byte) constants90[50];
						failureBytes[constants90[85]] = (byte) constants90[1];
						failureBytes[constants90[86]] = (byte) constants90[49];
						MainCanvas.showMessage(Codec.decode(failureBytes));
					}
				} catch (Exception e) {
					// Anything escaping the per-attempt handling, such as an interrupted sleep or
					// a failure while building the message, just starts the next pass.
					continue;
				}
			}
		} catch (Throwable thrown) {
			// Goes through rethrow so checked throwables leave without a throws clause on
			// connectLoop.
			throw rethrow(thrown);
		}
	}

	/**
	 * Every other method reads these by index, so changing one entry changes each place that uses
	 * it; entry 4 with value 1, for instance, is the step for every index change, the class row,
	 * and the true in each boolean assignment.
	 */
	private static void initConstants() {
		constants90 = new int[107];
		constants90[0] = 2;
		constants90[1] = 0;
		constants90[2] = 4;
		constants90[3] = 11;
		constants90[4] = 1;
		constants90[5] = 26;
		constants90[6] = 27;
		constants90[7] = 3;
		constants90[8] = 28;
		constants90[9] = 23;
		constants90[10] = 24;
		constants90[11] = 25;
		constants90[12] = 9;
		constants90[13] = 10;
		constants90[14] = 128;
		constants90[15] = 120;
		constants90[16] = 170;
		constants90[17] = 190;
		constants90[18] = 220;
		constants90[19] = 100;
		constants90[20] = 45;
		constants90[21] = 62;
		constants90[22] = 60;
		constants90[23] = 8000;
		constants90[24] = 8001;
		constants90[25] = 8002;
		constants90[26] = 70;
		constants90[27] = 30;
		constants90[28] = 8003;
		constants90[29] = 320;
		constants90[30] = 160;
		constants90[31] = 35;
		constants90[32] = 88;
		constants90[33] = 8;
		constants90[34] = 6;
		constants90[35] = 5;
		constants90[36] = 65;
		constants90[37] = 40;
		constants90[38] = 20;
		constants90[39] = 50;
		constants90[40] = -5;
		constants90[41] = 989;
		constants90[42] = 7;
		constants90[43] = 76;
		constants90[44] = 15;
		constants90[45] = 85;
		constants90[46] = 66;
		constants90[47] = 46;
		constants90[48] = 67;
		constants90[49] = 114;
		constants90[50] = 101;
		constants90[51] = 97;
		constants90[52] = 116;
		constants90[53] = 12;
		constants90[54] = 13;
		constants90[55] = 14;
		constants90[56] = 104;
		constants90[57] = 16;
		constants90[58] = 17;
		constants90[59] = 18;
		constants90[60] = 19;
		constants90[61] = 21;
		constants90[62] = 83;
		constants90[63] = 22;
		constants90[64] = 99;
		constants90[65] = 29;
		constants90[66] = 112;
		constants90[67] = 31;
		constants90[68] = 32;
		constants90[69] = 33;
		constants90[70] = 105;
		constants90[71] = 34;
		constants90[72] = 110;
		constants90[73] = 36;
		constants90[74] = 37;
		constants90[75] = 38;
		constants90[76] = 39;
		constants90[77] = 41;
		constants90[78] = 42;
		constants90[79] = 43;
		constants90[80] = 58;
		constants90[81] = 44;
		constants90[82] = 49;
		constants90[83] = 51;
		constants90[84] = 53;
		constants90[85] = 54;
		constants90[86] = 55;
		constants90[87] = 56;
		constants90[88] = 57;
		constants90[89] = 6666;
		constants90[90] = -41;
		constants90[91] = 108;
		constants90[92] = 111;
		constants90[93] = 115;
		constants90[94] = -31;
		constants90[95] = 118;
		constants90[96] = 47;
		constants90[97] = 48;
		constants90[98] = 75;
		constants90[99] = -12;
		constants90[100] = 103;
		constants90[101] = -61;
		constants90[102] = 107;
		constants90[103] = -65;
		constants90[104] = -47;
		constants90[105] = -37;
		constants90[106] = 52;
	}

	/**
	 * Resets all static state to Java defaults and drops the constant table; until cinitclone runs
	 * again, any code that reads constants90 throws NullPointerException. Clearing connecting also
	 * ends a running connectLoop at its next loop check.
	 */
	public static void clears() {
		instance = null;
		nameField = null;
		classIndex = 0;
		lookIndex = 0;
		selectedRow = 0;
		lookSprites = null;
		baseSprites = null;
		overlaySprites = null;
		connecting = false;
		accepted = false;
		sessionList = null;
		handshakeSent = false;
		constants90 = null;
	}

	/**
	 * The cast to T is unchecked and erased, so the original Throwable is thrown as it is, without
	 * wrapping; T is inferred as an unchecked type at the call, and the RuntimeException return
	 * type lets callers write throw rethrow(x) although the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
