/*
 * Shows a scrollable map in two modes: a compact mode that plots actors, pickups, markers, entries
 * and the player at 1/12 of their world coordinates over MapData.mapImage, and a full mode that
 * draws a background with named location points from the tileX/tileY tables. A cursor
 * (cameraX/cameraY) moves by held keys or taps, and the scroll position eases towards a target
 * that keeps the cursor near the point (cellWidth, cellHeight). pickTarget selects the point under
 * the cursor, and picking the same point twice sends its index through NetClient. show() must run
 * before render, because it loads the images and fonts that render uses and hide() releases. A
 * separate static loop, runConnection, polls a server and replaces the Items tables.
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

/**
 * A single instance is cached in instance; most of the map state is static and shared with the
 * static methods pickTarget and runConnection.
 */
public final class MapScreen extends Screen implements ButtonListener {
   /**
    * Set when the pointer starts moving above the button bar and cleared on pointer up; while set,
    * pointer motion drags the scroll position.
    */
   private boolean dragging;

   private int lastTouchX;
   private int lastTouchY;

   /**
    * Toggled by event 1001; picks the compact plot or the full location map in layoutWidgets,
    * render and show.
    */
   private boolean compact;

   /**
    * Upper bounds for cameraX and cameraY, computed by layoutWidgets already reduced by 10.
    */
   private int maxX;
   private int maxY;
   /**
    * Top-left position at which the compact map image is centred, never negative.
    */
   private int mapOffsetX;
   private int mapOffsetY;
   private static MapScreen instance;
   private static Image background;

   private static Image cursorImage;
   private static Image overlayImage;
   private static int backgroundWidth;
   private static int backgroundHeight;
   /**
    * Cursor position in content coordinates, before the 10-pixel margin and the scroll translation
    * are applied in render.
    */
   private static int cameraX;
   private static int cameraY;
   /**
    * Index of the tile point within 10 pixels of the cursor, or -1 when there is none.
    */
   private static int selectedIndex;
   private static int frameCounter;
   /**
    * Scroll position that handleInput eases scrollX/scrollY towards.
    */
   private static int targetX;
   private static int targetY;
   private static int velocityX;
   private static int velocityY;
   /**
    * Sub-pixel accumulators in sixteenths that carry the remainder of each easing step over to the
    * next frame.
    */
   private static int accelX;
   private static int accelY;
   private static int scrollX;
   private static int scrollY;
   /**
    * Scroll limits, clamped to at least 0 in layoutWidgets.
    */
   private static int maxScrollX;
   private static int maxScrollY;
   /**
    * Point under the pointer as reported by World.pickIndex each frame; negative when none.
    */
   private static int hoverIndex;
   /**
    * Shift that aligns tile points with the background when the screen is larger than it; for
    * example, with cellWidth 200 and a background 340 wide, originX is 30, so point (156, 68) is
    * drawn at x 186.
    */
   private static int originX;
   private static int originY;
   private static int[] tileX;
   private static int[] tileY;
   /**
    * Selection held just before the latest pickTarget call; equal to the new selection when the
    * same point was picked twice.
    */
   private static int pendingIndex;
   /**
    * Keeps runConnection polling; cleared only after an item table has been parsed and applied.
    */
   public static boolean loaded;
   public static boolean connected;
   public static MessageList messages;
   /**
    * Set once the handshake has been written, which stops each later pass from showing the title
    * dialog again.
    */
   public static boolean sendPending;

   static {
      Static.regClass(47);
      cinitclone();
   }

