package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Effects created in the world stay in their list until they end. */
public class WorldEffectsTest {
    // The world screen's fonts need the emulator's device: the MIDlet is started as the program is.
    @BeforeClass
    public static void startEmulator() throws InterruptedException {
        new Thread(() -> org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"})).start();
        for (int wait = 0; wait < 100 && org.microemu.device.DeviceFactory.getDevice() == null; wait++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void aTargetedEffectRisesFliesToItsTargetAndEnds() {
        GameObject target = new GameObject();
        target.x = 200;
        target.y = 100;
        target.height = 20;
        Effect effect = new Effect(0, 100, target);
        World.effects.addElement(effect);
        effect.update();
        assertTrue(World.effects.contains(effect));
        for (int step = 0; step < 100 && World.effects.contains(effect); step++) {
            effect.update();
            Game.frameCount++;
        }
        assertFalse(World.effects.contains(effect));
    }

    @Test
    public void aProjectileFliesToItsTargetDeliversTheHitAndEnds() {
        GameUtil.initTrigTables();
        GameObject target = new GameObject();
        target.x = 300;
        target.y = 100;
        target.hp = 50;
        Projectile.spawn(100, 100, false, (short) 0, 0, 7, 7, target);
        Projectile projectile = (Projectile) BaseHandler.firstList.lastElement();
        for (int tick = 0; tick < 100 && BaseHandler.firstList.contains(projectile); tick++) {
            projectile.refresh();
        }
        assertFalse(BaseHandler.firstList.contains(projectile));
        assertEquals(43, target.hp);
    }
}
