/*
 * Keeps twenty-one application settings in public static fields, restores them from stored data,
 * and lets the user edit and save them through one MIDP Form. Loading the class runs cinitclone,
 * which builds the integer constant table and sets the start values. Most of the code reads that
 * table for sizes, indices, UI constants, bounds and the bytes behind its texts. loadSettings must
 * then run to overlay any stored record and create the form instance that getInstance returns. The
 * constructor seeds a TextField or ChoiceGroup from each static, and commandAction parses them
 * back, checks ranges, assigns the statics, writes them in the order loadSettings reads and
 * returns to MainCanvas. itemStateChanged shows two extra fields only while the mode group has its
 * third option chosen, and clears drops all state including the constant table.
 */
package app;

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
 * Acts as both the settings store and its editing screen: the static fields hold the current
 * values for the rest of the program, and the instance is the Form that shows them. The instance
 * listens to its own commands and item changes. The constructor is private and only loadSettings
 * calls it, so each loadSettings call replaces the instance. Items are seeded from the statics
 * only when the form is built, so a static changed elsewhere afterwards is not shown until a new
 * form exists.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * True when option 0 of enabledGroup is chosen. It also decides whether Store parses and
     * range-checks columns and rows, and it is written as a single boolean straight after rows in
     * the record. cinitclone starts it false.
     */
    public static boolean enabled;
    /**
     * Free text from titleField, trimmed on Store and written first with writeUTF, so its length
     * sets the record size. The other twenty fields take 45 bytes and the UTF length prefix takes
     * 2, so an empty title gives a 47-byte record and a five-letter ASCII title gives 52.
     */
    public static String title;
    /**
     * Read from levelField and checked with Validator.isValid before any static is assigned; a
     * level of 0 that passes is stored as -1. Its start value is mapGroup[1]. Like every value
     * shown in a field, its text must fit levelField's three characters, because the MIDP
     * TextField constructor rejects initial text longer than the maximum size.
     */
    public static int level;
    /**
     * width starts at 22 (mapGroup[2]), and height and speed start at -1. None of the three has a
     * range check in Store; they are parsed and saved as typed.
     */
    public static int width;
    public static int height;
    public static int speed;
    /**
     * health starts at 1000 (mapGroup[4]) and is edited in a ten-character numeric field, so
     * negative values can come back too. A ten-digit value above Integer.MAX_VALUE makes parseInt
     * throw and ends in the error alert rather than wrapping.
     */
    public static int health;
    /**
     * columns and rows both start at -1 and are the only values with explicit ranges, 0 to 23 and
     * 0 to 59. Those ranges are checked only while enabled is chosen; when disabled, Store keeps
     * the previous values, so a -1 can stay in the record.
     */
    public static int columns;
    public static int rows;
    /**
     * bonus is parsed with Short.parseShort from a three-character numeric field, so any text it
     * can hold, -99 to 999, fits a short. After assignment it becomes -1 unless Validator.isValid
     * or Validator.isAccepted approves it.
     */
    public static short bonus;
    /**
     * mode is the selected index of modeGroup, 0 to 2, and index 2 (mapGroup[7]) is the one that
     * puts volumeField and limitField on the form. The constructor passes it to setSelectedIndex
     * unchecked, so a stored value outside 0 to 2 makes building the form throw
     * IndexOutOfBoundsException.
     */
    public static byte mode;
    /**
     * volume starts at 5 (mapGroup[5]) and comes from a two-character numeric field, so -9 to 99
     * always fits a byte. Store parses it even while its field is off the form, using whatever
     * text the field holds at that time.
     */
    public static byte volume;
    /**
     * limit starts at 7 (mapGroup[6]) and comes from a two-character numeric field. It is written
     * as a full int between style and shape, so the read in loadSettings must use readInt at the
     * same place.
     */
    public static int limit;
    /**
     * kind is the index chosen in kindGroup, which has six options, so valid values run 0 to 5; it
     * starts at 2 (mapGroup[7]).
     */
    public static byte kind;
    /**
     * style and shape are indices into two-option exclusive groups, so each must be 0 or 1 when
     * the form is built; both start at 0.
     */
    public static byte style;
    public static byte shape;
    /**
     * muted mirrors the single box of mutedGroup. Whenever Store leaves it true, Store also sets
     * Game.battleSystem.seed to false.
     */
    public static boolean muted;
    /**
     * scale comes from a one-character numeric field, so Store sees 0 to 9. Any value above 6
     * (mapGroup[15]) is cut to 6 before saving; typing 8 stores 6, and typing 4 stores 4.
     */
    public static byte scale;
    /**
     * fast, grid and snap are boxes 0, 1 and 2 of the multiple-choice flagsGroup and are the last
     * three booleans in the record. grid starts true. cinitclone never sets snap, so it keeps the
     * Java default of false until a record is loaded.
     */
    public static boolean fast;
    public static boolean grid;
    public static boolean snap;

    /**
     * The item fields are built once in the constructor and kept so Store can read each one back.
     * Their labels and option texts are produced at run time from byte tables by
     * TextCodec.pairsToString.
     */
    private final TextField healthField;
    private final TextField columnsField;
    private final TextField rowsField;
    private final TextField bonusField;
    /**
     * volumeField and limitField are created but not appended. They enter the form at slots 12 and
     * 13 only while mode index 2 is selected. itemStateChanged checks identity at those slots
     * before inserting or deleting them.
     */
    private final TextField volumeField;
    private final TextField limitField;
    /**
     * enabledGroup is exclusive with two options, and option 0 means enabled in both the
     * constructor and commandAction; swapping the option order would invert the setting.
     */
    private final ChoiceGroup enabledGroup;
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup kindGroup;
    private final ChoiceGroup styleGroup;
    private final ChoiceGroup shapeGroup;
    /**
     * mutedGroup is a multiple-choice group with one option, used as a single on/off box for
     * muted.
     */
    private final ChoiceGroup mutedGroup;
    /**
     * flagsGroup is a multiple-choice group whose three boxes map to fast, grid and snap by index
     * 0, 1 and 2.
     */
    private final ChoiceGroup flagsGroup;
    /**
     * scaleField is a one-character numeric field, which is what keeps scale to a single digit
     * before the clamp in Store.
     */
    private final TextField scaleField;
    private final TextField titleField;
    private final TextField levelField;
    private final TextField widthField;
    private final TextField heightField;
    private final TextField speedField;
    /**
     * storeCommand is the only command kept in a field, because commandAction tells commands apart
     * by reference. The second command added in the constructor is not kept, so it takes the
     * non-store path back to the canvas.
     */
    private final Command storeCommand;
    /**
     * The form instance, set by loadSettings and returned by getInstance. It is null before
     * loadSettings runs and after clears.
     */
    private static SettingsForm includeGroup;
    /**
     * Table of 136 int constants built by initConstants. The rest of the class reads array sizes,
     * indices, TextField, ChoiceGroup and Command constants, range bounds, start values and text
     * bytes from it. It must be filled before any other static method here runs, and cinitclone
     * does that first.
     */
    private static int[] mapGroup;

    static {
        // Runs once when the class loads. Static.regClass is called with 28 before cinitclone, so
        // the constant table and start values are ready before outside code can call any method
        // here.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Builds the constant table and sets every setting except snap to its start value. Being
     * public, it can rebuild the table and defaults after clears has set both to null. Running it
     * later also overwrites any loaded or edited values, and it does not rebuild the form.
     */
    public static void cinitclone() {
        // Must come first, since every assignment below indexes mapGroup, which is null until
        // initConstants fills it.
        initConstants();
        // mapGroup[0] is 0, so enabled, muted and fast start false, and mode, style, shape and
        // scale start at 0.
        enabled = mapGroup[0] != 0;
        title = "";
        level = mapGroup[1];
        width = mapGroup[2];
        // height, speed, columns, rows and bonus all start at mapGroup[3], which is -1.
        height = mapGroup[3];
        speed = mapGroup[3];
        health = mapGroup[4];
        columns = mapGroup[3];
        rows = mapGroup[3];
        bonus = (short) mapGroup[3];
        // mode starting at 0 means the form opens without volumeField and limitField unless a
        // stored record says otherwise.
        mode = (byte) mapGroup[0];
        volume = (byte) mapGroup[5];
        limit = mapGroup[6];
        kind = (byte) mapGroup[7];
        style = (byte) mapGroup[0];
        shape = (byte) mapGroup[0];
        muted = mapGroup[0] != 0;
        scale = (byte) mapGroup[0];
        fast = mapGroup[0] != 0;
        // grid is the only setting that starts true, because mapGroup[8] is 1.
        grid = mapGroup[8] != 0;
    }

    /**
     * Overlays the start values with the stored record, then creates the form. The read order
     * below must match the write order in commandAction field for field, because the record
     * carries no tags; swapping two reads of the same width would silently load one setting into
     * another. Call it after class loading and before getInstance; each call builds a new form.
     */
    public static void loadSettings() {
        // The record key comes from a 20-entry byte table (mapGroup[9] is 20), filled two entries
        // at a time and turned into text by TextCodec.pairsToString. The same table is rebuilt in
        // the catch below and in commandAction, so all three must change together or load, delete
        // and save would use different keys.
        byte[] keys = new byte[mapGroup[9]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[10];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[14];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[16];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[19];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[22];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[25];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[28];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[31];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[34];

        byte[] data;
        // A null result leaves every start value from cinitclone in place and goes straight to
        // building the form.
        if ((data = Storage.load(TextCodec.pairsToString(keys))) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Each value goes straight into its static, so if the data ends early, the
                // settings read so far keep their new values and the rest keep their start values.
                // With a 10-byte record and an empty title, title, level and width are set, and
                // readInt for height reaches the end and throws.
                SettingsForm.title = dis.readUTF();
                SettingsForm.level = dis.readInt();
                SettingsForm.width = dis.readInt();
                SettingsForm.height = dis.readInt();
                SettingsForm.speed = dis.readInt();
                SettingsForm.health = dis.readInt();
                SettingsForm.columns = dis.readInt();
                SettingsForm.rows = dis.readInt();
                // enabled sits between rows and bonus, not with the other booleans; the record
                // layout follows the write order in commandAction, not the order of the fields in
                // the class.
                SettingsForm.enabled = dis.readBoolean();
                SettingsForm.bonus = dis.readShort();
                SettingsForm.kind = dis.readByte();
                SettingsForm.mode = dis.readByte();
                SettingsForm.volume = dis.readByte();
                SettingsForm.style = dis.readByte();
                // limit is read as a four-byte int in the middle of the single-byte fields,
                // matching writeInt at the same position.
                SettingsForm.limit = dis.readInt();
                SettingsForm.shape = dis.readByte();
                SettingsForm.muted = dis.readBoolean();
                SettingsForm.scale = dis.readByte();
                SettingsForm.fast = dis.readBoolean();
                SettingsForm.grid = dis.readBoolean();
                SettingsForm.snap = dis.readBoolean();
            } catch (Exception e) {
                // Unreadable settings are discarded
                keys = new byte[mapGroup[9]];
                // Any exception while reading, such as reaching the end of short data, lands here.
                // The key is rebuilt from the same table and the record is deleted, so a later
                // loadSettings does not meet the same data again.
                keys[mapGroup[0]] = (byte) mapGroup[0];
                keys[mapGroup[8]] = (byte) mapGroup[10];
                keys[mapGroup[7]] = (byte) mapGroup[0];
                keys[mapGroup[11]] = (byte) mapGroup[12];
                keys[mapGroup[13]] = (byte) mapGroup[0];
                keys[mapGroup[5]] = (byte) mapGroup[14];
                keys[mapGroup[15]] = (byte) mapGroup[0];
                keys[mapGroup[6]] = (byte) mapGroup[16];
                keys[mapGroup[17]] = (byte) mapGroup[0];
                keys[mapGroup[18]] = (byte) mapGroup[19];
                keys[mapGroup[20]] = (byte) mapGroup[0];
                keys[mapGroup[21]] = (byte) mapGroup[22];
                keys[mapGroup[23]] = (byte) mapGroup[0];
                keys[mapGroup[24]] = (byte) mapGroup[25];
                keys[mapGroup[26]] = (byte) mapGroup[0];
                keys[mapGroup[27]] = (byte) mapGroup[28];
                keys[mapGroup[29]] = (byte) mapGroup[0];
                keys[mapGroup[30]] = (byte) mapGroup[31];
                keys[mapGroup[32]] = (byte) mapGroup[0];
                keys[mapGroup[33]] = (byte) mapGroup[34];
                Storage.delete(TextCodec.pairsToString(keys));
            } finally {
                try {
                    // The data stream is closed before the byte stream it wraps. Both work on
                    // memory, so an IOException here is ignored.
                    dis.close();
                    bais.close();
                } catch (IOException ex) {
                    // closing failures are ignored
                }
            }
        }
        // Built only after the statics hold their final values for this load, because the
        // constructor seeds every item from them. It runs whether the record was absent, read
        // fully or deleted.
        includeGroup = new SettingsForm();
    }

    /**
     * Returns the form made by the last loadSettings call, or null if none has run or clears has
     * run since.
     */
    public static SettingsForm getInstance() {
        return includeGroup;
    }

    /**
     * Builds the items in a fixed order, and the slots in itemStateChanged depend on it.
     * enabledGroup is at 0, then columns, rows, health, title, level, width, height, speed, bonus
     * and kindGroup, with modeGroup at 11. styleGroup, flagsGroup, shapeGroup, scaleField and
     * mutedGroup follow, 17 items in all. Adding or moving an item before slot 12 shifts where
     * volumeField and limitField must go.
     */
    private SettingsForm() {
        // The title bytes come from the static buildTitle, because an argument to super(...) may
        // not use the instance. The constant table is already filled when class loading finishes.
        super(TextCodec.pairsToString(buildTitle()));
        // Label for volumeField, from a 28-entry byte table; the field is created here but not
        // appended.
        byte[] keys = new byte[mapGroup[40]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[41];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[42];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[43];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[44];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[10];
        keys[mapGroup[23]] = (byte) mapGroup[38];
        keys[mapGroup[24]] = (byte) mapGroup[45];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[16];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[46];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[48];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[50];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[53];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[37];
        // Maximum size 2 and constraint 2, which MIDP defines as NUMERIC. The constructor throws
        // IllegalArgumentException if String.valueOf(volume) is longer than two characters; a
        // stored volume of -10, for example, would do that.
        volumeField = new TextField(TextCodec.pairsToString(keys), String.valueOf(volume), mapGroup[7], mapGroup[7]);
        keys = new byte[mapGroup[56]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[35];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[57];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[8];
        keys[mapGroup[18]] = (byte) mapGroup[30];
        keys[mapGroup[20]] = (byte) mapGroup[38];
        keys[mapGroup[21]] = (byte) mapGroup[58];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[16];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[8];
        keys[mapGroup[30]] = (byte) mapGroup[30];
        keys[mapGroup[32]] = (byte) mapGroup[38];
        keys[mapGroup[33]] = (byte) mapGroup[59];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[37];
        keys[mapGroup[2]] = (byte) mapGroup[8];
        keys[mapGroup[49]] = (byte) mapGroup[30];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[48];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[43];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[44];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[37];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[63];
        keys[mapGroup[64]] = (byte) mapGroup[0];
        keys[mapGroup[65]] = (byte) mapGroup[37];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[68];
        keys[mapGroup[69]] = (byte) mapGroup[0];
        keys[mapGroup[70]] = (byte) mapGroup[71];
        keys[mapGroup[72]] = (byte) mapGroup[0];
        keys[mapGroup[73]] = (byte) mapGroup[37];
        // A two-character numeric field for limit, also kept off the form until mode index 2 is
        // chosen.
        limitField = new TextField(TextCodec.pairsToString(keys), String.valueOf(limit), mapGroup[7], mapGroup[7]);
        // Label for enabledGroup, then its two option texts. Their order matters, because both the
        // constructor and commandAction treat index 0 as enabled.
        keys = new byte[mapGroup[54]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[74];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[75];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[8];
        keys[mapGroup[6]] = (byte) mapGroup[30];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[14];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[37];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[76];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[36];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[46];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[77];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[78];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[79];
        String label = TextCodec.pairsToString(keys);
        // Two option slots, since mapGroup[7] is 2.
        String[] options = new String[mapGroup[7]];
        keys = new byte[mapGroup[15]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[80];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[58];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[25];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[15]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[74];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[81];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[25];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        // Choice type 1 is EXCLUSIVE, so exactly one option is selected at a time. The null image
        // array gives text-only entries.
        append(enabledGroup = new ChoiceGroup(label, mapGroup[8], options, null));
        keys = new byte[mapGroup[54]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[82];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[14];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[83];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[19];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[22];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[25];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[28];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[77];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[78];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[53];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[37];
        // columns and rows use two-character numeric fields, so values above 99 cannot be typed.
        // NUMERIC still allows a leading minus, which is why Store checks the lower bound as well.
        append(columnsField = new TextField(TextCodec.pairsToString(keys), String.valueOf(columns), mapGroup[7], mapGroup[7]));
        keys = new byte[mapGroup[40]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[84];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[85];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[25];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[19];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[22];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[25];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[28];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[77];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[78];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[53];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[37];
        // rows is shown from the same static that Store falls back to when enabled is off, so the
        // field can show -1 until edited.
        append(rowsField = new TextField(TextCodec.pairsToString(keys), String.valueOf(SettingsForm.rows), mapGroup[7], mapGroup[7]));
        keys = new byte[mapGroup[64]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[86];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[10];
        keys[mapGroup[17]] = (byte) mapGroup[8];
        keys[mapGroup[18]] = (byte) mapGroup[87];
        keys[mapGroup[20]] = (byte) mapGroup[38];
        keys[mapGroup[21]] = (byte) mapGroup[88];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[10];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[76];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[89];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[14];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[8];
        keys[mapGroup[52]] = (byte) mapGroup[30];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[36];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[14];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[53];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[37];
        // Maximum size mapGroup[20], 10 characters, the widest numeric field on the form.
        append(healthField = new TextField(TextCodec.pairsToString(keys), String.valueOf(health), mapGroup[20], mapGroup[7]));
        keys = new byte[mapGroup[51]];
        keys[mapGroup[0]] = (byte) mapGroup[8];
        keys[mapGroup[8]] = (byte) mapGroup[29];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[90];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[14];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[25];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[38];
        keys[mapGroup[24]] = (byte) mapGroup[91];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[76];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[36];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[53];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        // Constraint 0 is ANY, so any text up to mapGroup[37] characters is accepted. Store trims
        // it before saving.
        append(titleField = new TextField(TextCodec.pairsToString(keys), title, mapGroup[37], mapGroup[0]));
        keys = new byte[mapGroup[54]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[92];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[48];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[16];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[76];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[89];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[8];
        keys[mapGroup[30]] = (byte) mapGroup[30];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[36];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[14];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[53];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[37];
        // Three-character numeric fields for level, width and height. A stored value whose text is
        // wider than three characters would be rejected by the constructor.
        append(levelField = new TextField(TextCodec.pairsToString(keys), String.valueOf(level), mapGroup[11], mapGroup[7]));
        keys = new byte[mapGroup[54]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[93];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[22];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[76];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[89];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[8];
        keys[mapGroup[30]] = (byte) mapGroup[30];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[36];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[14];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[53];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[37];
        append(widthField = new TextField(TextCodec.pairsToString(keys), String.valueOf(width), mapGroup[11], mapGroup[7]));
        keys = new byte[mapGroup[38]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[92];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[48];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[16];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[31];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[48];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[43];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[12];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[34];
        keys[mapGroup[9]] = (byte) mapGroup[38];
        keys[mapGroup[47]] = (byte) mapGroup[94];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[43];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[44];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[53];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[37];
        append(heightField = new TextField(TextCodec.pairsToString(keys), String.valueOf(height), mapGroup[11], mapGroup[7]));
        keys = new byte[mapGroup[38]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[93];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[22];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[31];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[48];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[43];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[12];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[34];
        keys[mapGroup[9]] = (byte) mapGroup[38];
        keys[mapGroup[47]] = (byte) mapGroup[94];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[43];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[44];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[53];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[37];
        // speedField uses constraint 0, ANY, unlike its numeric neighbours, so letters can be
        // typed. They only fail when Store calls parseInt, which then shows the error alert.
        append(speedField = new TextField(TextCodec.pairsToString(keys), String.valueOf(speed), mapGroup[11], mapGroup[0]));
        keys = new byte[mapGroup[95]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[92];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[48];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[16];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[96];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[74];
        keys[mapGroup[23]] = (byte) mapGroup[8];
        keys[mapGroup[24]] = (byte) mapGroup[29];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[72];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[43];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[34];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[8];
        keys[mapGroup[52]] = (byte) mapGroup[30];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[97];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[43];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[12];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[37];
        keys[mapGroup[64]] = (byte) mapGroup[0];
        keys[mapGroup[65]] = (byte) mapGroup[98];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[22];
        keys[mapGroup[69]] = (byte) mapGroup[0];
        keys[mapGroup[70]] = (byte) mapGroup[97];
        keys[mapGroup[72]] = (byte) mapGroup[0];
        keys[mapGroup[73]] = (byte) mapGroup[14];
        keys[mapGroup[56]] = (byte) mapGroup[0];
        keys[mapGroup[63]] = (byte) mapGroup[73];
        keys[mapGroup[99]] = (byte) mapGroup[0];
        keys[mapGroup[100]] = (byte) mapGroup[53];
        keys[mapGroup[101]] = (byte) mapGroup[0];
        keys[mapGroup[102]] = (byte) mapGroup[37];
        // Three-character numeric field for bonus, whose text always parses into a short without
        // overflow.
        append(bonusField = new TextField(TextCodec.pairsToString(keys), String.valueOf(bonus), mapGroup[11], mapGroup[7]));
        keys = new byte[mapGroup[51]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[19];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[25];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[28];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[46];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[22];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[48];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[8];
        keys[mapGroup[33]] = (byte) mapGroup[30];
        keys[mapGroup[9]] = (byte) mapGroup[38];
        keys[mapGroup[47]] = (byte) mapGroup[59];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[79];
        label = TextCodec.pairsToString(keys);
        // Six option slots; indices 0 to 5 are filled below, and the index the user chooses is
        // stored as kind.
        options = new String[mapGroup[15]];
        keys = new byte[mapGroup[32]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[93];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[28];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[25];
        keys[mapGroup[17]] = (byte) mapGroup[38];
        keys[mapGroup[18]] = (byte) mapGroup[75];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[37];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[46];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[22];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[48];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        // Options 1 to 4 are built from tables that differ in a single entry, so their texts
        // differ in one place only.
        keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[8];
        keys[mapGroup[11]] = (byte) mapGroup[87];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[103];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[14];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[104];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[86];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[8];
        keys[mapGroup[11]] = (byte) mapGroup[87];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[103];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[14];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[105];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[86];
        options[mapGroup[7]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[8];
        keys[mapGroup[11]] = (byte) mapGroup[87];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[103];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[14];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[106];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[86];
        options[mapGroup[11]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[8];
        keys[mapGroup[11]] = (byte) mapGroup[87];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[103];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[14];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[107];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[86];
        options[mapGroup[13]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[9]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[92];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[48];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[25];
        keys[mapGroup[20]] = (byte) mapGroup[38];
        keys[mapGroup[21]] = (byte) mapGroup[45];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[25];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[10];
        keys[mapGroup[32]] = (byte) mapGroup[38];
        keys[mapGroup[33]] = (byte) mapGroup[108];
        options[mapGroup[5]] = TextCodec.pairsToString(keys);
        // Exclusive kind group at slot 10. A stored kind outside 0 to 5 makes the later
        // setSelectedIndex throw.
        append(kindGroup = new ChoiceGroup(label, mapGroup[8], options, null));
        keys = new byte[mapGroup[38]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[41];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[78];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[43];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[42];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[43];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[44];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[10];
        keys[mapGroup[32]] = (byte) mapGroup[38];
        keys[mapGroup[33]] = (byte) mapGroup[45];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[16];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[74];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[80];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[79];
        label = TextCodec.pairsToString(keys);
        // Three mode options; choosing the one at index 2 is what shows volumeField and
        // limitField.
        options = new String[mapGroup[11]];
        keys = new byte[mapGroup[51]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[38];
        keys[mapGroup[27]] = (byte) mapGroup[110];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[46];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[34];
        keys[mapGroup[2]] = (byte) mapGroup[38];
        keys[mapGroup[49]] = (byte) mapGroup[111];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[32]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[112];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[43];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[44];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[48];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[22];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[25];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[28];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[2]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[41];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[58];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[43];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[34];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[36];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[76];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[36];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[46];
        options[mapGroup[7]] = TextCodec.pairsToString(keys);
        // modeGroup lands at slot 11, directly before slots 12 and 13 where the optional fields
        // are inserted.
        append(modeGroup = new ChoiceGroup(label, mapGroup[8], options, null));
        keys = new byte[mapGroup[69]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[41];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[113];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[22];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[25];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[38];
        keys[mapGroup[27]] = (byte) mapGroup[113];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[22];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[14];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[25];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[114];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[46];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[37];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[25];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[12];
        keys[mapGroup[64]] = (byte) mapGroup[0];
        keys[mapGroup[65]] = (byte) mapGroup[115];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[79];
        label = TextCodec.pairsToString(keys);
        // style has two options, built from the same tables as modeGroup's options 1 and 0 in that
        // order, so their texts repeat.
        options = new String[mapGroup[7]];
        keys = new byte[mapGroup[32]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[77];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[112];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[43];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[44];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[48];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[22];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[25];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[28];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[51]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[38];
        keys[mapGroup[27]] = (byte) mapGroup[110];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[46];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[34];
        keys[mapGroup[2]] = (byte) mapGroup[38];
        keys[mapGroup[49]] = (byte) mapGroup[111];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        // Exclusive style group at slot 12 until the optional fields push it down by two.
        append(styleGroup = new ChoiceGroup(label, mapGroup[8], options, null));
        // The label for flagsGroup is built from the same table as modeGroup's option 0.
        keys = new byte[mapGroup[51]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[14];
        keys[mapGroup[26]] = (byte) mapGroup[38];
        keys[mapGroup[27]] = (byte) mapGroup[110];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[46];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[34];
        keys[mapGroup[2]] = (byte) mapGroup[38];
        keys[mapGroup[49]] = (byte) mapGroup[111];
        label = TextCodec.pairsToString(keys);
        // Three boxes, mapped by index to fast, grid and snap.
        options = new String[mapGroup[11]];
        keys = new byte[mapGroup[40]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[34];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[37];
        keys[mapGroup[26]] = (byte) mapGroup[8];
        keys[mapGroup[27]] = (byte) mapGroup[30];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[97];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[43];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[12];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[74];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[19];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[40]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[34];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[37];
        keys[mapGroup[26]] = (byte) mapGroup[8];
        keys[mapGroup[27]] = (byte) mapGroup[30];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[97];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[43];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[12];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[74];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[96];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[40]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[1];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[38];
        keys[mapGroup[5]] = (byte) mapGroup[109];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[43];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[34];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[37];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[76];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[89];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[14];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[37];
        keys[mapGroup[2]] = (byte) mapGroup[8];
        keys[mapGroup[49]] = (byte) mapGroup[30];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[36];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[14];
        options[mapGroup[7]] = TextCodec.pairsToString(keys);
        // Choice type 2 is MULTIPLE, so each box is set with setSelectedIndex and read with
        // isSelected on its own.
        append(flagsGroup = new ChoiceGroup(label, mapGroup[7], options, null));
        keys = new byte[mapGroup[69]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[41];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[12];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[14];
        keys[mapGroup[15]] = (byte) mapGroup[38];
        keys[mapGroup[6]] = (byte) mapGroup[110];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[46];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[37];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[34];
        keys[mapGroup[26]] = (byte) mapGroup[38];
        keys[mapGroup[27]] = (byte) mapGroup[111];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[8];
        keys[mapGroup[33]] = (byte) mapGroup[30];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[97];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[43];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[12];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[37];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[98];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[22];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[97];
        keys[mapGroup[64]] = (byte) mapGroup[0];
        keys[mapGroup[65]] = (byte) mapGroup[14];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[79];
        label = TextCodec.pairsToString(keys);
        // Two shape options, so shape must be 0 or 1.
        options = new String[mapGroup[7]];
        keys = new byte[mapGroup[2]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[80];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[116];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[98];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[22];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[48];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[37];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[117];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[28];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[118];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[118];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[80];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[114];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[46];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[12];
        keys[mapGroup[20]] = (byte) mapGroup[38];
        keys[mapGroup[21]] = (byte) mapGroup[113];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[25];
        options[mapGroup[8]] = TextCodec.pairsToString(keys);
        // Exclusive shape group at slot 14 in the base layout.
        append(shapeGroup = new ChoiceGroup(label, mapGroup[8], options, null));
        keys = new byte[mapGroup[72]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[19];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[22];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[25];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[28];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[37];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[31];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[48];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[43];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[12];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[37];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[34];
        keys[mapGroup[2]] = (byte) mapGroup[38];
        keys[mapGroup[49]] = (byte) mapGroup[94];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[43];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[44];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[37];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[16];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[12];
        keys[mapGroup[64]] = (byte) mapGroup[0];
        keys[mapGroup[65]] = (byte) mapGroup[119];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[53];
        keys[mapGroup[69]] = (byte) mapGroup[0];
        keys[mapGroup[70]] = (byte) mapGroup[37];
        // One-character numeric field, so Store parses a single digit, which it then clamps to at
        // most 6.
        append(scaleField = new TextField(TextCodec.pairsToString(keys), String.valueOf(scale), mapGroup[8], mapGroup[7]));
        keys = new byte[mapGroup[38]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[19];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[10];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[10];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[16];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[12];
        keys[mapGroup[23]] = (byte) mapGroup[38];
        keys[mapGroup[24]] = (byte) mapGroup[111];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[37];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[25];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[12];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[22];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[48];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[37];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[96];
        keys[mapGroup[40]] = (byte) mapGroup[8];
        keys[mapGroup[60]] = (byte) mapGroup[29];
        label = TextCodec.pairsToString(keys);
        // mutedGroup gets a single option, used as one box.
        options = new String[mapGroup[8]];
        keys = new byte[mapGroup[69]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[74];
        keys[mapGroup[7]] = (byte) mapGroup[38];
        keys[mapGroup[11]] = (byte) mapGroup[75];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[37];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[25];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[12];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[28];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[97];
        keys[mapGroup[26]] = (byte) mapGroup[0];
        keys[mapGroup[27]] = (byte) mapGroup[25];
        keys[mapGroup[29]] = (byte) mapGroup[0];
        keys[mapGroup[30]] = (byte) mapGroup[37];
        keys[mapGroup[32]] = (byte) mapGroup[0];
        keys[mapGroup[33]] = (byte) mapGroup[120];
        keys[mapGroup[9]] = (byte) mapGroup[0];
        keys[mapGroup[47]] = (byte) mapGroup[48];
        keys[mapGroup[2]] = (byte) mapGroup[0];
        keys[mapGroup[49]] = (byte) mapGroup[37];
        keys[mapGroup[51]] = (byte) mapGroup[0];
        keys[mapGroup[52]] = (byte) mapGroup[34];
        keys[mapGroup[54]] = (byte) mapGroup[0];
        keys[mapGroup[55]] = (byte) mapGroup[36];
        keys[mapGroup[40]] = (byte) mapGroup[0];
        keys[mapGroup[60]] = (byte) mapGroup[28];
        keys[mapGroup[38]] = (byte) mapGroup[0];
        keys[mapGroup[61]] = (byte) mapGroup[37];
        keys[mapGroup[37]] = (byte) mapGroup[0];
        keys[mapGroup[62]] = (byte) mapGroup[76];
        keys[mapGroup[64]] = (byte) mapGroup[38];
        keys[mapGroup[65]] = (byte) mapGroup[121];
        keys[mapGroup[66]] = (byte) mapGroup[0];
        keys[mapGroup[67]] = (byte) mapGroup[14];
        options[mapGroup[0]] = TextCodec.pairsToString(keys);
        // MULTIPLE type lets the single box be on or off on its own, and Store reads muted as
        // isSelected(0).
        append(mutedGroup = new ChoiceGroup(label, mapGroup[7], options, null));
        // The volume and limit fields are shown only for one mode
        if (mode == mapGroup[7]) {
            // Slot 12 (mapGroup[23]) is right after modeGroup at 11, and slot 13 (mapGroup[24])
            // follows it, so volume must be inserted before limit. MIDP does not call
            // itemStateChanged for values the program sets, so the opening layout has to be
            // arranged here.
            super.insert(mapGroup[23], volumeField);
            super.insert(mapGroup[24], limitField);
        }
        // Label for storeCommand, from an 8-entry byte table.
        keys = new byte[mapGroup[17]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[122];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[48];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[34];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[114];
        // Command type 4 is OK in MIDP, with priority 1. The reference is kept for the identity
        // check in commandAction.
        super.addCommand(storeCommand = new Command(TextCodec.pairsToString(keys), mapGroup[13], mapGroup[8]));
        keys = new byte[mapGroup[23]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[35];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[48];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[43];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[10];
        keys[mapGroup[17]] = (byte) mapGroup[0];
        keys[mapGroup[18]] = (byte) mapGroup[114];
        keys[mapGroup[20]] = (byte) mapGroup[0];
        keys[mapGroup[21]] = (byte) mapGroup[76];
        // Command type 3 is CANCEL. It is not kept, so choosing it reaches commandAction as a
        // non-store command and returns to MainCanvas without reading any item.
        super.addCommand(new Command(TextCodec.pairsToString(keys), mapGroup[11], mapGroup[8]));

        // The form handles its own commands and item changes. Both listeners must be set for Store
        // and for the mode-driven layout to work.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // Selection is set only after all items exist: option 0 for enabled, option 1 otherwise.
        // The second argument is true, meaning select.
        enabledGroup.setSelectedIndex(enabled ? mapGroup[0] : mapGroup[8], mapGroup[8] != 0);
        // These indices come straight from the statics with no bound check, so each stored byte
        // must be inside its group: kind 0 to 5, mode 0 to 2, style and shape 0 or 1.
        kindGroup.setSelectedIndex(kind, mapGroup[8] != 0);
        modeGroup.setSelectedIndex(mode, mapGroup[8] != 0);
        styleGroup.setSelectedIndex(style, mapGroup[8] != 0);
        shapeGroup.setSelectedIndex(shape, mapGroup[8] != 0);
        // For the MULTIPLE groups each flag becomes the state of a fixed box: box 0 of mutedGroup
        // for muted, and boxes 0, 1 and 2 of flagsGroup for fast, grid and snap.
        mutedGroup.setSelectedIndex(mapGroup[0], muted);
        flagsGroup.setSelectedIndex(mapGroup[0], SettingsForm.fast);
        flagsGroup.setSelectedIndex(mapGroup[8], grid);
        flagsGroup.setSelectedIndex(mapGroup[7], snap);
    }

    /**
     * Returns the 14-entry byte table for the form title. It is static so the constructor can call
     * it inside super(...).
     */
    private static byte[] buildTitle() {
        byte[] keys = new byte[mapGroup[26]];
        keys[mapGroup[0]] = (byte) mapGroup[0];
        keys[mapGroup[8]] = (byte) mapGroup[35];
        keys[mapGroup[7]] = (byte) mapGroup[0];
        keys[mapGroup[11]] = (byte) mapGroup[36];
        keys[mapGroup[13]] = (byte) mapGroup[0];
        keys[mapGroup[5]] = (byte) mapGroup[14];
        keys[mapGroup[15]] = (byte) mapGroup[0];
        keys[mapGroup[6]] = (byte) mapGroup[37];
        keys[mapGroup[17]] = (byte) mapGroup[8];
        keys[mapGroup[18]] = (byte) mapGroup[30];
        keys[mapGroup[20]] = (byte) mapGroup[38];
        keys[mapGroup[21]] = (byte) mapGroup[39];
        keys[mapGroup[23]] = (byte) mapGroup[0];
        keys[mapGroup[24]] = (byte) mapGroup[25];
        return keys;
    }

    /**
     * Handles both commands. For storeCommand it parses every item into locals, checks columns,
     * rows and level, assigns the statics, applies fix-ups, writes the record and returns to
     * MainCanvas. Any error shows an Alert and leaves the form on screen. Any other command goes
     * straight back to MainCanvas with the statics unchanged.
     */
    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        // Identity check against the kept Command, so the CANCEL command never matches.
        if (cmd == storeCommand) {
            try {
                int state;
                // state becomes 1 when option 0 is chosen and 0 otherwise; state & 1 below turns
                // it into the boolean, so option 0 gives true.
                if (enabledGroup.getSelectedIndex() == 0) {
                    state = mapGroup[8];
                } else {
                    state = mapGroup[0];
                }
                // Every value is read into a local first, so a rejected Store leaves the statics
                // as they were.
                boolean enabledValue = (state & 1) != 0;
                // Start from the current statics, so a disabled setting keeps its old columns and
                // rows rather than whatever text the fields hold.
                int columnsValue = SettingsForm.columns;
                int rowsValue = SettingsForm.rows;
                // The two fields are parsed and checked only while enabled is chosen. An empty or
                // non-numeric field throws NumberFormatException into the outer catch, which shows
                // the error alert.
                if (state != 0) {
                    columnsValue = Integer.parseInt(columnsField.getString());
                    rowsValue = Integer.parseInt(rowsField.getString());
                    // Accepts 0 to 23 inclusive, since mapGroup[49] is 23. Typing 24 or -1 shows
                    // an Alert and returns before any static changes.
                    if (columnsValue < 0 || columnsValue > mapGroup[49]) {
                        // Showing an Alert this way makes MIDP return to this form once it is
                        // dismissed, so the user can correct the value.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] keys = new byte[mapGroup[15]];
                        keys[mapGroup[0]] = (byte) mapGroup[0];
                        keys[mapGroup[8]] = (byte) mapGroup[96];
                        keys[mapGroup[7]] = (byte) mapGroup[38];
                        keys[mapGroup[11]] = (byte) mapGroup[124];
                        keys[mapGroup[13]] = (byte) mapGroup[0];
                        keys[mapGroup[5]] = (byte) mapGroup[14];
                        String alertTitle = TextCodec.pairsToString(keys);
                        keys = new byte[mapGroup[72]];
                        keys[mapGroup[0]] = (byte) mapGroup[0];
                        keys[mapGroup[8]] = (byte) mapGroup[82];
                        keys[mapGroup[7]] = (byte) mapGroup[0];
                        keys[mapGroup[11]] = (byte) mapGroup[14];
                        keys[mapGroup[13]] = (byte) mapGroup[38];
                        keys[mapGroup[5]] = (byte) mapGroup[83];
                        keys[mapGroup[15]] = (byte) mapGroup[0];
                        keys[mapGroup[6]] = (byte) mapGroup[37];
                        keys[mapGroup[17]] = (byte) mapGroup[0];
                        keys[mapGroup[18]] = (byte) mapGroup[16];
                        keys[mapGroup[20]] = (byte) mapGroup[0];
                        keys[mapGroup[21]] = (byte) mapGroup[12];
                        keys[mapGroup[23]] = (byte) mapGroup[38];
                        keys[mapGroup[24]] = (byte) mapGroup[108];
                        keys[mapGroup[26]] = (byte) mapGroup[0];
                        keys[mapGroup[27]] = (byte) mapGroup[14];
                        keys[mapGroup[29]] = (byte) mapGroup[0];
                        keys[mapGroup[30]] = (byte) mapGroup[37];
                        keys[mapGroup[32]] = (byte) mapGroup[0];
                        keys[mapGroup[33]] = (byte) mapGroup[25];
                        keys[mapGroup[9]] = (byte) mapGroup[38];
                        keys[mapGroup[47]] = (byte) mapGroup[112];
                        keys[mapGroup[2]] = (byte) mapGroup[0];
                        keys[mapGroup[49]] = (byte) mapGroup[37];
                        keys[mapGroup[51]] = (byte) mapGroup[0];
                        keys[mapGroup[52]] = (byte) mapGroup[95];
                        keys[mapGroup[54]] = (byte) mapGroup[0];
                        keys[mapGroup[55]] = (byte) mapGroup[37];
                        keys[mapGroup[40]] = (byte) mapGroup[8];
                        keys[mapGroup[60]] = (byte) mapGroup[30];
                        keys[mapGroup[38]] = (byte) mapGroup[38];
                        keys[mapGroup[61]] = (byte) mapGroup[113];
                        keys[mapGroup[37]] = (byte) mapGroup[0];
                        keys[mapGroup[62]] = (byte) mapGroup[43];
                        keys[mapGroup[64]] = (byte) mapGroup[0];
                        keys[mapGroup[65]] = (byte) mapGroup[37];
                        keys[mapGroup[66]] = (byte) mapGroup[0];
                        keys[mapGroup[67]] = (byte) mapGroup[126];
                        keys[mapGroup[69]] = (byte) mapGroup[0];
                        keys[mapGroup[70]] = (byte) mapGroup[127];
                        // Returning here leaves the statics and the stored record as they were.
                        display.setCurrent(new Alert(alertTitle, TextCodec.pairsToString(keys), null, AlertType.ERROR));
                        return;
                    }
                    // Accepts 0 to 59 inclusive, since mapGroup[123] is 59. The check comes after
                    // columns, so when both are out of range only the columns alert appears.
                    if (rowsValue < 0 || rowsValue > mapGroup[123]) {
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] keys = new byte[mapGroup[15]];
                        keys[mapGroup[0]] = (byte) mapGroup[0];
                        keys[mapGroup[8]] = (byte) mapGroup[96];
                        keys[mapGroup[7]] = (byte) mapGroup[38];
                        keys[mapGroup[11]] = (byte) mapGroup[124];
                        keys[mapGroup[13]] = (byte) mapGroup[0];
                        keys[mapGroup[5]] = (byte) mapGroup[14];
                        String alertTitle = TextCodec.pairsToString(keys);
                        keys = new byte[mapGroup[56]];
                        keys[mapGroup[0]] = (byte) mapGroup[0];
                        keys[mapGroup[8]] = (byte) mapGroup[84];
                        keys[mapGroup[7]] = (byte) mapGroup[0];
                        keys[mapGroup[11]] = (byte) mapGroup[12];
                        keys[mapGroup[13]] = (byte) mapGroup[0];
                        keys[mapGroup[5]] = (byte) mapGroup[85];
                        keys[mapGroup[15]] = (byte) mapGroup[0];
                        keys[mapGroup[6]] = (byte) mapGroup[25];
                        keys[mapGroup[17]] = (byte) mapGroup[0];
                        keys[mapGroup[18]] = (byte) mapGroup[37];
                        keys[mapGroup[20]] = (byte) mapGroup[0];
                        keys[mapGroup[21]] = (byte) mapGroup[16];
                        keys[mapGroup[23]] = (byte) mapGroup[0];
                        keys[mapGroup[24]] = (byte) mapGroup[12];
                        keys[mapGroup[26]] = (byte) mapGroup[38];
                        keys[mapGroup[27]] = (byte) mapGroup[108];
                        keys[mapGroup[29]] = (byte) mapGroup[0];
                        keys[mapGroup[30]] = (byte) mapGroup[14];
                        keys[mapGroup[32]] = (byte) mapGroup[0];
                        keys[mapGroup[33]] = (byte) mapGroup[37];
                        keys[mapGroup[9]] = (byte) mapGroup[0];
                        keys[mapGroup[47]] = (byte) mapGroup[25];
                        keys[mapGroup[2]] = (byte) mapGroup[38];
                        keys[mapGroup[49]] = (byte) mapGroup[112];
                        keys[mapGroup[51]] = (byte) mapGroup[0];
                        keys[mapGroup[52]] = (byte) mapGroup[37];
                        keys[mapGroup[54]] = (byte) mapGroup[0];
                        keys[mapGroup[55]] = (byte) mapGroup[95];
                        keys[mapGroup[40]] = (byte) mapGroup[0];
                        keys[mapGroup[60]] = (byte) mapGroup[37];
                        keys[mapGroup[38]] = (byte) mapGroup[8];
                        keys[mapGroup[61]] = (byte) mapGroup[30];
                        keys[mapGroup[37]] = (byte) mapGroup[38];
                        keys[mapGroup[62]] = (byte) mapGroup[113];
                        keys[mapGroup[64]] = (byte) mapGroup[0];
                        keys[mapGroup[65]] = (byte) mapGroup[43];
                        keys[mapGroup[66]] = (byte) mapGroup[0];
                        keys[mapGroup[67]] = (byte) mapGroup[37];
                        keys[mapGroup[69]] = (byte) mapGroup[0];
                        keys[mapGroup[70]] = (byte) mapGroup[105];
                        keys[mapGroup[72]] = (byte) mapGroup[0];
                        keys[mapGroup[73]] = (byte) mapGroup[125];
                        display.setCurrent(new Alert(alertTitle, TextCodec.pairsToString(keys), null, AlertType.ERROR));
                        return;
                    }
                }
                // If a later parse throws, no static has changed and the stored record stays old.
                int healthValue = Integer.parseInt(healthField.getString());
                // Short.parseShort throws NumberFormatException for text outside the short range,
                // but the three-character field cannot hold such text.
                short bonusValue = Short.parseShort(bonusField.getString());
                // Exclusive groups give their single chosen index, cast to byte; all of them have
                // at most six options, so the cast never changes the value.
                byte kindValue = (byte) kindGroup.getSelectedIndex();
                byte modeValue = (byte) modeGroup.getSelectedIndex();
                // volumeField and limitField are parsed even when they are off the form, so their
                // text must still be a valid number for Store to go through.
                byte volumeValue = Byte.parseByte(volumeField.getString());
                int limitValue = Integer.parseInt(limitField.getString());
                // The title is trimmed here, so leading and trailing spaces are never stored.
                String titleValue = titleField.getString().trim();
                int levelValue = Integer.parseInt(levelField.getString());
                int widthValue = Integer.parseInt(widthField.getString());
                int heightValue = Integer.parseInt(heightField.getString());
                int speedValue = Integer.parseInt(speedField.getString());
                // style and shape are read the same way as kind and mode, as the chosen index of
                // an exclusive group.
                byte styleValue = (byte) styleGroup.getSelectedIndex();
                byte shapeValue = (byte) shapeGroup.getSelectedIndex();
                boolean mutedValue = mutedGroup.isSelected(mapGroup[0]);
                byte scaleValue = Byte.parseByte(scaleField.getString());
                // The flags come from the state of fixed boxes, not from getSelectedIndex, because
                // these groups are MULTIPLE and may have several boxes on at once.
                boolean fastValue = flagsGroup.isSelected(mapGroup[0]);
                boolean gridValue = flagsGroup.isSelected(mapGroup[8]);
                boolean snapValue = flagsGroup.isSelected(mapGroup[7]);
                // level is checked before any static is assigned, so a rejected level leaves the
                // settings as they were.
                if (!Validator.isValid(levelValue)) {
                    // Validator.isValid decides whether the level is accepted; when it is not, an
                    // Alert is shown and nothing is assigned or saved.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] keys = new byte[mapGroup[15]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[96];
                    keys[mapGroup[7]] = (byte) mapGroup[38];
                    keys[mapGroup[11]] = (byte) mapGroup[124];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[14];
                    String alertTitle = TextCodec.pairsToString(keys);
                    keys = new byte[mapGroup[128]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[92];
                    keys[mapGroup[7]] = (byte) mapGroup[0];
                    keys[mapGroup[11]] = (byte) mapGroup[48];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[16];
                    keys[mapGroup[15]] = (byte) mapGroup[0];
                    keys[mapGroup[6]] = (byte) mapGroup[37];
                    keys[mapGroup[17]] = (byte) mapGroup[0];
                    keys[mapGroup[18]] = (byte) mapGroup[76];
                    keys[mapGroup[20]] = (byte) mapGroup[0];
                    keys[mapGroup[21]] = (byte) mapGroup[89];
                    keys[mapGroup[23]] = (byte) mapGroup[0];
                    keys[mapGroup[24]] = (byte) mapGroup[14];
                    keys[mapGroup[26]] = (byte) mapGroup[0];
                    keys[mapGroup[27]] = (byte) mapGroup[37];
                    keys[mapGroup[29]] = (byte) mapGroup[8];
                    keys[mapGroup[30]] = (byte) mapGroup[30];
                    keys[mapGroup[32]] = (byte) mapGroup[0];
                    keys[mapGroup[33]] = (byte) mapGroup[36];
                    keys[mapGroup[9]] = (byte) mapGroup[0];
                    keys[mapGroup[47]] = (byte) mapGroup[14];
                    keys[mapGroup[2]] = (byte) mapGroup[0];
                    keys[mapGroup[49]] = (byte) mapGroup[37];
                    keys[mapGroup[51]] = (byte) mapGroup[0];
                    keys[mapGroup[52]] = (byte) mapGroup[16];
                    keys[mapGroup[54]] = (byte) mapGroup[0];
                    keys[mapGroup[55]] = (byte) mapGroup[12];
                    keys[mapGroup[40]] = (byte) mapGroup[38];
                    keys[mapGroup[60]] = (byte) mapGroup[108];
                    keys[mapGroup[38]] = (byte) mapGroup[0];
                    keys[mapGroup[61]] = (byte) mapGroup[14];
                    keys[mapGroup[37]] = (byte) mapGroup[0];
                    keys[mapGroup[62]] = (byte) mapGroup[37];
                    keys[mapGroup[64]] = (byte) mapGroup[0];
                    keys[mapGroup[65]] = (byte) mapGroup[76];
                    keys[mapGroup[66]] = (byte) mapGroup[0];
                    keys[mapGroup[67]] = (byte) mapGroup[36];
                    keys[mapGroup[69]] = (byte) mapGroup[0];
                    keys[mapGroup[70]] = (byte) mapGroup[37];
                    keys[mapGroup[72]] = (byte) mapGroup[0];
                    keys[mapGroup[73]] = (byte) mapGroup[46];
                    keys[mapGroup[56]] = (byte) mapGroup[0];
                    keys[mapGroup[63]] = (byte) mapGroup[48];
                    keys[mapGroup[99]] = (byte) mapGroup[0];
                    keys[mapGroup[100]] = (byte) mapGroup[16];
                    keys[mapGroup[101]] = (byte) mapGroup[0];
                    keys[mapGroup[102]] = (byte) mapGroup[37];
                    keys[mapGroup[95]] = (byte) mapGroup[0];
                    keys[mapGroup[129]] = (byte) mapGroup[74];
                    keys[mapGroup[126]] = (byte) mapGroup[0];
                    keys[mapGroup[127]] = (byte) mapGroup[120];
                    keys[mapGroup[104]] = (byte) mapGroup[8];
                    keys[mapGroup[105]] = (byte) mapGroup[87];
                    keys[mapGroup[106]] = (byte) mapGroup[38];
                    keys[mapGroup[107]] = (byte) mapGroup[83];
                    keys[mapGroup[130]] = (byte) mapGroup[0];
                    keys[mapGroup[125]] = (byte) mapGroup[43];
                    keys[mapGroup[53]] = (byte) mapGroup[0];
                    keys[mapGroup[123]] = (byte) mapGroup[44];
                    keys[mapGroup[68]] = (byte) mapGroup[0];
                    keys[mapGroup[71]] = (byte) mapGroup[62];
                    // Same alert title table as the range errors, with a longer message table;
                    // returning keeps the form on screen.
                    display.setCurrent(new Alert(alertTitle, TextCodec.pairsToString(keys), null, AlertType.ERROR));
                    return;
                }
                // Assigned only after every check passes, so a rejected value never leaves a new
                // setting behind.
                SettingsForm.enabled = enabledValue;
                // The statics change together here. Other code reading them sees the new values
                // from this point on, even if saving below throws.
                SettingsForm.columns = columnsValue;
                SettingsForm.rows = rowsValue;
                SettingsForm.health = healthValue;
                SettingsForm.bonus = bonusValue;
                SettingsForm.kind = kindValue;
                SettingsForm.mode = modeValue;
                SettingsForm.volume = volumeValue;
                SettingsForm.limit = limitValue;
                SettingsForm.title = titleValue;
                SettingsForm.level = levelValue;
                SettingsForm.width = widthValue;
                SettingsForm.height = heightValue;
                SettingsForm.speed = speedValue;
                SettingsForm.style = styleValue;
                SettingsForm.shape = shapeValue;
                SettingsForm.muted = mutedValue;
                SettingsForm.scale = scaleValue;
                SettingsForm.fast = fastValue;
                SettingsForm.grid = gridValue;
                SettingsForm.snap = snapValue;
                // Clamp applied after assignment: 9 is stored as 6, and 5 stays 5.
                if (scale > mapGroup[15]) {
                    SettingsForm.scale = (byte) mapGroup[15];
                }
                // When muted is on, Game.battleSystem.seed is set to false, since mapGroup[0] != 0
                // is false. When muted is off, seed is left as it was.
                if (muted) {
                    Game.battleSystem.seed = mapGroup[0] != 0;
                }
                // A level of 0 that passed Validator.isValid is kept as -1 (mapGroup[3]) and saved
                // that way.
                if (level == 0) {
                    level = mapGroup[3];
                }
                // bonus falls back to -1 only when both Validator checks reject it; if either
                // accepts it, the typed value stays.
                if (!Validator.isValid(SettingsForm.bonus) && !Validator.isAccepted(SettingsForm.bonus)) {
                    SettingsForm.bonus = (short) mapGroup[3];
                }
                // The record is built in memory in exactly the order loadSettings reads it. A new
                // setting must be written and read at the same position in both methods.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                boolean saved;
                try {
                    // writeUTF writes a two-byte length and then the title bytes, which is why
                    // readUTF comes first on load.
                    dos.writeUTF(SettingsForm.title);
                    dos.writeInt(SettingsForm.level);
                    dos.writeInt(SettingsForm.width);
                    dos.writeInt(SettingsForm.height);
                    dos.writeInt(SettingsForm.speed);
                    dos.writeInt(SettingsForm.health);
                    dos.writeInt(SettingsForm.columns);
                    dos.writeInt(SettingsForm.rows);
                    // enabled is written after rows to match the read order, not next to the other
                    // booleans.
                    dos.writeBoolean(SettingsForm.enabled);
                    dos.writeShort(SettingsForm.bonus);
                    dos.writeByte(SettingsForm.kind);
                    dos.writeByte(SettingsForm.mode);
                    dos.writeByte(SettingsForm.volume);
                    dos.writeByte(SettingsForm.style);
                    // limit is written as four bytes in the middle of the single-byte fields,
                    // matching readInt at the same place.
                    dos.writeInt(SettingsForm.limit);
                    dos.writeByte(SettingsForm.shape);
                    dos.writeBoolean(SettingsForm.muted);
                    dos.writeByte(SettingsForm.scale);
                    dos.writeBoolean(SettingsForm.fast);
                    dos.writeBoolean(SettingsForm.grid);
                    dos.writeBoolean(SettingsForm.snap);
                    // Same 20-entry key table as in loadSettings, so the record saved here is the
                    // one read at the next load.
                    byte[] keys = new byte[mapGroup[9]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[10];
                    keys[mapGroup[7]] = (byte) mapGroup[0];
                    keys[mapGroup[11]] = (byte) mapGroup[12];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[14];
                    keys[mapGroup[15]] = (byte) mapGroup[0];
                    keys[mapGroup[6]] = (byte) mapGroup[16];
                    keys[mapGroup[17]] = (byte) mapGroup[0];
                    keys[mapGroup[18]] = (byte) mapGroup[19];
                    keys[mapGroup[20]] = (byte) mapGroup[0];
                    keys[mapGroup[21]] = (byte) mapGroup[22];
                    keys[mapGroup[23]] = (byte) mapGroup[0];
                    keys[mapGroup[24]] = (byte) mapGroup[25];
                    keys[mapGroup[26]] = (byte) mapGroup[0];
                    keys[mapGroup[27]] = (byte) mapGroup[28];
                    keys[mapGroup[29]] = (byte) mapGroup[0];
                    keys[mapGroup[30]] = (byte) mapGroup[31];
                    keys[mapGroup[32]] = (byte) mapGroup[0];
                    keys[mapGroup[33]] = (byte) mapGroup[34];
                    // DataOutputStream sends each write straight to the ByteArrayOutputStream, so
                    // toByteArray already holds the full record before the flush calls below.
                    Storage.save(TextCodec.pairsToString(keys), baos.toByteArray());
                    // Game.lastDay is recomputed from the columns and rows just saved, through
                    // Game.getDayDelta.
                    Game.lastDay = Game.getDayDelta(SettingsForm.columns, SettingsForm.rows);
                    // Text for Game.logMessage, from a 44-entry byte table.
                    keys = new byte[mapGroup[99]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[96];
                    keys[mapGroup[7]] = (byte) mapGroup[8];
                    keys[mapGroup[11]] = (byte) mapGroup[87];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[22];
                    keys[mapGroup[15]] = (byte) mapGroup[0];
                    keys[mapGroup[6]] = (byte) mapGroup[37];
                    keys[mapGroup[17]] = (byte) mapGroup[0];
                    keys[mapGroup[18]] = (byte) mapGroup[10];
                    keys[mapGroup[20]] = (byte) mapGroup[0];
                    keys[mapGroup[21]] = (byte) mapGroup[36];
                    keys[mapGroup[23]] = (byte) mapGroup[0];
                    keys[mapGroup[24]] = (byte) mapGroup[14];
                    keys[mapGroup[26]] = (byte) mapGroup[0];
                    keys[mapGroup[27]] = (byte) mapGroup[37];
                    keys[mapGroup[29]] = (byte) mapGroup[8];
                    keys[mapGroup[30]] = (byte) mapGroup[30];
                    keys[mapGroup[32]] = (byte) mapGroup[38];
                    keys[mapGroup[33]] = (byte) mapGroup[39];
                    keys[mapGroup[9]] = (byte) mapGroup[0];
                    keys[mapGroup[47]] = (byte) mapGroup[25];
                    keys[mapGroup[2]] = (byte) mapGroup[0];
                    keys[mapGroup[49]] = (byte) mapGroup[37];
                    keys[mapGroup[51]] = (byte) mapGroup[0];
                    keys[mapGroup[52]] = (byte) mapGroup[25];
                    keys[mapGroup[54]] = (byte) mapGroup[0];
                    keys[mapGroup[55]] = (byte) mapGroup[12];
                    keys[mapGroup[40]] = (byte) mapGroup[0];
                    keys[mapGroup[60]] = (byte) mapGroup[36];
                    keys[mapGroup[38]] = (byte) mapGroup[0];
                    keys[mapGroup[61]] = (byte) mapGroup[43];
                    keys[mapGroup[37]] = (byte) mapGroup[0];
                    keys[mapGroup[62]] = (byte) mapGroup[12];
                    keys[mapGroup[64]] = (byte) mapGroup[0];
                    keys[mapGroup[65]] = (byte) mapGroup[37];
                    keys[mapGroup[66]] = (byte) mapGroup[0];
                    keys[mapGroup[67]] = (byte) mapGroup[10];
                    keys[mapGroup[69]] = (byte) mapGroup[0];
                    keys[mapGroup[70]] = (byte) mapGroup[89];
                    keys[mapGroup[72]] = (byte) mapGroup[0];
                    keys[mapGroup[73]] = (byte) mapGroup[43];
                    keys[mapGroup[56]] = (byte) mapGroup[0];
                    keys[mapGroup[63]] = (byte) mapGroup[44];
                    Game.logMessage(TextCodec.pairsToString(keys));
                    dos.flush();
                    baos.flush();
                    // saved becomes true only if the save, the Game update, the log call and both
                    // flushes all returned without throwing.
                    saved = true;
                } catch (Exception e) {
                    // Any exception from Storage.save, Game.getDayDelta, Game.logMessage or the
                    // flushes lands here. The statics already hold the new values, but the form
                    // stays on screen with an Alert, even if Storage.save itself had finished.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] keys = new byte[mapGroup[15]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[96];
                    keys[mapGroup[7]] = (byte) mapGroup[38];
                    keys[mapGroup[11]] = (byte) mapGroup[124];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[14];
                    String alertTitle = TextCodec.pairsToString(keys);
                    keys = new byte[mapGroup[131]];
                    keys[mapGroup[0]] = (byte) mapGroup[0];
                    keys[mapGroup[8]] = (byte) mapGroup[35];
                    keys[mapGroup[7]] = (byte) mapGroup[0];
                    keys[mapGroup[11]] = (byte) mapGroup[132];
                    keys[mapGroup[13]] = (byte) mapGroup[0];
                    keys[mapGroup[5]] = (byte) mapGroup[37];
                    keys[mapGroup[15]] = (byte) mapGroup[0];
                    keys[mapGroup[6]] = (byte) mapGroup[76];
                    keys[mapGroup[17]] = (byte) mapGroup[38];
                    keys[mapGroup[18]] = (byte) mapGroup[124];
                    keys[mapGroup[20]] = (byte) mapGroup[0];
                    keys[mapGroup[21]] = (byte) mapGroup[14];
                    keys[mapGroup[23]] = (byte) mapGroup[0];
                    keys[mapGroup[24]] = (byte) mapGroup[37];
                    keys[mapGroup[26]] = (byte) mapGroup[0];
                    keys[mapGroup[27]] = (byte) mapGroup[50];
                    keys[mapGroup[29]] = (byte) mapGroup[38];
                    keys[mapGroup[30]] = (byte) mapGroup[108];
                    keys[mapGroup[32]] = (byte) mapGroup[0];
                    keys[mapGroup[33]] = (byte) mapGroup[133];
                    keys[mapGroup[9]] = (byte) mapGroup[0];
                    keys[mapGroup[47]] = (byte) mapGroup[37];
                    keys[mapGroup[2]] = (byte) mapGroup[0];
                    keys[mapGroup[49]] = (byte) mapGroup[120];
                    keys[mapGroup[51]] = (byte) mapGroup[0];
                    keys[mapGroup[52]] = (byte) mapGroup[48];
                    keys[mapGroup[54]] = (byte) mapGroup[0];
                    keys[mapGroup[55]] = (byte) mapGroup[101];
                    keys[mapGroup[40]] = (byte) mapGroup[0];
                    keys[mapGroup[60]] = (byte) mapGroup[37];
                    keys[mapGroup[38]] = (byte) mapGroup[0];
                    keys[mapGroup[61]] = (byte) mapGroup[1];
                    keys[mapGroup[37]] = (byte) mapGroup[0];
                    keys[mapGroup[62]] = (byte) mapGroup[88];
                    keys[mapGroup[64]] = (byte) mapGroup[0];
                    keys[mapGroup[65]] = (byte) mapGroup[133];
                    keys[mapGroup[66]] = (byte) mapGroup[0];
                    keys[mapGroup[67]] = (byte) mapGroup[37];
                    keys[mapGroup[69]] = (byte) mapGroup[0];
                    keys[mapGroup[70]] = (byte) mapGroup[50];
                    keys[mapGroup[72]] = (byte) mapGroup[0];
                    keys[mapGroup[73]] = (byte) mapGroup[114];
                    keys[mapGroup[56]] = (byte) mapGroup[0];
                    keys[mapGroup[63]] = (byte) mapGroup[46];
                    keys[mapGroup[99]] = (byte) mapGroup[0];
                    keys[mapGroup[100]] = (byte) mapGroup[37];
                    keys[mapGroup[101]] = (byte) mapGroup[0];
                    keys[mapGroup[102]] = (byte) mapGroup[76];
                    keys[mapGroup[95]] = (byte) mapGroup[38];
                    keys[mapGroup[129]] = (byte) mapGroup[121];
                    keys[mapGroup[126]] = (byte) mapGroup[0];
                    keys[mapGroup[127]] = (byte) mapGroup[14];
                    keys[mapGroup[104]] = (byte) mapGroup[0];
                    keys[mapGroup[105]] = (byte) mapGroup[37];
                    keys[mapGroup[106]] = (byte) mapGroup[0];
                    keys[mapGroup[107]] = (byte) mapGroup[10];
                    keys[mapGroup[130]] = (byte) mapGroup[0];
                    keys[mapGroup[125]] = (byte) mapGroup[36];
                    keys[mapGroup[53]] = (byte) mapGroup[0];
                    keys[mapGroup[123]] = (byte) mapGroup[14];
                    keys[mapGroup[68]] = (byte) mapGroup[0];
                    keys[mapGroup[71]] = (byte) mapGroup[37];
                    keys[mapGroup[128]] = (byte) mapGroup[8];
                    keys[mapGroup[79]] = (byte) mapGroup[30];
                    keys[mapGroup[134]] = (byte) mapGroup[38];
                    keys[mapGroup[19]] = (byte) mapGroup[39];
                    keys[mapGroup[80]] = (byte) mapGroup[0];
                    keys[mapGroup[35]] = (byte) mapGroup[25];
                    keys[mapGroup[77]] = (byte) mapGroup[0];
                    keys[mapGroup[135]] = (byte) mapGroup[62];
                    display.setCurrent(new Alert(alertTitle, TextCodec.pairsToString(keys), null, AlertType.ERROR));
                    // Makes the check after the finally block return instead of leaving the form.
                    saved = false;
                } finally {
                    try {
                        // The byte stream is closed before the data stream that wraps it. Both
                        // work on memory, and close failures are ignored.
                        baos.close();
                        dos.close();
                    } catch (IOException ex) {
                        // closing failures are ignored
                    }
                }
                // Skips the switch to MainCanvas, so the user stays on the form behind the Alert.
                if (!saved) {
                    return;
                }
            } catch (Exception ex) {
                // Catches anything thrown outside the save block, such as NumberFormatException
                // from an empty or non-numeric field. Its alert is built from the same title and
                // message tables as the save-failure alert.
                Display display = Display.getDisplay(MainMidlet.instance);
                byte[] keys = new byte[mapGroup[15]];
                keys[mapGroup[0]] = (byte) mapGroup[0];
                keys[mapGroup[8]] = (byte) mapGroup[96];
                keys[mapGroup[7]] = (byte) mapGroup[38];
                keys[mapGroup[11]] = (byte) mapGroup[124];
                keys[mapGroup[13]] = (byte) mapGroup[0];
                keys[mapGroup[5]] = (byte) mapGroup[14];
                String alertTitle = TextCodec.pairsToString(keys);
                keys = new byte[mapGroup[131]];
                keys[mapGroup[0]] = (byte) mapGroup[0];
                keys[mapGroup[8]] = (byte) mapGroup[35];
                keys[mapGroup[7]] = (byte) mapGroup[0];
                keys[mapGroup[11]] = (byte) mapGroup[132];
                keys[mapGroup[13]] = (byte) mapGroup[0];
                keys[mapGroup[5]] = (byte) mapGroup[37];
                keys[mapGroup[15]] = (byte) mapGroup[0];
                keys[mapGroup[6]] = (byte) mapGroup[76];
                keys[mapGroup[17]] = (byte) mapGroup[38];
                keys[mapGroup[18]] = (byte) mapGroup[124];
                keys[mapGroup[20]] = (byte) mapGroup[0];
                keys[mapGroup[21]] = (byte) mapGroup[14];
                keys[mapGroup[23]] = (byte) mapGroup[0];
                keys[mapGroup[24]] = (byte) mapGroup[37];
                keys[mapGroup[26]] = (byte) mapGroup[0];
                keys[mapGroup[27]] = (byte) mapGroup[50];
                keys[mapGroup[29]] = (byte) mapGroup[38];
                keys[mapGroup[30]] = (byte) mapGroup[108];
                keys[mapGroup[32]] = (byte) mapGroup[0];
                keys[mapGroup[33]] = (byte) mapGroup[133];
                keys[mapGroup[9]] = (byte) mapGroup[0];
                keys[mapGroup[47]] = (byte) mapGroup[37];
                keys[mapGroup[2]] = (byte) mapGroup[0];
                keys[mapGroup[49]] = (byte) mapGroup[120];
                keys[mapGroup[51]] = (byte) mapGroup[0];
                keys[mapGroup[52]] = (byte) mapGroup[48];
                keys[mapGroup[54]] = (byte) mapGroup[0];
                keys[mapGroup[55]] = (byte) mapGroup[101];
                keys[mapGroup[40]] = (byte) mapGroup[0];
                keys[mapGroup[60]] = (byte) mapGroup[37];
                keys[mapGroup[38]] = (byte) mapGroup[0];
                keys[mapGroup[61]] = (byte) mapGroup[1];
                keys[mapGroup[37]] = (byte) mapGroup[0];
                keys[mapGroup[62]] = (byte) mapGroup[88];
                keys[mapGroup[64]] = (byte) mapGroup[0];
                keys[mapGroup[65]] = (byte) mapGroup[133];
                keys[mapGroup[66]] = (byte) mapGroup[0];
                keys[mapGroup[67]] = (byte) mapGroup[37];
                keys[mapGroup[69]] = (byte) mapGroup[0];
                keys[mapGroup[70]] = (byte) mapGroup[50];
                keys[mapGroup[72]] = (byte) mapGroup[0];
                keys[mapGroup[73]] = (byte) mapGroup[114];
                keys[mapGroup[56]] = (byte) mapGroup[0];
                keys[mapGroup[63]] = (byte) mapGroup[46];
                keys[mapGroup[99]] = (byte) mapGroup[0];
                keys[mapGroup[100]] = (byte) mapGroup[37];
                keys[mapGroup[101]] = (byte) mapGroup[0];
                keys[mapGroup[102]] = (byte) mapGroup[76];
                keys[mapGroup[95]] = (byte) mapGroup[38];
                keys[mapGroup[129]] = (byte) mapGroup[121];
                keys[mapGroup[126]] = (byte) mapGroup[0];
                keys[mapGroup[127]] = (byte) mapGroup[14];
                keys[mapGroup[104]] = (byte) mapGroup[0];
                keys[mapGroup[105]] = (byte) mapGroup[37];
                keys[mapGroup[106]] = (byte) mapGroup[0];
                keys[mapGroup[107]] = (byte) mapGroup[10];
                keys[mapGroup[130]] = (byte) mapGroup[0];
                keys[mapGroup[125]] = (byte) mapGroup[36];
                keys[mapGroup[53]] = (byte) mapGroup[0];
                keys[mapGroup[123]] = (byte) mapGroup[14];
                keys[mapGroup[68]] = (byte) mapGroup[0];
                keys[mapGroup[71]] = (byte) mapGroup[37];
                keys[mapGroup[128]] = (byte) mapGroup[8];
                keys[mapGroup[79]] = (byte) mapGroup[30];
                keys[mapGroup[134]] = (byte) mapGroup[38];
                keys[mapGroup[19]] = (byte) mapGroup[39];
                keys[mapGroup[80]] = (byte) mapGroup[0];
                keys[mapGroup[35]] = (byte) mapGroup[25];
                keys[mapGroup[77]] = (byte) mapGroup[0];
                keys[mapGroup[135]] = (byte) mapGroup[62];
                display.setCurrent(new Alert(alertTitle, TextCodec.pairsToString(keys), null, AlertType.ERROR));
                return;
            }
        }

        // Reached after a successful Store or any other command: the canvas becomes current again.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
        // Full-screen mode is turned on again each time the canvas returns, since mapGroup[8] != 0
        // is true.
        MainCanvas.instance.setFullScreenMode(mapGroup[8] != 0);
    }

    /**
     * Keeps the optional fields in step with modeGroup as the user changes it. Only modeGroup is
     * handled here; changes to other items are picked up later, when Store reads every item.
     */
    public final void itemStateChanged(Item item) {
        if (item == modeGroup) {
            // Index 2 of modeGroup shows volumeField at slot 12 and limitField at slot 13.
            if (modeGroup.getSelectedIndex() == mapGroup[7]) {
                // The identity checks stop a second insert of an item the form already holds,
                // which MIDP rejects with IllegalStateException; choosing index 2 again changes
                // nothing.
                if (super.get(mapGroup[23]) != volumeField) {
                    super.insert(mapGroup[23], volumeField);
                }
                // Checked after volumeField is in place, so slot 13 is the one right after it.
                if (super.get(mapGroup[24]) != limitField) {
                    super.insert(mapGroup[24], limitField);
                }
            } else {
                // limitField at slot 13 is removed before volumeField at slot 12. Removing volume
                // first would shift limit to 12, and the check at 13 would miss it. size() >= 14
                // (mapGroup[26]) keeps get(13) in range.
                if (super.size() >= mapGroup[26] && super.get(mapGroup[24]) == limitField) {
                    super.delete(mapGroup[24]);
                }
                // size() >= 13 (mapGroup[24]) keeps get(12) in range. With only the 17 base items
                // present, slot 12 holds styleGroup, so the identity check leaves it alone.
                if (super.size() >= mapGroup[24] && super.get(mapGroup[23]) == volumeField) {
                    super.delete(mapGroup[23]);
                }
            }
        }
    }

    /**
     * Fills the 136-entry constant table. Every entry comes from literals and String lengths, so
     * each call gives the same values. Entries are read as indices, sizes, UI constants, bounds,
     * start values and text bytes.
     */
    private static void initConstants() {
        // A new array on each call; clears sets the field to null, and cinitclone calls this again
        // to refill it.
        mapGroup = new int[136];
        // Entry 0 works out to 0: 0x3c ^ 0xd is 0x31, as is 0x65 ^ 0x54, and x & ~x is 0. It
        // serves as index 0, the ANY constraint and, compared with 0, as false.
        mapGroup[0] = (0x3c ^ 0xd) & ~(0x65 ^ 0x54);
        mapGroup[1] = ((0x9c ^ 0xbf) << " ".length() ^ (0x48 ^ 7)) << "   ".length();
        mapGroup[2] = (0x7d ^ 0x76) << " ".length();
        // Entry 3 is -1. It is the start value for height, speed, columns, rows and bonus, and the
        // replacement for a level of 0 or a rejected bonus.
        mapGroup[3] = -" ".length();
        // Entry 4 is health's start value, 1000: 145 + 18 - 33 + 75 is 205, 11 << 4 is 176, 205 ^
        // 176 is 125, and 125 << 3 is 1000.
        mapGroup[4] = (145 + 18 - 33 + 75 ^ (0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        // Entry 5 is volume's start value: 195 ^ (99 << 1) is 195 ^ 198, which is 5.
        mapGroup[5] = 107 + 4 - 30 + 114 ^ (0xd0 ^ 0xb3) << " ".length();
        // Entry 6 is 0x52 ^ 0x55 = 7, limit's start value.
        mapGroup[6] = 0x52 ^ 0x55;
        // Entry 7 is 1 << 1 = 2. It is the NUMERIC constraint, the MULTIPLE choice type, index 2
        // and the mode index that shows the optional fields.
        mapGroup[7] = " ".length() << " ".length();
        // Entry 8 is 1. It is index 1, the EXCLUSIVE choice type, the command priority, and true
        // when compared with 0.
        mapGroup[8] = " ".length();
        // Entry 9 works out to 20, the length of the record key table: 175 ^ 170 is 5, shifted
        // left by 2.
        mapGroup[9] = (171 + 135 - 170 + 39 ^ (0x63 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        mapGroup[10] = 0xdb ^ 0xb8;
        // Entry 11 is 3. It is the three-character size of several fields, the three-slot size of
        // the mode and flags options, and the CANCEL command type.
        mapGroup[11] = "   ".length();
        mapGroup[12] = (7 ^ 0xa) << "   ".length();
        // Entry 13 is 1 << 2 = 4, the OK command type given to storeCommand.
        mapGroup[13] = " ".length() << (" ".length() << " ".length());
        mapGroup[14] = 0x1e ^ 0x53 ^ (0xa7 ^ 0xae) << (" ".length() << " ".length());
        // Entry 15 is 3 << 1 = 6. It is the upper limit for scale and the six-slot size of the
        // kind options.
        mapGroup[15] = "   ".length() << " ".length();
        mapGroup[16] = ((0x21 ^ 0xc) << " ".length() ^ (0x6a ^ 0x37)) << (" ".length() << (" ".length() << " ".length()));
        mapGroup[17] = " ".length() << "   ".length();
        mapGroup[18] = 0x64 ^ 0x6d;
        mapGroup[19] = 0xc7 ^ 0x98 ^ (0x13 ^ 0x1c) << " ".length();
        // Entry 20 works out to 10, healthField's size: 0x3f ^ 0x6e is 81, 21 << 2 is 84, 81 ^ 84
        // is 5, and 5 << 1 is 10.
        mapGroup[20] = (0x3f ^ 0x6e ^ (0x92 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
        mapGroup[21] = 0xcc ^ 0xc7;
        mapGroup[22] = 230 + 128 - 223 + 100 ^ (0x43 ^ 0xc) << " ".length();
        // Entry 23 is 3 << 2 = 12, the form slot for volumeField.
        mapGroup[23] = "   ".length() << (" ".length() << " ".length());
        // Entry 24 works out to 13, limitField's slot: (0xf8 ^ 0xb7) << 1 is 158, 97 + 109 - 140 +
        // 81 is 147, and 158 ^ 147 is 13.
        mapGroup[24] = (0xf8 ^ 0xb7) << " ".length() ^ 97 + 109 - 140 + 81;
        mapGroup[25] = (0x51 ^ 0x4c) << (" ".length() << " ".length());
        // Entry 26 is 7 << 1 = 14, the form size needed before slot 13 can be read.
        mapGroup[26] = (0x3a ^ 0x3d) << " ".length();
        mapGroup[27] = (0x60 ^ 0x53) << (" ".length() << " ".length()) ^ 193 + 134 - 173 + 41;
        mapGroup[28] = 0x72 ^ 0x1d;
        mapGroup[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        mapGroup[30] = 0x75 ^ 0x32 ^ (0x98 ^ 0xb3) << " ".length();
        mapGroup[31] = ((0xf ^ 0x3a) << " ".length() ^ (0xd4 ^ 0xa7)) << (" ".length() << " ".length());
        mapGroup[32] = (0x45 ^ 0x4c) << " ".length();
        mapGroup[33] = 0x7d ^ 0x6e;
        mapGroup[34] = (0x76 ^ 0x4d) << " ".length();
        mapGroup[35] = 0xe2 ^ 0xa1;
        mapGroup[36] = -((0xf2 ^ 0xc3) << " ".length() ^ (0x9e ^ 0xbf) << " ".length());
        mapGroup[37] = " ".length() << (0x39 ^ 0x3c);
        mapGroup[38] = (0xaf ^ 0xa0) << " ".length();
        mapGroup[39] = -((0xd3 ^ 0x98) & ~(0x8b ^ 0xc0) ^ (0x56 ^ 0x1f));
        // Entry 40 works out to 28, the length of the volumeField label table: 74 ^ 77 is 7, and 7
        // << 2 is 28.
        mapGroup[40] = ((0xb5 ^ 0x90) << " ".length() ^ (0 ^ 0x4d)) << (" ".length() << " ".length());
        mapGroup[41] = (0xba ^ 0x9d) << " ".length();
        mapGroup[42] = -(0x53 ^ 0x4d);
        mapGroup[43] = (141 + 77 - 47 + 6 ^ (8 ^ 0x4b) << " ".length()) << " ".length();
        mapGroup[44] = 0xa0 ^ 0xa5 ^ (0x31 ^ 0) << " ".length();
        mapGroup[45] = -(211 + 73 - 265 + 216 ^ (0x9a ^ 0x91) << (" ".length() << (" ".length() << " ".length())));
        mapGroup[46] = 0x72 ^ 0x1f;
        mapGroup[47] = 17 + 74 - -87 + 3 ^ (0x7d ^ 0x78) << (0x52 ^ 0x57);
        mapGroup[48] = 0x13 ^ 0x72;
        // Entry 49 is 0x50 ^ 0x47 = 23, the highest columns value Store accepts.
        mapGroup[49] = 0x50 ^ 0x47;
        mapGroup[50] = ((0x9c ^ 0xb1) << (" ".length() << " ".length()) ^ 135 + 45 - 78 + 85) << "   ".length();
        mapGroup[51] = "   ".length() << "   ".length();
        mapGroup[52] = (0x1a ^ 0x2d) << " ".length() ^ (0xb2 ^ 0xc5);
        mapGroup[53] = (194 + 220 - 389 + 196 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        mapGroup[54] = (0x52 ^ 0x5f) << " ".length();
        mapGroup[55] = 0x43 ^ 0x58;
        mapGroup[56] = (0x99 ^ 0x8c) << " ".length();
        mapGroup[57] = -(0x22 ^ 0x15);
        mapGroup[58] = -(194 + 83 - 217 + 145 ^ (0xb ^ 0x44) << " ".length());
        mapGroup[59] = -((0x33 ^ 0x10) << (" ".length() << " ".length()) ^ 14 + 63 - 62 + 146);
        mapGroup[60] = 0x2a ^ 0x37;
        mapGroup[61] = (0x73 ^ 0x6c) << (" ".length() << " ".length()) ^ (0x44 ^ 0x27);
        mapGroup[62] = 0x77 ^ 0x56;
        mapGroup[63] = (0xa2 ^ 0xbd) << " ".length() ^ (0x44 ^ 0x51);
        mapGroup[64] = ((0x31 ^ 0x38) << (" ".length() << " ".length()) ^ (0x35 ^ 0)) << " ".length();
        mapGroup[65] = 0x76 ^ 0x55;
        mapGroup[66] = (0x45 ^ 0x56 ^ (0x8e ^ 0x83) << " ".length()) << (" ".length() << " ".length());
        mapGroup[67] = 0x62 ^ 0x47;
        mapGroup[68] = (0x4a ^ 0x45) << (" ".length() << " ".length());
        mapGroup[69] = (0x84 ^ 0x97) << " ".length();
        mapGroup[70] = 0x77 ^ 0x50;
        mapGroup[71] = 87 + 61 - 70 + 53 ^ (0x64 ^ 0x3b) << " ".length();
        mapGroup[72] = ((0x93 ^ 0xb6) << " ".length() ^ (0x2f ^ 0x60)) << "   ".length();
        mapGroup[73] = 0x4a ^ 5 ^ (0x80 ^ 0xb3) << " ".length();
        mapGroup[74] = (0xb6 ^ 0xa3) << (" ".length() << " ".length());
        mapGroup[75] = -(0x8c ^ 0x83);
        mapGroup[76] = (0x6c ^ 0x77) << (" ".length() << " ".length());
        mapGroup[77] = ((0xc3 ^ 0x88) << " ".length() ^ 37 + 79 - 16 + 35) << (" ".length() << " ".length());
        mapGroup[78] = (0x11 ^ 0x44 ^ (0x31 ^ 0xe) << " ".length()) << " ".length();
        mapGroup[79] = 0x63 ^ 0x44 ^ "   ".length() << "   ".length();
        mapGroup[80] = (0xb1 ^ 0x90) << " ".length();
        mapGroup[81] = -(0x8a ^ 0x9d ^ (6 ^ 0x25) << " ".length());
        mapGroup[82] = (0x45 ^ 0x40) << " ".length() ^ (0x48 ^ 5);
        mapGroup[83] = -(0x54 ^ 0x59 ^ (6 ^ 0x11) << " ".length());
        mapGroup[84] = (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        mapGroup[85] = -(0x23 ^ 0x7e ^ (0x65 ^ 0x3e));
        mapGroup[86] = (0x85 ^ 0x8e) << "   ".length();
        mapGroup[87] = -((0x39 ^ 0) << " ".length() ^ (0x33 ^ 0x22) << " ".length());
        mapGroup[88] = -(0x84 ^ 0x99);
        mapGroup[89] = -((0xf8 ^ 0xad) << " ".length() ^ (0x3d ^ 0x6e) << " ".length());
        mapGroup[90] = -(0x17 ^ 0x72 ^ (0x26 ^ 3) << " ".length());
        mapGroup[91] = -(0x50 ^ 0x49);
        mapGroup[92] = (0x29 ^ 0x3a) << (" ".length() << " ".length()) ^ " ".length();
        mapGroup[93] = 0xc5 ^ 0x8e;
        mapGroup[94] = -(0xf ^ 0x3c);
        mapGroup[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        mapGroup[96] = (0x32 ^ 0x2b ^ (0x13 ^ 0x16) << " ".length()) << (" ".length() << " ".length());
        mapGroup[97] = -(0x81 ^ 0x9e);
        mapGroup[98] = 0xdd ^ 0xac;
        mapGroup[99] = ((0x12 ^ 0x15) << " ".length() ^ (0x61 ^ 0x64)) << (" ".length() << " ".length());
        mapGroup[100] = 6 ^ 0x77 ^ (0x8c ^ 0x9b) << (" ".length() << " ".length());
        mapGroup[101] = (0x47 ^ 0x74 ^ (0x32 ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        mapGroup[102] = 0x3b ^ 0x14;
        mapGroup[103] = -(0x4a ^ 0x6f);
        mapGroup[104] = (0x2c ^ 0x21) << (" ".length() << " ".length());
        mapGroup[105] = 0x62 ^ 0x57;
        mapGroup[106] = ((0x88 ^ 0x9b) << "   ".length() ^ 90 + 82 - 158 + 117) << " ".length();
        mapGroup[107] = 0x5d ^ 0x18 ^ (0x7c ^ 0x45) << " ".length();
        mapGroup[108] = -((0x26 ^ 0x57) << " ".length() ^ 96 + 72 - -19 + 4);
        mapGroup[109] = -((0xdc ^ 0xc1) << " ".length() ^ (0x6a ^ 0x59));
        mapGroup[110] = -(0x4b ^ 0x2e ^ (0xbf ^ 0xa8) << (" ".length() << " ".length()));
        mapGroup[111] = -(145 + 28 - 46 + 48 ^ (0x8b ^ 0xa6) << (" ".length() << " ".length()));
        mapGroup[112] = -(0x62 ^ 0x77);
        mapGroup[113] = -(0x36 ^ 0x77);
        mapGroup[114] = (0x7e ^ 0x7b) << (0x92 ^ 0x97) ^ 147 + 6 - 55 + 99;
        mapGroup[115] = -(0x53 ^ 0x47);
        mapGroup[116] = -(0x30 ^ 1);
        mapGroup[117] = (0xf5 ^ 0xc4) << " ".length();
        mapGroup[118] = (0x1a ^ 0x29) << " ".length() ^ (0x86 ^ 0x93);
        mapGroup[119] = -(0xcf ^ 0xb2 ^ (0xa8 ^ 0x95) << " ".length());
        mapGroup[120] = (0x45 ^ 0x7c) << " ".length();
        mapGroup[121] = -(0x38 ^ 0x67);
        mapGroup[122] = 0xeb ^ 0xb8;
        // Entry 123 is (15 << 2) ^ 7 = 60 ^ 7 = 59, the highest rows value Store accepts.
        mapGroup[123] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x2a ^ 0x2d);
        mapGroup[124] = -(0x98 ^ 0xb1);
        mapGroup[125] = (0x64 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x62 ^ 0x37);
        mapGroup[126] = ((0x62 ^ 0x4b) << (" ".length() << " ".length()) ^ 18 + 96 - 19 + 94) << " ".length();
        mapGroup[127] = 0x95 ^ 0xa6;
        mapGroup[128] = (0x77 ^ 0x4a ^ (0x7b ^ 0x6a) << " ".length()) << " ".length();
        mapGroup[129] = 0x41 ^ 0x70;
        mapGroup[130] = (0xa1 ^ 0xa6) << "   ".length();
        mapGroup[131] = (0x26 ^ 5) << " ".length();
        mapGroup[132] = -(0x15 ^ 0x26 ^ (0xa9 ^ 0xb6) << " ".length());
        mapGroup[133] = 0xbb ^ 0xc2;
        mapGroup[134] = " ".length() << ("   ".length() << " ".length());
        mapGroup[135] = (0x35 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 11 + 42 - 13 + 109;
    }

    /**
     * Resets every static to its zero value and drops both the form and the constant table.
     * Afterwards, loadSettings, the constructor and both listener methods index the null table and
     * throw NullPointerException, until cinitclone runs again. getInstance returns null.
     */
    public static void clears() {
        enabled = false;
        // title becomes null, not the empty string that cinitclone uses, so code reading it before
        // the next cinitclone or load must allow for null.
        title = null;
        level = 0;
        width = 0;
        height = 0;
        speed = 0;
        health = 0;
        columns = 0;
        rows = 0;
        bonus = 0;
        mode = 0;
        volume = 0;
        limit = 0;
        kind = 0;
        style = 0;
        shape = 0;
        muted = false;
        scale = 0;
        fast = false;
        grid = false;
        snap = false;
        includeGroup = null;
        // Nulling the table is what makes cinitclone necessary before any further use, since
        // initConstants is private and only cinitclone calls it.
        mapGroup = null;
    }
}
