/*
 * Runs a J2ME game canvas. It owns the frame loop thread and turns key and pointer events into
 * shared static input flags. It paints the current screen with a banner, dialog or menu overlay on
 * top, and draws a parallax sky-and-layer background chosen by stage. The constructor reads the
 * screen size and loads images, and startLoop spawns run. Each frame, run ticks timers, updates
 * the dialog or menu and the current screen, performs any pending world reset, then repaints and
 * sleeps to the frame interval. Almost all state is static and shared with other screens:
 * cinitclone sets defaults and clears zeroes or nulls everything. onMessage turns dialog button
 * action codes into protocol requests, while connectLoop polls a server until it accepts and then
 * installs the tables it sends.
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

public final class GameController extends InputHandler implements MessageHandler, Runnable {
    /**
     * When true, layer, cloud, sun, unit and cell images are skipped or never loaded, and
     * drawScene paints only a flat sky colour; on devices without touch the constructor turns it
     * on from a stored record value of 1.
     */
    public static boolean lowGraphics;
    public static Image cachedImage;
    public static boolean shortcutsEnabled;
    public static boolean defaultMode;
    public static boolean flashing;
    public static boolean suspended;
    public static boolean touchScreen;
    public static boolean wideScreen;
    public static boolean smallScreen;
    public static boolean extraFlag;
    /**
     * Set by the constructor itself, so getInstance only builds a controller when none has been
     * made yet.
     */
    public static GameController instance;
    public static SharedData sharedData;
    static boolean running;
    /**
     * Per-frame "pressed" flags for logical keys 0 to 13, set in keyPressed and wiped for all
     * slots by clearKeyDown.
     */
    public static boolean[] keyHit;
    /**
     * Release flags for the same 14 logical slots; only keyReleased writes them, and only for the
     * slots that record a release.
     */
    private static boolean[] keyUp;
    /**
     * True from press until release for each logical slot; keyReleased clears single slots and
     * clearKeyTapped clears them all.
     */
    public static boolean[] keyHeld;
    public static boolean pointerDown;
    /**
     * Set true on every pointer press and dropped to false once a drag strays 10 or more pixels
     * from the press point on either axis, so it stays true only for taps that barely move.
     */
    public static boolean pointerMoved;
    /**
     * Stays true after a pointer release until clearKeyDown resets it, which lets the hit tests
     * below still report the last touch point for one frame after the finger lifts.
     */
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    /**
     * Ring of the last four drag positions; trailIndex cycles 0..3 and is pre-incremented before
     * each write.
     */
    private static TouchPoint[] pointerTrail;
    /**
     * Counts loop frames and wraps to 0 once it passes 10000; animations use it modulo small
     * numbers, and the wrap is also when the idle-exit check runs.
     */
    public static int frameCount;
    /**
     * Decremented by one each frame until it reaches 0.
     */
    public static int cooldown;
    /**
     * True for exactly one frame roughly every 780 ms; the loop forces it false again on the
     * following frame.
     */
    public static boolean blink;
    /**
     * True for exactly one frame roughly every 7800 ms, reset the same way as blink.
     */
    public static boolean pause;
    private static long lastTime;
    private static long lastPauseTime;
    /**
     * True when a system property value starts with a fixed text; showInfo then appends a mode
     * suffix to its report.
     */
    private static boolean vendorMatch;
    public static int screenWidth;
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    /**
     * Screen that receives update, handleTriggers, render and raw key codes; everything in run and
     * paint is skipped while it is null.
     */
    public static BaseScreen currentScreen;
    public static MenuPanel menuPanel;
    public static MapView mapView;
    public static LoadingScreen fallbackScreen;
    public static SessionManager sessionManager;
    /**
     * While non-null this dialog takes all key input and is updated and drawn ahead of the menu
     * panel; setting it to null closes it.
     */
    public static Dialog activeDialog;
    /**
     * Single shared dialog instance reused by every show method, so each call replaces whatever
     * text and buttons the previous one laid out.
     */
    public static MessageDialog dialogScreen;
    public static LobbyForm lobbyForm;
    public static LoginForm loginForm;
    public static GameLogic gameLogic;
    public static Storage storage;
    /**
     * The four parallax layer images for the current stage, indexed 0 to 3; any entry may be null
     * when the stage has no such layer or the image failed to load.
     */
    private static Image[] layerImages;
    private static int skyColor;
    private static int trailIndex;
    public static int flashTimer;
    /**
     * Pixel width of each loaded layer image, used both as tiling step and as the modulo period of
     * its horizontal scroll.
     */
    private static int[] layerWidths;
    /**
     * Reused for every paint; paint swaps the canvas Graphics into it each call instead of
     * allocating a new wrapper.
     */
    private Painter offscreenBuffer = new Painter();
    /**
     * Set only by loadStage when not in low-graphics mode; until then drawScene paints just the
     * sky colour.
     */
    private static boolean backgroundReady;
    /**
     * Height of the sky band filled before the layers, later also used to place the sun and
     * clouds.
     */
    private static int skyHeight;
    private static int firstLayerY;
    private static int secondLayerY;
    private static int thirdLayerY;
    private static int fourthLayerY;
    /**
     * Top edge of layer 0, which is drawn last in the stage 2 to 16 branches and so sits in front.
     */
    private static int groundY;
    /**
     * Top edge of layer 1 for stages 2 and up.
     */
    private static int hillY;
    private static Image cloudImage;
    private static Image sunImage;
    public static Image[] touchButtons;
    public static int touchButtonWidth;
    public static int touchButtonHeight;
    /**
     * Cloud centre positions: two entries normally and five for stage 2, so loops over clouds must
     * use cloudX.length unless they only draw the first two.
     */
    private static int[] cloudX;
    private static int[] cloudY;
    private static int sunX;
    private static int sunY;
    /**
     * Background stage chosen by loadStage; -1 until the first stage is loaded, and used by
     * drawScene to pick its branch.
     */
    public static int stage;
    /**
     * Time of the last key or pointer press, read by the idle exit in run and by checkTimeout.
     */
    private static long lastInputTime;
    /**
     * Last printable, enter, backspace or space key code, cleared on any key release and whenever
     * a dialog consumes the key.
     */
    public static int lastKeyCode;
    /**
     * Right-shift applied to cameraX for each layer in stages 2 and up, so a larger shift scrolls
     * that layer more slowly; stages 0 and 1 keep the previous array because drawScene uses fixed
     * shifts for them.
     */
    private static int[] layerShifts;
    private int[] unitX;
    private int[] unitY;
    /**
     * Frame index of each of the two unit animations: -1 means the slot is free, 0 to 4 select an
     * image in imgFrame.
     */
    private int[] unitFrame;
    private static int[] cellX;
    private static int[] cellY;
    /**
     * Frame index of each of the two cell animations, -1 meaning free, in the same way as
     * unitFrame.
     */
    private static int[] cellFrame;
    private static Image[] cellImages;
    private static Image imgBg;
    private static Image[][] imgFrame;
    /**
     * Set by requestReset on any thread and consumed by run, so the reset work in networkLoopTick
     * always happens on the loop thread.
     */
    private boolean resetPending;
    public static boolean introShown;
    public static boolean helpShown;
    public static Image iconLeft;
    public static Image iconRight;
    public static Image[] iconSet;
    private static int initialWidth;
    private static int scrollOffset;
    private static int scrollLimit;
    /**
     * Seconds left on a network countdown; run decrements it once per 1000 ms and calls
     * NetUtil.expire when it hits 0, and paint shows it while it is positive.
     */
    public static int countdown;
    public static long countdownNow;
    public static long countdownLast;
    /**
     * Keeps connectLoop polling; it is cleared only once a server reply has been fully installed.
     */
    public static boolean connecting;
    /**
     * Whether the last server status line matched the expected acceptance reply; the handshake is
     * sent only while this is false.
     */
    public static boolean accepted;
    public static ItemList serverNames;
    /**
     * Becomes true after the first handshake line is written, after which connectLoop stops
     * showing the wait notice before each attempt.
     */
    public static boolean requestSent;

    static {
        Static.regClass(102);
        // Running the defaults from the static block gives the input arrays and menu panel values
        // at class load; after clears has nulled them, calling cinitclone again restores them.
        cinitclone();
    }

    /**
     * Restores the default values for the statics that need them: the 14-slot input arrays, a
     * 4-entry pointer trail, two touch-button slots, stage -1 and enabled shortcuts.
     */
    public static void cinitclone() {
        lowGraphics = false;
        cachedImage = null;
        shortcutsEnabled = true;
        defaultMode = true;
        flashing = false;
        touchScreen = false;
        keyHit = new boolean[14];
        keyUp = new boolean[14];
        keyHeld = new boolean[14];
        pointerTrail = new TouchPoint[4];
        menuPanel = new MenuPanel();
        new ItemList();
        trailIndex = 0;
        touchButtons = new Image[2];
        stage = -1;
        lastInputTime = 0L;
        new ItemList();
        introShown = false;
        helpShown = false;
        initialWidth = screenWidth;
        scrollOffset = 0;
        serverNames = new ItemList();
    }

    /**
     * Order matters here: the canvas is made full screen and registered first so the view size
     * read next is the full-screen size, and instance is set before GameLogic and the later
     * loaders are built.
     */
    public GameController() {
        MainCanvas.instance.setFullScreenMode(true);
        MainCanvas.instance.setScreen(this);
        screenWidth = MainCanvas.instance.getViewWidth();
        screenHeight = MainCanvas.instance.getViewHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        // indexOf(...) == 0 is a starts-with test on the system property value.
        vendorMatch = System.getProperty(TextCipher.decrypt("")).indexOf(TextCipher.decrypt("")) == 0;
        // The wide and small flags are set only on pointer devices; a 240-pixel-wide touch screen
        // gets both, while a 320-wide one is wide but not small.
        if (MainCanvas.instance.hasPointerEvents()) {
            touchScreen = true;
            if (screenWidth >= 240) {
                wideScreen = true;
            }
            if (screenWidth < 320) {
                smallScreen = true;
            }
        }
        dialogScreen = new MessageDialog();
        // Screens 160 pixels high or less get smaller fixed offsets for shadows and screen
        // content.
        if (screenHeight <= 160) {
            GameLogic.shadowOffset = 15;
            BaseScreen.offsetY = 17;
        }
        sharedData = new SharedData();
        instance = this;
        // Asks for garbage collection before the image and data loading that follows.
        System.gc();
        gameLogic = new GameLogic();
        // lowGraphics is read here before the stored record below can switch it on, so this pass
        // follows only the value already in the field.
        if (!lowGraphics) {
            // The 2x5 unit frame table is static and kept once loaded, so building a second
            // controller does not reload it.
            if (imgFrame == null) {
                imgFrame = new Image[2][5];
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 5; j++) {
                        imgFrame[i][j] = loadImage(TextCipher.decrypt("") + i + j + TextCipher.decrypt(""));
                    }
                }
            }
            unitX = new int[2];
            unitY = new int[2];
            unitFrame = new int[2];
            // -1 marks both unit slots as free for tryStartUnit.
            unitFrame[0] = unitFrame[1] = -1;
        }
        loadCellImages();
        Texts.load(0);
        World.load();
        imgBg = loadImage(TextCipher.decrypt(""));
        // Touch devices load two on-screen button images; the shared button size is taken from the
        // first image.
        if (touchScreen) {
            for (int i = 0; i < 2; i++) {
                touchButtons[i] = loadImage(TextCipher.decrypt("") + i + TextCipher.decrypt(""));
            }
            touchButtonWidth = Painter.getImageWidth(touchButtons[0]);
            touchButtonHeight = Painter.getImageHeight(touchButtons[0]);
            Painter.getImageWidth(touchButtons[1]);
            Painter.getImageHeight(touchButtons[1]);
        } else if (Records.loadInt(TextCipher.decrypt("")) == 1) {
            lowGraphics = true;
        }
        Loader.init();
        if (MainCanvas.instance.hasPointerEvents()) {
            new ItemList();
        }
        BaseScreen.updateMode();
        sessionManager = new SessionManager();
    }

    /**
     * Lazily creates the controller on first use and returns the same object afterwards.
     */
    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    /**
     * Builds a status line from GameMidlet status and session id, adds a suffix that depends on
     * defaultMode only when vendorMatch is set, and passes the result to Reporter.connect.
     */
    public static void showInfo(int n) {
        String s = TextCipher.decrypt("") + GameMidlet.status + TextCipher.decrypt("") + GameMidlet.sessionId;
        if (vendorMatch) {
            if (!defaultMode) {
                s += TextCipher.decrypt("");
            } else {
                s += TextCipher.decrypt("");
            }
        }
        Reporter.getInstance().connect(s);
    }

    /**
     * Re-reads the view size, since it may differ after full-screen mode took effect, then builds
     * the loading, map, storage, lobby and login screens; connectLoop calls it once the server has
     * accepted.
     */
    public static void initManagers() {
        screenWidth = MainCanvas.instance.getViewWidth();
        screenHeight = MainCanvas.instance.getViewHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        fallbackScreen = new LoadingScreen();
        mapView = new MapView();
        storage = new Storage();
        lobbyForm = new LobbyForm();
        loginForm = new LoginForm();
    }

    /**
     * The loop runs on its own thread, and repaint plus serviceRepaints on that thread drive paint
     * each frame.
     */
    public final void startLoop() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        // clears sets running to false, which ends the loop after the frame in progress.
        running = true;
        while (running) {
            try {
                // countdownNow is assigned only when countdown is positive; with countdown 3 the
                // expiry call fires on the third one-second tick.
                if (countdown > 0 && (countdownNow = System.currentTimeMillis()) - countdownLast >= 1000L) {
                    if (--countdown == 0) {
                        NetUtil.expire();
                    }
                    countdownLast = countdownNow;
                }
                long frameStart;
                // short blink pulse every 780 ms, long one every 7800 ms
                if ((frameStart = System.currentTimeMillis()) - lastTime >= 780L && !blink) {
                    lastTime = frameStart;
                    blink = true;
                } else {
                    blink = false;
                }
                if (frameStart - lastPauseTime >= 7800L && !pause) {
                    lastPauseTime = frameStart;
                    pause = true;
                } else {
                    pause = false;
                }
                if (cooldown > 0) {
                    cooldown--;
                }
                // BaseScreen.selector cycles 0 to 59, advancing one step per frame.
                BaseScreen.selector++;
                if (BaseScreen.selector >= 60) {
                    BaseScreen.selector = 0;
                }
                // The idle check runs only when frameCount wraps, so an idle loading screen exits
                // at the first wrap that follows 20 seconds without input.
                if (++frameCount > 10000) {
                    // quit when left idle on the loading screen
                    if (System.currentTimeMillis() - lastInputTime > 20000L && currentScreen == fallbackScreen) {
                        GameMidlet.instance.notifyDestroyed();
                    }
                    frameCount = 0;
                }
                if (currentScreen != null) {
                    // An open dialog suppresses the menu panel animation, but the current screen
                    // still updates unless suspended, and its triggers are handled even while
                    // suspended.
                    if (activeDialog != null) {
                        activeDialog.update();
                    } else if (menuPanel.moving) {
                        menuPanel.scroll();
                        menuPanel.animate();
                    }
                    if (!suspended) {
                        currentScreen.update();
                    }
                    currentScreen.handleTriggers();
                }
                long now = System.currentTimeMillis();
                // Scheduler acts as a one-shot timer: active is cleared before the callback so an
                // exception cannot make it fire again, and a positive retryCount is passed as the
                // action code to the current GameScreen.
                if (Scheduler.active && now > Scheduler.lastUpdateTime) {
                    Scheduler.active = false;
                    try {
                        if (Scheduler.retryCount > 0) {
                            GameScreen.current().onMessage(Scheduler.retryCount, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Banner.port is counted down one per frame while positive, and the banner is
                // reset on the frame it reaches zero.
                if (Banner.port > 0 && --Banner.port == 0) {
                    Banner.reset();
                }
                // The pending reset runs after the screen update and before the repaint, so the
                // first repaint after it already shows the reloaded stage.
                if (resetPending) {
                    networkLoopTick();
                }
                // serviceRepaints blocks until paint has run, so the elapsed time below includes
                // drawing.
                MainCanvas.instance.repaint();
                MainCanvas.instance.serviceRepaints();
                // The frame sleeps for the rest of FrameTimer.interval; with an interval of 50 ms
                // and a 20 ms frame it sleeps 30 ms, and an over-budget frame still sleeps 1 ms.
                long elapsed = System.currentTimeMillis() - frameStart;
                try {
                    if (elapsed < FrameTimer.interval) {
                        Thread.sleep(FrameTimer.interval - elapsed);
                        continue;
                    }
                    Thread.sleep(1L);
                } catch (InterruptedException e) {
                    // an interrupted frame delay just starts the next frame
                }
            } catch (Exception e) {
                // Any other exception in a frame pauses the loop for a second and then carries on
                // with the next frame instead of ending the thread.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the flag first so a failure below cannot make run repeat the reset every frame. It
     * then switches to the map view, resets actors and game screen state, closes dialogs and the
     * banner, reloads the background for World.backgroundId and empties the object lists. An
     * exception skips the remaining steps.
     */
    public void networkLoopTick() {
        resetPending = false;
        mapView.activate();
        try {
            Actor.resetAll();
            GameScreen.clearState();
            GameScreen.reset();
            closeDialogs();
            Banner.reset();
            GameScreen.setActive(true);
            GameScreen.cameraX = 100;
            loadStage(World.backgroundId);
            GameScreen.objects.removeAllElements();
            GameScreen.particles.removeAllElements();
            GameScreen.markers.removeAllElements();
            GameScreen.popups.removeAllElements();
            Actor.lastTarget = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts flashTimer down once per call and stops flashing once it drops below zero; starting
     * from 3 the flash lasts four calls.
     */
    public static void updateFlash() {
        if (flashing && --flashTimer < 0) {
            flashing = false;
        }
    }

    /**
     * Cloud i moves one pixel every (i + 2) * 8 frames, so cloud 0 moves every 16 frames, cloud 1
     * every 24 and cloud 4 every 48.
     */
    public static void updateClouds() {
        if (!lowGraphics && cloudImage != null) {
            for (int i = 0; i < cloudX.length; i++) {
                // each cloud drifts at its own rate
                if (frameCount % ((i + 2) << 3) == 0) {
                    cloudX[i]++;
                    // A cloud is recentred half its width left of the view once its centre passes
                    // half a width beyond the right edge, so it re-enters from offscreen instead
                    // of popping in.
                    if (cloudX[i] > GameScreen.viewWidth + (Painter.getImageWidth(cloudImage) >> 1)) {
                        cloudX[i] = -(Painter.getImageWidth(cloudImage) >> 1);
                    }
                }
            }
        }
    }

    /**
     * Paints the background before the game layer. A flash overrides everything, otherwise the
     * branch depends on stage, and without a ready background or in low graphics only the sky
     * colour is filled. Within each branch, later draws cover earlier ones, so the call order sets
     * the depth of the layers.
     */
    public static void drawScene(Painter painter) {
        if (flashing) {
            // While flashing, frames whose count ends in 8 or 9 are white and the rest black.
            if (frameCount % 10 > 7) {
                painter.setColor(0xFFFFFF);
            } else {
                painter.setColor(0);
            }
            painter.fillRect(0, 0, GameScreen.viewWidth, GameScreen.viewHeight);
        } else if (backgroundReady && !lowGraphics && layerImages != null) {
            painter.setColor(skyColor);
            painter.fillRect(0, 0, GameScreen.viewWidth, skyHeight);
            if (stage >= 0 && stage <= 1) {
                if (layerImages[0] != null) {
                    // Each row starts at minus the scroll remainder so the first tile begins at or
                    // left of x 0; with cameraX 100, shift 1 and tile 24, that is 50 % 24 = 2, so
                    // tiles go at -2, 22, 46 and so on.
                    for (int x = -((GameScreen.cameraX >> 1) % 24); x < GameScreen.viewWidth; x += 24) {
                        painter.drawImage(layerImages[0], x, firstLayerY, 0);
                    }
                }
                if (layerImages[1] != null) {
                    for (int x = -((GameScreen.cameraX >> 2) % 24); x < GameScreen.viewWidth; x += 24) {
                        painter.drawImage(layerImages[1], x, secondLayerY, 0);
                    }
                }
                // Stages 0 and 1 use fixed shifts and tile widths (24, 24, 64, 192) instead of
                // layerShifts and layerWidths; layer 3 is painted before the sun and clouds, while
                // layer 2 is painted after them and covers them.
                if (layerImages[3] != null) {
                    for (int x = -((GameScreen.cameraX >> 4) % 64); x < GameScreen.viewWidth; x += 64) {
                        painter.drawImage(layerImages[3], x, fourthLayerY, 0);
                    }
                }
                if (sunImage != null) {
                    painter.drawImage(sunImage, sunX, sunY, 3);
                }
                if (cloudImage != null) {
                    for (int i = 0; i < 2; i++) {
                        painter.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
                    }
                }
                if (layerImages[2] != null) {
                    for (int x = -((GameScreen.cameraX >> 3) % 192); x < GameScreen.viewWidth; x += 192) {
                        painter.drawImage(layerImages[2], x, thirdLayerY, 0);
                    }
                }
            } else if (stage >= 2 && stage <= 6) {
                if (sunImage != null) {
                    painter.drawImage(sunImage, sunX, sunY, 3);
                }
                if (cloudImage != null) {
                    for (int i = 0; i < cloudX.length; i++) {
                        painter.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
                    }
                }
                if (stage != 2) {
                    if (layerImages[3] != null) {
                        for (int x = -((GameScreen.cameraX >> layerShifts[3]) % layerWidths[3]); x < GameScreen.viewWidth;
                                x += layerWidths[3]) {
                            painter.drawImage(layerImages[3], x, fourthLayerY, 0);
                        }
                    }
                    if (layerImages[2] != null) {
                        for (int x = -((GameScreen.cameraX >> layerShifts[2]) % layerWidths[2]); x < GameScreen.viewWidth;
                                x += layerWidths[2]) {
                            painter.drawImage(layerImages[2], x, thirdLayerY, 0);
                        }
                    }
                    if (layerImages[1] != null) {
                        for (int x = -((GameScreen.cameraX >> layerShifts[1]) % layerWidths[1]); x < GameScreen.viewWidth;
                                x += layerWidths[1]) {
                            painter.drawImage(layerImages[1], x, hillY, 0);
                        }
                    }
                    if (layerImages[0] != null) {
                        for (int x = -((GameScreen.cameraX >> layerShifts[0]) % layerWidths[0]); x < GameScreen.viewWidth;
                                x += layerWidths[0]) {
                            painter.drawImage(layerImages[0], x, groundY, 0);
                        }
                    }
                }
            } else if (stage >= 7 && stage <= 16) {
                // Stages 7 to 16 first cover the whole view in sky colour, not just the sky band.
                painter.setColor(skyColor);
                painter.fillRect(0, 0, GameScreen.viewWidth, GameScreen.viewHeight);
                if (stage != 8 && layerImages[3] != null) {
                    for (int x = -((GameScreen.cameraX >> layerShifts[3]) % layerWidths[3]); x < GameScreen.viewWidth;
                            x += layerWidths[3]) {
                        // In stages 11 and 12 layer 3 is pinned to the bottom of the view instead
                        // of fourthLayerY.
                        if (stage != 11 && stage != 12) {
                            painter.drawImage(layerImages[3], x, fourthLayerY, 0);
                        } else {
                            painter.drawImage(layerImages[3], x,
                                    GameScreen.viewHeight - Painter.getImageHeight(layerImages[3]), 0);
                        }
                    }
                }
                // Stages 8, 11 and 12 skip layer 2; map 45 draws it once at x viewWidth instead of
                // tiling it, and stage 14 lowers it by 12 pixels.
                if (stage != 8 && stage != 11 && stage != 12 && layerImages[2] != null) {
                    if (World.mapId != 45) {
                        for (int x = -((GameScreen.cameraX >> layerShifts[2]) % layerWidths[2]); x < GameScreen.viewWidth;
                                x += layerWidths[2]) {
                            if (stage == 14) {
                                painter.drawImage(layerImages[2], x, thirdLayerY + 12, 0);
                            } else {
                                painter.drawImage(layerImages[2], x, thirdLayerY, 0);
                            }
                        }
                    } else {
                        painter.drawImage(layerImages[2], GameScreen.viewWidth, thirdLayerY, 0);
                    }
                }
                if (stage != 11 && stage != 12 && layerImages[1] != null && World.mapId != 52) {
                    for (int x = -((GameScreen.cameraX >> layerShifts[1]) % layerWidths[1]); x < GameScreen.viewWidth;
                            x += layerWidths[1]) {
                        painter.drawImage(layerImages[1], x, hillY, 0);
                    }
                }
                // Maps 45 and 55 get a dark fill from 20 pixels below groundY down to the bottom,
                // drawn before layer 0 so the ground image covers its top.
                if (World.mapId == 45 || World.mapId == 55) {
                    painter.setColor(0x110000);
                    painter.fillRect(0, groundY + 20, GameScreen.viewWidth, GameScreen.viewHeight);
                }
                if (layerImages[0] != null) {
                    for (int x = -((GameScreen.cameraX >> layerShifts[0]) % layerWidths[0]); x < GameScreen.viewWidth;
                            x += layerWidths[0]) {
                        painter.drawImage(layerImages[0], x, groundY, 0);
                    }
                }
                if (cloudImage != null) {
                    // Stages 13 and 15 draw the two clouds 130 pixels higher; for other stages the
                    // method returns right after the clouds.
                    if (stage != 13 && stage != 15) {
                        for (int i = 0; i < 2; i++) {
                            painter.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
                        }
                        return;
                    }
                    for (int i = 0; i < 2; i++) {
                        painter.drawImage(cloudImage, cloudX[i], cloudY[i] - 130, 3);
                    }
                }
            }
        } else {
            painter.setColor(skyColor);
            painter.fillRect(0, 0, GameScreen.viewWidth, GameScreen.viewHeight);
        }
    }

    /**
     * Drops the background image references; with layerImages null, drawScene falls back to the
     * plain sky fill until loadStage runs again.
     */
    public static void releaseImages() {
        layerImages = null;
        cloudImage = null;
        sunImage = null;
    }

    /**
     * Sets up everything drawScene needs for a stage: layer shifts and vertical tweaks, sky
     * colour, layer, sun and cloud images, the Y position of each layer, and sun and cloud
     * positions. The stage value indexes StageData tables, so it must be within their range. Layer
     * positions are stacked up from the bottom of the view and then moved down together so the
     * horizon sits no higher than two thirds of the view.
     */
    public static void loadStage(int stage) {
        int hillOffset = 0;
        int thirdOffset = 0;
        int fourthOffset = 0;
        GameController.stage = stage;
        // parallax shift per layer and vertical offsets per stage
        switch (stage) {
            case 5:
            case 10:
                layerShifts = new int[]{1, 1, 1, 1};
                break;
            case 4:
                hillOffset = 9;
                thirdOffset = 6;
                layerShifts = new int[]{1, 2, 3, 4};
                break;
            case 6:
                hillOffset = 12;
                layerShifts = new int[]{1, 2, 3, 4};
                break;
            case 9:
                hillOffset = 16;
                thirdOffset = 10;
                fourthOffset = 6;
                layerShifts = new int[]{1, 2, 3, 4};
                break;
            case 13:
                hillOffset = 60;
                layerShifts = new int[]{1, 2, 3, 4};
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
                layerShifts = new int[]{1, 2, 3, 4};
                break;
            default:
                break;
        }
        skyColor = StageData.skyColors[GameController.stage];
        try {
            // In low graphics no layer images are allocated, so layerImages keeps its previous
            // value.
            if (!lowGraphics) {
                layerImages = new Image[4];
                layerWidths = new int[4];
                for (int i = 0; i < 4; i++) {
                    // Each layer load has its own try so one bad entry leaves the other layers
                    // usable; a layer id of -1 means the stage has no such layer.
                    try {
                        if (StageData.layerIds[GameController.stage][i] != -1) {
                            layerImages[i] = loadImage(TextCipher.decrypt("") + i
                                    + StageData.layerIds[GameController.stage][i] + TextCipher.decrypt(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (layerImages[i] != null) {
                        layerWidths[i] = Painter.getImageWidth(layerImages[i]);
                    }
                }
                // Stages 10 and 12 then replace some layers with fixed images, overriding the
                // table entries loaded above.
                if (GameController.stage == 10) {
                    layerImages[1] = loadImage(TextCipher.decrypt(""));
                    layerImages[2] = loadImage(TextCipher.decrypt(""));
                    layerWidths[1] = Painter.getImageWidth(layerImages[1]);
                    layerWidths[2] = Painter.getImageWidth(layerImages[2]);
                }
                if (GameController.stage == 12) {
                    layerImages[3] = loadImage(TextCipher.decrypt(""));
                    layerWidths[3] = Painter.getImageWidth(layerImages[3]);
                }
                // Stages 14 to 16 place ground and hill from the screen height and image heights,
                // leaving room for controls on non-touch devices (45 or 40 pixels); for 15 and 16
                // the hill is also lowered by 100.
                if (GameController.stage == 14) {
                    if (touchScreen) {
                        hillY = (groundY = screenHeight - Painter.getImageHeight(layerImages[0]))
                                - Painter.getImageHeight(layerImages[1]);
                    } else {
                        hillY = (groundY = screenHeight - Painter.getImageHeight(layerImages[0]) - 45)
                                - Painter.getImageHeight(layerImages[1]);
                    }
                }
                if (GameController.stage == 15 && touchScreen) {
                    hillY = (groundY = screenHeight - Painter.getImageHeight(layerImages[0]))
                            - Painter.getImageHeight(layerImages[1]) + 100;
                }
                if (GameController.stage == 16) {
                    if (touchScreen) {
                        hillY = (groundY = screenHeight - Painter.getImageHeight(layerImages[0]))
                                - Painter.getImageHeight(layerImages[1]) + 100;
                    } else {
                        hillY = (groundY = screenHeight - Painter.getImageHeight(layerImages[0]) - 40)
                                - Painter.getImageHeight(layerImages[1]) + 100;
                    }
                }
            }
            // Stages 0 to 2 load both sun and cloud; stages 7, 11, 12, 13 and 15 load only a cloud
            // (none for map 20), and all other stages end with no sun or cloud.
            if (GameController.stage >= 0 && GameController.stage <= 1) {
                cloudImage = loadImage(TextCipher.decrypt(""));
                sunImage = loadImage(TextCipher.decrypt(""));
            } else {
                cloudImage = null;
                sunImage = null;
            }
            if (GameController.stage == 2) {
                cloudImage = loadImage(TextCipher.decrypt(""));
                sunImage = loadImage(TextCipher.decrypt(""));
            }
            if (GameController.stage == 7 || GameController.stage == 11 || GameController.stage == 12) {
                if (World.mapId == 20) {
                    cloudImage = null;
                } else {
                    cloudImage = loadImage(TextCipher.decrypt(""));
                }
            }
            if (stage == 13 || stage == 15) {
                cloudImage = loadImage(TextCipher.decrypt(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backgroundReady = false;
        if (!lowGraphics) {
            // Stacking example for a 320-high view with layer heights 40, 60, 50 and 30:
            // firstLayerY 280, secondLayerY 220, thirdLayerY 170, fourthLayerY 220 - 30 - 10 =
            // 180, and skyHeight 320 - 150 + 11 = 181.
            backgroundReady = true;
            if (layerImages[0] != null && layerImages[1] != null && layerImages[2] != null) {
                skyHeight = GameScreen.viewHeight - (Painter.getImageHeight(layerImages[0])
                        + Painter.getImageHeight(layerImages[1]) + Painter.getImageHeight(layerImages[2])) + 11;
            }
            if (layerImages[0] != null) {
                firstLayerY = GameScreen.viewHeight - Painter.getImageHeight(layerImages[0]);
            }
            if (layerImages[1] != null) {
                secondLayerY = firstLayerY - Painter.getImageHeight(layerImages[1]);
            }
            if (layerImages[2] != null) {
                thirdLayerY = secondLayerY - Painter.getImageHeight(layerImages[2]);
            }
            if (layerImages[3] != null) {
                fourthLayerY = secondLayerY - Painter.getImageHeight(layerImages[3]) - 10;
            }
            // Stages 2 to 13 restack from groundY: the hill sits on the ground, layer 3 on the
            // hill, and layer 2 is placed relative to the hill; each stage offset then moves its
            // layer down by the given number of pixels.
            if (GameController.stage >= 2 && GameController.stage <= 13) {
                int y;
                groundY = y = GameScreen.viewHeight - Painter.getImageHeight(layerImages[0]);
                if (layerImages[1] != null) {
                    y = y - Painter.getImageHeight(layerImages[1]) + hillOffset;
                }
                hillY = y;
                if (layerImages[3] != null) {
                    y = y - Painter.getImageHeight(layerImages[3]) + fourthOffset;
                }
                fourthLayerY = y;
                skyHeight = y;
                if (layerImages[2] != null) {
                    thirdLayerY = hillY - Painter.getImageHeight(layerImages[2]) + thirdOffset;
                }
                // Stage 2 draws no layers, so its sky band covers the whole screen height.
                if (GameController.stage == 2) {
                    skyHeight = screenHeight;
                }
            }
        }
        int shift;
        // The shift pushes the scene down so the reference line (hillY for stages 2 to 12,
        // otherwise secondLayerY) is at least at two thirds of the view; with viewHeight 320 and
        // hillY 180 the shift is 213 - 180 = 33, and a line already lower gives 0.
        if (GameController.stage >= 2 && GameController.stage <= 12) {
            shift = 2 * GameScreen.viewHeight / 3 - hillY;
        } else {
            shift = 2 * GameScreen.viewHeight / 3 - secondLayerY;
        }
        if (shift < 0) {
            shift = 0;
        }
        // groundY is moved only for maps 48 and 51 and hillY only for stages 2 to 6, while the sky
        // and other layer positions always move.
        if (World.mapId == 48 || World.mapId == 51) {
            groundY += shift;
        }
        if (GameController.stage >= 2 && GameController.stage <= 6) {
            hillY += shift;
        }
        skyHeight += shift;
        firstLayerY += shift;
        secondLayerY += shift;
        thirdLayerY += shift;
        fourthLayerY += shift;
        // The sun sits at three quarters of the view width and a third of the sky height; with
        // viewWidth 240 and skyHeight 180 that is (180, 60), and the two clouds start at (80, 82)
        // and (160, 98).
        sunX = 3 * GameScreen.viewWidth / 4;
        sunY = skyHeight / 3;
        cloudX = new int[2];
        cloudY = new int[2];
        cloudX[0] = GameScreen.viewWidth / 3;
        cloudY[0] = skyHeight / 2 - 8;
        cloudX[1] = 2 * GameScreen.viewWidth / 3;
        cloudY[1] = skyHeight / 2 + 8;
        // Stage 2 replaces the cloud arrays with five entries and raises the sun to a fifth of the
        // sky height.
        if (GameController.stage == 2) {
            sunY = skyHeight / 5;
            cloudX = new int[5];
            cloudY = new int[5];
            cloudX[0] = GameScreen.viewWidth / 3;
            cloudY[0] = skyHeight / 3 - 35;
            cloudX[1] = 3 * GameScreen.viewWidth / 4;
            cloudY[1] = skyHeight / 3 + 12;
            cloudX[2] = GameScreen.viewWidth / 3 - 15;
            cloudY[2] = skyHeight / 3 + 12;
            cloudX[3] = GameScreen.viewWidth / 15;
            cloudY[3] = skyHeight / 2 + 12;
            cloudX[4] = 2 * GameScreen.viewWidth / 3 + 25;
            cloudY[4] = skyHeight / 3 + 12;
        }
        if (!lowGraphics) {
            // These fixes run after the shift, so their positions are not moved by it: stage 8
            // pins ground and hill 50 pixels above the floor, stage 10 stacks layer 3 on layer 2,
            // and stages 11 and 12 set layer 3 to the top.
            if (GameController.stage == 8) {
                groundY = hillY = GameScreen.floorY - 50;
            }
            if (GameController.stage == 10 && layerImages[3] != null) {
                fourthLayerY = thirdLayerY - Painter.getImageHeight(layerImages[3]);
            }
            if (GameController.stage == 11 || GameController.stage == 12) {
                fourthLayerY = 0;
            }
        }
    }

    @Override
    protected final void keyPressed(int keyCode) {
        // The press time feeds both the idle exit in run and checkTimeout.
        lastInputTime = System.currentTimeMillis();
        // Only digits 48 to 57, codes 65 to 122, line feed, backspace, carriage return and space
        // are recorded for text entry.
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
                || keyCode == 13 || keyCode == 32) {
            lastKeyCode = keyCode;
        }
        // A dialog consumes the key completely: no logical flags are set and the current screen
        // never sees it.
        if (activeDialog != null) {
            activeDialog.onKey(keyCode);
            lastKeyCode = 0;
            return;
        }
        // The screen gets the raw code first; then the code is mapped into a logical slot, with
        // negative codes paired so both codes of a pair set the same slot and digits 2, 4, 5, 6
        // and 8 sharing slots with those keys.
        currentScreen.onKey(keyCode);
        switch (keyCode) {
            case -39:
            case -2:
                if (currentScreen instanceof GameScreen) {
                    Actor.getPlayer();
                }
                keyHeld[8] = true;
                keyHit[8] = true;
                return;
            case -38:
            case -1:
                if (currentScreen instanceof GameScreen) {
                    Actor.getPlayer();
                }
                keyHeld[2] = true;
                keyHit[2] = true;
                return;
            case -22:
            case -7:
                keyHeld[13] = true;
                keyHit[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = true;
                keyHit[12] = true;
                return;
            case -5:
            case 10:
                // fire walks towards the current target when it is out of reach
                if (!GameScreen.isIdle() && !menuPanel.moving && !TextInput.getInstance().open) {
                    // Targets are checked in order attack, npc, item, point; an attack target
                    // within 50 pixels on both axes needs no walk, while the other target kinds
                    // always trigger a walk.
                    if (Actor.getPlayer().attackTarget != null) {
                        if (Math.abs(Actor.getPlayer().attackTarget.x - Actor.getPlayer().x) > 50
                                || Math.abs(Actor.getPlayer().attackTarget.y - Actor.getPlayer().y) > 50) {
                            Actor.walkTo(Actor.getPlayer().attackTarget.x, Actor.getPlayer().attackTarget.y);
                        }
                    } else if (Actor.getPlayer().npcTarget != null) {
                        Actor.walkTo(Actor.getPlayer().npcTarget.x, Actor.getPlayer().npcTarget.y);
                    } else if (Actor.getPlayer().itemTarget != null) {
                        Actor.walkTo(Actor.getPlayer().itemTarget.posX, Actor.getPlayer().itemTarget.posY);
                    } else if (Actor.getPlayer().pointTarget != null) {
                        Actor.walkTo(Actor.getPlayer().pointTarget.pointX, Actor.getPlayer().pointTarget.pointY);
                    }
                }
                if (currentScreen instanceof GameScreen) {
                    Actor.getPlayer();
                }
                keyHeld[5] = true;
                keyHit[5] = true;
                return;
            case -4:
                if (currentScreen instanceof GameScreen) {
                    Actor.getPlayer();
                }
                keyHeld[6] = true;
                keyHit[6] = true;
                return;
            case -3:
                if (currentScreen instanceof GameScreen) {
                    Actor.getPlayer();
                }
                keyHeld[4] = true;
                keyHit[4] = true;
                return;
            // Keys #, *, 0, 7 and 9 always set their slots; digits 1 to 6 and 8 count only on the
            // game screen with shortcuts on and no text input open, and 2, 4, 5, 6 and 8 also need
            // input not to be locked.
            case 35:
                keyHeld[11] = true;
                keyHit[11] = true;
                return;
            case 42:
                keyHeld[10] = true;
                keyHit[10] = true;
                return;
            case 48:
                keyHeld[0] = true;
                keyHit[0] = true;
                return;
            case 49:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[1] = true;
                    keyHit[1] = true;
                }
                return;
            case 50:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open
                        && !GameScreen.inputLocked) {
                    keyHeld[2] = true;
                    keyHit[2] = true;
                }
                return;
            case 51:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[3] = true;
                    keyHit[3] = true;
                }
                return;
            case 52:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open
                        && !GameScreen.inputLocked) {
                    keyHeld[4] = true;
                    keyHit[4] = true;
                }
                return;
            case 53:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open
                        && !GameScreen.inputLocked) {
                    keyHeld[5] = true;
                    keyHit[5] = true;
                }
                return;
            case 54:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open
                        && !GameScreen.inputLocked) {
                    keyHeld[6] = true;
                    keyHit[6] = true;
                }
                return;
            case 55:
                keyHeld[7] = true;
                keyHit[7] = true;
                return;
            case 56:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open
                        && !GameScreen.inputLocked) {
                    keyHeld[8] = true;
                    keyHit[8] = true;
                }
                return;
            case 57:
                keyHeld[9] = true;
                keyHit[9] = true;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void keyReleased(int keyCode) {
        // Any release clears lastKeyCode, even for keys that were never recorded.
        lastKeyCode = 0;
        switch (keyCode) {
            // Releases of the negative up, left, right and down codes only clear the held flag,
            // without setting keyUp.
            case -38:
            case -1:
                keyHeld[2] = false;
                return;
            case -22:
            case -7:
                keyHeld[13] = false;
                keyUp[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = false;
                keyUp[12] = true;
                return;
            case -5:
            case 10:
                keyHeld[5] = false;
                keyUp[5] = true;
                return;
            case -4:
                keyHeld[6] = false;
                return;
            case -3:
                keyHeld[4] = false;
                return;
            case 35:
                keyHeld[11] = false;
                keyUp[11] = true;
                return;
            case 42:
                keyHeld[10] = false;
                keyUp[10] = true;
                return;
            case 48:
                keyHeld[0] = false;
                keyUp[0] = true;
                return;
            case 49:
                // Digit releases use the same screen, shortcut and text-input checks as presses
                // but ignore inputLocked.
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[1] = false;
                    keyUp[1] = true;
                }
                return;
            case 50:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[2] = false;
                    keyUp[2] = true;
                }
                return;
            case 51:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[3] = false;
                    keyUp[3] = true;
                }
                return;
            case 52:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[4] = false;
                    keyUp[4] = true;
                }
                return;
            case 53:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[5] = false;
                    keyUp[5] = true;
                }
                return;
            case 54:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[6] = false;
                    keyUp[6] = true;
                }
                return;
            case 55:
                keyHeld[7] = false;
                keyUp[7] = true;
                return;
            case 56:
                if (currentScreen == GameScreen.instance && shortcutsEnabled && !TextInput.getInstance().open) {
                    keyHeld[8] = false;
                    keyUp[8] = true;
                }
                return;
            case 57:
                keyHeld[9] = false;
                keyUp[9] = true;
                return;
            case -39:
            case -2:
                keyHeld[8] = false;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        // Once a drag strays 10 or more pixels from the press point pointerMoved stays false until
        // the next press; pressing at (100,100) and dragging to (105,112) clears it because 12 >=
        // 10.
        if (MathUtil.absolute(x - pressX) >= 10 || MathUtil.absolute(y - pressY) >= 10) {
            pointerMoved = false;
        }
        pointerX = x;
        pointerY = y;
        if (++trailIndex > 3) {
            trailIndex = 0;
        }
        // The index is advanced before the write, so after trailIndex reaches 3 the next point
        // overwrites slot 0.
        pointerTrail[trailIndex] = new TouchPoint(x, y);
    }

    /**
     * True when at least 800 ms have passed since the last key or pointer press.
     */
    public static boolean checkTimeout() {
        return System.currentTimeMillis() - lastInputTime >= 800L;
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        // Every press starts as a tap candidate; pointerDragged may clear this flag.
        pointerMoved = true;
        lastInputTime = System.currentTimeMillis();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerReleased = true;
        // Releasing resets BaseScreen.direction to -1; pointerReleased stays set until
        // clearKeyDown.
        BaseScreen.direction = -1;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Converts the screen pointer to world coordinates with the game camera and tests the
     * inclusive rectangle; x 10 with width 20 matches world x 10 to 30. Returns false unless the
     * pointer is down or was just released.
     */
    public static boolean isInRect(int x, int y, int width, int height) {
        int worldX = pointerX + GameScreen.cameraX;
        int worldY = GameScreen.cameraY + pointerY;
        if (!pointerDown && !pointerReleased) {
            return false;
        }
        return worldX >= x && worldX <= x + width && worldY >= y && worldY <= y + height;
    }

    /**
     * Same test as isInRect, but with the offset of the given camera instead of the game screen
     * camera.
     */
    public static boolean isInRectOf(int x, int y, int width, int height, Camera camera) {
        int worldX = pointerX + camera.posX;
        int worldY = camera.posY + pointerY;
        if (!pointerDown && !pointerReleased) {
            return false;
        }
        return worldX >= x && worldX <= x + width && worldY >= y && worldY <= y + height;
    }

    /**
     * Tests the raw screen pointer position against an inclusive rectangle, without any camera
     * offset.
     */
    public static boolean overlapsPlayer(int x, int y, int width, int height) {
        if (!pointerDown && !pointerReleased) {
            return false;
        }
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    /**
     * Ends the per-frame input: clears every keyHit slot and the pending pointer release.
     */
    public static void clearKeyDown() {
        for (int i = 0; i < 14; i++) {
            keyHit[i] = false;
        }
        pointerReleased = false;
    }

    /**
     * Clears every held-key flag, for example when focus moves to another screen.
     */
    public static void clearKeyTapped() {
        for (int i = 0; i < 14; i++) {
            keyHeld[i] = false;
        }
    }

    @Override
    protected final void paint(Graphics graphics) {
        // The canvas Graphics is swapped into the reused painter on every call.
        offscreenBuffer.graphics = graphics;
        try {
            if (currentScreen != null && !suspended) {
                currentScreen.render(offscreenBuffer);
                offscreenBuffer.setClip(0, 0, screenWidth, screenHeight);
            }
            // Undoes any translation left by the screen so the banner, dialog, menu and overlay
            // are drawn in screen coordinates with a full-screen clip.
            offscreenBuffer.translate(-offscreenBuffer.getTranslateX(), -offscreenBuffer.getTranslateY());
            offscreenBuffer.setClip(0, 0, screenWidth, screenHeight);
            Banner.render(offscreenBuffer);
            if (activeDialog != null) {
                activeDialog.draw(offscreenBuffer);
            } else if (menuPanel.moving) {
                menuPanel.draw(offscreenBuffer);
            }
            GameScreen.drawOverlay(offscreenBuffer);
            // While a countdown runs, each paint lays the countdown text out again in the shared
            // dialog and makes it the active dialog.
            if (countdown > 0) {
                showError(TextCipher.decrypt("") + countdown + TextCipher.decrypt(""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets both forms' text boxes to a maximum length of 500, undoing the 6-character limit set
     * by action 88836, and closes any dialog.
     */
    public static void closeDialogs() {
        if (lobbyForm != null) {
            lobbyForm.textBox.setMaxLength(500);
        }
        if (loginForm != null) {
            loginForm.upperBox.setMaxLength(500);
            loginForm.lowerBox.setMaxLength(500);
        }
        activeDialog = null;
    }

    /**
     * Action 8882 on the button only closes the dialog in onMessage.
     */
    public static void showAlert(String s) {
        dialogScreen.layout(s, null, new Button(Texts.okLabel, instance, 8882, null), null);
        activeDialog = dialogScreen;
    }

    /**
     * Lays out a message with no buttons; the centered flag keeps whatever value the previous call
     * left.
     */
    public static void showInfoDialog(String s) {
        dialogScreen.layout(s, null, null, null);
        activeDialog = dialogScreen;
    }

    public static void showQuestion(String s) {
        dialogScreen.layout(s, null, new Button(Texts.closeLabel, instance, 8882, null), null);
        activeDialog = dialogScreen;
        dialogScreen.centered = true;
    }

    public static void showDefaultQuestion() {
        showQuestion(Texts.waitMessage);
    }

    /**
     * The notice variants set the dialog timer to 500 before layout and have no buttons.
     */
    public static void showNotice(String s) {
        dialogScreen.timer = 500;
        dialogScreen.layout(s, null, null, null);
        activeDialog = dialogScreen;
        dialogScreen.centered = true;
    }

    public static void showDefaultInfo() {
        dialogScreen.timer = 500;
        dialogScreen.layout(Texts.waitMessage, null, null, null);
        activeDialog = dialogScreen;
        dialogScreen.centered = true;
    }

    public static void showError(String s) {
        dialogScreen.timer = 500;
        dialogScreen.layout(s, null, null, null);
        activeDialog = dialogScreen;
        dialogScreen.centered = true;
    }

    /**
     * Left button carries data to action 8881, which opens a purchase with it; right button
     * closes.
     */
    public final void showChoice(String text, String text2, String data, String message) {
        dialogScreen.layout(message, new Button(text, this, 8881, data), null, new Button(text2, this, 8882, null));
        activeDialog = dialogScreen;
    }

    /**
     * Packs the item id at index 0 and the name at index 1, the order action 8883 reads them back
     * in.
     */
    public final void showItemChoice(String text, String text2, short itemId, String itemName, String message) {
        ItemList list;
        (list = new ItemList()).addElement(new Short(itemId));
        list.addElement(itemName);
        dialogScreen.layout(message, new Button(text, this, 8883, list), null, new Button(text2, this, 8882, null));
        activeDialog = dialogScreen;
    }

    /**
     * Places a single OK button near the bottom centre; on a 240x320 screen it sits at (85, 270).
     */
    public static void showPrompt(String s, int action, Object data) {
        dialogScreen.layout(s, null,
                new Button(Texts.okLabel, instance, action, null, screenWidth / 2 - 35, screenHeight - 50), null);
        activeDialog = dialogScreen;
    }

    /**
     * The yes and middle buttons both carry the first action and data, while cancel carries the
     * second action and data.
     */
    public static void showPromptPair(String s, int action, Object data, int action2, Object data2) {
        new StringBuffer(TextCipher.decrypt("")).append(action2).toString();
        dialogScreen.layout(s, new Button(Texts.yesLabel, instance, action, data), new Button("", instance, action, data),
                new Button(Texts.cancelLabel, instance, action2, data2));
        activeDialog = dialogScreen;
    }

    public static void showDialog(String s, Button left, Button right) {
        dialogScreen.layout(s, left, null, right);
        activeDialog = dialogScreen;
    }

    /**
     * Prefixes the image path and returns null when the image cannot be created, so callers must
     * allow a null image, as drawScene does.
     */
    public static Image loadImage(String s) {
        String path = TextCipher.decrypt("") + Painter.imagePath + s;
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
            return image;
        }
        return image;
    }

    /**
     * Side 1 uses slot 0 and any other side uses slot 1; returns false in low graphics or while
     * that slot's animation is still running.
     */
    public final boolean tryStartUnit(int side, int x, int y) {
        if (lowGraphics) {
            return false;
        }
        int slot = side == 1 ? 0 : 1;
        if (unitFrame[slot] != -1) {
            return false;
        }
        unitFrame[slot] = 0;
        unitX[slot] = x;
        unitY[slot] = y;
        return true;
    }

    /**
     * Loads three cell images and two free animation slots, but only outside low-graphics mode.
     */
    private static void loadCellImages() {
        if (!lowGraphics) {
            cellImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                cellImages[i] = loadImage(TextCipher.decrypt("") + i + TextCipher.decrypt(""));
            }
            cellX = new int[2];
            cellY = new int[2];
            cellFrame = new int[2];
            cellFrame[0] = cellFrame[1] = -1;
        }
    }

    /**
     * Takes slot 0 when free, otherwise slot 1, and fails only when both are busy or in low
     * graphics.
     */
    public static boolean tryStartCell(int x, int y) {
        if (lowGraphics) {
            return false;
        }
        int slot = cellFrame[0] == -1 ? 0 : 1;
        if (cellFrame[slot] != -1) {
            return false;
        }
        cellFrame[slot] = 0;
        cellX[slot] = x;
        cellY[slot] = y;
        return true;
    }

    /**
     * Advances each running unit animation one frame and frees the slot once the frame reaches 5,
     * so frames 0 to 4 are each shown once. Slot 0 drifts left and up and slot 1 right and up by
     * one pixel per call.
     */
    public final void updateUnits() {
        if (!lowGraphics) {
            for (int i = 0; i < 2; i++) {
                if (unitFrame[i] != -1) {
                    unitFrame[i]++;
                    if (unitFrame[i] >= 5) {
                        unitFrame[i] = -1;
                    }
                    if (i == 0) {
                        unitX[i]--;
                    } else {
                        unitX[i]++;
                    }
                    unitY[i]--;
                }
            }
        }
    }

    /**
     * Checks world coordinates against the camera view, with 30 extra pixels allowed below; with
     * the camera at (100,0) and a 240x320 view, x 100 to 340 and y 0 to 350 pass.
     */
    public static boolean isOnScreen(int x, int y) {
        if (x < GameScreen.cameraX) {
            return false;
        }
        if (x > GameScreen.cameraX + GameScreen.viewWidth) {
            return false;
        }
        if (y < GameScreen.cameraY) {
            return false;
        }
        return y <= GameScreen.cameraY + GameScreen.viewHeight + 30;
    }

    public final void drawUnits(Painter painter) {
        if (!lowGraphics) {
            for (int i = 0; i < 2; i++) {
                if (unitFrame[i] != -1 && isOnScreen(unitX[i], unitY[i])) {
                    // The slot index also selects the image row, so each side has its own frame
                    // set.
                    painter.drawImage(imgFrame[i][unitFrame[i]], unitX[i], unitY[i], 3);
                }
            }
        }
    }

    public static void drawHud(int x, int y, Painter painter, boolean flag) {
        // Cycles through three 16x16 frames stacked vertically in the sheet, at y offsets 0, 16
        // and 32.
        int frame = frameCount % 3;
        painter.drawRegion(imgBg, 0, frame << 4, 16, 16, 0, x, y, 3);
    }

    /**
     * Only sets flags; run picks up resetPending on its next frame and performs the reset there.
     */
    public final void requestReset() {
        suspended = false;
        resetPending = true;
    }

    /**
     * Same inclusive screen-coordinate test as overlapsPlayer.
     */
    public static boolean overlapsCamera(int x, int y, int width, int height) {
        if (!pointerDown && !pointerReleased) {
            return false;
        }
        return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    @Override
    public final void onMessage(int action, Object data) {
        switch (action) {
            case 1608:
                // Codes 1608 and 16081 send the same two login fields and differ only in the final
                // byte, 0 or 1.
                Protocol.getInstance().sendAccount(loginForm.upperBox.getText(), loginForm.lowerBox.getText(), (byte) 0);
                closeDialogs();
                return;
            case 1700:
                Protocol.getInstance().sendChat((short) 100, lobbyForm.textBox.getText(), GameScreen.channel);
                closeDialogs();
                return;
            case 8880:
                closeDialogs();
                sessionManager.start();
                return;
            case 8881:
                Purchases.open((String) data);
                activeDialog = null;
                return;
            case 8882:
                activeDialog = null;
                return;
            case 8883: {
                // Unpacks the list built by showItemChoice: the id is at index 0 and the name at
                // index 1.
                short itemId = (Short) ((ItemList) data).elementAt(0);
                Purchases.buy((String) ((ItemList) data).elementAt(1), itemId);
                activeDialog = null;
                return;
            }
            case 8884:
                closeDialogs();
                mapView.activate();
                return;
            case 8885:
                GameMidlet.instance.notifyDestroyed();
                return;
            // The reconnect prompt's confirm button leads to 8880, which restarts the session
            // manager.
            case 8886:
                showDialog(Texts.reconnectPrompt, new Button(Texts.reconnectLabel, instance, 8880, null),
                        new Button(Texts.cancelLabel, instance, 8882, null));
                return;
            case 8887: {
                closeDialogs();
                int value = (Integer) data;
                Protocol.getInstance().sendSelect(value);
                return;
            }
            case 8888: {
                int value = (Integer) data;
                Protocol.getInstance().sendAccept(value);
                closeDialogs();
                return;
            }
            case 8889: {
                String name = (String) data;
                closeDialogs();
                Protocol.getInstance().sendName(name);
                return;
            }
            case 8890:
                closeDialogs();
                Protocol.getInstance().sendOption(((Integer) data).intValue());
                return;
            case 8891:
                Protocol.getInstance().sendOption(0);
                activeDialog = null;
                return;
            case 16081:
                Protocol.getInstance().sendAccount(loginForm.upperBox.getText(), loginForm.lowerBox.getText(), (byte) 1);
                closeDialogs();
                return;
            case 88810: {
                int value = (Integer) data;
                closeDialogs();
                Protocol.getInstance().sendChoice(value);
                return;
            }
            case 88811:
                closeDialogs();
                Protocol.getInstance().sendRefresh();
                return;
            case 88812: {
                Actor actor = (Actor) data;
                closeDialogs();
                Protocol.getInstance().sendInvite(actor.id);
                return;
            }
            case 88813: {
                closeDialogs();
                Item[] items = (Item[]) data;
                Protocol.getInstance().sendItems(items);
                return;
            }
            case 88814: {
                Item[] items = (Item[]) data;
                closeDialogs();
                Protocol.getInstance().sendTrade(items);
                return;
            }
            case 88815:
                GameScreen.current();
                GameScreen.closeMenus();
                return;
            case 88816:
                Protocol.getInstance().sendPair(loginForm.upperBox.getText(), loginForm.lowerBox.getText());
                closeDialogs();
                return;
            case 88817:
                // With an npc target the use request carries its id, otherwise 0, along with the
                // current menu selection.
                if (Actor.getPlayer().npcTarget != null) {
                    Protocol.getInstance().sendUse((byte) 0, Actor.getPlayer().npcTarget.info.id, menuPanel.selected, 0);
                    return;
                }
                Protocol.getInstance().sendUse((byte) 0, 0, menuPanel.selected, 0);
                return;
            case 88818: {
                short value = (Short) data;
                Protocol.getInstance().sendReply(value, lobbyForm.textBox.getText());
                closeDialogs();
                return;
            }
            case 88819: {
                short value = (Short) data;
                Protocol.getInstance().sendAnswer(value);
                GameScreen.current().refresh();
                return;
            }
            case 88820: {
                String[] options = (String[]) data;
                if (Actor.getPlayer().npcTarget == null) {
                    return;
                }
                Integer selected = new Integer(menuPanel.selected);
                // With no more than one entry there is nothing to choose, so the use request goes
                // straight out; otherwise each remaining option becomes a button for action 88821
                // carrying the current selection.
                if (options.length <= 1) {
                    Animation.play("", 1, Actor.getPlayer().npcTarget);
                    Protocol.getInstance().sendUse((byte) 0, Actor.getPlayer().npcTarget.info.id, selected.intValue(), 0);
                    return;
                }
                // the first entry is the title; the rest become menu items
                ItemList items = new ItemList();
                for (int i = 0; i < options.length - 1; i++) {
                    items.addElement(new Button(options[i + 1], instance, 88821, selected));
                }
                menuPanel.setItems(items);
                return;
            }
            case 88821: {
                // value is the earlier selection carried by the button, and menuPanel.selected is
                // now the choice made in the submenu; both go to the server.
                int value = (Integer) data;
                Animation.play("", 1, Actor.getPlayer().npcTarget);
                Protocol.getInstance().sendUse((byte) 0, Actor.getPlayer().npcTarget.info.id, value, menuPanel.selected);
                return;
            }
            case 88822:
                Animation.play("", 1, Actor.getPlayer().npcTarget);
                Protocol.getInstance().sendUse((byte) 0, Actor.getPlayer().npcTarget.info.id, menuPanel.selected, 0);
                return;
            case 88823:
                showAlert(Texts.firstNotice);
                return;
            case 88824:
                showAlert(Texts.secondNotice);
                return;
            case 88825:
                showAlert(Texts.thirdNotice);
                return;
            case 88826:
                showAlert(Texts.fourthNotice);
                return;
            case 88827:
                showAlert(Texts.fifthNotice);
                return;
            case 88828:
                showAlert(Texts.sixthNotice);
                return;
            case 88829: {
                String text;
                // An empty text box sends nothing; otherwise the request is sent and a wait
                // message shown.
                if ((text = lobbyForm.textBox.getText()).equals("")) {
                    return;
                }
                Protocol.getInstance().sendTextFor(text, ((Integer) data).intValue());
                showQuestion(Texts.waitMessage);
                return;
            }
            case 88830: {
                int value = (Integer) data;
                closeDialogs();
                Protocol.getInstance().sendJoin(value);
                return;
            }
            case 88831: {
                int value = (Integer) data;
                closeDialogs();
                Protocol.getInstance().sendLeave(value);
                return;
            }
            case 22208: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                if (!text.equals("")) {
                    Protocol.getInstance().sendSearch(text);
                }
                return;
            }
            case 88833: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                if (!text.equals("")) {
                    try {
                        int amount = Integer.parseInt(text);
                        // The amount must be from 0 up to the player's gold; a larger or negative
                        // value shows a popup, and text that is not a number is ignored.
                        if (Actor.getPlayer().gold >= amount && amount >= 0) {
                            Protocol.getInstance().sendAmount(amount);
                            return;
                        }
                        Popup.show(Texts.invalidAmount, 20, Palette.alertColor);
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            case 88834: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                if (!text.equals("")) {
                    try {
                        int count;
                        // Only a positive count is sent; zero, negatives and non-numbers are
                        // ignored.
                        if ((count = Integer.parseInt(text)) <= 0) {
                            return;
                        }
                        Protocol.getInstance().sendCount(count);
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            case 88835: {
                int index = Integer.parseInt((String) data);
                int quantity = Integer.parseInt(lobbyForm.textBox.getText());
                activeDialog = null;
                // The quantity must be at least 1 and strictly below the stack count, so a stack
                // of 5 accepts 1 to 4.
                if (quantity >= 1 && quantity < Actor.getPlayer().inventory[index].count) {
                    Protocol.getInstance().sendQuantity(index, quantity);
                    return;
                }
                showAlert(Texts.invalidQuantity);
                return;
            }
            case 88836:
                // Limits the text box to 6 characters for this form; closeDialogs later restores
                // 500.
                lobbyForm.textBox.setMaxLength(6);
                lobbyForm.open(Texts.inputTitle, new Button(Texts.submitLabel, instance, 888361, null), 1);
                return;
            case 88837: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                try {
                    Protocol.getInstance().sendNumber(Integer.parseInt(text.trim()));
                } catch (Exception e) {
                    return;
                }
                return;
            }
            case 88838: {
                String first = loginForm.upperBox.getText().trim();
                String second = loginForm.lowerBox.getText().trim();
                closeDialogs();
                // Both fields need at least 6 characters and numeric values of at least 99999; for
                // example "012345" has 6 characters but parses to 12345 and is rejected as too
                // low.
                if (first.length() >= 6 && second.length() >= 6) {
                    try {
                        int firstCode = Integer.parseInt(first);
                        int secondCode = Integer.parseInt(second);
                        if (firstCode >= 99999 && secondCode >= 99999) {
                            Protocol.getInstance().sendCodes(firstCode, secondCode);
                            return;
                        }
                        showAlert(Texts.valueTooLow);
                        return;
                    } catch (Exception e) {
                        showAlert(Texts.invalidNumber);
                        return;
                    }
                }
                showAlert(Texts.inputTooShort);
                return;
            }
            case 88839: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                try {
                    Integer.parseInt(text);
                    // The text is only checked as a number here; the yes button carries it to
                    // 888391, which parses and sends it.
                    showPromptPair(Texts.confirmPrompt, 888391, text, 8882, null);
                } catch (Exception e) {
                    Popup.show(Texts.notANumber, 20, Palette.alertColor);
                }
                return;
            }
            case 88840: {
                Actor actor = (Actor) data;
                closeDialogs();
                Protocol.getInstance().sendFollow(actor.id);
                return;
            }
            case 88841: {
                Actor actor = (Actor) data;
                closeDialogs();
                Protocol.getInstance().sendInspect(actor.id);
                return;
            }
            case 88842:
                Protocol.getInstance().sendPing();
                return;
            case 88843: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                if (text.equals("")) {
                    showAlert(Texts.emptyInput);
                    return;
                }
                Protocol.getInstance().sendRename(text);
                return;
            }
            case 888181: {
                short value = (Short) data;
                Protocol.getInstance().sendNote((short) value, lobbyForm.textBox.getText());
                // Drops the cached image after sending the note.
                cachedImage = null;
                closeDialogs();
                return;
            }
            case 888361: {
                String text = lobbyForm.textBox.getText();
                closeDialogs();
                // Needs at least 6 characters; text that fails to parse shows the invalid-number
                // alert.
                if (text.length() >= 6 && !text.equals("")) {
                    try {
                        Protocol.getInstance().sendCode(Integer.parseInt(text));
                        return;
                    } catch (Exception e) {
                        showAlert(Texts.invalidNumber);
                        return;
                    }
                }
                showAlert(Texts.inputTooShort);
                return;
            }
            case 888391:
                try {
                    closeDialogs();
                    int value = Integer.parseInt((String) data);
                    Protocol.getInstance().sendValue(value);
                } catch (Exception e) {
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Polls the server until it accepts: each attempt waits 3120 ms, opens a socket to port 6666,
     * sends the handshake until accepted, and compares the first reply line with the expected
     * acceptance text. On acceptance it reads the news, server names and data table and installs
     * them. On rejection the next line is shown as a notice; on any connection failure a notice is
     * shown and the loop tries again.
     */
    public static void connectLoop() {
        while (connecting) {
            try {
                if (!requestSent) {
                    showDefaultInfo();
                }
                Thread.sleep(3120L);
                String host = TextCipher.decrypt("");
                int port = 6666;
                // try-with-resources closes the socket at the end of every attempt, whatever the
                // outcome.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!accepted) {
                        writer.println(LoadingScreen.handshake);
                        requestSent = true;
                    }
                    // A closed connection makes readLine return null, and the trim then throws
                    // into the catch below, which shows a notice and retries.
                    accepted = reader.readLine().trim().equals(TextCipher.decrypt(""));
                    if (accepted) {
                        // The accepted reply continues as a title line, a line count N, N text
                        // lines joined with a separator, a footer line, an entries line and a
                        // server-names line, read in exactly that order.
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            buffer.append(reader.readLine()).append(TextCipher.decrypt(""));
                        }
                        String footer = reader.readLine();
                        // Each acceptance adds three messages to the news list: title, joined body
                        // and footer.
                        News.messages.addElement(title);
                        News.messages.addElement(buffer.toString());
                        News.messages.addElement(footer);
                        String entries = reader.readLine();
                        String[] names = TextUtil.split(reader.readLine(), TextCipher.decrypt(""));
                        for (int i = 0; i < names.length; i++) {
                            serverNames.addElement(names[i].trim());
                        }
                        activeDialog = null;
                        try {
                            // Each entry row needs at least four fields: key, value, a short
                            // weight and a byte flag; the index is the row position.
                            String[] rows = TextUtil.split(entries, TextCipher.decrypt(""));
                            String[] newKeys = new String[rows.length];
                            String[] newValues = new String[rows.length];
                            short[] newWeights = new short[rows.length];
                            byte[] newFlags = new byte[rows.length];
                            int[] newIndexes = new int[rows.length];
                            for (int i = 0; i < rows.length; i++) {
                                String[] fields = TextUtil.split(rows[i].trim(), TextCipher.decrypt(""));
                                newKeys[i] = fields[0];
                                newValues[i] = fields[1];
                                newWeights[i] = Short.parseShort(fields[2]);
                                newFlags[i] = Byte.parseByte(fields[3]);
                                newIndexes[i] = i;
                            }
                            // The new arrays replace the old ones only after every row has parsed,
                            // so a malformed row leaves the previous tables in place and shows a
                            // notice instead.
                            GameMidlet.keys = newKeys;
                            GameMidlet.values = newValues;
                            GameMidlet.weights = newWeights;
                            GameMidlet.flags = newFlags;
                            GameMidlet.indexes = newIndexes;
                            GameMidlet.saveData();
                            Records.deleteLegacyStores();
                            initManagers();
                            mapView.activate();
                            // Connecting stops only after the data is saved and the managers and
                            // map view are ready.
                            connecting = false;
                        } catch (Exception e) {
                            showNotice(TextCipher.decrypt(""));
                        }
                    } else {
                        showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showNotice(TextCipher.decrypt(""));
                }
            } catch (Exception e) {
                // Exceptions outside an attempt, such as an interrupted sleep, just start the next
                // attempt.
                continue;
            }
        }
    }

    /**
     * Zeroes or nulls every static field, including the input arrays and screens, so cinitclone
     * must run before input handling or the loop uses them again. Setting running to false stops
     * the loop thread after its current frame. Instance fields such as the painter and unit arrays
     * are not touched.
     */
    public static void clears() {
        lowGraphics = false;
        cachedImage = null;
        shortcutsEnabled = false;
        defaultMode = false;
        flashing = false;
        suspended = false;
        touchScreen = false;
        wideScreen = false;
        smallScreen = false;
        extraFlag = false;
        instance = null;
        sharedData = null;
        running = false;
        keyHit = null;
        keyUp = null;
        keyHeld = null;
        pointerDown = false;
        pointerMoved = false;
        pointerReleased = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        pointerTrail = null;
        frameCount = 0;
        cooldown = 0;
        blink = false;
        pause = false;
        lastTime = 0L;
        lastPauseTime = 0L;
        vendorMatch = false;
        screenWidth = 0;
        screenHeight = 0;
        halfWidth = 0;
        halfHeight = 0;
        currentScreen = null;
        menuPanel = null;
        mapView = null;
        fallbackScreen = null;
        sessionManager = null;
        activeDialog = null;
        dialogScreen = null;
        lobbyForm = null;
        loginForm = null;
        gameLogic = null;
        storage = null;
        layerImages = null;
        skyColor = 0;
        trailIndex = 0;
        flashTimer = 0;
        layerWidths = null;
        backgroundReady = false;
        skyHeight = 0;
        firstLayerY = 0;
        secondLayerY = 0;
        thirdLayerY = 0;
        fourthLayerY = 0;
        groundY = 0;
        hillY = 0;
        cloudImage = null;
        sunImage = null;
        touchButtons = null;
        touchButtonWidth = 0;
        touchButtonHeight = 0;
        cloudX = null;
        cloudY = null;
        sunX = 0;
        sunY = 0;
        stage = 0;
        lastInputTime = 0L;
        lastKeyCode = 0;
        layerShifts = null;
        cellX = null;
        cellY = null;
        cellFrame = null;
        cellImages = null;
        imgBg = null;
        imgFrame = null;
        introShown = false;
        helpShown = false;
        iconLeft = null;
        iconRight = null;
        iconSet = null;
        initialWidth = 0;
        scrollOffset = 0;
        scrollLimit = 0;
        countdown = 0;
        countdownNow = 0L;
        countdownLast = 0L;
        connecting = false;
        accepted = false;
        serverNames = null;
        requestSent = false;
    }
}
