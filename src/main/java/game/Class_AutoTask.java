package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Task that keeps using the item in slot slotIndex on the map and zone it was created on. In mode
 * 0 it attacks the selected mob between uses; in mode 1 it only uses the item. When the item runs
 * out, it shows a message and clears MainController.client.
 */
public class Class_AutoTask extends Task {
   private int slotIndex;
   static ServerList queue;
   private int mode;
   public static int selectedId;
   public static boolean paused;
   public static boolean ready;
   public static boolean loaded;
   public static boolean authenticated;
   public static ServerList serverList;
   public static boolean helloSent;
   /**
    * Shared lookup table that every method reads for indexes, loop bounds and flag values. It must
    * be filled before any other member runs. clears() sets it to null, and every method then
    * throws NullPointerException until cinitclone() runs again.
    */
   private static int[] constants;

   static {
      Static.regClass(43);
      cinitclone();
   }

   /**
    * Rebuilds the state that clears() nulls: the constants table and both lists. initConstants()
    * runs first because nothing else may run before the table exists.
    */
   public static void cinitclone() {
      initConstants();
      queue = new ServerList();
      serverList = new ServerList();
   }

   /**
    * Records the current map and zone so update() can walk back to them if the character leaves.
    * super.reset() runs first so the fields set here are not wiped by the reset.
    */
   public void init(int slotIndex, int mode) {
      super.reset();
      this.slotIndex = slotIndex;
      this.targetMap = WorldState.mapId;
      this.targetZone = WorldState.zoneId;
      this.mode = mode;
   }

   /**
    * Sends one byte record for every pair of an inventory slot and a configured id where the item
    * matches that id. Empty slots, ids of zero or less and locked items are skipped. A duplicate
    * id in MainController.counts sends the same item index once per copy. Each send is followed by a
    * 50 ms pause, so ten matches block this thread for about half a second.
    */
   void dispatchPending() {
      GameObject character = GameObject.getPlayer();

      for(int itemIndex = constants[0]; !isAtLeast(itemIndex, character.inventory.length); ++itemIndex) {
         Item item = character.inventory[itemIndex];

         for(int idIndex = constants[0]; !isAtLeast(idIndex, MainController.counts.length); ++idIndex) {
            // constants[0] is 0 and constants[1] is 1, so "isZero(item.locked ? 1 : 0)" is simply
            // "not locked". The same "flag ? 1 : 0" pattern appears throughout this class.
            // isNotNull is checked first because an empty slot would otherwise fail on
            // item.template.
            if (isNotNull(item) && isPositive(MainController.counts[idIndex]) && isEqual(item.config.templateId, MainController.counts[idIndex]) && isZero(item.locked ? constants[1] : constants[0])) {
               PacketSender.getInstance().sendByteRecord(item.rank);
               NetUtil.sleep(50L);
            }
         }
      }
   }

   /**
    * Must use exactly the same match test as dispatchPending. If the two drift apart, update() can
    * keep calling a dispatch that sends nothing, or skip one that would free space. Returns true
    * at the first match and false when nothing matches, including an empty inventory or an empty
    * id list.
    */
   boolean hasPending() {
      GameObject character = GameObject.getPlayer();

      for(int itemIndex = constants[0]; !isAtLeast(itemIndex, character.inventory.length); ++itemIndex) {
         Item item = character.inventory[itemIndex];

         for(int idIndex = constants[0]; !isAtLeast(idIndex, MainController.counts.length); ++idIndex) {
            if (isNotNull(item) && isPositive(MainController.counts[idIndex]) && isEqual(item.config.templateId, MainController.counts[idIndex]) && isZero(item.locked ? constants[1] : constants[0])) {
               return !isZero(constants[1]);
            }
         }
      }

      return !isZero(constants[0]);
   }

   /**
    * Scans every mob and keeps the last one whose state is neither 0 nor 1 and whose action
    * equals selectedId. Later matches overwrite earlier ones. Returns null when there are no mobs
    * or no match.
    */
   private static Actor findSelected() {
      Actor selected = null;

      for(int index = constants[0]; !isAtLeast(index, World.monsters.size()); ++index) {
         Actor mob;
         if (isNonZero((mob = (Actor)World.monsters.elementAt(index)).state) && isNotEqual(mob.state, constants[1]) && isEqual(mob.action, selectedId)) {
            selected = mob;
         }
      }

      return selected;
   }

