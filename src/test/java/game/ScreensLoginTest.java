package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The login job through the screens' own code, after the MIDlet has started in MicroEmulator: the
 * login screen refusing an empty field and handing a filled one on to the network; then (in name
 * order, from where the login leaves the game) the character made on the creation screen listed
 * on the select screen and chosen to enter the world.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensLoginTest {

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
    public void loginRefusesAnEmptyFieldAndHandsAFilledOneToTheNetwork() throws Exception {
        // from the first screen: its command 1000 builds the screens and shows the main menu,
        // whose account entry (1001) shows the login screen
        ((StartScreen) Game.currentScreen).handleCommand(1000, null);
        assertSame(Game.loadingScreen, Game.currentScreen);
        // no account stored yet (every record-store key is a hidden string here, so the stored
        // name would be whatever another setting wrote under the same empty key)
        MainMenuScreen.playerName = "";
        Game.loadingScreen.handleCommand(1001, null);
        AccountScreen login = Game.mapScreen;
        assertSame(login, Game.currentScreen);

        // registering with an empty name is refused with an error dialog
        Game.activeDialog = null;
        login.handleCommand(2002, null);
        assertSame(Game.dialogScreen, Game.activeDialog);

        // the name typed, the password still empty: the login keeps no name, back to the menu
        Game.activeDialog = null;
        type(login, "hero1");
        login.handleCommand(2000, null);
        assertEquals("", MainMenuScreen.pendingName);
        assertSame(Game.loadingScreen, Game.currentScreen);

        // a password cannot be typed here: every copy masks it with a hidden one-character string,
        // which decodes to "" in this build, so the text input throws on the first password key.
        // Behind the login screen, as it leaves a filled pair:
        MainMenuScreen.pendingName = "hero1";
        MainMenuScreen.pendingAlias = "pw";

        // the main menu's login command takes them and sends the login; the stand-in server
        // knows the account and answers with its characters; it has none yet, so the character
        // select opens the creation screen at once
        Game.loadingScreen.handleCommand(1003, null);
        assertEquals("hero1", MainMenuScreen.playerName);
        long end = System.currentTimeMillis() + 10000;
        while (!(Game.currentScreen instanceof CreateCharacterScreen) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(Game.currentScreen instanceof CreateCharacterScreen);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    // a screen painted off the canvas, as the canvas paints it
    private static ScaledGraphics offscreen() {
        return new ScaledGraphics(javax.microedition.lcdui.Image.createImage(Game.screenWidth, Game.screenHeight).getGraphics());
    }

    @Test
    public void madeCharacterIsListedAndChosenToEnterTheWorld() throws Exception {
        // logged in, with no character: the creation screen, the login's waiting dialog closed by
        // the answer, so the keys typed on the device reach its name field
        waitFor(() -> Game.currentScreen instanceof CreateCharacterScreen);
        CreateCharacterScreen create = CreateCharacterScreen.getInstance();
        assertSame(create, Game.currentScreen);
        assertNull(Game.activeDialog);
        org.microemu.DisplayAccess display = org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess();
        for (char c : "Hero".toCharArray()) {
            display.keyPressed(c);
        }
        // its preview draws the chosen parts' frames; a frame not held is asked of the server,
        // whose image comes back to the sprite store
        SpriteStore.cache.clear();
        create.render(offscreen());
        java.util.function.BooleanSupplier arrived =
                () -> SpriteStore.cache.get("0") != null && ((CachedImage) SpriteStore.cache.get("0")).image != null;
        waitFor(arrived);
        assertTrue(arrived.getAsBoolean());

        // its send command (the centre button) hands the name, class and look to the server,
        // which answers with the account's characters: the select screen lists the new one
        create.handleCommand(8000, null);
        CharacterSelect select = CharacterSelect.randomTile();
        waitFor(() -> Game.currentScreen == select);
        assertSame(select, Game.currentScreen);
        assertEquals("Hero", select.slotNames[0]);
        select.render(offscreen());

        // entering the selected slot sends its name; the server places the character in the world
        select.handleCommand(1000, null);
        assertEquals("Hero", CharacterSelect.selectedName);
        waitFor(() -> Game.currentScreen == World.getInstance());
        assertSame(World.getInstance(), Game.currentScreen);
        assertEquals("Hero", GameObject.getPlayer().name);
    }
}
