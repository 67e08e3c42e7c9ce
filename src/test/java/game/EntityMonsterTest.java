package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The monsters the game server stand-in places move and attack by their own update (Actor.update:
 * game/Monster.java's state machine): a monster walks to and fro around its point, an archer hit
 * by the player shoots it from where it stands, and its shot is drawn until it reaches the player.
 */
public class EntityMonsterTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        WorldActorsTest.enterTheWorld();
    }

    @AfterClass
    public static void leave() throws Exception {
        WorldActorsTest.leave();
    }

    private static int redPixelsAfterRender() {
        Image screen = Image.createImage(World.viewWidth, World.viewHeight);
        World.getInstance().render(new ScaledGraphics(screen.getGraphics()));
        int[] pixels = new int[World.viewWidth * World.viewHeight];
        screen.getRGB(pixels, 0, World.viewWidth, 0, 0, World.viewWidth, World.viewHeight);
        int red = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == 0xFF0000) {
                red++;
            }
        }
        return red;
    }

    @Test
    public void aMonsterWalksAndAnArcherShootsByTheirOwnUpdate() throws Exception {
        // the test steps the world screen as the game loop does, one tick at a time
        Game.isHighlighted = true;
        Image blank = Images.projectileImage;
        try {
            Thread.sleep(200);
            for (int i = 0; i < 100 && (Actor.definitions[0].images.length < 3 || Actor.definitions[1].images.length < 3); i++) {
                Thread.sleep(50);
            }
            // a monster walks to and fro around its point, within its kind's range
            Actor walker = Actor.findByKey(1);
            int least = walker.posX;
            int most = walker.posX;
            for (int tick = 0; tick < 40; tick++) {
                World.getInstance().onUpdate();
                least = Math.min(least, walker.posX);
                most = Math.max(most, walker.posX);
            }
            assertTrue(most > least);
            assertTrue(most <= walker.targetX + 24 + 5 && least >= walker.targetX - 24 - 5);

            // the archer, hit, shoots the player (in the view) from where it stands
            GameObject player = GameObject.getPlayer();
            player.x = player.targetX = World.cameraX + World.viewWidth / 2;
            player.y = player.targetY = World.cameraY + World.viewHeight / 2;
            Images.projectileImage = Image.createImage(31, 92);
            javax.microedition.lcdui.Graphics red = Images.projectileImage.getGraphics();
            red.setColor(0xFF0000);
            red.fillRect(0, 0, 31, 92);
            Actor archer = Actor.findByKey(4);
            int x = archer.posX;
            ServerList targets = new ServerList();
            targets.addElement(archer);
            PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
            for (int i = 0; i < 100 && archer.state != 3; i++) {
                Thread.sleep(50);
            }
            Projectile shot = null;
            for (int tick = 0; tick < 20 && shot == null; tick++) {
                World.getInstance().onUpdate();
                for (int i = 0; i < BaseHandler.firstList.size(); i++) {
                    if (BaseHandler.firstList.elementAt(i) instanceof Projectile) {
                        shot = (Projectile) BaseHandler.firstList.elementAt(i);
                    }
                }
            }
            assertNotNull(shot);
            assertEquals(x, archer.posX);
            int ticks = 0;
            for (; BaseHandler.firstList.contains(shot) && ticks < 100; ticks++) {
                assertTrue(redPixelsAfterRender() > 0);
                World.getInstance().onUpdate();
            }
            assertTrue(ticks > 1 && ticks < 100);
            assertEquals(x, archer.posX);
        } finally {
            Game.isHighlighted = false;
            Images.projectileImage = blank;
        }
    }
}
