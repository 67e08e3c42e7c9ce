/*
 * Runs the game's main screen: a background thread updates and repaints the active screen at a
 * steady frame rate, while key and pointer callbacks write shared static flag arrays and
 * coordinates that screens read during their update. Each frame counts down network and toast
 * timers, raises one-frame 780 ms and 7800 ms pulses, and updates any dialog or choice menu before
 * the current screen. loadLevel loads up to four parallax layer images and derives their heights,
 * which paintLevel tiles with camera-based scrolling. Dialog buttons return integer command codes
 * through handleCommand, which sends server requests or opens further dialogs, and connectToServer
 * fetches news and servers before the start screen.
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

/**
 * Main game screen + loop
 */
public final class MainScreen extends CanvasScreen implements CommandHandler, Runnable {
   /**
    * When true, level layer images, tile animations and waves are skipped and the level background
    * falls back to a flat sky fill; set from a stored record on devices without pointer events.
    */
   public static boolean hasImageCache;
   public static Image cachedImage;
   /**
    * Must be true for digit keys 1-6 and 8 to register while the world screen is current;
    * cinitclone starts it true and clears() sets it false.
    */
   public static boolean isPaused;
   public static boolean showExtraInfo;
   /**
    * While true, paintLevel replaces the whole background with a black and white flash, and
    * updateTimer counts spriteSpacing down to end it.
    */
   public static boolean isTimerActive;
   /**
    * While true, the current screen is neither sent input nor rendered, though its update call
    * still runs each frame.
    */
   public static boolean isOverlayActive;
   public static boolean hasTouchInput;
   public static boolean hasWideScreen;
   public static boolean hasTallScreen;
   public static boolean isLoading;
   public static MainScreen instance;
   public static SharedPanel sharedPanel;
   /**
    * The run loop keeps going while this is true; run sets it on entry and clears() resets it,
    * which ends the loop after the current frame.
    */
   static boolean isStopping;
   /**
    * One-frame press flags for 14 logical keys: set on press and cleared only by clearKeyFlags, so
    * a screen sees each press until the next clear. Slots 0-9 take the digit keys, 10 star, 11
    * pound, 12 the codes -21/-6, 13 the codes -22/-7, and the negative direction and fire codes
    * share slots 2, 4, 5, 6 and 8.
    */
   public static boolean[] keyHit;
   private static boolean[] keyHeld;
   /**
    * Held-state flags for the same 14 slots: true from the press until the matching release or
    * clearKeyStates.
    */
   public static boolean[] keyDown;
   /**
    * Set by a pointer release and cleared by a drag; the rectangle tests answer true only while
    * this or touchFinished is set.
    */
   public static boolean touchActive;
   /**
    * Set on release; a following press that lands 10 or more pixels away from the release point on
    * either axis cancels it.
    */
   public static boolean tapPending;
   /**
    * Set by a drag and cleared by clearKeyFlags, so after a drag the rectangle tests keep using
    * the drag position until the next clear.
    */
   public static boolean touchFinished;
   /**
    * Latest pointer position in screen pixels, updated by press, release and drag alike.
    */
   public static int hx;
   public static int hy;
   /**
    * Position of the last pointer release, compared by the next press to decide whether tapPending
    * survives.
    */
   public static int pressX;
   public static int pressY;
   /**
    * Ring of the last four press positions, written at touchIndex.
    */
   private static TouchPoint[] dragPoints;
   /**
    * Incremented once per loop frame and reset to 0 once it passes 10000; blink, particle and
    * overlay cycles read it through modulo.
    */
   public static int frameCounter;
   public static int shakeTimer;
   /**
    * True for exactly one frame at a time, at most once every 780 ms; the 7800 ms flag below
    * follows the same rule.
    */
   public static boolean is780msTick;
   public static boolean is7800msTick;
   private static long lastTick780;
   private static long lastTick7800;
   /**
    * Set when a system property begins with a second string, both read through StringDecoder;
    * connect then appends one of two suffixes to its request.
    */
   private static boolean isLowRes;
   public static int screenWidth;
   public static int screenHeight;
   public static int halfWidth;
   public static int halfHeight;
   /**
    * Screen that receives updateInput, update and render each frame; while null the loop skips all
    * screen and dialog updates.
    */
   public static Screen currentScreen;
   /**
    * Choice menu updated and drawn above the current screen when active and no dialog is pending;
    * its selected index feeds several interaction commands in handleCommand.
    */
   public static ChoiceMenu transitionScreen;
   public static StartScreen renderer;
   public static PlayScreen gameScreen;
   public static MainMenu mainMenu;
   /**
    * Dialog that takes every key press and is drawn above the screen; each show method points it
    * at the shared dialogs box, and null means no dialog is open.
    */
   public static Popup pendingDialog;
   public static MessageBox dialogs;
   public static InputForm textInputA;
   public static PairInputForm textInputB;
   public static StatusBar statusStatus;
   public static AudioPlayer audio;
   /**
    * Up to four parallax layer images for the current level; null entries are skipped when
    * painting.
    */
   private static Image[] levelSprites;
   /**
    * Color used for the sky fill, taken from LevelData.skyColors for the loaded level.
    */
   private static int baseTileIndex;
   /**
    * Index of the last dragPoints slot written; it is advanced before each write and wraps from 4
    * back to 0.
    */
   private static int touchIndex;
   /**
    * Frame countdown for the background flash; updateTimer ends the flash once it drops below
    * zero.
    */
   public static int spriteSpacing;
   /**
    * Width in pixels of each loaded layer image, used as the tiling step and scroll modulus in
    * paintLevel; stays 0 for a layer that failed to load.
    */
   private static int[] spriteCycleShiftArr;
   private Painter screenGraphics = new Painter();
   /**
    * True once loadLevel ran without the cache flag; paintLevel draws layers only when it is set.
    */
   private static boolean hasSprites;
   /**
    * These seven values are vertical pixel positions set by loadLevel and passed as the y argument
    * when painting: hudTopY and hudMidY place layers 0 and 1 on levels 0-1, hudLeftX and hudRightX
    * place them on levels 2-16, hudLowerY and hudLowestY place layers 2 and 3, and hudBottomY ends
    * the first sky fill and anchors the overlay and particles.
    */
   private static int hudBottomY;
   private static int hudTopY;
   private static int hudMidY;
   private static int hudLowerY;
   private static int hudLowestY;
   private static int hudLeftX;
   private static int hudRightX;
   /**
    * Image drawn centered on each particle position; levels 13 and 15 draw it 130 px higher.
    */
   private static Image shadowImage;
   private static Image overlayImage;
   public static Image[] iconImages;
   public static int iconWidth;
   public static int iconHeight;
   /**
    * Particle positions in screen pixels: two entries normally and five on level 2;
    * animateParticles moves them right and wraps them around.
    */
   private static int[] particleX;
   private static int[] particleY;
   private static int overlayX;
   private static int overlayY;
   /**
    * Level whose background is loaded; -1 until the first loadLevel call.
    */
   public static int currentLevel;
   /**
    * Time of the last key press or pointer release, read by the idle quit check and
    * isRecentlyTouched.
    */
   private static long lastTouchTime;
   /**
    * Code of the last character-like key press, cleared on any key release and when a dialog
    * consumes the key.
    */
   public static int lastKeyCode;
   /**
    * Per-layer right shift applied to cameraX, so a layer with shift n scrolls at 1/2^n of the
    * camera speed; levels 5 and 10 use 1 for every layer.
    */
   private static int[] spriteCycleShift;
   /**
    * Two tile-animation slots, slot 0 for type 1 and slot 1 for any other type; a frame of -1
    * marks a slot free.
    */
   private int[] animX;
   private int[] animY;
   private int[] animFrame;
   /**
    * Two wave slots created by initWaveArrays, each free while its frame is -1.
    */
   private static int[] waveX;
   private static int[] waveY;
   private static int[] waveFrame;
   private static Image[] waveImages;
   private static Image backgroundImage;
   /**
    * Two rows of five frame images loaded once by the constructor; the row is the animation slot
    * and the column the frame.
    */
   private static Image[][] tileImages;
   /**
    * Set by resetFlags so the loop thread runs resetGame at its next frame.
    */
   private boolean needsReset;
   public static boolean isCoinBlinking;
   public static boolean extraMode;
   public static Image extraImage;
   public static Image extraImageAlt;
   public static Image[] extraImages;
   private static int initialWidth;
   private static int initialOffset;
   private static int spareCount;
   /**
    * Seconds left on a server wait: the loop decrements it once per second, calls
    * Network.onTimeout when it reaches 0, and render shows the count in an error dialog while it
    * is positive.
    */
   public static int waitCounter;
   public static long currentTimeNow;
   /**
    * Time of the last waitCounter decrement.
    */
   public static long lastWaitTime;
   /**
    * Keeps connectToServer looping; it is cleared once a server list has been applied.
    */
   public static boolean isDataLoaded;
   /**
    * Result of the last status-line check in connectToServer; while false, each attempt first
    * sends PlayScreen.serverAddress.
    */
   public static boolean isHandshaked;
   /**
    * Lines received from the server during connectToServer, trimmed and appended in arrival order.
    */
   public static ItemList messageQueue;
   /**
    * Set after the address has been sent once, so later attempts skip the wait notice.
    */
   public static boolean needsReconnect;

   static {
      Static.regClass(102);
      // Fills the defaults and arrays when the class loads, so input and drawing fields exist
      // before any instance is built; being public, cinitclone can rebuild them after clears().
      cinitclone();
   }

