/*
 * Runs the game's start menu: it lays out a centred list of buttons and maps the highlighted row
 * to one of several shared commands. It reacts to the chosen action in onMessage, where it picks a
 * server, opens account screens or sends stored credentials. The menu's state is held in static
 * fields that survive between shows. cinitclone loads the saved name and address, show builds the
 * option list from them, and render and handleInput both rely on that list matching buttonGroups.
 * connectLoop, run separately, polls a fixed host until it has read news, message ids and a fresh
 * server table, and then shows the start screen.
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
import java.time.LocalTime;

public final class MainMenu extends Screen implements MessageListener {
      private int menuWidth;
      private int menuHeight;
      private int menuX;
      private int menuY;
      /**
       * Index of the highlighted row, where -1 means none is highlighted. Touch screens start at
       * -1 and key-driven screens start at 0.
       */
      private int selectedIndex = -1;
      /**
       * Labels of the rows. show builds four labels when a current or pending name exists, and
       * three labels otherwise.
       */
      private static String[] options;
      public static String userName;
      public static String serverAddress;
      public static String pendingUserName;
      public static String pendingServerAddress;
      private static Command primaryButton;
      private static Command secondaryButton;
      private static Command thirdButton;
      private static Command fourthButton;
      private static Command fifthButton;
      /**
       * Two button layouts indexed by row. Group 0 is used when there is no name and group 1 when
       * there is one, so a row index must stay below the length of the active group.
       */
      private static Command[][] buttonGroups;
      private static int selectedServer;
      public boolean autoReturn = false;
      /**
       * Start time of the auto-return countdown, where 0 means inactive. onPause adds 31000 ms to
       * it to get the deadline.
       */
      public long timeoutMillis = 0L;
      /**
       * Whole seconds left before auto-return. A value of -1 or less hides the on-screen counter.
       */
      private long remainingSeconds = -1L;
      public static boolean loaded;
      public static boolean connected;
      public static ObjectList messageQueue;
      public static boolean pendingSend;

   static {
      // Registers the class with Static before the static state is initialised.
      Static.regClass(52);
      cinitclone();
   }

   /**
    * Resets the static menu state and loads the saved name and address from Storage, using empty
    * strings where nothing is stored so later equals calls never see null. It also creates a new
    * messageQueue.
    */
   public static void cinitclone() {
      pendingUserName = "";
      pendingServerAddress = "";
      primaryButton = null;
      secondaryButton = null;
      thirdButton = null;
      fourthButton = null;
      fifthButton = null;
      buttonGroups = null;
      userName = Storage.getString(StringCodec.decode(""));
      serverAddress = Storage.getString(StringCodec.decode(""));
      if (isNull(userName)) {
         userName = "";
      }

      if (isNull(serverAddress)) {
         serverAddress = "";
      }

      messageQueue = new ObjectList();
   }

   /**
    * Restores the saved server index if it lies within 0..serverNames.length-1, and falls back to
    * server 0 otherwise. For example, a stored -1 or a stale 7 with five servers both select 0.
    */
   public static void pickRandomType() {
      selectedServer = Storage.getInt(StringCodec.decode(""));
      if (isNonNegative(selectedServer) && isAtMost(selectedServer, ServerConfig.serverNames.length - 1)) {
         typeForIndex(selectedServer);
      } else {
         typeForIndex(0);
      }
   }

   /**
    * Closes any open connection first, so the next connect uses the new host. It then saves the
    * index, copies that server's host, port and mode into ServerConfig, reloads the texts and
    * points the selector at the server's id.
    */
   public static void typeForIndex(int index) {
      if (isNonZero(NetworkClient.getInstance().isOpen() ? 1 : 0)) {
         NetworkClient.getInstance().close();
      }

      selectedServer = index;
      Storage.putInt(StringCodec.decode(""), index);
      ServerConfig.currentHost = ServerConfig.serverHosts[selectedServer];
      ServerConfig.currentPort = ServerConfig.serverPorts[selectedServer];
      ServerConfig.currentMode = ServerConfig.serverModes[selectedServer];
      Texts.load(0);
      GameCanvas.selector.selectedId = ServerConfig.serverIds[selectedServer];
   }

   @Override
   public final void show() {
      Backdrop.height = GameCanvas.screenHeight;
      // Stage 2 always uses theme 0. Other stages reapply the theme chosen on the previous show.
      if (isEqual(GameCanvas.stage, 2)) {
         GameCanvas.applyTheme(0);
      } else {
         GameCanvas.applyTheme(Theme.themeId);
      }

      super.show();
      if (isNotNull(Backdrop.overlay)) {
         Backdrop.overlay = null;
      }

      // Picks the next theme from the clock modulo 9, giving 0..8, and maps 5 and 6 to 4. The
      // value is chosen after applyTheme has run, so it only affects later shows.
      if (!notEqual(Theme.themeId = (byte)((int)(System.currentTimeMillis() % 9L)), 5) || isEqual(Theme.themeId, 6)) {
         Theme.themeId = 4;
      }

      Backdrop.setVisible(true);
      Backdrop.scrollOffset = 100;
      menuWidth = 170;
      menuHeight = 175;
      // A 128-pixel-wide screen or a height of 208 or less gets the compact 126x160 box.
      if (!notEqual(GameCanvas.screenWidth, 128) || isAtMost(GameCanvas.screenHeight, 208)) {
         menuWidth = 126;
         menuHeight = 160;
      }

      // Centres the box on screen. For example, a 240-pixel width with a 170-pixel menu gives
      // menuX = 120 - 85 = 35.
      menuX = GameCanvas.screenWidth / 2 - menuWidth / 2;
      menuY = GameCanvas.screenHeight / 2 - menuHeight / 2;
      if (isAtMost(GameCanvas.screenHeight, 250)) {
         menuY -= 10;
      }

      downHandler = new Command(StringCodec.decode(""), GameCanvas.instance, 8885, null);
      leftHandler = null;
      selectedIndex = -1;
      if (isZero(GameCanvas.touchEnabled ? 1 : 0)) {
         selectedIndex = 0;
      }

      // On touch screens at least 320 wide, the down command moves 88 pixels right of centre.
      if (isNonZero(GameCanvas.touchEnabled ? 1 : 0) && isAtLeast(GameCanvas.screenWidth, 320)) {
         downHandler.x = GameCanvas.screenWidth / 2 + 88;
      }

      // The commands are created once and kept in statics, so their listener stays the instance
      // that first showed the menu. Touch builds get empty labels and key builds get the select
      // text.
      if (isNull(primaryButton)) {
         primaryButton = new Command(isNonZero(GameCanvas.touchEnabled ? 1 : 0) ? "" : Texts.selectText, this, 1000, null);
         secondaryButton = new Command(isNonZero(GameCanvas.touchEnabled ? 1 : 0) ? "" : Texts.selectText, this, 1001, null);
         fourthButton = new Command(isNonZero(GameCanvas.touchEnabled ? 1 : 0) ? "" : Texts.selectText, this, 1002, null);
         thirdButton = new Command(isNonZero(GameCanvas.touchEnabled ? 1 : 0) ? "" : Texts.selectText, this, 1003, null);
         buttonGroups = new Command[][]{{primaryButton, secondaryButton, fourthButton}, {thirdButton, primaryButton, secondaryButton, fourthButton}};
      }

      // Four rows, starting with Continue, appear when a non-empty saved name or a pending name
      // exists.
      if (isNotNull(userName) && !isNonZero(userName.equals("") ? 1 : 0) || !isNonZero(pendingUserName.equals("") ? 1 : 0)) {
         options = new String[]{Texts.continueText, Texts.newAccountText, Texts.accountMenuText, Texts.serverText};
      } else {
         options = new String[]{Texts.newAccountText, Texts.accountMenuText, Texts.serverText};
      }

      GameCanvas.selector.selectedId = 0;
      ServerConfig.currentHost = ServerConfig.serverHosts[0];
      // Uses the stored server index only if it lies in 0..hosts.length-1. Otherwise host 0 stays
      // selected.
      if (isAbove(Storage.getInt(StringCodec.decode("")), -1) && isBelow(Storage.getInt(StringCodec.decode("")), ServerConfig.serverHosts.length)) {
         GameCanvas.selector.selectedId = Storage.getInt(StringCodec.decode(""));
         ServerConfig.currentHost = ServerConfig.serverHosts[Storage.getInt(StringCodec.decode(""))];
      }

      // Stores a random 12-value digit string once, on the first show when none exists yet.
      if (isNull(Storage.getString(StringCodec.decode("")))) {
         Storage.putString(StringCodec.decode(""), randomDigits());
      }

   }

   @Override
   public final void render(GameGraphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.renderWorld(graphics);
      // The logo is centred horizontally on GameCanvas.cellWidth and vertically 10 pixels below
      // menuY.
      graphics.drawImage(Resources.logo, GameCanvas.cellWidth - Resources.logo.getWidth() / 2, menuY + 10 - Resources.logo.getHeight() / 2, 0);
      // Key-driven screens never leave the selector at -1.
      if (isZero(GameCanvas.touchEnabled ? 1 : 0) && isEqual(GameCanvas.selector.selectedId, -1)) {
         GameCanvas.selector.selectedId = 0;
      }

      // Rows start 50 pixels below the box top, each 28 pixels tall and spaced 35 apart. For
      // example, row 2 is drawn at menuY + 120.
      int y = menuY + 50;

      for(int index = 0; !isAtLeast(index, options.length); ++index) {
         graphics.setColor(UiPainter.highlightColor);
         graphics.fillRect(menuX + 10, y + index * 35, menuWidth - 20, 28);
         UiPainter.drawFrame(menuX + 10, y + index * 35, menuWidth - 20, 28, graphics);
         if (isEqual(index, selectedIndex)) {
            graphics.setColor(UiPainter.shadowTileId);
            graphics.fillRect(menuX + 10, y + index * 35, menuWidth - 20, 28);
            UiPainter.drawFrame(menuX + 10, y + index * 35, menuWidth - 20, 28, graphics);
         }

         if (isBelow(index, options.length)) {
            // Without any name the list has three rows, and row 2 is the server row. Its label
            // gets the name of the stored server, with a negative index clamped to 0.
            if (isNonZero(userName.equals("") ? 1 : 0) && isNonZero(pendingUserName.equals("") ? 1 : 0)) {
               if (isEqual(index, 2)) {
                  String chunk = ServerConfig.serverNames[Math.max(0, Storage.getInt(StringCodec.decode("")))];
                  GameFont.regular.drawString(graphics, options[index] + chunk, menuX + menuWidth / 2, y + index * 35 + 8, 2);
                  continue;
               }

               GameFont.regular.drawString(graphics, options[index], menuX + menuWidth / 2, y + index * 35 + 8, 2);
               continue;
            }

            if (isZero(index)) {
               GameFont font = GameFont.regular;
               StringBuilder builder = new StringBuilder(String.valueOf(options[index]));
               String suffix;
               // The Continue row shows a pending name in preference to the saved one. A saved
               // name that starts with the fixed prefix gets no suffix at all.
               if (isZero(pendingUserName.equals("") ? 1 : 0)) {
                  suffix = StringCodec.decode("") + blankOf(pendingUserName);
               } else if (isNonZero(userName.startsWith(StringCodec.decode("")) ? 1 : 0)) {
                  suffix = "";
               } else {
                  suffix = StringCodec.decode("") + blankOf(userName);
               }

               font.drawString(graphics, String.valueOf(builder.append(suffix)), menuX + menuWidth / 2, y + index * 35 + 8, 2);
            } else if (isEqual(index, 3)) {
               String chunk = ServerConfig.serverNames[Math.max(0, Storage.getInt(StringCodec.decode("")))];
               GameFont.regular.drawString(graphics, options[index] + chunk, menuX + menuWidth / 2, y + index * 35 + 8, 2);
            } else {
               GameFont.regular.drawString(graphics, options[index], menuX + menuWidth / 2, y + index * 35 + 8, 2);
            }
         }
      }

      // The countdown appears only while remainingSeconds is positive.
      if (isPositive(compareLongs(remainingSeconds, 0L))) {
         GameFont.small.drawStringStyled(graphics, StringCodec.decode("") + remainingSeconds + StringCodec.decode(""), 5, 5, 0, GameFont.timerStyle);
      }

      // Soft-key commands are hidden while a dialog is open.
      if (isNull(GameCanvas.dialog)) {
         UiPainter.drawCommands(graphics, leftHandler, upHandler, downHandler);
      }

      super.render(graphics);
   }

   /**
    * Appends the same fixed piece once per character of text, so the result's length follows the
    * input length and an empty text gives an empty string. A null text throws.
    */
   public static String blankOf(String text) {
      StringBuilder builder = new StringBuilder();

      for(int index = 0; !isAtLeast(index, text.length()); ++index) {
         builder.append(StringCodec.decode(""));
      }

      return String.valueOf(builder);
   }

   @Override
   public final void onPause() {
      // Each tick binds upHandler to the command of the highlighted row, using the group that
      // matches whether a name exists. With no highlight, the previous handler is kept.
      if (isNonZero(userName.equals("") ? 1 : 0) && isNonZero(pendingUserName.equals("") ? 1 : 0)) {
         if (isAbove(selectedIndex, -1) && isBelow(selectedIndex, buttonGroups[0].length)) {
            upHandler = buttonGroups[0][selectedIndex];
         }
      } else if (isAbove(selectedIndex, -1) && isBelow(selectedIndex, buttonGroups[1].length)) {
         upHandler = buttonGroups[1][selectedIndex];
      }

      // Advances the backdrop by one pixel per tick and wraps it back to 100. For example, on a
      // 240-wide screen it wraps once it passes 820.
      if (isAbove(Backdrop.scrollOffset += 1, GameCanvas.screenWidth * 3 + 100)) {
         Backdrop.scrollOffset = 100;
      }

      if (isNonZero(autoReturn ? 1 : 0) && isPositive(compareLongsAlt(timeoutMillis, 0L))) {
         // The deadline is 31 seconds after timeoutMillis. For example, 10 s after the start this
         // gives (31000 - 10000) / 1000 = 21. At 0 or below, the countdown is cleared and the
         // session restarts.
         remainingSeconds = (timeoutMillis + 31000L - System.currentTimeMillis()) / 1000L;
         if (isNonPositive(compareLongsAlt(remainingSeconds, 0L))) {
            autoReturn = false;
            timeoutMillis = 0L;
            remainingSeconds = -1L;
            Session.restart();
         }
      }

      // The time is truncated to the minute so it can match minute-precision entries in
      // TextUtil.messages. EventState.ready then stops a second restart for the same event.
      LocalTime time = LocalTime.now().withSecond(0).withNano(0);
      if (isNonZero(TextUtil.messages.contains(time) ? 1 : 0) && isZero(EventState.ready ? 1 : 0) && isNonZero(EventState.firstOption ? 1 : 0)) {
         Session.restart();
         EventState.ready = true;
      }

      super.onPause();
   }

   @Override
   public final void handleInput() {
      // Keys 2 and 4 move up, wrapping to the last row. Keys 8 and 6 move down, wrapping to 0. The
      // down keys are only checked when no up key is pressed.
      if (isZero(GameCanvas.keyPressed[2] ? 1 : 0) && isZero(GameCanvas.keyPressed[4] ? 1 : 0)) {
         if (!isZero(GameCanvas.keyPressed[8] ? 1 : 0) || isNonZero(GameCanvas.keyPressed[6] ? 1 : 0)) {
            ++selectedIndex;
            if (isAbove(selectedIndex, options.length - 1)) {
               selectedIndex = 0;
            }
         }
      } else {
         --selectedIndex;
         if (isNegative(selectedIndex)) {
            selectedIndex = options.length - 1;
         }
      }

      // A touch inside the list area picks the row from its distance to menuY + 45 in 35-pixel
      // steps. For example, with menuY = 100 and pointerY = 200, (200 - 145) / 35 = 1. The row
      // index is updated only when the pointer moved.
      if (isNonZero(GameCanvas.pointerUp ? 1 : 0)
            && isNonZero(GameCanvas.isInRect(menuX + 10, menuY + 45, menuWidth - 10, 170) ? 1 : 0)) {
         if (isNonZero(GameCanvas.pointerMoved ? 1 : 0)) {
            selectedIndex = (GameCanvas.pointerY - (menuY + 45)) / 35;
         }

         if (isNonZero(userName.equals("") ? 1 : 0) && isNonZero(pendingUserName.equals("") ? 1 : 0)) {
            if (isAbove(selectedIndex, -1) && isBelow(selectedIndex, buttonGroups[0].length)) {
               buttonGroups[0][selectedIndex].activate();
            }
         } else if (isAbove(selectedIndex, -1) && isBelow(selectedIndex, buttonGroups[1].length)) {
            buttonGroups[1][selectedIndex].activate();
         }
      }

      super.handleInput();
      // Pressed keys are cleared after each pass, so one press moves the selection once.
      GameCanvas.clearPressedKeys();
   }

   private void leaveMenu() {
      // Shows info 5 when the client has no connection, and opens the start dialog in every case.
      if (isZero(NetworkClient.getInstance().connected ? 1 : 0)) {
         GameCanvas.showInfo(5);
      }

      GameCanvas.showStartDialog();
   }

   public static boolean hasAccount() {
      // True when userName is non-null and either starts with the fixed prefix or is empty.
      return isNotNull(userName) && (!isZero(userName.startsWith(StringCodec.decode("")) ? 1 : 0) || isNonZero(userName.equals("") ? 1 : 0)) ? true : false;
   }

   public static String randomDigits() {
      String digits = "";

      // Builds the string from 12 values of RandomUtil.randomRange(0, 9), so it is 12 characters
      // long when each value is a single digit.
      for(int index = 0; !isAtLeast(index, 12); ++index) {
         String digit = Integer.toString(RandomUtil.randomRange(0, 9));
         digits = String.valueOf(new StringBuilder(String.valueOf(digits)).append(digit));
      }

      return digits;
   }

   @Override
   public final void onMessage(int type, Object data) {
      if (isAtLeast(type, 20000)) {
         // Commands from the server list carry the server index offset by 20000
         if (isNonZero(NetworkClient.getInstance().isOpen() ? 1 : 0)) {
            NetworkClient.getInstance().close();
         }

         // Server-list commands are numbered index + 20000, so 20002 selects server 2. The
         // selector is disabled and the choice is stored and shown.
         int index = type - 20000;
         GameCanvas.selector.enabled = false;
         ServerConfig.currentHost = ServerConfig.serverHosts[index];
         ServerConfig.currentPort = ServerConfig.serverPorts[index];
         ServerConfig.currentMode = ServerConfig.serverModes[index];
         Storage.putInt(StringCodec.decode(""), index);
         GameCanvas.selector.selectedId = index;
         return;
      }

      int action = type;
      if (!notEqual(action, 1000)) {
         // Action 1000, new account, asks for confirmation when a saved name that is not empty
         // exists. Otherwise it leaves the menu and sends fixed account values.
         if (isNonZero(hasAccount() ? 1 : 0) && isZero(userName.equals("") ? 1 : 0)) {
            GameCanvas.showDialogButtons(Texts.confirmText, new Command(Texts.continueText, this, 10001, null), new Command(Texts.cancelText, GameCanvas.instance, 8882, null));
         } else {
            this.leaveMenu();
            AccountClient.getInstance().sendAccount(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
         }
      } else if (!notEqual(action, 1001)) {
         // Action 1001, account menu, asks for confirmation only when a saved name exists and
         // nothing is pending. Otherwise it opens the account screen directly.
         if (isNonZero(hasAccount() ? 1 : 0) && isZero(userName.equals("") ? 1 : 0) && isNonZero(pendingUserName.equals("") ? 1 : 0)) {
            GameCanvas.showDialogButtons(Texts.confirmText, new Command(Texts.proceedText, this, 10004, null), new Command(Texts.cancelText, GameCanvas.instance, 8882, null));
         } else {
            GameCanvas.accountScreen.show();
         }
      } else if (!notEqual(action, 1002)) {
         // Action 1002 fills the selector with one command per server. Key-driven screens also
         // preselect the stored server's id.
         ObjectList list = new ObjectList();

         for(int index = 0; !isAtLeast(index, ServerConfig.serverNames.length); ++index) {
            list.addElement(new Command(ServerConfig.serverNames[index], this, index + 20000, null));
         }

         GameCanvas.selector.setItems(list);
         if (notEqual(Storage.getInt(StringCodec.decode("")), -1) && isZero(GameCanvas.touchEnabled ? 1 : 0)) {
            GameCanvas.selector.selectedId = ServerConfig.serverIds[Storage.getInt(StringCodec.decode(""))];
         }
      } else if (!notEqual(action, 1003)) {
         // Action 1003, continue, promotes any pending name and address to current and saves them
         // before sending. This way the request carries the newest values.
         this.leaveMenu();
         if (isZero(pendingUserName.equals("") ? 1 : 0)) {
            userName = pendingUserName;
            serverAddress = pendingServerAddress;
            pendingUserName = "";
            pendingServerAddress = "";
            Storage.putString(StringCodec.decode(""), userName);
            Storage.putString(StringCodec.decode(""), serverAddress);
         }

         AccountClient.getInstance().sendAccount(userName, serverAddress, StringCodec.decode(""));
      } else if (!notEqual(action, 10001)) {
         // Action 10001, the confirmed new account, sends the fixed values first and only then
         // promotes and saves pending credentials.
         this.leaveMenu();
         AccountClient.getInstance().sendAccount(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
         if (isZero(pendingUserName.equals("") ? 1 : 0)) {
            userName = pendingUserName;
            serverAddress = pendingServerAddress;
            pendingUserName = "";
            pendingServerAddress = "";
            Storage.putString(StringCodec.decode(""), userName);
            Storage.putString(StringCodec.decode(""), serverAddress);
         }
      } else if (!notEqual(action, 10004)) {
         // Action 10004 is the confirmed account menu. It closes the dialog before showing the
         // account screen.
         GameCanvas.dialog = null;
         GameCanvas.accountScreen.show();
      }

   }

   // Keeps contacting the server until the news, message ids and server list have been read.
   public static void connectLoop() {
      // Runs while loaded is true. The successful pass below sets loaded to false, which ends the
      // loop.
      while(!isZero(loaded ? 1 : 0)) {
         try {
            // The title dialog shows on each pass until a handshake has been sent.
            if (isZero(pendingSend ? 1 : 0)) {
               GameCanvas.showTitleDialog();
            }

            Thread.sleep(3120L);
            String host = StringCodec.decode("");
            int port = 6666;

            // Try-with-resources closes the socket after each pass, whether or not the pass
            // succeeds.
            try (Socket socket = Session.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake goes out only while not connected. Setting pendingSend then stops
               // the title dialog on later passes.
               if (isZero(connected ? 1 : 0)) {
                  writer.println(Resources.handshake);
                  pendingSend = true;
               }

               // The first reply line, trimmed, decides whether the server accepted the handshake.
               // A missing line throws and goes to the catch below.
               connected = reader.readLine().trim().equals(StringCodec.decode(""));
               if (isNonZero(connected ? 1 : 0)) {
                  // The reply lists, in order: a headline, a count, that many log lines, a footer,
                  // a server line and an id line. The log lines are joined with a fixed separator,
                  // and the headline, log and footer become three News entries.
                  String headline = reader.readLine();
                  int lines = Integer.parseInt(reader.readLine());
                  StringBuffer log = new StringBuffer();

                  for(int line = 0; !isAtLeast(line, lines); ++line) {
                     String entry = reader.readLine();
                     log.append(entry).append(StringCodec.decode(""));
                  }

                  String footer = reader.readLine();
                  News.items.addElement(headline);
                  News.items.addElement(log.toString());
                  News.items.addElement(footer);
                  String servers = reader.readLine();
                  String idLine = reader.readLine();
                  // Each id is trimmed before it is queued.
                  String[] ids = TextUtil.split(idLine, StringCodec.decode(""));

                  for(int id = 0; !isAtLeast(id, ids.length); ++id) {
                     messageQueue.addElement(ids[id].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     String[] serverInfo = TextUtil.split(servers, StringCodec.decode(""));
                     // The new tables are filled in local arrays and assigned only after every
                     // record parses. A bad record therefore leaves the old ServerConfig in place.
                     String[] newServerNames = new String[serverInfo.length];
                     String[] newServerHosts = new String[serverInfo.length];
                     short[] newServerPorts = new short[serverInfo.length];
                     byte[] newServerModes = new byte[serverInfo.length];
                     int[] newServerIds = new int[serverInfo.length];

                     int index;
                     String[] info;
                     for(index = 0; !isAtLeast(index, serverInfo.length); ++index) {
                        // Each record holds a name, host, port and mode. A port outside the short
                        // range, such as 40000, or a missing field throws and lands in the catch
                        // that shows the wait text.
                        info = TextUtil.split(serverInfo[index].trim(), StringCodec.decode(""));
                        newServerNames[index] = info[0];
                        newServerHosts[index] = info[1];
                        newServerPorts[index] = Short.parseShort(info[2]);
                        newServerModes[index] = Byte.parseByte(info[3]);
                        // Server ids become plain positions, so record 0 gets id 0.
                        newServerIds[index] = index;
                     }
                     ServerConfig.serverNames = newServerNames;
                     ServerConfig.serverHosts = newServerHosts;
                     ServerConfig.serverPorts = newServerPorts;
                     ServerConfig.serverModes = newServerModes;
                     ServerConfig.serverIds = newServerIds;

                     // Saves the new table, then clears all stores and rebuilds the layout before
                     // showing the start screen.
                     ServerConfig.saveData();
                     Storage.removeAllStores();
                     GameCanvas.initLayout();
                     GameCanvas.startScreen.show();
                     loaded = false;
                  } catch (Exception masked) {
                     GameCanvas.showWait(StringCodec.decode(""));
                  }
               } else {
                  // When the server refuses, its next line is shown as the wait message and the
                  // loop retries.
                  GameCanvas.showWait(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               // Any socket or read failure is printed and shown as a wait message, and the loop
               // tries again after the next sleep.
               GameCanvas.showWait(StringCodec.decode(""));
            }
         } catch (Exception masked) {
            // Failures outside the socket block, such as an interrupted sleep, just start the next
            // pass.
            continue;
         }
      }

   }

   /**
    * Small comparison helpers used by the branches above. Each returns the plain Java comparison.
    */
   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isBelow(int a, int b) {
      return a < b;
   }

   private static boolean isAtMost(int a, int b) {
      return a <= b;
   }

   private static boolean isAbove(int a, int b) {
      return a > b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   private static boolean isNonNegative(int a) {
      return a >= 0;
   }

   private static boolean isNegative(int a) {
      return a < 0;
   }

   private static boolean isNonPositive(int a) {
      return a <= 0;
   }

   private static boolean isPositive(int a) {
      return a > 0;
   }

   private static boolean notEqual(int a, int b) {
      return a != b;
   }

   /**
    * Returns -1, 0 or 1 as a is less than, equal to or greater than b.
    */
   private static int compareLongs(long a, long b) {
      return a < b ? -1 : (a == b ? 0 : 1);
   }

   private static int compareLongsAlt(long a, long b) {
      return a < b ? -1 : (a == b ? 0 : 1);
   }

   /**
    * Nulls and resets all static menu state. cinitclone must run again before show or render,
    * because both call equals on the names.
    */
   public static void clears() {
      options = null;
      userName = null;
      serverAddress = null;
      pendingUserName = null;
      pendingServerAddress = null;
      primaryButton = null;
      secondaryButton = null;
      thirdButton = null;
      fourthButton = null;
      fifthButton = null;
      buttonGroups = null;
      selectedServer = 0;
      loaded = false;
      connected = false;
      messageQueue = null;
      pendingSend = false;
   }
}
