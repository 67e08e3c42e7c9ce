package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * The screens' jobs through their own code, after the MIDlet has started in MicroEmulator: typing in
 * a text input, the dialogs (a timed one closing, the one- and two-field inputs), the menu bar
 * wrapping around, and the three bot tasks of this part (the login has its own class,
 * ScreensLoginTest; the main menu's server list is StartFirstScreenTest's).
 */
public class ScreensTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
    }

    // keys reach the game through the emulator's display, as the device's keys do
    private static void keys(String text) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        for (int i = 0; i < text.length(); i++) {
            display.keyPressed(text.charAt(i));
        }
    }

    // a key that the game's loop reads from its key flags is lost when it comes while a dialog or
    // the menu bar is clearing them at the end of its update: pressed again until it takes effect
    private static void press(int code, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            for (int j = 0; j < 15 && !done.getAsBoolean(); j++) {
                Thread.sleep(20);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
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
    public void textInputTurnsOnlyADashTypedTwiceIntoAnUnderscore() {
        InputField field = new InputField();
        for (char c : "a-b-c--".toCharArray()) {
            field.keyPressed(c);
        }
        assertEquals("a-b-c_", field.getText());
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

    @Test
    public void inputDialogTakesDigitsInItsModeAndItsCommandRefusesTooFew() throws Exception {
        // the game's number prompt: a numeric field of at most six digits, sent with the centre
        // button (fire)
        Game.getInstance().handleCommand(88836, null);
        assertSame(Game.inputDialog, Game.activeDialog);
        keys("123");
        waitFor(() -> "123".equals(Game.inputDialog.textField.getText()));
        assertEquals("123", Game.inputDialog.textField.getText());
        press(-5, () -> Game.activeDialog == Game.dialogScreen);
        assertSame(Game.dialogScreen, Game.activeDialog);
    }

    @Test
    public void twoFieldDialogTypesIntoTheBoxChosenWithTheKeys() throws Exception {
        // nothing of the first commit opens it: set up as its callers would, its left soft key
        // bound to the game's two-number command
        Game.activeDialog = null;
        Game.registerScreen.setLabels("a", "b");
        Game.registerScreen.setup("", new MenuButton("", Game.getInstance(), 88838, null), null, 1, 1);
        keys("123456");
        waitFor(() -> Game.registerScreen.firstBox.getText().length() == 6);
        press(-2, () -> Game.registerScreen.secondBox.focused); // down: the second box
        keys("12");
        waitFor(() -> "12".equals(Game.registerScreen.secondBox.getText()));
        assertEquals("123456", Game.registerScreen.firstBox.getText());
        assertEquals("12", Game.registerScreen.secondBox.getText());
        // too short a second number: refused with an error
        press(-6, () -> Game.activeDialog == Game.dialogScreen);
        assertSame(Game.dialogScreen, Game.activeDialog);
    }

    // Ids 35, 69 and 177 are tasks of the bot (their copies name them screens), each stepped here
    // by its own update() as the controller steps the task it runs.
    @Test
    public void levelTaskFightsStayTaskDropsItsTargetsHomeTaskWalksHome() {
        GameObject.reset();
        GameObject player = GameObject.getPlayer();
        player.hp = 100;
        GameObject.keepPosition = false;
        WorldState.mapId = 3;
        World.monsters.removeAllElements();
        // a monster of kind 2, as the server's monster messages leave it
        Actor.definitions = new SpriteData[3];
        Actor.definitions[2] = new SpriteData();
        Actor.definitions[2].images = new javax.microedition.lcdui.Image[0];
        Actor mob = new Actor((short) 0, false, false, false, false, false, 2, 1, 10, 0, 0,
                (short) 50, (short) 0, (byte) 2, (byte) 0, false, false);
        World.monsters.addElement(mob);

        ConnectScreen level = new ConnectScreen();
        level.init(1);
        level.update();
        assertSame(mob, player.mobTarget);

        Task.mobTargets.addElement(mob);
        Class_SyncScreen stay = new Class_SyncScreen();
        stay.restoreState();
        stay.update();
        assertTrue(Task.mobTargets.isEmpty());

        GameObject.homeMap = 3;
        GameObject.homeX = 120;
        GameObject.homeY = 80;
        OnlineState home = new OnlineState();
        home.initFields();
        home.update();
        assertEquals(120, player.targetX);
        assertEquals(80, player.targetY);
    }
}
