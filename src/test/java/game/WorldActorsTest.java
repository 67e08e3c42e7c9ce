package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * Entering the world through the game server stand-in places the map's monsters (Actor) in
 * World.monsters and the player's skills in its skill bar; the kind's images come on the first
 * actor's request; the world screen draws them; an attack the bot sends comes back as their hit
 * points and a walk that the game's loop steps.
 */
public class WorldActorsTest {
    @BeforeClass
    public static void startMidlet() throws Exception {
        NetworkPacketsTest.start();
    }

    @Test
    public void skillsAndMonstersArePlacedDrawnHitAndWalk() throws Exception {
        GameServer server = NetworkLoginTest.connect();
        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        PacketSender.getInstance().sendText("Ann");
        for (int i = 0; i < 100 && World.monsters.size() < 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, World.monsters.size());
        Actor monster = Actor.findByKey(2);
        assertEquals(70, monster.posX);
        assertEquals(40, monster.targetY);
        assertEquals(50, monster.baseX);
        for (int i = 0; i < 100 && Actor.definitions[0].images.length == 0; i++) {
            Thread.sleep(50);
        }
        assertNotNull(Actor.definitions[0].images[0]);
        assertTrue(monster.isShown());

        // the player's skills came with the world entry: two for the class it was made with (1)
        assertEquals(2, GameObject.getPlayer().skills.size());
        ItemSlot skill = GameObject.getPlayer().findSkill(4);
        assertEquals(3, skill.offsetA);
        assertEquals(World.skills[4], skill.display);
        assertEquals(skill, World.skillSlots[1]);

        // the selected monster's health bar is drawn over its (blank) image, and the skill bar
        // shows the cooldown of the skill just used
        GameObject.selected = monster;
        skill.startTime = System.currentTimeMillis();
        Image screen = Image.createImage(World.viewWidth, World.viewHeight);
        World.getInstance().render(new ScaledGraphics(screen.getGraphics()));
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 70 - 13 + 2, 40 - 24 - 12 + 1, 1, 1);
        assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
        screen.getRGB(pixel, 0, 1, World.viewWidth / 2 - 20, World.viewHeight - 36 + 6, 1, 1);
        assertEquals(0x333333, pixel[0] & 0xFFFFFF);

        ServerList targets = new ServerList();
        targets.addElement(monster);
        PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
        for (int i = 0; i < 100 && monster.baseX == 50; i++) {
            Thread.sleep(50);
        }
        assertEquals(40, monster.baseX);
        assertEquals(20, monster.targetX);
        for (int i = 0; i < 100 && monster.posX > 24; i++) {
            Thread.sleep(50);
        }
        assertTrue(monster.posX <= 24);

        for (int hit = 0; hit < 4; hit++) {
            PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
        }
        for (int i = 0; i < 100 && World.monsters.contains(monster); i++) {
            Thread.sleep(50);
        }
        assertFalse(World.monsters.contains(monster));
        GameObject.selected = null;
        NetworkClient.getInstance().disconnect();
        server.close();
    }
}
