package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * The job "start": MicroEmulator starts the MIDlet, which shows the canvas with the first screen
 * (StartScreen) current, and the project's own render code paints it; keys and taps reach the
 * screens through the canvas.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFirstScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Thread emulator = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        // The program's classes are touched only once the MIDlet has built them and shows the canvas.
        for (long end = System.currentTimeMillis() + 30000L; !(display() != null && display().getCurrent() instanceof GameCanvas) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100L);
        }
    }

    @Test
    public void firstScreenIsCurrentAndPaintedAndHearsKeys() throws Exception {
        boolean shown = false;
        for (long end = System.currentTimeMillis() + 30000L; !shown && System.currentTimeMillis() < end; Thread.sleep(100L)) {
            shown = display().getCurrent() instanceof GameCanvas && Game.currentScreen instanceof StartScreen && hasTitleBox();
        }
        assertTrue("the first screen is current and painted", shown);
        display().keyPressed('5');
        boolean heard = false;
        for (long end = System.currentTimeMillis() + 5000L; !heard && System.currentTimeMillis() < end; Thread.sleep(50L)) {
            heard = Game.lastKeyCode == '5';
        }
        assertTrue("a key pressed on the canvas reaches the game", heard);
    }

    @Test
    public void softKeyFiresOnATapButNotAfterADrag() throws Exception {
        Recorder recorder = new Recorder();
        Screen screen = new Screen();
        screen.firstButton = new MenuButton("", recorder, 77, null);
        Game.currentScreen = screen;
        // Inside the bottom-left soft-key zone Screen.canMoveTo tests.
        int y = Game.screenHeight - Screen.tileHeight / 2;
        display().pointerPressed(5, y);
        display().pointerDragged(40, y);
        display().pointerReleased(40, y);
        Thread.sleep(1000L);
        assertEquals("a dragged pointer fires nothing", 0, recorder.command);
        display().pointerPressed(5, y);
        display().pointerReleased(5, y);
        for (long end = System.currentTimeMillis() + 5000L; recorder.command == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50L);
        }
        assertEquals("a tap fires the left soft key", 77, recorder.command);
    }

    private static final class Recorder implements ActionHandler {
        volatile int command;

        public void handleCommand(int command, Object data) {
            this.command = command;
        }
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // StartScreen.render clears the screen and fills the title box in UiKit.fillColor.
    private static boolean hasTitleBox() {
        MutableImage image = ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        if (image == null) {
            return false;
        }
        for (int pixel : image.getData()) {
            if ((pixel & 0xFFFFFF) == (UiKit.fillColor & 0xFFFFFF)) {
                return true;
            }
        }
        return false;
    }
}
