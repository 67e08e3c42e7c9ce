/*
 * Shows a two-field input dialog under a wrapped message, and separately runs a static loop that
 * connects to a server until an item list arrives and is installed. layoutButtons sizes and places
 * both fields from the wider label and the screen size. setup then fills in the message, soft
 * buttons and input modes, and installs the screen as GameCanvas.dialog. After that, update,
 * applyState and render run through the base screen cycle, with activeSide deciding which field is
 * shown, ticked and fed keys. connectToServer shares the static flags loaded, authenticated and
 * greeted with the rest of the program, and clears resets them together with the constants table
 * that every method indexes.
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

public final class ConnectScreen extends BaseScreen implements EventSink {
	public TextField primaryButton;
	public TextField secondaryButton;
	private int textWidth;
	private int rowHeight;
	/**
	 * Selects the field that receives input: a value equal to constants[2] means the primary
	 * field, and any other value means the secondary one.
	 */
	private int activeSide;
	public static boolean loaded;
	/**
	 * Set from each server status line; while false, every connection attempt sends the handshake
	 * first.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed names from the server's name line, appended after any earlier entries;
	 * clears sets it to null.
	 */
	public static ResultList messages;
	/**
	 * Becomes true once a handshake has been written, which stops connectToServer from showing the
	 * title dialog on later attempts.
	 */
	public static boolean greeted;
	private String[] textLines;
	/**
	 * Number of wrapped message lines; render uses it to size the text box.
	 */
	private int lineCount;
	private static int[] constants = null;
	
	static {
		// Runs once at class load, so the constants table and the message list exist before any
		// instance or static method indexes them.
		Static.regClass(91);
		initStatics();
	}
	
	public static void initStatics() {
		initConstants();
		messages = new ResultList();
	}
	
	public ConnectScreen() {
		new Button("", constants[0], null);
		this.primaryButton = new TextField();
		this.secondaryButton = new TextField();
	}
	
	public final void layoutButtons(String primaryLabel, String secondaryLabel) {
		// Both fields share one label column as wide as the wider label, so their inputs line up;
		// for labels measuring 40 and 55, textWidth is 55.
		this.textWidth = TextRenderer.instance.measureWidth(primaryLabel) > TextRenderer.instance.measureWidth(secondaryLabel)
				? TextRenderer.instance.measureWidth(primaryLabel)
				: TextRenderer.instance.measureWidth(secondaryLabel);
		this.rowHeight = constants[1];
		this.activeSide = constants[2];
		// Narrow screens, at or below constants[3] wide, get the smaller margin constants[4] in
		// place of constants[1].
		if (GameCanvas.screenWidth <= constants[3]) {
			this.rowHeight = constants[4];
		}

		// Each field starts to the right of the margin plus the label column. Its width is the
		// screen width minus both side margins, the label column and a fixed gap, so a wider label
		// shrinks both inputs.
		this.primaryButton.originX = this.rowHeight + this.textWidth + constants[4];
		this.primaryButton.originY = GameCanvas.screenHeight - constants[5] * GameScreen.originX - constants[6];
		this.primaryButton.width = GameCanvas.screenWidth - constants[5] * this.rowHeight - this.textWidth - constants[7];
		this.primaryButton.height = GameScreen.originX + constants[5];
		this.primaryButton.visible = (constants[8] != 0);
		this.primaryButton.defaultText = primaryLabel;
		this.secondaryButton.originX = this.rowHeight + this.textWidth + constants[4];
		this.secondaryButton.originY = GameCanvas.screenHeight - GameScreen.originX - constants[9];
		this.secondaryButton.width = GameCanvas.screenWidth - constants[5] * this.rowHeight - this.textWidth - constants[7];
		this.secondaryButton.height = GameScreen.originX + constants[5];
		this.secondaryButton.defaultText = secondaryLabel;
		// The primary field's widget starts as the centre soft node; update replaces it whenever
		// the active side changes.
		this.childNode = this.primaryButton.innerWidget;
	}
	
	/**
	 * Must follow layoutButtons, because the wrap width here depends on rowHeight, which is 0
	 * until layout has run. Both fields are emptied, so reopening the dialog never shows the
	 * previous input.
	 */
	public final void setup(String message, Button leftButton, Button rightButton, int primaryMode, int secondaryMode) {
		this.primaryButton.setText("");
		this.primaryButton.setInputMode(primaryMode);
		this.secondaryButton.setText("");
		this.secondaryButton.setInputMode(secondaryMode);
		// The message is wrapped twice with the same width, once for the lines to draw and once to
		// count them, so textLines and lineCount describe the same wrapping.
		this.textLines = TextRenderer.instance.wrapLines(message,
				GameCanvas.screenWidth - this.rowHeight * constants[10]);
		this.lineCount = TextRenderer.instance.wrapLineList(message,
				GameCanvas.screenWidth - this.rowHeight * constants[10]).size();
		this.leftNode = leftButton;
		this.rightNode = rightButton;
		GameCanvas.dialog = this;
	}
	
	@Override
	public final void render(Painter p) {
		// The box's top edge moves up by constants[12] per wrapped line while its height grows by
		// the same amount, so longer messages extend upward and the bottom stays fixed above the
		// fields.
		GameCanvas.spriteManager.drawTextBox(p, this.rowHeight, GameCanvas.screenHeight - constants[11] - GameScreen.offsetY - this.lineCount * constants[12], GameCanvas.screenWidth - (this.rowHeight << constants[8]), constants[13] + this.lineCount * constants[12], this.textLines, null);
		// Each label is drawn in the column left of its field, offset by constants[17], with a
		// fixed suffix appended.
		TextRenderer.instance.drawText(p, this.primaryButton.defaultText + StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16] }), this.primaryButton.originX - this.textWidth - constants[17], this.primaryButton.originY + constants[17], constants[2]);
		this.primaryButton.paint(p);
		// Resets the clip to the whole screen after the first field paints, so the second label
		// and field are not cut off by any clip left behind.
		p.setClip(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
		TextRenderer.instance.drawText(p, this.secondaryButton.defaultText + StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[16] }), this.secondaryButton.originX - this.textWidth - constants[17], this.secondaryButton.originY + constants[17], constants[2]);
		this.secondaryButton.paint(p);
		super.render(p);
	}
	
	@Override
	public final void applyState(int key) {
		// Keys go only to the active field; the base class then handles them too, for example for
		// the soft buttons.
		if (this.activeSide == constants[2]) {
			this.primaryButton.handleKey(key);
		} else {
			this.secondaryButton.handleKey(key);
		}

		super.applyState(key);
	}
	
	@Override
	public final void update() {

		// Two key codes switch sides directly. If both are pressed in the same frame, the later
		// check wins and the secondary field becomes active.
		if (GameCanvas.keyPressed[constants[5]]) {
			this.activeSide = constants[2];
		}

		if (GameCanvas.keyPressed[constants[18]]) {
			this.activeSide = constants[8];
		}

		// Only the active field is marked visible and ticked each frame, and it becomes the centre
		// soft node, so its widget follows the focus.
		if (this.activeSide == constants[2]) {
			this.primaryButton.visible = (constants[8] != 0);
			this.secondaryButton.visible = (constants[2] != 0);
			this.childNode = this.primaryButton.innerWidget;
			this.primaryButton.tick();
		} else {
			this.primaryButton.visible = (constants[2] != 0);
			this.secondaryButton.visible = (constants[8] != 0);
			this.childNode = this.secondaryButton.innerWidget;
			this.secondaryButton.tick();
		}

		// A pointer release inside a field's rectangle moves focus to that field. If the
		// rectangles overlapped, the secondary check would run last and win.
		if (GameCanvas.touchEnabled && GameCanvas.pointerUp && GameCanvas.pointerMoved) {
			if (GameCanvas.isInRect(this.primaryButton.originX, this.primaryButton.originY, this.primaryButton.width, this.primaryButton.height))
				this.activeSide = constants[2];

			if (GameCanvas.isInRect(this.secondaryButton.originX, this.secondaryButton.originY, this.secondaryButton.width, this.secondaryButton.height))
				this.activeSide = constants[8];
		}

		// Soft buttons are repositioned every frame from the current screen size, so a resize
		// between frames takes effect without another layout pass.
		if (this.leftNode != null) {
			this.leftNode.x = GameCanvas.screenWidth / constants[5] - constants[19];
			this.leftNode.y = GameCanvas.screenHeight - constants[20];
		}
		
		if (this.rightNode != null) {
			this.rightNode.x = GameCanvas.screenWidth / constants[5] - constants[21];
			this.rightNode.y = GameCanvas.screenHeight - constants[20];
		}
		
		if (this.childNode != null) {
			this.childNode.x = GameCanvas.screenWidth / constants[5] + constants[22];
			this.childNode.y = GameCanvas.screenHeight - constants[20];
		}
		super.update();
	}
	
	@Override
	public final void onEvent(int id, Object data) {
	}
	
	/**
	 * Blocks the calling thread. Each pass waits, opens a new socket, optionally sends the
	 * handshake and reads a line-based reply. A successful parse of the item line replaces the
	 * item store and ends the loop; any other outcome shows a wait message and tries again.
	 */
	public static void connectToServer() {
		// Retries while the flag is set; it is cleared once the item list has been loaded
		while (loaded) {
			try {
				if (!greeted) {
					GameCanvas.showTitleDialog();
				}

				// Every attempt, including the first, waits 3120 ms before connecting, so retries
				// are spaced at least that far apart.
				Thread.sleep(3120L);
				try {
					// Try-with-resources closes the socket after every attempt, whether the reply
					// was parsed or an exception was thrown.
					try (Socket socket = Connector.open(StringDecoder.pairsToString(new byte[] {
							(byte) constants[2], (byte) constants[24], (byte) constants[2], (byte) constants[6],
							(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[28],
							(byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[32],
							(byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[28],
							(byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[41],
							(byte) constants[2], (byte) constants[43], (byte) constants[2], (byte) constants[28],
							(byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[25],
							(byte) constants[2], (byte) constants[24] }), constants[51])) {
						OutputStream outputStream = socket.getOutputStream();

						// The third argument is PrintWriter's autoflush flag, which println
						// honours.
						PrintWriter writer = new PrintWriter(
								new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
								constants[8] != 0);
						InputStream inputStream = socket.getInputStream();

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(inputStream, StandardCharsets.UTF_8));
						if (!authenticated) {
							writer.println(LoginScreen.handshake);
							greeted = true;
						}

						// A missing line makes trim throw, and that attempt ends in the handler
						// below with the connection-error message.
						String status = reader.readLine().trim();
						authenticated = status.equals(StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[24] }));
						if (authenticated) {
							// Reply layout after a matching status: a header line, a line count,
							// that many body lines, and a trailer line. The body lines are joined
							// with a separator appended after each one.
							String line = reader.readLine();
							int count = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();

							// A count of zero or less leaves the body empty; a non-numeric count
							// has already thrown in parseInt.
							for (int index = constants[2]; index < count; ++index) {
								body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[4] }));
							}

							String value = reader.readLine();
							// Header, joined body and trailer are queued as three consecutive
							// entries, so readers of MessageScreen.messages can take them in
							// threes.
							MessageScreen.messages.addElement(line);
							MessageScreen.messages.addElement(body.toString());
							MessageScreen.messages.addElement(value);
							// Two more lines follow: the item list, reusing line, and a separated
							// list of names, reusing value.
							line = reader.readLine();
							value = reader.readLine();
							String[] names = StringUtil.split(value, StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[52] }));

							for (int i = constants[2]; i < names.length; ++i) {
								messages.addElement(names[i].trim());
							}
							
							// The dialog is dismissed before the item list is parsed, so it stays
							// closed even if parsing fails.
							GameCanvas.dialog = null;

							try {
								String[] items = StringUtil.split(line, StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[52] }));
								// The store arrays are filled first and replace the old ones
								// only once every item has parsed. If an item fails partway, the
								// old arrays stay while loaded stays set and the loop retries.
								String[] newItemNames = new String[items.length];
								String[] newItemLabels = new String[items.length];
								short[] newItemFlags = new short[items.length];
								byte[] newItemTypes = new byte[items.length];
								int[] newItemIds = new int[items.length];
								
								// Each item is trimmed and split into fields, from which name,
								// label, a short flag value and a byte type are taken. The item's
								// position in the list becomes its id, so item 3 gets id 3.
								for (int i = constants[2]; i < items.length; ++i) {
									value = items[i].trim();
									String[] fields = StringUtil.split(value, StringDecoder.pairsToString(new byte[] { (byte) constants[2], (byte) constants[15] }));
									newItemNames[i] = fields[constants[2]];
									newItemLabels[i] = fields[constants[8]];
									newItemFlags[i] = Short.parseShort(fields[constants[5]]);
									newItemTypes[i] = Byte.parseByte(fields[constants[10]]);
									newItemIds[i] = i;
								}
								ItemStore.itemNames = newItemNames;
								ItemStore.itemLabels = newItemLabels;
								ItemStore.itemFlags = newItemFlags;
								ItemStore.itemTypes = newItemTypes;
								ItemStore.itemIds = newItemIds;

								// The new arrays are saved before the stores are removed and the
								// layout and transition are rebuilt, so the rebuilt screens read
								// the new item data.
								ItemStore.saveData();
								StorageManager.removeAllStores();
								GameCanvas.initLayout();
								GameCanvas.screenTransition.reset();
								loaded = constants[2] != 0;
							} catch (Exception e) {
								// Reached when an item has too few fields or a number does not fit
								// its type. Shows a fixed message while the old store arrays
								// remain in place.
								GameCanvas.showWait(StringDecoder.pairsToString(new byte[] {
										(byte) constants[2], (byte) constants[53], (byte) constants[23],
										(byte) constants[54], (byte) constants[2], (byte) constants[55],
										(byte) constants[2], (byte) constants[16], (byte) constants[2],
										(byte) constants[56], (byte) constants[2], (byte) constants[57],
										(byte) constants[2], (byte) constants[58], (byte) constants[2],
										(byte) constants[59], (byte) constants[2], (byte) constants[16],
										(byte) constants[2], (byte) constants[59], (byte) constants[2],
										(byte) constants[58], (byte) constants[2], (byte) constants[60],
										(byte) constants[2], (byte) constants[61], (byte) constants[2],
										(byte) constants[16], (byte) constants[2], (byte) constants[62],
										(byte) constants[2], (byte) constants[64], (byte) constants[2],
										(byte) constants[66], (byte) constants[2], (byte) constants[61],
										(byte) constants[2], (byte) constants[16], (byte) constants[2],
										(byte) constants[62], (byte) constants[2], (byte) constants[73],
										(byte) constants[2], (byte) constants[75], (byte) constants[2],
										(byte) constants[77], (byte) constants[2], (byte) constants[73],
										(byte) constants[2], (byte) constants[75] }));
							}
						} else {
							// On a status that does not match, the next line from the server is
							// shown as the wait message.
							GameCanvas.showWait(reader.readLine());
						}
					}
				} catch (Exception e) {
					// Any I/O or parse failure outside the item loop lands here. The next pass of
					// the while loop retries after the usual sleep.
					e.printStackTrace();
					GameCanvas.showWait(StringDecoder.pairsToString(new byte[] {
							(byte) constants[2], (byte) constants[80], (byte) constants[2],
							(byte) constants[61], (byte) constants[2], (byte) constants[81],
							(byte) constants[2], (byte) constants[60], (byte) constants[2],
							(byte) constants[82], (byte) constants[2], (byte) constants[16],
							(byte) constants[2], (byte) constants[83], (byte) constants[2],
							(byte) constants[61], (byte) constants[23], (byte) constants[84],
							(byte) constants[2], (byte) constants[16], (byte) constants[2],
							(byte) constants[85], (byte) constants[23], (byte) constants[86],
							(byte) constants[2], (byte) constants[83], (byte) constants[2],
							(byte) constants[16], (byte) constants[2], (byte) constants[60],
							(byte) constants[23], (byte) constants[87], (byte) constants[2],
							(byte) constants[55], (byte) constants[2], (byte) constants[16],
							(byte) constants[2], (byte) constants[83], (byte) constants[23],
							(byte) constants[88], (byte) constants[2], (byte) constants[55],
							(byte) constants[2], (byte) constants[16], (byte) constants[2],
							(byte) constants[62], (byte) constants[2], (byte) constants[73],
							(byte) constants[2], (byte) constants[75], (byte) constants[2],
							(byte) constants[77], (byte) constants[2], (byte) constants[73],
							(byte) constants[2], (byte) constants[75] }));
				}
			} catch (Exception e) {
				// do nothing on exception
			}
		}
	}
	
	// Builds the table of numeric constants used for layout values and encoded strings
	private static void initConstants() {
		// Filled once through initStatics. Indices are shared across layout, rendering and the
		// encoded strings, so changing one entry affects every use of that index.
		constants = new int[90];
		constants[0] = ((0x66 ^ 0x5B) << " ".length() ^ (0x81 ^ 0x86)) << "   ".length();
		constants[1] = (0x6C ^ 0x69) << "   ".length();
		constants[2] = (0x54 ^ 0x5F) << "   ".length() & ~((0x96 ^ 0x9D) << "   ".length());
		constants[3] = (0x7D ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
		constants[4] = (0x0C ^ 0x07) << " ".length();
		constants[5] = " ".length() << " ".length();
		constants[6] = (0x1E ^ 0x07) << " ".length();
		constants[7] = (0xB2 ^ 0xB7) << (" ".length() << " ".length());
		constants[8] = " ".length();
		constants[9] = 0x6E ^ 0x45;
		constants[10] = "   ".length();
		constants[11] = 0x37 ^ 0x62;
		constants[12] = 0x1A ^ 0x17;
		constants[13] = (0xA4 ^ 0xA1) << (" ".length() << (" ".length() << " ".length()));
		constants[14] = " ".length() << (" ".length() << " ".length());
		constants[15] = (0x5C ^ 0x41) << " ".length();
		constants[16] = " ".length() << (8 ^ 0xD);
		constants[17] = "   ".length() ^ "   ".length() << " ".length();
		constants[18] = " ".length() << "   ".length();
		constants[19] = (0x0F ^ 0x0A) << (0x86 ^ 0x83);
		constants[20] = (0x3F ^ 0x32) << " ".length();
		constants[21] = 0x61 ^ 0x42;
		constants[22] = ((0x4A ^ 0x43) << "   ".length() ^ (0xEF ^ 0xAC)) << "   ".length();
		constants[23] = (0x1D ^ 0x12) << " ".length();
		constants[24] = 0x5B ^ 0x6A;
		constants[25] = 0x5A ^ 0x69;
		constants[26] = "   ".length() << " ".length();
		constants[28] = ((0x77 ^ 0x6A) << " ".length() ^ (0x10 ^ 0x3D)) << " ".length();
		constants[29] = 0x97 ^ 0x9E;
		constants[30] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0x5F);
		constants[31] = 0x22 ^ 0x71 ^ (0x16 ^ 0x1D) << "   ".length();
		constants[32] = (0x18 ^ 3) << " ".length();
		constants[33] = "   ".length() << (" ".length() << " ".length());
		constants[34] = 0x2B ^ 0x1C;
		constants[35] = (0x5C ^ 0x2B ^ (0x40 ^ 0x47) << (" ".length() << (" ".length() << " ".length())))
				<< " ".length();
		constants[36] = 0x3A ^ 0x35;
		constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[38] = 0x36 ^ 0x27;
		constants[39] = (0x5E ^ 0x51 ^ "   ".length() << " ".length()) << " ".length();
		constants[40] = 0x54 ^ 0x47;
		constants[41] = (0x2C ^ 0x2B) << "   ".length();
		constants[42] = 0x9C ^ 0x89;
		constants[43] = 0x4C ^ 0x75;
		constants[44] = (0xB0 ^ 0xA9 ^ (0x57 ^ 0x5E) << " ".length()) << " ".length();
		constants[45] = 0xD6 ^ 0xC1;
		constants[46] = "   ".length() << "   ".length();
		constants[47] = 0x3C ^ 0x25;
		constants[48] = 0xD3 ^ 0xA0 ^ (0x3B ^ 0x36) << "   ".length();
		constants[49] = (0x4F ^ 0x3E ^ (0x6D ^ 0x56) << " ".length()) << (" ".length() << " ".length());
		constants[50] = (0x92 ^ 0xB7) << " ".length() ^ (0xD1 ^ 0x86);
		constants[51] = (0xD37 ^ 0x32) << " ".length();
		constants[52] = (0x77 ^ 0x7C) << (" ".length() << " ".length());
		constants[53] = (0x84 ^ 0x97) << (" ".length() << " ".length());
		constants[54] = -(0x3C ^ 0x15);
		constants[55] = (0xBC ^ 0xB9) << "   ".length() ^ (0xC9 ^ 0x88);
		constants[56] = (0x5B ^ 0x40) << (" ".length() << " ".length());
		constants[57] = 0xE1 ^ 0x8E;
		constants[58] = 0xC8 ^ 0xA9;
		constants[59] = ((0xB7 ^ 0xBE) << (" ".length() << " ".length()) ^ (0x60 ^ 0x5D))
				<< (" ".length() << " ".length());
		constants[60] = (6 ^ 0x31) << " ".length();
		constants[61] = (0x44 ^ 0x49) << "   ".length();
		constants[62] = (0x42 ^ 0x4F) << (" ".length() << " ".length()) ^ (0x44 ^ 3);
		constants[63] = 0x58 ^ 0x47;
		constants[64] = -(0x15 ^ 0x0A);
		constants[65] = 0x2E ^ 0x0F;
		constants[66] = 0x4A ^ 0x29;
		constants[67] = (0x1B ^ 0x0A) << " ".length();
		constants[68] = (0x32 ^ 0x3B) << (" ".length() << " ".length());
		constants[69] = 0x21 ^ 4;
		constants[70] = (0x1E ^ 0xD) << " ".length();
		constants[71] = 0x9A ^ 0xBD;
		constants[72] = 0x3C ^ 0x15;
		constants[73] = 0x57 ^ 0x32;
		constants[74] = ((0x42 ^ 0x5F) << " ".length() ^ (0xBF ^ 0x90)) << " ".length();
		constants[75] = (0x9B ^ 0xA2) << " ".length();
		constants[76] = 0x3A ^ 0x17;
		constants[77] = (0x2E ^ 0x15) << " ".length();
		constants[78] = 0x3B ^ 0x14;
		constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[80] = 0xDB ^ 0x90;
		constants[81] = -(0x0F ^ 0x03);
		constants[82] = 0x7E ^ 0x19;
		constants[83] = (0x16 ^ 0x0B) << (" ".length() << " ".length());
		constants[84] = -(0x7A ^ 0x47);
		constants[85] = 0x46 ^ 0x2D;
		constants[86] = -(0x52 ^ 0x13);
		constants[87] = -(0xA4 ^ 0x8B);
		constants[88] = -(0x31 ^ 0x14);
		constants[89] = (0x4D ^ 0x40) << (" ".length() << " ".length());
	}
    
	/**
	 * Returns all static state to its initial values. Because constants becomes null, initStatics
	 * must run again before any layout, render or connection code indexes the table.
	 */
	public static void clears() {

		loaded = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}

}