   /**
    * Resets origin and background and rebuilds the point tables and the message list; clears()
    * nulls these, so this must run again before the screen is used afterwards.
    */
   public static void cinitclone() {
      background = null;
      originX = 0;
      originY = 0;
      // map point per location index; (1, 1) marks an unused slot
      tileX = new int[] {
         1, 156, 140, 174, 196, 195, 125, 148, 156, 173,
         199, 203, 222, 264, 283, 277, 298, 307, 311, 315,
         116, 90, 59, 31, 252, 55, 81, 111, 148, 187,
         219, 253, 278, 304, 311, 310, 284, 309, 294, 62,
         92, 117, 99, 134, 154, 175, 34, 52, 40, 78,
         59, 82, 114, 179, 158, 142, 1, 215, 291, 242,
         147, 301, 71, 23, 116, 126, 305, 286, 264, 20,
         46, 70, 78, 2, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1
      };
      // pickTarget reads tileY at each index of tileX, so this table must be at least as long as
      // tileX.
      tileY = new int[] {
         1, 68, 75, 88, 80, 107, 87, 114, 136, 160,
         168, 196, 216, 219, 248, 265, 276, 260, 232, 204,
         111, 82, 79, 59, 168, 33, 28, 34, 45, 20,
         54, 44, 19, 40, 60, 100, 175, 165, 134, 181,
         199, 208, 221, 220, 219, 221, 195, 217, 246, 244,
         250, 263, 262, 241, 252, 244, 2, 240, 197, 139,
         16, 18, 208, 223, 239, 186, 120, 119, 135, 107,
         125, 126, 148, 3, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
         1, 1, 1
      };
      // Filled by runConnection with the trimmed parts of one server line.
      messages = new MessageList();
   }

   /**
    * Recomputes the cursor position, cursor bounds and scroll range for the current mode, then
    * starts the scroll from the top-left, easing towards the cursor. For example, a 240-pixel-wide
    * screen and a 300-pixel-wide map give mapOffsetX -30, clamped to 0, maxScrollX 300 + 20 - 240
    * = 80, and maxX 320, then 310 after the shared reduction by 10.
    */
   private void layoutWidgets() {
      if (this.compact) {
         // The travel button (event 14004) exists only in full mode.
         this.leftHandler = null;
      } else {
         this.leftHandler = new Button(Strings.get(""), this, 14004, null);
      }

      int mapWidth = GameGraphics.getWidth(MapData.mapImage);
      this.mapOffsetX = (GameCanvas.screenWidth - mapWidth) / 2;
      // 20 pixels are kept free for the bottom button bar when centring vertically.
      this.mapOffsetY = (GameCanvas.screenHeight - 20 - GameGraphics.getHeight(MapData.mapImage)) / 2;
      if (this.mapOffsetX < 0) {
         this.mapOffsetX = 0;
      }

      if (this.mapOffsetY < 0) {
         this.mapOffsetY = 0;
      }

      if (this.compact) {
         maxScrollX = mapWidth + 20 - GameCanvas.screenWidth;
         maxScrollY = GameGraphics.getHeight(MapData.mapImage) + 40 - GameCanvas.screenHeight;
         this.maxX = mapWidth + 20;
         this.maxY = GameGraphics.getHeight(MapData.mapImage) + 40;
         if (this.maxY < GameCanvas.screenHeight - 26) {
            this.maxY = GameCanvas.screenHeight - 26;
         }

         if (this.maxX < GameCanvas.screenWidth) {
            this.maxX = GameCanvas.screenWidth;
         }

         // In compact mode the cursor starts on the player, scaled by the same 1/12 used for every
         // plotted position.
         cameraX = this.mapOffsetX + Player.current().worldX / 12;
         cameraY = this.mapOffsetY + Player.current().worldY / 12;
      } else {
         // The full map uses a fixed 340-pixel content size and starts the cursor on the current
         // location's point.
         maxScrollX = 340 - GameCanvas.screenWidth;
         maxScrollY = 340 - GameCanvas.screenHeight;
         cameraX = tileX[MapData.currentIndex] + originX;
         cameraY = tileY[MapData.currentIndex] + originY;
         this.maxX = 330 + originX;
         this.maxY = 310 + originY;
      }

      this.maxX -= 10;
      this.maxY -= 10;
      if (maxScrollX < 0) {
         maxScrollX = 0;
      }

      if (maxScrollY < 0) {
         maxScrollY = 0;
      }

      scrollY = 0;
      scrollX = 0;
      targetY = 0;
      targetX = 0;
      targetX = cameraX - GameCanvas.cellWidth;
      targetY = cameraY - GameCanvas.cellHeight;
   }

   /**
    * Returns the cached screen, creating it on first call.
    */
   public static MapScreen pickRandomType() {
      if (instance == null) {
         instance = new MapScreen();
      }

      return instance;
   }

