/*
 * Builds a settings screen with three exclusive choice groups and two commands. It seeds their
 * selections from static Config fields and writes the choices back to Config when the save command
 * fires. Every label, size, index and command type is read from a static int table that the static
 * initializer fills before any instance exists, and each visible string is produced by filling a
 * byte array from that table and passing it to StringCodec.bytesToString. The third group is
 * always built but placed on the form only for high levels, and itemStateChanged adds or removes
 * it as the level selection crosses that threshold. Leaving the form returns to
 * MainScreen.instance, except when saving throws, which shows an error alert instead.
 */
package app;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own command and item-state listener, so both handler methods reach the choice groups
 * through the instance fields rather than through their arguments.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {
  /**
   * The item at index constants[1] corresponds to Config.busy being true, both when the
   * constructor seeds the selection and when commandAction saves it.
   */
  private ChoiceGroup soundToggle;
  /**
   * Its selected index is Config.maxItems minus constants[7] (which is 4), so maxItems 4 maps to
   * index 0 and maxItems 8 maps to index 4.
   */
  private ChoiceGroup levelChoice;
  /**
   * Always constructed, but on the form only while the level is high enough; keeping the single
   * instance in a field lets itemStateChanged append or delete the same object and lets
   * commandAction read its selection even when it is hidden.
   */
  private ChoiceGroup modeToggle;
  /**
   * Stored so commandAction can tell the save command from the second command by identity; the
   * second command is not kept anywhere.
   */
  private Command saveCommand;
  // Lookup table of computed integers used for all sizes, indices and encoded text bytes
  private static int[] constants;
  static {
    Static.regClass(10);
    // Fills the table that the constructor, buildTitleBytes and both handlers index into; class
    // initialization completes before the first instance is created, so the table is always ready
    // for the first constructor call.
    cinitclone();
  }

  public SettingsForm() {
    // The title comes from a static helper because Java allows only static calls inside the
    // super(...) argument, before the instance exists.
    super(StringCodec.bytesToString(buildTitleBytes()));
    // One scratch reference is reused for every string, but each label gets a freshly allocated
    // array before it is filled.
    byte[] bytes;
    {
      // Sound group label: the array is sized from the table and filled slot by slot, where each
      // (byte) cast keeps the low eight bits of a table value, so negative entries become bytes
      // with the high bit set, then the array is passed to StringCodec.bytesToString.
      bytes = new byte[constants[40]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[57];
      bytes[constants[4]] = (byte) constants[17];
      bytes[constants[5]] = (byte) constants[58];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[22];
      bytes[constants[10]] = (byte) constants[1];
      bytes[constants[11]] = (byte) constants[12];
      bytes[constants[13]] = (byte) constants[1];
      bytes[constants[14]] = (byte) constants[59];
      bytes[constants[16]] = (byte) constants[1];
      bytes[constants[18]] = (byte) constants[12];
      bytes[constants[20]] = (byte) constants[1];
      bytes[constants[21]] = (byte) constants[60];
      bytes[constants[23]] = (byte) constants[17];
      bytes[constants[24]] = (byte) constants[61];
      bytes[constants[25]] = (byte) constants[1];
      bytes[constants[15]] = (byte) constants[22];
      bytes[constants[27]] = (byte) constants[1];
      bytes[constants[28]] = (byte) constants[12];
      bytes[constants[30]] = (byte) constants[1];
      bytes[constants[31]] = (byte) constants[62];
      bytes[constants[32]] = (byte) constants[1];
      bytes[constants[33]] = (byte) constants[29];
      bytes[constants[35]] = (byte) constants[1];
      bytes[constants[36]] = (byte) constants[22];
      bytes[constants[37]] = (byte) constants[1];
      bytes[constants[38]] = (byte) constants[34];
      String soundLabel = StringCodec.bytesToString(bytes);
      // constants[2] is 1, which MIDP defines as Choice.EXCLUSIVE, so exactly one of the group's
      // items is selected at a time.
      int soundChoiceType = constants[2];
      // Two entries, since constants[4] is 1 << 1 = 2; they are filled at indices constants[1] and
      // constants[2].
      String[] soundItems = new String[constants[4]];
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[57];
      bytes[constants[4]] = (byte) constants[17];
      bytes[constants[5]] = (byte) constants[58];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[22];
      // Item order matters here, because the item placed at index constants[1] is the one tied to
      // Config.busy being true.
      soundItems[constants[1]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[60];
      bytes[constants[4]] = (byte) constants[17];
      bytes[constants[5]] = (byte) constants[61];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[22];
      soundItems[constants[2]] = StringCodec.bytesToString(bytes);
      // A null image array gives text-only items; this is the first append, so the sound group
      // occupies form index 0.
      append(soundToggle = new ChoiceGroup(soundLabel, soundChoiceType, soundItems, null));
      "".length();
    }
    {
      // Level group: built like the sound group, with its label, the number of options and each
      // option's text all drawn from the table.
      bytes = new byte[constants[35]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[63];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[26];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[64];
      bytes[constants[10]] = (byte) constants[1];
      bytes[constants[11]] = (byte) constants[12];
      bytes[constants[13]] = (byte) constants[1];
      bytes[constants[14]] = (byte) constants[39];
      bytes[constants[16]] = (byte) constants[1];
      bytes[constants[18]] = (byte) constants[42];
      bytes[constants[20]] = (byte) constants[1];
      bytes[constants[21]] = (byte) constants[39];
      bytes[constants[23]] = (byte) constants[1];
      bytes[constants[24]] = (byte) constants[45];
      bytes[constants[25]] = (byte) constants[1];
      bytes[constants[15]] = (byte) constants[12];
      bytes[constants[27]] = (byte) constants[1];
      bytes[constants[28]] = (byte) constants[50];
      bytes[constants[30]] = (byte) constants[17];
      bytes[constants[31]] = (byte) constants[53];
      bytes[constants[32]] = (byte) constants[1];
      bytes[constants[33]] = (byte) constants[56];
      String levelLabel = StringCodec.bytesToString(bytes);
      int levelChoiceType = constants[2];
      // The length comes from constants[21]; every index assigned below must be smaller than it,
      // or construction fails with ArrayIndexOutOfBoundsException.
      String[] levelItems = new String[constants[21]];
      // The first options use four-byte arrays (constants[7] is 4); the later ones use six-byte
      // arrays (constants[10] is 3 << 1 = 6).
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[66];
      // Option order determines the stored value, because the selected index plus 4 becomes
      // Config.maxItems on save; reordering options would change which level is saved.
      levelItems[constants[1]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[67];
      levelItems[constants[2]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[68];
      levelItems[constants[4]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[69];
      levelItems[constants[5]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[70];
      levelItems[constants[7]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[7]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[71];
      levelItems[constants[8]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[73];
      levelItems[constants[10]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[72];
      levelItems[constants[11]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[74];
      levelItems[constants[13]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[75];
      levelItems[constants[14]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[66];
      levelItems[constants[16]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[67];
      levelItems[constants[18]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[10]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[65];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[72];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[68];
      levelItems[constants[20]] = StringCodec.bytesToString(bytes);
      // Appended second, so the form holds the sound group at index 0 and this group at index 1;
      // itemStateChanged relies on that layout when it expects the mode group at index 2.
      append(levelChoice = new ChoiceGroup(levelLabel, levelChoiceType, levelItems, null));
      "".length();
    }
    {
      // Mode group: built in the same way, and created whether or not it will be shown, so the
      // field is set before the selection call at the end of the constructor and before either
      // handler can run.
      bytes = new byte[constants[51]];
      bytes[constants[1]] = (byte) constants[1];
      bytes[constants[2]] = (byte) constants[76];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[42];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[39];
      bytes[constants[10]] = (byte) constants[1];
      bytes[constants[11]] = (byte) constants[45];
      bytes[constants[13]] = (byte) constants[1];
      bytes[constants[14]] = (byte) constants[12];
      bytes[constants[16]] = (byte) constants[1];
      bytes[constants[18]] = (byte) constants[50];
      bytes[constants[20]] = (byte) constants[17];
      bytes[constants[21]] = (byte) constants[53];
      bytes[constants[23]] = (byte) constants[1];
      bytes[constants[24]] = (byte) constants[56];
      bytes[constants[25]] = (byte) constants[1];
      bytes[constants[15]] = (byte) constants[12];
      bytes[constants[27]] = (byte) constants[1];
      bytes[constants[28]] = (byte) constants[65];
      bytes[constants[30]] = (byte) constants[1];
      bytes[constants[31]] = (byte) constants[70];
      bytes[constants[32]] = (byte) constants[1];
      bytes[constants[33]] = (byte) constants[12];
      bytes[constants[35]] = (byte) constants[1];
      bytes[constants[36]] = (byte) constants[77];
      bytes[constants[37]] = (byte) constants[1];
      bytes[constants[38]] = (byte) constants[78];
      bytes[constants[40]] = (byte) constants[1];
      bytes[constants[41]] = (byte) constants[39];
      bytes[constants[17]] = (byte) constants[1];
      bytes[constants[43]] = (byte) constants[45];
      bytes[constants[12]] = (byte) constants[1];
      bytes[constants[44]] = (byte) constants[12];
      bytes[constants[46]] = (byte) constants[2];
      bytes[constants[47]] = (byte) constants[15];
      bytes[constants[48]] = (byte) constants[1];
      bytes[constants[49]] = (byte) constants[79];
      String modeLabel = StringCodec.bytesToString(bytes);
      int modeChoiceType = constants[2];
      // Two options: on save, selecting index constants[2] sets Config.idleLimit to constants[10]
      // (6), and the other selection sets it to constants[8].
      String[] modeItems = new String[constants[4]];
      bytes = new byte[constants[13]];
      bytes[constants[1]] = (byte) constants[2];
      bytes[constants[2]] = (byte) constants[25];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[79];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[12];
      bytes[constants[10]] = (byte) constants[1];
      bytes[constants[11]] = (byte) constants[68];
      modeItems[constants[1]] = StringCodec.bytesToString(bytes);
      bytes = new byte[constants[13]];
      bytes[constants[1]] = (byte) constants[2];
      bytes[constants[2]] = (byte) constants[25];
      bytes[constants[4]] = (byte) constants[1];
      bytes[constants[5]] = (byte) constants[79];
      bytes[constants[7]] = (byte) constants[1];
      bytes[constants[8]] = (byte) constants[12];
      bytes[constants[10]] = (byte) constants[1];
      bytes[constants[11]] = (byte) constants[69];
      modeItems[constants[2]] = StringCodec.bytesToString(bytes);
      // Unlike the first two groups, it is not appended at this point.
      modeToggle = new ChoiceGroup(modeLabel, modeChoiceType, modeItems, null);
      // The mode choice is only shown for the higher levels
      if (isAtLeast(Config.maxItems, constants[13])) {
        // constants[13] is 1 << 3 = 8, the same level that itemStateChanged reaches at index 4 (4
        // + 4 = 8), so the constructor and the handler show the group for the same levels.
        append(modeToggle);
        "".length();
      }
    }
    // Label for the save command, which is stored in a field so commandAction can recognise it.
    bytes = new byte[constants[13]];
    bytes[constants[1]] = (byte) constants[1];
    bytes[constants[2]] = (byte) constants[80];
    bytes[constants[4]] = (byte) constants[1];
    bytes[constants[5]] = (byte) constants[26];
    bytes[constants[7]] = (byte) constants[1];
    bytes[constants[8]] = (byte) constants[81];
    bytes[constants[10]] = (byte) constants[1];
    bytes[constants[11]] = (byte) constants[82];
    // Type constants[7] is 4, which MIDP defines as Command.OK, with priority constants[1].
    addCommand(saveCommand = new Command(StringCodec.bytesToString(bytes), constants[7], constants[1]));
    // Label for the second command; because it is not stored, commandAction treats it like any
    // other non-save command and simply returns to the main screen.
    bytes = new byte[constants[20]];
    bytes[constants[1]] = (byte) constants[1];
    bytes[constants[2]] = (byte) constants[3];
    bytes[constants[4]] = (byte) constants[1];
    bytes[constants[5]] = (byte) constants[26];
    bytes[constants[7]] = (byte) constants[1];
    bytes[constants[8]] = (byte) constants[39];
    bytes[constants[10]] = (byte) constants[1];
    bytes[constants[11]] = (byte) constants[50];
    bytes[constants[13]] = (byte) constants[1];
    bytes[constants[14]] = (byte) constants[82];
    bytes[constants[16]] = (byte) constants[1];
    bytes[constants[18]] = (byte) constants[83];
    // Its type is constants[11] and its priority constants[2], which is 1.
    addCommand(new Command(StringCodec.bytesToString(bytes), constants[11], constants[2]));
    // Listeners are registered only after all items and commands exist, so a user event cannot
    // reach a handler while fields are still unset.
    setCommandListener(this);
    setItemStateListener(this);
    // busy selects index constants[1], otherwise index constants[2]; the flag argument is true
    // because constants[2] is 1, and in an exclusive group that deselects the other item. MIDP
    // does not call itemStateChanged for changes the application makes itself.
    soundToggle.setSelectedIndex(Config.busy ? constants[1] : constants[2], constants[2] != 0);
    // Config.maxItems 4 selects index 0 and 8 selects index 4; a value below 4, or beyond the last
    // option, gives an index that ChoiceGroup rejects with IndexOutOfBoundsException.
    levelChoice.setSelectedIndex(Config.maxItems - constants[7], constants[2] != 0);
    // Runs even when the group is not on the form, so its state is already correct if
    // itemStateChanged appends it later; idleLimit equal to 6 picks index constants[2], and any
    // other value picks constants[1].
    modeToggle.setSelectedIndex(isEqual(Config.idleLimit, constants[10]) ? constants[2] : constants[1], constants[2] != 0);
  }

  // Builds the encoded form title; kept separate because it must be ready before the super call
  private static byte[] buildTitleBytes() {
    // Sized by constants[0] and filled in the same way as the constructor's labels; the raw array
    // is returned so the caller can pass it to StringCodec.bytesToString inside the super call.
    byte[] bytes = new byte[constants[0]];
    bytes[constants[1]] = (byte) constants[1];
    bytes[constants[2]] = (byte) constants[3];
    bytes[constants[4]] = (byte) constants[1];
    bytes[constants[5]] = (byte) constants[6];
    bytes[constants[7]] = (byte) constants[1];
    bytes[constants[8]] = (byte) constants[9];
    bytes[constants[10]] = (byte) constants[1];
    bytes[constants[11]] = (byte) constants[12];
    bytes[constants[13]] = (byte) constants[2];
    bytes[constants[14]] = (byte) constants[15];
    bytes[constants[16]] = (byte) constants[17];
    bytes[constants[18]] = (byte) constants[19];
    bytes[constants[20]] = (byte) constants[1];
    bytes[constants[21]] = (byte) constants[22];
    bytes[constants[23]] = (byte) constants[1];
    bytes[constants[24]] = (byte) constants[12];
    bytes[constants[25]] = (byte) constants[1];
    bytes[constants[15]] = (byte) constants[26];
    bytes[constants[27]] = (byte) constants[1];
    bytes[constants[28]] = (byte) constants[29];
    bytes[constants[30]] = (byte) constants[1];
    bytes[constants[31]] = (byte) constants[22];
    bytes[constants[32]] = (byte) constants[1];
    bytes[constants[33]] = (byte) constants[34];
    bytes[constants[35]] = (byte) constants[1];
    bytes[constants[36]] = (byte) constants[12];
    bytes[constants[37]] = (byte) constants[1];
    bytes[constants[38]] = (byte) constants[39];
    bytes[constants[40]] = (byte) constants[1];
    bytes[constants[41]] = (byte) constants[42];
    bytes[constants[17]] = (byte) constants[1];
    bytes[constants[43]] = (byte) constants[39];
    bytes[constants[12]] = (byte) constants[1];
    bytes[constants[44]] = (byte) constants[45];
    bytes[constants[46]] = (byte) constants[1];
    bytes[constants[47]] = (byte) constants[12];
    bytes[constants[48]] = (byte) constants[1];
    bytes[constants[49]] = (byte) constants[50];
    bytes[constants[51]] = (byte) constants[17];
    bytes[constants[52]] = (byte) constants[53];
    bytes[constants[54]] = (byte) constants[1];
    bytes[constants[55]] = (byte) constants[56];
    return bytes;
  }

  @Override
  public final void commandAction(Command command, Displayable displayable) {
    // Commands are matched by reference against the stored save command; the displayable argument
    // is ignored, and any other command goes straight to the display switch at the end.
    if (isSameObject(command, saveCommand)) {
      // Everything in the try block, including the log call, runs before the screen changes, so a
      // failure anywhere in it leaves the user on this form behind the alert.
      try {
        // The inverse of the constructor's seeding: busy becomes true exactly when the item at
        // index constants[1] is selected.
        Config.busy = soundToggle.isSelected(constants[1]);
        // The selected index plus 4; for example, index 4 stores 8, which causes the constructor
        // to show the mode group the next time the form is built.
        Config.maxItems = levelChoice.getSelectedIndex() + constants[7];
        // The mode group's selection is read even if the group is off the form, so its last state
        // is saved either way: the item at index constants[2] stores 6, and the other stores
        // constants[8].
        Config.idleLimit = modeToggle.isSelected(constants[2]) ? constants[10] : constants[8];
        // All three Config fields are assigned before this message is built and logged, so an
        // exception from the log call still leaves the new values in place while the alert is
        // shown.
        byte[] bytes = new byte[constants[84]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[85];
        bytes[constants[4]] = (byte) constants[2];
        bytes[constants[5]] = (byte) constants[86];
        bytes[constants[7]] = (byte) constants[1];
        bytes[constants[8]] = (byte) constants[29];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[14]] = (byte) constants[50];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[18]] = (byte) constants[6];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[9];
        bytes[constants[23]] = (byte) constants[1];
        bytes[constants[24]] = (byte) constants[12];
        bytes[constants[25]] = (byte) constants[2];
        bytes[constants[15]] = (byte) constants[15];
        bytes[constants[27]] = (byte) constants[17];
        bytes[constants[28]] = (byte) constants[19];
        bytes[constants[30]] = (byte) constants[1];
        bytes[constants[31]] = (byte) constants[22];
        bytes[constants[32]] = (byte) constants[1];
        bytes[constants[33]] = (byte) constants[12];
        bytes[constants[35]] = (byte) constants[1];
        bytes[constants[36]] = (byte) constants[22];
        bytes[constants[37]] = (byte) constants[1];
        bytes[constants[38]] = (byte) constants[87];
        bytes[constants[40]] = (byte) constants[1];
        bytes[constants[41]] = (byte) constants[6];
        bytes[constants[17]] = (byte) constants[1];
        bytes[constants[43]] = (byte) constants[39];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[44]] = (byte) constants[87];
        bytes[constants[46]] = (byte) constants[1];
        bytes[constants[47]] = (byte) constants[12];
        bytes[constants[48]] = (byte) constants[1];
        bytes[constants[49]] = (byte) constants[50];
        bytes[constants[51]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[88];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[39];
        bytes[constants[0]] = (byte) constants[1];
        bytes[constants[65]] = (byte) constants[45];
        Config.log(StringCodec.bytesToString(bytes));
      } catch (Exception e) {
        // The display is reached through the midlet's static instance, because this form holds no
        // reference to the midlet or the display.
        Display display = Display.getDisplay(MainMidlet.instance);
        // The alert title and message each get their own array, filled from the table in the same
        // pattern as the labels.
        byte[] titleBytes = new byte[constants[10]];
        titleBytes[constants[1]] = (byte) constants[1];
        titleBytes[constants[2]] = (byte) constants[85];
        titleBytes[constants[4]] = (byte) constants[17];
        titleBytes[constants[5]] = (byte) constants[89];
        titleBytes[constants[7]] = (byte) constants[1];
        titleBytes[constants[8]] = (byte) constants[9];
        String alertTitle = StringCodec.bytesToString(titleBytes);
        byte[] bytes = new byte[constants[90]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[3];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[5]] = (byte) constants[91];
        bytes[constants[7]] = (byte) constants[1];
        bytes[constants[8]] = (byte) constants[12];
        bytes[constants[10]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[83];
        bytes[constants[13]] = (byte) constants[17];
        bytes[constants[14]] = (byte) constants[89];
        bytes[constants[16]] = (byte) constants[1];
        bytes[constants[18]] = (byte) constants[9];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[12];
        bytes[constants[23]] = (byte) constants[1];
        bytes[constants[24]] = (byte) constants[64];
        bytes[constants[25]] = (byte) constants[17];
        bytes[constants[15]] = (byte) constants[92];
        bytes[constants[27]] = (byte) constants[1];
        bytes[constants[28]] = (byte) constants[93];
        bytes[constants[30]] = (byte) constants[1];
        bytes[constants[31]] = (byte) constants[12];
        bytes[constants[32]] = (byte) constants[1];
        bytes[constants[33]] = (byte) constants[94];
        bytes[constants[35]] = (byte) constants[1];
        bytes[constants[36]] = (byte) constants[26];
        bytes[constants[37]] = (byte) constants[1];
        bytes[constants[38]] = (byte) constants[95];
        bytes[constants[40]] = (byte) constants[1];
        bytes[constants[41]] = (byte) constants[12];
        bytes[constants[17]] = (byte) constants[1];
        bytes[constants[43]] = (byte) constants[96];
        bytes[constants[12]] = (byte) constants[1];
        bytes[constants[44]] = (byte) constants[97];
        bytes[constants[46]] = (byte) constants[1];
        bytes[constants[47]] = (byte) constants[93];
        bytes[constants[48]] = (byte) constants[1];
        bytes[constants[49]] = (byte) constants[12];
        bytes[constants[51]] = (byte) constants[1];
        bytes[constants[52]] = (byte) constants[64];
        bytes[constants[54]] = (byte) constants[1];
        bytes[constants[55]] = (byte) constants[82];
        bytes[constants[0]] = (byte) constants[1];
        bytes[constants[65]] = (byte) constants[98];
        bytes[constants[84]] = (byte) constants[1];
        bytes[constants[99]] = (byte) constants[12];
        bytes[constants[95]] = (byte) constants[1];
        bytes[constants[59]] = (byte) constants[83];
        bytes[constants[73]] = (byte) constants[17];
        bytes[constants[72]] = (byte) constants[100];
        bytes[constants[74]] = (byte) constants[1];
        bytes[constants[75]] = (byte) constants[9];
        bytes[constants[66]] = (byte) constants[1];
        bytes[constants[67]] = (byte) constants[12];
        bytes[constants[68]] = (byte) constants[1];
        bytes[constants[69]] = (byte) constants[50];
        bytes[constants[70]] = (byte) constants[1];
        bytes[constants[71]] = (byte) constants[6];
        bytes[constants[101]] = (byte) constants[1];
        bytes[constants[102]] = (byte) constants[9];
        bytes[constants[103]] = (byte) constants[1];
        bytes[constants[104]] = (byte) constants[12];
        bytes[constants[105]] = (byte) constants[2];
        bytes[constants[106]] = (byte) constants[15];
        bytes[constants[107]] = (byte) constants[17];
        bytes[constants[62]] = (byte) constants[19];
        bytes[constants[57]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[22];
        bytes[constants[108]] = (byte) constants[1];
        bytes[constants[109]] = (byte) constants[44];
        // Shown with no image and the ERROR type; with the single-argument setCurrent, MIDP
        // displays the alert and then returns to the screen that was current, which is this form,
        // so the user can try again.
        display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(bytes), null, AlertType.ERROR));
        // Returning here skips the switch to MainScreen, so a failed save never leaves the form.
        return;
      }
    }
    // Reached after a successful save and for the second command alike.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
  }

  /**
   * Only changes to the level group have an effect; the other groups also fire this callback but
   * match neither branch.
   */
  public final void itemStateChanged(Item item) {
    if (isSameObject(item, levelChoice)) {
      // Index 4 or above means a level of at least 8 (index plus 4), the same threshold the
      // constructor applies to Config.maxItems.
      if (isAtLeast(levelChoice.getSelectedIndex(), constants[7])) {
        // Fewer than 3 items means only the sound and level groups are present, so the mode group
        // is appended at index 2. The size check also prevents a second append, which MIDP rejects
        // with IllegalStateException because an item may belong to only one form.
        if (isLessThan(size(), constants[5])) {
          append(modeToggle);
          "".length();
          return;
        }
      } else if (isAtLeast(size(), constants[5]) && isSameObject(get(constants[4]), modeToggle)) {
        // Below the threshold, the group is removed only if it sits at index 2, the slot it
        // occupies when appended after the other two groups; its selection survives in the field
        // and is still read on save.
        delete(constants[4]);
      }
    }
  }

  /**
   * Public entry point that rebuilds the table; it must run again after clears() before the form
   * is constructed or any handler runs.
   */
  public static void cinitclone() {
    initConstants();
  }

  /**
   * Allocates a fresh 110-slot table and assigns each slot exactly once, from constants[0] through
   * constants[109], so calling it again replaces every value.
   */
  private static void initConstants() {
    constants = new int[110];
    // Each value is plain int arithmetic. In a << b ^ c the shift happens before the XOR, and in x
    // ^ 43 + 162 - 22 + 6 the additions happen first, because + and - bind tighter than <<, which
    // binds tighter than & and ^.
    constants[0] = (0x51 ^ 0x44) << " ".length();
    constants[1] = ((0x78 ^ 0x5d) << " ".length() ^ (0xfe ^ 0x87))
        & ((0xe4 ^ 0xa3) << " ".length() ^ 43 + 162 - 22 + 6 ^ -" ".length());
    // constants[2] is 1; it serves as the second item index, as Choice.EXCLUSIVE, as a command
    // priority and, through != 0, as the true flag for setSelectedIndex.
    constants[2] = " ".length();
    constants[3] = " ".length() & ~" ".length() ^ (0x7f ^ 0x3c);
    // constants[4] is 1 << 1 = 2: the length of the two-item arrays and the form index of the mode
    // group.
    constants[4] = " ".length() << " ".length();
    // constants[5] is 3, the form size at which the mode group counts as present.
    constants[5] = "   ".length();
    // Negative entries such as this one are used only as byte values, where the cast keeps their
    // low eight bits.
    constants[6] = -(0x41 ^ 0x61);
    // constants[7] is 1 << (1 << 1) = 4: the level offset, the length of the short option arrays
    // and the Command.OK type.
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = 0x27 ^ 0x64 ^ (0x79 ^ 0x5a) << " ".length();
    constants[9] = 0xa8 ^ 0x87 ^ (0x7e ^ 0x5d) << " ".length();
    // constants[10] is 3 << 1 = 6, the idle limit tied to the mode group's item at index
    // constants[2].
    constants[10] = "   ".length() << " ".length();
    constants[11] = (0xda ^ 0x89) << " ".length() ^ 50 + 81 - 60 + 90;
    constants[12] = " ".length() << (3 ^ 6);
    // constants[13] is 1 << 3 = 8, the Config.maxItems value from which the constructor shows the
    // mode group.
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x2f ^ 0x26;
    constants[15] = 0x49 ^ 0x58;
    constants[16] = (0x71 ^ 0x4e ^ (0x18 ^ 5) << " ".length()) << " ".length();
    constants[17] = (0xd5 ^ 0x92 ^ (0xa1 ^ 0xa8) << "   ".length()) << " ".length();
    constants[18] = 0x65 ^ 0x6e;
    constants[19] = -(0x64 ^ 0x2d);
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 0x25 ^ 0x74 ^ (0x65 ^ 0x72) << (" ".length() << " ".length());
    constants[22] = (0x62 ^ 0x7f) << (" ".length() << " ".length());
    constants[23] = (0x74 ^ 0x73) << " ".length();
    constants[24] = 0x1a ^ 0x15;
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0xe5 ^ 0x84;
    constants[27] = (0x3f ^ 0x36) << " ".length();
    constants[28] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x67 ^ 0x20);
    constants[29] = 72 + 106 - 153 + 186 ^ (0x33 ^ 0x60) << " ".length();
    constants[30] = (0x4f ^ 0x4a) << (" ".length() << " ".length());
    constants[31] = 0x8e ^ 0x9b;
    constants[32] = (122 + 94 - 120 + 53 ^ (0x68 ^ 0x27) << " ".length()) << " ".length();
    constants[33] = 0xd ^ 0x64 ^ (0x98 ^ 0xa7) << " ".length();
    constants[34] = 0xd6 ^ 0xb9;
    constants[35] = "   ".length() << "   ".length();
    constants[36] = 0x61 ^ 0x78;
    constants[37] = (0xae ^ 0xa3) << " ".length();
    constants[38] = 0xc1 ^ 0xb8 ^ (0x1b ^ 0x2a) << " ".length();
    constants[39] = (0x69 ^ 0x5e) << " ".length();
    constants[40] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
    constants[41] = 0x81 ^ 0x9c;
    constants[42] = -(0x94 ^ 0x8a);
    constants[43] = 0x85 ^ 0x8a ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[44] = (0x61 ^ 0x2c) << " ".length() ^ 134 + 83 - 134 + 104;
    constants[45] = 0xfe ^ 0x99;
    constants[46] = (0x4b ^ 0x5a) << " ".length();
    constants[47] = (0x51 ^ 0x4a) << " ".length() ^ (0x88 ^ 0x9d);
    constants[48] = ((0xd7 ^ 0xc6) << " ".length() ^ (0x41 ^ 0x6a)) << (" ".length() << " ".length());
    constants[49] = 0x13 ^ 0x36;
    constants[50] = 0x76 ^ 0x15;
    constants[51] = ((0xad ^ 0x9a) << " ".length() ^ (0x28 ^ 0x55)) << " ".length();
    constants[52] = 0x2f ^ 0x10 ^ "   ".length() << "   ".length();
    constants[53] = -((0xf0 ^ 0x87) << " ".length() ^ 43 + 141 - 65 + 62);
    constants[54] = ((0x73 ^ 0x78) << " ".length() ^ (0x24 ^ 0x37)) << "   ".length();
    constants[55] = 0x4b ^ 0x10 ^ (0x97 ^ 0xae) << " ".length();
    constants[56] = ((0x1b ^ 0x24) << " ".length() ^ (0x1f ^ 0x66)) << (" ".length() << (" ".length() << " ".length()));
    constants[57] = (0x6c ^ 0x4d) << " ".length();
    constants[58] = -(0xc6 ^ 0x95);
    constants[59] = 0x84 ^ 0xab;
    constants[60] = (0xa0 ^ 0xb5) << (" ".length() << " ".length());
    constants[61] = -(0x3e ^ 0x6f);
    constants[62] = 0xd8 ^ 0x99;
    constants[63] = "   ".length() ^ (0x9a ^ 0xbd) << " ".length();
    constants[64] = (0x51 ^ 0x5e) << "   ".length();
    constants[65] = 0xec ^ 0xc7;
    constants[66] = ((0x6e ^ 0x35) << " ".length() ^ 76 + 33 - -41 + 37) << (" ".length() << " ".length());
    constants[67] = 0x91 ^ 0xa4;
    constants[68] = (0x8c ^ 0xc1 ^ (0xc ^ 0x27) << " ".length()) << " ".length();
    constants[69] = 0x71 ^ 0x14 ^ (0x25 ^ 0xc) << " ".length();
    constants[70] = (0xc7 ^ 0xc0) << "   ".length();
    constants[71] = 0x61 ^ 0x58;
    constants[72] = 0x99 ^ 0xa8;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = (0x67 ^ 0x4e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[75] = 24 + 57 - 11 + 59 ^ (0x35 ^ 0x6c) << " ".length();
    constants[76] = ((0x34 ^ 7) << " ".length() ^ (0x49 ^ 8)) << " ".length();
    constants[77] = (0xa7 ^ 0xba ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[78] = -(0xc7 ^ 0xc0);
    constants[79] = -(0x70 ^ 0x6f);
    constants[80] = 0xe9 ^ 0xba;
    constants[81] = (0xae ^ 0x95) << " ".length();
    constants[82] = (0x51 ^ 0x24) << " ".length() ^ 114 + 10 - -11 + 8;
    constants[83] = (0x29 ^ 0x32) << (" ".length() << " ".length());
    constants[84] = (0x32 ^ 0x39) << (" ".length() << " ".length());
    constants[85] = ((0xbf ^ 0x90) << " ".length() ^ (0xf6 ^ 0xbb)) << (" ".length() << " ".length());
    constants[86] = -(0x11 ^ 0x41);
    constants[87] = ((0xe ^ 0x23) << " ".length() ^ (2 ^ 0x55)) << "   ".length();
    constants[88] = -((0x25 ^ 4) << (" ".length() << " ".length()) ^ (0xaa ^ 0xbb) << "   ".length());
    constants[89] = -(0xc5 ^ 0x96 ^ (0xa8 ^ 0x95) << " ".length());
    constants[90] = (0x2f ^ 0xc) << " ".length();
    constants[91] = -((0x27 ^ 0x62) << " ".length() ^ 115 + 81 - 132 + 71);
    constants[92] = -(0x67 ^ 0x28 ^ (0x31 ^ 0x38) << " ".length());
    constants[93] = (0xad ^ 0xaa) << (0x82 ^ 0x87) ^ 37 + 90 - 92 + 118;
    constants[94] = (0x52 ^ 0x6b) << " ".length();
    constants[95] = (4 ^ 0x13) << " ".length();
    constants[96] = (0x26 ^ 0x2f) << "   ".length();
    constants[97] = -(7 ^ 0x1a);
    constants[98] = 0x33 ^ 0x5e;
    constants[99] = 0x4a ^ 0x67;
    constants[100] = -(187 + 116 - 299 + 205 ^ (0x16 ^ 0x51) << " ".length());
    constants[101] = (0x61 ^ 0x7c) << " ".length();
    constants[102] = 119 + 72 - 78 + 14 << " ".length() ^ 159 + 162 - 215 + 91;
    constants[103] = (0x71 ^ 0x7e) << (" ".length() << " ".length());
    constants[104] = 0x4a ^ 0x77;
    constants[105] = (9 ^ 0x3a ^ (0xae ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
    constants[106] = 116 + 47 - 71 + 47 ^ (0x4e ^ 0x63) << (" ".length() << " ".length());
    constants[107] = " ".length() << ("   ".length() << " ".length());
    constants[108] = (0x36 ^ 0x5b ^ (8 ^ 0x17) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[109] = (0xa3 ^ 0x9e) << " ".length() ^ (0x5e ^ 0x61);
  }

  /**
   * A plain int comparison, used only to test Config.idleLimit against 6.
   */
  private static boolean isEqual(int value, int other) {
    return value == other;
  }

  /**
   * Inclusive: a value equal to the minimum passes, so level index 4 and maxItems 8 both count as
   * high.
   */
  private static boolean isAtLeast(int value, int minimum) {
    return value >= minimum;
  }

  /**
   * Strict: a form size of exactly 3 fails the test, which is what prevents appending the mode
   * group a second time.
   */
  private static boolean isLessThan(int value, int limit) {
    return value < limit;
  }

  /**
   * Reference identity rather than equals; commands and items are matched against the exact
   * instances stored in the fields.
   */
  private static boolean isSameObject(Object first, Object second) {
    return first == second;
  }

  /**
   * Drops the table; until cinitclone runs again, constructing the form, building its title or
   * running either handler throws NullPointerException at the first table read.
   */
  public static void clears() {
    constants = null;
  }
}
