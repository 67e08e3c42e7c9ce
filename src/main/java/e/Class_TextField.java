/*
 * A single-line text input field for a keypad-driven screen. handleKey turns key codes into edits:
 * letter codes switch on a direct-typing mode, while digit keys otherwise multi-tap through
 * per-key character strings. update runs once per tick to close the multi-tap window, run the
 * cursor blink and open a native TextBox editor on a tap inside the field. paint and paintPlain
 * draw the text, its asterisk mask or the hint, shifted by the scroll offset that updateScroll
 * keeps. The editing paths share text, cursorPos, scrollX, lastKeyCode, repeatCount and tapIndex.
 * The class also holds static state for syncWithServer, a loop that repeatedly connects, logs in
 * and loads news, item names and catalog data.
 */
package e;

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

public final class Class_TextField implements Class_EventListener
{

	/**
	 * Field bounds in screen pixels, used both for drawing and for the pointer hit test in update.
	 */
	public int xPos;
	public int yPos;
	public int width;
	public int height;
	/**
	 * Cleared by update when a tap lands outside the field; paint draws the cursor only while this
	 * is true.
	 */
	public boolean cursorVisible;
	/**
	 * Drawn in place of the text whenever the text (or its mask) is empty.
	 */
	public String hint = "";
	public String label = "";
	// asterisk version of the text, shown in input mode 2
	private String placeholderText = "";
	private String text = "";
	/**
	 * The string actually measured and drawn; it is recomputed from text or placeholderText before
	 * each use.
	 */
	private String displayText = "";
	/**
	 * Insertion index into text, kept between 0 and text.length().
	 */
	private int cursorPos = 0;
	/**
	 * Counts update calls; the cursor shows while tickCount / 5 is even, so it is on for 5 ticks
	 * and off for 5.
	 */
	private int tickCount = 0;
	private int maxLength = 500;
	/**
	 * Horizontal pixel offset of the text, always zero or negative after updateScroll.
	 */
	private int scrollX = 0;
	// -1984 means that no key is pending
	private int lastKeyCode = -1984;
	/**
	 * Ticks left in the multi-tap window; while positive, the cursor is hidden and pressing the
	 * same key again changes the last character.
	 */
	private int repeatCount = 0;
	/**
	 * Position within the current key's character string.
	 */
	private int tapIndex = 0;
	/**
	 * While positive, the cursor is drawn steadily; it is reset to 10 after each cursor move.
	 */
	private int blinkTimer = 10;
	/**
	 * 0 is multi-tap, 1 types digits directly, 2 masks the text, and 3 multi-taps from the upper
	 * table.
	 */
	private int inputMode = 0;
	/**
	 * Static, so it is shared by all fields; once set, key codes of 32 and above are inserted as
	 * characters, and it is persisted through Class_Settings.
	 */
	public static boolean predictiveMode;
	private static int lastKey;
	/**
	 * Cycles 0 to 3 on caseToggleKey: 0 gives lower case, 1 and 2 upper case, and 3 the last
	 * character of the key's string.
	 */
	private int caseMode = 0;
	public String title = "";
	private static int tableIndex;
	/**
	 * Multi-tap window lengths in ticks, picked by tableIndex; with tableIndex 2 the window is 11
	 * ticks.
	 */
	private static int[] delayTable;
	private static int lineHeight;

	/**
	 * One string per keypad slot 0 to 11, indexed by key - 48, where '*' and '#' are remapped to
	 * slots 10 and 11.
	 */
	private static String[] keyCharsLower;

	private static String[] keyCharsUpper;
	private static int caseToggleKey;

	public static Canvas canvas;
	public static MIDlet midlet;

	public Class_Menu menu = null;
	private Command okCommand;
	public boolean changed;

	private boolean useAltLayout = false;
	/**
	 * syncWithServer loops while this is true and sets it false after a successful catalog load.
	 */
	public static boolean stopped;
	/**
	 * True when the last server reply's first line matched; login data is sent only while it is
	 * false.
	 */
	public static boolean authenticated;
	public static Class_ItemList items;

	/**
	 * Set once login data has been sent, after which syncWithServer stops showing the connecting
	 * notice.
	 */
	public static boolean sentHello;

	/**
	 * Registers the class and fills the static tables; cinitclone can be called again to restore
	 * them after clears.
	 */
	static
	{
		Static.regClass(96);
		cinitclone();
	}