   public MapScreen() {
      this.dragging = false;
      this.downHandler = new Button(Texts.iconUp, this, 1000, null);
      this.upHandler = new Button(Texts.iconDown, this, 1001, null);
      this.leftHandler = new Button(Strings.get(""), this, 14004, null);
      // No earlier pick exists, so the first pick cannot count as a repeat.
      pendingIndex = -1;
   }

   @Override
   public final void show() {
      // Map and game sprites are swapped: game sprite images are released here, and hide() loads
      // them back.
      super.show();
      GameSprites.releaseImages();
      MapData.initTable();
      // Buttons are rebuilt on each show, and layoutWidgets then drops the travel button again if
      // compact mode is on.
      this.downHandler = new Button(Texts.iconUp, this, 1000, null);
      this.upHandler = new Button(Texts.iconDown, this, 1001, null);
      this.leftHandler = new Button(Strings.get(""), this, 14004, null);
      // Images load once per show cycle, since hide() sets background to null.
      if (background == null) {
         background = GameCanvas.loadImage(Strings.get(""));
         cursorImage = GameCanvas.loadImage(Strings.get(""));
         overlayImage = GameCanvas.loadImage(Strings.get(""));
         backgroundWidth = GameGraphics.getWidth(background);
         backgroundHeight = GameGraphics.getHeight(background);
      }

      // originX/originY place tile points on the background when it is drawn centred on
      // (cellWidth, cellHeight), matching the anchors used in render; they must be set before
      // layoutWidgets, which adds them to the cursor position.
      if (GameCanvas.screenWidth > backgroundWidth) {
         originX = GameCanvas.cellWidth - backgroundWidth / 2;
      }

      if (GameCanvas.screenHeight > backgroundHeight) {
         originY = GameCanvas.cellHeight - backgroundHeight / 2;
      }

      this.layoutWidgets();
      // Runs after layoutWidgets so the selection matches the new cursor position.
      pickTarget();
      GameFont.hudFont.load();
      GameFont.titleFont.load();
      GameFont.menuFont.load();
      GameFont.smallFont.load();
      GameFont.smallFont.load();
      GameFont.largeFont.load();
      GameFont.numberFont.load();
      GameFont.redFont.load();
      GameFont.greenFont.load();
      GameFont.blueFont.load();
      GameFont.yellowFont.load();
      GameFont.grayFont.load();
      GameFont.boldFont.load();
      GameFont.whiteFont.load();
      GameFont.blackFont.load();
      System.gc();
      pendingIndex = -1;
      // Records which location was current when the map opened.
      MapData.lastIndex = MapData.currentIndex;
   }

   @Override
   public final void hide() {
      // Releases what show() loaded; overlayImage stays loaded and is not reset to null here.
      super.hide();
      background = null;
      cursorImage = null;
      System.gc();
      MapData.releaseImages();
      GameSprites.loadImages();
      GameFont.hudFont.unload();
      GameFont.titleFont.unload();
      GameFont.menuFont.unload();
      GameFont.smallFont.unload();
      GameFont.smallFont.unload();
      GameFont.largeFont.unload();
      GameFont.numberFont.unload();
      GameFont.redFont.unload();
      GameFont.greenFont.unload();
      GameFont.blueFont.unload();
      GameFont.yellowFont.unload();
      GameFont.grayFont.unload();
      GameFont.boldFont.unload();
      GameFont.whiteFont.unload();
      GameFont.blackFont.unload();
   }

