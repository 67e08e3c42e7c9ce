/*
 * Lets the player pick one of four list entries, keeps the pick in the shared static
 * selectedIndex, and saves it to Storage as decimal text. At class load, the static initializer
 * fills the constants table, which every method uses for array sizes, indices and byte values.
 * loadSelection reads the saved text back into selectedIndex, and the constructor then marks that
 * index in its ChoiceGroup. commandAction saves the pick and logs it when the save command is
 * chosen, and describeSelection turns the current index into display text. Each text is a byte
 * array passed through StringDecoder.pairsToString, and clears() drops the table until
 * cinitclone() refills it.
 */
package game;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own CommandListener, so the form, the commands it adds and the handler that reacts
 * to them all share the two instance fields below.
 */
public class SelectionForm extends Form implements CommandListener {
  /**
   * Exclusive list of the four entries, created once in the constructor and read back when the
   * save command fires.
   */
  private ChoiceGroup choices;
  /**
   * Kept so commandAction can match the save command by reference; the exit command is not stored,
   * so it can never match.
   */
  private Command saveCommand;
  /**
   * Shared by every instance and by the static methods; it is 0 at class load, set by
   * loadSelection and by a successful save, and read by the constructor and describeSelection.
   */
  public static int selectedIndex;
  /**
   * Holds every size, index and byte value used in this class; it is null after clears() until
   * cinitclone() runs again.
   */
  private static int[] constants;

  static {
    // Runs before the table is filled, so the call passes the literal 154 and does not read
    // constants.
    Static.regClass(154);
    // Must run before any other static member runs, because each of them indexes constants.
    cinitclone();
  }

  /**
   * Restores selectedIndex from Storage; call it before building a SelectionForm, since the
   * constructor selects whatever index is stored here.
   */
  public static void loadSelection() {
    // The key is 18 bytes (constants[0] = 18), and the assignments below fill positions 0 through
    // 17. These bytes must stay identical to the ones in the second block below and in
    // commandAction, or saving and loading will use different keys.
    byte[] keyBytes = new byte[constants[0]];
    keyBytes[constants[1]] = (byte)constants[1];
    keyBytes[constants[2]] = (byte)constants[3];
    keyBytes[constants[4]] = (byte)constants[1];
    keyBytes[constants[5]] = (byte)constants[6];
    keyBytes[constants[7]] = (byte)constants[1];
    keyBytes[constants[8]] = (byte)constants[9];
    keyBytes[constants[10]] = (byte)constants[1];
    keyBytes[constants[11]] = (byte)constants[12];
    keyBytes[constants[13]] = (byte)constants[1];
    keyBytes[constants[14]] = (byte)constants[15];
    keyBytes[constants[16]] = (byte)constants[1];
    keyBytes[constants[17]] = (byte)constants[18];
    keyBytes[constants[19]] = (byte)constants[1];
    keyBytes[constants[20]] = (byte)constants[21];
    keyBytes[constants[22]] = (byte)constants[1];
    keyBytes[constants[23]] = (byte)constants[24];
    keyBytes[constants[25]] = (byte)constants[1];
    keyBytes[constants[26]] = (byte)constants[18];
    // A null result means nothing is stored, and selectedIndex then keeps its current value (0 on
    // first use).
    String stored = Storage.loadText(StringDecoder.pairsToString(keyBytes));
    // Guards the parse so an absent entry leaves the index unchanged rather than falling into the
    // catch below.
    if (isNotNull(stored))
      try {
        // Rebuilds the same 18-byte key and reads Storage a second time; the value that gets
        // parsed is this second read, not stored.
        byte[] parseKeyBytes = new byte[constants[0]];
        parseKeyBytes[constants[1]] = (byte)constants[1];
        parseKeyBytes[constants[2]] = (byte)constants[3];
        parseKeyBytes[constants[4]] = (byte)constants[1];
        parseKeyBytes[constants[5]] = (byte)constants[6];
        parseKeyBytes[constants[7]] = (byte)constants[1];
        parseKeyBytes[constants[8]] = (byte)constants[9];
        parseKeyBytes[constants[10]] = (byte)constants[1];
        parseKeyBytes[constants[11]] = (byte)constants[12];
        parseKeyBytes[constants[13]] = (byte)constants[1];
        parseKeyBytes[constants[14]] = (byte)constants[15];
        parseKeyBytes[constants[16]] = (byte)constants[1];
        parseKeyBytes[constants[17]] = (byte)constants[18];
        parseKeyBytes[constants[19]] = (byte)constants[1];
        parseKeyBytes[constants[20]] = (byte)constants[21];
        parseKeyBytes[constants[22]] = (byte)constants[1];
        parseKeyBytes[constants[23]] = (byte)constants[24];
        parseKeyBytes[constants[25]] = (byte)constants[1];
        parseKeyBytes[constants[26]] = (byte)constants[18];
        String key = StringDecoder.pairsToString(parseKeyBytes);
        // Stored text "3" gives 3. Any exception in this block, including a NumberFormatException
        // for non-numeric text, goes to the catch. No range check happens here: a stored "9" is
        // accepted, and the constructor's setSelectedIndex later throws IndexOutOfBoundsException
        // for it.
        selectedIndex = Integer.parseInt(Storage.loadText(key));
      } catch (Exception e) {
        // constants[4] is 2, so unreadable stored text selects index 2, which is a different
        // result from an absent entry (which leaves the index unchanged).
        selectedIndex = constants[4];
      }
  }

