package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDeviceButtonsHelper;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The settings forms and the SMS offer, played from the MIDlet's start as a user plays them. In the
 * world the bot menu's last entry opens the options submenu, whose entries open the forms; a form
 * takes the device's keys as the emulator hands them on (its fields, its choices, its soft keys).
 * What each form saves is read back after the MIDlet starts again over the same record store: once,
 * last (in name order), for all the forms.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsFormsTest {
    private static final java.awt.Component KEYBOARD = new java.awt.Canvas();

    /** What each form's test expects to read back after the restart, by form. */
    private static final Map<String, ThrowingRunnable> READ_BACK = new LinkedHashMap<>();

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        Play.enterTheWorld();
    }


    // ---- the device's keys, as the emulator's input method takes them from its keypad and keyboard

    private static J2SEInputMethod input() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    private static J2SEButton button(ButtonName name) {
        // the emulator adds its back-space key to a device that has none on first use
        J2SEDeviceButtonsHelper.getButton(name);
        for (Object button : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) button).getFunctionalName() == name) {
                return (J2SEButton) button;
            }
        }
        throw new AssertionError(name);
    }

    /** The button pressed and released, until the display has handled its events (they queue in order). */
    private static void push(J2SEButton button, char c) throws InterruptedException {
        input().buttonPressed(button, c);
        input().buttonReleased(button, c);
        CountDownLatch handled = new CountDownLatch(1);
        Display.getDisplay(MainMidlet.instance).callSerially(handled::countDown);
        assertTrue(handled.await(20L, TimeUnit.SECONDS));
    }

    private static void push(ButtonName name) throws InterruptedException {
        push(button(name), '\0');
    }

    /** Each character as the keyboard's key for it reaches the device (the keypad key holding it). */
    private static void type(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            push(input().getButton(new KeyEvent(KEYBOARD, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_UNDEFINED, c)), c);
        }
    }

    private static Displayable current() {
        return Play.display().getCurrent();
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up (a shown screen's listener is the Displayable's)
            }
        }
    }

    private static int number(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(owner);
    }

    /** Up and down until the item (and in a choice, its element) has the focus. */
    private static void focus(Form form, Item item, int element) throws Exception {
        int target = 0;
        while (form.get(target) != item) {
            target++;
        }
        for (int i = 0; i < 80; i++) {
            int at = number(form, Form.class, "focusItemIndex");
            int lit = element < 0 ? element : number(item, ChoiceGroup.class, "highlightedItemIndex");
            if (at == target && lit == element) {
                return;
            }
            push(at < target || at == target && lit < element ? ButtonName.DOWN : ButtonName.UP);
        }
        fail("no focus on " + item);
    }

    /** The field emptied with the back-space key, then the text typed into it. */
    static void enter(Object form, String name, String text) throws Exception {
        TextField field = (TextField) field(form, name);
        focus((Form) current(), field, -1);
        for (int i = 0; i < 20 && field.size() > 0; i++) {
            push(ButtonName.BACK_SPACE);
        }
        type(text);
        assertEquals(text, field.getString());
    }

    private static void choose(Object form, String name, int element) throws Exception {
        ChoiceGroup group = (ChoiceGroup) field(form, name);
        focus((Form) current(), group, element);
        if (!group.isSelected(element)) {
            push(ButtonName.SELECT);
        }
        assertTrue(group.isSelected(element));
    }

    /** The soft key the form's command stands on. */
    static void press(Object form, String commandName) throws Exception {
        Command command = (Command) field(form, commandName);
        for (Object soft : DeviceFactory.getDevice().getSoftButtons()) {
            if (((SoftButton) soft).getCommand() == command) {
                push((J2SEButton) soft, '\0');
                return;
            }
        }
        fail("no soft key for " + commandName);
    }

    /** The soft key of the form's other command, which leaves without saving. */
    private static void cancel(Object form) throws Exception {
        Command save = (Command) field(form, "saveCommand");
        for (Object soft : DeviceFactory.getDevice().getSoftButtons()) {
            Command command = ((SoftButton) soft).getCommand();
            if (command != null && command != save) {
                push((J2SEButton) soft, '\0');
                break;
            }
        }
        Play.waitFor(() -> current() instanceof GameCanvas);
    }

    /** The refusal's alert, shown until its soft key dismisses it, back to the form. */
    private static void dismiss(Displayable form) throws Exception {
        Play.waitFor(() -> current() instanceof Alert);
        for (Object soft : DeviceFactory.getDevice().getSoftButtons()) {
            if (((SoftButton) soft).getCommand() != null) {
                push((J2SEButton) soft, '\0');
                break;
            }
        }
        Play.waitFor(() -> current() == form);
    }

    // ---- the bot menu (the menu bar over the world)

    private static ServerList entries() throws Exception {
        return (ServerList) field(Game.inputHandler, "items");
    }

    /** The bar shows the entries that begin with this action (a submenu, a list). */
    static boolean shows(int actionId) {
        try {
            return Game.inputHandler.active && ((MenuButton) entries().elementAt(0)).actionId == actionId;
        } catch (Exception e) {
            return false;
        }
    }

    /** Up or down until the entry is chosen, then fire (taken once the bar fades or closes). */
    static void pick(int index, BooleanSupplier done) throws Exception {
        MenuBar bar = Game.inputHandler;
        for (int i = 0; i < 40 && bar.selected != index; i++) {
            int before = bar.selected;
            Play.key(index == entries().size() - 1 ? Play.UP : Play.DOWN, () -> bar.selected != before);
        }
        Play.key(Play.FIRE, () -> {
            try {
                return done.getAsBoolean() || !bar.active || (Integer) field(bar, "fadeFrames") > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Play.waitFor(done);
    }

    /** The world's left soft key: the bot menu. */
    private static void botMenu() throws Exception {
        Play.waitFor(() -> current() instanceof GameCanvas && Game.currentScreen == World.instance);
        Play.key(Play.LEFT_SOFT, () -> Game.inputHandler.active);
    }

    /** The bot menu, its last entry (the options submenu), then the submenu's entry. */
    static Displayable openFromOptions(int entry) throws Exception {
        botMenu();
        pick(entries().size() - 1, () -> shows(157));
        pick(entry, () -> !(current() instanceof GameCanvas));
        return current();
    }

    /**
     * The MIDlet started again over the same record store: the old program's loop ends as its VM
     * would, and the classes the emulator keeps loaded start afresh through the program's registry
     * (the form's, and MainController's, whose start loads the settings).
     */
    private static void restart(int... ids) throws Exception {
        Game.running = false;
        Thread.sleep(300L);
        MainMidlet before = MainMidlet.instance;
        before.notifyDestroyed();
        ((org.microemu.app.Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Play.waitFor(() -> MainMidlet.instance != before && Game.running);
        for (int id : ids) {
            new Static().clears(id);
            new Static().cinitclones(id);
        }
    }

    @Test
    public void mainSettingsRefuseAnHourOutOfRangeAndAnUnknownMap() throws Exception {
        MainSettingsForm form = (MainSettingsForm) openFromOptions(0);
        choose(form, "modeGroup", 0);
        enter(form, "rowsField", "30");
        press(form, "saveCommand");
        dismiss(form);
        enter(form, "rowsField", "5");
        enter(form, "colsField", "30");
        enter(form, "minField", "0");
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);

        // a map that is not in the world's list is refused after the fields are read: no record
        MainSettingsForm again = (MainSettingsForm) openFromOptions(0);
        enter(again, "rowsField", "7");
        enter(again, "minField", "500");
        press(again, "saveCommand");
        dismiss(again);
        cancel(again);
        // the refused save changes no setting in memory either
        assertEquals(5, MainSettingsForm.rows);
        READ_BACK.put("main settings", () -> {
            assertEquals(5, MainSettingsForm.rows);
            assertEquals(30, MainSettingsForm.cols);
        });
    }

    @Test
    public void valuesFormSavesOnlyWhenEveryValueIsANumber() throws Exception {
        ValuesForm form = (ValuesForm) openFromOptions(1);
        for (String name : new String[] {"firstField", "secondField", "thirdField", "fourthField", "fifthField"}) {
            enter(form, name, "3");
        }
        press(form, "saveCommand");
        ValuesForm again = (ValuesForm) openFromOptions(1);
        enter(again, "firstField", "4");
        enter(again, "fifthField", "");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        assertEquals(3, ValuesForm.firstValue);
        READ_BACK.put("values", () -> {
            assertEquals(3, ValuesForm.firstValue);
            assertEquals(3, ValuesForm.fifthValue);
        });
    }

    @Test
    public void thresholdsRefuseAnEmptyNumber() throws Exception {
        ThresholdForm form = (ThresholdForm) openFromOptions(2);
        choose(form, "modeGroup", 0);
        enter(form, "firstField", "25");
        press(form, "okCommand");
        ThresholdForm again = (ThresholdForm) openFromOptions(2);
        choose(again, "modeGroup", 1);
        enter(again, "firstField", "");
        press(again, "okCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        // the refused save changes nothing in memory either
        assertTrue(ThresholdForm.modeEnabled);
        READ_BACK.put("thresholds", () -> {
            assertEquals(25, ThresholdForm.firstNumber);
            assertTrue(ThresholdForm.modeEnabled);
        });
    }

    @Test
    public void choiceSettingsSaveTheirChoicesAndRefuseAnEmptyNumber() throws Exception {
        ChoiceSettingsForm form = (ChoiceSettingsForm) openFromOptions(3);
        choose(form, "fourWayChoice", 3);
        enter(form, "numberField", "42");
        press(form, "saveCommand");
        ChoiceSettingsForm again = (ChoiceSettingsForm) openFromOptions(3);
        choose(again, "fourWayChoice", 1);
        enter(again, "numberField", "");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        // the refused save changes no choice in memory either
        assertEquals(3, ChoiceSettingsForm.fourWayIndex);
        READ_BACK.put("choice settings", () -> {
            assertEquals(3, ChoiceSettingsForm.fourWayIndex);
            assertEquals(42, ChoiceSettingsForm.numberValue);
        });
    }

    @Test
    public void optionsFormShowsItsOptionFromTheFifthSizeOnAndSetsTheBot() throws Exception {
        OptionsForm form = (OptionsForm) openFromOptions(4);
        choose(form, "modeGroup", 0);
        choose(form, "sizeGroup", 2);
        assertEquals(2, form.size());
        choose(form, "sizeGroup", 5);
        Play.waitFor(() -> form.size() == 3);
        choose(form, "optionGroup", 1);
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        assertTrue(MainController.debugMode);
        assertEquals(9, MainController.maxRetries);
        assertEquals(6, MainController.gridSize);
    }

    @Test
    public void serverIndexFormRefusesAnEmptyLongField() throws Exception {
        ServerIndexForm form = (ServerIndexForm) openFromOptions(5);
        enter(form, "firstField", "11");
        enter(form, "sixthField", "123456789");
        press(form, "okCommand");
        ServerIndexForm again = (ServerIndexForm) openFromOptions(5);
        enter(again, "firstField", "12");
        enter(again, "sixthField", "");
        press(again, "okCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        // the refused save changes no value in memory either
        assertEquals(11, ServerIndexForm.firstValue);
        READ_BACK.put("server index", () -> {
            assertEquals(11, ServerIndexForm.firstValue);
            assertEquals(123456789L, ServerIndexForm.sixthValue);
        });
    }

    @Test
    public void extendedSettingsRefuseAValueThatIsNotANumber() throws Exception {
        ExtendedSettingsForm form = (ExtendedSettingsForm) openFromOptions(6);
        enter(form, "firstField", "5");
        enter(form, "secondField", "6");
        enter(form, "sixthField", "9");
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        assertEquals(9, ExtendedSettingsForm.sixthValue);
        ExtendedSettingsForm again = (ExtendedSettingsForm) openFromOptions(6);
        enter(again, "firstField", "4");
        enter(again, "secondField", "");
        enter(again, "sixthField", "1");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        // the refused save changes no value in memory
        assertEquals(5, ExtendedSettingsForm.firstValue);
        assertEquals(6, ExtendedSettingsForm.secondValue);
        assertEquals(9, ExtendedSettingsForm.sixthValue);
    }

    @Test
    public void selectionFormKeepsTheChosenEntry() throws Exception {
        SelectionForm form = (SelectionForm) openFromOptions(7);
        choose(form, "choices", 3);
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        READ_BACK.put("selection", () -> assertEquals(3, SelectionForm.selectedIndex));
    }

    @Test
    public void filterSettingsRefuseAnEmptyValue() throws Exception {
        Object filter = field(openFromOptions(8), "listener");
        enter(filter, "value1Field", "10");
        enter(filter, "value4Field", "40");
        press(filter, "saveCommand");
        Object again = field(openFromOptions(8), "listener");
        enter(again, "value1Field", "");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        READ_BACK.put("filter", () -> {
            assertEquals(10, FilterSettings.value1);
            assertEquals(40, FilterSettings.value4);
        });
    }

    /**
     * A line typed in the world's chat and sent: a letter opens the line (back-space takes it off),
     * the command words are hidden (""), so a line of digits is the first command's.
     */
    private static Displayable chat(String line) throws Exception {
        Play.waitFor(() -> current() instanceof GameCanvas && Game.currentScreen == World.instance);
        Play.keys("A");
        Play.key(8);
        Play.keys(line);
        Play.key(Play.LEFT_SOFT);
        Play.waitFor(() -> !(current() instanceof GameCanvas));
        return current();
    }

    @Test
    public void generalSettingsFromTheChatRefuseAnEmptyNumber() throws Exception {
        GeneralSettingsForm form = (GeneralSettingsForm) chat("1");
        enter(form, "firstInput", "7");
        enter(form, "secondInput", "8");
        enter(form, "thirdInput", "9");
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        GeneralSettingsForm again = (GeneralSettingsForm) chat("1");
        enter(again, "firstInput", "1");
        enter(again, "thirdInput", "");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        // the refused save changes no setting in memory either
        assertEquals(7, GeneralSettingsForm.first);
        // the chat line stays open, empty, after the send: its right soft key closes it
        Play.key(Play.RIGHT_SOFT);
        Play.waitFor(() -> !InputBar.getInstance().visible);
        READ_BACK.put("general settings", () -> {
            assertEquals(7, GeneralSettingsForm.first);
            assertEquals(9, GeneralSettingsForm.third);
        });
    }

    // a second save replaces the first one's times: the earlier time no longer stands in the list
    @Test
    public void timeSettingsSavedAgainReplaceTheEarlierTimes() throws Exception {
        for (String time : new String[] {"06:15", "07:45"}) {
            TimeSettingsForm form = new TimeSettingsForm("");
            Play.display().setCurrent(form);
            Play.waitFor(() -> current() == form);
            enter(form, "onTimesField", "05:00");
            enter(form, "offTimesField", time);
            press(form, "saveCommand");
            Play.waitFor(() -> current() instanceof GameCanvas);
        }
        assertFalse(MainController.events.contains(java.time.LocalTime.of(6, 15)));
        assertEquals(1, java.util.Collections.frequency(MainController.events, java.time.LocalTime.of(7, 45)));
    }

    @Test
    public void timeSettingsTakeTimesAndRefuseAMalformedOne() throws Exception {
        // its chat command's word is hidden behind the first one's, so no line reaches it: shown as
        // that command shows it
        TimeSettingsForm form = new TimeSettingsForm("");
        Play.display().setCurrent(form);
        Play.waitFor(() -> current() == form);
        enter(form, "onTimesField", "08:30");
        enter(form, "offTimesField", "21:05");
        press(form, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        assertTrue(MainController.events.contains(java.time.LocalTime.of(21, 5)));
        int events = MainController.events.size();
        TimeSettingsForm again = new TimeSettingsForm("");
        Play.display().setCurrent(again);
        Play.waitFor(() -> current() == again);
        enter(again, "offTimesField", "25:99");
        press(again, "saveCommand");
        Play.waitFor(() -> current() instanceof GameCanvas);
        assertEquals(events, MainController.events.size());
        READ_BACK.put("time settings", () -> {
            assertEquals("08:30", TimeSettingsForm.onTimes);
            assertEquals("21:05", TimeSettingsForm.offTimes);
        });
    }

    @Test
    public void anSmsOfferAcceptedEndsInTheBillingsRefusal() throws Exception {
        // the bot menu's NPC entry, the guide: the player goes to it and asks (40); the stand-in's
        // guide offers an item for an SMS
        Play.waitFor(() -> World.npcs.size() > 0);
        botMenu();
        pick(1, () -> shows(115));
        pick(0, () -> Game.activeDialog == Game.dialogScreen && Game.dialogScreen.leftButton != null
                && Game.dialogScreen.leftButton.actionId == 8883);
        // accepted with the left soft key: the send the billing stand-in refuses, unpaid
        Play.key(-6);
        Play.waitFor(() -> Game.activeDialog == Game.dialogScreen && Game.dialogScreen.leftButton == null
                && Game.dialogScreen.centerButton != null && Game.dialogScreen.centerButton.actionId == 8882);
        Play.key(-5);
        Play.waitFor(() -> Game.activeDialog == null);
    }

    /**
     * Last: the MIDlet started again over the same record store reads back what each form saved
     * (and not what it refused).
     */
    @Test
    public void z_afterARestartEachFormReadsBackWhatItSaved() throws Throwable {
        assertFalse(READ_BACK.isEmpty());
        restart(28, 59, 166, 176, 136, 154, 121, 9, 82, 129);
        StringBuilder wrong = new StringBuilder();
        for (Map.Entry<String, ThrowingRunnable> form : READ_BACK.entrySet()) {
            try {
                form.getValue().run();
            } catch (AssertionError e) {
                wrong.append(form.getKey()).append(": ").append(e.getMessage()).append("; ");
            }
        }
        assertEquals("", wrong.toString());
    }
}