   @Override
   public final void render(GameGraphics graphics) {
      // Set when a marker or a hovered point is drawn; it moves the index text down and hides the
      // compact info line.
      boolean markerShown = false;
      graphics.setColor(0);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // A fixed 10-pixel margin, then the scroll offset, so all map drawing below uses content
      // coordinates.
      graphics.translate(10, 10);
      graphics.translate(-scrollX, -scrollY);
      if (this.compact) {
         graphics.drawImage(MapData.mapImage, this.mapOffsetX, this.mapOffsetY, 0);

         for (int actorIndex = 0; actorIndex < World.actors.size(); actorIndex++) {
            Actor actor = (Actor)World.actors.elementAt(actorIndex);
            int actorX = actor.posX / 12;
            int actorY = actor.posY / 12;
            // Dot colour compares the actor's defense with the player's centerX within ±2: with
            // centerX 10, defense 7 is grey, 13 is red and 8 to 12 is yellow.
            if (actor.defense < Player.current().centerX - 2) {
               graphics.setColor(0xAAAAAA);
            } else if (actor.defense > Player.current().centerX + 2) {
               graphics.setColor(0xFF0000);
            } else {
               graphics.setColor(0xFFFF00);
            }

            graphics.fillRect(this.mapOffsetX + actorX - 1, this.mapOffsetY + actorY - 1, 3, 3);
         }

         for (int pickupIndex = 0; pickupIndex < World.pickups.size(); pickupIndex++) {
            Pickup pickup = (Pickup)World.pickups.elementAt(pickupIndex);
            // Only pickups held by someone other than the player are plotted, at the holder's
            // position.
            if (pickup.owner != null && pickup.owner != Player.current()) {
               int ownerX = pickup.owner.worldX / 12;
               int ownerY = pickup.owner.worldY / 12;
               // Shown on 8 of every 10 frames, which makes the dot blink.
               if (GameCanvas.frameCounter % 10 < 8) {
                  graphics.setColor(0xFFFFFF);
                  graphics.fillRect(this.mapOffsetX + ownerX - 2, this.mapOffsetY + ownerY - 2, 5, 5);
                  graphics.setColor(0xFF00);
                  graphics.fillRect(this.mapOffsetX + ownerX - 1, this.mapOffsetY + ownerY - 1, 3, 3);
               }
            }
         }

         World.getInstance();
         // World state is refreshed before the markers are read.
         World.refreshAll();

         for (int markerIndex = 0; markerIndex < World.markers.size(); markerIndex++) {
            Marker marker = (Marker)World.markers.elementAt(markerIndex);
            int markerX = marker.worldX / 12;
            int markerY = marker.worldY / 12;
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(this.mapOffsetX + markerX - 2, this.mapOffsetY + markerY - 2, 5, 5);
            graphics.setColor(0xFF00);
            graphics.fillRect(this.mapOffsetX + markerX - 1, this.mapOffsetY + markerY - 1, 3, 3);
            graphics.drawImage(cursorImage, this.mapOffsetX + markerX, this.mapOffsetY + markerY, 3);
            markerShown = true;
         }

         for (int entryIndex = 0; entryIndex < MapData.entries.size(); entryIndex = (byte)(entryIndex + 1)) {
            MapEntry entry = (MapEntry)MapData.entries.elementAt(entryIndex);
            // Each entry is plotted at the midpoint of its runLoop/patch and minor/build values,
            // scaled by 1/12.
            int entryX = (entry.runLoop + entry.patch) / 2 / 12;
            int entryY = (entry.minor + entry.build) / 2 / 12;
            if (GameCanvas.frameCounter % 10 < 8) {
               graphics.setColor(0);
               graphics.fillRect(this.mapOffsetX + entryX - 2, this.mapOffsetY + entryY - 2, 5, 5);
               graphics.setColor(0xFFFFFF);
               graphics.fillRect(this.mapOffsetX + entryX - 1, this.mapOffsetY + entryY - 1, 3, 3);
            }
         }

         int playerX = Player.current().worldX / 12;
         int playerY = Player.current().worldY / 12;
         graphics.setColor(0xFFFFFF);
         graphics.fillRect(this.mapOffsetX + playerX - 2, this.mapOffsetY + playerY - 2, 5, 5);
         // The blue centre shows on 4 of every 10 frames (remainders 6 to 9) inside a steady white
         // square.
         if (GameCanvas.frameCounter % 10 > 5) {
            graphics.setColor(0xFF);
            graphics.fillRect(this.mapOffsetX + playerX - 1, this.mapOffsetY + playerY - 1, 3, 3);
         }

         graphics.drawImage(overlayImage, cameraX - 2, cameraY, 0);
         // In compact mode the base screen draws while the scroll translation is still applied.
         super.render(graphics);
         if (!markerShown) {
            GameFont.labelFont.drawText(graphics, MapData.infoValue, 10, GameCanvas.screenHeight - 17, 0);
         }
      } else {
         // The anchor depends on whether the screen is wider or taller than the background,
         // matching the originX/originY shifts set in show().
         if (GameCanvas.screenWidth > backgroundWidth && GameCanvas.screenHeight > backgroundHeight) {
            graphics.drawImage(background, GameCanvas.cellWidth, GameCanvas.cellHeight, Anchor.CENTER);
         } else if (GameCanvas.screenWidth > backgroundWidth) {
            graphics.drawImage(background, GameCanvas.cellWidth, 0, Anchor.TOP_CENTER);
         } else if (GameCanvas.screenHeight > backgroundHeight) {
            graphics.drawImage(background, 0, GameCanvas.cellHeight, Anchor.LEFT_CENTER);
         } else {
            graphics.drawImage(background, 0, 0, 0);
         }

         // currentIndex is range-checked against labels before it indexes labels and the point
         // tables.
         if (MapData.currentIndex < MapData.labels.length && MapData.currentIndex >= 0) {
            int labelAnchor = 0;
            if (tileX[MapData.currentIndex] != 1 || tileY[MapData.currentIndex] != 1) {
               int currentAnchor;
               // Labels are anchored by horizontal band: x below 100 uses anchor 0, above 200 uses
               // anchor 1, otherwise anchor 2; for example, x 156 uses anchor 2.
               if (tileX[MapData.currentIndex] < 100) {
                  currentAnchor = 0;
               } else if (tileX[MapData.currentIndex] > 200) {
                  currentAnchor = 1;
               } else {
                  currentAnchor = 2;
               }

               labelAnchor = currentAnchor;
               GameCanvas.drawStatusBar(
                  tileX[MapData.currentIndex] + originX,
                  tileY[MapData.currentIndex] + originY,
                  graphics,
                  false
               );
            }

            // Holds the y of the label already drawn, in table coordinates, so the selected label
            // can avoid it.
            int labelY = 0;
            // A hovered point takes precedence over the current location's label.
            if (hoverIndex >= 0) {
               int hoverAnchor;
               if (tileX[hoverIndex] < 100) {
                  hoverAnchor = 0;
               } else if (tileX[hoverIndex] > 200) {
                  hoverAnchor = 1;
               } else {
                  hoverAnchor = 2;
               }

               GameFont.labelFont
                  .drawOutlinedText(
                     graphics,
                     MapData.labels[hoverIndex],
                     tileX[hoverIndex] + originX,
                     tileY[hoverIndex] + originY - 20,
                     hoverAnchor,
                     GameFont.outline
                  );
               graphics.drawImage(cursorImage, tileX[hoverIndex] + originX, tileY[hoverIndex] + originY, 3);
               markerShown = true;
               labelY = tileY[hoverIndex] - 20;
            } else if (tileX[MapData.currentIndex] != 1 || tileY[MapData.currentIndex] != 1) {
               labelY = tileY[MapData.currentIndex] - 20;
               GameFont.textFont
                  .drawOutlinedText(
                     graphics,
                     MapData.labels[MapData.currentIndex],
                     tileX[MapData.currentIndex] + originX,
                     tileY[MapData.currentIndex] + originY - 20,
                     labelAnchor,
                     GameFont.outline
                  );
            }

            // Each node whose limit is a valid table index gets a cursor mark at that point.
            for (int nodeIndex = 0; nodeIndex < Player.current().nodes.size(); nodeIndex++) {
               Node node = (Node)Player.current().nodes.elementAt(nodeIndex);
               if (node.limit >= 0 && node.limit < tileX.length) {
                  graphics.drawImage(cursorImage, tileX[node.limit] + originX, tileY[node.limit] + originY, 3);
               }
            }

            // The selected point's label is drawn only when it differs from the label already
            // shown (hovered, or else current).
            if (selectedIndex >= 0
               && (hoverIndex < 0 && MapData.currentIndex != selectedIndex || hoverIndex >= 0 && selectedIndex != hoverIndex)) {
               int selectedAnchor;
               if (tileX[selectedIndex] < 100) {
                  selectedAnchor = 0;
               } else if (tileX[selectedIndex] > 200) {
                  selectedAnchor = 1;
               } else {
                  selectedAnchor = 2;
               }

               int selectedX = tileX[selectedIndex];
               int selectedY = tileY[selectedIndex] - 20;
               // keep the selected label from overlapping the current one
               if (selectedY > labelY && selectedY - labelY < 30) {
                  selectedY += 40;
               }

               if (selectedY < labelY && labelY - selectedY < 20) {
                  selectedY -= 5;
               }

               GameFont.textFont
                  .drawOutlinedText(
                     graphics,
                     MapData.labels[selectedIndex],
                     selectedX + originX,
                     selectedY + originY,
                     selectedAnchor,
                     GameFont.outline
                  );
            }
         }

         graphics.drawImage(overlayImage, cameraX - 2, cameraY, 0);
         // The translation is undone so the base screen draws in screen coordinates.
         graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         super.render(graphics);
      }

      // Shows the selected index at the top left; index 0 is not shown.
      if (selectedIndex > 0) {
         int textY = markerShown ? 18 : 5;
         GameFont.textFont
            .drawOutlinedText(
               graphics,
               String.valueOf(new StringBuilder(Strings.get("")).append(selectedIndex)),
               5,
               textY,
               0,
               GameFont.outline
            );
      }

      if (markerShown) {
         graphics.drawImage(cursorImage, 10, 10, 3);
         GameFont.labelFont.drawText(graphics, Texts.hudIconId, 20, 5, 0);
      }
   }

