/*
 * Builds and drives a settings screen on a MIDP Form, and runs a background sync loop that talks
 * to a server over a socket. All settings live in public static fields shared with the rest of the
 * program: loadSettings fills them from a stored record, the constructor copies them into choice
 * groups and a text field, and the save command reads the widgets back, writes the same fields in
 * the same order into a record and returns to the main screen. syncLoop connects after a fixed
 * pause, sends a handshake and, on an accepted reply, reads a block of lines into MessageStore,
 * the item list and the MainMidlet data arrays, retrying until one block parses. Every label,
 * record name, host, port and separator is assembled at run time from byte arrays indexed through
 * constantTable. So initConstants, run from the static initializer, must come before any other
 * member is used.
 */
package geo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Form that edits the shared static settings and also acts as its own CommandListener, so both the
 * save command and the second command arrive in commandAction. The widget fields below are per
 * instance, but the values they show and produce are static and outlive the form.
 */
public class SettingsForm extends Form implements CommandListener {
    /**
     * Four choice groups (mode, size, layout, orient) are built with the same choice-type argument
     * and read back through getSelectedIndex. The option and flag groups use a different type
     * argument and are read item by item with isSelected. A maintainer changing a group's type
     * must change how it is read in commandAction to match.
     */
    private ChoiceGroup modeGroup;
    private ChoiceGroup sizeGroup;
    private ChoiceGroup layoutGroup;
    private ChoiceGroup optionGroup;
    private ChoiceGroup orientGroup;
    private ChoiceGroup flagGroup;
    /**
     * Holds the text form of textValue; commandAction parses it back with Integer.parseInt, so
     * anything the field accepts that is not a valid int makes the save fail.
     */
    private TextField valueField;
    /**
     * Kept so commandAction can tell the save command apart by reference; the second command added
     * in the constructor is not stored and falls through to the plain return-to-main-screen path.
     */
    private Command saveCommand;
    /**
     * Shared settings state. loadSettings and commandAction write these, the constructor reads
     * them to preselect widgets, and clears resets them. Index values are positions in the
     * matching choice group, so they must stay below that group's item count or setSelectedIndex
     * in the constructor throws.
     */
    public static int modeIndex;
    public static int sizeIndex;
    public static int layoutIndex;
    public static int orientIndex;
    /**
     * The numeric setting edited in the text field. It starts from a table entry in cinitclone,
     * can be replaced by loadSettings, and is only changed by a save when the field text parses as
     * an int.
     */
    public static int textValue;
    /**
     * The two option flags map to items at the first and second table-selected positions of
     * optionGroup. The constructor sets them into the group and commandAction reads them back with
     * isSelected, so the position used for each flag must match in both places.
     */
    public static boolean optionB;
    public static boolean optionA;
    /**
     * Flag pair for flagGroup, handled the same way as the option pair: flagA goes with the first
     * table-selected item and flagB with the second, both when shown and when saved.
     */
    public static boolean flagA;
    public static boolean flagB;
    /**
     * Loop condition for syncLoop. Nothing in this class sets it to a true value, so a caller must
     * set it before starting the loop; the loop itself clears it after one fully parsed block.
     */
    public static boolean running;
    /**
     * Result of the last status check in syncLoop. While it is false every connection resends the
     * handshake, and once a reply matches the expected status it stays true until a later reply
     * fails to match.
     */
    public static boolean handshakeOk;
    /**
     * Names received from the server accumulate here across successful syncs; earlier names are
     * not removed and repeats are added again. clears sets it to null, so any later sync that
     * reaches a name line would throw until cinitclone runs again.
     */
    public static ItemList items;
    /**
     * Set once a handshake has been written; until then each loop pass first calls
     * MainController.showDefaultInfo.
     */
    public static boolean greeted;
    /**
     * Lookup table for every index, length, byte value, flag and port used in this class. It is
     * filled only by initConstants and set to null by clears, after which any code that reads it
     * throws NullPointerException.
     */
    private static int[] constantTable;

    static {
        // Registration runs before cinitclone, and cinitclone fills the table before it assigns
        // any field, so the first use of the class sees a complete table and defaults.
        Static.regClass(176);
        cinitclone();
    }

    /**
     * Sets the default values of the static settings. Both the static initializer and any caller
     * that wants to start over after clears can call it; it rebuilds the table first, because
     * every default below is read from it.
     */
    public static void cinitclone() {
        initConstants();
        // The default numeric setting comes from a table entry rather than a literal, so changing
        // that entry also changes what a fresh text field shows.
        textValue = constantTable[0];
        // All four flags are derived from the same table entry compared with zero, so they always
        // start with the same value as one another.
        optionB = constantTable[1] != 0;
        optionA = constantTable[1] != 0;
        flagA = constantTable[1] != 0;
        flagB = constantTable[1] != 0;
        // A fresh list replaces any earlier one, which also undoes the null left by clears.
        items = new ItemList();
    }

