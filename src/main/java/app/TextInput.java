/*
 * A keypad-driven text field that edits a string with a cursor, multi-tap character cycling,
 * optional password masking and horizontal scrolling, and can hand editing over to a native
 * TextBox. keyPressed turns key codes into edits through insertChar and deleteChar, which then
 * refresh maskedText and scrollX. update must run once per frame to drive the blink, hold and
 * cursor timers and to open the TextBox on a pointer press. paint or paintCompact then draws the
 * field from scrollX and cursorPos. Static state is shared by every instance, set up in cinitclone
 * and wiped in clears, and runConnection is a separate static loop that fetches lines from a
 * server and replaces the Catalog arrays.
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
 * Implements ActionListener so that the delete Button built in the constructor with id 1000 calls
 * back into onAction.
 */
public final class TextInput implements ActionListener {
   public int left;
   public int top;
   public int width;
   public int height;
   public boolean active;
   private boolean showCursor = false;
   /**
    * Picks the entry of repeatDelays used as the multi-tap window; with the value 2 set in
    * cinitclone a pending tap stays open for 11 update ticks.
    */
   private static int delayIndex;
   private static int[] repeatDelays;
   /**
    * Set by each constructor to the current font height plus one, so the last instance built
    * decides it for all; used as the cursor bar height.
    */
   private static int fontHeight;
   /**
    * Indexed by keyCode - 48, so key codes 48..59 map to entries 0..11 of the twelve sets.
    */
   private static String[] lowerCharSets;
   private static String[] upperCharSets;
   public String label = "";
   public String defaultText = "";
   private String text = "";
   private String maskedText = "";
   private String visibleText = "";
   /**
    * Insertion index into text, from 0 up to text.length(); the character before it is the one
    * replaced or deleted.
    */
   private int cursorPos = 0;
   /**
    * Grows on every update; the cursor is drawn while blinkTick / 5 is even, giving five ticks on
    * and five off.
    */
   private int blinkTick = 0;
   private int maxSize = 500;
   /**
    * Horizontal pixel offset of the text inside the field, kept at zero or below by updateScroll.
    */
   private int scrollX = 0;
   // -1984 means "no key pending"
   private int lastKey = -1984;
   /**
    * Counts down in update; while above zero the same key can keep cycling, the cursor is hidden
    * and the newest password character stays readable.
    */
   private int keyHoldTimer = 0;
   private int cycleIndex = 0;
   /**
    * Reset to 10 on each cursor move so the cursor stays solid for that many ticks instead of
    * blinking.
    */
   private int cursorHoldTimer = 10;
   // 0 = any text, 1 = numeric, 2 = password
   private int inputMode = 0;
   /**
    * Once true, every key code of 32 or more is inserted as the character itself and multi-tap is
    * bypassed; persisted through Settings.
    */
   public static boolean ready;
   private static int pendingKey;
   /**
    * Stepped 0 to 3 by the cycle key: 0 gives lower case, 1 and 2 upper case, 3 the last character
    * of the set; mode 1 drops back to 0 after one character.
    */
   private int caseMode = 0;
   private static int cycleKeyCode;
   public static Canvas canvas;
   public static MIDlet midlet;
   public boolean changed;
   public String title = "";
   public Button menu;
   private Command submitCommand;
   /**
    * runConnection keeps looping while this is true and sets it false once a catalog has been
    * applied.
    */
   public static boolean stopRequested;
   public static boolean handshakeOk;
   public static ItemList items;
   /**
    * Once set by a sent handshake, runConnection skips Controller.prepareConnection on later
    * passes.
    */
   public static boolean needsReset;

   static {
      // Registers the class before the static defaults are filled in.
      Static.regClass(96);
      cinitclone();
   }

