/*
 * Runs a background loop that keeps reconnecting to one server, sends a handshake line until the
 * server's reply matches an expected string, then reads a message block, a list of entries and
 * item records in a fixed order. The static flags finished, authenticated and announced carry
 * state from one pass of the loop to the next. The int table stash is built by the static
 * initializer and supplies every index, array length, byte value and the port used in run and in
 * the one-argument constructor. A successful pass fills Inbox.messages and entries, replaces the
 * five ItemTable arrays, then saves the index, clears stores, rebuilds screens and reloads
 * resources. Failures show a status message through GameUi and the loop tries again after its
 * pause.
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

public final class ServerSession {
   /**
    * Set by both constructors; the static run method never reads it.
    */
   public String host;
   /**
    * The one-argument constructor sets this to SessionKind.DEFAULT; the three-argument one takes
    * it from the caller.
    */
   SessionKind kind;
   public int mode;
   /**
    * This is the loop condition of run, so run only loops while something has set it. The shown
    * code writes it only after a full successful load and in clears.
    */
   public static boolean finished;
   /**
    * Recomputed on every pass that gets a reply. While false, each connection starts by sending
    * the handshake. Once true, later connections send nothing and go straight to reading the
    * reply.
    */
   public static boolean authenticated;
   /**
    * Created empty by initStatics and only appended to by run, so entries from several successful
    * passes accumulate. clears sets it to null.
    */
   public static EntryList entries;
   /**
    * While false, each pass shows the default screen before sleeping. It is set from stash[3]
    * right after a handshake is written.
    */
   public static boolean announced;
   /**
    * 84 ints from initConstants. They serve as indexes, array lengths, byte values and the port,
    * so it must be filled before run or the one-argument constructor touches it.
    */
   private static int[] stash;

   /**
    * Each pass does the following: optionally show the default screen, sleep, build the address,
    * open a fresh socket and read the reply. On a match it reads the message block, entries and
    * items. Otherwise it shows the server's next line as status. Both the success path and the
    * error paths return to the loop condition, so only a change to finished ends the loop.
    */
   public static void run() {
      "".length();
      if(-" ".length() >= " ".length() << " ".length()) {
         return;
      }

      // Polls the server while the flag is set; it is cleared once the item data has been loaded.
      while(finished) {
         try {
            if(!announced) {
               GameUi.showDefault();
            }

            // The pause comes before every connection, including the first, so it also spaces out
            // retries after errors. An interrupt makes sleep throw InterruptedException. The outer
            // catch turns that into continue, and since the throw clears the interrupt status,
            // polling carries on.
            Thread.sleep(3120L);
            // Every slot of the address array is written from stash before decoding. This holds
            // only if the stash entries used as indexes are all below stash[1], the array length.
            byte[] addressBytes = new byte[stash[1]];
            addressBytes[stash[2]] = (byte)stash[2];
            addressBytes[stash[3]] = (byte)stash[4];
            addressBytes[stash[5]] = (byte)stash[2];
            addressBytes[stash[6]] = (byte)stash[7];
            addressBytes[stash[8]] = (byte)stash[2];
            addressBytes[stash[9]] = (byte)stash[10];
            addressBytes[stash[11]] = (byte)stash[2];
            addressBytes[stash[12]] = (byte)stash[13];
            addressBytes[stash[14]] = (byte)stash[2];
            addressBytes[stash[15]] = (byte)stash[16];
            addressBytes[stash[17]] = (byte)stash[2];
            addressBytes[stash[18]] = (byte)stash[19];
            addressBytes[stash[20]] = (byte)stash[2];
            addressBytes[stash[21]] = (byte)stash[22];
            addressBytes[stash[23]] = (byte)stash[2];
            addressBytes[stash[24]] = (byte)stash[13];
            addressBytes[stash[25]] = (byte)stash[2];
            addressBytes[stash[26]] = (byte)stash[22];
            addressBytes[stash[27]] = (byte)stash[2];
            addressBytes[stash[28]] = (byte)stash[29];
            addressBytes[stash[0]] = (byte)stash[2];
            addressBytes[stash[30]] = (byte)stash[31];
            addressBytes[stash[32]] = (byte)stash[2];
            addressBytes[stash[33]] = (byte)stash[13];
            addressBytes[stash[34]] = (byte)stash[2];
            addressBytes[stash[35]] = (byte)stash[7];
            addressBytes[stash[36]] = (byte)stash[2];
            addressBytes[stash[37]] = (byte)stash[10];
            addressBytes[stash[38]] = (byte)stash[2];
            addressBytes[stash[39]] = (byte)stash[4];
            String address = TextDecoder.decodeBytePairs(addressBytes);
            // The port comes from stash[40] and does not change between passes.
            int port = stash[40];

            try {
               // try-with-resources closes the socket at the end of each pass, including when
               // reading or parsing throws, so every poll opens a new connection.
               try (Socket socket = NetUtil.openSocket(address, port)) {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on only when stash[3] is nonzero. The handshake below is never
                  // flushed explicitly, so it reaches the server before the blocking readLine only
                  // through autoflush.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), stash[3] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if(!authenticated) {
                     writer.println(ClientInfo.handshake);
                     // After this, with announced nonzero, later passes skip GameUi.showDefault
                     // even if authentication fails and the handshake is sent again.
                     announced = stash[3] != 0;
                  }

                  // readLine returns null when the server closes without a line. trim then throws
                  // NullPointerException, which goes to the connection-error handler below.
                  String reply = reader.readLine().trim();
                  byte[] expectedBytes = new byte[stash[5]];
                  expectedBytes[stash[2]] = (byte)stash[2];
                  expectedBytes[stash[3]] = (byte)stash[4];
                  // Exact, case-sensitive comparison after trimming. A mismatch resets
                  // authenticated to false, so the next pass sends the handshake again.
                  authenticated = reply.equals(TextDecoder.decodeBytePairs(expectedBytes));
                  if(authenticated) {
                     // The reads below must follow the server's order: header, line count, that
                     // many body lines, footer, item data line, entry data line. An extra or
                     // missing line shifts every later read.
                     String header = reader.readLine();
                     // A non-numeric count throws NumberFormatException and ends the pass through
                     // the connection-error handler. A count at or below stash[2] reads no body
                     // lines.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int line = stash[2];
                     "".length();
                     if("   ".length() > "   ".length()) {
                        return;
                     }

                     // atLeast(line, lineCount) is line >= lineCount, so the loop runs while line
                     // < lineCount, counting up from stash[2].
                     while(!atLeast(line, lineCount)) {
                        // Each body line is followed by a decoded suffix. If the stream ends
                        // early, readLine gives null and StringBuffer.append(String) adds the four
                        // characters "null".
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] suffixBytes = new byte[stash[5]];
                        suffixBytes[stash[2]] = (byte)stash[2];
                        suffixBytes[stash[3]] = (byte)stash[17];
                        appended.append(TextDecoder.decodeBytePairs(suffixBytes));
                        "".length();
                        line++;
                     }

                     String footer = reader.readLine();
                     // Header, body and footer are added only after all three are read, so a
                     // failure inside the block adds none of them.
                     Inbox.messages.addElement(header);
                     Inbox.messages.addElement(body.toString());
                     Inbox.messages.addElement(footer);
                     // Both data lines are read before any parsing. The entry data is handled
                     // first and outside the item try, so entries are kept even when item parsing
                     // then fails.
                     String itemData = reader.readLine();
                     String entryData = reader.readLine();
                     byte[] entrySeparatorBytes = new byte[stash[5]];
                     entrySeparatorBytes[stash[2]] = (byte)stash[2];
                     entrySeparatorBytes[stash[3]] = (byte)stash[41];
                     // The entry separator is built from the same stash values as the item
                     // separator further down.
                     String[] entryParts = StringUtil.split(entryData, TextDecoder.decodeBytePairs(entrySeparatorBytes));
                     int entryIndex = stash[2];
                     "".length();
                     if(" ".length() << " ".length() < 0) {
                        return;
                     }

                     while(!atLeast(entryIndex, entryParts.length)) {
                        // Each part is trimmed before it is stored. Empty parts are still
                        // appended.
                        entries.addElement(entryParts[entryIndex].trim());
                        entryIndex++;
                     }

                     // Cleared on every authenticated pass, before item parsing and whatever its
                     // outcome.
                     GameUi.overlay = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[stash[5]];
                        itemSeparatorBytes[stash[2]] = (byte)stash[2];
                        itemSeparatorBytes[stash[3]] = (byte)stash[41];
                        String[] items = StringUtil.split(itemData, TextDecoder.decodeBytePairs(itemSeparatorBytes));
                        // All five arrays are filled first and replace the old ones only once
                        // every item has parsed. If parsing fails partway, the old ones stay and
                        // the steps after the loop do not run.
                        String[] newNames = new String[items.length];
                        String[] newLabels = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newFlags = new byte[items.length];
                        int[] newOffsets = new int[items.length];
                        int itemIndex = stash[2];
                        "".length();
                        if(-" ".length() > 0) {
                           return;
                        }

                        // Each item is trimmed and split on a third separator. Fields are read at
                        // indexes stash[2], stash[3], stash[5] and stash[6], so an item with too
                        // few fields throws ArrayIndexOutOfBoundsException. Sizes must fit a short
                        // (-32768 to 32767) and flags a byte (-128 to 127); for example, a flag of
                        // "300" makes Byte.parseByte throw.
                        while(!atLeast(itemIndex, items.length)) {
                           String item = items[itemIndex].trim();
                           byte[] fieldSeparatorBytes = new byte[stash[5]];
                           fieldSeparatorBytes[stash[2]] = (byte)stash[2];
                           fieldSeparatorBytes[stash[3]] = (byte)stash[42];
                           String[] fields = StringUtil.split(item, TextDecoder.decodeBytePairs(fieldSeparatorBytes));
                           newNames[itemIndex] = fields[stash[2]];
                           newLabels[itemIndex] = fields[stash[3]];
                           newSizes[itemIndex] = Short.parseShort(fields[stash[5]]);
                           newFlags[itemIndex] = Byte.parseByte(fields[stash[6]]);
                           // Each offset holds its own loop index, so offsets follow the order of
                           // items in the received line.
                           newOffsets[itemIndex] = itemIndex;
                           itemIndex++;
                        }
                        ItemTable.names = newNames;
                        ItemTable.labels = newLabels;
                        ItemTable.sizes = newSizes;
                        ItemTable.flags = newFlags;
                        ItemTable.offsets = newOffsets;

                        // These four calls run only after the five tables hold the new data. An
                        // exception from any of them is caught below and shows the same error
                        // status, but the tables stay replaced.
                        ItemTable.saveIndex();
                        Storage.clearStores();
                        GameUi.initScreens();
                        GameUi.resourceLoader.reload();
                        // Reached only when parsing and all four calls succeeded. Any earlier
                        // failure leaves finished unchanged, so the loop polls again.
                        finished = stash[2] != 0;
                     } catch (Exception parseError) {
                        byte[] messageBytes = new byte[stash[7]];
                        messageBytes[stash[2]] = (byte)stash[2];
                        messageBytes[stash[3]] = (byte)stash[43];
                        messageBytes[stash[5]] = (byte)stash[1];
                        messageBytes[stash[6]] = (byte)stash[44];
                        messageBytes[stash[8]] = (byte)stash[2];
                        messageBytes[stash[9]] = (byte)stash[45];
                        messageBytes[stash[11]] = (byte)stash[2];
                        messageBytes[stash[12]] = (byte)stash[46];
                        messageBytes[stash[14]] = (byte)stash[2];
                        messageBytes[stash[15]] = (byte)stash[47];
                        messageBytes[stash[17]] = (byte)stash[2];
                        messageBytes[stash[18]] = (byte)stash[48];
                        messageBytes[stash[20]] = (byte)stash[2];
                        messageBytes[stash[21]] = (byte)stash[49];
                        messageBytes[stash[23]] = (byte)stash[2];
                        messageBytes[stash[24]] = (byte)stash[50];
                        messageBytes[stash[25]] = (byte)stash[2];
                        messageBytes[stash[26]] = (byte)stash[46];
                        messageBytes[stash[27]] = (byte)stash[2];
                        messageBytes[stash[28]] = (byte)stash[50];
                        messageBytes[stash[0]] = (byte)stash[2];
                        messageBytes[stash[30]] = (byte)stash[49];
                        messageBytes[stash[32]] = (byte)stash[2];
                        messageBytes[stash[33]] = (byte)stash[51];
                        messageBytes[stash[34]] = (byte)stash[2];
                        messageBytes[stash[35]] = (byte)stash[52];
                        messageBytes[stash[36]] = (byte)stash[2];
                        messageBytes[stash[37]] = (byte)stash[46];
                        messageBytes[stash[38]] = (byte)stash[2];
                        messageBytes[stash[39]] = (byte)stash[53];
                        messageBytes[stash[1]] = (byte)stash[2];
                        messageBytes[stash[54]] = (byte)stash[55];
                        messageBytes[stash[46]] = (byte)stash[2];
                        messageBytes[stash[56]] = (byte)stash[57];
                        messageBytes[stash[58]] = (byte)stash[2];
                        messageBytes[stash[59]] = (byte)stash[52];
                        messageBytes[stash[60]] = (byte)stash[2];
                        messageBytes[stash[61]] = (byte)stash[46];
                        messageBytes[stash[62]] = (byte)stash[2];
                        messageBytes[stash[63]] = (byte)stash[53];
                        messageBytes[stash[64]] = (byte)stash[2];
                        messageBytes[stash[65]] = (byte)stash[66];
                        messageBytes[stash[67]] = (byte)stash[2];
                        messageBytes[stash[68]] = (byte)stash[69];
                        messageBytes[stash[41]] = (byte)stash[2];
                        messageBytes[stash[70]] = (byte)stash[71];
                        messageBytes[stash[13]] = (byte)stash[2];
                        messageBytes[stash[72]] = (byte)stash[66];
                        messageBytes[stash[73]] = (byte)stash[2];
                        messageBytes[stash[4]] = (byte)stash[69];
                        GameUi.showStatus(TextDecoder.decodeBytePairs(messageBytes));
                        "".length();
                        if("   ".length() < 0) {
                           return;
                        }
                     }

                     "".length();
                     if(null != null) {
                        return;
                     }
                  } else {
                     // The server's line after a non-matching reply becomes the status text. At
                     // end of stream that value is null and goes straight to showStatus.
                     GameUi.showStatus(reader.readLine());
                  }
               }

               // Skips the check at the end of the loop body and goes back to the loop condition.
               continue;
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] messageBytes = new byte[stash[29]];
               messageBytes[stash[2]] = (byte)stash[2];
               messageBytes[stash[3]] = (byte)stash[74];
               messageBytes[stash[5]] = (byte)stash[2];
               messageBytes[stash[6]] = (byte)stash[52];
               messageBytes[stash[8]] = (byte)stash[2];
               messageBytes[stash[9]] = (byte)stash[75];
               messageBytes[stash[11]] = (byte)stash[2];
               messageBytes[stash[12]] = (byte)stash[51];
               messageBytes[stash[14]] = (byte)stash[2];
               messageBytes[stash[15]] = (byte)stash[76];
               messageBytes[stash[17]] = (byte)stash[2];
               messageBytes[stash[18]] = (byte)stash[46];
               messageBytes[stash[20]] = (byte)stash[2];
               messageBytes[stash[21]] = (byte)stash[77];
               messageBytes[stash[23]] = (byte)stash[2];
               messageBytes[stash[24]] = (byte)stash[52];
               messageBytes[stash[25]] = (byte)stash[1];
               messageBytes[stash[26]] = (byte)stash[78];
               messageBytes[stash[27]] = (byte)stash[2];
               messageBytes[stash[28]] = (byte)stash[46];
               messageBytes[stash[0]] = (byte)stash[2];
               messageBytes[stash[30]] = (byte)stash[79];
               messageBytes[stash[32]] = (byte)stash[1];
               messageBytes[stash[33]] = (byte)stash[80];
               messageBytes[stash[34]] = (byte)stash[2];
               messageBytes[stash[35]] = (byte)stash[77];
               messageBytes[stash[36]] = (byte)stash[2];
               messageBytes[stash[37]] = (byte)stash[46];
               messageBytes[stash[38]] = (byte)stash[2];
               messageBytes[stash[39]] = (byte)stash[51];
               messageBytes[stash[1]] = (byte)stash[1];
               messageBytes[stash[54]] = (byte)stash[81];
               messageBytes[stash[46]] = (byte)stash[2];
               messageBytes[stash[56]] = (byte)stash[45];
               messageBytes[stash[58]] = (byte)stash[2];
               messageBytes[stash[59]] = (byte)stash[46];
               messageBytes[stash[60]] = (byte)stash[2];
               messageBytes[stash[61]] = (byte)stash[77];
               messageBytes[stash[62]] = (byte)stash[1];
               messageBytes[stash[63]] = (byte)stash[82];
               messageBytes[stash[64]] = (byte)stash[2];
               messageBytes[stash[65]] = (byte)stash[45];
               messageBytes[stash[67]] = (byte)stash[2];
               messageBytes[stash[68]] = (byte)stash[46];
               messageBytes[stash[41]] = (byte)stash[2];
               messageBytes[stash[70]] = (byte)stash[53];
               messageBytes[stash[13]] = (byte)stash[2];
               messageBytes[stash[72]] = (byte)stash[66];
               messageBytes[stash[73]] = (byte)stash[2];
               messageBytes[stash[4]] = (byte)stash[69];
               messageBytes[stash[7]] = (byte)stash[2];
               messageBytes[stash[10]] = (byte)stash[71];
               messageBytes[stash[83]] = (byte)stash[2];
               messageBytes[stash[16]] = (byte)stash[66];
               messageBytes[stash[19]] = (byte)stash[2];
               messageBytes[stash[22]] = (byte)stash[69];
               GameUi.showStatus(TextDecoder.decodeBytePairs(messageBytes));
            }
         } catch (Exception ignored) {
            // Reached when sleep is interrupted or when code in the connection-error handler
            // itself throws. Either way the loop continues.
            continue;
         }

         "".length();
         if(" ".length() << (" ".length() << " ".length()) <= " ".length()) {
            return;
         }
      }

   }

   static {
      // Registration comes first. initStatics then fills stash and entries before any constructor
      // or run can index stash.
      Static.regClass(58);
      initStatics();
   }

   /**
    * The loops use !atLeast(i, n) as their i < n test.
    */
   private static boolean atLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * mode is read from stash[0], so this constructor throws NullPointerException after clears
    * until initStatics runs again.
    */
   public ServerSession(String host) {
      this.kind = SessionKind.DEFAULT;
      this.host = host;
      this.mode = stash[0];
   }

   /**
    * Each of the 84 slots is assigned once. Java shifts bind tighter than ^, and + and - bind
    * tighter than <<. So in stash[4] only (70 ^ 85) is shifted, while in stash[40] the whole sum
    * is shifted. Example: stash[5] = " ".length() << " ".length() = 1 << 1 = 2, the length of the
    * two-slot reply and separator arrays. The negated entries are used only as byte values, never
    * as indexes.
    */
   private static void initConstants() {
      stash = new int[84];
      stash[0] = ((8 ^ 25) << (" ".length() << " ".length()) ^ (203 ^ 138)) << (" ".length() << " ".length());
      stash[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
      stash[2] = (68 ^ 73) & ~(148 ^ 153);
      stash[3] = " ".length();
      stash[4] = 176 ^ 167 ^ (70 ^ 85) << " ".length();
      stash[5] = " ".length() << " ".length();
      stash[6] = "   ".length();
      stash[7] = ("   ".length() << (" ".length() << " ".length()) ^ (39 ^ 50)) << " ".length();
      stash[8] = " ".length() << (" ".length() << " ".length());
      stash[9] = 251 ^ 130 ^ (26 ^ 5) << (" ".length() << " ".length());
      stash[10] = 71 ^ 104 ^ (55 ^ 48) << (" ".length() << " ".length());
      stash[11] = "   ".length() << " ".length();
      stash[12] = 126 ^ 121;
      stash[13] = (135 ^ 144) << " ".length();
      stash[14] = " ".length() << "   ".length();
      stash[15] = 159 ^ 150;
      stash[16] = 33 + 6 - -59 + 61 ^ (200 ^ 157) << " ".length();
      stash[17] = (193 ^ 196) << " ".length();
      stash[18] = (37 ^ 10) << " ".length() ^ (77 ^ 24);
      stash[19] = (129 + 136 - 106 + 10 ^ (6 ^ 95) << " ".length()) << " ".length();
      stash[20] = "   ".length() << (" ".length() << " ".length());
      stash[21] = 80 ^ 93;
      stash[22] = 130 ^ 163 ^ (92 ^ 87) << " ".length();
      stash[23] = ((87 ^ 92) << (" ".length() << " ".length()) ^ (7 ^ 44)) << " ".length();
      stash[24] = 229 ^ 162 ^ (104 ^ 97) << "   ".length();
      stash[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      stash[26] = (94 ^ 85) << (" ".length() << " ".length()) ^ (6 ^ 59);
      stash[27] = ("   ".length() << "   ".length() ^ (70 ^ 87)) << " ".length();
      stash[28] = (2 ^ 31) << (" ".length() << " ".length()) ^ (105 ^ 14);
      stash[29] = (10 ^ 13) << "   ".length();
      stash[30] = 107 ^ 12 ^ (32 ^ 25) << " ".length();
      stash[31] = 65 ^ 120;
      stash[32] = (170 ^ 183 ^ (121 ^ 114) << " ".length()) << " ".length();
      stash[33] = 88 ^ 79;
      stash[34] = "   ".length() << "   ".length();
      stash[35] = 218 ^ 195;
      stash[36] = ((166 ^ 151) << " ".length() ^ (108 ^ 3)) << " ".length();
      stash[37] = 170 ^ 177;
      stash[38] = ((58 ^ 53) << " ".length() ^ (107 ^ 114)) << (" ".length() << " ".length());
      stash[39] = (168 ^ 183) << " ".length() ^ (161 ^ 130);
      stash[40] = 799 + 3199 - 1927 + 1262 << " ".length();
      stash[41] = (181 ^ 190) << (" ".length() << " ".length());
      stash[42] = (114 ^ 119 ^ "   ".length() << "   ".length()) << " ".length();
      stash[43] = (48 ^ 13 ^ (99 ^ 116) << " ".length()) << (" ".length() << " ".length());
      stash[44] = -((126 ^ 103) << " ".length() ^ (98 ^ 121));
      stash[45] = 3 ^ 106;
      stash[46] = " ".length() << ((90 ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
      stash[47] = (122 ^ 97) << (" ".length() << " ".length());
      stash[48] = 60 ^ 83;
      stash[49] = 20 ^ 119 ^ " ".length() << " ".length();
      stash[50] = (37 ^ 60) << (" ".length() << " ".length());
      stash[51] = (12 ^ 59) << " ".length();
      stash[52] = (142 ^ 131) << "   ".length();
      stash[53] = 93 ^ 46;
      stash[54] = (81 ^ 108) << " ".length() ^ (221 ^ 184);
      stash[55] = -((236 ^ 163) << " ".length() ^ 101 + 30 - 41 + 39);
      stash[56] = 94 ^ 77 ^ (9 ^ 16) << " ".length();
      stash[57] = 11 ^ 104;
      stash[58] = (115 ^ 2 ^ "   ".length() << (111 ^ 106)) << " ".length();
      stash[59] = 32 ^ 87 ^ (188 ^ 169) << (" ".length() << " ".length());
      stash[60] = (104 + 45 - 80 + 86 ^ (214 ^ 159) << " ".length()) << (" ".length() << " ".length());
      stash[61] = 76 ^ 105;
      stash[62] = (124 ^ 111) << " ".length();
      stash[63] = 26 ^ 61;
      stash[64] = (33 ^ 72 ^ (30 ^ 5) << (" ".length() << " ".length())) << "   ".length();
      stash[65] = 114 ^ 91;
      stash[66] = 17 ^ 116;
      stash[67] = (92 ^ 73) << " ".length();
      stash[68] = 29 ^ 54;
      stash[69] = (251 ^ 194) << " ".length();
      stash[70] = 88 ^ 117;
      stash[71] = (91 ^ 76 ^ (78 ^ 69) << (" ".length() << " ".length())) << " ".length();
      stash[72] = (105 ^ 110) << " ".length() ^ (49 ^ 16);
      stash[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      stash[74] = 222 ^ 195 ^ (85 ^ 126) << " ".length();
      stash[75] = -(139 ^ 135);
      stash[76] = (109 ^ 92) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
      stash[77] = ((151 ^ 130) << " ".length() ^ (121 ^ 78)) << (" ".length() << " ".length());
      stash[78] = -((244 ^ 185) << " ".length() ^ 37 + 134 - 104 + 100);
      stash[79] = 21 ^ 126;
      stash[80] = -((242 ^ 139) << " ".length() ^ 148 + 71 - 95 + 55);
      stash[81] = -(21 ^ 58);
      stash[82] = -(16 ^ 53);
      stash[83] = (162 ^ 175) << (" ".length() << " ".length());
   }

   /**
    * Takes all three fields from the arguments and does not read stash, so it works even after
    * clears.
    */
   public ServerSession(String host, SessionKind kind, int mode) {
      this.kind = kind;
      this.host = host;
      this.mode = mode;
   }

   /**
    * Public and repeatable: calling it again rebuilds stash and replaces entries with a new empty
    * list, dropping what was collected.
    */
   public static void initStatics() {
      initConstants();
      entries = new EntryList();
   }

   /**
    * With finished false, run's loop condition fails at once. Until initStatics runs again,
    * anything that indexes stash or appends to entries would throw NullPointerException.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      entries = null;
      announced = false;
      stash = null;
   }
}
