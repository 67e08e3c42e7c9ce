package game;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In the world entered from the MIDlet's start on the game server stand-in: the world map's own request
 * (a place chosen twice) goes out as the travel, not as the icon request, and the server puts the
 * player on the chosen map.
 */
public class SendsTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    private static int field(String name, int index) throws Exception {
        Field f = WorldMapScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return ((int[]) f.get(null))[index];
    }

    private static void set(String name, int value) throws Exception {
        Field f = WorldMapScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(null, value);
    }

    // The cursor on place 7's icon, chosen twice as a tap or a key does it.
    @Test
    public void choosingAPlaceTwiceOnTheMapTakesThePlayerThere() throws Exception {
        WorldMapScreen.getInstance();
        set("curX", field("iconTx", 7));
        set("curY", field("iconTy", 7));
        set("curSel", field("constants", 245));
        Method choose = WorldMapScreen.class.getDeclaredMethod("moveCursor");
        choose.setAccessible(true);
        choose.invoke(null);
        choose.invoke(null);
        Play.waitFor(() -> WorldState.mapId == 7);
    }
}
