package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot menu (19), run in the program the MIDlet starts: its entries are chosen as the menu
 * bar chooses them (MenuButton.activate, which hands them to the game), the rest as the game hands
 * on the commands its dialogs send.
 */
public class BotMenuTest {
    private GameObject player;

    @BeforeClass
    public static void startMidlet() throws Exception {
        new Thread(() -> org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"})).start();
        for (int i = 0; i < 100 && (org.microemu.device.DeviceFactory.getDevice() == null || Game.instance == null); i++) {
            Thread.sleep(100);
        }
        Game.running = false;
        Thread.sleep(500);
        // the screens the check loop makes once the check passes (it never does: the check stays)
        Game.initScreens();
    }

    @Before
    public void world() {
        GameObject.reset();
        player = GameObject.getPlayer();
        World.monsters.removeAllElements();
        World.npcs.removeAllElements();
        MainController.client = null;
        Game.activeDialog = null;
    }

    // The entries the menu bar lists.
    private static ServerList entries() throws Exception {
        java.lang.reflect.Field items = MenuBar.class.getDeclaredField("items");
        items.setAccessible(true);
        return (ServerList) items.get(Game.inputHandler);
    }

    private static MenuButton entry(int index) throws Exception {
        return (MenuButton) entries().elementAt(index);
    }

    private static void command(int command) {
        Game.getInstance().handleCommand(command, null);
    }

    // The main menu offers to stop the bot while a task runs; choosing that entry stops it.
    @Test
    public void mainMenuEntryStopsTheRunningTask() throws Exception {
        MainController.client = new Task();
        command(100);
        MenuButton stop = entry(0);
        assertEquals(103, stop.actionId);
        stop.activate();
        assertNull(MainController.client);
        command(100);
        assertEquals(106, entry(0).actionId);
        // which lists its queue (filled by no line) after the entry that picks none
        entry(0).activate();
        assertEquals(107, entry(0).actionId);
        // picking none says so over the player
        player.bubble = null;
        entry(0).activate();
        assertTrue(player.bubble != null);
    }

    // The target's kind and the item in the chosen slot go into the bot's id lists and out again.
    @Test
    public void targetAndSlotIdsGoIntoTheBotsLists() {
        Actor.definitions = new SpriteData[] {new SpriteData()};
        Actor.definitions[0].id = 3;
        World.monsters.addElement(new Actor((short) 0, false, false, false, false, false, 0, 1, 10, 0, 0,
                (short) 50, (short) 50, (byte) 2, (byte) 0, false, false));
        command(110);
        assertTrue(contains(MainController.attackIds, 3));
        command(109);
        assertTrue(!contains(MainController.attackIds, 3));

        Item item = new Item();
        item.config = new ServerEntry((short) 42, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        player.inventory = new Item[] {item};
        World.focusIndex = 0;
        command(145);
        assertTrue(contains(MainController.interactIds, 42));
        command(146);
        assertTrue(!contains(MainController.interactIds, 42));
        command(143);
        assertTrue(MainController.isListed(item));
    }

    private static boolean contains(short[] ids, int id) {
        for (short value : ids) {
            if (value == id) {
                return true;
            }
        }
        return false;
    }

    // A number typed in the menu's dialog sets the value; what is not a number keeps the last one.
    @Test
    public void typedNumberSetsTheDelayAndBadInputKeepsIt() {
        command(150);
        assertSame(Game.loginScreen, Game.activeDialog);
        Game.loginScreen.textField.setText("250");
        Game.loginScreen.centerButton.activate();
        assertEquals(250L, BotMenu.delay);
        command(150);
        Game.loginScreen.textField.setText("x");
        Game.loginScreen.centerButton.activate();
        assertEquals(250L, BotMenu.delay);
    }

    // Names are added to the logout list once, and the chosen one is removed.
    @Test
    public void logoutListTakesANameOnceAndDropsTheChosenOne() {
        MainController.logoutList.removeAllElements();
        for (int i = 0; i < 2; i++) {
            command(1582);
            Game.loginScreen.textField.setText("bob");
            command(1583);
        }
        assertEquals(1, MainController.logoutList.size());
        World.selectedIndex = 0;
        command(1581);
        assertEquals(0, MainController.logoutList.size());
    }

    // A slot holding one item is used at once, which the paid-feature check refuses while unpaid;
    // a stack asks how many first.
    @Test
    public void usingASlotIsRefusedUnpaidAndAStackAsksHowMany() throws Exception {
        Item item = new Item();
        item.count = 1;
        player.inventory = new Item[] {item};
        World.focusIndex = 0;
        command(131);
        assertSame(Game.dialogScreen, Game.activeDialog);
        item.count = 3;
        command(131);
        assertEquals(132, entry(0).actionId);
    }

    // The task on the target (167) walks to NPC 13 when it stands apart.
    @Test
    public void followOnTheTargetWalksToTheNpc() throws Exception {
        Actor.definitions = new SpriteData[] {new SpriteData()};
        Actor.definitions[0].id = 3;
        World.monsters.addElement(new Actor((short) 0, false, false, false, false, false, 0, 1, 10, 0, 0,
                (short) 50, (short) 50, (byte) 2, (byte) 0, false, false));
        NpcTemplate template = new NpcTemplate();
        template.id = 13;
        Npc.templates = new NpcTemplate[] {template};
        World.npcs.addElement(new Npc(0, 0, 300, 200, 0));
        command(1491);
        for (int i = 0; i < 50 && player.targetX != 300; i++) {
            Thread.sleep(20);
        }
        assertEquals(300, player.targetX);
        assertEquals(200, player.targetY);
    }

    // The NPC list names each kind once; choosing one walks to it. Following a character walks
    // to it and keeps it as the one to follow.
    @Test
    public void walksToTheChosenNpcAndFollowsTheChosenCharacter() throws Exception {
        NpcTemplate template = new NpcTemplate();
        template.name = "";
        Npc.templates = new NpcTemplate[] {template};
        World.npcs.addElement(new Npc(0, 0, 120, 40, 0));
        World.npcs.addElement(new Npc(0, 0, 500, 40, 0));
        template.id = 21;
        command(114);
        assertEquals(1, entries().size());
        assertEquals(115, entry(0).actionId);
        // choosing it also sends the request on the NPC's template id (type 40, a short)
        ServerList sent = NetworkClient.getPending(NetworkClient.getInstance());
        entry(0).activate();
        assertEquals(120, player.targetX);
        assertEquals(40, player.targetY);
        Packet request = (Packet) sent.lastElement();
        assertEquals(40, request.type);
        assertEquals(21, request.outputBytes()[1]);

        GameObject other = new GameObject();
        other.x = 70;
        other.y = 90;
        World.characters.removeAllElements();
        World.characters.addElement(other);
        World.selectedIndex = 0;
        command(137);
        assertEquals(70, player.targetX);
        assertSame(other, player.followTarget);
    }
}
