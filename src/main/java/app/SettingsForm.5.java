/*
 * Shows a settings form with a two-entry ChoiceGroup and two text fields, keeps their values in
 * static fields, and stores them as one record. loadSettings reads that record into the static
 * fields and parses both strings into time lists held by Core; the constructor then shows those
 * static values. On the save command, commandAction parses the edited texts, writes them with the
 * two choice flags in the same order loadSettings reads them, saves the record and replaces Core's
 * lists; every command ends by showing MainScreen. Each string and most indices come from the
 * static intTable, so initIntTable must run before anything else reads it.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form
implements CommandListener {
    /**
     * Its text is parsed into Core.chatLines on save, so it must stay in the entry format
     * parseTimes accepts.
     */
    private TextField userField;
    /**
     * Its text is parsed into Core.events on save, with the same format rules as userField.
     */
    private TextField passField;
    /**
     * Shared by loadSettings, the constructor and commandAction: it holds the last loaded or saved
     * text and is the initial content of userField.
     */
    public static String savedUser;
    /**
     * Same role as savedUser, for passField and Core.events.
     */
    public static String savedPass;
    public static boolean autoLogin;
    /**
     * Selection state of the first ChoiceGroup entry; it is stored after the strings in the record
     * and set on the group when a form is built.
     */
    public static boolean firstOption;
    public static boolean secondOption;
    /**
     * Holds two entries whose selection states map to firstOption and secondOption by the indices
     * intTable[1] and intTable[2].
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept as a field because commandAction tells saving apart from every other command by
     * comparing references with it.
     */
    private Command saveCommand;
    // Constants used for indices, lengths and encoded string bytes in this class
    private static int[ ] intTable;

    static {
        // Runs once when the class is initialized; cinitclone must follow, because every static
        // default below reads intTable.
        Static.regClass(82);
        cinitclone();
    }

    /**
     * Public so the defaults can be rebuilt after clears. It builds the table first, because each
     * decoded string and flag after it indexes intTable and would throw NullPointerException on a
     * null table.
     */
    public static void cinitclone() {
        SettingsForm.initIntTable();
        // Default text shown in userField until loadSettings finds a record or a save replaces it.
        savedUser = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[12], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[15], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[12], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[29], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[15], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3]});
        savedPass = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[12], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[12], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[12], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[42], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[3], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[6], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[15], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[43]});
        // All three flags come from the same table entry, so they always start with the same
        // value.
        autoLogin = SettingsForm.intTable[1] != 0;
        firstOption = SettingsForm.intTable[1] != 0;
        secondOption = SettingsForm.intTable[1] != 0;
    }

    // Splits the text into entries and adds each one as an hour/minute LocalTime to the list
    static void parseTimes(List list, String string) {
        // The outer separator splits the text into entries; each entry is then trimmed and split
        // again by a second separator.
        String[] arrstring = Core.splitString(string, StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18]}));
        for (int n = SettingsForm.intTable[1]; n < arrstring.length; n++) {
            // trim only removes whitespace around the whole entry. Whitespace next to the inner
            // separator stays on the number text and makes parseInt throw.
            String string2 = arrstring[n].trim();
            String[] arrstring2 = Core.splitString(string2, StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[9]}));
            // The first piece gives the hour and the second the minute; any further pieces are
            // ignored. A missing second piece throws ArrayIndexOutOfBoundsException, non-digit
            // text throws NumberFormatException, and an hour outside 0–23 or a minute outside 0–59
            // makes LocalTime.of throw. Entries added before the failing one stay in the list.
            list.add(LocalTime.of(Integer.parseInt(arrstring2[SettingsForm.intTable[1]]), Integer.parseInt(arrstring2[SettingsForm.intTable[2]])));
        }
    }

    /**
     * Loads the stored record, if one exists, into the static fields and Core's lists. It should
     * run before a SettingsForm is built, since the constructor only copies the static values into
     * its fields.
     */
    static void loadSettings() {
        // Reads the record under the same decoded name that commandAction saves to.
        byte[] arrby = RecordStorage.readRecord(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[44], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[45], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51]}));
        // With no record, the defaults set by cinitclone stay in place.
        if (arrby != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(arrby);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The reads follow the order commandAction writes in: two UTF strings, then two
                // booleans. Changing one side without the other misreads the record.
                savedUser = dataInputStream.readUTF();
                savedPass = dataInputStream.readUTF();
                firstOption = dataInputStream.readBoolean();
                secondOption = dataInputStream.readBoolean();
                // parseTimes only appends, so the parsed times are added to whatever
                // Core.chatLines and Core.events already hold. A second call adds the same entries
                // again.
                SettingsForm.parseTimes(Core.chatLines, savedUser);
                SettingsForm.parseTimes(Core.events, savedPass);
                // These closes are skipped when a read or parse fails. Closing a byte-array stream
                // has no effect, so nothing is left open.
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
                // Any failure ends the load silently. Fields assigned before the failure keep
                // their new values. If only the second string is malformed, Core.chatLines already
                // holds the parsed times from the first.
                return;
            }
        }
    }

    /**
     * Builds the form from the current static values, so whatever loadSettings or the last save
     * left there is what the user sees.
     */
    public SettingsForm(String string) {
        super(string);
        String string2 = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[52], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[54], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[55], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51]});
        // The array length matches the two labels filled in next and the two selection indices
        // used elsewhere.
        String[] arrstring = new String[SettingsForm.intTable[4]];
        arrstring[SettingsForm.intTable[1]] = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[56], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[57], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[59]});
        arrstring[SettingsForm.intTable[2]] = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[56], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[57], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[60], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[60]});
        // intTable[4] is passed as the ChoiceGroup type, and null means the entries have no
        // images.
        this.optionGroup = new ChoiceGroup(string2, SettingsForm.intTable[4], arrstring, null);
        this.append(this.optionGroup);
        // String.valueOf turns a null savedUser, as left by clears, into the text "null". The
        // field's maximum size is intTable[99]; MIDP's TextField rejects initial text longer than
        // that with IllegalArgumentException.
        TextField textField = new TextField(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[62], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[59], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[63], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[64], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[65], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[66], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[79], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[84], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[90], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[93], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[73]}), String.valueOf(savedUser), SettingsForm.intTable[99], SettingsForm.intTable[1]);
        this.userField = textField;
        this.append(this.userField);
        // Built the same way as userField, from savedPass and with the same size and constraints.
        this.passField = new TextField(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[62], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[60], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[60], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[63], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[64], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[65], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[66], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[58], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[79], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[84], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[90], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[93], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[18], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[73]}), String.valueOf(savedPass), SettingsForm.intTable[99], SettingsForm.intTable[1]);
        this.append(this.passField);
        // This command's reference is kept, because commandAction compares against it to decide
        // whether to save.
        this.saveCommand = new Command(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[44], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[84], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[100], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[45]}), SettingsForm.intTable[7], SettingsForm.intTable[1]);
        this.addCommand(this.saveCommand);
        // This second command is not kept. commandAction handles it like any command other than
        // saveCommand and just returns to MainScreen.
        Command command = new Command(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[92], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[84], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[45], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[101]}), SettingsForm.intTable[11], SettingsForm.intTable[1]);
        this.addCommand(command);
        // Registering the form as its own listener sends both commands to commandAction.
        this.setCommandListener(this);
        // Selection states are set after the group is built and appended, from the static flags,
        // so they reflect the last load or save.
        this.optionGroup.setSelectedIndex(SettingsForm.intTable[1], firstOption);
        this.optionGroup.setSelectedIndex(SettingsForm.intTable[2], secondOption);
    }

    /**
     * Called by the display for either command; both the save path and the other paths end by
     * showing MainScreen.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (this.saveCommand == command) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // parseTimes only appends, so both texts are parsed into new lists, before anything
                // is assigned or stored: a malformed entry leaves the static fields, the record
                // and both lists as they were, and ends in the catch.
                List chatLines = new ArrayList(), events = new ArrayList();
                SettingsForm.parseTimes(chatLines, this.userField.getString());
                SettingsForm.parseTimes(events, this.passField.getString());
                // The static fields take the new values before anything is written, so they keep
                // them even when writing or saving fails further down.
                savedUser = this.userField.getString();
                savedPass = this.passField.getString();
                firstOption = this.optionGroup.isSelected(SettingsForm.intTable[1]);
                secondOption = this.optionGroup.isSelected(SettingsForm.intTable[2]);
                // The write order must stay the same as the read order in loadSettings: user text,
                // pass text, firstOption, secondOption.
                dataOutputStream.writeUTF(savedUser);
                dataOutputStream.writeUTF(savedPass);
                dataOutputStream.writeBoolean(firstOption);
                dataOutputStream.writeBoolean(secondOption);
                // toByteArray already holds all the written bytes here, because DataOutputStream
                // passes each write straight to the byte-array stream. The flushes below are
                // therefore not needed for the saved content.
                RecordStorage.saveRecord(StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[44], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[45], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[50], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[51]}), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The log message is only reached after saveRecord returns without an exception.
                String string = StringDecoder.bytesToString(new byte[]{(byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[61], (byte)SettingsForm.intTable[2], (byte)SettingsForm.intTable[102], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[53], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[103], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[47], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[2], (byte)SettingsForm.intTable[24], (byte)SettingsForm.intTable[38], (byte)SettingsForm.intTable[104], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[46], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[103], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[67], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[40], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[77], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[105], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[48], (byte)SettingsForm.intTable[1], (byte)SettingsForm.intTable[49]});
                Core.logMessage(string);
                // Each successful save replaces what Core.chatLines and Core.events held.
                Core.chatLines.clear();
                Core.chatLines.addAll(chatLines);
                Core.events.clear();
                Core.events.addAll(events);
            }
            catch (Exception exception) {
                // A failed parse, write or save ends on the same screen as a successful save, with
                // no message to the user.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
        }
        // Reached after a successful save or for any other command.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Fills every entry the class reads, so it must run before any decoded string, index or size
     * is used. cinitclone calls it first for that reason.
     */
    private static void initIntTable() {
        // The array has 106 slots, and the highest index read elsewhere is 105.
        SettingsForm.intTable = new int[106];
        // Java applies + and - before shifts, shifts before &, and & before ^. So, without
        // parentheses, each line groups as sums, then shifts, then masks and xors. Keep that in
        // mind when editing any entry.
        SettingsForm.intTable[0] = (101 + 119 - 82 + 7 ^ 1 << (0x8f ^ 0x88)) << 1;
        SettingsForm.intTable[1] = (0x79 ^ 0x6c) << 1 & ~((0x54 ^ 0x41) << 1);
        SettingsForm.intTable[2] = 1;
        SettingsForm.intTable[3] = 0x6b ^ 0x32 ^ (0x4b ^ 0x46) << 3;
        SettingsForm.intTable[4] = 1 << 1;
        SettingsForm.intTable[5] = 3;
        SettingsForm.intTable[6] = (0x31 ^ 6) << 1 ^ (0x5a ^ 7);
        SettingsForm.intTable[7] = 1 << (1 << 1);
        SettingsForm.intTable[8] = 0x41 ^ 0x44;
        SettingsForm.intTable[9] = (3 << 3 ^ (0x31 ^ 0x34)) << 1;
        SettingsForm.intTable[10] = 3 << 1;
        SettingsForm.intTable[11] = 0x6e ^ 0x69;
        SettingsForm.intTable[12] = ((0x79 ^ 0x60) << 1 ^ (0x60 ^ 0x5f)) << (1 << 1);
        SettingsForm.intTable[13] = 1 << 3;
        SettingsForm.intTable[14] = 0x75 ^ 0x7c;
        SettingsForm.intTable[15] = 0x4c ^ 0x79;
        SettingsForm.intTable[16] = (0xc6 ^ 0xbf ^ (0x6c ^ 0x73) << (1 << 1)) << 1;
        SettingsForm.intTable[17] = 0x31 ^ 0x3a;
        SettingsForm.intTable[18] = ((0x59 ^ 0x40) << 1 ^ (0x16 ^ 0x2f)) << (1 << 1);
        SettingsForm.intTable[19] = 3 << (1 << 1);
        SettingsForm.intTable[20] = 1 ^ 0xc;
        SettingsForm.intTable[21] = (53 + 53 - -6 + 33 ^ (0x3e ^ 0x75) << 1) << 1;
        SettingsForm.intTable[22] = 16 + 62 - -71 + 52 ^ (0xd8 ^ 0xbb) << 1;
        SettingsForm.intTable[23] = 1 << (1 << (1 << 1));
        SettingsForm.intTable[24] = 170 + 105 - 267 + 169 ^ (6 ^ 3) << (0xa6 ^ 0xa3);
        SettingsForm.intTable[25] = (0xbc ^ 0xb5) << 1;
        SettingsForm.intTable[26] = 0x46 ^ 0x13 ^ (0x9c ^ 0xbf) << 1;
        SettingsForm.intTable[27] = (0x89 ^ 0x8c) << (1 << 1);
        SettingsForm.intTable[28] = 24 + 81 - 65 + 127 ^ (0xf2 ^ 0xab) << 1;
        SettingsForm.intTable[29] = ((0x51 ^ 0xc) << 1 ^ 29 + 168 - 185 + 177) << 3;
        SettingsForm.intTable[30] = (0x4a ^ 0x5f ^ (0x9a ^ 0x95) << 1) << 1;
        SettingsForm.intTable[31] = 0x51 ^ 0x46;
        SettingsForm.intTable[32] = 3 << 3;
        SettingsForm.intTable[33] = (0xc1 ^ 0x98) << 1 ^ 121 + 73 - 52 + 29;
        SettingsForm.intTable[34] = (0xa3 ^ 0xae) << 1;
        SettingsForm.intTable[35] = 0x84 ^ 0x9f;
        SettingsForm.intTable[36] = (60 + 63 - 71 + 79 ^ (0x98 ^ 0xb9) << (1 << 1)) << (1 << 1);
        SettingsForm.intTable[37] = 0xdd ^ 0xc0;
        SettingsForm.intTable[38] = (1 << (3 << 1) ^ (2 ^ 0x4d)) << 1;
        SettingsForm.intTable[39] = 0xbf ^ 0xa0;
        SettingsForm.intTable[40] = 1 << (0x20 ^ 0x25);
        SettingsForm.intTable[41] = (0x4d ^ 0x62) << (1 << 1) ^ 41 + 90 - 58 + 84;
        SettingsForm.intTable[42] = (0x90 ^ 0x8d) << 1 ^ (0x4b ^ 0x46);
        SettingsForm.intTable[43] = 3 << (1 << (1 << 1));
        SettingsForm.intTable[44] = (0x95 ^ 0x8c) << 1 ^ (0x10 ^ 0x71);
        SettingsForm.intTable[45] = 0x44 ^ 0x21;
        SettingsForm.intTable[46] = (6 ^ 0x37 ^ (0x1c ^ 0x17) << (1 << 1)) << (1 << 1);
        SettingsForm.intTable[47] = 0xde ^ 0xab ^ (0x2c ^ 0x2b) << (1 << 1);
        SettingsForm.intTable[48] = (49 + 140 - 108 + 82 ^ (0x61 ^ 0x44) << (1 << 1)) << 1;
        SettingsForm.intTable[49] = 0x22 ^ 0x45;
        SettingsForm.intTable[50] = 89 + 240 - 283 + 195 ^ (0x3e ^ 0x61) << 1;
        SettingsForm.intTable[51] = ((0xae ^ 0xb7) << 1 ^ 1) << 1;
        SettingsForm.intTable[52] = 0x56 ^ 0x17;
        SettingsForm.intTable[53] = 0x19 ^ 0x40 ^ (0xa4 ^ 0xaf) << (1 << 1);
        SettingsForm.intTable[54] = 0x62 ^ 0x77 ^ (0x43 ^ 0x7e) << 1;
        SettingsForm.intTable[55] = 0x69 ^ 0x46;
        SettingsForm.intTable[56] = ((0x8c ^ 0x89) << (1 << (1 << 1)) ^ (0xf2 ^ 0xab)) << 3;
        // Some entries are negated. They are used as bytes in the decoded strings, where the cast
        // keeps the low eight bits.
        SettingsForm.intTable[57] = -(0x23 ^ 8 ^ (0x36 ^ 0x2d) << (1 << 1));
        SettingsForm.intTable[58] = -((0x50 ^ 0x5d) << (1 << 1) ^ (2 ^ 0x15));
        SettingsForm.intTable[59] = (0x25 ^ 2) << 1;
        SettingsForm.intTable[60] = (87 + 54 - 50 + 68 ^ (0x41 ^ 0x6e) << (1 << 1)) << 1;
        SettingsForm.intTable[61] = (0xd1 ^ 0xc2) << (1 << 1);
        SettingsForm.intTable[62] = 0x42 ^ 5;
        SettingsForm.intTable[63] = (1 << 1 ^ (0x35 ^ 0x32)) << 3;
        SettingsForm.intTable[64] = 0xcf ^ 0x82;
        SettingsForm.intTable[65] = -(0x84 ^ 0xad);
        SettingsForm.intTable[66] = 0xc0 ^ 0x99 ^ (0xb9 ^ 0xa0) << 1;
        SettingsForm.intTable[67] = (0x17 ^ 0x1a) << 3;
        SettingsForm.intTable[68] = 33 + 99 - 65 + 70 ^ (0x1b ^ 0x4e) << 1;
        SettingsForm.intTable[69] = (0xe5 ^ 0xaa ^ (0x6c ^ 0x4f) << 1) << (1 << 1);
        SettingsForm.intTable[70] = 0xbc ^ 0x99;
        SettingsForm.intTable[71] = ((0x56 ^ 0x5f) << (1 << 1) ^ (0x14 ^ 0x23)) << 1;
        SettingsForm.intTable[72] = 8 ^ 0x2f;
        SettingsForm.intTable[73] = 0x8e ^ 0xa7;
        SettingsForm.intTable[74] = (0xd5 ^ 0xc0) << 1;
        SettingsForm.intTable[75] = 53 + 122 - 75 + 29 ^ (0x13 ^ 0x46) << 1;
        SettingsForm.intTable[76] = 140 + 17 - 33 + 19 ^ (0x65 ^ 0x34) << 1;
        SettingsForm.intTable[77] = 0xed ^ 0x8e;
        SettingsForm.intTable[78] = (3 << (1 << 1) ^ (0x9a ^ 0x81)) << 1;
        SettingsForm.intTable[79] = -(0x9c ^ 0x83);
        SettingsForm.intTable[80] = ((0x24 ^ 0x2d) << 1 ^ (0xb4 ^ 0xbf)) << 1;
        SettingsForm.intTable[81] = (105 + 65 - 152 + 131 ^ (0x5e ^ 0x19) << 1) << 1;
        SettingsForm.intTable[82] = 0x74 ^ 0x4d;
        SettingsForm.intTable[83] = 0xba ^ 0x81;
        SettingsForm.intTable[84] = (0xaf ^ 0xa0) << 1 ^ 80 + 79 - 61 + 29;
        SettingsForm.intTable[85] = (0xd0 ^ 0x93 ^ (0x9b ^ 0x88) << (1 << 1)) << (1 << 1);
        SettingsForm.intTable[86] = 0x1e ^ 0x23;
        SettingsForm.intTable[87] = (0x57 ^ 0x48) << 1;
        SettingsForm.intTable[88] = 0x3e ^ 1;
        SettingsForm.intTable[89] = 1 << (3 << 1);
        SettingsForm.intTable[90] = (7 ^ 0x50 ^ (0x2b ^ 0xc) << 1) << (1 << 1);
        SettingsForm.intTable[91] = ((0x51 ^ 0x60) << 1 ^ (0x25 ^ 0x66)) << 1;
        SettingsForm.intTable[92] = (0x73 ^ 0x1c) << 1 ^ 77 + 137 - 174 + 117;
        SettingsForm.intTable[93] = -(0x46 ^ 0x1d);
        SettingsForm.intTable[94] = (0x7f ^ 0x6e) << (1 << 1);
        SettingsForm.intTable[95] = 60 + 42 - 73 + 172 ^ (0x8a ^ 0xa9) << (1 << 1);
        SettingsForm.intTable[96] = (0x55 ^ 0x58) << (1 << (1 << 1)) ^ 86 + 127 - 201 + 141;
        SettingsForm.intTable[97] = (0x17 ^ 0x32) << 1;
        SettingsForm.intTable[98] = 0xe2 ^ 0xa9;
        // This sum is a constant expression in int arithmetic. It is the maximum size given to
        // both text fields.
        SettingsForm.intTable[99] = 16289 + 2643 - -3932 + 5749 + (7658 + 6681 - -382 + 1038) - (3360 + 26359 - 23330 + 26582) + (26442 + 31292 - 28130 + 14695 << 1);
        SettingsForm.intTable[100] = (0x65 ^ 0x5e) << 1;
        SettingsForm.intTable[101] = (141 + 95 - 96 + 17 ^ (0x6e ^ 0x2d) << 1) << (1 << 1);
        SettingsForm.intTable[102] = -(0x55 ^ 5);
        SettingsForm.intTable[103] = -(3 << 3 ^ (0xbe ^ 0xb9) << 3);
        SettingsForm.intTable[104] = -(0xe4 ^ 0xad);
        SettingsForm.intTable[105] = -(0x64 ^ 0x68);
    }

    /**
     * Resets the static state, including the table. Afterwards cinitclone must run before a form
     * is built or loadSettings, parseTimes or a save is used, since each of them indexes intTable.
     */
    public static void clears() {
        savedUser = null;
        savedPass = null;
        autoLogin = false;
        firstOption = false;
        secondOption = false;
        // Core.chatLines and Core.events are not touched here, so the parsed times stay in them
        // after a clear.
        intTable = null;
    }
}
