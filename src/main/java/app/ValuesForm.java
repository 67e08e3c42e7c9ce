/*
 * Keeps five integers in public static fields, lets the user edit them on a form, and stores them
 * as a record. The static initializer fills the constants lookup table. The array sizes, indices,
 * byte values and numeric widget arguments are all read from that table, so it must be filled
 * before the constructor, loadValues or the save path of commandAction runs. loadValues reads a
 * five-int record into the statics, and the constructor shows the current statics as field text.
 * commandAction parses the fields, writes the statics and saves them under the same key, then
 * returns the display to the main screen; clears zeroes the statics and drops the table.
 */
package app;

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
 * Acts as its own command listener, so commandAction receives both commands added in the
 * constructor.
 */
public class ValuesForm extends Form implements CommandListener {
    /**
     * Built in the constructor, each seeded with the matching static value, and read only when the
     * save command fires.
     */
    private TextField value1Field, value2Field, value3Field, value4Field, value5Field;
    /**
     * Compared by reference in commandAction, so only these exact instances are recognized.
     */
    private Command saveCommand, cancelCommand;
    /**
     * Shared state: written by cinitclone, loadValues, a successful save and clears, and read by
     * the constructor as initial field text, so a form shows the values as they stood when it was
     * built.
     */
    public static int value1, value2, value3, value4, value5;
    // Lookup table used to build the encoded strings
    private static int[] constants;

    static {
        // Static.regClass runs before the table is built; cinitclone then fills constants and the
        // values, so nothing in this class can be used before class initialization finishes.
        Static.regClass(59);
        cinitclone();
    }

    /**
     * Rebuilds the lookup table and resets all five values to constants[0], which is the negation
     * of a one-character string's length, so each value becomes -1. Calling it again after clears
     * restores the table that the constructor and the other methods index.
     */
    public static void cinitclone() {
        // Must come first, since the five assignments below read constants[0] and would throw
        // NullPointerException on a null table.
        initConstants();
        value1 = constants[0];
        value2 = constants[0];
        value3 = constants[0];
        value4 = constants[0];
        value5 = constants[0];
    }

