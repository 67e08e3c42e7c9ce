/*
 * Keeps a master switch, three on/off flags and three integer percentage limits in static fields,
 * shows them on an editable LCDUI form, and stores them as one record. Class initialization fills
 * the constants table, sets default limits, and then loadSettings replaces the defaults with any
 * stored values. The constructor copies the static values into a two-item exclusive choice, a
 * three-item multiple choice and three numeric text fields. On the OK command, commandAction
 * parses the fields, writes them back to the statics, calls saveSettings and then shows
 * MainScreen. meetsThreshold reads the same statics to decide, per entity tier, whether
 * percentOf(health, delay) stays within that tier's limit.
 */
package f;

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
 * Acts as its own CommandListener, so both commands added in the constructor arrive at
 * commandAction on this instance.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * Gates the damage-0 tier in meetsThreshold and is bound to item constants[0] of optionsGroup.
    */
   static boolean showHints;
   /**
    * Gates the damage-1 tier in meetsThreshold and is bound to item constants[2] of optionsGroup.
    */
   static boolean showScores;
   /**
    * Gates the damage-2 tier in meetsThreshold and is bound to item constants[4] of optionsGroup.
    */
   static boolean autoSave;
   /**
    * When false, meetsThreshold returns its constants[0] outcome for every entity before any tier
    * is checked; it maps to the selected index of modeGroup.
    */
   static boolean masterEnabled;
   /**
    * Highest percentage that still passes for damage-0 entities; compared with <=, so the limit
    * value itself passes.
    */
   static int firstLimit;
   /**
    * Same rule as firstLimit, for entities whose damage equals constants[2].
    */
   static int secondLimit;
   /**
    * Same rule as firstLimit, for entities whose damage equals constants[4].
    */
   static int thirdLimit;
   /**
    * Kept so that commandAction can tell OK apart by identity; the other command is not stored, so
    * any command that is not this one takes the plain return path.
    */
   private Command okCommand;
   private ChoiceGroup optionsGroup;
   private ChoiceGroup modeGroup;
   private TextField firstLimitField;
   private TextField secondLimitField;
   private TextField thirdLimitField;
   /**
    * Read by nearly every member as indices, sizes and byte values; it is null until
    * initConstantTable runs and again after clears.
    */
   private static int[] constants;

   static {
      // Runs once per class load, before cinitclone builds the constants table.
      Static.regClass(166);
      cinitclone();
   }

   /**
    * Order matters: the table must exist before the limits can be read from it, and loadSettings
    * runs last so stored values overwrite the defaults. When no record exists, the limits keep the
    * constants[0] default. This method is public, so it can run again after clears to rebuild the
    * table and reload the stored record.
    */
   public static void cinitclone() {
      initConstantTable();
      firstLimit = constants[0];
      secondLimit = constants[0];
      thirdLimit = constants[0];
      loadSettings();
   }

   /**
    * Builds a fresh array on each call; its length is constants[1], and it is decoded by
    * StringDecoder.decodeBytePairs in the constructor.
    */
   private static byte[] titleBytes() {
      byte[] bytes = new byte[constants[1]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[0];
      bytes[constants[5]] = (byte)constants[6];
      bytes[constants[7]] = (byte)constants[0];
      bytes[constants[8]] = (byte)constants[9];
      bytes[constants[10]] = (byte)constants[0];
      bytes[constants[11]] = (byte)constants[12];
      bytes[constants[13]] = (byte)constants[2];
      bytes[constants[14]] = (byte)constants[15];
      bytes[constants[16]] = (byte)constants[17];
      bytes[constants[18]] = (byte)constants[19];
      bytes[constants[20]] = (byte)constants[0];
      bytes[constants[21]] = (byte)constants[22];
      return bytes;
   }

   public SettingsForm() {
      // Form takes its title from the decoded bytes, so the title is fixed when the form is
      // created.
      super(StringDecoder.decodeBytePairs(titleBytes()));
      byte[] modeLabelBytes = new byte[constants[23]];
      modeLabelBytes[constants[0]] = (byte)constants[0];
      modeLabelBytes[constants[2]] = (byte)constants[24];
      modeLabelBytes[constants[4]] = (byte)constants[0];
      modeLabelBytes[constants[5]] = (byte)constants[25];
      modeLabelBytes[constants[7]] = (byte)constants[0];
      modeLabelBytes[constants[8]] = (byte)constants[26];
      modeLabelBytes[constants[10]] = (byte)constants[0];
      modeLabelBytes[constants[11]] = (byte)constants[27];
      modeLabelBytes[constants[13]] = (byte)constants[0];
      modeLabelBytes[constants[14]] = (byte)constants[12];
      modeLabelBytes[constants[16]] = (byte)constants[0];
      modeLabelBytes[constants[18]] = (byte)constants[28];
      modeLabelBytes[constants[20]] = (byte)constants[0];
      modeLabelBytes[constants[21]] = (byte)constants[29];
      modeLabelBytes[constants[1]] = (byte)constants[0];
      modeLabelBytes[constants[30]] = (byte)constants[31];
      String modeLabel = StringDecoder.decodeBytePairs(modeLabelBytes);
      // constants[2] is " ".length(), which is 1, the value of Choice.EXCLUSIVE, so the mode group
      // allows exactly one selected item.
      int modeType = constants[2];
      // Two mode items; the constructor and commandAction both read only whether index zero is
      // chosen.
      String[] modeItems = new String[constants[4]];
      int firstModeIndex = constants[0];
      byte[] firstModeBytes = new byte[constants[10]];
      firstModeBytes[constants[0]] = (byte)constants[0];
      firstModeBytes[constants[2]] = (byte)constants[32];
      firstModeBytes[constants[4]] = (byte)constants[17];
      firstModeBytes[constants[5]] = (byte)constants[33];
      firstModeBytes[constants[7]] = (byte)constants[0];
      firstModeBytes[constants[8]] = (byte)constants[22];
      modeItems[firstModeIndex] = StringDecoder.decodeBytePairs(firstModeBytes);
      int secondModeIndex = constants[2];
      byte[] secondModeBytes = new byte[constants[10]];
      secondModeBytes[constants[0]] = (byte)constants[0];
      secondModeBytes[constants[2]] = (byte)constants[34];
      secondModeBytes[constants[4]] = (byte)constants[17];
      secondModeBytes[constants[5]] = (byte)constants[35];
      secondModeBytes[constants[7]] = (byte)constants[0];
      secondModeBytes[constants[8]] = (byte)constants[22];
      modeItems[secondModeIndex] = StringDecoder.decodeBytePairs(secondModeBytes);
      // Images are null, so the items show as text only.
      this.append(this.modeGroup = new ChoiceGroup(modeLabel, modeType, modeItems, null));
      "".length();
      byte[] optionsLabelBytes = new byte[constants[36]];
      optionsLabelBytes[constants[0]] = (byte)constants[0];
      optionsLabelBytes[constants[2]] = (byte)constants[37];
      optionsLabelBytes[constants[4]] = (byte)constants[0];
      optionsLabelBytes[constants[5]] = (byte)constants[38];
      optionsLabelBytes[constants[7]] = (byte)constants[17];
      optionsLabelBytes[constants[8]] = (byte)constants[39];
      optionsLabelBytes[constants[10]] = (byte)constants[0];
      optionsLabelBytes[constants[11]] = (byte)constants[9];
      optionsLabelBytes[constants[13]] = (byte)constants[0];
      optionsLabelBytes[constants[14]] = (byte)constants[12];
      optionsLabelBytes[constants[16]] = (byte)constants[0];
      optionsLabelBytes[constants[18]] = (byte)constants[40];
      optionsLabelBytes[constants[20]] = (byte)constants[0];
      optionsLabelBytes[constants[21]] = (byte)constants[41];
      optionsLabelBytes[constants[1]] = (byte)constants[0];
      optionsLabelBytes[constants[30]] = (byte)constants[42];
      optionsLabelBytes[constants[23]] = (byte)constants[0];
      optionsLabelBytes[constants[15]] = (byte)constants[9];
      String optionsLabel = StringDecoder.decodeBytePairs(optionsLabelBytes);
      // constants[4] is 1 << 1, which is 2, the value of Choice.MULTIPLE, so each of the three
      // options is toggled on its own.
      int optionsType = constants[4];
      // Three entries, at indices constants[0], constants[2] and constants[4], in the same order
      // as showHints, showScores and autoSave.
      String[] optionItems = new String[constants[5]];
      int firstOptionIndex = constants[0];
      byte[] firstOptionBytes = new byte[constants[20]];
      firstOptionBytes[constants[0]] = (byte)constants[0];
      firstOptionBytes[constants[2]] = (byte)constants[34];
      firstOptionBytes[constants[4]] = (byte)constants[0];
      firstOptionBytes[constants[5]] = (byte)constants[27];
      firstOptionBytes[constants[7]] = (byte)constants[2];
      firstOptionBytes[constants[8]] = (byte)constants[43];
      firstOptionBytes[constants[10]] = (byte)constants[17];
      firstOptionBytes[constants[11]] = (byte)constants[44];
      firstOptionBytes[constants[13]] = (byte)constants[0];
      firstOptionBytes[constants[14]] = (byte)constants[31];
      firstOptionBytes[constants[16]] = (byte)constants[0];
      firstOptionBytes[constants[18]] = (byte)constants[45];
      optionItems[firstOptionIndex] = StringDecoder.decodeBytePairs(firstOptionBytes);
      int secondOptionIndex = constants[2];
      byte[] secondOptionBytes = new byte[constants[23]];
      secondOptionBytes[constants[0]] = (byte)constants[0];
      secondOptionBytes[constants[2]] = (byte)constants[34];
      secondOptionBytes[constants[4]] = (byte)constants[0];
      secondOptionBytes[constants[5]] = (byte)constants[9];
      secondOptionBytes[constants[7]] = (byte)constants[0];
      secondOptionBytes[constants[8]] = (byte)constants[31];
      secondOptionBytes[constants[10]] = (byte)constants[0];
      secondOptionBytes[constants[11]] = (byte)constants[27];
      secondOptionBytes[constants[13]] = (byte)constants[0];
      secondOptionBytes[constants[14]] = (byte)constants[12];
      secondOptionBytes[constants[16]] = (byte)constants[0];
      secondOptionBytes[constants[18]] = (byte)constants[46];
      secondOptionBytes[constants[20]] = (byte)constants[0];
      secondOptionBytes[constants[21]] = (byte)constants[31];
      secondOptionBytes[constants[1]] = (byte)constants[0];
      secondOptionBytes[constants[30]] = (byte)constants[27];
      optionItems[secondOptionIndex] = StringDecoder.decodeBytePairs(secondOptionBytes);
      int thirdOptionIndex = constants[4];
      byte[] thirdOptionBytes = new byte[constants[23]];
      thirdOptionBytes[constants[0]] = (byte)constants[0];
      thirdOptionBytes[constants[2]] = (byte)constants[34];
      thirdOptionBytes[constants[4]] = (byte)constants[0];
      thirdOptionBytes[constants[5]] = (byte)constants[27];
      thirdOptionBytes[constants[7]] = (byte)constants[17];
      thirdOptionBytes[constants[8]] = (byte)constants[47];
      thirdOptionBytes[constants[10]] = (byte)constants[0];
      thirdOptionBytes[constants[11]] = (byte)constants[12];
      thirdOptionBytes[constants[13]] = (byte)constants[0];
      thirdOptionBytes[constants[14]] = (byte)constants[48];
      thirdOptionBytes[constants[16]] = (byte)constants[2];
      thirdOptionBytes[constants[18]] = (byte)constants[49];
      thirdOptionBytes[constants[20]] = (byte)constants[0];
      thirdOptionBytes[constants[21]] = (byte)constants[31];
      thirdOptionBytes[constants[1]] = (byte)constants[0];
      thirdOptionBytes[constants[30]] = (byte)constants[27];
      optionItems[thirdOptionIndex] = StringDecoder.decodeBytePairs(thirdOptionBytes);
      // optionsGroup is appended after modeGroup, so it appears below it on the form.
      this.append(this.optionsGroup = new ChoiceGroup(optionsLabel, optionsType, optionItems, null));
      "".length();
      byte[] firstLimitLabel = new byte[constants[12]];
      firstLimitLabel[constants[0]] = (byte)constants[0];
      firstLimitLabel[constants[2]] = (byte)constants[50];
      firstLimitLabel[constants[4]] = (byte)constants[0];
      firstLimitLabel[constants[5]] = (byte)constants[12];
      firstLimitLabel[constants[7]] = (byte)constants[0];
      firstLimitLabel[constants[8]] = (byte)constants[51];
      firstLimitLabel[constants[10]] = (byte)constants[0];
      firstLimitLabel[constants[11]] = (byte)constants[52];
      firstLimitLabel[constants[13]] = (byte)constants[0];
      firstLimitLabel[constants[14]] = (byte)constants[12];
      firstLimitLabel[constants[16]] = (byte)constants[0];
      firstLimitLabel[constants[18]] = (byte)constants[53];
      firstLimitLabel[constants[20]] = (byte)constants[0];
      firstLimitLabel[constants[21]] = (byte)constants[41];
      firstLimitLabel[constants[1]] = (byte)constants[0];
      firstLimitLabel[constants[30]] = (byte)constants[42];
      firstLimitLabel[constants[23]] = (byte)constants[0];
      firstLimitLabel[constants[15]] = (byte)constants[9];
      firstLimitLabel[constants[36]] = (byte)constants[0];
      firstLimitLabel[constants[54]] = (byte)constants[12];
      firstLimitLabel[constants[55]] = (byte)constants[0];
      firstLimitLabel[constants[56]] = (byte)constants[34];
      firstLimitLabel[constants[57]] = (byte)constants[0];
      firstLimitLabel[constants[58]] = (byte)constants[27];
      firstLimitLabel[constants[59]] = (byte)constants[2];
      firstLimitLabel[constants[60]] = (byte)constants[43];
      firstLimitLabel[constants[61]] = (byte)constants[17];
      firstLimitLabel[constants[62]] = (byte)constants[44];
      firstLimitLabel[constants[63]] = (byte)constants[0];
      firstLimitLabel[constants[64]] = (byte)constants[31];
      firstLimitLabel[constants[17]] = (byte)constants[0];
      firstLimitLabel[constants[65]] = (byte)constants[45];
      // The starting text is the current in-memory firstLimit, which is already loaded from
      // storage at class initialization. The constraint constants[4] (2) is TextField.NUMERIC, so
      // input is limited to an optional minus sign and digits, and constants[14] caps the length.
      this.append(
         this.firstLimitField
            = new TextField(StringDecoder.decodeBytePairs(firstLimitLabel), String.valueOf(firstLimit), constants[14], constants[4])
      );
      "".length();
      byte[] secondLimitLabel = new byte[constants[61]];
      secondLimitLabel[constants[0]] = (byte)constants[0];
      secondLimitLabel[constants[2]] = (byte)constants[50];
      secondLimitLabel[constants[4]] = (byte)constants[0];
      secondLimitLabel[constants[5]] = (byte)constants[12];
      secondLimitLabel[constants[7]] = (byte)constants[0];
      secondLimitLabel[constants[8]] = (byte)constants[51];
      secondLimitLabel[constants[10]] = (byte)constants[0];
      secondLimitLabel[constants[11]] = (byte)constants[52];
      secondLimitLabel[constants[13]] = (byte)constants[0];
      secondLimitLabel[constants[14]] = (byte)constants[12];
      secondLimitLabel[constants[16]] = (byte)constants[0];
      secondLimitLabel[constants[18]] = (byte)constants[34];
      secondLimitLabel[constants[20]] = (byte)constants[0];
      secondLimitLabel[constants[21]] = (byte)constants[9];
      secondLimitLabel[constants[1]] = (byte)constants[0];
      secondLimitLabel[constants[30]] = (byte)constants[31];
      secondLimitLabel[constants[23]] = (byte)constants[0];
      secondLimitLabel[constants[15]] = (byte)constants[27];
      secondLimitLabel[constants[36]] = (byte)constants[0];
      secondLimitLabel[constants[54]] = (byte)constants[12];
      secondLimitLabel[constants[55]] = (byte)constants[0];
      secondLimitLabel[constants[56]] = (byte)constants[66];
      secondLimitLabel[constants[57]] = (byte)constants[0];
      secondLimitLabel[constants[58]] = (byte)constants[31];
      secondLimitLabel[constants[59]] = (byte)constants[0];
      secondLimitLabel[constants[60]] = (byte)constants[27];
      // Built the same way as the first limit field, with its starting text taken from
      // secondLimit.
      this.append(
         this.secondLimitField
            = new TextField(StringDecoder.decodeBytePairs(secondLimitLabel), String.valueOf(secondLimit), constants[14], constants[4])
      );
      "".length();
      byte[] thirdLimitLabel = new byte[constants[61]];
      thirdLimitLabel[constants[0]] = (byte)constants[0];
      thirdLimitLabel[constants[2]] = (byte)constants[50];
      thirdLimitLabel[constants[4]] = (byte)constants[0];
      thirdLimitLabel[constants[5]] = (byte)constants[12];
      thirdLimitLabel[constants[7]] = (byte)constants[0];
      thirdLimitLabel[constants[8]] = (byte)constants[51];
      thirdLimitLabel[constants[10]] = (byte)constants[0];
      thirdLimitLabel[constants[11]] = (byte)constants[52];
      thirdLimitLabel[constants[13]] = (byte)constants[0];
      thirdLimitLabel[constants[14]] = (byte)constants[12];
      thirdLimitLabel[constants[16]] = (byte)constants[0];
      thirdLimitLabel[constants[18]] = (byte)constants[34];
      thirdLimitLabel[constants[20]] = (byte)constants[0];
      thirdLimitLabel[constants[21]] = (byte)constants[27];
      thirdLimitLabel[constants[1]] = (byte)constants[17];
      thirdLimitLabel[constants[30]] = (byte)constants[47];
      thirdLimitLabel[constants[23]] = (byte)constants[0];
      thirdLimitLabel[constants[15]] = (byte)constants[12];
      thirdLimitLabel[constants[36]] = (byte)constants[0];
      thirdLimitLabel[constants[54]] = (byte)constants[37];
      thirdLimitLabel[constants[55]] = (byte)constants[2];
      thirdLimitLabel[constants[56]] = (byte)constants[49];
      thirdLimitLabel[constants[57]] = (byte)constants[0];
      thirdLimitLabel[constants[58]] = (byte)constants[31];
      thirdLimitLabel[constants[59]] = (byte)constants[0];
      thirdLimitLabel[constants[60]] = (byte)constants[27];
      // Built the same way as the first limit field, with its starting text taken from thirdLimit.
      this.append(
         this.thirdLimitField
            = new TextField(StringDecoder.decodeBytePairs(thirdLimitLabel), String.valueOf(thirdLimit), constants[14], constants[4])
      );
      "".length();
      byte[] okLabel = new byte[constants[13]];
      okLabel[constants[0]] = (byte)constants[0];
      okLabel[constants[2]] = (byte)constants[67];
      okLabel[constants[4]] = (byte)constants[0];
      okLabel[constants[5]] = (byte)constants[46];
      okLabel[constants[7]] = (byte)constants[0];
      okLabel[constants[8]] = (byte)constants[68];
      okLabel[constants[10]] = (byte)constants[0];
      okLabel[constants[11]] = (byte)constants[69];
      // The type constants[7] is 1 << (1 << 1), which is 4, the value of Command.OK; the priority
      // is constants[0].
      this.addCommand(
         this.okCommand = new Command(StringDecoder.decodeBytePairs(okLabel), constants[7], constants[0])
      );
      byte[] exitLabel = new byte[constants[20]];
      exitLabel[constants[0]] = (byte)constants[0];
      exitLabel[constants[2]] = (byte)constants[3];
      exitLabel[constants[4]] = (byte)constants[0];
      exitLabel[constants[5]] = (byte)constants[46];
      exitLabel[constants[7]] = (byte)constants[0];
      exitLabel[constants[8]] = (byte)constants[31];
      exitLabel[constants[10]] = (byte)constants[0];
      exitLabel[constants[11]] = (byte)constants[26];
      exitLabel[constants[13]] = (byte)constants[0];
      exitLabel[constants[14]] = (byte)constants[69];
      exitLabel[constants[16]] = (byte)constants[0];
      exitLabel[constants[18]] = (byte)constants[48];
      // This second command is not kept in a field; in commandAction it fails the okCommand
      // identity check and only switches back to MainScreen, so edits on the form are discarded.
      this.addCommand(
         new Command(StringDecoder.decodeBytePairs(exitLabel), constants[11], constants[0])
      );
      // Without this call neither command would reach commandAction.
      this.setCommandListener(this);
      ChoiceGroup modeChoice = this.modeGroup;
      int selectedIndex;
      // masterEnabled true selects index constants[0], false selects constants[2] (1);
      // commandAction maps index zero back to masterEnabled true, so what the form shows and what
      // it saves agree.
      if (isNonZero(masterEnabled ? 1 : 0)) {
         selectedIndex = constants[0];
         "".length();
         if (((0x24 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length()
               & (((0xaf ^ 0x88) << (" ".length() << " ".length()) ^ 40 + 139 - 24 + 18) << " ".length()
                  ^ -" ".length()))
            != 0) {
            throw null;
         }
      } else {
         selectedIndex = constants[2];
      }

      // constants[2] != 0 is true; in an exclusive group, selecting one item clears the other.
      modeChoice.setSelectedIndex(selectedIndex, constants[2] != 0);
      // These three calls use the same index order that commandAction reads back, so each flag
      // keeps its own item across open and save.
      this.optionsGroup.setSelectedIndex(constants[0], showHints);
      this.optionsGroup.setSelectedIndex(constants[2], showScores);
      this.optionsGroup.setSelectedIndex(constants[4], autoSave);
   }

   /**
    * Leaves all statics unchanged when no record exists; when a record exists, fields are
    * overwritten in stream order.
    */
   static void loadSettings() {
      // Built with the same byte assignments as the key in saveSettings, so both methods address
      // the same record.
      byte[] keyBytes = new byte[constants[59]];
      keyBytes[constants[0]] = (byte)constants[0];
      keyBytes[constants[2]] = (byte)constants[52];
      keyBytes[constants[4]] = (byte)constants[0];
      keyBytes[constants[5]] = (byte)constants[27];
      keyBytes[constants[7]] = (byte)constants[0];
      keyBytes[constants[8]] = (byte)constants[38];
      keyBytes[constants[10]] = (byte)constants[0];
      keyBytes[constants[11]] = (byte)constants[31];
      keyBytes[constants[13]] = (byte)constants[0];
      keyBytes[constants[14]] = (byte)constants[45];
      keyBytes[constants[16]] = (byte)constants[0];
      keyBytes[constants[18]] = (byte)constants[24];
      keyBytes[constants[20]] = (byte)constants[0];
      keyBytes[constants[21]] = (byte)constants[9];
      keyBytes[constants[1]] = (byte)constants[0];
      keyBytes[constants[30]] = (byte)constants[26];
      keyBytes[constants[23]] = (byte)constants[0];
      keyBytes[constants[15]] = (byte)constants[27];
      keyBytes[constants[36]] = (byte)constants[0];
      keyBytes[constants[54]] = (byte)constants[70];
      keyBytes[constants[55]] = (byte)constants[0];
      keyBytes[constants[56]] = (byte)constants[69];
      keyBytes[constants[57]] = (byte)constants[0];
      keyBytes[constants[58]] = (byte)constants[31];
      byte[] data;
      // A null result means nothing has been stored yet, and the defaults set by cinitclone stay
      // in place.
      if (isNotNull(data = RecordStorage.loadRecord(StringDecoder.decodeBytePairs(keyBytes)))) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         try {
            // The read order must match the write order in saveSettings: four booleans, then three
            // ints. For example, a record of only 6 bytes sets the four flags, then readInt throws
            // and the method returns, so the three limits keep their earlier values.
            masterEnabled = dataStream.readBoolean();
            showHints = dataStream.readBoolean();
            showScores = dataStream.readBoolean();
            autoSave = dataStream.readBoolean();
            firstLimit = dataStream.readInt();
            secondLimit = dataStream.readInt();
            thirdLimit = dataStream.readInt();
            // The streams are closed only on the success path; a read failure jumps straight to
            // the catch.
            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
            // Any failure, including EOFException from a short record, ends the load quietly with
            // no message.
            return;
         }

         "".length();
         if ("   ".length() == " ".length()) {
            return;
         }
      }
   }

   /**
    * Writes the current in-memory values, so callers must assign the statics first, as
    * commandAction does.
    */
   public static void saveSettings() {
      // Declared as OutputStream but always a ByteArrayOutputStream, which is why the cast before
      // toByteArray always succeeds.
      OutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataStream = new DataOutputStream(byteStream);

      try {
         // Layout: four booleans of one byte each, then three big-endian 4-byte ints, 16 bytes in
         // all; loadSettings depends on exactly this order.
         dataStream.writeBoolean(masterEnabled);
         dataStream.writeBoolean(showHints);
         dataStream.writeBoolean(showScores);
         dataStream.writeBoolean(autoSave);
         dataStream.writeInt(firstLimit);
         dataStream.writeInt(secondLimit);
         dataStream.writeInt(thirdLimit);
         // Same key bytes as in loadSettings, so a later load reads this record.
         byte[] keyBytes = new byte[constants[59]];
         keyBytes[constants[0]] = (byte)constants[0];
         keyBytes[constants[2]] = (byte)constants[52];
         keyBytes[constants[4]] = (byte)constants[0];
         keyBytes[constants[5]] = (byte)constants[27];
         keyBytes[constants[7]] = (byte)constants[0];
         keyBytes[constants[8]] = (byte)constants[38];
         keyBytes[constants[10]] = (byte)constants[0];
         keyBytes[constants[11]] = (byte)constants[31];
         keyBytes[constants[13]] = (byte)constants[0];
         keyBytes[constants[14]] = (byte)constants[45];
         keyBytes[constants[16]] = (byte)constants[0];
         keyBytes[constants[18]] = (byte)constants[24];
         keyBytes[constants[20]] = (byte)constants[0];
         keyBytes[constants[21]] = (byte)constants[9];
         keyBytes[constants[1]] = (byte)constants[0];
         keyBytes[constants[30]] = (byte)constants[26];
         keyBytes[constants[23]] = (byte)constants[0];
         keyBytes[constants[15]] = (byte)constants[27];
         keyBytes[constants[36]] = (byte)constants[0];
         keyBytes[constants[54]] = (byte)constants[70];
         keyBytes[constants[55]] = (byte)constants[0];
         keyBytes[constants[56]] = (byte)constants[69];
         keyBytes[constants[57]] = (byte)constants[0];
         keyBytes[constants[58]] = (byte)constants[31];
         // DataOutputStream writes each value straight through to the byte array stream, so
         // toByteArray already holds all 16 bytes even though the flush calls come after it.
         RecordStorage.saveRecord(StringDecoder.decodeBytePairs(keyBytes), ((ByteArrayOutputStream)byteStream).toByteArray());
         dataStream.flush();
         byteStream.flush();
         // The message is built and logged only after saveRecord returns without throwing.
         byte[] messageBytes = new byte[constants[71]];
         messageBytes[constants[0]] = (byte)constants[0];
         messageBytes[constants[2]] = (byte)constants[37];
         messageBytes[constants[4]] = (byte)constants[2];
         messageBytes[constants[5]] = (byte)constants[43];
         messageBytes[constants[7]] = (byte)constants[0];
         messageBytes[constants[8]] = (byte)constants[41];
         messageBytes[constants[10]] = (byte)constants[0];
         messageBytes[constants[11]] = (byte)constants[12];
         messageBytes[constants[13]] = (byte)constants[0];
         messageBytes[constants[14]] = (byte)constants[26];
         messageBytes[constants[16]] = (byte)constants[0];
         messageBytes[constants[18]] = (byte)constants[6];
         messageBytes[constants[20]] = (byte)constants[0];
         messageBytes[constants[21]] = (byte)constants[9];
         messageBytes[constants[1]] = (byte)constants[0];
         messageBytes[constants[30]] = (byte)constants[12];
         messageBytes[constants[23]] = (byte)constants[2];
         messageBytes[constants[15]] = (byte)constants[15];
         messageBytes[constants[36]] = (byte)constants[17];
         messageBytes[constants[54]] = (byte)constants[19];
         messageBytes[constants[55]] = (byte)constants[0];
         messageBytes[constants[56]] = (byte)constants[22];
         messageBytes[constants[57]] = (byte)constants[0];
         messageBytes[constants[58]] = (byte)constants[12];
         messageBytes[constants[59]] = (byte)constants[0];
         messageBytes[constants[60]] = (byte)constants[22];
         messageBytes[constants[61]] = (byte)constants[0];
         messageBytes[constants[62]] = (byte)constants[27];
         messageBytes[constants[63]] = (byte)constants[0];
         messageBytes[constants[64]] = (byte)constants[6];
         messageBytes[constants[17]] = (byte)constants[0];
         messageBytes[constants[65]] = (byte)constants[31];
         messageBytes[constants[12]] = (byte)constants[0];
         messageBytes[constants[72]] = (byte)constants[27];
         messageBytes[constants[73]] = (byte)constants[0];
         messageBytes[constants[74]] = (byte)constants[12];
         messageBytes[constants[75]] = (byte)constants[0];
         messageBytes[constants[50]] = (byte)constants[26];
         messageBytes[constants[76]] = (byte)constants[0];
         messageBytes[constants[77]] = (byte)constants[78];
         messageBytes[constants[79]] = (byte)constants[0];
         messageBytes[constants[49]] = (byte)constants[31];
         messageBytes[constants[80]] = (byte)constants[0];
         messageBytes[constants[81]] = (byte)constants[45];
         // Passes the decoded text to MessageLog as the last step of a save.
         MessageLog.logMessage(StringDecoder.decodeBytePairs(messageBytes));
      } catch (Exception e) {
         // An exception anywhere in the save skips the log message; the statics assigned by the
         // caller stay changed in memory.
         return;
      }

      "".length();
      if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
         return;
      }
   }

   /**
    * Called by the LCDUI event thread for both commands on this form; every path ends by showing
    * MainScreen.instance.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Compared by reference, so only the Command object created in the constructor counts as OK,
      // even if another command has the same label.
      if (isSame(command, this.okCommand)) {
         try {
            // An empty field or a number outside the int range throws here, before any setting
            // is assigned, so a bad number changes nothing in memory and saveSettings is skipped.
            int first = Integer.parseInt(this.firstLimitField.getString());
            int second = Integer.parseInt(this.secondLimitField.getString());
            int third = Integer.parseInt(this.thirdLimitField.getString());
            int enabledFlag;
            // Index zero means the first mode item; it sets the flag from constants[2] (1), so
            // masterEnabled becomes true. Any other index takes constants[0].
            if (isZero(this.modeGroup.getSelectedIndex())) {
               enabledFlag = constants[2];
               "".length();
               if (-"   ".length() >= 0) {
                  return;
               }
            } else {
               enabledFlag = constants[0];
            }

            // Only the lowest bit of the chosen flag decides the value.
            masterEnabled = (enabledFlag & 1) != 0;
            // Read from the same indices the constructor used to set the options, so each box
            // stays bound to its field.
            showHints = this.optionsGroup.isSelected(constants[0]);
            showScores = this.optionsGroup.isSelected(constants[2]);
            autoSave = this.optionsGroup.isSelected(constants[4]);
            // The limits are assigned only after all three parses succeed, so they change together
            // or not at all.
            firstLimit = first;
            secondLimit = second;
            thirdLimit = third;
            // saveSettings catches its own exceptions, so a storage failure does not reach the
            // catch below.
            saveSettings();
         } catch (Exception e) {
            // A parse failure leaves the form without saving and still shows MainScreen.
            Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.instance);
            return;
         }

         "".length();
         if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
            return;
         }
      }

      // Reached after a successful OK and after any other command.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.instance);
   }

   /**
    * Returns the floored whole percentage of part within total. For example, percentOf(45, 60) is
    * floor(4500.0 / 60) = 75, and percentOf(1, 3) is floor(33.33) = 33.
    */
   public static int percentOf(int part, int total) {
      // Zero and negative totals are both rejected, which also prevents division by zero.
      if (isNotPositive(total)) {
         byte[] messageBytes = new byte[constants[82]];
         messageBytes[constants[0]] = (byte)constants[0];
         messageBytes[constants[2]] = (byte)constants[83];
         messageBytes[constants[4]] = (byte)constants[0];
         messageBytes[constants[5]] = (byte)constants[46];
         messageBytes[constants[7]] = (byte)constants[0];
         messageBytes[constants[8]] = (byte)constants[84];
         messageBytes[constants[10]] = (byte)constants[0];
         messageBytes[constants[11]] = (byte)constants[12];
         messageBytes[constants[13]] = (byte)constants[0];
         messageBytes[constants[14]] = (byte)constants[51];
         messageBytes[constants[16]] = (byte)constants[0];
         messageBytes[constants[18]] = (byte)constants[52];
         messageBytes[constants[20]] = (byte)constants[0];
         messageBytes[constants[21]] = (byte)constants[12];
         messageBytes[constants[1]] = (byte)constants[0];
         messageBytes[constants[30]] = (byte)constants[85];
         messageBytes[constants[23]] = (byte)constants[0];
         messageBytes[constants[15]] = (byte)constants[41];
         messageBytes[constants[36]] = (byte)constants[0];
         messageBytes[constants[54]] = (byte)constants[86];
         messageBytes[constants[55]] = (byte)constants[0];
         messageBytes[constants[56]] = (byte)constants[22];
         messageBytes[constants[57]] = (byte)constants[0];
         messageBytes[constants[58]] = (byte)constants[12];
         messageBytes[constants[59]] = (byte)constants[0];
         messageBytes[constants[60]] = (byte)constants[87];
         messageBytes[constants[61]] = (byte)constants[0];
         messageBytes[constants[62]] = (byte)constants[69];
         messageBytes[constants[63]] = (byte)constants[0];
         messageBytes[constants[64]] = (byte)constants[12];
         messageBytes[constants[17]] = (byte)constants[0];
         messageBytes[constants[65]] = (byte)constants[45];
         messageBytes[constants[12]] = (byte)constants[0];
         messageBytes[constants[72]] = (byte)constants[88];
         messageBytes[constants[73]] = (byte)constants[0];
         messageBytes[constants[74]] = (byte)constants[69];
         messageBytes[constants[75]] = (byte)constants[0];
         messageBytes[constants[50]] = (byte)constants[46];
         messageBytes[constants[76]] = (byte)constants[0];
         messageBytes[constants[77]] = (byte)constants[22];
         messageBytes[constants[79]] = (byte)constants[0];
         messageBytes[constants[49]] = (byte)constants[69];
         messageBytes[constants[80]] = (byte)constants[0];
         messageBytes[constants[81]] = (byte)constants[88];
         messageBytes[constants[71]] = (byte)constants[0];
         messageBytes[constants[89]] = (byte)constants[12];
         messageBytes[constants[90]] = (byte)constants[0];
         messageBytes[constants[91]] = (byte)constants[22];
         messageBytes[constants[92]] = (byte)constants[0];
         messageBytes[constants[93]] = (byte)constants[27];
         messageBytes[constants[94]] = (byte)constants[0];
         messageBytes[constants[95]] = (byte)constants[46];
         messageBytes[constants[96]] = (byte)constants[0];
         messageBytes[constants[97]] = (byte)constants[31];
         messageBytes[constants[98]] = (byte)constants[0];
         messageBytes[constants[99]] = (byte)constants[12];
         messageBytes[constants[100]] = (byte)constants[0];
         messageBytes[constants[101]] = (byte)constants[92];
         // The message text comes from the byte array above through StringDecoder.decodeBytePairs.
         throw new IllegalArgumentException(StringDecoder.decodeBytePairs(messageBytes));
      } else {
         // The multiply happens in double, so a large part such as 30,000,000 does not overflow
         // int. floor rounds negative results down: percentOf(-1, 3) gives -34, not -33. A result
         // above the int range narrows to Integer.MAX_VALUE.
         return (int)Math.floor(part * 100.0 / total);
      }
   }

   // True when the entity's percentage is at or below the limit configured for its type.
   public static boolean meetsThreshold(GameEntity entity) {
      // The null check comes first, so a null entity never reaches the field reads below.
      if (!isNotNull(entity) || !isNonZero(masterEnabled ? 1 : 0)) {
         return constants[0] != 0;
      } else if (isZero(entity.damage)
         && isNonZero(showHints ? 1 : 0)
         && lessOrEqual(percentOf(entity.health, entity.delay), firstLimit)) {
         return constants[2] != 0;
      } else if (equalInts(entity.damage, constants[2])
         && isNonZero(showScores ? 1 : 0)
         && lessOrEqual(percentOf(entity.health, entity.delay), secondLimit)) {
         return constants[2] != 0;
      } else {
         // The damage values are compared against 0, constants[2] (1) and constants[4] (2); any
         // other damage value, or a failed check in its own tier, gives the constants[0] outcome.
         return equalInts(entity.damage, constants[4])
               && isNonZero(autoSave ? 1 : 0)
               && lessOrEqual(percentOf(entity.health, entity.delay), thirdLimit)
            ? constants[2] != 0
            : constants[0] != 0;
      }
   }

   // Table of small integers used as indices, sizes and encoded string bytes.
   private static void initConstantTable() {
      // Holds 102 entries; the highest index read anywhere here is 101.
      constants = new int[102];
      constants[0] = (0x47 ^ 0x40) << " ".length() & ~((0x14 ^ 0x13) << " ".length());
      constants[1] = (99 + 64 - 8 + 14 ^ (0x26 ^ 0x71) << " ".length()) << " ".length();
      constants[2] = " ".length();
      constants[3] = (0xc8 ^ 0xbf) << " ".length() ^ 146 + 14 - 59 + 72;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = -(0xa6 ^ 0x86);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x3b ^ 0x3c ^ " ".length() << " ".length();
      constants[9] = 0xf0 ^ 0x99;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xe ^ 0x7d ^ (0x31 ^ 0x2c) << (" ".length() << " ".length());
      constants[12] = " ".length() << (149 + 98 - 92 + 38 ^ (0x82 ^ 0xb3) << (" ".length() << " ".length()));
      constants[13] = " ".length() << "   ".length();
      constants[14] = 2 + 15 - -108 + 50 ^ (0x34 ^ 0x67) << " ".length();
      constants[15] = (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length())) ^ (0x50 ^ 0x31);
      constants[16] = (0xdd ^ 0x84 ^ (0x29 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
      constants[17] = (0x67 ^ 0x68) << " ".length();
      constants[18] = 0xbc ^ 0xb7;
      constants[19] = -((0xb9 ^ 0xaa) << " ".length() ^ (0xf3 ^ 0x9c));
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0xbf ^ 0xb2;
      constants[22] = (0x99 ^ 0x84) << (" ".length() << " ".length());
      constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[24] = 0xe4 ^ 0xaf;
      constants[25] = -(0x67 ^ 0x74);
      constants[26] = 0xd0 ^ 0xb3;
      constants[27] = ((0x67 ^ 0x20) << " ".length() ^ 74 + 55 - 31 + 33) << "   ".length();
      constants[28] = 80 + 160 - 197 + 148 ^ (0x4a ^ 0x29) << " ".length();
      constants[29] = -(0x51 ^ 0x47);
      constants[30] = 0xaf ^ 0xa0;
      constants[31] = ((0xdd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x12 ^ 0x49)) << " ".length();
      constants[32] = (0x20 ^ 1) << " ".length();
      constants[33] = -((0x66 ^ 0xd) << " ".length() ^ 40 + 28 - 47 + 112);
      constants[34] = (0x3e ^ 0x1f ^ (0x9f ^ 0x92) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[35] = -((0xe0 ^ 0xc1) << " ".length() ^ (0x7c ^ 0x6f));
      constants[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x25 ^ 0x1c))
         << " ".length();
      constants[37] = (0x1e ^ 0xd) << (" ".length() << " ".length());
      constants[38] = 0x7b ^ 0x14;
      constants[39] = -(0xeb ^ 0xb4);
      constants[40] = 168 + 159 - 157 + 41 ^ (0 ^ 0x51) << " ".length();
      constants[41] = (0x4c ^ 0x21) << " ".length() ^ 61 + 58 - 2 + 58;
      constants[42] = -(0x48 ^ 0x57);
      constants[43] = -(0x2f ^ 0x72 ^ (0x74 ^ 0x79));
      constants[44] = -(56 + 47 - -6 + 54 ^ " ".length() << (0xb8 ^ 0xbf));
      constants[45] = 0x5b ^ 0x3c;
      constants[46] = 0x99 ^ 0xc6 ^ (0x8d ^ 0x92) << " ".length();
      constants[47] = -(0x7e ^ 0x67);
      constants[48] = (0x31 ^ 0x2a) << (" ".length() << " ".length());
      constants[49] = 0x43 ^ 0x6a;
      constants[50] = 0x73 ^ 0x56;
      constants[51] = (0x79 ^ 0x68 ^ "   ".length() << "   ".length()) << "   ".length();
      constants[52] = (0x78 ^ 0x7d) << (" ".length() << (" ".length() << " ".length()));
      constants[53] = 0xc8 ^ 0x93 ^ (0x74 ^ 0x71) << " ".length();
      constants[54] = 0x55 ^ 0x46;
      constants[55] = ((0x9e ^ 0x89) << (" ".length() << " ".length()) ^ (0x46 ^ 0x1f))
         << (" ".length() << " ".length());
      constants[56] = " ".length() << ("   ".length() << " ".length()) ^ (0x5d ^ 8);
      constants[57] = (0xbe ^ 0xb5) << " ".length();
      constants[58] = 0x2a ^ 0x3d;
      constants[59] = "   ".length() << "   ".length();
      constants[60] = 0x2f ^ 0x36;
      constants[61] = (0xe ^ 3) << " ".length();
      constants[62] = 0x45 ^ 0x5e;
      constants[63] = ((0x8b ^ 0x94) << " ".length() ^ (0xf8 ^ 0xc1)) << (" ".length() << " ".length());
      constants[64] = 139 + 91 - 191 + 114 ^ (0x88 ^ 0xa9) << (" ".length() << " ".length());
      constants[65] = (0x66 ^ 0x45) << (" ".length() << " ".length()) ^ 43 + 131 - 121 + 94;
      constants[66] = 173 + 72 - 212 + 172 ^ (0x2d ^ 0xe) << (" ".length() << " ".length());
      constants[67] = 0x50 ^ 3;
      constants[68] = (0xb0 ^ 0x8b) << " ".length();
      constants[69] = (0x39 ^ 0xc) << " ".length() ^ (0x96 ^ 0x99);
      constants[70] = 66 + 143 - 15 + 55 ^ (0x14 ^ 0x11) << (0x7e ^ 0x7b);
      constants[71] = (0x8c ^ 0x87) << (" ".length() << " ".length());
      constants[72] = 0x76 ^ 0x57;
      constants[73] = (0x6c ^ 0x7d) << " ".length();
      constants[74] = 0x11 ^ 0 ^ (0x60 ^ 0x79) << " ".length();
      constants[75] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
      constants[76] = (48 + 10 - 22 + 147 ^ (0x21 ^ 8) << (" ".length() << " ".length())) << " ".length();
      constants[77] = (0x12 ^ 0xd) << " ".length() ^ (0x15 ^ 0xc);
      constants[78] = -(0x98 ^ 0x94);
      constants[79] = (0xd6 ^ 0xbb ^ (0x71 ^ 0x7c) << "   ".length()) << "   ".length();
      constants[80] = (0x36 ^ 0x23) << " ".length();
      constants[81] = 0x7a ^ 0x51;
      constants[82] = (" ".length() ^ (0xd ^ 0xa) << (" ".length() << " ".length())) << " ".length();
      constants[83] = 0xaa ^ 0x95 ^ (0x84 ^ 0xbd) << " ".length();
      constants[84] = (0x15 ^ 0x1a) << "   ".length();
      constants[85] = 26 + 177 - 44 + 70 ^ (0x90 ^ 0x81) << "   ".length();
      constants[86] = 0x4c ^ 0x3f;
      constants[87] = (0xb ^ 0x7a ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[88] = (31 + 93 - 40 + 81 ^ (9 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
      constants[89] = 0x79 ^ 0x52 ^ "   ".length() << " ".length();
      constants[90] = ((0x39 ^ 0x32) << "   ".length() ^ (0x74 ^ 0x3b)) << " ".length();
      constants[91] = 0x13 ^ 0x64 ^ (0x36 ^ 0x3d) << "   ".length();
      constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[93] = 0x56 ^ 0x5f ^ (0xb0 ^ 0xb7) << "   ".length();
      constants[94] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 162 + 172 - 233 + 80) << " ".length();
      constants[95] = (0x55 ^ 0x2e) << " ".length() ^ 92 + 137 - 171 + 139;
      constants[96] = (0x8a ^ 0x87) << (" ".length() << " ".length());
      constants[97] = 0x77 ^ 0x3a ^ (5 ^ 0xa) << "   ".length();
      constants[98] = (0x16 ^ 0xd) << " ".length();
      constants[99] = 0x8c ^ 0xbb;
      constants[100] = (0x3b ^ 0x3c) << "   ".length();
      constants[101] = 142 + 48 - 70 + 43 ^ (0xf8 ^ 0xb5) << " ".length();
   }

   /**
    * This wrapper and the ones after it stand in for plain operators, so each returns exactly that
    * comparison's result.
    */
   private static boolean equalInts(int first, int second) {
      return first == second;
   }

   private static boolean lessOrEqual(int first, int second) {
      return first <= second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Compares references, not equals, which is what the okCommand check in commandAction relies
    * on.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Treats 0 as invalid together with negatives, so percentOf never divides by zero.
    */
   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   /**
    * Resets memory only; the stored record is untouched, so a later cinitclone reloads the saved
    * values through loadSettings.
    */
   public static void clears() {
      showHints = false;
      showScores = false;
      autoSave = false;
      masterEnabled = false;
      firstLimit = 0;
      secondLimit = 0;
      thirdLimit = 0;
      // After this, any member that indexes constants, including the constructor, loadSettings,
      // saveSettings and meetsThreshold, throws NullPointerException until cinitclone runs again.
      constants = null;
   }
}
