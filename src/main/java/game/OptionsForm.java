/*
 * Builds a MIDP settings Form with three exclusive choice groups and two commands, loads each
 * group's selection from static fields of MainController, and on the save command writes the
 * selections back before switching the display to GameCanvas.instance. Every title, label, item,
 * array length, position, choice type and index is read from the static constants table. The
 * static initializer fills that table through cinitclone before any instance exists, and clears
 * can set it to null again. The constructor and itemStateChanged keep the form holding either two
 * items or three, with optionGroup as the third, depending on whether the size choice is at index
 * 4 or above. An Exception during save shows an error Alert instead of returning to the canvas.
 */
package game;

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
 * Acts as its own CommandListener and ItemStateListener, both registered in the constructor, so
 * the callbacks always work on this instance's groups and saveCommand.
 */
public class OptionsForm extends Form implements CommandListener, ItemStateListener {
   
   /**
    * Two-entry exclusive group; index 0 being selected means MainController.debugMode is true,
    * both when loading in the constructor and when saving in commandAction.
    */
   private ChoiceGroup modeGroup;
   /**
    * Thirteen-entry exclusive group whose selected index i stands for maxRetries i + 4, covering 4
    * through 16.
    */
   private ChoiceGroup sizeGroup;
   /**
    * Two-entry exclusive group; index 1 means gridSize 6 and index 0 means gridSize 5. It exists
    * for the life of the form but is on the form only while the size index is 4 or more.
    */
   private ChoiceGroup optionGroup;
   /**
    * Kept so commandAction can tell the save command from the other command by reference; the
    * other command is never stored.
    */
   private Command saveCommand;
   /**
    * Shared int table read for every length, position, byte value, choice type, command type and
    * index in this class; buildConstants fills it and clears sets it to null.
    */
   private static int[] constants;
   static {

      // The registration call runs before the table is built; the table must be complete before
      // any constructor or callback runs, because each of them indexes constants.
      Static.regClass(10);
      cinitclone();
   }
  /**
   * Builds the groups in the order mode, size, option, so that optionGroup, when present, is form
   * item 2, which itemStateChanged depends on. It then adds the two commands, registers the
   * listeners and copies MainController.debugMode, maxRetries and gridSize into the selections.
   */
  public OptionsForm() {
      // The title comes from the static helper modeTitleBytes because the super call must be the
      // first statement and cannot follow local byte assignments.
      super(StringDecoder.pairsToString(modeTitleBytes()));
      // Length is constants[40] = 28, and positions 0 to 27 are each written once. Positions come
      // from table slots in rising order (constants[1] = 0, constants[2] = 1, constants[4] = 2,
      // ...), except that position 17 is read from constants[15]. Renumbering table entries would
      // therefore change every array built this way.
      byte[] modeLabelBytes = new byte[constants[40]];
      modeLabelBytes[constants[1]]=(byte)constants[1];
      modeLabelBytes[constants[2]]=(byte)constants[57];
      modeLabelBytes[constants[4]]=(byte)constants[17];
      modeLabelBytes[constants[5]]=(byte)constants[58];
      modeLabelBytes[constants[7]]=(byte)constants[1];
      modeLabelBytes[constants[8]]=(byte)constants[22];
      modeLabelBytes[constants[10]]=(byte)constants[1];
      modeLabelBytes[constants[11]]=(byte)constants[12];
      modeLabelBytes[constants[13]]=(byte)constants[1];
      modeLabelBytes[constants[14]]=(byte)constants[59];
      modeLabelBytes[constants[16]]=(byte)constants[1];
      modeLabelBytes[constants[18]]=(byte)constants[12];
      modeLabelBytes[constants[20]]=(byte)constants[1];
      modeLabelBytes[constants[21]]=(byte)constants[60];
      modeLabelBytes[constants[23]]=(byte)constants[17];
      modeLabelBytes[constants[24]]=(byte)constants[61];
      modeLabelBytes[constants[25]]=(byte)constants[1];
      modeLabelBytes[constants[15]]=(byte)constants[22];
      modeLabelBytes[constants[27]]=(byte)constants[1];
      modeLabelBytes[constants[28]]=(byte)constants[12];
      modeLabelBytes[constants[30]]=(byte)constants[1];
      modeLabelBytes[constants[31]]=(byte)constants[62];
      modeLabelBytes[constants[32]]=(byte)constants[1];
      modeLabelBytes[constants[33]]=(byte)constants[29];
      modeLabelBytes[constants[35]]=(byte)constants[1];
      modeLabelBytes[constants[36]]=(byte)constants[22];
      modeLabelBytes[constants[37]]=(byte)constants[1];
      modeLabelBytes[constants[38]]=(byte)constants[34];
      // The finished array goes to StringDecoder.pairsToString; each label and item below follows
      // the same fill-then-decode pattern.
      String modeLabel = StringDecoder.pairsToString(modeLabelBytes);
      // constants[2] is 1, the value of Choice.EXCLUSIVE, so exactly one entry of this group can
      // be selected; the size and option groups use the same type.
      int modeType = constants[2];
      // Two entries (constants[4] = 2), each built from a 6-byte array (constants[10]).
      String[] modeItems = new String[constants[4]];
      int modeIndex0 = constants[1];
      byte[] modeItemBytes0 = new byte[constants[10]];
      modeItemBytes0[constants[1]]=(byte)constants[1];
      modeItemBytes0[constants[2]]=(byte)constants[57];
      modeItemBytes0[constants[4]]=(byte)constants[17];
      modeItemBytes0[constants[5]]=(byte)constants[58];
      modeItemBytes0[constants[7]]=(byte)constants[1];
      modeItemBytes0[constants[8]]=(byte)constants[22];
      modeItems[modeIndex0]=StringDecoder.pairsToString(modeItemBytes0);
      int modeIndex1 = constants[2];
      byte[] modeItemBytes1 = new byte[constants[10]];
      modeItemBytes1[constants[1]]=(byte)constants[1];
      modeItemBytes1[constants[2]]=(byte)constants[60];
      modeItemBytes1[constants[4]]=(byte)constants[17];
      modeItemBytes1[constants[5]]=(byte)constants[61];
      modeItemBytes1[constants[7]]=(byte)constants[1];
      modeItemBytes1[constants[8]]=(byte)constants[22];
      modeItems[modeIndex1]=StringDecoder.pairsToString(modeItemBytes1);
      // Assigned and appended in one expression; the mode group becomes form item 0.
      this.append(modeGroup = new ChoiceGroup(modeLabel, modeType, modeItems, null));
      "".length();
      // 24-byte label (constants[35]) with positions 0 to 23, again taking position 17 from
      // constants[15].
      byte[] sizeLabelBytes = new byte[constants[35]];
      sizeLabelBytes[constants[1]]=(byte)constants[1];
      sizeLabelBytes[constants[2]]=(byte)constants[63];
      sizeLabelBytes[constants[4]]=(byte)constants[1];
      sizeLabelBytes[constants[5]]=(byte)constants[26];
      sizeLabelBytes[constants[7]]=(byte)constants[1];
      sizeLabelBytes[constants[8]]=(byte)constants[64];
      sizeLabelBytes[constants[10]]=(byte)constants[1];
      sizeLabelBytes[constants[11]]=(byte)constants[12];
      sizeLabelBytes[constants[13]]=(byte)constants[1];
      sizeLabelBytes[constants[14]]=(byte)constants[39];
      sizeLabelBytes[constants[16]]=(byte)constants[1];
      sizeLabelBytes[constants[18]]=(byte)constants[42];
      sizeLabelBytes[constants[20]]=(byte)constants[1];
      sizeLabelBytes[constants[21]]=(byte)constants[39];
      sizeLabelBytes[constants[23]]=(byte)constants[1];
      sizeLabelBytes[constants[24]]=(byte)constants[45];
      sizeLabelBytes[constants[25]]=(byte)constants[1];
      sizeLabelBytes[constants[15]]=(byte)constants[12];
      sizeLabelBytes[constants[27]]=(byte)constants[1];
      sizeLabelBytes[constants[28]]=(byte)constants[50];
      sizeLabelBytes[constants[30]]=(byte)constants[17];
      sizeLabelBytes[constants[31]]=(byte)constants[53];
      sizeLabelBytes[constants[32]]=(byte)constants[1];
      sizeLabelBytes[constants[33]]=(byte)constants[56];
      String sizeLabel = StringDecoder.pairsToString(sizeLabelBytes);
      int sizeType = constants[2];
      // Thirteen entries (constants[21]). Because the constructor selects index maxRetries - 4,
      // maxRetries must lie in 4..16 for that index to fall within 0..12.
      String[] sizeItems = new String[constants[21]];
      int sizeIndex0 = constants[1];
      // Entries 0 to 5 are built from 4-byte arrays (constants[7]).
      byte[] sizeItemBytes0 = new byte[constants[7]];
      sizeItemBytes0[constants[1]]=(byte)constants[1];
      sizeItemBytes0[constants[2]]=(byte)constants[65];
      sizeItemBytes0[constants[4]]=(byte)constants[1];
      sizeItemBytes0[constants[5]]=(byte)constants[66];
      sizeItems[sizeIndex0]=StringDecoder.pairsToString(sizeItemBytes0);
      int sizeIndex1 = constants[2];
      byte[] sizeItemBytes1 = new byte[constants[7]];
      sizeItemBytes1[constants[1]]=(byte)constants[1];
      sizeItemBytes1[constants[2]]=(byte)constants[65];
      sizeItemBytes1[constants[4]]=(byte)constants[1];
      sizeItemBytes1[constants[5]]=(byte)constants[67];
      sizeItems[sizeIndex1]=StringDecoder.pairsToString(sizeItemBytes1);
      int sizeIndex2 = constants[4];
      byte[] sizeItemBytes2 = new byte[constants[7]];
      sizeItemBytes2[constants[1]]=(byte)constants[1];
      sizeItemBytes2[constants[2]]=(byte)constants[65];
      sizeItemBytes2[constants[4]]=(byte)constants[1];
      sizeItemBytes2[constants[5]]=(byte)constants[68];
      sizeItems[sizeIndex2]=StringDecoder.pairsToString(sizeItemBytes2);
      int sizeIndex3 = constants[5];
      byte[] sizeItemBytes3 = new byte[constants[7]];
      sizeItemBytes3[constants[1]]=(byte)constants[1];
      sizeItemBytes3[constants[2]]=(byte)constants[65];
      sizeItemBytes3[constants[4]]=(byte)constants[1];
      sizeItemBytes3[constants[5]]=(byte)constants[69];
      sizeItems[sizeIndex3]=StringDecoder.pairsToString(sizeItemBytes3);
      int sizeIndex4 = constants[7];
      byte[] sizeItemBytes4 = new byte[constants[7]];
      sizeItemBytes4[constants[1]]=(byte)constants[1];
      sizeItemBytes4[constants[2]]=(byte)constants[65];
      sizeItemBytes4[constants[4]]=(byte)constants[1];
      sizeItemBytes4[constants[5]]=(byte)constants[70];
      sizeItems[sizeIndex4]=StringDecoder.pairsToString(sizeItemBytes4);
      int sizeIndex5 = constants[8];
      byte[] sizeItemBytes5 = new byte[constants[7]];
      sizeItemBytes5[constants[1]]=(byte)constants[1];
      sizeItemBytes5[constants[2]]=(byte)constants[65];
      sizeItemBytes5[constants[4]]=(byte)constants[1];
      sizeItemBytes5[constants[5]]=(byte)constants[71];
      sizeItems[sizeIndex5]=StringDecoder.pairsToString(sizeItemBytes5);
      int sizeIndex6 = constants[10];
      // Entries 6 to 12 are built from 6-byte arrays (constants[10]).
      byte[] sizeItemBytes6 = new byte[constants[10]];
      sizeItemBytes6[constants[1]]=(byte)constants[1];
      sizeItemBytes6[constants[2]]=(byte)constants[65];
      sizeItemBytes6[constants[4]]=(byte)constants[1];
      sizeItemBytes6[constants[5]]=(byte)constants[72];
      sizeItemBytes6[constants[7]]=(byte)constants[1];
      sizeItemBytes6[constants[8]]=(byte)constants[73];
      sizeItems[sizeIndex6]=StringDecoder.pairsToString(sizeItemBytes6);
      int sizeIndex7 = constants[11];
      byte[] sizeItemBytes7 = new byte[constants[10]];
      sizeItemBytes7[constants[1]]=(byte)constants[1];
      sizeItemBytes7[constants[2]]=(byte)constants[65];
      sizeItemBytes7[constants[4]]=(byte)constants[1];
      sizeItemBytes7[constants[5]]=(byte)constants[72];
      sizeItemBytes7[constants[7]]=(byte)constants[1];
      sizeItemBytes7[constants[8]]=(byte)constants[72];
      sizeItems[sizeIndex7]=StringDecoder.pairsToString(sizeItemBytes7);
      int sizeIndex8 = constants[13];
      byte[] sizeItemBytes8 = new byte[constants[10]];
      sizeItemBytes8[constants[1]]=(byte)constants[1];
      sizeItemBytes8[constants[2]]=(byte)constants[65];
      sizeItemBytes8[constants[4]]=(byte)constants[1];
      sizeItemBytes8[constants[5]]=(byte)constants[72];
      sizeItemBytes8[constants[7]]=(byte)constants[1];
      sizeItemBytes8[constants[8]]=(byte)constants[74];
      sizeItems[sizeIndex8]=StringDecoder.pairsToString(sizeItemBytes8);
      int sizeIndex9 = constants[14];
      byte[] sizeItemBytes9 = new byte[constants[10]];
      sizeItemBytes9[constants[1]]=(byte)constants[1];
      sizeItemBytes9[constants[2]]=(byte)constants[65];
      sizeItemBytes9[constants[4]]=(byte)constants[1];
      sizeItemBytes9[constants[5]]=(byte)constants[72];
      sizeItemBytes9[constants[7]]=(byte)constants[1];
      sizeItemBytes9[constants[8]]=(byte)constants[75];
      sizeItems[sizeIndex9]=StringDecoder.pairsToString(sizeItemBytes9);
      int sizeIndex10 = constants[16];
      byte[] sizeItemBytes10 = new byte[constants[10]];
      sizeItemBytes10[constants[1]]=(byte)constants[1];
      sizeItemBytes10[constants[2]]=(byte)constants[65];
      sizeItemBytes10[constants[4]]=(byte)constants[1];
      sizeItemBytes10[constants[5]]=(byte)constants[72];
      sizeItemBytes10[constants[7]]=(byte)constants[1];
      sizeItemBytes10[constants[8]]=(byte)constants[66];
      sizeItems[sizeIndex10]=StringDecoder.pairsToString(sizeItemBytes10);
      int sizeIndex11 = constants[18];
      byte[] sizeItemBytes11 = new byte[constants[10]];
      sizeItemBytes11[constants[1]]=(byte)constants[1];
      sizeItemBytes11[constants[2]]=(byte)constants[65];
      sizeItemBytes11[constants[4]]=(byte)constants[1];
      sizeItemBytes11[constants[5]]=(byte)constants[72];
      sizeItemBytes11[constants[7]]=(byte)constants[1];
      sizeItemBytes11[constants[8]]=(byte)constants[67];
      sizeItems[sizeIndex11]=StringDecoder.pairsToString(sizeItemBytes11);
      int sizeIndex12 = constants[20];
      byte[] sizeItemBytes12 = new byte[constants[10]];
      sizeItemBytes12[constants[1]]=(byte)constants[1];
      sizeItemBytes12[constants[2]]=(byte)constants[65];
      sizeItemBytes12[constants[4]]=(byte)constants[1];
      sizeItemBytes12[constants[5]]=(byte)constants[72];
      sizeItemBytes12[constants[7]]=(byte)constants[1];
      sizeItemBytes12[constants[8]]=(byte)constants[68];
      sizeItems[sizeIndex12]=StringDecoder.pairsToString(sizeItemBytes12);
      // The size group becomes form item 1.
      this.append(sizeGroup = new ChoiceGroup(sizeLabel, sizeType, sizeItems, null));
      "".length();
      // 38-byte label (constants[51]); the last position, 37, is read from constants[49], which
      // holds the character '%' and is used here only as its int value 37.
      byte[] optionLabelBytes = new byte[constants[51]];
      optionLabelBytes[constants[1]]=(byte)constants[1];
      optionLabelBytes[constants[2]]=(byte)constants[76];
      optionLabelBytes[constants[4]]=(byte)constants[1];
      optionLabelBytes[constants[5]]=(byte)constants[42];
      optionLabelBytes[constants[7]]=(byte)constants[1];
      optionLabelBytes[constants[8]]=(byte)constants[39];
      optionLabelBytes[constants[10]]=(byte)constants[1];
      optionLabelBytes[constants[11]]=(byte)constants[45];
      optionLabelBytes[constants[13]]=(byte)constants[1];
      optionLabelBytes[constants[14]]=(byte)constants[12];
      optionLabelBytes[constants[16]]=(byte)constants[1];
      optionLabelBytes[constants[18]]=(byte)constants[50];
      optionLabelBytes[constants[20]]=(byte)constants[17];
      optionLabelBytes[constants[21]]=(byte)constants[53];
      optionLabelBytes[constants[23]]=(byte)constants[1];
      optionLabelBytes[constants[24]]=(byte)constants[56];
      optionLabelBytes[constants[25]]=(byte)constants[1];
      optionLabelBytes[constants[15]]=(byte)constants[12];
      optionLabelBytes[constants[27]]=(byte)constants[1];
      optionLabelBytes[constants[28]]=(byte)constants[65];
      optionLabelBytes[constants[30]]=(byte)constants[1];
      optionLabelBytes[constants[31]]=(byte)constants[70];
      optionLabelBytes[constants[32]]=(byte)constants[1];
      optionLabelBytes[constants[33]]=(byte)constants[12];
      optionLabelBytes[constants[35]]=(byte)constants[1];
      optionLabelBytes[constants[36]]=(byte)constants[77];
      optionLabelBytes[constants[37]]=(byte)constants[1];
      optionLabelBytes[constants[38]]=(byte)constants[78];
      optionLabelBytes[constants[40]]=(byte)constants[1];
      optionLabelBytes[constants[41]]=(byte)constants[39];
      optionLabelBytes[constants[17]]=(byte)constants[1];
      optionLabelBytes[constants[43]]=(byte)constants[45];
      optionLabelBytes[constants[12]]=(byte)constants[1];
      optionLabelBytes[constants[44]]=(byte)constants[12];
      optionLabelBytes[constants[46]]=(byte)constants[2];
      optionLabelBytes[constants[47]]=(byte)constants[15];
      optionLabelBytes[constants[48]]=(byte)constants[1];
      optionLabelBytes[constants[49]]=(byte)constants[79];
      String optionLabel = StringDecoder.pairsToString(optionLabelBytes);
      int optionType = constants[2];
      // Two entries from 8-byte arrays (constants[13]); commandAction maps index 1 to gridSize 6
      // and index 0 to gridSize 5.
      String[] optionItems = new String[constants[4]];
      int optionIndex0 = constants[1];
      byte[] optionItemBytes0 = new byte[constants[13]];
      optionItemBytes0[constants[1]]=(byte)constants[2];
      optionItemBytes0[constants[2]]=(byte)constants[25];
      optionItemBytes0[constants[4]]=(byte)constants[1];
      optionItemBytes0[constants[5]]=(byte)constants[79];
      optionItemBytes0[constants[7]]=(byte)constants[1];
      optionItemBytes0[constants[8]]=(byte)constants[12];
      optionItemBytes0[constants[10]]=(byte)constants[1];
      optionItemBytes0[constants[11]]=(byte)constants[68];
      optionItems[optionIndex0]=StringDecoder.pairsToString(optionItemBytes0);
      int optionIndex1 = constants[2];
      byte[] optionItemBytes1 = new byte[constants[13]];
      optionItemBytes1[constants[1]]=(byte)constants[2];
      optionItemBytes1[constants[2]]=(byte)constants[25];
      optionItemBytes1[constants[4]]=(byte)constants[1];
      optionItemBytes1[constants[5]]=(byte)constants[79];
      optionItemBytes1[constants[7]]=(byte)constants[1];
      optionItemBytes1[constants[8]]=(byte)constants[12];
      optionItemBytes1[constants[10]]=(byte)constants[1];
      optionItemBytes1[constants[11]]=(byte)constants[69];
      optionItems[optionIndex1]=StringDecoder.pairsToString(optionItemBytes1);
      // Created unconditionally so that commandAction and itemStateChanged can always call it,
      // even when it is not displayed.
      optionGroup = new ChoiceGroup(optionLabel, optionType, optionItems, null);
      // constants[13] is 8. maxRetries 8 corresponds to size index 4, the same threshold
      // itemStateChanged uses, so the initial layout matches what a user change would produce. For
      // example, maxRetries 7 leaves the form with two items.
      if(isAtLeast(MainController.maxRetries, constants[13])) {
         this.append(optionGroup);
         "".length();
      }
      byte[] saveLabelBytes = new byte[constants[13]];
      saveLabelBytes[constants[1]]=(byte)constants[1];
      saveLabelBytes[constants[2]]=(byte)constants[80];
      saveLabelBytes[constants[4]]=(byte)constants[1];
      saveLabelBytes[constants[5]]=(byte)constants[26];
      saveLabelBytes[constants[7]]=(byte)constants[1];
      saveLabelBytes[constants[8]]=(byte)constants[81];
      saveLabelBytes[constants[10]]=(byte)constants[1];
      saveLabelBytes[constants[11]]=(byte)constants[82];
      // Command type constants[7] = 4 is Command.OK with priority constants[1] = 0. The instance
      // is stored in saveCommand because commandAction matches it by reference.
      this.addCommand(saveCommand = new Command(StringDecoder.pairsToString(saveLabelBytes), constants[7], constants[1]));
      byte[] exitLabelBytes = new byte[constants[20]];
      exitLabelBytes[constants[1]]=(byte)constants[1];
      exitLabelBytes[constants[2]]=(byte)constants[3];
      exitLabelBytes[constants[4]]=(byte)constants[1];
      exitLabelBytes[constants[5]]=(byte)constants[26];
      exitLabelBytes[constants[7]]=(byte)constants[1];
      exitLabelBytes[constants[8]]=(byte)constants[39];
      exitLabelBytes[constants[10]]=(byte)constants[1];
      exitLabelBytes[constants[11]]=(byte)constants[50];
      exitLabelBytes[constants[13]]=(byte)constants[1];
      exitLabelBytes[constants[14]]=(byte)constants[82];
      exitLabelBytes[constants[16]]=(byte)constants[1];
      exitLabelBytes[constants[18]]=(byte)constants[83];
      // Type constants[11] = 7 is Command.EXIT with priority 1. commandAction treats this command,
      // like any command other than saveCommand, as leaving without writing anything.
      this.addCommand(new Command(StringDecoder.pairsToString(exitLabelBytes), constants[11], constants[2]));
      // Listeners are registered before the selections are set. In MIDP, setSelectedIndex called
      // by the application does not trigger itemStateChanged, so the layout chosen above stays as
      // it is.
      this.setCommandListener(this);
      this.setItemStateListener(this);
      ChoiceGroup modeChoice = modeGroup;
      int modeSelection;
      // debugMode true selects mode index 0; false selects index 1 (constants[2]).
      if(isNonZero(MainController.debugMode?1:0)) {
         modeSelection = constants[1];
         "".length();
         if("   ".length() < 0) {
            throw null;
         }
      } else {
         modeSelection = constants[2];
      }

      // The second argument evaluates to true, which for an exclusive group also clears the
      // previously selected entry.
      modeChoice.setSelectedIndex(modeSelection, constants[2] != 0);
      // For example, maxRetries 10 selects index 6. A value outside 4..16 produces an index
      // outside 0..12, and setSelectedIndex then throws IndexOutOfBoundsException out of the
      // constructor.
      sizeGroup.setSelectedIndex(MainController.maxRetries - constants[7], constants[2] != 0);
      ChoiceGroup optionChoice = optionGroup;
      int optionSelection;
      // gridSize 6 (constants[10]) selects index 1. Any other value, including 5, selects index 0,
      // so a later save writes 5 for it.
      if(isEqual(MainController.gridSize, constants[10])) {
         optionSelection = constants[2];
         "".length();
         if(null != null) {
            throw null;
         }
      } else {
         optionSelection = constants[1];
      }

      // Set even when optionGroup was not appended, so a group shown later already reflects
      // gridSize.
      optionChoice.setSelectedIndex(optionSelection, constants[2] != 0);
   }