    /**
     * Builds the title, five labelled text fields and two commands from byte arrays assembled out
     * of the constants table, each turned into a String by StringCodec.bytesToString. It indexes
     * constants throughout, so it throws NullPointerException if clears ran without a later
     * cinitclone.
     */
    public ValuesForm() {
        super(StringCodec.bytesToString(titleBytes()));

        // Bytes are placed at scattered indices, and slots never assigned stay zero because Java
        // zero-fills new arrays. The five label arrays get identical writes except the byte at
        // index constants[33], which takes constants[34], [38], [39], [40] or [41], so only that
        // byte tells the labels apart.
        byte[] label1 = new byte[constants[24]];
        label1[constants[2]] = (byte) constants[2];
        label1[constants[3]] = (byte) constants[25];
        label1[constants[5]] = (byte) constants[2];
        label1[constants[6]] = (byte) constants[26];
        label1[constants[8]] = (byte) constants[2];
        label1[constants[9]] = (byte) constants[13];
        label1[constants[11]] = (byte) constants[2];
        label1[constants[12]] = (byte) constants[27];
        label1[constants[14]] = (byte) constants[2];
        label1[constants[15]] = (byte) constants[28];
        label1[constants[17]] = (byte) constants[2];
        label1[constants[19]] = (byte) constants[10];
        label1[constants[21]] = (byte) constants[2];
        label1[constants[22]] = (byte) constants[29];
        label1[constants[1]] = (byte) constants[2];
        label1[constants[30]] = (byte) constants[29];
        label1[constants[31]] = (byte) constants[2];
        label1[constants[16]] = (byte) constants[13];
        label1[constants[32]] = (byte) constants[2];
        label1[constants[33]] = (byte) constants[34];
        label1[constants[35]] = (byte) constants[2];
        label1[constants[36]] = (byte) constants[37];
        // The initial text is the decimal form of value1, so right after cinitclone alone it reads
        // "-1"; the maximum size and input constraints are constants[9] and constants[5], the same
        // for all five fields.
        value1Field = new TextField(StringCodec.bytesToString(label1), String.valueOf(value1), constants[9], constants[5]);
        // Same layout as label1; only the byte at constants[33] differs, taking constants[38].
        byte[] label2 = new byte[constants[24]];
        label2[constants[2]] = (byte) constants[2];
        label2[constants[3]] = (byte) constants[25];
        label2[constants[5]] = (byte) constants[2];
        label2[constants[6]] = (byte) constants[26];
        label2[constants[8]] = (byte) constants[2];
        label2[constants[9]] = (byte) constants[13];
        label2[constants[11]] = (byte) constants[2];
        label2[constants[12]] = (byte) constants[27];
        label2[constants[14]] = (byte) constants[2];
        label2[constants[15]] = (byte) constants[28];
        label2[constants[17]] = (byte) constants[2];
        label2[constants[19]] = (byte) constants[10];
        label2[constants[21]] = (byte) constants[2];
        label2[constants[22]] = (byte) constants[29];
        label2[constants[1]] = (byte) constants[2];
        label2[constants[30]] = (byte) constants[29];
        label2[constants[31]] = (byte) constants[2];
        label2[constants[16]] = (byte) constants[13];
        label2[constants[32]] = (byte) constants[2];
        label2[constants[33]] = (byte) constants[38];
        label2[constants[35]] = (byte) constants[2];
        label2[constants[36]] = (byte) constants[37];
        value2Field = new TextField(StringCodec.bytesToString(label2), String.valueOf(value2), constants[9], constants[5]);
        // Same layout again, with constants[39] at index constants[33].
        byte[] label3 = new byte[constants[24]];
        label3[constants[2]] = (byte) constants[2];
        label3[constants[3]] = (byte) constants[25];
        label3[constants[5]] = (byte) constants[2];
        label3[constants[6]] = (byte) constants[26];
        label3[constants[8]] = (byte) constants[2];
        label3[constants[9]] = (byte) constants[13];
        label3[constants[11]] = (byte) constants[2];
        label3[constants[12]] = (byte) constants[27];
        label3[constants[14]] = (byte) constants[2];
        label3[constants[15]] = (byte) constants[28];
        label3[constants[17]] = (byte) constants[2];
        label3[constants[19]] = (byte) constants[10];
        label3[constants[21]] = (byte) constants[2];
        label3[constants[22]] = (byte) constants[29];
        label3[constants[1]] = (byte) constants[2];
        label3[constants[30]] = (byte) constants[29];
        label3[constants[31]] = (byte) constants[2];
        label3[constants[16]] = (byte) constants[13];
        label3[constants[32]] = (byte) constants[2];
        label3[constants[33]] = (byte) constants[39];
        label3[constants[35]] = (byte) constants[2];
        label3[constants[36]] = (byte) constants[37];
        value3Field = new TextField(StringCodec.bytesToString(label3), String.valueOf(value3), constants[9], constants[5]);
        // Same layout, with constants[40] at index constants[33].
        byte[] label4 = new byte[constants[24]];
        label4[constants[2]] = (byte) constants[2];
        label4[constants[3]] = (byte) constants[25];
        label4[constants[5]] = (byte) constants[2];
        label4[constants[6]] = (byte) constants[26];
        label4[constants[8]] = (byte) constants[2];
        label4[constants[9]] = (byte) constants[13];
        label4[constants[11]] = (byte) constants[2];
        label4[constants[12]] = (byte) constants[27];
        label4[constants[14]] = (byte) constants[2];
        label4[constants[15]] = (byte) constants[28];
        label4[constants[17]] = (byte) constants[2];
        label4[constants[19]] = (byte) constants[10];
        label4[constants[21]] = (byte) constants[2];
        label4[constants[22]] = (byte) constants[29];
        label4[constants[1]] = (byte) constants[2];
        label4[constants[30]] = (byte) constants[29];
        label4[constants[31]] = (byte) constants[2];
        label4[constants[16]] = (byte) constants[13];
        label4[constants[32]] = (byte) constants[2];
        label4[constants[33]] = (byte) constants[40];
        label4[constants[35]] = (byte) constants[2];
        label4[constants[36]] = (byte) constants[37];
        value4Field = new TextField(StringCodec.bytesToString(label4), String.valueOf(value4), constants[9], constants[5]);
        // Same layout, with constants[41] at index constants[33].
        byte[] label5 = new byte[constants[24]];
        label5[constants[2]] = (byte) constants[2];
        label5[constants[3]] = (byte) constants[25];
        label5[constants[5]] = (byte) constants[2];
        label5[constants[6]] = (byte) constants[26];
        label5[constants[8]] = (byte) constants[2];
        label5[constants[9]] = (byte) constants[13];
        label5[constants[11]] = (byte) constants[2];
        label5[constants[12]] = (byte) constants[27];
        label5[constants[14]] = (byte) constants[2];
        label5[constants[15]] = (byte) constants[28];
        label5[constants[17]] = (byte) constants[2];
        label5[constants[19]] = (byte) constants[10];
        label5[constants[21]] = (byte) constants[2];
        label5[constants[22]] = (byte) constants[29];
        label5[constants[1]] = (byte) constants[2];
        label5[constants[30]] = (byte) constants[29];
        label5[constants[31]] = (byte) constants[2];
        label5[constants[16]] = (byte) constants[13];
        label5[constants[32]] = (byte) constants[2];
        label5[constants[33]] = (byte) constants[41];
        label5[constants[35]] = (byte) constants[2];
        label5[constants[36]] = (byte) constants[37];
        value5Field = new TextField(StringCodec.bytesToString(label5), String.valueOf(value5), constants[9], constants[5]);
        // Fields are appended in order value1 to value5, which fixes their order on screen and
        // matches the order in which commandAction parses them.
        append(value1Field);
        "".length();
        append(value2Field);
        "".length();
        append(value3Field);
        "".length();
        append(value4Field);
        "".length();
        append(value5Field);
        "".length();
        // The save label has constants[11] slots; its six writes are the same ones that open the
        // message built after a successful save.
        byte[] saveLabel = new byte[constants[11]];
        saveLabel[constants[2]] = (byte) constants[2];
        saveLabel[constants[3]] = (byte) constants[42];
        saveLabel[constants[5]] = (byte) constants[3];
        saveLabel[constants[6]] = (byte) constants[43];
        saveLabel[constants[8]] = (byte) constants[2];
        saveLabel[constants[9]] = (byte) constants[44];
        // Command type constants[8] and priority constants[3] are passed to the Command
        // constructor as they are.
        saveCommand = new Command(StringCodec.bytesToString(saveLabel), constants[8], constants[3]);
        // Cancel label of constants[17] slots, following the same alternating index pattern as the
        // other arrays.
        byte[] cancelLabel = new byte[constants[17]];
        cancelLabel[constants[2]] = (byte) constants[2];
        cancelLabel[constants[3]] = (byte) constants[45];
        cancelLabel[constants[5]] = (byte) constants[2];
        cancelLabel[constants[6]] = (byte) constants[46];
        cancelLabel[constants[8]] = (byte) constants[2];
        cancelLabel[constants[9]] = (byte) constants[47];
        cancelLabel[constants[11]] = (byte) constants[2];
        cancelLabel[constants[12]] = (byte) constants[48];
        cancelLabel[constants[14]] = (byte) constants[2];
        cancelLabel[constants[15]] = (byte) constants[23];
        // Uses constants[5] for both the command type and the priority.
        cancelCommand = new Command(StringCodec.bytesToString(cancelLabel), constants[5], constants[5]);

        addCommand(saveCommand);
        addCommand(cancelCommand);
        // Registering this object is what routes both commands to commandAction; without it
        // neither command would act.
        setCommandListener(this);
    }

