/*
 * Runs the start menu that picks how to sign in and which server entry to use, and fetches server
 * data from a remote host. enter() sizes and centres the panel, builds the shared Command objects
 * once and picks one of two row layouts; render() and processInput() then work on the same layout
 * and selectedIndex. Selecting a row runs a Command whose id comes back through onMessage, which
 * shows dialogs, opens the account screen or the server list, or sends a login. pollHostServer
 * reads a line-based reply over a socket and replaces the ServerList arrays. clears() nulls every
 * static field, so cinitclone() must run again before any other method.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

/**
 * Uses two row layouts: when hostName and nameInput are both empty it shows three rows backed by
 * buttonGroups[0], and otherwise four rows, led by the login row, backed by buttonGroups[1].
 */
public final class HostScreen extends Screen implements CommandListener {
   /**
    * Panel size in pixels, set in enter(): 170x175 normally, or 126x160 on narrow or short
    * screens.
    */
   private int panelWidth;
   private int panelHeight;
   private int offsetX;
   private int offsetY;
   /**
    * Row index under the cursor; -1 means no row is selected, which is the starting state in touch
    * mode.
    */
   private int selectedIndex = constants[0];
   /**
    * Menu labels shared by all instances and rebuilt on each enter(); the row count must match the
    * length of the button group that onUpdate and processInput choose.
    */
   private static String[] entries;
   public static String hostName;
   public static String hostTitle;
   /**
    * Name and title that have been typed but not yet saved; a non-empty nameInput forces the
    * four-row layout and is moved into hostName/hostTitle by ids 1003 and 10001.
    */
   public static String nameInput;
   public static String titleInput;
   private static Command firstButton;
   private static Command secondButton;
   private static Command thirdButton;
   private static Command fourthButton;
   private static Command fifthButton;
   /**
    * Row-to-command tables: index 0 holds three commands and index 1 holds four, one per row of
    * the matching entries array.
    */
   private static Command[][] buttonGroups;
   private static int lastIndex;
   /**
    * Instance initialisers read constants, which is only safe because the static block fills the
    * table before any instance exists; this one starts as false (constants[1] is 0).
    */
   public boolean timerEnabled = constants[1] != 0;
   public long timerDeadline = 0L;
   /**
    * Whole seconds shown in the corner; -1 keeps it hidden, because render only draws values above
    * 0.
    */
   private long secondsLeft = -1L;
   public static boolean loaded;
   public static boolean connected;
   public static ItemList messages;
   public static boolean helloSent;
   /**
    * Lookup table of every integer literal the class uses, filled by initConstants(); all index
    * reads depend on it being non-null.
    */
   private static int[] constants;

   static {
      Static.regClass(52);
      cinitclone();
   }

   /**
    * Resets the static state and reloads the saved name and title, replacing a missing setting
    * with "" so later equals("") and startsWith calls have a string to work on.
    */
   public static void cinitclone() {
      initConstants();
      nameInput = "";
      titleInput = "";
      firstButton = null;
      secondButton = null;
      thirdButton = null;
      fourthButton = null;
      fifthButton = null;
      buttonGroups = null;
      hostName = Settings.readString(StringCodec.decryptString(""));
      hostTitle = Settings.readString(StringCodec.decryptString(""));
      if (isNull(hostName)) {
         hostName = "";
      }

      if (isNull(hostTitle)) {
         hostTitle = "";
      }

      // A fresh list each time, so messages gathered by an earlier pollHostServer run are dropped.
      messages = new ItemList();
   }

   /**
    * Restores the stored server index and falls back to entry 0 when it is out of range; with 5
    * server names, a stored 4 is used, while 5 or -1 pick 0.
    */
   public static void pickRandomPalette() {
      lastIndex = Settings.readByte(StringCodec.decryptString(""));
      if (isNonNegative(lastIndex) && isLessOrEqual(lastIndex, ServerList.itemNames.length - constants[2])) {
         pickPalette(lastIndex);
      } else {
         pickPalette(constants[1]);
      }
   }