  /**
   * Builds the screen in a fixed order: title, choice list, info text, the save command, the exit
   * command, the listener, and finally the initial selection.
   */
  public SelectionForm() {
    // The title must be ready before super() runs, so it comes from a static helper rather than
    // from instance code.
    super(StringDecoder.pairsToString(buildTitleBytes()));
    // The label array is 12 bytes long (constants[19] = 12) and is filled at positions 0 through
    // 11.
    byte[] labelBytes = new byte[constants[19]];
    labelBytes[constants[1]] = (byte)constants[1];
    labelBytes[constants[2]] = (byte)constants[45];
    labelBytes[constants[4]] = (byte)constants[32];
    labelBytes[constants[5]] = (byte)constants[35];
    labelBytes[constants[7]] = (byte)constants[1];
    labelBytes[constants[8]] = (byte)constants[21];
    labelBytes[constants[10]] = (byte)constants[1];
    labelBytes[constants[11]] = (byte)constants[31];
    labelBytes[constants[13]] = (byte)constants[2];
    labelBytes[constants[14]] = (byte)constants[26];
    labelBytes[constants[16]] = (byte)constants[32];
    labelBytes[constants[17]] = (byte)constants[44];
    String label = StringDecoder.pairsToString(labelBytes);
    // constants[2] is 1, the value of Choice.EXCLUSIVE, so exactly one entry can be selected at a
    // time.
    int choiceType = constants[2];
    // Four slots (constants[7] = 4); the index variables below resolve to 0, 1, 2 and 3.
    String[] items = new String[constants[7]];
    int firstIndex = constants[1];
    // The first entry is 22 bytes (constants[38]); describeSelection rebuilds these same bytes for
    // index 0, so a change here must be mirrored there.
    byte[] firstItem = new byte[constants[38]];
    firstItem[constants[1]] = (byte)constants[1];
    firstItem[constants[2]] = (byte)constants[46];
    firstItem[constants[4]] = (byte)constants[32];
    firstItem[constants[5]] = (byte)constants[47];
    firstItem[constants[7]] = (byte)constants[1];
    firstItem[constants[8]] = (byte)constants[3];
    firstItem[constants[10]] = (byte)constants[1];
    firstItem[constants[11]] = (byte)constants[31];
    firstItem[constants[13]] = (byte)constants[1];
    firstItem[constants[14]] = (byte)constants[3];
    firstItem[constants[16]] = (byte)constants[32];
    firstItem[constants[17]] = (byte)constants[48];
    firstItem[constants[19]] = (byte)constants[1];
    firstItem[constants[20]] = (byte)constants[30];
    firstItem[constants[22]] = (byte)constants[1];
    firstItem[constants[23]] = (byte)constants[31];
    firstItem[constants[25]] = (byte)constants[1];
    firstItem[constants[26]] = (byte)constants[21];
    firstItem[constants[0]] = (byte)constants[1];
    firstItem[constants[34]] = (byte)constants[49];
    firstItem[constants[36]] = (byte)constants[32];
    firstItem[constants[37]] = (byte)constants[50];
    items[firstIndex] = StringDecoder.pairsToString(firstItem);
    int secondIndex = constants[2];
    // The second entry is 34 bytes (constants[51]); describeSelection repeats these bytes for
    // index 1.
    byte[] secondItem = new byte[constants[51]];
    secondItem[constants[1]] = (byte)constants[1];
    secondItem[constants[2]] = (byte)constants[52];
    secondItem[constants[4]] = (byte)constants[1];
    secondItem[constants[5]] = (byte)constants[53];
    secondItem[constants[7]] = (byte)constants[1];
    secondItem[constants[8]] = (byte)constants[54];
    secondItem[constants[10]] = (byte)constants[1];
    secondItem[constants[11]] = (byte)constants[31];
    secondItem[constants[13]] = (byte)constants[32];
    secondItem[constants[14]] = (byte)constants[55];
    secondItem[constants[16]] = (byte)constants[1];
    secondItem[constants[17]] = (byte)constants[31];
    secondItem[constants[19]] = (byte)constants[1];
    secondItem[constants[20]] = (byte)constants[3];
    secondItem[constants[22]] = (byte)constants[1];
    secondItem[constants[23]] = (byte)constants[56];
    secondItem[constants[25]] = (byte)constants[2];
    secondItem[constants[26]] = (byte)constants[57];
    secondItem[constants[0]] = (byte)constants[32];
    secondItem[constants[34]] = (byte)constants[58];
    secondItem[constants[36]] = (byte)constants[1];
    secondItem[constants[37]] = (byte)constants[54];
    secondItem[constants[38]] = (byte)constants[1];
    secondItem[constants[39]] = (byte)constants[59];
    secondItem[constants[40]] = (byte)constants[1];
    secondItem[constants[41]] = (byte)constants[60];
    secondItem[constants[42]] = (byte)constants[1];
    secondItem[constants[43]] = (byte)constants[15];
    secondItem[constants[27]] = (byte)constants[1];
    secondItem[constants[61]] = (byte)constants[29];
    secondItem[constants[32]] = (byte)constants[1];
    secondItem[constants[62]] = (byte)constants[54];
    secondItem[constants[31]] = (byte)constants[1];
    secondItem[constants[63]] = (byte)constants[59];
    items[secondIndex] = StringDecoder.pairsToString(secondItem);
    int thirdIndex = constants[4];
    // The third entry is 20 bytes (constants[36]). describeSelection has no separate case for
    // index 2: its fallback returns only the first six of these bytes.
    byte[] thirdItem = new byte[constants[36]];
    thirdItem[constants[1]] = (byte)constants[1];
    thirdItem[constants[2]] = (byte)constants[64];
    thirdItem[constants[4]] = (byte)constants[32];
    thirdItem[constants[5]] = (byte)constants[65];
    thirdItem[constants[7]] = (byte)constants[1];
    thirdItem[constants[8]] = (byte)constants[3];
    thirdItem[constants[10]] = (byte)constants[1];
    thirdItem[constants[11]] = (byte)constants[31];
    thirdItem[constants[13]] = (byte)constants[1];
    thirdItem[constants[14]] = (byte)constants[15];
    thirdItem[constants[16]] = (byte)constants[32];
    thirdItem[constants[17]] = (byte)constants[35];
    thirdItem[constants[19]] = (byte)constants[1];
    thirdItem[constants[20]] = (byte)constants[21];
    thirdItem[constants[22]] = (byte)constants[1];
    thirdItem[constants[23]] = (byte)constants[31];
    thirdItem[constants[25]] = (byte)constants[2];
    thirdItem[constants[26]] = (byte)constants[26];
    thirdItem[constants[0]] = (byte)constants[32];
    thirdItem[constants[34]] = (byte)constants[44];
    items[thirdIndex] = StringDecoder.pairsToString(thirdItem);
    int fourthIndex = constants[5];
    // The fourth entry is 46 bytes (constants[66]). describeSelection's index-3 case returns a
    // different 14-byte text, not these bytes.
    byte[] fourthItem = new byte[constants[66]];
    fourthItem[constants[1]] = (byte)constants[1];
    fourthItem[constants[2]] = (byte)constants[46];
    fourthItem[constants[4]] = (byte)constants[32];
    fourthItem[constants[5]] = (byte)constants[47];
    fourthItem[constants[7]] = (byte)constants[1];
    fourthItem[constants[8]] = (byte)constants[3];
    fourthItem[constants[10]] = (byte)constants[1];
    fourthItem[constants[11]] = (byte)constants[31];
    fourthItem[constants[13]] = (byte)constants[1];
    fourthItem[constants[14]] = (byte)constants[67];
    fourthItem[constants[16]] = (byte)constants[1];
    fourthItem[constants[17]] = (byte)constants[31];
    fourthItem[constants[19]] = (byte)constants[1];
    fourthItem[constants[20]] = (byte)constants[6];
    fourthItem[constants[22]] = (byte)constants[1];
    fourthItem[constants[23]] = (byte)constants[68];
    fourthItem[constants[25]] = (byte)constants[1];
    fourthItem[constants[26]] = (byte)constants[54];
    fourthItem[constants[0]] = (byte)constants[1];
    fourthItem[constants[34]] = (byte)constants[60];
    fourthItem[constants[36]] = (byte)constants[1];
    fourthItem[constants[37]] = (byte)constants[52];
    fourthItem[constants[38]] = (byte)constants[1];
    fourthItem[constants[39]] = (byte)constants[53];
    fourthItem[constants[40]] = (byte)constants[1];
    fourthItem[constants[41]] = (byte)constants[54];
    fourthItem[constants[42]] = (byte)constants[1];
    fourthItem[constants[43]] = (byte)constants[31];
    fourthItem[constants[27]] = (byte)constants[1];
    fourthItem[constants[61]] = (byte)constants[54];
    fourthItem[constants[32]] = (byte)constants[1];
    fourthItem[constants[62]] = (byte)constants[49];
    fourthItem[constants[31]] = (byte)constants[1];
    fourthItem[constants[63]] = (byte)constants[30];
    fourthItem[constants[51]] = (byte)constants[32];
    fourthItem[constants[69]] = (byte)constants[70];
    fourthItem[constants[71]] = (byte)constants[1];
    fourthItem[constants[72]] = (byte)constants[73];
    fourthItem[constants[74]] = (byte)constants[1];
    fourthItem[constants[75]] = (byte)constants[31];
    fourthItem[constants[76]] = (byte)constants[1];
    fourthItem[constants[77]] = (byte)constants[6];
    fourthItem[constants[78]] = (byte)constants[1];
    fourthItem[constants[79]] = (byte)constants[68];
    fourthItem[constants[80]] = (byte)constants[1];
    fourthItem[constants[81]] = (byte)constants[54];
    items[fourthIndex] = StringDecoder.pairsToString(fourthItem);
    // A null image array is passed, so the entries are text only; the item order fixes the indices
    // that get saved and restored.
    this.choices = new ChoiceGroup(label, choiceType, items, null);
    // Appended first, so the choice group comes before the info text on the form.
    append(this.choices);
    // Info text is 120 bytes (constants[82] = 120); append(String) below adds it as a plain string
    // item under the list.
    byte[] infoBytes = new byte[constants[82]];
    infoBytes[constants[1]] = (byte)constants[1];
    infoBytes[constants[2]] = (byte)constants[64];
    infoBytes[constants[4]] = (byte)constants[1];
    infoBytes[constants[5]] = (byte)constants[49];
    infoBytes[constants[7]] = (byte)constants[1];
    infoBytes[constants[8]] = (byte)constants[68];
    infoBytes[constants[10]] = (byte)constants[1];
    infoBytes[constants[11]] = (byte)constants[83];
    infoBytes[constants[13]] = (byte)constants[1];
    infoBytes[constants[14]] = (byte)constants[31];
    infoBytes[constants[16]] = (byte)constants[1];
    infoBytes[constants[17]] = (byte)constants[24];
    infoBytes[constants[19]] = (byte)constants[1];
    infoBytes[constants[20]] = (byte)constants[84];
    infoBytes[constants[22]] = (byte)constants[1];
    infoBytes[constants[23]] = (byte)constants[31];
    infoBytes[constants[25]] = (byte)constants[1];
    infoBytes[constants[26]] = (byte)constants[30];
    infoBytes[constants[0]] = (byte)constants[1];
    infoBytes[constants[34]] = (byte)constants[3];
    infoBytes[constants[36]] = (byte)constants[1];
    infoBytes[constants[37]] = (byte)constants[12];
    infoBytes[constants[38]] = (byte)constants[1];
    infoBytes[constants[39]] = (byte)constants[83];
    infoBytes[constants[40]] = (byte)constants[1];
    infoBytes[constants[41]] = (byte)constants[31];
    infoBytes[constants[42]] = (byte)constants[1];
    infoBytes[constants[43]] = (byte)constants[24];
    infoBytes[constants[27]] = (byte)constants[1];
    infoBytes[constants[61]] = (byte)constants[12];
    infoBytes[constants[32]] = (byte)constants[1];
    infoBytes[constants[62]] = (byte)constants[15];
    infoBytes[constants[31]] = (byte)constants[1];
    infoBytes[constants[63]] = (byte)constants[31];
    infoBytes[constants[51]] = (byte)constants[1];
    infoBytes[constants[69]] = (byte)constants[85];
    infoBytes[constants[71]] = (byte)constants[1];
    infoBytes[constants[72]] = (byte)constants[49];
    infoBytes[constants[74]] = (byte)constants[1];
    infoBytes[constants[75]] = (byte)constants[30];
    infoBytes[constants[76]] = (byte)constants[1];
    infoBytes[constants[77]] = (byte)constants[31];
    infoBytes[constants[78]] = (byte)constants[1];
    infoBytes[constants[79]] = (byte)constants[21];
    infoBytes[constants[80]] = (byte)constants[1];
    infoBytes[constants[81]] = (byte)constants[49];
    infoBytes[constants[66]] = (byte)constants[32];
    infoBytes[constants[60]] = (byte)constants[35];
    infoBytes[constants[86]] = (byte)constants[1];
    infoBytes[constants[87]] = (byte)constants[54];
    infoBytes[constants[88]] = (byte)constants[1];
    infoBytes[constants[89]] = (byte)constants[31];
    infoBytes[constants[90]] = (byte)constants[1];
    infoBytes[constants[67]] = (byte)constants[91];
    infoBytes[constants[92]] = (byte)constants[32];
    infoBytes[constants[93]] = (byte)constants[47];
    infoBytes[constants[94]] = (byte)constants[1];
    infoBytes[constants[95]] = (byte)constants[3];
    infoBytes[constants[96]] = (byte)constants[1];
    infoBytes[constants[97]] = (byte)constants[31];
    infoBytes[constants[98]] = (byte)constants[1];
    infoBytes[constants[99]] = (byte)constants[3];
    infoBytes[constants[100]] = (byte)constants[32];
    infoBytes[constants[101]] = (byte)constants[48];
    infoBytes[constants[102]] = (byte)constants[1];
    infoBytes[constants[103]] = (byte)constants[30];
    infoBytes[constants[52]] = (byte)constants[1];
    infoBytes[constants[28]] = (byte)constants[31];
    infoBytes[constants[104]] = (byte)constants[1];
    infoBytes[constants[105]] = (byte)constants[21];
    infoBytes[constants[106]] = (byte)constants[1];
    infoBytes[constants[107]] = (byte)constants[49];
    infoBytes[constants[108]] = (byte)constants[32];
    infoBytes[constants[109]] = (byte)constants[50];
    infoBytes[constants[110]] = (byte)constants[1];
    infoBytes[constants[111]] = (byte)constants[31];
    infoBytes[constants[45]] = (byte)constants[1];
    infoBytes[constants[112]] = (byte)constants[49];
    infoBytes[constants[113]] = (byte)constants[1];
    infoBytes[constants[114]] = (byte)constants[18];
    infoBytes[constants[115]] = (byte)constants[32];
    infoBytes[constants[116]] = (byte)constants[33];
    infoBytes[constants[117]] = (byte)constants[1];
    infoBytes[constants[118]] = (byte)constants[21];
    infoBytes[constants[64]] = (byte)constants[1];
    infoBytes[constants[119]] = (byte)constants[31];
    infoBytes[constants[46]] = (byte)constants[1];
    infoBytes[constants[120]] = (byte)constants[121];
    infoBytes[constants[122]] = (byte)constants[1];
    infoBytes[constants[123]] = (byte)constants[53];
    infoBytes[constants[124]] = (byte)constants[1];
    infoBytes[constants[125]] = (byte)constants[54];
    infoBytes[constants[126]] = (byte)constants[1];
    infoBytes[constants[127]] = (byte)constants[31];
    infoBytes[constants[128]] = (byte)constants[32];
    infoBytes[constants[129]] = (byte)constants[55];
    infoBytes[constants[130]] = (byte)constants[1];
    infoBytes[constants[131]] = (byte)constants[31];
    infoBytes[constants[121]] = (byte)constants[1];
    infoBytes[constants[21]] = (byte)constants[3];
    infoBytes[constants[24]] = (byte)constants[1];
    infoBytes[constants[12]] = (byte)constants[56];
    infoBytes[constants[132]] = (byte)constants[2];
    infoBytes[constants[59]] = (byte)constants[57];
    infoBytes[constants[49]] = (byte)constants[32];
    infoBytes[constants[30]] = (byte)constants[58];
    infoBytes[constants[133]] = (byte)constants[1];
    infoBytes[constants[85]] = (byte)constants[54];
    infoBytes[constants[15]] = (byte)constants[1];
    infoBytes[constants[83]] = (byte)constants[59];
    infoBytes[constants[54]] = (byte)constants[1];
    infoBytes[constants[18]] = (byte)constants[60];
    infoBytes[constants[9]] = (byte)constants[1];
    infoBytes[constants[134]] = (byte)constants[15];
    infoBytes[constants[56]] = (byte)constants[1];
    infoBytes[constants[84]] = (byte)constants[29];
    infoBytes[constants[3]] = (byte)constants[1];
    infoBytes[constants[73]] = (byte)constants[54];
    infoBytes[constants[91]] = (byte)constants[1];
    infoBytes[constants[135]] = (byte)constants[59];
    append(StringDecoder.pairsToString(infoBytes));
    // The save label is 6 bytes. The log message in commandAction begins with the same six bytes.
    byte[] okBytes = new byte[constants[10]];
    okBytes[constants[1]] = (byte)constants[1];
    okBytes[constants[2]] = (byte)constants[45];
    okBytes[constants[4]] = (byte)constants[2];
    okBytes[constants[5]] = (byte)constants[57];
    okBytes[constants[7]] = (byte)constants[1];
    okBytes[constants[8]] = (byte)constants[73];
    // Type constants[7] = 4 is Command.OK, and priority is constants[1] = 0. The instance is kept
    // in saveCommand because commandAction matches it by reference.
    this.saveCommand = new Command(StringDecoder.pairsToString(okBytes), constants[7], constants[1]);
    addCommand(this.saveCommand);
    // The exit label is 10 bytes (constants[16]), filled at positions 0 through 9.
    byte[] exitBytes = new byte[constants[16]];
    exitBytes[constants[1]] = (byte)constants[1];
    exitBytes[constants[2]] = (byte)constants[64];
    exitBytes[constants[4]] = (byte)constants[1];
    exitBytes[constants[5]] = (byte)constants[49];
    exitBytes[constants[7]] = (byte)constants[1];
    exitBytes[constants[8]] = (byte)constants[18];
    exitBytes[constants[10]] = (byte)constants[1];
    exitBytes[constants[11]] = (byte)constants[53];
    exitBytes[constants[13]] = (byte)constants[1];
    exitBytes[constants[14]] = (byte)constants[3];
    String exitLabel = StringDecoder.pairsToString(exitBytes);
    // constants[11] is 7, the value of Command.EXIT.
    int exitType = constants[11];
    int exitPriority = constants[1];
    // Created inline and not stored, so commandAction treats it like any other non-save command:
    // it only switches back to the game canvas.
    addCommand(new Command(exitLabel, exitType, exitPriority));
    // Without this listener, neither command would reach commandAction.
    setCommandListener(this);
    // constants[2] != 0 is true, so this selects the stored index. It must be between 0 and 3,
    // otherwise ChoiceGroup throws IndexOutOfBoundsException and construction fails.
    this.choices.setSelectedIndex(selectedIndex, constants[2] != 0);
  }

