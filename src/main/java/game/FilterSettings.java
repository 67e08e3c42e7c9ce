/*
 * Shows an MIDP form for four integer settings and an on/off choice, saves them as one record, and
 * answers whether a number equals any of the four. The constructor builds the screen from the
 * static fields and shows it. commandAction parses the fields into those statics, writes them to
 * storage and returns to GameCanvas.instance. loadSettings fills the statics from the same record,
 * and matchesAny reads them. Every label and the record name are built at run time from the
 * constants table, so cinitclone has to have run and clears must not have dropped the table before
 * any other member is used.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A form screen that edits four int values and a two-way choice and stores them as one record.
 * matchesAny reports whether a number equals any of the four values.
 */
public class FilterSettings implements CommandListener {
    /**
     * The four values and enabled are static, so every FilterSettings instance and matchesAny
     * share one copy. They hold whatever was last loaded, saved, parsed or cleared.
     */
    public static int value1;
    public static int value2;
    public static int value3;
    public static int value4;
    /**
     * Created anew by each constructor call. It holds the choice group first and then the four
     * text fields, the same order commandAction reads them back in.
     */
    private Form form;
    private TextField value1Field;
    private TextField value2Field;
    private TextField value3Field;
    private TextField value4Field;
    /**
     * commandAction tells the two commands apart by comparing references, not labels, so these
     * exact Command objects must be the ones added to the form.
     */
    private Command saveCommand;
    private Command backCommand;
    /**
     * Two exclusive options: index 0 stands for enabled and index 1 for disabled. The constructor
     * and commandAction both rely on this mapping.
     */
    private ChoiceGroup enabledChoice;
    public static boolean enabled;
    // Obfuscated integer constants, filled by initConstants()
    private static int[] constants;

    static {
        // Runs once, when the class is first used. The table has to be built here, because the
        // constructor, loadSettings and matchesAny all index it and would throw
        // NullPointerException on a null table.
        Static.regClass(121);
        cinitclone();
    }

