/*
 * Edits and stores two lists of times and two on/off options for a MIDP application. The static
 * fields hold the current text and option values. loadSettings fills them from a stored record,
 * written as two UTF strings followed by two booleans, and parses both strings into Schedule.items
 * and Schedule.alarmTimes. The constructor builds a Form whose choice group and two text fields
 * start from those static values. On the save command, commandAction parses the edited text,
 * updates the statics, writes the record in the same field order and replaces the Schedule lists.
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

/**
 * A Form that is its own CommandListener, so every command added in the constructor arrives at
 * commandAction on this instance.
 */
public class SettingsForm extends Form implements CommandListener {
    /**
     * Its text is parsed into Schedule.items on save; addressField plays the same part for
     * Schedule.alarmTimes.
     */
    private TextField nameField;
    private TextField addressField;

    /**
     * savedName and savedAddress are static, so they outlive each form, and every new SettingsForm
     * starts from the last loaded or saved text.
     */
    public static String savedName;
    public static String savedAddress;


    /**
     * Set to the same value as the two option flags in cinitclone, and reset to false in clears.
     */
    public static boolean flagC;

    /**
     * Mirrors the first entry of optionGroup; secondOption mirrors the second, and both are stored
     * after the two strings.
     */
    public static boolean firstOption ;
    public static boolean secondOption ;
    /**
     * Holds the two option entries whose selection states are copied to and from firstOption and
     * secondOption.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept so commandAction can tell the save command apart by identity; the other command is not
     * kept.
     */
    private Command saveCommand;
  /**
   * Every string and most indices and sizes in this class are read from this table, so it must be
   * filled before any of them are used.
   */
  private static int[] constants;
  static {
   // The static block runs once, when the class is initialized, before any static method or
   // constructor here can run.
   Static.regClass(82);
   cinitclone();

  }
  /**
   * Builds the constants table and sets the default values of the statics; clears undoes both, so
   * this must run again before the class is used after clears.
   */
  public static void cinitclone(){
    // Must come first, because the two strings and three flags below all index constants.
    initConstants();
    // Both default strings go through StringCodec the same way the constructor's labels do, and
    // their format must suit parseTimes, since loadSettings and the save path both parse them.
    savedName = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[3]});
    savedAddress = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[42], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[43]});
    // All three flags take the same default, because each compares the same entry with zero.
    flagC = (constants[1]!=0);
    firstOption = (constants[1]!=0);
    secondOption = (constants[1]!=0);
  }

    /**
     * Appends one LocalTime per entry of timeString to targetList, in input order, without
     * clearing it first. The entries are split on one separator and each entry on a second, and
     * both separators come from the constants table. Any failure throws out of the method with the
     * entries parsed so far already in targetList. That is why commandAction parses into fresh
     * lists.
     */
    static void parseTimes(List<LocalTime> targetList, String timeString) {
        // The resulting array length sets how many times are appended.
        String[] timeItems = Schedule.split(timeString, StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[18]}));
        // The loop runs while i is below the number of items, because isAtOrAfter is negated.
        for (int i = constants[1]; !isAtOrAfter(i, timeItems.length); i++) {
            // Only the ends of each entry are trimmed, so a space next to the inner separator
            // stays in a part and makes Integer.parseInt throw NumberFormatException.
            String timeItem = timeItems[i].trim();
            // each entry holds an hour and a minute
            String[] parts = Schedule.split(timeItem, StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[9]}));
            // Worked case: parts with hour text 7 and minute text 30 give LocalTime 07:30. An hour
            // of 25 or a minute of 60 makes LocalTime.of throw DateTimeException, and an entry
            // with too few parts fails on the array index.
            LocalTime time = LocalTime.of(Integer.parseInt(parts[constants[1]]), Integer.parseInt(parts[constants[2]]));
            targetList.add(time);
        }
    }
    /**
     * Restores the statics from the stored record, if one exists, and adds the parsed times to the
     * Schedule lists. Because parseTimes appends, calling this while those lists already hold
     * entries adds to them rather than replacing them.
     */
    static void loadSettings() {
        // This byte sequence matches the record name built in commandAction, so the two must
        // change together or saved settings will not be found.
        String recordName = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[51]});
        byte[] data = RecordStorage.loadRecord(recordName);
    // With no stored record the defaults from cinitclone stay as they are and no times are added.
    if(isNotNull(data)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Fields are read in exactly the order commandAction writes them: two UTF strings,
                // then two booleans. Each assignment happens as soon as its value is read, so a
                // read that fails partway leaves the earlier fields already replaced.
                savedName = dis.readUTF();
                savedAddress = dis.readUTF();
                firstOption = dis.readBoolean();
                secondOption = dis.readBoolean();
                // Runs only after all four reads succeed. A failure in the first call leaves
                // Schedule.items partly filled, and the second call does not run.
                parseTimes(Schedule.items, savedName);
                parseTimes(Schedule.alarmTimes, savedAddress);
                // Skipped when parsing throws, because the catch follows; these close calls
                // release nothing outside memory.
                dis.close();
                bais.close();
            } catch (Exception e) {
                // an unreadable record leaves the current values in place
            }
        }
    }

    /**
     * Builds the form from the current static values, so loadSettings must run first for stored
     * settings to appear.
     */
    public SettingsForm(String title) {
        super(title);
        String s = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[54], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[51]});
        // The same entry gives both the choice group type and the array length, which has room for
        // exactly the two choices filled below.
        int choiceType = constants[4];
        String[] choices = new String[constants[4]];
        int firstIndex = constants[1];
        // The two labels share their leading bytes and differ only in their last bytes.
        choices[firstIndex] = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[56], (byte)constants[38], (byte)constants[57], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[59]});
        int secondIndex = constants[2];
        choices[secondIndex] = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[56], (byte)constants[38], (byte)constants[57], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[60], (byte)constants[1], (byte)constants[60]});
        // The null image array means the choices are shown as text only.
        optionGroup = new ChoiceGroup(s, choiceType, choices, null);
        append(optionGroup);
       s = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[63], (byte)constants[1], (byte)constants[64], (byte)constants[38], (byte)constants[65], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[79], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[84], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[90], (byte)constants[38], (byte)constants[93], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[73]});
        // The maximum size constants[99] must be at least the length of the stored text, or the
        // MIDP TextField constructor throws IllegalArgumentException. If savedName is null after
        // clears, String.valueOf puts the text null into the field.
        nameField = new TextField(s, String.valueOf(savedName), constants[99], constants[1]);
        append(nameField);
      s = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[60], (byte)constants[1], (byte)constants[60], (byte)constants[1], (byte)constants[63], (byte)constants[1], (byte)constants[64], (byte)constants[38], (byte)constants[65], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[47], (byte)constants[38], (byte)constants[58], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[79], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[84], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[90], (byte)constants[38], (byte)constants[93], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[73]});
        // Same size and constraint as nameField, so both fields accept text of the same length.
        addressField = new TextField(s, String.valueOf(savedAddress), constants[99], constants[1]);
        append(addressField);
        // Only this first command is kept as saveCommand. The variable is then reused for the
        // second command, which commandAction handles only through its fallthrough.
        Command optionsCommand = new Command(StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[84], (byte)constants[1], (byte)constants[100], (byte)constants[1], (byte)constants[45]}), constants[7], constants[1]);
        saveCommand = optionsCommand;
        addCommand(optionsCommand);
        // Any command other than saveCommand, this one included, just returns to MainScreen
        // without saving.
        optionsCommand = new Command(StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[92], (byte)constants[1], (byte)constants[84], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[101]}), constants[11], constants[1]);
        addCommand(optionsCommand);
        // Registered before the selections are set below; setSelectedIndex does not fire commands,
        // so the order does not affect commandAction.
        setCommandListener(this);
        // Restores each option entry from its static flag, so the form opens showing the last
        // loaded or saved choices.
        optionGroup.setSelectedIndex(constants[1], firstOption);
        optionGroup.setSelectedIndex(constants[2], secondOption);
    }

    /**
     * Only the save command stores anything; every path ends by showing MainScreen.instance. On
     * save, the steps run in this order: parse both fields, update the statics, write and store
     * the record, log, then replace the Schedule lists.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        String s;
        // Compares by identity, so only the exact Command object created in this form's
        // constructor counts as save.
        if (isSame(command, saveCommand)) {

            // DataOutputStream writes straight into the byte array stream, so toByteArray below
            // already holds every field even before the flush calls.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // The times are parsed into new lists before anything is assigned or stored, so a
                // malformed entry leaves the static fields, the stored record and the lists as
                // they were.
                List<LocalTime> items = new ArrayList<LocalTime>(), alarmTimes = new ArrayList<LocalTime>();
                // Either call can throw on a malformed entry. Control then goes to the catch
                // before any static field or Schedule list is touched.
                parseTimes(items, nameField.getString());
                parseTimes(alarmTimes, addressField.getString());
                // Each field's text is read again here rather than reused from the parse, but it
                // is the same text that was just parsed successfully.
                savedName = nameField.getString();
                savedAddress = addressField.getString();
              // The selection states are taken from the same two indices the constructor set.
              firstOption = optionGroup.isSelected(constants[1]);
              secondOption = optionGroup.isSelected(constants[2]);
                // The write order must stay in step with the read order in loadSettings, or stored
                // values will be read into the wrong fields.
                dos.writeUTF(savedName);
                dos.writeUTF(savedAddress);

                dos.writeBoolean(firstOption);
                dos.writeBoolean(secondOption);
                // Built from the same bytes as the record name in loadSettings.
                s = StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[51]});
                // Once this succeeds, the new values are stored even if a later step throws.
                RecordStorage.saveRecord(s, baos.toByteArray());
                dos.flush();

                baos.flush();
                // A failure here or later jumps to the catch after the record and statics have
                // changed but before the Schedule lists are replaced.
                Schedule.log(StringCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[61], (byte)constants[2], (byte)constants[102], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[103], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[40], (byte)constants[2], (byte)constants[24], (byte)constants[38], (byte)constants[104], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[103], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[40], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[105], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49]}));
                // The lists parsed above replace the old entries.
                Schedule.items.clear();
                // Clearing before addAll makes the lists hold only the newly parsed times, keeping
                // them in step with the stored text.
                Schedule.items.addAll(items);
                Schedule.alarmTimes.clear();
                Schedule.alarmTimes.addAll(alarmTimes);
            } catch (Exception e) {
                // A failed save still leaves the form and shows MainScreen. The early return skips
                // only the identical call at the end of the method.
                Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
                return;
            }
        }
        // Reached by the non-save command and by a successful save.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }
    /**
     * Fills all 106 entries from integer expressions. Entries are read both as whole ints (sizes,
     * types, indices) and narrowed to bytes for StringCodec, so changing one value changes every
     * string or index that uses it.
     */
    private static void initConstants(){
      // A fresh array each time, so calling this after clears restores the table.
      constants = new int[106];
      constants[0] = (101 + 119 - 82 + 7 ^ " ".length() << (0x8f ^ 0x88)) << " ".length();
      constants[1] = (0x79 ^ 0x6c) << " ".length() & ~((0x54 ^ 0x41) << " ".length());
      constants[2] = " ".length();
      constants[3] = 0x6b ^ 0x32 ^ (0x4b ^ 0x46) << "   ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x31 ^ 6) << " ".length() ^ (0x5a ^ 7);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x41 ^ 0x44;
      constants[9] = ("   ".length() << "   ".length() ^ (0x31 ^ 0x34)) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x6e ^ 0x69;
      constants[12] = ((0x79 ^ 0x60) << " ".length() ^ (0x60 ^ 0x5f)) << (" ".length() << " ".length());
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x75 ^ 0x7c;
      constants[15] = 0x4c ^ 0x79;
      constants[16] = (0xc6 ^ 0xbf ^ (0x6c ^ 0x73) << (" ".length() << " ".length())) << " ".length();
      constants[17] = 0x31 ^ 0x3a;
      constants[18] = ((0x59 ^ 0x40) << " ".length() ^ (0x16 ^ 0x2f)) << (" ".length() << " ".length());
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 1 ^ 0xc;
      constants[21] = (53 + 53 - -6 + 33 ^ (0x3e ^ 0x75) << " ".length()) << " ".length();
      constants[22] = 16 + 62 - -71 + 52 ^ (0xd8 ^ 0xbb) << " ".length();
      constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[24] = 170 + 105 - 267 + 169 ^ (6 ^ 3) << (0xa6 ^ 0xa3);
      constants[25] = (0xbc ^ 0xb5) << " ".length();
      constants[26] = 0x46 ^ 0x13 ^ (0x9c ^ 0xbf) << " ".length();
      constants[27] = (0x89 ^ 0x8c) << (" ".length() << " ".length());
      constants[28] = 24 + 81 - 65 + 127 ^ (0xf2 ^ 0xab) << " ".length();
      constants[29] = ((0x51 ^ 0xc) << " ".length() ^ 29 + 168 - 185 + 177) << "   ".length();
      constants[30] = (0x4a ^ 0x5f ^ (0x9a ^ 0x95) << " ".length()) << " ".length();
      constants[31] = 0x51 ^ 0x46;
      constants[32] = "   ".length() << "   ".length();
      constants[33] = (0xc1 ^ 0x98) << " ".length() ^ 121 + 73 - 52 + 29;
      constants[34] = (0xa3 ^ 0xae) << " ".length();
      constants[35] = 0x84 ^ 0x9f;
      constants[36] = (60 + 63 - 71 + 79 ^ (0x98 ^ 0xb9) << (" ".length() << " ".length()))
              << (" ".length() << " ".length());
      constants[37] = 0xdd ^ 0xc0;
      constants[38] = (" ".length() << ("   ".length() << " ".length()) ^ (2 ^ 0x4d)) << " ".length();
      constants[39] = 0xbf ^ 0xa0;
      constants[40] = " ".length() << (0x20 ^ 0x25);
      constants[41] = (0x4d ^ 0x62) << (" ".length() << " ".length()) ^ 41 + 90 - 58 + 84;
      constants[42] = (0x90 ^ 0x8d) << " ".length() ^ (0x4b ^ 0x46);
      constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[44] = (0x95 ^ 0x8c) << " ".length() ^ (0x10 ^ 0x71);
      constants[45] = 0x44 ^ 0x21;
      constants[46] = (6 ^ 0x37 ^ (0x1c ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[47] = 0xde ^ 0xab ^ (0x2c ^ 0x2b) << (" ".length() << " ".length());
      constants[48] = (49 + 140 - 108 + 82 ^ (0x61 ^ 0x44) << (" ".length() << " ".length())) << " ".length();
      constants[49] = 0x22 ^ 0x45;
      constants[50] = 89 + 240 - 283 + 195 ^ (0x3e ^ 0x61) << " ".length();
      constants[51] = ((0xae ^ 0xb7) << " ".length() ^ " ".length()) << " ".length();
      constants[52] = 0x56 ^ 0x17;
      constants[53] = 0x19 ^ 0x40 ^ (0xa4 ^ 0xaf) << (" ".length() << " ".length());
      constants[54] = 0x62 ^ 0x77 ^ (0x43 ^ 0x7e) << " ".length();
      constants[55] = 0x69 ^ 0x46;
      constants[56] = ((0x8c ^ 0x89) << (" ".length() << (" ".length() << " ".length())) ^ (0xf2 ^ 0xab))
              << "   ".length();
      constants[57] = -(0x23 ^ 8 ^ (0x36 ^ 0x2d) << (" ".length() << " ".length()));
      constants[58] = -((0x50 ^ 0x5d) << (" ".length() << " ".length()) ^ (2 ^ 0x15));
      constants[59] = (0x25 ^ 2) << " ".length();
      constants[60] = (87 + 54 - 50 + 68 ^ (0x41 ^ 0x6e) << (" ".length() << " ".length())) << " ".length();
      constants[61] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
      constants[62] = 0x42 ^ 5;
      constants[63] = (" ".length() << " ".length() ^ (0x35 ^ 0x32)) << "   ".length();
      constants[64] = 0xcf ^ 0x82;
      constants[65] = -(0x84 ^ 0xad);
      constants[66] = 0xc0 ^ 0x99 ^ (0xb9 ^ 0xa0) << " ".length();
      constants[67] = (0x17 ^ 0x1a) << "   ".length();
      constants[68] = 33 + 99 - 65 + 70 ^ (0x1b ^ 0x4e) << " ".length();
      constants[69] = (0xe5 ^ 0xaa ^ (0x6c ^ 0x4f) << " ".length()) << (" ".length() << " ".length());
      constants[70] = 0xbc ^ 0x99;
      constants[71] = ((0x56 ^ 0x5f) << (" ".length() << " ".length()) ^ (0x14 ^ 0x23)) << " ".length();
      constants[72] = 8 ^ 0x2f;
      constants[73] = 0x8e ^ 0xa7;
      constants[74] = (0xd5 ^ 0xc0) << " ".length();
      constants[75] = 53 + 122 - 75 + 29 ^ (0x13 ^ 0x46) << " ".length();
      constants[76] = 140 + 17 - 33 + 19 ^ (0x65 ^ 0x34) << " ".length();
      constants[77] = 0xed ^ 0x8e;
      constants[78] = ("   ".length() << (" ".length() << " ".length()) ^ (0x9a ^ 0x81)) << " ".length();
      constants[79] = -(0x9c ^ 0x83);
      constants[80] = ((0x24 ^ 0x2d) << " ".length() ^ (0xb4 ^ 0xbf)) << " ".length();
      constants[81] = (105 + 65 - 152 + 131 ^ (0x5e ^ 0x19) << " ".length()) << " ".length();
      constants[82] = 0x74 ^ 0x4d;
      constants[83] = 0xba ^ 0x81;
      constants[84] = (0xaf ^ 0xa0) << " ".length() ^ 80 + 79 - 61 + 29;
      constants[85] = (0xd0 ^ 0x93 ^ (0x9b ^ 0x88) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[86] = 0x1e ^ 0x23;
      constants[87] = (0x57 ^ 0x48) << " ".length();
      constants[88] = 0x3e ^ 1;
      constants[89] = " ".length() << ("   ".length() << " ".length());
      constants[90] = (7 ^ 0x50 ^ (0x2b ^ 0xc) << " ".length()) << (" ".length() << " ".length());
      constants[91] = ((0x51 ^ 0x60) << " ".length() ^ (0x25 ^ 0x66)) << " ".length();
      constants[92] = (0x73 ^ 0x1c) << " ".length() ^ 77 + 137 - 174 + 117;
      constants[93] = -(0x46 ^ 0x1d);
      constants[94] = (0x7f ^ 0x6e) << (" ".length() << " ".length());
      constants[95] = 60 + 42 - 73 + 172 ^ (0x8a ^ 0xa9) << (" ".length() << " ".length());
      constants[96] = (0x55 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 86 + 127 - 201 + 141;
      constants[97] = (0x17 ^ 0x32) << " ".length();
      constants[98] = 0xe2 ^ 0xa9;
      constants[99] = 16289 + 2643 - -3932 + 5749 + (7658 + 6681 - -382 + 1038) - (3360 + 26359 - 23330 + 26582)
              + (26442 + 31292 - 28130 + 14695 << " ".length());
      constants[100] = (0x65 ^ 0x5e) << " ".length();
      constants[101] = (141 + 95 - 96 + 17 ^ (0x6e ^ 0x2d) << " ".length()) << (" ".length() << " ".length());
      constants[102] = -(0x55 ^ 5);
      constants[103] = -("   ".length() << "   ".length() ^ (0xbe ^ 0xb9) << "   ".length());
      constants[104] = -(0xe4 ^ 0xad);
      constants[105] = -(0x64 ^ 0x68);
  }

    /**
     * Wraps the index bound test used by the loop in parseTimes.
     */
    private static boolean isAtOrAfter(int index, int limit) {
        return index >= limit;
    }

    /**
     * Used to test whether a stored record exists before reading it.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }


    /**
     * Reference comparison, not equals, so two distinct but equal commands would not match.
     */
    private static boolean isSame(Object first, Object second) {
        return first == second;
    }
    /**
     * Resets every static field to null or false and drops the constants table. After this,
     * cinitclone must run again before parseTimes, loadSettings, the constructor or a save, since
     * each of them indexes constants.
     */
    public static void clears() {
        savedName = null;

        savedAddress = null;
        flagC = (false);
        firstOption = (false);
        secondOption = (false);
        // Runs last, so the statics above are reset without needing the table.
        constants = null;
    }

}