  // Built before the form exists, since the title is passed to the superclass constructor.
  private static byte[] buildTitleBytes() {
    // The title is 28 bytes (constants[27] = 28). The index constants used below cover positions 0
    // through 27 exactly: constants[1] through constants[26] cover 0 to 17, and constants[0] and
    // constants[34] to constants[43] cover 18 to 27.
    byte[] titleBytes = new byte[constants[27]];
    titleBytes[constants[1]] = (byte)constants[1];
    titleBytes[constants[2]] = (byte)constants[28];
    titleBytes[constants[4]] = (byte)constants[1];
    titleBytes[constants[5]] = (byte)constants[29];
    titleBytes[constants[7]] = (byte)constants[1];
    titleBytes[constants[8]] = (byte)constants[30];
    titleBytes[constants[10]] = (byte)constants[1];
    titleBytes[constants[11]] = (byte)constants[31];
    titleBytes[constants[13]] = (byte)constants[2];
    titleBytes[constants[14]] = (byte)constants[26];
    titleBytes[constants[16]] = (byte)constants[32];
    titleBytes[constants[17]] = (byte)constants[33];
    titleBytes[constants[19]] = (byte)constants[1];
    titleBytes[constants[20]] = (byte)constants[3];
    titleBytes[constants[22]] = (byte)constants[1];
    titleBytes[constants[23]] = (byte)constants[31];
    titleBytes[constants[25]] = (byte)constants[1];
    titleBytes[constants[26]] = (byte)constants[15];
    titleBytes[constants[0]] = (byte)constants[32];
    titleBytes[constants[34]] = (byte)constants[35];
    titleBytes[constants[36]] = (byte)constants[1];
    titleBytes[constants[37]] = (byte)constants[21];
    titleBytes[constants[38]] = (byte)constants[1];
    titleBytes[constants[39]] = (byte)constants[31];
    titleBytes[constants[40]] = (byte)constants[2];
    titleBytes[constants[41]] = (byte)constants[26];
    titleBytes[constants[42]] = (byte)constants[32];
    titleBytes[constants[43]] = (byte)constants[44];
    return titleBytes;
  }

