package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In the world, a letter key opens the chat line; the line typed is sent by the left soft key to
 * the game server stand-in, which passes it to every player in the world; the line that comes
 * back joins the channel on view and is drawn over the world.
 */
public class NetworkChatTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    // The band of the screen the channel's last lines are drawn in.
    private static int[] chatBand() {
        int bottom = World.viewHeight - 48;
        return Arrays.copyOfRange(Play.pixels(), (bottom - 3 * Fonts.regular.getHeight()) * Game.screenWidth, bottom * Game.screenWidth);
    }

    @Test
    public void aLineTypedComesBackAndIsDrawn() throws Exception {
        Play.keys("Hello all");
        Play.waitFor(() -> InputBar.getInstance().visible);
        int[] before = chatBand();
        Play.key(-6);
        ChatChannel channel = ChannelManager.getInstance().getCurrent();
        Play.waitFor(() -> String.valueOf(channel.lines).indexOf("Hello all") >= 0);
        Thread.sleep(300L);
        assertFalse(Arrays.equals(before, chatBand()));
        // drawn without the colour code ChatChannel heads it with: the font's colour ends with the text
        int top = World.viewHeight - 48 - Fonts.regular.getHeight(), end = 4 + Fonts.regular.stringWidth("Hello all");
        assertTrue(WorldShowsTest.count(Fonts.regular.color, 2, top, end - 2, Fonts.regular.getHeight()) > 0);
        assertEquals(0, WorldShowsTest.count(Fonts.regular.color, end, top, Fonts.regular.stringWidth("c0"), Fonts.regular.getHeight()));
        // the right soft key clears the emptied line, which hides it
        Play.key(-7);
        assertFalse(InputBar.getInstance().visible);
    }

    // A dash, a letter deleted by backspace, a dash: two dashes (only a dash right after a dash
    // turns it into '_'); the right soft key then clears the line.
    @Test
    public void aDashAfterABackspaceStaysADash() throws Exception {
        Play.keys("A-x");
        Play.waitFor(() -> InputBar.getInstance().visible);
        Play.key(8);
        Play.keys("-");
        assertEquals("A--", InputBar.getInstance().field.getText());
        Play.key(-7);
        Play.key(-7);
        Play.key(-7);
        assertFalse(InputBar.getInstance().visible);
    }
}
