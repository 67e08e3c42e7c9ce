package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account the login screen leaves goes, by the main menu's login row, to the game server
 * stand-in; a wrong password comes back refused and the client shows the server's reason in its
 * error box.
 */
public class NetworkLoginTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
    }

    // (kept for the tests of other parts that still begin here: a stand-in and a connect)
    static standin.GameServer connect() throws Exception {
        // what the login screen keeps before its first login
        Storage.saveText(StringDecoder.decode(""), "4711");
        standin.GameServer server = new standin.GameServer(0, "test");
        server.start();
        server.register("ann", "secret");
        System.setProperty("game.server", "socket://127.0.0.1:" + server.getPort());
        NetworkClient.getInstance().setHandler(DefaultListener.getInstance());
        NetworkClient.getInstance().connect("");
        for (int i = 0; i < 100 && !NetworkClient.getInstance().encrypted; i++) {
            Thread.sleep(50);
        }
        return server;
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersReason() throws Exception {
        Play.login("hero1", "wrong");
        Play.waitFor(() -> shown().indexOf("wrong password for hero1") >= 0);
        assertEquals("hero1", MainMenuScreen.playerName);
        assertTrue(Game.currentScreen == Game.loadingScreen);
    }

    private static String shown() {
        try {
            return Game.activeDialog == Game.dialogScreen ? String.join(" ", (String[]) Play.field(Game.dialogScreen, "lines")) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
