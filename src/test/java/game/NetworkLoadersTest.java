package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * In the world the game server stand-in makes for the MIDlet's client: the bot menu's item loop
 * (88, case 111) uses a stack until it is gone.
 */
public class NetworkLoadersTest {
    private static GameServer server;

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        NetworkPacketsTest.start();
        server = NetworkLoginTest.connect();
        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        PacketSender.getInstance().sendText("Ann");
        for (int i = 0; i < 100 && (GameObject.getPlayer().inventory == null || !(Game.currentScreen instanceof World)); i++) {
            Thread.sleep(50);
        }
        assertTrue("in the world", Game.currentScreen instanceof World);
    }

    @AfterClass
    public static void leave() throws Exception {
        NetworkClient.getInstance().disconnect();
        server.close();
    }

    // The menu's entry 111 keeps using the item in slot 3 (two of item 3) each interval: the server
    // takes one each time, and after the second the slot is empty; the other stacks stay.
    @Test
    public void theItemLoopUsesTheStackUntilItIsGone() throws Exception {
        assertEquals(2, GameObject.getPlayer().inventory[3].count);
        Game.getInstance().handleCommand(111, null);
        for (int i = 0; i < 100 && GameObject.getPlayer().inventory[3] != null; i++) {
            Thread.sleep(50);
        }
        assertNull(GameObject.getPlayer().inventory[3]);
        assertEquals(5, GameObject.getPlayer().inventory[0].count);
    }
}
