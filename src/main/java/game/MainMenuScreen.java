/*
 * Runs the game's title menu. It lays out and draws a list of three or four rows, moves a
 * highlight with keys or the pointer, and turns the chosen row into a numeric command that reaches
 * handleCommand through the shared button grid. Player credentials, the chosen server index and a
 * generated code are kept in static fields and persisted through Storage. handleCommand logs in,
 * opens the account screen, or lists servers; picking a server comes back as the command 20000
 * plus its index. connectLoop is a blocking loop that polls a socket until it receives news and a
 * new server table, which then replace MainMidlet's per-server arrays.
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

/**
 * Buttons built with this as their listener deliver their command numbers to handleCommand below.
 */
public final class MainMenuScreen extends Screen implements ActionHandler {
   private int menuWidth;
   private int menuHeight;
   private int menuX;
   private int menuY;
   /**
    * Starts at constants[0], which is -1 and means no row is highlighted; show, the keys and the
    * pointer change it, and it is read as a row index into itemLabels and buttonGrid.
    */
   private int selectedIndex = constants[0];
   /**
    * Holds three labels when no account exists and four when one does; its length bounds the
    * wrap-around in updateButtons and the row loop in render.
    */
   private static String[] itemLabels;
   /**
    * The saved credentials are loaded in cinitclone and set to "" if absent, so an empty string
    * means no account.
    */
   public static String playerName;
   public static String playerPassword;
   /**
    * Credentials waiting to be promoted: commands 1003 and 10001 copy them into
    * playerName/playerPassword, persist them and reset these to "".
    */
   public static String pendingName;
   public static String pendingPassword;
   private static MenuButton backButton;
   private static MenuButton startButton;
   private static MenuButton helpButton;
   private static MenuButton exitButton;
   private static MenuButton spareButton;
   /**
    * Row 0 serves the three-row guest layout and row 1 the four-row account layout; each entry is
    * indexed by selectedIndex.
    */
   private static MenuButton[][] buttonGrid;
   /**
    * Index of the chosen server in the MainMidlet per-server arrays, also persisted as a byte.
    */
   private static int mode;
   /**
    * Starts false, because constants[1] is 0.
    */
   public boolean timerRunning = constants[1] != 0;
   /**
    * A value of 0 means no countdown; otherwise the countdown ends 31 seconds after this time in
    * milliseconds.
    */
   public long deadline = 0L;
   /**
    * A value of -1 keeps the countdown text hidden in render.
    */
   private long secondsLeft = -1L;
   /**
    * connectLoop keeps polling only while this is true, and clears it after a server table loads.
    */
   public static boolean stopRequested;
   /**
    * Records whether the last handshake reply matched the expected token.
    */
   public static boolean connected;
   /**
    * Receives one trimmed entry per news item parsed by connectLoop.
    */
   public static ServerList messages;
   /**
    * Set once the greeting has been written; while it is false each connectLoop pass shows the
    * exit prompt.
    */
   public static boolean sendPending;
   /**
    * Filled by initConstants. Field initializers and every method read it, so it must exist before
    * any other use.
    */
   private static int[] constants;

   public static void cinitclone() {
      // Runs first, because every later line that reads a constant needs this table filled.
      initConstants();
      pendingName = "";
      pendingPassword = "";
      backButton = null;
      startButton = null;
      helpButton = null;
      exitButton = null;
      spareButton = null;
      buttonGrid = null;
      playerName = Storage.loadText(StringDecoder.decode(""));
      playerPassword = Storage.loadText(StringDecoder.decode(""));
      // Missing stored text is turned into "", so later equals("") checks on these fields do not
      // hit null.
      if (isNull(playerName)) {
         playerName = "";
      }

      if (isNull(playerPassword)) {
         playerPassword = "";
      }

      // Starts an empty news list that connectLoop appends to.
      messages = new ServerList();
   }

   /**
    * Restores the saved server choice, or falls back to server 0 when the stored byte is unusable.
    */
   public static void pickRandomKind() {
      // The stored byte is used only when it lies in 0..names.length-1. For example, with 4
      // servers a stored 3 is kept, while -1 or 4 falls back to index 0.
      if (isNonNegative(mode = Storage.loadByte(StringDecoder.decode(""))) && isAtMost(mode, MainMidlet.names.length - constants[2])) {
         kindForIndex(mode);
         "".length();
         if (" ".length() >= "   ".length()) {
            return;
         }
      } else {
         kindForIndex(constants[1]);
      }
   }

   /**
    * Switches to the server at index, which must be a valid position in every MainMidlet
    * per-server array; any open connection is closed first so it does not stay bound to the old
    * server.
    */
   public static void kindForIndex(int index) {
      if (isTrue(NetworkClient.getInstance().isReady() ? 1 : 0)) {
         NetworkClient.getInstance().disconnect();
      }

      // The index is persisted before the per-server fields are copied, so the choice survives a
      // restart.
      mode = index;
      Storage.saveByte(StringDecoder.decode(""), mode);
      MainMidlet.label = MainMidlet.values[mode];
      MainMidlet.level = MainMidlet.sizes[mode];
      MainMidlet.code = MainMidlet.kinds[mode];
      // Reloads Texts with argument 0 after the server fields change.
      Texts.load(constants[1]);
      Game.inputHandler.selected = MainMidlet.ids[mode];
   }