   /**
    * Sets static defaults and allocates the 14-slot key arrays, the four-slot drag ring, the
    * choice menu, the two icon slots and the message queue. isPaused and showExtraInfo start true
    * here, and initialWidth copies screenWidth, which is still 0 when this runs from the static
    * initializer.
    */
   public static void cinitclone() {
      hasImageCache = false;
      cachedImage = null;
      isPaused = true;
      showExtraInfo = true;
      isTimerActive = false;
      hasTouchInput = false;
      keyHit = new boolean[14];
      keyHeld = new boolean[14];
      keyDown = new boolean[14];
      dragPoints = new TouchPoint[4];
      transitionScreen = new ChoiceMenu();
      new ItemList();
      touchIndex = 0;
      iconImages = new Image[2];
      currentLevel = -1;
      lastTouchTime = 0L;
      new ItemList();
      isCoinBlinking = false;
      extraMode = false;
      initialWidth = screenWidth;
      initialOffset = 0;
      messageQueue = new ItemList();
   }

   /**
    * Sets up the full-screen canvas, shared dialogs and status bar, and loads the images needed
    * before any level. Screen size is read only after setScreen, instance is assigned before the
    * status bar, layout and main menu are built, and the cache flag read near the end only affects
    * image loading in later calls.
    */
   public MainScreen() {
      AppCanvas.instance.setFullScreenMode(true);
      AppCanvas.instance.setScreen(this);
      // Dimensions are read after full-screen mode and setScreen so they describe the full-screen
      // canvas.
      screenWidth = AppCanvas.instance.getScreenWidth();
      screenHeight = AppCanvas.instance.getScreenHeight();
      halfWidth = screenWidth / 2;
      halfHeight = screenHeight / 2;
      isLowRes = System.getProperty(StringDecoder.decode("")).indexOf(StringDecoder.decode("")) == 0;
      if (AppCanvas.instance.hasPointerEvents()) {
         hasTouchInput = true;
         // Both flags depend on width only: a touch screen 240 to 319 px wide gets both, one 320
         // px or wider gets only hasWideScreen.
         if (screenWidth >= 240) {
            hasWideScreen = true;
         }

         if (screenWidth < 320) {
            hasTallScreen = true;
         }
      }

      dialogs = new MessageBox();
      // Screens 160 px tall or less get a 15 px status line and a 17 px screen offset.
      if (screenHeight <= 160) {
         StatusBar.lineHeight = 15;
         Screen.offsetY = 17;
      }

      sharedPanel = new SharedPanel();
      instance = this;
      // Requests a garbage collection before the image loads below.
      System.gc();
      statusStatus = new StatusBar();
      if (!hasImageCache) {
         // Tile images load only while the field is null, so a second construction reuses them
         // until clears() drops them.
         if (tileImages == null) {
            tileImages = new Image[2][5];

            for (int row = 0; row < 2; ++row) {
               for (int frame = 0; frame < 5; ++frame) {
                  // The file name appends row and frame as decimal digits between two decoded
                  // pieces, one image per cell of the 2 by 5 grid.
                  tileImages[row][frame] = loadImage(StringDecoder.decode("") + row + frame + StringDecoder.decode(""));
               }
            }
         }

         animX = new int[2];
         animY = new int[2];
         animFrame = new int[2];
         // -1 marks both animation slots free.
         animFrame[0] = animFrame[1] = -1;
      }

      initWaveArrays();
      Texts.load(0);
      WorldState.init();
      backgroundImage = loadImage(StringDecoder.decode(""));
      if (hasTouchInput) {
         for (int icon = 0; icon < 2; ++icon) {
            iconImages[icon] = loadImage(StringDecoder.decode("") + icon + StringDecoder.decode(""));
         }

         // Icon size is taken from the first icon; iconWidth and iconHeight then stand for both
         // icons.
         iconWidth = Painter.getImageWidth(iconImages[0]);
         iconHeight = Painter.getImageHeight(iconImages[0]);
         Painter.getImageWidth(iconImages[1]);
         Painter.getImageHeight(iconImages[1]);
      } else if (RecordStorage.readInt(StringDecoder.decode("")) == 1) {
         hasImageCache = true;
      }

      Resources.preload();
      if (AppCanvas.instance.hasPointerEvents()) {
         new ItemList();
      }

      Screen.updateLayout();
      mainMenu = new MainMenu();
   }

   /**
    * Returns the single instance, creating it on first use; the constructor also stores itself, so
    * a direct new MainScreen replaces the one held here.
    */
   public static MainScreen getInstance() {
      if (instance == null) {
         instance = new MainScreen();
      }

      return instance;
   }

   /**
    * Builds the connect request from GameMidlet.hello and GameMidlet.slotCount with decoded
    * separators and hands it to NetClient; when isLowRes is set, one of two suffixes is appended
    * depending on showExtraInfo.
    */
   public static void connect(int mode) {
      String request = StringDecoder.decode("") + GameMidlet.hello + StringDecoder.decode("") + GameMidlet.slotCount;
      if (isLowRes) {
         if (!showExtraInfo) {
            request = request + StringDecoder.decode("");
         } else {
            request = request + StringDecoder.decode("");
         }
      }

      NetClient.getInstance().connect(request);
   }

   /**
    * Re-reads the screen size and creates the play, start, audio and both text-input screens;
    * connectToServer calls it after applying the server list, and renderer, gameScreen and the
    * text inputs stay null until it runs.
    */
   public static void initScreens() {
      screenWidth = AppCanvas.instance.getScreenWidth();
      screenHeight = AppCanvas.instance.getScreenHeight();
      halfWidth = screenWidth / 2;
      halfHeight = screenHeight / 2;
      gameScreen = new PlayScreen();
      renderer = new StartScreen();
      audio = new AudioPlayer();
      textInputA = new InputForm();
      textInputB = new PairInputForm();
   }

   /**
    * Runs the frame loop on a new thread each time it is called.
    */
   public final void start() {
      (new Thread(this)).start();
   }

