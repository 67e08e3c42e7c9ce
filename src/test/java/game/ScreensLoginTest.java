package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login job through the screens' own code, by keys and taps from the main menu behind the
 * check (Play.login: the login screen hands the pair to the main menu, whose login row logs in);
 * the stand-in has no character yet, so the creation screen opens; the character made there (its look chosen
 * on the third line) is listed on the character choice and chosen to enter the world.
 */
public class ScreensLoginTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Play.start();
        Play.behindTheCheck();
    }

    @Test
    public void madeCharacterIsListedWithItsLookAndChosenToEnterTheWorld() throws Exception {
        Play.login("hero1", "pw");
        Play.waitFor(() -> Game.currentScreen instanceof CreateCharacterScreen && Game.activeDialog == null);
        CreateCharacterScreen create = (CreateCharacterScreen) Game.currentScreen;
        // its preview draws the chosen parts' frames; a frame not held is asked of the server,
        // whose image comes back to the sprite store
        Play.waitFor(() -> SpriteStore.cache.get("0") != null && ((CachedImage) SpriteStore.cache.get("0")).image != null);
        Play.keys("Hero");
        // the third line, the look: a right key takes the next one
        int column = (Integer) Play.field(create, "column");
        // the focused box, the class's then the look's, is filled in the selection's colour
        MenuButton classBox = (MenuButton) Play.field(create, "backButton");
        MenuButton lookBox = (MenuButton) Play.field(create, "nextButton");
        Play.key(Play.DOWN, () -> marked(classBox) && !marked(lookBox));
        Play.key(Play.DOWN, () -> !marked(classBox) && marked(lookBox));
        Play.key(Play.RIGHT);
        int row = (Integer) Play.field(create, "row");
        int look = ((int[][]) Play.field(create, "tileGrid"))[row][(column + 1) % 4];
        // the send key hands the name, class and look to the server, which answers with the
        // account's characters (and the server's name)
        Play.key(Play.FIRE);
        Play.waitFor(() -> Game.currentScreen instanceof CharacterSelect);
        CharacterSelect select = (CharacterSelect) Game.currentScreen;
        assertEquals("Hero", select.slotNames[0]);
        assertEquals(look, select.firstLayers[0]);
        assertEquals("stand-in", select.slotDetails[0]);
        // its slot tapped: the name is sent and the server places the character in the world
        Play.tap((Integer) Play.field(select, "startX") + 5, (Integer) Play.field(select, "startY") + 5);
        Play.waitFor(() -> Game.currentScreen == World.instance);
        assertEquals("Hero", CharacterSelect.selectedName);
        assertEquals("Hero", GameObject.getPlayer().name);
        // the choice sent the view size first: the server placed the character at its middle
        assertEquals(Game.screenWidth / 2, GameObject.getPlayer().x);
        assertEquals(Game.screenHeight / 2, GameObject.getPlayer().y);
        Play.waitFor(() -> !World.entries.isEmpty());
        assertEquals("Hero", ((WorldEntry) World.entries.elementAt(0)).name);
        assertTrue(NetworkClient.getInstance().isReady());
    }

    // A box drawn in the selection's colour inside its outline.
    private static boolean marked(MenuButton box) {
        return Play.pixel(box.posX + box.width - 3, box.posY + 3) == (UiKit.altFillColor & 0xFFFFFF);
    }
}
