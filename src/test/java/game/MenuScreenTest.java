package game;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The in-game screen pieces, in the world entered from the start by keys and taps: keys go through
 * the emulator's display to the game, whose frames hand them to the current screen.
 */
public class MenuScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.enterTheWorld();
    }

    // A paged bubble's button stands in the middle soft key's place: the fire key turns its pages.
    @Test
    public void theFireKeyTurnsTheBubblesPages() throws Exception {
        MainController.log("first page\nsecond page");
        SpeechBubble first = SpeechBubble.current;
        assertSame(first, GameObject.getPlayer().bubble);
        Play.key(Play.FIRE);
        Play.waitFor(() -> SpeechBubble.current != first);
        SpeechBubble second = SpeechBubble.current;
        assertNotSame(null, second);
        Play.key(Play.FIRE);
        Play.waitFor(() -> SpeechBubble.current == null);
        assertNull(GameObject.getPlayer().bubble);
    }
}
