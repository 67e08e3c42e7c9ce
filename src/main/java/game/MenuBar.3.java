/*
 * Runs a horizontal strip of fixed 60-pixel menu cells near the bottom of the screen, driven by
 * keys and touch, plus a static routine that pulls messages and a catalog update from a server.
 * setItems lays out a list and opens the strip; each tick call reads keys and pointer samples,
 * updateScroll advances the animations, and paint draws at the eased offset. Choosing an item sets
 * selectDelay, which updateScroll counts down before it calls MenuItem.activate, so activation
 * depends on updateScroll being called repeatedly. The scroll offsets, icons and sync flags are
 * static, so every MenuBar instance shares them.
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

import javax.microedition.lcdui.Image;

public final class MenuBar implements MenuHandler {
   /**
    * Goal scroll offset in pixels, kept within 0..maxScroll; static, so it is shared by all
    * instances even though methods write it through this.
    */
   private static int scrollPos;
   /**
    * Offset that paint applies; updateScroll eases it toward scrollPos, and a drag can push it
    * past either bound for a rubber-band effect.
    */
   private static int targetPos;
   /**
    * Content width minus screen width, floored at 0: 5 items on a 240-pixel screen give 300 - 240
    * = 60.
    */
   private static int maxScroll;
   /**
    * Set to 50 by setItems and halved by each updateScroll call until it reaches 0.
    */
   private static int flingDecay;
   /**
    * -1 means nothing is selected; large screens start in that state.
    */
   public int selectedIndex;
   private int cellHeight;
   private int startX;
   private int startY;
   /**
    * Vertical draw position; updateScroll moves it toward startY whenever it is greater.
    */
   private int offsetY;
   private int rowHeight;
   private ObjectList items;
   private static Image itemIcon;
   private static Image selectedIcon;
   private MenuItem pressedItem;
   private MenuItem cursorItem;
   private MenuItem hoverItem;
   public boolean active;
   boolean pointerHeld;
   public boolean actionPending;
   /**
    * Width of the touch hit rectangle: item count * 60 - 1, capped at screenWidth - 2.
    */
   private int scrollLimit;
   /**
    * Counts tick calls during the current drag; the long-press and release tests need more than 5.
    */
   private int idleTicks;
   /**
    * Pointer X where the drag began; -1000 marks a press that has already selected, so neither the
    * long-press nor the tap test matches again.
    */
   private int snapTarget;
   /**
    * Last three pointer X samples, newest at index 0.
    */
   private int[] history;
   private boolean scrolling;
   /**
    * True when a touch began while a fling was still moving; such a touch only stops the fling and
    * never selects.
    */
   private boolean bounce;
   /**
    * Number of updateScroll calls left before the selected item is activated.
    */
   private int selectDelay;
   /**
    * Fling speed in hundredths of a pixel per updateScroll call.
    */
   private int velocity;
   /**
    * While positive, a touch outside the strip does not close it.
    */
   public byte scrollDelay;
   private int moveDelta;
   /**
    * Sixteenths of a pixel carried between easing steps so small gaps still close.
    */
   private int accumulator;
   /**
    * Keeps syncWithServer looping; that method clears it only after a full catalog update.
    */
   public static boolean syncPending;
   public static boolean loggedIn;
   /**
    * Trimmed entries from the server's message line, appended on every successful sync.
    */
   public static ObjectList messages;
   public static boolean sentHello;

   static {
      Static.regClass(53);
      cinitclone();
   }

   /**
    * Loads both cell icons and makes a new message list; clears nulls all three, so this must run
    * again after clears before they are used.
    */
   public static void cinitclone() {
      itemIcon = MainCanvas.loadImage(Strings.decode(""));
      selectedIcon = MainCanvas.loadImage(Strings.decode(""));
      messages = new ObjectList();
   }


   /**
    * cursorItem exists only on small screens, placed 71 pixels left of the right edge at the
    * bottom tile row; tick closes the strip when Hud.canMoveTo accepts it. history holds three
    * pointer samples.
    */
   public MenuBar() {
      this.pressedItem = new MenuItem(Texts.defaultLabel, 0);
      this.cursorItem = MainCanvas.largeScreen ? null : (new MenuItem(Texts.closeLabel, 0, MainCanvas.screenWidth - 71,
              MainCanvas.screenHeight - Hud.tileHeight + 1));
      this.hoverItem = null;
      this.history = new int[3];
   }

   /**
    * Stores a reference to the given list, so refreshItems later rebuilds that same list in place.
    * Pointer and action flags are cleared even for an empty list, but an empty list leaves the
    * layout, the items and active unchanged.
    */
   public final void setItems(ObjectList items) {
      this.pointerHeld = false;
      this.actionPending = false;
      Popup.current = null;
      InputState.reset();
      if (items.size() != 0) {
         this.items = items;
         // Fixed cell size
         rowHeight = 60;
         cellHeight = 60;

         int i;
         MenuItem b;
         for(i = 0; i < items.size(); ++i) {
            b = (MenuItem)items.elementAt(i);
            // Labels wider than 52 pixels (60 - 8) get wrapped lines that paint stacks inside the
            // cell.
            if(Fonts.font.stringWidth(b.label) > rowHeight-8) {
               b.lines = Fonts.font.wrap(b.label, rowHeight-8);
            }
         }

         // Center the row horizontally
         startX = (MainCanvas.screenWidth - items.size() * rowHeight) / 2;
         // 3 items on 240 pixels give (240 - 180) / 2 = 30; 5 items give -30, clamped to 1, and
         // the rest is reached by scrolling.
         if (startX < 1) {
            startX = 1;
         }
         // Sits above the status bar with a one-pixel gap; large screens lift it 3 pixels more.
         startY = MainCanvas.screenHeight - cellHeight - (StatusBar.height + 1);
         if(MainCanvas.largeScreen) {
            startY -= 3;
         }
         // Starting at rest means updateScroll has no vertical slide to perform.
         offsetY = startY;
         this.active = true;
         this.selectedIndex = 0;
         this.maxScroll = (this.items.size() * rowHeight - MainCanvas.screenWidth);
         if (this.maxScroll < 0) {
            this.maxScroll = 0;
         }
         this.scrollPos = 0;
         this.targetPos = 0;
         this.flingDecay = 50;
         // 3 items give 179; 5 items on a 240-pixel screen give 299, capped at 238.
         this.scrollLimit = (items.size() * rowHeight) - 1;
         if (this.scrollLimit > (MainCanvas.screenWidth - 2)) {
            this.scrollLimit = (MainCanvas.screenWidth - 2);
         }

         // No initial selection on large screens
         if(MainCanvas.largeScreen) {
            selectedIndex = -1;
         }
      }
   }

   /**
    * Handles one step of input while active. Key groups are tested in a fixed order and only the
    * first pressed group acts; then the removal item is rebuilt, keyboard moves recenter the
    * strip, and touch press, drag or release is processed.
    */
   public final void tick() {
      if (active != false) {
         int fillIdx;
         int shift;
         int moved;

         if (this.scrollDelay > 0) {
            this.scrollDelay -= 1;
         }

         shift = 0;

         // Keys 2 or 4 step left and wrap to the last item, including from -1 on large screens;
         // keys 8 or 6 step right and wrap to 0.
         if (MainCanvas.keyPressed[2] || MainCanvas.keyPressed[4]) {
            shift = 1;
            selectedIndex -= 1;
            if (selectedIndex < 0) {
               selectedIndex = items.size() - 1;
            }
         }
         else if (MainCanvas.keyPressed[8] || MainCanvas.keyPressed[6]) {
            shift = 1;
            this.selectedIndex += 1;
            if (this.selectedIndex > items.size() - 1) {
               this.selectedIndex = 0;
            }
         }
         else if (MainCanvas.keyPressed[5]) {
            // Uses the hoverItem built on the previous tick, since it is cleared and rebuilt
            // below; without one, a two-call countdown activates the selected item.
            if (hoverItem != null) {
               if (hoverItem.actionId > 0) {
                  if (hoverItem.target == ActionQueue.getInstance()) {
                     ActionQueue.getInstance().queueAction(hoverItem.actionId, hoverItem.payload);
                  } else {
                     // A hover item with any other target goes to refreshItems on this bar, which
                     // acts only on id 1000.
                     refreshItems(hoverItem.actionId, hoverItem.payload);
                  }
               }
            } else {
               selectDelay = 2;
            }
         }
         else if (MainCanvas.keyPressed[12]) {
            if (this.pressedItem.actionId > 0) {
               this.refreshItems(this.pressedItem.actionId, this.pressedItem.payload);
            } else {
               this.selectDelay = 2;
            }
         }
         else if (!this.pointerHeld && (MainCanvas.keyPressed[13] || Hud.canMoveTo(cursorItem))) {
            this.active = false;
            InputState.reset();
            if (this.actionPending) {
               NetClient.getInstance().sendFourBytes((byte) 1, GameState.current().session.player.id, MainCanvas.inputHandler.targetId, 0);
               this.actionPending = false;
            }

         }

         // Rebuilt every tick, so the removal offer disappears once refreshNeeded clears, the
         // selection moves or the entry's kind is not 2.
         this.hoverItem = null;

         // Offer a removal item for the selected entry
         if (ActionQueue.refreshNeeded && !MainCanvas.largeScreen) {
            Entry e = null;
            MenuItem item = null;
            if (this.selectedIndex != -1) {
               item = (MenuItem)items.elementAt(this.selectedIndex);
               e = EntryStore.getInstance().find(item.label);
               if (e != null && e.kind == 2) {
                  // Id 1000 with the Entry as payload sends key 5 into the removal branch of
                  // refreshItems.
                  this.hoverItem = new MenuItem(Texts.removeLabel, this, 1000, e);
               }
            }
         }

         if (shift != 0) {
            // Puts the right edge of the selected cell at screen center: index 3 on 240 pixels
            // gives 180 + 60 - 120 = 120, then clamped to maxScroll.
            this.scrollPos = this.selectedIndex * this.rowHeight + this.rowHeight - MainCanvas.screenWidth / 2;
            if (this.scrollPos > this.maxScroll) {
               this.scrollPos = this.maxScroll;
            }
            if (this.scrollPos < 0) {
               this.scrollPos = 0;
            }

            // At the first or last item the drawn offset jumps straight to the goal, so a wrap
            // between the ends does not glide across the strip; elsewhere updateScroll eases it.
            if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
               this.targetPos = this.scrollPos;
            }
         }

         // Closing needs scrollDelay expired, no held pointer, touchActive set, the point outside
         // the strip and no drag in progress.
         if ((this.scrollDelay <= 0) && !this.pointerHeld && MainCanvas.touchActive &&
                 !MainCanvas.isPointInRect(this.startX, this.startY, this.scrollLimit, this.cellHeight) && !this.scrolling) {
            // A release outside the bar closes it
            this.snapTarget = 0;
            this.idleTicks = 0;
            this.scrolling = false;
            this.active = false;
            MainCanvas.touchActive = false;

         } else {
            // Touch press and drag
            if (MainCanvas.dragging) {
               // The first drag sample inside the strip starts a drag; seeding all history slots
               // with the same X makes the first movement 0.
               if (!this.scrolling && MainCanvas.isPointInRect(startX, startY, scrollLimit, cellHeight)) {
                  for (fillIdx = 0; fillIdx < history.length; fillIdx++) {
                     history[fillIdx] = MainCanvas.pointerX;
                  }
                  this.snapTarget = MainCanvas.pointerX;
                  this.scrolling = true;
                  // bounce becomes true exactly when a fling was still running.
                  this.bounce = ((this.velocity != 0 ? 1 : 0) & 0x1) != 0;
                  this.velocity = 0;
               } else if (this.scrolling) {
                  this.idleTicks += 1;
                  // A long press without movement selects the item under the pointer
                  if (idleTicks > 5 && snapTarget == MainCanvas.pointerX && bounce == false) {
                     // -1000 stops this from firing again and makes the tap test at release fail.
                     snapTarget = -1000;
                     // With scrollPos 60, pointer X 100 and startX 1: 159 / 60 = 2.
                     this.selectedIndex = (this.scrollPos + MainCanvas.pointerX - startX) / rowHeight;
                  }
                  // Any horizontal movement cancels the selection.
                  if ((moved = MainCanvas.pointerX - history[0]) != 0) {
                     if (this.selectedIndex != -1) {
                        this.selectedIndex = -1;
                     }
                  }

                  for (fillIdx = history.length - 1; !(fillIdx <= 0); --fillIdx) {
                     history[fillIdx] = history[fillIdx - 1];
                  }

                  history[0] = MainCanvas.pointerX;
                  // Dragging left gives a negative movement and raises scrollPos, moving content
                  // left.
                  this.scrollPos -= moved;
                  if (this.scrollPos < 0) {
                     this.scrollPos = 0;
                  }
                  if (this.scrollPos > this.maxScroll) {
                     this.scrollPos = maxScroll;
                  }

                  // Past either bound targetPos follows only half the movement and stays
                  // overscrolled until updateScroll pulls it back to the clamped scrollPos.
                  if (!(this.targetPos >= 0)) {
                     this.targetPos -= moved / 2;
                  } else if (this.targetPos > maxScroll) {
                     this.targetPos -= moved / 2;
                  } else {
                     this.targetPos -= moved;
                  }
               }
            }

            // Finish touch scroll
            if (MainCanvas.touchActive && this.scrolling) {
               int speed;
               moved = MainCanvas.pointerX - history[0];
               MainCanvas.touchActive = false;
               // A tap moved under 20 pixels from both the last sample and the start and was not
               // stopping a fling; it selects the cell under the pointer, stops easing and
               // activates after 10 updateScroll calls.
               if (MathUtil.abs(moved) < 20 && MathUtil.abs(MainCanvas.pointerX - snapTarget) < 20 && !bounce) {
                  this.velocity = 0;
                  this.scrollPos = this.targetPos;
                  this.snapTarget = -1000;
                  this.selectedIndex = (this.scrollPos + MainCanvas.pointerX - this.startX) / this.rowHeight;
                  this.idleTicks = 0;
                  this.selectDelay = 10;
               } else if (this.selectedIndex != -1 && idleTicks > 5) {
                  this.idleTicks = 0;
                  this.selectDelay = 1;
               } else if (this.selectedIndex == -1 && !bounce) {
                  // An overscrolled release sets the goal to the nearest bound, so targetPos eases
                  // back.
                  if (targetPos < 0) {
                     this.scrollPos = 0;
                  } else if (this.targetPos > maxScroll) {
                     this.scrollPos = this.maxScroll;
                  } else {
                     // Fling speed from the last pointer samples
                     if ((speed = (moved + (history[0] - history[1]) + (history[1] - history[2]))) > 10) {
                        speed = 10;
                     } else if (speed < -10) {
                        speed = -10;
                     } else {
                        speed = 0;
                     }

                     this.velocity = -speed * 100;
                  }
               }

               this.scrolling = false;
               this.idleTicks = 0;
               MainCanvas.touchActive = false;
            }

            // Reset state
            MainCanvas.resetSelectionState();
            MainCanvas.clearSelectionState();
         }
      }
   }

   /**
    * Moves to the absolute origin and then left by targetPos. Exceptions are printed and
    * swallowed, so a failing frame can be partly drawn.
    */
   public final void paint(ScaledGraphics g) {
      int ix,fontHeight,iy,intY;
      Image icon;
      String[] labelLines;

      try {
         g.translateScaled(-g.getOriginX(), -g.getOriginY());
         g.translateScaled(-this.targetPos, 0);
         // Draw selection list

         if(MainCanvas.largeScreen) {
            // Iterate over each item and draw icon
            for(ix = 0; ix < items.size(); ++ix) {
               // The selected icon marks selectedIndex; at -1 no cell is highlighted.
               if(ix == selectedIndex) {
                  icon = selectedIcon;
                  g.drawScaledImage(icon, startX + (ix * rowHeight) + 1, offsetY + 1, 0);
               } else {
                  icon = itemIcon;
                  g.drawScaledImage(icon, startX + (ix * rowHeight) + 1, offsetY + 1, 0);
               }

               // Choose entry label lines
               labelLines = ((MenuItem) items.elementAt(ix)).lines;
               if (labelLines == null) {
                  labelLines = new String[1];
                  labelLines[0] = ((MenuItem) items.elementAt(ix)).label;
               }

               // Calculate centered text offset
               fontHeight = labelLines.length * 14;
               // Two lines take 28 pixels, so text starts at offsetY + 16 + 1; each line is drawn
               // 28 pixels from the cell's left edge.
               intY = offsetY + ((cellHeight - fontHeight) / 2) + 1;

               // Draw each line, tagged lines blink
               for (iy = 0; iy < labelLines.length; iy++) {
                  if(ActionQueue.refreshNeeded && EntryStore.getInstance().hasTag(labelLines[iy]) == true) {
                     // Tagged lines use the highlight font when frameCount % 10 is 6 to 9, four of
                     // every ten frames.
                     if(MainCanvas.frameCount % 10 > 5) {
                        Fonts.highlightFont.drawString(g, labelLines[iy],
                                startX + (ix * rowHeight) + rowHeight/2 - 2,
                                intY + iy*14, 2);
                     } else {
                        Fonts.font.drawString(g, labelLines[iy],
                                startX + (ix * rowHeight) + rowHeight/2 - 2,
                                intY + iy*14, 2);
                     }
                  } else {
                     Fonts.font.drawString(g, labelLines[iy],
                             startX + (ix * rowHeight) + rowHeight/2 - 2,
                             intY + iy*14, 2);
                  }
               }
            }
         } else {
            // Same layout, shifted up
            for(ix = 0; ix < items.size(); ix++) {
               if (ix == selectedIndex)
                  icon = selectedIcon;
               else
                  icon = itemIcon;

               // Small screens draw icons and text 23 pixels higher.
               g.drawScaledImage(icon, startX + (ix * rowHeight) + 1, offsetY + 1 - 23, 0);

               labelLines = ((MenuItem) items.elementAt(ix)).lines;
               if (labelLines == null) {
                   labelLines = new String[1];
                   labelLines[0] = ((MenuItem) items.elementAt(ix)).label;
               }

               fontHeight = labelLines.length * 14;
               intY = offsetY + ((cellHeight - fontHeight) / 2) + 1 - 23;
               for (iy = 0; iy < labelLines.length; iy++) {
                  if(ActionQueue.refreshNeeded && EntryStore.getInstance().hasTag(labelLines[iy]) == true) {
                     if((MainCanvas.frameCount % 10 > 5)) {
                        Fonts.highlightFont.drawString(g, labelLines[iy], startX + (ix * rowHeight) + rowHeight/2 - 2,
                                intY + iy*14, 2);
                     } else {
                        Fonts.font.drawString(g, labelLines[iy], startX + (ix * rowHeight) + rowHeight/2 - 2,
                                intY + iy*14, 2);
                     }
                  } else {
                     Fonts.font.drawString(g, labelLines[iy], startX + (ix * rowHeight) + rowHeight/2 - 2,
                             intY + iy*14, 2);
                  }

               }
            }
         }

         // Restores the absolute origin for later drawing.
         g.translateScaled(-g.getOriginX(), -g.getOriginY());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Advances the animation one step: fling, easing of the drawn offset, the vertical slide,
    * flingDecay and delayed activation. Fling and easing are skipped while a drag is in progress.
    */
   public final void updateScroll() {
      int scrollOff = this.velocity;
      if (scrollOff != 0 && this.scrolling == false) {
            // Velocity 1000 moves 10 pixels, then 9, then 8, and so on; at a bound scrollPos stops
            // and easing brings targetPos there.
            this.scrollPos += this.velocity / 100;
            if (this.scrollPos < 0) {
               this.scrollPos = 0;
            } else if (this.scrollPos > this.maxScroll) {
               this.scrollPos = this.maxScroll;
            } else {
               this.targetPos = this.scrollPos;
            }

            // Decays 1000, 900, 810, 729, ... and stops once under 100.
            this.velocity = this.velocity * 9 / 10;
            if (this.velocity < 100 && this.velocity > -100) {
               this.velocity = 0;
            }
      }

      if (this.targetPos != this.scrollPos && this.scrolling == false) {
         // Closes a quarter of the gap per call with a carried remainder: a gap of 60 moves 15; a
         // gap of 45 gives 180, moving 11 and keeping 4. Shift and mask keep accumulator = step *
         // 16 + remainder for negative gaps too.
         this.moveDelta = this.scrollPos - this.targetPos;
         this.moveDelta <<= 2;
         this.accumulator += this.moveDelta;
         scrollOff = this.accumulator >> 4;
         this.targetPos += scrollOff;
         this.accumulator &= 15;
      }

      // Halves the gap, at least 1 pixel: 10, 5, 3, 2, 1, 0.
      if (offsetY > startY) {
         if ((offsetY-startY >> 1) < 1) {
            offsetY -= 1;
         } else {
            offsetY -= (offsetY-startY >> 1);
         }
      }

      // Halves 50 to 25, 12, 6, 3, 1, 0.
      if (this.flingDecay != 0 && (this.flingDecay >>= 1) < 0) {
            this.flingDecay = 0;
      }

      // While counting, refreshNeeded is cleared on each call; at zero the strip closes and the
      // selected item activates, or none at -1.
      if (this.selectDelay > 0) {
         this.selectDelay -= 1;
         ActionQueue.refreshNeeded = false;
         if (this.selectDelay == 0) {
            this.active = false;
            MenuItem item;
            if (this.selectedIndex >= 0 && (item = (MenuItem)this.items.elementAt(this.selectedIndex)) != null) {
               item.activate();
            }
         }
      }
   }

   /**
    * Only id 1000 acts: it drops the entry and its tag from the store and rebuilds the list given
    * to setItems with one item per remaining entry, then two fixed items with ids 12006 and 12008.
    */
   @Override
   public final void refreshItems(int id, Object obj) {
      if (id == 1000) {
         Entry entry = (Entry)obj;

         this.items.removeAllElements();

         EntryStore.getInstance().removeTag(entry.name);
         EntryStore.getInstance().items.removeElement(entry);
         int i;
         for(i = 0; i < EntryStore.getInstance().items.size(); i++) {
            entry = (Entry)EntryStore.getInstance().items.elementAt(i);
            // The payload is the index after removal, so later entries shift down by one.
            MenuItem newEntry = new MenuItem(entry.name, null, 12001, new Integer(i));
            this.items.addElement(newEntry);
         }

         MenuItem serverButton = new MenuItem(Texts.footerLabel, null, 12006, null);
         this.items.addElement(serverButton);

         MenuItem manageButton = new MenuItem(Texts.endLabel, null, 12008, null);
         this.items.addElement(manageButton);

         // Wrap labels that are too wide
         for(i = 0; i < items.size(); i++) {
            MenuItem b =(MenuItem)items.elementAt(i);
            if(Fonts.font.stringWidth(b.label) > rowHeight-8) {
               b.lines = Fonts.font.wrap(b.label, rowHeight-8);
            }
         }

         this.maxScroll = (this.items.size() * this.rowHeight - MainCanvas.screenWidth);
         if (this.maxScroll < 0) {
            this.maxScroll = 0;
         }
         // Recenters as tick does; targetPos jumps only at either end, otherwise it eases.
         this.scrollPos = this.selectedIndex * this.rowHeight + this.rowHeight - MainCanvas.screenWidth / 2;
         if (this.scrollPos > this.maxScroll) {
            this.scrollPos = this.maxScroll;
         }

         if (this.scrollPos < 0) {
            this.scrollPos = 0;
         }

         if (this.selectedIndex != this.items.size() - 1 && this.selectedIndex != 0) {
            return;
         }

         this.targetPos = this.scrollPos;
      }
   }

   /**
    * Blocking retry loop: each attempt waits 3120 ms, opens a new socket and reads the reply.
    * Within this method, syncPending clears only after the catalog parses completely; any other
    * outcome shows a dialog and tries again.
    */
   public static void syncWithServer() {
      loop: while (MenuBar.syncPending) {
         try {
            if (MenuBar.sentHello == false) {
               // The exit prompt shows before each attempt until the handshake has been written
               // once.
               MainCanvas.showExitPrompt();
            }

            // An interruption lands in the outer catch and restarts the loop.
            Thread.sleep(3120L);

            String host = Strings.decode("");
            int port = 6666;

            // try-with-resources closes the socket after every attempt, whether it succeeded or
            // failed.
            try (Socket socket = Sockets.open(host, port)) {
               OutputStream out = socket.getOutputStream();
               // Autoflush makes each println send at once.
               PrintWriter writer = new PrintWriter(
                       new OutputStreamWriter(out, StandardCharsets.UTF_8), true
               );

               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(
                       new InputStreamReader(in, StandardCharsets.UTF_8)
               );

               // Send the handshake until the reply is accepted
               if (MenuBar.loggedIn == false) {
                  writer.println(Protocol.handshake);
                  MenuBar.sentHello = true;
               }

               // A null first line throws into the inner catch and shows a dialog. Once loggedIn
               // is true, later attempts skip the handshake.
               MenuBar.loggedIn = reader.readLine().trim().equals(Strings.decode(""));

               // The accepted reply is read in order: header, line count, that many body lines,
               // trailer, catalog line, message line.
               if(MenuBar.loggedIn != false) {
                  String s = reader.readLine();
                  int linesToRead = Integer.parseInt(reader.readLine());
                  StringBuffer sb = new StringBuffer();

                  // Read the announced number of lines
                  for(int l = 0; l < linesToRead; l++) {
                     String line = reader.readLine();
                     // The decoded separator follows every body line, including the last.
                     sb.append(line).append(Strings.decode(""));
                  }

                  String s3 = reader.readLine();
                  String msgValues = sb.toString();

                  Inbox.messages27.addElement(s);
                  Inbox.messages27.addElement(msgValues);
                  Inbox.messages27.addElement(s3);

                  String line5 = reader.readLine();

                  // messages is never cleared here, so every successful attempt appends again.
                  String[] servers = TextUtil.split(reader.readLine(), Strings.decode(""));

                  for (int i = 0; i < servers.length; i++) {
                     MenuBar.messages.addElement(servers[i].trim());
                  }

                  MainCanvas.activeDialog = null;

                  // Records go into local arrays first; Catalog changes only after every record
                  // parses, and a failure keeps the old arrays and leaves syncPending set for a
                  // retry.
                  try {
                     String[] serverIds = TextUtil.split(line5, Strings.decode(""));
                     String[] newKeys = new String[serverIds.length];
                     String[] newLabels = new String[serverIds.length];
                     short[] newNumbers = new short[serverIds.length];
                     byte[] newLevels = new byte[serverIds.length];
                     int[] newOrder = new int[serverIds.length];

                     for (int i = 0; i < serverIds.length; i++) {
                        // Each record needs four fields: key, label, a short and a byte. Fewer
                        // fields or numbers outside -32768..32767 and -128..127 throw and are
                        // caught below.
                        String[] entryLines = TextUtil.split(serverIds[i].trim(), Strings.decode(""));
                        newKeys[i] = entryLines[0];
                        newLabels[i] = entryLines[1];
                        newNumbers[i] = Short.parseShort(entryLines[2]);
                        newLevels[i] = Byte.parseByte(entryLines[3]);
                        // Order starts as the identity 0..n-1.
                        newOrder[i] = i;
                     }
                     Catalog.keys = newKeys;
                     Catalog.labels = newLabels;
                     Catalog.numbers = newNumbers;
                     Catalog.levels = newLevels;
                     Catalog.order = newOrder;

                     // Saves, wipes all stores and rebuilds the screens before the loop ends.
                     Catalog.saveData();

                     Storage.deleteAllStores();

                     MainCanvas.initScreens();
                     MainCanvas.loadingScreen.refresh();
                     syncPending = false;

                  } catch (Exception e) {
                     MainCanvas.showDialog(Strings.decode(""));
                  }

               } else {
                  // A rejected reply shows the server's next line; loggedIn stays false, so the
                  // next attempt sends the handshake again.
                  MainCanvas.showDialog(reader.readLine());
               }

            } catch (Exception e) {
               e.printStackTrace();
               MainCanvas.showDialog(Strings.decode(""));
            }

         } catch (Exception e) {
            continue loop;
         }
      }

   }

   /**
    * Resets the shared scroll state for all instances and nulls the icons and messages; cinitclone
    * must run again before reuse.
    */
   public static void clears() {
      scrollPos = 0;
      targetPos = 0;
      maxScroll = 0;
      flingDecay = 0;
      itemIcon = null;
      selectedIcon = null;
      syncPending = false;
      loggedIn = false;
      messages = null;
      sentHello = false;
   }
}
