/*
 * Holds the application's settings in public static fields, restores them from a record store, and
 * offers a single form for editing and saving them. loadSettings first has the fields at their
 * defaults from cinitclone, then overwrites them from the stored record when one exists, and
 * finally builds the one SettingsForm that getInstance returns. The constructor copies the current
 * values into text fields and choice groups, and itemStateChanged adds or removes the delay and
 * limit fields as the mode selection changes. On the save command, commandAction parses and checks
 * every item, copies the results into the statics, and writes them in the same field order
 * loadSettings reads; a rejected or unparsable value shows an error alert instead. Every label,
 * option, store name and message is built from the integer table that initConstants fills, so
 * loadSettings and the constructor need that table in place.
 */
package b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is its own command listener and item-state listener. The public statics are the
 * settings themselves and any code can read them. The private item fields exist only inside the
 * single instance and are read back only when the save command arrives.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * True when option 0 of enabledChoice is selected. When it is false, commandAction neither
     * parses nor range-checks the x and y fields, and xPos and yPos keep their previous values.
     * cinitclone sets it to false.
     */
    public static boolean enabled;
    /**
     * Comes from titleField, is trimmed on save, and is the first value in the record, written
     * with writeUTF. The field's 32-character cap keeps the encoded text far below writeUTF's
     * 65535-byte limit. cinitclone sets it to an empty string and clears sets it to null.
     */
    public static String title;
    /**
     * sizeX and sizeY come from three-character numeric fields and are stored as full ints. On
     * save, sizeX must pass Checks.isValid or nothing is stored, and a zero that passes is
     * replaced by -1. sizeY gets no check at all. cinitclone sets them to 72 and 22.
     */
    public static int sizeX;
    public static int sizeY;
    /**
     * rows and cols come from three-character fields and are stored without any range check.
     * cinitclone sets both to -1. Unlike the others, the cols field accepts any text, so a
     * non-numeric entry is only caught when parseInt fails during save.
     */
    public static int rows;
    public static int cols;
    /**
     * Parsed from a ten-character numeric field. Ten digits can exceed int range, and then
     * parseInt throws and the whole save ends in the general failure alert. cinitclone sets it to
     * 1000.
     */
    public static int level;
    /**
     * On save, xPos is accepted only from 0 through 23 and yPos only from 0 through 59, and only
     * when enabled is chosen. cinitclone sets both to -1. After each successful save, both are
     * passed to Engine.hourAt.
     */
    public static int xPos;
    public static int yPos;
    /**
     * Held as a short and parsed with Short.parseShort from a three-character field, so any entry
     * the field allows fits. After assignment, a value that both Checks.isValid and
     * Checks.isAllowed reject becomes -1, which is also the default from cinitclone.
     */
    public static short speed;
    /**
     * The selected index of the three-option modeChoice, so 0 to 2. Index 2 is the only value for
     * which the delay and limit fields sit on the form, both in the constructor and in
     * itemStateChanged. cinitclone sets it to 0.
     */
    public static byte mode;
    /**
     * Parsed with Byte.parseByte from a two-character numeric field, so it ranges from -9 to 99.
     * cinitclone sets it to 5. The field is on the form only while mode is 2, yet it is parsed on
     * every save, so its last text must still parse.
     */
    public static byte delay;
    /**
     * Parsed with Integer.parseInt from a two-character numeric field, like delay, but stored as
     * an int. cinitclone sets it to 7. It is parsed on every save, even while its field is off the
     * form.
     */
    public static int limit;
    /**
     * The selected index of the six-option kindChoice, so 0 to 5. cinitclone sets it to 2. A
     * stored value outside that range makes the constructor's setSelectedIndex throw.
     */
    public static byte kind;
    /**
     * style and scheme are each the selected index of a two-option exclusive group, so each is 0
     * or 1. cinitclone sets both to 0.
     */
    public static byte style;
    public static byte scheme;
    /**
     * The state of the single box in invertField. cinitclone sets it to false. Saving with it set
     * also sets Engine.info.totalBytes to false.
     */
    public static boolean invert;
    /**
     * Read from a one-character numeric field, so only a single digit can be typed. After saving
     * it is clamped to at most 6. cinitclone sets it to 0.
     */
    public static byte volume;
    /**
     * loop, debug and verbose are boxes 0, 1 and 2 of flagsChoice. cinitclone sets loop to false
     * and debug to true. It never touches verbose, so verbose starts at Java's default false and
     * keeps its current value when a load fails.
     */
    public static boolean loop;
    public static boolean debug;
    public static boolean verbose;
    /**
     * A ten-character numeric field. The value is read back as text and parsed on save, so an
     * empty entry makes the save fail with the general alert.
     */
    private final TextField levelField;
    private final TextField xField;
    private final TextField yField;
    private final TextField speedField;
    /**
     * delayField and limitField are built in the constructor, but they join the form, at positions
     * 12 and 13, only while mode 2 is chosen. itemStateChanged finds them at those positions by
     * reference.
     */
    private final TextField delayField;
    private final TextField limitField;
    /**
     * An exclusive group with two options. Option 0 stands for enabled being true; the constructor
     * applies that mapping and commandAction reverses it.
     */
    private final ChoiceGroup enabledChoice;
    /**
     * An exclusive group with three options; its selected index is stored directly as mode.
     */
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup kindChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup schemeChoice;
    /**
     * A multiple-choice group with a single option, so it acts as one checkbox whose state is
     * invert.
     */
    private final ChoiceGroup invertField;
    /**
     * A multiple-choice group whose three boxes hold loop, debug and verbose, in that order, in
     * both directions.
     */
    private final ChoiceGroup flagsChoice;
    private final TextField volumeField;
    /**
     * Accepts any text up to 32 characters. It is the only item that is never parsed; its text is
     * only trimmed before being stored.
     */
    private final TextField titleField;
    private final TextField sizeXField;
    private final TextField sizeYField;
    private final TextField rowsField;
    /**
     * Built with constraint 0, TextField.ANY, unlike the other numeric entries. Letters can be
     * typed into it and are rejected only when parseInt fails during save.
     */
    private final TextField colsField;
    /**
     * Kept so that commandAction can tell save from cancel by reference. The cancel command is not
     * stored and is recognized only by not being this object.
     */
    private final Command saveCommand;
    /**
     * The single form built at the end of loadSettings. It is null before that call and after
     * clears.
     */
    private static SettingsForm instance;
    /**
     * The integer table that initConstants fills. Every array size, index, byte value, item
     * position, field size, constraint and command type in this class is read from it, so it must
     * be filled before loadSettings or the constructor runs.
     */
    private static int[] ctorConstants;

    static {
        // Runs when the class is first used. It passes 28 to Static.regClass and then sets the
        // defaults through cinitclone, so the statics hold defaults before loadSettings or any
        // other member runs.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and resets every setting except verbose. Traced from the table:
     * enabled, invert and loop become false; mode, style, scheme and volume 0; rows, cols, xPos,
     * yPos and speed -1; kind 2; delay 5; limit 7; debug true; sizeX 72; sizeY 22; level 1000;
     * title the empty string.
     */
    public static void cinitclone() {
        // Must come first, because every later line reads ctorConstants. After clears the table is
        // null, and this call is what makes cinitclone usable again.
        initConstants();
        enabled = ctorConstants[0] != 0;
        title = "";
        sizeX = ctorConstants[1];
        sizeY = ctorConstants[2];
        rows = ctorConstants[3];
        cols = ctorConstants[3];
        level = ctorConstants[4];
        xPos = ctorConstants[3];
        yPos = ctorConstants[3];
        // -1 fits a short and the small defaults below fit a byte, so these narrowing casts keep
        // the values as they are.
        speed = (short) ctorConstants[3];
        mode = (byte) ctorConstants[0];
        delay = (byte) ctorConstants[5];
        limit = ctorConstants[6];
        kind = (byte) ctorConstants[7];
        style = (byte) ctorConstants[0];
        scheme = (byte) ctorConstants[0];
        invert = ctorConstants[0] != 0;
        volume = (byte) ctorConstants[0];
        loop = ctorConstants[0] != 0;
        // The only boolean that defaults to true, because its table entry is nonzero.
        debug = ctorConstants[8] != 0;
    }

    // Restores the saved settings; an unreadable record is deleted.
    public static void loadSettings() {
        // The store name is assembled into a byte array and turned into text by
        // StringDecoder.pairsToString. The same index and value pairs appear again for the delete
        // below and for the save in commandAction, and all three must stay identical or load,
        // delete and save would address different stores.
        byte[] storeNameBytes = new byte[ctorConstants[9]];
        storeNameBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[8]] = (byte) ctorConstants[10];
        storeNameBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        storeNameBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[5]] = (byte) ctorConstants[14];
        storeNameBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[6]] = (byte) ctorConstants[16];
        storeNameBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[18]] = (byte) ctorConstants[19];
        storeNameBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[21]] = (byte) ctorConstants[22];
        storeNameBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[24]] = (byte) ctorConstants[25];
        storeNameBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[27]] = (byte) ctorConstants[28];
        storeNameBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[30]] = (byte) ctorConstants[31];
        storeNameBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        storeNameBytes[ctorConstants[33]] = (byte) ctorConstants[34];
        byte[] data;
        // The record is used only when RecordStorage.loadRecord returns a non-null array. With no
        // record, the statics keep their current values, and the form is still built below.
        if (isNotNull(data = RecordStorage.loadRecord(StringDecoder.pairsToString(storeNameBytes)))) {
            // The bytes are wrapped in a DataInputStream, which reads the big-endian ints, shorts,
            // bytes and booleans that DataOutputStream wrote in commandAction.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                try {
                    // Each value is read back in exactly the order commandAction writes it.
                    // Adding, removing or reordering a field on one side only shifts every later
                    // read. readUTF expects the two-byte length prefix that writeUTF puts first.
                    title = dataStream.readUTF();
                    sizeX = dataStream.readInt();
                    sizeY = dataStream.readInt();
                    rows = dataStream.readInt();
                    cols = dataStream.readInt();
                    level = dataStream.readInt();
                    xPos = dataStream.readInt();
                    yPos = dataStream.readInt();
                    // enabled is stored after yPos rather than beside the other booleans, and this
                    // position must match writeBoolean(enabled) in commandAction.
                    enabled = dataStream.readBoolean();
                    speed = dataStream.readShort();
                    kind = dataStream.readByte();
                    mode = dataStream.readByte();
                    delay = dataStream.readByte();
                    style = dataStream.readByte();
                    limit = dataStream.readInt();
                    scheme = dataStream.readByte();
                    invert = dataStream.readBoolean();
                    volume = dataStream.readByte();
                    loop = dataStream.readBoolean();
                    debug = dataStream.readBoolean();
                    // This is the last value in the record. A shorter record throws EOFException
                    // at the first missing value, and the catch below handles that like any other
                    // failure.
                    verbose = dataStream.readBoolean();
                } catch (Exception e) {
                    // Built from the same pairs as the load name, so the store that is removed is
                    // the one just read.
                    byte[] deleteNameBytes = new byte[ctorConstants[9]];
                    deleteNameBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[8]] = (byte) ctorConstants[10];
                    deleteNameBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[11]] = (byte) ctorConstants[12];
                    deleteNameBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                    deleteNameBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[6]] = (byte) ctorConstants[16];
                    deleteNameBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[18]] = (byte) ctorConstants[19];
                    deleteNameBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[21]] = (byte) ctorConstants[22];
                    deleteNameBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[24]] = (byte) ctorConstants[25];
                    deleteNameBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[27]] = (byte) ctorConstants[28];
                    deleteNameBytes[ctorConstants[29]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[30]] = (byte) ctorConstants[31];
                    deleteNameBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                    deleteNameBytes[ctorConstants[33]] = (byte) ctorConstants[34];
                    // Deleting the store means the next loadSettings call finds no record and
                    // keeps the defaults, instead of failing on the same bytes again.
                    RecordStorage.deleteStore(StringDecoder.pairsToString(deleteNameBytes));
                    // Values read before the failure go back to their defaults.
                    cinitclone();
                }
            } finally {
                // Runs on both the success and failure paths. It closes the data stream and then
                // the byte array stream it wraps.
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException e) {
                    // a failed close is ignored
                }
            }
        }
        // Built on every path: after a good record, with no record, and after a deleted one. Each
        // item therefore starts from whatever the statics hold at this point.
        instance = new SettingsForm();
    }

    /**
     * Returns the form from the latest loadSettings call. It is null if loadSettings has not run
     * yet, or if clears has run since.
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Static because its result is the argument to super(...), where Java does not allow the
     * instance to be used yet. It assembles the form title from table pairs like every other
     * label.
     */
    private static String decodeTitle() {
        byte[] titleBytes = new byte[ctorConstants[26]];
        titleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        titleBytes[ctorConstants[8]] = (byte) ctorConstants[35];
        titleBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        titleBytes[ctorConstants[11]] = (byte) ctorConstants[36];
        titleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        titleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
        titleBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        titleBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        titleBytes[ctorConstants[17]] = (byte) ctorConstants[8];
        titleBytes[ctorConstants[18]] = (byte) ctorConstants[30];
        titleBytes[ctorConstants[20]] = (byte) ctorConstants[38];
        titleBytes[ctorConstants[21]] = (byte) ctorConstants[39];
        titleBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        titleBytes[ctorConstants[24]] = (byte) ctorConstants[25];
        return StringDecoder.pairsToString(titleBytes);
    }

    /**
     * Private, so the only instance comes from loadSettings. Builds each item from the current
     * statics and appends them in a fixed order whose positions itemStateChanged relies on. Then
     * adds the save and cancel commands, registers itself as both listeners, and sets each choice
     * to its stored selection.
     */
    private SettingsForm() {
        // The title text must exist before Form's constructor runs, which is why it comes from the
        // static decodeTitle.
        super(decodeTitle());
        // Label for delayField. The field is created below but not appended, because it joins the
        // form only for mode 2.
        byte[] delayLabelBytes = new byte[ctorConstants[40]];
        delayLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[8]] = (byte) ctorConstants[41];
        delayLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[11]] = (byte) ctorConstants[42];
        delayLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[5]] = (byte) ctorConstants[43];
        delayLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[6]] = (byte) ctorConstants[44];
        delayLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[18]] = (byte) ctorConstants[37];
        delayLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[21]] = (byte) ctorConstants[10];
        delayLabelBytes[ctorConstants[23]] = (byte) ctorConstants[38];
        delayLabelBytes[ctorConstants[24]] = (byte) ctorConstants[45];
        delayLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[27]] = (byte) ctorConstants[16];
        delayLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        delayLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[33]] = (byte) ctorConstants[46];
        delayLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[47]] = (byte) ctorConstants[48];
        delayLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[49]] = (byte) ctorConstants[50];
        delayLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[52]] = (byte) ctorConstants[53];
        delayLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        delayLabelBytes[ctorConstants[55]] = (byte) ctorConstants[37];
        // A two-character field with constraint 2, TextField.NUMERIC, starting from the current
        // delay. The mode check near the end of the constructor is what may insert it.
        delayField = new TextField(StringDecoder.pairsToString(delayLabelBytes), String.valueOf(delay), ctorConstants[7], ctorConstants[7]);
        // Label for limitField, built the same way as the delay label.
        byte[] limitLabelBytes = new byte[ctorConstants[56]];
        limitLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[8]] = (byte) ctorConstants[35];
        limitLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        limitLabelBytes[ctorConstants[13]] = (byte) ctorConstants[38];
        limitLabelBytes[ctorConstants[5]] = (byte) ctorConstants[57];
        limitLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        limitLabelBytes[ctorConstants[17]] = (byte) ctorConstants[8];
        limitLabelBytes[ctorConstants[18]] = (byte) ctorConstants[30];
        limitLabelBytes[ctorConstants[20]] = (byte) ctorConstants[38];
        limitLabelBytes[ctorConstants[21]] = (byte) ctorConstants[58];
        limitLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[24]] = (byte) ctorConstants[16];
        limitLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        limitLabelBytes[ctorConstants[29]] = (byte) ctorConstants[8];
        limitLabelBytes[ctorConstants[30]] = (byte) ctorConstants[30];
        limitLabelBytes[ctorConstants[32]] = (byte) ctorConstants[38];
        limitLabelBytes[ctorConstants[33]] = (byte) ctorConstants[59];
        limitLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[47]] = (byte) ctorConstants[37];
        limitLabelBytes[ctorConstants[2]] = (byte) ctorConstants[8];
        limitLabelBytes[ctorConstants[49]] = (byte) ctorConstants[30];
        limitLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[52]] = (byte) ctorConstants[48];
        limitLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[55]] = (byte) ctorConstants[43];
        limitLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[60]] = (byte) ctorConstants[44];
        limitLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[61]] = (byte) ctorConstants[37];
        limitLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[62]] = (byte) ctorConstants[63];
        limitLabelBytes[ctorConstants[64]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[65]] = (byte) ctorConstants[37];
        limitLabelBytes[ctorConstants[66]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[67]] = (byte) ctorConstants[68];
        limitLabelBytes[ctorConstants[69]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[70]] = (byte) ctorConstants[71];
        limitLabelBytes[ctorConstants[72]] = (byte) ctorConstants[0];
        limitLabelBytes[ctorConstants[73]] = (byte) ctorConstants[37];
        // Built like delayField and also held back. When it is inserted, it goes at the position
        // right after delayField.
        limitField = new TextField(StringDecoder.pairsToString(limitLabelBytes), String.valueOf(limit), ctorConstants[7], ctorConstants[7]);
        // Label for enabledChoice. Each label array is filled by index and value pairs read from
        // the table before it is converted to text.
        byte[] enabledLabelBytes = new byte[ctorConstants[54]];
        enabledLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[8]] = (byte) ctorConstants[74];
        enabledLabelBytes[ctorConstants[7]] = (byte) ctorConstants[38];
        enabledLabelBytes[ctorConstants[11]] = (byte) ctorConstants[75];
        enabledLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[5]] = (byte) ctorConstants[37];
        enabledLabelBytes[ctorConstants[15]] = (byte) ctorConstants[8];
        enabledLabelBytes[ctorConstants[6]] = (byte) ctorConstants[30];
        enabledLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[18]] = (byte) ctorConstants[14];
        enabledLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[21]] = (byte) ctorConstants[37];
        enabledLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[24]] = (byte) ctorConstants[76];
        enabledLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[27]] = (byte) ctorConstants[36];
        enabledLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[30]] = (byte) ctorConstants[46];
        enabledLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[33]] = (byte) ctorConstants[37];
        enabledLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[47]] = (byte) ctorConstants[77];
        enabledLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[49]] = (byte) ctorConstants[78];
        enabledLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        enabledLabelBytes[ctorConstants[52]] = (byte) ctorConstants[79];
        String enabledLabel = StringDecoder.pairsToString(enabledLabelBytes);
        // Type 1 is Choice.EXCLUSIVE, so exactly one of the two options is selected at any time.
        int enabledType = ctorConstants[8];
        // Two options. Option 0 is selected by the constructor when enabled is true, and
        // commandAction reads it back as true.
        String[] enabledOptions = new String[ctorConstants[7]];
        int enabledIndex0 = ctorConstants[0];
        byte[] enabledOption0Bytes = new byte[ctorConstants[15]];
        enabledOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        enabledOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[80];
        enabledOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        enabledOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[58];
        enabledOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        enabledOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[25];
        // Option texts are converted one at a time and placed at the indices taken from the table,
        // here 0 and then 1.
        enabledOptions[enabledIndex0] = StringDecoder.pairsToString(enabledOption0Bytes);
        int enabledIndex1 = ctorConstants[8];
        byte[] enabledOption1Bytes = new byte[ctorConstants[15]];
        enabledOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        enabledOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[74];
        enabledOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        enabledOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[81];
        enabledOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        enabledOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[25];
        enabledOptions[enabledIndex1] = StringDecoder.pairsToString(enabledOption1Bytes);
        // The first item appended, so it sits at position 0. All later positions count from here,
        // including 12 and 13 used for delay and limit.
        append(this.enabledChoice = new ChoiceGroup(enabledLabel, enabledType, enabledOptions, null));
        byte[] xLabelBytes = new byte[ctorConstants[54]];
        xLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[8]] = (byte) ctorConstants[82];
        xLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[11]] = (byte) ctorConstants[14];
        xLabelBytes[ctorConstants[13]] = (byte) ctorConstants[38];
        xLabelBytes[ctorConstants[5]] = (byte) ctorConstants[83];
        xLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        xLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[18]] = (byte) ctorConstants[19];
        xLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[21]] = (byte) ctorConstants[22];
        xLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[24]] = (byte) ctorConstants[25];
        xLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[27]] = (byte) ctorConstants[28];
        xLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        xLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[33]] = (byte) ctorConstants[77];
        xLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[47]] = (byte) ctorConstants[78];
        xLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[49]] = (byte) ctorConstants[53];
        xLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        xLabelBytes[ctorConstants[52]] = (byte) ctorConstants[37];
        // Position 1. A two-character numeric field for xPos. commandAction accepts 0 to 23 from
        // it, and only when option 0 of enabledChoice is selected.
        append(xField = new TextField(StringDecoder.pairsToString(xLabelBytes), String.valueOf(xPos), ctorConstants[7], ctorConstants[7]));
        byte[] yLabelBytes = new byte[ctorConstants[40]];
        yLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[8]] = (byte) ctorConstants[84];
        yLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        yLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[5]] = (byte) ctorConstants[85];
        yLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[6]] = (byte) ctorConstants[25];
        yLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[18]] = (byte) ctorConstants[37];
        yLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[21]] = (byte) ctorConstants[19];
        yLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[24]] = (byte) ctorConstants[22];
        yLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[27]] = (byte) ctorConstants[25];
        yLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[30]] = (byte) ctorConstants[28];
        yLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[33]] = (byte) ctorConstants[37];
        yLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[47]] = (byte) ctorConstants[77];
        yLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[49]] = (byte) ctorConstants[78];
        yLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[52]] = (byte) ctorConstants[53];
        yLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        yLabelBytes[ctorConstants[55]] = (byte) ctorConstants[37];
        // Position 2. Same two-character width as xField, but commandAction accepts 0 to 59 here.
        append(yField = new TextField(StringDecoder.pairsToString(yLabelBytes), String.valueOf(yPos), ctorConstants[7], ctorConstants[7]));
        byte[] levelLabelBytes = new byte[ctorConstants[64]];
        levelLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[8]] = (byte) ctorConstants[86];
        levelLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[11]] = (byte) ctorConstants[22];
        levelLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[5]] = (byte) ctorConstants[37];
        levelLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[6]] = (byte) ctorConstants[10];
        levelLabelBytes[ctorConstants[17]] = (byte) ctorConstants[8];
        levelLabelBytes[ctorConstants[18]] = (byte) ctorConstants[87];
        levelLabelBytes[ctorConstants[20]] = (byte) ctorConstants[38];
        levelLabelBytes[ctorConstants[21]] = (byte) ctorConstants[88];
        levelLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[24]] = (byte) ctorConstants[10];
        levelLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        levelLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[30]] = (byte) ctorConstants[76];
        levelLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[33]] = (byte) ctorConstants[89];
        levelLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[47]] = (byte) ctorConstants[14];
        levelLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[49]] = (byte) ctorConstants[37];
        levelLabelBytes[ctorConstants[51]] = (byte) ctorConstants[8];
        levelLabelBytes[ctorConstants[52]] = (byte) ctorConstants[30];
        levelLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[55]] = (byte) ctorConstants[36];
        levelLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[60]] = (byte) ctorConstants[14];
        levelLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[61]] = (byte) ctorConstants[53];
        levelLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        levelLabelBytes[ctorConstants[62]] = (byte) ctorConstants[37];
        // Position 3. Ten characters of numeric input, which covers all of int but also values
        // beyond it, and parseInt rejects those.
        append(levelField = new TextField(StringDecoder.pairsToString(levelLabelBytes), String.valueOf(level), ctorConstants[20], ctorConstants[7]));
        byte[] titleLabelBytes = new byte[ctorConstants[51]];
        titleLabelBytes[ctorConstants[0]] = (byte) ctorConstants[8];
        titleLabelBytes[ctorConstants[8]] = (byte) ctorConstants[29];
        titleLabelBytes[ctorConstants[7]] = (byte) ctorConstants[38];
        titleLabelBytes[ctorConstants[11]] = (byte) ctorConstants[90];
        titleLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[5]] = (byte) ctorConstants[14];
        titleLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        titleLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[18]] = (byte) ctorConstants[25];
        titleLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[21]] = (byte) ctorConstants[12];
        titleLabelBytes[ctorConstants[23]] = (byte) ctorConstants[38];
        titleLabelBytes[ctorConstants[24]] = (byte) ctorConstants[91];
        titleLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        titleLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[30]] = (byte) ctorConstants[76];
        titleLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[33]] = (byte) ctorConstants[36];
        titleLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[47]] = (byte) ctorConstants[53];
        titleLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        titleLabelBytes[ctorConstants[49]] = (byte) ctorConstants[37];
        // Position 4. Constraint 0, TextField.ANY, with a 32-character cap. It starts from title,
        // which is never null at this point unless clears ran before construction.
        append(titleField = new TextField(StringDecoder.pairsToString(titleLabelBytes), title, ctorConstants[37], ctorConstants[0]));
        byte[] sizeXLabelBytes = new byte[ctorConstants[54]];
        sizeXLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[8]] = (byte) ctorConstants[92];
        sizeXLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[11]] = (byte) ctorConstants[48];
        sizeXLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[5]] = (byte) ctorConstants[16];
        sizeXLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        sizeXLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[18]] = (byte) ctorConstants[76];
        sizeXLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[21]] = (byte) ctorConstants[89];
        sizeXLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[24]] = (byte) ctorConstants[14];
        sizeXLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        sizeXLabelBytes[ctorConstants[29]] = (byte) ctorConstants[8];
        sizeXLabelBytes[ctorConstants[30]] = (byte) ctorConstants[30];
        sizeXLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[33]] = (byte) ctorConstants[36];
        sizeXLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[47]] = (byte) ctorConstants[14];
        sizeXLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[49]] = (byte) ctorConstants[53];
        sizeXLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        sizeXLabelBytes[ctorConstants[52]] = (byte) ctorConstants[37];
        // Position 5. A three-character numeric field; the sizeY and rows fields below use the
        // same width and constraint.
        append(sizeXField = new TextField(StringDecoder.pairsToString(sizeXLabelBytes), String.valueOf(sizeX), ctorConstants[11], ctorConstants[7]));
        byte[] sizeYLabelBytes = new byte[ctorConstants[54]];
        sizeYLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[8]] = (byte) ctorConstants[93];
        sizeYLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        sizeYLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[5]] = (byte) ctorConstants[22];
        sizeYLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        sizeYLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[18]] = (byte) ctorConstants[76];
        sizeYLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[21]] = (byte) ctorConstants[89];
        sizeYLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[24]] = (byte) ctorConstants[14];
        sizeYLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        sizeYLabelBytes[ctorConstants[29]] = (byte) ctorConstants[8];
        sizeYLabelBytes[ctorConstants[30]] = (byte) ctorConstants[30];
        sizeYLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[33]] = (byte) ctorConstants[36];
        sizeYLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[47]] = (byte) ctorConstants[14];
        sizeYLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[49]] = (byte) ctorConstants[53];
        sizeYLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        sizeYLabelBytes[ctorConstants[52]] = (byte) ctorConstants[37];
        // Position 6. Holds sizeY, with the same width as sizeX, but commandAction applies no
        // check to it.
        append(sizeYField = new TextField(StringDecoder.pairsToString(sizeYLabelBytes), String.valueOf(sizeY), ctorConstants[11], ctorConstants[7]));
        byte[] rowsLabelBytes = new byte[ctorConstants[38]];
        rowsLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[8]] = (byte) ctorConstants[92];
        rowsLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[11]] = (byte) ctorConstants[48];
        rowsLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[5]] = (byte) ctorConstants[16];
        rowsLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        rowsLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[18]] = (byte) ctorConstants[31];
        rowsLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[21]] = (byte) ctorConstants[48];
        rowsLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[24]] = (byte) ctorConstants[43];
        rowsLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[27]] = (byte) ctorConstants[12];
        rowsLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        rowsLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[33]] = (byte) ctorConstants[34];
        rowsLabelBytes[ctorConstants[9]] = (byte) ctorConstants[38];
        rowsLabelBytes[ctorConstants[47]] = (byte) ctorConstants[94];
        rowsLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[49]] = (byte) ctorConstants[43];
        rowsLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[52]] = (byte) ctorConstants[44];
        rowsLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[55]] = (byte) ctorConstants[53];
        rowsLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        rowsLabelBytes[ctorConstants[60]] = (byte) ctorConstants[37];
        // Position 7. A three-character numeric field for rows.
        append(rowsField = new TextField(StringDecoder.pairsToString(rowsLabelBytes), String.valueOf(rows), ctorConstants[11], ctorConstants[7]));
        byte[] colsLabelBytes = new byte[ctorConstants[38]];
        colsLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[8]] = (byte) ctorConstants[93];
        colsLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        colsLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[5]] = (byte) ctorConstants[22];
        colsLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        colsLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[18]] = (byte) ctorConstants[31];
        colsLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[21]] = (byte) ctorConstants[48];
        colsLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[24]] = (byte) ctorConstants[43];
        colsLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[27]] = (byte) ctorConstants[12];
        colsLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        colsLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[33]] = (byte) ctorConstants[34];
        colsLabelBytes[ctorConstants[9]] = (byte) ctorConstants[38];
        colsLabelBytes[ctorConstants[47]] = (byte) ctorConstants[94];
        colsLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[49]] = (byte) ctorConstants[43];
        colsLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[52]] = (byte) ctorConstants[44];
        colsLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[55]] = (byte) ctorConstants[53];
        colsLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        colsLabelBytes[ctorConstants[60]] = (byte) ctorConstants[37];
        // Position 8. Constraint 0 lets this field hold any text of up to three characters.
        // Anything other than digits with an optional leading minus fails Integer.parseInt and
        // sends the save to the general failure alert.
        append(colsField = new TextField(StringDecoder.pairsToString(colsLabelBytes), String.valueOf(cols), ctorConstants[11], ctorConstants[0]));
        byte[] speedLabelBytes = new byte[ctorConstants[95]];
        speedLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[8]] = (byte) ctorConstants[92];
        speedLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[11]] = (byte) ctorConstants[48];
        speedLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[5]] = (byte) ctorConstants[16];
        speedLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        speedLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[18]] = (byte) ctorConstants[96];
        speedLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[21]] = (byte) ctorConstants[74];
        speedLabelBytes[ctorConstants[23]] = (byte) ctorConstants[8];
        speedLabelBytes[ctorConstants[24]] = (byte) ctorConstants[29];
        speedLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        speedLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[30]] = (byte) ctorConstants[72];
        speedLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[33]] = (byte) ctorConstants[43];
        speedLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[47]] = (byte) ctorConstants[34];
        speedLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[49]] = (byte) ctorConstants[37];
        speedLabelBytes[ctorConstants[51]] = (byte) ctorConstants[8];
        speedLabelBytes[ctorConstants[52]] = (byte) ctorConstants[30];
        speedLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[55]] = (byte) ctorConstants[97];
        speedLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[60]] = (byte) ctorConstants[43];
        speedLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[61]] = (byte) ctorConstants[12];
        speedLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[62]] = (byte) ctorConstants[37];
        speedLabelBytes[ctorConstants[64]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[65]] = (byte) ctorConstants[98];
        speedLabelBytes[ctorConstants[66]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[67]] = (byte) ctorConstants[22];
        speedLabelBytes[ctorConstants[69]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[70]] = (byte) ctorConstants[97];
        speedLabelBytes[ctorConstants[72]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[73]] = (byte) ctorConstants[14];
        speedLabelBytes[ctorConstants[56]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[63]] = (byte) ctorConstants[73];
        speedLabelBytes[ctorConstants[99]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[100]] = (byte) ctorConstants[53];
        speedLabelBytes[ctorConstants[101]] = (byte) ctorConstants[0];
        speedLabelBytes[ctorConstants[102]] = (byte) ctorConstants[37];
        // Position 9. A three-character numeric field read back with Short.parseShort. Every value
        // from -99 to 999 fits a short, so parsing fails only on empty or sign-only text.
        append(speedField = new TextField(StringDecoder.pairsToString(speedLabelBytes), String.valueOf(speed), ctorConstants[11], ctorConstants[7]));
        byte[] kindLabelBytes = new byte[ctorConstants[51]];
        kindLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[8]] = (byte) ctorConstants[19];
        kindLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[11]] = (byte) ctorConstants[22];
        kindLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[5]] = (byte) ctorConstants[25];
        kindLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[6]] = (byte) ctorConstants[28];
        kindLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[18]] = (byte) ctorConstants[37];
        kindLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[21]] = (byte) ctorConstants[46];
        kindLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[24]] = (byte) ctorConstants[22];
        kindLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[27]] = (byte) ctorConstants[48];
        kindLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        kindLabelBytes[ctorConstants[32]] = (byte) ctorConstants[8];
        kindLabelBytes[ctorConstants[33]] = (byte) ctorConstants[30];
        kindLabelBytes[ctorConstants[9]] = (byte) ctorConstants[38];
        kindLabelBytes[ctorConstants[47]] = (byte) ctorConstants[59];
        kindLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        kindLabelBytes[ctorConstants[49]] = (byte) ctorConstants[79];
        // Label for kindChoice, an exclusive group like enabledChoice.
        String kindLabel = StringDecoder.pairsToString(kindLabelBytes);
        int kindType = ctorConstants[8];
        // Six options, indices 0 to 5, which is the full range kind may take when the constructor
        // selects it.
        String[] kindOptions = new String[ctorConstants[15]];
        int kindIndex0 = ctorConstants[0];
        byte[] kindOption0Bytes = new byte[ctorConstants[32]];
        kindOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[93];
        kindOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[28];
        kindOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[37];
        kindOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[25];
        kindOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[38];
        kindOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[75];
        kindOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[37];
        kindOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[46];
        kindOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[22];
        kindOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        kindOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[48];
        kindOptions[kindIndex0] = StringDecoder.pairsToString(kindOption0Bytes);
        int kindIndex1 = ctorConstants[8];
        byte[] kindOption1Bytes = new byte[ctorConstants[26]];
        kindOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        kindOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[8];
        kindOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[87];
        kindOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        kindOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[103];
        kindOption1Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption1Bytes[ctorConstants[6]] = (byte) ctorConstants[14];
        kindOption1Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindOption1Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        kindOption1Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindOption1Bytes[ctorConstants[21]] = (byte) ctorConstants[104];
        kindOption1Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption1Bytes[ctorConstants[24]] = (byte) ctorConstants[86];
        // Options 1 through 4 are built from the same pairs except for the value at index
        // ctorConstants[21], so their texts differ in that one entry.
        kindOptions[kindIndex1] = StringDecoder.pairsToString(kindOption1Bytes);
        int kindIndex2 = ctorConstants[7];
        byte[] kindOption2Bytes = new byte[ctorConstants[26]];
        kindOption2Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption2Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        kindOption2Bytes[ctorConstants[7]] = (byte) ctorConstants[8];
        kindOption2Bytes[ctorConstants[11]] = (byte) ctorConstants[87];
        kindOption2Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        kindOption2Bytes[ctorConstants[5]] = (byte) ctorConstants[103];
        kindOption2Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption2Bytes[ctorConstants[6]] = (byte) ctorConstants[14];
        kindOption2Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindOption2Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        kindOption2Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindOption2Bytes[ctorConstants[21]] = (byte) ctorConstants[105];
        kindOption2Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption2Bytes[ctorConstants[24]] = (byte) ctorConstants[86];
        kindOptions[kindIndex2] = StringDecoder.pairsToString(kindOption2Bytes);
        int kindIndex3 = ctorConstants[11];
        byte[] kindOption3Bytes = new byte[ctorConstants[26]];
        kindOption3Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption3Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        kindOption3Bytes[ctorConstants[7]] = (byte) ctorConstants[8];
        kindOption3Bytes[ctorConstants[11]] = (byte) ctorConstants[87];
        kindOption3Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        kindOption3Bytes[ctorConstants[5]] = (byte) ctorConstants[103];
        kindOption3Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption3Bytes[ctorConstants[6]] = (byte) ctorConstants[14];
        kindOption3Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindOption3Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        kindOption3Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindOption3Bytes[ctorConstants[21]] = (byte) ctorConstants[106];
        kindOption3Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption3Bytes[ctorConstants[24]] = (byte) ctorConstants[86];
        kindOptions[kindIndex3] = StringDecoder.pairsToString(kindOption3Bytes);
        int kindIndex4 = ctorConstants[13];
        byte[] kindOption4Bytes = new byte[ctorConstants[26]];
        kindOption4Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption4Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        kindOption4Bytes[ctorConstants[7]] = (byte) ctorConstants[8];
        kindOption4Bytes[ctorConstants[11]] = (byte) ctorConstants[87];
        kindOption4Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        kindOption4Bytes[ctorConstants[5]] = (byte) ctorConstants[103];
        kindOption4Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption4Bytes[ctorConstants[6]] = (byte) ctorConstants[14];
        kindOption4Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindOption4Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        kindOption4Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        kindOption4Bytes[ctorConstants[21]] = (byte) ctorConstants[107];
        kindOption4Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption4Bytes[ctorConstants[24]] = (byte) ctorConstants[86];
        kindOptions[kindIndex4] = StringDecoder.pairsToString(kindOption4Bytes);
        int kindIndex5 = ctorConstants[5];
        byte[] kindOption5Bytes = new byte[ctorConstants[9]];
        kindOption5Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[8]] = (byte) ctorConstants[92];
        kindOption5Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        kindOption5Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[5]] = (byte) ctorConstants[48];
        kindOption5Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        kindOption5Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[18]] = (byte) ctorConstants[25];
        kindOption5Bytes[ctorConstants[20]] = (byte) ctorConstants[38];
        kindOption5Bytes[ctorConstants[21]] = (byte) ctorConstants[45];
        kindOption5Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[24]] = (byte) ctorConstants[25];
        kindOption5Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[27]] = (byte) ctorConstants[37];
        kindOption5Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        kindOption5Bytes[ctorConstants[30]] = (byte) ctorConstants[10];
        kindOption5Bytes[ctorConstants[32]] = (byte) ctorConstants[38];
        kindOption5Bytes[ctorConstants[33]] = (byte) ctorConstants[108];
        kindOptions[kindIndex5] = StringDecoder.pairsToString(kindOption5Bytes);
        // Position 10.
        append(kindChoice = new ChoiceGroup(kindLabel, kindType, kindOptions, null));
        byte[] modeLabelBytes = new byte[ctorConstants[38]];
        modeLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[8]] = (byte) ctorConstants[41];
        modeLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[11]] = (byte) ctorConstants[78];
        modeLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[5]] = (byte) ctorConstants[37];
        modeLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[6]] = (byte) ctorConstants[43];
        modeLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[18]] = (byte) ctorConstants[42];
        modeLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[21]] = (byte) ctorConstants[43];
        modeLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[24]] = (byte) ctorConstants[44];
        modeLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        modeLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[30]] = (byte) ctorConstants[10];
        modeLabelBytes[ctorConstants[32]] = (byte) ctorConstants[38];
        modeLabelBytes[ctorConstants[33]] = (byte) ctorConstants[45];
        modeLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[47]] = (byte) ctorConstants[16];
        modeLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[49]] = (byte) ctorConstants[37];
        modeLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[52]] = (byte) ctorConstants[74];
        modeLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[55]] = (byte) ctorConstants[80];
        modeLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        modeLabelBytes[ctorConstants[60]] = (byte) ctorConstants[79];
        String modeLabel = StringDecoder.pairsToString(modeLabelBytes);
        int modeType = ctorConstants[8];
        // Three options, so mode ranges from 0 to 2. Index 2 is the one that shows the delay and
        // limit fields, both here and in itemStateChanged.
        String[] modeOptions = new String[ctorConstants[11]];
        int modeIndex0 = ctorConstants[0];
        byte[] modeOption0Bytes = new byte[ctorConstants[51]];
        modeOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[1];
        modeOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        modeOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        modeOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[109];
        modeOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        modeOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[43];
        modeOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[12];
        modeOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[14];
        modeOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[38];
        modeOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[110];
        modeOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[46];
        modeOption0Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[33]] = (byte) ctorConstants[37];
        modeOption0Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        modeOption0Bytes[ctorConstants[47]] = (byte) ctorConstants[34];
        modeOption0Bytes[ctorConstants[2]] = (byte) ctorConstants[38];
        modeOption0Bytes[ctorConstants[49]] = (byte) ctorConstants[111];
        modeOptions[modeIndex0] = StringDecoder.pairsToString(modeOption0Bytes);
        int modeIndex1 = ctorConstants[8];
        byte[] modeOption1Bytes = new byte[ctorConstants[32]];
        modeOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        modeOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        modeOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[112];
        modeOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[43];
        modeOption1Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[6]] = (byte) ctorConstants[44];
        modeOption1Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        modeOption1Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[21]] = (byte) ctorConstants[48];
        modeOption1Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[24]] = (byte) ctorConstants[22];
        modeOption1Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[27]] = (byte) ctorConstants[25];
        modeOption1Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        modeOption1Bytes[ctorConstants[30]] = (byte) ctorConstants[28];
        modeOptions[modeIndex1] = StringDecoder.pairsToString(modeOption1Bytes);
        int modeIndex2 = ctorConstants[7];
        byte[] modeOption2Bytes = new byte[ctorConstants[2]];
        modeOption2Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[8]] = (byte) ctorConstants[41];
        modeOption2Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[11]] = (byte) ctorConstants[12];
        modeOption2Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        modeOption2Bytes[ctorConstants[5]] = (byte) ctorConstants[58];
        modeOption2Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[6]] = (byte) ctorConstants[43];
        modeOption2Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        modeOption2Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[21]] = (byte) ctorConstants[34];
        modeOption2Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[24]] = (byte) ctorConstants[36];
        modeOption2Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[27]] = (byte) ctorConstants[37];
        modeOption2Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[30]] = (byte) ctorConstants[76];
        modeOption2Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[33]] = (byte) ctorConstants[36];
        modeOption2Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        modeOption2Bytes[ctorConstants[47]] = (byte) ctorConstants[46];
        modeOptions[modeIndex2] = StringDecoder.pairsToString(modeOption2Bytes);
        // Position 11. Because delay and limit are inserted at 12 and 13, they appear directly
        // after this group whenever mode 2 is chosen.
        append(modeChoice = new ChoiceGroup(modeLabel, modeType, modeOptions, null));
        byte[] styleLabelBytes = new byte[ctorConstants[69]];
        styleLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[8]] = (byte) ctorConstants[41];
        styleLabelBytes[ctorConstants[7]] = (byte) ctorConstants[38];
        styleLabelBytes[ctorConstants[11]] = (byte) ctorConstants[113];
        styleLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[5]] = (byte) ctorConstants[22];
        styleLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        styleLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[18]] = (byte) ctorConstants[25];
        styleLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[21]] = (byte) ctorConstants[12];
        styleLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[24]] = (byte) ctorConstants[14];
        styleLabelBytes[ctorConstants[26]] = (byte) ctorConstants[38];
        styleLabelBytes[ctorConstants[27]] = (byte) ctorConstants[113];
        styleLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[30]] = (byte) ctorConstants[22];
        styleLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[33]] = (byte) ctorConstants[37];
        styleLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[47]] = (byte) ctorConstants[14];
        styleLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[49]] = (byte) ctorConstants[25];
        styleLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[52]] = (byte) ctorConstants[114];
        styleLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[55]] = (byte) ctorConstants[46];
        styleLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[60]] = (byte) ctorConstants[37];
        styleLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[61]] = (byte) ctorConstants[25];
        styleLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[62]] = (byte) ctorConstants[12];
        styleLabelBytes[ctorConstants[64]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[65]] = (byte) ctorConstants[115];
        styleLabelBytes[ctorConstants[66]] = (byte) ctorConstants[0];
        styleLabelBytes[ctorConstants[67]] = (byte) ctorConstants[79];
        String styleLabel = StringDecoder.pairsToString(styleLabelBytes);
        int styleType = ctorConstants[8];
        // Two options, so style is 0 or 1.
        String[] styleOptions = new String[ctorConstants[7]];
        int styleIndex0 = ctorConstants[0];
        byte[] styleOption0Bytes = new byte[ctorConstants[32]];
        styleOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[77];
        styleOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        styleOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[112];
        styleOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[43];
        styleOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[44];
        styleOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[37];
        styleOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[48];
        styleOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[22];
        styleOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[25];
        styleOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        styleOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[28];
        styleOptions[styleIndex0] = StringDecoder.pairsToString(styleOption0Bytes);
        int styleIndex1 = ctorConstants[8];
        byte[] styleOption1Bytes = new byte[ctorConstants[51]];
        styleOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[1];
        styleOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        styleOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        styleOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[109];
        styleOption1Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        styleOption1Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[18]] = (byte) ctorConstants[43];
        styleOption1Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[21]] = (byte) ctorConstants[12];
        styleOption1Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[24]] = (byte) ctorConstants[14];
        styleOption1Bytes[ctorConstants[26]] = (byte) ctorConstants[38];
        styleOption1Bytes[ctorConstants[27]] = (byte) ctorConstants[110];
        styleOption1Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[30]] = (byte) ctorConstants[46];
        styleOption1Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[33]] = (byte) ctorConstants[37];
        styleOption1Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        styleOption1Bytes[ctorConstants[47]] = (byte) ctorConstants[34];
        styleOption1Bytes[ctorConstants[2]] = (byte) ctorConstants[38];
        styleOption1Bytes[ctorConstants[49]] = (byte) ctorConstants[111];
        styleOptions[styleIndex1] = StringDecoder.pairsToString(styleOption1Bytes);
        // Position 12 while delay and limit are absent. Inserting them moves this group and every
        // later item down by two.
        append(styleChoice = new ChoiceGroup(styleLabel, styleType, styleOptions, null));
        byte[] flagsLabelBytes = new byte[ctorConstants[51]];
        flagsLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[8]] = (byte) ctorConstants[1];
        flagsLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[11]] = (byte) ctorConstants[22];
        flagsLabelBytes[ctorConstants[13]] = (byte) ctorConstants[38];
        flagsLabelBytes[ctorConstants[5]] = (byte) ctorConstants[109];
        flagsLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        flagsLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[18]] = (byte) ctorConstants[43];
        flagsLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[21]] = (byte) ctorConstants[12];
        flagsLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[24]] = (byte) ctorConstants[14];
        flagsLabelBytes[ctorConstants[26]] = (byte) ctorConstants[38];
        flagsLabelBytes[ctorConstants[27]] = (byte) ctorConstants[110];
        flagsLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[30]] = (byte) ctorConstants[46];
        flagsLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[33]] = (byte) ctorConstants[37];
        flagsLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        flagsLabelBytes[ctorConstants[47]] = (byte) ctorConstants[34];
        flagsLabelBytes[ctorConstants[2]] = (byte) ctorConstants[38];
        flagsLabelBytes[ctorConstants[49]] = (byte) ctorConstants[111];
        String flagsLabel = StringDecoder.pairsToString(flagsLabelBytes);
        // Type 2 is Choice.MULTIPLE, so each of the three boxes is checked independently of the
        // others.
        int flagsType = ctorConstants[7];
        // Three boxes. Index 0 maps to loop, 1 to debug and 2 to verbose, both when the
        // constructor sets them and when commandAction reads them.
        String[] flagsOptions = new String[ctorConstants[11]];
        int flagsIndex0 = ctorConstants[0];
        byte[] flagsOption0Bytes = new byte[ctorConstants[40]];
        flagsOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[1];
        flagsOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        flagsOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        flagsOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[109];
        flagsOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        flagsOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[43];
        flagsOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[34];
        flagsOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[37];
        flagsOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[8];
        flagsOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[30];
        flagsOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[97];
        flagsOption0Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[33]] = (byte) ctorConstants[43];
        flagsOption0Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[47]] = (byte) ctorConstants[12];
        flagsOption0Bytes[ctorConstants[2]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[49]] = (byte) ctorConstants[37];
        flagsOption0Bytes[ctorConstants[51]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[52]] = (byte) ctorConstants[74];
        flagsOption0Bytes[ctorConstants[54]] = (byte) ctorConstants[0];
        flagsOption0Bytes[ctorConstants[55]] = (byte) ctorConstants[19];
        flagsOptions[flagsIndex0] = StringDecoder.pairsToString(flagsOption0Bytes);
        int flagsIndex1 = ctorConstants[8];
        byte[] flagsOption1Bytes = new byte[ctorConstants[40]];
        flagsOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[1];
        flagsOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        flagsOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        flagsOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[109];
        flagsOption1Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        flagsOption1Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[18]] = (byte) ctorConstants[43];
        flagsOption1Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[21]] = (byte) ctorConstants[34];
        flagsOption1Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[24]] = (byte) ctorConstants[37];
        flagsOption1Bytes[ctorConstants[26]] = (byte) ctorConstants[8];
        flagsOption1Bytes[ctorConstants[27]] = (byte) ctorConstants[30];
        flagsOption1Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[30]] = (byte) ctorConstants[97];
        flagsOption1Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[33]] = (byte) ctorConstants[43];
        flagsOption1Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[47]] = (byte) ctorConstants[12];
        flagsOption1Bytes[ctorConstants[2]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[49]] = (byte) ctorConstants[37];
        flagsOption1Bytes[ctorConstants[51]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[52]] = (byte) ctorConstants[74];
        flagsOption1Bytes[ctorConstants[54]] = (byte) ctorConstants[0];
        flagsOption1Bytes[ctorConstants[55]] = (byte) ctorConstants[96];
        flagsOptions[flagsIndex1] = StringDecoder.pairsToString(flagsOption1Bytes);
        int flagsIndex2 = ctorConstants[7];
        byte[] flagsOption2Bytes = new byte[ctorConstants[40]];
        flagsOption2Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[8]] = (byte) ctorConstants[1];
        flagsOption2Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[11]] = (byte) ctorConstants[22];
        flagsOption2Bytes[ctorConstants[13]] = (byte) ctorConstants[38];
        flagsOption2Bytes[ctorConstants[5]] = (byte) ctorConstants[109];
        flagsOption2Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        flagsOption2Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[18]] = (byte) ctorConstants[43];
        flagsOption2Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[21]] = (byte) ctorConstants[34];
        flagsOption2Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[24]] = (byte) ctorConstants[37];
        flagsOption2Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[27]] = (byte) ctorConstants[76];
        flagsOption2Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[30]] = (byte) ctorConstants[89];
        flagsOption2Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[33]] = (byte) ctorConstants[14];
        flagsOption2Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[47]] = (byte) ctorConstants[37];
        flagsOption2Bytes[ctorConstants[2]] = (byte) ctorConstants[8];
        flagsOption2Bytes[ctorConstants[49]] = (byte) ctorConstants[30];
        flagsOption2Bytes[ctorConstants[51]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[52]] = (byte) ctorConstants[36];
        flagsOption2Bytes[ctorConstants[54]] = (byte) ctorConstants[0];
        flagsOption2Bytes[ctorConstants[55]] = (byte) ctorConstants[14];
        flagsOptions[flagsIndex2] = StringDecoder.pairsToString(flagsOption2Bytes);
        // Position 13, or 15 while delay and limit are shown.
        append(flagsChoice = new ChoiceGroup(flagsLabel, flagsType, flagsOptions, null));
        byte[] schemeLabelBytes = new byte[ctorConstants[69]];
        schemeLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[8]] = (byte) ctorConstants[41];
        schemeLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[11]] = (byte) ctorConstants[12];
        schemeLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[5]] = (byte) ctorConstants[14];
        schemeLabelBytes[ctorConstants[15]] = (byte) ctorConstants[38];
        schemeLabelBytes[ctorConstants[6]] = (byte) ctorConstants[110];
        schemeLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[18]] = (byte) ctorConstants[46];
        schemeLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[21]] = (byte) ctorConstants[37];
        schemeLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[24]] = (byte) ctorConstants[34];
        schemeLabelBytes[ctorConstants[26]] = (byte) ctorConstants[38];
        schemeLabelBytes[ctorConstants[27]] = (byte) ctorConstants[111];
        schemeLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[30]] = (byte) ctorConstants[37];
        schemeLabelBytes[ctorConstants[32]] = (byte) ctorConstants[8];
        schemeLabelBytes[ctorConstants[33]] = (byte) ctorConstants[30];
        schemeLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[47]] = (byte) ctorConstants[97];
        schemeLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[49]] = (byte) ctorConstants[43];
        schemeLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[52]] = (byte) ctorConstants[12];
        schemeLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[55]] = (byte) ctorConstants[37];
        schemeLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[60]] = (byte) ctorConstants[98];
        schemeLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[61]] = (byte) ctorConstants[22];
        schemeLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[62]] = (byte) ctorConstants[97];
        schemeLabelBytes[ctorConstants[64]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[65]] = (byte) ctorConstants[14];
        schemeLabelBytes[ctorConstants[66]] = (byte) ctorConstants[0];
        schemeLabelBytes[ctorConstants[67]] = (byte) ctorConstants[79];
        String schemeLabel = StringDecoder.pairsToString(schemeLabelBytes);
        int schemeType = ctorConstants[8];
        // Two options, so scheme is 0 or 1.
        String[] schemeOptions = new String[ctorConstants[7]];
        int schemeIndex0 = ctorConstants[0];
        byte[] schemeOption0Bytes = new byte[ctorConstants[2]];
        schemeOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[80];
        schemeOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        schemeOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[116];
        schemeOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[37];
        schemeOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[98];
        schemeOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[22];
        schemeOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[48];
        schemeOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[37];
        schemeOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[117];
        schemeOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[28];
        schemeOption0Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[33]] = (byte) ctorConstants[118];
        schemeOption0Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        schemeOption0Bytes[ctorConstants[47]] = (byte) ctorConstants[118];
        schemeOptions[schemeIndex0] = StringDecoder.pairsToString(schemeOption0Bytes);
        int schemeIndex1 = ctorConstants[8];
        byte[] schemeOption1Bytes = new byte[ctorConstants[26]];
        schemeOption1Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[8]] = (byte) ctorConstants[80];
        schemeOption1Bytes[ctorConstants[7]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[11]] = (byte) ctorConstants[114];
        schemeOption1Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[5]] = (byte) ctorConstants[46];
        schemeOption1Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[6]] = (byte) ctorConstants[37];
        schemeOption1Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[18]] = (byte) ctorConstants[12];
        schemeOption1Bytes[ctorConstants[20]] = (byte) ctorConstants[38];
        schemeOption1Bytes[ctorConstants[21]] = (byte) ctorConstants[113];
        schemeOption1Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        schemeOption1Bytes[ctorConstants[24]] = (byte) ctorConstants[25];
        schemeOptions[schemeIndex1] = StringDecoder.pairsToString(schemeOption1Bytes);
        // Position 14, or 16 while the mode 2 fields are shown.
        append(schemeChoice = new ChoiceGroup(schemeLabel, schemeType, schemeOptions, null));
        byte[] volumeLabelBytes = new byte[ctorConstants[72]];
        volumeLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[8]] = (byte) ctorConstants[19];
        volumeLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[11]] = (byte) ctorConstants[22];
        volumeLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[5]] = (byte) ctorConstants[25];
        volumeLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[6]] = (byte) ctorConstants[28];
        volumeLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[18]] = (byte) ctorConstants[37];
        volumeLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[21]] = (byte) ctorConstants[31];
        volumeLabelBytes[ctorConstants[23]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[24]] = (byte) ctorConstants[48];
        volumeLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[27]] = (byte) ctorConstants[43];
        volumeLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[30]] = (byte) ctorConstants[12];
        volumeLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[33]] = (byte) ctorConstants[37];
        volumeLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[47]] = (byte) ctorConstants[34];
        volumeLabelBytes[ctorConstants[2]] = (byte) ctorConstants[38];
        volumeLabelBytes[ctorConstants[49]] = (byte) ctorConstants[94];
        volumeLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[52]] = (byte) ctorConstants[43];
        volumeLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[55]] = (byte) ctorConstants[44];
        volumeLabelBytes[ctorConstants[40]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[60]] = (byte) ctorConstants[37];
        volumeLabelBytes[ctorConstants[38]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[61]] = (byte) ctorConstants[16];
        volumeLabelBytes[ctorConstants[37]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[62]] = (byte) ctorConstants[12];
        volumeLabelBytes[ctorConstants[64]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[65]] = (byte) ctorConstants[119];
        volumeLabelBytes[ctorConstants[66]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[67]] = (byte) ctorConstants[53];
        volumeLabelBytes[ctorConstants[69]] = (byte) ctorConstants[0];
        volumeLabelBytes[ctorConstants[70]] = (byte) ctorConstants[37];
        // A one-character numeric field, so volume can only be typed as one digit. The clamp after
        // saving keeps the stored value at 6 or less.
        append(volumeField = new TextField(StringDecoder.pairsToString(volumeLabelBytes), String.valueOf(volume), ctorConstants[8], ctorConstants[7]));
        byte[] invertLabelBytes = new byte[ctorConstants[38]];
        invertLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[8]] = (byte) ctorConstants[19];
        invertLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[11]] = (byte) ctorConstants[10];
        invertLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[5]] = (byte) ctorConstants[10];
        invertLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[6]] = (byte) ctorConstants[37];
        invertLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[18]] = (byte) ctorConstants[16];
        invertLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[21]] = (byte) ctorConstants[12];
        invertLabelBytes[ctorConstants[23]] = (byte) ctorConstants[38];
        invertLabelBytes[ctorConstants[24]] = (byte) ctorConstants[111];
        invertLabelBytes[ctorConstants[26]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[27]] = (byte) ctorConstants[37];
        invertLabelBytes[ctorConstants[29]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[30]] = (byte) ctorConstants[25];
        invertLabelBytes[ctorConstants[32]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[33]] = (byte) ctorConstants[12];
        invertLabelBytes[ctorConstants[9]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[47]] = (byte) ctorConstants[22];
        invertLabelBytes[ctorConstants[2]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[49]] = (byte) ctorConstants[48];
        invertLabelBytes[ctorConstants[51]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[52]] = (byte) ctorConstants[37];
        invertLabelBytes[ctorConstants[54]] = (byte) ctorConstants[0];
        invertLabelBytes[ctorConstants[55]] = (byte) ctorConstants[96];
        invertLabelBytes[ctorConstants[40]] = (byte) ctorConstants[8];
        invertLabelBytes[ctorConstants[60]] = (byte) ctorConstants[29];
        String invertLabel = StringDecoder.pairsToString(invertLabelBytes);
        // A multiple type with a single option makes this group a standalone checkbox.
        int invertType = ctorConstants[7];
        String[] invertOptions = new String[ctorConstants[8]];
        int invertIndex0 = ctorConstants[0];
        byte[] invertOption0Bytes = new byte[ctorConstants[69]];
        invertOption0Bytes[ctorConstants[0]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[8]] = (byte) ctorConstants[74];
        invertOption0Bytes[ctorConstants[7]] = (byte) ctorConstants[38];
        invertOption0Bytes[ctorConstants[11]] = (byte) ctorConstants[75];
        invertOption0Bytes[ctorConstants[13]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[5]] = (byte) ctorConstants[37];
        invertOption0Bytes[ctorConstants[15]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[6]] = (byte) ctorConstants[25];
        invertOption0Bytes[ctorConstants[17]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[18]] = (byte) ctorConstants[12];
        invertOption0Bytes[ctorConstants[20]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[21]] = (byte) ctorConstants[28];
        invertOption0Bytes[ctorConstants[23]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[24]] = (byte) ctorConstants[97];
        invertOption0Bytes[ctorConstants[26]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[27]] = (byte) ctorConstants[25];
        invertOption0Bytes[ctorConstants[29]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[30]] = (byte) ctorConstants[37];
        invertOption0Bytes[ctorConstants[32]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[33]] = (byte) ctorConstants[120];
        invertOption0Bytes[ctorConstants[9]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[47]] = (byte) ctorConstants[48];
        invertOption0Bytes[ctorConstants[2]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[49]] = (byte) ctorConstants[37];
        invertOption0Bytes[ctorConstants[51]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[52]] = (byte) ctorConstants[34];
        invertOption0Bytes[ctorConstants[54]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[55]] = (byte) ctorConstants[36];
        invertOption0Bytes[ctorConstants[40]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[60]] = (byte) ctorConstants[28];
        invertOption0Bytes[ctorConstants[38]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[61]] = (byte) ctorConstants[37];
        invertOption0Bytes[ctorConstants[37]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[62]] = (byte) ctorConstants[76];
        invertOption0Bytes[ctorConstants[64]] = (byte) ctorConstants[38];
        invertOption0Bytes[ctorConstants[65]] = (byte) ctorConstants[121];
        invertOption0Bytes[ctorConstants[66]] = (byte) ctorConstants[0];
        invertOption0Bytes[ctorConstants[67]] = (byte) ctorConstants[14];
        invertOptions[invertIndex0] = StringDecoder.pairsToString(invertOption0Bytes);
        // The last appended item. Without the mode 2 fields the form now holds 17 items, at
        // positions 0 to 16.
        append(invertField = new ChoiceGroup(invertLabel, invertType, invertOptions, null));
        // Handles the stored mode here, because the setSelectedIndex calls below change the
        // selection from code, which does not raise an item-state event, so itemStateChanged would
        // never insert these fields.
        if (isEqual(mode, ctorConstants[7])) {
            // Inserting delay at 12 and then limit at 13 keeps them adjacent after modeChoice.
            // Inserting limit first would leave styleChoice between them, and itemStateChanged,
            // which looks for limit at 13, would not find it.
            super.insert(ctorConstants[23], delayField);
            super.insert(ctorConstants[24], limitField);
        }
        // Label for the save command.
        byte[] saveLabelBytes = new byte[ctorConstants[17]];
        saveLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        saveLabelBytes[ctorConstants[8]] = (byte) ctorConstants[122];
        saveLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        saveLabelBytes[ctorConstants[11]] = (byte) ctorConstants[48];
        saveLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        saveLabelBytes[ctorConstants[5]] = (byte) ctorConstants[34];
        saveLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        saveLabelBytes[ctorConstants[6]] = (byte) ctorConstants[114];
        // Type 4 is Command.OK, with priority 1. The reference is kept so that commandAction can
        // recognize it.
        super.addCommand(saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes), ctorConstants[13], ctorConstants[8]));
        // Label for the cancel command.
        byte[] cancelLabelBytes = new byte[ctorConstants[23]];
        cancelLabelBytes[ctorConstants[0]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[8]] = (byte) ctorConstants[35];
        cancelLabelBytes[ctorConstants[7]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[11]] = (byte) ctorConstants[48];
        cancelLabelBytes[ctorConstants[13]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[5]] = (byte) ctorConstants[43];
        cancelLabelBytes[ctorConstants[15]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[6]] = (byte) ctorConstants[10];
        cancelLabelBytes[ctorConstants[17]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[18]] = (byte) ctorConstants[114];
        cancelLabelBytes[ctorConstants[20]] = (byte) ctorConstants[0];
        cancelLabelBytes[ctorConstants[21]] = (byte) ctorConstants[76];
        // Type 3 is Command.CANCEL. It is not stored; any command other than saveCommand returns
        // to the main screen without reading the form.
        super.addCommand(new Command(StringDecoder.pairsToString(cancelLabelBytes), ctorConstants[11], ctorConstants[8]));
        // This form handles its own commands and, on the next line, its own item changes, so no
        // other object has to be wired in.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        int selectedIndex;
        // Maps enabled to option 0 when it is true and to option 1 when it is false. commandAction
        // applies the reverse mapping.
        if (isNonZero(enabled ? 1 : 0)) {
            selectedIndex = ctorConstants[0];
        } else {
            selectedIndex = ctorConstants[8];
        }
        // Passing true to setSelectedIndex on an exclusive group selects that option and deselects
        // the other.
        enabledChoice.setSelectedIndex(selectedIndex, ctorConstants[8] != 0);
        // kind, mode, style and scheme are used directly as option indices. A stored value outside
        // 0 to 5, 0 to 2 or 0 to 1 respectively makes setSelectedIndex throw
        // IndexOutOfBoundsException, which ends the constructor and loadSettings.
        kindChoice.setSelectedIndex(kind, ctorConstants[8] != 0);
        modeChoice.setSelectedIndex(mode, ctorConstants[8] != 0);
        styleChoice.setSelectedIndex(style, ctorConstants[8] != 0);
        schemeChoice.setSelectedIndex(scheme, ctorConstants[8] != 0);
        // On a multiple group the boolean sets or clears that one box, so each flag is copied over
        // exactly as stored.
        invertField.setSelectedIndex(ctorConstants[0], invert);
        // Boxes 0, 1 and 2 receive loop, debug and verbose in the same order commandAction reads
        // them.
        flagsChoice.setSelectedIndex(ctorConstants[0], loop);
        flagsChoice.setSelectedIndex(ctorConstants[8], debug);
        flagsChoice.setSelectedIndex(ctorConstants[7], verbose);
    }

    /**
     * For save, parses and checks every item before touching any static, and on the first problem
     * shows an error Alert and returns. Otherwise it stores the values, adjusts volume, sizeX and
     * speed, writes the record, and falls through to the main screen. Any other command goes
     * straight to the main screen. A NumberFormatException from a parse, or any other exception in
     * the outer block, ends in the general failure alert.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // A reference comparison. The save command was created once in the constructor, so object
        // identity is enough to recognize it.
        if (isSame(command, saveCommand)) {
            try {
                int selected;
                // Option 0 of enabledChoice gives selected = 1; any other option gives 0.
                if (isZero(enabledChoice.getSelectedIndex())) {
                    selected = ctorConstants[8];
                } else {
                    selected = ctorConstants[0];
                }
                // Because selected is only 0 or 1, the bit test is true exactly for option 0. For
                // example, option 1 gives 0 & 1 = 0, so enabled becomes false.
                boolean enabledValue = (selected & 1) != 0;
                // Starts from the current positions, so that with enabled false the record keeps
                // them unchanged, whatever text the x and y fields hold.
                int xValue = xPos;
                int yValue = yPos;
                // The x and y fields are parsed and checked only when the setting is enabled.
                if (isNonZero(selected)) {
                    // Either parse can throw NumberFormatException on empty or sign-only text. The
                    // outer catch handles it, before any static has changed.
                    xValue = Integer.parseInt(xField.getString());
                    yValue = Integer.parseInt(yField.getString());
                    // Accepts 0 to 23. For example, -5 fails isNonNegative and 30 fails
                    // isAtMost(30, 23); either way the error alert is shown and the method
                    // returns.
                    if (!isNonNegative(xValue) || !isAtMost(xValue, ctorConstants[49])) {
                        // Display.getDisplay is given the MIDlet from MainMidlet.instance. The
                        // alert title built next uses the same pairs for every error in this
                        // method.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] alertTitleBytes = new byte[ctorConstants[15]];
                        alertTitleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                        alertTitleBytes[ctorConstants[7]] = (byte) ctorConstants[38];
                        alertTitleBytes[ctorConstants[11]] = (byte) ctorConstants[124];
                        alertTitleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                        String alertTitle = StringDecoder.pairsToString(alertTitleBytes);
                        byte[] messageBytes = new byte[ctorConstants[72]];
                        messageBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[8]] = (byte) ctorConstants[82];
                        messageBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[11]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[13]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[5]] = (byte) ctorConstants[83];
                        messageBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[6]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[18]] = (byte) ctorConstants[16];
                        messageBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[21]] = (byte) ctorConstants[12];
                        messageBytes[ctorConstants[23]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[24]] = (byte) ctorConstants[108];
                        messageBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[27]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[29]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[30]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[33]] = (byte) ctorConstants[25];
                        messageBytes[ctorConstants[9]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[47]] = (byte) ctorConstants[112];
                        messageBytes[ctorConstants[2]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[49]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[52]] = (byte) ctorConstants[95];
                        messageBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[55]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[40]] = (byte) ctorConstants[8];
                        messageBytes[ctorConstants[60]] = (byte) ctorConstants[30];
                        messageBytes[ctorConstants[38]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[61]] = (byte) ctorConstants[113];
                        messageBytes[ctorConstants[37]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[62]] = (byte) ctorConstants[43];
                        messageBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[65]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[67]] = (byte) ctorConstants[126];
                        messageBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[70]] = (byte) ctorConstants[127];
                        // Showing an Alert with setCurrent returns afterwards to the displayable
                        // that was current, which is this form, so the user can correct the value.
                        display.setCurrent(new Alert(alertTitle, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
                        // Returning here leaves every static unchanged and skips the switch to the
                        // main screen.
                        return;
                    }
                    // Accepts 0 to 59. The alert has the same shape as the x check but its own
                    // message; for example, 75 is rejected here.
                    if (!isNonNegative(yValue) || !isAtMost(yValue, ctorConstants[123])) {
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] alertTitleBytes = new byte[ctorConstants[15]];
                        alertTitleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                        alertTitleBytes[ctorConstants[7]] = (byte) ctorConstants[38];
                        alertTitleBytes[ctorConstants[11]] = (byte) ctorConstants[124];
                        alertTitleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                        String alertTitle = StringDecoder.pairsToString(alertTitleBytes);
                        byte[] messageBytes = new byte[ctorConstants[56]];
                        messageBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[8]] = (byte) ctorConstants[84];
                        messageBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[11]] = (byte) ctorConstants[12];
                        messageBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[5]] = (byte) ctorConstants[85];
                        messageBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[6]] = (byte) ctorConstants[25];
                        messageBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[18]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[21]] = (byte) ctorConstants[16];
                        messageBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[24]] = (byte) ctorConstants[12];
                        messageBytes[ctorConstants[26]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[27]] = (byte) ctorConstants[108];
                        messageBytes[ctorConstants[29]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[30]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[33]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[9]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[47]] = (byte) ctorConstants[25];
                        messageBytes[ctorConstants[2]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[49]] = (byte) ctorConstants[112];
                        messageBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[52]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[55]] = (byte) ctorConstants[95];
                        messageBytes[ctorConstants[40]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[60]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[38]] = (byte) ctorConstants[8];
                        messageBytes[ctorConstants[61]] = (byte) ctorConstants[30];
                        messageBytes[ctorConstants[37]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[62]] = (byte) ctorConstants[113];
                        messageBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[65]] = (byte) ctorConstants[43];
                        messageBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[67]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[70]] = (byte) ctorConstants[105];
                        messageBytes[ctorConstants[72]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[73]] = (byte) ctorConstants[125];
                        display.setCurrent(new Alert(alertTitle, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
                        return;
                    }
                }
                // From here each remaining item is read in turn. The first empty or malformed
                // numeric text throws NumberFormatException and jumps to the outer catch, before
                // any static is assigned.
                int levelValue = Integer.parseInt(levelField.getString());
                // Short.parseShort also rejects text outside -32768 to 32767, though a
                // three-character field cannot hold such a value.
                short speedValue = Short.parseShort(speedField.getString());
                // Narrowing the selected index to byte loses nothing, since the largest index is
                // 5.
                byte kindValue = (byte) kindChoice.getSelectedIndex();
                byte modeValue = (byte) modeChoice.getSelectedIndex();
                // Parsed even when mode is not 2 and the field is off the form. Its text is
                // whatever it last held, initially the stored delay.
                byte delayValue = Byte.parseByte(delayField.getString());
                // Like delay, parsed on every save. The limit text carried over from the previous
                // value normally still parses.
                int limitValue = Integer.parseInt(limitField.getString());
                // Trimmed before storing, so leading and trailing spaces never reach the record.
                String titleValue = titleField.getString().trim();
                int sizeXValue = Integer.parseInt(sizeXField.getString());
                int sizeYValue = Integer.parseInt(sizeYField.getString());
                int rowsValue = Integer.parseInt(rowsField.getString());
                // Among the parsed fields, this is the only one built with TextField.ANY, so it is
                // where typed letters turn into a NumberFormatException.
                int colsValue = Integer.parseInt(colsField.getString());
                byte styleValue = (byte) styleChoice.getSelectedIndex();
                byte schemeValue = (byte) schemeChoice.getSelectedIndex();
                // invertField has a single box, so index 0 holds its whole state.
                boolean invertValue = invertField.isSelected(ctorConstants[0]);
                // A one-digit entry always fits a byte, so Byte.parseByte fails only when the
                // field is empty.
                byte volumeValue = Byte.parseByte(volumeField.getString());
                // The three flag boxes are read by index 0, 1 and 2, exactly as the constructor
                // set them.
                boolean loopValue = flagsChoice.isSelected(ctorConstants[0]);
                boolean debugValue = flagsChoice.isSelected(ctorConstants[8]);
                boolean verboseValue = flagsChoice.isSelected(ctorConstants[7]);
                // The last check before any assignment. If Checks.isValid rejects sizeX, the save
                // is refused with a message of its own and nothing is stored.
                if (isZero(Checks.isValid(sizeXValue) ? 1 : 0)) {
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] alertTitleBytes = new byte[ctorConstants[15]];
                    alertTitleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                    alertTitleBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                    alertTitleBytes[ctorConstants[7]] = (byte) ctorConstants[38];
                    alertTitleBytes[ctorConstants[11]] = (byte) ctorConstants[124];
                    alertTitleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                    alertTitleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                    String alertTitle = StringDecoder.pairsToString(alertTitleBytes);
                    byte[] messageBytes = new byte[ctorConstants[128]];
                    messageBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[8]] = (byte) ctorConstants[92];
                    messageBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[11]] = (byte) ctorConstants[48];
                    messageBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[5]] = (byte) ctorConstants[16];
                    messageBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[6]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[18]] = (byte) ctorConstants[76];
                    messageBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[21]] = (byte) ctorConstants[89];
                    messageBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[24]] = (byte) ctorConstants[14];
                    messageBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[27]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[29]] = (byte) ctorConstants[8];
                    messageBytes[ctorConstants[30]] = (byte) ctorConstants[30];
                    messageBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[33]] = (byte) ctorConstants[36];
                    messageBytes[ctorConstants[9]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[47]] = (byte) ctorConstants[14];
                    messageBytes[ctorConstants[2]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[49]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[52]] = (byte) ctorConstants[16];
                    messageBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[55]] = (byte) ctorConstants[12];
                    messageBytes[ctorConstants[40]] = (byte) ctorConstants[38];
                    messageBytes[ctorConstants[60]] = (byte) ctorConstants[108];
                    messageBytes[ctorConstants[38]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[61]] = (byte) ctorConstants[14];
                    messageBytes[ctorConstants[37]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[62]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[65]] = (byte) ctorConstants[76];
                    messageBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[67]] = (byte) ctorConstants[36];
                    messageBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[70]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[72]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[73]] = (byte) ctorConstants[46];
                    messageBytes[ctorConstants[56]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[63]] = (byte) ctorConstants[48];
                    messageBytes[ctorConstants[99]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[100]] = (byte) ctorConstants[16];
                    messageBytes[ctorConstants[101]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[102]] = (byte) ctorConstants[37];
                    messageBytes[ctorConstants[95]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[129]] = (byte) ctorConstants[74];
                    messageBytes[ctorConstants[126]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[127]] = (byte) ctorConstants[120];
                    messageBytes[ctorConstants[104]] = (byte) ctorConstants[8];
                    messageBytes[ctorConstants[105]] = (byte) ctorConstants[87];
                    messageBytes[ctorConstants[106]] = (byte) ctorConstants[38];
                    messageBytes[ctorConstants[107]] = (byte) ctorConstants[83];
                    messageBytes[ctorConstants[130]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[125]] = (byte) ctorConstants[43];
                    messageBytes[ctorConstants[53]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[123]] = (byte) ctorConstants[44];
                    messageBytes[ctorConstants[68]] = (byte) ctorConstants[0];
                    messageBytes[ctorConstants[71]] = (byte) ctorConstants[62];
                    display.setCurrent(new Alert(alertTitle, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
                    return;
                }
                // Assigned only after every check passes, so a rejected value never leaves a
                // new setting behind.
                enabled = enabledValue;
                // Positions keep their previous values when enabled is false, because xValue and
                // yValue were never replaced.
                xPos = xValue;
                yPos = yValue;
                level = levelValue;
                speed = speedValue;
                kind = kindValue;
                mode = modeValue;
                delay = delayValue;
                limit = limitValue;
                // Already trimmed above, so the record never stores surrounding spaces.
                title = titleValue;
                sizeX = sizeXValue;
                sizeY = sizeYValue;
                rows = rowsValue;
                cols = colsValue;
                style = styleValue;
                scheme = schemeValue;
                invert = invertValue;
                volume = volumeValue;
                loop = loopValue;
                debug = debugValue;
                verbose = verboseValue;
                // Clamps after assignment. For example, typing 8 makes volume 8; 8 > 6, so 6 is
                // stored and written. Values of 6 or below pass unchanged.
                if (isGreater(volume, ctorConstants[15])) {
                    volume = (byte) ctorConstants[15];
                }
                // Acts only when invert is set: it then sets Engine.info.totalBytes to false, and
                // otherwise leaves it alone.
                if (isNonZero(invert ? 1 : 0)) {
                    Engine.info.totalBytes = ctorConstants[0] != 0;
                }
                // A sizeX of 0 that passed Checks.isValid is stored as -1, the same value
                // cinitclone uses as the default for rows, cols, the positions and speed.
                if (isZero(sizeX)) {
                    sizeX = ctorConstants[3];
                }
                // speed is kept if at least one of the two checks accepts it, and becomes -1 only
                // when both reject it. The checks run after the assignment, so the static briefly
                // holds the parsed value.
                if (isZero(Checks.isValid(speed) ? 1 : 0) && isZero(Checks.isAllowed(speed) ? 1 : 0)) {
                    speed = (short) ctorConstants[3];
                }
                // Serializes the updated statics. They already hold the new values when this write
                // runs, whether or not it succeeds.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataOutputStream dataStream = new DataOutputStream(byteStream);
                try {
                    try {
                        // The write order defines the record format and must stay identical to the
                        // read order in loadSettings.
                        dataStream.writeUTF(title);
                        dataStream.writeInt(sizeX);
                        dataStream.writeInt(sizeY);
                        dataStream.writeInt(rows);
                        dataStream.writeInt(cols);
                        dataStream.writeInt(level);
                        dataStream.writeInt(xPos);
                        dataStream.writeInt(yPos);
                        // enabled goes after yPos, matching its read position in loadSettings.
                        dataStream.writeBoolean(enabled);
                        // Two big-endian bytes, read back with readShort.
                        dataStream.writeShort(speed);
                        dataStream.writeByte(kind);
                        dataStream.writeByte(mode);
                        dataStream.writeByte(delay);
                        dataStream.writeByte(style);
                        dataStream.writeInt(limit);
                        dataStream.writeByte(scheme);
                        dataStream.writeBoolean(invert);
                        // The clamped volume is what gets written, so a reload never yields more
                        // than 6.
                        dataStream.writeByte(volume);
                        dataStream.writeBoolean(loop);
                        dataStream.writeBoolean(debug);
                        dataStream.writeBoolean(verbose);
                        // Built from the same pairs as in loadSettings, so the save replaces the
                        // record that loadSettings reads.
                        byte[] storeNameBytes = new byte[ctorConstants[9]];
                        storeNameBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[8]] = (byte) ctorConstants[10];
                        storeNameBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[11]] = (byte) ctorConstants[12];
                        storeNameBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                        storeNameBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[6]] = (byte) ctorConstants[16];
                        storeNameBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[18]] = (byte) ctorConstants[19];
                        storeNameBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[21]] = (byte) ctorConstants[22];
                        storeNameBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[24]] = (byte) ctorConstants[25];
                        storeNameBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[27]] = (byte) ctorConstants[28];
                        storeNameBytes[ctorConstants[29]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[30]] = (byte) ctorConstants[31];
                        storeNameBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                        storeNameBytes[ctorConstants[33]] = (byte) ctorConstants[34];
                        // toByteArray is taken before the flush below. DataOutputStream passes
                        // each write straight to the ByteArrayOutputStream, so every field is
                        // already in the copy.
                        RecordStorage.saveRecord(StringDecoder.pairsToString(storeNameBytes), byteStream.toByteArray());
                        // Recomputed from the saved positions only after the record has been
                        // stored.
                        Engine.lastHour = Engine.hourAt(xPos, yPos);
                        // Status text, built from the table like every other label.
                        byte[] statusBytes = new byte[ctorConstants[99]];
                        statusBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                        statusBytes[ctorConstants[7]] = (byte) ctorConstants[8];
                        statusBytes[ctorConstants[11]] = (byte) ctorConstants[87];
                        statusBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[5]] = (byte) ctorConstants[22];
                        statusBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[6]] = (byte) ctorConstants[37];
                        statusBytes[ctorConstants[17]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[18]] = (byte) ctorConstants[10];
                        statusBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[21]] = (byte) ctorConstants[36];
                        statusBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[24]] = (byte) ctorConstants[14];
                        statusBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[27]] = (byte) ctorConstants[37];
                        statusBytes[ctorConstants[29]] = (byte) ctorConstants[8];
                        statusBytes[ctorConstants[30]] = (byte) ctorConstants[30];
                        statusBytes[ctorConstants[32]] = (byte) ctorConstants[38];
                        statusBytes[ctorConstants[33]] = (byte) ctorConstants[39];
                        statusBytes[ctorConstants[9]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[47]] = (byte) ctorConstants[25];
                        statusBytes[ctorConstants[2]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[49]] = (byte) ctorConstants[37];
                        statusBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[52]] = (byte) ctorConstants[25];
                        statusBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[55]] = (byte) ctorConstants[12];
                        statusBytes[ctorConstants[40]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[60]] = (byte) ctorConstants[36];
                        statusBytes[ctorConstants[38]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[61]] = (byte) ctorConstants[43];
                        statusBytes[ctorConstants[37]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[62]] = (byte) ctorConstants[12];
                        statusBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[65]] = (byte) ctorConstants[37];
                        statusBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[67]] = (byte) ctorConstants[10];
                        statusBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[70]] = (byte) ctorConstants[89];
                        statusBytes[ctorConstants[72]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[73]] = (byte) ctorConstants[43];
                        statusBytes[ctorConstants[56]] = (byte) ctorConstants[0];
                        statusBytes[ctorConstants[63]] = (byte) ctorConstants[44];
                        // Passed to Engine.showStatus only after the save succeeded.
                        Engine.showStatus(StringDecoder.pairsToString(statusBytes));
                        // Comes after the copy was taken, so it has no effect on what was saved.
                        dataStream.flush();
                        byteStream.flush();
                    } catch (Exception e) {
                        // Any exception from writing, saving or the Engine calls lands here. The
                        // user sees an error alert and the method returns, so the form stays shown
                        // behind it.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] alertTitleBytes = new byte[ctorConstants[15]];
                        alertTitleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                        alertTitleBytes[ctorConstants[7]] = (byte) ctorConstants[38];
                        alertTitleBytes[ctorConstants[11]] = (byte) ctorConstants[124];
                        alertTitleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        alertTitleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                        String alertTitle = StringDecoder.pairsToString(alertTitleBytes);
                        // This message uses the same pairs as the one in the outer catch, so both
                        // failure paths show identical text.
                        byte[] messageBytes = new byte[ctorConstants[131]];
                        messageBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[8]] = (byte) ctorConstants[35];
                        messageBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[11]] = (byte) ctorConstants[132];
                        messageBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[5]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[6]] = (byte) ctorConstants[76];
                        messageBytes[ctorConstants[17]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[18]] = (byte) ctorConstants[124];
                        messageBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[21]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[24]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[27]] = (byte) ctorConstants[50];
                        messageBytes[ctorConstants[29]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[30]] = (byte) ctorConstants[108];
                        messageBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[33]] = (byte) ctorConstants[133];
                        messageBytes[ctorConstants[9]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[47]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[2]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[49]] = (byte) ctorConstants[120];
                        messageBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[52]] = (byte) ctorConstants[48];
                        messageBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[55]] = (byte) ctorConstants[101];
                        messageBytes[ctorConstants[40]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[60]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[38]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[61]] = (byte) ctorConstants[1];
                        messageBytes[ctorConstants[37]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[62]] = (byte) ctorConstants[88];
                        messageBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[65]] = (byte) ctorConstants[133];
                        messageBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[67]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[70]] = (byte) ctorConstants[50];
                        messageBytes[ctorConstants[72]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[73]] = (byte) ctorConstants[114];
                        messageBytes[ctorConstants[56]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[63]] = (byte) ctorConstants[46];
                        messageBytes[ctorConstants[99]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[100]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[101]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[102]] = (byte) ctorConstants[76];
                        messageBytes[ctorConstants[95]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[129]] = (byte) ctorConstants[121];
                        messageBytes[ctorConstants[126]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[127]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[104]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[105]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[106]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[107]] = (byte) ctorConstants[10];
                        messageBytes[ctorConstants[130]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[125]] = (byte) ctorConstants[36];
                        messageBytes[ctorConstants[53]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[123]] = (byte) ctorConstants[14];
                        messageBytes[ctorConstants[68]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[71]] = (byte) ctorConstants[37];
                        messageBytes[ctorConstants[128]] = (byte) ctorConstants[8];
                        messageBytes[ctorConstants[79]] = (byte) ctorConstants[30];
                        messageBytes[ctorConstants[134]] = (byte) ctorConstants[38];
                        messageBytes[ctorConstants[19]] = (byte) ctorConstants[39];
                        messageBytes[ctorConstants[80]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[35]] = (byte) ctorConstants[25];
                        messageBytes[ctorConstants[77]] = (byte) ctorConstants[0];
                        messageBytes[ctorConstants[135]] = (byte) ctorConstants[62];
                        display.setCurrent(new Alert(alertTitle, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
                        // Returning skips the main-screen switch. The finally block below still
                        // closes the streams.
                        return;
                    }
                } finally {
                    // Runs on success and on failure. These streams hold only memory, so closing
                    // them does not affect the copy already passed to RecordStorage.saveRecord.
                    try {
                        byteStream.close();
                        dataStream.close();
                    } catch (IOException e) {
                        // a failed close is ignored
                    }
                }
            } catch (Exception e) {
                // Reached on a NumberFormatException from any parse, and on any other exception
                // outside the inner write block. In the parse case no static has changed yet.
                Display display = Display.getDisplay(MainMidlet.instance);
                byte[] alertTitleBytes = new byte[ctorConstants[15]];
                alertTitleBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                alertTitleBytes[ctorConstants[8]] = (byte) ctorConstants[96];
                alertTitleBytes[ctorConstants[7]] = (byte) ctorConstants[38];
                alertTitleBytes[ctorConstants[11]] = (byte) ctorConstants[124];
                alertTitleBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                alertTitleBytes[ctorConstants[5]] = (byte) ctorConstants[14];
                String alertTitle = StringDecoder.pairsToString(alertTitleBytes);
                byte[] messageBytes = new byte[ctorConstants[131]];
                messageBytes[ctorConstants[0]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[8]] = (byte) ctorConstants[35];
                messageBytes[ctorConstants[7]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[11]] = (byte) ctorConstants[132];
                messageBytes[ctorConstants[13]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[5]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[15]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[6]] = (byte) ctorConstants[76];
                messageBytes[ctorConstants[17]] = (byte) ctorConstants[38];
                messageBytes[ctorConstants[18]] = (byte) ctorConstants[124];
                messageBytes[ctorConstants[20]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[21]] = (byte) ctorConstants[14];
                messageBytes[ctorConstants[23]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[24]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[26]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[27]] = (byte) ctorConstants[50];
                messageBytes[ctorConstants[29]] = (byte) ctorConstants[38];
                messageBytes[ctorConstants[30]] = (byte) ctorConstants[108];
                messageBytes[ctorConstants[32]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[33]] = (byte) ctorConstants[133];
                messageBytes[ctorConstants[9]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[47]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[2]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[49]] = (byte) ctorConstants[120];
                messageBytes[ctorConstants[51]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[52]] = (byte) ctorConstants[48];
                messageBytes[ctorConstants[54]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[55]] = (byte) ctorConstants[101];
                messageBytes[ctorConstants[40]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[60]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[38]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[61]] = (byte) ctorConstants[1];
                messageBytes[ctorConstants[37]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[62]] = (byte) ctorConstants[88];
                messageBytes[ctorConstants[64]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[65]] = (byte) ctorConstants[133];
                messageBytes[ctorConstants[66]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[67]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[69]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[70]] = (byte) ctorConstants[50];
                messageBytes[ctorConstants[72]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[73]] = (byte) ctorConstants[114];
                messageBytes[ctorConstants[56]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[63]] = (byte) ctorConstants[46];
                messageBytes[ctorConstants[99]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[100]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[101]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[102]] = (byte) ctorConstants[76];
                messageBytes[ctorConstants[95]] = (byte) ctorConstants[38];
                messageBytes[ctorConstants[129]] = (byte) ctorConstants[121];
                messageBytes[ctorConstants[126]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[127]] = (byte) ctorConstants[14];
                messageBytes[ctorConstants[104]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[105]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[106]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[107]] = (byte) ctorConstants[10];
                messageBytes[ctorConstants[130]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[125]] = (byte) ctorConstants[36];
                messageBytes[ctorConstants[53]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[123]] = (byte) ctorConstants[14];
                messageBytes[ctorConstants[68]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[71]] = (byte) ctorConstants[37];
                messageBytes[ctorConstants[128]] = (byte) ctorConstants[8];
                messageBytes[ctorConstants[79]] = (byte) ctorConstants[30];
                messageBytes[ctorConstants[134]] = (byte) ctorConstants[38];
                messageBytes[ctorConstants[19]] = (byte) ctorConstants[39];
                messageBytes[ctorConstants[80]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[35]] = (byte) ctorConstants[25];
                messageBytes[ctorConstants[77]] = (byte) ctorConstants[0];
                messageBytes[ctorConstants[135]] = (byte) ctorConstants[62];
                display.setCurrent(new Alert(alertTitle, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
                // The same early return as the other errors, leaving this form current behind the
                // alert.
                return;
            }
        }
        // Reached after a successful save and for every command other than save; it switches to
        // MainScreen.screen.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.screen);
        // Passes true, so the main screen always comes back in full-screen mode.
        MainScreen.screen.setFullScreenMode(ctorConstants[8] != 0);
    }

    // The delay and limit fields are only shown while the third mode is selected.
    public final void itemStateChanged(Item item) {
        // Only changes to modeChoice move items; every other item is read only when the save
        // command arrives.
        if (isSame(item, modeChoice)) {
            // Index 2 selected: make sure delay is at 12 and limit at 13. For example, with 17
            // items, delay is inserted at 12 and pushes styleChoice to 13. The next check then
            // finds styleChoice rather than limitField there and inserts limit at 13, giving 19
            // items.
            if (isEqual(modeChoice.getSelectedIndex(), ctorConstants[7])) {
                // Checked by reference, so reselecting mode 2 while the fields are shown inserts
                // nothing. Inserting an item that a form already owns would throw
                // IllegalStateException.
                if (isDifferent(super.get(ctorConstants[23]), delayField)) {
                    super.insert(ctorConstants[23], delayField);
                }
                // Checked after delay's insert, so position 13 is counted with delay already in
                // place.
                if (isDifferent(super.get(ctorConstants[24]), limitField)) {
                    super.insert(ctorConstants[24], limitField);
                    return;
                }
            } else {
                // Leaving mode 2: limit, at 13, is removed first, so the removal does not shift
                // delay's position 12. The size check keeps get from throwing on a form shorter
                // than the position it inspects.
                if (isAtLeast(super.size(), ctorConstants[26]) && isSame(super.get(ctorConstants[24]), limitField)) {
                    super.delete(ctorConstants[24]);
                }
                // Then delay is removed from 12 if it is there. If neither field is shown, both
                // checks fail and the form is left untouched.
                if (isAtLeast(super.size(), ctorConstants[24]) && isSame(super.get(ctorConstants[23]), delayField)) {
                    super.delete(ctorConstants[23]);
                }
            }
        }
    }

    /**
     * Fills the 136-entry table used throughout the class. Each entry is a constant expression of
     * hex literals, sums and the lengths of one- and three-space strings, evaluated with Java
     * precedence: + and - first, then <<, then &, then ^. Changing an entry changes every size,
     * index or byte that reads it.
     */
    private static void initConstants() {
        ctorConstants = new int[136];
        // For example, 0x3c ^ 0xd is 0x31, and 0x65 ^ 0x54 is also 0x31, so 0x31 & ~0x31 gives 0.
        // This entry serves as index 0, as false and as TextField.ANY.
        ctorConstants[0] = (0x3c ^ 0xd) & ~(0x65 ^ 0x54);
        ctorConstants[1] = ((0x9c ^ 0xbf) << " ".length() ^ (0x48 ^ 7)) << "   ".length();
        ctorConstants[2] = (0x7d ^ 0x76) << " ".length();
        // The negated length of a one-character string, so -1. It is the default for several
        // settings and replaces a zero sizeX or a rejected speed.
        ctorConstants[3] = -" ".length();
        ctorConstants[4] = (145 + 18 - 33 + 75 ^ (0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        ctorConstants[5] = 107 + 4 - 30 + 114 ^ (0xd0 ^ 0xb3) << " ".length();
        ctorConstants[6] = 0x52 ^ 0x55;
        // 1 << 1 = 2: used as option index 2 and for the delay and limit field sizes, and as
        // TextField.NUMERIC and Choice.MULTIPLE.
        ctorConstants[7] = " ".length() << " ".length();
        // The length of a one-space string, so 1: used as true, as Choice.EXCLUSIVE and as the
        // command priority.
        ctorConstants[8] = " ".length();
        ctorConstants[9] = (171 + 135 - 170 + 39 ^ (0x63 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        ctorConstants[10] = 0xdb ^ 0xb8;
        // 3: the size of the three-character fields, the option count of modeChoice, and
        // Command.CANCEL.
        ctorConstants[11] = "   ".length();
        ctorConstants[12] = (7 ^ 0xa) << "   ".length();
        // 1 << 2 = 4: Command.OK for saveCommand.
        ctorConstants[13] = " ".length() << (" ".length() << " ".length());
        ctorConstants[14] = 0x1e ^ 0x53 ^ (0xa7 ^ 0xae) << (" ".length() << " ".length());
        // 3 << 1 = 6: the option count of kindChoice and the ceiling that volume is clamped to.
        ctorConstants[15] = "   ".length() << " ".length();
        ctorConstants[16] = ((0x21 ^ 0xc) << " ".length() ^ (0x6a ^ 0x37)) << (" ".length() << (" ".length() << " ".length()));
        ctorConstants[17] = " ".length() << "   ".length();
        ctorConstants[18] = 0x64 ^ 0x6d;
        ctorConstants[19] = 0xc7 ^ 0x98 ^ (0x13 ^ 0x1c) << " ".length();
        // Evaluates to 10, the size of levelField: 0x3f ^ 0x6e gives 81, (0x92 ^ 0x87) << 2 gives
        // 84, 81 ^ 84 is 5, and 5 << 1 is 10.
        ctorConstants[20] = (0x3f ^ 0x6e ^ (0x92 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
        ctorConstants[21] = 0xcc ^ 0xc7;
        ctorConstants[22] = 230 + 128 - 223 + 100 ^ (0x43 ^ 0xc) << " ".length();
        // 3 << (1 << 1) = 12, the form position of delayField.
        ctorConstants[23] = "   ".length() << (" ".length() << " ".length());
        // Traced: 0xf8 ^ 0xb7 = 79, and shifting left by 1 gives 158; the sum 97 + 109 - 140 + 81
        // is 147; 158 ^ 147 = 13, the form position of limitField.
        ctorConstants[24] = (0xf8 ^ 0xb7) << " ".length() ^ 97 + 109 - 140 + 81;
        ctorConstants[25] = (0x51 ^ 0x4c) << (" ".length() << " ".length());
        // (0x3a ^ 0x3d) << 1 = 14: the form size itemStateChanged requires before it looks at
        // position 13.
        ctorConstants[26] = (0x3a ^ 0x3d) << " ".length();
        ctorConstants[27] = (0x60 ^ 0x53) << (" ".length() << " ".length()) ^ 193 + 134 - 173 + 41;
        ctorConstants[28] = 0x72 ^ 0x1d;
        ctorConstants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ctorConstants[30] = 0x75 ^ 0x32 ^ (0x98 ^ 0xb3) << " ".length();
        ctorConstants[31] = ((0xf ^ 0x3a) << " ".length() ^ (0xd4 ^ 0xa7)) << (" ".length() << " ".length());
        ctorConstants[32] = (0x45 ^ 0x4c) << " ".length();
        ctorConstants[33] = 0x7d ^ 0x6e;
        ctorConstants[34] = (0x76 ^ 0x4d) << " ".length();
        ctorConstants[35] = 0xe2 ^ 0xa1;
        ctorConstants[36] = -((0xf2 ^ 0xc3) << " ".length() ^ (0x9e ^ 0xbf) << " ".length());
        // 1 << (0x39 ^ 0x3c) = 1 << 5 = 32, the maximum size of titleField.
        ctorConstants[37] = " ".length() << (0x39 ^ 0x3c);
        ctorConstants[38] = (0xaf ^ 0xa0) << " ".length();
        ctorConstants[39] = -((0xd3 ^ 0x98) & ~(0x8b ^ 0xc0) ^ (0x56 ^ 0x1f));
        ctorConstants[40] = ((0xb5 ^ 0x90) << " ".length() ^ (0 ^ 0x4d)) << (" ".length() << " ".length());
        ctorConstants[41] = (0xba ^ 0x9d) << " ".length();
        ctorConstants[42] = -(0x53 ^ 0x4d);
        ctorConstants[43] = (141 + 77 - 47 + 6 ^ (8 ^ 0x4b) << " ".length()) << " ".length();
        ctorConstants[44] = 0xa0 ^ 0xa5 ^ (0x31 ^ 0) << " ".length();
        ctorConstants[45] = -(211 + 73 - 265 + 216 ^ (0x9a ^ 0x91) << (" ".length() << (" ".length() << " ".length())));
        ctorConstants[46] = 0x72 ^ 0x1f;
        ctorConstants[47] = 17 + 74 - -87 + 3 ^ (0x7d ^ 0x78) << (0x52 ^ 0x57);
        ctorConstants[48] = 0x13 ^ 0x72;
        // 0x50 ^ 0x47 = 23, the largest xPos accepted on save.
        ctorConstants[49] = 0x50 ^ 0x47;
        ctorConstants[50] = ((0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 135 + 45 - 78 + 85) << "   ".length();
        ctorConstants[51] = "   ".length() << "   ".length();
        ctorConstants[52] = (0x1a ^ 0x2d) << " ".length() ^ (0xb2 ^ 0xc5);
        ctorConstants[53] = (194 + 220 - 389 + 196 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        ctorConstants[54] = (0x52 ^ 0x5f) << " ".length();
        ctorConstants[55] = 0x43 ^ 0x58;
        ctorConstants[56] = (0x99 ^ 0x8c) << " ".length();
        ctorConstants[57] = -(0x22 ^ 0x15);
        ctorConstants[58] = -(194 + 83 - 217 + 145 ^ (0xb ^ 0x44) << " ".length());
        ctorConstants[59] = -((0x33 ^ 0x10) << (" ".length() << " ".length()) ^ 14 + 63 - 62 + 146);
        ctorConstants[60] = 0x2a ^ 0x37;
        ctorConstants[61] = (0x73 ^ 0x6c) << (" ".length() << " ".length()) ^ (0x44 ^ 0x27);
        ctorConstants[62] = 0x77 ^ 0x56;
        ctorConstants[63] = (0xa2 ^ 0xbd) << " ".length() ^ (0x44 ^ 0x51);
        ctorConstants[64] = ((0x31 ^ 0x38) << (" ".length() << " ".length()) ^ (0x35 ^ 0)) << " ".length();
        ctorConstants[65] = 0x76 ^ 0x55;
        ctorConstants[66] = (0x45 ^ 0x56 ^ (0x8e ^ 0x83) << " ".length()) << (" ".length() << " ".length());
        ctorConstants[67] = 0x62 ^ 0x47;
        ctorConstants[68] = (0x4a ^ 0x45) << (" ".length() << " ".length());
        ctorConstants[69] = (0x84 ^ 0x97) << " ".length();
        ctorConstants[70] = 0x77 ^ 0x50;
        ctorConstants[71] = 87 + 61 - 70 + 53 ^ (0x64 ^ 0x3b) << " ".length();
        ctorConstants[72] = ((0x93 ^ 0xb6) << " ".length() ^ (0x2f ^ 0x60)) << "   ".length();
        ctorConstants[73] = 0x4a ^ 5 ^ (0x80 ^ 0xb3) << " ".length();
        ctorConstants[74] = (0xb6 ^ 0xa3) << (" ".length() << " ".length());
        ctorConstants[75] = -(0x8c ^ 0x83);
        ctorConstants[76] = (0x6c ^ 0x77) << (" ".length() << " ".length());
        ctorConstants[77] = ((0xc3 ^ 0x88) << " ".length() ^ 37 + 79 - 16 + 35) << (" ".length() << " ".length());
        ctorConstants[78] = (0x11 ^ 0x44 ^ (0x31 ^ 0xe) << " ".length()) << " ".length();
        ctorConstants[79] = 0x63 ^ 0x44 ^ "   ".length() << "   ".length();
        ctorConstants[80] = (0xb1 ^ 0x90) << " ".length();
        ctorConstants[81] = -(0x8a ^ 0x9d ^ (6 ^ 0x25) << " ".length());
        ctorConstants[82] = (0x45 ^ 0x40) << " ".length() ^ (0x48 ^ 5);
        ctorConstants[83] = -(0x54 ^ 0x59 ^ (6 ^ 0x11) << " ".length());
        ctorConstants[84] = (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        ctorConstants[85] = -(0x23 ^ 0x7e ^ (0x65 ^ 0x3e));
        ctorConstants[86] = (0x85 ^ 0x8e) << "   ".length();
        ctorConstants[87] = -((0x39 ^ 0) << " ".length() ^ (0x33 ^ 0x22) << " ".length());
        ctorConstants[88] = -(0x84 ^ 0x99);
        ctorConstants[89] = -((0xf8 ^ 0xad) << " ".length() ^ (0x3d ^ 0x6e) << " ".length());
        ctorConstants[90] = -(0x17 ^ 0x72 ^ (0x26 ^ 3) << " ".length());
        ctorConstants[91] = -(0x50 ^ 0x49);
        ctorConstants[92] = (0x29 ^ 0x3a) << (" ".length() << " ".length()) ^ " ".length();
        ctorConstants[93] = 0xc5 ^ 0x8e;
        ctorConstants[94] = -(0xf ^ 0x3c);
        ctorConstants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ctorConstants[96] = (0x32 ^ 0x2b ^ (0x13 ^ 0x16) << " ".length()) << (" ".length() << " ".length());
        ctorConstants[97] = -(0x81 ^ 0x9e);
        ctorConstants[98] = 0xdd ^ 0xac;
        ctorConstants[99] = ((0x12 ^ 0x15) << " ".length() ^ (0x61 ^ 0x64)) << (" ".length() << " ".length());
        ctorConstants[100] = 6 ^ 0x77 ^ (0x8c ^ 0x9b) << (" ".length() << " ".length());
        ctorConstants[101] = (0x47 ^ 0x74 ^ (0x32 ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        ctorConstants[102] = 0x3b ^ 0x14;
        ctorConstants[103] = -(0x4a ^ 0x6f);
        ctorConstants[104] = (0x2c ^ 0x21) << (" ".length() << " ".length());
        ctorConstants[105] = 0x62 ^ 0x57;
        ctorConstants[106] = ((0x88 ^ 0x9b) << "   ".length() ^ 90 + 82 - 158 + 117) << " ".length();
        ctorConstants[107] = 0x5d ^ 0x18 ^ (0x7c ^ 0x45) << " ".length();
        ctorConstants[108] = -((0x26 ^ 0x57) << " ".length() ^ 96 + 72 - -19 + 4);
        ctorConstants[109] = -((0xdc ^ 0xc1) << " ".length() ^ (0x6a ^ 0x59));
        ctorConstants[110] = -(0x4b ^ 0x2e ^ (0xbf ^ 0xa8) << (" ".length() << " ".length()));
        ctorConstants[111] = -(145 + 28 - 46 + 48 ^ (0x8b ^ 0xa6) << (" ".length() << " ".length()));
        ctorConstants[112] = -(0x62 ^ 0x77);
        ctorConstants[113] = -(0x36 ^ 0x77);
        ctorConstants[114] = (0x7e ^ 0x7b) << (0x92 ^ 0x97) ^ 147 + 6 - 55 + 99;
        ctorConstants[115] = -(0x53 ^ 0x47);
        ctorConstants[116] = -(0x30 ^ 1);
        ctorConstants[117] = (0xf5 ^ 0xc4) << " ".length();
        ctorConstants[118] = (0x1a ^ 0x29) << " ".length() ^ (0x86 ^ 0x93);
        ctorConstants[119] = -(0xcf ^ 0xb2 ^ (0xa8 ^ 0x95) << " ".length());
        ctorConstants[120] = (0x45 ^ 0x7c) << " ".length();
        ctorConstants[121] = -(0x38 ^ 0x67);
        ctorConstants[122] = 0xeb ^ 0xb8;
        // (0x54 ^ 0x5b) << 2 is 60, and 60 ^ 7 is 59, the largest yPos accepted on save.
        ctorConstants[123] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x2a ^ 0x2d);
        ctorConstants[124] = -(0x98 ^ 0xb1);
        ctorConstants[125] = (0x64 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x62 ^ 0x37);
        ctorConstants[126] = ((0x62 ^ 0x4b) << (" ".length() << " ".length()) ^ 18 + 96 - 19 + 94) << " ".length();
        ctorConstants[127] = 0x95 ^ 0xa6;
        ctorConstants[128] = (0x77 ^ 0x4a ^ (0x7b ^ 0x6a) << " ".length()) << " ".length();
        ctorConstants[129] = 0x41 ^ 0x70;
        ctorConstants[130] = (0xa1 ^ 0xa6) << "   ".length();
        ctorConstants[131] = (0x26 ^ 5) << " ".length();
        ctorConstants[132] = -(0x15 ^ 0x26 ^ (0xa9 ^ 0xb6) << " ".length());
        ctorConstants[133] = 0xbb ^ 0xc2;
        ctorConstants[134] = " ".length() << ("   ".length() << " ".length());
        ctorConstants[135] = (0x35 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 11 + 42 - 13 + 109;
    }

    /**
     * Each helper below wraps a single comparison. Callers pass ints, bytes widened to int, or
     * object references.
     */
    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static boolean isAtMost(int value, int bound) {
        return value <= bound;
    }

    /**
     * Used for the volume clamp, where volume, a byte, is widened to int before the comparison.
     */
    private static boolean isGreater(int value, int bound) {
        return value > bound;
    }

    /**
     * isDifferent and isSame compare references, not equals. itemStateChanged and commandAction
     * rely on that to identify their particular items and command.
     */
    private static boolean isDifferent(Object value, Object other) {
        return value != other;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isSame(Object value, Object other) {
        return value == other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Zero counts as valid, so 0 is the smallest position accepted on save.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Sets every static, including the instance and the constant table, to zero, false or null.
     * Afterwards getInstance returns null, and loadSettings fails at its first table read unless
     * cinitclone, which rebuilds the table, runs first.
     */
    public static void clears() {
        enabled = false;
        // title becomes null here, whereas cinitclone sets the empty string.
        title = null;
        sizeX = 0;
        sizeY = 0;
        rows = 0;
        cols = 0;
        level = 0;
        xPos = 0;
        yPos = 0;
        speed = 0;
        mode = 0;
        delay = 0;
        limit = 0;
        kind = 0;
        style = 0;
        scheme = 0;
        invert = false;
        volume = 0;
        loop = false;
        debug = false;
        verbose = false;
        instance = null;
        // The comparison helpers do not read the table, but every other member does.
        ctorConstants = null;
    }
}
