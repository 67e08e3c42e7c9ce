/*
 * Holds one skill's state and draws its icon with a cooldown overlay, and also runs a static loop
 * that syncs with a server. draw and isCoolingDown both measure the wall-clock time since
 * lastUseTime against cooldown. runConnectLoop repeats while syncPending is set: it sends
 * Profile.userId, reads news text and an item list, and rebuilds ItemCatalog before reinitialising
 * the game. Every member reads the constants table that cinitclone fills and clears nulls, so
 * after clears, cinitclone must run again before the class is used.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Skill {
   public SkillInfo info;
   public short id;
   public int type;
   public int level;
   /**
    * Cooldown length in milliseconds; draw divides by it only after checking that elapsed time is
    * below it.
    */
   public int cooldown;
   /**
    * Wall-clock milliseconds of the last use, compared against System.currentTimeMillis(), so it
    * must be set from that same clock.
    */
   public long lastUseTime;
   public int primaryValue;
   public int secondaryValue;
   public int cost;
   public int power;
   public SkillEffect[] effects;
   /**
    * When set, draw alternates the overlay between two colours; draw resets it from the table once
    * the cooldown is over.
    */
   public boolean blink;
   /**
    * Condition of runConnectLoop; it is reassigned from table entry 0 only after a catalog rebuild
    * succeeds.
    */
   public static boolean syncPending;
   /**
    * Set from every status line read; once true, later passes skip sending the user id.
    */
   public static boolean accepted;
   /**
    * Trimmed entries from each accepted response are appended here; nothing in this class empties
    * it except clears, which nulls it.
    */
   public static TextList serverEntries;
   /**
    * Set once the user id has been written; until then each pass refreshes the screen before
    * sleeping.
    */
   public static boolean requestSent;
   // lookup table for drawing values and the byte-encoded strings
   private static int[] constants;

   static {
      Static.regClass(89);
      // Running this in the static initialiser means the table exists before any constructor or
      // draw call indexes it.
      cinitclone();
   }

   public static void cinitclone() {
      // The table must be filled first, since everything else in the class reads from it.
      initConstants();
      serverEntries = new TextList();
   }

   public Skill() {
      this.blink = constants[0] != 0;
   }

   public final void draw(int x, int y, GraphicsContext graphics) {
      // The icon is always drawn centred at (x, y); the cooldown overlay, if any, is painted over
      // it afterwards.
      Painter.drawImage(graphics, this.info.icon, x, y, constants[0], Anchors.center);
      long elapsed = System.currentTimeMillis() - this.lastUseTime;
      if (elapsed < (long)this.cooldown) {
         graphics.setColor(constants[1]);
         // Entries 2 and 3 are 6 and 2, so the alternate colour is used on frames where frameCount
         // % 6 is 3, 4 or 5, giving three frames out of every six.
         if (this.blink && Game.frameCount % constants[2] > constants[3]) {
            graphics.setColor(constants[4]);
         }

         // the overlay shrinks from the top as the cooldown runs out
         int shade = (int)(elapsed * 18L / (long)this.cooldown);
         // Because elapsed is below cooldown here, shade stays between 0 and 17; with a 2000 ms
         // cooldown and 500 ms elapsed, shade = 500 * 18 / 2000 = 4, so the rectangle starts 4
         // pixels lower and is 4 shorter.
         graphics.fillRect(x - constants[5], y - constants[5] + shade, constants[6], constants[6] - shade);
      } else {
         this.blink = constants[0] != 0;
      }
   }

   public final boolean isCoolingDown() {
      // Returns true (entry 7 is 1) while less than cooldown milliseconds have passed since
      // lastUseTime; otherwise it returns the table-derived value.
      return System.currentTimeMillis() - this.lastUseTime < (long)this.cooldown ? constants[7] != 0 : constants[0] != 0;
   }

   public final int getPrimaryValue() {
      // A global override, when flagged, replaces this skill's own value for every skill.
      return Globals.primaryOverridden ? Globals.primaryOverride : this.primaryValue;
   }

   public final int getSecondaryValue() {
      return Globals.secondaryOverridden ? Globals.secondaryOverride : this.secondaryValue;
   }

   public static void runConnectLoop() {
      // Each pass opens a fresh connection; the loop only ends when a successful rebuild reassigns
      // syncPending.
      while(syncPending) {
         try {
            if (!requestSent) {
               Game.refreshScreen();
            }

            // The 3120 ms sleep comes before every attempt, including the first; an interrupt
            // lands in the outer catch and the loop continues.
            Thread.sleep(3120L);
            String host = ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[11], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[18], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[24], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[24], (byte)constants[0], (byte)constants[30], (byte)constants[0], (byte)constants[33], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[11], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[9]});
            int port = constants[42];

            // try-with-resources closes the socket at the end of every pass, whether it succeeded
            // or failed.
            try (Socket socket = Network.connect(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on because entry 7 is 1, so println sends the id before the
               // blocking readLine below waits for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[7] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!accepted) {
                  writer.println(Profile.userId);
                  requestSent = constants[7] != 0;
               }

               // If the server closes early, readLine returns null and trim throws, which the
               // catch below turns into an error message.
               String status = reader.readLine().trim();
               accepted = status.equals(ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[9]}));
               if (accepted) {
                  String title = reader.readLine();
                  // The third line gives the number of body lines; a non-numeric value throws and
                  // ends the pass through the catch below.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[0]; line < lineCount; ++line) {
                     // A separator from the table follows every body line, including the last.
                     body.append(reader.readLine()).append(ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[19]}));
                  }

                  String footer = reader.readLine();
                  // Each accepted response adds exactly three entries to News.entries, in the
                  // order title, body, footer.
                  News.entries.addElement(title);
                  News.entries.addElement(body.toString());
                  News.entries.addElement(footer);
                  String itemData = reader.readLine();
                  String entryData = reader.readLine();
                  // Entries are separated by the string built from entry 43, the same separator
                  // used between items.
                  String[] entries = Globals.split(entryData, ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[43]}));

                  for(int index = constants[0]; index < entries.length; ++index) {
                     serverEntries.addElement(entries[index].trim());
                  }

                  // The popup is cleared before item parsing, so it stays cleared even if parsing
                  // fails.
                  Game.popup = null;

                  try {
                     String[] items = Globals.split(itemData, ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[43]}));
                     // All five arrays are sized from the item count and replace the old ones
                     // only once every item has parsed, so a failure part way through leaves the
                     // catalog arrays as they were.
                     String[] newNames = new String[items.length];
                     String[] newDescriptions = new String[items.length];
                     short[] newIds = new short[items.length];
                     byte[] newCategories = new byte[items.length];
                     int[] newOrder = new int[items.length];

                     for(int index = constants[0]; index < items.length; ++index) {
                        String item = items[index].trim();
                        // Within an item, fields are split by a second separator; an item with too
                        // few fields throws an index error, which the catch reports while the old
                        // catalog stays in place.
                        String[] fields = Globals.split(item, ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[44]}));
                        newNames[index] = fields[constants[0]];
                        newDescriptions[index] = fields[constants[7]];
                        // Ids and categories must fit short and byte; out-of-range or non-numeric
                        // text throws NumberFormatException.
                        newIds[index] = Short.parseShort(fields[constants[3]]);
                        newCategories[index] = Byte.parseByte(fields[constants[10]]);
                        // The display order starts as the identity order, i.e. the order in which
                        // items arrived.
                        newOrder[index] = index;
                     }
                     ItemCatalog.names = newNames;
                     ItemCatalog.descriptions = newDescriptions;
                     ItemCatalog.ids = newIds;
                     ItemCatalog.categories = newCategories;
                     ItemCatalog.order = newOrder;

                     // Exceptions from these follow-up calls also reach the catch below, though by
                     // then the catalog arrays have already been replaced.
                     ItemCatalog.saveItems();
                     Storage.deleteAllRecords();
                     Game.init();
                     Game.hud.refresh();
                     syncPending = constants[0] != 0;
                  } catch (Exception parseError) {
                     // Shown when item parsing or the follow-up steps fail; syncPending is
                     // untouched, so the loop tries again.
                     Game.showLoading(ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[45], (byte)constants[8], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[59], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[68], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[73], (byte)constants[0], (byte)constants[68], (byte)constants[0], (byte)constants[71]}));
                  }
               } else {
                  // On rejection, the server's next line is shown as the message; accepted stays
                  // false, so the id is sent again on the next pass.
                  Game.showLoading(reader.readLine());
               }
            } catch (Exception error) {
               // Reached on connection, I/O or parsing failures outside the item block; the stack
               // trace is printed and a fixed message built from the table is shown.
               error.printStackTrace();
               Game.showLoading(ByteText.packBytesAsChars(new byte[]{(byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[78], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[79], (byte)constants[0], (byte)constants[54], (byte)constants[8], (byte)constants[80], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[81], (byte)constants[8], (byte)constants[82], (byte)constants[0], (byte)constants[79], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[53], (byte)constants[8], (byte)constants[83], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[79], (byte)constants[8], (byte)constants[84], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[68], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[73], (byte)constants[0], (byte)constants[68], (byte)constants[0], (byte)constants[71]}));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   private static void initConstants() {
      // Every one of the 86 entries is computed from constant integer expressions when the class
      // initialises; the draw code, the port and the byte-built strings index into it.
      constants = new int[86];
      constants[0] = (64 ^ 89) << 1 & ~((190 ^ 167) << 1);
      constants[1] = (269281 + 116511 - -284529 + 40324 << (1 << 1)) + (428823 + 603575 - 1031062 + 752833) - (51980 + 78066 - 41735 + 119082 << 1) + (5629 + 6003 - 7332 + 17385 << 3);
      constants[2] = 3 << 1;
      constants[3] = 1 << 1;
      constants[4] = 19891 + 22380 - 17633 + 18155 + (262584 + 94399 - 329068 + 447076) - (35011 + 37095 - 47814 + 35441 << 3) + (263886 + 30136 - -501231 + 283308) << (1 << 1);
      constants[5] = 76 ^ 35 ^ (17 ^ 34) << 1;
      constants[6] = (177 ^ 184) << 1;
      constants[7] = 1;
      constants[8] = (19 ^ 70 ^ (72 ^ 101) << 1) << 1;
      constants[9] = (104 ^ 103) << 1 ^ (237 ^ 194);
      constants[10] = 3;
      constants[11] = (155 ^ 130) << 1;
      constants[12] = 1 << (1 << 1);
      constants[13] = 81 ^ 84;
      constants[14] = 71 ^ 116;
      constants[15] = (42 ^ 107) << 1 ^ 78 + 12 - 2 + 45;
      constants[16] = (143 ^ 152) << 1;
      constants[17] = 1 << 3;
      constants[18] = 1 << (196 ^ 195) ^ 33 + 165 - 150 + 133;
      constants[19] = (186 ^ 191) << 1;
      constants[20] = (97 ^ 100) << (1 << 1) ^ (12 ^ 19);
      constants[21] = ((16 ^ 11) << 1 ^ (178 ^ 159)) << 1;
      constants[22] = 3 << (1 << 1);
      constants[23] = 35 + 69 - -41 + 8 ^ (156 ^ 185) << (1 << 1);
      constants[24] = 61 ^ 10;
      constants[25] = (18 ^ 33 ^ (190 ^ 179) << (1 << 1)) << 1;
      constants[26] = 121 ^ 58 ^ (93 ^ 78) << (1 << 1);
      constants[27] = 1 << (1 << (1 << 1));
      constants[28] = 221 ^ 138 ^ (72 ^ 107) << 1;
      constants[29] = (65 ^ 88) << 1 ^ (94 ^ 127);
      constants[30] = (42 ^ 45) << 3;
      constants[31] = (197 ^ 192) << (1 << 1);
      constants[32] = 41 ^ 78 ^ (158 ^ 167) << 1;
      constants[33] = 158 ^ 167;
      constants[34] = (122 ^ 39 ^ (78 ^ 101) << 1) << 1;
      constants[35] = 139 ^ 156;
      constants[36] = 3 << 3;
      constants[37] = 57 ^ 32;
      constants[38] = (115 ^ 126) << 1;
      constants[39] = 107 ^ 112;
      constants[40] = (122 ^ 125) << (1 << 1);
      constants[41] = 140 ^ 145;
      constants[42] = 1646 + 187 - 112 + 1612 << 1;
      constants[43] = (57 ^ 50) << (1 << 1);
      constants[44] = (41 + 144 - 164 + 160 ^ (163 ^ 182) << 3) << 1;
      constants[45] = (143 ^ 156) << (1 << 1);
      constants[46] = -(40 ^ 1);
      constants[47] = 74 ^ 35;
      constants[48] = 1 << (38 ^ 35);
      constants[49] = (110 ^ 117) << (1 << 1);
      constants[50] = 205 ^ 162;
      constants[51] = 202 ^ 171;
      constants[52] = (148 ^ 193 ^ (67 ^ 80) << (1 << 1)) << (1 << 1);
      constants[53] = ((109 ^ 58) << 1 ^ 61 + 106 - 67 + 53) << 1;
      constants[54] = ((27 ^ 56) << (1 << 1) ^ 108 + 51 - 155 + 125) << 3;
      constants[55] = 104 ^ 27;
      constants[56] = 79 ^ 80;
      constants[57] = -(54 ^ 41);
      constants[58] = 150 ^ 183;
      constants[59] = 25 ^ 90 ^ 1 << (0 ^ 5);
      constants[60] = (186 ^ 171) << 1;
      constants[61] = 85 ^ 118;
      constants[62] = (6 + 86 - -20 + 39 ^ (82 ^ 29) << 1) << (1 << 1);
      constants[63] = (133 ^ 182) << 1 ^ (234 ^ 169);
      constants[64] = (85 ^ 70) << 1;
      constants[65] = 119 ^ 80;
      constants[66] = (74 ^ 39 ^ (205 ^ 192) << 3) << 3;
      constants[67] = 77 ^ 10 ^ (48 ^ 7) << 1;
      constants[68] = 236 ^ 137;
      constants[69] = (0 ^ 87 ^ (165 ^ 132) << 1) << 1;
      constants[70] = 3 ^ 40;
      constants[71] = ((55 ^ 126) << 1 ^ 123 + 4 - 22 + 66) << 1;
      constants[72] = 199 + 195 - 235 + 80 ^ (28 ^ 125) << 1;
      constants[73] = ((43 ^ 60) << 1 ^ (42 ^ 63)) << 1;
      constants[74] = 95 ^ 78 ^ (134 ^ 153) << 1;
      constants[75] = 3 << (1 << (1 << 1));
      constants[76] = 104 ^ 35;
      constants[77] = -(97 ^ 109);
      constants[78] = 3 << 3 ^ 92 + 88 - 111 + 58;
      constants[79] = (93 + 144 - 116 + 42 ^ (201 ^ 150) << 1) << (1 << 1);
      constants[80] = -(46 + 99 - 111 + 101 ^ (35 ^ 126) << 1);
      constants[81] = 214 ^ 189;
      constants[82] = -(3 << 3 ^ (16 ^ 73));
      constants[83] = -(232 ^ 199);
      constants[84] = -(184 ^ 157);
      constants[85] = ((150 ^ 147) << 1 ^ (26 ^ 29)) << (1 << 1);
   }

   public static void clears() {
      // Resets the static state.
      syncPending = false;
      accepted = false;
      serverEntries = null;
      requestSent = false;
      // With the table null, the constructor, draw, isCoolingDown and runConnectLoop all throw
      // NullPointerException until cinitclone runs again.
      constants = null;
   }
}