   /**
    * Checks run in a fixed order: isDead, then the dead flag, then location, then free
    * inventory space, then the mode-specific action. Each check returns early, so an earlier one
    * always wins.
    */
   @Override
   protected void update() {
      // When isDead holds, revive(false) is called only if ChoiceSettingsForm.firstFlag is set.
      // Otherwise the task stays and does nothing on each update.
      if (isNonZero(isDead(GameObject.getPlayer()) ? constants[1] : constants[0])) {
         if (!isNonZero(ChoiceSettingsForm.firstFlag ? constants[1] : constants[0])) {
            return;
         }

         revive(!isZero(constants[0]));
      } else {
         // A dead character halts the task only when ChoiceSettingsForm.secondFlag is also set. Without that
         // flag, the update carries on as normal.
         if (isNonZero(GameObject.getPlayer().dead ? constants[1] : constants[0])) {
            if (isNonZero(ChoiceSettingsForm.secondFlag ? constants[1] : constants[0])) {
               this.handleDeath();
               return;
            }
         }

         // Acts only on the map and zone captured in init(). Anywhere else, the else branch moves
         // back there.
         if (isEqual(this.targetMap, WorldState.mapId) && isEqual(this.targetZone, WorldState.zoneId)) {
            // constants[2] works out to 5: 36^53 is 17, (189^184)<<2 is 20, and 17^20 is 5. So
            // with 5 or fewer free slots, the task only tries to clear configured items and does
            // not fight or use items. The 200 ms sleep after a dispatch gives the server time to
            // answer before the slots are counted again.
            if (isAtMost(MainController.countFreeSlots(), constants[2])) {
               if (isNonZero(this.hasPending() ? constants[1] : constants[0])) {
                  this.dispatchPending();
                  NetUtil.sleep(200L);
               }

               return;
            }

            // Mode 0: if no selected mob is present, the item is used and the update waits 300 ms.
            // Otherwise the selected mob is attacked with one of the three configured skills.
            if (isZero(this.mode)) {
               if (isNonZero(MainController.hasItem(this.slotIndex) ? constants[1] : constants[0])) {
                  if (isNull(findSelected())) {
                     PacketSender.getInstance().sendByteEvent(MainController.getItem(this.slotIndex).rank);
                     NetUtil.sleep(300L);
                     return;
                  }

                  // the skills are the values form's first three, the loop's primary skill first
                  this.attack(selectedId, this.pickSkill(ValuesForm.firstValue, ValuesForm.secondValue, ValuesForm.thirdValue), !isZero(constants[0]));
                  return;
               }

               // Runs when slot slotIndex has no item. The task is removed from
               // MainController.client, but this update still finishes. The mode 1 check below is
               // false here because mode is 0.
               byte[] messageBytes = new byte[constants[3]];
               messageBytes[constants[0]] = (byte)constants[1];
               messageBytes[constants[1]] = (byte)constants[4];
               messageBytes[constants[5]] = (byte)constants[0];
               messageBytes[constants[6]] = (byte)constants[7];
               messageBytes[constants[8]] = (byte)constants[0];
               messageBytes[constants[2]] = (byte)constants[9];
               messageBytes[constants[10]] = (byte)constants[0];
               messageBytes[constants[11]] = (byte)constants[12];
               messageBytes[constants[13]] = (byte)constants[14];
               messageBytes[constants[15]] = (byte)constants[16];
               messageBytes[constants[17]] = (byte)constants[0];
               messageBytes[constants[18]] = (byte)constants[19];
               messageBytes[constants[20]] = (byte)constants[0];
               messageBytes[constants[21]] = (byte)constants[9];
               messageBytes[constants[22]] = (byte)constants[0];
               messageBytes[constants[23]] = (byte)constants[24];
               messageBytes[constants[4]] = (byte)constants[14];
               messageBytes[constants[25]] = (byte)constants[26];
               messageBytes[constants[27]] = (byte)constants[0];
               messageBytes[constants[28]] = (byte)constants[19];
               messageBytes[constants[29]] = (byte)constants[0];
               messageBytes[constants[30]] = (byte)constants[9];
               messageBytes[constants[31]] = (byte)constants[0];
               messageBytes[constants[32]] = (byte)constants[33];
               messageBytes[constants[34]] = (byte)constants[0];
               messageBytes[constants[35]] = (byte)constants[12];
               messageBytes[constants[36]] = (byte)constants[14];
               messageBytes[constants[37]] = (byte)constants[38];
               messageBytes[constants[39]] = (byte)constants[0];
               messageBytes[constants[40]] = (byte)constants[41];
               messageBytes[constants[14]] = (byte)constants[0];
               messageBytes[constants[42]] = (byte)constants[9];
               messageBytes[constants[9]] = (byte)constants[0];
               messageBytes[constants[43]] = (byte)constants[44];
               messageBytes[constants[45]] = (byte)constants[14];
               messageBytes[constants[46]] = (byte)constants[47];
               messageBytes[constants[48]] = (byte)constants[0];
               messageBytes[constants[49]] = (byte)constants[50];
               messageBytes[constants[51]] = (byte)constants[0];
               messageBytes[constants[52]] = (byte)constants[9];
               messageBytes[constants[53]] = (byte)constants[0];
               messageBytes[constants[54]] = (byte)constants[55];
               messageBytes[constants[56]] = (byte)constants[14];
               messageBytes[constants[57]] = (byte)constants[58];
               messageBytes[constants[59]] = (byte)constants[0];
               messageBytes[constants[60]] = (byte)constants[9];
               messageBytes[constants[61]] = (byte)constants[0];
               messageBytes[constants[62]] = (byte)constants[63];
               messageBytes[constants[64]] = (byte)constants[14];
               messageBytes[constants[65]] = (byte)constants[66];
               messageBytes[constants[67]] = (byte)constants[0];
               messageBytes[constants[68]] = (byte)constants[50];
               messageBytes[constants[69]] = (byte)constants[0];
               messageBytes[constants[70]] = (byte)constants[71];
               MainController.log(StringDecoder.pairsToString(messageBytes));
               MainController.client = null;
            }

            // Mode 1 uses the item on every update with only a 25 ms pause and never looks at
            // mobs. When the item runs out, it clears the task the same way mode 0 does.
            if (isEqual(this.mode, constants[1])) {
               if (isNonZero(MainController.hasItem(this.slotIndex) ? constants[1] : constants[0])) {
                  PacketSender.getInstance().sendByteEvent(MainController.getItem(this.slotIndex).rank);
                  NetUtil.sleep(25L);
               } else {
                  byte[] messageBytes = new byte[constants[3]];
                  messageBytes[constants[0]] = (byte)constants[1];
                  messageBytes[constants[1]] = (byte)constants[4];
                  messageBytes[constants[5]] = (byte)constants[0];
                  messageBytes[constants[6]] = (byte)constants[7];
                  messageBytes[constants[8]] = (byte)constants[0];
                  messageBytes[constants[2]] = (byte)constants[9];
                  messageBytes[constants[10]] = (byte)constants[0];
                  messageBytes[constants[11]] = (byte)constants[12];
                  messageBytes[constants[13]] = (byte)constants[14];
                  messageBytes[constants[15]] = (byte)constants[16];
                  messageBytes[constants[17]] = (byte)constants[0];
                  messageBytes[constants[18]] = (byte)constants[19];
                  messageBytes[constants[20]] = (byte)constants[0];
                  messageBytes[constants[21]] = (byte)constants[9];
                  messageBytes[constants[22]] = (byte)constants[0];
                  messageBytes[constants[23]] = (byte)constants[24];
                  messageBytes[constants[4]] = (byte)constants[14];
                  messageBytes[constants[25]] = (byte)constants[26];
                  messageBytes[constants[27]] = (byte)constants[0];
                  messageBytes[constants[28]] = (byte)constants[19];
                  messageBytes[constants[29]] = (byte)constants[0];
                  messageBytes[constants[30]] = (byte)constants[9];
                  messageBytes[constants[31]] = (byte)constants[0];
                  messageBytes[constants[32]] = (byte)constants[33];
                  messageBytes[constants[34]] = (byte)constants[0];
                  messageBytes[constants[35]] = (byte)constants[12];
                  messageBytes[constants[36]] = (byte)constants[14];
                  messageBytes[constants[37]] = (byte)constants[38];
                  messageBytes[constants[39]] = (byte)constants[0];
                  messageBytes[constants[40]] = (byte)constants[41];
                  messageBytes[constants[14]] = (byte)constants[0];
                  messageBytes[constants[42]] = (byte)constants[9];
                  messageBytes[constants[9]] = (byte)constants[0];
                  messageBytes[constants[43]] = (byte)constants[44];
                  messageBytes[constants[45]] = (byte)constants[14];
                  messageBytes[constants[46]] = (byte)constants[47];
                  messageBytes[constants[48]] = (byte)constants[0];
                  messageBytes[constants[49]] = (byte)constants[50];
                  messageBytes[constants[51]] = (byte)constants[0];
                  messageBytes[constants[52]] = (byte)constants[9];
                  messageBytes[constants[53]] = (byte)constants[0];
                  messageBytes[constants[54]] = (byte)constants[55];
                  messageBytes[constants[56]] = (byte)constants[14];
                  messageBytes[constants[57]] = (byte)constants[58];
                  messageBytes[constants[59]] = (byte)constants[0];
                  messageBytes[constants[60]] = (byte)constants[9];
                  messageBytes[constants[61]] = (byte)constants[0];
                  messageBytes[constants[62]] = (byte)constants[63];
                  messageBytes[constants[64]] = (byte)constants[14];
                  messageBytes[constants[65]] = (byte)constants[66];
                  messageBytes[constants[67]] = (byte)constants[0];
                  messageBytes[constants[68]] = (byte)constants[50];
                  messageBytes[constants[69]] = (byte)constants[0];
                  messageBytes[constants[70]] = (byte)constants[71];
                  MainController.log(StringDecoder.pairsToString(messageBytes));
                  MainController.client = null;
               }
            }
         } else {
            // constants[72] is -1. It is passed for both of the last two travelTo arguments.
            this.travelTo(this.targetMap, this.targetZone, constants[72], constants[72]);
         }
      }
   }