   /**
    * Applies one server entry: it closes any open connection first, so the session fields never
    * describe a server other than the one in use, then saves the index and copies that entry's
    * label, flag and type.
    */
   public static void pickPalette(int index) {
      if (isNonZero(Connection.getInstance().isConnected() ? 1 : 0)) {
         Connection.getInstance().shutdown();
      }

      lastIndex = index;
      Settings.writeByteValue(StringCodec.decryptString(""), index);
      ServerList.sessionToken = ServerList.itemLabels[lastIndex];
      ServerList.keyInt = ServerList.itemFlags[lastIndex];
      ServerList.keyByteTwo = ServerList.itemTypes[lastIndex];
      // Lang.load gets 0 (constants[1]) whatever index was picked.
      Lang.load(constants[1]);
      // itemIds maps a list position to the selection index of the input handler; pollHostServer
      // fills it with the identity mapping.
      App.inputHandler.selectedIndex = ServerList.itemIds[lastIndex];
   }

   @Override
   public final void enter() {
      // Level images for mode 2 (constants[3]) always come from level 0; other modes load the
      // current level before it is replaced below.
      Background.height = App.screenHeight;
      if (isEqual(App.mode, constants[3])) {
         App.loadLevelImages(constants[1]);
      } else {
         App.loadLevelImages(Level.current);
      }

      super.enter();
      if (isNotNull(Background.buffer)) {
         Background.buffer = null;
      }

      // Picks a pseudo-random level 0..8 from the clock; values 5 and 6 are then changed to 4, so
      // 5 and 6 never result.
      Level.current = (byte)((int)(System.currentTimeMillis() % 9L));
      if (!isNotEqual(Level.current, constants[4]) || isEqual(Level.current, constants[5])) {
         Level.current = (byte)constants[6];
      }

      Background.setAnimated(constants[2] != 0);
      Background.offset = constants[7];
      this.panelWidth = constants[8];
      this.panelHeight = constants[9];
      // A screen width of exactly 128 or a height of at most 208 selects the smaller panel.
      if (!isNotEqual(App.screenWidth, constants[10]) || isLessOrEqual(App.screenHeight, constants[11])) {
         this.panelWidth = constants[12];
         this.panelHeight = constants[13];
      }

      // Centres the panel: on a 240x320 screen with the 170x175 panel, offsetX = 120 - 85 = 35 and
      // offsetY = 160 - 87 = 73.
      this.offsetX = App.screenWidth / constants[3] - this.panelWidth / constants[3];
      this.offsetY = App.screenHeight / constants[3] - this.panelHeight / constants[3];
      // Screens up to 250 pixels tall move the panel up 10 pixels more.
      if (isLessOrEqual(App.screenHeight, constants[14])) {
         this.offsetY -= constants[15];
      }

      this.rightCommand = new Command(StringCodec.decryptString(""), App.commandHandler, constants[16], null);
      this.leftCommand = null;
      // Key-driven mode starts on row 0, while touch mode keeps -1 so that no row is highlighted
      // until the user taps.
      this.selectedIndex = constants[0];
      if (isZero(App.touchMode ? 1 : 0)) {
         this.selectedIndex = constants[1];
      }

      // On touch screens at least 320 wide the right soft key sits 88 pixels right of centre, so a
      // 360-wide screen puts it at x = 268.
      if (isNonZero(App.touchMode ? 1 : 0) && isGreaterOrEqual(App.screenWidth, constants[17])) {
         this.rightCommand.posX = App.screenWidth / constants[3] + constants[18];
      }

      // Commands are created once and shared through static fields; only clears() or cinitclone()
      // sets them back to null, which makes the next enter() rebuild them. In touch mode the
      // labels are empty.
      if (isNull(firstButton)) {
         String label;
         if (isNonZero(App.touchMode ? 1 : 0)) {
            label = "";
         } else {
            label = Lang.selectLabel;
         }

         firstButton = new Command(label, this, constants[19], null);
         if (isNonZero(App.touchMode ? 1 : 0)) {
            label = "";
         } else {
            label = Lang.selectLabel;
         }

         secondButton = new Command(label, this, constants[20], null);
         if (isNonZero(App.touchMode ? 1 : 0)) {
            label = "";
         } else {
            label = Lang.selectLabel;
         }

         fourthButton = new Command(label, this, constants[21], null);
         if (isNonZero(App.touchMode ? 1 : 0)) {
            label = "";
         } else {
            label = Lang.selectLabel;
         }

         thirdButton = new Command(label, this, constants[22], null);
         // Group 0 follows the three-row layout (guest, account, server list, ids 1000, 1001,
         // 1002); group 1 puts the 1003 login command first, matching the four-row layout.
         Command[][] groups = new Command[constants[3]][];
         int guestGroup = constants[1];
         Command[] guestButtons = new Command[constants[23]];
         guestButtons[constants[1]] = firstButton;
         guestButtons[constants[2]] = secondButton;
         guestButtons[constants[3]] = fourthButton;
         groups[guestGroup] = guestButtons;
         int accountGroup = constants[2];
         Command[] accountButtons = new Command[constants[6]];
         accountButtons[constants[1]] = thirdButton;
         accountButtons[constants[2]] = firstButton;
         accountButtons[constants[3]] = secondButton;
         accountButtons[constants[23]] = fourthButton;
         groups[accountGroup] = accountButtons;
         buttonGroups = groups;
      }

      // Same test as the empty-name checks elsewhere, inverted: a saved non-empty hostName or any
      // typed nameInput adds the login row at the top.
      if (isNotNull(hostName) && !isNonZero(hostName.equals("") ? 1 : 0) || !isNonZero(nameInput.equals("") ? 1 : 0)) {
         entries = new String[]{Lang.loginEntry, Lang.guestEntry, Lang.accountEntry, Lang.serverEntry};
      } else {
         entries = new String[]{Lang.guestEntry, Lang.accountEntry, Lang.serverEntry};
      }

      // Defaults the server selection to entry 0, then uses the saved index only when it lies in
      // 0..itemLabels.length-1.
      App.inputHandler.selectedIndex = constants[1];
      ServerList.sessionToken = ServerList.itemLabels[constants[1]];
      if (isGreater(Settings.readByte(StringCodec.decryptString("")), constants[0]) && isLess(Settings.readByte(StringCodec.decryptString("")), ServerList.itemLabels.length)) {
         App.inputHandler.selectedIndex = Settings.readByte(StringCodec.decryptString(""));
         ServerList.sessionToken = ServerList.itemLabels[Settings.readByte(StringCodec.decryptString(""))];
      }

      // Creates and stores a random 12-digit code the first time, when no such setting exists yet.
      if (isNull(Settings.readString(StringCodec.decryptString("")))) {
         Settings.writeString(StringCodec.decryptString(""), buildCode());
      }

   }

