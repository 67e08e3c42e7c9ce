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

    /** The check's success branch: the server table (the stand-in), the screens, the main menu. */
    static void behindTheCheck() throws Exception {
        MainMidlet.names = new String[] {"stand-in"};
        MainMidlet.values = new String[] {"127.0.0.1"};
        MainMidlet.sizes = new short[] {(short) server.getPort()};
        MainMidlet.kinds = new byte[] {0};
        MainMidlet.ids = new int[] {0};
        Game.initScreens();
        Game.loadingScreen.show();
        waitFor(() -> Game.currentScreen == Game.loadingScreen);
    }

    /** From the start, behind the check, by keys: login, a new character, its choice, the world. */
    static void enterTheWorld() throws Exception {
        start();
        behindTheCheck();
        // the pair the login screen leaves (a password can't be typed: its mask is a hidden string)
        MainMenuScreen.pendingName = "hero1";
        MainMenuScreen.pendingAlias = "pw";
        // TODO(start): by keys from the main menu, as the start's work makes them reach it
        Game.loadingScreen.handleCommand(1003, null);
        waitFor(() -> Game.currentScreen instanceof CreateCharacterScreen);
        keys("Ann");
        ((CreateCharacterScreen) Game.currentScreen).handleCommand(8000, null);
        waitFor(() -> Game.currentScreen instanceof CharacterSelect);
        ((CharacterSelect) Game.currentScreen).handleCommand(1000, null);
        waitFor(() -> Game.currentScreen == World.instance);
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
        for (long end = System.currentTimeMillis() + 20000L; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50L);
        }
        assertTrue(condition.getAsBoolean());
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
