package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * The account the login screen leaves goes, by the main menu's login command, to the game server
 * stand-in; a wrong password comes back refused and the client shows the reason in its error box;
 * the right one lists the account's characters, with the server's name, on the character choice,
 * and entering one enters the world, whose players come back as world entries.
 */
public class NetworkLoginTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        NetworkPacketsTest.start();
    }

    static GameServer connect() throws Exception {
        // what the login screen keeps before its first login
        Storage.saveText(StringDecoder.decode(""), "4711");
        GameServer server = new GameServer(0, "test");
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
    public void aRefusedLoginIsShownAndAnAcceptedOneListsTheCharacters() throws Exception {
        GameServer server = connect();
        // the server table behind the check (which never loads it): one server, the stand-in
        MainMidlet.names = new String[] {"test"};
        MainMidlet.values = new String[] {"127.0.0.1"};
        MainMidlet.sizes = new short[] {(short) server.getPort()};
        MainMidlet.kinds = new byte[] {0};
        MainMidlet.ids = new int[] {0};
        if (Game.loadingScreen == null) {
            ((StartScreen) Game.currentScreen).handleCommand(1000, null);
        }
        // the pair the login screen leaves, then the menu's login command
        MainMenuScreen.pendingName = "ann";
        MainMenuScreen.pendingAlias = "wrong";
        Game.activeDialog = null;
        Game.loadingScreen.handleCommand(1003, null);
        Field lines = MessageBox.class.getDeclaredField("lines");
        lines.setAccessible(true);
        String shown = "";
        for (int i = 0; i < 100 && shown.indexOf("wrong password for ann") < 0; i++) {
            Thread.sleep(50);
            shown = Game.activeDialog == Game.dialogScreen ? String.join(" ", (String[]) lines.get(Game.dialogScreen)) : "";
        }
        assertTrue(shown, shown.indexOf("wrong password for ann") >= 0);

        Game.activeDialog = null;
        MainMenuScreen.pendingName = "ann";
        MainMenuScreen.pendingAlias = "secret";
        Game.loadingScreen.handleCommand(1003, null);
        // what the creation screen sends
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        CharacterSelect select = CharacterSelect.randomTile();
        for (int i = 0; i < 100 && (select.slotNames == null || select.slotNames[0] == null); i++) {
            Thread.sleep(50);
        }
        assertEquals("Ann", select.slotNames[0]);
        // the server the login answer listed, shown on the slot
        assertEquals("test", select.slotDetails[0]);

        select.handleCommand(1000, null);
        for (int i = 0; i < 100 && World.entries.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Ann", ((WorldEntry) World.entries.elementAt(0)).name);
        NetworkClient.getInstance().disconnect();
        server.close();
    }
}
