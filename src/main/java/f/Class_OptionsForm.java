/*
 * Builds and runs a settings screen that shows three choice groups, preselects them from static
 * fields of Class_Config, and writes the user's picks back when the OK command fires. Every label,
 * option text and command title is built at run time: a byte array is filled at positions taken
 * from the shared static numbers table and passed to Class_Strings.decodeBytePairs. The static
 * initializer fills that table before any instance exists, which matters because the title is
 * built inside the superclass constructor call. While the form is shown, itemStateChanged adds or
 * removes the depth group as the count selection changes. commandAction then either saves, logs
 * and returns to Class_Menu.instance, or shows an error alert if an exception is thrown.
 */
package f;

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

/**
 * A Form that is its own command and item-state listener, so the listeners read the choice groups
 * straight from its fields. Items are appended in a fixed order (flag, count, then depth when it
 * is shown), and itemStateChanged depends on that order to find the depth group by position.
 */
public class Class_OptionsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Two-option group whose option at index numbers[1] stands for Class_Config.flagBb being true.
     * The constructor and commandAction use that same index, so a setting survives a round trip
     * through the form.
     */
    private ChoiceGroup flagChoice;
    /**
     * Count group; the selected index plus numbers[7] is the value stored in Class_Config.countA,
     * and the constructor subtracts the same offset to preselect. The option order must therefore
     * follow the count order.
     */
    private ChoiceGroup countChoice;
    /**
     * Depth group, always constructed but only sometimes on the form. Its selection is kept even
     * while it is not appended, and commandAction reads it in either case.
     */
    private ChoiceGroup depthChoice;
    /**
     * Held so commandAction can tell OK apart by reference. The second command is not stored, so
     * any command other than this one skips the save path.
     */
    private Command okCommand;
    /**
     * Shared int table used for array lengths, slot indices, byte values, choice types and command
     * type and priority. It is filled once by initNumbers, and every constructor and listener
     * method indexes it, so it must be non-null whenever they run.
     */
    private static int[] numbers;

    static {
        // Passes 10 to Static.regClass before the table exists, so nothing in that call can rely
        // on numbers.
        Static.regClass(10);
        // Fills numbers while the class initializes. The constructor's first action calls
        // buildTitle, which already indexes the table, so the table has to be ready by then.
        cinitclone();
    }

    public Class_OptionsForm() {
        // The title is computed by a static method because the argument to super runs before any
        // instance field can be set.
        super(buildTitle());
        // Each text below follows one pattern: a byte array sized from the table is filled at
        // table-chosen slots and then handed whole to Class_Strings.decodeBytePairs. A change to
        // any numbers entry can therefore resize, shift or overlap slots in every array built this
        // way.
        byte[] flagLabelBytes = new byte[numbers[40]];
        flagLabelBytes[numbers[1]] = (byte) numbers[1];
        flagLabelBytes[numbers[2]] = (byte) numbers[57];
        flagLabelBytes[numbers[4]] = (byte) numbers[17];
        flagLabelBytes[numbers[5]] = (byte) numbers[58];
        flagLabelBytes[numbers[7]] = (byte) numbers[1];
        flagLabelBytes[numbers[8]] = (byte) numbers[22];
        flagLabelBytes[numbers[10]] = (byte) numbers[1];
        flagLabelBytes[numbers[11]] = (byte) numbers[12];
        flagLabelBytes[numbers[13]] = (byte) numbers[1];
        flagLabelBytes[numbers[14]] = (byte) numbers[59];
        flagLabelBytes[numbers[16]] = (byte) numbers[1];
        flagLabelBytes[numbers[18]] = (byte) numbers[12];
        flagLabelBytes[numbers[20]] = (byte) numbers[1];
        flagLabelBytes[numbers[21]] = (byte) numbers[60];
        flagLabelBytes[numbers[23]] = (byte) numbers[17];
        flagLabelBytes[numbers[24]] = (byte) numbers[61];
        flagLabelBytes[numbers[25]] = (byte) numbers[1];
        flagLabelBytes[numbers[15]] = (byte) numbers[22];
        flagLabelBytes[numbers[27]] = (byte) numbers[1];
        flagLabelBytes[numbers[28]] = (byte) numbers[12];
        flagLabelBytes[numbers[30]] = (byte) numbers[1];
        flagLabelBytes[numbers[31]] = (byte) numbers[62];
        flagLabelBytes[numbers[32]] = (byte) numbers[1];
        flagLabelBytes[numbers[33]] = (byte) numbers[29];
        flagLabelBytes[numbers[35]] = (byte) numbers[1];
        flagLabelBytes[numbers[36]] = (byte) numbers[22];
        flagLabelBytes[numbers[37]] = (byte) numbers[1];
        flagLabelBytes[numbers[38]] = (byte) numbers[34];
        // decodeBytePairs turns the filled array into the group label; an array whose length does
        // not match what it expects would show up here first.
        String flagLabel = Class_Strings.decodeBytePairs(flagLabelBytes);
        // The same type value, numbers[2], is passed for all three choice groups, so they all
        // behave the same way.
        int flagType = numbers[2];
        // Sized by numbers[4]. Only the slots at numbers[1] and numbers[2] are written below, and
        // those two indices are what the flag logic later selects and tests.
        String[] flagOptions = new String[numbers[4]];
        int flagSlot0 = numbers[1];
        byte[] flagOptionBytes0 = new byte[numbers[10]];
        flagOptionBytes0[numbers[1]] = (byte) numbers[1];
        flagOptionBytes0[numbers[2]] = (byte) numbers[57];
        flagOptionBytes0[numbers[4]] = (byte) numbers[17];
        flagOptionBytes0[numbers[5]] = (byte) numbers[58];
        flagOptionBytes0[numbers[7]] = (byte) numbers[1];
        flagOptionBytes0[numbers[8]] = (byte) numbers[22];
        flagOptions[flagSlot0] = Class_Strings.decodeBytePairs(flagOptionBytes0);
        int flagSlot1 = numbers[2];
        byte[] flagOptionBytes1 = new byte[numbers[10]];
        flagOptionBytes1[numbers[1]] = (byte) numbers[1];
        flagOptionBytes1[numbers[2]] = (byte) numbers[60];
        flagOptionBytes1[numbers[4]] = (byte) numbers[17];
        flagOptionBytes1[numbers[5]] = (byte) numbers[61];
        flagOptionBytes1[numbers[7]] = (byte) numbers[1];
        flagOptionBytes1[numbers[8]] = (byte) numbers[22];
        flagOptions[flagSlot1] = Class_Strings.decodeBytePairs(flagOptionBytes1);
        // The assignment inside append both stores the field and makes this group the form's first
        // item.
        append(this.flagChoice = new ChoiceGroup(flagLabel, flagType, flagOptions, null));
        "".length();
        byte[] countLabelBytes = new byte[numbers[35]];
        countLabelBytes[numbers[1]] = (byte) numbers[1];
        countLabelBytes[numbers[2]] = (byte) numbers[63];
        countLabelBytes[numbers[4]] = (byte) numbers[1];
        countLabelBytes[numbers[5]] = (byte) numbers[26];
        countLabelBytes[numbers[7]] = (byte) numbers[1];
        countLabelBytes[numbers[8]] = (byte) numbers[64];
        countLabelBytes[numbers[10]] = (byte) numbers[1];
        countLabelBytes[numbers[11]] = (byte) numbers[12];
        countLabelBytes[numbers[13]] = (byte) numbers[1];
        countLabelBytes[numbers[14]] = (byte) numbers[39];
        countLabelBytes[numbers[16]] = (byte) numbers[1];
        countLabelBytes[numbers[18]] = (byte) numbers[42];
        countLabelBytes[numbers[20]] = (byte) numbers[1];
        countLabelBytes[numbers[21]] = (byte) numbers[39];
        countLabelBytes[numbers[23]] = (byte) numbers[1];
        countLabelBytes[numbers[24]] = (byte) numbers[45];
        countLabelBytes[numbers[25]] = (byte) numbers[1];
        countLabelBytes[numbers[15]] = (byte) numbers[12];
        countLabelBytes[numbers[27]] = (byte) numbers[1];
        countLabelBytes[numbers[28]] = (byte) numbers[50];
        countLabelBytes[numbers[30]] = (byte) numbers[17];
        countLabelBytes[numbers[31]] = (byte) numbers[53];
        countLabelBytes[numbers[32]] = (byte) numbers[1];
        countLabelBytes[numbers[33]] = (byte) numbers[56];
        String countLabel = Class_Strings.decodeBytePairs(countLabelBytes);
        int countType = numbers[2];
        // Thirteen slots are written below, from numbers[1] up to numbers[20]. The position of
        // each text is its index, which maps to a count by adding numbers[7].
        String[] countOptions = new String[numbers[21]];
        int countSlot0 = numbers[1];
        byte[] countOptionBytes0 = new byte[numbers[7]];
        countOptionBytes0[numbers[1]] = (byte) numbers[1];
        countOptionBytes0[numbers[2]] = (byte) numbers[65];
        countOptionBytes0[numbers[4]] = (byte) numbers[1];
        countOptionBytes0[numbers[5]] = (byte) numbers[66];
        countOptions[countSlot0] = Class_Strings.decodeBytePairs(countOptionBytes0);
        int countSlot1 = numbers[2];
        byte[] countOptionBytes1 = new byte[numbers[7]];
        countOptionBytes1[numbers[1]] = (byte) numbers[1];
        countOptionBytes1[numbers[2]] = (byte) numbers[65];
        countOptionBytes1[numbers[4]] = (byte) numbers[1];
        countOptionBytes1[numbers[5]] = (byte) numbers[67];
        countOptions[countSlot1] = Class_Strings.decodeBytePairs(countOptionBytes1);
        int countSlot2 = numbers[4];
        byte[] countOptionBytes2 = new byte[numbers[7]];
        countOptionBytes2[numbers[1]] = (byte) numbers[1];
        countOptionBytes2[numbers[2]] = (byte) numbers[65];
        countOptionBytes2[numbers[4]] = (byte) numbers[1];
        countOptionBytes2[numbers[5]] = (byte) numbers[68];
        countOptions[countSlot2] = Class_Strings.decodeBytePairs(countOptionBytes2);
        int countSlot3 = numbers[5];
        byte[] countOptionBytes3 = new byte[numbers[7]];
        countOptionBytes3[numbers[1]] = (byte) numbers[1];
        countOptionBytes3[numbers[2]] = (byte) numbers[65];
        countOptionBytes3[numbers[4]] = (byte) numbers[1];
        countOptionBytes3[numbers[5]] = (byte) numbers[69];
        countOptions[countSlot3] = Class_Strings.decodeBytePairs(countOptionBytes3);
        int countSlot4 = numbers[7];
        byte[] countOptionBytes4 = new byte[numbers[7]];
        countOptionBytes4[numbers[1]] = (byte) numbers[1];
        countOptionBytes4[numbers[2]] = (byte) numbers[65];
        countOptionBytes4[numbers[4]] = (byte) numbers[1];
        countOptionBytes4[numbers[5]] = (byte) numbers[70];
        countOptions[countSlot4] = Class_Strings.decodeBytePairs(countOptionBytes4);
        int countSlot5 = numbers[8];
        byte[] countOptionBytes5 = new byte[numbers[7]];
        countOptionBytes5[numbers[1]] = (byte) numbers[1];
        countOptionBytes5[numbers[2]] = (byte) numbers[65];
        countOptionBytes5[numbers[4]] = (byte) numbers[1];
        countOptionBytes5[numbers[5]] = (byte) numbers[71];
        countOptions[countSlot5] = Class_Strings.decodeBytePairs(countOptionBytes5);
        int countSlot6 = numbers[10];
        byte[] countOptionBytes6 = new byte[numbers[10]];
        countOptionBytes6[numbers[1]] = (byte) numbers[1];
        countOptionBytes6[numbers[2]] = (byte) numbers[65];
        countOptionBytes6[numbers[4]] = (byte) numbers[1];
        countOptionBytes6[numbers[5]] = (byte) numbers[72];
        countOptionBytes6[numbers[7]] = (byte) numbers[1];
        countOptionBytes6[numbers[8]] = (byte) numbers[73];
        countOptions[countSlot6] = Class_Strings.decodeBytePairs(countOptionBytes6);
        int countSlot7 = numbers[11];
        byte[] countOptionBytes7 = new byte[numbers[10]];
        countOptionBytes7[numbers[1]] = (byte) numbers[1];
        countOptionBytes7[numbers[2]] = (byte) numbers[65];
        countOptionBytes7[numbers[4]] = (byte) numbers[1];
        countOptionBytes7[numbers[5]] = (byte) numbers[72];
        countOptionBytes7[numbers[7]] = (byte) numbers[1];
        countOptionBytes7[numbers[8]] = (byte) numbers[72];
        countOptions[countSlot7] = Class_Strings.decodeBytePairs(countOptionBytes7);
        int countSlot8 = numbers[13];
        byte[] countOptionBytes8 = new byte[numbers[10]];
        countOptionBytes8[numbers[1]] = (byte) numbers[1];
        countOptionBytes8[numbers[2]] = (byte) numbers[65];
        countOptionBytes8[numbers[4]] = (byte) numbers[1];
        countOptionBytes8[numbers[5]] = (byte) numbers[72];
        countOptionBytes8[numbers[7]] = (byte) numbers[1];
        countOptionBytes8[numbers[8]] = (byte) numbers[74];
        countOptions[countSlot8] = Class_Strings.decodeBytePairs(countOptionBytes8);
        int countSlot9 = numbers[14];
        byte[] countOptionBytes9 = new byte[numbers[10]];
        countOptionBytes9[numbers[1]] = (byte) numbers[1];
        countOptionBytes9[numbers[2]] = (byte) numbers[65];
        countOptionBytes9[numbers[4]] = (byte) numbers[1];
        countOptionBytes9[numbers[5]] = (byte) numbers[72];
        countOptionBytes9[numbers[7]] = (byte) numbers[1];
        countOptionBytes9[numbers[8]] = (byte) numbers[75];
        countOptions[countSlot9] = Class_Strings.decodeBytePairs(countOptionBytes9);
        int countSlot10 = numbers[16];
        byte[] countOptionBytes10 = new byte[numbers[10]];
        countOptionBytes10[numbers[1]] = (byte) numbers[1];
        countOptionBytes10[numbers[2]] = (byte) numbers[65];
        countOptionBytes10[numbers[4]] = (byte) numbers[1];
        countOptionBytes10[numbers[5]] = (byte) numbers[72];
        countOptionBytes10[numbers[7]] = (byte) numbers[1];
        countOptionBytes10[numbers[8]] = (byte) numbers[66];
        countOptions[countSlot10] = Class_Strings.decodeBytePairs(countOptionBytes10);
        int countSlot11 = numbers[18];
        byte[] countOptionBytes11 = new byte[numbers[10]];
        countOptionBytes11[numbers[1]] = (byte) numbers[1];
        countOptionBytes11[numbers[2]] = (byte) numbers[65];
        countOptionBytes11[numbers[4]] = (byte) numbers[1];
        countOptionBytes11[numbers[5]] = (byte) numbers[72];
        countOptionBytes11[numbers[7]] = (byte) numbers[1];
        countOptionBytes11[numbers[8]] = (byte) numbers[67];
        countOptions[countSlot11] = Class_Strings.decodeBytePairs(countOptionBytes11);
        int countSlot12 = numbers[20];
        byte[] countOptionBytes12 = new byte[numbers[10]];
        countOptionBytes12[numbers[1]] = (byte) numbers[1];
        countOptionBytes12[numbers[2]] = (byte) numbers[65];
        countOptionBytes12[numbers[4]] = (byte) numbers[1];
        countOptionBytes12[numbers[5]] = (byte) numbers[72];
        countOptionBytes12[numbers[7]] = (byte) numbers[1];
        countOptionBytes12[numbers[8]] = (byte) numbers[68];
        countOptions[countSlot12] = Class_Strings.decodeBytePairs(countOptionBytes12);
        // Appended second, so once the depth group is added it lands in the third position, which
        // itemStateChanged checks for.
        append(countChoice = new ChoiceGroup(countLabel, countType, countOptions, null));
        "".length();
        byte[] depthLabelBytes = new byte[numbers[51]];
        depthLabelBytes[numbers[1]] = (byte) numbers[1];
        depthLabelBytes[numbers[2]] = (byte) numbers[76];
        depthLabelBytes[numbers[4]] = (byte) numbers[1];
        depthLabelBytes[numbers[5]] = (byte) numbers[42];
        depthLabelBytes[numbers[7]] = (byte) numbers[1];
        depthLabelBytes[numbers[8]] = (byte) numbers[39];
        depthLabelBytes[numbers[10]] = (byte) numbers[1];
        depthLabelBytes[numbers[11]] = (byte) numbers[45];
        depthLabelBytes[numbers[13]] = (byte) numbers[1];
        depthLabelBytes[numbers[14]] = (byte) numbers[12];
        depthLabelBytes[numbers[16]] = (byte) numbers[1];
        depthLabelBytes[numbers[18]] = (byte) numbers[50];
        depthLabelBytes[numbers[20]] = (byte) numbers[17];
        depthLabelBytes[numbers[21]] = (byte) numbers[53];
        depthLabelBytes[numbers[23]] = (byte) numbers[1];
        depthLabelBytes[numbers[24]] = (byte) numbers[56];
        depthLabelBytes[numbers[25]] = (byte) numbers[1];
        depthLabelBytes[numbers[15]] = (byte) numbers[12];
        depthLabelBytes[numbers[27]] = (byte) numbers[1];
        depthLabelBytes[numbers[28]] = (byte) numbers[65];
        depthLabelBytes[numbers[30]] = (byte) numbers[1];
        depthLabelBytes[numbers[31]] = (byte) numbers[70];
        depthLabelBytes[numbers[32]] = (byte) numbers[1];
        depthLabelBytes[numbers[33]] = (byte) numbers[12];
        depthLabelBytes[numbers[35]] = (byte) numbers[1];
        depthLabelBytes[numbers[36]] = (byte) numbers[77];
        depthLabelBytes[numbers[37]] = (byte) numbers[1];
        depthLabelBytes[numbers[38]] = (byte) numbers[78];
        depthLabelBytes[numbers[40]] = (byte) numbers[1];
        depthLabelBytes[numbers[41]] = (byte) numbers[39];
        depthLabelBytes[numbers[17]] = (byte) numbers[1];
        depthLabelBytes[numbers[43]] = (byte) numbers[45];
        depthLabelBytes[numbers[12]] = (byte) numbers[1];
        depthLabelBytes[numbers[44]] = (byte) numbers[12];
        depthLabelBytes[numbers[46]] = (byte) numbers[2];
        depthLabelBytes[numbers[47]] = (byte) numbers[15];
        depthLabelBytes[numbers[48]] = (byte) numbers[1];
        depthLabelBytes[numbers[49]] = (byte) numbers[79];
        String depthLabel = Class_Strings.decodeBytePairs(depthLabelBytes);
        int depthType = numbers[2];
        // Two options. commandAction maps option numbers[2] to depth value numbers[10] and the
        // other option to numbers[8].
        String[] depthOptions = new String[numbers[4]];
        int depthSlot0 = numbers[1];
        byte[] depthOptionBytes0 = new byte[numbers[13]];
        depthOptionBytes0[numbers[1]] = (byte) numbers[2];
        depthOptionBytes0[numbers[2]] = (byte) numbers[25];
        depthOptionBytes0[numbers[4]] = (byte) numbers[1];
        depthOptionBytes0[numbers[5]] = (byte) numbers[79];
        depthOptionBytes0[numbers[7]] = (byte) numbers[1];
        depthOptionBytes0[numbers[8]] = (byte) numbers[12];
        depthOptionBytes0[numbers[10]] = (byte) numbers[1];
        depthOptionBytes0[numbers[11]] = (byte) numbers[68];
        depthOptions[depthSlot0] = Class_Strings.decodeBytePairs(depthOptionBytes0);
        int depthSlot1 = numbers[2];
        byte[] depthOptionBytes1 = new byte[numbers[13]];
        depthOptionBytes1[numbers[1]] = (byte) numbers[2];
        depthOptionBytes1[numbers[2]] = (byte) numbers[25];
        depthOptionBytes1[numbers[4]] = (byte) numbers[1];
        depthOptionBytes1[numbers[5]] = (byte) numbers[79];
        depthOptionBytes1[numbers[7]] = (byte) numbers[1];
        depthOptionBytes1[numbers[8]] = (byte) numbers[12];
        depthOptionBytes1[numbers[10]] = (byte) numbers[1];
        depthOptionBytes1[numbers[11]] = (byte) numbers[69];
        depthOptions[depthSlot1] = Class_Strings.decodeBytePairs(depthOptionBytes1);
        // Built here even when it is not appended, so itemStateChanged can append the same
        // instance later without recreating it or losing its selection.
        this.depthChoice = new ChoiceGroup(depthLabel, depthType, depthOptions, null);
        // The depth choice is only offered for a count of 8 or more
        if (intAtLeast(Class_Config.countA, numbers[13])) {
            append(this.depthChoice);
            "".length();
        }
        byte[] okLabelBytes = new byte[numbers[13]];
        okLabelBytes[numbers[1]] = (byte) numbers[1];
        okLabelBytes[numbers[2]] = (byte) numbers[80];
        okLabelBytes[numbers[4]] = (byte) numbers[1];
        okLabelBytes[numbers[5]] = (byte) numbers[26];
        okLabelBytes[numbers[7]] = (byte) numbers[1];
        okLabelBytes[numbers[8]] = (byte) numbers[81];
        okLabelBytes[numbers[10]] = (byte) numbers[1];
        okLabelBytes[numbers[11]] = (byte) numbers[82];
        // Command type numbers[7] and priority numbers[1]. The reference is kept in okCommand for
        // the identity test in commandAction.
        addCommand(okCommand = new Command(Class_Strings.decodeBytePairs(okLabelBytes), numbers[7], numbers[1]));
        byte[] exitLabelBytes = new byte[numbers[20]];
        exitLabelBytes[numbers[1]] = (byte) numbers[1];
        exitLabelBytes[numbers[2]] = (byte) numbers[3];
        exitLabelBytes[numbers[4]] = (byte) numbers[1];
        exitLabelBytes[numbers[5]] = (byte) numbers[26];
        exitLabelBytes[numbers[7]] = (byte) numbers[1];
        exitLabelBytes[numbers[8]] = (byte) numbers[39];
        exitLabelBytes[numbers[10]] = (byte) numbers[1];
        exitLabelBytes[numbers[11]] = (byte) numbers[50];
        exitLabelBytes[numbers[13]] = (byte) numbers[1];
        exitLabelBytes[numbers[14]] = (byte) numbers[82];
        exitLabelBytes[numbers[16]] = (byte) numbers[1];
        exitLabelBytes[numbers[18]] = (byte) numbers[83];
        // This command has type numbers[11] and priority numbers[2] and is not stored, so in
        // commandAction it falls straight through to showing Class_Menu.instance without saving
        // anything.
        addCommand(new Command(Class_Strings.decodeBytePairs(exitLabelBytes), numbers[11], numbers[2]));
        // Registering this form as command listener routes both commands to commandAction.
        setCommandListener(this);
        // Under MIDP, itemStateChanged fires for user edits, not for the setSelectedIndex calls
        // that follow, so the preselection below does not add or remove the depth group.
        setItemStateListener(this);
        // The preselection mirrors commandAction. flagBb true selects index numbers[1] and false
        // selects numbers[2], and saving stores isSelected(numbers[1]), so an unchanged form
        // writes back the same flag.
        ChoiceGroup flagGroup = this.flagChoice;
        int flagIndex;
        if (isNonZero(Class_Config.flagBb ? 1 : 0)) {
            flagIndex = numbers[1];
            "".length();
            if ("   ".length() < 0) {
                throw null;
            }
        } else {
            flagIndex = numbers[2];
        }
        // numbers[2] comes from the length of a one-space string, so the second argument is true
        // and the chosen option is switched on.
        flagGroup.setSelectedIndex(flagIndex, numbers[2] != 0);
        // Inverse of the save step, so countA equal to numbers[7] selects option 0. A countA below
        // numbers[7], or one too large for the options, gives an invalid index, and
        // ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException out of the constructor.
        countChoice.setSelectedIndex(Class_Config.countA - numbers[7], numbers[2] != 0);
        // The depth group is preselected even if it was not appended, so its state is correct if
        // itemStateChanged adds it later.
        ChoiceGroup depthGroup = this.depthChoice;
        int depthIndex;
        // Only depth2 equal to numbers[10] selects option numbers[2]; any other value selects
        // numbers[1]. Because saving then writes numbers[8], an unexpected depth2 is normalised to
        // numbers[8] on the next OK.
        if (intsEqual(Class_Config.depth2, numbers[10])) {
            depthIndex = numbers[2];
            "".length();
            if (null != null) {
                throw null;
            }
        } else {
            depthIndex = numbers[1];
        }
        depthGroup.setSelectedIndex(depthIndex, numbers[2] != 0);
    }

    // Builds the form title; it has to be ready before the Form constructor runs
    private static String buildTitle() {
        // Same pair-array pattern as the labels, sized by numbers[0]. It runs before the form
        // exists, so it may use only static state.
        byte[] titleBytes = new byte[numbers[0]];
        titleBytes[numbers[1]] = (byte) numbers[1];
        titleBytes[numbers[2]] = (byte) numbers[3];
        titleBytes[numbers[4]] = (byte) numbers[1];
        titleBytes[numbers[5]] = (byte) numbers[6];
        titleBytes[numbers[7]] = (byte) numbers[1];
        titleBytes[numbers[8]] = (byte) numbers[9];
        titleBytes[numbers[10]] = (byte) numbers[1];
        titleBytes[numbers[11]] = (byte) numbers[12];
        titleBytes[numbers[13]] = (byte) numbers[2];
        titleBytes[numbers[14]] = (byte) numbers[15];
        titleBytes[numbers[16]] = (byte) numbers[17];
        titleBytes[numbers[18]] = (byte) numbers[19];
        titleBytes[numbers[20]] = (byte) numbers[1];
        titleBytes[numbers[21]] = (byte) numbers[22];
        titleBytes[numbers[23]] = (byte) numbers[1];
        titleBytes[numbers[24]] = (byte) numbers[12];
        titleBytes[numbers[25]] = (byte) numbers[1];
        titleBytes[numbers[15]] = (byte) numbers[26];
        titleBytes[numbers[27]] = (byte) numbers[1];
        titleBytes[numbers[28]] = (byte) numbers[29];
        titleBytes[numbers[30]] = (byte) numbers[1];
        titleBytes[numbers[31]] = (byte) numbers[22];
        titleBytes[numbers[32]] = (byte) numbers[1];
        titleBytes[numbers[33]] = (byte) numbers[34];
        titleBytes[numbers[35]] = (byte) numbers[1];
        titleBytes[numbers[36]] = (byte) numbers[12];
        titleBytes[numbers[37]] = (byte) numbers[1];
        titleBytes[numbers[38]] = (byte) numbers[39];
        titleBytes[numbers[40]] = (byte) numbers[1];
        titleBytes[numbers[41]] = (byte) numbers[42];
        titleBytes[numbers[17]] = (byte) numbers[1];
        titleBytes[numbers[43]] = (byte) numbers[39];
        titleBytes[numbers[12]] = (byte) numbers[1];
        titleBytes[numbers[44]] = (byte) numbers[45];
        titleBytes[numbers[46]] = (byte) numbers[1];
        titleBytes[numbers[47]] = (byte) numbers[12];
        titleBytes[numbers[48]] = (byte) numbers[1];
        titleBytes[numbers[49]] = (byte) numbers[50];
        titleBytes[numbers[51]] = (byte) numbers[17];
        titleBytes[numbers[52]] = (byte) numbers[53];
        titleBytes[numbers[54]] = (byte) numbers[1];
        titleBytes[numbers[55]] = (byte) numbers[56];
        return Class_Strings.decodeBytePairs(titleBytes);
    }

    /**
     * OK copies the three selections into Class_Config, logs a message and then shows the menu.
     * Any other command shows the menu straight away. An exception on the OK path shows an error
     * alert and returns without switching to the menu.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Matched by identity, since the second command is never stored and only okCommand should
        // trigger a save.
        if (isSameRef(command, okCommand)) {
            try {
                // True only when the option at numbers[1] is selected, the same index the
                // constructor selects for a true flag.
                Class_Config.flagBb = flagChoice.isSelected(numbers[1]);
                // Adding numbers[7] reverses the constructor's subtraction. Index 0 gives countA
                // equal to numbers[7], and each later option adds one.
                Class_Config.countA = countChoice.getSelectedIndex() + numbers[7];
                int depthValue;
                // Read from the depth group whether or not it is on the form, so a hidden group
                // still supplies the value it was preselected with or last set to.
                if (isNonZero(depthChoice.isSelected(numbers[2]) ? 1 : 0)) {
                    depthValue = numbers[10];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                        return;
                    }
                } else {
                    depthValue = numbers[8];
                }
                // Fields are written one by one, so if anything after them throws, countA and
                // flagBb keep their new values even though the alert is shown.
                Class_Config.depth2 = depthValue;
                // The confirmation text is decoded and passed to Class_Config.logMessage only
                // after all three settings are stored.
                byte[] messageBytes = new byte[numbers[84]];
                messageBytes[numbers[1]] = (byte) numbers[1];
                messageBytes[numbers[2]] = (byte) numbers[85];
                messageBytes[numbers[4]] = (byte) numbers[2];
                messageBytes[numbers[5]] = (byte) numbers[86];
                messageBytes[numbers[7]] = (byte) numbers[1];
                messageBytes[numbers[8]] = (byte) numbers[29];
                messageBytes[numbers[10]] = (byte) numbers[1];
                messageBytes[numbers[11]] = (byte) numbers[12];
                messageBytes[numbers[13]] = (byte) numbers[1];
                messageBytes[numbers[14]] = (byte) numbers[50];
                messageBytes[numbers[16]] = (byte) numbers[1];
                messageBytes[numbers[18]] = (byte) numbers[6];
                messageBytes[numbers[20]] = (byte) numbers[1];
                messageBytes[numbers[21]] = (byte) numbers[9];
                messageBytes[numbers[23]] = (byte) numbers[1];
                messageBytes[numbers[24]] = (byte) numbers[12];
                messageBytes[numbers[25]] = (byte) numbers[2];
                messageBytes[numbers[15]] = (byte) numbers[15];
                messageBytes[numbers[27]] = (byte) numbers[17];
                messageBytes[numbers[28]] = (byte) numbers[19];
                messageBytes[numbers[30]] = (byte) numbers[1];
                messageBytes[numbers[31]] = (byte) numbers[22];
                messageBytes[numbers[32]] = (byte) numbers[1];
                messageBytes[numbers[33]] = (byte) numbers[12];
                messageBytes[numbers[35]] = (byte) numbers[1];
                messageBytes[numbers[36]] = (byte) numbers[22];
                messageBytes[numbers[37]] = (byte) numbers[1];
                messageBytes[numbers[38]] = (byte) numbers[87];
                messageBytes[numbers[40]] = (byte) numbers[1];
                messageBytes[numbers[41]] = (byte) numbers[6];
                messageBytes[numbers[17]] = (byte) numbers[1];
                messageBytes[numbers[43]] = (byte) numbers[39];
                messageBytes[numbers[12]] = (byte) numbers[1];
                messageBytes[numbers[44]] = (byte) numbers[87];
                messageBytes[numbers[46]] = (byte) numbers[1];
                messageBytes[numbers[47]] = (byte) numbers[12];
                messageBytes[numbers[48]] = (byte) numbers[1];
                messageBytes[numbers[49]] = (byte) numbers[50];
                messageBytes[numbers[51]] = (byte) numbers[1];
                messageBytes[numbers[52]] = (byte) numbers[88];
                messageBytes[numbers[54]] = (byte) numbers[1];
                messageBytes[numbers[55]] = (byte) numbers[39];
                messageBytes[numbers[0]] = (byte) numbers[1];
                messageBytes[numbers[65]] = (byte) numbers[45];
                Class_Config.logMessage(Class_Strings.decodeBytePairs(messageBytes));
            } catch (Exception e) {
                // The Display comes from Class_Main.midlet, the same source the menu switch below
                // uses.
                Display display = Display.getDisplay(Class_Main.midlet);
                byte[] alertTitleBytes = new byte[numbers[10]];
                alertTitleBytes[numbers[1]] = (byte) numbers[1];
                alertTitleBytes[numbers[2]] = (byte) numbers[85];
                alertTitleBytes[numbers[4]] = (byte) numbers[17];
                alertTitleBytes[numbers[5]] = (byte) numbers[89];
                alertTitleBytes[numbers[7]] = (byte) numbers[1];
                alertTitleBytes[numbers[8]] = (byte) numbers[9];
                String alertTitle = Class_Strings.decodeBytePairs(alertTitleBytes);
                byte[] alertTextBytes = new byte[numbers[90]];
                alertTextBytes[numbers[1]] = (byte) numbers[1];
                alertTextBytes[numbers[2]] = (byte) numbers[3];
                alertTextBytes[numbers[4]] = (byte) numbers[1];
                alertTextBytes[numbers[5]] = (byte) numbers[91];
                alertTextBytes[numbers[7]] = (byte) numbers[1];
                alertTextBytes[numbers[8]] = (byte) numbers[12];
                alertTextBytes[numbers[10]] = (byte) numbers[1];
                alertTextBytes[numbers[11]] = (byte) numbers[83];
                alertTextBytes[numbers[13]] = (byte) numbers[17];
                alertTextBytes[numbers[14]] = (byte) numbers[89];
                alertTextBytes[numbers[16]] = (byte) numbers[1];
                alertTextBytes[numbers[18]] = (byte) numbers[9];
                alertTextBytes[numbers[20]] = (byte) numbers[1];
                alertTextBytes[numbers[21]] = (byte) numbers[12];
                alertTextBytes[numbers[23]] = (byte) numbers[1];
                alertTextBytes[numbers[24]] = (byte) numbers[64];
                alertTextBytes[numbers[25]] = (byte) numbers[17];
                alertTextBytes[numbers[15]] = (byte) numbers[92];
                alertTextBytes[numbers[27]] = (byte) numbers[1];
                alertTextBytes[numbers[28]] = (byte) numbers[93];
                alertTextBytes[numbers[30]] = (byte) numbers[1];
                alertTextBytes[numbers[31]] = (byte) numbers[12];
                alertTextBytes[numbers[32]] = (byte) numbers[1];
                alertTextBytes[numbers[33]] = (byte) numbers[94];
                alertTextBytes[numbers[35]] = (byte) numbers[1];
                alertTextBytes[numbers[36]] = (byte) numbers[26];
                alertTextBytes[numbers[37]] = (byte) numbers[1];
                alertTextBytes[numbers[38]] = (byte) numbers[95];
                alertTextBytes[numbers[40]] = (byte) numbers[1];
                alertTextBytes[numbers[41]] = (byte) numbers[12];
                alertTextBytes[numbers[17]] = (byte) numbers[1];
                alertTextBytes[numbers[43]] = (byte) numbers[96];
                alertTextBytes[numbers[12]] = (byte) numbers[1];
                alertTextBytes[numbers[44]] = (byte) numbers[97];
                alertTextBytes[numbers[46]] = (byte) numbers[1];
                alertTextBytes[numbers[47]] = (byte) numbers[93];
                alertTextBytes[numbers[48]] = (byte) numbers[1];
                alertTextBytes[numbers[49]] = (byte) numbers[12];
                alertTextBytes[numbers[51]] = (byte) numbers[1];
                alertTextBytes[numbers[52]] = (byte) numbers[64];
                alertTextBytes[numbers[54]] = (byte) numbers[1];
                alertTextBytes[numbers[55]] = (byte) numbers[82];
                alertTextBytes[numbers[0]] = (byte) numbers[1];
                alertTextBytes[numbers[65]] = (byte) numbers[98];
                alertTextBytes[numbers[84]] = (byte) numbers[1];
                alertTextBytes[numbers[99]] = (byte) numbers[12];
                alertTextBytes[numbers[95]] = (byte) numbers[1];
                alertTextBytes[numbers[59]] = (byte) numbers[83];
                alertTextBytes[numbers[73]] = (byte) numbers[17];
                alertTextBytes[numbers[72]] = (byte) numbers[100];
                alertTextBytes[numbers[74]] = (byte) numbers[1];
                alertTextBytes[numbers[75]] = (byte) numbers[9];
                alertTextBytes[numbers[66]] = (byte) numbers[1];
                alertTextBytes[numbers[67]] = (byte) numbers[12];
                alertTextBytes[numbers[68]] = (byte) numbers[1];
                alertTextBytes[numbers[69]] = (byte) numbers[50];
                alertTextBytes[numbers[70]] = (byte) numbers[1];
                alertTextBytes[numbers[71]] = (byte) numbers[6];
                alertTextBytes[numbers[101]] = (byte) numbers[1];
                alertTextBytes[numbers[102]] = (byte) numbers[9];
                alertTextBytes[numbers[103]] = (byte) numbers[1];
                alertTextBytes[numbers[104]] = (byte) numbers[12];
                alertTextBytes[numbers[105]] = (byte) numbers[2];
                alertTextBytes[numbers[106]] = (byte) numbers[15];
                alertTextBytes[numbers[107]] = (byte) numbers[17];
                alertTextBytes[numbers[62]] = (byte) numbers[19];
                alertTextBytes[numbers[57]] = (byte) numbers[1];
                alertTextBytes[numbers[3]] = (byte) numbers[22];
                alertTextBytes[numbers[108]] = (byte) numbers[1];
                alertTextBytes[numbers[109]] = (byte) numbers[44];
                // AlertType.ERROR with a null image. The title and text are decoded the same way
                // as every other string here.
                display.setCurrent(new Alert(alertTitle, Class_Strings.decodeBytePairs(alertTextBytes), null, AlertType.ERROR));
                // Returning here keeps the code below from replacing the alert with the menu.
                return;
            }
            "".length();
            if ("   ".length() < 0) {
                return;
            }
        }
        // Reached after a successful save and for every non-OK command, so both paths end on the
        // same menu instance.
        Display.getDisplay(Class_Main.midlet).setCurrent(Class_Menu.instance);
    }

    /**
     * Only count changes matter. numbers[7] is one shifted left by two, that is 4, so with the
     * offset of 4 a selected index of 4 means a count of 8. numbers[5] is three and numbers[4] is
     * two, so the depth group is expected as the third item.
     */
    public final void itemStateChanged(Item item) {
        if (isSameRef(item, countChoice)) {
            // Index at or above numbers[7] means the depth group should be visible.
            if (intAtLeast(countChoice.getSelectedIndex(), numbers[7])) {
                // The size check prevents appending twice. Adding an Item that already belongs to
                // a Form makes MIDP throw IllegalStateException.
                if (intLessThan(size(), numbers[5])) {
                    append(depthChoice);
                    "".length();
                    return;
                }
            } else if (intAtLeast(size(), numbers[5]) && isSameRef(get(numbers[4]), depthChoice)) {
                delete(numbers[4]);
            }
        }
    }

    /**
     * Public way to rebuild the table, for example after clears. It only repopulates numbers and
     * does not touch any form.
     */
    public static void cinitclone() {
        initNumbers();
    }

    /**
     * Fills all 110 entries, indices 0 to 109, each from constant XOR, shift, arithmetic and
     * string-length expressions. In Java, + and - bind tighter than <<, which binds tighter than &
     * and then ^, so numbers[8] is 0x27 ^ 0x64 ^ ((0x79 ^ 0x5a) << 1).
     */
    private static void initNumbers() {
        numbers = new int[110];
        numbers[0] = (0x51 ^ 0x44) << " ".length();
        numbers[1] = ((0x78 ^ 0x5d) << " ".length() ^ (0xfe ^ 0x87))
                & ((0xe4 ^ 0xa3) << " ".length() ^ 43 + 162 - 22 + 6 ^ -" ".length());
        numbers[2] = " ".length();
        numbers[3] = " ".length() & ~" ".length() ^ (0x7f ^ 0x3c);
        numbers[4] = " ".length() << " ".length();
        numbers[5] = "   ".length();
        numbers[6] = -(0x41 ^ 0x61);
        numbers[7] = " ".length() << (" ".length() << " ".length());
        numbers[8] = 0x27 ^ 0x64 ^ (0x79 ^ 0x5a) << " ".length();
        numbers[9] = 0xa8 ^ 0x87 ^ (0x7e ^ 0x5d) << " ".length();
        numbers[10] = "   ".length() << " ".length();
        numbers[11] = (0xda ^ 0x89) << " ".length() ^ 50 + 81 - 60 + 90;
        numbers[12] = " ".length() << (3 ^ 6);
        numbers[13] = " ".length() << "   ".length();
        numbers[14] = 0x2f ^ 0x26;
        numbers[15] = 0x49 ^ 0x58;
        numbers[16] = (0x71 ^ 0x4e ^ (0x18 ^ 5) << " ".length()) << " ".length();
        numbers[17] = (0xd5 ^ 0x92 ^ (0xa1 ^ 0xa8) << "   ".length()) << " ".length();
        numbers[18] = 0x65 ^ 0x6e;
        numbers[19] = -(0x64 ^ 0x2d);
        numbers[20] = "   ".length() << (" ".length() << " ".length());
        numbers[21] = 0x25 ^ 0x74 ^ (0x65 ^ 0x72) << (" ".length() << " ".length());
        numbers[22] = (0x62 ^ 0x7f) << (" ".length() << " ".length());
        numbers[23] = (0x74 ^ 0x73) << " ".length();
        numbers[24] = 0x1a ^ 0x15;
        numbers[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[26] = 0xe5 ^ 0x84;
        numbers[27] = (0x3f ^ 0x36) << " ".length();
        numbers[28] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x20);
        numbers[29] = 72 + 106 - 153 + 186 ^ (0x33 ^ 0x60) << " ".length();
        numbers[30] = (0x4f ^ 0x4a) << (" ".length() << " ".length());
        numbers[31] = 0x8e ^ 0x9b;
        numbers[32] = (122 + 94 - 120 + 53 ^ (0x68 ^ 0x27) << " ".length()) << " ".length();
        numbers[33] = 0xd ^ 0x64 ^ (0x98 ^ 0xa7) << " ".length();
        numbers[34] = 0xd6 ^ 0xb9;
        numbers[35] = "   ".length() << "   ".length();
        numbers[36] = 0x61 ^ 0x78;
        numbers[37] = (0xae ^ 0xa3) << " ".length();
        numbers[38] = 0xc1 ^ 0xb8 ^ (0x1b ^ 0x2a) << " ".length();
        numbers[39] = (0x69 ^ 0x5e) << " ".length();
        numbers[40] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
        numbers[41] = 0x81 ^ 0x9c;
        numbers[42] = -(0x94 ^ 0x8a);
        numbers[43] = 0x85 ^ 0x8a ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[44] = (0x61 ^ 0x2c) << " ".length() ^ 134 + 83 - 134 + 104;
        numbers[45] = 0xfe ^ 0x99;
        numbers[46] = (0x4b ^ 0x5a) << " ".length();
        numbers[47] = (0x51 ^ 0x4a) << " ".length() ^ (0x88 ^ 0x9d);
        numbers[48] = ((0xd7 ^ 0xc6) << " ".length() ^ (0x41 ^ 0x6a)) << (" ".length() << " ".length());
        numbers[49] = 0x13 ^ 0x36;
        numbers[50] = 0x76 ^ 0x15;
        numbers[51] = ((0xad ^ 0x9a) << " ".length() ^ (0x28 ^ 0x55)) << " ".length();
        numbers[52] = 0x2f ^ 0x10 ^ "   ".length() << "   ".length();
        numbers[53] = -((0xf0 ^ 0x87) << " ".length() ^ 43 + 141 - 65 + 62);
        numbers[54] = ((0x73 ^ 0x78) << " ".length() ^ (0x24 ^ 0x37)) << "   ".length();
        numbers[55] = 0x4b ^ 0x10 ^ (0x97 ^ 0xae) << " ".length();
        numbers[56] = ((0x1b ^ 0x24) << " ".length() ^ (0x1f ^ 0x66)) << (" ".length() << (" ".length() << " ".length()));
        numbers[57] = (0x6c ^ 0x4d) << " ".length();
        numbers[58] = -(0xc6 ^ 0x95);
        numbers[59] = 0x84 ^ 0xab;
        numbers[60] = (0xa0 ^ 0xb5) << (" ".length() << " ".length());
        numbers[61] = -(0x3e ^ 0x6f);
        numbers[62] = 0xd8 ^ 0x99;
        numbers[63] = "   ".length() ^ (0x9a ^ 0xbd) << " ".length();
        numbers[64] = (0x51 ^ 0x5e) << "   ".length();
        numbers[65] = 0xec ^ 0xc7;
        numbers[66] = ((0x6e ^ 0x35) << " ".length() ^ 76 + 33 - -41 + 37) << (" ".length() << " ".length());
        numbers[67] = 0x91 ^ 0xa4;
        numbers[68] = (0x8c ^ 0xc1 ^ (0xc ^ 0x27) << " ".length()) << " ".length();
        numbers[69] = 0x71 ^ 0x14 ^ (0x25 ^ 0xc) << " ".length();
        numbers[70] = (0xc7 ^ 0xc0) << "   ".length();
        numbers[71] = 0x61 ^ 0x58;
        numbers[72] = 0x99 ^ 0xa8;
        numbers[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[74] = (0x67 ^ 0x4e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        numbers[75] = 24 + 57 - 11 + 59 ^ (0x35 ^ 0x6c) << " ".length();
        numbers[76] = ((0x34 ^ 7) << " ".length() ^ (0x49 ^ 8)) << " ".length();
        numbers[77] = (0xa7 ^ 0xba ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        numbers[78] = -(0xc7 ^ 0xc0);
        numbers[79] = -(0x70 ^ 0x6f);
        numbers[80] = 0xe9 ^ 0xba;
        numbers[81] = (0xae ^ 0x95) << " ".length();
        numbers[82] = (0x51 ^ 0x24) << " ".length() ^ 114 + 10 - -11 + 8;
        numbers[83] = (0x29 ^ 0x32) << (" ".length() << " ".length());
        numbers[84] = (0x32 ^ 0x39) << (" ".length() << " ".length());
        numbers[85] = ((0xbf ^ 0x90) << " ".length() ^ (0xf6 ^ 0xbb)) << (" ".length() << " ".length());
        numbers[86] = -(0x11 ^ 0x41);
        numbers[87] = ((0xe ^ 0x23) << " ".length() ^ (2 ^ 0x55)) << "   ".length();
        numbers[88] = -((0x25 ^ 4) << (" ".length() << " ".length()) ^ (0xaa ^ 0xbb) << "   ".length());
        numbers[89] = -(0xc5 ^ 0x96 ^ (0xa8 ^ 0x95) << " ".length());
        numbers[90] = (0x2f ^ 0xc) << " ".length();
        numbers[91] = -((0x27 ^ 0x62) << " ".length() ^ 115 + 81 - 132 + 71);
        numbers[92] = -(0x67 ^ 0x28 ^ (0x31 ^ 0x38) << " ".length());
        numbers[93] = (0xad ^ 0xaa) << (0x82 ^ 0x87) ^ 37 + 90 - 92 + 118;
        numbers[94] = (0x52 ^ 0x6b) << " ".length();
        numbers[95] = (4 ^ 0x13) << " ".length();
        numbers[96] = (0x26 ^ 0x2f) << "   ".length();
        numbers[97] = -(7 ^ 0x1a);
        numbers[98] = 0x33 ^ 0x5e;
        numbers[99] = 0x4a ^ 0x67;
        numbers[100] = -(187 + 116 - 299 + 205 ^ (0x16 ^ 0x51) << " ".length());
        numbers[101] = (0x61 ^ 0x7c) << " ".length();
        numbers[102] = 119 + 72 - 78 + 14 << " ".length() ^ 159 + 162 - 215 + 91;
        numbers[103] = (0x71 ^ 0x7e) << (" ".length() << " ".length());
        numbers[104] = 0x4a ^ 0x77;
        numbers[105] = (9 ^ 0x3a ^ (0xae ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        numbers[106] = 116 + 47 - 71 + 47 ^ (0x4e ^ 0x63) << (" ".length() << " ".length());
        numbers[107] = " ".length() << ("   ".length() << " ".length());
        numbers[108] = (0x36 ^ 0x5b ^ (8 ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        numbers[109] = (0xa3 ^ 0x9e) << " ".length() ^ (0x5e ^ 0x61);
    }

    private static boolean intsEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean intAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean intLessThan(int i, int i1) {
        return i < i1;
    }

    /**
     * Reference equality, not equals: commands and items are matched by identity, which is right
     * because each one is created exactly once.
     */
    private static boolean isSameRef(Object o, Object o1) {
        return o == o1;
    }

    /**
     * Lets boolean settings be tested as ints, using 1 for true and 0 for false at the call sites.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * Drops the table. Until cinitclone runs again, creating a form or calling either listener on
     * an existing one throws NullPointerException at its first numbers lookup.
     */
    public static void clears() {
        numbers = null;
    }
}
