/*
 * Builds a settings screen with four single-choice groups, two two-option check groups and a
 * numeric field, and keeps their values in public statics that the rest of the program reads. load
 * fills those statics from a stored record, the constructor shows them in the widgets, and the
 * save command copies the widgets back into the statics and rewrites the same record in the same
 * field order. A separate static loop polls a server over a socket until it receives an item list,
 * then installs it and stops. Every literal comes from the constants table, so cinitclone, which
 * fills it, must run before any other member is used.
 */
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
 * Acts as its own CommandListener, so one commandAction handles both commands added in the
 * constructor. Only saveCommand is kept in a field, so the other command is recognised only by not
 * matching it and takes the plain return-to-main-screen path.
 */
public class SettingsForm extends Form implements CommandListener {
    /**
     * Exclusive group with four options, the only one of that size; its selection is mirrored in
     * secondChoiceIndex.
     */
    private ChoiceGroup secondChoice;
    /**
     * Exclusive group with two options, mirrored in thirdChoiceIndex.
     */
    private ChoiceGroup thirdChoice;
    /**
     * Exclusive group with two options, mirrored in fourthChoiceIndex.
     */
    private ChoiceGroup fourthChoice;
    /**
     * Multiple-selection group whose element 0 maps to firstToggleOn and element 1 to
     * secondToggleOn.
     */
    private ChoiceGroup firstToggles;
    /**
     * Exclusive group with two options, appended first so it is the top item of the form; mirrored
     * in firstChoiceIndex.
     */
    private ChoiceGroup firstChoice;
    /**
     * Multiple-selection group whose element 0 maps to thirdToggleOn and element 1 to
     * fourthToggleOn.
     */
    private ChoiceGroup secondToggles;
    /**
     * Numeric text field holding numberValue as text; commandAction parses it back with
     * Integer.parseInt.
     */
    private TextField numberField;
    /**
     * Compared by reference in commandAction to tell a save apart from every other command.
     */
    private Command saveCommand;
    /**
     * Selected index of secondChoice. load reads it from the record, save writes it back, and the
     * constructor restores it into the widget, so it must stay between 0 and 3 or setSelectedIndex
     * throws.
     */
    public static int secondChoiceIndex;
    /**
     * Selected index of thirdChoice; valid values are 0 and 1 because that group has two options.
     */
    public static int thirdChoiceIndex;
    /**
     * Selected index of fourthChoice; valid values are 0 and 1 because that group has two options.
     */
    public static int fourthChoiceIndex;
    /**
     * Selected index of firstChoice; although declared last among the indexes, it is the fifth int
     * in the record, after numberValue and two booleans.
     */
    public static int firstChoiceIndex;
    /**
     * Integer shown in numberField. cinitclone starts it at constants[0], and clears resets it to
     * 0.
     */
    public static int numberValue;
    /**
     * State of element 1 of firstToggles; stored second among the record's six fields that follow
     * the first four ints.
     */
    public static boolean secondToggleOn;
    /**
     * State of element 0 of firstToggles; the first boolean in the record.
     */
    public static boolean firstToggleOn;
    /**
     * State of element 0 of secondToggles; the third boolean in the record, after
     * firstChoiceIndex.
     */
    public static boolean thirdToggleOn;
    /**
     * State of element 1 of secondToggles; the last field of the record.
     */
    public static boolean fourthToggleOn;
    /**
     * Loop condition of runNetworkLoop. The loop runs while it is true and sets it false itself
     * only after a received item list has been installed; nothing in this class sets it to true.
     */
    public static boolean connecting;
    /**
     * Recomputed on every pass from whether the server's first reply line matches a fixed token.
     * While it is false, each new connection starts by sending the handshake line.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed names from every accepted reply. Entries are appended across passes and
     * never removed in this class.
     */
    public static NameList receivedNames;
    /**
     * Becomes true once a handshake line has been written. Until then, each pass of runNetworkLoop
     * calls ScreenManager.showRetry before sleeping.
     */
    public static boolean handshakeSent;
    // Lookup table for the numeric literals used throughout this class.
    private static int[] constants;

    static {
        // regClass receives a plain literal because the table does not exist yet at this point.
        // cinitclone then builds the table and sets the defaults, and must complete before the
        // class is used.
        Static.regClass(176);
        cinitclone();
    }

    /**
     * Public so the defaults can be rebuilt after clears has nulled everything. initConstants must
     * come first because every following line reads the table. The four toggles start false
     * because constants[1] is x & ~x, which is 0 for any x.
     */
    public static void cinitclone() {
        initConstants();
        numberValue = constants[0];
        secondToggleOn = constants[1] != 0;
        firstToggleOn = constants[1] != 0;
        thirdToggleOn = constants[1] != 0;
        fourthToggleOn = constants[1] != 0;
        // A fresh list per call, so rerunning cinitclone also drops any names gathered by earlier
        // network passes.
        receivedNames = new NameList();
    }

