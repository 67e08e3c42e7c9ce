/*
 * Provides the start menu: a centered frame of menu rows over a scrolling background, where a key
 * press or a tap on the rows triggers a full reset that wipes storage and reopens the loading
 * screen. It also holds static connection state for runConnection, a polling loop that retries a
 * server handshake until it receives and stores an item catalog, then triggers the same kind of
 * reset. Most numeric values come from the constants table that initConstants fills in the static
 * initializer, so that table must exist before show, render or any static method runs, and clears
 * nulls it again. typeForIndex and pickRandomType write and read one stored byte under the same
 * key.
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

/**
 * Extends Screen for the button fields and the show, render and update hooks, and implements
 * ActionHandler so the select button built in show can route its command back to handleCommand.
 */
public final class StartScreen extends Screen implements ActionHandler {

   /**
    * Row highlighted by render; -1 (constants[0]) means no row is highlighted. The static
    * initializer has already filled the table before any instance exists, so this reads a real
    * value.
    */
   private int selectedIndex = StartScreen.constants[0];
   /**
    * Frame size and top-left corner are recomputed by show for the current screen; render and the
    * touch test in updateButtons both read them, so they always describe the frame from the last
    * show.
    */
   private int width;
   private int height;
   private int originX;
   private int originY;
   /**
    * Loop flag for runConnection: the loop keeps polling while this is true and stops once a
    * catalog has been stored, where it is set to false. It starts false, so runConnection returns
    * at once unless it was set true first.
    */
   public static boolean done;
   /**
    * Reassigned from every status line read in runConnection; while false, each new connection
    * first sends the greeting.
    */
   public static boolean authorized;
   /**
    * Receives the trimmed entries of the list line after an accepted handshake; cinitclone creates
    * it and clears nulls it.
    */
   public static ServerList messages;
   /**
    * Becomes true once the greeting has been written; while false, each pass of runConnection
    * first calls Game.showExitPrompt.
    */
   public static boolean helloSent;
   /**
    * Integer table built by initConstants and read by fixed index everywhere, e.g. constants[2] is
    * 0, constants[6] is 1 and constants[1] is 2.
    */
   private static int[] constants;

   public StartScreen() {}

   static {
      // Runs once when the class loads: the registration call first, then the table and message
      // list, so the selectedIndex initializer and every method find the table ready.
      Static.regClass(2);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and starts a new, empty messages list, undoing clears, which
    * nulls both.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerList();
   }

   /**
    * Lays out the screen for the current display size. Order matters: the layer load at the top
    * uses the background id left by the previous show, and only afterwards is a new id drawn from
    * the clock, so the new id takes effect on the next call.
    */
   @Override
   public final void show() {
      World.viewHeight = Game.screenHeight;
      // When screenState equals 2 the layers load with id 0; otherwise they load with the stored
      // background id.
      if(isEqual(Game.screenState, constants[1])) {
         Game.loadLayers(constants[2]);
         " ".length();
         if(" ".length() << " ".length() < " ".length()) {
            return;
         }
      } else {
         Game.loadLayers(WorldState.backgroundId);
      }

      super.show();
      if(isNotNull(World.cache)) {
         World.cache = null;
      }

      // The new id is the current time in milliseconds modulo 9, so 0 to 8, and 5 or 6 are
      // replaced by 4. Example: a clock ending in ...1235 gives 1235 % 9 = 2, which is kept.
      if(!notEqual(WorldState.backgroundId = (byte)((int)(System.currentTimeMillis() % 9L)), constants[3]) || isEqual(WorldState.backgroundId, constants[4])) {
         WorldState.backgroundId = (byte)constants[5];
      }

      // Activates the world and starts the camera at 100, the same value onUpdate wraps back to.
      World.setActive(constants[6] != 0);
      World.cameraX = constants[7];
      // The default frame is 170 by 175; a screen exactly 128 wide or at most 208 high gets 126 by
      // 160 instead.
      this.width = constants[8];
      this.height = constants[9];
      if(!notEqual(Game.screenWidth, constants[10]) || isAtMost(Game.screenHeight, constants[11])) {
         this.width = constants[12];
         this.height = constants[13];
      }

      // Centers the frame using integer halves. Example on 240 by 320: originX = 120 - 85 = 35 and
      // originY = 160 - 87 = 73. Screens at most 250 high then move the frame up another 10
      // pixels.
      this.originX = Game.screenWidth / constants[1] - this.width / constants[1];
      this.originY = Game.screenHeight / constants[1] - this.height / constants[1];
      if(isAtMost(Game.screenHeight, constants[14])) {
         this.originY -= constants[15];
      }

      String label;
      // With pointer input the select button gets an empty label and rows are chosen by tapping;
      // with keys it shows Texts.selectLabel.
      if(isNonZero(Game.pointerEnabled ? 1 : 0)) {
         label = "";
         "".length();
         if(-" ".length() != -" ".length()) {
            return;
         }
      } else {
         label = Texts.selectLabel;
      }

      // The select key sends the same command that handleCommand acts on, so pressing it and tapping
      // a row lead to the same reset.
      this.secondButton = new MenuButton(label, this, constants[16], (Object)null);
      // The back button reports to Game.instance with command 8885, so its presses never reach
      // this screen's handleCommand.
      this.thirdButton = new MenuButton(Texts.backLabel, Game.instance, constants[17], (Object)null);
      // Pointer input starts with no highlight (-1); key input starts on row 0, so a row is
      // highlighted from the start when keys are used.
      this.selectedIndex = constants[0];
      if(isZero(Game.pointerEnabled ? 1 : 0)) {
         this.selectedIndex = constants[2];
      }

      // The two buttons are moved only on pointer screens at least 320 wide: 35 left and 88 right
      // of the center, both 26 pixels above the bottom. Example: on 320 by 480 they sit at x 125
      // and 248, y 454.
      if(isNonZero(Game.pointerEnabled ? 1 : 0) && isAtLeast(Game.screenWidth, constants[18])) {
         this.secondButton.posX = Game.screenWidth / constants[1] - constants[19];
         this.thirdButton.posX = Game.screenWidth / constants[1] + constants[20];
         this.secondButton.posY = this.thirdButton.posY = Game.screenHeight - constants[21];
      }

   }

