package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Form that edits five static settings and keeps them in one stored record. The values are static,
 * so they are shared by every instance and outlive the form.
 */
public class GeneralSettingsForm extends Form implements CommandListener {
    private ChoiceGroup flagChoice;
    private ChoiceGroup modeChoice;
    private TextField firstInput;
    private TextField secondInput;
    private TextField thirdInput;
    private Command saveCommand;
    /**
     * Static and shared across instances. They start at zero and false until loadSettings or a
     * save assigns them.
     */
    public static int first;
    public static int second;
    public static int choice;
    public static int third;
    public static boolean enabled;
    private static int[] constants;

    /**
     * Resets the settings to zero and false and also drops the constant table. Afterwards the
     * constructor, loadSettings and commandAction throw NullPointerException on their first table
     * read until cinitclone() runs again.
     */
    public static void clears() {
        first = 0;
        second = 0;
        choice = 0;
        third = 0;
        enabled = false;
        constants = null;
    }

    static {
        // Runs once when the class is loaded, so the table is filled before the constructor,
        // loadSettings or commandAction read it.
        Static.regClass(9);
        GeneralSettingsForm.cinitclone();
    }

    /**
     * Builds a fresh table; calling it again is how the table comes back after clears().
     */
    public static void cinitclone() {
        GeneralSettingsForm.initConstantTable();
    }

