package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import standin.CheckServer;

/**
 * The check loop as the program starts it: the connect screen's poll task, against the check
 * server's stand-in, which refuses; the program shows the stand-in's message and polls again.
 */
public class SocketLoopTest {

    private static String shownText() throws Exception {
        Field lines = MessageBox.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return String.join(" ", (String[]) lines.get(Game.dialogScreen));
    }

    @Test
    public void connectScreenPollIsRefusedShowsTheMessageAndPollsAgain() throws Exception {
        CheckServer server = CheckServer.start(CheckServer.POLL_TASK_PORT);
        try {
            Thread emulator = new Thread(() -> org.microemu.app.Headless.main(
                    new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
            emulator.setDaemon(true);
            emulator.start();
            long end = System.currentTimeMillis() + 15000;
            while ((GameCanvas.instance == null || Game.dialogScreen == null) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            // the connect screen starts its poll task when it is brought up
            ServerConnectScreen.getInstance().show();
            end = System.currentTimeMillis() + 15000;
            while (server.polls < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue("polled again after the refusal", server.polls >= 2);
            assertSame(Game.dialogScreen, Game.activeDialog);
            assertEquals(CheckServer.MESSAGE, shownText());
            // refused: no announcement is taken
            assertEquals(0, ServerConnectScreen.serverMessages.size());
        } finally {
            server.close();
        }
    }
}
