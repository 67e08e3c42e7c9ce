package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settings forms, run in MicroEmulator from the MIDlet's start: each opens as the program
 * opens it, takes input, refuses what its code refuses and saves into MIDP's RecordStore.
 */
public class SettingsFormsTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        new Thread(() -> org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.MainMidlet"})).start();
        // Display.getDisplay makes the MIDlet's Display when it has none yet, so it is only asked once
        // the MIDlet's own startApp has shown the canvas.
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

    static Object item(Object form, String name) throws Exception {
        Field field = form.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(form);
    }

    /** The object a shown screen reports its commands to. */
    static Object listenerOf(Displayable screen) throws Exception {
        Field field = Displayable.class.getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(screen);
    }

    static void type(Object form, String fieldName, String text) throws Exception {
        ((TextField) item(form, fieldName)).setString(text);
    }

    static void press(Object form, String commandName) throws Exception {
        ((CommandListener) form).commandAction((Command) item(form, commandName), current());
    }

    /** Chooses an entry of the bot's menu and returns the screen it shows. */
    static Displayable openFromMenu(int entry) throws Exception {
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        waitFor(() -> current() == GameCanvas.instance);
        BotMenu.getInstance().handleCommand(entry, null);
        waitFor(() -> current() != GameCanvas.instance);
        return current();
    }

    /** Rebuilds a class's static state through the program's own registry, as after a restart. */
    static void reload(int id) {
        new Static().clears(id);
        new Static().cinitclones(id);
    }

    @Test
    public void generalSettingsRefuseAnEmptyNumberAndKeepTheLastSave() throws Exception {
        GeneralSettingsForm form = new GeneralSettingsForm("");
        Display.getDisplay(MainMidlet.instance).setCurrent(form);
        GeneralSettingsForm shown = form;
        waitFor(() -> current() == shown);
        type(form, "firstInput", "7");
        type(form, "secondInput", "8");
        type(form, "thirdInput", "9");
        press(form, "saveCommand");
        waitFor(() -> current() == GameCanvas.instance);

        form = new GeneralSettingsForm("");
        type(form, "firstInput", "1");
        type(form, "thirdInput", "");
        press(form, "saveCommand");

        reload(9);
        GeneralSettingsForm.loadSettings();
        assertEquals(7, GeneralSettingsForm.first);
        assertEquals(9, GeneralSettingsForm.third);
    }

    @Test
    public void optionsFormWritesTheBotSettings() throws Exception {
        OptionsForm form = (OptionsForm) openFromMenu(128);
        ((ChoiceGroup) item(form, "modeGroup")).setSelectedIndex(0, true);
        ((ChoiceGroup) item(form, "sizeGroup")).setSelectedIndex(2, true);
        form.itemStateChanged((ChoiceGroup) item(form, "sizeGroup"));
        assertEquals(2, form.size());
        press(form, "saveCommand");
        assertTrue(MainController.debugMode);
        assertEquals(6, MainController.maxRetries);
    }

    @Test
    public void mainSettingsRefuseAnHourOutOfRangeAndAnUnknownMap() throws Exception {
        MainSettingsForm form = (MainSettingsForm) openFromMenu(157);
        ((ChoiceGroup) item(form, "modeGroup")).setSelectedIndex(0, true);
        type(form, "rowsField", "30");
        type(form, "colsField", "0");
        press(form, "saveCommand");
        waitFor(() -> current() instanceof Alert);

        type(form, "rowsField", "5");
        type(form, "colsField", "30");
        type(form, "minField", "0");
        press(form, "saveCommand");

        // A map that is not in the world's list is refused after the fields are read: no record.
        type(form, "rowsField", "7");
        type(form, "minField", "-1");
        press(form, "saveCommand");
        waitFor(() -> current() instanceof Alert);
        reload(28);
        MainSettingsForm.loadSettings();
        assertEquals(5, MainSettingsForm.rows);
        assertEquals(30, MainSettingsForm.cols);
    }

    @Test
    public void valuesFormSavesOnlyWhenEveryValueIsANumber() throws Exception {
        ValuesForm form = (ValuesForm) openFromMenu(136);
        for (String name : new String[] {"firstField", "secondField", "thirdField", "fourthField", "fifthField"}) {
            type(form, name, "3");
        }
        press(form, "saveCommand");
        form = (ValuesForm) openFromMenu(136);
        type(form, "firstField", "4");
        type(form, "fifthField", "");
        press(form, "saveCommand");

        reload(59);
        ValuesForm.loadValues();
        assertEquals(3, ValuesForm.firstValue);
        assertEquals(3, ValuesForm.fifthValue);
    }

    @Test
    public void timeSettingsTakeTimesAndRefuseAMalformedOne() throws Exception {
        TimeSettingsForm form = new TimeSettingsForm("");
        type(form, "serverField", "08:30");
        type(form, "userField", "21:05");
        press(form, "saveCommand");
        assertTrue(MainController.events.contains(java.time.LocalTime.of(21, 5)));

        int events = MainController.events.size();
        form = new TimeSettingsForm("");
        type(form, "userField", "25:99");
        press(form, "saveCommand");
        assertEquals(events, MainController.events.size());

        reload(82);
        TimeSettingsForm.loadSettings();
        assertEquals("08:30", TimeSettingsForm.serverUrl);
    }

    @Test
    public void filterSettingsShowThemselvesAndRefuseAnEmptyValue() throws Exception {
        Displayable shown = openFromMenu(163);
        FilterSettings filter = (FilterSettings) listenerOf(shown);
        type(filter, "value1Field", "10");
        type(filter, "value4Field", "40");
        press(filter, "saveCommand");
        FilterSettings again = (FilterSettings) listenerOf(openFromMenu(163));
        type(again, "value1Field", "");
        press(again, "saveCommand");

        reload(121);
        FilterSettings.loadSettings();
        assertEquals(10, FilterSettings.value1);
        assertEquals(40, FilterSettings.value4);
    }

    @Test
    public void serverIndexFormRefusesANonNumberInItsLongField() throws Exception {
        ServerIndexForm form = (ServerIndexForm) openFromMenu(154);
        type(form, "firstField", "11");
        type(form, "sixthField", "123456789");
        press(form, "okCommand");
        form = (ServerIndexForm) openFromMenu(154);
        type(form, "firstField", "12");
        type(form, "sixthField", "");
        press(form, "okCommand");

        reload(136);
        ServerIndexForm.loadSettings();
        assertEquals(11, ServerIndexForm.firstValue);
        assertEquals(123456789L, ServerIndexForm.sixthValue);
    }

    @Test
    public void extendedSettingsStopAtTheFirstValueThatIsNotANumber() throws Exception {
        ExtendedSettingsForm form = (ExtendedSettingsForm) openFromMenu(153);
        type(form, "secondField", "6");
        type(form, "sixthField", "9");
        press(form, "saveCommand");
        waitFor(() -> current() == GameCanvas.instance);
        assertEquals(9, ExtendedSettingsForm.sixthValue);

        ExtendedSettingsForm again = (ExtendedSettingsForm) openFromMenu(153);
        type(again, "secondField", "");
        type(again, "sixthField", "1");
        press(again, "saveCommand");
        assertEquals(6, ExtendedSettingsForm.secondValue);
        assertEquals(9, ExtendedSettingsForm.sixthValue);
    }

    @Test
    public void thresholdsAreLoadedBackWhenTheClassRestarts() throws Exception {
        ThresholdForm form = (ThresholdForm) openFromMenu(159);
        ((ChoiceGroup) item(form, "modeGroup")).setSelectedIndex(0, true);
        type(form, "firstField", "25");
        press(form, "okCommand");
        form = (ThresholdForm) openFromMenu(159);
        type(form, "firstField", "");
        press(form, "okCommand");

        reload(166);
        assertEquals(25, ThresholdForm.firstNumber);
        assertTrue(ThresholdForm.modeEnabled);
    }

    @Test
    public void choiceSettingsSaveTheirChoices() throws Exception {
        ChoiceSettingsForm form = (ChoiceSettingsForm) openFromMenu(160);
        ((ChoiceGroup) item(form, "fourWayChoice")).setSelectedIndex(3, true);
        type(form, "numberField", "42");
        press(form, "saveCommand");
        form = (ChoiceSettingsForm) openFromMenu(160);
        type(form, "numberField", "");
        press(form, "saveCommand");

        reload(176);
        ChoiceSettingsForm.loadSettings();
        assertEquals(3, ChoiceSettingsForm.fourWayIndex);
        assertEquals(42, ChoiceSettingsForm.numberValue);
    }

    @Test
    public void whatAFormSavedIsThereAfterTheMidletRestarts() throws Exception {
        ValuesForm form = new ValuesForm();
        for (String name : new String[] {"firstField", "secondField", "thirdField", "fourthField", "fifthField"}) {
            type(form, name, "17");
        }
        press(form, "saveCommand");

        MainMidlet before = MainMidlet.instance;
        before.notifyDestroyed();
        ((org.microemu.app.Common) org.microemu.MIDletBridge.getMicroEmulator()).initMIDlet(true);
        waitFor(() -> MainMidlet.instance != before);
        assertNotSame(before, MainMidlet.instance);

        reload(59);
        assertNotEquals(17, ValuesForm.secondValue);
        ValuesForm.loadValues();
        assertEquals(17, ValuesForm.secondValue);
    }

    @Test
    public void anSmsTheBillingServiceRefusesShowsTheFailureMessage() throws Exception {
        // The SMS prompt's accept button (8883) closes the prompt and sends through
        // Utils/ServerClient/SmsSender; the unpaid answer opens Game's message box with its OK (8882).
        Game.getInstance().showChoiceWithData("", "", (short) 1, "", "");
        Game.dialogScreen.leftButton.activate();
        waitFor(() -> Game.activeDialog == Game.dialogScreen && Game.dialogScreen.leftButton == null
                && Game.dialogScreen.centerButton != null && Game.dialogScreen.centerButton.actionId == 8882);
    }
}