  /**
   * Maps selectedIndex to text using its current value, so it reflects a save made on the form or
   * a value from loadSelection.
   */
  public static String describeSelection() {
    // Index 0 returns the same 22 bytes as the first list entry.
    if (isZero(selectedIndex)) {
      byte[] text = new byte[constants[38]];
      text[constants[1]] = (byte)constants[1];
      text[constants[2]] = (byte)constants[46];
      text[constants[4]] = (byte)constants[32];
      text[constants[5]] = (byte)constants[47];
      text[constants[7]] = (byte)constants[1];
      text[constants[8]] = (byte)constants[3];
      text[constants[10]] = (byte)constants[1];
      text[constants[11]] = (byte)constants[31];
      text[constants[13]] = (byte)constants[1];
      text[constants[14]] = (byte)constants[3];
      text[constants[16]] = (byte)constants[32];
      text[constants[17]] = (byte)constants[48];
      text[constants[19]] = (byte)constants[1];
      text[constants[20]] = (byte)constants[30];
      text[constants[22]] = (byte)constants[1];
      text[constants[23]] = (byte)constants[31];
      text[constants[25]] = (byte)constants[1];
      text[constants[26]] = (byte)constants[21];
      text[constants[0]] = (byte)constants[1];
      text[constants[34]] = (byte)constants[49];
      text[constants[36]] = (byte)constants[32];
      text[constants[37]] = (byte)constants[50];
      return StringDecoder.pairsToString(text);
    }
    // constants[2] is 1, so index 1 returns the same 34 bytes as the second list entry.
    if (isEqual(selectedIndex, constants[2])) {
      byte[] text = new byte[constants[51]];
      text[constants[1]] = (byte)constants[1];
      text[constants[2]] = (byte)constants[52];
      text[constants[4]] = (byte)constants[1];
      text[constants[5]] = (byte)constants[53];
      text[constants[7]] = (byte)constants[1];
      text[constants[8]] = (byte)constants[54];
      text[constants[10]] = (byte)constants[1];
      text[constants[11]] = (byte)constants[31];
      text[constants[13]] = (byte)constants[32];
      text[constants[14]] = (byte)constants[55];
      text[constants[16]] = (byte)constants[1];
      text[constants[17]] = (byte)constants[31];
      text[constants[19]] = (byte)constants[1];
      text[constants[20]] = (byte)constants[3];
      text[constants[22]] = (byte)constants[1];
      text[constants[23]] = (byte)constants[56];
      text[constants[25]] = (byte)constants[2];
      text[constants[26]] = (byte)constants[57];
      text[constants[0]] = (byte)constants[32];
      text[constants[34]] = (byte)constants[58];
      text[constants[36]] = (byte)constants[1];
      text[constants[37]] = (byte)constants[54];
      text[constants[38]] = (byte)constants[1];
      text[constants[39]] = (byte)constants[59];
      text[constants[40]] = (byte)constants[1];
      text[constants[41]] = (byte)constants[60];
      text[constants[42]] = (byte)constants[1];
      text[constants[43]] = (byte)constants[15];
      text[constants[27]] = (byte)constants[1];
      text[constants[61]] = (byte)constants[29];
      text[constants[32]] = (byte)constants[1];
      text[constants[62]] = (byte)constants[54];
      text[constants[31]] = (byte)constants[1];
      text[constants[63]] = (byte)constants[59];
      return StringDecoder.pairsToString(text);
    }
    // constants[5] is 3, so index 3 returns a 14-byte text built here, not the fourth entry's 46
    // bytes.
    if (isEqual(selectedIndex, constants[5])) {
      byte[] text = new byte[constants[22]];
      text[constants[1]] = (byte)constants[1];
      text[constants[2]] = (byte)constants[45];
      text[constants[4]] = (byte)constants[32];
      text[constants[5]] = (byte)constants[35];
      text[constants[7]] = (byte)constants[1];
      text[constants[8]] = (byte)constants[21];
      text[constants[10]] = (byte)constants[1];
      text[constants[11]] = (byte)constants[31];
      text[constants[13]] = (byte)constants[1];
      text[constants[14]] = (byte)constants[91];
      text[constants[16]] = (byte)constants[1];
      text[constants[17]] = (byte)constants[30];
      text[constants[19]] = (byte)constants[1];
      text[constants[20]] = (byte)constants[9];
      return StringDecoder.pairsToString(text);
    }
    // Reached for index 2 and for any other value, including negative or out-of-range ones, such
    // as 7 from a stored "7". The 6 bytes match the start of the third entry's array.
    byte[] text = new byte[constants[10]];
    text[constants[1]] = (byte)constants[1];
    text[constants[2]] = (byte)constants[64];
    text[constants[4]] = (byte)constants[32];
    text[constants[5]] = (byte)constants[65];
    text[constants[7]] = (byte)constants[1];
    text[constants[8]] = (byte)constants[3];
    return StringDecoder.pairsToString(text);
  }