   /**
    * Lays out the menu for the current screen size, builds the shared buttons on first use, and
    * picks guest or account rows.
    */
   @Override
   public final void show() {
      World.viewHeight = Game.screenHeight;
      // A screenState of 2 loads layer set 0; any other state loads the layers of the current
      // background id.
      if (isEqual(Game.screenState, constants[3])) {
         Game.loadLayers(constants[1]);
         "".length();
         if (" ".length() == 0) {
            return;
         }
      } else {
         Game.loadLayers(WorldState.backgroundId);
      }

      // Runs the base show before the panel is cleared and the background is re-rolled below.
      super.show();
      if (isNotNull(World.panel)) {
         World.panel = null;
      }

      // currentTimeMillis % 9 gives 0..8; the values 5 and 6 are replaced by 4, so only 0..4, 7
      // and 8 end up in use.
      if (!notEqual(WorldState.backgroundId = (byte)((int)(System.currentTimeMillis() % 9L)), constants[4])
         || isEqual(WorldState.backgroundId, constants[5])) {
         WorldState.backgroundId = (byte)constants[6];
      }

      World.setActive(constants[2] != 0);
      World.cameraX = constants[7];
      this.menuWidth = constants[8];
      this.menuHeight = constants[9];
      // A 128-pixel-wide screen, or one at most 208 tall, gets the smaller 126x160 menu instead of
      // 170x175.
      if (!notEqual(Game.screenWidth, constants[10]) || isAtMost(Game.screenHeight, constants[11])) {
         this.menuWidth = constants[12];
         this.menuHeight = constants[13];
      }

      // Centres the menu. For example, on a 240x320 screen with 170x175: menuX = 120 - 85 = 35 and
      // menuY = 160 - 87 = 73.
      this.menuX = Game.screenWidth / constants[3] - this.menuWidth / constants[3];
      this.menuY = Game.screenHeight / constants[3] - this.menuHeight / constants[3];
      // Screens at most 250 tall move the menu up a further 10 pixels.
      if (isAtMost(Game.screenHeight, constants[14])) {
         this.menuY -= constants[15];
      }

      // This button's command 8886 goes to Game.instance rather than this menu, so handleCommand
      // never sees it.
      this.thirdButton = new MenuButton(StringDecoder.decode(""), Game.instance, constants[16], null);
      this.firstButton = null;
      this.selectedIndex = constants[0];
      // Without a pointer the highlight starts on row 0, so the keys always have a row to act on.
      if (isFalse(Game.pointerEnabled ? 1 : 0)) {
         this.selectedIndex = constants[1];
      }

      // On pointer screens at least 320 wide, the button moves to 88 pixels right of centre.
      if (isTrue(Game.pointerEnabled ? 1 : 0) && isAtLeast(Game.screenWidth, constants[17])) {
         this.thirdButton.posX = Game.screenWidth / constants[3] + constants[18];
      }

      // The buttons and grid are built only while backButton is null, that is on first show or
      // after cinitclone/clears. Labels are empty on pointer devices and selectLabel otherwise.
      if (isNull(backButton)) {
         String backLabel;
         if (isTrue(Game.pointerEnabled ? 1 : 0)) {
            backLabel = "";
            "".length();
            if (((91 + 112 - 78 + 110 ^ (0x30 ^ 0x21) << "   ".length()) & (0x36 ^ 0x55 ^ "   ".length()
                  << (" ".length() << (" ".length() << " ".length()))
                  & ~("   ".length() << (" ".length() << (" ".length() << " ".length()))) ^ -" ".length())) != 0) {
               return;
            }
         } else {
            backLabel = Texts.selectLabel;
         }

         backButton = new MenuButton(backLabel, this, constants[19], null);
         String startLabel;
         if (isTrue(Game.pointerEnabled ? 1 : 0)) {
            startLabel = "";
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
               return;
            }
         } else {
            startLabel = Texts.selectLabel;
         }

         startButton = new MenuButton(startLabel, this, constants[20], null);
         String exitLabel;
         if (isTrue(Game.pointerEnabled ? 1 : 0)) {
            exitLabel = "";
            "".length();
            if (" ".length() < " ".length()) {
               return;
            }
         } else {
            exitLabel = Texts.selectLabel;
         }

         exitButton = new MenuButton(exitLabel, this, constants[21], null);
         String helpLabel;
         if (isTrue(Game.pointerEnabled ? 1 : 0)) {
            helpLabel = "";
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= 0) {
               return;
            }
         } else {
            helpLabel = Texts.selectLabel;
         }

