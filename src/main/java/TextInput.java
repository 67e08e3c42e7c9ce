/*
 * Provides a one-line text field for a canvas UI: it edits a string with a cursor, scrolls it
 * horizontally, masks it in password mode and supports multi-tap entry, where repeated presses of
 * a number key cycle through a character string. handleKey sends each key to one of four paths:
 * direct insertion once a letter key has flagged a full keyboard (the flag is persisted), the
 * case-mode key, multi-tap insertion or replacement, or cursor navigation. Most edits then refresh
 * maskedText and scrollX, which paint and paintText read. tick must run every frame: it ends
 * multi-tap runs on timeout, drives cursor blinking and turns pointer presses into opening a
 * native TextBox editor. The static part holds the key tables, delays and shared references, which
 * clears resets, and pollServer is a separate blocking loop that fetches feed text, messages and
 * item records from a server until a reply fully parses.
 */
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

/**
 * Single-line text input widget. Repeated presses of the same number key
 * cycle through that key's characters; once a full keyboard is detected,
 * typed characters are inserted directly.
 */
public final class TextInput implements ActionHandler {

    // ── Input-mode constants ─────────────────────────────────────────────────
    private static final int DIGITS_ONLY = 1;
    /**
     * Mode 3 is tested together with PASSWORD in insertChar and handleKey, where both allow only
     * ASCII letters and digits and use CHAR_TABLE_UPPER. Only PASSWORD masks the display and sets
     * the TextBox password constraint.
     */
    private static final int PASSWORD = 2;

    // ── Style ────────────────────────────────────────────────────────────────
    public String label = "";   // shown in TextBox title

    // ── Widget layout ───────────────────────────────────────────────────────
    public int left, top, width, height;
    /**
     * Gates cursor drawing; tick clears it when the pointer is pressed outside the field, and
     * activate sets it.
     */
    public boolean focused;

    // ── Text state ──────────────────────────────────────────────────────────
    public String hint = "";
    public String placeholder = "";
    /**
     * The real content; cursorPos indexes into it and stays within 0..text.length(), which every
     * substring call below relies on.
     */
    private String text = "";
    /**
     * Rebuilt by updateMaskedText in PASSWORD mode only; in that mode paint, paintText and
     * updateScrollOffset read it instead of text.
     */
    private String maskedText = "";
    /**
     * Scratch copy of the string being drawn, recomputed before each use; painting swaps in
     * placeholder when it is empty.
     */
    private String displayText = "";
    private int cursorPos = 0;
    private int blinkCounter = 0;
    /**
     * Caps insertion in insertChar and handleKey and is passed to the TextBox in openEditor;
     * activate lowers it to 40.
     */
    private int maxLength = 500;
    /**
     * Horizontal pixel offset added to the text's x position; updateScrollOffset keeps it at 0 or
     * below, so text only shifts left.
     */
    private int scrollX = 0;
    private boolean active = false;

    // Key cycling state
    private int lastKey = -1984;   // -1984 = none
    /**
     * Position within the current key's character string; it wraps modulo that string's length and
     * returns to 0 when a new key starts or the run times out.
     */
    private int cycleIndex = 0;
    /**
     * Ticks left before a multi-tap run ends; while non-zero the cursor is hidden and, in PASSWORD
     * mode, the last typed character stays visible.
     */
    private int keyTimer = 0;
    /**
     * MULTI_TAP_KEY advances it 0→1→2→3→0. Mode 1 drops back to 0 when a different key starts a
     * new character, or when tick's timeout passes and the case key was not the last key.
     */
    private int prevKey = 0;    // 0 = lower case, 1 = upper case for one character, 2 = upper case, 3 = last character of the cycle
    /**
     * 0 uses CHAR_TABLE, PASSWORD and 3 use CHAR_TABLE_UPPER, and DIGITS_ONLY inserts the pressed
     * code directly. With any other value, number keys do nothing.
     */
    private int inputMode = 0;
    /**
     * While this is positive the cursor is drawn solid; once it reaches 0 the cursor blinks. Left
     * and right moves reset it to 10 ticks.
     */
    private int cursorHideTimer = 10;
    /** Set once a letter key arrives; keys are then inserted directly. Stored in the record store. */
    public static boolean multiTapActive;
    private static int multiTapState;

