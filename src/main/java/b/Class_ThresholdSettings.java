/*
 * Keeps a set of filter settings (an on/off mode, three option flags and three integer thresholds)
 * in static fields, edits them in a form and stores them as one record. Class loading builds the
 * constants table, sets default thresholds and then loads any stored record over them. The
 * constructor copies the static values into the form's widgets. The save command parses the
 * widgets back into the fields and writes the record with saveSettings. Outside the form, matches
 * uses the same static fields to test a Class_Creature against the threshold for its attackPower.
 */
package b;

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

public class Class_ThresholdSettings extends Form implements CommandListener {
  /**
   * The settings are static so that matches and saveSettings can read them without a form
   * instance, and every form built later starts from the last loaded or saved values.
   */
  static boolean optionOne;
  static boolean optionTwo;
  static boolean optionThree;
  static boolean enabled;
  /**
   * Each threshold is compared with a whole percentage from percentOf, so it is in the same units
   * as that result.
   */
  static int thresholdOne;
  static int thresholdTwo;
  static int thresholdThree;
  /**
   * Kept as a field because commandAction tells the save action apart by comparing this reference.
   */
  private Command saveCommand;
  private ChoiceGroup optionGroup;
  private ChoiceGroup modeGroup;
  private TextField thresholdOneField;
  private TextField thresholdTwoField;
  private TextField thresholdThreeField;
  // Values computed at runtime; used as indices, sizes and encoded text
  private static int[] constants;

  static {
    Static.regClass(166);
    // Runs when the class is loaded, so the table and the loaded settings exist before any
    // constructor or static method reads them.
    cinitclone();
  }

  public static void cinitclone() {
    // Must run first: the default thresholds below, recordName inside loadSettings and every
    // widget label index into this array.
    constants = initConstants();
    // These defaults stay in place only when no record is stored or the record ends before the
    // thresholds.
    thresholdOne = constants[0];
    thresholdTwo = constants[0];
    thresholdThree = constants[0];
    // Overwrites the defaults with stored values when a record exists; without one the fields keep
    // the values set above.
    loadSettings();
  }