	public static void cinitclone()
	{
		tableIndex = 2;
		delayTable = new int[] { 18, 14, 11, 9, 6, 4, 2 };
		lineHeight = 0;

		keyCharsLower = new String[12];
		keyCharsLower[0] = Class_StringDecoder.decode("");
		keyCharsLower[1] = Class_StringDecoder.decode("");
		keyCharsLower[2] = Class_StringDecoder.decode("");
		keyCharsLower[3] = Class_StringDecoder.decode("");
		keyCharsLower[4] = Class_StringDecoder.decode("");
		keyCharsLower[5] = Class_StringDecoder.decode("");
		keyCharsLower[6] = Class_StringDecoder.decode("");
		keyCharsLower[7] = Class_StringDecoder.decode("");
		keyCharsLower[8] = Class_StringDecoder.decode("");
		keyCharsLower[9] = Class_StringDecoder.decode("");
		keyCharsLower[10] = Class_StringDecoder.decode("");
		keyCharsLower[11] = Class_StringDecoder.decode("");

		keyCharsUpper = new String[12];
		keyCharsUpper[0] = Class_StringDecoder.decode("");
		keyCharsUpper[1] = Class_StringDecoder.decode("");
		keyCharsUpper[2] = Class_StringDecoder.decode("");
		keyCharsUpper[3] = Class_StringDecoder.decode("");
		keyCharsUpper[4] = Class_StringDecoder.decode("");
		keyCharsUpper[5] = Class_StringDecoder.decode("");
		keyCharsUpper[6] = Class_StringDecoder.decode("");
		keyCharsUpper[7] = Class_StringDecoder.decode("");
		keyCharsUpper[8] = Class_StringDecoder.decode("");
		keyCharsUpper[9] = Class_StringDecoder.decode("");
		keyCharsUpper[10] = Class_StringDecoder.decode("");
		keyCharsUpper[11] = Class_StringDecoder.decode("");

		String[] modeLabels = { Class_StringDecoder.decode(""), Class_StringDecoder.decode(""), Class_StringDecoder.decode(""), Class_StringDecoder.decode("") };
		caseToggleKey = 11;

		int[][] keyMap = {
				{ 32, 48 }, { 49, 69 }, { 50, 84 }, { 51, 85 }, { 52, 68 }, { 53, 71 },
				{ 54, 74 }, { 55, 67 }, { 56, 66 }, { 57, 77 }, { 42, 128 }, { 35, 137 },
				{ 33, 113 }, { 63, 97 }, { 64, 121, 122 }, { 46, 111 }, { 44, 108 } };

		items = new Class_ItemList();
	}


	/**
	 * Opens a native TextBox holding the current text, with an OK command (type 4) and a CANCEL
	 * command (type 3), both routed to Class_TextBoxListener. The constraints are set while the
	 * box is still empty, and the text and maxLength are copied in afterwards. A constraint
	 * exception is printed and the box is shown anyway.
	 */
	public final void showEditor()
	{
		okCommand = new Command(Class_Texts.okLabel, 4, 0);
		TextBox textBox;
		(textBox = new TextBox(this.title, "", maxLength, 0)).addCommand(okCommand);
		textBox.addCommand(new Command(Class_StringDecoder.decode(""), 3, 0));
		textBox.setCommandListener(new Class_TextBoxListener(this, textBox));
		try
		{
			// 65536 is PASSWORD, 2 is NUMERIC
			if (intEquals(this.inputMode, 2))
			{
				textBox.setConstraints(65536);
			} else {
				if (intEquals(this.inputMode, 1))
				{
					textBox.setConstraints(2);
				} else
					textBox.setConstraints(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		textBox.setString(this.text);
		textBox.setMaxSize(this.maxLength);

		Display.getDisplay(midlet).setCurrent(textBox);
	}


	/**
	 * Leaves a 16-pixel margin on each side of the view width, caps input at 40 characters and
	 * opens the editor at once.
	 */
	public final void setup()
	{
		this.title = Class_StringDecoder.decode("");

		this.xPos = 16;
		this.width = (Class_Screen.instance.getViewWidth() - 32);
		this.height = (2 + Class_Layout.baseX);
		this.cursorVisible = true;

		setMaxLength(40);
		showEditor();
	}


	/**
	 * True only for ASCII digits and letters; for example '_' (95) gives false.
	 */
	public static boolean isInputChar(char ch)
	{
		if (((isAtLeast(ch, 48)) && (!isGreater(ch, 57))) || ((isAtLeast(ch, 65)) && (!isGreater(ch, 90))) || ((isAtLeast(ch, 97)) && (!isGreater(ch, 122))))
		{
			return true;
		}

		return false;
	}

	/**
	 * lineHeight is static, so the last constructed field sets the cursor height for all fields.
	 * The edit menu uses event id 1000, which onEvent turns into backspace. A stored setting of 1
	 * turns predictive mode on; it is never turned off here.
	 */
	public Class_TextField()
	{
		this.text = "";

		lineHeight = Class_Fonts.current.getHeight() + 1;
		this.menu = new Class_Menu(Class_Texts.editMenuTitle, this, 1000, null);
		lastKey = 0;
		if (intEquals(Class_Settings.getInt(Class_StringDecoder.decode("")), 1))
		{
			predictiveMode = true;
		}
	}


	/**
	 * Removes the character before the cursor and does nothing at position 0. Clearing lastKeyCode
	 * makes the next press of the same key start a new character instead of changing a neighbour.
	 */
	public final void backspace()
	{
		if ((isPositive(this.cursorPos)) && (isPositive(this.text.length())))
		{
			this.text = new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1))).append(this.text.substring(this.cursorPos, this.text.length())).toString();
			this.cursorPos -= 1;
			this.lastKeyCode = -1984;
			updateScroll();
			updateMaskText();
		}
	}


