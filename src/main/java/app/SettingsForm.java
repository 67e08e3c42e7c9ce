/*
 * Presents an editing form for five shared static settings and stores them as one record. Loading
 * the class registers it and builds an integer table that every label, record name and widget
 * argument below reads from, so the table must exist before the constructor, loadSettings or
 * commandAction run. loadSettings reads the record into the statics, the constructor copies the
 * statics into its widgets, and the save command parses the widgets back into the statics and
 * writes them in the same fixed order. Every command then hands the display back to
 * MainScreen.instance, and clears zeroes the settings and drops the table.
 */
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

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener, so both commands added in the constructor arrive at
 * commandAction on this instance.
 */
public class SettingsForm
   extends Form
   implements CommandListener {
    static {
        Static.regClass(9);
        // Builds the table during class load, right after the registration call; without it the
        // first constructor or loadSettings call would throw NullPointerException at its first
        // table read.
        cinitclone();
    }

    /**
     * Kept so commandAction can read the user's choice back; its index is mapped to and from
     * enabled rather than stored directly.
     */
    private ChoiceGroup optionGroup;
    /**
     * Its selected index is stored as mode unchanged, so index and mode share the same range.
     */
    private ChoiceGroup modeGroup;
    /**
     * The three text fields are read back with Integer.parseInt in commandAction, so their content
     * decides whether a save happens at all.
     */
    private TextField countField;
    private TextField delayField;
    private TextField thresholdField;
    /**
     * commandAction recognises a save by comparing against this exact instance.
     */
    private Command saveCommand;
    /**
     * Shared settings: filled by loadSettings, shown by the constructor, replaced by a successful
     * save and zeroed by clears.
     */
    public static int count;
    public static int delay;
    public static int mode;
    public static int threshold;
    public static boolean enabled;
    // Integer constants used by this class, filled in by initConstants()
    private static int[] constants;

    /**
     * The argument becomes the form title through the Form constructor, and the widgets appear on
     * screen in the order they are appended.
     */
    public SettingsForm(final String string) {
        super(string);
        // Builds the two-entry option group; the label and entry texts all come from
        // TextDecoder.pairsToString over byte arrays assembled from table entries, so changing one
        // table entry alters every text built from it.
        final ChoiceGroup optionGroup = new ChoiceGroup(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[5], (byte) constants[7], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[16], (byte) constants[5], (byte) constants[19], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[35], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49] }), constants[2], new String[] { TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[5], (byte) constants[7], (byte) constants[1], (byte) constants[10] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[16], (byte) constants[5], (byte) constants[19], (byte) constants[1], (byte) constants[10] }) }, null);
        this.append(this.optionGroup = optionGroup);
        // Six entries, so mode must lie from 0 to 5 when the constructor runs, or the
        // setSelectedIndex call at the end throws IndexOutOfBoundsException.
        final ChoiceGroup modeGroup = new ChoiceGroup(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30] }), constants[2], new String[] { TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[55] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[57] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[59] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[58] }), TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[60] }) }, null);
        this.append(this.modeGroup = modeGroup);
        // Each field starts with the current value as decimal text; the TextField constructor
        // throws IllegalArgumentException when that text is longer than the maximum size or breaks
        // the constraints, both taken from the table, so a setting whose text does not fit stops
        // the form from being built.
        final TextField countField = new TextField(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[62], (byte) constants[5], (byte) constants[63] }), String.valueOf(SettingsForm.count), constants[15], constants[4]);
        this.append(this.countField = countField);
        final TextField delayField = new TextField(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[10] }), String.valueOf(SettingsForm.delay), constants[15], constants[4]);
        this.append(this.delayField = delayField);
        final TextField thresholdField = new TextField(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[30] }), String.valueOf(SettingsForm.threshold), constants[15], constants[4]);
        this.append(this.thresholdField = thresholdField);
        // Stored so commandAction can tell it apart by identity.
        final Command saveCommand = new Command(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[69], (byte) constants[2], (byte) constants[70], (byte) constants[1], (byte) constants[27] }), constants[8], constants[1]);
        this.addCommand(this.saveCommand = saveCommand);
        // Not kept in a field; commandAction handles it only by falling through to the screen
        // switch, so it leaves the form without saving.
        this.addCommand(new Command(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[10] }), constants[12], constants[1]));
        // Registers the form itself, so both commands reach commandAction.
        this.setCommandListener(this);
        final ChoiceGroup optionGroup2 = this.optionGroup;
        int selectedIndex;
        // enabled picks the option index from table entries 1 and 2; commandAction maps the index
        // back through the same two entries, taking entry 2 when the selection is zero and testing
        // its low bit, so the two mappings must change together or a save without edits could flip
        // enabled.
        if (SettingsForm.enabled) {
            selectedIndex = constants[1];
        }
        else {
            selectedIndex = constants[2];
        }
        // The boolean argument is the select flag of setSelectedIndex, also taken from the table.
        optionGroup2.setSelectedIndex(selectedIndex, constants[2] != 0);
        // mode is used directly as an index, and a value read by loadSettings reaches this line
        // with no range check.
        this.modeGroup.setSelectedIndex(SettingsForm.mode, constants[2] != 0);
    }

    /**
     * Leaves every setting untouched when no record is returned; otherwise the read order must
     * mirror the write order in commandAction: four big-endian ints, then one boolean byte, 17
     * bytes in total.
     */
    static void loadSettings() {
        // The record name is built from the same byte array that commandAction saves under, so
        // both copies must be edited together.
        final byte[] data = RecordStorage.loadRecord(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49] }));
        if (isNotNull(data)) {
            final ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            final DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                // On a short record, for example one of 8 bytes, count and delay take the new
                // values, the third readInt throws EOFException, and the catch leaves mode,
                // threshold and enabled as they were.
                SettingsForm.count = dataStream.readInt();
                SettingsForm.delay = dataStream.readInt();
                SettingsForm.mode = dataStream.readInt();
                SettingsForm.threshold = dataStream.readInt();
                SettingsForm.enabled = dataStream.readBoolean();
                // Reached only on success; both streams wrap an in-memory array, so skipping the
                // closes on failure holds no outside resource.
                dataStream.close();
                byteStream.close();
            }
            catch (Exception ex) {}
        }
    }

    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // Reference comparison, so only the command stored in saveCommand saves; any other command
        // goes straight to the screen switch.
        if (isSame(command, this.saveCommand)) {
            // Declared as OutputStream and cast back for toByteArray further down; the cast holds
            // because it is created as a ByteArrayOutputStream here.
            final OutputStream byteStream = new ByteArrayOutputStream();
            final DataOutputStream dataStream = new DataOutputStream(byteStream);
            try {
                // An empty field or a lone minus sign makes parseInt throw. All three are parsed
                // before any setting is assigned, so the catch skips the rest with nothing
                // written and nothing changed in memory.
                int newCount = Integer.parseInt(this.countField.getString());
                int newDelay = Integer.parseInt(this.delayField.getString());
                SettingsForm.threshold = Integer.parseInt(this.thresholdField.getString());
                SettingsForm.count = newCount;
                SettingsForm.delay = newDelay;
                // Stored as is; it stays within the six entries the constructor offered, which
                // keeps the next constructor's setSelectedIndex valid.
                SettingsForm.mode = this.modeGroup.getSelectedIndex();
                int enabledFlag;
                // A selection of zero takes table entry 2 and any other selection takes entry 1;
                // only bit 0 of that entry decides enabled below.
                if (isZero(this.optionGroup.getSelectedIndex())) {
                    enabledFlag = constants[2];
                }
                else {
                    enabledFlag = constants[1];
                }
                SettingsForm.enabled = ((enabledFlag & 1) != 0x0);
                // This order defines the record layout read by loadSettings; each writeInt emits
                // four bytes and writeBoolean one, so a record saved here is 17 bytes.
                dataStream.writeInt(SettingsForm.count);
                dataStream.writeInt(SettingsForm.delay);
                dataStream.writeInt(SettingsForm.mode);
                dataStream.writeInt(SettingsForm.threshold);
                dataStream.writeBoolean(SettingsForm.enabled);
                // DataOutputStream hands each write straight to the byte array, so toByteArray
                // already holds all 17 bytes at this point even though the flush calls come after.
                RecordStorage.saveRecord(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49] }), ((ByteArrayOutputStream) byteStream).toByteArray());
                dataStream.flush();
                byteStream.flush();
                // Reached only if the three parses and the save call returned normally.
                Logger.log(TextDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[69], (byte) constants[2], (byte) constants[70], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[24], (byte) constants[2], (byte) constants[26], (byte) constants[5], (byte) constants[78], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75] }));
            }
            catch (Exception ex) {}
        }
        // Runs for every command, including after a failed save, so typed text that did not parse
        // is discarded with the form while the stored record and the statics stay as they were.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Public entry that rebuilds the table; call it again after clears and before building a form
     * or loading settings.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    /**
     * Identity, not equals, which is what matching a stored Command instance needs.
     */
    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    /**
     * Allocates a new 87-entry array and fills each slot from a fixed integer expression, so the
     * results depend only on this code and on no input; the same entries serve as single bytes for
     * the texts and as int arguments for choice types, field sizes, constraints, command types and
     * priorities.
     */
    private static void initConstants() {
        constants = new int[87];
        // Each expression mixes xor, shifts, arithmetic and the lengths of space-only string
        // literals; editing one slot changes every text or argument that reads that index.
        SettingsForm.constants[0] = (0x55 ^ 0x44 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
        SettingsForm.constants[1] = (0x64 ^ 0x55) & ~(0x89 ^ 0xb8);
        SettingsForm.constants[2] = " ".length();
        SettingsForm.constants[3] = (0x22 ^ 3) << " ".length();
        SettingsForm.constants[4] = " ".length() << " ".length();
        SettingsForm.constants[5] = (1 ^ 0xe) << " ".length();
        SettingsForm.constants[6] = "   ".length();
        SettingsForm.constants[7] = -(0x4f ^ 2 ^ (0x41 ^ 0x4e) << " ".length());
        SettingsForm.constants[8] = " ".length() << (" ".length() << " ".length());
        SettingsForm.constants[9] = 0xb8 ^ 0xb7 ^ (0 ^ 5) << " ".length();
        SettingsForm.constants[10] = (0x17 ^ 0xa) << (" ".length() << " ".length());
        SettingsForm.constants[11] = "   ".length() << " ".length();
        SettingsForm.constants[12] = 0xb5 ^ 0xb2;
        SettingsForm.constants[13] = 93 + 124 - 152 + 80 ^ (0x58 ^ 7) << " ".length();
        SettingsForm.constants[14] = " ".length() << "   ".length();
        SettingsForm.constants[15] = 0xb1 ^ 0xb8;
        SettingsForm.constants[16] = ((0x9b ^ 0x8a) << "   ".length() ^ 85 + 37 - 97 + 132) << (" ".length() << " ".length());
        SettingsForm.constants[17] = ((0x19 ^ 0) << " ".length() ^ (0xbf ^ 0x88)) << " ".length();
        SettingsForm.constants[18] = 0x79 ^ 0x72;
        SettingsForm.constants[19] = -(0x12 ^ 0x43);
        SettingsForm.constants[20] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[21] = 0x9d ^ 0x90;
        SettingsForm.constants[22] = (0x73 ^ 0x74) << " ".length();
        SettingsForm.constants[23] = 0x77 ^ 0x26 ^ (0x24 ^ 0xb) << " ".length();
        SettingsForm.constants[24] = " ".length() << (0x60 ^ 0x65);
        SettingsForm.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[26] = 0x1c ^ 0xd;
        SettingsForm.constants[27] = 0x5d ^ 0x28;
        SettingsForm.constants[28] = (0x28 ^ 0x21) << " ".length();
        SettingsForm.constants[29] = 0x3c ^ 0x2f;
        SettingsForm.constants[30] = ((0x18 ^ 0x15) << "   ".length() ^ (0xd7 ^ 0xb8)) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[31] = ((0x61 ^ 0x2e) << " ".length() ^ 87 + 35 - 27 + 60) << (" ".length() << " ".length());
        SettingsForm.constants[32] = 0x67 ^ 0x1c ^ (0x6e ^ 0x59) << " ".length();
        SettingsForm.constants[33] = (0x8c ^ 0xb1 ^ (0x7c ^ 0x67) << " ".length()) << " ".length();
        SettingsForm.constants[34] = 0xd1 ^ 0xc6;
        SettingsForm.constants[35] = 0x3a ^ 0x73 ^ (0x22 ^ 0x2b) << (" ".length() << " ".length());
        SettingsForm.constants[36] = "   ".length() << "   ".length();
        SettingsForm.constants[37] = 0xb1 ^ 0xa8;
        SettingsForm.constants[38] = 0x60 ^ 1;
        SettingsForm.constants[39] = ((0xaa ^ 0xb9) << "   ".length() ^ 56 + 131 - 39 + 1) << " ".length();
        SettingsForm.constants[40] = (0xdc ^ 0x9d) << " ".length() ^ 118 + 2 - -23 + 10;
        SettingsForm.constants[41] = ((0x5e ^ 0x41) << " ".length() ^ (0x1f ^ 0x26)) << (" ".length() << " ".length());
        SettingsForm.constants[42] = (0x78 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ (0xe7 ^ 0x8a);
        SettingsForm.constants[43] = (0x78 ^ 0x63) << " ".length() ^ (0x59 ^ 0x70);
        SettingsForm.constants[44] = 175 + 235 - 231 + 70 ^ (0x6f ^ 0x40) << (" ".length() << " ".length());
        SettingsForm.constants[45] = 0x4a ^ 0x25 ^ (0x70 ^ 0x57) << " ".length();
        SettingsForm.constants[46] = (0x70 ^ 0x4b ^ (0x9e ^ 0x8f) << " ".length()) << (" ".length() << " ".length());
        SettingsForm.constants[47] = ((0xaf ^ 0x9a) << (" ".length() << " ".length()) ^ 118 + 171 - 242 + 150) << " ".length();
        SettingsForm.constants[48] = "   ".length() << (" ".length() << " ".length()) ^ (0xf ^ 0x20);
        SettingsForm.constants[49] = 34 + 13 - -13 + 187 ^ (0x6f ^ 0x7c) << "   ".length();
        SettingsForm.constants[50] = 4 ^ 0x49;
        SettingsForm.constants[51] = (0x20 ^ 0x3b) << "   ".length() ^ 174 + 16 - 167 + 164;
        SettingsForm.constants[52] = -(0x24 ^ 0x7f);
        SettingsForm.constants[53] = (0xba ^ 0x81) << " ".length() ^ (0xe9 ^ 0xae);
        SettingsForm.constants[54] = (65 + 130 - 40 + 30 ^ (0x42 ^ 0x47) << (0xb0 ^ 0xb5)) << " ".length();
        SettingsForm.constants[55] = (0x1b ^ 0x52) << " ".length() ^ 121 + 56 - 64 + 58;
        SettingsForm.constants[56] = 0x10 ^ 1 ^ (0x94 ^ 0x85) << " ".length();
        SettingsForm.constants[57] = (0xa8 ^ 0xa5) << (" ".length() << " ".length());
        SettingsForm.constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[59] = (0x5b ^ 0x66) << " ".length() ^ (0xe8 ^ 0xa7);
        SettingsForm.constants[60] = ((0x19 ^ 0x40) << " ".length() ^ 110 + 123 - 214 + 150) << " ".length();
        SettingsForm.constants[61] = 116 + 125 - 124 + 90 ^ (9 ^ 0x18) << "   ".length();
        SettingsForm.constants[62] = 0x79 ^ 0x7e ^ (8 ^ 0x3f) << " ".length();
        SettingsForm.constants[63] = -(0x8e ^ 0x87 ^ (0x8d ^ 0x98) << " ".length());
        SettingsForm.constants[64] = (0x23 ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[65] = ((0x62 ^ 0x6f) << (" ".length() << " ".length()) ^ (0xd ^ 0x34)) << "   ".length();
        SettingsForm.constants[66] = -((0xab ^ 0xba) << "   ".length() ^ (0 ^ 0x47) << " ".length());
        SettingsForm.constants[67] = (2 ^ 0x19) << (" ".length() << " ".length()) ^ (0x72 ^ 0x55);
        SettingsForm.constants[68] = 0x6d ^ 0x38;
        SettingsForm.constants[69] = ((0x17 ^ 0x1c) << "   ".length() ^ (8 ^ 0x43)) << (" ".length() << " ".length());
        SettingsForm.constants[70] = -(0x7a ^ 0x59 ^ (0xf8 ^ 0x8b));
        SettingsForm.constants[71] = -(0xdb ^ 0xb8 ^ (0x10 ^ 0xf) << (" ".length() << " ".length()));
        SettingsForm.constants[72] = 0xf5 ^ 0xa6;
        SettingsForm.constants[73] = 0x88 ^ 0xaf ^ (0x18 ^ 0x39) << " ".length();
        SettingsForm.constants[74] = ((0xbf ^ 0xa4) << (" ".length() << " ".length()) ^ (2 ^ 0x59)) << " ".length();
        SettingsForm.constants[75] = 0x31 ^ 0x56;
        SettingsForm.constants[76] = (51 + 73 - -20 + 27 ^ (0x6d ^ 0x68) << (0x48 ^ 0x4d)) << (" ".length() << " ".length());
        SettingsForm.constants[77] = -((0xc0 ^ 0x83) << " ".length() ^ (0xe5 ^ 0xb6) << " ".length());
        SettingsForm.constants[78] = -(119 + 11 - 65 + 76 ^ (0x7b ^ 0x4a) << (" ".length() << " ".length()));
        SettingsForm.constants[79] = 0x7a ^ 0x5f;
        SettingsForm.constants[80] = (0x8f ^ 0x9c) << " ".length();
        SettingsForm.constants[81] = 0x43 ^ 0x64;
        SettingsForm.constants[82] = -(0x71 ^ 0x64 ^ (0x8a ^ 0x93));
        SettingsForm.constants[83] = (0x40 ^ 0x65 ^ " ".length() << (0xb2 ^ 0xb7)) << "   ".length();
        SettingsForm.constants[84] = 91 + 46 - 14 + 12 ^ (0xf4 ^ 0xa3) << " ".length();
        SettingsForm.constants[85] = (0xab ^ 0xbe) << " ".length();
        // Last slot; the array length of 87 must grow if an entry is added past this one.
        SettingsForm.constants[86] = 0x76 ^ 0x5d;
    }

    /**
     * Resets the settings and drops the constant table.
     */
    public static void clears() {
        // The next form built shows zero in each text field, the first mode entry, and the option
        // index chosen for enabled being false.
        count = 0;
        delay = 0;
        mode = 0;
        threshold = 0;
        enabled = false;
        // Afterwards the constructor and loadSettings throw NullPointerException at their first
        // table read until cinitclone runs again; in commandAction the same exception is caught
        // after the parsed values are already assigned, so nothing gets stored.
        constants = null;
    }
}
