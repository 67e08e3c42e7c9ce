/*
 * Edits five integer settings, keeps them in public static fields and saves them as one storage
 * record. Loading the class registers it, builds constantTable and sets all five values to
 * constantTable[0], which is -" ".length(), so -1. loadSettings copies a saved record into the
 * statics. The constructor shows whatever the statics hold at that moment, so loadSettings must
 * run before the form is built if stored values are to appear. The save command parses the fields,
 * updates the statics, writes the record and logs a message; both save and exit then show
 * Class_MainScreen.instance.
 */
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
 * The form handles its own commands: the constructor registers it as its CommandListener, so both
 * of its Commands end up in commandAction.
 */
public class Class_SettingsForm extends Form implements CommandListener {

    static {
        Static.regClass(59);
        // Must run after the static fields exist and before any instance is built, because the
        // constructor, titleBytes, loadSettings and the save branch all index constantTable.
        cinitclone();
    }

    /**
     * Builds a new table and resets every setting to constantTable[0], which is -1. Any values
     * loaded or saved earlier are lost from memory until loadSettings runs again. Because it is
     * public, it can also be called after clears() to make the class usable again.
     */
    public static void cinitclone() {
        initConstants();
        startValue = constantTable[0];
        endValue = constantTable[0];
        stepValue = constantTable[0];
        repeatCount = constantTable[0];
        timeout = constantTable[0];
    }

    /**
     * Holds 74 ints filled by initConstants. Every array length, byte index and byte value below
     * is read from it, as are the TextField size and constraints and the Command type and
     * priority. It is null after clears().
     */
    private static int[] constantTable;

    /**
     * The field contents are not checked while the user edits. They are parsed only when
     * saveCommand arrives.
     */
    private TextField startField;
    private TextField endField;
    private TextField stepField;
    private TextField repeatField;
    private TextField timeoutField;
    private Command saveCommand;
    private Command exitCommand;
    /**
     * Shared by every instance and open to other classes. Each value holds -1 after cinitclone, a
     * stored value after loadSettings, the parsed input after a save that parses, and 0 after
     * clears().
     */
    public static int startValue;
    public static int endValue;
    public static int stepValue;
    public static int repeatCount;
    public static int timeout;