    // Numeric constants used as array sizes, indexes and encoded label bytes.
    private static void initConstantTable() {
        // Entries are shared. For example, constants[1] = 0 serves as index 0, as a fill byte and
        // as a command priority, and constants[2] = 1 serves as index 1 and as the choice type.
        // Changing one entry changes every place that reads it. The table holds indexes 0..86, and
        // commandAction reads as high as constants[86].
        GeneralSettingsForm.constants = new int[87];
        GeneralSettingsForm.constants[0] = 36;
        GeneralSettingsForm.constants[1] = 0;
        GeneralSettingsForm.constants[2] = 1;
        GeneralSettingsForm.constants[3] = 66;
        GeneralSettingsForm.constants[4] = 1 << 1;
        GeneralSettingsForm.constants[5] = (1 ^ 14) << 1;
        GeneralSettingsForm.constants[6] = 3;
        GeneralSettingsForm.constants[7] = -83;
        GeneralSettingsForm.constants[8] = 1 << (1 << 1);
        GeneralSettingsForm.constants[9] = 5;
        GeneralSettingsForm.constants[10] = (23 ^ 10) << (1 << 1);
        GeneralSettingsForm.constants[11] = 3 << 1;
        GeneralSettingsForm.constants[12] = (181 ^ 178);
        GeneralSettingsForm.constants[13] = 47;
        GeneralSettingsForm.constants[14] = 1 << 3;
        GeneralSettingsForm.constants[15] = (177 ^ 184);
        GeneralSettingsForm.constants[16] = 84;
        GeneralSettingsForm.constants[17] = 10;
        GeneralSettingsForm.constants[18] = (121 ^ 114);
        GeneralSettingsForm.constants[19] = -(18 ^ 67);
        GeneralSettingsForm.constants[20] = 3 << (1 << 1);
        GeneralSettingsForm.constants[21] = (157 ^ 144);
        GeneralSettingsForm.constants[22] = (115 ^ 116) << 1;
        GeneralSettingsForm.constants[23] = (119 ^ 38) ^ (36 ^ 11) << 1;
        GeneralSettingsForm.constants[24] = 32;
        GeneralSettingsForm.constants[25] = 1 << (1 << (1 << 1));
        GeneralSettingsForm.constants[26] = (28 ^ 13);
        GeneralSettingsForm.constants[27] = (93 ^ 40);
        GeneralSettingsForm.constants[28] = (40 ^ 33) << 1;
        GeneralSettingsForm.constants[29] = (60 ^ 47);
        GeneralSettingsForm.constants[30] = 112;
        GeneralSettingsForm.constants[31] = 20;
        GeneralSettingsForm.constants[32] = (103 ^ 28) ^ (110 ^ 89) << 1;
        GeneralSettingsForm.constants[33] = (140 ^ 177 ^ (124 ^ 103) << 1) << 1;
        GeneralSettingsForm.constants[34] = (209 ^ 198);
        GeneralSettingsForm.constants[35] = 58 ^ 115 ^ (34 ^ 43) << (1 << 1);
        GeneralSettingsForm.constants[36] = 3 << 3;
        GeneralSettingsForm.constants[37] = (177 ^ 168);
        GeneralSettingsForm.constants[38] = 96 ^ 1;
        GeneralSettingsForm.constants[39] = 26;
        GeneralSettingsForm.constants[40] = 27;
        GeneralSettingsForm.constants[41] = 28;
        GeneralSettingsForm.constants[42] = (102 ^ 97) << (1 << (1 << 1)) ^ (231 ^ 138);
        GeneralSettingsForm.constants[43] = 31;
        GeneralSettingsForm.constants[44] = 69;
        GeneralSettingsForm.constants[45] = 33;
        GeneralSettingsForm.constants[46] = 100;
        GeneralSettingsForm.constants[47] = 34;
        GeneralSettingsForm.constants[48] = 35;
        GeneralSettingsForm.constants[49] = 111;
        GeneralSettingsForm.constants[50] = 77;
        GeneralSettingsForm.constants[51] = 99;
        GeneralSettingsForm.constants[52] = -91;
        GeneralSettingsForm.constants[53] = 49;
        GeneralSettingsForm.constants[54] = 50;
        GeneralSettingsForm.constants[55] = 57;
        GeneralSettingsForm.constants[56] = 51;
        GeneralSettingsForm.constants[57] = 52;
        GeneralSettingsForm.constants[58] = 48;
        GeneralSettingsForm.constants[59] = 53;
        GeneralSettingsForm.constants[60] = 54;
        GeneralSettingsForm.constants[61] = 71;
        GeneralSettingsForm.constants[62] = 105;
        GeneralSettingsForm.constants[63] = -35;
        GeneralSettingsForm.constants[64] = 80;
        GeneralSettingsForm.constants[65] = 104;
        GeneralSettingsForm.constants[66] = -6;
        GeneralSettingsForm.constants[67] = 75;
        GeneralSettingsForm.constants[68] = 85;
        GeneralSettingsForm.constants[69] = 76;
        GeneralSettingsForm.constants[70] = -80;
        GeneralSettingsForm.constants[71] = -31;
        GeneralSettingsForm.constants[72] = 83;
        GeneralSettingsForm.constants[73] = 101;
        GeneralSettingsForm.constants[74] = 110;
        GeneralSettingsForm.constants[75] = 103;
        GeneralSettingsForm.constants[76] = 44;
        GeneralSettingsForm.constants[77] = -32;
        GeneralSettingsForm.constants[78] = -73;
        GeneralSettingsForm.constants[79] = 37;
        GeneralSettingsForm.constants[80] = 38;
        GeneralSettingsForm.constants[81] = 39;
        GeneralSettingsForm.constants[82] = -12;
        GeneralSettingsForm.constants[83] = 40;
        GeneralSettingsForm.constants[84] = 41;
        GeneralSettingsForm.constants[85] = 42;
        GeneralSettingsForm.constants[86] = 43;
    }