   @Override
   public final void handleInput() {
      super.handleInput();
      // Local frame counter wraps after 10000.
      frameCounter += 1;
      if (frameCounter > 10000) {
         frameCounter = 0;
      }

      // eases the scroll position towards the target in sixteenth steps
      if (scrollX != targetX || scrollY != targetY) {
         // The velocity is twice the remaining distance, and a sixteenth of the accumulator is
         // applied, so each frame covers about an eighth of the gap. From scroll 0 to target 100,
         // accel becomes 200, scroll moves 12 and 8 is kept; next frame accel becomes 8 + 176, and
         // scroll moves 11.
         velocityX = targetX - scrollX << 1;
         velocityY = targetY - scrollY << 1;
         accelX += velocityX;
         scrollX = scrollX + (accelX >> 4);
         // Keeping the low four bits carries the remainder, so a one-pixel gap still closes after
         // a few frames.
         accelX &= 15;
         accelY += velocityY;
         scrollY = scrollY + (accelY >> 4);
         accelY &= 15;
         if (scrollX < 0) {
            scrollX = 0;
         }

         if (scrollX > maxScrollX) {
            scrollX = maxScrollX;
         }

         if (scrollY < 0) {
            scrollY = 0;
         }

         if (scrollY > maxScrollY) {
            scrollY = maxScrollY;
         }
      }

      boolean moved = false;
      // Key slots 2, 8, 4 and 6 move the cursor 4 pixels up, down, left and right, bounded by
      // origin - 10 and maxX/maxY.
      if (GameCanvas.keyHeld[2]) {
         cameraY -= 4;
         if (cameraY < originY - 10) {
            cameraY = originY - 10;
         }

         moved = true;
      }

      if (GameCanvas.keyHeld[8]) {
         cameraY += 4;
         if (cameraY > this.maxY) {
            cameraY = this.maxY;
         }

         moved = true;
      }

      if (GameCanvas.keyHeld[4]) {
         cameraX -= 4;
         if (cameraX < originX - 10) {
            cameraX = originX - 10;
         }

         moved = true;
      }

      if (GameCanvas.keyHeld[6]) {
         cameraX += 4;
         if (cameraX > this.maxX) {
            cameraX = this.maxX;
         }

         moved = true;
      }

      if (moved) {
         // The scroll target follows the cursor so it stays near the same spot on screen.
         targetX = cameraX - GameCanvas.cellWidth;
         targetY = cameraY - GameCanvas.cellHeight;
         // a held key passing over a point is no second choice of it
         selectedIndex = -1;
         pickTarget();
      }

      World.getInstance();
      hoverIndex = World.pickIndex();
      // A drag starts only above the bottom button area, whose height is Screen.offsetY; the moved
      // flag is consumed here.
      if (GameCanvas.pointerMoved && GameCanvas.pointerY < GameCanvas.screenHeight - Screen.offsetY) {
         GameCanvas.pointerMoved = false;
         this.dragging = true;
         this.lastTouchX = GameCanvas.pointerX;
         this.lastTouchY = GameCanvas.pointerY;
      } else if (GameCanvas.pointerDown && this.dragging) {
         // The content follows the finger: moving the finger 15 pixels right lowers targetX by 15.
         // The target is clamped, and scroll jumps to it without easing.
         targetX -= GameCanvas.pointerX - this.lastTouchX;
         targetY -= GameCanvas.pointerY - this.lastTouchY;
         if (targetX < 0) {
            targetX = 0;
         }

         if (targetY < 0) {
            targetY = 0;
         }

         if (targetX > maxScrollX) {
            targetX = maxScrollX;
         }

         if (targetY > maxScrollY) {
            targetY = maxScrollY;
         }

         scrollX = targetX;
         scrollY = targetY;
         this.lastTouchX = GameCanvas.pointerX;
         this.lastTouchY = GameCanvas.pointerY;
      }

      if (GameCanvas.pointerUp) {
         int deltaX = MathUtil.absolute(GameCanvas.pointerStartX - GameCanvas.pointerX);
         int deltaY = MathUtil.absolute(GameCanvas.pointerStartY - GameCanvas.pointerY);
         // a short tap moves the cursor to the tapped point
         if (deltaX < 10 && deltaY < 10) {
            // The tap position is converted to content coordinates using the current scroll.
            cameraX = scrollX + GameCanvas.pointerStartX - 8;
            cameraY = scrollY + GameCanvas.pointerStartY - 8;
            pickTarget();
         }

         this.dragging = false;
         GameCanvas.pointerUp = false;
      }

      // On touch screens at least 320 wide, the buttons sit on one row 26 pixels from the bottom
      // at fixed offsets from the centre: travel at -160, the 1001 button at -35, and the 1000
      // button at +88.
      if (GameCanvas.touchEnabled && GameCanvas.screenWidth >= 320) {
         if (this.leftHandler != null) {
            this.leftHandler.x = GameCanvas.screenWidth / 2 - 160;
         }

         this.upHandler.x = GameCanvas.screenWidth / 2 - 35;
         this.downHandler.x = GameCanvas.screenWidth / 2 + 88;
         int buttonY = GameCanvas.screenHeight - 26;
         this.downHandler.y = buttonY;
         this.upHandler.y = buttonY;
         if (this.leftHandler != null) {
            this.leftHandler.y = buttonY;
         }
      }
   }

