package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot's controller (MainController): entering the world from the start on the game server
 * stand-in starts its loop, which runs the tasks chosen in turn against the stand-in's world (an
 * item task), puts the daily training over the running one when its hour has come, upgrades the
 * items queued for it, and logs out at the OFF time set, which stops it. No key reaches these
 * tasks (README: what runs only from a test); the menu's hunt is BotMenuTest's.
 */
public class BotControllerTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    @Test
    public void theControllerRunsTheChosenTasksInTurnAndStopsThem() throws Exception {
        // the world entry starts the loop; the stand-in's world data (skills, items, NPCs, then
        // monsters) is in before the test sets its own
        Play.waitFor(() -> MainController.pending && World.monsters.size() >= 3);
        GameObject player = GameObject.getPlayer();

        // the item task (0) chosen: the loop walks the player to NPC 5 and the task ends itself
        player.level = 30;
        NpcTemplate template = new NpcTemplate();
        template.id = 5;
        Npc.templates = new NpcTemplate[] {template};
        World.npcs.addElement(new Npc(0, 0, 200, 200, 0));
        player.inventory = new Item[] {new Item(), null};
        MainController.pushScreen(new InventoryTask());
        Play.waitFor(() -> MainController.client == null);
        assertNull(MainController.client);
        // (the NPC's menu that the task opens steps the player to the NPC's side)
        assertTrue(Math.abs(player.targetX - 200) <= 4);

        // the hunt chosen next; once the daily training's hour has passed on a new day, the loop
        // puts the training over the hunt, which waits under it
        EventHuntTask hunt = new EventHuntTask();
        hunt.setup(2, 4, 1);
        MainSettingsForm.rows = 0;
        MainSettingsForm.cols = 0;
        MainController.lastHour = -2;
        MainSettingsForm.enabled = true;
        MainController.pushScreen(hunt);
        Play.waitFor(() -> MainController.client == MainController.autoTrain);
        MainSettingsForm.enabled = false;
        assertSame(MainController.autoTrain, MainController.client);
        assertSame(hunt, MainController.client.previous);

        // an item marked in the bot menu (143) for upgrading at +0 (its option 85), three stones 455
        // in the bag and the gold +0 costs: the loop sends the item with the stones, which leave
        // the bag
        Item sword = new Item();
        sword.slots = new java.util.Vector();
        SlotEntry plus = new SlotEntry();
        plus.connection = new ConnectionInfo();
        plus.connection.status = 85;
        sword.slots.addElement(plus);
        sword.config = new ServerEntry((short) 7, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        sword.rank = 4;
        Item[] bag = new Item[5];
        bag[4] = sword;
        for (int i = 0; i < 3; i++) {
            bag[i] = new Item();
            bag[i].config = new ServerEntry((short) 455, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            bag[i].rank = i;
        }
        player.inventory = bag;
        player.money = 150000;
        World.focusIndex = 4;
        Game.getInstance().handleCommand(143, null);
        Play.waitFor(() -> bag[0] == null);
        assertNull(bag[2]);
        assertTrue(sword.enabled);

        // at one of the OFF times, with the logout set in the time settings, the loop ends the
        // connection that the world entry armed: the loop stops, and a task chosen now is not run
        java.time.LocalTime now = java.time.LocalTime.now().withSecond(0).withNano(0);
        MainController.events.add(now);
        MainController.events.add(now.plusMinutes(1));
        TimeSettingsForm.optionTwo = true;
        Play.waitFor(() -> !MainController.pending);
        assertFalse(MainController.pending);
        assertFalse(TimeSettingsForm.ready);
        Thread.sleep(300);
        player.targetX = 0;
        InventoryTask late = new InventoryTask();
        MainController.client = late;
        Thread.sleep(500);
        assertSame(late, MainController.client);
        assertEquals(0, player.targetX);
    }
}
