package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Effects the game's own code creates from what the game server stand-in sends, drawn by the
 * running game until they end: a wounded monster's strike plays its kind's animation
 * (AnimationEffect, 112, through the linked strike's item branch, its model and image asked of the
 * server, whose plain art has a colour of its own), and an archer's shot leaves a trail
 * (AnimatedEffect, 76; its image, missing art, is painted here so that the screen shows it).
 */
public class EffectsFromServerTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    // Hits the monster (one attack, as many hits as it is listed) and waits for its strike back to
    // create an AnimationEffect.
    private static AnimationEffect strikeBack(int key, int hits) throws Exception {
        int[] keys = new int[hits];
        java.util.Arrays.fill(keys, key);
        WorldShowsTest.attack(keys);
        AnimationEffect[] found = new AnimationEffect[1];
        WorldShowsTest.see(() -> {
            for (int i = 0; i < BaseHandler.firstList.size(); i++) {
                if (BaseHandler.firstList.elementAt(i) instanceof AnimationEffect) {
                    found[0] = (AnimationEffect) BaseHandler.firstList.elementAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aWoundedMonsterStrikesWithItsKindsAnimationDrawnUntilItEnds() throws Exception {
        // three hits leave it at half its hit points or less: it strikes with its kind's animation,
        // which waits for its model and image from the server, then plays its frames, seen, and ends
        AnimationEffect effect = strikeBack(2, 3);
        WorldShowsTest.see(() -> WorldShowsTest.onScreen(standin.GameServer.ANIMATION) > 0);
        WorldShowsTest.see(() -> !BaseHandler.firstList.contains(effect));
    }

    @Test
    public void anArchersShotLeavesATrailDrawnUntilEachPieceEnds() throws Exception {
        Image blank = Images.smallEffect;
        try {
            Images.smallEffect = Image.createImage(8, 64);
            javax.microedition.lcdui.Graphics graphics = Images.smallEffect.getGraphics();
            graphics.setColor(WorldShowsTest.PAINT);
            graphics.fillRect(0, 0, 8, 64);
            WorldShowsTest.attack(4);
            Projectile[] shot = new Projectile[1];
            WorldShowsTest.see(() -> {
                for (int i = 0; i < BaseHandler.firstList.size(); i++) {
                    if (BaseHandler.firstList.elementAt(i) instanceof Projectile) {
                        shot[0] = (Projectile) BaseHandler.firstList.elementAt(i);
                    }
                }
                return shot[0] != null;
            });
            // the shot's trail: a piece where the shot was at each tick, drawn while it flies; each
            // piece leaves the trail after its frames, and the shot ends at its target
            java.lang.reflect.Field field = Projectile.class.getDeclaredField("effects");
            field.setAccessible(true);
            Vector trail = (Vector) field.get(null);
            WorldShowsTest.see(() -> trail.size() > 0);
            Object first = trail.elementAt(0);
            WorldShowsTest.see(() -> WorldShowsTest.onScreen(WorldShowsTest.PAINT) > 0);
            WorldShowsTest.see(() -> !trail.contains(first));
            WorldShowsTest.see(() -> !BaseHandler.firstList.contains(shot[0]));
        } finally {
            Images.smallEffect = blank;
        }
    }
}