    // Key that steps through the case modes
    private static int MULTI_TAP_KEY;

    // Key cycle timeouts in ticks; delays[delayIndex] is used
    private static int[] delays;
    /**
     * Starts at 2, which selects an 11-tick timeout from delays.
     */
    private static int delayIndex;

    // Character cycles indexed by (key - '0'); index 10 = '*', index 11 = '#'.
    // CHAR_TABLE is used in mode 0, CHAR_TABLE_UPPER in modes 2 and 3.
    private static String[] CHAR_TABLE;
    private static String[] CHAR_TABLE_UPPER;

    // Cursor height: font height plus one
    private static int FONT_HEIGHT;

    private Command okCommand;

    public static Canvas canvas;
    /**
     * openEditor passes this to Display.getDisplay, so it must be set before any editor opens.
     */
    public static MIDlet midlet;
    public boolean dirty;
    public static boolean stopped;   // pollServer loops while this is set
    /**
     * Result of the last status-line check in pollServer; while it is false, each connection first
     * sends ClientInfo.greeting.
     */
    public static boolean connected;
    public static MessageList messages;
    /**
     * Set once the greeting is sent; after that, pollServer skips MainCanvas.showRetry before each
     * attempt.
     */
    public static boolean sendPending;
    public SoftButton commandHandler;

    static {
        Static.regClass(96);
        // cinitclone is public, and running it again after clears rebuilds the delays, character
        // tables, case key code and message list that clears nulled.
        cinitclone();
    }

    public static void cinitclone() {
        delayIndex = 2;
        // A higher delayIndex picks a shorter multi-tap timeout: index 2 gives 11 ticks, index 6
        // gives 2.
        delays = new int[] { 18, 14, 11, 9, 6, 4, 2 };
        FONT_HEIGHT = 0;
        // handleKey reads each entry at tableIdx - 48. Every entry must be non-empty, since
        // charAt(0) and a modulo by its length are taken.
        CHAR_TABLE = new String[] {
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString("")
        };
        CHAR_TABLE_UPPER = new String[] {
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString(""), StringCipher.decryptString("")
        };
        // Built here but not read anywhere
        final String[] spareStrings = {
            StringCipher.decryptString(""), StringCipher.decryptString(""),
            StringCipher.decryptString(""), StringCipher.decryptString("")
        };
        // Compared with the raw keyCode in handleKey, before any '*' or '#' remapping.
        MULTI_TAP_KEY = 11;
        // Built here but not read anywhere
        final int[][] keyCharPairs = {
            { 32, 48 }, { 49, 69 }, { 50, 84 }, { 51, 85 }, { 52, 68 }, { 53, 71 },
            { 54, 74 }, { 55, 67 }, { 56, 66 }, { 57, 77 }, { 42, 128 }, { 35, 137 },
            { 33, 113 }, { 63, 97 }, { 64, 121, 122 }, { 46, 111 }, { 44, 108 }
        };
        // pollServer appends trimmed message entries to this list.
        messages = new MessageList();
    }

    /**
     * Each construction overwrites the shared FONT_HEIGHT from the current font. The SoftButton
     * reports event 1000 back to onEvent, which deletes before the cursor. The stored byte can
     * only switch multiTapActive on here, never off.
     */
    public TextInput() {
        this.text = "";
        FONT_HEIGHT = GameFont.current.getHeight() + 1;
        commandHandler = new SoftButton(Texts.clearLabel, this, 1000, null);
        multiTapState = 0;
        if (RecordStorage.readByte(StringCipher.decryptString("")) == 1) {
            multiTapActive = true;
        }
    }

    /** Deletes the character before the cursor. */
    public final void deleteBeforeCursor() {
        // Does nothing when the cursor is at 0. Example: text "abc" with cursorPos 2 becomes "ac"
        // with cursorPos 1. Clearing lastKey makes the next press of the same key insert a new
        // character instead of cycling.
        if (cursorPos > 0 && text.length() > 0) {
            final String leftStr = text.substring(0, cursorPos - 1);
            final String rightStr = text.substring(cursorPos, text.length());
            text = String.valueOf(new StringBuilder(String.valueOf(leftStr)).append(rightStr));
            cursorPos--;
            lastKey = -1984;
            updateScrollOffset();
            updateMaskedText();
        }
    }

