/*
 * Holds five integer settings in public static fields, loads them from a stored record, and shows
 * them on an editable form whose save command parses, stores and logs them. The static initializer
 * builds a table of integer constants and seeds the values from it; loadValues can then overwrite
 * them from the record, and each new form copies the current values into its text fields. Every
 * label, title, record name and log message is built as a byte array of character pairs, indexed
 * and filled from that table, and turned into a String by StringDecoder.pairsToString. Save and
 * exit both hand the display back to GameCanvas.instance, and clears zeroes the values and drops
 * the table.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener, so commandAction receives both commands added in the
 * constructor; the static values are shared by every instance and outlive any single form.
 */
public class ValuesForm extends Form implements CommandListener {

    /**
     * Edit boxes for the five values, appended in this order; commandAction reads each one back
     * into the matching static value, so the field-to-value pairing must stay the same in the
     * constructor and in the save code.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;

    /**
     * Compared by reference in commandAction, so only this exact instance triggers a save; any
     * other command, including exitCommand, just switches screens.
     */
    private Command saveCommand;
    private Command exitCommand;

    /**
     * Current values, public and static so other code can read them without a form. They are set
     * by cinitclone, loadValues, a successful save and clears, and they follow the record's order:
     * first through fifth, four bytes each.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    public static int fifthValue;

    /**
     * Runs from the static initializer; the table must be built first because every default is
     * read from its entry 0. Calling it again rebuilds the table and replaces any loaded or saved
     * values in memory, but it does not touch the stored record.
     */
    public static void cinitclone() {
        buildConstantTable();
        firstValue = constantTable[0];
        secondValue = constantTable[0];
        thirdValue = constantTable[0];
        fourthValue = constantTable[0];
        fifthValue = constantTable[0];
    }

