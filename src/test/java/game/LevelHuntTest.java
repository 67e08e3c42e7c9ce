package game;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot's level switch (the options submenu's 125) as a user plays it, in the world the game
 * server stand-in sends: the player's experience and the level table come from the server (63).
 */
public class LevelHuntTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    // With the switch on and the limit (161) at 10 per cent, the hunt's first kill (10 of the 100
    // level 1 needs) hands the bot over to the level hunt, which heads for ServerIndexForm's place.
    @Test
    public void atTheLimitTheHuntHandsOverToTheLevelHunt() throws Exception {
        BotMenuTest.openMenu();
        SettingsFormsTest.pick(12, () -> SettingsFormsTest.shows(157));
        SettingsFormsTest.pick(15, () -> MainController.levelHuntEnabled);
        BotMenuTest.openMenu();
        SettingsFormsTest.pick(11, () -> Game.activeDialog == Game.inputDialog);
        Play.key(-8, () -> Game.inputDialog.textField.getText().isEmpty());
        Play.keys("10");
        Play.key(Play.FIRE);
        Play.waitFor(() -> Game.activeDialog == null && BotMenu.limit == 10L);
        BotMenuTest.startTheHunt();
        Play.waitFor(() -> MainController.client instanceof LevelHuntTask);
        assertTrue(GameObject.getPlayer().exp > 0L);
        Play.waitFor(() -> WorldState.mapId == ServerIndexForm.firstValue && WorldState.zoneId == ServerIndexForm.thirdValue);
    }
}