    /**
     * Builds each widget label and option from a byte array turned into text by
     * TextCodec.packBytesAsChars and appends the widgets in display order. It then adds the two
     * commands, registers itself as listener and finally restores selections from the statics.
     * Those statics must already hold their final values, so load has to run before construction
     * for stored settings to appear.
     */
    public SettingsForm() {
        // super must be the first statement, so the title cannot be built by local code here.
        // titleBytes is static because no instance member may be used before the superclass
        // constructor returns.
        super(TextCodec.packBytesAsChars(titleBytes()));
        // Each label and option gets a freshly allocated array of its own length, filled slot by
        // slot with table values cast to byte.
        byte[] bytes = new byte[constants[22]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[42];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[44];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[45];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[21];
        // The first label is converted before the bytes local is reassigned for the options.
        String label = TextCodec.packBytesAsChars(bytes);
        // constants[3] is " ".length(), which is 1, the value of Choice.EXCLUSIVE, so exactly one
        // option of this group is selected at a time.
        int type = constants[3];
        // constants[5] is 1 << 1 = 2, so firstChoice has two options, filled below at indexes
        // constants[1] (0) and constants[3] (1).
        String[] options = new String[constants[5]];
        bytes = new byte[constants[46]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[45];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[47];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[48];
        bytes[constants[19]] = (byte) constants[2];
        bytes[constants[20]] = (byte) constants[49];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[12];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[50];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[28];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[45];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[9];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[12];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[51];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[7];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[12];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[43];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[56];
        bytes[constants[57]] = (byte) constants[3];
        bytes[constants[58]] = (byte) constants[59];
        bytes[constants[60]] = (byte) constants[2];
        bytes[constants[61]] = (byte) constants[62];
        bytes[constants[63]] = (byte) constants[1];
        bytes[constants[64]] = (byte) constants[9];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[63];
        bytes[constants[67]] = (byte) constants[3];
        bytes[constants[68]] = (byte) constants[59];
        bytes[constants[69]] = (byte) constants[1];
        bytes[constants[70]] = (byte) constants[28];
        bytes[constants[71]] = (byte) constants[1];
        bytes[constants[72]] = (byte) constants[12];
        bytes[constants[73]] = (byte) constants[1];
        bytes[constants[74]] = (byte) constants[21];
        bytes[constants[75]] = (byte) constants[1];
        bytes[constants[76]] = (byte) constants[9];
        bytes[constants[77]] = (byte) constants[1];
        bytes[constants[78]] = (byte) constants[79];
        bytes[constants[80]] = (byte) constants[1];
        bytes[constants[81]] = (byte) constants[43];
        bytes[constants[82]] = (byte) constants[1];
        bytes[constants[83]] = (byte) constants[12];
        bytes[constants[84]] = (byte) constants[1];
        bytes[constants[85]] = (byte) constants[43];
        bytes[constants[86]] = (byte) constants[1];
        bytes[constants[87]] = (byte) constants[56];
        bytes[constants[88]] = (byte) constants[3];
        bytes[constants[89]] = (byte) constants[59];
        bytes[constants[90]] = (byte) constants[2];
        bytes[constants[4]] = (byte) constants[62];
        bytes[constants[91]] = (byte) constants[1];
        bytes[constants[92]] = (byte) constants[9];
        bytes[constants[93]] = (byte) constants[1];
        bytes[constants[94]] = (byte) constants[64];
        // Option 0 of firstChoice; the restore at the end of the constructor selects it whenever
        // firstChoiceIndex is 0, the starting value.
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[39]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[47];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[0]] = (byte) constants[95];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[3];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[45];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[43];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[47];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[43];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[56];
        bytes[constants[31]] = (byte) constants[3];
        bytes[constants[32]] = (byte) constants[59];
        bytes[constants[34]] = (byte) constants[2];
        bytes[constants[35]] = (byte) constants[62];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[9];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        // The image array is null, so the options are text only. firstChoice is the first item
        // appended to the form.
        append(firstChoice = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[29]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[45];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[47];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[43];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[56];
        bytes[constants[22]] = (byte) constants[3];
        bytes[constants[23]] = (byte) constants[59];
        bytes[constants[24]] = (byte) constants[2];
        bytes[constants[15]] = (byte) constants[62];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[9];
        label = TextCodec.packBytesAsChars(bytes);
        // type is again constants[3], so secondChoice is also exclusive.
        type = constants[3];
        // constants[8] is 1 << (1 << 1) = 4, so secondChoice gets four options, filled at indexes
        // constants[1], [3], [5] and [6], which are 0, 1, 2 and 3.
        options = new String[constants[8]];
        bytes = new byte[constants[22]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[96];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[28];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[44];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[45];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[21];
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[19]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[97];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[12];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[44];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[45];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[21];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[98]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[47];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[0]] = (byte) constants[95];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[41];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[47];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[9];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[12];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[43];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[56];
        bytes[constants[29]] = (byte) constants[3];
        bytes[constants[30]] = (byte) constants[59];
        bytes[constants[31]] = (byte) constants[2];
        bytes[constants[32]] = (byte) constants[62];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[9];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[12];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[41];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[47];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[45];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[48];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[12];
        bytes[constants[60]] = (byte) constants[1];
        bytes[constants[61]] = (byte) constants[99];
        bytes[constants[63]] = (byte) constants[2];
        bytes[constants[64]] = (byte) constants[100];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[21];
        bytes[constants[67]] = (byte) constants[1];
        bytes[constants[68]] = (byte) constants[12];
        bytes[constants[69]] = (byte) constants[3];
        bytes[constants[70]] = (byte) constants[15];
        bytes[constants[71]] = (byte) constants[2];
        bytes[constants[72]] = (byte) constants[97];
        bytes[constants[73]] = (byte) constants[1];
        bytes[constants[74]] = (byte) constants[12];
        bytes[constants[75]] = (byte) constants[1];
        bytes[constants[76]] = (byte) constants[44];
        bytes[constants[77]] = (byte) constants[1];
        bytes[constants[78]] = (byte) constants[45];
        bytes[constants[80]] = (byte) constants[1];
        bytes[constants[81]] = (byte) constants[21];
        bytes[constants[82]] = (byte) constants[1];
        bytes[constants[83]] = (byte) constants[70];
        bytes[constants[84]] = (byte) constants[1];
        bytes[constants[85]] = (byte) constants[48];
        bytes[constants[86]] = (byte) constants[2];
        bytes[constants[87]] = (byte) constants[96];
        bytes[constants[88]] = (byte) constants[1];
        bytes[constants[89]] = (byte) constants[28];
        bytes[constants[90]] = (byte) constants[1];
        bytes[constants[4]] = (byte) constants[12];
        bytes[constants[91]] = (byte) constants[1];
        bytes[constants[92]] = (byte) constants[44];
        bytes[constants[93]] = (byte) constants[1];
        bytes[constants[94]] = (byte) constants[45];
        bytes[constants[46]] = (byte) constants[1];
        bytes[constants[101]] = (byte) constants[21];
        options[constants[5]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[12]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[97];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[12];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[44];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[45];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[21];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[63];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[102];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[28];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[103];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[43];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[12];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[99];
        bytes[constants[36]] = (byte) constants[2];
        bytes[constants[37]] = (byte) constants[100];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[21];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[64];
        options[constants[6]] = TextCodec.packBytesAsChars(bytes);
        // Second item of the form; its four options make index values 0 to 3 valid for
        // secondChoiceIndex.
        append(secondChoice = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[34]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[45];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[47];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[43];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[56];
        bytes[constants[22]] = (byte) constants[3];
        bytes[constants[23]] = (byte) constants[59];
        bytes[constants[24]] = (byte) constants[2];
        bytes[constants[15]] = (byte) constants[62];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[9];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[12];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[73];
        label = TextCodec.packBytesAsChars(bytes);
        type = constants[3];
        // Two slots again (constants[5] is 2), filled at 0 and 1.
        options = new String[constants[5]];
        bytes = new byte[constants[77]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[91];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[104];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[48];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[47];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[48];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[47];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[28];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[105];
        bytes[constants[26]] = (byte) constants[2];
        bytes[constants[27]] = (byte) constants[106];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[43];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[12];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[21];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[47];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[107];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[33];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[12];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[43];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[56];
        bytes[constants[60]] = (byte) constants[3];
        bytes[constants[61]] = (byte) constants[59];
        bytes[constants[63]] = (byte) constants[2];
        bytes[constants[64]] = (byte) constants[62];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[9];
        bytes[constants[67]] = (byte) constants[1];
        bytes[constants[68]] = (byte) constants[12];
        bytes[constants[69]] = (byte) constants[1];
        bytes[constants[70]] = (byte) constants[41];
        bytes[constants[71]] = (byte) constants[1];
        bytes[constants[72]] = (byte) constants[47];
        bytes[constants[73]] = (byte) constants[1];
        bytes[constants[74]] = (byte) constants[45];
        bytes[constants[75]] = (byte) constants[1];
        bytes[constants[76]] = (byte) constants[48];
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[71]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[47];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[0]] = (byte) constants[95];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[3];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[45];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[43];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[47];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[41];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[47];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[9];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[12];
        bytes[constants[36]] = (byte) constants[2];
        bytes[constants[37]] = (byte) constants[108];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[12];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[21];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[109];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[33];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[43];
        bytes[constants[60]] = (byte) constants[1];
        bytes[constants[61]] = (byte) constants[56];
        bytes[constants[63]] = (byte) constants[1];
        bytes[constants[64]] = (byte) constants[12];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[21];
        bytes[constants[67]] = (byte) constants[2];
        bytes[constants[68]] = (byte) constants[110];
        bytes[constants[69]] = (byte) constants[1];
        bytes[constants[70]] = (byte) constants[111];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        // Third item of the form; thirdChoiceIndex must be 0 or 1 for the restore below to
        // succeed.
        append(thirdChoice = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[22]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[112];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[113];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[12];
        bytes[constants[10]] = (byte) constants[3];
        bytes[constants[11]] = (byte) constants[15];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[45];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[43];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[47];
        label = TextCodec.packBytesAsChars(bytes);
        type = constants[3];
        // fourthChoice also has two options, at indexes 0 and 1.
        options = new String[constants[5]];
        bytes = new byte[constants[31]];
        bytes[constants[1]] = (byte) constants[3];
        bytes[constants[3]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[45];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[47];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[21];
        bytes[constants[19]] = (byte) constants[2];
        bytes[constants[20]] = (byte) constants[114];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[21];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[48];
        bytes[constants[29]] = (byte) constants[2];
        bytes[constants[30]] = (byte) constants[49];
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[65]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[47];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[0]] = (byte) constants[95];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[3];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[45];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[43];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[47];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[21];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[109];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[33];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[43];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[56];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[12];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[115];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[9];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[44];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[21];
        bytes[constants[60]] = (byte) constants[1];
        bytes[constants[61]] = (byte) constants[116];
        bytes[constants[63]] = (byte) constants[1];
        bytes[constants[64]] = (byte) constants[117];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        // Fourth item of the form, the last of the single-choice groups.
        append(fourthChoice = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[26]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[89];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[28];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[21];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[33];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[47];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[102];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[48];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[21];
        label = TextCodec.packBytesAsChars(bytes);
        // constants[5] is 2, the value of Choice.MULTIPLE, so each of the two options is its own
        // on/off box. That is why commandAction reads these with isSelected rather than
        // getSelectedIndex.
        type = constants[5];
        options = new String[constants[5]];
        bytes = new byte[constants[39]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[46];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[97];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[9];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[44];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[9];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[43];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[47];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[102];
        bytes[constants[29]] = (byte) constants[3];
        bytes[constants[30]] = (byte) constants[59];
        bytes[constants[31]] = (byte) constants[2];
        bytes[constants[32]] = (byte) constants[118];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[43];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[56];
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[60]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[46];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[33];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[7];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[43];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[102];
        bytes[constants[19]] = (byte) constants[3];
        bytes[constants[20]] = (byte) constants[59];
        bytes[constants[22]] = (byte) constants[3];
        bytes[constants[23]] = (byte) constants[119];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[43];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[56];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[12];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[48];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[47];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[9];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[12];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[21];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[47];
        bytes[constants[54]] = (byte) constants[2];
        bytes[constants[55]] = (byte) constants[49];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[33];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        // Fifth item; its two boxes are restored from firstToggleOn and secondToggleOn below.
        append(firstToggles = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[77]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[46];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[9];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[0]] = (byte) constants[120];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[28];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[48];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[47];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[9];
        bytes[constants[24]] = (byte) constants[2];
        bytes[constants[15]] = (byte) constants[120];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[43];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[12];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[86];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[85];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[12];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[21];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[47];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[121];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[12];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[122];
        bytes[constants[60]] = (byte) constants[1];
        bytes[constants[61]] = (byte) constants[123];
        bytes[constants[63]] = (byte) constants[1];
        bytes[constants[64]] = (byte) constants[43];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[56];
        bytes[constants[67]] = (byte) constants[1];
        bytes[constants[68]] = (byte) constants[12];
        bytes[constants[69]] = (byte) constants[1];
        bytes[constants[70]] = (byte) constants[47];
        bytes[constants[71]] = (byte) constants[1];
        bytes[constants[72]] = (byte) constants[102];
        bytes[constants[73]] = (byte) constants[1];
        bytes[constants[74]] = (byte) constants[48];
        bytes[constants[75]] = (byte) constants[1];
        bytes[constants[76]] = (byte) constants[21];
        // The field starts with numberValue as text. constants[5] (2) is TextField.NUMERIC, which
        // allows only an optionally signed integer, and constants[14] is the maximum size: (0xa5 ^
        // 0xb0) is 21, 21 << 2 is 84, and 84 ^ (0x78 ^ 0x25) = 84 ^ 93 gives 9 characters. An
        // initial text longer than that, or one that breaks the constraint, makes the TextField
        // constructor throw IllegalArgumentException.
        append(numberField = new TextField(TextCodec.packBytesAsChars(bytes), String.valueOf(numberValue),
                constants[14], constants[5]));

        bytes = new byte[constants[124]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[89];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[28];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[21];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[33];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[47];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[102];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[48];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[21];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[12];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[51];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[7];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[12];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[21];
        bytes[constants[39]] = (byte) constants[2];
        bytes[constants[40]] = (byte) constants[125];
        bytes[constants[2]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[105];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[53]] = (byte) constants[12];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[126];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[58]] = (byte) constants[111];
        bytes[constants[60]] = (byte) constants[1];
        bytes[constants[61]] = (byte) constants[12];
        bytes[constants[63]] = (byte) constants[1];
        bytes[constants[64]] = (byte) constants[63];
        bytes[constants[65]] = (byte) constants[1];
        bytes[constants[66]] = (byte) constants[41];
        bytes[constants[67]] = (byte) constants[1];
        bytes[constants[68]] = (byte) constants[47];
        bytes[constants[69]] = (byte) constants[1];
        bytes[constants[70]] = (byte) constants[9];
        bytes[constants[71]] = (byte) constants[1];
        bytes[constants[72]] = (byte) constants[12];
        bytes[constants[73]] = (byte) constants[1];
        bytes[constants[74]] = (byte) constants[48];
        bytes[constants[75]] = (byte) constants[1];
        bytes[constants[76]] = (byte) constants[127];
        bytes[constants[77]] = (byte) constants[1];
        bytes[constants[78]] = (byte) constants[12];
        bytes[constants[80]] = (byte) constants[1];
        bytes[constants[81]] = (byte) constants[21];
        bytes[constants[82]] = (byte) constants[1];
        bytes[constants[83]] = (byte) constants[47];
        bytes[constants[84]] = (byte) constants[1];
        bytes[constants[85]] = (byte) constants[103];
        bytes[constants[86]] = (byte) constants[1];
        bytes[constants[87]] = (byte) constants[43];
        bytes[constants[88]] = (byte) constants[1];
        bytes[constants[89]] = (byte) constants[56];
        bytes[constants[90]] = (byte) constants[1];
        bytes[constants[4]] = (byte) constants[12];
        bytes[constants[91]] = (byte) constants[1];
        bytes[constants[92]] = (byte) constants[99];
        bytes[constants[93]] = (byte) constants[1];
        bytes[constants[94]] = (byte) constants[45];
        bytes[constants[46]] = (byte) constants[1];
        bytes[constants[101]] = (byte) constants[33];
        bytes[constants[98]] = (byte) constants[1];
        bytes[constants[117]] = (byte) constants[12];
        bytes[constants[115]] = (byte) constants[1];
        bytes[constants[128]] = (byte) constants[47];
        bytes[constants[129]] = (byte) constants[1];
        bytes[constants[130]] = (byte) constants[48];
        bytes[constants[116]] = (byte) constants[1];
        bytes[constants[131]] = (byte) constants[12];
        bytes[constants[132]] = (byte) constants[1];
        bytes[constants[112]] = (byte) constants[50];
        bytes[constants[42]] = (byte) constants[1];
        bytes[constants[133]] = (byte) constants[28];
        bytes[constants[134]] = (byte) constants[1];
        bytes[constants[135]] = (byte) constants[45];
        bytes[constants[136]] = (byte) constants[1];
        bytes[constants[137]] = (byte) constants[12];
        bytes[constants[138]] = (byte) constants[1];
        bytes[constants[139]] = (byte) constants[48];
        bytes[constants[140]] = (byte) constants[1];
        bytes[constants[141]] = (byte) constants[25];
        bytes[constants[142]] = (byte) constants[1];
        bytes[constants[143]] = (byte) constants[33];
        bytes[constants[144]] = (byte) constants[1];
        bytes[constants[25]] = (byte) constants[12];
        bytes[constants[99]] = (byte) constants[1];
        bytes[constants[48]] = (byte) constants[51];
        bytes[constants[122]] = (byte) constants[1];
        bytes[constants[107]] = (byte) constants[7];
        bytes[constants[145]] = (byte) constants[1];
        bytes[constants[56]] = (byte) constants[12];
        bytes[constants[47]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[107];
        bytes[constants[146]] = (byte) constants[1];
        bytes[constants[41]] = (byte) constants[147];
        bytes[constants[102]] = (byte) constants[1];
        bytes[constants[111]] = (byte) constants[38];
        bytes[constants[43]] = (byte) constants[1];
        bytes[constants[33]] = (byte) constants[12];
        bytes[constants[38]] = (byte) constants[1];
        bytes[constants[50]] = (byte) constants[126];
        bytes[constants[109]] = (byte) constants[1];
        bytes[constants[44]] = (byte) constants[111];
        bytes[constants[21]] = (byte) constants[1];
        bytes[constants[28]] = (byte) constants[12];
        bytes[constants[51]] = (byte) constants[1];
        bytes[constants[148]] = (byte) constants[50];
        bytes[constants[147]] = (byte) constants[1];
        bytes[constants[105]] = (byte) constants[28];
        bytes[constants[149]] = (byte) constants[1];
        bytes[constants[150]] = (byte) constants[45];
        bytes[constants[151]] = (byte) constants[1];
        bytes[constants[152]] = (byte) constants[12];
        bytes[constants[153]] = (byte) constants[1];
        bytes[constants[154]] = (byte) constants[48];
        bytes[constants[155]] = (byte) constants[1];
        bytes[constants[156]] = (byte) constants[25];
        bytes[constants[157]] = (byte) constants[1];
        bytes[constants[158]] = (byte) constants[33];
        bytes[constants[159]] = (byte) constants[1];
        bytes[constants[160]] = (byte) constants[64];
        label = TextCodec.packBytesAsChars(bytes);
        // secondToggles is also a two-option multiple group, sharing firstToggles' type and option
        // count.
        type = constants[5];
        options = new String[constants[5]];
        bytes = new byte[constants[26]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[91];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[123];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[56];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[47];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[102];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[48];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[21];
        options[constants[1]] = TextCodec.packBytesAsChars(bytes);
        bytes = new byte[constants[2]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[91];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[123];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[43];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[56];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[12];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[17]] = (byte) constants[21];
        bytes[constants[19]] = (byte) constants[2];
        bytes[constants[20]] = (byte) constants[125];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[105];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[12];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[126];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[111];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[12];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[48];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[25];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[33];
        options[constants[3]] = TextCodec.packBytesAsChars(bytes);
        // Last item of the form, placed below numberField.
        append(secondToggles = new ChoiceGroup(label, type, options, null));

        bytes = new byte[constants[10]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[115];
        bytes[constants[5]] = (byte) constants[3];
        bytes[constants[6]] = (byte) constants[59];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[28];
        // Command type constants[8] is 4, the value of Command.OK, at priority constants[1] (0).
        // It is kept in saveCommand because commandAction identifies it by reference.
        addCommand(saveCommand = new Command(TextCodec.packBytesAsChars(bytes), constants[8], constants[1]));
        bytes = new byte[constants[16]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[42];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[47];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[33];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[45];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[21];
        // constants[11] works out to (25 << 1) ^ 53 = 50 ^ 53 = 7, the value of Command.EXIT. This
        // command is not stored, so commandAction treats it like any non-save command and returns
        // to the main screen without saving.
        addCommand(new Command(TextCodec.packBytesAsChars(bytes), constants[11], constants[1]));
        // Without this registration the form would show both commands but commandAction would
        // never be called.
        setCommandListener(this);
        // constants[3] != 0 is true, and selecting an index in an exclusive group clears the
        // others. An index at or beyond the group's size, which a stored record can hold, makes
        // setSelectedIndex throw IndexOutOfBoundsException and the constructor fail.
        secondChoice.setSelectedIndex(secondChoiceIndex, constants[3] != 0);
        thirdChoice.setSelectedIndex(thirdChoiceIndex, constants[3] != 0);
        fourthChoice.setSelectedIndex(fourthChoiceIndex, constants[3] != 0);
        // In multiple groups each element is set on its own. Element 0 takes firstToggleOn and
        // element 1 takes secondToggleOn, the same mapping commandAction uses to read them back.
        firstToggles.setSelectedIndex(constants[1], firstToggleOn);
        firstToggles.setSelectedIndex(constants[3], secondToggleOn);
        // firstChoice is restored after the toggles even though it sits at the top of the form;
        // the order of these calls has no effect because each targets a different group.
        firstChoice.setSelectedIndex(firstChoiceIndex, constants[3] != 0);
        // secondToggles mirrors firstToggles: element 0 from thirdToggleOn and element 1 from
        // fourthToggleOn.
        secondToggles.setSelectedIndex(constants[1], thirdToggleOn);
        secondToggles.setSelectedIndex(constants[3], fourthToggleOn);
    }

    // Encoded form title, built before the superclass constructor runs.
    private static byte[] titleBytes() {
        // The array has constants[2] slots. It is returned raw, and the caller in the super call
        // converts it to the title string.
        byte[] bytes = new byte[constants[2]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[9];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[3];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[2];
        bytes[constants[17]] = (byte) constants[18];
        bytes[constants[19]] = (byte) constants[1];
        bytes[constants[20]] = (byte) constants[21];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[12];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[25];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[28];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[21];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[33];
        bytes[constants[34]] = (byte) constants[1];
        bytes[constants[35]] = (byte) constants[12];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[38];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[41];
        return bytes;
    }

    /**
     * Fills the setting statics from the stored record whose name is built below. That name must
     * stay byte for byte identical to the one built in commandAction. Reads follow the write order
     * exactly: four ints, two booleans, one int, two booleans. Swapping any two fields would
     * misassign values without raising an error, because DataInputStream simply reinterprets the
     * bytes.
     */
    static void load() {
        byte[] nameBytes = new byte[constants[26]];
        nameBytes[constants[1]] = (byte) constants[1];
        nameBytes[constants[3]] = (byte) constants[112];
        nameBytes[constants[5]] = (byte) constants[1];
        nameBytes[constants[6]] = (byte) constants[107];
        nameBytes[constants[8]] = (byte) constants[1];
        nameBytes[constants[0]] = (byte) constants[21];
        nameBytes[constants[10]] = (byte) constants[1];
        nameBytes[constants[11]] = (byte) constants[21];
        nameBytes[constants[13]] = (byte) constants[1];
        nameBytes[constants[14]] = (byte) constants[9];
        nameBytes[constants[16]] = (byte) constants[1];
        nameBytes[constants[17]] = (byte) constants[43];
        nameBytes[constants[19]] = (byte) constants[1];
        nameBytes[constants[20]] = (byte) constants[56];
        nameBytes[constants[22]] = (byte) constants[1];
        nameBytes[constants[23]] = (byte) constants[116];
        nameBytes[constants[24]] = (byte) constants[1];
        nameBytes[constants[15]] = (byte) constants[117];
        // The record name is turned into text and passed to Storage.readRecord. A null result
        // skips the whole block, leaving every static at its cinitclone default or at the value it
        // already held.
        byte[] data = Storage.readRecord(TextCodec.packBytesAsChars(nameBytes));
        if (isPresent(data)) {
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(stream);
            // A record shorter than the nine fields raises EOFException partway through. The
            // fields read before the failure keep their new values and the later ones keep their
            // previous values.
            try {
                // These four ints are secondChoice, thirdChoice and fourthChoice indexes, then the
                // number field. With the five ints taking four bytes each and the four booleans
                // one byte each, a full record is 24 bytes.
                secondChoiceIndex = input.readInt();
                thirdChoiceIndex = input.readInt();
                fourthChoiceIndex = input.readInt();
                numberValue = input.readInt();
                firstToggleOn = input.readBoolean();
                secondToggleOn = input.readBoolean();
                firstChoiceIndex = input.readInt();
                thirdToggleOn = input.readBoolean();
                fourthToggleOn = input.readBoolean();
                // Closing happens only on the success path. Both streams wrap an in-memory array,
                // so no outside resource is held when the catch returns early.
                input.close();
                stream.close();
            } catch (Exception e) {
                // Keep whatever was read before the failure.
                return;
            }
        }
    }

    /**
     * Saves only when the command is saveCommand. Every path, including a failed save, ends by
     * showing MainScreen.instance on the display of MainMidlet.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Identity test against the stored command, so the exit command never matches and skips
        // the save block.
        if (isSame(command, saveCommand)) {
            // The record is staged in memory so Storage.writeRecord receives a single complete
            // array.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(buffer);
            try {
                // An empty field or a lone minus sign throws NumberFormatException before any
                // static is updated. The catch below then returns to the main screen without
                // writing the record.
                numberValue = Integer.parseInt(numberField.getString());
                // All statics are copied from the widgets before anything is written. If storage
                // then fails, the statics hold the new values while the stored record keeps the
                // old ones.
                secondChoiceIndex = secondChoice.getSelectedIndex();
                thirdChoiceIndex = thirdChoice.getSelectedIndex();
                fourthChoiceIndex = fourthChoice.getSelectedIndex();
                // constants[1] and constants[3] are 0 and 1, the two elements of each multiple
                // group.
                firstToggleOn = firstToggles.isSelected(constants[1]);
                secondToggleOn = firstToggles.isSelected(constants[3]);
                firstChoiceIndex = firstChoice.getSelectedIndex();
                thirdToggleOn = secondToggles.isSelected(constants[1]);
                fourthToggleOn = secondToggles.isSelected(constants[3]);
                // This write order defines the record layout and must match load: the three choice
                // indexes, the number, two firstToggles flags, firstChoice, then two secondToggles
                // flags. For example, secondChoice at index 2 with every other field at 0 or false
                // writes bytes 00 00 00 02 first, then 20 zero bytes.
                output.writeInt(secondChoiceIndex);
                output.writeInt(thirdChoiceIndex);
                output.writeInt(fourthChoiceIndex);
                output.writeInt(numberValue);
                output.writeBoolean(firstToggleOn);
                output.writeBoolean(secondToggleOn);
                output.writeInt(firstChoiceIndex);
                output.writeBoolean(thirdToggleOn);
                output.writeBoolean(fourthToggleOn);
                // Built exactly as in load. Changing only one of the two copies would make saved
                // settings unreadable at the next load.
                byte[] nameBytes = new byte[constants[26]];
                nameBytes[constants[1]] = (byte) constants[1];
                nameBytes[constants[3]] = (byte) constants[112];
                nameBytes[constants[5]] = (byte) constants[1];
                nameBytes[constants[6]] = (byte) constants[107];
                nameBytes[constants[8]] = (byte) constants[1];
                nameBytes[constants[0]] = (byte) constants[21];
                nameBytes[constants[10]] = (byte) constants[1];
                nameBytes[constants[11]] = (byte) constants[21];
                nameBytes[constants[13]] = (byte) constants[1];
                nameBytes[constants[14]] = (byte) constants[9];
                nameBytes[constants[16]] = (byte) constants[1];
                nameBytes[constants[17]] = (byte) constants[43];
                nameBytes[constants[19]] = (byte) constants[1];
                nameBytes[constants[20]] = (byte) constants[56];
                nameBytes[constants[22]] = (byte) constants[1];
                nameBytes[constants[23]] = (byte) constants[116];
                nameBytes[constants[24]] = (byte) constants[1];
                nameBytes[constants[15]] = (byte) constants[117];
                // buffer already holds all nine fields at this point, and they form the record's
                // whole content.
                Storage.writeRecord(TextCodec.packBytesAsChars(nameBytes), buffer.toByteArray());
                output.flush();
                buffer.flush();
                // After a successful write, a fixed confirmation text is built and passed to
                // Util.log. This method does not show it on screen.
                byte[] messageBytes = new byte[constants[67]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[3]] = (byte) constants[115];
                messageBytes[constants[5]] = (byte) constants[3];
                messageBytes[constants[6]] = (byte) constants[59];
                messageBytes[constants[8]] = (byte) constants[1];
                messageBytes[constants[0]] = (byte) constants[28];
                messageBytes[constants[10]] = (byte) constants[1];
                messageBytes[constants[11]] = (byte) constants[12];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[14]] = (byte) constants[48];
                messageBytes[constants[16]] = (byte) constants[1];
                messageBytes[constants[17]] = (byte) constants[7];
                messageBytes[constants[19]] = (byte) constants[1];
                messageBytes[constants[20]] = (byte) constants[9];
                messageBytes[constants[22]] = (byte) constants[1];
                messageBytes[constants[23]] = (byte) constants[12];
                messageBytes[constants[24]] = (byte) constants[3];
                messageBytes[constants[15]] = (byte) constants[15];
                messageBytes[constants[26]] = (byte) constants[2];
                messageBytes[constants[27]] = (byte) constants[18];
                messageBytes[constants[29]] = (byte) constants[1];
                messageBytes[constants[30]] = (byte) constants[21];
                messageBytes[constants[31]] = (byte) constants[1];
                messageBytes[constants[32]] = (byte) constants[12];
                messageBytes[constants[34]] = (byte) constants[1];
                messageBytes[constants[35]] = (byte) constants[21];
                messageBytes[constants[36]] = (byte) constants[1];
                messageBytes[constants[37]] = (byte) constants[47];
                messageBytes[constants[39]] = (byte) constants[1];
                messageBytes[constants[40]] = (byte) constants[7];
                messageBytes[constants[2]] = (byte) constants[1];
                messageBytes[constants[52]] = (byte) constants[43];
                messageBytes[constants[12]] = (byte) constants[1];
                messageBytes[constants[53]] = (byte) constants[47];
                messageBytes[constants[54]] = (byte) constants[1];
                messageBytes[constants[55]] = (byte) constants[12];
                messageBytes[constants[57]] = (byte) constants[1];
                messageBytes[constants[58]] = (byte) constants[48];
                messageBytes[constants[60]] = (byte) constants[1];
                messageBytes[constants[61]] = (byte) constants[103];
                messageBytes[constants[63]] = (byte) constants[1];
                messageBytes[constants[64]] = (byte) constants[43];
                messageBytes[constants[65]] = (byte) constants[1];
                messageBytes[constants[66]] = (byte) constants[56];
                Util.log(TextCodec.packBytesAsChars(messageBytes));
            } catch (Exception e) {
                // Any failure, such as the NumberFormatException noted above or a storage error,
                // returns to the main screen with no message. The early return skips the line
                // below, which would set the same screen again.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
        }
        // Reached after a successful save and for every non-save command.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    // Polls the server while connecting is set, until the item list has been received.
    public static void runNetworkLoop() {
        // The loop runs while connecting is true, because isUnset(connecting ? 1 : 0) is false
        // exactly then. Each pass opens a fresh socket, so state carried between passes lives only
        // in accepted, handshakeSent, receivedNames and ResultLog.results.
        while (!isUnset(connecting ? 1 : 0)) {
            try {
                // Until a handshake has been written, the retry screen is shown on every pass,
                // including the first.
                if (isUnset(handshakeSent ? 1 : 0)) {
                    ScreenManager.showRetry();
                }
                // Pauses 3120 ms before each attempt. An interrupt during the sleep lands in the
                // outer catch, which simply starts the next pass.
                Thread.sleep(3120L);
                // The host text is rebuilt from the table on every pass and, like the port, is
                // never stored between passes.
                byte[] hostBytes = new byte[constants[2]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[3]] = (byte) constants[72];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[6]] = (byte) constants[73];
                hostBytes[constants[8]] = (byte) constants[1];
                hostBytes[constants[0]] = (byte) constants[74];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[69];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[76];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[77];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[78];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[69];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[15]] = (byte) constants[78];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[80];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[81];
                hostBytes[constants[31]] = (byte) constants[1];
                hostBytes[constants[32]] = (byte) constants[69];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[73];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[74];
                hostBytes[constants[39]] = (byte) constants[1];
                hostBytes[constants[40]] = (byte) constants[72];
                String host = TextCodec.packBytesAsChars(hostBytes);
                // Port value from the table; it is used only for Connections.open below.
                int port = constants[161];
                // try-with-resources closes the socket at the end of each pass, whether the
                // exchange succeeds or throws.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on (constants[3] != 0 is true), so println pushes the
                    // handshake out immediately. Without it the line could sit in the writer while
                    // the readLine below waits for the server's reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The handshake is sent only while accepted is false, so a connection that
                    // follows an accepted pass sends nothing before reading.
                    if (isUnset(accepted ? 1 : 0)) {
                        writer.println(Session.handshakeLine);
                        handshakeSent = constants[3] != 0;
                    }
                    // readLine returns null at end of stream, so a server that closes without
                    // replying causes a NullPointerException here. The catch below handles it as a
                    // connection error. Only the status line is trimmed; later lines are used as
                    // received.
                    String status = reader.readLine().trim();
                    // A two-slot array converted to the token that the trimmed status line must
                    // equal. Any other status leaves accepted false, and the server's next line is
                    // shown as a message.
                    byte[] tokenBytes = new byte[constants[5]];
                    tokenBytes[constants[1]] = (byte) constants[1];
                    tokenBytes[constants[3]] = (byte) constants[72];
                    accepted = status.equals(TextCodec.packBytesAsChars(tokenBytes));
                    if (isSet(accepted ? 1 : 0)) {
                        // An accepted reply consists of a header line, a decimal count n, n body
                        // lines, a trailer line, then the item line and the name line.
                        // Integer.parseInt does not trim, so a count such as "3 " or a missing
                        // line throws into the catch below.
                        String header = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Runs lineCount times, while line < lineCount, so a zero or negative
                        // count gives an empty body. Each body line is followed by the text built
                        // from lineBreakBytes, so body lines "a" and "b" become a, break, b,
                        // break.
                        for (int line = constants[1]; !isAtLeast(line, lineCount); line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreakBytes = new byte[constants[5]];
                            lineBreakBytes[constants[1]] = (byte) constants[1];
                            lineBreakBytes[constants[3]] = (byte) constants[16];
                            appended.append(TextCodec.packBytesAsChars(lineBreakBytes));
                        }
                        String trailer = reader.readLine();
                        // Header, body and trailer are added as three consecutive entries before
                        // the items are parsed. They therefore stay in ResultLog.results even if
                        // item parsing fails, and a later accepted pass adds three more.
                        ResultLog.results.addElement(header);
                        ResultLog.results.addElement(body.toString());
                        ResultLog.results.addElement(trailer);
                        String itemData = reader.readLine();
                        String nameData = reader.readLine();
                        byte[] separatorBytes = new byte[constants[5]];
                        separatorBytes[constants[1]] = (byte) constants[1];
                        separatorBytes[constants[3]] = (byte) constants[67];
                        // Util.split cuts the name line at the separator text, and each piece is
                        // trimmed before being appended, so spaces around separators are dropped.
                        String[] names = Util.split(nameData, TextCodec.packBytesAsChars(separatorBytes));
                        for (int index = constants[1]; !isAtLeast(index, names.length); index++) {
                            receivedNames.addElement(names[index].trim());
                        }
                        // Cleared before the items are parsed, so the dialog reference is null
                        // even when parsing then fails.
                        ScreenManager.dialog = null;
                        try {
                            byte[] itemSeparatorBytes = new byte[constants[5]];
                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                            itemSeparatorBytes[constants[3]] = (byte) constants[67];
                            // The item line is split with a separator built the same way as the
                            // name separator, one item per piece.
                            String[] items = Util.split(itemData, TextCodec.packBytesAsChars(itemSeparatorBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every item has parsed. A failure partway leaves the old arrays in
                            // place.
                            String[] newItemNames = new String[items.length];
                            String[] newItemLabels = new String[items.length];
                            short[] newItemFlags = new short[items.length];
                            byte[] newItemTypes = new byte[items.length];
                            int[] newItemIds = new int[items.length];
                            // Each item needs at least four fields: name, label, a value that must
                            // parse as a short (-32768 to 32767) and one that must parse as a byte
                            // (-128 to 127). Fewer fields throw ArrayIndexOutOfBoundsException,
                            // and a value such as 40000 for the short throws
                            // NumberFormatException; both land in the catch below.
                            for (int index = constants[1]; !isAtLeast(index, items.length); index++) {
                                // Trimming applies to the whole item before it is split into
                                // fields, not to each field. A space next to a field separator
                                // therefore reaches parseShort or parseByte, and those methods
                                // reject it.
                                String item = items[index].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[3]] = (byte) constants[82];
                                String[] fields = Util.split(item, TextCodec.packBytesAsChars(fieldSeparatorBytes));
                                newItemNames[index] = fields[constants[1]];
                                newItemLabels[index] = fields[constants[3]];
                                newItemFlags[index] = Short.parseShort(fields[constants[5]]);
                                newItemTypes[index] = Byte.parseByte(fields[constants[6]]);
                                // An id is the item's position in the line, so three items get ids
                                // 0, 1 and 2.
                                newItemIds[index] = index;
                            }
                            // The arrays are assigned here in one run, after the loop has parsed
                            // every item.
                            MainMidlet.itemNames = newItemNames;
                            MainMidlet.itemLabels = newItemLabels;
                            MainMidlet.itemFlags = newItemFlags;
                            MainMidlet.itemTypes = newItemTypes;
                            MainMidlet.itemIds = newItemIds;
                            // saveItems runs before Storage.deleteAllRecords. The screens are then
                            // rebuilt and the renderer refreshed, so they show the new arrays.
                            MainMidlet.saveItems();
                            Storage.deleteAllRecords();
                            ScreenManager.initScreens();
                            ScreenManager.renderer.refresh();
                            // constants[1] is 0, so connecting becomes false and the while
                            // condition ends the loop after this pass.
                            connecting = constants[1] != 0;
                        } catch (Exception e) {
                            // On a parse failure connecting stays true, so the loop tries again
                            // after the next pause. accepted is still true, so that next
                            // connection sends no handshake.
                            byte[] errorBytes = new byte[constants[73]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[3]] = (byte) constants[115];
                            errorBytes[constants[5]] = (byte) constants[2];
                            errorBytes[constants[6]] = (byte) constants[162];
                            errorBytes[constants[8]] = (byte) constants[1];
                            errorBytes[constants[0]] = (byte) constants[9];
                            errorBytes[constants[10]] = (byte) constants[1];
                            errorBytes[constants[11]] = (byte) constants[12];
                            errorBytes[constants[13]] = (byte) constants[1];
                            errorBytes[constants[14]] = (byte) constants[102];
                            errorBytes[constants[16]] = (byte) constants[1];
                            errorBytes[constants[17]] = (byte) constants[33];
                            errorBytes[constants[19]] = (byte) constants[1];
                            errorBytes[constants[20]] = (byte) constants[25];
                            errorBytes[constants[22]] = (byte) constants[1];
                            errorBytes[constants[23]] = (byte) constants[122];
                            errorBytes[constants[24]] = (byte) constants[1];
                            errorBytes[constants[15]] = (byte) constants[12];
                            errorBytes[constants[26]] = (byte) constants[1];
                            errorBytes[constants[27]] = (byte) constants[122];
                            errorBytes[constants[29]] = (byte) constants[1];
                            errorBytes[constants[30]] = (byte) constants[25];
                            errorBytes[constants[31]] = (byte) constants[1];
                            errorBytes[constants[32]] = (byte) constants[43];
                            errorBytes[constants[34]] = (byte) constants[1];
                            errorBytes[constants[35]] = (byte) constants[47];
                            errorBytes[constants[36]] = (byte) constants[1];
                            errorBytes[constants[37]] = (byte) constants[12];
                            errorBytes[constants[39]] = (byte) constants[1];
                            errorBytes[constants[40]] = (byte) constants[44];
                            errorBytes[constants[2]] = (byte) constants[1];
                            errorBytes[constants[52]] = (byte) constants[45];
                            errorBytes[constants[12]] = (byte) constants[1];
                            errorBytes[constants[53]] = (byte) constants[48];
                            errorBytes[constants[54]] = (byte) constants[1];
                            errorBytes[constants[55]] = (byte) constants[47];
                            errorBytes[constants[57]] = (byte) constants[1];
                            errorBytes[constants[58]] = (byte) constants[12];
                            errorBytes[constants[60]] = (byte) constants[1];
                            errorBytes[constants[61]] = (byte) constants[44];
                            errorBytes[constants[63]] = (byte) constants[1];
                            errorBytes[constants[64]] = (byte) constants[107];
                            errorBytes[constants[65]] = (byte) constants[1];
                            errorBytes[constants[66]] = (byte) constants[109];
                            errorBytes[constants[67]] = (byte) constants[1];
                            errorBytes[constants[68]] = (byte) constants[51];
                            errorBytes[constants[69]] = (byte) constants[1];
                            errorBytes[constants[70]] = (byte) constants[107];
                            errorBytes[constants[71]] = (byte) constants[1];
                            errorBytes[constants[72]] = (byte) constants[109];
                            // The fixed error text goes through ScreenManager.showLoading, the
                            // same screen used for rejected statuses and connection errors.
                            ScreenManager.showLoading(TextCodec.packBytesAsChars(errorBytes));
                        }
                    } else {
                        // Rejected status: the server's next line is passed to showLoading as is,
                        // without trimming or a null check.
                        ScreenManager.showLoading(reader.readLine());
                    }
                } catch (Exception e) {
                    // Socket, protocol and number-format failures land here. The stack trace is
                    // printed and a fixed message is shown, and because connecting is left
                    // unchanged the loop continues.
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[80]];
                    errorBytes[constants[1]] = (byte) constants[1];
                    errorBytes[constants[3]] = (byte) constants[117];
                    errorBytes[constants[5]] = (byte) constants[1];
                    errorBytes[constants[6]] = (byte) constants[47];
                    errorBytes[constants[8]] = (byte) constants[1];
                    errorBytes[constants[0]] = (byte) constants[103];
                    errorBytes[constants[10]] = (byte) constants[1];
                    errorBytes[constants[11]] = (byte) constants[43];
                    errorBytes[constants[13]] = (byte) constants[1];
                    errorBytes[constants[14]] = (byte) constants[56];
                    errorBytes[constants[16]] = (byte) constants[1];
                    errorBytes[constants[17]] = (byte) constants[12];
                    errorBytes[constants[19]] = (byte) constants[1];
                    errorBytes[constants[20]] = (byte) constants[21];
                    errorBytes[constants[22]] = (byte) constants[1];
                    errorBytes[constants[23]] = (byte) constants[47];
                    errorBytes[constants[24]] = (byte) constants[2];
                    errorBytes[constants[15]] = (byte) constants[106];
                    errorBytes[constants[26]] = (byte) constants[1];
                    errorBytes[constants[27]] = (byte) constants[12];
                    errorBytes[constants[29]] = (byte) constants[1];
                    errorBytes[constants[30]] = (byte) constants[41];
                    errorBytes[constants[31]] = (byte) constants[2];
                    errorBytes[constants[32]] = (byte) constants[120];
                    errorBytes[constants[34]] = (byte) constants[1];
                    errorBytes[constants[35]] = (byte) constants[21];
                    errorBytes[constants[36]] = (byte) constants[1];
                    errorBytes[constants[37]] = (byte) constants[12];
                    errorBytes[constants[39]] = (byte) constants[1];
                    errorBytes[constants[40]] = (byte) constants[43];
                    errorBytes[constants[2]] = (byte) constants[2];
                    errorBytes[constants[52]] = (byte) constants[163];
                    errorBytes[constants[12]] = (byte) constants[1];
                    errorBytes[constants[53]] = (byte) constants[9];
                    errorBytes[constants[54]] = (byte) constants[1];
                    errorBytes[constants[55]] = (byte) constants[12];
                    errorBytes[constants[57]] = (byte) constants[1];
                    errorBytes[constants[58]] = (byte) constants[21];
                    errorBytes[constants[60]] = (byte) constants[2];
                    errorBytes[constants[61]] = (byte) constants[164];
                    errorBytes[constants[63]] = (byte) constants[1];
                    errorBytes[constants[64]] = (byte) constants[9];
                    errorBytes[constants[65]] = (byte) constants[1];
                    errorBytes[constants[66]] = (byte) constants[12];
                    errorBytes[constants[67]] = (byte) constants[1];
                    errorBytes[constants[68]] = (byte) constants[44];
                    errorBytes[constants[69]] = (byte) constants[1];
                    errorBytes[constants[70]] = (byte) constants[107];
                    errorBytes[constants[71]] = (byte) constants[1];
                    errorBytes[constants[72]] = (byte) constants[109];
                    errorBytes[constants[73]] = (byte) constants[1];
                    errorBytes[constants[74]] = (byte) constants[51];
                    errorBytes[constants[75]] = (byte) constants[1];
                    errorBytes[constants[76]] = (byte) constants[107];
                    errorBytes[constants[77]] = (byte) constants[1];
                    errorBytes[constants[78]] = (byte) constants[109];
                    ScreenManager.showLoading(TextCodec.packBytesAsChars(errorBytes));
                }
            } catch (Exception e) {
                // Try again on the next pass.
                continue;
            }
        }
    }

    /**
     * Allocates 165 slots and fills each one from XOR, shift, addition and string-length
     * arithmetic, so every value is fixed once the method returns. In Java, + and - bind tighter
     * than <<, and << binds tighter than ^, so a ^ b << c means a ^ (b << c). Any index used
     * elsewhere must be below 165; a new value needs both a larger array and its own assignment.
     */
    private static void initConstants() {
        constants = new int[165];
        // 0x20 ^ 0x25 is 5, which cinitclone uses as the starting numberValue.
        constants[0] = 0x20 ^ 0x25;
        // Any value ANDed with its own complement is 0, so this slot supplies the zero used as the
        // first index, the false flag and the command priority.
        constants[1] = (0x97 ^ 0xc2) & ~(0x97 ^ 0xc2);
        constants[2] = ((0x96 ^ 0x8f) << "   ".length() ^ 133 + 72 - 38 + 32) << " ".length();
        // " ".length() is 1 and "   ".length() is 3. These two lengths are the base of most shifts
        // below: constants[5] is 1 << 1 = 2 and constants[8] is 1 << (1 << 1) = 4.
        constants[3] = " ".length();
        constants[4] = 0x17 ^ 0x54;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = -((0x5f ^ 0x4c) << "   ".length() ^ (0x61 ^ 0x76) << "   ".length());
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = (0x44 ^ 0x5f) << " ".length() ^ (0x79 ^ 0x26);
        constants[10] = "   ".length() << " ".length();
        // (0x85 ^ 0x9c) is 25, shifted to 50, and 0x4a ^ 0x7f is 53, so the slot holds 50 ^ 53 =
        // 7, the exit command's type.
        constants[11] = (0x85 ^ 0x9c) << " ".length() ^ (0x4a ^ 0x7f);
        constants[12] = " ".length() << (0x4c ^ 0x49);
        constants[13] = " ".length() << "   ".length();
        // Worked out as ((0xa5 ^ 0xb0) << 2) ^ (0x78 ^ 0x25) = 84 ^ 93 = 9, the numeric field's
        // maximum size.
        constants[14] = (0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x78 ^ 0x25);
        constants[15] = 0x60 ^ 0x35 ^ (0x72 ^ 0x63) << (" ".length() << " ".length());
        constants[16] = (30 + 49 - -10 + 48 ^ (0x36 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0x3a ^ 0x31;
        constants[18] = -(0x75 ^ 0x7a ^ (0x27 ^ 4) << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x72 ^ 0x27 ^ (0x88 ^ 0x83) << "   ".length();
        constants[21] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
        constants[22] = (0x3e ^ 0x39) << " ".length();
        constants[23] = 0x72 ^ 0x51 ^ (2 ^ 9) << (" ".length() << " ".length());
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x6f ^ 0x74) << "   ".length() ^ 171 + 38 - 107 + 83;
        constants[26] = (0x30 ^ 0x39) << " ".length();
        constants[27] = 0x19 ^ 0x6a ^ "   ".length() << (0x76 ^ 0x73);
        constants[28] = 0x6b ^ 0x1e;
        constants[29] = (0x37 ^ 0x32) << (" ".length() << " ".length());
        constants[30] = 0x6f ^ 0x7a;
        constants[31] = ((0xaf ^ 0xa4) << "   ".length() ^ (0x6c ^ 0x3f)) << " ".length();
        constants[32] = 0x37 ^ 0x78 ^ (0x77 ^ 0x7c) << "   ".length();
        constants[33] = (0x54 ^ 0x4b) << " ".length() ^ (0xf6 ^ 0xa7);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x46 ^ 0x5f;
        constants[36] = (0x39 ^ 0x34) << " ".length();
        constants[37] = 0x26 ^ 0x3d;
        constants[38] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()));
        constants[39] = (0xab ^ 0xac) << (" ".length() << " ".length());
        constants[40] = 0x24 ^ 0x39;
        constants[41] = (0x7d ^ 0x52) << " ".length() ^ (0xab ^ 0x9e);
        constants[42] = (0x46 ^ 0x41 ^ (0xd ^ 4) << " ".length()) << (" ".length() << " ".length());
        constants[43] = ((0x92 ^ 0x9b) << "   ".length() ^ 109 + 6 - 94 + 106) << " ".length();
        constants[44] = 0x3a ^ 0x49;
        constants[45] = -(0x60 ^ 0x2d ^ (0x80 ^ 0xa9) << " ".length());
        constants[46] = (0x86 ^ 0x8f) << "   ".length();
        constants[47] = (0x48 ^ 0x45) << "   ".length();
        constants[48] = (0x7c ^ 0x15) << " ".length() ^ 157 + 143 - 165 + 42;
        constants[49] = -(6 ^ 0x5b);
        constants[50] = 0xdc ^ 0xad;
        constants[51] = (0x8b ^ 0xb0) << " ".length();
        constants[52] = 35 + 81 - -6 + 39 ^ (0x63 ^ 0x3c) << " ".length();
        constants[53] = 0xb ^ 0x4e ^ (0x49 ^ 0x50) << (" ".length() << " ".length());
        constants[54] = ((0x87 ^ 0x9a) << (" ".length() << " ".length()) ^ (0x60 ^ 5)) << " ".length();
        constants[55] = 0xc ^ 0x2f;
        constants[56] = (0xa9 ^ 0xa0) << "   ".length() ^ (0x93 ^ 0xbc);
        constants[57] = (0x18 ^ 0x11) << (" ".length() << " ".length());
        constants[58] = 0x15 ^ 0x30;
        constants[59] = -((0x73 ^ 0x4c) << (" ".length() << " ".length())
                ^ (0xe8 ^ 0xc3) << (" ".length() << " ".length()));
        constants[60] = (0x80 ^ 0x93) << " ".length();
        constants[61] = 0x48 ^ 0x55 ^ (0xde ^ 0xc3) << " ".length();
        constants[62] = -((0x76 ^ 0x71) << (" ".length() << (" ".length() << " ".length())) ^ (0xd3 ^ 0x80));
        constants[63] = ((0xa1 ^ 0xac) << " ".length() ^ (0x1c ^ 3)) << "   ".length();
        constants[64] = 0x53 ^ 0x7a;
        constants[65] = (25 + 47 - -23 + 46 ^ (0x18 ^ 0xb) << "   ".length()) << " ".length();
        constants[66] = 0x56 ^ 0x7d;
        constants[67] = (0x44 ^ 0x55 ^ (0x11 ^ 0x1c) << " ".length()) << (" ".length() << " ".length());
        constants[68] = 0x83 ^ 0xae;
        constants[69] = (0x49 ^ 0x5e) << " ".length();
        constants[70] = (0x76 ^ 0x79) << (" ".length() << " ".length()) ^ (0x2d ^ 0x3e);
        constants[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[72] = 0xa9 ^ 0x98;
        constants[73] = (48 + 119 - 105 + 83 ^ (0x1b ^ 0xa) << "   ".length()) << " ".length();
        constants[74] = 0x72 ^ 0x41;
        constants[75] = (44 + 25 - 23 + 99 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[76] = 0x40 ^ 0x73 ^ "   ".length() << " ".length();
        constants[77] = (0x73 ^ 0x68) << " ".length();
        constants[78] = (0x91 ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ 96 + 56 - 65 + 48;
        constants[79] = -(11 + 65 - -49 + 34 ^ 125 + 48 - 76 + 40);
        constants[80] = (0x4a ^ 0x4d) << "   ".length();
        constants[81] = 0x4d ^ 0x74;
        constants[82] = ((0x2c ^ 0x67) << " ".length() ^ 111 + 111 - 156 + 73) << " ".length();
        constants[83] = (0xcf ^ 0x84) << " ".length() ^ 151 + 46 - 28 + 4;
        constants[84] = ((0x72 ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 123 - 62 + 25)
                << (" ".length() << " ".length());
        constants[85] = (0x75 ^ 0x2e) << " ".length() ^ 131 + 19 - 94 + 83;
        constants[86] = (0x15 ^ 0xa) << " ".length();
        constants[87] = (0x3a ^ 0x2f) << "   ".length() ^ 75 + 32 - 54 + 98;
        constants[88] = " ".length() << ("   ".length() << " ".length());
        constants[89] = 0x6b ^ 4 ^ (0x1a ^ 0xd) << " ".length();
        constants[90] = (0xfc ^ 0x8f ^ (0x45 ^ 0x6c) << " ".length()) << " ".length();
        constants[91] = (0x9e ^ 0x8f) << (" ".length() << " ".length());
        constants[92] = 0x71 ^ 0x34;
        constants[93] = (0x48 ^ 0x6b) << " ".length();
        constants[94] = 0x17 ^ 0x50;
        constants[95] = -((0x56 ^ 0x45) << (" ".length() << " ".length()) ^ (0xcb ^ 0xb0));
        constants[96] = -(0xd5 ^ 0xc0);
        constants[97] = -(0x26 ^ 0x69 ^ (0x64 ^ 0x55) << " ".length());
        constants[98] = (0xb0 ^ 0xad ^ (0x6f ^ 0x68) << "   ".length()) << " ".length();
        constants[99] = (0xbf ^ 0x8e) << " ".length();
        constants[100] = -(0xe1 ^ 0xb2);
        constants[101] = (0x2f ^ 0x48) << " ".length() ^ 97 + 119 - 168 + 87;
        constants[102] = ((0xda ^ 0xc7) << " ".length() ^ (0x4e ^ 0x6f)) << (" ".length() << " ".length());
        constants[103] = -(0x9f ^ 0x93);
        constants[104] = -((0x52 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x6b ^ 0x7a));
        constants[105] = 0x3c ^ 0x45;
        constants[106] = -(0x92 ^ 0xaf);
        constants[107] = (0x5b ^ 0x4e) << (" ".length() << " ".length()) ^ (0xb9 ^ 0x88);
        constants[108] = -(0x9b ^ 0xba);
        constants[109] = ((0xbe ^ 0xa9) << "   ".length() ^ 108 + 46 - 96 + 71) << " ".length();
        constants[110] = -(89 + 61 - 140 + 205 ^ (0x70 ^ 0x37) << " ".length());
        constants[111] = 0x8c ^ 0xa3 ^ (0xac ^ 0x8d) << " ".length();
        constants[112] = 0 ^ 0x53;
        constants[113] = -(" ".length() << (0x3e ^ 0x3b) ^ (0x6e ^ 0xd));
        constants[114] = -(0xf8 ^ 0xa3);
        constants[115] = (0x77 ^ 0x64) << (" ".length() << " ".length());
        constants[116] = ((0 ^ 0x45) << " ".length() ^ 3 + 78 - -1 + 61)
                << (" ".length() << (" ".length() << " ".length()));
        constants[117] = 5 ^ 0x4e;
        constants[118] = -(0x3c ^ 0x41 ^ "   ".length() << (0xb8 ^ 0xbd));
        constants[119] = -(0x38 ^ 0x67);
        constants[120] = -(141 + 88 - 143 + 143 ^ (0xa4 ^ 0x8d) << (" ".length() << " ".length()));
        constants[121] = -(0x76 ^ 0x62);
        constants[122] = (0x21 ^ 0x38) << (" ".length() << " ".length());
        constants[123] = -((0xa6 ^ 0x81) << (" ".length() << " ".length()) ^ 92 + 29 - 85 + 119);
        constants[124] = (8 ^ 0x4b) << " ".length();
        constants[125] = -(0x40 ^ 0x17);
        constants[126] = -(0x6a ^ 0x74);
        constants[127] = -(0x9c ^ 0x91);
        constants[128] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0xb7 ^ 0xa6);
        constants[129] = (0x16 ^ 0x3b ^ (0x1a ^ 0x1f) << " ".length()) << " ".length();
        constants[130] = (0x86 ^ 0x97) << "   ".length() ^ 5 + 190 - 26 + 30;
        constants[131] = " ".length() << "   ".length() ^ (0xe9 ^ 0xb0);
        constants[132] = (0x35 ^ 0x1c) << " ".length();
        constants[133] = 0x88 ^ 0xc5 ^ "   ".length() << "   ".length();
        constants[134] = (0xbc ^ 0x97) << " ".length();
        constants[135] = 0xfd ^ 0x92 ^ (0x71 ^ 0x76) << "   ".length();
        constants[136] = (0x3d ^ 0x36) << "   ".length();
        constants[137] = 0x19 ^ 0x36 ^ (0x9b ^ 0xa0) << " ".length();
        constants[138] = ((0x45 ^ 0x10) << " ".length() ^ 33 + 122 - 38 + 18) << " ".length();
        constants[139] = (0x33 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 56 - 119 + 124;
        constants[140] = (104 + 139 - 158 + 98 ^ (0x4f ^ 0x4a) << (9 ^ 0xc)) << (" ".length() << " ".length());
        constants[141] = 0x9b ^ 0xc6;
        constants[142] = ((0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 145 + 119 - 120 + 19) << " ".length();
        constants[143] = 2 ^ 0x5d;
        constants[144] = "   ".length() << (0xa9 ^ 0xac);
        constants[145] = (0x9d ^ 0xae) << " ".length();
        constants[146] = (0xf2 ^ 0xc3 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[147] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 82 - 42 + 27)
                << "   ".length();
        constants[148] = 65 + 17 - -39 + 102 ^ (0x6d ^ 0x78) << "   ".length();
        constants[149] = (0x5f ^ 0x62) << " ".length();
        constants[150] = 0x2f ^ 0x54;
        constants[151] = (0x2d ^ 0x32) << (" ".length() << " ".length());
        constants[152] = 0x21 ^ 0x5c;
        constants[153] = (0xa1 ^ 0x9e) << " ".length();
        constants[154] = 66 + 105 - 71 + 27;
        constants[155] = " ".length() << (0xa0 ^ 0xa7);
        constants[156] = 44 + 77 - 8 + 16;
        constants[157] = (0xd9 ^ 0x98) << " ".length();
        constants[158] = 45 + 49 - -7 + 30;
        constants[159] = (67 + 20 - 37 + 93 ^ (0xd ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
        constants[160] = 4 + 12 - -70 + 47;
        // The four terms are added first and the sum is then shifted left by one, because + binds
        // tighter than <<. Any edit to this slot changes the port used by runNetworkLoop.
        constants[161] = 832 + 3170 - 3882 + 3213 << " ".length();
        constants[162] = -(11 + 114 - 10 + 38 ^ (0x1a ^ 0x11) << (" ".length() << (" ".length() << " ".length())));
        constants[163] = -((7 ^ 0x10) << "   ".length() ^ 8 + 148 - 114 + 109);
        constants[164] = -(0x4b ^ 0x6e);
    }

    /**
     * Loops in this class run while !isAtLeast(i, n), that is while i < n, so an empty array or a
     * zero count runs zero times.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Used only on the result of Storage.readRecord, to decide whether load reads anything.
     */
    private static boolean isPresent(Object value) {
        return value != null;
    }

    /**
     * Tests reference identity, not equals, which is how commandAction tells saveCommand apart
     * from the other command.
     */
    private static boolean isSame(Object value, Object other) {
        return value == other;
    }

    /**
     * Callers pass flag ? 1 : 0, so this is true exactly when the flag is true.
     */
    private static boolean isSet(int value) {
        return value != 0;
    }

    /**
     * Counterpart of isSet; true exactly when the flag passed as 1 or 0 is false.
     */
    private static boolean isUnset(int value) {
        return value == 0;
    }

    /**
     * Resets every static to its language default, including numberValue to 0 rather than
     * constants[0]. It also nulls the table and receivedNames, so cinitclone must run again before
     * the constructor, load, a save or runNetworkLoop is used; until then their first table access
     * throws NullPointerException.
     */
    public static void clears() {
        secondChoiceIndex = 0;
        thirdChoiceIndex = 0;
        fourthChoiceIndex = 0;
        firstChoiceIndex = 0;
        numberValue = 0;
        secondToggleOn = false;
        firstToggleOn = false;
        thirdToggleOn = false;
        fourthToggleOn = false;
        connecting = false;
        accepted = false;
        // After this, receivedNames.addElement in runNetworkLoop would throw until cinitclone
        // creates a new list.
        receivedNames = null;
        handshakeSent = false;
        // Released last; initConstants allocates a fresh table the next time cinitclone runs.
        constants = null;
    }
}
