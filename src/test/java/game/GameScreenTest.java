package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;

/**
 * The world screen, reached as a player reaches it from the MIDlet's start (Play.enterTheWorld):
 * drawn through the camera, the player walked by keys, its soft keys (the bot menu, the world map),
 * the skill keys, and a speech bubble and a ticker line over it.
 */
public class GameScreenTest {

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Play.waitFor(condition);
    }

    private static DisplayAccess display() {
        return Play.display();
    }

    // The entries the menu bar lists.
    private static ServerList entries() throws Exception {
        java.lang.reflect.Field items = MenuBar.class.getDeclaredField("items");
        items.setAccessible(true);
        return (ServerList) items.get(Game.inputHandler);
    }

    // Whether some pixel of the screen within 12 of x, in the text row from y, is dark (the names'
    // black shadow), where the sky drawn behind is not.
    private static boolean darkNear(int x, int y) {
        int[] pixels = Play.pixels();
        for (int row = y; row < y + Fonts.regular.getHeight(); row++) {
            for (int column = x - 12; column <= x + 12; column++) {
                if ((pixels[row * Game.screenWidth + column] & 0xC0C0C0) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theWorldsSoftKeysOpenTheBotMenuAndTheStarStandsForTheLeftOne() throws Exception {
        assertFalse(Game.inputHandler.active);
        Play.key(-6);
        waitFor(() -> Game.inputHandler.active);
        // the bot menu's main entries: the task's stop or the queue, then the task choice (114)
        assertEquals(114, ((MenuButton) entries().elementAt(1)).actionId);
        // the right soft key closes it
        Play.key(-7);
        waitFor(() -> !Game.inputHandler.active);
        Play.keys("*");
        waitFor(() -> Game.inputHandler.active);
        Play.key(-7);
        waitFor(() -> !Game.inputHandler.active);
    }

    @Test
    public void theArrowsWalkThePlayerAndTheCameraDrawsTheWorldAroundIt() throws Exception {
        GameObject player = GameObject.getPlayer();
        // the map's NPCs come after the world entry
        waitFor(() -> World.npcs.size() > 0);
        Npc guide = (Npc) World.npcs.elementAt(0);
        int x = player.x;
        display().keyPressed(-4);
        waitFor(() -> player.x >= x + 8);
        display().keyReleased(-4);
        // the walk stops with the key; the camera centres the player, whose frame (the server's
        // plain square, from its point) and name are drawn there
        waitFor(() -> player.x == player.targetX && World.cameraX == player.x - World.viewWidth / 2);
        int y = player.y;
        Thread.sleep(200L);
        assertEquals(standin.GameServer.SPRITE, Play.pixel(World.viewWidth / 2 + 8, World.viewHeight / 2 + 8));
        assertTrue(darkNear(World.viewWidth / 2, World.viewHeight / 2 - 3 - Fonts.regular.getHeight()));
        // down until the guide stands in the sky's part of the screen (below the top line): its
        // name is drawn there
        display().keyPressed(-2);
        waitFor(() -> guide.y - World.cameraY < 100);
        display().keyReleased(-2);
        waitFor(() -> player.y == player.targetY && World.cameraY == player.y - World.viewHeight / 2);
        assertTrue(player.y > y);
        int nameY = guide.y - World.cameraY - 3 - Fonts.regular.getHeight();
        assertTrue(nameY > 55 && nameY < 90);
        Thread.sleep(200L);
        assertTrue(darkNear(guide.x - World.cameraX, nameY));
    }

    @Test
    public void theSkillKeysPickTheSkillBarsSlot() throws Exception {
        Play.keys("3");
        waitFor(() -> GameObject.getPlayer().currentSkill == World.skillSlots[1]);
        assertEquals(World.skillSlots[1].display.id, World.activeSkillId);
        Play.keys("1");
        waitFor(() -> GameObject.getPlayer().currentSkill == World.skillSlots[0]);
    }

    static int mapOrigin(String name) throws Exception {
        java.lang.reflect.Field origin = WorldMapScreen.class.getDeclaredField(name);
        origin.setAccessible(true);
        return origin.getInt(null);
    }

    // After the travel only the new map's population is in the world's lists (which World draws):
    // the old map's NPC and monsters are gone, the stand-in's new ones came.
    @Test
    public void theRightSoftKeyOpensTheWorldMapWhereATapAndTheLeftSoftKeyTravel() throws Exception {
        java.util.Vector old = new java.util.Vector(World.monsters);
        old.addAll(World.npcs);
        assertFalse(World.monsters.isEmpty());
        Play.key(-7);
        waitFor(() -> Game.currentScreen instanceof WorldMapScreen);
        // the map is centred by its image's width (the placeholder is 16 wide and 48 high)
        Object image = Play.field(WorldMapScreen.getInstance(), "mapImg");
        assertEquals(ScaledGraphics.getScaledWidth((javax.microedition.lcdui.Image) image), mapOrigin("mapW"));
        // a tap on place 25's mark (its icon, 55 and 33 from the centred image's corner) moves the cursor there
        Play.tap(55 + Game.cellWidth - mapOrigin("mapW") / 2 + 8, 33 + mapOrigin("mapOy") + 8);
        Play.key(-6);
        // the travel's waiting notice closes once the server has put the player there
        waitFor(() -> WorldState.mapId == 25 && !Game.isHighlighted && Game.activeDialog == null);
        Play.key(-7);
        waitFor(() -> Game.currentScreen == World.instance && World.monsters.size() == 4 && World.npcs.size() == 1);
        for (Object population : old) {
            assertFalse(World.monsters.contains(population) || World.npcs.contains(population));
        }
    }

    // The cursor held across a place by the arrow key only points at it, and a long drag from the
    // place the cursor is on is no second tap on it: no travel is asked.
    @Test
    public void anArrowKeyHeldAcrossAPlaceOrADragFromItOnTheWorldMapDoesNotTravel() throws Exception {
        int map = WorldState.mapId;
        int[] placesX = (int[]) Play.field(WorldMapScreen.getInstance(), "iconTx");
        int[] placesY = (int[]) Play.field(WorldMapScreen.getInstance(), "iconTy");
        // place 25 (its mark 55 and 33 from the map's corner), or the next marked one when there
        int place = 25;
        while (place == map || placesX[place] < 20 || placesY[place] < 20) {
            place = (place + 1) % placesX.length;
        }
        Play.key(-7);
        waitFor(() -> Game.currentScreen instanceof WorldMapScreen);
        int x = placesX[place] + mapOrigin("mapOx");
        int y = placesY[place] + mapOrigin("mapOy");
        // a tap 16 left of the place's mark puts the cursor there, then the right key is held past it
        Play.tap(x - mapOrigin("mapX") - 8, y - mapOrigin("mapY") + 8);
        display().keyPressed(-4);
        waitFor(() -> { try { return mapOrigin("curX") > x + 12; } catch (Exception e) { throw new AssertionError(e); } });
        display().keyReleased(-4);
        Thread.sleep(1500L);
        assertEquals(map, WorldState.mapId);
        // a tap on the place's mark, then a long drag to the right from it: no second tap there
        Play.tap(x - mapOrigin("mapX") + 8, y - mapOrigin("mapY") + 8);
        int cursor = mapOrigin("curX");
        display().pointerPressed(x - mapOrigin("mapX") + 8, y - mapOrigin("mapY") + 8);
        Thread.sleep(150L);
        display().pointerDragged(x - mapOrigin("mapX") + 48, y - mapOrigin("mapY") + 8);
        Thread.sleep(150L);
        display().pointerReleased(x - mapOrigin("mapX") + 48, y - mapOrigin("mapY") + 8);
        Thread.sleep(1500L);
        assertEquals(map, WorldState.mapId);
        assertEquals(cursor, mapOrigin("curX"));
        Play.key(-7);
        waitFor(() -> Game.currentScreen == World.instance);
    }

    @Test
    public void theFireKeyWalksTowardsWhatThePlayerFollows() throws Exception {
        GameObject player = GameObject.getPlayer();
        player.followTarget = new GameObject();
        player.followTarget.x = player.x + 100;
        player.followTarget.y = player.y;
        Play.key(-5);
        waitFor(() -> player.x == player.followTarget.x);
        player.followTarget = null;
    }

    @Test
    public void aSpeechBubblesTextIsDrawnDarkInsideItsWhiteBoxOverThePlayer() throws Exception {
        GameObject player = GameObject.getPlayer();
        // the bot's message that a settings form is saved (the choice form, from the bot menu's
        // options submenu; its pages, turned by the fire key: MenuScreenTest)
        SettingsFormsTest.press(SettingsFormsTest.openFromOptions(3), "saveCommand");
        waitFor(() -> player.bubble != null && Game.currentScreen == World.instance);
        Thread.sleep(300L);
        int[] pixels = Play.pixels();
        int x = player.x - World.cameraX;
        boolean text = false;
        for (int row = 0; row < player.y - World.cameraY; row++) {
            // a row inside the box: its white fill reaches 44 left of the middle
            if ((pixels[row * Game.screenWidth + x - 44] & 0xFFFFFF) == 0xFFFFFF) {
                for (int column = x - 20; column < x + 20; column++) {
                    text |= (pixels[row * Game.screenWidth + column] & 0xFFFFFF) == 0;
                }
            }
        }
        assertTrue(text);
        player.bubble = null;
    }

    @Test
    public void aTickerLineQueuedByACommandRunsThroughOverTheWorld() throws Exception {
        // an amount that is not a number is refused with a ticker line
        Game.inputDialog.textField.setText("abc");
        Game.instance.handleCommand(88839, null);
        assertFalse(Ticker.hasQueued());
        // the world's frames slide it in, hold it, scroll it out: the ticker is idle again
        waitFor(Ticker::hasQueued);
    }

    // A field of the ticker's state (state, offset, limit, current).
    private static Object ticker(String name) {
        try {
            java.lang.reflect.Field field = Ticker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // A line that extends the one being held is merged into it: the lengthened text scrolls out
    // whole, its tail past the slide target, before the ticker pauses (state 4).
    @Test
    public void aTickerLineMergedWhileHeldScrollsOutWhole() throws Exception {
        waitFor(Ticker::hasQueued);
        Ticker.enqueue("Gold found 1");
        waitFor(() -> ticker("current") != null);
        Ticker.enqueue("Gold found 1 and then a good deal more gold in the hills");
        TickerMessage current = (TickerMessage) ticker("current");
        assertTrue(current.text.length() > 40);
        waitFor(() -> (Integer) ticker("state") == 4);
        int tail = (Integer) ticker("offset") + current.font.stringWidth(current.text);
        assertTrue(tail < (Integer) ticker("limit"));
        waitFor(Ticker::hasQueued);
    }

    @Test
    public void commands88811And88842SendTheRequestsTheLetteredCopyCallsAndKeepTheWorld() throws Exception {
        // the lettered copy of Game (Class_ct) calls h() and ac() on the sender, whose a() is
        // getInstance: the empty request 56 and the short request -68 (in a -28 packet)
        ServerList queue = NetworkClient.getPending(NetworkClient.getInstance());
        synchronized (queue) {
            Game.instance.handleCommand(88811, null);
            assertEquals(56, ((Packet) queue.lastElement()).type);
            Game.instance.handleCommand(88842, null);
            Packet small = (Packet) queue.lastElement();
            assertEquals(-28, small.type);
            assertEquals(-68, small.outputBytes()[0]);
        }
        // the server takes them and the world stays connected
        Thread.sleep(1000L);
        assertTrue(NetworkClient.getInstance().isReady());
        assertNull(Game.activeDialog);
    }
}
