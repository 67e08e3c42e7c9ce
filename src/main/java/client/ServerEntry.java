/*
 * Runs the client's start-up exchange with a server, and holds per-entry settings taken from a
 * shared type table. poll() loops while ready is set. Each pass waits, opens a socket to a host
 * and port rebuilt from the constants table, sends ClientInfo.handshake until authenticated, and
 * checks the first reply line against an expected string. On a match it stores a counted text
 * block in MessageStore.messages27 and a delimited message line in messages. It then parses a
 * catalog line into the Catalog arrays before saving, clearing record stores, building screens and
 * clearing ready. The static block calls cinitclone(), which must fill constants before anything
 * reads it, and clears() nulls every static, so cinitclone() has to run again before reuse.
 */
package client;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerEntry {
   /**
    * The constructor indexes this with the signed byte typeIndex, so it must be assigned before
    * any instance is built; a negative or too-large index throws ArrayIndexOutOfBoundsException.
    */
   public static EntryType[] entryTypes;
   public int index;
   /**
    * Whole seconds: the constructor divides the millisecond argument by constants[0], which is
    * 1000, and drops any remainder.
    */
   public int interval;
   public short level;
   /**
    * Resolved once in the constructor, so a later reassignment of that slot in entryTypes does not
    * change existing instances.
    */
   public EntryType entry;
   /**
    * poll() loops only while this is true; this class only ever sets it to false, at the end of a
    * successful catalog load and in clears().
    */
   public static boolean ready;
   /**
    * Reset from every reply check in poll(). While it is false each connection first sends
    * ClientInfo.handshake; once it is true, later connections skip the handshake.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of the server's delimited message line; a new list is made in
    * cinitclone() and it is nulled by clears().
    */
   public static MessageList messages;
   /**
    * Becomes true once a handshake has been written; while it is false, each poll() pass calls
    * UiManager.showExitPrompt() before sleeping.
    */
   public static boolean pending;
   // Integer lookup table, filled by initConstants().
   private static int[] constants;

   static {
      Static.regClass(163);
      cinitclone();
   }

   public static void cinitclone() {
      // The table must exist before the constructor or poll() read constants; messages is replaced
      // by a new MessageList on every call.
      initConstants();
      messages = new MessageList();
   }

   public ServerEntry(byte typeIndex, int index, int intervalMillis, short level) {
      this.entry = entryTypes[typeIndex];
      this.index = index;
      // Integer division: intervalMillis 2500 gives interval 2, and any value under 1000 gives 0.
      this.interval = intervalMillis / constants[0];
      this.level = level;
   }

   // Keeps contacting the server while the flag is set; the flag is cleared once the catalog has been loaded.
   public static void poll() {
      // The test is true while ready is set. Every pass ends in continue, so an exception from any
      // step only moves on to the next attempt.
      while(!isZero(ready ? 1 : 0)) {
         try {
            if (isZero(pending ? 1 : 0)) {
               UiManager.showExitPrompt();
            }

            // A fixed 3120 ms pause comes before every attempt, including the first, so failed
            // attempts cannot loop tightly.
            Thread.sleep(3120L);
            // Thirty bytes: each even slot gets constants[2] (0), and the odd slot after it gets a
            // value from the table. The resulting fifteen pairs go to TextCodec.pairsToString. The
            // table doubles as an index list: constants[3], [5], [6] and [8] are 1, 2, 3 and 4, so
            // the writes cover slots 0 through 29 in order.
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
            String host = TextCodec.pairsToString(hostBytes);
            int port = constants[41];

            try {
               // try-with-resources closes the socket at the end of each pass, so every attempt
               // opens a new connection.
               try (Socket socket = Connections.open(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // constants[3] is 1, so autoflush is on and println sends the handshake at once
                  // without an explicit flush.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(ClientInfo.handshake);
                     // constants[3] != 0 is true, so after the first handshake is written the exit
                     // prompt at the top of the loop is no longer shown.
                     pending = constants[3] != 0;
                  }

                  // If the server closes before sending a line, readLine returns null and trim
                  // throws NullPointerException, which lands in the connectError handler and shows
                  // its dialog.
                  String reply = reader.readLine().trim();
                  // Two bytes form one pair, 0 and constants[4]; the resulting string is what the
                  // trimmed first reply must equal. Any other reply leaves authenticated false, so
                  // the next connection sends the handshake again.
                  byte[] expectedReplyBytes = new byte[constants[5]];
                  expectedReplyBytes[constants[2]] = (byte)constants[2];
                  expectedReplyBytes[constants[3]] = (byte)constants[4];
                  authenticated = reply.equals(TextCodec.pairsToString(expectedReplyBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     // After a match the response is read in a fixed order: a header line, a count
                     // line, that many body lines, a footer line, then the catalog line and the
                     // message line.
                     String header = reader.readLine();
                     // A count that is not a plain integer throws NumberFormatException, which is
                     // handled as a connection error; a count of zero or less reads no body lines.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Runs while line < lineCount, so a count of 3 reads exactly three lines.
                     for(int line = constants[2]; !isAtLeast(line, lineCount); ++line) {
                        String bodyLine = reader.readLine();
                        // The stream ended early; EOFException turns a short body into a
                        // connection error instead of appending null.
                        if (bodyLine == null) {
                           throw new EOFException();
                        }

                        StringBuffer appended = body.append(bodyLine);
                        // Each body line is followed by the string from the pair 0 and
                        // constants[17]. Three lines give three line-plus-suffix units, with a
                        // suffix after the last line as well.
                        byte[] lineSuffixBytes = new byte[constants[5]];
                        lineSuffixBytes[constants[2]] = (byte)constants[2];
                        lineSuffixBytes[constants[3]] = (byte)constants[17];
                        appended.append(TextCodec.pairsToString(lineSuffixBytes));
                     }

                     String footer = reader.readLine();
                     // Header, body and footer are added as three consecutive elements before the
                     // catalog is parsed, so they stay in messages27 even if that parse fails, and
                     // a retry adds another three.
                     MessageStore.messages27.addElement(header);
                     MessageStore.messages27.addElement(body.toString());
                     MessageStore.messages27.addElement(footer);
                     String catalogLine = reader.readLine();
                     String messageLine = reader.readLine();
                     // The pair 0 and constants[42] gives the delimiter for the message line; the
                     // catalog line below is split on the same two bytes.
                     byte[] delimiterBytes = new byte[constants[5]];
                     delimiterBytes[constants[2]] = (byte)constants[2];
                     delimiterBytes[constants[3]] = (byte)constants[42];
                     String[] messageParts = StringUtil.split(messageLine, TextCodec.pairsToString(delimiterBytes));

                     for(int part = constants[2]; !isAtLeast(part, messageParts.length); ++part) {
                        // Each part is trimmed before it is stored, so spaces around delimiters
                        // are dropped.
                        messages.addElement(messageParts[part].trim());
                     }

                     UiManager.activeDialog = null;

                     try {
                        byte[] entryDelimiterBytes = new byte[constants[5]];
                        entryDelimiterBytes[constants[2]] = (byte)constants[2];
                        entryDelimiterBytes[constants[3]] = (byte)constants[42];
                        String[] entries = StringUtil.split(catalogLine, TextCodec.pairsToString(entryDelimiterBytes));
                        // The arrays are sized from the entry count, so index i of each array
                        // describes entry i of the catalog line.
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];
                        // All five Catalog arrays are filled first. If parsing fails partway, the
                        // old ones stay as they were.
                        int entryIndex = constants[2];

                        while(true) {
                           // Normal exit, reached only when every entry parsed without throwing.
                           // ready becomes constants[2] != 0, which is false, so the while test
                           // ends poll() after this pass.
                           if (isAtLeast(entryIndex, entries.length)) {
                              Catalog.saveData();
                              RecordStores.deleteAllStores();
                              UiManager.initScreens();
                              UiManager.loadingScreen.complete();
                              ready = constants[2] != 0;
                              break;
                           }

                           String entryText = entries[entryIndex].trim();
                           // Fields inside one entry are split on the pair 0 and constants[43]. An
                           // entry with fewer than four fields makes the fields lookups throw
                           // ArrayIndexOutOfBoundsException, which leads to the load-error dialog.
                           byte[] fieldDelimiterBytes = new byte[constants[5]];
                           fieldDelimiterBytes[constants[2]] = (byte)constants[2];
                           fieldDelimiterBytes[constants[3]] = (byte)constants[43];
                           String[] fields = StringUtil.split(entryText, TextCodec.pairsToString(fieldDelimiterBytes));
                           newNames[entryIndex] = fields[constants[2]];
                           newValues[entryIndex] = fields[constants[3]];
                           // The third field must fit a short and the fourth a byte; 40000 as a
                           // size or 200 as a kind throws NumberFormatException into the handler
                           // below. Example: fields a, b, 12, 3 at position 5 store size 12, kind
                           // 3 and id 5.
                           newSizes[entryIndex] = Short.parseShort(fields[constants[5]]);
                           newKinds[entryIndex] = Byte.parseByte(fields[constants[6]]);
                           // Ids are the entry's position in the catalog line; they are not read
                           // from the text.
                           newIds[entryIndex] = entryIndex;
                           ++entryIndex;
                        }
                        // Reached only through the break, so all five arrays are swapped in
                        // together and have equal lengths.
                        Catalog.names = newNames;
                        Catalog.values = newValues;
                        Catalog.sizes = newSizes;
                        Catalog.kinds = newKinds;
                        Catalog.ids = newIds;
                     } catch (Exception loadError) {
                        // Fifty bytes form twenty-five pairs, written with the same slot sequence
                        // as the host bytes and extended past slot 29 through constants[1], [55],
                        // [47] and so on. After the dialog the pass ends with ready still set and
                        // authenticated still true, so the next connection reads a reply without
                        // sending the handshake.
                        byte[] loadErrorBytes = new byte[constants[7]];
                        loadErrorBytes[constants[2]] = (byte)constants[2];
                        loadErrorBytes[constants[3]] = (byte)constants[44];
                        loadErrorBytes[constants[5]] = (byte)constants[1];
                        loadErrorBytes[constants[6]] = (byte)constants[45];
                        loadErrorBytes[constants[8]] = (byte)constants[2];
                        loadErrorBytes[constants[9]] = (byte)constants[46];
                        loadErrorBytes[constants[11]] = (byte)constants[2];
                        loadErrorBytes[constants[12]] = (byte)constants[47];
                        loadErrorBytes[constants[14]] = (byte)constants[2];
                        loadErrorBytes[constants[15]] = (byte)constants[48];
                        loadErrorBytes[constants[17]] = (byte)constants[2];
                        loadErrorBytes[constants[18]] = (byte)constants[49];
                        loadErrorBytes[constants[20]] = (byte)constants[2];
                        loadErrorBytes[constants[21]] = (byte)constants[50];
                        loadErrorBytes[constants[23]] = (byte)constants[2];
                        loadErrorBytes[constants[24]] = (byte)constants[51];
                        loadErrorBytes[constants[25]] = (byte)constants[2];
                        loadErrorBytes[constants[26]] = (byte)constants[47];
                        loadErrorBytes[constants[27]] = (byte)constants[2];
                        loadErrorBytes[constants[28]] = (byte)constants[51];
                        loadErrorBytes[constants[30]] = (byte)constants[2];
                        loadErrorBytes[constants[31]] = (byte)constants[50];
                        loadErrorBytes[constants[33]] = (byte)constants[2];
                        loadErrorBytes[constants[34]] = (byte)constants[52];
                        loadErrorBytes[constants[35]] = (byte)constants[2];
                        loadErrorBytes[constants[36]] = (byte)constants[53];
                        loadErrorBytes[constants[37]] = (byte)constants[2];
                        loadErrorBytes[constants[38]] = (byte)constants[47];
                        loadErrorBytes[constants[39]] = (byte)constants[2];
                        loadErrorBytes[constants[40]] = (byte)constants[54];
                        loadErrorBytes[constants[1]] = (byte)constants[2];
                        loadErrorBytes[constants[55]] = (byte)constants[56];
                        loadErrorBytes[constants[47]] = (byte)constants[2];
                        loadErrorBytes[constants[57]] = (byte)constants[58];
                        loadErrorBytes[constants[59]] = (byte)constants[2];
                        loadErrorBytes[constants[60]] = (byte)constants[53];
                        loadErrorBytes[constants[61]] = (byte)constants[2];
                        loadErrorBytes[constants[62]] = (byte)constants[47];
                        loadErrorBytes[constants[63]] = (byte)constants[2];
                        loadErrorBytes[constants[64]] = (byte)constants[54];
                        loadErrorBytes[constants[65]] = (byte)constants[2];
                        loadErrorBytes[constants[66]] = (byte)constants[67];
                        loadErrorBytes[constants[68]] = (byte)constants[2];
                        loadErrorBytes[constants[69]] = (byte)constants[70];
                        loadErrorBytes[constants[42]] = (byte)constants[2];
                        loadErrorBytes[constants[71]] = (byte)constants[72];
                        loadErrorBytes[constants[13]] = (byte)constants[2];
                        loadErrorBytes[constants[73]] = (byte)constants[67];
                        loadErrorBytes[constants[74]] = (byte)constants[2];
                        loadErrorBytes[constants[4]] = (byte)constants[70];
                        UiManager.showDialog(TextCodec.pairsToString(loadErrorBytes));
                     }
                  } else {
                     // The reply did not match: the line after it is shown as a dialog, and ready
                     // stays set, so another attempt follows.
                     UiManager.showDialog(reader.readLine());
                  }
               }
               // Ends a completed exchange; whether another pass runs depends only on ready.
               continue;
            } catch (Exception connectError) {
               // Failures in connecting, reading the reply, or parsing the count and body all end
               // here. The trace is printed, a message built from 56 bytes (28 pairs) is shown,
               // and the loop retries after the next pause.
               connectError.printStackTrace();
               byte[] connectErrorBytes = new byte[constants[29]];
               connectErrorBytes[constants[2]] = (byte)constants[2];
               connectErrorBytes[constants[3]] = (byte)constants[75];
               connectErrorBytes[constants[5]] = (byte)constants[2];
               connectErrorBytes[constants[6]] = (byte)constants[53];
               connectErrorBytes[constants[8]] = (byte)constants[2];
               connectErrorBytes[constants[9]] = (byte)constants[76];
               connectErrorBytes[constants[11]] = (byte)constants[2];
               connectErrorBytes[constants[12]] = (byte)constants[52];
               connectErrorBytes[constants[14]] = (byte)constants[2];
               connectErrorBytes[constants[15]] = (byte)constants[77];
               connectErrorBytes[constants[17]] = (byte)constants[2];
               connectErrorBytes[constants[18]] = (byte)constants[47];
               connectErrorBytes[constants[20]] = (byte)constants[2];
               connectErrorBytes[constants[21]] = (byte)constants[78];
               connectErrorBytes[constants[23]] = (byte)constants[2];
               connectErrorBytes[constants[24]] = (byte)constants[53];
               connectErrorBytes[constants[25]] = (byte)constants[1];
               connectErrorBytes[constants[26]] = (byte)constants[79];
               connectErrorBytes[constants[27]] = (byte)constants[2];
               connectErrorBytes[constants[28]] = (byte)constants[47];
               connectErrorBytes[constants[30]] = (byte)constants[2];
               connectErrorBytes[constants[31]] = (byte)constants[80];
               connectErrorBytes[constants[33]] = (byte)constants[1];
               connectErrorBytes[constants[34]] = (byte)constants[81];
               connectErrorBytes[constants[35]] = (byte)constants[2];
               connectErrorBytes[constants[36]] = (byte)constants[78];
               connectErrorBytes[constants[37]] = (byte)constants[2];
               connectErrorBytes[constants[38]] = (byte)constants[47];
               connectErrorBytes[constants[39]] = (byte)constants[2];
               connectErrorBytes[constants[40]] = (byte)constants[52];
               connectErrorBytes[constants[1]] = (byte)constants[1];
               connectErrorBytes[constants[55]] = (byte)constants[82];
               connectErrorBytes[constants[47]] = (byte)constants[2];
               connectErrorBytes[constants[57]] = (byte)constants[46];
               connectErrorBytes[constants[59]] = (byte)constants[2];
               connectErrorBytes[constants[60]] = (byte)constants[47];
               connectErrorBytes[constants[61]] = (byte)constants[2];
               connectErrorBytes[constants[62]] = (byte)constants[78];
               connectErrorBytes[constants[63]] = (byte)constants[1];
               connectErrorBytes[constants[64]] = (byte)constants[83];
               connectErrorBytes[constants[65]] = (byte)constants[2];
               connectErrorBytes[constants[66]] = (byte)constants[46];
               connectErrorBytes[constants[68]] = (byte)constants[2];
               connectErrorBytes[constants[69]] = (byte)constants[47];
               connectErrorBytes[constants[42]] = (byte)constants[2];
               connectErrorBytes[constants[71]] = (byte)constants[54];
               connectErrorBytes[constants[13]] = (byte)constants[2];
               connectErrorBytes[constants[73]] = (byte)constants[67];
               connectErrorBytes[constants[74]] = (byte)constants[2];
               connectErrorBytes[constants[4]] = (byte)constants[70];
               connectErrorBytes[constants[7]] = (byte)constants[2];
               connectErrorBytes[constants[10]] = (byte)constants[72];
               connectErrorBytes[constants[84]] = (byte)constants[2];
               connectErrorBytes[constants[16]] = (byte)constants[67];
               connectErrorBytes[constants[19]] = (byte)constants[2];
               connectErrorBytes[constants[22]] = (byte)constants[70];
               UiManager.showDialog(TextCodec.pairsToString(connectErrorBytes));
            }
         } catch (Exception ignored) {
            // Failures outside the connection block are swallowed here, such as an
            // InterruptedException from the sleep or an exception from showExitPrompt.
            // Interrupting the thread therefore does not end poll(); only clearing ready does.
            continue;
         }
      }
   }

   /**
    * Many entries serve both as array slots and as byte values. Index 0 is the seconds divisor,
    * index 41 is the port, and 1 through 40 supply the slot sequence used by every byte array
    * above.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = 1000;
      constants[1] = 30;
      constants[2] = 0;
      constants[3] = 1;
      constants[4] = 49;
      // Some slots are written as expressions; these evaluate to constants[5] = 2, constants[6] =
      // 3 and constants[8] = 4.
      constants[5] = 1 << 1;
      constants[6] = 0 ^ 3;
      constants[7] = 50;
      constants[8] = 1 << (1 << 1);
      constants[9] = 5;
      constants[10] = 51;
      constants[11] = 6;
      constants[12] = 7;
      constants[13] = 46;
      constants[14] = 8;
      // 0 ^ 17 ^ 24 is 9: in binary 17 is 10001 and 24 is 11000, and their xor is 01001.
      constants[15] = 0 ^ 17 ^ 24;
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
      // Shift binds tighter than xor, so this is (1 << 1) ^ 23 = 2 ^ 23 = 21, which keeps the slot
      // sequence 20, 21, 22 unbroken.
      constants[31] = 1 << 1 ^ 23;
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

   /**
    * Used for every loop bound as !isAtLeast(i, n), so each loop runs while i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Callers pass booleans converted to 1 or 0, so isZero(flag ? 1 : 0) is the same as !flag.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Afterwards constants and messages are null, so the constructor and poll() throw
    * NullPointerException until cinitclone() runs again; entryTypes must also be assigned again.
    */
   public static void clears() {
      entryTypes = null;
      ready = false;
      authenticated = false;
      messages = null;
      pending = false;
      constants = null;
   }
}
