/*
 * Keeps the application's settings in static fields, shows them on a MIDP form for editing, and
 * stores them as one serialized record. At class load the static block fills the numeric table and
 * the defaults. loadSettings then applies the stored record if one exists and builds the single
 * form that getInstance returns. Every label, the store key and many indices, sizes and bounds are
 * read from the constants table, so initConstants must have run before any of that code. On the
 * save command, commandAction parses the items into locals, checks them, commits them to the
 * statics and writes the record in the field order loadSettings reads; itemStateChanged adds or
 * removes the scale and offset fields as the mode choice changes.
 */
package c;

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

// Settings form; loads settings from and saves them to a record store
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * commandAction sets this from the low bit of a value derived from the enabled choice. The
     * same value decides whether the width and height fields are parsed at all; when they are not,
     * width and height are written back unchanged. It is stored as one boolean byte after the
     * seven ints of the record.
     */
    public static boolean enabled;
    /**
     * Taken from the name field and trimmed on save, then written first in the record with
     * writeUTF. That call prefixes a two-byte length, so the modified UTF-8 form of the name must
     * stay within 65535 bytes or the write throws UTFDataFormatException.
     */
    public static String name;
    /**
     * A new value must pass Validator.isValid before any static is committed. If the committed
     * value is zero, it is replaced by the table entry constants[3] before the record is written,
     * so the record never holds a zero interval from this path.
     */
    public static int interval;
    /**
     * Parsed with Integer.parseInt from its field and stored as a four-byte int. No range check is
     * applied here, so any value that parses is committed as typed.
     */
    public static int limit;
    /**
     * Starts from constants[3], the same table entry used for retries, width, height and the speed
     * default. It is parsed and stored without a further range check.
     */
    public static int timeout;
    /**
     * Parsed like timeout but shown in a text field created with a different constraint entry; it
     * is written as the fourth int of the record.
     */
    public static int retries;
    /**
     * Parsed with Integer.parseInt on every save and written as the fifth int of the record,
     * directly after retries.
     */
    public static int level;
    /**
     * When parsed, only values from zero up to constants[49] inclusive are accepted. After a
     * successful write, width and height are passed to Controller.computeDayOffset, whose result
     * becomes Controller.currentDay.
     */
    public static int width;
    /**
     * Accepted from zero up to constants[123] inclusive, and checked only after width has passed.
     * Like width, it keeps its old value when the enabled choice skips the size fields.
     */
    public static int height;
    /**
     * Held as a two-byte short, so text outside -32768 to 32767 makes Short.parseShort throw. A
     * committed value that both Validator checks reject is replaced by the default entry
     * constants[3].
     */
    public static short speed;
    /**
     * Index of the selected mode element, one of three. When it equals constants[7], the scale and
     * offset fields belong on the form; the constructor and itemStateChanged both test against
     * that same entry.
     */
    public static byte mode;
    /**
     * Parsed with Byte.parseByte, so only text from -128 to 127 is accepted. It is parsed on every
     * save, even while its field is off the form; the field then still holds its last text.
     */
    public static byte scale;
    /**
     * Read from the offset field with Integer.parseInt on every save, whether or not that field is
     * on the form. It sits between align and theme in the record.
     */
    public static int offset;
    /**
     * Index into the six elements of the style choice. The constructor selects it directly, so a
     * stored value outside 0 to 5 makes setSelectedIndex throw.
     */
    public static byte style;
    /**
     * Index into the two elements of the align choice; any value other than 0 or 1 makes the
     * constructor's setSelectedIndex throw.
     */
    public static byte align;
    /**
     * Index into the two elements of the theme choice, stored as one byte after offset.
     */
    public static byte theme;
    /**
     * Comes from the single element of the sound choice. When it is true on save,
     * Controller.state.enabled is set from a table entry as well; when false, that state is left
     * alone.
     */
    public static boolean sound;
    /**
     * Parsed as a byte and, after commit, capped at constants[15], so the record never holds a
     * larger value from a save.
     */
    public static byte quality;
    /**
     * Element constants[0] of the three-element flag choice.
     */
    public static boolean vibrate;
    /**
     * Element constants[8] of the flag choice, written between vibrate and flash.
     */
    public static boolean loop;
    /**
     * Element constants[7] of the flag choice and the last field of the record; a record that ends
     * before it fails with EOFException on load.
     */
    public static boolean flash;
    
    /**
     * Created with its own maximum-size entry, constants[20], unlike the other numeric fields.
     */
    private final TextField levelInput;
    private final TextField widthInput;
    private final TextField heightInput;
    private final TextField speedInput;
    /**
     * Created in every constructor run but placed on the form only while the mode is constants[7].
     * Its text is still parsed on every save.
     */
    private final TextField scaleInput;
    /**
     * Follows the same rule as scaleInput: it is inserted and removed together with it, always
     * right after it in the insertion order.
     */
    private final TextField offsetInput;
    /**
     * Its selected index maps in reverse to the enabled flag: the constructor and commandAction
     * both translate through table entries instead of using the index as the flag.
     */
    private final ChoiceGroup enabledChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup alignChoice;
    private final ChoiceGroup themeChoice;
    private final ChoiceGroup soundChoice;
    /**
     * Holds three independent elements, read and set one by one with isSelected and
     * setSelectedIndex(index, flag).
     */
    private final ChoiceGroup flagChoice;
    private final TextField qualityInput;
    private final TextField nameInput;
    private final TextField intervalInput;
    private final TextField limitInput;
    private final TextField timeoutInput;
    private final TextField retriesInput;
    /**
     * Kept so commandAction can recognise it by reference; the other command is not stored.
     */
    private final Command saveCommand;
    /**
     * Set only by loadSettings and cleared by clears; each loadSettings call replaces it with a
     * fresh form.
     */
    private static SettingsForm instance;
    /**
     * Filled by initConstants and indexed throughout the class. It is null until the static block
     * runs and again after clears.
     */
    private static int[] constants;
    
    static {
        // Runs once at class initialization, before any static method of this class can be called
        // from outside. The static fields have no initializers, so nothing written here is
        // overwritten later in that initialization.
        Static.regClass(28);
        // Fills the table and the defaults, so loadSettings and the constructor can index
        // constants from their first call.
        cinitclone();
    }

    // Reset defaults
    public static void cinitclone() {
        // The table is rebuilt first because every default below indexes it. After clears has set
        // it to null, this call is what makes the rest of the class usable again.
        initConstants();
        // Boolean defaults are derived by testing a table entry against zero instead of being
        // written as literals.
        enabled = !isZero(constants[0]);
        name = "";
        interval = constants[1];
        limit = constants[2];
        timeout = constants[3];
        // retries, width, height and speed all start from constants[3], the same entry as timeout.
        retries = constants[3];
        level = constants[4];
        width = constants[3];
        height = constants[3];
        // Narrowing casts keep only the low 16 bits for speed and the low 8 bits for the byte
        // fields, so each default is the truncated table entry.
        speed = (short) constants[3];
        // The default mode also decides whether a form built from defaults shows the scale and
        // offset fields.
        mode = (byte) constants[0];
        scale = (byte) constants[5];
        offset = constants[6];
        style = (byte) constants[7];
        align = (byte) constants[0];
        theme = (byte) constants[0];
        sound = !isZero(constants[0]);
        quality = (byte) constants[0];
        vibrate = !isZero(constants[0]);
        loop = !isZero(constants[8]);
    }

    // Load settings
    public static void loadSettings() {
        // The store key is built from the table into a new byte array and turned into text by
        // StringUtil.bytesToString. The same index and value pairs appear in the delete handler
        // and in commandAction, so all three must change together or reading, deleting and saving
        // would address different records.
        byte[] data = new byte[constants[9]];
        data[constants[0]] = (byte) constants[0];
        data[constants[8]] = (byte) constants[10];
        data[constants[7]] = (byte) constants[0];
        data[constants[11]] = (byte) constants[12];
        data[constants[13]] = (byte) constants[0];
        data[constants[5]] = (byte) constants[14];
        data[constants[15]] = (byte) constants[0];
        data[constants[6]] = (byte) constants[16];
        data[constants[17]] = (byte) constants[0];
        data[constants[18]] = (byte) constants[19];
        data[constants[20]] = (byte) constants[0];
        data[constants[21]] = (byte) constants[22];
        data[constants[23]] = (byte) constants[0];
        data[constants[24]] = (byte) constants[25];
        data[constants[26]] = (byte) constants[0];
        data[constants[27]] = (byte) constants[28];
        data[constants[29]] = (byte) constants[0];
        data[constants[30]] = (byte) constants[31];
        data[constants[32]] = (byte) constants[0];
        data[constants[33]] = (byte) constants[34];
        String storeName = StringUtil.bytesToString(data);
        // RecordStorage.readRecord returns the stored bytes or null. On null, the statics keep
        // whatever cinitclone or an earlier load left, and the form below is built from them.
        byte[] recordData = RecordStorage.readRecord(storeName);
        if (isNotNull(recordData)) {
            // Fields are read back in the order commandAction writes them. A complete record is 47
            // bytes plus the modified UTF-8 length of the name; for a three-letter ASCII name that
            // is 2 + 3 + 28 + 1 + 2 + 4 + 4 + 1 + 1 + 1 + 3 = 50 bytes.
            ByteArrayInputStream bais = new ByteArrayInputStream(recordData);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // readUTF first reads a two-byte length, then that many bytes of text; a length
                // pointing past the end of the record throws.
                name = dis.readUTF();
                // The next seven reads are four-byte ints in a fixed order: interval, limit,
                // timeout, retries, level, width, height. Swapping two of them on one side only
                // would silently exchange their values.
                interval = dis.readInt();
                limit = dis.readInt();
                timeout = dis.readInt();
                retries = dis.readInt();
                level = dis.readInt();
                width = dis.readInt();
                height = dis.readInt();
                // enabled comes after the seven ints, matching the write order. Moving it on one
                // side only would shift every later field by one byte.
                enabled = dis.readBoolean();
                speed = dis.readShort();
                style = dis.readByte();
                mode = dis.readByte();
                scale = dis.readByte();
                align = dis.readByte();
                // offset is a four-byte int placed between the align and theme bytes.
                offset = dis.readInt();
                theme = dis.readByte();
                sound = dis.readBoolean();
                quality = dis.readByte();
                vibrate = dis.readBoolean();
                loop = dis.readBoolean();
                // If the record ends before this read, DataInputStream throws EOFException, which
                // the catch below treats like any other failure.
                flash = dis.readBoolean();
            } catch (Exception e) {
                // Any Exception, from an EOFException on a short record to a runtime error, leads
                // here. The store key is rebuilt with the same pairs as above, so the whole store
                // that failed to read is deleted and the next load starts without a record.
                byte[] delData = new byte[constants[9]];
                delData[constants[0]] = (byte) constants[0];
                delData[constants[8]] = (byte) constants[10];
                delData[constants[7]] = (byte) constants[0];
                delData[constants[11]] = (byte) constants[12];
                delData[constants[13]] = (byte) constants[0];
                delData[constants[5]] = (byte) constants[14];
                delData[constants[15]] = (byte) constants[0];
                delData[constants[6]] = (byte) constants[16];
                delData[constants[17]] = (byte) constants[0];
                delData[constants[18]] = (byte) constants[19];
                delData[constants[20]] = (byte) constants[0];
                delData[constants[21]] = (byte) constants[22];
                delData[constants[23]] = (byte) constants[0];
                delData[constants[24]] = (byte) constants[25];
                delData[constants[26]] = (byte) constants[0];
                delData[constants[27]] = (byte) constants[28];
                delData[constants[29]] = (byte) constants[0];
                delData[constants[30]] = (byte) constants[31];
                delData[constants[32]] = (byte) constants[0];
                delData[constants[33]] = (byte) constants[34];
                String delStoreName = StringUtil.bytesToString(delData);
                RecordStorage.deleteStore(delStoreName);
                // Values read before the failure are dropped, so the form below is built from
                // defaults.
                cinitclone();
            } finally {
                // Both streams wrap an in-memory array. Closing is in finally so it runs after
                // success and failure alike; an IOException from close is dropped.
                try {
                    dis.close();
                    bais.close();
                } catch (IOException e) {}
            }
        }
        // The form is created on every call, after the record has been applied or rejected,
        // because the constructor copies the current statics into its items. Exceptions from
        // building the items, such as a stored choice index out of range, are not caught in this
        // method.
        instance = new SettingsForm();
    }

    /**
     * Returns the form made by the most recent loadSettings call; it is null before the first call
     * and after clears.
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Runs only from loadSettings. It builds each label from the table, creates the items from the
     * current statics, appends them in a fixed order, optionally inserts the scale and offset
     * fields, then adds commands, listeners and the initial selections.
     */
    private SettingsForm() {
        // The title comes from a static helper because nothing on the instance may be used before
        // the superclass constructor has run.
        super(titleText());
        // Each label follows one pattern: a new byte array whose length is a table entry, filled
        // at table-entry positions with values cast from table entries, then passed to
        // StringUtil.bytesToString. Positions never assigned keep the zero Java gives new arrays.
        byte[] scaleLabelData = new byte[constants[40]];
        scaleLabelData[constants[0]] = (byte) constants[0];
        scaleLabelData[constants[8]] = (byte) constants[41];
        scaleLabelData[constants[7]] = (byte) constants[0];
        scaleLabelData[constants[11]] = (byte) constants[42];
        scaleLabelData[constants[13]] = (byte) constants[0];
        scaleLabelData[constants[5]] = (byte) constants[43];
        scaleLabelData[constants[15]] = (byte) constants[0];
        scaleLabelData[constants[6]] = (byte) constants[44];
        scaleLabelData[constants[17]] = (byte) constants[0];
        scaleLabelData[constants[18]] = (byte) constants[37];
        scaleLabelData[constants[20]] = (byte) constants[0];
        scaleLabelData[constants[21]] = (byte) constants[10];
        scaleLabelData[constants[23]] = (byte) constants[38];
        scaleLabelData[constants[24]] = (byte) constants[45];
        scaleLabelData[constants[26]] = (byte) constants[0];
        scaleLabelData[constants[27]] = (byte) constants[16];
        scaleLabelData[constants[29]] = (byte) constants[0];
        scaleLabelData[constants[30]] = (byte) constants[37];
        scaleLabelData[constants[32]] = (byte) constants[0];
        scaleLabelData[constants[33]] = (byte) constants[46];
        scaleLabelData[constants[9]] = (byte) constants[0];
        scaleLabelData[constants[47]] = (byte) constants[48];
        scaleLabelData[constants[2]] = (byte) constants[0];
        scaleLabelData[constants[49]] = (byte) constants[50];
        scaleLabelData[constants[51]] = (byte) constants[0];
        scaleLabelData[constants[52]] = (byte) constants[53];
        scaleLabelData[constants[54]] = (byte) constants[0];
        scaleLabelData[constants[55]] = (byte) constants[37];
        String scaleLabel = StringUtil.bytesToString(scaleLabelData);
        // TextField takes label, initial text, maximum size and constraints. If the initial text
        // is longer than the maximum size or breaks the constraints, MIDP throws
        // IllegalArgumentException, so a stored value with too many digits stops construction.
        // This field is created but not appended here.
        scaleInput = new TextField(scaleLabel, String.valueOf(scale), constants[7], constants[7]);
        // A position written at or past the array's length throws ArrayIndexOutOfBoundsException
        // during construction, so any change to a label's length entry must go with its positions.
        byte[] offsetLabelData = new byte[constants[56]];
        offsetLabelData[constants[0]] = (byte) constants[0];
        offsetLabelData[constants[8]] = (byte) constants[35];
        offsetLabelData[constants[7]] = (byte) constants[0];
        offsetLabelData[constants[11]] = (byte) constants[12];
        offsetLabelData[constants[13]] = (byte) constants[38];
        offsetLabelData[constants[5]] = (byte) constants[57];
        offsetLabelData[constants[15]] = (byte) constants[0];
        offsetLabelData[constants[6]] = (byte) constants[37];
        offsetLabelData[constants[17]] = (byte) constants[8];
        offsetLabelData[constants[18]] = (byte) constants[30];
        offsetLabelData[constants[20]] = (byte) constants[38];
        offsetLabelData[constants[21]] = (byte) constants[58];
        offsetLabelData[constants[23]] = (byte) constants[0];
        offsetLabelData[constants[24]] = (byte) constants[16];
        offsetLabelData[constants[26]] = (byte) constants[0];
        offsetLabelData[constants[27]] = (byte) constants[37];
        offsetLabelData[constants[29]] = (byte) constants[8];
        offsetLabelData[constants[30]] = (byte) constants[30];
        offsetLabelData[constants[32]] = (byte) constants[38];
        offsetLabelData[constants[33]] = (byte) constants[59];
        offsetLabelData[constants[9]] = (byte) constants[0];
        offsetLabelData[constants[47]] = (byte) constants[37];
        offsetLabelData[constants[2]] = (byte) constants[8];
        offsetLabelData[constants[49]] = (byte) constants[30];
        offsetLabelData[constants[51]] = (byte) constants[0];
        offsetLabelData[constants[52]] = (byte) constants[48];
        offsetLabelData[constants[54]] = (byte) constants[0];
        offsetLabelData[constants[55]] = (byte) constants[43];
        offsetLabelData[constants[40]] = (byte) constants[0];
        offsetLabelData[constants[60]] = (byte) constants[44];
        offsetLabelData[constants[38]] = (byte) constants[0];
        offsetLabelData[constants[61]] = (byte) constants[37];
        offsetLabelData[constants[37]] = (byte) constants[0];
        offsetLabelData[constants[62]] = (byte) constants[63];
        offsetLabelData[constants[64]] = (byte) constants[0];
        offsetLabelData[constants[65]] = (byte) constants[37];
        offsetLabelData[constants[66]] = (byte) constants[0];
        offsetLabelData[constants[67]] = (byte) constants[68];
        offsetLabelData[constants[69]] = (byte) constants[0];
        offsetLabelData[constants[70]] = (byte) constants[71];
        offsetLabelData[constants[72]] = (byte) constants[0];
        offsetLabelData[constants[73]] = (byte) constants[37];
        String offsetLabel = StringUtil.bytesToString(offsetLabelData);
        // Like scaleInput, this field is only created here; whether it is placed on the form is
        // decided after all appends.
        offsetInput = new TextField(offsetLabel, String.valueOf(offset), constants[7], constants[7]);
        // The enabled group's title and its two element labels are built separately; the element
        // order fixes which index the mapping in commandAction treats as zero.
        byte[] enabledTitleData = new byte[constants[54]];
        enabledTitleData[constants[0]] = (byte) constants[0];
        enabledTitleData[constants[8]] = (byte) constants[74];
        enabledTitleData[constants[7]] = (byte) constants[38];
        enabledTitleData[constants[11]] = (byte) constants[75];
        enabledTitleData[constants[13]] = (byte) constants[0];
        enabledTitleData[constants[5]] = (byte) constants[37];
        enabledTitleData[constants[15]] = (byte) constants[8];
        enabledTitleData[constants[6]] = (byte) constants[30];
        enabledTitleData[constants[17]] = (byte) constants[0];
        enabledTitleData[constants[18]] = (byte) constants[14];
        enabledTitleData[constants[20]] = (byte) constants[0];
        enabledTitleData[constants[21]] = (byte) constants[37];
        enabledTitleData[constants[23]] = (byte) constants[0];
        enabledTitleData[constants[24]] = (byte) constants[76];
        enabledTitleData[constants[26]] = (byte) constants[0];
        enabledTitleData[constants[27]] = (byte) constants[36];
        enabledTitleData[constants[29]] = (byte) constants[0];
        enabledTitleData[constants[30]] = (byte) constants[46];
        enabledTitleData[constants[32]] = (byte) constants[0];
        enabledTitleData[constants[33]] = (byte) constants[37];
        enabledTitleData[constants[9]] = (byte) constants[0];
        enabledTitleData[constants[47]] = (byte) constants[77];
        enabledTitleData[constants[2]] = (byte) constants[0];
        enabledTitleData[constants[49]] = (byte) constants[78];
        enabledTitleData[constants[51]] = (byte) constants[0];
        enabledTitleData[constants[52]] = (byte) constants[79];
        String enabledTitle = StringUtil.bytesToString(enabledTitleData);
        byte[] enabledItem0Data = new byte[constants[15]];
        enabledItem0Data[constants[0]] = (byte) constants[0];
        enabledItem0Data[constants[8]] = (byte) constants[80];
        enabledItem0Data[constants[7]] = (byte) constants[38];
        enabledItem0Data[constants[11]] = (byte) constants[58];
        enabledItem0Data[constants[13]] = (byte) constants[0];
        enabledItem0Data[constants[5]] = (byte) constants[25];
        String enabledItem0 = StringUtil.bytesToString(enabledItem0Data);
        byte[] enabledItem1Data = new byte[constants[15]];
        enabledItem1Data[constants[0]] = (byte) constants[0];
        enabledItem1Data[constants[8]] = (byte) constants[74];
        enabledItem1Data[constants[7]] = (byte) constants[38];
        enabledItem1Data[constants[11]] = (byte) constants[81];
        enabledItem1Data[constants[13]] = (byte) constants[0];
        enabledItem1Data[constants[5]] = (byte) constants[25];
        String enabledItem1 = StringUtil.bytesToString(enabledItem1Data);
        // Two elements, created with the choice type constants[8]; the selection is made at the
        // end of the constructor, not here.
        enabledChoice = new ChoiceGroup(enabledTitle, constants[8], new String[]{enabledItem0, enabledItem1}, null);
        // Items are appended in this order: enabled, width, height, level, name, interval, limit,
        // timeout, retries, speed, style, mode, align, flags, theme, quality, sound. The optional
        // fields are inserted by position into this sequence, so reordering the appends changes
        // where they land.
        append(enabledChoice);
        byte[] widthLabelData = new byte[constants[54]];
        widthLabelData[constants[0]] = (byte) constants[0];
        widthLabelData[constants[8]] = (byte) constants[82];
        widthLabelData[constants[7]] = (byte) constants[0];
        widthLabelData[constants[11]] = (byte) constants[14];
        widthLabelData[constants[13]] = (byte) constants[38];
        widthLabelData[constants[5]] = (byte) constants[83];
        widthLabelData[constants[15]] = (byte) constants[0];
        widthLabelData[constants[6]] = (byte) constants[37];
        widthLabelData[constants[17]] = (byte) constants[0];
        widthLabelData[constants[18]] = (byte) constants[19];
        widthLabelData[constants[20]] = (byte) constants[0];
        widthLabelData[constants[21]] = (byte) constants[22];
        widthLabelData[constants[23]] = (byte) constants[0];
        widthLabelData[constants[24]] = (byte) constants[25];
        widthLabelData[constants[26]] = (byte) constants[0];
        widthLabelData[constants[27]] = (byte) constants[28];
        widthLabelData[constants[29]] = (byte) constants[0];
        widthLabelData[constants[30]] = (byte) constants[37];
        widthLabelData[constants[32]] = (byte) constants[0];
        widthLabelData[constants[33]] = (byte) constants[77];
        widthLabelData[constants[9]] = (byte) constants[0];
        widthLabelData[constants[47]] = (byte) constants[78];
        widthLabelData[constants[2]] = (byte) constants[0];
        widthLabelData[constants[49]] = (byte) constants[53];
        widthLabelData[constants[51]] = (byte) constants[0];
        widthLabelData[constants[52]] = (byte) constants[37];
        String widthLabel = StringUtil.bytesToString(widthLabelData);
        // Shows the current width even when the enabled choice means it will not be parsed;
        // commandAction reads its text only on the enabled path.
        widthInput = new TextField(widthLabel, String.valueOf(width), constants[7], constants[7]);
        append(widthInput);
        byte[] heightLabelData = new byte[constants[40]];
        heightLabelData[constants[0]] = (byte) constants[0];
        heightLabelData[constants[8]] = (byte) constants[84];
        heightLabelData[constants[7]] = (byte) constants[0];
        heightLabelData[constants[11]] = (byte) constants[12];
        heightLabelData[constants[13]] = (byte) constants[0];
        heightLabelData[constants[5]] = (byte) constants[85];
        heightLabelData[constants[15]] = (byte) constants[0];
        heightLabelData[constants[6]] = (byte) constants[25];
        heightLabelData[constants[17]] = (byte) constants[0];
        heightLabelData[constants[18]] = (byte) constants[37];
        heightLabelData[constants[20]] = (byte) constants[0];
        heightLabelData[constants[21]] = (byte) constants[19];
        heightLabelData[constants[23]] = (byte) constants[0];
        heightLabelData[constants[24]] = (byte) constants[22];
        heightLabelData[constants[26]] = (byte) constants[0];
        heightLabelData[constants[27]] = (byte) constants[25];
        heightLabelData[constants[29]] = (byte) constants[0];
        heightLabelData[constants[30]] = (byte) constants[28];
        heightLabelData[constants[32]] = (byte) constants[0];
        heightLabelData[constants[33]] = (byte) constants[37];
        heightLabelData[constants[9]] = (byte) constants[0];
        heightLabelData[constants[47]] = (byte) constants[77];
        heightLabelData[constants[2]] = (byte) constants[0];
        heightLabelData[constants[49]] = (byte) constants[78];
        heightLabelData[constants[51]] = (byte) constants[0];
        heightLabelData[constants[52]] = (byte) constants[53];
        heightLabelData[constants[54]] = (byte) constants[0];
        heightLabelData[constants[55]] = (byte) constants[37];
        String heightLabel = StringUtil.bytesToString(heightLabelData);
        // Built the same way as the width field; both share maximum size and constraint entries,
        // and both are read together in commandAction.
        heightInput = new TextField(heightLabel, String.valueOf(height), constants[7], constants[7]);
        append(heightInput);
        byte[] levelLabelData = new byte[constants[64]];
        levelLabelData[constants[0]] = (byte) constants[0];
        levelLabelData[constants[8]] = (byte) constants[86];
        levelLabelData[constants[7]] = (byte) constants[0];
        levelLabelData[constants[11]] = (byte) constants[22];
        levelLabelData[constants[13]] = (byte) constants[0];
        levelLabelData[constants[5]] = (byte) constants[37];
        levelLabelData[constants[15]] = (byte) constants[0];
        levelLabelData[constants[6]] = (byte) constants[10];
        levelLabelData[constants[17]] = (byte) constants[8];
        levelLabelData[constants[18]] = (byte) constants[87];
        levelLabelData[constants[20]] = (byte) constants[38];
        levelLabelData[constants[21]] = (byte) constants[88];
        levelLabelData[constants[23]] = (byte) constants[0];
        levelLabelData[constants[24]] = (byte) constants[10];
        levelLabelData[constants[26]] = (byte) constants[0];
        levelLabelData[constants[27]] = (byte) constants[37];
        levelLabelData[constants[29]] = (byte) constants[0];
        levelLabelData[constants[30]] = (byte) constants[76];
        levelLabelData[constants[32]] = (byte) constants[0];
        levelLabelData[constants[33]] = (byte) constants[89];
        levelLabelData[constants[9]] = (byte) constants[0];
        levelLabelData[constants[47]] = (byte) constants[14];
        levelLabelData[constants[2]] = (byte) constants[0];
        levelLabelData[constants[49]] = (byte) constants[37];
        levelLabelData[constants[51]] = (byte) constants[8];
        levelLabelData[constants[52]] = (byte) constants[30];
        levelLabelData[constants[54]] = (byte) constants[0];
        levelLabelData[constants[55]] = (byte) constants[36];
        levelLabelData[constants[40]] = (byte) constants[0];
        levelLabelData[constants[60]] = (byte) constants[14];
        levelLabelData[constants[38]] = (byte) constants[0];
        levelLabelData[constants[61]] = (byte) constants[53];
        levelLabelData[constants[37]] = (byte) constants[0];
        levelLabelData[constants[62]] = (byte) constants[37];
        String levelLabel = StringUtil.bytesToString(levelLabelData);
        // Uses constants[20] as its maximum size, unlike the other numeric fields. Its text is
        // parsed with Integer.parseInt on every save, so leaving it empty makes the save fail with
        // an alert.
        levelInput = new TextField(levelLabel, String.valueOf(level), constants[20], constants[7]);
        append(levelInput);
        byte[] nameLabelData = new byte[constants[51]];
        nameLabelData[constants[0]] = (byte) constants[8];
        nameLabelData[constants[8]] = (byte) constants[29];
        nameLabelData[constants[7]] = (byte) constants[38];
        nameLabelData[constants[11]] = (byte) constants[90];
        nameLabelData[constants[13]] = (byte) constants[0];
        nameLabelData[constants[5]] = (byte) constants[14];
        nameLabelData[constants[15]] = (byte) constants[0];
        nameLabelData[constants[6]] = (byte) constants[37];
        nameLabelData[constants[17]] = (byte) constants[0];
        nameLabelData[constants[18]] = (byte) constants[25];
        nameLabelData[constants[20]] = (byte) constants[0];
        nameLabelData[constants[21]] = (byte) constants[12];
        nameLabelData[constants[23]] = (byte) constants[38];
        nameLabelData[constants[24]] = (byte) constants[91];
        nameLabelData[constants[26]] = (byte) constants[0];
        nameLabelData[constants[27]] = (byte) constants[37];
        nameLabelData[constants[29]] = (byte) constants[0];
        nameLabelData[constants[30]] = (byte) constants[76];
        nameLabelData[constants[32]] = (byte) constants[0];
        nameLabelData[constants[33]] = (byte) constants[36];
        nameLabelData[constants[9]] = (byte) constants[0];
        nameLabelData[constants[47]] = (byte) constants[53];
        nameLabelData[constants[2]] = (byte) constants[0];
        nameLabelData[constants[49]] = (byte) constants[37];
        String nameLabel = StringUtil.bytesToString(nameLabelData);
        // Gets the string itself as its text and the constraint entry constants[0]. After clears,
        // name is null, which TextField accepts as empty text.
        nameInput = new TextField(nameLabel, name, constants[37], constants[0]);
        append(nameInput);
        byte[] intervalData = new byte[constants[54]];
        intervalData[constants[0]] = (byte) constants[0];
        intervalData[constants[8]] = (byte) constants[92];
        intervalData[constants[7]] = (byte) constants[0];
        intervalData[constants[11]] = (byte) constants[48];
        intervalData[constants[13]] = (byte) constants[0];
        intervalData[constants[5]] = (byte) constants[16];
        intervalData[constants[15]] = (byte) constants[0];
        intervalData[constants[6]] = (byte) constants[37];
        intervalData[constants[17]] = (byte) constants[0];
        intervalData[constants[18]] = (byte) constants[76];
        intervalData[constants[20]] = (byte) constants[0];
        intervalData[constants[21]] = (byte) constants[89];
        intervalData[constants[23]] = (byte) constants[0];
        intervalData[constants[24]] = (byte) constants[14];
        intervalData[constants[26]] = (byte) constants[0];
        intervalData[constants[27]] = (byte) constants[37];
        intervalData[constants[29]] = (byte) constants[8];
        intervalData[constants[30]] = (byte) constants[30];
        intervalData[constants[32]] = (byte) constants[0];
        intervalData[constants[33]] = (byte) constants[36];
        intervalData[constants[9]] = (byte) constants[0];
        intervalData[constants[47]] = (byte) constants[14];
        intervalData[constants[2]] = (byte) constants[0];
        intervalData[constants[49]] = (byte) constants[53];
        intervalData[constants[51]] = (byte) constants[0];
        intervalData[constants[52]] = (byte) constants[37];
        String intervalLabel = StringUtil.bytesToString(intervalData);
        // The interval, limit, timeout and speed fields share the maximum size entry
        // constants[11]; each must be able to hold the digits of its current value or construction
        // throws.
        intervalInput = new TextField(intervalLabel, String.valueOf(interval), constants[11], constants[7]);
        append(intervalInput);
        byte[] limitData = new byte[constants[54]];
        limitData[constants[0]] = (byte) constants[0];
        limitData[constants[8]] = (byte) constants[93];
        limitData[constants[7]] = (byte) constants[0];
        limitData[constants[11]] = (byte) constants[12];
        limitData[constants[13]] = (byte) constants[0];
        limitData[constants[5]] = (byte) constants[22];
        limitData[constants[15]] = (byte) constants[0];
        limitData[constants[6]] = (byte) constants[37];
        limitData[constants[17]] = (byte) constants[0];
        limitData[constants[18]] = (byte) constants[76];
        limitData[constants[20]] = (byte) constants[0];
        limitData[constants[21]] = (byte) constants[89];
        limitData[constants[23]] = (byte) constants[0];
        limitData[constants[24]] = (byte) constants[14];
        limitData[constants[26]] = (byte) constants[0];
        limitData[constants[27]] = (byte) constants[37];
        limitData[constants[29]] = (byte) constants[8];
        limitData[constants[30]] = (byte) constants[30];
        limitData[constants[32]] = (byte) constants[0];
        limitData[constants[33]] = (byte) constants[36];
        limitData[constants[9]] = (byte) constants[0];
        limitData[constants[47]] = (byte) constants[14];
        limitData[constants[2]] = (byte) constants[0];
        limitData[constants[49]] = (byte) constants[53];
        limitData[constants[51]] = (byte) constants[0];
        limitData[constants[52]] = (byte) constants[37];
        String limitLabel = StringUtil.bytesToString(limitData);
        // Limit's label uses its own byte pairs but the same length entry as the interval label.
        limitInput = new TextField(limitLabel, String.valueOf(limit), constants[11], constants[7]);
        append(limitInput);
        byte[] timeoutData = new byte[constants[38]];
        timeoutData[constants[0]] = (byte) constants[0];
        timeoutData[constants[8]] = (byte) constants[92];
        timeoutData[constants[7]] = (byte) constants[0];
        timeoutData[constants[11]] = (byte) constants[48];
        timeoutData[constants[13]] = (byte) constants[0];
        timeoutData[constants[5]] = (byte) constants[16];
        timeoutData[constants[15]] = (byte) constants[0];
        timeoutData[constants[6]] = (byte) constants[37];
        timeoutData[constants[17]] = (byte) constants[0];
        timeoutData[constants[18]] = (byte) constants[31];
        timeoutData[constants[20]] = (byte) constants[0];
        timeoutData[constants[21]] = (byte) constants[48];
        timeoutData[constants[23]] = (byte) constants[0];
        timeoutData[constants[24]] = (byte) constants[43];
        timeoutData[constants[26]] = (byte) constants[0];
        timeoutData[constants[27]] = (byte) constants[12];
        timeoutData[constants[29]] = (byte) constants[0];
        timeoutData[constants[30]] = (byte) constants[37];
        timeoutData[constants[32]] = (byte) constants[0];
        timeoutData[constants[33]] = (byte) constants[34];
        timeoutData[constants[9]] = (byte) constants[38];
        timeoutData[constants[47]] = (byte) constants[94];
        timeoutData[constants[2]] = (byte) constants[0];
        timeoutData[constants[49]] = (byte) constants[43];
        timeoutData[constants[51]] = (byte) constants[0];
        timeoutData[constants[52]] = (byte) constants[44];
        timeoutData[constants[54]] = (byte) constants[0];
        timeoutData[constants[55]] = (byte) constants[53];
        timeoutData[constants[40]] = (byte) constants[0];
        timeoutData[constants[60]] = (byte) constants[37];
        String timeoutLabel = StringUtil.bytesToString(timeoutData);
        // Timeout and retries labels are built from the same length entry and value pairs apart
        // from their first bytes.
        timeoutInput = new TextField(timeoutLabel, String.valueOf(timeout), constants[11], constants[7]);
        append(timeoutInput);
        byte[] retriesData = new byte[constants[38]];
        retriesData[constants[0]] = (byte) constants[0];
        retriesData[constants[8]] = (byte) constants[93];
        retriesData[constants[7]] = (byte) constants[0];
        retriesData[constants[11]] = (byte) constants[12];
        retriesData[constants[13]] = (byte) constants[0];
        retriesData[constants[5]] = (byte) constants[22];
        retriesData[constants[15]] = (byte) constants[0];
        retriesData[constants[6]] = (byte) constants[37];
        retriesData[constants[17]] = (byte) constants[0];
        retriesData[constants[18]] = (byte) constants[31];
        retriesData[constants[20]] = (byte) constants[0];
        retriesData[constants[21]] = (byte) constants[48];
        retriesData[constants[23]] = (byte) constants[0];
        retriesData[constants[24]] = (byte) constants[43];
        retriesData[constants[26]] = (byte) constants[0];
        retriesData[constants[27]] = (byte) constants[12];
        retriesData[constants[29]] = (byte) constants[0];
        retriesData[constants[30]] = (byte) constants[37];
        retriesData[constants[32]] = (byte) constants[0];
        retriesData[constants[33]] = (byte) constants[34];
        retriesData[constants[9]] = (byte) constants[38];
        retriesData[constants[47]] = (byte) constants[94];
        retriesData[constants[2]] = (byte) constants[0];
        retriesData[constants[49]] = (byte) constants[43];
        retriesData[constants[51]] = (byte) constants[0];
        retriesData[constants[52]] = (byte) constants[44];
        retriesData[constants[54]] = (byte) constants[0];
        retriesData[constants[55]] = (byte) constants[53];
        retriesData[constants[40]] = (byte) constants[0];
        retriesData[constants[60]] = (byte) constants[37];
        String retriesLabel = StringUtil.bytesToString(retriesData);
        // The retries field uses constraint entry constants[0], like the name field, instead of
        // constants[7] used by most numeric fields.
        retriesInput = new TextField(retriesLabel, String.valueOf(retries), constants[11], constants[0]);
        append(retriesInput);
        byte[] speedData = new byte[constants[95]];
        speedData[constants[0]] = (byte) constants[0];
        speedData[constants[8]] = (byte) constants[92];
        speedData[constants[7]] = (byte) constants[0];
        speedData[constants[11]] = (byte) constants[48];
        speedData[constants[13]] = (byte) constants[0];
        speedData[constants[5]] = (byte) constants[16];
        speedData[constants[15]] = (byte) constants[0];
        speedData[constants[6]] = (byte) constants[37];
        speedData[constants[17]] = (byte) constants[0];
        speedData[constants[18]] = (byte) constants[96];
        speedData[constants[20]] = (byte) constants[0];
        speedData[constants[21]] = (byte) constants[74];
        speedData[constants[23]] = (byte) constants[8];
        speedData[constants[24]] = (byte) constants[29];
        speedData[constants[26]] = (byte) constants[0];
        speedData[constants[27]] = (byte) constants[37];
        speedData[constants[29]] = (byte) constants[0];
        speedData[constants[30]] = (byte) constants[72];
        speedData[constants[32]] = (byte) constants[0];
        speedData[constants[33]] = (byte) constants[43];
        speedData[constants[9]] = (byte) constants[0];
        speedData[constants[47]] = (byte) constants[34];
        speedData[constants[2]] = (byte) constants[0];
        speedData[constants[49]] = (byte) constants[37];
        speedData[constants[51]] = (byte) constants[8];
        speedData[constants[52]] = (byte) constants[30];
        speedData[constants[54]] = (byte) constants[0];
        speedData[constants[55]] = (byte) constants[97];
        speedData[constants[40]] = (byte) constants[0];
        speedData[constants[60]] = (byte) constants[43];
        speedData[constants[38]] = (byte) constants[0];
        speedData[constants[61]] = (byte) constants[12];
        speedData[constants[37]] = (byte) constants[0];
        speedData[constants[62]] = (byte) constants[37];
        speedData[constants[64]] = (byte) constants[0];
        speedData[constants[65]] = (byte) constants[98];
        speedData[constants[66]] = (byte) constants[0];
        speedData[constants[67]] = (byte) constants[22];
        speedData[constants[69]] = (byte) constants[0];
        speedData[constants[70]] = (byte) constants[97];
        speedData[constants[72]] = (byte) constants[0];
        speedData[constants[73]] = (byte) constants[14];
        speedData[constants[56]] = (byte) constants[0];
        speedData[constants[63]] = (byte) constants[73];
        speedData[constants[99]] = (byte) constants[0];
        speedData[constants[100]] = (byte) constants[53];
        speedData[constants[101]] = (byte) constants[0];
        speedData[constants[102]] = (byte) constants[37];
        String speedLabel = StringUtil.bytesToString(speedData);
        // String.valueOf on a short gives its decimal text, including a minus sign for negative
        // values, and that text must fit the field's maximum size.
        speedInput = new TextField(speedLabel, String.valueOf(speed), constants[11], constants[7]);
        append(speedInput);
        byte[] styleData = new byte[constants[51]];
        styleData[constants[0]] = (byte) constants[0];
        styleData[constants[8]] = (byte) constants[19];
        styleData[constants[7]] = (byte) constants[0];
        styleData[constants[11]] = (byte) constants[22];
        styleData[constants[13]] = (byte) constants[0];
        styleData[constants[5]] = (byte) constants[25];
        styleData[constants[15]] = (byte) constants[0];
        styleData[constants[6]] = (byte) constants[28];
        styleData[constants[17]] = (byte) constants[0];
        styleData[constants[18]] = (byte) constants[37];
        styleData[constants[20]] = (byte) constants[0];
        styleData[constants[21]] = (byte) constants[46];
        styleData[constants[23]] = (byte) constants[0];
        styleData[constants[24]] = (byte) constants[22];
        styleData[constants[26]] = (byte) constants[0];
        styleData[constants[27]] = (byte) constants[48];
        styleData[constants[29]] = (byte) constants[0];
        styleData[constants[30]] = (byte) constants[37];
        styleData[constants[32]] = (byte) constants[8];
        styleData[constants[33]] = (byte) constants[30];
        styleData[constants[9]] = (byte) constants[38];
        styleData[constants[47]] = (byte) constants[59];
        styleData[constants[2]] = (byte) constants[0];
        styleData[constants[49]] = (byte) constants[79];
        String styleTitle = StringUtil.bytesToString(styleData);
        byte[] styleItem0Data = new byte[constants[32]];
        styleItem0Data[constants[0]] = (byte) constants[0];
        styleItem0Data[constants[8]] = (byte) constants[93];
        styleItem0Data[constants[7]] = (byte) constants[0];
        styleItem0Data[constants[11]] = (byte) constants[28];
        styleItem0Data[constants[13]] = (byte) constants[0];
        styleItem0Data[constants[5]] = (byte) constants[37];
        styleItem0Data[constants[15]] = (byte) constants[0];
        styleItem0Data[constants[6]] = (byte) constants[25];
        styleItem0Data[constants[17]] = (byte) constants[38];
        styleItem0Data[constants[18]] = (byte) constants[75];
        styleItem0Data[constants[20]] = (byte) constants[0];
        styleItem0Data[constants[21]] = (byte) constants[37];
        styleItem0Data[constants[23]] = (byte) constants[0];
        styleItem0Data[constants[24]] = (byte) constants[46];
        styleItem0Data[constants[26]] = (byte) constants[0];
        styleItem0Data[constants[27]] = (byte) constants[22];
        styleItem0Data[constants[29]] = (byte) constants[0];
        styleItem0Data[constants[30]] = (byte) constants[48];
        String styleItem0 = StringUtil.bytesToString(styleItem0Data);
        byte[] styleItem1Data = new byte[constants[26]];
        styleItem1Data[constants[0]] = (byte) constants[0];
        styleItem1Data[constants[8]] = (byte) constants[77];
        styleItem1Data[constants[7]] = (byte) constants[8];
        styleItem1Data[constants[11]] = (byte) constants[87];
        styleItem1Data[constants[13]] = (byte) constants[38];
        styleItem1Data[constants[5]] = (byte) constants[103];
        styleItem1Data[constants[15]] = (byte) constants[0];
        styleItem1Data[constants[6]] = (byte) constants[14];
        styleItem1Data[constants[17]] = (byte) constants[0];
        styleItem1Data[constants[18]] = (byte) constants[37];
        styleItem1Data[constants[20]] = (byte) constants[0];
        styleItem1Data[constants[21]] = (byte) constants[104];
        styleItem1Data[constants[23]] = (byte) constants[0];
        styleItem1Data[constants[24]] = (byte) constants[86];
        String styleItem1 = StringUtil.bytesToString(styleItem1Data);
        byte[] styleItem2Data = new byte[constants[26]];
        styleItem2Data[constants[0]] = (byte) constants[0];
        styleItem2Data[constants[8]] = (byte) constants[77];
        styleItem2Data[constants[7]] = (byte) constants[8];
        styleItem2Data[constants[11]] = (byte) constants[87];
        styleItem2Data[constants[13]] = (byte) constants[38];
        styleItem2Data[constants[5]] = (byte) constants[103];
        styleItem2Data[constants[15]] = (byte) constants[0];
        styleItem2Data[constants[6]] = (byte) constants[14];
        styleItem2Data[constants[17]] = (byte) constants[0];
        styleItem2Data[constants[18]] = (byte) constants[37];
        styleItem2Data[constants[20]] = (byte) constants[0];
        styleItem2Data[constants[21]] = (byte) constants[105];
        styleItem2Data[constants[23]] = (byte) constants[0];
        styleItem2Data[constants[24]] = (byte) constants[86];
        String styleItem2 = StringUtil.bytesToString(styleItem2Data);
        byte[] styleItem3Data = new byte[constants[26]];
        styleItem3Data[constants[0]] = (byte) constants[0];
        styleItem3Data[constants[8]] = (byte) constants[77];
        styleItem3Data[constants[7]] = (byte) constants[8];
        styleItem3Data[constants[11]] = (byte) constants[87];
        styleItem3Data[constants[13]] = (byte) constants[38];
        styleItem3Data[constants[5]] = (byte) constants[103];
        styleItem3Data[constants[15]] = (byte) constants[0];
        styleItem3Data[constants[6]] = (byte) constants[14];
        styleItem3Data[constants[17]] = (byte) constants[0];
        styleItem3Data[constants[18]] = (byte) constants[37];
        styleItem3Data[constants[20]] = (byte) constants[0];
        styleItem3Data[constants[21]] = (byte) constants[106];
        styleItem3Data[constants[23]] = (byte) constants[0];
        styleItem3Data[constants[24]] = (byte) constants[86];
        String styleItem3 = StringUtil.bytesToString(styleItem3Data);
        byte[] styleItem4Data = new byte[constants[26]];
        styleItem4Data[constants[0]] = (byte) constants[0];
        styleItem4Data[constants[8]] = (byte) constants[77];
        styleItem4Data[constants[7]] = (byte) constants[8];
        styleItem4Data[constants[11]] = (byte) constants[87];
        styleItem4Data[constants[13]] = (byte) constants[38];
        styleItem4Data[constants[5]] = (byte) constants[103];
        styleItem4Data[constants[15]] = (byte) constants[0];
        styleItem4Data[constants[6]] = (byte) constants[14];
        styleItem4Data[constants[17]] = (byte) constants[0];
        styleItem4Data[constants[18]] = (byte) constants[37];
        styleItem4Data[constants[20]] = (byte) constants[0];
        styleItem4Data[constants[21]] = (byte) constants[107];
        styleItem4Data[constants[23]] = (byte) constants[0];
        styleItem4Data[constants[24]] = (byte) constants[86];
        String styleItem4 = StringUtil.bytesToString(styleItem4Data);
        byte[] styleItem5Data = new byte[constants[9]];
        styleItem5Data[constants[0]] = (byte) constants[0];
        styleItem5Data[constants[8]] = (byte) constants[92];
        styleItem5Data[constants[7]] = (byte) constants[0];
        styleItem5Data[constants[11]] = (byte) constants[22];
        styleItem5Data[constants[13]] = (byte) constants[0];
        styleItem5Data[constants[5]] = (byte) constants[48];
        styleItem5Data[constants[15]] = (byte) constants[0];
        styleItem5Data[constants[6]] = (byte) constants[37];
        styleItem5Data[constants[17]] = (byte) constants[0];
        styleItem5Data[constants[18]] = (byte) constants[25];
        styleItem5Data[constants[20]] = (byte) constants[38];
        styleItem5Data[constants[21]] = (byte) constants[45];
        styleItem5Data[constants[23]] = (byte) constants[0];
        styleItem5Data[constants[24]] = (byte) constants[25];
        styleItem5Data[constants[26]] = (byte) constants[0];
        styleItem5Data[constants[27]] = (byte) constants[37];
        styleItem5Data[constants[29]] = (byte) constants[0];
        styleItem5Data[constants[30]] = (byte) constants[10];
        styleItem5Data[constants[32]] = (byte) constants[38];
        styleItem5Data[constants[33]] = (byte) constants[108];
        String styleItem5 = StringUtil.bytesToString(styleItem5Data);
        // Six elements, so the stored style must be 0 to 5 when the constructor selects it.
        // commandAction stores getSelectedIndex, which keeps saved values in that range.
        styleChoice = new ChoiceGroup(styleTitle, constants[8],
                new String[]{styleItem0, styleItem1, styleItem2, styleItem3, styleItem4, styleItem5}, null);
        append(styleChoice);
        byte[] modeData = new byte[constants[38]];
        modeData[constants[0]] = (byte) constants[0];
        modeData[constants[8]] = (byte) constants[41];
        modeData[constants[7]] = (byte) constants[0];
        modeData[constants[11]] = (byte) constants[78];
        modeData[constants[13]] = (byte) constants[0];
        modeData[constants[5]] = (byte) constants[37];
        modeData[constants[15]] = (byte) constants[0];
        modeData[constants[6]] = (byte) constants[43];
        modeData[constants[17]] = (byte) constants[0];
        modeData[constants[18]] = (byte) constants[42];
        modeData[constants[20]] = (byte) constants[0];
        modeData[constants[21]] = (byte) constants[43];
        modeData[constants[23]] = (byte) constants[0];
        modeData[constants[24]] = (byte) constants[44];
        modeData[constants[26]] = (byte) constants[0];
        modeData[constants[27]] = (byte) constants[37];
        modeData[constants[29]] = (byte) constants[0];
        modeData[constants[30]] = (byte) constants[10];
        modeData[constants[32]] = (byte) constants[38];
        modeData[constants[33]] = (byte) constants[45];
        modeData[constants[9]] = (byte) constants[0];
        modeData[constants[47]] = (byte) constants[16];
        modeData[constants[2]] = (byte) constants[0];
        modeData[constants[49]] = (byte) constants[37];
        modeData[constants[51]] = (byte) constants[0];
        modeData[constants[52]] = (byte) constants[74];
        modeData[constants[54]] = (byte) constants[0];
        modeData[constants[55]] = (byte) constants[80];
        modeData[constants[40]] = (byte) constants[0];
        modeData[constants[60]] = (byte) constants[79];
        String modeTitle = StringUtil.bytesToString(modeData);
        byte[] modeItem0Data = new byte[constants[51]];
        modeItem0Data[constants[0]] = (byte) constants[0];
        modeItem0Data[constants[8]] = (byte) constants[1];
        modeItem0Data[constants[7]] = (byte) constants[0];
        modeItem0Data[constants[11]] = (byte) constants[22];
        modeItem0Data[constants[13]] = (byte) constants[38];
        modeItem0Data[constants[5]] = (byte) constants[109];
        modeItem0Data[constants[15]] = (byte) constants[0];
        modeItem0Data[constants[6]] = (byte) constants[37];
        modeItem0Data[constants[17]] = (byte) constants[0];
        modeItem0Data[constants[18]] = (byte) constants[43];
        modeItem0Data[constants[20]] = (byte) constants[0];
        modeItem0Data[constants[21]] = (byte) constants[12];
        modeItem0Data[constants[23]] = (byte) constants[0];
        modeItem0Data[constants[24]] = (byte) constants[14];
        modeItem0Data[constants[26]] = (byte) constants[38];
        modeItem0Data[constants[27]] = (byte) constants[110];
        modeItem0Data[constants[29]] = (byte) constants[0];
        modeItem0Data[constants[30]] = (byte) constants[46];
        modeItem0Data[constants[32]] = (byte) constants[0];
        modeItem0Data[constants[33]] = (byte) constants[37];
        modeItem0Data[constants[9]] = (byte) constants[0];
        modeItem0Data[constants[47]] = (byte) constants[34];
        modeItem0Data[constants[2]] = (byte) constants[38];
        modeItem0Data[constants[49]] = (byte) constants[111];
        String modeItem0 = StringUtil.bytesToString(modeItem0Data);
        byte[] modeItem1Data = new byte[constants[32]];
        modeItem1Data[constants[0]] = (byte) constants[0];
        modeItem1Data[constants[8]] = (byte) constants[77];
        modeItem1Data[constants[7]] = (byte) constants[38];
        modeItem1Data[constants[11]] = (byte) constants[112];
        modeItem1Data[constants[13]] = (byte) constants[0];
        modeItem1Data[constants[5]] = (byte) constants[43];
        modeItem1Data[constants[15]] = (byte) constants[0];
        modeItem1Data[constants[6]] = (byte) constants[44];
        modeItem1Data[constants[17]] = (byte) constants[0];
        modeItem1Data[constants[18]] = (byte) constants[37];
        modeItem1Data[constants[20]] = (byte) constants[0];
        modeItem1Data[constants[21]] = (byte) constants[48];
        modeItem1Data[constants[23]] = (byte) constants[0];
        modeItem1Data[constants[24]] = (byte) constants[22];
        modeItem1Data[constants[26]] = (byte) constants[0];
        modeItem1Data[constants[27]] = (byte) constants[25];
        modeItem1Data[constants[29]] = (byte) constants[0];
        modeItem1Data[constants[30]] = (byte) constants[28];
        String modeItem1 = StringUtil.bytesToString(modeItem1Data);
        byte[] modeItem2Data = new byte[constants[2]];
        modeItem2Data[constants[0]] = (byte) constants[0];
        modeItem2Data[constants[8]] = (byte) constants[41];
        modeItem2Data[constants[7]] = (byte) constants[0];
        modeItem2Data[constants[11]] = (byte) constants[12];
        modeItem2Data[constants[13]] = (byte) constants[38];
        modeItem2Data[constants[5]] = (byte) constants[58];
        modeItem2Data[constants[15]] = (byte) constants[0];
        modeItem2Data[constants[6]] = (byte) constants[43];
        modeItem2Data[constants[17]] = (byte) constants[0];
        modeItem2Data[constants[18]] = (byte) constants[37];
        modeItem2Data[constants[20]] = (byte) constants[0];
        modeItem2Data[constants[21]] = (byte) constants[34];
        modeItem2Data[constants[23]] = (byte) constants[0];
        modeItem2Data[constants[24]] = (byte) constants[36];
        modeItem2Data[constants[26]] = (byte) constants[0];
        modeItem2Data[constants[27]] = (byte) constants[37];
        modeItem2Data[constants[29]] = (byte) constants[0];
        modeItem2Data[constants[30]] = (byte) constants[76];
        modeItem2Data[constants[32]] = (byte) constants[0];
        modeItem2Data[constants[33]] = (byte) constants[36];
        modeItem2Data[constants[9]] = (byte) constants[0];
        // Three mode elements; the selected index is what commandAction stores as mode and what
        // itemStateChanged compares with constants[7].
        modeItem2Data[constants[47]] = (byte) constants[46];
        String modeItem2 = StringUtil.bytesToString(modeItem2Data);
        append(modeChoice = new ChoiceGroup(modeTitle, constants[8],
                new String[]{modeItem0, modeItem1, modeItem2}, null));
        byte[] alignData = new byte[constants[69]];
        alignData[constants[0]] = (byte) constants[0];
        alignData[constants[8]] = (byte) constants[41];
        alignData[constants[7]] = (byte) constants[38];
        alignData[constants[11]] = (byte) constants[113];
        alignData[constants[13]] = (byte) constants[0];
        alignData[constants[5]] = (byte) constants[22];
        alignData[constants[15]] = (byte) constants[0];
        alignData[constants[6]] = (byte) constants[37];
        alignData[constants[17]] = (byte) constants[0];
        alignData[constants[18]] = (byte) constants[25];
        alignData[constants[20]] = (byte) constants[0];
        alignData[constants[21]] = (byte) constants[12];
        alignData[constants[23]] = (byte) constants[0];
        alignData[constants[24]] = (byte) constants[14];
        alignData[constants[26]] = (byte) constants[38];
        alignData[constants[27]] = (byte) constants[113];
        alignData[constants[29]] = (byte) constants[0];
        alignData[constants[30]] = (byte) constants[22];
        alignData[constants[32]] = (byte) constants[0];
        alignData[constants[33]] = (byte) constants[37];
        alignData[constants[9]] = (byte) constants[0];
        alignData[constants[47]] = (byte) constants[14];
        alignData[constants[2]] = (byte) constants[0];
        alignData[constants[49]] = (byte) constants[25];
        alignData[constants[51]] = (byte) constants[0];
        alignData[constants[52]] = (byte) constants[114];
        alignData[constants[54]] = (byte) constants[0];
        alignData[constants[55]] = (byte) constants[46];
        alignData[constants[40]] = (byte) constants[0];
        alignData[constants[60]] = (byte) constants[37];
        alignData[constants[38]] = (byte) constants[0];
        alignData[constants[61]] = (byte) constants[25];
        alignData[constants[37]] = (byte) constants[0];
        alignData[constants[62]] = (byte) constants[12];
        alignData[constants[64]] = (byte) constants[0];
        alignData[constants[65]] = (byte) constants[115];
        alignData[constants[66]] = (byte) constants[0];
        alignData[constants[67]] = (byte) constants[79];
        String alignTitle = StringUtil.bytesToString(alignData);
        byte[] alignItem0Data = new byte[constants[32]];
        alignItem0Data[constants[0]] = (byte) constants[0];
        alignItem0Data[constants[8]] = (byte) constants[77];
        alignItem0Data[constants[7]] = (byte) constants[38];
        alignItem0Data[constants[11]] = (byte) constants[112];
        alignItem0Data[constants[13]] = (byte) constants[0];
        alignItem0Data[constants[5]] = (byte) constants[43];
        alignItem0Data[constants[15]] = (byte) constants[0];
        alignItem0Data[constants[6]] = (byte) constants[44];
        alignItem0Data[constants[17]] = (byte) constants[0];
        alignItem0Data[constants[18]] = (byte) constants[37];
        alignItem0Data[constants[20]] = (byte) constants[0];
        alignItem0Data[constants[21]] = (byte) constants[48];
        alignItem0Data[constants[23]] = (byte) constants[0];
        alignItem0Data[constants[24]] = (byte) constants[22];
        alignItem0Data[constants[26]] = (byte) constants[0];
        alignItem0Data[constants[27]] = (byte) constants[25];
        alignItem0Data[constants[29]] = (byte) constants[0];
        alignItem0Data[constants[30]] = (byte) constants[28];
        String alignItem0 = StringUtil.bytesToString(alignItem0Data);
        byte[] alignItem1Data = new byte[constants[51]];
        alignItem1Data[constants[0]] = (byte) constants[0];
        alignItem1Data[constants[8]] = (byte) constants[1];
        alignItem1Data[constants[7]] = (byte) constants[0];
        alignItem1Data[constants[11]] = (byte) constants[22];
        alignItem1Data[constants[13]] = (byte) constants[38];
        alignItem1Data[constants[5]] = (byte) constants[109];
        alignItem1Data[constants[15]] = (byte) constants[0];
        alignItem1Data[constants[6]] = (byte) constants[37];
        alignItem1Data[constants[17]] = (byte) constants[0];
        alignItem1Data[constants[18]] = (byte) constants[43];
        alignItem1Data[constants[20]] = (byte) constants[0];
        alignItem1Data[constants[21]] = (byte) constants[12];
        alignItem1Data[constants[23]] = (byte) constants[0];
        alignItem1Data[constants[24]] = (byte) constants[14];
        alignItem1Data[constants[26]] = (byte) constants[38];
        alignItem1Data[constants[27]] = (byte) constants[110];
        alignItem1Data[constants[29]] = (byte) constants[0];
        alignItem1Data[constants[30]] = (byte) constants[46];
        alignItem1Data[constants[32]] = (byte) constants[0];
        alignItem1Data[constants[33]] = (byte) constants[37];
        alignItem1Data[constants[9]] = (byte) constants[0];
        alignItem1Data[constants[47]] = (byte) constants[34];
        alignItem1Data[constants[2]] = (byte) constants[38];
        alignItem1Data[constants[49]] = (byte) constants[111];
        String alignItem1 = StringUtil.bytesToString(alignItem1Data);
        // Two elements; the stored align byte is used directly as the index to select.
        append(alignChoice = new ChoiceGroup(alignTitle, constants[8], new String[]{alignItem0, alignItem1}, null));
        byte[] flagData = new byte[constants[51]];
        flagData[constants[0]] = (byte) constants[0];
        flagData[constants[8]] = (byte) constants[1];
        flagData[constants[7]] = (byte) constants[0];
        flagData[constants[11]] = (byte) constants[22];
        flagData[constants[13]] = (byte) constants[38];
        flagData[constants[5]] = (byte) constants[109];
        flagData[constants[15]] = (byte) constants[0];
        flagData[constants[6]] = (byte) constants[37];
        flagData[constants[17]] = (byte) constants[0];
        flagData[constants[18]] = (byte) constants[43];
        flagData[constants[20]] = (byte) constants[0];
        flagData[constants[21]] = (byte) constants[12];
        flagData[constants[23]] = (byte) constants[0];
        flagData[constants[24]] = (byte) constants[14];
        flagData[constants[26]] = (byte) constants[38];
        flagData[constants[27]] = (byte) constants[110];
        flagData[constants[29]] = (byte) constants[0];
        flagData[constants[30]] = (byte) constants[46];
        flagData[constants[32]] = (byte) constants[0];
        flagData[constants[33]] = (byte) constants[37];
        flagData[constants[9]] = (byte) constants[0];
        flagData[constants[47]] = (byte) constants[34];
        flagData[constants[2]] = (byte) constants[38];
        flagData[constants[49]] = (byte) constants[111];
        // The flag group's title is built with the same length entry and pairs as the first mode
        // element and the second align element.
        String flagTitle = StringUtil.bytesToString(flagData);
        byte[] flagItem0Data = new byte[constants[40]];
        flagItem0Data[constants[0]] = (byte) constants[0];
        flagItem0Data[constants[8]] = (byte) constants[1];
        flagItem0Data[constants[7]] = (byte) constants[0];
        flagItem0Data[constants[11]] = (byte) constants[22];
        flagItem0Data[constants[13]] = (byte) constants[38];
        flagItem0Data[constants[5]] = (byte) constants[109];
        flagItem0Data[constants[15]] = (byte) constants[0];
        flagItem0Data[constants[6]] = (byte) constants[37];
        flagItem0Data[constants[17]] = (byte) constants[0];
        flagItem0Data[constants[18]] = (byte) constants[43];
        flagItem0Data[constants[20]] = (byte) constants[0];
        flagItem0Data[constants[21]] = (byte) constants[34];
        flagItem0Data[constants[23]] = (byte) constants[0];
        flagItem0Data[constants[24]] = (byte) constants[37];
        flagItem0Data[constants[26]] = (byte) constants[8];
        flagItem0Data[constants[27]] = (byte) constants[30];
        flagItem0Data[constants[29]] = (byte) constants[0];
        flagItem0Data[constants[30]] = (byte) constants[97];
        flagItem0Data[constants[32]] = (byte) constants[0];
        flagItem0Data[constants[33]] = (byte) constants[43];
        flagItem0Data[constants[9]] = (byte) constants[0];
        flagItem0Data[constants[47]] = (byte) constants[12];
        flagItem0Data[constants[2]] = (byte) constants[0];
        flagItem0Data[constants[49]] = (byte) constants[37];
        flagItem0Data[constants[51]] = (byte) constants[0];
        flagItem0Data[constants[52]] = (byte) constants[74];
        flagItem0Data[constants[54]] = (byte) constants[0];
        flagItem0Data[constants[55]] = (byte) constants[19];
        String flagItem0 = StringUtil.bytesToString(flagItem0Data);
        byte[] flagItem1Data = new byte[constants[40]];
        flagItem1Data[constants[0]] = (byte) constants[0];
        flagItem1Data[constants[8]] = (byte) constants[1];
        flagItem1Data[constants[7]] = (byte) constants[0];
        flagItem1Data[constants[11]] = (byte) constants[22];
        flagItem1Data[constants[13]] = (byte) constants[38];
        flagItem1Data[constants[5]] = (byte) constants[109];
        flagItem1Data[constants[15]] = (byte) constants[0];
        flagItem1Data[constants[6]] = (byte) constants[37];
        flagItem1Data[constants[17]] = (byte) constants[0];
        flagItem1Data[constants[18]] = (byte) constants[43];
        flagItem1Data[constants[20]] = (byte) constants[0];
        flagItem1Data[constants[21]] = (byte) constants[34];
        flagItem1Data[constants[23]] = (byte) constants[0];
        flagItem1Data[constants[24]] = (byte) constants[37];
        flagItem1Data[constants[26]] = (byte) constants[8];
        flagItem1Data[constants[27]] = (byte) constants[30];
        flagItem1Data[constants[29]] = (byte) constants[0];
        flagItem1Data[constants[30]] = (byte) constants[97];
        flagItem1Data[constants[32]] = (byte) constants[0];
        flagItem1Data[constants[33]] = (byte) constants[43];
        flagItem1Data[constants[9]] = (byte) constants[0];
        flagItem1Data[constants[47]] = (byte) constants[12];
        flagItem1Data[constants[2]] = (byte) constants[0];
        flagItem1Data[constants[49]] = (byte) constants[37];
        flagItem1Data[constants[51]] = (byte) constants[0];
        flagItem1Data[constants[52]] = (byte) constants[74];
        flagItem1Data[constants[54]] = (byte) constants[0];
        flagItem1Data[constants[55]] = (byte) constants[96];
        String flagItem1 = StringUtil.bytesToString(flagItem1Data);
        byte[] flagItem2Data = new byte[constants[40]];
        flagItem2Data[constants[0]] = (byte) constants[0];
        flagItem2Data[constants[8]] = (byte) constants[1];
        flagItem2Data[constants[7]] = (byte) constants[0];
        flagItem2Data[constants[11]] = (byte) constants[22];
        flagItem2Data[constants[13]] = (byte) constants[38];
        flagItem2Data[constants[5]] = (byte) constants[109];
        flagItem2Data[constants[15]] = (byte) constants[0];
        flagItem2Data[constants[6]] = (byte) constants[37];
        flagItem2Data[constants[17]] = (byte) constants[0];
        flagItem2Data[constants[18]] = (byte) constants[43];
        flagItem2Data[constants[20]] = (byte) constants[0];
        flagItem2Data[constants[21]] = (byte) constants[34];
        flagItem2Data[constants[23]] = (byte) constants[0];
        flagItem2Data[constants[24]] = (byte) constants[37];
        flagItem2Data[constants[26]] = (byte) constants[0];
        flagItem2Data[constants[27]] = (byte) constants[76];
        flagItem2Data[constants[29]] = (byte) constants[0];
        flagItem2Data[constants[30]] = (byte) constants[89];
        flagItem2Data[constants[32]] = (byte) constants[0];
        flagItem2Data[constants[33]] = (byte) constants[14];
        flagItem2Data[constants[9]] = (byte) constants[0];
        flagItem2Data[constants[47]] = (byte) constants[37];
        flagItem2Data[constants[2]] = (byte) constants[8];
        flagItem2Data[constants[49]] = (byte) constants[30];
        flagItem2Data[constants[51]] = (byte) constants[0];
        flagItem2Data[constants[52]] = (byte) constants[36];
        flagItem2Data[constants[54]] = (byte) constants[0];
        flagItem2Data[constants[55]] = (byte) constants[14];
        String flagItem2 = StringUtil.bytesToString(flagItem2Data);
        // Built with the choice type constants[7], unlike the groups built with constants[8]. Its
        // three elements are set and read one by one as vibrate, loop and flash.
        append(flagChoice = new ChoiceGroup(flagTitle, constants[7],
                new String[]{flagItem0, flagItem1, flagItem2}, null));
        byte[] themeData = new byte[constants[69]];
        themeData[constants[0]] = (byte) constants[0];
        themeData[constants[8]] = (byte) constants[41];
        themeData[constants[7]] = (byte) constants[0];
        themeData[constants[11]] = (byte) constants[12];
        themeData[constants[13]] = (byte) constants[0];
        themeData[constants[5]] = (byte) constants[14];
        themeData[constants[15]] = (byte) constants[38];
        themeData[constants[6]] = (byte) constants[110];
        themeData[constants[17]] = (byte) constants[0];
        themeData[constants[18]] = (byte) constants[46];
        themeData[constants[20]] = (byte) constants[0];
        themeData[constants[21]] = (byte) constants[37];
        themeData[constants[23]] = (byte) constants[0];
        themeData[constants[24]] = (byte) constants[34];
        themeData[constants[26]] = (byte) constants[38];
        themeData[constants[27]] = (byte) constants[111];
        themeData[constants[29]] = (byte) constants[0];
        themeData[constants[30]] = (byte) constants[37];
        themeData[constants[32]] = (byte) constants[8];
        themeData[constants[33]] = (byte) constants[30];
        themeData[constants[9]] = (byte) constants[0];
        themeData[constants[47]] = (byte) constants[97];
        themeData[constants[2]] = (byte) constants[0];
        themeData[constants[49]] = (byte) constants[43];
        themeData[constants[51]] = (byte) constants[0];
        themeData[constants[52]] = (byte) constants[12];
        themeData[constants[54]] = (byte) constants[0];
        themeData[constants[55]] = (byte) constants[37];
        themeData[constants[40]] = (byte) constants[0];
        themeData[constants[60]] = (byte) constants[98];
        themeData[constants[38]] = (byte) constants[0];
        themeData[constants[61]] = (byte) constants[22];
        themeData[constants[37]] = (byte) constants[0];
        themeData[constants[62]] = (byte) constants[97];
        themeData[constants[64]] = (byte) constants[0];
        themeData[constants[65]] = (byte) constants[14];
        themeData[constants[66]] = (byte) constants[0];
        themeData[constants[67]] = (byte) constants[79];
        String themeTitle = StringUtil.bytesToString(themeData);
        byte[] themeItem0Data = new byte[constants[2]];
        themeItem0Data[constants[0]] = (byte) constants[0];
        themeItem0Data[constants[8]] = (byte) constants[80];
        themeItem0Data[constants[7]] = (byte) constants[38];
        themeItem0Data[constants[11]] = (byte) constants[116];
        themeItem0Data[constants[13]] = (byte) constants[0];
        themeItem0Data[constants[5]] = (byte) constants[37];
        themeItem0Data[constants[15]] = (byte) constants[0];
        themeItem0Data[constants[6]] = (byte) constants[98];
        themeItem0Data[constants[17]] = (byte) constants[0];
        themeItem0Data[constants[18]] = (byte) constants[22];
        themeItem0Data[constants[20]] = (byte) constants[0];
        themeItem0Data[constants[21]] = (byte) constants[48];
        themeItem0Data[constants[23]] = (byte) constants[0];
        themeItem0Data[constants[24]] = (byte) constants[37];
        themeItem0Data[constants[26]] = (byte) constants[0];
        themeItem0Data[constants[27]] = (byte) constants[117];
        themeItem0Data[constants[29]] = (byte) constants[0];
        themeItem0Data[constants[30]] = (byte) constants[28];
        themeItem0Data[constants[32]] = (byte) constants[0];
        themeItem0Data[constants[33]] = (byte) constants[118];
        themeItem0Data[constants[9]] = (byte) constants[0];
        themeItem0Data[constants[47]] = (byte) constants[118];
        String themeItem0 = StringUtil.bytesToString(themeItem0Data);
        byte[] themeItem1Data = new byte[constants[26]];
        themeItem1Data[constants[0]] = (byte) constants[0];
        themeItem1Data[constants[8]] = (byte) constants[80];
        themeItem1Data[constants[7]] = (byte) constants[0];
        themeItem1Data[constants[11]] = (byte) constants[114];
        themeItem1Data[constants[13]] = (byte) constants[0];
        themeItem1Data[constants[5]] = (byte) constants[46];
        themeItem1Data[constants[15]] = (byte) constants[0];
        themeItem1Data[constants[6]] = (byte) constants[37];
        themeItem1Data[constants[17]] = (byte) constants[0];
        themeItem1Data[constants[18]] = (byte) constants[12];
        themeItem1Data[constants[20]] = (byte) constants[38];
        themeItem1Data[constants[21]] = (byte) constants[113];
        themeItem1Data[constants[23]] = (byte) constants[0];
        themeItem1Data[constants[24]] = (byte) constants[25];
        String themeItem1 = StringUtil.bytesToString(themeItem1Data);
        // Two elements; theme is selected from the stored byte at the end of the constructor.
        append(themeChoice = new ChoiceGroup(themeTitle, constants[8], new String[]{themeItem0, themeItem1}, null));
        byte[] qualityData = new byte[constants[72]];
        qualityData[constants[0]] = (byte) constants[0];
        qualityData[constants[8]] = (byte) constants[19];
        qualityData[constants[7]] = (byte) constants[0];
        qualityData[constants[11]] = (byte) constants[22];
        qualityData[constants[13]] = (byte) constants[0];
        qualityData[constants[5]] = (byte) constants[25];
        qualityData[constants[15]] = (byte) constants[0];
        qualityData[constants[6]] = (byte) constants[28];
        qualityData[constants[17]] = (byte) constants[0];
        qualityData[constants[18]] = (byte) constants[37];
        qualityData[constants[20]] = (byte) constants[0];
        qualityData[constants[21]] = (byte) constants[31];
        qualityData[constants[23]] = (byte) constants[0];
        qualityData[constants[24]] = (byte) constants[48];
        qualityData[constants[26]] = (byte) constants[0];
        qualityData[constants[27]] = (byte) constants[43];
        qualityData[constants[29]] = (byte) constants[0];
        qualityData[constants[30]] = (byte) constants[12];
        qualityData[constants[32]] = (byte) constants[0];
        qualityData[constants[33]] = (byte) constants[37];
        qualityData[constants[9]] = (byte) constants[0];
        qualityData[constants[47]] = (byte) constants[34];
        qualityData[constants[2]] = (byte) constants[38];
        qualityData[constants[49]] = (byte) constants[94];
        qualityData[constants[51]] = (byte) constants[0];
        qualityData[constants[52]] = (byte) constants[43];
        qualityData[constants[54]] = (byte) constants[0];
        qualityData[constants[55]] = (byte) constants[44];
        qualityData[constants[40]] = (byte) constants[0];
        qualityData[constants[60]] = (byte) constants[37];
        qualityData[constants[38]] = (byte) constants[0];
        qualityData[constants[61]] = (byte) constants[16];
        qualityData[constants[37]] = (byte) constants[0];
        qualityData[constants[62]] = (byte) constants[12];
        qualityData[constants[64]] = (byte) constants[0];
        qualityData[constants[65]] = (byte) constants[119];
        qualityData[constants[66]] = (byte) constants[0];
        qualityData[constants[67]] = (byte) constants[53];
        qualityData[constants[69]] = (byte) constants[0];
        qualityData[constants[70]] = (byte) constants[37];
        String qualityLabel = StringUtil.bytesToString(qualityData);
        // The quality field's maximum size is constants[8], so its initial text, the stored
        // quality in decimal, must fit that size.
        append(qualityInput = new TextField(qualityLabel, String.valueOf(quality), constants[8], constants[7]));
        byte[] soundData = new byte[constants[38]];
        soundData[constants[0]] = (byte) constants[0];
        soundData[constants[8]] = (byte) constants[19];
        soundData[constants[7]] = (byte) constants[0];
        soundData[constants[11]] = (byte) constants[10];
        soundData[constants[13]] = (byte) constants[0];
        soundData[constants[5]] = (byte) constants[10];
        soundData[constants[15]] = (byte) constants[0];
        soundData[constants[6]] = (byte) constants[37];
        soundData[constants[17]] = (byte) constants[0];
        soundData[constants[18]] = (byte) constants[16];
        soundData[constants[20]] = (byte) constants[0];
        soundData[constants[21]] = (byte) constants[12];
        soundData[constants[23]] = (byte) constants[38];
        soundData[constants[24]] = (byte) constants[111];
        soundData[constants[26]] = (byte) constants[0];
        soundData[constants[27]] = (byte) constants[37];
        soundData[constants[29]] = (byte) constants[0];
        soundData[constants[30]] = (byte) constants[25];
        soundData[constants[32]] = (byte) constants[0];
        soundData[constants[33]] = (byte) constants[12];
        soundData[constants[9]] = (byte) constants[0];
        soundData[constants[47]] = (byte) constants[22];
        soundData[constants[2]] = (byte) constants[0];
        soundData[constants[49]] = (byte) constants[48];
        soundData[constants[51]] = (byte) constants[0];
        soundData[constants[52]] = (byte) constants[37];
        soundData[constants[54]] = (byte) constants[0];
        soundData[constants[55]] = (byte) constants[96];
        soundData[constants[40]] = (byte) constants[8];
        soundData[constants[60]] = (byte) constants[29];
        String soundTitle = StringUtil.bytesToString(soundData);
        byte[] soundItem0Data = new byte[constants[69]];
        soundItem0Data[constants[0]] = (byte) constants[0];
        soundItem0Data[constants[8]] = (byte) constants[74];
        soundItem0Data[constants[7]] = (byte) constants[38];
        soundItem0Data[constants[11]] = (byte) constants[75];
        soundItem0Data[constants[13]] = (byte) constants[0];
        soundItem0Data[constants[5]] = (byte) constants[37];
        soundItem0Data[constants[15]] = (byte) constants[0];
        soundItem0Data[constants[6]] = (byte) constants[25];
        soundItem0Data[constants[17]] = (byte) constants[0];
        soundItem0Data[constants[18]] = (byte) constants[12];
        soundItem0Data[constants[20]] = (byte) constants[0];
        soundItem0Data[constants[21]] = (byte) constants[28];
        soundItem0Data[constants[23]] = (byte) constants[0];
        soundItem0Data[constants[24]] = (byte) constants[97];
        soundItem0Data[constants[26]] = (byte) constants[0];
        soundItem0Data[constants[27]] = (byte) constants[25];
        soundItem0Data[constants[29]] = (byte) constants[0];
        soundItem0Data[constants[30]] = (byte) constants[37];
        soundItem0Data[constants[32]] = (byte) constants[0];
        soundItem0Data[constants[33]] = (byte) constants[120];
        soundItem0Data[constants[9]] = (byte) constants[0];
        soundItem0Data[constants[47]] = (byte) constants[48];
        soundItem0Data[constants[2]] = (byte) constants[0];
        soundItem0Data[constants[49]] = (byte) constants[37];
        soundItem0Data[constants[51]] = (byte) constants[0];
        soundItem0Data[constants[52]] = (byte) constants[34];
        soundItem0Data[constants[54]] = (byte) constants[0];
        soundItem0Data[constants[55]] = (byte) constants[36];
        soundItem0Data[constants[40]] = (byte) constants[0];
        soundItem0Data[constants[60]] = (byte) constants[28];
        soundItem0Data[constants[38]] = (byte) constants[0];
        soundItem0Data[constants[61]] = (byte) constants[37];
        soundItem0Data[constants[37]] = (byte) constants[0];
        soundItem0Data[constants[62]] = (byte) constants[76];
        soundItem0Data[constants[64]] = (byte) constants[38];
        soundItem0Data[constants[65]] = (byte) constants[121];
        soundItem0Data[constants[66]] = (byte) constants[0];
        soundItem0Data[constants[67]] = (byte) constants[14];
        String soundItem0 = StringUtil.bytesToString(soundItem0Data);
        // One element, created with the same choice type as the flag group and read with
        // isSelected at index constants[0].
        append(soundChoice = new ChoiceGroup(soundTitle, constants[7], new String[]{soundItem0}, null));
        // The scale and offset fields are shown only for one mode
        if (isEqual(mode, constants[7])) {
            // The insertion must happen here because MIDP calls itemStateChanged only for user
            // edits, never for the selections set below. Scale goes in first; since Form.insert
            // moves later items down, offset's position counts scale as already present.
            super.insert(constants[23], scaleInput);
            super.insert(constants[24], offsetInput);
        }
        byte[] saveLabelData = new byte[constants[17]];
        saveLabelData[constants[0]] = (byte) constants[0];
        saveLabelData[constants[8]] = (byte) constants[122];
        saveLabelData[constants[7]] = (byte) constants[0];
        saveLabelData[constants[11]] = (byte) constants[48];
        saveLabelData[constants[13]] = (byte) constants[0];
        saveLabelData[constants[5]] = (byte) constants[34];
        saveLabelData[constants[15]] = (byte) constants[0];
        saveLabelData[constants[6]] = (byte) constants[114];
        String saveLabel = StringUtil.bytesToString(saveLabelData);
        // The command's type and priority come from table entries; commandAction compares the
        // incoming command with this field by reference.
        saveCommand = new Command(saveLabel, constants[13], constants[8]);
        super.addCommand(saveCommand);
        byte[] cancelLabelData = new byte[constants[23]];
        cancelLabelData[constants[0]] = (byte) constants[0];
        cancelLabelData[constants[8]] = (byte) constants[35];
        cancelLabelData[constants[7]] = (byte) constants[0];
        cancelLabelData[constants[11]] = (byte) constants[48];
        cancelLabelData[constants[13]] = (byte) constants[0];
        cancelLabelData[constants[5]] = (byte) constants[43];
        cancelLabelData[constants[15]] = (byte) constants[0];
        cancelLabelData[constants[6]] = (byte) constants[10];
        cancelLabelData[constants[17]] = (byte) constants[0];
        cancelLabelData[constants[18]] = (byte) constants[114];
        cancelLabelData[constants[20]] = (byte) constants[0];
        cancelLabelData[constants[21]] = (byte) constants[76];
        String cancelLabel = StringUtil.bytesToString(cancelLabelData);
        // This command is not kept in a field, so commandAction handles it like any other non-save
        // command: it returns to the canvas without reading the form.
        super.addCommand(new Command(cancelLabel, constants[11], constants[8]));
        // Listeners are registered before the selections below; because those are changes made by
        // the application, they do not trigger itemStateChanged.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // enabled true selects element constants[0] and false selects constants[8]; commandAction
        // reverses this by testing whether the selected index is zero.
        int enabledIndex = isNonZero(enabled ? 1 : 0) ? constants[0] : constants[8];
        enabledChoice.setSelectedIndex(enabledIndex, !isZero(constants[8]));
        // setSelectedIndex throws IndexOutOfBoundsException for an index outside the group, so
        // stored values must be 0 to 5 for style, 0 to 2 for mode and 0 or 1 for align and theme.
        styleChoice.setSelectedIndex(style, !isZero(constants[8]));
        modeChoice.setSelectedIndex(mode, !isZero(constants[8]));
        alignChoice.setSelectedIndex(align, !isZero(constants[8]));
        themeChoice.setSelectedIndex(theme, !isZero(constants[8]));
        // For the sound and flag groups the boolean argument is the stored flag itself, so each
        // element is switched on or off independently. vibrate, loop and flash take elements
        // constants[0], constants[8] and constants[7], the same positions commandAction reads.
        soundChoice.setSelectedIndex(constants[0], sound);
        flagChoice.setSelectedIndex(constants[0], vibrate);
        flagChoice.setSelectedIndex(constants[8], loop);
        flagChoice.setSelectedIndex(constants[7], flash);
    }

    /**
     * Builds the form title from the table. It is static so the constructor can pass its result to
     * super, and it needs constants to be filled already.
     */
    private static String titleText() {
        byte[] titleData = new byte[constants[26]];
        titleData[constants[0]] = (byte) constants[0];
        titleData[constants[8]] = (byte) constants[35];
        titleData[constants[7]] = (byte) constants[0];
        titleData[constants[11]] = (byte) constants[36];
        titleData[constants[13]] = (byte) constants[0];
        titleData[constants[5]] = (byte) constants[14];
        titleData[constants[15]] = (byte) constants[0];
        titleData[constants[6]] = (byte) constants[37];
        titleData[constants[17]] = (byte) constants[8];
        titleData[constants[18]] = (byte) constants[30];
        titleData[constants[20]] = (byte) constants[38];
        titleData[constants[21]] = (byte) constants[39];
        titleData[constants[23]] = (byte) constants[0];
        titleData[constants[24]] = (byte) constants[25];
        return StringUtil.bytesToString(titleData);
    }

    /**
     * For saveCommand, parses every item into locals, checks width, height and interval, commits
     * to the statics, adjusts some values, writes the record, updates Controller and falls through
     * to show the canvas; each failure shows an alert and returns. Any other command goes straight
     * to the canvas, leaving the statics and the record untouched.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Reference comparison is enough because saveCommand is the exact object added to this
        // form.
        if (isSame(command, saveCommand)) {
            try {
                // A selected index of zero gives constants[8], any other index gives constants[0].
                // The low bit of that value becomes the new enabled flag, and a non-zero value
                // also sends the code into the width and height parsing below.
                int selection = isZero(enabledChoice.getSelectedIndex()) ? constants[8] : constants[0];
                boolean newEnabled = (selection & 1) != 0;
                // Width and height start as the current values so that, when the size fields are
                // skipped, the commit writes them back unchanged.
                int w = width;
                int h = height;
                if (isNonZero(selection)) {
                    // parseInt accepts an optional sign and decimal digits only. Empty text or
                    // text such as 12a throws NumberFormatException, which reaches the outer catch
                    // and its alert with no static changed.
                    w = Integer.parseInt(widthInput.getString());
                    h = Integer.parseInt(heightInput.getString());
                    // Both bounds are inclusive: zero and exactly constants[49] pass, while -5
                    // fails isNonNegative. The early return leaves every static and the record as
                    // they were.
                    if (!isNonNegative(w) || !isAtMost(w, constants[49])) {
                        Display display = Display.getDisplay(AppMidlet.instance);
                        byte[] errData = new byte[constants[15]];
                        errData[constants[0]] = (byte) constants[0];
                        errData[constants[8]] = (byte) constants[96];
                        errData[constants[7]] = (byte) constants[38];
                        errData[constants[11]] = (byte) constants[124];
                        errData[constants[13]] = (byte) constants[0];
                        errData[constants[5]] = (byte) constants[14];
                        String errTitle = StringUtil.bytesToString(errData);
                        byte[] errMsg = new byte[constants[72]];
                        errMsg[constants[0]] = (byte) constants[0];
                        errMsg[constants[8]] = (byte) constants[82];
                        errMsg[constants[7]] = (byte) constants[0];
                        errMsg[constants[11]] = (byte) constants[14];
                        errMsg[constants[13]] = (byte) constants[38];
                        errMsg[constants[5]] = (byte) constants[83];
                        errMsg[constants[15]] = (byte) constants[0];
                        errMsg[constants[6]] = (byte) constants[37];
                        errMsg[constants[17]] = (byte) constants[0];
                        errMsg[constants[18]] = (byte) constants[16];
                        errMsg[constants[20]] = (byte) constants[0];
                        errMsg[constants[21]] = (byte) constants[12];
                        errMsg[constants[23]] = (byte) constants[38];
                        errMsg[constants[24]] = (byte) constants[108];
                        errMsg[constants[26]] = (byte) constants[0];
                        errMsg[constants[27]] = (byte) constants[14];
                        errMsg[constants[29]] = (byte) constants[0];
                        errMsg[constants[30]] = (byte) constants[37];
                        errMsg[constants[32]] = (byte) constants[0];
                        errMsg[constants[33]] = (byte) constants[25];
                        errMsg[constants[9]] = (byte) constants[38];
                        errMsg[constants[47]] = (byte) constants[112];
                        errMsg[constants[2]] = (byte) constants[0];
                        errMsg[constants[49]] = (byte) constants[37];
                        errMsg[constants[51]] = (byte) constants[0];
                        errMsg[constants[52]] = (byte) constants[95];
                        errMsg[constants[54]] = (byte) constants[0];
                        errMsg[constants[55]] = (byte) constants[37];
                        errMsg[constants[40]] = (byte) constants[8];
                        errMsg[constants[60]] = (byte) constants[30];
                        errMsg[constants[38]] = (byte) constants[38];
                        errMsg[constants[61]] = (byte) constants[113];
                        errMsg[constants[37]] = (byte) constants[0];
                        errMsg[constants[62]] = (byte) constants[43];
                        errMsg[constants[64]] = (byte) constants[0];
                        errMsg[constants[65]] = (byte) constants[37];
                        errMsg[constants[66]] = (byte) constants[0];
                        errMsg[constants[67]] = (byte) constants[126];
                        errMsg[constants[69]] = (byte) constants[0];
                        errMsg[constants[70]] = (byte) constants[127];
                        String errText = StringUtil.bytesToString(errMsg);
                        // An Alert passed to setCurrent is shown and, when dismissed, the display
                        // returns to the screen that was current before it, this form.
                        display.setCurrent(new Alert(errTitle, errText, null, AlertType.ERROR));
                        return;
                    }
                    // Checked only after width has passed, so at most one size alert appears per
                    // save and a bad width is reported first. The upper bound here is
                    // constants[123].
                    if (!isNonNegative(h) || !isAtMost(h, constants[123])) {
                        Display display = Display.getDisplay(AppMidlet.instance);
                        byte[] errData = new byte[constants[15]];
                        errData[constants[0]] = (byte) constants[0];
                        errData[constants[8]] = (byte) constants[96];
                        errData[constants[7]] = (byte) constants[38];
                        errData[constants[11]] = (byte) constants[124];
                        errData[constants[13]] = (byte) constants[0];
                        errData[constants[5]] = (byte) constants[14];
                        String errTitle = StringUtil.bytesToString(errData);
                        byte[] errMsg = new byte[constants[56]];
                        errMsg[constants[0]] = (byte) constants[0];
                        errMsg[constants[8]] = (byte) constants[84];
                        errMsg[constants[7]] = (byte) constants[0];
                        errMsg[constants[11]] = (byte) constants[12];
                        errMsg[constants[13]] = (byte) constants[0];
                        errMsg[constants[5]] = (byte) constants[85];
                        errMsg[constants[15]] = (byte) constants[0];
                        errMsg[constants[6]] = (byte) constants[25];
                        errMsg[constants[17]] = (byte) constants[0];
                        errMsg[constants[18]] = (byte) constants[37];
                        errMsg[constants[20]] = (byte) constants[0];
                        errMsg[constants[21]] = (byte) constants[16];
                        errMsg[constants[23]] = (byte) constants[0];
                        errMsg[constants[24]] = (byte) constants[12];
                        errMsg[constants[26]] = (byte) constants[38];
                        errMsg[constants[27]] = (byte) constants[108];
                        errMsg[constants[29]] = (byte) constants[0];
                        errMsg[constants[30]] = (byte) constants[14];
                        errMsg[constants[32]] = (byte) constants[0];
                        errMsg[constants[33]] = (byte) constants[37];
                        errMsg[constants[9]] = (byte) constants[0];
                        errMsg[constants[47]] = (byte) constants[25];
                        errMsg[constants[2]] = (byte) constants[38];
                        errMsg[constants[49]] = (byte) constants[112];
                        errMsg[constants[51]] = (byte) constants[0];
                        errMsg[constants[52]] = (byte) constants[37];
                        errMsg[constants[54]] = (byte) constants[0];
                        errMsg[constants[55]] = (byte) constants[95];
                        errMsg[constants[40]] = (byte) constants[0];
                        errMsg[constants[60]] = (byte) constants[37];
                        errMsg[constants[38]] = (byte) constants[8];
                        errMsg[constants[61]] = (byte) constants[30];
                        errMsg[constants[37]] = (byte) constants[38];
                        errMsg[constants[62]] = (byte) constants[113];
                        errMsg[constants[64]] = (byte) constants[0];
                        errMsg[constants[65]] = (byte) constants[43];
                        errMsg[constants[66]] = (byte) constants[0];
                        errMsg[constants[67]] = (byte) constants[37];
                        errMsg[constants[69]] = (byte) constants[0];
                        errMsg[constants[70]] = (byte) constants[105];
                        errMsg[constants[72]] = (byte) constants[0];
                        errMsg[constants[73]] = (byte) constants[125];
                        String errText = StringUtil.bytesToString(errMsg);
                        display.setCurrent(new Alert(errTitle, errText, null, AlertType.ERROR));
                        return;
                    }
                }
                // Every value is read into a local first, so a failed parse or a rejected interval
                // leaves every static as it was.
                int newLevel = Integer.parseInt(levelInput.getString());
                // Short.parseShort rejects values beyond the short range, so 40000 throws
                // NumberFormatException and the outer catch shows its alert.
                short newSpeed = Short.parseShort(speedInput.getString());
                byte newStyle = (byte) styleChoice.getSelectedIndex();
                byte newMode = (byte) modeChoice.getSelectedIndex();
                // Byte.parseByte accepts -128 to 127; 128 throws. The text is read even when the
                // scale field is not on the form.
                byte newScale = Byte.parseByte(scaleInput.getString());
                int newOffset = Integer.parseInt(offsetInput.getString());
                // trim removes leading and trailing whitespace and control characters, so "  ab  "
                // is stored as "ab".
                String newName = nameInput.getString().trim();
                int newInterval = Integer.parseInt(intervalInput.getString());
                int newLimit = Integer.parseInt(limitInput.getString());
                int newTimeout = Integer.parseInt(timeoutInput.getString());
                int newRetries = Integer.parseInt(retriesInput.getString());
                byte newAlign = (byte) alignChoice.getSelectedIndex();
                byte newTheme = (byte) themeChoice.getSelectedIndex();
                // The sound flag is element constants[0], the only element of its group.
                boolean newSound = soundChoice.isSelected(constants[0]);
                byte newQuality = Byte.parseByte(qualityInput.getString());
                // The three flags are read from the positions the constructor set them at, so
                // changing one position means changing both places.
                boolean newVibrate = flagChoice.isSelected(constants[0]);
                boolean newLoop = flagChoice.isSelected(constants[8]);
                boolean newFlash = flagChoice.isSelected(constants[7]);
                // On failure no static has changed, and the record is not written. The form stays
                // showing behind the alert.
                if (!Validator.isValid(newInterval)) {
                    Display display = Display.getDisplay(AppMidlet.instance);
                    byte[] errData = new byte[constants[15]];
                    errData[constants[0]] = (byte) constants[0];
                    errData[constants[8]] = (byte) constants[96];
                    errData[constants[7]] = (byte) constants[38];
                    errData[constants[11]] = (byte) constants[124];
                    errData[constants[13]] = (byte) constants[0];
                    errData[constants[5]] = (byte) constants[14];
                    String errTitle = StringUtil.bytesToString(errData);
                    byte[] errMsg = new byte[constants[128]];
                    errMsg[constants[0]] = (byte) constants[0];
                    errMsg[constants[8]] = (byte) constants[92];
                    errMsg[constants[7]] = (byte) constants[0];
                    errMsg[constants[11]] = (byte) constants[48];
                    errMsg[constants[13]] = (byte) constants[0];
                    errMsg[constants[5]] = (byte) constants[16];
                    errMsg[constants[15]] = (byte) constants[0];
                    errMsg[constants[6]] = (byte) constants[37];
                    errMsg[constants[17]] = (byte) constants[0];
                    errMsg[constants[18]] = (byte) constants[76];
                    errMsg[constants[20]] = (byte) constants[0];
                    errMsg[constants[21]] = (byte) constants[89];
                    errMsg[constants[23]] = (byte) constants[0];
                    errMsg[constants[24]] = (byte) constants[14];
                    errMsg[constants[26]] = (byte) constants[0];
                    errMsg[constants[27]] = (byte) constants[37];
                    errMsg[constants[29]] = (byte) constants[8];
                    errMsg[constants[30]] = (byte) constants[30];
                    errMsg[constants[32]] = (byte) constants[0];
                    errMsg[constants[33]] = (byte) constants[36];
                    errMsg[constants[9]] = (byte) constants[0];
                    errMsg[constants[47]] = (byte) constants[14];
                    errMsg[constants[2]] = (byte) constants[0];
                    errMsg[constants[49]] = (byte) constants[37];
                    errMsg[constants[51]] = (byte) constants[0];
                    errMsg[constants[52]] = (byte) constants[16];
                    errMsg[constants[54]] = (byte) constants[0];
                    errMsg[constants[55]] = (byte) constants[12];
                    errMsg[constants[40]] = (byte) constants[38];
                    errMsg[constants[60]] = (byte) constants[108];
                    errMsg[constants[38]] = (byte) constants[0];
                    errMsg[constants[61]] = (byte) constants[14];
                    errMsg[constants[37]] = (byte) constants[0];
                    errMsg[constants[62]] = (byte) constants[37];
                    errMsg[constants[64]] = (byte) constants[0];
                    errMsg[constants[65]] = (byte) constants[76];
                    errMsg[constants[66]] = (byte) constants[0];
                    errMsg[constants[67]] = (byte) constants[36];
                    errMsg[constants[69]] = (byte) constants[0];
                    errMsg[constants[70]] = (byte) constants[37];
                    errMsg[constants[72]] = (byte) constants[0];
                    errMsg[constants[73]] = (byte) constants[46];
                    errMsg[constants[56]] = (byte) constants[0];
                    errMsg[constants[63]] = (byte) constants[48];
                    errMsg[constants[99]] = (byte) constants[0];
                    errMsg[constants[100]] = (byte) constants[16];
                    errMsg[constants[101]] = (byte) constants[0];
                    errMsg[constants[102]] = (byte) constants[37];
                    errMsg[constants[95]] = (byte) constants[0];
                    errMsg[constants[129]] = (byte) constants[74];
                    errMsg[constants[126]] = (byte) constants[0];
                    errMsg[constants[127]] = (byte) constants[120];
                    errMsg[constants[104]] = (byte) constants[8];
                    errMsg[constants[105]] = (byte) constants[87];
                    errMsg[constants[106]] = (byte) constants[38];
                    errMsg[constants[107]] = (byte) constants[83];
                    errMsg[constants[130]] = (byte) constants[0];
                    errMsg[constants[125]] = (byte) constants[43];
                    errMsg[constants[53]] = (byte) constants[0];
                    errMsg[constants[123]] = (byte) constants[44];
                    errMsg[constants[68]] = (byte) constants[0];
                    errMsg[constants[71]] = (byte) constants[62];
                    String errText = StringUtil.bytesToString(errMsg);
                    display.setCurrent(new Alert(errTitle, errText, null, AlertType.ERROR));
                    return;
                }
                // From here on the statics hold the new values, even if writing the record below
                // fails.
                enabled = newEnabled;
                width = w;
                height = h;
                level = newLevel;
                speed = newSpeed;
                style = newStyle;
                mode = newMode;
                scale = newScale;
                offset = newOffset;
                name = newName;
                interval = newInterval;
                limit = newLimit;
                timeout = newTimeout;
                retries = newRetries;
                align = newAlign;
                theme = newTheme;
                sound = newSound;
                quality = newQuality;
                vibrate = newVibrate;
                loop = newLoop;
                flash = newFlash;
                // The cap is applied after the commit, so both the static and the record hold
                // constants[15] when a larger value was typed; the text field keeps showing the
                // typed value until the form is rebuilt.
                if (isGreater(quality, constants[15])) {
                    quality = (byte) constants[15];
                }
                // Runs only when sound is true; when false, Controller.state.enabled keeps
                // whatever value it had.
                if (sound) {
                    Controller.state.enabled = !isZero(constants[0]);
                }
                // The zero test follows the validity check, so a zero interval that passes
                // Validator.isValid is committed, then replaced here before the write.
                if (isZero(interval)) {
                    interval = constants[3];
                }
                // The replacement happens only when both Validator checks reject the value;
                // passing either one keeps it.
                if (!Validator.isValid(speed) && !Validator.isAccepted(speed)) {
                    speed = (short) constants[3];
                }
                // The record is written in memory first and saved in one call, so no partial
                // record reaches storage from these writes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    // The write order must match the reads in loadSettings field for field; a new
                    // field has to go at the same position in both, or every later field is read
                    // at the wrong offset.
                    dos.writeUTF(name);
                    dos.writeInt(interval);
                    dos.writeInt(limit);
                    dos.writeInt(timeout);
                    dos.writeInt(retries);
                    dos.writeInt(level);
                    dos.writeInt(width);
                    dos.writeInt(height);
                    dos.writeBoolean(enabled);
                    dos.writeShort(speed);
                    dos.writeByte(style);
                    dos.writeByte(mode);
                    dos.writeByte(scale);
                    dos.writeByte(align);
                    dos.writeInt(offset);
                    dos.writeByte(theme);
                    dos.writeBoolean(sound);
                    dos.writeByte(quality);
                    dos.writeBoolean(vibrate);
                    dos.writeBoolean(loop);
                    dos.writeBoolean(flash);
                    // The key is built with the same pairs as in loadSettings, so the saved record
                    // is the one the next load reads.
                    byte[] settingsData = new byte[constants[9]];
                    settingsData[constants[0]] = (byte) constants[0];
                    settingsData[constants[8]] = (byte) constants[10];
                    settingsData[constants[7]] = (byte) constants[0];
                    settingsData[constants[11]] = (byte) constants[12];
                    settingsData[constants[13]] = (byte) constants[0];
                    settingsData[constants[5]] = (byte) constants[14];
                    settingsData[constants[15]] = (byte) constants[0];
                    settingsData[constants[6]] = (byte) constants[16];
                    settingsData[constants[17]] = (byte) constants[0];
                    settingsData[constants[18]] = (byte) constants[19];
                    settingsData[constants[20]] = (byte) constants[0];
                    settingsData[constants[21]] = (byte) constants[22];
                    settingsData[constants[23]] = (byte) constants[0];
                    settingsData[constants[24]] = (byte) constants[25];
                    settingsData[constants[26]] = (byte) constants[0];
                    settingsData[constants[27]] = (byte) constants[28];
                    settingsData[constants[29]] = (byte) constants[0];
                    settingsData[constants[30]] = (byte) constants[31];
                    settingsData[constants[32]] = (byte) constants[0];
                    settingsData[constants[33]] = (byte) constants[34];
                    String settingsKey = StringUtil.bytesToString(settingsData);
                    // DataOutputStream writes straight through to the byte array stream, so
                    // toByteArray already holds every field here, before the flush calls below.
                    RecordStorage.saveRecord(settingsKey, baos.toByteArray());
                    // Runs only after the record was saved; if saveRecord throws,
                    // Controller.currentDay keeps its old value while the statics already hold the
                    // new ones.
                    Controller.currentDay = Controller.computeDayOffset(width, height);
                    byte[] logData = new byte[constants[99]];
                    logData[constants[0]] = (byte) constants[0];
                    logData[constants[8]] = (byte) constants[96];
                    logData[constants[7]] = (byte) constants[8];
                    logData[constants[11]] = (byte) constants[87];
                    logData[constants[13]] = (byte) constants[0];
                    logData[constants[5]] = (byte) constants[22];
                    logData[constants[15]] = (byte) constants[0];
                    logData[constants[6]] = (byte) constants[37];
                    logData[constants[17]] = (byte) constants[0];
                    logData[constants[18]] = (byte) constants[10];
                    logData[constants[20]] = (byte) constants[0];
                    logData[constants[21]] = (byte) constants[36];
                    logData[constants[23]] = (byte) constants[0];
                    logData[constants[24]] = (byte) constants[14];
                    logData[constants[26]] = (byte) constants[0];
                    logData[constants[27]] = (byte) constants[37];
                    logData[constants[29]] = (byte) constants[8];
                    logData[constants[30]] = (byte) constants[30];
                    logData[constants[32]] = (byte) constants[38];
                    logData[constants[33]] = (byte) constants[39];
                    logData[constants[9]] = (byte) constants[0];
                    logData[constants[47]] = (byte) constants[25];
                    logData[constants[2]] = (byte) constants[0];
                    logData[constants[49]] = (byte) constants[37];
                    logData[constants[51]] = (byte) constants[0];
                    logData[constants[52]] = (byte) constants[25];
                    logData[constants[54]] = (byte) constants[0];
                    logData[constants[55]] = (byte) constants[12];
                    logData[constants[40]] = (byte) constants[0];
                    logData[constants[60]] = (byte) constants[36];
                    logData[constants[38]] = (byte) constants[0];
                    logData[constants[61]] = (byte) constants[43];
                    logData[constants[37]] = (byte) constants[0];
                    logData[constants[62]] = (byte) constants[12];
                    logData[constants[64]] = (byte) constants[0];
                    logData[constants[65]] = (byte) constants[37];
                    logData[constants[66]] = (byte) constants[0];
                    logData[constants[67]] = (byte) constants[10];
                    logData[constants[69]] = (byte) constants[0];
                    logData[constants[70]] = (byte) constants[89];
                    logData[constants[72]] = (byte) constants[0];
                    logData[constants[73]] = (byte) constants[43];
                    logData[constants[56]] = (byte) constants[0];
                    logData[constants[63]] = (byte) constants[44];
                    String logMsg = StringUtil.bytesToString(logData);
                    // The log text is built from the table like every other label and passed to
                    // Controller.logMessage only after a successful save.
                    Controller.logMessage(logMsg);
                    dos.flush();
                    baos.flush();
                } catch (Exception e) {
                    Display display = Display.getDisplay(AppMidlet.instance);
                    byte[] errData = new byte[constants[15]];
                    errData[constants[0]] = (byte) constants[0];
                    errData[constants[8]] = (byte) constants[96];
                    errData[constants[7]] = (byte) constants[38];
                    errData[constants[11]] = (byte) constants[124];
                    errData[constants[13]] = (byte) constants[0];
                    errData[constants[5]] = (byte) constants[14];
                    String errTitle = StringUtil.bytesToString(errData);
                    byte[] errMsg = new byte[constants[131]];
                    errMsg[constants[0]] = (byte) constants[0];
                    errMsg[constants[8]] = (byte) constants[35];
                    errMsg[constants[7]] = (byte) constants[0];
                    errMsg[constants[11]] = (byte) constants[132];
                    errMsg[constants[13]] = (byte) constants[0];
                    errMsg[constants[5]] = (byte) constants[37];
                    errMsg[constants[15]] = (byte) constants[0];
                    errMsg[constants[6]] = (byte) constants[76];
                    errMsg[constants[17]] = (byte) constants[38];
                    errMsg[constants[18]] = (byte) constants[124];
                    errMsg[constants[20]] = (byte) constants[0];
                    errMsg[constants[21]] = (byte) constants[14];
                    errMsg[constants[23]] = (byte) constants[0];
                    errMsg[constants[24]] = (byte) constants[37];
                    errMsg[constants[26]] = (byte) constants[0];
                    errMsg[constants[27]] = (byte) constants[50];
                    errMsg[constants[29]] = (byte) constants[38];
                    errMsg[constants[30]] = (byte) constants[108];
                    errMsg[constants[32]] = (byte) constants[0];
                    errMsg[constants[33]] = (byte) constants[133];
                    errMsg[constants[9]] = (byte) constants[0];
                    errMsg[constants[47]] = (byte) constants[37];
                    errMsg[constants[2]] = (byte) constants[0];
                    errMsg[constants[49]] = (byte) constants[120];
                    errMsg[constants[51]] = (byte) constants[0];
                    errMsg[constants[52]] = (byte) constants[48];
                    errMsg[constants[54]] = (byte) constants[0];
                    errMsg[constants[55]] = (byte) constants[101];
                    errMsg[constants[40]] = (byte) constants[0];
                    errMsg[constants[60]] = (byte) constants[37];
                    errMsg[constants[38]] = (byte) constants[0];
                    errMsg[constants[61]] = (byte) constants[1];
                    errMsg[constants[37]] = (byte) constants[0];
                    errMsg[constants[62]] = (byte) constants[88];
                    errMsg[constants[64]] = (byte) constants[0];
                    errMsg[constants[65]] = (byte) constants[133];
                    errMsg[constants[66]] = (byte) constants[0];
                    errMsg[constants[67]] = (byte) constants[37];
                    errMsg[constants[69]] = (byte) constants[0];
                    errMsg[constants[70]] = (byte) constants[50];
                    errMsg[constants[72]] = (byte) constants[0];
                    errMsg[constants[73]] = (byte) constants[114];
                    errMsg[constants[56]] = (byte) constants[0];
                    errMsg[constants[63]] = (byte) constants[46];
                    errMsg[constants[99]] = (byte) constants[0];
                    errMsg[constants[100]] = (byte) constants[37];
                    errMsg[constants[101]] = (byte) constants[0];
                    errMsg[constants[102]] = (byte) constants[76];
                    errMsg[constants[95]] = (byte) constants[38];
                    errMsg[constants[129]] = (byte) constants[121];
                    errMsg[constants[126]] = (byte) constants[0];
                    errMsg[constants[127]] = (byte) constants[14];
                    errMsg[constants[104]] = (byte) constants[0];
                    errMsg[constants[105]] = (byte) constants[37];
                    errMsg[constants[106]] = (byte) constants[0];
                    errMsg[constants[107]] = (byte) constants[10];
                    errMsg[constants[130]] = (byte) constants[0];
                    errMsg[constants[125]] = (byte) constants[36];
                    errMsg[constants[53]] = (byte) constants[0];
                    errMsg[constants[123]] = (byte) constants[14];
                    errMsg[constants[68]] = (byte) constants[0];
                    errMsg[constants[71]] = (byte) constants[37];
                    errMsg[constants[128]] = (byte) constants[8];
                    errMsg[constants[79]] = (byte) constants[30];
                    errMsg[constants[134]] = (byte) constants[38];
                    errMsg[constants[19]] = (byte) constants[39];
                    errMsg[constants[80]] = (byte) constants[0];
                    errMsg[constants[35]] = (byte) constants[25];
                    errMsg[constants[77]] = (byte) constants[0];
                    errMsg[constants[135]] = (byte) constants[62];
                    String errText = StringUtil.bytesToString(errMsg);
                    display.setCurrent(new Alert(errTitle, errText, null, AlertType.ERROR));
                    return;
                } finally {
                    try {
                        baos.close();
                        dos.close();
                    } catch (IOException e) {}
                }
            } catch (Exception e) {
                Display display = Display.getDisplay(AppMidlet.instance);
                byte[] errData = new byte[constants[15]];
                errData[constants[0]] = (byte) constants[0];
                errData[constants[8]] = (byte) constants[96];
                errData[constants[7]] = (byte) constants[38];
                errData[constants[11]] = (byte) constants[124];
                errData[constants[13]] = (byte) constants[0];
                errData[constants[5]] = (byte) constants[14];
                String errTitle = StringUtil.bytesToString(errData);
                byte[] errMsg = new byte[constants[131]];
                errMsg[constants[0]] = (byte) constants[0];
                errMsg[constants[8]] = (byte) constants[35];
                errMsg[constants[7]] = (byte) constants[0];
                errMsg[constants[11]] = (byte) constants[132];
                errMsg[constants[13]] = (byte) constants[0];
                errMsg[constants[5]] = (byte) constants[37];
                errMsg[constants[15]] = (byte) constants[0];
                errMsg[constants[6]] = (byte) constants[76];
                errMsg[constants[17]] = (byte) constants[38];
                errMsg[constants[18]] = (byte) constants[124];
                errMsg[constants[20]] = (byte) constants[0];
                errMsg[constants[21]] = (byte) constants[14];
                errMsg[constants[23]] = (byte) constants[0];
                errMsg[constants[24]] = (byte) constants[37];
                errMsg[constants[26]] = (byte) constants[0];
                errMsg[constants[27]] = (byte) constants[50];
                errMsg[constants[29]] = (byte) constants[38];
                errMsg[constants[30]] = (byte) constants[108];
                errMsg[constants[32]] = (byte) constants[0];
                errMsg[constants[33]] = (byte) constants[133];
                errMsg[constants[9]] = (byte) constants[0];
                errMsg[constants[47]] = (byte) constants[37];
                errMsg[constants[2]] = (byte) constants[0];
                errMsg[constants[49]] = (byte) constants[120];
                errMsg[constants[51]] = (byte) constants[0];
                errMsg[constants[52]] = (byte) constants[48];
                errMsg[constants[54]] = (byte) constants[0];
                errMsg[constants[55]] = (byte) constants[101];
                errMsg[constants[40]] = (byte) constants[0];
                errMsg[constants[60]] = (byte) constants[37];
                errMsg[constants[38]] = (byte) constants[0];
                errMsg[constants[61]] = (byte) constants[1];
                errMsg[constants[37]] = (byte) constants[0];
                errMsg[constants[62]] = (byte) constants[88];
                errMsg[constants[64]] = (byte) constants[0];
                errMsg[constants[65]] = (byte) constants[133];
                errMsg[constants[66]] = (byte) constants[0];
                errMsg[constants[67]] = (byte) constants[37];
                errMsg[constants[69]] = (byte) constants[0];
                errMsg[constants[70]] = (byte) constants[50];
                errMsg[constants[72]] = (byte) constants[0];
                errMsg[constants[73]] = (byte) constants[114];
                errMsg[constants[56]] = (byte) constants[0];
                errMsg[constants[63]] = (byte) constants[46];
                errMsg[constants[99]] = (byte) constants[0];
                errMsg[constants[100]] = (byte) constants[37];
                errMsg[constants[101]] = (byte) constants[0];
                errMsg[constants[102]] = (byte) constants[76];
                errMsg[constants[95]] = (byte) constants[38];
                errMsg[constants[129]] = (byte) constants[121];
                errMsg[constants[126]] = (byte) constants[0];
                errMsg[constants[127]] = (byte) constants[14];
                errMsg[constants[104]] = (byte) constants[0];
                errMsg[constants[105]] = (byte) constants[37];
                errMsg[constants[106]] = (byte) constants[0];
                errMsg[constants[107]] = (byte) constants[10];
                errMsg[constants[130]] = (byte) constants[0];
                errMsg[constants[125]] = (byte) constants[36];
                errMsg[constants[53]] = (byte) constants[0];
                errMsg[constants[123]] = (byte) constants[14];
                errMsg[constants[68]] = (byte) constants[0];
                errMsg[constants[71]] = (byte) constants[37];
                errMsg[constants[128]] = (byte) constants[8];
                errMsg[constants[79]] = (byte) constants[30];
                errMsg[constants[134]] = (byte) constants[38];
                errMsg[constants[19]] = (byte) constants[39];
                errMsg[constants[80]] = (byte) constants[0];
                errMsg[constants[35]] = (byte) constants[25];
                errMsg[constants[77]] = (byte) constants[0];
                errMsg[constants[135]] = (byte) constants[62];
                String errText = StringUtil.bytesToString(errMsg);
                display.setCurrent(new Alert(errTitle, errText, null, AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save or for any command other than saveCommand; failures
        // return earlier and keep the form or its alert on screen.
        Display.getDisplay(AppMidlet.instance).setCurrent(MainCanvas.instance);
        // The full-screen flag is derived from a table entry, so every return to the canvas sets
        // the same mode.
        MainCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * MIDP calls this for user changes to items on this form. Only modeChoice is handled: choosing
     * constants[7] inserts the scale and offset fields if missing, and any other choice removes
     * them if present.
     */
    public final void itemStateChanged(Item item) {
        if (isSame(item, modeChoice)) {
            int sel = modeChoice.getSelectedIndex();
            if (isEqual(sel, constants[7])) {
                // The guard avoids inserting an item the form already owns; Form.insert would
                // throw IllegalStateException for it.
                if (isNotSame(super.get(constants[23]), scaleInput)) {
                    super.insert(constants[23], scaleInput);
                }
                if (isNotSame(super.get(constants[24]), offsetInput)) {
                    super.insert(constants[24], offsetInput);
                }
            } else {
                // The size test runs before get, because Form.get throws IndexOutOfBoundsException
                // for an index at or past size(). Each field is removed only when it sits at the
                // position it was inserted at, and offset is handled before scale, the reverse of
                // insertion.
                if (isAtLeast(super.size(), constants[26]) && isSame(super.get(constants[24]), offsetInput)) {
                    super.delete(constants[24]);
                }
                if (isAtLeast(super.size(), constants[24]) && isSame(super.get(constants[23]), scaleInput)) {
                    super.delete(constants[23]);
                }
            }
        }
    }

    // Builds the numeric table used for indices and encoded labels
    private static void initConstants() {
        // Allocates a 136-entry table; every index used in this class, up to 135, falls inside it.
        // Java precedence applies in each expression: + and - bind tighter than <<, and << binds
        // tighter than & and ^, so a ^ b << c means a ^ (b << c). Entries used as array lengths
        // must be non-negative or new byte[] throws NegativeArraySizeException. The values depend
        // only on literals, so every call yields the same table in a new array.
        constants = new int[136];
        // & ~ clears in the left operand every bit set in the right one; both sides are XORs of
        // literals evaluated first because of the parentheses.
        constants[0] = (0x3c ^ 0xd) & ~(0x65 ^ 0x54);
        // The outer parentheses force the XOR before the final shift; without them the last <<
        // would apply only to the right operand.
        constants[1] = ((0x9c ^ 0xbf) << " ".length() ^ (0x48 ^ 7)) << "   ".length();
        constants[2] = (0x7d ^ 0x76) << " ".length();
        // Entries negated with unary minus, like this one, become negative bytes when cast with
        // (byte) in the label builders.
        constants[3] = -" ".length();
        // The additions are evaluated before the XOR, and the nested shift amount is computed
        // innermost first.
        constants[4] = (145 + 18 - 33 + 75 ^ (0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        // Without parentheses, the sum 107 + 4 - 30 + 114 is computed first, then XORed with the
        // shifted right operand.
        constants[5] = 107 + 4 - 30 + 114 ^ (0xd0 ^ 0xb3) << " ".length();
        constants[6] = 0x52 ^ 0x55;
        // The lengths of space-only string literals serve as small shift amounts and operands.
        constants[7] = " ".length() << " ".length();
        constants[8] = " ".length();
        constants[9] = (171 + 135 - 170 + 39 ^ (0x63 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        constants[10] = 0xdb ^ 0xb8;
        constants[11] = "   ".length();
        constants[12] = (7 ^ 0xa) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x1e ^ 0x53 ^ (0xa7 ^ 0xae) << (" ".length() << " ".length());
        constants[15] = "   ".length() << " ".length();
        constants[16] = ((0x21 ^ 0xc) << " ".length() ^ (0x6a ^ 0x37)) << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x64 ^ 0x6d;
        constants[19] = 0xc7 ^ 0x98 ^ (0x13 ^ 0x1c) << " ".length();
        constants[20] = (0x3f ^ 0x6e ^ (0x92 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
        constants[21] = 0xcc ^ 0xc7;
        constants[22] = 230 + 128 - 223 + 100 ^ (0x43 ^ 0xc) << " ".length();
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = (0xf8 ^ 0xb7) << " ".length() ^ 97 + 109 - 140 + 81;
        constants[25] = (0x51 ^ 0x4c) << (" ".length() << " ".length());
        constants[26] = (0x3a ^ 0x3d) << " ".length();
        constants[27] = (0x60 ^ 0x53) << (" ".length() << " ".length()) ^ 193 + 134 - 173 + 41;
        constants[28] = 0x72 ^ 0x1d;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 0x75 ^ 0x32 ^ (0x98 ^ 0xb3) << " ".length();
        constants[31] = ((0xf ^ 0x3a) << " ".length() ^ (0xd4 ^ 0xa7)) << (" ".length() << " ".length());
        constants[32] = (0x45 ^ 0x4c) << " ".length();
        constants[33] = 0x7d ^ 0x6e;
        constants[34] = (0x76 ^ 0x4d) << " ".length();
        constants[35] = 0xe2 ^ 0xa1;
        constants[36] = -((0xf2 ^ 0xc3) << " ".length() ^ (0x9e ^ 0xbf) << " ".length());
        constants[37] = " ".length() << (0x39 ^ 0x3c);
        constants[38] = (0xaf ^ 0xa0) << " ".length();
        constants[39] = -((0xd3 ^ 0x98) & ~(0x8b ^ 0xc0) ^ (0x56 ^ 0x1f));
        constants[40] = ((0xb5 ^ 0x90) << " ".length() ^ (0 ^ 0x4d)) << (" ".length() << " ".length());
        constants[41] = (0xba ^ 0x9d) << " ".length();
        constants[42] = -(0x53 ^ 0x4d);
        constants[43] = (141 + 77 - 47 + 6 ^ (8 ^ 0x4b) << " ".length()) << " ".length();
        constants[44] = 0xa0 ^ 0xa5 ^ (0x31 ^ 0) << " ".length();
        constants[45] = -(211 + 73 - 265 + 216 ^ (0x9a ^ 0x91) << (" ".length() << (" ".length() << " ".length())));
        constants[46] = 0x72 ^ 0x1f;
        // Subtracting the negative literal -87 adds it, and the shift amount here is itself an XOR
        // of two literals.
        constants[47] = 17 + 74 - -87 + 3 ^ (0x7d ^ 0x78) << (0x52 ^ 0x57);
        constants[48] = 0x13 ^ 0x72;
        constants[49] = 0x50 ^ 0x47;
        constants[50] = ((0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 135 + 45 - 78 + 85) << "   ".length();
        constants[51] = "   ".length() << "   ".length();
        constants[52] = (0x1a ^ 0x2d) << " ".length() ^ (0xb2 ^ 0xc5);
        constants[53] = (194 + 220 - 389 + 196 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[54] = (0x52 ^ 0x5f) << " ".length();
        constants[55] = 0x43 ^ 0x58;
        constants[56] = (0x99 ^ 0x8c) << " ".length();
        constants[57] = -(0x22 ^ 0x15);
        constants[58] = -(194 + 83 - 217 + 145 ^ (0xb ^ 0x44) << " ".length());
        constants[59] = -((0x33 ^ 0x10) << (" ".length() << " ".length()) ^ 14 + 63 - 62 + 146);
        constants[60] = 0x2a ^ 0x37;
        constants[61] = (0x73 ^ 0x6c) << (" ".length() << " ".length()) ^ (0x44 ^ 0x27);
        constants[62] = 0x77 ^ 0x56;
        constants[63] = (0xa2 ^ 0xbd) << " ".length() ^ (0x44 ^ 0x51);
        constants[64] = ((0x31 ^ 0x38) << (" ".length() << " ".length()) ^ (0x35 ^ 0)) << " ".length();
        constants[65] = 0x76 ^ 0x55;
        constants[66] = (0x45 ^ 0x56 ^ (0x8e ^ 0x83) << " ".length()) << (" ".length() << " ".length());
        constants[67] = 0x62 ^ 0x47;
        constants[68] = (0x4a ^ 0x45) << (" ".length() << " ".length());
        constants[69] = (0x84 ^ 0x97) << " ".length();
        constants[70] = 0x77 ^ 0x50;
        constants[71] = 87 + 61 - 70 + 53 ^ (0x64 ^ 0x3b) << " ".length();
        constants[72] = ((0x93 ^ 0xb6) << " ".length() ^ (0x2f ^ 0x60)) << "   ".length();
        constants[73] = 0x4a ^ 5 ^ (0x80 ^ 0xb3) << " ".length();
        constants[74] = (0xb6 ^ 0xa3) << (" ".length() << " ".length());
        constants[75] = -(0x8c ^ 0x83);
        constants[76] = (0x6c ^ 0x77) << (" ".length() << " ".length());
        constants[77] = ((0xc3 ^ 0x88) << " ".length() ^ 37 + 79 - 16 + 35) << (" ".length() << " ".length());
        constants[78] = (0x11 ^ 0x44 ^ (0x31 ^ 0xe) << " ".length()) << " ".length();
        constants[79] = 0x63 ^ 0x44 ^ "   ".length() << "   ".length();
        constants[80] = (0xb1 ^ 0x90) << " ".length();
        constants[81] = -(0x8a ^ 0x9d ^ (6 ^ 0x25) << " ".length());
        constants[82] = (0x45 ^ 0x40) << " ".length() ^ (0x48 ^ 5);
        constants[83] = -(0x54 ^ 0x59 ^ (6 ^ 0x11) << " ".length());
        constants[84] = (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        constants[85] = -(0x23 ^ 0x7e ^ (0x65 ^ 0x3e));
        constants[86] = (0x85 ^ 0x8e) << "   ".length();
        constants[87] = -((0x39 ^ 0) << " ".length() ^ (0x33 ^ 0x22) << " ".length());
        constants[88] = -(0x84 ^ 0x99);
        constants[89] = -((0xf8 ^ 0xad) << " ".length() ^ (0x3d ^ 0x6e) << " ".length());
        constants[90] = -(0x17 ^ 0x72 ^ (0x26 ^ 3) << " ".length());
        constants[91] = -(0x50 ^ 0x49);
        constants[92] = (0x29 ^ 0x3a) << (" ".length() << " ".length()) ^ " ".length();
        constants[93] = 0xc5 ^ 0x8e;
        constants[94] = -(0xf ^ 0x3c);
        constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[96] = (0x32 ^ 0x2b ^ (0x13 ^ 0x16) << " ".length()) << (" ".length() << " ".length());
        constants[97] = -(0x81 ^ 0x9e);
        constants[98] = 0xdd ^ 0xac;
        constants[99] = ((0x12 ^ 0x15) << " ".length() ^ (0x61 ^ 0x64)) << (" ".length() << " ".length());
        constants[100] = 6 ^ 0x77 ^ (0x8c ^ 0x9b) << (" ".length() << " ".length());
        constants[101] = (0x47 ^ 0x74 ^ (0x32 ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        constants[102] = 0x3b ^ 0x14;
        constants[103] = -(0x4a ^ 0x6f);
        constants[104] = (0x2c ^ 0x21) << (" ".length() << " ".length());
        constants[105] = 0x62 ^ 0x57;
        constants[106] = ((0x88 ^ 0x9b) << "   ".length() ^ 90 + 82 - 158 + 117) << " ".length();
        constants[107] = 0x5d ^ 0x18 ^ (0x7c ^ 0x45) << " ".length();
        constants[108] = -((0x26 ^ 0x57) << " ".length() ^ 96 + 72 - -19 + 4);
        constants[109] = -((0xdc ^ 0xc1) << " ".length() ^ (0x6a ^ 0x59));
        constants[110] = -(0x4b ^ 0x2e ^ (0xbf ^ 0xa8) << (" ".length() << " ".length()));
        constants[111] = -(145 + 28 - 46 + 48 ^ (0x8b ^ 0xa6) << (" ".length() << " ".length()));
        constants[112] = -(0x62 ^ 0x77);
        constants[113] = -(0x36 ^ 0x77);
        constants[114] = (0x7e ^ 0x7b) << (0x92 ^ 0x97) ^ 147 + 6 - 55 + 99;
        constants[115] = -(0x53 ^ 0x47);
        constants[116] = -(0x30 ^ 1);
        constants[117] = (0xf5 ^ 0xc4) << " ".length();
        constants[118] = (0x1a ^ 0x29) << " ".length() ^ (0x86 ^ 0x93);
        constants[119] = -(0xcf ^ 0xb2 ^ (0xa8 ^ 0x95) << " ".length());
        constants[120] = (0x45 ^ 0x7c) << " ".length();
        constants[121] = -(0x38 ^ 0x67);
        constants[122] = 0xeb ^ 0xb8;
        constants[123] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x2a ^ 0x2d);
        constants[124] = -(0x98 ^ 0xb1);
        constants[125] = (0x64 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x62 ^ 0x37);
        constants[126] = ((0x62 ^ 0x4b) << (" ".length() << " ".length()) ^ 18 + 96 - 19 + 94) << " ".length();
        constants[127] = 0x95 ^ 0xa6;
        constants[128] = (0x77 ^ 0x4a ^ (0x7b ^ 0x6a) << " ".length()) << " ".length();
        constants[129] = 0x41 ^ 0x70;
        constants[130] = (0xa1 ^ 0xa6) << "   ".length();
        constants[131] = (0x26 ^ 5) << " ".length();
        constants[132] = -(0x15 ^ 0x26 ^ (0xa9 ^ 0xb6) << " ".length());
        constants[133] = 0xbb ^ 0xc2;
        // The nested shift amount is evaluated before the outer shift because of the parentheses.
        constants[134] = " ".length() << ("   ".length() << " ".length());
        constants[135] = (0x35 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 11 + 42 - 13 + 109;
    }

    /**
     * Plain int equality; used to compare the mode index with constants[7].
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Inclusive lower bound: isAtLeast(3, 3) is true. Used to guard Form.get calls by the form's
     * size.
     */
    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    /**
     * Inclusive upper bound: isAtMost(10, 10) is true, so a width equal to its limit is accepted.
     */
    private static boolean isAtMost(int value, int bound) {
        return value <= bound;
    }

    /**
     * Strict comparison: isGreater(5, 5) is false, so a quality equal to its cap is left alone.
     */
    private static boolean isGreater(int value, int bound) {
        return value > bound;
    }

    /**
     * Reference inequality, used to check whether a given form position already holds the field.
     */
    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    /**
     * Used on the result of RecordStorage.readRecord to tell a missing record from a stored one.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Reference equality, which is how commands and items are recognised in the listener methods.
     */
    private static boolean isSame(Object o1, Object o2) {
        return o1 == o2;
    }

    /**
     * Used to turn ints into branch decisions, such as whether the size fields are parsed.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * Used to derive booleans from table entries and to test the enabled choice's selected index.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Zero counts as non-negative, so a width or height of 0 passes the lower bound.
     */
    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Sets every static to the Java default and drops the form and the table. Afterwards
     * getInstance returns null, and loadSettings, titleText and the constructor throw
     * NullPointerException on the table until cinitclone runs again.
     */
    public static void clears() {
        enabled = false;
        // name becomes null, not empty; a form built before cinitclone runs gets a null initial
        // text, which TextField shows as empty.
        name = null;
        interval = 0;
        limit = 0;
        timeout = 0;
        retries = 0;
        level = 0;
        width = 0;
        height = 0;
        speed = 0;
        mode = 0;
        scale = 0;
        offset = 0;
        style = 0;
        align = 0;
        theme = 0;
        sound = false;
        quality = 0;
        vibrate = false;
        loop = false;
        flash = false;
        // Only the reference is dropped; a form already on the display stays there, since this
        // method does not change the current screen.
        instance = null;
        // With the table gone, any method here that indexes constants, including commandAction and
        // itemStateChanged, throws until cinitclone rebuilds it.
        constants = null;
    }
}
