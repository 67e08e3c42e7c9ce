/*
 * Keeps the game's settings in public static fields, saves them as a single record and shows them
 * in an editable MIDP form. At startup loadSettings reads the record through Storage into the
 * statics, falling back to the cinitclone defaults, and then builds the one form, seeding each
 * item from those statics. On the save command, commandAction checks and parses every item into
 * locals, copies them into the statics, adjusts a few of them, writes them in the same order
 * loadSettings reads them, and stores the record. A successful save and every other command then
 * switch the display to GameCanvas. Every label, record name and small integer is taken from the
 * table that initConstants fills, so that table must exist before any other member runs.
 */
package game;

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
 * Only one instance is ever made, by loadSettings through the private constructor. The form
 * listens to its own commands and item changes, so the constructor registers itself for both
 * before anything can be shown. The static fields outlive the form. Other code reads them
 * directly, and they keep their values even when instance is replaced or cleared.
 */
public final class MainSettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Set on save from the first choice group: choosing its option at index 0 makes this true, and
     * only then are rows and cols re-read and range-checked. Choosing the option at index 1 makes
     * it false and keeps the previous rows and cols.
     */
    public static boolean enabled;
    /**
     * On save this receives the trimmed text of the name field, which is never null, so the later
     * writeUTF call can't fail on null here. clears sets it to null, and loadSettings then reads
     * it back from the record or keeps the empty default.
     */
    public static String playerName;
    /**
     * On save the new value must pass WorldState.isValidMap, or the whole save is refused before
     * any static changes. A value of zero that passes is stored as -1 (constants[3]) instead.
     */
    public static int minValue;
    /**
     * Parsed from a three-character numeric field, so a saved value lies between -99 and 999. No
     * further check is made on it before it is stored and written.
     */
    public static int maxValue;
    /**
     * Defaults to -1 through constants[3]. Its field is numeric with room for three characters, so
     * a saved value lies between -99 and 999.
     */
    public static int delay;
    /**
     * Defaults to -1 like delay. Its field accepts any characters, so non-digit input makes
     * Integer.parseInt throw, and the save then ends at the outer error alert.
     */
    public static int limit;
    /**
     * Defaults to 1000 (constants[4]). Its field holds up to ten numeric characters, and
     * Integer.parseInt rejects anything beyond the int range, which sends the save to the outer
     * error alert.
     */
    public static int score;
    /**
     * Accepted on save only when it is between 0 and 23 inclusive (constants[49]), and only while
     * enabled is chosen. The default of -1 therefore has to be replaced before such a save
     * succeeds.
     */
    public static int rows;
    /**
     * Accepted on save only when it is between 0 and 59 inclusive (constants[123]). Together with
     * rows it is passed to MainController.getDayOffset after a successful write.
     */
    public static int cols;
    /**
     * Stored as a short and written with writeShort, so its record slot is two bytes. After a save
     * it is kept only when WorldState either accepts it or marks it special; otherwise it becomes
     * -1.
     */
    public static short timeout;
    /**
     * Index of the selected option in typeGroup, from 0 to 2. The value 2 (constants[7]) is the
     * one that makes levelField and sizeField appear in the form.
     */
    public static byte type;
    /**
     * Read from a two-character numeric field with Byte.parseByte, so saved values lie between -9
     * and 99. The field is parsed on every save, even while it is not shown in the form.
     */
    public static byte level;
    /**
     * Written as a full int, even though its field allows only two numeric characters. Its default
     * is 7 (constants[6]).
     */
    public static int size;
    /**
     * Index of the selected option in styleGroup, from 0 to 5. The constructor selects it
     * directly, so a stored value outside that range makes setSelectedIndex throw
     * IndexOutOfBoundsException.
     */
    public static byte style;
    /**
     * Index of the selected option in orderGroup, either 0 or 1. It is seeded with
     * setSelectedIndex in the same way as style.
     */
    public static byte order;
    /**
     * Index of the selected option in schemeGroup, either 0 or 1. It is stored as one byte in the
     * record.
     */
    public static byte scheme;
    /**
     * Mirrors the only checkbox in optionGroup. Saving with it set also clears
     * MainController.session.running.
     */
    public static boolean optionOn;
    /**
     * Read from a one-character numeric field, so its digit is 0 to 9. Any value above 6
     * (constants[15]) is then lowered to 6 before the write, so a typed 9 is stored as 6.
     */
    public static byte weight;
    /**
     * hintOn, soundOn and vibrateOn mirror boxes 0, 1 and 2 of the multiple-choice flagsGroup.
     * They are saved as the last three booleans of the record, in that order.
     */
    public static boolean hintOn;
    public static boolean soundOn;
    public static boolean vibrateOn;

    /**
     * Each text field turns into one static through a parse call on save. A field left empty or
     * holding text that can't be parsed makes that parse throw, and the outer catch in
     * commandAction shows the error alert.
     */
    private final TextField scoreField;
    private final TextField rowsField;
    private final TextField colsField;

    /**
     * levelField and sizeField are created in every constructor run but are in the form only while
     * the type at index 2 is selected. Their text is still parsed on every save.
     */
    private final TextField timeoutField;
    private final TextField levelField;
    private final TextField sizeField;

    /**
     * Each choice group's selected index or check state is copied into its static on save.
     * modeGroup is the one exception: it is turned into the enabled flag and decides whether rows
     * and cols are read.
     */
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup typeGroup;
    private final ChoiceGroup styleGroup;
    private final ChoiceGroup orderGroup;
    private final ChoiceGroup schemeGroup;
    private final ChoiceGroup optionGroup;
    private final ChoiceGroup flagsGroup;

    /**
     * nameField uses TextField.ANY and holds at most 32 characters. The other text fields here are
     * numeric, except limitField, which also uses ANY.
     */
    private final TextField weightField;
    private final TextField nameField;
    private final TextField minField;
    private final TextField maxField;
    private final TextField delayField;
    private final TextField limitField;
    /**
     * Held in a field because commandAction compares the incoming command to it by reference. The
     * cancel command is not stored, so it and any other command skip the save path.
     */
    private final Command saveCommand;

    /**
     * Null until loadSettings has run, and null again after clears. loadSettings replaces it on
     * each call.
     */
    private static MainSettingsForm instance;
    /**
     * Indexed by almost every line in this class. It is rebuilt by initConstants through
     * cinitclone and set to null by clears.
     */
    private static int[] constants;

    static {
        Static.regClass(28);
        // Runs as part of class initialisation, so the table and the defaults are in place before
        // loadSettings or the constructor index into constants.
        cinitclone();
    }

    /**
     * Rebuilds the constants table and then writes a default into every setting except vibrateOn.
     * vibrateOn keeps whatever value it already holds, which is false only on the very first run.
     * Worked defaults: minValue is 72, maxValue is 22, score is 1000, level is 5, size is 7 and
     * style is 2. delay, limit, rows, cols and timeout are -1, while type, order, scheme and
     * weight are 0. This method is also the way to restore the table after clears has set it to
     * null.
     */
    public static void cinitclone() {
        // This must come first, because every following assignment reads an entry of the table
        // this call allocates.
        initConstants();
        // Each != 0 comparison turns a table entry into a boolean. constants[0] is 0, so enabled,
        // optionOn and hintOn start false. constants[8] is 1, so soundOn below starts true.
        enabled = constants[0] != 0;
        playerName = "";
        minValue = constants[1];
        maxValue = constants[2];
        delay = constants[3];
        limit = constants[3];
        score = constants[4];
        rows = constants[3];
        cols = constants[3];
        timeout = (short) constants[3];
        type = (byte) constants[0];
        level = (byte) constants[5];
        size = constants[6];
        style = (byte) constants[7];
        order = (byte) constants[0];
        scheme = (byte) constants[0];
        optionOn = constants[0] != 0;
        weight = (byte) constants[0];
        hintOn = constants[0] != 0;
        soundOn = constants[8] != 0;
    }

    /**
     * Loads the saved record into the static fields, then builds the single form instance. With no
     * record, the cinitclone defaults stay. A record that fails to parse causes the whole store to
     * be deleted and every field to go back to its default. The form is built on every path, so
     * getInstance is non-null once this returns normally.
     */
    public static void loadSettings() {
        // Builds the record store name one byte at a time. constants[9] is 20, and the index
        // expressions evaluate to 0, 1, 2 and so on up to 19, so every slot is written exactly
        // once. The same twenty assignments appear before deleteStore and before saveRecord. All
        // three must stay identical, or loading, deleting and saving would address different
        // stores.
        byte[] buffer = new byte[constants[9]];
        buffer[constants[0]] = (byte) constants[0];
        buffer[constants[8]] = (byte) constants[10];
        buffer[constants[7]] = (byte) constants[0];
        buffer[constants[11]] = (byte) constants[12];
        buffer[constants[13]] = (byte) constants[0];
        buffer[constants[5]] = (byte) constants[14];
        buffer[constants[15]] = (byte) constants[0];
        buffer[constants[6]] = (byte) constants[16];
        buffer[constants[17]] = (byte) constants[0];
        buffer[constants[18]] = (byte) constants[19];
        buffer[constants[20]] = (byte) constants[0];
        buffer[constants[21]] = (byte) constants[22];
        buffer[constants[23]] = (byte) constants[0];
        buffer[constants[24]] = (byte) constants[25];
        buffer[constants[26]] = (byte) constants[0];
        buffer[constants[27]] = (byte) constants[28];
        buffer[constants[29]] = (byte) constants[0];
        buffer[constants[30]] = (byte) constants[31];
        buffer[constants[32]] = (byte) constants[0];
        buffer[constants[33]] = (byte) constants[34];
        // The name is decoded from the buffer by StringDecoder.pairsToString and handed straight
        // to Storage.loadRecord. Nothing here caches the decoded name between calls.
        byte[] setting = Storage.loadRecord(StringDecoder.pairsToString(buffer));
        // With a null result the parse is skipped, so the statics keep whatever cinitclone or an
        // earlier load left in them, and the form is still built below.
        if (isNotNull(setting)) {
            // The fields are read in exactly the order commandAction writes them: a UTF name,
            // seven ints, a boolean, a short, four bytes, an int, a byte, a boolean, a byte, and
            // three booleans. With an empty name the record is 47 bytes long: 2 for the UTF
            // length, 28 for the ints, 2 for the short, 4 for size, and 11 single-byte values.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(setting);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                // A record shorter than this sequence ends in an EOFException, which the catch
                // below handles. Trailing bytes beyond the sequence are never read and raise no
                // error. Each static is assigned as soon as its value is read, so a failure part
                // way through leaves the earlier ones changed until cinitclone runs.
                playerName = dataStream.readUTF();
                minValue = dataStream.readInt();
                maxValue = dataStream.readInt();
                delay = dataStream.readInt();
                limit = dataStream.readInt();
                score = dataStream.readInt();
                rows = dataStream.readInt();
                cols = dataStream.readInt();
                enabled = dataStream.readBoolean();
                timeout = dataStream.readShort();
                style = dataStream.readByte();
                type = dataStream.readByte();
                level = dataStream.readByte();
                order = dataStream.readByte();
                size = dataStream.readInt();
                scheme = dataStream.readByte();
                optionOn = dataStream.readBoolean();
                weight = dataStream.readByte();
                hintOn = dataStream.readBoolean();
                soundOn = dataStream.readBoolean();
                // vibrateOn is the last value in the record. A record that stops one byte early
                // therefore fails only here, after every other field has already been replaced.
                vibrateOn = dataStream.readBoolean();
            } catch (Exception e) {
                // Unreadable record: drop the store
                byte[] removeBuffer = new byte[constants[9]];
                // These bytes must match the name used for loading exactly, so that the store
                // deleted is the store that just failed to parse.
                removeBuffer[constants[0]] = (byte) constants[0];
                removeBuffer[constants[8]] = (byte) constants[10];
                removeBuffer[constants[7]] = (byte) constants[0];
                removeBuffer[constants[11]] = (byte) constants[12];
                removeBuffer[constants[13]] = (byte) constants[0];
                removeBuffer[constants[5]] = (byte) constants[14];
                removeBuffer[constants[15]] = (byte) constants[0];
                removeBuffer[constants[6]] = (byte) constants[16];
                removeBuffer[constants[17]] = (byte) constants[0];
                removeBuffer[constants[18]] = (byte) constants[19];
                removeBuffer[constants[20]] = (byte) constants[0];
                removeBuffer[constants[21]] = (byte) constants[22];
                removeBuffer[constants[23]] = (byte) constants[0];
                removeBuffer[constants[24]] = (byte) constants[25];
                removeBuffer[constants[26]] = (byte) constants[0];
                removeBuffer[constants[27]] = (byte) constants[28];
                removeBuffer[constants[29]] = (byte) constants[0];
                removeBuffer[constants[30]] = (byte) constants[31];
                removeBuffer[constants[32]] = (byte) constants[0];
                removeBuffer[constants[33]] = (byte) constants[34];
                // The next save recreates the store under the same name.
                Storage.deleteStore(StringDecoder.pairsToString(removeBuffer));
                // Fields already read from the bad record go back to their defaults.
                cinitclone();
            } finally {
                // Both streams wrap an in-memory array, and close is called on both the success
                // path and the failure path. An IOException from close is ignored so that the form
                // is still built.
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The form is built after the parse so each item is seeded from the final statics. Calling
        // loadSettings again builds a fresh form and drops the reference to the old one.
        instance = new MainSettingsForm();
    }

    /**
     * Returns the form from the latest loadSettings call. Before that call, and after clears, it
     * returns null.
     */
    public static MainSettingsForm getInstance() {
        return instance;
    }

    // Title handed to the Form constructor
    private static String formTitle() {
        // The buffer is constants[26] bytes long, which is 14, with indices 0 through 13. The
        // method is static because it runs inside the super call, before any instance field is
        // set.
        byte[] storageBuffer = new byte[constants[26]];
        storageBuffer[constants[0]] = (byte) constants[0];
        storageBuffer[constants[8]] = (byte) constants[35];
        storageBuffer[constants[7]] = (byte) constants[0];
        storageBuffer[constants[11]] = (byte) constants[36];
        storageBuffer[constants[13]] = (byte) constants[0];
        storageBuffer[constants[5]] = (byte) constants[14];
        storageBuffer[constants[15]] = (byte) constants[0];
        storageBuffer[constants[6]] = (byte) constants[37];
        storageBuffer[constants[17]] = (byte) constants[8];
        storageBuffer[constants[18]] = (byte) constants[30];
        storageBuffer[constants[20]] = (byte) constants[38];
        storageBuffer[constants[21]] = (byte) constants[39];
        storageBuffer[constants[23]] = (byte) constants[0];
        storageBuffer[constants[24]] = (byte) constants[25];
        return StringDecoder.pairsToString(storageBuffer);
    }

    /**
     * Appends the items in a fixed order that itemStateChanged relies on: mode 0, rows 1, cols 2,
     * score 3, name 4, min 5, max 6, delay 7, limit 8, timeout 9, style 10, type 11, order 12,
     * flags 13, scheme 14, weight 15 and option 16. levelField and sizeField are created but
     * inserted at 12 and 13 only when type is 2, which pushes orderGroup and every later item down
     * by two.
     */
    private MainSettingsForm() {
        // Form needs its title at construction, so the title is decoded by a static helper before
        // any field of this instance exists.
        super(formTitle());
        // This label buffer is 28 bytes (constants[40]), with index expressions running 0 through
        // 27. The field it labels is built here but not appended, so it stays outside the form
        // until the type check at the end or itemStateChanged inserts it.
        byte[] levelLabelBuffer = new byte[constants[40]];
        levelLabelBuffer[constants[0]] = (byte) constants[0];
        levelLabelBuffer[constants[8]] = (byte) constants[41];
        levelLabelBuffer[constants[7]] = (byte) constants[0];
        levelLabelBuffer[constants[11]] = (byte) constants[42];
        levelLabelBuffer[constants[13]] = (byte) constants[0];
        levelLabelBuffer[constants[5]] = (byte) constants[43];
        levelLabelBuffer[constants[15]] = (byte) constants[0];
        levelLabelBuffer[constants[6]] = (byte) constants[44];
        levelLabelBuffer[constants[17]] = (byte) constants[0];
        levelLabelBuffer[constants[18]] = (byte) constants[37];
        levelLabelBuffer[constants[20]] = (byte) constants[0];
        levelLabelBuffer[constants[21]] = (byte) constants[10];
        levelLabelBuffer[constants[23]] = (byte) constants[38];
        levelLabelBuffer[constants[24]] = (byte) constants[45];
        levelLabelBuffer[constants[26]] = (byte) constants[0];
        levelLabelBuffer[constants[27]] = (byte) constants[16];
        levelLabelBuffer[constants[29]] = (byte) constants[0];
        levelLabelBuffer[constants[30]] = (byte) constants[37];
        levelLabelBuffer[constants[32]] = (byte) constants[0];
        levelLabelBuffer[constants[33]] = (byte) constants[46];
        levelLabelBuffer[constants[9]] = (byte) constants[0];
        levelLabelBuffer[constants[47]] = (byte) constants[48];
        levelLabelBuffer[constants[2]] = (byte) constants[0];
        levelLabelBuffer[constants[49]] = (byte) constants[50];
        levelLabelBuffer[constants[51]] = (byte) constants[0];
        levelLabelBuffer[constants[52]] = (byte) constants[53];
        levelLabelBuffer[constants[54]] = (byte) constants[0];
        levelLabelBuffer[constants[55]] = (byte) constants[37];
        // The TextField arguments are label, initial text, maximum size and constraints. Here the
        // size is 2 and the constraint is 2, which is TextField.NUMERIC. An initial text that is
        // too long or not numeric makes the constructor throw IllegalArgumentException, so level
        // must lie between -9 and 99.
        levelField = new TextField(StringDecoder.pairsToString(levelLabelBuffer), String.valueOf(level),
                constants[7], constants[7]);

        // This label buffer is 42 bytes (constants[56]), with index expressions running 0 through
        // 41. Like the level field, the size field is created here without being appended.
        byte[] sizeLabelBuffer = new byte[constants[56]];
        sizeLabelBuffer[constants[0]] = (byte) constants[0];
        sizeLabelBuffer[constants[8]] = (byte) constants[35];
        sizeLabelBuffer[constants[7]] = (byte) constants[0];
        sizeLabelBuffer[constants[11]] = (byte) constants[12];
        sizeLabelBuffer[constants[13]] = (byte) constants[38];
        sizeLabelBuffer[constants[5]] = (byte) constants[57];
        sizeLabelBuffer[constants[15]] = (byte) constants[0];
        sizeLabelBuffer[constants[6]] = (byte) constants[37];
        sizeLabelBuffer[constants[17]] = (byte) constants[8];
        sizeLabelBuffer[constants[18]] = (byte) constants[30];
        sizeLabelBuffer[constants[20]] = (byte) constants[38];
        sizeLabelBuffer[constants[21]] = (byte) constants[58];
        sizeLabelBuffer[constants[23]] = (byte) constants[0];
        sizeLabelBuffer[constants[24]] = (byte) constants[16];
        sizeLabelBuffer[constants[26]] = (byte) constants[0];
        sizeLabelBuffer[constants[27]] = (byte) constants[37];
        sizeLabelBuffer[constants[29]] = (byte) constants[8];
        sizeLabelBuffer[constants[30]] = (byte) constants[30];
        sizeLabelBuffer[constants[32]] = (byte) constants[38];
        sizeLabelBuffer[constants[33]] = (byte) constants[59];
        sizeLabelBuffer[constants[9]] = (byte) constants[0];
        sizeLabelBuffer[constants[47]] = (byte) constants[37];
        sizeLabelBuffer[constants[2]] = (byte) constants[8];
        sizeLabelBuffer[constants[49]] = (byte) constants[30];
        sizeLabelBuffer[constants[51]] = (byte) constants[0];
        sizeLabelBuffer[constants[52]] = (byte) constants[48];
        sizeLabelBuffer[constants[54]] = (byte) constants[0];
        sizeLabelBuffer[constants[55]] = (byte) constants[43];
        sizeLabelBuffer[constants[40]] = (byte) constants[0];
        sizeLabelBuffer[constants[60]] = (byte) constants[44];
        sizeLabelBuffer[constants[38]] = (byte) constants[0];
        sizeLabelBuffer[constants[61]] = (byte) constants[37];
        sizeLabelBuffer[constants[37]] = (byte) constants[0];
        sizeLabelBuffer[constants[62]] = (byte) constants[63];
        sizeLabelBuffer[constants[64]] = (byte) constants[0];
        sizeLabelBuffer[constants[65]] = (byte) constants[37];
        sizeLabelBuffer[constants[66]] = (byte) constants[0];
        sizeLabelBuffer[constants[67]] = (byte) constants[68];
        sizeLabelBuffer[constants[69]] = (byte) constants[0];
        sizeLabelBuffer[constants[70]] = (byte) constants[71];
        sizeLabelBuffer[constants[72]] = (byte) constants[0];
        sizeLabelBuffer[constants[73]] = (byte) constants[37];
        // The field is numeric with room for two characters. String.valueOf(size) must fit that
        // limit, so a stored size outside -9 to 99 would make this constructor throw.
        sizeField = new TextField(StringDecoder.pairsToString(sizeLabelBuffer), String.valueOf(size),
                constants[7], constants[7]);

        // The mode group title buffer is 26 bytes (constants[54]). Each option buffer below is 6
        // bytes (constants[15]), with indices 0 through 5.
        byte[] modeTitleBuffer = new byte[constants[54]];
        modeTitleBuffer[constants[0]] = (byte) constants[0];
        modeTitleBuffer[constants[8]] = (byte) constants[74];
        modeTitleBuffer[constants[7]] = (byte) constants[38];
        modeTitleBuffer[constants[11]] = (byte) constants[75];
        modeTitleBuffer[constants[13]] = (byte) constants[0];
        modeTitleBuffer[constants[5]] = (byte) constants[37];
        modeTitleBuffer[constants[15]] = (byte) constants[8];
        modeTitleBuffer[constants[6]] = (byte) constants[30];
        modeTitleBuffer[constants[17]] = (byte) constants[0];
        modeTitleBuffer[constants[18]] = (byte) constants[14];
        modeTitleBuffer[constants[20]] = (byte) constants[0];
        modeTitleBuffer[constants[21]] = (byte) constants[37];
        modeTitleBuffer[constants[23]] = (byte) constants[0];
        modeTitleBuffer[constants[24]] = (byte) constants[76];
        modeTitleBuffer[constants[26]] = (byte) constants[0];
        modeTitleBuffer[constants[27]] = (byte) constants[36];
        modeTitleBuffer[constants[29]] = (byte) constants[0];
        modeTitleBuffer[constants[30]] = (byte) constants[46];
        modeTitleBuffer[constants[32]] = (byte) constants[0];
        modeTitleBuffer[constants[33]] = (byte) constants[37];
        modeTitleBuffer[constants[9]] = (byte) constants[0];
        modeTitleBuffer[constants[47]] = (byte) constants[77];
        modeTitleBuffer[constants[2]] = (byte) constants[0];
        modeTitleBuffer[constants[49]] = (byte) constants[78];
        modeTitleBuffer[constants[51]] = (byte) constants[0];
        modeTitleBuffer[constants[52]] = (byte) constants[79];
        String modeTitle = StringDecoder.pairsToString(modeTitleBuffer);
        // constants[8] is 1, which is Choice.EXCLUSIVE. Exactly one option is always selected, so
        // getSelectedIndex on save returns 0 or 1 and never -1.
        int modeChoiceType = constants[8];
        // Two options. The save path maps index 0 to enabled being true and index 1 to enabled
        // being false.
        String[] modeOptions = new String[constants[7]];
        int modeIndex0 = constants[0];
        byte[] modeOption0Buffer = new byte[constants[15]];
        modeOption0Buffer[constants[0]] = (byte) constants[0];
        modeOption0Buffer[constants[8]] = (byte) constants[80];
        modeOption0Buffer[constants[7]] = (byte) constants[38];
        modeOption0Buffer[constants[11]] = (byte) constants[58];
        modeOption0Buffer[constants[13]] = (byte) constants[0];
        modeOption0Buffer[constants[5]] = (byte) constants[25];
        modeOptions[modeIndex0] = StringDecoder.pairsToString(modeOption0Buffer);
        int modeIndex1 = constants[8];
        byte[] modeOption1Buffer = new byte[constants[15]];
        modeOption1Buffer[constants[0]] = (byte) constants[0];
        modeOption1Buffer[constants[8]] = (byte) constants[74];
        modeOption1Buffer[constants[7]] = (byte) constants[38];
        modeOption1Buffer[constants[11]] = (byte) constants[81];
        modeOption1Buffer[constants[13]] = (byte) constants[0];
        modeOption1Buffer[constants[5]] = (byte) constants[25];
        modeOptions[modeIndex1] = StringDecoder.pairsToString(modeOption1Buffer);
        // A null image array gives text-only options. The option strings come from the array
        // filled just above.
        modeGroup = new ChoiceGroup(modeTitle, modeChoiceType, modeOptions, null);
        // This is the first item appended, so it sits at index 0. The level and size insertions
        // count on this fixed position.
        append(modeGroup);

        // The rows label buffer is 26 bytes, with indices 0 through 25. The rows field shows the
        // stored value even when enabled is false, but that value is ignored on save in that case.
        byte[] rowsLabelBuffer = new byte[constants[54]];
        rowsLabelBuffer[constants[0]] = (byte) constants[0];
        rowsLabelBuffer[constants[8]] = (byte) constants[82];
        rowsLabelBuffer[constants[7]] = (byte) constants[0];
        rowsLabelBuffer[constants[11]] = (byte) constants[14];
        rowsLabelBuffer[constants[13]] = (byte) constants[38];
        rowsLabelBuffer[constants[5]] = (byte) constants[83];
        rowsLabelBuffer[constants[15]] = (byte) constants[0];
        rowsLabelBuffer[constants[6]] = (byte) constants[37];
        rowsLabelBuffer[constants[17]] = (byte) constants[0];
        rowsLabelBuffer[constants[18]] = (byte) constants[19];
        rowsLabelBuffer[constants[20]] = (byte) constants[0];
        rowsLabelBuffer[constants[21]] = (byte) constants[22];
        rowsLabelBuffer[constants[23]] = (byte) constants[0];
        rowsLabelBuffer[constants[24]] = (byte) constants[25];
        rowsLabelBuffer[constants[26]] = (byte) constants[0];
        rowsLabelBuffer[constants[27]] = (byte) constants[28];
        rowsLabelBuffer[constants[29]] = (byte) constants[0];
        rowsLabelBuffer[constants[30]] = (byte) constants[37];
        rowsLabelBuffer[constants[32]] = (byte) constants[0];
        rowsLabelBuffer[constants[33]] = (byte) constants[77];
        rowsLabelBuffer[constants[9]] = (byte) constants[0];
        rowsLabelBuffer[constants[47]] = (byte) constants[78];
        rowsLabelBuffer[constants[2]] = (byte) constants[0];
        rowsLabelBuffer[constants[49]] = (byte) constants[53];
        rowsLabelBuffer[constants[51]] = (byte) constants[0];
        rowsLabelBuffer[constants[52]] = (byte) constants[37];
        // Numeric with room for two characters. The default "-1" fits both limits. On save, only
        // values from 0 to 23 are accepted, and only while the mode option at index 0 is chosen.
        rowsField = new TextField(StringDecoder.pairsToString(rowsLabelBuffer), String.valueOf(rows),
                constants[7], constants[7]);
        append(rowsField);

        // The cols label buffer is 28 bytes (constants[40]), with indices 0 through 27. The label
        // bytes differ from the rows label only in their values, not in the way they are laid out.
        byte[] colsLabelBuffer = new byte[constants[40]];
        colsLabelBuffer[constants[0]] = (byte) constants[0];
        colsLabelBuffer[constants[8]] = (byte) constants[84];
        colsLabelBuffer[constants[7]] = (byte) constants[0];
        colsLabelBuffer[constants[11]] = (byte) constants[12];
        colsLabelBuffer[constants[13]] = (byte) constants[0];
        colsLabelBuffer[constants[5]] = (byte) constants[85];
        colsLabelBuffer[constants[15]] = (byte) constants[0];
        colsLabelBuffer[constants[6]] = (byte) constants[25];
        colsLabelBuffer[constants[17]] = (byte) constants[0];
        colsLabelBuffer[constants[18]] = (byte) constants[37];
        colsLabelBuffer[constants[20]] = (byte) constants[0];
        colsLabelBuffer[constants[21]] = (byte) constants[19];
        colsLabelBuffer[constants[23]] = (byte) constants[0];
        colsLabelBuffer[constants[24]] = (byte) constants[22];
        colsLabelBuffer[constants[26]] = (byte) constants[0];
        colsLabelBuffer[constants[27]] = (byte) constants[25];
        colsLabelBuffer[constants[29]] = (byte) constants[0];
        colsLabelBuffer[constants[30]] = (byte) constants[28];
        colsLabelBuffer[constants[32]] = (byte) constants[0];
        colsLabelBuffer[constants[33]] = (byte) constants[37];
        colsLabelBuffer[constants[9]] = (byte) constants[0];
        colsLabelBuffer[constants[47]] = (byte) constants[77];
        colsLabelBuffer[constants[2]] = (byte) constants[0];
        colsLabelBuffer[constants[49]] = (byte) constants[78];
        colsLabelBuffer[constants[51]] = (byte) constants[0];
        colsLabelBuffer[constants[52]] = (byte) constants[53];
        colsLabelBuffer[constants[54]] = (byte) constants[0];
        colsLabelBuffer[constants[55]] = (byte) constants[37];
        // Numeric with room for two characters. On save, the accepted range is 0 to 59, checked
        // after rows, so a bad rows value is reported first.
        colsField = new TextField(StringDecoder.pairsToString(colsLabelBuffer), String.valueOf(cols),
                constants[7], constants[7]);
        append(colsField);

        // The score label buffer is 34 bytes (constants[64]), with indices 0 through 33.
        byte[] scoreLabelBuffer = new byte[constants[64]];
        scoreLabelBuffer[constants[0]] = (byte) constants[0];
        scoreLabelBuffer[constants[8]] = (byte) constants[86];
        scoreLabelBuffer[constants[7]] = (byte) constants[0];
        scoreLabelBuffer[constants[11]] = (byte) constants[22];
        scoreLabelBuffer[constants[13]] = (byte) constants[0];
        scoreLabelBuffer[constants[5]] = (byte) constants[37];
        scoreLabelBuffer[constants[15]] = (byte) constants[0];
        scoreLabelBuffer[constants[6]] = (byte) constants[10];
        scoreLabelBuffer[constants[17]] = (byte) constants[8];
        scoreLabelBuffer[constants[18]] = (byte) constants[87];
        scoreLabelBuffer[constants[20]] = (byte) constants[38];
        scoreLabelBuffer[constants[21]] = (byte) constants[88];
        scoreLabelBuffer[constants[23]] = (byte) constants[0];
        scoreLabelBuffer[constants[24]] = (byte) constants[10];
        scoreLabelBuffer[constants[26]] = (byte) constants[0];
        scoreLabelBuffer[constants[27]] = (byte) constants[37];
        scoreLabelBuffer[constants[29]] = (byte) constants[0];
        scoreLabelBuffer[constants[30]] = (byte) constants[76];
        scoreLabelBuffer[constants[32]] = (byte) constants[0];
        scoreLabelBuffer[constants[33]] = (byte) constants[89];
        scoreLabelBuffer[constants[9]] = (byte) constants[0];
        scoreLabelBuffer[constants[47]] = (byte) constants[14];
        scoreLabelBuffer[constants[2]] = (byte) constants[0];
        scoreLabelBuffer[constants[49]] = (byte) constants[37];
        scoreLabelBuffer[constants[51]] = (byte) constants[8];
        scoreLabelBuffer[constants[52]] = (byte) constants[30];
        scoreLabelBuffer[constants[54]] = (byte) constants[0];
        scoreLabelBuffer[constants[55]] = (byte) constants[36];
        scoreLabelBuffer[constants[40]] = (byte) constants[0];
        scoreLabelBuffer[constants[60]] = (byte) constants[14];
        scoreLabelBuffer[constants[38]] = (byte) constants[0];
        scoreLabelBuffer[constants[61]] = (byte) constants[53];
        scoreLabelBuffer[constants[37]] = (byte) constants[0];
        scoreLabelBuffer[constants[62]] = (byte) constants[37];
        // The maximum size here is constants[20], which is 10, and the constraint is numeric. The
        // default of 1000 takes four characters, leaving room for up to ten digits, or a minus
        // sign and nine digits.
        scoreField = new TextField(StringDecoder.pairsToString(scoreLabelBuffer), String.valueOf(score),
                constants[20], constants[7]);
        append(scoreField);

        // The name label buffer is 24 bytes (constants[51]). Unlike most buffers in this class,
        // its first slot is set from constants[8] rather than constants[0].
        byte[] nameLabelBuffer = new byte[constants[51]];
        nameLabelBuffer[constants[0]] = (byte) constants[8];
        nameLabelBuffer[constants[8]] = (byte) constants[29];
        nameLabelBuffer[constants[7]] = (byte) constants[38];
        nameLabelBuffer[constants[11]] = (byte) constants[90];
        nameLabelBuffer[constants[13]] = (byte) constants[0];
        nameLabelBuffer[constants[5]] = (byte) constants[14];
        nameLabelBuffer[constants[15]] = (byte) constants[0];
        nameLabelBuffer[constants[6]] = (byte) constants[37];
        nameLabelBuffer[constants[17]] = (byte) constants[0];
        nameLabelBuffer[constants[18]] = (byte) constants[25];
        nameLabelBuffer[constants[20]] = (byte) constants[0];
        nameLabelBuffer[constants[21]] = (byte) constants[12];
        nameLabelBuffer[constants[23]] = (byte) constants[38];
        nameLabelBuffer[constants[24]] = (byte) constants[91];
        nameLabelBuffer[constants[26]] = (byte) constants[0];
        nameLabelBuffer[constants[27]] = (byte) constants[37];
        nameLabelBuffer[constants[29]] = (byte) constants[0];
        nameLabelBuffer[constants[30]] = (byte) constants[76];
        nameLabelBuffer[constants[32]] = (byte) constants[0];
        nameLabelBuffer[constants[33]] = (byte) constants[36];
        nameLabelBuffer[constants[9]] = (byte) constants[0];
        nameLabelBuffer[constants[47]] = (byte) constants[53];
        nameLabelBuffer[constants[2]] = (byte) constants[0];
        nameLabelBuffer[constants[49]] = (byte) constants[37];
        // The maximum size is constants[37], which is 32, and the constraint is 0, which is
        // TextField.ANY. An initial playerName longer than 32 characters, for example one read
        // from a record, would make this constructor throw IllegalArgumentException.
        nameField = new TextField(StringDecoder.pairsToString(nameLabelBuffer), playerName,
                constants[37], constants[0]);
        append(nameField);

        // The min label buffer is 26 bytes. Its bytes are assigned the same way as the max label
        // below, and only a few values differ between the two.
        byte[] minLabelBuffer = new byte[constants[54]];
        minLabelBuffer[constants[0]] = (byte) constants[0];
        minLabelBuffer[constants[8]] = (byte) constants[92];
        minLabelBuffer[constants[7]] = (byte) constants[0];
        minLabelBuffer[constants[11]] = (byte) constants[48];
        minLabelBuffer[constants[13]] = (byte) constants[0];
        minLabelBuffer[constants[5]] = (byte) constants[16];
        minLabelBuffer[constants[15]] = (byte) constants[0];
        minLabelBuffer[constants[6]] = (byte) constants[37];
        minLabelBuffer[constants[17]] = (byte) constants[0];
        minLabelBuffer[constants[18]] = (byte) constants[76];
        minLabelBuffer[constants[20]] = (byte) constants[0];
        minLabelBuffer[constants[21]] = (byte) constants[89];
        minLabelBuffer[constants[23]] = (byte) constants[0];
        minLabelBuffer[constants[24]] = (byte) constants[14];
        minLabelBuffer[constants[26]] = (byte) constants[0];
        minLabelBuffer[constants[27]] = (byte) constants[37];
        minLabelBuffer[constants[29]] = (byte) constants[8];
        minLabelBuffer[constants[30]] = (byte) constants[30];
        minLabelBuffer[constants[32]] = (byte) constants[0];
        minLabelBuffer[constants[33]] = (byte) constants[36];
        minLabelBuffer[constants[9]] = (byte) constants[0];
        minLabelBuffer[constants[47]] = (byte) constants[14];
        minLabelBuffer[constants[2]] = (byte) constants[0];
        minLabelBuffer[constants[49]] = (byte) constants[53];
        minLabelBuffer[constants[51]] = (byte) constants[0];
        minLabelBuffer[constants[52]] = (byte) constants[37];
        // Numeric with room for three characters, so the default of 72 fits. On save this value
        // goes through WorldState.isValidMap before anything is committed.
        minField = new TextField(StringDecoder.pairsToString(minLabelBuffer), String.valueOf(minValue),
                constants[11], constants[7]);
        append(minField);

        // The max label buffer is 26 bytes, with indices 0 through 25.
        byte[] maxLabelBuffer = new byte[constants[54]];
        maxLabelBuffer[constants[0]] = (byte) constants[0];
        maxLabelBuffer[constants[8]] = (byte) constants[93];
        maxLabelBuffer[constants[7]] = (byte) constants[0];
        maxLabelBuffer[constants[11]] = (byte) constants[12];
        maxLabelBuffer[constants[13]] = (byte) constants[0];
        maxLabelBuffer[constants[5]] = (byte) constants[22];
        maxLabelBuffer[constants[15]] = (byte) constants[0];
        maxLabelBuffer[constants[6]] = (byte) constants[37];
        maxLabelBuffer[constants[17]] = (byte) constants[0];
        maxLabelBuffer[constants[18]] = (byte) constants[76];
        maxLabelBuffer[constants[20]] = (byte) constants[0];
        maxLabelBuffer[constants[21]] = (byte) constants[89];
        maxLabelBuffer[constants[23]] = (byte) constants[0];
        maxLabelBuffer[constants[24]] = (byte) constants[14];
        maxLabelBuffer[constants[26]] = (byte) constants[0];
        maxLabelBuffer[constants[27]] = (byte) constants[37];
        maxLabelBuffer[constants[29]] = (byte) constants[8];
        maxLabelBuffer[constants[30]] = (byte) constants[30];
        maxLabelBuffer[constants[32]] = (byte) constants[0];
        maxLabelBuffer[constants[33]] = (byte) constants[36];
        maxLabelBuffer[constants[9]] = (byte) constants[0];
        maxLabelBuffer[constants[47]] = (byte) constants[14];
        maxLabelBuffer[constants[2]] = (byte) constants[0];
        maxLabelBuffer[constants[49]] = (byte) constants[53];
        maxLabelBuffer[constants[51]] = (byte) constants[0];
        maxLabelBuffer[constants[52]] = (byte) constants[37];
        // Numeric with room for three characters. The default of 22 fits, and a saved value is not
        // checked further.
        maxField = new TextField(StringDecoder.pairsToString(maxLabelBuffer), String.valueOf(maxValue),
                constants[11], constants[7]);
        append(maxField);

        // The delay label buffer is 30 bytes (constants[38]), with indices 0 through 29.
        byte[] delayLabelBuffer = new byte[constants[38]];
        delayLabelBuffer[constants[0]] = (byte) constants[0];
        delayLabelBuffer[constants[8]] = (byte) constants[92];
        delayLabelBuffer[constants[7]] = (byte) constants[0];
        delayLabelBuffer[constants[11]] = (byte) constants[48];
        delayLabelBuffer[constants[13]] = (byte) constants[0];
        delayLabelBuffer[constants[5]] = (byte) constants[16];
        delayLabelBuffer[constants[15]] = (byte) constants[0];
        delayLabelBuffer[constants[6]] = (byte) constants[37];
        delayLabelBuffer[constants[17]] = (byte) constants[0];
        delayLabelBuffer[constants[18]] = (byte) constants[31];
        delayLabelBuffer[constants[20]] = (byte) constants[0];
        delayLabelBuffer[constants[21]] = (byte) constants[48];
        delayLabelBuffer[constants[23]] = (byte) constants[0];
        delayLabelBuffer[constants[24]] = (byte) constants[43];
        delayLabelBuffer[constants[26]] = (byte) constants[0];
        delayLabelBuffer[constants[27]] = (byte) constants[12];
        delayLabelBuffer[constants[29]] = (byte) constants[0];
        delayLabelBuffer[constants[30]] = (byte) constants[37];
        delayLabelBuffer[constants[32]] = (byte) constants[0];
        delayLabelBuffer[constants[33]] = (byte) constants[34];
        delayLabelBuffer[constants[9]] = (byte) constants[38];
        delayLabelBuffer[constants[47]] = (byte) constants[94];
        delayLabelBuffer[constants[2]] = (byte) constants[0];
        delayLabelBuffer[constants[49]] = (byte) constants[43];
        delayLabelBuffer[constants[51]] = (byte) constants[0];
        delayLabelBuffer[constants[52]] = (byte) constants[44];
        delayLabelBuffer[constants[54]] = (byte) constants[0];
        delayLabelBuffer[constants[55]] = (byte) constants[53];
        delayLabelBuffer[constants[40]] = (byte) constants[0];
        delayLabelBuffer[constants[60]] = (byte) constants[37];
        // Numeric with room for three characters. The default "-1" fits.
        delayField = new TextField(StringDecoder.pairsToString(delayLabelBuffer), String.valueOf(delay),
                constants[11], constants[7]);
        append(delayField);

        // The limit label buffer is 30 bytes. Its value bytes match the delay label except in its
        // second slot, which comes from constants[93] instead of constants[92].
        byte[] limitLabelBuffer = new byte[constants[38]];
        limitLabelBuffer[constants[0]] = (byte) constants[0];
        limitLabelBuffer[constants[8]] = (byte) constants[93];
        limitLabelBuffer[constants[7]] = (byte) constants[0];
        limitLabelBuffer[constants[11]] = (byte) constants[12];
        limitLabelBuffer[constants[13]] = (byte) constants[0];
        limitLabelBuffer[constants[5]] = (byte) constants[22];
        limitLabelBuffer[constants[15]] = (byte) constants[0];
        limitLabelBuffer[constants[6]] = (byte) constants[37];
        limitLabelBuffer[constants[17]] = (byte) constants[0];
        limitLabelBuffer[constants[18]] = (byte) constants[31];
        limitLabelBuffer[constants[20]] = (byte) constants[0];
        limitLabelBuffer[constants[21]] = (byte) constants[48];
        limitLabelBuffer[constants[23]] = (byte) constants[0];
        limitLabelBuffer[constants[24]] = (byte) constants[43];
        limitLabelBuffer[constants[26]] = (byte) constants[0];
        limitLabelBuffer[constants[27]] = (byte) constants[12];
        limitLabelBuffer[constants[29]] = (byte) constants[0];
        limitLabelBuffer[constants[30]] = (byte) constants[37];
        limitLabelBuffer[constants[32]] = (byte) constants[0];
        limitLabelBuffer[constants[33]] = (byte) constants[34];
        limitLabelBuffer[constants[9]] = (byte) constants[38];
        limitLabelBuffer[constants[47]] = (byte) constants[94];
        limitLabelBuffer[constants[2]] = (byte) constants[0];
        limitLabelBuffer[constants[49]] = (byte) constants[43];
        limitLabelBuffer[constants[51]] = (byte) constants[0];
        limitLabelBuffer[constants[52]] = (byte) constants[44];
        limitLabelBuffer[constants[54]] = (byte) constants[0];
        limitLabelBuffer[constants[55]] = (byte) constants[53];
        limitLabelBuffer[constants[40]] = (byte) constants[0];
        limitLabelBuffer[constants[60]] = (byte) constants[37];
        // The constraint is 0, which is TextField.ANY, so letters can be entered. Integer.parseInt
        // then throws on save, and the outer catch shows the error alert without changing any
        // static.
        limitField = new TextField(StringDecoder.pairsToString(limitLabelBuffer), String.valueOf(limit),
                constants[11], constants[0]);
        append(limitField);

        // The timeout label buffer is 48 bytes (constants[95]), with index expressions running 0
        // through 47.
        byte[] timeoutLabelBuffer = new byte[constants[95]];
        timeoutLabelBuffer[constants[0]] = (byte) constants[0];
        timeoutLabelBuffer[constants[8]] = (byte) constants[92];
        timeoutLabelBuffer[constants[7]] = (byte) constants[0];
        timeoutLabelBuffer[constants[11]] = (byte) constants[48];
        timeoutLabelBuffer[constants[13]] = (byte) constants[0];
        timeoutLabelBuffer[constants[5]] = (byte) constants[16];
        timeoutLabelBuffer[constants[15]] = (byte) constants[0];
        timeoutLabelBuffer[constants[6]] = (byte) constants[37];
        timeoutLabelBuffer[constants[17]] = (byte) constants[0];
        timeoutLabelBuffer[constants[18]] = (byte) constants[96];
        timeoutLabelBuffer[constants[20]] = (byte) constants[0];
        timeoutLabelBuffer[constants[21]] = (byte) constants[74];
        timeoutLabelBuffer[constants[23]] = (byte) constants[8];
        timeoutLabelBuffer[constants[24]] = (byte) constants[29];
        timeoutLabelBuffer[constants[26]] = (byte) constants[0];
        timeoutLabelBuffer[constants[27]] = (byte) constants[37];
        timeoutLabelBuffer[constants[29]] = (byte) constants[0];
        timeoutLabelBuffer[constants[30]] = (byte) constants[72];
        timeoutLabelBuffer[constants[32]] = (byte) constants[0];
        timeoutLabelBuffer[constants[33]] = (byte) constants[43];
        timeoutLabelBuffer[constants[9]] = (byte) constants[0];
        timeoutLabelBuffer[constants[47]] = (byte) constants[34];
        timeoutLabelBuffer[constants[2]] = (byte) constants[0];
        timeoutLabelBuffer[constants[49]] = (byte) constants[37];
        timeoutLabelBuffer[constants[51]] = (byte) constants[8];
        timeoutLabelBuffer[constants[52]] = (byte) constants[30];
        timeoutLabelBuffer[constants[54]] = (byte) constants[0];
        timeoutLabelBuffer[constants[55]] = (byte) constants[97];
        timeoutLabelBuffer[constants[40]] = (byte) constants[0];
        timeoutLabelBuffer[constants[60]] = (byte) constants[43];
        timeoutLabelBuffer[constants[38]] = (byte) constants[0];
        timeoutLabelBuffer[constants[61]] = (byte) constants[12];
        timeoutLabelBuffer[constants[37]] = (byte) constants[0];
        timeoutLabelBuffer[constants[62]] = (byte) constants[37];
        timeoutLabelBuffer[constants[64]] = (byte) constants[0];
        timeoutLabelBuffer[constants[65]] = (byte) constants[98];
        timeoutLabelBuffer[constants[66]] = (byte) constants[0];
        timeoutLabelBuffer[constants[67]] = (byte) constants[22];
        timeoutLabelBuffer[constants[69]] = (byte) constants[0];
        timeoutLabelBuffer[constants[70]] = (byte) constants[97];
        timeoutLabelBuffer[constants[72]] = (byte) constants[0];
        timeoutLabelBuffer[constants[73]] = (byte) constants[14];
        timeoutLabelBuffer[constants[56]] = (byte) constants[0];
        timeoutLabelBuffer[constants[63]] = (byte) constants[73];
        timeoutLabelBuffer[constants[99]] = (byte) constants[0];
        timeoutLabelBuffer[constants[100]] = (byte) constants[53];
        timeoutLabelBuffer[constants[101]] = (byte) constants[0];
        timeoutLabelBuffer[constants[102]] = (byte) constants[37];
        // Numeric with room for three characters, so Short.parseShort never overflows on this
        // input. The parsed value is later checked against WorldState and may be replaced by -1.
        timeoutField = new TextField(StringDecoder.pairsToString(timeoutLabelBuffer), String.valueOf(timeout),
                constants[11], constants[7]);
        append(timeoutField);

        // The style title buffer is 24 bytes. The six option buffers below are 18 or 14 bytes
        // long, and the last one is 20.
        byte[] styleTitleBuffer = new byte[constants[51]];
        styleTitleBuffer[constants[0]] = (byte) constants[0];
        styleTitleBuffer[constants[8]] = (byte) constants[19];
        styleTitleBuffer[constants[7]] = (byte) constants[0];
        styleTitleBuffer[constants[11]] = (byte) constants[22];
        styleTitleBuffer[constants[13]] = (byte) constants[0];
        styleTitleBuffer[constants[5]] = (byte) constants[25];
        styleTitleBuffer[constants[15]] = (byte) constants[0];
        styleTitleBuffer[constants[6]] = (byte) constants[28];
        styleTitleBuffer[constants[17]] = (byte) constants[0];
        styleTitleBuffer[constants[18]] = (byte) constants[37];
        styleTitleBuffer[constants[20]] = (byte) constants[0];
        styleTitleBuffer[constants[21]] = (byte) constants[46];
        styleTitleBuffer[constants[23]] = (byte) constants[0];
        styleTitleBuffer[constants[24]] = (byte) constants[22];
        styleTitleBuffer[constants[26]] = (byte) constants[0];
        styleTitleBuffer[constants[27]] = (byte) constants[48];
        styleTitleBuffer[constants[29]] = (byte) constants[0];
        styleTitleBuffer[constants[30]] = (byte) constants[37];
        styleTitleBuffer[constants[32]] = (byte) constants[8];
        styleTitleBuffer[constants[33]] = (byte) constants[30];
        styleTitleBuffer[constants[9]] = (byte) constants[38];
        styleTitleBuffer[constants[47]] = (byte) constants[59];
        styleTitleBuffer[constants[2]] = (byte) constants[0];
        styleTitleBuffer[constants[49]] = (byte) constants[79];
        String styleTitle = StringDecoder.pairsToString(styleTitleBuffer);
        // Choice.EXCLUSIVE, so exactly one style is selected. setSelectedIndex(style, true) in the
        // constructor must receive 0 to 5.
        int styleChoiceType = constants[8];
        // constants[15] is 6, so style values run from 0 to 5. The same constant caps weight on
        // save, but the two uses are independent.
        String[] styleOptions = new String[constants[15]];
        int styleIndex0 = constants[0];
        byte[] styleOption0Buffer = new byte[constants[32]];
        styleOption0Buffer[constants[0]] = (byte) constants[0];
        styleOption0Buffer[constants[8]] = (byte) constants[93];
        styleOption0Buffer[constants[7]] = (byte) constants[0];
        styleOption0Buffer[constants[11]] = (byte) constants[28];
        styleOption0Buffer[constants[13]] = (byte) constants[0];
        styleOption0Buffer[constants[5]] = (byte) constants[37];
        styleOption0Buffer[constants[15]] = (byte) constants[0];
        styleOption0Buffer[constants[6]] = (byte) constants[25];
        styleOption0Buffer[constants[17]] = (byte) constants[38];
        styleOption0Buffer[constants[18]] = (byte) constants[75];
        styleOption0Buffer[constants[20]] = (byte) constants[0];
        styleOption0Buffer[constants[21]] = (byte) constants[37];
        styleOption0Buffer[constants[23]] = (byte) constants[0];
        styleOption0Buffer[constants[24]] = (byte) constants[46];
        styleOption0Buffer[constants[26]] = (byte) constants[0];
        styleOption0Buffer[constants[27]] = (byte) constants[22];
        styleOption0Buffer[constants[29]] = (byte) constants[0];
        styleOption0Buffer[constants[30]] = (byte) constants[48];
        styleOptions[styleIndex0] = StringDecoder.pairsToString(styleOption0Buffer);
        int styleIndex1 = constants[8];
        byte[] styleOption1Buffer = new byte[constants[26]];
        styleOption1Buffer[constants[0]] = (byte) constants[0];
        styleOption1Buffer[constants[8]] = (byte) constants[77];
        styleOption1Buffer[constants[7]] = (byte) constants[8];
        styleOption1Buffer[constants[11]] = (byte) constants[87];
        styleOption1Buffer[constants[13]] = (byte) constants[38];
        styleOption1Buffer[constants[5]] = (byte) constants[103];
        styleOption1Buffer[constants[15]] = (byte) constants[0];
        styleOption1Buffer[constants[6]] = (byte) constants[14];
        styleOption1Buffer[constants[17]] = (byte) constants[0];
        styleOption1Buffer[constants[18]] = (byte) constants[37];
        styleOption1Buffer[constants[20]] = (byte) constants[0];
        styleOption1Buffer[constants[21]] = (byte) constants[104];
        styleOption1Buffer[constants[23]] = (byte) constants[0];
        styleOption1Buffer[constants[24]] = (byte) constants[86];
        styleOptions[styleIndex1] = StringDecoder.pairsToString(styleOption1Buffer);
        int styleIndex2 = constants[7];
        byte[] styleOption2Buffer = new byte[constants[26]];
        styleOption2Buffer[constants[0]] = (byte) constants[0];
        styleOption2Buffer[constants[8]] = (byte) constants[77];
        styleOption2Buffer[constants[7]] = (byte) constants[8];
        styleOption2Buffer[constants[11]] = (byte) constants[87];
        styleOption2Buffer[constants[13]] = (byte) constants[38];
        styleOption2Buffer[constants[5]] = (byte) constants[103];
        styleOption2Buffer[constants[15]] = (byte) constants[0];
        styleOption2Buffer[constants[6]] = (byte) constants[14];
        styleOption2Buffer[constants[17]] = (byte) constants[0];
        styleOption2Buffer[constants[18]] = (byte) constants[37];
        styleOption2Buffer[constants[20]] = (byte) constants[0];
        styleOption2Buffer[constants[21]] = (byte) constants[105];
        styleOption2Buffer[constants[23]] = (byte) constants[0];
        styleOption2Buffer[constants[24]] = (byte) constants[86];
        styleOptions[styleIndex2] = StringDecoder.pairsToString(styleOption2Buffer);
        int styleIndex3 = constants[11];
        byte[] styleOption3Buffer = new byte[constants[26]];
        styleOption3Buffer[constants[0]] = (byte) constants[0];
        styleOption3Buffer[constants[8]] = (byte) constants[77];
        styleOption3Buffer[constants[7]] = (byte) constants[8];
        styleOption3Buffer[constants[11]] = (byte) constants[87];
        styleOption3Buffer[constants[13]] = (byte) constants[38];
        styleOption3Buffer[constants[5]] = (byte) constants[103];
        styleOption3Buffer[constants[15]] = (byte) constants[0];
        styleOption3Buffer[constants[6]] = (byte) constants[14];
        styleOption3Buffer[constants[17]] = (byte) constants[0];
        styleOption3Buffer[constants[18]] = (byte) constants[37];
        styleOption3Buffer[constants[20]] = (byte) constants[0];
        styleOption3Buffer[constants[21]] = (byte) constants[106];
        styleOption3Buffer[constants[23]] = (byte) constants[0];
        styleOption3Buffer[constants[24]] = (byte) constants[86];
        styleOptions[styleIndex3] = StringDecoder.pairsToString(styleOption3Buffer);
        int styleIndex4 = constants[13];
        byte[] styleOption4Buffer = new byte[constants[26]];
        styleOption4Buffer[constants[0]] = (byte) constants[0];
        styleOption4Buffer[constants[8]] = (byte) constants[77];
        styleOption4Buffer[constants[7]] = (byte) constants[8];
        styleOption4Buffer[constants[11]] = (byte) constants[87];
        styleOption4Buffer[constants[13]] = (byte) constants[38];
        styleOption4Buffer[constants[5]] = (byte) constants[103];
        styleOption4Buffer[constants[15]] = (byte) constants[0];
        styleOption4Buffer[constants[6]] = (byte) constants[14];
        styleOption4Buffer[constants[17]] = (byte) constants[0];
        styleOption4Buffer[constants[18]] = (byte) constants[37];
        styleOption4Buffer[constants[20]] = (byte) constants[0];
        styleOption4Buffer[constants[21]] = (byte) constants[107];
        styleOption4Buffer[constants[23]] = (byte) constants[0];
        styleOption4Buffer[constants[24]] = (byte) constants[86];
        styleOptions[styleIndex4] = StringDecoder.pairsToString(styleOption4Buffer);
        int styleIndex5 = constants[5];
        byte[] styleOption5Buffer = new byte[constants[9]];
        styleOption5Buffer[constants[0]] = (byte) constants[0];
        styleOption5Buffer[constants[8]] = (byte) constants[92];
        styleOption5Buffer[constants[7]] = (byte) constants[0];
        styleOption5Buffer[constants[11]] = (byte) constants[22];
        styleOption5Buffer[constants[13]] = (byte) constants[0];
        styleOption5Buffer[constants[5]] = (byte) constants[48];
        styleOption5Buffer[constants[15]] = (byte) constants[0];
        styleOption5Buffer[constants[6]] = (byte) constants[37];
        styleOption5Buffer[constants[17]] = (byte) constants[0];
        styleOption5Buffer[constants[18]] = (byte) constants[25];
        styleOption5Buffer[constants[20]] = (byte) constants[38];
        styleOption5Buffer[constants[21]] = (byte) constants[45];
        styleOption5Buffer[constants[23]] = (byte) constants[0];
        styleOption5Buffer[constants[24]] = (byte) constants[25];
        styleOption5Buffer[constants[26]] = (byte) constants[0];
        styleOption5Buffer[constants[27]] = (byte) constants[37];
        styleOption5Buffer[constants[29]] = (byte) constants[0];
        styleOption5Buffer[constants[30]] = (byte) constants[10];
        styleOption5Buffer[constants[32]] = (byte) constants[38];
        styleOption5Buffer[constants[33]] = (byte) constants[108];
        styleOptions[styleIndex5] = StringDecoder.pairsToString(styleOption5Buffer);
        // The appended group takes index 10. typeGroup goes right after it at index 11, which is
        // why the level and size inserts use 12 and 13.
        styleGroup = new ChoiceGroup(styleTitle, styleChoiceType, styleOptions, null);
        append(styleGroup);

        // The type title buffer is 30 bytes. Its three option buffers are 24, 18 and 22 bytes
        // long.
        byte[] typeTitleBuffer = new byte[constants[38]];
        typeTitleBuffer[constants[0]] = (byte) constants[0];
        typeTitleBuffer[constants[8]] = (byte) constants[41];
        typeTitleBuffer[constants[7]] = (byte) constants[0];
        typeTitleBuffer[constants[11]] = (byte) constants[78];
        typeTitleBuffer[constants[13]] = (byte) constants[0];
        typeTitleBuffer[constants[5]] = (byte) constants[37];
        typeTitleBuffer[constants[15]] = (byte) constants[0];
        typeTitleBuffer[constants[6]] = (byte) constants[43];
        typeTitleBuffer[constants[17]] = (byte) constants[0];
        typeTitleBuffer[constants[18]] = (byte) constants[42];
        typeTitleBuffer[constants[20]] = (byte) constants[0];
        typeTitleBuffer[constants[21]] = (byte) constants[43];
        typeTitleBuffer[constants[23]] = (byte) constants[0];
        typeTitleBuffer[constants[24]] = (byte) constants[44];
        typeTitleBuffer[constants[26]] = (byte) constants[0];
        typeTitleBuffer[constants[27]] = (byte) constants[37];
        typeTitleBuffer[constants[29]] = (byte) constants[0];
        typeTitleBuffer[constants[30]] = (byte) constants[10];
        typeTitleBuffer[constants[32]] = (byte) constants[38];
        typeTitleBuffer[constants[33]] = (byte) constants[45];
        typeTitleBuffer[constants[9]] = (byte) constants[0];
        typeTitleBuffer[constants[47]] = (byte) constants[16];
        typeTitleBuffer[constants[2]] = (byte) constants[0];
        typeTitleBuffer[constants[49]] = (byte) constants[37];
        typeTitleBuffer[constants[51]] = (byte) constants[0];
        typeTitleBuffer[constants[52]] = (byte) constants[74];
        typeTitleBuffer[constants[54]] = (byte) constants[0];
        typeTitleBuffer[constants[55]] = (byte) constants[80];
        typeTitleBuffer[constants[40]] = (byte) constants[0];
        typeTitleBuffer[constants[60]] = (byte) constants[79];
        String typeTitle = StringDecoder.pairsToString(typeTitleBuffer);
        int typeChoiceType = constants[8];
        // There are three type options, and index 2 (constants[7]) is the one that shows the level
        // and size fields. The constructor and itemStateChanged both test for that index.
        String[] typeOptions = new String[constants[11]];
        int typeIndex0 = constants[0];
        byte[] typeOption0Buffer = new byte[constants[51]];
        typeOption0Buffer[constants[0]] = (byte) constants[0];
        typeOption0Buffer[constants[8]] = (byte) constants[1];
        typeOption0Buffer[constants[7]] = (byte) constants[0];
        typeOption0Buffer[constants[11]] = (byte) constants[22];
        typeOption0Buffer[constants[13]] = (byte) constants[38];
        typeOption0Buffer[constants[5]] = (byte) constants[109];
        typeOption0Buffer[constants[15]] = (byte) constants[0];
        typeOption0Buffer[constants[6]] = (byte) constants[37];
        typeOption0Buffer[constants[17]] = (byte) constants[0];
        typeOption0Buffer[constants[18]] = (byte) constants[43];
        typeOption0Buffer[constants[20]] = (byte) constants[0];
        typeOption0Buffer[constants[21]] = (byte) constants[12];
        typeOption0Buffer[constants[23]] = (byte) constants[0];
        typeOption0Buffer[constants[24]] = (byte) constants[14];
        typeOption0Buffer[constants[26]] = (byte) constants[38];
        typeOption0Buffer[constants[27]] = (byte) constants[110];
        typeOption0Buffer[constants[29]] = (byte) constants[0];
        typeOption0Buffer[constants[30]] = (byte) constants[46];
        typeOption0Buffer[constants[32]] = (byte) constants[0];
        typeOption0Buffer[constants[33]] = (byte) constants[37];
        typeOption0Buffer[constants[9]] = (byte) constants[0];
        typeOption0Buffer[constants[47]] = (byte) constants[34];
        typeOption0Buffer[constants[2]] = (byte) constants[38];
        typeOption0Buffer[constants[49]] = (byte) constants[111];
        typeOptions[typeIndex0] = StringDecoder.pairsToString(typeOption0Buffer);
        int typeIndex1 = constants[8];
        byte[] typeOption1Buffer = new byte[constants[32]];
        typeOption1Buffer[constants[0]] = (byte) constants[0];
        typeOption1Buffer[constants[8]] = (byte) constants[77];
        typeOption1Buffer[constants[7]] = (byte) constants[38];
        typeOption1Buffer[constants[11]] = (byte) constants[112];
        typeOption1Buffer[constants[13]] = (byte) constants[0];
        typeOption1Buffer[constants[5]] = (byte) constants[43];
        typeOption1Buffer[constants[15]] = (byte) constants[0];
        typeOption1Buffer[constants[6]] = (byte) constants[44];
        typeOption1Buffer[constants[17]] = (byte) constants[0];
        typeOption1Buffer[constants[18]] = (byte) constants[37];
        typeOption1Buffer[constants[20]] = (byte) constants[0];
        typeOption1Buffer[constants[21]] = (byte) constants[48];
        typeOption1Buffer[constants[23]] = (byte) constants[0];
        typeOption1Buffer[constants[24]] = (byte) constants[22];
        typeOption1Buffer[constants[26]] = (byte) constants[0];
        typeOption1Buffer[constants[27]] = (byte) constants[25];
        typeOption1Buffer[constants[29]] = (byte) constants[0];
        typeOption1Buffer[constants[30]] = (byte) constants[28];
        typeOptions[typeIndex1] = StringDecoder.pairsToString(typeOption1Buffer);
        int typeIndex2 = constants[7];
        byte[] typeOption2Buffer = new byte[constants[2]];
        typeOption2Buffer[constants[0]] = (byte) constants[0];
        typeOption2Buffer[constants[8]] = (byte) constants[41];
        typeOption2Buffer[constants[7]] = (byte) constants[0];
        typeOption2Buffer[constants[11]] = (byte) constants[12];
        typeOption2Buffer[constants[13]] = (byte) constants[38];
        typeOption2Buffer[constants[5]] = (byte) constants[58];
        typeOption2Buffer[constants[15]] = (byte) constants[0];
        typeOption2Buffer[constants[6]] = (byte) constants[43];
        typeOption2Buffer[constants[17]] = (byte) constants[0];
        typeOption2Buffer[constants[18]] = (byte) constants[37];
        typeOption2Buffer[constants[20]] = (byte) constants[0];
        typeOption2Buffer[constants[21]] = (byte) constants[34];
        typeOption2Buffer[constants[23]] = (byte) constants[0];
        typeOption2Buffer[constants[24]] = (byte) constants[36];
        typeOption2Buffer[constants[26]] = (byte) constants[0];
        typeOption2Buffer[constants[27]] = (byte) constants[37];
        typeOption2Buffer[constants[29]] = (byte) constants[0];
        typeOption2Buffer[constants[30]] = (byte) constants[76];
        typeOption2Buffer[constants[32]] = (byte) constants[0];
        typeOption2Buffer[constants[33]] = (byte) constants[36];
        typeOption2Buffer[constants[9]] = (byte) constants[0];
        typeOption2Buffer[constants[47]] = (byte) constants[46];
        typeOptions[typeIndex2] = StringDecoder.pairsToString(typeOption2Buffer);
        // The appended group sits at index 11. itemStateChanged watches this group only, comparing
        // the item by reference.
        typeGroup = new ChoiceGroup(typeTitle, typeChoiceType, typeOptions, null);
        append(typeGroup);

        // The order title buffer is 38 bytes (constants[69]). Its two option buffers are 18 and 24
        // bytes long.
        byte[] orderTitleBuffer = new byte[constants[69]];
        orderTitleBuffer[constants[0]] = (byte) constants[0];
        orderTitleBuffer[constants[8]] = (byte) constants[41];
        orderTitleBuffer[constants[7]] = (byte) constants[38];
        orderTitleBuffer[constants[11]] = (byte) constants[113];
        orderTitleBuffer[constants[13]] = (byte) constants[0];
        orderTitleBuffer[constants[5]] = (byte) constants[22];
        orderTitleBuffer[constants[15]] = (byte) constants[0];
        orderTitleBuffer[constants[6]] = (byte) constants[37];
        orderTitleBuffer[constants[17]] = (byte) constants[0];
        orderTitleBuffer[constants[18]] = (byte) constants[25];
        orderTitleBuffer[constants[20]] = (byte) constants[0];
        orderTitleBuffer[constants[21]] = (byte) constants[12];
        orderTitleBuffer[constants[23]] = (byte) constants[0];
        orderTitleBuffer[constants[24]] = (byte) constants[14];
        orderTitleBuffer[constants[26]] = (byte) constants[38];
        orderTitleBuffer[constants[27]] = (byte) constants[113];
        orderTitleBuffer[constants[29]] = (byte) constants[0];
        orderTitleBuffer[constants[30]] = (byte) constants[22];
        orderTitleBuffer[constants[32]] = (byte) constants[0];
        orderTitleBuffer[constants[33]] = (byte) constants[37];
        orderTitleBuffer[constants[9]] = (byte) constants[0];
        orderTitleBuffer[constants[47]] = (byte) constants[14];
        orderTitleBuffer[constants[2]] = (byte) constants[0];
        orderTitleBuffer[constants[49]] = (byte) constants[25];
        orderTitleBuffer[constants[51]] = (byte) constants[0];
        orderTitleBuffer[constants[52]] = (byte) constants[114];
        orderTitleBuffer[constants[54]] = (byte) constants[0];
        orderTitleBuffer[constants[55]] = (byte) constants[46];
        orderTitleBuffer[constants[40]] = (byte) constants[0];
        orderTitleBuffer[constants[60]] = (byte) constants[37];
        orderTitleBuffer[constants[38]] = (byte) constants[0];
        orderTitleBuffer[constants[61]] = (byte) constants[25];
        orderTitleBuffer[constants[37]] = (byte) constants[0];
        orderTitleBuffer[constants[62]] = (byte) constants[12];
        orderTitleBuffer[constants[64]] = (byte) constants[0];
        orderTitleBuffer[constants[65]] = (byte) constants[115];
        orderTitleBuffer[constants[66]] = (byte) constants[0];
        orderTitleBuffer[constants[67]] = (byte) constants[79];
        String orderTitle = StringDecoder.pairsToString(orderTitleBuffer);
        int orderChoiceType = constants[8];
        // There are two order options, so order is 0 or 1. The first option's bytes match the
        // second type option, and the second matches the first type option.
        String[] orderOptions = new String[constants[7]];
        int orderIndex0 = constants[0];
        byte[] orderOption0Buffer = new byte[constants[32]];
        orderOption0Buffer[constants[0]] = (byte) constants[0];
        orderOption0Buffer[constants[8]] = (byte) constants[77];
        orderOption0Buffer[constants[7]] = (byte) constants[38];
        orderOption0Buffer[constants[11]] = (byte) constants[112];
        orderOption0Buffer[constants[13]] = (byte) constants[0];
        orderOption0Buffer[constants[5]] = (byte) constants[43];
        orderOption0Buffer[constants[15]] = (byte) constants[0];
        orderOption0Buffer[constants[6]] = (byte) constants[44];
        orderOption0Buffer[constants[17]] = (byte) constants[0];
        orderOption0Buffer[constants[18]] = (byte) constants[37];
        orderOption0Buffer[constants[20]] = (byte) constants[0];
        orderOption0Buffer[constants[21]] = (byte) constants[48];
        orderOption0Buffer[constants[23]] = (byte) constants[0];
        orderOption0Buffer[constants[24]] = (byte) constants[22];
        orderOption0Buffer[constants[26]] = (byte) constants[0];
        orderOption0Buffer[constants[27]] = (byte) constants[25];
        orderOption0Buffer[constants[29]] = (byte) constants[0];
        orderOption0Buffer[constants[30]] = (byte) constants[28];
        orderOptions[orderIndex0] = StringDecoder.pairsToString(orderOption0Buffer);
        int orderIndex1 = constants[8];
        byte[] orderOption1Buffer = new byte[constants[51]];
        orderOption1Buffer[constants[0]] = (byte) constants[0];
        orderOption1Buffer[constants[8]] = (byte) constants[1];
        orderOption1Buffer[constants[7]] = (byte) constants[0];
        orderOption1Buffer[constants[11]] = (byte) constants[22];
        orderOption1Buffer[constants[13]] = (byte) constants[38];
        orderOption1Buffer[constants[5]] = (byte) constants[109];
        orderOption1Buffer[constants[15]] = (byte) constants[0];
        orderOption1Buffer[constants[6]] = (byte) constants[37];
        orderOption1Buffer[constants[17]] = (byte) constants[0];
        orderOption1Buffer[constants[18]] = (byte) constants[43];
        orderOption1Buffer[constants[20]] = (byte) constants[0];
        orderOption1Buffer[constants[21]] = (byte) constants[12];
        orderOption1Buffer[constants[23]] = (byte) constants[0];
        orderOption1Buffer[constants[24]] = (byte) constants[14];
        orderOption1Buffer[constants[26]] = (byte) constants[38];
        orderOption1Buffer[constants[27]] = (byte) constants[110];
        orderOption1Buffer[constants[29]] = (byte) constants[0];
        orderOption1Buffer[constants[30]] = (byte) constants[46];
        orderOption1Buffer[constants[32]] = (byte) constants[0];
        orderOption1Buffer[constants[33]] = (byte) constants[37];
        orderOption1Buffer[constants[9]] = (byte) constants[0];
        orderOption1Buffer[constants[47]] = (byte) constants[34];
        orderOption1Buffer[constants[2]] = (byte) constants[38];
        orderOption1Buffer[constants[49]] = (byte) constants[111];
        orderOptions[orderIndex1] = StringDecoder.pairsToString(orderOption1Buffer);
        // Appended at index 12 when the level and size fields are absent, or pushed to 14 when
        // they are present.
        orderGroup = new ChoiceGroup(orderTitle, orderChoiceType, orderOptions, null);
        append(orderGroup);

        // The flags title buffer is 24 bytes, and its bytes match the second order option. The
        // three option buffers are 28 bytes each (constants[40]).
        byte[] flagsTitleBuffer = new byte[constants[51]];
        flagsTitleBuffer[constants[0]] = (byte) constants[0];
        flagsTitleBuffer[constants[8]] = (byte) constants[1];
        flagsTitleBuffer[constants[7]] = (byte) constants[0];
        flagsTitleBuffer[constants[11]] = (byte) constants[22];
        flagsTitleBuffer[constants[13]] = (byte) constants[38];
        flagsTitleBuffer[constants[5]] = (byte) constants[109];
        flagsTitleBuffer[constants[15]] = (byte) constants[0];
        flagsTitleBuffer[constants[6]] = (byte) constants[37];
        flagsTitleBuffer[constants[17]] = (byte) constants[0];
        flagsTitleBuffer[constants[18]] = (byte) constants[43];
        flagsTitleBuffer[constants[20]] = (byte) constants[0];
        flagsTitleBuffer[constants[21]] = (byte) constants[12];
        flagsTitleBuffer[constants[23]] = (byte) constants[0];
        flagsTitleBuffer[constants[24]] = (byte) constants[14];
        flagsTitleBuffer[constants[26]] = (byte) constants[38];
        flagsTitleBuffer[constants[27]] = (byte) constants[110];
        flagsTitleBuffer[constants[29]] = (byte) constants[0];
        flagsTitleBuffer[constants[30]] = (byte) constants[46];
        flagsTitleBuffer[constants[32]] = (byte) constants[0];
        flagsTitleBuffer[constants[33]] = (byte) constants[37];
        flagsTitleBuffer[constants[9]] = (byte) constants[0];
        flagsTitleBuffer[constants[47]] = (byte) constants[34];
        flagsTitleBuffer[constants[2]] = (byte) constants[38];
        flagsTitleBuffer[constants[49]] = (byte) constants[111];
        String flagsTitle = StringDecoder.pairsToString(flagsTitleBuffer);
        // constants[7] is 2, which is Choice.MULTIPLE, so each of the three boxes is checked on
        // its own. Box 0 maps to hintOn, box 1 to soundOn and box 2 to vibrateOn.
        int flagsChoiceType = constants[7];
        // Three options, matching the three isSelected calls on save and the three
        // setSelectedIndex calls at the end of the constructor.
        String[] flagsOptions = new String[constants[11]];
        int flagsIndex0 = constants[0];
        byte[] flagsOption0Buffer = new byte[constants[40]];
        flagsOption0Buffer[constants[0]] = (byte) constants[0];
        flagsOption0Buffer[constants[8]] = (byte) constants[1];
        flagsOption0Buffer[constants[7]] = (byte) constants[0];
        flagsOption0Buffer[constants[11]] = (byte) constants[22];
        flagsOption0Buffer[constants[13]] = (byte) constants[38];
        flagsOption0Buffer[constants[5]] = (byte) constants[109];
        flagsOption0Buffer[constants[15]] = (byte) constants[0];
        flagsOption0Buffer[constants[6]] = (byte) constants[37];
        flagsOption0Buffer[constants[17]] = (byte) constants[0];
        flagsOption0Buffer[constants[18]] = (byte) constants[43];
        flagsOption0Buffer[constants[20]] = (byte) constants[0];
        flagsOption0Buffer[constants[21]] = (byte) constants[34];
        flagsOption0Buffer[constants[23]] = (byte) constants[0];
        flagsOption0Buffer[constants[24]] = (byte) constants[37];
        flagsOption0Buffer[constants[26]] = (byte) constants[8];
        flagsOption0Buffer[constants[27]] = (byte) constants[30];
        flagsOption0Buffer[constants[29]] = (byte) constants[0];
        flagsOption0Buffer[constants[30]] = (byte) constants[97];
        flagsOption0Buffer[constants[32]] = (byte) constants[0];
        flagsOption0Buffer[constants[33]] = (byte) constants[43];
        flagsOption0Buffer[constants[9]] = (byte) constants[0];
        flagsOption0Buffer[constants[47]] = (byte) constants[12];
        flagsOption0Buffer[constants[2]] = (byte) constants[0];
        flagsOption0Buffer[constants[49]] = (byte) constants[37];
        flagsOption0Buffer[constants[51]] = (byte) constants[0];
        flagsOption0Buffer[constants[52]] = (byte) constants[74];
        flagsOption0Buffer[constants[54]] = (byte) constants[0];
        flagsOption0Buffer[constants[55]] = (byte) constants[19];
        flagsOptions[flagsIndex0] = StringDecoder.pairsToString(flagsOption0Buffer);
        int flagsIndex1 = constants[8];
        byte[] flagsOption1Buffer = new byte[constants[40]];
        flagsOption1Buffer[constants[0]] = (byte) constants[0];
        flagsOption1Buffer[constants[8]] = (byte) constants[1];
        flagsOption1Buffer[constants[7]] = (byte) constants[0];
        flagsOption1Buffer[constants[11]] = (byte) constants[22];
        flagsOption1Buffer[constants[13]] = (byte) constants[38];
        flagsOption1Buffer[constants[5]] = (byte) constants[109];
        flagsOption1Buffer[constants[15]] = (byte) constants[0];
        flagsOption1Buffer[constants[6]] = (byte) constants[37];
        flagsOption1Buffer[constants[17]] = (byte) constants[0];
        flagsOption1Buffer[constants[18]] = (byte) constants[43];
        flagsOption1Buffer[constants[20]] = (byte) constants[0];
        flagsOption1Buffer[constants[21]] = (byte) constants[34];
        flagsOption1Buffer[constants[23]] = (byte) constants[0];
        flagsOption1Buffer[constants[24]] = (byte) constants[37];
        flagsOption1Buffer[constants[26]] = (byte) constants[8];
        flagsOption1Buffer[constants[27]] = (byte) constants[30];
        flagsOption1Buffer[constants[29]] = (byte) constants[0];
        flagsOption1Buffer[constants[30]] = (byte) constants[97];
        flagsOption1Buffer[constants[32]] = (byte) constants[0];
        flagsOption1Buffer[constants[33]] = (byte) constants[43];
        flagsOption1Buffer[constants[9]] = (byte) constants[0];
        flagsOption1Buffer[constants[47]] = (byte) constants[12];
        flagsOption1Buffer[constants[2]] = (byte) constants[0];
        flagsOption1Buffer[constants[49]] = (byte) constants[37];
        flagsOption1Buffer[constants[51]] = (byte) constants[0];
        flagsOption1Buffer[constants[52]] = (byte) constants[74];
        flagsOption1Buffer[constants[54]] = (byte) constants[0];
        flagsOption1Buffer[constants[55]] = (byte) constants[96];
        flagsOptions[flagsIndex1] = StringDecoder.pairsToString(flagsOption1Buffer);
        int flagsIndex2 = constants[7];
        byte[] flagsOption2Buffer = new byte[constants[40]];
        flagsOption2Buffer[constants[0]] = (byte) constants[0];
        flagsOption2Buffer[constants[8]] = (byte) constants[1];
        flagsOption2Buffer[constants[7]] = (byte) constants[0];
        flagsOption2Buffer[constants[11]] = (byte) constants[22];
        flagsOption2Buffer[constants[13]] = (byte) constants[38];
        flagsOption2Buffer[constants[5]] = (byte) constants[109];
        flagsOption2Buffer[constants[15]] = (byte) constants[0];
        flagsOption2Buffer[constants[6]] = (byte) constants[37];
        flagsOption2Buffer[constants[17]] = (byte) constants[0];
        flagsOption2Buffer[constants[18]] = (byte) constants[43];
        flagsOption2Buffer[constants[20]] = (byte) constants[0];
        flagsOption2Buffer[constants[21]] = (byte) constants[34];
        flagsOption2Buffer[constants[23]] = (byte) constants[0];
        flagsOption2Buffer[constants[24]] = (byte) constants[37];
        flagsOption2Buffer[constants[26]] = (byte) constants[0];
        flagsOption2Buffer[constants[27]] = (byte) constants[76];
        flagsOption2Buffer[constants[29]] = (byte) constants[0];
        flagsOption2Buffer[constants[30]] = (byte) constants[89];
        flagsOption2Buffer[constants[32]] = (byte) constants[0];
        flagsOption2Buffer[constants[33]] = (byte) constants[14];
        flagsOption2Buffer[constants[9]] = (byte) constants[0];
        flagsOption2Buffer[constants[47]] = (byte) constants[37];
        flagsOption2Buffer[constants[2]] = (byte) constants[8];
        flagsOption2Buffer[constants[49]] = (byte) constants[30];
        flagsOption2Buffer[constants[51]] = (byte) constants[0];
        flagsOption2Buffer[constants[52]] = (byte) constants[36];
        flagsOption2Buffer[constants[54]] = (byte) constants[0];
        flagsOption2Buffer[constants[55]] = (byte) constants[14];
        flagsOptions[flagsIndex2] = StringDecoder.pairsToString(flagsOption2Buffer);
        // Appended at index 13, or 15 when the type at index 2 has inserted the two extra fields.
        flagsGroup = new ChoiceGroup(flagsTitle, flagsChoiceType, flagsOptions, null);
        append(flagsGroup);

        // The scheme title buffer is 38 bytes. Its two option buffers are 22 and 14 bytes long.
        byte[] schemeTitleBuffer = new byte[constants[69]];
        schemeTitleBuffer[constants[0]] = (byte) constants[0];
        schemeTitleBuffer[constants[8]] = (byte) constants[41];
        schemeTitleBuffer[constants[7]] = (byte) constants[0];
        schemeTitleBuffer[constants[11]] = (byte) constants[12];
        schemeTitleBuffer[constants[13]] = (byte) constants[0];
        schemeTitleBuffer[constants[5]] = (byte) constants[14];
        schemeTitleBuffer[constants[15]] = (byte) constants[38];
        schemeTitleBuffer[constants[6]] = (byte) constants[110];
        schemeTitleBuffer[constants[17]] = (byte) constants[0];
        schemeTitleBuffer[constants[18]] = (byte) constants[46];
        schemeTitleBuffer[constants[20]] = (byte) constants[0];
        schemeTitleBuffer[constants[21]] = (byte) constants[37];
        schemeTitleBuffer[constants[23]] = (byte) constants[0];
        schemeTitleBuffer[constants[24]] = (byte) constants[34];
        schemeTitleBuffer[constants[26]] = (byte) constants[38];
        schemeTitleBuffer[constants[27]] = (byte) constants[111];
        schemeTitleBuffer[constants[29]] = (byte) constants[0];
        schemeTitleBuffer[constants[30]] = (byte) constants[37];
        schemeTitleBuffer[constants[32]] = (byte) constants[8];
        schemeTitleBuffer[constants[33]] = (byte) constants[30];
        schemeTitleBuffer[constants[9]] = (byte) constants[0];
        schemeTitleBuffer[constants[47]] = (byte) constants[97];
        schemeTitleBuffer[constants[2]] = (byte) constants[0];
        schemeTitleBuffer[constants[49]] = (byte) constants[43];
        schemeTitleBuffer[constants[51]] = (byte) constants[0];
        schemeTitleBuffer[constants[52]] = (byte) constants[12];
        schemeTitleBuffer[constants[54]] = (byte) constants[0];
        schemeTitleBuffer[constants[55]] = (byte) constants[37];
        schemeTitleBuffer[constants[40]] = (byte) constants[0];
        schemeTitleBuffer[constants[60]] = (byte) constants[98];
        schemeTitleBuffer[constants[38]] = (byte) constants[0];
        schemeTitleBuffer[constants[61]] = (byte) constants[22];
        schemeTitleBuffer[constants[37]] = (byte) constants[0];
        schemeTitleBuffer[constants[62]] = (byte) constants[97];
        schemeTitleBuffer[constants[64]] = (byte) constants[0];
        schemeTitleBuffer[constants[65]] = (byte) constants[14];
        schemeTitleBuffer[constants[66]] = (byte) constants[0];
        schemeTitleBuffer[constants[67]] = (byte) constants[79];
        String schemeTitle = StringDecoder.pairsToString(schemeTitleBuffer);
        int schemeChoiceType = constants[8];
        // Two options, so scheme is 0 or 1. Like the other exclusive groups it is seeded with
        // setSelectedIndex(scheme, true).
        String[] schemeOptions = new String[constants[7]];
        int schemeIndex0 = constants[0];
        byte[] schemeOption0Buffer = new byte[constants[2]];
        schemeOption0Buffer[constants[0]] = (byte) constants[0];
        schemeOption0Buffer[constants[8]] = (byte) constants[80];
        schemeOption0Buffer[constants[7]] = (byte) constants[38];
        schemeOption0Buffer[constants[11]] = (byte) constants[116];
        schemeOption0Buffer[constants[13]] = (byte) constants[0];
        schemeOption0Buffer[constants[5]] = (byte) constants[37];
        schemeOption0Buffer[constants[15]] = (byte) constants[0];
        schemeOption0Buffer[constants[6]] = (byte) constants[98];
        schemeOption0Buffer[constants[17]] = (byte) constants[0];
        schemeOption0Buffer[constants[18]] = (byte) constants[22];
        schemeOption0Buffer[constants[20]] = (byte) constants[0];
        schemeOption0Buffer[constants[21]] = (byte) constants[48];
        schemeOption0Buffer[constants[23]] = (byte) constants[0];
        schemeOption0Buffer[constants[24]] = (byte) constants[37];
        schemeOption0Buffer[constants[26]] = (byte) constants[0];
        schemeOption0Buffer[constants[27]] = (byte) constants[117];
        schemeOption0Buffer[constants[29]] = (byte) constants[0];
        schemeOption0Buffer[constants[30]] = (byte) constants[28];
        schemeOption0Buffer[constants[32]] = (byte) constants[0];
        schemeOption0Buffer[constants[33]] = (byte) constants[118];
        schemeOption0Buffer[constants[9]] = (byte) constants[0];
        schemeOption0Buffer[constants[47]] = (byte) constants[118];
        schemeOptions[schemeIndex0] = StringDecoder.pairsToString(schemeOption0Buffer);
        int schemeIndex1 = constants[8];
        byte[] schemeOption1Buffer = new byte[constants[26]];
        schemeOption1Buffer[constants[0]] = (byte) constants[0];
        schemeOption1Buffer[constants[8]] = (byte) constants[80];
        schemeOption1Buffer[constants[7]] = (byte) constants[0];
        schemeOption1Buffer[constants[11]] = (byte) constants[114];
        schemeOption1Buffer[constants[13]] = (byte) constants[0];
        schemeOption1Buffer[constants[5]] = (byte) constants[46];
        schemeOption1Buffer[constants[15]] = (byte) constants[0];
        schemeOption1Buffer[constants[6]] = (byte) constants[37];
        schemeOption1Buffer[constants[17]] = (byte) constants[0];
        schemeOption1Buffer[constants[18]] = (byte) constants[12];
        schemeOption1Buffer[constants[20]] = (byte) constants[38];
        schemeOption1Buffer[constants[21]] = (byte) constants[113];
        schemeOption1Buffer[constants[23]] = (byte) constants[0];
        schemeOption1Buffer[constants[24]] = (byte) constants[25];
        schemeOptions[schemeIndex1] = StringDecoder.pairsToString(schemeOption1Buffer);
        // This is the last choice group before the weight field. Its position shifts by two in the
        // same way as the groups above.
        schemeGroup = new ChoiceGroup(schemeTitle, schemeChoiceType, schemeOptions, null);
        append(schemeGroup);

        // The weight label buffer is 40 bytes (constants[72]), with index expressions running 0
        // through 39.
        byte[] weightLabelBuffer = new byte[constants[72]];
        weightLabelBuffer[constants[0]] = (byte) constants[0];
        weightLabelBuffer[constants[8]] = (byte) constants[19];
        weightLabelBuffer[constants[7]] = (byte) constants[0];
        weightLabelBuffer[constants[11]] = (byte) constants[22];
        weightLabelBuffer[constants[13]] = (byte) constants[0];
        weightLabelBuffer[constants[5]] = (byte) constants[25];
        weightLabelBuffer[constants[15]] = (byte) constants[0];
        weightLabelBuffer[constants[6]] = (byte) constants[28];
        weightLabelBuffer[constants[17]] = (byte) constants[0];
        weightLabelBuffer[constants[18]] = (byte) constants[37];
        weightLabelBuffer[constants[20]] = (byte) constants[0];
        weightLabelBuffer[constants[21]] = (byte) constants[31];
        weightLabelBuffer[constants[23]] = (byte) constants[0];
        weightLabelBuffer[constants[24]] = (byte) constants[48];
        weightLabelBuffer[constants[26]] = (byte) constants[0];
        weightLabelBuffer[constants[27]] = (byte) constants[43];
        weightLabelBuffer[constants[29]] = (byte) constants[0];
        weightLabelBuffer[constants[30]] = (byte) constants[12];
        weightLabelBuffer[constants[32]] = (byte) constants[0];
        weightLabelBuffer[constants[33]] = (byte) constants[37];
        weightLabelBuffer[constants[9]] = (byte) constants[0];
        weightLabelBuffer[constants[47]] = (byte) constants[34];
        weightLabelBuffer[constants[2]] = (byte) constants[38];
        weightLabelBuffer[constants[49]] = (byte) constants[94];
        weightLabelBuffer[constants[51]] = (byte) constants[0];
        weightLabelBuffer[constants[52]] = (byte) constants[43];
        weightLabelBuffer[constants[54]] = (byte) constants[0];
        weightLabelBuffer[constants[55]] = (byte) constants[44];
        weightLabelBuffer[constants[40]] = (byte) constants[0];
        weightLabelBuffer[constants[60]] = (byte) constants[37];
        weightLabelBuffer[constants[38]] = (byte) constants[0];
        weightLabelBuffer[constants[61]] = (byte) constants[16];
        weightLabelBuffer[constants[37]] = (byte) constants[0];
        weightLabelBuffer[constants[62]] = (byte) constants[12];
        weightLabelBuffer[constants[64]] = (byte) constants[0];
        weightLabelBuffer[constants[65]] = (byte) constants[119];
        weightLabelBuffer[constants[66]] = (byte) constants[0];
        weightLabelBuffer[constants[67]] = (byte) constants[53];
        weightLabelBuffer[constants[69]] = (byte) constants[0];
        weightLabelBuffer[constants[70]] = (byte) constants[37];
        // The maximum size is constants[8], which is 1, and the constraint is numeric, so the
        // field holds a single digit. A lone minus sign or an empty field makes Byte.parseByte
        // throw on save. An initial weight outside 0 to 9 could not be shown here.
        weightField = new TextField(StringDecoder.pairsToString(weightLabelBuffer), String.valueOf(weight),
                constants[8], constants[7]);
        append(weightField);

        // The option title buffer is 30 bytes. Its only option buffer is 38 bytes, with indices 0
        // through 37.
        byte[] optionTitleBuffer = new byte[constants[38]];
        optionTitleBuffer[constants[0]] = (byte) constants[0];
        optionTitleBuffer[constants[8]] = (byte) constants[19];
        optionTitleBuffer[constants[7]] = (byte) constants[0];
        optionTitleBuffer[constants[11]] = (byte) constants[10];
        optionTitleBuffer[constants[13]] = (byte) constants[0];
        optionTitleBuffer[constants[5]] = (byte) constants[10];
        optionTitleBuffer[constants[15]] = (byte) constants[0];
        optionTitleBuffer[constants[6]] = (byte) constants[37];
        optionTitleBuffer[constants[17]] = (byte) constants[0];
        optionTitleBuffer[constants[18]] = (byte) constants[16];
        optionTitleBuffer[constants[20]] = (byte) constants[0];
        optionTitleBuffer[constants[21]] = (byte) constants[12];
        optionTitleBuffer[constants[23]] = (byte) constants[38];
        optionTitleBuffer[constants[24]] = (byte) constants[111];
        optionTitleBuffer[constants[26]] = (byte) constants[0];
        optionTitleBuffer[constants[27]] = (byte) constants[37];
        optionTitleBuffer[constants[29]] = (byte) constants[0];
        optionTitleBuffer[constants[30]] = (byte) constants[25];
        optionTitleBuffer[constants[32]] = (byte) constants[0];
        optionTitleBuffer[constants[33]] = (byte) constants[12];
        optionTitleBuffer[constants[9]] = (byte) constants[0];
        optionTitleBuffer[constants[47]] = (byte) constants[22];
        optionTitleBuffer[constants[2]] = (byte) constants[0];
        optionTitleBuffer[constants[49]] = (byte) constants[48];
        optionTitleBuffer[constants[51]] = (byte) constants[0];
        optionTitleBuffer[constants[52]] = (byte) constants[37];
        optionTitleBuffer[constants[54]] = (byte) constants[0];
        optionTitleBuffer[constants[55]] = (byte) constants[96];
        optionTitleBuffer[constants[40]] = (byte) constants[8];
        optionTitleBuffer[constants[60]] = (byte) constants[29];
        String optionTitle = StringDecoder.pairsToString(optionTitleBuffer);
        // Choice.MULTIPLE with one entry gives a single independent checkbox, read on save with
        // isSelected(0).
        int optionChoiceType = constants[7];
        // constants[8] is 1, so the array holds exactly one option string.
        String[] optionOptions = new String[constants[8]];
        int optionIndex0 = constants[0];
        byte[] optionOption0Buffer = new byte[constants[69]];
        optionOption0Buffer[constants[0]] = (byte) constants[0];
        optionOption0Buffer[constants[8]] = (byte) constants[74];
        optionOption0Buffer[constants[7]] = (byte) constants[38];
        optionOption0Buffer[constants[11]] = (byte) constants[75];
        optionOption0Buffer[constants[13]] = (byte) constants[0];
        optionOption0Buffer[constants[5]] = (byte) constants[37];
        optionOption0Buffer[constants[15]] = (byte) constants[0];
        optionOption0Buffer[constants[6]] = (byte) constants[25];
        optionOption0Buffer[constants[17]] = (byte) constants[0];
        optionOption0Buffer[constants[18]] = (byte) constants[12];
        optionOption0Buffer[constants[20]] = (byte) constants[0];
        optionOption0Buffer[constants[21]] = (byte) constants[28];
        optionOption0Buffer[constants[23]] = (byte) constants[0];
        optionOption0Buffer[constants[24]] = (byte) constants[97];
        optionOption0Buffer[constants[26]] = (byte) constants[0];
        optionOption0Buffer[constants[27]] = (byte) constants[25];
        optionOption0Buffer[constants[29]] = (byte) constants[0];
        optionOption0Buffer[constants[30]] = (byte) constants[37];
        optionOption0Buffer[constants[32]] = (byte) constants[0];
        optionOption0Buffer[constants[33]] = (byte) constants[120];
        optionOption0Buffer[constants[9]] = (byte) constants[0];
        optionOption0Buffer[constants[47]] = (byte) constants[48];
        optionOption0Buffer[constants[2]] = (byte) constants[0];
        optionOption0Buffer[constants[49]] = (byte) constants[37];
        optionOption0Buffer[constants[51]] = (byte) constants[0];
        optionOption0Buffer[constants[52]] = (byte) constants[34];
        optionOption0Buffer[constants[54]] = (byte) constants[0];
        optionOption0Buffer[constants[55]] = (byte) constants[36];
        optionOption0Buffer[constants[40]] = (byte) constants[0];
        optionOption0Buffer[constants[60]] = (byte) constants[28];
        optionOption0Buffer[constants[38]] = (byte) constants[0];
        optionOption0Buffer[constants[61]] = (byte) constants[37];
        optionOption0Buffer[constants[37]] = (byte) constants[0];
        optionOption0Buffer[constants[62]] = (byte) constants[76];
        optionOption0Buffer[constants[64]] = (byte) constants[38];
        optionOption0Buffer[constants[65]] = (byte) constants[121];
        optionOption0Buffer[constants[66]] = (byte) constants[0];
        optionOption0Buffer[constants[67]] = (byte) constants[14];
        optionOptions[optionIndex0] = StringDecoder.pairsToString(optionOption0Buffer);
        // This is the last item appended, at index 16 without the level and size fields or 18 with
        // them.
        optionGroup = new ChoiceGroup(optionTitle, optionChoiceType, optionOptions, null);
        append(optionGroup);

        // Level and size fields are only shown for the third type
        if (intEquals(type, constants[7])) {
            // Index 12 comes right after typeGroup at 11. The level field is inserted first so
            // that the size field then lands after it at 13, and orderGroup moves to 14.
            insert(constants[23], levelField);
            insert(constants[24], sizeField);
        }
        // The save label buffer is 8 bytes (constants[17]), with indices 0 through 7.
        byte[] saveCommandTitleBuffer = new byte[constants[17]];
        saveCommandTitleBuffer[constants[0]] = (byte) constants[0];
        saveCommandTitleBuffer[constants[8]] = (byte) constants[122];
        saveCommandTitleBuffer[constants[7]] = (byte) constants[0];
        saveCommandTitleBuffer[constants[11]] = (byte) constants[48];
        saveCommandTitleBuffer[constants[13]] = (byte) constants[0];
        saveCommandTitleBuffer[constants[5]] = (byte) constants[34];
        saveCommandTitleBuffer[constants[15]] = (byte) constants[0];
        saveCommandTitleBuffer[constants[6]] = (byte) constants[114];
        String saveCommandTitle = StringDecoder.pairsToString(saveCommandTitleBuffer);
        // The command type is constants[13], which is 4, or Command.OK, and its priority is 1. The
        // reference is kept so commandAction can recognise this command.
        saveCommand = new Command(saveCommandTitle, constants[13], constants[8]);
        addCommand(saveCommand);
        // The cancel label buffer is 12 bytes (constants[23]), with indices 0 through 11.
        byte[] cancelCommandTitleBuffer = new byte[constants[23]];
        cancelCommandTitleBuffer[constants[0]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[8]] = (byte) constants[35];
        cancelCommandTitleBuffer[constants[7]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[11]] = (byte) constants[48];
        cancelCommandTitleBuffer[constants[13]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[5]] = (byte) constants[43];
        cancelCommandTitleBuffer[constants[15]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[6]] = (byte) constants[10];
        cancelCommandTitleBuffer[constants[17]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[18]] = (byte) constants[114];
        cancelCommandTitleBuffer[constants[20]] = (byte) constants[0];
        cancelCommandTitleBuffer[constants[21]] = (byte) constants[76];
        String cancelCommandTitle = StringDecoder.pairsToString(cancelCommandTitleBuffer);
        // The type is 3, which is Command.CANCEL. The command is not stored, so commandAction
        // handles it as a plain non-save command that goes back to GameCanvas.
        addCommand(new Command(cancelCommandTitle, constants[11], constants[8]));
        // Both listeners are this form, so commandAction and itemStateChanged run on the MIDP
        // event thread for this screen only.
        setCommandListener(this);
        setItemStateListener(this);

        // enabled true selects option 0, and false selects option 1. The selected flag is always
        // true because MIDP ignores setSelectedIndex with false on an exclusive group.
        modeGroup.setSelectedIndex(isNonZero(enabled ? 1 : 0) ? constants[0] : constants[8],
                constants[8] != 0);

        // Each stored index must fit its group, style within 0 to 5, type within 0 to 2, and order
        // and scheme within 0 to 1, or setSelectedIndex throws IndexOutOfBoundsException while the
        // form is being built.
        styleGroup.setSelectedIndex(style, constants[8] != 0);
        typeGroup.setSelectedIndex(type, constants[8] != 0);
        orderGroup.setSelectedIndex(order, constants[8] != 0);
        schemeGroup.setSelectedIndex(scheme, constants[8] != 0);
        // On multiple-choice groups the boolean sets or clears the box at that index. This is how
        // the stored flags are shown without any event being raised.
        optionGroup.setSelectedIndex(constants[0], optionOn);
        // Box indices 0, 1 and 2 (constants[0], constants[8] and constants[7]) must match the
        // isSelected indices read in commandAction.
        flagsGroup.setSelectedIndex(constants[0], hintOn);
        flagsGroup.setSelectedIndex(constants[8], soundOn);
        flagsGroup.setSelectedIndex(constants[7], vibrateOn);
    }

    /**
     * Only saveCommand runs the save path. Any rejection shows an error Alert and returns, and
     * after dismissal MIDP brings this form back, so the user can correct the input. Parse
     * failures anywhere in the outer try reach the outer catch. Write failures have their own
     * catch, which shows the same message. Only a successful save, or a non-save command, reaches
     * the switch to GameCanvas at the end.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // The comparison is by reference, so only the exact Command created in the constructor
        // counts as a save.
        if (refEquals(command, saveCommand)) {
            try {
                // Option 0 gives modeIndex 1 and option 1 gives modeIndex 0. For example, choosing
                // the first mode option makes modeIndex 1, so newEnabled becomes true and rows and
                // cols are parsed below.
                int modeIndex = isZero(modeGroup.getSelectedIndex()) ? constants[8] : constants[0];
                // modeIndex is only ever 0 or 1, so the mask turns it straight into the new
                // enabled flag.
                boolean newEnabled = (modeIndex & 1) != 0;
                // The current values are carried over so that a disabled mode saves rows and cols
                // unchanged, even when their fields hold other text.
                int row = rows;
                int col = cols;
                if (isNonZero(modeIndex)) {
                    // An empty or non-numeric field throws NumberFormatException here, which the
                    // outer catch reports. No static has changed by this point.
                    row = Integer.parseInt(rowsField.getString());
                    col = Integer.parseInt(colsField.getString());
                    // rows is accepted only between 0 and 23 inclusive. For example, 23 passes,
                    // while 24 or the default -1 shows the alert and returns.
                    if (!isNonNegative(row) || !isAtMost(row, constants[49])) {
                        // The alert's title and message are decoded from byte buffers, as the
                        // labels are. The return leaves every static and the record untouched.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] titleBuffer = new byte[constants[15]];
                        titleBuffer[constants[0]] = (byte) constants[0];
                        titleBuffer[constants[8]] = (byte) constants[96];
                        titleBuffer[constants[7]] = (byte) constants[38];
                        titleBuffer[constants[11]] = (byte) constants[124];
                        titleBuffer[constants[13]] = (byte) constants[0];
                        titleBuffer[constants[5]] = (byte) constants[14];
                        String title = StringDecoder.pairsToString(titleBuffer);
                        byte[] messageBuffer = new byte[constants[72]];
                        messageBuffer[constants[0]] = (byte) constants[0];
                        messageBuffer[constants[8]] = (byte) constants[82];
                        messageBuffer[constants[7]] = (byte) constants[0];
                        messageBuffer[constants[11]] = (byte) constants[14];
                        messageBuffer[constants[13]] = (byte) constants[38];
                        messageBuffer[constants[5]] = (byte) constants[83];
                        messageBuffer[constants[15]] = (byte) constants[0];
                        messageBuffer[constants[6]] = (byte) constants[37];
                        messageBuffer[constants[17]] = (byte) constants[0];
                        messageBuffer[constants[18]] = (byte) constants[16];
                        messageBuffer[constants[20]] = (byte) constants[0];
                        messageBuffer[constants[21]] = (byte) constants[12];
                        messageBuffer[constants[23]] = (byte) constants[38];
                        messageBuffer[constants[24]] = (byte) constants[108];
                        messageBuffer[constants[26]] = (byte) constants[0];
                        messageBuffer[constants[27]] = (byte) constants[14];
                        messageBuffer[constants[29]] = (byte) constants[0];
                        messageBuffer[constants[30]] = (byte) constants[37];
                        messageBuffer[constants[32]] = (byte) constants[0];
                        messageBuffer[constants[33]] = (byte) constants[25];
                        messageBuffer[constants[9]] = (byte) constants[38];
                        messageBuffer[constants[47]] = (byte) constants[112];
                        messageBuffer[constants[2]] = (byte) constants[0];
                        messageBuffer[constants[49]] = (byte) constants[37];
                        messageBuffer[constants[51]] = (byte) constants[0];
                        messageBuffer[constants[52]] = (byte) constants[95];
                        messageBuffer[constants[54]] = (byte) constants[0];
                        messageBuffer[constants[55]] = (byte) constants[37];
                        messageBuffer[constants[40]] = (byte) constants[8];
                        messageBuffer[constants[60]] = (byte) constants[30];
                        messageBuffer[constants[38]] = (byte) constants[38];
                        messageBuffer[constants[61]] = (byte) constants[113];
                        messageBuffer[constants[37]] = (byte) constants[0];
                        messageBuffer[constants[62]] = (byte) constants[43];
                        messageBuffer[constants[64]] = (byte) constants[0];
                        messageBuffer[constants[65]] = (byte) constants[37];
                        messageBuffer[constants[66]] = (byte) constants[0];
                        messageBuffer[constants[67]] = (byte) constants[126];
                        messageBuffer[constants[69]] = (byte) constants[0];
                        messageBuffer[constants[70]] = (byte) constants[127];
                        display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBuffer), null,
                                AlertType.ERROR));
                        // Returning after setCurrent keeps this form behind the alert, so nothing
                        // is committed.
                        return;
                    }
                    // cols is accepted only between 0 and 59 inclusive (constants[123]). For
                    // example, 60 is rejected with its own message, using a message buffer of 42
                    // bytes.
                    if (!isNonNegative(col) || !isAtMost(col, constants[123])) {
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] titleBuffer = new byte[constants[15]];
                        titleBuffer[constants[0]] = (byte) constants[0];
                        titleBuffer[constants[8]] = (byte) constants[96];
                        titleBuffer[constants[7]] = (byte) constants[38];
                        titleBuffer[constants[11]] = (byte) constants[124];
                        titleBuffer[constants[13]] = (byte) constants[0];
                        titleBuffer[constants[5]] = (byte) constants[14];
                        String title = StringDecoder.pairsToString(titleBuffer);
                        byte[] messageBuffer = new byte[constants[56]];
                        messageBuffer[constants[0]] = (byte) constants[0];
                        messageBuffer[constants[8]] = (byte) constants[84];
                        messageBuffer[constants[7]] = (byte) constants[0];
                        messageBuffer[constants[11]] = (byte) constants[12];
                        messageBuffer[constants[13]] = (byte) constants[0];
                        messageBuffer[constants[5]] = (byte) constants[85];
                        messageBuffer[constants[15]] = (byte) constants[0];
                        messageBuffer[constants[6]] = (byte) constants[25];
                        messageBuffer[constants[17]] = (byte) constants[0];
                        messageBuffer[constants[18]] = (byte) constants[37];
                        messageBuffer[constants[20]] = (byte) constants[0];
                        messageBuffer[constants[21]] = (byte) constants[16];
                        messageBuffer[constants[23]] = (byte) constants[0];
                        messageBuffer[constants[24]] = (byte) constants[12];
                        messageBuffer[constants[26]] = (byte) constants[38];
                        messageBuffer[constants[27]] = (byte) constants[108];
                        messageBuffer[constants[29]] = (byte) constants[0];
                        messageBuffer[constants[30]] = (byte) constants[14];
                        messageBuffer[constants[32]] = (byte) constants[0];
                        messageBuffer[constants[33]] = (byte) constants[37];
                        messageBuffer[constants[9]] = (byte) constants[0];
                        messageBuffer[constants[47]] = (byte) constants[25];
                        messageBuffer[constants[2]] = (byte) constants[38];
                        messageBuffer[constants[49]] = (byte) constants[112];
                        messageBuffer[constants[51]] = (byte) constants[0];
                        messageBuffer[constants[52]] = (byte) constants[37];
                        messageBuffer[constants[54]] = (byte) constants[0];
                        messageBuffer[constants[55]] = (byte) constants[95];
                        messageBuffer[constants[40]] = (byte) constants[0];
                        messageBuffer[constants[60]] = (byte) constants[37];
                        messageBuffer[constants[38]] = (byte) constants[8];
                        messageBuffer[constants[61]] = (byte) constants[30];
                        messageBuffer[constants[37]] = (byte) constants[38];
                        messageBuffer[constants[62]] = (byte) constants[113];
                        messageBuffer[constants[64]] = (byte) constants[0];
                        messageBuffer[constants[65]] = (byte) constants[43];
                        messageBuffer[constants[66]] = (byte) constants[0];
                        messageBuffer[constants[67]] = (byte) constants[37];
                        messageBuffer[constants[69]] = (byte) constants[0];
                        messageBuffer[constants[70]] = (byte) constants[105];
                        messageBuffer[constants[72]] = (byte) constants[0];
                        messageBuffer[constants[73]] = (byte) constants[125];
                        display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBuffer), null,
                                AlertType.ERROR));
                        return;
                    }
                }
                // Every value is read into a local first. A failure part way through, or a
                // rejected map below, leaves every static as it was.
                int newScore = Integer.parseInt(scoreField.getString());
                // A three-character numeric field holds at most 999 or -99, so parseShort only
                // fails on empty or partial input.
                short newTimeout = Short.parseShort(timeoutField.getString());
                // Exclusive groups always have a selection, so this index is 0 to 5 and fits a
                // byte without loss.
                byte newStyle = (byte) styleGroup.getSelectedIndex();
                byte newType = (byte) typeGroup.getSelectedIndex();
                // The level field is parsed even while it is not in the form, since a removed item
                // keeps its text. Its value is whatever was last typed or seeded in the
                // constructor.
                byte newLevel = Byte.parseByte(levelField.getString());
                int newSize = Integer.parseInt(sizeField.getString());
                // Trimming removes leading and trailing spaces before the name is stored and
                // written with writeUTF.
                String newPlayerName = nameField.getString().trim();
                int newMin = Integer.parseInt(minField.getString());
                int newMax = Integer.parseInt(maxField.getString());
                int newDelay = Integer.parseInt(delayField.getString());
                int newLimit = Integer.parseInt(limitField.getString());
                byte newOrder = (byte) orderGroup.getSelectedIndex();
                byte newScheme = (byte) schemeGroup.getSelectedIndex();
                // Box 0 of the single-entry group. The value is committed to optionOn only after
                // the map check below passes.
                boolean newOptionOn = optionGroup.isSelected(constants[0]);
                byte newWeight = Byte.parseByte(weightField.getString());
                boolean newHintOn = flagsGroup.isSelected(constants[0]);
                boolean newSoundOn = flagsGroup.isSelected(constants[8]);
                boolean newVibrateOn = flagsGroup.isSelected(constants[7]);
                // minValue is checked after every item has been read. A rejected value returns
                // before any setting is assigned, and the write is skipped.
                if (isZero(WorldState.isValidMap(newMin) ? 1 : 0)) {
                    // Reached when WorldState rejects newMin. The message buffer is 62 bytes
                    // (constants[128]), with index expressions running 0 through 61.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] titleBuffer = new byte[constants[15]];
                    titleBuffer[constants[0]] = (byte) constants[0];
                    titleBuffer[constants[8]] = (byte) constants[96];
                    titleBuffer[constants[7]] = (byte) constants[38];
                    titleBuffer[constants[11]] = (byte) constants[124];
                    titleBuffer[constants[13]] = (byte) constants[0];
                    titleBuffer[constants[5]] = (byte) constants[14];
                    String title = StringDecoder.pairsToString(titleBuffer);
                    byte[] messageBuffer = new byte[constants[128]];
                    messageBuffer[constants[0]] = (byte) constants[0];
                    messageBuffer[constants[8]] = (byte) constants[92];
                    messageBuffer[constants[7]] = (byte) constants[0];
                    messageBuffer[constants[11]] = (byte) constants[48];
                    messageBuffer[constants[13]] = (byte) constants[0];
                    messageBuffer[constants[5]] = (byte) constants[16];
                    messageBuffer[constants[15]] = (byte) constants[0];
                    messageBuffer[constants[6]] = (byte) constants[37];
                    messageBuffer[constants[17]] = (byte) constants[0];
                    messageBuffer[constants[18]] = (byte) constants[76];
                    messageBuffer[constants[20]] = (byte) constants[0];
                    messageBuffer[constants[21]] = (byte) constants[89];
                    messageBuffer[constants[23]] = (byte) constants[0];
                    messageBuffer[constants[24]] = (byte) constants[14];
                    messageBuffer[constants[26]] = (byte) constants[0];
                    messageBuffer[constants[27]] = (byte) constants[37];
                    messageBuffer[constants[29]] = (byte) constants[8];
                    messageBuffer[constants[30]] = (byte) constants[30];
                    messageBuffer[constants[32]] = (byte) constants[0];
                    messageBuffer[constants[33]] = (byte) constants[36];
                    messageBuffer[constants[9]] = (byte) constants[0];
                    messageBuffer[constants[47]] = (byte) constants[14];
                    messageBuffer[constants[2]] = (byte) constants[0];
                    messageBuffer[constants[49]] = (byte) constants[37];
                    messageBuffer[constants[51]] = (byte) constants[0];
                    messageBuffer[constants[52]] = (byte) constants[16];
                    messageBuffer[constants[54]] = (byte) constants[0];
                    messageBuffer[constants[55]] = (byte) constants[12];
                    messageBuffer[constants[40]] = (byte) constants[38];
                    messageBuffer[constants[60]] = (byte) constants[108];
                    messageBuffer[constants[38]] = (byte) constants[0];
                    messageBuffer[constants[61]] = (byte) constants[14];
                    messageBuffer[constants[37]] = (byte) constants[0];
                    messageBuffer[constants[62]] = (byte) constants[37];
                    messageBuffer[constants[64]] = (byte) constants[0];
                    messageBuffer[constants[65]] = (byte) constants[76];
                    messageBuffer[constants[66]] = (byte) constants[0];
                    messageBuffer[constants[67]] = (byte) constants[36];
                    messageBuffer[constants[69]] = (byte) constants[0];
                    messageBuffer[constants[70]] = (byte) constants[37];
                    messageBuffer[constants[72]] = (byte) constants[0];
                    messageBuffer[constants[73]] = (byte) constants[46];
                    messageBuffer[constants[56]] = (byte) constants[0];
                    messageBuffer[constants[63]] = (byte) constants[48];
                    messageBuffer[constants[99]] = (byte) constants[0];
                    messageBuffer[constants[100]] = (byte) constants[16];
                    messageBuffer[constants[101]] = (byte) constants[0];
                    messageBuffer[constants[102]] = (byte) constants[37];
                    messageBuffer[constants[95]] = (byte) constants[0];
                    messageBuffer[constants[129]] = (byte) constants[74];
                    messageBuffer[constants[126]] = (byte) constants[0];
                    messageBuffer[constants[127]] = (byte) constants[120];
                    messageBuffer[constants[104]] = (byte) constants[8];
                    messageBuffer[constants[105]] = (byte) constants[87];
                    messageBuffer[constants[106]] = (byte) constants[38];
                    messageBuffer[constants[107]] = (byte) constants[83];
                    messageBuffer[constants[130]] = (byte) constants[0];
                    messageBuffer[constants[125]] = (byte) constants[43];
                    messageBuffer[constants[53]] = (byte) constants[0];
                    messageBuffer[constants[123]] = (byte) constants[44];
                    messageBuffer[constants[68]] = (byte) constants[0];
                    messageBuffer[constants[71]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBuffer), null,
                            AlertType.ERROR));
                    return;
                }
                // From here on the statics hold the new values. If the write below throws, the
                // error alert shows, but these assignments stay in memory and the record keeps its
                // previous contents.
                enabled = newEnabled;
                rows = row;
                cols = col;
                score = newScore;
                timeout = newTimeout;
                style = newStyle;
                type = newType;
                level = newLevel;
                size = newSize;
                playerName = newPlayerName;
                minValue = newMin;
                maxValue = newMax;
                delay = newDelay;
                limit = newLimit;
                order = newOrder;
                scheme = newScheme;
                optionOn = newOptionOn;
                weight = newWeight;
                hintOn = newHintOn;
                soundOn = newSoundOn;
                vibrateOn = newVibrateOn;
                // The check is strictly greater than 6, so 6 stays as it is while 7, 8 and 9
                // become 6. Values below zero are not possible from a one-digit numeric field.
                if (isGreater(weight, constants[15])) weight = (byte) constants[15];
                // constants[0] is 0, so the assignment inside writes false to
                // MainController.session.running whenever the option box was checked.
                if (isNonZero(optionOn ? 1 : 0)) {
                    MainController.session.running = constants[0] != 0;
                }
                // Runs after the map check, so a zero that WorldState accepted is still stored and
                // written as -1.
                if (isZero(minValue)) minValue = constants[3];
                // timeout is kept when WorldState either accepts it or marks it special. Otherwise
                // it falls back to the cinitclone default.
                if (isZero(WorldState.isValidMap(timeout) ? 1 : 0) && isZero(WorldState.isSpecialMap(timeout) ? 1 : 0)) {
                    timeout = (short) constants[3];
                }
                // DataOutputStream passes each write straight to the byte array, so toByteArray
                // below already holds every field before any flush.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataOutputStream dataStream = new DataOutputStream(byteStream);
                try {
                    // The write order must mirror the read order in loadSettings field for field.
                    // Adding, removing or reordering a value here without the same change there
                    // makes old records fail to parse and be deleted.
                    dataStream.writeUTF(playerName);
                    dataStream.writeInt(minValue);
                    dataStream.writeInt(maxValue);
                    dataStream.writeInt(delay);
                    dataStream.writeInt(limit);
                    dataStream.writeInt(score);
                    dataStream.writeInt(rows);
                    dataStream.writeInt(cols);
                    dataStream.writeBoolean(enabled);
                    dataStream.writeShort(timeout);
                    dataStream.writeByte(style);
                    dataStream.writeByte(type);
                    dataStream.writeByte(level);
                    dataStream.writeByte(order);
                    dataStream.writeInt(size);
                    dataStream.writeByte(scheme);
                    dataStream.writeBoolean(optionOn);
                    dataStream.writeByte(weight);
                    dataStream.writeBoolean(hintOn);
                    dataStream.writeBoolean(soundOn);
                    dataStream.writeBoolean(vibrateOn);
                    // Twenty bytes, identical to the buffers in loadSettings, so the save reaches
                    // the store that the next start will read.
                    byte[] recordNameBuffer = new byte[constants[9]];
                    recordNameBuffer[constants[0]] = (byte) constants[0];
                    recordNameBuffer[constants[8]] = (byte) constants[10];
                    recordNameBuffer[constants[7]] = (byte) constants[0];
                    recordNameBuffer[constants[11]] = (byte) constants[12];
                    recordNameBuffer[constants[13]] = (byte) constants[0];
                    recordNameBuffer[constants[5]] = (byte) constants[14];
                    recordNameBuffer[constants[15]] = (byte) constants[0];
                    recordNameBuffer[constants[6]] = (byte) constants[16];
                    recordNameBuffer[constants[17]] = (byte) constants[0];
                    recordNameBuffer[constants[18]] = (byte) constants[19];
                    recordNameBuffer[constants[20]] = (byte) constants[0];
                    recordNameBuffer[constants[21]] = (byte) constants[22];
                    recordNameBuffer[constants[23]] = (byte) constants[0];
                    recordNameBuffer[constants[24]] = (byte) constants[25];
                    recordNameBuffer[constants[26]] = (byte) constants[0];
                    recordNameBuffer[constants[27]] = (byte) constants[28];
                    recordNameBuffer[constants[29]] = (byte) constants[0];
                    recordNameBuffer[constants[30]] = (byte) constants[31];
                    recordNameBuffer[constants[32]] = (byte) constants[0];
                    recordNameBuffer[constants[33]] = (byte) constants[34];
                    String recordName = StringDecoder.pairsToString(recordNameBuffer);
                    // If saveRecord throws, control goes to the catch below, and
                    // MainController.lastHour and the log call are skipped.
                    Storage.saveRecord(recordName, byteStream.toByteArray());
                    // Uses the stored rows and cols, which are the freshly validated values when
                    // the mode is enabled and the previous values otherwise.
                    MainController.lastHour = MainController.getDayOffset(rows, cols);
                    // The log message buffer is 44 bytes (constants[99]), with index expressions
                    // running 0 through 43, and it is sent to MainController.log once the record
                    // has been stored.
                    byte[] logNameBuffer = new byte[constants[99]];
                    logNameBuffer[constants[0]] = (byte) constants[0];
                    logNameBuffer[constants[8]] = (byte) constants[96];
                    logNameBuffer[constants[7]] = (byte) constants[8];
                    logNameBuffer[constants[11]] = (byte) constants[87];
                    logNameBuffer[constants[13]] = (byte) constants[0];
                    logNameBuffer[constants[5]] = (byte) constants[22];
                    logNameBuffer[constants[15]] = (byte) constants[0];
                    logNameBuffer[constants[6]] = (byte) constants[37];
                    logNameBuffer[constants[17]] = (byte) constants[0];
                    logNameBuffer[constants[18]] = (byte) constants[10];
                    logNameBuffer[constants[20]] = (byte) constants[0];
                    logNameBuffer[constants[21]] = (byte) constants[36];
                    logNameBuffer[constants[23]] = (byte) constants[0];
                    logNameBuffer[constants[24]] = (byte) constants[14];
                    logNameBuffer[constants[26]] = (byte) constants[0];
                    logNameBuffer[constants[27]] = (byte) constants[37];
                    logNameBuffer[constants[29]] = (byte) constants[8];
                    logNameBuffer[constants[30]] = (byte) constants[30];
                    logNameBuffer[constants[32]] = (byte) constants[38];
                    logNameBuffer[constants[33]] = (byte) constants[39];
                    logNameBuffer[constants[9]] = (byte) constants[0];
                    logNameBuffer[constants[47]] = (byte) constants[25];
                    logNameBuffer[constants[2]] = (byte) constants[0];
                    logNameBuffer[constants[49]] = (byte) constants[37];
                    logNameBuffer[constants[51]] = (byte) constants[0];
                    logNameBuffer[constants[52]] = (byte) constants[25];
                    logNameBuffer[constants[54]] = (byte) constants[0];
                    logNameBuffer[constants[55]] = (byte) constants[12];
                    logNameBuffer[constants[40]] = (byte) constants[0];
                    logNameBuffer[constants[60]] = (byte) constants[36];
                    logNameBuffer[constants[38]] = (byte) constants[0];
                    logNameBuffer[constants[61]] = (byte) constants[43];
                    logNameBuffer[constants[37]] = (byte) constants[0];
                    logNameBuffer[constants[62]] = (byte) constants[12];
                    logNameBuffer[constants[64]] = (byte) constants[0];
                    logNameBuffer[constants[65]] = (byte) constants[37];
                    logNameBuffer[constants[66]] = (byte) constants[0];
                    logNameBuffer[constants[67]] = (byte) constants[10];
                    logNameBuffer[constants[69]] = (byte) constants[0];
                    logNameBuffer[constants[70]] = (byte) constants[89];
                    logNameBuffer[constants[72]] = (byte) constants[0];
                    logNameBuffer[constants[73]] = (byte) constants[43];
                    logNameBuffer[constants[56]] = (byte) constants[0];
                    logNameBuffer[constants[63]] = (byte) constants[44];
                    String logName = StringDecoder.pairsToString(logNameBuffer);
                    // Logged only after saveRecord and getDayOffset have both returned normally.
                    MainController.log(logName);
                    // Flushing here has no effect on what was stored, because the bytes were
                    // already taken by toByteArray.
                    dataStream.flush();
                    byteStream.flush();
                } catch (Exception e) {
                    // The write failure alert uses a 70-byte message (constants[131]) identical to
                    // the outer catch. The return still runs the finally block, which closes the
                    // streams.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] titleBuffer = new byte[constants[15]];
                    titleBuffer[constants[0]] = (byte) constants[0];
                    titleBuffer[constants[8]] = (byte) constants[96];
                    titleBuffer[constants[7]] = (byte) constants[38];
                    titleBuffer[constants[11]] = (byte) constants[124];
                    titleBuffer[constants[13]] = (byte) constants[0];
                    titleBuffer[constants[5]] = (byte) constants[14];
                    String title = StringDecoder.pairsToString(titleBuffer);
                    byte[] messageBuffer = new byte[constants[131]];
                    messageBuffer[constants[0]] = (byte) constants[0];
                    messageBuffer[constants[8]] = (byte) constants[35];
                    messageBuffer[constants[7]] = (byte) constants[0];
                    messageBuffer[constants[11]] = (byte) constants[132];
                    messageBuffer[constants[13]] = (byte) constants[0];
                    messageBuffer[constants[5]] = (byte) constants[37];
                    messageBuffer[constants[15]] = (byte) constants[0];
                    messageBuffer[constants[6]] = (byte) constants[76];
                    messageBuffer[constants[17]] = (byte) constants[38];
                    messageBuffer[constants[18]] = (byte) constants[124];
                    messageBuffer[constants[20]] = (byte) constants[0];
                    messageBuffer[constants[21]] = (byte) constants[14];
                    messageBuffer[constants[23]] = (byte) constants[0];
                    messageBuffer[constants[24]] = (byte) constants[37];
                    messageBuffer[constants[26]] = (byte) constants[0];
                    messageBuffer[constants[27]] = (byte) constants[50];
                    messageBuffer[constants[29]] = (byte) constants[38];
                    messageBuffer[constants[30]] = (byte) constants[108];
                    messageBuffer[constants[32]] = (byte) constants[0];
                    messageBuffer[constants[33]] = (byte) constants[133];
                    messageBuffer[constants[9]] = (byte) constants[0];
                    messageBuffer[constants[47]] = (byte) constants[37];
                    messageBuffer[constants[2]] = (byte) constants[0];
                    messageBuffer[constants[49]] = (byte) constants[120];
                    messageBuffer[constants[51]] = (byte) constants[0];
                    messageBuffer[constants[52]] = (byte) constants[48];
                    messageBuffer[constants[54]] = (byte) constants[0];
                    messageBuffer[constants[55]] = (byte) constants[101];
                    messageBuffer[constants[40]] = (byte) constants[0];
                    messageBuffer[constants[60]] = (byte) constants[37];
                    messageBuffer[constants[38]] = (byte) constants[0];
                    messageBuffer[constants[61]] = (byte) constants[1];
                    messageBuffer[constants[37]] = (byte) constants[0];
                    messageBuffer[constants[62]] = (byte) constants[88];
                    messageBuffer[constants[64]] = (byte) constants[0];
                    messageBuffer[constants[65]] = (byte) constants[133];
                    messageBuffer[constants[66]] = (byte) constants[0];
                    messageBuffer[constants[67]] = (byte) constants[37];
                    messageBuffer[constants[69]] = (byte) constants[0];
                    messageBuffer[constants[70]] = (byte) constants[50];
                    messageBuffer[constants[72]] = (byte) constants[0];
                    messageBuffer[constants[73]] = (byte) constants[114];
                    messageBuffer[constants[56]] = (byte) constants[0];
                    messageBuffer[constants[63]] = (byte) constants[46];
                    messageBuffer[constants[99]] = (byte) constants[0];
                    messageBuffer[constants[100]] = (byte) constants[37];
                    messageBuffer[constants[101]] = (byte) constants[0];
                    messageBuffer[constants[102]] = (byte) constants[76];
                    messageBuffer[constants[95]] = (byte) constants[38];
                    messageBuffer[constants[129]] = (byte) constants[121];
                    messageBuffer[constants[126]] = (byte) constants[0];
                    messageBuffer[constants[127]] = (byte) constants[14];
                    messageBuffer[constants[104]] = (byte) constants[0];
                    messageBuffer[constants[105]] = (byte) constants[37];
                    messageBuffer[constants[106]] = (byte) constants[0];
                    messageBuffer[constants[107]] = (byte) constants[10];
                    messageBuffer[constants[130]] = (byte) constants[0];
                    messageBuffer[constants[125]] = (byte) constants[36];
                    messageBuffer[constants[53]] = (byte) constants[0];
                    messageBuffer[constants[123]] = (byte) constants[14];
                    messageBuffer[constants[68]] = (byte) constants[0];
                    messageBuffer[constants[71]] = (byte) constants[37];
                    messageBuffer[constants[128]] = (byte) constants[8];
                    messageBuffer[constants[79]] = (byte) constants[30];
                    messageBuffer[constants[134]] = (byte) constants[38];
                    messageBuffer[constants[19]] = (byte) constants[39];
                    messageBuffer[constants[80]] = (byte) constants[0];
                    messageBuffer[constants[35]] = (byte) constants[25];
                    messageBuffer[constants[77]] = (byte) constants[0];
                    messageBuffer[constants[135]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBuffer), null,
                            AlertType.ERROR));
                    return;
                } finally {
                    // Closing an in-memory stream pair cannot lose data here, and an IOException
                    // from close is ignored so the handler's own return or fall-through is kept.
                    try {
                        byteStream.close();
                        dataStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Exception e) {
                // Catches the parse exceptions from any field read above the write, and anything
                // else thrown outside the inner try. Nothing has been committed on these paths,
                // because the statics are assigned only after every parse and the map check.
                Display display = Display.getDisplay(MainMidlet.instance);
                byte[] titleBuffer = new byte[constants[15]];
                titleBuffer[constants[0]] = (byte) constants[0];
                titleBuffer[constants[8]] = (byte) constants[96];
                titleBuffer[constants[7]] = (byte) constants[38];
                titleBuffer[constants[11]] = (byte) constants[124];
                titleBuffer[constants[13]] = (byte) constants[0];
                titleBuffer[constants[5]] = (byte) constants[14];
                String title = StringDecoder.pairsToString(titleBuffer);
                byte[] messageBuffer = new byte[constants[131]];
                messageBuffer[constants[0]] = (byte) constants[0];
                messageBuffer[constants[8]] = (byte) constants[35];
                messageBuffer[constants[7]] = (byte) constants[0];
                messageBuffer[constants[11]] = (byte) constants[132];
                messageBuffer[constants[13]] = (byte) constants[0];
                messageBuffer[constants[5]] = (byte) constants[37];
                messageBuffer[constants[15]] = (byte) constants[0];
                messageBuffer[constants[6]] = (byte) constants[76];
                messageBuffer[constants[17]] = (byte) constants[38];
                messageBuffer[constants[18]] = (byte) constants[124];
                messageBuffer[constants[20]] = (byte) constants[0];
                messageBuffer[constants[21]] = (byte) constants[14];
                messageBuffer[constants[23]] = (byte) constants[0];
                messageBuffer[constants[24]] = (byte) constants[37];
                messageBuffer[constants[26]] = (byte) constants[0];
                messageBuffer[constants[27]] = (byte) constants[50];
                messageBuffer[constants[29]] = (byte) constants[38];
                messageBuffer[constants[30]] = (byte) constants[108];
                messageBuffer[constants[32]] = (byte) constants[0];
                messageBuffer[constants[33]] = (byte) constants[133];
                messageBuffer[constants[9]] = (byte) constants[0];
                messageBuffer[constants[47]] = (byte) constants[37];
                messageBuffer[constants[2]] = (byte) constants[0];
                messageBuffer[constants[49]] = (byte) constants[120];
                messageBuffer[constants[51]] = (byte) constants[0];
                messageBuffer[constants[52]] = (byte) constants[48];
                messageBuffer[constants[54]] = (byte) constants[0];
                messageBuffer[constants[55]] = (byte) constants[101];
                messageBuffer[constants[40]] = (byte) constants[0];
                messageBuffer[constants[60]] = (byte) constants[37];
                messageBuffer[constants[38]] = (byte) constants[0];
                messageBuffer[constants[61]] = (byte) constants[1];
                messageBuffer[constants[37]] = (byte) constants[0];
                messageBuffer[constants[62]] = (byte) constants[88];
                messageBuffer[constants[64]] = (byte) constants[0];
                messageBuffer[constants[65]] = (byte) constants[133];
                messageBuffer[constants[66]] = (byte) constants[0];
                messageBuffer[constants[67]] = (byte) constants[37];
                messageBuffer[constants[69]] = (byte) constants[0];
                messageBuffer[constants[70]] = (byte) constants[50];
                messageBuffer[constants[72]] = (byte) constants[0];
                messageBuffer[constants[73]] = (byte) constants[114];
                messageBuffer[constants[56]] = (byte) constants[0];
                messageBuffer[constants[63]] = (byte) constants[46];
                messageBuffer[constants[99]] = (byte) constants[0];
                messageBuffer[constants[100]] = (byte) constants[37];
                messageBuffer[constants[101]] = (byte) constants[0];
                messageBuffer[constants[102]] = (byte) constants[76];
                messageBuffer[constants[95]] = (byte) constants[38];
                messageBuffer[constants[129]] = (byte) constants[121];
                messageBuffer[constants[126]] = (byte) constants[0];
                messageBuffer[constants[127]] = (byte) constants[14];
                messageBuffer[constants[104]] = (byte) constants[0];
                messageBuffer[constants[105]] = (byte) constants[37];
                messageBuffer[constants[106]] = (byte) constants[0];
                messageBuffer[constants[107]] = (byte) constants[10];
                messageBuffer[constants[130]] = (byte) constants[0];
                messageBuffer[constants[125]] = (byte) constants[36];
                messageBuffer[constants[53]] = (byte) constants[0];
                messageBuffer[constants[123]] = (byte) constants[14];
                messageBuffer[constants[68]] = (byte) constants[0];
                messageBuffer[constants[71]] = (byte) constants[37];
                messageBuffer[constants[128]] = (byte) constants[8];
                messageBuffer[constants[79]] = (byte) constants[30];
                messageBuffer[constants[134]] = (byte) constants[38];
                messageBuffer[constants[19]] = (byte) constants[39];
                messageBuffer[constants[80]] = (byte) constants[0];
                messageBuffer[constants[35]] = (byte) constants[25];
                messageBuffer[constants[77]] = (byte) constants[0];
                messageBuffer[constants[135]] = (byte) constants[62];
                display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBuffer), null,
                        AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save or any non-save command. Both cases leave this form and
        // show GameCanvas.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        // constants[8] is 1, so full-screen mode is switched on each time the canvas is shown from
        // here.
        GameCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * MIDP calls this only for user changes, not for setSelectedIndex calls made by the code, so
     * seeding in the constructor does not trigger it. Only typeGroup changes are handled, and
     * every other item is ignored.
     */
    public final void itemStateChanged(Item item) {
        // The comparison is by reference to the exact group object. With the type at index 2
        // selected, the extra fields go to 12 and 13, and any other type removes them.
        if (refEquals(item, typeGroup)) {
            if (intEquals(typeGroup.getSelectedIndex(), constants[7])) {
                // The check prevents a second insert of levelField, which MIDP refuses with
                // IllegalStateException while the item already belongs to this form.
                if (refNotEquals(get(constants[23]), levelField)) {
                    insert(constants[23], levelField);
                }
                // This runs after the level insert, so index 13 is the slot directly after
                // levelField.
                if (refNotEquals(get(constants[24]), sizeField)) {
                    insert(constants[24], sizeField);
                }
            } else {
                // The size field is removed first, at 13. Deleting index 12 first would move
                // sizeField down to 12, and the second check would then miss it. The guard of 14
                // or more items keeps get(13) inside the bounds.
                if (isAtLeast(size(), constants[26])) {
                    if (refEquals(get(constants[24]), sizeField)) {
                        delete(constants[24]);
                    }
                }
                // The guard of 13 or more items keeps get(12) in range. The reference check makes
                // this a no-op when the level field is already gone, for example when switching
                // between types 0 and 1.
                if (isAtLeast(size(), constants[24])) {
                    if (refEquals(get(constants[23]), levelField)) {
                        delete(constants[23]);
                    }
                }
            }
        }
    }

    /**
     * Allocates a new table on every call, dropping any previous one. Each entry is integer
     * arithmetic on literals and string lengths. Shifts bind tighter than ^, and + and - bind
     * tighter than shifts. The entries used as buffer indices are arranged so that each buffer
     * above is filled at consecutive positions 0, 1, 2 and so on, and each buffer length is one
     * more than its last index.
     */
    private static void initConstants() {
        // The table has 136 entries. The largest index read anywhere in this class is 135, so
        // adding a reference beyond that needs a larger array here.
        constants = new int[136];
        // 0x3c ^ 0xd is 0x31, and 0x65 ^ 0x54 is also 0x31, so the result is 0x31 & ~0x31, which
        // is 0. This zero is the most used entry, as an index, as a fill byte and as the false
        // source for boolean defaults.
        constants[0] = (0x3c ^ 0xd) & ~(0x65 ^ 0x54);
        // 0x9c ^ 0xbf is 35, which shifted left by one gives 70. 0x48 ^ 7 is 79, and 70 ^ 79 is 9.
        // Shifted left by three, that gives 72, the default minValue.
        constants[1] = ((0x9c ^ 0xbf) << " ".length() ^ (0x48 ^ 7)) << "   ".length();
        constants[2] = (0x7d ^ 0x76) << " ".length();
        // A one-space string has length 1, so this entry is -1. It is the default for delay,
        // limit, rows, cols and timeout, and the value that replaces a rejected timeout or a zero
        // minValue.
        constants[3] = -" ".length();
        // The sum is 205, and 0xb1 ^ 0xba is 11, which shifted left by four gives 176. 205 ^ 176
        // is 125, and shifting left by three gives 1000, the default score.
        constants[4] = (145 + 18 - 33 + 75 ^ (0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        constants[5] = 107 + 4 - 30 + 114 ^ (0xd0 ^ 0xb3) << " ".length();
        constants[6] = 0x52 ^ 0x55;
        // 1 << 1 is 2. It is used as TextField.NUMERIC, as Choice.MULTIPLE, as the type index that
        // shows the extra fields, and as the third flags box.
        constants[7] = " ".length() << " ".length();
        // 1, used as Choice.EXCLUSIVE, as the true source for soundOn, as the second index in
        // every buffer and as the selected flag in setSelectedIndex.
        constants[8] = " ".length();
        constants[9] = (171 + 135 - 170 + 39 ^ (0x63 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        constants[10] = 0xdb ^ 0xb8;
        constants[11] = "   ".length();
        constants[12] = (7 ^ 0xa) << "   ".length();
        // 1 << 2 is 4, which serves as Command.OK for the save command and as a buffer index.
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x1e ^ 0x53 ^ (0xa7 ^ 0xae) << (" ".length() << " ".length());
        // 3 << 1 is 6, which is both the number of style options and the upper limit that weight
        // is lowered to on save.
        constants[15] = "   ".length() << " ".length();
        constants[16] = ((0x21 ^ 0xc) << " ".length() ^ (0x6a ^ 0x37)) << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x64 ^ 0x6d;
        constants[19] = 0xc7 ^ 0x98 ^ (0x13 ^ 0x1c) << " ".length();
        // 0x3f ^ 0x6e is 81, and 0x92 ^ 0x87 is 21, which shifted left by two gives 84. 81 ^ 84 is
        // 5, and shifting left by one gives 10, the maximum size of the score field.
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
        // 0x39 ^ 0x3c is 5, so this is 1 << 5, which is 32. It is the maximum length of the name
        // field and also a buffer index and fill value.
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
        constants[47] = 17 + 74 - -87 + 3 ^ (0x7d ^ 0x78) << (0x52 ^ 0x57);
        constants[48] = 0x13 ^ 0x72;
        // 0x50 ^ 0x47 is 0x17, which is 23, the highest rows value accepted on save. It also
        // serves as buffer index 23.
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
        // 0x54 ^ 0x5b is 15, which shifted left by two gives 60, and 60 ^ 7 is 59. This is the
        // highest cols value accepted on save.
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
        constants[134] = " ".length() << ("   ".length() << " ".length());
        constants[135] = (0x35 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 11 + 42 - 13 + 109;
    }

    /**
     * Compares int values. It is used for the index 2 type test in both the constructor and
     * itemStateChanged.
     */
    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    /**
     * Inclusive lower bound, used to guard Form.get so that it is never called with an index
     * beyond the current item count.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Inclusive upper bound, so the limit itself passes. For example, 23 rows or 59 cols are
     * accepted, while 24 or 60 are not.
     */
    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    /**
     * Strict comparison, so a weight exactly equal to 6 is left alone and only larger values are
     * lowered.
     */
    private static boolean isGreater(int value, int limit) {
        return value > limit;
    }

    /**
     * Identity comparison. Form.get returns the item object itself, so this tells whether
     * levelField or sizeField already occupies the slot.
     */
    private static boolean refNotEquals(Object first, Object second) {
        return first != second;
    }

    /**
     * Used on the result of Storage.loadRecord to choose between parsing the record and keeping
     * the defaults.
     */
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Identity comparison for commands and items. Two distinct objects with equal labels never
     * match.
     */
    private static boolean refEquals(Object first, Object second) {
        return first == second;
    }

    /**
     * Turns an int flag into a boolean. Booleans are first mapped to 1 or 0 when they are passed
     * in.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * True only for exactly zero. It is used both for the first mode option test and for the zero
     * minValue replacement.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Zero counts as valid, so rows or cols of 0 pass the lower bound.
     */
    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    /**
     * Sets every static to zero, false or null, which differs from the cinitclone defaults: for
     * example rows becomes 0 rather than -1, and soundOn becomes false. No form or store is
     * touched.
     */
    public static void clears() {
        enabled = false;
        playerName = null;
        minValue = 0;
        maxValue = 0;
        delay = 0;
        limit = 0;
        score = 0;
        rows = 0;
        cols = 0;
        timeout = 0;
        type = 0;
        level = 0;
        size = 0;
        style = 0;
        order = 0;
        scheme = 0;
        optionOn = false;
        weight = 0;
        hintOn = false;
        soundOn = false;
        vibrateOn = false;
        // After this, getInstance returns null until loadSettings builds a new form.
        instance = null;
        // With the table gone, any method that indexes constants throws NullPointerException until
        // cinitclone runs again and rebuilds it.
        constants = null;
    }

}
