/*
 * Polls a game server over a TCP socket. On each pass, runLoop sleeps, connects to a host built
 * from the constants table on port 6666, and sends the account greeting while the client is not
 * yet authenticated. When the reply matches, it reads a message block, a list of entries and an
 * item table. Static flags carry state between passes: greeted stops the exit prompt,
 * authenticated skips the greeting, and done ends the loop. cinitclone must fill constants and
 * entries before runLoop runs; clears() empties them again.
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

public final class ServerLogin {
   /**
    * Instances only hold coordinates from the constructors; all login state below is static and
    * shared.
    */
   public int xCoord;
   public int yCoord;
   public int zCoord;
   /**
    * The polling loop in runLoop runs only while this is false.
    */
   public static boolean done;
   /**
    * Set from the server's first reply on every connection; once true, later connections send no
    * greeting.
    */
   public static boolean authenticated;
   /**
    * Collects trimmed entries from every successful exchange; clears() sets it to null, so
    * cinitclone must run again before it is used.
    */
   public static ServerList entries;
   /**
    * False until a greeting has been sent; while false, each pass shows the exit prompt.
    */
   public static boolean greeted;
   /**
    * Every index, flag, byte and the port in runLoop are read from here, so it must be filled
    * before runLoop is called.
    */
   private static int[] constants;

   static {
      Static.regClass(116);
      // The constants table is filled on class load, so a first call to runLoop finds it ready.
      cinitclone();
   }

   public static void cinitclone() {
      // initConstants runs first because the constants table is replaced before the entries list,
      // and runLoop needs both.
      initConstants();
      entries = new ServerList();
   }

   public ServerLogin(int x, int y, int z, int extra) {
      this.xCoord = x;
      this.yCoord = y;
      this.zCoord = z;
   }

   public ServerLogin(int x, int y) {
      this.xCoord = x;
      this.yCoord = y;
   }

   // Repeats the server exchange every few seconds while the flag is set; a complete item table clears it.
   public static void runLoop() {
      try {
         "".length();
         if("   ".length() <= 0) {
            return;
         }
         // The loop tests the static flag before each pass, so another thread can stop it by
         // setting done; a pass already running still finishes.
         while(!isZero(done?1:0)) {
            try {
               if(isZero(greeted?1:0)) {
                  Game.showExitPrompt();
               }

               // The pause is 2675 + 370 + 75 = 3120 ms, and it comes before the connection
               // attempt, so even the first pass waits. InterruptedException is caught by the
               // handler at the end of the loop, which starts the next pass.
               Thread.sleep((long)(2675 + 370 + 75 + 0));

               // Strings are stored as high/low byte pairs and decoded by TextCodec.
               String host = StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});

               // constants[40] is 6666.
               int port = constants[40];

               try {
                  // error keeps the first failure so that a later failure from closing the socket
                  // can be attached to it as suppressed.
                  Throwable error = null;
                  Object spare = null;

                  try {
                     Socket socket = NetUtil.openSocket(host, port);
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constants[2] is 1, so autoflush is on and println sends the greeting
                           // at once; without the flush, readLine below would wait for a reply to
                           // data still sitting in the buffer.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                           if(isZero(authenticated?1:0)) {
                              writer.println(AccountScreen.greeting);
                              greeted = (constants[2] != 0)?true:false;
                           }

                           // If the server closes the stream, readLine returns null and trim
                           // throws NullPointerException; the socket is then closed and the
                           // failure dialog further down is shown.
                           String reply = reader.readLine().trim();

                           // The reply is compared with a fixed string from the table; any other
                           // reply leads to the else branch, which shows the server's next line as
                           // a dialog.
                           authenticated = reply.equals(StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[3]}));

                           if(isNonZero(authenticated?1:0)) {
                              String title = reader.readLine();
                              // A non-numeric count throws NumberFormatException and takes the
                              // same failure path as a lost connection.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();

                              int lineIndex = constants[1];
                              "".length();
                              if("   ".length() != "   ".length()) {
                                 return;
                              }

                              while(!isAtLeast(lineIndex, lineCount)) {
                                 String line = reader.readLine();
                                 if(isNull(line)) {
                                    break;
                                 }
                                 body.append(line).append(StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[16]}));
                                 "".length();
                                 lineIndex++;
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are added in this order as three separate
                              // elements.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);

                              // The table line is read before the entries line but parsed only
                              // after the entries are stored, so bad table data does not undo the
                              // entries.
                              String tableData = reader.readLine();

                              String entryData = reader.readLine();
                              // Entries are split on the separator from constants[41], and each
                              // piece is trimmed before it is added; empty pieces are still added.
                              String[] entryParts = Utils.splitString(entryData, StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[41]}));
                              int entryIndex = constants[1];
                              "".length();
                              if(" ".length() > " ".length()) {
                                 return;
                              }

                              while(!isAtLeast(entryIndex, entryParts.length)) {
                                 entries.addElement(entryParts[entryIndex].trim());
                                 entryIndex++;
                              }

                              // The active dialog is cleared before parsing, so the only dialog
                              // left is any error shown by the catch below.
                              Game.activeDialog = null;

                              try {
                                 String[] rows = Utils.splitString(tableData, StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[41]}));
                                 // All five arrays are filled first, share the row number as
                                 // index, and replace the old ones only once every row has parsed.
                                 // If a row fails, the table keeps the old ones.
                                 String[] newNames = new String[rows.length];
                                 String[] newValues = new String[rows.length];
                                 short[] newSizes = new short[rows.length];
                                 byte[] newKinds = new byte[rows.length];
                                 int[] newIds = new int[rows.length];
                                 int row = constants[1];
                                 "".length();
                                 if(" ".length() >= (" ".length() << (" ".length() << " ".length()))) {
                                    return;
                                 }

                                 while(!isAtLeast(row, rows.length)) {
                                    String rowText = rows[row].trim();

                                    // Fields are split on the separator from constants[42] and
                                    // read at indices 0 to 3. A row with fields a, b, 12, 3 gives
                                    // name a, value b, size 12 and kind 3; fewer than four fields
                                    // or a size above 32767 throws and goes to the catch below.
                                    String[] fields = Utils.splitString(rowText, StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[42]}));
                                    newNames[row] = fields[constants[1]];
                                    newValues[row] = fields[constants[2]];
                                    newSizes[row] = Short.parseShort(fields[constants[4]]);
                                    newKinds[row] = Byte.parseByte(fields[constants[5]]);
                                    // Ids are simply the row positions, 0 up to rows.length - 1.
                                    newIds[row] = row;
                                    row++;
                                 }
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // After the new arrays are in place they are saved, the stores
                                 // are deleted, the screens are rebuilt and the loading screen is
                                 // shown, in that order.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 done = constants[1] != 0;
                              } catch (Exception parseError) {
                                 Game.showDialog(StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                                 "".length();
                                 if(-" ".length() >= 0) {
                                    return;
                                 }
                                 // Leaving the labeled block skips the rest of the session, but
                                 // the socket is still closed below before the next pass.
                                 break session;
                              }
                              "".length();
                              if(-" ".length() > "   ".length()) {
                                 return;
                              }
                           } else {
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable caught) {
                           error = caught;
                           if(isNotNull(socket)) {
                              socket.close();
                           }
                           throw error;
                        }
                     }
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(((0x83 ^ 0x8e) & ~(0xa6 ^ 0xab)) != 0) {
                           return;
                        }
                     }
                     // A finished exchange, successful or not, goes straight to the next pass.
                     continue;
                  } catch (Throwable thrown) {
                     // error is still null when opening the socket failed or the final close
                     // threw, so the new throwable becomes the one rethrown.
                     if(isNull(error)) {
                        error = thrown;
                        "".length();
                        if(((0x27 ^ 0x60) & ~(7 ^ 0x40)) != 0) {
                           return;
                        }
                     } else if(isNotSame(error, thrown)) {
                        error.addSuppressed(thrown);
                     }
                     throw error;
                  }
               } catch (Exception ex) {
                  // Exceptions from connecting, reading or closing end here: the trace is printed
                  // and a fixed message is shown, and the loop keeps going. Errors that are not
                  // Exceptions pass on to the outer handler.
                  ex.printStackTrace();

                  Game.showDialog(StringDecoder.pairsToString( new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
               }
            } catch (Exception ignored) {
               // This also catches the sleep's InterruptedException and anything thrown while
               // showing the failure dialog, so one bad pass never ends the loop.
               continue;
            }
            "".length();
            if(-" ".length() > -" ".length()) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // The original throwable leaves runLoop unchanged, even a checked one, since rethrow
         // never returns.
         throw rethrow(undeclared);
      }
   }

   // Lookup table for the numbers used above (array sizes, indices, byte values, port).
   private static void initConstants() {
      // 84 slots; runLoop reads indices from 0 up to 82.
      constants = new int[84];
      constants[0] = 30;
      // 0 serves as the start index for every loop and the first field index; 1 at index 2 serves
      // as the true flag for autoflush and greeted.
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 51;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 46;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 54;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 55;
      constants[22] = 14;
      constants[23] = 15;
      constants[24] = 16;
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 56;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 57;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 24;
      constants[35] = 25;
      constants[36] = 26;
      constants[37] = 27;
      constants[38] = 28;
      constants[39] = 29;
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      constants[44] = -41;
      constants[45] = 105;
      constants[46] = 32;
      constants[47] = 108;
      constants[48] = 111;
      constants[49] = 97;
      constants[50] = 100;
      constants[51] = 110;
      constants[52] = 104;
      constants[53] = 115;
      constants[54] = 31;
      constants[55] = -31;
      constants[56] = 33;
      constants[57] = 99;
      constants[58] = 34;
      constants[59] = 35;
      constants[60] = 36;
      constants[61] = 37;
      constants[62] = 38;
      constants[63] = 39;
      constants[64] = 40;
      constants[65] = 41;
      constants[66] = 101;
      constants[67] = 42;
      constants[68] = 43;
      constants[69] = 114;
      constants[70] = 45;
      constants[71] = 118;
      constants[72] = 47;
      constants[73] = 48;
      constants[74] = 75;
      constants[75] = -12;
      constants[76] = 103;
      constants[77] = 116;
      constants[78] = -61;
      constants[79] = 107;
      constants[80] = -65;
      constants[81] = -47;
      constants[82] = -37;
      constants[83] = 52;
   }

   /**
    * Loops run while this is false, that is while value is below bound.
    */
   private static boolean isAtLeast(int value, int bound) {
      return(value >= bound);
   }

   private static boolean isNotSame(Object first, Object second) {
      return(first != second);
   }

   private static boolean isNotNull(Object value) {
      return(value != null);
   }

   private static boolean isNull(Object value) {
      return(value == null);
   }

   private static boolean isNonZero(int value) {
      return(value != 0);
   }

   private static boolean isZero(int value) {
      return(value == 0);
   }

   /**
    * Resets all static state, including the constants table; runLoop throws NullPointerException
    * until cinitclone has been called again.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased at run time, so the throwable is thrown as it is; callers
      // write throw rethrow(...) so the compiler sees that the method never returns normally.
      throw (T) thrown;
   }

}
