/*
 * Implements a single-line text field for a keypad game: keyPressed turns key codes into edits by
 * inserting printable codes directly when capsLock is on, inserting raw codes in mode 1, or
 * multi-tapping through per-key character sets. tick counts down the timers that commit a
 * multi-tap character and make the caret blink, and it opens a native TextBox through showTextBox
 * when a held touch lands inside the field. Edits go through insertChar, deleteChar or in-place
 * replacement, after which updateMask rebuilds the password view and updateScroll keeps the caret
 * inside the box; paint and paintCompact draw the result. Static state (the tables built by
 * cinitclone, capsLock, lineHeight) is shared by all instances, and constants must be filled
 * before any instance field initializer reads it. A separate static routine, syncWithServer,
 * repeats a socket exchange until announcement lines and a catalog have been parsed into
 * MainMidlet.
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

/**
 * Implements ActionHandler so the delete menu button created in the constructor can call back
 * handleCommand.
 */
public final class InputField implements ActionHandler {
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean focused;
  private boolean ready = constants[2] != 0;
  /**
   * Index into holdTable that selects the multi-tap commit delay; at 2 it picks 11 ticks.
   */
  private static int delayIndex;
  /**
   * Tick counts indexed by delayIndex, filled by cinitclone as {18, 14, 11, 9, 6, 4, 2}, so a
   * larger index commits a multi-tap character sooner.
   */
  private static int[] holdTable;
  /**
   * Caret height in pixels, the regular font height plus 1; it is static, so every constructor
   * overwrites it for all fields.
   */
  private static int lineHeight;
  // Multi-tap character sets, one entry per key
  private static String[] tapCharsPrimary;
  private static String[] tapCharsSecondary;
  public String label = "";
  /**
   * Drawn in place of the text whenever the shown text is empty.
   */
  public String hint = "";
  private String text = "";
  /**
   * Password view of text with one mask string per character, rebuilt by updateMask only in mode
   * 2.
   */
  private String maskedText = "";
  /**
   * Whichever of text, maskedText or hint was last chosen for drawing and for measuring widths.
   */
  private String displayText = "";
  /**
   * Insertion point from 0 to text.length(); the character being multi-tapped is the one at cursor
   * - 1.
   */
  private int cursor = constants[2];
  /**
   * Counts ticks for blinking; paint shows the caret while blinkCounter / 5 is even, so it stays
   * on for 5 ticks and off for 5.
   */
  private int blinkCounter = constants[2];
  /**
   * Length limit checked before every new character and passed to the TextBox; it defaults to 500.
   */
  private int maxLength = constants[58];
  /**
   * Horizontal pixel offset of the text inside the box; updateScroll keeps it at 0 or below.
   */
  private int scrollX = constants[2];
  /**
   * Key code of the previous multi-tap press, or the sentinel -1984 for none, so that the next
   * press starts a new character instead of cycling the last one.
   */
  private int lastKey = constants[59];
  /**
   * Ticks left before the pending multi-tap character is committed; while this is positive the
   * caret is hidden and, in password mode, the character before the caret stays unmasked.
   */
  private int holdTimer = constants[2];
  /**
   * Position within the current key's character set; it goes back to 0 when a new key is pressed
   * or the hold timer expires.
   */
  private int tapIndex = constants[2];
  /**
   * Ticks during which the caret is drawn solid after a cursor move; it starts at 10.
   */
  private int repeatTimer = constants[14];
  // 0 text, 1 numeric, 2 password, 3 alternate character set
  private int inputMode = constants[2];
  /**
   * Shared by all fields and stored through Storage so it outlasts the instance; once true, key
   * codes of 32 and above are inserted directly instead of being multi-tapped.
   */
  public static boolean capsLock;
  private static int capsPressCount;
  /**
   * Letter case for multi-tap: 0 is lower, 1 is upper for one character, 2 is upper until changed,
   * and 3 takes the last character of the key's set.
   */
  private int caseState = constants[2];
  /**
   * Key code 11, which steps caseState through 0..3 instead of typing.
   */
  private static int cycleKey;
  public static Canvas canvas;
  public static MIDlet midlet;
  public boolean active;
  public String title = "";
  public MenuButton menu;
  /**
   * Command of type 4 (Command.OK), created anew on each showTextBox call.
   */
  private Command okCommand;
  /**
   * Loop condition for syncWithServer: the loop repeats while this is true and ends once a catalog
   * has been applied and it is set to false.
   */
  public static boolean stopped;
  /**
   * True once the server's first reply line matched the expected status; while it stays true, the
   * greeting is not sent again.
   */
  public static boolean serverOk;
  /**
   * Receives the trimmed entries of the server's list line.
   */
  public static ServerList pendingList;
  /**
   * Set after the greeting is written; until then, every loop pass first calls
   * Game.showExitPrompt.
   */
  public static boolean greeted;
  // Lookup table of numeric constants used throughout the class
  private static int[] constants;

