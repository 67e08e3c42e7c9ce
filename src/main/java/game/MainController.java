package game;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.microedition.lcdui.Display;

public class MainController implements Runnable {
   private static int[] constants;
   public static MainController instance;
   public static boolean pending;
   private static Thread workerThread;
   public static Task client;
   public static EventHuntTask session;
   private static LevelHuntTask levelHunt;
   public static boolean ready;
   public static int[] counts;
   public static int count;
   public static String currentName;
   private static long lastCheckMillis;
   public static ServerList nameList;
   public static boolean debug;
   public static int counter;
   public static ServerList[] historyX;
   public static ServerList[] historyY;
   public static int pendingCount;
   public static int savedY;
   public static int height;
   private static long lastPurge;
   public static ServerList queuedUserIds;
   public static boolean active;
   public static boolean enabled;
   public static boolean dirty;
   public static boolean maxWidthSet;
   public static int cacheVersion;
   public static int maxWidth;
   public static boolean levelHuntEnabled;
   private static long lastMinuteTime;
   public static short[] attackIds;
   public static short[] interactIds;
   public static int sampleCount;
   public static long totalBytes;
   public static boolean flushing;
   private static TickTask tickTask;
   private static long deadline;
   public static boolean beepOn;
   public static int beepLevel;
   public static boolean started;
   public static boolean sound;
   private static PartyAssistTask partyAssist;
   public static ServerList entries;
   public static boolean backlight;
   public static boolean autoSave;
   public static int lastCount;
   private long lastSave;
   private long lastRefresh;
   private long lastTick;
   public static boolean repeat;
   public static long bytesRead;
   public static long bytesWritten;
   public static AutoHuntTask autoHunt;
   static Class_AutoTask dispatcher;
   public static ConnectScreen connectScreen;
   public static boolean initialized;
   private static Class_SyncTask syncTask;
   private static AutoQuest firstQuest;
   private static AutoQuest secondQuest;
   public static BossHuntTask bossHunt;
   public static Class_MapTask mapTask;
   public static AutoTrain autoTrain;
   public static int lastHour;
   public static boolean netEnabled;
   public static ServerList logoutList;
   public static Task help;
   public static List messages;
   public static List events;
   public static boolean debugMode;
   public static int maxRetries;
   public static int tileSize;
   public static int gridSize;
   public static boolean finished;
   public static boolean greeted;
   public static ServerList cursorItem;
   public static boolean closing;
   public static boolean remoteEnabled;
   // The queued message the bot sends, and the chat channel it goes to (-1: none picked).
   public static int selectedMessage = -1;
   // Switch of the event hunt: tag the task's label.
   public static boolean showTag;
   public static ChatChannel selectedChannel;

   public final void checkTimeout() {
      if (this.isNonNegative(this.compareLong(System.currentTimeMillis() - this.lastTick, 900000L))) {
         this.lastTick = System.currentTimeMillis();
      }

   }

   public static void log(String message) {
      SpeechBubble.open(StringDecoder.decode("") + message, constants[0], GameObject.getPlayer());
   }

   public void stop() {
      pending = constants[0] != 0;
      if (isNotNull(workerThread)) {
         workerThread.interrupt();
      }

   }

   public static int getDayOffset(int hour, int minute) {
      if (isNonNegative(hour) && isNonNegative(minute)) {
         int currentHour = AutoTrain.getCalendarField(constants[14]);
         int currentMinute = AutoTrain.getCalendarField(constants[15]);
         if (isZero(hour)) {
            return isZero(currentHour) && isLess(currentMinute, minute) ? AutoTrain.getCalendarField(constants[7]) - constants[1] : AutoTrain.getCalendarField(constants[7]);
         } else {
            return isGreaterOrEqual(currentHour, hour) && (!isEqual(currentHour, hour) || isGreaterOrEqual(currentMinute, minute)) ? AutoTrain.getCalendarField(constants[7]) : AutoTrain.getCalendarField(constants[7]) - constants[1];
         }
      } else {
         return AutoTrain.getCalendarField(constants[7]);
      }
   }
   // Nothing in the first commit calls this: the world entry does (DefaultListener), as stop()
   // is called when the connection ends. CalendarView.viewMode, the calendar view's mode, is in no
   // file: it reads as never the one that resets the boss hunt. The flag it sets (SessionState.ready
   // in the copy) is id 82's, TimeSettingsForm.ready (app/Class_TimeSettings.java names it
   // ready): it arms the logout at the OFF times that the loop makes (the AutoWorker part reads it
   // as AutoSettings.ready).
   public void startSession() {
      if (isEqual(lastHour, constants[3])) {
         lastHour = getDayOffset(MainSettingsForm.rows, MainSettingsForm.cols);
      }

      if (isZero(pending ? 1 : 0)) {
         if (isNotNull(client)) {
            client.resume();
            if (isNotSame(client, bossHunt)) {
               if (isSame(client, bossHunt)) {
                  mapTask.reset();
                  mapTask.needsRefresh = constants[1] != 0;
               }
            } else {
               bossHunt.reset();
            }
         }

         TimeSettingsForm.ready = constants[1] != 0;
         pending = constants[1] != 0;
         (workerThread = new Thread(this)).start();
         lastSave = System.currentTimeMillis();
         lastTick = System.currentTimeMillis();
         Ticker.enqueue(StringDecoder.decode("") + (String)ServerConnectScreen.serverMessages.firstElement(), constants[16], Fonts.regular);
         World.getInstance().showInfo(StringDecoder.decode(""), (String)ServerConnectScreen.serverMessages.elementAt(constants[1]), constants[0] != 0);
      }

   }

   // The bot's loop (the AutoWorker part): while the session runs, each pass of at least 50 ms keeps
   // the chosen skills on the bar, hands over to the level hunt or the daily training when they are
   // due, runs the current task (client) and looks after the player. Mended: a skill bar slot that
   // is empty or holds another skill takes the chosen one only when the player has it (the copy's
   // "...&& slot != null && slot.id != chosen || slot == null" put a missing skill on an empty
   // slot, and the next line threw, so no task ever ran).
   // Left out, as they can't compile (their lines stand in game/AutoWorker.java and
   // game/AutoController.java): the sends Commands.learnSkill, buy and collect (no copy of the
   // sender names them, and no other caller fixes which method each is); the town/market checks
   // MapInfo.isSafe/isOpen and Team.state around the auto upgrade (no file holds them or says what
   // they test); processQueue, processActors, scheduleRefresh and clearPendingState (the effects'
   // groupId/thread, Automation, Config, Client.pending: in no file). releaseUnits' switches are
   // set by no file.
   public void run() {
      while (pending) {
         try {
            long tickStart = System.currentTimeMillis();
            if (isNotNull(client)) {
               LocalTime now = LocalTime.now().withSecond(constants[0]).withNano(constants[0]);
               if (events.contains(now) && TimeSettingsForm.ready && TimeSettingsForm.optionTwo) {
                  TimeSettingsForm.ready = constants[0] != 0;
                  NetworkClient.getInstance().disconnect();
                  Game.loadingScreen.show();
               }

               keepSkill(constants[0], ValuesForm.firstValue);
               keepSkill(constants[1], ValuesForm.secondValue);
               keepSkill(constants[8], ValuesForm.thirdValue);
               keepSkill(constants[9], ValuesForm.fourthValue);
               keepSkill(constants[10], ValuesForm.fifthValue);
               GameObject player = GameObject.getPlayer();
               if (levelHuntEnabled && !(client instanceof LevelHuntTask)
                     && player.exp * 100L / World.expTable[player.level] >= BotMenu.limit) {
                  LevelHuntTask.pendingCallback = client;
                  levelHunt.reset();
                  pushScreen(levelHunt);
                  continue;
               }

               if (MainSettingsForm.enabled && isNonNegative(MainSettingsForm.rows) && isNonNegative(MainSettingsForm.cols)
                     && !(client instanceof AutoTrain) && !(client instanceof LevelHuntTask)) {
                  int day = AutoTrain.getCalendarField(constants[7]);
                  int hour = AutoTrain.getCalendarField(constants[14]);
                  int minute = AutoTrain.getCalendarField(constants[15]);
                  if (isNotEqual(day, lastHour) && (isGreater(hour, MainSettingsForm.rows)
                        || isEqual(hour, MainSettingsForm.rows) && isGreaterOrEqual(minute, MainSettingsForm.cols))) {
                     lastHour = day;
                     autoTrain.reset();
                     pushScreen(autoTrain);
                     continue;
                  }
               }

               // Once the score reaches the count set (lastCount), item 257 of the bag is selected
               // every 1.2 s (the part's lastCheck is the class's second timestamp, lastTick;
               // Commands.select is sendByteAction, the item's likes its slot, rank).
               if (isPositive(lastCount) && isGreaterOrEqual(player.score, lastCount)
                     && isNonNegative(compareLong(System.currentTimeMillis() - this.lastTick, 1200L)) && isNotNull(findActor(constants[38]))) {
                  this.lastTick = System.currentTimeMillis();
                  PacketSender.getInstance().sendByteAction(findActor(constants[38]).rank);
               }

               if (isNull(player.currentSkill) || isNotNull(Task.skill) && isNotEqual(player.currentSkill.display.id, Task.skill.display.id)) {
                  player.currentSkill = Task.skill;
               }

               client.update();
               updateTimers();
               processTasks();
               releaseUnits();
               if (levelHuntEnabled && player.exp * 100L / World.expTable[player.level] >= 90L) {
                  client = null;
                  NetworkClient.getInstance().disconnect();
                  Game.loadingScreen.show();
               }
            }

            flushPendingRequests();
            // A report every ten minutes.
            if (System.currentTimeMillis() - lastSave >= 600000L) {
               lastSave = System.currentTimeMillis();
               Ticker.enqueue(StringDecoder.decode("") + (String)ServerConnectScreen.serverMessages.firstElement(), constants[16], Fonts.regular);
            }

            long elapsed = System.currentTimeMillis() - tickStart;
            Thread.sleep(elapsed < 50L ? 50L - elapsed : 0L);
         } catch (InterruptedException stopped) {
            // stop() wakes the pass: pending is read again at once
         } catch (Exception ignored) {
            // a pass that failed still waits, so a fault that comes back each pass doesn't spin
            try { Thread.sleep(50L); } catch (InterruptedException stopped) {}
         }
      }
   }

