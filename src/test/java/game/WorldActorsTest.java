package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * Entering the world through the game server stand-in places the map's monsters (Actor) in
 * World.monsters, its NPCs in World.npcs, the player's skills in its skill bar and its items in
 * its inventory; the world
 * screen draws them; what the player does comes back from the server and changes them.
 */
public class WorldActorsTest {
    private static GameServer server;

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        NetworkPacketsTest.start();
        server = NetworkLoginTest.connect();
        PacketSender.getInstance().sendPlayerIdLogin("ann", "secret", "");
        PacketSender.getInstance().sendTextByte("Ann", 1, 2);
        PacketSender.getInstance().sendText("Ann");
        for (int i = 0; i < 100 && World.monsters.size() < 4; i++) {
            Thread.sleep(50);
        }
        // the player at the view's middle: the camera, centred on it, shows the world as placed
        GameObject player = GameObject.getPlayer();
        player.x = player.targetX = World.viewWidth / 2;
        player.y = player.targetY = World.viewHeight / 2;
        Play.waitFor(() -> World.cameraX == 0 && World.cameraY == 0);
    }

    @AfterClass
    public static void leave() throws Exception {
        NetworkClient.getInstance().disconnect();
        server.close();
    }

    private static int pixelAfterRender(int x, int y) {
        Image screen = Image.createImage(World.viewWidth, World.viewHeight);
        World.getInstance().render(new ScaledGraphics(screen.getGraphics()));
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void monstersArePlacedDrawnHitAndWalk() throws Exception {
        assertEquals(4, World.monsters.size());
        Actor monster = Actor.findByKey(2);
        assertEquals(70, monster.targetX);
        assertEquals(40, monster.targetY);
        assertEquals(50, monster.baseX);
        // the kind's images come on the first actor's request
        for (int i = 0; i < 100 && Actor.definitions[0].images.length == 0; i++) {
            Thread.sleep(50);
        }
        assertNotNull(Actor.definitions[0].images[0]);
        assertTrue(monster.isShown());

        // it is drawn in its kind's image from the server, its selected health bar above it (the
        // loop held still)
        Game.isHighlighted = true;
        Thread.sleep(200);
        // the news of the entry, drawn over the top of the world, is dropped for this look
        NewsTicker.clears();
        NewsTicker.cinitclone();
        assertEquals(GameServer.MONSTER, pixelAfterRender(monster.posX, monster.posY - 12));
        GameObject.selected = monster;
        assertEquals(0xFF0000, pixelAfterRender(monster.posX - 13 + 2, monster.posY - 24 - 12 + 1));
        GameObject.selected = null;
        Game.isHighlighted = false;

        // the bot's attack: the server answers with its hit points left and a walk at the player
        ServerList targets = new ServerList();
        targets.addElement(monster);
        PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
        for (int i = 0; i < 100 && monster.baseX == 50; i++) {
            Thread.sleep(50);
        }
        assertEquals(40, monster.baseX);
        assertEquals(20, monster.targetX);
        // the test steps the world as the game loop does
        Game.isHighlighted = true;
        Thread.sleep(200);
        for (int i = 0; i < 100 && monster.posX > 24; i++) {
            World.getInstance().onUpdate();
        }
        Game.isHighlighted = false;
        assertTrue(monster.posX <= 24);

        for (int hit = 0; hit < 4; hit++) {
            PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
        }
        for (int i = 0; i < 100 && World.monsters.contains(monster); i++) {
            Thread.sleep(50);
        }
        assertFalse(World.monsters.contains(monster));
    }

    @Test
    public void aHitMonsterStrikesBackWithAnEffectDrawnUntilItEnds() throws Exception {
        // the test steps the world screen as the game loop does, one tick at a time
        Game.isHighlighted = true;
        try {
            Thread.sleep(200);
            SpriteStore.storeEntry(0, WorldShowsTest.painted());
            // the player stands in the view
            GameObject player = GameObject.getPlayer();
            player.x = player.targetX = World.cameraX + World.viewWidth / 2;
            player.y = player.targetY = World.cameraY + World.viewHeight / 2;
            Actor monster = Actor.findByKey(3);
            ServerList targets = new ServerList();
            targets.addElement(monster);
            PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
            for (int i = 0; i < 100 && monster.state != 3; i++) {
                Thread.sleep(50);
            }
            // it lunges at the player and spawns its effect where it reaches it: centred on the
            // player, up and left of its point, where the player's own frame (from its point) is not
            WorldEffect effect = null;
            for (int tick = 0; tick < 20 && effect == null; tick++) {
                World.getInstance().onUpdate();
                for (int i = 0; i < BaseHandler.firstList.size(); i++) {
                    if (BaseHandler.firstList.elementAt(i) instanceof WorldEffect) {
                        effect = (WorldEffect) BaseHandler.firstList.elementAt(i);
                    }
                }
            }
            assertNotNull(effect);
            int ticks = 0;
            for (; BaseHandler.firstList.contains(effect); ticks++) {
                assertEquals(WorldShowsTest.PAINT, pixelAfterRender(player.x - 2, player.y - 2));
                World.getInstance().onUpdate();
            }
            assertEquals(3, ticks);
        } finally {
            Game.isHighlighted = false;
        }
    }

    @Test
    public void aHitMonsterFlinchesInItsHurtFrameBeforeItWalks() throws Exception {
        // the test steps the world screen as the game loop does, one tick at a time
        Game.isHighlighted = true;
        Image sent = null;
        try {
            Thread.sleep(200);
            Actor monster = Actor.findByKey(1);
            for (int i = 0; i < 100 && Actor.definitions[0].images.length < 3; i++) {
                Thread.sleep(50);
            }
            // its kind's hurt frame (frame 2) is red
            Image hurt = Image.createImage(24, 24);
            javax.microedition.lcdui.Graphics red = hurt.getGraphics();
            red.setColor(0xFF0000);
            red.fillRect(0, 0, 24, 24);
            sent = Actor.definitions[0].images[2];
            Actor.definitions[0].images[2] = hurt;
            // it walks about its point near the view's edge: it is hit where it is drawn clear of the
            // banner line
            monster.posX = 60;
            ServerList targets = new ServerList();
            targets.addElement(monster);
            PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
            for (int i = 0; i < 100 && monster.state != 7; i++) {
                Thread.sleep(50);
            }
            int x = monster.posX;
            assertTrue(monster.targetX != x);
            for (int tick = 0; tick < 3; tick++) {
                World.getInstance().onUpdate();
                assertEquals(7, monster.state);
                assertEquals(x, monster.posX);
                assertEquals(0xFF0000, pixelAfterRender(x, monster.posY - 20));
            }
            World.getInstance().onUpdate();
            assertEquals(5, monster.state);
            // then it walks in its walking frames: the hurt frame is gone
            World.getInstance().onUpdate();
            assertTrue(monster.posX != x);
            assertTrue(pixelAfterRender(monster.posX, monster.posY - 20) != 0xFF0000);
        } finally {
            Game.isHighlighted = false;
            Actor.definitions[0].images[2] = sent;
        }
    }

    @Test
    public void npcsArePlacedAndDrawnWithTheirNames() {
        Npc guide = World.getNpc(1);
        assertEquals("guide", guide.template.name);
        assertEquals(60, guide.y);
        // its name is drawn above its parts: the band there changes
        int top = 60 - 3 - Fonts.regular.getHeight() - 2;
        int[] without = new int[80 * (Fonts.regular.getHeight() + 4)];
        int[] with = new int[without.length];
        Image screen = Image.createImage(World.viewWidth, World.viewHeight);
        World.npcs.removeElement(guide);
        World.getInstance().render(new ScaledGraphics(screen.getGraphics()));
        screen.getRGB(without, 0, 80, 0, top, 80, Fonts.regular.getHeight() + 4);
        World.npcs.addElement(guide);
        World.getInstance().render(new ScaledGraphics(screen.getGraphics()));
        screen.getRGB(with, 0, 80, 0, top, 80, Fonts.regular.getHeight() + 4);
        assertFalse(java.util.Arrays.equals(without, with));
    }

    @Test
    public void skillsAreKeptAndTheSkillBarShowsACooldown() {
        // two for the class the character was made with (1)
        assertEquals(2, GameObject.getPlayer().skills.size());
        ItemSlot skill = GameObject.getPlayer().findSkill(4);
        assertEquals(3, skill.offsetA);
        assertEquals(World.skills[4], skill.display);
        assertEquals(skill, World.skillSlots[1]);
        skill.startTime = System.currentTimeMillis();
        assertEquals(0x333333, pixelAfterRender(World.viewWidth / 2 - 20, World.viewHeight - 36 + 6));
    }

    @Test
    public void itemsAreKeptAndUsingOneTakesItFromItsStack() throws Exception {
        assertEquals(5, GameObject.countItems(1));
        GameObject.getPlayer().useItem(1);
        for (int i = 0; i < 100 && GameObject.countItems(1) == 5; i++) {
            Thread.sleep(50);
        }
        assertEquals(4, GameObject.countItems(1));
        assertEquals(1, GameObject.findItem(2).rank);
    }
}
