package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chat commands (MainController.handleCommand(String)), from the MIDlet's start in
 * MicroEmulator. The command words are the program's own hidden strings, read through its
 * StringDecoder here as the handler reads them.
 */
public class ChatCommandTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        new Thread(() -> org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"})).start();
        waitFor(() -> GameCanvas.instance != null && GameCanvas.instance.isShown());
        waitFor(() -> current() == GameCanvas.instance);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Displayable current() {
        try {
            return Display.getDisplay(MainMidlet.instance).getCurrent();
        } catch (RuntimeException notYetStarted) {
            return null;
        }
    }

    @Test
    public void theFirstCommandWordOpensTheGeneralSettingsFormAndOtherLinesAreNoCommand() throws Exception {
        // A line whose word is no command word is left to the chat: nothing is shown.
        assertFalse(MainController.handleCommand("x" + StringDecoder.decode("")));
        assertSame(GameCanvas.instance, current());

        // The first command word, with a count after it (the count is the digits from the first one).
        assertTrue(MainController.handleCommand(StringDecoder.decode("") + "5"));
        waitFor(() -> current() instanceof GeneralSettingsForm);
        assertEquals(StringDecoder.decode(""), current().getTitle());
    }
}