   @Override
   public String toString() {
      byte[] labelBytes = new byte[constants[27]];
      labelBytes[constants[0]] = (byte)constants[0];
      labelBytes[constants[1]] = (byte)constants[73];
      labelBytes[constants[5]] = (byte)constants[0];
      labelBytes[constants[6]] = (byte)constants[74];
      labelBytes[constants[8]] = (byte)constants[0];
      labelBytes[constants[2]] = (byte)constants[19];
      labelBytes[constants[10]] = (byte)constants[0];
      labelBytes[constants[11]] = (byte)constants[75];
      labelBytes[constants[13]] = (byte)constants[0];
      labelBytes[constants[15]] = (byte)constants[9];
      labelBytes[constants[17]] = (byte)constants[0];
      labelBytes[constants[18]] = (byte)constants[24];
      labelBytes[constants[20]] = (byte)constants[0];
      labelBytes[constants[21]] = (byte)constants[33];
      labelBytes[constants[22]] = (byte)constants[0];
      labelBytes[constants[23]] = (byte)constants[55];
      labelBytes[constants[4]] = (byte)constants[0];
      labelBytes[constants[25]] = (byte)constants[76];
      return StringDecoder.pairsToString(labelBytes);
   }

   /**
    * Blocking loop meant for its own thread. Every round sleeps 3120 ms before connecting, so even
    * the first attempt waits about three seconds. It returns only once loaded is false. Any
    * failure leaves loaded set, so the whole exchange is simply tried again on the next round.
    */
   public static void runConnectionLoop() {
      // polls the server while the flag is set; a successful load clears it
      while(true) {
         if (isNonZero(loaded ? constants[1] : constants[0])) {
            try {
               // helloSent turns true once a handshake has been written. After that, the
               // connecting screen is not shown again on later rounds.
               if (isZero(helloSent ? constants[1] : constants[0])) {
                  Game.showExitPrompt();
               }

               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[14]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[1]] = (byte)constants[65];
               hostBytes[constants[5]] = (byte)constants[0];
               hostBytes[constants[6]] = (byte)constants[67];
               hostBytes[constants[8]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[68];
               hostBytes[constants[10]] = (byte)constants[0];
               hostBytes[constants[11]] = (byte)constants[61];
               hostBytes[constants[13]] = (byte)constants[0];
               hostBytes[constants[15]] = (byte)constants[70];
               hostBytes[constants[17]] = (byte)constants[0];
               hostBytes[constants[18]] = (byte)constants[3];
               hostBytes[constants[20]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[77];
               hostBytes[constants[22]] = (byte)constants[0];
               hostBytes[constants[23]] = (byte)constants[61];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[25]] = (byte)constants[77];
               hostBytes[constants[27]] = (byte)constants[0];
               hostBytes[constants[28]] = (byte)constants[78];
               hostBytes[constants[29]] = (byte)constants[0];
               hostBytes[constants[30]] = (byte)constants[79];
               hostBytes[constants[31]] = (byte)constants[0];
               hostBytes[constants[32]] = (byte)constants[61];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[35]] = (byte)constants[67];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[68];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[65];
               String host = StringDecoder.pairsToString(hostBytes);
               // Host and port are fixed. The host is rebuilt from the byte table on every round.
               int port = constants[80];

               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // The second PrintWriter argument is true because constants[1] is 1, which turns
                  // on autoflush. println then pushes the handshake out at once. Without the
                  // flush, the readLine below could wait forever for a reply to bytes that were
                  // never sent.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), !isZero(constants[1]));
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The handshake is sent only while authenticated is false. It is set from the
                  // status line below, so a rejected round sends the handshake again on the next
                  // one.
                  if (isZero(authenticated ? constants[1] : constants[0])) {
                     writer.println(AccountScreen.greeting);
                     helloSent = !isZero(constants[1]);
                  }

                  // A closed connection makes readLine return null, and trim then throws
                  // NullPointerException. That lands in the connectionError handler.
                  String status = reader.readLine().trim();
                  byte[] acceptedBytes = new byte[constants[5]];
                  acceptedBytes[constants[0]] = (byte)constants[0];
                  acceptedBytes[constants[1]] = (byte)constants[65];
                  authenticated = status.equals(StringDecoder.pairsToString(acceptedBytes));
                  // Expected order after an accepted status: a header line, a line count, that
                  // many body lines, a footer line, a data line, then a server line. Reading in
                  // any other order misaligns every later field.
                  if (isNonZero(authenticated ? constants[1] : constants[0])) {
                     String header = reader.readLine();
                     // A count that is not an integer throws NumberFormatException, which also
                     // lands in the connectionError handler. Zero or a negative count reads no
                     // body lines and leaves the body empty.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Each body line gets the decoded separator appended, including the last one.
                     // Two lines "a" and "b" with separator s give "a" + s + "b" + s.
                     for(int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] newlineBytes = new byte[constants[5]];
                        newlineBytes[constants[0]] = (byte)constants[0];
                        newlineBytes[constants[1]] = (byte)constants[17];
                        appended.append(StringDecoder.pairsToString(newlineBytes));
                     }

                     String footer = reader.readLine();
                     // header, body and footer are added to messages27 in that order. Code that
                     // reads them back depends on that order.
                     ServerConnectScreen.serverMessages.addElement(header);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String dataLine = reader.readLine();
                     String serverLine = reader.readLine();
                     byte[] listSeparatorBytes = new byte[constants[5]];
                     listSeparatorBytes[constants[0]] = (byte)constants[0];
                     listSeparatorBytes[constants[1]] = (byte)constants[59];
                     // Split results are trimmed and appended to serverList. The list is not
                     // emptied first.
                     String[] servers = Utils.splitString(serverLine, StringDecoder.pairsToString(listSeparatorBytes));

                     for(int server = constants[0]; !isAtLeast(server, servers.length); ++server) {
                        serverList.addElement(servers[server].trim());
                     }

                     // The dialog is dismissed before the data line is parsed. A parse failure
                     // below then opens a new error dialog in its place.
                     Game.activeDialog = null;

                     try {
                        byte[] entrySeparatorBytes = new byte[constants[5]];
                        entrySeparatorBytes[constants[0]] = (byte)constants[0];
                        entrySeparatorBytes[constants[1]] = (byte)constants[59];
                        // The five Class_DataTable arrays are filled together and share one
                        // length, so the same index describes one entry in all of them. If an
                        // entry fails to parse, the old arrays are left in place, and saveData is
                        // never reached for that round.
                        String[] entries = Utils.splitString(dataLine, StringDecoder.pairsToString(entrySeparatorBytes));
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];

                        for(int entry = constants[0]; !isAtLeast(entry, entries.length); ++entry) {
                           String entryText = entries[entry].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[5]];
                           fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                           fieldSeparatorBytes[constants[1]] = (byte)constants[81];
                           // Each entry needs at least four fields: name, value, size and kind.
                           // constants[5] is 2 and constants[6] is 3. Fewer fields throw
                           // ArrayIndexOutOfBoundsException. A size outside -32768..32767 or a
                           // kind outside -128..127 throws NumberFormatException. Both go to
                           // parseError.
                           String[] fields = Utils.splitString(entryText, StringDecoder.pairsToString(fieldSeparatorBytes));
                           newNames[entry] = fields[constants[0]];
                           newValues[entry] = fields[constants[1]];
                           newSizes[entry] = Short.parseShort(fields[constants[5]]);
                           newKinds[entry] = Byte.parseByte(fields[constants[6]]);
                           // The id is the entry's position in the data line, not a value sent by
                           // the server. Reordering the line changes every id.
                           newIds[entry] = entry;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // loaded is cleared only after saving, clearing stores and rebuilding
                        // screens all succeed. If any step throws, parseError shows a dialog and
                        // the loop tries the whole exchange again.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        loaded = !isZero(constants[0]);
                     } catch (Exception parseError) {
                        byte[] errorBytes = new byte[constants[67]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[1]] = (byte)constants[82];
                        errorBytes[constants[5]] = (byte)constants[14];
                        errorBytes[constants[6]] = (byte)constants[83];
                        errorBytes[constants[8]] = (byte)constants[0];
                        errorBytes[constants[2]] = (byte)constants[84];
                        errorBytes[constants[10]] = (byte)constants[0];
                        errorBytes[constants[11]] = (byte)constants[9];
                        errorBytes[constants[13]] = (byte)constants[0];
                        errorBytes[constants[15]] = (byte)constants[85];
                        errorBytes[constants[17]] = (byte)constants[0];
                        errorBytes[constants[18]] = (byte)constants[75];
                        errorBytes[constants[20]] = (byte)constants[0];
                        errorBytes[constants[21]] = (byte)constants[86];
                        errorBytes[constants[22]] = (byte)constants[0];
                        errorBytes[constants[23]] = (byte)constants[63];
                        errorBytes[constants[4]] = (byte)constants[0];
                        errorBytes[constants[25]] = (byte)constants[9];
                        errorBytes[constants[27]] = (byte)constants[0];
                        errorBytes[constants[28]] = (byte)constants[63];
                        errorBytes[constants[29]] = (byte)constants[0];
                        errorBytes[constants[30]] = (byte)constants[86];
                        errorBytes[constants[31]] = (byte)constants[0];
                        errorBytes[constants[32]] = (byte)constants[50];
                        errorBytes[constants[34]] = (byte)constants[0];
                        errorBytes[constants[35]] = (byte)constants[12];
                        errorBytes[constants[36]] = (byte)constants[0];
                        errorBytes[constants[37]] = (byte)constants[9];
                        errorBytes[constants[39]] = (byte)constants[0];
                        errorBytes[constants[40]] = (byte)constants[55];
                        errorBytes[constants[14]] = (byte)constants[0];
                        errorBytes[constants[42]] = (byte)constants[87];
                        errorBytes[constants[9]] = (byte)constants[0];
                        errorBytes[constants[43]] = (byte)constants[44];
                        errorBytes[constants[45]] = (byte)constants[0];
                        errorBytes[constants[46]] = (byte)constants[12];
                        errorBytes[constants[48]] = (byte)constants[0];
                        errorBytes[constants[49]] = (byte)constants[9];
                        errorBytes[constants[51]] = (byte)constants[0];
                        errorBytes[constants[52]] = (byte)constants[55];
                        errorBytes[constants[53]] = (byte)constants[0];
                        errorBytes[constants[54]] = (byte)constants[88];
                        errorBytes[constants[56]] = (byte)constants[0];
                        errorBytes[constants[57]] = (byte)constants[89];
                        errorBytes[constants[59]] = (byte)constants[0];
                        errorBytes[constants[60]] = (byte)constants[24];
                        errorBytes[constants[61]] = (byte)constants[0];
                        errorBytes[constants[62]] = (byte)constants[88];
                        errorBytes[constants[64]] = (byte)constants[0];
                        errorBytes[constants[65]] = (byte)constants[89];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                     }
                  } else {
                     // On a rejected status, the next line from the server is shown as the dialog
                     // text. If that line is missing, showDialog receives null.
                     Game.showDialog(reader.readLine());
                  }
               } catch (Exception connectionError) {
                  connectionError.printStackTrace();
                  byte[] errorBytes = new byte[constants[78]];
                  errorBytes[constants[0]] = (byte)constants[0];
                  errorBytes[constants[1]] = (byte)constants[90];
                  errorBytes[constants[5]] = (byte)constants[0];
                  errorBytes[constants[6]] = (byte)constants[12];
                  errorBytes[constants[8]] = (byte)constants[0];
                  errorBytes[constants[2]] = (byte)constants[91];
                  errorBytes[constants[10]] = (byte)constants[0];
                  errorBytes[constants[11]] = (byte)constants[50];
                  errorBytes[constants[13]] = (byte)constants[0];
                  errorBytes[constants[15]] = (byte)constants[71];
                  errorBytes[constants[17]] = (byte)constants[0];
                  errorBytes[constants[18]] = (byte)constants[9];
                  errorBytes[constants[20]] = (byte)constants[0];
                  errorBytes[constants[21]] = (byte)constants[19];
                  errorBytes[constants[22]] = (byte)constants[0];
                  errorBytes[constants[23]] = (byte)constants[12];
                  errorBytes[constants[4]] = (byte)constants[14];
                  errorBytes[constants[25]] = (byte)constants[92];
                  errorBytes[constants[27]] = (byte)constants[0];
                  errorBytes[constants[28]] = (byte)constants[9];
                  errorBytes[constants[29]] = (byte)constants[0];
                  errorBytes[constants[30]] = (byte)constants[76];
                  errorBytes[constants[31]] = (byte)constants[14];
                  errorBytes[constants[32]] = (byte)constants[16];
                  errorBytes[constants[34]] = (byte)constants[0];
                  errorBytes[constants[35]] = (byte)constants[19];
                  errorBytes[constants[36]] = (byte)constants[0];
                  errorBytes[constants[37]] = (byte)constants[9];
                  errorBytes[constants[39]] = (byte)constants[0];
                  errorBytes[constants[40]] = (byte)constants[50];
                  errorBytes[constants[14]] = (byte)constants[14];
                  errorBytes[constants[42]] = (byte)constants[93];
                  errorBytes[constants[9]] = (byte)constants[0];
                  errorBytes[constants[43]] = (byte)constants[84];
                  errorBytes[constants[45]] = (byte)constants[0];
                  errorBytes[constants[46]] = (byte)constants[9];
                  errorBytes[constants[48]] = (byte)constants[0];
                  errorBytes[constants[49]] = (byte)constants[19];
                  errorBytes[constants[51]] = (byte)constants[14];
                  errorBytes[constants[52]] = (byte)constants[94];
                  errorBytes[constants[53]] = (byte)constants[0];
                  errorBytes[constants[54]] = (byte)constants[84];
                  errorBytes[constants[56]] = (byte)constants[0];
                  errorBytes[constants[57]] = (byte)constants[9];
                  errorBytes[constants[59]] = (byte)constants[0];
                  errorBytes[constants[60]] = (byte)constants[55];
                  errorBytes[constants[61]] = (byte)constants[0];
                  errorBytes[constants[62]] = (byte)constants[88];
                  errorBytes[constants[64]] = (byte)constants[0];
                  errorBytes[constants[65]] = (byte)constants[89];
                  errorBytes[constants[67]] = (byte)constants[0];
                  errorBytes[constants[68]] = (byte)constants[24];
                  errorBytes[constants[69]] = (byte)constants[0];
                  errorBytes[constants[70]] = (byte)constants[88];
                  errorBytes[constants[3]] = (byte)constants[0];
                  errorBytes[constants[77]] = (byte)constants[89];
                  Game.showDialog(StringDecoder.pairsToString(errorBytes));
               }
            } catch (Exception ignored) {
               // the next round tries again
            }
         } else {
            return;
         }
      }
   }

   /**
    * Fills all 95 slots, indexes 0 to 94. Java precedence matters when reading these: + and - bind
    * tighter than << and >>, which bind tighter than &, which binds tighter than ^. For example, 1
    * << (1 << (1 << 1)) is 1 << 4, which is 16, so constants[4] is 16. Likewise 1 << 1 is 2 for
    * constants[5], and 1 << 1 << 1 is 4 for constants[8]. Many entries serve as array indexes
    * elsewhere, so changing one moves every byte it places.
    */
   private static void initConstants() {
      constants = new int[95];
      // (75^78) is 5, so 5 << 2 is 20. The right side is also 20, and 20 & ~20 is 0, so this entry
      // is 0.
      constants[0] = (75 ^ 78) << 1 << 1 & ~((122 ^ 127) << 1 << 1);
      constants[1] = 1;
      constants[2] = 36 ^ 53 ^ (189 ^ 184) << 1 << 1;
      constants[3] = (173 ^ 136 ^ (162 ^ 189) << 1) << 1;
      constants[4] = 1 << (1 << (1 << 1));
      constants[5] = 1 << 1;
      constants[6] = 3 ^ 0;
      constants[7] = -(182 ^ 171);
      constants[8] = 1 << 1 << 1;
      constants[9] = 1 << ((37 ^ 48) << 1 ^ (122 ^ 85));
      constants[10] = 3 << 1;
      constants[11] = 3 ^ 1 << 1 << 1;
      constants[12] = (15 ^ 8 ^ (45 ^ 40) << 1) << 3;
      constants[13] = 1 << 3;
      constants[14] = (112 + 193 - 137 + 35 ^ (64 ^ 113) << (1 << 1)) << 1;
      constants[15] = 203 ^ 188 ^ (25 ^ 38) << 1;
      constants[16] = -((58 ^ 9) << (1 << 1) ^ 24 + 5 - -56 + 56);
      constants[17] = ((169 ^ 130) << 1 ^ (52 ^ 103)) << 1;
      constants[18] = 123 ^ 112;
      constants[19] = ((112 ^ 117) << 1 ^ (7 ^ 16)) << (1 << 1);
      constants[20] = 3 << (1 << 1);
      constants[21] = 3 ^ (2 ^ 5) << 1;
      constants[22] = ((80 ^ 113) << (1 << 1) ^ 123 + 28 - 99 + 79) << 1;
      constants[23] = 0 ^ 15;
      constants[24] = (183 ^ 140) << 1;
      constants[25] = 133 ^ 148;
      constants[26] = -(95 ^ 12);
      constants[27] = (103 ^ 110 ^ (123 ^ 72) & ~ (148 ^ 167)) << 1;
      constants[28] = (59 ^ 98) << 1 ^ 85 + 139 - 149 + 86;
      constants[29] = (88 ^ 93) << (1 << 1);
      constants[30] = 84 ^ 65;
      constants[31] = (81 ^ 90) << 1;
      constants[32] = 20 ^ 3;
      constants[33] = (107 ^ 8 ^ (110 ^ 119) << (1 << 1)) << (1 << (1 << 1));
      constants[34] = 3 << 3;
      constants[35] = 58 ^ 35;
      constants[36] = (162 ^ 175) << 1;
      constants[37] = 33 ^ 58;
      constants[38] = -((158 ^ 145) << 3 ^ (136 ^ 167));
      constants[39] = (56 ^ 83 ^ (52 ^ 47) << (1 << 1)) << (1 << 1);
      constants[40] = 121 + 165 - 171 + 52 ^ (254 ^ 163) << 1;
      constants[41] = 93 ^ 78 ^ (253 ^ 194) << 1;
      constants[42] = 155 ^ 132;
      constants[43] = 7 ^ 38;
      constants[44] = 255 ^ 156;
      constants[45] = (100 + 111 - 94 + 38 ^ (80 ^ 21) << 1) << 1;
      constants[46] = 252 ^ 191 ^ 3 << (134 ^ 131);
      constants[47] = -(17 ^ 72);
      constants[48] = (134 ^ 143) << (1 << 1);
      constants[49] = 142 ^ 171;
      constants[50] = ((151 ^ 130) << (1 << 1) ^ (34 ^ 65)) << 1;
      constants[51] = (141 ^ 158) << 1;
      constants[52] = 35 ^ 4;
      constants[53] = (96 ^ 93 ^ (65 ^ 70) << 3) << 3;
      constants[54] = 1 << (1 << 1) ^ (24 ^ 53);
      constants[55] = (149 ^ 132) << 1 ^ (238 ^ 191);
      constants[56] = (119 ^ 114 ^ 1 << (1 << (1 << 1))) << 1;
      constants[57] = 95 ^ 116;
      constants[58] = -(39 + 114 - 48 + 42 ^ 1 << (129 ^ 134));
      constants[59] = (73 ^ 66) << (1 << 1);
      constants[60] = 103 ^ 74;
      constants[61] = (155 ^ 140) << 1;
      constants[62] = 102 ^ 73;
      constants[63] = ((113 ^ 28) << 1 ^ 118 + 173 - 265 + 169) << (1 << 1);
      constants[64] = 3 << (1 << (1 << 1));
      constants[65] = 142 + 147 - 277 + 155 ^ (125 ^ 54) << 1;
      constants[66] = -((178 ^ 169) << 1 ^ (74 ^ 103));
      constants[67] = (202 + 18 - 149 + 148 ^ (55 ^ 86) << 1) << 1;
      constants[68] = 13 ^ 80 ^ (101 ^ 82) << 1;
      constants[69] = (85 + 98 - 181 + 141 ^ (113 ^ 48) << 1) << (1 << 1);
      constants[70] = 155 ^ 174;
      constants[71] = 225 ^ 134;
      // constants[72] is -1, used for the two travelTo arguments in update().
      constants[72] = -1;
      constants[73] = 20 ^ 85;
      constants[74] = 27 ^ 110;
      constants[75] = (4 ^ 49) << 1 ^ (181 ^ 176);
      constants[76] = 212 + 44 - 62 + 43 ^ (111 ^ 44) << 1;
      constants[77] = 179 ^ 132;
      constants[78] = (39 ^ 32) << 3;
      constants[79] = (111 ^ 50) << 1 ^ 127 + 58 - 73 + 19;
      constants[80] = (1174 + 468 - 389 + 364 << 1) + (2425 + 1847 - 2152 + 1155) - (2225 + 282 - 1282 + 3148) + (431 + 32 - -30 + 704) << 1;
      constants[81] = ((94 ^ 97) << 1 ^ (49 ^ 82)) << 1;
      constants[82] = ((222 ^ 149) << 1 ^ 55 + 117 - 120 + 81) << (1 << 1);
      constants[83] = -(31 ^ 54);
      constants[84] = 32 + 69 - 85 + 235 ^ (194 ^ 139) << 1;
      constants[85] = (112 ^ 107) << (1 << 1);
      constants[86] = (129 ^ 132) << 1 ^ (254 ^ 149);
      constants[87] = -(0 ^ 31);
      constants[88] = (15 ^ 54) << 1 ^ (148 ^ 131);
      constants[89] = (79 ^ 118) << 1;
      constants[90] = 140 + 50 - 136 + 155 ^ (248 ^ 181) << 1;
      constants[91] = -(35 ^ 47);
      constants[92] = -(99 ^ 116 ^ (161 ^ 180) << 1);
      constants[93] = -((72 ^ 77) << (169 ^ 172) ^ 135 + 42 - 58 + 24);
      constants[94] = -((15 ^ 18) << 1 ^ (76 ^ 83));
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   /**
    * Resets all static state. Nothing here can run again until cinitclone() rebuilds the constants
    * table and both lists, so that call must come first.
    */
   public static void clears() {
      queue = null;
      selectedId = 0;
      paused = false;
      ready = false;
      loaded = false;
      authenticated = false;
      serverList = null;
      helloSent = false;
      constants = null;
   }
}