    /**
     * Builds the whole screen from the current static values and makes it the current display, so
     * creating an instance is enough to show the editor. Any static values not yet loaded appear
     * as their defaults, 0 and false.
     */
    public FilterSettings() {
        // Each label is filled into a byte array one index at a time and turned into text by
        // StringDecoder.pairsToString. Array sizes and indexes all come from the constants table.
        byte[] titleBytes = new byte[constants[0]];
        titleBytes[constants[1]] = (byte) constants[2];
        titleBytes[constants[2]] = (byte) constants[3];
        titleBytes[constants[4]] = (byte) constants[1];
        titleBytes[constants[5]] = (byte) constants[6];
        titleBytes[constants[7]] = (byte) constants[1];
        titleBytes[constants[8]] = (byte) constants[9];
        titleBytes[constants[10]] = (byte) constants[1];
        titleBytes[constants[11]] = (byte) constants[12];
        titleBytes[constants[13]] = (byte) constants[1];
        titleBytes[constants[14]] = (byte) constants[15];
        titleBytes[constants[16]] = (byte) constants[1];
        titleBytes[constants[17]] = (byte) constants[18];
        titleBytes[constants[19]] = (byte) constants[1];
        titleBytes[constants[20]] = (byte) constants[12];
        titleBytes[constants[21]] = (byte) constants[1];
        titleBytes[constants[22]] = (byte) constants[23];
        titleBytes[constants[3]] = (byte) constants[1];
        titleBytes[constants[24]] = (byte) constants[25];
        titleBytes[constants[26]] = (byte) constants[1];
        titleBytes[constants[27]] = (byte) constants[15];
        titleBytes[constants[28]] = (byte) constants[1];
        titleBytes[constants[29]] = (byte) constants[30];
        titleBytes[constants[31]] = (byte) constants[1];
        titleBytes[constants[32]] = (byte) constants[33];
        titleBytes[constants[34]] = (byte) constants[1];
        titleBytes[constants[35]] = (byte) constants[15];
        titleBytes[constants[36]] = (byte) constants[1];
        titleBytes[constants[37]] = (byte) constants[38];
        titleBytes[constants[39]] = (byte) constants[1];
        titleBytes[constants[40]] = (byte) constants[41];
        titleBytes[constants[42]] = (byte) constants[1];
        titleBytes[constants[43]] = (byte) constants[6];
        titleBytes[constants[15]] = (byte) constants[1];
        titleBytes[constants[44]] = (byte) constants[45];
        // The form title is decoded first because every item and command below is attached to this
        // form.
        this.form = new Form(StringDecoder.pairsToString(titleBytes));
        // The choice group's label is built the same way, with its own length from the table.
        byte[] choiceLabelBytes = new byte[constants[46]];
        choiceLabelBytes[constants[1]] = (byte) constants[1];
        choiceLabelBytes[constants[2]] = (byte) constants[47];
        choiceLabelBytes[constants[4]] = (byte) constants[42];
        choiceLabelBytes[constants[5]] = (byte) constants[48];
        choiceLabelBytes[constants[7]] = (byte) constants[1];
        choiceLabelBytes[constants[8]] = (byte) constants[18];
        choiceLabelBytes[constants[10]] = (byte) constants[1];
        choiceLabelBytes[constants[11]] = (byte) constants[49];
        choiceLabelBytes[constants[13]] = (byte) constants[1];
        choiceLabelBytes[constants[14]] = (byte) constants[50];
        choiceLabelBytes[constants[16]] = (byte) constants[42];
        choiceLabelBytes[constants[17]] = (byte) constants[51];
        choiceLabelBytes[constants[19]] = (byte) constants[1];
        choiceLabelBytes[constants[20]] = (byte) constants[18];
        choiceLabelBytes[constants[21]] = (byte) constants[1];
        choiceLabelBytes[constants[22]] = (byte) constants[15];
        choiceLabelBytes[constants[3]] = (byte) constants[2];
        choiceLabelBytes[constants[24]] = (byte) constants[24];
        choiceLabelBytes[constants[26]] = (byte) constants[1];
        choiceLabelBytes[constants[27]] = (byte) constants[6];
        choiceLabelBytes[constants[28]] = (byte) constants[1];
        choiceLabelBytes[constants[29]] = (byte) constants[9];
        choiceLabelBytes[constants[31]] = (byte) constants[1];
        choiceLabelBytes[constants[32]] = (byte) constants[12];
        choiceLabelBytes[constants[34]] = (byte) constants[1];
        choiceLabelBytes[constants[35]] = (byte) constants[15];
        choiceLabelBytes[constants[36]] = (byte) constants[1];
        choiceLabelBytes[constants[37]] = (byte) constants[18];
        choiceLabelBytes[constants[39]] = (byte) constants[1];
        choiceLabelBytes[constants[40]] = (byte) constants[12];
        choiceLabelBytes[constants[42]] = (byte) constants[1];
        choiceLabelBytes[constants[43]] = (byte) constants[23];
        choiceLabelBytes[constants[15]] = (byte) constants[1];
        choiceLabelBytes[constants[44]] = (byte) constants[25];
        choiceLabelBytes[constants[0]] = (byte) constants[1];
        choiceLabelBytes[constants[52]] = (byte) constants[15];
        choiceLabelBytes[constants[53]] = (byte) constants[1];
        choiceLabelBytes[constants[54]] = (byte) constants[30];
        choiceLabelBytes[constants[55]] = (byte) constants[1];
        choiceLabelBytes[constants[56]] = (byte) constants[33];
        String choiceLabel = StringDecoder.pairsToString(choiceLabelBytes);
        // constants[2] evaluates to 1, which ChoiceGroup takes as Choice.EXCLUSIVE, so exactly one
        // option is selected at a time.
        int choiceType = constants[2];
        // constants[4] is 1 << 1 = 2, giving one slot per option. The slots are firstIndex 0 and
        // secondIndex 1.
        String[] options = new String[constants[4]];
        int firstIndex = constants[1];
        byte[] firstOptionBytes = new byte[constants[10]];
        firstOptionBytes[constants[1]] = (byte) constants[1];
        firstOptionBytes[constants[2]] = (byte) constants[47];
        firstOptionBytes[constants[4]] = (byte) constants[42];
        firstOptionBytes[constants[5]] = (byte) constants[48];
        firstOptionBytes[constants[7]] = (byte) constants[1];
        firstOptionBytes[constants[8]] = (byte) constants[18];
        options[firstIndex] = StringDecoder.pairsToString(firstOptionBytes);
        int secondIndex = constants[2];
        byte[] secondOptionBytes = new byte[constants[10]];
        secondOptionBytes[constants[1]] = (byte) constants[1];
        secondOptionBytes[constants[2]] = (byte) constants[50];
        secondOptionBytes[constants[4]] = (byte) constants[42];
        secondOptionBytes[constants[5]] = (byte) constants[51];
        secondOptionBytes[constants[7]] = (byte) constants[1];
        secondOptionBytes[constants[8]] = (byte) constants[18];
        options[secondIndex] = StringDecoder.pairsToString(secondOptionBytes);
        // Passing null for the images gives text-only options.
        this.enabledChoice = new ChoiceGroup(choiceLabel, choiceType, options, null);
        // All four field labels share a 20-entry layout; constants[28] works out to (65 ^ 68) << 2
        // = 20. Only the entry at index constants[24] differs between them.
        byte[] label1Bytes = new byte[constants[28]];
        label1Bytes[constants[1]] = (byte) constants[1];
        label1Bytes[constants[2]] = (byte) constants[30];
        label1Bytes[constants[4]] = (byte) constants[1];
        label1Bytes[constants[5]] = (byte) constants[33];
        label1Bytes[constants[7]] = (byte) constants[1];
        label1Bytes[constants[8]] = (byte) constants[15];
        label1Bytes[constants[10]] = (byte) constants[1];
        label1Bytes[constants[11]] = (byte) constants[38];
        label1Bytes[constants[13]] = (byte) constants[1];
        label1Bytes[constants[14]] = (byte) constants[41];
        label1Bytes[constants[16]] = (byte) constants[1];
        label1Bytes[constants[17]] = (byte) constants[6];
        label1Bytes[constants[19]] = (byte) constants[1];
        label1Bytes[constants[20]] = (byte) constants[45];
        label1Bytes[constants[21]] = (byte) constants[1];
        label1Bytes[constants[22]] = (byte) constants[15];
        label1Bytes[constants[3]] = (byte) constants[1];
        label1Bytes[constants[24]] = (byte) constants[57];
        label1Bytes[constants[26]] = (byte) constants[1];
        label1Bytes[constants[27]] = (byte) constants[58];
        // The field starts with the current static value. Its maximum size, constants[16],
        // evaluates to 10 characters, and its constraint, constants[4] = 2, is TextField.NUMERIC,
        // so only an optionally signed integer can be typed. For example, 2147483647 fits.
        this.value1Field = new TextField(StringDecoder.pairsToString(label1Bytes), String.valueOf(value1), constants[16], constants[4]);
        byte[] label2Bytes = new byte[constants[28]];
        label2Bytes[constants[1]] = (byte) constants[1];
        label2Bytes[constants[2]] = (byte) constants[30];
        label2Bytes[constants[4]] = (byte) constants[1];
        label2Bytes[constants[5]] = (byte) constants[33];
        label2Bytes[constants[7]] = (byte) constants[1];
        label2Bytes[constants[8]] = (byte) constants[15];
        label2Bytes[constants[10]] = (byte) constants[1];
        label2Bytes[constants[11]] = (byte) constants[38];
        label2Bytes[constants[13]] = (byte) constants[1];
        label2Bytes[constants[14]] = (byte) constants[41];
        label2Bytes[constants[16]] = (byte) constants[1];
        label2Bytes[constants[17]] = (byte) constants[6];
        label2Bytes[constants[19]] = (byte) constants[1];
        label2Bytes[constants[20]] = (byte) constants[45];
        label2Bytes[constants[21]] = (byte) constants[1];
        label2Bytes[constants[22]] = (byte) constants[15];
        label2Bytes[constants[3]] = (byte) constants[1];
        label2Bytes[constants[24]] = (byte) constants[59];
        label2Bytes[constants[26]] = (byte) constants[1];
        label2Bytes[constants[27]] = (byte) constants[58];
        // Same layout as the first field; only the label byte at constants[24] and the initial
        // value differ.
        this.value2Field = new TextField(StringDecoder.pairsToString(label2Bytes), String.valueOf(value2), constants[16], constants[4]);
        byte[] label3Bytes = new byte[constants[28]];
        label3Bytes[constants[1]] = (byte) constants[1];
        label3Bytes[constants[2]] = (byte) constants[30];
        label3Bytes[constants[4]] = (byte) constants[1];
        label3Bytes[constants[5]] = (byte) constants[33];
        label3Bytes[constants[7]] = (byte) constants[1];
        label3Bytes[constants[8]] = (byte) constants[15];
        label3Bytes[constants[10]] = (byte) constants[1];
        label3Bytes[constants[11]] = (byte) constants[38];
        label3Bytes[constants[13]] = (byte) constants[1];
        label3Bytes[constants[14]] = (byte) constants[41];
        label3Bytes[constants[16]] = (byte) constants[1];
        label3Bytes[constants[17]] = (byte) constants[6];
        label3Bytes[constants[19]] = (byte) constants[1];
        label3Bytes[constants[20]] = (byte) constants[45];
        label3Bytes[constants[21]] = (byte) constants[1];
        label3Bytes[constants[22]] = (byte) constants[15];
        label3Bytes[constants[3]] = (byte) constants[1];
        label3Bytes[constants[24]] = (byte) constants[60];
        label3Bytes[constants[26]] = (byte) constants[1];
        label3Bytes[constants[27]] = (byte) constants[58];
        // Third field, built the same way from value3.
        this.value3Field = new TextField(StringDecoder.pairsToString(label3Bytes), String.valueOf(value3), constants[16], constants[4]);
        byte[] label4Bytes = new byte[constants[28]];
        label4Bytes[constants[1]] = (byte) constants[1];
        label4Bytes[constants[2]] = (byte) constants[30];
        label4Bytes[constants[4]] = (byte) constants[1];
        label4Bytes[constants[5]] = (byte) constants[33];
        label4Bytes[constants[7]] = (byte) constants[1];
        label4Bytes[constants[8]] = (byte) constants[15];
        label4Bytes[constants[10]] = (byte) constants[1];
        label4Bytes[constants[11]] = (byte) constants[38];
        label4Bytes[constants[13]] = (byte) constants[1];
        label4Bytes[constants[14]] = (byte) constants[41];
        label4Bytes[constants[16]] = (byte) constants[1];
        label4Bytes[constants[17]] = (byte) constants[6];
        label4Bytes[constants[19]] = (byte) constants[1];
        label4Bytes[constants[20]] = (byte) constants[45];
        label4Bytes[constants[21]] = (byte) constants[1];
        label4Bytes[constants[22]] = (byte) constants[15];
        label4Bytes[constants[3]] = (byte) constants[1];
        label4Bytes[constants[24]] = (byte) constants[61];
        label4Bytes[constants[26]] = (byte) constants[1];
        label4Bytes[constants[27]] = (byte) constants[58];
        // Fourth field, built the same way from value4.
        this.value4Field = new TextField(StringDecoder.pairsToString(label4Bytes), String.valueOf(value4), constants[16], constants[4]);
        // The append order fixes the on-screen order: choice first, then the fields for value1 to
        // value4.
        this.form.append(this.enabledChoice);
        "".length();
        this.form.append(this.value1Field);
        "".length();
        this.form.append(this.value2Field);
        "".length();
        this.form.append(this.value3Field);
        "".length();
        this.form.append(this.value4Field);
        "".length();
        // The save label array has constants[7] = 1 << 2 = 4 entries.
        byte[] saveLabelBytes = new byte[constants[7]];
        saveLabelBytes[constants[1]] = (byte) constants[1];
        saveLabelBytes[constants[2]] = (byte) constants[62];
        saveLabelBytes[constants[4]] = (byte) constants[1];
        saveLabelBytes[constants[5]] = (byte) constants[63];
        // The type constants[7] = 4 is Command.OK and the priority constants[2] is 1.
        this.saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes), constants[7], constants[2]);
        // The back label array has constants[16] = 10 entries.
        byte[] backLabelBytes = new byte[constants[16]];
        backLabelBytes[constants[1]] = (byte) constants[1];
        backLabelBytes[constants[2]] = (byte) constants[50];
        backLabelBytes[constants[4]] = (byte) constants[1];
        backLabelBytes[constants[5]] = (byte) constants[12];
        backLabelBytes[constants[7]] = (byte) constants[1];
        backLabelBytes[constants[8]] = (byte) constants[25];
        backLabelBytes[constants[10]] = (byte) constants[1];
        backLabelBytes[constants[11]] = (byte) constants[6];
        backLabelBytes[constants[13]] = (byte) constants[1];
        backLabelBytes[constants[14]] = (byte) constants[18];
        // The type constants[11] = 0x55 ^ 0x52 = 7 is Command.EXIT, also with priority 1.
        this.backCommand = new Command(StringDecoder.pairsToString(backLabelBytes), constants[11], constants[2]);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.backCommand);
        // With the form as its own listener, both commands arrive in commandAction on this
        // instance.
        this.form.setCommandListener(this);
        final ChoiceGroup choice = this.enabledChoice;
        int selectedIndex;
        // When enabled is true the first option is preselected (index 0); otherwise the second
        // (index 1). This is the same mapping commandAction uses to turn the selection back into
        // enabled.
        if (isNonZero(enabled ? 1 : 0)) {
            selectedIndex = constants[1];
            "".length();
            if ("   ".length() <= 0) {
                throw null;
            }
        } else {
            selectedIndex = constants[2];
        }
        // The second argument is constants[2] != 0, which is true, so the computed index becomes
        // the selected one.
        choice.setSelectedIndex(selectedIndex, constants[2] != 0);
        // The form replaces whatever was on screen at once; the caller gets back an instance that
        // is already visible.
        Display.getDisplay(MainMidlet.instance).setCurrent(this.form);
    }

    /**
     * Reads the stored record into the static fields. The form and matchesAny work from these
     * statics, so they reflect the stored record only after this has run.
     */
    static void loadSettings() {
        // The record name is built from the same 26-entry table as in commandAction, with
        // constants[36] = 13 << 1 = 26. The two tables must stay identical or loading and saving
        // would use different records.
        byte[] recordNameBytes = new byte[constants[36]];
        recordNameBytes[constants[1]] = (byte) constants[1];
        recordNameBytes[constants[2]] = (byte) constants[64];
        recordNameBytes[constants[4]] = (byte) constants[1];
        recordNameBytes[constants[5]] = (byte) constants[23];
        recordNameBytes[constants[7]] = (byte) constants[1];
        recordNameBytes[constants[8]] = (byte) constants[18];
        recordNameBytes[constants[10]] = (byte) constants[1];
        recordNameBytes[constants[11]] = (byte) constants[18];
        recordNameBytes[constants[13]] = (byte) constants[1];
        recordNameBytes[constants[14]] = (byte) constants[45];
        recordNameBytes[constants[16]] = (byte) constants[1];
        recordNameBytes[constants[17]] = (byte) constants[9];
        recordNameBytes[constants[19]] = (byte) constants[1];
        recordNameBytes[constants[20]] = (byte) constants[65];
        recordNameBytes[constants[21]] = (byte) constants[1];
        recordNameBytes[constants[22]] = (byte) constants[30];
        recordNameBytes[constants[3]] = (byte) constants[1];
        recordNameBytes[constants[24]] = (byte) constants[33];
        recordNameBytes[constants[26]] = (byte) constants[1];
        recordNameBytes[constants[27]] = (byte) constants[38];
        recordNameBytes[constants[28]] = (byte) constants[1];
        recordNameBytes[constants[29]] = (byte) constants[41];
        recordNameBytes[constants[31]] = (byte) constants[1];
        recordNameBytes[constants[32]] = (byte) constants[66];
        recordNameBytes[constants[34]] = (byte) constants[1];
        recordNameBytes[constants[35]] = (byte) constants[45];
        final byte[] loadRecord;
        // When Storage.loadRecord returns null, the method does nothing and every static keeps its
        // current value.
        if (isNotNull(loadRecord = Storage.loadRecord(StringDecoder.pairsToString(recordNameBytes)))) {
            // The read order has to match the write order in commandAction: four ints, each
            // big-endian, then one boolean byte, 17 bytes in all.
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(loadRecord);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Each static is assigned as soon as it is read. With a 9-byte record, value1 and
                // value2 change, the third readInt throws EOFException, and value3, value4 and
                // enabled keep their old values.
                value1 = dataInputStream.readInt();
                value2 = dataInputStream.readInt();
                value3 = dataInputStream.readInt();
                value4 = dataInputStream.readInt();
                enabled = dataInputStream.readBoolean();
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception ex) {
                // Any read failure ends the load quietly; fields already read stay updated, and
                // the streams are not closed on this path.
                return;
            }
            "".length();
            if (-(0x26 ^ 0x22) > 0) {
                return;
            }
        }
    }

    /**
     * The same handler serves both commands. Save stores the values and then returns to the game;
     * any other command returns straight away.
     */
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // Reference comparison with the stored saveCommand; the back command fails this test and
        // drops to the final setCurrent.
        if (isSame(command, this.saveCommand)) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // All four fields are parsed before anything is written or assigned, so an empty
                // or non-numeric field throws NumberFormatException, nothing is stored and no
                // value changes in memory.
                final int first = Integer.parseInt(this.value1Field.getString());
                final int second = Integer.parseInt(this.value2Field.getString());
                final int third = Integer.parseInt(this.value3Field.getString());
                final int fourth = Integer.parseInt(this.value4Field.getString());
                // The statics are assigned only after all four parses succeed, so a failed parse
                // such as 9999999999 (beyond the int range) leaves all four unchanged.
                value1 = first;
                value2 = second;
                value3 = third;
                value4 = fourth;
                int enabledValue;
                // Selected index 0 gives enabledValue 1 and any other index gives 0. With the
                // table values, enabledValue & 1 is then 1 for index 0 and 0 for index 1.
                if (isZero(this.enabledChoice.getSelectedIndex())) {
                    enabledValue = constants[2];
                    "".length();
                    if (" ".length() << " ".length() == 0) {
                        return;
                    }
                } else {
                    enabledValue = constants[1];
                }
                // enabled is set before the record is written, so memory changes even if the later
                // save throws.
                enabled = ((enabledValue & 1) != 0);
                // Record layout: value1 to value4 as 4-byte big-endian ints, then enabled as one
                // byte, 17 bytes in total. This is what loadSettings expects.
                dataOutputStream.writeInt(value1);
                dataOutputStream.writeInt(value2);
                dataOutputStream.writeInt(value3);
                dataOutputStream.writeInt(value4);
                dataOutputStream.writeBoolean(enabled);
                // Must match the record name table in loadSettings exactly, entry for entry, so
                // the saved record is the one loaded next time.
                byte[] recordNameBytes = new byte[constants[36]];
                recordNameBytes[constants[1]] = (byte) constants[1];
                recordNameBytes[constants[2]] = (byte) constants[64];
                recordNameBytes[constants[4]] = (byte) constants[1];
                recordNameBytes[constants[5]] = (byte) constants[23];
                recordNameBytes[constants[7]] = (byte) constants[1];
                recordNameBytes[constants[8]] = (byte) constants[18];
                recordNameBytes[constants[10]] = (byte) constants[1];
                recordNameBytes[constants[11]] = (byte) constants[18];
                recordNameBytes[constants[13]] = (byte) constants[1];
                recordNameBytes[constants[14]] = (byte) constants[45];
                recordNameBytes[constants[16]] = (byte) constants[1];
                recordNameBytes[constants[17]] = (byte) constants[9];
                recordNameBytes[constants[19]] = (byte) constants[1];
                recordNameBytes[constants[20]] = (byte) constants[65];
                recordNameBytes[constants[21]] = (byte) constants[1];
                recordNameBytes[constants[22]] = (byte) constants[30];
                recordNameBytes[constants[3]] = (byte) constants[1];
                recordNameBytes[constants[24]] = (byte) constants[33];
                recordNameBytes[constants[26]] = (byte) constants[1];
                recordNameBytes[constants[27]] = (byte) constants[38];
                recordNameBytes[constants[28]] = (byte) constants[1];
                recordNameBytes[constants[29]] = (byte) constants[41];
                recordNameBytes[constants[31]] = (byte) constants[1];
                recordNameBytes[constants[32]] = (byte) constants[66];
                recordNameBytes[constants[34]] = (byte) constants[1];
                recordNameBytes[constants[35]] = (byte) constants[45];
                // DataOutputStream writes straight into the ByteArrayOutputStream, so toByteArray
                // already holds all 17 bytes even though the flush calls come afterwards. If
                // saveRecord throws, the statics still hold the new values while storage may not.
                Storage.saveRecord(StringDecoder.pairsToString(recordNameBytes), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The confirmation text is built with constants[67] entries, which works out to
                // (169 ^ 162) << 2 = 44, and is passed to MainController.log only after saveRecord
                // returns without throwing.
                byte[] messageBytes = new byte[constants[67]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[2]] = (byte) constants[68];
                messageBytes[constants[4]] = (byte) constants[2];
                messageBytes[constants[5]] = (byte) constants[69];
                messageBytes[constants[7]] = (byte) constants[1];
                messageBytes[constants[8]] = (byte) constants[41];
                messageBytes[constants[10]] = (byte) constants[1];
                messageBytes[constants[11]] = (byte) constants[15];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[14]] = (byte) constants[70];
                messageBytes[constants[16]] = (byte) constants[1];
                messageBytes[constants[17]] = (byte) constants[71];
                messageBytes[constants[19]] = (byte) constants[1];
                messageBytes[constants[20]] = (byte) constants[45];
                messageBytes[constants[21]] = (byte) constants[1];
                messageBytes[constants[22]] = (byte) constants[15];
                messageBytes[constants[3]] = (byte) constants[2];
                messageBytes[constants[24]] = (byte) constants[24];
                messageBytes[constants[26]] = (byte) constants[42];
                messageBytes[constants[27]] = (byte) constants[72];
                messageBytes[constants[28]] = (byte) constants[1];
                messageBytes[constants[29]] = (byte) constants[18];
                messageBytes[constants[31]] = (byte) constants[1];
                messageBytes[constants[32]] = (byte) constants[15];
                messageBytes[constants[34]] = (byte) constants[1];
                messageBytes[constants[35]] = (byte) constants[18];
                messageBytes[constants[36]] = (byte) constants[1];
                messageBytes[constants[37]] = (byte) constants[12];
                messageBytes[constants[39]] = (byte) constants[1];
                messageBytes[constants[40]] = (byte) constants[71];
                messageBytes[constants[42]] = (byte) constants[1];
                messageBytes[constants[43]] = (byte) constants[9];
                messageBytes[constants[15]] = (byte) constants[1];
                messageBytes[constants[44]] = (byte) constants[12];
                messageBytes[constants[0]] = (byte) constants[1];
                messageBytes[constants[52]] = (byte) constants[15];
                messageBytes[constants[53]] = (byte) constants[1];
                messageBytes[constants[54]] = (byte) constants[70];
                messageBytes[constants[55]] = (byte) constants[1];
                messageBytes[constants[56]] = (byte) constants[73];
                messageBytes[constants[46]] = (byte) constants[1];
                messageBytes[constants[74]] = (byte) constants[9];
                messageBytes[constants[75]] = (byte) constants[1];
                messageBytes[constants[76]] = (byte) constants[65];
                MainController.log(StringDecoder.pairsToString(messageBytes));
            } catch (Exception ex) {
                // Any exception, including a NumberFormatException from an empty field, still
                // leaves the form and shows the game canvas, with no message logged.
                Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
                return;
            }
            "".length();
            if (null != null) {
                return;
            }
        }
        // Reached after a successful save and for every command other than save, so the form
        // always hands the display back to GameCanvas.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }

    // True when the value equals any of the four stored values
    public static boolean matchesAny(int value) {
        // This returns false when value differs from all four values and true when it equals at least
        // one, because constants[1] is 0 and constants[2] is 1. With values 5, 0, 0, 0, value = 7
        // gives false, and value = 5 or value = 0 gives true.
        if (notEqual(value, value1) && notEqual(value, value2) && notEqual(value, value3) && notEqual(value, value4)) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Public entry point that rebuilds the constants table. Besides the static initializer, it is
     * what must run after clears before the class can be used again.
     */
    public static void cinitclone() {
        initConstants();
    }

    /**
     * Allocates a fresh 77-entry table and fills each slot by evaluating an integer expression,
     * where " ".length() is 1 and "   ".length() is 3. Every label, index, array size and flag in
     * the class reads from this table, so changing any entry changes the screen text, the record
     * name or the control flow together.
     */
    private static void initConstants() {
        constants = new int[77];
        // (0xfd ^ 0x9a) is 103 and (0x76 ^ 0x4d) << 1 is 118. Since << binds tighter than ^, this
        // gives (103 ^ 118) << 1 = 17 << 1 = 34, the title array length.
        constants[0] = (0xfd ^ 0x9a ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
        // 2 & ~2 is 0, the value used for index 0 and for the false results.
        constants[1] = " ".length() << " ".length() & ~(" ".length() << " ".length());
        constants[2] = " ".length();
        // 1 << (1 << (1 << 1)) is 1 << 4 = 16.
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0xaf ^ 0xb0);
        // 1 << (1 << 1) is 4, the save command type and the length of its label array.
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x56 ^ 0x53;
        constants[9] = (0x96 ^ 0xa3 ^ " ".length() << " ".length()) << " ".length();
        // 3 << 1 is 6, the length of each option label array.
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x55 ^ 0x52;
        constants[12] = (" ".length() << (0x84 ^ 0x83) ^ 125 + 25 - 111 + 102) << "   ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x3a ^ 0x7b ^ (0x58 ^ 0x51) << "   ".length();
        constants[15] = " ".length() << (0xa5 ^ 0xa0);
        constants[16] = (0x40 ^ 0x19 ^ (0xa2 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 9 ^ 2;
        constants[18] = (0x44 ^ 0x59) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 3 ^ 0xe;
        constants[21] = (0x4f ^ 0x48) << " ".length();
        constants[22] = (0x29 ^ 0x26) << "   ".length() ^ (0x64 ^ 0x13);
        constants[23] = (7 ^ 0x7e) << " ".length() ^ 22 + 105 - -23 + 1;
        constants[24] = 0x28 ^ 0x39;
        constants[25] = 0x98 ^ 0xbb ^ (0x1a ^ 9) << (" ".length() << " ".length());
        constants[26] = (0x13 ^ 0x1a) << " ".length();
        constants[27] = 0x51 ^ 0x42;
        constants[28] = (0x32 ^ 0x73 ^ (0x37 ^ 0x26) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[29] = 0x6a ^ 0x7f;
        constants[30] = (0x9c ^ 0x85) << " ".length() ^ (0x33 ^ 0x48);
        constants[31] = (" ".length() << (" ".length() << " ".length()) ^ (0x6d ^ 0x62)) << " ".length();
        constants[32] = 8 ^ 0x1f;
        constants[33] = (0x83 ^ 0x92) << (" ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x6e ^ 0x6b ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        // 13 << 1 is 26, the record name length used by both loadSettings and commandAction.
        constants[36] = (0 ^ 0xd) << " ".length();
        constants[37] = 0xba ^ 0xa1;
        constants[38] = (0x78 ^ 0x77) << "   ".length() ^ (0x18 ^ 0x31);
        constants[39] = (0x7d ^ 0x7a) << (" ".length() << " ".length());
        constants[40] = 0xcf ^ 0x96 ^ (0x13 ^ 2) << (" ".length() << " ".length());
        constants[41] = 0x78 ^ 0x29 ^ (0x97 ^ 0x9e) << (" ".length() << " ".length());
        constants[42] = (0x99 ^ 0x96) << " ".length();
        constants[43] = 0x6a ^ 0x75;
        constants[44] = 0 ^ 0x21;
        constants[45] = 0xaf ^ 0xc6;
        constants[46] = (0x41 ^ 0x44) << "   ".length();
        constants[47] = (0x9f ^ 0xbe) << " ".length();
        constants[48] = -(0x2a ^ 0x79);
        constants[49] = 0xab ^ 0x84;
        constants[50] = ((0x5d ^ 0x58) << (8 ^ 0xd) ^ 49 + 15 - 5 + 122) << (" ".length() << " ".length());
        constants[51] = -(0xfc ^ 0xad);
        constants[52] = 0x41 ^ 0x5e ^ (0x44 ^ 0x4b) << (" ".length() << " ".length());
        constants[53] = (0x53 ^ 0x5a) << (" ".length() << " ".length());
        constants[54] = 0xab ^ 0x8e;
        constants[55] = (0x13 ^ 0) << " ".length();
        constants[56] = (0x63 ^ 0x78) << (" ".length() << " ".length()) ^ (0xb ^ 0x40);
        constants[57] = 0xb8 ^ 0x89;
        constants[58] = ((0xa2 ^ 0xab) << (" ".length() << " ".length()) ^ (0x27 ^ 0x1e)) << " ".length();
        constants[59] = (0xd8 ^ 0xc1) << " ".length();
        constants[60] = 0xee ^ 0x87 ^ (0xb2 ^ 0x9f) << " ".length();
        constants[61] = ((0x75 ^ 0x5a) << " ".length() ^ (0x4f ^ 0x1c)) << (" ".length() << " ".length());
        constants[62] = 0x8c ^ 0xad ^ (6 ^ 0x31) << " ".length();
        constants[63] = 0xc7 ^ 0xaa ^ (0xbc ^ 0xaf) << " ".length();
        constants[64] = 0xf6 ^ 0xa5;
        constants[65] = 0x24 ^ 0x43;
        constants[66] = 0x96 ^ 0xb7 ^ " ".length() << ("   ".length() << " ".length());
        constants[67] = (49 + 3 - -84 + 33 ^ (0x2f ^ 0x7e) << " ".length()) << (" ".length() << " ".length());
        constants[68] = (0x1f ^ 0x74 ^ (0x1d ^ 0x12) << "   ".length()) << (" ".length() << " ".length());
        constants[69] = -((0xb7 ^ 0xa0) << " ".length() ^ (0xae ^ 0x91) << " ".length());
        constants[70] = 0x5d ^ 0x3e;
        constants[71] = -(0x54 ^ 0x74);
        constants[72] = -(0xaa ^ 0x8b ^ (0xae ^ 0xa3) << "   ".length());
        constants[73] = -(0xba ^ 0xb6);
        constants[74] = 127 + 4 - 109 + 107 ^ (9 ^ 0x1c) << "   ".length();
        constants[75] = (112 + 73 - 30 + 20 ^ (0xcf ^ 0x92) << " ".length()) << " ".length();
        constants[76] = (0x1c ^ 0x3d) << (" ".length() << " ".length()) ^ 39 + 170 - 90 + 56;
    }

    /**
     * Used by loadSettings to test the loaded record against null.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Reference equality, not equals, which is what the command check in commandAction relies on.
     */
    private static boolean isSame(Object o, Object other) {
        return o == other;
    }

    /**
     * Turns the 1 or 0 built from enabled in the constructor back into a boolean test.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * True only for the first option's index, 0, in commandAction.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * matchesAny chains four of these with &&, so it stops at the first stored value equal to the
     * argument.
     */
    private static boolean notEqual(int n, int other) {
        return n != other;
    }

    /**
     * Resets the settings to zero and false in memory only; the stored record is untouched. It
     * also drops the constants table. Until cinitclone runs again, the constructor, loadSettings
     * and matchesAny throw NullPointerException when they index constants.
     */
    public static void clears() {
        value1 = 0;
        value2 = 0;
        value3 = 0;
        value4 = 0;
        enabled = false;
        constants = null;
    }
}
