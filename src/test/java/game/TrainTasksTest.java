package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * The bot's tasks whose last steps were missing (issue 6), from the MIDlet's start in the world the
 * game server stand-in sends: auto train (117) strikes a monster it picks, and the level hunt (98)
 * steps up to the NPC at its rest spot.
 */
public class TrainTasksTest {
    private static GameServer server;

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        NetworkPacketsTest.start();
        server = NetworkLoginTest.connect();
        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        waitFor(() -> CharacterSelect.randomTile().slotNames != null && CharacterSelect.randomTile().slotNames.length > 0);
        PacketSender.getInstance().sendText("Ann");
        waitFor(() -> World.monsters.size() >= 3 && GameObject.getPlayer().inventory != null);
        GameObject.getPlayer().hp = 100;
    }

    @AfterClass
    public static void leave() throws Exception {
        server.close();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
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
        MainController.calendarView.reset();
        MainController.pushScreen(MainController.calendarView);
        waitFor(() -> nearest.baseX < 50);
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
}