    public Class_SettingsForm() {
        super(Class_TextDecoder.decode(titleBytes()));

        // Each label is filled byte by byte, then passed to Class_TextDecoder.decode. The five
        // label arrays have the same length and the same bytes except the one at index
        // constantTable[33], which reads constantTable[34], [38], [39], [40] or [41] in turn.
        byte[] startLabel = new byte[constantTable[24]];
        startLabel[constantTable[2]] = (byte)constantTable[2];
        startLabel[constantTable[3]] = (byte)constantTable[25];
        startLabel[constantTable[5]] = (byte)constantTable[2];
        startLabel[constantTable[6]] = (byte)constantTable[26];
        startLabel[constantTable[8]] = (byte)constantTable[2];
        startLabel[constantTable[9]] = (byte)constantTable[13];
        startLabel[constantTable[11]] = (byte)constantTable[2];
        startLabel[constantTable[12]] = (byte)constantTable[27];
        startLabel[constantTable[14]] = (byte)constantTable[2];
        startLabel[constantTable[15]] = (byte)constantTable[28];
        startLabel[constantTable[17]] = (byte)constantTable[2];
        startLabel[constantTable[19]] = (byte)constantTable[10];
        startLabel[constantTable[21]] = (byte)constantTable[2];
        startLabel[constantTable[22]] = (byte)constantTable[29];
        startLabel[constantTable[1]] = (byte)constantTable[2];
        startLabel[constantTable[30]] = (byte)constantTable[29];
        startLabel[constantTable[31]] = (byte)constantTable[2];
        startLabel[constantTable[16]] = (byte)constantTable[13];
        startLabel[constantTable[32]] = (byte)constantTable[2];
        startLabel[constantTable[33]] = (byte)constantTable[34];
        startLabel[constantTable[35]] = (byte)constantTable[2];
        startLabel[constantTable[36]] = (byte)constantTable[37];
        // The initial text is String.valueOf of the current static, so an untouched default shows
        // as "-1". All five fields use the same maximum size, constantTable[9], and the same
        // constraints, constantTable[5].
        this.startField = new TextField(Class_TextDecoder.decode(startLabel), String.valueOf(startValue), constantTable[9], constantTable[5]);

        byte[] endLabel = new byte[constantTable[24]];
        endLabel[constantTable[2]] = (byte)constantTable[2];
        endLabel[constantTable[3]] = (byte)constantTable[25];
        endLabel[constantTable[5]] = (byte)constantTable[2];
        endLabel[constantTable[6]] = (byte)constantTable[26];
        endLabel[constantTable[8]] = (byte)constantTable[2];
        endLabel[constantTable[9]] = (byte)constantTable[13];
        endLabel[constantTable[11]] = (byte)constantTable[2];
        endLabel[constantTable[12]] = (byte)constantTable[27];
        endLabel[constantTable[14]] = (byte)constantTable[2];
        endLabel[constantTable[15]] = (byte)constantTable[28];
        endLabel[constantTable[17]] = (byte)constantTable[2];
        endLabel[constantTable[19]] = (byte)constantTable[10];
        endLabel[constantTable[21]] = (byte)constantTable[2];
        endLabel[constantTable[22]] = (byte)constantTable[29];
        endLabel[constantTable[1]] = (byte)constantTable[2];
        endLabel[constantTable[30]] = (byte)constantTable[29];
        endLabel[constantTable[31]] = (byte)constantTable[2];
        endLabel[constantTable[16]] = (byte)constantTable[13];
        endLabel[constantTable[32]] = (byte)constantTable[2];
        endLabel[constantTable[33]] = (byte)constantTable[38];
        endLabel[constantTable[35]] = (byte)constantTable[2];
        endLabel[constantTable[36]] = (byte)constantTable[37];
        this.endField = new TextField(Class_TextDecoder.decode(endLabel), String.valueOf(endValue), constantTable[9], constantTable[5]);

        byte[] stepLabel = new byte[constantTable[24]];
        stepLabel[constantTable[2]] = (byte)constantTable[2];
        stepLabel[constantTable[3]] = (byte)constantTable[25];
        stepLabel[constantTable[5]] = (byte)constantTable[2];
        stepLabel[constantTable[6]] = (byte)constantTable[26];
        stepLabel[constantTable[8]] = (byte)constantTable[2];
        stepLabel[constantTable[9]] = (byte)constantTable[13];
        stepLabel[constantTable[11]] = (byte)constantTable[2];
        stepLabel[constantTable[12]] = (byte)constantTable[27];
        stepLabel[constantTable[14]] = (byte)constantTable[2];
        stepLabel[constantTable[15]] = (byte)constantTable[28];
        stepLabel[constantTable[17]] = (byte)constantTable[2];
        stepLabel[constantTable[19]] = (byte)constantTable[10];
        stepLabel[constantTable[21]] = (byte)constantTable[2];
        stepLabel[constantTable[22]] = (byte)constantTable[29];
        stepLabel[constantTable[1]] = (byte)constantTable[2];
        stepLabel[constantTable[30]] = (byte)constantTable[29];
        stepLabel[constantTable[31]] = (byte)constantTable[2];
        stepLabel[constantTable[16]] = (byte)constantTable[13];
        stepLabel[constantTable[32]] = (byte)constantTable[2];
        stepLabel[constantTable[33]] = (byte)constantTable[39];
        stepLabel[constantTable[35]] = (byte)constantTable[2];
        stepLabel[constantTable[36]] = (byte)constantTable[37];
        this.stepField = new TextField(Class_TextDecoder.decode(stepLabel), String.valueOf(stepValue), constantTable[9], constantTable[5]);

        byte[] repeatLabel = new byte[constantTable[24]];
        repeatLabel[constantTable[2]] = (byte)constantTable[2];
        repeatLabel[constantTable[3]] = (byte)constantTable[25];
        repeatLabel[constantTable[5]] = (byte)constantTable[2];
        repeatLabel[constantTable[6]] = (byte)constantTable[26];
        repeatLabel[constantTable[8]] = (byte)constantTable[2];
        repeatLabel[constantTable[9]] = (byte)constantTable[13];
        repeatLabel[constantTable[11]] = (byte)constantTable[2];
        repeatLabel[constantTable[12]] = (byte)constantTable[27];
        repeatLabel[constantTable[14]] = (byte)constantTable[2];
        repeatLabel[constantTable[15]] = (byte)constantTable[28];
        repeatLabel[constantTable[17]] = (byte)constantTable[2];
        repeatLabel[constantTable[19]] = (byte)constantTable[10];
        repeatLabel[constantTable[21]] = (byte)constantTable[2];
        repeatLabel[constantTable[22]] = (byte)constantTable[29];
        repeatLabel[constantTable[1]] = (byte)constantTable[2];
        repeatLabel[constantTable[30]] = (byte)constantTable[29];
        repeatLabel[constantTable[31]] = (byte)constantTable[2];
        repeatLabel[constantTable[16]] = (byte)constantTable[13];
        repeatLabel[constantTable[32]] = (byte)constantTable[2];
        repeatLabel[constantTable[33]] = (byte)constantTable[40];
        repeatLabel[constantTable[35]] = (byte)constantTable[2];
        repeatLabel[constantTable[36]] = (byte)constantTable[37];
        this.repeatField = new TextField(Class_TextDecoder.decode(repeatLabel), String.valueOf(repeatCount), constantTable[9], constantTable[5]);

        byte[] timeoutLabel = new byte[constantTable[24]];
        timeoutLabel[constantTable[2]] = (byte)constantTable[2];
        timeoutLabel[constantTable[3]] = (byte)constantTable[25];
        timeoutLabel[constantTable[5]] = (byte)constantTable[2];
        timeoutLabel[constantTable[6]] = (byte)constantTable[26];
        timeoutLabel[constantTable[8]] = (byte)constantTable[2];
        timeoutLabel[constantTable[9]] = (byte)constantTable[13];
        timeoutLabel[constantTable[11]] = (byte)constantTable[2];
        timeoutLabel[constantTable[12]] = (byte)constantTable[27];
        timeoutLabel[constantTable[14]] = (byte)constantTable[2];
        timeoutLabel[constantTable[15]] = (byte)constantTable[28];
        timeoutLabel[constantTable[17]] = (byte)constantTable[2];
        timeoutLabel[constantTable[19]] = (byte)constantTable[10];
        timeoutLabel[constantTable[21]] = (byte)constantTable[2];
        timeoutLabel[constantTable[22]] = (byte)constantTable[29];
        timeoutLabel[constantTable[1]] = (byte)constantTable[2];
        timeoutLabel[constantTable[30]] = (byte)constantTable[29];
        timeoutLabel[constantTable[31]] = (byte)constantTable[2];
        timeoutLabel[constantTable[16]] = (byte)constantTable[13];
        timeoutLabel[constantTable[32]] = (byte)constantTable[2];
        timeoutLabel[constantTable[33]] = (byte)constantTable[41];
        timeoutLabel[constantTable[35]] = (byte)constantTable[2];
        timeoutLabel[constantTable[36]] = (byte)constantTable[37];
        this.timeoutField = new TextField(Class_TextDecoder.decode(timeoutLabel), String.valueOf(timeout), constantTable[9], constantTable[5]);

        // The append order sets the on-screen order. It matches the order in which the five ints
        // are written and read back in the record.
        this.append(this.startField);
        this.append(this.endField);
        this.append(this.stepField);
        this.append(this.repeatField);
        this.append(this.timeoutField);
        // The save label has length constantTable[11], and the exit label has length
        // constantTable[17]. Each is decoded once when the form is built.
        byte[] saveLabel = new byte[constantTable[11]];
        saveLabel[constantTable[2]] = (byte)constantTable[2];
        saveLabel[constantTable[3]] = (byte)constantTable[42];
        saveLabel[constantTable[5]] = (byte)constantTable[3];
        saveLabel[constantTable[6]] = (byte)constantTable[43];
        saveLabel[constantTable[8]] = (byte)constantTable[2];
        saveLabel[constantTable[9]] = (byte)constantTable[44];
        // Type constantTable[8] and priority constantTable[3]. Only object identity with this
        // field marks a command as a save in commandAction.
        this.saveCommand = new Command(Class_TextDecoder.decode(saveLabel), constantTable[8], constantTable[3]);
        byte[] exitLabel = new byte[constantTable[17]];
        exitLabel[constantTable[2]] = (byte)constantTable[2];
        exitLabel[constantTable[3]] = (byte)constantTable[45];
        exitLabel[constantTable[5]] = (byte)constantTable[2];
        exitLabel[constantTable[6]] = (byte)constantTable[46];
        exitLabel[constantTable[8]] = (byte)constantTable[2];
        exitLabel[constantTable[9]] = (byte)constantTable[47];
        exitLabel[constantTable[11]] = (byte)constantTable[2];
        exitLabel[constantTable[12]] = (byte)constantTable[48];
        exitLabel[constantTable[14]] = (byte)constantTable[2];
        exitLabel[constantTable[15]] = (byte)constantTable[23];
        // The exit command uses constantTable[5] for both type and priority. commandAction does
        // not test for it; any command that is not saveCommand takes the plain return path.
        this.exitCommand = new Command(Class_TextDecoder.decode(exitLabel), constantTable[5], constantTable[5]);
        this.addCommand(this.saveCommand);
        this.addCommand(this.exitCommand);
        // Without this registration neither command would reach commandAction, and the form could
        // not be left.
        this.setCommandListener(this);
    }