    /**
     * Builds the five text fields from the current static values, so loadValues must run before
     * the form is constructed if the stored values should appear. It needs constantTable, which
     * clears sets to null.
     */
    public ValuesForm() {

        // buildTitle is static because the super call must come first, before any instance state
        // exists; it reads only constantTable.
        super(buildTitle());

        // Labels are stored as (high byte, low byte) pairs per character
        byte[] firstLabelBytes = new byte[constantTable[24]];
        // The five label arrays share every pair except the one written at index
        // constantTable[33], which is the only byte that differs between the field labels.
        firstLabelBytes[constantTable[2]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[3]] = (byte) constantTable[25];
        firstLabelBytes[constantTable[5]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[6]] = (byte) constantTable[26];
        firstLabelBytes[constantTable[8]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[9]] = (byte) constantTable[13];
        firstLabelBytes[constantTable[11]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[12]] = (byte) constantTable[27];
        firstLabelBytes[constantTable[14]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[15]] = (byte) constantTable[28];
        firstLabelBytes[constantTable[17]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[19]] = (byte) constantTable[10];
        firstLabelBytes[constantTable[21]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[22]] = (byte) constantTable[29];

        firstLabelBytes[constantTable[1]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[30]] = (byte) constantTable[29];
        firstLabelBytes[constantTable[31]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[16]] = (byte) constantTable[13];
        firstLabelBytes[constantTable[32]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[33]] = (byte) constantTable[34];
        firstLabelBytes[constantTable[35]] = (byte) constantTable[2];
        firstLabelBytes[constantTable[36]] = (byte) constantTable[37];

        // TextField takes a label, initial text, maximum size and input constraints; the last two
        // come from table entries 9 and 5 and are the same for all five fields. If the initial
        // text breaks the constraints or is longer than the maximum size, the TextField
        // constructor throws IllegalArgumentException. For example, -2147483648 is 11 characters
        // long, so a stored value that long would stop the form from being built if the maximum
        // size were smaller.
        firstField = new TextField(StringDecoder.pairsToString(firstLabelBytes),
                String.valueOf(firstValue),
                constantTable[9],
                constantTable[5]);

        // Same layout as the first label; only index constantTable[33] gets a different value,
        // entry 38 here instead of entry 34.
        byte[] secondLabelBytes = new byte[constantTable[24]];
        secondLabelBytes[constantTable[2]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[3]] = (byte) constantTable[25];
        secondLabelBytes[constantTable[5]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[6]] = (byte) constantTable[26];
        secondLabelBytes[constantTable[8]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[9]] = (byte) constantTable[13];
        secondLabelBytes[constantTable[11]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[12]] = (byte) constantTable[27];
        secondLabelBytes[constantTable[14]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[15]] = (byte) constantTable[28];
        secondLabelBytes[constantTable[17]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[19]] = (byte) constantTable[10];
        secondLabelBytes[constantTable[21]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[22]] = (byte) constantTable[29];

        secondLabelBytes[constantTable[1]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[30]] = (byte) constantTable[29];
        secondLabelBytes[constantTable[31]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[16]] = (byte) constantTable[13];
        secondLabelBytes[constantTable[32]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[33]] = (byte) constantTable[38];
        secondLabelBytes[constantTable[35]] = (byte) constantTable[2];
        secondLabelBytes[constantTable[36]] = (byte) constantTable[37];

        secondField = new TextField(StringDecoder.pairsToString(secondLabelBytes),
                String.valueOf(secondValue),
                constantTable[9],
                constantTable[5]);

        byte[] thirdLabelBytes = new byte[constantTable[24]];
        thirdLabelBytes[constantTable[2]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[3]] = (byte) constantTable[25];
        thirdLabelBytes[constantTable[5]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[6]] = (byte) constantTable[26];
        thirdLabelBytes[constantTable[8]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[9]] = (byte) constantTable[13];
        thirdLabelBytes[constantTable[11]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[12]] = (byte) constantTable[27];
        thirdLabelBytes[constantTable[14]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[15]] = (byte) constantTable[28];
        thirdLabelBytes[constantTable[17]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[19]] = (byte) constantTable[10];
        thirdLabelBytes[constantTable[21]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[22]] = (byte) constantTable[29];

        thirdLabelBytes[constantTable[1]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[30]] = (byte) constantTable[29];
        thirdLabelBytes[constantTable[31]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[16]] = (byte) constantTable[13];
        thirdLabelBytes[constantTable[32]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[33]] = (byte) constantTable[39];
        thirdLabelBytes[constantTable[35]] = (byte) constantTable[2];
        thirdLabelBytes[constantTable[36]] = (byte) constantTable[37];

        thirdField = new TextField(StringDecoder.pairsToString(thirdLabelBytes),
                String.valueOf(thirdValue),
                constantTable[9],
                constantTable[5]);

        byte[] fourthLabelBytes = new byte[constantTable[24]];
        fourthLabelBytes[constantTable[2]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[3]] = (byte) constantTable[25];
        fourthLabelBytes[constantTable[5]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[6]] = (byte) constantTable[26];
        fourthLabelBytes[constantTable[8]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[9]] = (byte) constantTable[13];
        fourthLabelBytes[constantTable[11]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[12]] = (byte) constantTable[27];
        fourthLabelBytes[constantTable[14]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[15]] = (byte) constantTable[28];
        fourthLabelBytes[constantTable[17]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[19]] = (byte) constantTable[10];
        fourthLabelBytes[constantTable[21]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[22]] = (byte) constantTable[29];

        fourthLabelBytes[constantTable[1]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[30]] = (byte) constantTable[29];
        fourthLabelBytes[constantTable[31]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[16]] = (byte) constantTable[13];
        fourthLabelBytes[constantTable[32]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[33]] = (byte) constantTable[40];
        fourthLabelBytes[constantTable[35]] = (byte) constantTable[2];
        fourthLabelBytes[constantTable[36]] = (byte) constantTable[37];

        fourthField = new TextField(StringDecoder.pairsToString(fourthLabelBytes),
                String.valueOf(fourthValue),
                constantTable[9],
                constantTable[5]);

        byte[] fifthLabelBytes = new byte[constantTable[24]];
        fifthLabelBytes[constantTable[2]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[3]] = (byte) constantTable[25];
        fifthLabelBytes[constantTable[5]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[6]] = (byte) constantTable[26];
        fifthLabelBytes[constantTable[8]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[9]] = (byte) constantTable[13];
        fifthLabelBytes[constantTable[11]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[12]] = (byte) constantTable[27];
        fifthLabelBytes[constantTable[14]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[15]] = (byte) constantTable[28];
        fifthLabelBytes[constantTable[17]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[19]] = (byte) constantTable[10];
        fifthLabelBytes[constantTable[21]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[22]] = (byte) constantTable[29];

        fifthLabelBytes[constantTable[1]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[30]] = (byte) constantTable[29];
        fifthLabelBytes[constantTable[31]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[16]] = (byte) constantTable[13];
        fifthLabelBytes[constantTable[32]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[33]] = (byte) constantTable[41];
        fifthLabelBytes[constantTable[35]] = (byte) constantTable[2];
        fifthLabelBytes[constantTable[36]] = (byte) constantTable[37];

        fifthField = new TextField(StringDecoder.pairsToString(fifthLabelBytes),
                String.valueOf(fifthValue),
                constantTable[9],
                constantTable[5]);

        // Items appear on screen in append order, which matches the order in which the values are
        // written to and read from the record.
        append(firstField);
        append(secondField);
        append(thirdField);
        append(fourthField);
        append(fifthField);

        // Each label array is allocated at a length taken from the table, and only the listed
        // slots are written; any slot that is not written stays 0 before pairsToString reads the
        // array.
        byte[] saveLabelBytes = new byte[constantTable[11]];
        saveLabelBytes[constantTable[2]] = (byte) constantTable[2];
        saveLabelBytes[constantTable[3]] = (byte) constantTable[42];
        saveLabelBytes[constantTable[5]] = (byte) constantTable[3];
        saveLabelBytes[constantTable[6]] = (byte) constantTable[43];
        saveLabelBytes[constantTable[8]] = (byte) constantTable[2];
        saveLabelBytes[constantTable[9]] = (byte) constantTable[44];

        // Command takes a label, a command type and a priority, here both read from the table; the
        // exit command uses a different entry, so the device may place the two commands
        // differently.
        saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes),
                constantTable[8],
                constantTable[3]);

        // The exit label is built the same way, with its own table length and pair values.
        byte[] exitLabelBytes = new byte[constantTable[17]];
        exitLabelBytes[constantTable[2]] = (byte) constantTable[2];
        exitLabelBytes[constantTable[3]] = (byte) constantTable[45];
        exitLabelBytes[constantTable[5]] = (byte) constantTable[2];
        exitLabelBytes[constantTable[6]] = (byte) constantTable[46];
        exitLabelBytes[constantTable[8]] = (byte) constantTable[2];
        exitLabelBytes[constantTable[9]] = (byte) constantTable[47];
        exitLabelBytes[constantTable[11]] = (byte) constantTable[2];
        exitLabelBytes[constantTable[12]] = (byte) constantTable[48];

        exitLabelBytes[constantTable[14]] = (byte) constantTable[2];
        exitLabelBytes[constantTable[15]] = (byte) constantTable[23];

        // Type and priority both come from entry 5. commandAction ignores the type and tells the
        // commands apart only by reference.
        exitCommand = new Command(StringDecoder.pairsToString(exitLabelBytes),
                constantTable[5],
                constantTable[5]);

        // Both commands are added to this form only. setCommandListener(this) routes their presses
        // to commandAction; without it neither command would have any effect.
        addCommand(saveCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    /**
     * Builds the form title from its own byte table; it is called once per constructor call.
     */
    private static String buildTitle() {

        // The length comes from entry 1, and every index written must stay below it, or an
        // ArrayIndexOutOfBoundsException escapes from the constructor.
        byte[] titleBytes = new byte[constantTable[1]];
        titleBytes[constantTable[2]] = (byte) constantTable[2];
        titleBytes[constantTable[3]] = (byte) constantTable[4];
        titleBytes[constantTable[5]] = (byte) constantTable[2];
        titleBytes[constantTable[6]] = (byte) constantTable[7];
        titleBytes[constantTable[8]] = (byte) constantTable[2];
        titleBytes[constantTable[9]] = (byte) constantTable[10];

        titleBytes[constantTable[11]] = (byte) constantTable[2];
        titleBytes[constantTable[12]] = (byte) constantTable[13];
        titleBytes[constantTable[14]] = (byte) constantTable[3];
        titleBytes[constantTable[15]] = (byte) constantTable[16];
        titleBytes[constantTable[17]] = (byte) constantTable[18];
        titleBytes[constantTable[19]] = (byte) constantTable[20];

        titleBytes[constantTable[21]] = (byte) constantTable[2];
        titleBytes[constantTable[22]] = (byte) constantTable[23];

        return StringDecoder.pairsToString(titleBytes);
    }

    /**
     * Reads the stored record and, if one exists, replaces the five values with its contents in
     * record order. It is package-private and not called inside this class, so callers decide when
     * stored values take effect.
     */
    static void loadValues() {

        // Record name, built with the same length, indices and values as saveBytes in
        // commandAction, so loading and saving address the same record; any change must be made in
        // both places.
        byte[] recordBytes = new byte[constantTable[49]];
        recordBytes[constantTable[2]] = (byte) constantTable[2];
        recordBytes[constantTable[3]] = (byte) constantTable[27];
        recordBytes[constantTable[5]] = (byte) constantTable[2];
        recordBytes[constantTable[6]] = (byte) constantTable[50];
        recordBytes[constantTable[8]] = (byte) constantTable[2];
        recordBytes[constantTable[9]] = (byte) constantTable[23];

        recordBytes[constantTable[11]] = (byte) constantTable[2];
        recordBytes[constantTable[12]] = (byte) constantTable[23];
        recordBytes[constantTable[14]] = (byte) constantTable[2];
        recordBytes[constantTable[15]] = (byte) constantTable[10];
        recordBytes[constantTable[17]] = (byte) constantTable[2];
        recordBytes[constantTable[19]] = (byte) constantTable[51];
        recordBytes[constantTable[21]] = (byte) constantTable[2];
        recordBytes[constantTable[22]] = (byte) constantTable[52];

        recordBytes[constantTable[1]] = (byte) constantTable[2];
        recordBytes[constantTable[30]] = (byte) constantTable[27];
        recordBytes[constantTable[31]] = (byte) constantTable[2];
        recordBytes[constantTable[16]] = (byte) constantTable[28];
        recordBytes[constantTable[32]] = (byte) constantTable[2];
        recordBytes[constantTable[33]] = (byte) constantTable[10];
        recordBytes[constantTable[35]] = (byte) constantTable[2];
        recordBytes[constantTable[36]] = (byte) constantTable[29];
        recordBytes[constantTable[24]] = (byte) constantTable[2];
        recordBytes[constantTable[53]] = (byte) constantTable[29];

        // A null result means there is no record; the values then keep what cinitclone or an
        // earlier save set.
        byte[] savedData = Storage.loadRecord(StringDecoder.pairsToString(recordBytes));

        if (isNotNull(savedData) == true) {

            // DataInputStream.readInt reads four bytes in big-endian order, so the bytes 00 00 01
            // 2C give 300.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(savedData);
            DataInputStream dataStream = new DataInputStream(byteStream);

            try {

                // Values are assigned one at a time as they are read. A record shorter than 20
                // bytes throws EOFException partway: with 8 bytes, first and second change, the
                // third read fails, and the last three keep their old values. Any bytes after the
                // twentieth are ignored.
                firstValue = dataStream.readInt();
                secondValue = dataStream.readInt();
                thirdValue = dataStream.readInt();
                fourthValue = dataStream.readInt();
                fifthValue = dataStream.readInt();

                // Closing these in-memory streams releases nothing outside the process, and this
                // step is skipped when a read fails.
                dataStream.close();
                byteStream.close();

            } catch (Exception e) {
                // Any read failure ends the load silently; no error reaches the caller and the
                // values already read stay assigned.
                return;
            }
        }
    }

    /**
     * Handles both commands. Save parses the fields, updates the static values, stores them as a
     * 20-byte record, logs a message and returns to the game canvas; any other command only
     * returns to the canvas.
     */
    @Override
    public void commandAction(Command command, Displayable display) {

        // Reference equality through isSame against the stored save command; a different Command
        // object with the same label would not match.
        if (isSame(command, saveCommand) == true) {

            // Declared as OutputStream, so it is cast back to ByteArrayOutputStream when its bytes
            // are taken for storage.
            OutputStream outputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);

            try {

                // parseInt throws NumberFormatException for empty text, non-digits, or numbers
                // outside the int range, such as 2147483648. All five are parsed before any static
                // value changes, so a failing field leaves them all, nothing is written to the
                // record, and the screen still switches back.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth = Integer.parseInt(fifthField.getString());
                // The values change only after all five parses succeed. If writing or storing
                // fails after this point, memory already holds the new values while the stored
                // record may still hold the old ones.
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                fifthValue = fifth;

                // writeInt emits four big-endian bytes per value, 20 bytes in all, in the same
                // order loadValues reads them; for example, 300 becomes 00 00 01 2C.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeInt(thirdValue);
                dataOutputStream.writeInt(fourthValue);
                dataOutputStream.writeInt(fifthValue);

                // Record name, the same in every slot as recordBytes in loadValues; a mismatch
                // would save to a record that loadValues never reads.
                byte[] saveBytes = new byte[constantTable[49]];
                saveBytes[constantTable[2]] = (byte) constantTable[2];
                saveBytes[constantTable[3]] = (byte) constantTable[27];
                saveBytes[constantTable[5]] = (byte) constantTable[2];
                saveBytes[constantTable[6]] = (byte) constantTable[50];
                saveBytes[constantTable[8]] = (byte) constantTable[2];
                saveBytes[constantTable[9]] = (byte) constantTable[23];

                saveBytes[constantTable[11]] = (byte) constantTable[2];
                saveBytes[constantTable[12]] = (byte) constantTable[23];
                saveBytes[constantTable[14]] = (byte) constantTable[2];
                saveBytes[constantTable[15]] = (byte) constantTable[10];
                saveBytes[constantTable[17]] = (byte) constantTable[2];
                saveBytes[constantTable[19]] = (byte) constantTable[51];
                saveBytes[constantTable[21]] = (byte) constantTable[2];
                saveBytes[constantTable[22]] = (byte) constantTable[52];

                saveBytes[constantTable[1]] = (byte) constantTable[2];
                saveBytes[constantTable[30]] = (byte) constantTable[27];
                saveBytes[constantTable[31]] = (byte) constantTable[2];
                saveBytes[constantTable[16]] = (byte) constantTable[28];
                saveBytes[constantTable[32]] = (byte) constantTable[2];
                saveBytes[constantTable[33]] = (byte) constantTable[10];
                saveBytes[constantTable[35]] = (byte) constantTable[2];
                saveBytes[constantTable[36]] = (byte) constantTable[29];
                saveBytes[constantTable[24]] = (byte) constantTable[2];
                saveBytes[constantTable[53]] = (byte) constantTable[29];

                // toByteArray is taken before the flush calls. This still captures all 20 bytes
                // because DataOutputStream passes each int straight through to the byte array
                // stream without buffering.
                Storage.saveRecord(StringDecoder.pairsToString(saveBytes), ((ByteArrayOutputStream) outputStream).toByteArray());

                // Flushing these in-memory streams has no effect on the bytes already handed to
                // saveRecord.
                dataOutputStream.flush();
                outputStream.flush();

                // Log message for a successful save; its first pairs repeat those of the save
                // command's label. It is built and logged only if saveRecord returned without
                // throwing.
                byte[] messageBytes = new byte[constantTable[54]];
                messageBytes[constantTable[2]] = (byte) constantTable[2];
                messageBytes[constantTable[3]] = (byte) constantTable[42];
                messageBytes[constantTable[5]] = (byte) constantTable[3];
                messageBytes[constantTable[6]] = (byte) constantTable[43];
                messageBytes[constantTable[8]] = (byte) constantTable[2];
                messageBytes[constantTable[9]] = (byte) constantTable[44];

                messageBytes[constantTable[11]] = (byte) constantTable[2];
                messageBytes[constantTable[12]] = (byte) constantTable[13];
                messageBytes[constantTable[14]] = (byte) constantTable[2];
                messageBytes[constantTable[15]] = (byte) constantTable[55];
                messageBytes[constantTable[17]] = (byte) constantTable[2];
                messageBytes[constantTable[19]] = (byte) constantTable[7];
                messageBytes[constantTable[21]] = (byte) constantTable[2];
                messageBytes[constantTable[22]] = (byte) constantTable[10];

                messageBytes[constantTable[1]] = (byte) constantTable[2];
                messageBytes[constantTable[30]] = (byte) constantTable[13];
                messageBytes[constantTable[31]] = (byte) constantTable[3];
                messageBytes[constantTable[16]] = (byte) constantTable[16];
                messageBytes[constantTable[32]] = (byte) constantTable[18];
                messageBytes[constantTable[33]] = (byte) constantTable[20];
                messageBytes[constantTable[35]] = (byte) constantTable[2];
                messageBytes[constantTable[36]] = (byte) constantTable[23];
                messageBytes[constantTable[24]] = (byte) constantTable[2];
                messageBytes[constantTable[53]] = (byte) constantTable[13];
                messageBytes[constantTable[49]] = (byte) constantTable[2];
                messageBytes[constantTable[56]] = (byte) constantTable[23];
                messageBytes[constantTable[57]] = (byte) constantTable[2];
                messageBytes[constantTable[58]] = (byte) constantTable[46];
                messageBytes[constantTable[59]] = (byte) constantTable[2];
                messageBytes[constantTable[60]] = (byte) constantTable[7];
                messageBytes[constantTable[18]] = (byte) constantTable[2];
                messageBytes[constantTable[61]] = (byte) constantTable[51];
                messageBytes[constantTable[13]] = (byte) constantTable[2];
                messageBytes[constantTable[62]] = (byte) constantTable[46];
                messageBytes[constantTable[63]] = (byte) constantTable[2];
                messageBytes[constantTable[64]] = (byte) constantTable[13];
                messageBytes[constantTable[65]] = (byte) constantTable[2];
                messageBytes[constantTable[66]] = (byte) constantTable[55];
                messageBytes[constantTable[67]] = (byte) constantTable[2];
                messageBytes[constantTable[68]] = (byte) constantTable[69];
                messageBytes[constantTable[70]] = (byte) constantTable[2];
                messageBytes[constantTable[71]] = (byte) constantTable[51];
                messageBytes[constantTable[72]] = (byte) constantTable[2];
                messageBytes[constantTable[73]] = (byte) constantTable[52];

                // Reached only when parsing, writing and storing have all succeeded; a failure at
                // any earlier step skips the log.
                MainController.log(StringDecoder.pairsToString(messageBytes));

            } catch (Exception e) {
            }

            // Runs whether or not the try block failed, so an entry that cannot be parsed returns
            // to the canvas without any message shown to the user.
            Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);

        } else {

            // Exit, or any command other than saveCommand, returns to the game canvas without
            // reading the fields; edits made in the form are not copied into the static values.
            Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        }
    }

    /**
     * Zeroes the five values, which can differ from the defaults cinitclone reads from table entry
     * 0, and releases the table. Afterwards the constructor, buildTitle and loadValues throw
     * NullPointerException when they index the table, and a save updates the values in memory but
     * stops inside its try block before storing them, until cinitclone runs again.
     */
    public static void clears() {

        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        constantTable = null;
    }

    // Fills the table of obfuscated integer constants used for indices, lengths and characters
    private static void buildConstantTable() {
        // 74 entries; every array length, index, character byte, TextField setting and Command
        // setting in this class is read from here, so changing an entry affects every place that
        // reads it.
        constantTable = new int[74];
        constantTable[0] = -" ".length();
        // Java precedence applies throughout: + and - bind tighter than <<, which binds tighter
        // than &, which binds tighter than ^, so a + b ^ c << d means (a + b) ^ (c << d).
        constantTable[1] = (12 + 82 - 90 + 163 ^ (0xd ^ 0x8) << (0xbf ^ 0xba)) << " ".length();
        constantTable[2] = (0x5f ^ 0x52) & ~(0xb0 ^ 0xbd);
        constantTable[3] = " ".length();
        constantTable[4] = 0x2d ^ 0x6e;
        constantTable[5] = " ".length() << " ".length();
        constantTable[6] = "   ".length();
        constantTable[7] = -((0x2e ^ 0x7) << (" ".length() << " ".length()) ^ (0x6 ^ 0x27) << (" ".length() << " ".length()));
        constantTable[8] = " ".length() << (" ".length() << " ".length());
        constantTable[9] = 0x39 ^ 0x3c;
        constantTable[10] = (0xe ^ 0x1d) << (" ".length() << " ".length()) ^ (0x67 ^ 0x42);
        constantTable[11] = "   ".length() << " ".length();
        constantTable[12] = 0x56 ^ 0x51;
        constantTable[13] = " ".length() << (" ".length() << "   ".length() ^ (0x4c ^ 0x41));
        constantTable[14] = " ".length() << "   ".length();
        constantTable[15] = 0x74 ^ 0x7d;
        constantTable[16] = 0x63 ^ 0x66 ^ (0x53 ^ 0x56) << (" ".length() << " ".length());
        constantTable[17] = (0xb4 ^ 0xb1) << " ".length();
        constantTable[18] = (21 + 66 - -1 + 57 ^ (0x38 ^ 0x77) << " ".length()) << " ".length();
        constantTable[19] = 0xb3 ^ 0xa6 ^ (0x26 ^ 0x29) << " ".length();
        constantTable[20] = -((0x82 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x63 ^ 0x1e));
        constantTable[21] = "   ".length() << (" ".length() << " ".length());
        constantTable[22] = 0xb2 ^ 0xbf;
        constantTable[23] = (62 + 1 - -110 + 10 ^ (0x7b ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
        constantTable[24] = (0xca ^ 0xc1) << " ".length();
        constantTable[25] = (0x68 ^ 0x77) << "   ".length() ^ 53 + 169 - 209 + 164;
        constantTable[26] = (0xbf ^ 0xb2 ^ (0x11 ^ 0x16) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constantTable[27] = (0x4a ^ 0x51) << " ".length() ^ (0x58 ^ 0x3d);
        constantTable[28] = 0xea ^ 0x81;
        constantTable[29] = (0xb ^ 0x10) << (" ".length() << " ".length());
        constantTable[30] = 132 + 155 - 229 + 133 ^ (0x56 ^ 0x5d) << (" ".length() << (" ".length() << " ".length()));
        constantTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[32] = (0xb8 ^ 0xb1) << " ".length();
        constantTable[33] = 0xb1 ^ 0xa2;
        constantTable[34] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        constantTable[35] = (0x51 ^ 0x54) << (" ".length() << " ".length());
        constantTable[36] = 0x30 ^ 0x25;
        constantTable[37] = (0x3c ^ 0x21) << " ".length();
        constantTable[38] = (0x41 ^ 0x2a ^ (0x2e ^ 0x17) << " ".length()) << " ".length();
        constantTable[39] = 0x73 ^ 0x40;
        constantTable[40] = (0x21 ^ 0x2c) << (" ".length() << " ".length());
        constantTable[41] = (0x62 ^ 0x6d) << " ".length() ^ (0x5a ^ 0x71);
        constantTable[42] = (0x1a ^ 0x9) << (" ".length() << " ".length());
        // Entries can be negative. Where an entry is stored in a byte array, the (byte) cast keeps
        // only the low eight bits, so values from -128 to 127 are kept unchanged while 200 would
        // become -56.
        constantTable[43] = -(0xfa ^ 0xaa);
        constantTable[44] = 0x43 ^ 0x36;
        constantTable[45] = ((0xbb ^ 0x90) << (" ".length() << " ".length()) ^ 133 + 57 - 23 + 18) << (" ".length() << " ".length());
        constantTable[46] = (0x15 ^ 0x4 ^ (0x7d ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
        constantTable[47] = 0x4e ^ 0x21;
        constantTable[48] = -(0xb9 ^ 0x94 ^ (0x14 ^ 0xd) << " ".length());
        constantTable[49] = "   ".length() << "   ".length();
        constantTable[50] = 0x4a ^ 0x2f;
        constantTable[51] = (0x9a ^ 0xad) << " ".length();
        constantTable[52] = 0xcb ^ 0xac;
        constantTable[53] = 0x63 ^ 0x74;
        constantTable[54] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        constantTable[55] = 0xb ^ 0x68;
        constantTable[56] = 0x21 ^ 0x38;
        constantTable[57] = (0xa0 ^ 0xad) << " ".length();
        constantTable[58] = 7 + 148 - 53 + 65 ^ (0x9a ^ 0xb5) << (" ".length() << " ".length());
        constantTable[59] = (0x8e ^ 0x89) << (" ".length() << " ".length());
        constantTable[60] = 0x4f ^ 0x52;
        constantTable[61] = (0x79 ^ 0x72) << " ".length() ^ (0x33 ^ 0x3a);
        constantTable[62] = 17 + 135 - 17 + 2 ^ (0x8a ^ 0x9f) << "   ".length();
        constantTable[63] = (0x48 ^ 0x59) << " ".length();
        constantTable[64] = 0x18 ^ 0x3b;
        constantTable[65] = (77 + 22 - 23 + 53 ^ (0x95 ^ 0x84) << "   ".length()) << (" ".length() << " ".length());
        constantTable[66] = 0x12 ^ 0x37;
        constantTable[67] = (136 + 103 - 166 + 110 ^ (0x83 ^ 0xaa) << (" ".length() << " ".length())) << " ".length();
        constantTable[68] = 67 + 117 - 111 + 54 ^ (0x67 ^ 0x6c) << "   ".length();
        constantTable[69] = -(0x5f ^ 0x4a ^ (0xb9 ^ 0xa0));
        constantTable[70] = (0x4b ^ 0x4e) << "   ".length();
        constantTable[71] = (0x6 ^ 0x2f) << " ".length() ^ (0x78 ^ 0x3);
        constantTable[72] = ((0x1d ^ 0x58) << " ".length() ^ 52 + 152 - 108 + 63) << " ".length();
        constantTable[73] = 0x28 ^ 0x3;
    }

    /**
     * Used only by loadValues to test whether a stored record was returned.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Identity comparison, not equals; commandAction relies on receiving the same Command object
     * that the constructor added.
     */
    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    /**
     * Has no initializer, so it stays null until buildConstantTable runs. Declaring it after the
     * methods does not matter, because the static block fills it during class initialization
     * before any other use.
     */
    private static int[] constantTable;

    static {
        // Runs before cinitclone, so at this point constantTable is still null and all five values
        // still hold the default 0.
        Static.regClass(59);
        // Builds the table and sets the defaults; from here on, loadValues and the constructor can
        // index the table.
        cinitclone();
    }
}
