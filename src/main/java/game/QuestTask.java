/*
 * Runs an automated quest routine and a polling session with a remote server. The task reads quest
 * 1 for a slot, a target map and a target zone. Each tick it walks there, fights, and uses items
 * 17 and 16 when HP or MP fall below the configured percentages. It stops once the quest's left
 * reaches its top. runSession shares static state with the rest of the program. It keeps
 * reconnecting while finished is set, sending Config.clientKey until authenticated. It then reads
 * info lines, messages and item data, and rebuilds ItemTable. clears resets all of that shared
 * state.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class QuestTask extends AutoTask {
   /**
    * Null until Game.getQuest(1) returns a quest; tick keeps retrying while it is null.
    */
   private QuestInfo quest;
   /**
    * Copied from quest.width and passed as the first argument to fight.
    */
   public int slot;
   public static boolean connected;
   public static long lastSyncTime;
   // Stays set while runSession keeps polling; cleared once the item table has been loaded.
   public static boolean finished;
   /**
    * Set from the status line of each connection; while it is true, the client key is not sent
    * again.
    */
   public static boolean authenticated;
   /**
    * Filled from the comma-split message line; clears sets it to null and cinitclone creates a
    * fresh list.
    */
   public static ObjectList messages;
   /**
    * Set once the key has been sent, which stops runSession calling showDefaultInfo on later
    * passes.
    */
   public static boolean requested;

   static {
      Static.regClass(30);
      cinitclone();
   }

   public static void cinitclone() {
      messages = new ObjectList();
   }

   /**
    * Zone choice example: if mapId already equals quest.height and zoneId is 10, the current zone
    * is kept; with zoneId 7 (not a multiple of 5), or with no quest, targetZone becomes 5.
    */
   public final void init() {
      super.prepare();
      this.quest = Game.getQuest(1);
      if (this.quest != null) {
         this.slot = this.quest.width;
         this.targetMap = this.quest.height;
         if (GameMap.mapId == this.quest.height && GameMap.zoneId % 5 == 0) {
            this.targetZone = GameMap.zoneId;
            return;
         }
      }

      this.targetZone = 5;
   }

   @Override
   public void restart() {
      // The quest is re-read before super.restart so the task starts from the current quest state.
      this.quest = Game.getQuest(1);
      super.restart();
   }

   @Override
   public final void tick() {
      if (this.quest == null) {
         // On a home map the task opens an NPC menu, waits two seconds and re-reads the quest. It
         // returns this tick whether or not a quest appeared, so the target fields are filled
         // before any movement.
         if (GameMap.isHomeMap(GameMap.mapId)) {
            NpcService.openMenu(25, 2, 0);
            Util.sleep(2000L);
            this.quest = Game.getQuest(1);
            if (this.quest == null) {
               return;
            }
            this.slot = this.quest.width;
            this.targetMap = this.quest.height;
            if (GameMap.mapId == this.quest.height && GameMap.zoneId % 5 == 0) {
               this.targetZone = GameMap.zoneId;
            }
            return;
         }

         // Off the home map, the task moves there and then falls through to the targetMap check
         // with quest still null.
         moveTo(1, -2, -1, -1);
      }

      // A negative targetMap ends the automation.
      if (this.targetMap >= 0) {
         if (AutoTask.isDead(Game.getPlayer())) {
            if (Game.autoRevive) {
               AutoTask.revive(true);
            }
         } else if (GameMap.mapId == this.targetMap && GameMap.zoneId == this.targetZone) {
            // For example, left 10 and top 10 show the message and stop the task before any more
            // fighting.
            if (this.quest != null && this.quest.left >= this.quest.top) {
               byte[] message = new byte[] {0, 88, 0, 111, 0, 110, 0, 103, 0, 32, 0, 84, 0, -32, 0, 32, 0, 84, 0, 104, 0, -6};
               Auto.showMessage(TextCodec.decode(message));
               Auto.stop();
               return;
            }

            fight(this.slot, 8, false);
            // Multiplying before dividing keeps integer precision: maxHp 1000 and hpPercent 30
            // give a threshold of 300.
            if (Game.getPlayer().hp < Game.getPlayer().maxHp * Game.hpPercent / 100) {
               Game.getPlayer().useItem(17);
            }

            if (Game.getPlayer().mp < Game.getPlayer().maxMp * Game.mpPercent / 100) {
               int now = (int)(System.currentTimeMillis() / 1000L);

               // Nothing to do while effect 21 still has at least two seconds left.
               for (int i = 0; i < Game.getPlayer().effects.size(); i++) {
                  Effect effect = (Effect)Game.getPlayer().effects.elementAt(i);
                  // Remaining time is interval minus elapsed seconds: with interval 30 and slot =
                  // now - 29, 1 second remains, so the loop continues and item 16 may be used.
                  if (effect.owner.id == 21 && effect.interval - (now - effect.slot) >= 2) {
                     return;
                  }
               }

               Game.getPlayer().useItem(16);
            }
         } else {
            moveTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
         }
      } else {
         Auto.stop();
      }
   }

   @Override
   public final String toString() {
      byte[] name = new byte[] {0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 84, 0, -32, 0, 32, 0, 84, 0, 104, 0, -6};
      return TextCodec.decode(name);
   }

   /**
    * Each pass waits 3120 ms and opens a new socket; try-with-resources closes it even when
    * reading fails.
    */
   public static void runSession() {
      while (finished) {
         try {
            if (!requested) {
               MainScreen.showDefaultInfo();
            }

            Thread.sleep(3120L);
            byte[] hostBytes = new byte[] {
               0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
               0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49
            };
            String host = TextCodec.decode(hostBytes);
            int port = 6666;

            try (Socket socket = Util.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush makes println send the key immediately, before the blocking readLine.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(Config.clientKey);
                  requested = true;
               }

               // A closed stream makes readLine return null, and the trim throws; the inner catch
               // then shows the error dialog and the loop retries.
               String status = reader.readLine().trim();
               authenticated = status.equals(TextCodec.decode(new byte[] {0, 49}));
               if (authenticated) {
                  String title = reader.readLine();
                  // A non-numeric count throws here, so nothing further is read on this pass.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  for (int i = 0; i < lineCount; i++) {
                     StringBuffer line = buffer.append(reader.readLine());
                     line.append(TextCodec.decode(new byte[] {0, 10}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended on every authenticated pass, so repeated
                  // passes add repeated entries.
                  ServerInfo.lines.addElement(title);
                  ServerInfo.lines.addElement(buffer.toString());
                  ServerInfo.lines.addElement(footer);
                  String itemData = reader.readLine();
                  String messageData = reader.readLine();
                  String[] parts = Auto.split(messageData, TextCodec.decode(new byte[] {0, 44}));

                  for (int i = 0; i < parts.length; i++) {
                     messages.addElement(parts[i].trim());
                  }

                  MainScreen.activeDialog = null;

                  try {
                     // Every entry needs at least four separated fields; fewer fields, or numbers
                     // that don't parse, throw. All arrays are built locally and assigned only
                     // after every entry parses, so a failure leaves ItemTable unchanged and
                     // finished still set.
                     String[] entries = Auto.split(itemData, TextCodec.decode(new byte[] {0, 44}));
                     String[] newKeys = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newWeights = new short[entries.length];
                     byte[] newFlags = new byte[entries.length];
                     int[] newIndexes = new int[entries.length];

                     for (int i = 0; i < entries.length; i++) {
                        String entry = entries[i].trim();
                        String[] fields = Auto.split(entry, TextCodec.decode(new byte[] {0, 58}));
                        newKeys[i] = fields[0];
                        newValues[i] = fields[1];
                        // Values outside -32768..32767 make parseShort throw, which goes to the
                        // dialog below.
                        newWeights[i] = Short.parseShort(fields[2]);
                        newFlags[i] = Byte.parseByte(fields[3]);
                        newIndexes[i] = i;
                     }
                     ItemTable.keys = newKeys;
                     ItemTable.values = newValues;
                     ItemTable.weights = newWeights;
                     ItemTable.flags = newFlags;
                     ItemTable.indexes = newIndexes;

                     ItemTable.saveData();
                     Storage.deleteLegacyStores();
                     MainScreen.initManagers();
                     MainScreen.mapView.reload();
                     // Clearing the flag ends the while loop after this pass.
                     finished = false;
                  } catch (Exception e) {
                     byte[] error = new byte[] {
                        0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                        0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                        0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                        0, 114
                     };
                     MainScreen.showInfoDialog(TextCodec.decode(error));
                  }
               } else {
                  // When the status does not match, the next line is shown as-is; finished stays
                  // set, so the loop connects again.
                  MainScreen.showInfoDialog(reader.readLine());
               }
            } catch (Exception e) {
               // Connection and read failures are logged and shown, and the outer loop then
               // retries.
               e.printStackTrace();
               byte[] error = new byte[] {
                  0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                  30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                  0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                  0, 114, 0, 118, 0, 101, 0, 114
               };
               MainScreen.showInfoDialog(TextCodec.decode(error));
            }
         } catch (Exception e) {
            // the next pass of the loop retries
         }
      }
   }

   /**
    * Resets every shared flag; messages is left null until cinitclone runs again.
    */
   public static void clears() {
      connected = false;
      lastSyncTime = 0L;
      finished = false;
      authenticated = false;
      messages = null;
      requested = false;
   }
}
