/*
 * Builds a settings screen on an LCDUI Form with two or three choice groups, preselects them from
 * static Config fields, and writes the choices back to Config when the save command fires. Every
 * visible label is produced at run time by passing bytes picked from the static constants table to
 * TextDecoder.bytesToString. The static initializer must therefore fill that table before any
 * instance is built, and it must still be non-null when the listeners run. The constructor
 * registers the form as its own command and item-state listener. itemStateChanged then shows or
 * hides the third group as the second group's selection moves, while commandAction either stores
 * the values and returns to MainScreen.instance or shows an error Alert and stays.
 */
package c;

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
 * Acts as its own CommandListener and ItemStateListener, so all user input on this screen arrives
 * through commandAction and itemStateChanged on the same object that owns the three groups.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Its selection is stored into Config.debugMode; element constants[1] stands for true, both
     * when loading and when saving.
     */
    private ChoiceGroup soundChoice;
    /**
     * Thirteen-element group whose selected index is offset by constants[7] from Config.fps; its
     * selection also decides whether languageChoice is on the form.
     */
    private ChoiceGroup vibrationChoice;
    /**
     * Always constructed but only appended to the form conditionally; its selection is read on
     * save even while it is not shown, so Config.cols follows whatever state it last held.
     */
    private ChoiceGroup languageChoice;
    /**
     * Kept as a field so commandAction can tell the save command apart, by identity, from the
     * other command, which has no field.
     */
    private Command saveCommand;

    // Numeric table from which the encoded strings below are built
    private static int[] constants;
    static {Static.regClass(10); cinitclone();}


    /**
     * In MIDP, setSelectedIndex called by the program does not trigger itemStateChanged, so the
     * conditional append in this constructor alone decides whether the third group starts on
     * screen.
     */
    public SettingsForm() {
        // The title is decoded from table bytes; if constants has been cleared, this line throws
        // NullPointerException before the form exists.
        super(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[29],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34],
                (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[39],
                (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[53],
                (byte) constants[1], (byte) constants[56]}));
        // Appended first, so it is item 0 of the form; its choice type and both element labels
        // also come from the table.
        append(soundChoice = new ChoiceGroup(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[29],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34]}),
                constants[2], new String[]{
                TextDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58],
                        (byte) constants[1], (byte) constants[22]}),
                TextDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61],
                        (byte) constants[1], (byte) constants[22]})}, null));
        // Appended second, as item 1; keeping these two in a fixed order means languageChoice,
        // when present, is always the last item.
        append(vibrationChoice = new ChoiceGroup(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[42],
                (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56]}),
                constants[2], new String[]{
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[67]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[68]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[69]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[70]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[71]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[72]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[74]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[75]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[66]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[67]}),
                TextDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[68]})}, null));
        // Built but not appended yet, so it can be added or removed later without being rebuilt;
        // it keeps its selection while detached.
        languageChoice = new ChoiceGroup(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[42],
                (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56],
                (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[65],
                (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[12],
                (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[78],
                (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
                (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15],
                (byte) constants[1], (byte) constants[79]}),
                constants[2], new String[]{
                TextDecoder.bytesToString(new byte[]{
                        (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[68]}),
                TextDecoder.bytesToString(new byte[]{
                        (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[69]})}, null);
        // Initial visibility depends on the stored Config.fps, while later toggling in
        // itemStateChanged depends on the on-screen vibration index; the two thresholds are
        // separate table entries.
        if (Config.fps >= constants[13]) append(languageChoice);
        // Save command; its type comes from constants[7] and its priority from constants[1].
        addCommand(saveCommand = new Command(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[82]}),
                constants[7], constants[1]));
        // Second command, not kept in a field; commandAction treats any command other than
        // saveCommand as leaving without saving.
        addCommand(new Command(TextDecoder.bytesToString(new byte[]{
                (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[26],
                (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[50],
                (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[83]}),
                constants[11], constants[2]));
        // Without this registration neither command would reach commandAction.
        setCommandListener(this);
        // Registers item-state events so that changes to vibrationChoice can show or hide
        // languageChoice.
        setItemStateListener(this);
        // Maps the boolean onto an index: true selects element constants[1] and false selects
        // element constants[2]. This is the inverse of the isSelected(constants[1]) test on save.
        soundChoice.setSelectedIndex(Config.debugMode ? constants[1] : constants[2], constants[2] != 0);
        // Turns the stored value into a list position by subtracting constants[7]. For example, if
        // Config.fps is constants[7] + 4, element 4 is selected, and saving adds constants[7]
        // back, so the same value is stored. A Config.fps outside constants[7] to constants[7] +
        // 12 gives an index outside the 13 elements, and setSelectedIndex throws
        // IndexOutOfBoundsException.
        vibrationChoice.setSelectedIndex(Config.fps - constants[7], constants[2] != 0);
        // Only the value constants[10] selects element constants[2]; any other Config.cols selects
        // constants[1], and a later save stores constants[8] for it.
        languageChoice.setSelectedIndex(Config.cols == constants[10] ? constants[2] : constants[1], constants[2] != 0);
    }

    /**
     * Called by the platform for both commands; both paths end on MainScreen.instance unless the
     * save branch throws.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Compared by reference, so only the exact Command object created in the constructor
        // counts as save.
        if (command == saveCommand) {
            try {
                // The three assignments run in order, so an exception at a later step leaves the
                // earlier Config fields already changed.
                Config.debugMode = soundChoice.isSelected(constants[1]);
                // Adding constants[7] to the index inverts the subtraction done in the
                // constructor.
                Config.fps = vibrationChoice.getSelectedIndex() + constants[7];
                // Reads languageChoice whether or not it is on the form; Config.cols becomes
                // constants[10] or constants[8] and never any other value.
                Config.cols = languageChoice.isSelected(constants[2]) ? constants[10] : constants[8];
                // Logging sits inside the try, so a failure in Config.logMessage also takes the
                // error path and skips the screen switch.
                Config.logMessage(TextDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[85], (byte) constants[2], (byte) constants[86],
                        (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                        (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
                        (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[87],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[39],
                        (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[88],
                        (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45]}));
            }
            catch (Exception e) {
                // Any exception during save shows an ERROR Alert with no image. With the
                // single-argument setCurrent, the display returns to this form once the alert is
                // dismissed, so the user can retry.
                Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[85], (byte) constants[17], (byte) constants[89],
                        (byte) constants[1], (byte) constants[9]}),
                        TextDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[91],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83],
                        (byte) constants[17], (byte) constants[89], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64],
                        (byte) constants[17], (byte) constants[92], (byte) constants[1], (byte) constants[93],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[94],
                        (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[95],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[96],
                        (byte) constants[1], (byte) constants[97], (byte) constants[1], (byte) constants[93],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64],
                        (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[98],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83],
                        (byte) constants[17], (byte) constants[100], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15],
                        (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22],
                        (byte) constants[1], (byte) constants[44]}), null, AlertType.ERROR));
                // Returning here keeps the alert on screen instead of replacing it with the main
                // screen below.
                return;
            }
        }
        // Reached after a successful save and for the other command, which changes no Config
        // field.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Called by the platform when the user changes an item; changes made by the constructor do not
     * arrive here.
     */
    public final void itemStateChanged(Item item) {
        // Identity check against the field; events from the sound and language groups are ignored.
        if (item == vibrationChoice) {
            // Selecting index constants[7] or higher reveals the language group, and a lower index
            // hides it.
            if (vibrationChoice.getSelectedIndex() >= constants[7]) {
                // The size check stops a second append, since Form.append throws
                // IllegalStateException for an item already owned by a container. The group is
                // missing only when the form holds fewer than constants[5] items.
                if (size() < constants[5]) {
                    // Appending puts the group back at the end, after the two fixed groups.
                    append(languageChoice);
                }
            }
            else if (size() >= constants[5] && get(constants[4]) == languageChoice) {
                // Removes the item only after confirming it is languageChoice, so a different item
                // at that position is never deleted; when the group is already hidden, nothing
                // happens.
                delete(constants[4]);
            }
        }
    }

    /**
     * Public entry that fills the table; the static initializer calls it after Static.regClass,
     * and calling it again replaces the array with a freshly built one.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Builds all 110 entries from integer expressions of hex literals, XOR, shifts and string
     * lengths, with no input, so every call produces the same values. Some entries are negative,
     * and casting them to byte for the decoder keeps only their low eight bits.
     */
    private static void initConstants() {
        // Size 110 covers the highest index written here, 109; any index past it throws
        // ArrayIndexOutOfBoundsException.
        constants = new int[110];
        // Java precedence shapes these expressions: + and - bind tighter than shifts, shifts
        // tighter than XOR, and XOR tighter than &. So in the next entry, 43 + 162 - 22 + 6 is
        // summed before it is XORed.
        constants[0] = (0x51 ^ 0x44) << " ".length();
        constants[1] = ((0x78 ^ 0x5d) << " ".length() ^ (0xfe ^ 0x87))
                & ((0xe4 ^ 0xa3) << " ".length() ^ 43 + 162 - 22 + 6 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = " ".length() & ~" ".length() ^ (0x7f ^ 0x3c);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x41 ^ 0x61);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x27 ^ 0x64 ^ (0x79 ^ 0x5a) << " ".length();
        constants[9] = 0xa8 ^ 0x87 ^ (0x7e ^ 0x5d) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0xda ^ 0x89) << " ".length() ^ 50 + 81 - 60 + 90;
        constants[12] = " ".length() << (3 ^ 6);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x2f ^ 0x26;
        constants[15] = 0x49 ^ 0x58;
        constants[16] = (0x71 ^ 0x4e ^ (0x18 ^ 5) << " ".length()) << " ".length();
        constants[17] = (0xd5 ^ 0x92 ^ (0xa1 ^ 0xa8) << "   ".length()) << " ".length();
        constants[18] = 0x65 ^ 0x6e;
        constants[19] = -(0x64 ^ 0x2d);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x25 ^ 0x74 ^ (0x65 ^ 0x72) << (" ".length() << " ".length());
        constants[22] = (0x62 ^ 0x7f) << (" ".length() << " ".length());
        constants[23] = (0x74 ^ 0x73) << " ".length();
        constants[24] = 0x1a ^ 0x15;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xe5 ^ 0x84;
        constants[27] = (0x3f ^ 0x36) << " ".length();
        constants[28] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x20);
        constants[29] = 72 + 106 - 153 + 186 ^ (0x33 ^ 0x60) << " ".length();
        constants[30] = (0x4f ^ 0x4a) << (" ".length() << " ".length());
        constants[31] = 0x8e ^ 0x9b;
        constants[32] = (122 + 94 - 120 + 53 ^ (0x68 ^ 0x27) << " ".length()) << " ".length();
        constants[33] = 0xd ^ 0x64 ^ (0x98 ^ 0xa7) << " ".length();
        constants[34] = 0xd6 ^ 0xb9;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x61 ^ 0x78;
        constants[37] = (0xae ^ 0xa3) << " ".length();
        constants[38] = 0xc1 ^ 0xb8 ^ (0x1b ^ 0x2a) << " ".length();
        constants[39] = (0x69 ^ 0x5e) << " ".length();
        constants[40] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
        constants[41] = 0x81 ^ 0x9c;
        constants[42] = -(0x94 ^ 0x8a);
        constants[43] = 0x85 ^ 0x8a ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[44] = (0x61 ^ 0x2c) << " ".length() ^ 134 + 83 - 134 + 104;
        constants[45] = 0xfe ^ 0x99;
        constants[46] = (0x4b ^ 0x5a) << " ".length();
        constants[47] = (0x51 ^ 0x4a) << " ".length() ^ (0x88 ^ 0x9d);
        constants[48] = ((0xd7 ^ 0xc6) << " ".length() ^ (0x41 ^ 0x6a)) << (" ".length() << " ".length());
        constants[49] = 0x13 ^ 0x36;
        constants[50] = 0x76 ^ 0x15;
        constants[51] = ((0xad ^ 0x9a) << " ".length() ^ (0x28 ^ 0x55)) << " ".length();
        constants[52] = 0x2f ^ 0x10 ^ "   ".length() << "   ".length();
        constants[53] = -((0xf0 ^ 0x87) << " ".length() ^ 43 + 141 - 65 + 62);
        constants[54] = ((0x73 ^ 0x78) << " ".length() ^ (0x24 ^ 0x37)) << "   ".length();
        constants[55] = 0x4b ^ 0x10 ^ (0x97 ^ 0xae) << " ".length();
        constants[56] = ((0x1b ^ 0x24) << " ".length() ^ (0x1f ^ 0x66)) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = (0x6c ^ 0x4d) << " ".length();
        constants[58] = -(0xc6 ^ 0x95);
        constants[59] = 0x84 ^ 0xab;
        constants[60] = (0xa0 ^ 0xb5) << (" ".length() << " ".length());
        constants[61] = -(0x3e ^ 0x6f);
        constants[62] = 0xd8 ^ 0x99;
        constants[63] = "   ".length() ^ (0x9a ^ 0xbd) << " ".length();
        constants[64] = (0x51 ^ 0x5e) << "   ".length();
        constants[65] = 0xec ^ 0xc7;
        // The - -41 term subtracts a negative literal, which adds 41 to the running sum.
        constants[66] = ((0x6e ^ 0x35) << " ".length() ^ 76 + 33 - -41 + 37) << (" ".length() << " ".length());
        constants[67] = 0x91 ^ 0xa4;
        constants[68] = (0x8c ^ 0xc1 ^ (0xc ^ 0x27) << " ".length()) << " ".length();
        constants[69] = 0x71 ^ 0x14 ^ (0x25 ^ 0xc) << " ".length();
        constants[70] = (0xc7 ^ 0xc0) << "   ".length();
        constants[71] = 0x61 ^ 0x58;
        constants[72] = 0x99 ^ 0xa8;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x67 ^ 0x4e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[75] = 24 + 57 - 11 + 59 ^ (0x35 ^ 0x6c) << " ".length();
        constants[76] = ((0x34 ^ 7) << " ".length() ^ (0x49 ^ 8)) << " ".length();
        constants[77] = (0xa7 ^ 0xba ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[78] = -(0xc7 ^ 0xc0);
        constants[79] = -(0x70 ^ 0x6f);
        constants[80] = 0xe9 ^ 0xba;
        constants[81] = (0xae ^ 0x95) << " ".length();
        constants[82] = (0x51 ^ 0x24) << " ".length() ^ 114 + 10 - -11 + 8;
        constants[83] = (0x29 ^ 0x32) << (" ".length() << " ".length());
        constants[84] = (0x32 ^ 0x39) << (" ".length() << " ".length());
        constants[85] = ((0xbf ^ 0x90) << " ".length() ^ (0xf6 ^ 0xbb)) << (" ".length() << " ".length());
        constants[86] = -(0x11 ^ 0x41);
        constants[87] = ((0xe ^ 0x23) << " ".length() ^ (2 ^ 0x55)) << "   ".length();
        constants[88] = -((0x25 ^ 4) << (" ".length() << " ".length()) ^ (0xaa ^ 0xbb) << "   ".length());
        constants[89] = -(0xc5 ^ 0x96 ^ (0xa8 ^ 0x95) << " ".length());
        constants[90] = (0x2f ^ 0xc) << " ".length();
        constants[91] = -((0x27 ^ 0x62) << " ".length() ^ 115 + 81 - 132 + 71);
        constants[92] = -(0x67 ^ 0x28 ^ (0x31 ^ 0x38) << " ".length());
        constants[93] = (0xad ^ 0xaa) << (0x82 ^ 0x87) ^ 37 + 90 - 92 + 118;
        constants[94] = (0x52 ^ 0x6b) << " ".length();
        constants[95] = (4 ^ 0x13) << " ".length();
        constants[96] = (0x26 ^ 0x2f) << "   ".length();
        constants[97] = -(7 ^ 0x1a);
        constants[98] = 0x33 ^ 0x5e;
        constants[99] = 0x4a ^ 0x67;
        constants[100] = -(187 + 116 - 299 + 205 ^ (0x16 ^ 0x51) << " ".length());
        constants[101] = (0x61 ^ 0x7c) << " ".length();
        // Without parentheses, the whole sum 119 + 72 - 78 + 14 is shifted first, then XORed with
        // the second sum.
        constants[102] = 119 + 72 - 78 + 14 << " ".length() ^ 159 + 162 - 215 + 91;
        constants[103] = (0x71 ^ 0x7e) << (" ".length() << " ".length());
        constants[104] = 0x4a ^ 0x77;
        constants[105] = (9 ^ 0x3a ^ (0xae ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        constants[106] = 116 + 47 - 71 + 47 ^ (0x4e ^ 0x63) << (" ".length() << " ".length());
        constants[107] = " ".length() << ("   ".length() << " ".length());
        constants[108] = (0x36 ^ 0x5b ^ (8 ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[109] = (0xa3 ^ 0x9e) << " ".length() ^ (0x5e ^ 0x61);
    }

    /**
     * Drops the only reference to the table. Afterwards, constructing a SettingsForm or running
     * either listener throws NullPointerException when it indexes constants, until cinitclone
     * rebuilds the table.
     */
    public static void clears(){
        constants = null;
    }
}