  // Left out of the build (README names it): nothing calls updateEntity, and the members it calls are held
  // by no file - three PacketSender senders (send(int,int), sendStatus(int,int), request(int)), Session.current,
  // Config.enabled, Effects.trigger().
//   /**
//    * Sends or requests data for the player depending on session state, level and a throttle. It
//    * does nothing for a null player or while player.steps is above 0.
//    */
//   public static void updateEntity(Item player) {
//     if (isNull(player))
//       return;
//     if (isPositive(player.index))
//       return;
//     // Every matching positive entry in MainController.counts triggers its own send, so duplicate codes
//     // produce duplicate sends in one call. Codes of 0 or below never match.
//     for (int i = constants[1]; !isAtLeast(i, MainController.counts.length); i++)
//       if ((isPositive(MainController.counts[i])) && (isEqual(player.config.level, MainController.counts[i]))
//           && (!isZero(Session.isOpen(Session.current) ? 1 : 0) || isNonZero(Session.isReady(Session.current) ? 1 : 0))) {
//         PacketSender.getInstance().send(player.rank, constants[2]);
//       }
//
//     // This block runs only when Config.enabled is set, the level is in 0..9 (constants[14] = 9),
//     // and at least 5000 ms have passed since player.lastTick. compareLong avoids truncating the
//     // long difference to int. Example: deadline = now - 4999 gives -1 and the block is skipped;
//     // now - 5000 gives 0 and it runs.
//     if ((isNonZero(Config.enabled ? 1 : 0)) && (isNonNegative(player.config.flags)) && (isAtMost(player.config.flags, constants[14])) && (isNonNegative(compareLong(System.currentTimeMillis() - player.lastTick, 5000L)))) {
//       // Only the unpaused path resets player.lastTick. While paused, the throttle never rearms, so
//       // once 5 s have passed the request or send below repeats on every call.
//       if (isZero(player.dirty ? 1 : 0)) {
//         // A paused player with kills of 5 or fewer (constants[8] = 5) gets a request. With more
//         // kills, the bonus is sent only if the session is open or ready.
//         PacketSender.getInstance().sendStatus(player.code, player.rank);
//         Effects.trigger();
//         player.lastTick = System.currentTimeMillis();
//       } else if (!isGreater(player.bonus, constants[8]))
//         PacketSender.getInstance().request(player.rank);
//       else if (!isZero(Session.isOpen(Session.current) ? 1 : 0) || isNonZero(Session.isReady(Session.current) ? 1 : 0)) {
//         PacketSender.getInstance().send(player.rank, constants[2]);
//       }
//     }
//   }
//
  @Override
  public void commandAction(Command command, Displayable displayable) {
    // Compares by reference, so only the exact Command created in the constructor counts as save;
    // the exit command falls through to the switch at the end.
    if (isSame(this.saveCommand, command)) {
      try {
        // The field is updated before Storage is written, so if saveText throws, the in-memory
        // index keeps the new pick while storage keeps the old one.
        selectedIndex = this.choices.getSelectedIndex();
        // Same 18 bytes as the key in loadSelection, so the value written here is the one read
        // back there.
        byte[] keyBytes = new byte[constants[0]];
        keyBytes[constants[1]] = (byte)constants[1];
        keyBytes[constants[2]] = (byte)constants[3];
        keyBytes[constants[4]] = (byte)constants[1];
        keyBytes[constants[5]] = (byte)constants[6];
        keyBytes[constants[7]] = (byte)constants[1];
        keyBytes[constants[8]] = (byte)constants[9];
        keyBytes[constants[10]] = (byte)constants[1];
        keyBytes[constants[11]] = (byte)constants[12];
        keyBytes[constants[13]] = (byte)constants[1];
        keyBytes[constants[14]] = (byte)constants[15];
        keyBytes[constants[16]] = (byte)constants[1];
        keyBytes[constants[17]] = (byte)constants[18];
        keyBytes[constants[19]] = (byte)constants[1];
        keyBytes[constants[20]] = (byte)constants[21];
        keyBytes[constants[22]] = (byte)constants[1];
        keyBytes[constants[23]] = (byte)constants[24];
        keyBytes[constants[25]] = (byte)constants[1];
        keyBytes[constants[26]] = (byte)constants[18];
        // The index is stored as decimal text, for example 2 becomes "2", which Integer.parseInt
        // in loadSelection turns back into 2.
        Storage.saveText(StringDecoder.pairsToString(keyBytes), String.valueOf(selectedIndex));
        // The message is 44 bytes (constants[80] = 44); it is logged only after saveText returns
        // without throwing.
        byte[] messageBytes = new byte[constants[80]];
        messageBytes[constants[1]] = (byte)constants[1];
        messageBytes[constants[2]] = (byte)constants[45];
        messageBytes[constants[4]] = (byte)constants[2];
        messageBytes[constants[5]] = (byte)constants[57];
        messageBytes[constants[7]] = (byte)constants[1];
        messageBytes[constants[8]] = (byte)constants[73];
        messageBytes[constants[10]] = (byte)constants[1];
        messageBytes[constants[11]] = (byte)constants[31];
        messageBytes[constants[13]] = (byte)constants[1];
        messageBytes[constants[14]] = (byte)constants[21];
        messageBytes[constants[16]] = (byte)constants[1];
        messageBytes[constants[17]] = (byte)constants[29];
        messageBytes[constants[19]] = (byte)constants[1];
        messageBytes[constants[20]] = (byte)constants[30];
        messageBytes[constants[22]] = (byte)constants[1];
        messageBytes[constants[23]] = (byte)constants[31];
        messageBytes[constants[25]] = (byte)constants[2];
        messageBytes[constants[26]] = (byte)constants[26];
        messageBytes[constants[0]] = (byte)constants[32];
        messageBytes[constants[34]] = (byte)constants[33];
        messageBytes[constants[36]] = (byte)constants[1];
        messageBytes[constants[37]] = (byte)constants[3];
        messageBytes[constants[38]] = (byte)constants[1];
        messageBytes[constants[39]] = (byte)constants[31];
        messageBytes[constants[40]] = (byte)constants[1];
        messageBytes[constants[41]] = (byte)constants[3];
        messageBytes[constants[42]] = (byte)constants[1];
        messageBytes[constants[43]] = (byte)constants[49];
        messageBytes[constants[27]] = (byte)constants[1];
        messageBytes[constants[61]] = (byte)constants[29];
        messageBytes[constants[32]] = (byte)constants[1];
        messageBytes[constants[62]] = (byte)constants[54];
        messageBytes[constants[31]] = (byte)constants[1];
        messageBytes[constants[63]] = (byte)constants[49];
        messageBytes[constants[51]] = (byte)constants[1];
        messageBytes[constants[69]] = (byte)constants[31];
        messageBytes[constants[71]] = (byte)constants[1];
        messageBytes[constants[72]] = (byte)constants[21];
        messageBytes[constants[74]] = (byte)constants[1];
        messageBytes[constants[75]] = (byte)constants[136];
        messageBytes[constants[76]] = (byte)constants[1];
        messageBytes[constants[77]] = (byte)constants[54];
        messageBytes[constants[78]] = (byte)constants[1];
        messageBytes[constants[79]] = (byte)constants[59];
        MainController.log(StringDecoder.pairsToString(messageBytes));
      } catch (Exception e) {
        // On any failure, the game canvas is shown and the method returns early, so the display is
        // set once on this path too.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        return;
      }
    }
    // Runs after a successful save and for every other command, including exit, so each command
    // ends with GameCanvas.instance as the current screen.
    Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
  }