   @Override
   public final void render(Painter g) {
      g.setColor(constants[1]);
      g.fillRect(constants[1], constants[1], App.screenWidth, App.screenHeight);
      App.paintBackground(g);
      // Centres the logo horizontally on App.cellWidth and vertically on offsetY + 10.
      g.drawImage(Resources.logoImage, App.cellWidth - Resources.logoImage.getWidth() / constants[3], this.offsetY + constants[15] - Resources.logoImage.getHeight() / constants[3], constants[1]);
      // In key mode an unselected list (-1) is forced to item 0, so there is always an item under
      // the cursor.
      if (isZero(App.touchMode ? 1 : 0) && isEqual(App.inputHandler.selectedIndex, constants[0])) {
         App.inputHandler.selectedIndex = constants[1];
      }

      // Rows start 50 pixels below the panel top and are 35 pixels apart; each box is 28 tall and
      // panelWidth - 20 wide, inset 10 from the panel edge.
      int top = this.offsetY + constants[24];

      for(int row = constants[1]; !isGreaterOrEqual(row, entries.length); ++row) {
         g.setColor(Ui.panelColor);
         g.fillRect(this.offsetX + constants[15], top + row * constants[25], this.panelWidth - constants[26], constants[27]);
         Ui.drawFrame(this.offsetX + constants[15], top + row * constants[25], this.panelWidth - constants[26], constants[27], g);
         // The selected row is filled again in the highlight colour over the normal fill and gets
         // its frame redrawn.
         if (isEqual(row, this.selectedIndex)) {
            g.setColor(Ui.highlightColor);
            g.fillRect(this.offsetX + constants[15], top + row * constants[25], this.panelWidth - constants[26], constants[27]);
            Ui.drawFrame(this.offsetX + constants[15], top + row * constants[25], this.panelWidth - constants[26], constants[27], g);
         }

         if (isLess(row, entries.length)) {
            // Three-row layout: row 2 is the server row; in the four-row layout the server row is
            // row 3 and row 0 is the login row.
            if (isNonZero(hostName.equals("") ? 1 : 0) && isNonZero(nameInput.equals("") ? 1 : 0)) {
               if (isEqual(row, constants[3])) {
                  // Math.max turns a missing stored index (-1) into 0, so the first server name is
                  // shown instead of indexing -1.
                  String serverName = ServerList.itemNames[Math.max(constants[1], Settings.readByte(StringCodec.decryptString("")))];
                  BitmapFont.mediumFont.drawString(g, String.valueOf((new StringBuilder(String.valueOf(entries[row]))).append(serverName)), this.offsetX + this.panelWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
               } else {
                  BitmapFont.mediumFont.drawString(g, entries[row], this.offsetX + this.panelWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
               }
            } else if (isZero(row)) {
               // Login row label: typed input is shown masked first; otherwise a hostName with a
               // certain prefix gets no suffix, and any other hostName is shown masked.
               BitmapFont font = BitmapFont.mediumFont;
               StringBuilder builder = new StringBuilder(String.valueOf(entries[row]));
               String suffix;
               if (isZero(nameInput.equals("") ? 1 : 0)) {
                  suffix = String.valueOf((new StringBuilder(StringCodec.decryptString(""))).append(mask(nameInput)));
               } else if (isNonZero(hostName.startsWith(StringCodec.decryptString("")) ? 1 : 0)) {
                  suffix = "";
               } else {
                  suffix = String.valueOf((new StringBuilder(StringCodec.decryptString(""))).append(mask(hostName)));
               }

               font.drawString(g, String.valueOf(builder.append(suffix)), this.offsetX + this.panelWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
            } else if (isEqual(row, constants[23])) {
               String serverName = ServerList.itemNames[Math.max(constants[1], Settings.readByte(StringCodec.decryptString("")))];
               BitmapFont.mediumFont.drawString(g, String.valueOf((new StringBuilder(String.valueOf(entries[row]))).append(serverName)), this.offsetX + this.panelWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
            } else {
               BitmapFont.mediumFont.drawString(g, entries[row], this.offsetX + this.panelWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
            }
         }
      }

      // The countdown is drawn only while secondsLeft is above 0, at (5, 5) in the accent colour.
      if (isPositive(compareLongs(this.secondsLeft, 0L))) {
         BitmapFont.smallFont.drawString(g, String.valueOf((new StringBuilder(StringCodec.decryptString(""))).append(this.secondsLeft).append(StringCodec.decryptString(""))), constants[4], constants[4], constants[1], BitmapFont.accentColor);
      }

      // Soft keys are hidden while a dialog is open.
      if (isNull(App.dialog)) {
         Ui.drawSoftKeys(g, this.leftCommand, this.centerCommand, this.rightCommand);
      }

      super.render(g);
   }

   /**
    * Returns one decoded piece per character of text, so "abc" yields three pieces and "" yields
    * "".
    */
   public static String mask(String text) {
      StringBuilder builder = new StringBuilder();

      for(int i = constants[1]; !isGreaterOrEqual(i, text.length()); ++i) {
         builder.append(StringCodec.decryptString(""));
      }

      return String.valueOf(builder);
   }

   /**
    * Each frame, the centre soft key follows the selected row in the active group; a selection of
    * -1 or one past the end leaves the previous command in place.
    */
   @Override
   public final void onUpdate() {
      if (isNonZero(hostName.equals("") ? 1 : 0) && isNonZero(nameInput.equals("") ? 1 : 0)) {
         if (isGreater(this.selectedIndex, constants[0]) && isLess(this.selectedIndex, buttonGroups[constants[1]].length)) {
            this.centerCommand = buttonGroups[constants[1]][this.selectedIndex];
         }
      } else if (isGreater(this.selectedIndex, constants[0]) && isLess(this.selectedIndex, buttonGroups[constants[2]].length)) {
         this.centerCommand = buttonGroups[constants[2]][this.selectedIndex];
      }

      // Scrolls the background one pixel per update and wraps back to 100 once past screenWidth *
      // 3 + 100, for example past 820 on a 240-wide screen.
      Background.offset += constants[2];
      if (isGreater(Background.offset, App.screenWidth * constants[23] + constants[7])) {
         Background.offset = constants[7];
      }

      // Counts down 31 seconds from timerDeadline: a deadline set 1000 ms ago gives (-1000 +
      // 31000) / 1000 = 30 seconds left.
      if (isNonZero(this.timerEnabled ? 1 : 0) && isPositive(compareLongValues(this.timerDeadline, 0L))) {
         this.secondsLeft = (this.timerDeadline + 31000L - System.currentTimeMillis()) / 1000L;
         // At zero or below the timer turns itself off, resets the deadline and display, and
         // raises one alert.
         if (isNotPositive(compareLongValues(this.secondsLeft, 0L))) {
            this.timerEnabled = constants[1] != 0;
            this.timerDeadline = 0L;
            this.secondsLeft = -1L;
            Platform.alert();
         }
      }

      // Rounds the current time down to the whole minute so it can match the scheduled times in
      // Utils.pendingMessages; Schedule.triggered stops the alert repeating within that minute.
      LocalTime time = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
      if (isNonZero(Utils.pendingMessages.contains(time) ? 1 : 0) && isZero(Schedule.triggered ? 1 : 0) && isNonZero(Schedule.enabled ? 1 : 0)) {
         Platform.alert();
         Schedule.triggered = constants[2] != 0;
      }

      super.onUpdate();
   }

   @Override
   public final void processInput() {
      // Keys 2 or 4 move the selection up and wrap from row 0 to the last row; keys 8 or 6 move it
      // down and wrap from the last row to row 0.
      if (isZero(App.keyPressed[constants[3]] ? 1 : 0) && isZero(App.keyPressed[constants[6]] ? 1 : 0)) {
         if (!isZero(App.keyPressed[constants[28]] ? 1 : 0) || isNonZero(App.keyPressed[constants[5]] ? 1 : 0)) {
            this.selectedIndex += constants[2];
            if (isGreater(this.selectedIndex, entries.length - constants[2])) {
               this.selectedIndex = constants[1];
            }
         }
      } else {
         this.selectedIndex -= constants[2];
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = entries.length - constants[2];
         }
      }

      // A tap counts only inside the row area: from x = offsetX + 10 and y = offsetY + 45,
      // panelWidth - 10 wide and 170 tall.
      if (isNonZero(App.pointerReleased ? 1 : 0) && isNonZero(App.isPointerInside(this.offsetX + constants[15], this.offsetY + constants[29], this.panelWidth - constants[15], constants[8]) ? 1 : 0)) {
         if (isNonZero(App.pointerPressed ? 1 : 0)) {
            // Turns the tap position into a row: 40 pixels below offsetY + 45 gives 40 / 35 = row
            // 1.
            this.selectedIndex = (App.pointerY - (this.offsetY + constants[29])) / constants[25];
         }

         // The index is checked against the group's length before execute(), so a tap below the
         // last row does nothing.
         if (isNonZero(hostName.equals("") ? 1 : 0) && isNonZero(nameInput.equals("") ? 1 : 0)) {
            if (isGreater(this.selectedIndex, constants[0]) && isLess(this.selectedIndex, buttonGroups[constants[1]].length)) {
               buttonGroups[constants[1]][this.selectedIndex].execute();
            }
         } else if (isGreater(this.selectedIndex, constants[0]) && isLess(this.selectedIndex, buttonGroups[constants[2]].length)) {
            buttonGroups[constants[2]][this.selectedIndex].execute();
         }
      }

      // Keys are reset only after the parent class has handled them.
      super.processInput();
      App.resetKeys();
   }

   /**
    * Asks App.openUrl for entry 5 only while the connection is not marked connected, then always
    * shows the connect error.
    */
   private void leaveScreen() {
      if (isZero(Connection.getInstance().connected ? 1 : 0)) {
         App.openUrl(constants[4]);
      }

      App.showConnectError();
   }

   /**
    * True when hostName is empty or starts with a certain prefix; a null hostName gives false.
    */
   public static boolean isOffline() {
      if (isNotNull(hostName) && (!isZero(hostName.startsWith(StringCodec.decryptString("")) ? 1 : 0) || isNonZero(hostName.equals("") ? 1 : 0))) {
         return constants[2] != 0;
      }
      return constants[1] != 0;
   }

   /**
    * Builds a 12-character string by joining 12 results of RandomUtil.randomInRange(0, 9), each
    * converted with Integer.toString.
    */
   public static String buildCode() {
      String code = "";

      for(int i = constants[1]; !isGreaterOrEqual(i, constants[31]); ++i) {
         String digit = Integer.toString(RandomUtil.randomInRange(constants[1], constants[30]));
         code = String.valueOf((new StringBuilder(String.valueOf(code))).append(digit));
      }

      return code;
   }

   /**
    * Handles command ids from the row buttons (1000 to 1003), from the warning dialogs (10001,
    * 10004) and from the server list (20000 and up).
    */
   @Override
   public final void onMessage(int id, Object data) {
      // ids from 20000 upwards pick an entry of the server list
      if (isGreaterOrEqual(id, constants[32])) {
         // The connection is closed before the server fields change, as in pickPalette.
         if (isNonZero(Connection.getInstance().isConnected() ? 1 : 0)) {
            Connection.getInstance().shutdown();
         }

         // The list built for id 1002 gives entry i the id 20000 + i, so id 20003 selects index 3.
         int index = id - constants[32];
         App.inputHandler.active = constants[1] != 0;
         ServerList.sessionToken = ServerList.itemLabels[index];
         ServerList.keyInt = ServerList.itemFlags[index];
         ServerList.keyByteTwo = ServerList.itemTypes[index];
         Settings.writeByteValue(StringCodec.decryptString(""), index);
         App.inputHandler.selectedIndex = index;
         return;
      }

      // Guest row: when isOffline() holds and a hostName is saved, a confirm dialog is shown
      // first, and its confirm button comes back as id 10001.
      if (isEqual(id, 1000)) {
         if (isNonZero(isOffline() ? 1 : 0) && isZero(hostName.equals("") ? 1 : 0)) {
            App.showDialog(Lang.warningTitle, new Command(Lang.loginEntry, this, constants[33], null), new Command(Lang.cancelLabel, App.commandHandler, constants[34], null));
            return;
         }

         this.leaveScreen();
         LoginClient.getInstance().sendLogin(StringCodec.decryptString(""), StringCodec.decryptString(""), StringCodec.decryptString(""));
      } else if (isEqual(id, 1001)) {
         // Account row: the warning appears only when offline, a hostName is saved and nothing is
         // typed; confirming sends id 10004.
         if (isNonZero(isOffline() ? 1 : 0) && isZero(hostName.equals("") ? 1 : 0) && isNonZero(nameInput.equals("") ? 1 : 0)) {
            App.showDialog(Lang.warningTitle, new Command(Lang.continueLabel, this, constants[35], null), new Command(Lang.cancelLabel, App.commandHandler, constants[34], null));
            return;
         }

         App.accountScreen.enter();
      } else if (isEqual(id, 1002)) {
         // Builds one command per server name and hands them to the input handler as a pick list.
         HostScreen listener = this;
         ItemList list = new ItemList();

         for(int i = constants[1]; !isGreaterOrEqual(i, ServerList.itemNames.length); ++i) {
            list.addElement(new Command(ServerList.itemNames[i], listener, i + constants[32], null));
         }

         App.inputHandler.setItems(list);
         // In key mode the list cursor starts on the stored server; -1 means nothing is stored.
         if (isNotEqual(Settings.readByte(StringCodec.decryptString("")), constants[0]) && isZero(App.touchMode ? 1 : 0)) {
            App.inputHandler.selectedIndex = ServerList.itemIds[Settings.readByte(StringCodec.decryptString(""))];
         }
      } else if (isEqual(id, 1003)) {
         // Login row: typed input is saved into hostName/hostTitle before sendLogin, so the
         // request carries the new values.
         this.leaveScreen();
         if (isZero(nameInput.equals("") ? 1 : 0)) {
            hostName = nameInput;
            hostTitle = titleInput;
            nameInput = "";
            titleInput = "";
            Settings.writeString(StringCodec.decryptString(""), hostName);
            Settings.writeString(StringCodec.decryptString(""), hostTitle);
         }

         LoginClient.getInstance().sendLogin(hostName, hostTitle, StringCodec.decryptString(""));
      } else if (isEqual(id, 10001)) {
         // Confirmed guest login: the request goes out with fixed arguments before any typed input
         // is saved, so the typed name is not part of it.
         this.leaveScreen();
         LoginClient.getInstance().sendLogin(StringCodec.decryptString(""), StringCodec.decryptString(""), StringCodec.decryptString(""));
         if (isZero(nameInput.equals("") ? 1 : 0)) {
            hostName = nameInput;
            hostTitle = titleInput;
            nameInput = "";
            titleInput = "";
            Settings.writeString(StringCodec.decryptString(""), hostName);
            Settings.writeString(StringCodec.decryptString(""), hostTitle);
         }
      } else if (isEqual(id, 10004)) {
         // Closes the warning dialog before opening the account screen.
         App.dialog = null;
         App.accountScreen.enter();
      }

   }

   /**
    * Polls the remote host until loaded is true, pausing about 3 seconds before each attempt;
    * every failure ends the round and the next one tries again.
    */
   public static void pollHostServer() {
      while(isZero(loaded ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               App.showConnecting();
            }

            // An interrupt during the sleep is caught by the outer catch, and the loop simply
            // continues.
            Thread.sleep(3120L);
            String host = StringCodec.decryptString("");
            int port = constants[36];

            try {
               // Connects to the decoded host on port 6666 (constants[36]).
               Socket socket = Platform.openSocket(host, port);
               Throwable failure = null;

               try {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush is on (constants[2] is 1), so println sends the handshake at once,
                  // before the reply is awaited.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The handshake line is sent only while no accepted reply has been seen; later
                  // rounds just read.
                  if (isZero(connected ? 1 : 0)) {
                     writer.println(Resources.handshakeLine);
                     helloSent = constants[2] != 0;
                  }

                  // Reply format: a status line, then title, a line count n, n body lines, a
                  // footer, a server line and a message line. If the stream ends early, readLine
                  // returns null, trim() throws, and the outer catch handles it.
                  connected = reader.readLine().trim().equals(StringCodec.decryptString(""));
                  if (isNonZero(connected ? 1 : 0)) {
                     String title = reader.readLine();
                     // A non-numeric count throws NumberFormatException, which is handled by the
                     // same outer catch as other read errors.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int i = constants[1]; !isGreaterOrEqual(i, lineCount); ++i) {
                        body.append(reader.readLine()).append(StringCodec.decryptString(""));
                     }

                     String footer = reader.readLine();
                     // Stores the title, joined body and footer as three consecutive entries of
                     // NewsData.responseLines.
                     NewsData.responseLines.addElement(title);
                     NewsData.responseLines.addElement(body.toString());
                     NewsData.responseLines.addElement(footer);
                     String serverLine = reader.readLine();
                     String messageLine = reader.readLine();
                     // Splits the message line into parts and adds each trimmed part to messages.
                     String[] parts = Utils.split(messageLine, StringCodec.decryptString(""));

                     for(int i = constants[1]; !isGreaterOrEqual(i, parts.length); ++i) {
                        HostScreen.messages.addElement(parts[i].trim());
                     }

                     // Closes whatever dialog is showing, for example the connecting notice, once
                     // a valid reply has arrived.
                     App.dialog = null;

                     try {
                        // Each server record splits into name, label, flag (a short), and type (a
                        // byte); the entry's id is simply its position.
                        String[] servers = Utils.split(serverLine, StringCodec.decryptString(""));
                        String[] newItemNames = new String[servers.length];
                        String[] newItemLabels = new String[servers.length];
                        short[] newItemFlags = new short[servers.length];
                        byte[] newItemTypes = new byte[servers.length];
                        int[] newItemIds = new int[servers.length];

                        for(int i = constants[1]; !isGreaterOrEqual(i, servers.length); ++i) {
                           String[] fields = Utils.split(servers[i].trim(), StringCodec.decryptString(""));
                           newItemNames[i] = fields[constants[1]];
                           newItemLabels[i] = fields[constants[2]];
                           // A bad number or a record with fewer than four fields throws before
                           // any ServerList array is replaced, so the old list stays complete.
                           newItemFlags[i] = Short.parseShort(fields[constants[3]]);
                           newItemTypes[i] = Byte.parseByte(fields[constants[23]]);
                           newItemIds[i] = i;
                        }
                        // All five arrays are swapped in together after parsing, keeping them the
                        // same length for the index lookups elsewhere.
                        ServerList.itemNames = newItemNames;
                        ServerList.itemLabels = newItemLabels;
                        ServerList.itemFlags = newItemFlags;
                        ServerList.itemTypes = newItemTypes;
                        ServerList.itemIds = newItemIds;

                        // Saves the new list, clears the settings records, rebuilds the screens
                        // and enters the home screen, in that order.
                        ServerList.saveItems();
                        Settings.deleteAllRecords();
                        App.initScreens();
                        App.homeScreen.enter();
                        loaded = constants[1] != 0;
                     } catch (Exception parseError) {
                        App.showLoading(StringCodec.decryptString(""));
                     }
                  } else {
                     // On an unexpected status line, the next line of the reply is shown as the
                     // loading message.
                     App.showLoading(reader.readLine());
                  }
               } catch (Throwable e) {
                  failure = e;
                  throw e;
               } finally {
                  // The socket is closed on every path; if a failure is already being thrown, an
                  // error from close() is attached to it as suppressed.
                  if (isNotNull(socket)) {
                     if (isNotNull(failure)) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }

               }
            } catch (Exception e) {
               // I/O and parse errors are printed and a loading message is shown; the while loop
               // then starts the next round.
               e.printStackTrace();
               App.showLoading(StringCodec.decryptString(""));
            }
         } catch (Exception e) {
            // try again on the next round
         }
      }

   }

   /**
    * Literal table used throughout: for example index 3 is 2 (used as the halving divisor), 25 is
    * the 35-pixel row pitch and 32 is the 20000 base for server list ids.
    */
   private static void initConstants() {
      constants = new int[37];
      constants[0] = -1;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 2;
      constants[4] = 5;
      constants[5] = 6;
      constants[6] = 4;
      constants[7] = 100;
      constants[8] = 170;
      constants[9] = 175;
      constants[10] = 128;
      constants[11] = 208;
      constants[12] = 126;
      constants[13] = 160;
      constants[14] = 250;
      constants[15] = 10;
      constants[16] = 8885;
      constants[17] = 320;
      constants[18] = 88;
      constants[19] = 1000;
      constants[20] = 1001;
      constants[21] = 1002;
      constants[22] = 1003;
      constants[23] = 3;
      constants[24] = 50;
      constants[25] = 35;
      constants[26] = 20;
      constants[27] = 28;
      constants[28] = 8;
      constants[29] = 45;
      constants[30] = 9;
      constants[31] = 12;
      constants[32] = 20000;
      constants[33] = 10001;
      constants[34] = 8882;
      constants[35] = 10004;
      constants[36] = 6666;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isGreaterOrEqual(int value, int other) {
      return value >= other;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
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

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   /**
    * Returns -1, 0 or 1 as value is less than, equal to or greater than other, so the callers test
    * the sign against 0.
    */
   private static int compareLongs(long value, long other) {
      return value < other ? -1 : value == other ? 0 : 1;
   }

   private static int compareLongValues(long value, long other) {
      return value < other ? -1 : value == other ? 0 : 1;
   }

   /**
    * Drops every static reference, including the constants table, so cinitclone() has to run again
    * before any other use of the class.
    */
   public static void clears() {
      entries = null;
      hostName = null;
      hostTitle = null;
      nameInput = null;
      titleInput = null;
      firstButton = null;
      secondButton = null;
      thirdButton = null;
      fourthButton = null;
      fifthButton = null;
      buttonGroups = null;
      lastIndex = 0;
      loaded = false;
      connected = false;
      messages = null;
      helloSent = false;
      constants = null;
   }
}
