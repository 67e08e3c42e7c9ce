/*
 * Runs a background loop that connects to a fixed host and port, sends a handshake until the
 * server accepts, then reads a title, a counted body, a footer, a catalog line and an entry line
 * from the reply. The catalog line is split into items and each item into fields, which fill five
 * parallel arrays on Class_Catalog, while the texts go to Class_Inbox and the entries to the
 * shared list held here. Only after that does it save the index, clear stores, rebuild the
 * controller's screens and start its resource loader, then update the flag that drives the loop.
 * Every literal it needs (host bytes, port, separators, indexes and status texts) comes from an
 * int table built at class load, so cinitclone must have run before pollServer. Failures at each
 * stage go to Class_Controller.showStatus, and the loop retries after its next sleep.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerPoll {
   /**
    * Loop condition for pollServer. It defaults to false, so a caller has to set it true before
    * calling, or the method returns without connecting.
    */
   public static boolean ready;
   /**
    * Replaced on every pass by comparing the server's first reply line with the accept text. While
    * it is false, each new connection starts by sending the handshake line.
    */
   public static boolean authenticated;
   /**
    * Gets one trimmed string per entry part on each successful load. This class only appends to
    * it, so repeated loads accumulate. clears() sets it to null and cinitclone makes a fresh one.
    */
   public static Class_TextList entries;
   /**
    * Checked before each sleep: while it is false, Class_Controller.showDefault runs on every
    * pass. Sending the handshake sets it from constants[2], which is 1, so it becomes true and the
    * default screen is not shown again.
    */
   public static boolean greeted;
   public Class_Record[] records;
   public String host;
   public int state;
   /**
    * Int table used as array sizes, indexes, byte values and the port. It is built by
    * initConstants and set to null by clears().
    */
   private static int[] constants;

   static {
      // Runs once at class load, before the table and the entry list exist.
      Static.regClass(157);
      cinitclone();
   }

   /**
    * Builds the constant table before anything reads it, then gives entries a new empty list.
    * Calling it after clears() restores both, so pollServer can run again.
    */
   public static void cinitclone() {
      initConstants();
      entries = new Class_TextList();
   }

   // Keeps polling while the flag is set; a fully loaded catalog clears it.
   public static void pollServer() {
      // The flag is turned into an int for the helper. The condition is tested before each pass,
      // including the first.
      while(!isZero(ready ? 1 : 0)) {
         try {
            if(isZero(greeted ? 1 : 0)) {
               Class_Controller.showDefault();
            }

            // Every pass waits 3120 ms before connecting, the first one too, so failed or rejected
            // attempts repeat at that pace. An interrupt here throws into the outermost catch,
            // which swallows it and lets the loop go on.
            Thread.sleep(3120L);
            // Host bytes are assembled from the table and decoded in pairs into the host name.
            // They are rebuilt on every pass.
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
            String serverHost = Class_Text.decodeBytePairs(hostBytes);
            int port = constants[40];

            try {
               // try-with-resources closes the socket at the end of each pass, whether it succeeds
               // or fails, so every pass opens a new connection.
               try (Socket socket = Class_Network.openSocket(serverHost, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // The autoflush flag comes from constants[2], which is 1, so println sends the
                  // handshake at once, before the blocking readLine below waits for the reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if(isZero(authenticated ? 1 : 0)) {
                     writer.println(Class_Session.handshake);
                     greeted = constants[2] != 0;
                  }

                  // If the server closes the stream first, readLine returns null and trim throws a
                  // NullPointerException, which the connection catch reports as a failure.
                  String status = reader.readLine().trim();
                  byte[] acceptBytes = new byte[constants[4]];
                  acceptBytes[constants[1]] = (byte)constants[1];
                  acceptBytes[constants[2]] = (byte)constants[3];
                  // Overwrites the flag on every pass, so an accepted session can become
                  // unauthenticated on a later pass.
                  authenticated = status.equals(Class_Text.decodeBytePairs(acceptBytes));
                  if(isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     String lineCountText = reader.readLine();
                     // A non-numeric count throws NumberFormatException here. This is outside the
                     // parse try, so it is reported by the connection catch rather than the parse
                     // catch.
                     int lineCount = Integer.parseInt(lineCountText);
                     StringBuffer body = new StringBuffer();

                     // Reads exactly lineCount lines and appends the decoded two-byte separator
                     // after each. For a count of 3, the body gets three lines, each followed by
                     // the separator; a count of 0 or below leaves the body empty.
                     for(int line = constants[1]; !isAtOrAbove(line, lineCount); ++line) {
                        body.append(reader.readLine()).append(Class_Text.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[16]}));
                     }

                     String footer = reader.readLine();
                     String catalogText = reader.readLine();
                     String entryText = reader.readLine();
                     byte[] entrySeparatorBytes = new byte[constants[4]];
                     entrySeparatorBytes[constants[1]] = (byte)constants[1];
                     entrySeparatorBytes[constants[2]] = (byte)constants[41];
                     // The entry line is split now but stored only after the catalog parses.
                     String[] entryParts = Class_StringUtil.split(entryText, Class_Text.decodeBytePairs(entrySeparatorBytes));

                     // Cleared before the catalog is parsed, whether the parse then succeeds or
                     // fails.
                     Class_Controller.pending = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[constants[4]];
                        itemSeparatorBytes[constants[1]] = (byte)constants[1];
                        itemSeparatorBytes[constants[2]] = (byte)constants[41];
                        // The catalog line is split with the same separator bytes as the entry
                        // line.
                        String[] items = Class_StringUtil.split(catalogText, Class_Text.decodeBytePairs(itemSeparatorBytes));
                        // All five arrays are filled first and replace the old ones only once
                        // every item has parsed. A failure partway leaves the old ones in
                        // place.
                        String[] newNames = new String[items.length];
                        String[] newLabels = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newKinds = new byte[items.length];
                        int[] newOrder = new int[items.length];

                        for(int index = constants[1]; !isAtOrAbove(index, items.length); ++index) {
                           // Each item is trimmed before it is split into fields, so whitespace
                           // around the separator does not reach the first or last field.
                           String item = items[index].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[4]];
                           fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                           fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                           String[] fields = Class_StringUtil.split(item, Class_Text.decodeBytePairs(fieldSeparatorBytes));
                           newNames[index] = fields[constants[1]];
                           newLabels[index] = fields[constants[2]];
                           // An item with too few fields throws ArrayIndexOutOfBoundsException. A
                           // size outside -32768..32767 (say 40000) fails parseShort, and a kind
                           // outside -128..127 (say 200) fails parseByte. Each of these lands in
                           // the parse catch.
                           newSizes[index] = Short.parseShort(fields[constants[4]]);
                           newKinds[index] = Byte.parseByte(fields[constants[5]]);
                           // The order starts as the identity, with item i at position i.
                           newOrder[index] = index;
                        }
                        Class_Catalog.names = newNames;
                        Class_Catalog.labels = newLabels;
                        Class_Catalog.sizes = newSizes;
                        Class_Catalog.kinds = newKinds;
                        Class_Catalog.order = newOrder;
                        // Title, body and footer, then the entries, are stored only once every item has
                        // parsed, so a pass that fails and is retried adds none of them.
                        Class_Inbox.messages.addElement(title);
                        Class_Inbox.messages.addElement(body.toString());
                        Class_Inbox.messages.addElement(footer);
                        for(int entryIndex = constants[1]; !isAtOrAbove(entryIndex, entryParts.length); ++entryIndex) {
                           entries.addElement(entryParts[entryIndex].trim());
                        }

                        // These four calls run in this order after the catalog, inbox and entries
                        // have changed. If one throws, the parse catch shows its error, but those
                        // changes stay and ready is not updated.
                        Class_Catalog.saveIndex();
                        Class_Storage.clearStores();
                        Class_Controller.initScreens();
                        Class_Controller.resourceLoader.load();
                        // Set from the table; the while condition reads it at the top of the next
                        // iteration.
                        ready = constants[1] != 0;
                     } catch (Exception parseError) {
                        // The error text is built from the table and shown, and ready keeps its
                        // value. The loop reconnects after the next sleep and, because
                        // authenticated is now true, sends no handshake on that pass.
                        byte[] errorBytes = new byte[constants[6]];
                        errorBytes[constants[1]] = (byte)constants[1];
                        errorBytes[constants[2]] = (byte)constants[43];
                        errorBytes[constants[4]] = (byte)constants[0];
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
                        errorBytes[constants[0]] = (byte)constants[1];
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
                        Class_Controller.showStatus(Class_Text.decodeBytePairs(errorBytes));
                     }
                  } else {
                     // On rejection, the server's next line is shown as the status. Because
                     // authenticated is now false, the next pass sends the handshake again.
                     Class_Controller.showStatus(reader.readLine());
                  }
               }
            } catch (Exception connectionError) {
               // Catches socket errors and any exception thrown outside the parse try, such as a
               // null reply line or a bad line count. It prints the stack trace and shows a fixed
               // failure text built from the table.
               connectionError.printStackTrace();
               byte[] failureBytes = new byte[constants[28]];
               failureBytes[constants[1]] = (byte)constants[1];
               failureBytes[constants[2]] = (byte)constants[74];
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
               failureBytes[constants[24]] = (byte)constants[0];
               failureBytes[constants[25]] = (byte)constants[78];
               failureBytes[constants[26]] = (byte)constants[1];
               failureBytes[constants[27]] = (byte)constants[46];
               failureBytes[constants[29]] = (byte)constants[1];
               failureBytes[constants[30]] = (byte)constants[79];
               failureBytes[constants[32]] = (byte)constants[0];
               failureBytes[constants[33]] = (byte)constants[80];
               failureBytes[constants[34]] = (byte)constants[1];
               failureBytes[constants[35]] = (byte)constants[77];
               failureBytes[constants[36]] = (byte)constants[1];
               failureBytes[constants[37]] = (byte)constants[46];
               failureBytes[constants[38]] = (byte)constants[1];
               failureBytes[constants[39]] = (byte)constants[51];
               failureBytes[constants[0]] = (byte)constants[0];
               failureBytes[constants[54]] = (byte)constants[81];
               failureBytes[constants[46]] = (byte)constants[1];
               failureBytes[constants[56]] = (byte)constants[45];
               failureBytes[constants[58]] = (byte)constants[1];
               failureBytes[constants[59]] = (byte)constants[46];
               failureBytes[constants[60]] = (byte)constants[1];
               failureBytes[constants[61]] = (byte)constants[77];
               failureBytes[constants[62]] = (byte)constants[0];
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
               Class_Controller.showStatus(Class_Text.decodeBytePairs(failureBytes));
            }
         } catch (Exception ignored) {
            // Swallows anything not caught inside, including interrupts from the sleep and
            // exceptions from showStatus, so the loop keeps running.
            ;
         }
      }

   }

   /**
    * Fills all 84 slots from folded integer expressions. The indexes read in pollServer run from 0
    * to 83, so each slot must be set here before use.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (23 ^ 76 ^ (112 ^ 101) << (1 << 1)) << 1;
      constants[1] = (12 ^ 111 ^ (158 ^ 155) << 3) & (5 ^ 108 ^ (103 ^ 118) << 1 ^ -1);
      constants[2] = 1;
      constants[3] = 240 ^ 193;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (1 << (3 << 1) ^ (91 ^ 2)) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 89 ^ 92;
      constants[9] = 65 ^ 114;
      constants[10] = 3 << 1;
      constants[11] = (24 ^ 75) << 1 ^ 18 + 107 - -22 + 14;
      constants[12] = ((4 ^ 1) << (100 ^ 97) ^ 141 + 154 - 145 + 33) << 1;
      constants[13] = 1 << 3;
      constants[14] = 70 ^ 79;
      constants[15] = 13 ^ 56;
      constants[16] = (125 ^ 120) << 1;
      constants[17] = 122 + 83 - 181 + 137 ^ (224 ^ 181) << 1;
      constants[18] = ((120 ^ 105) << (1 << 1) ^ (250 ^ 165)) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 74 + 10 - -115 + 4 ^ (122 ^ 25) << 1;
      constants[21] = (75 ^ 20) << 1 ^ 87 + 9 - 22 + 63;
      constants[22] = (148 + 145 - 173 + 71 ^ (108 ^ 123) << 3) << 1;
      constants[23] = (139 ^ 182) << 1 ^ (2 ^ 119);
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = (1 ^ 92) << 1 ^ 15 + 104 - -8 + 44;
      constants[26] = ((61 ^ 40) << (1 << 1) ^ (53 ^ 104)) << 1;
      constants[27] = 175 ^ 188;
      constants[28] = (29 + 19 - 26 + 137 ^ (211 ^ 192) << 3) << 3;
      constants[29] = (156 ^ 153) << (1 << 1);
      constants[30] = 18 + 129 - 142 + 146 ^ (87 ^ 22) << 1;
      constants[31] = 252 ^ 197;
      constants[32] = (78 ^ 69) << 1;
      constants[33] = 35 ^ 52;
      constants[34] = 3 << 3;
      constants[35] = 72 ^ 81;
      constants[36] = ((110 ^ 119) << (1 << 1) ^ (33 ^ 72)) << 1;
      constants[37] = 175 ^ 180;
      constants[38] = ((79 ^ 124) << 1 ^ (90 ^ 59)) << (1 << 1);
      constants[39] = 88 ^ 69;
      constants[40] = 101 + 1900 - -322 + 396 + (310 + 640 - 519 + 236 << 1) - (467 + 2050 - 1657 + 1663)
            + (973 + 147 - 764 + 1447) << 1;
      constants[41] = (56 ^ 51) << (1 << 1);
      constants[42] = (239 ^ 136 ^ (180 ^ 137) << 1) << 1;
      constants[43] = (65 ^ 82) << (1 << 1);
      constants[44] = -(34 + 105 - 99 + 107 ^ (223 ^ 130) << 1);
      constants[45] = 101 ^ 12;
      constants[46] = 1 << ((5 ^ 14) << 1 ^ (142 ^ 157));
      constants[47] = (220 ^ 199) << (1 << 1);
      constants[48] = (222 ^ 185) << 1 ^ 36 + 69 - -39 + 17;
      constants[49] = (141 ^ 164) << (1 << 1) ^ 29 + 63 - 68 + 173;
      constants[50] = ((45 ^ 116) << 1 ^ 20 + 126 - -19 + 6) << (1 << 1);
      constants[51] = (106 ^ 93) << 1;
      constants[52] = (29 ^ 16) << 3;
      constants[53] = (68 ^ 57) << 1 ^ 17 + 28 - 16 + 108;
      constants[54] = 169 ^ 182;
      constants[55] = -(109 ^ 114);
      constants[56] = 1 << (1 << (1 << 1)) ^ (23 ^ 38);
      constants[57] = 94 ^ 61;
      constants[58] = (76 ^ 93) << 1;
      constants[59] = 68 + 126 - 182 + 123 ^ (63 ^ 22) << (1 << 1);
      constants[60] = (201 ^ 192) << (1 << 1);
      constants[61] = (4 ^ 15) << (1 << (1 << 1)) ^ 3 + 145 - 20 + 21;
      constants[62] = ((54 ^ 51) << 1 ^ (56 ^ 33)) << 1;
      constants[63] = (137 ^ 142) << (162 ^ 167) ^ 99 + 153 - 57 + 4;
      constants[64] = (59 ^ 62) << 3;
      constants[65] = 142 ^ 181 ^ (139 ^ 130) << 1;
      constants[66] = 42 ^ 79;
      constants[67] = ((111 ^ 54) << 1 ^ 136 + 142 - 137 + 26) << 1;
      constants[68] = (17 ^ 48) << (1 << 1) ^ 156 + 10 - 28 + 37;
      constants[69] = (135 ^ 190) << 1;
      constants[70] = (185 ^ 164) << 3 ^ 103 + 184 - 183 + 93;
      constants[71] = (75 ^ 80 ^ 1 << (107 ^ 110)) << 1;
      constants[72] = 44 ^ 3;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = (207 ^ 194) << 1 ^ (78 ^ 31);
      constants[75] = -((123 ^ 28) << 1 ^ (16 ^ 113) << 1);
      constants[76] = 195 ^ 146 ^ (25 ^ 2) << 1;
      constants[77] = (82 ^ 111 ^ 1 << (187 ^ 190)) << (1 << 1);
      constants[78] = -(177 + 76 - 225 + 163 ^ (132 ^ 197) << 1);
      constants[79] = 3 ^ (44 ^ 33) << 3;
      constants[80] = -(22 ^ 111 ^ (57 ^ 62) << 3);
      constants[81] = -(1 ^ 46);
      constants[82] = -(64 + 113 - 107 + 59 ^ (33 ^ 8) << (1 << 1));
      constants[83] = (122 ^ 85 ^ (143 ^ 158) << 1) << (1 << 1);
   }

   /**
    * Loop guard: loops run while the counter is below the limit, so a limit of zero or less runs
    * no iterations.
    */
   private static boolean isAtOrAbove(int value, int limit) {
      return value >= limit;
   }

   /**
    * Compares references with !=, not equals, so two equal strings held in separate objects count
    * as different.
    */
   private static boolean isDifferent(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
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
    * Resets all four flags and drops the entry list and the table, but leaves the instance fields
    * alone. pollServer and anything that reads entries need cinitclone to run first.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }


}
