/*
 * A single-line text input drawn on a canvas. Key presses become characters either by direct
 * insertion or by multi-tap cycling through a string of characters per keypad key, and the caret
 * and horizontal scroll are kept in step. The field paints itself with a blinking caret, and a
 * pointer release inside it opens a native TextBox editor. tick must be called once per frame
 * because it drives the multi-tap timeout, the caret blink and pointer handling. The static side
 * builds the lookup tables in the static initializer, releases them in clears, and has poll, a
 * retry loop that reads session and item data from a server into Class_Items.
 */
package app;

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
 * Passes itself to the selector button in the constructor together with event id constants[60].
 * onEvent reacts to that id by deleting the character before the caret.
 */
public final class Class_TextField implements Class_EventListener {
    /**
     * Set in poll from the comparison of the server's first reply line. While false, each poll
     * attempt sends the handshake line.
     */
    public static boolean authorized;
    /**
     * Key code of the previous press, or the sentinel constants[59] when there is none. handleKey
     * compares against it to tell a repeated press, which cycles the pending character, from a new
     * key.
     */
    private int lastKey;
    /**
     * Drives both editing and display. Mode constants[0] shows maskedText and uses
     * secondaryKeyChars. Mode constants[7] uses secondaryKeyChars with plain text. Mode
     * constants[4] inserts keypad keys directly. openEditor maps the mode to TextBox constraints.
     */
    private int inputMode;
    /**
     * Pixel height of the field; text and caret are centred vertically within it.
     */
    public int height;
    /**
     * Passed to the panel painter and required for the caret to be drawn. tick clears it when the
     * pointer is released outside the field.
     */
    public boolean visible;
    public int originX;
    /**
     * Caret height: font height plus constants[4]. It is static, so every new instance overwrites
     * it with the current font's measure.
     */
    private static int lineHeight;
    private Command okCommand;
    /**
     * Frames left during which the caret is drawn solid instead of blinking. Caret moves set it to
     * constants[14], and tick counts it down to zero.
     */
    private int repeatDelay;
    /**
     * poll keeps looping while this is true and clears it once item data has been installed.
     */
    public static boolean loaded;
    /**
     * Upper bound on text length, enforced by insertChar, by multi-tap insertion and by the native
     * TextBox.
     */
    private int maxLength;
    /**
     * Masked form of text, rebuilt by updateMask and used only when inputMode is constants[0].
     */
    private String maskedText;
    /**
     * Position within the current key's character string while a multi-tap character is pending.
     * It goes back to constants[2] on a new key, on a timeout or on setText.
     */
    private int charIndex;
    /**
     * Scratch string recomputed before every measurement or paint, so caret widths are taken from
     * what is actually drawn.
     */
    private String displayText;
    /**
     * Horizontal pixel shift applied to the text. updateOffset keeps it at or below constants[2]
     * so the text scrolls left only.
     */
    private int scrollOffset;
    /**
     * Frames left before a pending multi-tap character is committed. While it is positive, the
     * caret is hidden and password mode shows the last typed character in clear.
     */
    private int pendingFrames;
    /**
     * Incremented on every tick. The caret blink phase is tickCounter / constants[11] %
     * constants[0].
     */
    private int tickCounter;
    /**
     * Selects the entry of delays used as the multi-tap timeout. cinitclone sets it to
     * constants[0].
     */
    private static int tableIndex;
    /**
     * Candidate multi-tap timeouts in frames, filled by cinitclone.
     */
    private static int[] delays;
    /**
     * Insertion point, kept between 0 and text.length() by every editing path shown.
     */
    private int caretPos;
    private String text;
    public String title;
    public int width;
    public int originY;
    /**
     * Painted in place of the text when the displayed string is empty.
     */
    public String placeholder;
    public String defaultText;
    private boolean locked;
    /**
     * Letter case for multi-tap. repeatKey cycles it from constants[2] up to constants[7]. Modes
     * constants[4] and constants[0] give upper case, constants[2] gives lower case, and the
     * remaining value takes the last character of the key's string. Mode constants[4] falls back
     * after one character.
     */
    private int caseMode;
    /**
     * Button labelled with the delete text. It reports event id constants[60] back to this field.
     */
    public Class_Button selector;

    /**
     * Starts with empty text, the caret at constants[2], no pending multi-tap state and maxLength
     * constants[58]. It then measures lineHeight from the current font.
     */
    public Class_TextField() {
        this.title = "";
        this.defaultText = "";
        this.placeholder = "";
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.caretPos = Class_TextField.constants[2];
        this.locked = (Class_TextField.constants[2] != 0);
        this.tickCounter = Class_TextField.constants[2];
        this.maxLength = Class_TextField.constants[58];
        this.scrollOffset = Class_TextField.constants[2];
        this.lastKey = Class_TextField.constants[59];
        this.pendingFrames = Class_TextField.constants[2];
        this.charIndex = Class_TextField.constants[2];
        this.repeatDelay = Class_TextField.constants[14];
        this.inputMode = Class_TextField.constants[2];
        this.caseMode = Class_TextField.constants[2];
        this.text = "";
        Class_TextField.lineHeight = Class_Font.current.getHeight() + Class_TextField.constants[4];
        // The button gets this field as its listener, so presses come back through onEvent with id
        // constants[60].
        this.selector = new Class_Button(Class_Texts.deleteLabel, this, Class_TextField.constants[60], null);
        // Restores the full-keyboard flag from storage. handleKey saves the same byte when it
        // first sees a letter key, so the choice persists between runs.
        Class_TextField.sequence = Class_TextField.constants[2];
        if (isEqual(Class_Storage.loadByte(Class_StringCodec.decodeString("")), Class_TextField.constants[4])) {
            Class_TextField.registered = (Class_TextField.constants[4] != 0);
        }
    }