    /**
     * Builds the controls from the current statics and never reads storage. loadSettings must have
     * run before construction for stored values to appear.
     */
    public GeneralSettingsForm(final String title) {
        super(title);
        // Each byte array is sized by a table entry that must exceed the highest index written
        // into it. Here the size is 36 from constants[0], and the top index is constants[48] = 35.
        final byte[] flagGroupLabelBytes = new byte[GeneralSettingsForm.constants[0]];
        flagGroupLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[3];
        flagGroupLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        flagGroupLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[7];
        flagGroupLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        flagGroupLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[13];
        flagGroupLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[16];
        flagGroupLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        flagGroupLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[19];
        flagGroupLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[10];
        flagGroupLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        flagGroupLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[27];
        flagGroupLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[30];
        flagGroupLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[24];
        flagGroupLabelBytes[GeneralSettingsForm.constants[33]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[34]] = (byte) GeneralSettingsForm.constants[35];
        flagGroupLabelBytes[GeneralSettingsForm.constants[36]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[37]] = (byte) GeneralSettingsForm.constants[38];
        flagGroupLabelBytes[GeneralSettingsForm.constants[39]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[40]] = (byte) GeneralSettingsForm.constants[30];
        flagGroupLabelBytes[GeneralSettingsForm.constants[41]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[42]] = (byte) GeneralSettingsForm.constants[24];
        flagGroupLabelBytes[GeneralSettingsForm.constants[5]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[43]] = (byte) GeneralSettingsForm.constants[44];
        flagGroupLabelBytes[GeneralSettingsForm.constants[24]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[45]] = (byte) GeneralSettingsForm.constants[46];
        flagGroupLabelBytes[GeneralSettingsForm.constants[47]] = (byte) GeneralSettingsForm.constants[1];
        flagGroupLabelBytes[GeneralSettingsForm.constants[48]] = (byte) GeneralSettingsForm.constants[49];
        final String flagGroupLabel = StringDecoder.pairsToString(flagGroupLabelBytes);
        // constants[2] is 1, Choice.EXCLUSIVE, so one entry is selected at a time. The flag group
        // gets constants[4] = 2 entries, at indexes 0 and 1.
        final int choiceType = GeneralSettingsForm.constants[2];
        final String[] flagLabels = new String[GeneralSettingsForm.constants[4]];
        final int enabledIndex = GeneralSettingsForm.constants[1];
        final byte[] enabledLabelBytes = new byte[GeneralSettingsForm.constants[11]];
        enabledLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        enabledLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[3];
        enabledLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        enabledLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[7];
        enabledLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        enabledLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        flagLabels[enabledIndex] = StringDecoder.pairsToString(enabledLabelBytes);
        final int disabledIndex = GeneralSettingsForm.constants[2];
        final byte[] disabledLabelBytes = new byte[GeneralSettingsForm.constants[11]];
        disabledLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        disabledLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[16];
        disabledLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        disabledLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[19];
        disabledLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        disabledLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        flagLabels[disabledIndex] = StringDecoder.pairsToString(disabledLabelBytes);
        this.append(this.flagChoice = new ChoiceGroup(flagGroupLabel, choiceType, flagLabels, null));
        final byte[] modeGroupLabelBytes = new byte[GeneralSettingsForm.constants[20]];
        modeGroupLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        modeGroupLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        modeGroupLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        modeGroupLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        modeGroupLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[27];
        modeGroupLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        modeGroupLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[30];
        final String modeGroupLabel = StringDecoder.pairsToString(modeGroupLabelBytes);
        final int modeChoiceType = GeneralSettingsForm.constants[2];
        // Six entries (constants[11] = 6) are filled at indexes 0 to 5 through constants[1], [2],
        // [4], [6], [8] and [9]. The saved choice is an index into this list.
        final String[] modeLabels = new String[GeneralSettingsForm.constants[11]];
        final int firstModeIndex = GeneralSettingsForm.constants[1];
        final byte[] firstModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        firstModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        firstModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        firstModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        firstModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        firstModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        firstModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        firstModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        firstModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        firstModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        firstModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        firstModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[54];
        firstModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        firstModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[55];
        modeLabels[firstModeIndex] = StringDecoder.pairsToString(firstModeLabelBytes);
        final int secondModeIndex = GeneralSettingsForm.constants[2];
        final byte[] secondModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        secondModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        secondModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        secondModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        secondModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        secondModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        secondModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        secondModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        secondModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        secondModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        secondModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        secondModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[56];
        secondModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        secondModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[57];
        modeLabels[secondModeIndex] = StringDecoder.pairsToString(secondModeLabelBytes);
        final int thirdModeIndex = GeneralSettingsForm.constants[4];
        final byte[] thirdModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        thirdModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        thirdModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        thirdModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        thirdModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        thirdModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        thirdModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        thirdModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        thirdModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        thirdModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        thirdModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        thirdModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[57];
        thirdModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        thirdModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[58];
        modeLabels[thirdModeIndex] = StringDecoder.pairsToString(thirdModeLabelBytes);
        final int fourthModeIndex = GeneralSettingsForm.constants[6];
        final byte[] fourthModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        fourthModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        fourthModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        fourthModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        fourthModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        fourthModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        fourthModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        fourthModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        fourthModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        fourthModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        fourthModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        fourthModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[57];
        fourthModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        fourthModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[59];
        modeLabels[fourthModeIndex] = StringDecoder.pairsToString(fourthModeLabelBytes);
        final int fifthModeIndex = GeneralSettingsForm.constants[8];
        final byte[] fifthModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        fifthModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        fifthModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        fifthModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        fifthModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        fifthModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        fifthModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        fifthModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        fifthModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        fifthModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        fifthModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        fifthModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[59];
        fifthModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        fifthModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[58];
        modeLabels[fifthModeIndex] = StringDecoder.pairsToString(fifthModeLabelBytes);
        final int sixthModeIndex = GeneralSettingsForm.constants[9];
        final byte[] sixthModeLabelBytes = new byte[GeneralSettingsForm.constants[33]];
        sixthModeLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        sixthModeLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        sixthModeLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        sixthModeLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        sixthModeLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        sixthModeLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        sixthModeLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        sixthModeLabelBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        sixthModeLabelBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        sixthModeLabelBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        sixthModeLabelBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[59];
        sixthModeLabelBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        sixthModeLabelBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[60];
        modeLabels[sixthModeIndex] = StringDecoder.pairsToString(sixthModeLabelBytes);
        this.append(this.modeChoice = new ChoiceGroup(modeGroupLabel, modeChoiceType, modeLabels, null));
        final byte[] firstLabelBytes = new byte[GeneralSettingsForm.constants[11]];
        firstLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        firstLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[61];
        firstLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        firstLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[62];
        firstLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[5];
        firstLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[63];
        final String firstLabel = StringDecoder.pairsToString(firstLabelBytes);
        // A TextField rejects initial text that is longer than maxSize or not valid for NUMERIC.
        // So first, second and third must print in at most 9 characters. Integer.MIN_VALUE prints
        // as 11 characters and would make this constructor throw.
        final String firstText = String.valueOf(GeneralSettingsForm.first);
        // constants[15] is 9 and constants[4] is 2, TextField.NUMERIC, so input is at most nine
        // characters of digits and minus sign. The largest entry, 999999999, stays below
        // Integer.MAX_VALUE, so parseInt cannot overflow on it.
        final int maxSize = GeneralSettingsForm.constants[15];
        final int constraints = GeneralSettingsForm.constants[4];
        this.append(this.firstInput = new TextField(firstLabel, firstText, maxSize, constraints));
        final byte[] secondLabelBytes = new byte[GeneralSettingsForm.constants[14]];
        secondLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        secondLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[64];
        secondLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        secondLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        secondLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        secondLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[66];
        secondLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        secondLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
        final String secondLabel = StringDecoder.pairsToString(secondLabelBytes);
        final String secondText = String.valueOf(GeneralSettingsForm.second);
        final int secondMaxSize = GeneralSettingsForm.constants[15];
        final int secondConstraints = GeneralSettingsForm.constants[4];
        this.append(this.secondInput = new TextField(secondLabel, secondText, secondMaxSize, secondConstraints));
        final byte[] thirdLabelBytes = new byte[GeneralSettingsForm.constants[20]];
        thirdLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[67];
        thirdLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        thirdLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
        thirdLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        thirdLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[68];
        thirdLabelBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        thirdLabelBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[30];
        final String thirdLabel = StringDecoder.pairsToString(thirdLabelBytes);
        final String thirdText = String.valueOf(GeneralSettingsForm.third);
        final int thirdMaxSize = GeneralSettingsForm.constants[15];
        final int thirdConstraints = GeneralSettingsForm.constants[4];
        this.append(this.thirdInput = new TextField(thirdLabel, thirdText, thirdMaxSize, thirdConstraints));
        final byte[] saveLabelBytes = new byte[GeneralSettingsForm.constants[11]];
        saveLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        saveLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[69];
        saveLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[2];
        saveLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[70];
        saveLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        saveLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
        final String saveLabel = StringDecoder.pairsToString(saveLabelBytes);
        // Type constants[8] = 4 is Command.OK, with priority 0.
        final int type = GeneralSettingsForm.constants[8];
        final int priority = GeneralSettingsForm.constants[1];
        this.addCommand(this.saveCommand = new Command(saveLabel, type, priority));
        final byte[] exitLabelBytes = new byte[GeneralSettingsForm.constants[17]];
        exitLabelBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        exitLabelBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[16];
        exitLabelBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        exitLabelBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        exitLabelBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        exitLabelBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[49];
        exitLabelBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        exitLabelBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[71];
        exitLabelBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        exitLabelBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[10];
        final String exitLabel = StringDecoder.pairsToString(exitLabelBytes);
        // Type constants[12] = 7 is Command.EXIT. This command is kept in no field, so
        // commandAction treats it like any other non-save command.
        final int exitType = GeneralSettingsForm.constants[12];
        final int exitPriority = GeneralSettingsForm.constants[1];
        this.addCommand(new Command(exitLabel, exitType, exitPriority));
        this.setCommandListener(this);
        int selectedIndex;
        // When enabled is true, entry 0 (constants[1] = 0) is selected, otherwise entry 1
        // (constants[2] = 1). commandAction reads the group back with the same mapping.
        if (isNonZero(GeneralSettingsForm.enabled ? 1 : 0)) {
            selectedIndex = GeneralSettingsForm.constants[1];
            "".length();
            if (" ".length() << "   ".length() <= -" ".length()) {
                throw null;
            }
        } else {
            selectedIndex = GeneralSettingsForm.constants[2];
        }
        // The second argument evaluates to true, so the entry is selected rather than cleared.
        this.flagChoice.setSelectedIndex(selectedIndex, GeneralSettingsForm.constants[2] != 0);
        // choice must lie in 0..5, the six entries of modeChoice. A value outside that range, for
        // example from a damaged record, makes setSelectedIndex throw, and the constructor fails
        // with it.
        this.modeChoice.setSelectedIndex(GeneralSettingsForm.choice, GeneralSettingsForm.constants[2] != 0);
    }