    /**
     * Static because its result is the argument to super(...) in the constructor. An argument to
     * super may not use instance members, since the object is not yet built.
     */
    private static byte[] titleBytes() {
        byte[] title = new byte[constantTable[1]];

        title[constantTable[2]] = (byte)constantTable[2];
        title[constantTable[3]] = (byte)constantTable[4];
        title[constantTable[5]] = (byte)constantTable[2];
        title[constantTable[6]] = (byte)constantTable[7];
        title[constantTable[8]] = (byte)constantTable[2];
        title[constantTable[9]] = (byte)constantTable[10];
        title[constantTable[11]] = (byte)constantTable[2];
        title[constantTable[12]] = (byte)constantTable[13];
        title[constantTable[14]] = (byte)constantTable[3];
        title[constantTable[15]] = (byte)constantTable[16];
        title[constantTable[17]] = (byte)constantTable[18];
        title[constantTable[19]] = (byte)constantTable[20];
        title[constantTable[21]] = (byte)constantTable[2];
        title[constantTable[22]] = (byte)constantTable[23];

        return title;
    }

    /**
     * Static, so it can fill the settings before any form exists. Class_Storage.load is called
     * with the decoded record name. A null result means there is nothing to read, and all five
     * values keep their current contents, such as -1 after cinitclone.
     */
    static void loadSettings() {
        // These bytes must stay identical to the record name built in the save branch of
        // commandAction; otherwise saved settings would never be found here.
        byte[] recordName = new byte[constantTable[49]];
        recordName[constantTable[2]] = (byte)constantTable[2];
        recordName[constantTable[3]] = (byte)constantTable[27];
        recordName[constantTable[5]] = (byte)constantTable[2];
        recordName[constantTable[6]] = (byte)constantTable[50];
        recordName[constantTable[8]] = (byte)constantTable[2];
        recordName[constantTable[9]] = (byte)constantTable[23];
        recordName[constantTable[11]] = (byte)constantTable[2];
        recordName[constantTable[12]] = (byte)constantTable[23];
        recordName[constantTable[14]] = (byte)constantTable[2];
        recordName[constantTable[15]] = (byte)constantTable[10];
        recordName[constantTable[17]] = (byte)constantTable[2];
        recordName[constantTable[19]] = (byte)constantTable[51];
        recordName[constantTable[21]] = (byte)constantTable[2];
        recordName[constantTable[22]] = (byte)constantTable[52];
        recordName[constantTable[1]] = (byte)constantTable[2];
        recordName[constantTable[30]] = (byte)constantTable[27];
        recordName[constantTable[31]] = (byte)constantTable[2];
        recordName[constantTable[16]] = (byte)constantTable[28];
        recordName[constantTable[32]] = (byte)constantTable[2];
        recordName[constantTable[33]] = (byte)constantTable[10];
        recordName[constantTable[35]] = (byte)constantTable[2];
        recordName[constantTable[36]] = (byte)constantTable[29];
        recordName[constantTable[24]] = (byte)constantTable[2];
        recordName[constantTable[53]] = (byte)constantTable[29];
        byte[] data;
        // The assignment inside the condition keeps the loaded array in data, and the null check
        // guards the stream construction below.
        if (isNotNull(data = Class_Storage.load(Class_TextDecoder.decode(recordName)))) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);