   // Puts the chosen skill (-1: none) on the bar slot when the player has it and the slot is empty
   // or holds another one; the first slot's skill becomes the one the tasks use.
   private static void keepSkill(int slot, int skillId) {
      ItemSlot onBar = World.skillSlots[slot];
      ItemSlot chosen = GameObject.getPlayer().findSkill(skillId);
      if (isNotNull(chosen) && isNotEqual(skillId, constants[3]) && (isNull(onBar) || isNotEqual(onBar.display.id, skillId))) {
         Object[] params = new Object[constants[8]];
         params[constants[0]] = chosen;
         params[constants[1]] = String.valueOf(StringDecoder.decode(""));
         World.getInstance().handleCommand(constants[37], params);
         if (isEqual(slot, constants[0])) {
            GameObject.getPlayer().currentSkill = chosen;
            Task.skill = chosen;
            World.activeSkillId = chosen.display.id;
         }
      }
   }

   // Flips a bot setting and says which way it went.
   public static boolean toggle(boolean value, String onText, String offText) {
      log(value ? offText : onText);
      return !value;
   }

   // The item in the player's inventory slot, which the item task keeps using.
   public static boolean hasItem(int slot) {
      return GameObject.getPlayer().inventory[slot] != null;
   }

   public static Item getItem(int slot) {
      return GameObject.getPlayer().inventory[slot];
   }

   // Tasks wait under the current one.
   public static boolean hasPendingWork() {
      return client != null && client.previous != null;
   }

   public static void setSelection(int messageId, ChatChannel channel) {
      selectedMessage = messageId;
      selectedChannel = channel;
   }

   // Forgets the names and the logout list the bot keeps, and stores them empty.
   public static void clearData() {
      nameList.removeAllElements();
      currentName = null;
      logoutList.removeAllElements();
      saveNames();
      saveQueue();
   }

   public static void pushScreen(Task task) {
      instance.lastTick = System.currentTimeMillis();
      task.previous = client;
      client = task;
   }

   public static void popScreen() {
      client = client.previous;
   }

   public static void showView(int x, int y) {
      session.setup(x, y, WorldState.zoneId);
      pushScreen(session);
   }

   private static void flushQueue(boolean first, boolean second) {
      partyAssist.setup(WorldState.mapId, WorldState.zoneId, first, second);
      pushScreen(partyAssist);
   }

   public static void sendMessage(byte type, byte[] payload) {
      if (isNotNull(client)) {
         try {
            client.writeByte(type);
            client.writeBytes(payload);
            client.flush();
         } catch (Exception ignored) {
         }

      }
   }

   public static boolean isListed(Item item) {
      return entries.contains(item);
   }

   public static void addEntry(Item item) {
      if (isZero(entries.contains(item) ? 1 : 0)) {
         entries.addElement(item);
      }

   }

   public static void removeEntry(Item item) {
      entries.removeElement(item);
   }

   public static void pruneEntries() {
      GameObject player = GameObject.getPlayer();
      int index = constants[0];

      // Replace each entry with the player's current item, or drop it when that item is gone
      while(!isGreaterOrEqual(index, entries.size())) {
         Item entry;
         if (isNonNegative((entry = (Item)entries.elementAt(index)).rank) && isLess(entry.rank, player.inventory.length)) {
            if (isNotNull(player.inventory[entry.rank]) && (isNonNegative(player.inventory[entry.rank].findValue()) && !isGreaterOrEqual(player.inventory[entry.rank].findValue(), constants[12]) || !isNotEqual(player.inventory[entry.rank].findValue(), constants[3]))) {
               entries.setElementAt(player.inventory[entry.rank], index);
            } else {
               entries.removeElementAt(index--);
            }
         }

         ++index;
      }

   }

   // The player's items of one template (config.templateId): its callers ask for stones 455, 456 and
   // 457, which no kind (config.type, a byte) can hold.
   public static ServerList filterByType(int type) {
      Item[] inventory = GameObject.getPlayer().inventory;
      ServerList result = new ServerList();
      int index = constants[0];

      while(!isGreaterOrEqual(index, inventory.length)) {
         Item item;
         if (isNotNull(item = inventory[index]) && isEqual(item.config.templateId, type)) {
            result.addElement(item);
         }

         ++index;
      }

      return result;
   }

   static {
      Static.regClass(129);
      cinitclone();
   }

