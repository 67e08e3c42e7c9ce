/*
 * Runs the game's frame loop on its own thread and acts as the hub for input, background painting
 * and modal dialogs, painting through javax.microedition.lcdui Graphics. Key and pointer callbacks
 * write into shared static arrays and coordinates that the loop and the screens read. run() ticks
 * timers, then the active dialog or screen, then repaints synchronously and sleeps out the rest of
 * the frame. loadLevelImages lays out up to four scrolling tile layers plus glow and shadow
 * sprites for a mode, and paintBackground draws them scrolled by Class_cw.i. Every dialog reuses
 * one dialog box, and its buttons come back through onCommand, which forwards form input to
 * Class_fp; connectLoop polls a server until it supplies item data, then builds the screens.
 */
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
 * One object is both the game thread (Runnable) and the target for dialog button commands
 * (onCommand). The constructor publishes it in instance. Nearly all state is static, so screens
 * and other classes read input flags and layout values directly instead of through this object.
 */
public final class Class_ct
extends Class_bu
implements Class_cy,
Runnable {
    /**
     * While false, the constructor loads the chip images and item slots, initBallImages loads the
     * ball images and loadLevelImages builds the tile layers. While true those steps are skipped
     * and handleOption and addBall return false. It starts false; on non-touch devices the
     * constructor turns it on when a byte read through Class_fd equals 1.
     */
    public static boolean useSprites;
    /**
     * Cleared at class setup and by one onCommand handler after it sends a code and text.
     */
    public static Image logoImage;
    /**
     * Enables the layered parallax scene in paintBackground, and lets digit keys drive action
     * slots on the Class_cw.a screen; cinitclone starts it true.
     */
    public static boolean altInput;
    /**
     * Chooses which of two suffixes openUrl appends when legacyInput is set; cinitclone starts it
     * true.
     */
    public static boolean wideMode;
    /**
     * While true, paintBackground paints a two-colour flash instead of the scene, and tickFade
     * counts fadeTimer down to switch it off.
     */
    public static boolean flashing;
    /**
     * When true, the loop skips currentScreen.onUpdate and paint skips currentScreen.render, while
     * input processing and overlays keep running; setPaused clears it.
     */
    public static boolean uiReady;
    /**
     * Set by the constructor when the device reports pointer events. It decides whether the
     * control frame images load and which ground offsets loadLevelImages uses in modes 14 to 16.
     */
    public static boolean touchInput;
    /**
     * touchWide is set on pointer devices at least 240 pixels wide and touchTall on those under
     * 320 pixels wide; both flags test the width.
     */
    public static boolean touchWide;
    public static boolean touchTall;
    public static boolean reserved;
    /**
     * The single live object. The constructor sets it and clears() empties it, so getInstance
     * builds a fresh one after a reset.
     */
    public static Class_ct instance;
    public static Class_ff stateTracker;
    /**
     * Keeps run looping. run sets it on entry, and only clearing it ends the loop, because
     * interrupts and exceptions inside an iteration are absorbed.
     */
    static boolean running;
    /**
     * Edge flags per action slot 0 to 13. A key press sets the slot here and in keyState; only
     * clearPressedKeys clears it, so a reader still sees a press after the key has been let go.
     */
    public static boolean[] pressedKeys;
    /**
     * Set per slot by keyReleased for most keys; clearPressedKeys leaves these flags alone.
     */
    private static boolean[] releasedKeys;
    /**
     * Held state per action slot: true from the key press until the matching release, or until
     * clearKeyHeld clears all 14 slots.
     */
    public static boolean[] keyState;
    /**
     * True after a pointer release and false once a drag begins. The hit-test methods answer false
     * unless this flag or pointerHeld is set.
     */
    public static boolean pointerOut;
    /**
     * Set on pointer release and cleared when the next press lands 10 pixels or more from the last
     * release point on either axis.
     */
    public static boolean moved;
    /**
     * True once a drag has been reported; clearPressedKeys resets it along with the key edge
     * flags.
     */
    public static boolean pointerHeld;
    /**
     * Latest pointer position in screen coordinates, updated by press, drag and release.
     */
    public static int pointerX;
    public static int pointerY;
    /**
     * Position of the last pointer release, which pointerPressed compares against to tell a press
     * far away from one near the previous tap.
     */
    public static int pressX;
    public static int pressY;
    /**
     * Ring of the last four press positions, written at bufferIndex.
     */
    private static Class_fc[] touchSamples;
    /**
     * Frame counter advanced once per loop iteration. Flash timing, shadow drift and the HUD
     * animation take it modulo small numbers, and the loop resets it to 0 after it passes 10000.
     */
    public static int frameCount;
    /**
     * Frame countdown that the loop decrements while it is positive, so it stops at 0.
     */
    public static int cooldown;
    /**
     * pulseA is true for exactly one loop iteration about every 780 ms, and pulseB about every
     * 7800 ms, giving screens cheap periodic triggers.
     */
    public static boolean pulseA;
    public static boolean pulseB;
    /**
     * Start times in milliseconds of the current pulseA and pulseB periods.
     */
    private static long lastPulseA;
    private static long lastPulseB;
    /**
     * Set in the constructor from a prefix test on a system property; openUrl adds an extra suffix
     * when it is true.
     */
    private static boolean legacyInput;
    /**
     * Screen size read from the device; cellWidth and cellHeight are each half of it, rounded
     * down.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int cellWidth;
    public static int cellHeight;
    /**
     * Screen that receives updates, input ticks and render calls; while it is null the loop skips
     * all screen and dialog work.
     */
    public static Class_gr currentScreen;
    public static Class_ea inputHandler;
    public static Class_fn renderer;
    public static Class_dw resources;
    public static Class_dp commandRouter;
    /**
     * Active modal dialog or null. While set, the loop ticks it instead of the input handler, key
     * presses go only to it, and paint draws it on top.
     */
    public static Class_cb dialog;
    /**
     * One reusable dialog box. Every show method rewrites its content and points dialog at it, so
     * a new message replaces whatever was showing.
     */
    public static Class_em dialogBox;
    public static Class_dg textPanel;
    public static Class_df pairPanel;
    public static Class_ex soundPlayer;
    public static Class_fg menu;
    /**
     * Up to four background tile layers for the current mode, indexed 0 to 3; a null entry means
     * the layer is absent and drawing skips it.
     */
    private static Image[] groundTiles;
    /**
     * Background colour for the current mode, looked up in Class_ge.j by loadLevelImages.
     */
    private static int fillColor;
    /**
     * Last written slot of touchSamples; it counts 1, 2, 3, 0 and repeats.
     */
    private static int bufferIndex;
    /**
     * Frames left in a flash; tickFade ends flashing once it drops below zero.
     */
    public static int fadeTimer;
    /**
     * Horizontal repeat distance of each tile layer, equal to that layer's image width; used with
     * stripShift for modes 2 and up.
     */
    private static int[] tileSpacing;
    private Class_gp graphicsWrapper = new Class_gp();
    /**
     * Turned on by loadLevelImages whenever the tile layers are built, that is when useSprites is
     * false.
     */
    private static boolean usesOverlay;
    /**
     * Vertical positions of the background rows computed by loadLevelImages. stripY is the lower
     * edge of the plain colour band and the others are the top edges of the tile rows; the layout
     * offset shifts them down together.
     */
    private static int stripY;
    private static int topRowY;
    private static int midRowY;
    private static int lowRowY;
    private static int bottomRowY;
    private static int groundY;
    private static int groundAltY;
    private static Image shadowImage;
    private static Image glowImage;
    /**
     * Two control frames loaded on pointer devices; frameWidth and frameHeight copy the size of
     * the first one.
     */
    public static Image[] frameImages;
    public static int frameWidth;
    public static int frameHeight;
    /**
     * Positions of the drifting shadow sprites: two entries normally, five in mode 2.
     */
    private static int[] spriteX;
    private static int[] spriteY;
    private static int glowX;
    private static int glowY;
    /**
     * Current background mode, equal to the level last passed to loadLevelImages. It is -1 until
     * the first load, which paintBackground treats as having no tile rows.
     */
    public static int mode;
    /**
     * Time of the last key press or pointer release; the idle exit in run and isRecentlyInput
     * measure from it.
     */
    private static long lastInputTime;
    /**
     * Code of the last character-like key press, kept for text entry. Any key release resets it to
     * 0, and so does a press that a dialog consumes.
     */
    public static int lastEvent;
    /**
     * Right shift applied to the scroll offset per tile layer; a larger shift makes that layer
     * scroll more slowly.
     */
    private static int[] stripShift;
    /**
     * Two chip animation slots. A timer of -1 marks a free slot; otherwise it is the frame 0 to 4
     * drawn at itemX and itemY.
     */
    private int[] itemX;
    private int[] itemY;
    private int[] itemTimer;
    /**
     * Two ball slots, free while their timer is -1; addBall claims them.
     */
    private static int[] ballX;
    private static int[] ballY;
    private static int[] ballTimer;
    private static Image[] ballImages;
    private static Image titleImage;
    /**
     * Chip animation frames as [slot][frame], 2 by 5, loaded by the first constructor and kept
     * afterwards.
     */
    private static Image[][] chipImages;
    /**
     * Request flag. setPaused sets it, and the loop's next iteration runs resetGame, which clears
     * it.
     */
    private boolean paused;
    public static boolean hasSave;
    public static boolean soundOn;
    public static Image spareImage1;
    public static Image spareImage2;
    public static Image[] spareImages;
    private static int lastScreenW;
    private static int lastScreenH;
    private static int spareIndex;
    /**
     * Seconds left on an on-screen countdown. The loop takes one off per second and calls
     * Class_gv.a when it reaches 0, and paint shows a notice with the remaining count while it is
     * positive.
     */
    public static int pendingMessage;
    /**
     * lastTime is the clock reading taken at the latest countdown check and lastTimeTick the time
     * of the latest decrement.
     */
    public static long lastTime;
    public static long lastTimeTick;
    /**
     * Keeps connectLoop polling; the loop clears it after the server data is stored and the
     * screens are built.
     */
    public static boolean connecting;
    /**
     * True once the server's first reply line matched the expected token; from then on connectLoop
     * stops sending its request line.
     */
    public static boolean serverAck;
    /**
     * Message lines from the server, appended on every acknowledged reply.
     */
    public static Class_ep messageList;
    /**
     * Set after the first request is sent, which stops connectLoop from showing the retry dialog
     * on later passes.
     */
    public static boolean reconnectNeeded;
    /**
     * Integer table filled by initConstants. Every method reads its numbers from here, so it must
     * be filled before any other code of the class runs.
     */
    private static int[] constants;

    /**
     * Sets the static fields when the class loads. It fills constants first because every other
     * assignment reads from it. With entry 0 equal to 0 and entry 1 equal to 1, it starts altInput
     * and wideMode on, leaves useSprites, flashing, touchInput, hasSave and soundOn off, and sizes
     * the three key arrays to 14 slots and touchSamples to 4.
     */
    public static void cinitclone() {
        Class_ct.initConstants();
        Class_ct.useSprites = constants[0] != 0;
        Class_ct.logoImage = null;
        Class_ct.altInput = constants[1] != 0;
        Class_ct.wideMode = constants[1] != 0;
        Class_ct.flashing = constants[0] != 0;
        Class_ct.touchInput = constants[0] != 0;
        Class_ct.pressedKeys = new boolean[constants[2]];
        Class_ct.releasedKeys = new boolean[constants[2]];
        Class_ct.keyState = new boolean[constants[2]];
        Class_ct.touchSamples = new Class_fc[constants[3]];
        Class_ct.inputHandler = new Class_ea();
        new Class_ep();
        Class_ct.bufferIndex = constants[0];
        Class_ct.frameImages = new Image[constants[4]];
        // Mode -1 means no level has been loaded yet.
        Class_ct.mode = constants[5];
        Class_ct.lastInputTime = 0L;
        new Class_ep();
        Class_ct.hasSave = constants[0] != 0;
        Class_ct.soundOn = constants[0] != 0;
        // No instance exists at this point, so screenWidth still holds its default 0.
        Class_ct.lastScreenW = Class_ct.screenWidth;
        Class_ct.lastScreenH = constants[0];
        Class_ct.messageList = new Class_ep();
    }

    /**
     * Sets up the display, measures the screen, derives device flags, creates shared helpers and
     * loads startup images. It stores itself in instance before the image loading, and it creates
     * the command router last.
     */
    public Class_ct() {
        int flag = constants[1];
        // Full-screen mode is requested before the size is read, so the width and height below
        // reflect it.
        Class_ek.instance.setFullScreenMode(constants[1] != 0);
        Class_ek.instance.setScene(this);
        Class_ct.screenWidth = Class_ek.instance.getScreenWidth();
        Class_ct.screenHeight = Class_ek.instance.getScreenHeight();
        // Half-screen cell size. Example: a 240 by 320 screen gives 120 by 160.
        Class_ct.cellWidth = Class_ct.screenWidth / constants[4];
        Class_ct.cellHeight = Class_ct.screenHeight / constants[4];
        // legacyInput is set when the property value contains the second string at index 0, that
        // is when it starts with it. Any other position, or -1 when the string is absent, leaves
        // it false.
        int legacyFlag = isFalse(System.getProperty(Class_fj.decryptString("")).indexOf(Class_fj.decryptString(""))) ? constants[1] : constants[0];
        Class_ct.legacyInput = (legacyFlag & 1) != 0;
        // Pointer-capable devices get touchInput plus the two width flags.
        if (isTrue(Class_ek.instance.hasPointerEvents() ? 1 : 0)) {
            Class_ct.touchInput = constants[1] != 0;
            // Example: a 240-pixel-wide touch screen gets both touchWide and touchTall; a
            // 320-pixel-wide one gets only touchWide.
            if (isAtLeast(Class_ct.screenWidth, constants[6])) {
                Class_ct.touchWide = constants[1] != 0;
            }
            if (isLess(Class_ct.screenWidth, constants[7])) {
                Class_ct.touchTall = constants[1] != 0;
            }
        }
        Class_ct.dialogBox = new Class_em();
        // Screens 160 pixels high or less get smaller layout values: Class_ex.f becomes 15 and
        // Class_gr.originY 17.
        if (isAtMost(Class_ct.screenHeight, constants[8])) {
            Class_ex.f = constants[9];
            Class_gr.originY = constants[10];
        }
        Class_ct.stateTracker = new Class_ff();
        // instance is assigned here, before the image loading, so code run from the loading steps
        // below can already reach it.
        Class_ct.instance = this;
        // Hints a garbage collection before the image loads below.
        System.gc();
        Class_ct.soundPlayer = new Class_ex();
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            // The chip image table is static and survives into later instances, so it is loaded
            // only when it is still null.
            if (isNull(Class_ct.chipImages)) {
                Class_ct.chipImages = new Image[constants[4]][constants[11]];
                int row = constants[0];
                "".length();
                if (-"   ".length() > 0) {
                    throw null;
                }
                for (; !isAtLeast(row, constants[4]); row++) {
                    int column = constants[0];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                        throw null;
                    }
                    for (; !isAtLeast(column, constants[11]); column++) {
                        // Each chip frame name is a prefix, the slot digit, the frame digit and a
                        // suffix; a missing file leaves that entry null, because loadImage returns
                        // null on failure.
                        Class_ct.chipImages[row][column] = Class_ct.loadImage(String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(row).append(column).append(Class_fj.decryptString(""))));
                    }
                }
            }
            this.itemX = new int[constants[4]];
            this.itemY = new int[constants[4]];
            this.itemTimer = new int[constants[4]];
            // Both chip slots start free with timer -1.
            this.itemTimer[constants[0]] = this.itemTimer[constants[1]] = constants[5];
        }
        // Ball images load whether or not this is a pointer device; initBallImages itself checks
        // useSprites.
        Class_ct.initBallImages();
        Class_gi.a(constants[0]);
        Class_gj.g();
        Class_ct.titleImage = Class_ct.loadImage(Class_fj.decryptString(""));
        // Pointer devices load two control frame images; other devices may instead turn useSprites
        // on from a stored byte.
        if (isTrue(Class_ct.touchInput ? 1 : 0)) {
            int frame = constants[0];
            "".length();
            if (-" ".length() >= 0) {
                throw null;
            }
            for (; !isAtLeast(frame, constants[4]); frame++) {
                Class_ct.frameImages[frame] = Class_ct.loadImage(String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(frame).append(Class_fj.decryptString(""))));
            }
            // Only the first frame's size is stored.
            Class_ct.frameWidth = Class_gp.getImageWidth(Class_ct.frameImages[constants[0]]);
            Class_ct.frameHeight = Class_gp.getImageHeight(Class_ct.frameImages[constants[0]]);
            Class_gp.getImageWidth(Class_ct.frameImages[constants[1]]);
            "".length();
            Class_gp.getImageHeight(Class_ct.frameImages[constants[1]]);
            "".length();
            "".length();
            if ((0x96 ^ 0x93) == 0) {
                throw null;
            }
        } else if (isEqual(Class_fd.readByte(Class_fj.decryptString("")), constants[1])) {
            Class_ct.useSprites = constants[1] != 0;
        }
        Class_gd.loadImages();
        if (isTrue(Class_ek.instance.hasPointerEvents() ? 1 : 0)) {
            new Class_ep();
        }
        Class_gr.resetOriginY();
        // The command router is created last, after every image has been requested.
        Class_ct.commandRouter = new Class_dp();
    }

    /**
     * Creates the object on first use; because the constructor also stores itself in instance,
     * later calls return the same object until clears() empties it.
     */
    public static Class_ct getInstance() {
        if (isNull(Class_ct.instance)) {
            Class_ct.instance = new Class_ct();
        }
        return Class_ct.instance;
    }

    /**
     * Builds a request string from two fixed strings around Class_cv.sessionToken and
     * Class_cv.keyInt. On legacyInput devices it appends one of two suffixes depending on
     * wideMode, then hands the string to the Class_fq connector.
     */
    public static void openUrl(int n) {
        String string = String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(Class_cv.sessionToken).append(Class_fj.decryptString("")).append(Class_cv.keyInt));
        if (isTrue(Class_ct.legacyInput ? 1 : 0)) {
            if (isFalse(Class_ct.wideMode ? 1 : 0)) {
                string = String.valueOf(new StringBuilder(String.valueOf(string)).append(Class_fj.decryptString("")));
                "".length();
                if (-" ".length() > 0) {
                    return;
                }
            } else {
                string = String.valueOf(new StringBuilder(String.valueOf(string)).append(Class_fj.decryptString("")));
            }
        }
        Class_fq.getInstance().connect(string);
    }

    /**
     * Re-reads the screen size and creates the main screens. connectLoop calls it after storing
     * the server data and just before entering renderer, so renderer and the others exist from
     * then on.
     */
    public static void initScreens() {
        Class_ct.screenWidth = Class_ek.instance.getScreenWidth();
        Class_ct.screenHeight = Class_ek.instance.getScreenHeight();
        Class_ct.cellWidth = Class_ct.screenWidth / constants[4];
        Class_ct.cellHeight = Class_ct.screenHeight / constants[4];
        Class_ct.resources = new Class_dw();
        Class_ct.renderer = new Class_fn();
        Class_ct.menu = new Class_fg();
        Class_ct.textPanel = new Class_dg();
        Class_ct.pairPanel = new Class_df();
    }

    /**
     * Starts run on a new thread; all loop state is static, so a second call would start a second
     * loop on the same state.
     */
    public final void startThread() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        // Set before the loop so that only another writer of running can end it.
        Class_ct.running = constants[1] != 0;
        "".length();
        if (-" ".length() >= "   ".length()) {
            return;
        }
        while (!isFalse(Class_ct.running ? 1 : 0)) {
            sleepInterrupted: {
                try {
                    // Runs once a second while pendingMessage is positive: subtracts one and calls
                    // Class_gv.a when it reaches 0. lastTime is refreshed only while a countdown
                    // runs. Example: a countdown of 3 reaches 0 about three seconds after it
                    // starts.
                    if (isPositive(Class_ct.pendingMessage) && isNonNegative(Class_ct.compareLong((Class_ct.lastTime = System.currentTimeMillis()) - Class_ct.lastTimeTick, 1000L))) {
                        if (isFalse(Class_ct.pendingMessage -= constants[1])) {
                            Class_gv.a();
                        }
                        // The second is measured from the last decrement, not from the frame
                        // start, so the interval never drops below one second.
                        Class_ct.lastTimeTick = Class_ct.lastTime;
                    }
                    long frameStart;
                    // pulseA turns on only when 780 ms have passed and it was off; the else branch
                    // turns it off on the next iteration, so it stays on for a single frame.
                    // Example: a pulse at t = 0 and the next on the first frame at or after t =
                    // 780.
                    if (isNonNegative(Class_ct.compareLong((frameStart = System.currentTimeMillis()) - Class_ct.lastPulseA, 780L)) && isFalse(Class_ct.pulseA ? 1 : 0)) {
                        Class_ct.lastPulseA = frameStart;
                        Class_ct.pulseA = constants[1] != 0;
                        "".length();
                        if (-((0xA9 ^ 0xB2) << (" ".length() << " ".length()) ^ (0x8B ^ 0x86) << "   ".length()) >= 0) {
                            return;
                        }
                    } else {
                        Class_ct.pulseA = constants[0] != 0;
                    }
                    // Same single-frame pulse with a 7800 ms period.
                    if (isNonNegative(Class_ct.compareLong(frameStart - Class_ct.lastPulseB, 7800L)) && isFalse(Class_ct.pulseB ? 1 : 0)) {
                        Class_ct.lastPulseB = frameStart;
                        Class_ct.pulseB = constants[1] != 0;
                        "".length();
                        if ("   ".length() != "   ".length()) {
                            return;
                        }
                    } else {
                        Class_ct.pulseB = constants[0] != 0;
                    }
                    // cooldown counts down one per frame and stops at 0.
                    if (isPositive(Class_ct.cooldown)) {
                        Class_ct.cooldown -= constants[1];
                    }
                    // Class_gr.seed cycles through 0 to 59, one step per frame.
                    Class_gr.seed += constants[1];
                    if (isAtLeast(Class_gr.seed, constants[12])) {
                        Class_gr.seed = constants[0];
                    }
                    // Every 10001 frames, exits the application if no input arrived for more than
                    // 20 seconds while the resources screen is showing; the counter then restarts
                    // at 0.
                    if (isGreater(Class_ct.frameCount += constants[1], constants[13])) {
                        if (isPositive(Class_ct.compareLong(System.currentTimeMillis() - Class_ct.lastInputTime, 20000L)) && isSame(Class_ct.currentScreen, Class_ct.resources)) {
                            Class_cv.instance.notifyDestroyed();
                        }
                        Class_ct.frameCount = constants[0];
                    }
                    // With a dialog open only the dialog ticks; otherwise an active input handler
                    // advances and updates. The screen's own update is skipped while uiReady is
                    // set, but processInput still runs.
                    if (isNotNull(Class_ct.currentScreen)) {
                        if (isNotNull(Class_ct.dialog)) {
                            Class_ct.dialog.tick();
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                                return;
                            }
                        } else if (isTrue(Class_ct.inputHandler.active ? 1 : 0)) {
                            Class_ct.inputHandler.advance();
                            Class_ct.inputHandler.update();
                        }
                        if (isFalse(Class_ct.uiReady ? 1 : 0)) {
                            Class_ct.currentScreen.onUpdate();
                        }
                        Class_ct.currentScreen.processInput();
                    }
                    long checkTime = System.currentTimeMillis();
                    // A scheduled retry. Once the clock passes Class_gk.lastTime the flag is
                    // cleared first so it fires only once, then Class_cw.m().a runs with the retry
                    // count; a failure is printed and does not end the frame.
                    if (isTrue(Class_gk.flagC ? 1 : 0) && isPositive(Class_ct.compareLong(checkTime, Class_gk.lastTime))) {
                        Class_gk.flagC = constants[0] != 0;
                        try {
                            if (isPositive(Class_gk.retryCount)) {
                                Class_cw.m().a(Class_gk.retryCount, null);
                            }
                        }
                        catch (Exception retryError) {
                            retryError.printStackTrace();
                        }
                    }
                    // Class_dc.index counts frames down; reaching 0 resets Class_dc's state, and
                    // values at or below 0 are left alone.
                    if (isPositive(Class_dc.index) && isFalse(Class_dc.index -= constants[1])) {
                        Class_dc.resetState();
                    }
                    // A reset requested by setPaused runs here on the loop thread, between update
                    // and paint.
                    if (isTrue(this.paused ? 1 : 0)) {
                        this.resetGame();
                    }
                    // serviceRepaints waits until paint has run, so the elapsed time below covers
                    // both updating and drawing.
                    Class_ek.instance.repaint();
                    Class_ek.instance.serviceRepaints();
                    // Frame pacing: sleep the rest of refreshDelay, or 1 ms when the frame overran
                    // so other threads still get time. Example: refreshDelay 50 and elapsed 20
                    // sleeps 30 ms; elapsed 60 sleeps 1 ms.
                    long elapsed = System.currentTimeMillis() - frameStart;
                    try {
                        if (isNegative(Class_ct.compareLong(elapsed, Class_gx.refreshDelay))) {
                            Thread.sleep(1L * (Class_gx.refreshDelay - elapsed));
                            "".length();
                            if (-" ".length() > 0) {
                                return;
                            }
                            continue;
                        }
                        Thread.sleep(1L);
                    }
                    catch (InterruptedException interruptedException) {
                        // An interrupt during the sleep only leaves this labelled block; the while
                        // test runs again, so the loop continues while running is true.
                        break sleepInterrupted;
                    }
                    "".length();
                    if (-(0x2C ^ 0x28) >= 0) {
                        return;
                    }
                    continue;
                }
                catch (Exception exception) {
                    pauseDone: {
                        try {
                            // Any other exception in a frame waits a second before printing the
                            // trace and carrying on, so a failure that repeats every frame does
                            // not spin the CPU.
                            Thread.sleep(1000L);
                        }
                        catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                            break pauseDone;
                        }
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    exception.printStackTrace();
                    continue;
                }
            }
            "".length();
            if (-" ".length() >= 0) {
                return;
            }
        }
    }

    /**
     * Rebuilds game state for a fresh round: switches to the renderer screen, resets world objects
     * and lists, closes any dialog, sets Class_cw.i to 100 and reloads the background for level
     * Class_gj.m. If any step throws, the remaining steps are skipped and the trace is printed.
     */
    public void resetGame() {
        // Cleared first so the loop does not call this again next frame, even if a later step
        // fails.
        this.paused = constants[0] != 0;
        Class_ct.renderer.enter();
        try {
            Class_ba.g();
            Class_cw.n();
            Class_cw.b();
            // Closing the dialog also runs the panel resets in closeDialog.
            Class_ct.closeDialog();
            Class_dc.resetState();
            Class_cw.a(constants[1] != 0);
            // Class_cw.i is the horizontal scroll offset that background scrolling and isInRect
            // use; the reset puts it at 100.
            Class_cw.i = constants[14];
            Class_ct.loadLevelImages(Class_gj.m);
            // The four lists are emptied after the background reload, so a failed reload leaves
            // them as they were.
            Class_cw.z.removeAllElements();
            Class_cw.y.removeAllElements();
            Class_cw.ab.removeAllElements();
            Class_cw.ae.removeAllElements();
            Class_ba.bf = null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        "".length();
        if (((0xFD ^ 0xAC) & ~(0x16 ^ 0x47)) >= " ".length()) {
            return;
        }
    }

    /**
     * Called per frame: fadeTimer is only decremented while flashing, and flashing ends once it
     * goes negative. Example: fadeTimer 2 gives 1, 0, -1, so the flash ends on the third call.
     */
    public static void tickFade() {
        if (isTrue(Class_ct.flashing ? 1 : 0) && isNegative(Class_ct.fadeTimer -= constants[1])) {
            Class_ct.flashing = constants[0] != 0;
        }
    }

    /**
     * Drifts the shadow sprites right, each at its own rate, and only when the tile scene is in
     * use and a shadow image is loaded. Once a sprite's x passes Class_cw.b plus half the image
     * width, it wraps to minus half the width and re-enters from the left.
     */
    public static void updateBubbles() {
        if (isFalse(Class_ct.useSprites ? 1 : 0) && isNotNull(Class_ct.shadowImage)) {
            int sprite = constants[0];
            "".length();
            if (null != null) {
                return;
            }
            for (; !isAtLeast(sprite, Class_ct.spriteX.length); sprite++) {
                // Addition binds before the shift, so the period is (sprite + 2) × 8 frames.
                // Example: sprite 0 moves every 16 frames, sprite 1 every 24, sprite 4 every 48.
                if (isFalse(Class_ct.frameCount % (sprite + constants[4] << constants[15]))) {
                    int[] xs = Class_ct.spriteX;
                    int oldX = xs[sprite];
                    xs[sprite] = oldX + constants[1];
                    int previousX = oldX;
                    // Half the shadow width on each side keeps a centred sprite fully off-screen
                    // at the moment it wraps.
                    if (isGreater(Class_ct.spriteX[sprite], Class_cw.b + (Class_gp.getImageWidth(Class_ct.shadowImage) >> constants[1]))) {
                        Class_ct.spriteX[sprite] = -(Class_gp.getImageWidth(Class_ct.shadowImage) >> constants[1]);
                    }
                }
            }
            return;
        }
    }

    /**
     * Draws one of three backgrounds: a flash while flashing, the layered scene when altInput is
     * on, sprites are off and tiles are loaded, and otherwise a flat fill of fillColor. The
     * layered scene branches on mode in bands 0–1, 2–6 and 7–16; other modes get only the colour
     * band.
     */
    public static void paintBackground(Class_gp g) {
        if (isTrue(Class_ct.flashing ? 1 : 0)) {
            // Flash pattern: frameCount % 10 above 7, frames 8 and 9 of every ten, uses colour
            // constants[18]; the other eight frames use colour 0.
            if (isGreater(Class_ct.frameCount % constants[16], constants[17])) {
                g.a(constants[18]);
                "".length();
                if (" ".length() << " ".length() == 0) {
                    return;
                }
            } else {
                g.a(constants[0]);
            }
            g.c(constants[0], constants[0], Class_cw.b, Class_cw.c);
            "".length();
            if (-" ".length() != -" ".length()) {
                return;
            }
        } else if (isTrue(Class_ct.altInput ? 1 : 0) && isFalse(Class_ct.useSprites ? 1 : 0) && isNotNull(Class_ct.groundTiles)) {
            // Fills the band from y 0 down to stripY with the level colour before the tile rows
            // are drawn over the lower part.
            g.a(Class_ct.fillColor);
            g.c(constants[0], constants[0], Class_cw.b, Class_ct.stripY);
            // Modes 0 and 1 use fixed shifts and spacings instead of stripShift and tileSpacing.
            if (isNonNegative(Class_ct.mode) && isAtMost(Class_ct.mode, constants[1])) {
                if (isNotNull(Class_ct.groundTiles[constants[0]])) {
                    // Each row starts at minus (Class_cw.i >> shift) mod spacing and steps right
                    // until it reaches Class_cw.b, so it scrolls and wraps without a gap. Example:
                    // Class_cw.i 100 with shift 1 gives 50 % 24 = 2, so tiles go at -2, 22, 46 and
                    // on.
                    int tileX = -((Class_cw.i >> constants[1]) % constants[19]);
                    "".length();
                    if (" ".length() == 0) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += 24) {
                        g.drawImage(Class_ct.groundTiles[constants[0]], tileX, Class_ct.topRowY, constants[0]);
                    }
                }
                if (isNotNull(Class_ct.groundTiles[constants[1]])) {
                    // Layer 1 scrolls at a quarter of the offset, slower than layer 0.
                    int tileX = -((Class_cw.i >> constants[4]) % constants[19]);
                    "".length();
                    if (" ".length() < " ".length()) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += 24) {
                        g.drawImage(Class_ct.groundTiles[constants[1]], tileX, Class_ct.midRowY, constants[0]);
                    }
                }
                if (isNotNull(Class_ct.groundTiles[constants[15]])) {
                    // Layer 3 scrolls at a sixteenth of the offset with a 64-pixel step, at
                    // bottomRowY.
                    int tileX = -((Class_cw.i >> constants[3]) % constants[20]);
                    "".length();
                    if (" ".length() < ((1 ^ 0x1C) & ~(0x43 ^ 0x5E))) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += 64) {
                        g.drawImage(Class_ct.groundTiles[constants[15]], tileX, Class_ct.bottomRowY, constants[0]);
                    }
                }
                if (isNotNull(Class_ct.glowImage)) {
                    // Glow and shadows are drawn between the distant rows and layer 2, so layer 2
                    // covers them where they overlap.
                    g.drawImage(Class_ct.glowImage, Class_ct.glowX, Class_ct.glowY, constants[15]);
                }
                if (isNotNull(Class_ct.shadowImage)) {
                    int sprite = constants[0];
                    "".length();
                    if ((" ".length() << " ".length() & (" ".length() << " ".length() ^ -" ".length())) != 0) {
                        return;
                    }
                    for (; !isAtLeast(sprite, constants[4]); sprite++) {
                        g.drawImage(Class_ct.shadowImage, Class_ct.spriteX[sprite], Class_ct.spriteY[sprite], constants[15]);
                    }
                }
                if (isNotNull(Class_ct.groundTiles[constants[4]])) {
                    // Layer 2 scrolls at an eighth of the offset with a 192-pixel step at lowRowY
                    // and is drawn last in this band.
                    int tileX = -((Class_cw.i >> constants[15]) % constants[21]);
                    "".length();
                    if (" ".length() < 0) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += 192) {
                        g.drawImage(Class_ct.groundTiles[constants[4]], tileX, Class_ct.lowRowY, constants[0]);
                    }
                    return;
                }
            } else if (isAtLeast(Class_ct.mode, constants[4]) && isAtMost(Class_ct.mode, constants[22])) {
                if (isNotNull(Class_ct.glowImage)) {
                    g.drawImage(Class_ct.glowImage, Class_ct.glowX, Class_ct.glowY, constants[15]);
                }
                if (isNotNull(Class_ct.shadowImage)) {
                    int sprite = constants[0];
                    "".length();
                    if ("   ".length() == " ".length()) {
                        return;
                    }
                    for (; !isAtLeast(sprite, Class_ct.spriteX.length); sprite++) {
                        g.drawImage(Class_ct.shadowImage, Class_ct.spriteX[sprite], Class_ct.spriteY[sprite], constants[15]);
                    }
                }
                if (isNotEqual(Class_ct.mode, constants[4])) {
                    if (isNotNull(Class_ct.groundTiles[constants[15]])) {
                        // Same wrap formula with per-level values. Example: shift 4, spacing 80
                        // and Class_cw.i 400 give 400 >> 4 = 25, so the row starts at -25.
                        int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[15]]) % Class_ct.tileSpacing[constants[15]]);
                        "".length();
                        if (-" ".length() > (" ".length() << (" ".length() << (" ".length() << " ".length())) & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))) {
                            return;
                        }
                        for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[15]]) {
                            g.drawImage(Class_ct.groundTiles[constants[15]], tileX, Class_ct.bottomRowY, constants[0]);
                        }
                    }
                    if (isNotNull(Class_ct.groundTiles[constants[4]])) {
                        int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[4]]) % Class_ct.tileSpacing[constants[4]]);
                        "".length();
                        if (null != null) {
                            return;
                        }
                        for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[4]]) {
                            g.drawImage(Class_ct.groundTiles[constants[4]], tileX, Class_ct.lowRowY, constants[0]);
                        }
                    }
                    if (isNotNull(Class_ct.groundTiles[constants[1]])) {
                        int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[1]]) % Class_ct.tileSpacing[constants[1]]);
                        "".length();
                        if (((0x4B ^ 0x44 ^ (0x88 ^ 0xB5) & ~(0x5F ^ 0x62)) & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x98 ^ 0x87) ^ -" ".length())) != 0) {
                            return;
                        }
                        for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[1]]) {
                            // Layer 1 sits at groundAltY and layer 0 below it at groundY, so the
                            // nearest rows are drawn last.
                            g.drawImage(Class_ct.groundTiles[constants[1]], tileX, Class_ct.groundAltY, constants[0]);
                        }
                    }
                    if (isNotNull(Class_ct.groundTiles[constants[0]])) {
                        int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[0]]) % Class_ct.tileSpacing[constants[0]]);
                        "".length();
                        if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[0]]) {
                            g.drawImage(Class_ct.groundTiles[constants[0]], tileX, Class_ct.groundY, constants[0]);
                        }
                        return;
                    }
                }
            } else if (isAtLeast(Class_ct.mode, constants[17]) && isAtMost(Class_ct.mode, constants[23])) {
                // Modes 7 to 16 paint a full colour fill first, then up to four rows with
                // exceptions per mode and per Class_gj.o value.
                g.a(Class_ct.fillColor);
                g.c(constants[0], constants[0], Class_cw.b, Class_cw.c);
                // Mode 8 omits layer 3; modes 11 and 12 set it on the bottom edge, Class_cw.c
                // minus the image height, instead of at bottomRowY.
                if (isNotEqual(Class_ct.mode, constants[24]) && isNotNull(Class_ct.groundTiles[constants[15]])) {
                    int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[15]]) % Class_ct.tileSpacing[constants[15]]);
                    "".length();
                    if (" ".length() << " ".length() == 0) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[15]]) {
                        if (isNotEqual(Class_ct.mode, constants[25]) && isNotEqual(Class_ct.mode, constants[26])) {
                            g.drawImage(Class_ct.groundTiles[constants[15]], tileX, Class_ct.bottomRowY, constants[0]);
                            "".length();
                            if (null != null) {
                                return;
                            }
                        } else {
                            g.drawImage(Class_ct.groundTiles[constants[15]], tileX, Class_cw.c - Class_gp.getImageHeight(Class_ct.groundTiles[constants[15]]), constants[0]);
                        }
                    }
                }
                // Layer 2 is skipped in modes 8, 11 and 12. When Class_gj.o is 45 it is drawn once
                // at x Class_cw.b instead of tiled; otherwise it is tiled, 12 pixels lower in mode
                // 14.
                if (isNotEqual(Class_ct.mode, constants[24]) && isNotEqual(Class_ct.mode, constants[25]) && isNotEqual(Class_ct.mode, constants[26])
                        && isNotNull(Class_ct.groundTiles[constants[4]])) {
                    if (!isEqual(Class_gj.o, constants[27])) {
                        int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[4]]) % Class_ct.tileSpacing[constants[4]]);
                        "".length();
                        if (" ".length() << " ".length() < ((0x5E ^ 0x77) << " ".length() & ~((0x67 ^ 0x4E) << " ".length()))) {
                            return;
                        }
                        for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[4]]) {
                            if (isEqual(Class_ct.mode, constants[2])) {
                                g.drawImage(Class_ct.groundTiles[constants[4]], tileX, Class_ct.lowRowY + constants[26], constants[0]);
                                "".length();
                                if (" ".length() == " ".length() << " ".length()) {
                                    return;
                                }
                            } else {
                                g.drawImage(Class_ct.groundTiles[constants[4]], tileX, Class_ct.lowRowY, constants[0]);
                            }
                        }
                    } else {
                        g.drawImage(Class_ct.groundTiles[constants[4]], Class_cw.b, Class_ct.lowRowY, constants[0]);
                        "".length();
                        if (-" ".length() > "   ".length()) {
                            return;
                        }
                    }
                }
                // Layer 1 is skipped in modes 11 and 12 and whenever Class_gj.o is 52.
                if (isNotEqual(Class_ct.mode, constants[25]) && isNotEqual(Class_ct.mode, constants[26]) && isNotNull(Class_ct.groundTiles[constants[1]])
                        && isNotEqual(Class_gj.o, constants[28])) {
                    int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[1]]) % Class_ct.tileSpacing[constants[1]]);
                    "".length();
                    if (((0x76 ^ 0x15) << " ".length() ^ 184 + 176 - 278 + 113) <= 0) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[1]]) {
                        g.drawImage(Class_ct.groundTiles[constants[1]], tileX, Class_ct.groundAltY, constants[0]);
                    }
                }
                // When Class_gj.o is 45 or 55, a solid block of colour constants[30] covers from
                // 20 pixels below groundY to the bottom before layer 0 is drawn over it.
                if (!isNotEqual(Class_gj.o, constants[27]) || isEqual(Class_gj.o, constants[29])) {
                    g.a(constants[30]);
                    g.c(constants[0], Class_ct.groundY + constants[31], Class_cw.b, Class_cw.c);
                }
                if (isNotNull(Class_ct.groundTiles[constants[0]])) {
                    int tileX = -((Class_cw.i >> Class_ct.stripShift[constants[0]]) % Class_ct.tileSpacing[constants[0]]);
                    "".length();
                    if (((0xDC ^ 0x89) & ~(0x64 ^ 0x31)) != 0) {
                        return;
                    }
                    for (; !isAtLeast(tileX, Class_cw.b); tileX += Class_ct.tileSpacing[constants[0]]) {
                        g.drawImage(Class_ct.groundTiles[constants[0]], tileX, Class_ct.groundY, constants[0]);
                    }
                }
                if (isNotNull(Class_ct.shadowImage)) {
                    // Modes 13 and 15 draw the two shadows 130 pixels above their stored
                    // positions; other modes use them as stored.
                    if (isNotEqual(Class_ct.mode, constants[32]) && isNotEqual(Class_ct.mode, constants[9])) {
                        int sprite = constants[0];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) {
                            return;
                        }
                        for (; !isAtLeast(sprite, constants[4]); sprite++) {
                            g.drawImage(Class_ct.shadowImage, Class_ct.spriteX[sprite], Class_ct.spriteY[sprite], constants[15]);
                        }
                        return;
                    }
                    int sprite = constants[0];
                    "".length();
                    if (-" ".length() > 0) {
                        return;
                    }
                    for (; !isAtLeast(sprite, constants[4]); sprite++) {
                        g.drawImage(Class_ct.shadowImage, Class_ct.spriteX[sprite], Class_ct.spriteY[sprite] - constants[33], constants[15]);
                    }
                    return;
                }
            }
        } else {
            // Fallback when the layered scene is unavailable: a flat level colour over the whole
            // view.
            g.a(Class_ct.fillColor);
            g.c(constants[0], constants[0], Class_cw.b, Class_cw.c);
        }
    }

    /**
     * Drops the tile layers and the glow and shadow images. paintBackground then uses the flat
     * fill and updateBubbles does nothing until loadLevelImages runs again.
     */
    public static void clearImages() {
        Class_ct.groundTiles = null;
        Class_ct.shadowImage = null;
        Class_ct.glowImage = null;
    }

    /**
     * Prepares the background for a level in four steps: choose per-layer scroll shifts and row
     * offsets, load images named through the Class_ge tables, compute row positions from image
     * heights and Class_cw.c, then push the rows down toward the lower third and place glow and
     * shadows. It sets mode first, and paintBackground relies on all these fields agreeing with
     * it.
     */
    public static void loadLevelImages(int level) {
        // Extra pixel offsets for layer 1 (alt), layer 2 (low) and layer 3 (far); they stay 0
        // unless the level sets them.
        int altOffset = constants[0];
        int lowOffset = constants[0];
        int farOffset = constants[0];
        Class_ct.mode = level;
        int kind = level;
        // Levels 5 and 10 give every layer shift 1; levels 2–4, 6–9 and 11–16 give shifts 1, 2, 3,
        // 4 to layers 0–3; levels 0, 1 and any other value keep the previous stripShift. Offsets:
        // level 4 sets alt 9 and low 6, level 6 alt 12, level 9 alt 16, low 10 and far 6, level 13
        // alt 60.
        shiftsChosen: {
            noShifts: {
                if (isNotEqual(kind, " ".length() & ~" ".length()) && isNotEqual(kind, " ".length())) {
                    if (isNotEqual(kind, " ".length() << " ".length())) {
                        if (isNotEqual(kind, "   ".length())) {
                            if (isNotEqual(kind, " ".length() << (" ".length() << " ".length()))) {
                                if (!isNotEqual(kind, 0x95 ^ 0x90)) {
                                    int[] shifts = new int[constants[3]];
                                    shifts[constants[0]] = constants[1];
                                    shifts[constants[1]] = constants[1];
                                    shifts[constants[4]] = constants[1];
                                    shifts[constants[15]] = constants[1];
                                    Class_ct.stripShift = shifts;
                                    "".length();
                                    if (" ".length() << " ".length() < 0) {
                                        return;
                                    }
                                    break shiftsChosen;
                                }
                                if (isNotEqual(kind, "   ".length() << " ".length())) {
                                    if (!isNotEqual(kind, 0x1B ^ 0x1C)) {
                                        int[] shifts = new int[constants[3]];
                                        shifts[constants[0]] = constants[1];
                                        shifts[constants[1]] = constants[4];
                                        shifts[constants[4]] = constants[15];
                                        shifts[constants[15]] = constants[3];
                                        Class_ct.stripShift = shifts;
                                        "".length();
                                        if (("   ".length() << (0x2F ^ 0x2A) & ~("   ".length() << (0x1E ^ 0x1B)))
                                                != ((0x2A ^ 0x71) & ~(0x71 ^ 0x2A))) {
                                            return;
                                        }
                                        break shiftsChosen;
                                    }
                                    if (!isNotEqual(kind, " ".length() << "   ".length())) {
                                        int[] shifts = new int[constants[3]];
                                        shifts[constants[0]] = constants[1];
                                        shifts[constants[1]] = constants[4];
                                        shifts[constants[4]] = constants[15];
                                        shifts[constants[15]] = constants[3];
                                        Class_ct.stripShift = shifts;
                                        "".length();
                                        if (" ".length() << " ".length() == "   ".length()) {
                                            return;
                                        }
                                        break shiftsChosen;
                                    }
                                    if (isNotEqual(kind, 0x50 ^ 0x59)) {
                                        if (!isNotEqual(kind, (0x73 ^ 0x76) << " ".length())) {
                                            int[] shifts = new int[constants[3]];
                                            shifts[constants[0]] = constants[1];
                                            shifts[constants[1]] = constants[1];
                                            shifts[constants[4]] = constants[1];
                                            shifts[constants[15]] = constants[1];
                                            Class_ct.stripShift = shifts;
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break shiftsChosen;
                                        }
                                        if (!isNotEqual(kind, 0x44 ^ 0x4F)) {
                                            int[] shifts = new int[constants[3]];
                                            shifts[constants[0]] = constants[1];
                                            shifts[constants[1]] = constants[4];
                                            shifts[constants[4]] = constants[15];
                                            shifts[constants[15]] = constants[3];
                                            Class_ct.stripShift = shifts;
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break shiftsChosen;
                                        }
                                        if (!isNotEqual(kind, "   ".length() << (" ".length() << " ".length()))) {
                                            int[] shifts = new int[constants[3]];
                                            shifts[constants[0]] = constants[1];
                                            shifts[constants[1]] = constants[4];
                                            shifts[constants[4]] = constants[15];
                                            shifts[constants[15]] = constants[3];
                                            Class_ct.stripShift = shifts;
                                            "".length();
                                            if ("   ".length() <= 0) {
                                                return;
                                            }
                                            break shiftsChosen;
                                        }
                                        if (isNotEqual(kind, 0x19 ^ 0x14)) {
                                            if (!isNotEqual(kind, (0x3E ^ 0x39) << " ".length())) {
                                                int[] shifts = new int[constants[3]];
                                                shifts[constants[0]] = constants[1];
                                                shifts[constants[1]] = constants[4];
                                                shifts[constants[4]] = constants[15];
                                                shifts[constants[15]] = constants[3];
                                                Class_ct.stripShift = shifts;
                                                "".length();
                                                if (((0x54 ^ 0x7D ^ (0x80 ^ 0x87) << "   ".length())
                                                        & (0xC ^ 0x65 ^ (0x25 ^ 0x2A) << "   ".length() ^ -" ".length()))
                                                        > 0) {
                                                    return;
                                                }
                                                break shiftsChosen;
                                            }
                                            if (!isNotEqual(kind, 0x46 ^ 0x49)) {
                                                int[] shifts = new int[constants[3]];
                                                shifts[constants[0]] = constants[1];
                                                shifts[constants[1]] = constants[4];
                                                shifts[constants[4]] = constants[15];
                                                shifts[constants[15]] = constants[3];
                                                Class_ct.stripShift = shifts;
                                                "".length();
                                                if (-(0x27 ^ 0x23) > 0) {
                                                    return;
                                                }
                                                break shiftsChosen;
                                            }
                                            if (isNotEqual(kind, " ".length() << (" ".length() << (" ".length() << " ".length())))) {
                                                "".length();
                                                if (" ".length() != " ".length()) {
                                                    return;
                                                }
                                                break noShifts;
                                            }
                                        } else {
                                            altOffset = constants[12];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length())
                                                    != " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                        }
                                    } else {
                                        altOffset = constants[23];
                                        lowOffset = constants[16];
                                        farOffset = constants[22];
                                        "".length();
                                        if ("   ".length() < (" ".length() << ("   ".length() << " ".length())
                                                & ~(" ".length() << ("   ".length() << " ".length())))) {
                                            return;
                                        }
                                    }
                                } else {
                                    altOffset = constants[26];
                                    "".length();
                                    if (" ".length() != " ".length()) {
                                        return;
                                    }
                                }
                            } else {
                                altOffset = constants[34];
                                lowOffset = constants[22];
                                "".length();
                                if ("   ".length() < -" ".length()) {
                                    return;
                                }
                            }
                            int[] shifts = new int[constants[3]];
                            shifts[constants[0]] = constants[1];
                            shifts[constants[1]] = constants[4];
                            shifts[constants[4]] = constants[15];
                            shifts[constants[15]] = constants[3];
                            Class_ct.stripShift = shifts;
                            break shiftsChosen;
                        }
                        int[] shifts = new int[constants[3]];
                        shifts[constants[0]] = constants[1];
                        shifts[constants[1]] = constants[4];
                        shifts[constants[4]] = constants[15];
                        shifts[constants[15]] = constants[3];
                        Class_ct.stripShift = shifts;
                        "".length();
                        if (" ".length() <= 0) {
                            return;
                        }
                        break shiftsChosen;
                    }
                    int[] shifts = new int[constants[3]];
                    shifts[constants[0]] = constants[1];
                    shifts[constants[1]] = constants[4];
                    shifts[constants[4]] = constants[15];
                    shifts[constants[15]] = constants[3];
                    Class_ct.stripShift = shifts;
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                        return;
                    }
                    break shiftsChosen;
                }
            }
            "".length();
            if (((0xFE ^ 0xA5) & ~(0x1D ^ 0x46)) != 0) {
                return;
            }
        }
        // Class_ge.j is indexed by mode, so the level must be a valid index into it.
        Class_ct.fillColor = Class_ge.j[Class_ct.mode];
        imagesLoaded: {
            try {
                if (isFalse(Class_ct.useSprites ? 1 : 0)) {
                    // A layer whose Class_ge.i entry is -1 has no image. The others load from a
                    // name made of a prefix, the layer index, the table id and a suffix. A failed
                    // tile is printed and left null, and its spacing stays 0.
                    Class_ct.groundTiles = new Image[constants[3]];
                    Class_ct.tileSpacing = new int[constants[3]];
                    int layer = constants[0];
                    "".length();
                    if (" ".length() << " ".length() <= " ".length()) {
                        return;
                    }
                    for (; !isAtLeast(layer, constants[3]); layer++) {
                        tileLoaded: {
                            try {
                                if (!isNotEqual(Class_ge.i[Class_ct.mode][layer], constants[5])) {
                                    break tileLoaded;
                                }
                                Class_ct.groundTiles[layer] = Class_ct.loadImage(String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(layer)
                                        .append(Class_ge.i[Class_ct.mode][layer]).append(Class_fj.decryptString(""))));
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                                break tileLoaded;
                            }
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        // Spacing is the image width, so each layer repeats edge to edge.
                        if (isNotNull(Class_ct.groundTiles[layer])) {
                            Class_ct.tileSpacing[layer] = Class_gp.getImageWidth(Class_ct.groundTiles[layer]);
                        }
                    }
                    // Mode 10 replaces layers 1 and 2 with fixed images, and mode 12 replaces
                    // layer 3.
                    if (isEqual(Class_ct.mode, constants[16])) {
                        Class_ct.groundTiles[constants[1]] = Class_ct.loadImage(Class_fj.decryptString(""));
                        Class_ct.groundTiles[constants[4]] = Class_ct.loadImage(Class_fj.decryptString(""));
                        Class_ct.tileSpacing[constants[1]] = Class_gp.getImageWidth(Class_ct.groundTiles[constants[1]]);
                        Class_ct.tileSpacing[constants[4]] = Class_gp.getImageWidth(Class_ct.groundTiles[constants[4]]);
                    }
                    if (isEqual(Class_ct.mode, constants[26])) {
                        Class_ct.groundTiles[constants[15]] = Class_ct.loadImage(Class_fj.decryptString(""));
                        Class_ct.tileSpacing[constants[15]] = Class_gp.getImageWidth(Class_ct.groundTiles[constants[15]]);
                    }
                    // Modes 14 to 16 (15 only on touch devices) set groundY to the screen height
                    // minus layer 0's height, less 45 more in mode 14 and 40 more in mode 16
                    // without touch, and groundAltY one layer-1 height above, plus 100 in modes 15
                    // and 16. Example, mode 14 touch with height 320 and layers 40 and 30 high:
                    // groundY 280, groundAltY 250.
                    if (isEqual(Class_ct.mode, constants[2])) {
                        if (isTrue(Class_ct.touchInput ? 1 : 0)) {
                            Class_ct.groundAltY = (Class_ct.groundY = Class_ct.screenHeight - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]])) - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]);
                            "".length();
                            if (" ".length() << " ".length() <= 0) {
                                return;
                            }
                        } else {
                            Class_ct.groundAltY = (Class_ct.groundY = Class_ct.screenHeight - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]]) - constants[27]) - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]);
                        }
                    }
                    if (isEqual(Class_ct.mode, constants[9]) && isTrue(Class_ct.touchInput ? 1 : 0)) {
                        Class_ct.groundAltY = (Class_ct.groundY = Class_ct.screenHeight - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]])) - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]) + constants[14];
                    }
                    if (isEqual(Class_ct.mode, constants[23])) {
                        if (isTrue(Class_ct.touchInput ? 1 : 0)) {
                            Class_ct.groundAltY = (Class_ct.groundY = Class_ct.screenHeight - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]])) - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]) + constants[14];
                            "".length();
                            if (-" ".length() >= " ".length() << " ".length()) {
                                return;
                            }
                        } else {
                            Class_ct.groundAltY = (Class_ct.groundY = Class_ct.screenHeight - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]]) - constants[35]) - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]])
                                    + constants[14];
                        }
                    }
                }
                // Modes 0–1 and mode 2 load their own glow and shadow pairs, and every other mode
                // clears both. Modes 7, 11 and 12 then load a shadow unless Class_gj.o is 20, and
                // levels 13 and 15 load another shadow. A failure skips the rest of this block,
                // but the layout below still runs.
                if (isNonNegative(Class_ct.mode) && isAtMost(Class_ct.mode, constants[1])) {
                    Class_ct.shadowImage = Class_ct.loadImage(Class_fj.decryptString(""));
                    Class_ct.glowImage = Class_ct.loadImage(Class_fj.decryptString(""));
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    Class_ct.shadowImage = null;
                    Class_ct.glowImage = null;
                }
                if (isEqual(Class_ct.mode, constants[4])) {
                    Class_ct.shadowImage = Class_ct.loadImage(Class_fj.decryptString(""));
                    Class_ct.glowImage = Class_ct.loadImage(Class_fj.decryptString(""));
                }
                if (!isNotEqual(Class_ct.mode, constants[17]) || !isNotEqual(Class_ct.mode, constants[25])
                        || isEqual(Class_ct.mode, constants[26])) {
                    if (isEqual(Class_gj.o, constants[31])) {
                        Class_ct.shadowImage = null;
                        "".length();
                        if (-" ".length() == " ".length()) {
                            return;
                        }
                    } else {
                        Class_ct.shadowImage = Class_ct.loadImage(Class_fj.decryptString(""));
                    }
                }
                if (isNotEqual(level, constants[32]) && !isEqual(level, constants[9])) {
                    break imagesLoaded;
                }
                Class_ct.shadowImage = Class_ct.loadImage(Class_fj.decryptString(""));
            }
            catch (Exception exception) {
                exception.printStackTrace();
                break imagesLoaded;
            }
            "".length();
            if (((0xCE ^ 0xC7) << " ".length() & ~((0xBD ^ 0xB4) << " ".length()))
                    != ((0x65 ^ 0x7C) << " ".length() & ~((0x1A ^ 3) << " ".length()))) {
                return;
            }
        }
        Class_ct.usesOverlay = constants[0] != 0;
        // Rows are stacked upward from Class_cw.c: topRowY one layer-0 height above it, midRowY
        // one layer-1 height above that, lowRowY one layer-2 height higher, and bottomRowY a
        // layer-3 height plus 10 above midRowY. Example: Class_cw.c 320 and heights 40, 30, 50
        // give topRowY 280, midRowY 250, lowRowY 200 and stripY 320 - 120 + 11 = 211.
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            Class_ct.usesOverlay = constants[1] != 0;
            if (isNotNull(Class_ct.groundTiles[constants[0]]) && isNotNull(Class_ct.groundTiles[constants[1]]) && isNotNull(Class_ct.groundTiles[constants[4]])) {
                Class_ct.stripY = Class_cw.c - (Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]]) + Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]) + Class_gp.getImageHeight(Class_ct.groundTiles[constants[4]])) + constants[25];
            }
            if (isNotNull(Class_ct.groundTiles[constants[0]])) {
                Class_ct.topRowY = Class_cw.c - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]]);
            }
            if (isNotNull(Class_ct.groundTiles[constants[1]])) {
                Class_ct.midRowY = Class_ct.topRowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]);
            }
            if (isNotNull(Class_ct.groundTiles[constants[4]])) {
                Class_ct.lowRowY = Class_ct.midRowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[4]]);
            }
            if (isNotNull(Class_ct.groundTiles[constants[15]])) {
                Class_ct.bottomRowY = Class_ct.midRowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[15]]) - constants[16];
            }
            // Modes 2 to 13 rebuild rows from the ground with the level offsets: groundAltY a
            // layer-1 height above groundY plus altOffset, bottomRowY and stripY a layer-3 height
            // above that plus farOffset, lowRowY a layer-2 height above groundAltY plus lowOffset.
            // Example, level 9 with Class_cw.c 320 and heights 40, 30, 20: groundY 280, groundAltY
            // 266, bottomRowY 252.
            if (isAtLeast(Class_ct.mode, constants[4]) && isAtMost(Class_ct.mode, constants[32])) {
                int rowY;
                Class_ct.groundY = rowY = Class_cw.c - Class_gp.getImageHeight(Class_ct.groundTiles[constants[0]]);
                if (isNotNull(Class_ct.groundTiles[constants[1]])) {
                    rowY = rowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[1]]) + altOffset;
                }
                Class_ct.groundAltY = rowY;
                if (isNotNull(Class_ct.groundTiles[constants[15]])) {
                    rowY = rowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[15]]) + farOffset;
                }
                Class_ct.bottomRowY = rowY;
                Class_ct.stripY = rowY;
                if (isNotNull(Class_ct.groundTiles[constants[4]])) {
                    Class_ct.lowRowY = Class_ct.groundAltY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[4]]) + lowOffset;
                }
                if (isEqual(Class_ct.mode, constants[4])) {
                    // Mode 2 uses the full screen height as the strip edge, so its glow and five
                    // shadows are placed relative to the whole screen.
                    Class_ct.stripY = Class_ct.screenHeight;
                }
            }
        }
        // Pushes the scene down so its reference row sits at two thirds of Class_cw.c; the
        // reference is groundAltY in modes 2 to 12 and midRowY otherwise. The offset is never
        // negative, so rows only move down. Example: Class_cw.c 320 gives 213; a groundAltY of 180
        // yields 33, one of 266 yields 0.
        int baseOffset = constants[0];
        int offset;
        if (isAtLeast(Class_ct.mode, constants[4]) && isAtMost(Class_ct.mode, constants[26])) {
            offset = constants[4] * Class_cw.c / constants[15] - Class_ct.groundAltY;
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                return;
            }
        } else {
            offset = constants[4] * Class_cw.c / constants[15] - Class_ct.midRowY;
        }
        if (isNegative(offset)) {
            offset = constants[0];
        }
        // groundY moves only when Class_gj.o is 48 or 51, and groundAltY only in modes 2 to 6; the
        // other rows always move.
        if (isEqual(Class_gj.o, constants[36]) || isEqual(Class_gj.o, constants[37])) {
            Class_ct.groundY += offset;
        }
        if (isAtLeast(Class_ct.mode, constants[4]) && isAtMost(Class_ct.mode, constants[22])) {
            Class_ct.groundAltY += offset;
        }
        Class_ct.stripY += offset;
        Class_ct.topRowY += offset;
        Class_ct.midRowY += offset;
        Class_ct.lowRowY += offset;
        Class_ct.bottomRowY += offset;
        // Glow at three quarters of the width and a third of stripY; two shadows at one and two
        // thirds of the width, 8 pixels above and below half of stripY. Example: Class_cw.b 240
        // and stripY 200 give glow (180, 66) and shadows (80, 92) and (160, 108).
        Class_ct.glowX = constants[15] * Class_cw.b / constants[3];
        Class_ct.glowY = Class_ct.stripY / constants[15];
        Class_ct.spriteX = new int[constants[4]];
        Class_ct.spriteY = new int[constants[4]];
        Class_ct.spriteX[constants[0]] = Class_cw.b / constants[15];
        Class_ct.spriteY[constants[0]] = Class_ct.stripY / constants[4] - constants[24];
        Class_ct.spriteX[constants[1]] = constants[4] * Class_cw.b / constants[15];
        Class_ct.spriteY[constants[1]] = Class_ct.stripY / constants[4] + constants[24];
        // Mode 2 replaces this with five shadows and a glow at a fifth of stripY; updateBubbles
        // moves all five because it loops over spriteX.length.
        if (isEqual(Class_ct.mode, constants[4])) {
            Class_ct.glowY = Class_ct.stripY / constants[11];
            Class_ct.spriteX = new int[constants[11]];
            Class_ct.spriteY = new int[constants[11]];
            Class_ct.spriteX[constants[0]] = Class_cw.b / constants[15];
            Class_ct.spriteY[constants[0]] = Class_ct.stripY / constants[15] - constants[38];
            Class_ct.spriteX[constants[1]] = constants[15] * Class_cw.b / constants[3];
            Class_ct.spriteY[constants[1]] = Class_ct.stripY / constants[15] + constants[26];
            Class_ct.spriteX[constants[4]] = Class_cw.b / constants[15] - constants[9];
            Class_ct.spriteY[constants[4]] = Class_ct.stripY / constants[15] + constants[26];
            Class_ct.spriteX[constants[15]] = Class_cw.b / constants[9];
            Class_ct.spriteY[constants[15]] = Class_ct.stripY / constants[4] + constants[26];
            Class_ct.spriteX[constants[3]] = constants[4] * Class_cw.b / constants[15] + constants[39];
            Class_ct.spriteY[constants[3]] = Class_ct.stripY / constants[15] + constants[26];
        }
        // Final overrides after the offset: mode 8 puts both ground rows 50 above Class_cw.f, mode
        // 10 stacks layer 3 directly above lowRowY, and modes 11 and 12 set bottomRowY to 0.
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            if (isEqual(Class_ct.mode, constants[24])) {
                Class_ct.groundY = Class_ct.groundAltY = Class_cw.f - constants[40];
            }
            if (isEqual(Class_ct.mode, constants[16]) && isNotNull(Class_ct.groundTiles[constants[15]])) {
                Class_ct.bottomRowY = Class_ct.lowRowY - Class_gp.getImageHeight(Class_ct.groundTiles[constants[15]]);
            }
            if (!isNotEqual(Class_ct.mode, constants[25]) || isEqual(Class_ct.mode, constants[26])) {
                Class_ct.bottomRowY = constants[0];
            }
        }
    }

    @Override
    protected final void keyPressed(int keyCode) {
        Class_ct.lastInputTime = System.currentTimeMillis();
        // Codes 48–57 and 65–122, the character codes of digits and letters, plus 8, 10, 13 and
        // 32, count as text keys.
        if (isAtLeast(keyCode, constants[36]) && !isGreater(keyCode, constants[41])
                || isAtLeast(keyCode, constants[42]) && !isGreater(keyCode, constants[43]) || !isNotEqual(keyCode, constants[16])
                || !isNotEqual(keyCode, constants[24]) || !isNotEqual(keyCode, constants[32]) || isEqual(keyCode, constants[44])) {
            Class_ct.lastEvent = keyCode;
        }
        if (!isNotNull(Class_ct.dialog)) {
            Class_ct.currentScreen.onTick(keyCode);
            // Mapping: -1 and -38 to slot 2, -2 and -39 to 8, -3 to 4, -4 to 6, -6 and -21 to 12,
            // -7 and -22 to 13, -5 and 10 to 5 after targeting, 42 to 10, 35 to 11, 48 to 0, 55 to
            // 7, 57 to 9. Digits 49–54 and 56 map to slots 1–6 and 8 only on Class_cw.a with
            // altInput on and Class_bf inactive, and 50, 52, 53, 54 and 56 also need Class_cw.cg
            // false. Other codes set no slot.
            int key = keyCode;
            downPressed: {
                if (isNotEqual(key, -(0x64 ^ 0x43))) {
                    upPressed: {
                        if (isNotEqual(key, -(0x42 ^ 0x64))) {
                            if (isNotEqual(key, -(7 ^ 0x11))) {
                                if (!isNotEqual(key, -(0x11 ^ 4))) {
                                    Class_ct.keyState[constants[26]] = constants[1] != 0;
                                    Class_ct.pressedKeys[constants[26]] = constants[1] != 0;
                                    return;
                                }
                                if (isNotEqual(key, -(0xAD ^ 0xAA))) {
                                    if (isNotEqual(key, -(0xB8 ^ 0xBE))) {
                                        if (isNotEqual(key, -(0x59 ^ 0x5C))) {
                                            if (!isNotEqual(key, -(0x78 ^ 0x7C))) {
                                                if (isTrue(Class_ct.currentScreen instanceof Class_cw ? 1 : 0)) {
                                                    Class_ba.f();
                                                    "".length();
                                                }
                                                Class_ct.keyState[constants[22]] = constants[1] != 0;
                                                Class_ct.pressedKeys[constants[22]] = constants[1] != 0;
                                                return;
                                            }
                                            if (!isNotEqual(key, -"   ".length())) {
                                                if (isTrue(Class_ct.currentScreen instanceof Class_cw ? 1 : 0)) {
                                                    Class_ba.f();
                                                    "".length();
                                                }
                                                Class_ct.keyState[constants[3]] = constants[1] != 0;
                                                Class_ct.pressedKeys[constants[3]] = constants[1] != 0;
                                                return;
                                            }
                                            if (!isNotEqual(key, -"  ".length())) {
                                                break downPressed;
                                            }
                                            if (!isNotEqual(key, -" ".length())) {
                                                break upPressed;
                                            }
                                            if (isNotEqual(key, (0x31 ^ 0x34) << " ".length())) {
                                                if (isNotEqual(key, 0x2D ^ 0xE)) {
                                                    if (isNotEqual(key, (0x1D ^ 8) << " ".length())) {
                                                        if (isNotEqual(key, "   ".length() << (" ".length() << (" ".length() << " ".length())))) {
                                                            if (isNotEqual(key, 0xA6 ^ 0x97)) {
                                                                if (isNotEqual(key, (0xBF ^ 0xA6) << " ".length())) {
                                                                    if (isNotEqual(key, 0xBF ^ 0x8C)) {
                                                                        if (isNotEqual(key, (0x61 ^ 0x6C) << (" ".length() << " ".length()))) {
                                                                            if (isNotEqual(key, 9 ^ 0x3C)) {
                                                                                if (!isNotEqual(key, (0xDB ^ 0xC0) << " ".length())) {
                                                                                    if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                                            && isFalse(Class_bf.getInstance().active ? 1 : 0) && isFalse(Class_cw.cg ? 1 : 0)) {
                                                                                        Class_ct.keyState[constants[22]] = constants[1] != 0;
                                                                                        Class_ct.pressedKeys[constants[22]] = constants[1] != 0;
                                                                                    }
                                                                                    return;
                                                                                }
                                                                                if (!isNotEqual(key, 0x18 ^ 0x2F)) {
                                                                                    Class_ct.keyState[constants[17]] = constants[1] != 0;
                                                                                    Class_ct.pressedKeys[constants[17]] = constants[1] != 0;
                                                                                    return;
                                                                                }
                                                                                if (!isNotEqual(key, (0x40 ^ 0x47) << "   ".length())) {
                                                                                    if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                                            && isFalse(Class_bf.getInstance().active ? 1 : 0) && isFalse(Class_cw.cg ? 1 : 0)) {
                                                                                        Class_ct.keyState[constants[24]] = constants[1] != 0;
                                                                                        Class_ct.pressedKeys[constants[24]] = constants[1] != 0;
                                                                                    }
                                                                                    return;
                                                                                }
                                                                                if (!isNotEqual(key, 0xA5 ^ 0x9C)) {
                                                                                    Class_ct.keyState[constants[34]] = constants[1] != 0;
                                                                                    Class_ct.pressedKeys[constants[34]] = constants[1] != 0;
                                                                                    return;
                                                                                }
                                                                                "".length();
                                                                                if (null != null) {
                                                                                    return;
                                                                                }
                                                                            } else if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                                    && isFalse(Class_bf.getInstance().active ? 1 : 0) && isFalse(Class_cw.cg ? 1 : 0)) {
                                                                                Class_ct.keyState[constants[11]] = constants[1] != 0;
                                                                                Class_ct.pressedKeys[constants[11]] = constants[1] != 0;
                                                                            }
                                                                            return;
                                                                        }
                                                                        if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                                && isFalse(Class_bf.getInstance().active ? 1 : 0) && isFalse(Class_cw.cg ? 1 : 0)) {
                                                                            Class_ct.keyState[constants[3]] = constants[1] != 0;
                                                                            Class_ct.pressedKeys[constants[3]] = constants[1] != 0;
                                                                        }
                                                                        return;
                                                                    }
                                                                    if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                            && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                                        Class_ct.keyState[constants[15]] = constants[1] != 0;
                                                                        Class_ct.pressedKeys[constants[15]] = constants[1] != 0;
                                                                    }
                                                                    return;
                                                                }
                                                                if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                        && isFalse(Class_bf.getInstance().active ? 1 : 0) && isFalse(Class_cw.cg ? 1 : 0)) {
                                                                    Class_ct.keyState[constants[4]] = constants[1] != 0;
                                                                    Class_ct.pressedKeys[constants[4]] = constants[1] != 0;
                                                                }
                                                                return;
                                                            }
                                                            if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                    && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                                Class_ct.keyState[constants[1]] = constants[1] != 0;
                                                                Class_ct.pressedKeys[constants[1]] = constants[1] != 0;
                                                            }
                                                            return;
                                                        }
                                                        Class_ct.keyState[constants[0]] = constants[1] != 0;
                                                        Class_ct.pressedKeys[constants[0]] = constants[1] != 0;
                                                        return;
                                                    }
                                                    Class_ct.keyState[constants[16]] = constants[1] != 0;
                                                    Class_ct.pressedKeys[constants[16]] = constants[1] != 0;
                                                    return;
                                                }
                                                Class_ct.keyState[constants[25]] = constants[1] != 0;
                                                Class_ct.pressedKeys[constants[25]] = constants[1] != 0;
                                                return;
                                            }
                                        }
                                        // Targeting for codes -5 and 10 runs only when
                                        // Class_cw.z(), the input handler and Class_bf are all
                                        // inactive. Class_ba.b gets the position of the first
                                        // present of cw, cv, cs and cx on Class_ba.f(); a cw
                                        // within 50 pixels on both axes causes no call and blocks
                                        // the others. Example: cw 40 pixels away on x gives no
                                        // call, 60 pixels away does.
                                        if (isFalse(Class_cw.z() ? 1 : 0) && isFalse(Class_ct.inputHandler.active ? 1 : 0)
                                                && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                            if (isNotNull(Class_ba.f().cw)) {
                                                if (!isAtMost(Math.abs(Class_ba.f().cw.j - Class_ba.f().j), constants[40])
                                                        || isGreater(Math.abs(Class_ba.f().cw.k - Class_ba.f().k), constants[40])) {
                                                    Class_ba.b(Class_ba.f().cw.j, Class_ba.f().cw.k);
                                                    "".length();
                                                    "".length();
                                                    if (" ".length() < " ".length()) {
                                                        return;
                                                    }
                                                }
                                            } else if (isNotNull(Class_ba.f().cv)) {
                                                Class_ba.b(Class_ba.f().cv.j, Class_ba.f().cv.k);
                                                "".length();
                                                "".length();
                                                if ((0xB4 ^ 0xB1) == 0) {
                                                    return;
                                                }
                                            } else if (isNotNull(Class_ba.f().cs)) {
                                                Class_ba.b(Class_ba.f().cs.h, Class_ba.f().cs.i);
                                                "".length();
                                                "".length();
                                                if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                                                    return;
                                                }
                                            } else if (isNotNull(Class_ba.f().cx)) {
                                                Class_ba.b(Class_ba.f().cx.a, Class_ba.f().cx.b);
                                                "".length();
                                            }
                                        }
                                        if (isTrue(Class_ct.currentScreen instanceof Class_cw ? 1 : 0)) {
                                            Class_ba.f();
                                            "".length();
                                        }
                                        Class_ct.keyState[constants[11]] = constants[1] != 0;
                                        Class_ct.pressedKeys[constants[11]] = constants[1] != 0;
                                        return;
                                    }
                                    Class_ct.keyState[constants[26]] = constants[1] != 0;
                                    Class_ct.pressedKeys[constants[26]] = constants[1] != 0;
                                    return;
                                }
                            }
                            Class_ct.keyState[constants[32]] = constants[1] != 0;
                            Class_ct.pressedKeys[constants[32]] = constants[1] != 0;
                            return;
                        }
                    }
                    if (isTrue(Class_ct.currentScreen instanceof Class_cw ? 1 : 0)) {
                        Class_ba.f();
                        "".length();
                    }
                    Class_ct.keyState[constants[4]] = constants[1] != 0;
                    Class_ct.pressedKeys[constants[4]] = constants[1] != 0;
                    return;
                }
            }
            if (isTrue(Class_ct.currentScreen instanceof Class_cw ? 1 : 0)) {
                Class_ba.f();
                "".length();
            }
            Class_ct.keyState[constants[24]] = constants[1] != 0;
            Class_ct.pressedKeys[constants[24]] = constants[1] != 0;
            return;
        }
        // The dialog consumes the key, and lastEvent is reset to 0 even though the check above may
        // have just set it.
        Class_ct.dialog.setKeyFlags(keyCode);
        Class_ct.lastEvent = constants[0];
        "".length();
        if (((94 + 11 - 67 + 91 ^ (0xA0 ^ 0x91) << (" ".length() << " ".length()))
                & ((0x77 ^ 0xE) << " ".length() ^ 174 + 130 - 188 + 67 ^ -" ".length()))
                == " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    @Override
    protected final void keyReleased(int keyCode) {
        Class_ct.lastEvent = constants[0];
        int key = keyCode;
        if (isNotEqual(key, -(0x70 ^ 0x57))) {
            if (!isNotEqual(key, -(0x8D ^ 0xAB))) {
                Class_ct.keyState[constants[4]] = constants[0] != 0;
                return;
            }
            if (!isNotEqual(key, -(6 ^ 0x10))) {
                Class_ct.keyState[constants[32]] = constants[0] != 0;
                Class_ct.releasedKeys[constants[32]] = constants[1] != 0;
                return;
            }
            if (!isNotEqual(key, -(0x40 ^ 0x55))) {
                Class_ct.keyState[constants[26]] = constants[0] != 0;
                Class_ct.releasedKeys[constants[26]] = constants[1] != 0;
                return;
            }
            if (!isNotEqual(key, -(0x14 ^ 0x13))) {
                Class_ct.keyState[constants[32]] = constants[0] != 0;
                Class_ct.releasedKeys[constants[32]] = constants[1] != 0;
                return;
            }
            if (!isNotEqual(key, -(0x87 ^ 0x81))) {
                Class_ct.keyState[constants[26]] = constants[0] != 0;
                Class_ct.releasedKeys[constants[26]] = constants[1] != 0;
                return;
            }
            if (!isNotEqual(key, -(0x85 ^ 0x80))) {
                Class_ct.keyState[constants[11]] = constants[0] != 0;
                Class_ct.releasedKeys[constants[11]] = constants[1] != 0;
                return;
            }
            if (!isNotEqual(key, -(1 ^ 5))) {
                Class_ct.keyState[constants[22]] = constants[0] != 0;
                return;
            }
            if (!isNotEqual(key, -"   ".length())) {
                Class_ct.keyState[constants[3]] = constants[0] != 0;
                return;
            }
            if (isNotEqual(key, -"  ".length())) {
                if (isNotEqual(key, -" ".length())) {
                    if (isNotEqual(key, (0x5C ^ 0x59) << " ".length())) {
                        if (isNotEqual(key, 0x3A ^ 0x19)) {
                            if (isNotEqual(key, (0xBF ^ 0xAA) << " ".length())) {
                                if (isNotEqual(key, "   ".length() << (" ".length() << (" ".length() << " ".length())))) {
                                    if (isNotEqual(key, 0x70 ^ 0x41)) {
                                        if (isNotEqual(key, (5 ^ 0x1C) << " ".length())) {
                                            if (isNotEqual(key, 0x2D ^ 0x1E)) {
                                                if (isNotEqual(key, (0xAF ^ 0xA2) << (" ".length() << " ".length()))) {
                                                    if (isNotEqual(key, 0xA5 ^ 0x90)) {
                                                        if (!isNotEqual(key, (0x79 ^ 0x62) << " ".length())) {
                                                            if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                    && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                                Class_ct.keyState[constants[22]] = constants[0] != 0;
                                                                Class_ct.releasedKeys[constants[22]] = constants[1] != 0;
                                                            }
                                                            return;
                                                        }
                                                        if (!isNotEqual(key, 0x55 ^ 0x62)) {
                                                            Class_ct.keyState[constants[17]] = constants[0] != 0;
                                                            Class_ct.releasedKeys[constants[17]] = constants[1] != 0;
                                                            return;
                                                        }
                                                        if (!isNotEqual(key, (8 ^ 0xF) << "   ".length())) {
                                                            if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                                    && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                                Class_ct.keyState[constants[24]] = constants[0] != 0;
                                                                Class_ct.releasedKeys[constants[24]] = constants[1] != 0;
                                                            }
                                                            return;
                                                        }
                                                        if (!isNotEqual(key, 0x9C ^ 0xA5)) {
                                                            Class_ct.keyState[constants[34]] = constants[0] != 0;
                                                            Class_ct.releasedKeys[constants[34]] = constants[1] != 0;
                                                            return;
                                                        }
                                                        "".length();
                                                        if (null != null) {
                                                            return;
                                                        }
                                                    } else if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                            && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                        Class_ct.keyState[constants[11]] = constants[0] != 0;
                                                        Class_ct.releasedKeys[constants[11]] = constants[1] != 0;
                                                    }
                                                    return;
                                                }
                                                if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                        && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                    Class_ct.keyState[constants[3]] = constants[0] != 0;
                                                    Class_ct.releasedKeys[constants[3]] = constants[1] != 0;
                                                }
                                                return;
                                            }
                                            if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                    && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                                Class_ct.keyState[constants[15]] = constants[0] != 0;
                                                Class_ct.releasedKeys[constants[15]] = constants[1] != 0;
                                            }
                                            return;
                                        }
                                        if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                                && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                            Class_ct.keyState[constants[4]] = constants[0] != 0;
                                            Class_ct.releasedKeys[constants[4]] = constants[1] != 0;
                                        }
                                        return;
                                    }
                                    if (isSame(Class_ct.currentScreen, Class_cw.a) && isTrue(Class_ct.altInput ? 1 : 0)
                                            && isFalse(Class_bf.getInstance().active ? 1 : 0)) {
                                        Class_ct.keyState[constants[1]] = constants[0] != 0;
                                        Class_ct.releasedKeys[constants[1]] = constants[1] != 0;
                                    }
                                    return;
                                }
                                Class_ct.keyState[constants[0]] = constants[0] != 0;
                                Class_ct.releasedKeys[constants[0]] = constants[1] != 0;
                                return;
                            }
                            Class_ct.keyState[constants[16]] = constants[0] != 0;
                            Class_ct.releasedKeys[constants[16]] = constants[1] != 0;
                            return;
                        }
                        Class_ct.keyState[constants[25]] = constants[0] != 0;
                        Class_ct.releasedKeys[constants[25]] = constants[1] != 0;
                        return;
                    }
                    Class_ct.keyState[constants[11]] = constants[0] != 0;
                    Class_ct.releasedKeys[constants[11]] = constants[1] != 0;
                    return;
                }
                Class_ct.keyState[constants[4]] = constants[0] != 0;
                return;
            }
        }
        Class_ct.keyState[constants[24]] = constants[0] != 0;
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        if (!isLess(Class_fi.abs(x - Class_ct.pressX), constants[16]) || isAtLeast(Class_fi.abs(y - Class_ct.pressY), constants[16])) {
            Class_ct.moved = constants[0] != 0;
        }
        Class_ct.pointerX = x;
        Class_ct.pointerY = y;
        // The index advances before the write and wraps after 3. Example: from 3 it becomes 4,
        // exceeds 3 and goes back to 0.
        if (isGreater(Class_ct.bufferIndex += constants[1], constants[15])) {
            Class_ct.bufferIndex = constants[0];
        }
        Class_ct.touchSamples[Class_ct.bufferIndex] = new Class_fc(x, y);
    }

    /**
     * Returns true when 800 ms or more have passed since the last key press or pointer release,
     * false inside that window. Example: last input 500 ms ago gives false; 900 ms ago gives true.
     */
    public static boolean isRecentlyInput() {
        if (isNonNegative(Class_ct.compareTime(System.currentTimeMillis() - Class_ct.lastInputTime, 800L))) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        Class_ct.pointerOut = constants[1] != 0;
        Class_ct.moved = constants[1] != 0;
        Class_ct.lastInputTime = System.currentTimeMillis();
        Class_ct.pressX = x;
        Class_ct.pressY = y;
        Class_ct.pointerX = x;
        Class_ct.pointerY = y;
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        Class_ct.pointerOut = constants[0] != 0;
        Class_ct.pointerHeld = constants[1] != 0;
        Class_gr.moveDirection = constants[5];
        Class_ct.pointerX = x;
        Class_ct.pointerY = y;
    }

    /**
     * Hit test in world coordinates: the pointer is shifted by the scroll offsets Class_cw.i and
     * Class_cw.j, and both edges count as inside. Example: Class_cw.i 50 and pointer x 30 give
     * world x 80, which is inside left 60, width 20. It answers false until a release or drag has
     * been recorded.
     */
    public static boolean isInRect(int left, int top, int width, int height) {
        int worldX = Class_ct.pointerX + Class_cw.i;
        int worldY = Class_cw.j + Class_ct.pointerY;
        if (isFalse(Class_ct.pointerOut ? 1 : 0) && isFalse(Class_ct.pointerHeld ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isAtLeast(worldX, left) && isAtMost(worldX, left + width) && isAtLeast(worldY, top) && isAtMost(worldY, top + height)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Same test as isInRect, but shifted by the given view's offsets instead of the scroll
     * offsets.
     */
    public static boolean isInRectOf(int left, int top, int width, int height, Class_fk view) {
        int worldX = Class_ct.pointerX + view.offsetX;
        int worldY = view.offsetY + Class_ct.pointerY;
        if (isFalse(Class_ct.pointerOut ? 1 : 0) && isFalse(Class_ct.pointerHeld ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isAtLeast(worldX, left) && isAtMost(worldX, left + width) && isAtLeast(worldY, top) && isAtMost(worldY, top + height)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Screen-space version with no offset; every bound is inclusive.
     */
    public static boolean isPointerInside(int left, int top, int width, int height) {
        if (isFalse(Class_ct.pointerOut ? 1 : 0) && isFalse(Class_ct.pointerHeld ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isAtLeast(Class_ct.pointerX, left) && isAtMost(Class_ct.pointerX, left + width) && isAtLeast(Class_ct.pointerY, top) && isAtMost(Class_ct.pointerY, top + height)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Clears the edge flags of all 14 slots and pointerHeld; keyState and releasedKeys are left as
     * they are, so held keys stay held.
     */
    public static void clearPressedKeys() {
        int key = constants[0];
        "".length();
        if (((0xAF ^ 0x92) & ~(0x8E ^ 0xB3)) < 0) {
            return;
        }
        for (; !isAtLeast(key, constants[2]); key++) {
            Class_ct.pressedKeys[key] = constants[0] != 0;
        }
        Class_ct.pointerHeld = constants[0] != 0;
    }

    /**
     * Clears held state for every slot, as if all keys were let go, without touching pressedKeys.
     */
    public static void clearKeyHeld() {
        int key = constants[0];
        "".length();
        if ((("   ".length() ^ (0x90 ^ 0x9B) << " ".length()) & ((0x99 ^ 0x80) << (" ".length() << " ".length()) ^ (0xDD ^ 0xAC) ^ -" ".length())) != 0) {
            return;
        }
        for (; !isAtLeast(key, constants[2]); key++) {
            Class_ct.keyState[key] = constants[0] != 0;
        }
    }

    @Override
    protected final void paint(Graphics graphics) {
        // The wrapper is reused every frame; only its Graphics reference changes.
        this.graphicsWrapper.graphics = graphics;
        try {
            if (isNotNull(Class_ct.currentScreen) && isFalse(Class_ct.uiReady ? 1 : 0)) {
                Class_ct.currentScreen.render(this.graphicsWrapper);
                this.graphicsWrapper.setClip(constants[0], constants[0], Class_ct.screenWidth, Class_ct.screenHeight);
            }
            // Translating by minus the current origin moves it back to (0, 0).
            this.graphicsWrapper.translate(-this.graphicsWrapper.getOriginX(), -this.graphicsWrapper.getOriginY());
            this.graphicsWrapper.setClip(constants[0], constants[0], Class_ct.screenWidth, Class_ct.screenHeight);
            Class_dc.render(this.graphicsWrapper);
            if (isNotNull(Class_ct.dialog)) {
                Class_ct.dialog.draw(this.graphicsWrapper);
                "".length();
                if (-"   ".length() > 0) {
                    return;
                }
            } else if (isTrue(Class_ct.inputHandler.active ? 1 : 0)) {
                Class_ct.inputHandler.paint(this.graphicsWrapper);
            }
            Class_cw.b(this.graphicsWrapper);
            // While a countdown runs, each paint reloads the shared dialog box with a notice
            // holding the remaining count, which also makes it the active dialog.
            if (!isPositive(Class_ct.pendingMessage)) {
                return;
            }
            Class_ct.showNotice(String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(Class_ct.pendingMessage).append(Class_fj.decryptString(""))));
        }
        catch (Exception exception) {
            return;
        }
        "".length();
        if (-" ".length() > 0) {
            return;
        }
    }

    /**
     * Calls b(500) on the text panel's layout and on both pair panel boxes, skipping panels that
     * do not exist yet, then drops the dialog so ticks and keys return to the screen. It behaves
     * the same when no dialog is open.
     */
    public static void closeDialog() {
        if (isNotNull(Class_ct.textPanel)) {
            Class_ct.textPanel.layout.b(constants[45]);
        }
        if (isNotNull(Class_ct.pairPanel)) {
            Class_ct.pairPanel.leftBox.b(constants[45]);
            Class_ct.pairPanel.rightBox.b(constants[45]);
        }
        Class_ct.dialog = null;
    }

    /**
     * Message with one button labelled Class_gi.bx that sends command 8882; onCommand handles 8882
     * by clearing dialog, so the button just dismisses the alert.
     */
    public static void showAlert(String message) {
        Class_ct.dialogBox.setContent(message, null, new Class_bx(Class_gi.bx, Class_ct.instance, constants[46], null), null);
        Class_ct.dialog = Class_ct.dialogBox;
    }

    /**
     * Message with no buttons; it stays until other code replaces or closes the dialog.
     */
    public static void showInfo(String message) {
        Class_ct.dialogBox.setContent(message, null, null, null);
        Class_ct.dialog = Class_ct.dialogBox;
    }

    /**
     * Like showAlert but labelled Class_gi.dd and with the header turned on after the content is
     * set.
     */
    public static void showError(String message) {
        Class_ct.dialogBox.setContent(message, null, new Class_bx(Class_gi.dd, Class_ct.instance, constants[46], null), null);
        Class_ct.dialog = Class_ct.dialogBox;
        Class_ct.dialogBox.showHeader = constants[1] != 0;
    }

    /**
     * Shows Class_gi.y as an error with a button; showRetry shows the same text without one.
     */
    public static void showConnectError() {
        Class_ct.showError(Class_gi.y);
    }

    /**
     * Buttonless message with the header on; scrollTimer is set to 500 before the content is set.
     */
    public static void showLoading(String message) {
        Class_ct.dialogBox.scrollTimer = constants[45];
        Class_ct.dialogBox.setContent(message, null, null, null);
        Class_ct.dialog = Class_ct.dialogBox;
        Class_ct.dialogBox.showHeader = constants[1] != 0;
    }

    /**
     * Used by connectLoop until the first request has gone out.
     */
    public static void showRetry() {
        Class_ct.dialogBox.scrollTimer = constants[45];
        Class_ct.dialogBox.setContent(Class_gi.y, null, null, null);
        Class_ct.dialog = Class_ct.dialogBox;
        Class_ct.dialogBox.showHeader = constants[1] != 0;
    }

    public static void showNotice(String message) {
        Class_ct.dialogBox.scrollTimer = constants[45];
        Class_ct.dialogBox.setContent(message, null, null, null);
        Class_ct.dialog = Class_ct.dialogBox;
        Class_ct.dialogBox.showHeader = constants[1] != 0;
    }

    /**
     * Two-button dialog: confirm sends command 8881 with confirmData, which onCommand opens as a
     * URL through Class_et.openUrl; cancel sends 8882, which only closes.
     */
    public final void showChoice(String confirmLabel, String cancelLabel, String confirmData, String message) {
        this.dialogBox.setContent(message, new Class_bx(confirmLabel, this, constants[47], confirmData), null, new Class_bx(cancelLabel, this, constants[46], null));
        Class_ct.dialog = this.dialogBox;
    }

    /**
     * Packs the code, boxed as a Short, and then the text into a Class_ep. Confirm sends 8883,
     * which onCommand unpacks by position 0 and 1 and passes to Class_et.sendCommand, so the order
     * of these two adds must match.
     */
    public final void showChoiceWithData(String confirmLabel, String cancelLabel, short code, String text, String message) {
        Class_ep payload = new Class_ep();
        payload.addElement(new Short(code));
        payload.addElement(text);
        this.dialogBox.setContent(message, new Class_bx(confirmLabel, this, constants[48], payload), null, new Class_bx(cancelLabel, this, constants[46], null));
        Class_ct.dialog = this.dialogBox;
    }

    /**
     * One button with the caller's command and null data, placed at half the screen width minus 35
     * and 50 pixels above the bottom.
     */
    public static void showPrompt(String message, int command, Object data) {
        Class_ct.dialogBox.setContent(message, null, new Class_bx(Class_gi.bx, Class_ct.instance, command, null, Class_ct.screenWidth / constants[4] - constants[38], Class_ct.screenHeight - constants[40]), null);
        Class_ct.dialog = Class_ct.dialogBox;
    }

    /**
     * Three buttons: Class_gi.bh and an unlabelled middle one both send command with data, and
     * Class_gi.bu sends cancelCommand with cancelData.
     */
    public static void showPromptWithIndex(String message, int command, Object data, int cancelCommand, Object cancelData) {
        new StringBuffer(Class_fj.decryptString("")).append(cancelCommand).toString();
        "".length();
        Class_ct.dialogBox.setContent(message, new Class_bx(Class_gi.bh, Class_ct.instance, command, data), new Class_bx("", Class_ct.instance, command, data), new Class_bx(Class_gi.bu, Class_ct.instance, cancelCommand, cancelData));
        Class_ct.dialog = Class_ct.dialogBox;
    }

    /**
     * Caller-supplied left and right buttons with no middle one.
     */
    public static void showDialog(String message, Class_bx leftButton, Class_bx rightButton) {
        Class_ct.dialogBox.setContent(message, leftButton, null, rightButton);
        Class_ct.dialog = Class_ct.dialogBox;
    }

    /**
     * Loads an image from a path made of a prefix, Class_gp.scale and the name, so every asset
     * comes from the folder for the current scale. Any failure returns null, and callers treat a
     * null entry as missing artwork.
     */
    public static Image loadImage(String name) {
        String path = String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(Class_gp.scale).append(name));
        Image image = null;
        try {
            image = Image.createImage(path);
        }
        catch (Exception exception) {
            return image;
        }
        "".length();
        if (" ".length() << " ".length() <= ((0x32 ^ 0x1F) << " ".length() & ~((0x5F ^ 0x72) << " ".length()))) {
            return null;
        }
        return image;
    }

    /**
     * Starts a chip animation at (x, y): side 1 uses slot 0 and any other value slot 1. Returns
     * false when sprites are on or that slot is still animating; otherwise resets its frame to 0
     * and returns true.
     */
    public final boolean handleOption(int side, int x, int y) {
        if (isTrue(Class_ct.useSprites ? 1 : 0)) {
            return constants[0] != 0;
        }
        int slot = isEqual(side, constants[1]) ? constants[0] : constants[1];
        if (isNotEqual(this.itemTimer[slot], constants[5])) {
            return constants[0] != 0;
        }
        this.itemTimer[slot] = constants[0];
        this.itemX[slot] = x;
        this.itemY[slot] = y;
        return constants[1] != 0;
    }

    /**
     * Loads three ball images and marks both ball slots free with -1; with useSprites on it does
     * nothing and the arrays stay null.
     */
    private static void initBallImages() {
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            Class_ct.ballImages = new Image[constants[15]];
            int ball = constants[0];
            "".length();
            if (" ".length() << " ".length() > " ".length() << " ".length()) {
                return;
            }
            for (; !isAtLeast(ball, constants[15]); ball++) {
                Class_ct.ballImages[ball] = Class_ct.loadImage(String.valueOf(new StringBuilder(Class_fj.decryptString("")).append(ball).append(Class_fj.decryptString(""))));
            }
            Class_ct.ballX = new int[constants[4]];
            Class_ct.ballY = new int[constants[4]];
            (Class_ct.ballTimer = new int[constants[4]])[constants[0]] = Class_ct.ballTimer[constants[1]] = constants[5];
            return;
        }
    }

    /**
     * Claims slot 0 when free, else slot 1. Returns false when both are busy or sprites are on,
     * and true after storing the position and restarting that slot's timer at 0.
     */
    public static boolean addBall(int x, int y) {
        if (isTrue(Class_ct.useSprites ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Slot 1 is chosen whenever slot 0 is busy, so the check below fails only when both are
        // taken.
        int slot = isEqual(Class_ct.ballTimer[constants[0]], constants[5]) ? constants[0] : constants[1];
        if (isNotEqual(Class_ct.ballTimer[slot], constants[5])) {
            return constants[0] != 0;
        }
        Class_ct.ballTimer[slot] = constants[0];
        Class_ct.ballX[slot] = x;
        Class_ct.ballY[slot] = y;
        return constants[1] != 0;
    }

    /**
     * Each busy slot advances one frame and frees itself after frame 4; slot 0 drifts left and
     * slot 1 right by one pixel while both rise by one. The move still applies on the frame a slot
     * is freed. Example: timer 4 becomes 5, is reset to -1, and the position moves once more.
     */
    public final void updateChips() {
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            int slot = constants[0];
            "".length();
            if ((((0x79 ^ 0x36) << " ".length() ^ 52 + 119 - 77 + 43) << (" ".length() << " ".length()) & ((0xD ^ 0x38 ^ (0xAF ^ 0xBE) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length())) == -" ".length()) {
                return;
            }
            for (; !isAtLeast(slot, constants[4]); slot++) {
                if (isNotEqual(this.itemTimer[slot], constants[5])) {
                    int[] timers = this.itemTimer;
                    int frame = timers[slot];
                    timers[slot] = frame + constants[1];
                    int previousFrame = frame;
                    if (isAtLeast(this.itemTimer[slot], constants[11])) {
                        this.itemTimer[slot] = constants[5];
                    }
                    if (isFalse(slot)) {
                        int[] xs = this.itemX;
                        int oldX = xs[slot];
                        xs[slot] = oldX - constants[1];
                        int previousX = oldX;
                        "".length();
                        if (-" ".length() >= " ".length()) {
                            return;
                        }
                    } else {
                        int[] xs = this.itemX;
                        int oldX = xs[slot];
                        xs[slot] = oldX + constants[1];
                        int previousX = oldX;
                    }
                    int[] ys = this.itemY;
                    int oldY = ys[slot];
                    ys[slot] = oldY - constants[1];
                    int previousY = oldY;
                }
            }
            return;
        }
    }

    /**
     * World-space visibility: x from Class_cw.i to Class_cw.i + Class_cw.b and y from Class_cw.j
     * to Class_cw.j + Class_cw.c + 30, all inclusive. Example: Class_cw.i 100 and width 240 keep x
     * 340 inside and put 341 outside.
     */
    public static boolean isInsideScreen(int x, int y) {
        if (isLess(x, Class_cw.i)) {
            return constants[0] != 0;
        }
        if (isGreater(x, Class_cw.i + Class_cw.b)) {
            return constants[0] != 0;
        }
        if (isLess(y, Class_cw.j)) {
            return constants[0] != 0;
        }
        if (isAtMost(y, Class_cw.j + Class_cw.c + constants[49])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Draws each busy chip slot's current frame from chipImages[slot], skipping slots outside the
     * view according to isInsideScreen.
     */
    public final void paintChips(Class_gp g) {
        if (isFalse(Class_ct.useSprites ? 1 : 0)) {
            int slot = constants[0];
            "".length();
            if (" ".length() << " ".length() == 0) {
                return;
            }
            for (; !isAtLeast(slot, constants[4]); slot++) {
                if (isNotEqual(this.itemTimer[slot], constants[5]) && isTrue(Class_ct.isInsideScreen(this.itemX[slot], this.itemY[slot]) ? 1 : 0)) {
                    // The timer doubles as the frame index, which stays 0 to 4 because updateChips
                    // frees the slot after frame 4.
                    g.drawImage(Class_ct.chipImages[slot][this.itemTimer[slot]], this.itemX[slot], this.itemY[slot], constants[15]);
                }
            }
            return;
        }
    }

    /**
     * Cycles through three 16 by 16 frames stacked vertically in titleImage, one per loop frame.
     * Example: frameCount 7 gives frame 1, the region at (0, 16).
     */
    public static void paintHud(int x, int y, Class_gp g, boolean highlighted) {
        int frame = Class_ct.frameCount % constants[15];
        g.drawRegion(Class_ct.titleImage, constants[0], frame << constants[3], constants[23], constants[23], constants[0], x, y, constants[15]);
    }

    /**
     * Requests a reset: the loop runs resetGame on its next pass, and uiReady is cleared so screen
     * updates and rendering resume.
     */
    public final void setPaused() {
        Class_ct.uiReady = constants[0] != 0;
        this.paused = constants[1] != 0;
    }

    /**
     * Same test as isPointerInside.
     */
    public static boolean isPointerInArea(int left, int top, int width, int height) {
        if (isFalse(Class_ct.pointerOut ? 1 : 0) && isFalse(Class_ct.pointerHeld ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isAtLeast(Class_ct.pointerX, left) && isAtMost(Class_ct.pointerX, left + width) && isAtLeast(Class_ct.pointerY, top) && isAtMost(Class_ct.pointerY, top + height)) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    @Override
    public final void onCommand(int command, Object data) {
        int cmd = command;
        if (isNotEqual(cmd, 73 + 25 - 20 + 123 << "   ".length())) {
            if (isNotEqual(cmd, 389 + 139 - 361 + 258 << (" ".length() << " ".length()))) {
                if (!isNotEqual(cmd, 165 + 388 - 545 + 547 << (" ".length() << (" ".length() << " ".length())))) {
                    Class_ct.closeDialog();
                    Class_ct.commandRouter.enter();
                    return;
                }
                // The data here is the URL string attached by showChoice.
                if (!isNotEqual(cmd, 2980 + 7624 - 6022 + 4299)) {
                    String url = (String) data;
                    Class_et.openUrl(url);
                    Class_ct.dialog = null;
                    return;
                }
                // Plain dismiss, used by the alert and cancel buttons.
                if (!isNotEqual(cmd, 2875 + 374 - 334 + 1526 << " ".length())) {
                    Class_ct.dialog = null;
                    return;
                }
                // Unpacks the showChoiceWithData payload: element 0 is the Short code and element
                // 1 the text.
                if (!isNotEqual(cmd, 6658 + 8566 - 9733 + 3392)) {
                    short code = (Short) ((Class_ep) data).elementAt(constants[0]);
                    Class_et.sendCommand((String) ((Class_ep) data).elementAt(constants[1]), code);
                    Class_ct.dialog = null;
                    return;
                }
                if (!isNotEqual(cmd, 1810 + 1861 - 2567 + 1117 << (" ".length() << " ".length()))) {
                    Class_ct.closeDialog();
                    Class_ct.renderer.enter();
                    return;
                }
                if (!isNotEqual(cmd, 7174 + 4296 - 8102 + 5517)) {
                    // Ends the application.
                    Class_cv.instance.notifyDestroyed();
                    return;
                }
                // Confirmation dialog whose confirm button sends 8880, closing and entering the
                // command router, and whose cancel sends 8882.
                if (!isNotEqual(cmd, 923 + 2922 - 2805 + 3403 << " ".length())) {
                    Class_ct.showDialog(Class_gi.sb, new Class_bx(Class_gi.sg, Class_ct.instance, constants[50], null),
                            new Class_bx(Class_gi.bu, Class_ct.instance, constants[46], null));
                    return;
                }
                if (!isNotEqual(cmd, 7615 + 5143 - 7632 + 3761)) {
                    Class_ct.closeDialog();
                    int value = (Integer) data;
                    Class_fp.getInstance().t(value);
                    return;
                }
                if (!isNotEqual(cmd, 283 + 419 - -184 + 225 << "   ".length())) {
                    int value = (Integer) data;
                    Class_fp.getInstance().u(value);
                    Class_ct.closeDialog();
                    return;
                }
                if (!isNotEqual(cmd, 4667 + 4675 - 3854 + 3401)) {
                    String text = (String) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().i(text);
                    return;
                }
                if (!isNotEqual(cmd, 978 + 1273 - -1853 + 341 << " ".length())) {
                    Class_ct.closeDialog();
                    Class_fp.getInstance().o(((Integer) data).intValue());
                    return;
                }
                if (!isNotEqual(cmd, 7515 + 8005 - 15193 + 8564)) {
                    Class_fp.getInstance().o(constants[0]);
                    Class_ct.dialog = null;
                    return;
                }
                if (!isNotEqual(cmd, 14268 + 4097 - 4674 + 2390)) {
                    // Sends both pair-panel entries with byte 1; command 1608 sends them with byte
                    // 0.
                    Class_fp.getInstance().a(Class_ct.pairPanel.leftBox.e(), Class_ct.pairPanel.rightBox.e(), (byte) constants[1]);
                    Class_ct.closeDialog();
                    return;
                }
                if (!isNotEqual(cmd, 40052 + 21157 - 45881 + 29077 << " ".length())) {
                    int value = (Integer) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().l(value);
                    return;
                }
                if (!isNotEqual(cmd, 86289 + 75198 - 158403 + 85727)) {
                    Class_ct.closeDialog();
                    Class_fp.getInstance().h();
                    return;
                }
                if (!isNotEqual(cmd, 14868 + 8696 - 11841 + 10480 << (" ".length() << " ".length()))) {
                    Class_ba target = (Class_ba) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().p(target.q);
                    return;
                }
                if (!isNotEqual(cmd, 8773 + 63757 - 57536 + 73819)) {
                    Class_ct.closeDialog();
                    Class_dh[] entries = (Class_dh[]) data;
                    Class_fp.getInstance().a(entries);
                    return;
                }
                if (!isNotEqual(cmd, 29717 + 5018 - 31781 + 41453 << " ".length())) {
                    Class_dh[] entries = (Class_dh[]) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().b(entries);
                    return;
                }
                if (!isNotEqual(cmd, 8194 + 18079 - -6448 + 56094)) {
                    // The value returned by Class_cw.m() is not kept; ag runs right after.
                    Class_cw.m();
                    "".length();
                    Class_cw.ag();
                    return;
                }
                if (!isNotEqual(cmd, 647 + 4325 - 1894 + 2473 << (" ".length() << (" ".length() << " ".length())))) {
                    Class_fp.getInstance().b(Class_ct.pairPanel.leftBox.e(), Class_ct.pairPanel.rightBox.e());
                    Class_ct.closeDialog();
                    return;
                }
                // Sends the input handler's selection with the id from cv's ha when cv exists,
                // else with id 0.
                if (!isNotEqual(cmd, 5871 + 54437 - -13683 + 14826)) {
                    if (isNotNull(Class_ba.f().cv)) {
                        Class_fp.getInstance().a((byte) constants[0], Class_ba.f().cv.ha.a, Class_ct.inputHandler.selectedIndex, constants[0]);
                        return;
                    }
                    Class_fp.getInstance().a((byte) constants[0], constants[0], Class_ct.inputHandler.selectedIndex, constants[0]);
                    return;
                }
                // Sends the code with the text panel's content before the dialog closes, because
                // closing runs b(500) on that layout.
                if (!isNotEqual(cmd, 23990 + 21482 - 12666 + 11603 << " ".length())) {
                    short code = (Short) data;
                    Class_fp.getInstance().a(code, Class_ct.textPanel.layout.e());
                    Class_ct.closeDialog();
                    return;
                }
                if (!isNotEqual(cmd, 17698 + 85489 - 79599 + 65231)) {
                    short code = (Short) data;
                    Class_fp.getInstance().a(code);
                    Class_cw.m().ah();
                    return;
                }
                // Option list from data: element 0 is skipped and entries 1 onward become menu
                // items that each send 88821 with the selection index captured here. With one
                // option or none the request goes out at once, and without a cv target nothing
                // happens. Example: four options give three menu items.
                if (!isNotEqual(cmd, 2068 + 9816 - -6004 + 4317 << (" ".length() << " ".length()))) {
                    String[] options = (String[]) data;
                    if (isNull(Class_ba.f().cv)) {
                        return;
                    }
                    Integer selected = new Integer(Class_ct.inputHandler.selectedIndex);
                    if (isAtMost(options.length, constants[1])) {
                        Class_bd.createBubble("", constants[1], Class_ba.f().cv);
                        "".length();
                        Class_fp.getInstance().a((byte) constants[0], Class_ba.f().cv.ha.a, selected.intValue(), constants[0]);
                        return;
                    }
                    Class_ep items = new Class_ep();
                    int option = constants[0];
                    "".length();
                    if (-((0x8A ^ 0xAF) << " ".length() ^ (9 ^ 0x46)) >= 0) {
                        return;
                    }
                    for (; !isAtLeast(option, options.length - constants[1]); option++) {
                        items.addElement(new Class_bx(options[option + constants[1]], Class_ct.instance, constants[51], selected));
                    }
                    Class_ct.inputHandler.setItems(items);
                    return;
                }
                if (!isNotEqual(cmd, 17926 + 35105 - 38774 + 74564)) {
                    // The chosen menu entry's data is the index captured when the list was built;
                    // the current selection goes along as a second value.
                    int value = (Integer) data;
                    Class_bd.createBubble("", constants[1], Class_ba.f().cv);
                    "".length();
                    Class_fp.getInstance().a((byte) constants[0], Class_ba.f().cv.ha.a, value, Class_ct.inputHandler.selectedIndex);
                    return;
                }
                if (!isNotEqual(cmd, 6725 + 33351 - 37467 + 41802 << " ".length())) {
                    Class_bd.createBubble("", constants[1], Class_ba.f().cv);
                    "".length();
                    Class_fp.getInstance().a((byte) constants[0], Class_ba.f().cv.ha.a, Class_ct.inputHandler.selectedIndex, constants[0]);
                    return;
                }
                if (!isNotEqual(cmd, 50262 + 41217 - 90974 + 88318)) {
                    // The following six commands each only show an alert with a fixed text.
                    Class_ct.showAlert(Class_gi.es);
                    return;
                }
                if (!isNotEqual(cmd, 8591 + 130 - 2490 + 4872 << "   ".length())) {
                    Class_ct.showAlert(Class_gi.et);
                    return;
                }
                if (!isNotEqual(cmd, 79141 + 83416 - 124999 + 51267)) {
                    Class_ct.showAlert(Class_gi.pt);
                    return;
                }
                if (!isNotEqual(cmd, 43081 + 30810 - 33297 + 3819 << " ".length())) {
                    Class_ct.showAlert(Class_gi.pv);
                    return;
                }
                if (!isNotEqual(cmd, 45581 + 23168 - 35922 + 56000)) {
                    Class_ct.showAlert(Class_gi.pu);
                    return;
                }
                if (!isNotEqual(cmd, 4918 + 17444 - 11700 + 11545 << (" ".length() << " ".length()))) {
                    Class_ct.showAlert(Class_gi.pw);
                    return;
                }
                // Empty text leaves the dialog open; otherwise the text is sent with the Integer
                // data and the Class_gi.y text is shown as an error dialog.
                if (!isNotEqual(cmd, 57300 + 73202 - 124480 + 82807)) {
                    String text;
                    if (isTrue((text = Class_ct.textPanel.layout.e()).equals("") ? 1 : 0)) {
                        return;
                    }
                    Class_fp.getInstance().b(text, ((Integer) data).intValue());
                    Class_ct.showError(Class_gi.y);
                    return;
                }
                if (!isNotEqual(cmd, 9193 + 1848 - 6478 + 39852 << " ".length())) {
                    int value = (Integer) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().ah(value);
                    return;
                }
                if (!isNotEqual(cmd, 17777 + 46663 - 46029 + 70420)) {
                    int value = (Integer) data;
                    Class_ct.closeDialog();
                    Class_fp.getInstance().ai(value);
                    return;
                }
                if (isNotEqual(cmd, 273 + 228 - 426 + 272 << (" ".length() << "   ".length()))) {
                    if (isNotEqual(cmd, 40235 + 1138 - 9675 + 57135)) {
                        if (isNotEqual(cmd, 34442 + 26978 - 55334 + 38331 << " ".length())) {
                            if (!isNotEqual(cmd, 6351 + 77265 - 30629 + 35848)) {
                                // The entry index comes from the data string and the amount from
                                // the text panel.
                                int index = Integer.parseInt((String) data);
                                int amount = Integer.parseInt(Class_ct.textPanel.layout.e());
                                Class_ct.dialog = null;
                                // The amount must be at least 1 and below the entry's f; dialog is
                                // cleared first, so a failed check shows an alert in its place.
                                // Example: f 10 accepts 1 to 9 and rejects 10.
                                if (isAtLeast(amount, constants[1]) && isLess(amount, Class_ba.f().cc[index].f)) {
                                    Class_fp.getInstance().i(index, amount);
                                    return;
                                }
                                Class_ct.showAlert(Class_gi.py);
                                return;
                            }
                            if (!isNotEqual(cmd, 10712 + 3354 - 3266 + 11409 << (" ".length() << " ".length()))) {
                                // Prepares the text panel with b(6) and a button sending 888361,
                                // whose handler requires at least six characters.
                                Class_ct.textPanel.layout.b(constants[22]);
                                Class_ct.textPanel.openPanel(Class_gi.ox, new Class_bx(Class_gi.dc, Class_ct.instance, constants[52], null), constants[1]);
                                return;
                            }
                            if (!isNotEqual(cmd, 60455 + 56745 - 105654 + 77291)) {
                                String text = Class_ct.textPanel.layout.e();
                                Class_ct.closeDialog();
                                try {
                                    // Parse failures after the dialog has closed are dropped
                                    // without a message.
                                    Class_fp.getInstance().an(Integer.parseInt(text.trim()));
                                    return;
                                }
                                catch (Exception exception) {
                                    return;
                                }
                            }
                            if (!isNotEqual(cmd, 31358 + 35335 - 33394 + 11120 << " ".length())) {
                                // Both trimmed entries need six characters or more and must parse
                                // to 99999 or above: short input shows Class_gi.or, non-numbers
                                // Class_gi.os, small values Class_gi.ot. Example: 123456 and
                                // 100000 pass; 12345 fails on length.
                                String first = Class_ct.pairPanel.leftBox.e().trim();
                                String second = Class_ct.pairPanel.rightBox.e().trim();
                                Class_ct.closeDialog();
                                if (isAtLeast(first.length(), constants[22]) && isAtLeast(second.length(), constants[22])) {
                                    try {
                                        int firstValue = Integer.parseInt(first);
                                        int secondValue = Integer.parseInt(second);
                                        if (isAtLeast(firstValue, constants[53]) && isAtLeast(secondValue, constants[53])) {
                                            Class_fp.getInstance().j(firstValue, secondValue);
                                            return;
                                        }
                                        Class_ct.showAlert(Class_gi.ot);
                                        return;
                                    }
                                    catch (Exception exception) {
                                        Class_ct.showAlert(Class_gi.os);
                                        return;
                                    }
                                }
                                Class_ct.showAlert(Class_gi.or);
                                return;
                            }
                            if (!isNotEqual(cmd, 50198 + 61686 - 84648 + 61603)) {
                                // Checks the text is a number, then asks for confirmation; confirm
                                // sends 888391 with the text, whose handler parses it again and
                                // calls am.
                                String text = Class_ct.textPanel.layout.e();
                                Class_ct.closeDialog();
                                try {
                                    Integer.parseInt(text);
                                    "".length();
                                    Class_ct.showPromptWithIndex(Class_gi.qa, constants[54], text, constants[46], null);
                                    return;
                                }
                                catch (Exception exception) {
                                    // Non-numeric text reports Class_gi.ou through Class_de.a
                                    // instead of opening the prompt.
                                    Class_de.a(Class_gi.ou, constants[31], Class_go.j);
                                    return;
                                }
                            }
                            if (!isNotEqual(cmd, 9903 + 9676 - 12357 + 3883 << "   ".length())) {
                                // The data is the target Class_ba object, and only its q field is
                                // sent.
                                Class_ba target = (Class_ba) data;
                                Class_ct.closeDialog();
                                Class_fp.getInstance().m(target.q);
                                return;
                            }
                            if (!isNotEqual(cmd, 66636 + 29715 - 12161 + 4651)) {
                                Class_ba target = (Class_ba) data;
                                Class_ct.closeDialog();
                                Class_fp.getInstance().n(target.q);
                                return;
                            }
                            if (!isNotEqual(cmd, 42245 + 17709 - 41663 + 26130 << " ".length())) {
                                Class_fp.getInstance().ac();
                                return;
                            }
                            if (!isNotEqual(cmd, 10538 + 18791 - -15691 + 43823)) {
                                // Empty text shows an alert instead of sending.
                                String text = Class_ct.textPanel.layout.e();
                                Class_ct.closeDialog();
                                if (isTrue(text.equals("") ? 1 : 0)) {
                                    Class_ct.showAlert(Class_gi.pz);
                                    return;
                                }
                                Class_fp.getInstance().r(text);
                                return;
                            }
                            if (!isNotEqual(cmd, 274378 + 107928 - 42870 + 548745)) {
                                short code = (Short) data;
                                // Sends the code with the panel text and clears logoImage before
                                // closing.
                                Class_fp.getInstance().b((short) code, Class_ct.textPanel.layout.e());
                                Class_ct.logoImage = null;
                                Class_ct.closeDialog();
                                return;
                            }
                            if (!isNotEqual(cmd, 97333 + 176553 - 180871 + 795346)) {
                                // Text shorter than six characters shows Class_gi.or, and a
                                // non-number shows Class_gi.os.
                                String text = Class_ct.textPanel.layout.e();
                                Class_ct.closeDialog();
                                if (isAtLeast(text.length(), constants[22]) && isFalse(text.equals("") ? 1 : 0)) {
                                    try {
                                        Class_fp.getInstance().al(Integer.parseInt(text));
                                        return;
                                    }
                                    catch (Exception exception) {
                                        Class_ct.showAlert(Class_gi.os);
                                        return;
                                    }
                                }
                                Class_ct.showAlert(Class_gi.or);
                                return;
                            }
                            if (!isNotEqual(cmd, 259683 + 2073 - -300046 + 326589)) {
                                try {
                                    Class_ct.closeDialog();
                                    // The data is the text attached by the confirmation prompt; a
                                    // bad number closes silently.
                                    int value = Integer.parseInt((String) data);
                                    Class_fp.getInstance().am(value);
                                    return;
                                }
                                catch (Exception exception) {
                                    return;
                                }
                            }
                            "".length();
                            if (null != null) {
                                return;
                            }
                        } else {
                            // Only positive whole numbers are sent through ak; zero, negatives,
                            // empty and non-numeric text just close.
                            String text = Class_ct.textPanel.layout.e();
                            Class_ct.closeDialog();
                            if (isFalse(text.equals("") ? 1 : 0)) {
                                try {
                                    int value;
                                    if (isNotPositive(value = Integer.parseInt(text))) {
                                        return;
                                    }
                                    Class_fp.getInstance().ak(value);
                                    return;
                                }
                                catch (Exception exception) {
                                    return;
                                }
                            }
                        }
                    } else {
                        // Accepts 0 up to Class_ba.f().bs inclusive; out-of-range values report
                        // Class_gi.px through Class_de.a. Example: bs 50 accepts 50 and rejects
                        // 51.
                        String text = Class_ct.textPanel.layout.e();
                        Class_ct.closeDialog();
                        if (isFalse(text.equals("") ? 1 : 0)) {
                            try {
                                int value = Integer.parseInt(text);
                                if (isAtLeast(Class_ba.f().bs, value) && isNonNegative(value)) {
                                    Class_fp.getInstance().aj(value);
                                    return;
                                }
                                Class_de.a(Class_gi.px, constants[31], Class_go.j);
                                return;
                            }
                            catch (Exception exception) {
                                return;
                            }
                        }
                    }
                } else {
                    // Non-empty text is sent through n; empty text only closes.
                    String text = Class_ct.textPanel.layout.e();
                    Class_ct.closeDialog();
                    if (isFalse(text.equals("") ? 1 : 0)) {
                        Class_fp.getInstance().n(text);
                        return;
                    }
                }
            } else {
                // Command 1700 sends code 100 with the text panel's content and Class_cw.fn, then
                // closes.
                Class_fp.getInstance().a((short) constants[14], Class_ct.textPanel.layout.e(), Class_cw.fn);
                Class_ct.closeDialog();
                "".length();
                if (-"  ".length() >= 0) {
                    return;
                }
            }
            return;
        }
        // Command 1608 sends both pair-panel entries with byte 0, then closes.
        Class_fp.getInstance().a(Class_ct.pairPanel.leftBox.e(), Class_ct.pairPanel.rightBox.e(), (byte) constants[0]);
        Class_ct.closeDialog();
    }

    /**
     * Polls the server until it acknowledges and supplies the item catalogue. Each pass waits
     * about 3 seconds, opens a socket, sends the request line once and reads a fixed sequence of
     * lines. On success it stores the replies, replaces the item tables, clears stored records,
     * builds the screens and stops; failures show a message and the next pass tries again.
     */
    public static void connectLoop() {
        try {
            "".length();
            if ("   ".length() == 0) {
                return;
            }
            while (!isFalse(Class_ct.connecting ? 1 : 0)) {
                try {
                    // The retry dialog appears only until the first request has been sent.
                    if (isFalse(Class_ct.reconnectNeeded ? 1 : 0)) {
                        Class_ct.showRetry();
                    }
                    Thread.sleep(3120L);
                    String host = Class_fj.decryptString("");
                    int port = constants[55];
                    try {
                        Throwable failure = null;
                        Object unusedResource = null;
                        try {
                            // The socket is closed on both normal and failing exits below, in the
                            // manner of try-with-resources: a close error is attached as
                            // suppressed to an earlier failure.
                            Socket socket = Class_gv.a(host, port);
                            received: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on, so println sends the request right away,
                                    // before the blocking readLine.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The request goes out only until an ack has been seen; a pass
                                    // after an ack reads the first line directly.
                                    if (isFalse(Class_ct.serverAck ? 1 : 0)) {
                                        writer.println(Class_dw.c);
                                        Class_ct.reconnectNeeded = constants[1] != 0;
                                    }
                                    // readLine returns null on a closed stream, so trim throws and
                                    // the pass ends in the handler that shows the loading message.
                                    Class_ct.serverAck = reader.readLine().trim().equals(Class_fj.decryptString(""));
                                    if (isTrue(Class_ct.serverAck ? 1 : 0)) {
                                        // Acknowledged reply, in order: title, body line count n,
                                        // n body lines, footer, item data and one line of
                                        // messages; the title, joined body and footer go to
                                        // Class_er.responseLines.
                                        String title = reader.readLine();
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int line = constants[0];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Each body line is followed by a separator string; a
                                        // count of 0 or less gives an empty body.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            body.append(reader.readLine()).append(Class_fj.decryptString(""));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        Class_er.responseLines.addElement(title);
                                        Class_er.responseLines.addElement(body.toString());
                                        Class_er.responseLines.addElement(footer);
                                        String itemData = reader.readLine();
                                        String[] messages = Class_bw.split(reader.readLine(), Class_fj.decryptString(""));
                                        int message = constants[0];
                                        "".length();
                                        if (" ".length() << " ".length() <= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(message, messages.length); message++) {
                                            // Messages are trimmed and appended, so repeated
                                            // acknowledged replies accumulate in messageList.
                                            Class_ct.messageList.addElement(messages[message].trim());
                                        }
                                        // Clearing the dialog removes the retry or loading message
                                        // before the items are parsed.
                                        Class_ct.dialog = null;
                                        try {
                                            // Each entry needs four fields: name, label, a short
                                            // flag and a byte type, and its id is its position.
                                            // The arrays are published only after every entry
                                            // parsed, so a bad entry leaves Class_cv's previous
                                            // tables in place. Example: three entries get ids 0, 1
                                            // and 2.
                                            String[] entries = Class_bw.split(itemData, Class_fj.decryptString(""));
                                            String[] newItemNames = new String[entries.length];
                                            String[] newItemLabels = new String[entries.length];
                                            short[] newItemFlags = new short[entries.length];
                                            byte[] newItemTypes = new byte[entries.length];
                                            int[] newItemIds = new int[entries.length];
                                            int entry = constants[0];
                                            "".length();
                                            if (" ".length() <= -" ".length()) {
                                                return;
                                            }
                                            for (; !isAtLeast(entry, entries.length); entry++) {
                                                String[] fields = Class_bw.split(entries[entry].trim(), Class_fj.decryptString(""));
                                                newItemNames[entry] = fields[constants[0]];
                                                newItemLabels[entry] = fields[constants[1]];
                                                newItemFlags[entry] = Short.parseShort(fields[constants[4]]);
                                                newItemTypes[entry] = Byte.parseByte(fields[constants[15]]);
                                                newItemIds[entry] = entry;
                                            }
                                            Class_cv.itemNames = newItemNames;
                                            Class_cv.itemLabels = newItemLabels;
                                            Class_cv.itemFlags = newItemFlags;
                                            Class_cv.itemTypes = newItemTypes;
                                            Class_cv.itemIds = newItemIds;
                                            // Saves the items, clears stored records, builds the
                                            // screens and enters the renderer; clearing connecting
                                            // ends the loop after this pass.
                                            Class_cv.saveItems();
                                            Class_fd.deleteAllRecords();
                                            Class_ct.initScreens();
                                            Class_ct.renderer.enter();
                                            Class_ct.connecting = constants[0] != 0;
                                        }
                                        catch (Exception parseError) {
                                            // A parse error keeps connecting true, so the loop
                                            // retries after the socket closes.
                                            Class_ct.showLoading(Class_fj.decryptString(""));
                                            "".length();
                                            if ("   ".length() < " ".length() << " ".length()) {
                                                return;
                                            }
                                            break received;
                                        }
                                        "".length();
                                        if (" ".length() == 0) {
                                            return;
                                        }
                                    } else {
                                        // Without an ack, the next line from the server becomes
                                        // the loading message.
                                        Class_ct.showLoading(reader.readLine());
                                    }
                                }
                                catch (Throwable error) {
                                    // Closes the socket and rethrows the original failure.
                                    failure = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (((0x24 ^ 0x23) & ~(0x50 ^ 0x57)) != 0) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable closeError) {
                            // The first failure is kept, and a different close failure is attached
                            // to it as suppressed.
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (-((0x42 ^ 0x17) << " ".length() ^ (0x92 ^ 0xC5) << " ".length()) > 0) {
                                    return;
                                }
                            } else if (isNotSame(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception exception) {
                        // Socket and stream exceptions print, show a loading message and leave the
                        // loop running.
                        exception.printStackTrace();
                        Class_ct.showLoading(Class_fj.decryptString(""));
                    }
                }
                catch (Exception exception) {
                    // Exceptions from the dialog calls or the sleep, interrupts included, go
                    // straight to the next pass.
                    continue;
                }
                "".length();
                if ("   ".length() > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            // Throwables that are not Exceptions leave the loop and are rethrown unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the 56-entry table. Several entries serve as plain values everywhere: entry 0 is 0, 1
     * is 1, 2 is 14 (the key slot count), 3 is 4, 4 is 2, 5 is -1 (the free-slot marker) and 15 is
     * 3.
     */
    private static void initConstants() {
        Class_ct.constants = new int[56];
        Class_ct.constants[0] = (0xA6 ^ 0xA1 ^ " ".length() << " ".length()) << " ".length()
                & (((0x7F ^ 0x46) << " ".length() ^ (0xF ^ 0x78)) << " ".length() ^ -" ".length());
        Class_ct.constants[1] = " ".length();
        Class_ct.constants[2] = ((0x30 ^ 0x3D) << (" ".length() << " ".length()) ^ (5 ^ 0x36)) << " ".length();
        Class_ct.constants[3] = " ".length() << (" ".length() << " ".length());
        Class_ct.constants[4] = " ".length() << " ".length();
        Class_ct.constants[5] = -" ".length();
        Class_ct.constants[6] = (0x2B ^ 0x30 ^ (0x6A ^ 0x6F) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[7] = (0xB ^ 0x16 ^ "   ".length() << "   ".length()) << ("   ".length() << " ".length());
        Class_ct.constants[8] = (0x95 ^ 0x90) << (0xC2 ^ 0xC7);
        Class_ct.constants[9] = 0x93 ^ 0x9C;
        Class_ct.constants[10] = (4 ^ 0xB) << (" ".length() << " ".length()) ^ (1 ^ 0x2C);
        Class_ct.constants[11] = 111 + 121 - 106 + 7 ^ " ".length() << (0x2C ^ 0x2B);
        Class_ct.constants[12] = (0x49 ^ 0x46) << (" ".length() << " ".length());
        Class_ct.constants[13] = 394 + 384 - 568 + 271 + (20 + 87 - 6 + 274) - (137 + 355 - -176 + 45)
                + (54 + 8 - 20 + 199 << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[14] = (0x17 ^ 8 ^ "   ".length() << " ".length()) << (" ".length() << " ".length());
        Class_ct.constants[15] = "   ".length();
        Class_ct.constants[16] = (0xB4 ^ 0xB1) << " ".length();
        Class_ct.constants[17] = 0xB1 ^ 0xA0 ^ (0x51 ^ 0x5A) << " ".length();
        Class_ct.constants[18] = (664708 + 994044 - 1405938 + 1465239 << " ".length()) + (3657075 + 12395062 - 10978550 + 11045880)
                - (8054593 + 9381570 - 9374300 + 10793724) + (15180942 + 2080356 - 5095294 + 3911225);
        Class_ct.constants[19] = "   ".length() << "   ".length();
        Class_ct.constants[20] = " ".length() << ("   ".length() << " ".length());
        Class_ct.constants[21] = "   ".length() << ("   ".length() << " ".length());
        Class_ct.constants[22] = "   ".length() << " ".length();
        Class_ct.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[24] = " ".length() << "   ".length();
        Class_ct.constants[25] = 0x8C ^ 0x87;
        Class_ct.constants[26] = "   ".length() << (" ".length() << " ".length());
        Class_ct.constants[27] = 0x35 ^ 0x18;
        Class_ct.constants[28] = (0xC1 ^ 0x90 ^ (0x9A ^ 0x8D) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        Class_ct.constants[29] = 0x72 ^ 0x45;
        Class_ct.constants[30] = (0x85 ^ 0x8C ^ "   ".length() << "   ".length())
                << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        Class_ct.constants[31] = (0x6B ^ 0x22 ^ (0x5D ^ 0x4E) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        Class_ct.constants[32] = "   ".length() << (0x67 ^ 0x62) ^ (0x4B ^ 0x26);
        Class_ct.constants[33] = (0x65 ^ 0x24) << " ".length();
        Class_ct.constants[34] = 0x23 ^ 0x2A;
        Class_ct.constants[35] = (0 ^ 5) << "   ".length();
        Class_ct.constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[37] = 0xF4 ^ 0xC7;
        Class_ct.constants[38] = 0xE5 ^ 0xB6 ^ (0x92 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[39] = 0x2A ^ 0x33;
        Class_ct.constants[40] = (0x23 ^ 0x3A) << " ".length();
        Class_ct.constants[41] = (0x9F ^ 0x80) << "   ".length() ^ 142 + 113 - 111 + 49;
        Class_ct.constants[42] = (0x4B ^ 0x4C) << (0x4C ^ 0x49) ^ 6 + 3 - -50 + 102;
        Class_ct.constants[43] = ((2 ^ 0x11) << " ".length() ^ (0x5D ^ 0x46)) << " ".length();
        Class_ct.constants[44] = " ".length() << (0x69 ^ 0x6C);
        Class_ct.constants[45] = (0x79 ^ 4) << (" ".length() << " ".length());
        Class_ct.constants[46] = ((0x8B ^ 0x94) << " ".length()) + (373 + 774 - 959 + 605) - -(1509 + 367 - 1712 + 1620)
                + (133 + 127 - -558 + 83 << " ".length()) << " ".length();
        Class_ct.constants[47] = 2246 + 4622 - 3545 + 5558;
        Class_ct.constants[48] = 3460 + 4739 - 777 + 1461;
        Class_ct.constants[49] = (0x4A ^ 0x45) << " ".length();
        Class_ct.constants[50] = ((0xAF ^ 0xC6) << " ".length()) + (128 + 112 - 100 + 121 << " ".length()) - (18 + 340 - -57 + 36)
                + (116 + 102 - 213 + 132 << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        Class_ct.constants[51] = (2417 + 7619 - 2130 + 27209 << " ".length()) + (12083 + 35231 - 31810 + 40703)
                - (28906 + 11078 - 20217 + 9694 << " ".length()) + (225 + 2099 - -4076 + 4253 << " ".length());
        Class_ct.constants[52] = 208558 + 121608 - 88869 + 647064;
        Class_ct.constants[53] = 54868 + 45922 - 62420 + 61629;
        Class_ct.constants[54] = 202524 + 45367 - -94939 + 4727 + (68197 + 84323 - 3696 + 735509)
                - (8698 + 358547 - 308790 + 303486 << " ".length()) + (243041 + 124319 - 4662 + 17685);
        Class_ct.constants[55] = 2849 + 2642 - 4407 + 2249 << " ".length();
    }

    /**
     * Comparison helpers used throughout; each returns the plain Java comparison of its arguments.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotSame(final Object o, final Object obj) {
        return o != obj;
    }

    private static boolean isSame(final Object o, final Object obj) {
        return o == obj;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isTrue(final int n) {
        return n != 0;
    }

    private static boolean isFalse(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, used on elapsed times in run; compareTime does
     * the same for isRecentlyInput.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareTime(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Resets every static field to its Java default, instance and constants included. Afterwards
     * getInstance would build a new object, but the constructor reads constants, so cinitclone
     * must run again first.
     */
    public static void clears() {
        Class_ct.useSprites = false;
        Class_ct.logoImage = null;
        Class_ct.altInput = false;
        Class_ct.wideMode = false;
        Class_ct.flashing = false;
        Class_ct.uiReady = false;
        Class_ct.touchInput = false;
        Class_ct.touchWide = false;
        Class_ct.touchTall = false;
        Class_ct.reserved = false;
        Class_ct.instance = null;
        Class_ct.stateTracker = null;
        Class_ct.running = false;
        Class_ct.pressedKeys = null;
        Class_ct.releasedKeys = null;
        Class_ct.keyState = null;
        Class_ct.pointerOut = false;
        Class_ct.moved = false;
        Class_ct.pointerHeld = false;
        Class_ct.pointerX = 0;
        Class_ct.pointerY = 0;
        Class_ct.pressX = 0;
        Class_ct.pressY = 0;
        Class_ct.touchSamples = null;
        Class_ct.frameCount = 0;
        Class_ct.cooldown = 0;
        Class_ct.pulseA = false;
        Class_ct.pulseB = false;
        Class_ct.lastPulseA = 0L;
        Class_ct.lastPulseB = 0L;
        Class_ct.legacyInput = false;
        Class_ct.screenWidth = 0;
        Class_ct.screenHeight = 0;
        Class_ct.cellWidth = 0;
        Class_ct.cellHeight = 0;
        Class_ct.currentScreen = null;
        Class_ct.inputHandler = null;
        Class_ct.renderer = null;
        Class_ct.resources = null;
        Class_ct.commandRouter = null;
        Class_ct.dialog = null;
        Class_ct.dialogBox = null;
        Class_ct.textPanel = null;
        Class_ct.pairPanel = null;
        Class_ct.soundPlayer = null;
        Class_ct.menu = null;
        Class_ct.groundTiles = null;
        Class_ct.fillColor = 0;
        Class_ct.bufferIndex = 0;
        Class_ct.fadeTimer = 0;
        Class_ct.tileSpacing = null;
        Class_ct.usesOverlay = false;
        Class_ct.stripY = 0;
        Class_ct.topRowY = 0;
        Class_ct.midRowY = 0;
        Class_ct.lowRowY = 0;
        Class_ct.bottomRowY = 0;
        Class_ct.groundY = 0;
        Class_ct.groundAltY = 0;
        Class_ct.shadowImage = null;
        Class_ct.glowImage = null;
        Class_ct.frameImages = null;
        Class_ct.frameWidth = 0;
        Class_ct.frameHeight = 0;
        Class_ct.spriteX = null;
        Class_ct.spriteY = null;
        Class_ct.glowX = 0;
        Class_ct.glowY = 0;
        Class_ct.mode = 0;
        Class_ct.lastInputTime = 0L;
        Class_ct.lastEvent = 0;
        Class_ct.stripShift = null;
        Class_ct.ballX = null;
        Class_ct.ballY = null;
        Class_ct.ballTimer = null;
        Class_ct.ballImages = null;
        Class_ct.titleImage = null;
        Class_ct.chipImages = null;
        Class_ct.hasSave = false;
        Class_ct.soundOn = false;
        Class_ct.spareImage1 = null;
        Class_ct.spareImage2 = null;
        Class_ct.spareImages = null;
        Class_ct.lastScreenW = 0;
        Class_ct.lastScreenH = 0;
        Class_ct.spareIndex = 0;
        Class_ct.pendingMessage = 0;
        Class_ct.lastTime = 0L;
        Class_ct.lastTimeTick = 0L;
        Class_ct.connecting = false;
        Class_ct.serverAck = false;
        Class_ct.messageList = null;
        Class_ct.reconnectNeeded = false;
        Class_ct.constants = null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at run time, so the original throwable
        // propagates unchanged while callers can write throw rethrow(x).
        throw (T) thrown;
    }

    static {
        Static.regClass(102);
        // Static state is set up here when the class loads, right after the registration call.
        cinitclone();
    }
}
