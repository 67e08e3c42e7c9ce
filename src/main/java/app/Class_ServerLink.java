/*
 * Keeps a client polling a server until it delivers a catalog, then installs that catalog and
 * moves the main screen on. connectLoop sleeps, opens a socket through Class_SocketFactory, sends
 * Class_ClientInfo.handshake unless already authenticated, and reads a line-based reply. On
 * success the reply holds a title, a counted block of body lines, a trailer, a catalog line and a
 * list line. That reply feeds Class_Inbox.messages13, the static messages list and the
 * Class_Catalog arrays. The static flags done, authenticated and greeted carry state between loop
 * rounds, and every number and text piece comes from the constants table that cinitclone fills
 * during class initialization.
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

public final class Class_ServerLink {
   /**
    * Gates connectLoop: the loop runs only while this is true. A fully parsed catalog sets it to
    * false, and so does clears.
    */
   public static boolean done;
   /**
    * Holds the result of the latest status-line comparison. While it stays true, later connections
    * skip sending the handshake, so a server that rejects the status line makes the next round
    * resend it.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed pieces of the list line on each successful reply. It is created in
    * cinitclone and set to null by clears, so it must not be used after clears until cinitclone
    * runs again.
    */
   public static Class_StringList messages;
   /**
    * Becomes true once a handshake has been written. Until then connectLoop shows the title dialog
    * before every attempt.
    */
   public static boolean greeted;
   /**
    * Shared lookup table for every number and text byte used here. It has 85 slots, indexes 0 to
    * 84, and is null after clears.
    */
   private static int[] constants;
   public int sentinel;
   public boolean enabled;
   public boolean connected;

   /**
    * Reads constants, so it must run while the table is filled. Slot 0 is -1 and slot 1 is 0,
    * which gives sentinel -1 and enabled false.
    */
   public Class_ServerLink() {
      super();
      this.sentinel = constants[0];
      this.enabled = constants[1] != 0;
      this.connected = false;
   }

   public static void cinitclone() {
      // The table is filled before messages is created, and both exist before the class can be
      // used, because the static block calls this method.
      initConstants();
      Class_ServerLink.messages = new Class_StringList();
   }

   // Polls the server while done is set; a successful catalog load clears it.
   public static void connectLoop() {
      try {
         while (Class_ServerLink.done) {
            // Exceptions thrown here, such as one from Thread.sleep or showTitleDialog, are
            // swallowed by the inner catch below and the loop goes round again. A Throwable that
            // is not an Exception reaches the outer handler and ends the loop.
            try {
               if (Class_ServerLink.greeted == false) {
                  Class_MainScreen.showTitleDialog();
               }

               // Waits 3120 ms before every attempt, the first one included, so the server is
               // polled roughly every three seconds plus the connection time.
               Thread.sleep(3120L);
               // Builds the host name at run time with Class_TextCodec.pairsToString from bytes
               // taken out of the constants table.
               String hostStr = Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[7], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[16], (byte)constants[1], (byte)constants[19], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[7], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[4]});
               // responseStr starts as the host name and is later reused for the reply's title
               // line. length2 starts as the port from slot 41 and is later reused for the body
               // line count.
               String responseStr = hostStr;
               int length2 = constants[41];
               int portNum = length2;
               int port = portNum;

               try {
                  // primaryError together with the nested catch and finally behaves like
                  // try-with-resources. The first failure is kept, an exception from close is
                  // added to it as suppressed, and a close failure after a clean run is thrown on
                  // its own.
                  Throwable primaryError = null;

                  try {
                     Socket socket = Class_SocketFactory.openSocket(responseStr, port);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Slot 3 is 1, so autoflush is on and each println reaches the socket at
                        // once. Without it the handshake could sit in the buffer while readLine
                        // waits for a reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (Class_ServerLink.authenticated == false) {
                           writer.println(Class_ClientInfo.handshake);
                           // Slot 3 is 1, so the expression is true and the title dialog stops
                           // appearing after the first handshake.
                           Class_ServerLink.greeted = (constants[3] & 0x1) != 0x0;
                        }

                        // Trimming removes surrounding whitespace, including a trailing carriage
                        // return, before the exact comparison that follows.
                        String responseLine = reader.readLine().trim();
                        boolean autihenticated2 = responseLine.equals(Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[4]}));
                        Class_ServerLink.authenticated = autihenticated2;
                        if (Class_ServerLink.authenticated) {
                           responseStr = reader.readLine();
                           // The count line fixes how many body lines are read next. For example,
                           // a count of 3 reads three lines, because the loop starts at slot 1,
                           // which is 0.
                           length2 = Integer.parseInt(reader.readLine());
                           StringBuffer messageBuffer = new StringBuffer();

                           for (int i = constants[1]; i < length2; i++) {
                              // Each body line is followed by a separator produced by
                              // pairsToString, so the buffer ends with a separator whenever the
                              // count is positive.
                              messageBuffer.append(reader.readLine()).append(Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[17]}));
                           }

                           String trailer = reader.readLine();
                           // The title, body and trailer go into the inbox in that order. This
                           // happens before the catalog is parsed, so it holds even if parsing
                           // fails, and each successful round appends three more entries.
                           Class_Inbox.messages13.addElement(responseStr);
                           Class_Inbox.messages13.addElement(messageBuffer.toString());
                           Class_Inbox.messages13.addElement(trailer);
                           String s1 = reader.readLine();
                           String s2 = reader.readLine();
                           // The list line is split on one separator, and every piece is trimmed
                           // before it is added to messages.
                           String[] startTime = Class_StringUtil.split(s2, Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));

                           for (int i = constants[1]; i < startTime.length; i++) {
                              Class_ServerLink.messages.addElement(startTime[i].trim());
                           }

                           // The dialog reference is cleared before parsing, whatever the outcome
                           // of the parse.
                           Class_MainScreen.dialog = null;

                           try {
                              String[] items = Class_StringUtil.split(s1, Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                              // All five arrays are filled first and replace the old ones only
                              // once every entry has parsed. A later failure leaves the old
                              // ones in place.
                              String[] newItemNames = new String[items.length];
                              String[] newItemLabels = new String[items.length];
                              short[] newItemFlags = new short[items.length];
                              byte[] newItemTypes = new byte[items.length];
                              int[] newItemIds = new int[items.length];

                              for (int i = constants[1]; i < items.length; i++) {
                                 // Each catalog entry is split on a second separator. Fields are
                                 // read at indexes 0, 1, 2 and 3, taken from slots 1, 3, 5 and 6.
                                 // An entry with fields a, b, 7 and 2 gives name a, label b, flag
                                 // 7 and type 2.
                                 String[] itemData = Class_StringUtil.split(items[i].trim(), Class_TextCodec.pairsToString(new byte[]{(byte)constants[1], (byte)constants[43]}));
                                 newItemNames[i] = itemData[constants[1]];
                                 newItemLabels[i] = itemData[constants[3]];
                                 // Short.parseShort throws NumberFormatException for text that is
                                 // not a number or lies outside -32768 to 32767. Such an entry
                                 // sends control to the parse-error branch with the old arrays
                                 // untouched.
                                 newItemFlags[i] = Short.parseShort(itemData[constants[5]]);
                                 newItemTypes[i] = Byte.parseByte(itemData[constants[6]]);
                                 // The id is simply the entry's position in the catalog line.
                                 newItemIds[i] = i;
                              }
                              // From this point the new arrays are in use. If saveData or a later
                              // step throws, the arrays stay replaced but done stays set, so the
                              // loop asks the server again.
                              Class_Catalog.itemNames = newItemNames;
                              Class_Catalog.itemLabels = newItemLabels;
                              Class_Catalog.itemFlags = newItemFlags;
                              Class_Catalog.itemTypes = newItemTypes;
                              Class_Catalog.itemIds = newItemIds;

                              Class_Catalog.saveData();
                              Class_Storage.removeAllStores();
                              Class_MainScreen.initLayout();
                              Class_MainScreen.screenTransition.start();
                              // Slot 1 is 0, so the expression is false and the loop ends after
                              // this round, but only when every earlier step in this block
                              // completed.
                              Class_ServerLink.done = (constants[1] & 0x1) != 0x0;
                           } catch (Exception parseError) {
                              // Shown when the catalog or its follow-up steps fail. The method
                              // then returns normally, so the socket closes and the loop retries
                              // after the next sleep.
                              Class_MainScreen.showWait(
                                 Class_TextCodec.pairsToString(
                                    new byte[]{
                                       (byte)constants[1],
                                       (byte)constants[44],
                                       (byte)constants[2],
                                       (byte)constants[45],
                                       (byte)constants[1],
                                       (byte)constants[46],
                                       (byte)constants[1],
                                       (byte)constants[47],
                                       (byte)constants[1],
                                       (byte)constants[48],
                                       (byte)constants[1],
                                       (byte)constants[49],
                                       (byte)constants[1],
                                       (byte)constants[50],
                                       (byte)constants[1],
                                       (byte)constants[51],
                                       (byte)constants[1],
                                       (byte)constants[47],
                                       (byte)constants[1],
                                       (byte)constants[51],
                                       (byte)constants[1],
                                       (byte)constants[50],
                                       (byte)constants[1],
                                       (byte)constants[52],
                                       (byte)constants[1],
                                       (byte)constants[53],
                                       (byte)constants[1],
                                       (byte)constants[47],
                                       (byte)constants[1],
                                       (byte)constants[54],
                                       (byte)constants[1],
                                       (byte)constants[56],
                                       (byte)constants[1],
                                       (byte)constants[58],
                                       (byte)constants[1],
                                       (byte)constants[53],
                                       (byte)constants[1],
                                       (byte)constants[47],
                                       (byte)constants[1],
                                       (byte)constants[54],
                                       (byte)constants[1],
                                       (byte)constants[67],
                                       (byte)constants[1],
                                       (byte)constants[70],
                                       (byte)constants[1],
                                       (byte)constants[72],
                                       (byte)constants[1],
                                       (byte)constants[67],
                                       (byte)constants[1],
                                       (byte)constants[70]
                                    }
                                 )
                              );
                           }
                        } else {
                           // When the status line does not match, the single next line is shown to
                           // the user as the wait text.
                           String s1 = reader.readLine();
                           Class_MainScreen.showWait(s1);
                        }
                     } catch (Throwable error) {
                        primaryError = error;
                        throw error;
                     } finally {
                        if (socket != null) {
                           // Closing in finally releases the socket on both the success and the
                           // error paths.
                           socket.close();
                        }
                     }
                  } catch (Throwable failure) {
                     if (primaryError == null) {
                        primaryError = failure;
                     } else if (primaryError != failure) {
                        primaryError.addSuppressed(failure);
                     }

                     throw primaryError;
                  }
               } catch (Exception ex) {
                  // Any Exception from opening, reading or closing the socket is printed, and a
                  // fixed wait message is shown. The loop then continues, so failed connections
                  // are retried.
                  ex.printStackTrace();
                  Class_MainScreen.showWait(
                     Class_TextCodec.pairsToString(
                        new byte[]{
                           (byte)constants[1],
                           (byte)constants[75],
                           (byte)constants[1],
                           (byte)constants[53],
                           (byte)constants[1],
                           (byte)constants[76],
                           (byte)constants[1],
                           (byte)constants[52],
                           (byte)constants[1],
                           (byte)constants[77],
                           (byte)constants[1],
                           (byte)constants[47],
                           (byte)constants[1],
                           (byte)constants[78],
                           (byte)constants[1],
                           (byte)constants[53],
                           (byte)constants[2],
                           (byte)constants[79],
                           (byte)constants[1],
                           (byte)constants[47],
                           (byte)constants[1],
                           (byte)constants[80],
                           (byte)constants[2],
                           (byte)constants[81],
                           (byte)constants[1],
                           (byte)constants[78],
                           (byte)constants[1],
                           (byte)constants[47],
                           (byte)constants[1],
                           (byte)constants[52],
                           (byte)constants[2],
                           (byte)constants[82],
                           (byte)constants[1],
                           (byte)constants[46],
                           (byte)constants[1],
                           (byte)constants[47],
                           (byte)constants[1],
                           (byte)constants[78],
                           (byte)constants[2],
                           (byte)constants[83],
                           (byte)constants[1],
                           (byte)constants[46],
                           (byte)constants[1],
                           (byte)constants[47],
                           (byte)constants[1],
                           (byte)constants[54],
                           (byte)constants[1],
                           (byte)constants[67],
                           (byte)constants[1],
                           (byte)constants[70],
                           (byte)constants[1],
                           (byte)constants[72],
                           (byte)constants[1],
                           (byte)constants[67],
                           (byte)constants[1],
                           (byte)constants[70]
                        }
                     )
                  );
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the Throwable unchanged, without wrapping it. The declared return type lets
         // this line be written as a throw statement.
         throw rethrow(thrown);
      }
   }

   private static void initConstants() {
      // Every index read in this file must stay below 85.
      constants = new int[85];
      constants[0] = -1;
      constants[1] = 0;
      constants[2] = 30;
      constants[3] = 1;
      constants[4] = 49;
      constants[5] = 2;
      constants[6] = 3;
      constants[7] = 50;
      constants[8] = 4;
      constants[9] = 5;
      constants[10] = 51;
      constants[11] = 6;
      constants[12] = 7;
      constants[13] = 46;
      constants[14] = 8;
      constants[15] = 9;
      constants[16] = 53;
      constants[17] = 10;
      constants[18] = 11;
      constants[19] = 54;
      constants[20] = 12;
      constants[21] = 13;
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

   public static void clears() {
      // Resets all shared state. The static block does not run again, so after this call both the
      // constructor and connectLoop need cinitclone to refill constants and messages first.
      Class_ServerLink.done = false;
      Class_ServerLink.authenticated = false;
      Class_ServerLink.messages = null;
      Class_ServerLink.greeted = false;
      constants = null;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked, because T is erased at run time, so even a checked exception passes
      // through callers that do not declare it.
      throw (T) thrown;
   }

   static {
      Static.regClass(162);
      // Runs during class initialization, so constants and messages exist before any constructor
      // or connectLoop call.
      cinitclone();
   }
}
