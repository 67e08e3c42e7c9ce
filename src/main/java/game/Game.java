/*
 * Drives the game. The constructor measures the display and loads shared images, texts and world
 * state, and start() runs run() on its own thread as the frame loop. Each pass of that loop ticks
 * timers and blink pulses, updates the open dialog or the menu and then the current screen, fires
 * a pending DelayedAction, repaints, and sleeps for the rest of BotMenu.delay. The platform's key
 * and pointer callbacks write the public static key arrays and pointer fields that screens read,
 * and paint draws the screen and then the banner, dialog or menu and overlays. Dialog helpers fill
 * the single MessageBox and set activeDialog, and its buttons report back to handleCommand by
 * numeric code. loadLayers computes the parallax rows that drawBackground tiles, and connectLoop
 * loads table data from a server before rebuilding the screens.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends CanvasHandler implements ActionHandler, Runnable {

   /**
    * When true, loadLayers skips layer images and row geometry, drawBackground uses the plain
    * fill, and the cursor and ball helpers return early. The constructor sets it from a stored
    * byte, and only on devices without pointer events.
    */
   public static boolean isMidp;
   public static Image titleImage;
   /**
    * Digit keys 1 to 6 and 8 register in the World screen only while this is true.
    */
   public static boolean inputReady;
   public static boolean debugLog;
   /**
    * While set, drawBackground alternates a white and a black full-view fill. updateTimers counts
    * fadeTimer down and clears this flag once the timer drops below zero.
    */
   public static boolean flashing;
   /**
    * While true, run skips currentScreen.onUpdate and paint skips rendering the screen, but
    * dialogs, the menu and overlays still update and draw. resetInput clears it.
    */
   public static boolean isHighlighted;
   public static boolean pointerEnabled;
   /**
    * Set only on pointer devices: wideLayout when the width is at least 240 and tallLayout when it
    * is below 320, so a 240-wide screen sets both.
    */
   public static boolean wideLayout;
   public static boolean tallLayout;
   public static boolean unusedFlag;
   public static Game instance;
   public static SharedData resources;
   static boolean running;
   /**
    * The 14 logical key slots are shared by the three arrays. keyPressed marks a press until
    * resetSelectionState clears it, keyState stays true while the key is held, and keyReleased
    * marks a release.
    */
   public static boolean[] keyPressed;
   private static boolean[] keyReleased;
   public static boolean[] keyState;
   public static boolean pointerActive;
   /**
    * Set true on press and cleared by pointerDragged once the drag offset reaches 10, so a true
    * value at release means the pointer stayed near the point where it went down.
    */
   public static boolean pointerMoved;
   /**
    * Set on release and cleared by resetSelectionState, so the hit tests still report a tap at the
    * release point after the pointer has lifted.
    */
   public static boolean pointerHeld;
   public static int pointerX;
   public static int pointerY;
   public static int pointerDownX;
   public static int pointerDownY;
   /**
    * A ring of the four most recent drag points, written at bufferIndex.
    */
   private static TouchPoint[] pointerEvents;
   /**
    * Incremented once per loop pass and reset to 0 after it exceeds 10000. It is the clock for
    * cloud steps, the flash pattern and the pause icon frames.
    */
   public static int frameCount;
   public static int cooldown;
   /**
    * blinkA is true for a single pass about every 780 ms and blinkB about every 7800 ms, so
    * screens can treat each as a one-frame pulse.
    */
   public static boolean blinkA;
   public static boolean blinkB;
   private static long lastTimeA;
   private static long lastTimeB;
   public static boolean legacyKeys;
   public static int screenWidth;
   public static int screenHeight;
   /**
    * Half the view size; for example a 240x320 view gives 120 and 160.
    */
   public static int cellWidth;
   public static int cellHeight;
   public static Screen currentScreen;
   public static MenuBar inputHandler;
   public static MainMenuScreen loadingScreen;
   public static AccountScreen accountScreen;
   public static StartScreen menuScreen;
   /**
    * While non-null, this dialog receives every key press and is updated and painted in place of
    * the menu. closeDialog and most handleCommand cases set it back to null.
    */
   public static Popup activeDialog;
   public static MessageBox dialogScreen;
   public static InputDialog inputDialog;
   public static DualInputScreen registerScreen;
   public static UiKit uiKit;
   public static SettingsScreen settingsScreen;
   /**
    * Four parallax layers loaded by loadLayers, where null marks a layer the background does not
    * use. drawBackground tiles each one horizontally at its own row and scroll speed.
    */
   private static Image[] layerImages;
   private static int fillColor;
   private static int bufferIndex;
   public static int fadeTimer;
   /**
    * The scaled width of each layer image, used as the tiling step. It stays 0 for a layer that
    * did not load, and every tiling loop checks the image for null before using the step.
    */
   private static int[] frameSteps;
   private ScaledGraphics graphics = new ScaledGraphics();
   private static boolean usesOverlay;
   /**
    * The height of the sky fill at the top of the view; the sun and cloud positions are derived
    * from it.
    */
   private static int stripY;
   private static int topRowY;
   private static int midRowY;
   private static int lowRowY;
   private static int bottomRowY;
   private static int groundY;
   private static int groundAltY;
   private static Image cloudImage;
   private static Image sunImage;
   public static Image[] buttonImages;
   public static int frameWidth;
   public static int frameHeight;
   private static int[] cloudX;
   private static int[] cloudY;
   private static int glowX;
   private static int glowY;
   /**
    * The background id given to the last loadLayers call, used to index the Backgrounds tables. It
    * is -1 until the first call, so drawBackground's ranges do not match.
    */
   public static int screenState;
   /**
    * Updated by key and pointer presses rather than by paint, so it holds the time of the last
    * user input; isIdleFor800ms and the idle-quit check in run read it.
    */
   private static long lastPaintTime;
   public static int lastKeyCode;
   /**
    * Per-layer right-shift amounts applied to World.cameraX. A shift of 1 scrolls a layer at half
    * the camera speed and 4 at one sixteenth.
    */
   private static int[] frameDivisors;
   /**
    * Two short animations with one slot each. A timer of -1 marks the slot idle, and 0 to 4 is the
    * frame index into tileFrames for that slot.
    */
   private int[] cursorX;
   private int[] cursorY;
   private int[] cursorTimers;
   /**
    * Two position slots claimed by tryClaimFreeSlot, where a timer of -1 marks a slot as free.
    */
   private static int[] ballX;
   private static int[] ballY;
   private static int[] ballTimer;
   private static Image[] digitImages;
   private static Image pauseImage;
   private static Image[][] tileFrames;
   /**
    * Set by resetInput. The next loop pass sees it and calls unloadScreens, which clears it.
    */
   private boolean paused;
   public static boolean hasSave;
   public static boolean soundOn;
   public static Image spareImage1;
   public static Image spareImage2;
   public static Image[] spareImages;
   private static int startY;
   private static int lastMenuIndex;
   private static int lastRowIndex;
   /**
    * A countdown in seconds. While it is positive, run lowers it by one about every 1000 ms, paint
    * shows its value in an alert, and reaching zero calls NetUtil.handleLostConnection.
    */
   public static int busyCounter;
   public static long lastTime;
   public static long lastTimeTick;
   /**
    * connectLoop keeps retrying while this is true and clears it after the server table has been
    * stored.
    */
   public static boolean connectionDone;
   public static boolean connected;
   /**
    * Collects the trimmed entries of the list line that the server sends in connectLoop.
    */
   public static ServerList messageList;
   /**
    * Set once the greeting has been written. After that connectLoop no longer re-shows the exit
    * prompt before each attempt.
    */
   public static boolean reconnectPending;
   // While set, the menu (Game.inputHandler) lists the saved servers; the menu clears it.
   public static boolean serverListMode;

   static {
      Static.regClass(102);
      // Runs at class load, so the arrays, menu and lists exist before any constructor or static
      // call touches them.
      cinitclone();
   }

   // Sets the static fields to their initial values.
   public static void cinitclone() {
      isMidp = false;
      titleImage = null;
      inputReady = true;
      debugLog = true;
      flashing = false;
      pointerEnabled = false;
      // All three key arrays use the 14 slots 0 to 13 that the callbacks index and that
      // resetSelectionState and clearSelectionState loop over.
      keyPressed = new boolean[14];
      keyReleased = new boolean[14];
      keyState = new boolean[14];
      pointerEvents = new TouchPoint[4];
      inputHandler = new MenuBar();
      new ServerList();
      bufferIndex = 0;
      buttonImages = new Image[2];
      // -1 falls outside every screenState range in drawBackground, and usesOverlay is still
      // false, so the plain fill is used until loadLayers runs.
      screenState = -1;
      lastPaintTime = 0L;
      new ServerList();
      hasSave = false;
      soundOn = false;
      startY = screenWidth;
      lastMenuIndex = 0;
      messageList = new ServerList();
   }

   public Game() {
      GameCanvas.instance.setFullScreenMode(true);
      GameCanvas.instance.setScreen(this);
      screenWidth = GameCanvas.instance.getViewWidth();
      screenHeight = GameCanvas.instance.getViewHeight();
      // Quarter points and centres on other screens come from these halves; a 176x208 view gives
      // 88 and 104.
      cellWidth = screenWidth / 2;
      cellHeight = screenHeight / 2;
      // The platform property's name is hidden and reads as "": no such property, so no legacy keys.
      String platformKey = StringDecoder.decode("");
      legacyKeys = platformKey.length() > 0 && System.getProperty(platformKey).indexOf(StringDecoder.decode("")) == 0;

      // Only devices that report pointer events get the layout flags and, further down, the two
      // button images.
      if (GameCanvas.instance.hasPointerEvents()) {
         pointerEnabled = true;
         if (screenWidth >= 240) {
            wideLayout = true;
         }

         if (screenWidth < 320) {
            tallLayout = true;
         }
      }

      dialogScreen = new MessageBox();
      // Views 160 pixels tall or less get a 15-pixel bar and 17-pixel tiles before UiKit and the
      // screens are created, so those sizes are in place when they are built.
      if (screenHeight <= 160) {
         UiKit.barHeight = 15;
         Screen.tileHeight = 17;
      }
      resources = new SharedData();
      // instance is assigned before the rest of construction, so getInstance called from any later
      // step returns this object instead of constructing another.
      instance = this;
      System.gc();
      uiKit = new UiKit();
      if (!isMidp) {
         // tileFrames is static and loaded only while null, so a second Game reuses the same 2
         // rows x 5 frames. The file names are built from decoded parts around the row and frame
         // digits.
         if (tileFrames == null) {
            tileFrames = new Image[2][5];
            for (int row = 0; row < 2; row++) {
               for (int frame = 0; frame < 5; frame++) {
                  tileFrames[row][frame] = loadImage(StringDecoder.decode("") + row + frame + StringDecoder.decode(""));
               }
            }
         }
         cursorX = new int[2];
         cursorY = new int[2];
         cursorTimers = new int[2];
         // -1 marks both cursor slots idle until tryClaimSlot starts one.
         cursorTimers[0] = cursorTimers[1] = -1;
      }
      loadTiles();
      Texts.load(0);
      WorldState.init();
      pauseImage = loadImage(StringDecoder.decode(""));
      // On pointer devices two button images are loaded and frameWidth and frameHeight are taken
      // from the first. Otherwise a stored byte equal to 1 switches isMidp on; this happens after
      // the tile frames and loadTiles, so it only affects later work such as loadLayers and
      // drawBackground.
      if (pointerEnabled) {
         for (int index = 0; index < 2; index++) {
            buttonImages[index] = loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
         }

         frameWidth = ScaledGraphics.getScaledWidth(buttonImages[0]);
         frameHeight = ScaledGraphics.getScaledHeight(buttonImages[0]);
         ScaledGraphics.getScaledWidth(buttonImages[1]);
         ScaledGraphics.getScaledHeight(buttonImages[1]);
      } else if (Storage.loadByte(StringDecoder.decode("")) == 1) {
         isMidp = true;
      }

      SpriteStore.loadImages();
      SpriteStore.reload();
      GameUtil.initTrigTables();
      if (GameCanvas.instance.hasPointerEvents()) {
         new ServerList();
      }
      Screen.updateHeight();
      // The start screen is created last, after fonts, sprites, trig tables and Screen heights are
      // ready.
      menuScreen = new StartScreen();
   }

   /**
    * Builds the game on the first call. The constructor also stores instance itself, so later
    * calls return the same object.
    */
   public static Game getInstance() {
      if (instance == null)
         instance = new Game();

      return instance;
   }

   public static void showMessage(int code) {
      // The text sent to NetworkClient joins MainMidlet.label and MainMidlet.level with decoded
      // separators. When legacyKeys is set, one of two decoded suffixes is appended depending on
      // debugLog.
      String text = StringDecoder.decode("") + MainMidlet.label + StringDecoder.decode("") + MainMidlet.level;
      if (legacyKeys) {
         text += !debugLog ? StringDecoder.decode("") : StringDecoder.decode("");
      }
      NetworkClient.getInstance().connect(text);
   }

   /**
    * Re-reads the view size, because it can differ from the size measured in the constructor, and
    * then rebuilds the five screens. connectLoop calls this before showing loadingScreen.
    */
   public static void initScreens() {
      screenWidth = GameCanvas.instance.getViewWidth();
      screenHeight = GameCanvas.instance.getViewHeight();
      cellWidth = screenWidth / 2;
      cellHeight = screenHeight / 2;
      accountScreen = new AccountScreen();
      loadingScreen = new MainMenuScreen();
      settingsScreen = new SettingsScreen();
      inputDialog = new InputDialog();
      registerScreen = new DualInputScreen();
   }

   public final void start() {
      (new Thread(this)).start();
   }

   @Override
   public final void run() {
      // clears() sets running to false, which ends the loop after the pass in progress.
      running = true;

      while (running) {
         try {
            // A once-per-second countdown. lastTimeTick starts at 0, so the first positive
            // busyCounter ticks at once; with busyCounter 3 the lost-connection handler fires on
            // about the third tick.
            if (busyCounter > 0) {
               lastTime = System.currentTimeMillis();
               if (lastTime - lastTimeTick >= 1000L) {
                  if (--busyCounter == 0) {
                     NetUtil.handleLostConnection();
                  }

                  lastTimeTick = lastTime;
               }
            }

            long frameStart = System.currentTimeMillis();
            // The !blinkA test forces the flag back to false on the pass after it fires, and
            // lastTimeA restarts the 780 ms wait from that pass.
            if (frameStart - lastTimeA >= 780L && !blinkA) {
               lastTimeA = frameStart;
               blinkA = true;
            } else {
               blinkA = false;
            }

            if (frameStart - lastTimeB >= 7800L && !blinkB) {
               lastTimeB = frameStart;
               blinkB = true;
            } else {
               blinkB = false;
            }

            if (cooldown > 0) {
               --cooldown;
            }

            // Screen.randomRoll cycles through 0 to 59, advancing once per pass.
            ++Screen.randomRoll;
            if (Screen.randomRoll >= 60) {
               Screen.randomRoll = 0;
            }

            ++frameCount;
            // The idle test runs only when frameCount wraps past 10000, so a screen left idle for
            // 20 seconds is noticed at the next wrap, not at once.
            if (frameCount > 10000) {
               // quit after a long idle period on the map
               if (System.currentTimeMillis() - lastPaintTime > 20000L && currentScreen == accountScreen) {
                  MainMidlet.instance.notifyDestroyed();
               }
               frameCount = 0;
            }

            // An open dialog takes precedence over the menu, and the menu animates and updates
            // only while it is active. updateButtons runs even when isHighlighted suppresses
            // onUpdate.
            if (currentScreen != null) {
               if (activeDialog != null) {
                  activeDialog.update();
               } else if (inputHandler.active) {
                  inputHandler.animate();
                  inputHandler.update();
               }

               if (!isHighlighted) {
                  currentScreen.onUpdate();
               }

               currentScreen.updateButtons();
            }

            long now = System.currentTimeMillis();
            // ready is cleared before the command runs, so a command that throws is logged and not
            // retried. A command of zero or less is dropped without being run.
            if (DelayedAction.ready && now > DelayedAction.lastTimestamp) {
               DelayedAction.ready = false;

               try {
                  if (DelayedAction.command > 0) {
                     World.getInstance().handleCommand(DelayedAction.command, null);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // Banner.level counts down once per pass, and the banner is reset on the pass where it
            // reaches 0; a level of 3 resets on the third pass.
            if (Banner.level > 0 && --Banner.level == 0) {
               Banner.reset();
            }

            // The world teardown requested by resetInput runs here on the loop thread, between
            // update and repaint.
            if (paused) {
               this.unloadScreens();
            }

            // serviceRepaints blocks until the pending paint has finished, so elapsed below
            // includes the drawing time.
            GameCanvas.instance.repaint();
            GameCanvas.instance.serviceRepaints();
            long elapsed = System.currentTimeMillis() - frameStart;

            try {
               // Sleeps for the rest of the frame budget. With BotMenu.delay 50 and a 20 ms frame
               // it sleeps 30 ms; an overrun frame still sleeps 1 ms to give up the processor.
               if (elapsed < BotMenu.delay) {
                  Thread.sleep(1L * (BotMenu.delay - elapsed));
               } else {
                  Thread.sleep(1L);
               }
            } catch (InterruptedException e) {
               // an interrupted sleep just starts the next frame
            }
         } catch (Exception e) {
            // An exception anywhere in a pass is logged after a one-second pause, and the loop
            // carries on with the next pass.
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException interrupted) {
               interrupted.printStackTrace();
            }

            e.printStackTrace();
         }
      }
   }

   /**
    * Clears paused first, so one request leads to one teardown. It shows loadingScreen, resets
    * objects, camera, dialog and banner, reloads the layers for WorldState.backgroundId and
    * empties the world lists. An exception stops the steps that remain and is only logged.
    */
   public void unloadScreens() {
      this.paused = false;
      loadingScreen.show();
      try {
         GameObject.reset();
         World.clearWorld();
         World.resetCamera();
         closeDialog();
         Banner.reset();
         World.setActive(true);
         World.cameraX = 100;
         Game.loadLayers(WorldState.backgroundId);
         World.entries.removeAllElements();
         World.effects.removeAllElements();
         World.items.removeAllElements();
         World.labels.removeAllElements();
         GameObject.selected = null;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void updateTimers() {
      // fadeTimer is counted down only while flashing. Starting at 2, the calls leave it at 1, 0
      // and then -1, and flashing ends on that third call.
      if (flashing && --fadeTimer < 0) {
         flashing = false;
      }
   }

   public static void updateClouds() {
      if (!isMidp && cloudImage != null) {
         for (int cloud = 0; cloud < cloudX.length; ++cloud) {
            // (cloud + 2) << 3 frames pass between one-pixel steps, so cloud 0 moves every 16
            // frames, cloud 1 every 24 and cloud 2 every 32. A cloud that has passed the right
            // edge by half its width restarts half its width left of the view.
            if (frameCount % (cloud + 2 << 3) == 0 && ++cloudX[cloud] > World.viewWidth + (ScaledGraphics.getScaledWidth(cloudImage) >> 1)) {
               cloudX[cloud] = -(ScaledGraphics.getScaledWidth(cloudImage) >> 1);
            }
         }
      }
   }

   public static void drawBackground(ScaledGraphics g) {
      int x;
      // Frames whose frameCount % 10 is 8 or 9 are white and the other eight are black.
      if (flashing) {
         if (frameCount % 10 > 7) {
            g.setColor(0xFFFFFF);
         } else {
            g.setColor(0);
         }
         g.fillScaledRect(0, 0, World.viewWidth, World.viewHeight);
      } else if (usesOverlay && !isMidp && layerImages != null) {
         g.setColor(fillColor);
         g.fillScaledRect(0, 0, World.viewWidth, stripY);
         if (screenState >= 0 && screenState <= 1) {
            if (layerImages[0] != null) {
               // The start x is minus the scrolled offset modulo the tile width. With cameraX 100,
               // (100 >> 1) % 24 is 2, so tiles go at -2, 22, 46 and so on until past the view
               // width.
               for (x = -((World.cameraX >> 1) % 24); x < World.viewWidth; x += 24) {
                  g.drawScaledImage(layerImages[0], x, topRowY, 0);
               }
            }

            if (layerImages[1] != null) {
               for (x = -((World.cameraX >> 2) % 24); x < World.viewWidth; x += 24) {
                  g.drawScaledImage(layerImages[1], x, midRowY, 0);
               }
            }

            if (layerImages[3] != null) {
               for (x = -((World.cameraX >> 4) % 64); x < World.viewWidth; x += 64) {
                  g.drawScaledImage(layerImages[3], x, bottomRowY, 0);
               }
            }

            if (sunImage != null) {
               g.drawScaledImage(sunImage, glowX, glowY, 3);
            }

            if (cloudImage != null) {
               for (int cloud = 0; cloud < 2; ++cloud) {
                  g.drawScaledImage(cloudImage, cloudX[cloud], cloudY[cloud], 3);
               }
            }

            // Backgrounds 0 and 1 use fixed steps and shifts, and layer 2 is drawn last so it
            // covers the sun and clouds.
            if (layerImages[2] != null) {
               for (x = -((World.cameraX >> 3) % 192); x < World.viewWidth; x += 192) {
                  g.drawScaledImage(layerImages[2], x, lowRowY, 0);
               }
            }
         } else if (screenState >= 2 && screenState <= 6) {
            if (sunImage != null) {
               g.drawScaledImage(sunImage, glowX, glowY, 3);
            }

            if (cloudImage != null) {
               for (int cloud = 0; cloud < cloudX.length; ++cloud) {
                  g.drawScaledImage(cloudImage, cloudX[cloud], cloudY[cloud], 3);
               }
            }

            if (screenState != 2) {
               if (layerImages[3] != null) {
                  // Shift and step both come from loadLayers: with divisor 3 and a 64-pixel image,
                  // cameraX 200 gives 25 % 64 = 25, so tiling starts at -25.
                  for (x = -((World.cameraX >> frameDivisors[3]) % frameSteps[3]); x < World.viewWidth; x += frameSteps[3]) {
                     g.drawScaledImage(layerImages[3], x, bottomRowY, 0);
                  }
               }

               if (layerImages[2] != null) {
                  for (x = -((World.cameraX >> frameDivisors[2]) % frameSteps[2]); x < World.viewWidth; x += frameSteps[2]) {
                     g.drawScaledImage(layerImages[2], x, lowRowY, 0);
                  }
               }

               if (layerImages[1] != null) {
                  for (x = -((World.cameraX >> frameDivisors[1]) % frameSteps[1]); x < World.viewWidth; x += frameSteps[1]) {
                     g.drawScaledImage(layerImages[1], x, groundAltY, 0);
                  }
               }

               if (layerImages[0] != null) {
                  for (x = -((World.cameraX >> frameDivisors[0]) % frameSteps[0]); x < World.viewWidth; x += frameSteps[0]) {
                     g.drawScaledImage(layerImages[0], x, groundY, 0);
                  }
               }
            }
         } else if (screenState >= 7 && screenState <= 16) {
            g.setColor(fillColor);
            g.fillScaledRect(0, 0, World.viewWidth, World.viewHeight);
            if (screenState != 8 && layerImages[3] != null) {
               for (x = -((World.cameraX >> frameDivisors[3]) % frameSteps[3]); x < World.viewWidth; x += frameSteps[3]) {
                  if (screenState != 11 && screenState != 12) {
                     g.drawScaledImage(layerImages[3], x, bottomRowY, 0);
                  } else {
                     g.drawScaledImage(layerImages[3], x, World.viewHeight - ScaledGraphics.getScaledHeight(layerImages[3]), 0);
                  }
               }
            }

            if (screenState != 8 && screenState != 11 && screenState != 12 && layerImages[2] != null) {
               // Layer 2 is tiled, and drawn 12 pixels lower on background 14, except on map 45,
               // where a single copy is placed at x = World.viewWidth.
               if (WorldState.mapId != 45) {
                  for (x = -((World.cameraX >> frameDivisors[2]) % frameSteps[2]); x < World.viewWidth; x += frameSteps[2]) {
                     if (screenState == 14) {
                        g.drawScaledImage(layerImages[2], x, lowRowY + 12, 0);
                     } else {
                        g.drawScaledImage(layerImages[2], x, lowRowY, 0);
                     }
                  }
               } else {
                  g.drawScaledImage(layerImages[2], World.viewWidth, lowRowY, 0);
               }
            }

            if (screenState != 11 && screenState != 12 && layerImages[1] != null && WorldState.mapId != 52) {
               for (x = -((World.cameraX >> frameDivisors[1]) % frameSteps[1]); x < World.viewWidth; x += frameSteps[1]) {
                  g.drawScaledImage(layerImages[1], x, groundAltY, 0);
               }
            }

            // On maps 45 and 55 a dark band is painted from 20 pixels below groundY to the bottom
            // before layer 0 is drawn over it.
            if (WorldState.mapId == 45 || WorldState.mapId == 55) {
               g.setColor(0x110000);
               g.fillScaledRect(0, groundY + 20, World.viewWidth, World.viewHeight);
            }

            if (layerImages[0] != null) {
               for (x = -((World.cameraX >> frameDivisors[0]) % frameSteps[0]); x < World.viewWidth; x += frameSteps[0]) {
                  g.drawScaledImage(layerImages[0], x, groundY, 0);
               }
            }

            // Backgrounds 13 and 15 draw the clouds 130 pixels above their computed rows; the
            // others draw them in place and return.
            if (cloudImage != null) {
               if (screenState != 13 && screenState != 15) {
                  for (int cloud = 0; cloud < 2; ++cloud) {
                     g.drawScaledImage(cloudImage, cloudX[cloud], cloudY[cloud], 3);
                  }
                  return;
               }

               for (int cloud = 0; cloud < 2; ++cloud) {
                  g.drawScaledImage(cloudImage, cloudX[cloud], cloudY[cloud] - 130, 3);
               }
            }
         }
      } else {
         g.setColor(fillColor);
         g.fillScaledRect(0, 0, World.viewWidth, World.viewHeight);
      }
   }

   /**
    * With layerImages null, drawBackground falls back to the plain fill until loadLayers runs
    * again; the row positions and frameSteps are kept.
    */
   public static void clearImageCache() {
      layerImages = null;
      cloudImage = null;
      sunImage = null;
   }

   /**
    * Must run before drawBackground can show a background, and unloadScreens calls it on every
    * teardown. It sets screenState, the divisors and offsets, fill colour and images, then stacks
    * the rows from the view bottom, shifts them down toward two thirds of the view, and places the
    * sun and clouds.
    */
   public static void loadLayers(int background) {
      int groundOffset = 0;
      int farOffset = 0;
      int backOffset = 0;
      screenState = background;
      // shift amounts for the scrolling speed of the four layers
      switch (background) {
      case 2:
      case 3:
      case 7:
      case 8:
      case 11:
      case 12:
      case 14:
      case 15:
      case 16:
         frameDivisors = new int[]{1, 2, 3, 4};
         break;
      case 4:
         // The offsets are added to y values, so they move rows down over the row beneath. With
         // groundOffset 9, layer 1 overlaps layer 0 by 9 pixels, and farOffset 6 lowers layer 2 by
         // 6.
         groundOffset = 9;
         farOffset = 6;
         frameDivisors = new int[]{1, 2, 3, 4};
         break;
      case 5:
      case 10:
         // Equal divisors make all four layers scroll at half the camera speed.
         frameDivisors = new int[]{1, 1, 1, 1};
         break;
      case 6:
         groundOffset = 12;
         frameDivisors = new int[]{1, 2, 3, 4};
         break;
      case 9:
         groundOffset = 16;
         farOffset = 10;
         backOffset = 6;
         frameDivisors = new int[]{1, 2, 3, 4};
         break;
      case 13:
         groundOffset = 60;
         frameDivisors = new int[]{1, 2, 3, 4};
         break;
      }

      // background must be a valid index into Backgrounds.weights; this lookup sits outside the
      // try, so it is not caught here.
      fillColor = Backgrounds.weights[screenState];

      try {
         if (!isMidp) {
            layerImages = new Image[4];
            frameSteps = new int[4];

            // Each layer is tried on its own. A table entry of -1 leaves the layer null, a failed
            // load is logged without stopping the others, and frameSteps stays 0 where no image
            // loaded.
            for (int layer = 0; layer < 4; ++layer) {
               try {
                  if (Backgrounds.transitions[screenState][layer] != -1) {
                     layerImages[layer] = loadImage(StringDecoder.decode("") + layer + Backgrounds.transitions[screenState][layer] + StringDecoder.decode(""));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if (layerImages[layer] != null) {
                  frameSteps[layer] = ScaledGraphics.getScaledWidth(layerImages[layer]);
               }
            }

            // Backgrounds 10 and 12 replace table layers with fixed images and take the tiling
            // step from those images.
            if (screenState == 10) {
               layerImages[1] = loadImage(StringDecoder.decode(""));
               layerImages[2] = loadImage(StringDecoder.decode(""));
               frameSteps[1] = ScaledGraphics.getScaledWidth(layerImages[1]);
               frameSteps[2] = ScaledGraphics.getScaledWidth(layerImages[2]);
            }

            if (screenState == 12) {
               layerImages[3] = loadImage(StringDecoder.decode(""));
               frameSteps[3] = ScaledGraphics.getScaledWidth(layerImages[3]);
            }

            // For backgrounds 14 to 16 the ground rows are set here from the screen height,
            // because the stacking block below covers only 2 to 13. Without pointer events the
            // rows sit 45 or 40 pixels higher, and background 15 then keeps the rows from the
            // previous call.
            if (screenState == 14) {
               if (pointerEnabled) {
                  groundY = screenHeight - ScaledGraphics.getScaledHeight(layerImages[0]);
                  groundAltY = groundY - ScaledGraphics.getScaledHeight(layerImages[1]);
               } else {
                  groundY = screenHeight - ScaledGraphics.getScaledHeight(layerImages[0]) - 45;
                  groundAltY = groundY - ScaledGraphics.getScaledHeight(layerImages[1]);
               }
            }

            if (screenState == 15 && pointerEnabled) {
               groundY = screenHeight - ScaledGraphics.getScaledHeight(layerImages[0]);
               // The +100 puts layer 1 100 pixels below the position where it would sit stacked on
               // layer 0.
               groundAltY = groundY - ScaledGraphics.getScaledHeight(layerImages[1]) + 100;
            }

            if (screenState == 16) {
               if (pointerEnabled) {
                  groundY = screenHeight - ScaledGraphics.getScaledHeight(layerImages[0]);
                  groundAltY = groundY - ScaledGraphics.getScaledHeight(layerImages[1]) + 100;
               } else {
                  groundY = screenHeight - ScaledGraphics.getScaledHeight(layerImages[0]) - 40;
                  groundAltY = groundY - ScaledGraphics.getScaledHeight(layerImages[1]) + 100;
               }
            }
         }

         // Only backgrounds 0 to 2 get a sun; 7, 11 and 12 get a cloud unless the map is 20, and
         // 13 and 15 always reload one. Images are cleared first so they do not carry over from
         // the last background.
         if (screenState >= 0 && screenState <= 1) {
            cloudImage = loadImage(StringDecoder.decode(""));
            sunImage = loadImage(StringDecoder.decode(""));
         } else {
            cloudImage = null;
            sunImage = null;
         }

         if (screenState == 2) {
            cloudImage = loadImage(StringDecoder.decode(""));
            sunImage = loadImage(StringDecoder.decode(""));
         }

         if (screenState == 7 || screenState == 11 || screenState == 12) {
            if (WorldState.mapId == 20) {
               cloudImage = null;
            } else {
               cloudImage = loadImage(StringDecoder.decode(""));
            }
         }

         if (background == 13 || background == 15) {
            cloudImage = loadImage(StringDecoder.decode(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      usesOverlay = false;
      if (!isMidp) {
         usesOverlay = true;
         // Backgrounds 0 and 1 stack layers 0, 1 and 2 up from the bottom. With a 320-pixel view
         // and heights 40, 30 and 50, topRowY is 280, midRowY 250, lowRowY 200 and stripY 320 -
         // 120 + 11 = 211.
         if (layerImages[0] != null && layerImages[1] != null && layerImages[2] != null) {
            stripY = World.viewHeight - (ScaledGraphics.getScaledHeight(layerImages[0]) + ScaledGraphics.getScaledHeight(layerImages[1]) + ScaledGraphics.getScaledHeight(layerImages[2])) + 11;
         }

         if (layerImages[0] != null) {
            topRowY = World.viewHeight - ScaledGraphics.getScaledHeight(layerImages[0]);
         }

         if (layerImages[1] != null) {
            midRowY = topRowY - ScaledGraphics.getScaledHeight(layerImages[1]);
         }

         if (layerImages[2] != null) {
            lowRowY = midRowY - ScaledGraphics.getScaledHeight(layerImages[2]);
         }

         if (layerImages[3] != null) {
            // Layer 3 is placed from midRowY, not lowRowY, so it can sit behind layer 2; a height
            // of 60 gives 250 - 60 - 10 = 180.
            bottomRowY = midRowY - ScaledGraphics.getScaledHeight(layerImages[3]) - 10;
         }

         // Backgrounds 2 to 13 rebuild the stack from the ground. For background 9 with heights
         // 40, 30, 60 and 50 on a 320 view: groundY 280, groundAltY 280 - 30 + 16 = 266,
         // bottomRowY and stripY 266 - 60 + 6 = 212, and lowRowY 266 - 50 + 10 = 226.
         if (screenState >= 2 && screenState <= 13) {
            int rowY;
            groundY = rowY = World.viewHeight - ScaledGraphics.getScaledHeight(layerImages[0]);
            if (layerImages[1] != null) {
               rowY = rowY - ScaledGraphics.getScaledHeight(layerImages[1]) + groundOffset;
            }

            groundAltY = rowY;
            if (layerImages[3] != null) {
               rowY = rowY - ScaledGraphics.getScaledHeight(layerImages[3]) + backOffset;
            }

            bottomRowY = rowY;
            stripY = rowY;
            if (layerImages[2] != null) {
               lowRowY = groundAltY - ScaledGraphics.getScaledHeight(layerImages[2]) + farOffset;
            }

            // Background 2 has no tiled layers, so its sky fill takes the whole screen height.
            if (screenState == 2) {
               stripY = screenHeight;
            }
         }
      }

      // move all rows down so the ground sits at two thirds of the view
      int shift;
      // Backgrounds 2 to 12 line up groundAltY and the others midRowY. A 320 view targets 213, so
      // groundAltY 180 gives a shift of 33, while 266 gives -53, which is clamped to 0 so rows
      // only ever move down.
      if (screenState >= 2 && screenState <= 12) {
         shift = 2 * World.viewHeight / 3 - groundAltY;
      } else {
         shift = 2 * World.viewHeight / 3 - midRowY;
      }

      if (shift < 0) {
         shift = 0;
      }

      // groundY moves only on maps 48 and 51, and groundAltY only on backgrounds 2 to 6, while the
      // sky strip and the other rows always take the shift.
      if (WorldState.mapId == 48 || WorldState.mapId == 51) {
         groundY += shift;
      }

      if (screenState >= 2 && screenState <= 6) {
         groundAltY += shift;
      }

      stripY += shift;
      topRowY += shift;
      midRowY += shift;
      lowRowY += shift;
      bottomRowY += shift;
      // The sun sits three quarters across at a third of the strip, and the two clouds at one and
      // two thirds across, 8 pixels above and below mid-strip. A 240-wide view with stripY 211
      // gives the sun at (180, 70) and clouds at (80, 97) and (160, 113).
      glowX = 3 * World.viewWidth / 4;
      glowY = stripY / 3;
      cloudX = new int[2];
      cloudY = new int[2];
      cloudX[0] = World.viewWidth / 3;
      cloudY[0] = stripY / 2 - 8;
      cloudX[1] = 2 * World.viewWidth / 3;
      cloudY[1] = stripY / 2 + 8;
      // Background 2 gets five clouds and a higher sun. updateClouds and the 2-to-6 drawing branch
      // loop over cloudX.length, while the other branches draw only two.
      if (screenState == 2) {
         glowY = stripY / 5;
         cloudX = new int[5];
         cloudY = new int[5];
         cloudX[0] = World.viewWidth / 3;
         cloudY[0] = stripY / 3 - 35;
         cloudX[1] = 3 * World.viewWidth / 4;
         cloudY[1] = stripY / 3 + 12;
         cloudX[2] = World.viewWidth / 3 - 15;
         cloudY[2] = stripY / 3 + 12;
         cloudX[3] = World.viewWidth / 15;
         cloudY[3] = stripY / 2 + 12;
         cloudX[4] = 2 * World.viewWidth / 3 + 25;
         cloudY[4] = stripY / 3 + 12;
      }

      // These overrides come after the shift, so they are not moved by it. Background 8 puts both
      // ground rows 50 pixels above World.floorY, background 10 stacks layer 3 directly on layer
      // 2, and 11 and 12 zero bottomRowY because drawBackground bottom-aligns layer 3 there.
      if (!isMidp) {
         if (screenState == 8) {
            groundY = groundAltY = World.floorY - 50;
         }

         if (screenState == 10 && layerImages[3] != null) {
            bottomRowY = lowRowY - ScaledGraphics.getScaledHeight(layerImages[3]);
         }

         if (screenState == 11 || screenState == 12) {
            bottomRowY = 0;
         }
      }
   }

   @Override
   protected final void keyPressed(int keyCode) {
      // Every press refreshes the idle timer read by isIdleFor800ms and the idle quit in run.
      lastPaintTime = System.currentTimeMillis();
      // remember printable keys for text entry
      if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
            || keyCode == 13 || keyCode == 32) {
         lastKeyCode = keyCode;
      }

      // With a dialog open, the raw code goes only to the dialog and lastKeyCode is cleared.
      // Otherwise the screen's onTick sees the raw code and the switch maps it to a logical slot,
      // with digit n going to slot n.
      if (activeDialog == null) {
         currentScreen.onTick(keyCode);
         switch (keyCode) {
         case -39:
         case -2:
            if (currentScreen instanceof World) {
               GameObject.getPlayer();
            }

            keyState[8] = true;
            keyPressed[8] = true;
            break;
         case -38:
         case -1:
            if (currentScreen instanceof World) {
               GameObject.getPlayer();
            }

            keyState[2] = true;
            keyPressed[2] = true;
            break;
         case -22:
         case -7:
            keyState[13] = true;
            keyPressed[13] = true;
            break;
         case -21:
         case -6:
            keyState[12] = true;
            keyPressed[12] = true;
            break;
         case -5:
         case 10:
            // walk towards the current target
            if (!World.isBusy() && !inputHandler.active && !InputBar.getInstance().visible) {
               // The fire key walks toward the first target that is set, in the order follow, NPC,
               // item, point. The follow target must be more than 50 pixels away on an axis: an
               // offset of (30, 60) moves, but (30, 40) does not.
               if (GameObject.getPlayer().followTarget != null) {
                  if (Math.abs(GameObject.getPlayer().followTarget.x - GameObject.getPlayer().x) > 50
                        || Math.abs(GameObject.getPlayer().followTarget.y - GameObject.getPlayer().y) > 50) {
                     GameObject.moveTo(GameObject.getPlayer().followTarget.x, GameObject.getPlayer().followTarget.y);
                  }
               } else if (GameObject.getPlayer().npcTarget != null) {
                  GameObject.moveTo(GameObject.getPlayer().npcTarget.x, GameObject.getPlayer().npcTarget.y);
               } else if (GameObject.getPlayer().itemTarget != null) {
                  GameObject.moveTo(GameObject.getPlayer().itemTarget.x, GameObject.getPlayer().itemTarget.y);
               } else if (GameObject.getPlayer().pointTarget != null) {
                  GameObject.moveTo(GameObject.getPlayer().pointTarget.x, GameObject.getPlayer().pointTarget.y);
               }
            }

            if (currentScreen instanceof World) {
               GameObject.getPlayer();
            }

            keyState[5] = true;
            keyPressed[5] = true;
            break;
         case -4:
            if (currentScreen instanceof World) {
               GameObject.getPlayer();
            }

            keyState[6] = true;
            keyPressed[6] = true;
            break;
         case -3:
            if (currentScreen instanceof World) {
               GameObject.getPlayer();
            }

            keyState[4] = true;
            keyPressed[4] = true;
            break;
         case 35:
            keyState[11] = true;
            keyPressed[11] = true;
            break;
         case 42:
            keyState[10] = true;
            keyPressed[10] = true;
            break;
         case 48:
            keyState[0] = true;
            keyPressed[0] = true;
            break;
         case 49:
            // Digits 1 to 6 and 8 register only in the World screen with inputReady set and the
            // input bar hidden. Digits 2, 4, 5, 6 and 8 also require World.inputLocked to be
            // false, and digits 0, 7 and 9 are never gated.
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
               keyState[1] = true;
               keyPressed[1] = true;
            }
            break;
         case 50:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible && !World.inputLocked) {
               keyState[2] = true;
               keyPressed[2] = true;
            }
            break;
         case 51:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
               keyState[3] = true;
               keyPressed[3] = true;
            }
            break;
         case 52:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible && !World.inputLocked) {
               keyState[4] = true;
               keyPressed[4] = true;
            }
            break;
         case 53:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible && !World.inputLocked) {
               keyState[5] = true;
               keyPressed[5] = true;
            }
            break;
         case 54:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible && !World.inputLocked) {
               keyState[6] = true;
               keyPressed[6] = true;
            }
            break;
         case 55:
            keyState[7] = true;
            keyPressed[7] = true;
            break;
         case 56:
            if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible && !World.inputLocked) {
               keyState[8] = true;
               keyPressed[8] = true;
            }
            break;
         case 57:
            keyState[9] = true;
            keyPressed[9] = true;
            break;
         }
      } else {
         activeDialog.keyPressed(keyCode);
         lastKeyCode = 0;
      }
   }

   @Override
   protected final void keyReleased(int keyCode) {
      // Any release clears lastKeyCode. The arrow and side codes clear only keyState, while the
      // others also mark keyReleased.
      lastKeyCode = 0;
      switch (keyCode) {
      case -39:
      case -2:
         keyState[8] = false;
         break;
      case -38:
      case -1:
         keyState[2] = false;
         break;
      case -22:
      case -7:
         keyState[13] = false;
         keyReleased[13] = true;
         break;
      case -21:
      case -6:
         keyState[12] = false;
         keyReleased[12] = true;
         break;
      case -5:
      case 10:
         keyState[5] = false;
         keyReleased[5] = true;
         break;
      case -4:
         keyState[6] = false;
         break;
      case -3:
         keyState[4] = false;
         break;
      case 35:
         keyState[11] = false;
         keyReleased[11] = true;
         break;
      case 42:
         keyState[10] = false;
         keyReleased[10] = true;
         break;
      case 48:
         keyState[0] = false;
         keyReleased[0] = true;
         break;
      case 49:
         // Releases of 1 to 6 and 8 use the press checks without inputLocked. When these checks
         // fail, the slot stays held until clearSelectionState runs.
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[1] = false;
            keyReleased[1] = true;
         }
         break;
      case 50:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[2] = false;
            keyReleased[2] = true;
         }
         break;
      case 51:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[3] = false;
            keyReleased[3] = true;
         }
         break;
      case 52:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[4] = false;
            keyReleased[4] = true;
         }
         break;
      case 53:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[5] = false;
            keyReleased[5] = true;
         }
         break;
      case 54:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[6] = false;
            keyReleased[6] = true;
         }
         break;
      case 55:
         keyState[7] = false;
         keyReleased[7] = true;
         break;
      case 56:
         if (currentScreen == World.instance && inputReady && !InputBar.getInstance().visible) {
            keyState[8] = false;
            keyReleased[8] = true;
         }
         break;
      case 57:
         keyState[9] = false;
         keyReleased[9] = true;
         break;
      }
   }

   @Override
   protected final void pointerDragged(int touchX, int touchY) {
      // A move of 10 or more from the press point, as measured by GameUtil.negate, ends the tap.
      if (GameUtil.negate(touchX - pointerDownX) >= 10 || GameUtil.negate(touchY - pointerDownY) >= 10) {
         pointerMoved = false;
      }

      pointerX = touchX;
      pointerY = touchY;
      // The index advances before the write, so drags fill slots 1, 2, 3, 0, 1 and so on.
      ++bufferIndex;
      if (bufferIndex > 3) {
         bufferIndex = 0;
      }

      pointerEvents[bufferIndex] = new TouchPoint(touchX, touchY);
   }

   public static boolean isIdleFor800ms() {
      // True once 800 ms have passed since the last key or pointer press.
      return System.currentTimeMillis() - lastPaintTime >= 800L;
   }

   @Override
   protected final void pointerPressed(int touchX, int touchY) {
      // The press records both the down point and the current point, so a tap with no drag reports
      // the same coordinates for both.
      pointerActive = true;
      pointerMoved = true;
      lastPaintTime = System.currentTimeMillis();
      pointerDownX = touchX;
      pointerDownY = touchY;
      pointerX = touchX;
      pointerY = touchY;
   }

   @Override
   protected final void pointerReleased(int touchX, int touchY) {
      pointerActive = false;
      // Screen.moveDirection -1 ends any pointer-driven movement when the pointer lifts.
      pointerHeld = true;
      Screen.moveDirection = -1;
      pointerX = touchX;
      pointerY = touchY;
   }

   public static boolean isCursorInRect(int left, int top, int width, int height) {
      // The screen point becomes a world point by adding the camera offset. The edges are
      // inclusive, so left 10 with width 20 matches x from 10 to 30.
      int cursorX = pointerX + World.cameraX;
      int cursorY = World.cameraY + pointerY;
      if (!pointerActive && !pointerHeld) {
         return false;
      } else if (cursorX >= left && cursorX <= left + width && cursorY >= top && cursorY <= top + height) {
         return true;
      } else {
         return false;
      }
   }

   public static boolean isCursorInRectOffset(int left, int top, int width, int height, Class_Scroller camera) {
      // The same hit test as isCursorInRect, but offset by the given scroller instead of the world
      // camera.
      int cursorX = pointerX + camera.offsetX;
      int cursorY = camera.offsetY + pointerY;
      if (!pointerActive && !pointerHeld) {
         return false;
      } else if (cursorX >= left && cursorX <= left + width && cursorY >= top && cursorY <= top + height) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Tests in screen coordinates with inclusive edges. It answers only while the pointer is down
    * or a released tap is still pending.
    */
   public static boolean isTouchInRect(int left, int top, int width, int height) {
      if (!pointerActive && !pointerHeld) {
         return false;
      } else if (pointerX >= left && pointerX <= left + width && pointerY >= top && pointerY <= top + height) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Clears the one-shot presses and the pending tap but leaves the held keyState untouched.
    */
   public static void resetSelectionState() {
      for (int key = 0; key < 14; ++key) {
         keyPressed[key] = false;
      }

      pointerHeld = false;
   }

   /**
    * Clears only the held state; keyPressed and pointerHeld are left as they are.
    */
   public static void clearSelectionState() {
      for (int key = 0; key < 14; ++key) {
         keyState[key] = false;
      }
   }

   @Override
   protected final void paint(Graphics g) {
      // One ScaledGraphics is reused for every paint and rebound to the platform's Graphics each
      // time.
      graphics.graphics = g;

      try {
         if (currentScreen != null && !isHighlighted) {
            currentScreen.render(graphics);
            graphics.setScaledClip(0, 0, screenWidth, screenHeight);
         }

         // Undoing any translation left by the screen's render puts the banner, dialog and
         // overlays back in screen coordinates over the full clip.
         graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
         graphics.setScaledClip(0, 0, screenWidth, screenHeight);
         Banner.draw(graphics);
         if (activeDialog != null) {
            activeDialog.paint(graphics);
         } else if (inputHandler.active) {
            inputHandler.paint(graphics);
         }

         World.drawOverlay(graphics);
         // While busyCounter is positive, every paint replaces the dialog's content with the
         // countdown text. Any exception in painting is dropped so the platform's paint call
         // returns normally.
         if (busyCounter <= 0) {
            return;
         }
         showAlert(StringDecoder.decode("") + busyCounter + StringDecoder.decode(""));
      } catch (Exception e) {
      }
   }

   public static void closeDialog() {
      // The text limits return to 500, which undoes the 6-character limit that command 88836 sets,
      // and then the dialog closes.
      if (inputDialog != null) {
         inputDialog.textField.setMaxLength(500);
      }

      if (registerScreen != null) {
         registerScreen.firstBox.setMaxLength(500);
         registerScreen.secondBox.setMaxLength(500);
      }
      activeDialog = null;
   }

   public static void showError(String text) {
      // The OK button sends 8882, which only clears activeDialog.
      dialogScreen.setContent(text, null, new MenuButton(Texts.okLabel, instance, 8882, null), null);
      activeDialog = dialogScreen;
   }

   public static void showInfo(String text) {
      // Has no buttons, so it stays until other code replaces or clears activeDialog.
      dialogScreen.setContent(text, null, null, null);
      activeDialog = dialogScreen;
   }

   public static void showWaiting(String text) {
      // Adds a close button sending 8882 and sets highlighted on the box.
      dialogScreen.setContent(text, null, new MenuButton(Texts.closeLabel, instance, 8882, null), null);
      activeDialog = dialogScreen;
      dialogScreen.highlighted = true;
   }

   public static void showTitle() {
      showWaiting(Texts.waitText);
   }

   public static void showDialog(String text) {
      // showDialog, showExitPrompt and showAlert all set 500 ticks with no buttons and
      // highlighting; showExitPrompt always uses Texts.waitText.
      dialogScreen.ticks = 500;
      dialogScreen.setContent(text, null, null, null);
      activeDialog = dialogScreen;
      dialogScreen.highlighted = true;
   }

   public static void showExitPrompt() {
      dialogScreen.ticks = 500;
      dialogScreen.setContent(Texts.waitText, null, null, null);
      activeDialog = dialogScreen;
      dialogScreen.highlighted = true;
   }

   public static void showAlert(String text) {
      dialogScreen.ticks = 500;
      dialogScreen.setContent(text, null, null, null);
      activeDialog = dialogScreen;
      dialogScreen.highlighted = true;
   }

   public final void showChoice(String acceptText, String cancelText, String link, String text) {
      // The accept button carries the link, which handleCommand opens for 8881; cancel sends 8882.
      dialogScreen.setContent(text, new MenuButton(acceptText, this, 8881, link), null, new MenuButton(cancelText, this, 8882, null));
      activeDialog = dialogScreen;
   }

   public final void showChoiceWithData(String acceptText, String cancelText, short value, String link, String text) {
      // The pair is packed as a Short at index 0 and the link at index 1, the order in which case
      // 8883 unpacks it.
      ServerList data = new ServerList();
      data.addElement(new Short(value));
      data.addElement(link);
      dialogScreen.setContent(text, new MenuButton(acceptText, this, 8883, data), null, new MenuButton(cancelText, this, 8882, null));
      activeDialog = dialogScreen;
   }

   public static void showPrompt(String text, int action, Object data) {
      // The OK button is placed at half the width minus 35 and 50 above the bottom, so a 240x320
      // screen puts it at (85, 270).
      dialogScreen.setContent(text, null, new MenuButton(Texts.okLabel, instance, action, null, screenWidth / 2 - 35, screenHeight - 50), null);
      activeDialog = dialogScreen;
   }

   public static void showPromptWithIndex(String text, int action, Object data, int cancelAction, Object cancelData) {
      new StringBuffer(StringDecoder.decode("")).append(cancelAction).toString();
      // The accept and middle buttons send the same action and data, and cancel sends cancelAction
      // with cancelData.
      dialogScreen.setContent(text, new MenuButton(Texts.acceptLabel, instance, action, data), new MenuButton("", instance, action, data), new MenuButton(Texts.cancelLabel, instance, cancelAction, cancelData));
      activeDialog = dialogScreen;
   }

   public static void showDialog(String text, MenuButton accept, MenuButton cancel) {
      dialogScreen.setContent(text, accept, null, cancel);
      activeDialog = dialogScreen;
   }

   public static Image loadImage(String name) {
      // The path puts ScaledGraphics.scale between a decoded prefix and the name. Any exception
      // from createImage yields null, so callers must handle a null image.
      String path = StringDecoder.decode("") + ScaledGraphics.scale + name;
      Image image = null;

      try {
         image = Image.createImage(path);
      } catch (Exception e) {
         return image;
      }

      return image;
   }

   /**
    * side 1 uses slot 0 and any other value uses slot 1. A busy slot, or isMidp, returns false
    * without restarting; otherwise the animation starts at frame 0 at (x, y).
    */
   public final boolean tryClaimSlot(int side, int x, int y) {
      if (isMidp) {
         return false;
      } else {
         int slot = side == 1 ? 0 : 1;
         if (cursorTimers[slot] != -1) {
            return false;
         } else {
            cursorTimers[slot] = 0;
            cursorX[slot] = x;
            cursorY[slot] = y;
            return true;
         }
      }
   }

   /**
    * Sets up the three digit images and two free ball slots; with isMidp these arrays are never
    * created.
    */
   private static void loadTiles() {
      if (!isMidp) {
         digitImages = new Image[3];

         for (int index = 0; index < 3; ++index) {
            digitImages[index] = loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
         }

         ballX = new int[2];
         ballY = new int[2];
         ballTimer = new int[2];
         ballTimer[0] = ballTimer[1] = -1;
      }
   }

   public static boolean tryClaimFreeSlot(int x, int y) {
      if (isMidp) {
         return false;
      } else {
         // Slot 0 is taken when free, otherwise slot 1, and false means both slots are busy.
         int slot = ballTimer[0] == -1 ? 0 : 1;
         if (ballTimer[slot] != -1) {
            return false;
         } else {
            ballTimer[slot] = 0;
            ballX[slot] = x;
            ballY[slot] = y;
            return true;
         }
      }
   }

   // Advances the two cursor animations and moves them diagonally upwards.
   public final void updateCursors() {
      if (!isMidp) {
         for (int slot = 0; slot < 2; ++slot) {
            if (cursorTimers[slot] != -1) {
               // The timer goes 0 to 4 while shown and becomes -1 in the call that reaches 5, so
               // only frames 0 to 4 are drawn. Each active call moves slot 0 left, slot 1 right
               // and both up by one pixel.
               cursorTimers[slot]++;
               if (cursorTimers[slot] >= 5) {
                  cursorTimers[slot] = -1;
               }

               if (slot == 0) {
                  cursorX[slot]--;
               } else {
                  cursorX[slot]++;
               }

               cursorY[slot]--;
            }
         }
      }
   }

   /**
    * Works in world coordinates with inclusive edges, and allows 30 extra pixels below the bottom
    * edge.
    */
   public static boolean isInView(int x, int y) {
      if (x < World.cameraX) {
         return false;
      }
      if (x > World.cameraX + World.viewWidth) {
         return false;
      }
      if (y < World.cameraY) {
         return false;
      }
      return y <= World.cameraY + World.viewHeight + 30;
   }

   public final void drawCursors(ScaledGraphics g) {
      if (!isMidp) {
         for (int slot = 0; slot < 2; ++slot) {
            if (cursorTimers[slot] != -1 && isInView(cursorX[slot], cursorY[slot])) {
               // Each slot draws from its own tileFrames row, indexed by its timer; updateCursors
               // keeps that timer below 5.
               g.drawScaledImage(tileFrames[slot][cursorTimers[slot]], cursorX[slot], cursorY[slot], 3);
            }
         }
      }
   }

   public static void drawPauseIcon(int x, int y, ScaledGraphics g, boolean selected) {
      // The frame cycles 0, 1, 2 with frameCount and selects a 16x16 cell at y = frame * 16 in the
      // pause image.
      int frame = frameCount % 3;
      g.drawScaledRegion(pauseImage, 0, frame << 4, 16, 16, 0, x, y, 3);
   }

   public final void resetInput() {
      isHighlighted = false;
      // Teardown is deferred to the loop thread through paused instead of running on the caller's
      // thread.
      this.paused = true;
   }

   public static boolean isPointerInRect(int left, int top, int width, int height) {
      if (!pointerActive && !pointerHeld) {
         return false;
      } else if (pointerX >= left && pointerX <= left + width && pointerY >= top && pointerY <= top + height) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void handleCommand(int command, Object data) {
      // Command codes arrive from MenuButtons. Most cases close the dialog and send a packet built
      // from the button data or the input fields.
      switch (command) {
      case 1608:
         PacketSender.getInstance().sendStringBytePairAlt(registerScreen.firstBox.getText(), registerScreen.secondBox.getText(), (byte) 0);
         closeDialog();
         break;
      case 1700:
         PacketSender.getInstance().sendShortTextByte((short) 100, inputDialog.textField.getText(), World.chatChannel);
         closeDialog();
         break;
      case 8880:
         closeDialog();
         menuScreen.show();
         break;
      case 8881: {
         // data is the link string that showChoice attached to the accept button.
         String link = (String) data;
         Utils.openUrl(link);
         activeDialog = null;
         break;
      }
      case 8882:
         activeDialog = null;
         break;
      case 8883: {
         // Unpacks the pair built by showChoiceWithData, the Short first and then the link.
         short value = (Short) ((ServerList) data).elementAt(0);
         activeDialog = null;
         Utils.sendCommand((String) ((ServerList) data).elementAt(1), value);
         break;
      }
      case 8884:
         closeDialog();
         loadingScreen.show();
         break;
      case 8885:
         MainMidlet.instance.notifyDestroyed();
         break;
      case 8886:
         // Asks for confirmation first; accepting sends 8880, which closes the dialog and shows
         // menuScreen.
         showDialog(Texts.menuPrompt, new MenuButton(Texts.menuLabel, instance, 8880, null),
               new MenuButton(Texts.cancelLabel, instance, 8882, null));
         break;
      case 8887: {
         closeDialog();
         int value = (Integer) data;
         PacketSender.getInstance().sendIntTrade(value);
         break;
      }
      case 8888: {
         int value = (Integer) data;
         PacketSender.getInstance().sendIntDrop(value);
         closeDialog();
         break;
      }
      case 8889: {
         String text = (String) data;
         closeDialog();
         PacketSender.getInstance().sendTextG(text);
         break;
      }
      case 8890:
         closeDialog();
         PacketSender.getInstance().sendByteLevel(((Integer) data).intValue());
         break;
      case 8891:
         PacketSender.getInstance().sendByteLevel(0);
         activeDialog = null;
         break;
      case 16081:
         PacketSender.getInstance().sendStringBytePairAlt(registerScreen.firstBox.getText(), registerScreen.secondBox.getText(), (byte) 1);
         closeDialog();
         break;
      case 88810: {
         int value = (Integer) data;
         closeDialog();
         PacketSender.getInstance().sendLengthValue(value);
         break;
      }
      case 88811:
         closeDialog();
         PacketSender.getInstance().sendEmptyH();
         break;
      case 88812: {
         GameObject actor = (GameObject) data;
         closeDialog();
         PacketSender.getInstance().sendTextP(actor.name);
         break;
      }
      case 88813: {
         closeDialog();
         Item[] pieces = (Item[]) data;
         PacketSender.getInstance().sendPieceAll(pieces);
         break;
      }
      case 88814: {
         Item[] pieces = (Item[]) data;
         closeDialog();
         PacketSender.getInstance().sendPieceBatch(pieces);
         break;
      }
      case 88815:
         World.getInstance();
         World.refresh();
         break;
      case 88816:
         PacketSender.getInstance().sendStringPairAltB(registerScreen.firstBox.getText(), registerScreen.secondBox.getText());
         closeDialog();
         break;
      case 88817:
         if (GameObject.getPlayer().npcTarget != null) {
            // Sends the NPC template id, or 0 when no NPC is targeted, with the current menu
            // selection.
            PacketSender.getInstance().sendFourBytes((byte) 0, GameObject.getPlayer().npcTarget.template.id, inputHandler.selected, 0);
         } else {
            PacketSender.getInstance().sendFourBytes((byte) 0, 0, inputHandler.selected, 0);
         }
         break;
      case 88818: {
         short value = (Short) data;
         PacketSender.getInstance().sendShortAndText(value, inputDialog.textField.getText());
         closeDialog();
         break;
      }
      case 88819: {
         short value = (Short) data;
         PacketSender.getInstance().sendShortOnly(value);
         World.getInstance().closePanel();
         break;
      }
      case 88820: {
         String[] options = (String[]) data;
         if (GameObject.getPlayer().npcTarget == null) {
            return;
         }

         Integer selection = new Integer(inputHandler.selected);
         // options[0] is not offered. With three options the menu gets options[1] and options[2],
         // each carrying the current selection and sending 88821; with at most one option the
         // choice is sent at once. Without an NPC target nothing happens.
         if (options.length <= 1) {
            SpeechBubble.create("", 1, GameObject.getPlayer().npcTarget);
            PacketSender.getInstance().sendFourBytes((byte) 0, GameObject.getPlayer().npcTarget.template.id, selection.intValue(), 0);
         } else {
            ServerList items = new ServerList();
            for (int index = 0; index < options.length - 1; ++index) {
               items.addElement(new MenuButton(options[index + 1], instance, 88821, selection));
            }
            inputHandler.setItems(items);
         }
         break;
      }
      case 88821: {
         // value is the selection saved when the submenu was built, and inputHandler.selected is
         // the submenu choice, so both indices are sent.
         int value = (Integer) data;
         SpeechBubble.create("", 1, GameObject.getPlayer().npcTarget);
         PacketSender.getInstance().sendFourBytes((byte) 0, GameObject.getPlayer().npcTarget.template.id, value, inputHandler.selected);
         break;
      }
      case 88822:
         SpeechBubble.create("", 1, GameObject.getPlayer().npcTarget);
         PacketSender.getInstance().sendFourBytes((byte) 0, GameObject.getPlayer().npcTarget.template.id, inputHandler.selected, 0);
         break;
      case 88823:
         showError(Texts.infoMessage);
         break;
      case 88824:
         showError(Texts.hintMessage);
         break;
      case 88825:
         showError(Texts.tipMessage);
         break;
      case 88826:
         showError(Texts.warningMessage);
         break;
      case 88827:
         showError(Texts.reminderMessage);
         break;
      case 88828:
         showError(Texts.helpMessage);
         break;
      case 88829: {
         String text = inputDialog.textField.getText();
         // Empty text returns without closing, so the input dialog stays open; otherwise the text
         // goes out and a waiting box replaces the dialog.
         if (text.equals("")) {
            return;
         }

         PacketSender.getInstance().sendTextCount(text, ((Integer) data).intValue());
         showWaiting(Texts.waitText);
         break;
      }
      case 88830: {
         int value = (Integer) data;
         closeDialog();
         PacketSender.getInstance().sendIntEquip(value);
         break;
      }
      case 88831: {
         int value = (Integer) data;
         closeDialog();
         PacketSender.getInstance().sendIntUnequip(value);
         break;
      }
      case 88832: {
         String text = inputDialog.textField.getText();
         closeDialog();
         if (!text.equals("")) {
            PacketSender.getInstance().sendStringKlm(text);
         }
         break;
      }
      case 88833: {
         String text = inputDialog.textField.getText();
         closeDialog();
         if (!text.equals("")) {
            try {
               // The amount must lie between 0 and the player's money. A value out of range shows
               // a ticker message, and text that is not a number is ignored.
               int amount = Integer.parseInt(text);
               if (GameObject.getPlayer().money >= amount && amount >= 0) {
                  PacketSender.getInstance().sendIntJoinAlt(amount);
                  return;
               }

               Ticker.enqueue(Texts.outOfRangeText, 20, Fonts.alertFont);
            } catch (Exception e) {
            }
         }
         break;
      }
      case 88834: {
         String text = inputDialog.textField.getText();
         closeDialog();
         if (!text.equals("")) {
            try {
               int value = Integer.parseInt(text);
               // Only positive values are sent; zero, negatives and non-numbers are dropped
               // quietly.
               if (value <= 0) {
                  return;
               }
               PacketSender.getInstance().sendIntJoin(value);
            } catch (Exception e) {
            }
         }
         break;
      }
      case 88835: {
         // data is the inventory index as text. The amount must be at least 1 and below the stack
         // count, so a stack of 5 accepts 1 to 4.
         int index = Integer.parseInt((String) data);
         int amount = Integer.parseInt(inputDialog.textField.getText());
         activeDialog = null;
         if (amount >= 1 && amount < GameObject.getPlayer().inventory[index].count) {
            PacketSender.getInstance().sendIntPairC(index, amount);
         } else {
            showError(Texts.invalidAmountText);
         }
         break;
      }
      case 88836:
         // Limits the entry to 6 characters; closeDialog restores 500 when the dialog closes.
         inputDialog.textField.setMaxLength(6);
         inputDialog.open(Texts.inputPrompt, new MenuButton(Texts.sendLabel, instance, 888361, null), 1);
         break;
      case 88837: {
         String text = inputDialog.textField.getText();
         closeDialog();
         try {
            PacketSender.getInstance().sendIntOptional(Integer.parseInt(text.trim()));
         } catch (Exception e) {
         }
         break;
      }
      case 88838: {
         String first = registerScreen.firstBox.getText().trim();
         String second = registerScreen.secondBox.getText().trim();
         closeDialog();
         // Both entries need at least 6 characters after trimming and must parse to 99999 or more.
         // For example "012345" passes the length test but parses to 12345 and is rejected as too
         // small.
         if (first.length() >= 6 && second.length() >= 6) {
            try {
               int firstValue = Integer.parseInt(first);
               int secondValue = Integer.parseInt(second);
               if (firstValue >= 99999 && secondValue >= 99999) {
                  PacketSender.getInstance().sendIntPairD(firstValue, secondValue);
               } else {
                  showError(Texts.valueTooSmallText);
               }
            } catch (Exception e) {
               showError(Texts.notNumberText);
            }
         } else {
            showError(Texts.tooShortText);
         }
         break;
      }
      case 88839: {
         String text = inputDialog.textField.getText();
         closeDialog();
         try {
            // Only checks that the text is numeric. The text rides on the confirm button, and
            // 888391 parses it again when sent.
            Integer.parseInt(text);
            showPromptWithIndex(Texts.confirmNumberText, 888391, text, 8882, null);
         } catch (Exception e) {
            Ticker.enqueue(Texts.invalidNumberText, 20, Fonts.alertFont);
         }
         break;
      }
      case 88840: {
         GameObject actor = (GameObject) data;
         closeDialog();
         PacketSender.getInstance().sendTextL(actor.name);
         break;
      }
      case 88841: {
         GameObject actor = (GameObject) data;
         closeDialog();
         PacketSender.getInstance().sendStringKlm(actor.name);
         break;
      }
      case 88842:
         PacketSender.getInstance().sendEmptyAC();
         break;
      case 88843: {
         String text = inputDialog.textField.getText();
         closeDialog();
         if (text.equals("")) {
            showError(Texts.emptyInputText);
         } else {
            PacketSender.getInstance().sendTextQ(text);
         }
         break;
      }
      case 888181: {
         short value = (Short) data;
         PacketSender.getInstance().sendShortText(value, inputDialog.textField.getText());
         // titleImage is released once the text has been sent.
         titleImage = null;
         closeDialog();
         break;
      }
      case 888361: {
         String text = inputDialog.textField.getText();
         closeDialog();
         // Needs at least 6 characters; text that is not a number shows the not-a-number error.
         if (text.length() >= 6 && !text.equals("")) {
            try {
               PacketSender.getInstance().sendIntDeath(Integer.parseInt(text));
            } catch (Exception e) {
               showError(Texts.notNumberText);
            }
         } else {
            showError(Texts.tooShortText);
         }
         break;
      }
      case 888391:
         try {
            closeDialog();
            int value = Integer.parseInt((String) data);
            PacketSender.getInstance().sendIntAmount(value);
         } catch (Exception e) {
         }
         break;
      default:
         // the bot menu's entries carry no handler: their commands come here
         BotMenu.getInstance().handleCommand(command, data);
      }
   }

   /**
    * Blocks the calling thread and does nothing unless connectionDone is true. Each attempt waits
    * 3120 ms, opens a fresh socket on port 6666 through NetUtil, and lets try-with-resources close
    * it.
    */
   public static void connectLoop() {
      // polls the server until the handshake data has been loaded
      while (connectionDone) {
         try {
            if (!reconnectPending) {
               showExitPrompt();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.decode("");
            int port = 6666;
            try {
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The greeting is resent on each attempt until a reply matches, and after the
                  // first send reconnectPending stops the exit prompt from reappearing.
                  if (!connected) {
                     writer.println(AccountScreen.greeting);
                     reconnectPending = true;
                  }

                  // The first reply line is compared with a decoded token. On a match the server
                  // sends a title, a line count n, n body lines, a footer, a table line and a list
                  // line; otherwise the next line is shown as an error.
                  connected = reader.readLine().trim().equals(StringDecoder.decode(""));
                  if (connected) {
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Each body line gets a decoded separator appended, so n lines yield n
                     // separators.
                     for (int line = 0; line < lineCount; ++line) {
                        body.append(reader.readLine()).append(StringDecoder.decode(""));
                     }

                     String footer = reader.readLine();
                     ServerConnectScreen.serverMessages.addElement(title);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String table = reader.readLine();
                     String[] entries = Utils.splitString(reader.readLine(), StringDecoder.decode(""));

                     for (int index = 0; index < entries.length; ++index) {
                        messageList.addElement(entries[index].trim());
                     }

                     activeDialog = null;

                     try {
                        // Rows are parsed into temporary arrays, and MainMidlet's arrays are
                        // replaced only after every row parses. A bad row shows a dialog and
                        // leaves connectionDone set, so the loop tries again.
                        String[] rows = Utils.splitString(table, StringDecoder.decode(""));
                        String[] newNames = new String[rows.length];
                        String[] newValues = new String[rows.length];
                        short[] newSizes = new short[rows.length];
                        byte[] newKinds = new byte[rows.length];
                        int[] newIds = new int[rows.length];

                        for (int row = 0; row < rows.length; ++row) {
                           // Each row needs four fields (name, value, a short size and a byte
                           // kind), and its id is its row position.
                           String[] fields = Utils.splitString(rows[row].trim(), StringDecoder.decode(""));
                           newNames[row] = fields[0];
                           newValues[row] = fields[1];
                           newSizes[row] = Short.parseShort(fields[2]);
                           newKinds[row] = Byte.parseByte(fields[3]);
                           newIds[row] = row;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // After saving, all stores are deleted and the screens rebuilt; clearing
                        // connectionDone then ends the loop.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        initScreens();
                        loadingScreen.show();
                        connectionDone = false;
                     } catch (Exception e) {
                        showDialog(StringDecoder.decode(""));
                     }
                  } else {
                     showDialog(reader.readLine());
                  }
               }
            } catch (Exception e) {
               // Socket and parsing errors are logged and shown, then the loop retries. A closed
               // stream makes readLine return null, and the trim call on it throws into this
               // catch.
               e.printStackTrace();
               showDialog(StringDecoder.decode(""));
            }
         } catch (Exception e) {
         }
      }
   }

   // Resets all static state.
   public static void clears() {
      // Unlike cinitclone, this leaves inputReady and debugLog false and screenState 0. The key
      // arrays, pointerEvents and messageList become null, so cinitclone must run again before
      // input callbacks or connectLoop use them.
      isMidp = false;
      titleImage = null;
      inputReady = false;
      debugLog = false;
      flashing = false;
      isHighlighted = false;
      pointerEnabled = false;
      wideLayout = false;
      tallLayout = false;
      unusedFlag = false;
      instance = null;
      resources = null;
      // Stops the run loop after the pass in progress.
      running = false;
      keyPressed = null;
      keyReleased = null;
      keyState = null;
      pointerActive = false;
      pointerMoved = false;
      pointerHeld = false;
      pointerX = 0;
      pointerY = 0;
      pointerDownX = 0;
      pointerDownY = 0;
      pointerEvents = null;
      frameCount = 0;
      cooldown = 0;
      blinkA = false;
      blinkB = false;
      lastTimeA = 0L;
      lastTimeB = 0L;
      legacyKeys = false;
      screenWidth = 0;
      screenHeight = 0;
      cellWidth = 0;
      cellHeight = 0;
      currentScreen = null;
      inputHandler = null;
      loadingScreen = null;
      accountScreen = null;
      menuScreen = null;
      activeDialog = null;
      dialogScreen = null;
      inputDialog = null;
      registerScreen = null;
      uiKit = null;
      settingsScreen = null;
      layerImages = null;
      fillColor = 0;
      bufferIndex = 0;
      fadeTimer = 0;
      frameSteps = null;
      usesOverlay = false;
      stripY = 0;
      topRowY = 0;
      midRowY = 0;
      lowRowY = 0;
      bottomRowY = 0;
      groundY = 0;
      groundAltY = 0;
      cloudImage = null;
      sunImage = null;
      buttonImages = null;
      frameWidth = 0;
      frameHeight = 0;
      cloudX = null;
      cloudY = null;
      glowX = 0;
      glowY = 0;
      screenState = 0;
      lastPaintTime = 0L;
      lastKeyCode = 0;
      frameDivisors = null;
      ballX = null;
      ballY = null;
      ballTimer = null;
      digitImages = null;
      pauseImage = null;
      tileFrames = null;
      hasSave = false;
      soundOn = false;
      spareImage1 = null;
      spareImage2 = null;
      spareImages = null;
      startY = 0;
      lastMenuIndex = 0;
      lastRowIndex = 0;
      busyCounter = 0;
      lastTime = 0L;
      lastTimeTick = 0L;
      connectionDone = false;
      connected = false;
      messageList = null;
      reconnectPending = false;
   }
}
