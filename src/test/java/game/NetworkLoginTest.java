package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * The account typed on the login screen goes to the game server stand-in; a wrong password comes
 * back refused and the client shows the reason in its error box; the right one lists the account's
 * characters on the character choice, and choosing one enters the world, whose players come back
 * as world entries.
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
        PacketSender.getInstance().sendPlayerIdLogin("ann", "wrong", "");
        for (int i = 0; i < 100 && Game.activeDialog != Game.dialogScreen; i++) {
            Thread.sleep(50);
        }
        assertSame(Game.dialogScreen, Game.activeDialog);
        Field lines = MessageBox.class.getDeclaredField("lines");
        lines.setAccessible(true);
        assertTrue(String.join(" ", (String[]) lines.get(Game.dialogScreen)).indexOf("wrong password for ann") >= 0);

        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        CharacterSelect select = CharacterSelect.randomTile();
        for (int i = 0; i < 100 && (select.slotNames == null || select.slotNames.length == 0); i++) {
            Thread.sleep(50);
        }
        assertEquals("Ann", select.slotNames[0]);

        PacketSender.getInstance().sendText("Ann");
        for (int i = 0; i < 100 && World.entries.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Ann", ((WorldEntry) World.entries.elementAt(0)).name);
        NetworkClient.getInstance().disconnect();
        server.close();
    }
}
