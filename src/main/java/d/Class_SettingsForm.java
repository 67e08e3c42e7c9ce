/*
 * Presents a settings form whose three exclusive choice groups mirror the Class_Config fields
 * connected2, bestScore and combo. The constructor builds the items and selects the current config
 * values. itemStateChanged adds or removes the third group while the user moves the level choice.
 * commandAction writes every choice back to Class_Config only on the save command. Either command
 * then returns to Class_MainScreen.instance, unless saving throws.
 */
package d;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class Class_SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Index 0 stands for connected2 being true and index 1 for false.
     */
    private ChoiceGroup enabledGroup;
    /**
     * Holds 13 options; option index i maps to bestScore i + 4, so bestScore ranges from 4 to 16.
     */
    private ChoiceGroup levelGroup;
    private Command saveCommand;
    /**
     * Always created but only shown while the level is at least 8; when appended it sits at form
     * index 2, which itemStateChanged relies on.
     */
    private ChoiceGroup modeGroup;

    // Texts are stored encoded and decoded at runtime by Class_TextCodec.
    public Class_SettingsForm() {
        super(buildTitle());
        String enabledLabel = Class_TextCodec.pairsToString(new byte[] {0, 66, 30, -83, 0, 116, 0, 32, 0, 47, 0, 32, 0, 84, 30, -81, 0, 116, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111});
        String[] enabledOptions = new String[] { Class_TextCodec.pairsToString(new byte[] {0, 66, 30, -83, 0, 116}), Class_TextCodec.pairsToString(new byte[] {0, 84, 30, -81, 0, 116}) };
        enabledGroup = new ChoiceGroup(enabledLabel, Choice.EXCLUSIVE, enabledOptions, null);
        append(enabledGroup);

        String levelLabel = Class_TextCodec.pairsToString(new byte[] {0, 77, 0, 97, 0, 120, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112});
        String[] levelOptions = new String[] {
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 52}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 53}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 54}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 55}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 56}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 57}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 48}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 49}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 50}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 51}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 52}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 53}),
            Class_TextCodec.pairsToString(new byte[] {0, 43, 0, 49, 0, 54})
        };
        levelGroup = new ChoiceGroup(levelLabel, Choice.EXCLUSIVE, levelOptions, null);
        append(levelGroup);

        String modeLabel = Class_TextCodec.pairsToString(new byte[] {0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 43, 0, 56, 0, 32, 0, 100, 0, -7, 0, 110, 0, 103, 0, 32, 1, 17, 0, -31});
        String[] modeOptions = new String[] { Class_TextCodec.pairsToString(new byte[] {1, 16, 0, -31, 0, 32, 0, 54}), Class_TextCodec.pairsToString(new byte[] {1, 16, 0, -31, 0, 32, 0, 55}) };
        modeGroup = new ChoiceGroup(modeLabel, Choice.EXCLUSIVE, modeOptions, null);
        // Same threshold as itemStateChanged uses: bestScore 8 is level index 4.
        if (Class_Config.bestScore >= 8) {
            append(modeGroup);
        }

        String saveLabel = Class_TextCodec.pairsToString(new byte[] {0, 83, 0, 97, 0, 118, 0, 101});
        saveCommand = new Command(saveLabel, Command.OK, 0);
        addCommand(saveCommand);
        addCommand(new Command(Class_TextCodec.pairsToString(new byte[] {0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108}), Command.EXIT, 1));
        setCommandListener(this);
        setItemStateListener(this);

        // Selecting after both listeners are set does not fire itemStateChanged, because MIDP only
        // reports changes made by the user.
        enabledGroup.setSelectedIndex(Class_Config.connected2 ? 0 : 1, true);
        // bestScore must already be within 4..16, otherwise the index falls outside the 13 options
        // and setSelectedIndex throws.
        levelGroup.setSelectedIndex(Class_Config.bestScore - 4, true);
        // Selected even when the group is not on the form, so its choice is correct if it is
        // appended later.
        modeGroup.setSelectedIndex(Class_Config.combo == 6 ? 1 : 0, true);
    }

    private static String buildTitle() {
        return Class_TextCodec.pairsToString(new byte[] {0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 97, 0, 117, 0, 116, 0, 111, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112});
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Any other command, here the cancel one, skips the write and just returns to the main
        // screen.
        if (command == saveCommand) {
            try {
                Class_Config.connected2 = enabledGroup.isSelected(0);
                // For example, index 4 stores bestScore 8, the lowest level that shows the mode
                // group.
                Class_Config.bestScore = levelGroup.getSelectedIndex() + 4;
                // The group keeps its selection while hidden, so combo is written from it even
                // when the user could not see it. Only 5 and 6 are produced.
                Class_Config.combo = modeGroup.isSelected(1) ? 6 : 5;
                Class_Config.logMessage(Class_TextCodec.pairsToString(new byte[] {0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103}));
            } catch (Exception exception) {
                // Shown instead of navigating away, so the form stays behind the alert and the
                // user can retry. Fields assigned before the failure keep their new values.
                Alert errorAlert = new Alert(
                    Class_TextCodec.pairsToString(new byte[] {0, 76, 30, -41, 0, 105}),
                    Class_TextCodec.pairsToString(new byte[] {0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33}),
                    null,
                    AlertType.ERROR
                );
                Display.getDisplay(Class_Midlet.instance).setCurrent(errorAlert);
                return;
            }
        }
        // Reached after a successful save or on cancel.
        Display.getDisplay(Class_Midlet.instance).setCurrent(Class_MainScreen.instance);
    }

    public final void itemStateChanged(Item item) {
        if (item == levelGroup) {
            // Index 4 and above means a level of 8 or more, which matches the constructor's
            // bestScore check.
            if (levelGroup.getSelectedIndex() >= 4) {
                // The form has only two items before the mode group, so a size below 3 means it is
                // absent; this prevents appending it twice.
                if (size() < 3) {
                    append(modeGroup);
                }
            } else if (size() >= 3 && get(2) == modeGroup) {
                delete(2);
            }
        }
    }

    static {
        // Registers the class with id 10 before the cinitclone hook runs.
        Static.regClass(10);
        cinitclone();
    }

    // Class registry hook for building static data; this class keeps none.
    public static void cinitclone() {
    }

    // Class registry hook for releasing static data; this class keeps none.
    public static void clears() {
    }
}
