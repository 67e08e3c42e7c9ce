/*
 * Shows and stores a small group of settings on a MIDP form: a two-way choice, a six-way choice
 * and three text fields read as integers, all mirrored in public static fields. loadSettings fills
 * the statics from a stored record of four ints and a boolean. The constructor builds the form
 * from the current statics, so loading has to run before the form is created if the stored values
 * are to appear. When the save command fires, commandAction parses the fields, updates the
 * statics, writes them back in the same order, logs a message and shows MainScreen.instance; any
 * other command only shows that screen. Every label, the record name and the message are assembled
 * at run time from lookupTable, which the static initializer fills and clears() discards.
 */
package d;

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

public class SettingsForm
        extends Form
        implements CommandListener {
    /**
     * Two-option group whose selected index maps to the static enabled flag: index 0 means true
     * and index 1 means false, in both the constructor and commandAction.
     */
    private ChoiceGroup enabledChoice;
    /**
     * Six-option group whose selected index is stored as modeIndex without any translation.
     */
    private ChoiceGroup modeChoice;
    /**
     * Width, height and depth are plain text fields; their text only becomes an int when the save
     * command is handled.
     */
    private TextField widthField;
    private TextField heightField;
    private TextField depthField;
    /**
     * Kept so commandAction can pick this command out by reference; the exit command is not
     * stored, so every other command falls through to leaving the form.
     */
    private Command saveCommand;
    /**
     * These statics are the shared state read by the constructor and written by loadSettings,
     * commandAction and clears; they hold 0 and false until one of those writes them.
     */
    public static int width;
    public static int height;
    public static int modeIndex;
    public static int depth;
    public static boolean enabled;
    /**
     * Filled by initTables. It serves both as a source of byte values and as a source of array
     * sizes and positions, so every method that builds a string needs it to be non-null.
     */
    private static int[] lookupTable;

    static {
        // The static initializer runs once, when the class is first used, so lookupTable is filled
        // before the constructor, loadSettings or commandAction can index it; the regClass call
        // comes before the table is built.
        Static.regClass(9);
        cinitclone();
    }


    /**
     * Builds the whole form in one pass: each label is written into a byte array, turned into text
     * by StringDecoder.pairsToString and attached to a new item, and the items are appended in the
     * order they appear. The current statics supply the initial field text and selections, so the
     * result reflects whatever loadSettings or an earlier save left in them.
     */
    public SettingsForm(String title) {
        super(title);
        // Each statement writes one byte at a position taken from the table. The array length
        // lookupTable[0] must cover the highest position written, or the store throws
        // ArrayIndexOutOfBoundsException.
        byte[] enabledTitle = new byte[lookupTable[0]];
        // lookupTable[1] works out to 0, because 0x64 ^ 0x55 and 0x89 ^ 0xb8 are both 0x31 and x &
        // ~x is 0. lookupTable[2] is 1, from " ".length().
        enabledTitle[lookupTable[1]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[2]] = ((byte) lookupTable[3]);
        enabledTitle[lookupTable[4]] = ((byte) lookupTable[5]);
        enabledTitle[lookupTable[6]] = ((byte) lookupTable[7]);
        enabledTitle[lookupTable[8]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[9]] = ((byte) lookupTable[10]);
        enabledTitle[lookupTable[11]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[12]] = ((byte) lookupTable[13]);
        enabledTitle[lookupTable[14]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[15]] = ((byte) lookupTable[16]);
        enabledTitle[lookupTable[17]] = ((byte) lookupTable[5]);
        enabledTitle[lookupTable[18]] = ((byte) lookupTable[19]);
        enabledTitle[lookupTable[20]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[21]] = ((byte) lookupTable[10]);
        enabledTitle[lookupTable[22]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[23]] = ((byte) lookupTable[24]);
        enabledTitle[lookupTable[25]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[26]] = ((byte) lookupTable[27]);
        enabledTitle[lookupTable[28]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[29]] = ((byte) lookupTable[30]);
        enabledTitle[lookupTable[31]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[32]] = ((byte) lookupTable[24]);
        enabledTitle[lookupTable[33]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[34]] = ((byte) lookupTable[35]);
        enabledTitle[lookupTable[36]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[37]] = ((byte) lookupTable[38]);
        enabledTitle[lookupTable[39]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[40]] = ((byte) lookupTable[30]);
        enabledTitle[lookupTable[41]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[42]] = ((byte) lookupTable[24]);
        enabledTitle[lookupTable[5]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[43]] = ((byte) lookupTable[44]);
        enabledTitle[lookupTable[24]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[45]] = ((byte) lookupTable[46]);
        enabledTitle[lookupTable[47]] = ((byte) lookupTable[1]);
        enabledTitle[lookupTable[48]] = ((byte) lookupTable[49]);
        String enabledTitleText = StringDecoder.pairsToString(enabledTitle);

        // The group type is passed as lookupTable[2]; the mode group below is created with the
        // same value.
        int choiceType = lookupTable[2];
        // lookupTable[4] is 1 << 1 = 2, so there are exactly two options, written at positions
        // lookupTable[1] (0) and lookupTable[2] (1).
        String[] enabledOptions = new String[lookupTable[4]];
        byte[] enabledOption0 = new byte[lookupTable[11]];
        enabledOption0[lookupTable[1]] = ((byte) lookupTable[1]);
        enabledOption0[lookupTable[2]] = ((byte) lookupTable[3]);
        enabledOption0[lookupTable[4]] = ((byte) lookupTable[5]);
        enabledOption0[lookupTable[6]] = ((byte) lookupTable[7]);
        enabledOption0[lookupTable[8]] = ((byte) lookupTable[1]);
        enabledOption0[lookupTable[9]] = ((byte) lookupTable[10]);
        // Option 0 is the one selected when enabled is true, so swapping the two option texts
        // would invert the meaning of the stored flag.
        enabledOptions[lookupTable[1]] = StringDecoder.pairsToString(enabledOption0);

        byte[] enabledOption1 = new byte[lookupTable[11]];
        enabledOption1[lookupTable[1]] = ((byte) lookupTable[1]);
        enabledOption1[lookupTable[2]] = ((byte) lookupTable[16]);
        enabledOption1[lookupTable[4]] = ((byte) lookupTable[5]);
        enabledOption1[lookupTable[6]] = ((byte) lookupTable[19]);
        enabledOption1[lookupTable[8]] = ((byte) lookupTable[1]);
        enabledOption1[lookupTable[9]] = ((byte) lookupTable[10]);
        enabledOptions[lookupTable[2]] = StringDecoder.pairsToString(enabledOption1);

        // The images argument is null, so the options are text only. The field reference is kept
        // because both the constructor and commandAction read the selection later.
        append(this.enabledChoice = new ChoiceGroup(enabledTitleText, choiceType, enabledOptions, null));

        byte[] modeTitle = new byte[lookupTable[20]];
        modeTitle[lookupTable[1]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[2]] = ((byte) lookupTable[50]);
        modeTitle[lookupTable[4]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[6]] = ((byte) lookupTable[38]);
        modeTitle[lookupTable[8]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[9]] = ((byte) lookupTable[30]);
        modeTitle[lookupTable[11]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[12]] = ((byte) lookupTable[24]);
        modeTitle[lookupTable[14]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[15]] = ((byte) lookupTable[27]);
        modeTitle[lookupTable[17]] = ((byte) lookupTable[1]);
        modeTitle[lookupTable[18]] = ((byte) lookupTable[30]);
        String modeTitleText = StringDecoder.pairsToString(modeTitle);

        int modeChoiceType = lookupTable[2];
        // lookupTable[11] is 3 << 1 = 6. The six options fill positions 0 through 5, and the last
        // position, lookupTable[9], is 0xb8 ^ 0xb7 ^ (5 << 1) = 0x0f ^ 0x0a = 5.
        String[] modeOptions = new String[lookupTable[11]];
        // All six option arrays have length lookupTable[33] and are written identically except for
        // the bytes at positions lookupTable[29] and lookupTable[32], so each option differs from
        // the others only in its last characters.
        byte[] modeOption0 = new byte[lookupTable[33]];
        modeOption0[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption0[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption0[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption0[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption0[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption0[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption0[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption0[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption0[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption0[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption0[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[29]] = ((byte) lookupTable[54]);
        modeOption0[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption0[lookupTable[32]] = ((byte) lookupTable[55]);
        // Each option's position in the array is its index in the group, and that index is what
        // gets stored as modeIndex. Reordering the options would change what a saved modeIndex
        // selects.
        modeOptions[lookupTable[1]] = StringDecoder.pairsToString(modeOption0);

        byte[] modeOption1 = new byte[lookupTable[33]];
        modeOption1[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption1[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption1[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption1[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption1[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption1[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption1[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption1[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption1[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption1[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption1[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[29]] = ((byte) lookupTable[56]);
        modeOption1[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption1[lookupTable[32]] = ((byte) lookupTable[57]);
        modeOptions[lookupTable[2]] = StringDecoder.pairsToString(modeOption1);

        byte[] modeOption2 = new byte[lookupTable[33]];
        modeOption2[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption2[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption2[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption2[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption2[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption2[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption2[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption2[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption2[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption2[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption2[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[29]] = ((byte) lookupTable[57]);
        modeOption2[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption2[lookupTable[32]] = ((byte) lookupTable[58]);
        modeOptions[lookupTable[4]] = StringDecoder.pairsToString(modeOption2);

        byte[] modeOption3 = new byte[lookupTable[33]];
        modeOption3[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption3[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption3[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption3[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption3[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption3[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption3[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption3[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption3[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption3[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption3[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[29]] = ((byte) lookupTable[57]);
        modeOption3[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption3[lookupTable[32]] = ((byte) lookupTable[59]);
        modeOptions[lookupTable[6]] = StringDecoder.pairsToString(modeOption3);

        byte[] modeOption4 = new byte[lookupTable[33]];
        modeOption4[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption4[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption4[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption4[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption4[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption4[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption4[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption4[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption4[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption4[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption4[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[29]] = ((byte) lookupTable[59]);
        modeOption4[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption4[lookupTable[32]] = ((byte) lookupTable[58]);
        modeOptions[lookupTable[8]] = StringDecoder.pairsToString(modeOption4);

        byte[] modeOption5 = new byte[lookupTable[33]];
        modeOption5[lookupTable[1]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[2]] = ((byte) lookupTable[50]);
        modeOption5[lookupTable[4]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[6]] = ((byte) lookupTable[38]);
        modeOption5[lookupTable[8]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[9]] = ((byte) lookupTable[30]);
        modeOption5[lookupTable[11]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[12]] = ((byte) lookupTable[24]);
        modeOption5[lookupTable[14]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[15]] = ((byte) lookupTable[51]);
        modeOption5[lookupTable[17]] = ((byte) lookupTable[5]);
        modeOption5[lookupTable[18]] = ((byte) lookupTable[52]);
        modeOption5[lookupTable[20]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[21]] = ((byte) lookupTable[30]);
        modeOption5[lookupTable[22]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[23]] = ((byte) lookupTable[24]);
        modeOption5[lookupTable[25]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[26]] = ((byte) lookupTable[53]);
        modeOption5[lookupTable[28]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[29]] = ((byte) lookupTable[59]);
        modeOption5[lookupTable[31]] = ((byte) lookupTable[1]);
        modeOption5[lookupTable[32]] = ((byte) lookupTable[60]);
        modeOptions[lookupTable[9]] = StringDecoder.pairsToString(modeOption5);

        // Appended after the two-option group, so the form shows the two choice groups before the
        // three text fields.
        append(this.modeChoice = new ChoiceGroup(modeTitleText, modeChoiceType, modeOptions, null));

        byte[] widthLabel = new byte[lookupTable[11]];
        widthLabel[lookupTable[1]] = ((byte) lookupTable[1]);
        widthLabel[lookupTable[2]] = ((byte) lookupTable[61]);
        widthLabel[lookupTable[4]] = ((byte) lookupTable[1]);
        widthLabel[lookupTable[6]] = ((byte) lookupTable[62]);
        widthLabel[lookupTable[8]] = ((byte) lookupTable[5]);
        widthLabel[lookupTable[9]] = ((byte) lookupTable[63]);
        // The initial text is the current static value, and the field is created with maximum size
        // lookupTable[15] and constraints lookupTable[4]. MIDP rejects initial text that is too
        // long for, or does not fit, the field, so a stored width that breaks these limits makes
        // this constructor throw.
        append(this.widthField = new TextField(StringDecoder.pairsToString(widthLabel),
                String.valueOf(width), lookupTable[15], lookupTable[4]));

        byte[] heightLabel = new byte[lookupTable[14]];
        heightLabel[lookupTable[1]] = ((byte) lookupTable[1]);
        heightLabel[lookupTable[2]] = ((byte) lookupTable[64]);
        heightLabel[lookupTable[4]] = ((byte) lookupTable[1]);
        heightLabel[lookupTable[6]] = ((byte) lookupTable[65]);
        heightLabel[lookupTable[8]] = ((byte) lookupTable[1]);
        heightLabel[lookupTable[9]] = ((byte) lookupTable[66]);
        heightLabel[lookupTable[11]] = ((byte) lookupTable[1]);
        heightLabel[lookupTable[12]] = ((byte) lookupTable[10]);
        // Height uses the same size and constraint values as width, so the same limit on the
        // stored value applies.
        append(this.heightField = new TextField(StringDecoder.pairsToString(heightLabel),
                String.valueOf(height), lookupTable[15], lookupTable[4]));

        byte[] depthLabel = new byte[lookupTable[20]];
        depthLabel[lookupTable[1]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[2]] = ((byte) lookupTable[67]);
        depthLabel[lookupTable[4]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[6]] = ((byte) lookupTable[65]);
        depthLabel[lookupTable[8]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[9]] = ((byte) lookupTable[27]);
        depthLabel[lookupTable[11]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[12]] = ((byte) lookupTable[24]);
        depthLabel[lookupTable[14]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[15]] = ((byte) lookupTable[68]);
        depthLabel[lookupTable[17]] = ((byte) lookupTable[1]);
        depthLabel[lookupTable[18]] = ((byte) lookupTable[30]);
        // Depth appears third on the form, but it is written to the record after modeIndex, not
        // after height.
        append(this.depthField = new TextField(StringDecoder.pairsToString(depthLabel),
                String.valueOf(depth), lookupTable[15], lookupTable[4]));

        byte[] saveLabel = new byte[lookupTable[11]];
        saveLabel[lookupTable[1]] = ((byte) lookupTable[1]);
        saveLabel[lookupTable[2]] = ((byte) lookupTable[69]);
        saveLabel[lookupTable[4]] = ((byte) lookupTable[2]);
        saveLabel[lookupTable[6]] = ((byte) lookupTable[70]);
        saveLabel[lookupTable[8]] = ((byte) lookupTable[1]);
        saveLabel[lookupTable[9]] = ((byte) lookupTable[27]);
        // The type is lookupTable[8], which is 1 << (1 << 1) = 4, and the priority is
        // lookupTable[1] (0). The reference goes into saveCommand so commandAction can tell this
        // command apart.
        addCommand(this.saveCommand = new Command(StringDecoder.pairsToString(saveLabel),
                lookupTable[8], lookupTable[1]));

        byte[] exitLabel = new byte[lookupTable[17]];
        exitLabel[lookupTable[1]] = ((byte) lookupTable[1]);
        exitLabel[lookupTable[2]] = ((byte) lookupTable[16]);
        exitLabel[lookupTable[4]] = ((byte) lookupTable[1]);
        exitLabel[lookupTable[6]] = ((byte) lookupTable[65]);
        exitLabel[lookupTable[8]] = ((byte) lookupTable[1]);
        exitLabel[lookupTable[9]] = ((byte) lookupTable[49]);
        exitLabel[lookupTable[11]] = ((byte) lookupTable[1]);
        exitLabel[lookupTable[12]] = ((byte) lookupTable[71]);
        exitLabel[lookupTable[14]] = ((byte) lookupTable[1]);
        exitLabel[lookupTable[15]] = ((byte) lookupTable[10]);
        // The exit command's type is lookupTable[12], which is 0xb5 ^ 0xb2 = 7. No reference is
        // kept, because commandAction handles every command other than saveCommand the same way.
        addCommand(new Command(StringDecoder.pairsToString(exitLabel), lookupTable[12], lookupTable[1]));

        // Without registering itself, the form would never receive commandAction calls for either
        // command.
        setCommandListener(this);
        // enabled true selects index 0 and false selects index 1. The second argument is
        // lookupTable[2] != 0, which is true, so the chosen element becomes the selected one.
        this.enabledChoice.setSelectedIndex(enabled ? lookupTable[1] : lookupTable[2], lookupTable[2] != 0);
        // modeIndex comes straight from the statics, so it must lie between 0 and 5.
        // setSelectedIndex rejects an index outside the six options, which would abort the
        // constructor after all items are already appended.
        this.modeChoice.setSelectedIndex(modeIndex, lookupTable[2] != 0);
    }

    /**
     * Reads the settings record and, if one is returned, overwrites the statics field by field in
     * the order commandAction wrote them. A missing record leaves every static unchanged. Call
     * this before constructing the form if the stored values should appear in it.
     */
    static void loadSettings() {
        // This record name is built byte for byte the same as the one in commandAction. The two
        // must stay identical, or saving and loading will use different records.
        byte[] recordName = new byte[lookupTable[31]];
        recordName[lookupTable[1]] = ((byte) lookupTable[1]);
        recordName[lookupTable[2]] = ((byte) lookupTable[72]);
        recordName[lookupTable[4]] = ((byte) lookupTable[1]);
        recordName[lookupTable[6]] = ((byte) lookupTable[73]);
        recordName[lookupTable[8]] = ((byte) lookupTable[1]);
        recordName[lookupTable[9]] = ((byte) lookupTable[10]);
        recordName[lookupTable[11]] = ((byte) lookupTable[1]);
        recordName[lookupTable[12]] = ((byte) lookupTable[10]);
        recordName[lookupTable[14]] = ((byte) lookupTable[1]);
        recordName[lookupTable[15]] = ((byte) lookupTable[62]);
        recordName[lookupTable[17]] = ((byte) lookupTable[1]);
        recordName[lookupTable[18]] = ((byte) lookupTable[74]);
        recordName[lookupTable[20]] = ((byte) lookupTable[1]);
        recordName[lookupTable[21]] = ((byte) lookupTable[75]);
        recordName[lookupTable[22]] = ((byte) lookupTable[1]);
        recordName[lookupTable[23]] = ((byte) lookupTable[44]);
        recordName[lookupTable[25]] = ((byte) lookupTable[1]);
        recordName[lookupTable[26]] = ((byte) lookupTable[46]);
        recordName[lookupTable[28]] = ((byte) lookupTable[1]);
        recordName[lookupTable[29]] = ((byte) lookupTable[49]);
        // A null result from RecordStorage.loadRecord skips the whole read. Any other array is
        // parsed as big-endian DataInputStream data.
        byte[] data = RecordStorage.loadRecord(StringDecoder.pairsToString(recordName));
        if (isNotNull(data)) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            DataInputStream dataInput = new DataInputStream(input);
            try {
                // The read order width, height, modeIndex, depth, enabled must match the write
                // order in commandAction exactly. A full record is 4 × 4 + 1 = 17 bytes.
                width = dataInput.readInt();
                height = dataInput.readInt();
                modeIndex = dataInput.readInt();
                depth = dataInput.readInt();
                // readBoolean treats any non-zero byte as true, so only a stored 0 restores false.
                enabled = dataInput.readBoolean();
                // The streams are closed only when all five reads succeed. If a read throws,
                // control jumps past this point to the catch block.
                dataInput.close();
                input.close();
            } catch (Exception e) {
                // A damaged record leaves the remaining settings unchanged.
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // The comparison is by reference, so only the exact Command object created in the
        // constructor counts as save; every other command skips straight to showing the main
        // screen.
        if (isSame(command, this.saveCommand)) {
            // The record is assembled in memory first and handed to RecordStorage as one array
            // once all five values are written.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(output);
            try {
                // The fields are parsed in this order. Empty or non-numeric text throws
                // NumberFormatException before any static field is assigned, so nothing changes.
                int parsedWidth = Integer.parseInt(this.widthField.getString());
                // Height and depth are parsed only after width succeeds, so one bad field is
                // enough to stop the whole save.
                int parsedHeight = Integer.parseInt(this.heightField.getString());
                int parsedDepth = Integer.parseInt(this.depthField.getString());
                // The statics are assigned only after all three parses succeed. From this point
                // on, an exception leaves the new values in memory even if the record is never
                // written.
                width = parsedWidth;
                height = parsedHeight;
                // modeIndex is set from the selection, not parsed, so it cannot fail.
                modeIndex = this.modeChoice.getSelectedIndex();
                depth = parsedDepth;
                // Index 0 maps to lookupTable[2] (1) and any other index maps to lookupTable[1]
                // (0). With the first option chosen, i is 1 and enabled becomes true; with the
                // second, i is 0 and enabled becomes false.
                int i = isZero(this.enabledChoice.getSelectedIndex()) ? lookupTable[2] : lookupTable[1];

                enabled = ((i & 1) != 0);
                // This write order is the record layout that loadSettings reads back: four
                // big-endian ints followed by one boolean byte, 17 bytes in all.
                dataOutput.writeInt(width);
                dataOutput.writeInt(height);
                dataOutput.writeInt(modeIndex);
                dataOutput.writeInt(depth);
                dataOutput.writeBoolean(enabled);
                // This must produce the same name as the one built in loadSettings, so that the
                // saved record is the one that gets loaded.
                byte[] recordName = new byte[lookupTable[31]];
                recordName[lookupTable[1]] = ((byte) lookupTable[1]);
                recordName[lookupTable[2]] = ((byte) lookupTable[72]);
                recordName[lookupTable[4]] = ((byte) lookupTable[1]);
                recordName[lookupTable[6]] = ((byte) lookupTable[73]);
                recordName[lookupTable[8]] = ((byte) lookupTable[1]);
                recordName[lookupTable[9]] = ((byte) lookupTable[10]);
                recordName[lookupTable[11]] = ((byte) lookupTable[1]);
                recordName[lookupTable[12]] = ((byte) lookupTable[10]);
                recordName[lookupTable[14]] = ((byte) lookupTable[1]);
                recordName[lookupTable[15]] = ((byte) lookupTable[62]);
                recordName[lookupTable[17]] = ((byte) lookupTable[1]);
                recordName[lookupTable[18]] = ((byte) lookupTable[74]);
                recordName[lookupTable[20]] = ((byte) lookupTable[1]);
                recordName[lookupTable[21]] = ((byte) lookupTable[75]);
                recordName[lookupTable[22]] = ((byte) lookupTable[1]);
                recordName[lookupTable[23]] = ((byte) lookupTable[44]);
                recordName[lookupTable[25]] = ((byte) lookupTable[1]);
                recordName[lookupTable[26]] = ((byte) lookupTable[46]);
                recordName[lookupTable[28]] = ((byte) lookupTable[1]);
                recordName[lookupTable[29]] = ((byte) lookupTable[49]);
                // output.toByteArray() holds all 17 bytes at this point, because DataOutputStream
                // writes straight through to the ByteArrayOutputStream underneath.
                RecordStorage.saveRecord(StringDecoder.pairsToString(recordName), output.toByteArray());
                dataOutput.flush();
                output.flush();
                // The message array has length lookupTable[76] and is written with the same
                // one-position-at-a-time pattern as the labels. Its opening bytes repeat those of
                // the save label.
                byte[] messageBytes = new byte[lookupTable[76]];
                messageBytes[lookupTable[1]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[2]] = ((byte) lookupTable[69]);
                messageBytes[lookupTable[4]] = ((byte) lookupTable[2]);
                messageBytes[lookupTable[6]] = ((byte) lookupTable[70]);
                messageBytes[lookupTable[8]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[9]] = ((byte) lookupTable[27]);
                messageBytes[lookupTable[11]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[12]] = ((byte) lookupTable[24]);
                messageBytes[lookupTable[14]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[15]] = ((byte) lookupTable[51]);
                messageBytes[lookupTable[17]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[18]] = ((byte) lookupTable[77]);
                messageBytes[lookupTable[20]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[21]] = ((byte) lookupTable[62]);
                messageBytes[lookupTable[22]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[23]] = ((byte) lookupTable[24]);
                messageBytes[lookupTable[25]] = ((byte) lookupTable[2]);
                messageBytes[lookupTable[26]] = ((byte) lookupTable[26]);
                messageBytes[lookupTable[28]] = ((byte) lookupTable[5]);
                messageBytes[lookupTable[29]] = ((byte) lookupTable[78]);
                messageBytes[lookupTable[31]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[32]] = ((byte) lookupTable[10]);
                messageBytes[lookupTable[33]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[34]] = ((byte) lookupTable[24]);
                messageBytes[lookupTable[36]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[37]] = ((byte) lookupTable[10]);
                messageBytes[lookupTable[39]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[40]] = ((byte) lookupTable[65]);
                messageBytes[lookupTable[41]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[42]] = ((byte) lookupTable[77]);
                messageBytes[lookupTable[5]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[43]] = ((byte) lookupTable[74]);
                messageBytes[lookupTable[24]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[45]] = ((byte) lookupTable[65]);
                messageBytes[lookupTable[47]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[48]] = ((byte) lookupTable[24]);
                messageBytes[lookupTable[0]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[79]] = ((byte) lookupTable[51]);
                messageBytes[lookupTable[80]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[81]] = ((byte) lookupTable[82]);
                messageBytes[lookupTable[83]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[84]] = ((byte) lookupTable[74]);
                messageBytes[lookupTable[85]] = ((byte) lookupTable[1]);
                messageBytes[lookupTable[86]] = ((byte) lookupTable[75]);
                // The message is logged only after the record is saved, so an exception from the
                // save skips the log entry.
                MessageLog.logMessage(StringDecoder.pairsToString(messageBytes));
            } catch (Exception e) {
                // On any exception (a bad number, a storage error or a logging error) the form
                // still switches to the main screen. It returns here so the shared switch below
                // does not run a second time.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);

                return;
            }
        }
        // Reached both after a successful save and for every command other than save, so any
        // handled command leaves this form.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);

    }

    /**
     * Public entry point that rebuilds lookupTable. It is the only way to refill the table after
     * clears() has set it to null.
     */
    public static void cinitclone() {
        initTables();
    }

    /**
     * Fills the table of constants from which the encoded strings are built.
     */
    private static void initTables() {
        // Each entry is built from constant arithmetic. In Java, + and - bind tighter than << and
        // << binds tighter than ^, so a ^ b ^ c << d means a ^ b ^ (c << d). The strings " " and "
        // " add 1 and 3 through length().
        lookupTable = new int[87];
        // This entry is the length of the first label array, so it must stay greater than every
        // position that label writes.
        lookupTable[0] = (0x55 ^ 0x44 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
        lookupTable[1] = (0x64 ^ 0x55) & ~(0x89 ^ 0xb8);
        // Entries such as [1], [2], [4], [6], [8], [9] and [11] work out to 0, 1, 2, 3, 4, 5 and
        // 6. They serve both as array positions and as counts, so changing one shifts every array
        // that uses it.
        lookupTable[2] = " ".length();
        lookupTable[3] = (0x22 ^ 3) << " ".length();
        lookupTable[4] = " ".length() << " ".length();
        lookupTable[5] = (1 ^ 0xe) << " ".length();
        lookupTable[6] = "   ".length();
        lookupTable[7] = -(0x4f ^ 2 ^ (0x41 ^ 0x4e) << " ".length());
        lookupTable[8] = " ".length() << (" ".length() << " ".length());
        // Worked by precedence: 0xb8 ^ 0xb7 is 0x0f and (0 ^ 5) << 1 is 0x0a, so the entry is 0x0f
        // ^ 0x0a = 5.
        lookupTable[9] = 0xb8 ^ 0xb7 ^ (0 ^ 5) << " ".length();
        lookupTable[10] = (0x17 ^ 0xa) << (" ".length() << " ".length());
        lookupTable[11] = "   ".length() << " ".length();
        // 0xb5 ^ 0xb2 is 7. Entry [14] below is 1 << 3 = 8 and entry [15] is 0xb1 ^ 0xb8 = 9,
        // which continues the run of positions.
        lookupTable[12] = 0xb5 ^ 0xb2;
        lookupTable[13] = 93 + 124 - 152 + 80 ^ (0x58 ^ 7) << " ".length();
        lookupTable[14] = " ".length() << "   ".length();
        lookupTable[15] = 0xb1 ^ 0xb8;
        lookupTable[16] = ((0x9b ^ 0x8a) << "   ".length() ^ 85 + 37 - 97 + 132) << (" ".length() << " ".length());
        lookupTable[17] = ((0x19 ^ 0) << " ".length() ^ (0xbf ^ 0x88)) << " ".length();
        lookupTable[18] = 0x79 ^ 0x72;
        lookupTable[19] = -(0x12 ^ 0x43);
        lookupTable[20] = "   ".length() << (" ".length() << " ".length());
        lookupTable[21] = 0x9d ^ 0x90;
        lookupTable[22] = (0x73 ^ 0x74) << " ".length();
        lookupTable[23] = 0x77 ^ 0x26 ^ (0x24 ^ 0xb) << " ".length();
        lookupTable[24] = " ".length() << (0x60 ^ 0x65);
        lookupTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[26] = 0x1c ^ 0xd;
        lookupTable[27] = 0x5d ^ 0x28;
        lookupTable[28] = (0x28 ^ 0x21) << " ".length();
        lookupTable[29] = 0x3c ^ 0x2f;
        lookupTable[30] = ((0x18 ^ 0x15) << "   ".length() ^ (0xd7 ^ 0xb8)) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[31] = ((0x61 ^ 0x2e) << " ".length() ^ 87 + 35 - 27 + 60) << (" ".length() << " ".length());
        lookupTable[32] = 0x67 ^ 0x1c ^ (0x6e ^ 0x59) << " ".length();
        lookupTable[33] = (0x8c ^ 0xb1 ^ (0x7c ^ 0x67) << " ".length()) << " ".length();
        lookupTable[34] = 0xd1 ^ 0xc6;
        lookupTable[35] = 0x3a ^ 0x73 ^ (0x22 ^ 0x2b) << (" ".length() << " ".length());
        lookupTable[36] = "   ".length() << "   ".length();
        lookupTable[37] = 0xb1 ^ 0xa8;
        lookupTable[38] = 0x60 ^ 1;
        lookupTable[39] = ((0xaa ^ 0xb9) << "   ".length() ^ 56 + 131 - 39 + 1) << " ".length();
        lookupTable[40] = (0xdc ^ 0x9d) << " ".length() ^ 118 + 2 - -23 + 10;
        lookupTable[41] = ((0x5e ^ 0x41) << " ".length() ^ (0x1f ^ 0x26)) << (" ".length() << " ".length());
        lookupTable[42] = (0x78 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ (0xe7 ^ 0x8a);
        lookupTable[43] = (0x78 ^ 0x63) << " ".length() ^ (0x59 ^ 0x70);
        lookupTable[44] = 175 + 235 - 231 + 70 ^ (0x6f ^ 0x40) << (" ".length() << " ".length());
        lookupTable[45] = 0x4a ^ 0x25 ^ (0x70 ^ 0x57) << " ".length();
        lookupTable[46] = (0x70 ^ 0x4b ^ (0x9e ^ 0x8f) << " ".length()) << (" ".length() << " ".length());
        lookupTable[47] = ((0xaf ^ 0x9a) << (" ".length() << " ".length()) ^ 118 + 171 - 242 + 150) << " ".length();
        lookupTable[48] = "   ".length() << (" ".length() << " ".length()) ^ (0xf ^ 0x20);
        lookupTable[49] = 34 + 13 - -13 + 187 ^ (0x6f ^ 0x7c) << "   ".length();
        lookupTable[50] = 4 ^ 0x49;
        lookupTable[51] = (0x20 ^ 0x3b) << "   ".length() ^ 174 + 16 - 167 + 164;
        lookupTable[52] = -(0x24 ^ 0x7f);
        lookupTable[53] = (0xba ^ 0x81) << " ".length() ^ (0xe9 ^ 0xae);
        lookupTable[54] = (65 + 130 - 40 + 30 ^ (0x42 ^ 0x47) << (0xb0 ^ 0xb5)) << " ".length();
        lookupTable[55] = (0x1b ^ 0x52) << " ".length() ^ 121 + 56 - 64 + 58;
        lookupTable[56] = 0x10 ^ 1 ^ (0x94 ^ 0x85) << " ".length();
        lookupTable[57] = (0xa8 ^ 0xa5) << (" ".length() << " ".length());
        lookupTable[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[59] = (0x5b ^ 0x66) << " ".length() ^ (0xe8 ^ 0xa7);
        lookupTable[60] = ((0x19 ^ 0x40) << " ".length() ^ 110 + 123 - 214 + 150) << " ".length();
        lookupTable[61] = 116 + 125 - 124 + 90 ^ (9 ^ 0x18) << "   ".length();
        lookupTable[62] = 0x79 ^ 0x7e ^ (8 ^ 0x3f) << " ".length();
        lookupTable[63] = -(0x8e ^ 0x87 ^ (0x8d ^ 0x98) << " ".length());
        lookupTable[64] = (0x23 ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        lookupTable[65] = ((0x62 ^ 0x6f) << (" ".length() << " ".length()) ^ (0xd ^ 0x34)) << "   ".length();
        lookupTable[66] = -((0xab ^ 0xba) << "   ".length() ^ (0 ^ 0x47) << " ".length());
        lookupTable[67] = (2 ^ 0x19) << (" ".length() << " ".length()) ^ (0x72 ^ 0x55);
        lookupTable[68] = 0x6d ^ 0x38;
        lookupTable[69] = ((0x17 ^ 0x1c) << "   ".length() ^ (8 ^ 0x43)) << (" ".length() << " ".length());
        lookupTable[70] = -(0x7a ^ 0x59 ^ (0xf8 ^ 0x8b));
        lookupTable[71] = -(0xdb ^ 0xb8 ^ (0x10 ^ 0xf) << (" ".length() << " ".length()));
        lookupTable[72] = 0xf5 ^ 0xa6;
        lookupTable[73] = 0x88 ^ 0xaf ^ (0x18 ^ 0x39) << " ".length();
        lookupTable[74] = ((0xbf ^ 0xa4) << (" ".length() << " ".length()) ^ (2 ^ 0x59)) << " ".length();
        lookupTable[75] = 0x31 ^ 0x56;
        lookupTable[76] = (51 + 73 - -20 + 27 ^ (0x6d ^ 0x68) << (0x48 ^ 0x4d)) << (" ".length() << " ".length());
        lookupTable[77] = -((0xc0 ^ 0x83) << " ".length() ^ (0xe5 ^ 0xb6) << " ".length());
        lookupTable[78] = -(119 + 11 - 65 + 76 ^ (0x7b ^ 0x4a) << (" ".length() << " ".length()));
        lookupTable[79] = 0x7a ^ 0x5f;
        lookupTable[80] = (0x8f ^ 0x9c) << " ".length();
        lookupTable[81] = 0x43 ^ 0x64;
        lookupTable[82] = -(0x71 ^ 0x64 ^ (0x8a ^ 0x93));
        lookupTable[83] = (0x40 ^ 0x65 ^ " ".length() << (0xb2 ^ 0xb7)) << "   ".length();
        lookupTable[84] = 91 + 46 - 14 + 12 ^ (0xf4 ^ 0xa3) << " ".length();
        lookupTable[85] = (0xab ^ 0xbe) << " ".length();
        lookupTable[86] = 0x76 ^ 0x5d;
    }

    /**
     * Null test used by loadSettings to decide whether a record came back.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Identity comparison, not equals; commandAction relies on it to match the stored saveCommand
     * object.
     */
    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    /**
     * A value XORed with itself is 0, so this returns true exactly when value is 0.
     */
    private static boolean isZero(int value) {
        return (0x48662582 ^ 0x48662582) == value;
    }

    /**
     * Resets every setting to 0 or false, since each XOR of a constant with itself is 0, and drops
     * lookupTable. Until cinitclone runs again, the constructor, loadSettings and commandAction
     * would all fail when they index the null table.
     */
    public static void clears() {
        width = (0xA9 ^ 0xA9);
        height = (0xD5 ^ 0xD5);
        modeIndex = (0x796F9242 ^ 0x796F9242);
        depth = (0x6F1AB272 ^ 0x6F1AB272);
        enabled = false;
        lookupTable = null;
    }
}
