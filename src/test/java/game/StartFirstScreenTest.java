package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.CheckServer;

/**
 * The job "start": MicroEmulator starts the MIDlet, whose start brings up the connect screen and
 * its check poll; the check stand-in refuses, its message is shown and the poll goes on. Behind the
 * check (in name order, after it), the main menu draws its rows, which lead on by keys and taps.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFirstScreenTest {
    private static CheckServer check;

    @BeforeClass
    public static void startMidlet() throws Exception {
        check = CheckServer.start(CheckServer.POLL_TASK_PORT);
        Play.start();
    }

    @AfterClass
    public static void stopCheck() throws Exception {
        check.close();
    }

    private static String dialogText() {
        try {
            return Game.activeDialog == Game.dialogScreen ? String.join(" ", (String[]) Play.field(Game.dialogScreen, "lines")) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void a_theStartShowsTheConnectScreenWhoseCheckIsRefusedAndPolledAgain() throws Exception {
        Play.waitFor(() -> Game.currentScreen instanceof ServerConnectScreen && check.polls >= 1);
        Play.waitFor(() -> CheckServer.MESSAGE.equals(dialogText()));
        int refused = check.polls;
        Play.waitFor(() -> check.polls > refused);
        // the message box drawn over the connect screen, in the middle of the display
        Play.waitFor(() -> Play.pixel(Game.cellWidth, Game.cellHeight) == (UiKit.fillColor & 0xFFFFFF));
        // under it, the connect screen's status text stands in the middle of its box
        Image shot = Image.createImage(Game.screenWidth, Game.screenHeight);
        Game.currentScreen.render(new ScaledGraphics(shot.getGraphics()));
        int[] pixels = new int[Game.screenWidth * Game.screenHeight];
        shot.getRGB(pixels, 0, Game.screenWidth, 0, 0, Game.screenWidth, Game.screenHeight);
        int boxX = (Integer) Play.field(Game.currentScreen, "boxX");
        int boxY = (Integer) Play.field(Game.currentScreen, "boxY");
        int left = Game.screenWidth;
        int right = -1;
        for (int y = boxY + 2; y < boxY + 28; y++) {
            for (int x = boxX + 2; x < boxX + 118; x++) {
                if ((pixels[y * Game.screenWidth + x] & 0xFFFFFF) != (UiKit.fillColor & 0xFFFFFF)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue(right > left);
        assertEquals(Game.cellWidth, (left + right) / 2, 2);
        // refused: no server table, no announcement taken
        assertNull(MainMidlet.names);
        assertEquals(0, ServerConnectScreen.serverMessages.size());
    }

    // The rows drawn down the middle column of the display, top to bottom: 'o' for a row in the
    // rows' colour, 'x' for one in the selected row's colour.
    private static String rowsDrawn() {
        int[] pixels = Play.pixels();
        StringBuilder rows = new StringBuilder();
        char last = ' ';
        for (int y = 0; y < Game.screenHeight; y++) {
            int colour = pixels[y * Game.screenWidth + Game.cellWidth] & 0xFFFFFF;
            char row = colour == (UiKit.fillColor & 0xFFFFFF) ? 'o' : colour == (UiKit.altFillColor & 0xFFFFFF) ? 'x' : ' ';
            if (row != ' ' && row != last) {
                rows.append(row);
            }
            last = row;
        }
        return rows.toString();
    }

    @Test
    public void b_behindTheCheckTheMainMenuRowsLeadToTheLoginScreenAndTheServerList() throws Exception {
        Play.behindTheCheck();
        // play, account, servers (drawn below the logo the connect screen loaded)
        Play.waitFor(() -> rowsDrawn().equals("ooo"));
        // none is selected on a touch screen: down marks the first row, down again the second
        Play.key(Play.DOWN, () -> rowsDrawn().equals("xoo"));
        Play.key(Play.DOWN, () -> rowsDrawn().equals("oxo"));
        // the account row: the login screen
        Play.key(Play.FIRE, () -> Game.currentScreen == Game.accountScreen);
        // Done with a name but no password keeps no pair: back to the main menu as it was
        Play.keys("hero1");
        Play.key(Play.RIGHT_SOFT);
        Play.waitFor(() -> Game.currentScreen == Game.loadingScreen);
        assertEquals("", MainMenuScreen.pendingName);
        // the servers row, tapped: the server list, whose entry (the stand-in) is chosen by keys
        int menuY = (Integer) Play.field(Game.loadingScreen, "menuY");
        Play.tap(Game.cellWidth, menuY + 45 + 2 * 35 + 10);
        Play.waitFor(() -> Game.inputHandler.active);
        Play.key(Play.RIGHT);
        Play.key(Play.FIRE);
        Play.waitFor(() -> !Game.inputHandler.active);
        assertEquals(MainMidlet.sizes[0], MainMidlet.level);
    }

    // The login screen's left soft key: a drag across its zone fires nothing, a tap opens its dialog.
    @Test
    public void c_aSoftKeyFiresOnATapButNotAfterADrag() throws Exception {
        Play.toLoginScreen();
        int y = Game.screenHeight - Screen.tileHeight / 2;
        Play.display().pointerPressed(5, y);
        Play.display().pointerDragged(40, y);
        Play.display().pointerReleased(40, y);
        Thread.sleep(1000L);
        assertNull("a dragged pointer fires nothing", Game.activeDialog);
        Play.tap(5, y);
        Play.waitFor(() -> Game.activeDialog == Game.dialogScreen);
        assertSame(Game.accountScreen, Game.currentScreen);
    }
}