   /**
    * Returns the form title bytes as a 42-byte array (constants[0]), with each of positions 0 to
    * 41 written once. Positions come from table slots in the same order used by the other arrays,
    * the last being constants[55] = 41.
    */
   private static byte[] modeTitleBytes() {
      byte[] bytes = new byte[constants[0]];
      bytes[constants[1]]=(byte)constants[1];
      bytes[constants[2]]=(byte)constants[3];
      bytes[constants[4]]=(byte)constants[1];
      bytes[constants[5]]=(byte)constants[6];
      bytes[constants[7]]=(byte)constants[1];
      bytes[constants[8]]=(byte)constants[9];
      bytes[constants[10]]=(byte)constants[1];
      bytes[constants[11]]=(byte)constants[12];
      bytes[constants[13]]=(byte)constants[2];
      bytes[constants[14]]=(byte)constants[15];
      bytes[constants[16]]=(byte)constants[17];
      bytes[constants[18]]=(byte)constants[19];
      bytes[constants[20]]=(byte)constants[1];
      bytes[constants[21]]=(byte)constants[22];
      bytes[constants[23]]=(byte)constants[1];
      bytes[constants[24]]=(byte)constants[12];
      bytes[constants[25]]=(byte)constants[1];
      bytes[constants[15]]=(byte)constants[26];
      bytes[constants[27]]=(byte)constants[1];
      bytes[constants[28]]=(byte)constants[29];
      bytes[constants[30]]=(byte)constants[1];
      bytes[constants[31]]=(byte)constants[22];
      bytes[constants[32]]=(byte)constants[1];
      bytes[constants[33]]=(byte)constants[34];
      bytes[constants[35]]=(byte)constants[1];
      bytes[constants[36]]=(byte)constants[12];
      bytes[constants[37]]=(byte)constants[1];
      bytes[constants[38]]=(byte)constants[39];
      bytes[constants[40]]=(byte)constants[1];
      bytes[constants[41]]=(byte)constants[42];
      bytes[constants[17]]=(byte)constants[1];
      bytes[constants[43]]=(byte)constants[39];
      bytes[constants[12]]=(byte)constants[1];
      bytes[constants[44]]=(byte)constants[45];
      bytes[constants[46]]=(byte)constants[1];
      bytes[constants[47]]=(byte)constants[12];
      bytes[constants[48]]=(byte)constants[1];
      bytes[constants[49]]=(byte)constants[50];
      bytes[constants[51]]=(byte)constants[17];
      bytes[constants[52]]=(byte)constants[53];
      bytes[constants[54]]=(byte)constants[1];
      bytes[constants[55]]=(byte)constants[56];
      return bytes;
   }

