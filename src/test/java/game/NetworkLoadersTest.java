package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * In the world the game server stand-in makes for the MIDlet's client: the world map's travel
 * (147, command 14004) takes the player to the chosen place.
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

    // The map's travel command goes to the chosen place under the waiting notice, which closes
    // once the server has put the player there.
    @Test
    public void theMapsTravelCommandTakesThePlayerToTheChosenPlace() throws Exception {
        WorldMapScreen map = WorldMapScreen.getInstance();
        Field chosen = WorldMapScreen.class.getDeclaredField("curSel");
        chosen.setAccessible(true);
        chosen.setInt(null, 5);
        map.handleCommand(14004, null);
        for (int i = 0; i < 100 && (WorldState.mapId != 5 || Game.isHighlighted); i++) {
            Thread.sleep(50);
        }
        assertEquals(5, WorldState.mapId);
        assertFalse(Game.isHighlighted);
        assertNull(Game.activeDialog);
    }
}
