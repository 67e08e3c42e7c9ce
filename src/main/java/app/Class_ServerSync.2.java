/*
 * Connects to a server on a fixed host and port, repeating every few seconds until it receives a
 * command table and applies it. syncLoop sends a handshake once, and reads a status line. If the
 * status matches the expected reply, it reads a news block, a list of visible entries and a list
 * of command records. News goes to Class_News and the visible entries to messages. The parsed
 * records replace the arrays in Class_CommandTable and the screen is rebuilt. The static flags
 * carry progress between passes, and the lookup table from initConstants must exist before any
 * pass runs.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerSync {
   public int lineIndex;
   public int errorCount;
   public int readTimeout;
   public int writeTimeout;
   public int maxLines;
   /**
    * Set only after the whole command table has been applied; it is the sole exit condition of
    * syncLoop.
    */
   public static boolean synced;
   /**
    * Stays true across passes once a matching status line arrives, so later connections skip the
    * handshake but still read the status line first.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed visible entries from each authenticated pass; entries are appended and
    * never cleared here.
    */
   public static Class_ElementList messages;
   /**
    * Becomes true when the handshake is first written, which stops the title dialog from being
    * shown again on later passes.
    */
   public static boolean greeted;
   /**
    * Indexed throughout syncLoop; slot 1 holds 0 and serves as every start index and first field,
    * slot 2 holds 1 and serves as true.
    */
   private static int[] constants;

   static {
      Static.regClass(99);
      // The table must be built before messages or any pass of syncLoop reads it.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messages = new Class_ElementList();
   }

   /**
    * Resets all shared state to null or false; cinitclone must run again before syncLoop.
    * Otherwise the first table read throws, the outer catch swallows it, and the loop never ends.
    */
   public static void clears() {
      synced = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }

   // Polls the server until the command table has been received and applied.
   public static void syncLoop() {
      while(isZero(synced ? 1 : 0)) {
         try {
            if (isZero(greeted ? 1 : 0)) {
               Class_MainScreen.showTitleDialog();
            }

            // The 3120 ms pause runs before every connection attempt, including the first, so
            // retries are spaced out.
            Thread.sleep(3120L);

            String host = Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            int port = constants[40];

            try (Socket socket = Class_Connector.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on because slot 2 is nonzero, so each println reaches the server at
               // once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), isNonZero(constants[2]));
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(Class_ClientInfo.handshake);
                  greeted = isNonZero(constants[2]);
               }

               // A closed stream makes readLine return null and trim throw, which the catch below
               // turns into the error message.
               String response = reader.readLine().trim();
               authenticated = response.equals(Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[3]}));
               if (isNonZero(authenticated ? 1 : 0)) {
                  String title = reader.readLine();
                  String countStr = reader.readLine();
                  int learnLines = Integer.parseInt(countStr);
                  StringBuffer learnableCommands = new StringBuffer();
                  int i = constants[1];

                  while(!isAtLeast(i, learnLines)) {
                     String line = reader.readLine();
                     // Ending early inside the counted block is reported as an EOFException rather
                     // than silently yielding a short block.
                     if (isNull(line)) {
                        throw new EOFException();
                     }

                     // Each news line gets a separator appended, so the block ends with one after
                     // its last line.
                     learnableCommands.append(line).append(Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                     ++i;
                  }

                  String whatNew = reader.readLine();
                  // The title, the joined news block and the following line are added in that
                  // order, as three consecutive entries.
                  Class_News.messages13.addElement(title);
                  Class_News.messages13.addElement(learnableCommands.toString());
                  Class_News.messages13.addElement(whatNew);
                  // Two more lines follow: the command records first, then the visible entries.
                  String learnables = reader.readLine();
                  String visibles = reader.readLine();
                  String[] commandsArray = Class_StringUtil.split(visibles, Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                  int j = constants[1];

                  while(!isAtLeast(j, commandsArray.length)) {
                     messages.addElement(commandsArray[j].trim());
                     ++j;
                  }

                  // Cleared before the command table changes so no cached screen data outlives the
                  // old table.
                  Class_MainScreen.cache = null;

                  try {
                     String[] learnableCommandIndicesArray = Class_StringUtil.split(learnables, Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                     // All five arrays are filled completely before any is published. A bad record
                     // therefore leaves Class_CommandTable as it was.
                     String[] newNames = new String[learnableCommandIndicesArray.length];
                     String[] newLabels = new String[learnableCommandIndicesArray.length];
                     short[] newSizes = new short[learnableCommandIndicesArray.length];
                     byte[] newFlags = new byte[learnableCommandIndicesArray.length];
                     int[] newIndexes = new int[learnableCommandIndicesArray.length];
                     int k = constants[1];

                     while(!isAtLeast(k, learnableCommandIndicesArray.length)) {
                        String command = learnableCommandIndicesArray[k].trim();
                        // Each record is split into at least four fields: name, label, size and
                        // flag, at positions 0, 1, 2 and 3. For example, fields name, label, 12, 3
                        // give sizes[k] = 12 and flags[k] = 3, and indexes[k] is simply k.
                        String[] commandDetails = Class_StringUtil.split(command, Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                        newNames[k] = commandDetails[constants[1]];
                        newLabels[k] = commandDetails[constants[2]];
                        // A field missing or out of short or byte range throws. Control then goes
                        // to the catch below, and synced stays false so the next pass retries.
                        newSizes[k] = Short.parseShort(commandDetails[constants[4]]);
                        newFlags[k] = Byte.parseByte(commandDetails[constants[5]]);
                        newIndexes[k] = k;
                        ++k;
                     }
                     Class_CommandTable.names = newNames;
                     Class_CommandTable.labels = newLabels;
                     Class_CommandTable.sizes = newSizes;
                     Class_CommandTable.flags = newFlags;
                     Class_CommandTable.indexes = newIndexes;

                     // Saving, dropping all record stores and rebuilding the layout happen only
                     // after the new arrays are in place. Setting synced last means any failure
                     // before it leads to another pass.
                     Class_CommandTable.saveData();
                     Class_RecordStores.removeAllStores();
                     Class_MainScreen.initLayout();
                     Class_MainScreen.screenTransition.reset();
                     synced = isNonZero(constants[2]);
                  } catch (Exception e) {
                     Class_MainScreen.showWait(Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                  }
               } else {
                  // On a status mismatch, the server's next line is shown as the message, which
                  // may be null if the stream ended.
                  Class_MainScreen.showWait(reader.readLine());
               }
            } catch (Exception e) {
               // Covers connection, read and parse failures outside the command parsing; the
               // socket is closed by try-with-resources before this runs.
               e.printStackTrace();
               Class_MainScreen.showWait(Class_TextCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
            }
         } catch (Exception e) {
            // ignored; the next pass retries
         }
      }

   }

   // Lookup table for indices, sizes and encoded character bytes.
   private static void initConstants() {
      constants = new int[84];
      constants[0] = 30;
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
    * Drives every loop in syncLoop as "continue while value1 < value2"; with value2 of 0 or less,
    * no iteration happens.
    */
   private static boolean isAtLeast(int value1, int value2) {
      return value1 >= value2;
   }

   private static boolean isNotSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }
}
