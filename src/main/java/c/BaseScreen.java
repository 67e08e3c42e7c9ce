/*
 * Draws and drives a screen's three soft keys, maps device key codes into shared key-state slots,
 * and runs a blocking loop that fetches a data set from a server and installs it. Subclasses set
 * primary, secondary and tertiary. drawScene paints them, setKeyState marks slots in
 * MainCanvas.keyTriggered and keyHeld, and update reads those slots or pointer hits to fire the
 * matching key. runSyncLoop works only from the static flags and the constants table, repeating
 * until a response parses fully. The static initializer must fill constants before any method
 * runs, and clears empties it again.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Base for screens with up to three soft keys, sharing static sync state across all screens.
 */
public abstract class BaseScreen {
   /**
    * Loop condition of runSyncLoop; it is cleared only after a response has been parsed and stored
    * in full.
    */
   public static boolean syncRequired;
   /**
    * Result of the last status-line check; while false, each connection first sends the handshake
    * line.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed items from the server's entry line; created in cinitclone and set to
    * null by clears.
    */
   public static EntryList entries;
   /**
    * Set once the handshake line has been written; until then each pass of runSyncLoop shows the
    * default notice first.
    */
   public static boolean sentHandshake;
   /**
    * Soft keys painted by drawScene and fired by update; any of them may be null, and null keys
    * are skipped.
    */
   SoftKey primary;
   SoftKey secondary;
   SoftKey tertiary;
   /**
    * Index and value table read by every method; it is null until initConstants runs and again
    * after clears.
    */
   private static int[] constants;

