package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens' jobs through their own code, after the MIDlet has started in MicroEmulator: typing in
 * a text input, a dialog closing when its countdown runs out, the menu bar wrapping around (the login
 * has its own class, ScreensLoginTest).
 */
public class ScreensTest {

    private static standin.GameServer server;

    @BeforeClass
    public static void startMidlet() throws Exception {
        server = new standin.GameServer(0, "stand-in");
        server.register("hero1", "pw");
        server.start();
        System.setProperty("game.server", "socket://127.0.0.1:" + server.getPort());
        Thread emulator = new Thread(() -> org.microemu.app.Headless.main(
                new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        long end = System.currentTimeMillis() + 15000;
        // the canvas comes first; touching Game before the emulator's device is set up would
        // load its fonts too early
        while (GameCanvas.instance == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        while (!(Game.currentScreen instanceof StartScreen) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // behind the check (which never loads the server table): one server, the stand-in
        MainMidlet.names = new String[] {"stand-in"};
        MainMidlet.values = new String[] {"127.0.0.1"};
        MainMidlet.sizes = new short[] {(short) server.getPort()};
        MainMidlet.kinds = new byte[] {0};
        MainMidlet.ids = new int[] {0};
    }

    private static void type(Screen screen, String text) {
        for (int i = 0; i < text.length(); i++) {
            screen.onTick(text.charAt(i));
        }
    }

    @Test
    public void textInputTypesUpToItsLimitMovesAndDeletes() {
        InputField field = new InputField();
        field.setMaxLength(4);
        for (char c : "abcde".toCharArray()) {
            field.keyPressed(c);
        }
        assertEquals("abcd", field.getText());
        field.keyPressed(14); // cursor left
        field.keyPressed(8);  // delete the character before the cursor
        assertEquals("abd", field.getText());
        field.keyPressed('x');
        assertEquals("abxd", field.getText());
    }

    @Test
    public void timedDialogClosesWhenItsCountdownRunsOut() {
        Game.showAlert("x");
        assertSame(Game.dialogScreen, Game.activeDialog);
        for (int i = 0; i < 600 && Game.activeDialog != null; i++) {
            Game.dialogScreen.update();
        }
        assertNotSame(Game.dialogScreen, Game.activeDialog);
    }

    private static void press(MenuBar bar, int key) {
        Game.keyPressed[key] = true;
        bar.update();
        Game.keyPressed[key] = false;
    }

    @Test
    public void menuBarMovesThroughItsItemsAndWrapsAround() {
        MenuBar bar = new MenuBar();
        ServerList items = new ServerList();
        for (int i = 0; i < 3; i++) {
            items.addElement(new MenuButton("item" + i, 1 + i));
        }
        bar.setItems(items);
        bar.selected = 0;
        press(bar, 8); // down
        press(bar, 8);
        assertEquals(2, bar.selected);
        press(bar, 8); // past the last item: back to the first
        assertEquals(0, bar.selected);
        press(bar, 2); // up from the first: to the last
        assertEquals(2, bar.selected);
    }
}
