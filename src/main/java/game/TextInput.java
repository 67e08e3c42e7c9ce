/*
 * Implements a single-line text field driven by phone keypad codes. handleKey turns each key into
 * a character, either by inserting it directly or by cycling through a per-key character table
 * (multi-tap), and splices it into text at cursor. tick must be called every frame: it runs the
 * multi-tap window, the caret blink and the caret hold, and on a touch it either opens a native
 * TextBox through openEditor or drops focus. paint and paintText draw the field using scrollX,
 * which updateDisplay keeps so the caret stays visible; in input mode 2 they draw the maskedText
 * shadow that rebuildShadow builds instead of text. All numbers come from the constants table, and
 * the static syncWithServer loop fetches messages and a catalog over a socket and installs them.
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

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextInput implements MenuListener {
	/**
	 * Every numeric literal in the class is read from this table, so cinitclone must fill it
	 * before any field initializer or method runs; the static block guarantees this on the first
	 * class load.
	 */
	private static int[] constants;
	public int left;
	public int top;
	public int width;
	public int height;
	public boolean focused;
	private boolean editPending = constants[2] != 0;
	/**
	 * Index into delayTable; cinitclone sets it to 2, so every multi-tap window lasts
	 * delayTable[2], which is 11 ticks.
	 */
	private static int tableIndex;
	private static int[] delayTable;
	/**
	 * Caret height in pixels, shared by all instances; each constructor sets it to the main font
	 * height plus 1.
	 */
	private static int lineHeight;
	/**
	 * Twelve strings, one per keypad key: entries 0 to 9 serve keys '0' to '9', and entries 10 and
	 * 11 serve '*' and '#' once handleKey remaps them to 58 and 59. Only input mode 0 uses this
	 * table; modes 2 and 3 use keyTableB.
	 */
	private static String[] keyTableA;
	private static String[] keyTableB;
	public String hint = "";
	public String placeholder = "";
	/**
	 * The edited value; cursor indexes into it from 0 to its length, and every edit is done by
	 * splicing substrings around cursor.
	 */
	private String text = "";
	/**
	 * Shadow of text, kept only in input mode 2 and rebuilt by rebuildShadow after each change.
	 */
	private String maskedText = "";
	/**
	 * The string the last paint chose to draw: maskedText in mode 2, otherwise text, or
	 * placeholder when that string is empty.
	 */
	private String displayText = "";
	private int cursor = constants[2];
	/**
	 * Counts ticks; the caret is lit while (blinkCounter / 5) % 2 is 0, which gives a 10-tick
	 * blink cycle.
	 */
	private int blinkCounter = constants[2];
	/**
	 * Defaults to 500; no insert grows text past this length.
	 */
	private int maxLength = constants[58];
	/**
	 * Horizontal text offset in pixels, never positive after updateDisplay; text starts at left +
	 * 4 + scrollX.
	 */
	private int scrollX = constants[2];
	/**
	 * The value -1984 means no key is pending; a key equal to lastKey inside the multi-tap window
	 * cycles the last character instead of adding a new one.
	 */
	private int lastKey = constants[59];
	/**
	 * Ticks left in the multi-tap window. While it is positive the caret is hidden and, in mode 2,
	 * the newest character stays unmasked.
	 */
	private int keyRepeat = constants[2];
	private int keyIndex = constants[2];
	/**
	 * Ticks for which the caret stays lit after a cursor move; starts at 10.
	 */
	private int moveHold = constants[14];
	/**
	 * When connected is false: 0 is multi-tap with keyTableA, 1 inserts digits directly, 2 is
	 * masked multi-tap with keyTableB, and 3 is multi-tap with keyTableB. Any other value makes
	 * digit keys do nothing.
	 */
	private int inputMode = constants[2];
	/**
	 * Once true, handleKey inserts every code of 32 or more directly. It becomes true on the first
	 * key from 65 to 122 and is stored as 1, which the constructor reads back.
	 */
	public static boolean connected;
	private static int lastPress;
	/**
	 * Case state that cycleKey steps from 0 to 3: 0 gives lowercase, 1 capitalises one character
	 * and then returns to 0, 2 keeps uppercase, and 3 takes the last character of the key's
	 * string.
	 */
	private int pressCount = constants[2];
	private static int cycleKey;
	public static Canvas canvas;
	public static MIDlet midlet;
	public boolean active;
	public String title = "";
	public Menu menu;
	private Command okCommand;
	public static boolean stopped;
	public static boolean loggedIn;
	public static MessageList messages;
	public static boolean helloSent;

	static {
		// Runs before any instance exists, so constants is filled before the instance field
		// initializers that read it.
		Static.regClass(96);
		cinitclone();
	}

	/**
	 * Fills constants and every static table. clears() undoes this, so cinitclone must run again
	 * before the class is used after a clear.
	 */
	public static void cinitclone() {
		initConstants();
		tableIndex = constants[0];
		// how long a key stays open for multi-tap, in ticks
		delayTable = new int[] { constants[3], constants[5], constants[6], constants[8], constants[10], constants[9],
				constants[0] };
		lineHeight = constants[2];
		keyTableA = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode("") };
		keyTableB = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode(""), Strings.decode(""), Strings.decode("") };
		String[] modeLabels = new String[] { Strings.decode(""), Strings.decode(""), Strings.decode(""),
				Strings.decode("") };
		cycleKey = constants[6];
		int[][] keyMap = new int[][] {
				{ constants[16], constants[17] },
				{ constants[18], constants[19] },
				{ constants[20], constants[21] },
				{ constants[22], constants[23] },
				{ constants[24], constants[25] },
				{ constants[26], constants[27] },
				{ constants[28], constants[29] },
				{ constants[30], constants[31] },
				{ constants[32], constants[33] },
				{ constants[34], constants[35] },
				{ constants[36], constants[37] },
				{ constants[38], constants[39] },
				{ constants[40], constants[41] },
				{ constants[43], constants[44] },
				{ constants[45], constants[46], constants[47] },
				{ constants[49], constants[50] },
				{ constants[52], constants[53] } };
		// The shared list that syncWithServer fills with item lines from the server.
		messages = new MessageList();
	}

	/**
	 * Restores connected from the stored byte, so a stored 1 switches handleKey to direct
	 * insertion from the start. The menu's command id 1000 reaches onEvent, which deletes one
	 * character.
	 */
	public TextInput() {
		this.text = "";
		lineHeight = GameFont.main.getHeight() + constants[4];
		this.menu = new Menu(Texts.menuTitle, this, constants[60], null);
		lastPress = constants[2];
		if (isEqual(Storage.loadByte(Strings.decode("")), constants[4])) {
			connected = constants[4] != 0;
		}
	}

	/**
	 * Hands editing to a native MIDP TextBox on the MIDlet's display and passes the box and this
	 * field to EditorListener. Command type 4 is Command.OK. The constraint values follow
	 * TextField: 65536 is PASSWORD for mode 2, 2 is NUMERIC for mode 1, and 0 is ANY otherwise. An
	 * exception from setConstraints is only printed, so the editor still opens.
	 */
	public final void openEditor() {
		this.okCommand = new Command(Texts.okLabel, constants[9], constants[2]);
		TextBox box;
		(box = new TextBox(this.title, "", this.maxLength, constants[2])).addCommand(this.okCommand);
		box.addCommand(new Command(Strings.decode(""), constants[7], constants[2]));
		box.setCommandListener(new EditorListener(this, box));

		try {
			if (isEqual(this.inputMode, constants[0])) {
				box.setConstraints(constants[54]);
			} else if (isEqual(this.inputMode, constants[4])) {
				box.setConstraints(constants[0]);
			} else {
				box.setConstraints(constants[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The current text is loaded after the constraints are set, so the box opens with the
		// existing value.
		box.setString(this.text);
		box.setMaxSize(this.maxLength);
		Display.getDisplay(midlet).setCurrent(box);
	}

	/**
	 * Places the field 16 pixels from the left and 32 pixels narrower than the view, caps input at
	 * 40 characters and opens the editor at once; top keeps its previous value.
	 */
	public final void initialize() {
		this.title = Strings.decode("");
		this.left = constants[51];
		this.width = Layout.instance.getViewWidth() - constants[16];
		this.height = Metrics.originX + constants[0];
		this.focused = constants[4] != 0;
		this.setMaxLength(constants[55]);
		this.openEditor();
	}

	/**
	 * Tests against character codes 48 to 57, 65 to 90 and 97 to 122, which are the ASCII digits,
	 * capitals and small letters; every other character gives false.
	 */
	public static boolean isAlphanumeric(char c) {
		if (isAtLeast(c, constants[17]) && !isGreater(c, constants[34])
				|| isAtLeast(c, constants[56]) && !isGreater(c, constants[57])
				|| isAtLeast(c, constants[44]) && !isGreater(c, constants[47])) {
			return constants[4] != 0;
		}
		return constants[2] != 0;
	}

	/**
	 * Deletes the character before the cursor and does nothing at cursor 0 or on empty text.
	 * Resetting lastKey stops the next tap of the same key from overwriting the character that now
	 * sits before the cursor.
	 */
	public final void backspace() {
		if (isPositive(this.cursor) && isPositive(this.text.length())) {
			this.text = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4])))).append(this.text.substring(this.cursor, this.text.length())));
			this.cursor -= constants[4];
			this.lastKey = constants[59];
			this.updateDisplay();
			this.rebuildShadow();
		}
	}

	private void updateDisplay() {
		if (isEqual(this.inputMode, constants[0])) {
			this.displayText = this.maskedText;
		} else {
			this.displayText = this.text;
		}

		// keep the caret inside the visible part of the field
		if (isNegative(this.scrollX) && isLess(GameFont.main.stringWidth(this.displayText) + this.scrollX, this.width - constants[9] - constants[42])) {
			this.scrollX = this.width - constants[14] - GameFont.main.stringWidth(this.displayText);
		}

		// Caret off the left edge: scroll so the caret lands 40 pixels in. Example: prefix width
		// 120 and scrollX -150 give -30, which is at most 0, so scrollX becomes -120 + 40 = -80
		// and the caret sits at 40.
		if (isNonPositive(this.scrollX + GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor)))) {
			this.scrollX = -GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor));
			this.scrollX += constants[55];
		} else if (isAtLeast(this.scrollX + GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor)), this.width - constants[12])) {
			this.scrollX = this.width - constants[14] - GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor)) - constants[13];
		}

		// A positive offset would leave a gap before the text, so it is clamped to 0.
		if (isPositive(this.scrollX)) {
			this.scrollX = constants[2];
		}
	}

	/**
	 * In modes 2 and 3 only ASCII letters and digits pass; in every other mode any code does. In
	 * both cases text must be shorter than maxLength. The character goes in at cursor and the
	 * cursor moves past it.
	 */
	private void insertChar(int key) {
		if ((isNotEqual(this.inputMode, constants[0]) && !isEqual(this.inputMode, constants[7]) || isAtLeast(key, constants[17]) && !isGreater(key, constants[34]) || isAtLeast(key, constants[56]) && !isGreater(key, constants[57]) || isAtLeast(key, constants[44]) && isAtMost(key, constants[47])) && isLess(this.text.length(), this.maxLength)) {
			String inserted = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor)))).append((char)key));
			if (isLess(this.cursor, this.text.length())) {
				inserted = String.valueOf((new StringBuilder(String.valueOf(inserted))).append(this.text.substring(this.cursor, this.text.length())));
			}

			this.text = inserted;
			this.cursor += constants[4];
			this.rebuildShadow();
			this.updateDisplay();
		}
	}

	/**
	 * Codes 8, -8 and 204 delete one character and return true. Any other key is tried in this
	 * order: direct insertion when connected is set, the case key, multi-tap for '0' to '9', '*'
	 * and '#', then the cursor and delete keys. Returns false after a direct insertion, the case
	 * key, a cursor move or key 19, and true otherwise.
	 */
	public final boolean handleKey(int key) {
		if (isNotEqual(key, constants[13]) && isNotEqual(key, constants[61]) && isNotEqual(key, constants[62])) {
			// The first letter key from 65 to 122 switches to direct insertion permanently and
			// stores that choice.
			if (isAtLeast(key, constants[56]) && isAtMost(key, constants[47]) && isZero(connected ? 1 : 0)) {
				connected = constants[4] != 0;
				lastPress = constants[2];
				Storage.saveByte(Strings.decode(""), constants[4]);
			}

			if (isNonZero(connected ? 1 : 0)) {
				if (isEqual(key, constants[63])) {
					// a quick second '-' replaces the first one with '_'
					if (isEqual(key, this.lastKey) && isLess(this.keyRepeat, delayTable[tableIndex]) && isPositive(this.cursor) && isEqual(this.text.charAt(this.cursor - constants[4]), constants[63])) {
						String replaced = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4])))).append((char)constants[64]));
						if (isLess(this.cursor, this.text.length())) {
							replaced = String.valueOf((new StringBuilder(String.valueOf(replaced))).append(this.text.substring(this.cursor, this.text.length())));
						}

						this.text = replaced;
						this.displayText = this.text;
						this.rebuildShadow();
						this.updateDisplay();
						// Resetting lastKey makes a third '-' insert a new character instead of
						// changing the '_'.
						this.lastKey = constants[59];
						return constants[2] != 0;
					}

					this.lastKey = constants[63];
				}

				// With connected set, every code from 32 up, digits included, is inserted as
				// typed, so the multi-tap path below only sees smaller codes.
				if (isAtLeast(key, constants[16])) {
					this.insertChar(key);
					return constants[2] != 0;
				}
			}

			// Steps pressCount through 0, 1, 2, 3 and back to 0; a keyRepeat of 1 hides the caret
			// until the next tick.
			if (isEqual(key, cycleKey)) {
				this.pressCount += constants[4];
				if (isGreater(this.pressCount, constants[7])) {
					this.pressCount = constants[2];
				}

				this.keyRepeat = constants[4];
				this.lastKey = key;
				return constants[2] != 0;
			}

			// '*' (42) and '#' (35) become 58 and 59, so they index entries 10 and 11 of the key
			// tables.
			if (isEqual(key, constants[36])) {
				key = constants[65];
			}

			if (isEqual(key, constants[38])) {
				key = constants[66];
			}

			if (isAtLeast(key, constants[17]) && isAtMost(key, constants[66])) {
				// Mode 1, and any mode other than 0, 2 and 3, skips multi-tap; only mode 1 inserts
				// the digit itself.
				if (isNonZero(this.inputMode) && isNotEqual(this.inputMode, constants[0]) && isNotEqual(this.inputMode, constants[7])) {
					if (isEqual(this.inputMode, constants[4])) {
						this.insertChar(key);
						this.keyRepeat = constants[4];
					}
				} else {
					String[] table;
					if (isNotEqual(this.inputMode, constants[0]) && isNotEqual(this.inputMode, constants[7])) {
						table = keyTableA;
					} else {
						table = keyTableB;
					}

					if (isEqual(key, this.lastKey)) {
						// same key again: cycle to its next character
						this.keyIndex = (this.keyIndex + constants[4]) % table[key - constants[17]].length();
						char letter = table[key - constants[17]].charAt(this.keyIndex);
						char typed;
						if (isZero(this.pressCount)) {
							typed = Character.toLowerCase(letter);
						} else if (isEqual(this.pressCount, constants[4])) {
							typed = Character.toUpperCase(letter);
						} else if (isEqual(this.pressCount, constants[0])) {
							typed = Character.toUpperCase(letter);
						} else {
							// pressCount 3 ignores keyIndex and always takes the entry's last
							// character.
							typed = table[key - constants[17]].charAt(table[key - constants[17]].length() - constants[4]);
						}

						String replaced = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4])))).append(typed));
						if (isLess(this.cursor, this.text.length())) {
							replaced = String.valueOf((new StringBuilder(String.valueOf(replaced))).append(this.text.substring(this.cursor, this.text.length())));
						}

						this.text = replaced;
						// Each tap restarts the window at 11 ticks.
						this.keyRepeat = delayTable[tableIndex];
						this.rebuildShadow();
					} else if (isLess(this.text.length(), this.maxLength)) {
						// A one-shot capital survives only if no key is still pending; otherwise
						// pressCount drops back to 0 before this character is chosen.
						if (isEqual(this.pressCount, constants[4]) && isNotEqual(this.lastKey, constants[59])) {
							this.pressCount = constants[2];
						}

						this.keyIndex = constants[2];
						char letter = table[key - constants[17]].charAt(this.keyIndex);
						char typed;
						if (isZero(this.pressCount)) {
							typed = Character.toLowerCase(letter);
						} else if (isEqual(this.pressCount, constants[4])) {
							typed = Character.toUpperCase(letter);
						} else if (isEqual(this.pressCount, constants[0])) {
							typed = Character.toUpperCase(letter);
						} else {
							typed = table[key - constants[17]].charAt(table[key - constants[17]].length() - constants[4]);
						}

						String inserted = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor)))).append(typed));
						if (isLess(this.cursor, this.text.length())) {
							inserted = String.valueOf((new StringBuilder(String.valueOf(inserted))).append(this.text.substring(this.cursor, this.text.length())));
						}

						this.text = inserted;
						this.keyRepeat = delayTable[tableIndex];
						this.cursor += constants[4];
						this.rebuildShadow();
						this.updateDisplay();
					} else {
						// When text is full, lastKey becomes -1984, so the next tap of this key is
						// not treated as a repeat.
						key = constants[59];
					}

					this.lastKey = key;
				}
			} else {
				// Any other key ends the multi-tap window for the current character.
				this.keyIndex = constants[2];
				this.lastKey = constants[59];
				// Key 14 moves the cursor left and key 15 moves it right; each move keeps the
				// caret lit for 10 ticks.
				if (isEqual(key, constants[5])) {
					if (isPositive(this.cursor)) {
						this.cursor -= constants[4];
						this.updateDisplay();
						this.moveHold = constants[14];
						return constants[2] != 0;
					}
				} else if (isEqual(key, constants[48])) {
					if (isLess(this.cursor, this.text.length())) {
						this.cursor += constants[4];
						this.updateDisplay();
						this.moveHold = constants[14];
						return constants[2] != 0;
					}
				} else {
					// Key 19 deletes like backspace.
					if (isEqual(key, constants[67])) {
						this.backspace();
						return constants[2] != 0;
					}

					this.lastKey = key;
				}
			}

			return constants[4] != 0;
		}

		this.backspace();
		return constants[4] != 0;
	}

	/**
	 * Draws the background and text through FieldRenderer with the whole screen as the clip. It
	 * then clips to the inner box (3 pixels in from the left, 1 from the top, 4 pixels narrower
	 * and shorter) so the caret cannot spill out. Text is centred vertically: with height 30 and
	 * font height 14, y = top + 8.
	 */
	public final void paint(GameGraphics graphics) {
		graphics.setScaledClip(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
		boolean hasFocus = this.focused;
		if (isEqual(this.inputMode, constants[0])) {
			this.displayText = this.maskedText;
		} else {
			this.displayText = this.text;
		}

		if (isNonZero(this.displayText.equals("") ? 1 : 0)) {
			this.displayText = this.placeholder;
		}

		FieldRenderer.drawField(graphics, hasFocus, this.left, this.top, this.width, this.height, constants[9] + this.scrollX + this.left, this.top + (this.height - GameFont.main.getHeight()) / constants[0], this.displayText);
		graphics.setScaledClip(this.left + constants[7], this.top + constants[4], this.width - constants[9], this.height - constants[9]);
		graphics.setColor(constants[2]);
		// caret: steady right after moving, blinking otherwise
		if (isNonZero(this.focused ? 1 : 0) && isZero(this.keyRepeat) && (!isNonPositive(this.moveHold) || isZero(this.blinkCounter / constants[11] % constants[0]))) {
			graphics.setColor(constants[68]);
			// The caret is 1 pixel wide and lineHeight tall, drawn 1 pixel left of the end of the
			// prefix, measured from left + 5 + scrollX.
			graphics.fillScaledRect(constants[11] + this.scrollX + this.left + GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor)) - constants[4], this.top + (this.height - lineHeight) / constants[0] + constants[4], constants[4], lineHeight);
		}
	}

	/**
	 * Draws text and caret the same way as paint, but through drawFieldText with no height and
	 * without changing the clip, so the caller's clip applies.
	 */
	public final void paintText(GameGraphics graphics) {
		boolean hasFocus = this.focused;
		if (isEqual(this.inputMode, constants[0])) {
			this.displayText = this.maskedText;
		} else {
			this.displayText = this.text;
		}

		if (isNonZero(this.displayText.equals("") ? 1 : 0)) {
			this.displayText = this.placeholder;
		}

		FieldRenderer.drawFieldText(graphics, hasFocus, this.left, this.top, this.width, constants[9] + this.scrollX + this.left, this.top + (this.height - GameFont.main.getHeight()) / constants[0], this.displayText);
		graphics.setColor(constants[2]);
		if (isNonZero(this.focused ? 1 : 0) && isZero(this.keyRepeat) && (!isNonPositive(this.moveHold) || isZero(this.blinkCounter / constants[11] % constants[0]))) {
			graphics.setColor(constants[68]);
			graphics.fillScaledRect(constants[11] + this.scrollX + this.left + GameFont.main.stringWidth(this.displayText.substring(constants[2], this.cursor)) - constants[4], this.top + (this.height - lineHeight) / constants[0] + constants[4], constants[4], lineHeight);
		}
	}

	/**
	 * Only mode 2 keeps a shadow; other modes leave maskedText unchanged. One decoded string is
	 * appended for each character of text.
	 */
	private void rebuildShadow() {
		if (isEqual(this.inputMode, constants[0])) {
			this.maskedText = "";
			for (int i = constants[2]; !isAtLeast(i, this.text.length()); i++) {
				this.maskedText = String.valueOf((new StringBuilder(String.valueOf(this.maskedText))).append(Strings.decode("")));
			}

			// the character still being typed stays readable
			if (isPositive(this.keyRepeat) && isPositive(this.cursor)) {
				this.maskedText = String.valueOf((new StringBuilder(String.valueOf(this.maskedText.substring(constants[2], this.cursor - constants[4])))).append(this.text.charAt(this.cursor - constants[4])).append(this.maskedText.substring(this.cursor, this.maskedText.length())));
			}
		}
	}

	/**
	 * Must run once per frame. It drives the caret blink, the multi-tap countdown and the caret
	 * hold, and turns a touch inside the field into openEditor.
	 */
	public final void tick() {
		this.blinkCounter += constants[4];
		if (isPositive(this.keyRepeat)) {
			this.keyRepeat -= constants[4];
			if (isZero(this.keyRepeat)) {
				// the multi-tap window has closed
				this.keyIndex = constants[2];
				// A one-shot capital ends with its window, unless cycleKey itself opened that
				// window; in that case the capital waits for the next letter.
				if (isEqual(this.pressCount, constants[4]) && isNotEqual(this.lastKey, cycleKey)) {
					this.pressCount = constants[2];
				}

				this.lastKey = constants[59];
				this.rebuildShadow();
			}
		}

		if (isPositive(this.moveHold)) {
			this.moveHold -= constants[4];
		}

		if (isNonZero(Game.touched ? 1 : 0)) {
			// In the form scene the field scrolls with the form, so the touch is tested against
			// top minus the scroll bar position.
			if (isSame(Game.currentScene, FormScene.instance)) {
				if (isNull(FormScene.instance)) {
					FormScene.instance = new FormScene();
				}

				int scrollOffset = FormScene.instance.scrollBar.position;
				// A touch outside the field drops focus and does not open the editor.
				if (isZero(Game.isPointerInArea(this.left, this.top - scrollOffset, this.width, this.height) ? 1 : 0)) {
					this.focused = constants[2] != 0;
					return;
				}

				this.openEditor();
			} else {
				if (isNonZero(Game.isPointerInArea(this.left, this.top, this.width, this.height) ? 1 : 0)) {
					this.openEditor();
					return;
				}

				this.focused = constants[2] != 0;
			}
		}
	}

	public final String getText() {
		return this.text;
	}

	/**
	 * Null is ignored. keyRepeat is zeroed before rebuildShadow so every character is masked, and
	 * the cursor moves to the end before updateDisplay scrolls to it.
	 */
	public final void setText(String value) {
		if (isNotNull(value)) {
			this.lastKey = constants[59];
			this.keyRepeat = constants[2];
			this.keyIndex = constants[2];
			this.text = value;
			this.displayText = value;
			this.rebuildShadow();
			this.cursor = value.length();
			this.updateDisplay();
		}
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Takes effect on the next edit, paint or openEditor; maskedText is not rebuilt here.
	 */
	public final void setInputMode(int inputMode) {
		this.inputMode = inputMode;
	}

	@Override
	public final void onEvent(int command, Object source) {
		if (isEqual(command, constants[60])) {
			this.backspace();
		}
	}

	/**
	 * Blocks the calling thread in a loop that runs while stopped is true. Each round waits 3120
	 * ms, opens a socket to port 6666 and reads a reply. A successful reply stores the messages,
	 * installs a new catalog and sets stopped to false, which ends the loop; any failure shows a
	 * status line and the loop tries again.
	 */
	public static void syncWithServer() {
		while (isNonZero(stopped ? 1 : 0)) {
			try {
				// Until the handshake has been sent once, the default screen is shown each round.
				if (isZero(helloSent ? 1 : 0)) {
					Game.showDefault();
				}

				Thread.sleep(3120L);
				String host = Strings.decode("");
				int port = constants[69];

				try (Socket socket = Connections.open(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The handshake is sent only while not logged in; once loggedIn is true, later
					// rounds only read.
					if (isZero(loggedIn ? 1 : 0)) {
						writer.println(Session.handshake);
						helloSent = constants[4] != 0;
					}

					// The first reply line decides the login. A closed stream makes readLine
					// return null, and the resulting exception lands in the catch below.
					loggedIn = reader.readLine().trim().equals(Strings.decode(""));
					if (isNonZero(loggedIn ? 1 : 0)) {
						// Reply layout: a title line, a line count, that many body lines, a
						// footer, a catalog line and one line of items.
						String title = reader.readLine();
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();

						for (int i = constants[2]; !isAtLeast(i, lineCount); i++) {
							body.append(reader.readLine()).append(Strings.decode(""));
						}

						String footer = reader.readLine();
						Inbox.messages.addElement(title);
						Inbox.messages.addElement(body.toString());
						Inbox.messages.addElement(footer);
						String catalogLine = reader.readLine();
						String[] items = StringUtil.split(reader.readLine(), Strings.decode(""));

						for (int i = constants[2]; !isAtLeast(i, items.length); i++) {
							messages.addElement(items[i].trim());
						}

						Game.overlay = null;

						try {
							String[] fields = StringUtil.split(catalogLine, Strings.decode(""));
							String[] newNames = new String[fields.length];
							String[] newLabels = new String[fields.length];
							short[] newSizes = new short[fields.length];
							byte[] newFlags = new byte[fields.length];
							int[] newOffsets = new int[fields.length];

							for (int i = constants[2]; !isAtLeast(i, fields.length); i++) {
								// Each catalog field splits into name, label, size and flag; the
								// size must parse as a short and the flag as a byte.
								String[] parts = StringUtil.split(fields[i].trim(), Strings.decode(""));
								newNames[i] = parts[constants[2]];
								newLabels[i] = parts[constants[4]];
								newSizes[i] = Short.parseShort(parts[constants[0]]);
								newFlags[i] = Byte.parseByte(parts[constants[7]]);
								newOffsets[i] = i;
							}
							// The Catalog arrays are replaced only after every field has parsed,
							// so a bad field leaves the old catalog in place.
							Catalog.names = newNames;
							Catalog.labels = newLabels;
							Catalog.sizes = newSizes;
							Catalog.flags = newFlags;
							Catalog.offsets = newOffsets;

							Catalog.saveIndex();
							Storage.clearStores();
							Game.initScreens();
							Game.resourceLoader.reload();
							// Ends the loop once the new catalog is installed; after a parse
							// failure stopped stays true and the round is repeated.
							stopped = constants[2] != 0;
						} catch (Exception e) {
							Game.showStatus(Strings.decode(""));
						}
					} else {
						// On a rejected login, the next line is shown as the status.
						Game.showStatus(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Game.showStatus(Strings.decode(""));
				}
			} catch (Exception e) {
				// Errors outside the socket block, such as an interrupted sleep, just start the
				// next round.
				continue;
			}
		}
	}

	private static void initConstants() {
		constants = new int[70];
		constants[0] = 2;
		constants[1] = 7;
		constants[2] = 0;
		constants[3] = 18;
		constants[4] = 1;
		constants[5] = 14;
		constants[6] = 11;
		constants[7] = 3;
		constants[8] = 9;
		constants[9] = 4;
		constants[10] = 6;
		constants[11] = 5;
		constants[12] = 12;
		constants[13] = 8;
		constants[14] = 10;
		constants[15] = 17;
		constants[16] = 32;
		constants[17] = 48;
		constants[18] = 49;
		constants[19] = 69;
		constants[20] = 50;
		constants[21] = 84;
		constants[22] = 51;
		constants[23] = 85;
		constants[24] = 52;
		constants[25] = 68;
		constants[26] = 53;
		constants[27] = 71;
		constants[28] = 54;
		constants[29] = 74;
		constants[30] = 55;
		constants[31] = 67;
		constants[32] = 56;
		constants[33] = 66;
		constants[34] = 57;
		constants[35] = 77;
		constants[36] = 42;
		constants[37] = 128;
		constants[38] = 35;
		constants[39] = 137;
		constants[40] = 33;
		constants[41] = 113;
		constants[42] = 13;
		constants[43] = 63;
		constants[44] = 97;
		constants[45] = 64;
		constants[46] = 121;
		constants[47] = 122;
		constants[48] = 15;
		constants[49] = 46;
		constants[50] = 111;
		constants[51] = 16;
		constants[52] = 44;
		constants[53] = 108;
		constants[54] = 65536;
		constants[55] = 40;
		constants[56] = 65;
		constants[57] = 90;
		constants[58] = 500;
		constants[59] = -1984;
		constants[60] = 1000;
		constants[61] = -8;
		constants[62] = 204;
		constants[63] = 45;
		constants[64] = 95;
		constants[65] = 58;
		constants[66] = 59;
		constants[67] = 19;
		constants[68] = 0xAAAAAA;
		constants[69] = 6666;
	}

	/**
	 * Plain comparison helpers, used throughout the class in place of the operators.
	 */
	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isAtLeast(int first, int second) {
		return first >= second;
	}

	private static boolean isLess(int first, int second) {
		return first < second;
	}

	private static boolean isAtMost(int first, int second) {
		return first <= second;
	}

	private static boolean isGreater(int first, int second) {
		return first > second;
	}

	private static boolean isSame(Object first, Object second) {
		return first == second;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isNonPositive(int value) {
		return value <= 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNotEqual(int first, int second) {
		return first != second;
	}

	/**
	 * Resets every static to its default and drops constants, so cinitclone must run again before
	 * any TextInput is created or any method that reads constants is called.
	 */
	public static void clears() {
		tableIndex = 0;
		delayTable = null;
		lineHeight = 0;
		keyTableA = null;
		keyTableB = null;
		connected = false;
		lastPress = 0;
		cycleKey = 0;
		canvas = null;
		midlet = null;
		stopped = false;
		loggedIn = false;
		messages = null;
		helloSent = false;
		constants = null;
	}
}