    /**
     * Returns a new array of constants[1] bytes for the form title. It is static because the
     * constructor calls it inside super(...), before any instance state exists, and it relies on
     * the static initializer having filled constants.
     */
    private static byte[] titleBytes() {
        byte[] bytes = new byte[constants[1]];
        bytes[constants[2]] = (byte) constants[2];
        bytes[constants[3]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[2];
        bytes[constants[9]] = (byte) constants[10];
        bytes[constants[11]] = (byte) constants[2];
        bytes[constants[12]] = (byte) constants[13];
        bytes[constants[14]] = (byte) constants[3];
        bytes[constants[15]] = (byte) constants[16];
        bytes[constants[17]] = (byte) constants[18];
        bytes[constants[19]] = (byte) constants[20];
        bytes[constants[21]] = (byte) constants[2];
        bytes[constants[22]] = (byte) constants[23];
        return bytes;
    }

    /**
     * Fills the five statics from the stored record if one exists under the key built below, and
     * leaves them unchanged when none does. Reads go in value1-to-value5 order, four big-endian
     * bytes each, so a full record is 20 bytes. A shorter record makes readInt throw, and the
     * values read before the failure keep their new contents while the rest keep old ones; for
     * example, 12 bytes update value1 to value3 only.
     */
    static void loadValues() {
        // These key bytes must match the ones built in commandAction exactly, or a saved record
        // would never be found on load.
        byte[] keyBytes = new byte[constants[49]];
        keyBytes[constants[2]] = (byte) constants[2];
        keyBytes[constants[3]] = (byte) constants[27];
        keyBytes[constants[5]] = (byte) constants[2];
        keyBytes[constants[6]] = (byte) constants[50];
        keyBytes[constants[8]] = (byte) constants[2];
        keyBytes[constants[9]] = (byte) constants[23];
        keyBytes[constants[11]] = (byte) constants[2];
        keyBytes[constants[12]] = (byte) constants[23];
        keyBytes[constants[14]] = (byte) constants[2];
        keyBytes[constants[15]] = (byte) constants[10];
        keyBytes[constants[17]] = (byte) constants[2];
        keyBytes[constants[19]] = (byte) constants[51];
        keyBytes[constants[21]] = (byte) constants[2];
        keyBytes[constants[22]] = (byte) constants[52];
        keyBytes[constants[1]] = (byte) constants[2];
        keyBytes[constants[30]] = (byte) constants[27];
        keyBytes[constants[31]] = (byte) constants[2];
        keyBytes[constants[16]] = (byte) constants[28];
        keyBytes[constants[32]] = (byte) constants[2];
        keyBytes[constants[33]] = (byte) constants[10];
        keyBytes[constants[35]] = (byte) constants[2];
        keyBytes[constants[36]] = (byte) constants[29];
        keyBytes[constants[24]] = (byte) constants[2];
        keyBytes[constants[53]] = (byte) constants[29];
        byte[] dataBytes;

        // When readRecord gives null, nothing is stored under the key and the whole block is
        // skipped.
        if (isNotNull(dataBytes = RecordStorage.readRecord(StringCodec.bytesToString(keyBytes)))) {
            ByteArrayInputStream input = new ByteArrayInputStream(dataBytes);
            DataInputStream dataIn = new DataInputStream(input);

            try {
                // Start reading the values
                value1 = dataIn.readInt();
                // Each readInt consumes the next four bytes, so the order here must match the
                // writeInt order in commandAction.
                value2 = dataIn.readInt();
                value3 = dataIn.readInt();
                value4 = dataIn.readInt();
                value5 = dataIn.readInt();
                dataIn.close();
                input.close();
            } catch (Exception ex) {
                // Any read error ends loading silently, and no default value is restored.
                return;
            }
            "".length();
            if (" ".length() << " ".length() < 0) {
                return;
            }
        }
    }

    /**
     * Save parses all five fields, copies them to the statics, writes them as five ints, stores
     * the bytes under the shared key and logs a message. Any exception along that path skips the
     * message and just shows the main screen. Cancel, or any other command, goes straight to the
     * main screen.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Reference comparison means only the saveCommand object built by this form triggers
        // saving.
        if (isSame(command, saveCommand)) {
            // ByteArrayOutputStream keeps everything written in memory, and DataOutputStream
            // writes each int as four big-endian bytes, so after five writes the array holds 20
            // bytes.
            OutputStream output = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(output);

            try {
                // All fields are parsed before any static field changes. If one holds non-numeric
                // text, an empty string or a number outside the int range, no value changes and
                // nothing is saved.
                int v1 = Integer.parseInt(value1Field.getString());
                int v2 = Integer.parseInt(value2Field.getString());
                int v3 = Integer.parseInt(value3Field.getString());
                int v4 = Integer.parseInt(value4Field.getString());
                int v5 = Integer.parseInt(value5Field.getString());
                // The statics change only after all five parses succeed. If saveRecord then
                // throws, the statics keep the new values although nothing was stored.
                value1 = v1;
                value2 = v2;
                value3 = v3;
                value4 = v4;
                value5 = v5;
                dataOut.writeInt(value1);
                dataOut.writeInt(value2);
                dataOut.writeInt(value3);
                dataOut.writeInt(value4);
                dataOut.writeInt(value5);
                // Same key as in loadValues; changing one without the other would separate saving
                // from loading.
                byte[] keyBytes = new byte[constants[49]];
                keyBytes[constants[2]] = (byte) constants[2];
                keyBytes[constants[3]] = (byte) constants[27];
                keyBytes[constants[5]] = (byte) constants[2];
                keyBytes[constants[6]] = (byte) constants[50];
                keyBytes[constants[8]] = (byte) constants[2];
                keyBytes[constants[9]] = (byte) constants[23];
                keyBytes[constants[11]] = (byte) constants[2];
                keyBytes[constants[12]] = (byte) constants[23];
                keyBytes[constants[14]] = (byte) constants[2];
                keyBytes[constants[15]] = (byte) constants[10];
                keyBytes[constants[17]] = (byte) constants[2];
                keyBytes[constants[19]] = (byte) constants[51];
                keyBytes[constants[21]] = (byte) constants[2];
                keyBytes[constants[22]] = (byte) constants[52];
                keyBytes[constants[1]] = (byte) constants[2];
                keyBytes[constants[30]] = (byte) constants[27];
                keyBytes[constants[31]] = (byte) constants[2];
                keyBytes[constants[16]] = (byte) constants[28];
                keyBytes[constants[32]] = (byte) constants[2];
                keyBytes[constants[33]] = (byte) constants[10];
                keyBytes[constants[35]] = (byte) constants[2];
                keyBytes[constants[36]] = (byte) constants[29];
                keyBytes[constants[24]] = (byte) constants[2];
                keyBytes[constants[53]] = (byte) constants[29];
                // The bytes are taken before the flushes below; DataOutputStream adds no buffer of
                // its own, so all 20 bytes are already in the array at this point.
                RecordStorage.saveRecord(StringCodec.bytesToString(keyBytes), ((ByteArrayOutputStream) output).toByteArray());
                dataOut.flush();
                output.flush();
                // The message array has constants[54] slots, and its first six writes match those
                // of the save label.
                byte[] messageBytes = new byte[constants[54]];
                messageBytes[constants[2]] = (byte) constants[2];
                messageBytes[constants[3]] = (byte) constants[42];
                messageBytes[constants[5]] = (byte) constants[3];
                messageBytes[constants[6]] = (byte) constants[43];
                messageBytes[constants[8]] = (byte) constants[2];
                messageBytes[constants[9]] = (byte) constants[44];
                messageBytes[constants[11]] = (byte) constants[2];
                messageBytes[constants[12]] = (byte) constants[13];
                messageBytes[constants[14]] = (byte) constants[2];
                messageBytes[constants[15]] = (byte) constants[55];
                messageBytes[constants[17]] = (byte) constants[2];
                messageBytes[constants[19]] = (byte) constants[7];
                messageBytes[constants[21]] = (byte) constants[2];
                messageBytes[constants[22]] = (byte) constants[10];
                messageBytes[constants[1]] = (byte) constants[2];
                messageBytes[constants[30]] = (byte) constants[13];
                messageBytes[constants[31]] = (byte) constants[3];
                messageBytes[constants[16]] = (byte) constants[16];
                messageBytes[constants[32]] = (byte) constants[18];
                messageBytes[constants[33]] = (byte) constants[20];
                messageBytes[constants[35]] = (byte) constants[2];
                messageBytes[constants[36]] = (byte) constants[23];
                messageBytes[constants[24]] = (byte) constants[2];
                messageBytes[constants[53]] = (byte) constants[13];
                messageBytes[constants[49]] = (byte) constants[2];
                messageBytes[constants[56]] = (byte) constants[23];
                messageBytes[constants[57]] = (byte) constants[2];
                messageBytes[constants[58]] = (byte) constants[46];
                messageBytes[constants[59]] = (byte) constants[2];
                messageBytes[constants[60]] = (byte) constants[7];
                messageBytes[constants[18]] = (byte) constants[2];
                messageBytes[constants[61]] = (byte) constants[51];
                messageBytes[constants[13]] = (byte) constants[2];
                messageBytes[constants[62]] = (byte) constants[46];
                messageBytes[constants[63]] = (byte) constants[2];
                messageBytes[constants[64]] = (byte) constants[13];
                messageBytes[constants[65]] = (byte) constants[2];
                messageBytes[constants[66]] = (byte) constants[55];
                messageBytes[constants[67]] = (byte) constants[2];
                messageBytes[constants[68]] = (byte) constants[69];
                messageBytes[constants[70]] = (byte) constants[2];
                messageBytes[constants[71]] = (byte) constants[51];
                messageBytes[constants[72]] = (byte) constants[2];
                messageBytes[constants[73]] = (byte) constants[52];
                // Logged only when saving succeeded, because a failure above jumps to the catch
                // and skips this call.
                MessageLog.logMessage(StringCodec.bytesToString(messageBytes));
            } catch (Exception ex) {
                // Any exception, whether from parsing, writing or storage, including a
                // NullPointerException on a cleared table, leaves the form and returns to the main
                // screen.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
            "".length();
            if (null != null) {
                return;
            }
        }
        // Reached after a successful save and for every command other than save.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Allocates 74 slots and fills each index from 0 to 73 once, each value computed from integer
     * literals, XOR, shifts and the lengths of one- and three-character strings. The other methods
     * use these entries as array sizes, indices, byte values and widget arguments, so editing one
     * entry changes every place that reads it.
     */
    private static void initConstants() {
        constants = new int[74];
        // The negative length of a one-character string, -1, which becomes the starting value of
        // all five statics.
        constants[0] = -" ".length();
        constants[1] = (12 + 82 - 90 + 163 ^ (0xd ^ 8) << (0xbf ^ 0xba)) << " ".length();
        constants[2] = (0x5f ^ 0x52) & ~(0xb0 ^ 0xbd);
        constants[3] = " ".length();
        constants[4] = 0x2d ^ 0x6e;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = -((0x2e ^ 7) << (" ".length() << " ".length()) ^ (6 ^ 0x27) << (" ".length() << " ".length()));
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x39 ^ 0x3c;
        constants[10] = (0xe ^ 0x1d) << (" ".length() << " ".length()) ^ (0x67 ^ 0x42);
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x56 ^ 0x51;
        constants[13] = " ".length() << (" ".length() << "   ".length() ^ (0x4c ^ 0x41));
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x74 ^ 0x7d;
        constants[16] = 0x63 ^ 0x66 ^ (0x53 ^ 0x56) << (" ".length() << " ".length());
        constants[17] = (0xb4 ^ 0xb1) << " ".length();
        constants[18] = (21 + 66 - -1 + 57 ^ (0x38 ^ 0x77) << " ".length()) << " ".length();
        constants[19] = 0xb3 ^ 0xa6 ^ (0x26 ^ 0x29) << " ".length();
        constants[20] = -((0x82 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x63 ^ 0x1e));
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0xb2 ^ 0xbf;
        constants[23] = (62 + 1 - -110 + 10 ^ (0x7b ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
        constants[24] = (0xca ^ 0xc1) << " ".length();
        constants[25] = (0x68 ^ 0x77) << "   ".length() ^ 53 + 169 - 209 + 164;
        constants[26] = (0xbf ^ 0xb2 ^ (0x11 ^ 0x16) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[27] = (0x4a ^ 0x51) << " ".length() ^ (0x58 ^ 0x3d);
        constants[28] = 0xea ^ 0x81;
        constants[29] = (0xb ^ 0x10) << (" ".length() << " ".length());
        constants[30] = 132 + 155 - 229 + 133 ^ (0x56 ^ 0x5d) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (0xb8 ^ 0xb1) << " ".length();
        constants[33] = 0xb1 ^ 0xa2;
        constants[34] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        constants[35] = (0x51 ^ 0x54) << (" ".length() << " ".length());
        constants[36] = 0x30 ^ 0x25;
        constants[37] = (0x3c ^ 0x21) << " ".length();
        constants[38] = (0x41 ^ 0x2a ^ (0x2e ^ 0x17) << " ".length()) << " ".length();
        constants[39] = 0x73 ^ 0x40;
        constants[40] = (0x21 ^ 0x2c) << (" ".length() << " ".length());
        constants[41] = (0x62 ^ 0x6d) << " ".length() ^ (0x5a ^ 0x71);
        constants[42] = (0x1a ^ 9) << (" ".length() << " ".length());
        constants[43] = -(0xfa ^ 0xaa);
        constants[44] = 0x43 ^ 0x36;
        constants[45] = ((0xbb ^ 0x90) << (" ".length() << " ".length()) ^ 133 + 57 - 23 + 18) << (" ".length() << " ".length());
        constants[46] = (0x15 ^ 4 ^ (0x7d ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
        constants[47] = 0x4e ^ 0x21;
        constants[48] = -(0xb9 ^ 0x94 ^ (0x14 ^ 0xd) << " ".length());
        constants[49] = "   ".length() << "   ".length();
        constants[50] = 0x4a ^ 0x2f;
        constants[51] = (0x9a ^ 0xad) << " ".length();
        constants[52] = 0xcb ^ 0xac;
        constants[53] = 0x63 ^ 0x74;
        constants[54] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        constants[55] = 0xb ^ 0x68;
        constants[56] = 0x21 ^ 0x38;
        constants[57] = (0xa0 ^ 0xad) << " ".length();
        constants[58] = 7 + 148 - 53 + 65 ^ (0x9a ^ 0xb5) << (" ".length() << " ".length());
        constants[59] = (0x8e ^ 0x89) << (" ".length() << " ".length());
        constants[60] = 0x4f ^ 0x52;
        constants[61] = (0x79 ^ 0x72) << " ".length() ^ (0x33 ^ 0x3a);
        constants[62] = 17 + 135 - 17 + 2 ^ (0x8a ^ 0x9f) << "   ".length();
        constants[63] = (0x48 ^ 0x59) << " ".length();
        constants[64] = 0x18 ^ 0x3b;
        constants[65] = (77 + 22 - 23 + 53 ^ (0x95 ^ 0x84) << "   ".length()) << (" ".length() << " ".length());
        constants[66] = 0x12 ^ 0x37;
        constants[67] = (136 + 103 - 166 + 110 ^ (0x83 ^ 0xaa) << (" ".length() << " ".length())) << " ".length();
        constants[68] = 67 + 117 - 111 + 54 ^ (0x67 ^ 0x6c) << "   ".length();
        constants[69] = -(0x5f ^ 0x4a ^ (0xb9 ^ 0xa0));
        constants[70] = (0x4b ^ 0x4e) << "   ".length();
        constants[71] = (6 ^ 0x2f) << " ".length() ^ (0x78 ^ 3);
        constants[72] = ((0x1d ^ 0x58) << " ".length() ^ 52 + 152 - 108 + 63) << " ".length();
        constants[73] = 0x28 ^ 0x03;
    }

    /**
     * Null check applied to the record returned in loadValues.
     */
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Uses reference identity, not equals, so two distinct Command objects never match even if
     * they share a label.
     */
    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    /**
     * Zeroes the five values and sets constants to null. Until cinitclone runs again, the
     * constructor, titleBytes, loadValues and the save path of commandAction throw
     * NullPointerException at their first table lookup.
     */
    public static void clears() {
        value1 = 0;
        value2 = 0;
        value3 = 0;
        value4 = 0;
        value5 = 0;
        constants = null;
    }
}