         helpButton = new MenuButton(helpLabel, this, constants[22], null);
         // The commands are 1000 for back, 1001 for start, 1002 for exit and 1003 for help. The
         // guest row maps rows 0..2 to 1000..1002. The account row puts help first, so its row 0
         // sends 1003 and the other rows shift down by one.
         MenuButton[][] grid = new MenuButton[constants[3]][];
         int firstRow = constants[1];
         MenuButton[] guestRow = new MenuButton[constants[23]];
         guestRow[constants[1]] = backButton;
         guestRow[constants[2]] = startButton;
         guestRow[constants[3]] = exitButton;
         grid[firstRow] = guestRow;
         grid[constants[2]] = new MenuButton[]{
            helpButton, backButton, startButton, exitButton
         };
         buttonGrid = grid;
      }

      // The four-row layout is chosen when a non-empty name is stored or a pending name exists;
      // otherwise the three-row guest layout is used.
      if (isNotNull(playerName) && !isTrue(playerName.equals("") ? 1 : 0) || !isTrue(pendingName.equals("") ? 1 : 0)) {
         String[] accountLabels = new String[constants[6]];
         accountLabels[constants[1]] = Texts.resumeLabel;
         accountLabels[constants[2]] = Texts.playLabel;
         accountLabels[constants[3]] = Texts.accountLabel;
         accountLabels[constants[23]] = Texts.serverLabel;
         itemLabels = accountLabels;
      } else {
         String[] guestLabels = new String[constants[23]];
         guestLabels[constants[1]] = Texts.playLabel;
         guestLabels[constants[2]] = Texts.accountLabel;
         guestLabels[constants[3]] = Texts.serverLabel;
         itemLabels = guestLabels;
         "".length();
         if (-"   ".length() >= 0) {
            return;
         }
      }

      // Server selection defaults to 0; the stored byte replaces it only when -1 < byte <
      // values.length.
      Game.inputHandler.selected = constants[1];
      MainMidlet.label = MainMidlet.values[constants[1]];
      if (isGreater(Storage.loadByte(StringDecoder.decode("")), constants[0])
         && isLessThan(Storage.loadByte(StringDecoder.decode("")), MainMidlet.values.length)) {
         Game.inputHandler.selected = Storage.loadByte(StringDecoder.decode(""));
         MainMidlet.label = MainMidlet.values[Storage.loadByte(StringDecoder.decode(""))];
      }

      // A random code is written only when that store holds no text, so it is generated once and
      // then kept.
      if (isNull(Storage.loadText(StringDecoder.decode("")))) {
         Storage.saveText(StringDecoder.decode(""), makeRandomCode());
      }
   }

   /**
    * Draws the background, logo, menu rows, optional countdown and soft buttons, then the base
    * screen on top.
    */
   @Override
   public final void render(ScaledGraphics graphics) {
      // Colour 0 fills the whole screen before the background is drawn.
      graphics.setColor(constants[1]);
      graphics.fillScaledRect(constants[1], constants[1], Game.screenWidth, Game.screenHeight);
      Game.drawBackground(graphics);
      // The logo is centred on x = Game.cellWidth and on y = menuY + 10.
      graphics.drawScaledImage(
         AccountScreen.logoImage,
         Game.cellWidth - AccountScreen.logoImage.getWidth() / constants[3],
         this.menuY + constants[15] - AccountScreen.logoImage.getHeight() / constants[3],
         constants[1]
      );
      // Without a pointer, an input-handler selection of -1 is forced to 0.
      if (isFalse(Game.pointerEnabled ? 1 : 0) && isEqual(Game.inputHandler.selected, constants[0])) {
         Game.inputHandler.selected = constants[1];
      }

      // Rows start at menuY + 50 with a 35-pixel pitch. Each box is at x menuX + 10 with width
      // menuWidth - 20 and height 28. For example, with menuY 73, row 2 has its top at 73 + 50 +
      // 70 = 193.
      int top = this.menuY + constants[24];
      int row = constants[1];
      "".length();
      if (" ".length() > " ".length() << " ".length()) {
         return;
      }

      for (; !isAtLeast(row, itemLabels.length); row++) {
         graphics.setColor(UiKit.fillColor);
         graphics.fillScaledRect(this.menuX + constants[15], top + row * constants[25], this.menuWidth - constants[26], constants[27]);
         UiKit.drawFrameAlt(this.menuX + constants[15], top + row * constants[25], this.menuWidth - constants[26], constants[27], graphics);
         // The highlighted row is filled again in altFillColor over the plain fill and then
         // reframed.
         if (isEqual(row, this.selectedIndex)) {
            graphics.setColor(UiKit.altFillColor);
            graphics.fillScaledRect(this.menuX + constants[15], top + row * constants[25], this.menuWidth - constants[26], constants[27]);
            UiKit.drawFrameAlt(this.menuX + constants[15], top + row * constants[25], this.menuWidth - constants[26], constants[27], graphics);
         }

         if (isLessThan(row, itemLabels.length)) {
            // Guest layout: row 2 appends the current server name, and the other rows show their
            // bare label.
            if (isTrue(playerName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
               if (isEqual(row, constants[3])) {
                  // The stored byte is clamped to at least 0, so an unset -1 shows the first
                  // server's name.
                  String serverName = MainMidlet.names[Math.max(constants[1], Storage.loadByte(StringDecoder.decode("")))];
                  Fonts.regular
                     .drawString(graphics, itemLabels[row] + serverName, this.menuX + this.menuWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
                  "".length();
                  if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                     return;
                  }
                  continue;
               }

               Fonts.regular.drawString(graphics, itemLabels[row], this.menuX + this.menuWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
               "".length();
               if (" ".length() << (" ".length() << " ".length()) < 0) {
                  return;
               }
               continue;
            }

            // Account layout: row 0 gets a name suffix, row 3 the server name, and rows 1 and 2
            // their bare label.
            if (isFalse(row)) {
               String suffix;
               // A pending name takes precedence over the stored one. A stored name that starts
               // with the decoded prefix shows no suffix; any other name is shown through spaces.
               if (isFalse(pendingName.equals("") ? 1 : 0)) {
                  suffix = StringDecoder.decode("") + spaces(pendingName);
                  "".length();
                  if (-((0xa9 ^ 0x84) << " ".length() ^ (0x82 ^ 0xad) << " ".length()) >= 0) {
                     return;
                  }
               } else if (isTrue(playerName.startsWith(StringDecoder.decode("")) ? 1 : 0)) {
                  suffix = "";
                  "".length();
                  if (((0xbd ^ 0xb4 ^ "   ".length() << " ".length()) << (" ".length() << " ".length()) & (((0x9a
                        ^ 0x89) << " ".length() ^ (0x82 ^ 0xab)) << (" ".length() << " ".length())
                        ^ -" ".length())) != 0) {
                     return;
                  }
               } else {
                  suffix = StringDecoder.decode("") + spaces(playerName);
               }

               Fonts.regular
                  .drawString(
                     graphics,
                     itemLabels[row] + suffix,
                     this.menuX + this.menuWidth / constants[3],
                     top + row * constants[25] + constants[28],
                     constants[3]
                  );
               "".length();
               if (" ".length() << (" ".length() << " ".length()) < 0) {
                  return;
               }
            } else if (isEqual(row, constants[23])) {
               String serverName = MainMidlet.names[Math.max(constants[1], Storage.loadByte(StringDecoder.decode("")))];
               Fonts.regular
                  .drawString(
                     graphics, itemLabels[row] + serverName, this.menuX + this.menuWidth / constants[3], top + row * constants[25] + constants[28], constants[3]
                  );
               "".length();
               if (" ".length() < 0) {
                  return;
               }
            } else {
               Fonts.regular.drawString(graphics, itemLabels[row], this.menuX + this.menuWidth / constants[3], top + row * constants[25] + constants[28], constants[3]);
            }
         }
      }

      // The countdown text is drawn at (5, 5) only while secondsLeft is above 0.
      if (isPositive(compareTimes(this.secondsLeft, 0L))) {
         Fonts.smallFont
            .drawStringWithColor(graphics, StringDecoder.decode("") + this.secondsLeft + StringDecoder.decode(""), constants[4], constants[4], constants[1], Fonts.accentColor);
      }

      // The soft buttons are hidden while a dialog is open.
      if (isNull(Game.activeDialog)) {
         UiKit.drawButtons(graphics, this.firstButton, this.secondButton, this.thirdButton);
      }

      super.render(graphics);
   }

   /**
    * Returns text.length() copies of one decoded piece, so the result depends only on the length
    * of text, never its characters; "" gives "".
    */
   public static String spaces(String text) {
      StringBuilder builder = new StringBuilder();
      int index = constants[1];
      "".length();
      if (((0xa2 ^ 0xb1) << (" ".length() << " ".length()) & ~((0x26 ^ 0x35) << (" ".length() << " ".length()))) < 0) {
         return null;
      } else {
         while (!isAtLeast(index, text.length())) {
            builder.append(StringDecoder.decode(""));
            "".length();
            index++;
         }

         return builder.toString();
      }
   }

   /**
    * Tracks the highlighted row's button, scrolls the background, and runs the reconnect countdown
    * and the time-of-day trigger each frame.
    */
   @Override
   public final void onUpdate() {
      // secondButton follows the highlighted row's grid button only while the index is in range;
      // at -1 the previous button stays.
      if (isTrue(playerName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
         if (isGreater(this.selectedIndex, constants[0]) && isLessThan(this.selectedIndex, buttonGrid[constants[1]].length)) {
            this.secondButton = buttonGrid[constants[1]][this.selectedIndex];
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
               return;
            }
         }
      } else if (isGreater(this.selectedIndex, constants[0]) && isLessThan(this.selectedIndex, buttonGrid[constants[2]].length)) {
         this.secondButton = buttonGrid[constants[2]][this.selectedIndex];
      }

      // The camera advances 1 per update and wraps back to 100 once past 3 * screenWidth + 100;
      // for example, with width 240 it wraps after 820.
      if (isGreater(World.cameraX += constants[2], Game.screenWidth * constants[23] + constants[7])) {
         World.cameraX = constants[7];
      }

      // secondsLeft = (deadline + 31000 - now) / 1000. For example, 10000 ms after the deadline
      // was set it gives 21000 / 1000 = 21. Once it reaches 0 the timer is cleared and the
      // lost-connection path runs.
      if (isTrue(this.timerRunning ? 1 : 0) && isPositive(compareValues(this.deadline, 0L))) {
         this.secondsLeft = (this.deadline + 30000L + 1000L - System.currentTimeMillis()) / 1000L;
         if (isNonPositive(compareValues(this.secondsLeft, 0L))) {
            this.timerRunning = constants[1] != 0;
            this.deadline = 0L;
            this.secondsLeft = -1L;
            NetUtil.handleLostConnection();
         }
      }

      // The current time is truncated to the minute and looked up in MainController.messages.
      // Setting TimeSettingsForm.ready stops this from firing again until ready is cleared.
      LocalTime now = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
      if (isTrue(MainController.messages.contains(now) ? 1 : 0)
         && isFalse(TimeSettingsForm.ready ? 1 : 0)
         && isTrue(TimeSettingsForm.optionOne ? 1 : 0)) {
         NetUtil.handleLostConnection();
         TimeSettingsForm.ready = constants[2] != 0;
      }

      super.onUpdate();
   }

   /**
    * Moves the highlight with keys or the pointer and activates the pointed-at row's button.
    */
   @Override
   public final void updateButtons() {
      // keyPressed[2] or [4] moves up and is tested first, so it wins when both directions are
      // pressed. Otherwise keyPressed[8] or [6] moves down.
      if (isFalse(Game.keyPressed[constants[3]] ? 1 : 0) && isFalse(Game.keyPressed[constants[6]] ? 1 : 0)) {
         if (!isFalse(Game.keyPressed[constants[28]] ? 1 : 0) || isTrue(Game.keyPressed[constants[5]] ? 1 : 0)) {
            this.selectedIndex = this.selectedIndex + constants[2];
            // Moving down past the last row wraps to 0; for example, with 3 labels index 2 + 1 = 3
            // > 2 gives 0.
            if (isGreater(this.selectedIndex, itemLabels.length - constants[2])) {
               this.selectedIndex = constants[1];
               "".length();
               if (" ".length() < (((0x18 ^ 0x59) << " ".length() ^ 90 + 26 - -41 + 24)
                     & (151 + 107 - 137 + 58 ^ (0xe1 ^ 0xc0) << (" ".length() << " ".length()) ^ -" ".length()))) {
                  return;
               }
            }
         }
      } else {
         // Moving up from row 0 or from -1 wraps to the last row.
         this.selectedIndex -= constants[2];
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = itemLabels.length - constants[2];
         }
      }

      // The pointer area is x menuX + 10, y menuY + 45, width menuWidth - 10, height 170.
      if (isTrue(Game.pointerHeld ? 1 : 0)
         && isTrue(
            Game.isPointerInRect(this.menuX + constants[15], this.menuY + constants[29], this.menuWidth - constants[15], constants[8]) ? 1 : 0
         )) {
         if (isTrue(Game.pointerMoved ? 1 : 0)) {
            // Row = offset / 35; for example, a pointer 80 pixels below the area's top gives row
            // 2.
            this.selectedIndex = (Game.pointerY - (this.menuY + constants[29])) / constants[25];
         }

         // The grid button is activated on every update while pointerHeld stays set inside the
         // area, whether or not the pointer moved.
         if (isTrue(playerName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
            if (isGreater(this.selectedIndex, constants[0]) && isLessThan(this.selectedIndex, buttonGrid[constants[1]].length)) {
               buttonGrid[constants[1]][this.selectedIndex].activate();
               "".length();
               if ((((0x91 ^ 0xbe) << (" ".length() << " ".length()) ^ 9 + 5 - -143 + 0) & (76 + 173 - 76 + 4
                     ^ (0x70 ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) < 0) {
                  return;
               }
            }
         } else if (isGreater(this.selectedIndex, constants[0]) && isLessThan(this.selectedIndex, buttonGrid[constants[2]].length)) {
            buttonGrid[constants[2]][this.selectedIndex].activate();
         }
      }

      // The base handling runs before the selection state is reset.
      super.updateButtons();
      Game.resetSelectionState();
   }

   /**
    * Shows message 5 when the network client is not ready, then the title.
    */
   private void refresh() {
      if (isFalse(NetworkClient.getInstance().ready ? 1 : 0)) {
         Game.showMessage(constants[4]);
      }

      Game.showTitle();
   }

   /**
    * Returns true when playerName is non-null and is either empty or starts with the decoded
    * prefix; a null name gives false. Callers also require a non-empty name, so for them only the
    * prefix test matters.
    */
   public static boolean isSessionReady() {
      if (isNotNull(playerName)
         && (!isFalse(playerName.startsWith(StringDecoder.decode("")) ? 1 : 0) || isTrue(playerName.equals("") ? 1 : 0))) {
         return constants[2] != 0;
      } else {
         return constants[1] != 0;
      }
   }

   /**
    * Concatenates twelve values from GameUtil.randomRange(0, 9) into one string.
    */
   public static String makeRandomCode() {
      String code = "";
      int digit = constants[1];
      "".length();
      if (null != null) {
         return null;
      } else {
         while (!isAtLeast(digit, constants[31])) {
            String next = Integer.toString(GameUtil.randomRange(constants[1], constants[30]));
            code = code + next;
            digit++;
         }

         return code;
      }
   }

   /**
    * Dispatches commands from the menu rows, the server list and the confirmation dialogs.
    */
   @Override
   public final void handleCommand(int command, Object data) {
      // Commands of 20000 and up come from the server-list buttons; for example, 20002 selects
      // server 2.
      if (isAtLeast(command, constants[32])) {
         if (isTrue(NetworkClient.getInstance().isReady() ? 1 : 0)) {
            NetworkClient.getInstance().disconnect();
         }

         // Unlike kindForIndex, this deactivates the input handler, sets selected to the raw
         // index, and leaves mode and Texts unchanged.
         int serverIndex = command - constants[32];
         Game.inputHandler.active = constants[1] != 0;
         MainMidlet.label = MainMidlet.values[serverIndex];
         MainMidlet.level = MainMidlet.sizes[serverIndex];
         MainMidlet.code = MainMidlet.kinds[serverIndex];
         Storage.saveByte(StringDecoder.decode(""), serverIndex);
         Game.inputHandler.selected = serverIndex;
         return;
      }

      int id = command;
      // The nested tests check 1000 (play row), 1001 (account row), 1002 (server row), 1003
      // (resume row), then the dialog commands 10001 and 10004. Any other id falls through and
      // does nothing.
      if (notEqual(id, (0xf2 ^ 0x8f) << "   ".length())) {
         if (notEqual(id, 931 + 737 - 955 + 288)) {
            if (notEqual(id, 335 + 383 - 559 + 342 << " ".length())) {
               if (notEqual(id, 719 + 357 - 482 + 409)) {
                  if (notEqual(id, 9149 + 2737 - 5708 + 3823)) {
                     // 10004 comes from the confirm button in the account-row dialog; it clears
                     // the dialog and opens the account screen.
                     if (!notEqual(id, 2247 + 1782 - 3558 + 2030 << (" ".length() << " ".length()))) {
                        Game.activeDialog = null;
                        Game.accountScreen.show();
                        return;
                     }
                     "".length();
                     if ((" ".length() << "   ".length() & ~(" ".length() << "   ".length())) >= "   ".length()) {
                        return;
                     }
                  } else {
                     // 10001 comes from the play-row dialog. It logs in with three decoded strings
                     // and then promotes any pending credentials.
                     this.refresh();
                     PacketSender.getInstance().sendPlayerIdLogin(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                     // Promotion copies the pending values into the current credentials, clears
                     // the pending ones, and saves both through Storage.
                     if (isFalse(pendingName.equals("") ? 1 : 0)) {
                        playerName = pendingName;
                        playerPassword = pendingPassword;
                        pendingName = "";
                        pendingPassword = "";
                        Storage.saveText(StringDecoder.decode(""), playerName);
                        Storage.saveText(StringDecoder.decode(""), playerPassword);
                        return;
                     }
                  }
                  return;
               }

               // 1003 promotes pending credentials before logging in, so the login uses the newest
               // name and password.
               this.refresh();
               if (isFalse(pendingName.equals("") ? 1 : 0)) {
                  playerName = pendingName;
                  playerPassword = pendingPassword;
                  pendingName = "";
                  pendingPassword = "";
                  Storage.saveText(StringDecoder.decode(""), playerName);
                  Storage.saveText(StringDecoder.decode(""), playerPassword);
               }

               PacketSender.getInstance().sendPlayerIdLogin(playerName, playerPassword, StringDecoder.decode(""));
               return;
            }

            // 1002 builds one button per server name with command 20000 + index, handled back here
            // at the top.
            MainMenuScreen listener = this;
            ServerList serverItems = new ServerList();
            int index = constants[1];
            "".length();
            if (" ".length() >= " ".length() << " ".length()) {
               return;
            }

            while (!isAtLeast(index, MainMidlet.names.length)) {
               serverItems.addElement(new MenuButton(MainMidlet.names[index], listener, index + constants[32], null));
               index++;
            }

            Game.inputHandler.setItems(serverItems);
            // Without a pointer, a stored server byte other than -1 preselects that server's id in
            // the list.
            if (notEqual(Storage.loadByte(StringDecoder.decode("")), constants[0])
               && isFalse(Game.pointerEnabled ? 1 : 0)) {
               Game.inputHandler.selected = MainMidlet.ids[Storage.loadByte(StringDecoder.decode(""))];
            }
            return;
         }

         // An existing account with no pending change asks for confirmation (10004) first;
         // otherwise the account screen opens directly.
         if (isTrue(isSessionReady() ? 1 : 0)
            && isFalse(playerName.equals("") ? 1 : 0)
            && isTrue(pendingName.equals("") ? 1 : 0)) {
            Game.showDialog(
               Texts.promptTitle,
               new MenuButton(Texts.confirmLabel, this, constants[35], null),
               new MenuButton(Texts.backLabel, Game.instance, constants[34], null)
            );
            return;
         }

         Game.accountScreen.show();
         return;
      }

      // The play row asks for confirmation (10001) when a stored account exists. Back in both
      // dialogs sends 8882 to Game.instance.
      if (isTrue(isSessionReady() ? 1 : 0) && isFalse(playerName.equals("") ? 1 : 0)) {
         Game.showDialog(
            Texts.promptTitle,
            new MenuButton(Texts.resumeLabel, this, constants[33], null),
            new MenuButton(Texts.backLabel, Game.instance, constants[34], null)
         );
         return;
      }

      // Without a stored account, play logs in directly with the decoded strings.
      this.refresh();
      PacketSender.getInstance().sendPlayerIdLogin(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
   }

   // Polls the server until it answers, then loads the news and the server list it sends.
   public static void connectLoop() {
      // Any Throwable that escapes the loop is rethrown unchecked through rethrow.
      try {
         "".length();
         if (null != null) {
            return;
         }

         // The loop runs only while stopRequested is true, so the caller must set it first; a
         // successful server-table load clears it.
         while (!isFalse(stopRequested ? 1 : 0)) {
            try {
               if (isFalse(sendPending ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // Every attempt, including the first, waits 3120 ms before connecting.
               Thread.sleep(3120L);
               String host = StringDecoder.decode("");
               // constants[36] works out to 6666.
               int port = constants[36];

               try {
                  // try-with-resources closes the socket after each pass, so every attempt uses a
                  // new connection.
                  try (Socket socket = NetUtil.openSocket(host, port)) {
                     OutputStream output = socket.getOutputStream();
                     // Auto-flush is on, so the greeting sent by println leaves at once.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     // The greeting is sent only while not connected; sendPending then stops the
                     // exit prompt on later passes.
                     if (isFalse(connected ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        sendPending = constants[2] != 0;
                     }

                     // The first reply line, trimmed, must equal the decoded token. A closed
                     // stream returns null here, and the resulting NullPointerException lands in
                     // the catch below.
                     connected = reader.readLine().trim().equals(StringDecoder.decode(""));
                     if (isTrue(connected ? 1 : 0)) {
                        String title = reader.readLine();
                        // The reply order is title, line count, that many body lines, footer,
                        // server data, news. A non-numeric count throws NumberFormatException into
                        // the outer catch.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int line = constants[1];
                        "".length();
                        if (-" ".length() >= "   ".length()) {
                           return;
                        }

                        // Each body line is followed by a decoded separator; a count of 0 leaves
                        // the body empty.
                        while (!isAtLeast(line, lineCount)) {
                           body.append(reader.readLine()).append(StringDecoder.decode(""));
                           "".length();
                           line++;
                        }

                        String footer = reader.readLine();
                        // Title, body and footer go to ServerConnectScreen's list, while the news
                        // items go to this class's messages.
                        ServerConnectScreen.messages.addElement(title);
                        ServerConnectScreen.messages.addElement(body.toString());
                        ServerConnectScreen.messages.addElement(footer);
                        String serverData = reader.readLine();
                        String newsData = reader.readLine();
                        String[] newsItems = MainController.split(newsData, StringDecoder.decode(""));
                        int item = constants[1];
                        "".length();
                        if (-" ".length() > 0) {
                           return;
                        }

                        while (!isAtLeast(item, newsItems.length)) {
                           messages.addElement(newsItems[item].trim());
                           item++;
                        }

                        Game.activeDialog = null;
                        try {
                           String[] servers = MainController.split(serverData, StringDecoder.decode(""));
                           String[] newNames = new String[servers.length];
                           String[] newValues = new String[servers.length];
                           short[] newSizes = new short[servers.length];
                           byte[] newKinds = new byte[servers.length];
                           int[] newIds = new int[servers.length];
                           int server = constants[1];
                           "".length();
                           if (-"   ".length() > 0) {
                              return;
                           }

                           // Each server entry splits into name, value, size (short) and kind
                           // (byte), and its id is its position. A missing field or a bad number
                           // jumps to parseError.
                           while (!isAtLeast(server, servers.length)) {
                              String[] fields = MainController.split(servers[server].trim(), StringDecoder.decode(""));
                              newNames[server] = fields[constants[1]];
                              newValues[server] = fields[constants[2]];
                              newSizes[server] = Short.parseShort(fields[constants[3]]);
                              newKinds[server] = Byte.parseByte(fields[constants[23]]);
                              newIds[server] = server;
                              server++;
                           }
                           // The MainMidlet arrays are replaced only after every entry has parsed,
                           // so a failed parse leaves the previous table intact.
                           MainMidlet.names = newNames;
                           MainMidlet.values = newValues;
                           MainMidlet.sizes = newSizes;
                           MainMidlet.kinds = newKinds;
                           MainMidlet.ids = newIds;

                           // The new table is saved, the stores are wiped, the screens are
                           // rebuilt, and the loading screen is shown before the loop stops.
                           MainMidlet.saveData();
                           Storage.deleteAllStores();
                           Game.initScreens();
                           Game.loadingScreen.show();
                           stopRequested = constants[1] != 0;
                        } catch (Exception parseError) {
                           Game.showDialog(StringDecoder.decode(""));
                           "".length();
                           if ("   ".length() == (((0x74 ^ 0x57) << (" ".length() << " ".length())
                                 ^ 39 + 49 - -18 + 65)
                                 & (0x49 ^ 0x50 ^ (0x78 ^ 0x67) << " ".length() ^ -" ".length()))) {
                              return;
                           }
                        }

                        "".length();
                        if (-" ".length() >= " ".length()) {
                           return;
                        }
                     } else {
                        // A rejected handshake shows the server's next line as a dialog, and the
                        // loop goes on.
                        Game.showDialog(reader.readLine());
                     }
                  }
                  continue;
               } catch (Exception e) {
                  e.printStackTrace();
                  Game.showDialog(StringDecoder.decode(""));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (null != null) {
               return;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Fills the table of numeric constants used throughout this class.
   private static void initConstants() {
      // The small entries resolve to [0] = -1, [1] = 0, [2] = 1, [3] = 2 and [23] = 3. [19]..[22]
      // are the button commands 1000..1003, [32] is 20000, [33] is 10001 and [35] is 10004.
      constants = new int[37];
      constants[0] = -" ".length();
      constants[1] = " ".length() & ~" ".length();
      constants[2] = " ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = 0x3a ^ 0x3f;
      constants[5] = "   ".length() << " ".length();
      constants[6] = " ".length() << (" ".length() << " ".length());
      // [7] works out to 100, the camera start and wrap value used in show and onUpdate.
      constants[7] = (0x81 ^ 0xc6 ^ (0x45 ^ 0x6a) << " ".length()) << (" ".length() << " ".length());
      // [8] and [9] are 170 and 175, the default menu width and height.
      constants[8] = (0x41 ^ 0x14) << " ".length();
      constants[9] = 8 + 121 - 127 + 173;
      constants[10] = " ".length() << ("   ".length() ^ " ".length() << (" ".length() << " ".length()));
      constants[11] = (0x6e ^ 9 ^ (0x9c ^ 0xa9) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[12] = ((0x74 ^ 0x6b) << (" ".length() << " ".length()) ^ (0xcd ^ 0x8e)) << " ".length();
      constants[13] = ((0xbc ^ 0xa5) << " ".length() ^ (0x9c ^ 0xab))
         << (" ".length() << (" ".length() << " ".length()) ^ " ".length());
      constants[14] = (0x21 ^ 0x58 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
      constants[15] = (0xbd ^ 0xb8) << " ".length();
      constants[16] = 85 + 231 - -1094 + 1113 + (3327 + 6516 - 4749 + 1749) - (1975 + 2976 - 4170 + 7366)
         + (3387 + 2144 - 5374 + 3676 << " ".length());
      constants[17] = ((0x64 ^ 0x71) << (" ".length() << " ".length()) ^ (0xee ^ 0xbf))
         << ("   ".length() << " ".length());
      constants[18] = (0xfb ^ 0xb4 ^ (0x35 ^ 0x24) << (" ".length() << " ".length())) << "   ".length();
      constants[19] = (0x2c ^ 0x51) << "   ".length();
      constants[20] = 279 + 89 - -65 + 568;
      constants[21] = 41 + 173 - -10 + 99 + (0x76 ^ 0xd) - ((0x20 ^ 0x2f) << " ".length()) + (0xdf ^ 0x8a)
         << " ".length();
      constants[22] = ((0x24 ^ 0x13) << (" ".length() << (" ".length() << " ".length()))) + (0x12 ^ 0x6b)
         - ((0x3f ^ 0x12) << (" ".length() << (" ".length() << " ".length())))
         + (105 + 344 - 88 + 0 << " ".length());
      constants[23] = "   ".length();
      // [24] is 50, the gap from menuY to the first row; [25] is 35, the row pitch shared by
      // drawing and pointer hit-testing.
      constants[24] = (44 + 104 - 91 + 84 ^ (0x73 ^ 0x56) << (" ".length() << " ".length())) << " ".length();
      constants[25] = 0x88 ^ 0xa7 ^ "   ".length() << (" ".length() << " ".length());
      constants[26] = (172 + 3 - 40 + 62 ^ "   ".length() << ("   ".length() << " ".length()))
         << (" ".length() << " ".length());
      constants[27] = (0x4f ^ 0x48) << (" ".length() << " ".length());
      constants[28] = " ".length() << "   ".length();
      constants[29] = 0x6a ^ 0x47;
      constants[30] = 0x34 ^ 0x3d;
      constants[31] = "   ".length() << (" ".length() << " ".length());
      constants[32] = 141 + 186 - 155 + 453 << (0xaf ^ 0xaa);
      constants[33] = 1138 + 202 - 333 + 462 + (4092 + 1361 - 5221 + 5965) - (443 + 585 - -1712 + 125)
         + (80 + 289 - 224 + 180 << (" ".length() << (" ".length() << " ".length())));
      constants[34] = 798 + 690 - -1549 + 1030 + (65 + 37 - 79 + 110 << "   ".length())
         - (701 + 583 - 845 + 336 << (" ".length() << " ".length())) + (18 + 517 - -416 + 254 << " ".length())
         << " ".length();
      constants[35] = 131 + 122 - 102 + 90 + (225 + 755 - 943 + 824) - -(161 + 791 - 274 + 295)
         + (81 + 100 - -24 + 8 << " ".length()) << (" ".length() << " ".length());
      constants[36] = 1737 + 1663 - 900 + 833 << " ".length();
   }

   /**
    * Callers pass a boolean as 1 or 0 to isTrue and isFalse by way of a ternary.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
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

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   /**
    * Returns -1, 0 or 1; for example, compareTimes(21, 0) is 1, so the countdown is drawn.
    */
   private static int compareTimes(long left, long right) {
      return left < right ? -" ".length() : (left == right ? "".length() : " ".length());
   }

   private static int compareValues(long left, long right) {
      return left < right ? -" ".length() : (left == right ? "".length() : " ".length());
   }

   static {
      // The class registers itself and then runs cinitclone, so the constants exist before any
      // instance field initializer reads them.
      Static.regClass(52);
      cinitclone();
   }

   /**
    * The unchecked cast lets a checked Throwable leave without a throws clause; the return type
    * lets callers write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Resets every static field, including constants, so cinitclone must run again before any other
    * member is used.
    */
   public static void clears() {
      itemLabels = null;
      playerName = null;
      playerPassword = null;
      pendingName = null;
      pendingPassword = null;
      backButton = null;
      startButton = null;
      helpButton = null;
      exitButton = null;
      spareButton = null;
      buttonGrid = null;
      mode = 0;
      stopRequested = false;
      connected = false;
      messages = null;
      sendPending = false;
      constants = null;
   }
}