            try {
                // Each readInt takes four bytes in big-endian order, so a full record is 20 bytes.
                // The reads follow the write order in commandAction. With a 12-byte record, start,
                // end and step are set, the fourth readInt throws EOFException, and repeatCount
                // and timeout keep their old values.
                startValue = dataStream.readInt();
                endValue = dataStream.readInt();
                stepValue = dataStream.readInt();
                repeatCount = dataStream.readInt();
                timeout = dataStream.readInt();
                dataStream.close();
                byteStream.close();

            } catch (Exception ex) {
                // A short or damaged record leaves the remaining values as they are.
            }
        }
    }

    /**
     * Any command other than this form's saveCommand, in practice the exit command, skips the save
     * block and only returns to the main screen. isSame compares references, so a different
     * Command with an equal label is not treated as a save.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.saveCommand)) {
            // Declared as OutputStream but created as a ByteArrayOutputStream, which is why the
            // cast before toByteArray is valid.
            OutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);

            try {
                // All five fields are parsed before anything is written. Integer.parseInt throws
                // NumberFormatException on empty, non-numeric or out-of-int-range text. If any
                // field fails, none of the five values changes in memory, no record is saved and
                // nothing is logged.
                int newStart = Integer.parseInt(this.startField.getString());
                int newEnd = Integer.parseInt(this.endField.getString());
                int newStep = Integer.parseInt(this.stepField.getString());
                int newRepeat = Integer.parseInt(this.repeatField.getString());
                int newTimeout = Integer.parseInt(this.timeoutField.getString());
                // The statics change only after all five parses succeed. From here on, a failure
                // in writing, saving or logging leaves the new values in memory even if the record
                // was not stored.
                startValue = newStart;
                endValue = newEnd;
                stepValue = newStep;
                repeatCount = newRepeat;
                timeout = newTimeout;
                // Writes the same big-endian order that loadSettings reads, four bytes per value,
                // 20 bytes in all.
                dataStream.writeInt(startValue);
                dataStream.writeInt(endValue);
                dataStream.writeInt(stepValue);
                dataStream.writeInt(repeatCount);
                dataStream.writeInt(timeout);

                // Same name bytes as in loadSettings. Changing one copy without the other splits
                // the settings into two records.
                byte[] recordName = new byte[constantTable[49]];
                recordName[constantTable[2]] = (byte)constantTable[2];
                recordName[constantTable[3]] = (byte)constantTable[27];
                recordName[constantTable[5]] = (byte)constantTable[2];
                recordName[constantTable[6]] = (byte)constantTable[50];
                recordName[constantTable[8]] = (byte)constantTable[2];
                recordName[constantTable[9]] = (byte)constantTable[23];
                recordName[constantTable[11]] = (byte)constantTable[2];
                recordName[constantTable[12]] = (byte)constantTable[23];
                recordName[constantTable[14]] = (byte)constantTable[2];
                recordName[constantTable[15]] = (byte)constantTable[10];
                recordName[constantTable[17]] = (byte)constantTable[2];
                recordName[constantTable[19]] = (byte)constantTable[51];
                recordName[constantTable[21]] = (byte)constantTable[2];
                recordName[constantTable[22]] = (byte)constantTable[52];
                recordName[constantTable[1]] = (byte)constantTable[2];
                recordName[constantTable[30]] = (byte)constantTable[27];
                recordName[constantTable[31]] = (byte)constantTable[2];
                recordName[constantTable[16]] = (byte)constantTable[28];
                recordName[constantTable[32]] = (byte)constantTable[2];
                recordName[constantTable[33]] = (byte)constantTable[10];
                recordName[constantTable[35]] = (byte)constantTable[2];
                recordName[constantTable[36]] = (byte)constantTable[29];
                recordName[constantTable[24]] = (byte)constantTable[2];
                recordName[constantTable[53]] = (byte)constantTable[29];
                // The record holds exactly the 20 bytes written above. If Class_Storage.save
                // throws, control jumps to the catch, so the message below is neither built nor
                // logged.
                Class_Storage.save(Class_TextDecoder.decode(recordName), ((ByteArrayOutputStream)byteStream).toByteArray());
                dataStream.flush();
                byteStream.flush();

                // The log message is built and written only after the save call has returned
                // without an exception. Its length comes from constantTable[54].
                byte[] message = new byte[constantTable[54]];
                message[constantTable[2]] = (byte)constantTable[2];
                message[constantTable[3]] = (byte)constantTable[42];
                message[constantTable[5]] = (byte)constantTable[3];
                message[constantTable[6]] = (byte)constantTable[43];
                message[constantTable[8]] = (byte)constantTable[2];
                message[constantTable[9]] = (byte)constantTable[44];
                message[constantTable[11]] = (byte)constantTable[2];
                message[constantTable[12]] = (byte)constantTable[13];
                message[constantTable[14]] = (byte)constantTable[2];
                message[constantTable[15]] = (byte)constantTable[55];
                message[constantTable[17]] = (byte)constantTable[2];
                message[constantTable[19]] = (byte)constantTable[7];
                message[constantTable[21]] = (byte)constantTable[2];
                message[constantTable[22]] = (byte)constantTable[10];
                message[constantTable[1]] = (byte)constantTable[2];
                message[constantTable[30]] = (byte)constantTable[13];
                message[constantTable[31]] = (byte)constantTable[3];
                message[constantTable[16]] = (byte)constantTable[16];
                message[constantTable[32]] = (byte)constantTable[18];
                message[constantTable[33]] = (byte)constantTable[20];
                message[constantTable[35]] = (byte)constantTable[2];
                message[constantTable[36]] = (byte)constantTable[23];
                message[constantTable[24]] = (byte)constantTable[2];
                message[constantTable[53]] = (byte)constantTable[13];
                message[constantTable[49]] = (byte)constantTable[2];
                message[constantTable[56]] = (byte)constantTable[23];
                message[constantTable[57]] = (byte)constantTable[2];
                message[constantTable[58]] = (byte)constantTable[46];
                message[constantTable[59]] = (byte)constantTable[2];
                message[constantTable[60]] = (byte)constantTable[7];
                message[constantTable[18]] = (byte)constantTable[2];
                message[constantTable[61]] = (byte)constantTable[51];
                message[constantTable[13]] = (byte)constantTable[2];
                message[constantTable[62]] = (byte)constantTable[46];
                message[constantTable[63]] = (byte)constantTable[2];
                message[constantTable[64]] = (byte)constantTable[13];
                message[constantTable[65]] = (byte)constantTable[2];
                message[constantTable[66]] = (byte)constantTable[55];
                message[constantTable[67]] = (byte)constantTable[2];
                message[constantTable[68]] = (byte)constantTable[69];
                message[constantTable[70]] = (byte)constantTable[2];
                message[constantTable[71]] = (byte)constantTable[51];
                message[constantTable[72]] = (byte)constantTable[2];
                message[constantTable[73]] = (byte)constantTable[52];
                // An exception from the logger also lands in the catch. By then the record is
                // already saved, and the form leaves the same way as on success.
                Class_Logger.log(Class_TextDecoder.decode(message));

            } catch (Exception ex) {
                // Every failure in the save branch returns to the main screen with no message
                // shown. The return prevents a second setCurrent call with the same screen below.
                Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
                return;
            }
        }

        // Reached by the exit command and by a save that completes. Both show the shared main
        // screen held by Class_MainScreen.instance on the display of Class_MainMidlet.instance.
        Display.getDisplay(Class_MainMidlet.instance).setCurrent(Class_MainScreen.instance);
    }

    /**
     * Fills the table from constant expressions built only from int arithmetic, XOR, shifts and
     * String lengths, so every entry is the same on every run. Java precedence applies: + and -
     * bind tighter than << and <<, which binds tighter than ^. So an expression of the form a + b
     * ^ c << d means (a + b) ^ (c << d). Entry 0 is -" ".length(), that is -1, the default for
     * every setting.
     */
    private static void initConstants() {
        constantTable = new int[74];
        constantTable[0] = -" ".length();
        constantTable[1] = (12 + 82 - 90 + 163 ^ (0xd ^ 8) << (0xbf ^ 0xba)) << " ".length();
        constantTable[2] = (0x5f ^ 0x52) & ~(0xb0 ^ 0xbd);
        constantTable[3] = " ".length();
        constantTable[4] = 0x2d ^ 0x6e;
        constantTable[5] = " ".length() << " ".length();
        constantTable[6] = "   ".length();
        constantTable[7] = -((0x2e ^ 7) << (" ".length() << " ".length()) ^ (6 ^ 0x27) << (" ".length() << " ".length()));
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
        constantTable[42] = (0x1a ^ 9) << (" ".length() << " ".length());
        constantTable[43] = -(0xfa ^ 0xaa);
        constantTable[44] = 0x43 ^ 0x36;
        constantTable[45] = ((0xbb ^ 0x90) << (" ".length() << " ".length()) ^ 133 + 57 - 23 + 18)
                << (" ".length() << " ".length());
        constantTable[46] = (0x15 ^ 4 ^ (0x7d ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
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
        constantTable[71] = (6 ^ 0x2f) << " ".length() ^ (0x78 ^ 3);
        constantTable[72] = ((0x1d ^ 0x58) << " ".length() ^ 52 + 152 - 108 + 63) << " ".length();
        constantTable[73] = 0x28 ^ 3;
    }

    /**
     * Plain reference test. loadSettings uses it to tell a missing record from a loaded one.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Compares identity, not equals. commandAction therefore matches only this form's own
     * saveCommand object.
     */
    private static boolean isSame(final Object o1, final Object o2) {
        return o1 == o2;
    }

    /**
     * Resets the settings to 0, unlike cinitclone, which uses -1, and drops the table. Until
     * cinitclone runs again, the constructor, loadSettings and the save branch would throw
     * NullPointerException when they index constantTable. The exit path of commandAction reads no
     * table entry and still works.
     */
    public static void clears() {
        startValue = 0;
        endValue = 0;
        stepValue = 0;
        repeatCount = 0;
        timeout = 0;
        constantTable = null;
    }

}