   /**
    * Runs frames until isStopping is cleared. An exception anywhere in a frame is logged after a
    * one-second pause and the loop carries on, so a failing screen slows the game instead of
    * ending the thread.
    */
   @Override
   public final void run() {
      isStopping = true;

      while (isStopping) {
         try {
            // The time is read only while waitCounter is positive, and each decrement needs a full
            // second since the previous one. Example: a counter of 3 reaches 0 after about three
            // seconds, and Network.onTimeout runs once at that point.
            if (waitCounter > 0 && (currentTimeNow = System.currentTimeMillis()) - lastWaitTime >= 1000L) {
               --waitCounter;
               if (waitCounter == 0) {
                  Network.onTimeout();
               }

               lastWaitTime = currentTimeNow;
            }

            long frameStart = System.currentTimeMillis();
            // The !is780msTick test drops the flag on the very next frame, so it is a one-frame
            // pulse. With 30 ms frames it is true on about one frame in 26.
            if (frameStart - lastTick780 >= 780L && !is780msTick) {
               lastTick780 = frameStart;
               is780msTick = true;
            } else {
               is780msTick = false;
            }

            if (frameStart - lastTick7800 >= 7800L && !is7800msTick) {
               lastTick7800 = frameStart;
               is7800msTick = true;
            } else {
               is7800msTick = false;
            }

            if (shakeTimer > 0) {
               --shakeTimer;
            }

            // animTick cycles through 0-59, one step per frame.
            ++Screen.animTick;
            if (Screen.animTick >= 60) {
               Screen.animTick = 0;
            }

            ++frameCounter;
            // The idle check runs only when the counter wraps, about every 10000 frames, and then
            // needs 20 s with no key press or pointer release.
            if (frameCounter > 10000) {
               // quit when idle on the play screen for too long
               if (System.currentTimeMillis() - lastTouchTime > 20000L && currentScreen == gameScreen) {
                  GameMidlet.instance.notifyDestroyed();
               }

               frameCounter = 0;
            }

            // A pending dialog takes precedence over the choice menu for updates; the current
            // screen still updates every frame, but reads input only when no overlay is active.
            if (currentScreen != null) {
               if (pendingDialog != null) {
                  pendingDialog.update();
               } else if (transitionScreen.active) {
                  transitionScreen.update();
                  transitionScreen.updateInput();
               }

               if (!isOverlayActive) {
                  currentScreen.updateInput();
               }

               currentScreen.update();
            }

            long now = System.currentTimeMillis();
            // The flag is cleared before the action runs, so an action that throws is not retried
            // every frame; retries is also passed as the action's argument, and a value of 0 skips
            // the call.
            if (DelayedAction.ready && now > DelayedAction.lastTimestamp) {
               DelayedAction.ready = false;

               try {
                  if (DelayedAction.retries > 0) {
                     World.getInstance().runAction(DelayedAction.retries, null);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // Toast.level counts frames down, and the toast is reset on the frame it reaches 0.
            if (Toast.level > 0) {
               --Toast.level;
               if (Toast.level == 0) {
                  Toast.reset();
               }
            }

            // The reset runs here on the loop thread, after the screen update and before the
            // repaint of the same frame.
            if (needsReset) {
               resetGame();
            }

            // The measured frame time includes the repaint request and serviceRepaints.
            AppCanvas.instance.repaint();
            AppCanvas.instance.serviceRepaints();
            long elapsed = System.currentTimeMillis() - frameStart;

            try {
               // Sleeps the rest of Settings.retryDelay, at least 1 ms. Example: with a delay of
               // 50 a 20 ms frame sleeps 30 ms, and a 70 ms frame sleeps 1 ms.
               if (elapsed < Settings.retryDelay) {
                  Thread.sleep(1L * (Settings.retryDelay - elapsed));
               } else {
                  Thread.sleep(1L);
               }
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e1) {
               e1.printStackTrace();
            }

            e.printStackTrace();
         }
      }
   }

   /**
    * Tears the world down and reloads the background: the start screen is shown first, then
    * actors, world, camera, dialog and input limits and the toast are reset, the world is set
    * active with camera x 100, and the level for WorldState.backgroundId is loaded before the
    * entity, item, effect and floating-text lists are emptied. An exception logs and skips the
    * remaining steps.
    */
   public void resetGame() {
      needsReset = false;
      renderer.show();

      try {
         Actor.resetAll();
         World.clearWorld();
         World.resetCamera();
         clearInputs();
         Toast.reset();
         World.setActive(true);
         World.cameraX = 100;
         loadLevel(WorldState.backgroundId);
         World.entities.removeAllElements();
         World.items.removeAllElements();
         World.effects.removeAllElements();
         World.floatingTexts.removeAllElements();
         Actor.selectedActor = null;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Counts spriteSpacing down once per call while the flash is on and ends it on the call that
    * takes the value below 0, so a value of 3 keeps the flash for four calls.
    */
   public static void updateTimer() {
      if (isTimerActive) {
         --spriteSpacing;
         if (spriteSpacing < 0) {
            isTimerActive = false;
         }
      }
   }

   /**
    * Moves particle i one pixel right every (i + 2) * 8 frames, so particle 0 moves every 16
    * frames, particle 1 every 24 and, on level 2, particle 4 every 48. A particle past the right
    * edge by half the shadow width restarts half a width left of 0.
    */
   public static void animateParticles() {
      if (!hasImageCache && shadowImage != null) {
         for (int index = 0; index < particleX.length; ++index) {
            if (frameCounter % (index + 2 << 3) == 0) {
               particleX[index] += 1;
               if (particleX[index] > World.viewWidth + (Painter.getImageWidth(shadowImage) >> 1)) {
                  particleX[index] = -(Painter.getImageWidth(shadowImage) >> 1);
               }
            }
         }
      }
   }

   /**
    * Paints the level background back to front. Each layer is tiled from x = -((cameraX >> shift)
    * % width) in steps of its width, so it scrolls at the camera speed divided by 2^shift and
    * wraps every tile. Example: cameraX 100, shift 1 and width 24 give 50 % 24 = 2, so tiles land
    * at -2, 22, 46 and onward until past the view width. Without layers, or under the cache flag,
    * only the sky color is filled.
    */
   public static void paintLevel(Painter painter) {
      if (isTimerActive) {
         // The flash is white on 2 of every 10 frames (remainders 8 and 9) and black on the other
         // 8.
         if (frameCounter % 10 > 7) {
            painter.setColor(16777215);
         } else {
            painter.setColor(0);
         }

         painter.fillRect(0, 0, World.viewWidth, World.viewHeight);
      } else if (hasSprites && !hasImageCache && levelSprites != null) {
         // On every level the first sky fill covers only the rows above hudBottomY.
         painter.setColor(baseTileIndex);
         painter.fillRect(0, 0, World.viewWidth, hudBottomY);
         // Levels 0 and 1 use fixed tile widths 24, 24, 64 and 192 with fixed shifts 1, 2, 4 and 3
         // instead of the per-layer arrays, and draw layer 2 last, over the overlay and particles.
         if (currentLevel >= 0 && currentLevel <= 1) {
            if (levelSprites[0] != null) {
               for (int x = -((World.cameraX >> 1) % 24); x < World.viewWidth; x += 24) {
                  painter.drawImage(levelSprites[0], x, hudTopY, 0);
               }
            }

            if (levelSprites[1] != null) {
               for (int x = -((World.cameraX >> 2) % 24); x < World.viewWidth; x += 24) {
                  painter.drawImage(levelSprites[1], x, hudMidY, 0);
               }
            }

            if (levelSprites[3] != null) {
               for (int x = -((World.cameraX >> 4) % 64); x < World.viewWidth; x += 64) {
                  painter.drawImage(levelSprites[3], x, hudLowestY, 0);
               }
            }

            if (overlayImage != null) {
               painter.drawImage(overlayImage, overlayX, overlayY, 3);
            }

            if (shadowImage != null) {
               for (int index = 0; index < 2; ++index) {
                  painter.drawImage(shadowImage, particleX[index], particleY[index], 3);
               }
            }

            if (levelSprites[2] != null) {
               for (int x = -((World.cameraX >> 3) % 192); x < World.viewWidth; x += 192) {
                  painter.drawImage(levelSprites[2], x, hudLowerY, 0);
               }
            }
         } else if (currentLevel >= 2 && currentLevel <= 6) {
            if (overlayImage != null) {
               painter.drawImage(overlayImage, overlayX, overlayY, 3);
            }

            if (shadowImage != null) {
               for (int index = 0; index < particleX.length; ++index) {
                  painter.drawImage(shadowImage, particleX[index], particleY[index], 3);
               }
            }

            if (currentLevel != 2) {
               if (levelSprites[3] != null) {
                  for (int x = -((World.cameraX >> spriteCycleShift[3]) % spriteCycleShiftArr[3]); x < World.viewWidth; x += spriteCycleShiftArr[3]) {
                     painter.drawImage(levelSprites[3], x, hudLowestY, 0);
                  }
               }

               if (levelSprites[2] != null) {
                  for (int x = -((World.cameraX >> spriteCycleShift[2]) % spriteCycleShiftArr[2]); x < World.viewWidth; x += spriteCycleShiftArr[2]) {
                     painter.drawImage(levelSprites[2], x, hudLowerY, 0);
                  }
               }

               if (levelSprites[1] != null) {
                  for (int x = -((World.cameraX >> spriteCycleShift[1]) % spriteCycleShiftArr[1]); x < World.viewWidth; x += spriteCycleShiftArr[1]) {
                     // On these levels layer 1 is placed at hudRightX and layer 0 at hudLeftX.
                     painter.drawImage(levelSprites[1], x, hudRightX, 0);
                  }
               }

               if (levelSprites[0] != null) {
                  for (int x = -((World.cameraX >> spriteCycleShift[0]) % spriteCycleShiftArr[0]); x < World.viewWidth; x += spriteCycleShiftArr[0]) {
                     painter.drawImage(levelSprites[0], x, hudLeftX, 0);
                  }
               }
            }
         } else if (currentLevel >= 7 && currentLevel <= 16) {
            painter.setColor(baseTileIndex);
            painter.fillRect(0, 0, World.viewWidth, World.viewHeight);
            if (currentLevel != 8 && levelSprites[3] != null) {
               for (int x = -((World.cameraX >> spriteCycleShift[3]) % spriteCycleShiftArr[3]); x < World.viewWidth; x += spriteCycleShiftArr[3]) {
                  if (currentLevel != 11 && currentLevel != 12) {
                     painter.drawImage(levelSprites[3], x, hudLowestY, 0);
                  } else {
                     painter.drawImage(levelSprites[3], x, World.viewHeight - Painter.getImageHeight(levelSprites[3]), 0);
                  }
               }
            }

            if (currentLevel != 8 && currentLevel != 11 && currentLevel != 12 && levelSprites[2] != null) {
               if (WorldState.mapId != 45) {
                  for (int x = -((World.cameraX >> spriteCycleShift[2]) % spriteCycleShiftArr[2]); x < World.viewWidth; x += spriteCycleShiftArr[2]) {
                     // Level 14 draws layer 2 12 px lower.
                     if (currentLevel == 14) {
                        painter.drawImage(levelSprites[2], x, hudLowerY + 12, 0);
                     } else {
                        painter.drawImage(levelSprites[2], x, hudLowerY, 0);
                     }
                  }
               } else {
                  painter.drawImage(levelSprites[2], World.viewWidth, hudLowerY, 0);
               }
            }

            // Map 52 skips layer 1.
            if (currentLevel != 11 && currentLevel != 12 && levelSprites[1] != null && WorldState.mapId != 52) {
               for (int x = -((World.cameraX >> spriteCycleShift[1]) % spriteCycleShiftArr[1]); x < World.viewWidth; x += spriteCycleShiftArr[1]) {
                  painter.drawImage(levelSprites[1], x, hudRightX, 0);
               }
            }

            // Maps 45 and 55 fill with color 272 from 20 px below layer 0's y downward, before
            // layer 0 is drawn over the top of that band.
            if (WorldState.mapId == 45 || WorldState.mapId == 55) {
               painter.setColor(272);
               painter.fillRect(0, hudLeftX + 20, World.viewWidth, World.viewHeight);
            }

            if (levelSprites[0] != null) {
               for (int x = -((World.cameraX >> spriteCycleShift[0]) % spriteCycleShiftArr[0]); x < World.viewWidth; x += spriteCycleShiftArr[0]) {
                  painter.drawImage(levelSprites[0], x, hudLeftX, 0);
               }
            }

            if (shadowImage != null) {
               // Levels 13 and 15 draw the particles 130 px higher.
               if (currentLevel != 13 && currentLevel != 15) {
                  for (int index = 0; index < 2; ++index) {
                     painter.drawImage(shadowImage, particleX[index], particleY[index], 3);
                  }
               } else {
                  for (int index = 0; index < 2; ++index) {
                     painter.drawImage(shadowImage, particleX[index], particleY[index] - 130, 3);
                  }
               }
            }
         }
      } else {
         // Used when there are no layers to draw: one flat sky fill over the whole view.
         painter.setColor(baseTileIndex);
         painter.fillRect(0, 0, World.viewWidth, World.viewHeight);
      }
   }

   /**
    * Drops the layer, shadow and overlay images; paintLevel then falls back to the flat sky fill
    * because it tests levelSprites for null, until loadLevel runs again.
    */
   public static void releaseImages() {
      levelSprites = null;
      shadowImage = null;
      overlayImage = null;
   }

   /**
    * Prepares the background for a level: picks per-layer scroll shifts and vertical offsets,
    * loads the layer images and their widths, computes the y positions paintLevel uses, then
    * places the overlay and particles. level must index LevelData.skyColors and
    * LevelData.layerIds. Layer heights must be known before positions are derived, and the shared
    * shift is added after the positions so layers move together.
    */
   public static void loadLevel(int level) {
      // extra vertical offsets applied to the layers below the first one
      int nearOffset = 0;
      int middleOffset = 0;
      int farOffset = 0;
      currentLevel = level;
      // Levels 0 and 1 have no case and keep the previous spriteCycleShift, which paintLevel does
      // not read for them.
      switch (level) {
      case 5:
      case 10:
         spriteCycleShift = new int[] {1, 1, 1, 1};
         break;
      case 4:
         nearOffset = 9;
         middleOffset = 6;
         spriteCycleShift = new int[] {1, 2, 3, 4};
         break;
      case 6:
         nearOffset = 12;
         spriteCycleShift = new int[] {1, 2, 3, 4};
         break;
      case 9:
         nearOffset = 16;
         middleOffset = 10;
         farOffset = 6;
         spriteCycleShift = new int[] {1, 2, 3, 4};
         break;
      case 13:
         nearOffset = 60;
         spriteCycleShift = new int[] {1, 2, 3, 4};
         break;
      case 2:
      case 3:
      case 7:
      case 8:
      case 11:
      case 12:
      case 14:
      case 15:
      case 16:
         spriteCycleShift = new int[] {1, 2, 3, 4};
         break;
      default:
         break;
      }

      baseTileIndex = LevelData.skyColors[currentLevel];

      try {
         if (!hasImageCache) {
            // Fresh arrays on every call, so layers from the previous level never linger even when
            // a load fails.
            levelSprites = new Image[4];
            spriteCycleShiftArr = new int[4];

            for (int layer = 0; layer < 4; ++layer) {
               try {
                  // A layer id of -1 means the level has no such layer; the file name appends the
                  // layer number and id as decimal digits between two decoded pieces, so layer 2
                  // with id 7 appends "2" then "7".
                  if (LevelData.layerIds[currentLevel][layer] != -1) {
                     levelSprites[layer] = loadImage(StringDecoder.decode("") + layer + LevelData.layerIds[currentLevel][layer] + StringDecoder.decode(""));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if (levelSprites[layer] != null) {
                  spriteCycleShiftArr[layer] = Painter.getImageWidth(levelSprites[layer]);
               }
            }

            // Levels 10 and 12 replace some layers with fixed images and refresh their widths to
            // match.
            if (currentLevel == 10) {
               levelSprites[1] = loadImage(StringDecoder.decode(""));
               levelSprites[2] = loadImage(StringDecoder.decode(""));
               spriteCycleShiftArr[1] = Painter.getImageWidth(levelSprites[1]);
               spriteCycleShiftArr[2] = Painter.getImageWidth(levelSprites[2]);
            }

            if (currentLevel == 12) {
               levelSprites[3] = loadImage(StringDecoder.decode(""));
               spriteCycleShiftArr[3] = Painter.getImageWidth(levelSprites[3]);
            }

            // Levels 14-16 set the layer 0 and 1 positions here from screenHeight; the later
            // stacking block only covers levels 2-13, so these values survive it. Touch devices
            // sit flush with the bottom, others are raised 45 px on level 14 and 40 px on level
            // 16.
            if (currentLevel == 14) {
               if (hasTouchInput) {
                  hudLeftX = screenHeight - Painter.getImageHeight(levelSprites[0]);
                  hudRightX = hudLeftX - Painter.getImageHeight(levelSprites[1]);
               } else {
                  hudLeftX = screenHeight - Painter.getImageHeight(levelSprites[0]) - 45;
                  hudRightX = hudLeftX - Painter.getImageHeight(levelSprites[1]);
               }
            }

            if (currentLevel == 15 && hasTouchInput) {
               hudLeftX = screenHeight - Painter.getImageHeight(levelSprites[0]);
               hudRightX = hudLeftX - Painter.getImageHeight(levelSprites[1]) + 100;
            }

            if (currentLevel == 16) {
               if (hasTouchInput) {
                  hudLeftX = screenHeight - Painter.getImageHeight(levelSprites[0]);
                  hudRightX = hudLeftX - Painter.getImageHeight(levelSprites[1]) + 100;
               } else {
                  hudLeftX = screenHeight - Painter.getImageHeight(levelSprites[0]) - 40;
                  hudRightX = hudLeftX - Painter.getImageHeight(levelSprites[1]) + 100;
               }
            }
         }

         // Shadow and overlay images exist only for the levels named here: 0-2 get both, 7, 11,
         // 12, 13 and 15 get a shadow, and every other level clears both so paintLevel skips them.
         // Map 20 gets no shadow on levels 7, 11 and 12.
         if (currentLevel >= 0 && currentLevel <= 1) {
            shadowImage = loadImage(StringDecoder.decode(""));
            overlayImage = loadImage(StringDecoder.decode(""));
         } else {
            shadowImage = null;
            overlayImage = null;
         }

         if (currentLevel == 2) {
            shadowImage = loadImage(StringDecoder.decode(""));
            overlayImage = loadImage(StringDecoder.decode(""));
         }

         if (currentLevel == 7 || currentLevel == 11 || currentLevel == 12) {
            if (WorldState.mapId == 20) {
               shadowImage = null;
            } else {
               shadowImage = loadImage(StringDecoder.decode(""));
            }
         }

         if (level == 13 || level == 15) {
            shadowImage = loadImage(StringDecoder.decode(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // hasSprites follows the cache flag, so layer painting only runs after a load that was
      // allowed to read images.
      hasSprites = false;
      if (!hasImageCache) {
         hasSprites = true;
         if (levelSprites[0] != null && levelSprites[1] != null && levelSprites[2] != null) {
            // Levels outside 2-13 stack the first three layers from the bottom up. Example:
            // viewHeight 200 with layer heights 40, 30 and 50 gives hudTopY 160, hudMidY 130,
            // hudLowerY 80 and hudBottomY 200 - 120 + 11 = 91.
            hudBottomY = World.viewHeight - (Painter.getImageHeight(levelSprites[0]) + Painter.getImageHeight(levelSprites[1]) + Painter.getImageHeight(levelSprites[2])) + 11;
         }

         if (levelSprites[0] != null) {
            hudTopY = World.viewHeight - Painter.getImageHeight(levelSprites[0]);
         }

         if (levelSprites[1] != null) {
            hudMidY = hudTopY - Painter.getImageHeight(levelSprites[1]);
         }

         if (levelSprites[2] != null) {
            hudLowerY = hudMidY - Painter.getImageHeight(levelSprites[2]);
         }

         if (levelSprites[3] != null) {
            // Layer 3 is placed its own height plus 10 px above layer 1, not above layer 2.
            hudLowestY = hudMidY - Painter.getImageHeight(levelSprites[3]) - 10;
         }

         // Levels 2-13 restack: layer 0 at the bottom, layer 1 above it moved down by nearOffset,
         // layer 3 above layer 1 moved down by farOffset, and layer 2 above layer 1 moved down by
         // middleOffset. Example for level 9 with viewHeight 200 and heights 40, 30, 50, 60:
         // hudLeftX 160, hudRightX 146, hudLowestY 92, hudLowerY 106.
         if (currentLevel >= 2 && currentLevel <= 13) {
            int layerY;
            hudLeftX = layerY = World.viewHeight - Painter.getImageHeight(levelSprites[0]);
            if (levelSprites[1] != null) {
               layerY = layerY - Painter.getImageHeight(levelSprites[1]) + nearOffset;
            }

            hudRightX = layerY;
            if (levelSprites[3] != null) {
               layerY = layerY - Painter.getImageHeight(levelSprites[3]) + farOffset;
            }

            hudLowestY = layerY;
            hudBottomY = layerY;
            if (levelSprites[2] != null) {
               hudLowerY = hudRightX - Painter.getImageHeight(levelSprites[2]) + middleOffset;
            }

            // Level 2 extends the sky fill to the full screen height.
            if (currentLevel == 2) {
               hudBottomY = screenHeight;
            }
         }
      }

      // Pushes the layers down until the reference line, hudRightX on levels 2-12 and hudMidY
      // otherwise, reaches two thirds of the view height; a line already lower gives a negative
      // value, clamped to 0 so layers never move up. Example: viewHeight 240 and hudRightX 130
      // give 160 - 130 = 30 px.
      int shift;
      if (currentLevel >= 2 && currentLevel <= 12) {
         shift = 2 * World.viewHeight / 3 - hudRightX;
      } else {
         shift = 2 * World.viewHeight / 3 - hudMidY;
      }

      if (shift < 0) {
         shift = 0;
      }

      // hudLeftX shifts only on maps 48 and 51 and hudRightX only on levels 2-6; elsewhere those
      // layers keep their unshifted positions.
      if (WorldState.mapId == 48 || WorldState.mapId == 51) {
         hudLeftX += shift;
      }

      if (currentLevel >= 2 && currentLevel <= 6) {
         hudRightX += shift;
      }

      hudBottomY += shift;
      hudTopY += shift;
      hudMidY += shift;
      hudLowerY += shift;
      hudLowestY += shift;
      // The overlay sits at three quarters of the width and a third of the sky height; the two
      // particles sit at a third and two thirds of the width, 8 px above and below the sky's
      // middle.
      overlayX = 3 * World.viewWidth / 4;
      overlayY = hudBottomY / 3;
      particleX = new int[2];
      particleY = new int[2];
      particleX[0] = World.viewWidth / 3;
      particleY[0] = hudBottomY / 2 - 8;
      particleX[1] = 2 * World.viewWidth / 3;
      particleY[1] = hudBottomY / 2 + 8;
      // Level 2 raises the overlay to a fifth of the sky height and spreads five particles across
      // the upper sky.
      if (currentLevel == 2) {
         overlayY = hudBottomY / 5;
         particleX = new int[5];
         particleY = new int[5];
         particleX[0] = World.viewWidth / 3;
         particleY[0] = hudBottomY / 3 - 35;
         particleX[1] = 3 * World.viewWidth / 4;
         particleY[1] = hudBottomY / 3 + 12;
         particleX[2] = World.viewWidth / 3 - 15;
         particleY[2] = hudBottomY / 3 + 12;
         particleX[3] = World.viewWidth / 15;
         particleY[3] = hudBottomY / 2 + 12;
         particleX[4] = 2 * World.viewWidth / 3 + 25;
         particleY[4] = hudBottomY / 3 + 12;
      }

      if (!hasImageCache) {
         // These per-level overrides run after the shift, so it does not move them: level 8 ties
         // layers 0 and 1 to 50 px above World.groundLevel, level 10 puts layer 3 directly above
         // layer 2, and levels 11 and 12 set layer 3's y to 0, although paintLevel draws it at the
         // bottom edge on those levels.
         if (currentLevel == 8) {
            hudLeftX = hudRightX = World.groundLevel - 50;
         }

         if (currentLevel == 10 && levelSprites[3] != null) {
            hudLowestY = hudLowerY - Painter.getImageHeight(levelSprites[3]);
         }

         if (currentLevel == 11 || currentLevel == 12) {
            hudLowestY = 0;
         }
      }
   }

   /**
    * Records the press time, keeps character-like codes in lastKeyCode (48-57 are '0'-'9', 65-122
    * run from 'A' to 'z', plus 8, 10, 13 and 32), then either gives the key only to the pending
    * dialog or passes it to the current screen and sets the matching keyDown and keyHit slot.
    */
   @Override
   protected final void onKeyPressed(int keyCode) {
      lastTouchTime = System.currentTimeMillis();
      if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
            || keyCode == 13 || keyCode == 32) {
         lastKeyCode = keyCode;
      }

      // A pending dialog consumes the key: lastKeyCode is cleared and neither the screen nor the
      // slot arrays see it.
      if (pendingDialog != null) {
         pendingDialog.setKeyState(keyCode);
         lastKeyCode = 0;
         return;
      }

      currentScreen.onKeyPressed(keyCode);
      // Negative codes share slots with digits without the digits' conditions: -1 and -38 use slot
      // 2, -2 and -39 slot 8, -3 slot 4, -4 slot 6, and -5 and 10 slot 5.
      switch (keyCode) {
      case -39:
      case -2:
         if (currentScreen instanceof World) {
            Actor.getPlayer();
         }

         keyDown[8] = true;
         keyHit[8] = true;
         return;
      case -38:
      case -1:
         if (currentScreen instanceof World) {
            Actor.getPlayer();
         }

         keyDown[2] = true;
         keyHit[2] = true;
         return;
      case -22:
      case -7:
         keyDown[13] = true;
         keyHit[13] = true;
         return;
      case -21:
      case -6:
         keyDown[12] = true;
         keyHit[12] = true;
         return;
      case -5:
      case 10:
         // fire: walk towards the current target when it is out of reach
         if (!World.isBusy() && !transitionScreen.active && !TextEntry.getInstance().active) {
            // Targets are tried in order attack, npc, item, point. An attack target within 50 px
            // on both axes causes no walk, and the other targets are not tried in that case.
            if (Actor.getPlayer().attackTarget != null) {
               if (Math.abs(Actor.getPlayer().attackTarget.x - Actor.getPlayer().x) > 50
                     || Math.abs(Actor.getPlayer().attackTarget.y - Actor.getPlayer().y) > 50) {
                  Actor.walkTo(Actor.getPlayer().attackTarget.x, Actor.getPlayer().attackTarget.y);
               }
            } else if (Actor.getPlayer().npcTarget != null) {
               Actor.walkTo(Actor.getPlayer().npcTarget.x, Actor.getPlayer().npcTarget.y);
            } else if (Actor.getPlayer().itemTarget != null) {
               Actor.walkTo(Actor.getPlayer().itemTarget.x, Actor.getPlayer().itemTarget.y);
            } else if (Actor.getPlayer().pointTarget != null) {
               Actor.walkTo(Actor.getPlayer().pointTarget.x, Actor.getPlayer().pointTarget.y);
            }
         }

         if (currentScreen instanceof World) {
            Actor.getPlayer();
         }

         keyDown[5] = true;
         keyHit[5] = true;
         return;
      case -4:
         if (currentScreen instanceof World) {
            Actor.getPlayer();
         }

         keyDown[6] = true;
         keyHit[6] = true;
         return;
      case -3:
         if (currentScreen instanceof World) {
            Actor.getPlayer();
         }

         keyDown[4] = true;
         keyHit[4] = true;
         return;
      case 35:
         keyDown[11] = true;
         keyHit[11] = true;
         return;
      case 42:
         keyDown[10] = true;
         keyHit[10] = true;
         return;
      case 48:
         keyDown[0] = true;
         keyHit[0] = true;
         return;
      case 49:
         // Digits 1-6 and 8 register only when the world screen is current, isPaused is true and
         // text entry is inactive; 2, 4, 5, 6 and 8 also need World.inputLocked false, while 0, 7,
         // 9, star and pound always register.
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[1] = true;
            keyHit[1] = true;
         }

         return;
      case 50:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active && !World.inputLocked) {
            keyDown[2] = true;
            keyHit[2] = true;
         }

         return;
      case 51:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[3] = true;
            keyHit[3] = true;
         }

         return;
      case 52:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active && !World.inputLocked) {
            keyDown[4] = true;
            keyHit[4] = true;
         }

         return;
      case 53:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active && !World.inputLocked) {
            keyDown[5] = true;
            keyHit[5] = true;
         }

         return;
      case 54:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active && !World.inputLocked) {
            keyDown[6] = true;
            keyHit[6] = true;
         }

         return;
      case 55:
         keyDown[7] = true;
         keyHit[7] = true;
         return;
      case 56:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active && !World.inputLocked) {
            keyDown[8] = true;
            keyHit[8] = true;
         }

         return;
      case 57:
         keyDown[9] = true;
         keyHit[9] = true;
         return;
      default:
         return;
      }
   }

   /**
    * Clears lastKeyCode and the released key's keyDown slot, and most slots also set keyHeld.
    * Releases of 1-6 and 8 use the press conditions without the input lock, so a key released
    * after the world screen was left keeps keyDown set until clearKeyStates.
    */
   @Override
   protected final void onKeyReleased(int keyCode) {
      lastKeyCode = 0;
      switch (keyCode) {
      case -38:
      case -1:
         keyDown[2] = false;
         return;
      case -22:
      case -7:
         keyDown[13] = false;
         keyHeld[13] = true;
         return;
      case -21:
      case -6:
         keyDown[12] = false;
         keyHeld[12] = true;
         return;
      case -5:
      case 10:
         keyDown[5] = false;
         keyHeld[5] = true;
         return;
      case -4:
         keyDown[6] = false;
         return;
      case -3:
         keyDown[4] = false;
         return;
      case 35:
         keyDown[11] = false;
         keyHeld[11] = true;
         return;
      case 42:
         keyDown[10] = false;
         keyHeld[10] = true;
         return;
      case 48:
         keyDown[0] = false;
         keyHeld[0] = true;
         return;
      case 49:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[1] = false;
            keyHeld[1] = true;
         }

         return;
      case 50:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[2] = false;
            keyHeld[2] = true;
         }

         return;
      case 51:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[3] = false;
            keyHeld[3] = true;
         }

         return;
      case 52:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[4] = false;
            keyHeld[4] = true;
         }

         return;
      case 53:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[5] = false;
            keyHeld[5] = true;
         }

