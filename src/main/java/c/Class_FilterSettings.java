/*
 * Shows a settings form for three type-based filters and keeps their values in static fields that
 * are saved through Class_Storage. Class loading builds the constant table, resets the three
 * thresholds, then loadState fills the statics from a stored record if one exists. The constructor
 * copies the statics into a mode choice, a flag choice and three text fields. On the save command,
 * commandAction parses the fields, writes them back to the statics and calls saveState, and every
 * command then returns to the main screen. matchesResult reads the same statics to decide whether
 * a Class_Result is at or under its type's enabled threshold, using percentOf.
 */
package c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own CommandListener, so commandAction receives both commands added in the
 * constructor. Instance fields hold only the on-screen items; the settings live in statics that
 * every instance and matchesResult share.
 */
public class Class_FilterSettings
extends Form implements CommandListener {
    /**
     * Per-type enable flags: flagOne gates result type zero in matchesResult, and flagTwo and
     * flagThree gate the types given by table entries 2 and 4. The constructor shows them as the
     * flag group's options at indices from entries 0, 2 and 4.
     */
    static boolean flagOne;
    static boolean flagTwo;
    static boolean flagThree;
    /**
     * Master switch: while false, matchesResult returns its fall-through value for every result
     * without looking at flags or thresholds. It is shown as the mode group's selection rather
     * than as a separate option.
     */
    static boolean modeSelected;
    /**
     * Percentage thresholds paired with flagOne, flagTwo and flagThree; a result matches when
     * percentOf(current, total) is at or below its type's value. Class loading sets all three from
     * table entry 0 before loadState may replace them.
     */
    static int valueOne;
    static int valueTwo;
    static int valueThree;
    /**
     * Kept so commandAction can recognise the save command by reference; the other command is not
     * stored and so always takes the plain return path.
     */
    private Command saveCommand;
    /**
     * Filled from the statics at construction and read back only when the save command fires, so
     * editing the widgets alone changes no setting.
     */
    private ChoiceGroup flagGroup;
    private ChoiceGroup modeGroup;
    private TextField valueFieldOne;
    private TextField valueFieldTwo;
    private TextField valueFieldThree;
    /**
     * Supplies every array length, index, byte value, widget type and command priority used below.
     * clears sets it to null, and cinitclone rebuilds it.
     */
    private static int[] constantTable;

    static {
        // Runs once when the class is loaded, before any instance exists, so the form and
        // matchesResult see loaded settings from the start.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * The order matters: the table must exist before the thresholds are reset from it, and the
     * reset must come before loadState so a missing record leaves thresholds at entry 0. After
     * clears, calling it again rebuilds the table; the flags and mode keep the values clears left
     * unless loadState finds a record.
     */
    public static void cinitclone() {
        initConstantTable();
        valueOne = constantTable[0];
        valueTwo = constantTable[0];
        valueThree = constantTable[0];
        // Runs last so stored settings override the defaults just set; it returns quietly when no
        // record exists.
        loadState();
    }

    /**
     * Builds every label from byte arrays passed through Class_StringDecoder.bytesToString,
     * appends the mode group, flag group and three fields in that screen order, and adds both
     * commands before applying the stored selections. It reads the statics as they stand at
     * construction, so a form built before a later loadState does not reflect it.
     */
    public Class_FilterSettings() {
        // The title bytes come from a static helper because an expression inside the super call
        // cannot use instance members.
        super(Class_StringDecoder.bytesToString(titleBytes()));
        // The label's length and every byte come from the table. Changing the text means changing
        // the length entry and each index/value pair together, since slots never written stay
        // zero.
        byte[] modeLabelBytes = new byte[constantTable[23]];
        modeLabelBytes[constantTable[0]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[2]] = (byte)constantTable[24];
        modeLabelBytes[constantTable[4]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[5]] = (byte)constantTable[25];
        modeLabelBytes[constantTable[7]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[8]] = (byte)constantTable[26];
        modeLabelBytes[constantTable[10]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[11]] = (byte)constantTable[27];
        modeLabelBytes[constantTable[13]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[14]] = (byte)constantTable[12];
        modeLabelBytes[constantTable[16]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[18]] = (byte)constantTable[28];
        modeLabelBytes[constantTable[20]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[21]] = (byte)constantTable[29];
        modeLabelBytes[constantTable[1]] = (byte)constantTable[0];
        modeLabelBytes[constantTable[30]] = (byte)constantTable[31];
        // The result becomes the mode group's label; no other code reads it.
        String modeLabel = Class_StringDecoder.bytesToString(modeLabelBytes);
        // Entry 2 supplies the ChoiceGroup type and entry 4 the option-array length; options are
        // written at indices from entries 0 and 2, so that length must cover both or the
        // assignment throws ArrayIndexOutOfBoundsException.
        int modeType = constantTable[2];
        String[] modeOptions = new String[constantTable[4]];
        int firstModeIndex = constantTable[0];
        byte[] firstModeBytes = new byte[constantTable[10]];
        firstModeBytes[constantTable[0]] = (byte)constantTable[0];
        firstModeBytes[constantTable[2]] = (byte)constantTable[32];
        firstModeBytes[constantTable[4]] = (byte)constantTable[17];
        firstModeBytes[constantTable[5]] = (byte)constantTable[33];
        firstModeBytes[constantTable[7]] = (byte)constantTable[0];
        firstModeBytes[constantTable[8]] = (byte)constantTable[22];
        // Each option string goes straight into its slot, and the constructor later selects one of
        // these same two indices.
        modeOptions[firstModeIndex] = Class_StringDecoder.bytesToString(firstModeBytes);
        int secondModeIndex = constantTable[2];
        byte[] secondModeBytes = new byte[constantTable[10]];
        secondModeBytes[constantTable[0]] = (byte)constantTable[0];
        secondModeBytes[constantTable[2]] = (byte)constantTable[34];
        secondModeBytes[constantTable[4]] = (byte)constantTable[17];
        secondModeBytes[constantTable[5]] = (byte)constantTable[35];
        secondModeBytes[constantTable[7]] = (byte)constantTable[0];
        secondModeBytes[constantTable[8]] = (byte)constantTable[22];
        modeOptions[secondModeIndex] = Class_StringDecoder.bytesToString(secondModeBytes);
        // Passing null for images gives text-only choices. The group is kept in a field because
        // commandAction reads its selected index.
        ChoiceGroup choiceGroup = new ChoiceGroup(modeLabel, modeType, modeOptions, null);
        this.modeGroup = choiceGroup;
        this.append(choiceGroup);
        byte[] flagLabelBytes = new byte[constantTable[36]];
        flagLabelBytes[constantTable[0]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[2]] = (byte)constantTable[37];
        flagLabelBytes[constantTable[4]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[5]] = (byte)constantTable[38];
        flagLabelBytes[constantTable[7]] = (byte)constantTable[17];
        flagLabelBytes[constantTable[8]] = (byte)constantTable[39];
        flagLabelBytes[constantTable[10]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[11]] = (byte)constantTable[9];
        flagLabelBytes[constantTable[13]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[14]] = (byte)constantTable[12];
        flagLabelBytes[constantTable[16]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[18]] = (byte)constantTable[40];
        flagLabelBytes[constantTable[20]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[21]] = (byte)constantTable[41];
        flagLabelBytes[constantTable[1]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[30]] = (byte)constantTable[42];
        flagLabelBytes[constantTable[23]] = (byte)constantTable[0];
        flagLabelBytes[constantTable[15]] = (byte)constantTable[9];
        String flagLabel = Class_StringDecoder.bytesToString(flagLabelBytes);
        // The flag group's type comes from entry 4 and its option count from entry 5.
        // commandAction checks each option with isSelected, so the strings written at indices from
        // entries 0, 2 and 4 must line up with flagOne, flagTwo and flagThree.
        int flagType = constantTable[4];
        String[] flagOptions = new String[constantTable[5]];
        int firstFlagIndex = constantTable[0];
        byte[] firstFlagBytes = new byte[constantTable[20]];
        firstFlagBytes[constantTable[0]] = (byte)constantTable[0];
        firstFlagBytes[constantTable[2]] = (byte)constantTable[34];
        firstFlagBytes[constantTable[4]] = (byte)constantTable[0];
        firstFlagBytes[constantTable[5]] = (byte)constantTable[27];
        firstFlagBytes[constantTable[7]] = (byte)constantTable[2];
        firstFlagBytes[constantTable[8]] = (byte)constantTable[43];
        firstFlagBytes[constantTable[10]] = (byte)constantTable[17];
        firstFlagBytes[constantTable[11]] = (byte)constantTable[44];
        firstFlagBytes[constantTable[13]] = (byte)constantTable[0];
        firstFlagBytes[constantTable[14]] = (byte)constantTable[31];
        firstFlagBytes[constantTable[16]] = (byte)constantTable[0];
        firstFlagBytes[constantTable[18]] = (byte)constantTable[45];
        flagOptions[firstFlagIndex] = Class_StringDecoder.bytesToString(firstFlagBytes);
        int secondFlagIndex = constantTable[2];
        byte[] secondFlagBytes = new byte[constantTable[23]];
        secondFlagBytes[constantTable[0]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[2]] = (byte)constantTable[34];
        secondFlagBytes[constantTable[4]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[5]] = (byte)constantTable[9];
        secondFlagBytes[constantTable[7]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[8]] = (byte)constantTable[31];
        secondFlagBytes[constantTable[10]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[11]] = (byte)constantTable[27];
        secondFlagBytes[constantTable[13]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[14]] = (byte)constantTable[12];
        secondFlagBytes[constantTable[16]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[18]] = (byte)constantTable[46];
        secondFlagBytes[constantTable[20]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[21]] = (byte)constantTable[31];
        secondFlagBytes[constantTable[1]] = (byte)constantTable[0];
        secondFlagBytes[constantTable[30]] = (byte)constantTable[27];
        flagOptions[secondFlagIndex] = Class_StringDecoder.bytesToString(secondFlagBytes);
        int thirdFlagIndex = constantTable[4];
        byte[] thirdFlagBytes = new byte[constantTable[23]];
        thirdFlagBytes[constantTable[0]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[2]] = (byte)constantTable[34];
        thirdFlagBytes[constantTable[4]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[5]] = (byte)constantTable[27];
        thirdFlagBytes[constantTable[7]] = (byte)constantTable[17];
        thirdFlagBytes[constantTable[8]] = (byte)constantTable[47];
        thirdFlagBytes[constantTable[10]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[11]] = (byte)constantTable[12];
        thirdFlagBytes[constantTable[13]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[14]] = (byte)constantTable[48];
        thirdFlagBytes[constantTable[16]] = (byte)constantTable[2];
        thirdFlagBytes[constantTable[18]] = (byte)constantTable[49];
        thirdFlagBytes[constantTable[20]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[21]] = (byte)constantTable[31];
        thirdFlagBytes[constantTable[1]] = (byte)constantTable[0];
        thirdFlagBytes[constantTable[30]] = (byte)constantTable[27];
        flagOptions[thirdFlagIndex] = Class_StringDecoder.bytesToString(thirdFlagBytes);
        // Stored for commandAction and for the selection calls at the end of the constructor.
        ChoiceGroup flagChoiceGroup = new ChoiceGroup(flagLabel, flagType, flagOptions, null);
        this.flagGroup = flagChoiceGroup;
        this.append(flagChoiceGroup);
        byte[] fieldOneLabelBytes = new byte[constantTable[12]];
        fieldOneLabelBytes[constantTable[0]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[2]] = (byte)constantTable[50];
        fieldOneLabelBytes[constantTable[4]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[5]] = (byte)constantTable[12];
        fieldOneLabelBytes[constantTable[7]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[8]] = (byte)constantTable[51];
        fieldOneLabelBytes[constantTable[10]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[11]] = (byte)constantTable[52];
        fieldOneLabelBytes[constantTable[13]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[14]] = (byte)constantTable[12];
        fieldOneLabelBytes[constantTable[16]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[18]] = (byte)constantTable[53];
        fieldOneLabelBytes[constantTable[20]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[21]] = (byte)constantTable[41];
        fieldOneLabelBytes[constantTable[1]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[30]] = (byte)constantTable[42];
        fieldOneLabelBytes[constantTable[23]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[15]] = (byte)constantTable[9];
        fieldOneLabelBytes[constantTable[36]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[54]] = (byte)constantTable[12];
        fieldOneLabelBytes[constantTable[55]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[56]] = (byte)constantTable[34];
        fieldOneLabelBytes[constantTable[57]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[58]] = (byte)constantTable[27];
        fieldOneLabelBytes[constantTable[59]] = (byte)constantTable[2];
        fieldOneLabelBytes[constantTable[60]] = (byte)constantTable[43];
        fieldOneLabelBytes[constantTable[61]] = (byte)constantTable[17];
        fieldOneLabelBytes[constantTable[62]] = (byte)constantTable[44];
        fieldOneLabelBytes[constantTable[63]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[64]] = (byte)constantTable[31];
        fieldOneLabelBytes[constantTable[17]] = (byte)constantTable[0];
        fieldOneLabelBytes[constantTable[65]] = (byte)constantTable[45];
        String fieldOneLabel = Class_StringDecoder.bytesToString(fieldOneLabelBytes);
        // The field starts with the current threshold in decimal, with maximum size from entry 14
        // and constraints from entry 4. Under the MIDP TextField contract, starting text longer
        // than that size or not allowed by the constraints makes the constructor throw
        // IllegalArgumentException.
        String fieldOneText = String.valueOf(valueOne);
        int fieldOneSize = constantTable[14];
        int fieldOneConstraints = constantTable[4];
        TextField textField = new TextField(fieldOneLabel, fieldOneText, fieldOneSize, fieldOneConstraints);
        this.valueFieldOne = textField;
        this.append(textField);
        byte[] fieldTwoLabelBytes = new byte[constantTable[61]];
        fieldTwoLabelBytes[constantTable[0]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[2]] = (byte)constantTable[50];
        fieldTwoLabelBytes[constantTable[4]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[5]] = (byte)constantTable[12];
        fieldTwoLabelBytes[constantTable[7]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[8]] = (byte)constantTable[51];
        fieldTwoLabelBytes[constantTable[10]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[11]] = (byte)constantTable[52];
        fieldTwoLabelBytes[constantTable[13]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[14]] = (byte)constantTable[12];
        fieldTwoLabelBytes[constantTable[16]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[18]] = (byte)constantTable[34];
        fieldTwoLabelBytes[constantTable[20]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[21]] = (byte)constantTable[9];
        fieldTwoLabelBytes[constantTable[1]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[30]] = (byte)constantTable[31];
        fieldTwoLabelBytes[constantTable[23]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[15]] = (byte)constantTable[27];
        fieldTwoLabelBytes[constantTable[36]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[54]] = (byte)constantTable[12];
        fieldTwoLabelBytes[constantTable[55]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[56]] = (byte)constantTable[66];
        fieldTwoLabelBytes[constantTable[57]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[58]] = (byte)constantTable[31];
        fieldTwoLabelBytes[constantTable[59]] = (byte)constantTable[0];
        fieldTwoLabelBytes[constantTable[60]] = (byte)constantTable[27];
        String fieldTwoLabel = Class_StringDecoder.bytesToString(fieldTwoLabelBytes);
        // Same size and constraints as the first field; only the label and the starting value
        // differ.
        String fieldTwoText = String.valueOf(valueTwo);
        int fieldTwoSize = constantTable[14];
        int fieldTwoConstraints = constantTable[4];
        TextField textField2 = new TextField(fieldTwoLabel, fieldTwoText, fieldTwoSize, fieldTwoConstraints);
        this.valueFieldTwo = textField2;
        this.append(textField2);
        byte[] fieldThreeLabelBytes = new byte[constantTable[61]];
        fieldThreeLabelBytes[constantTable[0]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[2]] = (byte)constantTable[50];
        fieldThreeLabelBytes[constantTable[4]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[5]] = (byte)constantTable[12];
        fieldThreeLabelBytes[constantTable[7]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[8]] = (byte)constantTable[51];
        fieldThreeLabelBytes[constantTable[10]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[11]] = (byte)constantTable[52];
        fieldThreeLabelBytes[constantTable[13]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[14]] = (byte)constantTable[12];
        fieldThreeLabelBytes[constantTable[16]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[18]] = (byte)constantTable[34];
        fieldThreeLabelBytes[constantTable[20]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[21]] = (byte)constantTable[27];
        fieldThreeLabelBytes[constantTable[1]] = (byte)constantTable[17];
        fieldThreeLabelBytes[constantTable[30]] = (byte)constantTable[47];
        fieldThreeLabelBytes[constantTable[23]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[15]] = (byte)constantTable[12];
        fieldThreeLabelBytes[constantTable[36]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[54]] = (byte)constantTable[37];
        fieldThreeLabelBytes[constantTable[55]] = (byte)constantTable[2];
        fieldThreeLabelBytes[constantTable[56]] = (byte)constantTable[49];
        fieldThreeLabelBytes[constantTable[57]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[58]] = (byte)constantTable[31];
        fieldThreeLabelBytes[constantTable[59]] = (byte)constantTable[0];
        fieldThreeLabelBytes[constantTable[60]] = (byte)constantTable[27];
        String fieldThreeLabel = Class_StringDecoder.bytesToString(fieldThreeLabelBytes);
        // Pre-filled from valueThree, so the three fields map one-to-one to valueOne, valueTwo and
        // valueThree in commandAction.
        String fieldThreeText = String.valueOf(valueThree);
        int fieldThreeSize = constantTable[14];
        int fieldThreeConstraints = constantTable[4];
        TextField textField3 = new TextField(fieldThreeLabel, fieldThreeText, fieldThreeSize, fieldThreeConstraints);
        this.valueFieldThree = textField3;
        this.append(textField3);
        byte[] saveLabelBytes = new byte[constantTable[13]];
        saveLabelBytes[constantTable[0]] = (byte)constantTable[0];
        saveLabelBytes[constantTable[2]] = (byte)constantTable[67];
        saveLabelBytes[constantTable[4]] = (byte)constantTable[0];
        saveLabelBytes[constantTable[5]] = (byte)constantTable[46];
        saveLabelBytes[constantTable[7]] = (byte)constantTable[0];
        saveLabelBytes[constantTable[8]] = (byte)constantTable[68];
        saveLabelBytes[constantTable[10]] = (byte)constantTable[0];
        saveLabelBytes[constantTable[11]] = (byte)constantTable[69];
        String saveLabel = Class_StringDecoder.bytesToString(saveLabelBytes);
        // The save command's priority comes from entry 0 and its type from entry 7. The reference
        // is kept in saveCommand for the identity check in commandAction.
        int savePriority = constantTable[0];
        int saveType = constantTable[7];
        Command command = new Command(saveLabel, saveType, savePriority);
        this.saveCommand = command;
        this.addCommand(command);
        byte[] backLabelBytes = new byte[constantTable[20]];
        backLabelBytes[constantTable[0]] = (byte)constantTable[0];
        backLabelBytes[constantTable[2]] = (byte)constantTable[3];
        backLabelBytes[constantTable[4]] = (byte)constantTable[0];
        backLabelBytes[constantTable[5]] = (byte)constantTable[46];
        backLabelBytes[constantTable[7]] = (byte)constantTable[0];
        backLabelBytes[constantTable[8]] = (byte)constantTable[31];
        backLabelBytes[constantTable[10]] = (byte)constantTable[0];
        backLabelBytes[constantTable[11]] = (byte)constantTable[26];
        backLabelBytes[constantTable[13]] = (byte)constantTable[0];
        backLabelBytes[constantTable[14]] = (byte)constantTable[69];
        backLabelBytes[constantTable[16]] = (byte)constantTable[0];
        backLabelBytes[constantTable[18]] = (byte)constantTable[48];
        String backLabel = Class_StringDecoder.bytesToString(backLabelBytes);
        // This command is added but never stored, so commandAction treats it as any non-save
        // command and returns to the main screen without touching a setting.
        int backPriority = constantTable[0];
        int backType = constantTable[11];
        Command command2 = new Command(backLabel, backType, backPriority);
        this.addCommand(command2);
        // Registering this form as the listener routes both commands to commandAction; without it
        // the commands would show but trigger nothing.
        this.setCommandListener(this);
        // The constructor selects the index from entry 0 when modeSelected is set and from entry 2
        // otherwise. commandAction reverses this mapping, so the two must change together or each
        // save would flip the mode.
        ChoiceGroup choiceGroup2 = this.modeGroup;
        int modeIndex = isNonZero(modeSelected ? 1 : 0) ? constantTable[0] : constantTable[2];
        choiceGroup2.setSelectedIndex(modeIndex, constantTable[2] != 0);
        // Each flag sets the option at the same table index that commandAction reads it back from.
        this.flagGroup.setSelectedIndex(constantTable[0], flagOne);
        this.flagGroup.setSelectedIndex(constantTable[2], flagTwo);
        this.flagGroup.setSelectedIndex(constantTable[4], flagThree);
    }

    /**
     * Builds the raw title bytes, with the array length from entry 1; the constructor passes them
     * to bytesToString inside its super call.
     */
    private static byte[] titleBytes() {
        byte[] titleBytes = new byte[constantTable[1]];
        titleBytes[constantTable[0]] = (byte)constantTable[0];
        titleBytes[constantTable[2]] = (byte)constantTable[3];
        titleBytes[constantTable[4]] = (byte)constantTable[0];
        titleBytes[constantTable[5]] = (byte)constantTable[6];
        titleBytes[constantTable[7]] = (byte)constantTable[0];
        titleBytes[constantTable[8]] = (byte)constantTable[9];
        titleBytes[constantTable[10]] = (byte)constantTable[0];
        titleBytes[constantTable[11]] = (byte)constantTable[12];
        titleBytes[constantTable[13]] = (byte)constantTable[2];
        titleBytes[constantTable[14]] = (byte)constantTable[15];
        titleBytes[constantTable[16]] = (byte)constantTable[17];
        titleBytes[constantTable[18]] = (byte)constantTable[19];
        titleBytes[constantTable[20]] = (byte)constantTable[0];
        titleBytes[constantTable[21]] = (byte)constantTable[22];
        return titleBytes;
    }

    /**
     * Looks up the settings record under a key built from keyBytes and, if one exists, reads four
     * booleans and then three ints in the order saveState writes them. That is 4 one-byte booleans
     * plus 3 four-byte big-endian ints, 16 bytes in all. The key bytes must stay identical to
     * those in saveState, or saved settings are never found.
     */
    static void loadState() {
        byte[] keyBytes = new byte[constantTable[59]];
        keyBytes[constantTable[0]] = (byte)constantTable[0];
        keyBytes[constantTable[2]] = (byte)constantTable[52];
        keyBytes[constantTable[4]] = (byte)constantTable[0];
        keyBytes[constantTable[5]] = (byte)constantTable[27];
        keyBytes[constantTable[7]] = (byte)constantTable[0];
        keyBytes[constantTable[8]] = (byte)constantTable[38];
        keyBytes[constantTable[10]] = (byte)constantTable[0];
        keyBytes[constantTable[11]] = (byte)constantTable[31];
        keyBytes[constantTable[13]] = (byte)constantTable[0];
        keyBytes[constantTable[14]] = (byte)constantTable[45];
        keyBytes[constantTable[16]] = (byte)constantTable[0];
        keyBytes[constantTable[18]] = (byte)constantTable[24];
        keyBytes[constantTable[20]] = (byte)constantTable[0];
        keyBytes[constantTable[21]] = (byte)constantTable[9];
        keyBytes[constantTable[1]] = (byte)constantTable[0];
        keyBytes[constantTable[30]] = (byte)constantTable[26];
        keyBytes[constantTable[23]] = (byte)constantTable[0];
        keyBytes[constantTable[15]] = (byte)constantTable[27];
        keyBytes[constantTable[36]] = (byte)constantTable[0];
        keyBytes[constantTable[54]] = (byte)constantTable[70];
        keyBytes[constantTable[55]] = (byte)constantTable[0];
        keyBytes[constantTable[56]] = (byte)constantTable[69];
        keyBytes[constantTable[57]] = (byte)constantTable[0];
        keyBytes[constantTable[58]] = (byte)constantTable[31];
        byte[] record;
        // A missing record leaves the current statics untouched, which on first load means false
        // flags and thresholds from entry 0.
        if (!notNull(record = Class_Storage.readRecord(Class_StringDecoder.bytesToString(keyBytes)))) {
            return;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        // Fields are assigned as they are read. With a 6-byte record, the mode and three flags are
        // set from the first 4 bytes, then readInt finds only 2 bytes left and throws
        // EOFException. The catch returns with those four updated and the thresholds unchanged.
        try {
            modeSelected = dataInputStream.readBoolean();
            flagOne = dataInputStream.readBoolean();
            flagTwo = dataInputStream.readBoolean();
            // readBoolean treats any nonzero byte as true, so a stored byte of 7 loads as true.
            flagThree = dataInputStream.readBoolean();
            valueOne = dataInputStream.readInt();
            valueTwo = dataInputStream.readInt();
            valueThree = dataInputStream.readInt();
            dataInputStream.close();
            byteArrayInputStream.close();
        }
        catch (Exception exception) {
            // Any read failure ends the method quietly, so cinitclone cannot tell a failed load
            // from a missing record.
            return;
        }
    }

    /**
     * Serialises the seven statics into a byte array, stores it with Class_Storage.saveRecord
     * under the key loadState uses, then passes a built message to Class_Log.logMessage.
     */
    public static void saveState() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // This write order is the record format, and loadState reads in the same sequence.
            // Adding or reordering a field means changing both methods, and records written in the
            // old order would then load into the wrong fields.
            dataOutputStream.writeBoolean(modeSelected);
            dataOutputStream.writeBoolean(flagOne);
            dataOutputStream.writeBoolean(flagTwo);
            dataOutputStream.writeBoolean(flagThree);
            dataOutputStream.writeInt(valueOne);
            dataOutputStream.writeInt(valueTwo);
            dataOutputStream.writeInt(valueThree);
            byte[] keyBytes = new byte[constantTable[59]];
            keyBytes[constantTable[0]] = (byte)constantTable[0];
            keyBytes[constantTable[2]] = (byte)constantTable[52];
            keyBytes[constantTable[4]] = (byte)constantTable[0];
            keyBytes[constantTable[5]] = (byte)constantTable[27];
            keyBytes[constantTable[7]] = (byte)constantTable[0];
            keyBytes[constantTable[8]] = (byte)constantTable[38];
            keyBytes[constantTable[10]] = (byte)constantTable[0];
            keyBytes[constantTable[11]] = (byte)constantTable[31];
            keyBytes[constantTable[13]] = (byte)constantTable[0];
            keyBytes[constantTable[14]] = (byte)constantTable[45];
            keyBytes[constantTable[16]] = (byte)constantTable[0];
            keyBytes[constantTable[18]] = (byte)constantTable[24];
            keyBytes[constantTable[20]] = (byte)constantTable[0];
            keyBytes[constantTable[21]] = (byte)constantTable[9];
            keyBytes[constantTable[1]] = (byte)constantTable[0];
            keyBytes[constantTable[30]] = (byte)constantTable[26];
            keyBytes[constantTable[23]] = (byte)constantTable[0];
            keyBytes[constantTable[15]] = (byte)constantTable[27];
            keyBytes[constantTable[36]] = (byte)constantTable[0];
            keyBytes[constantTable[54]] = (byte)constantTable[70];
            keyBytes[constantTable[55]] = (byte)constantTable[0];
            keyBytes[constantTable[56]] = (byte)constantTable[69];
            keyBytes[constantTable[57]] = (byte)constantTable[0];
            keyBytes[constantTable[58]] = (byte)constantTable[31];
            // This key must match the one in loadState byte for byte.
            String recordKey = Class_StringDecoder.bytesToString(keyBytes);
            // DataOutputStream passes each write straight to the ByteArrayOutputStream, so
            // toByteArray already holds all 16 bytes even though flush is called afterwards.
            byte[] recordData = byteArrayOutputStream.toByteArray();
            // If saveRecord throws, the catch skips the log message, and the statics assigned by
            // commandAction stay changed in memory even though nothing was stored.
            Class_Storage.saveRecord(recordKey, recordData);
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            byte[] messageBytes = new byte[constantTable[71]];
            messageBytes[constantTable[0]] = (byte)constantTable[0];
            messageBytes[constantTable[2]] = (byte)constantTable[37];
            messageBytes[constantTable[4]] = (byte)constantTable[2];
            messageBytes[constantTable[5]] = (byte)constantTable[43];
            messageBytes[constantTable[7]] = (byte)constantTable[0];
            messageBytes[constantTable[8]] = (byte)constantTable[41];
            messageBytes[constantTable[10]] = (byte)constantTable[0];
            messageBytes[constantTable[11]] = (byte)constantTable[12];
            messageBytes[constantTable[13]] = (byte)constantTable[0];
            messageBytes[constantTable[14]] = (byte)constantTable[26];
            messageBytes[constantTable[16]] = (byte)constantTable[0];
            messageBytes[constantTable[18]] = (byte)constantTable[6];
            messageBytes[constantTable[20]] = (byte)constantTable[0];
            messageBytes[constantTable[21]] = (byte)constantTable[9];
            messageBytes[constantTable[1]] = (byte)constantTable[0];
            messageBytes[constantTable[30]] = (byte)constantTable[12];
            messageBytes[constantTable[23]] = (byte)constantTable[2];
            messageBytes[constantTable[15]] = (byte)constantTable[15];
            messageBytes[constantTable[36]] = (byte)constantTable[17];
            messageBytes[constantTable[54]] = (byte)constantTable[19];
            messageBytes[constantTable[55]] = (byte)constantTable[0];
            messageBytes[constantTable[56]] = (byte)constantTable[22];
            messageBytes[constantTable[57]] = (byte)constantTable[0];
            messageBytes[constantTable[58]] = (byte)constantTable[12];
            messageBytes[constantTable[59]] = (byte)constantTable[0];
            messageBytes[constantTable[60]] = (byte)constantTable[22];
            messageBytes[constantTable[61]] = (byte)constantTable[0];
            messageBytes[constantTable[62]] = (byte)constantTable[27];
            messageBytes[constantTable[63]] = (byte)constantTable[0];
            messageBytes[constantTable[64]] = (byte)constantTable[6];
            messageBytes[constantTable[17]] = (byte)constantTable[0];
            messageBytes[constantTable[65]] = (byte)constantTable[31];
            messageBytes[constantTable[12]] = (byte)constantTable[0];
            messageBytes[constantTable[72]] = (byte)constantTable[27];
            messageBytes[constantTable[73]] = (byte)constantTable[0];
            messageBytes[constantTable[74]] = (byte)constantTable[12];
            messageBytes[constantTable[75]] = (byte)constantTable[0];
            messageBytes[constantTable[50]] = (byte)constantTable[26];
            messageBytes[constantTable[76]] = (byte)constantTable[0];
            messageBytes[constantTable[77]] = (byte)constantTable[78];
            messageBytes[constantTable[79]] = (byte)constantTable[0];
            messageBytes[constantTable[49]] = (byte)constantTable[31];
            messageBytes[constantTable[80]] = (byte)constantTable[0];
            messageBytes[constantTable[81]] = (byte)constantTable[45];
            String message = Class_StringDecoder.bytesToString(messageBytes);
            Class_Log.logMessage(message);
        }
        catch (Exception exception) {
            // A failure in writing, storing or logging ends the method without a signal, so
            // callers cannot tell whether the save went through.
            return;
        }
    }

    /**
     * Handles both form commands. The save command copies the widgets into the statics and
     * persists them. Any other command, or a save that throws, just switches the display back to
     * Class_MainScreen.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (sameReference(command, this.saveCommand)) {
            try {
                // parseInt throws NumberFormatException on an empty field. All three are parsed
                // before any static is assigned, so a bad number changes nothing in memory and
                // saveState is skipped.
                int first = Integer.parseInt(valueFieldOne.getString());
                int second = Integer.parseInt(valueFieldTwo.getString());
                int third = Integer.parseInt(valueFieldThree.getString());
                // Selected index zero maps to entry 2 and any other index to entry 0, and bit 0 of
                // that entry becomes modeSelected. This is the reverse of the constructor's choice
                // of index.
                int modeFlag = isZero(this.modeGroup.getSelectedIndex()) ? constantTable[2] : constantTable[0];
                modeSelected = (modeFlag & 1) != 0;
                // The flags are read by the same table indices the constructor used to set them,
                // so each flag reflects its own option.
                flagOne = this.flagGroup.isSelected(constantTable[0]);
                flagTwo = this.flagGroup.isSelected(constantTable[2]);
                flagThree = this.flagGroup.isSelected(constantTable[4]);
                // Thresholds are stored as parsed, with no range check. A value of 250 lets every
                // percentage up to 250 pass for that type, and -5 lets only percentages of -5 or
                // lower pass.
                valueOne = first;
                valueTwo = second;
                valueThree = third;
                // saveState catches its own exceptions, so a storage failure never reaches the
                // catch below and the display still switches at the end.
                saveState();
            }
            catch (Exception exception) {
                // On a parse failure the screen still changes and no message is shown.
                Display.getDisplay(Class_App.instance).setCurrent(Class_MainScreen.instance);
                return;
            }
        }
        // Reached after a successful save and for every other command.
        Display.getDisplay(Class_App.instance).setCurrent(Class_MainScreen.instance);
    }

    /**
     * Returns the floor of part as a percentage of total, computed in double so part * 100 cannot
     * overflow int. For example, part 3 and total 8 give 300.0 / 8.0 = 37.5, floored to 37. A
     * negative part floors downward: -1 of 3 gives -33.33, floored to -34 rather than the -33 of
     * int division.
     */
    public static int percentOf(int part, int total) {
        // A zero or negative total is rejected before dividing, with an IllegalArgumentException
        // whose message is built from the bytes below; matchesResult does not catch it.
        if (isNotPositive(total)) {
            byte[] messageBytes = new byte[constantTable[82]];
            messageBytes[constantTable[0]] = (byte)constantTable[0];
            messageBytes[constantTable[2]] = (byte)constantTable[83];
            messageBytes[constantTable[4]] = (byte)constantTable[0];
            messageBytes[constantTable[5]] = (byte)constantTable[46];
            messageBytes[constantTable[7]] = (byte)constantTable[0];
            messageBytes[constantTable[8]] = (byte)constantTable[84];
            messageBytes[constantTable[10]] = (byte)constantTable[0];
            messageBytes[constantTable[11]] = (byte)constantTable[12];
            messageBytes[constantTable[13]] = (byte)constantTable[0];
            messageBytes[constantTable[14]] = (byte)constantTable[51];
            messageBytes[constantTable[16]] = (byte)constantTable[0];
            messageBytes[constantTable[18]] = (byte)constantTable[52];
            messageBytes[constantTable[20]] = (byte)constantTable[0];
            messageBytes[constantTable[21]] = (byte)constantTable[12];
            messageBytes[constantTable[1]] = (byte)constantTable[0];
            messageBytes[constantTable[30]] = (byte)constantTable[85];
            messageBytes[constantTable[23]] = (byte)constantTable[0];
            messageBytes[constantTable[15]] = (byte)constantTable[41];
            messageBytes[constantTable[36]] = (byte)constantTable[0];
            messageBytes[constantTable[54]] = (byte)constantTable[86];
            messageBytes[constantTable[55]] = (byte)constantTable[0];
            messageBytes[constantTable[56]] = (byte)constantTable[22];
            messageBytes[constantTable[57]] = (byte)constantTable[0];
            messageBytes[constantTable[58]] = (byte)constantTable[12];
            messageBytes[constantTable[59]] = (byte)constantTable[0];
            messageBytes[constantTable[60]] = (byte)constantTable[87];
            messageBytes[constantTable[61]] = (byte)constantTable[0];
            messageBytes[constantTable[62]] = (byte)constantTable[69];
            messageBytes[constantTable[63]] = (byte)constantTable[0];
            messageBytes[constantTable[64]] = (byte)constantTable[12];
            messageBytes[constantTable[17]] = (byte)constantTable[0];
            messageBytes[constantTable[65]] = (byte)constantTable[45];
            messageBytes[constantTable[12]] = (byte)constantTable[0];
            messageBytes[constantTable[72]] = (byte)constantTable[88];
            messageBytes[constantTable[73]] = (byte)constantTable[0];
            messageBytes[constantTable[74]] = (byte)constantTable[69];
            messageBytes[constantTable[75]] = (byte)constantTable[0];
            messageBytes[constantTable[50]] = (byte)constantTable[46];
            messageBytes[constantTable[76]] = (byte)constantTable[0];
            messageBytes[constantTable[77]] = (byte)constantTable[22];
            messageBytes[constantTable[79]] = (byte)constantTable[0];
            messageBytes[constantTable[49]] = (byte)constantTable[69];
            messageBytes[constantTable[80]] = (byte)constantTable[0];
            messageBytes[constantTable[81]] = (byte)constantTable[88];
            messageBytes[constantTable[71]] = (byte)constantTable[0];
            messageBytes[constantTable[89]] = (byte)constantTable[12];
            messageBytes[constantTable[90]] = (byte)constantTable[0];
            messageBytes[constantTable[91]] = (byte)constantTable[22];
            messageBytes[constantTable[92]] = (byte)constantTable[0];
            messageBytes[constantTable[93]] = (byte)constantTable[27];
            messageBytes[constantTable[94]] = (byte)constantTable[0];
            messageBytes[constantTable[95]] = (byte)constantTable[46];
            messageBytes[constantTable[96]] = (byte)constantTable[0];
            messageBytes[constantTable[97]] = (byte)constantTable[31];
            messageBytes[constantTable[98]] = (byte)constantTable[0];
            messageBytes[constantTable[99]] = (byte)constantTable[12];
            messageBytes[constantTable[100]] = (byte)constantTable[0];
            messageBytes[constantTable[101]] = (byte)constantTable[92];
            throw new IllegalArgumentException(Class_StringDecoder.bytesToString(messageBytes));
        }
        double scaledPart = (double)part * 100.0;
        double divisor = total;
        // The narrowing cast clamps values outside int range: part Integer.MAX_VALUE over total 1
        // gives 214748364700.0, which becomes Integer.MAX_VALUE.
        return (int)Math.floor(scaledPart / divisor);
    }

    /**
     * Nothing matches unless the result is non-null and modeSelected is set. Each branch checks
     * one type, its flag, and whether the result's percentage is at or below that type's
     * threshold. The first branch that passes returns entry 2 as a boolean; otherwise entry 0 is
     * returned.
     */
    public static boolean matchesResult(Class_Result result) {
        if (notNull(result) && isNonZero(modeSelected ? 1 : 0)) {
            // Because && short-circuits, percentOf runs only after the type and flag tests pass,
            // so a total of 0 throws only for an enabled type. Example: type 0, flagOne set,
            // current 30 and total 120 give 25, which passes when valueOne is 25 or more.
            if (isZero(result.type) && isNonZero(flagOne ? 1 : 0)
                    && intLessOrEqual(percentOf(result.current, result.total), valueOne)) {
                return constantTable[2] != 0;
            }
            // Types are compared against table entries 2 and 4, the same indices used for the
            // second and third flag options, so any other type value is never matched.
            if (intEquals(result.type, constantTable[2]) && isNonZero(flagTwo ? 1 : 0)
                    && intLessOrEqual(percentOf(result.current, result.total), valueTwo)) {
                return constantTable[2] != 0;
            }
            if (intEquals(result.type, constantTable[4]) && isNonZero(flagThree ? 1 : 0)
                    && intLessOrEqual(percentOf(result.current, result.total), valueThree)) {
                return constantTable[2] != 0;
            }
        }
        // Also reached for a null result, when modeSelected is false, or when the type's flag is
        // off or its percentage exceeds the threshold.
        return constantTable[0] != 0;
    }

    // Fills the table of small integer constants used throughout this class.
    private static void initConstantTable() {
        // The size must exceed the highest index read anywhere in the class, which is 101 in
        // percentOf's message.
        constantTable = new int[102];
        // Every entry is a constant integer expression, so the table holds the same values on
        // every load. Editing one entry changes each length, index, byte or widget setting that
        // reads it.
        constantTable[0] = (0x47 ^ 0x40) << " ".length() & ~((0x14 ^ 0x13) << " ".length());
        constantTable[1] = (99 + 64 - 8 + 14 ^ (0x26 ^ 0x71) << " ".length()) << " ".length();
        constantTable[2] = " ".length();
        constantTable[3] = (0xc8 ^ 0xbf) << " ".length() ^ 146 + 14 - 59 + 72;
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = -(0xa6 ^ 0x86);
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0x3b ^ 0x3c ^ " ".length() << " ".length();
        constantTable[9] = 0xf0 ^ 0x99;
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = 0xe ^ 0x7d ^ (0x31 ^ 0x2c) << (" ".length() << " ".length());
        constantTable[12] = " ".length() << (149 + 98 - 92 + 38 ^ (0x82 ^ 0xb3) << (" ".length() << " ".length()));
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = 2 + 15 - -108 + 50 ^ (0x34 ^ 0x67) << " ".length();
        constantTable[15] = (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length())) ^ (0x50 ^ 0x31);
        constantTable[16] = (0xdd ^ 0x84 ^ (0x29 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
        constantTable[17] = (0x67 ^ 0x68) << " ".length();
        constantTable[18] = 0xbc ^ 0xb7;
        constantTable[19] = -((0xb9 ^ 0xaa) << " ".length() ^ (0xf3 ^ 0x9c));
        constantTable[20] = "   ".length() << (" ".length() << " ".length());
        constantTable[21] = 0xbf ^ 0xb2;
        constantTable[22] = (0x99 ^ 0x84) << (" ".length() << " ".length());
        constantTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[24] = 0xe4 ^ 0xaf;
        constantTable[25] = -(0x67 ^ 0x74);
        constantTable[26] = 0xd0 ^ 0xb3;
        constantTable[27] = ((0x67 ^ 0x20) << " ".length() ^ 74 + 55 - 31 + 33) << "   ".length();
        constantTable[28] = 80 + 160 - 197 + 148 ^ (0x4a ^ 0x29) << " ".length();
        constantTable[29] = -(0x51 ^ 0x47);
        constantTable[30] = 0xaf ^ 0xa0;
        constantTable[31] = ((0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x12 ^ 0x49)) << " ".length();
        constantTable[32] = (0x20 ^ 1) << " ".length();
        constantTable[33] = -((0x66 ^ 0xd) << " ".length() ^ 40 + 28 - 47 + 112);
        constantTable[34] = (0x3e ^ 0x1f ^ (0x9f ^ 0x92) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constantTable[35] = -((0xe0 ^ 0xc1) << " ".length() ^ (0x7c ^ 0x6f));
        constantTable[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x25 ^ 0x1c))
                << " ".length();
        constantTable[37] = (0x1e ^ 0xd) << (" ".length() << " ".length());
        constantTable[38] = 0x7b ^ 0x14;
        constantTable[39] = -(0xeb ^ 0xb4);
        constantTable[40] = 168 + 159 - 157 + 41 ^ (0 ^ 0x51) << " ".length();
        constantTable[41] = (0x4c ^ 0x21) << " ".length() ^ 61 + 58 - 2 + 58;
        constantTable[42] = -(0x48 ^ 0x57);
        constantTable[43] = -(0x2f ^ 0x72 ^ (0x74 ^ 0x79));
        constantTable[44] = -(56 + 47 - -6 + 54 ^ " ".length() << (0xb8 ^ 0xbf));
        constantTable[45] = 0x5b ^ 0x3c;
        constantTable[46] = 0x99 ^ 0xc6 ^ (0x8d ^ 0x92) << " ".length();
        constantTable[47] = -(0x7e ^ 0x67);
        constantTable[48] = (0x31 ^ 0x2a) << (" ".length() << " ".length());
        constantTable[49] = 0x43 ^ 0x6a;
        constantTable[50] = 0x73 ^ 0x56;
        constantTable[51] = (0x79 ^ 0x68 ^ "   ".length() << "   ".length()) << "   ".length();
        constantTable[52] = (0x78 ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
        constantTable[53] = 0xc8 ^ 0x93 ^ (0x74 ^ 0x71) << " ".length();
        constantTable[54] = 0x55 ^ 0x46;
        constantTable[55] = ((0x9e ^ 0x89) << (" ".length() << " ".length()) ^ (0x46 ^ 0x1f))
                << (" ".length() << " ".length());
        constantTable[56] = " ".length() << ("   ".length() << " ".length()) ^ (0x5d ^ 8);
        constantTable[57] = (0xbe ^ 0xb5) << " ".length();
        constantTable[58] = 0x2a ^ 0x3d;
        constantTable[59] = "   ".length() << "   ".length();
        constantTable[60] = 0x2f ^ 0x36;
        constantTable[61] = (0xe ^ 3) << " ".length();
        constantTable[62] = 0x45 ^ 0x5e;
        constantTable[63] = ((0x8b ^ 0x94) << " ".length() ^ (0xf8 ^ 0xc1)) << (" ".length() << " ".length());
        constantTable[64] = 139 + 91 - 191 + 114 ^ (0x88 ^ 0xa9) << (" ".length() << " ".length());
        constantTable[65] = (0x66 ^ 0x45) << (" ".length() << " ".length()) ^ 43 + 131 - 121 + 94;
        constantTable[66] = 173 + 72 - 212 + 172 ^ (0x2d ^ 0xe) << (" ".length() << " ".length());
        constantTable[67] = 0x50 ^ 3;
        constantTable[68] = (0xb0 ^ 0x8b) << " ".length();
        constantTable[69] = (0x39 ^ 0xc) << " ".length() ^ (0x96 ^ 0x99);
        constantTable[70] = 66 + 143 - 15 + 55 ^ (0x14 ^ 0x11) << (0x7e ^ 0x7b);
        constantTable[71] = (0x8c ^ 0x87) << (" ".length() << " ".length());
        constantTable[72] = 0x76 ^ 0x57;
        constantTable[73] = (0x6c ^ 0x7d) << " ".length();
        constantTable[74] = 0x11 ^ 0 ^ (0x60 ^ 0x79) << " ".length();
        constantTable[75] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
        constantTable[76] = (48 + 10 - 22 + 147 ^ (0x21 ^ 8) << (" ".length() << " ".length())) << " ".length();
        constantTable[77] = (0x12 ^ 0xd) << " ".length() ^ (0x15 ^ 0xc);
        constantTable[78] = -(0x98 ^ 0x94);
        constantTable[79] = (0xd6 ^ 0xbb ^ (0x71 ^ 0x7c) << "   ".length()) << "   ".length();
        constantTable[80] = (0x36 ^ 0x23) << " ".length();
        constantTable[81] = 0x7a ^ 0x51;
        constantTable[82] = (" ".length() ^ (0xd ^ 0xa) << (" ".length() << " ".length())) << " ".length();
        constantTable[83] = 0xaa ^ 0x95 ^ (0x84 ^ 0xbd) << " ".length();
        constantTable[84] = (0x15 ^ 0x1a) << "   ".length();
        constantTable[85] = 26 + 177 - 44 + 70 ^ (0x90 ^ 0x81) << "   ".length();
        constantTable[86] = 0x4c ^ 0x3f;
        constantTable[87] = (0xb ^ 0x7a ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constantTable[88] = (31 + 93 - 40 + 81 ^ (9 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        constantTable[89] = 0x79 ^ 0x52 ^ "   ".length() << " ".length();
        constantTable[90] = ((0x39 ^ 0x32) << "   ".length() ^ (0x74 ^ 0x3b)) << " ".length();
        constantTable[91] = 0x13 ^ 0x64 ^ (0x36 ^ 0x3d) << "   ".length();
        constantTable[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[93] = 0x56 ^ 0x5f ^ (0xb0 ^ 0xb7) << "   ".length();
        constantTable[94] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 162 + 172 - 233 + 80) << " ".length();
        constantTable[95] = (0x55 ^ 0x2e) << " ".length() ^ 92 + 137 - 171 + 139;
        constantTable[96] = (0x8a ^ 0x87) << (" ".length() << " ".length());
        constantTable[97] = 0x77 ^ 0x3a ^ (5 ^ 0xa) << "   ".length();
        constantTable[98] = (0x16 ^ 0xd) << " ".length();
        constantTable[99] = 0x8c ^ 0xbb;
        constantTable[100] = (0x3b ^ 0x3c) << "   ".length();
        constantTable[101] = 142 + 48 - 70 + 43 ^ (0xf8 ^ 0xb5) << " ".length();
    }

    /**
     * These wrappers each perform one primitive comparison with no side effects, so a call behaves
     * exactly like the bare operator.
     */
    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    private static boolean intLessOrEqual(int first, int second) {
        return first <= second;
    }

    private static boolean notNull(Object object) {
        return object != null;
    }

    private static boolean sameReference(Object object, Object other) {
        return object == other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    /**
     * Resets every setting to false or zero in memory only. The stored record is left as it is, so
     * a later cinitclone loads the saved values again.
     */
    public static void clears() {
        flagOne = false;
        flagTwo = false;
        flagThree = false;
        modeSelected = false;
        valueOne = 0;
        valueTwo = 0;
        valueThree = 0;
        // With the table gone, the constructor, loadState, saveState, commandAction, matchesResult
        // (which reads the table on every return) and percentOf's rejection path all need
        // cinitclone to run first.
        constantTable = null;
    }
}
