/*
 * Times and draws a shrinking progress bar for a panel, reports the panel size with optional
 * global overrides, and runs a static polling loop that fetches data from a server and installs
 * it. Each instance keeps a start time and a duration in milliseconds, and both drawProgress and
 * isActive compare the elapsed time against that duration. runLoader keeps the static flags
 * running, connected and pending across passes, appends received text to Class_Inbox.messages19
 * and to messages, and replaces the Class_Records arrays before saving them and rebuilding
 * screens. Every numeric literal comes from the constants table, so initStatics must run before
 * any method.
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

public final class Class_Panel {
   /**
    * Only its version is read here, and it is passed to Class_Drawing.drawFrame when the progress
    * frame is drawn.
    */
   public Class_Theme theme;
   public short flags;
   public int offsetX;
   public int offsetY;
   /**
    * Length of the timed period in milliseconds, measured from startTime; drawProgress divides by
    * it only while elapsed time is below it.
    */
   public int duration;
   /**
    * Wall-clock millisecond timestamp from System.currentTimeMillis, the zero point for both
    * drawProgress and isActive.
    */
   public long startTime;
   public int defaultWidth;
   public int defaultHeight;
   public int startX;
   public int version;
   public Class_Item[] items;
   /**
    * Turns on the blinking colour in drawProgress and is cleared there once the period has run
    * out.
    */
   public boolean animating;
   /**
    * Keeps runLoader looping; a fully applied server update sets it to false, which ends the loop
    * after that pass.
    */
   public static boolean running;
   /**
    * True after the server's first reply matched the expected status line; while it stays true,
    * later passes skip sending Class_Config.serverAddress.
    */
   public static boolean connected;
   /**
    * Receives the trimmed parts of the server's message line, appended on every successful pass
    * and never cleared here.
    */
   public static Class_ElementList messages;
   /**
    * Becomes true once the server address has been sent; until then each pass shows the default
    * notice first.
    */
   public static boolean pending;
   /**
    * Shared lookup table that supplies every small number, colour, index and character value the
    * class uses; it is filled by initConstants.
    */
   private static int[] constants;

   static {
      // Registers the class with Static under id 89 before the static fields are set up.
      Static.regClass(89);
      initStatics();
   }

   public Class_Panel() {
      // constants[0] is 0, so every new panel starts with animating false.
      this.animating = constants[0] != 0;
   }

   /**
    * Must run before any other member, because every method indexes constants; it also replaces
    * messages with a new empty list.
    */
   public static void initStatics() {
      initConstants();
      messages = new Class_ElementList();
   }

   public final void drawProgress(int x, int y, Class_Painter graphics) {
      // The frame is drawn whether or not the period has ended, so a finished panel still shows
      // its empty frame.
      Class_Drawing.drawFrame(graphics, this.theme.version, x, y, constants[0], Class_Settings.seekMode);
      long elapsed = System.currentTimeMillis() - this.startTime;
      // compareTimes returns the sign of elapsed minus duration without subtracting, so a negative
      // result means the period is still running; with duration 0 an elapsed time of zero or more
      // takes the else branch, and the division below is never reached.
      if (isNegative(compareTimes(elapsed, (long)this.duration))) {
         // Base bar colour 0x333333 from constants[1]; the blink colour below replaces it on some
         // frames.
         graphics.setColor(constants[1]);
         // while animating, the bar blinks in a second colour
         if (isNonZero(this.animating ? 1 : 0) && isGreater(Class_Game.frameCounter % constants[2], constants[3])) {
            // frameCounter % 6 runs from 0 to 5, and only 3, 4 and 5 are greater than 2, so the
            // 0x444444 colour shows on half of each six-frame cycle.
            graphics.setColor(constants[4]);
         }

         // Scales elapsed time to the range 0 to 18; for example, a duration of 1000 and an
         // elapsed time of 500 give 500 * 18 / 1000 = 9, and the long arithmetic keeps elapsed *
         // 18 from overflowing an int.
         int barWidth = (int)(elapsed * 18L / (long)this.duration);
         // Draws an 18-pixel-wide box centred on x and y whose top moves down by barWidth, so the
         // bar shrinks from the top; with barWidth 9 it covers y to y + 9, a height of 9.
         graphics.fillRect(x - constants[5], y - constants[5] + barWidth, constants[6], constants[6] - barWidth);
      } else {
         // Blinking stops for good once the period ends, because only this line and the
         // constructor set the flag, and both set it to false.
         this.animating = constants[0] != 0;
      }
   }

   public final boolean isActive() {
      // Returns true (constants[7] is 1) while elapsed time is below duration, and false
      // (constants[0] is 0) from the moment it reaches duration.
      return isNegative(compareTimestamps(System.currentTimeMillis() - this.startTime, (long)this.duration))
         ? constants[7] != 0
         : constants[0] != 0;
   }

   public final int getWidth() {
      // A global override from Class_Utils takes precedence over this panel's own width whenever
      // its flag is set.
      return isNonZero(Class_Utils.widthOverridden ? 1 : 0) ? Class_Utils.overrideWidth : this.defaultWidth;
   }

   public final int getHeight() {
      // Same rule as getWidth, using the height override flag and value.
      return isNonZero(Class_Utils.heightOverridden ? 1 : 0) ? Class_Utils.overrideHeight : this.defaultHeight;
   }

   // Polls the server until its data has been received and applied
   public static void runLoader() {
      // Every pass is wrapped in an outer catch, so an exception thrown by the sleep, a notice
      // call or a failed error path ends that pass but never the loop.
      while (!isZero(running ? 1 : 0)) {
         try {
            if (isZero(pending ? 1 : 0)) {
               // Runs on every pass until the server address has been sent once.
               Class_Game.showDefaultNotice();
            }

            // Waits about three seconds before each connection attempt, including the first one.
            Thread.sleep(3120L);
            // Builds a 30-byte array (constants[8]) whose even positions are zero and whose odd
            // positions are set from the table, then turns it into the host string with
            // Class_Text.bytesToString.
            byte[] hostBytes = new byte[constants[8]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[7]] = (byte)constants[9];
            hostBytes[constants[3]] = (byte)constants[0];
            hostBytes[constants[10]] = (byte)constants[11];
            hostBytes[constants[12]] = (byte)constants[0];
            hostBytes[constants[13]] = (byte)constants[14];
            hostBytes[constants[2]] = (byte)constants[0];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[0];
            hostBytes[constants[5]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[0];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[0];
            hostBytes[constants[23]] = (byte)constants[24];
            hostBytes[constants[25]] = (byte)constants[0];
            hostBytes[constants[26]] = (byte)constants[16];
            hostBytes[constants[27]] = (byte)constants[0];
            hostBytes[constants[28]] = (byte)constants[24];
            hostBytes[constants[6]] = (byte)constants[0];
            hostBytes[constants[29]] = (byte)constants[30];
            hostBytes[constants[31]] = (byte)constants[0];
            hostBytes[constants[32]] = (byte)constants[33];
            hostBytes[constants[34]] = (byte)constants[0];
            hostBytes[constants[35]] = (byte)constants[16];
            hostBytes[constants[36]] = (byte)constants[0];
            hostBytes[constants[37]] = (byte)constants[11];
            hostBytes[constants[38]] = (byte)constants[0];
            hostBytes[constants[39]] = (byte)constants[14];
            hostBytes[constants[40]] = (byte)constants[0];
            hostBytes[constants[41]] = (byte)constants[9];
            String host = Class_Text.bytesToString(hostBytes);
            // The port also comes from the constants table, at constants[42].
            int port = constants[42];

            // The socket is a try-with-resources resource, so it is closed at the end of each pass
            // whether the pass succeeds or throws.
            try (Socket socket = Class_Net.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on (constants[7] is 1), so println sends the address at once rather
               // than leaving it in the buffer while the reader blocks.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[7] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The address goes out only while not connected, so a pass whose status line did
               // not match resends it on the next attempt.
               if (isZero(connected ? 1 : 0)) {
                  writer.println(Class_Config.serverAddress);
                  pending = constants[7] != 0;
               }

               // If the server closes without sending a line, readLine returns null and trim
               // throws; the outer catch then shows the fallback notice.
               String response = reader.readLine().trim();
               // Two-byte pattern built the same way as the host, giving the exact status line
               // that counts as success after trimming.
               byte[] expectedReplyBytes = new byte[constants[3]];
               expectedReplyBytes[constants[0]] = (byte)constants[0];
               expectedReplyBytes[constants[7]] = (byte)constants[9];
               connected = response.equals(Class_Text.bytesToString(expectedReplyBytes));
               if (isNonZero(connected ? 1 : 0)) {
                  // Expected reply layout: a content line, a count line, that many body lines, a
                  // title line, a style line and a message line, in this order.
                  String content = reader.readLine();
                  // A count that is not a number throws to the outer catch; a zero or negative
                  // count leaves the body empty.
                  int contentLines = Integer.parseInt(reader.readLine());
                  StringBuffer contentBuilder = new StringBuffer();

                  for (int i = constants[0]; !isGreaterOrEqual(i, contentLines); i++) {
                     // Each body line is followed by a separator from another two-byte pattern, so
                     // three lines give line, separator, line, separator, line, separator.
                     contentBuilder.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[3]];
                     separatorBytes[constants[0]] = (byte)constants[0];
                     separatorBytes[constants[7]] = (byte)constants[19];
                     contentBuilder.append(Class_Text.bytesToString(separatorBytes));
                  }

                  String title = reader.readLine();
                  // These three strings are appended in a fixed order (content, joined body,
                  // title) before the style line is checked, so they stay in the inbox even if the
                  // style parsing below fails.
                  Class_Inbox.messages19.addElement(content);
                  Class_Inbox.messages19.addElement(contentBuilder.toString());
                  Class_Inbox.messages19.addElement(title);
                  String styleLine = reader.readLine();
                  String messagesLine = reader.readLine();
                  byte[] messageSeparatorBytes = new byte[constants[3]];
                  messageSeparatorBytes[constants[0]] = (byte)constants[0];
                  messageSeparatorBytes[constants[7]] = (byte)constants[43];
                  // Splits the message line on a two-byte separator; each part is trimmed before
                  // it is added to messages.
                  String[] messageParts = Class_Utils.splitString(messagesLine, Class_Text.bytesToString(messageSeparatorBytes));

                  for (int i = constants[0]; !isGreaterOrEqual(i, messageParts.length); i++) {
                     messages.addElement(messageParts[i].trim());
                  }

                  // Cleared before the records are rebuilt, so it stays cleared even when parsing
                  // fails.
                  Class_Game.pendingDialog = null;

                  try {
                     byte[] delimiterBytes = new byte[constants[3]];
                     delimiterBytes[constants[0]] = (byte)constants[0];
                     delimiterBytes[constants[7]] = (byte)constants[43];
                     // The style line uses the same separator as the message line, and each entry
                     // becomes one record.
                     String[] styleEntries = Class_Utils.splitString(styleLine, Class_Text.bytesToString(delimiterBytes));
                     String[] newNames = new String[styleEntries.length];
                     String[] newValues = new String[styleEntries.length];
                     short[] newSizes = new short[styleEntries.length];
                     byte[] newTypes = new byte[styleEntries.length];
                     // The new arrays are filled completely before any of them is assigned, so a
                     // bad entry throws before Class_Records is touched and the old records stay
                     // in place.
                     int[] newIds = new int[styleEntries.length];

                     for (int i = constants[0]; !isGreaterOrEqual(i, styleEntries.length); i++) {
                        String entry = styleEntries[i].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[3]];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                        fieldSeparatorBytes[constants[7]] = (byte)constants[44];
                        // Each entry must split into at least four fields: name, value, a short
                        // size and a byte type; an entry with three fields throws at pair[3], and
                        // a non-numeric size or type throws from the parse call.
                        String[] pair = Class_Utils.splitString(entry, Class_Text.bytesToString(fieldSeparatorBytes));
                        newNames[i] = pair[constants[0]];
                        newValues[i] = pair[constants[7]];
                        newSizes[i] = Short.parseShort(pair[constants[3]]);
                        newTypes[i] = Byte.parseByte(pair[constants[10]]);
                        // A record's id is just its position in the style line, so ids run 0, 1, 2
                        // and so on.
                        newIds[i] = i;
                     }
                     Class_Records.names = newNames;
                     Class_Records.values = newValues;
                     Class_Records.sizes = newSizes;
                     Class_Records.types = newTypes;
                     Class_Records.ids = newIds;

                     // Save, wipe storage, rebuild screens and refresh run in this order after the
                     // new arrays are in place; an exception here still reaches the catch below,
                     // but the arrays have already been replaced.
                     Class_Records.saveRecords();
                     Class_Storage.deleteAll();
                     Class_Game.initScreens();
                     Class_Game.renderer.refresh();
                     // Only a fully applied update stops the loop; any failure above leaves
                     // running set so that the next pass tries again.
                     running = constants[0] != 0;
                  } catch (Exception err) {
                     // Builds a 50-byte message (constants[11]) from table values and shows it
                     // when the style data cannot be parsed or applied; running stays true, so the
                     // next pass appends the inbox text and messages again.
                     byte[] errorBytes = new byte[constants[11]];
                     errorBytes[constants[0]] = (byte)constants[0];
                     errorBytes[constants[7]] = (byte)constants[45];
                     errorBytes[constants[3]] = (byte)constants[8];
                     errorBytes[constants[10]] = (byte)constants[46];
                     errorBytes[constants[12]] = (byte)constants[0];
                     errorBytes[constants[13]] = (byte)constants[47];
                     errorBytes[constants[2]] = (byte)constants[0];
                     errorBytes[constants[15]] = (byte)constants[48];
                     errorBytes[constants[17]] = (byte)constants[0];
                     errorBytes[constants[5]] = (byte)constants[49];
                     errorBytes[constants[19]] = (byte)constants[0];
                     errorBytes[constants[20]] = (byte)constants[50];
                     errorBytes[constants[22]] = (byte)constants[0];
                     errorBytes[constants[23]] = (byte)constants[51];
                     errorBytes[constants[25]] = (byte)constants[0];
                     errorBytes[constants[26]] = (byte)constants[52];
                     errorBytes[constants[27]] = (byte)constants[0];
                     errorBytes[constants[28]] = (byte)constants[48];
                     errorBytes[constants[6]] = (byte)constants[0];
                     errorBytes[constants[29]] = (byte)constants[52];
                     errorBytes[constants[31]] = (byte)constants[0];
                     errorBytes[constants[32]] = (byte)constants[51];
                     errorBytes[constants[34]] = (byte)constants[0];
                     errorBytes[constants[35]] = (byte)constants[53];
                     errorBytes[constants[36]] = (byte)constants[0];
                     errorBytes[constants[37]] = (byte)constants[54];
                     errorBytes[constants[38]] = (byte)constants[0];
                     errorBytes[constants[39]] = (byte)constants[48];
                     errorBytes[constants[40]] = (byte)constants[0];
                     errorBytes[constants[41]] = (byte)constants[55];
                     errorBytes[constants[8]] = (byte)constants[0];
                     errorBytes[constants[56]] = (byte)constants[57];
                     errorBytes[constants[48]] = (byte)constants[0];
                     errorBytes[constants[58]] = (byte)constants[59];
                     errorBytes[constants[60]] = (byte)constants[0];
                     errorBytes[constants[61]] = (byte)constants[54];
                     errorBytes[constants[62]] = (byte)constants[0];
                     errorBytes[constants[63]] = (byte)constants[48];
                     errorBytes[constants[64]] = (byte)constants[0];
                     errorBytes[constants[65]] = (byte)constants[55];
                     errorBytes[constants[66]] = (byte)constants[0];
                     errorBytes[constants[67]] = (byte)constants[68];
                     errorBytes[constants[69]] = (byte)constants[0];
                     errorBytes[constants[70]] = (byte)constants[71];
                     errorBytes[constants[43]] = (byte)constants[0];
                     errorBytes[constants[72]] = (byte)constants[73];
                     errorBytes[constants[16]] = (byte)constants[0];
                     errorBytes[constants[74]] = (byte)constants[68];
                     errorBytes[constants[75]] = (byte)constants[0];
                     errorBytes[constants[9]] = (byte)constants[71];
                     Class_Game.showNotice(Class_Text.bytesToString(errorBytes));
                  }
               } else {
                  // When the status line does not match, the next line from the server is shown as
                  // the notice, and connected stays false.
                  Class_Game.showNotice(reader.readLine());
               }
            } catch (Exception ex) {
               // Any socket, read or parse failure outside the style block lands here, prints the
               // stack trace and shows a 56-byte notice (constants[30]) built the same way.
               ex.printStackTrace();
               byte[] fallbackBytes = new byte[constants[30]];
               fallbackBytes[constants[0]] = (byte)constants[0];
               fallbackBytes[constants[7]] = (byte)constants[76];
               fallbackBytes[constants[3]] = (byte)constants[0];
               fallbackBytes[constants[10]] = (byte)constants[54];
               fallbackBytes[constants[12]] = (byte)constants[0];
               fallbackBytes[constants[13]] = (byte)constants[77];
               fallbackBytes[constants[2]] = (byte)constants[0];
               fallbackBytes[constants[15]] = (byte)constants[53];
               fallbackBytes[constants[17]] = (byte)constants[0];
               fallbackBytes[constants[5]] = (byte)constants[78];
               fallbackBytes[constants[19]] = (byte)constants[0];
               fallbackBytes[constants[20]] = (byte)constants[48];
               fallbackBytes[constants[22]] = (byte)constants[0];
               fallbackBytes[constants[23]] = (byte)constants[79];
               fallbackBytes[constants[25]] = (byte)constants[0];
               fallbackBytes[constants[26]] = (byte)constants[54];
               fallbackBytes[constants[27]] = (byte)constants[8];
               fallbackBytes[constants[28]] = (byte)constants[80];
               fallbackBytes[constants[6]] = (byte)constants[0];
               fallbackBytes[constants[29]] = (byte)constants[48];
               fallbackBytes[constants[31]] = (byte)constants[0];
               fallbackBytes[constants[32]] = (byte)constants[81];
               fallbackBytes[constants[34]] = (byte)constants[8];
               fallbackBytes[constants[35]] = (byte)constants[82];
               fallbackBytes[constants[36]] = (byte)constants[0];
               fallbackBytes[constants[37]] = (byte)constants[79];
               fallbackBytes[constants[38]] = (byte)constants[0];
               fallbackBytes[constants[39]] = (byte)constants[48];
               fallbackBytes[constants[40]] = (byte)constants[0];
               fallbackBytes[constants[41]] = (byte)constants[53];
               fallbackBytes[constants[8]] = (byte)constants[8];
               fallbackBytes[constants[56]] = (byte)constants[83];
               fallbackBytes[constants[48]] = (byte)constants[0];
               fallbackBytes[constants[58]] = (byte)constants[47];
               fallbackBytes[constants[60]] = (byte)constants[0];
               fallbackBytes[constants[61]] = (byte)constants[48];
               fallbackBytes[constants[62]] = (byte)constants[0];
               fallbackBytes[constants[63]] = (byte)constants[79];
               fallbackBytes[constants[64]] = (byte)constants[8];
               fallbackBytes[constants[65]] = (byte)constants[84];
               fallbackBytes[constants[66]] = (byte)constants[0];
               fallbackBytes[constants[67]] = (byte)constants[47];
               fallbackBytes[constants[69]] = (byte)constants[0];
               fallbackBytes[constants[70]] = (byte)constants[48];
               fallbackBytes[constants[43]] = (byte)constants[0];
               fallbackBytes[constants[72]] = (byte)constants[55];
               fallbackBytes[constants[16]] = (byte)constants[0];
               fallbackBytes[constants[74]] = (byte)constants[68];
               fallbackBytes[constants[75]] = (byte)constants[0];
               fallbackBytes[constants[9]] = (byte)constants[71];
               fallbackBytes[constants[11]] = (byte)constants[0];
               fallbackBytes[constants[14]] = (byte)constants[73];
               fallbackBytes[constants[85]] = (byte)constants[0];
               fallbackBytes[constants[18]] = (byte)constants[68];
               fallbackBytes[constants[21]] = (byte)constants[0];
               fallbackBytes[constants[24]] = (byte)constants[71];
               Class_Game.showNotice(Class_Text.bytesToString(fallbackBytes));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }
   }

   private static void initConstants() {
      // Indices 0 to 85 are filled here; many entries simply hold their own small index values,
      // which the byte-building code uses as array positions.
      constants = new int[86];
      constants[0] = 0;
      constants[1] = 0x333333;
      constants[2] = 6;
      constants[3] = 2;
      constants[4] = 0x444444;
      constants[5] = 9;
      constants[6] = 18;
      constants[7] = 1;
      constants[8] = 30;
      constants[9] = 49;
      constants[10] = 3;
      constants[11] = 50;
      constants[12] = 4;
      constants[13] = 5;
      constants[14] = 51;
      constants[15] = 7;
      constants[16] = 46;
      constants[17] = 8;
      constants[18] = 53;
      constants[19] = 10;
      constants[20] = 11;
      constants[21] = 54;
      constants[22] = 12;
      constants[23] = 13;
      constants[24] = 55;
      constants[25] = 14;
      constants[26] = 15;
      constants[27] = 16;
      constants[28] = 17;
      constants[29] = 19;
      constants[30] = 56;
      constants[31] = 20;
      constants[32] = 21;
      constants[33] = 57;
      constants[34] = 22;
      constants[35] = 23;
      constants[36] = 24;
      constants[37] = 25;
      constants[38] = 26;
      constants[39] = 27;
      constants[40] = 28;
      constants[41] = 29;
      constants[42] = 6666;
      constants[43] = 44;
      constants[44] = 58;
      constants[45] = 76;
      constants[46] = -41;
      constants[47] = 105;
      constants[48] = 32;
      constants[49] = 108;
      constants[50] = 111;
      constants[51] = 97;
      constants[52] = 100;
      constants[53] = 110;
      constants[54] = 104;
      constants[55] = 115;
      constants[56] = 31;
      constants[57] = -31;
      constants[58] = 33;
      constants[59] = 99;
      constants[60] = 34;
      constants[61] = 35;
      constants[62] = 36;
      constants[63] = 37;
      constants[64] = 38;
      constants[65] = 39;
      constants[66] = 40;
      constants[67] = 41;
      constants[68] = 101;
      constants[69] = 42;
      constants[70] = 43;
      constants[71] = 114;
      constants[72] = 45;
      constants[73] = 118;
      constants[74] = 47;
      constants[75] = 48;
      constants[76] = 75;
      constants[77] = -12;
      constants[78] = 103;
      constants[79] = 116;
      constants[80] = -61;
      constants[81] = 107;
      constants[82] = -65;
      constants[83] = -47;
      constants[84] = -37;
      constants[85] = 52;
   }

   private static boolean isGreaterOrEqual(int lhs, int rhs) {
      return lhs >= rhs;
   }

   private static boolean isGreater(int lhs, int rhs) {
      return lhs > rhs;
   }

   private static boolean isNonZero(int rhs) {
      return rhs != 0;
   }

   private static boolean isZero(int rhs) {
      return rhs == 0;
   }

   private static boolean isNegative(int lhs) {
      return lhs < 0;
   }

   private static int compareTimes(long lhs, long rhs) {
      // Compares the two longs directly instead of subtracting them, so the sign is right even
      // when the difference would not fit in an int.
      int result = lhs == rhs ? 0 : (lhs > rhs ? 1 : -1);
      return result;
   }

   private static int compareTimestamps(long lhs, long rhs) {
      // Same comparison as compareTimes, used by isActive.
      int result = lhs == rhs ? 0 : (lhs > rhs ? 1 : -1);
      return result;
   }

   /**
    * Resets every static field; because constants becomes null, any method called afterwards
    * throws until initStatics runs again.
    */
   public static void clears() {
      running = false;
      connected = false;
      messages = null;
      pending = false;
      constants = null;
   }
}
