/*
 * Runs a blocking client loop that connects to a fixed host and port, sends a handshake until the
 * server accepts it, then reads a reply made of a header, counted body lines, a trailer, a catalog
 * line and a message line. The header, body and trailer go to the shared inbox, the message line
 * fills the static message list, and the catalog line is parsed into the Catalog arrays before
 * data is saved, stores are cleared and screens are rebuilt. All state is static: the ready,
 * authenticated and sentHello flags steer the loop, and the integer table built at class load
 * supplies every number and encoded string the loop uses.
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

public final class ServerSync {
   public byte tag;
   public String label;
   public int count;
   public int timeout;
   public int retryCount;
   public String[] names;
   public Item[] items;
   /**
    * Loop guard for connectAndServe: the loop runs only while this is true, so something must set
    * it before the call.
    */
   public static boolean ready = false;
   /**
    * Reassigned from every server reply, so a rejected reply makes the next attempt resend the
    * handshake.
    */
   public static boolean authenticated = false;
   /**
    * Receives the trimmed parts of the message line; clears() sets it to null.
    */
   public static MessageList messages = null;
   /**
    * Set once the handshake has been written; until then each pass of the loop shows the exit
    * prompt first.
    */
   public static boolean sentHello = false;
   private static int[] constants;

   static {
      Static.regClass(8);
      // Builds the table before the message list; every TextCodec call and index below reads the
      // table, so it must exist before connectAndServe runs.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messages = new MessageList();
   }

   // Keeps reconnecting until the server data has been loaded, which clears the flag.
   public static void connectAndServe() {
      while(!isZero(ready ? 1 : 0)) {
         try {
            // The prompt only appears before the handshake has been sent; later passes skip it.
            if (isZero(sentHello ? 1 : 0)) {
               Main.showExitPrompt();
            }

            // Pauses about three seconds before every connection attempt, including retries after
            // a failure.
            Thread.sleep(3120L);
            String host = TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            // Port comes from table entry 40, which initConstants sets to 6666.
            int port = constants[40];

            // try-with-resources closes the socket on every path, including when parsing throws.
            try (Socket socket = Net.connect(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Table entry 2 is 1, so autoflush is on and println sends the handshake at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is written only while not yet authenticated.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(Session.handshake);
                  sentHello = constants[2] != 0;
               }

               // If the server closes first, readLine returns null and trim throws; the outer
               // handler below then shows the connection dialog.
               String reply = reader.readLine().trim();
               authenticated = reply.equals(TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[3]}));
               if (notZero(authenticated ? 1 : 0)) {
                  String head = reader.readLine();
                  // A non-numeric count throws NumberFormatException, handled like a connection
                  // failure.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  // Table entry 1 is 0, so the count starts at zero and exactly lineCount lines
                  // are read, each followed by a codec-built separator; with a count of zero or
                  // less the body stays empty.
                  int line = constants[1];

                  while(!isAtLeast(line, lineCount)) {
                     body.append(reader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                     line++;
                  }

                  String tail = reader.readLine();
                  // The inbox receives the header, body and trailer in that order, before the
                  // catalog is parsed, so they stay even if parsing fails.
                  Inbox.messages27.addElement(head);
                  Inbox.messages27.addElement(body.toString());
                  Inbox.messages27.addElement(tail);
                  String catalogLine = reader.readLine();
                  String messageLine = reader.readLine();
                  String[] messageParts = StringUtil.split(messageLine, TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[41]}));

                  // Starts at index 0 (entry 1); each part is trimmed before it is stored.
                  for(int part = constants[1]; !isAtLeast(part, messageParts.length); ++part) {
                     messages.addElement(messageParts[part].trim());
                  }

                  // The current screen is dropped before parsing, whether or not the catalog parse
                  // succeeds.
                  Main.currentScreen = null;

                  try {
                     String[] records = StringUtil.split(catalogLine, TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                     // The new catalog arrays replace the old ones only once every record has
                     // parsed. A failure partway leaves the old ones in place.
                     String[] newNames = new String[records.length];
                     String[] newValues = new String[records.length];
                     short[] newSizes = new short[records.length];
                     byte[] newKinds = new byte[records.length];
                     int[] newIds = new int[records.length];

                     // Each record must split into at least four fields, read at indices 0, 1, 2
                     // and 3 (entries 1, 2, 4, 5); fewer fields, or a third or fourth field
                     // outside the short or byte range, throws and ends in the dialog below. For
                     // example, a record with fields n, v, 300, 7 gives size 300 and kind 7.
                     for(int index = constants[1]; !isAtLeast(index, records.length); ++index) {
                        String record = records[index].trim();
                        String[] fields = StringUtil.split(record, TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                        newNames[index] = fields[constants[1]];
                        newValues[index] = fields[constants[2]];
                        newSizes[index] = Short.parseShort(fields[constants[4]]);
                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                        // Ids are just record positions, so the first record gets 0 and the second
                        // 1.
                        newIds[index] = index;
                     }
                     Catalog.names = newNames;
                     Catalog.values = newValues;
                     Catalog.sizes = newSizes;
                     Catalog.kinds = newKinds;
                     Catalog.ids = newIds;

                     // If saving, deleting stores or building screens throws, the catch below runs
                     // while the new arrays are already installed.
                     Catalog.saveData();
                     Storage.deleteAllStores();
                     Main.initScreens();
                     Main.loadingScreen.show();
                     // Entry 1 is 0, so this sets ready to false and ends the loop after a full
                     // load; on any failure ready stays true and the loop tries again.
                     ready = constants[1] != 0;
                  } catch (Exception parseError) {
                     Main.showDialog(TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                  }
               } else {
                  // On a rejected reply the server's next line is shown as the dialog text.
                  Main.showDialog(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Any I/O or parse error in the exchange lands here; the loop then goes on to
               // another attempt.
               connectionError.printStackTrace();
               Main.showDialog(TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
            }
         } catch (Exception ignored) {
         }
      }

   }

   // Numeric table referenced throughout this class.
   private static void initConstants() {
      // Entries 1, 2, 4 and 5 hold 0, 1, 2 and 3 and serve as indices and flags; entry 40 is the
      // port; the rest feed the byte arrays decoded by TextCodec.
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

   private static boolean notZero(int value) {
      return value != 0;
   }

   /**
    * Used as the exit test of each counting loop: the loop stops once the index reaches the limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets the flags and nulls both the message list and the table; cinitclone must run again
    * before connectAndServe can decode strings or add messages.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messages = null;
      sentHello = false;
      constants = null;
   }
}
