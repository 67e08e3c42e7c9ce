/*
 * Builds a settings screen whose choice group and six numeric text fields are filled from public
 * static values. On the OK command it writes the edited values back to those statics, stores them
 * as one separated text record, may send them as a token string, and logs a message. Every label,
 * key and fixed message is built at run time from byte arrays passed to
 * StringCodec.decodeBytePairs, with array sizes and indices read from the constants table that the
 * static initializer fills. runClient is a separate static loop: while connected is true it waits,
 * opens a socket, sends a handshake once, reads a status line, and on success loads header, body,
 * footer, list items and entry records into shared application state before setting connected to
 * false. clears resets every static, the constants table included, so cinitclone must run again
 * before the class is used after that.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A MIDP Form that is its own CommandListener, so commandAction receives both commands added in
 * the constructor. Instance state is only the six text fields, the choice group and the OK
 * command; every setting lives in static fields shared with the rest of the application.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * The five flags are shown and edited through the choice group by position: 0 is
    * vibrateEnabled, 1 musicEnabled, 2 soundEnabled, 3 autoConnect and 4 notifyEnabled. The
    * constructor's setSelectedIndex calls and commandAction's isSelected calls both use this
    * mapping.
    */
   public static boolean soundEnabled;
   public static boolean vibrateEnabled;
   public static boolean musicEnabled;
   /**
    * Besides being stored, autoConnect gates the token send in commandAction: the send happens
    * only when this flag and AppState.isActive() are both true.
    */
   public static boolean autoConnect;
   public static boolean notifyEnabled;
   /**
    * Kept so commandAction can recognise the OK command by reference. The second command added in
    * the constructor is not stored, so any command other than this one just returns to the menu
    * screen.
    */
   private Command okCommand;
   /**
    * The six numeric settings. Each one fills one text field in the constructor and is overwritten
    * from that field only when all six fields parse as integers.
    */
   public static int rows;
   public static int startX;
   public static int depth;
   public static int speed;
   /**
    * minValue and maxValue are the only numeric settings given starting values, taken from
    * constants[0] and constants[1] in cinitclone; the other four start at the int default of zero.
    */
   public static int minValue;
   public static int maxValue;
   /**
    * Each text field is paired with a static by the constructor and commandAction, not by its
    * name: xField with startX, yField with rows, stepField with speed, livesField with depth,
    * widthField with minValue, heightField with maxValue. Both methods must change together, or a
    * save would store a value under another setting.
    */
   private TextField xField;
   private TextField yField;
   private TextField stepField;
   private TextField livesField;
   private TextField widthField;
   private TextField heightField;
   /**
    * Multiple-choice group holding the five flags; it is created in the constructor and read again
    * only in commandAction.
    */
   private ChoiceGroup optionGroup;
   /**
    * Loop condition for runClient: the loop body runs while this is true, and the only assignment
    * in that loop sets it to false after a full successful load. If it is false when runClient is
    * called, the method returns at once.
    */
   public static boolean connected;
   /**
    * Holds whether the last status line matched the expected value. While it is false, each
    * connection writes Protocol.handshake before reading; once it is true, later connections skip
    * the handshake.
    */
   public static boolean greeted;
   /**
    * Gets one trimmed element for each item of the item-list line in every successful exchange.
    * Elements build up across exchanges and nothing in this class removes them. clears sets the
    * reference to null, so cinitclone must create a new list before another exchange appends.
    */
   public static ItemList messages;
   /**
    * Set to true once a handshake has been written. While it is false, each pass of runClient
    * starts by calling ScreenManager.showDefault().
    */
   public static boolean pending;
   /**
    * Table of 143 ints filled by initConstants and read everywhere else as array sizes, indices,
    * byte values and library arguments. It is null after clears, and any code that indexes it then
    * throws NullPointerException until cinitclone fills it again.
    */
   private static int[] constants;

   static {
      // Runs once when the class loads: the registration call comes first and cinitclone second,
      // so the table is filled before any constructor or static method body can read it.
      Static.regClass(165);
      cinitclone();
   }

   /**
    * Sets up the static state in dependency order: initConstants must run first because minValue
    * and maxValue are read from its table. messages then gets a fresh empty ItemList. Being
    * public, it can be called again after clears to rebuild what clears set to null; such a call
    * also resets minValue and maxValue and drops all collected messages.
    */
   public static void cinitclone() {
      initConstants();
      minValue = constants[0];
      maxValue = constants[1];
      messages = new ItemList();
   }

   /**
    * Builds the form from the current statics: the title, a five-entry multiple-choice group, six
    * numeric text fields filled from the numeric settings, and two commands. It then registers
    * itself as listener and copies the five flags into the choice group. Needs the table filled;
    * after clears the first table read, inside titleBytes before the superclass constructor runs,
    * throws NullPointerException.
    */
   public SettingsForm() {
      // The title must be ready as the superclass constructor's argument, so it comes from a
      // static helper; no instance state exists yet at this point.
      super(StringCodec.decodeBytePairs(titleBytes()));
      // Each string is built the same way: a byte array sized by a table entry, entries set at
      // table-given positions, then the array passed to StringCodec.decodeBytePairs. This first
      // one becomes the choice group's label.
      byte[] bytes = new byte[constants[15]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[46];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[47];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[24];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[48];
      String label = StringCodec.decodeBytePairs(bytes);
      // constants[6] is 1 << 1, which is 2, and MIDP defines Choice.MULTIPLE as 2, so each of the
      // five flags can be ticked on its own.
      int choiceType = constants[6];
      // constants[10] is 0x98 ^ 0x9d, which is 5: one slot per flag. The slot numbers 0 to 4 come
      // from constants[3], [4], [6], [7] and [9] in turn.
      String[] choices = new String[constants[10]];
      // constants[3] works out to 0, so it serves as the first slot here, as the first index of
      // every byte array, and later as the false value for connected.
      int index = constants[3];
      bytes = new byte[constants[29]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[0];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[31];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[34];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[36];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[4];
      bytes[constants[20]] = (byte)constants[17];
      bytes[constants[22]] = (byte)constants[19];
      bytes[constants[23]] = (byte)constants[43];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[36];
      // Text for slot 0, which the end of the constructor ties to vibrateEnabled.
      choices[index] = StringCodec.decodeBytePairs(bytes);
      index = constants[4];
      bytes = new byte[constants[1]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[49];
      bytes[constants[6]] = (byte)constants[19];
      bytes[constants[7]] = (byte)constants[50];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[34];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[28];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[51];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[8];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[11];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[14];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[28];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[52];
      // Text for slot 1, tied to musicEnabled.
      choices[index] = StringCodec.decodeBytePairs(bytes);
      index = constants[6];
      bytes = new byte[constants[27]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[46];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[47];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[24];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[48];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[4];
      bytes[constants[20]] = (byte)constants[17];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[31];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      // Text for slot 2, tied to soundEnabled.
      choices[index] = StringCodec.decodeBytePairs(bytes);
      index = constants[7];
      bytes = new byte[constants[53]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[0];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[31];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[34];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[36];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[4];
      bytes[constants[20]] = (byte)constants[17];
      bytes[constants[22]] = (byte)constants[19];
      bytes[constants[23]] = (byte)constants[43];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[36];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[14];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[24];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[28];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[54];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[48];
      bytes[constants[41]] = (byte)constants[3];
      bytes[constants[42]] = (byte)constants[14];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[34];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[28];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[56];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[59];
      // Text for slot 3, tied to autoConnect, the flag that also controls the token send in
      // commandAction.
      choices[index] = StringCodec.decodeBytePairs(bytes);
      index = constants[9];
      bytes = new byte[constants[60]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[49];
      bytes[constants[6]] = (byte)constants[19];
      bytes[constants[7]] = (byte)constants[61];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[62];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[60];
      bytes[constants[18]] = (byte)constants[4];
      bytes[constants[20]] = (byte)constants[63];
      bytes[constants[22]] = (byte)constants[4];
      bytes[constants[23]] = (byte)constants[64];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[36];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[65];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[0];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[66];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[67];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[68];
      bytes[constants[41]] = (byte)constants[3];
      bytes[constants[42]] = (byte)constants[69];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[70];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[14];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[71];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[48];
      bytes[constants[53]] = (byte)constants[3];
      bytes[constants[72]] = (byte)constants[14];
      bytes[constants[65]] = (byte)constants[3];
      bytes[constants[69]] = (byte)constants[24];
      bytes[constants[73]] = (byte)constants[3];
      bytes[constants[74]] = (byte)constants[75];
      bytes[constants[70]] = (byte)constants[3];
      bytes[constants[76]] = (byte)constants[77];
      bytes[constants[78]] = (byte)constants[3];
      bytes[constants[79]] = (byte)constants[28];
      bytes[constants[80]] = (byte)constants[3];
      bytes[constants[81]] = (byte)constants[14];
      bytes[constants[82]] = (byte)constants[3];
      bytes[constants[83]] = (byte)constants[84];
      bytes[constants[85]] = (byte)constants[3];
      bytes[constants[86]] = (byte)constants[8];
      bytes[constants[87]] = (byte)constants[3];
      bytes[constants[88]] = (byte)constants[14];
      bytes[constants[89]] = (byte)constants[3];
      bytes[constants[67]] = (byte)constants[84];
      bytes[constants[90]] = (byte)constants[19];
      bytes[constants[91]] = (byte)constants[61];
      bytes[constants[92]] = (byte)constants[3];
      bytes[constants[93]] = (byte)constants[62];
      bytes[constants[94]] = (byte)constants[3];
      bytes[constants[95]] = (byte)constants[14];
      bytes[constants[96]] = (byte)constants[3];
      bytes[constants[46]] = (byte)constants[62];
      bytes[constants[97]] = (byte)constants[3];
      bytes[constants[5]] = (byte)constants[98];
      bytes[constants[66]] = (byte)constants[3];
      bytes[constants[99]] = (byte)constants[34];
      bytes[constants[100]] = (byte)constants[3];
      bytes[constants[101]] = (byte)constants[65];
      bytes[constants[0]] = (byte)constants[3];
      bytes[constants[102]] = (byte)constants[71];
      bytes[constants[103]] = (byte)constants[3];
      bytes[constants[104]] = (byte)constants[48];
      bytes[constants[49]] = (byte)constants[3];
      bytes[constants[105]] = (byte)constants[14];
      bytes[constants[106]] = (byte)constants[3];
      bytes[constants[107]] = (byte)constants[77];
      bytes[constants[108]] = (byte)constants[19];
      bytes[constants[109]] = (byte)constants[110];
      bytes[constants[111]] = (byte)constants[3];
      bytes[constants[112]] = (byte)constants[34];
      bytes[constants[113]] = (byte)constants[3];
      bytes[constants[114]] = (byte)constants[14];
      bytes[constants[115]] = (byte)constants[3];
      bytes[constants[116]] = (byte)constants[24];
      bytes[constants[117]] = (byte)constants[3];
      bytes[constants[118]] = (byte)constants[75];
      bytes[constants[119]] = (byte)constants[3];
      bytes[constants[120]] = (byte)constants[77];
      bytes[constants[121]] = (byte)constants[3];
      bytes[constants[122]] = (byte)constants[28];
      bytes[constants[123]] = (byte)constants[3];
      bytes[constants[124]] = (byte)constants[14];
      bytes[constants[125]] = (byte)constants[3];
      bytes[constants[31]] = (byte)constants[126];
      bytes[constants[51]] = (byte)constants[3];
      bytes[constants[77]] = (byte)constants[8];
      bytes[constants[52]] = (byte)constants[3];
      bytes[constants[54]] = (byte)constants[48];
      bytes[constants[127]] = (byte)constants[3];
      bytes[constants[36]] = (byte)constants[14];
      bytes[constants[28]] = (byte)constants[3];
      bytes[constants[11]] = (byte)constants[84];
      bytes[constants[128]] = (byte)constants[3];
      bytes[constants[71]] = (byte)constants[51];
      bytes[constants[84]] = (byte)constants[3];
      bytes[constants[59]] = (byte)constants[28];
      bytes[constants[34]] = (byte)constants[3];
      bytes[constants[48]] = (byte)constants[52];
      bytes[constants[129]] = (byte)constants[3];
      bytes[constants[130]] = (byte)constants[69];
      // Text for slot 4, tied to notifyEnabled; this is the longest array built in the
      // constructor.
      choices[index] = StringCodec.decodeBytePairs(bytes);
      // The images argument is null, so the entries are text only. The group must exist and be
      // appended before the setSelectedIndex calls at the end of the constructor.
      this.append(optionGroup = new ChoiceGroup(label, choiceType, choices, null));
      bytes = new byte[constants[39]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[101];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[11];
      bytes[constants[9]] = (byte)constants[19];
      bytes[constants[10]] = (byte)constants[131];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[28];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[31];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[34];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[36];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[14];
      bytes[constants[29]] = (byte)constants[4];
      bytes[constants[30]] = (byte)constants[17];
      bytes[constants[32]] = (byte)constants[19];
      bytes[constants[33]] = (byte)constants[43];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[34];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[36];
      // Every text field uses maximum size constants[16], which is 114 ^ 123 = 9 characters, and
      // constraint constants[6], which is 2 (TextField.NUMERIC). Nine numeric characters cannot go
      // past the int range, so commandAction's parseInt fails only on an empty field or a lone
      // minus sign. The starting text must meet the same constraints, or the TextField constructor
      // throws IllegalArgumentException and the form is not built.
      this.append(
         xField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(startX), constants[16], constants[6])
      );
      bytes = new byte[constants[41]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[108];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[28];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[132];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[24];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[28];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[31];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[36];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[14];
      bytes[constants[32]] = (byte)constants[4];
      bytes[constants[33]] = (byte)constants[17];
      bytes[constants[1]] = (byte)constants[19];
      bytes[constants[35]] = (byte)constants[43];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[34];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[36];
      // Shows rows; parsed back into rows on OK.
      this.append(
         yField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(rows), constants[16], constants[6])
      );
      bytes = new byte[constants[78]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[101];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[11];
      bytes[constants[9]] = (byte)constants[19];
      bytes[constants[10]] = (byte)constants[131];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[28];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[31];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[34];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[36];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[14];
      bytes[constants[29]] = (byte)constants[4];
      bytes[constants[30]] = (byte)constants[17];
      bytes[constants[32]] = (byte)constants[19];
      bytes[constants[33]] = (byte)constants[43];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[34];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[36];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[65];
      bytes[constants[41]] = (byte)constants[3];
      bytes[constants[42]] = (byte)constants[84];
      bytes[constants[19]] = (byte)constants[19];
      bytes[constants[44]] = (byte)constants[50];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[34];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[28];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[14];
      bytes[constants[53]] = (byte)constants[3];
      bytes[constants[72]] = (byte)constants[51];
      bytes[constants[65]] = (byte)constants[3];
      bytes[constants[69]] = (byte)constants[8];
      bytes[constants[73]] = (byte)constants[3];
      bytes[constants[74]] = (byte)constants[11];
      bytes[constants[70]] = (byte)constants[3];
      bytes[constants[76]] = (byte)constants[69];
      // Shows speed; parsed back into speed on OK.
      this.append(
         stepField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(speed), constants[16], constants[6])
      );
      bytes = new byte[constants[80]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[108];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[28];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[132];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[24];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[14];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[28];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[31];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[34];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[36];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[14];
      bytes[constants[32]] = (byte)constants[4];
      bytes[constants[33]] = (byte)constants[17];
      bytes[constants[1]] = (byte)constants[19];
      bytes[constants[35]] = (byte)constants[43];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[34];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[36];
      bytes[constants[41]] = (byte)constants[3];
      bytes[constants[42]] = (byte)constants[65];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[84];
      bytes[constants[14]] = (byte)constants[19];
      bytes[constants[45]] = (byte)constants[50];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[34];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[28];
      bytes[constants[53]] = (byte)constants[3];
      bytes[constants[72]] = (byte)constants[14];
      bytes[constants[65]] = (byte)constants[3];
      bytes[constants[69]] = (byte)constants[51];
      bytes[constants[73]] = (byte)constants[3];
      bytes[constants[74]] = (byte)constants[8];
      bytes[constants[70]] = (byte)constants[3];
      bytes[constants[76]] = (byte)constants[11];
      bytes[constants[78]] = (byte)constants[3];
      bytes[constants[79]] = (byte)constants[69];
      // Shows depth; parsed back into depth on OK.
      this.append(
         livesField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(depth), constants[16], constants[6])
      );
      bytes = new byte[constants[87]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[105];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[31];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[129];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[24];
      bytes[constants[18]] = (byte)constants[19];
      bytes[constants[20]] = (byte)constants[133];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[129];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[14];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[24];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[60];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[47];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[34];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[36];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[65];
      bytes[constants[41]] = (byte)constants[4];
      bytes[constants[42]] = (byte)constants[17];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[11];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[14];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[24];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[28];
      bytes[constants[53]] = (byte)constants[3];
      bytes[constants[72]] = (byte)constants[54];
      bytes[constants[65]] = (byte)constants[3];
      bytes[constants[69]] = (byte)constants[48];
      bytes[constants[73]] = (byte)constants[3];
      bytes[constants[74]] = (byte)constants[14];
      bytes[constants[70]] = (byte)constants[3];
      bytes[constants[76]] = (byte)constants[34];
      bytes[constants[78]] = (byte)constants[3];
      bytes[constants[79]] = (byte)constants[28];
      bytes[constants[80]] = (byte)constants[3];
      bytes[constants[81]] = (byte)constants[56];
      bytes[constants[82]] = (byte)constants[3];
      bytes[constants[83]] = (byte)constants[59];
      bytes[constants[85]] = (byte)constants[3];
      bytes[constants[86]] = (byte)constants[69];
      // Shows minValue, which starts from constants[0]; parsed back into minValue on OK.
      this.append(
         widthField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(minValue), constants[16], constants[6])
      );
      // Same size and layout as the label array for widthField; only a few of the first entries
      // differ.
      bytes = new byte[constants[87]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[104];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[28];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[47];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[24];
      bytes[constants[18]] = (byte)constants[19];
      bytes[constants[20]] = (byte)constants[133];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[129];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[14];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[24];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[60];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[47];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[34];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[36];
      bytes[constants[39]] = (byte)constants[3];
      bytes[constants[40]] = (byte)constants[65];
      bytes[constants[41]] = (byte)constants[4];
      bytes[constants[42]] = (byte)constants[17];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[11];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[14];
      bytes[constants[2]] = (byte)constants[3];
      bytes[constants[55]] = (byte)constants[24];
      bytes[constants[57]] = (byte)constants[3];
      bytes[constants[58]] = (byte)constants[28];
      bytes[constants[53]] = (byte)constants[3];
      bytes[constants[72]] = (byte)constants[54];
      bytes[constants[65]] = (byte)constants[3];
      bytes[constants[69]] = (byte)constants[48];
      bytes[constants[73]] = (byte)constants[3];
      bytes[constants[74]] = (byte)constants[14];
      bytes[constants[70]] = (byte)constants[3];
      bytes[constants[76]] = (byte)constants[34];
      bytes[constants[78]] = (byte)constants[3];
      bytes[constants[79]] = (byte)constants[28];
      bytes[constants[80]] = (byte)constants[3];
      bytes[constants[81]] = (byte)constants[56];
      bytes[constants[82]] = (byte)constants[3];
      bytes[constants[83]] = (byte)constants[59];
      bytes[constants[85]] = (byte)constants[3];
      bytes[constants[86]] = (byte)constants[69];
      // Shows maxValue. On OK it is the last field parsed and is assigned straight from the parse.
      this.append(
         heightField = new TextField(StringCodec.decodeBytePairs(bytes), String.valueOf(maxValue), constants[16], constants[6])
      );
      bytes = new byte[constants[15]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[112];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[31];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[126];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[54];
      // constants[9] is 4 and constants[3] is 0, so this is a MIDP Command of type OK with
      // priority 0. commandAction recognises it by reference through okCommand.
      this.addCommand(
         okCommand = new Command(StringCodec.decodeBytePairs(bytes), constants[9], constants[3])
      );
      bytes = new byte[constants[22]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[5];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[31];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[34];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[77];
      bytes[constants[15]] = (byte)constants[3];
      bytes[constants[16]] = (byte)constants[54];
      bytes[constants[18]] = (byte)constants[3];
      bytes[constants[20]] = (byte)constants[84];
      // constants[13] is 24 ^ 31 = 7, which MIDP defines as Command.EXIT, with priority 0. It is
      // not kept in a field, so commandAction treats it like any non-OK command: the form is left
      // for MenuScreen without saving anything.
      this.addCommand(
         new Command(StringCodec.decodeBytePairs(bytes), constants[13], constants[3])
      );
      // Without this registration neither command would reach commandAction.
      this.setCommandListener(this);
      // Flags are copied in after the group is appended. The index-to-flag mapping here must match
      // the isSelected reads in commandAction, or a save would move values between flags.
      optionGroup.setSelectedIndex(constants[3], vibrateEnabled);
      optionGroup.setSelectedIndex(constants[4], musicEnabled);
      optionGroup.setSelectedIndex(constants[6], soundEnabled);
      optionGroup.setSelectedIndex(constants[7], autoConnect);
      optionGroup.setSelectedIndex(constants[9], notifyEnabled);
   }

   // Encoded form title; built before the superclass constructor runs.
   private static byte[] titleBytes() {
      // The size and every position come from the table, so the title cannot be built after clears
      // until cinitclone runs again.
      byte[] bytes = new byte[constants[2]];
      bytes[constants[3]] = (byte)constants[3];
      bytes[constants[4]] = (byte)constants[5];
      bytes[constants[6]] = (byte)constants[3];
      bytes[constants[7]] = (byte)constants[8];
      bytes[constants[9]] = (byte)constants[3];
      bytes[constants[10]] = (byte)constants[11];
      bytes[constants[12]] = (byte)constants[3];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[4];
      bytes[constants[16]] = (byte)constants[17];
      bytes[constants[18]] = (byte)constants[19];
      bytes[constants[20]] = (byte)constants[21];
      bytes[constants[22]] = (byte)constants[3];
      bytes[constants[23]] = (byte)constants[24];
      bytes[constants[25]] = (byte)constants[3];
      bytes[constants[26]] = (byte)constants[14];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[17]] = (byte)constants[28];
      bytes[constants[29]] = (byte)constants[3];
      bytes[constants[30]] = (byte)constants[31];
      bytes[constants[32]] = (byte)constants[3];
      bytes[constants[33]] = (byte)constants[34];
      bytes[constants[1]] = (byte)constants[3];
      bytes[constants[35]] = (byte)constants[36];
      bytes[constants[37]] = (byte)constants[3];
      bytes[constants[38]] = (byte)constants[14];
      bytes[constants[39]] = (byte)constants[4];
      bytes[constants[40]] = (byte)constants[17];
      bytes[constants[41]] = (byte)constants[19];
      bytes[constants[42]] = (byte)constants[43];
      bytes[constants[19]] = (byte)constants[3];
      bytes[constants[44]] = (byte)constants[34];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[45]] = (byte)constants[36];
      // A new array is built on each call and no static other than the table is touched.
      return bytes;
   }

   /**
    * Makes this form the current screen of the display owned by AppMidlet.instance. The fields
    * keep the values set when the form was built, so statics changed since then are not shown
    * until a new form is built.
    */
   public void show() {
      Display.getDisplay(AppMidlet.instance).setCurrent(this);
   }

   /**
    * For OK it parses the six fields, copies them and the five flags into the statics, saves a
    * text record, sends a token string when allowed, and logs a message. Every path, including a
    * parse failure and the non-OK command, ends by showing MenuScreen.instance.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Reference comparison: only the exact Command object in okCommand counts, so another
      // Command with the same label would not trigger a save.
      if (same(command, okCommand)) {
         try {
            // Every field is parsed before any static is assigned. If a field is empty or not a
            // number, the values keep their old ones, and the flags, the stored record, the send
            // and the log are all skipped.
            int x = Integer.parseInt(xField.getString());
            int y = Integer.parseInt(yField.getString());
            int step = Integer.parseInt(stepField.getString());
            int lives = Integer.parseInt(livesField.getString());
            int width = Integer.parseInt(widthField.getString());
            maxValue = Integer.parseInt(heightField.getString());
            startX = x;
            rows = y;
            speed = step;
            depth = lives;
            minValue = width;
            // Slots 0 to 4 map to the same flags as in the constructor. Flags are read only at OK
            // time, so ticking or clearing an option has no effect until the form is saved.
            vibrateEnabled = optionGroup.isSelected(constants[3]);
            musicEnabled = optionGroup.isSelected(constants[4]);
            soundEnabled = optionGroup.isSelected(constants[6]);
            autoConnect = optionGroup.isSelected(constants[7]);
            notifyEnabled = optionGroup.isSelected(constants[9]);
            // The storage key is built from byte pairs like the labels. The prefix of the token
            // string below repeats these same pairs and adds one more pair.
            byte[] bytes = new byte[constants[1]];
            bytes[constants[3]] = (byte)constants[3];
            bytes[constants[4]] = (byte)constants[112];
            bytes[constants[6]] = (byte)constants[3];
            bytes[constants[7]] = (byte)constants[54];
            bytes[constants[9]] = (byte)constants[3];
            bytes[constants[10]] = (byte)constants[24];
            bytes[constants[12]] = (byte)constants[3];
            bytes[constants[13]] = (byte)constants[24];
            bytes[constants[15]] = (byte)constants[3];
            bytes[constants[16]] = (byte)constants[11];
            bytes[constants[18]] = (byte)constants[3];
            bytes[constants[20]] = (byte)constants[34];
            bytes[constants[22]] = (byte)constants[3];
            bytes[constants[23]] = (byte)constants[36];
            bytes[constants[25]] = (byte)constants[3];
            bytes[constants[26]] = (byte)constants[5];
            bytes[constants[27]] = (byte)constants[3];
            bytes[constants[17]] = (byte)constants[31];
            bytes[constants[29]] = (byte)constants[3];
            bytes[constants[30]] = (byte)constants[126];
            bytes[constants[32]] = (byte)constants[3];
            bytes[constants[33]] = (byte)constants[54];
            String key = StringCodec.decodeBytePairs(bytes);
            // Record layout: the eleven settings in a fixed order, startX, rows, speed, depth,
            // minValue, maxValue, vibrateEnabled, musicEnabled, soundEnabled, autoConnect and
            // notifyEnabled. Each value after the first follows one decoded separator.
            // StringBuilder appends the booleans as the words true or false, so startX 3 and rows
            // 4 begin the record as 3, separator, 4.
            StringBuilder builder = new StringBuilder(String.valueOf(startX));
            // The separator is rebuilt before each append from the same two entries, so all ten
            // separators in the record are identical.
            byte[] separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(rows);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(speed);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(depth);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(minValue);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(maxValue);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(vibrateEnabled);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(musicEnabled);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(soundEnabled);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            builder.append(StringCodec.decodeBytePairs(separator)).append(autoConnect);
            separator = new byte[constants[6]];
            separator[constants[3]] = (byte)constants[3];
            separator[constants[4]] = (byte)constants[91];
            // The record is written after the statics were assigned, so it holds the new values.
            // The order of this chain is the stored layout; reordering it changes how the text
            // under this key is arranged.
            Storage.saveText(key, String.valueOf(builder.append(StringCodec.decodeBytePairs(separator)).append(notifyEnabled)));
            // Both tests must pass: AppState.isActive() and the autoConnect flag just read from
            // the form. Otherwise nothing is sent, but the record above has already been saved.
            if (isTrue(AppState.isActive() ? 1 : 0) && isTrue(autoConnect ? 1 : 0)) {
               // The sender is fetched through getInstance on each save rather than kept in a
               // field.
               TokenSender sender = TokenSender.getInstance();
               bytes = new byte[constants[37]];
               bytes[constants[3]] = (byte)constants[3];
               bytes[constants[4]] = (byte)constants[112];
               bytes[constants[6]] = (byte)constants[3];
               bytes[constants[7]] = (byte)constants[54];
               bytes[constants[9]] = (byte)constants[3];
               bytes[constants[10]] = (byte)constants[24];
               bytes[constants[12]] = (byte)constants[3];
               bytes[constants[13]] = (byte)constants[24];
               bytes[constants[15]] = (byte)constants[3];
               bytes[constants[16]] = (byte)constants[11];
               bytes[constants[18]] = (byte)constants[3];
               bytes[constants[20]] = (byte)constants[34];
               bytes[constants[22]] = (byte)constants[3];
               bytes[constants[23]] = (byte)constants[36];
               bytes[constants[25]] = (byte)constants[3];
               bytes[constants[26]] = (byte)constants[5];
               bytes[constants[27]] = (byte)constants[3];
               bytes[constants[17]] = (byte)constants[31];
               bytes[constants[29]] = (byte)constants[3];
               bytes[constants[30]] = (byte)constants[126];
               bytes[constants[32]] = (byte)constants[3];
               bytes[constants[33]] = (byte)constants[54];
               bytes[constants[1]] = (byte)constants[3];
               bytes[constants[35]] = (byte)constants[14];
               // The token string is the decoded prefix followed directly by startX, then the
               // other ten settings in the same order as the stored record. They are joined by a
               // different separator, built from constants[14] instead of constants[91].
               StringBuilder tokenBuilder = new StringBuilder(StringCodec.decodeBytePairs(bytes)).append(startX);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(rows);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(speed);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(depth);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(minValue);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(maxValue);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(vibrateEnabled);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(musicEnabled);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(soundEnabled);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(autoConnect);
               separator = new byte[constants[6]];
               separator[constants[3]] = (byte)constants[3];
               separator[constants[4]] = (byte)constants[14];
               // The whole string is handed to sendTokenString in one call, only after all eleven
               // values have been appended.
               sender.sendTokenString(String.valueOf(tokenBuilder.append(StringCodec.decodeBytePairs(separator)).append(notifyEnabled)));
            }

            // Logged after every successful save, whether or not the token was sent.
            bytes = new byte[constants[70]];
            bytes[constants[3]] = (byte)constants[3];
            bytes[constants[4]] = (byte)constants[49];
            bytes[constants[6]] = (byte)constants[4];
            bytes[constants[7]] = (byte)constants[63];
            bytes[constants[9]] = (byte)constants[3];
            bytes[constants[10]] = (byte)constants[47];
            bytes[constants[12]] = (byte)constants[3];
            bytes[constants[13]] = (byte)constants[14];
            bytes[constants[15]] = (byte)constants[3];
            bytes[constants[16]] = (byte)constants[77];
            bytes[constants[18]] = (byte)constants[3];
            bytes[constants[20]] = (byte)constants[8];
            bytes[constants[22]] = (byte)constants[3];
            bytes[constants[23]] = (byte)constants[11];
            bytes[constants[25]] = (byte)constants[3];
            bytes[constants[26]] = (byte)constants[14];
            bytes[constants[27]] = (byte)constants[4];
            bytes[constants[17]] = (byte)constants[17];
            bytes[constants[29]] = (byte)constants[19];
            bytes[constants[30]] = (byte)constants[21];
            bytes[constants[32]] = (byte)constants[3];
            bytes[constants[33]] = (byte)constants[24];
            bytes[constants[1]] = (byte)constants[3];
            bytes[constants[35]] = (byte)constants[14];
            bytes[constants[37]] = (byte)constants[3];
            bytes[constants[38]] = (byte)constants[24];
            bytes[constants[39]] = (byte)constants[3];
            bytes[constants[40]] = (byte)constants[28];
            bytes[constants[41]] = (byte)constants[3];
            bytes[constants[42]] = (byte)constants[8];
            bytes[constants[19]] = (byte)constants[3];
            bytes[constants[44]] = (byte)constants[34];
            bytes[constants[14]] = (byte)constants[3];
            bytes[constants[45]] = (byte)constants[28];
            bytes[constants[2]] = (byte)constants[3];
            bytes[constants[55]] = (byte)constants[14];
            bytes[constants[57]] = (byte)constants[3];
            bytes[constants[58]] = (byte)constants[77];
            bytes[constants[53]] = (byte)constants[3];
            bytes[constants[72]] = (byte)constants[134];
            bytes[constants[65]] = (byte)constants[3];
            bytes[constants[69]] = (byte)constants[34];
            bytes[constants[73]] = (byte)constants[3];
            bytes[constants[74]] = (byte)constants[36];
            TextUtil.logMessage(StringCodec.decodeBytePairs(bytes));
         } catch (NumberFormatException e) {
            // A parse failure leaves the form the same way a success does, by showing
            // MenuScreen.instance. The return only skips the shared line below, which would show
            // the same screen.
            Display.getDisplay(AppMidlet.instance).setCurrent(MenuScreen.instance);
            return;
         }
      }

      // Reached after a successful save and for any command other than OK.
      Display.getDisplay(AppMidlet.instance).setCurrent(MenuScreen.instance);
   }

   // Repeats the exchange with the server until the received data has been loaded.
   public static void runClient() {
      // The outer catch of Throwable hands everything to rethrow$, which throws it again
      // unchanged. Exceptions are all handled inside the loop, so only Errors and other
      // non-Exception throwables leave the method.
      try {
         // Runs while connected is true. The only assignment in the loop sets it to constants[3],
         // which is 0, and only after a full successful load. Every failed pass leaves it true, so
         // the loop tries again.
         while (!isFalse(connected ? 1 : 0)) {
            try {
               // Until a handshake has been sent, each pass starts by showing the default screen.
               if (isFalse(pending ? 1 : 0)) {
                  ScreenManager.showDefault();
               }

               // Each pass waits 3120 milliseconds before connecting, the first pass included. An
               // InterruptedException from this sleep is caught by the outermost Exception
               // handler, and the loop simply goes on to its next check.
               Thread.sleep(3120L);
               byte[] bytes = new byte[constants[19]];
               bytes[constants[3]] = (byte)constants[3];
               bytes[constants[4]] = (byte)constants[81];
               bytes[constants[6]] = (byte)constants[3];
               bytes[constants[7]] = (byte)constants[82];
               bytes[constants[9]] = (byte)constants[3];
               bytes[constants[10]] = (byte)constants[83];
               bytes[constants[12]] = (byte)constants[3];
               bytes[constants[13]] = (byte)constants[78];
               bytes[constants[15]] = (byte)constants[3];
               bytes[constants[16]] = (byte)constants[86];
               bytes[constants[18]] = (byte)constants[3];
               bytes[constants[20]] = (byte)constants[87];
               bytes[constants[22]] = (byte)constants[3];
               bytes[constants[23]] = (byte)constants[88];
               bytes[constants[25]] = (byte)constants[3];
               bytes[constants[26]] = (byte)constants[78];
               bytes[constants[27]] = (byte)constants[3];
               bytes[constants[17]] = (byte)constants[88];
               bytes[constants[29]] = (byte)constants[3];
               bytes[constants[30]] = (byte)constants[89];
               bytes[constants[32]] = (byte)constants[3];
               bytes[constants[33]] = (byte)constants[67];
               bytes[constants[1]] = (byte)constants[3];
               bytes[constants[35]] = (byte)constants[78];
               bytes[constants[37]] = (byte)constants[3];
               bytes[constants[38]] = (byte)constants[82];
               bytes[constants[39]] = (byte)constants[3];
               bytes[constants[40]] = (byte)constants[83];
               bytes[constants[41]] = (byte)constants[3];
               bytes[constants[42]] = (byte)constants[81];
               // Host and port are rebuilt on every pass; the port comes from constants[135].
               String host = StringCodec.decodeBytePairs(bytes);
               int port = constants[135];

               try {
                  // primary records the first throwable from the exchange, so a later throwable
                  // from the close can be attached to it as suppressed, the same pattern that
                  // try-with-resources uses.
                  Throwable primary = null;

                  try {
                     // If openSocket throws, the catch further down sees primary still null, so
                     // that throwable becomes primary and is rethrown.
                     Socket socket = Network.openSocket(host, port);
                     // The labeled block lets a failed entry parse leave early with break
                     // exchange. That skips the rest of the block but still reaches the socket
                     // close after it.
                     exchange: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // constants[4] is 1, so autoFlush is on and println sends the handshake
                           // at once, before readLine below waits for the reply. Without the flush
                           // the line could stay in the buffer while the reader blocks.
                           PrintWriter writer = new PrintWriter(
                              new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0
                           );
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The handshake is written only while greeted is false, so after one
                           // matching status later connections go straight to reading the status
                           // line.
                           if (isFalse(greeted ? 1 : 0)) {
                              writer.println(Protocol.handshake);
                              // constants[4] != 0 is true, so pending becomes true once a
                              // handshake has been written, and later passes stop calling
                              // showDefault.
                              pending = constants[4] != 0;
                           }

                           // The reply's first line is trimmed and compared exactly, case
                           // included, with a decoded string. Any other value sets greeted to
                           // false, so the next pass sends the handshake again.
                           String status = reader.readLine().trim();
                           bytes = new byte[constants[6]];
                           bytes[constants[3]] = (byte)constants[3];
                           bytes[constants[4]] = (byte)constants[81];
                           greeted = status.equals(StringCodec.decodeBytePairs(bytes));
                           // With a matching status the reply is read in a fixed line order:
                           // header, a decimal line count, that many body lines, footer, an
                           // entry-list line and an item-list line.
                           if (isTrue(greeted ? 1 : 0)) {
                              String header = reader.readLine();
                              // A missing or non-numeric count makes parseInt throw
                              // NumberFormatException. That happens outside the entry-parse try,
                              // so it closes the socket and reaches the pass's general Exception
                              // handler.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();

                              // Reads exactly lineCount lines; with a count of 0 or less the body
                              // stays empty. Each line, the last included, gets a separator after
                              // it, so lines a, b and c give a, separator, b, separator, c,
                              // separator.
                              for (int line = constants[3]; !isAtLeast(line, lineCount); line++) {
                                 byte[] separator = new byte[constants[6]];
                                 separator[constants[3]] = (byte)constants[3];
                                 separator[constants[4]] = (byte)constants[18];
                                 body.append(reader.readLine()).append(StringCodec.decodeBytePairs(separator));
                              }

                              String footer = reader.readLine();
                              // Header, body and footer are added as three separate elements of
                              // Inbox.messages, in that order. This happens before the lists are
                              // parsed, so the elements stay even if the entry parse below fails.
                              Inbox.messages.addElement(header);
                              Inbox.messages.addElement(body.toString());
                              Inbox.messages.addElement(footer);
                              String entryList = reader.readLine();
                              String itemList = reader.readLine();
                              bytes = new byte[constants[6]];
                              bytes[constants[3]] = (byte)constants[3];
                              bytes[constants[4]] = (byte)constants[70];
                              // Items are split on a decoded separator made from one pair. Each
                              // piece is trimmed and appended to messages, which keeps growing
                              // across passes.
                              String[] items = TextUtil.split(itemList, StringCodec.decodeBytePairs(bytes));

                              for (int item = constants[3]; !isAtLeast(item, items.length); item++) {
                                 messages.addElement(items[item].trim());
                              }

                              // The overlay is cleared as soon as both list lines have been read,
                              // before the entries are parsed.
                              ScreenManager.overlay = null;

                              try {
                                 bytes = new byte[constants[6]];
                                 bytes[constants[3]] = (byte)constants[3];
                                 bytes[constants[4]] = (byte)constants[70];
                                 // entryList is split on the same separator as itemList, since
                                 // both arrays are built from constants[70].
                                 String[] entries = TextUtil.split(entryList, StringCodec.decodeBytePairs(bytes));
                                 // The five AppMidlet arrays are filled first and replace the old
                                 // ones only once every entry has parsed. If an entry fails, the
                                 // old ones stay and connected stays true, so the next pass loads
                                 // everything again.
                                 String[] newNames = new String[entries.length];
                                 String[] newLabels = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newFlags = new byte[entries.length];
                                 int[] newOffsets = new int[entries.length];

                                 // Each entry is trimmed and split again on a second separator.
                                 // Fields 0 and 1 are taken as text, field 2 must parse as a short
                                 // and field 3 as a byte. With fewer than four fields an
                                 // ArrayIndexOutOfBoundsException is thrown, and an out-of-range
                                 // number throws NumberFormatException; both land in the catch
                                 // below.
                                 for (int entryIndex = constants[3]; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                    String entry = entries[entryIndex].trim();
                                    bytes = new byte[constants[6]];
                                    bytes[constants[3]] = (byte)constants[3];
                                    bytes[constants[4]] = (byte)constants[90];
                                    String[] fields = TextUtil.split(entry, StringCodec.decodeBytePairs(bytes));
                                    newNames[entryIndex] = fields[constants[3]];
                                    newLabels[entryIndex] = fields[constants[4]];
                                    newSizes[entryIndex] = Short.parseShort(fields[constants[6]]);
                                    newFlags[entryIndex] = Byte.parseByte(fields[constants[7]]);
                                    // The offset stored for each entry is its position in the
                                    // list, so the third entry gets offset 2.
                                    newOffsets[entryIndex] = entryIndex;
                                 }
                                 // Each new array has one slot per entry at the same index, so the
                                 // five arrays stay aligned. They are assigned one after another.
                                 AppMidlet.names = newNames;
                                 AppMidlet.labels = newLabels;
                                 AppMidlet.sizes = newSizes;
                                 AppMidlet.flags = newFlags;
                                 AppMidlet.offsets = newOffsets;

                                 // Once the new arrays are in place, the index is saved, stores
                                 // are cleared, screens are set up again and resources are
                                 // reloaded, in that order. An exception from any of these also
                                 // lands in the catch below, after the arrays have been replaced,
                                 // and connected then stays true.
                                 AppMidlet.saveIndex();
                                 Storage.clearStores();
                                 ScreenManager.initScreens();
                                 ScreenManager.resourceLoader.reload();
                                 // Reached only when everything above succeeded. constants[3] is
                                 // 0, so this ends the loop once the socket has been closed.
                                 connected = constants[3] != 0;
                              } catch (Exception e) {
                                 // Shows a decoded status message and leaves the exchange block
                                 // through the label. The socket is still closed below, and
                                 // because connected is still true the loop tries again.
                                 bytes = new byte[constants[82]];
                                 bytes[constants[3]] = (byte)constants[3];
                                 bytes[constants[4]] = (byte)constants[49];
                                 bytes[constants[6]] = (byte)constants[19];
                                 bytes[constants[7]] = (byte)constants[136];
                                 bytes[constants[9]] = (byte)constants[3];
                                 bytes[constants[10]] = (byte)constants[11];
                                 bytes[constants[12]] = (byte)constants[3];
                                 bytes[constants[13]] = (byte)constants[14];
                                 bytes[constants[15]] = (byte)constants[3];
                                 bytes[constants[16]] = (byte)constants[84];
                                 bytes[constants[18]] = (byte)constants[3];
                                 bytes[constants[20]] = (byte)constants[48];
                                 bytes[constants[22]] = (byte)constants[3];
                                 bytes[constants[23]] = (byte)constants[31];
                                 bytes[constants[25]] = (byte)constants[3];
                                 bytes[constants[26]] = (byte)constants[52];
                                 bytes[constants[27]] = (byte)constants[3];
                                 bytes[constants[17]] = (byte)constants[14];
                                 bytes[constants[29]] = (byte)constants[3];
                                 bytes[constants[30]] = (byte)constants[52];
                                 bytes[constants[32]] = (byte)constants[3];
                                 bytes[constants[33]] = (byte)constants[31];
                                 bytes[constants[1]] = (byte)constants[3];
                                 bytes[constants[35]] = (byte)constants[34];
                                 bytes[constants[37]] = (byte)constants[3];
                                 bytes[constants[38]] = (byte)constants[28];
                                 bytes[constants[39]] = (byte)constants[3];
                                 bytes[constants[40]] = (byte)constants[14];
                                 bytes[constants[41]] = (byte)constants[3];
                                 bytes[constants[42]] = (byte)constants[137];
                                 bytes[constants[19]] = (byte)constants[3];
                                 bytes[constants[44]] = (byte)constants[138];
                                 bytes[constants[14]] = (byte)constants[3];
                                 bytes[constants[45]] = (byte)constants[77];
                                 bytes[constants[2]] = (byte)constants[3];
                                 bytes[constants[55]] = (byte)constants[28];
                                 bytes[constants[57]] = (byte)constants[3];
                                 bytes[constants[58]] = (byte)constants[14];
                                 bytes[constants[53]] = (byte)constants[3];
                                 bytes[constants[72]] = (byte)constants[137];
                                 bytes[constants[65]] = (byte)constants[3];
                                 bytes[constants[69]] = (byte)constants[54];
                                 bytes[constants[73]] = (byte)constants[3];
                                 bytes[constants[74]] = (byte)constants[60];
                                 bytes[constants[70]] = (byte)constants[3];
                                 bytes[constants[76]] = (byte)constants[126];
                                 bytes[constants[78]] = (byte)constants[3];
                                 bytes[constants[79]] = (byte)constants[54];
                                 bytes[constants[80]] = (byte)constants[3];
                                 bytes[constants[81]] = (byte)constants[60];
                                 ScreenManager.showStatus(StringCodec.decodeBytePairs(bytes));
                                 break exchange;
                              }
                           } else {
                              // With a non-matching status, the server's next line is shown as
                              // status text unchanged. The socket is then closed and the loop
                              // tries again.
                              ScreenManager.showStatus(reader.readLine());
                           }
                        } catch (Throwable t) {
                           // Any throwable from the exchange closes the socket here and is passed
                           // to the handler below as primary.
                           primary = t;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw primary;
                        }
                     }

                     // Normal exit, also reached after break exchange: the socket is closed here,
                     // and continue starts the next pass, which checks connected again.
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                     continue;
                  } catch (Throwable t) {
                     // The first throwable seen becomes primary, and a later, different one is
                     // added to it as suppressed. The notSame check is needed because the inner
                     // handler rethrows primary itself, and Throwable.addSuppressed throws
                     // IllegalArgumentException when given its own receiver.
                     if (isNull(primary)) {
                        primary = t;
                     } else if (notSame(primary, t)) {
                        primary.addSuppressed(t);
                     }
                     throw primary;
                  }
               } catch (Exception e) {
                  // Any Exception from connecting, the exchange or the close is printed and a
                  // decoded failure message is shown. The loop then continues because connected is
                  // still true.
                  e.printStackTrace();
                  bytes = new byte[constants[89]];
                  bytes[constants[3]] = (byte)constants[3];
                  bytes[constants[4]] = (byte)constants[104];
                  bytes[constants[6]] = (byte)constants[3];
                  bytes[constants[7]] = (byte)constants[28];
                  bytes[constants[9]] = (byte)constants[3];
                  bytes[constants[10]] = (byte)constants[134];
                  bytes[constants[12]] = (byte)constants[3];
                  bytes[constants[13]] = (byte)constants[34];
                  bytes[constants[15]] = (byte)constants[3];
                  bytes[constants[16]] = (byte)constants[36];
                  bytes[constants[18]] = (byte)constants[3];
                  bytes[constants[20]] = (byte)constants[14];
                  bytes[constants[22]] = (byte)constants[3];
                  bytes[constants[23]] = (byte)constants[24];
                  bytes[constants[25]] = (byte)constants[3];
                  bytes[constants[26]] = (byte)constants[28];
                  bytes[constants[27]] = (byte)constants[19];
                  bytes[constants[17]] = (byte)constants[139];
                  bytes[constants[29]] = (byte)constants[3];
                  bytes[constants[30]] = (byte)constants[14];
                  bytes[constants[32]] = (byte)constants[3];
                  bytes[constants[33]] = (byte)constants[71];
                  bytes[constants[1]] = (byte)constants[19];
                  bytes[constants[35]] = (byte)constants[140];
                  bytes[constants[37]] = (byte)constants[3];
                  bytes[constants[38]] = (byte)constants[24];
                  bytes[constants[39]] = (byte)constants[3];
                  bytes[constants[40]] = (byte)constants[14];
                  bytes[constants[41]] = (byte)constants[3];
                  bytes[constants[42]] = (byte)constants[34];
                  bytes[constants[19]] = (byte)constants[19];
                  bytes[constants[44]] = (byte)constants[141];
                  bytes[constants[14]] = (byte)constants[3];
                  bytes[constants[45]] = (byte)constants[11];
                  bytes[constants[2]] = (byte)constants[3];
                  bytes[constants[55]] = (byte)constants[14];
                  bytes[constants[57]] = (byte)constants[3];
                  bytes[constants[58]] = (byte)constants[24];
                  bytes[constants[53]] = (byte)constants[19];
                  bytes[constants[72]] = (byte)constants[142];
                  bytes[constants[65]] = (byte)constants[3];
                  bytes[constants[69]] = (byte)constants[11];
                  bytes[constants[73]] = (byte)constants[3];
                  bytes[constants[74]] = (byte)constants[14];
                  bytes[constants[70]] = (byte)constants[3];
                  bytes[constants[76]] = (byte)constants[137];
                  bytes[constants[78]] = (byte)constants[3];
                  bytes[constants[79]] = (byte)constants[54];
                  bytes[constants[80]] = (byte)constants[3];
                  bytes[constants[81]] = (byte)constants[60];
                  bytes[constants[82]] = (byte)constants[3];
                  bytes[constants[83]] = (byte)constants[126];
                  bytes[constants[85]] = (byte)constants[3];
                  bytes[constants[86]] = (byte)constants[54];
                  bytes[constants[87]] = (byte)constants[3];
                  bytes[constants[88]] = (byte)constants[60];
                  ScreenManager.showStatus(StringCodec.decodeBytePairs(bytes));
               }
            } catch (Exception e) {
               // retried on the next pass
               continue;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Values used as array indices and as encoded characters.
   private static void initConstants() {
      // A new table is allocated on each call rather than refilling the old one. Every entry is a
      // constant integer expression, so repeated calls give the same values.
      constants = new int[143];
      constants[0] = (1 << (1 << 1) ^ (0x83 ^ 0x8e)) << 3;
      constants[1] = (62 + 176 - 179 + 130 ^ (0x75 ^ 0x2e) << 1) << 1;
      constants[2] = (0xcc ^ 0xa7 ^ (0xae ^ 0x93) << 1) << 1;
      // Works out to 0. The left side is 0x67 ^ 0x78 = 0x1f; the right side is (189 ^ 162) ^ -1,
      // the bitwise complement of 31, so the AND clears every bit.
      constants[3] = (0x54 ^ 0x33 ^ (0xb9 ^ 0xb6) << 3)
            & (80 + 158 - 95 + 46 ^ (0x46 ^ 0x17) << 1 ^ -1);
      // Entries 4, 6, 7 and 9 are the plain values 1, 2, 3 and 4. They serve as the second to
      // fifth choice slots and as the low positions in each byte array.
      constants[4] = 1;
      constants[5] = 0x83 ^ 0xc0;
      constants[6] = 1 << 1;
      constants[7] = 3;
      constants[8] = -(0x47 ^ 0x67);
      constants[9] = 1 << (1 << 1);
      constants[10] = 0x98 ^ 0x9d;
      constants[11] = 0x18 ^ 0x71;
      constants[12] = 3 << 1;
      constants[13] = 3 << 3 ^ (0xbf ^ 0xa0);
      constants[14] = 1 << ((0x58 ^ 0x17) << 1 ^ 142 + 40 - 176 + 149);
      constants[15] = 1 << 3;
      constants[16] = (0x5d ^ 0x64) << 1 ^ (0xdf ^ 0xa4);
      constants[17] = (0x19 ^ 0x5e) << 1 ^ 36 + 105 - 22 + 40;
      constants[18] = ((0x4f ^ 0x5e) << (1 << 1) ^ (0x55 ^ 0x14)) << 1;
      constants[19] = ((0x3e ^ 0x27) << (1 << 1) ^ (0xee ^ 0x85)) << 1;
      constants[20] = 0x1f ^ 0x14;
      constants[21] = -(0 ^ 0x49);
      constants[22] = 3 << (1 << 1);
      constants[23] = 0x98 ^ 0x95;
      constants[24] = (0x58 ^ 0x45) << (1 << 1);
      constants[25] = (0x5f ^ 0x58) << 1;
      constants[26] = (8 ^ 1) << (1 << (1 << 1)) ^ 117 + 99 - 201 + 144;
      constants[27] = 1 << (1 << (1 << 1));
      constants[28] = (0x5f ^ 0x52) << 3;
      constants[29] = (147 + 81 - 176 + 115 ^ (0xe7 ^ 0xb0) << 1) << 1;
      constants[30] = 3 ^ 0x10;
      constants[31] = 0x6c ^ 0xd;
      constants[32] = (0x57 ^ 0x52) << (1 << 1);
      constants[33] = 0x94 ^ 0x81;
      constants[34] = ((0x76 ^ 0x25) << 1 ^ 77 + 12 - 13 + 69) << 1;
      constants[35] = 0x93 ^ 0x84;
      constants[36] = 0xf1 ^ 0x96;
      constants[37] = 3 << 3;
      constants[38] = 8 ^ 0x11;
      constants[39] = ((0x6c ^ 0xb) << 1 ^ 63 + 82 - 32 + 82) << 1;
      constants[40] = 0xdd ^ 0xc6;
      constants[41] = (1 ^ 6) << (1 << 1);
      constants[42] = 38 + 15 - -81 + 55 ^ (0x92 ^ 0x97) << (0xbe ^ 0xbb);
      constants[43] = -((0x4f ^ 0x4a) << (0xd ^ 8) ^ 43 + 99 - 125 + 118);
      constants[44] = (0x7a ^ 0x7d) << 3 ^ (0x92 ^ 0xb5);
      constants[45] = 42 + 95 - 39 + 77 ^ (0x86 ^ 0xc1) << 1;
      constants[46] = 0x4b ^ 0xa;
      constants[47] = 3 << (3 << 1) ^ 42 + 50 - -20 + 69;
      constants[48] = 79 + 215 - 187 + 124 ^ (0x5d ^ 0x4c) << 3;
      constants[49] = (0xd4 ^ 0xb1 ^ (9 ^ 0x32) << 1) << (1 << 1);
      constants[50] = -(139 + 57 - 21 + 12 ^ (0x78 ^ 0x39) << 1);
      constants[51] = (0x51 ^ 0x60) << 1;
      constants[52] = (0x52 ^ 0x4b) << (1 << 1);
      constants[53] = (0x80 ^ 0x93) << 1;
      constants[54] = 0x3e ^ 0x5b;
      constants[55] = 8 ^ 0x25 ^ (0x63 ^ 0x64) << 1;
      constants[56] = -(0x68 ^ 0x65);
      constants[57] = (1 + 127 - 108 + 163 ^ (0x66 ^ 0x39) << 1) << (1 << 1);
      constants[58] = (0x76 ^ 0x51) << (1 << 1) ^ 15 + 116 - 100 + 154;
      constants[59] = 0xf6 ^ 0x9b;
      constants[60] = (0x18 ^ 0x21) << 1;
      constants[61] = -(0x28 ^ 0x73);
      constants[62] = (0x1d ^ 2) << 3 ^ 95 + 17 - -11 + 6;
      constants[63] = -(0x28 ^ 0x78);
      constants[64] = -((0x14 ^ 0x65) << 1 ^ 59 + 173 - 76 + 33);
      constants[65] = (0x58 ^ 0x5d) << 3;
      constants[66] = (0x76 ^ 0x67) << (1 << 1);
      constants[67] = 7 ^ 0x3e;
      constants[68] = (0xb ^ 4) << 3;
      constants[69] = 0xf9 ^ 0x94 ^ (0x8e ^ 0x9f) << (1 << 1);
      constants[70] = (0xcc ^ 0xc7) << (1 << 1);
      constants[71] = (0xa9 ^ 0xa6) << 1 ^ (0x57 ^ 0x22);
      constants[72] = 0x6d ^ 0x46 ^ 3 << (1 << 1);
      constants[73] = (0x52 ^ 0x47) << 1;
      constants[74] = 9 ^ 0x22;
      constants[75] = -(167 + 131 - 231 + 116 ^ (0x2e ^ 7) << (1 << 1));
      constants[76] = 0x2e ^ 0xb ^ 1 << 3;
      constants[77] = 8 ^ 0x6b;
      constants[78] = (115 + 52 - 127 + 91 ^ (0x15 ^ 0x30) << (1 << 1)) << 1;
      constants[79] = 0xdb ^ 0xc4 ^ 3 << (1 << (1 << 1));
      constants[80] = 3 << (1 << (1 << 1));
      constants[81] = (0x7c ^ 0x73) << (1 << (1 << 1)) ^ 40 + 188 - 68 + 33;
      constants[82] = (0x9c ^ 0x85) << 1;
      constants[83] = 0x2d ^ 0x1e;
      constants[84] = (0xe ^ 0x15) << (1 << 1);
      constants[85] = (0x23 ^ 0x2e) << (1 << 1);
      constants[86] = 87 + 115 - 66 + 5 ^ (0xb1 ^ 0xa6) << 3;
      constants[87] = (0x55 ^ 0x4e) << 1;
      constants[88] = 0x31 ^ 6;
      constants[89] = (0xa2 ^ 0xa5) << 3;
      constants[90] = ((0x21 ^ 0x24) << (5 ^ 0) ^ 5 + 184 - 179 + 179) << 1;
      constants[91] = (0xd5 ^ 0xc6) << 1 ^ (0x1e ^ 3);
      constants[92] = (167 + 111 - 152 + 75 ^ (0x44 ^ 0x27) << 1) << (1 << 1);
      constants[93] = 0x53 ^ 0x6e;
      constants[94] = (144 + 132 - 204 + 77 ^ (0x1d ^ 0x58) << 1) << 1;
      constants[95] = 0x26 ^ 0x19;
      constants[96] = 1 << (3 << 1);
      constants[97] = ((0x50 ^ 0x75) << (1 << 1) ^ 103 + 26 - -52 + 0) << 1;
      constants[98] = -(0x97 ^ 0x81);
      constants[99] = 0x6d ^ 0x28;
      constants[100] = (209 + 168 - 238 + 88 ^ 3 << (3 << 1)) << 1;
      constants[101] = 0xea ^ 0xad;
      constants[102] = 0xf0 ^ 0xb9;
      constants[103] = (0x6d ^ 0x48) << 1;
      constants[104] = 0x5d ^ 0x16;
      constants[105] = (0x2d ^ 0x36) << 1 ^ (0x3c ^ 0x47);
      constants[106] = (0xe7 ^ 0xc0) << 1;
      constants[107] = (0x66 ^ 0x23) << 1 ^ 181 + 34 - 18 + 0;
      constants[108] = ((0x16 ^ 0x3b) << 1 ^ (0x47 ^ 0x18)) << (1 << (1 << 1));
      constants[109] = 0x5f ^ 0xe;
      constants[110] = -(0xc9 ^ 0x90);
      constants[111] = ((0x20 ^ 0x29) << (1 << 1) ^ (7 ^ 0xa)) << 1;
      constants[112] = 0xfa ^ 0xa9;
      constants[113] = (3 << 3 ^ (0x14 ^ 0x19)) << (1 << 1);
      constants[114] = 0x45 ^ 0x10;
      constants[115] = (0xbe ^ 0x95) << 1;
      constants[116] = 0x60 ^ 0x37;
      constants[117] = ((0x17 ^ 0x1e) << (1 << (1 << 1)) ^ 97 + 105 - 60 + 13) << 3;
      constants[118] = (0xfa ^ 0x91) << 1 ^ 123 + 84 - 68 + 4;
      constants[119] = (0x24 ^ 9) << 1;
      constants[120] = (0x67 ^ 0x70) << 1 ^ (0x7e ^ 0xb);
      constants[121] = (0x45 ^ 0x3c ^ (0x92 ^ 0xa5) << 1) << (1 << 1);
      constants[122] = 0x38 ^ 0x65;
      constants[123] = (5 ^ 0x2a) << 1;
      constants[124] = 0xe3 ^ 0xbc;
      constants[125] = 3 << (0x45 ^ 0x40);
      constants[126] = (1 << 3 ^ (0xb5 ^ 0x86)) << 1;
      constants[127] = ((0x8d ^ 0x94) << 1 ^ 1) << 1;
      constants[128] = (0x2f ^ 0x1a) << 1;
      constants[129] = (0x7a ^ 0x7d) << (1 << (1 << 1));
      constants[130] = 0xef ^ 0x9e;
      constants[131] = -(0xaa ^ 0x8d ^ 1 << (1 << 1));
      constants[132] = -(0x16 ^ 0x73 ^ (1 ^ 0x62));
      constants[133] = -(0x31 ^ 0x62);
      constants[134] = -(0xe9 ^ 0xba ^ (0x32 ^ 0x6d));
      // Used only as the port argument in runClient.
      constants[135] = 1241 + 647 - -752 + 693 << 1;
      constants[136] = -((0x33 ^ 0x3e) << 3 ^ (0xd4 ^ 0x95));
      constants[137] = 0x7a ^ 9;
      constants[138] = -((0xa ^ 5) << 1 ^ 1);
      constants[139] = -(0x66 ^ 0x5b);
      constants[140] = -((0x1a ^ 5) << 3 ^ 25 + 119 - 136 + 177);
      constants[141] = -(0x65 ^ 0x4a);
      constants[142] = -(0xf ^ 0x2a);
   }

   /**
    * Every loop here uses the form !isAtLeast(i, n), which means i < n.
    */
   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   /**
    * Reference inequality, used only to avoid adding a throwable to itself as suppressed.
    */
   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   /**
    * Reference equality; commandAction uses it to tell okCommand apart from the other command.
    */
   private static boolean same(Object first, Object second) {
      return first == second;
   }

   /**
    * Tests whether primary is still unset in runClient's close handling.
    */
   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers turn booleans into 1 or 0 before calling, so isTrue(x ? 1 : 0) is simply x.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   /**
    * isFalse(x ? 1 : 0) is simply !x; it drives the runClient loop, the showDefault call and the
    * handshake check.
    */
   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * Returns every static to its default: flags false, numbers 0, messages and constants null.
    * Until cinitclone runs again, the constructor and the OK path of commandAction throw
    * NullPointerException at their first table read. runClient returns at once, because connected
    * is now false.
    */
   public static void clears() {
      soundEnabled = false;
      vibrateEnabled = false;
      musicEnabled = false;
      autoConnect = false;
      notifyEnabled = false;
      rows = 0;
      startX = 0;
      depth = 0;
      speed = 0;
      minValue = 0;
      maxValue = 0;
      connected = false;
      greeted = false;
      messages = null;
      pending = false;
      constants = null;
   }

   /**
    * Guards both socket.close calls in runClient.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Throws any Throwable without declaring it: the cast to T is erased, so the original object is
    * thrown unchanged, checked or not. The RuntimeException return type only lets callers write
    * throw rethrow$(t); the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
