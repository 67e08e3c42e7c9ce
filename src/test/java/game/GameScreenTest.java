package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;

/**
 * The main game screen, reached as a player reaches it from the MIDlet's start: the main menu, the
 * login, a new character, its choice, and the world the server's answer opens. The engine's loop
 * steps the world; keys on the canvas move the player; a speech bubble and a ticker line run
 * over the world.
 */
public class GameScreenTest {

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Play.waitFor(condition);
    }

    private static DisplayAccess display() {
        return Play.display();
    }

    // The entries the menu bar lists.
    private static ServerList entries() throws Exception {
        java.lang.reflect.Field items = MenuBar.class.getDeclaredField("items");
        items.setAccessible(true);
        return (ServerList) items.get(Game.inputHandler);
    }

    @Test
    public void theWorldsSoftKeyOpensTheBotMenu() throws Exception {
        assertFalse(Game.inputHandler.active);
        Play.key(-6);
        waitFor(() -> Game.inputHandler.active);
        // the bot menu's main entries: the task's stop or the queue, then the task choice (114)
        assertEquals(114, ((MenuButton) entries().elementAt(1)).actionId);
        // the right soft key closes it
        Play.key(-7);
        waitFor(() -> !Game.inputHandler.active);
    }

    @Test
    public void theWorldTheServerOpensIsSteppedAndTakesTheKeys() throws Exception {
        // the character choice's wait and its notice end with the server's answer
        assertFalse(Game.isHighlighted);
        assertNull(Game.activeDialog);
        GameObject player = GameObject.getPlayer();
        player.x = 40;
        player.y = 100;
        GameObject.moveTo(40, 100);
        player.followTarget = new GameObject();
        player.followTarget.x = 140;
        player.followTarget.y = 100;
        // the fire key walks towards what the player follows, and the world's loop steps it there
        display().keyPressed(-5);
        waitFor(() -> player.x == 140);
        display().keyReleased(-5);
        // number keys are held in the world's key table until released
        display().keyPressed('6');
        waitFor(() -> Game.keyState[6]);
        display().keyReleased('6');
        waitFor(() -> !Game.keyState[6]);
    }

    @Test
    public void aPagedSpeechBubbleFollowsThePlayerAndTurnsItsPages() throws Exception {
        GameObject player = GameObject.getPlayer();
        MainController.log("first page\nsecond page");
        SpeechBubble first = SpeechBubble.current;
        assertTrue(BaseHandler.firstList.contains(first));
        assertSame(first, player.bubble);
        // the world's frames keep it (its lifetime is long) while it follows the player
        Thread.sleep(500L);
        assertTrue(BaseHandler.firstList.contains(first));
        // its "next" button (drawn in the middle soft key's place) turns the page; the page
        // turned away from leaves on the world's next frame, and after the last page none is left
        first.animation.activate();
        SpeechBubble second = SpeechBubble.current;
        assertSame(second, player.bubble);
        waitFor(() -> !BaseHandler.firstList.contains(first) && BaseHandler.firstList.contains(second));
        second.animation.activate();
        assertNull(SpeechBubble.current);
        waitFor(() -> BaseHandler.firstList.isEmpty());
    }

    @Test
    public void aTickerLineQueuedByACommandRunsThroughOverTheWorld() throws Exception {
        // an amount that is not a number is refused with a ticker line
        Game.loginScreen.textField.setText("abc");
        Game.instance.handleCommand(88839, null);
        assertFalse(Ticker.hasQueued());
        // the world's frames slide it in, hold it, scroll it out: the ticker is idle again
        waitFor(Ticker::hasQueued);
    }

    @Test
    public void commands88811And88842SendTheRequestsTheLetteredCopyCallsAndKeepTheWorld() throws Exception {
        // the lettered copy of Game (Class_ct) calls h() and ac() on the sender, whose a() is
        // getInstance: the empty request 56 and the short request -68 (in a -28 packet)
        ServerList queue = NetworkClient.getPending(NetworkClient.getInstance());
        synchronized (queue) {
            Game.instance.handleCommand(88811, null);
            assertEquals(56, ((Packet) queue.lastElement()).type);
            Game.instance.handleCommand(88842, null);
            Packet small = (Packet) queue.lastElement();
            assertEquals(-28, small.type);
            assertEquals(-68, small.outputBytes()[0]);
        }
        // the server takes them and the world stays connected
        Thread.sleep(1000L);
        assertTrue(NetworkClient.getInstance().isReady());
        assertNull(Game.activeDialog);
    }
}
