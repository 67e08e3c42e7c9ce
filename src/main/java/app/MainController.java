package app;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainController implements Runnable {
   private static int[] constants;
   public static MainController instance;
   public static boolean pending;
   private static Thread workerThread;
   public static Screen client;
   public static SessionScreen session;
   private static Loader loader;
   public static boolean ready;
   public static int[] counts;
   public static int count;
   public static String currentName;
   private static long lastCheckMillis;
   public static ItemList nameList;
   public static boolean debug;
   public static int counter;
   public static ItemList[] historyX;
   public static ItemList[] historyY;
   public static int pendingCount;
   public static int savedY;
   public static int height;
   private static long lastPurge;
   public static ItemList focusedItem;
   public static boolean active;
   public static boolean enabled;
   public static boolean dirty;
   public static boolean ready2;
   public static int cacheVersion;
   public static int maxWidth;
   public static boolean active2;
   private static long lastMinuteTime;
   public static short[] attackIds;
   public static short[] interactIds;
   public static int sampleCount;
   public static long totalBytes;
   public static boolean flushing;
   private static Clock clock;
   private static long deadline;
   public static boolean beepOn;
   public static int beepLevel;
   public static boolean started;
   public static boolean sound;
   private static InputQueue inputQueue;
   public static ItemList entries;
   public static boolean backlight;
   public static boolean autoSave;
   public static int lastCount;
   private long lastSave;
   private long lastRefresh;
   private long lastTick;
   public static boolean repeat;
   public static long bytesRead;
   public static long bytesWritten;
   public static MenuScreen menu;
   static Dispatcher dispatcher;
   public static ListScreen list;
   public static boolean initialized;
   private static Sidebar sidebar;
   private static Codec codec;
   private static Footer footer;
   public static KeyboardScreen keyboard;
   public static InfoScreen info;
   public static CalendarView calendarView;
   public static int lastHour;
   public static boolean netEnabled;
   public static ItemList logoutList;
   public static HelpScreen help;
   public static List messages;
   public static List events;
   public static boolean debugMode;
   public static int maxRetries;
   public static int tileSize;
   public static int gridSize;
   public static boolean finished;
   public static boolean greeted;
   public static ItemList cursorItem;
   public static boolean closing;

   public final void checkTimeout() {
      if (this.isNonNegative(this.compareTimes(System.currentTimeMillis() - this.lastTick, 900000L))) {
         this.lastTick = System.currentTimeMillis();
      }

   }

   public static void log(String message) {
      Popup.open(StringTable.decodeString("") + message, constants[0], Roster.getInstance());
   }

   public void stop() {
      pending = constants[0] != 0;
      if (isNotNull(workerThread)) {
         workerThread.interrupt();
      }

   }

   public static int getDayOffset(int hour, int minute) {
      Calendar calendar = CalendarView.getCalendar(constants[0]);
      if (isNonNegative(hour) && isNonNegative(minute)) {
         int currentHour = calendar.get(constants[14]);
         int currentMinute = calendar.get(constants[15]);
         if (isZero(hour)) {
            return isZero(currentHour) && isLessThan(currentMinute, minute) ? calendar.get(constants[7]) - constants[1] : calendar.get(constants[7]);
         } else {
            return isAtLeast(currentHour, hour) && (!intsEqual(currentHour, hour) || isAtLeast(currentMinute, minute)) ? calendar.get(constants[7]) : calendar.get(constants[7]) - constants[1];
         }
      } else {
         return calendar.get(constants[7]);
      }
   }

   public void startSession() {
      if (intsEqual(lastHour, constants[3])) {
         lastHour = getDayOffset(Layout.xPos, Layout.yPos);
      }

      if (isZero(pending ? 1 : 0)) {
         if (isNotNull(client)) {
            client.resume();
            if (notSame(client, keyboard) && (!isSame(client, calendarView) || !intsEqual(CalendarView.viewMode, constants[7]))) {
               if (isSame(client, keyboard)) {
                  info.start();
                  info.needsRefresh = constants[1] != 0;
               }
            } else {
               keyboard.reset();
            }
         }

         SessionState.ready = constants[1] != 0;
         pending = constants[1] != 0;
         (workerThread = new Thread(this)).start();
         lastSave = System.currentTimeMillis();
         lastTick = System.currentTimeMillis();
         MessageQueue.enqueue(StringTable.decodeString("") + (String)TextBank.messages13.firstElement(), constants[16], Styles.normal);
         Notifier.getInstance().showNotice(StringTable.decodeString(""), (String)TextBank.messages13.elementAt(constants[1]), constants[0] != 0);
      }

   }

   public static void pushScreen(Screen screen) {
      instance.lastTick = System.currentTimeMillis();
      screen.previous = client;
      client = screen;
   }

   public static void popScreen() {
      client = client.previous;
   }

   public static void showView(int x, int y) {
      session.configure(x, y, Viewport.mainArea);
      pushScreen(session);
   }

   private static void flushQueue(boolean first, boolean second) {
      inputQueue.configure(Viewport.inputArea, Viewport.mainArea, first, second);
      pushScreen(inputQueue);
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

   public static boolean isListed(Contact contact) {
      return entries.contains(contact);
   }

   public static void addEntry(Contact contact) {
      if (isZero(entries.contains(contact) ? 1 : 0)) {
         entries.addElement(contact);
      }

   }

   public static void removeEntry(Contact contact) {
      entries.removeElement(contact);
   }

   public static void pruneEntries() {
      Roster roster = Roster.getInstance();
      int index = constants[0];

      // Replace each entry with the roster's current contact, or drop it when that contact is gone
      while(!isAtLeast(index, entries.size())) {
         Contact entry;
         if (isNonNegative((entry = (Contact)entries.elementAt(index)).likes) && isLessThan(entry.likes, roster.contacts.length)) {
            if (isNotNull(roster.contacts[entry.likes]) && (isNonNegative(roster.contacts[entry.likes].findValueByKey()) && !isAtLeast(roster.contacts[entry.likes].findValueByKey(), constants[12]) || !intsDiffer(roster.contacts[entry.likes].findValueByKey(), constants[3]))) {
               entries.setElementAt(roster.contacts[entry.likes], index);
            } else {
               entries.removeElementAt(index--);
            }
         }

         ++index;
      }

   }

   public static ItemList filterByType(int type) {
      Contact[] contacts = Roster.getInstance().contacts;
      ItemList result = new ItemList();
      int index = constants[0];

      while(!isAtLeast(index, contacts.length)) {
         Contact contact;
         if (isNotNull(contact = contacts[index]) && intsEqual(contact.thread.type, type)) {
            result.addElement(contact);
         }

         ++index;
      }

      return result;
   }

   static {
      Static.regClass(129);
      initClass();
   }

   public static void initClass() {
    initConstants();
      instance = new MainController();
      pending = constants[0] != 0;
      session = new SessionScreen();
      loader = new Loader();
      ready = constants[0] != 0;
      counts = new int[constants[0]];
      count = constants[0];
      currentName = null;
      lastCheckMillis = 0L;
      nameList = new ItemList();
      debug = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      counter = constants[0];
      historyX = new ItemList[constants[2]];
      historyY = new ItemList[constants[2]];
      pendingCount = constants[0];
      savedY = constants[0];
      height = constants[3];
      lastPurge = 0L;
      focusedItem = new ItemList();
      active = constants[0] != 0;
      enabled = constants[0] != 0;
      active2 = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      attackIds = new short[constants[4]];
      interactIds = new short[constants[4]];
      sampleCount = constants[3];
      totalBytes = 500L;
      flushing = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      clock = new Clock();
      beepOn = constants[0] != 0;
      beepLevel = constants[5];
      started = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      sound = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      inputQueue = new InputQueue();
      entries = new ItemList();
      backlight = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      autoSave = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      lastCount = constants[0];
      repeat = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      bytesRead = 50L;
      bytesWritten = 200L;
      menu = new MenuScreen();
      dispatcher = new Dispatcher();
      list = new ListScreen();
      initialized = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      sidebar = new Sidebar();
      codec = new Codec();
      footer = new Footer();
      keyboard = new KeyboardScreen();
      info = new InfoScreen();
      calendarView = new CalendarView();
      lastHour = constants[3];
      netEnabled = ((intsEqual(Storage.loadByte(StringTable.decodeString("")), constants[1]) ? constants[1] : constants[0]) & 1) != 0;
      logoutList = new ItemList();
      help = new HelpScreen();
      messages = new ArrayList();
      events = new ArrayList();
      debugMode = constants[0] != 0;
      maxRetries = constants[6];
      tileSize = constants[3];
      gridSize = constants[7];
      int recordCount;
      // Restore the saved current name and the name list
      if (isNotNull(Storage.loadRecord(StringTable.decodeString("")))) {
         try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(Storage.loadRecord(StringTable.decodeString("")));
            DataInputStream dataStream = new DataInputStream(byteStream);
            currentName = dataStream.readUTF();
            if (isNonZero(currentName.equals("") ? 1 : 0)) {
               currentName = null;
            }

            recordCount = dataStream.readByte();

            for(int nameIndex = constants[0]; !isAtLeast(nameIndex, recordCount); nameIndex = (byte)(nameIndex + constants[1])) {
               nameList.addElement(dataStream.readUTF());
            }

            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
         }
      }

      // Restore the saved logout list
      if (isNotNull(Storage.loadRecord(StringTable.decodeString("")))) {
         try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(Storage.loadRecord(StringTable.decodeString("")));
            DataInputStream dataStream = new DataInputStream(byteStream);
            recordCount = dataStream.readInt();

            for(int entryIndex = constants[0]; !isAtLeast(entryIndex, recordCount); ++entryIndex) {
               logoutList.addElement(dataStream.readUTF());
            }

            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
         }
      }

      int index = constants[0];

      while(!isAtLeast(index, attackIds.length)) {
         attackIds[index] = (short) constants[3];
         ++index;
      }

      index = constants[0];

      while(!isAtLeast(index, interactIds.length)) {
         interactIds[index] = (short) constants[3];
         ++index;
      }

      index = constants[0];

      while(!isAtLeast(index, historyX.length)) {
         historyX[index] = new ItemList();
         historyY[index] = new ItemList();
         ++index;
      }

      if (isNotNull(Storage.loadText(StringTable.decodeString("")))) {
         try {
            totalBytes = Long.parseLong(Storage.loadText(StringTable.decodeString("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringTable.decodeString("")))) {
         try {
            lastCount = Integer.parseInt(Storage.loadText(StringTable.decodeString("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringTable.decodeString("")))) {
         try {
            bytesRead = Long.parseLong(Storage.loadText(StringTable.decodeString("")));
         } catch (Exception ignored) {
         }
      }

      if (isNotNull(Storage.loadText(StringTable.decodeString("")))) {
         try {
            bytesWritten = Long.parseLong(Storage.loadText(StringTable.decodeString("")));
         } catch (Exception ignored) {
         }
      }

      // Restore the option values stored as one delimited string
      if (isNotNull(Storage.loadText(StringTable.decodeString("")))) {
         String[] parts = split(Storage.loadText(StringTable.decodeString("")), StringTable.decodeString(""));

         try {
            Options.secondValue = Integer.parseInt(parts[constants[0]]);
            Options.firstValue = Integer.parseInt(parts[constants[1]]);
            Options.fourthValue = Integer.parseInt(parts[constants[8]]);
            Options.thirdValue = Integer.parseInt(parts[constants[9]]);
            Options.fifthValue = Integer.parseInt(parts[constants[10]]);
            Options.sixthValue = Integer.parseInt(parts[constants[7]]);
            Options.optionB = parts[constants[11]].equals(StringTable.decodeString(""));
            Options.optionC = parts[constants[6]].equals(StringTable.decodeString(""));
            Options.optionA = parts[constants[5]].equals(StringTable.decodeString(""));
            Options.optionD = parts[constants[12]].equals(StringTable.decodeString(""));
            Options.optionE = parts[constants[13]].equals(StringTable.decodeString(""));
         } catch (Exception ignored) {
         }
      }

      SessionState.loadSettings();
      loadRecords();
      UserSettings.loadSettings();
      ViewSettings.loadSettings();
      Layout.loadSettings();
      Selection.loadSelection();
      ExtraSettings.loadSettings();
      Profile.load();
      cursorItem = new ItemList();
   }

}