    // Restores the saved values, if a stored record exists.
    static void loadSettings() {
        // Same record name as the one built in commandAction. The two arrays must change together,
        // or loadSettings stops finding what commandAction saved.
        final byte[] recordNameBytes = new byte[GeneralSettingsForm.constants[31]];
        recordNameBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[72];
        recordNameBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[73];
        recordNameBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        recordNameBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
        recordNameBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[62];
        recordNameBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[74];
        recordNameBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[75];
        recordNameBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[44];
        recordNameBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[46];
        recordNameBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        recordNameBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[49];
        final byte[] record;
        // When Storage.loadRecord returns null, the statics keep their current values, which start as
        // zero and false.
        if (isNotNull(record = Storage.loadRecord(StringDecoder.pairsToString(recordNameBytes)))) {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The read order first, second, choice, third, enabled must match the write order
                // in commandAction. The record is four big-endian ints and one boolean byte: 4 * 4
                // + 1 = 17 bytes.
                GeneralSettingsForm.first = dataInputStream.readInt();
                GeneralSettingsForm.second = dataInputStream.readInt();
                GeneralSettingsForm.choice = dataInputStream.readInt();
                GeneralSettingsForm.third = dataInputStream.readInt();
                // readBoolean treats any nonzero byte as true, and writeBoolean writes 1 or 0.
                GeneralSettingsForm.enabled = dataInputStream.readBoolean();
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception ex) {
                return;
            }
            "".length();
            if (-(0xE ^ 0x11) > 0) {
                return;
            }
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.saveCommand)) {
            final OutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // An empty or non-numeric field makes parseInt throw. The catch then returns to
                // GameCanvas.instance without writing a record. All three are parsed before any
                // static is assigned, so a bad field leaves every setting unchanged in memory.
                int firstValue = Integer.parseInt(this.firstInput.getString());
                int secondValue = Integer.parseInt(this.secondInput.getString());
                int thirdValue = Integer.parseInt(this.thirdInput.getString());
                GeneralSettingsForm.first = firstValue;
                GeneralSettingsForm.second = secondValue;
                // Stored as the raw index 0..5. The constructor passes it back to setSelectedIndex
                // without a range check.
                GeneralSettingsForm.choice = this.modeChoice.getSelectedIndex();
                GeneralSettingsForm.third = thirdValue;
                int enabled;
                // Entry 0 of flagChoice means enabled and entry 1 means disabled, matching the
                // selection made in the constructor.
                if (isZero(this.flagChoice.getSelectedIndex())) {
                    enabled = GeneralSettingsForm.constants[2];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    enabled = GeneralSettingsForm.constants[1];
                }
                // enabled holds only 1 or 0 at this point, so the mask just turns it into a
                // boolean.
                GeneralSettingsForm.enabled = (enabled & 1) != 0;
                dataOutputStream.writeInt(GeneralSettingsForm.first);
                dataOutputStream.writeInt(GeneralSettingsForm.second);
                dataOutputStream.writeInt(GeneralSettingsForm.choice);
                dataOutputStream.writeInt(GeneralSettingsForm.third);
                dataOutputStream.writeBoolean(GeneralSettingsForm.enabled);
                // This name array must stay byte-for-byte equal to the one in loadSettings so that
                // save and load use the same record. Both are 20 bytes, sized by constants[31].
                final byte[] recordNameBytes = new byte[GeneralSettingsForm.constants[31]];
                recordNameBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[72];
                recordNameBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[73];
                recordNameBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
                recordNameBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
                recordNameBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[62];
                recordNameBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[74];
                recordNameBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[75];
                recordNameBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[44];
                recordNameBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[46];
                recordNameBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
                recordNameBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[49];
                // toByteArray is taken before the flush calls and still holds all 17 bytes,
                // because neither DataOutputStream nor ByteArrayOutputStream buffers writes.
                Storage.saveRecord(StringDecoder.pairsToString(recordNameBytes), ((ByteArrayOutputStream) byteArrayOutputStream).toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The size is 44 from constants[76], and the top index written is constants[86] =
                // 43.
                final byte[] savedNoticeBytes = new byte[GeneralSettingsForm.constants[76]];
                savedNoticeBytes[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[69];
                savedNoticeBytes[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[2];
                savedNoticeBytes[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[70];
                savedNoticeBytes[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
                savedNoticeBytes[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
                savedNoticeBytes[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
                savedNoticeBytes[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[77];
                savedNoticeBytes[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[62];
                savedNoticeBytes[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
                savedNoticeBytes[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[2];
                savedNoticeBytes[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[26];
                savedNoticeBytes[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[5];
                savedNoticeBytes[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[78];
                savedNoticeBytes[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[10];
                savedNoticeBytes[GeneralSettingsForm.constants[33]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[34]] = (byte) GeneralSettingsForm.constants[24];
                savedNoticeBytes[GeneralSettingsForm.constants[36]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[37]] = (byte) GeneralSettingsForm.constants[10];
                savedNoticeBytes[GeneralSettingsForm.constants[39]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[40]] = (byte) GeneralSettingsForm.constants[65];
                savedNoticeBytes[GeneralSettingsForm.constants[41]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[42]] = (byte) GeneralSettingsForm.constants[77];
                savedNoticeBytes[GeneralSettingsForm.constants[5]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[43]] = (byte) GeneralSettingsForm.constants[74];
                savedNoticeBytes[GeneralSettingsForm.constants[24]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[45]] = (byte) GeneralSettingsForm.constants[65];
                savedNoticeBytes[GeneralSettingsForm.constants[47]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[48]] = (byte) GeneralSettingsForm.constants[24];
                savedNoticeBytes[GeneralSettingsForm.constants[0]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[79]] = (byte) GeneralSettingsForm.constants[51];
                savedNoticeBytes[GeneralSettingsForm.constants[80]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[81]] = (byte) GeneralSettingsForm.constants[82];
                savedNoticeBytes[GeneralSettingsForm.constants[83]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[84]] = (byte) GeneralSettingsForm.constants[74];
                savedNoticeBytes[GeneralSettingsForm.constants[85]] = (byte) GeneralSettingsForm.constants[1];
                savedNoticeBytes[GeneralSettingsForm.constants[86]] = (byte) GeneralSettingsForm.constants[75];
                // The notice is shown only after Storage.saveRecord returns. An exception from any
                // parse or from the write skips it and goes to the catch.
                MainController.log(StringDecoder.pairsToString(savedNoticeBytes));
            } catch (Exception ex) {
                Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
                return;
            }
            "".length();
            if ("   ".length() <= -" ".length()) {
                return;
            }
        }
        // Any command other than saveCommand comes straight here, and so does a save that did not
        // throw. Every path, including the catch, ends on GameCanvas.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Reference equality, so commandAction matches the exact instance held in saveCommand, not a
     * command with the same label or type.
     */
    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
