/*
 * Runs a scrolling text ticker and a background server poll that share one set of static fields.
 * enqueue adds messages to a bounded queue, or appends a new message to the item on screen or the
 * last queued one when their opening characters match. advance steps a five-phase state machine on
 * each tick: slide in, hold, scroll out, pause, pick next. render draws the current item at the x
 * offset that advance maintains. pollServer repeats connect, handshake and read until an accepted
 * reply has replaced the catalog. cinitclone must run before any other method, because every
 * method indexes the constants table it fills.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Ticker {
   /**
    * Pending TickerItems in arrival order; enqueue appends at the tail and trims the head, and
    * advance consumes from the head.
    */
   private static ElementList queue;
   /**
    * Item being shown; null means render draws nothing and advance has nothing to compare the next
    * item against.
    */
   private static TickerItem current;
   /**
    * Phase of advance: constants[4] slide in, constants[1] hold, constants[10] scroll out,
    * constants[6] pause, constants[0] pick next. enqueue also reads it to decide whether the shown
    * item can still be merged into.
    */
   private static int state;
   /**
    * Tick counter for the hold and pause phases, reset to constants[4] at every phase change.
    */
   private static int delay;
   /**
    * X position of the text's left edge; starts at the screen width for each new item and moves
    * left.
    */
   private static int offset;
   /**
    * Pixel width of the current name as measured by its font policy; scroll-out uses offset +
    * width to find the text's right edge.
    */
   private static int width;
   /**
    * X where slide-in stops and the left boundary the right edge must pass before scroll-out ends.
    */
   private static int target;
   /**
    * Bar height used by render; advance overwrites it on every tick while the skin is on.
    */
   public static int top;
   /**
    * Loop flag for pollServer, cleared only after a catalog has been parsed, saved and the screens
    * rebuilt.
    */
   public static boolean polling;
   /**
    * Result of the last reply check; while true, later passes do not resend the handshake.
    */
   public static boolean authenticated;
   /**
    * Trimmed server names from each accepted reply, appended after any earlier ones.
    */
   public static ElementList serverList;
   /**
    * Set once the handshake has been written; until then every poll pass first calls
    * showExitPrompt.
    */
   public static boolean helloSent;
   /**
    * Table that every method indexes for sizes, phase codes, limits and byte values; filled by
    * initConstants.
    */
   private static int[] constants;

   /**
    * Draws the bar and the current item's name. When current is null, it only computes y and draws
    * nothing.
    */
   public static void render(GameGraphics graphics) {
      int barTop;
      // The bar's top row depends on whether a save exists: constants[3] if so, otherwise
      // constants[4].
      if(GameCanvas.hasSave) {
         barTop = constants[3];
      } else {
         barTop = constants[4];
      }

      int y = barTop;
      int barWidth = GameCanvas.screenWidth;
      if(isNotNull(current)) {
         // Opens the clip to the full screen so the panel, which can extend past the bar, is not
         // cut by an earlier clip.
         graphics.setClip(constants[4], constants[4], GameCanvas.screenWidth, GameCanvas.screenHeight);
         if(!GameCanvas.useSkin) {
            // Unskinned mode draws a panel padded around the bar by constants[5] to constants[8].
            // Skinned mode fills a plain rectangle of height top.
            PanelPainter.drawPanel(constants[5], y - constants[6], barWidth + constants[7], top + constants[8], graphics);
         } else {
            graphics.setColor(constants[4]);
            graphics.fillRect(constants[4], y, barWidth, top);
         }

         // Narrows the clip to the bar's rows, so text drawn at an offset that starts right of the
         // screen or has passed the left edge is cut at the bar.
         graphics.setClip(constants[4], y, barWidth, top + constants[0]);
         current.policy.drawString(graphics, current.name, offset, y + constants[0], constants[4]);
      }

   }

   // Steps the ticker: slide in, hold, scroll out, pause, then take the next queued item.
   public static void advance() {
      // Under the skin, the bar height is reset at the start of every tick, so the zero set below
      // when the queue runs dry lasts only until the next call.
      if(GameCanvas.useSkin) {
         top = constants[9];
      }

      if(isZero(state)) {
         // Eases in by closing a fraction of the remaining gap each tick. With offset 240, target
         // 0 and a divisor of 4, the offset goes 240, 180, 135 and so on.
         offset += (target - offset) / constants[10];
         // Integer division stalls once the gap is smaller than the divisor, so the offset is
         // snapped next to target and the phase switches to hold.
         if(isLess(offset - target, constants[10])) {
            offset = target + constants[1];
            state = constants[1];
            delay = constants[4];
            return;
         }
      } else if(isEqual(state, constants[1])) {
         // Hold counts advance calls, so an item's timeout is measured in ticks, not milliseconds.
         delay += constants[11];
         if(isGreater(delay, current.timeout)) {
            state = constants[10];
            delay = constants[4];
            return;
         }
      } else if(isEqual(state, constants[10])) {
         // Scrolls slowly by constants[1] until the text's right edge is inside the screen minus a
         // margin of constants[12], then faster by constants[13]. Long text therefore crawls until
         // its end is visible.
         if(isLess(offset + width, target + GameCanvas.screenWidth - constants[12])) {
            offset -= constants[13];
         } else {
            offset -= constants[1];
         }

         // Scroll-out ends only when the whole text, right edge included, has passed left of
         // target.
         if(isLess(offset + width, target)) {
            state = constants[6];
            delay = constants[4];
            return;
         }
      } else if(isEqual(state, constants[6])) {
         // The pause between items is a fixed constants[7] ticks, independent of the item's
         // timeout.
         delay += constants[11];
         if(isGreater(delay, constants[7])) {
            state = constants[0];
            delay = constants[4];
            return;
         }
      } else if(isEqual(state, constants[0])) {
         // Pick phase. With an empty queue it clears current and, under the skin, hides the bar.
         // The phase stays here, so later ticks keep polling the queue.
         if(isPositive(queue.size())) {
            TickerItem next = (TickerItem)queue.firstElement();
            queue.removeElementAt(constants[4]);
            // A next item with the same name as the one just shown is discarded and the phase is
            // unchanged, so the following tick tries the next queued item.
            if(isNotNull(current) && isNonZero(next.name.equals(current.name)?1:0)) {
               return;
            }

            current = next;
            width = next.policy.stringWidth(current.name);
            delay = constants[4];
            state = constants[4];
            // Starting at the screen width makes the text enter from the right edge.
            offset = GameCanvas.screenWidth;
         } else {
            current = null;
            if(GameCanvas.useSkin) {
               top = constants[4];
            }
         }
      }

   }

   // Queues a message, merging it into a pending one that shares its first eight characters.
   public static void enqueue(String text, int timeout, TextFont font) {
      // Non-zero when text was dropped as a repeat or merged into an existing item; zero means it
      // is queued as a new item.
      int handled;
      // An exact repeat of the text on screen is ignored. The null checks cover a current item
      // that has no name.
      if(isNotNull(current) && isNotNull(current.name) && isNonZero(text.equals(current.name)?1:0)) {
         handled = constants[11];
      } else if(isPositive(queue.size()) && isNonZero(text.equals(((TickerItem)queue.lastElement()).name)?1:0)) {
         handled = constants[11];
      } else if(isAtLeast(text.length(), constants[8])) {
         String lastName;
         // Merges into the shown item only while its phase code is below constants[10], the
         // scroll-out code. Its name must also be long enough for the prefix comparison.
         if(isNotNull(current) && isNotNull(current.name) && isLess(state, constants[10]) && isAtLeast(current.name.length(), constants[8]) && isNonZero(text.substring(constants[4], constants[8]).equals(current.name.substring(constants[4], constants[8]))?1:0)) {
            int position = constants[14];

            // Walks from index constants[14] while the characters agree, stopping at the first
            // difference or at the end of the shorter string. If both agree up to index 11 and
            // differ there, the suffix is text from index 11 on.
            while(isLess(position, text.length()) && isLess(position, current.name.length()) && !isNotEqual(text.charAt(position), current.name.charAt(position))) {
               ++position;
            }

            String suffix = text.substring(position, text.length());
            TickerItem item = current;
            StringBuilder builder = new StringBuilder(String.valueOf(item.name));
            // The four-byte pair table is turned into a separator string by TextUtil.pairsToString
            // and placed between the old name and the new suffix.
            byte[] separator = new byte[4];
            separator[0] = (byte)constants[4];
            separator[1] = (byte)constants[15];
            separator[2] = (byte)constants[4];
            separator[3] = (byte)constants[16];
            String merged = builder.append(TextUtil.pairsToString(separator)).append(suffix).toString();
            // The item is renamed in place, so width is remeasured. The phase returns to hold with
            // delay reset, giving the merged text a full timeout from its current offset.
            item.name = merged;
            width = item.policy.stringWidth(item.name);
            state = constants[1];
            delay = constants[4];
            handled = constants[11];
         } else if(isPositive(queue.size()) && isAtLeast((lastName = ((TickerItem)queue.lastElement()).name).length(), constants[8]) && isNonZero(text.substring(constants[4], constants[8]).equals(lastName.substring(constants[4], constants[8]))?1:0)) {
            int position = constants[14];

            while(isLess(position, text.length()) && isLess(position, lastName.length()) && !isNotEqual(text.charAt(position), lastName.charAt(position))) {
               ++position;
            }

            String suffix = text.substring(position, text.length());
            StringBuffer buffer = new StringBuffer(String.valueOf(lastName));
            byte[] separator = new byte[4];
            separator[0] = (byte)constants[4];
            separator[1] = (byte)constants[15];
            separator[2] = (byte)constants[4];
            separator[3] = (byte)constants[16];
            String merged = buffer.append(TextUtil.pairsToString(separator)).append(suffix).toString();
            ((TickerItem)queue.lastElement()).name = merged;
            handled = constants[11];
         } else {
            handled = constants[4];
         }
      } else {
         handled = constants[4];
      }

      if(isZero(handled)) {
         // When the screen width equals constants[17], target is set to constants[11] for later
         // items. Otherwise it keeps its previous value, constants[1] from cinitclone.
         if(isEqual(GameCanvas.screenWidth, constants[17])) {
            target = constants[11];
         }

         // Drops the oldest entry when the size exceeds constants[7] before the add, so the queue
         // holds at most constants[7] + 1 items afterwards.
         if(isGreater(queue.size(), constants[7])) {
            queue.removeElementAt(constants[4]);
         }

         queue.addElement(new TickerItem(text, font, timeout));
      }

   }

   // Polls the server until the catalog has been received and stored.
   public static void pollServer() {
      // Blocks the calling thread, since every pass sleeps and does network reads.
      while(polling) {
         try {
            if(!(helloSent)) {
               GameCanvas.showExitPrompt();
            }

            // The fixed pause runs before every attempt, including the first.
            Thread.sleep(3120L);
            // The host name is rebuilt on each pass from a byte pair table, and the port comes
            // from constants[45].
            String host = TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[19], (byte)constants[4], (byte)constants[20], (byte)constants[4], (byte)constants[21], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[24], (byte)constants[4], (byte)constants[26], (byte)constants[4], (byte)constants[29], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[29], (byte)constants[4], (byte)constants[34], (byte)constants[4], (byte)constants[36], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[20], (byte)constants[4], (byte)constants[21], (byte)constants[4], (byte)constants[19]});
            int port = constants[45];

            // try-with-resources closes the socket at the end of each pass, so every attempt opens
            // a new connection.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on, so println sends the handshake immediately instead of leaving
               // it buffered while the code waits for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[11]!=0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is sent only while unauthenticated. After an accepted reply whose
               // catalog fails to parse, later passes connect without it.
               if(!(authenticated)) {
                  writer.println(ClientInfo.handshake);
                  helloSent = constants[11]!=0;
               }

               // The first reply line is trimmed and compared with a fixed token. A closed stream
               // makes readLine return null, and the trim throws into the catch below.
               String reply = reader.readLine().trim();
               authenticated = reply.equals(TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[19]}));
               if(isNonZero(authenticated?1:0)) {
                  // Accepted reply layout: title line, line count, that many body lines, footer,
                  // catalog line, server line. A non-numeric count throws NumberFormatException
                  // into the catch below.
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[4]; !isAtLeast(line, lineCount); ++line) {
                     // Each body line is followed by a separator built from a byte pair table, so
                     // the body keeps its line breaks as one string.
                     body.append(reader.readLine()).append(TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[7]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended as three consecutive entries in messages27
                  // on every accepted reply.
                  MessageStore.messages27.addElement(title);
                  MessageStore.messages27.addElement(body.toString());
                  MessageStore.messages27.addElement(footer);
                  String catalogLine = reader.readLine();
                  String serverLine = reader.readLine();
                  // The server line is split on the same separator as the catalog line below. Each
                  // piece is trimmed before it is stored.
                  String[] servers = Splitter.split(serverLine, TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[15]}));

                  for(int index = constants[4]; !isAtLeast(index, servers.length); ++index) {
                     serverList.addElement(servers[index].trim());
                  }

                  // Dismisses any dialog left by an earlier failed pass before the catalog is
                  // parsed.
                  GameCanvas.activeDialog = null;

                  try {
                     // Parses into fresh arrays first and assigns them to Catalog only after every
                     // entry has parsed. A malformed entry therefore leaves the old catalog
                     // untouched.
                     String[] entries = Splitter.split(catalogLine, TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[15]}));
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];

                     for(int index = constants[4]; !isAtLeast(index, entries.length); ++index) {
                        String entry = entries[index].trim();
                        // Each entry splits into name, value, a short size and a byte kind. An
                        // entry with too few fields or a bad number throws into the parse catch.
                        String[] fields = Splitter.split(entry, TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[46]}));
                        newNames[index] = fields[constants[4]];
                        newValues[index] = fields[constants[11]];
                        newSizes[index] = Short.parseShort(fields[constants[1]]);
                        newKinds[index] = Byte.parseByte(fields[constants[10]]);
                        // Ids are positions in the catalog line, so entry three gets id 2.
                        newIds[index] = index;
                     }
                     Catalog.names = newNames;
                     Catalog.values = newValues;
                     Catalog.sizes = newSizes;
                     Catalog.kinds = newKinds;
                     Catalog.ids = newIds;

                     // Saves the new catalog, deletes all stores, rebuilds the screens and
                     // refreshes the loading screen. polling is cleared only after all of these
                     // succeed, which ends the loop.
                     Catalog.saveData();
                     StoreManager.deleteAllStores();
                     GameCanvas.initScreens();
                     GameCanvas.loadingScreen.refresh();
                     polling = constants[4]!=0;
                  } catch (Exception parseError) {
                     // On a catalog parse failure a fixed message is shown and polling stays set,
                     // so the loop retries after the next sleep.
                     GameCanvas.showDialog(TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[47], (byte)constants[18], (byte)constants[48], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[51], (byte)constants[4], (byte)constants[52], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[52], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[58], (byte)constants[4], (byte)constants[60], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72]}));
                  }
               } else {
                  // On a rejected reply, the server's next line is shown as the dialog text, and
                  // the loop continues.
                  GameCanvas.showDialog(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Connection and read failures are printed, a fixed message is shown, and the outer
               // loop retries.
               connectionError.printStackTrace();
               GameCanvas.showDialog(TextUtil.pairsToString(new byte[]{(byte)constants[4], (byte)constants[77], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[78], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[79], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[55], (byte)constants[18], (byte)constants[81], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[82], (byte)constants[18], (byte)constants[83], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[54], (byte)constants[18], (byte)constants[84], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[80], (byte)constants[18], (byte)constants[85], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72]}));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   /**
    * Fills all 87 slots from integer expressions. It must run before anything reads constants, and
    * cinitclone calls it first for that reason.
    */
   private static void initConstants() {
      constants = new int[87];
      constants[0] = 213 ^ 180 ^ (142 ^ 151) << (" ".length() << " ".length());
      constants[1] = " ".length() << " ".length();
      constants[2] = 91 ^ 84;
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = ((104 ^ 51) << " ".length() ^ 0 + 146 - 129 + 134) << " ".length() & ((106 + 29 - 15 + 15 ^ (20 ^ 71) << " ".length()) << " ".length() ^ -" ".length());
      constants[5] = -(12 ^ 10);
      constants[6] = " ".length() << (" ".length() << " ".length());
      constants[7] = ((108 ^ 67) << (" ".length() << " ".length()) ^ 157 + 121 - 211 + 118) << " ".length();
      constants[8] = " ".length() << "   ".length();
      constants[9] = ((160 ^ 141) << (" ".length() << " ".length()) ^ 14 + 2 - -35 + 126) << (" ".length() << " ".length());
      constants[10] = "   ".length();
      constants[11] = " ".length();
      constants[12] = (94 ^ 91) << (115 ^ 118);
      constants[13] = "   ".length() << " ".length();
      constants[14] = 19 ^ 20;
      constants[15] = ((83 ^ 90) << (" ".length() << " ".length()) ^ (117 ^ 90)) << (" ".length() << " ".length());
      constants[16] = " ".length() << (114 ^ 119);
      constants[17] = " ".length() << (190 ^ 185);
      constants[18] = (114 ^ 125) << " ".length();
      constants[19] = 87 ^ 38 ^ " ".length() << ("   ".length() << " ".length());
      constants[20] = (90 + 101 - 153 + 97 ^ (61 ^ 114) << " ".length()) << " ".length();
      constants[21] = (61 ^ 52) << (" ".length() << (" ".length() << " ".length())) ^ 94 + 12 - 59 + 116;
      constants[22] = (54 ^ 33) << " ".length();
      constants[23] = 7 ^ 14;
      constants[24] = 125 ^ 72;
      constants[25] = 186 ^ 177;
      constants[26] = (174 ^ 181) << " ".length();
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = (151 ^ 170) << " ".length() ^ (29 ^ 106);
      constants[29] = 6 ^ 83 ^ (15 ^ 62) << " ".length();
      constants[30] = (66 ^ 69) << " ".length();
      constants[31] = 11 ^ 114 ^ (69 ^ 72) << "   ".length();
      constants[32] = ((65 ^ 122) << " ".length() ^ 117 + 101 - 191 + 100) << " ".length();
      constants[33] = (106 ^ 101) << (" ".length() << " ".length()) ^ (87 ^ 120);
      constants[34] = (239 ^ 188 ^ (13 ^ 24) << (" ".length() << " ".length())) << "   ".length();
      constants[35] = 76 ^ 89;
      constants[36] = "   ".length() << " ".length() ^ (172 ^ 147);
      constants[37] = ((92 ^ 87) << " ".length() ^ (188 ^ 161)) << " ".length();
      constants[38] = 143 ^ 152;
      constants[39] = "   ".length() << "   ".length();
      constants[40] = 30 + 31 - -15 + 145 ^ (142 ^ 191) << (" ".length() << " ".length());
      constants[41] = (99 ^ 84 ^ (131 ^ 158) << " ".length()) << " ".length();
      constants[42] = 141 ^ 150;
      constants[43] = (154 ^ 157) << (" ".length() << " ".length());
      constants[44] = 89 ^ 68;
      constants[45] = ((184 ^ 195) << " ".length()) + (482 + 1195 - 719 + 333 << " ".length()) - (293 + 176 - -479 + 351) + (113 + 415 - 354 + 277 << (" ".length() << " ".length())) << " ".length();
      constants[46] = (82 ^ 79) << " ".length();
      constants[47] = ((6 ^ 69) << " ".length() ^ 135 + 5 - 4 + 13) << (" ".length() << " ".length());
      constants[48] = -(99 ^ 74);
      constants[49] = (152 ^ 157) << (" ".length() << (" ".length() << " ".length())) ^ (33 ^ 24);
      constants[50] = (14 ^ 21) << (" ".length() << " ".length());
      constants[51] = 81 ^ 62;
      constants[52] = 56 ^ 47 ^ (171 ^ 144) << " ".length();
      constants[53] = (34 ^ 59) << (" ".length() << " ".length());
      constants[54] = (55 ^ 0) << " ".length();
      constants[55] = (0 + 14 - -146 + 15 ^ (207 ^ 158) << " ".length()) << "   ".length();
      constants[56] = 29 ^ 12 ^ (69 ^ 116) << " ".length();
      constants[57] = 57 ^ 38;
      constants[58] = -(185 ^ 166);
      constants[59] = (186 ^ 131) << " ".length() ^ (33 ^ 114);
      constants[60] = 143 ^ 180 ^ (46 ^ 37) << "   ".length();
      constants[61] = (162 + 158 - 298 + 157 ^ (121 ^ 40) << " ".length()) << " ".length();
      constants[62] = 5 ^ 38;
      constants[63] = (223 ^ 178 ^ (28 ^ 5) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[64] = (136 ^ 153) << "   ".length() ^ 120 + 7 - -2 + 44;
      constants[65] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length()) << " ".length();
      constants[66] = 152 ^ 191;
      constants[67] = ((255 ^ 178) << " ".length() ^ 74 + 23 - -6 + 56) << "   ".length();
      constants[68] = 11 ^ 16 ^ (105 ^ 112) << " ".length();
      constants[69] = "   ".length() << (39 ^ 34) ^ (58 ^ 63);
      constants[70] = (70 ^ 83) << " ".length();
      constants[71] = (67 ^ 16) << " ".length() ^ 62 + 82 - 118 + 115;
      constants[72] = (" ".length() << (140 ^ 137) ^ (164 ^ 189)) << " ".length();
      constants[73] = 186 ^ 135 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = (164 ^ 159) << " ".length();
      constants[75] = 28 ^ 51;
      constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[77] = 89 ^ 112 ^ (136 ^ 185) << " ".length();
      constants[78] = -((153 ^ 170) << " ".length() ^ (175 ^ 154) << " ".length());
      constants[79] = 15 ^ 74 ^ (52 ^ 37) << " ".length();
      constants[80] = (72 ^ 85) << (" ".length() << " ".length());
      constants[81] = -(120 ^ 69);
      constants[82] = 46 ^ 69;
      constants[83] = -(34 ^ 99);
      constants[84] = -(106 ^ 69);
      constants[85] = -(31 ^ 62 ^ " ".length() << (" ".length() << " ".length()));
      constants[86] = (183 ^ 186) << (" ".length() << " ".length());
   }

   /**
    * Each of these predicates wraps a single primitive comparison. The code above calls them
    * instead of writing the operator inline.
    */
   private static boolean isEqual(int paramInt1, int paramInt2) {
      return paramInt1 == paramInt2;
   }

   private static boolean isAtLeast(int paramInt1, int paramInt2) {
      return paramInt1 >= paramInt2;
   }

   private static boolean isLess(int paramInt1, int paramInt2) {
      return paramInt1 < paramInt2;
   }

   private static boolean isGreater(int paramInt1, int paramInt2) {
      return paramInt1 > paramInt2;
   }

   private static boolean isNotSame(Object paramObject1, Object paramObject2) {
      return paramObject1 != paramObject2;
   }

   private static boolean isNotNull(Object paramObject) {
      return paramObject != null;
   }

   private static boolean isNull(Object paramObject) {
      return paramObject == null;
   }

   private static boolean isNonZero(int paramInt) {
      return paramInt != 0;
   }

   private static boolean isZero(int paramInt) {
      return paramInt == 0;
   }

   private static boolean isPositive(int paramInt) {
      return paramInt > 0;
   }

   /**
    * The merge loops use this negated to mean the two chars match; each char is widened to int
    * before comparing.
    */
   private static boolean isNotEqual(int paramInt1, int paramInt2) {
      return paramInt1 != paramInt2;
   }

   /**
    * Resets every static field, constants and queue included, to its default. cinitclone must run
    * again before render, advance, enqueue or pollServer, since they all read those fields.
    */
   public static void clears() {
      queue = null;
      current = null;
      state = 0;
      delay = 0;
      offset = 0;
      width = 0;
      target = 0;
      top = 0;
      polling = false;
      authenticated = false;
      serverList = null;
      helloSent = false;
      constants = null;
   }

   static {
      Static.regClass(168);
      // Runs on class load, so the first use of Ticker finds the table and lists ready.
      cinitclone();
   }

   /**
    * Builds constants before anything else because the assignments after it read the table. The
    * phase starts at the pick code, so the first advance takes the first queued item. Fresh lists
    * discard any pending items and servers.
    */
   public static void cinitclone() {
      initConstants();
      queue = new ElementList();
      state = constants[0];
      target = constants[1];
      top = constants[2];
      serverList = new ElementList();
   }
}