    /**
     * Builds a fresh native TextBox on every call, preloaded with the current text and capped at
     * maxLength, with an OK command and a second command. Command handling goes to
     * Class_EditorCommandListener, which receives this field and the box. midlet must be set
     * before this call because it supplies the Display that shows the box.
     */
    public final void openEditor() {
        this.okCommand = new Command(Class_Texts.okLabel, Class_TextField.constants[9], Class_TextField.constants[2]);
        final TextBox textBox = new TextBox(this.title, "", this.maxLength, Class_TextField.constants[2]);
        textBox.addCommand(this.okCommand);
        textBox.addCommand(new Command(Class_StringCodec.decodeString(""), Class_TextField.constants[7], Class_TextField.constants[2]));
        textBox.setCommandListener(new Class_EditorCommandListener(this, textBox));
        // In MIDP, setConstraints throws IllegalArgumentException for constraints the device
        // rejects. The exception is printed and the box keeps the constraints it was built with.
        try {
            if (isEqual(this.inputMode, Class_TextField.constants[0])) {
                textBox.setConstraints(Class_TextField.constants[54]);
            } else if (isEqual(this.inputMode, Class_TextField.constants[4])) {
                textBox.setConstraints(Class_TextField.constants[0]);
            } else {
                textBox.setConstraints(Class_TextField.constants[2]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The text is set after the constraints because changing constraints can clear contents
        // that do not satisfy them.
        textBox.setString(this.text);
        textBox.setMaxSize(this.maxLength);
        Display.getDisplay(Class_TextField.midlet).setCurrent(textBox);
    }

    /**
     * Places the field at x constants[51] with the screen width minus constants[16] and a height
     * from Class_Layout.originX plus constants[0]. It makes the field visible, sets the length cap
     * and opens the native editor straight away.
     */
    public final void initialize() {
        this.title = Class_StringCodec.decodeString("");
        this.originX = Class_TextField.constants[51];
        this.width = Class_Screen.instance.getScreenWidth() - Class_TextField.constants[16];
        this.height = Class_Layout.originX + Class_TextField.constants[0];
        this.visible = (Class_TextField.constants[4] != 0);
        this.setMaxLength(Class_TextField.constants[55]);
        this.openEditor();
    }

    // Digits and ASCII letters
    public static boolean isInputChar(final char c) {
        // Each range is inclusive at both ends, tested as c at least the low bound and not above
        // the high bound. insertChar applies the same three ranges in modes constants[0] and
        // constants[7].
        if (isAtLeast(c, Class_TextField.constants[17]) && !isGreater(c, Class_TextField.constants[34])
                || isAtLeast(c, Class_TextField.constants[56]) && !isGreater(c, Class_TextField.constants[57])
                || isAtLeast(c, Class_TextField.constants[44]) && !isGreater(c, Class_TextField.constants[47])) {
            return Class_TextField.constants[4] != 0;
        }
        return Class_TextField.constants[2] != 0;
    }

    // Keeps the caret inside the visible area by adjusting the horizontal scroll
    private void updateOffset() {
        // Chooses the same string that paint draws, so widths measured here match the screen.
        if (isEqual(this.inputMode, Class_TextField.constants[0])) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        // When the text is already scrolled left but its right end now stops short of the usable
        // width, for example after a deletion, the offset is pulled right so the end sits near the
        // right edge with no empty gap.
        if (isNegative(this.scrollOffset) && isLess(Class_Font.current.stringWidth(this.displayText) + this.scrollOffset, this.width - Class_TextField.constants[9] - Class_TextField.constants[42])) {
            this.scrollOffset = this.width - Class_TextField.constants[14] - Class_Font.current.stringWidth(this.displayText);
        }
        // The caret's x is the offset plus the width of the text before the caret. Example: prefix
        // width 40 and offset -50 give -10, which is not positive, so the offset becomes -40 plus
        // the margin constants[55].
        if (isNotPositive(this.scrollOffset + Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos)))) {
            this.scrollOffset = -Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos));
            this.scrollOffset += Class_TextField.constants[55];
        } else if (isAtLeast(this.scrollOffset + Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos)), this.width - Class_TextField.constants[12])) {
            this.scrollOffset = this.width - Class_TextField.constants[14] - Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos)) - Class_TextField.constants[13];
        }
        // Clamps any positive offset back to constants[2], so short text starts at the left
        // padding instead of drifting right.
        if (isPositive(this.scrollOffset)) {
            this.scrollOffset = Class_TextField.constants[2];
        }
    }

    /**
     * Inserts key as one character at the caret if the mode accepts it and text is shorter than
     * maxLength. Modes other than constants[0] and constants[7] accept any key; those two accept
     * only the three ranges. Example: text "abc", caret 1, key 'x' gives "axbc" with the caret at
     * 2. The mask is rebuilt before the offset because updateOffset measures maskedText in
     * password mode.
     */
    private void insertChar(final int key) {
        if ((notEqual(this.inputMode, Class_TextField.constants[0]) && !isEqual(this.inputMode, Class_TextField.constants[7])
                || isAtLeast(key, Class_TextField.constants[17]) && !isGreater(key, Class_TextField.constants[34])
                || isAtLeast(key, Class_TextField.constants[56]) && !isGreater(key, Class_TextField.constants[57])
                || isAtLeast(key, Class_TextField.constants[44]) && isAtMost(key, Class_TextField.constants[47]))
                && isLess(this.text.length(), this.maxLength)) {
            String string = this.text.substring(Class_TextField.constants[2], this.caretPos) + (char) key;
            if (isLess(this.caretPos, this.text.length())) {
                string += this.text.substring(this.caretPos, this.text.length());
            }
            this.text = string;
            ++this.caretPos;
            this.updateMask();
            this.updateOffset();
        }
    }

    /**
     * Resets the clip to the whole screen so the panel is not cut by an earlier clip. It draws the
     * panel with the text shifted by scrollOffset, then clips to the inner area before drawing the
     * caret. An empty string is replaced by the placeholder before drawing.
     */
    public final void paint(final Class_Graphics graphics) {
        graphics.setClip(Class_TextField.constants[2], Class_TextField.constants[2], Class_MainCanvas.screenWidth, Class_MainCanvas.screenHeight);
        final boolean visible = this.visible;
        if (isEqual(this.inputMode, Class_TextField.constants[0])) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.placeholder;
        }
        // Text x is originX plus constants[9] plus scrollOffset. Text y is originY plus the spare
        // height (height minus font height) divided by constants[0].
        Class_Painter.drawPanel(graphics, visible, this.originX, this.originY, this.width, this.height, this.scrollOffset + Class_TextField.constants[9] + this.originX, this.originY + (this.height - Class_Font.current.getHeight()) / Class_TextField.constants[0], this.displayText);
        graphics.setClip(this.originX + Class_TextField.constants[7], this.originY + Class_TextField.constants[4], this.width - Class_TextField.constants[9], this.height - Class_TextField.constants[9]);
        graphics.setColor(Class_TextField.constants[2]);
        // Blinking caret, kept steady right after the caret was moved
        if (this.visible && isZero(this.pendingFrames) && (!isNotPositive(this.repeatDelay) || isZero(this.tickCounter / Class_TextField.constants[11] % Class_TextField.constants[0]))) {
            graphics.setColor(Class_TextField.constants[68]);
            // The caret x is the text start plus the width of the characters before the caret,
            // less constants[4], so it sits just left of the next character. The bar is
            // constants[4] wide and lineHeight tall.
            graphics.fillRect(Class_TextField.constants[11] + this.scrollOffset + this.originX + Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos)) - Class_TextField.constants[4], this.originY + (this.height - Class_TextField.lineHeight) / Class_TextField.constants[0] + Class_TextField.constants[4], Class_TextField.constants[4], Class_TextField.lineHeight);
        }
    }

    /**
     * Same text and caret logic as paint, but through the compact panel painter with no height
     * argument. No clip is set here, so the caret is bounded only by the caller's clip.
     */
    public final void paintCompact(final Class_Graphics graphics) {
        final boolean visible = this.visible;
        if (isEqual(this.inputMode, Class_TextField.constants[0])) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.placeholder;
        }
        Class_Painter.drawPanelCompact(graphics, visible, this.originX, this.originY, this.width, this.scrollOffset + Class_TextField.constants[9] + this.originX, this.originY + (this.height - Class_Font.current.getHeight()) / Class_TextField.constants[0], this.displayText);
        graphics.setColor(Class_TextField.constants[2]);
        if (this.visible && isZero(this.pendingFrames) && (!isNotPositive(this.repeatDelay) || isZero(this.tickCounter / Class_TextField.constants[11] % Class_TextField.constants[0]))) {
            graphics.setColor(Class_TextField.constants[68]);
            graphics.fillRect(Class_TextField.constants[11] + this.scrollOffset + this.originX + Class_Font.current.stringWidth(this.displayText.substring(Class_TextField.constants[2], this.caretPos)) - Class_TextField.constants[4], this.originY + (this.height - Class_TextField.lineHeight) / Class_TextField.constants[0] + Class_TextField.constants[4], Class_TextField.constants[4], Class_TextField.lineHeight);
        }
    }

    /**
     * Per-frame update: advances the blink counter, counts down the multi-tap and caret-steady
     * timers, and handles a pointer release.
     */
    public final void tick() {
        ++this.tickCounter;
        // When pendingFrames reaches zero, the pending character is committed. charIndex resets so
        // the next press of the same key starts a new character, lastKey becomes the sentinel, and
        // the mask is rebuilt to hide the revealed character.
        if (isPositive(this.pendingFrames)) {
            --this.pendingFrames;
            if (isZero(this.pendingFrames)) {
                this.charIndex = Class_TextField.constants[2];
                // A single shift (caseMode constants[4]) lasts for one character. It is kept only
                // when the timeout follows the repeatKey press itself, which handleKey arranges by
                // setting pendingFrames to constants[4].
                if (isEqual(this.caseMode, Class_TextField.constants[4]) && notEqual(this.lastKey, Class_TextField.repeatKey)) {
                    this.caseMode = Class_TextField.constants[2];
                }
                this.lastKey = Class_TextField.constants[59];
                this.updateMask();
            }
        }
        if (isPositive(this.repeatDelay)) {
            --this.repeatDelay;
        }
        // On pointer release the hit test decides between opening the editor and losing
        // visibility. On the current form the field's y is shifted by the form selector's originY
        // so the test matches the scrolled position.
        if (Class_MainCanvas.pointerUp) {
            if (isSame(Class_MainCanvas.currentScreen, Class_Form.current)) {
                // Reached only when both the current screen and the current form are null. A form
                // is created so its selector can be read.
                if (isNull(Class_Form.current)) {
                    Class_Form.current = new Class_Form();
                }
                final int offsetY = Class_Form.current.selector.originY;
                if (isZero(Class_MainCanvas.isInRect(this.originX, this.originY - offsetY, this.width, this.height) ? 1 : 0)) {
                    this.visible = (Class_TextField.constants[2] != 0);
                    return;
                }
                this.openEditor();
            } else {
                if (isNonZero(Class_MainCanvas.isInRect(this.originX, this.originY, this.width, this.height) ? 1 : 0)) {
                    this.openEditor();
                    return;
                }
                this.visible = (Class_TextField.constants[2] != 0);
            }
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Ignores null. Otherwise it drops any pending multi-tap state, replaces the text and puts the
     * caret at the end. Example: setText("hello") leaves caretPos at 5. With pendingFrames at
     * zero, updateMask reveals nothing, so calling it before moving the caret gives the same mask.
     */
    public final void setText(final String text) {
        if (isNotNull(text)) {
            this.lastKey = Class_TextField.constants[59];
            this.pendingFrames = Class_TextField.constants[2];
            this.charIndex = Class_TextField.constants[2];
            this.text = text;
            this.displayText = text;
            this.updateMask();
            this.caretPos = text.length();
            this.updateOffset();
        }
    }

    public final void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    public final void setInputMode(final int inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Only the selector's event id, constants[60], is handled. Every other id and the data
     * argument are ignored.
     */
    @Override
    public final void onEvent(final int id, final Object data) {
        if (isEqual(id, Class_TextField.constants[60])) {
            this.deleteBackward();
        }
    }

    // Builds the masked text shown in password mode, revealing the last typed character briefly
    private void updateMask() {
        if (isEqual(this.inputMode, Class_TextField.constants[0])) {
            this.maskedText = "";
            // Appends one mask piece per character of text.
            for (int i = Class_TextField.constants[2]; !isAtLeast(i, this.text.length()); ++i) {
                this.maskedText += Class_StringCodec.decodeString("");
            }
            // While a multi-tap character is pending, the character just before the caret is
            // spliced in clear. Example: text "abc" with the caret at 2 shows mask piece, 'b',
            // mask piece. The splice indexes maskedText by caretPos, so it relies on each mask
            // piece being one character.
            if (isPositive(this.pendingFrames) && isPositive(this.caretPos)) {
                this.maskedText = this.maskedText.substring(Class_TextField.constants[2], this.caretPos - Class_TextField.constants[4]) + this.text.charAt(this.caretPos - Class_TextField.constants[4]) + this.maskedText.substring(this.caretPos, this.maskedText.length());
            }
        }
    }

    /**
     * Removes the character before the caret. Example: "abc" with the caret at 2 becomes "ac" with
     * the caret at 1. Nothing happens at caret 0 or on empty text. lastKey is reset so the next
     * multi-tap press starts a fresh character.
     */
    public final void deleteBackward() {
        if (isPositive(this.caretPos) && isPositive(this.text.length())) {
            this.text = this.text.substring(Class_TextField.constants[2], this.caretPos - Class_TextField.constants[4]) + this.text.substring(this.caretPos, this.text.length());
            --this.caretPos;
            this.lastKey = Class_TextField.constants[59];
            this.updateOffset();
            this.updateMask();
        }
    }

    /**
     * Turns one key code into an edit, caret move or mode change. Paths that edit or move the
     * caret return constants[2] != 0, and the fall-through paths return constants[4] != 0. Keys
     * constants[13], constants[61] and constants[62] skip all of this and delete backward.
     */
    public final boolean handleKey(int key) {
        if (notEqual(key, Class_TextField.constants[13]) && notEqual(key, Class_TextField.constants[61]) && notEqual(key, Class_TextField.constants[62])) {
            // A letter key means the device sends full keyboard characters
            if (isAtLeast(key, Class_TextField.constants[56]) && isAtMost(key, Class_TextField.constants[47]) && isZero(Class_TextField.registered ? 1 : 0)) {
                // The first such key switches the field into full-keyboard handling and saves that
                // choice. sequence is reset alongside it.
                Class_TextField.registered = (Class_TextField.constants[4] != 0);
                Class_TextField.sequence = Class_TextField.constants[2];
                Class_Storage.saveByte(Class_StringCodec.decodeString(""), Class_TextField.constants[4]);
            }
            // In full-keyboard mode, keys at or above constants[16] are inserted as typed through
            // insertChar, which still enforces the mode's character ranges and maxLength.
            if (isNonZero(Class_TextField.registered ? 1 : 0)) {
                if (isEqual(key, Class_TextField.constants[63])) {
                    // A quickly repeated '-' replaces the previous character with '_'
                    if (isEqual(key, this.lastKey) && isLess(this.pendingFrames, Class_TextField.delays[Class_TextField.tableIndex]) && isPositive(this.caretPos) && isEqual(this.text.charAt(this.caretPos - Class_TextField.constants[4]), Class_TextField.constants[63])) {
                        // The previous character is replaced by constants[64] without moving the
                        // caret. lastKey is reset so a third press inserts normally.
                        String replaced = this.text.substring(Class_TextField.constants[2], this.caretPos - Class_TextField.constants[4]) + (char) Class_TextField.constants[64];
                        if (isLess(this.caretPos, this.text.length())) {
                            replaced += this.text.substring(this.caretPos, this.text.length());
                        }
                        this.text = replaced;
                        this.displayText = this.text;
                        this.updateMask();
                        this.updateOffset();
                        this.lastKey = Class_TextField.constants[59];
                        return Class_TextField.constants[2] != 0;
                    }
                    // Remembers this key so a second press can be recognised as a repeat.
                    this.lastKey = Class_TextField.constants[63];
                }
                if (isAtLeast(key, Class_TextField.constants[16])) {
                    this.insertChar(key);
                    return Class_TextField.constants[2] != 0;
                }
            }
            // repeatKey cycles caseMode and wraps after constants[7]. pendingFrames of
            // constants[4] makes the next tick run the timeout branch. lastKey equal to repeatKey
            // keeps a single shift alive through that branch.
            if (isEqual(key, Class_TextField.repeatKey)) {
                this.caseMode += Class_TextField.constants[4];
                if (isGreater(this.caseMode, Class_TextField.constants[7])) {
                    this.caseMode = Class_TextField.constants[2];
                }
                this.pendingFrames = Class_TextField.constants[4];
                this.lastKey = key;
                return Class_TextField.constants[2] != 0;
            }
            // These two keys are remapped into the keypad codes. constants[66] is also the upper
            // bound of the range checked next.
            if (isEqual(key, Class_TextField.constants[36])) {
                key = Class_TextField.constants[65];
            }
            if (isEqual(key, Class_TextField.constants[38])) {
                key = Class_TextField.constants[66];
            }
            // Keypad keys from constants[17] to constants[66]. In modes other than constants[2],
            // constants[0] and constants[7], only mode constants[4] inserts them, directly, with a
            // one-frame reveal.
            if (isAtLeast(key, Class_TextField.constants[17]) && isAtMost(key, Class_TextField.constants[66])) {
                if (isNonZero(this.inputMode) && notEqual(this.inputMode, Class_TextField.constants[0]) && notEqual(this.inputMode, Class_TextField.constants[7])) {
                    if (isEqual(this.inputMode, Class_TextField.constants[4])) {
                        this.insertChar(key);
                        this.pendingFrames = Class_TextField.constants[4];
                    }
                } else {
                    // Multi-tap: the key code minus constants[17] indexes the chosen table of
                    // per-key character strings.
                    final Class_TextField self = this;
                    String[] keyChars;
                    if (notEqual(this.inputMode, Class_TextField.constants[0]) && notEqual(self.inputMode, Class_TextField.constants[7])) {
                        keyChars = Class_TextField.primaryKeyChars;
                    } else {
                        keyChars = Class_TextField.secondaryKeyChars;
                    }
                    // Repeated presses of the same key cycle through its characters
                    if (isEqual(key, self.lastKey)) {
                        // charIndex advances modulo the key's string length. Example: with a
                        // string of length 4 and charIndex 3, the next press wraps to index 0.
                        self.charIndex = (self.charIndex + Class_TextField.constants[4]) % keyChars[key - Class_TextField.constants[17]].length();
                        final char baseChar = keyChars[key - Class_TextField.constants[17]].charAt(self.charIndex);
                        char c;
                        if (isZero(self.caseMode)) {
                            c = Character.toLowerCase(baseChar);
                        } else if (isEqual(self.caseMode, Class_TextField.constants[4])) {
                            c = Character.toUpperCase(baseChar);
                        } else if (isEqual(self.caseMode, Class_TextField.constants[0])) {
                            c = Character.toUpperCase(baseChar);
                        } else {
                            c = keyChars[key - Class_TextField.constants[17]].charAt(keyChars[key - Class_TextField.constants[17]].length() - Class_TextField.constants[4]);
                        }
                        // A repeat replaces the character before the caret instead of inserting,
                        // so the caret does not move. The timeout restarts from
                        // delays[tableIndex].
                        String s = self.text.substring(Class_TextField.constants[2], self.caretPos - Class_TextField.constants[4]) + c;
                        if (isLess(self.caretPos, self.text.length())) {
                            s += self.text.substring(self.caretPos, self.text.length());
                        }
                        self.text = s;
                        self.pendingFrames = Class_TextField.delays[Class_TextField.tableIndex];
                        self.updateMask();
                    } else if (isLess(self.text.length(), self.maxLength)) {
                        // A pending single shift is dropped here when the previous press was a
                        // real key and not the sentinel.
                        if (isEqual(self.caseMode, Class_TextField.constants[4]) && notEqual(self.lastKey, Class_TextField.constants[59])) {
                            self.caseMode = Class_TextField.constants[2];
                        }
                        self.charIndex = Class_TextField.constants[2];
                        final char baseChar = keyChars[key - Class_TextField.constants[17]].charAt(self.charIndex);
                        char c2;
                        if (isZero(self.caseMode)) {
                            c2 = Character.toLowerCase(baseChar);
                        } else if (isEqual(self.caseMode, Class_TextField.constants[4])) {
                            c2 = Character.toUpperCase(baseChar);
                        } else if (isEqual(self.caseMode, Class_TextField.constants[0])) {
                            c2 = Character.toUpperCase(baseChar);
                        } else {
                            c2 = keyChars[key - Class_TextField.constants[17]].charAt(keyChars[key - Class_TextField.constants[17]].length() - Class_TextField.constants[4]);
                        }
                        String s2 = self.text.substring(Class_TextField.constants[2], self.caretPos) + c2;
                        if (isLess(self.caretPos, self.text.length())) {
                            s2 += self.text.substring(self.caretPos, self.text.length());
                        }
                        self.text = s2;
                        self.pendingFrames = Class_TextField.delays[Class_TextField.tableIndex];
                        ++self.caretPos;
                        self.updateMask();
                        self.updateOffset();
                    } else {
                        // When the text is full, lastKey becomes the sentinel so the next press of
                        // this key is not treated as cycling a character that was never inserted.
                        key = Class_TextField.constants[59];
                    }
                    self.lastKey = key;
                }
            } else {
                // Any non-keypad key ends multi-tap cycling before it is handled.
                this.charIndex = Class_TextField.constants[2];
                this.lastKey = Class_TextField.constants[59];
                // Caret left or right (keys constants[5] and constants[48]) at the text bounds
                // falls through without effect. A successful move keeps the caret solid for
                // constants[14] frames.
                if (isEqual(key, Class_TextField.constants[5])) {
                    if (isPositive(this.caretPos)) {
                        --this.caretPos;
                        this.updateOffset();
                        this.repeatDelay = Class_TextField.constants[14];
                        return Class_TextField.constants[2] != 0;
                    }
                } else if (isEqual(key, Class_TextField.constants[48])) {
                    if (isLess(this.caretPos, this.text.length())) {
                        ++this.caretPos;
                        this.updateOffset();
                        this.repeatDelay = Class_TextField.constants[14];
                        return Class_TextField.constants[2] != 0;
                    }
                } else {
                    // Key constants[67] deletes backward. Any other key is only remembered in
                    // lastKey.
                    if (isEqual(key, Class_TextField.constants[67])) {
                        this.deleteBackward();
                        return Class_TextField.constants[2] != 0;
                    }
                    this.lastKey = key;
                }
            }
            return Class_TextField.constants[4] != 0;
        }
        this.deleteBackward();
        return Class_TextField.constants[4] != 0;
    }

    static {
        // initConstants runs inside cinitclone before any other static assignment, because every
        // later line indexes constants.
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        // The timeout table gets constants[1] entries. tableIndex must stay below that count for
        // the lookups in handleKey.
        Class_TextField.tableIndex = Class_TextField.constants[0];
        final int[] delays = new int[Class_TextField.constants[1]];
        delays[Class_TextField.constants[2]] = Class_TextField.constants[3];
        delays[Class_TextField.constants[4]] = Class_TextField.constants[5];
        delays[Class_TextField.constants[0]] = Class_TextField.constants[6];
        delays[Class_TextField.constants[7]] = Class_TextField.constants[8];
        delays[Class_TextField.constants[9]] = Class_TextField.constants[10];
        delays[Class_TextField.constants[11]] = Class_TextField.constants[9];
        delays[Class_TextField.constants[10]] = Class_TextField.constants[0];
        Class_TextField.delays = delays;
        // lineHeight stays at constants[2] until a constructor measures the font.
        Class_TextField.lineHeight = Class_TextField.constants[2];
        // One character string per keypad key, constants[12] in all, indexed by key minus
        // constants[17] in handleKey.
        final String[] primaryKeyChars = new String[Class_TextField.constants[12]];
        primaryKeyChars[Class_TextField.constants[2]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[4]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[0]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[7]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[9]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[11]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[10]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[1]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[13]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[8]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[14]] = Class_StringCodec.decodeString("");
        primaryKeyChars[Class_TextField.constants[6]] = Class_StringCodec.decodeString("");
        Class_TextField.primaryKeyChars = primaryKeyChars;
        final String[] secondaryKeyChars = new String[Class_TextField.constants[12]];
        secondaryKeyChars[Class_TextField.constants[2]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[4]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[0]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[7]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[9]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[11]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[10]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[1]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[13]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[8]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[14]] = Class_StringCodec.decodeString("");
        secondaryKeyChars[Class_TextField.constants[6]] = Class_StringCodec.decodeString("");
        Class_TextField.secondaryKeyChars = secondaryKeyChars;
        final String[] agents = new String[Class_TextField.constants[9]];
        agents[Class_TextField.constants[2]] = Class_StringCodec.decodeString("");
        agents[Class_TextField.constants[4]] = Class_StringCodec.decodeString("");
        agents[Class_TextField.constants[0]] = Class_StringCodec.decodeString("");
        agents[Class_TextField.constants[7]] = Class_StringCodec.decodeString("");
        // Key code that cycles caseMode in handleKey and is checked by tick's single-shift rule.
        Class_TextField.repeatKey = Class_TextField.constants[6];
        // A jagged table whose rows are filled from consecutive constants, constants[16] through
        // constants[53]. Row constants[5] holds three entries and the other rows hold pairs.
        final int[][] gateways = new int[Class_TextField.constants[15]][];
        final int n = Class_TextField.constants[2];
        final int[] array = new int[Class_TextField.constants[0]];
        array[Class_TextField.constants[2]] = Class_TextField.constants[16];
        array[Class_TextField.constants[4]] = Class_TextField.constants[17];
        gateways[n] = array;
        final int n2 = Class_TextField.constants[4];
        final int[] array2 = new int[Class_TextField.constants[0]];
        array2[Class_TextField.constants[2]] = Class_TextField.constants[18];
        array2[Class_TextField.constants[4]] = Class_TextField.constants[19];
        gateways[n2] = array2;
        final int n3 = Class_TextField.constants[0];
        final int[] array3 = new int[Class_TextField.constants[0]];
        array3[Class_TextField.constants[2]] = Class_TextField.constants[20];
        array3[Class_TextField.constants[4]] = Class_TextField.constants[21];
        gateways[n3] = array3;
        final int n4 = Class_TextField.constants[7];
        final int[] array4 = new int[Class_TextField.constants[0]];
        array4[Class_TextField.constants[2]] = Class_TextField.constants[22];
        array4[Class_TextField.constants[4]] = Class_TextField.constants[23];
        gateways[n4] = array4;
        final int n5 = Class_TextField.constants[9];
        final int[] array5 = new int[Class_TextField.constants[0]];
        array5[Class_TextField.constants[2]] = Class_TextField.constants[24];
        array5[Class_TextField.constants[4]] = Class_TextField.constants[25];
        gateways[n5] = array5;
        final int n6 = Class_TextField.constants[11];
        final int[] array6 = new int[Class_TextField.constants[0]];
        array6[Class_TextField.constants[2]] = Class_TextField.constants[26];
        array6[Class_TextField.constants[4]] = Class_TextField.constants[27];
        gateways[n6] = array6;
        final int n7 = Class_TextField.constants[10];
        final int[] array7 = new int[Class_TextField.constants[0]];
        array7[Class_TextField.constants[2]] = Class_TextField.constants[28];
        array7[Class_TextField.constants[4]] = Class_TextField.constants[29];
        gateways[n7] = array7;
        final int n8 = Class_TextField.constants[1];
        final int[] array8 = new int[Class_TextField.constants[0]];
        array8[Class_TextField.constants[2]] = Class_TextField.constants[30];
        array8[Class_TextField.constants[4]] = Class_TextField.constants[31];
        gateways[n8] = array8;
        final int n9 = Class_TextField.constants[13];
        final int[] array9 = new int[Class_TextField.constants[0]];
        array9[Class_TextField.constants[2]] = Class_TextField.constants[32];
        array9[Class_TextField.constants[4]] = Class_TextField.constants[33];
        gateways[n9] = array9;
        final int n10 = Class_TextField.constants[8];
        final int[] array10 = new int[Class_TextField.constants[0]];
        array10[Class_TextField.constants[2]] = Class_TextField.constants[34];
        array10[Class_TextField.constants[4]] = Class_TextField.constants[35];
        gateways[n10] = array10;
        final int n11 = Class_TextField.constants[14];
        final int[] array11 = new int[Class_TextField.constants[0]];
        array11[Class_TextField.constants[2]] = Class_TextField.constants[36];
        array11[Class_TextField.constants[4]] = Class_TextField.constants[37];
        gateways[n11] = array11;
        final int n12 = Class_TextField.constants[6];
        final int[] array12 = new int[Class_TextField.constants[0]];
        array12[Class_TextField.constants[2]] = Class_TextField.constants[38];
        array12[Class_TextField.constants[4]] = Class_TextField.constants[39];
        gateways[n12] = array12;
        final int n13 = Class_TextField.constants[12];
        final int[] array13 = new int[Class_TextField.constants[0]];
        array13[Class_TextField.constants[2]] = Class_TextField.constants[40];
        array13[Class_TextField.constants[4]] = Class_TextField.constants[41];
        gateways[n13] = array13;
        final int n14 = Class_TextField.constants[42];
        final int[] array14 = new int[Class_TextField.constants[0]];
        array14[Class_TextField.constants[2]] = Class_TextField.constants[43];
        array14[Class_TextField.constants[4]] = Class_TextField.constants[44];
        gateways[n14] = array14;
        final int n15 = Class_TextField.constants[5];
        final int[] array15 = new int[Class_TextField.constants[7]];
        array15[Class_TextField.constants[2]] = Class_TextField.constants[45];
        array15[Class_TextField.constants[4]] = Class_TextField.constants[46];
        array15[Class_TextField.constants[0]] = Class_TextField.constants[47];
        gateways[n15] = array15;
        final int n16 = Class_TextField.constants[48];
        final int[] array16 = new int[Class_TextField.constants[0]];
        array16[Class_TextField.constants[2]] = Class_TextField.constants[49];
        array16[Class_TextField.constants[4]] = Class_TextField.constants[50];
        gateways[n16] = array16;
        final int n17 = Class_TextField.constants[51];
        final int[] array17 = new int[Class_TextField.constants[0]];
        array17[Class_TextField.constants[2]] = Class_TextField.constants[52];
        array17[Class_TextField.constants[4]] = Class_TextField.constants[53];
        gateways[n17] = array17;
        // A fresh list that poll appends to after a successful reply.
        Class_TextField.entries = new Class_EntryList();
    }

    /**
     * Fills all 70 entries from integer expressions built only from literals and string lengths,
     * so the table is the same on every run. Every index from 0 to 69 is assigned.
     */
    private static void initConstants() {
        Class_TextField.constants = new int[70];
        Class_TextField.constants[0] = " ".length() << " ".length();
        Class_TextField.constants[1] = 0x15 ^ 0x12;
        Class_TextField.constants[2] = "   ".length() << "   ".length() & ~("   ".length() << "   ".length());
        Class_TextField.constants[3] = (78 + 86 - 49 + 88 ^ (0x16 ^ 0x77) << " ".length()) << " ".length();
        Class_TextField.constants[4] = " ".length();
        Class_TextField.constants[5] = ((0x9f ^ 0xc2) << " ".length() ^ 35 + 67 - -46 + 41) << " ".length();
        Class_TextField.constants[6] = 0xc8 ^ 0xc3;
        Class_TextField.constants[7] = "   ".length();
        Class_TextField.constants[8] = 122 + 34 - 72 + 93 ^ (0x93 ^ 0x84) << "   ".length();
        Class_TextField.constants[9] = " ".length() << (" ".length() << " ".length());
        Class_TextField.constants[10] = "   ".length() << " ".length();
        Class_TextField.constants[11] = 0x99 ^ 0x9c;
        Class_TextField.constants[12] = "   ".length() << (" ".length() << " ".length());
        Class_TextField.constants[13] = " ".length() << "   ".length();
        Class_TextField.constants[14] = (0xc2 ^ 0xa7 ^ "   ".length() << (0x93 ^ 0x96)) << " ".length();
        Class_TextField.constants[15] = (0x74 ^ 0x65) << "   ".length() ^ 85 + 76 - 121 + 113;
        Class_TextField.constants[16] = " ".length() << (0x4c ^ 0x49);
        Class_TextField.constants[17] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_TextField.constants[18] = 0x15 ^ 2 ^ (0xb5 ^ 0xa6) << " ".length();
        Class_TextField.constants[19] = 0xdf ^ 0x9a;
        Class_TextField.constants[20] = ((0xa0 ^ 0xa9) << (" ".length() << (" ".length() << " ".length())) ^ 1 + 112 - -11 + 13)
                << " ".length();
        Class_TextField.constants[21] = (0xa1 ^ 0xb4) << (" ".length() << " ".length());
        Class_TextField.constants[22] = 0x94 ^ 0xa7;
        Class_TextField.constants[23] = 0xc1 ^ 0x94;
        Class_TextField.constants[24] = (0xb5 ^ 0xb8) << (" ".length() << " ".length());
        Class_TextField.constants[25] = ((0xb1 ^ 0x80) << " ".length() ^ (0xeb ^ 0x98)) << (" ".length() << " ".length());
        Class_TextField.constants[26] = (0xae ^ 0x8b) << " ".length() ^ 23 + 122 - 41 + 23;
        Class_TextField.constants[27] = 0x79 ^ 0x3e;
        Class_TextField.constants[28] = (126 + 124 - 228 + 135 ^ (0xf3 ^ 0xb0) << " ".length()) << " ".length();
        Class_TextField.constants[29] = ((0x49 ^ 0x42) << " ".length() ^ (0xba ^ 0x89)) << " ".length();
        Class_TextField.constants[30] = 0x37 ^ 0;
        Class_TextField.constants[31] = 0x6a ^ 5 ^ (0x4b ^ 0x40) << (" ".length() << " ".length());
        Class_TextField.constants[32] = (0x22 ^ 0x25) << "   ".length();
        Class_TextField.constants[33] = (0xb5 ^ 0x9c ^ " ".length() << "   ".length()) << " ".length();
        Class_TextField.constants[34] = 0x1d ^ 0x24;
        Class_TextField.constants[35] = 0x1f ^ 0x52;
        Class_TextField.constants[36] = (" ".length() ^ (0xb6 ^ 0xb3) << (" ".length() << " ".length())) << " ".length();
        Class_TextField.constants[37] = " ".length() << ((0x29 ^ 0xe) << " ".length() ^ (0x21 ^ 0x68));
        Class_TextField.constants[38] = 0x74 ^ 0x57;
        Class_TextField.constants[39] = 125 + 136 - 210 + 86;
        Class_TextField.constants[40] = 0xe2 ^ 0xc3;
        Class_TextField.constants[41] = 28 + 199 - 104 + 96 ^ (0xdf ^ 0x8a) << " ".length();
        Class_TextField.constants[42] = (0xa6 ^ 0xab) << (" ".length() << " ".length()) ^ (0x2f ^ 0x16);
        Class_TextField.constants[43] = 0x7f ^ 0x40;
        Class_TextField.constants[44] = 0xc4 ^ 0xab ^ (0xc4 ^ 0xc3) << " ".length();
        Class_TextField.constants[45] = " ".length() << ("   ".length() << " ".length());
        Class_TextField.constants[46] = 192 + 109 - 95 + 5 ^ (0x6e ^ 0x3b) << " ".length();
        Class_TextField.constants[47] = (0xaa ^ 0x97) << " ".length();
        Class_TextField.constants[48] = (0xf2 ^ 0xa3) << " ".length() ^ 45 + 91 - 5 + 42;
        Class_TextField.constants[49] = (33 + 145 - 136 + 147 ^ (0x73 ^ 0x26) << " ".length()) << " ".length();
        Class_TextField.constants[50] = 0xab ^ 0xc4;
        Class_TextField.constants[51] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_TextField.constants[52] = (0x17 ^ 0x1c) << (" ".length() << " ".length());
        Class_TextField.constants[53] = (0x21 ^ 0x3a) << (" ".length() << " ".length());
        Class_TextField.constants[54] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        Class_TextField.constants[55] = (22 + 122 - 18 + 9 ^ (0xf6 ^ 0xb7) << " ".length()) << "   ".length();
        Class_TextField.constants[56] = 0x60 ^ 0x21;
        Class_TextField.constants[57] = (0x2f ^ 2) << " ".length();
        Class_TextField.constants[58] = (230 + 170 - 399 + 252 ^ " ".length() << (0x24 ^ 0x23)) << (" ".length() << " ".length());
        Class_TextField.constants[59] = -(1119 + 385 - 168 + 648);
        Class_TextField.constants[60] = (0xcf ^ 0xb2) << "   ".length();
        Class_TextField.constants[61] = -(0x18 ^ 0x15 ^ (0x5e ^ 0x5b));
        Class_TextField.constants[62] = (0x92 ^ 0xa1) << (" ".length() << " ".length());
        Class_TextField.constants[63] = (0x7d ^ 0x6e) << "   ".length() ^ 105 + 101 - 200 + 175;
        Class_TextField.constants[64] = "   ".length() << "   ".length() ^ (0x5e ^ 0x19);
        Class_TextField.constants[65] = (0x77 ^ 0x6a) << " ".length();
        Class_TextField.constants[66] = 0x1a ^ 0x21;
        Class_TextField.constants[67] = 0x80 ^ 0x93;
        Class_TextField.constants[68] = 2395526 + 837281 - 3003650 + 3046838 + (132649 + 75815 - -674689 + 9628)
                - (474 + 585 - 898 + 430 << ((0x8a ^ 0x8f) << " ".length())) + (495973 + 233616 - -423750 + 875474)
                << " ".length();
        Class_TextField.constants[69] = (331 + 69 - 234 + 277 << " ".length()) + (80 + 217 - 202 + 310 << (" ".length() << " ".length()))
                - -(307 + 188 - 426 + 406) + ((0x4f ^ 0x44) << (0x8f ^ 0x8a)) << " ".length();
    }

    /**
     * One-operator comparison helpers, so the conditions above read as calls.
     */
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isAtMost(final int left, final int right) {
        return left <= right;
    }

    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }

    /**
     * Compares references with ==, not equals, which is what the screen check in tick needs.
     */
    private static boolean isSame(final Object left, final Object right) {
        return left == right;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNegative(final int value) {
        return value < 0;
    }

    /**
     * Zero counts as not positive, so the caret blinks once repeatDelay reaches zero.
     */
    private static boolean isNotPositive(final int value) {
        return value <= 0;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }

    // Polls the server until the session data has been received
    public static void poll() {
        // Loops while loaded is true. Only the successful install path clears it, and every other
        // outcome retries after the next sleep.
        while (!isZero(Class_TextField.loaded ? 1 : 0)) {
            try {
                // The title dialog keeps being shown until the handshake has been sent once.
                if (isZero(Class_TextField.sentHello ? 1 : 0)) {
                    Class_MainCanvas.showTitleDialog();
                }
                // Waits 3120 ms before each attempt, including the first.
                Thread.sleep(3120L);
                final String host = Class_StringCodec.decodeString("");
                final int port = Class_TextField.constants[69];
                try {
                    // Opens a new connection per attempt; try-with-resources closes the socket at
                    // the end of each one.
                    try (final Socket socket = Class_SocketFactory.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The second argument is the autoFlush flag, so println pushes the
                        // handshake out at once when it is true.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Class_TextField.constants[4] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (isZero(Class_TextField.authorized ? 1 : 0)) {
                            printWriter.println(Class_Session.handshake);
                            Class_TextField.sentHello = (Class_TextField.constants[4] != 0);
                        }
                        // The trimmed first line must equal the expected token. If the server
                        // closes first, readLine returns null, trim throws, and the catch below
                        // shows a wait message.
                        Class_TextField.authorized = bufferedReader.readLine().trim().equals(Class_StringCodec.decodeString(""));
                        if (isNonZero(Class_TextField.authorized ? 1 : 0)) {
                            // The reply order after a match is header, line count, that many body
                            // lines, footer, one item line and one entry line. Example: a count of
                            // 2 appends two body lines, each followed by the separator.
                            final String header = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // by the catch below.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer buffer = new StringBuffer();
                            for (int i = Class_TextField.constants[2]; !isAtLeast(i, lineCount); ++i) {
                                buffer.append(bufferedReader.readLine()).append(Class_StringCodec.decodeString(""));
                            }
                            final String footer = bufferedReader.readLine();
                            // Three elements are appended to messages13 in the order header,
                            // joined body, footer.
                            Class_Messages.messages13.addElement(header);
                            Class_Messages.messages13.addElement(buffer.toString());
                            Class_Messages.messages13.addElement(footer);
                            final String itemData = bufferedReader.readLine();
                            final String[] entryParts = Class_StringUtil.split(bufferedReader.readLine(), Class_StringCodec.decodeString(""));
                            for (int j = Class_TextField.constants[2]; !isAtLeast(j, entryParts.length); ++j) {
                                Class_TextField.entries.addElement(entryParts[j].trim());
                            }
                            Class_MainCanvas.dialog = null;
                            try {
                                // Each record is trimmed and split into fields: name, label, a
                                // short flag and a byte type. Its position becomes its id.
                                // Example: fields "a", "b", "5", "2" give flag 5 and type 2 at
                                // that index.
                                final String[] itemRecords = Class_StringUtil.split(itemData, Class_StringCodec.decodeString(""));
                                String[] newItemNames = new String[itemRecords.length];
                                String[] newItemLabels = new String[itemRecords.length];
                                short[] newItemFlags = new short[itemRecords.length];
                                byte[] newItemTypes = new byte[itemRecords.length];
                                int[] newItemIds = new int[itemRecords.length];
                                for (int k = Class_TextField.constants[2]; !isAtLeast(k, itemRecords.length); ++k) {
                                    final String[] fields = Class_StringUtil.split(itemRecords[k].trim(), Class_StringCodec.decodeString(""));
                                    newItemNames[k] = fields[Class_TextField.constants[2]];
                                    newItemLabels[k] = fields[Class_TextField.constants[4]];
                                    newItemFlags[k] = Short.parseShort(fields[Class_TextField.constants[0]]);
                                    newItemTypes[k] = Byte.parseByte(fields[Class_TextField.constants[7]]);
                                    newItemIds[k] = k;
                                }
                                // The new arrays replace Class_Items only after every record has
                                // parsed, so a bad record leaves the previous item data in place.
                                Class_Items.itemNames = newItemNames;
                                Class_Items.itemLabels = newItemLabels;
                                Class_Items.itemFlags = newItemFlags;
                                Class_Items.itemTypes = newItemTypes;
                                Class_Items.itemIds = newItemIds;
                                // After the install it saves, resets storage, rebuilds the layout
                                // and starts the screen transition. Clearing loaded then ends the
                                // loop.
                                Class_Items.saveData();
                                Class_Storage.reset();
                                Class_MainCanvas.initLayout();
                                Class_MainCanvas.screenTransition.start();
                                Class_TextField.loaded = (Class_TextField.constants[2] != 0);
                            } catch (Exception ex2) {
                                // Messages and entries from this reply were already appended
                                // before the failure, and the loop tries again.
                                Class_MainCanvas.showWait(Class_StringCodec.decodeString(""));
                            }
                        } else {
                            // When the token does not match, the next line is shown as the wait
                            // message.
                            Class_MainCanvas.showWait(bufferedReader.readLine());
                        }
                    }
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                    Class_MainCanvas.showWait(Class_StringCodec.decodeString(""));
                }
            } catch (Exception ex) {
                // Reached for failures outside the socket block, such as an interrupted sleep, and
                // starts the next attempt.
                continue;
            }
        }
    }

    /**
     * Per-key character strings used by multi-tap in modes other than constants[0] and
     * constants[7].
     */
    private static String[] primaryKeyChars;
    private static String[] secondaryKeyChars;
    /**
     * Full-keyboard mode flag. It is saved to storage once set and restored in the constructor.
     */
    public static boolean registered;
    private static int sequence;
    private static int repeatKey;
    public static Canvas canvas;
    /**
     * Supplies the Display used by openEditor and must be set before the editor opens.
     */
    public static MIDlet midlet;
    public boolean changed;
    public static Class_EntryList entries;
    /**
     * Set after the handshake is printed and stops poll from showing the title dialog again.
     */
    public static boolean sentHello;
    private static int[] constants;

    /**
     * Returns every static field to its default and drops the tables. After this, constants is
     * null, so any method that indexes it throws until cinitclone runs again.
     */
    public static void clears() {
        Class_TextField.tableIndex = 0;
        Class_TextField.delays = null;
        Class_TextField.lineHeight = 0;
        Class_TextField.primaryKeyChars = null;
        Class_TextField.secondaryKeyChars = null;
        Class_TextField.registered = false;
        Class_TextField.sequence = 0;
        Class_TextField.repeatKey = 0;
        Class_TextField.canvas = null;
        Class_TextField.midlet = null;
        Class_TextField.loaded = false;
        Class_TextField.authorized = false;
        Class_TextField.entries = null;
        Class_TextField.sentHello = false;
        Class_TextField.constants = null;
    }
}