    /**
     * Builds the whole form in a fixed order: each group's label and item strings are assembled,
     * the group is appended, then the text field, the flag group and the two commands are added.
     * The widgets are preselected from the static fields at the end. The widgets must all exist
     * before that last block runs, because it calls methods on every group field.
     */
    public SettingsForm() {
        // The title is produced by a static helper because an expression passed to super cannot
        // use instance code; the helper reads constantTable, which the static initializer has
        // already filled.
        super(TextCodec.bytesToString(titleBytes()));
        // Each string in this class is built the same way: an array whose length is a table entry,
        // then single bytes written at table-chosen positions with table-chosen values, then
        // TextCodec.bytesToString. Every index written must be below the array length or the
        // assignment throws ArrayIndexOutOfBoundsException, so the length entry and the index
        // entries have to change together.
        byte[] orientLabel = new byte[constantTable[22]];
        orientLabel[constantTable[1]] = (byte) constantTable[1];
        orientLabel[constantTable[3]] = (byte) constantTable[42];
        orientLabel[constantTable[5]] = (byte) constantTable[1];
        orientLabel[constantTable[6]] = (byte) constantTable[7];
        orientLabel[constantTable[8]] = (byte) constantTable[1];
        orientLabel[constantTable[0]] = (byte) constantTable[43];
        orientLabel[constantTable[10]] = (byte) constantTable[1];
        orientLabel[constantTable[11]] = (byte) constantTable[12];
        orientLabel[constantTable[13]] = (byte) constantTable[1];
        orientLabel[constantTable[14]] = (byte) constantTable[44];
        orientLabel[constantTable[16]] = (byte) constantTable[1];
        orientLabel[constantTable[17]] = (byte) constantTable[45];
        orientLabel[constantTable[19]] = (byte) constantTable[1];
        orientLabel[constantTable[20]] = (byte) constantTable[21];
        // Converts the finished byte array to the group label. The array must be fully written
        // first, since any position left unset stays zero and is passed to the codec as is.
        String orientTitle = TextCodec.bytesToString(orientLabel);
        // The item array length is a table entry and the code fills exactly two slots, so if that
        // entry grew, the extra slots would stay null and the ChoiceGroup constructor would reject
        // the array.
        String[] orientItems = new String[constantTable[5]];
        // First orientation item string, built with the same index-then-value pattern as the
        // label; its length entry must stay above the largest index written below.
        byte[] orientItem0 = new byte[constantTable[46]];
        orientItem0[constantTable[1]] = (byte) constantTable[3];
        orientItem0[constantTable[3]] = (byte) constantTable[24];
        orientItem0[constantTable[5]] = (byte) constantTable[1];
        orientItem0[constantTable[6]] = (byte) constantTable[45];
        orientItem0[constantTable[8]] = (byte) constantTable[1];
        orientItem0[constantTable[0]] = (byte) constantTable[43];
        orientItem0[constantTable[10]] = (byte) constantTable[1];
        orientItem0[constantTable[11]] = (byte) constantTable[47];
        orientItem0[constantTable[13]] = (byte) constantTable[1];
        orientItem0[constantTable[14]] = (byte) constantTable[12];
        orientItem0[constantTable[16]] = (byte) constantTable[1];
        orientItem0[constantTable[17]] = (byte) constantTable[48];
        orientItem0[constantTable[19]] = (byte) constantTable[2];
        orientItem0[constantTable[20]] = (byte) constantTable[49];
        orientItem0[constantTable[22]] = (byte) constantTable[1];
        orientItem0[constantTable[23]] = (byte) constantTable[12];
        orientItem0[constantTable[24]] = (byte) constantTable[1];
        orientItem0[constantTable[15]] = (byte) constantTable[50];
        orientItem0[constantTable[26]] = (byte) constantTable[1];
        orientItem0[constantTable[27]] = (byte) constantTable[28];
        orientItem0[constantTable[29]] = (byte) constantTable[1];
        orientItem0[constantTable[30]] = (byte) constantTable[45];
        orientItem0[constantTable[31]] = (byte) constantTable[1];
        orientItem0[constantTable[32]] = (byte) constantTable[9];
        orientItem0[constantTable[34]] = (byte) constantTable[1];
        orientItem0[constantTable[35]] = (byte) constantTable[12];
        orientItem0[constantTable[36]] = (byte) constantTable[1];
        orientItem0[constantTable[37]] = (byte) constantTable[51];
        orientItem0[constantTable[39]] = (byte) constantTable[1];
        orientItem0[constantTable[40]] = (byte) constantTable[7];
        orientItem0[constantTable[2]] = (byte) constantTable[1];
        orientItem0[constantTable[52]] = (byte) constantTable[12];
        orientItem0[constantTable[12]] = (byte) constantTable[1];
        orientItem0[constantTable[53]] = (byte) constantTable[43];
        orientItem0[constantTable[54]] = (byte) constantTable[1];
        orientItem0[constantTable[55]] = (byte) constantTable[56];
        orientItem0[constantTable[57]] = (byte) constantTable[3];
        orientItem0[constantTable[58]] = (byte) constantTable[59];
        orientItem0[constantTable[60]] = (byte) constantTable[2];
        orientItem0[constantTable[61]] = (byte) constantTable[62];
        orientItem0[constantTable[63]] = (byte) constantTable[1];
        orientItem0[constantTable[64]] = (byte) constantTable[9];
        orientItem0[constantTable[65]] = (byte) constantTable[1];
        orientItem0[constantTable[66]] = (byte) constantTable[63];
        orientItem0[constantTable[67]] = (byte) constantTable[3];
        orientItem0[constantTable[68]] = (byte) constantTable[59];
        orientItem0[constantTable[69]] = (byte) constantTable[1];
        orientItem0[constantTable[70]] = (byte) constantTable[28];
        orientItem0[constantTable[71]] = (byte) constantTable[1];
        orientItem0[constantTable[72]] = (byte) constantTable[12];
        orientItem0[constantTable[73]] = (byte) constantTable[1];
        orientItem0[constantTable[74]] = (byte) constantTable[21];
        orientItem0[constantTable[75]] = (byte) constantTable[1];
        orientItem0[constantTable[76]] = (byte) constantTable[9];
        orientItem0[constantTable[77]] = (byte) constantTable[1];
        orientItem0[constantTable[78]] = (byte) constantTable[79];
        orientItem0[constantTable[80]] = (byte) constantTable[1];
        orientItem0[constantTable[81]] = (byte) constantTable[43];
        orientItem0[constantTable[82]] = (byte) constantTable[1];
        orientItem0[constantTable[83]] = (byte) constantTable[12];
        orientItem0[constantTable[84]] = (byte) constantTable[1];
        orientItem0[constantTable[85]] = (byte) constantTable[43];
        orientItem0[constantTable[86]] = (byte) constantTable[1];
        orientItem0[constantTable[87]] = (byte) constantTable[56];
        orientItem0[constantTable[88]] = (byte) constantTable[3];
        orientItem0[constantTable[89]] = (byte) constantTable[59];
        orientItem0[constantTable[90]] = (byte) constantTable[2];
        orientItem0[constantTable[4]] = (byte) constantTable[62];
        orientItem0[constantTable[91]] = (byte) constantTable[1];
        orientItem0[constantTable[92]] = (byte) constantTable[9];
        orientItem0[constantTable[93]] = (byte) constantTable[1];
        orientItem0[constantTable[94]] = (byte) constantTable[64];
        // Stored at the table's first-slot index; the item order in orientItems decides which
        // value of orientIndex selects it.
        orientItems[constantTable[1]] = TextCodec.bytesToString(orientItem0);
        // Second orientation item, using a shorter array than the first; its length entry bounds
        // the indexes written in the block below.
        byte[] orientItem1 = new byte[constantTable[39]];
        orientItem1[constantTable[1]] = (byte) constantTable[1];
        orientItem1[constantTable[3]] = (byte) constantTable[4];
        orientItem1[constantTable[5]] = (byte) constantTable[1];
        orientItem1[constantTable[6]] = (byte) constantTable[47];
        orientItem1[constantTable[8]] = (byte) constantTable[2];
        orientItem1[constantTable[0]] = (byte) constantTable[95];
        orientItem1[constantTable[10]] = (byte) constantTable[1];
        orientItem1[constantTable[11]] = (byte) constantTable[12];
        orientItem1[constantTable[13]] = (byte) constantTable[3];
        orientItem1[constantTable[14]] = (byte) constantTable[15];
        orientItem1[constantTable[16]] = (byte) constantTable[1];
        orientItem1[constantTable[17]] = (byte) constantTable[45];
        orientItem1[constantTable[19]] = (byte) constantTable[1];
        orientItem1[constantTable[20]] = (byte) constantTable[43];
        orientItem1[constantTable[22]] = (byte) constantTable[1];
        orientItem1[constantTable[23]] = (byte) constantTable[47];
        orientItem1[constantTable[24]] = (byte) constantTable[1];
        orientItem1[constantTable[15]] = (byte) constantTable[12];
        orientItem1[constantTable[26]] = (byte) constantTable[1];
        orientItem1[constantTable[27]] = (byte) constantTable[43];
        orientItem1[constantTable[29]] = (byte) constantTable[1];
        orientItem1[constantTable[30]] = (byte) constantTable[56];
        orientItem1[constantTable[31]] = (byte) constantTable[3];
        orientItem1[constantTable[32]] = (byte) constantTable[59];
        orientItem1[constantTable[34]] = (byte) constantTable[2];
        orientItem1[constantTable[35]] = (byte) constantTable[62];
        orientItem1[constantTable[36]] = (byte) constantTable[1];
        orientItem1[constantTable[37]] = (byte) constantTable[9];
        // Fills the second slot, completing the two-item array that the ChoiceGroup constructor
        // receives.
        orientItems[constantTable[3]] = TextCodec.bytesToString(orientItem1);
        // The field is assigned inside the append call so the same reference is later used for
        // preselection and for reading the choice back. The images argument is null, so the items
        // show as text only.
        append(orientGroup = new ChoiceGroup(orientTitle, constantTable[3], orientItems, null));

        // Mode label bytes, built like the orientation label. It is a separate array from the one
        // for the size group below even where their writes look alike.
        byte[] modeLabel = new byte[constantTable[29]];
        modeLabel[constantTable[1]] = (byte) constantTable[3];
        modeLabel[constantTable[3]] = (byte) constantTable[24];
        modeLabel[constantTable[5]] = (byte) constantTable[1];
        modeLabel[constantTable[6]] = (byte) constantTable[45];
        modeLabel[constantTable[8]] = (byte) constantTable[1];
        modeLabel[constantTable[0]] = (byte) constantTable[43];
        modeLabel[constantTable[10]] = (byte) constantTable[1];
        modeLabel[constantTable[11]] = (byte) constantTable[47];
        modeLabel[constantTable[13]] = (byte) constantTable[1];
        modeLabel[constantTable[14]] = (byte) constantTable[12];
        modeLabel[constantTable[16]] = (byte) constantTable[1];
        modeLabel[constantTable[17]] = (byte) constantTable[43];
        modeLabel[constantTable[19]] = (byte) constantTable[1];
        modeLabel[constantTable[20]] = (byte) constantTable[56];
        modeLabel[constantTable[22]] = (byte) constantTable[3];
        modeLabel[constantTable[23]] = (byte) constantTable[59];
        modeLabel[constantTable[24]] = (byte) constantTable[2];
        modeLabel[constantTable[15]] = (byte) constantTable[62];
        modeLabel[constantTable[26]] = (byte) constantTable[1];
        modeLabel[constantTable[27]] = (byte) constantTable[9];
        String modeTitle = TextCodec.bytesToString(modeLabel);
        // Four mode items are expected here, and the four blocks below fill each slot in turn, so
        // modeIndex must stay in the range of these four positions.
        String[] modeItems = new String[constantTable[8]];
        // First mode item; each item array has its own length entry, and the writes for that item
        // must not reach past it.
        byte[] modeItem0 = new byte[constantTable[22]];
        modeItem0[constantTable[1]] = (byte) constantTable[1];
        modeItem0[constantTable[3]] = (byte) constantTable[4];
        modeItem0[constantTable[5]] = (byte) constantTable[2];
        modeItem0[constantTable[6]] = (byte) constantTable[96];
        modeItem0[constantTable[8]] = (byte) constantTable[1];
        modeItem0[constantTable[0]] = (byte) constantTable[28];
        modeItem0[constantTable[10]] = (byte) constantTable[1];
        modeItem0[constantTable[11]] = (byte) constantTable[12];
        modeItem0[constantTable[13]] = (byte) constantTable[1];
        modeItem0[constantTable[14]] = (byte) constantTable[44];
        modeItem0[constantTable[16]] = (byte) constantTable[1];
        modeItem0[constantTable[17]] = (byte) constantTable[45];
        modeItem0[constantTable[19]] = (byte) constantTable[1];
        modeItem0[constantTable[20]] = (byte) constantTable[21];
        modeItems[constantTable[1]] = TextCodec.bytesToString(modeItem0);
        byte[] modeItem1 = new byte[constantTable[19]];
        modeItem1[constantTable[1]] = (byte) constantTable[3];
        modeItem1[constantTable[3]] = (byte) constantTable[24];
        modeItem1[constantTable[5]] = (byte) constantTable[2];
        modeItem1[constantTable[6]] = (byte) constantTable[97];
        modeItem1[constantTable[8]] = (byte) constantTable[1];
        modeItem1[constantTable[0]] = (byte) constantTable[12];
        modeItem1[constantTable[10]] = (byte) constantTable[1];
        modeItem1[constantTable[11]] = (byte) constantTable[44];
        modeItem1[constantTable[13]] = (byte) constantTable[1];
        modeItem1[constantTable[14]] = (byte) constantTable[45];
        modeItem1[constantTable[16]] = (byte) constantTable[1];
        modeItem1[constantTable[17]] = (byte) constantTable[21];
        modeItems[constantTable[3]] = TextCodec.bytesToString(modeItem1);
        // The longest mode item. Its writes run through many table indexes, and any change to the
        // length entry must keep it above the largest of them.
        byte[] modeItem2 = new byte[constantTable[98]];
        modeItem2[constantTable[1]] = (byte) constantTable[1];
        modeItem2[constantTable[3]] = (byte) constantTable[4];
        modeItem2[constantTable[5]] = (byte) constantTable[1];
        modeItem2[constantTable[6]] = (byte) constantTable[47];
        modeItem2[constantTable[8]] = (byte) constantTable[2];
        modeItem2[constantTable[0]] = (byte) constantTable[95];
        modeItem2[constantTable[10]] = (byte) constantTable[1];
        modeItem2[constantTable[11]] = (byte) constantTable[12];
        modeItem2[constantTable[13]] = (byte) constantTable[1];
        modeItem2[constantTable[14]] = (byte) constantTable[41];
        modeItem2[constantTable[16]] = (byte) constantTable[1];
        modeItem2[constantTable[17]] = (byte) constantTable[47];
        modeItem2[constantTable[19]] = (byte) constantTable[1];
        modeItem2[constantTable[20]] = (byte) constantTable[9];
        modeItem2[constantTable[22]] = (byte) constantTable[1];
        modeItem2[constantTable[23]] = (byte) constantTable[12];
        modeItem2[constantTable[24]] = (byte) constantTable[1];
        modeItem2[constantTable[15]] = (byte) constantTable[43];
        modeItem2[constantTable[26]] = (byte) constantTable[1];
        modeItem2[constantTable[27]] = (byte) constantTable[56];
        modeItem2[constantTable[29]] = (byte) constantTable[3];
        modeItem2[constantTable[30]] = (byte) constantTable[59];
        modeItem2[constantTable[31]] = (byte) constantTable[2];
        modeItem2[constantTable[32]] = (byte) constantTable[62];
        modeItem2[constantTable[34]] = (byte) constantTable[1];
        modeItem2[constantTable[35]] = (byte) constantTable[9];
        modeItem2[constantTable[36]] = (byte) constantTable[1];
        modeItem2[constantTable[37]] = (byte) constantTable[12];
        modeItem2[constantTable[39]] = (byte) constantTable[1];
        modeItem2[constantTable[40]] = (byte) constantTable[41];
        modeItem2[constantTable[2]] = (byte) constantTable[1];
        modeItem2[constantTable[52]] = (byte) constantTable[47];
        modeItem2[constantTable[12]] = (byte) constantTable[1];
        modeItem2[constantTable[53]] = (byte) constantTable[45];
        modeItem2[constantTable[54]] = (byte) constantTable[1];
        modeItem2[constantTable[55]] = (byte) constantTable[48];
        modeItem2[constantTable[57]] = (byte) constantTable[1];
        modeItem2[constantTable[58]] = (byte) constantTable[12];
        modeItem2[constantTable[60]] = (byte) constantTable[1];
        modeItem2[constantTable[61]] = (byte) constantTable[99];
        modeItem2[constantTable[63]] = (byte) constantTable[2];
        modeItem2[constantTable[64]] = (byte) constantTable[100];
        modeItem2[constantTable[65]] = (byte) constantTable[1];
        modeItem2[constantTable[66]] = (byte) constantTable[21];
        modeItem2[constantTable[67]] = (byte) constantTable[1];
        modeItem2[constantTable[68]] = (byte) constantTable[12];
        modeItem2[constantTable[69]] = (byte) constantTable[3];
        modeItem2[constantTable[70]] = (byte) constantTable[15];
        modeItem2[constantTable[71]] = (byte) constantTable[2];
        modeItem2[constantTable[72]] = (byte) constantTable[97];
        modeItem2[constantTable[73]] = (byte) constantTable[1];
        modeItem2[constantTable[74]] = (byte) constantTable[12];
        modeItem2[constantTable[75]] = (byte) constantTable[1];
        modeItem2[constantTable[76]] = (byte) constantTable[44];
        modeItem2[constantTable[77]] = (byte) constantTable[1];
        modeItem2[constantTable[78]] = (byte) constantTable[45];
        modeItem2[constantTable[80]] = (byte) constantTable[1];
        modeItem2[constantTable[81]] = (byte) constantTable[21];
        modeItem2[constantTable[82]] = (byte) constantTable[1];
        modeItem2[constantTable[83]] = (byte) constantTable[70];
        modeItem2[constantTable[84]] = (byte) constantTable[1];
        modeItem2[constantTable[85]] = (byte) constantTable[48];
        modeItem2[constantTable[86]] = (byte) constantTable[2];
        modeItem2[constantTable[87]] = (byte) constantTable[96];
        modeItem2[constantTable[88]] = (byte) constantTable[1];
        modeItem2[constantTable[89]] = (byte) constantTable[28];
        modeItem2[constantTable[90]] = (byte) constantTable[1];
        modeItem2[constantTable[4]] = (byte) constantTable[12];
        modeItem2[constantTable[91]] = (byte) constantTable[1];
        modeItem2[constantTable[92]] = (byte) constantTable[44];
        modeItem2[constantTable[93]] = (byte) constantTable[1];
        modeItem2[constantTable[94]] = (byte) constantTable[45];
        modeItem2[constantTable[46]] = (byte) constantTable[1];
        modeItem2[constantTable[101]] = (byte) constantTable[21];
        modeItems[constantTable[5]] = TextCodec.bytesToString(modeItem2);
        // Fourth mode item, written at the last slot of modeItems once its bytes are done.
        byte[] modeItem3 = new byte[constantTable[12]];
        modeItem3[constantTable[1]] = (byte) constantTable[3];
        modeItem3[constantTable[3]] = (byte) constantTable[24];
        modeItem3[constantTable[5]] = (byte) constantTable[2];
        modeItem3[constantTable[6]] = (byte) constantTable[97];
        modeItem3[constantTable[8]] = (byte) constantTable[1];
        modeItem3[constantTable[0]] = (byte) constantTable[12];
        modeItem3[constantTable[10]] = (byte) constantTable[1];
        modeItem3[constantTable[11]] = (byte) constantTable[44];
        modeItem3[constantTable[13]] = (byte) constantTable[1];
        modeItem3[constantTable[14]] = (byte) constantTable[45];
        modeItem3[constantTable[16]] = (byte) constantTable[1];
        modeItem3[constantTable[17]] = (byte) constantTable[21];
        modeItem3[constantTable[19]] = (byte) constantTable[1];
        modeItem3[constantTable[20]] = (byte) constantTable[63];
        modeItem3[constantTable[22]] = (byte) constantTable[1];
        modeItem3[constantTable[23]] = (byte) constantTable[102];
        modeItem3[constantTable[24]] = (byte) constantTable[1];
        modeItem3[constantTable[15]] = (byte) constantTable[28];
        modeItem3[constantTable[26]] = (byte) constantTable[1];
        modeItem3[constantTable[27]] = (byte) constantTable[103];
        modeItem3[constantTable[29]] = (byte) constantTable[1];
        modeItem3[constantTable[30]] = (byte) constantTable[43];
        modeItem3[constantTable[31]] = (byte) constantTable[1];
        modeItem3[constantTable[32]] = (byte) constantTable[12];
        modeItem3[constantTable[34]] = (byte) constantTable[1];
        modeItem3[constantTable[35]] = (byte) constantTable[99];
        modeItem3[constantTable[36]] = (byte) constantTable[2];
        modeItem3[constantTable[37]] = (byte) constantTable[100];
        modeItem3[constantTable[39]] = (byte) constantTable[1];
        modeItem3[constantTable[40]] = (byte) constantTable[21];
        modeItem3[constantTable[2]] = (byte) constantTable[1];
        modeItem3[constantTable[52]] = (byte) constantTable[64];
        modeItems[constantTable[6]] = TextCodec.bytesToString(modeItem3);
        // Appended after the orientation group, so the form shows orientation first and mode
        // second; appending in another order changes what the user sees but not how values are
        // saved.
        append(modeGroup = new ChoiceGroup(modeTitle, constantTable[3], modeItems, null));

        // Size label bytes, built with the same pattern as the others; most of its index/value
        // pairs repeat the mode label's and then add more writes at the end.
        byte[] sizeLabel = new byte[constantTable[34]];
        sizeLabel[constantTable[1]] = (byte) constantTable[3];
        sizeLabel[constantTable[3]] = (byte) constantTable[24];
        sizeLabel[constantTable[5]] = (byte) constantTable[1];
        sizeLabel[constantTable[6]] = (byte) constantTable[45];
        sizeLabel[constantTable[8]] = (byte) constantTable[1];
        sizeLabel[constantTable[0]] = (byte) constantTable[43];
        sizeLabel[constantTable[10]] = (byte) constantTable[1];
        sizeLabel[constantTable[11]] = (byte) constantTable[47];
        sizeLabel[constantTable[13]] = (byte) constantTable[1];
        sizeLabel[constantTable[14]] = (byte) constantTable[12];
        sizeLabel[constantTable[16]] = (byte) constantTable[1];
        sizeLabel[constantTable[17]] = (byte) constantTable[43];
        sizeLabel[constantTable[19]] = (byte) constantTable[1];
        sizeLabel[constantTable[20]] = (byte) constantTable[56];
        sizeLabel[constantTable[22]] = (byte) constantTable[3];
        sizeLabel[constantTable[23]] = (byte) constantTable[59];
        sizeLabel[constantTable[24]] = (byte) constantTable[2];
        sizeLabel[constantTable[15]] = (byte) constantTable[62];
        sizeLabel[constantTable[26]] = (byte) constantTable[1];
        sizeLabel[constantTable[27]] = (byte) constantTable[9];
        sizeLabel[constantTable[29]] = (byte) constantTable[1];
        sizeLabel[constantTable[30]] = (byte) constantTable[12];
        sizeLabel[constantTable[31]] = (byte) constantTable[1];
        sizeLabel[constantTable[32]] = (byte) constantTable[73];
        String sizeTitle = TextCodec.bytesToString(sizeLabel);
        // Two size items; sizeIndex selects between them, so any stored value outside the two
        // positions makes setSelectedIndex throw when the form is built.
        String[] sizeItems = new String[constantTable[5]];
        // First size item, assembled the same way; its array length is its own table entry.
        byte[] sizeItem0 = new byte[constantTable[77]];
        sizeItem0[constantTable[1]] = (byte) constantTable[1];
        sizeItem0[constantTable[3]] = (byte) constantTable[91];
        sizeItem0[constantTable[5]] = (byte) constantTable[2];
        sizeItem0[constantTable[6]] = (byte) constantTable[104];
        sizeItem0[constantTable[8]] = (byte) constantTable[1];
        sizeItem0[constantTable[0]] = (byte) constantTable[48];
        sizeItem0[constantTable[10]] = (byte) constantTable[1];
        sizeItem0[constantTable[11]] = (byte) constantTable[47];
        sizeItem0[constantTable[13]] = (byte) constantTable[1];
        sizeItem0[constantTable[14]] = (byte) constantTable[12];
        sizeItem0[constantTable[16]] = (byte) constantTable[1];
        sizeItem0[constantTable[17]] = (byte) constantTable[48];
        sizeItem0[constantTable[19]] = (byte) constantTable[1];
        sizeItem0[constantTable[20]] = (byte) constantTable[47];
        sizeItem0[constantTable[22]] = (byte) constantTable[1];
        sizeItem0[constantTable[23]] = (byte) constantTable[28];
        sizeItem0[constantTable[24]] = (byte) constantTable[1];
        sizeItem0[constantTable[15]] = (byte) constantTable[105];
        sizeItem0[constantTable[26]] = (byte) constantTable[2];
        sizeItem0[constantTable[27]] = (byte) constantTable[106];
        sizeItem0[constantTable[29]] = (byte) constantTable[1];
        sizeItem0[constantTable[30]] = (byte) constantTable[43];
        sizeItem0[constantTable[31]] = (byte) constantTable[1];
        sizeItem0[constantTable[32]] = (byte) constantTable[12];
        sizeItem0[constantTable[34]] = (byte) constantTable[1];
        sizeItem0[constantTable[35]] = (byte) constantTable[21];
        sizeItem0[constantTable[36]] = (byte) constantTable[1];
        sizeItem0[constantTable[37]] = (byte) constantTable[47];
        sizeItem0[constantTable[39]] = (byte) constantTable[1];
        sizeItem0[constantTable[40]] = (byte) constantTable[107];
        sizeItem0[constantTable[2]] = (byte) constantTable[1];
        sizeItem0[constantTable[52]] = (byte) constantTable[33];
        sizeItem0[constantTable[12]] = (byte) constantTable[1];
        sizeItem0[constantTable[53]] = (byte) constantTable[12];
        sizeItem0[constantTable[54]] = (byte) constantTable[1];
        sizeItem0[constantTable[55]] = (byte) constantTable[43];
        sizeItem0[constantTable[57]] = (byte) constantTable[1];
        sizeItem0[constantTable[58]] = (byte) constantTable[56];
        sizeItem0[constantTable[60]] = (byte) constantTable[3];
        sizeItem0[constantTable[61]] = (byte) constantTable[59];
        sizeItem0[constantTable[63]] = (byte) constantTable[2];
        sizeItem0[constantTable[64]] = (byte) constantTable[62];
        sizeItem0[constantTable[65]] = (byte) constantTable[1];
        sizeItem0[constantTable[66]] = (byte) constantTable[9];
        sizeItem0[constantTable[67]] = (byte) constantTable[1];
        sizeItem0[constantTable[68]] = (byte) constantTable[12];
        sizeItem0[constantTable[69]] = (byte) constantTable[1];
        sizeItem0[constantTable[70]] = (byte) constantTable[41];
        sizeItem0[constantTable[71]] = (byte) constantTable[1];
        sizeItem0[constantTable[72]] = (byte) constantTable[47];
        sizeItem0[constantTable[73]] = (byte) constantTable[1];
        sizeItem0[constantTable[74]] = (byte) constantTable[45];
        sizeItem0[constantTable[75]] = (byte) constantTable[1];
        sizeItem0[constantTable[76]] = (byte) constantTable[48];
        sizeItems[constantTable[1]] = TextCodec.bytesToString(sizeItem0);
        // Second size item; stored into the slot after the first once complete.
        byte[] sizeItem1 = new byte[constantTable[71]];
        sizeItem1[constantTable[1]] = (byte) constantTable[1];
        sizeItem1[constantTable[3]] = (byte) constantTable[4];
        sizeItem1[constantTable[5]] = (byte) constantTable[1];
        sizeItem1[constantTable[6]] = (byte) constantTable[47];
        sizeItem1[constantTable[8]] = (byte) constantTable[2];
        sizeItem1[constantTable[0]] = (byte) constantTable[95];
        sizeItem1[constantTable[10]] = (byte) constantTable[1];
        sizeItem1[constantTable[11]] = (byte) constantTable[12];
        sizeItem1[constantTable[13]] = (byte) constantTable[3];
        sizeItem1[constantTable[14]] = (byte) constantTable[15];
        sizeItem1[constantTable[16]] = (byte) constantTable[1];
        sizeItem1[constantTable[17]] = (byte) constantTable[45];
        sizeItem1[constantTable[19]] = (byte) constantTable[1];
        sizeItem1[constantTable[20]] = (byte) constantTable[43];
        sizeItem1[constantTable[22]] = (byte) constantTable[1];
        sizeItem1[constantTable[23]] = (byte) constantTable[47];
        sizeItem1[constantTable[24]] = (byte) constantTable[1];
        sizeItem1[constantTable[15]] = (byte) constantTable[12];
        sizeItem1[constantTable[26]] = (byte) constantTable[1];
        sizeItem1[constantTable[27]] = (byte) constantTable[41];
        sizeItem1[constantTable[29]] = (byte) constantTable[1];
        sizeItem1[constantTable[30]] = (byte) constantTable[47];
        sizeItem1[constantTable[31]] = (byte) constantTable[1];
        sizeItem1[constantTable[32]] = (byte) constantTable[9];
        sizeItem1[constantTable[34]] = (byte) constantTable[1];
        sizeItem1[constantTable[35]] = (byte) constantTable[12];
        sizeItem1[constantTable[36]] = (byte) constantTable[2];
        sizeItem1[constantTable[37]] = (byte) constantTable[108];
        sizeItem1[constantTable[39]] = (byte) constantTable[1];
        sizeItem1[constantTable[40]] = (byte) constantTable[12];
        sizeItem1[constantTable[2]] = (byte) constantTable[1];
        sizeItem1[constantTable[52]] = (byte) constantTable[21];
        sizeItem1[constantTable[12]] = (byte) constantTable[1];
        sizeItem1[constantTable[53]] = (byte) constantTable[109];
        sizeItem1[constantTable[54]] = (byte) constantTable[1];
        sizeItem1[constantTable[55]] = (byte) constantTable[33];
        sizeItem1[constantTable[57]] = (byte) constantTable[1];
        sizeItem1[constantTable[58]] = (byte) constantTable[43];
        sizeItem1[constantTable[60]] = (byte) constantTable[1];
        sizeItem1[constantTable[61]] = (byte) constantTable[56];
        sizeItem1[constantTable[63]] = (byte) constantTable[1];
        sizeItem1[constantTable[64]] = (byte) constantTable[12];
        sizeItem1[constantTable[65]] = (byte) constantTable[1];
        sizeItem1[constantTable[66]] = (byte) constantTable[21];
        sizeItem1[constantTable[67]] = (byte) constantTable[2];
        sizeItem1[constantTable[68]] = (byte) constantTable[110];
        sizeItem1[constantTable[69]] = (byte) constantTable[1];
        sizeItem1[constantTable[70]] = (byte) constantTable[111];
        sizeItems[constantTable[3]] = TextCodec.bytesToString(sizeItem1);
        // Third group on the form; read back later through getSelectedIndex into sizeIndex.
        append(sizeGroup = new ChoiceGroup(sizeTitle, constantTable[3], sizeItems, null));

        // Layout label bytes; the same length entry as the orientation label, but different values
        // at several positions.
        byte[] layoutLabel = new byte[constantTable[22]];
        layoutLabel[constantTable[1]] = (byte) constantTable[1];
        layoutLabel[constantTable[3]] = (byte) constantTable[112];
        layoutLabel[constantTable[5]] = (byte) constantTable[2];
        layoutLabel[constantTable[6]] = (byte) constantTable[113];
        layoutLabel[constantTable[8]] = (byte) constantTable[1];
        layoutLabel[constantTable[0]] = (byte) constantTable[12];
        layoutLabel[constantTable[10]] = (byte) constantTable[3];
        layoutLabel[constantTable[11]] = (byte) constantTable[15];
        layoutLabel[constantTable[13]] = (byte) constantTable[1];
        layoutLabel[constantTable[14]] = (byte) constantTable[45];
        layoutLabel[constantTable[16]] = (byte) constantTable[1];
        layoutLabel[constantTable[17]] = (byte) constantTable[43];
        layoutLabel[constantTable[19]] = (byte) constantTable[1];
        layoutLabel[constantTable[20]] = (byte) constantTable[47];
        String layoutTitle = TextCodec.bytesToString(layoutLabel);
        // Two layout items, so layoutIndex has two valid positions.
        String[] layoutItems = new String[constantTable[5]];
        // First layout item string.
        byte[] layoutItem0 = new byte[constantTable[31]];
        layoutItem0[constantTable[1]] = (byte) constantTable[3];
        layoutItem0[constantTable[3]] = (byte) constantTable[24];
        layoutItem0[constantTable[5]] = (byte) constantTable[1];
        layoutItem0[constantTable[6]] = (byte) constantTable[45];
        layoutItem0[constantTable[8]] = (byte) constantTable[1];
        layoutItem0[constantTable[0]] = (byte) constantTable[43];
        layoutItem0[constantTable[10]] = (byte) constantTable[1];
        layoutItem0[constantTable[11]] = (byte) constantTable[47];
        layoutItem0[constantTable[13]] = (byte) constantTable[1];
        layoutItem0[constantTable[14]] = (byte) constantTable[12];
        layoutItem0[constantTable[16]] = (byte) constantTable[1];
        layoutItem0[constantTable[17]] = (byte) constantTable[21];
        layoutItem0[constantTable[19]] = (byte) constantTable[2];
        layoutItem0[constantTable[20]] = (byte) constantTable[114];
        layoutItem0[constantTable[22]] = (byte) constantTable[1];
        layoutItem0[constantTable[23]] = (byte) constantTable[21];
        layoutItem0[constantTable[24]] = (byte) constantTable[1];
        layoutItem0[constantTable[15]] = (byte) constantTable[12];
        layoutItem0[constantTable[26]] = (byte) constantTable[1];
        layoutItem0[constantTable[27]] = (byte) constantTable[48];
        layoutItem0[constantTable[29]] = (byte) constantTable[2];
        layoutItem0[constantTable[30]] = (byte) constantTable[49];
        layoutItems[constantTable[1]] = TextCodec.bytesToString(layoutItem0);
        // Second layout item string; its length entry must stay above every index written below.
        byte[] layoutItem1 = new byte[constantTable[65]];
        layoutItem1[constantTable[1]] = (byte) constantTable[1];
        layoutItem1[constantTable[3]] = (byte) constantTable[4];
        layoutItem1[constantTable[5]] = (byte) constantTable[1];
        layoutItem1[constantTable[6]] = (byte) constantTable[47];
        layoutItem1[constantTable[8]] = (byte) constantTable[2];
        layoutItem1[constantTable[0]] = (byte) constantTable[95];
        layoutItem1[constantTable[10]] = (byte) constantTable[1];
        layoutItem1[constantTable[11]] = (byte) constantTable[12];
        layoutItem1[constantTable[13]] = (byte) constantTable[3];
        layoutItem1[constantTable[14]] = (byte) constantTable[15];
        layoutItem1[constantTable[16]] = (byte) constantTable[1];
        layoutItem1[constantTable[17]] = (byte) constantTable[45];
        layoutItem1[constantTable[19]] = (byte) constantTable[1];
        layoutItem1[constantTable[20]] = (byte) constantTable[43];
        layoutItem1[constantTable[22]] = (byte) constantTable[1];
        layoutItem1[constantTable[23]] = (byte) constantTable[47];
        layoutItem1[constantTable[24]] = (byte) constantTable[1];
        layoutItem1[constantTable[15]] = (byte) constantTable[12];
        layoutItem1[constantTable[26]] = (byte) constantTable[1];
        layoutItem1[constantTable[27]] = (byte) constantTable[21];
        layoutItem1[constantTable[29]] = (byte) constantTable[1];
        layoutItem1[constantTable[30]] = (byte) constantTable[109];
        layoutItem1[constantTable[31]] = (byte) constantTable[1];
        layoutItem1[constantTable[32]] = (byte) constantTable[33];
        layoutItem1[constantTable[34]] = (byte) constantTable[1];
        layoutItem1[constantTable[35]] = (byte) constantTable[43];
        layoutItem1[constantTable[36]] = (byte) constantTable[1];
        layoutItem1[constantTable[37]] = (byte) constantTable[56];
        layoutItem1[constantTable[39]] = (byte) constantTable[1];
        layoutItem1[constantTable[40]] = (byte) constantTable[12];
        layoutItem1[constantTable[2]] = (byte) constantTable[1];
        layoutItem1[constantTable[52]] = (byte) constantTable[115];
        layoutItem1[constantTable[12]] = (byte) constantTable[1];
        layoutItem1[constantTable[53]] = (byte) constantTable[9];
        layoutItem1[constantTable[54]] = (byte) constantTable[1];
        layoutItem1[constantTable[55]] = (byte) constantTable[44];
        layoutItem1[constantTable[57]] = (byte) constantTable[1];
        layoutItem1[constantTable[58]] = (byte) constantTable[21];
        layoutItem1[constantTable[60]] = (byte) constantTable[1];
        layoutItem1[constantTable[61]] = (byte) constantTable[116];
        layoutItem1[constantTable[63]] = (byte) constantTable[1];
        layoutItem1[constantTable[64]] = (byte) constantTable[117];
        layoutItems[constantTable[3]] = TextCodec.bytesToString(layoutItem1);
        // Layout group appended; its selection is copied into layoutIndex on save.
        append(layoutGroup = new ChoiceGroup(layoutTitle, constantTable[3], layoutItems, null));

        // Label for the option group, the first group whose type argument differs from the
        // single-index groups above.
        byte[] optionLabel = new byte[constantTable[26]];
        optionLabel[constantTable[1]] = (byte) constantTable[1];
        optionLabel[constantTable[3]] = (byte) constantTable[89];
        optionLabel[constantTable[5]] = (byte) constantTable[1];
        optionLabel[constantTable[6]] = (byte) constantTable[28];
        optionLabel[constantTable[8]] = (byte) constantTable[1];
        optionLabel[constantTable[0]] = (byte) constantTable[21];
        optionLabel[constantTable[10]] = (byte) constantTable[1];
        optionLabel[constantTable[11]] = (byte) constantTable[33];
        optionLabel[constantTable[13]] = (byte) constantTable[1];
        optionLabel[constantTable[14]] = (byte) constantTable[12];
        optionLabel[constantTable[16]] = (byte) constantTable[1];
        optionLabel[constantTable[17]] = (byte) constantTable[47];
        optionLabel[constantTable[19]] = (byte) constantTable[1];
        optionLabel[constantTable[20]] = (byte) constantTable[102];
        optionLabel[constantTable[22]] = (byte) constantTable[1];
        optionLabel[constantTable[23]] = (byte) constantTable[48];
        optionLabel[constantTable[24]] = (byte) constantTable[1];
        optionLabel[constantTable[15]] = (byte) constantTable[21];
        String optionTitle = TextCodec.bytesToString(optionLabel);
        // Two option items, matched one to one with optionA and optionB.
        String[] optionItems = new String[constantTable[5]];
        // Item paired with optionA through the first-slot index.
        byte[] optionItem0 = new byte[constantTable[39]];
        optionItem0[constantTable[1]] = (byte) constantTable[1];
        optionItem0[constantTable[3]] = (byte) constantTable[46];
        optionItem0[constantTable[5]] = (byte) constantTable[2];
        optionItem0[constantTable[6]] = (byte) constantTable[97];
        optionItem0[constantTable[8]] = (byte) constantTable[1];
        optionItem0[constantTable[0]] = (byte) constantTable[9];
        optionItem0[constantTable[10]] = (byte) constantTable[1];
        optionItem0[constantTable[11]] = (byte) constantTable[12];
        optionItem0[constantTable[13]] = (byte) constantTable[1];
        optionItem0[constantTable[14]] = (byte) constantTable[44];
        optionItem0[constantTable[16]] = (byte) constantTable[1];
        optionItem0[constantTable[17]] = (byte) constantTable[9];
        optionItem0[constantTable[19]] = (byte) constantTable[1];
        optionItem0[constantTable[20]] = (byte) constantTable[43];
        optionItem0[constantTable[22]] = (byte) constantTable[1];
        optionItem0[constantTable[23]] = (byte) constantTable[47];
        optionItem0[constantTable[24]] = (byte) constantTable[1];
        optionItem0[constantTable[15]] = (byte) constantTable[12];
        optionItem0[constantTable[26]] = (byte) constantTable[1];
        optionItem0[constantTable[27]] = (byte) constantTable[102];
        optionItem0[constantTable[29]] = (byte) constantTable[3];
        optionItem0[constantTable[30]] = (byte) constantTable[59];
        optionItem0[constantTable[31]] = (byte) constantTable[2];
        optionItem0[constantTable[32]] = (byte) constantTable[118];
        optionItem0[constantTable[34]] = (byte) constantTable[1];
        optionItem0[constantTable[35]] = (byte) constantTable[43];
        optionItem0[constantTable[36]] = (byte) constantTable[1];
        optionItem0[constantTable[37]] = (byte) constantTable[56];
        optionItems[constantTable[1]] = TextCodec.bytesToString(optionItem0);
        // Item paired with optionB through the second-slot index.
        byte[] optionItem1 = new byte[constantTable[60]];
        optionItem1[constantTable[1]] = (byte) constantTable[1];
        optionItem1[constantTable[3]] = (byte) constantTable[46];
        optionItem1[constantTable[5]] = (byte) constantTable[1];
        optionItem1[constantTable[6]] = (byte) constantTable[33];
        optionItem1[constantTable[8]] = (byte) constantTable[1];
        optionItem1[constantTable[0]] = (byte) constantTable[7];
        optionItem1[constantTable[10]] = (byte) constantTable[1];
        optionItem1[constantTable[11]] = (byte) constantTable[43];
        optionItem1[constantTable[13]] = (byte) constantTable[1];
        optionItem1[constantTable[14]] = (byte) constantTable[12];
        optionItem1[constantTable[16]] = (byte) constantTable[1];
        optionItem1[constantTable[17]] = (byte) constantTable[102];
        optionItem1[constantTable[19]] = (byte) constantTable[3];
        optionItem1[constantTable[20]] = (byte) constantTable[59];
        optionItem1[constantTable[22]] = (byte) constantTable[3];
        optionItem1[constantTable[23]] = (byte) constantTable[119];
        optionItem1[constantTable[24]] = (byte) constantTable[1];
        optionItem1[constantTable[15]] = (byte) constantTable[43];
        optionItem1[constantTable[26]] = (byte) constantTable[1];
        optionItem1[constantTable[27]] = (byte) constantTable[56];
        optionItem1[constantTable[29]] = (byte) constantTable[1];
        optionItem1[constantTable[30]] = (byte) constantTable[12];
        optionItem1[constantTable[31]] = (byte) constantTable[1];
        optionItem1[constantTable[32]] = (byte) constantTable[48];
        optionItem1[constantTable[34]] = (byte) constantTable[1];
        optionItem1[constantTable[35]] = (byte) constantTable[47];
        optionItem1[constantTable[36]] = (byte) constantTable[1];
        optionItem1[constantTable[37]] = (byte) constantTable[9];
        optionItem1[constantTable[39]] = (byte) constantTable[1];
        optionItem1[constantTable[40]] = (byte) constantTable[12];
        optionItem1[constantTable[2]] = (byte) constantTable[1];
        optionItem1[constantTable[52]] = (byte) constantTable[21];
        optionItem1[constantTable[12]] = (byte) constantTable[1];
        optionItem1[constantTable[53]] = (byte) constantTable[47];
        optionItem1[constantTable[54]] = (byte) constantTable[2];
        optionItem1[constantTable[55]] = (byte) constantTable[49];
        optionItem1[constantTable[57]] = (byte) constantTable[1];
        optionItem1[constantTable[58]] = (byte) constantTable[33];
        optionItems[constantTable[3]] = TextCodec.bytesToString(optionItem1);
        // Built with a different type argument from the groups above, and read item by item with
        // isSelected, so each of the two items can be on or off independently of the other.
        append(optionGroup = new ChoiceGroup(optionTitle, constantTable[5], optionItems, null));

        // Label for the numeric text field, built from its own byte array of table-given length.
        byte[] valueLabel = new byte[constantTable[77]];
        valueLabel[constantTable[1]] = (byte) constantTable[1];
        valueLabel[constantTable[3]] = (byte) constantTable[46];
        valueLabel[constantTable[5]] = (byte) constantTable[1];
        valueLabel[constantTable[6]] = (byte) constantTable[9];
        valueLabel[constantTable[8]] = (byte) constantTable[2];
        valueLabel[constantTable[0]] = (byte) constantTable[120];
        valueLabel[constantTable[10]] = (byte) constantTable[1];
        valueLabel[constantTable[11]] = (byte) constantTable[28];
        valueLabel[constantTable[13]] = (byte) constantTable[1];
        valueLabel[constantTable[14]] = (byte) constantTable[12];
        valueLabel[constantTable[16]] = (byte) constantTable[1];
        valueLabel[constantTable[17]] = (byte) constantTable[48];
        valueLabel[constantTable[19]] = (byte) constantTable[1];
        valueLabel[constantTable[20]] = (byte) constantTable[47];
        valueLabel[constantTable[22]] = (byte) constantTable[1];
        valueLabel[constantTable[23]] = (byte) constantTable[9];
        valueLabel[constantTable[24]] = (byte) constantTable[2];
        valueLabel[constantTable[15]] = (byte) constantTable[120];
        valueLabel[constantTable[26]] = (byte) constantTable[1];
        valueLabel[constantTable[27]] = (byte) constantTable[43];
        valueLabel[constantTable[29]] = (byte) constantTable[1];
        valueLabel[constantTable[30]] = (byte) constantTable[12];
        valueLabel[constantTable[31]] = (byte) constantTable[1];
        valueLabel[constantTable[32]] = (byte) constantTable[86];
        valueLabel[constantTable[34]] = (byte) constantTable[1];
        valueLabel[constantTable[35]] = (byte) constantTable[85];
        valueLabel[constantTable[36]] = (byte) constantTable[1];
        valueLabel[constantTable[37]] = (byte) constantTable[12];
        valueLabel[constantTable[39]] = (byte) constantTable[1];
        valueLabel[constantTable[40]] = (byte) constantTable[21];
        valueLabel[constantTable[2]] = (byte) constantTable[1];
        valueLabel[constantTable[52]] = (byte) constantTable[47];
        valueLabel[constantTable[12]] = (byte) constantTable[1];
        valueLabel[constantTable[53]] = (byte) constantTable[121];
        valueLabel[constantTable[54]] = (byte) constantTable[1];
        valueLabel[constantTable[55]] = (byte) constantTable[12];
        valueLabel[constantTable[57]] = (byte) constantTable[1];
        valueLabel[constantTable[58]] = (byte) constantTable[122];
        valueLabel[constantTable[60]] = (byte) constantTable[1];
        valueLabel[constantTable[61]] = (byte) constantTable[123];
        valueLabel[constantTable[63]] = (byte) constantTable[1];
        valueLabel[constantTable[64]] = (byte) constantTable[43];
        valueLabel[constantTable[65]] = (byte) constantTable[1];
        valueLabel[constantTable[66]] = (byte) constantTable[56];
        valueLabel[constantTable[67]] = (byte) constantTable[1];
        valueLabel[constantTable[68]] = (byte) constantTable[12];
        valueLabel[constantTable[69]] = (byte) constantTable[1];
        valueLabel[constantTable[70]] = (byte) constantTable[47];
        valueLabel[constantTable[71]] = (byte) constantTable[1];
        valueLabel[constantTable[72]] = (byte) constantTable[102];
        valueLabel[constantTable[73]] = (byte) constantTable[1];
        valueLabel[constantTable[74]] = (byte) constantTable[48];
        valueLabel[constantTable[75]] = (byte) constantTable[1];
        valueLabel[constantTable[76]] = (byte) constantTable[21];
        // The field starts with textValue in decimal. The maximum size and input constraints both
        // come from table entries; if the starting text were longer than the maximum size, the
        // TextField constructor would throw and the form would not be built.
        append(valueField = new TextField(TextCodec.bytesToString(valueLabel), String.valueOf(textValue),
                constantTable[14], constantTable[5]));

        // Flag label, the longest string in the constructor. Its writes use many table indexes
        // beyond those of the other labels, so its length entry must exceed all of them.
        byte[] flagLabel = new byte[constantTable[124]];
        flagLabel[constantTable[1]] = (byte) constantTable[1];
        flagLabel[constantTable[3]] = (byte) constantTable[89];
        flagLabel[constantTable[5]] = (byte) constantTable[1];
        flagLabel[constantTable[6]] = (byte) constantTable[28];
        flagLabel[constantTable[8]] = (byte) constantTable[1];
        flagLabel[constantTable[0]] = (byte) constantTable[21];
        flagLabel[constantTable[10]] = (byte) constantTable[1];
        flagLabel[constantTable[11]] = (byte) constantTable[33];
        flagLabel[constantTable[13]] = (byte) constantTable[1];
        flagLabel[constantTable[14]] = (byte) constantTable[12];
        flagLabel[constantTable[16]] = (byte) constantTable[1];
        flagLabel[constantTable[17]] = (byte) constantTable[47];
        flagLabel[constantTable[19]] = (byte) constantTable[1];
        flagLabel[constantTable[20]] = (byte) constantTable[102];
        flagLabel[constantTable[22]] = (byte) constantTable[1];
        flagLabel[constantTable[23]] = (byte) constantTable[48];
        flagLabel[constantTable[24]] = (byte) constantTable[1];
        flagLabel[constantTable[15]] = (byte) constantTable[21];
        flagLabel[constantTable[26]] = (byte) constantTable[1];
        flagLabel[constantTable[27]] = (byte) constantTable[12];
        flagLabel[constantTable[29]] = (byte) constantTable[1];
        flagLabel[constantTable[30]] = (byte) constantTable[51];
        flagLabel[constantTable[31]] = (byte) constantTable[1];
        flagLabel[constantTable[32]] = (byte) constantTable[7];
        flagLabel[constantTable[34]] = (byte) constantTable[1];
        flagLabel[constantTable[35]] = (byte) constantTable[12];
        flagLabel[constantTable[36]] = (byte) constantTable[1];
        flagLabel[constantTable[37]] = (byte) constantTable[21];
        flagLabel[constantTable[39]] = (byte) constantTable[2];
        flagLabel[constantTable[40]] = (byte) constantTable[125];
        flagLabel[constantTable[2]] = (byte) constantTable[1];
        flagLabel[constantTable[52]] = (byte) constantTable[105];
        flagLabel[constantTable[12]] = (byte) constantTable[1];
        flagLabel[constantTable[53]] = (byte) constantTable[12];
        flagLabel[constantTable[54]] = (byte) constantTable[1];
        flagLabel[constantTable[55]] = (byte) constantTable[126];
        flagLabel[constantTable[57]] = (byte) constantTable[1];
        flagLabel[constantTable[58]] = (byte) constantTable[111];
        flagLabel[constantTable[60]] = (byte) constantTable[1];
        flagLabel[constantTable[61]] = (byte) constantTable[12];
        flagLabel[constantTable[63]] = (byte) constantTable[1];
        flagLabel[constantTable[64]] = (byte) constantTable[63];
        flagLabel[constantTable[65]] = (byte) constantTable[1];
        flagLabel[constantTable[66]] = (byte) constantTable[41];
        flagLabel[constantTable[67]] = (byte) constantTable[1];
        flagLabel[constantTable[68]] = (byte) constantTable[47];
        flagLabel[constantTable[69]] = (byte) constantTable[1];
        flagLabel[constantTable[70]] = (byte) constantTable[9];
        flagLabel[constantTable[71]] = (byte) constantTable[1];
        flagLabel[constantTable[72]] = (byte) constantTable[12];
        flagLabel[constantTable[73]] = (byte) constantTable[1];
        flagLabel[constantTable[74]] = (byte) constantTable[48];
        flagLabel[constantTable[75]] = (byte) constantTable[1];
        flagLabel[constantTable[76]] = (byte) constantTable[127];
        flagLabel[constantTable[77]] = (byte) constantTable[1];
        flagLabel[constantTable[78]] = (byte) constantTable[12];
        flagLabel[constantTable[80]] = (byte) constantTable[1];
        flagLabel[constantTable[81]] = (byte) constantTable[21];
        flagLabel[constantTable[82]] = (byte) constantTable[1];
        flagLabel[constantTable[83]] = (byte) constantTable[47];
        flagLabel[constantTable[84]] = (byte) constantTable[1];
        flagLabel[constantTable[85]] = (byte) constantTable[103];
        flagLabel[constantTable[86]] = (byte) constantTable[1];
        flagLabel[constantTable[87]] = (byte) constantTable[43];
        flagLabel[constantTable[88]] = (byte) constantTable[1];
        flagLabel[constantTable[89]] = (byte) constantTable[56];
        flagLabel[constantTable[90]] = (byte) constantTable[1];
        flagLabel[constantTable[4]] = (byte) constantTable[12];
        flagLabel[constantTable[91]] = (byte) constantTable[1];
        flagLabel[constantTable[92]] = (byte) constantTable[99];
        flagLabel[constantTable[93]] = (byte) constantTable[1];
        flagLabel[constantTable[94]] = (byte) constantTable[45];
        flagLabel[constantTable[46]] = (byte) constantTable[1];
        flagLabel[constantTable[101]] = (byte) constantTable[33];
        flagLabel[constantTable[98]] = (byte) constantTable[1];
        flagLabel[constantTable[117]] = (byte) constantTable[12];
        flagLabel[constantTable[115]] = (byte) constantTable[1];
        flagLabel[constantTable[128]] = (byte) constantTable[47];
        flagLabel[constantTable[129]] = (byte) constantTable[1];
        flagLabel[constantTable[130]] = (byte) constantTable[48];
        flagLabel[constantTable[116]] = (byte) constantTable[1];
        flagLabel[constantTable[131]] = (byte) constantTable[12];
        flagLabel[constantTable[132]] = (byte) constantTable[1];
        flagLabel[constantTable[112]] = (byte) constantTable[50];
        flagLabel[constantTable[42]] = (byte) constantTable[1];
        flagLabel[constantTable[133]] = (byte) constantTable[28];
        flagLabel[constantTable[134]] = (byte) constantTable[1];
        flagLabel[constantTable[135]] = (byte) constantTable[45];
        flagLabel[constantTable[136]] = (byte) constantTable[1];
        flagLabel[constantTable[137]] = (byte) constantTable[12];
        flagLabel[constantTable[138]] = (byte) constantTable[1];
        flagLabel[constantTable[139]] = (byte) constantTable[48];
        flagLabel[constantTable[140]] = (byte) constantTable[1];
        flagLabel[constantTable[141]] = (byte) constantTable[25];
        flagLabel[constantTable[142]] = (byte) constantTable[1];
        flagLabel[constantTable[143]] = (byte) constantTable[33];
        flagLabel[constantTable[144]] = (byte) constantTable[1];
        flagLabel[constantTable[25]] = (byte) constantTable[12];
        flagLabel[constantTable[99]] = (byte) constantTable[1];
        flagLabel[constantTable[48]] = (byte) constantTable[51];
        flagLabel[constantTable[122]] = (byte) constantTable[1];
        flagLabel[constantTable[107]] = (byte) constantTable[7];
        flagLabel[constantTable[145]] = (byte) constantTable[1];
        flagLabel[constantTable[56]] = (byte) constantTable[12];
        flagLabel[constantTable[47]] = (byte) constantTable[1];
        flagLabel[constantTable[9]] = (byte) constantTable[107];
        flagLabel[constantTable[146]] = (byte) constantTable[1];
        flagLabel[constantTable[41]] = (byte) constantTable[147];
        flagLabel[constantTable[102]] = (byte) constantTable[1];
        flagLabel[constantTable[111]] = (byte) constantTable[38];
        flagLabel[constantTable[43]] = (byte) constantTable[1];
        flagLabel[constantTable[33]] = (byte) constantTable[12];
        flagLabel[constantTable[38]] = (byte) constantTable[1];
        flagLabel[constantTable[50]] = (byte) constantTable[126];
        flagLabel[constantTable[109]] = (byte) constantTable[1];
        flagLabel[constantTable[44]] = (byte) constantTable[111];
        flagLabel[constantTable[21]] = (byte) constantTable[1];
        flagLabel[constantTable[28]] = (byte) constantTable[12];
        flagLabel[constantTable[51]] = (byte) constantTable[1];
        flagLabel[constantTable[148]] = (byte) constantTable[50];
        flagLabel[constantTable[147]] = (byte) constantTable[1];
        flagLabel[constantTable[105]] = (byte) constantTable[28];
        flagLabel[constantTable[149]] = (byte) constantTable[1];
        flagLabel[constantTable[150]] = (byte) constantTable[45];
        flagLabel[constantTable[151]] = (byte) constantTable[1];
        flagLabel[constantTable[152]] = (byte) constantTable[12];
        flagLabel[constantTable[153]] = (byte) constantTable[1];
        flagLabel[constantTable[154]] = (byte) constantTable[48];
        flagLabel[constantTable[155]] = (byte) constantTable[1];
        flagLabel[constantTable[156]] = (byte) constantTable[25];
        flagLabel[constantTable[157]] = (byte) constantTable[1];
        flagLabel[constantTable[158]] = (byte) constantTable[33];
        flagLabel[constantTable[159]] = (byte) constantTable[1];
        flagLabel[constantTable[160]] = (byte) constantTable[64];
        // Converted only after every position above has been written.
        String flagTitle = TextCodec.bytesToString(flagLabel);
        // Two flag items, paired with flagA and flagB.
        String[] flagItems = new String[constantTable[5]];
        // First flag item string.
        byte[] flagItem0 = new byte[constantTable[26]];
        flagItem0[constantTable[1]] = (byte) constantTable[1];
        flagItem0[constantTable[3]] = (byte) constantTable[91];
        flagItem0[constantTable[5]] = (byte) constantTable[1];
        flagItem0[constantTable[6]] = (byte) constantTable[123];
        flagItem0[constantTable[8]] = (byte) constantTable[1];
        flagItem0[constantTable[0]] = (byte) constantTable[43];
        flagItem0[constantTable[10]] = (byte) constantTable[1];
        flagItem0[constantTable[11]] = (byte) constantTable[56];
        flagItem0[constantTable[13]] = (byte) constantTable[1];
        flagItem0[constantTable[14]] = (byte) constantTable[12];
        flagItem0[constantTable[16]] = (byte) constantTable[1];
        flagItem0[constantTable[17]] = (byte) constantTable[47];
        flagItem0[constantTable[19]] = (byte) constantTable[1];
        flagItem0[constantTable[20]] = (byte) constantTable[102];
        flagItem0[constantTable[22]] = (byte) constantTable[1];
        flagItem0[constantTable[23]] = (byte) constantTable[48];
        flagItem0[constantTable[24]] = (byte) constantTable[1];
        flagItem0[constantTable[15]] = (byte) constantTable[21];
        flagItems[constantTable[1]] = TextCodec.bytesToString(flagItem0);
        // Second flag item; its length entry differs from the first item's.
        byte[] flagItem1 = new byte[constantTable[2]];
        flagItem1[constantTable[1]] = (byte) constantTable[1];
        flagItem1[constantTable[3]] = (byte) constantTable[91];
        flagItem1[constantTable[5]] = (byte) constantTable[1];
        flagItem1[constantTable[6]] = (byte) constantTable[123];
        flagItem1[constantTable[8]] = (byte) constantTable[1];
        flagItem1[constantTable[0]] = (byte) constantTable[43];
        flagItem1[constantTable[10]] = (byte) constantTable[1];
        flagItem1[constantTable[11]] = (byte) constantTable[56];
        flagItem1[constantTable[13]] = (byte) constantTable[1];
        flagItem1[constantTable[14]] = (byte) constantTable[12];
        flagItem1[constantTable[16]] = (byte) constantTable[1];
        flagItem1[constantTable[17]] = (byte) constantTable[21];
        flagItem1[constantTable[19]] = (byte) constantTable[2];
        flagItem1[constantTable[20]] = (byte) constantTable[125];
        flagItem1[constantTable[22]] = (byte) constantTable[1];
        flagItem1[constantTable[23]] = (byte) constantTable[105];
        flagItem1[constantTable[24]] = (byte) constantTable[1];
        flagItem1[constantTable[15]] = (byte) constantTable[12];
        flagItem1[constantTable[26]] = (byte) constantTable[1];
        flagItem1[constantTable[27]] = (byte) constantTable[126];
        flagItem1[constantTable[29]] = (byte) constantTable[1];
        flagItem1[constantTable[30]] = (byte) constantTable[111];
        flagItem1[constantTable[31]] = (byte) constantTable[1];
        flagItem1[constantTable[32]] = (byte) constantTable[12];
        flagItem1[constantTable[34]] = (byte) constantTable[1];
        flagItem1[constantTable[35]] = (byte) constantTable[48];
        flagItem1[constantTable[36]] = (byte) constantTable[1];
        flagItem1[constantTable[37]] = (byte) constantTable[25];
        flagItem1[constantTable[39]] = (byte) constantTable[1];
        flagItem1[constantTable[40]] = (byte) constantTable[33];
        flagItems[constantTable[3]] = TextCodec.bytesToString(flagItem1);
        // Appended last among the groups and built with the same type argument as the option
        // group, so it is also read per item with isSelected.
        append(flagGroup = new ChoiceGroup(flagTitle, constantTable[5], flagItems, null));

        // Label bytes for the save command.
        byte[] saveLabel = new byte[constantTable[10]];
        saveLabel[constantTable[1]] = (byte) constantTable[1];
        saveLabel[constantTable[3]] = (byte) constantTable[115];
        saveLabel[constantTable[5]] = (byte) constantTable[3];
        saveLabel[constantTable[6]] = (byte) constantTable[59];
        saveLabel[constantTable[8]] = (byte) constantTable[1];
        saveLabel[constantTable[0]] = (byte) constantTable[28];
        // The command type and priority come from table entries. The reference is kept in
        // saveCommand because commandAction compares by identity.
        addCommand(saveCommand = new Command(TextCodec.bytesToString(saveLabel), constantTable[8], constantTable[1]));
        // Label bytes for the second command.
        byte[] exitLabel = new byte[constantTable[16]];
        exitLabel[constantTable[1]] = (byte) constantTable[1];
        exitLabel[constantTable[3]] = (byte) constantTable[42];
        exitLabel[constantTable[5]] = (byte) constantTable[1];
        exitLabel[constantTable[6]] = (byte) constantTable[47];
        exitLabel[constantTable[8]] = (byte) constantTable[1];
        exitLabel[constantTable[0]] = (byte) constantTable[33];
        exitLabel[constantTable[10]] = (byte) constantTable[1];
        exitLabel[constantTable[11]] = (byte) constantTable[45];
        exitLabel[constantTable[13]] = (byte) constantTable[1];
        exitLabel[constantTable[14]] = (byte) constantTable[21];
        // Not stored in a field, so commandAction cannot match it against saveCommand; choosing it
        // goes straight back to the main screen without saving.
        addCommand(new Command(TextCodec.bytesToString(exitLabel), constantTable[11], constantTable[1]));
        // Registers this form as its own listener; without it neither command would reach
        // commandAction.
        setCommandListener(this);

        // Preselection runs after every group exists. Each stored index must be a valid position
        // in its group, or setSelectedIndex throws IndexOutOfBoundsException and the constructor
        // fails. For example, a record holding modeIndex 5 with four mode items would stop the
        // form from opening.
        modeGroup.setSelectedIndex(modeIndex, constantTable[3] != 0);
        sizeGroup.setSelectedIndex(sizeIndex, constantTable[3] != 0);
        layoutGroup.setSelectedIndex(layoutIndex, constantTable[3] != 0);
        // The two option items are set from their own flags, so a loaded record can show both on,
        // both off or either one.
        optionGroup.setSelectedIndex(constantTable[1], optionA);
        optionGroup.setSelectedIndex(constantTable[3], optionB);
        // Orientation is set after the others, but the order does not matter here, since each call
        // only touches its own group.
        orientGroup.setSelectedIndex(orientIndex, constantTable[3] != 0);
        // Flag items are restored by position, matching the positions commandAction reads with
        // isSelected.
        flagGroup.setSelectedIndex(constantTable[1], flagA);
        flagGroup.setSelectedIndex(constantTable[3], flagB);
    }

