package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class LabeledKind {

   public String label;
   public byte mode;
   public static boolean connected;
   public static boolean authenticated;
   public static ServerList instance;
   public static boolean helloSent;


   // Polls the server every few seconds until the catalog has been received.
   public static void run() {
      // Every exception inside an attempt is swallowed, so the loop only stops when connected is
      // cleared.
      while(connected) {
         try {
            if(!helloSent) {
               Game.showExitPrompt();
            }

            // The sleep comes before every attempt, including the first, so the first contact
            // happens about 3.1 s after run starts. An InterruptedException lands in the outer
            // empty catch and the loop keeps going.
            Thread.sleep(3120L);
            String host = StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            // constants[40] gives port 6666.
            int port = constants[40];

            try {
               Socket socket = null;
               Throwable failure = null;

               try {
                  socket = NetUtil.openSocket(host, port);

                  try {
                     PrintWriter writer = new PrintWriter((new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)), constants[2] != 0);
                     BufferedReader reader = new BufferedReader((new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)));
                     // The handshake is sent only until one reply matched. autoflush is on because
                     // constants[2] is 1, so println reaches the server before readLine blocks.
                     if(!authenticated) {
                        writer.println(AccountScreen.greeting);
                        // constants[2] is 1, so this always sets helloSent to true once the
                        // handshake is written.
                        helloSent = constants[2] != 0;
                     }

                     String title = "";

                     while(true) {
                        String firstLine = reader.readLine();
                        String reply = firstLine.trim();
                        int expectedLength = constants[4];
                        byte[] expectedBytes = new byte[expectedLength];
                        int expectedPos = 0;
                        byte expectedHigh = (byte)constants[1];
                        expectedBytes[expectedPos] = expectedHigh;
                        expectedPos = constants[2];
                        byte expectedLow = (byte)constants[3];
                        expectedBytes[expectedPos] = expectedLow;
                        String expected = StringDecoder.pairsToString(expectedBytes);
                        authenticated = reply.equals(expected);
                        // On a wrong first reply, the next line is shown as the status and this
                        // attempt ends. connected stays true, so the whole exchange is retried.
                        if(!authenticated) {
                           Game.showDialog(reader.readLine());
                           break;
                        }

                        title = reader.readLine();
                        // The line count must be a decimal int. Otherwise NumberFormatException
                        // ends the attempt through the connection error handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // constants[1] is 0, so body lines are read from 0 to lineCount - 1. Each
                        // line is followed by the same two-byte encoded suffix. A count of zero or
                        // less reads no lines and leaves the body empty.
                        for(int line = constants[1]; line < lineCount; ++line) {
                           body.append(reader.readLine());
                           int suffixLength = constants[4];
                           byte[] suffixBytes = new byte[suffixLength];
                           int suffixPos = 0;
                           byte suffixHigh = (byte)constants[1];
                           suffixBytes[suffixPos] = suffixHigh;
                           suffixPos = constants[2];
                           byte suffixLow = (byte)constants[16];
                           suffixBytes[suffixPos] = suffixLow;
                           body.append(StringDecoder.pairsToString(suffixBytes));
                        }

                        String footer = reader.readLine();
                        // Each received message is stored as three consecutive elements in this
                        // order: title, body, footer. Readers of ServerConnectScreen.serverMessages depend on
                        // that grouping.
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        // The catalog line comes before the server list on the wire, even though
                        // the server list is handled first.
                        String catalogLine = reader.readLine();
                        String serverLine = reader.readLine();
                        int separatorLength = constants[4];
                        byte[] separatorBytes = new byte[separatorLength];
                        int separatorPos = 0;
                        byte separatorHigh = (byte)constants[1];
                        separatorBytes[separatorPos] = separatorHigh;
                        separatorPos = constants[2];
                        byte separatorLow = (byte)constants[41];
                        separatorBytes[separatorPos] = separatorLow;
                        // The server list and the catalog list are split on the same two-byte
                        // separator, both built from constants[41].
                        String[] servers = Utils.splitString(serverLine, StringDecoder.pairsToString(separatorBytes));

                        // Entries are appended to instance without clearing it first. Surrounding
                        // whitespace is trimmed from each one.
                        for(int server = constants[1]; server < servers.length; ++server) {
                           instance.addElement(servers[server].trim());
                        }

                        // The overlay is cleared before the catalog is parsed, so it stays cleared
                        // even if parsing fails.
                        Game.activeDialog = null;

                        try {
                           int entrySeparatorLength = constants[4];
                           byte[] entrySeparatorBytes = new byte[entrySeparatorLength];
                           int entrySeparatorPos = 0;
                           byte entrySeparatorValue = (byte)constants[1];
                           entrySeparatorBytes[entrySeparatorPos] = entrySeparatorValue;
                           entrySeparatorPos = constants[2];
                           entrySeparatorValue = (byte)constants[41];
                           entrySeparatorBytes[entrySeparatorPos] = entrySeparatorValue;
                           String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entrySeparatorBytes));
                           int entryCount = entries.length;
                           // All five catalog arrays are filled first and replace the old ones
                           // only once every entry has parsed. If parsing fails partway, the old
                           // ones are left in place until a later attempt succeeds.
                           String[] newNames = new String[entryCount];
                           String[] newValues = new String[entries.length];
                           short[] newSizes = new short[entries.length];
                           byte[] newKinds = new byte[entries.length];
                           int[] newIds = new int[entries.length];

                           for(int index = constants[1]; index < entries.length; ++index) {
                              String entry = entries[index].trim();
                              int fieldSeparatorLength = constants[4];
                              byte[] fieldSeparatorBytes = new byte[fieldSeparatorLength];
                              int fieldSeparatorPos = 0;
                              byte fieldSeparatorHigh = (byte)constants[1];
                              fieldSeparatorBytes[fieldSeparatorPos] = fieldSeparatorHigh;
                              fieldSeparatorPos = constants[2];
                              byte fieldSeparatorLow = (byte)constants[42];
                              fieldSeparatorBytes[fieldSeparatorPos] = fieldSeparatorLow;
                              // Each entry must have at least four fields. Fields 0 and 1 are the
                              // name and label. constants[4] is 2 and constants[5] is 3, so size
                              // comes from field 2 and flags from field 3. Size must fit a short
                              // and flags a byte; otherwise the parse handler below runs.
                              String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                              newNames[index] = fields[constants[1]];
                              newValues[index] = fields[constants[2]];
                              newSizes[index] = Short.parseShort(fields[constants[4]]);
                              newKinds[index] = Byte.parseByte(fields[constants[5]]);
                              // The offset is simply the entry's position in the received list.
                              // For example, the third entry gets offset 2.
                              newIds[index] = index;
                           }
                           MainMidlet.names = newNames;
                           MainMidlet.values = newValues;
                           MainMidlet.sizes = newSizes;
                           MainMidlet.kinds = newKinds;
                           MainMidlet.ids = newIds;

                           // The index is saved first. Assets are loaded next, then screens are
                           // initialised and the resource loader is refreshed, in this fixed
                           // order.
                           MainMidlet.saveData();
                           Storage.deleteAllStores();
                           Game.initScreens();
                           Game.loadingScreen.show();
                           // constants[1] is 0, so this sets connected to false and ends the
                           // polling loop. It is reached only after every catalog entry parsed and
                           // all four setup calls returned. A failure anywhere earlier leaves
                           // connected true, so another attempt follows after the next sleep.
                           connected = constants[1] != 0;
                        } catch (Exception parseError) {
                           Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                        }

                        // A single successful or failed exchange per connection. The loop exists
                        // only so the failure branch can break out of it.
                        break;
                     }
                  } catch (Throwable error) {
                     failure = error;
                     throw error;
                  }
               } finally {
                  if(socket != null) {
                     if(failure != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }

               }
            } catch (Exception connectionError) {
               // The message is built from 56 bytes, because constants[28] is 56. They are written
               // as high/low pairs. The target positions are taken from the table, so the writes
               // do not follow index order.
               connectionError.printStackTrace();
               int messageLength = constants[28];
               byte[] message = new byte[messageLength];
               int pos = 0;
               byte high = (byte)constants[1];
               message[pos] = high;
               pos = constants[2];
               byte low = (byte)constants[74];
               message[pos] = low;
               pos = constants[4];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[5];
               low = (byte)constants[52];
               message[pos] = low;
               pos = constants[7];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[8];
               low = (byte)constants[75];
               message[pos] = low;
               pos = constants[10];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[11];
               low = (byte)constants[51];
               message[pos] = low;
               pos = constants[13];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[14];
               low = (byte)constants[76];
               message[pos] = low;
               pos = constants[16];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[17];
               low = (byte)constants[46];
               message[pos] = low;
               pos = constants[19];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[20];
               low = (byte)constants[77];
               message[pos] = low;
               pos = constants[22];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[23];
               low = (byte)constants[52];
               message[pos] = low;
               pos = constants[24];
               high = (byte)constants[0];
               message[pos] = high;
               pos = constants[25];
               low = (byte)constants[78];
               message[pos] = low;
               pos = constants[26];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[27];
               low = (byte)constants[46];
               message[pos] = low;
               pos = constants[29];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[30];
               low = (byte)constants[79];
               message[pos] = low;
               pos = constants[32];
               high = (byte)constants[0];
               message[pos] = high;
               pos = constants[33];
               low = (byte)constants[80];
               message[pos] = low;
               pos = constants[34];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[35];
               low = (byte)constants[77];
               message[pos] = low;
               pos = constants[36];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[37];
               low = (byte)constants[46];
               message[pos] = low;
               pos = constants[38];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[39];
               low = (byte)constants[51];
               message[pos] = low;
               pos = constants[0];
               high = (byte)constants[0];
               message[pos] = high;
               pos = constants[54];
               low = (byte)constants[81];
               message[pos] = low;
               pos = constants[46];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[56];
               low = (byte)constants[45];
               message[pos] = low;
               pos = constants[58];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[59];
               low = (byte)constants[46];
               message[pos] = low;
               pos = constants[60];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[61];
               low = (byte)constants[77];
               message[pos] = low;
               pos = constants[62];
               high = (byte)constants[0];
               message[pos] = high;
               pos = constants[63];
               low = (byte)constants[82];
               message[pos] = low;
               pos = constants[64];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[65];
               low = (byte)constants[45];
               message[pos] = low;
               pos = constants[67];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[68];
               low = (byte)constants[46];
               message[pos] = low;
               pos = constants[41];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[70];
               low = (byte)constants[53];
               message[pos] = low;
               pos = constants[12];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[72];
               low = (byte)constants[66];
               message[pos] = low;
               pos = constants[73];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[3];
               low = (byte)constants[69];
               message[pos] = low;
               pos = constants[6];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[9];
               low = (byte)constants[71];
               message[pos] = low;
               pos = constants[83];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[15];
               low = (byte)constants[66];
               message[pos] = low;
               pos = constants[18];
               high = (byte)constants[1];
               message[pos] = high;
               pos = constants[21];
               low = (byte)constants[69];
               message[pos] = low;
               Game.showDialog(StringDecoder.pairsToString(message));
            }
         } catch (Exception ignored) {
         }

      }
   }

   // Integer table from which the encoded byte strings are built.
   private static int[] constants;

   static {
      // Registration happens before the table is built, and cinitclone must run before run() reads
      // constants or fills instance.
      Static.regClass(160);
      cinitclone();
   }

   public LabeledKind(String label, byte mode) {
      this.label = label;
      this.mode = mode;
   }

   /**
    * The table is filled first, then a new empty server list is created. Any earlier list is
    * dropped.
    */
   public static void cinitclone() {
      initConstants();
      instance = new ServerList();
   }

   /**
    * This resets all static state, including the table. run() returns at once afterwards because
    * connected is false. cinitclone must run again before any new attempt.
    */
   public static void clears() {
      connected = false;
      authenticated = false;
      instance = null;
      helloSent = false;
      constants = null;
   }

   /**
    * Indices 1 and 2 hold 0 and 1 and are reused throughout as start indices and flags. Index 4
    * holds 2 and is used as the length of every two-byte encoded string.
    */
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

}
