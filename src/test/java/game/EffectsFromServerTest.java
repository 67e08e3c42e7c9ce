package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Effects the game's own code creates from what the game server stand-in sends, drawn until they
 * end: a wounded monster's strike plays its kind's animation (AnimationEffect, 112, through the
 * linked strike's item branch, its model and image asked of the server), and an archer's shot
 * leaves a trail (AnimatedEffect, 76). The test steps the world as the game loop does.
 */
public class EffectsFromServerTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        WorldActorsTest.enterTheWorld();
        // the player stands in the view
        GameObject player = GameObject.getPlayer();
        player.x = player.targetX = World.cameraX + World.viewWidth / 2;
        player.y = player.targetY = World.cameraY + World.viewHeight / 2;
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

    private static Image red(int width, int height) {
        Image image = Image.createImage(width, height);
        javax.microedition.lcdui.Graphics graphics = image.getGraphics();
        graphics.setColor(0xFF0000);
        graphics.fillRect(0, 0, width, height);
        return image;
    }

    // Hits the monster (one attack, as many hits as it is listed), waits for its strike back and
    // steps the world until its lunge has created an AnimationEffect.
    private static AnimationEffect strikeBack(Actor monster, int hits) throws Exception {
        ServerList targets = new ServerList();
        for (int i = 0; i < hits; i++) {
            targets.addElement(monster);
        }
        int left = monster.baseX - 10 * hits;
        PacketSender.getInstance().sendUnitIds(targets, new ServerList(), 1);
        for (int i = 0; i < 100 && (monster.baseX != left || monster.state != 3); i++) {
            Thread.sleep(50);
        }
        for (int tick = 0; tick < 20; tick++) {
            World.getInstance().onUpdate();
            for (int i = 0; i < BaseHandler.firstList.size(); i++) {
                if (BaseHandler.firstList.elementAt(i) instanceof AnimationEffect) {
                    return (AnimationEffect) BaseHandler.firstList.elementAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aWoundedMonsterStrikesWithItsKindsAnimationDrawnUntilItEnds() throws Exception {
        Game.isHighlighted = true;
        try {
            Thread.sleep(200);
            Actor monster = Actor.findByKey(2);
            // three hits leave it at half its hit points or less: it strikes with its kind's animation,
            // which waits for its model and image from the server, then plays its four frames and ends
            AnimationEffect effect = strikeBack(monster, 3);
            assertNotNull(effect);
            int ticks = 0;
            for (; BaseHandler.firstList.contains(effect) && ticks < 100; ticks++) {
                Thread.sleep(20);
                World.getInstance().onUpdate();
            }
            assertFalse(BaseHandler.firstList.contains(effect));

            // the image kept (blank from the server) painted red: the next strike's animation is
            // drawn at every tick it lives
            java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = red.getGraphics();
            graphics.setColor(java.awt.Color.RED);
            graphics.fillRect(0, 0, 16, 16);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(red, "png", png);
            AnimationEffect.storeImage((short) 1, png.toByteArray());
            effect = strikeBack(monster, 1);
            assertNotNull(effect);
            ticks = 0;
            for (; BaseHandler.firstList.contains(effect); ticks++) {
                assertTrue(redPixelsAfterRender() > 0);
                World.getInstance().onUpdate();
            }
            assertTrue(ticks >= 3 && ticks <= 4);
            assertEquals(0, redPixelsAfterRender());
        } finally {
            Game.isHighlighted = false;
        }
    }

    @Test
    public void anArchersShotLeavesATrailDrawnUntilEachPieceEnds() throws Exception {
        Game.isHighlighted = true;
        Image blank = Images.smallEffect;
        try {
            Thread.sleep(200);
            Images.smallEffect = red(8, 64);
            Actor archer = Actor.findByKey(4);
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
            // the shot's trail: a piece where the shot was at each tick, drawn while it flies; each
            // piece leaves the trail after its four frames
            java.lang.reflect.Field field = Projectile.class.getDeclaredField("effects");
            field.setAccessible(true);
            Vector trail = (Vector) field.get(null);
            Object first = trail.elementAt(0);
            int ticks = 0;
            for (; trail.contains(first) && BaseHandler.firstList.contains(shot); ticks++) {
                assertTrue(redPixelsAfterRender() > 0);
                World.getInstance().onUpdate();
            }
            assertFalse(trail.contains(first));
            assertTrue(ticks > 4 && ticks < 10);
        } finally {
            Game.isHighlighted = false;
            Images.smallEffect = blank;
        }
    }
}