  /**
   * Called by the static initializer. A later call rebuilds the table after clears() has set it to
   * null.
   */
  public static void cinitclone() {
    fillTable();
  }

  // Lookup table for array sizes, indices and encoded character bytes.
  private static void fillTable() {
    // Creates a new 137-entry array on each call. Many entries do several jobs: constants[2] = 1
    // is array index 1, the Choice.EXCLUSIVE type, the "true" flag in setSelectedIndex, and the
    // index tested in describeSelection. Editing one entry therefore changes every array and call
    // that reads it.
    constants = new int[137];
    constants[0] = 18;
    constants[1] = 0;
    constants[2] = 1;
    constants[3] = 116;
    constants[4] = 2;
    constants[5] = 3;
    constants[6] = 121;
    constants[7] = 4;
    constants[8] = 5;
    constants[9] = 112;
    constants[10] = 6;
    constants[11] = 7;
    constants[12] = 101;
    constants[13] = 8;
    constants[14] = 9;
    constants[15] = 108;
    constants[16] = 10;
    constants[17] = 11;
    constants[18] = 111;
    constants[19] = 12;
    constants[20] = 13;
    constants[21] = 99;
    constants[22] = 14;
    constants[23] = 15;
    constants[24] = 100;
    constants[25] = 16;
    constants[26] = 17;
    constants[27] = 28;
    constants[28] = 67;
    constants[29] = -32;
    constants[30] = 105;
    constants[31] = 32;
    constants[32] = 30;
    constants[33] = -73;
    constants[34] = 19;
    constants[35] = -51;
    constants[36] = 20;
    constants[37] = 21;
    constants[38] = 22;
    constants[39] = 23;
    constants[40] = 24;
    constants[41] = 25;
    constants[42] = 26;
    constants[43] = 27;
    constants[44] = -45;
    constants[45] = 76;
    constants[46] = 86;
    constants[47] = -23;
    constants[48] = -95;
    constants[49] = 104;
    constants[50] = -41;
    constants[51] = 34;
    constants[52] = 66;
    constants[53] = -31;
    constants[54] = 110;
    constants[55] = -33;
    constants[56] = 114;
    constants[57] = -80;
    constants[58] = -35;
    constants[59] = 103;
    constants[60] = 47;
    constants[61] = 29;
    constants[62] = 31;
    constants[63] = 33;
    constants[64] = 84;
    constants[65] = -81;
    constants[66] = 46;
    constants[67] = 53;
    constants[68] = -22;
    constants[69] = 35;
    constants[70] = -63;
    constants[71] = 36;
    constants[72] = 37;
    constants[73] = 117;
    constants[74] = 38;
    constants[75] = 39;
    constants[76] = 40;
    constants[77] = 41;
    constants[78] = 42;
    constants[79] = 43;
    constants[80] = 44;
    constants[81] = 45;
    constants[82] = 120;
    constants[83] = 109;
    constants[84] = 115;
    constants[85] = 107;
    constants[86] = 48;
    constants[87] = 49;
    constants[88] = 50;
    constants[89] = 51;
    constants[90] = 52;
    constants[91] = 118;
    constants[92] = 54;
    constants[93] = 55;
    constants[94] = 56;
    constants[95] = 57;
    constants[96] = 58;
    constants[97] = 59;
    constants[98] = 60;
    constants[99] = 61;
    constants[100] = 62;
    constants[101] = 63;
    constants[102] = 64;
    constants[103] = 65;
    constants[104] = 68;
    constants[105] = 69;
    constants[106] = 70;
    constants[107] = 71;
    constants[108] = 72;
    constants[109] = 73;
    constants[110] = 74;
    constants[111] = 75;
    constants[112] = 77;
    constants[113] = 78;
    constants[114] = 79;
    constants[115] = 80;
    constants[116] = 81;
    constants[117] = 82;
    constants[118] = 83;
    constants[119] = 85;
    constants[120] = 87;
    constants[121] = 98;
    constants[122] = 88;
    constants[123] = 89;
    constants[124] = 90;
    constants[125] = 91;
    constants[126] = 92;
    constants[127] = 93;
    constants[128] = 94;
    constants[129] = 95;
    constants[130] = 96;
    constants[131] = 97;
    constants[132] = 102;
    constants[133] = 106;
    constants[134] = 113;
    constants[135] = 119;
    constants[136] = -12;
  }

