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
        final byte[] l = new byte[GeneralSettingsForm.constants[0]];
        l[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[3];
        l[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        l[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[7];
        l[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        l[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[13];
        l[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[16];
        l[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[19];
        l[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[10];
        l[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[27];
        l[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[30];
        l[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[24];
        l[GeneralSettingsForm.constants[33]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[34]] = (byte) GeneralSettingsForm.constants[35];
        l[GeneralSettingsForm.constants[36]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[37]] = (byte) GeneralSettingsForm.constants[38];
        l[GeneralSettingsForm.constants[39]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[40]] = (byte) GeneralSettingsForm.constants[30];
        l[GeneralSettingsForm.constants[41]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[42]] = (byte) GeneralSettingsForm.constants[24];
        l[GeneralSettingsForm.constants[5]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[43]] = (byte) GeneralSettingsForm.constants[44];
        l[GeneralSettingsForm.constants[24]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[45]] = (byte) GeneralSettingsForm.constants[46];
        l[GeneralSettingsForm.constants[47]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[48]] = (byte) GeneralSettingsForm.constants[49];
        final String label = StringDecoder.pairsToString(l);
        // constants[2] is 1, Choice.EXCLUSIVE, so one entry is selected at a time. The flag group
        // gets constants[4] = 2 entries, at indexes 0 and 1.
        final int choiceType = GeneralSettingsForm.constants[2];
        final String[] array = new String[GeneralSettingsForm.constants[4]];
        final int n = GeneralSettingsForm.constants[1];
        final byte[] l2 = new byte[GeneralSettingsForm.constants[11]];
        l2[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l2[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[3];
        l2[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        l2[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[7];
        l2[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l2[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        array[n] = StringDecoder.pairsToString(l2);
        final int n2 = GeneralSettingsForm.constants[2];
        final byte[] l3 = new byte[GeneralSettingsForm.constants[11]];
        l3[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l3[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[16];
        l3[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[5];
        l3[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[19];
        l3[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l3[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        array[n2] = StringDecoder.pairsToString(l3);
        this.append(this.flagChoice = new ChoiceGroup(label, choiceType, array, null));
        final byte[] l4 = new byte[GeneralSettingsForm.constants[20]];
        l4[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l4[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l4[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l4[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l4[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[27];
        l4[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        l4[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[30];
        final String label2 = StringDecoder.pairsToString(l4);
        final int choiceType2 = GeneralSettingsForm.constants[2];
        // Six entries (constants[11] = 6) are filled at indexes 0 to 5 through constants[1], [2],
        // [4], [6], [8] and [9]. The saved choice is an index into this list.
        final String[] array2 = new String[GeneralSettingsForm.constants[11]];
        final int n3 = GeneralSettingsForm.constants[1];
        final byte[] l5 = new byte[GeneralSettingsForm.constants[33]];
        l5[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l5[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l5[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l5[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l5[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l5[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l5[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l5[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l5[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l5[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l5[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[54];
        l5[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l5[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[55];
        array2[n3] = StringDecoder.pairsToString(l5);
        final int n4 = GeneralSettingsForm.constants[2];
        final byte[] l6 = new byte[GeneralSettingsForm.constants[33]];
        l6[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l6[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l6[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l6[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l6[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l6[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l6[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l6[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l6[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l6[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l6[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[56];
        l6[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l6[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[57];
        array2[n4] = StringDecoder.pairsToString(l6);
        final int n5 = GeneralSettingsForm.constants[4];
        final byte[] l7 = new byte[GeneralSettingsForm.constants[33]];
        l7[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l7[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l7[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l7[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l7[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l7[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l7[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l7[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l7[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l7[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l7[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[57];
        l7[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l7[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[58];
        array2[n5] = StringDecoder.pairsToString(l7);
        final int n6 = GeneralSettingsForm.constants[6];
        final byte[] l8 = new byte[GeneralSettingsForm.constants[33]];
        l8[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l8[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l8[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l8[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l8[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l8[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l8[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l8[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l8[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l8[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l8[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[57];
        l8[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l8[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[59];
        array2[n6] = StringDecoder.pairsToString(l8);
        final int n7 = GeneralSettingsForm.constants[8];
        final byte[] l9 = new byte[GeneralSettingsForm.constants[33]];
        l9[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l9[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l9[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l9[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l9[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l9[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l9[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l9[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l9[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l9[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l9[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[59];
        l9[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l9[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[58];
        array2[n7] = StringDecoder.pairsToString(l9);
        final int n8 = GeneralSettingsForm.constants[9];
        final byte[] l10 = new byte[GeneralSettingsForm.constants[33]];
        l10[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[50];
        l10[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[38];
        l10[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[30];
        l10[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l10[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
        l10[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[5];
        l10[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[52];
        l10[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[30];
        l10[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
        l10[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[53];
        l10[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[59];
        l10[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
        l10[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[60];
        array2[n8] = StringDecoder.pairsToString(l10);
        this.append(this.modeChoice = new ChoiceGroup(label2, choiceType2, array2, null));
        final byte[] l11 = new byte[GeneralSettingsForm.constants[11]];
        l11[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l11[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[61];
        l11[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l11[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[62];
        l11[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[5];
        l11[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[63];
        final String label3 = StringDecoder.pairsToString(l11);
        // A TextField rejects initial text that is longer than maxSize or not valid for NUMERIC.
        // So first, second and third must print in at most 9 characters. Integer.MIN_VALUE prints
        // as 11 characters and would make this constructor throw.
        final String string = String.valueOf(GeneralSettingsForm.first);
        // constants[15] is 9 and constants[4] is 2, TextField.NUMERIC, so input is at most nine
        // characters of digits and minus sign. The largest entry, 999999999, stays below
        // Integer.MAX_VALUE, so parseInt cannot overflow on it.
        final int maxSize = GeneralSettingsForm.constants[15];
        final int constraints = GeneralSettingsForm.constants[4];
        this.append(this.firstInput = new TextField(label3, string, maxSize, constraints));
        final byte[] l12 = new byte[GeneralSettingsForm.constants[14]];
        l12[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l12[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[64];
        l12[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l12[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        l12[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l12[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[66];
        l12[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l12[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
        final String label4 = StringDecoder.pairsToString(l12);
        final String string2 = String.valueOf(GeneralSettingsForm.second);
        final int maxSize2 = GeneralSettingsForm.constants[15];
        final int constraints2 = GeneralSettingsForm.constants[4];
        this.append(this.secondInput = new TextField(label4, string2, maxSize2, constraints2));
        final byte[] l13 = new byte[GeneralSettingsForm.constants[20]];
        l13[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[67];
        l13[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        l13[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
        l13[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
        l13[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[68];
        l13[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        l13[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[30];
        final String label5 = StringDecoder.pairsToString(l13);
        final String string3 = String.valueOf(GeneralSettingsForm.third);
        final int maxSize3 = GeneralSettingsForm.constants[15];
        final int constraints3 = GeneralSettingsForm.constants[4];
        this.append(this.thirdInput = new TextField(label5, string3, maxSize3, constraints3));
        final byte[] l14 = new byte[GeneralSettingsForm.constants[11]];
        l14[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l14[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[69];
        l14[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[2];
        l14[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[70];
        l14[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l14[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
        final String label6 = StringDecoder.pairsToString(l14);
        // Type constants[8] = 4 is Command.OK, with priority 0.
        final int type = GeneralSettingsForm.constants[8];
        final int priority = GeneralSettingsForm.constants[1];
        this.addCommand(this.saveCommand = new Command(label6, type, priority));
        final byte[] l15 = new byte[GeneralSettingsForm.constants[17]];
        l15[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l15[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[16];
        l15[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l15[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[65];
        l15[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l15[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[49];
        l15[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l15[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[71];
        l15[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l15[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[10];
        final String label7 = StringDecoder.pairsToString(l15);
        // Type constants[12] = 7 is Command.EXIT. This command is kept in no field, so
        // commandAction treats it like any other non-save command.
        final int type2 = GeneralSettingsForm.constants[12];
        final int priority2 = GeneralSettingsForm.constants[1];
        this.addCommand(new Command(label7, type2, priority2));
        this.setCommandListener(this);
        final ChoiceGroup choiceGroup = this.flagChoice;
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
        choiceGroup.setSelectedIndex(selectedIndex, GeneralSettingsForm.constants[2] != 0);
        // choice must lie in 0..5, the six entries of modeChoice. A value outside that range, for
        // example from a damaged record, makes setSelectedIndex throw, and the constructor fails
        // with it.
        this.modeChoice.setSelectedIndex(GeneralSettingsForm.choice, GeneralSettingsForm.constants[2] != 0);
    }

    // Restores the saved values, if a stored record exists.
    static void loadSettings() {
        // Same record name as the one built in commandAction. The two arrays must change together,
        // or loadSettings stops finding what commandAction saved.
        final byte[] l = new byte[GeneralSettingsForm.constants[31]];
        l[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[72];
        l[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[73];
        l[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
        l[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
        l[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[62];
        l[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[74];
        l[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[75];
        l[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[44];
        l[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[46];
        l[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
        l[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[49];
        final byte[] data;
        // When Storage.loadRecord returns null, the statics keep their current values, which start as
        // zero and false.
        if (isNotNull(data = Storage.loadRecord(StringDecoder.pairsToString(l)))) {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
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
                final byte[] l = new byte[GeneralSettingsForm.constants[31]];
                l[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[72];
                l[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[73];
                l[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[10];
                l[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[10];
                l[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[62];
                l[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[74];
                l[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[75];
                l[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[44];
                l[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[46];
                l[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[1];
                l[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[49];
                // toByteArray is taken before the flush calls and still holds all 17 bytes,
                // because neither DataOutputStream nor ByteArrayOutputStream buffers writes.
                Storage.saveRecord(StringDecoder.pairsToString(l), ((ByteArrayOutputStream) byteArrayOutputStream).toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The size is 44 from constants[76], and the top index written is constants[86] =
                // 43.
                final byte[] l2 = new byte[GeneralSettingsForm.constants[76]];
                l2[GeneralSettingsForm.constants[1]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[2]] = (byte) GeneralSettingsForm.constants[69];
                l2[GeneralSettingsForm.constants[4]] = (byte) GeneralSettingsForm.constants[2];
                l2[GeneralSettingsForm.constants[6]] = (byte) GeneralSettingsForm.constants[70];
                l2[GeneralSettingsForm.constants[8]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[9]] = (byte) GeneralSettingsForm.constants[27];
                l2[GeneralSettingsForm.constants[11]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[12]] = (byte) GeneralSettingsForm.constants[24];
                l2[GeneralSettingsForm.constants[14]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[15]] = (byte) GeneralSettingsForm.constants[51];
                l2[GeneralSettingsForm.constants[17]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[18]] = (byte) GeneralSettingsForm.constants[77];
                l2[GeneralSettingsForm.constants[20]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[21]] = (byte) GeneralSettingsForm.constants[62];
                l2[GeneralSettingsForm.constants[22]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[23]] = (byte) GeneralSettingsForm.constants[24];
                l2[GeneralSettingsForm.constants[25]] = (byte) GeneralSettingsForm.constants[2];
                l2[GeneralSettingsForm.constants[26]] = (byte) GeneralSettingsForm.constants[26];
                l2[GeneralSettingsForm.constants[28]] = (byte) GeneralSettingsForm.constants[5];
                l2[GeneralSettingsForm.constants[29]] = (byte) GeneralSettingsForm.constants[78];
                l2[GeneralSettingsForm.constants[31]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[32]] = (byte) GeneralSettingsForm.constants[10];
                l2[GeneralSettingsForm.constants[33]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[34]] = (byte) GeneralSettingsForm.constants[24];
                l2[GeneralSettingsForm.constants[36]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[37]] = (byte) GeneralSettingsForm.constants[10];
                l2[GeneralSettingsForm.constants[39]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[40]] = (byte) GeneralSettingsForm.constants[65];
                l2[GeneralSettingsForm.constants[41]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[42]] = (byte) GeneralSettingsForm.constants[77];
                l2[GeneralSettingsForm.constants[5]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[43]] = (byte) GeneralSettingsForm.constants[74];
                l2[GeneralSettingsForm.constants[24]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[45]] = (byte) GeneralSettingsForm.constants[65];
                l2[GeneralSettingsForm.constants[47]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[48]] = (byte) GeneralSettingsForm.constants[24];
                l2[GeneralSettingsForm.constants[0]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[79]] = (byte) GeneralSettingsForm.constants[51];
                l2[GeneralSettingsForm.constants[80]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[81]] = (byte) GeneralSettingsForm.constants[82];
                l2[GeneralSettingsForm.constants[83]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[84]] = (byte) GeneralSettingsForm.constants[74];
                l2[GeneralSettingsForm.constants[85]] = (byte) GeneralSettingsForm.constants[1];
                l2[GeneralSettingsForm.constants[86]] = (byte) GeneralSettingsForm.constants[75];
                // The notice is shown only after Storage.saveRecord returns. An exception from any
                // parse or from the write skips it and goes to the catch.
                MainController.log(StringDecoder.pairsToString(l2));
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
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
