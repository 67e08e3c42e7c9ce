package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import standin.CheckServer;

/**
 * The socket-loop classes' jobs after the MIDlet's start: the wait banner (125) an item use brings
 * up, the phone's text box (29) behind a touched input field, and the check loop as the connect
 * screen's task (11) starts it (12) against the check server's stand-in, which refuses; the
 * program shows its message and polls again. That loop never ends, so its test runs last (names
 * in ascending order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocketLoopTest {

    private static CheckServer server;

    @BeforeClass
    public static void startMidlet() throws Exception {
        server = CheckServer.start(CheckServer.POLL_TASK_PORT);
        Thread emulator = new Thread(() -> org.microemu.app.Headless.main(
                new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        long end = System.currentTimeMillis() + 15000;
        while (!(display() != null && display().getCurrent() instanceof GameCanvas && Game.currentScreen instanceof StartScreen)
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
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

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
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
        // behind the check (which never loads the server table): one server in the table
        MainMidlet.names = new String[] {"stand-in"};
        MainMidlet.values = new String[] {"127.0.0.1"};
        MainMidlet.sizes = new short[] {7070};
        MainMidlet.kinds = new byte[] {0};
        MainMidlet.ids = new int[] {0};
        ((StartScreen) Game.currentScreen).handleCommand(1000, null);
        Game.loadingScreen.handleCommand(1001, null);
        assertSame(Game.mapScreen, Game.currentScreen);
        InputField name = (InputField) field(Game.mapScreen, "nameField");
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
        display().commandAction((Command) field(name, "okCommand"), box);
        assertEquals("hero1", field(name, "text"));
        for (long end = System.currentTimeMillis() + 15000; !(display().getCurrent() instanceof GameCanvas)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(display().getCurrent() instanceof GameCanvas);
        assertTrue(name.active);
    }

    // The connect screen's task, as the controller runs a task (its update), builds the screens
    // and brings up the connect screen, which starts the poll; the stand-in refuses it twice.
    @Test
    public void theConnectTaskShowsTheCheckScreenWhosePollIsRefusedAndPollsAgain() throws Exception {
        Game.activeDialog = null;
        new ScreenResetTask().update();
        assertTrue(Game.currentScreen instanceof ServerConnectScreen);
        int before = server.polls;
        long end = System.currentTimeMillis() + 15000;
        while (server.polls < before + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue("polled again after the refusal", server.polls >= before + 2);
        assertSame(Game.dialogScreen, Game.activeDialog);
        assertEquals(CheckServer.MESSAGE, String.join(" ", (String[]) field(Game.dialogScreen, "lines")));
        // refused: no announcement is taken
        assertEquals(0, ServerConnectScreen.serverMessages.size());
    }
}