    /**
     * Builds the form title bytes. It is static so it can run inside the super call, before the
     * instance exists.
     */
    private static byte[] titleBytes() {
        byte[] title = new byte[constantTable[2]];
        title[constantTable[1]] = (byte) constantTable[1];
        title[constantTable[3]] = (byte) constantTable[4];
        title[constantTable[5]] = (byte) constantTable[1];
        title[constantTable[6]] = (byte) constantTable[7];
        title[constantTable[8]] = (byte) constantTable[1];
        title[constantTable[0]] = (byte) constantTable[9];
        title[constantTable[10]] = (byte) constantTable[1];
        title[constantTable[11]] = (byte) constantTable[12];
        title[constantTable[13]] = (byte) constantTable[3];
        title[constantTable[14]] = (byte) constantTable[15];
        title[constantTable[16]] = (byte) constantTable[2];
        title[constantTable[17]] = (byte) constantTable[18];
        title[constantTable[19]] = (byte) constantTable[1];
        title[constantTable[20]] = (byte) constantTable[21];
        title[constantTable[22]] = (byte) constantTable[1];
        title[constantTable[23]] = (byte) constantTable[12];
        title[constantTable[24]] = (byte) constantTable[1];
        title[constantTable[15]] = (byte) constantTable[25];
        title[constantTable[26]] = (byte) constantTable[1];
        title[constantTable[27]] = (byte) constantTable[28];
        title[constantTable[29]] = (byte) constantTable[1];
        title[constantTable[30]] = (byte) constantTable[21];
        title[constantTable[31]] = (byte) constantTable[1];
        title[constantTable[32]] = (byte) constantTable[33];
        title[constantTable[34]] = (byte) constantTable[1];
        title[constantTable[35]] = (byte) constantTable[12];
        title[constantTable[36]] = (byte) constantTable[1];
        title[constantTable[37]] = (byte) constantTable[38];
        title[constantTable[39]] = (byte) constantTable[1];
        title[constantTable[40]] = (byte) constantTable[41];
        return title;
    }

