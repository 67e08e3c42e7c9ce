package game;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chat commands (MainController.handleCommand(String)) take the line typed on the world's
 * chat line before the chat does. The command words are hidden strings that decode to "", so a
 * line whose word is empty (it starts with its count) is the first command: the general settings.
 */
public class ChatCommandTest {

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }

    @Test
    public void aTypedLineWithTheFirstCommandWordOpensTheGeneralSettingsForm() throws Exception {
        // a capital letter opens the line (and sets the field to a full keyboard), backspace
        // deletes it, then the count
        Play.keys("A");
        Play.key(8);
        Play.keys("5");
        Play.key(-6);
        Play.waitFor(() -> Display.getDisplay(MainMidlet.instance).getCurrent() instanceof GeneralSettingsForm);
    }
}
