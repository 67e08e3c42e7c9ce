/*
 * Keeps the program's settings in public static fields, restores them from a stored record, and
 * shows them on a form for editing. loadSettings reads the record, if there is one, field by field
 * in a fixed order, then builds the one form instance that getInstance returns. The constructor
 * copies the static values into text fields and choice groups. On the save command, commandAction
 * reads every item into locals, checks them, copies them back to the statics, adjusts a few, and
 * writes them in the same order loadSettings reads. itemStateChanged shows or hides two fields at
 * positions 12 and 13 as the mode choice changes, and clears resets all statics and drops the
 * instance.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class Class_Settings extends Form implements CommandListener, ItemStateListener {

    /**
     * Other classes read these statics directly. Each one has a slot in the stored record, and the
     * slot order is set by loadSettings and by the writer in commandAction.
     */
    public static boolean soundEnabled;
    public static String playerName;
    public static int columns;
    public static int rows;
    public static int maxTries;
    public static int difficulty;
    public static int score;
    public static int hits;
    public static int level;
    public static short volume;
    /**
     * Index of the selected modeChoice option. The value 2 is the one that puts speedField and
     * timeLimitField on the form.
     */
    public static byte mode;
    /**
     * Parsed from speedField on every save, even when that field is not on the form, because the
     * field object always exists and keeps its text.
     */
    public static byte speedLevel;
    public static int timeLimit;
    /**
     * Used directly as the selected index of the six-option colorChoice, so the default 2 selects
     * its third option.
     */
    public static byte colorIndex;
    public static byte shapeIndex;
    public static byte styleIndex;
    public static boolean autoStart;
    /**
     * Capped at 6 on save, after the value has been parsed from a one-character numeric field.
     */
    public static byte gravity;
    public static boolean debugMode;
    public static boolean invertY;
    public static boolean showGrid;

    /**
     * MIDP TextField constraint 2 is NUMERIC. Ten characters are enough for the digits of any int
     * value.
     */
    private final TextField scoreField;
    private final TextField hitsField;
    private final TextField levelField;
    private final TextField volumeField;
    /**
     * speedField and timeLimitField are created in the constructor but not appended. They are
     * inserted at positions 12 and 13 only while mode 2 is chosen.
     */
    private final TextField speedField;
    private final TextField timeLimitField;
    private final ChoiceGroup soundChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup colorChoice;
    private final ChoiceGroup shapeChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup autoStartChoice;
    /**
     * MULTIPLE choice whose three options map, in order, to debugMode, invertY and showGrid.
     */
    private final ChoiceGroup optionsChoice;
    private final TextField gravityField;
    private final TextField nameField;
    private final TextField columnsField;
    private final TextField rowsField;
    private final TextField maxTriesField;
    private final TextField difficultyField;
    /**
     * Kept so commandAction can tell the save command from the other command. Any other command
     * leaves the form without saving.
     */
    private final Command okCommand;

    /**
     * Null until loadSettings runs, and set back to null by clears.
     */
    private static Class_Settings instance;

    static {
        Static.regClass(28);
        // Defaults are applied when the class loads, so any values found in storage by
        // loadSettings replace them later.
        cinitclone();
    }

    /**
     * Sets the starting values of all settings except showGrid, which keeps false, the default of
     * a static boolean, unless a stored record sets it.
     */
    public static void cinitclone() {
        soundEnabled = false;
        playerName = "";
        columns = 72;
        rows = 22;
        maxTries = -1;
        difficulty = -1;
        score = 1000;
        hits = -1;
        level = -1;
        // -1 is also the value commandAction falls back to when a saved volume fails both checks.
        volume = (short) -1;
        mode = (byte) 0;
        speedLevel = (byte) 5;
        timeLimit = 7;
        colorIndex = (byte) 2;
        shapeIndex = (byte) 0;
        styleIndex = (byte) 0;
        autoStart = false;
        gravity = (byte) 0;
        debugMode = false;
        invertY = true;
    }

    /**
     * Any exception while reading deletes the whole record store. Fields read before the failure
     * keep their stored values and the rest keep their defaults. For example, a record that ends
     * after level gives stored values for playerName through level and defaults for the others,
     * and the store is gone on the next start.
     */
    public static void loadSettings() {
        // The record-store name is built from the same byte pairs here, in the delete call and in
        // the save call, so all three must stay identical.
        byte[] data = Class_Storage.loadRecord(
            Class_Text.decodeBytePairs(new byte[]{0, 99, 0, 104, 0, 105, 0, 112, 0, 65, 0, 117, 0, 116, 0, 111, 0, 100, 0, 118})
        );
        // A null result means nothing was stored, and the defaults from cinitclone remain.
        if (data != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // Read order and types must match the writer in commandAction exactly. For example,
            // timeLimit is an int that comes after the byte shapeIndex, so swapping either side
            // shifts every field after it.
            try {
                playerName = dataStream.readUTF();
                columns = dataStream.readInt();
                rows = dataStream.readInt();
                maxTries = dataStream.readInt();
                difficulty = dataStream.readInt();
                score = dataStream.readInt();
                hits = dataStream.readInt();
                level = dataStream.readInt();
                soundEnabled = dataStream.readBoolean();
                volume = dataStream.readShort();
                colorIndex = dataStream.readByte();
                mode = dataStream.readByte();
                speedLevel = dataStream.readByte();
                shapeIndex = dataStream.readByte();
                timeLimit = dataStream.readInt();
                styleIndex = dataStream.readByte();
                autoStart = dataStream.readBoolean();
                gravity = dataStream.readByte();
                debugMode = dataStream.readBoolean();
                invertY = dataStream.readBoolean();
                showGrid = dataStream.readBoolean();
            } catch (Exception exc) {
                Class_Storage.deleteRecordStore(
                    Class_Text.decodeBytePairs(new byte[]{0, 99, 0, 104, 0, 105, 0, 112, 0, 65, 0, 117, 0, 116, 0, 111, 0, 100, 0, 118})
                );
            } finally {
                // Closing a stream over a byte array has nothing to release, so errors here are
                // ignored.
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException ioException) {
                    // failures while closing are ignored
                }
            }
        }
        // The form is built after loading, so its items show the loaded values. It is built even
        // when the record was missing or corrupt.
        instance = new Class_Settings();
    }

    /**
     * Returns null before loadSettings has run and after clears.
     */
    public static Class_Settings getInstance() {
        return instance;
    }

    /**
     * Static because it is called inside the super(...) argument, before any instance state
     * exists.
     */
    private static String decodeTitle() {
        return Class_Text.decodeBytePairs(new byte[]{
            0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116
        });
    }

    /**
     * The order of appends matters. It gives 17 items, with modeChoice at index 11 and shapeChoice
     * at index 12, and itemStateChanged relies on those positions when it inserts and removes the
     * two mode-dependent fields.
     */
    private Class_Settings() {
        super(decodeTitle());
        byte[] bytes = new byte[]{0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 109, 0, 97, 0, 120, 0, 58, 0, 32};
        speedField              = new TextField(Class_Text.decodeBytePairs(bytes), String.valueOf(speedLevel), 2, 2);
        byte[] bytes1           = new byte[]{0, 67, 0, 104, 30, -55, 0, 32, 1, 17, 30, -83, 0, 112, 0, 32, 1, 17, 30, -45, 0, 32, 1, 17, 0, 97, 0, 110, 0, 103, 0, 32, 0, 43, 0, 32, 0, 60, 0, 61, 0, 32};
        timeLimitField          = new TextField(Class_Text.decodeBytePairs(bytes1), String.valueOf(timeLimit), 2, 2);

        byte[] bytes2           = new byte[]{0, 84, 30, -15, 0, 32, 1, 17, 0, 105, 0, 32, 0, 108, 0, -32, 0, 109, 0, 32, 0, 68, 0, 86, 0, 63};
        // EXCLUSIVE choice (type 1). Index 0 stands for sound enabled, as set at the end of the
        // constructor and read back in commandAction.
        append(soundChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes2), 1, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 66, 30, -83, 0, 116}),
                Class_Text.decodeBytePairs(new byte[]{0, 84, 30, -81, 0, 116})}, null));

        byte[] bytes3           = new byte[]{0, 71, 0, 105, 30, -35, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 68, 0, 86, 0, 58, 0, 32};
        append(hitsField = new TextField(Class_Text.decodeBytePairs(bytes3), String.valueOf(hits), 2, 2));
        byte[] bytes4           = new byte[]{0, 80, 0, 104, 0, -6, 0, 116, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 68, 0, 86, 0, 58, 0, 32};
        append(levelField = new TextField(Class_Text.decodeBytePairs(bytes4), String.valueOf(level), 2, 2));
        byte[] bytes5           = new byte[]{0, 88, 0, 117, 0, 32, 0, 99, 1, -80, 30, -29, 0, 99, 0, 32, 0, 108, 0, -12, 0, 105, 0, 32, 1, 17, 0, -32, 0, 105, 0, 58, 0, 32};
        append(scoreField = new TextField(Class_Text.decodeBytePairs(bytes5), String.valueOf(score), 10, 2));
        byte[] bytes6           = new byte[]{1, 16, 30, -47, 0, 105, 0, 32, 0, 116, 0, 104, 30, -25, 0, 32, 0, 108, 0, -32, 0, 58, 0, 32};
        // Constraint 0 (ANY) allows free text of up to 32 characters. It is trimmed on save.
        append(nameField = new TextField(Class_Text.decodeBytePairs(bytes6), playerName, 32, 0));
        byte[] bytes7           = new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 108, 0, -12, 0, 105, 0, 32, 1, 17, 0, -32, 0, 105, 0, 58, 0, 32};
        append(columnsField = new TextField(Class_Text.decodeBytePairs(bytes7), String.valueOf(columns), 3, 2));
        byte[] bytes8           = new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 108, 0, -12, 0, 105, 0, 32, 1, 17, 0, -32, 0, 105, 0, 58, 0, 32};
        append(rowsField = new TextField(Class_Text.decodeBytePairs(bytes8), String.valueOf(rows), 3, 2));
        byte[] bytes9           = new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 118, 30, -51, 0, 110, 0, 103, 0, 58, 0, 32};
        append(maxTriesField = new TextField(Class_Text.decodeBytePairs(bytes9), String.valueOf(maxTries), 3, 2));
        byte[] bytes10          = new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 118, 30, -51, 0, 110, 0, 103, 0, 58, 0, 32};
        // Unlike the other number fields this one uses constraint 0, so any text can be typed. A
        // non-number fails Integer.parseInt on save and ends in the outer error alert.
        append(difficultyField = new TextField(Class_Text.decodeBytePairs(bytes10), String.valueOf(difficulty), 3, 0));
        byte[] bytes11          = new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 76, 0, 84, 1, 16, 0, 32, 0, 40, 0, 110, 0, 118, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 113, 0, 117, 0, -31, 0, 105, 0, 41, 0, 58, 0, 32};
        append(volumeField = new TextField(Class_Text.decodeBytePairs(bytes11), String.valueOf(volume), 3, 2));

        byte[] bytes12          = new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 109, 0, 117, 0, 97, 0, 32, 1, 17, 30, -45, 0, 63};
        append(colorChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes12), 1, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 75, 0, 111, 0, 32, 0, 116, 30, -15, 0, 32, 0, 109, 0, 117, 0, 97}),
                Class_Text.decodeBytePairs(new byte[]{0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 52, 0, 88}),
                Class_Text.decodeBytePairs(new byte[]{0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 53, 0, 88}),
                Class_Text.decodeBytePairs(new byte[]{0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 54, 0, 88}),
                Class_Text.decodeBytePairs(new byte[]{0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 55, 0, 88}),
                Class_Text.decodeBytePairs(new byte[]{0, 77, 0, 117, 0, 97, 0, 32, 0, 116, 30, -91, 0, 116, 0, 32, 0, 99, 30, -93})}, null));

        byte[] bytes13          = new byte[]{0, 78, 0, 86, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 84, 0, 66, 0, 63};
        append(modeChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes13), 1, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27}),
                Class_Text.decodeBytePairs(new byte[]{0, 68, 30, -21, 0, 110, 0, 103, 0, 32, 0, 97, 0, 117, 0, 116, 0, 111}),
                Class_Text.decodeBytePairs(new byte[]{0, 78, 0, 104, 30, -83, 0, 110, 0, 32, 0, 118, 0, -32, 0, 32, 0, 108, 0, -32, 0, 109})}, null));

        byte[] bytes14          = new byte[]{0, 78, 30, -65, 0, 117, 0, 32, 0, 116, 0, 104, 0, 105, 30, -65, 0, 117, 0, 32, 0, 105, 0, 116, 0, 101, 0, 109, 0, 32, 0, 116, 0, 104, 0, -20, 0, 63};
        append(shapeChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes14), 1, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 68, 30, -21, 0, 110, 0, 103, 0, 32, 0, 97, 0, 117, 0, 116, 0, 111}),
                Class_Text.decodeBytePairs(new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27})}, null));

        byte[] bytes15          = new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27};
        append(optionsChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes15), 2, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 118, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 84, 0, 65}),
                Class_Text.decodeBytePairs(new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 118, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 84, 0, 76}),
                Class_Text.decodeBytePairs(new byte[]{0, 72, 0, 117, 30, -9, 0, 32, 0, 110, 0, 118, 0, 32, 0, 108, 0, -12, 0, 105, 0, 32, 1, 17, 0, -32, 0, 105})}, null));

        byte[] bytes16          = new byte[]{0, 78, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 113, 0, 117, 0, -31, 0, 105, 0, 63};
        append(styleChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes16), 1, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 66, 30, -49, 0, 32, 0, 113, 0, 117, 0, 97, 0, 32, 0, 98, 0, 111, 0, 115, 0, 115}),
                Class_Text.decodeBytePairs(new byte[]{0, 66, 0, 101, 0, 109, 0, 32, 0, 104, 30, -65, 0, 116})}, null));

        byte[] bytes17          = new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 118, 30, -51, 0, 110, 0, 103, 0, 32, 0, 112, 0, 104, 0, -7, 0, 58, 0, 32};
        // One numeric character, so the user can enter only a single digit. Values 7 to 9 are
        // later capped to 6.
        append(gravityField = new TextField(Class_Text.decodeBytePairs(bytes17), String.valueOf(gravity), 1, 2));

        byte[] bytes18          = new byte[]{0, 65, 0, 99, 0, 99, 0, 32, 0, 112, 0, 104, 30, -27, 0, 32, 0, 116, 0, 104, 0, 117, 0, 97, 0, 32, 0, 76, 1, 16};
        // MULTIPLE choice (type 2) with a single option, used as an on/off box for autoStart.
        append(autoStartChoice = new ChoiceGroup(Class_Text.decodeBytePairs(bytes18), 2, new String[]{
                Class_Text.decodeBytePairs(new byte[]{0, 84, 30, -15, 0, 32, 0, 116, 0, 104, 0, 111, 0, -31, 0, 116, 0, 32, 0, 114, 0, 97, 0, 32, 0, 118, 0, -32, 0, 111, 0, 32, 0, 108, 30, -95, 0, 105})}, null));

        // the speed and time limit fields sit right after the mode choice
        if (mode == 2) {
            // Runs after all 17 items are appended, so index 12 exists. The insert moves
            // shapeChoice from 12 to 14.
            super.insert(12, speedField);
            super.insert(13, timeLimitField);
        }

        byte[] bytes19 = new byte[]{0, 83, 0, 97, 0, 118, 0, 101};
        // Command type 4 is OK and type 3 is CANCEL, both with priority 1.
        super.addCommand(okCommand = new Command(Class_Text.decodeBytePairs(bytes19), 4, 1));
        byte[] bytes20 = new byte[]{0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108};
        // This command is not stored. commandAction handles it through the path for any command
        // other than okCommand.
        super.addCommand(new Command(Class_Text.decodeBytePairs(bytes20), 3, 1));
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // Selection must follow the appends, because each group has to hold its options before an
        // index can be set.
        soundChoice.setSelectedIndex(soundEnabled ? 0 : 1, true);
        colorChoice.setSelectedIndex(colorIndex, true);
        modeChoice.setSelectedIndex(mode, true);
        shapeChoice.setSelectedIndex(shapeIndex, true);
        styleChoice.setSelectedIndex(styleIndex, true);
        // For MULTIPLE groups the second argument sets that option's checked state, so false
        // clears it instead of selecting another.
        autoStartChoice.setSelectedIndex(0, autoStart);
        optionsChoice.setSelectedIndex(0, debugMode);
        optionsChoice.setSelectedIndex(1, invertY);
        optionsChoice.setSelectedIndex(2, showGrid);
    }

    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == okCommand) {
            try {
                // Becomes 1 when the first sound option is picked, and newSoundEnabled is then
                // taken from its low bit.
                int selected = 0;
                if (soundChoice.getSelectedIndex() == 0) {
                    selected = 1;
                }
                boolean newSoundEnabled = (selected & 1) != 0;
                int newHits = hits;
                int newLevel = level;
                // hits and level are read and range-checked only while sound is enabled. Otherwise
                // their fields are ignored. For example, with sound off and "99" in hitsField,
                // hits keeps its old value.
                if (selected != 0) {
                    int parsedHits = Integer.parseInt(hitsField.getString());
                    int parsedLevel = Integer.parseInt(levelField.getString());
                    // Accepts 0 to 23 inclusive, so 24 or -1 shows the alert and returns before
                    // anything is committed.
                    if (parsedHits < 0 || parsedHits > 23) {
                        byte[] d = {
                                0, 71, 0, 105, 30, -35, 0, 32, 0, 112, 0, 104, 30, -93, 0, 105, 0, 32, 0, 116, 30, -21, 0, 32, 0, 48, 0, 32, 1, 17, 30, -65, 0, 110, 0, 32, 0, 50, 0, 51
                        };
                        // Showing an Alert with no next screen returns to the current displayable,
                        // this form, when it is dismissed, so the user can correct the entry.
                        Display.getDisplay(Class_Midlet.instance).setCurrent(
                                new Alert(Class_Text.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105}),
                                        Class_Text.decodeBytePairs(d),
                                        null, AlertType.ERROR));
                        return;
                    }
                    // Accepts 0 to 59 inclusive. Checked only after hits has passed.
                    if (parsedLevel < 0 || parsedLevel > 59) {
                        byte[] d = {
                                0, 80, 0, 104, 0, -6, 0, 116, 0, 32, 0, 112, 0, 104, 30, -93, 0, 105, 0, 32, 0, 116, 30, -21, 0, 32, 0, 48, 0, 32, 1, 17, 30, -65, 0, 110, 0, 32, 0, 53, 0, 57
                        };
                        Display.getDisplay(Class_Midlet.instance).setCurrent(
                                new Alert(Class_Text.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105}),
                                        Class_Text.decodeBytePairs(d),
                                        null, AlertType.ERROR));
                        return;
                    }
                    newHits = parsedHits;
                    newLevel = parsedLevel;
                }
                // Empty text, or a number too large for its type (for example above 32767 for the
                // short volume), throws NumberFormatException, which the outer catch turns into
                // the error alert.
                int newScore = Integer.parseInt(scoreField.getString());
                short newVolume = Short.parseShort(volumeField.getString());
                byte newColorIndex = (byte) colorChoice.getSelectedIndex();
                byte newMode = (byte) modeChoice.getSelectedIndex();
                // Parsed even while these two fields are hidden, so their text from construction
                // still has to be a valid number.
                byte newSpeedLevel = Byte.parseByte(speedField.getString());
                int newTimeLimit = Integer.parseInt(timeLimitField.getString());
                String newPlayerName = nameField.getString().trim();
                int newColumns = Integer.parseInt(columnsField.getString());
                int newRows = Integer.parseInt(rowsField.getString());
                int newMaxTries = Integer.parseInt(maxTriesField.getString());
                int newDifficulty = Integer.parseInt(difficultyField.getString());
                byte newShapeIndex = (byte) shapeChoice.getSelectedIndex();
                byte newStyleIndex = (byte) styleChoice.getSelectedIndex();
                boolean newAutoStart = autoStartChoice.isSelected(0);
                byte newGravity = Byte.parseByte(gravityField.getString());
                boolean newDebugMode = optionsChoice.isSelected(0);
                boolean newInvertY = optionsChoice.isSelected(1);
                boolean newShowGrid = optionsChoice.isSelected(2);
                // Class_Check.isValid must accept the new column count before any static is
                // assigned.
                if (!Class_Check.isValid(newColumns)) {
                    byte[] d = {
                            0, 77, 0, 97, 0, 112, 0, 32, 0, 108, 0, -12, 0, 105, 0, 32, 1, 17, 0, -32, 0, 105, 0, 32, 0, 112, 0, 104, 30, -93, 0, 105, 0, 32, 0, 108, 0, -32, 0, 32, 0, 109, 0, 97, 0, 112, 0, 32, 0, 84, 0, 114, 1, -80, 30, -35, 0, 110, 0, 103, 0, 33
                    };
                    Display.getDisplay(Class_Midlet.instance).setCurrent(
                            new Alert(Class_Text.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105}),
                                    Class_Text.decodeBytePairs(d),
                                    null, AlertType.ERROR));
                    return;
                }
                // Commit point. From here the statics hold the new values, even if the save below
                // fails.
                soundEnabled = newSoundEnabled;
                hits = newHits;
                level = newLevel;
                score = newScore;
                volume = newVolume;
                colorIndex = newColorIndex;
                mode = newMode;
                speedLevel = newSpeedLevel;
                timeLimit = newTimeLimit;
                playerName = newPlayerName;
                columns = newColumns;
                rows = newRows;
                maxTries = newMaxTries;
                difficulty = newDifficulty;
                shapeIndex = newShapeIndex;
                styleIndex = newStyleIndex;
                autoStart = newAutoStart;
                gravity = newGravity;
                debugMode = newDebugMode;
                invertY = newInvertY;
                showGrid = newShowGrid;
                // These adjustments run after the commit but before writing, so the stored record
                // holds the adjusted values. For example, a gravity of 9 is stored as 6.
                if (gravity > 6) gravity = 6;
                // Turning on autoStart sets Class_Game.bank.tickMillis to false as a side effect.
                if (autoStart) Class_Game.bank.tickMillis = false;
                // A column count of 0 that passed the isValid check is stored as -1.
                if (columns == 0) columns = -1;
                // Volume is kept only when at least one of the two Class_Check tests accepts it,
                // and otherwise falls back to -1.
                if (!Class_Check.isValid(volume) && !Class_Check.isAccepted(volume))
                    volume = -1;
                // The record is written field by field in exactly the order and types that
                // loadSettings reads.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                try {
                    dos.writeUTF(playerName);
                    dos.writeInt(columns);
                    dos.writeInt(rows);
                    dos.writeInt(maxTries);
                    dos.writeInt(difficulty);
                    dos.writeInt(score);
                    dos.writeInt(hits);
                    dos.writeInt(level);
                    dos.writeBoolean(soundEnabled);
                    dos.writeShort(volume);
                    dos.writeByte(colorIndex);
                    dos.writeByte(mode);
                    dos.writeByte(speedLevel);
                    dos.writeByte(shapeIndex);
                    dos.writeInt(timeLimit);
                    dos.writeByte(styleIndex);
                    dos.writeBoolean(autoStart);
                    dos.writeByte(gravity);
                    dos.writeBoolean(debugMode);
                    dos.writeBoolean(invertY);
                    dos.writeBoolean(showGrid);
                    // Same store name as in loadSettings, so the next start reads this record.
                    Class_Storage.saveRecord(
                            Class_Text.decodeBytePairs(new byte[]{
                                    0, 99, 0, 104, 0, 105, 0, 112, 0, 65, 0, 117, 0, 116, 0, 111, 0, 100, 0, 118
                            }),
                            bos.toByteArray());
                    // Recomputed from the hits and level just saved, and only after the save call
                    // returns without throwing.
                    Class_Game.bonusLevel = Class_Game.computeDayOffset(hits, level);
                    byte[] d = {
                            0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103
                    };
                    Class_Game.logMessage(Class_Text.decodeBytePairs(d));
                    dos.flush();
                    bos.flush();
                } catch (Exception ex) {
                    byte[] d = {
                            0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33
                    };
                    Display.getDisplay(Class_Midlet.instance).setCurrent(
                            new Alert(Class_Text.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105}),
                                    Class_Text.decodeBytePairs(d),
                                    null, AlertType.ERROR));
                    return;
                } finally {
                    // Errors while closing the byte-array streams are ignored.
                    try {
                        bos.close();
                        dos.close();
                    } catch (IOException ioException) {
                        // failures while closing are ignored
                    }
                }
            } catch (Exception exception) {
                byte[] d = {
                        0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33
                };
                Display.getDisplay(Class_Midlet.instance).setCurrent(
                        new Alert(Class_Text.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105}),
                                Class_Text.decodeBytePairs(d),
                                null, AlertType.ERROR));
                return;
            }
        }
        // Reached by any command other than okCommand and after a successful save. Both paths
        // return to the game canvas in full-screen mode.
        Display.getDisplay(Class_Midlet.instance).setCurrent(Class_GameCanvas.instance);
        Class_GameCanvas.instance.setFullScreenMode(true);
    }

    /**
     * Reacts only to modeChoice. Changes to other items take effect only when they are saved.
     */
    public final void itemStateChanged(Item item) {
        if (item == modeChoice) {
            if (modeChoice.getSelectedIndex() == 2) {
                // Each check keeps the field from being inserted twice when mode 2 is picked again
                // while it is already showing.
                if (super.get(12) != speedField)
                    super.insert(12, speedField);
                if (super.get(13) != timeLimitField) {
                    super.insert(13, timeLimitField);
                    return;
                }
            } else {
                // Index 13 is removed before index 12, because deleting 12 first would shift
                // timeLimitField down to 12. The size checks keep get from going out of range:
                // with both fields showing there are 19 items, and after the two deletes there are
                // 17.
                if (super.size() >= 14 && super.get(13) == timeLimitField)
                    super.delete(13);
                if (super.size() >= 13 && super.get(12) == speedField)
                    super.delete(12);
            }
        }
    }

    /**
     * Sets every static to zero, false or null, not to the defaults, and drops the form.
     * cinitclone restores the defaults and loadSettings builds a new form, and getInstance returns
     * null until that happens.
     */
    public static void clears() {
        soundEnabled = false;
        playerName = null;
        columns = 0;
        rows = 0;
        maxTries = 0;
        difficulty = 0;
        score = 0;
        hits = 0;
        level = 0;
        volume = 0;
        mode = 0;
        speedLevel = 0;
        timeLimit = 0;
        colorIndex = 0;
        shapeIndex = 0;
        styleIndex = 0;
        autoStart = false;
        gravity = 0;
        debugMode = false;
        invertY = false;
        showGrid = false;
        instance = null;
    }

}