    /**
     * Copies a stored settings record into the static fields. If loadRecord returns null nothing
     * changes. Reads follow the exact write order in commandAction: three ints, the numeric value,
     * two booleans, an int and two booleans, 24 bytes in all. If the record is shorter, readInt or
     * readBoolean throws EOFException, which is swallowed. Fields read before that point keep
     * their new values and later ones keep their old values.
     */
    static void loadSettings() {
        // Record name bytes; they must match the name built in commandAction exactly, or settings
        // saved there would never be found here.
        byte[] recordName = new byte[constantTable[26]];
        recordName[constantTable[1]] = (byte) constantTable[1];
        recordName[constantTable[3]] = (byte) constantTable[112];
        recordName[constantTable[5]] = (byte) constantTable[1];
        recordName[constantTable[6]] = (byte) constantTable[107];
        recordName[constantTable[8]] = (byte) constantTable[1];
        recordName[constantTable[0]] = (byte) constantTable[21];
        recordName[constantTable[10]] = (byte) constantTable[1];
        recordName[constantTable[11]] = (byte) constantTable[21];
        recordName[constantTable[13]] = (byte) constantTable[1];
        recordName[constantTable[14]] = (byte) constantTable[9];
        recordName[constantTable[16]] = (byte) constantTable[1];
        recordName[constantTable[17]] = (byte) constantTable[43];
        recordName[constantTable[19]] = (byte) constantTable[1];
        recordName[constantTable[20]] = (byte) constantTable[56];
        recordName[constantTable[22]] = (byte) constantTable[1];
        recordName[constantTable[23]] = (byte) constantTable[116];
        recordName[constantTable[24]] = (byte) constantTable[1];
        recordName[constantTable[15]] = (byte) constantTable[117];
        byte[] data;
        // The assignment inside the condition keeps the record bytes for the stream below; a
        // missing record skips the whole read.
        if (isNotNull(data = RecordStorage.loadRecord(TextCodec.bytesToString(recordName)))) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            DataInputStream dataIn = new DataInputStream(input);
            try {
                // The order of reads is the storage format. Moving one read, or a write in
                // commandAction, shifts every later field, so the two sequences must always change
                // together.
                modeIndex = dataIn.readInt();
                sizeIndex = dataIn.readInt();
                layoutIndex = dataIn.readInt();
                textValue = dataIn.readInt();
                // readBoolean treats any non-zero byte as true, so a record written elsewhere with
                // other non-zero values still loads as true.
                optionA = dataIn.readBoolean();
                optionB = dataIn.readBoolean();
                orientIndex = dataIn.readInt();
                flagA = dataIn.readBoolean();
                flagB = dataIn.readBoolean();
                // Closing happens only after every field has been read; on a failure the streams
                // are left to be collected, which for byte-array streams holds no outside
                // resource.
                dataIn.close();
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Handles both commands. The save command parses and stores all settings and shows a notice;
     * any other command, or any failure during saving, returns to MainScreen.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Reference comparison through isSame, which works because saveCommand holds the exact
        // object passed to addCommand.
        if (isSame(command, saveCommand)) {
            // An in-memory buffer; the record bytes are taken from it as one array once all fields
            // are written.
            OutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(buffer);
            try {
                // Empty text, a lone "-" or a number beyond int range throws
                // NumberFormatException before any field is assigned. Such input skips the save and
                // goes straight to the main screen.
                textValue = Integer.parseInt(valueField.getString());
                // These assignments run only after the number parsed, so a bad number leaves every
                // shared setting unchanged, not half-updated.
                modeIndex = modeGroup.getSelectedIndex();
                sizeIndex = sizeGroup.getSelectedIndex();
                layoutIndex = layoutGroup.getSelectedIndex();
                // Each option flag comes from one item's isSelected state, at the same positions
                // the constructor used to set them.
                optionA = optionGroup.isSelected(constantTable[1]);
                optionB = optionGroup.isSelected(constantTable[3]);
                orientIndex = orientGroup.getSelectedIndex();
                flagA = flagGroup.isSelected(constantTable[1]);
                flagB = flagGroup.isSelected(constantTable[3]);
                // Same order as the reads in loadSettings: five ints at 4 bytes each and four
                // booleans at 1 byte each, 5×4 + 4×1 = 24 bytes.
                dataOut.writeInt(modeIndex);
                dataOut.writeInt(sizeIndex);
                dataOut.writeInt(layoutIndex);
                dataOut.writeInt(textValue);
                dataOut.writeBoolean(optionA);
                dataOut.writeBoolean(optionB);
                dataOut.writeInt(orientIndex);
                dataOut.writeBoolean(flagA);
                dataOut.writeBoolean(flagB);
                // Same record name bytes as in loadSettings; the two blocks must stay identical.
                byte[] recordName = new byte[constantTable[26]];
                recordName[constantTable[1]] = (byte) constantTable[1];
                recordName[constantTable[3]] = (byte) constantTable[112];
                recordName[constantTable[5]] = (byte) constantTable[1];
                recordName[constantTable[6]] = (byte) constantTable[107];
                recordName[constantTable[8]] = (byte) constantTable[1];
                recordName[constantTable[0]] = (byte) constantTable[21];
                recordName[constantTable[10]] = (byte) constantTable[1];
                recordName[constantTable[11]] = (byte) constantTable[21];
                recordName[constantTable[13]] = (byte) constantTable[1];
                recordName[constantTable[14]] = (byte) constantTable[9];
                recordName[constantTable[16]] = (byte) constantTable[1];
                recordName[constantTable[17]] = (byte) constantTable[43];
                recordName[constantTable[19]] = (byte) constantTable[1];
                recordName[constantTable[20]] = (byte) constantTable[56];
                recordName[constantTable[22]] = (byte) constantTable[1];
                recordName[constantTable[23]] = (byte) constantTable[116];
                recordName[constantTable[24]] = (byte) constantTable[1];
                recordName[constantTable[15]] = (byte) constantTable[117];
                // DataOutputStream passes each write straight to the ByteArrayOutputStream, so
                // toByteArray here already holds all 24 bytes. If saveRecord throws, the catch
                // below returns to MainScreen without the notice, although the static fields
                // already hold the new values.
                RecordStorage.saveRecord(TextCodec.bytesToString(recordName),
                        ((ByteArrayOutputStream) buffer).toByteArray());
                dataOut.flush();
                buffer.flush();
                // Notice text bytes shown after a save that did not throw.
                byte[] notice = new byte[constantTable[67]];
                notice[constantTable[1]] = (byte) constantTable[1];
                notice[constantTable[3]] = (byte) constantTable[115];
                notice[constantTable[5]] = (byte) constantTable[3];
                notice[constantTable[6]] = (byte) constantTable[59];
                notice[constantTable[8]] = (byte) constantTable[1];
                notice[constantTable[0]] = (byte) constantTable[28];
                notice[constantTable[10]] = (byte) constantTable[1];
                notice[constantTable[11]] = (byte) constantTable[12];
                notice[constantTable[13]] = (byte) constantTable[1];
                notice[constantTable[14]] = (byte) constantTable[48];
                notice[constantTable[16]] = (byte) constantTable[1];
                notice[constantTable[17]] = (byte) constantTable[7];
                notice[constantTable[19]] = (byte) constantTable[1];
                notice[constantTable[20]] = (byte) constantTable[9];
                notice[constantTable[22]] = (byte) constantTable[1];
                notice[constantTable[23]] = (byte) constantTable[12];
                notice[constantTable[24]] = (byte) constantTable[3];
                notice[constantTable[15]] = (byte) constantTable[15];
                notice[constantTable[26]] = (byte) constantTable[2];
                notice[constantTable[27]] = (byte) constantTable[18];
                notice[constantTable[29]] = (byte) constantTable[1];
                notice[constantTable[30]] = (byte) constantTable[21];
                notice[constantTable[31]] = (byte) constantTable[1];
                notice[constantTable[32]] = (byte) constantTable[12];
                notice[constantTable[34]] = (byte) constantTable[1];
                notice[constantTable[35]] = (byte) constantTable[21];
                notice[constantTable[36]] = (byte) constantTable[1];
                notice[constantTable[37]] = (byte) constantTable[47];
                notice[constantTable[39]] = (byte) constantTable[1];
                notice[constantTable[40]] = (byte) constantTable[7];
                notice[constantTable[2]] = (byte) constantTable[1];
                notice[constantTable[52]] = (byte) constantTable[43];
                notice[constantTable[12]] = (byte) constantTable[1];
                notice[constantTable[53]] = (byte) constantTable[47];
                notice[constantTable[54]] = (byte) constantTable[1];
                notice[constantTable[55]] = (byte) constantTable[12];
                notice[constantTable[57]] = (byte) constantTable[1];
                notice[constantTable[58]] = (byte) constantTable[48];
                notice[constantTable[60]] = (byte) constantTable[1];
                notice[constantTable[61]] = (byte) constantTable[103];
                notice[constantTable[63]] = (byte) constantTable[1];
                notice[constantTable[64]] = (byte) constantTable[43];
                notice[constantTable[65]] = (byte) constantTable[1];
                notice[constantTable[66]] = (byte) constantTable[56];
                // After the notice the method leaves the try block and reaches the shared
                // setCurrent at the end, so a save also returns to MainScreen.
                Utils.showNotice(TextCodec.bytesToString(notice));
            } catch (Exception error) {
                // Reached for a bad number or a storage failure. The early return avoids setting
                // the same screen a second time at the end of the method.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
        }
        // Reached by the non-save command and by a completed save; both end on MainScreen.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Background sync loop, meant to run on its own thread since it sleeps and blocks on socket
     * reads. Each pass waits 3120 ms, opens a new connection, sends the handshake while
     * handshakeOk is false and checks the status line. On a match it reads a message block, names
     * and data rows. A fully parsed block clears running and ends the loop; any other outcome
     * shows a dialog and tries again on the next pass.
     */
    public static void syncLoop() {
        try {
            // Checked once per pass, so clearing running from another thread stops the loop only
            // after the current pass ends.
            while (running) {
                try {
                    // Until a handshake has been written, each pass first asks MainController for
                    // its default info display.
                    if (!greeted) {
                        MainController.showDefaultInfo();
                    }
                    // Fixed 3120 ms pause before every attempt, including the first, which also
                    // spaces out retries after failures.
                    Thread.sleep(3120L);
                    // Host name bytes, rebuilt each pass from the table.
                    byte[] hostBytes = new byte[constantTable[2]];
                    hostBytes[constantTable[1]] = (byte) constantTable[1];
                    hostBytes[constantTable[3]] = (byte) constantTable[72];
                    hostBytes[constantTable[5]] = (byte) constantTable[1];
                    hostBytes[constantTable[6]] = (byte) constantTable[73];
                    hostBytes[constantTable[8]] = (byte) constantTable[1];
                    hostBytes[constantTable[0]] = (byte) constantTable[74];
                    hostBytes[constantTable[10]] = (byte) constantTable[1];
                    hostBytes[constantTable[11]] = (byte) constantTable[69];
                    hostBytes[constantTable[13]] = (byte) constantTable[1];
                    hostBytes[constantTable[14]] = (byte) constantTable[76];
                    hostBytes[constantTable[16]] = (byte) constantTable[1];
                    hostBytes[constantTable[17]] = (byte) constantTable[77];
                    hostBytes[constantTable[19]] = (byte) constantTable[1];
                    hostBytes[constantTable[20]] = (byte) constantTable[78];
                    hostBytes[constantTable[22]] = (byte) constantTable[1];
                    hostBytes[constantTable[23]] = (byte) constantTable[69];
                    hostBytes[constantTable[24]] = (byte) constantTable[1];
                    hostBytes[constantTable[15]] = (byte) constantTable[78];
                    hostBytes[constantTable[26]] = (byte) constantTable[1];
                    hostBytes[constantTable[27]] = (byte) constantTable[80];
                    hostBytes[constantTable[29]] = (byte) constantTable[1];
                    hostBytes[constantTable[30]] = (byte) constantTable[81];
                    hostBytes[constantTable[31]] = (byte) constantTable[1];
                    hostBytes[constantTable[32]] = (byte) constantTable[69];
                    hostBytes[constantTable[34]] = (byte) constantTable[1];
                    hostBytes[constantTable[35]] = (byte) constantTable[73];
                    hostBytes[constantTable[36]] = (byte) constantTable[1];
                    hostBytes[constantTable[37]] = (byte) constantTable[74];
                    hostBytes[constantTable[39]] = (byte) constantTable[1];
                    hostBytes[constantTable[40]] = (byte) constantTable[72];
                    String host = TextCodec.bytesToString(hostBytes);
                    // Port number comes from a table entry rather than a literal.
                    int port = constantTable[161];
                    // try-with-resources closes the socket at the end of every pass, whether it
                    // succeeds or throws, so each attempt uses one fresh connection.
                    try (Socket socket = Connections.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument is the autoflush setting, taken from a table entry
                        // compared with zero; println only reaches the socket at once when it is
                        // on.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), constantTable[3] != 0);
                        InputStream inputStream = socket.getInputStream();
                        // Replies are read as UTF-8 lines; every field of the reply is a whole
                        // line.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                        // The handshake is written only while no accepted status has been seen,
                        // and sets greeted so the default info call above stops.
                        if (!handshakeOk) {
                            writer.println(ClientInfo.handshake);
                            greeted = constantTable[3] != 0;
                        }

                        // readLine returns null if the server closes first; trim then throws
                        // NullPointerException, which the catch below turns into the connection
                        // error dialog.
                        String status = reader.readLine().trim();
                        byte[] okBytes = new byte[constantTable[5]];
                        okBytes[constantTable[1]] = (byte) constantTable[1];
                        okBytes[constantTable[3]] = (byte) constantTable[72];
                        // The status must equal a short string built from two table bytes, with
                        // surrounding spaces removed by trim; the result also decides whether the
                        // next pass resends the handshake.
                        handshakeOk = status.equals(TextCodec.bytesToString(okBytes));

                        // Reply format after an accepted status: a title line, a line count, that
                        // many body lines, a footer line, a data line and a name line. A reply
                        // that ends early throws and is reported as a connection error.
                        if (handshakeOk) {
                            String title = reader.readLine();
                            // A count that is not an int throws NumberFormatException, handled by
                            // the outer catch. A count of zero or less gives an empty body.
                            int count = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            // Runs while row is below count; for count 3 it reads rows 0, 1 and 2,
                            // as isAtLeast(3, 3) is true and ends the loop.
                            for (int row = constantTable[1]; !isAtLeast(row, count); row++) {
                                // A separator string is built for every line and appended after
                                // each one, including the last, so the body ends with the
                                // separator when count is positive.
                                byte[] lineBreak = new byte[constantTable[5]];
                                lineBreak[constantTable[1]] = (byte) constantTable[1];
                                lineBreak[constantTable[3]] = (byte) constantTable[16];
                                // If the stream ends inside the body, readLine returns null and
                                // StringBuffer appends the text "null".
                                body.append(reader.readLine()).append(TextCodec.bytesToString(lineBreak));
                            }

                            String footer = reader.readLine();
                            // Three entries are added per accepted reply, in the order title,
                            // body, footer. Readers of MessageStore.messages rely on this
                            // grouping, so every accepted reply that gets this far adds all three.
                            MessageStore.messages.addElement(title);
                            MessageStore.messages.addElement(body.toString());
                            MessageStore.messages.addElement(footer);

                            // The data line comes before the name line in the reply, though names
                            // are handled first below.
                            String valueLine = reader.readLine();
                            String nameLine = reader.readLine();

                            // Name separator bytes, the same index/value pair as the row separator
                            // built later.
                            byte[] nameSeparator = new byte[constantTable[5]];
                            nameSeparator[constantTable[1]] = (byte) constantTable[1];
                            nameSeparator[constantTable[3]] = (byte) constantTable[67];
                            String[] names = Utils.split(nameLine, TextCodec.bytesToString(nameSeparator));
                            // Each name is trimmed and appended; repeats are kept and the list
                            // grows with each accepted reply, even if the data rows then fail to
                            // parse.
                            for (int index = constantTable[1]; !isAtLeast(index, names.length); index++) {
                                items.addElement(names[index].trim());
                            }

                            // Clears the controller's active dialog reference before the data rows
                            // are applied.
                            MainController.activeDialog = null;
                            try {
                                // Rows in the data line are split by this separator; each row is
                                // then split again by a different field separator.
                                byte[] rowSeparator = new byte[constantTable[5]];
                                rowSeparator[constantTable[1]] = (byte) constantTable[1];
                                rowSeparator[constantTable[3]] = (byte) constantTable[67];
                                String[] rows = Utils.split(valueLine, TextCodec.bytesToString(rowSeparator));

                                // All five arrays are filled first and replace the old ones only
                                // once every row has parsed. If a row fails, the old arrays stay
                                // as they were. Index i in every array describes the same row.
                                String[] newKeys = new String[rows.length];
                                String[] newValues = new String[rows.length];
                                short[] newWeights = new short[rows.length];
                                byte[] newFlags = new byte[rows.length];
                                int[] newIndexes = new int[rows.length];

                                // Each row needs at least four fields: key, value, a short weight
                                // and a byte flag. A row with fewer parts throws
                                // ArrayIndexOutOfBoundsException. A weight outside -32768 to
                                // 32767, such as 40000, or a flag outside -128 to 127, such as
                                // 200, throws NumberFormatException. Any of these drops all rows.
                                for (int index = constantTable[1]; !isAtLeast(index, rows.length); index++) {
                                    // Rows are trimmed before splitting, but single fields are
                                    // not, so spaces next to a field separator stay in the key or
                                    // value and make the number parses fail.
                                    String rowText = rows[index].trim();
                                    byte[] fieldSeparator = new byte[constantTable[5]];
                                    fieldSeparator[constantTable[1]] = (byte) constantTable[1];
                                    fieldSeparator[constantTable[3]] = (byte) constantTable[82];
                                    String[] parts = Utils.split(rowText, TextCodec.bytesToString(fieldSeparator));
                                    newKeys[index] = parts[constantTable[1]];
                                    newValues[index] = parts[constantTable[3]];
                                    newWeights[index] = Short.parseShort(parts[constantTable[5]]);
                                    newFlags[index] = Byte.parseByte(parts[constantTable[6]]);
                                    // The index array starts as the identity order, 0 to
                                    // rows.length − 1, matching the other four arrays position by
                                    // position.
                                    newIndexes[index] = index;
                                }
                                // All five arrays are published only after the loop finishes, so
                                // readers never see a mix of new and old rows.
                                MainMidlet.keys = newKeys;
                                MainMidlet.values = newValues;
                                MainMidlet.weights = newWeights;
                                MainMidlet.flags = newFlags;
                                MainMidlet.indexes = newIndexes;

                                // The order matters: saveData runs after the arrays are replaced
                                // so it stores the new rows, and managers and the map view are
                                // rebuilt only after storage is updated.
                                MainMidlet.saveData();
                                RecordStorage.deleteLegacyStores();
                                MainController.initManagers();
                                MainController.mapView.refresh();
                                // Clearing running ends the outer loop after this pass; this is
                                // the only place the loop stops itself.
                                running = constantTable[1] != 0;
                            } catch (Exception exception) {
                                // Reached when any row fails to parse or a later step throws. The
                                // old arrays are kept only if the failure happened before
                                // publishing. running stays set, so the next pass retries and
                                // receives names and messages again.
                                byte[] parseError = new byte[constantTable[73]];
                                parseError[constantTable[1]] = (byte) constantTable[1];
                                parseError[constantTable[3]] = (byte) constantTable[115];
                                parseError[constantTable[5]] = (byte) constantTable[2];
                                parseError[constantTable[6]] = (byte) constantTable[162];
                                parseError[constantTable[8]] = (byte) constantTable[1];
                                parseError[constantTable[0]] = (byte) constantTable[9];
                                parseError[constantTable[10]] = (byte) constantTable[1];
                                parseError[constantTable[11]] = (byte) constantTable[12];
                                parseError[constantTable[13]] = (byte) constantTable[1];
                                parseError[constantTable[14]] = (byte) constantTable[102];
                                parseError[constantTable[16]] = (byte) constantTable[1];
                                parseError[constantTable[17]] = (byte) constantTable[33];
                                parseError[constantTable[19]] = (byte) constantTable[1];
                                parseError[constantTable[20]] = (byte) constantTable[25];
                                parseError[constantTable[22]] = (byte) constantTable[1];
                                parseError[constantTable[23]] = (byte) constantTable[122];
                                parseError[constantTable[24]] = (byte) constantTable[1];
                                parseError[constantTable[15]] = (byte) constantTable[12];
                                parseError[constantTable[26]] = (byte) constantTable[1];
                                parseError[constantTable[27]] = (byte) constantTable[122];
                                parseError[constantTable[29]] = (byte) constantTable[1];
                                parseError[constantTable[30]] = (byte) constantTable[25];
                                parseError[constantTable[31]] = (byte) constantTable[1];
                                parseError[constantTable[32]] = (byte) constantTable[43];
                                parseError[constantTable[34]] = (byte) constantTable[1];
                                parseError[constantTable[35]] = (byte) constantTable[47];
                                parseError[constantTable[36]] = (byte) constantTable[1];
                                parseError[constantTable[37]] = (byte) constantTable[12];
                                parseError[constantTable[39]] = (byte) constantTable[1];
                                parseError[constantTable[40]] = (byte) constantTable[44];
                                parseError[constantTable[2]] = (byte) constantTable[1];
                                parseError[constantTable[52]] = (byte) constantTable[45];
                                parseError[constantTable[12]] = (byte) constantTable[1];
                                parseError[constantTable[53]] = (byte) constantTable[48];
                                parseError[constantTable[54]] = (byte) constantTable[1];
                                parseError[constantTable[55]] = (byte) constantTable[47];
                                parseError[constantTable[57]] = (byte) constantTable[1];
                                parseError[constantTable[58]] = (byte) constantTable[12];
                                parseError[constantTable[60]] = (byte) constantTable[1];
                                parseError[constantTable[61]] = (byte) constantTable[44];
                                parseError[constantTable[63]] = (byte) constantTable[1];
                                parseError[constantTable[64]] = (byte) constantTable[107];
                                parseError[constantTable[65]] = (byte) constantTable[1];
                                parseError[constantTable[66]] = (byte) constantTable[109];
                                parseError[constantTable[67]] = (byte) constantTable[1];
                                parseError[constantTable[68]] = (byte) constantTable[51];
                                parseError[constantTable[69]] = (byte) constantTable[1];
                                parseError[constantTable[70]] = (byte) constantTable[107];
                                parseError[constantTable[71]] = (byte) constantTable[1];
                                parseError[constantTable[72]] = (byte) constantTable[109];
                                MainController.showInfoDialog(TextCodec.bytesToString(parseError));
                            }
                        } else {
                            // On a rejected status the next server line is shown as-is.
                            // handshakeOk is now false, so the next pass resends the handshake.
                            MainController.showInfoDialog(reader.readLine());
                        }
                    } catch (Exception error) {
                        // Prints the trace, then shows a fixed error text. Connection, read and
                        // count-parse failures all end up here and the loop keeps running.
                        error.printStackTrace();
                        // Connection error text bytes.
                        byte[] connectError = new byte[constantTable[80]];
                        connectError[constantTable[1]] = (byte) constantTable[1];
                        connectError[constantTable[3]] = (byte) constantTable[117];
                        connectError[constantTable[5]] = (byte) constantTable[1];
                        connectError[constantTable[6]] = (byte) constantTable[47];
                        connectError[constantTable[8]] = (byte) constantTable[1];
                        connectError[constantTable[0]] = (byte) constantTable[103];
                        connectError[constantTable[10]] = (byte) constantTable[1];
                        connectError[constantTable[11]] = (byte) constantTable[43];
                        connectError[constantTable[13]] = (byte) constantTable[1];
                        connectError[constantTable[14]] = (byte) constantTable[56];
                        connectError[constantTable[16]] = (byte) constantTable[1];
                        connectError[constantTable[17]] = (byte) constantTable[12];
                        connectError[constantTable[19]] = (byte) constantTable[1];
                        connectError[constantTable[20]] = (byte) constantTable[21];
                        connectError[constantTable[22]] = (byte) constantTable[1];
                        connectError[constantTable[23]] = (byte) constantTable[47];
                        connectError[constantTable[24]] = (byte) constantTable[2];
                        connectError[constantTable[15]] = (byte) constantTable[106];
                        connectError[constantTable[26]] = (byte) constantTable[1];
                        connectError[constantTable[27]] = (byte) constantTable[12];
                        connectError[constantTable[29]] = (byte) constantTable[1];
                        connectError[constantTable[30]] = (byte) constantTable[41];
                        connectError[constantTable[31]] = (byte) constantTable[2];
                        connectError[constantTable[32]] = (byte) constantTable[120];
                        connectError[constantTable[34]] = (byte) constantTable[1];
                        connectError[constantTable[35]] = (byte) constantTable[21];
                        connectError[constantTable[36]] = (byte) constantTable[1];
                        connectError[constantTable[37]] = (byte) constantTable[12];
                        connectError[constantTable[39]] = (byte) constantTable[1];
                        connectError[constantTable[40]] = (byte) constantTable[43];
                        connectError[constantTable[2]] = (byte) constantTable[2];
                        connectError[constantTable[52]] = (byte) constantTable[163];
                        connectError[constantTable[12]] = (byte) constantTable[1];
                        connectError[constantTable[53]] = (byte) constantTable[9];
                        connectError[constantTable[54]] = (byte) constantTable[1];
                        connectError[constantTable[55]] = (byte) constantTable[12];
                        connectError[constantTable[57]] = (byte) constantTable[1];
                        connectError[constantTable[58]] = (byte) constantTable[21];
                        connectError[constantTable[60]] = (byte) constantTable[2];
                        connectError[constantTable[61]] = (byte) constantTable[164];
                        connectError[constantTable[63]] = (byte) constantTable[1];
                        connectError[constantTable[64]] = (byte) constantTable[9];
                        connectError[constantTable[65]] = (byte) constantTable[1];
                        connectError[constantTable[66]] = (byte) constantTable[12];
                        connectError[constantTable[67]] = (byte) constantTable[1];
                        connectError[constantTable[68]] = (byte) constantTable[44];
                        connectError[constantTable[69]] = (byte) constantTable[1];
                        connectError[constantTable[70]] = (byte) constantTable[107];
                        connectError[constantTable[71]] = (byte) constantTable[1];
                        connectError[constantTable[72]] = (byte) constantTable[109];
                        connectError[constantTable[73]] = (byte) constantTable[1];
                        connectError[constantTable[74]] = (byte) constantTable[51];
                        connectError[constantTable[75]] = (byte) constantTable[1];
                        connectError[constantTable[76]] = (byte) constantTable[107];
                        connectError[constantTable[77]] = (byte) constantTable[1];
                        connectError[constantTable[78]] = (byte) constantTable[109];
                        MainController.showInfoDialog(TextCodec.bytesToString(connectError));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable error) {
            // Any Throwable that escapes the loop, such as an Error, is rethrown unchanged through
            // rethrow, which lets it leave without a throws clause on this method.
            throw rethrow(error);
        }
    }

    /**
     * Fills the 165-entry lookup table from constant integer expressions. Every other member
     * depends on these exact values for indexes, lengths and bytes, so changing one entry changes
     * every string or setting that reads it.
     */
    private static void initConstants() {
        // The table size must exceed the highest index read anywhere in the class, or that read
        // throws ArrayIndexOutOfBoundsException.
        constantTable = new int[165];
        constantTable[0] = 0x20 ^ 0x25;
        constantTable[1] = (0x97 ^ 0xc2) & ~(0x97 ^ 0xc2);
        constantTable[2] = ((0x96 ^ 0x8f) << "   ".length() ^ 133 + 72 - 38 + 32) << " ".length();
        constantTable[3] = " ".length();
        constantTable[4] = 0x17 ^ 0x54;
        constantTable[5] = " ".length() << " ".length();
        constantTable[6] = "   ".length();
        constantTable[7] = -((0x5f ^ 0x4c) << "   ".length() ^ (0x61 ^ 0x76) << "   ".length());
        constantTable[8] = " ".length() << (" ".length() << " ".length());
        constantTable[9] = (0x44 ^ 0x5f) << " ".length() ^ (0x79 ^ 0x26);
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = (0x85 ^ 0x9c) << " ".length() ^ (0x4a ^ 0x7f);
        constantTable[12] = " ".length() << (0x4c ^ 0x49);
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = (0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x78 ^ 0x25);
        constantTable[15] = 0x60 ^ 0x35 ^ (0x72 ^ 0x63) << (" ".length() << " ".length());
        constantTable[16] = (30 + 49 - -10 + 48 ^ (0x36 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        constantTable[17] = 0x3a ^ 0x31;
        constantTable[18] = -(0x75 ^ 0x7a ^ (0x27 ^ 4) << " ".length());
        constantTable[19] = "   ".length() << (" ".length() << " ".length());
        constantTable[20] = 0x72 ^ 0x27 ^ (0x88 ^ 0x83) << "   ".length();
        constantTable[21] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
        constantTable[22] = (0x3e ^ 0x39) << " ".length();
        constantTable[23] = 0x72 ^ 0x51 ^ (2 ^ 9) << (" ".length() << " ".length());
        constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[25] = (0x6f ^ 0x74) << "   ".length() ^ 171 + 38 - 107 + 83;
        constantTable[26] = (0x30 ^ 0x39) << " ".length();
        constantTable[27] = 0x19 ^ 0x6a ^ "   ".length() << (0x76 ^ 0x73);
        constantTable[28] = 0x6b ^ 0x1e;
        constantTable[29] = (0x37 ^ 0x32) << (" ".length() << " ".length());
        constantTable[30] = 0x6f ^ 0x7a;
        constantTable[31] = ((0xaf ^ 0xa4) << "   ".length() ^ (0x6c ^ 0x3f)) << " ".length();
        constantTable[32] = 0x37 ^ 0x78 ^ (0x77 ^ 0x7c) << "   ".length();
        constantTable[33] = (0x54 ^ 0x4b) << " ".length() ^ (0xf6 ^ 0xa7);
        constantTable[34] = "   ".length() << "   ".length();
        constantTable[35] = 0x46 ^ 0x5f;
        constantTable[36] = (0x39 ^ 0x34) << " ".length();
        constantTable[37] = 0x26 ^ 0x3d;
        constantTable[38] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()));
        constantTable[39] = (0xab ^ 0xac) << (" ".length() << " ".length());
        constantTable[40] = 0x24 ^ 0x39;
        constantTable[41] = (0x7d ^ 0x52) << " ".length() ^ (0xab ^ 0x9e);
        constantTable[42] = (0x46 ^ 0x41 ^ (0xd ^ 4) << " ".length()) << (" ".length() << " ".length());
        constantTable[43] = ((0x92 ^ 0x9b) << "   ".length() ^ 109 + 6 - 94 + 106) << " ".length();
        constantTable[44] = 0x3a ^ 0x49;
        constantTable[45] = -(0x60 ^ 0x2d ^ (0x80 ^ 0xa9) << " ".length());
        constantTable[46] = (0x86 ^ 0x8f) << "   ".length();
        constantTable[47] = (0x48 ^ 0x45) << "   ".length();
        constantTable[48] = (0x7c ^ 0x15) << " ".length() ^ 157 + 143 - 165 + 42;
        constantTable[49] = -(6 ^ 0x5b);
        constantTable[50] = 0xdc ^ 0xad;
        constantTable[51] = (0x8b ^ 0xb0) << " ".length();
        constantTable[52] = 35 + 81 - -6 + 39 ^ (0x63 ^ 0x3c) << " ".length();
        constantTable[53] = 0xb ^ 0x4e ^ (0x49 ^ 0x50) << (" ".length() << " ".length());
        constantTable[54] = ((0x87 ^ 0x9a) << (" ".length() << " ".length()) ^ (0x60 ^ 5)) << " ".length();
        constantTable[55] = 0xc ^ 0x2f;
        constantTable[56] = (0xa9 ^ 0xa0) << "   ".length() ^ (0x93 ^ 0xbc);
        constantTable[57] = (0x18 ^ 0x11) << (" ".length() << " ".length());
        constantTable[58] = 0x15 ^ 0x30;
        constantTable[59] = -((0x73 ^ 0x4c) << (" ".length() << " ".length())
                ^ (0xe8 ^ 0xc3) << (" ".length() << " ".length()));
        constantTable[60] = (0x80 ^ 0x93) << " ".length();
        constantTable[61] = 0x48 ^ 0x55 ^ (0xde ^ 0xc3) << " ".length();
        constantTable[62] = -((0x76 ^ 0x71) << (" ".length() << (" ".length() << " ".length())) ^ (0xd3 ^ 0x80));
        constantTable[63] = ((0xa1 ^ 0xac) << " ".length() ^ (0x1c ^ 3)) << "   ".length();
        constantTable[64] = 0x53 ^ 0x7a;
        constantTable[65] = (25 + 47 - -23 + 46 ^ (0x18 ^ 0xb) << "   ".length()) << " ".length();
        constantTable[66] = 0x56 ^ 0x7d;
        constantTable[67] = (0x44 ^ 0x55 ^ (0x11 ^ 0x1c) << " ".length()) << (" ".length() << " ".length());
        constantTable[68] = 0x83 ^ 0xae;
        constantTable[69] = (0x49 ^ 0x5e) << " ".length();
        constantTable[70] = (0x76 ^ 0x79) << (" ".length() << " ".length()) ^ (0x2d ^ 0x3e);
        constantTable[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[72] = 0xa9 ^ 0x98;
        constantTable[73] = (48 + 119 - 105 + 83 ^ (0x1b ^ 0xa) << "   ".length()) << " ".length();
        constantTable[74] = 0x72 ^ 0x41;
        constantTable[75] = (44 + 25 - 23 + 99 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constantTable[76] = 0x40 ^ 0x73 ^ "   ".length() << " ".length();
        constantTable[77] = (0x73 ^ 0x68) << " ".length();
        constantTable[78] = (0x91 ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ 96 + 56 - 65 + 48;
        constantTable[79] = -(11 + 65 - -49 + 34 ^ 125 + 48 - 76 + 40);
        constantTable[80] = (0x4a ^ 0x4d) << "   ".length();
        constantTable[81] = 0x4d ^ 0x74;
        constantTable[82] = ((0x2c ^ 0x67) << " ".length() ^ 111 + 111 - 156 + 73) << " ".length();
        constantTable[83] = (0xcf ^ 0x84) << " ".length() ^ 151 + 46 - 28 + 4;
        constantTable[84] = ((0x72 ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 123 - 62 + 25)
                << (" ".length() << " ".length());
        constantTable[85] = (0x75 ^ 0x2e) << " ".length() ^ 131 + 19 - 94 + 83;
        constantTable[86] = (0x15 ^ 0xa) << " ".length();
        constantTable[87] = (0x3a ^ 0x2f) << "   ".length() ^ 75 + 32 - 54 + 98;
        constantTable[88] = " ".length() << ("   ".length() << " ".length());
        constantTable[89] = 0x6b ^ 4 ^ (0x1a ^ 0xd) << " ".length();
        constantTable[90] = (0xfc ^ 0x8f ^ (0x45 ^ 0x6c) << " ".length()) << " ".length();
        constantTable[91] = (0x9e ^ 0x8f) << (" ".length() << " ".length());
        constantTable[92] = 0x71 ^ 0x34;
        constantTable[93] = (0x48 ^ 0x6b) << " ".length();
        constantTable[94] = 0x17 ^ 0x50;
        constantTable[95] = -((0x56 ^ 0x45) << (" ".length() << " ".length()) ^ (0xcb ^ 0xb0));
        constantTable[96] = -(0xd5 ^ 0xc0);
        constantTable[97] = -(0x26 ^ 0x69 ^ (0x64 ^ 0x55) << " ".length());
        constantTable[98] = (0xb0 ^ 0xad ^ (0x6f ^ 0x68) << "   ".length()) << " ".length();
        constantTable[99] = (0xbf ^ 0x8e) << " ".length();
        constantTable[100] = -(0xe1 ^ 0xb2);
        constantTable[101] = (0x2f ^ 0x48) << " ".length() ^ 97 + 119 - 168 + 87;
        constantTable[102] = ((0xda ^ 0xc7) << " ".length() ^ (0x4e ^ 0x6f)) << (" ".length() << " ".length());
        constantTable[103] = -(0x9f ^ 0x93);
        constantTable[104] = -((0x52 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x6b ^ 0x7a));
        constantTable[105] = 0x3c ^ 0x45;
        constantTable[106] = -(0x92 ^ 0xaf);
        constantTable[107] = (0x5b ^ 0x4e) << (" ".length() << " ".length()) ^ (0xb9 ^ 0x88);
        constantTable[108] = -(0x9b ^ 0xba);
        constantTable[109] = ((0xbe ^ 0xa9) << "   ".length() ^ 108 + 46 - 96 + 71) << " ".length();
        constantTable[110] = -(89 + 61 - 140 + 205 ^ (0x70 ^ 0x37) << " ".length());
        constantTable[111] = 0x8c ^ 0xa3 ^ (0xac ^ 0x8d) << " ".length();
        constantTable[112] = 0 ^ 0x53;
        constantTable[113] = -(" ".length() << (0x3e ^ 0x3b) ^ (0x6e ^ 0xd));
        constantTable[114] = -(0xf8 ^ 0xa3);
        constantTable[115] = (0x77 ^ 0x64) << (" ".length() << " ".length());
        constantTable[116] = ((0 ^ 0x45) << " ".length() ^ 3 + 78 - -1 + 61)
                << (" ".length() << (" ".length() << " ".length()));
        constantTable[117] = 5 ^ 0x4e;
        constantTable[118] = -(0x3c ^ 0x41 ^ "   ".length() << (0xb8 ^ 0xbd));
        constantTable[119] = -(0x38 ^ 0x67);
        constantTable[120] = -(141 + 88 - 143 + 143 ^ (0xa4 ^ 0x8d) << (" ".length() << " ".length()));
        constantTable[121] = -(0x76 ^ 0x62);
        constantTable[122] = (0x21 ^ 0x38) << (" ".length() << " ".length());
        constantTable[123] = -((0xa6 ^ 0x81) << (" ".length() << " ".length()) ^ 92 + 29 - 85 + 119);
        constantTable[124] = (8 ^ 0x4b) << " ".length();
        constantTable[125] = -(0x40 ^ 0x17);
        constantTable[126] = -(0x6a ^ 0x74);
        constantTable[127] = -(0x9c ^ 0x91);
        constantTable[128] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0xb7 ^ 0xa6);
        constantTable[129] = (0x16 ^ 0x3b ^ (0x1a ^ 0x1f) << " ".length()) << " ".length();
        constantTable[130] = (0x86 ^ 0x97) << "   ".length() ^ 5 + 190 - 26 + 30;
        constantTable[131] = " ".length() << "   ".length() ^ (0xe9 ^ 0xb0);
        constantTable[132] = (0x35 ^ 0x1c) << " ".length();
        constantTable[133] = 0x88 ^ 0xc5 ^ "   ".length() << "   ".length();
        constantTable[134] = (0xbc ^ 0x97) << " ".length();
        constantTable[135] = 0xfd ^ 0x92 ^ (0x71 ^ 0x76) << "   ".length();
        constantTable[136] = (0x3d ^ 0x36) << "   ".length();
        constantTable[137] = 0x19 ^ 0x36 ^ (0x9b ^ 0xa0) << " ".length();
        constantTable[138] = ((0x45 ^ 0x10) << " ".length() ^ 33 + 122 - 38 + 18) << " ".length();
        constantTable[139] = (0x33 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 56 - 119 + 124;
        constantTable[140] = (104 + 139 - 158 + 98 ^ (0x4f ^ 0x4a) << (9 ^ 0xc)) << (" ".length() << " ".length());
        constantTable[141] = 0x9b ^ 0xc6;
        constantTable[142] = ((0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 145 + 119 - 120 + 19) << " ".length();
        constantTable[143] = 2 ^ 0x5d;
        constantTable[144] = "   ".length() << (0xa9 ^ 0xac);
        constantTable[145] = (0x9d ^ 0xae) << " ".length();
        constantTable[146] = (0xf2 ^ 0xc3 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constantTable[147] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 82 - 42 + 27)
                << "   ".length();
        constantTable[148] = 65 + 17 - -39 + 102 ^ (0x6d ^ 0x78) << "   ".length();
        constantTable[149] = (0x5f ^ 0x62) << " ".length();
        constantTable[150] = 0x2f ^ 0x54;
        constantTable[151] = (0x2d ^ 0x32) << (" ".length() << " ".length());
        constantTable[152] = 0x21 ^ 0x5c;
        constantTable[153] = (0xa1 ^ 0x9e) << " ".length();
        constantTable[154] = 66 + 105 - 71 + 27;
        constantTable[155] = " ".length() << (0xa0 ^ 0xa7);
        constantTable[156] = 44 + 77 - 8 + 16;
        constantTable[157] = (0xd9 ^ 0x98) << " ".length();
        constantTable[158] = 45 + 49 - -7 + 30;
        constantTable[159] = (67 + 20 - 37 + 93 ^ (0xd ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
        constantTable[160] = 4 + 12 - -70 + 47;
        constantTable[161] = 832 + 3170 - 3882 + 3213 << " ".length();
        constantTable[162] = -(11 + 114 - 10 + 38 ^ (0x1a ^ 0x11) << (" ".length() << (" ".length() << " ".length())));
        constantTable[163] = -((7 ^ 0x10) << "   ".length() ^ 8 + 148 - 114 + 109);
        constantTable[164] = -(0x4b ^ 0x6e);
    }

    /**
     * Returns value >= limit. The loops use !isAtLeast(i, n), so they run while i < n:
     * isAtLeast(2, 3) is false and the loop goes on, while isAtLeast(3, 3) is true and the loop
     * stops.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Plain null check used to decide whether a stored record exists.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Reference equality, not equals; a different Command object with the same label would not
     * match.
     */
    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    /**
     * Resets every static field to its zero value. items and constantTable become null, so
     * building the form, loadSettings, commandAction and syncLoop would all throw
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        modeIndex = 0;
        sizeIndex = 0;
        layoutIndex = 0;
        orientIndex = 0;
        textValue = 0;
        optionB = false;
        optionA = false;
        flagA = false;
        flagB = false;
        running = false;
        handshakeOk = false;
        items = null;
        greeted = false;
        constantTable = null;
    }

    /**
     * Throws the given throwable cast to a type parameter. At the call site T is inferred as an
     * unchecked type, so checked exceptions pass through without being declared. The
     * RuntimeException return type only lets callers write throw rethrow(e); the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