   /**
    * For saveCommand, copies the three selections into MainController in the order debugMode,
    * maxRetries, gridSize, then logs. On success, and for every other command, control reaches the
    * last statement, which shows GameCanvas.instance.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // isSame compares references, so only the exact Command created in the constructor counts as
      // save.
      if(isSame(command, saveCommand)) {
         try {
            // isSelected(0) is true exactly when mode index 0 is chosen, the reverse of the
            // constructor's mapping from debugMode.
            MainController.debugMode = modeGroup.isSelected(constants[1]);
            // Index 0..12 becomes 4..16; for example, index 4 gives maxRetries 8, the point at
            // which optionGroup is shown.
            MainController.maxRetries = sizeGroup.getSelectedIndex() + constants[7];
            int gridSize;
            // optionGroup is read whether or not it is on the form, so a hidden group's last
            // selection still decides the saved gridSize: index 1 gives 6 and index 0 gives 5.
            if(isNonZero(optionGroup.isSelected(constants[2])?1:0)) {
               gridSize = constants[10];
               "".length();
               if(" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                  return;
               }
            } else {
               gridSize = constants[8];
            }

            // The Settings fields are assigned before execute runs, so if execute throws, the
            // error alert is shown but the new values stay in MainController.
            MainController.gridSize = gridSize;
            // 44-byte array (constants[84]) covering positions 0 to 43. The last two positions
            // come from constants[0] = 42 and constants[65] = 43, entries that serve as lengths or
            // values elsewhere.
            byte[] argumentBytes = new byte[constants[84]];
            argumentBytes[constants[1]]=(byte)constants[1];
            argumentBytes[constants[2]]=(byte)constants[85];
            argumentBytes[constants[4]]=(byte)constants[2];
            argumentBytes[constants[5]]=(byte)constants[86];
            argumentBytes[constants[7]]=(byte)constants[1];
            argumentBytes[constants[8]]=(byte)constants[29];
            argumentBytes[constants[10]]=(byte)constants[1];
            argumentBytes[constants[11]]=(byte)constants[12];
            argumentBytes[constants[13]]=(byte)constants[1];
            argumentBytes[constants[14]]=(byte)constants[50];
            argumentBytes[constants[16]]=(byte)constants[1];
            argumentBytes[constants[18]]=(byte)constants[6];
            argumentBytes[constants[20]]=(byte)constants[1];
            argumentBytes[constants[21]]=(byte)constants[9];
            argumentBytes[constants[23]]=(byte)constants[1];
            argumentBytes[constants[24]]=(byte)constants[12];
            argumentBytes[constants[25]]=(byte)constants[2];
            argumentBytes[constants[15]]=(byte)constants[15];
            argumentBytes[constants[27]]=(byte)constants[17];
            argumentBytes[constants[28]]=(byte)constants[19];
            argumentBytes[constants[30]]=(byte)constants[1];
            argumentBytes[constants[31]]=(byte)constants[22];
            argumentBytes[constants[32]]=(byte)constants[1];
            argumentBytes[constants[33]]=(byte)constants[12];
            argumentBytes[constants[35]]=(byte)constants[1];
            argumentBytes[constants[36]]=(byte)constants[22];
            argumentBytes[constants[37]]=(byte)constants[1];
            argumentBytes[constants[38]]=(byte)constants[87];
            argumentBytes[constants[40]]=(byte)constants[1];
            argumentBytes[constants[41]]=(byte)constants[6];
            argumentBytes[constants[17]]=(byte)constants[1];
            argumentBytes[constants[43]]=(byte)constants[39];
            argumentBytes[constants[12]]=(byte)constants[1];
            argumentBytes[constants[44]]=(byte)constants[87];
            argumentBytes[constants[46]]=(byte)constants[1];
            argumentBytes[constants[47]]=(byte)constants[12];
            argumentBytes[constants[48]]=(byte)constants[1];
            argumentBytes[constants[49]]=(byte)constants[50];
            argumentBytes[constants[51]]=(byte)constants[1];
            argumentBytes[constants[52]]=(byte)constants[88];
            argumentBytes[constants[54]]=(byte)constants[1];
            argumentBytes[constants[55]]=(byte)constants[39];
            argumentBytes[constants[0]]=(byte)constants[1];
            argumentBytes[constants[65]]=(byte)constants[45];
            // Returning normally from log leaves the try block, and control reaches the canvas
            // switch at the end of the method.
            MainController.log(StringDecoder.pairsToString(argumentBytes));
         } catch (Exception e) {
            // Any Exception from reading the groups or from MainController.log lands here. The form
            // is replaced by an error Alert and the method returns without switching to
            // GameCanvas.instance.
            Display display = Display.getDisplay(MainMidlet.instance);
            // Six-byte title (constants[10]) for the error Alert. The Alert is shown on the
            // Display of MainMidlet.instance; with setCurrent(Alert) and no next screen, MIDP
            // restores the previously current screen when the Alert is dismissed.
            byte[] titleBytes = new byte[constants[10]];
            titleBytes[constants[1]]=(byte)constants[1];
            titleBytes[constants[2]]=(byte)constants[85];
            titleBytes[constants[4]]=(byte)constants[17];
            titleBytes[constants[5]]=(byte)constants[89];
            titleBytes[constants[7]]=(byte)constants[1];
            titleBytes[constants[8]]=(byte)constants[9];
            String title = StringDecoder.pairsToString(titleBytes);
            // 70-byte message (constants[90]) with positions 0 to 69. Past position 43 the
            // positions are read from scattered slots, such as constants[99] = '-' (45),
            // constants[59] = 47 and constants[3] = 67, so this array depends on many table
            // entries.
            byte[] messageBytes = new byte[constants[90]];
            messageBytes[constants[1]]=(byte)constants[1];
            messageBytes[constants[2]]=(byte)constants[3];
            messageBytes[constants[4]]=(byte)constants[1];
            messageBytes[constants[5]]=(byte)constants[91];
            messageBytes[constants[7]]=(byte)constants[1];
            messageBytes[constants[8]]=(byte)constants[12];
            messageBytes[constants[10]]=(byte)constants[1];
            messageBytes[constants[11]]=(byte)constants[83];
            messageBytes[constants[13]]=(byte)constants[17];
            messageBytes[constants[14]]=(byte)constants[89];
            messageBytes[constants[16]]=(byte)constants[1];
            messageBytes[constants[18]]=(byte)constants[9];
            messageBytes[constants[20]]=(byte)constants[1];
            messageBytes[constants[21]]=(byte)constants[12];
            messageBytes[constants[23]]=(byte)constants[1];
            messageBytes[constants[24]]=(byte)constants[64];
            messageBytes[constants[25]]=(byte)constants[17];
            messageBytes[constants[15]]=(byte)constants[92];
            messageBytes[constants[27]]=(byte)constants[1];
            messageBytes[constants[28]]=(byte)constants[93];
            messageBytes[constants[30]]=(byte)constants[1];
            messageBytes[constants[31]]=(byte)constants[12];
            messageBytes[constants[32]]=(byte)constants[1];
            messageBytes[constants[33]]=(byte)constants[94];
            messageBytes[constants[35]]=(byte)constants[1];
            messageBytes[constants[36]]=(byte)constants[26];
            messageBytes[constants[37]]=(byte)constants[1];
            messageBytes[constants[38]]=(byte)constants[95];
            messageBytes[constants[40]]=(byte)constants[1];
            messageBytes[constants[41]]=(byte)constants[12];
            messageBytes[constants[17]]=(byte)constants[1];
            messageBytes[constants[43]]=(byte)constants[96];
            messageBytes[constants[12]]=(byte)constants[1];
            messageBytes[constants[44]]=(byte)constants[97];
            messageBytes[constants[46]]=(byte)constants[1];
            messageBytes[constants[47]]=(byte)constants[93];
            messageBytes[constants[48]]=(byte)constants[1];
            messageBytes[constants[49]]=(byte)constants[12];
            messageBytes[constants[51]]=(byte)constants[1];
            messageBytes[constants[52]]=(byte)constants[64];
            messageBytes[constants[54]]=(byte)constants[1];
            messageBytes[constants[55]]=(byte)constants[82];
            messageBytes[constants[0]]=(byte)constants[1];
            messageBytes[constants[65]]=(byte)constants[98];
            messageBytes[constants[84]]=(byte)constants[1];
            messageBytes[constants[99]]=(byte)constants[12];
            messageBytes[constants[95]]=(byte)constants[1];
            messageBytes[constants[59]]=(byte)constants[83];
            messageBytes[constants[73]]=(byte)constants[17];
            messageBytes[constants[72]]=(byte)constants[100];
            messageBytes[constants[74]]=(byte)constants[1];
            messageBytes[constants[75]]=(byte)constants[9];
            messageBytes[constants[66]]=(byte)constants[1];
            messageBytes[constants[67]]=(byte)constants[12];
            messageBytes[constants[68]]=(byte)constants[1];
            messageBytes[constants[69]]=(byte)constants[50];
            messageBytes[constants[70]]=(byte)constants[1];
            messageBytes[constants[71]]=(byte)constants[6];
            messageBytes[constants[101]]=(byte)constants[1];
            messageBytes[constants[102]]=(byte)constants[9];
            messageBytes[constants[103]]=(byte)constants[1];
            messageBytes[constants[104]]=(byte)constants[12];
            messageBytes[constants[105]]=(byte)constants[2];
            messageBytes[constants[106]]=(byte)constants[15];
            messageBytes[constants[107]]=(byte)constants[17];
            messageBytes[constants[62]]=(byte)constants[19];
            messageBytes[constants[57]]=(byte)constants[1];
            messageBytes[constants[3]]=(byte)constants[22];
            messageBytes[constants[108]]=(byte)constants[1];
            messageBytes[constants[109]]=(byte)constants[44];
            // AlertType.ERROR with no image; the four-argument Alert constructor uses the
            // platform's default timeout.
            display.setCurrent(new Alert(title, StringDecoder.pairsToString(messageBytes), null, AlertType.ERROR));
            // Returning here skips the canvas switch, so the display does not move to
            // GameCanvas.instance after a failed save.
            return;
         }
         "".length();
         if("   ".length() < 0) {
            return;
         }
      }

      // Reached after a save that threw nothing and directly for every other command, so the exit
      // command returns to the canvas without touching MainController.
      Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
   }

   /**
    * Only size-group changes are handled, and only user changes arrive here. The two branches add
    * or remove optionGroup so that it is present exactly when the size index is 4 or more.
    */
   public final void itemStateChanged(Item item) {
      // The option group is shown only while the chosen size index is at least 4.
      if(isSame(item, sizeGroup)) {
         if(isAtLeast(sizeGroup.getSelectedIndex(), constants[7])) {
            // A form size below 3 means only the mode and size groups are present. This check
            // prevents a second append, which MIDP rejects with IllegalStateException for an Item
            // already owned by a Form.
            if(isBelow(this.size(), constants[5])) {
               this.append(optionGroup);
               "".length();
            }
         } else if(isAtLeast(this.size(), constants[5]) && isSame(this.get(constants[4]), optionGroup)) {
            // Form item 2 (constants[4]) is removed only when it is optionGroup. The group keeps
            // its selection, so moving back to index 4 or above shows it again with the earlier
            // choice.
            this.delete(constants[4]);
         }
      }

   }
   /**
    * Public entry point that rebuilds the table. The static initializer calls it, and calling it
    * after clears makes the class usable again.
    */
   public static void cinitclone() {
      buildConstants();
   }