   /**
    * Restores every static default; clears sets most of them to null, so this must run again
    * before instances are used after clears.
    */
   public static void cinitclone() {
      delayIndex = 2;
      repeatDelays = new int[] {18, 14, 11, 9, 6, 4, 2};
      fontHeight = 0;
      lowerCharSets = new String[] {
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
      upperCharSets = new String[] {
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""),
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
      // built but never read
      String[] extraCharSets = new String[] {
            StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
      cycleKeyCode = 11;
      // built but never read
      int[][] keyTable = new int[][] {
            {32, 48}, {49, 69}, {50, 84}, {51, 85}, {52, 68}, {53, 71}, {54, 74}, {55, 67}, {56, 66},
            {57, 77}, {42, 128}, {35, 137}, {33, 113}, {63, 97}, {64, 121, 122}, {46, 111}, {44, 108}};
      items = new ItemList();
   }

   /**
    * Preloads the native TextBox with the current text and limit; TextBoxHandler receives both
    * this field and the box as its listener, with command type 4 (OK) and 3 (CANCEL) added.
    */
   public final void openTextBox() {
      this.submitCommand = new Command(Texts.okLabel, 4, 0);
      TextBox box;
      (box = new TextBox(this.title, "", this.maxSize, 0)).addCommand(this.submitCommand);
      box.addCommand(new Command(StringCodec.decode(""), 3, 0));
      box.setCommandListener(new TextBoxHandler(this, box));

      try {
         // Constraint 65536 is the password flag, 2 numeric and 0 any text; a failure is printed
         // and the box is still shown.
         if (this.inputMode == 2) {
            // password
            box.setConstraints(65536);
         } else if (this.inputMode == 1) {
            // numeric
            box.setConstraints(2);
         } else {
            box.setConstraints(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      box.setString(this.text);
      box.setMaxSize(this.maxSize);
      Display.getDisplay(midlet).setCurrent(box);
   }

   /**
    * Lays the field out 16 px from the left with a 16 px margin on each side, height
    * Layout.originX + 2, caps input at 40 characters and opens the TextBox; top is left as it was.
    */
   public final void openAndLayout() {
      this.title = StringCodec.decode("");
      this.left = 16;
      this.width = ScreenInfo.instance.getViewWidth() - 32;
      this.height = Layout.originX + 2;
      this.active = true;
      this.setMaxSize(40);
      this.openTextBox();
   }

   /**
    * True only for ASCII digits 48..57, capitals 65..90 and lower-case 97..122; for example '_'
    * (95) gives false.
    */
   public static boolean isAlphanumeric(char ch) {
      return ch >= 48 && !(ch > 57) || ch >= 65 && !(ch > 90) || ch >= 97 && !(ch > 122);
   }

   public TextInput() {
      this.text = "";
      fontHeight = TextFont.current.getHeight() + 1;
      this.menu = new Button(Texts.deleteLabel, this, 1000, null);
      pendingKey = 0;
      // The stored flag equal to 1 restores ready from an earlier run, skipping multi-tap from the
      // start.
      if (Settings.getInt(StringCodec.decode("")) == 1) {
         ready = true;
      }

   }

   /**
    * Removes the character before the cursor: "abc" with cursorPos 2 becomes "ac" with cursorPos
    * 1; does nothing at position 0, and clearing lastKey stops the next tap from replacing a
    * character.
    */
   public final void deleteChar() {
      if (this.cursorPos > 0 && this.text.length() > 0) {
         this.text = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1)))).append(this.text.substring(this.cursorPos, this.text.length())));
         --this.cursorPos;
         this.lastKey = -1984;
         this.updateScroll();
         this.updateMaskedText();
      }

   }

