package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * What the world shows from the game server stand-in, made by the program's own code from what the
 * stand-in sent after what the player did: the news of its entry, the map's icon, the marker to an
 * NPC it asks for, a lightning and an effect from its attacks, a notice from an item it uses. The
 * news comes first, while it is still on the screen.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldShowsTest {
    private static final int GREY = 0x808080;

    @BeforeClass
    public static void enter() throws Exception {
        Play.enterTheWorld();
    }

    // How many pixels of that colour the user sees in the rectangle.
    static int count(int color, int left, int top, int width, int height) {
        int[] pixels = Play.pixels();
        int found = 0;
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                found += (pixels[y * Game.screenWidth + x] & 0xFFFFFF) == color ? 1 : 0;
            }
        }
        return found;
    }

    // The display is read while the game paints it: a look is taken as often as it can be, and a
    // state counts as seen once one look shows it (or, for what is gone, once a second of looks does).
    static void see(java.util.function.BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000L;
        while (!state.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20L);
        }
    }

    static void seeGone(java.util.function.BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000L;
        for (int looks = 0; looks < 10; looks = state.getAsBoolean() ? 0 : looks + 1) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(100L);
        }
    }

    static int onScreen(int color) {
        return count(color, 0, 0, Game.screenWidth, Game.screenHeight);
    }

    // One attack of the player on the monsters with these keys: the hunt's attack carries one
    // target only (Task.attack with area off), so the lightning's takes this call.
    static void attack(int... keys) throws InterruptedException {
        ServerList targets = new ServerList();
        for (int key : keys) {
            Play.waitFor(() -> Actor.findByKey(key) != null);
            targets.addElement(Actor.findByKey(key));
        }
        PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
    }

    // A 16x16 PNG in PAINT, a colour nothing else on the screen has (the health bar is red): a frame
    // painted so that where it is drawn is told from the server's plain frames, all one colour.
    static final int PAINT = 0xFF00FF;

    static byte[] painted() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(PAINT));
        graphics.fillRect(0, 0, 16, 16);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    @Test
    public void aLineOfNewsSlidesInAtTheTopHoldsThenLeaves() throws Exception {
        int top = Game.hasSave ? 16 : 0;
        see(() -> count(Fonts.regular.color, 0, top, Game.screenWidth, 14) > 20);
        seeGone(() -> count(Fonts.regular.color, 0, top, Game.screenWidth, 14) > 0);
    }

    @Test
    public void anAttackOnFourMonstersStrikesALightningOnThoseInReachThatEnds() throws Exception {
        // the stand-in's row: 30, 70, 110 and 150 to the right of the player; the bolt reaches 100,
        // so the last, which slides into the slot of the one dropped before it, goes too
        attack(1, 2, 3, 4);
        Play.waitFor(() -> BaseHandler.firstList.size() > 0 && BaseHandler.firstList.lastElement() instanceof LightningEffect);
        Object lightning = BaseHandler.firstList.lastElement();
        java.lang.reflect.Field path = LightningEffect.class.getDeclaredField("path");
        path.setAccessible(true);
        for (Object target : new java.util.Vector((java.util.Vector) path.get(lightning))) {
            assertTrue(Math.abs(((MapPoint) target).posX - GameObject.getPlayer().x) < 100);
        }
        // drawn in its two colours, the code's own white and the one the server sent, then gone
        see(() -> onScreen(0xFCFCFD) > 0 && onScreen(0x6060FF) > 0);
        Play.waitFor(() -> !BaseHandler.firstList.contains(lightning));
    }

    @Test
    public void anIconTheServerPlacesOnTheMapIsDrawnOnceItsImageComes() throws Exception {
        see(() -> onScreen(GREY) >= 16 * 16);
    }

    @Test
    public void askingForAnNpcsMenuSendsTheMarkerFromThePlayerToIt() throws Exception {
        Play.waitFor(() -> World.getNpc(1) != null);
        Npc guide = World.getNpc(1);
        // the bot menu (the world's soft key), its second row (the NPCs), the first NPC: the guide
        Play.key(Play.LEFT_SOFT);
        Play.waitFor(() -> Game.inputHandler.active);
        Play.key(Play.DOWN);
        Play.key(Play.DOWN);
        Play.key(Play.FIRE);
        Play.key(Play.DOWN);
        Play.key(Play.FIRE);
        Play.waitFor(() -> World.instance.marker != null);
        TargetMarker marker = World.instance.marker;
        int start = Math.abs(guide.x - marker.posX) + Math.abs(guide.y - marker.posY);
        int last = start;
        for (long end = System.currentTimeMillis() + 20000L; World.instance.marker == marker && System.currentTimeMillis() < end; Thread.sleep(20L)) {
            last = Math.abs(guide.x - marker.posX) + Math.abs(guide.y - marker.posY);
        }
        assertTrue(last < start);
        assertNull(World.instance.marker);
        assertNull(World.instance.focusedObject);
        // the guide's offer (an item for an SMS) is put off with the right soft key
        Play.waitFor(() -> Game.activeDialog == Game.dialogScreen);
        Play.key(Play.RIGHT_SOFT);
        Play.waitFor(() -> Game.activeDialog == null);
    }

    // The hunt the bot menu starts kills a monster; the menu's first entry then stops it.
    @Test
    public void killingAMonsterSendsAnEffectFromWhereItFellToThePlayer() throws Exception {
        // the effect's two frames painted (blank from the server)
        SpriteStore.storeEntry(1433, painted());
        SpriteStore.storeEntry(1434, painted());
        int monsters = World.monsters.size();
        BotMenuTest.startTheHunt();
        Play.waitFor(() -> World.effects.size() > 0);
        Object effect = World.effects.firstElement();
        boolean seen = false;
        for (long end = System.currentTimeMillis() + 20000L; World.effects.contains(effect) && System.currentTimeMillis() < end; ) {
            seen |= onScreen(PAINT) > 0;
        }
        assertTrue(seen);
        assertFalse(World.effects.contains(effect));
        assertTrue(World.monsters.size() < monsters);
        BotMenuTest.openMenu();
        SettingsFormsTest.pick(0, () -> MainController.client == null);
    }

    @Test
    public void usingAnItemShowsANoticeCountingDownWithItsIcon() throws Exception {
        PacketSender.getInstance().sendByteAction(0);
        int width = Game.screenWidth / 2;
        see(() -> count(GREY, width, 40, width, 20) >= 16 * 16 && count(Fonts.regular.color, width, 40, width, 20) > 0);
    }
}