   // Fills the table of integer constants used throughout this class.
   private static void buildConstants() {
      // All 110 slots, 0 to 109, are assigned below. Many entries are read in more than one role,
      // for example as an array position in one place and as a byte value or length in another.
      constants = new int[110];
      constants[0] = 42;
      constants[1] = 0;
      // " ".length() is 1 and "   ".length() is 3; the shifted entries below are built from these
      // two values.
      constants[2] = " ".length();
      constants[3] = 67;
      // 1 << 1 = 2, the number of mode and option entries and the form index of optionGroup.
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = -32;
      // 1 << (1 << 1) = 1 << 2 = 4, which is the offset between size index and maxRetries, the
      // size-index threshold for optionGroup, and the OK command type.
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 5;
      constants[9] = 105;
      // 3 << 1 = 6, the gridSize written when option index 1 is chosen.
      constants[10] = "   ".length() << " ".length();
      constants[11] = 7;
      constants[12] = 32;
      // 1 << 3 = 8, the maxRetries threshold at which the constructor appends optionGroup.
      constants[13] = " ".length() << "   ".length();
      constants[14] = 9;
      constants[15] = 17;
      constants[16] = 10;
      constants[17] = 30;
      constants[18] = 11;
      constants[19] = -73;
      // 3 << (1 << 1) = 3 << 2 = 12.
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 13;
      constants[22] = 116;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 97;
      constants[27] = 18;
      constants[28] = 19;
      constants[29] = 117;
      constants[30] = 20;
      constants[31] = 21;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 111;
      constants[35] = 24;
      constants[36] = 25;
      constants[37] = 26;
      constants[38] = 27;
      constants[39] = 110;
      constants[40] = 28;
      constants[41] = 29;
      constants[42] = -30;
      constants[43] = 31;
      constants[44] = 33;
      constants[45] = 103;
      constants[46] = 34;
      constants[47] = 35;
      constants[48] = 36;
      // Character literals such as '%' are stored as their int codes (here 37) and used exactly
      // like the neighbouring numeric entries.
      constants[49] = '%';
      constants[50] = 'c';
      constants[51] = 38;
      constants[52] = 39;
      constants[53] = -91;
      constants[54] = 40;
      constants[55] = 41;
      constants[56] = 112;
      constants[57] = 66;
      constants[58] = -83;
      constants[59] = 47;
      constants[60] = 84;
      constants[61] = -81;
      constants[62] = 65;
      constants[63] = 77;
      constants[64] = 120;
      constants[65] = 43;
      constants[66] = 52;
      constants[67] = 53;
      constants[68] = 54;
      constants[69] = 55;
      constants[70] = 56;
      constants[71] = 57;
      constants[72] = 49;
      constants[73] = 48;
      constants[74] = 50;
      constants[75] = 51;
      constants[76] = 78;
      constants[77] = 100;
      constants[78] = -7;
      constants[79] = -31;
      constants[80] = 83;
      constants[81] = 118;
      constants[82] = 101;
      constants[83] = 108;
      constants[84] = 44;
      constants[85] = 76;
      constants[86] = -80;
      constants[87] = 104;
      constants[88] = -12;
      constants[89] = -41;
      constants[90] = 70;
      constants[91] = -13;
      constants[92] = -93;
      constants[93] = 121;
      constants[94] = 114;
      constants[95] = 46;
      constants[96] = 72;
      constants[97] = -29;
      constants[98] = 'm';
      constants[99] = '-';
      constants[100] = -95;
      constants[101] = 58;
      constants[102] = 59;
      constants[103] = 60;
      constants[104] = 61;
      constants[105] = 62;
      constants[106] = 63;
      constants[107] = 64;
      constants[108] = 68;
      constants[109] = 69;
   }

   /**
    * Single-comparison helpers used by the constructor and both callbacks; isEqual, isAtLeast and
    * isBelow compare ints directly.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }
   private static boolean isBelow(int left, int right) {
      return left < right;
   }
   /**
    * Reference comparison, so it matches only the same Command or Item instance, never a different
    * but equal one.
    */
   private static boolean isSame(Object left, Object right) {
      return left == right;
   }
   private static boolean isNonZero(int value) {
      return value != 0;
   }
   /**
    * After this the table is null, so constructing a OptionsForm or handling a command or item
    * change throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      constants = null;
   }
}