   public static void cinitclone() {
    initConstants();
      instance = new MainController();
      pending = constants[0] != 0;
      session = new EventHuntTask();
      levelHunt = new LevelHuntTask();
      ready = constants[0] != 0;
      counts = new int[constants[0]];
      count = constants[0];
      currentName = null;
      lastCheckMillis = 0L;
      nameList = new ServerList();
      debug = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      counter = constants[0];
      historyX = new ServerList[constants[2]];
      historyY = new ServerList[constants[2]];
      pendingCount = constants[0];
      savedY = constants[0];
      height = constants[3];
      lastPurge = 0L;
      queuedUserIds = new ServerList();
      active = constants[0] != 0;
      enabled = constants[0] != 0;
      levelHuntEnabled = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      attackIds = new short[constants[4]];
      interactIds = new short[constants[4]];
      sampleCount = constants[3];
      totalBytes = 500L;
      flushing = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      tickTask = new TickTask();
      beepOn = constants[0] != 0;
      beepLevel = constants[5];
      started = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      sound = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      partyAssist = new PartyAssistTask();
      entries = new ServerList();
      backlight = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      autoSave = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      lastCount = constants[0];
      repeat = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      bytesRead = 50L;
      bytesWritten = 200L;
      autoHunt = new AutoHuntTask();
      dispatcher = new Class_AutoTask();
      connectScreen = new ConnectScreen();
      initialized = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      syncTask = new Class_SyncTask();
      firstQuest = new AutoQuest();
      secondQuest = new AutoQuest();
      bossHunt = new BossHuntTask();
      mapTask = new Class_MapTask();
      autoTrain = new AutoTrain();
      lastHour = constants[3];
      netEnabled = ((isEqual(Storage.loadByte(StringDecoder.decode("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      logoutList = new ServerList();
      // Left out because it can't compile: help = new HelpScreen() (no built class is the help task).
      messages = new ArrayList();
      events = new ArrayList();
      debugMode = constants[0] != 0;
      maxRetries = constants[6];
      tileSize = constants[3];
      gridSize = constants[7];
      int recordCount;
      // Restore the saved current name and the name list
      if (isNotNull(Storage.loadRecord(StringDecoder.decode("")))) {
         try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(Storage.loadRecord(StringDecoder.decode("")));
            DataInputStream dataStream = new DataInputStream(byteStream);
            currentName = dataStream.readUTF();
            if (isNonZero(currentName.equals("") ? 1 : 0)) {
               currentName = null;
            }

            recordCount = dataStream.readByte();

            for(int nameIndex = constants[0]; !isGreaterOrEqual(nameIndex, recordCount); nameIndex = (byte)(nameIndex + constants[1])) {
               nameList.addElement(dataStream.readUTF());
            }

            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
         }
      }

      // Restore the saved logout list
      if (isNotNull(Storage.loadRecord(StringDecoder.decode("")))) {
         try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(Storage.loadRecord(StringDecoder.decode("")));
            DataInputStream dataStream = new DataInputStream(byteStream);
            recordCount = dataStream.readInt();

            for(int entryIndex = constants[0]; !isGreaterOrEqual(entryIndex, recordCount); ++entryIndex) {
               logoutList.addElement(dataStream.readUTF());
            }

            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
         }
      }

      int index = constants[0];

      while(!isGreaterOrEqual(index, attackIds.length)) {
         attackIds[index] = (short) constants[3];
         ++index;
      }

      index = constants[0];

      while(!isGreaterOrEqual(index, interactIds.length)) {
         interactIds[index] = (short) constants[3];
         ++index;
      }

      index = constants[0];

      while(!isGreaterOrEqual(index, historyX.length)) {
         historyX[index] = new ServerList();
         historyY[index] = new ServerList();
         ++index;
      }

      if (isNotNull(Storage.loadText(StringDecoder.decode("")))) {
         try {
            totalBytes = Long.parseLong(Storage.loadText(StringDecoder.decode("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringDecoder.decode("")))) {
         try {
            lastCount = Integer.parseInt(Storage.loadText(StringDecoder.decode("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringDecoder.decode("")))) {
         try {
            bytesRead = Long.parseLong(Storage.loadText(StringDecoder.decode("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringDecoder.decode("")))) {
         try {
            bytesWritten = Long.parseLong(Storage.loadText(StringDecoder.decode("")));
         } catch (Exception ignored) {
         }
      }

      // Restore the option values stored as one delimited string
      if (isNotNull(Storage.loadText(StringDecoder.decode("")))) {
         String[] parts = split(Storage.loadText(StringDecoder.decode("")), StringDecoder.decode(""));

         try {
            // Each value goes back to the field the form stores at that place (0..5 the values,
            // 6..10 optionOne..optionFive).
            ExtendedSettingsForm.firstValue = Integer.parseInt(parts[constants[0]]);
            ExtendedSettingsForm.secondValue = Integer.parseInt(parts[constants[1]]);
            ExtendedSettingsForm.thirdValue = Integer.parseInt(parts[constants[8]]);
            ExtendedSettingsForm.fourthValue = Integer.parseInt(parts[constants[9]]);
            ExtendedSettingsForm.fifthValue = Integer.parseInt(parts[constants[10]]);
            ExtendedSettingsForm.sixthValue = Integer.parseInt(parts[constants[7]]);
            ExtendedSettingsForm.optionOne = parts[constants[11]].equals(StringDecoder.decode(""));
            ExtendedSettingsForm.optionTwo = parts[constants[6]].equals(StringDecoder.decode(""));
            ExtendedSettingsForm.optionThree = parts[constants[5]].equals(StringDecoder.decode(""));
            ExtendedSettingsForm.optionFour = parts[constants[12]].equals(StringDecoder.decode(""));
            ExtendedSettingsForm.optionFive = parts[constants[13]].equals(StringDecoder.decode(""));
         } catch (Exception ignored) {
         }
      }

      GeneralSettingsForm.loadSettings();
      loadRecords();
      TimeSettingsForm.loadSettings();
      FilterSettings.loadSettings();
      MainSettingsForm.loadSettings();
      // the first commit's Selection.loadSelection (only id 154 has that loader); ValuesForm's
      // loader, which no line of it calls, joins the start beside it
      SelectionForm.loadSelection();
      ValuesForm.loadValues();
      ServerIndexForm.loadSettings();
      ChoiceSettingsForm.loadSettings();
      cursorItem = new ServerList();
   }

    private static int countByKind(int bitfield) {
        int count = constants[0];

        GameObject player = GameObject.getPlayer();
        // Only non-null slots whose config.type equals constants[30] and whose flags equal the
        // argument exactly are counted.
        for (int j = constants[0]; !isGreaterOrEqual(j, player.inventory.length); j++) {
            Item slot;
            if (
                    !isNotNull(slot = player.inventory[j]) ||
                    !isEqual(slot.config.type, constants[30]) ||
                    !isEqual(slot.config.flags, bitfield)
                ) {
                continue;
            }

            count++;
        }

        return count;
    }

    /**
     * This counts null slots, which are free inventory space; scheduleRefresh stores the result as
     * free.
     */
    public static int countFreeSlots() {
        Item[] entries = GameObject.getPlayer().inventory;
        int free = constants[0];

        for (int i = constants[0]; !isGreaterOrEqual(i, entries.length); i++) {
            if (!isNull(entries[i])) {
                continue;
            }
            free++;
        }

        return free;
    }

    /**
     * This counts null storage slots, in the same way countFreeSlots counts inventory slots.
     */
    public static int countFreeStorageSlots() {
        Item[] entries = GameObject.getPlayer().storage;
        int count = constants[0];

        for (int i = constants[0]; !isGreaterOrEqual(i, entries.length); i++) {
            if (!isNull(entries[i])) {
                continue;
            }
            count++;
        }

        return count;
    }

    /**
     * String.equals is case-sensitive, and a null name throws before any comparison.
     */
    public static boolean containsName(String name) {
        for (int i = constants[0]; !isGreaterOrEqual(i, nameList.size()); i++) {
            if (isNonZero(name.equals(nameList.elementAt(i)) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    public static boolean containsThread(String name) {
        // A name that is the player's own or already a party member never matches here.
        if (isNotNull(currentName) && isZero(isKnownName(name) ? 1 : 0)) {
            String ownName;
            if (isNonZero((ownName = GameObject.getPlayer().name).equals(currentName) ? 1 : 0)) {
                if (isNonZero(containsName(name) ? 1 : 0)) {
                    return constants[1] != 0;
                }
            } else if (
                    isGreater(World.partyMembers.size(), constants[1]) &&
                    isNonZero(ownName.equals(((PartyMember) World.partyMembers.firstElement()).name) ? 1 : 0) &&
                    isNonZero(name.equals(currentName) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    public static boolean isKnownName(String name) {
        if (isNonZero(name.equals(GameObject.getPlayer().name) ? 1 : 0)) {
            return constants[1] != 0;
        }

        for (int i = constants[0]; !isGreaterOrEqual(i, World.partyMembers.size()); i++) {
            if (isNonZero(((PartyMember) World.partyMembers.elementAt(i)).name.equals(name) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    public static boolean matchesLeadingEntries(String name) {
        // Each recognised party size checks its own fixed member indices; a size not covered falls
        // through to the final check.
        if (isEqual(World.partyMembers.size(), constants[1])) {
            return constants[1] != 0;
        }

        if (isEqual(World.partyMembers.size(), constants[8])) {
            int result;
            if (isNonZero(((PartyMember) World.partyMembers.elementAt(constants[1])).name.equals(name) ? 1 : 0)) {
                result = constants[0];
            } else {
                result = constants[1];
            }
            return (result & 1) != 0;
        }

        if (isEqual(World.partyMembers.size(), constants[9])) {
            PartyMember one = (PartyMember) World.partyMembers.elementAt(constants[1]);
            PartyMember two = (PartyMember) World.partyMembers.elementAt(constants[8]);

            if (
                    isZero(one.name.equals(name) ? 1 : 0) &&
                    isZero(two.name.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (isEqual(World.partyMembers.size(), constants[10])) {
            PartyMember one = (PartyMember) World.partyMembers.elementAt(constants[1]);
            PartyMember two = (PartyMember) World.partyMembers.elementAt(constants[8]);
            PartyMember three = (PartyMember) World.partyMembers.elementAt(constants[9]);

            if (
                    isZero(one.name.equals(name) ? 1 : 0) &&
                    isZero(two.name.equals(name) ? 1 : 0) &&
                    isZero(three.name.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (isEqual(World.partyMembers.size(), constants[7])) {
            PartyMember one = (PartyMember) World.partyMembers.elementAt(constants[1]);
            PartyMember two = (PartyMember) World.partyMembers.elementAt(constants[8]);
            PartyMember three = (PartyMember) World.partyMembers.elementAt(constants[9]);
            PartyMember four = (PartyMember) World.partyMembers.elementAt(constants[10]);

            if (
                    isZero(one.name.equals(name) ? 1 : 0) &&
                    isZero(two.name.equals(name) ? 1 : 0) &&
                    isZero(three.name.equals(name) ? 1 : 0) &&
                    isZero(four.name.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (isNotEqual(World.partyMembers.size(), constants[11])) {
            return constants[0] != 0;
        }

        PartyMember one = (PartyMember) World.partyMembers.elementAt(constants[1]);
        PartyMember two = (PartyMember) World.partyMembers.elementAt(constants[8]);
        PartyMember three = (PartyMember) World.partyMembers.elementAt(constants[9]);
        PartyMember four = (PartyMember) World.partyMembers.elementAt(constants[10]);
        PartyMember five = (PartyMember) World.partyMembers.elementAt(constants[7]);

        if (
                isZero(one.name.equals(name) ? 1 : 0) &&
                isZero(two.name.equals(name) ? 1 : 0) &&
                isZero(three.name.equals(name) ? 1 : 0) &&
                isZero(four.name.equals(name) ? 1 : 0) &&
                isZero(five.name.equals(name) ? 1 : 0)
            ) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public static boolean isQueued(int userId) {
        // Integer values are compared with equals, so a fresh boxed id finds an entry that was
        // queued earlier.
        return queuedUserIds.contains(new Integer(userId));
    }

    public static void addToQueue(int userId) {
        Integer userIdInt = new Integer(userId);

        // The contains check keeps ids unique, so removeFromQueue's single removeElement is enough
        // to take one out.
        if (isZero(queuedUserIds.contains(userIdInt) ? 1 : 0)) {
            queuedUserIds.addElement(userIdInt);
        }
    }

    public static void removeFromQueue(int userId) {
        queuedUserIds.removeElement(new Integer(userId));
    }

    public static boolean isNameListed(String name) {
        for (int i = constants[0]; !isGreaterOrEqual(i, World.partyMembers.size()); i++) {
            if (isNonZero(((PartyMember) World.partyMembers.elementAt(i)).name.equals(name) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    // The AutoController part's pass over the queued items (entries): an item whose upgrade level
    // (Item.findValue) reads -1 is asked for again; one shown waits out its 2000 ms window; one below
    // level 9 takes the stones of its level band (455, 456, 457) and the gold its level costs, and
    // goes to the server with them. Its names are those of app/Post.java, a copy of Item: thread =
    // config, tags = slots, likes = rank, and Post's constructor sets visible, color, deadline as
    // Item's sets enabled, baseValue, lastTick; Player.coins is the player's gold, money. Messenger's
    // sends are PacketSender's at the places client/Class_PacketSender.java names them
    // (sendByteByte = sendByteFlag); the stones go with sendPieceRouteTwo, the one sender of an item
    // and its stones that writes only stones 455, 456 and 457.
    private static void processTasks() {
        if (!isPositive(entries.size())) {
            return;
        }

        // Required amount per state
        int[] goldCosts = new int[constants[12]];
        goldCosts[constants[0]] = constants[17];
        goldCosts[constants[1]] = constants[18];
        goldCosts[constants[8]] = constants[19];
        goldCosts[constants[9]] = constants[20];
        goldCosts[constants[10]] = constants[21];
        goldCosts[constants[7]] = constants[22];
        goldCosts[constants[11]] = constants[23];
        goldCosts[constants[6]] = constants[24];
        goldCosts[constants[5]] = constants[25];

        // Number of items consumed per state
        byte[] stoneCounts = new byte[constants[12]];
        stoneCounts[constants[0]] = (byte) constants[9];
        stoneCounts[constants[1]] = (byte) constants[7];
        stoneCounts[constants[8]] = (byte) constants[12];
        stoneCounts[constants[9]] = (byte) constants[10];
        stoneCounts[constants[10]] = (byte) constants[6];
        stoneCounts[constants[7]] = (byte) constants[13];
        stoneCounts[constants[11]] = (byte) constants[7];
        stoneCounts[constants[6]] = (byte) constants[6];
        stoneCounts[constants[5]] = (byte) constants[12];

        for (int i = constants[0]; !isGreaterOrEqual(i, entries.size()); i++) {
            Item item;
            item = (Item) entries.elementAt(i);

            int level;
            // A matching key re-arms the entry with its deadline set 1500 ms in the past, so the
            // 2000 ms window checked below has about 500 ms left.
            if (isEqual(level = item.findValue(), constants[3])) {
                item.lastTick = System.currentTimeMillis() - 1500L;
                item.enabled = constants[1] != 0;

                PacketSender.getInstance().sendByteFlag(constants[9], item.rank);
            } else if (isNonZero(item.enabled ? 1 : 0)) {
                // An enabled entry is disabled again once the 2000 ms window since its lastTick runs
                // out, or once its level moves past the recorded baseValue.
                if (!isNonPositive(compareLong(System.currentTimeMillis() - item.lastTick, 2000L))
                        || isLess(item.baseValue, level)) {
                    item.enabled = constants[0] != 0;
                }
            } else if (isNonNegative(level) && isLess(level, constants[12])) {
                int stoneType;
                if (isLess(level, constants[9])) {
                    stoneType = constants[26];
                } else if (isLess(level, constants[11])) {
                    stoneType = constants[27];
                } else {
                    stoneType = constants[28];
                }

                ServerList stones = filterByType(stoneType);
                int goldCost = goldCosts[level];
                byte count = stoneCounts[level];

                // Nothing is consumed unless both the coin amount and the item count are met;
                // otherwise the entry stays as it is and is tried again on the next pass.
                if (isGreaterOrEqual(GameObject.getPlayer().money, goldCost) && isGreaterOrEqual(stones.size(), count)) {
                    Item[] usedStones = new Item[constants[29]];

                    for (int j = constants[0]; !isGreaterOrEqual(j, count); j++) {
                        // Taking from the tail keeps size() - constants[1] a valid index after
                        // each removal, and the matching inventory slot is emptied at the same
                        // time.
                        Item stone = (Item) stones.elementAt(stones.size() - constants[1]);
                        usedStones[j] = stone;

                        GameObject.getPlayer().inventory[stone.rank] = null;
                        stones.removeElementAt(stones.size() - constants[1]);
                    }

                    PacketSender.getInstance().sendPieceRouteTwo(item, usedStones);
                    item.enabled = constants[1] != 0;
                    // Recording the level in baseValue lets the enabled branch above notice when the
                    // level moves past it.
                    item.baseValue = level;
                    item.lastTick = System.currentTimeMillis();
                    item.slots.removeAllElements();
                }
            } else {
                // The post-decrement keeps i on the element that shifts into this slot, so it is
                // not skipped.
                entries.removeElementAt(i--);
            }
        }
    }

    // The AutoWorker part: with its switch on and a bag slot free, the stones 455 (then 456) go to
    // the server nine at a time, each leaving its bag slot. AutoWorker names the array findByType
    // (= filterByType) reads Player.assigned, the bag (inventory) as processTasks empties it; release
    // is sendPieceListFiltered, the one sender of an item list that writes stones 455 and 456.
    public static void releaseUnits() {
        if (isNonZero(GameObject.autoReleaseFirst ? 1 : 0) && isPositive(countFreeSlots())) {
            ServerList stones = filterByType(constants[26]);
            while (!isLess(stones.size(), constants[12])) {
                Item[] selected = new Item[constants[29]];
                for (int si = constants[0]; !isGreaterOrEqual(si, constants[12]); si++) {
                    Item stone = (Item) stones.elementAt(stones.size() - constants[1]);
                    selected[si] = stone;
                    GameObject.getPlayer().inventory[stone.rank] = null;
                    stones.removeElementAt(stones.size() - constants[1]);
                }
                PacketSender.getInstance().sendPieceListFiltered(selected);
            }
        }
        if (isNonZero(GameObject.autoReleaseSecond ? 1 : 0) && isPositive(countFreeSlots())) {
            ServerList stones = filterByType(constants[27]);
            while (!isLess(stones.size(), constants[12])) {
                Item[] selected = new Item[constants[29]];
                for (int si = constants[0]; !isGreaterOrEqual(si, constants[12]); si++) {
                    Item stone = (Item) stones.elementAt(stones.size() - constants[1]);
                    selected[si] = stone;
                    GameObject.getPlayer().inventory[stone.rank] = null;
                    stones.removeElementAt(stones.size() - constants[1]);
                }
                PacketSender.getInstance().sendPieceListFiltered(selected);
            }
        }
    }

    static void flushPendingRequests() {
        // Queued logout names take priority, and the early return skips the timed check below
        // without touching lastCheckMillis.
        if (isPositive(logoutList.size())) {
            if (isZero(World.partyMembers.size())) {
                PacketSender.getInstance().sendEmptyO();
                NetUtil.sleep(50L);
            }

            if (isPositive(logoutList.size())) {
                for (int i = constants[0]; !isGreaterOrEqual(i, logoutList.size()); i++) {
                    String name = (String) logoutList.elementAt(i);
                    // Names already in the party are skipped, with a 50 ms gap between sends.
                    if (isZero(isNameListed(name) ? 1 : 0)) {
                        PacketSender.getInstance().sendTextB(name);
                        NetUtil.sleep(50L);
                    }
                }
            }
            return;
        }

        // lastCheckMillis starts at zero, so the first timed check passes at once; after that it
        // is rate-limited by the 5000 ms interval.
        if (
                isNotNull(currentName) &&
                isPositive(
                    compareLong(System.currentTimeMillis() - lastCheckMillis, 5000L)
                )
            ) {
            if (
                    isNotNull(currentName) &&
                    isPositive(currentName.length())
                ) {
                // As currentName we send nameList entries not yet in the party; otherwise we send
                // F for currentName when we have no party, or P when the party is led by someone
                // else.
                if (
                        isNonZero(currentName.equals(GameObject.getPlayer().name) ? 1 : 0)
                    ) {
                    if (isZero(World.partyMembers.size())) {
                        PacketSender.getInstance().sendEmptyO();
                        NetUtil.sleep(50L);
                    }

                    if (isPositive(nameList.size())) {
                        for (int i = constants[0]; !isGreaterOrEqual(i, nameList.size()); i++) {
                            String name = (String) nameList.elementAt(i);
                            if (isZero(isNameListed(name) ? 1 : 0)) {
                                PacketSender.getInstance().sendTextB(name);
                                NetUtil.sleep(50L);
                            }
                        }
                    }
                } else if (isNonPositive(World.partyMembers.size())) {
                    PacketSender.getInstance().sendTextD(currentName);
                } else if (
                            isNotNull(currentName) &&
                            isZero(currentName.equals(((PartyMember) World.partyMembers.firstElement()).name) ? 1 : 0)
                        ) {
                    PacketSender.getInstance().sendEmptyP();
                }
            }

            // The timestamp is updated even when currentName is empty, so the next attempt still
            // waits for the full interval.
            lastCheckMillis = System.currentTimeMillis();
        }
    }

    static void updateTimers() {
        if (MainController.isNotEqual(GameObject.getPlayer().state, constants[32])
                && MainController.isNotEqual(GameObject.getPlayer().state, constants[7])
                && MainController.isPositive(GameObject.getPlayer().hp)) {
            if (MainController.isNonZero(GameObject.autoMp ? 1 : 0)
                    && MainController.isPositive(MainController.compareLong(System.currentTimeMillis() - deadline, 500L))
                    && MainController.isLess(GameObject.getPlayer().mp, GameObject.getPlayer().maxMp * GameObject.mpPercent / constants[33])) {
                GameObject.getPlayer().useItem(constants[34]);
                "".length();
                deadline = System.currentTimeMillis();
            }
            if (MainController.isNonZero(GameObject.autoHp ? 1 : 0)
                    && MainController.isPositive(MainController.compareLong(System.currentTimeMillis() - GameObject.getPlayer().lastHealTime, 2000L))
                    && MainController.isLess(GameObject.getPlayer().hp, GameObject.getPlayer().maxHp * GameObject.hpPercent / constants[33])) {
                int hasBossOrder = constants[0];
                int currentTime = (int) (System.currentTimeMillis() / 1000L);
                int j = constants[0];
                "".length();
                if (" ".length() << " ".length() < ((0x83 ^ 0xba) & ~(0xb7 ^ 0x8e))) {
                    return;
                }
                while (!MainController.isGreaterOrEqual(j, GameObject.getPlayer().effects.size())) {
                    Buff buff;
                    if (!MainController.isEqual((buff = (Buff) GameObject.getPlayer().effects.elementAt(j)).template.id, constants[35])
                            || !MainController.isGreaterOrEqual(buff.duration - (currentTime - buff.startTime), constants[8])) {
                        j++;
                        continue;
                    }
                    hasBossOrder = constants[1];
                    "".length();
                    if ("   ".length() <= 0) {
                        return;
                    }
                    break;
                }
                if (MainController.isZero(hasBossOrder)) {
                    GameObject.getPlayer().useItem(constants[36]);
                    "".length();
                    GameObject.getPlayer().lastHealTime = System.currentTimeMillis();
                }
                return;
            }
        }
    }

	/**
	 * At the level hunt's rest spot (game/GameController.2.java): unless the bag holds item 37 or 35,
	 * steps to 200 beside NPC 13 when it is within 200 on both axes.
	 */
	public static void approachTarget() {

		GameObject player = GameObject.getPlayer();

		if (isZero(hasActor(constants[52]) ? 1 : 0) && isZero(hasActor(constants[53]) ? 1 : 0)) {

			Npc target;

			if (isNotNull(target = World.getNpc(constants[54]))
					&& isLess(Math.abs(target.x - player.x), constants[2])
					&& isLess(Math.abs(target.y - player.y), constants[2])) {

				int x;

				if (isGreater(target.x, constants[2])) {
					x = target.x - constants[2];
				} else {
					x = target.x + constants[2];
				}

				GameObject.moveTo(x, target.y);
			}

			// Left out: the part's Network.getInstance().sendAction(): no copy of the sender names it,
			// and nothing tells which of its no-argument sends it is.

		} else {

			// Left out: the walk back to the base row, GameObject.moveTo(player.x, Config.baseY): no
			// file holds Config.baseY or sets it, so nothing tells the row.
		}
	}

	/**
	 * Whether a monster kind is one to strike (game/GameController.2.java): listed by id (the bot
	 * menu's interact list), else by the player's filters for its type, special flag and level.
	 */
	public static boolean isAccepted(SpriteData kind) {

		for (int i = constants[0]; !isGreaterOrEqual(i, interactIds.length); i++) {

			if (isGreater(interactIds[i], constants[3]) && isEqual(kind.id, interactIds[i])) {
				return constants[1] != 0;
			}
		}

		if (isEqual(kind.type, constants[55])) {

			if (isNonZero(GameObject.idFilterOn ? 1 : 0) && isGreaterOrEqual(kind.id, GameObject.idLimit - constants[1])) {
				return constants[1] != 0;
			}

			return constants[0] != 0;
		}

		if (isLessOrEqual(kind.type, constants[36]) && !isEqual(kind.type, constants[34])) {

			if (isEqual(kind.type, constants[56])) {
				return GameObject.acceptSpecialType;
			}

			// Left out: the graded kinds, accepted when GameObject.gradeFilterOn and their level is at
			// least GameObject.gradeThreshold: no file tells what kind.isGraded() tests.

			if (isNonZero(kind.isSpecial() ? 1 : 0)) {
				return GameObject.acceptSpecial;
			}

			if (isEqual(kind.type, constants[47])
					&& isNonZero(kind.name.startsWith(StringDecoder.decode("")) ? 1 : 0)) {
				return GameObject.acceptPrefixed;
			}

			return GameObject.acceptOthers;
		}

		if (isNonZero(GameObject.levelFilterOn ? 1 : 0) && isGreaterOrEqual(kind.level, GameObject.levelThreshold)) {
			return constants[1] != 0;
		}

		return constants[0] != 0;
	}

	private static boolean isAttackTarget(Actor actor) {

		if (isNull(actor)) {
			return constants[0] != 0;
		}

		for (int i = constants[0]; !isGreaterOrEqual(i, attackIds.length); i++) {

			if (isPositive(attackIds[i]) && isEqual(Actor.definitions[actor.action].level, attackIds[i])
					&& isZero(actor.dead ? 1 : 0)) {
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	// The player's "actors" are the bag's items and an item's "thread" is its template (config):
	// LevelTask finds by GameObject.findItem what its copy game/QuestHandler.java finds by Bot.findActor.
	public static boolean hasActor(int templateId) {

		Item[] inventory = GameObject.getPlayer().inventory;

		for (int i = constants[0]; !isGreaterOrEqual(i, inventory.length); i++) {

			if (isNotNull(inventory[i])) {
			
				if (isEqual(inventory[i].config.templateId, templateId)) {
					return constants[1] != 0;
				}
			}
		}

		return constants[0] != 0;
	}
	
	
	
	public static Item findActor(int templateId) {

		Item[] inventory = GameObject.getPlayer().inventory;

		for (int i = constants[0]; !isGreaterOrEqual(i, inventory.length); i++) {

			if (isNotNull(inventory[i])) {
			
				if (isEqual(inventory[i].config.templateId, templateId)) {
					return inventory[i];
				}
			}
		}

		return null;
	}

	
	public static int indexOfActor(int templateId) {

		Item[] inventory = GameObject.getPlayer().inventory;

		for (int i = constants[0]; !isGreaterOrEqual(i, inventory.length); i++) {

			if (isNotNull(inventory[i])) {
			
				if (isEqual(inventory[i].config.templateId, templateId)) {
					return i;
				}
			}
		}

		return constants[3];
	}

	
	/**================
	 * STRING FORMATTING
	 *================
	 */

	public static String[] split(String text, String delim) {
		// A hidden delimiter reads as "", which indexOf finds everywhere: no delimiter, one part.
		if (delim.length() == 0) {
			return new String[] {text};
		}

		int count = constants[0];
		int delimLength = delim.length();
		int index = text.indexOf(delim, constants[0]);

		while (!isEqual(index, constants[3])) {

			index = text.indexOf(delim, index + delimLength);
			count++;
		}

		String[] parts = new String[count + constants[1]];

		index = text.indexOf(delim);

		int start = constants[0];
		int part = constants[0];

		while (!isEqual(index, constants[3])) {

			parts[part] = text.substring(start, index);
			start = index + delimLength;

			index = text.indexOf(delim, start);
			part++;
		}

		parts[part] = text.substring(start, text.length());

		return parts;
	}
	
	
	
	/**================
	 * RECORD STORE: SAVE NAMES
	 *================
	 */
	public static void saveNames() {

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);

		try {
			
			out.writeUTF((MainController.currentName == null ? "" : MainController.currentName));

			out.writeByte(nameList.size());

			for (int i = constants[0]; !isGreaterOrEqual(i, nameList.size()); i++) {
				
				out.writeUTF((String) nameList.elementAt(i));
			}

			out.flush();
			buffer.flush();

			Storage.saveRecord(StringDecoder.decode(""), buffer
					.toByteArray());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the logout list to storage.
	 */
	public static void saveQueue() {

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);

		try {

			out.writeInt(logoutList.size());

			for (int i = constants[0]; !isGreaterOrEqual(i, logoutList.size()); i++) {

				out.writeUTF((String) logoutList.elementAt(i));
			}

			out.flush();
			buffer.flush();

			Storage.saveRecord(StringDecoder.decode(""), buffer
					.toByteArray());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * Sends an update holding the local player at most once a minute.
	 */
	public static void scheduleMinuteTask() {
		
		if (isPositive(compareLong(System.currentTimeMillis() - lastMinuteTime, 60000L))) {
			
			lastMinuteTime = System.currentTimeMillis();
			
			ServerList players;
			(players = new ServerList()).addElement(GameObject.getPlayer());
			
			PacketSender.getInstance().sendUnitIds(new ServerList(), players, constants[8]);
		}
	}
	
	
	/**================
	 * SHORT ARRAY METHODS
	 *================
	 */
	public static short[] insertIfAbsent(short[] actors, short value) {

		for (int i = constants[0]; !isGreaterOrEqual(i, actors.length); i++) {
			
			if (isEqual(actors[i], value)) {
				return actors;
			}
		}

		int slot = constants[3];
		
		for (int i = constants[0]; !isGreaterOrEqual(i, actors.length); i++) {
			
			if (isNegative(actors[i])) {
				slot = i;
				break;
			}
		}

		if (isEqual(slot, constants[3])) {

			slot = actors.length;
			short[] grown = new short[actors.length + constants[13]];

			System.arraycopy(actors, constants[0], grown, constants[0],
					actors.length);

			for (int i = actors.length; !isGreaterOrEqual(i, grown.length); i++) {
				
				grown[i] = (short) constants[3];
			}

			actors = grown;
		}

		actors[slot] = value;
		return actors;
	}

	/**
	 * Checks whether the value is present in the array.
	 */
	public static boolean containsShort(short[] actors, short value) {

		for (int i = constants[0]; !isGreaterOrEqual(i, actors.length); i++) {
			
			if (isEqual(actors[i], value)) {
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	
	public static void compactArray(short[] actors) {

		for (int i = constants[0]; !isGreaterOrEqual(i, actors.length); i++) {
			if (isPositive(actors[i])) {
				for (int j = constants[0]; !isGreater(j, i); j++) {
					if (isEqual(actors[j], constants[3])) {
						actors[j] = actors[i];
						actors[i] = (short) constants[3];
						break;
					}
				}
			}
		}
	}

	
	
	public static void clearValue(short[] actors, short value) {

		for (int i = constants[0]; !isGreaterOrEqual(i, actors.length); i++) {
			
			if (isEqual(actors[i], value)) {
				actors[i] = (short) constants[3];
			}
		}
	}
	
	private static void loadRecords() {

		String text;

		if (isNotNull(text = Storage
				.loadText(StringDecoder.decode("")))) {

			try {
				String[] records = split(
						text, StringDecoder.decode(""));

				for (int slot, i = constants[0]; !isGreaterOrEqual(i, records.length); i++) {

					try {
						if (isPositive(records[i].length())) {

							String[] fields = split(records[i],
									StringDecoder.decode(""));
							slot = Integer
									.parseInt(fields[constants[0]]);
							String[] pairs = split(
									fields[constants[1]],
									StringDecoder.decode(""));

							historyX[slot]
									.removeAllElements();
							historyY[slot]
									.removeAllElements();

							for (int j = constants[0]; !isGreaterOrEqual(j, pairs.length);
									j++) {

								try {
									if (isPositive(
											pairs[j]
													.length())) {
										String[] pair = split(
												pairs[j],
												StringDecoder.decode(""));

										historyX[slot]
												.addElement(new Integer(
														Integer.parseInt(pair[constants[0]])));
										historyY[slot]
												.addElement(new Integer(
														Integer.parseInt(pair[constants[1]])));
									}
								} catch (Exception e) {
								}
							}
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	private static void saveRecords() {

		String records = "";

		for (int i = constants[0]; !isGreaterOrEqual(i, historyX.length); i++) {

			if (isPositive(historyX[i].size())) {

				String pairs = "";

				for (int j = constants[0]; !isGreaterOrEqual(j, historyX[i].size()); j++) {
					String line = pairs
							+ historyX[i]
							.elementAt(j)
							+ StringDecoder.decode("");

					pairs = line
							+ historyY[i]
							.elementAt(j)
							+ StringDecoder.decode("");
				}

				records += i
						+ StringDecoder.decode("")
						+ pairs
						+ StringDecoder.decode("");
			}
		}

		Storage.saveText(StringDecoder.decode(""), records);
	}	
	
	
	/**
	 * @return the counts joined into one string.
	 */
	public static String joinFlags() {

		String joined = "";

		for (int i = constants[0]; !isGreaterOrEqual(i, counts.length); i++) {
			
			joined += (isEqual(i, counts.length - constants[1]) ? String
					.valueOf(counts[i])
					: counts[i]
							+ StringDecoder.decode(""));
		}

		return joined;
	}


	// Fills the table of integer constants that the rest of the class reads.
	private static void initConstants() {
		// Sized for indices 0 to 57. Until this method runs, and again after clears(), the field
		// is null and any read of a slot throws NullPointerException.
		constants = new int[58];
		// Every slot is built only from literals and string lengths, so the table comes out the
		// same on every call.
		constants[0] = (0xac ^ 0xab) & ~(0x4b ^ 0x4c);
		constants[1] = " ".length();
		constants[2] = (0x1c ^ 5) << "   ".length();
		constants[3] = -" ".length();
		constants[4] = (0x62 ^ 0x6d) << " ".length();
		constants[5] = " ".length() << "   ".length();
		constants[6] = 0xdb ^ 0xbc ^ "   ".length() << (0x48 ^ 0x4d);
		constants[7] = (0x48 ^ 0x59) << " ".length() ^ (0xa5 ^ 0x82);
		constants[8] = " ".length() << " ".length();
		constants[9] = "   ".length();
		constants[10] = " ".length() << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x83 ^ 0x8a;
		constants[13] = ((0x6a ^ 0x21) << " ".length() ^ 68 + 40 - 72 + 111) << " ".length();
		constants[14] = 22 + 65 - 66 + 164 ^ (0x17 ^ 0x4e) << " ".length();
		constants[15] = "   ".length() << (" ".length() << " ".length());
		constants[16] = ((0x3b ^ 0x3e) << "   ".length() & ~((0x7a ^ 0x7f) << "   ".length()) ^ (0x69 ^ 0x6c))
				<< (" ".length() << (" ".length() << " ".length()));
		// Java gives << lower precedence than + and -, so the whole sum to its left is shifted,
		// not just the last term. ^ and & bind looser still. Moving a parenthesis in any of these
		// lines changes the stored value.
		constants[17] = 4882 + 3270 - 7148 + 5583
				+ (31 + 54 - 53 + 103 << (" ".length() << (" ".length() << " ".length()))) - (894 + 812 - 1617 + 1238)
				+ (887 + 1744 - 1218 + 542) << (" ".length() << (" ".length() << " ".length()));
		constants[18] = 11594 + 22798 - 15009 + 3546 + (570 + 759 - -185 + 33 << (" ".length() << " ".length()))
				- (302 + 749 - 425 + 689 << (" ".length() << (" ".length() << " ".length())))
				+ (5147 + 8419 - -10877 + 2456 << " ".length()) << (" ".length() << " ".length());
		constants[19] = 47526 + 15337 - -107649 + 237863;
		constants[20] = 130508 + 197549 - 273420 + 167724 + (639 + 1331 - 1664 + 1683 << "   ".length())
				- -(4643 + 178314 - 144657 + 209951) + (23074 + 168676 - 74917 + 70462);
		constants[21] = 288207 + 74237 - 340949 + 361926 + (7210 + 5170 - 12140 + 41953 << " ".length())
				- -(338544 + 215002 - -22559 + 43422) + (16734 + 2073 - 2320 + 7980);
		constants[22] = 2673 + 6215 - -2012 + 5169 << (0x61 ^ 0x66);
		constants[23] = 494449 + 669136 - 837814 + 1679640 << " ".length();
		constants[24] = 2923794 + 1545508 - 1169606 + 2515509 + (3236712 + 272964 - 3490675 + 3653072)
				- (420389 + 108453 - 433895 + 415448 << "   ".length()) + (323328 + 436203 - 635216 + 1891588);
		constants[25] = 10071166 + 11972821 - 15078146 + 5277194;
		constants[26] = 302 + 30 - -6 + 25 + (66 + 2 - -55 + 254) - (612 + 609 - 737 + 197)
				+ ((0xd6 ^ 0xb5) << (" ".length() << " ".length()));
		constants[27] = (0x2d ^ 0x14) << "   ".length();
		constants[28] = 339 + 191 - 200 + 127;
		constants[29] = "   ".length() << "   ".length();
		constants[30] = (0x39 ^ 0x30) << " ".length();
		constants[31] = (0x8e ^ 0x97) << " ".length();
		constants[32] = (12 + 103 - 71 + 113 ^ (0x40 ^ 0xd) << " ".length()) << " ".length();
		constants[33] = (0x47 ^ 0x5e) << (" ".length() << " ".length());
		constants[34] = 0x1d ^ 0xc;
		constants[35] = (0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 78 + 1 - -25 + 57;
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = ((0xae ^ 0xbd) << (" ".length() << (" ".length() << " ".length()))) + (139 + 155 - 217 + 132)
				- (288 + 10 - 150 + 207) + (319 + 266 - 87 + 39) << (" ".length() << (" ".length() << " ".length()));
		constants[38] = 109 + 52 - 102 + 82 + ((0xad ^ 0xa4) << (" ".length() << " ".length())) - (0x37 ^ 0x54)
				+ (79 + 1 - 24 + 123);
		constants[39] = (0x3b ^ 0x3e) << "   ".length();
		constants[40] = (0x27 ^ 0x28) << (" ".length() << " ".length());
		constants[41] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[42] = (0x9a ^ 0x81) << (" ".length() << " ".length()) ^ (0xdd ^ 0x88);
		constants[43] = " ".length() << (0x12 ^ 0x7f ^ (0x12 ^ 0x1f) << "   ".length());
		constants[44] = 52 + 10 - -66 + 29;
		constants[45] = 651 + 246 - 166 + 510;
		constants[46] = (0x4a ^ 0x33) + ((0xb0 ^ 0xbd) << "   ".length()) - ((0xa0 ^ 0xb9) << "   ".length())
				+ ((0xb4 ^ 0xad) << "   ".length()) << (" ".length() << (" ".length() << " ".length()));
		constants[47] = (0x55 ^ 6) << " ".length() ^ 82 + 24 - -43 + 40;
		constants[48] = (0x7a ^ 0x73) << "   ".length();
		constants[49] = ((0xca ^ 0xc5) << " ".length() ^ (0x5b ^ 0x4e)) << " ".length();
		constants[50] = ((0x11 ^ 0x38) << (" ".length() << " ".length()) ^ 145 + 109 - 214 + 143) << " ".length();
		constants[51] = " ".length() << "   ".length() ^ (0x4c ^ 0x6f);
		constants[52] = 19 + 142 - 80 + 70 ^ (0x1a ^ 0x43) << " ".length();
		constants[53] = 1 ^ 0x22;
		constants[54] = 9 ^ 4;
		constants[55] = (0xc0 ^ 0xbb ^ (0x4e ^ 0x75) << " ".length()) << " ".length();
		constants[56] = 0x64 ^ 0x77;
		constants[57] = (0x5d ^ 0x50) + (2074 + 361 - -319 + 247) - (63 + 40 - -354 + 964)
				+ (428 + 431 - 501 + 77 << (" ".length() << " ".length())) << " ".length();
	}

	/**
	 * These int helpers are plain relational tests with no overflow or boundary adjustment. Zero
	 * counts as non-negative and as non-positive.
	 */
	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	private static boolean isGreaterOrEqual(int left, int right) {
		return left >= right;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isLessOrEqual(int left, int right) {
		return left <= right;
	}

	private static boolean isGreater(int left, int right) {
		return left > right;
	}

	/**
	 * Reference comparison, as in isSame, so two distinct but equal objects give true.
	 */
	private static boolean isNotSame(Object left, Object right) {
		return left != right;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * Compares references with ==, not equals(), so two distinct but equal objects give false.
	 */
	private static boolean isSame(Object left, Object right) {
		return left == right;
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

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isNonPositive(int value) {
		return value <= 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNotEqual(int left, int right) {
		return left != right;
	}

	// The following all return -1, 0 or 1 as the first value is less than, equal to or greater than the second.
	private static int compareLong(long left, long right) {
		// Comparing directly instead of returning left - right avoids long overflow. For example,
		// Long.MIN_VALUE against 1 still gives -1.
		return left < right ? -1 : left == right ? 0 : 1;
	}

	// Resets every static field to its default value.
	public static void clears() {
		selectedMessage = -1;
		selectedChannel = null;
		showTag = false;
		// Only references and primitives are reset. Nulling workerThread drops the reference, but
		// a thread already started keeps running. Objects still reachable elsewhere are not closed
		// or released.
		instance = null;
		pending = false;
		workerThread = null;
		client = null;
		session = null;
		levelHunt = null;
		ready = false;
		counts = null;
		count = 0;
		currentName = null;
		lastCheckMillis = 0L;
		nameList = null;
		debug = false;
		counter = 0;
		historyX = null;
		historyY = null;
		pendingCount = 0;
		savedY = 0;
		height = 0;
		lastPurge = 0L;
		queuedUserIds = null;
		active = false;
		enabled = false;
		dirty = false;
		maxWidthSet = false;
		cacheVersion = 0;
		maxWidth = 0;
		levelHuntEnabled = false;
		lastMinuteTime = 0L;
		attackIds = null;
		interactIds = null;
		sampleCount = 0;
		totalBytes = 0L;
		flushing = false;
		tickTask = null;
		deadline = 0L;
		beepOn = false;
		beepLevel = 0;
		started = false;
		sound = false;
		partyAssist = null;
		entries = null;
		backlight = false;
		autoSave = false;
		lastCount = 0;
		repeat = false;
		bytesRead = 0L;
		bytesWritten = 0L;
		autoHunt = null;
		dispatcher = null;
		connectScreen = null;
		initialized = false;
		syncTask = null;
		firstQuest = null;
		secondQuest = null;
		bossHunt = null;
		mapTask = null;
		autoTrain = null;
		lastHour = 0;
		netEnabled = false;
		logoutList = null;
		help = null;
		messages = null;
		events = null;
		debugMode = false;
		maxRetries = 0;
		tileSize = 0;
		gridSize = 0;
		finished = false;
		greeted = false;
		cursorItem = null;
		closing = false;
		// After this the constant table must be rebuilt with initConstants() before any code reads
		// it again.
		constants = null;
	}


    public static void parseIntList(String text) {
        String[] parts;
        MainController.counts = new int[(parts = MainController.split(text, StringDecoder.decode(""))).length];
        int index = MainController.constants[0];
        "".length();
        if (((87 + 10 - -9 + 117 ^ (0x39 ^ 0x28) << "   ".length())
                & ((0x30 ^ 0x55) << " ".length() ^ 49 + 108 - 152 + 152 ^ -" ".length())) == " ".length()) {
            return;
        }
        while (!MainController.isGreaterOrEqual(index, parts.length)) {
            try {
                MainController.counts[index] = Integer.parseInt(parts[index]);
            } catch (Exception ex) {
                // Entries that are not constants get the default value
                MainController.counts[index] = MainController.constants[3];
                index++;
                continue;
            }
            "".length();
            if (((122 + 35 - -16 + 6 ^ (0xe3 ^ 0xb4) << " ".length())
                    & (0x1b ^ 0x46 ^ " ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != 0) {
                return;
            }
            index++;
        }
    }

    public static int sumCost() {
        final Item[] slots = GameObject.getPlayer().inventory;
        int total = MainController.constants[0];
        int index = MainController.constants[0];
        "".length();
        if (((0x13 ^ 0) << (" ".length() << " ".length()) & ~((0x27 ^ 0x34) << (" ".length() << " ".length()))) != 0) {
            return (0x39 ^ 0x1e) << " ".length() & ~((0x26 ^ 1) << " ".length());
        }
        while (!MainController.isGreaterOrEqual(index, slots.length)) {
            Item slot;
            if (MainController.isNotNull(slot = slots[index]) && MainController.isEqual(slot.config.type, MainController.constants[55]) && MainController.isLessOrEqual(slot.config.templateId, MainController.constants[10])) {
                total += World.levelCosts[slot.config.templateId];
            }
            ++index;
        }
        return total;
    }

    public static int sumCostInRange(final int minScore, final int maxScore) {
        final Item[] slots = GameObject.getPlayer().inventory;
        int total = MainController.constants[0];
        int index = MainController.constants[0];
        "".length();
        if (" ".length() << " ".length() <= " ".length()) {
            return (0x90 ^ 0xb3) << " ".length() & ~((0x14 ^ 0x37) << " ".length());
        }
        while (!MainController.isGreaterOrEqual(index, slots.length)) {
            Item slot;
            if (MainController.isNotNull(slot = slots[index]) && MainController.isEqual(slot.config.type, MainController.constants[55]) && MainController.isGreaterOrEqual(slot.config.templateId, minScore) && MainController.isLessOrEqual(slot.config.templateId, maxScore)) {
                total += World.levelCosts[slot.config.templateId];
            }
            ++index;
        }
        return total;
    }

    public static void runConnectionLoop() {
        "".length();
        if (" ".length() == 0) {
            return;
        }
        while (!MainController.isZero(MainController.finished ? 1 : 0)) {
            try {
                if (isZero(MainController.closing ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.decode("");
                final int port = MainController.constants[57];
                try {
                    try (final Socket localSocket = NetUtil.openSocket(host, port)) {
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(localSocket.getOutputStream(), StandardCharsets.UTF_8), MainController.constants[1] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(localSocket.getInputStream(), StandardCharsets.UTF_8));
                        if (isZero(MainController.greeted ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            MainController.closing = (MainController.constants[1] != 0);
                        }
                        final String reply = bufferedReader.readLine().trim();
                        MainController.greeted = reply.equals(StringDecoder.decode(""));
                        if (isNonZero(MainController.greeted ? 1 : 0)) {
                            // Notice: a title, a counted block of lines and a closing line
                            final String title = bufferedReader.readLine();
                            final String countLine = bufferedReader.readLine();
                            int lineCount = Integer.parseInt(countLine);
                            final StringBuffer body = new StringBuffer();
                            int lineIndex = MainController.constants[0];
                            "".length();
                            if (null != null) {
                                return;
                            }
                            while (!MainController.isGreaterOrEqual(lineIndex, lineCount)) {
                                final String line = bufferedReader.readLine();
                                body.append(line).append(StringDecoder.decode(""));
                                "".length();
                                ++lineIndex;
                            }
                            final String footer = bufferedReader.readLine();
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            final String catalogLine = bufferedReader.readLine();
                            final String listLine = bufferedReader.readLine();
                            final String[] entries = MainController.split(listLine, StringDecoder.decode(""));
                            int entryIndex = MainController.constants[0];
                            "".length();
                            if (" ".length() == 0) {
                                return;
                            }
                            while (!MainController.isGreaterOrEqual(entryIndex, entries.length)) {
                                final String entry = entries[entryIndex];
                                MainController.cursorItem.addElement(entry.trim());
                                ++entryIndex;
                            }
                            Game.activeDialog = null;
                            try {
                                final String[] catalogEntries = MainController.split(catalogLine, StringDecoder.decode(""));
                                String[] newNames = new String[catalogEntries.length];
                                String[] newValues = new String[catalogEntries.length];
                                short[] newSizes = new short[catalogEntries.length];
                                byte[] newKinds = new byte[catalogEntries.length];
                                int[] newIds = new int[catalogEntries.length];
                                int catalogIndex = MainController.constants[0];
                                "".length();
                                if (-"   ".length() > 0) {
                                    return;
                                }
                                while (!MainController.isGreaterOrEqual(catalogIndex, catalogEntries.length)) {
                                    final String catalogEntry = catalogEntries[catalogIndex].trim();
                                    final String[] fields = MainController.split(catalogEntry, StringDecoder.decode(""));
                                    newNames[catalogIndex] = fields[MainController.constants[0]];
                                    newValues[catalogIndex] = fields[MainController.constants[1]];
                                    newSizes[catalogIndex] = Short.parseShort(fields[MainController.constants[8]]);
                                    newKinds[catalogIndex] = Byte.parseByte(fields[MainController.constants[9]]);
                                    newIds[catalogIndex] = catalogIndex;
                                    ++catalogIndex;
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
                                MainController.finished = (MainController.constants[0] != 0);
                                "".length();
                                if ("   ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                            catch (Exception parseError) {
                                Game.showDialog(StringDecoder.decode(""));
                                "".length();
                                if (" ".length() <= ("   ".length()
                                        << (0xea ^ 0xbb ^ (0x7f ^ 0x6a) << (" ".length() << " ".length()))
                                        & ("   ".length() << ((0xc1 ^ 0xc6) << " ".length() ^ (0x1f ^ 0x14))
                                        ^ -" ".length()))) {
                                    return;
                                }
                            }
                        }
                        else {
                            Game.showDialog(bufferedReader.readLine());
                        }
                    }
                    continue;
                }
                catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    Game.showDialog(StringDecoder.decode(""));
                }
            }
            catch (Exception ignored) {
                continue;
            }
            "".length();
            if (" ".length() <= 0) {
                return;
            }
        }
    }

   // The chat commands (the game/GameController.java part of this class). The command word runs up
   // to the first digit (or space); the digits from there on form the count. Every command word is
   // a hidden string, read through StringDecoder. Returns whether the line was a command.
   // Statements left inside comments name what no file holds (or what no caller settles), so they
   // can't compile; each comment says which.
   public static boolean handleCommand(String command) {
      int count = constants[0];
      StringBuffer cmdBuf = new StringBuffer();
      StringBuffer countBuf = new StringBuffer();
      int i = 0;

      for (; i < command.length(); i++) {
         char cmdChar = command.charAt(i);
         if (cmdChar >= constants[41] && cmdChar <= constants[42] || cmdChar == constants[43]) {
            while (i < command.length()) {
               char countChar = command.charAt(i);
               if (countChar < constants[41] || countChar > constants[42]) {
                  break;
               }
               countBuf.append(countChar);
               i++;
            }
            break;
         }
         cmdBuf.append(cmdChar);
      }

      String cmd = cmdBuf.toString().toLowerCase();
      try {
         if (countBuf.length() > 0)
            count = Integer.parseInt(countBuf.toString());
      } catch (Exception exception) {
      }

      if (cmd.equals(StringDecoder.decode(""))) {
         Display.getDisplay(MainMidlet.instance).setCurrent(new GeneralSettingsForm(StringDecoder.decode("")));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         Display.getDisplay(MainMidlet.instance).setCurrent(new TimeSettingsForm(StringDecoder.decode("")));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (AutoTrain.getRegion() == constants[44] && ExtendedSettingsForm.optionFive) {
            // Left out: the help task (HelpScreen/HelpPanel) is in no file, so `help` is never set.
            // help.prepare();
            // pushScreen(help);
         } else {
            autoHunt.reset();
            pushScreen(autoHunt);
         }

         // Left out: Panel.isConnected(), a static of the task base (146), is in no file and no
         // caller tells what it tests.
         // if (ExtendedSettingsForm.optionFour && Panel.isConnected())
         //    PacketSender.getInstance().sendTextF("" + StringDecoder.decode("") + AutoTrain.getSuffix());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         netEnabled = toggle(netEnabled, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: Zone.isTown/isMarket (which maps are towns or markets) are in no file.
         // if (Zone.isTown(WorldState.mapId) || Zone.isMarket(WorldState.mapId)) pushScreen(new ZonePanel());
         // else log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: Zone.isTown/isMarket, as above.
         // if (Zone.isTown(WorldState.mapId) || Zone.isMarket(WorldState.mapId)) pushScreen(new ZoneListPanel());
         // else log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: ToolsScreen names none of the built forms by any member; which one it is is not told.
         // Display.getDisplay(MainMidlet.instance).setCurrent(new ToolsScreen());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         pushScreen(new TargetTask(0));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         pushScreen(new TargetTask(1));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         autoTrain.reset();
         pushScreen(autoTrain);
         log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode("")) || cmd.equals(StringDecoder.decode(""))) {
         Display.getDisplay(MainMidlet.instance).setCurrent(MainSettingsForm.getInstance());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (client == bossHunt) {
            log(StringDecoder.decode(""));
            client = null;
         } else {
            log(StringDecoder.decode(""));
            bossHunt.reset();
            pushScreen(bossHunt);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (client == mapTask) {
            log(StringDecoder.decode(""));
            client = null;
         } else {
            log(StringDecoder.decode(""));
            mapTask.reset();
            pushScreen(mapTask);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         secondQuest.reset();
         pushScreen(secondQuest);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         firstQuest.reset();
         pushScreen(firstQuest);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         syncTask.reset();
         pushScreen(syncTask);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         Class_AutoTask.selectedId = count;
         log(StringDecoder.decode("") + Class_AutoTask.selectedId);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         dispatcher.init(count, 0);
         pushScreen(dispatcher);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         dispatcher.init(count, 1);
         pushScreen(dispatcher);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         new ExtendedSettingsForm().show();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: ListScreen names none of the built forms by any member; which one it is is not told.
         // Display.getDisplay(MainMidlet.instance).setCurrent(new ListScreen());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         repeat = toggle(repeat, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (command.equals(StringDecoder.decode(""))) {
         // Left out: QueryPanel, a task no caller ties to a built one (nothing but this line creates it).
         // pushScreen(new QueryPanel());
         return true;
      }
      if (command.equals(StringDecoder.decode(""))) {
         // Left out: ReportPanel, as QueryPanel.
         // pushScreen(new ReportPanel());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (isZero(count)) {
            log(StringDecoder.decode(""));
            lastCount = constants[3];
            Storage.saveByte(StringDecoder.decode(""), constants[3]);
         } else {
            lastCount = count;
            log(StringDecoder.decode("") + lastCount);
            Storage.saveText(StringDecoder.decode(""), "" + lastCount);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         autoSave = toggle(autoSave, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         backlight = toggle(backlight, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         sound = toggle(sound, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         ItemListManager.getInstance().showList();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 1) {
            log(StringDecoder.decode(""));
         } else if (count == 0) {
            log(StringDecoder.decode(""));
         } else if (count == constants[8]) {
            log(StringDecoder.decode(""));
         }

         connectScreen.init(count);
         pushScreen(connectScreen);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         flushQueue(true, true);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         flushQueue(true, false);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count > 0) {
            beepOn = true;
            beepLevel = count;
            log(StringDecoder.decode("") + beepLevel);
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (!GameObject.getPlayer().name.equals(currentName)) {
            log(StringDecoder.decode(""));
            return true;
         }

         log(StringDecoder.decode(""));
         i = 0;
         while (i < nameList.size()) {
            String knownName = (String) nameList.elementAt(i);
            if (!isKnownName(knownName)) {
               PacketSender.getInstance().sendTextB(knownName);
            }
            i++;
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (GameObject.getPlayer().followTarget != null) {
            pushScreen(new Class_GiveItemsTask(GameObject.getPlayer().followTarget.name, count));
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (GameObject.getPlayer().followTarget != null) {
            pushScreen(new Class_GiveItemsTask(GameObject.getPlayer().followTarget.name, constants[3]));
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: OptionsPanel, a task no caller ties to a built one.
         // pushScreen(new OptionsPanel());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: Zone.isTown/isMarket and GameWorld.setType (the world's type) are in no file.
         // if (Zone.isTown(WorldState.mapId) || Zone.isMarket(WorldState.mapId)) {
         //    GameWorld.setType(constants[7]);
         //    PacketSender.getInstance().sendShortIndex(constants[7]);
         //    PacketSender.getInstance().sendFourBytes((byte) 0, constants[7], 1, 0);
         // } else log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: EditorScreen names none of the built forms by any member; which one it is is not told.
         // Display.getDisplay(MainMidlet.instance).setCurrent(new EditorScreen());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         started = toggle(started, StringDecoder.decode(""), StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         World.getInstance().setAction(count);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (client == tickTask) {
            log(StringDecoder.decode(""));
            client = null;
         } else {
            log(StringDecoder.decode(""));
            // Left out: copyConfig is in no copy of the clock task (TickTask, 75).
            // tickTask.copyConfig();
            pushScreen(tickTask);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         ready = !ready;
         if (ready) {
            log(StringDecoder.decode(""));
         } else {
            log(StringDecoder.decode(""));
            // Left out: the chat view ChatScreen.current (post, tabs) and ChatEntry are in no file.
            // ChatScreen.current.post(StringDecoder.decode(""), new ChatEntry(StringDecoder.decode(""), constants[45]), 1);
            // ChatScreen.current.tabs.select(joinFlags());
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         World.getInstance().setAction(constants[12]);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[3];
         log(StringDecoder.decode("") + count);
         pendingCount = GameObject.getPlayer().x;
         savedY = GameObject.getPlayer().y;
         height = count;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: ItemCatalog.lookupItem (the item template of an id) is in no file.
         // ItemInfo item = ItemCatalog.lookupItem((short) count);
         // if (item != null) {
         //    interactIds = insertIfAbsent(interactIds, item.id);
         //    log(StringDecoder.decode("") + item.name + StringDecoder.decode(""));
         // }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (debug) {
            Storage.saveByte(StringDecoder.decode(""), constants[3]);
            log(StringDecoder.decode(""));
         } else {
            Storage.saveByte(StringDecoder.decode(""), 1);
            log(StringDecoder.decode(""));
         }
         debug = debug ? false : true;
         // Left out: Panel.isConnected, as above.
         // if (Panel.isConnected())
         //    PacketSender.getInstance().sendTextF(StringDecoder.decode("") + (debug ? 1 : 0));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         historyX[WorldState.mapId].addElement(new Integer(GameObject.getPlayer().x));
         historyY[WorldState.mapId].addElement(new Integer(GameObject.getPlayer().y));
         saveRecords();
         log(StringDecoder.decode("") + historyX[WorldState.mapId].size() + StringDecoder.decode("") + WorldState.mapId);
         // Left out: Panel.isConnected, as above.
         // if (Panel.isConnected())
         //    PacketSender.getInstance().sendTextF(StringDecoder.decode("") + GameObject.getPlayer().x
         //          + StringDecoder.decode("") + GameObject.getPlayer().y);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         historyX[WorldState.mapId].removeAllElements();
         historyY[WorldState.mapId].removeAllElements();
         saveRecords();
         log(StringDecoder.decode("") + WorldState.mapId);
         // Left out: Panel.isConnected, as above.
         // if (Panel.isConnected()) PacketSender.getInstance().sendTextF(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[3];
         sampleCount = count;
         log(StringDecoder.decode("") + sampleCount);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (levelHuntEnabled) {
            Storage.saveByte(StringDecoder.decode(""), constants[3]);
            log(StringDecoder.decode(""));
         } else {
            Storage.saveByte(StringDecoder.decode(""), 1);
            log(StringDecoder.decode(""));
         }
         levelHuntEnabled = levelHuntEnabled ? false : true;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: UtilityScreen names none of the built forms by any member; which one it is is not told.
         // Display.getDisplay(MainMidlet.instance).setCurrent(new UtilityScreen());
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         levelHunt.reset();
         pushScreen(levelHunt);
         log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         GameObject target = GameObject.getPlayer().followTarget;
         if (target != null) {
            if (!nameList.contains(target.name)) {
               nameList.addElement(target.name);
            }
            PacketSender.getInstance().sendTextB(target.name);
         } else {
            String[] args = split(command, StringDecoder.decode(""));
            if (args.length == constants[8]) {
               if (!nameList.contains(args[1])) {
                  nameList.addElement(args[1]);
               }
            } else {
               log(StringDecoder.decode(""));
            }
            PacketSender.getInstance().sendTextB(args[1]);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         currentName = null;
         nameList.removeAllElements();
         saveNames();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         saveNames();
         log(StringDecoder.decode(""));
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (client != null) {
            int delta = GameObject.getPlayer().score - client.startScore;
            int seconds = (int) ((System.currentTimeMillis() - client.startTime) / 1000L);
            log("" + StringDecoder.decode("") + delta + StringDecoder.decode("") + Utils.encodeNumber(seconds)
                  + StringDecoder.decode("") + delta / Math.max(seconds, 1) * constants[46]);
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (client != null) {
            GameObject player = GameObject.getPlayer();
            long expDelta = player.exp - client.startExperience;
            float pctTnl = expDelta * 10000L / World.expTable[player.level] / 100.0F;
            int seconds = (int) ((System.currentTimeMillis() - client.startTime) / 1000L);
            long xpPerH = expDelta * 3600L / Math.max(seconds, 1);
            float pctPerH = xpPerH * 10000L / World.expTable[player.level] / 100.0F;
            log(StringDecoder.decode("") + expDelta + StringDecoder.decode("") + pctTnl + StringDecoder.decode("")
                  + Utils.encodeNumber(seconds) + StringDecoder.decode("") + xpPerH + StringDecoder.decode("")
                  + pctPerH + StringDecoder.decode(""));
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[33];
         log(StringDecoder.decode("") + count);
         maxWidthSet = true;
         maxWidth = count;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[33];
         log(StringDecoder.decode("") + count);
         dirty = true;
         cacheVersion = count;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[31];
         log(StringDecoder.decode("") + count);
         GameObject.moveTo(GameObject.getPlayer().x, GameObject.getPlayer().y + count);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[31];
         log(StringDecoder.decode("") + count);
         GameObject.moveTo(GameObject.getPlayer().x, GameObject.getPlayer().y - count);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[31];
         log(StringDecoder.decode("") + count);
         GameObject.moveTo(GameObject.getPlayer().x - count, GameObject.getPlayer().y);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         if (count == 0)
            count = constants[31];
         log(StringDecoder.decode("") + count);
         GameObject.moveTo(GameObject.getPlayer().x + count, GameObject.getPlayer().y);
         return true;
      }
      if (cmd.equals(StringDecoder.decode("")) || cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         enabled = true;
         active = true;
         return true;
      }
      if (cmd.equals(StringDecoder.decode("")) || cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         active = true;
         return true;
      }
      if (cmd.equals(StringDecoder.decode("")) || cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         enabled = true;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         enabled = false;
         active = false;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: the four targets it walks to (two players, an NPC shown by its tile's label, an
         // object shown by its kind's name) do not settle on GameObject's followTarget, npcTarget,
         // itemTarget and pointTarget: Game's walk key checks those in that order, and the types differ.
         // Player player = Player.getLocal();
         // if (player.target != null) { log(StringDecoder.decode("") + player.target.name); Player.moveTo(player.target.x, player.target.y); }
         // else if (player.secondaryTarget != null) { log(.. + player.secondaryTarget.name); Player.moveTo(..); }
         // else if (player.targetNpc != null) { log(.. + player.targetNpc.currentTile().label); Player.moveTo(..); }
         // else if (player.targetObject != null) { log(.. + player.targetObject.kind.name); Player.moveTo(..); }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         Actor actor = Actor.findByKey(count);
         if (actor == null) {
            log(StringDecoder.decode(""));
            showView(constants[3], WorldState.mapId);
         } else {
            // Left out: the actor's tile label and its map (Npc.currentTile().label, zoneId) are in no
            // file under any name.
            // log(StringDecoder.decode("") + actor.currentTile().label + StringDecoder.decode("") + count);
            // showView(actor.zoneId, WorldState.mapId);
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // only the party leader may do this
         if (World.partyMembers.size() > 0
               && ((PartyMember) World.partyMembers.firstElement()).id == GameObject.getPlayer().id) {
            Actor actor = Actor.findByKey(count);
            if (actor == null) {
               log(StringDecoder.decode(""));
               showView(constants[3], WorldState.mapId);
            } else {
               // Left out: Npc.currentTile().label and zoneId, as above.
               // log(StringDecoder.decode("") + actor.currentTile().label + StringDecoder.decode("") + count);
               // showView(actor.zoneId, WorldState.mapId);
            }
            // Left out: the hunt's place (session.active, x, y, index) is in no copy of the event
            // hunt (EventHuntTask, 142).
            // session.active = true;
            // PacketSender.getInstance().sendTextF(StringDecoder.decode("") + session.x + StringDecoder.decode("")
            //       + session.y + StringDecoder.decode("") + session.index);
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: NpcDefinition's host and port (a definition's name and map) match no field of the
         // actor definitions (SpriteData, 107).
         // NpcDefinition su = count >= 0 && count < Npc.definitions.length ? Npc.definitions[count] : null;
         // if (su == null) { log(StringDecoder.decode("")); showView(constants[3], WorldState.mapId); }
         // else { log(StringDecoder.decode("") + su.host + StringDecoder.decode("") + count); showView(su.port, WorldState.mapId); }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // only the party leader may do this
         if (World.partyMembers.size() > 0
               && ((PartyMember) World.partyMembers.firstElement()).id == GameObject.getPlayer().id) {
            // Left out: NpcDefinition's host and port, as above.
            // NpcDefinition su = count >= 0 && count < Npc.definitions.length ? Npc.definitions[count] : null;
            // if (su == null) { log(StringDecoder.decode("")); showView(constants[3], WorldState.mapId); }
            // else { log(StringDecoder.decode("") + su.host + StringDecoder.decode("") + count); showView(su.port, WorldState.mapId); }
            // Left out: the hunt's place, as above.
            // session.active = true;
            // PacketSender.getInstance().sendTextF(StringDecoder.decode("") + session.x + StringDecoder.decode("")
            //       + session.y + StringDecoder.decode("") + session.index);
         } else {
            log(StringDecoder.decode(""));
         }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // walkToTarget is approachTarget (game/GameController.2.java)
         approachTarget();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         new Thread(new FollowTask(count)).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode("")) || cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         client = null;
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: RepeatTask is in no file (BotMenu case 501 starts it too).
         // new Thread(new RepeatTask(count)).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode("") + count);
         // Left out: Zone.changeTo (going to another map) is in no file.
         // Zone.changeTo(count);
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         // Left out: TypeTable.types and GameWorld.setType (the world's types) are in no file.
         // if (count < TypeTable.types.length) { log(StringDecoder.decode("") + TypeTable.types[count].typeName); GameWorld.setType(count); }
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(1)).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[47])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[48])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[13])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[34])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[49])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[43])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[50])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[51])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         new Thread(new FollowTask(constants[41])).start();
         return true;
      }
      if (cmd.equals(StringDecoder.decode(""))) {
         log(StringDecoder.decode(""));
         // Left out: Player.getSlot (a slot with a limit) is in no file.
         // Slot og = Player.getSlot(0);
         // if (og != null) new Thread(new FollowTask(og.limit)).start();
         return true;
      }

      return false;
   }
}
