/*
 * Keeps a client in step with a server. pollLoop repeatedly opens a socket and sends a handshake
 * until one is accepted. On an accepted status it reads a message block, an entry list and a
 * catalog index, and publishes them to MessageStore, entries and Catalog before it stops. run is a
 * separate timer that waits 20 seconds and tears down ConnectionManager's connection if it is
 * still active. Both share the static flags and the constants table, which the static initializer
 * fills through cinitclone; clears wipes all of it, so cinitclone must run again before either
 * method is used.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync implements Runnable {
   /**
    * Loop condition for pollLoop; only a fully parsed and stored catalog or clears sets it false,
    * so any failure keeps the loop retrying.
    */
   public static boolean polling;
   /**
    * Result of the latest status comparison, kept across rounds; while it is true the handshake is
    * not sent, and a rejected status makes the next round send it again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of each entry line; it is only appended to here, so every
    * authenticated round adds its parts after those of earlier rounds.
    */
   public static ElementList entries;
   /**
    * Becomes true once the handshake has been written; until then every round first calls
    * Ui.showDefault.
    */
   public static boolean greeted;
   /**
    * Lookup table filled by initConstants; entry 0 is 1 and entry 1 is 0, so constants[0] != 0
    * reads as true and constants[1] != 0 as false throughout.
    */
   private static int[] constants;

   static {
      Static.regClass(106);
      // Same setup that cinitclone offers for later calls, such as after clears has nulled every
      // field.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      // A fresh list, so entries from an earlier sync are dropped whenever this is called again.
      entries = new ElementList();
   }

   ServerSync() {
   }

   // Drops the connection if it is still active 20 seconds later.
   @Override
   public final void run() {
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
         // an interrupted wait still goes on to the check below
      }

      // The active check happens only after the wait, so a connection that ended on its own within
      // 20 seconds is left alone.
      if (isTrue(ConnectionManager.instance.active ? 1 : 0)) {
         try {
            ConnectionManager.instance.socketConnection.close();
         } catch (Exception e) {
            // the flags are reset even when closing fails
         }

         // With constants[0] = 1 and constants[1] = 0 this sets closing to true and both active
         // and ready to false before the listener's onClosed is called.
         ConnectionManager.closing = constants[0] != 0;
         ConnectionManager.instance.active = constants[1] != 0;
         ConnectionManager.instance.ready = constants[1] != 0;
         ConnectionManager.instance.listener.onClosed();
      }
   }

   // Polls the server while polling is set; a complete catalog clears it.
   public static void pollLoop() {
      // Each round shows the default screen if needed, pauses 3120 ms, then makes one connection;
      // the pause comes first, so even the first attempt waits.
      while (!isFalse(polling ? 1 : 0)) {
         try {
            if (isFalse(greeted ? 1 : 0)) {
               Ui.showDefault();
            }

            Thread.sleep(3120L);
            // The host text is assembled from constants into an array of constants[2] = 30 bytes
            // and decoded by TextCodec.decodeBytePairs every round; the port is constants[40] =
            // 6666.
            byte[] hostBytes = new byte[constants[2]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[0]] = (byte)constants[3];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[6];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[9];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[12];
            hostBytes[constants[13]] = (byte)constants[1];
            hostBytes[constants[14]] = (byte)constants[15];
            hostBytes[constants[16]] = (byte)constants[1];
            hostBytes[constants[17]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[1];
            hostBytes[constants[20]] = (byte)constants[21];
            hostBytes[constants[22]] = (byte)constants[1];
            hostBytes[constants[23]] = (byte)constants[12];
            hostBytes[constants[24]] = (byte)constants[1];
            hostBytes[constants[25]] = (byte)constants[21];
            hostBytes[constants[26]] = (byte)constants[1];
            hostBytes[constants[27]] = (byte)constants[28];
            hostBytes[constants[29]] = (byte)constants[1];
            hostBytes[constants[30]] = (byte)constants[31];
            hostBytes[constants[32]] = (byte)constants[1];
            hostBytes[constants[33]] = (byte)constants[12];
            hostBytes[constants[34]] = (byte)constants[1];
            hostBytes[constants[35]] = (byte)constants[6];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[37]] = (byte)constants[9];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[3];
            String host = TextCodec.decodeBytePairs(hostBytes);
            int port = constants[40];

            // try-with-resources closes the socket at the end of each round, whichever branch
            // runs, so every poll uses a new connection.
            try (Socket socket = SocketHelper.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // A second argument of true turns on auto-flush, so println sends the handshake at
               // once, before the reply is awaited.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (isFalse(authenticated ? 1 : 0)) {
                  // The handshake goes out only while not authenticated; greeted is set right
                  // after, whether or not the server then accepts.
                  writer.println(ClientInfo.handshake);
                  greeted = constants[0] != 0;
               }

               // At end of stream readLine returns null, and trim then throws a
               // NullPointerException that lands in the outer catch and shows the failure status.
               String status = reader.readLine().trim();
               // The expected status is a two-byte array decoded the same way; equals compares
               // exactly after the trim.
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[1]] = (byte)constants[1];
               okBytes[constants[0]] = (byte)constants[3];
               authenticated = status.equals(TextCodec.decodeBytePairs(okBytes));
               if (isTrue(authenticated ? 1 : 0)) {
                  String header = reader.readLine();
                  // The reply is read in this order: header line, count of body lines, that many
                  // body lines, footer, index line, entry line. A non-numeric count throws
                  // NumberFormatException, which the outer catch handles rather than the catalog
                  // catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int line = constants[1];

                  // Counts from 0 up to lineCount, so a count of 3 reads three lines and adds the
                  // decoded line-end after each; zero or a negative count leaves body empty.
                  while(!isAtLeast(line, lineCount)) {
                     body.append(reader.readLine());
                     byte[] newlineBytes = new byte[constants[4]];
                     newlineBytes[constants[1]] = (byte)constants[1];
                     newlineBytes[constants[0]] = (byte)constants[16];
                     body.append(TextCodec.decodeBytePairs(newlineBytes));
                     ++line;
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are stored before the catalog is parsed, so they stay
                  // even if parsing later fails.
                  MessageStore.messages.addElement(header);
                  MessageStore.messages.addElement(body.toString());
                  MessageStore.messages.addElement(footer);
                  String indexLine = reader.readLine();
                  String entryLine = reader.readLine();
                  byte[] entrySeparatorBytes = new byte[constants[4]];
                  entrySeparatorBytes[constants[1]] = (byte)constants[1];
                  entrySeparatorBytes[constants[0]] = (byte)constants[41];
                  // The entry line is split on a one-character separator built from constants[41];
                  // each part is trimmed before it is added.
                  String[] entryParts = StringUtil.split(entryLine, TextCodec.decodeBytePairs(entrySeparatorBytes));
                  int entry = constants[1];

                  while(!isAtLeast(entry, entryParts.length)) {
                     entries.addElement(entryParts[entry].trim());
                     ++entry;
                  }

                  // The overlay is cleared before parsing, so it stays cleared even when the
                  // catalog catch shows an error.
                  Ui.overlay = null;

                  try {
                     byte[] recordSeparatorBytes = new byte[constants[4]];
                     recordSeparatorBytes[constants[1]] = (byte)constants[1];
                     recordSeparatorBytes[constants[0]] = (byte)constants[41];
                     // The index line uses the same separator as the entry line and gives one
                     // record per part; each record's fields are split on the separator built from
                     // constants[42].
                     String[] records = StringUtil.split(indexLine, TextCodec.decodeBytePairs(recordSeparatorBytes));
                     // Results go into fresh arrays and reach Catalog only after every record has
                     // parsed, so a malformed record leaves the previous catalog in place.
                     String[] newNames = new String[records.length];
                     String[] newLabels = new String[records.length];
                     short[] newSizes = new short[records.length];
                     byte[] newFlags = new byte[records.length];
                     int[] newOffsets = new int[records.length];
                     int index = constants[1];

                     while(!isAtLeast(index, records.length)) {
                        String record = records[index].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                        fieldSeparatorBytes[constants[0]] = (byte)constants[42];
                        String[] fields = StringUtil.split(record, TextCodec.decodeBytePairs(fieldSeparatorBytes));
                        // Fields are taken by position: 0 name, 1 label, 2 size, 3 flags; a record
                        // with fewer than four fields throws ArrayIndexOutOfBoundsException and
                        // falls to the catch.
                        newNames[index] = fields[constants[1]];
                        newLabels[index] = fields[constants[0]];
                        // Size parses as int and narrows to short, so 40000 becomes -25536; flags
                        // go through Byte.parseByte, which rejects anything outside -128 to 127.
                        newSizes[index] = (short) Integer.parseInt(fields[constants[4]]);
                        newFlags[index] = Byte.parseByte(fields[constants[5]]);
                        // Each offset is the record's own position: 0, 1, 2 and so on.
                        newOffsets[index] = index;
                        ++index;
                     }
                     Catalog.names = newNames;
                     Catalog.labels = newLabels;
                     Catalog.sizes = newSizes;
                     Catalog.flags = newFlags;
                     Catalog.offsets = newOffsets;

                     // These steps run after the Catalog fields are set, so an exception from any
                     // of them reaches the catch with Catalog already replaced.
                     Catalog.saveIndex();
                     Storage.clearStores();
                     Ui.initScreens();
                     Ui.resourceLoader.reload();
                     // The only path that ends the loop: constants[1] is 0, so polling becomes
                     // false.
                     polling = constants[1] != 0;
                  } catch (Exception e) {
                     // Any exception while parsing or applying the catalog shows a fixed status
                     // text built from constants into constants[6] = 50 bytes; polling stays true,
                     // so the next round repeats the whole exchange.
                     byte[] errorBytes = new byte[constants[6]];
                     errorBytes[constants[1]] = (byte)constants[1];
                     errorBytes[constants[0]] = (byte)constants[43];
                     errorBytes[constants[4]] = (byte)constants[2];
                     errorBytes[constants[5]] = (byte)constants[44];
                     errorBytes[constants[7]] = (byte)constants[1];
                     errorBytes[constants[8]] = (byte)constants[45];
                     errorBytes[constants[10]] = (byte)constants[1];
                     errorBytes[constants[11]] = (byte)constants[46];
                     errorBytes[constants[13]] = (byte)constants[1];
                     errorBytes[constants[14]] = (byte)constants[47];
                     errorBytes[constants[16]] = (byte)constants[1];
                     errorBytes[constants[17]] = (byte)constants[48];
                     errorBytes[constants[19]] = (byte)constants[1];
                     errorBytes[constants[20]] = (byte)constants[49];
                     errorBytes[constants[22]] = (byte)constants[1];
                     errorBytes[constants[23]] = (byte)constants[50];
                     errorBytes[constants[24]] = (byte)constants[1];
                     errorBytes[constants[25]] = (byte)constants[46];
                     errorBytes[constants[26]] = (byte)constants[1];
                     errorBytes[constants[27]] = (byte)constants[50];
                     errorBytes[constants[29]] = (byte)constants[1];
                     errorBytes[constants[30]] = (byte)constants[49];
                     errorBytes[constants[32]] = (byte)constants[1];
                     errorBytes[constants[33]] = (byte)constants[51];
                     errorBytes[constants[34]] = (byte)constants[1];
                     errorBytes[constants[35]] = (byte)constants[52];
                     errorBytes[constants[36]] = (byte)constants[1];
                     errorBytes[constants[37]] = (byte)constants[46];
                     errorBytes[constants[38]] = (byte)constants[1];
                     errorBytes[constants[39]] = (byte)constants[53];
                     errorBytes[constants[2]] = (byte)constants[1];
                     errorBytes[constants[54]] = (byte)constants[55];
                     errorBytes[constants[46]] = (byte)constants[1];
                     errorBytes[constants[56]] = (byte)constants[57];
                     errorBytes[constants[58]] = (byte)constants[1];
                     errorBytes[constants[59]] = (byte)constants[52];
                     errorBytes[constants[60]] = (byte)constants[1];
                     errorBytes[constants[61]] = (byte)constants[46];
                     errorBytes[constants[62]] = (byte)constants[1];
                     errorBytes[constants[63]] = (byte)constants[53];
                     errorBytes[constants[64]] = (byte)constants[1];
                     errorBytes[constants[65]] = (byte)constants[66];
                     errorBytes[constants[67]] = (byte)constants[1];
                     errorBytes[constants[68]] = (byte)constants[69];
                     errorBytes[constants[41]] = (byte)constants[1];
                     errorBytes[constants[70]] = (byte)constants[71];
                     errorBytes[constants[12]] = (byte)constants[1];
                     errorBytes[constants[72]] = (byte)constants[66];
                     errorBytes[constants[73]] = (byte)constants[1];
                     errorBytes[constants[3]] = (byte)constants[69];
                     Ui.showStatus(TextCodec.decodeBytePairs(errorBytes));
                  }
               } else {
                  // On a rejected status the next line is shown as the status text and the loop
                  // goes on, sending the handshake again because authenticated is now false.
                  Ui.showStatus(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, I/O and reply-format failures end up here: the stack trace goes to
               // standard error and a second fixed text, constants[28] = 56 bytes long, is shown.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[28]];
               failureBytes[constants[1]] = (byte)constants[1];
               failureBytes[constants[0]] = (byte)constants[74];
               failureBytes[constants[4]] = (byte)constants[1];
               failureBytes[constants[5]] = (byte)constants[52];
               failureBytes[constants[7]] = (byte)constants[1];
               failureBytes[constants[8]] = (byte)constants[75];
               failureBytes[constants[10]] = (byte)constants[1];
               failureBytes[constants[11]] = (byte)constants[51];
               failureBytes[constants[13]] = (byte)constants[1];
               failureBytes[constants[14]] = (byte)constants[76];
               failureBytes[constants[16]] = (byte)constants[1];
               failureBytes[constants[17]] = (byte)constants[46];
               failureBytes[constants[19]] = (byte)constants[1];
               failureBytes[constants[20]] = (byte)constants[77];
               failureBytes[constants[22]] = (byte)constants[1];
               failureBytes[constants[23]] = (byte)constants[52];
               failureBytes[constants[24]] = (byte)constants[2];
               failureBytes[constants[25]] = (byte)constants[78];
               failureBytes[constants[26]] = (byte)constants[1];
               failureBytes[constants[27]] = (byte)constants[46];
               failureBytes[constants[29]] = (byte)constants[1];
               failureBytes[constants[30]] = (byte)constants[79];
               failureBytes[constants[32]] = (byte)constants[2];
               failureBytes[constants[33]] = (byte)constants[80];
               failureBytes[constants[34]] = (byte)constants[1];
               failureBytes[constants[35]] = (byte)constants[77];
               failureBytes[constants[36]] = (byte)constants[1];
               failureBytes[constants[37]] = (byte)constants[46];
               failureBytes[constants[38]] = (byte)constants[1];
               failureBytes[constants[39]] = (byte)constants[51];
               failureBytes[constants[2]] = (byte)constants[2];
               failureBytes[constants[54]] = (byte)constants[81];
               failureBytes[constants[46]] = (byte)constants[1];
               failureBytes[constants[56]] = (byte)constants[45];
               failureBytes[constants[58]] = (byte)constants[1];
               failureBytes[constants[59]] = (byte)constants[46];
               failureBytes[constants[60]] = (byte)constants[1];
               failureBytes[constants[61]] = (byte)constants[77];
               failureBytes[constants[62]] = (byte)constants[2];
               failureBytes[constants[63]] = (byte)constants[82];
               failureBytes[constants[64]] = (byte)constants[1];
               failureBytes[constants[65]] = (byte)constants[45];
               failureBytes[constants[67]] = (byte)constants[1];
               failureBytes[constants[68]] = (byte)constants[46];
               failureBytes[constants[41]] = (byte)constants[1];
               failureBytes[constants[70]] = (byte)constants[53];
               failureBytes[constants[12]] = (byte)constants[1];
               failureBytes[constants[72]] = (byte)constants[66];
               failureBytes[constants[73]] = (byte)constants[1];
               failureBytes[constants[3]] = (byte)constants[69];
               failureBytes[constants[6]] = (byte)constants[1];
               failureBytes[constants[9]] = (byte)constants[71];
               failureBytes[constants[83]] = (byte)constants[1];
               failureBytes[constants[15]] = (byte)constants[66];
               failureBytes[constants[18]] = (byte)constants[1];
               failureBytes[constants[21]] = (byte)constants[69];
               Ui.showStatus(TextCodec.decodeBytePairs(failureBytes));
            }
         } catch (Exception e) {
            // Anything not caught by the inner handlers, such as an interrupted sleep or a throw
            // from Ui, is swallowed and the loop checks polling again.
            continue;
         }
      }
   }

   // Indices and character codes used to build the encoded strings.
   private static void initConstants() {
      // Entries 0 to 39 also serve as array indices for the byte-building code, and the rest
      // supply the values stored there, so changing one entry alters every string that uses it.
      constants = new int[84];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 30;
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
    * Loop guard; callers stop once the counter reaches the limit, so a limit of 0 runs no
    * iterations.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Int-based truth test; callers turn booleans into 1 or 0 before calling.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   /**
    * Counterpart of isTrue: only 0 counts as false.
    */
   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * Resets every static field; with constants and entries null, pollLoop, the reset in run and
    * any entry addition fail until cinitclone runs again.
    */
   public static void clears() {
      polling = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }
}
