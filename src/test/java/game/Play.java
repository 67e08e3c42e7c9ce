package game;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import standin.GameServer;

/**
 * Test helper: plays the program as a user does. The MIDlet starts in MicroEmulator's Headless
 * against the game server stand-in; a test begins behind the check (its success branch, which the
 * check stand-in never takes), and from there goes on by device keys and taps only.
 */
final class Play {
    static GameServer server;

    private Play() {}

    /** The game server stand-in (account hero1:pw) on a free port, then the MIDlet's start. */
    static void start() throws Exception {
        server = new GameServer(0, "stand-in");
        server.register("hero1", "pw");
        server.start();
        System.setProperty("game.server", "socket://127.0.0.1:" + server.getPort());
        Thread emulator = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        waitFor(() -> display() != null && display().getCurrent() instanceof GameCanvas && Game.frameCount > 5);
    }

    /**
     * The check's success branch: the check poll the start runs ends (here its thread is stopped:
     * the check stand-in never answers the status that ends it), its waiting dialog is dropped, then
     * the server table (the stand-in), the screens, the main menu.
     */
    @SuppressWarnings("removal")
    static void behindTheCheck() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals("game.PollTask") && frame.getMethodName().equals("run")) {
                    // stopped while it sleeps between two attempts, never inside one (a stop there
                    // can leave the socket classes it was loading unusable for the game's own connect)
                    while (thread.isAlive() && !asleep(thread)) {
                        Thread.sleep(5L);
                    }
                    thread.stop();
                    thread.join(5000L);
                    break;
                }
            }
        }
        Game.activeDialog = null;
        MainMidlet.names = new String[] {"stand-in"};
        MainMidlet.values = new String[] {"127.0.0.1"};
        MainMidlet.sizes = new short[] {(short) server.getPort()};
        MainMidlet.kinds = new byte[] {0};
        MainMidlet.ids = new int[] {0};
        Game.initScreens();
        Game.loadingScreen.show();
        waitFor(() -> Game.currentScreen == Game.loadingScreen);
    }

    private static boolean asleep(Thread thread) {
        StackTraceElement[] frames = thread.getStackTrace();
        return thread.getState() == Thread.State.TIMED_WAITING && frames.length > 0 && frames[0].getMethodName().equals("sleep");
    }

    /**
     * From the start, behind the check, by keys and taps: login(), then, as the stand-in
     * has no character yet, the creation screen opens: a name typed and sent; the new character's
     * slot tapped on the character choice enters the world.
     */
    static void enterTheWorld() throws Exception {
        start();
        behindTheCheck();
        login("hero1", "pw");
        waitFor(() -> Game.currentScreen instanceof CreateCharacterScreen && Game.activeDialog == null);
        type((InputField) field(Game.currentScreen, "menu"), "Ann");
        // sent to the server: pressed once, its answer awaited
        key(FIRE);
        waitFor(() -> Game.currentScreen instanceof CharacterSelect);
        CharacterSelect select = (CharacterSelect) Game.currentScreen;
        tap((Integer) field(select, "startX") + 5, (Integer) field(select, "startY") + 5);
        waitFor(() -> Game.currentScreen == World.instance);
        // the rest of the world entry: the player's skills, the map's NPCs and its four monsters
        waitFor(() -> GameObject.getPlayer().skills.size() > 0 && World.npcs.size() > 0 && World.monsters.size() == 4);
    }

    /** From the main menu (no account yet), its account row: the login screen. */
    static void toLoginScreen() throws Exception {
        // rows play, account, servers; on a touch screen none is selected until a key moves
        nextRow();
        nextRow();
        key(FIRE, () -> Game.currentScreen == Game.accountScreen);
    }

    /** The main menu's down key, until its selected row has moved. */
    private static void nextRow() throws Exception {
        Object row = field(Game.loadingScreen, "selectedIndex");
        key(DOWN, () -> {
            try {
                return !row.equals(field(Game.loadingScreen, "selectedIndex"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * From the main menu: the login screen, the name typed, Done hands the pair to the main menu,
     * whose login row (now the first) logs in.
     */
    static void login(String name, String password) throws Exception {
        toLoginScreen();
        type((InputField) field(Game.accountScreen, "nameField"), name);
        // The password can't be typed: its field's mask is a hidden string (decodes to ""), so a
        // key (or setText) throws in InputField. Its text is set as typing would leave it.
        java.lang.reflect.Field text = InputField.class.getDeclaredField("text");
        text.setAccessible(true);
        text.set(field(Game.accountScreen, "passwordField"), password);
        key(RIGHT_SOFT, () -> Game.currentScreen == Game.loadingScreen && name.equals(MainMenuScreen.pendingName));
        nextRow();
        key(FIRE);
    }

    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    /** A field of a screen the program keeps private (read or set as the user's input leaves it). */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** A device key pressed and released on the canvas (MIDP codes: -1 up .. -5 fire, -6/-7 soft). */
    static void key(int code) throws InterruptedException {
        display().keyPressed(code);
        Thread.sleep(150L);
        display().keyReleased(code);
        Thread.sleep(300L);
    }

    /**
     * A key on the canvas until the program has taken it (the condition it sets): a key a frame's
     * loop drops is pressed again after a second.
     */
    static void key(int code, BooleanSupplier taken) throws InterruptedException {
        for (int i = 0; i < 5 && !taken.getAsBoolean(); i++) {
            display().keyPressed(code);
            display().keyReleased(code);
            for (long end = System.currentTimeMillis() + 1000L; !taken.getAsBoolean() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10L);
            }
        }
        waitFor(taken);
    }

    /** Each character as a key press into the field, until the field shows it. */
    static void type(InputField field, String text) throws InterruptedException {
        for (int i = 1; i <= text.length(); i++) {
            String typed = text.substring(0, i);
            key(text.charAt(i - 1), () -> typed.equals(field.getText()));
        }
    }

    /** Each character as a key press, as a keypad's letters reach the canvas. */
    static void keys(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            display().keyPressed(c);
            Thread.sleep(80L);
            display().keyReleased(c);
            Thread.sleep(120L);
        }
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        Thread.sleep(150L);
        display().pointerReleased(x, y);
        Thread.sleep(300L);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met;
        for (long end = System.currentTimeMillis() + 20000L; !(met = condition.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50L);
        }
        assertTrue(met);
    }

    /** The display's pixels as the user sees them (RGB), row by row, Game.screenWidth wide. */
    static int[] pixels() {
        MutableImage image = ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(image.getWidth(), image.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        shot.getGraphics().drawImage(((org.microemu.device.j2se.J2SEMutableImage) image).getImage(), 0, 0, null);
        return shot.getRGB(0, 0, shot.getWidth(), shot.getHeight(), null, 0, shot.getWidth());
    }

    /** The colour (RGB) the user sees at a point of the display. */
    static int pixel(int x, int y) {
        return pixels()[y * Game.screenWidth + x] & 0xFFFFFF;
    }
}
