package game;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The in-game screen pieces, in the program the MIDlet starts, with the engine's loop running: keys
 * go through the emulator's display to the game, whose frames hand them to the current screen.
 */
public class MenuScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Thread emulator = new Thread(() -> org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        waitFor(() -> GameCanvas.instance != null && Game.currentScreen instanceof StartScreen && Game.frameCount > 5);
        // the screens the check loop makes once the check passes (it never does: the check stays)
        Game.initScreens();
        World.getInstance().show();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000L; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50L);
        }
        assertTrue(condition.getAsBoolean());
    }

    // A paged bubble's button stands in the middle soft key's place: the fire key turns its pages.
    @Test
    public void theFireKeyTurnsTheBubblesPages() throws Exception {
        MainController.log("first page\nsecond page");
        SpeechBubble first = SpeechBubble.current;
        assertSame(first, GameObject.getPlayer().bubble);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(-5);
        waitFor(() -> SpeechBubble.current != first);
        SpeechBubble second = SpeechBubble.current;
        assertNotSame(null, second);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(-5);
        waitFor(() -> SpeechBubble.current == null);
        assertNull(GameObject.getPlayer().bubble);
    }
}
