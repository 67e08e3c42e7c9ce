package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class AutoQuest extends Task {
   private Quest quest;
   public int slot;
   public static boolean enabled;
   public static long timestamp;
   public static boolean awaitingData;
   public static boolean authorized;
   public static ServerList messages;
   public static boolean keySent;
   private static int[] nums;

   /**
    * Targets the quest's map. The current zone is kept only when already on that map and the zone
    * id is a multiple of nums[1] (5). Otherwise zone 5 is used, so zone 10 is kept and zone 7
    * becomes 5.
    */
   public final void reset() {
      super.reset();
      this.quest = GameObject.findQuest(nums[0]);
      if (isntNull(this.quest)) {
         this.slot = this.quest.slot;
         this.targetMap = this.quest.mapId;
         if (isEqual(WorldState.mapId, this.quest.mapId) && isFalse(WorldState.zoneId % nums[1])) {
            this.targetZone = WorldState.zoneId;
            return;
         }
      }

      this.targetZone = nums[1];
   }

   /**
    * The quest is looked up again before the base refresh runs.
    */
   @Override
   public void resume() {
      this.quest = GameObject.findQuest(nums[0]);
      super.resume();
   }

   /**
    * Called repeatedly. Each call does at most one kind of action: fetch the quest, revive,
    * finish, farm with potion upkeep, or travel.
    */
   @Override
   public final void update() {
      if (isNull(this.quest)) {
         // In a village the quest is requested through the menu, then re-read after a 2 s wait.
         // The return leaves the next tick to act on the result.
         if (isTrue(WorldState.isSpecialMap(WorldState.mapId) ? 1 : 0)) {
            World.doAction(nums[2], nums[3], nums[4]);
            NetUtil.sleep(2000L);
            this.quest = GameObject.findQuest(nums[0]);
            if (isNull(this.quest)) {
               return;
            }
            this.slot = this.quest.slot;
            this.targetMap = this.quest.mapId;
            if (isEqual(WorldState.mapId, this.quest.mapId) && isFalse(WorldState.zoneId % nums[1])) {
               this.targetZone = WorldState.zoneId;
            }

            return;
         }

         this.travelTo(nums[0], nums[5], nums[6], nums[6]);
      }

      // A negative map id means there is no target, and the bot is stopped.
      if (isNonNegative(this.targetMap)) {
         // While dead and auto revive is off, this tick does nothing.
         if (isTrue(isDead(GameObject.getPlayer()) ? 1 : 0)) {
            if (isTrue(GameObject.autoRevive ? 1 : 0)) {
               revive(nums[0] != 0);
               return;
            }
         } else if (isEqual(WorldState.mapId, this.targetMap) && isEqual(WorldState.zoneId, this.targetZone)) {
            // Reaching the goal shows a message and stops the whole bot, not just this task.
            if (isntNull(this.quest) && atLeast(this.quest.progress, this.quest.goal)) {
                byte[] nBytes = new byte[nums[7]];
                nBytes[nums[4]] = (byte) nums[4];
                nBytes[nums[0]] = (byte) nums[8];
                nBytes[nums[3]] = (byte) nums[4];
                nBytes[nums[9]] = (byte) nums[10];
                nBytes[nums[11]] = (byte) nums[4];
                nBytes[nums[1]] = (byte) nums[12];
                nBytes[nums[13]] = (byte) nums[4];
                nBytes[nums[14]] = (byte) nums[15];
                nBytes[nums[16]] = (byte) nums[4];
                nBytes[nums[17]] = (byte) nums[18];
                nBytes[nums[19]] = (byte) nums[4];
                nBytes[nums[20]] = (byte) nums[21];
                nBytes[nums[22]] = (byte) nums[4];
                nBytes[nums[23]] = (byte) nums[24];
                nBytes[nums[25]] = (byte) nums[4];
                nBytes[nums[26]] = (byte) nums[18];
                nBytes[nums[27]] = (byte) nums[4];
                nBytes[nums[28]] = (byte) nums[21];
                nBytes[nums[29]] = (byte) nums[4];
                nBytes[nums[30]] = (byte) nums[31];
                nBytes[nums[32]] = (byte) nums[4];
                nBytes[nums[33]] = (byte) nums[34];
               MainController.log(StringDecoder.pairsToString(nBytes));
               MainController.instance.stop();
               return;
            }

            this.attack(this.slot, nums[16], nums[4] != 0);
            // The threshold is maxHp * hpPercent / 100 in int arithmetic, multiplied before
            // dividing. maxHp 2000 at 30 percent gives 600.
            if (lessThan(GameObject.getPlayer().hp, GameObject.getPlayer().maxHp * GameObject.hpPercent / nums[35])) {
               GameObject.getPlayer().useItem(nums[28]);
            }

            if (lessThan(GameObject.getPlayer().mp, GameObject.getPlayer().maxMp * GameObject.mpPercent / nums[35])) {
               // now is in seconds, so effect.startTime and duration are compared in seconds too.
               int now = (int)(System.currentTimeMillis() / 1000L);
               int i = nums[4];

               while(true) {
                  // Reaching the end of the list without a fresh matching effect uses the item.
                  // With no effects at all it is used at once.
                  if (atLeast(i, GameObject.getPlayer().effects.size())) {
                     GameObject.getPlayer().useItem(nums[27]);
                     break;
                  }

                  Buff effect;
                  // A matching effect with at least two seconds left makes the item unnecessary
                  if (isEqual((effect = (Buff)GameObject.getPlayer().effects.elementAt(i)).template.id, nums[33]) && atLeast(effect.duration - (now - effect.startTime), nums[3])) {
                     return;
                  }

                  ++i;
               }
            }
         } else {
            this.travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
         }
      } else {
         MainController.instance.stop();
      }

   }

   @Override
   public final String toString() {
      byte[] nBytes = new byte[nums[7]];
      nBytes[nums[4]] = (byte) nums[4];
      nBytes[nums[0]] = (byte) nums[36];
      nBytes[nums[3]] = (byte) nums[4];
      nBytes[nums[9]] = (byte) nums[37];
      nBytes[nums[11]] = (byte) nums[4];
      nBytes[nums[1]] = (byte) nums[38];
      nBytes[nums[13]] = (byte) nums[4];
      nBytes[nums[14]] = (byte) nums[10];
      nBytes[nums[16]] = (byte) nums[4];
      nBytes[nums[17]] = (byte) nums[18];
      nBytes[nums[19]] = (byte) nums[4];
      nBytes[nums[20]] = (byte) nums[21];
      nBytes[nums[22]] = (byte) nums[4];
      nBytes[nums[23]] = (byte) nums[24];
      nBytes[nums[25]] = (byte) nums[4];
      nBytes[nums[26]] = (byte) nums[18];
      nBytes[nums[27]] = (byte) nums[4];
      nBytes[nums[28]] = (byte) nums[21];
      nBytes[nums[29]] = (byte) nums[4];
      nBytes[nums[30]] = (byte) nums[31];
      nBytes[nums[32]] = (byte) nums[4];
      nBytes[nums[33]] = (byte) nums[34];
      return StringDecoder.pairsToString(nBytes);
   }

   /**
    * Loops until item data is fully loaded. Each round waits 3120 ms before connecting, so even
    * the first attempt is delayed. Any exception, interruption included, is swallowed and the loop
    * tries again.
    */
   public static void syncWithServer() {
      while(isTrue(awaitingData ? 1 : 0)) {
         try {
            // prepare runs only until a handshake has been written; keySent then stays true for
            // later rounds.
            if (isFalse(keySent ? 1 : 0)) {
               Game.showExitPrompt();
            }

            Thread.sleep(3120L);
            byte[] nBytes = new byte[nums[39]];
            nBytes[nums[4]] = (byte) nums[4];
            nBytes[nums[0]] = (byte) nums[40];
            nBytes[nums[3]] = (byte) nums[4];
            nBytes[nums[9]] = (byte) nums[41];
            nBytes[nums[11]] = (byte) nums[4];
            nBytes[nums[1]] = (byte) nums[42];
            nBytes[nums[13]] = (byte) nums[4];
            nBytes[nums[14]] = (byte) nums[43];
            nBytes[nums[16]] = (byte) nums[4];
            nBytes[nums[17]] = (byte) nums[44];
            nBytes[nums[19]] = (byte) nums[4];
            nBytes[nums[20]] = (byte) nums[45];
            nBytes[nums[22]] = (byte) nums[4];
            nBytes[nums[23]] = (byte) nums[46];
            nBytes[nums[25]] = (byte) nums[4];
            nBytes[nums[26]] = (byte) nums[43];
            nBytes[nums[27]] = (byte) nums[4];
            nBytes[nums[28]] = (byte) nums[46];
            nBytes[nums[29]] = (byte) nums[4];
            nBytes[nums[30]] = (byte) nums[47];
            nBytes[nums[32]] = (byte) nums[4];
            nBytes[nums[33]] = (byte) nums[48];
            nBytes[nums[7]] = (byte) nums[4];
            nBytes[nums[49]] = (byte) nums[43];
            nBytes[nums[50]] = (byte) nums[4];
            nBytes[nums[2]] = (byte) nums[41];
            nBytes[nums[51]] = (byte) nums[4];
            nBytes[nums[52]] = (byte) nums[42];
            nBytes[nums[53]] = (byte) nums[4];
            nBytes[nums[54]] = (byte) nums[40];
            String host = StringDecoder.pairsToString(nBytes);
            int port = nums[55];

            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on, so the handshake line goes out at println without an explicit
               // flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), nums[0] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (isFalse(authorized ? 1 : 0)) {
                  writer.println(AccountScreen.greeting);
                  keySent = nums[0] != 0;
               }

               // A closed connection makes readLine return null, and trim then throws; the outer
               // catch reports that as a connection failure.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[nums[3]];
               okBytes[nums[4]] = (byte) nums[4];
               okBytes[nums[0]] = (byte) nums[40];
               // authorized is recomputed from the status line every round. The handshake is sent
               // again only while it is false.
               authorized = status.equals(StringDecoder.pairsToString(okBytes));
               if (isTrue(authorized ? 1 : 0)) {
                  // Reply layout: title, line count, body lines, footer, item entries, message entries
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which is also reported as a
                  // connection failure.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = nums[4];

                  while(true) {
                     if (atLeast(lineIndex, lineCount)) {
                        break;
                     }

                     // append returns the same buffer, so "line" is the body itself; the separator
                     // follows every line, including the last one.
                     StringBuffer line = body.append(reader.readLine());
                     byte[] aBytes = new byte[nums[3]];
                     aBytes[nums[4]] = (byte) nums[4];
                     aBytes[nums[0]] = (byte) nums[19];
                     line.append(StringDecoder.pairsToString(aBytes));
                     ++lineIndex;
                  }

                  String footer = reader.readLine();
                  // The news title, body and footer are appended on every round that gets this
                  // far.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String itemData = reader.readLine();
                  String messageData = reader.readLine();
                  byte[] bBytes = new byte[nums[3]];
                  bBytes[nums[4]] = (byte) nums[4];
                  bBytes[nums[0]] = (byte) nums[56];
                  String[] parts = Utils.splitString(messageData, StringDecoder.pairsToString(bBytes));
                  int partIndex = nums[4];

                  while(true) {
                     if (atLeast(partIndex, parts.length)) {
                        break;
                     }

                     // Parts are trimmed before being stored, and empty parts are kept.
                     messages.addElement(parts[partIndex].trim());
                     ++partIndex;
                  }

                  // The item cache is dropped before the list is rebuilt.
                  Game.activeDialog = null;

                  try {
                     byte[] cBytes = new byte[nums[3]];
                     cBytes[nums[4]] = (byte) nums[4];
                     cBytes[nums[0]] = (byte) nums[56];
                     String[] entries = Utils.splitString(itemData, StringDecoder.pairsToString(cBytes));
                     // The arrays replace the old ones only once every entry has parsed. A
                     // failure part-way leaves the old ones in place and keeps awaitingData
                     // set, so the next round fetches and parses again.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];
                     int entryIndex = nums[4];

                     while(true) {
                        if (atLeast(entryIndex, entries.length)) {
                           // Saving, clearing stores and reloading run only after every entry
                           // parsed. awaitingData is cleared only here, which is what ends the
                           // sync loop.
                           MainMidlet.saveData();
                           Storage.deleteAllStores();
                           Game.initScreens();
                           Game.loadingScreen.show();
                           awaitingData = nums[4] != 0;
                           break;
                        }

                        String entry = entries[entryIndex].trim();
                        byte[] dBytes = new byte[nums[3]];
                        dBytes[nums[4]] = (byte) nums[4];
                        dBytes[nums[0]] = (byte) nums[57];
                        // Each entry needs at least four fields. Fewer fields, a short id outside
                        // -32768..32767 or a kind outside -128..127 throws and lands in the
                        // parse-error status.
                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(dBytes));
                        newNames[entryIndex] = fields[nums[4]];
                        newValues[entryIndex] = fields[nums[0]];
                        newSizes[entryIndex] = Short.parseShort(fields[nums[3]]);
                        newKinds[entryIndex] = Byte.parseByte(fields[nums[9]]);
                        // Positions start as the identity mapping: entry i maps to i.
                        newIds[entryIndex] = entryIndex;
                        ++entryIndex;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;
                  } catch (Exception parseError) {
                     byte[] eBytes = new byte[nums[41]];
                     eBytes[nums[4]] = (byte) nums[4];
                     eBytes[nums[0]] = (byte) nums[58];
                     eBytes[nums[3]] = (byte) nums[39];
                     eBytes[nums[9]] = (byte) nums[59];
                     eBytes[nums[11]] = (byte) nums[4];
                     eBytes[nums[1]] = (byte) nums[60];
                     eBytes[nums[13]] = (byte) nums[4];
                     eBytes[nums[14]] = (byte) nums[18];
                     eBytes[nums[16]] = (byte) nums[4];
                     eBytes[nums[17]] = (byte) nums[61];
                     eBytes[nums[19]] = (byte) nums[4];
                     eBytes[nums[20]] = (byte) nums[10];
                     eBytes[nums[22]] = (byte) nums[4];
                     eBytes[nums[23]] = (byte) nums[62];
                     eBytes[nums[25]] = (byte) nums[4];
                     eBytes[nums[26]] = (byte) nums[35];
                     eBytes[nums[27]] = (byte) nums[4];
                     eBytes[nums[28]] = (byte) nums[18];
                     eBytes[nums[29]] = (byte) nums[4];
                     eBytes[nums[30]] = (byte) nums[35];
                     eBytes[nums[32]] = (byte) nums[4];
                     eBytes[nums[33]] = (byte) nums[62];
                     eBytes[nums[7]] = (byte) nums[4];
                     eBytes[nums[49]] = (byte) nums[12];
                     eBytes[nums[50]] = (byte) nums[4];
                     eBytes[nums[2]] = (byte) nums[31];
                     eBytes[nums[51]] = (byte) nums[4];
                     eBytes[nums[52]] = (byte) nums[18];
                     eBytes[nums[53]] = (byte) nums[4];
                     eBytes[nums[54]] = (byte) nums[63];
                     eBytes[nums[39]] = (byte) nums[4];
                     eBytes[nums[64]] = (byte) nums[65];
                     eBytes[nums[18]] = (byte) nums[4];
                     eBytes[nums[66]] = (byte) nums[67];
                     eBytes[nums[68]] = (byte) nums[4];
                     eBytes[nums[69]] = (byte) nums[31];
                     eBytes[nums[70]] = (byte) nums[4];
                     eBytes[nums[71]] = (byte) nums[18];
                     eBytes[nums[72]] = (byte) nums[4];
                     eBytes[nums[73]] = (byte) nums[63];
                     eBytes[nums[74]] = (byte) nums[4];
                     eBytes[nums[75]] = (byte) nums[76];
                     eBytes[nums[77]] = (byte) nums[4];
                     eBytes[nums[78]] = (byte) nums[79];
                     eBytes[nums[56]] = (byte) nums[4];
                     eBytes[nums[80]] = (byte) nums[81];
                     eBytes[nums[43]] = (byte) nums[4];
                     eBytes[nums[82]] = (byte) nums[76];
                     eBytes[nums[83]] = (byte) nums[4];
                     eBytes[nums[40]] = (byte) nums[79];
                     Game.showDialog(StringDecoder.pairsToString(eBytes));
                  }
               } else {
                  // When not authorized, the server's next line is shown as the status.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] fBytes = new byte[nums[47]];
               fBytes[nums[4]] = (byte) nums[4];
               fBytes[nums[0]] = (byte) nums[84];
               fBytes[nums[3]] = (byte) nums[4];
               fBytes[nums[9]] = (byte) nums[31];
               fBytes[nums[11]] = (byte) nums[4];
               fBytes[nums[1]] = (byte) nums[85];
               fBytes[nums[13]] = (byte) nums[4];
               fBytes[nums[14]] = (byte) nums[12];
               fBytes[nums[16]] = (byte) nums[4];
               fBytes[nums[17]] = (byte) nums[15];
               fBytes[nums[19]] = (byte) nums[4];
               fBytes[nums[20]] = (byte) nums[18];
               fBytes[nums[22]] = (byte) nums[4];
               fBytes[nums[23]] = (byte) nums[38];
               fBytes[nums[25]] = (byte) nums[4];
               fBytes[nums[26]] = (byte) nums[31];
               fBytes[nums[27]] = (byte) nums[39];
               fBytes[nums[28]] = (byte) nums[86];
               fBytes[nums[29]] = (byte) nums[4];
               fBytes[nums[30]] = (byte) nums[18];
               fBytes[nums[32]] = (byte) nums[4];
               fBytes[nums[33]] = (byte) nums[87];
               fBytes[nums[7]] = (byte) nums[39];
               fBytes[nums[49]] = (byte) nums[88];
               fBytes[nums[50]] = (byte) nums[4];
               fBytes[nums[2]] = (byte) nums[38];
               fBytes[nums[51]] = (byte) nums[4];
               fBytes[nums[52]] = (byte) nums[18];
               fBytes[nums[53]] = (byte) nums[4];
               fBytes[nums[54]] = (byte) nums[12];
               fBytes[nums[39]] = (byte) nums[39];
               fBytes[nums[64]] = (byte) nums[89];
               fBytes[nums[18]] = (byte) nums[4];
               fBytes[nums[66]] = (byte) nums[60];
               fBytes[nums[68]] = (byte) nums[4];
               fBytes[nums[69]] = (byte) nums[18];
               fBytes[nums[70]] = (byte) nums[4];
               fBytes[nums[71]] = (byte) nums[38];
               fBytes[nums[72]] = (byte) nums[39];
               fBytes[nums[73]] = (byte) nums[90];
               fBytes[nums[74]] = (byte) nums[4];
               fBytes[nums[75]] = (byte) nums[60];
               fBytes[nums[77]] = (byte) nums[4];
               fBytes[nums[78]] = (byte) nums[18];
               fBytes[nums[56]] = (byte) nums[4];
               fBytes[nums[80]] = (byte) nums[63];
               fBytes[nums[43]] = (byte) nums[4];
               fBytes[nums[82]] = (byte) nums[76];
               fBytes[nums[83]] = (byte) nums[4];
               fBytes[nums[40]] = (byte) nums[79];
               fBytes[nums[41]] = (byte) nums[4];
               fBytes[nums[42]] = (byte) nums[81];
               fBytes[nums[91]] = (byte) nums[4];
               fBytes[nums[44]] = (byte) nums[76];
               fBytes[nums[45]] = (byte) nums[4];
               fBytes[nums[46]] = (byte) nums[79];
               Game.showDialog(StringDecoder.pairsToString(fBytes));
            }
         } catch (Exception ignored) {
            continue;
         }
      }
   }

   // Lookup table for the numbers this class works with
   private static void initNums() {
      nums = new int[] {
         1, 5, 25, 2, 0, -2, -1, 22, 88, 3,
         111, 4, 110, 6, 7, 103, 8, 9, 32, 10,
         11, 84, 12, 13, -32, 14, 15, 16, 17, 18,
         19, 104, 20, 21, -6, 100, 65, 117, 116, 30,
         49, 50, 51, 46, 53, 54, 55, 56, 57, 23,
         24, 26, 27, 28, 29, 6666, 44, 58, 76, -41,
         105, 108, 97, 115, 31, -31, 33, 99, 34, 35,
         36, 37, 38, 39, 40, 41, 101, 42, 43, 114,
         45, 118, 47, 48, 75, -12, -61, 107, -65, -47,
         -37, 52
      };
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean atLeast(int left, int right) {
      return left >= right;
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   private static boolean isntNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * These take int, so booleans are passed as 1 or 0.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   /**
    * Clears nums as well. Any tick, toString or sync after this throws until cinitclone runs
    * again.
    */
   public static void clears() {
      enabled = false;
      timestamp = 0L;
      awaitingData = false;
      authorized = false;
      messages = null;
      keySent = false;
      nums = null;
   }

   static {
      Static.regClass(30);
      cinitclone();
   }

   /**
    * Rebuilds the table and gives a fresh, empty messages list. The flags cleared by clears stay
    * as they are.
    */
   public static void cinitclone() {
      initNums();
      messages = new ServerList();
   }
}