  /**
   * Builds the widgets in append order, which is also their order on screen, and then sets their
   * initial state from the static fields.
   */
  public Class_ThresholdSettings() {
    super(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[3], (byte) constants[0],
        (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
        (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19], (byte) constants[0],
        (byte) constants[22]}));
    // Two entries, whose index maps to enabled here and back again in commandAction.
    modeGroup = new ChoiceGroup(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[24],
        (byte) constants[0], (byte) constants[25], (byte) constants[0], (byte) constants[26], (byte) constants[0],
        (byte) constants[27], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[28],
        (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[31]}), constants[2],
        new String[]{
          Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[32], (byte) constants[17],
              (byte) constants[33], (byte) constants[0], (byte) constants[22]}),
          Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[34], (byte) constants[17],
              (byte) constants[35], (byte) constants[0], (byte) constants[22]})}, null);
    append(modeGroup);
    // Three entries; positions constants[0], constants[2] and constants[4] stand for optionOne,
    // optionTwo and optionThree both here and in commandAction.
    optionGroup = new ChoiceGroup(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[37],
        (byte) constants[0], (byte) constants[38], (byte) constants[17], (byte) constants[39], (byte) constants[0],
        (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[40],
        (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42], (byte) constants[0],
        (byte) constants[9]}), constants[4],
        new String[]{
          Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[34], (byte) constants[0],
              (byte) constants[27], (byte) constants[2], (byte) constants[43], (byte) constants[17],
              (byte) constants[44], (byte) constants[0], (byte) constants[31], (byte) constants[0],
              (byte) constants[45]}),
          Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[34], (byte) constants[0],
              (byte) constants[9], (byte) constants[0], (byte) constants[31], (byte) constants[0],
              (byte) constants[27], (byte) constants[0], (byte) constants[12], (byte) constants[0],
              (byte) constants[46], (byte) constants[0], (byte) constants[31], (byte) constants[0],
              (byte) constants[27]}),
          Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[34], (byte) constants[0],
              (byte) constants[27], (byte) constants[17], (byte) constants[47], (byte) constants[0],
              (byte) constants[12], (byte) constants[0], (byte) constants[48], (byte) constants[2],
              (byte) constants[49], (byte) constants[0], (byte) constants[31], (byte) constants[0],
              (byte) constants[27]})}, null);
    append(optionGroup);
    // Starts with the current threshold as text, limited to constants[14] characters with
    // constraint flags constants[4]; commandAction reads it back with Integer.parseInt.
    thresholdOneField = new TextField(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[50],
        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[51], (byte) constants[0],
        (byte) constants[52], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[53],
        (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42], (byte) constants[0],
        (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
        (byte) constants[0], (byte) constants[27], (byte) constants[2], (byte) constants[43], (byte) constants[17],
        (byte) constants[44], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45]}),
        String.valueOf(thresholdOne), constants[14], constants[4]);
    append(thresholdOneField);
    thresholdTwoField = new TextField(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[50],
        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[51], (byte) constants[0],
        (byte) constants[52], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
        (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[31], (byte) constants[0],
        (byte) constants[27], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[66],
        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27]}),
        String.valueOf(thresholdTwo), constants[14], constants[4]);
    append(thresholdTwoField);
    thresholdThreeField = new TextField(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[50],
        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[51], (byte) constants[0],
        (byte) constants[52], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
        (byte) constants[0], (byte) constants[27], (byte) constants[17], (byte) constants[47], (byte) constants[0],
        (byte) constants[12], (byte) constants[0], (byte) constants[37], (byte) constants[2], (byte) constants[49],
        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27]}),
        String.valueOf(thresholdThree), constants[14], constants[4]);
    append(thresholdThreeField);
    // Any command other than this one, such as the one added on the next statement, makes
    // commandAction return to the main screen without changing or saving anything.
    saveCommand = new Command(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[67],
        (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[68], (byte) constants[0],
        (byte) constants[69]}), constants[7], constants[0]);
    addCommand(saveCommand);
    addCommand(new Command(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[3],
        (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[31], (byte) constants[0],
        (byte) constants[26], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[48]}),
        constants[11], constants[0]));
    // Without this registration neither command would reach commandAction and the form could not
    // be left.
    setCommandListener(this);

    // Picks the entry that stands for the current enabled value; commandAction applies the inverse
    // mapping when saving.
    modeGroup.setSelectedIndex(!enabled ? constants[2] :
      constants[0], constants[2] != 0);

    // Restores each option's check mark from its static flag, at the same positions commandAction
    // later reads.
    optionGroup.setSelectedIndex(constants[0], optionOne);
    optionGroup.setSelectedIndex(constants[2], optionTwo);
    optionGroup.setSelectedIndex(constants[4], optionThree);
  }

  /**
   * loadSettings and saveSettings both take the record name from here, so they always address the
   * same record; the text is rebuilt on each call.
   */
  private static String recordName() {
    return Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[52], (byte) constants[0],
        (byte) constants[27], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[31],
        (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[24], (byte) constants[0],
        (byte) constants[9], (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[27],
        (byte) constants[0], (byte) constants[70], (byte) constants[0], (byte) constants[69], (byte) constants[0],
        (byte) constants[31]});
  }

  /**
   * Reads the fields in the order saveSettings writes them: four booleans, then three ints. A null
   * result means no record and changes nothing. A failed read is swallowed, so fields read before
   * the failure keep their new values and later ones keep their old ones. For example, a record
   * holding only the four booleans updates enabled and the options but leaves all three thresholds
   * as they were.
   */
  static void loadSettings() {
    byte[] loaded = Class_Storage.loadRecord(recordName());
    if(loaded != null) {
      ByteArrayInputStream bais = new ByteArrayInputStream(loaded);
      DataInputStream dis = new DataInputStream(bais);
      try {
        enabled = dis.readBoolean();
        optionOne = dis.readBoolean();
        optionTwo = dis.readBoolean();
        optionThree = dis.readBoolean();
        thresholdOne = dis.readInt();
        thresholdTwo = dis.readInt();
        thresholdThree = dis.readInt();
        dis.close();
        bais.close();
      } catch(Exception e) {}
    }
  }

  /**
   * DataOutputStream writes each boolean as one byte and each int as four big-endian bytes, so the
   * record is 4 + 3 × 4 = 16 bytes. Any change to the order or the types here must also be made in
   * loadSettings.
   */
  public static void saveSettings() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
      dos.writeBoolean(enabled);
      dos.writeBoolean(optionOne);
      dos.writeBoolean(optionTwo);
      dos.writeBoolean(optionThree);
      dos.writeInt(thresholdOne);
      dos.writeInt(thresholdTwo);
      dos.writeInt(thresholdThree);
      // The byte array is taken after all seven writes, so the stored record holds every field.
      Class_Storage.saveRecord(recordName(), baos.toByteArray());
      dos.flush();
      baos.flush();
      // The confirmation text is published only after saveRecord returns; if an earlier step
      // throws, the exception is dropped and no message appears.
      Class_Messages.publishText(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[37],
          (byte) constants[2], (byte) constants[43], (byte) constants[0], (byte) constants[41], (byte) constants[0],
          (byte) constants[12], (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[6],
          (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[2],
          (byte) constants[15], (byte) constants[17], (byte) constants[19], (byte) constants[0], (byte) constants[22],
          (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[22], (byte) constants[0],
          (byte) constants[27], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[31],
          (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[12], (byte) constants[0],
          (byte) constants[26], (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[31],
          (byte) constants[0], (byte) constants[45]}));
    } catch(Exception e) {}
  }

  @Override
  public void commandAction(Command cmd, Displayable dis) {
    if(cmd == saveCommand) {
      try {
        // The fields are parsed before anything is assigned, so if one fails, enabled, the options
        // and the thresholds keep their values in memory and nothing is saved.
        int first = Integer.parseInt(thresholdOneField.getString());
        int second = Integer.parseInt(thresholdTwoField.getString());
        int third = Integer.parseInt(thresholdThreeField.getString());
        // An index equal to constants[0] gives constants[2], any other gives constants[0]. enabled
        // is then whether that value shares a bit with constants[2], which reverses the selection
        // mapping the constructor uses.
        int selected = modeGroup.getSelectedIndex() == constants[0] ? constants[2] : constants[0];
        enabled = (selected & constants[2]) != 0;
        optionOne = optionGroup.isSelected(constants[0]);
        optionTwo = optionGroup.isSelected(constants[2]);
        optionThree = optionGroup.isSelected(constants[4]);
        // The parsed numbers are assigned only here, after all three parses have succeeded.
        thresholdOne = first;
        thresholdTwo = second;
        thresholdThree = third;
        // Persists the new values and publishes the confirmation; the static fields already hold
        // them, so matches uses them at once.
        saveSettings();
      } catch (Exception e) { // Invalid number entered; leave without saving
        Display.getDisplay(Class_App.instance).setCurrent(Class_MainScreen.instance);
        return;
      }
    }
    // Reached after a successful save and for every other command.
    Display.getDisplay(Class_App.instance).setCurrent(Class_MainScreen.instance);
  }

  /**
   * Multiplies in double, so 100 × numerator cannot overflow int, and rounds toward negative
   * infinity. For example, 3 and 8 give floor(37.5) = 37, while -1 and 3 give floor(-33.3) = -34
   * rather than the -33 of integer division. A denominator not above constants[0] throws
   * IllegalArgumentException. Results beyond the int range are clamped by the cast, so
   * Integer.MAX_VALUE over 1 gives Integer.MAX_VALUE.
   */
  public static int percentOf(int numerator, int denominator) {
    if(denominator <= constants[0])
      throw new IllegalArgumentException(Class_Strings.fromPairs(new byte[]{(byte) constants[0], (byte) constants[83],
          (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[84], (byte) constants[0],
          (byte) constants[12], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
          (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[85], (byte) constants[0],
          (byte) constants[41], (byte) constants[0], (byte) constants[86], (byte) constants[0], (byte) constants[22],
          (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[87], (byte) constants[0],
          (byte) constants[69], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[45],
          (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[69], (byte) constants[0],
          (byte) constants[46], (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[69],
          (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[12], (byte) constants[0],
          (byte) constants[22], (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[46],
          (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0],
          (byte) constants[92]}));
    // The double cast is done before the division, so the fraction is kept until floor removes it.
    return (int)Math.floor(100 * (double)numerator / (double)denominator);
  }

  /**
   * Requires a non-null creature and enabled, then checks only the branch whose constant equals
   * attackPower. That branch's option must be on and percentOf(baseX, collisionMode) must not
   * exceed its threshold. For example, with attackPower equal to constants[2], optionTwo on, baseX
   * 30 and collisionMode 120, percentOf gives 25, and a thresholdTwo of 25 matches. Evaluation
   * short-circuits, so percentOf, and its exception for a bad collisionMode, runs only when
   * attackPower and the option agree. It returns constants[2] != 0 when the condition holds and
   * constants[0] != 0 otherwise.
   */
  public static boolean matches(Class_Creature creature) {
    return creature != null &&
      (enabled ? -1 : 0) != 0 &&
      (((creature.attackPower == constants[0] &&
      (optionOne ? -1 : 0) != 0 &&
      percentOf(creature.baseX, creature.collisionMode) <= thresholdOne) ||
      (creature.attackPower == constants[2] &&
      (optionTwo ? -1 : 0) != 0 &&
      percentOf(creature.baseX, creature.collisionMode) <= thresholdTwo) ||
      (creature.attackPower == constants[4] &&
      (optionThree ? -1 : 0) != 0 &&
      percentOf(creature.baseX, creature.collisionMode) <= thresholdThree))) ? (
      constants[2] != 0) : (constants[0] != 0);
  }

  /**
   * Each entry is a fixed expression with no input, so the table is the same on every run. Editing
   * one entry changes every label, index, size and limit that reads that position.
   */
  private static int[] initConstants() {
    int[] temp = new int[102];
    temp[0] = (0x47 ^ 0x40) << " ".length() & ~((0x14 ^ 0x13) << " ".length());
    temp[1] = (99 + 64 - 8 + 14 ^ (0x26 ^ 0x71) << " ".length()) << " ".length();
    temp[2] = " ".length();
    temp[3] = (0xc8 ^ 0xbf) << " ".length() ^ 146 + 14 - 59 + 72;
    temp[4] = " ".length() << " ".length();
    temp[5] = "   ".length();
    temp[6] = -(0xa6 ^ 0x86);
    temp[7] = " ".length() << (" ".length() << " ".length());
    temp[8] = 0x3b ^ 0x3c ^ " ".length() << " ".length();
    temp[9] = 0xf0 ^ 0x99;
    temp[10] = "   ".length() << " ".length();
    temp[11] = 0xe ^ 0x7d ^ (0x31 ^ 0x2c) << (" ".length() << " ".length());
    temp[12] = " ".length() << (149 + 98 - 92 + 38 ^ (0x82 ^ 0xb3) << (" ".length() << " ".length()));
    temp[13] = " ".length() << "   ".length();
    temp[14] = 2 + 15 - -108 + 50 ^ (0x34 ^ 0x67) << " ".length();
    temp[15] = (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length())) ^ (0x50 ^ 0x31);
    temp[16] = (0xdd ^ 0x84 ^ (0x29 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
    temp[17] = (0x67 ^ 0x68) << " ".length();
    temp[18] = 0xbc ^ 0xb7;
    temp[19] = -((0xb9 ^ 0xaa) << " ".length() ^ (0xf3 ^ 0x9c));
    temp[20] = "   ".length() << (" ".length() << " ".length());
    temp[21] = 0xbf ^ 0xb2;
    temp[22] = (0x99 ^ 0x84) << (" ".length() << " ".length());
    temp[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    temp[24] = 0xe4 ^ 0xaf;
    temp[25] = -(0x67 ^ 0x74);
    temp[26] = 0xd0 ^ 0xb3;
    temp[27] = ((0x67 ^ 0x20) << " ".length() ^ 74 + 55 - 31 + 33) << "   ".length();
    temp[28] = 80 + 160 - 197 + 148 ^ (0x4a ^ 0x29) << " ".length();
    temp[29] = -(0x51 ^ 0x47);
    temp[30] = 0xaf ^ 0xa0;
    temp[31] = ((0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x12 ^ 0x49)) << " ".length();
    temp[32] = (0x20 ^ 1) << " ".length();
    temp[33] = -((0x66 ^ 0xd) << " ".length() ^ 40 + 28 - 47 + 112);
    temp[34] = (0x3e ^ 0x1f ^ (0x9f ^ 0x92) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    temp[35] = -((0xe0 ^ 0xc1) << " ".length() ^ (0x7c ^ 0x6f));
    temp[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x25 ^ 0x1c))
            << " ".length();
    temp[37] = (0x1e ^ 0xd) << (" ".length() << " ".length());
    temp[38] = 0x7b ^ 0x14;
    temp[39] = -(0xeb ^ 0xb4);
    temp[40] = 168 + 159 - 157 + 41 ^ (0 ^ 0x51) << " ".length();
    temp[41] = (0x4c ^ 0x21) << " ".length() ^ 61 + 58 - 2 + 58;
    temp[42] = -(0x48 ^ 0x57);
    temp[43] = -(0x2f ^ 0x72 ^ (0x74 ^ 0x79));
    temp[44] = -(56 + 47 - -6 + 54 ^ " ".length() << (0xb8 ^ 0xbf));
    temp[45] = 0x5b ^ 0x3c;
    temp[46] = 0x99 ^ 0xc6 ^ (0x8d ^ 0x92) << " ".length();
    temp[47] = -(0x7e ^ 0x67);
    temp[48] = (0x31 ^ 0x2a) << (" ".length() << " ".length());
    temp[49] = 0x43 ^ 0x6a;
    temp[50] = 0x73 ^ 0x56;
    temp[51] = (0x79 ^ 0x68 ^ "   ".length() << "   ".length()) << "   ".length();
    temp[52] = (0x78 ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
    temp[53] = 0xc8 ^ 0x93 ^ (0x74 ^ 0x71) << " ".length();
    temp[54] = 0x55 ^ 0x46;
    temp[55] = ((0x9e ^ 0x89) << (" ".length() << " ".length()) ^ (0x46 ^ 0x1f))
            << (" ".length() << " ".length());
    temp[56] = " ".length() << ("   ".length() << " ".length()) ^ (0x5d ^ 8);
    temp[57] = (0xbe ^ 0xb5) << " ".length();
    temp[58] = 0x2a ^ 0x3d;
    temp[59] = "   ".length() << "   ".length();
    temp[60] = 0x2f ^ 0x36;
    temp[61] = (0xe ^ 3) << " ".length();
    temp[62] = 0x45 ^ 0x5e;
    temp[63] = ((0x8b ^ 0x94) << " ".length() ^ (0xf8 ^ 0xc1)) << (" ".length() << " ".length());
    temp[64] = 139 + 91 - 191 + 114 ^ (0x88 ^ 0xa9) << (" ".length() << " ".length());
    temp[65] = (0x66 ^ 0x45) << (" ".length() << " ".length()) ^ 43 + 131 - 121 + 94;
    temp[66] = 173 + 72 - 212 + 172 ^ (0x2d ^ 0xe) << (" ".length() << " ".length());
    temp[67] = 0x50 ^ 3;
    temp[68] = (0xb0 ^ 0x8b) << " ".length();
    temp[69] = (0x39 ^ 0xc) << " ".length() ^ (0x96 ^ 0x99);
    temp[70] = 66 + 143 - 15 + 55 ^ (0x14 ^ 0x11) << (0x7e ^ 0x7b);
    temp[71] = (0x8c ^ 0x87) << (" ".length() << " ".length());
    temp[72] = 0x76 ^ 0x57;
    temp[73] = (0x6c ^ 0x7d) << " ".length();
    temp[74] = 0x11 ^ 0 ^ (0x60 ^ 0x79) << " ".length();
    temp[75] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
    temp[76] = (48 + 10 - 22 + 147 ^ (0x21 ^ 8) << (" ".length() << " ".length())) << " ".length();
    temp[77] = (0x12 ^ 0xd) << " ".length() ^ (0x15 ^ 0xc);
    temp[78] = -(0x98 ^ 0x94);
    temp[79] = (0xd6 ^ 0xbb ^ (0x71 ^ 0x7c) << "   ".length()) << "   ".length();
    temp[80] = (0x36 ^ 0x23) << " ".length();
    temp[81] = 0x7a ^ 0x51;
    temp[82] = (" ".length() ^ (0xd ^ 0xa) << (" ".length() << " ".length())) << " ".length();
    temp[83] = 0xaa ^ 0x95 ^ (0x84 ^ 0xbd) << " ".length();
    temp[84] = (0x15 ^ 0x1a) << "   ".length();
    temp[85] = 26 + 177 - 44 + 70 ^ (0x90 ^ 0x81) << "   ".length();
    temp[86] = 0x4c ^ 0x3f;
    temp[87] = (0xb ^ 0x7a ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
    temp[88] = (31 + 93 - 40 + 81 ^ (9 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
    temp[89] = 0x79 ^ 0x52 ^ "   ".length() << " ".length();
    temp[90] = ((0x39 ^ 0x32) << "   ".length() ^ (0x74 ^ 0x3b)) << " ".length();
    temp[91] = 0x13 ^ 0x64 ^ (0x36 ^ 0x3d) << "   ".length();
    temp[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    temp[93] = 0x56 ^ 0x5f ^ (0xb0 ^ 0xb7) << "   ".length();
    temp[94] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 162 + 172 - 233 + 80) << " ".length();
    temp[95] = (0x55 ^ 0x2e) << " ".length() ^ 92 + 137 - 171 + 139;
    temp[96] = (0x8a ^ 0x87) << (" ".length() << " ".length());
    temp[97] = 0x77 ^ 0x3a ^ (5 ^ 0xa) << "   ".length();
    temp[98] = (0x16 ^ 0xd) << " ".length();
    temp[99] = 0x8c ^ 0xbb;
    temp[100] = (0x3b ^ 0x3c) << "   ".length();
    temp[101] = 142 + 48 - 70 + 43 ^ (0xf8 ^ 0xb5) << " ".length();

    // The array is returned for cinitclone to store; nothing else in the class builds it.
    return temp;
  }

  /**
   * Resets every setting to false or 0 in memory only; the stored record is left unchanged.
   */
  public static void clears() {
    optionOne = false;
    optionTwo = false;
    optionThree = false;
    enabled = false;
    thresholdOne = 0;
    thresholdTwo = 0;
    thresholdThree = 0;
    // With the table gone, the constructor, recordName, percentOf, matches and commandAction would
    // throw NullPointerException until cinitclone runs again. That call rebuilds the table and
    // reloads the stored record.
    constants = null;
  }
}