   /**
    * Paints back to front: a full-screen fill, the game background, the frame, the title pill and
    * text, then one row per menu item, and last the inherited screen content and the three
    * buttons, so these sit on top.
    */
   @Override
   public final void render(ScaledGraphics graphics) {
      graphics.setColor(constants[2]);
      graphics.fillScaledRect(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
      Game.drawBackground(graphics);
      UiKit.drawFrame(this.originX, this.originY, this.width, this.height, graphics);
      graphics.setColor(UiKit.fillColor);
      // The title pill is centered on Game.cellWidth rather than on originX: it starts 12 pixels
      // left of half the title width, is 22 pixels wider than the title, 24 high with corner size
      // 6, and lies 7 pixels below originY. The same rectangle is filled, then outlined.
      graphics.fillScaledRoundRect(Game.cellWidth - Fonts.largeFont.stringWidth(Texts.menuTitle) / constants[1] - constants[22], this.originY + constants[23], Fonts.largeFont.stringWidth(Texts.menuTitle) + constants[24], constants[25], constants[4], constants[4]);
      graphics.setColor(UiKit.altFillColor);
      graphics.drawScaledRoundRect(Game.cellWidth - Fonts.largeFont.stringWidth(Texts.menuTitle) / constants[1] - constants[22], this.originY + constants[23], Fonts.largeFont.stringWidth(Texts.menuTitle) + constants[24], constants[25], constants[4], constants[4]);
      Fonts.largeFont.drawString(graphics, Texts.menuTitle, Game.cellWidth, this.originY + constants[22], constants[1]);
      // Texts.menuItems decides the row count; with an empty array only the frame and title are
      // drawn.
      String[] items = Texts.menuItems;
      int top = this.originY + constants[26];
      int row = constants[2];
      "".length();
      if(" ".length() << (" ".length() << " ".length()) <= ((0xCF ^ 0x9E) & ~(0x93 ^ 0xC2))) {
         return;
      } else {
         // Row n is drawn at originY + 50 + n * 35, inset 10 pixels, width - 20 wide and 28 high,
         // leaving 7 pixels between rows. Example: with originY 73, row 1 starts at y 158.
         while(!isAtLeast(row, items.length)) {
            graphics.setColor(UiKit.fillColor);
            graphics.fillScaledRect(this.originX + constants[15], top + row * constants[19], this.width - constants[27], constants[28]);
            graphics.setColor(constants[29]);
            graphics.drawScaledRect(this.originX + constants[15], top + row * constants[19], this.width - constants[27], constants[28]);
            // The highlighted row is painted a second time in the alternate colors over the normal
            // ones; with selectedIndex -1 no row matches and none is painted twice.
            if(isEqual(row, this.selectedIndex)) {
               graphics.setColor(UiKit.altFillColor);
               graphics.fillScaledRect(this.originX + constants[15], top + row * constants[19], this.width - constants[27], constants[28]);
               graphics.setColor(constants[30]);
               graphics.drawScaledRect(this.originX + constants[15], top + row * constants[19], this.width - constants[27], constants[28]);
            }

            // Item text is placed at the frame's horizontal center, 8 pixels below the row top.
            Fonts.smallFont.drawString(graphics, items[row], this.originX + this.width / constants[1], top + row * constants[19] + constants[31], constants[1]);
            ++row;
         }

         super.render(graphics);
         UiKit.drawButtons(graphics, this.firstButton, this.secondButton, this.thirdButton);
      }
   }

   /**
    * Stores value as one byte under a key built in a local array and turned into a string by
    * StringDecoder.pairsToString. pickRandomType builds an identical key, so both must change
    * together for it to read the slot written here.
    */
   public static void typeForIndex(int value) {
      byte[] key = new byte[constants[24]];
      key[constants[2]] = (byte)constants[2];
      key[constants[6]] = (byte)constants[32];
      key[constants[1]] = (byte)constants[2];
      key[constants[33]] = (byte)constants[34];
      key[constants[5]] = (byte)constants[2];
      key[constants[3]] = (byte)constants[7];
      key[constants[4]] = (byte)constants[2];
      key[constants[23]] = (byte)constants[35];
      key[constants[31]] = (byte)constants[2];
      key[constants[36]] = (byte)constants[37];
      key[constants[15]] = (byte)constants[2];
      key[constants[38]] = (byte)constants[34];
      key[constants[22]] = (byte)constants[2];
      key[constants[39]] = (byte)constants[40];
      key[constants[41]] = (byte)constants[2];
      key[constants[42]] = (byte)constants[43];
      key[constants[44]] = (byte)constants[2];
      key[constants[45]] = (byte)constants[37];
      key[constants[46]] = (byte)constants[2];
      key[constants[47]] = (byte)constants[40];
      key[constants[27]] = (byte)constants[2];
      key[constants[48]] = (byte)constants[49];
      Storage.saveByte(StringDecoder.pairsToString(key), value);
   }

   /**
    * Returns the byte stored under the same key typeForIndex writes to, as Storage.loadByte
    * returns it.
    */
   public static int pickRandomType() {
      byte[] key = new byte[constants[24]];
      key[constants[2]] = (byte)constants[2];
      key[constants[6]] = (byte)constants[32];
      key[constants[1]] = (byte)constants[2];
      key[constants[33]] = (byte)constants[34];
      key[constants[5]] = (byte)constants[2];
      key[constants[3]] = (byte)constants[7];
      key[constants[4]] = (byte)constants[2];
      key[constants[23]] = (byte)constants[35];
      key[constants[31]] = (byte)constants[2];
      key[constants[36]] = (byte)constants[37];
      key[constants[15]] = (byte)constants[2];
      key[constants[38]] = (byte)constants[34];
      key[constants[22]] = (byte)constants[2];
      key[constants[39]] = (byte)constants[40];
      key[constants[41]] = (byte)constants[2];
      key[constants[42]] = (byte)constants[43];
      key[constants[44]] = (byte)constants[2];
      key[constants[45]] = (byte)constants[37];
      key[constants[46]] = (byte)constants[2];
      key[constants[47]] = (byte)constants[40];
      key[constants[27]] = (byte)constants[2];
      key[constants[48]] = (byte)constants[49];
      return Storage.loadByte(StringDecoder.pairsToString(key));
   }

   @Override
   public final void onUpdate() {
      // Scrolls one pixel per update and wraps back to 100. Example: a 240 wide screen wraps once
      // World.cameraX passes 3 * 240 + 100 = 820.
      if(isGreater(World.cameraX += constants[6], Game.screenWidth * constants[33] + constants[7])) {
         World.cameraX = constants[7];
      }

      super.onUpdate();
   }

   /**
    * Reads input once per update: keys toggle the highlight, a held pointer over the rows selects
    * and triggers the reset, then the inherited button handling runs and Game.resetSelectionState
    * is called last.
    */
   @Override
   public final void updateButtons() {
      // Any of key slots 2, 4, 6 or 8 flips the highlight between rows 0 and 1: 0 becomes 1 and
      // any other value, including -1, becomes 0.
      if(!isZero(Game.keyPressed[constants[1]] ? 1 : 0) || !isZero(Game.keyPressed[constants[5]] ? 1 : 0) || !isZero(Game.keyPressed[constants[4]] ? 1 : 0) || isNonZero(Game.keyPressed[constants[31]] ? 1 : 0)) {
         int toggled;
         if(isZero(this.selectedIndex)) {
            toggled = constants[6];
            "".length();
            if(-"   ".length() >= 0) {
               return;
            }
         } else {
            toggled = constants[2];
         }

         this.selectedIndex = toggled;
      }

      // The touch area starts 45 pixels below originY, 5 above the first row render draws, and is
      // 70 high, two rows of 35; it runs from originX + 10 for width - 10 pixels.
      if(isNonZero(Game.pointerHeld ? 1 : 0) && isNonZero(Game.isTouchInRect(this.originX + constants[15], this.originY + constants[50], this.width - constants[15], constants[51]) ? 1 : 0)) {
         if(isNonZero(Game.pointerMoved ? 1 : 0)) {
            // Only a moving pointer updates the highlight; the row is the offset from the area top
            // divided by 35. Example: a pointer 40 pixels into the area gives 40 / 35 = 1.
            this.selectedIndex = (Game.pointerY - (this.originY + constants[50])) / constants[19];
         }

         // Any held touch inside the area fires command 1000 whatever row is highlighted, and
         // handleCommand never reads selectedIndex.
         this.handleCommand(constants[16], (Object)null);
      }

      super.updateButtons();
      Game.resetSelectionState();
   }

   /**
    * Acts only on command 1000, written below as (0x4D ^ 0x30) << 3 = 125 << 3, the value the
    * select button and a row tap both send; every other command does nothing.
    */
   @Override
   public final void handleCommand(int command, Object argument) {
      if(notEqual(command, (0x4D ^ 0x30) << "   ".length())) {
         "".length();
         if(null != null) {
            return;
         }
      } else {
         // The reset runs in this order: drop any dialog, delete every store, rebuild the screens,
         // set menu kind 0 through MainMenuScreen.kindForIndex, then show the loading screen.
         Game.activeDialog = null;
         Storage.deleteAllStores();
         Game.initScreens();
         MainMenuScreen.kindForIndex(constants[2]);
         Game.loadingScreen.show();
      }

   }

   // Polls the server, reading messages and the item catalog once the handshake is accepted.
   public static void runConnection() {
      // The whole body is wrapped so any Throwable escaping the loop, such as an Error, is
      // rethrown through sneakyThrow without a throws clause.
      try {
         "".length();
         if(((0x15 ^ 0x48) & ~(0xF7 ^ 0xAA)) != ((0x48 ^ 0x6F) << " ".length() & ~((0x58 ^ 0x7F) << " ".length()))) {
            return;
         }

         // Loops while done is true; done only turns false after a catalog has been stored, so
         // handshake refusals, read errors and catalog parse errors all lead to another attempt.
         while(!isZero(done ? 1 : 0)) {
            try {
               if(isZero(helloSent ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // Waits 3120 ms before each connection, including the first, so attempts are spaced
               // by at least that much.
               Thread.sleep(3120L);
               // The host string is rebuilt from a local byte array on every attempt, and the port
               // is read from the table.
               byte[] hostBytes = new byte[constants[52]];
               hostBytes[constants[2]] = (byte)constants[2];
               hostBytes[constants[6]] = (byte)constants[53];
               hostBytes[constants[1]] = (byte)constants[2];
               hostBytes[constants[33]] = (byte)constants[26];
               hostBytes[constants[5]] = (byte)constants[2];
               hostBytes[constants[3]] = (byte)constants[54];
               hostBytes[constants[4]] = (byte)constants[2];
               hostBytes[constants[23]] = (byte)constants[55];
               hostBytes[constants[31]] = (byte)constants[2];
               hostBytes[constants[36]] = (byte)constants[56];
               hostBytes[constants[15]] = (byte)constants[2];
               hostBytes[constants[38]] = (byte)constants[57];
               hostBytes[constants[22]] = (byte)constants[2];
               hostBytes[constants[39]] = (byte)constants[58];
               hostBytes[constants[41]] = (byte)constants[2];
               hostBytes[constants[42]] = (byte)constants[55];
               hostBytes[constants[44]] = (byte)constants[2];
               hostBytes[constants[45]] = (byte)constants[58];
               hostBytes[constants[46]] = (byte)constants[2];
               hostBytes[constants[47]] = (byte)constants[59];
               hostBytes[constants[27]] = (byte)constants[2];
               hostBytes[constants[48]] = (byte)constants[60];
               hostBytes[constants[24]] = (byte)constants[2];
               hostBytes[constants[61]] = (byte)constants[55];
               hostBytes[constants[25]] = (byte)constants[2];
               hostBytes[constants[62]] = (byte)constants[26];
               hostBytes[constants[21]] = (byte)constants[2];
               hostBytes[constants[63]] = (byte)constants[54];
               hostBytes[constants[28]] = (byte)constants[2];
               hostBytes[constants[64]] = (byte)constants[53];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[65];

               try {
                  // primary keeps the first failure of the exchange; together with the two
                  // handlers below it closes the socket on both normal and failing exits and
                  // attaches a failing close to that first failure instead of replacing it, the
                  // same steps try-with-resources performs.
                  Throwable primary = null;

                  try {
                     Socket socket = NetUtil.openSocket(host, port);
                     exchange: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Autoflush is on, so println sends the greeting at once, before the
                           // blocking readLine below waits for the reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (boolean)(constants[6] != 0));
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The greeting goes out only while not authorized; since authorized is
                           // reassigned from each status line, a refused handshake makes the next
                           // connection send it again.
                           if(isZero(authorized ? 1 : 0)) {
                              writer.println(AccountScreen.greeting);
                              helloSent = (boolean)(constants[6] != 0);
                           }

                           // The first reply line is the status; a closed stream gives null here
                           // and the trim throws, which ends the attempt through the connection
                           // error path.
                           String status = reader.readLine().trim();
                           byte[] acceptBytes = new byte[constants[1]];
                           acceptBytes[constants[2]] = (byte)constants[2];
                           acceptBytes[constants[6]] = (byte)constants[53];
                           // Only an exact match of the trimmed status with the string built from
                           // acceptBytes counts as accepted.
                           authorized = status.equals(StringDecoder.pairsToString(acceptBytes));
                           if(isNonZero(authorized ? 1 : 0)) {
                              // After acceptance the reply continues in this order: a title line,
                              // a line count, that many body lines, a footer line, a catalog line
                              // and an entries line. A non-numeric count throws
                              // NumberFormatException outside the catalog try, so it takes the
                              // connection error path.
                              String title = reader.readLine();
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[2];
                              "".length();
                              if(-" ".length() >= (((0x20 ^ 0x61) << " ".length() ^ 57 + 105 - 136 + 121) << " ".length() & (((0x34 ^ 0x17) << (" ".length() << " ".length()) ^ 143 + 140 - 187 + 61) << " ".length() ^ -" ".length()))) {
                                 return;
                              }

                              // Each body line is followed by the string built from breakBytes, so
                              // the body ends with one too; a count of 0 or less gives an empty
                              // body.
                              while(!isAtLeast(line, lineCount)) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] breakBytes = new byte[constants[1]];
                                 breakBytes[constants[2]] = (byte)constants[2];
                                 breakBytes[constants[6]] = (byte)constants[15];
                                 appended.append(StringDecoder.pairsToString(breakBytes));
                                 "".length();
                                 ++line;
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended as three consecutive elements;
                              // nothing here clears the list, so each accepted attempt that
                              // reaches this point adds three more.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              String catalogLine = reader.readLine();
                              String entriesLine = reader.readLine();
                              byte[] separatorBytes = new byte[constants[1]];
                              separatorBytes[constants[2]] = (byte)constants[2];
                              separatorBytes[constants[6]] = (byte)constants[66];
                              // The entries line is split on the string built from separatorBytes
                              // and each piece is trimmed into messages; itemSeparatorBytes below
                              // holds the same values, so both lines use one separator.
                              String[] entries = Utils.splitString(entriesLine, StringDecoder.pairsToString(separatorBytes));
                              int entry = constants[2];
                              "".length();
                              if(" ".length() << " ".length() == 0) {
                                 return;
                              }

                              while(!isAtLeast(entry, entries.length)) {
                                 messages.addElement(entries[entry].trim());
                                 ++entry;
                              }

                              // The dialog is cleared before the catalog is parsed; a parse
                              // failure then shows its own dialog from the catch.
                              Game.activeDialog = null;

                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[1]];
                                 itemSeparatorBytes[constants[2]] = (byte)constants[2];
                                 itemSeparatorBytes[constants[6]] = (byte)constants[66];
                                 // Each item of the catalog line is later split again with its own
                                 // field separator from fieldSeparatorBytes.
                                 String[] items = Utils.splitString(catalogLine, StringDecoder.pairsToString(itemSeparatorBytes));
                                 // All five catalog arrays replace the old ones only once every
                                 // item has parsed; if an item fails halfway, the old ones stay
                                 // and saveData is not reached.
                                 String[] newNames = new String[items.length];
                                 String[] newValues = new String[items.length];
                                 short[] newSizes = new short[items.length];
                                 byte[] newKinds = new byte[items.length];
                                 int[] newIds = new int[items.length];
                                 int index = constants[2];
                                 "".length();
                                 if(-" ".length() > -" ".length()) {
                                    return;
                                 }

                                 while(!isAtLeast(index, items.length)) {
                                    // Each item is trimmed and needs at least four fields: name,
                                    // value, a size parsed as short and a kind parsed as byte;
                                    // extra fields are ignored, while fewer fields or bad numbers
                                    // throw into the catch below.
                                    String item = items[index].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[1]];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[2];
                                    fieldSeparatorBytes[constants[6]] = (byte)constants[67];
                                    String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparatorBytes));
                                    newNames[index] = fields[constants[2]];
                                    newValues[index] = fields[constants[6]];
                                    newSizes[index] = Short.parseShort(fields[constants[1]]);
                                    newKinds[index] = Byte.parseByte(fields[constants[33]]);
                                    // Ids are the item's position in the catalog line, counting
                                    // from 0, not a parsed field.
                                    newIds[index] = index;
                                    ++index;
                                 }
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // After the swap the catalog is saved, all stores are deleted,
                                 // screens are rebuilt and the loading screen is shown; done is
                                 // set false last, so the loop ends after the socket is closed.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 done = (boolean)(constants[2] != 0);
                              } catch (Exception parseError) {
                                 byte[] parseErrorBytes = new byte[constants[26]];
                                 parseErrorBytes[constants[2]] = (byte)constants[2];
                                 parseErrorBytes[constants[6]] = (byte)constants[35];
                                 parseErrorBytes[constants[1]] = (byte)constants[52];
                                 parseErrorBytes[constants[33]] = (byte)constants[68];
                                 parseErrorBytes[constants[5]] = (byte)constants[2];
                                 parseErrorBytes[constants[3]] = (byte)constants[32];
                                 parseErrorBytes[constants[4]] = (byte)constants[2];
                                 parseErrorBytes[constants[23]] = (byte)constants[69];
                                 parseErrorBytes[constants[31]] = (byte)constants[2];
                                 parseErrorBytes[constants[36]] = (byte)constants[70];
                                 parseErrorBytes[constants[15]] = (byte)constants[2];
                                 parseErrorBytes[constants[38]] = (byte)constants[71];
                                 parseErrorBytes[constants[22]] = (byte)constants[2];
                                 parseErrorBytes[constants[39]] = (byte)constants[37];
                                 parseErrorBytes[constants[41]] = (byte)constants[2];
                                 parseErrorBytes[constants[42]] = (byte)constants[7];
                                 parseErrorBytes[constants[44]] = (byte)constants[2];
                                 parseErrorBytes[constants[45]] = (byte)constants[69];
                                 parseErrorBytes[constants[46]] = (byte)constants[2];
                                 parseErrorBytes[constants[47]] = (byte)constants[7];
                                 parseErrorBytes[constants[27]] = (byte)constants[2];
                                 parseErrorBytes[constants[48]] = (byte)constants[37];
                                 parseErrorBytes[constants[24]] = (byte)constants[2];
                                 parseErrorBytes[constants[61]] = (byte)constants[34];
                                 parseErrorBytes[constants[25]] = (byte)constants[2];
                                 parseErrorBytes[constants[62]] = (byte)constants[72];
                                 parseErrorBytes[constants[21]] = (byte)constants[2];
                                 parseErrorBytes[constants[63]] = (byte)constants[69];
                                 parseErrorBytes[constants[28]] = (byte)constants[2];
                                 parseErrorBytes[constants[64]] = (byte)constants[73];
                                 parseErrorBytes[constants[52]] = (byte)constants[2];
                                 parseErrorBytes[constants[74]] = (byte)constants[75];
                                 parseErrorBytes[constants[69]] = (byte)constants[2];
                                 parseErrorBytes[constants[76]] = (byte)constants[77];
                                 parseErrorBytes[constants[78]] = (byte)constants[2];
                                 parseErrorBytes[constants[19]] = (byte)constants[72];
                                 parseErrorBytes[constants[79]] = (byte)constants[2];
                                 parseErrorBytes[constants[80]] = (byte)constants[69];
                                 parseErrorBytes[constants[81]] = (byte)constants[2];
                                 parseErrorBytes[constants[82]] = (byte)constants[73];
                                 parseErrorBytes[constants[83]] = (byte)constants[2];
                                 parseErrorBytes[constants[84]] = (byte)constants[49];
                                 parseErrorBytes[constants[85]] = (byte)constants[2];
                                 parseErrorBytes[constants[86]] = (byte)constants[87];
                                 parseErrorBytes[constants[66]] = (byte)constants[2];
                                 parseErrorBytes[constants[50]] = (byte)constants[88];
                                 parseErrorBytes[constants[55]] = (byte)constants[2];
                                 parseErrorBytes[constants[89]] = (byte)constants[49];
                                 parseErrorBytes[constants[90]] = (byte)constants[2];
                                 parseErrorBytes[constants[53]] = (byte)constants[87];
                                 Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                                 "".length();
                                 if(((0xB8 ^ 0xA7) << " ".length() & ~((0x13 ^ 0xC) << " ".length())) < 0) {
                                    return;
                                 }

                                 break exchange;
                              }

                              "".length();
                              if("   ".length() == 0) {
                                 return;
                              }
                           } else {
                              // When refused, the next reply line becomes the dialog text; if the
                              // stream has ended, readLine gives null and that null is passed on.
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // Covers everything from stream setup to parsing: the socket is closed
                           // before the failure is rethrown.
                           primary = error;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           throw primary;
                        }
                     }

                     // Normal end of the exchange, reached on success, refusal or a catalog parse
                     // failure; continue then re-checks done.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(-" ".length() > " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     }

                     continue;
                  } catch (Throwable failure) {
                     if(isNull(primary)) {
                        primary = failure;
                        "".length();
                        if(-(53 + 131 - 121 + 86 ^ 68 + 86 - 86 + 77) > 0) {
                           return;
                        }
                     } else if(notSame(primary, failure)) {
                        primary.addSuppressed(failure);
                     }

                     throw primary;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[59]];
                  connectErrorBytes[constants[2]] = (byte)constants[2];
                  connectErrorBytes[constants[6]] = (byte)constants[91];
                  connectErrorBytes[constants[1]] = (byte)constants[2];
                  connectErrorBytes[constants[33]] = (byte)constants[72];
                  connectErrorBytes[constants[5]] = (byte)constants[2];
                  connectErrorBytes[constants[3]] = (byte)constants[92];
                  connectErrorBytes[constants[4]] = (byte)constants[2];
                  connectErrorBytes[constants[23]] = (byte)constants[34];
                  connectErrorBytes[constants[31]] = (byte)constants[2];
                  connectErrorBytes[constants[36]] = (byte)constants[40];
                  connectErrorBytes[constants[15]] = (byte)constants[2];
                  connectErrorBytes[constants[38]] = (byte)constants[69];
                  connectErrorBytes[constants[22]] = (byte)constants[2];
                  connectErrorBytes[constants[39]] = (byte)constants[93];
                  connectErrorBytes[constants[41]] = (byte)constants[2];
                  connectErrorBytes[constants[42]] = (byte)constants[72];
                  connectErrorBytes[constants[44]] = (byte)constants[52];
                  connectErrorBytes[constants[45]] = (byte)constants[94];
                  connectErrorBytes[constants[46]] = (byte)constants[2];
                  connectErrorBytes[constants[47]] = (byte)constants[69];
                  connectErrorBytes[constants[27]] = (byte)constants[2];
                  connectErrorBytes[constants[48]] = (byte)constants[95];
                  connectErrorBytes[constants[24]] = (byte)constants[52];
                  connectErrorBytes[constants[61]] = (byte)constants[96];
                  connectErrorBytes[constants[25]] = (byte)constants[2];
                  connectErrorBytes[constants[62]] = (byte)constants[93];
                  connectErrorBytes[constants[21]] = (byte)constants[2];
                  connectErrorBytes[constants[63]] = (byte)constants[69];
                  connectErrorBytes[constants[28]] = (byte)constants[2];
                  connectErrorBytes[constants[64]] = (byte)constants[34];
                  connectErrorBytes[constants[52]] = (byte)constants[52];
                  connectErrorBytes[constants[74]] = (byte)constants[97];
                  connectErrorBytes[constants[69]] = (byte)constants[2];
                  connectErrorBytes[constants[76]] = (byte)constants[32];
                  connectErrorBytes[constants[78]] = (byte)constants[2];
                  connectErrorBytes[constants[19]] = (byte)constants[69];
                  connectErrorBytes[constants[79]] = (byte)constants[2];
                  connectErrorBytes[constants[80]] = (byte)constants[93];
                  connectErrorBytes[constants[81]] = (byte)constants[52];
                  connectErrorBytes[constants[82]] = (byte)constants[98];
                  connectErrorBytes[constants[83]] = (byte)constants[2];
                  connectErrorBytes[constants[84]] = (byte)constants[32];
                  connectErrorBytes[constants[85]] = (byte)constants[2];
                  connectErrorBytes[constants[86]] = (byte)constants[69];
                  connectErrorBytes[constants[66]] = (byte)constants[2];
                  connectErrorBytes[constants[50]] = (byte)constants[73];
                  connectErrorBytes[constants[55]] = (byte)constants[2];
                  connectErrorBytes[constants[89]] = (byte)constants[49];
                  connectErrorBytes[constants[90]] = (byte)constants[2];
                  connectErrorBytes[constants[53]] = (byte)constants[87];
                  connectErrorBytes[constants[26]] = (byte)constants[2];
                  connectErrorBytes[constants[54]] = (byte)constants[88];
                  connectErrorBytes[constants[99]] = (byte)constants[2];
                  connectErrorBytes[constants[56]] = (byte)constants[49];
                  connectErrorBytes[constants[57]] = (byte)constants[2];
                  connectErrorBytes[constants[58]] = (byte)constants[87];
                  Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if(" ".length() << (" ".length() << " ".length()) < -" ".length()) {
               return;
            }
         }

      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Fills a fresh 100-slot table; every entry is computed from string lengths (" ".length() is 1,
    * "   ".length() is 3) and integer operators, so every run gives the same values. Example:
    * constants[7] = (148 ^ 141) << (1 << 1) = 25 << 2 = 100, and constants[16] = ((49 << 1) ^ 31)
    * << 3 = 125 << 3 = 1000.
    */
   private static void initConstants() {
      constants = new int[100];
      // constants[0] is -1, the no-highlight index used by selectedIndex.
      constants[0] = -" ".length();
      constants[1] = " ".length() << " ".length();
      // constants[2] is (3 << 1) & (6 ^ -1), that is 6 & ~6 = 0, the value used for zero indices
      // and counters throughout.
      constants[2] = "   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length());
      constants[3] = 56 ^ 19 ^ (186 ^ 173) << " ".length();
      constants[4] = "   ".length() << " ".length();
      constants[5] = " ".length() << (" ".length() << " ".length());
      constants[6] = " ".length();
      constants[7] = (148 ^ 141) << (" ".length() << " ".length());
      constants[8] = (6 ^ 23 ^ (26 ^ 11) << (" ".length() << " ".length())) << " ".length();
      // constants[9] sums to 17 + 33 - 28 + 153 = 175, the default frame height used by show.
      constants[9] = (13 ^ 28) + (58 ^ 27) - ((7 ^ 0) << (" ".length() << " ".length())) + (57 + 94 - 96 + 98);
      constants[10] = " ".length() << ((78 ^ 91) << (" ".length() << " ".length()) ^ (8 ^ 91));
      constants[11] = (64 ^ 77) << (" ".length() << (" ".length() << " ".length()));
      constants[12] = (112 ^ 79) << " ".length();
      constants[13] = (165 ^ 160) << (10 ^ 15);
      constants[14] = (97 ^ 28) << " ".length();
      constants[15] = (47 ^ 106 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[16] = ((125 ^ 76) << " ".length() ^ (13 ^ 18)) << "   ".length();
      constants[17] = 6122 + 4865 - 3320 + 1218;
      constants[18] = (80 ^ 61 ^ (26 ^ 23) << "   ".length()) << ("   ".length() << " ".length());
      constants[19] = 49 ^ 18;
      constants[20] = (25 ^ 122 ^ (127 ^ 114) << "   ".length()) << "   ".length();
      constants[21] = (230 ^ 191 ^ (163 ^ 182) << (" ".length() << " ".length())) << " ".length();
      constants[22] = "   ".length() << (" ".length() << " ".length());
      constants[23] = 149 ^ 146;
      constants[24] = (144 ^ 155) << " ".length();
      constants[25] = "   ".length() << "   ".length();
      constants[26] = (33 ^ 56) << " ".length();
      constants[27] = (178 ^ 183) << (" ".length() << " ".length());
      constants[28] = (53 ^ 50) << (" ".length() << " ".length());
      constants[29] = 168079 + 1622443 - 828642 + 868687 + (3116184 + 227051 - 249023 + 212055) - (163903 + 231463 - -58364 + 324025) + (87434 + 92181 - -331150 + 169892 << " ".length());
      constants[30] = 1124208 + 1094934 - 1687964 + 838883 + (299230 + 523277 - 813074 + 614560 << " ".length()) - (923531 + 1710492 - 2090803 + 1199265) + (292554 + 383042 - 639875 + 470370) << "   ".length();
      constants[31] = " ".length() << "   ".length();
      constants[32] = 34 ^ 75;
      constants[33] = "   ".length();
      constants[34] = (9 ^ 30 ^ " ".length() << (176 ^ 181)) << " ".length();
      constants[35] = (43 ^ 56) << (" ".length() << " ".length());
      constants[36] = 71 ^ 78;
      constants[37] = 164 ^ 197;
      constants[38] = 105 + 40 - 138 + 152 ^ (162 ^ 135) << (" ".length() << " ".length());
      constants[39] = " ".length() << (199 ^ 192) ^ 47 + 116 - 102 + 80;
      constants[40] = 132 + 123 - 162 + 124 ^ (9 ^ 86) << " ".length();
      constants[41] = (185 ^ 190) << " ".length();
      constants[42] = 91 ^ 28 ^ (14 ^ 7) << "   ".length();
      constants[43] = 199 ^ 192 ^ (55 ^ 14) << " ".length();
      constants[44] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[45] = 8 + 135 - 107 + 115 ^ (90 ^ 25) << " ".length();
      constants[46] = (70 + 108 - -4 + 5 ^ (227 ^ 186) << " ".length()) << " ".length();
      constants[47] = 153 ^ 138;
      constants[48] = (8 ^ 71) << " ".length() ^ 92 + 132 - 215 + 130;
      constants[49] = (135 ^ 136) << (" ".length() << " ".length()) ^ (109 ^ 52);
      constants[50] = 251 ^ 146 ^ (113 ^ 96) << (" ".length() << " ".length());
      constants[51] = (60 ^ 31) << " ".length();
      constants[52] = ((136 ^ 135) << "   ".length() ^ (124 ^ 11)) << " ".length();
      constants[53] = 109 ^ 92;
      constants[54] = 117 ^ 26 ^ (147 ^ 132) << (" ".length() << " ".length());
      constants[55] = ((80 ^ 85) << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
      constants[56] = (5 ^ 2) << (" ".length() << " ".length()) ^ (35 ^ 10);
      constants[57] = (30 ^ 5) << " ".length();
      constants[58] = 150 ^ 161;
      constants[59] = (177 ^ 182) << "   ".length();
      constants[60] = 189 ^ 132;
      constants[61] = (165 ^ 154) << " ".length() ^ (60 ^ 85);
      constants[62] = (188 ^ 181) << " ".length() ^ (133 ^ 142);
      constants[63] = 126 ^ 101;
      constants[64] = 15 ^ 18;
      constants[65] = 1436 + 1319 - 1362 + 1516 + (150 + 1601 - 968 + 2162) - (410 + 6 - 80 + 187 << "   ".length()) + (1285 + 1459 - 2468 + 1387) << " ".length();
      constants[66] = (" ".length() << " ".length() ^ (68 ^ 77)) << (" ".length() << " ".length());
      constants[67] = (127 ^ 98) << " ".length();
      constants[68] = -(79 ^ 102);
      constants[69] = " ".length() << (7 ^ 84 ^ (172 ^ 135) << " ".length());
      constants[70] = (180 ^ 153 ^ (131 ^ 152) << " ".length()) << (" ".length() << " ".length());
      constants[71] = 63 ^ 80;
      constants[72] = (115 ^ 126) << "   ".length();
      constants[73] = " ".length() << " ".length() ^ (213 ^ 164);
      constants[74] = 104 ^ 47 ^ (143 ^ 132) << "   ".length();
      constants[75] = -(17 + 90 - 34 + 110 ^ (213 ^ 192) << "   ".length());
      constants[76] = "   ".length() << (" ".length() << " ".length()) ^ (59 ^ 22);
      constants[77] = 19 ^ 82 ^ (21 ^ 4) << " ".length();
      constants[78] = (253 ^ 158 ^ (139 ^ 178) << " ".length()) << " ".length();
      constants[79] = ((168 ^ 183) << " ".length() ^ (129 ^ 182)) << (" ".length() << " ".length());
      constants[80] = 152 ^ 189;
      constants[81] = ("   ".length() << " ".length() ^ (151 ^ 130)) << " ".length();
      constants[82] = 228 ^ 195;
      constants[83] = (226 ^ 187 ^ (115 ^ 100) << (" ".length() << " ".length())) << "   ".length();
      constants[84] = (91 ^ 94) << " ".length() ^ (11 ^ 40);
      constants[85] = (11 ^ 30) << " ".length();
      constants[86] = (146 ^ 133) << "   ".length() ^ 51 + 55 - 84 + 125;
      constants[87] = ("   ".length() << "   ".length() ^ (114 ^ 83)) << " ".length();
      constants[88] = (110 ^ 85) << " ".length();
      constants[89] = (182 ^ 139) << " ".length() ^ (227 ^ 182);
      constants[90] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[91] = 240 ^ 187;
      constants[92] = -((250 ^ 175) << " ".length() ^ (80 ^ 3) << " ".length());
      constants[93] = (85 + 110 - 113 + 49 ^ (77 ^ 2) << " ".length()) << (" ".length() << " ".length());
      constants[94] = -(101 ^ 88);
      constants[95] = 122 ^ 15 ^ (12 ^ 3) << " ".length();
      constants[96] = -(51 ^ 78 ^ (143 ^ 128) << (" ".length() << " ".length()));
      constants[97] = -(158 ^ 177);
      constants[98] = -(157 ^ 184);
      constants[99] = (12 ^ 1) << (" ".length() << " ".length());
   }

   /**
    * Each helper returns its single comparison, so isAtLeast(row, n) is row >= n, and a loop
    * written while(!isAtLeast(row, n)) runs while row < n.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean notSame(Object left, Object right) {
      return left != right;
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

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   /**
    * Resets every static field to its default, the table included; afterwards any method that
    * indexes constants, and any new instance through the selectedIndex initializer, throws
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      done = false;
      authorized = false;
      messages = null;
      helloSent = false;
      constants = null;
   }

   /**
    * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none;
    * the method always throws, and the RuntimeException return type only lets callers write throw
    * sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
