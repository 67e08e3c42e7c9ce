/*
 * Fetches a message and an item table from a server over a socket, retrying until one load
 * succeeds, and installs the results into shared static game state. runSession is the loop. Each
 * pass waits, opens a connection, and sends the handshake if no earlier reply was accepted. It
 * then reads a fixed sequence of reply lines, fills Class_Inbox.messages37, the messages list and
 * the Class_ItemTable arrays, and clears finished. runSession returns at once unless finished is
 * true when it is called. The static fields are shared by every pass; cinitclone must have built
 * the constants table and the list before runSession or the constructor run, and clears empties
 * them again.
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

public final class Class_ServerSession {
   public int mode;
   public short[] codes;
   public String[] names;
   /**
    * names and values hold the lines made by wrapping the constructor's text with the name and
    * value fonts, at the width read from constants[0].
    */
   public String[] values;
   public String[] tags;
   public short priority;
   /**
    * Loop flag for runSession: the loop runs while it is true, and only a fully parsed and
    * installed item table sets it false, so it must be true before runSession is called for any
    * fetch to happen.
    */
   public static boolean finished;
   /**
    * True when the server's first reply line last matched the expected acknowledgement; while it
    * stays true the next pass sends no handshake.
    */
   public static boolean authenticated;
   /**
    * Receives each trimmed entry of the tag line on every accepted reply; entries are only
    * appended here, and clears sets the field to null, so cinitclone must rebuild it before
    * another session.
    */
   public static Class_ElementList messages;
   /**
    * Set once the handshake has been written; until then every pass shows the default info before
    * waiting.
    */
   public static boolean sentGreeting;
   /**
    * Table of 85 ints built by initConstants; its entries serve as array sizes, array positions
    * and byte values for the text buffers, as the wrap width and as the port, so every reader
    * needs cinitclone to have run since the last clears.
    */
   private static int[] constants;

   /**
    * Stores tags and codes by reference, widens mode to int and wraps both texts into line arrays;
    * the wrap width comes from constants, so this throws NullPointerException if the table is
    * null.
    */
   public Class_ServerSession(short kind, byte mode, String namesText, String valuesText, String[] tags, short[] codes, short priority) {
      this.mode = mode;
      this.names = Class_Fonts.nameFont.wrapText(namesText, constants[0]);
      this.values = Class_Fonts.valueFont.wrapText(valuesText, constants[0]);
      this.tags = tags;
      this.codes = codes;
      this.priority = priority;
   }

   /**
    * Each pass is isolated: an Exception from the greeting, the sleep or a dialog is swallowed by
    * the per-pass catch and the loop goes round again. An Error escapes through rethrow and ends
    * the method. Connection and protocol failures are shown in a dialog and then retried.
    */
   public static void runSession() {
      try {
         // Polls the server while the flag is set; a successful load clears it.
         while(!isZero(finished ? 1 : 0)) {
            try {
               // Shows the default info on every pass until a handshake has gone out, including
               // passes whose connection then fails.
               if (isZero(sentGreeting ? 1 : 0)) {
                  Class_Game.showDefaultInfo();
               }

               // The 3120 ms pause comes before each attempt, the first one included; an interrupt
               // here is an Exception and only moves on to the next pass.
               Thread.sleep(3120L);
               // Builds the host name byte by byte from the constants table and converts it with
               // Class_TextDecoder; this is redone on every pass.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[2]] = (byte)constants[2];
               hostBytes[constants[3]] = (byte)constants[4];
               hostBytes[constants[5]] = (byte)constants[2];
               hostBytes[constants[6]] = (byte)constants[7];
               hostBytes[constants[8]] = (byte)constants[2];
               hostBytes[constants[9]] = (byte)constants[10];
               hostBytes[constants[11]] = (byte)constants[2];
               hostBytes[constants[12]] = (byte)constants[13];
               hostBytes[constants[14]] = (byte)constants[2];
               hostBytes[constants[15]] = (byte)constants[16];
               hostBytes[constants[17]] = (byte)constants[2];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[2];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[2];
               hostBytes[constants[24]] = (byte)constants[13];
               hostBytes[constants[25]] = (byte)constants[2];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[2];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[2];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[2];
               hostBytes[constants[34]] = (byte)constants[13];
               hostBytes[constants[35]] = (byte)constants[2];
               hostBytes[constants[36]] = (byte)constants[7];
               hostBytes[constants[37]] = (byte)constants[2];
               hostBytes[constants[38]] = (byte)constants[10];
               hostBytes[constants[39]] = (byte)constants[2];
               hostBytes[constants[40]] = (byte)constants[4];
               String host = Class_TextDecoder.bytesToString(hostBytes);
               int port = constants[41];

               try {
                  Throwable pending = null;

                  try {
                     // If opening fails, socket is never assigned and the exception goes straight
                     // to the outer Throwable catch with pending still null.
                     Socket socket = Class_Network.openSocket(host, port);

                     // The label lets a failed item parse leave after showing its dialog while
                     // still reaching the normal socket close below.
                     connection: {
                        try {
                           OutputStream out = socket.getOutputStream();
                           // constants[3] evaluates to 1, so autoflush is on and println sends the
                           // handshake at once rather than leaving it buffered.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream in = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                           // After an accepted reply followed by a failed item parse,
                           // authenticated stays true, so the next pass reads the reply without
                           // sending the handshake first.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(Class_Login.handshake);
                              sentGreeting = constants[3] != 0;
                           }

                           // On a closed stream readLine returns null and trim throws
                           // NullPointerException, which takes the connection-error path with its
                           // dialog.
                           String reply = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[5]];
                           okBytes[constants[2]] = (byte)constants[2];
                           okBytes[constants[3]] = (byte)constants[4];
                           // The trimmed reply must equal the decoded acknowledgement exactly; any
                           // other text leaves authenticated false and the following line is shown
                           // as the server's message.
                           authenticated = reply.equals(Class_TextDecoder.bytesToString(okBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String title = reader.readLine();
                              // From here the reply has a fixed order: title, a decimal count n, n
                              // body lines, footer, item line, tag line. A non-numeric count
                              // throws NumberFormatException and is reported as a connection
                              // error; a count of 0 or less gives an empty body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();

                              // Each body line is followed by the separator built from constants,
                              // so three lines give three separators, the last one trailing.
                              for (int line = constants[2]; !isAtLeast(line, lineCount); ++line) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineSeparator = new byte[constants[5]];
                                 lineSeparator[constants[2]] = (byte)constants[2];
                                 lineSeparator[constants[3]] = (byte)constants[17];
                                 appended.append(Class_TextDecoder.bytesToString(lineSeparator));
                              }

                              // Title, body and footer reach the inbox before the item data is
                              // checked, so they remain there even when item parsing fails below.
                              String footer = reader.readLine();
                              Class_Inbox.messages37.addElement(title);
                              Class_Inbox.messages37.addElement(body.toString());
                              Class_Inbox.messages37.addElement(footer);
                              String itemData = reader.readLine();
                              String tagData = reader.readLine();
                              byte[] listSeparator = new byte[constants[5]];
                              listSeparator[constants[2]] = (byte)constants[2];
                              listSeparator[constants[3]] = (byte)constants[42];
                              // Splits the tag line on the separator from constants[42] and adds
                              // each trimmed piece to messages, so the list grows on every
                              // accepted reply.
                              String[] entries = Class_Strings.split(tagData, Class_TextDecoder.bytesToString(listSeparator));

                              for (int entry = constants[2]; !isAtLeast(entry, entries.length); ++entry) {
                                 messages.addElement(entries[entry].trim());
                              }

                              // Happens even when the item parse that follows fails.
                              Class_Game.activeDialog = null;

                              try {
                                 byte[] itemSeparator = new byte[constants[5]];
                                 itemSeparator[constants[2]] = (byte)constants[2];
                                 itemSeparator[constants[3]] = (byte)constants[42];
                                 // Items use the same separator as tags; an empty item line still
                                 // goes through the loop below with whatever pieces split returns.
                                 String[] items = Class_Strings.split(itemData, Class_TextDecoder.bytesToString(itemSeparator));
                                 String[] newKeys = new String[items.length];
                                 String[] newValues = new String[items.length];
                                 short[] newWeights = new short[items.length];
                                 byte[] newFlags = new byte[items.length];
                                 int[] newIndexes = new int[items.length];

                                 for (int item = constants[2]; !isAtLeast(item, items.length); ++item) {
                                    String itemText = items[item].trim();
                                    byte[] fieldSeparator = new byte[constants[5]];
                                    fieldSeparator[constants[2]] = (byte)constants[2];
                                    fieldSeparator[constants[3]] = (byte)constants[43];
                                    // Each item splits on a second separator and needs at least
                                    // four fields; fewer fields, or a weight or flag that is not a
                                    // number in range for short or byte, throw into the catch
                                    // below.
                                    String[] fields = Class_Strings.split(itemText, Class_TextDecoder.bytesToString(fieldSeparator));
                                    newKeys[item] = fields[constants[2]];
                                    newValues[item] = fields[constants[3]];
                                    // constants[2], [3], [5] and [6] evaluate to 0, 1, 2 and 3, so
                                    // the fields are key, value, weight and flag in that order,
                                    // and any fields after the fourth are ignored.
                                    newWeights[item] = Short.parseShort(fields[constants[5]]);
                                    newFlags[item] = Byte.parseByte(fields[constants[6]]);
                                    // The index is the item's position in the item line, so the
                                    // first item gets 0 and the third gets 2.
                                    newIndexes[item] = item;
                                 }
                                 // All five arrays are built in full before any is assigned, so a
                                 // bad item never leaves the table with arrays of different
                                 // lengths.
                                 Class_ItemTable.keys = newKeys;
                                 Class_ItemTable.values = newValues;
                                 Class_ItemTable.weights = newWeights;
                                 Class_ItemTable.flags = newFlags;
                                 Class_ItemTable.indexes = newIndexes;

                                 // These run only after the new arrays are in place, in this
                                 // order; an exception from any of them is caught below and shown
                                 // as the parse error, leaving finished true with the new arrays
                                 // kept.
                                 Class_ItemTable.saveData();
                                 Class_Storage.deleteLegacyStores();
                                 Class_Game.initManagers();
                                 Class_Game.mapView.refresh();
                                 // constants[2] is 0, so this sets finished to false and the loop
                                 // ends after the socket is closed.
                                 finished = constants[2] != 0;
                              } catch (Exception parseError) {
                                 // A bad item line lands here before the item table arrays are
                                 // replaced, so they stay as they were. finished is not cleared,
                                 // so the next pass fetches everything again.
                                 byte[] errorBytes = new byte[constants[7]];
                                 errorBytes[constants[2]] = (byte)constants[2];
                                 errorBytes[constants[3]] = (byte)constants[44];
                                 errorBytes[constants[5]] = (byte)constants[1];
                                 errorBytes[constants[6]] = (byte)constants[45];
                                 errorBytes[constants[8]] = (byte)constants[2];
                                 errorBytes[constants[9]] = (byte)constants[46];
                                 errorBytes[constants[11]] = (byte)constants[2];
                                 errorBytes[constants[12]] = (byte)constants[47];
                                 errorBytes[constants[14]] = (byte)constants[2];
                                 errorBytes[constants[15]] = (byte)constants[48];
                                 errorBytes[constants[17]] = (byte)constants[2];
                                 errorBytes[constants[18]] = (byte)constants[49];
                                 errorBytes[constants[20]] = (byte)constants[2];
                                 errorBytes[constants[21]] = (byte)constants[50];
                                 errorBytes[constants[23]] = (byte)constants[2];
                                 errorBytes[constants[24]] = (byte)constants[51];
                                 errorBytes[constants[25]] = (byte)constants[2];
                                 errorBytes[constants[26]] = (byte)constants[47];
                                 errorBytes[constants[27]] = (byte)constants[2];
                                 errorBytes[constants[28]] = (byte)constants[51];
                                 errorBytes[constants[30]] = (byte)constants[2];
                                 errorBytes[constants[31]] = (byte)constants[50];
                                 errorBytes[constants[33]] = (byte)constants[2];
                                 errorBytes[constants[34]] = (byte)constants[52];
                                 errorBytes[constants[35]] = (byte)constants[2];
                                 errorBytes[constants[36]] = (byte)constants[53];
                                 errorBytes[constants[37]] = (byte)constants[2];
                                 errorBytes[constants[38]] = (byte)constants[47];
                                 errorBytes[constants[39]] = (byte)constants[2];
                                 errorBytes[constants[40]] = (byte)constants[54];
                                 errorBytes[constants[1]] = (byte)constants[2];
                                 errorBytes[constants[55]] = (byte)constants[56];
                                 errorBytes[constants[47]] = (byte)constants[2];
                                 errorBytes[constants[57]] = (byte)constants[58];
                                 errorBytes[constants[59]] = (byte)constants[2];
                                 errorBytes[constants[60]] = (byte)constants[53];
                                 errorBytes[constants[61]] = (byte)constants[2];
                                 errorBytes[constants[62]] = (byte)constants[47];
                                 errorBytes[constants[63]] = (byte)constants[2];
                                 errorBytes[constants[64]] = (byte)constants[54];
                                 errorBytes[constants[65]] = (byte)constants[2];
                                 errorBytes[constants[66]] = (byte)constants[67];
                                 errorBytes[constants[68]] = (byte)constants[2];
                                 errorBytes[constants[69]] = (byte)constants[70];
                                 errorBytes[constants[42]] = (byte)constants[2];
                                 errorBytes[constants[71]] = (byte)constants[72];
                                 errorBytes[constants[13]] = (byte)constants[2];
                                 errorBytes[constants[73]] = (byte)constants[67];
                                 errorBytes[constants[74]] = (byte)constants[2];
                                 errorBytes[constants[4]] = (byte)constants[70];
                                 Class_Game.showInfoDialog(Class_TextDecoder.bytesToString(errorBytes));
                                 break connection;
                              }
                           } else {
                              // On a rejected reply the next line is shown as the server's
                              // message; authenticated is false, so the next pass sends the
                              // handshake again.
                              Class_Game.showInfoDialog(reader.readLine());
                           }
                        } catch (Throwable failure) {
                           // Records the first failure, closes the socket and rethrows it; if
                           // close itself throws, the outer catch attaches that as suppressed to
                           // the first failure.
                           pending = failure;
                           if (isNonNull(socket)) {
                              socket.close();
                           }

                           throw pending;
                        }
                     }

                     // Normal close, reached after success, after a rejected reply and after a
                     // broken item parse.
                     if (isNonNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable failure) {
                     // pending is null when the failure came from opening the socket or from the
                     // normal close; otherwise it holds the earlier failure, and a different one
                     // from close is added with addSuppressed instead of replacing it.
                     if (isNull(pending)) {
                        pending = failure;
                     } else if (isNotSame(pending, failure)) {
                        pending.addSuppressed(failure);
                     }

                     throw pending;
                  }
               } catch (Exception connectError) {
                  // Any Exception from connecting, reading or the header lines ends here: the
                  // trace is printed, a fixed message built from the constants table is shown, and
                  // finished stays true so the next pass retries. A non-Exception Throwable skips
                  // this catch and the per-pass one.
                  connectError.printStackTrace();
                  byte[] messageBytes = new byte[constants[29]];
                  messageBytes[constants[2]] = (byte)constants[2];
                  messageBytes[constants[3]] = (byte)constants[75];
                  messageBytes[constants[5]] = (byte)constants[2];
                  messageBytes[constants[6]] = (byte)constants[53];
                  messageBytes[constants[8]] = (byte)constants[2];
                  messageBytes[constants[9]] = (byte)constants[76];
                  messageBytes[constants[11]] = (byte)constants[2];
                  messageBytes[constants[12]] = (byte)constants[52];
                  messageBytes[constants[14]] = (byte)constants[2];
                  messageBytes[constants[15]] = (byte)constants[77];
                  messageBytes[constants[17]] = (byte)constants[2];
                  messageBytes[constants[18]] = (byte)constants[47];
                  messageBytes[constants[20]] = (byte)constants[2];
                  messageBytes[constants[21]] = (byte)constants[78];
                  messageBytes[constants[23]] = (byte)constants[2];
                  messageBytes[constants[24]] = (byte)constants[53];
                  messageBytes[constants[25]] = (byte)constants[1];
                  messageBytes[constants[26]] = (byte)constants[79];
                  messageBytes[constants[27]] = (byte)constants[2];
                  messageBytes[constants[28]] = (byte)constants[47];
                  messageBytes[constants[30]] = (byte)constants[2];
                  messageBytes[constants[31]] = (byte)constants[80];
                  messageBytes[constants[33]] = (byte)constants[1];
                  messageBytes[constants[34]] = (byte)constants[81];
                  messageBytes[constants[35]] = (byte)constants[2];
                  messageBytes[constants[36]] = (byte)constants[78];
                  messageBytes[constants[37]] = (byte)constants[2];
                  messageBytes[constants[38]] = (byte)constants[47];
                  messageBytes[constants[39]] = (byte)constants[2];
                  messageBytes[constants[40]] = (byte)constants[52];
                  messageBytes[constants[1]] = (byte)constants[1];
                  messageBytes[constants[55]] = (byte)constants[82];
                  messageBytes[constants[47]] = (byte)constants[2];
                  messageBytes[constants[57]] = (byte)constants[46];
                  messageBytes[constants[59]] = (byte)constants[2];
                  messageBytes[constants[60]] = (byte)constants[47];
                  messageBytes[constants[61]] = (byte)constants[2];
                  messageBytes[constants[62]] = (byte)constants[78];
                  messageBytes[constants[63]] = (byte)constants[1];
                  messageBytes[constants[64]] = (byte)constants[83];
                  messageBytes[constants[65]] = (byte)constants[2];
                  messageBytes[constants[66]] = (byte)constants[46];
                  messageBytes[constants[68]] = (byte)constants[2];
                  messageBytes[constants[69]] = (byte)constants[47];
                  messageBytes[constants[42]] = (byte)constants[2];
                  messageBytes[constants[71]] = (byte)constants[54];
                  messageBytes[constants[13]] = (byte)constants[2];
                  messageBytes[constants[73]] = (byte)constants[67];
                  messageBytes[constants[74]] = (byte)constants[2];
                  messageBytes[constants[4]] = (byte)constants[70];
                  messageBytes[constants[7]] = (byte)constants[2];
                  messageBytes[constants[10]] = (byte)constants[72];
                  messageBytes[constants[84]] = (byte)constants[2];
                  messageBytes[constants[16]] = (byte)constants[67];
                  messageBytes[constants[19]] = (byte)constants[2];
                  messageBytes[constants[22]] = (byte)constants[70];
                  Class_Game.showInfoDialog(Class_TextDecoder.bytesToString(messageBytes));
               }
            } catch (Exception ignored) {
               // try again on the next pass
            }
         }
      } catch (Throwable undeclared) {
         // Passes any Throwable on unchanged without a throws clause; the throw keyword only tells
         // the compiler this path does not continue.
         throw rethrow(undeclared);
      }
   }

   /**
    * Replaces the table with a new 85-entry array; several entries are expressions that fold to
    * plain ints, for example entry 2 is 3 & (3 ^ -1), which is 3 & ~3 = 0, entry 3 is 1 and entry
    * 5 is 1 << 1 = 2.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = ((164 ^ 172) << " ".length() & ~((11 ^ 18) << " ".length())) + (90 ^ 119) - -(115 ^ 53) + ((163 ^ 166) << "   ".length());
      constants[1] = (10 ^ 5) << " ".length();
      constants[2] = "   ".length() & ("   ".length() ^ -" ".length());
      constants[3] = " ".length();
      constants[4] = 49;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = (71 ^ 94) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 14 ^ 11;
      constants[10] = 51;
      constants[11] = "   ".length() << " ".length();
      constants[12] = 7;
      constants[13] = 46;
      constants[14] = " ".length() << "   ".length();
      constants[15] = 9;
      constants[16] = 53;
      constants[17] = 10;
      constants[18] = 3 ^ 8;
      constants[19] = 54;
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 13;
      constants[22] = 55;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 48 ^ 33;
      constants[27] = 18;
      constants[28] = 19;
      constants[29] = 56;
      constants[30] = 20;
      constants[31] = 21;
      constants[32] = 57;
      constants[33] = 22;
      constants[34] = 23;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 25;
      constants[37] = 26;
      constants[38] = 27;
      constants[39] = 28;
      constants[40] = 29;
      constants[41] = 2744 + 485 - 1041 + 1145 << " ".length();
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
      constants[67] = (35 ^ 64) << " ".length() ^ 94 - 71 + 122 + 18;
      constants[68] = 42;
      constants[69] = 43;
      constants[70] = 114;
      constants[71] = 45;
      constants[72] = 118;
      constants[73] = 47;
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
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
    * Loops in runSession run while this is false, that is while value is below limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Reference comparison, used so a throwable is never added as suppressed to itself, which
    * addSuppressed rejects with IllegalArgumentException.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * runSession turns its boolean flags into 1 or 0 and tests them with this and isZero.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field; with constants null the constructor throws NullPointerException,
    * and a runSession pass that reaches the host bytes fails the same way inside its per-pass
    * catch, so the loop keeps retrying without connecting until cinitclone runs.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messages = null;
      sentGreeting = false;
      constants = null;
   }

   static {
      // Class initialization calls Static.regClass with 143 and then cinitclone, so the table and
      // list exist before the first constructor or runSession call.
      Static.regClass(143);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh empty messages list; after clears this restores a
    * usable state, and at any other time it discards entries already collected in messages.
    */
   public static void cinitclone() {
      initConstants();
      messages = new Class_ElementList();
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and the cast is unchecked, so the
      // thrown object passes through whatever its real type.
      throw (T) thrown;
   }
}