  static
  {
    Static.regClass(96);
    // Builds the tables during class initialization, before any instance exists, because instance
    // field initializers index constants.
    cinitclone();
  }

  public static void cinitclone()
  {
    // This must come first, since every following line indexes constants.
    initConstants();

    delayIndex = constants[0];
    int[] delays = new int[constants[1]];
    delays[constants[2]] = constants[3];
    delays[constants[4]] = constants[5];
    delays[constants[0]] = constants[6];
    delays[constants[7]] = constants[8];
    delays[constants[9]] = constants[10];
    delays[constants[11]] = constants[9];
    delays[constants[10]] = constants[0];
    holdTable = delays;
    lineHeight = constants[2];
    // Twelve sets indexed by keyCode - 48 for codes 48..59; keyPressed has already mapped 42 to 58
    // and 35 to 59, so those two keys use entries 10 and 11.
    String[] chars = new String[constants[12]];
    chars[constants[2]] = StringDecoder.decode("");
    chars[constants[4]] = StringDecoder.decode("");
    chars[constants[0]] = StringDecoder.decode("");
    chars[constants[7]] = StringDecoder.decode("");
    chars[constants[9]] = StringDecoder.decode("");
    chars[constants[11]] = StringDecoder.decode("");
    chars[constants[10]] = StringDecoder.decode("");
    chars[constants[1]] = StringDecoder.decode("");
    chars[constants[13]] = StringDecoder.decode("");
    chars[constants[8]] = StringDecoder.decode("");
    chars[constants[14]] = StringDecoder.decode("");
    chars[constants[6]] = StringDecoder.decode("");
    tapCharsPrimary = chars;
    // A second table with the same layout, used by keyPressed in modes 2 and 3.
    chars = new String[constants[12]];
    chars[constants[2]] = StringDecoder.decode("");
    chars[constants[4]] = StringDecoder.decode("");
    chars[constants[0]] = StringDecoder.decode("");
    chars[constants[7]] = StringDecoder.decode("");
    chars[constants[9]] = StringDecoder.decode("");
    chars[constants[11]] = StringDecoder.decode("");
    chars[constants[10]] = StringDecoder.decode("");
    chars[constants[1]] = StringDecoder.decode("");
    chars[constants[13]] = StringDecoder.decode("");
    chars[constants[8]] = StringDecoder.decode("");
    chars[constants[14]] = StringDecoder.decode("");
    chars[constants[6]] = StringDecoder.decode("");
    tapCharsSecondary = chars;
    chars = new String[constants[9]];
    chars[constants[2]] = StringDecoder.decode("");
    chars[constants[4]] = StringDecoder.decode("");
    chars[constants[0]] = StringDecoder.decode("");
    chars[constants[7]] = StringDecoder.decode("");
    cycleKey = constants[6];
    int[][] keyRanges = new int[constants[15]][];
    int[] range = new int[constants[0]];
    range[constants[2]] = constants[16];
    range[constants[4]] = constants[17];
    keyRanges[constants[2]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[18];
    range[constants[4]] = constants[19];
    keyRanges[constants[4]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[20];
    range[constants[4]] = constants[21];
    keyRanges[constants[0]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[22];
    range[constants[4]] = constants[23];
    keyRanges[constants[7]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[24];
    range[constants[4]] = constants[25];
    keyRanges[constants[9]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[26];
    range[constants[4]] = constants[27];
    keyRanges[constants[11]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[28];
    range[constants[4]] = constants[29];
    keyRanges[constants[10]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[30];
    range[constants[4]] = constants[31];
    keyRanges[constants[1]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[32];
    range[constants[4]] = constants[33];
    keyRanges[constants[13]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[34];
    range[constants[4]] = constants[35];
    keyRanges[constants[8]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[36];
    range[constants[4]] = constants[37];
    keyRanges[constants[14]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[38];
    range[constants[4]] = constants[39];
    keyRanges[constants[6]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[40];
    range[constants[4]] = constants[41];
    keyRanges[constants[12]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[43];
    range[constants[4]] = constants[44];
    keyRanges[constants[42]] = range;
    range = new int[constants[7]];
    range[constants[2]] = constants[45];
    range[constants[4]] = constants[46];
    range[constants[0]] = constants[47];
    keyRanges[constants[5]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[49];
    range[constants[4]] = constants[50];
    keyRanges[constants[48]] = range;
    range = new int[constants[0]];
    range[constants[2]] = constants[52];
    range[constants[4]] = constants[53];
    keyRanges[constants[51]] = range;
    // Created here so syncWithServer can append to it; clears sets it back to null.
    pendingList = new ServerList();
  }

  /**
   * Hands editing to a full-screen TextBox titled with title, loaded with text and capped at
   * maxLength; the TextInputListener receives both this field and the box. The second command has
   * type 3 (Command.CANCEL), and both commands have priority 0.
   */
  public final void showTextBox() {
    okCommand = new Command(Texts.okLabel, constants[9], constants[2]);
    TextBox box = new TextBox(title, "", maxLength, constants[2]);
    box.addCommand(okCommand);
    box.addCommand(new Command(
        StringDecoder.decode(""),
        constants[7], constants[2]));
    box.setCommandListener(new TextInputListener(this, box));
    try {
      // Maps inputMode to MIDP constraints: mode 2 gives 65536 (TextField.PASSWORD), mode 1 gives
      // 2 (TextField.NUMERIC), and every other mode gives 0 (TextField.ANY). Errors are printed,
      // and the box keeps the ANY constraint from its constructor.
      if (isEqual(inputMode, constants[0]))
      {
        box.setConstraints(constants[54]);
      }
      else if (isEqual(inputMode, constants[4]))
      {
        box.setConstraints(constants[0]);
      }
      else
      {
        box.setConstraints(constants[2]);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // The text is loaded only after the constraints are set, while the box is still empty, so
    // existing content is never cleared by a constraint change.
    box.setString(text);
    box.setMaxSize(maxLength);
    Display.getDisplay(midlet)
        .setCurrent(box);
  }
  /**
   * Places the field 16 px from the left and 32 px narrower than the view, 2 px taller than
   * Screen.fieldHeight, focuses it, limits it to 40 characters and opens the TextBox at once; y is
   * left unchanged.
   */
  public final void openDefault()
  {
    title = StringDecoder.decode("");
    x = constants[51];
    width = GameCanvas.instance.getViewWidth()
        - constants[16];
    height = Screen.fieldHeight + constants[0];
    focused = constants[4] != 0;
    setMaxLength(constants[55]);
    showTextBox();
  }
  /**
   * True only for ASCII '0'..'9' (48..57), 'A'..'Z' (65..90) and 'a'..'z' (97..122).
   */
  public static boolean isAlphanumeric(char character)
  {
    return (isAtLeast(character, constants[17]) && !isGreater(character, constants[34]))
        || (isAtLeast(character, constants[56]) && !isGreater(character, constants[57]))
        || (isAtLeast(character, constants[44]) && !isGreater(character, constants[47]));
  }
  /**
   * Registers the delete menu entry with id 1000, which handleCommand answers, and restores
   * capsLock when the stored byte is 1; because capsLock is static, any other byte leaves its
   * current value.
   */
  public InputField()
  {
    text = "";
    lineHeight = Fonts.regular.getHeight()
        + constants[4];
    menu = new MenuButton(Texts.deleteLabel, this, constants[60],
        null);
    capsPressCount = constants[2];
    if (isEqual(Storage.loadByte(StringDecoder.decode("")),
        constants[4]))
    {
      capsLock = constants[4] != 0;
    }
  }
  /**
   * Removes the character before the caret and does nothing at position 0 or on empty text.
   * Resetting lastKey makes the next press of the same key start a new character rather than cycle
   * the one now before the caret.
   */
  public final void deleteChar()
  {
    if (isPositive(cursor) && isPositive(text.length()))
    {
      text = text.substring(constants[2],
          cursor - constants[4])
          + text.substring(cursor, text.length());
      cursor -= constants[4];
      lastKey = constants[59];
      updateScroll();
      updateMask();
    }
  }
  /**
   * Chooses what is drawn, then adjusts scrollX in three steps: pull short text back toward the
   * right edge, bring the caret into view, and clamp so the text never starts right of the box.
   */
  private void updateScroll()
  {
    if (isEqual(inputMode, constants[0]))
    {
      displayText = maskedText;
    }
    else
    {
      displayText = text;
    }
    // When the text is scrolled and its right end now sits left of width - 17, it is shifted so
    // the end lies 10 px inside the right edge.
    if (isNegative(scrollX) && isLess(
        Fonts.regular.stringWidth(displayText) + scrollX,
        width - constants[9] - constants[42]))
    {
      scrollX = width - constants[14]
          - Fonts.regular.stringWidth(displayText);
    }
    // If the caret is at or left of the box's left edge, the text scrolls so the caret lands 40 px
    // in. Example: a prefix width of 200 gives scrollX -160, with the caret at offset 40.
    if (isNotPositive(
        scrollX + Fonts.regular.stringWidth(displayText.substring(constants[2], cursor))))
    {
      scrollX = -Fonts.regular.stringWidth(displayText.substring(constants[2], cursor));
      scrollX += constants[55];
    }
    else if (isAtLeast(
        scrollX + Fonts.regular.stringWidth(displayText.substring(constants[2], cursor)),
        width - constants[12]))
    {
      // If the caret is within 12 px of the right edge, it is placed 18 px from that edge. With
      // width 100 and prefix 150, scrollX becomes 100 - 10 - 150 - 8 = -68 and the caret sits at
      // 82.
      scrollX = width - constants[14]
          - Fonts.regular.stringWidth(displayText.substring(constants[2], cursor)) - constants[13];
    }
    // Text narrower than the box would yield a positive offset, so the offset is pinned to 0.
    if (isPositive(scrollX))
    {
      scrollX = constants[2];
    }
  }
  /**
   * Inserts keyCode as a character at the caret if the length limit allows. Modes 0 and 1 accept
   * any code; modes 2 and 3 accept only ASCII letters and digits and silently drop other codes.
   */
  private void insertChar(int keyCode)
  {
    if ((isNotEqual(inputMode, constants[0]) && !isEqual(inputMode, constants[7]))
        || (isAtLeast(keyCode, constants[17]) && !isGreater(keyCode, constants[34]))
        || (isAtLeast(keyCode, constants[56]) && !isGreater(keyCode, constants[57]))
        || (isAtLeast(keyCode, constants[44]) && isAtMost(keyCode, constants[47])))
    {
      if (isLess(text.length(), maxLength))
      {
        String newText = text.substring(constants[2], cursor)
            + (char) keyCode;
        if (isLess(cursor, text.length()))
        {
          newText += text.substring(cursor, text.length());
        }
        text = newText;
        cursor++;
        // updateMask runs before updateScroll so that, in password mode, scrolling is measured on
        // the updated mask.
        updateMask();
        updateScroll();
      }
    }
  }
  /**
   * Returns false after a direct insert, a case change, a successful cursor move or key 19, and
   * true on every other path, including multi-tap input. Codes 8, -8 and 204 skip every branch
   * below and end in deleteChar.
   */
  public final boolean keyPressed(int keyCode)
  {
    if (isNotEqual(keyCode, constants[13]) )
    {
      if (isNotEqual(keyCode, constants[61])
          && isNotEqual(keyCode, constants[62]))
      {
        // Any code from 65 to 122 switches capsLock on permanently and stores 1, which later
        // constructors read back.
        if (isAtLeast(keyCode, constants[56]) && isAtMost(keyCode, constants[47]))
        {
          if (isZero(capsLock ? 1 : 0))
          {
            capsLock = constants[4] != 0;
            capsPressCount = constants[2];
            Storage.saveByte(
                StringDecoder.decode(""), constants[4]);
          }
        }
        // With capsLock on, every code of 32 or more is inserted as-is and multi-tap is skipped;
        // lower codes fall through to the handling below.
        if (isNonZero(capsLock ? 1 : 0))
        {
          // Two '-' (45) in a row become one '_' (95): the second press finds lastKey 45 and a '-'
          // before the caret and replaces it. holdTimer is 0 here unless a multi-tap character is
          // pending, so the check against holdTable[delayIndex] normally passes.
          if (isEqual(keyCode, constants[63]))
          {
            if (isEqual(keyCode, lastKey) && isLess(holdTimer, holdTable[delayIndex])
                && isPositive(cursor) && isEqual(text.charAt(cursor - constants[4]), constants[63]))
            {
              text = text.substring(constants[2], cursor - constants[4])
                  + (char) constants[64]
                  + text.substring(cursor, text.length());
              displayText = text;
              updateMask();
              updateScroll();
              lastKey = constants[59];
              return constants[2] != 0;
            }
            else
            {
              lastKey = constants[63];
            }
          }
          if (isAtLeast(keyCode, constants[16]))
          {
            insertChar(keyCode);
            return constants[2] != 0;
          }
        }
        // Steps caseState 0, 1, 2, 3, 0 and sets holdTimer to 1, so the next tick clears lastKey
        // without ending a one-shot upper case.
        if (isEqual(keyCode, cycleKey))
        {
          caseState ++;
          if (isGreater(caseState, constants[7]))
          {
            caseState = constants[2];
          }
          holdTimer = constants[4];
          lastKey = keyCode;
          return constants[2] != 0;
        }
        // Codes 42 and 35 become 58 and 59 so that the twelve keys form the contiguous range
        // 48..59 used as table indexes.
        if (isEqual(keyCode, constants[36]))
        {
          keyCode = constants[65];
        }
        if (isEqual(keyCode, constants[38]))
        {
          keyCode = constants[66];
        }
        if (isAtLeast(keyCode, constants[17]) && isAtMost(keyCode, constants[66]))
        {
          String[] keyChars;
          // Mode 1 inserts the code itself as a character and sets holdTimer to 1; any mode
          // outside 0..3 ignores these keys.
          if (isNonZero(inputMode) && isNotEqual(inputMode, constants[0])
              && isNotEqual(inputMode, constants[7]) )
          {
            if (isEqual(inputMode, constants[4]))
            {
              insertChar(keyCode);
              holdTimer = constants[4];
            }
          }
          else
          {
            // Mode 0 uses tapCharsPrimary, and modes 2 and 3 use tapCharsSecondary.
            keyChars = isNotEqual(inputMode, constants[0])
                && isNotEqual(inputMode, constants[7])
                ? tapCharsPrimary : tapCharsSecondary;
            if (isEqual(keyCode, lastKey))
            {
              // Same key pressed again: cycle the character before the cursor
              tapIndex = (tapIndex + constants[4])
                  % keyChars[keyCode - constants[17]].length();
              // tapIndex wraps at the set's length, so with a 4-character set the presses go 0, 1,
              // 2, 3, 0. Cases 1 and 2 both give upper case, while case 3 ignores tapIndex and
              // always gives the set's last character.
              char character = keyChars[keyCode - constants[17]].charAt(
                  tapIndex);
              if (isZero(caseState))
              {
                character = Character.toLowerCase(character);
              }
              else if (isEqual(caseState, constants[4]))
              {
                character = Character.toUpperCase(character);
              }
              else if (isEqual(caseState, constants[0]))
              {
                character = Character.toUpperCase(character);
              }
              else
              {
                character = keyChars[keyCode - constants[17]].charAt(
                    keyChars[keyCode - constants[17]].length()
                        - constants[4]);
              }
              // Overwrites text[cursor - 1] with the cursor left in place; the timer restarts, so
              // another press within holdTable[delayIndex] ticks (11 by default) cycles again.
              String updated = text.substring(
                  constants[2], cursor - constants[4])
                  + character;
              if (isLess(cursor, text.length()))
              {
                updated += text.substring(cursor, text.length());
              }
              text = updated;
              // holdTimer is set before updateMask so that the new character stays unmasked in
              // password mode.
              holdTimer = holdTable[delayIndex];
              updateMask();
            }
            else if (isLess(text.length(), maxLength))
            {
              // A one-shot upper case is dropped when another key follows an earlier character, so
              // only the first character is capitalised; once the cycle key's one-tick hold has
              // expired, lastKey is the sentinel and the state survives.
              if (isEqual(caseState, constants[4])
                  && isNotEqual(lastKey, constants[59]))
              {
                caseState = constants[2];
              }
              tapIndex = constants[2];
              char character = keyChars[keyCode - constants[17]].charAt(
                  tapIndex);
              if (isZero(caseState))
              {
                character = Character.toLowerCase(character);
              }
              else if (isEqual(caseState, constants[4]))
              {
                character = Character.toUpperCase(character);
              }
              else if (isEqual(caseState, constants[0]))
              {
                character = Character.toUpperCase(character);
              }
              else
              {
                character = keyChars[keyCode - constants[17]].charAt(
                    keyChars[keyCode - constants[17]].length()
                        - constants[4]);
              }
              String updated = text.substring(
                  constants[2], cursor) + character;
              if (isLess(cursor, text.length()))
              {
                updated += text.substring(cursor, text.length());
              }
              text = updated;
              holdTimer = holdTable[delayIndex];
              cursor++;
              updateMask();
              updateScroll();
            }
            else
            {
              // When there is no room, lastKey becomes the sentinel, so the next press of this key
              // will not cycle the character before the caret.
              keyCode = constants[59];
            }
            lastKey = keyCode;
          }
        }
        else
        {
          // Any other key ends the multi-tap sequence. 14 moves the caret left, 15 moves it right
          // and 19 deletes; setting repeatTimer to 10 keeps the caret solid briefly after a move.
          repeatTimer = constants[2];
          lastKey = constants[59];
          if (isEqual(keyCode, constants[5]))
          {
            if (isPositive(cursor))
            {
              cursor--;
              updateScroll();
              repeatTimer = constants[14];
              return constants[2] != 0;
            }
          }
          else if (isEqual(keyCode, constants[48]))
          {
            if (isLess(cursor, text.length()))
            {
              cursor++;
              updateScroll();
              repeatTimer = constants[14];
              return constants[2] != 0;
            }
          }
          else if (isEqual(keyCode, constants[67]))
          {
            deleteChar();
            return constants[2] != 0;
          }
          else
          {
            lastKey = keyCode;
          }
        }
        return constants[4] != 0;
      }
    }
    deleteChar();
    return constants[4] != 0;
  }
  /**
   * An empty field shows hint instead, and the caret is measured against hint's prefix, which is
   * empty because cursor is 0 on empty text. The clip is narrowed to the interior after the panel
   * is drawn, so the caret cannot be drawn over the border.
   */
  public final void paint(ScaledGraphics graphics)
  {
    // A full-screen clip comes first so that a clip left by earlier drawing does not cut the
    // panel.
    graphics.setScaledClip(constants[2], constants[2],
        Game.screenWidth, Game.screenHeight);
    boolean highlighted = focused;
    if (isEqual(inputMode, constants[0]))
    {
      displayText = maskedText;
    }
    else
    {
      displayText = text;
    }
    if (isNonZero(displayText.equals("")? 1: 0))
    {
      displayText = hint;
    }
    UiKit.drawPanel(graphics,
        highlighted, x, y, width,
        height, scrollX + x + constants[9], y
            + (height - Fonts.regular.getHeight()) / constants[0],
        displayText);
    graphics.setScaledClip(x + constants[7], y
        + constants[4], width
            - constants[9], height - constants[9]);
    graphics.setColor(constants[2]);
    // The caret is hidden while a multi-tap character is pending, drawn solid while repeatTimer
    // runs, and otherwise blinks with blinkCounter.
    if (isNonZero(focused? 1: 0) && isZero(holdTimer))
    {
      if (!isNotPositive(repeatTimer)
          || isZero(blinkCounter / constants[11] % constants[0]))
      {
        graphics.setColor(constants[68]);
        // A 1 px wide bar of colour 0xAAAAAA, lineHeight tall, placed just after the text before
        // the cursor.
        graphics.fillScaledRect(scrollX + x + constants[11]
                + Fonts.regular.stringWidth(displayText.substring(constants[2], cursor)) - constants[4],
            y + (height - lineHeight) / constants[0] + constants[4],
            constants[4], lineHeight);
      }
    }
  }
  /**
   * Works like paint, but it calls UiKit.drawPanelCompact without a height and sets no clip, so
   * the caret is limited only by the clip the caller left.
   */
  public final void paintCompact(ScaledGraphics graphics)
  {
    boolean highlighted = focused;
    if (isEqual(inputMode, constants[0]))
    {
      displayText = maskedText;
    }
    else
    {
      displayText = text;
    }
    if (isNonZero(displayText.equals("")? 1: 0))
    {
      displayText = hint;
    }
    UiKit.drawPanelCompact(graphics, highlighted, x, y,
        width, scrollX + x + constants[9], y
            + (height - Fonts.regular.getHeight()) / constants[0],
        displayText);
    graphics.setColor(constants[2]);
    if (isNonZero(focused? 1: 0) && isZero(holdTimer))
    {
      if (!isNotPositive(repeatTimer)
          || isZero(blinkCounter / constants[11] % constants[0]))
      {
        graphics.setColor(constants[68]);
        graphics.fillScaledRect(scrollX + x + constants[11]
                + Fonts.regular.stringWidth(displayText.substring(constants[2], cursor)) - constants[4],
            y + (height - lineHeight) / constants[0] + constants[4],
            constants[4], lineHeight);
      }
    }
  }
  /**
   * Only mode 2 rebuilds maskedText; in other modes it keeps its last value, and updateScroll and
   * paint read text instead.
   */
  private void updateMask()
  {
    if (isEqual(inputMode, constants[0]))
    {
      maskedText = "";
      for (int i = constants[2]; i < text.length();)
      {
        maskedText = maskedText
            + StringDecoder.decode("");
        i++;
      }
      // Keep the character just typed visible while its timer runs
      if (isPositive(holdTimer) && isPositive(cursor))
      {
        // Splices text.charAt(cursor - 1) into position cursor - 1 of the mask, using the same
        // indices for both strings.
        maskedText = maskedText
            .substring(constants[2], cursor - constants[4])
            + text.charAt(cursor - constants[4])
            + maskedText.substring(cursor, maskedText.length());
      }
    }
  }
  /**
   * Each call advances the blink counter and counts down holdTimer. When holdTimer reaches 0, the
   * multi-tap character is committed: tapIndex and lastKey reset, a one-shot upper case ends
   * unless the last key was the cycle key, and the mask hides the revealed character again.
   */
  public final void tick()
  {
    blinkCounter += constants[4];
    if (isPositive(holdTimer))
    {
      holdTimer--;
      if (isZero(holdTimer))
      {
        tapIndex = constants[2];
        if (isEqual(caseState, constants[4])
            && isNotEqual(lastKey, cycleKey))
        {
          caseState = constants[2];
        }
        lastKey = constants[59];
        updateMask();
      }
    }
    if (isPositive(repeatTimer))
    {
      repeatTimer--;
    }
    // While the pointer is held, a touch inside the field opens the TextBox and a touch elsewhere
    // removes focus, and this repeats on every tick the pointer stays down. On the ScrollScreen,
    // the hit rectangle is moved up by the scroller's offset to match the scrolled position.
    if (isNonZero(Game.pointerHeld ? 1 : 0))
    {
      if (isSame(Game.currentScreen, ScrollScreen.instance))
      {
        if (isNull(ScrollScreen.instance))
        {
          ScrollScreen.instance = new ScrollScreen();
        }
        int scrollOffset = ScrollScreen.instance.scroller.offset;
        if (isZero(Game.isTouchInRect(x,
            y - scrollOffset, width, height)? 1: 0))
        {
          focused = constants[2] != 0;
        }
        else
        {
          showTextBox();
        }
      }
      else if (isNonZero(Game.isTouchInRect(x, y, width, height)? 1: 0))
      {
        showTextBox();
      }
      else
      {
        focused = constants[2] != 0;
      }
    }
  }
  public final String getText()
  {
    return text;
  }
  /**
   * Replaces the text and puts the caret at its end; null is ignored. The multi-tap state is
   * cleared first so that no pending character is revealed or cycled, and updateScroll runs after
   * cursor is set because it measures the text before the caret.
   */
  public final void setText(String value)
  {
    if (isNotNull(value))
    {
      lastKey = constants[59];
      holdTimer = constants[2];
      tapIndex = constants[2];
      text = value;
      displayText = value;
      updateMask();
      cursor = value.length();
      updateScroll();
    }
  }
  /**
   * Only stores the limit; longer text already present is kept, and new characters are refused
   * until it drops below the limit.
   */
  public final void setMaxLength(int limit)
  {
    maxLength = limit;
  }
  /**
   * Takes effect on the next key press, paint or showTextBox; maskedText is not rebuilt here.
   */
  public final void setInputMode(int mode)
  {
    inputMode = mode;
  }
  // 1000 is the id given to the delete menu item
  @Override
  public final void handleCommand(int eventType, Object data)
  {
    // Any other event id is ignored.
    if (isNotEqual(eventType, 1000))
    {
      return;
    }
    else
    {
      deleteChar();
    }
  }

  // Polls the server until the announcement and catalog data have been loaded
  public static void syncWithServer()
  {
    // The loop runs while stopped is true and ends only when a catalog has been applied, which
    // sets stopped to false; each pass waits 3120 ms before connecting.
    while (!isZero(stopped ? 1 : 0))
    {
      try
      {
        if (isZero(greeted ? 1 : 0))
        {
          Game.showExitPrompt();
        }
        Thread.sleep(3120L);
        String host = StringDecoder.decode("");
        int port = constants[69];
        // try-with-resources closes the socket after each exchange, so every pass opens a new
        // connection to port 6666.
        try (Socket socket = NetUtil.openSocket(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
              StandardCharsets.UTF_8), constants[4] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
              StandardCharsets.UTF_8));
          // The greeting is written only until a reply has matched; after that, later passes just
          // read.
          if (isZero(serverOk ? 1 : 0))
          {
            writer.println(AccountScreen.greeting);
            greeted = constants[4] != 0;
          }
          // The first reply line, trimmed, decides the outcome. At end of stream readLine returns
          // null, and the resulting NullPointerException lands in the catch below.
          serverOk = reader.readLine().trim().equals(StringDecoder.decode(""));
          if (isNonZero(serverOk ? 1 : 0))
          {
            // Expected reply after a match: a heading line, a count n, n body lines, a footer, a
            // catalog line and a list line. Each body line is followed by a separator string in
            // the buffer.
            String heading = reader.readLine();
            // A non-numeric count throws NumberFormatException, which is handled like a connection
            // error.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer buffer = new StringBuffer();
            for (int line = constants[2]; !isAtLeast(line, lineCount); line++)
            {
              buffer.append(reader.readLine()).append(StringDecoder.decode(""));
            }
            String footer = reader.readLine();
            // The heading, joined body and footer are appended to serverMessages in that order, as
            // three elements.
            ServerConnectScreen.serverMessages.addElement(heading);
            ServerConnectScreen.serverMessages.addElement(buffer.toString());
            ServerConnectScreen.serverMessages.addElement(footer);
            String catalogLine = reader.readLine();
            String[] entries = MainController.split(reader.readLine(), StringDecoder.decode(""));
            for (int entry = constants[2]; !isAtLeast(entry, entries.length); entry++)
            {
              // Entries are appended to pendingList without clearing it first.
              pendingList.addElement(entries[entry].trim());
            }
            Game.activeDialog = null;
            try
            {
              // Each catalog row splits into at least four columns (name, value, short size, byte
              // kind), and a row's id is its position. Everything is built in new arrays and
              // assigned to MainMidlet only after every row has parsed, so a bad row leaves the
              // old catalog in place.
              String[] rows = MainController.split(catalogLine, StringDecoder.decode(""));
              String[] newNames = new String[rows.length];
              String[] newValues = new String[rows.length];
              short[] newSizes = new short[rows.length];
              byte[] newKinds = new byte[rows.length];
              int[] newIds = new int[rows.length];
              for (int row = constants[2]; !isAtLeast(row, rows.length); row++)
              {
                String[] columns = MainController.split(rows[row].trim(), StringDecoder.decode(""));
                newNames[row] = columns[constants[2]];
                newValues[row] = columns[constants[4]];
                newSizes[row] = Short.parseShort(columns[constants[0]]);
                newKinds[row] = Byte.parseByte(columns[constants[7]]);
                newIds[row] = row;
              }
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;
              // After saving, all record stores are deleted, the screens are rebuilt and the
              // loading screen is shown; setting stopped to false then ends the loop.
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              stopped = constants[2] != 0;
            }
            catch (Exception parseError)
            {
              // A parse failure shows a dialog and leaves stopped true, so the loop retries;
              // because serverOk is now true, the greeting is not resent.
              Game.showDialog(StringDecoder.decode(""));
            }
          }
          else
          {
            // On a mismatch, the next reply line becomes the dialog text.
            Game.showDialog(reader.readLine());
          }
        }
        catch (Exception ex)
        {
          // Connection, read and format errors print a trace and show a dialog, and the loop then
          // retries.
          ex.printStackTrace();
          Game.showDialog(StringDecoder.decode(""));
        }
      }
      catch (Exception ignored)
      {
      }
    }
  }

  /**
   * Resets every static field to its default, including constants; cinitclone must run again
   * before a constructor or any method that reads constants is used.
   */
  public static void clears()
  {
    delayIndex = 0;
    holdTable = null;
    lineHeight = 0;
    tapCharsPrimary = null;
    tapCharsSecondary = null;
    capsLock = false;
    capsPressCount = 0;
    cycleKey = 0;
    canvas = null;
    midlet = null;
    stopped = false;
    serverOk = false;
    pendingList = null;
    greeted = false;
    constants = null;
  }

  private static void initConstants()
  {
    // Holds every numeric literal the class uses, at indexes 0 to 69; other code refers to them
    // only by index, so changing a value here changes every use of that index.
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
    constants[68] = 11184810;
    constants[69] = 6666;
  }

  /**
   * Each comparison helper below wraps a single operator and has no other effect.
   */
  private static boolean isEqual(final int value, final int other)
  {
    return value == other;
  }
  private static boolean isAtLeast(final int value, final int other)
  {
    return value >= other;
  }
  private static boolean isLess(final int value, final int other)
  {
    return value < other;
  }
  private static boolean isAtMost(final int value, final int other)
  {
    return value <= other;
  }
  private static boolean isGreater(final int value, final int other)
  {
    return value > other;
  }
  private static boolean isSame(final Object value, final Object other)
  {
    return value == other;
  }
  private static boolean isNotNull(final Object value)
  {
    return value != null;
  }
  private static boolean isNull(final Object value)
  {
    return value == null;
  }
  private static boolean isNonZero(final int value)
  {
    return value != 0;
  }
  private static boolean isZero(final int value)
  {
    return value == 0;
  }
  private static boolean isNegative(final int value)
  {
    return value < 0;
  }
  private static boolean isNotPositive(final int value)
  {
    return value <= 0;
  }
  private static boolean isPositive(final int value)
  {
    return value > 0;
  }
  private static boolean isNotEqual(final int value, final int other)
  {
    return value != other;
  }
}
