/*
 * Runs a background client loop that polls a server, sends a handshake line, and pulls a message
 * block, an entry name list and a catalog manifest into shared static state. runClient reads
 * static flags and the constants table, which cinitclone fills when the class loads and clears
 * wipes. Each pass opens a socket and reads a fixed sequence of lines. It publishes the messages
 * to MessageBoard and the names to entries, then parses the manifest into the Catalog arrays
 * before triggering storage and screen resets. Failures become status messages, and the loop
 * retries after its pause; the class is also a Hashtable whose key-value methods take the table's
 * own lock.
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
import java.util.Hashtable;

/**
 * The map side does not touch the static client state. Every override here locks the same instance
 * monitor that Hashtable's own synchronized methods use, so mixing these calls with inherited ones
 * stays consistent.
 */
public final class SessionTable extends Hashtable {
   // the polling loop in runClient keeps going while this flag is set; a successful catalog load clears it
   public static boolean finished = false;
   /**
    * Set from comparing the server's first reply line with the expected text; while it is false,
    * each pass sends the handshake.
    */
   public static boolean authorized = false;
   /**
    * Replaced with a fresh list on each accepted pass, then filled from the names line.
    */
   public static EntryList entries = null;
   /**
    * Becomes true once a handshake has been sent; until then every pass shows the default screen.
    */
   public static boolean greeted = false;
   // lookup table for array sizes, byte offsets and encoded byte values
   private static int[] constants = null;

   /**
    * Narrows keys to String and returns the previous value or null, as Hashtable.put does; a null
    * key or value throws NullPointerException from Hashtable.
    */
   public final synchronized Object storeEntry(String key, Object value) {
      return super.put(key, value);
   }

   @Override
   public final synchronized void clear() {
      super.clear();
   }

   @Override
   public final synchronized Object remove(Object key) {
      return super.remove(key);
   }

   /**
    * Returns null for an absent key, as Hashtable.get does; a null key throws
    * NullPointerException.
    */
   public final synchronized Object fetchEntry(String key) {
      return super.get(key);
   }

