package app;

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

import lib.Display;
import lib.Form;

/**
 * Form that edits five static settings and keeps them in one stored record. The values are static,
 * so they are shared by every instance and outlive the form.
 */
public class SettingsForm extends Form implements CommandListener {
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
        SettingsForm.cinitclone();
    }

    /**
     * Builds a fresh table; calling it again is how the table comes back after clears().
     */
    public static void cinitclone() {
        SettingsForm.initConstantTable();
    }

    // Numeric constants used as array sizes, indexes and encoded label bytes.
    private static void initConstantTable() {
        // Entries are shared. For example, constants[1] = 0 serves as index 0, as a fill byte and
        // as a command priority, and constants[2] = 1 serves as index 1 and as the choice type.
        // Changing one entry changes every place that reads it. The table holds indexes 0..86, and
        // commandAction reads as high as constants[86].
        SettingsForm.constants = new int[87];
        SettingsForm.constants[0] = 36;
        SettingsForm.constants[1] = 0;
        SettingsForm.constants[2] = 1;
        SettingsForm.constants[3] = 66;
        SettingsForm.constants[4] = 1 << 1;
        SettingsForm.constants[5] = (1 ^ 14) << 1;
        SettingsForm.constants[6] = 3;
        SettingsForm.constants[7] = -83;
        SettingsForm.constants[8] = 1 << (1 << 1);
        SettingsForm.constants[9] = 5;
        SettingsForm.constants[10] = (23 ^ 10) << (1 << 1);
        SettingsForm.constants[11] = 3 << 1;
        SettingsForm.constants[12] = (181 ^ 178);
        SettingsForm.constants[13] = 47;
        SettingsForm.constants[14] = 1 << 3;
        SettingsForm.constants[15] = (177 ^ 184);
        SettingsForm.constants[16] = 84;
        SettingsForm.constants[17] = 10;
        SettingsForm.constants[18] = (121 ^ 114);
        SettingsForm.constants[19] = -(18 ^ 67);
        SettingsForm.constants[20] = 3 << (1 << 1);
        SettingsForm.constants[21] = (157 ^ 144);
        SettingsForm.constants[22] = (115 ^ 116) << 1;
        SettingsForm.constants[23] = (119 ^ 38) ^ (36 ^ 11) << 1;
        SettingsForm.constants[24] = 32;
        SettingsForm.constants[25] = 1 << (1 << (1 << 1));
        SettingsForm.constants[26] = (28 ^ 13);
        SettingsForm.constants[27] = (93 ^ 40);
        SettingsForm.constants[28] = (40 ^ 33) << 1;
        SettingsForm.constants[29] = (60 ^ 47);
        SettingsForm.constants[30] = 112;
        SettingsForm.constants[31] = 20;
        SettingsForm.constants[32] = (103 ^ 28) ^ (110 ^ 89) << 1;
        SettingsForm.constants[33] = (140 ^ 177 ^ (124 ^ 103) << 1) << 1;
        SettingsForm.constants[34] = (209 ^ 198);
        SettingsForm.constants[35] = 58 ^ 115 ^ (34 ^ 43) << (1 << 1);
        SettingsForm.constants[36] = 3 << 3;
        SettingsForm.constants[37] = (177 ^ 168);
        SettingsForm.constants[38] = 96 ^ 1;
        SettingsForm.constants[39] = 26;
        SettingsForm.constants[40] = 27;
        SettingsForm.constants[41] = 28;
        SettingsForm.constants[42] = (102 ^ 97) << (1 << (1 << 1)) ^ (231 ^ 138);
        SettingsForm.constants[43] = 31;
        SettingsForm.constants[44] = 69;
        SettingsForm.constants[45] = 33;
        SettingsForm.constants[46] = 100;
        SettingsForm.constants[47] = 34;
        SettingsForm.constants[48] = 35;
        SettingsForm.constants[49] = 111;
        SettingsForm.constants[50] = 77;
        SettingsForm.constants[51] = 99;
        SettingsForm.constants[52] = -91;
        SettingsForm.constants[53] = 49;
        SettingsForm.constants[54] = 50;
        SettingsForm.constants[55] = 57;
        SettingsForm.constants[56] = 51;
        SettingsForm.constants[57] = 52;
        SettingsForm.constants[58] = 48;
        SettingsForm.constants[59] = 53;
        SettingsForm.constants[60] = 54;
        SettingsForm.constants[61] = 71;
        SettingsForm.constants[62] = 105;
        SettingsForm.constants[63] = -35;
        SettingsForm.constants[64] = 80;
        SettingsForm.constants[65] = 104;
        SettingsForm.constants[66] = -6;
        SettingsForm.constants[67] = 75;
        SettingsForm.constants[68] = 85;
        SettingsForm.constants[69] = 76;
        SettingsForm.constants[70] = -80;
        SettingsForm.constants[71] = -31;
        SettingsForm.constants[72] = 83;
        SettingsForm.constants[73] = 101;
        SettingsForm.constants[74] = 110;
        SettingsForm.constants[75] = 103;
        SettingsForm.constants[76] = 44;
        SettingsForm.constants[77] = -32;
        SettingsForm.constants[78] = -73;
        SettingsForm.constants[79] = 37;
        SettingsForm.constants[80] = 38;
        SettingsForm.constants[81] = 39;
        SettingsForm.constants[82] = -12;
        SettingsForm.constants[83] = 40;
        SettingsForm.constants[84] = 41;
        SettingsForm.constants[85] = 42;
        SettingsForm.constants[86] = 43;
    }

    /**
     * Builds the controls from the current statics and never reads storage. loadSettings must have
     * run before construction for stored values to appear.
     */
    public SettingsForm(final String title) {
        super(title);
        // Each byte array is sized by a table entry that must exceed the highest index written
        // into it. Here the size is 36 from constants[0], and the top index is constants[48] = 35.
        final byte[] l = new byte[SettingsForm.constants[0]];
        l[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[2]] = (byte) SettingsForm.constants[3];
        l[SettingsForm.constants[4]] = (byte) SettingsForm.constants[5];
        l[SettingsForm.constants[6]] = (byte) SettingsForm.constants[7];
        l[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[9]] = (byte) SettingsForm.constants[10];
        l[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[12]] = (byte) SettingsForm.constants[13];
        l[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[15]] = (byte) SettingsForm.constants[16];
        l[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l[SettingsForm.constants[18]] = (byte) SettingsForm.constants[19];
        l[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[21]] = (byte) SettingsForm.constants[10];
        l[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[26]] = (byte) SettingsForm.constants[27];
        l[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[29]] = (byte) SettingsForm.constants[30];
        l[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[32]] = (byte) SettingsForm.constants[24];
        l[SettingsForm.constants[33]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[34]] = (byte) SettingsForm.constants[35];
        l[SettingsForm.constants[36]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[37]] = (byte) SettingsForm.constants[38];
        l[SettingsForm.constants[39]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[40]] = (byte) SettingsForm.constants[30];
        l[SettingsForm.constants[41]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[42]] = (byte) SettingsForm.constants[24];
        l[SettingsForm.constants[5]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[43]] = (byte) SettingsForm.constants[44];
        l[SettingsForm.constants[24]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[45]] = (byte) SettingsForm.constants[46];
        l[SettingsForm.constants[47]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[48]] = (byte) SettingsForm.constants[49];
        final String label = StringCodec.decode(l);
        // constants[2] is 1, Choice.EXCLUSIVE, so one entry is selected at a time. The flag group
        // gets constants[4] = 2 entries, at indexes 0 and 1.
        final int choiceType = SettingsForm.constants[2];
        final String[] array = new String[SettingsForm.constants[4]];
        final int n = SettingsForm.constants[1];
        final byte[] l2 = new byte[SettingsForm.constants[11]];
        l2[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l2[SettingsForm.constants[2]] = (byte) SettingsForm.constants[3];
        l2[SettingsForm.constants[4]] = (byte) SettingsForm.constants[5];
        l2[SettingsForm.constants[6]] = (byte) SettingsForm.constants[7];
        l2[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l2[SettingsForm.constants[9]] = (byte) SettingsForm.constants[10];
        array[n] = StringCodec.decode(l2);
        final int n2 = SettingsForm.constants[2];
        final byte[] l3 = new byte[SettingsForm.constants[11]];
        l3[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l3[SettingsForm.constants[2]] = (byte) SettingsForm.constants[16];
        l3[SettingsForm.constants[4]] = (byte) SettingsForm.constants[5];
        l3[SettingsForm.constants[6]] = (byte) SettingsForm.constants[19];
        l3[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l3[SettingsForm.constants[9]] = (byte) SettingsForm.constants[10];
        array[n2] = StringCodec.decode(l3);
        this.append(this.flagChoice = new ChoiceGroup(label, choiceType, array, null));
        final byte[] l4 = new byte[SettingsForm.constants[20]];
        l4[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l4[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l4[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l4[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l4[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[15]] = (byte) SettingsForm.constants[27];
        l4[SettingsForm.constants[17]] = (byte) SettingsForm.constants[1];
        l4[SettingsForm.constants[18]] = (byte) SettingsForm.constants[30];
        final String label2 = StringCodec.decode(l4);
        final int choiceType2 = SettingsForm.constants[2];
        // Six entries (constants[11] = 6) are filled at indexes 0 to 5 through constants[1], [2],
        // [4], [6], [8] and [9]. The saved choice is an index into this list.
        final String[] array2 = new String[SettingsForm.constants[11]];
        final int n3 = SettingsForm.constants[1];
        final byte[] l5 = new byte[SettingsForm.constants[33]];
        l5[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l5[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l5[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l5[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l5[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l5[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l5[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l5[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l5[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l5[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l5[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[29]] = (byte) SettingsForm.constants[54];
        l5[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l5[SettingsForm.constants[32]] = (byte) SettingsForm.constants[55];
        array2[n3] = StringCodec.decode(l5);
        final int n4 = SettingsForm.constants[2];
        final byte[] l6 = new byte[SettingsForm.constants[33]];
        l6[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l6[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l6[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l6[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l6[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l6[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l6[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l6[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l6[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l6[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l6[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[29]] = (byte) SettingsForm.constants[56];
        l6[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l6[SettingsForm.constants[32]] = (byte) SettingsForm.constants[57];
        array2[n4] = StringCodec.decode(l6);
        final int n5 = SettingsForm.constants[4];
        final byte[] l7 = new byte[SettingsForm.constants[33]];
        l7[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l7[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l7[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l7[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l7[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l7[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l7[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l7[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l7[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l7[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l7[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[29]] = (byte) SettingsForm.constants[57];
        l7[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l7[SettingsForm.constants[32]] = (byte) SettingsForm.constants[58];
        array2[n5] = StringCodec.decode(l7);
        final int n6 = SettingsForm.constants[6];
        final byte[] l8 = new byte[SettingsForm.constants[33]];
        l8[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l8[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l8[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l8[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l8[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l8[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l8[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l8[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l8[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l8[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l8[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[29]] = (byte) SettingsForm.constants[57];
        l8[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l8[SettingsForm.constants[32]] = (byte) SettingsForm.constants[59];
        array2[n6] = StringCodec.decode(l8);
        final int n7 = SettingsForm.constants[8];
        final byte[] l9 = new byte[SettingsForm.constants[33]];
        l9[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l9[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l9[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l9[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l9[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l9[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l9[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l9[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l9[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l9[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l9[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[29]] = (byte) SettingsForm.constants[59];
        l9[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l9[SettingsForm.constants[32]] = (byte) SettingsForm.constants[58];
        array2[n7] = StringCodec.decode(l9);
        final int n8 = SettingsForm.constants[9];
        final byte[] l10 = new byte[SettingsForm.constants[33]];
        l10[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[2]] = (byte) SettingsForm.constants[50];
        l10[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[6]] = (byte) SettingsForm.constants[38];
        l10[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[9]] = (byte) SettingsForm.constants[30];
        l10[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l10[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
        l10[SettingsForm.constants[17]] = (byte) SettingsForm.constants[5];
        l10[SettingsForm.constants[18]] = (byte) SettingsForm.constants[52];
        l10[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[21]] = (byte) SettingsForm.constants[30];
        l10[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
        l10[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[26]] = (byte) SettingsForm.constants[53];
        l10[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[29]] = (byte) SettingsForm.constants[59];
        l10[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
        l10[SettingsForm.constants[32]] = (byte) SettingsForm.constants[60];
        array2[n8] = StringCodec.decode(l10);
        this.append(this.modeChoice = new ChoiceGroup(label2, choiceType2, array2, null));
        final byte[] l11 = new byte[SettingsForm.constants[11]];
        l11[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l11[SettingsForm.constants[2]] = (byte) SettingsForm.constants[61];
        l11[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l11[SettingsForm.constants[6]] = (byte) SettingsForm.constants[62];
        l11[SettingsForm.constants[8]] = (byte) SettingsForm.constants[5];
        l11[SettingsForm.constants[9]] = (byte) SettingsForm.constants[63];
        final String label3 = StringCodec.decode(l11);
        // A TextField rejects initial text that is longer than maxSize or not valid for NUMERIC.
        // So first, second and third must print in at most 9 characters. Integer.MIN_VALUE prints
        // as 11 characters and would make this constructor throw.
        final String string = String.valueOf(SettingsForm.first);
        // constants[15] is 9 and constants[4] is 2, TextField.NUMERIC, so input is at most nine
        // characters of digits and minus sign. The largest entry, 999999999, stays below
        // Integer.MAX_VALUE, so parseInt cannot overflow on it.
        final int maxSize = SettingsForm.constants[15];
        final int constraints = SettingsForm.constants[4];
        this.append(this.firstInput = new TextField(label3, string, maxSize, constraints));
        final byte[] l12 = new byte[SettingsForm.constants[14]];
        l12[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l12[SettingsForm.constants[2]] = (byte) SettingsForm.constants[64];
        l12[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l12[SettingsForm.constants[6]] = (byte) SettingsForm.constants[65];
        l12[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l12[SettingsForm.constants[9]] = (byte) SettingsForm.constants[66];
        l12[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l12[SettingsForm.constants[12]] = (byte) SettingsForm.constants[10];
        final String label4 = StringCodec.decode(l12);
        final String string2 = String.valueOf(SettingsForm.second);
        final int maxSize2 = SettingsForm.constants[15];
        final int constraints2 = SettingsForm.constants[4];
        this.append(this.secondInput = new TextField(label4, string2, maxSize2, constraints2));
        final byte[] l13 = new byte[SettingsForm.constants[20]];
        l13[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[2]] = (byte) SettingsForm.constants[67];
        l13[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[6]] = (byte) SettingsForm.constants[65];
        l13[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[9]] = (byte) SettingsForm.constants[27];
        l13[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
        l13[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[15]] = (byte) SettingsForm.constants[68];
        l13[SettingsForm.constants[17]] = (byte) SettingsForm.constants[1];
        l13[SettingsForm.constants[18]] = (byte) SettingsForm.constants[30];
        final String label5 = StringCodec.decode(l13);
        final String string3 = String.valueOf(SettingsForm.third);
        final int maxSize3 = SettingsForm.constants[15];
        final int constraints3 = SettingsForm.constants[4];
        this.append(this.thirdInput = new TextField(label5, string3, maxSize3, constraints3));
        final byte[] l14 = new byte[SettingsForm.constants[11]];
        l14[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l14[SettingsForm.constants[2]] = (byte) SettingsForm.constants[69];
        l14[SettingsForm.constants[4]] = (byte) SettingsForm.constants[2];
        l14[SettingsForm.constants[6]] = (byte) SettingsForm.constants[70];
        l14[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l14[SettingsForm.constants[9]] = (byte) SettingsForm.constants[27];
        final String label6 = StringCodec.decode(l14);
        // Type constants[8] = 4 is Command.OK, with priority 0.
        final int type = SettingsForm.constants[8];
        final int priority = SettingsForm.constants[1];
        this.addCommand(this.saveCommand = new Command(label6, type, priority));
        final byte[] l15 = new byte[SettingsForm.constants[17]];
        l15[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l15[SettingsForm.constants[2]] = (byte) SettingsForm.constants[16];
        l15[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l15[SettingsForm.constants[6]] = (byte) SettingsForm.constants[65];
        l15[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l15[SettingsForm.constants[9]] = (byte) SettingsForm.constants[49];
        l15[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l15[SettingsForm.constants[12]] = (byte) SettingsForm.constants[71];
        l15[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l15[SettingsForm.constants[15]] = (byte) SettingsForm.constants[10];
        final String label7 = StringCodec.decode(l15);
        // Type constants[12] = 7 is Command.EXIT. This command is kept in no field, so
        // commandAction treats it like any other non-save command.
        final int type2 = SettingsForm.constants[12];
        final int priority2 = SettingsForm.constants[1];
        this.addCommand(new Command(label7, type2, priority2));
        this.setCommandListener(this);
        final ChoiceGroup choiceGroup = this.flagChoice;
        int selectedIndex;
        // When enabled is true, entry 0 (constants[1] = 0) is selected, otherwise entry 1
        // (constants[2] = 1). commandAction reads the group back with the same mapping.
        if (isNonZero(SettingsForm.enabled ? 1 : 0)) {
            selectedIndex = SettingsForm.constants[1];
            "".length();
            if (" ".length() << "   ".length() <= -" ".length()) {
                throw null;
            }
        } else {
            selectedIndex = SettingsForm.constants[2];
        }
        // The second argument evaluates to true, so the entry is selected rather than cleared.
        choiceGroup.setSelectedIndex(selectedIndex, SettingsForm.constants[2] != 0);
        // choice must lie in 0..5, the six entries of modeChoice. A value outside that range, for
        // example from a damaged record, makes setSelectedIndex throw, and the constructor fails
        // with it.
        this.modeChoice.setSelectedIndex(SettingsForm.choice, SettingsForm.constants[2] != 0);
    }

    // Restores the saved values, if a stored record exists.
    static void loadSettings() {
        // Same record name as the one built in commandAction. The two arrays must change together,
        // or loadSettings stops finding what commandAction saved.
        final byte[] l = new byte[SettingsForm.constants[31]];
        l[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[2]] = (byte) SettingsForm.constants[72];
        l[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[6]] = (byte) SettingsForm.constants[73];
        l[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[9]] = (byte) SettingsForm.constants[10];
        l[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[12]] = (byte) SettingsForm.constants[10];
        l[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[15]] = (byte) SettingsForm.constants[62];
        l[SettingsForm.constants[17]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[18]] = (byte) SettingsForm.constants[74];
        l[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[21]] = (byte) SettingsForm.constants[75];
        l[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[23]] = (byte) SettingsForm.constants[44];
        l[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[26]] = (byte) SettingsForm.constants[46];
        l[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
        l[SettingsForm.constants[29]] = (byte) SettingsForm.constants[49];
        final byte[] data;
        // When Storage.read returns null, the statics keep their current values, which start as
        // zero and false.
        if (isNotNull(data = Storage.read(StringCodec.decode(l)))) {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The read order first, second, choice, third, enabled must match the write order
                // in commandAction. The record is four big-endian ints and one boolean byte: 4 * 4
                // + 1 = 17 bytes.
                SettingsForm.first = dataInputStream.readInt();
                SettingsForm.second = dataInputStream.readInt();
                SettingsForm.choice = dataInputStream.readInt();
                SettingsForm.third = dataInputStream.readInt();
                // readBoolean treats any nonzero byte as true, and writeBoolean writes 1 or 0.
                SettingsForm.enabled = dataInputStream.readBoolean();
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
                // MainScreen.instance without writing a record. Statics assigned before the
                // failing parse keep their new values, so a bad third field still leaves first,
                // second and choice changed in memory.
                SettingsForm.first = Integer.parseInt(this.firstInput.getString());
                SettingsForm.second = Integer.parseInt(this.secondInput.getString());
                // Stored as the raw index 0..5. The constructor passes it back to setSelectedIndex
                // without a range check.
                SettingsForm.choice = this.modeChoice.getSelectedIndex();
                SettingsForm.third = Integer.parseInt(this.thirdInput.getString());
                int enabled;
                // Entry 0 of flagChoice means enabled and entry 1 means disabled, matching the
                // selection made in the constructor.
                if (isZero(this.flagChoice.getSelectedIndex())) {
                    enabled = SettingsForm.constants[2];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    enabled = SettingsForm.constants[1];
                }
                // enabled holds only 1 or 0 at this point, so the mask just turns it into a
                // boolean.
                SettingsForm.enabled = (enabled & 1) != 0;
                dataOutputStream.writeInt(SettingsForm.first);
                dataOutputStream.writeInt(SettingsForm.second);
                dataOutputStream.writeInt(SettingsForm.choice);
                dataOutputStream.writeInt(SettingsForm.third);
                dataOutputStream.writeBoolean(SettingsForm.enabled);
                // This name array must stay byte-for-byte equal to the one in loadSettings so that
                // save and load use the same record. Both are 20 bytes, sized by constants[31].
                final byte[] l = new byte[SettingsForm.constants[31]];
                l[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[2]] = (byte) SettingsForm.constants[72];
                l[SettingsForm.constants[4]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[6]] = (byte) SettingsForm.constants[73];
                l[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[9]] = (byte) SettingsForm.constants[10];
                l[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[12]] = (byte) SettingsForm.constants[10];
                l[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[15]] = (byte) SettingsForm.constants[62];
                l[SettingsForm.constants[17]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[18]] = (byte) SettingsForm.constants[74];
                l[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[21]] = (byte) SettingsForm.constants[75];
                l[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[23]] = (byte) SettingsForm.constants[44];
                l[SettingsForm.constants[25]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[26]] = (byte) SettingsForm.constants[46];
                l[SettingsForm.constants[28]] = (byte) SettingsForm.constants[1];
                l[SettingsForm.constants[29]] = (byte) SettingsForm.constants[49];
                // toByteArray is taken before the flush calls and still holds all 17 bytes,
                // because neither DataOutputStream nor ByteArrayOutputStream buffers writes.
                Storage.write(StringCodec.decode(l), ((ByteArrayOutputStream) byteArrayOutputStream).toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The size is 44 from constants[76], and the top index written is constants[86] =
                // 43.
                final byte[] l2 = new byte[SettingsForm.constants[76]];
                l2[SettingsForm.constants[1]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[2]] = (byte) SettingsForm.constants[69];
                l2[SettingsForm.constants[4]] = (byte) SettingsForm.constants[2];
                l2[SettingsForm.constants[6]] = (byte) SettingsForm.constants[70];
                l2[SettingsForm.constants[8]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[9]] = (byte) SettingsForm.constants[27];
                l2[SettingsForm.constants[11]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[12]] = (byte) SettingsForm.constants[24];
                l2[SettingsForm.constants[14]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[15]] = (byte) SettingsForm.constants[51];
                l2[SettingsForm.constants[17]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[18]] = (byte) SettingsForm.constants[77];
                l2[SettingsForm.constants[20]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[21]] = (byte) SettingsForm.constants[62];
                l2[SettingsForm.constants[22]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[23]] = (byte) SettingsForm.constants[24];
                l2[SettingsForm.constants[25]] = (byte) SettingsForm.constants[2];
                l2[SettingsForm.constants[26]] = (byte) SettingsForm.constants[26];
                l2[SettingsForm.constants[28]] = (byte) SettingsForm.constants[5];
                l2[SettingsForm.constants[29]] = (byte) SettingsForm.constants[78];
                l2[SettingsForm.constants[31]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[32]] = (byte) SettingsForm.constants[10];
                l2[SettingsForm.constants[33]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[34]] = (byte) SettingsForm.constants[24];
                l2[SettingsForm.constants[36]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[37]] = (byte) SettingsForm.constants[10];
                l2[SettingsForm.constants[39]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[40]] = (byte) SettingsForm.constants[65];
                l2[SettingsForm.constants[41]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[42]] = (byte) SettingsForm.constants[77];
                l2[SettingsForm.constants[5]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[43]] = (byte) SettingsForm.constants[74];
                l2[SettingsForm.constants[24]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[45]] = (byte) SettingsForm.constants[65];
                l2[SettingsForm.constants[47]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[48]] = (byte) SettingsForm.constants[24];
                l2[SettingsForm.constants[0]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[79]] = (byte) SettingsForm.constants[51];
                l2[SettingsForm.constants[80]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[81]] = (byte) SettingsForm.constants[82];
                l2[SettingsForm.constants[83]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[84]] = (byte) SettingsForm.constants[74];
                l2[SettingsForm.constants[85]] = (byte) SettingsForm.constants[1];
                l2[SettingsForm.constants[86]] = (byte) SettingsForm.constants[75];
                // The notice is shown only after Storage.write returns. An exception from any
                // parse or from the write skips it and goes to the catch.
                Notice.show(StringCodec.decode(l2));
            } catch (Exception ex) {
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
            "".length();
            if ("   ".length() <= -" ".length()) {
                return;
            }
        }
        // Any command other than saveCommand comes straight here, and so does a save that did not
        // throw. Every path, including the catch, ends on MainScreen.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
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