   /**
    * Scans the points in index order and selects the first whose screen position lies within 9
    * pixels of the cursor on both axes; unused (1, 1) slots take part too, with index 0 winning
    * among them. When no point is found, selectedIndex becomes -1 and pendingIndex keeps the
    * previous selection.
    */
   private static void pickTarget() {
      pendingIndex = selectedIndex;
      selectedIndex = -1;

      for (int index = 0; index < tileX.length; index++) {
         if (MathUtil.absolute(cameraX - (tileX[index] + originX)) < 10
            && MathUtil.absolute(cameraY - (tileY[index] + originY)) < 10) {
            selectedIndex = index;
            // picking the same point twice sends it
            if (pendingIndex != -1 && pendingIndex == selectedIndex) {
               // After sending, both indices are cleared, so a third pick starts a new pair.
               NetClient.getInstance().sendByteAD(selectedIndex);
               pendingIndex = -1;
               selectedIndex = -1;
               return;
            }
            break;
         }
      }
   }

   @Override
   public final void handleEvent(int id, Object source) {
      // 1000: back to the world, 1001: toggle the compact map, 14004: travel to the selected point
      if (id == 1000) {
         // Before returning to the world, this screen's upHandler is replaced by the world's HUD
         // handler and phase2 is zeroed, but only when phase2 is not positive or phase is 14.
         if (Player.current().phase2 <= 0 || Player.current().phase == 14) {
            upHandler = World.getInstance().hudHandler;
            Player.current().phase2 = 0;
         }

         World.getInstance().show();
      } else if (id == 1001) {
         this.compact = !this.compact;
         // Rebuilding resets the cursor to the player or current location and restarts scrolling.
         this.layoutWidgets();
      } else if (id == 14004) {
         // Travel runs on its own thread with the selection at the moment of the press, which may
         // be -1.
         new Thread(new TravelTask(selectedIndex)).start();
      }
   }

