/*
 * Runs a character-selection screen that shows a row of avatar slots, moves a cursor over them by
 * key or pointer, and either sends the chosen slot's title to the server or opens CharacterCreator
 * for an empty slot. The constructor derives the cell layout from GameCanvas screen size, and
 * show() checks whether any slot is filled. handleInput() arms a countdown that onPause() ticks
 * down before calling openSelected(), while render() draws panels, avatars and captions each
 * frame. A separate static loop, runConnection(), repeatedly connects to a server, reads a notice
 * and a server list, and publishes them to Inbox, ServerList and messages. The loop's flags
 * (polling, connected, sending) are static and shared with the rest of the game.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * onMessage receives the command ids that the soft buttons below were created with.
 */
public final class CharacterSelectScreen extends Screen implements CommandListener {
   /**
    * Lazily created by getInstance and dropped again by clears.
    */
   private static CharacterSelectScreen instance;
   /**
    * One entry per slot; a null title marks an empty slot, which render skips and openSelected
    * treats as a request to create a character.
    */
   public String[] titles;
   public String[] footers;
   /**
    * Per-slot value handed to AvatarFactory.createDefault when a slot's head sprites are unusable.
    */
   public byte[] flags;
   /**
    * Cell geometry is fixed once in the constructor from the screen size; handleInput and render
    * both use the same stride of cellWidth plus gap.
    */
   private int cellWidth;
   private int cellHeight;
   private int gap;
   private int originX;
   private int originY;
   /**
    * Index of the highlighted slot; a negative value means nothing is selected, which render shows
    * as no highlight and onPause refuses to open.
    */
   public int cursor;
   /**
    * Indexes into Assets.spriteSets, one id per slot for each of the four drawn parts.
    */
   public int[] headSpriteIds;
   public int[] bodySpriteIds;
   public int[] tailSpriteIds;
   public int[] feetSpriteIds;
   public int[] subtitles;
   private SoftButton defaultWidget;
   /**
    * Countdown started by a pointer release inside the row; onPause decrements it and opens the
    * selection when it reaches zero.
    */
   private int timer;
   public boolean hasSelection;
   private int leftBound;
   private int rightBound;
   /**
    * Title of the slot last sent to the server by openSelected.
    */
   public static String currentName;
   /**
    * Loop condition of runConnection; it is cleared only after a full server list has been parsed.
    */
   public static boolean polling;
   /**
    * Result of the latest handshake check; while it is true the handshake line is not written
    * again.
    */
   public static boolean connected;
   /**
    * Gathers the trimmed parts of the message line read in runConnection.
    */
   public static MessageList messages;
   /**
    * Set once the handshake has been written; until then each polling pass shows the title dialog.
    */
   public static boolean sending;
   /**
    * Shared numeric table; initConstants must fill it before the constructor or any other method
    * reads it.
    */
   private static int[] constants;

   static {
      Static.regClass(41);
      // Running at class load guarantees constants exists before the first instance is built.
      initStatics();
   }

   public static void initStatics() {
      // constants must be built first; the rest of the statics and every later method read from
      // it.
      initConstants();
      currentName = "";
      messages = new MessageList();
   }

   /**
    * Creates the screen on first call and returns the same object afterwards, until clears drops
    * it.
    */
   public static CharacterSelectScreen getInstance() {
      if(isNull(instance)) {
         instance = new CharacterSelectScreen();
      }

      return instance;
   }

