/*
 * Runs the client's connect-and-load cycle and holds the shared lists and flags that other classes
 * read. connectLoop keeps retrying, with a pause before each try, while loading is set. Each try
 * opens a socket, sends the handshake until one status line has matched, checks that status line,
 * then reads notice text, a message line and a catalog line from the same stream. The catalog is
 * parsed into Catalog's arrays and saved, managers are set up and the map is refreshed; then
 * loading is cleared and the loop returns. cinitclone must run before connectLoop because the loop
 * reads constants, and clears drops all shared state.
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

public abstract class NetworkHandler {
   /**
    * Created by cinitclone and set to null by clears; no other code in this class reads or writes
    * outgoing, incoming, replies or events.
    */
   public static ItemList outgoing;
   public static ItemList incoming;
   public static ItemList replies;
   public static ItemList events;
   /**
    * Drives connectLoop, which runs only while this is true; apart from clears, only a catalog
    * that parses and saves sets it back to false in this class.
    */
   public static boolean loading;
   /**
    * Set from the status-line comparison on each connection; while it is false, every connection
    * sends ClientInfo.handshake first.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of the message line; it is appended to and never emptied here, so
    * each authenticated attempt adds to what earlier attempts left.
    */
   public static ItemList messages;
   /**
    * Set once the handshake has been written; while it is false, each pass of connectLoop calls
    * Controller.showDefaultInfo before sleeping.
    */
   public static boolean helloSent;
   /**
    * Index and byte values read by connectLoop, filled by initConstants and set to null by clears.
    */
   private static int[] constants;

   static {
      Static.regClass(31);
      // Runs the same setup that cinitclone offers callers, so the lists exist as soon as the
      // class loads.
      cinitclone();
   }

   public static void cinitclone() {
      // Filled first so connectLoop can index it; calling cinitclone again replaces every list
      // with an empty one, dropping earlier messages.
      initConstants();
      outgoing = new ItemList();
      incoming = new ItemList();
      replies = new ItemList();
      events = new ItemList();
      messages = new ItemList();
   }

   /**
    * Subclasses supply update and handle; nothing in this class calls either.
    */
   public abstract void update();

   public abstract void handle(Packet packet);

   /**
    * Blocks the calling thread until loading is false, making one connection attempt per pass.
    * Every Exception inside a pass is caught and the pass retried, so a refused connection, a
    * short stream or a bad number costs only one attempt; a Throwable that is not an Exception,
    * such as an Error, leaves the method.
    */
   public static void connectLoop() {
      // Keeps reconnecting while loading is set; a successful load clears it.
      while (true) {
         // loading is checked only here, at the top of each pass; if it is already false on entry,
         // the method returns at once.
         if (!isZero(loading ? 1 : 0)) {
            try {
               if (isZero(helloSent ? 1 : 0)) {
                  Controller.showDefaultInfo();
               }

               // Waits 3120 ms before every attempt, including the first, so a failing server is
               // retried at that pace rather than in a tight loop.
               Thread.sleep(3120L);
               // With constants[0] at 30, the index constants used on these lines cover every slot
               // from 0 to 29, and TextCodec turns the finished array into the host string.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[2]] = (byte)constants[3];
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
               String host = TextCodec.bytesToString(hostBytes);
               // The port comes from constants[40] and is the same for every attempt.
               int port = constants[40];

               try {
                  Throwable primary = null;
                  // If open throws, nothing below runs and the outer handler shows the connection
                  // error text.
                  Socket socket = SocketConnector.open(host, port);

                  try {
                     OutputStream out = socket.getOutputStream();
                     // constants[2] is 1, so autoflush is on and println sends the handshake at
                     // once instead of leaving it buffered.
                     PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream in = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                     if (isZero(authenticated ? 1 : 0)) {
                        pw.println(ClientInfo.handshake);
                        // helloSent becomes true as soon as the line is written, before any reply
                        // is read, so later failed passes no longer show the default info.
                        helloSent = constants[2] != 0;
                     }

                     // readLine returns null at end of stream, and trim on null throws
                     // NullPointerException, which ends this attempt through the outer handler.
                     String status = reader.readLine().trim();
                     // The expected status is built from a two-byte array (constants[4] is 2); an
                     // exact match with the trimmed line sets authenticated.
                     byte[] expectedBytes = new byte[constants[4]];
                     expectedBytes[constants[1]] = (byte)constants[1];
                     expectedBytes[constants[2]] = (byte)constants[3];
                     // A mismatch sets authenticated to false, so the next pass sends the
                     // handshake again.
                     authenticated = status.equals(TextCodec.bytesToString(expectedBytes));
                     if (isNonZero(authenticated ? 1 : 0)) {
                        String header = reader.readLine();
                        // The count line must be a plain integer; otherwise NumberFormatException
                        // ends the attempt through the outer handler, after the header is read but
                        // before anything is stored.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Runs while lineIndex is below lineCount: a count of 3 reads indexes 0, 1
                        // and 2, and a count of 0 or less leaves body empty.
                        for(int lineIndex = constants[1]; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                           StringBuffer appended = body.append(reader.readLine());
                           byte[] separatorBytes = new byte[constants[4]];
                           separatorBytes[constants[1]] = (byte)constants[1];
                           separatorBytes[constants[2]] = (byte)constants[16];
                           // Each body line is followed by the separator, so a non-empty body ends
                           // with one separator after its last line.
                           appended.append(TextCodec.bytesToString(separatorBytes));
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are added as three consecutive entries, in that
                        // order.
                        Notices.entries.addElement(header);
                        Notices.entries.addElement(body.toString());
                        Notices.entries.addElement(footer);
                        // The catalog line precedes the message line in the stream but is parsed
                        // only after the messages are stored.
                        String catalogLine = reader.readLine();
                        String messageLine = reader.readLine();
                        byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte)constants[1];
                        delimiterBytes[constants[2]] = (byte)constants[41];
                        String[] messageParts = StringUtil.split(messageLine, TextCodec.bytesToString(delimiterBytes));

                        for(int messageIndex = constants[1]; !isAtLeast(messageIndex, messageParts.length); ++messageIndex) {
                           messages.addElement(messageParts[messageIndex].trim());
                        }

                        // The active dialog is cleared before parsing, whether or not the catalog
                        // then parses.
                        Controller.activeDialog = null;

                        try {
                           byte[] entryDelimiterBytes = new byte[constants[4]];
                           entryDelimiterBytes[constants[1]] = (byte)constants[1];
                           entryDelimiterBytes[constants[2]] = (byte)constants[41];
                           String[] entries = StringUtil.split(catalogLine, TextCodec.bytesToString(entryDelimiterBytes));
                           // All five Catalog arrays are filled first and replace the old ones
                           // only once every entry has parsed. If parsing fails partway, Catalog
                           // keeps the old arrays.
                           String[] newKeys = new String[entries.length];
                           String[] newValues = new String[entries.length];
                           short[] newWeights = new short[entries.length];
                           byte[] newFlags = new byte[entries.length];
                           int[] newIndexes = new int[entries.length];

                           // Fields 0 and 1 are kept as strings, field 2 must fit in a short and
                           // field 3 in a byte; extra fields are ignored. Fewer than four fields
                           // throws ArrayIndexOutOfBoundsException and a bad number throws
                           // NumberFormatException, and either one jumps to the parse error
                           // message.
                           for(int entryIndex = constants[1]; !isAtLeast(entryIndex, entries.length); ++entryIndex) {
                              String entry = entries[entryIndex].trim();
                              byte[] fieldDelimiterBytes = new byte[constants[4]];
                              fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                              fieldDelimiterBytes[constants[2]] = (byte)constants[42];
                              String[] fields = StringUtil.split(entry, TextCodec.bytesToString(fieldDelimiterBytes));
                              newKeys[entryIndex] = fields[constants[1]];
                              newValues[entryIndex] = fields[constants[2]];
                              newWeights[entryIndex] = Short.parseShort(fields[constants[4]]);
                              newFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                              // Records each entry's position in received order, so three entries
                              // give 0, 1 and 2.
                              newIndexes[entryIndex] = entryIndex;
                           }
                           Catalog.keys = newKeys;
                           Catalog.values = newValues;
                           Catalog.weights = newWeights;
                           Catalog.flags = newFlags;
                           Catalog.indexes = newIndexes;

                           // These steps run only after Catalog holds the new arrays; if any of
                           // them throws, the new arrays stay but loading is not cleared, the
                           // parse error text is shown and the next pass downloads and parses
                           // again.
                           Catalog.saveData();
                           Storage.deleteLegacyStores();
                           Controller.initManagers();
                           Controller.mapView.refresh();
                           // constants[1] is 0, so this sets loading to false and the loop returns
                           // at its next check, after the socket has closed.
                           loading = constants[1] != 0;
                        } catch (Exception parseError) {
                           // Builds the parse error text from constants and shows it; loading
                           // stays true, so the loop retries after the usual pause.
                           byte[] parseErrorBytes = new byte[constants[6]];
                           parseErrorBytes[constants[1]] = (byte)constants[1];
                           parseErrorBytes[constants[2]] = (byte)constants[43];
                           parseErrorBytes[constants[4]] = (byte)constants[0];
                           parseErrorBytes[constants[5]] = (byte)constants[44];
                           parseErrorBytes[constants[7]] = (byte)constants[1];
                           parseErrorBytes[constants[8]] = (byte)constants[45];
                           parseErrorBytes[constants[10]] = (byte)constants[1];
                           parseErrorBytes[constants[11]] = (byte)constants[46];
                           parseErrorBytes[constants[13]] = (byte)constants[1];
                           parseErrorBytes[constants[14]] = (byte)constants[47];
                           parseErrorBytes[constants[16]] = (byte)constants[1];
                           parseErrorBytes[constants[17]] = (byte)constants[48];
                           parseErrorBytes[constants[19]] = (byte)constants[1];
                           parseErrorBytes[constants[20]] = (byte)constants[49];
                           parseErrorBytes[constants[22]] = (byte)constants[1];
                           parseErrorBytes[constants[23]] = (byte)constants[50];
                           parseErrorBytes[constants[24]] = (byte)constants[1];
                           parseErrorBytes[constants[25]] = (byte)constants[46];
                           parseErrorBytes[constants[26]] = (byte)constants[1];
                           parseErrorBytes[constants[27]] = (byte)constants[50];
                           parseErrorBytes[constants[29]] = (byte)constants[1];
                           parseErrorBytes[constants[30]] = (byte)constants[49];
                           parseErrorBytes[constants[32]] = (byte)constants[1];
                           parseErrorBytes[constants[33]] = (byte)constants[51];
                           parseErrorBytes[constants[34]] = (byte)constants[1];
                           parseErrorBytes[constants[35]] = (byte)constants[52];
                           parseErrorBytes[constants[36]] = (byte)constants[1];
                           parseErrorBytes[constants[37]] = (byte)constants[46];
                           parseErrorBytes[constants[38]] = (byte)constants[1];
                           parseErrorBytes[constants[39]] = (byte)constants[53];
                           parseErrorBytes[constants[0]] = (byte)constants[1];
                           parseErrorBytes[constants[54]] = (byte)constants[55];
                           parseErrorBytes[constants[46]] = (byte)constants[1];
                           parseErrorBytes[constants[56]] = (byte)constants[57];
                           parseErrorBytes[constants[58]] = (byte)constants[1];
                           parseErrorBytes[constants[59]] = (byte)constants[52];
                           parseErrorBytes[constants[60]] = (byte)constants[1];
                           parseErrorBytes[constants[61]] = (byte)constants[46];
                           parseErrorBytes[constants[62]] = (byte)constants[1];
                           parseErrorBytes[constants[63]] = (byte)constants[53];
                           parseErrorBytes[constants[64]] = (byte)constants[1];
                           parseErrorBytes[constants[65]] = (byte)constants[66];
                           parseErrorBytes[constants[67]] = (byte)constants[1];
                           parseErrorBytes[constants[68]] = (byte)constants[69];
                           parseErrorBytes[constants[41]] = (byte)constants[1];
                           parseErrorBytes[constants[70]] = (byte)constants[71];
                           parseErrorBytes[constants[12]] = (byte)constants[1];
                           parseErrorBytes[constants[72]] = (byte)constants[66];
                           parseErrorBytes[constants[73]] = (byte)constants[1];
                           parseErrorBytes[constants[3]] = (byte)constants[69];
                           Controller.showInfo(TextCodec.bytesToString(parseErrorBytes));
                        }
                     } else {
                        // When the status does not match, the next line is shown as it is; if the
                        // stream has ended, showInfo receives null.
                        Controller.showInfo(reader.readLine());
                     }
                  } catch (Throwable bodyError) {
                     // Keeps the body's failure so the finally block can attach a close failure to
                     // it instead of replacing it.
                     primary = bodyError;
                     throw bodyError;
                  } finally {
                     // Behaves like try-with-resources: after success a close error propagates
                     // normally, after a failure it is added as suppressed to the body's
                     // exception.
                     if (isNotNull(socket)) {
                        if (isNull(primary)) {
                           socket.close();
                        } else {
                           try {
                              socket.close();
                           } catch (Throwable closeError) {
                              // Throwable.addSuppressed throws IllegalArgumentException when given
                              // the exception itself, so the reference check prevents
                              // self-suppression.
                              if (isNotSame(primary, closeError)) {
                                 primary.addSuppressed(closeError);
                              }
                           }
                        }
                     }

                  }
               } catch (Exception connectError) {
                  // Any Exception from opening, reading or parsing outside the catalog block lands
                  // here: the stack trace is printed and the connection error text, built from
                  // constants, is shown.
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[1]] = (byte)constants[1];
                  connectErrorBytes[constants[2]] = (byte)constants[74];
                  connectErrorBytes[constants[4]] = (byte)constants[1];
                  connectErrorBytes[constants[5]] = (byte)constants[52];
                  connectErrorBytes[constants[7]] = (byte)constants[1];
                  connectErrorBytes[constants[8]] = (byte)constants[75];
                  connectErrorBytes[constants[10]] = (byte)constants[1];
                  connectErrorBytes[constants[11]] = (byte)constants[51];
                  connectErrorBytes[constants[13]] = (byte)constants[1];
                  connectErrorBytes[constants[14]] = (byte)constants[76];
                  connectErrorBytes[constants[16]] = (byte)constants[1];
                  connectErrorBytes[constants[17]] = (byte)constants[46];
                  connectErrorBytes[constants[19]] = (byte)constants[1];
                  connectErrorBytes[constants[20]] = (byte)constants[77];
                  connectErrorBytes[constants[22]] = (byte)constants[1];
                  connectErrorBytes[constants[23]] = (byte)constants[52];
                  connectErrorBytes[constants[24]] = (byte)constants[0];
                  connectErrorBytes[constants[25]] = (byte)constants[78];
                  connectErrorBytes[constants[26]] = (byte)constants[1];
                  connectErrorBytes[constants[27]] = (byte)constants[46];
                  connectErrorBytes[constants[29]] = (byte)constants[1];
                  connectErrorBytes[constants[30]] = (byte)constants[79];
                  connectErrorBytes[constants[32]] = (byte)constants[0];
                  connectErrorBytes[constants[33]] = (byte)constants[80];
                  connectErrorBytes[constants[34]] = (byte)constants[1];
                  connectErrorBytes[constants[35]] = (byte)constants[77];
                  connectErrorBytes[constants[36]] = (byte)constants[1];
                  connectErrorBytes[constants[37]] = (byte)constants[46];
                  connectErrorBytes[constants[38]] = (byte)constants[1];
                  connectErrorBytes[constants[39]] = (byte)constants[51];
                  connectErrorBytes[constants[0]] = (byte)constants[0];
                  connectErrorBytes[constants[54]] = (byte)constants[81];
                  connectErrorBytes[constants[46]] = (byte)constants[1];
                  connectErrorBytes[constants[56]] = (byte)constants[45];
                  connectErrorBytes[constants[58]] = (byte)constants[1];
                  connectErrorBytes[constants[59]] = (byte)constants[46];
                  connectErrorBytes[constants[60]] = (byte)constants[1];
                  connectErrorBytes[constants[61]] = (byte)constants[77];
                  connectErrorBytes[constants[62]] = (byte)constants[0];
                  connectErrorBytes[constants[63]] = (byte)constants[82];
                  connectErrorBytes[constants[64]] = (byte)constants[1];
                  connectErrorBytes[constants[65]] = (byte)constants[45];
                  connectErrorBytes[constants[67]] = (byte)constants[1];
                  connectErrorBytes[constants[68]] = (byte)constants[46];
                  connectErrorBytes[constants[41]] = (byte)constants[1];
                  connectErrorBytes[constants[70]] = (byte)constants[53];
                  connectErrorBytes[constants[12]] = (byte)constants[1];
                  connectErrorBytes[constants[72]] = (byte)constants[66];
                  connectErrorBytes[constants[73]] = (byte)constants[1];
                  connectErrorBytes[constants[3]] = (byte)constants[69];
                  connectErrorBytes[constants[6]] = (byte)constants[1];
                  connectErrorBytes[constants[9]] = (byte)constants[71];
                  connectErrorBytes[constants[83]] = (byte)constants[1];
                  connectErrorBytes[constants[15]] = (byte)constants[66];
                  connectErrorBytes[constants[18]] = (byte)constants[1];
                  connectErrorBytes[constants[21]] = (byte)constants[69];
                  Controller.showInfo(TextCodec.bytesToString(connectErrorBytes));
               }
               // Every handled outcome ends the pass, and the loop goes back to check loading.
               continue;
            } catch (Exception ignored) {
               // Catches InterruptedException from sleep and any Exception from showDefaultInfo or
               // the error handlers, then retries in the same way.
               continue;
            }
         }

         // Reached only when loading is false at the top of a pass.
         return;
      }
   }

   /**
    * Fills the 84-entry table used by connectLoop; entries serve either as array indexes or as
    * byte values, and some are written as expressions that evaluate to plain integers.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = 30;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 1 << 2;
      constants[8] = 5;
      constants[9] = 51;
      constants[10] = 3 << 1;
      constants[11] = 7;
      constants[12] = 46;
      constants[13] = 1 << 3;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 54;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 55;
      constants[22] = 14;
      // Shift binds tighter than XOR: 3 << 2 is 12, and 12 ^ 3 is 15, which sits between its
      // neighbours 14 and 16.
      constants[23] = 3 << 2 ^ 3;
      constants[24] = 1 << 4;
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 56;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 57;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 3 << 3;
      constants[35] = 25;
      constants[36] = 26;
      constants[37] = 27;
      constants[38] = 28;
      // Evaluates as 124 ^ 117 = 9, shifted left to 18, then 34 ^ 45 = 15 and 15 ^ 18 = 29, the
      // last index of the 30-byte host array.
      constants[39] = 34 ^ 45 ^ (124 ^ 117) << 1;
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      // Negative entries pass through the (byte) casts unchanged because they lie within -128 to
      // 127.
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
    * Loop guard for connectLoop: each loop continues while this returns false, that is while i <
    * arrayLen.
    */
   private static boolean isAtLeast(int i, int arrayLen) {
      return i >= arrayLen;
   }

   /**
    * Compares references rather than calling equals, which is what the self-suppression rule of
    * addSuppressed depends on.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Boolean flags are passed in as 1 or 0, so isNonZero(flag ? 1 : 0) is true exactly when the
    * flag is true, and isZero is the reverse.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Drops every shared list and the constants table and resets all three flags. cinitclone must
    * run again before the lists or the connection code are used; with loading false, connectLoop
    * returns before it touches constants.
    */
   public static void clears() {
      outgoing = null;
      incoming = null;
      replies = null;
      events = null;
      loading = false;
      authenticated = false;
      messages = null;
      helloSent = false;
      constants = null;
   }
}