   /**
    * Chooses the drawn string, then adjusts scrollX; for example width 100, scrollX 0 and a 120 px
    * prefix hit the right edge test, giving 100 - 10 - 120 - 8 = -38 and a cursor at x 82.
    */
   private void updateScroll() {
      if (this.inputMode == 2) {
         this.visibleText = this.maskedText;
      } else {
         this.visibleText = this.text;
      }

      // When scrolled left but the text end now leaves a gap, such as after a deletion, shift
      // right so the end sits near the right edge.
      if (this.scrollX < 0 && this.scrollX + TextFont.current.stringWidth(this.visibleText) < this.width - 4 - 13) {
         this.scrollX = this.width - 10 - TextFont.current.stringWidth(this.visibleText);
      }

      // If the cursor went off the left edge, align it to the edge and then add 40 px so some
      // earlier text stays in view.
      if (this.scrollX + TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos)) <= 0) {
         this.scrollX = -TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos));
         this.scrollX += 40;
      } else if (this.scrollX + TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos)) >= this.width - 12) {
         this.scrollX = this.width - 10 - TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos)) - 8;
      }

      // The text start is never drawn right of the field origin.
      if (this.scrollX > 0) {
         this.scrollX = 0;
      }

   }

   /**
    * In modes 2 and 3 only ASCII letters and digits are accepted, other modes take any code;
    * nothing is inserted once text reaches maxSize.
    */
   private void insertChar(int keyCode) {
      if ((this.inputMode != 2 && this.inputMode != 3 || keyCode >= 48 && !(keyCode > 57) || keyCode >= 65 && !(keyCode > 90) || keyCode >= 97 && keyCode <= 122) && this.text.length() < this.maxSize) {
         String updated = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos)))).append((char)keyCode));
         if (this.cursorPos < this.text.length()) {
            updated = String.valueOf((new StringBuilder(String.valueOf(updated))).append(this.text.substring(this.cursorPos, this.text.length())));
         }

         this.text = updated;
         ++this.cursorPos;
         // Masking runs first because updateScroll reads maskedText in mode 2.
         this.updateMaskedText();
         this.updateScroll();
      }

   }

   /**
    * Returns false when the field consumed the key as an insertion, case change or cursor move,
    * and true for deletes, multi-tap digits and keys it leaves to the caller.
    */
   public final boolean keyPressed(int keyCode) {
      // 8, -8 and 204 delete the character before the cursor
      if (keyCode != 8 && keyCode != -8 && keyCode != 204) {
         // The first letter code seen shows the device sends real characters, so ready is set and
         // saved.
         if (keyCode >= 65 && keyCode <= 122 && !ready) {
            ready = true;
            pendingKey = 0;
            Settings.setInt(StringCodec.decode(""), 1);
         }

         if (ready) {
            if (keyCode == 45) {
               // a second '-' in a row turns the previous one into '_'
               if (keyCode == this.lastKey && this.keyHoldTimer < repeatDelays[delayIndex] && this.cursorPos > 0 && this.text.charAt(this.cursorPos - 1) == '-') {
                  String updated = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1)))).append((char)95));
                  if (this.cursorPos < this.text.length()) {
                     updated = String.valueOf((new StringBuilder(String.valueOf(updated))).append(this.text.substring(this.cursorPos, this.text.length())));
                  }

                  this.text = updated;
                  this.visibleText = this.text;
                  this.updateMaskedText();
                  this.updateScroll();
                  this.lastKey = -1984;
                  return false;
               }

               // Remembered so the next '-' can match, then the '-' itself is inserted below.
               this.lastKey = 45;
            }

            // Digits are also ≥ 32, so with ready set the multi-tap branch is reached only by
            // codes below 32.
            if (keyCode >= 32) {
               this.insertChar(keyCode);
               return false;
            }
         }

         // Advances caseMode 0→1→2→3→0 and opens a one-tick hold.
         if (keyCode == cycleKeyCode) {
            this.caseMode += 1;
            if (this.caseMode > 3) {
               this.caseMode = 0;
            }

            this.keyHoldTimer = 1;
            this.lastKey = keyCode;
            return false;
         }

         // '*' and '#' become 58 and 59 so they index entries 10 and 11 of the character sets.
         if (keyCode == 42) {
            keyCode = 58;
         }

         if (keyCode == 35) {
            keyCode = 59;
         }

         if (keyCode >= 48 && keyCode <= 59) {
            // Numeric mode inserts the code itself, so '*' and '#' arrive as ':' and ';'.
            if (this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
               if (this.inputMode == 1) {
                  this.insertChar(keyCode);
                  this.keyHoldTimer = 1;
               }
            } else {
               String[] charSets;
               if (this.inputMode != 2 && this.inputMode != 3) {
                  charSets = lowerCharSets;
               } else {
                  charSets = upperCharSets;
               }

               // lastKey stays equal to the key until update clears it when the hold ends; with a
               // three-character set, repeated presses give indexes 0, 1, 2, then 0 again.
               if (keyCode == this.lastKey) {
                  // same key again: replace the last character with the next one of its set
                  this.cycleIndex = (this.cycleIndex + 1) % charSets[keyCode - 48].length();
                  char ch = charSets[keyCode - 48].charAt(this.cycleIndex);
                  char typed;
                  if (this.caseMode == 0) {
                     typed = Character.toLowerCase(ch);
                  } else if (this.caseMode == 1) {
                     typed = Character.toUpperCase(ch);
                  } else if (this.caseMode == 2) {
                     typed = Character.toUpperCase(ch);
                  } else {
                     // Mode 3 ignores cycleIndex and always takes the set's last character.
                     typed = charSets[keyCode - 48].charAt(charSets[keyCode - 48].length() - 1);
                  }

                  // A repeat replaces the character before the cursor, so cursorPos does not move.
                  String updated = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos - 1)))).append(typed));
                  if (this.cursorPos < this.text.length()) {
                     updated = String.valueOf((new StringBuilder(String.valueOf(updated))).append(this.text.substring(this.cursorPos, this.text.length())));
                  }

                  this.text = updated;
                  // Restarting the timer gives another full window for the next tap.
                  this.keyHoldTimer = repeatDelays[delayIndex];
                  this.updateMaskedText();
               } else if (this.text.length() < this.maxSize) {
                  // One-shot capital: a new key after an earlier one returns to lower case.
                  if (this.caseMode == 1 && this.lastKey != -1984) {
                     this.caseMode = 0;
                  }

                  this.cycleIndex = 0;
                  char ch = charSets[keyCode - 48].charAt(this.cycleIndex);
                  char typed;
                  if (this.caseMode == 0) {
                     typed = Character.toLowerCase(ch);
                  } else if (this.caseMode == 1) {
                     typed = Character.toUpperCase(ch);
                  } else if (this.caseMode == 2) {
                     typed = Character.toUpperCase(ch);
                  } else {
                     typed = charSets[keyCode - 48].charAt(charSets[keyCode - 48].length() - 1);
                  }

                  String updated = String.valueOf((new StringBuilder(String.valueOf(this.text.substring(0, this.cursorPos)))).append(typed));
                  if (this.cursorPos < this.text.length()) {
                     updated = String.valueOf((new StringBuilder(String.valueOf(updated))).append(this.text.substring(this.cursorPos, this.text.length())));
                  }

                  this.text = updated;
                  this.keyHoldTimer = repeatDelays[delayIndex];
                  ++this.cursorPos;
                  this.updateMaskedText();
                  this.updateScroll();
               } else {
                  // With the field full, lastKey becomes "none" so the next press of this key is
                  // not treated as a repeat that would overwrite the last character.
                  keyCode = -1984;
               }

               this.lastKey = keyCode;
            }
         } else {
            // Any non-character code ends the current cycle.
            this.cycleIndex = 0;
            this.lastKey = -1984;
            // 14 moves left, 15 moves right and 19 deletes; other codes are stored in lastKey and
            // reported back as unhandled.
            if (keyCode == 14) {
               if (this.cursorPos > 0) {
                  --this.cursorPos;
                  this.updateScroll();
                  this.cursorHoldTimer = 10;
                  return false;
               }
            } else if (keyCode == 15) {
               if (this.cursorPos < this.text.length()) {
                  ++this.cursorPos;
                  this.updateScroll();
                  this.cursorHoldTimer = 10;
                  return false;
               }
            } else {
               if (keyCode == 19) {
                  this.deleteChar();
                  return false;
               }

               this.lastKey = keyCode;
            }
         }

         return true;
      } else {
         // 8, -8 and 204 delete but still return true to the caller.
         this.deleteChar();
         return true;
      }
   }

   /**
    * Draws the framed field, falling back to defaultText when empty, then the cursor on top.
    */
   public final void paint(GraphicsContext graphics) {
      graphics.setClip(0, 0, Controller.screenWidth, Controller.screenHeight);
      boolean focused = this.active;
      if (this.inputMode == 2) {
         this.visibleText = this.maskedText;
      } else {
         this.visibleText = this.text;
      }

      if (this.visibleText.equals("")) {
         this.visibleText = this.defaultText;
      }

      FieldPainter.drawField(graphics, focused, this.left, this.top, this.width, this.height, this.scrollX + this.left + 4, this.top + (this.height - TextFont.current.getHeight()) / 2, this.visibleText);
      // Clipping to the inner area keeps scrolled text and the cursor off the frame.
      graphics.setClip(this.left + 3, this.top + 1, this.width - 4, this.height - 4);
      graphics.setColor(0);
      // The cursor shows only when active and no tap is pending: solid while cursorHoldTimer runs,
      // blinking after; 11184810 is grey 0xAAAAAA.
      if (this.active && this.keyHoldTimer == 0 && (this.cursorHoldTimer > 0 || this.blinkTick / 5 % 2 == 0)) {
         graphics.setColor(11184810);
         // x is one pixel right of the text origin (scrollX + left + 4) plus the prefix width; y
         // centres a fontHeight-tall bar.
         graphics.fillRect(this.scrollX + this.left + 5 + TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos)) - 1, this.top + (this.height - fontHeight) / 2 + 1, 1, fontHeight);
      }

   }

   /**
    * Same drawing as paint but through FieldPainter.drawFieldLine, which is not given the height.
    */
   public final void paintCompact(GraphicsContext graphics) {
      boolean focused = this.active;
      if (this.inputMode == 2) {
         this.visibleText = this.maskedText;
      } else {
         this.visibleText = this.text;
      }

      if (this.visibleText.equals("")) {
         this.visibleText = this.defaultText;
      }

      FieldPainter.drawFieldLine(graphics, focused, this.left, this.top, this.width, this.scrollX + this.left + 4, this.top + (this.height - TextFont.current.getHeight()) / 2, this.visibleText);
      graphics.setColor(0);
      if (this.active && this.keyHoldTimer == 0 && (this.cursorHoldTimer > 0 || this.blinkTick / 5 % 2 == 0)) {
         graphics.setColor(11184810);
         graphics.fillRect(this.scrollX + this.left + 5 + TextFont.current.stringWidth(this.visibleText.substring(0, this.cursorPos)) - 1, this.top + (this.height - fontHeight) / 2 + 1, 1, fontHeight);
      }

   }

   /**
    * Only password mode keeps a mask: one decoded mask piece per character of text.
    */
   private void updateMaskedText() {
      if (this.inputMode == 2) {
         this.maskedText = "";

         for(int i = 0; i < this.text.length(); ++i) {
            this.maskedText = String.valueOf((new StringBuilder(String.valueOf(this.maskedText))).append(StringCodec.decode("")));
         }

         // the character just typed stays readable until its timer runs out
         if (this.keyHoldTimer > 0 && this.cursorPos > 0) {
            this.maskedText = String.valueOf((new StringBuilder(String.valueOf(this.maskedText.substring(0, this.cursorPos - 1)))).append(this.text.charAt(this.cursorPos - 1)).append(this.maskedText.substring(this.cursorPos, this.maskedText.length())));
         }

      }
   }

   /**
    * Per-frame tick; when keyHoldTimer reaches zero the cycle ends, one-shot capitals revert
    * unless the last key was the cycle key, and the revealed password character is hidden again.
    */
   public final void update() {
      ++this.blinkTick;
      if (this.keyHoldTimer > 0) {
         --this.keyHoldTimer;
         if (this.keyHoldTimer == 0) {
            this.cycleIndex = 0;
            if (this.caseMode == 1 && this.lastKey != cycleKeyCode) {
               this.caseMode = 0;
            }

            this.lastKey = -1984;
            this.updateMaskedText();
         }
      }

      if (this.cursorHoldTimer > 0) {
         --this.cursorHoldTimer;
      }

      // On FormScreen the field's top is shifted by the scroller's offsetY; a press outside
      // deactivates the field and one inside opens the TextBox.
      if (Controller.pointerPressed) {
         if (Controller.currentScreen == FormScreen.instance) {
            if (FormScreen.instance == null) {
               FormScreen.instance = new FormScreen();
            }

            int offset = FormScreen.instance.scroller.offsetY;
            if (!Controller.pointerIn(this.left, this.top - offset, this.width, this.height)) {
               this.active = false;
               return;
            }

            this.openTextBox();
         } else {
            if (Controller.pointerIn(this.left, this.top, this.width, this.height)) {
               this.openTextBox();
               return;
            }

            this.active = false;
         }
      }

   }

   public final String getText() {
      return this.text;
   }

   /**
    * Ignores null; cancels any pending tap and puts the cursor at the end, which updateScroll
    * needs to measure the prefix.
    */
   public final void setText(String text) {
      if (text != null) {
         this.lastKey = -1984;
         this.keyHoldTimer = 0;
         this.cycleIndex = 0;
         this.text = text;
         this.visibleText = text;
         this.updateMaskedText();
         this.cursorPos = text.length();
         this.updateScroll();
      }

   }

   /**
    * Only limits later insertions and the TextBox; existing text is not trimmed.
    */
   public final void setMaxSize(int maxSize) {
      this.maxSize = maxSize;
   }

   public final void setInputMode(int inputMode) {
      this.inputMode = inputMode;
   }

   @Override
   public final void onAction(int id, Object source) {
      if (id == 1000) {
         this.deleteChar();
      }
   }

   /**
    * Blocking loop that sleeps 3120 ms each pass, so it needs its own thread; it reads a status
    * line, a header, a line count N, N body lines, a footer, a catalog line and an item-names
    * line.
    */
   public static void runConnection() {
      while (stopRequested) {
         try {
            if (!needsReset) {
               Controller.prepareConnection();
            }

            Thread.sleep(3120L);
            String host = StringCodec.decode("");
            int port = 6666;

            try {
               try (Socket socket = Network.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The handshake is sent only until one succeeds.
                  if (!handshakeOk) {
                     writer.println(ClientInfo.handshake);
                     needsReset = true;
                  }

                  // A closed stream gives a null line, and that exception, like a bad count,
                  // reaches the outer handler, which shows a message and lets the loop retry.
                  handshakeOk = reader.readLine().trim().equals(StringCodec.decode(""));
                  if (handshakeOk) {
                     String header = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for (int i = 0; i < lineCount; ++i) {
                        body.append(reader.readLine()).append(StringCodec.decode(""));
                     }

                     String footer = reader.readLine();
                     // Header, body and footer are appended as three consecutive entries.
                     Messages.messages27.addElement(header);
                     Messages.messages27.addElement(body.toString());
                     Messages.messages27.addElement(footer);
                     String catalogLine = reader.readLine();
                     String[] itemNames = StringUtil.split(reader.readLine(), StringCodec.decode(""));

                     for (int i = 0; i < itemNames.length; ++i) {
                        // Item names are added before the catalog is parsed, so they stay even if
                        // parsing fails.
                        items.addElement(itemNames[i].trim());
                     }

                     Controller.receivedLines = null;

                     try {
                        String[] entries = StringUtil.split(catalogLine, StringCodec.decode(""));
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];

                        // Each entry needs four parts: name, value, size as a short and kind as a
                        // byte; fewer or bad numbers jump to the message at 561.
                        for (int i = 0; i < entries.length; ++i) {
                           String[] parts = StringUtil.split(entries[i].trim(), StringCodec.decode(""));
                           newNames[i] = parts[0];
                           newValues[i] = parts[1];
                           newSizes[i] = Short.parseShort(parts[2]);
                           newKinds[i] = Byte.parseByte(parts[3]);
                           newIds[i] = i;
                        }
                        // The arrays replace Catalog together only after every entry parsed, so a
                        // bad entry leaves the old catalog in place.
                        Catalog.names = newNames;
                        Catalog.values = newValues;
                        Catalog.sizes = newSizes;
                        Catalog.kinds = newKinds;
                        Catalog.ids = newIds;

                        Catalog.saveData();
                        Settings.deleteAllStores();
                        Controller.reload();
                        Controller.mainScreen.rebuild();
                        stopRequested = false;
                     } catch (Exception e) {
                        Controller.showMessage(StringCodec.decode(""));
                     }
                  } else {
                     // On a failed handshake the next line is shown to the user and the loop tries
                     // again.
                     Controller.showMessage(reader.readLine());
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               Controller.showMessage(StringCodec.decode(""));
            }
         } catch (Exception e) {
            // try again on the next pass
         }
      }
   }

   /**
    * Leaves repeatDelays and the character sets null, so cinitclone has to run again before any
    * field is typed into.
    */
   public static void clears() {
      delayIndex = 0;
      repeatDelays = null;
      fontHeight = 0;
      lowerCharSets = null;
      upperCharSets = null;
      ready = false;
      pendingKey = 0;
      cycleKeyCode = 0;
      canvas = null;
      midlet = null;
      stopRequested = false;
      handshakeOk = false;
      items = null;
      needsReset = false;
   }
}
