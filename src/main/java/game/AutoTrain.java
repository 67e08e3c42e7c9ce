package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public class AutoTrain extends Task {
   public static boolean ready;
   private long lastAttempt;
   public static boolean phaseOne;
   public static boolean phaseTwo;
   public static boolean phaseThree;
   public static boolean phaseFour;
   public static boolean phaseFive;
   public static boolean phaseSix;
   public static boolean queued;
   public static boolean sending;
   public static boolean paused;
   public static boolean stopped;
   public static boolean greeted;
   public static ServerList pending;
   public static boolean pinged;

   // Training map for the player's level bracket, or -1 when no bracket matches.
   public static int getRegion() {
      if (isAtLeast(GameObject.getPlayer().level, constants[1]) && isAtMost(GameObject.getPlayer().level, constants[2])) {
         return constants[3];
      } else if (isAtLeast(GameObject.getPlayer().level, constants[4]) && isAtMost(GameObject.getPlayer().level, constants[5])) {
         return constants[6];
      } else if (isAtLeast(GameObject.getPlayer().level, constants[7]) && isAtMost(GameObject.getPlayer().level, constants[8])) {
         return constants[9];
      } else if (isAtLeast(GameObject.getPlayer().level, constants[10]) && isAtMost(GameObject.getPlayer().level, constants[11])) {
         return constants[12];
      } else if (isAtLeast(GameObject.getPlayer().level, constants[13]) && isAtMost(GameObject.getPlayer().level, constants[14])) {
         return constants[15];
      } else if (isAtLeast(GameObject.getPlayer().level, constants[16])) {
         return constants[17];
      } else {
         return constants[18];
      }
   }

   public static int getCalendarField(int field) {
      Calendar calendar = Calendar.getInstance();
      byte[] zoneBytes = new byte[constants[19]];
      zoneBytes[constants[0]] = (byte)0;
      zoneBytes[constants[20]] = (byte)constants[21];
      zoneBytes[constants[22]] = (byte)0;
      zoneBytes[constants[23]] = (byte)constants[24];
      zoneBytes[constants[25]] = (byte)0;
      zoneBytes[constants[26]] = (byte)constants[9];
      zoneBytes[constants[27]] = (byte)0;
      zoneBytes[constants[28]] = (byte)constants[29];
      zoneBytes[constants[30]] = (byte)0;
      zoneBytes[constants[31]] = (byte)constants[32];
      zoneBytes[constants[33]] = (byte)0;
      zoneBytes[constants[34]] = (byte)constants[35];
      zoneBytes[constants[36]] = (byte)0;
      zoneBytes[constants[37]] = (byte)constants[38];
      zoneBytes[constants[39]] = (byte)0;
      zoneBytes[constants[40]] = (byte)constants[41];
      zoneBytes[constants[42]] = (byte)0;
      zoneBytes[constants[43]] = (byte)constants[44];
      zoneBytes[constants[45]] = (byte)0;
      zoneBytes[constants[46]] = (byte)constants[47];
      zoneBytes[constants[48]] = (byte)0;
      zoneBytes[constants[49]] = (byte)constants[9];
      zoneBytes[constants[50]] = (byte)0;
      zoneBytes[constants[51]] = (byte)constants[41];
      zoneBytes[constants[52]] = (byte)0;
      zoneBytes[constants[53]] = (byte)constants[54];
      zoneBytes[constants[55]] = (byte)0;
      zoneBytes[constants[56]] = (byte)constants[9];
      zoneBytes[constants[57]] = (byte)0;
      zoneBytes[constants[58]] = (byte)constants[59];
      zoneBytes[constants[1]] = (byte)0;
      zoneBytes[constants[60]] = (byte)constants[47];
      calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.pairsToString(zoneBytes)));
      return calendar.get(field);
   }

   public static String getSuffix() {
      if (isAtLeast(GameObject.getPlayer().level, constants[1]) && isAtMost(GameObject.getPlayer().level, constants[2])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[61];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else if (isAtLeast(GameObject.getPlayer().level, constants[4]) && isAtMost(GameObject.getPlayer().level, constants[5])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[63];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else if (isAtLeast(GameObject.getPlayer().level, constants[7]) && isAtMost(GameObject.getPlayer().level, constants[8])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[62];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else if (isAtLeast(GameObject.getPlayer().level, constants[10]) && isAtMost(GameObject.getPlayer().level, constants[11])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[64];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else if (isAtLeast(GameObject.getPlayer().level, constants[13]) && isAtMost(GameObject.getPlayer().level, constants[14])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[65];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else if (isAtLeast(GameObject.getPlayer().level, constants[16])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)0;
         bytes[constants[20]] = (byte)constants[66];
         bytes[constants[22]] = (byte)0;
         bytes[constants[23]] = (byte)constants[62];
         return StringDecoder.pairsToString(bytes);
      } else {
         return "";
      }
   }

   public void reset() {
      super.reset();
      targetMap = getRegion();
      targetMapName = World.getMapName(getRegion());
      targetZone = constants[67];
      ready = constants[0] != 0;
      phaseOne = constants[0] != 0;
      phaseTwo = constants[0] != 0;
      phaseThree = constants[0] != 0;
      phaseFour = constants[0] != 0;
      phaseFive = constants[0] != 0;
      phaseSix = constants[0] != 0;
      if (paused) {
         paused = constants[0] != 0;
      }
   }

   @Override
   protected void update() {
      if (isDead(GameObject.getPlayer())) {
         revive(constants[0] != 0);
         "".length();
         if((7 << " ".length() << " ".length() >> " ".length() ^ (38 + 41 - 71 + 62 ^ (0x60 ^ 0x35) << " ".length())) < "  ".length() << (" ".length() << " ".length())) {
            return;
         }
      } else {
         if (World.partyMembers.size() > constants[20] && (!(getRegion() != constants[12]) || !ExtendedSettingsForm.optionFive)) {
            PacketSender.getInstance().sendEmptyK();
         }

         if (ExtendedSettingsForm.optionFour) {
            refreshTask();
         }

         if (getRegion() == constants[17]) {
            if (!ChoiceSettingsForm.fourthFlag) {
               this.handleStatus();
               "".length();
               if(-"   ".length() >= 0) {
                  return;
               }
            }
         } else if (WorldState.mapId == targetMap) {
            interact(constants[18], findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[0] != 0);
         } else {
            travelTo(targetMap, targetZone, constants[18], constants[18]);
         }

      }
   }

   private void handleStatus() {
      int hour = getCalendarField(constants[34]);
      int minute = getCalendarField(constants[36]);
      if ((WorldState.mapId == constants[17] || WorldState.mapId == constants[68] || WorldState.mapId == constants[69]) && GameObject.stamina == 0 && (phaseOne || phaseTwo || phaseThree || phaseFour || phaseFive || phaseSix)) {
         phaseOne = constants[0] != 0;
         phaseTwo = constants[0] != 0;
         phaseThree = constants[0] != 0;
         phaseFour = constants[0] != 0;
         phaseFive = constants[0] != 0;
         phaseSix = constants[0] != 0;
         targetMap = constants[17];
      }

      if (!phaseOne && !phaseTwo && !phaseThree) {
         if (WorldState.mapId == constants[17]) {
            if (!hasMatchingEntry() && phaseFour) {
               phaseOne = constants[20] != 0;
               NetUtil.sleep(250L);
               return;
            }

            if (!phaseFour && !hasMatchingEntry()) {
               interact(constants[70], constants[18], constants[0] != 0);
               return;
            }

            if (hasMatchingEntry()) {
               phaseFour = constants[20] != 0;
               selectTarget();
               return;
            }
         } else {
            travelTo(constants[17], constants[67], constants[18], constants[18]);
            "".length();
            if(-" ".length() > 0) {
               return;
            }
         }
      } else if (phaseOne && !phaseTwo && !phaseThree) {
         if (WorldState.mapId == constants[68]) {
            if (!hasMatchingEntry() && phaseFive) {
               phaseTwo = constants[20] != 0;
               NetUtil.sleep(250L);
               return;
            }

            if (!phaseFive && !hasMatchingEntry()) {
               interact(constants[71], constants[18], constants[0] != 0);
               return;
            }

            if (hasMatchingEntry()) {
               phaseFive = constants[20] != 0;
               selectTarget();
               return;
            }
         } else {
            travelTo(constants[68], constants[67], constants[18], constants[18]);
            "".length();
            if("   ".length() <= 0) {
               return;
            }
         }
      } else if (phaseOne && phaseTwo && !phaseThree) {
         if (WorldState.mapId == constants[69]) {
            if (phaseSix && !hasMatchingEntry()) {
               phaseThree = constants[20] != 0;
               NetUtil.sleep(250L);
               return;
            }

            if (!phaseSix && !hasMatchingEntry()) {
               if (hour != ExtendedSettingsForm.firstValue && (hour != ExtendedSettingsForm.firstValue + constants[20] || minute >= ExtendedSettingsForm.secondValue)) {
                  interact(constants[73], constants[18], constants[0] != 0);
               } else {
                  if (GameObject.stamina < constants[72]) {
                     interact(constants[73], constants[18], constants[0] != 0);
                     return;
                  }

                  if (compareLongs(System.currentTimeMillis() - this.lastAttempt, 30000L) >= 0) {
                     byte[] notice = new byte[constants[55]];
                     notice[constants[0]] = (byte)0;
                     notice[constants[20]] = (byte)constants[74];
                     notice[constants[22]] = (byte)0;
                     notice[constants[23]] = (byte)constants[38];
                     notice[constants[25]] = (byte)0;
                     notice[constants[26]] = (byte)constants[59];
                     notice[constants[27]] = (byte)0;
                     notice[constants[28]] = (byte)constants[75];
                     notice[constants[30]] = (byte)0;
                     notice[constants[31]] = (byte)constants[19];
                     notice[constants[33]] = (byte)0;
                     notice[constants[34]] = (byte)constants[61];
                     notice[constants[36]] = (byte)0;
                     notice[constants[37]] = (byte)constants[19];
                     notice[constants[39]] = (byte)0;
                     notice[constants[40]] = (byte)constants[76];
                     notice[constants[42]] = (byte)0;
                     notice[constants[43]] = (byte)constants[38];
                     notice[constants[45]] = (byte)0;
                     notice[constants[46]] = (byte)constants[24];
                     notice[constants[48]] = (byte)0;
                     notice[constants[49]] = (byte)constants[24];
                     notice[constants[50]] = (byte)0;
                     notice[constants[51]] = (byte)constants[77];
                     notice[constants[52]] = (byte)0;
                     notice[constants[53]] = (byte)constants[77];
                     MainController.log(StringDecoder.pairsToString(notice));
                     this.lastAttempt = System.currentTimeMillis();
                     flushQueue();
                     finishSend();
                     "".length();
                     if("   ".length() <= -" ".length()) {
                        return;
                     }
                  }
               }
            }

            if (hasMatchingEntry()) {
               phaseSix = constants[20] != 0;
               selectTarget();
               return;
            }
         } else {
            travelTo(constants[69], constants[67], constants[18], constants[18]);
            "".length();
            if(" ".length() << (" ".length() << " ".length()) < -" ".length()) {
               return;
            }
         }
      } else if (phaseOne && phaseTwo && phaseThree) {
         if (WorldState.mapId != constants[17] && WorldState.mapId != constants[68] && WorldState.mapId != constants[69]) {
            travelTo(constants[17], constants[67], constants[18], constants[18]);
            return;
         }

         if (compareLongs(System.currentTimeMillis() - this.lastAttempt, 30000L) >= 0) {
            byte[] notice = new byte[constants[50]];
            notice[constants[0]] = (byte)0;
            notice[constants[20]] = (byte)constants[74];
            notice[constants[22]] = (byte)0;
            notice[constants[23]] = (byte)constants[38];
            notice[constants[25]] = (byte)0;
            notice[constants[26]] = (byte)constants[59];
            notice[constants[27]] = (byte)0;
            notice[constants[28]] = (byte)constants[75];
            notice[constants[30]] = (byte)0;
            notice[constants[31]] = (byte)constants[19];
            notice[constants[33]] = (byte)0;
            notice[constants[34]] = (byte)constants[61];
            notice[constants[36]] = (byte)0;
            notice[constants[37]] = (byte)constants[19];
            notice[constants[39]] = (byte)0;
            notice[constants[40]] = (byte)constants[76];
            notice[constants[42]] = (byte)0;
            notice[constants[43]] = (byte)constants[38];
            notice[constants[45]] = (byte)0;
            notice[constants[46]] = (byte)constants[24];
            notice[constants[48]] = (byte)0;
            notice[constants[49]] = (byte)constants[24];
            MainController.log(StringDecoder.pairsToString(notice));
            this.lastAttempt = System.currentTimeMillis();
            flushQueue();
            finishSend();
         }

      }
   }

   public static void flushQueue() {
      int hour = getCalendarField(constants[34]);
      int minute = getCalendarField(constants[36]);
      if (queued && !sending && hour == ExtendedSettingsForm.firstValue + constants[20]) {
         if (minute == constants[20]) {
            ServerList players = new ServerList();
            players.addElement(GameObject.getPlayer());
            PacketSender.getInstance().sendUnitIds(new ServerList(), players, constants[22]);
            queued = constants[0] != 0;
            MainController.popScreen();
         }

      }
   }

   public static void finishSend() {
      if (sending && !queued) {
         MainController.popScreen();
         NetUtil.sleep(1000L);
         NetworkClient.getInstance().disconnect();
         Game.accountScreen.show();
         sending = constants[0] != 0;
      }

   }

   public static boolean hasMatchingEntry() {
      int index = constants[0];
      "".length();
      if (null != null) {
         return false;
      }

      Actor mob;
      do {
         if (index >= World.monsters.size()) {
            return constants[0] != 0;
         }

         mob = (Actor)World.monsters.elementAt(index);
         index++;
      } while (Actor.definitions[mob.action].type != constants[46]);

      return constants[20] != 0;
   }

   public static void selectTarget() {
      int bestDistance = constants[24];
      Actor target = null;
      GameObject player = GameObject.getPlayer();
      int index = constants[0];
      "".length();
      if((5 + 33 - 1 + 59 ^ (45 + 17 - 49 + 74 ^ 89 + 63 - 132 + 79)) < 0) {
         return;
      } else {
         while (index < World.monsters.size()) {
            Actor mob = (Actor)World.monsters.elementAt(index);
            int distance = isqrtDistance(player.x, player.y, mob.targetX, mob.targetY);
            if ((bestDistance == constants[18] || distance < bestDistance) && (MainController.isAccepted(Actor.definitions[mob.action]) || player.factionId == constants[20] && Actor.definitions[mob.action].id == constants[78]) && (MainController.countFreeSlots() > constants[22] || Actor.definitions[mob.action].type == constants[46] || Actor.definitions[mob.action].isElite && MainController.hasActor(Actor.definitions[mob.action].id))) {
               bestDistance = distance;
               target = mob;
            }

            index++;
         }

         if (target != null) {
            // the key the server knows the monster by (Actor's jitter; a monster's id is never set)
            PacketSender.getInstance().sendIntIndex(target.jitter);
         }

      }
   }

   // Integer distance between two points, using Newton's iteration for the square root.
   public static int isqrtDistance(int x1, int y1, int x2, int y2) {
      int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
      if (squared <= 0) {
         return constants[0];
      } else {
         int estimate = (squared + constants[20]) / constants[22];

         int previous;
         do {
            previous = estimate;
            estimate = (estimate + squared / estimate) / constants[22];
         } while (Math.abs(previous - estimate) > constants[20]);

         return estimate;
      }
   }

   public static void runLoop() {
      "".length();
      if(-" ".length() > 0) {
         return;
      }

      while (stopped) {
         try {
            if (!pinged) {
               Game.showExitPrompt();
            }

            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[1]];
            hostBytes[constants[0]] = (byte)0;
            hostBytes[constants[20]] = (byte)constants[5];
            hostBytes[constants[22]] = (byte)0;
            hostBytes[constants[23]] = (byte)constants[7];
            hostBytes[constants[25]] = (byte)0;
            hostBytes[constants[26]] = (byte)constants[61];
            hostBytes[constants[27]] = (byte)0;
            hostBytes[constants[28]] = (byte)constants[79];
            hostBytes[constants[30]] = (byte)0;
            hostBytes[constants[31]] = (byte)constants[62];
            hostBytes[constants[33]] = (byte)0;
            hostBytes[constants[34]] = (byte)constants[64];
            hostBytes[constants[36]] = (byte)0;
            hostBytes[constants[37]] = (byte)constants[65];
            hostBytes[constants[39]] = (byte)0;
            hostBytes[constants[40]] = (byte)constants[79];
            hostBytes[constants[42]] = (byte)0;
            hostBytes[constants[43]] = (byte)constants[65];
            hostBytes[constants[45]] = (byte)0;
            hostBytes[constants[46]] = (byte)constants[80];
            hostBytes[constants[48]] = (byte)0;
            hostBytes[constants[49]] = (byte)constants[66];
            hostBytes[constants[50]] = (byte)0;
            hostBytes[constants[51]] = (byte)constants[79];
            hostBytes[constants[52]] = (byte)0;
            hostBytes[constants[53]] = (byte)constants[7];
            hostBytes[constants[55]] = (byte)0;
            hostBytes[constants[56]] = (byte)constants[61];
            hostBytes[constants[57]] = (byte)0;
            hostBytes[constants[58]] = (byte)constants[5];
            String host = StringDecoder.pairsToString(hostBytes);
            int port = constants[81];

            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[20] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!greeted) {
                  writer.println(AccountScreen.greeting);
                  pinged = constants[20] != 0;
               }

               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[22]];
               okBytes[constants[0]] = (byte)0;
               okBytes[constants[20]] = (byte)constants[5];
               greeted = status.equals(StringDecoder.pairsToString(okBytes));
               if (greeted) {
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int line = constants[0];
                  "".length();
                  if (null != null) {
                     return;
                  }

                  for (; line < lineCount; line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[22]];
                     separatorBytes[constants[0]] = (byte)0;
                     separatorBytes[constants[20]] = (byte)constants[33];
                     appended.append(StringDecoder.pairsToString(separatorBytes));
                     "".length();
                  }

                  String footer = reader.readLine();
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String itemList = reader.readLine();
                  String pendingList = reader.readLine();
                  byte[] listSeparator = new byte[constants[22]];
                  listSeparator[constants[0]] = (byte)0;
                  listSeparator[constants[20]] = (byte)constants[82];
                  String[] pendingParts = Utils.splitString(pendingList, StringDecoder.pairsToString(listSeparator));
                  int part = constants[0];
                  "".length();
                  if (-"   ".length() >= 0) {
                     return;
                  }

                  for (; part < pendingParts.length; part++) {
                     pending.addElement(pendingParts[part].trim());
                  }

                  Game.activeDialog = null;

                  try {
                     byte[] itemSeparator = new byte[constants[22]];
                     itemSeparator[constants[0]] = (byte)0;
                     itemSeparator[constants[20]] = (byte)constants[82];
                     String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(itemSeparator));
                     String[] newNames = new String[items.length];
                     String[] newValues = new String[items.length];
                     short[] newSizes = new short[items.length];
                     byte[] newKinds = new byte[items.length];
                     int[] newIds = new int[items.length];
                     int item = constants[0];
                     "".length();
                     if (null != null) {
                        return;
                     }

                     for (; item < items.length; item++) {
                        String entry = items[item].trim();
                        byte[] fieldSeparator = new byte[constants[22]];
                        fieldSeparator[constants[0]] = (byte)0;
                        fieldSeparator[constants[20]] = (byte)constants[83];
                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparator));
                        newNames[item] = fields[constants[0]];
                        newValues[item] = fields[constants[20]];
                        newSizes[item] = Short.parseShort(fields[constants[22]]);
                        newKinds[item] = Byte.parseByte(fields[constants[23]]);
                        newIds[item] = item;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     stopped = constants[0] != 0;
                     "".length();
                     if (((0x8f ^ 0xac) & ~(0x7c ^ 0x5f)) != ((0xad ^ 0xb2) & ~(0xac ^ 0xb3))) {
                        return;
                     }
                  } catch (Exception parseError) {
                     byte[] message = new byte[constants[7]];
                     message[constants[0]] = (byte)0;
                     message[constants[20]] = (byte)constants[84];
                     message[constants[22]] = (byte)constants[1];
                     message[constants[23]] = (byte)constants[85];
                     message[constants[25]] = (byte)0;
                     message[constants[26]] = (byte)constants[9];
                     message[constants[27]] = (byte)0;
                     message[constants[28]] = (byte)constants[19];
                     message[constants[30]] = (byte)0;
                     message[constants[31]] = (byte)constants[86];
                     message[constants[33]] = (byte)0;
                     message[constants[34]] = (byte)constants[38];
                     message[constants[36]] = (byte)0;
                     message[constants[37]] = (byte)constants[29];
                     message[constants[39]] = (byte)0;
                     message[constants[40]] = (byte)constants[87];
                     message[constants[42]] = (byte)0;
                     message[constants[43]] = (byte)constants[19];
                     message[constants[45]] = (byte)0;
                     message[constants[46]] = (byte)constants[87];
                     message[constants[48]] = (byte)0;
                     message[constants[49]] = (byte)constants[29];
                     message[constants[50]] = (byte)0;
                     message[constants[51]] = (byte)constants[59];
                     message[constants[52]] = (byte)0;
                     message[constants[53]] = (byte)constants[47];
                     message[constants[55]] = (byte)0;
                     message[constants[56]] = (byte)constants[19];
                     message[constants[57]] = (byte)0;
                     message[constants[58]] = (byte)constants[24];
                     message[constants[1]] = (byte)0;
                     message[constants[60]] = (byte)constants[88];
                     message[constants[19]] = (byte)0;
                     message[constants[77]] = (byte)constants[89];
                     message[constants[90]] = (byte)0;
                     message[constants[91]] = (byte)constants[47];
                     message[constants[92]] = (byte)0;
                     message[constants[93]] = (byte)constants[19];
                     message[constants[94]] = (byte)0;
                     message[constants[2]] = (byte)constants[24];
                     message[constants[4]] = (byte)0;
                     message[constants[95]] = (byte)constants[96];
                     message[constants[97]] = (byte)0;
                     message[constants[98]] = (byte)constants[12];
                     message[constants[82]] = (byte)0;
                     message[constants[99]] = (byte)constants[100];
                     message[constants[79]] = (byte)0;
                     message[constants[32]] = (byte)constants[96];
                     message[constants[101]] = (byte)0;
                     message[constants[5]] = (byte)constants[12];
                     Game.showDialog(StringDecoder.pairsToString(message));
                     "".length();
                     if (((0x7f ^ 0x6a) & ~(0xa0 ^ 0xb5)) <= -" ".length()) {
                        return;
                     }
                  }
               } else {
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               byte[] message = new byte[constants[80]];
               message[constants[0]] = (byte)0;
               message[constants[20]] = (byte)constants[102];
               message[constants[22]] = (byte)0;
               message[constants[23]] = (byte)constants[47];
               message[constants[25]] = (byte)0;
               message[constants[26]] = (byte)constants[103];
               message[constants[27]] = (byte)0;
               message[constants[28]] = (byte)constants[59];
               message[constants[30]] = (byte)0;
               message[constants[31]] = (byte)constants[75];
               message[constants[33]] = (byte)0;
               message[constants[34]] = (byte)constants[19];
               message[constants[36]] = (byte)0;
               message[constants[37]] = (byte)constants[104];
               message[constants[39]] = (byte)0;
               message[constants[40]] = (byte)constants[47];
               message[constants[42]] = (byte)constants[1];
               message[constants[43]] = (byte)constants[105];
               message[constants[45]] = (byte)0;
               message[constants[46]] = (byte)constants[19];
               message[constants[48]] = (byte)0;
               message[constants[49]] = (byte)constants[106];
               message[constants[50]] = (byte)constants[1];
               message[constants[51]] = (byte)constants[107];
               message[constants[52]] = (byte)0;
               message[constants[53]] = (byte)constants[104];
               message[constants[55]] = (byte)0;
               message[constants[56]] = (byte)constants[19];
               message[constants[57]] = (byte)0;
               message[constants[58]] = (byte)constants[59];
               message[constants[1]] = (byte)constants[1];
               message[constants[60]] = (byte)constants[108];
               message[constants[19]] = (byte)0;
               message[constants[77]] = (byte)constants[9];
               message[constants[90]] = (byte)0;
               message[constants[91]] = (byte)constants[19];
               message[constants[92]] = (byte)0;
               message[constants[93]] = (byte)constants[104];
               message[constants[94]] = (byte)constants[1];
               message[constants[2]] = (byte)constants[109];
               message[constants[4]] = (byte)0;
               message[constants[95]] = (byte)constants[9];
               message[constants[97]] = (byte)0;
               message[constants[98]] = (byte)constants[19];
               message[constants[82]] = (byte)0;
               message[constants[99]] = (byte)constants[24];
               message[constants[79]] = (byte)0;
               message[constants[32]] = (byte)constants[96];
               message[constants[101]] = (byte)0;
               message[constants[5]] = (byte)constants[12];
               message[constants[7]] = (byte)0;
               message[constants[61]] = (byte)constants[100];
               message[constants[63]] = (byte)0;
               message[constants[62]] = (byte)constants[96];
               message[constants[64]] = (byte)0;
               message[constants[65]] = (byte)constants[12];
               Game.showDialog(StringDecoder.pairsToString(message));
            }
         } catch (Exception retry) {
            continue;
         }

         "".length();
         if (-"  ".length() >= 0) {
            return;
         }
      }

   }

   @Override
   public String toString() {
      byte[] bytes = new byte[constants[1]];
      bytes[constants[0]] = (byte)0;
      bytes[constants[20]] = (byte)constants[21];
      bytes[constants[22]] = (byte)0;
      bytes[constants[23]] = (byte)constants[110];
      bytes[constants[25]] = (byte)0;
      bytes[constants[26]] = (byte)constants[104];
      bytes[constants[27]] = (byte)0;
      bytes[constants[28]] = (byte)constants[38];
      bytes[constants[30]] = (byte)0;
      bytes[constants[31]] = (byte)constants[19];
      bytes[constants[33]] = (byte)0;
      bytes[constants[34]] = (byte)constants[47];
      bytes[constants[36]] = (byte)0;
      bytes[constants[37]] = (byte)constants[29];
      bytes[constants[39]] = (byte)0;
      bytes[constants[40]] = (byte)constants[59];
      bytes[constants[42]] = (byte)0;
      bytes[constants[43]] = (byte)constants[75];
      bytes[constants[45]] = (byte)0;
      bytes[constants[46]] = (byte)constants[19];
      bytes[constants[48]] = (byte)constants[20];
      bytes[constants[49]] = (byte)constants[43];
      bytes[constants[50]] = (byte)constants[1];
      bytes[constants[51]] = (byte)constants[111];
      bytes[constants[52]] = (byte)0;
      bytes[constants[53]] = (byte)constants[59];
      bytes[constants[55]] = (byte)0;
      bytes[constants[56]] = (byte)constants[75];
      bytes[constants[57]] = (byte)0;
      bytes[constants[58]] = (byte)constants[19];
      return String.valueOf(new StringBuilder(StringDecoder.pairsToString(bytes)).append(getSuffix()));
   }

   // Table of the integer values used throughout this class.
   private static void initTable() {
      constants = new int[112];
      constants[0] = 0;
      constants[1] = 30;
      constants[2] = 39;
      constants[3] = 91;
      constants[4] = 40;
      constants[5] = 49;
      constants[6] = 94;
      constants[7] = 50;
      constants[8] = 59;
      constants[9] = 105;
      constants[10] = 60;
      constants[11] = 69;
      constants[12] = 114;
      constants[13] = 70;
      constants[14] = 89;
      constants[15] = 125;
      constants[16] = 90;
      constants[17] = 157;
      constants[18] = -1;
      constants[19] = 32;
      constants[20] = 1;
      constants[21] = 65;
      constants[22] = 2;
      constants[23] = 3;
      constants[24] = 115;
      constants[25] = 4;
      constants[26] = 5;
      constants[27] = 6;
      constants[28] = 7;
      constants[29] = 97;
      constants[30] = 8;
      constants[31] = 9;
      constants[32] = 47;
      constants[33] = 10;
      constants[34] = 11;
      constants[35] = 72;
      constants[36] = 12;
      constants[37] = 13;
      constants[38] = 111;
      constants[39] = 14;
      constants[40] = 15;
      constants[41] = 95;
      constants[42] = 16;
      constants[43] = 17;
      constants[44] = 67;
      constants[45] = 18;
      constants[46] = 19;
      constants[47] = 104;
      constants[48] = 20;
      constants[49] = 21;
      constants[50] = 22;
      constants[51] = 23;
      constants[52] = 24;
      constants[53] = 25;
      constants[54] = 77;
      constants[55] = 26;
      constants[56] = 27;
      constants[57] = 28;
      constants[58] = 29;
      constants[59] = 110;
      constants[60] = 31;
      constants[61] = 51;
      constants[62] = 53;
      constants[63] = 52;
      constants[64] = 54;
      constants[65] = 55;
      constants[66] = 57;
      constants[67] = -2;
      constants[68] = 158;
      constants[69] = 159;
      constants[70] = 199;
      constants[71] = 200;
      constants[72] = 61;
      constants[73] = 198;
      constants[74] = 88;
      constants[75] = 103;
      constants[76] = 98;
      constants[77] = 33;
      constants[78] = 218;
      constants[79] = 46;
      constants[80] = 56;
      constants[81] = 6666;
      constants[82] = 44;
      constants[83] = 58;
      constants[84] = 76;
      constants[85] = -41;
      constants[86] = 108;
      constants[87] = 100;
      constants[88] = -31;
      constants[89] = 99;
      constants[90] = 34;
      constants[91] = 35;
      constants[92] = 36;
      constants[93] = 37;
      constants[94] = 38;
      constants[95] = 41;
      constants[96] = 101;
      constants[97] = 42;
      constants[98] = 43;
      constants[99] = 45;
      constants[100] = 118;
      constants[101] = 48;
      constants[102] = 75;
      constants[103] = -12;
      constants[104] = 116;
      constants[105] = -61;
      constants[106] = 107;
      constants[107] = -65;
      constants[108] = -47;
      constants[109] = -37;
      constants[110] = 117;
      constants[111] = -39;
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static boolean isAtMost(int value, int bound) {
      return value <= bound;
   }

   private static int compareLongs(long left, long right) {
      return left < right?-" ".length():(left == right?"".length():" ".length());
   }

   static {
      Static.regClass(117);
      cinitclone();
   }

   // CLINIT CLONE (static) - this is the replacement for <clinit>
   public static void cinitclone() {
      initTable();
      ready = constants[0] != 0;
      pending = new ServerList();
   }

   public static void clears() {
      ready = false;
      phaseOne = false;
      phaseTwo = false;
      phaseThree = false;
      phaseFour = false;
      phaseFive = false;
      phaseSix = false;
      queued = false;
      sending = false;
      paused = false;
      stopped = false;
      greeted = false;
      pending = null;
      pinged = false;
      constants = null;
   }

   private static int[] constants;
}
