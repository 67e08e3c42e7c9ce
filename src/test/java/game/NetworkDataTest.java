package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * Records the server sends are found again by their id and by their name in Class_Registry; an
 * image SpriteStore lacks is asked of the server stand-in and kept when it comes; an Updater shows
 * only inside the camera.
 */
public class NetworkDataTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        NetworkPacketsTest.start();
    }

    @Test
    public void receivedRecordsAreFoundAgain() throws Exception {
        ServerEntry entry = new ServerEntry((short) 3, (byte) 0, (byte) 1, "gate", "", (byte) 0, (short) 40, (short) 0, false);
        Class_Registry.register(entry);
        assertSame(entry, Class_Registry.findById((short) 3));
        assertSame(entry, Class_Registry.findByName("gate", (byte) 1));
        assertNull(Class_Registry.findByName("gate", (byte) 5));
    }

    @Test
    public void anImageSpriteStoreLacksComesFromTheServer() throws Exception {
        GameServer server = NetworkLoginTest.connect();
        if (SpriteStore.spriteTable == null) {
            // no sprite table record stored: no id is an atlas frame
            SpriteStore.spriteTable = new int[0][5];
        }
        // one asked for less than a minute ago that has not come yet is not ready
        CachedImage asked = new CachedImage();
        asked.lastUpdate = System.currentTimeMillis();
        SpriteStore.cache.put("9001", asked);
        assertFalse(SpriteStore.requestLoad(9001));
        SpriteStore.requestLoad(9000);
        CachedImage entry = (CachedImage) SpriteStore.cache.get("9000");
        for (int i = 0; i < 100 && entry.image == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(16, entry.image.getWidth());
        NetworkClient.getInstance().disconnect();
        server.close();
    }

    @Test
    public void anUpdaterShowsOnlyInsideTheCamera() {
        World.cameraX = 0;
        World.cameraY = 0;
        World.viewWidth = 100;
        World.viewHeight = 100;
        assertTrue(new Updater(50, 50).isVisible());
        assertFalse(new Updater(500, 50).isVisible());
    }
}
