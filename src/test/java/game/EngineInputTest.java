package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine's input rules, on the Game the MIDlet starts in MicroEmulator, by the device's key
 * and pointer events: keys reach the held and pressed tables unless a dialog is open, and a touch
 * is a tap until it is dragged away.
 */
public class EngineInputTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
        // The engine's own loop is stopped, as the MIDlet stops it, so only the device's events act.
        Game.running = false;
        Thread.sleep(500);
    }

    // The device hands its events to the canvas on its own thread.
    private static void settle() throws InterruptedException {
        Thread.sleep(100L);
    }

    @Test
    public void keysAreHeldUntilReleasedAndGoToAnOpenDialogInstead() throws Exception {
        Play.display().keyPressed('#');
        settle();
        assertTrue(Game.keyState[11]);
        assertTrue(Game.keyPressed[11]);
        Play.display().keyReleased('#');
        settle();
        assertFalse(Game.keyState[11]);
        assertTrue(Game.keyPressed[11]);
        Game.resetSelectionState();
        assertFalse(Game.keyPressed[11]);

        Game.showError("");
        assertSame(Game.dialogScreen, Game.activeDialog);
        Play.display().keyPressed('#');
        settle();
        assertFalse(Game.keyState[11]);
        Game.instance.handleCommand(8882, null);
        assertNull(Game.activeDialog);
    }

    @Test
    public void aTouchIsATapUntilDraggedAwayAndStaysUntilConsumed() throws Exception {
        Play.display().pointerPressed(10, 10);
        settle();
        assertTrue(Game.pointerMoved);
        assertTrue(Game.isTouchInRect(0, 0, 20, 20));
        Play.display().pointerDragged(40, 40);
        settle();
        assertFalse(Game.pointerMoved);
        assertFalse(Game.isTouchInRect(0, 0, 20, 20));
        Play.display().pointerReleased(40, 40);
        settle();
        assertTrue(Game.isTouchInRect(30, 30, 20, 20));
        Game.resetSelectionState();
        assertFalse(Game.isTouchInRect(30, 30, 20, 20));
    }
}
