package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;

/**
 * The socket-loop classes' jobs after the MIDlet's start: the wait banner (125) an item use brings
 * up over the connect screen, and, behind the check, the phone's text box (29) behind a touched
 * input field.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocketLoopTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
    }

    private static DisplayAccess display() {
        return Play.display();
    }

    // The canvas painted as the emulator paints the current screen, read at one point.
    private static int pixel(int x, int y) {
        int scale = ScaledGraphics.scale;
        Image image = Image.createImage(Game.screenWidth * scale, Game.screenHeight * scale);
        display().paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x * scale, y * scale, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    // The level hunt uses an item whose kind (24) needs a wait: PacketSender.sendByteAction raises
    // the banner, which the game's frames draw at the top once ten of them have passed.
    @Test
    public void bannerComesUpWhenAnItemThatNeedsAWaitIsUsed() throws Exception {
        // inside the banner's box (128 wide around the middle, 40 high from y 10), beside the first
        // screen's title box
        int x = Game.cellWidth - 50;
        int y = 40;
        // the first screen's rows may still be sliding over that point: wait until it is clear
        for (long end = System.currentTimeMillis() + 5000; pixel(x, y) == (UiKit.fillColor & 0xFFFFFF)
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertFalse("no banner before", pixel(x, y) == (UiKit.fillColor & 0xFFFFFF));
        Item scroll = new Item();
        scroll.config = new ServerEntry((short) 0, (byte) 24, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
        GameObject.getPlayer().inventory = new Item[] {null, scroll};
        PacketSender.getInstance().sendByteAction(1);
        boolean shown = false;
        for (long end = System.currentTimeMillis() + 15000; !shown && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shown = pixel(x, y) == (UiKit.fillColor & 0xFFFFFF);
        }
        assertTrue("the banner is drawn", shown);
        Banner.reset();
    }

    // A tap on the login screen's name field opens the phone's text box; its command copies the
    // typed text back into the field and returns to the game's canvas.
    @Test
    public void textBoxCommandCopiesTheTypedTextIntoTheTouchedField() throws Exception {
        Play.behindTheCheck();
        Play.toLoginScreen();
        InputField name = (InputField) Play.field(Game.accountScreen, "nameField");
        int scale = ScaledGraphics.scale;
        // tapped again each second until the box opens: a release that lands between the login
        // screen's check of the pointer and its reset of it (both in its update) is not seen
        for (long end = System.currentTimeMillis() + 15000; !(display().getCurrent() instanceof TextBox)
                && System.currentTimeMillis() < end; ) {
            display().pointerPressed((name.x + 5) * scale, (name.y + 5) * scale);
            display().pointerReleased((name.x + 5) * scale, (name.y + 5) * scale);
            for (int i = 0; i < 20 && !(display().getCurrent() instanceof TextBox); i++) {
                Thread.sleep(50);
            }
        }
        TextBox box = (TextBox) display().getCurrent();
        box.setString("hero1");
        display().commandAction((Command) Play.field(name, "okCommand"), box);
        assertEquals("hero1", name.getText());
        for (long end = System.currentTimeMillis() + 15000; !(display().getCurrent() instanceof GameCanvas)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(display().getCurrent() instanceof GameCanvas);
        assertTrue(name.active);
    }
}
