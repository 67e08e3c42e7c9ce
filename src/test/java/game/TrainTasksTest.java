package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot's tasks whose last steps were missing, in the world entered from the MIDlet's
 * start on the game server stand-in: auto train (117) strikes a monster it picks, the level hunt (98)
 * steps up to the NPC at its rest spot, and the bot menu's item loop (case 111, 88) uses a stack
 * until it is gone. No key or menu entry reaches them (README: what runs only from a test).
 */
public class TrainTasksTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
        Play.waitFor(() -> World.monsters.size() >= 3 && GameObject.getPlayer().inventory != null);
    }

    // Auto train (117) at level 90 on its first map, where a monster of type 19 is: the loop runs
    // it, it picks the nearest monster of a kind listed in the bot menu (145: the kind of the bag
    // item in focus) and the stand-in takes its strike off that monster's hit points.
    @Test
    public void autoTrainStrikesTheNearestListedMonster() throws Exception {
        GameObject player = GameObject.getPlayer();
        player.level = 90;
        WorldState.mapId = 157;
        Actor.definitions[0].type = 19;
        World.focusIndex = 0;
        Game.getInstance().handleCommand(145, null);
        Actor nearest = Actor.findByKey(1);
        // where the player entered: the stand-in's monsters stand in a row below and to its right
        player.x = player.targetX = nearest.targetX - 30;
        player.y = player.targetY = nearest.targetY - 40;
        MainController.autoTrain.reset();
        MainController.pushScreen(MainController.autoTrain);
        Play.waitFor(() -> nearest.baseX < 50);
        MainController.client = null;
        assertTrue(nearest.baseX < 50);
        assertEquals(50, Actor.findByKey(3).baseX);
    }

    // Level hunt (98): tired, at its rest spot, with no item 35 or 37 in the bag: the player walks
    // to 200 beside NPC 13 when it is within 200.
    @Test
    public void levelHuntStepsUpToTheNpcAtItsRestSpot() throws Exception {
        MainController.client = null;
        Thread.sleep(200);
        GameObject player = GameObject.getPlayer();
        player.level = 1;
        player.fatigue = 11;
        player.x = player.targetX = 300;
        player.y = player.targetY = 300;
        World.expTable = new long[] {1000L, 1000L};
        ServerIndexForm.firstValue = WorldState.mapId;
        ServerIndexForm.secondValue = WorldState.zoneId;
        ServerIndexForm.fourthValue = player.x;
        ServerIndexForm.fifthValue = player.y;
        NpcTemplate template = new NpcTemplate();
        template.id = 13;
        Npc.templates = new NpcTemplate[] {template};
        Npc npc = new Npc(0, 0, 550, 350, 0);
        World.npcs.addElement(npc);
        LevelHuntTask task = new LevelHuntTask();
        task.reset();
        task.update();
        assertEquals(300, player.targetX);
        npc.x = 450;
        task.update();
        assertEquals(250, player.targetX);
        assertEquals(350, player.targetY);
    }

    // The menu's entry 111 keeps using the item in slot 3 (two of item 3) each interval: the server
    // takes one each time, and after the second the slot is empty; the other stacks stay.
    @Test
    public void theItemLoopUsesTheStackUntilItIsGone() throws Exception {
        assertEquals(2, GameObject.getPlayer().inventory[3].count);
        Game.getInstance().handleCommand(111, null);
        Play.waitFor(() -> GameObject.getPlayer().inventory[3] == null);
        assertEquals(5, GameObject.getPlayer().inventory[0].count);
    }
}