   /**
    * Each pass waits 3120 ms, opens a fresh socket that try-with-resources closes, and reads a
    * fixed line sequence: a status line, a title, a count N, N body lines, a footer, an item line
    * and a message line. Any exception in a pass leaves loaded set, so the loop tries again.
    */
   public static void runConnection() {
      // polls the server while loaded is set; cleared once the item table has been applied
      while (loaded) {
         try {
            if (!sendPending) {
               GameCanvas.showTitleDialog();
            }

            Thread.sleep(3120L);
            String host = Strings.get("");
            int port = 6666;

            try (Socket socket = Connections.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is sent only until a status line matches; after that connected
               // stays true and later passes only read.
               if (!connected) {
                  writer.println(Session.handshake);
                  sendPending = true;
               }

               connected = reader.readLine().trim().equals(Strings.get(""));
               if (connected) {
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                     buffer.append(reader.readLine()).append(Strings.get(""));
                  }

                  String footer = reader.readLine();
                  Announcements.messages.addElement(title);
                  Announcements.messages.addElement(buffer.toString());
                  Announcements.messages.addElement(footer);
                  String itemLine = reader.readLine();
                  // This read comes after the item line, so messages are taken from the line that
                  // follows it.
                  String[] parts = StringUtil.split(reader.readLine(), Strings.get(""));

                  for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                     messages.addElement(parts[partIndex].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     // Each item splits into name, label, flag (short) and type (byte), and the id
                     // is its position. The new tables are built in locals and assigned only after
                     // every item has parsed, so a short or non-numeric field leaves Items
                     // unchanged and the loop retries.
                     String[] items = StringUtil.split(itemLine, Strings.get(""));
                     String[] newItemNames = new String[items.length];
                     String[] newItemLabels = new String[items.length];
                     short[] newItemFlags = new short[items.length];
                     byte[] newItemTypes = new byte[items.length];
                     int[] newItemIds = new int[items.length];

                     for (int itemIndex = 0; itemIndex < items.length; itemIndex++) {
                        String[] fields = StringUtil.split(items[itemIndex].trim(), Strings.get(""));
                        newItemNames[itemIndex] = fields[0];
                        newItemLabels[itemIndex] = fields[1];
                        newItemFlags[itemIndex] = Short.parseShort(fields[2]);
                        newItemTypes[itemIndex] = Byte.parseByte(fields[3]);
                        newItemIds[itemIndex] = itemIndex;
                     }
                     Items.itemNames = newItemNames;
                     Items.itemLabels = newItemLabels;
                     Items.itemFlags = newItemFlags;
                     Items.itemTypes = newItemTypes;
                     Items.itemIds = newItemIds;

                     Items.saveData();
                     // Stored records are removed and the layout rebuilt once the new tables are
                     // saved; clearing loaded then ends the loop.
                     RecordStores.removeAllStores();
                     GameCanvas.initLayout();
                     GameCanvas.screenTransition.refresh();
                     loaded = false;
                  } catch (Exception parseError) {
                     GameCanvas.showWait(Strings.get(""));
                  }
               } else {
                  // On a status mismatch, the server's next line is shown as the wait message.
                  GameCanvas.showWait(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameCanvas.showWait(Strings.get(""));
            }
         } catch (Exception e) {
            // retried on the next pass
         }
      }
   }

   /**
    * Drops the cached screen and every static back to zero or null, including the tables and
    * message list; the next pickRandomType builds a new screen, and cinitclone rebuilds the
    * tables.
    */
   public static void clears() {
      instance = null;
      background = null;
      cursorImage = null;
      overlayImage = null;
      backgroundWidth = 0;
      backgroundHeight = 0;
      cameraX = 0;
      cameraY = 0;
      selectedIndex = 0;
      frameCounter = 0;
      targetX = 0;
      targetY = 0;
      velocityX = 0;
      velocityY = 0;
      accelX = 0;
      accelY = 0;
      scrollX = 0;
      scrollY = 0;
      maxScrollX = 0;
      maxScrollY = 0;
      hoverIndex = 0;
      originX = 0;
      originY = 0;
      tileX = null;
      tileY = null;
      pendingIndex = 0;
      loaded = false;
      connected = false;
      messages = null;
      sendPending = false;
   }
}