	/**
	 * Keeps the cursor inside the visible area. Example with width 100, scrollX 0 and the cursor
	 * 95 pixels into the text: 95 >= 88, so scrollX becomes 100 - 10 - 95 - 8 = -13 and the cursor
	 * sits at 82. A cursor at or left of the edge scrolls to 40 pixels in. A positive result is
	 * clamped to 0.
	 */
	private void updateScroll()
	{
		if (intEquals(this.inputMode, 2))
		{
			this.displayText = this.placeholderText;
		} else {
			this.displayText = this.text;
		}
		// When scrolled left and the end of the text lies left of width - 17, pull it back so the
		// end sits at width - 10.
		if ((isNegative(this.scrollX)) && (isLessThan(this.scrollX + Class_Fonts.current.stringWidth(this.displayText), this.width - 4 - 13)))
		{
			this.scrollX = (this.width - 10 - Class_Fonts.current.stringWidth(this.displayText));
		}
		if (isNotPositive(this.scrollX + Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos))))
		{
			this.scrollX = (-Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos)));
			this.scrollX += 40;
		} else if (isAtLeast(this.scrollX + Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos)), this.width - 12)) {
			this.scrollX = (this.width - 10 - Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos)) - 8);
		}
		if (isPositive(this.scrollX))
		{
			this.scrollX = 0;
		}
	}

	/**
	 * Inserts at cursorPos and advances the cursor. Input is dropped silently once text reaches
	 * maxLength. Example: text "ab", cursorPos 1 and key 'x' give "axb" with cursorPos 2. The mask
	 * is rebuilt before scrolling so updateScroll measures the new mask.
	 */
	private void insertChar(int key)
	{
		// in modes 2 and 3 only letters and digits are accepted
		if ((((isNotEqual(this.inputMode, 2))) && (!intEquals(this.inputMode, 3))) || ((isAtLeast(key, 48)) && (!isGreater(key, 57))) || ((isAtLeast(key, 65)) && (!isGreater(key, 90))) || ((isAtLeast(key, 97)) && (isAtMost(key, 122))))
		{
			if (isLessThan(this.text.length(), this.maxLength))
			{
				String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos))).append((char)key));
				if (isLessThan(this.cursorPos, this.text.length()))
				{
					str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursorPos, this.text.length())));
				}
				this.text = str;
				this.cursorPos += 1;
				updateMaskText();
				updateScroll();
			}
		}
	}

	/**
	 * Returns false from the branches that end early (direct insert, '_' merge, case toggle,
	 * cursor moves, key 19). The multi-tap digit path, unhandled keys and the 8 / -8 / 204 delete
	 * path fall through to true.
	 */
	public final boolean handleKey(int key)
	{
		if ((isNotEqual(key, 8)) && (isNotEqual(key, -8)) && (isNotEqual(key, 204)))
		{
			// The first key code from 65 to 122 switches predictive mode on for good and stores 1,
			// so the constructor restores it next time.
			if ((isAtLeast(key, 65)) && (isAtMost(key, 122)) && (isFalse(predictiveMode ? 1 : 0)))
			{
				predictiveMode = true;
				lastKey = 0;
				Class_Settings.setInt(Class_StringDecoder.decode(""), 1);
			}

			if (isTrue(predictiveMode ? 1 : 0))
			{
				if (intEquals(key, 45))
				{
					// a second '-' in quick succession becomes '_'
					if ((intEquals(key, this.lastKeyCode)) && (isLessThan(this.repeatCount, delayTable[tableIndex])) && (isPositive(this.cursorPos)) && (intEquals(this.text.charAt(this.cursorPos - 1), 45)))
					{
						this.text = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1))).append('_').append(this.text.substring(this.cursorPos)));
						this.displayText = this.text;
						updateMaskText();
						updateScroll();
						this.lastKeyCode = -1984;
						return false;
					}
					// Remembered so the next '-' can be matched against lastKeyCode.
					this.lastKeyCode = 45;
				}
				// In predictive mode any key code of 32 or more becomes that character; lower
				// codes go on to the case toggle and navigation below.
				if (isAtLeast(key, 32))
				{
					insertChar(key);
					return false;
				}
			}
			// repeatCount 1 lets update close the window on the next tick. Because lastKeyCode
			// equals the toggle key, update keeps caseMode 1 at that point.
			if (intEquals(key, caseToggleKey))
			{
				this.caseMode += 1;
				if (isGreater(this.caseMode, 3))
				{
					this.caseMode = 0;
				}
				this.repeatCount = 1;
				this.lastKeyCode = key;
				return false;
			}
			// '*' and '#' take the two key slots after '9'
			if (intEquals(key, 42))
			{
				key = 58;
			}
			if (intEquals(key, 35))
			{
				key = 59;
			}
			// Codes 48 to 59 are keypad slots 0 to 11 from here on.
			if ((isAtLeast(key, 48)) && (isAtMost(key, 59)))
			{
				// Mode 1 inserts the digit itself. Other non-zero modes apart from 2 and 3 ignore
				// digits.
				if ((isTrue(this.inputMode)) && (isNotEqual(this.inputMode, 2)) && (isNotEqual(this.inputMode, 3)))
				{
					if (intEquals(this.inputMode, 1))
					{
						insertChar(key);
						this.repeatCount = 1;
					}
				} else
				{
					String[] keyChars;
					if ((isNotEqual(this.inputMode, 2)) && (isNotEqual(this.inputMode, 3)))
					{
						keyChars = keyCharsLower;
					} else {
						keyChars = keyCharsUpper;
					}
					if (intEquals(key, this.lastKeyCode))
					{
						// same key again: cycle the character before the cursor
						this.tapIndex = (this.tapIndex + 1) % keyChars[key - 48].length();
						char keyChar = keyChars[key - 48].charAt(this.tapIndex);
						char typed;
						if (isFalse(this.caseMode))
						{
							typed = Character.toLowerCase(keyChar);
						} else if (intEquals(this.caseMode, 1)) {
							typed = Character.toUpperCase(keyChar);
						} else if (intEquals(this.caseMode, 2)) {
							typed = Character.toUpperCase(keyChar);
						} else {
							typed = keyChars[key - 48].charAt(keyChars[key - 48].length() - 1);
						}
						String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1))).append(typed));
						if (isLessThan(this.cursorPos, this.text.length()))
						{
							str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursorPos, this.text.length())));
						}
						this.text = str;
						this.repeatCount = delayTable[tableIndex];
						updateMaskText();
					} else if (isLessThan(this.text.length(), this.maxLength)) {
						if ((intEquals(this.caseMode, 1)) && (isNotEqual(this.lastKeyCode, -1984)))
						{
							this.caseMode = 0;
						}
						this.tapIndex = 0;
						char keyChar = keyChars[key - 48].charAt(this.tapIndex);
						char typed;
						if (isFalse(this.caseMode))
						{
							typed = Character.toLowerCase(keyChar);
						} else if (intEquals(this.caseMode, 1)) {
							typed = Character.toUpperCase(keyChar);
						} else if (intEquals(this.caseMode, 2)) {
							typed = Character.toUpperCase(keyChar);
						} else {
							typed = keyChars[key - 48].charAt(keyChars[key - 48].length() - 1);
						}
						String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos))).append(typed));
						if (isLessThan(this.cursorPos, this.text.length()))
						{
							str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursorPos, this.text.length())));
						}
						this.text = str;
						this.repeatCount = delayTable[tableIndex];
						this.cursorPos += 1;
						updateMaskText();
						updateScroll();
					}
					else
					{
						// At maxLength, lastKeyCode is cleared so the next press of the same key
						// cannot change the last character.
						key = -1984;
					}
					this.lastKeyCode = key;
				}
			} else {
				// Any non-digit key ends the pending multi-tap character. 14 and 15 move the
				// cursor left and right, 19 deletes, and any other code is recorded. A move past
				// either end falls through to return true.
				this.tapIndex = 0;
				this.lastKeyCode = -1984;
				if (intEquals(key, 14))
				{
					if (isPositive(this.cursorPos))
					{
						this.cursorPos -= 1;
						updateScroll();
						this.blinkTimer = 10;
						return false;
					}
				} else if (intEquals(key, 15)) {
					if (isLessThan(this.cursorPos, this.text.length()))
					{
						this.cursorPos += 1;
						updateScroll();
						this.blinkTimer = 10;
						return false;
					}
				} else {
					if (intEquals(key, 19))
					{
						backspace();
						return false;
					}
					this.lastKeyCode = key;
				}
			}
			return true;
		}
		backspace();
		return true;
	}

	/**
	 * Clips to the full screen for the frame, then to the inner area for the cursor. The cursor is
	 * drawn only when visible, with no multi-tap pending, and either while blinkTimer runs or
	 * during the on half of the blink.
	 */
	public final void paint(Class_DrawContext context)
	{
		context.setClip(0, 0, Class_Main.screenWidth, Class_Main.screenHeight);
		boolean flag = this.cursorVisible;
		if (intEquals(this.inputMode, 2))
		{
			this.displayText = this.placeholderText;
		} else {
			this.displayText = this.text;
		}
		if (isTrue(this.displayText.equals("") ? 1 : 0))
		{
			this.displayText = this.hint;
		}
		Class_Painter.drawField(context, flag, this.xPos, this.yPos, this.width, this.height, 4 + this.scrollX + this.xPos, this.yPos + (this.height - Class_Fonts.current.getHeight()) / 2, this.displayText);

		context.setClip(this.xPos + 3, this.yPos + 1, this.width - 4, this.height - 4);

		context.setColor(0);
		if ((isTrue(this.cursorVisible ? 1 : 0)) && (isFalse(this.repeatCount)) && ((!isNotPositive(this.blinkTimer)) || (isFalse(this.tickCount / 5 % 2))))
		{
			context.setColor(0xAAAAAA);
			context.fillRect(5 + this.scrollX + this.xPos + Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos)) - 1, this.yPos + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
		}
	}

	/**
	 * Same as paint but through drawFlatField, with no height and no clipping.
	 */
	public final void paintPlain(Class_DrawContext context)
	{
		boolean flag = this.cursorVisible;
		if (intEquals(this.inputMode, 2))
		{
			this.displayText = this.placeholderText;
		} else {
			this.displayText = this.text;
		}
		if (isTrue(this.displayText.equals("") ? 1 : 0))
		{
			this.displayText = this.hint;
		}
		Class_Painter.drawFlatField(context, flag, this.xPos, this.yPos, this.width, 4 + this.scrollX + this.xPos, this.yPos + (this.height - Class_Fonts.current.getHeight()) / 2, this.displayText);

		context.setColor(0);
		if ((isTrue(this.cursorVisible ? 1 : 0)) && (isFalse(this.repeatCount)) && ((!isNotPositive(this.blinkTimer)) || (isFalse(this.tickCount / 5 % 2))))
		{
			context.setColor(0xAAAAAA);
			context.fillRect(5 + this.scrollX + this.xPos + Class_Fonts.current.stringWidth(this.displayText.substring(0, this.cursorPos)) - 1, this.yPos + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
		}
	}

	/**
	 * Only mode 2 keeps a mask: one mask unit per character of text, rebuilt from scratch on each
	 * call. update calls this again when the window closes, so the readable character then becomes
	 * masked.
	 */
	private void updateMaskText()
	{
		if (intEquals(this.inputMode, 2))
		{
			this.placeholderText = "";
			for (int i = 0; !isAtLeast(i, this.text.length()); i++)
			{
				this.placeholderText = String.valueOf(new StringBuilder(String.valueOf(this.placeholderText)).append(Class_StringDecoder.decode("")));
			}
			// the character still being typed stays readable
			if ((isPositive(this.repeatCount)) && (isPositive(this.cursorPos)))
			{
				this.placeholderText = String.valueOf(new StringBuilder(String.valueOf(this.placeholderText.substring(0, this.cursorPos - 1))).append(this.text.charAt(this.cursorPos - 1)).append(this.placeholderText.substring(this.cursorPos, this.placeholderText.length())));
			}
		}
	}

	/**
	 * Runs once per tick. When the window reaches 0, it resets tapIndex, drops the one-shot
	 * capital unless the toggle was the last key, and clears lastKeyCode so the next press starts
	 * a new character.
	 */
	public final void update()
	{
		this.tickCount += 1;
		if (isPositive(this.repeatCount))
		{
			this.repeatCount -= 1;
			if (isFalse(this.repeatCount))
			{
				this.tapIndex = 0;
				if ((intEquals(this.caseMode, 1)) && (isNotEqual(this.lastKeyCode, caseToggleKey)))
				{
					this.caseMode = 0;
				}
				this.lastKeyCode = -1984;
				updateMaskText();
			}
		}
		if (isPositive(this.blinkTimer))
		{
			this.blinkTimer -= 1;
		}
		if (isTrue(Class_Main.pointerTapped ? 1 : 0))
		{
			if (isSame(Class_Main.currentScreen, Class_ScrollScreen.instance))
			{
				if (isNull(Class_ScrollScreen.instance))
				{
					Class_ScrollScreen.instance = new Class_ScrollScreen();
				}
				// On the scrolling screen the field moves with the content, so the hit test
				// subtracts the scroller offset from yPos.
				int offset = Class_ScrollScreen.instance.scroller.offset;
				if (isFalse(Class_Main.isPointerInside(this.xPos, this.yPos - offset, this.width, this.height) ? 1 : 0))
				{
					this.cursorVisible = false;
					return;
				}
				showEditor();
			} else if (isTrue(Class_Main.isPointerInside(this.xPos, this.yPos, this.width, this.height) ? 1 : 0)) {
				showEditor();
			} else {
				this.cursorVisible = false;
			}
		}
	}

	public final String getText()
	{
		return this.text;
	}

	/**
	 * A null value is ignored. The multi-tap state is cleared so the next key cannot change a
	 * character of the new text, and the cursor moves to the end. The mask is rebuilt before
	 * scrolling so updateScroll measures it.
	 */
	public final void setText(String value)
	{
		if (isNotNull(value))
		{
			this.lastKeyCode = -1984;
			this.repeatCount = 0;
			this.tapIndex = 0;
			this.text = value;
			this.displayText = value;
			updateMaskText();
			this.cursorPos = value.length();
			updateScroll();
		}
	}

	public final void setMaxLength(int length)
	{
		this.maxLength = length;
	}

	/**
	 * Takes effect for later key handling, painting and the next showEditor call.
	 */
	public final void setInputMode(int mode)
	{
		this.inputMode = mode;
	}

	/**
	 * Acts only on event id 1000, the id given to the edit menu in the constructor.
	 */
	@Override
	public final void onEvent(int eventId, Object source)
	{
		if (!isNotEqual(eventId, 1000))
		{
			backspace();
		}
	}


	/**
	 * Blocks while stopped is true, pausing 3120 ms before each connection to port 6666. The reply
	 * is read in order: a status line, then a headline, a line count N, N body lines and a footer,
	 * each added to Class_News, then a catalog line and an item-name line. A failed status shows
	 * the following line as a message. Any read or connection error shows a message and the loop
	 * tries again.
	 */
	public static void syncWithServer()
	{
		while (!isFalse(stopped ? 1 : 0))
		{
			try
			{
				if (isFalse(sentHello ? 1 : 0))
				{
					Class_Main.showConnecting();
				}
				Thread.sleep(3120L);
				String host = Class_StringDecoder.decode("");
				int port = 6666;

				try (Socket socket = Class_Net.openSocket(host, port))
				{
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

					// Login data goes out only while not authenticated; the status line is read on
					// every pass either way.
					if (!authenticated)
					{
						writer.println(Class_Session.loginData);
						sentHello = true;
					}

					authenticated = reader.readLine().trim().equals(Class_StringDecoder.decode(""));

					if (isTrue(authenticated ? 1 : 0))
					{
						String headline = reader.readLine();
						int lineCount = Integer.parseInt(reader.readLine());

						StringBuffer body = new StringBuffer();
						for (int i = 0; !isAtLeast(i, lineCount); i++)
						{
							body.append(reader.readLine()).append(Class_StringDecoder.decode(""));
						}

						String footer = reader.readLine();

						Class_News.messages.addElement(headline);
						Class_News.messages.addElement(body.toString());
						Class_News.messages.addElement(footer);

						String catalogLine = reader.readLine();
						// Item names are added before the catalog is parsed, so they stay even if
						// catalog parsing fails.
						String[] itemNames = Class_StringUtil.split(reader.readLine(), Class_StringDecoder.decode(""));
						for (int k = 0; !isAtLeast(k, itemNames.length); k++)
						{
							items.addElement(itemNames[k].trim());
						}
						Class_Main.activeDialog = null;

						try
						{
							// Each entry splits into key, value, a short weight and a byte flag.
							// All five arrays are filled before any is assigned, so a parse error
							// leaves Class_Catalog as it was.
							String[] entries = Class_StringUtil.split(catalogLine, Class_StringDecoder.decode(""));

							String[] newKeys = new String[entries.length];
							String[] newValues = new String[entries.length];
							short[] newWeights = new short[entries.length];
							byte[] newFlags = new byte[entries.length];
							int[] newIndexes = new int[entries.length];
							for (int k = 0; !isAtLeast(k, entries.length); k++)
							{
								String[] fields = Class_StringUtil.split(entries[k].trim(), Class_StringDecoder.decode(""));

								newKeys[k] = fields[0];
								newValues[k] = fields[1];
								newWeights[k] = Short.parseShort(fields[2]);
								newFlags[k] = Byte.parseByte(fields[3]);
								newIndexes[k] = k;
							}
							Class_Catalog.keys = newKeys;
							Class_Catalog.values = newValues;
							Class_Catalog.weights = newWeights;
							Class_Catalog.flags = newFlags;
							Class_Catalog.indexes = newIndexes;
							Class_Catalog.rebuildIndex();

							Class_Settings.save();

							Class_Main.reloadAll();

							Class_Main.mapView.refresh();

							// Ends the outer loop once the catalog has been installed, saved and
							// reloaded.
							stopped = false;
						} catch (Exception exception) {
							Class_Main.showMessage(Class_StringDecoder.decode(""));
						}
					} else {
						Class_Main.showMessage(reader.readLine());
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					Class_Main.showMessage(Class_StringDecoder.decode(""));
				}
			} catch (Exception exception) {
				// try again on the next pass
			}
		}
	}

	/**
	 * Plain comparisons; isTrue and isFalse take ints, so booleans are passed in as 1 or 0.
	 */
	private static boolean intEquals(int x, int y) { return x == y; }
	   private static boolean isAtLeast(int x, int y) {
		   return x >= y;
	   }
	   private static boolean isLessThan(int x, int y) {
		   return x < y;
	   }
	   private static boolean isAtMost(int x, int y) {
		   return x <= y;
	   }
	   private static boolean isGreater(int x, int y) {
		   return x > y;
	   }
	   private static boolean isSame(Object x, Object y) {
		   return x == y;
	   }
	   private static boolean isNotNull(Object x) {
		   return x != null;
	   }
	   private static boolean isNull(Object x) {
		   return x == null;
	   }
	   private static boolean isTrue(int x) {
		   return x != 0;
	   }
	   private static boolean isFalse(int x) {
		   return x == 0;
	   }
	   private static boolean isNegative(int x) {
		   return x < 0;
	   }
	   private static boolean isNotPositive(int x) {
		   return x <= 0;
	   }
	   private static boolean isPositive(int x) {
		   return x > 0;
	   }

	   private static boolean isNotEqual(int x, int y) {
			return x != y;
	   }

	/**
	 * Resets the shared statics to zero, null or false. cinitclone must run again before fields
	 * are used, since it restores the tables and items.
	 */
	public static void clears()
	{
		tableIndex = 0;
		delayTable = null;
		lineHeight = 0;
		keyCharsLower = null;
		keyCharsUpper = null;
		predictiveMode = false;
		lastKey = 0;
		caseToggleKey = 0;
		canvas = null;
		midlet = null;
		stopped = false;
		authenticated = false;
		items = null;
		sentHello = false;
	}

}