    /**
     * Keeps the cursor on screen. Example with width 100: a 95 px prefix at scrollX 0 reaches 95 ≥
     * 88, so scrollX becomes 100-10-95-8 = -13 and the cursor sits at x 82. The final clamp stops
     * text from moving right of its start.
     */
    private void updateScrollOffset() {
        if (inputMode == PASSWORD) {
            displayText = maskedText;
        } else {
            displayText = text;
        }

        // After deletions, if scrolled text now ends before width - 17, pull it back so its end
        // lands at width - 10 and no gap opens on the right.
        if (scrollX < 0 && GameFont.current.stringWidth(displayText) + scrollX < width - 4 - 13) {
            scrollX = width - 10 - GameFont.current.stringWidth(displayText);
        }

        // A cursor at or past the left edge is scrolled 40 px in. Example: prefix 30 at scrollX
        // -40 gives -10, so scrollX becomes 10, which the clamp below turns into 0.
        if (scrollX + GameFont.current.stringWidth(displayText.substring(0, cursorPos)) <= 0) {
            scrollX = -GameFont.current.stringWidth(displayText.substring(0, cursorPos));
            scrollX += 40;
        } else if (scrollX + GameFont.current.stringWidth(displayText.substring(0, cursorPos)) >= width - 12) {
            scrollX = width - 10 - GameFont.current.stringWidth(displayText.substring(0, cursorPos)) - 8;
        }

        // Ensure text is not scrolled too far to the right
        if (scrollX > 0) {
            scrollX = 0;
        }
    }