  /**
   * Plain int equality, used for the index checks in describeSelection.
   */
  private static boolean isEqual(int left, int right) {
    return left == right;
  }

  /**
   * True when left is greater than or equal to right, so isAtLeast(5, 5) is true.
   */
  private static boolean isAtLeast(int left, int right) {
    return left >= right;
  }

  /**
   * True when left is less than or equal to right, so isAtMost(9, 9) is true.
   */
  private static boolean isAtMost(int left, int right) {
    return left <= right;
  }

  /**
   * Strict comparison: isGreater(5, 5) is false.
   */
  private static boolean isGreater(int left, int right) {
    return left > right;
  }

  /**
   * Lets loadSelection skip parsing when Storage returned no text.
   */
  private static boolean isNotNull(Object object) {
    return object != null;
  }

  /**
   * Reference identity, not equals(), which is how commandAction tells the save command apart from
   * the exit command.
   */
  private static boolean isSame(Object first, Object second) {
    return first == second;
  }

  private static boolean isNull(Object object) {
    return object == null;
  }

  /**
   * Any value other than 0 counts, including negatives.
   */
  private static boolean isNonZero(int value) {
    return value != 0;
  }

  /**
   * Used by describeSelection to pick the index-0 text.
   */
  private static boolean isZero(int value) {
    return value == 0;
  }

  /**
   * Zero counts as non-negative, so isNonNegative(0) is true.
   */
  private static boolean isNonNegative(int value) {
    return value >= 0;
  }

  /**
   * Zero is not positive, so isPositive(0) is false.
   */
  private static boolean isPositive(int value) {
    return value > 0;
  }

  /**
   * Returns only -1, 0 or 1 and never subtracts, so no long overflows or gets cut to an int. For
   * example, compareLong(4999L, 5000L) is -1 and compareLong(5000L, 5000L) is 0.
   */
  private static int compareLong(long left, long right) {
    return left < right ? -1 : left == right ? 0 : 1;
  }

  /**
   * After this runs, every method that indexes constants throws NullPointerException until
   * cinitclone() is called. selectedIndex goes back to 0 but is not written to Storage.
   */
  public static void clears() {
    selectedIndex = 0;
    constants = null;
  }
}
