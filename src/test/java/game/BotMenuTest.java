package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot menu (19) as a user plays it: from the start, behind the check, into the world the game
 * server stand-in sends; the menu opened and its entries chosen by keys.
 */
public class BotMenuTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    // A menu a test leaves open is closed with the right soft key.
    @Before
    public void closeTheMenu() throws Exception {
        if (Game.inputHandler.active) {
            Play.key(Play.RIGHT_SOFT);
        }
        Play.waitFor(() -> !Game.inputHandler.active);
    }

    // The world's left soft key opens the bot menu.
    static void openMenu() throws Exception {
        Play.key(Play.LEFT_SOFT, () -> Game.inputHandler.active);
    }

    // Key 1 picks the skill bar's first slot, the skill the hunt strikes with while the values
    // form names none; then the menu's entry 140 starts the hunt.
    static void startTheHunt() throws Exception {
        Play.key('1', () -> GameObject.getPlayer().currentSkill == World.skillSlots[0]);
        openMenu();
        SettingsFormsTest.pick(4, () -> MainController.client == MainController.session);
    }

    // The hunt (entry 140) attacks the monsters of the map until the server has removed them all;
    // the first entry then stops it.
    @Test
    public void theMenusHuntAttacksTheMonstersUntilTheyAreGoneAndTheFirstEntryStopsIt() throws Exception {
        startTheHunt();
        for (long end = System.currentTimeMillis() + 90000L; !World.monsters.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(200L);
        }
        assertTrue(World.monsters.isEmpty());
        openMenu();
        SettingsFormsTest.pick(0, () -> MainController.client == null);
    }

    // A task's travel to another map and zone (-28 -104) is answered by the server: the player
    // is put there, and the task goes on with its work.
    @Test
    public void aTasksTravelTakesThePlayerToItsMapAndZone() throws Exception {
        EventHuntTask hunt = new EventHuntTask();
        hunt.setup(-1, 4, 1);
        MainController.pushScreen(hunt);
        Play.waitFor(() -> WorldState.mapId == 4 && WorldState.zoneId == 1);
        MainController.client = null;
    }

    // The NPC list (114) names each kind once; choosing one walks the player to it and talks to it
    // (115).
    @Test
    public void choosingAnNpcFromTheListWalksThePlayerToIt() throws Exception {
        Npc guide = (Npc) World.npcs.elementAt(0);
        openMenu();
        SettingsFormsTest.pick(1, () -> SettingsFormsTest.shows(115));
        SettingsFormsTest.pick(0, () -> GameObject.getPlayer().targetX == guide.x);
        assertEquals(guide.y, GameObject.getPlayer().targetY);
        // the NPC talked to answers with its offer, put off with the right soft key
        Play.waitFor(() -> Game.activeDialog == Game.dialogScreen);
        Play.key(Play.RIGHT_SOFT);
        Play.waitFor(() -> Game.activeDialog == null);
    }

    // An NPC about level with the player but far below it is walked to as well: the choice (115)
    // measures both axes, as the shop's entry does.
    @Test
    public void choosingAnNpcLevelWithThePlayerButFarBelowWalksThePlayerToIt() throws Exception {
        Npc guide = (Npc) World.npcs.elementAt(0);
        GameObject player = GameObject.getPlayer();
        while (guide.y - player.y <= 40) {
            int y = player.y;
            Play.key(Play.UP);
            Play.waitFor(() -> player.y < y);
        }
        while (Math.abs(guide.x - player.x) > 20) {
            int x = player.x;
            Play.key(guide.x > x ? Play.RIGHT : Play.LEFT);
            Play.waitFor(() -> player.x != x);
        }
        openMenu();
        SettingsFormsTest.pick(1, () -> SettingsFormsTest.shows(115));
        SettingsFormsTest.pick(0, () -> player.targetY == guide.y);
        assertEquals(guide.x, player.targetX);
        Play.waitFor(() -> Game.activeDialog == Game.dialogScreen);
        Play.key(Play.RIGHT_SOFT);
        Play.waitFor(() -> Game.activeDialog == null);
    }

    // A number typed in the delay's dialog (150) sets the delay; what is not a number keeps it.
    @Test
    public void aTypedNumberSetsTheDelayAndBadInputKeepsIt() throws Exception {
        openMenu();
        SettingsFormsTest.pick(7, () -> Game.activeDialog == Game.inputDialog);
        Play.keys("60");
        Play.key(Play.FIRE);
        Play.waitFor(() -> Game.activeDialog == null);
        assertEquals(60L, BotMenu.delay);
        openMenu();
        SettingsFormsTest.pick(7, () -> Game.activeDialog == Game.inputDialog);
        Play.key(Play.FIRE);
        Play.waitFor(() -> Game.activeDialog == null);
        assertEquals(60L, BotMenu.delay);
    }

    // The logout list's menu (remove, add) is chosen by right and fire: up and down move the
    // list's marked row.
    static void choose(int index, BooleanSupplier done) throws Exception {
        MenuBar bar = Game.inputHandler;
        while (bar.selected != index) {
            int before = bar.selected;
            Play.key(Play.RIGHT, () -> bar.selected != before);
        }
        Play.key(Play.FIRE, () -> done.getAsBoolean() || !bar.active);
        Play.waitFor(done);
    }

    // The logout list (158): a name added twice is listed once (the list shows again after each),
    // and the chosen one is removed.
    @Test
    public void theLogoutListTakesANameOnceAndDropsTheChosenOne() throws Exception {
        openMenu();
        SettingsFormsTest.pick(6, () -> SettingsFormsTest.shows(1581));
        for (int i = 0; i < 2; i++) {
            choose(1, () -> Game.activeDialog == Game.inputDialog);
            Play.keys("bob");
            Play.key(Play.FIRE);
            Play.waitFor(() -> Game.activeDialog == null && Game.inputHandler.active);
        }
        assertEquals(1, MainController.logoutList.size());
        assertEquals("bob", MainController.logoutList.elementAt(0));
        choose(0, () -> MainController.logoutList.isEmpty());
    }

    // A row of the list as the user sees it (World.drawList): marked, it lies on the other fill
    // with its text in the accent colour.
    private static boolean marked(int row) {
        int y = 58 + row * Fonts.regular.getHeight();
        boolean accent = false;
        for (int x = 14; x < 60; x++) {
            accent |= Play.pixel(x, y + 6) == Fonts.yellowFont.color;
        }
        return accent && Play.pixel(150, y + 6) == UiKit.altFillColor;
    }

    // The logout list is drawn over the world, its first row marked; down marks the next row (the
    // menu's entry stays); the right soft key closes it and the arrows walk the player again.
    @Test
    public void theLogoutListIsDrawnDownMarksTheNextRowAndOnceClosedTheArrowsWalk() throws Exception {
        MainController.logoutList.addElement("ann");
        MainController.logoutList.addElement("bob");
        try {
            openMenu();
            SettingsFormsTest.pick(6, () -> SettingsFormsTest.shows(1581));
            int entry = Game.inputHandler.selected;
            Play.waitFor(() -> marked(0) && !marked(1));
            Play.key(Play.DOWN, () -> World.selectedIndex == 1);
            Play.waitFor(() -> !marked(0) && marked(1));
            assertEquals(entry, Game.inputHandler.selected);
            Play.key(Play.RIGHT_SOFT, () -> World.panel == null);
            int x = GameObject.getPlayer().x;
            Play.key(Play.RIGHT);
            Play.waitFor(() -> GameObject.getPlayer().x > x);
        } finally {
            MainController.logoutList.removeAllElements();
        }
    }
}
