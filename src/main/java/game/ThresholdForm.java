/*
 * Builds a MIDP Form for editing seven static settings (a mode flag, three option flags and three
 * numbers), keeps those settings in static fields and stores them as one record through Storage.
 * The static initializer builds constantTable, seeds the three numbers from it and then calls
 * loadSettings, so saved values replace the defaults before any form is built. The constructor
 * copies the current static values into a mode choice, a three-item option choice and three
 * numeric text fields. When OK is chosen, commandAction writes the controls back and calls
 * saveSettings; every command then returns to GameCanvas.instance. matchesFilter reads the same
 * statics to decide for an Actor whether it passes, using computePercent of its baseX against its
 * collisionMode, and clears zeroes that state and drops the table.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is its own CommandListener. Its controls mirror the static settings only at
 * construction time, so a form built before loadSettings or another form's OK changes them keeps
 * showing the earlier values.
 */
public class ThresholdForm
  extends Form
  implements CommandListener
{
  /**
   * Runs once, when the class is first used, so the table exists before the constructor's
   * super(titleText()) call or any static method needs it. Static.regClass is called with 166
   * before the table is built.
   */
  static
  {
    Static.regClass(166);
    // Builds constantTable and then loads stored settings. Every later method indexes the table,
    // so nothing that runs before this call can use it.
    cinitclone();
  }
  
  /**
   * Gate for actors whose attackPower is 0 in matchesFilter. Mirrors optionsGroup item
   * constantTable[0] in the constructor and in commandAction.
   */
  static boolean firstOption;
  /**
   * Gate for actors whose attackPower equals constantTable[2] in matchesFilter. Mirrors
   * optionsGroup item constantTable[2].
   */
  static boolean secondOption;
  /**
   * Gate for actors whose attackPower equals constantTable[4] in matchesFilter. Mirrors
   * optionsGroup item constantTable[4].
   */
  static boolean thirdOption;
  /**
   * When false, matchesFilter skips all three rules and goes straight to its last return. Shown as
   * modeGroup entry constantTable[0] when true.
   */
  static boolean modeEnabled;
  /**
   * Percent threshold for the first actor kind: such an actor passes when floor(100 * baseX /
   * collisionMode) is at most this value. Seeded from constantTable[0] in cinitclone, then
   * overwritten by loadSettings and by OK in commandAction.
   */
  static int firstNumber;
  /**
   * Percent threshold for actors whose attackPower equals constantTable[2], used only while
   * secondOption is set.
   */
  static int secondNumber;
  /**
   * Percent threshold for actors whose attackPower equals constantTable[4], used only while
   * thirdOption is set.
   */
  static int thirdNumber;
  /**
   * Kept so commandAction can recognise OK by identity. The cancel command is not stored, so it
   * takes the default path like any other command.
   */
  private Command okCommand;
  /**
   * Multiple-choice group whose three items are read back with isSelected into the three option
   * flags.
   */
  private ChoiceGroup optionsGroup;
  /**
   * Single-choice group; commandAction only checks whether index 0 is the selected entry.
   */
  private ChoiceGroup modeGroup;
  /**
   * Numeric field whose text becomes firstNumber through Integer.parseInt on OK. The second and
   * third fields work the same way for their numbers.
   */
  private TextField firstField;
  private TextField secondField;
  private TextField thirdField;
  /**
   * Table of 102 small integers filled by initConstantTable. The lengths, slot indices, choice,
   * command and field types and the characters of every text in this class come from it. It is
   * null after clears.
   */
  private static int[] constantTable;
  
  /**
   * Public, so the static setup can be run again, for example after clears has nulled the table.
   * Both the number defaults and loadSettings index the table, so initConstantTable has to come
   * first.
   */
  public static void cinitclone()
  {
    initConstantTable();
    // Defaults used when no record exists or the record is too short to reach the int fields. On
    // first class load the booleans start as Java's default false in the same cases.
    firstNumber = constantTable[0];
    secondNumber = constantTable[0];
    thirdNumber = constantTable[0];
    // Runs last, so stored values override the defaults just set.
    loadSettings();
  }
  
  /**
   * Needs the static setup to have run. It builds the controls in display order (mode, options,
   * three numbers), adds the two commands, registers itself as listener and finally copies the
   * static flags into the two choice groups.
   */
  public ThresholdForm()
  {
    // super must be the first statement, so the title is built in the static helper titleText
    // rather than in the constructor body.
    super(titleText());
    // Each text below is assembled byte by byte from table entries and turned into a String by
    // StringDecoder.pairsToString. Array lengths and every slot index also come from the table, so editing
    // one table entry can change several texts at once. Slots that are never assigned stay 0.
    byte[] modeLabelBytes = new byte[constantTable[23]];
    modeLabelBytes[constantTable[0]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[2]] = ((byte)constantTable[24]);
    modeLabelBytes[constantTable[4]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[5]] = ((byte)constantTable[25]);
    modeLabelBytes[constantTable[7]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[8]] = ((byte)constantTable[26]);
    modeLabelBytes[constantTable[10]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[11]] = ((byte)constantTable[27]);
    modeLabelBytes[constantTable[13]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[14]] = ((byte)constantTable[12]);
    modeLabelBytes[constantTable[16]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[18]] = ((byte)constantTable[28]);
    modeLabelBytes[constantTable[20]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[21]] = ((byte)constantTable[29]);
    modeLabelBytes[constantTable[1]] = ((byte)constantTable[0]);
    modeLabelBytes[constantTable[30]] = ((byte)constantTable[31]);
    // Label of the mode group.
    String modeLabel = StringDecoder.pairsToString(modeLabelBytes);
    // Passed as the ChoiceGroup type argument, not as an initial selection. constantTable[2] is "
    // ".length(), that is 1, which is Choice.EXCLUSIVE, so exactly one of the two mode entries is
    // selected at any time.
    int modeSelected = constantTable[2];
    // Two entries: constantTable[4] is 1 shifted left by 1, that is 2. They are filled at
    // positions constantTable[0] and constantTable[2].
    String[] modeOptions = new String[constantTable[4]];
    int optionIndex0 = constantTable[0];
    byte[] option0Bytes = new byte[constantTable[10]];
    option0Bytes[constantTable[0]] = ((byte)constantTable[0]);
    option0Bytes[constantTable[2]] = ((byte)constantTable[32]);
    option0Bytes[constantTable[4]] = ((byte)constantTable[17]);
    option0Bytes[constantTable[5]] = ((byte)constantTable[33]);
    option0Bytes[constantTable[7]] = ((byte)constantTable[0]);
    option0Bytes[constantTable[8]] = ((byte)constantTable[22]);
    // Entry at constantTable[0]. The constructor selects it when modeEnabled is true, and
    // commandAction's isZero test treats it as the enabled choice.
    modeOptions[optionIndex0] = StringDecoder.pairsToString(option0Bytes);
    int optionIndex1 = constantTable[2];
    byte[] option1Bytes = new byte[constantTable[10]];
    option1Bytes[constantTable[0]] = ((byte)constantTable[0]);
    option1Bytes[constantTable[2]] = ((byte)constantTable[34]);
    option1Bytes[constantTable[4]] = ((byte)constantTable[17]);
    option1Bytes[constantTable[5]] = ((byte)constantTable[35]);
    option1Bytes[constantTable[7]] = ((byte)constantTable[0]);
    option1Bytes[constantTable[8]] = ((byte)constantTable[22]);
    // Entry at constantTable[2], selected when modeEnabled is false.
    modeOptions[optionIndex1] = StringDecoder.pairsToString(option1Bytes);
    // A null image array makes the entries text-only. The group is kept in modeGroup so the
    // constructor end and commandAction can set and read it.
    append(this.modeGroup = new ChoiceGroup(modeLabel, modeSelected, modeOptions, null));
    "".length();
    byte[] optionsLabelBytes = new byte[constantTable[36]];
    optionsLabelBytes[constantTable[0]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[2]] = ((byte)constantTable[37]);
    optionsLabelBytes[constantTable[4]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[5]] = ((byte)constantTable[38]);
    optionsLabelBytes[constantTable[7]] = ((byte)constantTable[17]);
    optionsLabelBytes[constantTable[8]] = ((byte)constantTable[39]);
    optionsLabelBytes[constantTable[10]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[11]] = ((byte)constantTable[9]);
    optionsLabelBytes[constantTable[13]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[14]] = ((byte)constantTable[12]);
    optionsLabelBytes[constantTable[16]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[18]] = ((byte)constantTable[40]);
    optionsLabelBytes[constantTable[20]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[21]] = ((byte)constantTable[41]);
    optionsLabelBytes[constantTable[1]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[30]] = ((byte)constantTable[42]);
    optionsLabelBytes[constantTable[23]] = ((byte)constantTable[0]);
    optionsLabelBytes[constantTable[15]] = ((byte)constantTable[9]);
    // Label of the options group.
    String optionsLabel = StringDecoder.pairsToString(optionsLabelBytes);
    // ChoiceGroup type constantTable[4] is 2, which is Choice.MULTIPLE. Each of the three items
    // toggles on its own, matching the three independent option flags.
    int optionsSelected = constantTable[4];
    // Three item slots (constantTable[5] is "   ".length(), that is 3). The positions
    // constantTable[0], [2] and [4] used below are the same ones the constructor end and
    // commandAction use for firstOption, secondOption and thirdOption, so each item stays paired
    // with its flag.
    String[] optionItems = new String[constantTable[5]];
    int itemIndex0 = constantTable[0];
    byte[] item0Bytes = new byte[constantTable[20]];
    item0Bytes[constantTable[0]] = ((byte)constantTable[0]);
    item0Bytes[constantTable[2]] = ((byte)constantTable[34]);
    item0Bytes[constantTable[4]] = ((byte)constantTable[0]);
    item0Bytes[constantTable[5]] = ((byte)constantTable[27]);
    item0Bytes[constantTable[7]] = ((byte)constantTable[2]);
    item0Bytes[constantTable[8]] = ((byte)constantTable[43]);
    item0Bytes[constantTable[10]] = ((byte)constantTable[17]);
    item0Bytes[constantTable[11]] = ((byte)constantTable[44]);
    item0Bytes[constantTable[13]] = ((byte)constantTable[0]);
    item0Bytes[constantTable[14]] = ((byte)constantTable[31]);
    item0Bytes[constantTable[16]] = ((byte)constantTable[0]);
    item0Bytes[constantTable[18]] = ((byte)constantTable[45]);
    // Item paired with firstOption.
    optionItems[itemIndex0] = StringDecoder.pairsToString(item0Bytes);
    int itemIndex1 = constantTable[2];
    byte[] item1Bytes = new byte[constantTable[23]];
    item1Bytes[constantTable[0]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[2]] = ((byte)constantTable[34]);
    item1Bytes[constantTable[4]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[5]] = ((byte)constantTable[9]);
    item1Bytes[constantTable[7]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[8]] = ((byte)constantTable[31]);
    item1Bytes[constantTable[10]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[11]] = ((byte)constantTable[27]);
    item1Bytes[constantTable[13]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[14]] = ((byte)constantTable[12]);
    item1Bytes[constantTable[16]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[18]] = ((byte)constantTable[46]);
    item1Bytes[constantTable[20]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[21]] = ((byte)constantTable[31]);
    item1Bytes[constantTable[1]] = ((byte)constantTable[0]);
    item1Bytes[constantTable[30]] = ((byte)constantTable[27]);
    // Item paired with secondOption.
    optionItems[itemIndex1] = StringDecoder.pairsToString(item1Bytes);
    int itemIndex2 = constantTable[4];
    byte[] item2Bytes = new byte[constantTable[23]];
    item2Bytes[constantTable[0]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[2]] = ((byte)constantTable[34]);
    item2Bytes[constantTable[4]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[5]] = ((byte)constantTable[27]);
    item2Bytes[constantTable[7]] = ((byte)constantTable[17]);
    item2Bytes[constantTable[8]] = ((byte)constantTable[47]);
    item2Bytes[constantTable[10]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[11]] = ((byte)constantTable[12]);
    item2Bytes[constantTable[13]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[14]] = ((byte)constantTable[48]);
    item2Bytes[constantTable[16]] = ((byte)constantTable[2]);
    item2Bytes[constantTable[18]] = ((byte)constantTable[49]);
    item2Bytes[constantTable[20]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[21]] = ((byte)constantTable[31]);
    item2Bytes[constantTable[1]] = ((byte)constantTable[0]);
    item2Bytes[constantTable[30]] = ((byte)constantTable[27]);
    // Item paired with thirdOption.
    optionItems[itemIndex2] = StringDecoder.pairsToString(item2Bytes);
    append(this.optionsGroup = new ChoiceGroup(optionsLabel, optionsSelected, optionItems, null));
    "".length();
    byte[] firstFieldBytes = new byte[constantTable[12]];
    firstFieldBytes[constantTable[0]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[2]] = ((byte)constantTable[50]);
    firstFieldBytes[constantTable[4]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[5]] = ((byte)constantTable[12]);
    firstFieldBytes[constantTable[7]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[8]] = ((byte)constantTable[51]);
    firstFieldBytes[constantTable[10]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[11]] = ((byte)constantTable[52]);
    firstFieldBytes[constantTable[13]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[14]] = ((byte)constantTable[12]);
    firstFieldBytes[constantTable[16]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[18]] = ((byte)constantTable[53]);
    firstFieldBytes[constantTable[20]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[21]] = ((byte)constantTable[41]);
    firstFieldBytes[constantTable[1]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[30]] = ((byte)constantTable[42]);
    firstFieldBytes[constantTable[23]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[15]] = ((byte)constantTable[9]);
    firstFieldBytes[constantTable[36]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[54]] = ((byte)constantTable[12]);
    firstFieldBytes[constantTable[55]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[56]] = ((byte)constantTable[34]);
    firstFieldBytes[constantTable[57]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[58]] = ((byte)constantTable[27]);
    firstFieldBytes[constantTable[59]] = ((byte)constantTable[2]);
    firstFieldBytes[constantTable[60]] = ((byte)constantTable[43]);
    firstFieldBytes[constantTable[61]] = ((byte)constantTable[17]);
    firstFieldBytes[constantTable[62]] = ((byte)constantTable[44]);
    firstFieldBytes[constantTable[63]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[64]] = ((byte)constantTable[31]);
    firstFieldBytes[constantTable[17]] = ((byte)constantTable[0]);
    firstFieldBytes[constantTable[65]] = ((byte)constantTable[45]);
    // After the label, TextField takes the initial text, the maximum size constantTable[14] and
    // the constraints constantTable[4], which is 2, TextField.NUMERIC. MIDP throws
    // IllegalArgumentException when the initial text is longer than the maximum size or does not
    // fit the constraint, so a stored number with too many digits makes the constructor fail.
    append(this.firstField = new TextField(StringDecoder.pairsToString(firstFieldBytes), String.valueOf(firstNumber), constantTable[14], constantTable[4]));
    "".length();
    byte[] secondFieldBytes = new byte[constantTable[61]];
    secondFieldBytes[constantTable[0]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[2]] = ((byte)constantTable[50]);
    secondFieldBytes[constantTable[4]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[5]] = ((byte)constantTable[12]);
    secondFieldBytes[constantTable[7]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[8]] = ((byte)constantTable[51]);
    secondFieldBytes[constantTable[10]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[11]] = ((byte)constantTable[52]);
    secondFieldBytes[constantTable[13]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[14]] = ((byte)constantTable[12]);
    secondFieldBytes[constantTable[16]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[18]] = ((byte)constantTable[34]);
    secondFieldBytes[constantTable[20]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[21]] = ((byte)constantTable[9]);
    secondFieldBytes[constantTable[1]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[30]] = ((byte)constantTable[31]);
    secondFieldBytes[constantTable[23]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[15]] = ((byte)constantTable[27]);
    secondFieldBytes[constantTable[36]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[54]] = ((byte)constantTable[12]);
    secondFieldBytes[constantTable[55]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[56]] = ((byte)constantTable[66]);
    secondFieldBytes[constantTable[57]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[58]] = ((byte)constantTable[31]);
    secondFieldBytes[constantTable[59]] = ((byte)constantTable[0]);
    secondFieldBytes[constantTable[60]] = ((byte)constantTable[27]);
    // Same maximum size and NUMERIC constraint as firstField; the initial text comes from
    // secondNumber.
    append(this.secondField = new TextField(StringDecoder.pairsToString(secondFieldBytes), String.valueOf(secondNumber), constantTable[14], constantTable[4]));
    "".length();
    byte[] thirdFieldBytes = new byte[constantTable[61]];
    thirdFieldBytes[constantTable[0]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[2]] = ((byte)constantTable[50]);
    thirdFieldBytes[constantTable[4]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[5]] = ((byte)constantTable[12]);
    thirdFieldBytes[constantTable[7]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[8]] = ((byte)constantTable[51]);
    thirdFieldBytes[constantTable[10]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[11]] = ((byte)constantTable[52]);
    thirdFieldBytes[constantTable[13]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[14]] = ((byte)constantTable[12]);
    thirdFieldBytes[constantTable[16]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[18]] = ((byte)constantTable[34]);
    thirdFieldBytes[constantTable[20]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[21]] = ((byte)constantTable[27]);
    thirdFieldBytes[constantTable[1]] = ((byte)constantTable[17]);
    thirdFieldBytes[constantTable[30]] = ((byte)constantTable[47]);
    thirdFieldBytes[constantTable[23]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[15]] = ((byte)constantTable[12]);
    thirdFieldBytes[constantTable[36]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[54]] = ((byte)constantTable[37]);
    thirdFieldBytes[constantTable[55]] = ((byte)constantTable[2]);
    thirdFieldBytes[constantTable[56]] = ((byte)constantTable[49]);
    thirdFieldBytes[constantTable[57]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[58]] = ((byte)constantTable[31]);
    thirdFieldBytes[constantTable[59]] = ((byte)constantTable[0]);
    thirdFieldBytes[constantTable[60]] = ((byte)constantTable[27]);
    // Same maximum size and NUMERIC constraint again; the initial text comes from thirdNumber.
    append(this.thirdField = new TextField(StringDecoder.pairsToString(thirdFieldBytes), String.valueOf(thirdNumber), constantTable[14], constantTable[4]));
    "".length();
    byte[] okBytes = new byte[constantTable[13]];
    okBytes[constantTable[0]] = ((byte)constantTable[0]);
    okBytes[constantTable[2]] = ((byte)constantTable[67]);
    okBytes[constantTable[4]] = ((byte)constantTable[0]);
    okBytes[constantTable[5]] = ((byte)constantTable[46]);
    okBytes[constantTable[7]] = ((byte)constantTable[0]);
    okBytes[constantTable[8]] = ((byte)constantTable[68]);
    okBytes[constantTable[10]] = ((byte)constantTable[0]);
    okBytes[constantTable[11]] = ((byte)constantTable[69]);
    // Command type constantTable[7] is 1 << 2, that is 4, which is Command.OK, with priority
    // constantTable[0]. The reference is kept in okCommand for the identity test in commandAction.
    addCommand(this.okCommand = new Command(StringDecoder.pairsToString(okBytes), constantTable[7], constantTable[0]));
    byte[] cancelBytes = new byte[constantTable[20]];
    cancelBytes[constantTable[0]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[2]] = ((byte)constantTable[3]);
    cancelBytes[constantTable[4]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[5]] = ((byte)constantTable[46]);
    cancelBytes[constantTable[7]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[8]] = ((byte)constantTable[31]);
    cancelBytes[constantTable[10]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[11]] = ((byte)constantTable[26]);
    cancelBytes[constantTable[13]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[14]] = ((byte)constantTable[69]);
    cancelBytes[constantTable[16]] = ((byte)constantTable[0]);
    cancelBytes[constantTable[18]] = ((byte)constantTable[48]);
    // Created without keeping a reference, so commandAction cannot tell it apart and sends it down
    // the default path back to GameCanvas.instance.
    addCommand(new Command(StringDecoder.pairsToString(cancelBytes), constantTable[11], constantTable[0]));
    // Without this registration neither command would reach commandAction, and the form could not
    // be left.
    setCommandListener(this);
    // index 0 of the mode group stands for "enabled"
    this.modeGroup.setSelectedIndex(modeEnabled ? constantTable[0] : constantTable[2], constantTable[2] != 0);
    // The mode line above passes constantTable[2] != 0, which is true; in an EXCLUSIVE group that
    // also deselects the other entry. In the MULTIPLE options group, setSelectedIndex with false
    // clears an item, so each item ends up exactly matching its flag rather than only being
    // switched on.
    this.optionsGroup.setSelectedIndex(constantTable[0], firstOption);
    this.optionsGroup.setSelectedIndex(constantTable[2], secondOption);
    this.optionsGroup.setSelectedIndex(constantTable[4], thirdOption);
  }
  
  /**
   * Called inside the constructor's super(...) argument, before the instance exists, so it uses
   * only the static table, which the static initializer has already built.
   */
  private static String titleText()
  {
    byte[] bytes = new byte[constantTable[1]];
    bytes[constantTable[0]] = ((byte)constantTable[0]);
    bytes[constantTable[2]] = ((byte)constantTable[3]);
    bytes[constantTable[4]] = ((byte)constantTable[0]);
    bytes[constantTable[5]] = ((byte)constantTable[6]);
    bytes[constantTable[7]] = ((byte)constantTable[0]);
    bytes[constantTable[8]] = ((byte)constantTable[9]);
    bytes[constantTable[10]] = ((byte)constantTable[0]);
    bytes[constantTable[11]] = ((byte)constantTable[12]);
    bytes[constantTable[13]] = ((byte)constantTable[2]);
    bytes[constantTable[14]] = ((byte)constantTable[15]);
    bytes[constantTable[16]] = ((byte)constantTable[17]);
    bytes[constantTable[18]] = ((byte)constantTable[19]);
    bytes[constantTable[20]] = ((byte)constantTable[0]);
    bytes[constantTable[21]] = ((byte)constantTable[22]);
    return StringDecoder.pairsToString(bytes);
  }
  
  /**
   * Reads the record named by the bytes below and overwrites the seven statics in a fixed order:
   * four booleans, then three ints, the order saveSettings writes them. Without a record nothing
   * changes. Reading stops at the first exception, which is swallowed, so fields read before it
   * keep their new values and the rest keep their old ones.
   */
  static void loadSettings()
  {
    // Record name. These bytes must stay identical to the ones in saveSettings, or saving and
    // loading would address different records.
    byte[] recordNameBytes = new byte[constantTable[59]];
    recordNameBytes[constantTable[0]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[2]] = ((byte)constantTable[52]);
    recordNameBytes[constantTable[4]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[5]] = ((byte)constantTable[27]);
    recordNameBytes[constantTable[7]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[8]] = ((byte)constantTable[38]);
    recordNameBytes[constantTable[10]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[11]] = ((byte)constantTable[31]);
    recordNameBytes[constantTable[13]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[14]] = ((byte)constantTable[45]);
    recordNameBytes[constantTable[16]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[18]] = ((byte)constantTable[24]);
    recordNameBytes[constantTable[20]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[21]] = ((byte)constantTable[9]);
    recordNameBytes[constantTable[1]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[30]] = ((byte)constantTable[26]);
    recordNameBytes[constantTable[23]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[15]] = ((byte)constantTable[27]);
    recordNameBytes[constantTable[36]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[54]] = ((byte)constantTable[70]);
    recordNameBytes[constantTable[55]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[56]] = ((byte)constantTable[69]);
    recordNameBytes[constantTable[57]] = ((byte)constantTable[0]);
    recordNameBytes[constantTable[58]] = ((byte)constantTable[31]);
    byte[] recordData;
    // A null from Storage.loadRecord means no stored settings; the defaults set in cinitclone then
    // stay.
    if (isNotNull(recordData = Storage.loadRecord(StringDecoder.pairsToString(recordNameBytes))))
    {
      ByteArrayInputStream byteInput = new ByteArrayInputStream(recordData);
      // readBoolean consumes one byte (nonzero means true) and readInt four big-endian bytes,
      // exactly what writeBoolean and writeInt produce, so a full record is 16 bytes.
      DataInputStream dataIn = new DataInputStream(byteInput);
      try
      {
        // Example: a 7-byte record fills the four booleans. readInt for firstNumber then needs 4
        // bytes but finds only 3, so it throws EOFException and all three numbers keep their
        // current values.
        modeEnabled = dataIn.readBoolean();
        firstOption = dataIn.readBoolean();
        secondOption = dataIn.readBoolean();
        thirdOption = dataIn.readBoolean();
        firstNumber = dataIn.readInt();
        secondNumber = dataIn.readInt();
        thirdNumber = dataIn.readInt();
        dataIn.close();
        byteInput.close();
      }
      catch (Exception exception) {}
      "".length();
      if (" ".length() != " ".length()) {
        return;
      }
    }
  }
  
  /**
   * Writes the seven statics as four one-byte booleans followed by three four-byte ints, 16 bytes
   * in all, and hands them to Storage.saveRecord under the name loadSettings reads. Every
   * exception is caught here, so callers such as commandAction never learn that a save failed.
   */
  public static void saveSettings()
  {
    // Declared as OutputStream, so it is cast back to ByteArrayOutputStream to get the bytes.
    OutputStream byteOut = new ByteArrayOutputStream();
    DataOutputStream dataOut = new DataOutputStream(byteOut);
    try
    {
      // The write order here defines the record layout. Changing it without the same change in
      // loadSettings would read existing records into the wrong fields.
      dataOut.writeBoolean(modeEnabled);
      dataOut.writeBoolean(firstOption);
      dataOut.writeBoolean(secondOption);
      dataOut.writeBoolean(thirdOption);
      dataOut.writeInt(firstNumber);
      dataOut.writeInt(secondNumber);
      dataOut.writeInt(thirdNumber);
      // Same bytes as in loadSettings. They are built inside the try, so an exception here is
      // swallowed like a write failure.
      byte[] recordNameBytes = new byte[constantTable[59]];
      recordNameBytes[constantTable[0]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[2]] = ((byte)constantTable[52]);
      recordNameBytes[constantTable[4]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[5]] = ((byte)constantTable[27]);
      recordNameBytes[constantTable[7]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[8]] = ((byte)constantTable[38]);
      recordNameBytes[constantTable[10]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[11]] = ((byte)constantTable[31]);
      recordNameBytes[constantTable[13]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[14]] = ((byte)constantTable[45]);
      recordNameBytes[constantTable[16]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[18]] = ((byte)constantTable[24]);
      recordNameBytes[constantTable[20]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[21]] = ((byte)constantTable[9]);
      recordNameBytes[constantTable[1]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[30]] = ((byte)constantTable[26]);
      recordNameBytes[constantTable[23]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[15]] = ((byte)constantTable[27]);
      recordNameBytes[constantTable[36]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[54]] = ((byte)constantTable[70]);
      recordNameBytes[constantTable[55]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[56]] = ((byte)constantTable[69]);
      recordNameBytes[constantTable[57]] = ((byte)constantTable[0]);
      recordNameBytes[constantTable[58]] = ((byte)constantTable[31]);
      // The bytes are taken before the flush calls. DataOutputStream passes each write straight to
      // the ByteArrayOutputStream, so the array already holds all 16 bytes.
      Storage.saveRecord(StringDecoder.pairsToString(recordNameBytes), ((ByteArrayOutputStream)byteOut).toByteArray());
      dataOut.flush();
      byteOut.flush();
      byte[] logBytes = new byte[constantTable[71]];
      logBytes[constantTable[0]] = ((byte)constantTable[0]);
      logBytes[constantTable[2]] = ((byte)constantTable[37]);
      logBytes[constantTable[4]] = ((byte)constantTable[2]);
      logBytes[constantTable[5]] = ((byte)constantTable[43]);
      logBytes[constantTable[7]] = ((byte)constantTable[0]);
      logBytes[constantTable[8]] = ((byte)constantTable[41]);
      logBytes[constantTable[10]] = ((byte)constantTable[0]);
      logBytes[constantTable[11]] = ((byte)constantTable[12]);
      logBytes[constantTable[13]] = ((byte)constantTable[0]);
      logBytes[constantTable[14]] = ((byte)constantTable[26]);
      logBytes[constantTable[16]] = ((byte)constantTable[0]);
      logBytes[constantTable[18]] = ((byte)constantTable[6]);
      logBytes[constantTable[20]] = ((byte)constantTable[0]);
      logBytes[constantTable[21]] = ((byte)constantTable[9]);
      logBytes[constantTable[1]] = ((byte)constantTable[0]);
      logBytes[constantTable[30]] = ((byte)constantTable[12]);
      logBytes[constantTable[23]] = ((byte)constantTable[2]);
      logBytes[constantTable[15]] = ((byte)constantTable[15]);
      logBytes[constantTable[36]] = ((byte)constantTable[17]);
      logBytes[constantTable[54]] = ((byte)constantTable[19]);
      logBytes[constantTable[55]] = ((byte)constantTable[0]);
      logBytes[constantTable[56]] = ((byte)constantTable[22]);
      logBytes[constantTable[57]] = ((byte)constantTable[0]);
      logBytes[constantTable[58]] = ((byte)constantTable[12]);
      logBytes[constantTable[59]] = ((byte)constantTable[0]);
      logBytes[constantTable[60]] = ((byte)constantTable[22]);
      logBytes[constantTable[61]] = ((byte)constantTable[0]);
      logBytes[constantTable[62]] = ((byte)constantTable[27]);
      logBytes[constantTable[63]] = ((byte)constantTable[0]);
      logBytes[constantTable[64]] = ((byte)constantTable[6]);
      logBytes[constantTable[17]] = ((byte)constantTable[0]);
      logBytes[constantTable[65]] = ((byte)constantTable[31]);
      logBytes[constantTable[12]] = ((byte)constantTable[0]);
      logBytes[constantTable[72]] = ((byte)constantTable[27]);
      logBytes[constantTable[73]] = ((byte)constantTable[0]);
      logBytes[constantTable[74]] = ((byte)constantTable[12]);
      logBytes[constantTable[75]] = ((byte)constantTable[0]);
      logBytes[constantTable[50]] = ((byte)constantTable[26]);
      logBytes[constantTable[76]] = ((byte)constantTable[0]);
      logBytes[constantTable[77]] = ((byte)constantTable[78]);
      logBytes[constantTable[79]] = ((byte)constantTable[0]);
      logBytes[constantTable[49]] = ((byte)constantTable[31]);
      logBytes[constantTable[80]] = ((byte)constantTable[0]);
      logBytes[constantTable[81]] = ((byte)constantTable[45]);
      // Runs only if Storage.saveRecord returned without throwing. An exception from it skips the log line.
      MainController.log(StringDecoder.pairsToString(logBytes));
    }
    catch (Exception exception) {}
    "".length();
    if (" ".length() << (" ".length() << " ".length()) >= -" ".length()) {
      return;
    }
  }
  
  /**
   * OK copies the controls into the static settings and saves them. Every other command, and any
   * failure while copying, returns to GameCanvas.instance.
   */
  @Override
  public void commandAction(Command command, Displayable displayable)
  {
    // Identity comparison: only the exact Command kept in okCommand counts. Any other Command,
    // including one with the same label, takes the default path.
    if (isSameObject(command, this.okCommand))
    {
      // Parsing, reading the groups and saving share one try. An exception at any point skips
      // every assignment after it.
      try
      {
        // An empty field, or one holding only "-", makes parseInt throw NumberFormatException.
        // All three are parsed before any setting changes, so a bad number changes nothing.
        int first = Integer.parseInt(this.firstField.getString());
        int second = Integer.parseInt(this.secondField.getString());
        int third = Integer.parseInt(this.thirdField.getString());
        // If the selected index is 0, the value is constantTable[2], which is 1, and 1 & 1 makes
        // modeEnabled true. Any other index uses the lowest bit of constantTable[0].
        modeEnabled = ((isZero(this.modeGroup.getSelectedIndex()) ? constantTable[2] : constantTable[0]) & 0x1) != 0;
        // isSelected on the MULTIPLE group reports each item separately, so any combination of the
        // three flags can be stored.
        firstOption = this.optionsGroup.isSelected(constantTable[0]);
        secondOption = this.optionsGroup.isSelected(constantTable[2]);
        thirdOption = this.optionsGroup.isSelected(constantTable[4]);
        firstNumber = first;
        secondNumber = second;
        thirdNumber = third;
        // Writes all seven values, including the ones the user left unchanged. saveSettings
        // swallows its own exceptions, so returning from it does not prove the record was written.
        saveSettings();
      }
      catch (Exception exception)
      {
        // A number that does not parse gives the user no message. The screen switches back and the
        // earlier settings stay in place.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        return;
      }
      "".length();
      if (" ".length() << " ".length() << " ".length() == -" ".length()) {
        return;
      }
    }
    // Reached after a completed OK and for every other command.
    Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
  }
  
  /**
   * Returns floor(100 * part / whole), computed in double. Example: part 37 and whole 200 give
   * 3700 / 200 = 18.5, floored to 18. Because it floors rather than truncates, part -1 and whole 3
   * give -33.33, which becomes -34. Multiplying by 100.0D in double avoids int overflow for a
   * large part, and the cast back to int clamps results beyond the int range to Integer.MAX_VALUE
   * or MIN_VALUE.
   */
  public static int computePercent(int part, int whole)
  {
    // A whole of zero or below throws IllegalArgumentException with the message built below
    // instead of dividing. In double arithmetic, dividing by zero would otherwise yield Infinity
    // or NaN rather than an error.
    if (isNotPositive(whole))
    {
      byte[] messageBytes = new byte[constantTable[82]];
      messageBytes[constantTable[0]] = ((byte)constantTable[0]);
      messageBytes[constantTable[2]] = ((byte)constantTable[83]);
      messageBytes[constantTable[4]] = ((byte)constantTable[0]);
      messageBytes[constantTable[5]] = ((byte)constantTable[46]);
      messageBytes[constantTable[7]] = ((byte)constantTable[0]);
      messageBytes[constantTable[8]] = ((byte)constantTable[84]);
      messageBytes[constantTable[10]] = ((byte)constantTable[0]);
      messageBytes[constantTable[11]] = ((byte)constantTable[12]);
      messageBytes[constantTable[13]] = ((byte)constantTable[0]);
      messageBytes[constantTable[14]] = ((byte)constantTable[51]);
      messageBytes[constantTable[16]] = ((byte)constantTable[0]);
      messageBytes[constantTable[18]] = ((byte)constantTable[52]);
      messageBytes[constantTable[20]] = ((byte)constantTable[0]);
      messageBytes[constantTable[21]] = ((byte)constantTable[12]);
      messageBytes[constantTable[1]] = ((byte)constantTable[0]);
      messageBytes[constantTable[30]] = ((byte)constantTable[85]);
      messageBytes[constantTable[23]] = ((byte)constantTable[0]);
      messageBytes[constantTable[15]] = ((byte)constantTable[41]);
      messageBytes[constantTable[36]] = ((byte)constantTable[0]);
      messageBytes[constantTable[54]] = ((byte)constantTable[86]);
      messageBytes[constantTable[55]] = ((byte)constantTable[0]);
      messageBytes[constantTable[56]] = ((byte)constantTable[22]);
      messageBytes[constantTable[57]] = ((byte)constantTable[0]);
      messageBytes[constantTable[58]] = ((byte)constantTable[12]);
      messageBytes[constantTable[59]] = ((byte)constantTable[0]);
      messageBytes[constantTable[60]] = ((byte)constantTable[87]);
      messageBytes[constantTable[61]] = ((byte)constantTable[0]);
      messageBytes[constantTable[62]] = ((byte)constantTable[69]);
      messageBytes[constantTable[63]] = ((byte)constantTable[0]);
      messageBytes[constantTable[64]] = ((byte)constantTable[12]);
      messageBytes[constantTable[17]] = ((byte)constantTable[0]);
      messageBytes[constantTable[65]] = ((byte)constantTable[45]);
      messageBytes[constantTable[12]] = ((byte)constantTable[0]);
      messageBytes[constantTable[72]] = ((byte)constantTable[88]);
      messageBytes[constantTable[73]] = ((byte)constantTable[0]);
      messageBytes[constantTable[74]] = ((byte)constantTable[69]);
      messageBytes[constantTable[75]] = ((byte)constantTable[0]);
      messageBytes[constantTable[50]] = ((byte)constantTable[46]);
      messageBytes[constantTable[76]] = ((byte)constantTable[0]);
      messageBytes[constantTable[77]] = ((byte)constantTable[22]);
      messageBytes[constantTable[79]] = ((byte)constantTable[0]);
      messageBytes[constantTable[49]] = ((byte)constantTable[69]);
      messageBytes[constantTable[80]] = ((byte)constantTable[0]);
      messageBytes[constantTable[81]] = ((byte)constantTable[88]);
      messageBytes[constantTable[71]] = ((byte)constantTable[0]);
      messageBytes[constantTable[89]] = ((byte)constantTable[12]);
      messageBytes[constantTable[90]] = ((byte)constantTable[0]);
      messageBytes[constantTable[91]] = ((byte)constantTable[22]);
      messageBytes[constantTable[92]] = ((byte)constantTable[0]);
      messageBytes[constantTable[93]] = ((byte)constantTable[27]);
      messageBytes[constantTable[94]] = ((byte)constantTable[0]);
      messageBytes[constantTable[95]] = ((byte)constantTable[46]);
      messageBytes[constantTable[96]] = ((byte)constantTable[0]);
      messageBytes[constantTable[97]] = ((byte)constantTable[31]);
      messageBytes[constantTable[98]] = ((byte)constantTable[0]);
      messageBytes[constantTable[99]] = ((byte)constantTable[12]);
      messageBytes[constantTable[100]] = ((byte)constantTable[0]);
      messageBytes[constantTable[101]] = ((byte)constantTable[92]);
      throw new IllegalArgumentException(StringDecoder.pairsToString(messageBytes));
    }
    // Nothing limits the result to 0..100: part 250 over whole 200 gives 125, so a threshold of
    // 100 still rejects such an actor.
    return (int)Math.floor(100.0D * part / whole);
  }
  
  /**
   * Returns true when the actor is non-null, modeEnabled is set and one rule matches: attackPower
   * 0 with firstOption, attackPower constantTable[2] (1) with secondOption, or attackPower
   * constantTable[4] (2) with thirdOption. Each rule also needs the percent of baseX over
   * collisionMode to be at most that kind's number. Rules are tried in this order, and the first
   * match returns.
   */
  public static boolean matchesFilter(Actor entity)
  {
    // isNonZero(modeEnabled ? 1 : 0) equals modeEnabled. The null check comes first, so no field
    // of a null actor is read.
    if ((isNotNull(entity)) && (isNonZero(modeEnabled ? 1 : 0))) {
      // Because && short-circuits, computePercent, and so its check on collisionMode, runs only when
      // the kind and option already match. An entity with collisionMode <= 0 throws only in that case.
      if ((isZero(entity.attackPower)) && (isNonZero(firstOption ? 1 : 0)) && (lessOrEqual(computePercent(entity.baseX, entity.collisionMode), firstNumber))) {
        return constantTable[2] != 0;
      }
      // Example: attackPower 1, baseX 30, collisionMode 120, secondOption true, secondNumber 25.
      // computePercent gives floor(3000 / 120) = 25, and 25 <= 25, so the method returns true.
      // With secondNumber 24 this rule fails, and the next rule cannot match attackPower 1.
      if ((intEquals(entity.attackPower, constantTable[2])) && (isNonZero(secondOption ? 1 : 0)) && (lessOrEqual(computePercent(entity.baseX, entity.collisionMode), secondNumber))) {
        return constantTable[2] != 0;
      }
      // An attackPower outside the three tested kinds fails all three rules and reaches the last
      // return.
      if ((intEquals(entity.attackPower, constantTable[4])) && (isNonZero(thirdOption ? 1 : 0)) && (lessOrEqual(computePercent(entity.baseX, entity.collisionMode), thirdNumber))) {
        return constantTable[2] != 0;
      }
    }
    // Reached for a null actor, when modeEnabled is false, or when no rule matched; the result is
    // constantTable[0] != 0. After clears the table is null and modeEnabled is false, so every
    // call lands here and throws NullPointerException.
    return constantTable[0] != 0;
  }
  
  // Fills the table of small integers used for lengths, indices and encoded characters
  private static void initConstantTable()
  {
    // 102 slots; the highest index used in this class is 101, in computePercent's message, so a
    // text needing a new value requires a larger array.
    constantTable = new int[102];
    // Each entry is a constant integer expression. " ".length() is 1 and "   ".length() is 3, so
    // entries such as [2], [4] and [5] come out as 1, 2 and 3.
    constantTable[0] = ((0x47 ^ 0x40) << " ".length() & (0x14 ^ 0x13 ^ 0xFFFFFFFF) << " ".length());
    constantTable[1] = ((99 + 64 - 8 + 14 ^ (0x26 ^ 0x71) << " ".length()) << " ".length());
    // 1: the true source in the constructor and in matchesFilter, the EXCLUSIVE choice type, and
    // one of the slot indices.
    constantTable[2] = " ".length();
    constantTable[3] = ((0xC8 ^ 0xBF) << " ".length() ^ 146 + 14 - 59 + 72);
    // 2: the MULTIPLE choice type, TextField.NUMERIC, the size of modeOptions and the thirdOption
    // item position.
    constantTable[4] = (" ".length() << " ".length());
    constantTable[5] = "   ".length();
    constantTable[6] = -(0xA6 ^ 0x86);
    // 4: the Command.OK type given to okCommand.
    constantTable[7] = (" ".length() << (" ".length() << " ".length()));
    constantTable[8] = (0x3B ^ 0x3C ^ " ".length() << " ".length());
    constantTable[9] = (0xF0 ^ 0x99);
    constantTable[10] = ("   ".length() << " ".length());
    constantTable[11] = (0xE ^ 0x7D ^ (0x31 ^ 0x2C) << (" ".length() << " ".length()));
    constantTable[12] = (" ".length() << (149 + 98 - 92 + 38 ^ (0x82 ^ 0xB3) << (" ".length() << " ".length())));
    constantTable[13] = (" ".length() << "   ".length());
    constantTable[14] = (2 + 15 - -108 + 50 ^ (0x34 ^ 0x67) << " ".length());
    constantTable[15] = (0xB2 ^ 0xB5) << (" ".length() << (" ".length() << " ".length())) ^ (0x50 ^ 0x31);
    constantTable[16] = ((0xDD ^ 0x84 ^ (0x29 ^ 0x3E) << (" ".length() << " ".length())) << " ".length());
    constantTable[17] = (0x67 ^ 0x68) << " ".length();
    constantTable[18] = (0xBC ^ 0xB7);
    constantTable[19] = -((0xB9 ^ 0xAA) << " ".length() ^ (0xF3 ^ 0x9C));
    constantTable[20] = ("   ".length() << (" ".length() << " ".length()));
    constantTable[21] = (0xBF ^ 0xB2);
    constantTable[22] = ((0x99 ^ 0x84) << (" ".length() << " ".length()));
    constantTable[23] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constantTable[24] = (0xE4 ^ 0xAF);
    constantTable[25] = -(0x67 ^ 0x74);
    constantTable[26] = (0xD0 ^ 0xB3);
    constantTable[27] = (((0x67 ^ 0x20) << " ".length() ^ 74 + 55 - 31 + 33) << "   ".length());
    constantTable[28] = (80 + 160 - 197 + 148 ^ (0x4A ^ 0x29) << " ".length());
    constantTable[29] = -(0x51 ^ 0x47);
    constantTable[30] = (0xAF ^ 0xA0);
    constantTable[31] = (((0xDD ^ 0xC6) << (" ".length() << " ".length()) ^ (0x12 ^ 0x49)) << " ".length());
    constantTable[32] = ((0x20 ^ 0x1) << " ".length());
    constantTable[33] = -((0x66 ^ 0xD) << " ".length() ^ 40 + 28 - 47 + 112);
    constantTable[34] = ((0x3E ^ 0x1F ^ (0x9F ^ 0x92) << (" ".length() << " ".length())) << (" ".length() << " ".length()));
    constantTable[35] = -((0xE0 ^ 0xC1) << " ".length() ^ (0x7C ^ 0x6F));
    constantTable[36] = (("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x25 ^ 0x1C)) << " ".length());
    constantTable[37] = ((0x1E ^ 0xD) << (" ".length() << " ".length()));
    constantTable[38] = (0x7B ^ 0x14);
    constantTable[39] = -(0xEB ^ 0xB4);
    constantTable[40] = (168 + 159 - 157 + 41 ^ (0x0 ^ 0x51) << " ".length());
    constantTable[41] = ((0x4C ^ 0x21) << " ".length() ^ 61 + 58 - 2 + 58);
    constantTable[42] = -(0x48 ^ 0x57);
    constantTable[43] = -(0x2F ^ 0x72 ^ (0x74 ^ 0x79));
    constantTable[44] = -(56 + 47 - -6 + 54 ^ " ".length() << (0xB8 ^ 0xBF));
    constantTable[45] = (0x5B ^ 0x3C);
    constantTable[46] = (0x99 ^ 0xC6 ^ (0x8D ^ 0x92) << " ".length());
    constantTable[47] = -(0x7E ^ 0x67);
    constantTable[48] = ((0x31 ^ 0x2A) << (" ".length() << " ".length()));
    constantTable[49] = (0x43 ^ 0x6A);
    constantTable[50] = (0x73 ^ 0x56);
    constantTable[51] = ((0x79 ^ 0x68 ^ "   ".length() << "   ".length()) << "   ".length());
    constantTable[52] = ((0x78 ^ 0x7D) << (" ".length() << (" ".length() << " ".length())));
    constantTable[53] = (0xC8 ^ 0x93 ^ (0x74 ^ 0x71) << " ".length());
    constantTable[54] = (0x55 ^ 0x46);
    constantTable[55] = (((0x9E ^ 0x89) << (" ".length() << " ".length()) ^ (0x46 ^ 0x1F)) << (" ".length() << " ".length()));
    constantTable[56] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5D ^ 0x8));
    constantTable[57] = ((0xBE ^ 0xB5) << " ".length());
    constantTable[58] = (0x2A ^ 0x3D);
    constantTable[59] = ("   ".length() << "   ".length());
    constantTable[60] = (0x2F ^ 0x36);
    constantTable[61] = ((0xE ^ 0x3) << " ".length());
    constantTable[62] = (0x45 ^ 0x5E);
    constantTable[63] = (((0x8B ^ 0x94) << " ".length() ^ (0xF8 ^ 0xC1)) << (" ".length() << " ".length()));
    constantTable[64] = (139 + 91 - 191 + 114 ^ (0x88 ^ 0xA9) << (" ".length() << " ".length()));
    constantTable[65] = ((0x66 ^ 0x45) << (" ".length() << " ".length()) ^ 43 + 131 - 121 + 94);
    constantTable[66] = (173 + 72 - 212 + 172 ^ (0x2D ^ 0xE) << (" ".length() << " ".length()));
    constantTable[67] = (0x50 ^ 0x3);
    constantTable[68] = ((0xB0 ^ 0x8B) << " ".length());
    constantTable[69] = ((0x39 ^ 0xC) << " ".length() ^ (0x96 ^ 0x99));
    constantTable[70] = (66 + 143 - 15 + 55 ^ (0x14 ^ 0x11) << (0x7E ^ 0x7B));
    constantTable[71] = ((0x8C ^ 0x87) << (" ".length() << " ".length()));
    constantTable[72] = (0x76 ^ 0x57);
    constantTable[73] = ((0x6C ^ 0x7D) << " ".length());
    constantTable[74] = (0x11 ^ 0x0 ^ (0x60 ^ 0x79) << " ".length());
    constantTable[75] = ((0xB8 ^ 0xB1) << (" ".length() << " ".length()));
    constantTable[76] = ((48 + 10 - 22 + 147 ^ (0x21 ^ 0x8) << (" ".length() << " ".length())) << " ".length());
    constantTable[77] = ((0x12 ^ 0xD) << " ".length() ^ (0x15 ^ 0xC));
    constantTable[78] = -(0x98 ^ 0x94);
    constantTable[79] = ((0xD6 ^ 0xBB ^ (0x71 ^ 0x7C) << "   ".length()) << "   ".length());
    constantTable[80] = ((0xDE ^ 0xCB) << " ".length());
    constantTable[81] = (0x7A ^ 0x51);
    constantTable[82] = ((0x34 ^ 0x35 ^ (0xD ^ 0xA) << (" ".length() << " ".length())) << " ".length());
    constantTable[83] = (0xAA ^ 0x95 ^ (0x84 ^ 0xBD) << " ".length());
    constantTable[84] = ((0x15 ^ 0x1A) << "   ".length());
    constantTable[85] = (26 + 177 - 44 + 70 ^ (0x90 ^ 0x81) << "   ".length());
    constantTable[86] = (0x4C ^ 0x3F);
    constantTable[87] = ((0xB ^ 0x7A ^ " ".length() << ("   ".length() << " ".length())) << " ".length());
    constantTable[88] = ((31 + 93 - 40 + 81 ^ (0x9 ^ 0x2E) << (" ".length() << " ".length())) << " ".length());
    constantTable[89] = (0x79 ^ 0x52 ^ "   ".length() << " ".length());
    constantTable[90] = (((0x39 ^ 0x32) << "   ".length() ^ (0x74 ^ 0x3B)) << " ".length());
    constantTable[91] = (0x13 ^ 0x64 ^ (0x36 ^ 0x3D) << "   ".length());
    constantTable[92] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
    constantTable[93] = (0x56 ^ 0x5F ^ (0xB0 ^ 0xB7) << "   ".length());
    constantTable[94] = (((0x89 ^ 0xA2) << (" ".length() << " ".length()) ^ 162 + 172 - 233 + 80) << " ".length());
    constantTable[95] = ((0x55 ^ 0x2E) << " ".length() ^ 92 + 137 - 171 + 139);
    constantTable[96] = ((0x8A ^ 0x87) << (" ".length() << " ".length()));
    constantTable[97] = (0x77 ^ 0x3A ^ (0x5 ^ 0xA) << "   ".length());
    constantTable[98] = ((0x16 ^ 0xD) << " ".length());
    constantTable[99] = (0x8C ^ 0xBB);
    constantTable[100] = ((0x3B ^ 0x3C) << "   ".length());
    constantTable[101] = (142 + 48 - 70 + 43 ^ (0xF8 ^ 0xB5) << " ".length());
  }
  
  /**
   * This helper and the six below each wrap a single operator and have no side effects. They are
   * called from matchesFilter, commandAction, loadSettings and computePercent.
   */
  private static boolean intEquals(int i, int j)
  {
    return i == j;
  }
  
  private static boolean lessOrEqual(int i, int j)
  {
    return i <= j;
  }
  
  private static boolean isNotNull(Object o)
  {
    return o != null;
  }
  
  private static boolean isSameObject(Object o, Object other)
  {
    return o == other;
  }
  
  private static boolean isNonZero(int i)
  {
    return i != 0;
  }
  
  private static boolean isZero(int i)
  {
    return i == 0;
  }
  
  /**
   * Zero counts as not positive, which is why computePercent rejects a whole of 0 as well as
   * negative values.
   */
  private static boolean isNotPositive(int i)
  {
    return i <= 0;
  }
  
  /**
   * Sets every setting to false or 0 and drops the table, without touching the stored record.
   * Afterwards the constructor, loadSettings and matchesFilter throw NullPointerException when
   * they index the table, and saveSettings catches it and writes nothing, until cinitclone runs
   * again.
   */
  public static void clears()
  {
    firstOption = false;
    secondOption = false;
    thirdOption = false;
    modeEnabled = false;
    firstNumber = 0;
    secondNumber = 0;
    thirdNumber = 0;
    // The static initializer never runs again, so only an explicit cinitclone call rebuilds the
    // table.
    constantTable = null;
  }
}