    /**
     * In modes other than PASSWORD and 3 any code passes; in those two only ASCII digits and
     * letters do. Nothing is inserted at maxLength.
     */
    private void insertChar(int key) {
        final boolean allowed;
        if (inputMode != PASSWORD && inputMode != 3
                || key >= 48 && key <= 57
                || key >= 65 && key <= 90
                || key >= 97 && key <= 122) {
            allowed = true;
        } else {
            allowed = false;
        }
        if (allowed && text.length() < maxLength) {
            String textBefore = text.substring(0, cursorPos);
            String afterCursor = "";
            textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append((char) key));
            if (cursorPos < text.length()) {
                final String restOfText = text.substring(cursorPos, text.length());
                afterCursor = restOfText;
                textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append(afterCursor));
            }
            text = textBefore;
            cursorPos++;
            // Masking is refreshed before scrolling because updateScrollOffset measures maskedText
            // in PASSWORD mode.
            updateMaskedText();
            updateScrollOffset();
        }
    }

    /**
     * Returns false after direct insertion, a case-mode step, a successful left or right move and
     * clear. Returns true after backspace, number-key handling, a failed move and any other key.
     */
    public final boolean handleKey(final int keyCode) {
        // These three codes delete in every mode.
        if (keyCode == 8 || keyCode == -8 || keyCode == 204) {
            deleteBeforeCursor();
            return true;
        }

        // A letter key means a full keyboard is present; remember that
        if (keyCode >= 65 && keyCode <= 122 && !multiTapActive) {
            multiTapActive = true;
            multiTapState = 0;
            RecordStorage.writeByteValue(StringCipher.decryptString(""), 1);
        }
        if (multiTapActive) {
            if (keyCode == 45) {
                // A second '-' replaces the character before the cursor with '_'
                if (keyCode == lastKey && keyTimer < delays[delayIndex] && cursorPos > 0 && text.charAt(cursorPos - 1) == '-') {
                    final String chthing = text.substring(0, cursorPos - 1);
                    text = String.valueOf(new StringBuilder(String.valueOf(chthing)).append((char) 95).append(text.substring(cursorPos)));
                    displayText = text;
                    updateMaskedText();
                    updateScrollOffset();
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            }
            // Once a full keyboard is flagged, every printable code, digits included, is inserted
            // as-is. Only codes below 32 go on to the case key, number-key and navigation
            // handling.
            if (keyCode >= 32) {
                insertChar(keyCode);
                return false;
            }
        }

        // A keyTimer of 1 ends the run on the next tick. Recording this key in lastKey stops tick
        // from cancelling one-shot upper case.
        if (keyCode == MULTI_TAP_KEY) {
            prevKey++;
            if (prevKey > 3) {
                prevKey = 0;
            }
            keyTimer = 1;
            lastKey = keyCode;
            return false;
        }

        // '*' and '#' follow '9' in the char tables
        int tableIdx = keyCode;
        if (tableIdx == 42) {
            tableIdx = 58;
        }
        if (tableIdx == 35) {
            tableIdx = 59;
        }

        if (tableIdx >= 48 && tableIdx <= 59) {
            if (inputMode != 0 && inputMode != PASSWORD && inputMode != 3) {
                if (inputMode == DIGITS_ONLY) {
                    insertChar(tableIdx);
                    keyTimer = 1;
                }
                return true;
            }

            final String[] table;
            if (inputMode != PASSWORD && inputMode != 3) {
                table = CHAR_TABLE;
            } else {
                table = CHAR_TABLE_UPPER;
            }

            // Same key within a run: the character before the cursor is replaced by the next one
            // in the cycle. Example: a 4-character entry at cycleIndex 3 wraps to 0. The cursor
            // does not move and the scroll offset is not updated.
            if (tableIdx == lastKey) {
                cycleIndex = (cycleIndex + 1) % table[tableIdx - 48].length();
                final char ch = table[tableIdx - 48].charAt(cycleIndex);
                final char insertChar;
                // Case mode 0 lowers the cycled character and modes 1 and 2 raise it. Mode 3
                // always takes the entry's last character, whatever cycleIndex is.
                if (prevKey != 0) {
                    if (prevKey == 1 || prevKey == 2) {
                        insertChar = Character.toUpperCase(ch);
                    } else {
                        insertChar = table[tableIdx - 48].charAt(table[tableIdx - 48].length() - 1);
                    }
                } else {
                    insertChar = Character.toLowerCase(ch);
                }
                String textBefore = text.substring(0, cursorPos - 1);
                String afterCursor = "";

                textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append(insertChar));
                if (cursorPos < text.length()) {
                    final String restOfText = text.substring(cursorPos, text.length());
                    afterCursor = restOfText;
                    textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append(afterCursor));
                }
                text = textBefore;
                // Each press restarts the full timeout, which keeps the run open. Re-masking lets
                // PASSWORD mode show the new character.
                keyTimer = delays[delayIndex];
                updateMaskedText();
            } else if (text.length() < maxLength) {
                // One-shot upper case ends here if a prior key is still recorded. After a timeout
                // lastKey is -1984, so pressing the case key and waiting still capitalises the
                // next character.
                if (prevKey == 1 && lastKey != -1984) {
                    prevKey = 0;
                }
                cycleIndex = 0;
                final char ch = table[tableIdx - 48].charAt(cycleIndex);
                final char insertChar;
                if (prevKey != 0) {
                    if (prevKey == 1 || prevKey == 2) {
                        insertChar = Character.toUpperCase(ch);
                    } else {
                        insertChar = table[tableIdx - 48].charAt(table[tableIdx - 48].length() - 1);
                    }
                } else {
                    insertChar = Character.toLowerCase(ch);
                }
                String textBefore = text.substring(0, cursorPos);
                String afterCursor = "";

                textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append(insertChar));
                if (cursorPos < text.length()) {
                    final String restOfText = text.substring(cursorPos, text.length());
                    afterCursor = restOfText;
                    textBefore = String.valueOf(new StringBuilder(String.valueOf(textBefore)).append(afterCursor));
                }
                text = textBefore;
                // A new character opens a run of delays[delayIndex] ticks, and the cursor moves
                // past it.
                keyTimer = delays[delayIndex];
                cursorPos++;
                updateMaskedText();
                updateScrollOffset();
            } else {
                // At maxLength nothing is inserted and lastKey is cleared, so the next press
                // counts as a new key instead of cycling a character that was never added.
                tableIdx = -1984;
            }
            lastKey = tableIdx;
            return true;
        }

        // Not a number key or multitap key — reset cycle and handle nav
        cycleIndex = 0;
        lastKey = -1984;

        switch (tableIdx) {
            case 14: // left
                if (cursorPos > 0) {
                    cursorPos--;
                    updateScrollOffset();
                    cursorHideTimer = 10;
                    return false;
                }
                break;
            case 15: // right
                if (cursorPos < text.length()) {
                    cursorPos++;
                    updateScrollOffset();
                    cursorHideTimer = 10;
                    return false;
                }
                break;
            case 19: // clear
                deleteBeforeCursor();
                return false;
            default:
                // Remember any other key
                lastKey = tableIdx;
                break;
        }
        return true;
    }

    /**
     * Text is drawn shifted by scrollX and centred vertically, with the placeholder used when the
     * shown string is empty. The cursor is clipped to the field's interior.
     */
    public final void paint(final GameGraphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        final boolean isFocused = focused;
        if (inputMode == PASSWORD) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        final boolean textIsEmpty = displayText.equals("");

        if (textIsEmpty) {
            displayText = placeholder;
        }

        GameGraphics xg = g;
        FieldPainter.drawField(xg, isFocused, left, top, width, height, left + 4 + scrollX,
                top + (height - GameFont.current.getHeight()) / 2, displayText);

        g.setClip(left + 3, top + 1, width - 4, height - 4);
        g.setColor(0);

        final boolean showCursor;

        // blinkCounter / 5 % 2 splits time into 5-tick phases. Once the hide timer expires, counts
        // 0–4 show the cursor and 5–9 hide it; it is also hidden while a multi-tap run is open.
        if (!focused || keyTimer != 0
                || cursorHideTimer <= 0 && (blinkCounter / 5 % 2) != 0) {
            showCursor = false;
        } else {
            showCursor = true;
        }

        if (showCursor) {
            g.setColor(11184810);
            int cursorX = left + scrollX + 5;
            // When the field is empty displayText holds the placeholder, but cursorPos is then 0,
            // so the measured prefix is empty.
            cursorX += GameFont.current.stringWidth(displayText.substring(0, cursorPos)) - 1;
            g.fillRect(cursorX, top + (height - FONT_HEIGHT) / 2 + 1, 1, FONT_HEIGHT);
        }
    }

    /** Paints the field without resetting the clip first. */
    public final void paintText(final GameGraphics g) {
        // Same logic as paint, except no clip is set at any point.
        final boolean isFocused = focused;
        if (inputMode == PASSWORD) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        final boolean textIsEmpty = displayText.equals("");

        if (textIsEmpty) {
            displayText = placeholder;
        }

        GameGraphics xg = g;
        // This drawField overload is called without the height argument.
        FieldPainter.drawField(xg, isFocused, left, top, width, left + 4 + scrollX,
                top + (height - GameFont.current.getHeight()) / 2, displayText);

        g.setColor(0);

        final boolean showCursor;

        if (!focused || keyTimer != 0
                || cursorHideTimer <= 0 && (blinkCounter / 5 % 2) != 0) {
            showCursor = false;
        } else {
            showCursor = true;
        }

        if (showCursor) {
            g.setColor(11184810);
            int cursorX = left + scrollX + 5;
            cursorX += GameFont.current.stringWidth(displayText.substring(0, cursorPos)) - 1;
            g.fillRect(cursorX, top + (height - FONT_HEIGHT) / 2 + 1, 1, FONT_HEIGHT);
        }
    }

    /**
     * Leaves maskedText untouched outside PASSWORD mode. tick calls this again when a run times
     * out, which re-masks any revealed character.
     */
    private void updateMaskedText() {
        if (inputMode == PASSWORD) {
            maskedText = "";
            int i = 0;
            while (i < text.length()) {
                final String maskChar = StringCipher.decryptString("");
                maskedText = String.valueOf(new StringBuilder(String.valueOf(maskedText)).append(maskChar));
                i++;
            }

            // While a key is still cycling, show the character just typed
            if (keyTimer > 0 && cursorPos > 0) {
                maskedText = String.valueOf(new StringBuilder(String.valueOf(maskedText.substring(0, cursorPos - 1)))
                        .append(text.charAt(cursorPos - 1))
                        .append(maskedText.substring(cursorPos, maskedText.length())));
            }
        }
    }

    /**
     * Runs once per frame. It advances the blink phase, ends multi-tap runs, counts down the
     * solid-cursor period and turns pointer presses into opening the editor or losing focus.
     */
    public final void tick() {
        blinkCounter++;
        if (keyTimer > 0) {
            keyTimer--;
            if (keyTimer == 0) {
                cycleIndex = 0;
                // One-shot upper case lapses with the run, unless the run was the case key's own
                // one-tick timer.
                if (prevKey == 1 && lastKey != MULTI_TAP_KEY) {
                    prevKey = 0;
                }
                lastKey = -1984;
                updateMaskedText();
            }
        }
        if (cursorHideTimer > 0) {
            cursorHideTimer--;
        }
        if (MainCanvas.pointerPressed) {
            // Inside the scroll pane, the field's top is shifted by the scroller offset before the
            // hit test. The pane is created first if its instance is null.
            if (MainCanvas.currentScreen == ScrollPane.instance) {
                if (ScrollPane.instance == null) {
                    ScrollPane.instance = new ScrollPane();
                }
                final int scrollY = ScrollPane.instance.scroller.offset;
                if (!MainCanvas.isPointerInside(left, top - scrollY, width, height)) {
                    focused = false;
                    return;
                }
                openEditor();
                return;
            }
            if (MainCanvas.isPointerInside(left, top, width, height)) {
                openEditor();
                return;
            }
            focused = false;
        }
    }

    public final String getText() { return text; }

    /**
     * null is ignored. keyTimer is cleared before updateMaskedText, so the reveal step, which
     * would read the old cursorPos, is skipped; the cursor then moves to the end.
     */
    public final void setText(final String text) {
        if (text != null) {
            lastKey = -1984;
            keyTimer = 0;
            cycleIndex = 0;
            this.text = text;
            displayText = text;
            updateMaskedText();
            cursorPos = text.length();
            updateScrollOffset();
        }
    }

    /**
     * Text already longer than len is kept as it is.
     */
    public final void setMaxLength(final int len)  { maxLength = len; }
    /**
     * maskedText is rebuilt only by edits, setText and tick's timeout, so a mode change alone
     * leaves it unchanged.
     */
    public final void setInputMode(final int mode) { inputMode = mode; }

    @Override
    public final void onEvent(final int index, final Object sender) {
        switch (index) {
            case 1000:
                deleteBeforeCursor();
                break;
            default:
        }
    }

    // ── Activation ───────────────────────────────────────────────────────────

    public final void activate() {
        // Lays the field out with 16 px margins on each side, a height from Layout.originX, a
        // 40-character cap and focus, then opens the editor at once. top is left unchanged.
        label = StringCipher.decryptString("");
        left = 16;
        width = ScreenInfo.instance.getScreenWidth() - 32;
        height = Layout.originX + 2;
        focused = true;
        setMaxLength(40);
        openEditor();
    }

    /**
     * Tests the same ASCII digit and letter ranges that insertChar enforces in PASSWORD mode and
     * mode 3.
     */
    public static boolean isAllowedChar(char c) { return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122; }

    // ── Open TextBox ─────────────────────────────────────────────────────────

    public final void openEditor() {
        // Opens a MIDP TextBox seeded with text, and EditorListener receives its commands. The
        // constraint values are the TextField constants PASSWORD (65536), NUMERIC (2) and ANY (0).
        // midlet must be set, and the TextBox constructor needs a positive maxLength.
        okCommand = new Command(Texts.okLabel, Command.OK, 0);

        final TextBox textbox = new TextBox(this.label, "", this.maxLength, 0);
        textbox.addCommand(okCommand);
        textbox.addCommand(new Command(StringCipher.decryptString(""), Command.CANCEL, 0));
        textbox.setCommandListener(new EditorListener(this, textbox));
        try {
            if (inputMode == PASSWORD) {
                textbox.setConstraints(65536);
            } else if (inputMode == DIGITS_ONLY) {
                textbox.setConstraints(2);
            } else {
                textbox.setConstraints(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textbox.setString(text);
        textbox.setMaxSize(maxLength);
        Display.getDisplay(midlet).setCurrent(textbox);
    }

    /**
     * Resets shared state to defaults. Until cinitclone runs again, the tables, delays and message
     * list are null, so multi-tap input and pollServer fail on them.
     */
    public static void clears() {
        delayIndex = 0;
        delays = null;
        FONT_HEIGHT = 0;
        CHAR_TABLE = null;
        CHAR_TABLE_UPPER = null;
        multiTapActive = false;
        multiTapState = 0;
        MULTI_TAP_KEY = 0;
        canvas = null;
        midlet = null;
        stopped = false;
        connected = false;
        messages = null;
        sendPending = false;
    }

    /**
     * Blocks the calling thread while stopped is set. Each pass sleeps, opens a socket on port
     * 6666, sends the greeting if not yet connected and reads a line-based reply. A reply that
     * parses in full clears stopped; failures show a loading message and the loop retries.
     */
    public static void pollServer() {
        while (stopped) {
            try {
                if (!sendPending) {
                    MainCanvas.showRetry();
                }

                // An interrupted sleep reaches the outer catch, which ignores it, and the loop
                // continues.
                Thread.sleep(3120L);
                final String host = StringCipher.decryptString("");
                final int port = 6666;

                try (Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (!connected) {
                        printWriter.println(ClientInfo.greeting);
                        sendPending = true;
                    }

                    // If the stream closes, readLine returns null and the resulting exception
                    // lands in the catch below.
                    final String responseLine = bufferedReader.readLine().trim();
                    connected = responseLine.equals(StringCipher.decryptString(""));

                    if (connected) {
                        final String title = bufferedReader.readLine();
                        // The third line is a count of body lines; a non-numeric value throws, and
                        // the catch below handles it.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer bodyBuffer = new StringBuffer();

                        for (int i = 0; i < lineCount; i++) {
                            final String bodyLine = bufferedReader.readLine();
                            bodyBuffer.append(bodyLine).append(StringCipher.decryptString(""));
                        }

                        final String footer = bufferedReader.readLine();
                        Feed.results.addElement(title);
                        Feed.results.addElement(bodyBuffer.toString());
                        Feed.results.addElement(footer);

                        // This line carries the item records parsed below, and the next line
                        // carries the message entries.
                        final String messagesHeader = bufferedReader.readLine();
                        final String requestLine = bufferedReader.readLine();
                        final String[] messageEntries = TextUtil.split(requestLine, StringCipher.decryptString(""));

                        for (int i = 0; i < messageEntries.length; i++) {
                            final String entry = messageEntries[i].trim();
                            messages.addElement(entry);
                        }

                        MainCanvas.currentItem = null;

                        // Items are parsed into fresh arrays and assigned to ItemCatalog only
                        // after every record parses. A bad record leaves the catalog and stopped
                        // unchanged, and connected stays true, so the retry skips the greeting.
                        try {
                            final String[] items = TextUtil.split(messagesHeader, StringCipher.decryptString(""));
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];

                            for (int i = 0; i < items.length; i++) {
                                final String itemDetails = items[i].trim();
                                // Each record needs at least four fields: name, label, a short
                                // flag value and a byte type. Its id is its position in the list.
                                final String[] itemParts = TextUtil.split(itemDetails, StringCipher.decryptString(""));

                                newItemNames[i] = itemParts[0];
                                newItemLabels[i] = itemParts[1];
                                newItemFlags[i] = Short.parseShort(itemParts[2]);
                                newItemTypes[i] = Byte.parseByte(itemParts[3]);
                                newItemIds[i] = i;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            MainCanvas.initScreens();
                            MainCanvas.renderer.refresh();
                            stopped = false;
                        } catch (Exception upErr) {
                            MainCanvas.showLoading(StringCipher.decryptString(""));
                        }
                    } else {
                        // When the status line does not match, the next line is shown as the
                        // reason.
                        final String reason = bufferedReader.readLine();
                        MainCanvas.showLoading(reason);
                    }
                } catch (Exception ioErr) {
                    ioErr.printStackTrace();
                    MainCanvas.showLoading(StringCipher.decryptString(""));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
