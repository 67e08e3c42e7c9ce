package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot's jobs that no key or menu entry reaches (README: what runs only from a test), each driven
 * through its task's own update() against a world set up here as the server's world messages leave
 * it: the player, the monsters and characters on the map; and the bot menu's cases that no menu
 * issues, handed to the game as a menu entry hands them on.
 */
public class BotTasksTest {
    private GameObject player;

    // The tasks run in the program the MIDlet starts, behind the check: its loop is stopped so only
    // the tasks act.
    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
        Game.running = false;
        Thread.sleep(500);
    }

    @Before
    public void world() {
        GameObject.reset();
        player = GameObject.getPlayer();
        player.hp = 100;
        World.characters.removeAllElements();
        World.monsters.removeAllElements();
        World.npcs.removeAllElements();
        MainController.client = null;
        Game.activeDialog = null;
        World.skills = new SlotDisplay[16];
        Actor.definitions = new SpriteData[8];
        for (int i = 0; i < Actor.definitions.length; i++) {
            Actor.definitions[i] = new SpriteData();
            Actor.definitions[i].images = new javax.microedition.lcdui.Image[0];
        }
        Task.cinitclone();
    }

    private ItemSlot skill(int id, int reach) {
        ItemSlot slot = new ItemSlot();
        slot.display = new SlotDisplay();
        slot.display.id = id;
        slot.originX = reach;
        slot.originY = reach;
        player.skills.addElement(slot);
        return slot;
    }

    // An NPC of the given kind standing at (x, y).
    private static Npc npc(int kind, int x, int y) {
        NpcTemplate template = new NpcTemplate();
        template.id = kind;
        Npc.templates = new NpcTemplate[] {template};
        return new Npc(0, 0, x, y, 0);
    }

    // A monster of the given kind with hitPoints left, standing at (x, y).
    private static Actor monster(int kind, int x, int y, int hitPoints) {
        Actor mob = new Actor((short) 0, false, false, false, false, false, kind, 1, hitPoints, 0, 0,
                (short) x, (short) y, (byte) 2, (byte) 0, false, false);
        World.monsters.addElement(mob);
        return mob;
    }

    // Hunting (142; 43 and 30 hunt the same way): on its map the task takes the nearest living
    // monster of its kind, walks into the skill's reach, chooses the skill and strikes.
    @Test
    public void huntStrikesTheNearestLivingMonsterOfItsKind() {
        WorldState.mapId = 4;
        WorldState.zoneId = 1;
        ItemSlot skill = skill(9, 30);
        ValuesForm.firstValue = 9;
        monster(2, 400, 400, 10);
        Actor near = monster(2, 100, 0, 10);
        monster(5, 20, 0, 10);
        monster(2, 10, 0, 0);
        EventHuntTask task = new EventHuntTask();
        task.setup(2, 4, 1);
        task.update();
        assertSame(near, player.mobTarget);
        assertEquals(100, player.targetX);
        assertEquals(1, Task.mobTargets.size());
        assertSame(near, Task.mobTargets.elementAt(0));
        assertTrue(skill.startTime > 0);
    }

    private GameObject character(String name, int x, int y, int hp) {
        GameObject other = new GameObject();
        other.name = name;
        other.x = x;
        other.y = y;
        other.hp = hp;
        World.characters.addElement(other);
        return other;
    }

    // Item tasks (0): the player walks to NPC 5, uses what it carries, and the task ends itself.
    @Test
    public void itemTaskWalksToTheNpcAndEnds() {
        World.npcs.addElement(npc(5, 200, 200));
        player.inventory = new Item[] {new Item(), null};
        InventoryTask task = new InventoryTask();
        MainController.client = task;
        task.update();
        assertEquals(200, player.targetX);
        assertNull(MainController.client);
        World.npcs.removeAllElements();
    }

    // Area attack (34, mode 1): at its spot the task strikes the living characters close to the
    // player, and does nothing while none is there.
    @Test
    public void areaAttackStrikesOnlyWhenACharacterIsClose() {
        ServerIndexForm.firstValue = 9;
        ServerIndexForm.thirdValue = 2;
        WorldState.mapId = 9;
        WorldState.zoneId = 2;
        Task.skill = skill(3, 40);
        Task.skill.offsetA = 5;
        character("far", 500, 500, 10).status = 3;
        new TargetTask(1).update();
        assertEquals(0L, Task.skill.startTime);
        character("near", 20, 10, 10).status = 3;
        new TargetTask(1).update();
        assertTrue(Task.skill.startTime > 0);
        assertTrue(Task.skill.highlighted);
    }

    // Party assist (92): a member lying dead is revived - the player walks over, casts, and
    // walks back to where it stood.
    @Test
    public void partyAssistRevivesADeadMemberAndComesBack() {
        WorldState.mapId = 3;
        WorldState.zoneId = 0;
        player.x = 10;
        player.y = 10;
        player.classId = 6;
        ItemSlot revive = skill(12, 50);
        revive.display.type = 4;
        PartyMember self = new PartyMember();
        self.owner = player;
        PartyMember dead = new PartyMember();
        dead.id = 8;
        dead.owner = character("friend", 300, 300, 0);
        World.partyMembers.addElement(self);
        World.partyMembers.addElement(dead);
        PartyAssistTask task = new PartyAssistTask();
        task.setup(3, 0, false, true);
        task.update();
        assertTrue(revive.startTime > 0);
        assertEquals(10, player.targetX);
        World.partyMembers.removeAllElements();
    }

    // Give items (173): the player walks up to the named character while it carries items of the
    // kind, and the task ends once nothing of that kind is left.
    @Test
    public void giveItemsWalksToTheReceiverThenEnds() {
        character("Bob", 500, 0, 10);
        Item gift = new Item();
        gift.config = new ServerEntry((short) 7, (byte) 0, (byte) 0, null, null, (byte) 0, (short) 0, (short) 0, false);
        player.inventory = new Item[] {gift};
        Class_GiveItemsTask task = new Class_GiveItemsTask("Bob", 7);
        MainController.client = task;
        task.update();
        assertEquals(500, player.targetX);
        assertSame(task, MainController.client);
        player.inventory = new Item[] {null};
        task.update();
        assertNull(MainController.client);
    }
    // Arena / boss hunt (21): on the configured map and zone the player first walks to the
    // waiting spot (NPC 0); anywhere else it travels to that map and zone.
    @Test
    public void bossHuntWalksToTheSpotOrTravelsThere() {
        MainSettingsForm.minValue = 20;
        MainSettingsForm.maxValue = 1;
        World.npcs.addElement(npc(0, 50, 60));
        BossHuntTask task = new BossHuntTask();
        task.reset();
        WorldState.mapId = 20;
        WorldState.zoneId = 1;
        task.update();
        assertEquals(50, player.targetX);
        WorldState.mapId = 7;
        task.update();
        assertEquals(20, task.targetMap);
        assertEquals(1, task.targetZone);
        World.npcs.removeAllElements();
    }

    // Travel and route (55): away from the configured map the task travels there.
    @Test
    public void routeTaskTravelsToTheConfiguredMap() {
        MainSettingsForm.minValue = 40;
        MainSettingsForm.maxValue = 2;
        WorldState.mapId = 7;
        Class_MapTask task = new Class_MapTask();
        task.reset();
        task.update();
        assertEquals(40, task.targetMap);
        assertEquals(2, task.targetZone);
    }

    // Level hunt (98): a rested player heads for the hunting zone, a tired one (fatigue over 10)
    // for the rest zone of the same map.
    @Test
    public void levelHuntRestsWhenTired() {
        World.expTable = new long[] {1000L};
        ServerIndexForm.firstValue = 30;
        ServerIndexForm.secondValue = 4;
        ServerIndexForm.thirdValue = 5;
        WorldState.mapId = 7;
        LevelHuntTask task = new LevelHuntTask();
        task.reset();
        task.update();
        assertEquals(5, task.targetZone);
        player.fatigue = 11;
        task.update();
        assertEquals(4, task.targetZone);
    }
    // Quests (105): with no quest taken the player heads home to the quest giver's map.
    @Test
    public void questTaskGoesHomeForAQuest() {
        World.homeMap = 12;
        WorldState.mapId = 3;
        AutoTask task = new AutoTask();
        task.update();
        assertEquals(12, task.targetMap);
    }

    // Auto train (117): the player's level picks the training map (levels 30 to 39: map 91); off it
    // the task travels there, on it the player walks to its home spot.
    @Test
    public void autoTrainTravelsToTheMapOfItsLevelAndWalksHome() {
        player.level = 30;
        WorldState.mapId = 7;
        AutoTrain task = new AutoTrain();
        task.reset();
        task.update();
        assertEquals(91, task.targetMap);
        WorldState.mapId = 91;
        GameObject.homeMap = 91;
        GameObject.homeX = 120;
        GameObject.homeY = 80;
        task.update();
        assertEquals(120, player.targetX);
        assertEquals(80, player.targetY);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // Item list management (101; 17 keeps its list the same way): a name added on the list screen
    // is stored when the list is done, and found again, in any case and spacing, once loaded anew.
    @Test
    public void itemListKeepsAnAddedNameInTheRecordStore() throws Exception {
        ItemListManager list = new ItemListManager();
        list.showList();
        list.commandAction((javax.microedition.lcdui.Command) field(list, "addCommand"), null);
        ((javax.microedition.lcdui.TextField) field(list, "nameField")).setString("sword");
        list.commandAction((javax.microedition.lcdui.Command) field(list, "okCommand"), null);
        list.commandAction((javax.microedition.lcdui.Command) field(list, "doneCommand"), null);
        // the list as the program loads it at its start: from the record store
        ItemListManager.cinitclone();
        assertTrue(ItemListManager.hasItem(" Sword "));
        assertFalse(ItemListManager.hasItem("shield"));
    }

    // Item list (101): once delete has taken the last row, delete again on the emptied list does
    // nothing (it threw on the row -1 before).
    @Test
    public void itemListDeleteOnTheEmptiedListDoesNothing() throws Exception {
        ItemListManager list = new ItemListManager();
        list.showList();
        list.commandAction((javax.microedition.lcdui.Command) field(list, "addCommand"), null);
        ((javax.microedition.lcdui.TextField) field(list, "nameField")).setString("sword");
        list.commandAction((javax.microedition.lcdui.Command) field(list, "okCommand"), null);
        javax.microedition.lcdui.List rows = (javax.microedition.lcdui.List) field(list, "itemList");
        javax.microedition.lcdui.Command delete = (javax.microedition.lcdui.Command) field(list, "deleteCommand");
        while (rows.size() > 0) {
            list.commandAction(delete, null);
        }
        list.commandAction(delete, null);
        assertEquals(0, rows.size());
    }

    // Auto upgrade (172): with no equipped item left to upgrade and combining on, the stones below
    // the combine level go to the combiner four at a time, and the combined stone comes back to its
    // bag slot, and the pass ends with the bag's refresh. The server's answers that the upgrade
    // waits for are counted in as they would come.
    @Test
    public void autoUpgradeCombinesStonesFourAtATime() throws Exception {
        player.level = 20;
        player.money = 1000;
        player.equipment = new Item[0];
        player.storage = new Item[2];
        player.companion = monster(1, 0, 0, 1);
        Item[] bag = new Item[8];
        for (int i = 0; i < 5; i++) {
            bag[i] = new Item();
            bag[i].config = new ServerEntry((short) 0, (byte) 26, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            bag[i].rank = i;
        }
        Item first = bag[0];
        player.inventory = bag;
        World.combineCosts = new int[] {10, 10};
        GameObject.autoCombine = true;
        GameObject.combineLevel = 2;
        Thread server = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                Task.answers++;
                NetUtil.sleep(30L);
            }
        });
        server.start();
        ServerList sent = NetworkClient.getPending(NetworkClient.getInstance());
        sent.removeAllElements();
        Upgrader.moveUnits();
        server.interrupt();
        assertSame(first, player.inventory[0]);
        assertNull(player.inventory[1]);
        assertNull(player.inventory[3]);
        assertSame(bag[4], player.inventory[4]);
        assertSame(first, World.combineStones[0]);
        assertNull(World.combineStones[4]);
        // what goes out, in turn: the NPC's menu row, the combine, and the bag refresh that ends
        // the pass (the place each holds among the copies of the sender, as the upgrade's copies
        // name them)
        assertEquals(3, sent.size());
        assertEquals(29, ((Packet) sent.elementAt(0)).type);
        assertEquals(20, ((Packet) sent.elementAt(1)).type);
        assertEquals(-107, ((Packet) sent.elementAt(2)).outputBytes()[0]);
    }

    // Auto upgrade (172) of a coat at +15 beside a sword at +15: the group runs with the coat's
    // stones (7), which fall short of the coat's chance; the sword takes stones 8, so nothing is
    // taken off to be upgraded with these.
    @Test
    public void autoUpgradeGivesTheCoatsStonesToNoSword() {
        Item coat = new Item();
        coat.config = new ServerEntry((short) 0, (byte) 1, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        coat.index = 15;
        Item sword = new Item();
        sword.config = new ServerEntry((short) 0, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        sword.index = 15;
        sword.rank = 1;
        player.equipment = new Item[] {coat, sword};
        player.money = 1000;
        player.inventory = new Item[4];
        for (int i = 0; i < 4; i++) {
            player.inventory[i] = new Item();
            player.inventory[i].config = new ServerEntry((short) 7, (byte) 26, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            player.inventory[i].rank = i;
        }
        int[] tens = new int[16];
        java.util.Arrays.fill(tens, 10);
        World.smallPrimary = World.smallSecondary = World.disabledSecondary = tens;
        World.disabledPrimary = new int[16];
        World.disabledPrimary[15] = 100;
        World.tertiaryIndices = new int[16];
        World.tertiaryIndices[15] = 100;
        World.maxUpgrade = 16;
        Options.cinitclone();
        ServerList sent = NetworkClient.getPending(NetworkClient.getInstance());
        sent.removeAllElements();
        Upgrader.moveUnits();
        assertEquals(0, sent.size());
    }

    // Auto upgrade (172) of a coat at +11: the group with stones 7 finds none, and the stones
    // 1 in the bag, which would reach the chance, are not given to it by the single-item path.
    @Test
    public void autoUpgradeLeavesAPlusElevenToItsGroup() {
        Item coat = new Item();
        coat.config = new ServerEntry((short) 0, (byte) 1, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        coat.index = 11;
        player.equipment = new Item[] {coat};
        player.money = 1000;
        player.inventory = new Item[4];
        for (int i = 0; i < 4; i++) {
            player.inventory[i] = new Item();
            player.inventory[i].config = new ServerEntry((short) 1, (byte) 26, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            player.inventory[i].rank = i;
        }
        int[] tens = new int[16];
        java.util.Arrays.fill(tens, 10);
        World.smallPrimary = World.disabledSecondary = tens;
        World.disabledPrimary = new int[16];
        World.disabledPrimary[11] = 100;
        World.tertiaryIndices = new int[16];
        World.tertiaryIndices[11] = 30;
        World.maxUpgrade = 16;
        ServerList sent = NetworkClient.getPending(NetworkClient.getInstance());
        sent.removeAllElements();
        Upgrader.moveUnits();
        assertEquals(0, sent.size());
    }

    private static void command(int command) {
        Game.getInstance().handleCommand(command, null);
    }

    private static boolean contains(short[] ids, int id) {
        for (short value : ids) {
            if (value == id) {
                return true;
            }
        }
        return false;
    }

    // Menu cases 109/110 and 145/146: the target's kind and the item in the chosen slot go into the
    // bot's id lists (a full list grows) and out again (143, the upgrade list, is BotControllerTest's).
    @Test
    public void targetAndSlotIdsGoIntoTheBotsLists() {
        Actor.definitions[0].id = 3;
        monster(0, 50, 50, 10);
        MainController.attackIds = new short[] {0};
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
    }

    // Menu case 131: a slot holding one item is used at once, which the paid-feature check refuses
    // while unpaid; a stack asks how many first (the about menu, whose first entry is 132).
    @Test
    public void usingASlotIsRefusedUnpaidAndAStackAsksHowMany() throws Exception {
        Item item = new Item();
        item.count = 1;
        player.inventory = new Item[] {item};
        World.focusIndex = 0;
        command(131);
        assertSame(Game.dialogScreen, Game.activeDialog);
        Game.activeDialog = null;
        item.count = 3;
        command(131);
        java.lang.reflect.Field items = MenuBar.class.getDeclaredField("items");
        items.setAccessible(true);
        assertEquals(132, ((MenuButton) ((ServerList) items.get(Game.inputHandler)).elementAt(0)).actionId);
    }

    // Menu case 1491: with no target it starts nothing; the task on the target (167) walks to NPC
    // 13 when it stands apart; case 137 walks to the chosen character and keeps it as the one to
    // follow.
    @Test
    public void followOnTheTargetWalksToTheNpcAndFollowingACharacterKeepsIt() throws Exception {
        command(1491);
        Actor.definitions[0].id = 3;
        monster(0, 50, 50, 10);
        World.npcs.addElement(npc(13, 300, 200));
        command(1491);
        for (int i = 0; i < 50 && player.targetX != 300; i++) {
            Thread.sleep(20);
        }
        assertEquals(300, player.targetX);
        assertEquals(200, player.targetY);

        GameObject other = character("other", 70, 90, 10);
        World.selectedIndex = 0;
        command(137);
        assertEquals(70, player.targetX);
        assertSame(other, player.followTarget);
    }
}
