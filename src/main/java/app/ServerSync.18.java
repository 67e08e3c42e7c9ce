/*
 * Polls a server over a TCP socket until it delivers a data set, then applies that data to the
 * app's tables and screens. connectAndServe loops while ready is set. Each pass waits, opens a
 * fresh connection to port 6666 and sends ClientInfo.handshake unless an earlier reply already
 * matched the accept string, then reads a line-based reply. An accepted reply carries a message
 * (title, line count, body lines, footer), a list line and a table line, each split by separator
 * strings. The static flags ready, authenticated and helloSent persist between passes and are
 * reset together by clears, while cinitclone, run from the static initializer, creates the list
 * that received entries are added to.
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
   public String host;
   public int retryCount;
   public static boolean ready;
   public static boolean authenticated;
   public static ElementList messageList;
   public static boolean helloSent;

   static {
      Static.regClass(124);
      cinitclone();
   }

   /**
    * Returns at once if ready is false on entry; otherwise it blocks the calling thread for as
    * many passes as it takes to get a table that parses.
    */
   public static void connectAndServe() {
      // keeps polling while the flag is set; it is cleared once the server data has been applied
      while (ready) {
         // This catch takes any Exception thrown outside the connection handler, such as
         // InterruptedException from the sleep or a failure inside a dialog call, so no Exception
         // ends the loop.
         try {
            // Until a handshake has been written, every pass calls MainController.showExitPrompt
            // before waiting.
            if (!helloSent) {
               MainController.showExitPrompt();
            }

            // The wait comes before every attempt, including the first, so after a failure the
            // next connection starts about 3.1 seconds later.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[30];
            hostBytes[0] = 0;
            hostBytes[1] = 49;
            hostBytes[2] = 0;
            hostBytes[3] = 50;
            hostBytes[4] = 0;
            hostBytes[5] = 51;
            hostBytes[6] = 0;
            hostBytes[7] = 46;
            hostBytes[8] = 0;
            hostBytes[9] = 53;
            hostBytes[10] = 0;
            hostBytes[11] = 54;
            hostBytes[12] = 0;
            hostBytes[13] = 55;
            hostBytes[14] = 0;
            hostBytes[15] = 46;
            hostBytes[16] = 0;
            hostBytes[17] = 55;
            hostBytes[18] = 0;
            hostBytes[19] = 56;
            hostBytes[20] = 0;
            hostBytes[21] = 57;
            hostBytes[22] = 0;
            hostBytes[23] = 46;
            hostBytes[24] = 0;
            hostBytes[25] = 50;
            hostBytes[26] = 0;
            hostBytes[27] = 51;
            hostBytes[28] = 0;
            hostBytes[29] = 49;
            // The host string is rebuilt on every pass from the byte array above by
            // TextCodec.pairsToString.
            String serverHost = TextCodec.pairsToString(hostBytes);
            int serverPort = 6666;

            // Try-with-resources closes the socket at the end of each pass, whether it succeeds or
            // throws, so each retry uses a new connection.
            try (Socket socket = SocketOpener.open(serverHost, serverPort)) {
               OutputStream output = socket.getOutputStream();
               // Autoflush is on, so println sends the handshake immediately; otherwise the line
               // could stay buffered while readLine below blocks waiting for the server.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // Once a reply has been accepted, later connections skip the handshake and go
               // straight to reading.
               if (!authenticated) {
                  writer.println(ClientInfo.handshake);
                  helloSent = true;
               }

               // If the server closes the stream before sending a line, readLine returns null and
               // trim throws NullPointerException, which lands in the connectError handler.
               String reply = reader.readLine().trim();
               byte[] acceptBytes = new byte[2];
               acceptBytes[0] = 0;
               acceptBytes[1] = 49;
               // Every reply overwrites authenticated, so a non-matching reply after an earlier
               // success clears it and the next pass sends the handshake again.
               authenticated = reply.equals(TextCodec.pairsToString(acceptBytes));
               if (authenticated) {
                  String messageTitle = reader.readLine();
                  String lineCountText = reader.readLine();
                  // This parse sits outside the inner try, so a non-numeric count reaches the
                  // connectError handler rather than the parse-error dialog; a count of zero or
                  // less leaves the body empty.
                  int lineCount = Integer.parseInt(lineCountText);
                  StringBuffer messageBody = new StringBuffer();

                  // Each body line is followed by the separator string, so a count of 3 yields
                  // three lines, each ending in that separator, including the last.
                  for (int line = 0; line < lineCount; ++line) {
                     messageBody.append(reader.readLine());
                     byte[] lineSeparator = new byte[2];
                     lineSeparator[0] = 0;
                     lineSeparator[1] = 10;
                     messageBody.append(TextCodec.pairsToString(lineSeparator));
                  }

                  String messageFooter = reader.readLine();
                  // Title, body and footer are added as three consecutive elements before the
                  // table is parsed, and they stay in MessageStore.messages27 if the table later
                  // fails.
                  MessageStore.messages27.addElement(messageTitle);
                  MessageStore.messages27.addElement(messageBody.toString());
                  MessageStore.messages27.addElement(messageFooter);
                  String tableText = reader.readLine();
                  String listText = reader.readLine();
                  byte[] listSeparator = new byte[2];
                  listSeparator[0] = 0;
                  listSeparator[1] = 44;
                  String[] listEntries = StringUtil.split(listText, TextCodec.pairsToString(listSeparator));

                  // Entries are trimmed and appended to whatever messageList already holds; the
                  // list is not emptied first.
                  for (int entry = 0; entry < listEntries.length; ++entry) {
                     messageList.addElement(listEntries[entry].trim());
                  }

                  // The active dialog is cleared before parsing; on a parse failure showDialog
                  // below opens a new one.
                  MainController.activeDialog = null;

                  try {
                     byte[] rowSeparator = new byte[2];
                     rowSeparator[0] = 0;
                     rowSeparator[1] = 44;
                     String[] rows = StringUtil.split(tableText, TextCodec.pairsToString(rowSeparator));
                     // All five arrays are filled first and replace the old ones only once every
                     // row has parsed. A failing row leaves the old ones in place.
                     String[] newNames = new String[rows.length];
                     String[] newValues = new String[rows.length];
                     short[] newSizes = new short[rows.length];
                     byte[] newKinds = new byte[rows.length];
                     int[] newIds = new int[rows.length];

                     // Each row needs at least four fields (name, value, size, kind), and any
                     // extra fields are ignored. Fewer fields throw
                     // ArrayIndexOutOfBoundsException, and a size outside -32768..32767 or a kind
                     // outside -128..127 throws NumberFormatException; either case ends in the
                     // parse-error dialog.
                     for (int row = 0; row < rows.length; ++row) {
                        String rowText = rows[row].trim();
                        byte[] fieldSeparator = new byte[2];
                        fieldSeparator[0] = 0;
                        fieldSeparator[1] = 58;
                        String[] fields = StringUtil.split(rowText, TextCodec.pairsToString(fieldSeparator));
                        newNames[row] = fields[0];
                        newValues[row] = fields[1];
                        newSizes[row] = Short.parseShort(fields[2]);
                        newKinds[row] = Byte.parseByte(fields[3]);
                        // Ids are the row positions 0 to n-1 and are not read from the server, so
                        // three rows get ids 0, 1 and 2.
                        newIds[row] = row;
                     }
                     DataTable.names = newNames;
                     DataTable.values = newValues;
                     DataTable.sizes = newSizes;
                     DataTable.kinds = newKinds;
                     DataTable.ids = newIds;

                     // This point is reached only after all five DataTable arrays hold the new
                     // rows, so saveData works on the complete new set before stores are deleted
                     // and screens rebuilt.
                     DataTable.saveData();
                     StoreManager.deleteAllStores();
                     MainController.initScreens();
                     MainController.loadingScreen.refresh();
                     // Within this method, clearing ready is the only step that stops the loop;
                     // the current pass finishes and the while check then fails.
                     ready = false;
                  } catch (Exception parseError) {
                     byte[] errorBytes = new byte[50];
                     errorBytes[0] = 0;
                     errorBytes[1] = 76;
                     errorBytes[2] = 30;
                     errorBytes[3] = -41;
                     errorBytes[4] = 0;
                     errorBytes[5] = 105;
                     errorBytes[6] = 0;
                     errorBytes[7] = 32;
                     errorBytes[8] = 0;
                     errorBytes[9] = 108;
                     errorBytes[10] = 0;
                     errorBytes[11] = 111;
                     errorBytes[12] = 0;
                     errorBytes[13] = 97;
                     errorBytes[14] = 0;
                     errorBytes[15] = 100;
                     errorBytes[16] = 0;
                     errorBytes[17] = 32;
                     errorBytes[18] = 0;
                     errorBytes[19] = 100;
                     errorBytes[20] = 0;
                     errorBytes[21] = 97;
                     errorBytes[22] = 0;
                     errorBytes[23] = 110;
                     errorBytes[24] = 0;
                     errorBytes[25] = 104;
                     errorBytes[26] = 0;
                     errorBytes[27] = 32;
                     errorBytes[28] = 0;
                     errorBytes[29] = 115;
                     errorBytes[30] = 0;
                     errorBytes[31] = -31;
                     errorBytes[32] = 0;
                     errorBytes[33] = 99;
                     errorBytes[34] = 0;
                     errorBytes[35] = 104;
                     errorBytes[36] = 0;
                     errorBytes[37] = 32;
                     errorBytes[38] = 0;
                     errorBytes[39] = 115;
                     errorBytes[40] = 0;
                     errorBytes[41] = 101;
                     errorBytes[42] = 0;
                     errorBytes[43] = 114;
                     errorBytes[44] = 0;
                     errorBytes[45] = 118;
                     errorBytes[46] = 0;
                     errorBytes[47] = 101;
                     errorBytes[48] = 0;
                     errorBytes[49] = 114;
                     MainController.showDialog(TextCodec.pairsToString(errorBytes));
                  }
               } else {
                  // On a non-matching reply the server's next line becomes the dialog text, and
                  // polling continues.
                  MainController.showDialog(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] errorBytes = new byte[56];
               errorBytes[0] = 0;
               errorBytes[1] = 75;
               errorBytes[2] = 0;
               errorBytes[3] = 104;
               errorBytes[4] = 0;
               errorBytes[5] = -12;
               errorBytes[6] = 0;
               errorBytes[7] = 110;
               errorBytes[8] = 0;
               errorBytes[9] = 103;
               errorBytes[10] = 0;
               errorBytes[11] = 32;
               errorBytes[12] = 0;
               errorBytes[13] = 116;
               errorBytes[14] = 0;
               errorBytes[15] = 104;
               errorBytes[16] = 30;
               errorBytes[17] = -61;
               errorBytes[18] = 0;
               errorBytes[19] = 32;
               errorBytes[20] = 0;
               errorBytes[21] = 107;
               errorBytes[22] = 30;
               errorBytes[23] = -65;
               errorBytes[24] = 0;
               errorBytes[25] = 116;
               errorBytes[26] = 0;
               errorBytes[27] = 32;
               errorBytes[28] = 0;
               errorBytes[29] = 110;
               errorBytes[30] = 30;
               errorBytes[31] = -47;
               errorBytes[32] = 0;
               errorBytes[33] = 105;
               errorBytes[34] = 0;
               errorBytes[35] = 32;
               errorBytes[36] = 0;
               errorBytes[37] = 116;
               errorBytes[38] = 30;
               errorBytes[39] = -37;
               errorBytes[40] = 0;
               errorBytes[41] = 105;
               errorBytes[42] = 0;
               errorBytes[43] = 32;
               errorBytes[44] = 0;
               errorBytes[45] = 115;
               errorBytes[46] = 0;
               errorBytes[47] = 101;
               errorBytes[48] = 0;
               errorBytes[49] = 114;
               errorBytes[50] = 0;
               errorBytes[51] = 118;
               errorBytes[52] = 0;
               errorBytes[53] = 101;
               errorBytes[54] = 0;
               errorBytes[55] = 114;
               MainController.showDialog(TextCodec.pairsToString(errorBytes));
            }
         } catch (Exception ignored) {
            // the next pass of the loop retries
         }
      }

   }

   /**
    * Resets all shared state: the loop stops at its next check, the next sync sends the handshake
    * again, and the received list is dropped, with cinitclone providing a new empty one.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messageList = null;
      helloSent = false;
   }

   public static void cinitclone() {
      // Runs once from the static initializer, after Static.regClass, so messageList is non-null
      // before any sync appends to it.
      messageList = new ElementList();
   }
}
