/*
 * Polls a fixed server in a loop until a catalog download succeeds, sharing its progress through
 * static flags that other code can read. Each pass opens a fresh socket, sends a handshake only
 * while not yet authenticated, checks the reply code, then reads a news update, a message list and
 * a catalog in a fixed line order. The catalog fields are parsed into new arrays that replace
 * those in Catalog only after every entry has parsed, after which the Catalog, CatalogIndex and
 * Game rebuild calls run and ready is assigned. Any failure shows a message, and the loop tries
 * again after its pause. The static initializer builds the constants table that run reads, and
 * clears resets this state.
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

public final class ServerSync {

   /**
    * Loop guard for run: the loop repeats while this is false, and run assigns it only at the end
    * of a fully parsed and rebuilt catalog.
    */
   public static boolean ready;
   /**
    * Reassigned on every pass from the server's first reply line; while it is false, the next pass
    * sends the handshake again.
    */
   public static boolean authenticated;
   /**
    * Receives one trimmed element per separated piece of the server's message line; every
    * authenticated pass appends again, so entries from earlier passes stay in the list.
    */
   public static StringList messages;
   /**
    * Set once the handshake has been written, which stops run from calling Game.showDefault on
    * later passes.
    */
   public static boolean greeted;
   public String host;
   public int port;
   public int count;
   // table of values used to build the encoded strings
   private static int[] constants;


   static {
      // Runs once when the class loads, before cinitclone, so the table and the list exist before
      // run can read them.
      Static.regClass(50);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh messages list; after clears sets both to null, this
    * must run again before run, which indexes constants on every pass.
    */
   public static void cinitclone() {
      initConstants();
      messages = new StringList();
   }

   public static void run() {
      // Each pass is one full connection attempt; while ready is still false after a failure, the
      // next pass starts again after the pause below.
      while(!isZero(ready? 1 : 0)) {
         try {
            if(isZero(greeted? 1 : 0)) {
               Game.showDefault();
            }

            // Pauses 3120 ms before each attempt, including the first, so a failing server is
            // retried about every three seconds rather than in a tight loop.
            Thread.sleep(3120L);
            // The host name is decoded from pairs of table entries on every pass, and the port
            // comes from the same table.
            String host = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            int port = constants[40];

            try {
               // try-with-resources closes the socket at the end of each pass, whether it
               // succeeded or threw, so no connection is kept between passes.
               try (Socket socket = Connections.open(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // constants[2] is 1, so the writer flushes on println and the handshake reaches
                  // the server before readLine below waits for the reply.
                  PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // After an earlier pass has authenticated, no handshake is sent, yet a reply
                  // code is still read first.
                  if(isZero(authenticated? 1 : 0)) {
                     out.println(ClientInfo.handshake);
                     greeted = constants[2] != 0;
                  }

                  // If the stream has ended, readLine returns null and trim throws, which lands in
                  // the outer catch as a connection error.
                  String responseCode = in.readLine().trim();
                  // The comparison uses the trimmed line, so trailing spaces or a carriage return
                  // do not break the match.
                  authenticated = responseCode.equals(TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[3]}));
                  if(isNonZero(authenticated? 1 : 0)) {
                     String updateString = in.readLine();
                     // The count must be a decimal integer; anything else throws
                     // NumberFormatException, handled by the outer catch.
                     int updateLines = Integer.parseInt(in.readLine());
                     StringBuffer line = new StringBuffer();

                     // Appends one line per index, from constants[1] while the index is below
                     // updateLines, each followed by the decoded suffix; a count not above the
                     // start reads none. StringBuffer.append returns the same buffer, so section
                     // and line are one object.
                     for(int textObject = constants[1]; !isAtLeast(textObject, updateLines); ++textObject) {
                        StringBuffer section = line.append(in.readLine());
                        String suffix = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[16]});
                        section.append(suffix);
                     }

                     String updateDateString = in.readLine();
                     // Each authenticated pass adds three consecutive elements, in the order
                     // header line, joined body, date line; a pass whose catalog then fails to
                     // parse still adds them.
                     NewsBoard.messages.addElement(updateString);
                     NewsBoard.messages.addElement(line.toString());
                     NewsBoard.messages.addElement(updateDateString);
                     String catalogData = in.readLine();
                     String messageData = in.readLine();
                     String mapList = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[41]});
                     // Messages and catalog entries are split on the same decoded separator.
                     String[] messageArray = StringUtil.split(messageData, mapList);

                     for(int i = constants[1]; !isAtLeast(i, messageArray.length); ++i) {
                        messages.addElement(messageArray[i].trim());
                     }

                     // Cleared before the catalog is parsed, so it is cleared even when parsing
                     // then fails.
                     Game.overlay = null;

                     try {
                        String separator = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[41]});
                        String[] entries = StringUtil.split(catalogData, separator);
                        // All five arrays are filled together so they share one length and one
                        // index. They replace the old ones only once every entry has parsed, so if
                        // parsing stops part way the old arrays stay assigned and ready stays
                        // unset, and the next pass refills them.
                        String[] newNames = new String[entries.length];
                        String[] newLabels = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newFlags = new byte[entries.length];
                        int[] newOffsets = new int[entries.length];

                        // Same loop form as above: the index runs from constants[1] while it is
                        // below entries.length, and each entry is trimmed before its fields are
                        // split.
                        for(int index = constants[1]; !isAtLeast(index, entries.length); ++index) {
                           String entry = entries[index].trim();
                           String fieldSeparator = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[42]});
                           String[] lineArray = StringUtil.split(entry, fieldSeparator);
                           // Fields are taken by fixed position: name and label from indices
                           // constants[1] and 1, size from 2 and flag from 3; an entry without a
                           // fourth field throws ArrayIndexOutOfBoundsException.
                           newNames[index] = lineArray[constants[1]];
                           newLabels[index] = lineArray[constants[2]];
                           // The size must fit a short (-32768 to 32767) and the flag a byte (-128
                           // to 127); a flag of "300" throws NumberFormatException and sends
                           // control to the catch below.
                           newSizes[index] = Short.parseShort(lineArray[constants[4]]);
                           newFlags[index] = Byte.parseByte(lineArray[constants[5]]);
                           // Each offset is the entry's own position, so the entry at index 4 gets
                           // 4.
                           newOffsets[index] = index;
                        }
                        Catalog.names = newNames;
                        Catalog.labels = newLabels;
                        Catalog.sizes = newSizes;
                        Catalog.flags = newFlags;
                        Catalog.offsets = newOffsets;

                        // These rebuild steps run after the new arrays are assigned and before
                        // ready; an exception in any of them also reaches the catch below, so
                        // ready is not assigned on that pass.
                        Catalog.build();
                        CatalogIndex.update();
                        Game.refreshCatalog();
                        Game.catalogMenu.reload();
                        ready = constants[1] != 0;
                     } catch (Exception ex) {
                        // The decoded text is shown through Game.showMessage, and the outer loop
                        // keeps polling.
                        String loadError = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]});
                        Game.showMessage(loadError);
                     }
                  } else {
                     // When the code does not match, the next line is shown as the server's
                     // message, and authenticated stays false, so the handshake is sent again on
                     // the next pass.
                     Game.showMessage(in.readLine());
                  }
               }
            } catch (Exception ex) {
               // Reached by socket failures, missing or non-numeric reply lines and any exception
               // outside the catalog block; the trace is printed, a decoded message is shown and
               // the loop retries after its pause.
               ex.printStackTrace();
               String connectError = TextCodec.decodeBytePairs(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]});
               Game.showMessage(connectError);
            }
         } catch (Exception ignored) {
            // keep polling on any failure
            ;
         }
      }

   }

   /**
    * Fills 84 slots that run reads by index for encoded strings, the port, the writer's flush
    * flag, loop starts and field positions; run needs this done first.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (56 ^ 55) << 1;
      constants[1] = ((176 + 223 - 335 + 183 ^ (143 ^ 164) << 2) & (241 + 156 - 220 + 70 ^ (135 ^ 172) << 2 ^ -1));
      constants[2] = 1;
      constants[3] = 173 ^ 156;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (3 ^ 110 ^ (56 ^ 37) << 2) << 1;
      constants[7] = 1 << 2;
      constants[8] = (152 ^ 179) << 1 ^ (68 ^ 23);
      constants[9] = (54 ^ 61) << 1 ^ (147 ^ 182);
      constants[10] = 3 << 1;
      constants[11] = 36 ^ 59 ^ 3 << 3;
      constants[12] = (115 ^ 38 ^ (229 ^ 196) << 1) << 1;
      constants[13] = 1 << 3;
      constants[14] = 24 ^ 69 ^ (71 ^ 82) << 2;
      constants[15] = (38 ^ 23) << 1 ^ (101 ^ 50);
      constants[16] = (165 ^ 160) << 1;
      constants[17] = 90 ^ 81;
      constants[18] = (65 ^ 90) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 73 ^ 92 ^ 3 << 3;
      constants[21] = 123 ^ 76;
      constants[22] = (121 ^ 124 ^ 1 << 1) << 1;
      constants[23] = 188 ^ 179;
      constants[24] = 1 << (1 << 1 << 1);
      constants[25] = 62 ^ 47;
      constants[26] = (15 ^ 42 ^ (202 ^ 193) << (1 << 1)) << 1;
      constants[27] = 130 ^ 145;
      constants[28] = (20 ^ 19) << 3;
      constants[29] = (197 ^ 192) << 2;
      constants[30] = 112 ^ 101;
      constants[31] = (212 ^ 129) << 1 ^ 119 + 124 - 98 + 2;
      constants[32] = (66 ^ 73) << 1;
      constants[33] = (0 ^ 17) << 2 ^ (52 ^ 103);
      constants[34] = 3 << 3;
      constants[35] = 21 ^ 12;
      constants[36] = ((41 ^ 20) << 1 ^ (113 ^ 6)) << 1;
      constants[37] = (178 ^ 187) << 3 ^ (236 ^ 191);
      constants[38] = ((225 ^ 170) << 1 ^ 32 + 48 - 68 + 133) << 2;
      constants[39] = 32 ^ 61;
      constants[40] = 1410 + 2190 - 2493 + 2226 << 1;
      constants[41] = (76 ^ 71) << 2;
      constants[42] = (56 ^ 37) << 1;
      constants[43] = (124 ^ 21 ^ (126 ^ 67) << 1) << 2;
      constants[44] = -(((41 ^ 34) << 1 & ~((141 ^ 134) << 1)) ^ (48 ^ 25));
      constants[45] = 172 ^ 197;
      constants[46] = 1 << ((3 ^ 30) << (1 << 1) ^ (95 ^ 46));
      constants[47] = ((182 ^ 161) << 3 ^ 34 + 144 - 128 + 113) << 2;
      constants[48] = 3 << (12 ^ 9) ^ (139 ^ 132);
      constants[49] = (5 ^ 18) << 2 ^ (103 ^ 90);
      constants[50] = (114 ^ 107) << 2;
      constants[51] = ((14 ^ 117) << 1 ^ 175 + 135 - 251 + 134) << 1;
      constants[52] = ((159 ^ 140) << 2 ^ (16 ^ 81)) << 3;
      constants[53] = 116 ^ 7;
      constants[54] = 79 ^ 80;
      constants[55] = -(237 ^ 160 ^ (47 ^ 6) << 1);
      constants[56] = 25 + 49 - -50 + 11 ^ (219 ^ 136) << 1;
      constants[57] = 111 ^ 94 ^ (12 ^ 37) << 1;
      constants[58] = (99 ^ 114) << 1;
      constants[59] = 1 << 2 ^ (91 ^ 124);
      constants[60] = ((44 ^ 101) << 1 ^ 97 + 51 - 133 + 140) << 2;
      constants[61] = 191 ^ 154;
      constants[62] = (174 ^ 189) << 1;
      constants[63] = 3 << (26 ^ 31) ^ (65 ^ 6);
      constants[64] = ((45 ^ 52) << 2 ^ (62 ^ 95)) << 3;
      constants[65] = 178 ^ 155;
      constants[66] = 5 ^ 96;
      constants[67] = (106 + 116 - 221 + 130 ^ (29 ^ 86) << 1) << 1;
      constants[68] = 78 ^ 101;
      constants[69] = (174 ^ 151) << 1;
      constants[70] = 188 ^ 145;
      constants[71] = (30 + 79 - 15 + 79 ^ (199 ^ 140) << 1) << 1;
      constants[72] = (61 ^ 28) << 1 ^ (120 ^ 21);
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 93 ^ 22;
      constants[75] = -(((84 ^ 23) << 1 ^ (109 ^ 40) << 1));
      constants[76] = 3 << 3 ^ 47 + 87 - 131 + 124;
      constants[77] = ((39 ^ 62) << 1 ^ (65 ^ 110)) << 2;
      constants[78] = -(43 + 10 - -14 + 72 ^ (95 ^ 4) << 1);
      constants[79] = (124 ^ 115) << 3 ^ (28 ^ 15);
      constants[80] = -(246 ^ 183);
      constants[81] = -((18 ^ 49) << 2 ^ 53 + 150 - 93 + 53);
      constants[82] = -(27 ^ 62);
      constants[83] = (1 << (48 ^ 55) ^ 16 + 90 - 46 + 81) << 2;
   }

   /**
    * Loops here run while !isAtLeast(index, limit), that is while index < limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * run turns each boolean flag into 1 or 0 and tests it with isZero or isNonZero.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static flag and drops the messages list and the constants table; cinitclone
    * restores the list and the table.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }
}