         return;
      case 54:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[6] = false;
            keyHeld[6] = true;
         }

         return;
      case 55:
         keyDown[7] = false;
         keyHeld[7] = true;
         return;
      case 56:
         if (currentScreen == World.instance && isPaused && !TextEntry.getInstance().active) {
            keyDown[8] = false;
            keyHeld[8] = true;
         }

         return;
      case 57:
         keyDown[9] = false;
         keyHeld[9] = true;
         return;
      case -39:
      case -2:
         keyDown[8] = false;
         return;
      default:
         return;
      }
   }

   /**
    * Cancels a pending tap when the press lands 10 or more px from the last release on either
    * axis, updates hx and hy, and records the press in the four-slot ring. touchIndex advances
    * before the write, so the first press after a reset goes to slot 1.
    */
   @Override
   protected final void onPointerPressed(int x, int y) {
      if (MathUtil.abs(x - pressX) >= 10 || MathUtil.abs(y - pressY) >= 10) {
         tapPending = false;
      }

      hx = x;
      hy = y;
      ++touchIndex;
      if (touchIndex > 3) {
         touchIndex = 0;
      }

      dragPoints[touchIndex] = new TouchPoint(x, y);
   }

   /**
    * Returns true once at least 800 ms have passed since the last key press or pointer release.
    */
   public static boolean isRecentlyTouched() {
      return System.currentTimeMillis() - lastTouchTime >= 800L;
   }

   /**
    * A release, not a press, marks the touch active with a tap pending; its position is kept in
    * pressX and pressY for the next press's distance check.
    */
   @Override
   protected final void onPointerReleased(int x, int y) {
      touchActive = true;
      tapPending = true;
      lastTouchTime = System.currentTimeMillis();
      pressX = x;
      pressY = y;
      hx = x;
      hy = y;
   }

   /**
    * A drag ends the active touch but sets touchFinished, so the rectangle tests keep answering
    * with the drag position until clearKeyFlags; Screen.dragState is set to -1.
    */
   @Override
   protected final void onPointerDragged(int x, int y) {
      touchActive = false;
      touchFinished = true;
      Screen.dragState = -1;
      hx = x;
      hy = y;
   }

   /**
    * Converts the pointer to world coordinates by adding the camera and tests it against an
    * inclusive rectangle, so width 10 at x 0 accepts world x 0 through 10. Example: pointer x 30
    * with cameraX 100 is world x 130. Answers false unless a release or drag is pending.
    */
   public static boolean isTouchInRect(int x, int y, int width, int height) {
      int worldX = hx + World.cameraX;
      int worldY = World.cameraY + hy;
      if (!touchActive && !touchFinished) {
         return false;
      }

      return worldX >= x && worldX <= x + width && worldY >= y && worldY <= y + height;
   }

   /**
    * Same inclusive test, with the supplied offset added in place of the camera position.
    */
   public static boolean isTouchInRectOffset(int x, int y, int width, int height, Offset offset) {
      int worldX = hx + offset.x;
      int worldY = offset.y + hy;
      if (!touchActive && !touchFinished) {
         return false;
      }

      return worldX >= x && worldX <= x + width && worldY >= y && worldY <= y + height;
   }

   /**
    * Screen-space test with inclusive bounds, false unless a release or drag is pending.
    */
   public static boolean isPointerInRect(int x, int y, int width, int height) {
      if (!touchActive && !touchFinished) {
         return false;
      }

      return hx >= x && hx <= x + width && hy >= y && hy <= y + height;
   }

   /**
    * Ends the input edges of a frame: every keyHit flag and touchFinished are cleared, while
    * keyDown and touchActive are kept.
    */
   public static void clearKeyFlags() {
      for (int index = 0; index < 14; ++index) {
         keyHit[index] = false;
      }

      touchFinished = false;
   }

   /**
    * Clears held keys only; keyHit edges stay until clearKeyFlags.
    */
   public static void clearKeyStates() {
      for (int index = 0; index < 14; ++index) {
         keyDown[index] = false;
      }
   }

   /**
    * Paints one frame through the reusable Painter: the current screen first unless an overlay is
    * active, then, after undoing any translation and resetting the clip to the full screen, the
    * toast, the dialog or choice menu, and the HUD. Exceptions are swallowed so one failed paint
    * does not stop later ones.
    */
   @Override
   protected final void render(Graphics graphics) {
      screenGraphics.graphics = graphics;

      try {
         if (currentScreen != null && !isOverlayActive) {
            currentScreen.render(screenGraphics);
            screenGraphics.setClip(0, 0, screenWidth, screenHeight);
         }

         // Translating by the negative current offset puts the origin back at (0, 0) whatever the
         // screen left behind.
         screenGraphics.translate(-screenGraphics.getOffsetX(), -screenGraphics.getOffsetY());
         screenGraphics.setClip(0, 0, screenWidth, screenHeight);
         Toast.render(screenGraphics);
         if (pendingDialog != null) {
            pendingDialog.draw(screenGraphics);
         } else if (transitionScreen.active) {
            transitionScreen.draw(screenGraphics);
         }

         World.paintHud(screenGraphics);
         // With no wait running the paint ends here; otherwise an error dialog showing the
         // remaining seconds is opened again on every paint.
         if (waitCounter <= 0) {
            return;
         }

         showError(StringDecoder.decode("") + waitCounter + StringDecoder.decode(""));
      } catch (Exception e) {
      }
   }

   /**
    * Restores the 500-character limit on all text fields, since command 88836 lowers one to 6, and
    * closes any pending dialog; fields still null before initScreens are skipped.
    */
   public static void clearInputs() {
      if (textInputA != null) {
         textInputA.field.setMaxLength(500);
      }

      if (textInputB != null) {
         textInputB.firstField.setMaxLength(500);
         textInputB.secondField.setMaxLength(500);
      }

      pendingDialog = null;
   }

   /**
    * Every show method reuses the single dialogs box and points pendingDialog at it, so a later
    * call replaces a dialog still open. This one adds an OK button whose command 8882 just closes
    * it.
    */
   public static void showPrompt(String text) {
      dialogs.layout(text, null, new ActionButton(Texts.okLabel, instance, 8882, null), null);
      pendingDialog = dialogs;
   }

   /**
    * Shows text with no buttons; it stays until some code clears pendingDialog.
    */
   public static void showMessage(String text) {
      dialogs.layout(text, null, null, null);
      pendingDialog = dialogs;
   }

   /**
    * Shows text with a close button (command 8882) and marks the box highlighted.
    */
   public static void showConfirm(String text) {
      dialogs.layout(text, null, new ActionButton(Texts.closeLabel, instance, 8882, null), null);
      pendingDialog = dialogs;
      dialogs.highlighted = true;
   }

   /**
    * Shows the please-wait text as a closable, highlighted dialog.
    */
   public static void showMainMenu() {
      showConfirm(Texts.pleaseWaitText);
   }

   /**
    * Like showMessage but with the box timer set to 500 and the box highlighted; showDefaultNotice
    * and showError do the same with the wait text and the given text.
    */
   public static void showNotice(String text) {
      dialogs.timer = 500;
      dialogs.layout(text, null, null, null);
      pendingDialog = dialogs;
      dialogs.highlighted = true;
   }

   public static void showDefaultNotice() {
      dialogs.timer = 500;
      dialogs.layout(Texts.pleaseWaitText, null, null, null);
      pendingDialog = dialogs;
      dialogs.highlighted = true;
   }

   public static void showError(String text) {
      dialogs.timer = 500;
      dialogs.layout(text, null, null, null);
      pendingDialog = dialogs;
      dialogs.highlighted = true;
   }

   /**
    * The accept button carries the URL to command 8881, which opens it and closes the dialog;
    * cancel sends 8882.
    */
   public final void showDialog(String acceptLabel, String cancelLabel, String url, String text) {
      dialogs.layout(text, new ActionButton(acceptLabel, this, 8881, url), null, new ActionButton(cancelLabel, this, 8882, null));
      pendingDialog = dialogs;
   }

   /**
    * Packs value as a Short followed by name into a list for command 8883, which reads them back
    * in that order to report the score.
    */
   public final void showDialogWithData(String acceptLabel, String cancelLabel, short value, String name, String text) {
      ItemList data;
      (data = new ItemList()).addElement(new Short(value));
      data.addElement(name);
      dialogs.layout(text, new ActionButton(acceptLabel, this, 8883, data), null, new ActionButton(cancelLabel, this, 8882, null));
      pendingDialog = dialogs;
   }

   /**
    * Shows one OK button placed 35 px left of the screen's center and 50 px above the bottom,
    * sending command with no data.
    */
   public static void showOptionDialog(String text, int command, Object data) {
      dialogs.layout(text, null, new ActionButton(Texts.okLabel, instance, command, null, screenWidth / 2 - 35, screenHeight - 50), null);
      pendingDialog = dialogs;
   }

   /**
    * Yes and an unlabeled middle button both send yesCommand with yesData; the cancel button sends
    * noCommand with noData.
    */
   public static void showTwoOptionDialog(String text, int yesCommand, Object yesData, int noCommand, Object noData) {
      new StringBuffer(StringDecoder.decode("")).append(noCommand).toString();
      dialogs.layout(text, new ActionButton(Texts.yesLabel, instance, yesCommand, yesData), new ActionButton("", instance, yesCommand, yesData),
            new ActionButton(Texts.cancelLabel, instance, noCommand, noData));
      pendingDialog = dialogs;
   }

   /**
    * Lays out the caller's two buttons left and right with no middle button.
    */
   public static void showButtons(String text, ActionButton leftButton, ActionButton rightButton) {
      dialogs.layout(text, leftButton, null, rightButton);
      pendingDialog = dialogs;
   }

   /**
    * Builds the path from a decoded prefix, Painter.scale and the name, and returns null instead
    * of throwing when Image.createImage fails, so callers test the result for null as paintLevel
    * and animateParticles do.
    */
   public static Image loadImage(String name) {
      String path = StringDecoder.decode("") + Painter.scale + name;
      Image image = null;

      try {
         image = Image.createImage(path);
      } catch (Exception e) {
         return image;
      }

      return image;
   }

   /**
    * Starts a five-frame animation at (x, y) in the slot for its type. Returns false under the
    * cache flag or while that slot is still playing, so a new request never interrupts a running
    * one.
    */
   public final boolean addAnimation(int type, int x, int y) {
      if (hasImageCache) {
         return false;
      }

      int slot;
      if (type == 1) {
         slot = 0;
      } else {
         slot = 1;
      }

      if (animFrame[slot] != -1) {
         return false;
      }

      animFrame[slot] = 0;
      animX[slot] = x;
      animY[slot] = y;
      return true;
   }

   /**
    * Loads three wave images and creates two free wave slots with frame -1; under the cache flag
    * nothing is created and the arrays stay null, which addWave guards against by checking the
    * same flag.
    */
   private static void initWaveArrays() {
      if (!hasImageCache) {
         waveImages = new Image[3];

         for (int index = 0; index < 3; ++index) {
            waveImages[index] = loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
         }

         waveX = new int[2];
         waveY = new int[2];
         (waveFrame = new int[2])[0] = waveFrame[1] = -1;
      }
   }

   /**
    * Claims slot 0 if free, else slot 1 if free; returns false when both are busy or the cache
    * flag is set.
    */
   public static boolean addWave(int x, int y) {
      if (hasImageCache) {
         return false;
      }

      int slot;
      if (waveFrame[0] == -1) {
         slot = 0;
      } else {
         slot = 1;
      }

      if (waveFrame[slot] != -1) {
         return false;
      }

      waveFrame[slot] = 0;
      waveX[slot] = x;
      waveY[slot] = y;
      return true;
   }

   /**
    * Advances each running slot one frame per call and frees it after frame 4, so an animation
    * shows frames 0-4. Each call also moves slot 0 one pixel left, slot 1 one pixel right and both
    * one pixel up, including the call that frees the slot.
    */
   public final void updateAnimations() {
      if (!hasImageCache) {
         for (int slot = 0; slot < 2; ++slot) {
            if (animFrame[slot] != -1) {
               animFrame[slot] += 1;
               if (animFrame[slot] >= 5) {
                  animFrame[slot] = -1;
               }

               if (slot == 0) {
                  animX[slot] -= 1;
               } else {
                  animX[slot] += 1;
               }

               animY[slot] -= 1;
            }
         }
      }
   }

   /**
    * Tests a world point against the camera view with inclusive bounds and 30 px of extra room
    * below the bottom edge. Example: cameraY 0 and viewHeight 200 accept y from 0 to 230.
    */
   public static boolean isInsideScreen(int x, int y) {
      if (x < World.cameraX) {
         return false;
      } else if (x > World.cameraX + World.viewWidth) {
         return false;
      } else if (y < World.cameraY) {
         return false;
      } else {
         return y > World.cameraY + World.viewHeight + 30 ? false : true;
      }
   }

   /**
    * Draws each running slot with the tile image for its slot and frame, only when its position
    * passes isInsideScreen; frames stay within 0-4, matching the five columns loaded per row.
    */
   public final void drawAnimations(Painter painter) {
      if (!hasImageCache) {
         for (int slot = 0; slot < 2; ++slot) {
            if (animFrame[slot] != -1 && isInsideScreen(animX[slot], animY[slot])) {
               painter.drawImage(tileImages[slot][animFrame[slot]], animX[slot], animY[slot], 3);
            }
         }
      }
   }

   /**
    * Draws a 16 by 16 cell from the left column of backgroundImage, choosing the row by
    * frameCounter % 3, so it steps through source y 0, 16 and 32, one step per frame.
    */
   public static void drawOverlay(int x, int y, Painter painter, boolean flag) {
      int frame = frameCounter % 3;
      painter.drawRegion(backgroundImage, 0, frame << 4, 16, 16, 0, x, y, 3);
   }

   /**
    * Ends any overlay and asks the loop thread to run resetGame at its next frame.
    */
   public final void resetFlags() {
      isOverlayActive = false;
      needsReset = true;
   }

   /**
    * Screen-space inclusive hit test, false unless a release or drag is pending.
    */
   public static boolean isPointerInArea(int x, int y, int width, int height) {
      if (!touchActive && !touchFinished) {
         return false;
      }

      return hx >= x && hx <= x + width && hy >= y && hy <= y + height;
   }

   /**
    * Dispatches button commands. Most cases send a request through Requests and call clearInputs,
    * which also closes the dialog. data is whatever value the button was built with, so each case
    * casts it to the type its button stored.
    */
   @Override
   public final void handleCommand(int command, Object data) {
      switch (command) {
      // 1608 and 16081 send both textInputB fields, differing only in the trailing flag 0 or 1.
      case 1608:
         Requests.getInstance().sendAccount(textInputB.firstField.getText(), textInputB.secondField.getText(), (byte) 0);
         clearInputs();
         return;
      case 1700:
         Requests.getInstance().sendTargetedText((short) 100, textInputA.field.getText(), World.selectedTarget);
         clearInputs();
         return;
      case 8880:
         clearInputs();
         mainMenu.show();
         return;
      case 8881:
         Services.openUrl((String) data);
         pendingDialog = null;
         return;
      case 8882:
         pendingDialog = null;
         return;
      case 8883: {
         // Reads back the list built by showDialogWithData: element 0 is the Short value, element
         // 1 the name.
         short value = (Short) ((ItemList) data).elementAt(0);
         Services.reportScore((String) ((ItemList) data).elementAt(1), value);
         pendingDialog = null;
         return;
      }
      case 8884:
         clearInputs();
         renderer.show();
         return;
      case 8885:
         GameMidlet.instance.notifyDestroyed();
         return;
      case 8886:
         // Asks for confirmation first; confirming sends 8880, which shows the main menu, and
         // cancel sends 8882.
         showButtons(Texts.confirmPrompt, new ActionButton(Texts.confirmLabel, instance, 8880, null),
               new ActionButton(Texts.cancelLabel, instance, 8882, null));
         return;
      case 8887: {
         clearInputs();
         int value = (Integer) data;
         Requests.getInstance().sendSelection(value);
         return;
      }
      case 8888: {
         int value = (Integer) data;
         Requests.getInstance().sendConfirmation(value);
         clearInputs();
         return;
      }
      case 8889: {
         String text = (String) data;
         clearInputs();
         Requests.getInstance().sendMessage(text);
         return;
      }
      case 8890:
         clearInputs();
         Requests.getInstance().sendOption(((Integer) data).intValue());
         return;
      case 8891:
         Requests.getInstance().sendOption(0);
         pendingDialog = null;
         return;
      case 16081:
         Requests.getInstance().sendAccount(textInputB.firstField.getText(), textInputB.secondField.getText(), (byte) 1);
         clearInputs();
         return;
      case 88810: {
         int value = (Integer) data;
         clearInputs();
         Requests.getInstance().sendAccept(value);
         return;
      }
      case 88811:
         clearInputs();
         Requests.getInstance().requestList();
         return;
      case 88812: {
         Actor actor = (Actor) data;
         clearInputs();
         Requests.getInstance().sendActorRequest(actor.id);
         return;
      }
      case 88813: {
         clearInputs();
         ItemSlot[] slots = (ItemSlot[]) data;
         Requests.getInstance().sendItems(slots);
         return;
      }
      case 88814: {
         ItemSlot[] slots = (ItemSlot[]) data;
         clearInputs();
         Requests.getInstance().sendItemChanges(slots);
         return;
      }
      case 88815:
         World.getInstance();
         World.refreshAll();
         return;
      case 88816:
         Requests.getInstance().sendAccountChange(textInputB.firstField.getText(), textInputB.secondField.getText());
         clearInputs();
         return;
      case 88817:
         // Sends the choice menu's selected index, with the npc target's id when there is one and
         // 0 otherwise.
         if (Actor.getPlayer().npcTarget != null) {
            Requests.getInstance().sendInteraction((byte) 0, Actor.getPlayer().npcTarget.info.id, transitionScreen.selected, 0);
            return;
         }

         Requests.getInstance().sendInteraction((byte) 0, 0, transitionScreen.selected, 0);
         return;
      case 88818: {
         short value = (Short) data;
         Requests.getInstance().sendItemNote(value, textInputA.field.getText());
         clearInputs();
         return;
      }
      case 88819: {
         short value = (Short) data;
         Requests.getInstance().sendItemUse(value);
         World.getInstance().refreshInventory();
         return;
      }
      case 88820: {
         // Returns early without an npc target. With one option or none it sends the interaction
         // at once; otherwise it builds one button per option after the first, each carrying the
         // current selection and command 88821, and replaces the choice menu's items.
         String[] options = (String[]) data;
         if (Actor.getPlayer().npcTarget == null) {
            return;
         }

         Integer selected = new Integer(transitionScreen.selected);
         if (options.length <= 1) {
            Effects.create("", 1, Actor.getPlayer().npcTarget);
            Requests.getInstance().sendInteraction((byte) 0, Actor.getPlayer().npcTarget.info.id, selected.intValue(), 0);
            return;
         }

         ItemList buttons = new ItemList();

         for (int index = 0; index < options.length - 1; ++index) {
            buttons.addElement(new ActionButton(options[index + 1], instance, 88821, selected));
         }

         transitionScreen.setItems(buttons);
         return;
      }
      case 88821: {
         // Sends the earlier selection as the value and the choice menu's new index as the last
         // argument.
         int value = (Integer) data;
         Effects.create("", 1, Actor.getPlayer().npcTarget);
         Requests.getInstance().sendInteraction((byte) 0, Actor.getPlayer().npcTarget.info.id, value, transitionScreen.selected);
         return;
      }
      case 88822:
         Effects.create("", 1, Actor.getPlayer().npcTarget);
         Requests.getInstance().sendInteraction((byte) 0, Actor.getPlayer().npcTarget.info.id, transitionScreen.selected, 0);
         return;
      case 88823:
         showPrompt(Texts.infoText);
         return;
      case 88824:
         showPrompt(Texts.helpText);
         return;
      case 88825:
         showPrompt(Texts.rulesText);
         return;
      case 88826:
         showPrompt(Texts.aboutText);
         return;
      case 88827:
         showPrompt(Texts.controlsText);
         return;
      case 88828:
         showPrompt(Texts.creditsText);
         return;
      case 88829: {
         String text;
         // Empty text is ignored without closing the input; otherwise the text is sent with the
         // attached integer and a please-wait dialog is shown.
         if ((text = textInputA.field.getText()).equals("")) {
            return;
         }

         Requests.getInstance().sendNamedValue(text, ((Integer) data).intValue());
         showConfirm(Texts.pleaseWaitText);
         return;
      }
      case 88830: {
         int value = (Integer) data;
         clearInputs();
         Requests.getInstance().sendJoin(value);
         return;
      }
      case 88831: {
         int value = (Integer) data;
         clearInputs();
         Requests.getInstance().sendLeave(value);
         return;
      }
      case 88832: {
         String text = textInputA.field.getText();
         clearInputs();
         if (!text.equals("")) {
            Requests.getInstance().sendName(text);
         }

         return;
      }
      case 88833: {
         String text = textInputA.field.getText();
         clearInputs();
         if (!text.equals("")) {
            try {
               int amount = Integer.parseInt(text);
               // Pays only a number from 0 up to the player's money inclusive; a larger or
               // negative number logs an insufficient-funds message, and non-numeric text is
               // ignored.
               if (Actor.getPlayer().money >= amount && amount >= 0) {
                  Requests.getInstance().sendPayment(amount);
                  return;
               }

               MessageLog.enqueueEntry(Texts.insufficientFundsText, 20, Palette.alert);
            } catch (Exception e) {
            }
         }

         return;
      }
      case 88834: {
         String text = textInputA.field.getText();
         clearInputs();
         if (!text.equals("")) {
            try {
               int amount;
               // Only positive amounts are sent; zero, negatives and non-numeric text are dropped
               // silently.
               if ((amount = Integer.parseInt(text)) <= 0) {
                  return;
               }

               Requests.getInstance().sendWithdrawal(amount);
            } catch (Exception e) {
            }
         }

         return;
      }
      case 88835: {
         int slot = Integer.parseInt((String) data);
         int amount = Integer.parseInt(textInputA.field.getText());
         pendingDialog = null;
         // Accepts amounts from 1 up to one less than the stack count in that slot, so a stack of
         // 5 allows 1-4; the slot index arrives as the string attached to the button.
         if (amount >= 1 && amount < Actor.getPlayer().inventory[slot].count) {
            Requests.getInstance().sendItemAmount(slot, amount);
            return;
         }

         showPrompt(Texts.invalidAmountText);
         return;
      }
      case 88836:
         // Limits input to 6 characters for this entry; its send button uses 888361, and
         // clearInputs later restores the 500 limit.
         textInputA.field.setMaxLength(6);
         textInputA.open(Texts.enterAmountPrompt, new ActionButton(Texts.sendLabel, instance, 888361, null), 1);
         return;
      case 88837: {
         String text = textInputA.field.getText();
         clearInputs();

         try {
            Requests.getInstance().sendCode(Integer.parseInt(text.trim()));
         } catch (Exception e) {
         }

         return;
      }
      case 88838: {
         String first = textInputB.firstField.getText().trim();
         String second = textInputB.secondField.getText().trim();
         clearInputs();
         // Both fields must have at least 6 characters after trimming and parse to 99999 or more.
         // Example: "000001" passes the length check but parses to 1, so valueTooSmallText is
         // shown; non-numeric text shows invalidNumberText.
         if (first.length() >= 6 && second.length() >= 6) {
            try {
               int firstNumber = Integer.parseInt(first);
               int secondNumber = Integer.parseInt(second);
               if (firstNumber >= 99999 && secondNumber >= 99999) {
                  Requests.getInstance().sendNumberPair(firstNumber, secondNumber);
                  return;
               }

               showPrompt(Texts.valueTooSmallText);
            } catch (Exception e) {
               showPrompt(Texts.invalidNumberText);
            }

            return;
         }

         showPrompt(Texts.inputTooShortText);
         return;
      }
      case 88839: {
         String text = textInputA.field.getText();
         clearInputs();

         try {
            // The text is only checked as an integer here; the yes button carries it as a string
            // to 888391, which parses it again and sends it.
            Integer.parseInt(text);
            showTwoOptionDialog(Texts.confirmCodeText, 888391, text, 8882, null);
         } catch (Exception e) {
            MessageLog.enqueueEntry(Texts.invalidCodeText, 20, Palette.alert);
         }

         return;
      }
      case 88840: {
         Actor actor = (Actor) data;
         clearInputs();
         Requests.getInstance().sendActorAction(actor.id);
         return;
      }
      case 88841: {
         Actor actor = (Actor) data;
         clearInputs();
         Requests.getInstance().sendActorQuery(actor.id);
         return;
      }
      case 88842:
         Requests.getInstance().sendPing();
         return;
      case 88843: {
         String text = textInputA.field.getText();
         clearInputs();
         if (text.equals("")) {
            showPrompt(Texts.emptyInputText);
            return;
         }

         Requests.getInstance().sendSearch(text);
         return;
      }
      case 888181: {
         short value = (Short) data;
         Requests.getInstance().sendItemText((short) value, textInputA.field.getText());
         // Also drops cachedImage.
         cachedImage = null;
         clearInputs();
         return;
      }
      case 888361: {
         String text = textInputA.field.getText();
         clearInputs();
         // Needs at least 6 characters; text that does not parse shows invalidNumberText.
         if (text.length() >= 6 && !text.equals("")) {
            try {
               Requests.getInstance().sendNumber(Integer.parseInt(text));
            } catch (Exception e) {
               showPrompt(Texts.invalidNumberText);
            }

            return;
         }

         showPrompt(Texts.inputTooShortText);
         return;
      }
      case 888391:
         try {
            clearInputs();
            int code = Integer.parseInt((String) data);
            Requests.getInstance().sendCodeValue(code);
         } catch (Exception e) {
         }

         return;
      default:
         return;
      }
   }

   /**
    * Blocks its caller repeating a line-based exchange with a fixed host on port 6666 about every
    * 3.1 s, until a successful server-list update clears isDataLoaded. A matching status line is
    * followed by a headline, a line count, that many body lines, a footer, the server list and one
    * line of queued messages.
    */
   public static void connectToServer() {
      while (isDataLoaded) {
         try {
            if (!needsReconnect) {
               showDefaultNotice();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.decode("");
            int port = 6666;

            // try-with-resources closes the socket at the end of every attempt, success or
            // failure.
            try (Socket socket = Network.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!isHandshaked) {
                  writer.println(PlayScreen.serverAddress);
                  needsReconnect = true;
               }

               // The status line decides the rest of the exchange; while it does not match, the
               // next attempt sends the address again.
               isHandshaked = reader.readLine().trim().equals(StringDecoder.decode(""));
               if (isHandshaked) {
                  String headline = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = 0; line < lineCount; ++line) {
                     // Body lines are joined with a decoded separator appended after each line,
                     // the last one included.
                     body.append(reader.readLine()).append(StringDecoder.decode(""));
                  }

                  String footer = reader.readLine();
                  NewsStore.messages.addElement(headline);
                  NewsStore.messages.addElement(body.toString());
                  NewsStore.messages.addElement(footer);
                  String serverList = reader.readLine();
                  // The queued-message line is split with a decoded separator and each piece
                  // trimmed before it joins messageQueue.
                  String[] queued = TextUtil.splitString(reader.readLine(), StringDecoder.decode(""));

                  for (int index = 0; index < queued.length; ++index) {
                     messageQueue.addElement(queued[index].trim());
                  }

                  // Closes the wait notice once the news has been stored.
                  pendingDialog = null;

                  try {
                     // Each server entry has four fields, name, host, port and flags. All new
                     // arrays are filled before any GameMidlet field is replaced, so a bad entry
                     // (a missing field, a port above 32767 or a flag above 127) leaves the old
                     // lists untouched and only shows a notice.
                     String[] servers = TextUtil.splitString(serverList, StringDecoder.decode(""));
                     String[] newServerNames = new String[servers.length];
                     String[] newServerHosts = new String[servers.length];
                     short[] newServerPorts = new short[servers.length];
                     byte[] newServerFlags = new byte[servers.length];
                     int[] newServerOrder = new int[servers.length];

                     for (int index = 0; index < servers.length; ++index) {
                        String[] fields = TextUtil.splitString(servers[index].trim(), StringDecoder.decode(""));
                        newServerNames[index] = fields[0];
                        newServerHosts[index] = fields[1];
                        newServerPorts[index] = Short.parseShort(fields[2]);
                        newServerFlags[index] = Byte.parseByte(fields[3]);
                        newServerOrder[index] = index;
                     }
                     GameMidlet.serverNames = newServerNames;
                     GameMidlet.serverHosts = newServerHosts;
                     GameMidlet.serverPorts = newServerPorts;
                     GameMidlet.serverFlags = newServerFlags;
                     GameMidlet.serverOrder = newServerOrder;

                     // After the servers are applied, stored records are deleted and the screens
                     // rebuilt before the start screen is shown; clearing isDataLoaded then ends
                     // the loop.
                     GameMidlet.applyServers();
                     RecordStorage.deleteAll();
                     initScreens();
                     renderer.show();
                     isDataLoaded = false;
                  } catch (Exception e) {
                     showNotice(StringDecoder.decode(""));
                  }
               } else {
                  // A non-matching status line is followed by a message that is shown as a notice
                  // before the next attempt.
                  showNotice(reader.readLine());
               }
            } catch (Exception e) {
               // A connection or read failure shows a notice, and the loop tries again after its
               // next wait.
               e.printStackTrace();
               showNotice(StringDecoder.decode(""));
            }
         } catch (Exception e) {
            // retried on the next pass
         }
      }
   }

   /**
    * Returns the static state to zero, false or null, arrays included. The run loop stops after
    * its current frame because isStopping becomes false, and cinitclone must run again before
    * input handling or painting touch the arrays; unlike cinitclone, isPaused and showExtraInfo
    * end up false here.
    */
   public static void clears() {
      hasImageCache = false;
      cachedImage = null;
      isPaused = false;
      showExtraInfo = false;
      isTimerActive = false;
      isOverlayActive = false;
      hasTouchInput = false;
      hasWideScreen = false;
      hasTallScreen = false;
      isLoading = false;
      instance = null;
      sharedPanel = null;
      isStopping = false;
      keyHit = null;
      keyHeld = null;
      keyDown = null;
      touchActive = false;
      tapPending = false;
      touchFinished = false;
      hx = 0;
      hy = 0;
      pressX = 0;
      pressY = 0;
      dragPoints = null;
      frameCounter = 0;
      shakeTimer = 0;
      is780msTick = false;
      is7800msTick = false;
      lastTick780 = 0L;
      lastTick7800 = 0L;
      isLowRes = false;
      screenWidth = 0;
      screenHeight = 0;
      halfWidth = 0;
      halfHeight = 0;
      currentScreen = null;
      transitionScreen = null;
      renderer = null;
      gameScreen = null;
      mainMenu = null;
      pendingDialog = null;
      dialogs = null;
      textInputA = null;
      textInputB = null;
      statusStatus = null;
      audio = null;
      levelSprites = null;
      baseTileIndex = 0;
      touchIndex = 0;
      spriteSpacing = 0;
      spriteCycleShiftArr = null;
      hasSprites = false;
      hudBottomY = 0;
      hudTopY = 0;
      hudMidY = 0;
      hudLowerY = 0;
      hudLowestY = 0;
      hudLeftX = 0;
      hudRightX = 0;
      shadowImage = null;
      overlayImage = null;
      iconImages = null;
      iconWidth = 0;
      iconHeight = 0;
      particleX = null;
      particleY = null;
      overlayX = 0;
      overlayY = 0;
      currentLevel = 0;
      lastTouchTime = 0L;
      lastKeyCode = 0;
      spriteCycleShift = null;
      waveX = null;
      waveY = null;
      waveFrame = null;
      waveImages = null;
      backgroundImage = null;
      tileImages = null;
      isCoinBlinking = false;
      extraMode = false;
      extraImage = null;
      extraImageAlt = null;
      extraImages = null;
      initialWidth = 0;
      initialOffset = 0;
      spareCount = 0;
      waitCounter = 0;
      currentTimeNow = 0L;
      lastWaitTime = 0L;
      isDataLoaded = false;
      isHandshaked = false;
      messageQueue = null;
      needsReconnect = false;
   }
}