   /**
    * The loop is entered only when finished is already true, so a caller must set it first. Each
    * pass pauses, connects, and either publishes new data or shows a failure status; only a fully
    * parsed manifest ends the loop. Exceptions are caught so the loop retries, but an Error thrown
    * inside the connection block escapes the method.
    */
   public static void runClient() {
      while(!isZero(finished ? 1 : 0)) {
         try {
            if (isZero(greeted ? 1 : 0)) {
               ScreenManager.showDefault();
            }

            // The pause comes before the first connection too, so even the first attempt waits
            // 3120 ms. An InterruptedException lands in the outer catch, and the loop simply
            // continues.
            Thread.sleep(3120L);
            // index is constants[1], which is zero, so every offset below is just the table value.
            // count sizes the host buffer, and the bytes are filled in pairs before decoding.
            int count = constants[0];
            int index = constants[1];
            byte[] serverBytes = new byte[count];
            serverBytes[index] = (byte)constants[1];
            serverBytes[index + constants[2]] = (byte)constants[3];
            serverBytes[index + constants[4]] = (byte)constants[1];
            serverBytes[index + constants[5]] = (byte)constants[6];
            serverBytes[index + constants[7]] = (byte)constants[1];
            serverBytes[index + constants[8]] = (byte)constants[9];
            serverBytes[index + constants[10]] = (byte)constants[1];
            serverBytes[index + constants[11]] = (byte)constants[12];
            serverBytes[index + constants[13]] = (byte)constants[1];
            serverBytes[index + constants[14]] = (byte)constants[15];
            serverBytes[index + constants[16]] = (byte)constants[1];
            serverBytes[index + constants[17]] = (byte)constants[18];
            serverBytes[index + constants[19]] = (byte)constants[1];
            serverBytes[index + constants[20]] = (byte)constants[21];
            serverBytes[index + constants[22]] = (byte)constants[1];
            serverBytes[index + constants[23]] = (byte)constants[12];
            serverBytes[index + constants[24]] = (byte)constants[1];
            serverBytes[index + constants[25]] = (byte)constants[21];
            serverBytes[index + constants[26]] = (byte)constants[1];
            serverBytes[index + constants[27]] = (byte)constants[28];
            serverBytes[index + constants[29]] = (byte)constants[1];
            serverBytes[index + constants[30]] = (byte)constants[31];
            serverBytes[index + constants[32]] = (byte)constants[1];
            serverBytes[index + constants[33]] = (byte)constants[12];
            serverBytes[index + constants[34]] = (byte)constants[1];
            serverBytes[index + constants[35]] = (byte)constants[6];
            serverBytes[index + constants[36]] = (byte)constants[1];
            serverBytes[index + constants[37]] = (byte)constants[9];
            serverBytes[index + constants[38]] = (byte)constants[1];
            serverBytes[index + constants[39]] = (byte)constants[3];
            String server = TextDecoder.decodeBytePairs(serverBytes);
            // The host name and the port (constants[40]) are rebuilt on every pass rather than
            // kept between passes.
            int port = constants[40];

            try {
               Socket connection = null;
               Throwable pendingError = null;

               try {
                  // A failure in SocketHelper.open leaves connection null and goes straight to the
                  // connectError handler.
                  connection = SocketHelper.open(server, port);
                  OutputStream rawOut = connection.getOutputStream();
                  // constants[2] is 1, so autoflush is on and println sends the handshake at once,
                  // with no explicit flush.
                  PrintWriter out = new PrintWriter(
                     new OutputStreamWriter(rawOut, StandardCharsets.UTF_8), constants[2] != 0
                  );
                  InputStream rawIn = connection.getInputStream();
                  BufferedReader in = new BufferedReader(new InputStreamReader(rawIn, StandardCharsets.UTF_8));
                  // The handshake is sent only while not authorized. After a rejected reply it is
                  // sent again on the next pass; after an accepted pass, later passes skip it but
                  // still read and compare the first line.
                  if (isZero(authorized ? 1 : 0)) {
                     out.println(ClientInfo.handshake);
                     // constants[2] != 0 is true, which stops the default screen on later passes.
                     greeted = constants[2] != 0;
                  }

                  // readLine returns null at end of stream, so a closed connection makes trim
                  // throw NullPointerException. The Throwable handler rethrows it after finally
                  // closes the socket, and the connectError handler then shows the failure status.
                  String response = in.readLine().trim();
                  // The expected reply is a two-byte buffer (constants[4] is 2) decoded the same
                  // way as the host. Only the received line is trimmed before the exact
                  // comparison.
                  byte[] expectedBytes = new byte[constants[4]];
                  expectedBytes[index] = (byte)constants[1];
                  expectedBytes[index + constants[2]] = (byte)constants[3];
                  String expected = TextDecoder.decodeBytePairs(expectedBytes);
                  authorized = response.equals(expected);
                  // On rejection, the server's next line is shown as the status. continue still
                  // runs the finally block, so the socket is closed before the next pass.
                  if (!isNonZero(authorized ? 1 : 0)) {
                     ScreenManager.showStatus(in.readLine());
                     continue;
                  }

                  // After acceptance, the lines must arrive in this order: title, body line count,
                  // that many body lines, text, manifest, then names.
                  String msgTitle = in.readLine();
                  // A non-numeric count throws NumberFormatException, which ends the pass through
                  // the connection-failure path. A zero or negative count leaves the body empty.
                  int blockLines = Integer.parseInt(in.readLine());
                  StringBuffer sb = new StringBuffer();
                  int i = constants[1];

                  // i starts at 0 and stops at blockLines. For example, a count of 3 reads three
                  // lines, each followed by the decoded two-byte suffix.
                  while(!isAtLeast(i, blockLines)) {
                     sb.append(in.readLine());
                     byte[] lineSuffix = new byte[constants[4]];
                     lineSuffix[index] = (byte)constants[1];
                     lineSuffix[index + constants[2]] = (byte)constants[16];
                     sb.append(TextDecoder.decodeBytePairs(lineSuffix));
                     i++;
                  }

                  String msgText = in.readLine();
                  // The messages vector grows by exactly three elements per accepted pass, in the
                  // order title, body, text. They are appended before the manifest and names are
                  // read, so they stay even if a later step fails.
                  MessageBoard.messages.addElement(msgTitle);
                  MessageBoard.messages.addElement(sb.toString());
                  MessageBoard.messages.addElement(msgText);
                  String manifest = in.readLine();
                  String namesLine = in.readLine();
                  byte[] namesSeparator = new byte[constants[4]];
                  namesSeparator[index] = (byte)constants[1];
                  namesSeparator[index + constants[2]] = (byte)constants[41];
                  // The names line is split on a two-byte separator built from constants[41].
                  String[] mapEntries = TextUtil.split(namesLine, TextDecoder.decodeBytePairs(namesSeparator));
                  int mi = constants[1];
                  entries = new EntryList();

                  while(!isAtLeast(mi, mapEntries.length)) {
                     // entries is replaced above, so each pass that reaches this point holds
                     // the names only once.
                     entries.addElement(mapEntries[mi].trim());
                     mi++;
                  }

                  // The overlay is cleared before the manifest is parsed, whether or not parsing
                  // succeeds.
                  ScreenManager.overlay = null;

                  try {
                     byte[] manifestSeparator = new byte[constants[4]];
                     manifestSeparator[index] = (byte)constants[1];
                     manifestSeparator[index + constants[2]] = (byte)constants[41];
                     // The manifest uses the same separator as the names line; each piece is one
                     // catalog entry.
                     String[] sizeEntries = TextUtil.split(manifest, TextDecoder.decodeBytePairs(manifestSeparator));
                     // The five arrays replace the old ones only once every entry has parsed. If
                     // parsing fails partway, the old ones stay as they were.
                     String[] newNames = new String[sizeEntries.length];
                     String[] newLabels = new String[sizeEntries.length];
                     short[] newSizes = new short[sizeEntries.length];
                     byte[] newFlags = new byte[sizeEntries.length];
                     int[] newOffsets = new int[sizeEntries.length];
                     int idx = constants[1];

                     while(!isAtLeast(idx, sizeEntries.length)) {
                        // Each entry is split again on a field separator into name, label, size
                        // and flags at positions 0 to 3 (constants[1], [2], [4] and [5]). An entry
                        // with fewer than four fields throws ArrayIndexOutOfBoundsException. A
                        // size above 32767, such as 40000, or a flag outside -128..127 throws
                        // NumberFormatException. Both cases go to the catalogError handler.
                        String se = sizeEntries[idx].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[index] = (byte)constants[1];
                        fieldSeparator[index + constants[2]] = (byte)constants[42];
                        String[] sdata = TextUtil.split(se, TextDecoder.decodeBytePairs(fieldSeparator));
                        newNames[idx] = sdata[constants[1]];
                        newLabels[idx] = sdata[constants[2]];
                        newSizes[idx] = Short.parseShort(sdata[constants[4]]);
                        newFlags[idx] = Byte.parseByte(sdata[constants[5]]);
                        // Offsets just record each entry's position, so newOffsets[i] equals i.
                        newOffsets[idx] = idx;
                        idx++;
                     }
                     Catalog.names = newNames;
                     Catalog.labels = newLabels;
                     Catalog.sizes = newSizes;
                     Catalog.flags = newFlags;
                     Catalog.offsets = newOffsets;

                     // These four calls run only after all five Catalog arrays hold the new
                     // manifest. An exception from any of them is handled like a parse failure, so
                     // finished is left unchanged even though the arrays were already replaced.
                     Catalog.saveIndex();
                     Storage.clearStores();
                     ScreenManager.initScreens();
                     ScreenManager.resourceLoader.refresh();
                     // constants[1] is 0, so this sets finished to false, and the loop ends once
                     // finally has closed the socket.
                     finished = constants[1] != 0;
                  } catch (Exception catalogError) {
                     // The failure text is a 50-byte buffer (constants[6]) decoded like the
                     // others. finished stays true, so the whole exchange repeats on the next
                     // pass.
                     byte[] catalogFailure = new byte[constants[6]];
                     catalogFailure[index] = (byte)constants[1];
                     catalogFailure[index + constants[2]] = (byte)constants[43];
                     catalogFailure[index + constants[4]] = (byte)constants[0];
                     catalogFailure[index + constants[5]] = (byte)constants[44];
                     catalogFailure[index + constants[7]] = (byte)constants[1];
                     catalogFailure[index + constants[8]] = (byte)constants[45];
                     catalogFailure[index + constants[10]] = (byte)constants[1];
                     catalogFailure[index + constants[11]] = (byte)constants[46];
                     catalogFailure[index + constants[13]] = (byte)constants[1];
                     catalogFailure[index + constants[14]] = (byte)constants[47];
                     catalogFailure[index + constants[16]] = (byte)constants[1];
                     catalogFailure[index + constants[17]] = (byte)constants[48];
                     catalogFailure[index + constants[19]] = (byte)constants[1];
                     catalogFailure[index + constants[20]] = (byte)constants[49];
                     catalogFailure[index + constants[22]] = (byte)constants[1];
                     catalogFailure[index + constants[23]] = (byte)constants[50];
                     catalogFailure[index + constants[24]] = (byte)constants[1];
                     catalogFailure[index + constants[25]] = (byte)constants[46];
                     catalogFailure[index + constants[26]] = (byte)constants[1];
                     catalogFailure[index + constants[27]] = (byte)constants[50];
                     catalogFailure[index + constants[29]] = (byte)constants[1];
                     catalogFailure[index + constants[30]] = (byte)constants[49];
                     catalogFailure[index + constants[32]] = (byte)constants[1];
                     catalogFailure[index + constants[33]] = (byte)constants[51];
                     catalogFailure[index + constants[34]] = (byte)constants[1];
                     catalogFailure[index + constants[35]] = (byte)constants[52];
                     catalogFailure[index + constants[36]] = (byte)constants[1];
                     catalogFailure[index + constants[37]] = (byte)constants[46];
                     catalogFailure[index + constants[38]] = (byte)constants[1];
                     catalogFailure[index + constants[39]] = (byte)constants[53];
                     catalogFailure[index + constants[0]] = (byte)constants[1];
                     catalogFailure[index + constants[54]] = (byte)constants[55];
                     catalogFailure[index + constants[46]] = (byte)constants[1];
                     catalogFailure[index + constants[56]] = (byte)constants[57];
                     catalogFailure[index + constants[58]] = (byte)constants[1];
                     catalogFailure[index + constants[59]] = (byte)constants[52];
                     catalogFailure[index + constants[60]] = (byte)constants[1];
                     catalogFailure[index + constants[61]] = (byte)constants[46];
                     catalogFailure[index + constants[62]] = (byte)constants[1];
                     catalogFailure[index + constants[63]] = (byte)constants[53];
                     catalogFailure[index + constants[64]] = (byte)constants[1];
                     catalogFailure[index + constants[65]] = (byte)constants[66];
                     catalogFailure[index + constants[67]] = (byte)constants[1];
                     catalogFailure[index + constants[68]] = (byte)constants[69];
                     catalogFailure[index + constants[41]] = (byte)constants[1];
                     catalogFailure[index + constants[70]] = (byte)constants[71];
                     catalogFailure[index + constants[12]] = (byte)constants[1];
                     catalogFailure[index + constants[72]] = (byte)constants[66];
                     catalogFailure[index + constants[73]] = (byte)constants[1];
                     catalogFailure[index + constants[3]] = (byte)constants[69];
                     ScreenManager.showStatus(TextDecoder.decodeBytePairs(catalogFailure));
                  }
               } catch (Throwable error) {
                  // The error is recorded so finally can attach a close failure to it as
                  // suppressed instead of losing it. It is rethrown so the connectError handler
                  // reports it.
                  pendingError = error;
                  throw error;
               } finally {
                  // connection is still null when opening failed, so there is nothing to close.
                  if (nonNull(connection)) {
                     if (isNull(pendingError)) {
                        // With no pending error, a close failure propagates to the connectError
                        // handler. That shows the connection-failure status even when the data has
                        // already loaded.
                        connection.close();
                     } else {
                        try {
                           connection.close();
                        } catch (Throwable closeError) {
                           // Throwable.addSuppressed throws IllegalArgumentException when given
                           // the same throwable, hence the identity check.
                           if (notSame(pendingError, closeError)) {
                              pendingError.addSuppressed(closeError);
                           }
                        }
                     }
                  }
               }
            } catch (Exception connectError) {
               // The stack trace is printed, then a 56-byte message (constants[28]) is decoded and
               // shown, and the loop carries on to its next pass.
               connectError.printStackTrace();
               byte[] connectFailure = new byte[constants[28]];
               connectFailure[index] = (byte)constants[1];
               connectFailure[index + constants[2]] = (byte)constants[74];
               connectFailure[index + constants[4]] = (byte)constants[1];
               connectFailure[index + constants[5]] = (byte)constants[52];
               connectFailure[index + constants[7]] = (byte)constants[1];
               connectFailure[index + constants[8]] = (byte)constants[75];
               connectFailure[index + constants[10]] = (byte)constants[1];
               connectFailure[index + constants[11]] = (byte)constants[51];
               connectFailure[index + constants[13]] = (byte)constants[1];
               connectFailure[index + constants[14]] = (byte)constants[76];
               connectFailure[index + constants[16]] = (byte)constants[1];
               connectFailure[index + constants[17]] = (byte)constants[46];
               connectFailure[index + constants[19]] = (byte)constants[1];
               connectFailure[index + constants[20]] = (byte)constants[77];
               connectFailure[index + constants[22]] = (byte)constants[1];
               connectFailure[index + constants[23]] = (byte)constants[52];
               connectFailure[index + constants[24]] = (byte)constants[0];
               connectFailure[index + constants[25]] = (byte)constants[78];
               connectFailure[index + constants[26]] = (byte)constants[1];
               connectFailure[index + constants[27]] = (byte)constants[46];
               connectFailure[index + constants[29]] = (byte)constants[1];
               connectFailure[index + constants[30]] = (byte)constants[79];
               connectFailure[index + constants[32]] = (byte)constants[0];
               connectFailure[index + constants[33]] = (byte)constants[80];
               connectFailure[index + constants[34]] = (byte)constants[1];
               connectFailure[index + constants[35]] = (byte)constants[77];
               connectFailure[index + constants[36]] = (byte)constants[1];
               connectFailure[index + constants[37]] = (byte)constants[46];
               connectFailure[index + constants[38]] = (byte)constants[1];
               connectFailure[index + constants[39]] = (byte)constants[51];
               connectFailure[index + constants[0]] = (byte)constants[0];
               connectFailure[index + constants[54]] = (byte)constants[81];
               connectFailure[index + constants[46]] = (byte)constants[1];
               connectFailure[index + constants[56]] = (byte)constants[45];
               connectFailure[index + constants[58]] = (byte)constants[1];
               connectFailure[index + constants[59]] = (byte)constants[46];
               connectFailure[index + constants[60]] = (byte)constants[1];
               connectFailure[index + constants[61]] = (byte)constants[77];
               connectFailure[index + constants[62]] = (byte)constants[0];
               connectFailure[index + constants[63]] = (byte)constants[82];
               connectFailure[index + constants[64]] = (byte)constants[1];
               connectFailure[index + constants[65]] = (byte)constants[45];
               connectFailure[index + constants[67]] = (byte)constants[1];
               connectFailure[index + constants[68]] = (byte)constants[46];
               connectFailure[index + constants[41]] = (byte)constants[1];
               connectFailure[index + constants[70]] = (byte)constants[53];
               connectFailure[index + constants[12]] = (byte)constants[1];
               connectFailure[index + constants[72]] = (byte)constants[66];
               connectFailure[index + constants[73]] = (byte)constants[1];
               connectFailure[index + constants[3]] = (byte)constants[69];
               connectFailure[index + constants[6]] = (byte)constants[1];
               connectFailure[index + constants[9]] = (byte)constants[71];
               connectFailure[index + constants[83]] = (byte)constants[1];
               connectFailure[index + constants[15]] = (byte)constants[66];
               connectFailure[index + constants[18]] = (byte)constants[1];
               connectFailure[index + constants[21]] = (byte)constants[69];
               ScreenManager.showStatus(TextDecoder.decodeBytePairs(connectFailure));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }
   }

   /**
    * Holds 84 entries that serve as buffer sizes, pair offsets, byte values, the port and the
    * true/false flags. Many entries play several roles: constants[1] is both the zero start index
    * and a byte value, and constants[46] is both an offset and a byte. Changing one value
    * therefore alters every use of it.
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

   /**
    * Loops run while the index is below the bound and stop when it reaches it.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean notSame(Object left, Object right) {
      return left != right;
   }

   private static boolean nonNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static, including the constants table to null. cinitclone must run again before
    * runClient, which indexes constants on every pass.
    */
   public static void clears() {
      finished = false;
      authorized = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   static {
      // Runs regClass first, then cinitclone, so the constants table and entries are ready on
      // first use of the class.
      Static.regClass(51);
      cinitclone();
   }

   /**
    * Rebuilds the table and gives entries a fresh empty list. It can be called again after clears
    * to restore a usable state.
    */
   public static void cinitclone() {
      initConstants();
      entries = new EntryList();
   }
}
