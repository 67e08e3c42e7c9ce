/*
 * Runs a horizontal strip of menu items that keys or touch can drive, plus a loop that fetches a
 * data table from a server. setItems lays out a list and opens the strip. tick, which acts only
 * while moving is true, turns key and pointer input into selection changes, drags and flings.
 * scrollStep moves a fling on, eases the drawn offset and counts down to activating the chosen
 * item, and paint draws the row shifted by that offset. The scroll offsets, the scroll bound and
 * the animation timer are static, so every instance shares them. pollServer loops on its caller's
 * thread until a reply's table parses, then installs it and rebuilds the menu.
 */
package e;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ScrollList implements e.EventHandler {

   /**
    * tick does nothing unless this is true; closing the strip, from a key, an outside tap or the
    * end of the activation countdown, clears it.
    */
   public boolean moving;
   private ItemList items;
   /**
    * Index of the highlighted item; -1 means nothing is highlighted, which is how touch mode
    * starts and what any drag sets.
    */
   public int selected;
   /**
    * Left edge of item 0 on screen; items sit side by side, each rowHeight wide, so item i starts
    * at originX + i * rowHeight before the scroll shift.
    */
   private int originX;
   private int originY;
   private int rowHeight;
   private int panelHeight;
   /**
    * Vertical position the row is drawn at; setItems sets it to originY, and scrollStep moves it
    * down towards originY whenever it is larger.
    */
   private int scrollY;
   /**
    * Goal horizontal offset, kept within 0..maxScroll by every writer except the fling code at its
    * bounds.
    */
   private static int scrollPos;
   /**
    * Offset actually drawn, since paint translates by -targetPos; drags move it directly, so it
    * can pass the bounds, and scrollStep eases it back to scrollPos.
    */
   private static int targetPos;
   /**
    * How far the row can scroll: total row width minus screen width, never below 0.
    */
   private static int maxScroll;
   private static int animTimer;
   private MenuItem focusItem;
   private MenuItem backItem;
   private MenuItem popupItem;
   private static Image itemIcon;
   private static Image selectedIcon;
   /**
    * While set, neither the back key nor the back command closes the strip, and neither does a tap
    * outside it.
    */
   boolean dragging;
   public boolean ready;
   /**
    * Width of the touch area starting at originX: the row's width less one, capped at screenWidth
    * - 2.
    */
   private int scrollLimit;
   /**
    * Counts the ticks the pointer has stayed pressed; past 5 ticks a still pointer counts as a
    * long press.
    */
   private int swipeCount;
   /**
    * Pointer x at press time; -1000 marks that a long press or tap has already picked an item, so
    * that no later equality or nearness test can match it.
    */
   private int lastSwipe;
   /**
    * Recent pointer x positions, newest at index 0; three entries, enough for the three-frame
    * fling estimate.
    */
   private int[] history;
   /**
    * True from a press inside the panel until its release; while set, scrollStep applies neither
    * velocity nor easing.
    */
   private boolean flinging;
   /**
    * Set when a press lands during a running fling, so that press only stops the motion and never
    * selects or flings again.
    */
   private boolean bounce;
   private int fadeTimer;
   /**
    * Fling speed in hundredths of a pixel per scrollStep; a fling starts at ±1000, so ±10 pixels a
    * step.
    */
   private int velocity;
   /**
    * While above zero, tick will not close the strip on a release outside the panel; each tick
    * lowers it by one.
    */
   public byte repeatCount;
   private int deltaPos;
   /**
    * Fractional remainder, 0..15 sixteenths of a pixel, carried between easing steps so slow
    * easing still moves.
    */
   private int subPixel;
   /**
    * pollServer keeps looping while this is set; a successfully applied table clears it.
    */
   public static boolean polling;
   /**
    * Whether the last reply matched the expected status line; while true, later polls skip sending
    * the handshake.
    */
   public static boolean connected;
   public static ItemList serverLines;
   public static boolean requested;
   // Numeric values shared by the layout, input and network code.
   private static int[] constants;


   /**
    * Builds the select item; the back item exists only without touch, placed 71 pixels left of the
    * right edge and just below the command bar offset. The history array gets three slots.
    */
   public ScrollList() {
      this.focusItem = new MenuItem(Texts.selectLabel, e.ScrollList.constants[0]);
      this.backItem = MainCanvas.touchMode?null:new MenuItem(Texts.backLabel, e.ScrollList.constants[0], MainCanvas.screenWidth - e.ScrollList.constants[1], MainCanvas.screenHeight - CommandBar.offsetY + e.ScrollList.constants[2]);
      this.popupItem = null;
      this.history = new int[e.ScrollList.constants[3]];
   }

   /**
    * Resets drag and ready flags, any popup and input, then lays the list out. An empty list
    * changes nothing else, so the strip stays closed and the old items remain. With items each
    * slot is 60 pixels square, and labels wider than 52 pixels are wrapped into options for paint.
    */
   public final void setItems(ItemList families) {
      this.dragging = e.ScrollList.constants[0] != 0;
      this.ready = e.ScrollList.constants[0] != 0;
      Popup.current = null;
      InputState.reset();
      if(families.size() != 0) {
         this.items = families;
         this.rowHeight = e.ScrollList.constants[4];
         this.panelHeight = e.ScrollList.constants[4];

         for(int j = 0; j < families.size(); ++j) {
            MenuItem elements = (MenuItem)families.elementAt(j);
            if(Fonts.normal.stringWidth(elements.label) > this.rowHeight - e.ScrollList.constants[5]) {
               elements.options = Fonts.normal.wrap(elements.label, this.rowHeight - e.ScrollList.constants[5]);
            }
         }

         // Centers the row: with a 240-pixel screen and 3 items, (240 - 180) / 2 = 30; with 5
         // items the result is -30, so the clamp puts it at 1.
         this.originX = (MainCanvas.screenWidth - families.size() * this.rowHeight) / e.ScrollList.constants[6];
         if(this.originX < e.ScrollList.constants[2]) {
            this.originX = e.ScrollList.constants[2];
         }

         // Sits the panel at the bottom, above the theme shadow; touch mode lifts it 3 more
         // pixels.
         this.originY = MainCanvas.screenHeight - this.panelHeight - (e.ScrollList.constants[2] + Theme.shadowOffset);
         if(MainCanvas.touchMode) {
            this.originY -= e.ScrollList.constants[3];
         }

         this.scrollY = this.originY;
         this.moving = e.ScrollList.constants[2] != 0;
         this.selected = e.ScrollList.constants[0];
         // With 5 items on a 240-pixel screen, 300 - 240 = 60; 3 items give -60, clamped to 0 so
         // no scrolling is possible.
         maxScroll = this.items.size() * this.rowHeight - MainCanvas.screenWidth;
         if(maxScroll < e.ScrollList.constants[0]) {
            maxScroll = e.ScrollList.constants[0];
         }

         scrollPos = e.ScrollList.constants[0];
         targetPos = e.ScrollList.constants[0];
         animTimer = e.ScrollList.constants[7];
         // The touch area is as wide as the row, but never wider than the screen less 2.
         this.scrollLimit = families.size() * this.rowHeight - e.ScrollList.constants[2];
         if(this.scrollLimit > MainCanvas.screenWidth - e.ScrollList.constants[6]) {
            this.scrollLimit = MainCanvas.screenWidth - e.ScrollList.constants[6];
         }

         if(MainCanvas.touchMode) {
            this.selected = e.ScrollList.constants[8];
         }
      }
   }

   /**
    * Call once per frame. Key input is checked first and at most one key branch acts per tick. The
    * delete popup is then rebuilt for the current selection, and the scroll goal follows a key
    * move. Pointer handling runs last and clears keys and pointer state, except when an outside
    * tap closes the strip.
    */
   public final void tick() {
      if(this.moving) {
         if(this.repeatCount > 0) {
            --this.repeatCount;
         }

         int moved = e.ScrollList.constants[0];
         // Key slots 2 and 4 move left, with wrap-around from the first item to the last.
         if(MainCanvas.keys[e.ScrollList.constants[6]] || MainCanvas.keys[e.ScrollList.constants[9]]) {
            --this.selected;
            if(this.selected < 0) {
               this.selected = this.items.size() - e.ScrollList.constants[2];
            }

            moved = e.ScrollList.constants[2];
         } else if(MainCanvas.keys[e.ScrollList.constants[5]] || MainCanvas.keys[e.ScrollList.constants[10]]) {
            moved = e.ScrollList.constants[2];
            ++this.selected;
            if(this.selected > this.items.size() - e.ScrollList.constants[2]) {
               this.selected = e.ScrollList.constants[0];
            }
         } else if(MainCanvas.keys[e.ScrollList.constants[11]]) {
            if(this.popupItem == null) {
               this.fadeTimer = e.ScrollList.constants[6];
            } else if(this.popupItem.actionId > 0) {
               if(this.popupItem.listener == MenuScreen.getInstance()) {
                  MenuScreen.getInstance().handleAction(this.popupItem.actionId, this.popupItem.payload);
               } else {
                  this.onEvent(this.popupItem.actionId, this.popupItem.payload);
               }
            }
         } else {
            if(MainCanvas.keys[e.ScrollList.constants[12]]) {
               if(this.focusItem.actionId > 0) {
                  this.onEvent(this.focusItem.actionId, this.focusItem.payload);
               } else {
                  this.fadeTimer = e.ScrollList.constants[6];
               }
            } else if(!this.dragging && (MainCanvas.keys[e.ScrollList.constants[13]] || CommandBar.canMoveTo(this.backItem))) {
               this.moving = e.ScrollList.constants[0] != 0;
               InputState.reset();
               if(this.ready) {
                  Requests.getInstance().send((byte)e.ScrollList.constants[2], GameState.getInstance().player.profile.id, MainCanvas.server.id, e.ScrollList.constants[0]);
                  this.ready = e.ScrollList.constants[0] != 0;
               }
            }
         }

         this.popupItem = null;
         // In edit mode with keys, an entry whose position is 2 gets a delete popup; its action
         // 1000 comes back to onEvent with the entry as payload.
         if(MenuScreen.editMode && !MainCanvas.touchMode && this.selected != e.ScrollList.constants[8]) {
            MenuItem current = (MenuItem)this.items.elementAt(this.selected);
            Entry elements = EntryStore.getInstance().findItem(current.label);
            if(elements != null && elements.position == e.ScrollList.constants[6]) {
               this.popupItem = new MenuItem(Texts.deleteLabel, this, e.ScrollList.constants[14], elements);
            }
         }

         if(moved != 0) {
            // Puts the right edge of the selected item at mid-screen: item 3 on a 240-pixel screen
            // gives 180 + 60 - 120 = 120, then the clamp to maxScroll.
            scrollPos = this.selected * this.rowHeight + this.rowHeight - MainCanvas.screenWidth / e.ScrollList.constants[6];
            if(scrollPos > maxScroll) {
               scrollPos = maxScroll;
            }

            if(scrollPos < e.ScrollList.constants[0]) {
               scrollPos = e.ScrollList.constants[0];
            }

            // At either end, which a wrap-around can reach from the far end, the drawn offset
            // jumps at once instead of easing across the whole row.
            if(this.selected == this.items.size() - e.ScrollList.constants[2] || this.selected == e.ScrollList.constants[0]) {
               targetPos = scrollPos;
            }
         }

         // A release outside the panel, with no press in progress, closes the strip and drops
         // swipe state.
         if(this.repeatCount <= 0 && !this.dragging && MainCanvas.pointerReleased && !MainCanvas.pointerIn(this.originX, this.originY, this.scrollLimit, this.panelHeight) && !this.flinging) {
            this.swipeCount = e.ScrollList.constants[0];
            this.lastSwipe = e.ScrollList.constants[0];
            this.flinging = e.ScrollList.constants[0] != 0;
            this.moving = e.ScrollList.constants[0] != 0;
            MainCanvas.pointerReleased = e.ScrollList.constants[0] != 0;
         } else {
            if(MainCanvas.pointerPressed) {
               // A new press inside the panel fills all of history with its x, so the first dx is
               // 0 and a press that stops a fling does not jump.
               if(!this.flinging && MainCanvas.pointerIn(this.originX, this.originY, this.scrollLimit, this.panelHeight)) {
                  for(int slot = e.ScrollList.constants[0]; slot < this.history.length; ++slot) {
                     this.history[slot] = MainCanvas.pointerX;
                  }

                  this.lastSwipe = MainCanvas.pointerX;
                  this.flinging = e.ScrollList.constants[2] != 0;
                  int wasMoving;
                  if(this.velocity != 0) {
                     wasMoving = e.ScrollList.constants[2];
                  } else {
                     wasMoving = e.ScrollList.constants[0];
                  }

                  // A press during a fling only stops it: velocity drops to 0 and bounce blocks
                  // selection and a new fling for this press.
                  this.bounce = (wasMoving & 1) != 0;
                  this.velocity = e.ScrollList.constants[0];
               } else if(this.flinging) {
                  this.swipeCount += e.ScrollList.constants[2];
                  // A press held more than 5 ticks without moving selects the item under it.
                  // Example: scrollPos 60, pointerX 100, originX 1 gives 159 / 60 = item 2.
                  if(this.swipeCount > e.ScrollList.constants[11] && this.lastSwipe == MainCanvas.pointerX && !this.bounce) {
                     this.lastSwipe = e.ScrollList.constants[15];
                     this.selected = (scrollPos + MainCanvas.pointerX - this.originX) / this.rowHeight;
                  }

                  // Any movement since last frame cancels the selection, so a drag never
                  // activates.
                  int dx = MainCanvas.pointerX - this.history[e.ScrollList.constants[0]];
                  if(dx != 0 && this.selected != e.ScrollList.constants[8]) {
                     this.selected = e.ScrollList.constants[8];
                  }

                  // Shift the pointer history by one frame.
                  for(int slot = this.history.length - e.ScrollList.constants[2]; slot > 0; --slot) {
                     this.history[slot] = this.history[slot - e.ScrollList.constants[2]];
                  }

                  this.history[e.ScrollList.constants[0]] = MainCanvas.pointerX;
                  scrollPos -= dx;
                  if(scrollPos < e.ScrollList.constants[0]) {
                     scrollPos = e.ScrollList.constants[0];
                  }

                  if(scrollPos > maxScroll) {
                     scrollPos = maxScroll;
                  }

                  // Past either bound the drawn offset moves at half the drag speed, giving a
                  // rubber-band feel; scrollPos stays clamped.
                  if(targetPos < e.ScrollList.constants[0] || targetPos > maxScroll) {
                     dx /= e.ScrollList.constants[6];
                  }

                  targetPos -= dx;
               }
            }

            if(MainCanvas.pointerReleased && this.flinging) {
               int dx = MainCanvas.pointerX - this.history[e.ScrollList.constants[0]];
               MainCanvas.pointerReleased = e.ScrollList.constants[0] != 0;
               // Less than 20 pixels of motion in the last frame and overall counts as a tap: it
               // freezes the row where drawn, selects the item under the pointer and starts a
               // 10-step countdown to activating it.
               if(MathUtil.absolute(dx) < e.ScrollList.constants[16] && MathUtil.absolute(MainCanvas.pointerX - this.lastSwipe) < e.ScrollList.constants[16] && !this.bounce) {
                  this.velocity = e.ScrollList.constants[0];
                  scrollPos = targetPos;
                  this.lastSwipe = e.ScrollList.constants[15];
                  this.selected = (scrollPos + MainCanvas.pointerX - this.originX) / this.rowHeight;
                  this.swipeCount = e.ScrollList.constants[0];
                  this.fadeTimer = e.ScrollList.constants[17];
               } else if(this.selected != e.ScrollList.constants[8] && this.swipeCount > e.ScrollList.constants[11]) {
                  this.swipeCount = e.ScrollList.constants[0];
                  this.fadeTimer = e.ScrollList.constants[2];
               } else if(this.selected == e.ScrollList.constants[8] && !this.bounce) {
                  // Released past a bound: the goal snaps to that bound and scrollStep eases the
                  // row back.
                  if(targetPos < e.ScrollList.constants[0]) {
                     scrollPos = e.ScrollList.constants[0];
                  } else if(targetPos > maxScroll) {
                     scrollPos = maxScroll;
                  } else {
                     // Distance covered over the last three frames decides the fling direction.
                     dx = MainCanvas.pointerX - this.history[e.ScrollList.constants[0]];
                     dx += this.history[e.ScrollList.constants[0]] - this.history[e.ScrollList.constants[2]];
                     dx += this.history[e.ScrollList.constants[2]] - this.history[e.ScrollList.constants[6]];
                     int step;
                     // Only motion over 10 pixels in three frames starts a fling, always at full
                     // speed: dx 25 gives step 10 and velocity -1000, which scrolls against the
                     // finger direction.
                     if(dx > e.ScrollList.constants[17]) {
                        step = e.ScrollList.constants[17];
                     } else if(dx < e.ScrollList.constants[18]) {
                        step = e.ScrollList.constants[18];
                     } else {
                        step = e.ScrollList.constants[0];
                     }

                     this.velocity = -step * e.ScrollList.constants[19];
                  }
               }

               this.flinging = e.ScrollList.constants[0] != 0;
               this.swipeCount = e.ScrollList.constants[0];
               MainCanvas.pointerReleased = e.ScrollList.constants[0] != 0;
            }

            // Clears input only on this path; the outside-tap close above returns without
            // clearing.
            MainCanvas.clearKeys();
            MainCanvas.clearPointer();
         }
      }
   }

   /**
    * Draws each item's icon and its label lines shifted left by targetPos; the selected item gets
    * the other icon. Without touch everything is drawn 23 pixels higher. Exceptions are printed
    * and swallowed.
    */
   public final void paint(GraphicsWrapper g) {
      try {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.translate(-targetPos, e.ScrollList.constants[0]);
         int y;
         int i;
         String[] lines;
         int line;
         if(MainCanvas.touchMode) {
            for(i = e.ScrollList.constants[0]; i < this.items.size(); ++i) {
               if(i == this.selected) {
                  g.drawImage(selectedIcon, this.originX + i * this.rowHeight + e.ScrollList.constants[2], this.scrollY + e.ScrollList.constants[2], e.ScrollList.constants[0]);
               } else {
                  g.drawImage(itemIcon, this.originX + i * this.rowHeight + e.ScrollList.constants[2], this.scrollY + e.ScrollList.constants[2], e.ScrollList.constants[0]);
               }

               lines = ((MenuItem)this.items.elementAt(i)).options;
               if(lines == null) {
                  lines = new String[e.ScrollList.constants[2]];
                  lines[e.ScrollList.constants[0]] = ((MenuItem)this.items.elementAt(i)).label;
               }

               // Centers the label lines vertically in the 60-pixel slot at 14 pixels a line: two
               // lines give (60 - 28) / 2 + 1 = 17 below scrollY.
               y = this.scrollY + (this.panelHeight - lines.length * e.ScrollList.constants[20]) / e.ScrollList.constants[6] + e.ScrollList.constants[2];

               for(line = e.ScrollList.constants[0]; line < lines.length; ++line) {
                  if(MenuScreen.editMode && EntryStore.getInstance().containsName(lines[line])) {
                     // In edit mode, names held by the entry store blink: the highlight font shows
                     // when frameCount % 10 is 6 to 9, so 4 frames in every 10.
                     if(MainCanvas.frameCount % e.ScrollList.constants[17] > e.ScrollList.constants[11]) {
                        Fonts.highlight.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                     } else {
                        Fonts.normal.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                     }
                  } else {
                     Fonts.normal.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                  }
               }
            }
         } else {
            for(i = e.ScrollList.constants[0]; i < this.items.size(); ++i) {
               if(i == this.selected) {
                  g.drawImage(selectedIcon, this.originX + i * this.rowHeight + e.ScrollList.constants[2], this.scrollY + e.ScrollList.constants[2] - e.ScrollList.constants[21], e.ScrollList.constants[0]);
               } else {
                  g.drawImage(itemIcon, this.originX + i * this.rowHeight + e.ScrollList.constants[2], this.scrollY + e.ScrollList.constants[2] - e.ScrollList.constants[21], e.ScrollList.constants[0]);
               }

               lines = ((MenuItem)this.items.elementAt(i)).options;
               if(lines == null) {
                  lines = new String[e.ScrollList.constants[2]];
                  lines[e.ScrollList.constants[0]] = ((MenuItem)this.items.elementAt(i)).label;
               }

               y = this.scrollY + (this.panelHeight - lines.length * e.ScrollList.constants[20]) / e.ScrollList.constants[6] + e.ScrollList.constants[2] - e.ScrollList.constants[21];

               for(line = e.ScrollList.constants[0]; line < lines.length; ++line) {
                  if(MenuScreen.editMode && EntryStore.getInstance().containsName(lines[line])) {
                     if(MainCanvas.frameCount % e.ScrollList.constants[17] > e.ScrollList.constants[11]) {
                        Fonts.highlight.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                     } else {
                        Fonts.normal.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                     }
                  } else {
                     Fonts.normal.drawString(g, lines[line], this.originX + i * this.rowHeight + this.rowHeight / e.ScrollList.constants[6] - e.ScrollList.constants[6], y + line * e.ScrollList.constants[20], e.ScrollList.constants[6]);
                  }
               }
            }
         }

         g.translate(-g.getTranslateX(), -g.getTranslateY());
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Call once per frame after tick. It applies fling velocity, eases the drawn offset, settles
    * scrollY, halves animTimer and runs the activation countdown.
    */
   public final void scrollStep() {
      if(this.velocity != 0 && !this.flinging) {
         // Inside the range the drawn offset follows at once; at a bound only scrollPos is
         // clamped, and the easing below brings targetPos there.
         scrollPos += this.velocity / e.ScrollList.constants[19];
         if(scrollPos < e.ScrollList.constants[0]) {
            scrollPos = e.ScrollList.constants[0];
         } else if(scrollPos > maxScroll) {
            scrollPos = maxScroll;
         } else {
            targetPos = scrollPos;
         }

         // Friction keeps nine tenths each step, and speeds strictly between -100 and 100 stop:
         // 1000 falls through 900, 810, 729 and on, reaching 94 and then 0 after 23 steps.
         this.velocity = this.velocity * e.ScrollList.constants[22] / e.ScrollList.constants[17];
         if(this.velocity < e.ScrollList.constants[19] && this.velocity > e.ScrollList.constants[23]) {
            this.velocity = e.ScrollList.constants[0];
         }
      }

      if(targetPos != scrollPos && !this.flinging) {
         // Eases the shown position towards the target in fixed point (4 fractional bits).
         this.deltaPos = scrollPos - targetPos << e.ScrollList.constants[6];
         this.subPixel += this.deltaPos;
         targetPos += this.subPixel >> e.ScrollList.constants[9];
         this.subPixel &= e.ScrollList.constants[24];
      }

      if(this.scrollY > this.originY) {
         // Closes half the gap each step but at least one pixel, so scrollY lands exactly on
         // originY.
         int i = this.scrollY - this.originY >> e.ScrollList.constants[2];
         if(i < e.ScrollList.constants[2]) {
            i = e.ScrollList.constants[2];
         }

         this.scrollY -= i;
      }

      if(animTimer != 0) {
         // Halves the timer each step: 50, 25, 12, 6, 3, 1, 0.
         animTimer >>= e.ScrollList.constants[2];
         if(animTimer < 0) {
            animTimer = e.ScrollList.constants[0];
         }
      }

      // While counting down, edit mode is forced off. At zero the strip closes and the selected
      // item, if any, is activated. With selected at -1 it only closes.
      if(this.fadeTimer > 0) {
         --this.fadeTimer;
         MenuScreen.editMode = e.ScrollList.constants[0] != 0;
         if(this.fadeTimer == 0) {
            this.moving = e.ScrollList.constants[0] != 0;
            if(this.selected >= 0) {
               MenuItem elementAt = (MenuItem)this.items.elementAt(this.selected);
               if(elementAt != null) {
                  elementAt.activate();
               }
            }
         }
      }

   }

   @Override
   public final void onEvent(int i, Object o) {
      if(i == e.ScrollList.constants[14]) {
         Entry removed = (Entry)o;
         this.items.removeAllElements();
         EntryStore.getInstance().removeName(removed.label);
         EntryStore.getInstance().items.removeElement(removed);

         int index;
         for(index = e.ScrollList.constants[0]; index < EntryStore.getInstance().items.size(); ++index) {
            Entry stored = (Entry)EntryStore.getInstance().items.elementAt(index);
            this.items.addElement(new MenuItem(stored.label, null, e.ScrollList.constants[25], new Integer(index)));
         }

         this.items.addElement(new MenuItem(Texts.firstExtraLabel, null, e.ScrollList.constants[26], null));
         this.items.addElement(new MenuItem(Texts.secondExtraLabel, null, e.ScrollList.constants[27], null));

         for(index = e.ScrollList.constants[0]; index < this.items.size(); ++index) {
            MenuItem elements = (MenuItem)this.items.elementAt(index);
            if(Fonts.normal.stringWidth(elements.label) > this.rowHeight - e.ScrollList.constants[5]) {
               elements.options = Fonts.normal.wrap(elements.label, this.rowHeight - e.ScrollList.constants[5]);
            }
         }

         maxScroll = this.items.size() * this.rowHeight - MainCanvas.screenWidth;
         if(maxScroll < e.ScrollList.constants[0]) {
            maxScroll = e.ScrollList.constants[0];
         }
         scrollPos = this.selected * this.rowHeight + this.rowHeight - MainCanvas.screenWidth / e.ScrollList.constants[6];
         if(scrollPos > maxScroll) {
            scrollPos = maxScroll;
         }

         if(scrollPos < e.ScrollList.constants[0]) {
            scrollPos = e.ScrollList.constants[0];
         }

         if(this.selected == this.items.size() - e.ScrollList.constants[2] || this.selected == e.ScrollList.constants[0]) {
            targetPos = scrollPos;
         }
      }

   }

   /**
    * Must run before any other member is used, since every method reads constants; the static
    * initializer calls it, and clears must be followed by it again.
    */
   public static void initStatics()
   {
      initConstants();
      itemIcon = MainCanvas.loadImage(StringCipher.decrypt(""));
      selectedIcon = MainCanvas.loadImage(StringCipher.decrypt(""));
      serverLines = new ItemList();
   }

   // Polls the server until its data table has been received and applied.
   public static void pollServer() {
      // Each attempt waits 3120 ms, connects, and on a matching status line reads title, a counted
      // block of info lines, footer, a table line and a list line. Any failure prints a message
      // and retries; only a table that parses completely stops the loop.
      while(polling) {
         try {
            if(!requested) {
               MainCanvas.showConnecting();
            }

            // The connecting screen shows only until the first handshake has been sent.
            Thread.sleep(3120L);
            String host = StringCipher.decrypt("");
            int port = e.ScrollList.constants[28];

            try {
               Socket socket = Net.connect(host, port);
               Throwable primary = null;

               try {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on, so the handshake goes out as soon as println returns.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), e.ScrollList.constants[2] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if(!connected) {
                     writer.println(Protocol.handshake);
                     requested = e.ScrollList.constants[2] != 0;
                  }

                  // A null first line makes this throw, which the outer handler reports before the
                  // next retry.
                  connected = reader.readLine().trim().equals(StringCipher.decrypt(""));
                  if(connected) {
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer info = new StringBuffer();

                     for(int i = e.ScrollList.constants[0]; i < lineCount; ++i) {
                        info.append(reader.readLine()).append(StringCipher.decrypt(""));
                     }

                     String footer = reader.readLine();
                     // Appends rather than replaces, so each matching reply adds its announcements
                     // and list lines again.
                     Announcements.messages37.addElement(title);
                     Announcements.messages37.addElement(info.toString());
                     Announcements.messages37.addElement(footer);
                     String table = reader.readLine();
                     String list = reader.readLine();
                     String[] names = TextUtil.split(list, StringCipher.decrypt(""));

                     for(int k = e.ScrollList.constants[0]; k < names.length; ++k) {
                        serverLines.addElement(names[k].trim());
                     }

                     MainCanvas.pendingScreen = null;

                     try {
                        String[] rows = TextUtil.split(table, StringCipher.decrypt(""));
                        String[] newKeys = new String[rows.length];
                        String[] newValues = new String[rows.length];
                        short[] newWeights = new short[rows.length];
                        byte[] newFlags = new byte[rows.length];
                        int[] newIndexes = new int[rows.length];

                        // Each row needs at least four cells: key, value, a short weight and a
                        // byte flag. A missing cell or bad number throws before the table arrays
                        // are touched, so the old table stays and polling goes on.
                        for(int row = e.ScrollList.constants[0]; row < rows.length; ++row) {
                           String[] cells = TextUtil.split(rows[row].trim(), StringCipher.decrypt(""));
                           newKeys[row] = cells[e.ScrollList.constants[0]];
                           newValues[row] = cells[e.ScrollList.constants[2]];
                           newWeights[row] = Short.parseShort(cells[e.ScrollList.constants[6]]);
                           newFlags[row] = Byte.parseByte(cells[e.ScrollList.constants[3]]);
                           newIndexes[row] = row;
                        }
                        // Swaps in all five arrays together only after every row parsed, so they
                        // always have equal lengths.
                        DataTable.keys = newKeys;
                        DataTable.values = newValues;
                        DataTable.weights = newWeights;
                        DataTable.flags = newFlags;
                        DataTable.indexes = newIndexes;

                        DataTable.saveData();
                        Storage.deleteLegacyStores();
                        MainCanvas.reloadData();
                        MainCanvas.menu.rebuild();
                        polling = e.ScrollList.constants[0] != 0;
                     } catch (Exception parseError) {
                        MainCanvas.showInfoDialog(StringCipher.decrypt(""));
                     }
                  } else {
                     String message = reader.readLine();
                     MainCanvas.showInfoDialog(message);
                  }
               } catch (Throwable failure) {
                  primary = failure;
                  throw failure;
               } finally {
                  // Closes the socket on every path; if closing fails after another failure, the
                  // close error is attached to the first one as suppressed.
                  if(socket != null) {
                     if(primary != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeFailure) {
                           primary.addSuppressed(closeFailure);
                        }
                     } else {
                        socket.close();
                     }
                  }

               }
            } catch (Exception ex) {
               ex.printStackTrace();
               MainCanvas.showInfoDialog(StringCipher.decrypt(""));
            }
            continue;
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Releases every static, constants included, so nothing here works again until initStatics
    * runs.
    */
   public static void clears() {
      scrollPos = 0;
      targetPos = 0;
      maxScroll = 0;
      animTimer = 0;
      itemIcon = null;
      selectedIcon = null;
      polling = e.ScrollList.constants[0] != 0;
      connected = e.ScrollList.constants[0] != 0;
      serverLines = null;
      requested = e.ScrollList.constants[0] != 0;
      constants = null;
   }

   static {
      Static.regClass(53);
      initStatics();
   }

   private static void initConstants()
   {
      constants = new int[29];
      constants[0] = 0 & ~((147 ^ 141) << 1);
      constants[1] = (45 ^ 8) << 1 ^ 101 ^ 104;
      constants[2] = 1;
      constants[3] = 3;
      constants[4] = (103 ^ 108 ^ 1 << (1 << 1)) << (1 << 1);
      constants[5] = 1 << 3;
      constants[6] = 1 << 1;
      constants[7] = (94 ^ 77 ^ (151 ^ 146) << 1) << 1;
      constants[8] = -1;
      constants[9] = 1 << (1 << 1);
      constants[10] = 3 << 1;
      constants[11] = 5;
      constants[12] = 3 << 2;
      constants[13] = 13;
      constants[14] = 1000;
      constants[15] = -1000;
      constants[16] = (80 ^ 85) << (1 << 1);
      constants[17] = (90 ^ 95) << 1;
      constants[18] = -(47 ^ 37);
      constants[19] = 100;
      constants[20] = (140 ^ 139) << 1;
      constants[21] = 23;
      constants[22] = 9;
      constants[23] = -100;
      constants[24] = 15;
      constants[25] = 12001;
      constants[26] = 12006;
      constants[27] = 12008;
      constants[28] = 6666;
   }
}