   /**
    * Screen dimensions in GameCanvas must already be set, because every layout value here is
    * derived from them once and never recomputed.
    */
   public CharacterSelectScreen() {
      this.hasSelection = constants[0] != 0;
      this.leftBound = GameCanvas.screenHeight / constants[1] - constants[1];
      this.rightBound = GameCanvas.screenHeight / constants[1] + constants[1];
      this.cellWidth = constants[2];
      this.cellHeight = constants[3];
      // Narrow screens get a smaller cell width before originX is computed from it.
      if(intLessThan(GameCanvas.screenWidth, constants[4])) {
         this.cellWidth = constants[5];
      }

      this.gap = constants[6];
      // Shift binds looser than subtraction, so this centres constants[7] cells: e.g. screenWidth
      // 240 and cellWidth 60 give (240 - 180) >> 1 = 30, then the constants[8] offset is
      // subtracted; the gap is not part of the centring.
      this.originX = (GameCanvas.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[8];
      // Places the row so its middle sits near GameCanvas.cellHeight, lifted by half the cell
      // height and moved by a fixed offset.
      this.originY = GameCanvas.cellHeight - (this.cellHeight >> constants[0]) + constants[9];
      // Touch screens above a width threshold replace all four layout values with a larger touch
      // layout.
      if(isNonZero(GameCanvas.touchEnabled?1:0) && isAbove(GameCanvas.screenWidth, constants[10])) {
         this.cellWidth = constants[11];
         this.gap = constants[12];
         this.cellHeight = constants[13];
         this.originX = (GameCanvas.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[14];
         this.originY = GameCanvas.cellHeight - (this.cellHeight >> constants[0]);
         // Touch screens below the second threshold get a different gap and a horizontal offset
         // taken from that same constant.
         if(intLessThan(GameCanvas.screenWidth, constants[15])) {
            this.gap = constants[16];
            this.originX = (GameCanvas.screenWidth - constants[7] * this.cellWidth >> constants[0]) - constants[16];
         }
      }

      // leftHandler is cleared and then set to the select button, so non-touch layouts always show
      // select on the left.
      this.leftHandler = null;
      // The command id given to each SoftButton is what onMessage later receives when that button
      // fires.
      this.defaultWidget = new SoftButton(Texts.selectLabel, this, constants[17], null);
      this.upHandler = new SoftButton("", this, constants[17], null);
      this.downHandler = new SoftButton(Texts.backLabel, this, constants[18], null);
      this.leftHandler = this.defaultWidget;
      // On touch screens only the back button stays, since tapping a slot replaces select.
      if(isNonZero(GameCanvas.touchEnabled?1:0)) {
         this.upHandler = null;
         this.leftHandler = null;
      }

      // Wide touch screens move the back button to a fixed spot right of the horizontal centre and
      // near the bottom edge.
      if(isNonZero(GameCanvas.touchEnabled?1:0) && isAtLeast(GameCanvas.screenWidth, constants[15])) {
         this.downHandler.x = GameCanvas.screenWidth / constants[1] + constants[19];
         this.downHandler.y = GameCanvas.screenHeight - constants[20];
      }

   }

   /**
    * cursor must be a valid index into titles; onPause checks for a non-negative cursor before
    * calling, and the select command calls this directly.
    */
   private void openSelected() {
      if(isNotNull(this.titles[this.cursor])) {
         // Remembered before sending so other code can tell which character was requested.
         currentName = this.titles[this.cursor];
         GameClient.getInstance().sendText(this.titles[this.cursor]);
         GameCanvas.showProgress(Texts.progressText);
         // Pauses the canvas while the progress indicator waits for the server's reply.
         GameCanvas.isPaused = constants[0] != 0;
      } else {
         // An empty slot opens the character creator instead of contacting the server.
         CharacterCreator.pickRandomType().show();
      }

   }

   @Override
   public final void handleInput() {
      // Base handling runs first so it sees the key and pointer state before it is cleared at the
      // end of this method.
      super.handleInput();
      // One key moves right and wraps from past the last slot back to the first.
      if(isNonZero(GameCanvas.keyPressed[constants[16]]?1:0)) {
         ++this.cursor;
         if(isAtLeast(this.cursor, constants[7])) {
            this.cursor = constants[21];
         }
      }

      // The other key moves left and wraps from below zero to the last slot index.
      if(isNonZero(GameCanvas.keyPressed[constants[22]]?1:0)) {
         --this.cursor;
         if(isNegative(this.cursor)) {
            this.cursor = constants[1];
         }
      }

      // The hit rectangle spans constants[7] strides of cellWidth plus gap, so a touch in the gap
      // after a cell selects that cell.
      if(isNonZero(GameCanvas.pointerDown?1:0) && isNonZero(GameCanvas.isInRect(this.originX, this.originY, constants[7] * (this.cellWidth + this.gap), this.cellHeight)?1:0)) {
         // Column comes from the x offset divided by the stride: with originX 30, cellWidth 60,
         // gap 10 and pointerX 110, (110 - 30) / 70 = 1.
         int column = (GameCanvas.pointerX - this.originX) / (this.cellWidth + this.gap);
         // Clamping keeps the column within the slot range even at the rectangle's edges.
         if(isAbove(column, constants[1])) {
            column = constants[1];
         }

         if(isNegative(column)) {
            column = constants[21];
         }

         this.cursor = column;
      }

      // Releasing inside the row starts the countdown; releasing outside clears the selection
      // instead.
      if(isNonZero(GameCanvas.pointerUp?1:0)) {
         if(isNonZero(GameCanvas.isInRect(this.originX, this.originY, constants[7] * (this.cellWidth + this.gap), this.cellHeight)?1:0)) {
            this.timer = constants[8];
         } else {
            this.cursor = constants[23];
         }
      }

      // Clearing soft keys and pressed keys here means each press is acted on in one frame only.
      GameCanvas.clearSoftKeys();
      GameCanvas.clearPressedKeys();
   }

   @Override
   public final void onPause() {
      Assets.scrollX += constants[0];
      // The scroll position wraps back to a fixed start once it passes constants[7] screen widths
      // plus that same start value.
      if(isAbove(Assets.scrollX, GameCanvas.screenWidth * constants[7] + constants[24])) {
         Assets.scrollX = constants[24];
      }

      // The timer is not reset when the cursor is cleared, so the non-negative check on the cursor
      // is what stops an open after an outside release.
      if(isPositive(this.timer)) {
         --this.timer;
         if(isZero(this.timer) && isNonNegative(this.cursor)) {
            this.openSelected();
         }
      }

   }

   @Override
   public final void show() {
      // The image cache is emptied and a collection requested before the avatar sprites are needed
      // again.
      ImageCache.clear();
      System.gc();
      super.show();

      // titles must already be assigned; the scan stops at the first filled slot and overwrites
      // hasSelection once.
      for(int index = constants[21]; !isAtLeast(index, this.titles.length); ++index) {
         if(isNotNull(this.titles[index])) {
            this.hasSelection = constants[21] != 0;
            break;
         }
      }

      // Depending on the scan's outcome the screen hands off straight to the character creator.
      if(isNonZero(this.hasSelection?1:0)) {
         CharacterCreator.pickRandomType().show();
      }

   }

   @Override
   public final void render(GraphicsContext graphics) {
      // The world is drawn first so panels, avatars and text appear over it.
      GameCanvas.renderWorld(graphics);

      // Every slot gets a panel, highlighted only at the cursor, and a border; empty slots still
      // show their frame.
      for(int slot = constants[21]; !isAtLeast(slot, constants[7]); ++slot) {
         if(intEquals(this.cursor, slot)) {
            Panels.drawHighlighted(this.originX + slot * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, graphics);
         } else {
            Panels.drawNormal(this.originX + slot * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, graphics);
         }

         Panels.drawBorder(this.originX + slot * (this.cellWidth + this.gap), this.originY, this.cellWidth, this.cellHeight, graphics);
      }

      // Only slots with a title get an avatar and captions.
      for(int slot = constants[21]; !isAtLeast(slot, constants[7]); ++slot) {
         if(isNotNull(this.titles[slot])) {
            SpriteSet head = Assets.spriteSets[this.headSpriteIds[slot]];
            SpriteSet body = Assets.spriteSets[this.bodySpriteIds[slot]];
            SpriteSet tail = Assets.spriteSets[this.tailSpriteIds[slot]];
            SpriteSet feet = Assets.spriteSets[this.feetSpriteIds[slot]];
            // A head set with no slot array or too few slots is replaced by a default head built
            // from this slot's flags value.
            if(!isNotNull(head.slots) || !isAtLeast(head.slots.length, constants[25])) {
               AvatarFactory.reset();
               head = AvatarFactory.createDefault(this.flags[slot]);
            } else {
               // Rebuild the head sprites when any frame is missing or not ready
               for(int part = constants[21]; !isAtLeast(part, head.slots.length); ++part) {
                  // One null slot or an image that is not ready is enough to rebuild, and the
                  // break stops after the first rebuild.
                  if(!isNotNull(head.slots[part]) || isZero(Images.isReady(head.slots[part].image)?1:0)) {
                     AvatarFactory.reset();
                     head = AvatarFactory.createDefault(this.flags[slot]);
                     break;
                  }
               }
            }

            // Horizontal centre of the slot: with originX 30, slot 1, cellWidth 60 and gap 10, 30
            // + 70 + 30 = 130.
            int centerX = this.originX + slot * (this.cellWidth + this.gap) + this.cellWidth / constants[1];
            int baseY;
            // Non-touch layout draws the avatar lower in the cell and shows captions only for the
            // highlighted slot.
            if(isZero(GameCanvas.touchEnabled?1:0)) {
               baseY = this.originY + this.cellHeight / constants[1] + constants[26];
               // Parts are drawn feet, body, tail, then head, so the head ends on top; each
               // partLayout row gives the sprite slot index, an x offset and a y offset that is
               // subtracted, so larger values raise the part.
               Images.draw(graphics, feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[7]][constants[0]] + feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[7]][constants[1]] + feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[0]][constants[0]] + body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[0]][constants[1]] + body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[1]][constants[0]] + tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[1]][constants[1]] + tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[21]][constants[0]] + head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[21]][constants[1]] + head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
               // Title, subtitle and footer of the highlighted slot are drawn once above the row
               // rather than under each avatar.
               if(intEquals(this.cursor, slot)) {
                  // Label, a separator decoded from the constant table, then the slot's title.
                  BitmapFont.titleFont.drawText(graphics, Texts.fieldLabels[constants[21]] + TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]}) + this.titles[slot], GameCanvas.cellWidth, this.originY - constants[28], constants[1]);
                  BitmapFont.textFont.drawTextWithStyle(graphics, Texts.fieldLabels[constants[0]] + TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]}) + this.subtitles[slot], GameCanvas.cellWidth, this.originY - constants[29], constants[1], BitmapFont.style);
                  BitmapFont.textFont.drawTextWithStyle(graphics, this.footers[slot], GameCanvas.cellWidth, this.originY - constants[26], constants[1], BitmapFont.style);
               }
            } else {
               // Touch layout puts the avatar higher and writes captions under every filled slot,
               // centred on centerX.
               baseY = this.originY + this.cellHeight / constants[1] - constants[8];
               Images.draw(graphics, feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[7]][constants[0]] + feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[7]][constants[1]] + feet.slots[AvatarFactory.partLayout[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[0]][constants[0]] + body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[0]][constants[1]] + body.slots[AvatarFactory.partLayout[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[1]][constants[0]] + tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[1]][constants[1]] + tail.slots[AvatarFactory.partLayout[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
               Images.draw(graphics, head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].image, centerX + AvatarFactory.partLayout[constants[21]][constants[21]][constants[0]] + head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetX, baseY - AvatarFactory.partLayout[constants[21]][constants[21]][constants[1]] + head.slots[AvatarFactory.partLayout[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
               BitmapFont.titleFont.drawText(graphics, this.titles[slot], centerX, this.originY + this.cellHeight / constants[1] + constants[8], constants[1]);
               BitmapFont.textFont.drawText(graphics, Texts.fieldLabels[constants[0]] + TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[27], (byte)constants[21], (byte)constants[5]}) + this.subtitles[slot], centerX, this.originY + this.cellHeight / constants[1] + constants[30], constants[1]);
               // The footer line is added only on screens wider than the same threshold the
               // constructor uses for the touch layout.
               if(isAbove(GameCanvas.screenWidth, constants[10])) {
                  BitmapFont.textFont.drawText(graphics, this.footers[slot], centerX, this.originY + this.cellHeight / constants[1] + constants[31], constants[1]);
               }
            }
         }
      }

      // Base rendering comes last so soft buttons and overlays are drawn over the slots.
      super.render(graphics);
   }

   @Override
   public final void onMessage(int command, Object source) {
      switch(command) {
      // Ends the network session and resumes the canvas.
      case 1001:
         NetSession.getInstance().shutdown();
         GameCanvas.instance.resume();
         return;
      // Opens the highlighted slot with the same code path the pointer countdown uses.
      case 1000:
         this.openSelected();
         return;
      default:
      }
   }

   // Polls the server until the server list has been received and parsed.
   public static void runConnection() {
      // Any failure leaves polling set, so the loop simply starts another pass.
      while(!isZero(polling?1:0)) {
         try {
            // The title dialog is shown on every pass until the handshake has been written once.
            if(isZero(sending?1:0)) {
               GameCanvas.showTitleDialog();
            }

            // Every pass, the first included, waits about three seconds before connecting.
            Thread.sleep(3120L);
            // Host text and port both come from the constant table.
            String host = TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[33], (byte)constants[21], (byte)constants[34], (byte)constants[21], (byte)constants[35], (byte)constants[21], (byte)constants[36], (byte)constants[21], (byte)constants[38], (byte)constants[21], (byte)constants[40], (byte)constants[21], (byte)constants[43], (byte)constants[21], (byte)constants[36], (byte)constants[21], (byte)constants[43], (byte)constants[21], (byte)constants[49], (byte)constants[21], (byte)constants[51], (byte)constants[21], (byte)constants[36], (byte)constants[21], (byte)constants[34], (byte)constants[21], (byte)constants[35], (byte)constants[21], (byte)constants[33]});
            int port = constants[56];

            try {
               Socket socket = null;

               try {
                  socket = Network.connect(host, port);
                  // Auto-flush is on, so println sends the handshake at once without an explicit
                  // flush.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[0] != 0);
                  BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                  // The handshake goes out only while not connected, so a rejected reply makes the
                  // next pass send it again.
                  if(isZero(connected?1:0)) {
                     writer.println(ClientInfo.handshake);
                     sending = constants[0] != 0;
                  }

                  // If the reply ends early, readLine returns null and trim throws; the outer
                  // catch then reports it and the loop retries.
                  connected = reader.readLine().trim().equals(TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[33]}));
                  if(isNonZero(connected?1:0)) {
                     // Reply order must match exactly: title, line count, that many body lines,
                     // footer, server data line, message data line.
                     String title = reader.readLine();
                     // A count that is not a number throws NumberFormatException and ends this
                     // pass through the outer handler.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int line = constants[21]; !isAtLeast(line, lineCount); ++line) {
                        // Each body line is followed by a separator, so the final body also ends
                        // with one.
                        body.append(reader.readLine()).append(TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[9]}));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are appended as three consecutive elements on every
                     // successful read.
                     Inbox.results.addElement(title);
                     Inbox.results.addElement(body.toString());
                     Inbox.results.addElement(footer);
                     String serverData = reader.readLine();
                     String messageData = reader.readLine();
                     // The message line is split on a separator from the constant table and each
                     // trimmed part appended.
                     String[] messageParts = TextUtil.split(messageData, TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[57]}));

                     for(int part = constants[21]; !isAtLeast(part, messageParts.length); ++part) {
                        messages.addElement(messageParts[part].trim());
                     }

                     // Clearing the dialog removes the title dialog once the data has arrived.
                     GameCanvas.dialog = null;

                     try {
                        // Entries are parsed into local arrays first, so a bad entry throws before
                        // ServerList is touched and the old list stays intact.
                        String[] entries = TextUtil.split(serverData, TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[57]}));
                        String[] newNames = new String[entries.length];
                        String[] newAddresses = new String[entries.length];
                        short[] newPorts = new short[entries.length];
                        byte[] newStatuses = new byte[entries.length];
                        int[] newOrder = new int[entries.length];

                        for(int index = constants[21]; !isAtLeast(index, entries.length); ++index) {
                           String entry = entries[index].trim();
                           // Each entry needs at least four fields: name, address, port and
                           // status; fewer throws ArrayIndexOutOfBoundsException into the parse
                           // handler.
                           String[] fields = TextUtil.split(entry, TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[27]}));
                           newNames[index] = fields[constants[21]];
                           newAddresses[index] = fields[constants[0]];
                           // Short.parseShort rejects ports above 32767, which also routes to the
                           // parse handler.
                           newPorts[index] = Short.parseShort(fields[constants[1]]);
                           newStatuses[index] = Byte.parseByte(fields[constants[7]]);
                           // Display order starts as the order in which entries were received.
                           newOrder[index] = index;
                        }
                        ServerList.names = newNames;
                        ServerList.addresses = newAddresses;
                        ServerList.ports = newPorts;
                        ServerList.statuses = newStatuses;
                        ServerList.order = newOrder;

                        // The refresh steps run only after all five arrays are replaced, and
                        // polling is cleared last so the loop ends only on full success.
                        ServerList.refresh();
                        ServerMenu.build();
                        GameCanvas.refreshServers();
                        GameCanvas.serverScreen.refresh();
                        polling = constants[21] != 0;
                     } catch (Exception parseFailure) {
                        GameCanvas.showWait(TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[58], (byte)constants[32], (byte)constants[59], (byte)constants[21], (byte)constants[60], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[61], (byte)constants[21], (byte)constants[62], (byte)constants[21], (byte)constants[63], (byte)constants[21], (byte)constants[24], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[24], (byte)constants[21], (byte)constants[63], (byte)constants[21], (byte)constants[13], (byte)constants[21], (byte)constants[64], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[65], (byte)constants[32], (byte)constants[67], (byte)constants[21], (byte)constants[69], (byte)constants[21], (byte)constants[64], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[65], (byte)constants[21], (byte)constants[77], (byte)constants[21], (byte)constants[80], (byte)constants[21], (byte)constants[81], (byte)constants[21], (byte)constants[77], (byte)constants[21], (byte)constants[80]}));
                     }
                  } else {
                     // A rejected handshake shows the server's next line as the wait text.
                     GameCanvas.showWait(reader.readLine());
                  }
               } catch (Throwable failure) {
                  if(isNotNull(socket)) {
                     try {
                        socket.close();
                     } catch (Throwable closeFailure) {
                        // addSuppressed throws IllegalArgumentException when given the same
                        // throwable, hence the identity check.
                        if(isNotSame(failure, closeFailure)) {
                           failure.addSuppressed(closeFailure);
                        }
                     }
                  }

                  throw failure;
               }

               // On the normal path the socket is closed here.
               if(isNotNull(socket)) {
                  socket.close();
               }
            } catch (Exception connectFailure) {
               // Connection and I/O exceptions are logged, reported with a wait message, and the
               // pass ends with polling unchanged.
               connectFailure.printStackTrace();
               GameCanvas.showWait(TextCodec.decode(new byte[]{(byte)constants[21], (byte)constants[83], (byte)constants[21], (byte)constants[64], (byte)constants[21], (byte)constants[84], (byte)constants[21], (byte)constants[13], (byte)constants[21], (byte)constants[85], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[86], (byte)constants[21], (byte)constants[64], (byte)constants[32], (byte)constants[87], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[88], (byte)constants[32], (byte)constants[89], (byte)constants[21], (byte)constants[86], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[13], (byte)constants[32], (byte)constants[90], (byte)constants[21], (byte)constants[60], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[86], (byte)constants[32], (byte)constants[91], (byte)constants[21], (byte)constants[60], (byte)constants[21], (byte)constants[5], (byte)constants[21], (byte)constants[65], (byte)constants[21], (byte)constants[77], (byte)constants[21], (byte)constants[80], (byte)constants[21], (byte)constants[81], (byte)constants[21], (byte)constants[77], (byte)constants[21], (byte)constants[80]}));
            }
         } catch (Exception ignored) {
            // a failed pass is simply retried
         }
      }

   }

   // Numeric constants used throughout the class.
   private static void initConstants() {
      // The array length must exceed the highest index filled below; every entry is computed from
      // literals and string lengths, so the table is identical on each call.
      constants = new int[93];
      // One-space string length, so this entry is 1; it serves as a true flag, a shift by one and
      // an index.
      constants[0] = " ".length();
      constants[1] = " ".length() << " ".length();
      constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[3] = (5 ^ 0x16) << (" ".length() << " ".length()) ^ (0x2f ^ 0x36);
      constants[4] = (0x62 ^ 0x67) << (0x1c ^ 0x19);
      constants[5] = " ".length() << (77 + 43 - 44 + 57 ^ " ".length() << (2 ^ 5));
      constants[6] = (0x27 ^ 8) << " ".length() ^ (0xe0 ^ 0xb9);
      // Three-space string length; the slot loops, layout width and wrapping all use it as the
      // slot count.
      constants[7] = "   ".length();
      constants[8] = (6 ^ 0x67) << " ".length() ^ 43 + 60 - 83 + 179;
      constants[9] = (0xc ^ 9) << " ".length();
      constants[10] = (103 + 117 - 118 + 43 ^ (0x44 ^ 0x55) << "   ".length()) << "   ".length();
      constants[11] = (0x77 ^ 0x36 ^ (0x97 ^ 0x8e) << (" ".length() << " ".length())) << " ".length();
      constants[12] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x67 ^ 0x6e);
      constants[13] = (0x3a ^ 0x11 ^ (0x86 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
      constants[14] = (60 + 56 - 108 + 123 ^ (0xc2 ^ 0x81) << " ".length()) << (" ".length() << " ".length());
      constants[15] = (0x5d ^ 0x58) << ("   ".length() << " ".length());
      constants[16] = "   ".length() << " ".length();
      constants[17] = (0xe8 ^ 0x95) << "   ".length();
      constants[18] = 903 + 868 - 1602 + 832;
      constants[19] = (0xaa ^ 0xa1) << "   ".length();
      constants[20] = (0x84 ^ 0x9f ^ (0x89 ^ 0x82) << " ".length()) << " ".length();
      constants[21] = (0xf0 ^ 0xb5) & ~(0xcd ^ 0x88);
      constants[22] = " ".length() << (" ".length() << " ".length());
      constants[23] = -" ".length();
      constants[24] = ((0xae ^ 0xa1) << "   ".length() ^ (0x6f ^ 0xe)) << (" ".length() << " ".length());
      constants[25] = " ".length() << "   ".length();
      constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[27] = (0x9b ^ 0xaa ^ (0xcc ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
      constants[28] = 0x6b ^ 0x46;
      constants[29] = ((0xb1 ^ 0x8e) << " ".length() ^ (0x36 ^ 0x4f)) << (" ".length() << " ".length());
      constants[30] = (129 + 19 - 14 + 17 ^ (0xa3 ^ 0x84) << (" ".length() << " ".length())) << " ".length();
      constants[31] = ((0x5c ^ 1) << " ".length() ^ 135 + 127 - 237 + 146) << " ".length();
      constants[32] = (0x9d ^ 0x92) << " ".length();
      constants[33] = 0xaa ^ 0x9b;
      constants[34] = (0x4b ^ 0x52) << " ".length();
      constants[35] = 0x1a ^ 0x29;
      constants[36] = (61 + 55 - -11 + 34 ^ (0xc ^ 0x57) << " ".length()) << " ".length();
      constants[37] = (0x89 ^ 0xa4) << " ".length() ^ (0x29 ^ 0x7a);
      constants[38] = 0x3e ^ 0xb;
      constants[39] = 0x59 ^ 0x52;
      constants[40] = (0x31 ^ 0x2a) << " ".length();
      constants[41] = "   ".length() << (" ".length() << " ".length());
      constants[42] = 0xb5 ^ 0xb8;
      constants[43] = 0xb9 ^ 0x8e;
      constants[44] = (167 + 99 - 149 + 52 ^ (0xa ^ 0x5d) << " ".length()) << " ".length();
      constants[45] = 0x5b ^ 0x54;
      constants[46] = "   ".length() << (" ".length() << " ".length()) ^ (0x4b ^ 0x56);
      constants[47] = (67 + 0 - 6 + 70 ^ (0x2c ^ 0x69) << " ".length()) << " ".length();
      constants[48] = 52 + 109 - 63 + 89 ^ (9 ^ 0x1c) << "   ".length();
      constants[49] = (0xc0 ^ 0xc7) << "   ".length();
      constants[50] = 0x22 ^ 0x37;
      constants[51] = 0 ^ 0x39;
      constants[52] = 0x33 ^ 0x24;
      constants[53] = "   ".length() << "   ".length();
      constants[54] = 0xb7 ^ 0xac;
      constants[55] = 0x24 ^ 0x39;
      constants[56] = ((0x14 ^ 0x79) << (" ".length() << " ".length())) + (92 + 321 - 346 + 292 << "   ".length()) - (221 + 191 - 321 + 232 << (" ".length() << " ".length())) + (833 + 652 - 1005 + 837) << " ".length();
      constants[57] = (0x19 ^ 0x12) << (" ".length() << " ".length());
      constants[58] = (26 + 123 - 148 + 190 ^ (0x1a ^ 0x31) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[59] = -(0xba ^ 0x93);
      constants[60] = 0xfd ^ 0x94;
      constants[61] = (5 ^ 0x1e) << (" ".length() << " ".length());
      constants[62] = 0xbc ^ 0x81 ^ (0x1b ^ 0x32) << " ".length();
      constants[63] = 0x52 ^ 0x33;
      constants[64] = ((0x66 ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ 17 + 124 - 6 + 22) << "   ".length();
      constants[65] = 117 + 91 - 189 + 218 ^ (0x4a ^ 5) << " ".length();
      constants[66] = 0x2e ^ 0x31;
      constants[67] = -((0xc6 ^ 0x9f) << " ".length() ^ 136 + 9 - 97 + 125);
      constants[68] = (0x50 ^ 0x7f) << (" ".length() << " ".length()) ^ 51 + 36 - -47 + 23;
      constants[69] = 0x50 ^ 0x33;
      constants[70] = 0xbc ^ 0x9f;
      constants[71] = (0x2f ^ 0x26) << (" ".length() << " ".length());
      constants[72] = 66 + 44 - 105 + 130 ^ (0x97 ^ 0xc6) << " ".length();
      constants[73] = (0xd1 ^ 0xc2) << " ".length();
      constants[74] = 0x9c ^ 0xbb;
      constants[75] = ((0xe2 ^ 0xc7) << (" ".length() << " ".length()) ^ 134 + 96 - 212 + 127) << "   ".length();
      constants[76] = 0x57 ^ 0x7e;
      constants[77] = 0xe0 ^ 0xb7 ^ (0x7d ^ 0x64) << " ".length();
      constants[78] = (0x78 ^ 0x6d) << " ".length();
      constants[79] = (0x49 ^ 0x46) << (" ".length() << " ".length()) ^ (0xbb ^ 0xac);
      constants[80] = (0x68 ^ 0x63 ^ (0xdb ^ 0xc2) << " ".length()) << " ".length();
      constants[81] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x6f ^ 0x44)) << " ".length();
      constants[82] = (0x53 ^ 0x5e) << " ".length() ^ (0x66 ^ 0x53);
      constants[83] = 11 + 90 - -8 + 146 ^ (0x62 ^ 0x4f) << (" ".length() << " ".length());
      constants[84] = -(0x54 ^ 0x7d ^ (0x12 ^ 0x37));
      constants[85] = (0x8f ^ 0x88) << (" ".length() << (" ".length() << " ".length())) ^ (0x43 ^ 0x54);
      constants[86] = (0x30 ^ 0x2d) << (" ".length() << " ".length());
      constants[87] = -(0x26 ^ 0x1b);
      constants[88] = 0x5b ^ 0x30;
      constants[89] = -(0xdd ^ 0xa8 ^ (0x69 ^ 0x64) << (" ".length() << " ".length()));
      constants[90] = -(0x56 ^ 0x1b ^ (0x52 ^ 0x63) << " ".length());
      constants[91] = -((0xc8 ^ 0xc1) << " ".length() ^ (0xbb ^ 0x8c));
      constants[92] = (0x15 ^ 0x74 ^ (0x93 ^ 0x88) << (" ".length() << " ".length())) << (" ".length() << " ".length());
   }

   /**
    * These wrappers return exactly the Java operator they wrap; the boolean callers pass 1 or 0
    * through a ternary.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean intLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isAbove(int left, int right) {
      return left > right;
   }

   /**
    * Compares references, not equals(), which is what the suppressed-exception check needs.
    */
   private static boolean isNotSame(Object left, Object right) {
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

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static, including constants and instance; initStatics must run again before
    * getInstance, because the constructor reads constants and runConnection appends to messages.
    */
   public static void clears() {
      instance = null;
      currentName = null;
      polling = false;
      connected = false;
      messages = null;
      sending = false;
      constants = null;
   }
}