   public void drawScene(GameGraphics graphics) {
      // Translating by the negated current offsets returns the origin to the screen's top-left,
      // whatever earlier drawing left behind.
      graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
      // constants[0] is 0, so the clip covers the whole screen from (0, 0), letting the soft keys
      // draw outside any earlier clip.
      graphics.setClip(constants[0], constants[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
      // The divider is drawn before the keys, so the keys paint over it.
      SoftKeyPainter.drawDivider(graphics);
      SoftKeyPainter.drawSoftKeys(graphics, this.primary, this.secondary, this.tertiary);
   }

   // Maps device key codes to slots of the key state arrays; unknown codes are ignored.
   public void setKeyState(int key) {
      // Each branch sets both the triggered and held flags to true (constants[2] is 1). Codes -38
      // and -1 mark slot 2, -22 and -7 mark slot 13, -21 and -6 mark slot 12, -5 and 10 mark slot
      // 5, and -39 and -2 reach the shared write at the end, slot 8.
      if (notEqual(key, -39)) {
         if (!notEqual(key, -38)) {
            MainCanvas.keyTriggered[constants[3]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[3]] = constants[2] != 0;
            return;
         }
         if (!notEqual(key, -22)) {
            MainCanvas.keyTriggered[constants[4]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[4]] = constants[2] != 0;
            return;
         }
         if (!notEqual(key, -21)) {
            MainCanvas.keyTriggered[constants[5]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[5]] = constants[2] != 0;
            return;
         }
         if (!notEqual(key, -7)) {
            MainCanvas.keyTriggered[constants[4]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[4]] = constants[2] != 0;
            return;
         }
         if (!notEqual(key, -6)) {
            MainCanvas.keyTriggered[constants[5]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[5]] = constants[2] != 0;
            return;
         }
         if (!notEqual(key, -5)) {
            MainCanvas.keyTriggered[constants[6]] = constants[2] != 0;
            MainCanvas.keyHeld[constants[6]] = constants[2] != 0;
            return;
         }
         // A key of -2 skips this block and falls through to the slot-8 write below, the same as
         // -39.
         if (notEqual(key, -2)) {
            if (notEqual(key, -1)) {
               if (notEqual(key, 10)) {
                  return;
               } else {
                  MainCanvas.keyTriggered[constants[6]] = constants[2] != 0;
                  MainCanvas.keyHeld[constants[6]] = constants[2] != 0;
                  return;
               }
            } else {
               MainCanvas.keyTriggered[constants[3]] = constants[2] != 0;
               MainCanvas.keyHeld[constants[3]] = constants[2] != 0;
               return;
            }
         }
      }

      // Reached only for -39 or -2; every other matched code has already returned, and unmatched
      // codes returned at the 10 check.
      MainCanvas.keyTriggered[constants[1]] = constants[2] != 0;
      MainCanvas.keyHeld[constants[1]] = constants[2] != 0;
   }

   /**
    * Checks the keys in a fixed order (secondary on slot 5, primary on slot 12, tertiary on slot
    * 13), so more than one key can fire in a single call.
    */
   public void update() {
      // A key fires if its held slot is set or the pointer reaches it. For example, code 10 sets
      // slot 5 in setKeyState, and the next update fires secondary.
      if (isNotNull(this.secondary) && (!isZero(MainCanvas.keyHeld[constants[6]] ? 1 : 0) || isNonZero(PointerInput.isReachable(this.secondary) ? 1 : 0))) {
         // The held slot and pointer flags are cleared before fire so that the action cannot fire
         // again from the same input. moveDirection -1 (constants[7]) resets the pointer
         // direction.
         MainCanvas.keyHeld[constants[6]] = constants[0] != 0;
         MainCanvas.pointerMoved = constants[0] != 0;
         PointerInput.moveDirection = constants[7];
         MainCanvas.pointerHeld = constants[0] != 0;
         if (isNotNull(this.secondary)) {
            this.secondary.fire();
         }

         // Reset again after fire, because the key's action may have changed the direction.
         PointerInput.moveDirection = constants[7];
      }

      // Same pattern for primary, driven by slot 12 (codes -21 and -6).
      if (isNotNull(this.primary) && (!isZero(MainCanvas.keyHeld[constants[5]] ? 1 : 0) || isNonZero(PointerInput.isReachable(this.primary) ? 1 : 0))) {
         MainCanvas.keyHeld[constants[5]] = constants[0] != 0;
         MainCanvas.pointerMoved = constants[0] != 0;
         PointerInput.moveDirection = constants[7];
         MainCanvas.pointerHeld = constants[0] != 0;
         if (isNotNull(this.primary)) {
            this.primary.fire();
         }

         PointerInput.moveDirection = constants[7];
      }

      // Same pattern for tertiary, driven by slot 13 (codes -22 and -7).
      if (isNotNull(this.tertiary) && (!isZero(MainCanvas.keyHeld[constants[4]] ? 1 : 0) || isNonZero(PointerInput.isReachable(this.tertiary) ? 1 : 0))) {
         MainCanvas.keyHeld[constants[4]] = constants[0] != 0;
         MainCanvas.pointerMoved = constants[0] != 0;
         MainCanvas.pointerHeld = constants[0] != 0;
         PointerInput.moveDirection = constants[7];
         if (isNotNull(this.tertiary)) {
            this.tertiary.fire();
         }

         PointerInput.moveDirection = constants[7];
      }

      // All key flags and states are cleared at the end, so input that fired no key does not carry
      // over to the next frame.
      MainCanvas.clearKeyFlags();
      MainCanvas.clearKeyStates();
   }

   // Polls the server until the data set has been received and stored.
   public static void runSyncLoop() {
      // Blocks the calling thread. Each pass sleeps, opens a new connection, and exits only when
      // syncRequired becomes false after a full parse.
      while (!isZero(syncRequired ? 1 : 0)) {
         try {
            // The notice appears on every pass until a handshake line has actually been written.
            if (isZero(sentHandshake ? 1 : 0)) {
               MainCanvas.showDefaultNotice();
            }

            // Waits 3120 ms before each attempt, including the first, so failed attempts are
            // spaced out.
            Thread.sleep(3120L);
            // The host name is built from a byte buffer of length constants[8] (30) and turned
            // into text by TextUtil.bytesToString.
            byte[] hostBytes = new byte[constants[8]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[2]] = (byte)constants[9];
            hostBytes[constants[3]] = (byte)constants[0];
            hostBytes[constants[10]] = (byte)constants[11];
            hostBytes[constants[12]] = (byte)constants[0];
            hostBytes[constants[6]] = (byte)constants[13];
            hostBytes[constants[14]] = (byte)constants[0];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[1]] = (byte)constants[0];
            hostBytes[constants[17]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[0];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[5]] = (byte)constants[0];
            hostBytes[constants[4]] = (byte)constants[22];
            hostBytes[constants[23]] = (byte)constants[0];
            hostBytes[constants[24]] = (byte)constants[16];
            hostBytes[constants[25]] = (byte)constants[0];
            hostBytes[constants[26]] = (byte)constants[22];
            hostBytes[constants[27]] = (byte)constants[0];
            hostBytes[constants[28]] = (byte)constants[29];
            hostBytes[constants[30]] = (byte)constants[0];
            hostBytes[constants[31]] = (byte)constants[32];
            hostBytes[constants[33]] = (byte)constants[0];
            hostBytes[constants[34]] = (byte)constants[16];
            hostBytes[constants[35]] = (byte)constants[0];
            hostBytes[constants[36]] = (byte)constants[11];
            hostBytes[constants[37]] = (byte)constants[0];
            hostBytes[constants[38]] = (byte)constants[13];
            hostBytes[constants[39]] = (byte)constants[0];
            hostBytes[constants[40]] = (byte)constants[9];
            String host = TextUtil.bytesToString(hostBytes);
            // Port is constants[41], 6666.
            int port = constants[41];

            // try-with-resources closes the socket on every path, including the parse and protocol
            // failures below.
            try (Socket socket = Network.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // constants[2] is 1, so autoflush is on and println sends the handshake line right
               // away.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is sent only while not authenticated; after a successful status
               // check, later connections go straight to reading.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(AppConfig.serverAddress);
                  sentHandshake = constants[2] != 0;
               }

               // If the server closes the stream, readLine returns null and trim throws. That
               // lands in the connection-error catch below, and the loop retries.
               String status = reader.readLine().trim();
               byte[] expectedBytes = new byte[constants[3]];
               expectedBytes[constants[0]] = (byte)constants[0];
               expectedBytes[constants[2]] = (byte)constants[9];
               // The status line must equal a two-byte reference string exactly after trimming;
               // the result replaces the flag on every pass.
               authenticated = status.equals(TextUtil.bytesToString(expectedBytes));
               if (isNonZero(authenticated ? 1 : 0)) {
                  // The response is read in this order: header, line count, that many body lines,
                  // footer, record line, entry line. Reading out of order would misassign every
                  // field.
                  String header = reader.readLine();
                  // A non-numeric count throws NumberFormatException and goes to the
                  // connection-error notice.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Runs while line < lineCount; a count of zero or less reads no body lines.
                  for(int line = constants[0]; !isAtLeast(line, lineCount); line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] suffixBytes = new byte[constants[3]];
                     suffixBytes[constants[0]] = (byte)constants[0];
                     suffixBytes[constants[2]] = (byte)constants[19];
                     // Each body line is followed by a two-byte suffix string, so n lines produce
                     // n suffixes, including one after the last line.
                     appended.append(TextUtil.bytesToString(suffixBytes));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are stored as three consecutive elements, in that
                  // order.
                  MessageStore.messages19.addElement(header);
                  MessageStore.messages19.addElement(body.toString());
                  MessageStore.messages19.addElement(footer);
                  // The record line is read before the entry line but parsed after it.
                  String recordData = reader.readLine();
                  String entryData = reader.readLine();
                  byte[] separatorBytes = new byte[constants[3]];
                  separatorBytes[constants[0]] = (byte)constants[0];
                  separatorBytes[constants[2]] = (byte)constants[42];
                  // Entries are added before the records are parsed, so they, and the messages
                  // above, stay even if record parsing fails and the loop repeats.
                  String[] entryParts = StringUtil.splitString(entryData, TextUtil.bytesToString(separatorBytes));

                  for(int index = constants[0]; !isAtLeast(index, entryParts.length); index++) {
                     entries.addElement(entryParts[index].trim());
                  }

                  // Clears any pending dialog once the server's data has been accepted.
                  MainCanvas.pendingDialog = null;

                  // Parse failures are caught here, so they show their own notice and leave
                  // syncRequired set for another pass.
                  try {
                     byte[] recordSeparatorBytes = new byte[constants[3]];
                     recordSeparatorBytes[constants[0]] = (byte)constants[0];
                     recordSeparatorBytes[constants[2]] = (byte)constants[42];
                     // Records are split using the same separator bytes as entries; each record
                     // has the form name, value, size, type, split by a second separator.
                     String[] records = StringUtil.splitString(recordData, TextUtil.bytesToString(recordSeparatorBytes));
                     String[] newNames = new String[records.length];
                     String[] newValues = new String[records.length];
                     short[] newSizes = new short[records.length];
                     byte[] newTypes = new byte[records.length];
                     int[] newIds = new int[records.length];

                     for(int index = constants[0]; !isAtLeast(index, records.length); index++) {
                        String record = records[index].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[3]];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                        fieldSeparatorBytes[constants[2]] = (byte)constants[43];
                        // A record with fewer than four fields throws
                        // ArrayIndexOutOfBoundsException, and the whole record set is dropped.
                        String[] fields = StringUtil.splitString(record, TextUtil.bytesToString(fieldSeparatorBytes));
                        newNames[index] = fields[constants[0]];
                        newValues[index] = fields[constants[2]];
                        // Size must fit a short and type a byte; for example "40000" as a size
                        // throws NumberFormatException.
                        newSizes[index] = Short.parseShort(fields[constants[3]]);
                        newTypes[index] = Byte.parseByte(fields[constants[10]]);
                        newIds[index] = index;
                     }
                     // The tables are replaced only after every record has parsed, so a failure
                     // partway leaves the previous tables in place. Each id is the record's
                     // position, 0 to n-1.
                     RecordTable.names = newNames;
                     RecordTable.values = newValues;
                     RecordTable.sizes = newSizes;
                     RecordTable.types = newTypes;
                     RecordTable.ids = newIds;

                     // Saves the new tables first, then clears storage and rebuilds the screens
                     // and renderer from the new data.
                     RecordTable.saveRecords();
                     Storage.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.renderer.reload();
                     // constants[0] is 0, so this sets syncRequired to false and ends the loop
                     // after this pass.
                     syncRequired = constants[0] != 0;
                  } catch (Exception parseError) {
                     // The parse-failure notice text comes from a byte buffer of length
                     // constants[11] (50).
                     byte[] noticeBytes = new byte[constants[11]];
                     noticeBytes[constants[0]] = (byte)constants[0];
                     noticeBytes[constants[2]] = (byte)constants[44];
                     noticeBytes[constants[3]] = (byte)constants[8];
                     noticeBytes[constants[10]] = (byte)constants[45];
                     noticeBytes[constants[12]] = (byte)constants[0];
                     noticeBytes[constants[6]] = (byte)constants[46];
                     noticeBytes[constants[14]] = (byte)constants[0];
                     noticeBytes[constants[15]] = (byte)constants[47];
                     noticeBytes[constants[1]] = (byte)constants[0];
                     noticeBytes[constants[17]] = (byte)constants[48];
                     noticeBytes[constants[19]] = (byte)constants[0];
                     noticeBytes[constants[20]] = (byte)constants[49];
                     noticeBytes[constants[5]] = (byte)constants[0];
                     noticeBytes[constants[4]] = (byte)constants[50];
                     noticeBytes[constants[23]] = (byte)constants[0];
                     noticeBytes[constants[24]] = (byte)constants[51];
                     noticeBytes[constants[25]] = (byte)constants[0];
                     noticeBytes[constants[26]] = (byte)constants[47];
                     noticeBytes[constants[27]] = (byte)constants[0];
                     noticeBytes[constants[28]] = (byte)constants[51];
                     noticeBytes[constants[30]] = (byte)constants[0];
                     noticeBytes[constants[31]] = (byte)constants[50];
                     noticeBytes[constants[33]] = (byte)constants[0];
                     noticeBytes[constants[34]] = (byte)constants[52];
                     noticeBytes[constants[35]] = (byte)constants[0];
                     noticeBytes[constants[36]] = (byte)constants[53];
                     noticeBytes[constants[37]] = (byte)constants[0];
                     noticeBytes[constants[38]] = (byte)constants[47];
                     noticeBytes[constants[39]] = (byte)constants[0];
                     noticeBytes[constants[40]] = (byte)constants[54];
                     noticeBytes[constants[8]] = (byte)constants[0];
                     noticeBytes[constants[55]] = (byte)constants[56];
                     noticeBytes[constants[47]] = (byte)constants[0];
                     noticeBytes[constants[57]] = (byte)constants[58];
                     noticeBytes[constants[59]] = (byte)constants[0];
                     noticeBytes[constants[60]] = (byte)constants[53];
                     noticeBytes[constants[61]] = (byte)constants[0];
                     noticeBytes[constants[62]] = (byte)constants[47];
                     noticeBytes[constants[63]] = (byte)constants[0];
                     noticeBytes[constants[64]] = (byte)constants[54];
                     noticeBytes[constants[65]] = (byte)constants[0];
                     noticeBytes[constants[66]] = (byte)constants[67];
                     noticeBytes[constants[68]] = (byte)constants[0];
                     noticeBytes[constants[69]] = (byte)constants[70];
                     noticeBytes[constants[42]] = (byte)constants[0];
                     noticeBytes[constants[71]] = (byte)constants[72];
                     noticeBytes[constants[16]] = (byte)constants[0];
                     noticeBytes[constants[73]] = (byte)constants[67];
                     noticeBytes[constants[74]] = (byte)constants[0];
                     noticeBytes[constants[9]] = (byte)constants[70];
                     MainCanvas.showNotice(TextUtil.bytesToString(noticeBytes));
                  }
               } else {
                  // On a status mismatch, the server's next line is shown as the notice. A null
                  // line is passed through as it is.
                  MainCanvas.showNotice(reader.readLine());
               }
            } catch (Exception connectionError) {
               // The stack trace is printed before the notice; the loop then sleeps and retries.
               connectionError.printStackTrace();
               // The connection-error notice text comes from a byte buffer of length constants[29]
               // (56).
               byte[] noticeBytes = new byte[constants[29]];
               noticeBytes[constants[0]] = (byte)constants[0];
               noticeBytes[constants[2]] = (byte)constants[75];
               noticeBytes[constants[3]] = (byte)constants[0];
               noticeBytes[constants[10]] = (byte)constants[53];
               noticeBytes[constants[12]] = (byte)constants[0];
               noticeBytes[constants[6]] = (byte)constants[76];
               noticeBytes[constants[14]] = (byte)constants[0];
               noticeBytes[constants[15]] = (byte)constants[52];
               noticeBytes[constants[1]] = (byte)constants[0];
               noticeBytes[constants[17]] = (byte)constants[77];
               noticeBytes[constants[19]] = (byte)constants[0];
               noticeBytes[constants[20]] = (byte)constants[47];
               noticeBytes[constants[5]] = (byte)constants[0];
               noticeBytes[constants[4]] = (byte)constants[78];
               noticeBytes[constants[23]] = (byte)constants[0];
               noticeBytes[constants[24]] = (byte)constants[53];
               noticeBytes[constants[25]] = (byte)constants[8];
               noticeBytes[constants[26]] = (byte)constants[79];
               noticeBytes[constants[27]] = (byte)constants[0];
               noticeBytes[constants[28]] = (byte)constants[47];
               noticeBytes[constants[30]] = (byte)constants[0];
               noticeBytes[constants[31]] = (byte)constants[80];
               noticeBytes[constants[33]] = (byte)constants[8];
               noticeBytes[constants[34]] = (byte)constants[81];
               noticeBytes[constants[35]] = (byte)constants[0];
               noticeBytes[constants[36]] = (byte)constants[78];
               noticeBytes[constants[37]] = (byte)constants[0];
               noticeBytes[constants[38]] = (byte)constants[47];
               noticeBytes[constants[39]] = (byte)constants[0];
               noticeBytes[constants[40]] = (byte)constants[52];
               noticeBytes[constants[8]] = (byte)constants[8];
               noticeBytes[constants[55]] = (byte)constants[82];
               noticeBytes[constants[47]] = (byte)constants[0];
               noticeBytes[constants[57]] = (byte)constants[46];
               noticeBytes[constants[59]] = (byte)constants[0];
               noticeBytes[constants[60]] = (byte)constants[47];
               noticeBytes[constants[61]] = (byte)constants[0];
               noticeBytes[constants[62]] = (byte)constants[78];
               noticeBytes[constants[63]] = (byte)constants[8];
               noticeBytes[constants[64]] = (byte)constants[83];
               noticeBytes[constants[65]] = (byte)constants[0];
               noticeBytes[constants[66]] = (byte)constants[46];
               noticeBytes[constants[68]] = (byte)constants[0];
               noticeBytes[constants[69]] = (byte)constants[47];
               noticeBytes[constants[42]] = (byte)constants[0];
               noticeBytes[constants[71]] = (byte)constants[54];
               noticeBytes[constants[16]] = (byte)constants[0];
               noticeBytes[constants[73]] = (byte)constants[67];
               noticeBytes[constants[74]] = (byte)constants[0];
               noticeBytes[constants[9]] = (byte)constants[70];
               noticeBytes[constants[11]] = (byte)constants[0];
               noticeBytes[constants[13]] = (byte)constants[72];
               noticeBytes[constants[84]] = (byte)constants[0];
               noticeBytes[constants[18]] = (byte)constants[67];
               noticeBytes[constants[21]] = (byte)constants[0];
               noticeBytes[constants[22]] = (byte)constants[70];
               MainCanvas.showNotice(TextUtil.bytesToString(noticeBytes));
            }
         } catch (Exception ignored) {
            // retried on the next pass
         }
      }

   }

   /**
    * Fills every index and value used above; must run before any other method, which the static
    * initializer ensures.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = 0;
      constants[1] = 8;
      constants[2] = 1;
      constants[3] = 2;
      constants[4] = 13;
      constants[5] = 12;
      constants[6] = 5;
      constants[7] = -1;
      constants[8] = 30;
      constants[9] = 49;
      constants[10] = 3;
      constants[11] = 50;
      constants[12] = 4;
      constants[13] = 51;
      constants[14] = 6;
      constants[15] = 7;
      constants[16] = 46;
      constants[17] = 9;
      constants[18] = 53;
      constants[19] = 10;
      constants[20] = 11;
      constants[21] = 54;
      constants[22] = 55;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 17;
      constants[27] = 18;
      constants[28] = 19;
      constants[29] = 56;
      constants[30] = 20;
      constants[31] = 21;
      constants[32] = 57;
      constants[33] = 22;
      constants[34] = 23;
      constants[35] = 24;
      constants[36] = 25;
      constants[37] = 26;
      constants[38] = 27;
      constants[39] = 28;
      constants[40] = 29;
      constants[41] = 6666;
      constants[42] = 44;
      constants[43] = 58;
      constants[44] = 76;
      constants[45] = -41;
      constants[46] = 105;
      constants[47] = 32;
      constants[48] = 108;
      constants[49] = 111;
      constants[50] = 97;
      constants[51] = 100;
      constants[52] = 110;
      constants[53] = 104;
      constants[54] = 115;
      constants[55] = 31;
      constants[56] = -31;
      constants[57] = 33;
      constants[58] = 99;
      constants[59] = 34;
      constants[60] = 35;
      constants[61] = 36;
      constants[62] = 37;
      constants[63] = 38;
      constants[64] = 39;
      constants[65] = 40;
      constants[66] = 41;
      constants[67] = 101;
      constants[68] = 42;
      constants[69] = 43;
      constants[70] = 114;
      constants[71] = 45;
      constants[72] = 118;
      constants[73] = 47;
      constants[74] = 48;
      constants[75] = 75;
      constants[76] = -12;
      constants[77] = 103;
      constants[78] = 116;
      constants[79] = -61;
      constants[80] = 107;
      constants[81] = -65;
      constants[82] = -47;
      constants[83] = -37;
      constants[84] = 52;
   }

   /**
    * Loops in runSyncLoop continue while this is false, meaning while value < limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEqual(int first, int second) {
      return first != second;
   }

   /**
    * Resets all static state. After this, any method that reads constants throws
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      syncRequired = false;
      authenticated = false;
      entries = null;
      sentHandshake = false;
      // Dropping the table forces a fresh initConstants through cinitclone before reuse.
      constants = null;
   }

   static {
      // Runs once when the class loads, before any static or instance method can read constants.
      Static.regClass(23);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a new empty entry list; it is the counterpart of clears.
    */
   public static void cinitclone() {
      initConstants();
      entries = new EntryList();
   }
}
