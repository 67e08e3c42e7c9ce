/*
 * Shows a settings form of six choice groups and a numeric field, mirrors their values in static
 * fields, and saves them as a 24-byte record that loadSettings reads back in the same order. Every
 * string, including labels, the record name and the server host, is assembled from constantTable
 * through StringDecoder.pairsToString, so cinitclone must fill the table before anything else
 * runs. commandAction copies the widget state into the statics, stores the record and returns to
 * GameCanvas. runSyncLoop polls a server and greets it until it answers with the expected status,
 * then installs the delivered messages, entries and item arrays and stops.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
 * The form is its own CommandListener, so both commands added in the constructor arrive at
 * commandAction. Items are appended in a fixed order: topChoice, fourWayChoice, secondChoice,
 * thirdChoice, flagsChoice, numberField, extraChoice. The saved record does not follow this order;
 * it follows the write order in commandAction.
 */
public class ChoiceSettingsForm extends Form implements CommandListener {
  /**
   * Exclusive group with four options (constantTable[8] = 1 << (1 << 1) = 4). Its selection is
   * copied to fourWayIndex on save and restored from it in the constructor, so valid indices run
   * from 0 to 3.
   */
  private ChoiceGroup fourWayChoice;

  /**
   * Exclusive group with two options, mirrored by secondIndex.
   */
  private ChoiceGroup secondChoice;

  /**
   * Exclusive group with two options, mirrored by thirdIndex.
   */
  private ChoiceGroup thirdChoice;

  /**
   * Multiple-selection group (type constantTable[5] = 2, the value of Choice.MULTIPLE) with two
   * boxes. Box 0 maps to firstFlag and box 1 to secondFlag, and each is set or read on its own.
   */
  private ChoiceGroup flagsChoice;

  /**
   * Exclusive group with two options. It is the first item appended to the form and is mirrored by
   * topIndex.
   */
  private ChoiceGroup topChoice;

  /**
   * Multiple-selection group with two boxes. Box 0 maps to thirdFlag and box 1 to fourthFlag.
   */
  private ChoiceGroup extraChoice;

  /**
   * Numeric entry (constraint constantTable[5] = 2, the value of TextField.NUMERIC) limited to
   * constantTable[14] = 9 characters. Nine characters keep any accepted value, such as 999999999
   * or -99999999, inside int range when commandAction parses it.
   */
  private TextField numberField;

  /**
   * Kept so commandAction can tell the save command from the other command by reference; the other
   * command has no field.
   */
  private Command saveCommand;

  /**
   * Selected index of fourWayChoice, written as the first int of the record. cinitclone does not
   * set it, so it starts at the int default of 0.
   */
  public static int fourWayIndex;

  /**
   * Selected index of secondChoice, written as the second int of the record.
   */
  public static int secondIndex;

  /**
   * Selected index of thirdChoice, written as the third int of the record.
   */
  public static int thirdIndex;

  /**
   * Selected index of topChoice, written as the fifth int, after the two flag bytes of
   * flagsChoice.
   */
  public static int topIndex;

  /**
   * Value of numberField, written as the fourth int of the record. cinitclone sets it to
   * constantTable[0] = 0x20 ^ 0x25 = 5, which the constructor shows as the field's first text
   * unless loadSettings or a save changed it.
   */
  public static int numberValue;

  /**
   * State of box 1 in flagsChoice, stored as the second boolean byte, after firstFlag. It starts
   * false because constantTable[1] is 0.
   */
  public static boolean secondFlag;

  /**
   * State of box 0 in flagsChoice, stored as the first boolean byte, right after numberValue.
   */
  public static boolean firstFlag;

  /**
   * State of box 0 in extraChoice, stored as the third boolean byte, after topIndex.
   */
  public static boolean thirdFlag;

  /**
   * State of box 1 in extraChoice, stored as the last byte of the record.
   */
  public static boolean fourthFlag;

  /**
   * runSyncLoop keeps looping while this is true. Within this class it is only ever set to false,
   * right after a full item list has been parsed and installed, and the loop ends at its next
   * check.
   */
  public static boolean running;

  /**
   * Reassigned on every accepted connection from the first status line. While it is false, each
   * connection begins by writing AccountScreen.greeting; a later mismatch sets it false again, so
   * the greeting is then sent once more.
   */
  public static boolean accepted;

  /**
   * Gathers trimmed entries from the server's entry line. runSyncLoop only appends to it, so
   * entries from every accepted response pile up. cinitclone replaces it with a new ServerList and
   * clears sets it to null.
   */
  public static ServerList entries;

  /**
   * Set once the greeting has been written. Until then each pass of runSyncLoop calls
   * Game.showExitPrompt before it sleeps. Only clears resets it.
   */
  public static boolean loginSent;

  /**
   * 165 ints filled by initConstants. Every string length, byte slot, byte value, widget and
   * command type and the server port is read from here, so the table must exist before any of them
   * is used.
   */
  private static int[] constantTable;

  static {
    // Runs once when the class is loaded. cinitclone must follow it so that constantTable and the
    // defaults exist before any constructor or static method uses them.
    Static.regClass(176);
    cinitclone();
  }

  /**
   * Sets the defaults. It fills the table first, because every later line reads from it, then sets
   * numberValue to 5, all four flags to false and entries to a new empty list. It leaves the index
   * fields alone: after clears they are 0, and otherwise they keep their earlier values. Being
   * public, it can rebuild the table after clears.
   */
  public static void cinitclone() {
    // Must come first: the lines below index constantTable and would throw NullPointerException on
    // a null table.
    initConstants();
    numberValue = constantTable[0];
    // constantTable[1] is (0x97 ^ 0xc2) & ~(0x97 ^ 0xc2), and x & ~x is 0 for any x, so each flag
    // starts false.
    secondFlag = (constantTable[1] != 0);
    firstFlag = (constantTable[1] != 0);
    thirdFlag = (constantTable[1] != 0);
    fourthFlag = (constantTable[1] != 0);
    // A fresh list drops any entries that an earlier runSyncLoop gathered.
    entries = new ServerList();
  }

  /**
   * Builds each item in display order, then registers the commands, and only at the end copies the
   * statics into the widgets. Because the statics are read last, the form shows whatever
   * loadSettings or an earlier save left in them; the constructor itself never writes to them.
   */
  public ChoiceSettingsForm() {
    // The title is built in titleBytes because an argument to super() cannot use instance code.
    super(StringDecoder.pairsToString(titleBytes()));
    // Every string is built the same way. A byte array of length constantTable[n] is filled slot
    // by slot, then turned into text by StringDecoder.pairsToString. The slot indices come from the
    // table and run 0, 1, 2, ... in order: constantTable[1] = 0, [3] = 1, [5] = 2, [6] = 3, [8] =
    // 4, [0] = 5. The length must be one past the last slot. Here it is (0x3e ^ 0x39) << 1 = 14,
    // and the last slot, constantTable[20], is 13. A longer fill throws
    // ArrayIndexOutOfBoundsException.
    byte[] byteArray = new byte[constantTable[22]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[42]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[7]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[44]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[45]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[21]));
    // Label later passed to topChoice. The same byteArray variable is reused for every string, so
    // each one must become text before the variable gets a new array.
    String label = StringDecoder.pairsToString(byteArray);
    // constantTable[3] is 1, the value of Choice.EXCLUSIVE, so exactly one option can be chosen.
    int type = constantTable[3];
    // Two option slots: constantTable[5] = 1 << 1 = 2.
    String[] options = new String[constantTable[5]];
    // slot points into options. It is 0 here and is set to 1 before the second option is built.
    int slot = constantTable[1];
    // This option needs constantTable[46] = (0x86 ^ 0x8f) << 3 = 9 << 3 = 72 bytes. The last slot
    // filled is constantTable[94] = 0x17 ^ 0x50 = 71, one below the length.
    byteArray = new byte[constantTable[46]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[45]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[47]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[48]));
    byteArray[constantTable[19]] = ((byte) (constantTable[2]));
    byteArray[constantTable[20]] = ((byte) (constantTable[49]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[12]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[50]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[28]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[45]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[9]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[12]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[51]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[7]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[12]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[43]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[56]));
    byteArray[constantTable[57]] = ((byte) (constantTable[3]));
    byteArray[constantTable[58]] = ((byte) (constantTable[59]));
    byteArray[constantTable[60]] = ((byte) (constantTable[2]));
    byteArray[constantTable[61]] = ((byte) (constantTable[62]));
    byteArray[constantTable[63]] = ((byte) (constantTable[1]));
    byteArray[constantTable[64]] = ((byte) (constantTable[9]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[63]));
    byteArray[constantTable[67]] = ((byte) (constantTable[3]));
    byteArray[constantTable[68]] = ((byte) (constantTable[59]));
    byteArray[constantTable[69]] = ((byte) (constantTable[1]));
    byteArray[constantTable[70]] = ((byte) (constantTable[28]));
    byteArray[constantTable[71]] = ((byte) (constantTable[1]));
    byteArray[constantTable[72]] = ((byte) (constantTable[12]));
    byteArray[constantTable[73]] = ((byte) (constantTable[1]));
    byteArray[constantTable[74]] = ((byte) (constantTable[21]));
    byteArray[constantTable[75]] = ((byte) (constantTable[1]));
    byteArray[constantTable[76]] = ((byte) (constantTable[9]));
    byteArray[constantTable[77]] = ((byte) (constantTable[1]));
    byteArray[constantTable[78]] = ((byte) (constantTable[79]));
    byteArray[constantTable[80]] = ((byte) (constantTable[1]));
    byteArray[constantTable[81]] = ((byte) (constantTable[43]));
    byteArray[constantTable[82]] = ((byte) (constantTable[1]));
    byteArray[constantTable[83]] = ((byte) (constantTable[12]));
    byteArray[constantTable[84]] = ((byte) (constantTable[1]));
    byteArray[constantTable[85]] = ((byte) (constantTable[43]));
    byteArray[constantTable[86]] = ((byte) (constantTable[1]));
    byteArray[constantTable[87]] = ((byte) (constantTable[56]));
    byteArray[constantTable[88]] = ((byte) (constantTable[3]));
    byteArray[constantTable[89]] = ((byte) (constantTable[59]));
    byteArray[constantTable[90]] = ((byte) (constantTable[2]));
    byteArray[constantTable[4]] = ((byte) (constantTable[62]));
    byteArray[constantTable[91]] = ((byte) (constantTable[1]));
    byteArray[constantTable[92]] = ((byte) (constantTable[9]));
    byteArray[constantTable[93]] = ((byte) (constantTable[1]));
    byteArray[constantTable[94]] = ((byte) (constantTable[64]));
    // Option 0. Its position is the index that topIndex holds when this option is chosen.
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Moves to the second and last option slot, index 1.
    slot = constantTable[3];
    // Length constantTable[39] = (0xab ^ 0xac) << 2 = 7 << 2 = 28. The last slot written is
    // constantTable[37] = 0x26 ^ 0x3d = 27.
    byteArray = new byte[constantTable[39]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[47]));
    byteArray[constantTable[8]] = ((byte) (constantTable[2]));
    byteArray[constantTable[0]] = ((byte) (constantTable[95]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[3]));
    byteArray[constantTable[14]] = ((byte) (constantTable[15]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[45]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[43]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[47]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[43]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[56]));
    byteArray[constantTable[31]] = ((byte) (constantTable[3]));
    byteArray[constantTable[32]] = ((byte) (constantTable[59]));
    byteArray[constantTable[34]] = ((byte) (constantTable[2]));
    byteArray[constantTable[35]] = ((byte) (constantTable[62]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[9]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // The null image array gives text-only entries. label, type and options are reused for the
    // next group, so this call must come before they are reassigned.
    topChoice = new ChoiceGroup(label, type, options, null);
    // Form.append returns the new item's index, which is not kept; the code reaches each item
    // through its field instead.
    append(topChoice);
    "".length();
    // Label for fourWayChoice. Length constantTable[29] = (0x37 ^ 0x32) << 2 = 5 << 2 = 20; the
    // last slot is constantTable[27] = 0x19 ^ 0x6a ^ (3 << 5) = 0x73 ^ 0x60 = 19.
    byteArray = new byte[constantTable[29]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[45]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[47]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[43]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[56]));
    byteArray[constantTable[22]] = ((byte) (constantTable[3]));
    byteArray[constantTable[23]] = ((byte) (constantTable[59]));
    byteArray[constantTable[24]] = ((byte) (constantTable[2]));
    byteArray[constantTable[15]] = ((byte) (constantTable[62]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[9]));
    label = StringDecoder.pairsToString(byteArray);
    // Exclusive again (1).
    type = constantTable[3];
    // Four option slots: constantTable[8] = 4, filled below at slots constantTable[1], [3], [5]
    // and [6], which are 0, 1, 2 and 3.
    options = new String[constantTable[8]];
    slot = constantTable[1];
    // Option 0 is 14 bytes, the same length as the first label.
    byteArray = new byte[constantTable[22]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[96]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[28]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[44]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[45]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[21]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    slot = constantTable[3];
    // Length constantTable[19] = 3 << 2 = 12; the last slot is constantTable[17] = 0x3a ^ 0x31 =
    // 11.
    byteArray = new byte[constantTable[19]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[97]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[12]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[44]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[45]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[21]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Third option, at slot constantTable[5] = 2.
    slot = constantTable[5];
    // Length constantTable[98] = ((0xb0 ^ 0xad) ^ (7 << 3)) << 1 = (29 ^ 56) << 1 = 37 << 1 = 74.
    // The last slot is constantTable[101] = (103 << 1) ^ 135 = 206 ^ 135 = 73.
    byteArray = new byte[constantTable[98]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[47]));
    byteArray[constantTable[8]] = ((byte) (constantTable[2]));
    byteArray[constantTable[0]] = ((byte) (constantTable[95]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[41]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[47]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[9]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[12]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[43]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[56]));
    byteArray[constantTable[29]] = ((byte) (constantTable[3]));
    byteArray[constantTable[30]] = ((byte) (constantTable[59]));
    byteArray[constantTable[31]] = ((byte) (constantTable[2]));
    byteArray[constantTable[32]] = ((byte) (constantTable[62]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[9]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[12]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[41]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[47]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[45]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[48]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[12]));
    byteArray[constantTable[60]] = ((byte) (constantTable[1]));
    byteArray[constantTable[61]] = ((byte) (constantTable[99]));
    byteArray[constantTable[63]] = ((byte) (constantTable[2]));
    byteArray[constantTable[64]] = ((byte) (constantTable[100]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[21]));
    byteArray[constantTable[67]] = ((byte) (constantTable[1]));
    byteArray[constantTable[68]] = ((byte) (constantTable[12]));
    byteArray[constantTable[69]] = ((byte) (constantTable[3]));
    byteArray[constantTable[70]] = ((byte) (constantTable[15]));
    byteArray[constantTable[71]] = ((byte) (constantTable[2]));
    byteArray[constantTable[72]] = ((byte) (constantTable[97]));
    byteArray[constantTable[73]] = ((byte) (constantTable[1]));
    byteArray[constantTable[74]] = ((byte) (constantTable[12]));
    byteArray[constantTable[75]] = ((byte) (constantTable[1]));
    byteArray[constantTable[76]] = ((byte) (constantTable[44]));
    byteArray[constantTable[77]] = ((byte) (constantTable[1]));
    byteArray[constantTable[78]] = ((byte) (constantTable[45]));
    byteArray[constantTable[80]] = ((byte) (constantTable[1]));
    byteArray[constantTable[81]] = ((byte) (constantTable[21]));
    byteArray[constantTable[82]] = ((byte) (constantTable[1]));
    byteArray[constantTable[83]] = ((byte) (constantTable[70]));
    byteArray[constantTable[84]] = ((byte) (constantTable[1]));
    byteArray[constantTable[85]] = ((byte) (constantTable[48]));
    byteArray[constantTable[86]] = ((byte) (constantTable[2]));
    byteArray[constantTable[87]] = ((byte) (constantTable[96]));
    byteArray[constantTable[88]] = ((byte) (constantTable[1]));
    byteArray[constantTable[89]] = ((byte) (constantTable[28]));
    byteArray[constantTable[90]] = ((byte) (constantTable[1]));
    byteArray[constantTable[4]] = ((byte) (constantTable[12]));
    byteArray[constantTable[91]] = ((byte) (constantTable[1]));
    byteArray[constantTable[92]] = ((byte) (constantTable[44]));
    byteArray[constantTable[93]] = ((byte) (constantTable[1]));
    byteArray[constantTable[94]] = ((byte) (constantTable[45]));
    byteArray[constantTable[46]] = ((byte) (constantTable[1]));
    byteArray[constantTable[101]] = ((byte) (constantTable[21]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Fourth option, at slot constantTable[6] = 3, the last index of the four-element array.
    slot = constantTable[6];
    // Length constantTable[12] = 1 << (0x4c ^ 0x49) = 1 << 5 = 32. The last slot is
    // constantTable[52] = 161 ^ (0x5f << 1) = 161 ^ 190 = 31.
    byteArray = new byte[constantTable[12]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[97]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[12]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[44]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[45]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[21]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[63]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[102]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[28]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[103]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[43]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[12]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[99]));
    byteArray[constantTable[36]] = ((byte) (constantTable[2]));
    byteArray[constantTable[37]] = ((byte) (constantTable[100]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[21]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[64]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Built with four options, so a stored fourWayIndex outside 0 to 3 makes the later
    // setSelectedIndex call throw IndexOutOfBoundsException.
    fourWayChoice = new ChoiceGroup(label, type, options, null);
    append(fourWayChoice);
    "".length();
    // Label for secondChoice. Length constantTable[34] = 3 << 3 = 24; the last slot is
    // constantTable[32] = 0x37 ^ 0x78 ^ (11 << 3) = 0x4f ^ 0x58 = 23.
    byteArray = new byte[constantTable[34]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[45]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[47]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[43]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[56]));
    byteArray[constantTable[22]] = ((byte) (constantTable[3]));
    byteArray[constantTable[23]] = ((byte) (constantTable[59]));
    byteArray[constantTable[24]] = ((byte) (constantTable[2]));
    byteArray[constantTable[15]] = ((byte) (constantTable[62]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[9]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[12]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[73]));
    label = StringDecoder.pairsToString(byteArray);
    type = constantTable[3];
    // Two options again.
    options = new String[constantTable[5]];
    slot = constantTable[1];
    // Length constantTable[77] = (0x73 ^ 0x68) << 1 = 27 << 1 = 54. The last slot is
    // constantTable[76] = 0x40 ^ 0x73 ^ (3 << 1) = 51 ^ 6 = 53.
    byteArray = new byte[constantTable[77]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[91]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[104]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[48]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[47]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[48]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[47]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[28]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[105]));
    byteArray[constantTable[26]] = ((byte) (constantTable[2]));
    byteArray[constantTable[27]] = ((byte) (constantTable[106]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[43]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[12]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[21]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[47]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[107]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[33]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[12]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[43]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[56]));
    byteArray[constantTable[60]] = ((byte) (constantTable[3]));
    byteArray[constantTable[61]] = ((byte) (constantTable[59]));
    byteArray[constantTable[63]] = ((byte) (constantTable[2]));
    byteArray[constantTable[64]] = ((byte) (constantTable[62]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[9]));
    byteArray[constantTable[67]] = ((byte) (constantTable[1]));
    byteArray[constantTable[68]] = ((byte) (constantTable[12]));
    byteArray[constantTable[69]] = ((byte) (constantTable[1]));
    byteArray[constantTable[70]] = ((byte) (constantTable[41]));
    byteArray[constantTable[71]] = ((byte) (constantTable[1]));
    byteArray[constantTable[72]] = ((byte) (constantTable[47]));
    byteArray[constantTable[73]] = ((byte) (constantTable[1]));
    byteArray[constantTable[74]] = ((byte) (constantTable[45]));
    byteArray[constantTable[75]] = ((byte) (constantTable[1]));
    byteArray[constantTable[76]] = ((byte) (constantTable[48]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    slot = constantTable[3];
    // Length constantTable[71] = 3 << (1 << (1 << 1)) = 3 << 4 = 48. The last slot is
    // constantTable[70] = (15 << 2) ^ (0x2d ^ 0x3e) = 60 ^ 19 = 47.
    byteArray = new byte[constantTable[71]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[47]));
    byteArray[constantTable[8]] = ((byte) (constantTable[2]));
    byteArray[constantTable[0]] = ((byte) (constantTable[95]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[3]));
    byteArray[constantTable[14]] = ((byte) (constantTable[15]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[45]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[43]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[47]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[41]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[47]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[9]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[12]));
    byteArray[constantTable[36]] = ((byte) (constantTable[2]));
    byteArray[constantTable[37]] = ((byte) (constantTable[108]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[12]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[21]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[109]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[33]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[43]));
    byteArray[constantTable[60]] = ((byte) (constantTable[1]));
    byteArray[constantTable[61]] = ((byte) (constantTable[56]));
    byteArray[constantTable[63]] = ((byte) (constantTable[1]));
    byteArray[constantTable[64]] = ((byte) (constantTable[12]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[21]));
    byteArray[constantTable[67]] = ((byte) (constantTable[2]));
    byteArray[constantTable[68]] = ((byte) (constantTable[110]));
    byteArray[constantTable[69]] = ((byte) (constantTable[1]));
    byteArray[constantTable[70]] = ((byte) (constantTable[111]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Exclusive group mirrored by secondIndex.
    secondChoice = new ChoiceGroup(label, type, options, null);
    append(secondChoice);
    "".length();
    // Label for thirdChoice, 14 bytes like the first label.
    byteArray = new byte[constantTable[22]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[112]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[113]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[12]));
    byteArray[constantTable[10]] = ((byte) (constantTable[3]));
    byteArray[constantTable[11]] = ((byte) (constantTable[15]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[45]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[43]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[47]));
    label = StringDecoder.pairsToString(byteArray);
    type = constantTable[3];
    options = new String[constantTable[5]];
    slot = constantTable[1];
    // Length constantTable[31] = ((11 << 3) ^ 83) << 1 = (88 ^ 83) << 1 = 11 << 1 = 22. The last
    // slot is constantTable[30] = 0x6f ^ 0x7a = 21.
    byteArray = new byte[constantTable[31]];
    byteArray[constantTable[1]] = ((byte) (constantTable[3]));
    byteArray[constantTable[3]] = ((byte) (constantTable[24]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[45]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[47]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[21]));
    byteArray[constantTable[19]] = ((byte) (constantTable[2]));
    byteArray[constantTable[20]] = ((byte) (constantTable[114]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[21]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[48]));
    byteArray[constantTable[29]] = ((byte) (constantTable[2]));
    byteArray[constantTable[30]] = ((byte) (constantTable[49]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    slot = constantTable[3];
    // Length constantTable[65] = (141 ^ (19 << 3)) << 1 = (141 ^ 152) << 1 = 21 << 1 = 42. The
    // last slot is constantTable[64] = 0x53 ^ 0x7a = 41.
    byteArray = new byte[constantTable[65]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[47]));
    byteArray[constantTable[8]] = ((byte) (constantTable[2]));
    byteArray[constantTable[0]] = ((byte) (constantTable[95]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[3]));
    byteArray[constantTable[14]] = ((byte) (constantTable[15]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[45]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[43]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[47]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[21]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[109]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[33]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[43]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[56]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[12]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[115]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[9]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[44]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[21]));
    byteArray[constantTable[60]] = ((byte) (constantTable[1]));
    byteArray[constantTable[61]] = ((byte) (constantTable[116]));
    byteArray[constantTable[63]] = ((byte) (constantTable[1]));
    byteArray[constantTable[64]] = ((byte) (constantTable[117]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Exclusive group mirrored by thirdIndex.
    thirdChoice = new ChoiceGroup(label, type, options, null);
    append(thirdChoice);
    "".length();
    // Label for flagsChoice, 18 bytes (constantTable[26] = 9 << 1).
    byteArray = new byte[constantTable[26]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[89]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[28]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[21]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[33]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[47]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[102]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[48]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[21]));
    label = StringDecoder.pairsToString(byteArray);
    // constantTable[5] is 2, the value of Choice.MULTIPLE, so each option is its own check box.
    // The constructor and commandAction therefore address boxes 0 and 1 directly rather than
    // through a selected index.
    type = constantTable[5];
    options = new String[constantTable[5]];
    slot = constantTable[1];
    // 28 bytes, the same length used for the second option of topChoice.
    byteArray = new byte[constantTable[39]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[46]));
    byteArray[constantTable[5]] = ((byte) (constantTable[2]));
    byteArray[constantTable[6]] = ((byte) (constantTable[97]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[9]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[44]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[9]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[43]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[47]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[102]));
    byteArray[constantTable[29]] = ((byte) (constantTable[3]));
    byteArray[constantTable[30]] = ((byte) (constantTable[59]));
    byteArray[constantTable[31]] = ((byte) (constantTable[2]));
    byteArray[constantTable[32]] = ((byte) (constantTable[118]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[43]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[56]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    slot = constantTable[3];
    // Length constantTable[60] = (0x80 ^ 0x93) << 1 = 19 << 1 = 38. The last slot is
    // constantTable[58] = 0x15 ^ 0x30 = 37.
    byteArray = new byte[constantTable[60]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[46]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[33]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[7]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[43]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[102]));
    byteArray[constantTable[19]] = ((byte) (constantTable[3]));
    byteArray[constantTable[20]] = ((byte) (constantTable[59]));
    byteArray[constantTable[22]] = ((byte) (constantTable[3]));
    byteArray[constantTable[23]] = ((byte) (constantTable[119]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[43]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[56]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[12]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[48]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[47]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[9]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[12]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[21]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[47]));
    byteArray[constantTable[54]] = ((byte) (constantTable[2]));
    byteArray[constantTable[55]] = ((byte) (constantTable[49]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[33]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Check-box group mirrored by firstFlag (box 0) and secondFlag (box 1).
    flagsChoice = new ChoiceGroup(label, type, options, null);
    append(flagsChoice);
    "".length();
    // Label for numberField, 54 bytes like the first option of secondChoice.
    byteArray = new byte[constantTable[77]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[46]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[9]));
    byteArray[constantTable[8]] = ((byte) (constantTable[2]));
    byteArray[constantTable[0]] = ((byte) (constantTable[120]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[28]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[48]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[47]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[9]));
    byteArray[constantTable[24]] = ((byte) (constantTable[2]));
    byteArray[constantTable[15]] = ((byte) (constantTable[120]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[43]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[12]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[86]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[85]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[12]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[21]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[47]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[121]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[12]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[122]));
    byteArray[constantTable[60]] = ((byte) (constantTable[1]));
    byteArray[constantTable[61]] = ((byte) (constantTable[123]));
    byteArray[constantTable[63]] = ((byte) (constantTable[1]));
    byteArray[constantTable[64]] = ((byte) (constantTable[43]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[56]));
    byteArray[constantTable[67]] = ((byte) (constantTable[1]));
    byteArray[constantTable[68]] = ((byte) (constantTable[12]));
    byteArray[constantTable[69]] = ((byte) (constantTable[1]));
    byteArray[constantTable[70]] = ((byte) (constantTable[47]));
    byteArray[constantTable[71]] = ((byte) (constantTable[1]));
    byteArray[constantTable[72]] = ((byte) (constantTable[102]));
    byteArray[constantTable[73]] = ((byte) (constantTable[1]));
    byteArray[constantTable[74]] = ((byte) (constantTable[48]));
    byteArray[constantTable[75]] = ((byte) (constantTable[1]));
    byteArray[constantTable[76]] = ((byte) (constantTable[21]));
    // The first text is String.valueOf(numberValue), the size limit is constantTable[14] = 9 and
    // the constraint is constantTable[5] = 2, TextField.NUMERIC. The TextField constructor throws
    // IllegalArgumentException when the first text breaks these limits, so numberValue must print
    // in at most nine characters; a loaded 1234567890 (ten digits) would stop the form from being
    // built.
    numberField = new TextField(StringDecoder.pairsToString(byteArray), String.valueOf(numberValue), (constantTable[14]), (constantTable[5]));
    append(numberField);
    "".length();
    // Label for extraChoice. Length constantTable[124] = (8 ^ 0x4b) << 1 = 67 << 1 = 134; the last
    // slot is constantTable[160] = 4 + 12 + 70 + 47 = 133.
    byteArray = new byte[constantTable[124]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[89]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[28]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[21]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[33]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[47]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[102]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[48]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[21]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[12]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[51]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[7]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[12]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[21]));
    byteArray[constantTable[39]] = ((byte) (constantTable[2]));
    byteArray[constantTable[40]] = ((byte) (constantTable[125]));
    byteArray[constantTable[2]] = ((byte) (constantTable[1]));
    byteArray[constantTable[52]] = ((byte) (constantTable[105]));
    byteArray[constantTable[12]] = ((byte) (constantTable[1]));
    byteArray[constantTable[53]] = ((byte) (constantTable[12]));
    byteArray[constantTable[54]] = ((byte) (constantTable[1]));
    byteArray[constantTable[55]] = ((byte) (constantTable[126]));
    byteArray[constantTable[57]] = ((byte) (constantTable[1]));
    byteArray[constantTable[58]] = ((byte) (constantTable[111]));
    byteArray[constantTable[60]] = ((byte) (constantTable[1]));
    byteArray[constantTable[61]] = ((byte) (constantTable[12]));
    byteArray[constantTable[63]] = ((byte) (constantTable[1]));
    byteArray[constantTable[64]] = ((byte) (constantTable[63]));
    byteArray[constantTable[65]] = ((byte) (constantTable[1]));
    byteArray[constantTable[66]] = ((byte) (constantTable[41]));
    byteArray[constantTable[67]] = ((byte) (constantTable[1]));
    byteArray[constantTable[68]] = ((byte) (constantTable[47]));
    byteArray[constantTable[69]] = ((byte) (constantTable[1]));
    byteArray[constantTable[70]] = ((byte) (constantTable[9]));
    byteArray[constantTable[71]] = ((byte) (constantTable[1]));
    byteArray[constantTable[72]] = ((byte) (constantTable[12]));
    byteArray[constantTable[73]] = ((byte) (constantTable[1]));
    byteArray[constantTable[74]] = ((byte) (constantTable[48]));
    byteArray[constantTable[75]] = ((byte) (constantTable[1]));
    byteArray[constantTable[76]] = ((byte) (constantTable[127]));
    byteArray[constantTable[77]] = ((byte) (constantTable[1]));
    byteArray[constantTable[78]] = ((byte) (constantTable[12]));
    byteArray[constantTable[80]] = ((byte) (constantTable[1]));
    byteArray[constantTable[81]] = ((byte) (constantTable[21]));
    byteArray[constantTable[82]] = ((byte) (constantTable[1]));
    byteArray[constantTable[83]] = ((byte) (constantTable[47]));
    byteArray[constantTable[84]] = ((byte) (constantTable[1]));
    byteArray[constantTable[85]] = ((byte) (constantTable[103]));
    byteArray[constantTable[86]] = ((byte) (constantTable[1]));
    byteArray[constantTable[87]] = ((byte) (constantTable[43]));
    byteArray[constantTable[88]] = ((byte) (constantTable[1]));
    byteArray[constantTable[89]] = ((byte) (constantTable[56]));
    byteArray[constantTable[90]] = ((byte) (constantTable[1]));
    byteArray[constantTable[4]] = ((byte) (constantTable[12]));
    byteArray[constantTable[91]] = ((byte) (constantTable[1]));
    byteArray[constantTable[92]] = ((byte) (constantTable[99]));
    byteArray[constantTable[93]] = ((byte) (constantTable[1]));
    byteArray[constantTable[94]] = ((byte) (constantTable[45]));
    byteArray[constantTable[46]] = ((byte) (constantTable[1]));
    byteArray[constantTable[101]] = ((byte) (constantTable[33]));
    byteArray[constantTable[98]] = ((byte) (constantTable[1]));
    byteArray[constantTable[117]] = ((byte) (constantTable[12]));
    byteArray[constantTable[115]] = ((byte) (constantTable[1]));
    byteArray[constantTable[128]] = ((byte) (constantTable[47]));
    byteArray[constantTable[129]] = ((byte) (constantTable[1]));
    byteArray[constantTable[130]] = ((byte) (constantTable[48]));
    byteArray[constantTable[116]] = ((byte) (constantTable[1]));
    byteArray[constantTable[131]] = ((byte) (constantTable[12]));
    byteArray[constantTable[132]] = ((byte) (constantTable[1]));
    byteArray[constantTable[112]] = ((byte) (constantTable[50]));
    byteArray[constantTable[42]] = ((byte) (constantTable[1]));
    byteArray[constantTable[133]] = ((byte) (constantTable[28]));
    byteArray[constantTable[134]] = ((byte) (constantTable[1]));
    byteArray[constantTable[135]] = ((byte) (constantTable[45]));
    byteArray[constantTable[136]] = ((byte) (constantTable[1]));
    byteArray[constantTable[137]] = ((byte) (constantTable[12]));
    byteArray[constantTable[138]] = ((byte) (constantTable[1]));
    byteArray[constantTable[139]] = ((byte) (constantTable[48]));
    byteArray[constantTable[140]] = ((byte) (constantTable[1]));
    byteArray[constantTable[141]] = ((byte) (constantTable[25]));
    byteArray[constantTable[142]] = ((byte) (constantTable[1]));
    byteArray[constantTable[143]] = ((byte) (constantTable[33]));
    byteArray[constantTable[144]] = ((byte) (constantTable[1]));
    byteArray[constantTable[25]] = ((byte) (constantTable[12]));
    byteArray[constantTable[99]] = ((byte) (constantTable[1]));
    byteArray[constantTable[48]] = ((byte) (constantTable[51]));
    byteArray[constantTable[122]] = ((byte) (constantTable[1]));
    byteArray[constantTable[107]] = ((byte) (constantTable[7]));
    byteArray[constantTable[145]] = ((byte) (constantTable[1]));
    byteArray[constantTable[56]] = ((byte) (constantTable[12]));
    byteArray[constantTable[47]] = ((byte) (constantTable[1]));
    byteArray[constantTable[9]] = ((byte) (constantTable[107]));
    byteArray[constantTable[146]] = ((byte) (constantTable[1]));
    byteArray[constantTable[41]] = ((byte) (constantTable[147]));
    byteArray[constantTable[102]] = ((byte) (constantTable[1]));
    byteArray[constantTable[111]] = ((byte) (constantTable[38]));
    byteArray[constantTable[43]] = ((byte) (constantTable[1]));
    byteArray[constantTable[33]] = ((byte) (constantTable[12]));
    byteArray[constantTable[38]] = ((byte) (constantTable[1]));
    byteArray[constantTable[50]] = ((byte) (constantTable[126]));
    byteArray[constantTable[109]] = ((byte) (constantTable[1]));
    byteArray[constantTable[44]] = ((byte) (constantTable[111]));
    byteArray[constantTable[21]] = ((byte) (constantTable[1]));
    byteArray[constantTable[28]] = ((byte) (constantTable[12]));
    byteArray[constantTable[51]] = ((byte) (constantTable[1]));
    byteArray[constantTable[148]] = ((byte) (constantTable[50]));
    byteArray[constantTable[147]] = ((byte) (constantTable[1]));
    byteArray[constantTable[105]] = ((byte) (constantTable[28]));
    byteArray[constantTable[149]] = ((byte) (constantTable[1]));
    byteArray[constantTable[150]] = ((byte) (constantTable[45]));
    byteArray[constantTable[151]] = ((byte) (constantTable[1]));
    byteArray[constantTable[152]] = ((byte) (constantTable[12]));
    byteArray[constantTable[153]] = ((byte) (constantTable[1]));
    byteArray[constantTable[154]] = ((byte) (constantTable[48]));
    byteArray[constantTable[155]] = ((byte) (constantTable[1]));
    byteArray[constantTable[156]] = ((byte) (constantTable[25]));
    byteArray[constantTable[157]] = ((byte) (constantTable[1]));
    byteArray[constantTable[158]] = ((byte) (constantTable[33]));
    byteArray[constantTable[159]] = ((byte) (constantTable[1]));
    byteArray[constantTable[160]] = ((byte) (constantTable[64]));
    label = StringDecoder.pairsToString(byteArray);
    // Multiple selection, like flagsChoice.
    type = constantTable[5];
    options = new String[constantTable[5]];
    slot = constantTable[1];
    // 18-byte option at slot 0.
    byteArray = new byte[constantTable[26]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[91]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[123]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[56]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[47]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[102]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[48]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[21]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    slot = constantTable[3];
    // Length constantTable[2] = 30, the same as the form title.
    byteArray = new byte[constantTable[2]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[91]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[123]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[43]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[56]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[12]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[21]));
    byteArray[constantTable[19]] = ((byte) (constantTable[2]));
    byteArray[constantTable[20]] = ((byte) (constantTable[125]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[105]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[12]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[126]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[111]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[12]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[48]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[25]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[33]));
    options[slot] = StringDecoder.pairsToString(byteArray);
    // Check-box group mirrored by thirdFlag (box 0) and fourthFlag (box 1).
    extraChoice = new ChoiceGroup(label, type, options, null);
    append(extraChoice);
    "".length();
    // Save command label, constantTable[10] = 3 << 1 = 6 bytes, filled at slots 0 to 5.
    byteArray = new byte[constantTable[10]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[115]));
    byteArray[constantTable[5]] = ((byte) (constantTable[3]));
    byteArray[constantTable[6]] = ((byte) (constantTable[59]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[28]));
    // Type constantTable[8] = 4 is Command.OK and priority constantTable[1] is 0. The instance is
    // kept in saveCommand so commandAction can match it by identity.
    saveCommand = new Command(StringDecoder.pairsToString(byteArray), (constantTable[8]), (constantTable[1]));
    addCommand(saveCommand);
    // Label for the second command. Length constantTable[16] = ((137 ^ 140) << 1) = 5 << 1 = 10;
    // the last slot is constantTable[14] = 9.
    byteArray = new byte[constantTable[16]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[42]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[47]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[33]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[45]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[21]));
    // Type constantTable[11] = (25 << 1) ^ 53 = 50 ^ 53 = 7, which is Command.EXIT, with priority
    // 0. No reference is kept, so commandAction handles it only through its non-save path.
    addCommand(new Command(StringDecoder.pairsToString(byteArray), (constantTable[11]), (constantTable[1])));
    // Routes both commands to this form; without it neither would reach commandAction.
    setCommandListener(this);
    // Selections are restored only after every group exists. On an exclusive group,
    // setSelectedIndex(i, true) moves the single selection to i; constantTable[3] != 0 is true.
    fourWayChoice.setSelectedIndex(fourWayIndex, (constantTable[3] != 0));
    secondChoice.setSelectedIndex(secondIndex, (constantTable[3] != 0));
    thirdChoice.setSelectedIndex(thirdIndex, (constantTable[3] != 0));
    // On check-box groups the boolean applies to one box only, so false clears box 0 and true sets
    // it.
    flagsChoice.setSelectedIndex(constantTable[1], firstFlag);
    flagsChoice.setSelectedIndex(constantTable[3], secondFlag);
    topChoice.setSelectedIndex(topIndex, (constantTable[3] != 0));
    extraChoice.setSelectedIndex(constantTable[1], thirdFlag);
    extraChoice.setSelectedIndex(constantTable[3], fourthFlag);
  }

  // Encoded form title; built in a helper because it is needed before super() runs.
  private static byte[] titleBytes() {
    // Length constantTable[2] = ((25 << 3) ^ 199) << 1 = (200 ^ 199) << 1 = 15 << 1 = 30. The last
    // slot filled is constantTable[40] = 0x24 ^ 0x39 = 29. It reads only constantTable, which the
    // static initializer fills before any constructor can run.
    byte[] byteArray = new byte[constantTable[2]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[4]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[7]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[9]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[12]));
    byteArray[constantTable[13]] = ((byte) (constantTable[3]));
    byteArray[constantTable[14]] = ((byte) (constantTable[15]));
    byteArray[constantTable[16]] = ((byte) (constantTable[2]));
    byteArray[constantTable[17]] = ((byte) (constantTable[18]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[21]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[12]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[25]));
    byteArray[constantTable[26]] = ((byte) (constantTable[1]));
    byteArray[constantTable[27]] = ((byte) (constantTable[28]));
    byteArray[constantTable[29]] = ((byte) (constantTable[1]));
    byteArray[constantTable[30]] = ((byte) (constantTable[21]));
    byteArray[constantTable[31]] = ((byte) (constantTable[1]));
    byteArray[constantTable[32]] = ((byte) (constantTable[33]));
    byteArray[constantTable[34]] = ((byte) (constantTable[1]));
    byteArray[constantTable[35]] = ((byte) (constantTable[12]));
    byteArray[constantTable[36]] = ((byte) (constantTable[1]));
    byteArray[constantTable[37]] = ((byte) (constantTable[38]));
    byteArray[constantTable[39]] = ((byte) (constantTable[1]));
    byteArray[constantTable[40]] = ((byte) (constantTable[41]));
    // A new array on every call, so the caller owns it.
    return byteArray;
  }

  // Restores the settings stored by commandAction, if a record exists.
  static void loadSettings() {
    // Record name of 18 bytes (constantTable[26] = 9 << 1); the last slot is constantTable[15] =
    // 0x55 ^ 0x44 = 17. commandAction builds the same 18 bytes in the same order, and the two must
    // stay identical or saved settings are never found.
    byte[] byteArray = new byte[constantTable[26]];
    byteArray[constantTable[1]] = ((byte) (constantTable[1]));
    byteArray[constantTable[3]] = ((byte) (constantTable[112]));
    byteArray[constantTable[5]] = ((byte) (constantTable[1]));
    byteArray[constantTable[6]] = ((byte) (constantTable[107]));
    byteArray[constantTable[8]] = ((byte) (constantTable[1]));
    byteArray[constantTable[0]] = ((byte) (constantTable[21]));
    byteArray[constantTable[10]] = ((byte) (constantTable[1]));
    byteArray[constantTable[11]] = ((byte) (constantTable[21]));
    byteArray[constantTable[13]] = ((byte) (constantTable[1]));
    byteArray[constantTable[14]] = ((byte) (constantTable[9]));
    byteArray[constantTable[16]] = ((byte) (constantTable[1]));
    byteArray[constantTable[17]] = ((byte) (constantTable[43]));
    byteArray[constantTable[19]] = ((byte) (constantTable[1]));
    byteArray[constantTable[20]] = ((byte) (constantTable[56]));
    byteArray[constantTable[22]] = ((byte) (constantTable[1]));
    byteArray[constantTable[23]] = ((byte) (constantTable[116]));
    byteArray[constantTable[24]] = ((byte) (constantTable[1]));
    byteArray[constantTable[15]] = ((byte) (constantTable[117]));
    byte[] record;
    // When no record comes back, the statics keep the defaults set by cinitclone.
    if (isNotNull(record = Storage.loadRecord(StringDecoder.pairsToString(byteArray)))) {
      // The read order mirrors commandAction: int, int, int, int, boolean, boolean, int, boolean,
      // boolean, which is 5 × 4 + 4 × 1 = 24 bytes in all.
      ByteArrayInputStream byteStream = new ByteArrayInputStream(record);
      DataInputStream dataStream = new DataInputStream(byteStream);
      try {
        // readInt takes four big-endian bytes, and a record shorter than 24 bytes throws
        // EOFException partway. Fields read before the failure keep their new values: with a
        // 10-byte record, fourWayIndex and secondIndex change, thirdIndex needs bytes 8 to 11 and
        // fails, and the rest stay as they were.
        fourWayIndex = dataStream.readInt();
        secondIndex = dataStream.readInt();
        thirdIndex = dataStream.readInt();
        numberValue = dataStream.readInt();
        // readBoolean treats any nonzero byte as true.
        firstFlag = dataStream.readBoolean();
        secondFlag = dataStream.readBoolean();
        topIndex = dataStream.readInt();
        thirdFlag = dataStream.readBoolean();
        // Bytes after the 24th are never read, so a longer record still loads.
        fourthFlag = dataStream.readBoolean();
        // Reached only after a full read. ByteArrayInputStream.close has no effect, so skipping it
        // on the failure path loses nothing.
        dataStream.close();
        byteStream.close();
      } catch (Exception readError) {
        // Any read error stops the load silently: no status is shown and no exception leaves the
        // method.
        return;
      }
      "".length();
      if ("   ".length() < " ".length() << " ".length()) {
        return;
      }
    }
  }

  /**
   * Handles both commands. For the save command it copies every widget into the statics, writes
   * the 24-byte record and logs a status; any exception skips straight to showing GameCanvas. The
   * other command, and a save that finished, both end at the setCurrent call at the bottom.
   */
  @Override
  public void commandAction(Command command, Displayable displayable) {
    // Identity comparison: only the exact Command stored in saveCommand counts as a save.
    if (isSame(command, saveCommand)) {
      // Declared as OutputStream, so the saveRecord call below needs a cast to reach toByteArray.
      OutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataStream = new DataOutputStream(byteStream);
      try {
        // An empty or sign-only field throws NumberFormatException here, before any static is
        // updated. The catch below returns to the main menu with nothing changed or saved and no
        // status shown.
        numberValue = Integer.parseInt(numberField.getString());
        // An exclusive group with options always has one selected, so each index read here is 0 or
        // higher.
        fourWayIndex = fourWayChoice.getSelectedIndex();
        secondIndex = secondChoice.getSelectedIndex();
        thirdIndex = thirdChoice.getSelectedIndex();
        // isSelected reads each check box by position: box 0 is constantTable[1] = 0 and box 1 is
        // constantTable[3] = 1.
        firstFlag = flagsChoice.isSelected(constantTable[1]);
        secondFlag = flagsChoice.isSelected(constantTable[3]);
        topIndex = topChoice.getSelectedIndex();
        thirdFlag = extraChoice.isSelected(constantTable[1]);
        fourthFlag = extraChoice.isSelected(constantTable[3]);
        // The write order is the record layout that loadSettings relies on; reordering either side
        // breaks the other. All statics are updated before this point, so if saveRecord below
        // throws, the statics hold the new values while the stored record keeps the old ones.
        dataStream.writeInt(fourWayIndex);
        dataStream.writeInt(secondIndex);
        dataStream.writeInt(thirdIndex);
        dataStream.writeInt(numberValue);
        dataStream.writeBoolean(firstFlag);
        dataStream.writeBoolean(secondFlag);
        dataStream.writeInt(topIndex);
        dataStream.writeBoolean(thirdFlag);
        dataStream.writeBoolean(fourthFlag);
        // The same 18-byte record name as in loadSettings.
        byte[] byteArray = new byte[constantTable[26]];
        byteArray[constantTable[1]] = ((byte) (constantTable[1]));
        byteArray[constantTable[3]] = ((byte) (constantTable[112]));
        byteArray[constantTable[5]] = ((byte) (constantTable[1]));
        byteArray[constantTable[6]] = ((byte) (constantTable[107]));
        byteArray[constantTable[8]] = ((byte) (constantTable[1]));
        byteArray[constantTable[0]] = ((byte) (constantTable[21]));
        byteArray[constantTable[10]] = ((byte) (constantTable[1]));
        byteArray[constantTable[11]] = ((byte) (constantTable[21]));
        byteArray[constantTable[13]] = ((byte) (constantTable[1]));
        byteArray[constantTable[14]] = ((byte) (constantTable[9]));
        byteArray[constantTable[16]] = ((byte) (constantTable[1]));
        byteArray[constantTable[17]] = ((byte) (constantTable[43]));
        byteArray[constantTable[19]] = ((byte) (constantTable[1]));
        byteArray[constantTable[20]] = ((byte) (constantTable[56]));
        byteArray[constantTable[22]] = ((byte) (constantTable[1]));
        byteArray[constantTable[23]] = ((byte) (constantTable[116]));
        byteArray[constantTable[24]] = ((byte) (constantTable[1]));
        byteArray[constantTable[15]] = ((byte) (constantTable[117]));
        // DataOutputStream has no buffer of its own and ByteArrayOutputStream keeps every byte
        // written to it, so toByteArray already returns all 24 bytes here; the flush calls after
        // it change nothing in the record.
        Storage.saveRecord(StringDecoder.pairsToString(byteArray), ((ByteArrayOutputStream) byteStream).toByteArray());
        dataStream.flush();
        byteStream.flush();
        // Status message of 44 bytes: constantTable[67] = (0x11 ^ 0x1a) << 2 = 11 << 2 = 44, and
        // the last slot is constantTable[66] = 0x56 ^ 0x7d = 43.
        byte[] statusBytes = new byte[constantTable[67]];
        statusBytes[constantTable[1]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[3]] = ((byte) (constantTable[115]));
        statusBytes[constantTable[5]] = ((byte) (constantTable[3]));
        statusBytes[constantTable[6]] = ((byte) (constantTable[59]));
        statusBytes[constantTable[8]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[0]] = ((byte) (constantTable[28]));
        statusBytes[constantTable[10]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[11]] = ((byte) (constantTable[12]));
        statusBytes[constantTable[13]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[14]] = ((byte) (constantTable[48]));
        statusBytes[constantTable[16]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[17]] = ((byte) (constantTable[7]));
        statusBytes[constantTable[19]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[20]] = ((byte) (constantTable[9]));
        statusBytes[constantTable[22]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[23]] = ((byte) (constantTable[12]));
        statusBytes[constantTable[24]] = ((byte) (constantTable[3]));
        statusBytes[constantTable[15]] = ((byte) (constantTable[15]));
        statusBytes[constantTable[26]] = ((byte) (constantTable[2]));
        statusBytes[constantTable[27]] = ((byte) (constantTable[18]));
        statusBytes[constantTable[29]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[30]] = ((byte) (constantTable[21]));
        statusBytes[constantTable[31]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[32]] = ((byte) (constantTable[12]));
        statusBytes[constantTable[34]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[35]] = ((byte) (constantTable[21]));
        statusBytes[constantTable[36]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[37]] = ((byte) (constantTable[47]));
        statusBytes[constantTable[39]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[40]] = ((byte) (constantTable[7]));
        statusBytes[constantTable[2]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[52]] = ((byte) (constantTable[43]));
        statusBytes[constantTable[12]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[53]] = ((byte) (constantTable[47]));
        statusBytes[constantTable[54]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[55]] = ((byte) (constantTable[12]));
        statusBytes[constantTable[57]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[58]] = ((byte) (constantTable[48]));
        statusBytes[constantTable[60]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[61]] = ((byte) (constantTable[103]));
        statusBytes[constantTable[63]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[64]] = ((byte) (constantTable[43]));
        statusBytes[constantTable[65]] = ((byte) (constantTable[1]));
        statusBytes[constantTable[66]] = ((byte) (constantTable[56]));
        // Logged only after saveRecord has returned, so the message follows a completed save.
        MainController.log(StringDecoder.pairsToString(statusBytes));
      } catch (Exception saveError) {
        // The failure path switches the display just as success does, so apart from the missing
        // log line the user sees the same outcome.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
        return;
      }
      "".length();
      if (-"  ".length() >= 0) {
        return;
      }
    }
    // Reached directly by the other command and by a completed save; GameCanvas.instance becomes
    // the current screen on the display of MainMidlet.instance.
    Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
  }

  // Polls the server every few seconds until it has delivered the data.
  public static void runSyncLoop() {
    // The outer try catches every Throwable and rethrows it through rethrow$, so a checked
    // exception can leave a method that declares none. Since each pass catches Exception itself,
    // only non-Exception throwables such as Errors get this far.
    try {
      "".length();
      if (-" ".length() == (((0xb9 ^ 0x84) << " ".length() ^ (0xca ^ 0x85))
          & ((0x94 ^ 0x9b) << (" ".length() << " ".length()) ^ (0x58 ^ 0x51) ^ -" ".length()))) {
        return;
      }
      // Each pass shows the exit prompt while no greeting has been sent, sleeps 3120 ms, makes one
      // connection and returns here. running is checked once per pass, so clearing it during a
      // pass ends the loop only when that pass finishes.
      while (!isZero(running ? 1 : 0)) {
        try {
          // Until the greeting has gone out once, every pass starts with Game.showExitPrompt,
          // including the first pass, before any sleep.
          if (isZero(loginSent ? 1 : 0)) {
            Game.showExitPrompt();
          }
          // The first connection therefore waits 3.12 seconds. An InterruptedException here is
          // caught by the Exception handler at the end of the pass, which starts the next pass at
          // once.
          Thread.sleep(3120L);
          // Host name bytes, constantTable[2] = 30 bytes, rebuilt on every pass.
          byte[] hostBytes = new byte[constantTable[2]];
          hostBytes[constantTable[1]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[3]] = ((byte) (constantTable[72]));
          hostBytes[constantTable[5]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[6]] = ((byte) (constantTable[73]));
          hostBytes[constantTable[8]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[0]] = ((byte) (constantTable[74]));
          hostBytes[constantTable[10]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[11]] = ((byte) (constantTable[69]));
          hostBytes[constantTable[13]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[14]] = ((byte) (constantTable[76]));
          hostBytes[constantTable[16]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[17]] = ((byte) (constantTable[77]));
          hostBytes[constantTable[19]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[20]] = ((byte) (constantTable[78]));
          hostBytes[constantTable[22]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[23]] = ((byte) (constantTable[69]));
          hostBytes[constantTable[24]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[15]] = ((byte) (constantTable[78]));
          hostBytes[constantTable[26]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[27]] = ((byte) (constantTable[80]));
          hostBytes[constantTable[29]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[30]] = ((byte) (constantTable[81]));
          hostBytes[constantTable[31]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[32]] = ((byte) (constantTable[69]));
          hostBytes[constantTable[34]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[35]] = ((byte) (constantTable[73]));
          hostBytes[constantTable[36]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[37]] = ((byte) (constantTable[74]));
          hostBytes[constantTable[39]] = ((byte) (constantTable[1]));
          hostBytes[constantTable[40]] = ((byte) (constantTable[72]));
          String host = StringDecoder.pairsToString(hostBytes);
          // Port read from the table, the same on every pass.
          int port = constantTable[161];
          try {
            // failure records the first Throwable, so that a later error from close can be
            // attached to it as suppressed, as try-with-resources does.
            Throwable failure = null;
            try {
              // If openSocket throws, failure is still null, and the catch below records and
              // rethrows that throwable unchanged.
              Socket socket = NetUtil.openSocket(host, port);
              // The label lets the item-parse error path jump straight to closing the socket,
              // skipping the rest of the response handling.
              readResponse: {
                try {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush is on (constantTable[3] != 0), so println pushes the greeting onto
                  // the socket at once instead of leaving it in the writer's buffer.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                      StandardCharsets.UTF_8), constantTable[3] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                      StandardCharsets.UTF_8));
                  // Sends the greeting only while the last status did not match, so a server that
                  // accepted once is not greeted again unless a later status fails.
                  if (isZero(accepted ? 1 : 0)) {
                    writer.println(AccountScreen.greeting);
                    // Set right after the write, so from the next pass on the exit prompt is no
                    // longer shown.
                    loginSent = constantTable[3] != 0;
                  }
                  // The first line is the status. At end of stream readLine returns null and trim
                  // throws NullPointerException, which goes through the close-and-rethrow path and
                  // ends in the connection-error dialog.
                  String status = reader.readLine().trim();
                  // The expected status is built from a 2-byte array and compared with the trimmed
                  // line.
                  byte[] okBytes = new byte[constantTable[5]];
                  okBytes[constantTable[1]] = ((byte) (constantTable[1]));
                  okBytes[constantTable[3]] = ((byte) (constantTable[72]));
                  // Recomputed on every pass, so a later mismatch makes the next pass send the
                  // greeting again.
                  accepted = status.equals(StringDecoder.pairsToString(okBytes));
                  if (isNonZero(accepted ? 1 : 0)) {
                    // An accepted response has, one per line: a title, a line count n, n text
                    // lines, a footer, an item list and an entry list.
                    String title = reader.readLine();
                    // A count that is not a number throws NumberFormatException outside the
                    // item-parse try below, so it ends as a connection error. A count of 0 or less
                    // reads no text lines and leaves the text empty.
                    int lineCount = Integer.parseInt(reader.readLine());
                    StringBuffer text = new StringBuffer();
                    int line = constantTable[1];
                    "".length();
                    if (" ".length() > " ".length()) {
                      return;
                    }
                    // Reads exactly lineCount lines and appends a break string after each. With
                    // lineCount 3 the text is line1, break, line2, break, line3, break, so it also
                    // ends with a break.
                    for (; !isAtLeast(line, lineCount); line++) {
                      // If the response is short, readLine returns null and StringBuffer.append
                      // adds the four characters null instead of failing.
                      StringBuffer appended = text.append(reader.readLine());
                      byte[] breakBytes = new byte[constantTable[5]];
                      breakBytes[constantTable[1]] = ((byte) (constantTable[1]));
                      breakBytes[constantTable[3]] = ((byte) (constantTable[16]));
                      appended.append(StringDecoder.pairsToString(breakBytes));
                      "".length();
                    }
                    String footer = reader.readLine();
                    // Added as three consecutive elements: title, text, footer.
                    ServerConnectScreen.serverMessages.addElement(title);
                    ServerConnectScreen.serverMessages.addElement(text.toString());
                    ServerConnectScreen.serverMessages.addElement(footer);
                    // The item list arrives before the entry list but is parsed after it.
                    String itemList = reader.readLine();
                    String entryList = reader.readLine();
                    byte[] separatorBytes = new byte[constantTable[5]];
                    separatorBytes[constantTable[1]] = ((byte) (constantTable[1]));
                    separatorBytes[constantTable[3]] = ((byte) (constantTable[67]));
                    // Entries are split on a separator built from a 2-byte array; the item list
                    // below uses an identical separator.
                    String[] entryParts = Utils.splitString(entryList, StringDecoder.pairsToString(separatorBytes));
                    int entry = constantTable[1];
                    "".length();
                    if (null != null) {
                      return;
                    }
                    // Each trimmed part is appended without removing earlier ones, so two accepted
                    // passes with the same line add each entry twice.
                    for (; !isAtLeast(entry, entryParts.length); entry++) {
                      entries.addElement(entryParts[entry].trim());
                    }
                    // Cleared before the item list is parsed, whether or not the parse succeeds.
                    Game.activeDialog = null;
                    try {
                      byte[] itemSeparatorBytes = new byte[constantTable[5]];
                      itemSeparatorBytes[constantTable[1]] = ((byte) (constantTable[1]));
                      itemSeparatorBytes[constantTable[3]] = ((byte) (constantTable[67]));
                      // Items use the same separator as entries. Each item is later split again on
                      // a different separator.
                      String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(itemSeparatorBytes));
                      // All five arrays are filled first and replace the old ones only once every
                      // item has parsed. A failure partway leaves the old ones in place, and
                      // rebuild is not called.
                      String[] newNames = new String[items.length];
                      String[] newValues = new String[items.length];
                      short[] newSizes = new short[items.length];
                      byte[] newKinds = new byte[items.length];
                      int[] newIds = new int[items.length];
                      int item = constantTable[1];
                      "".length();
                      if (" ".length() == -" ".length()) {
                        return;
                      }
                      // Each item must split into at least four fields, and extra fields are
                      // ignored. Fewer fields throw ArrayIndexOutOfBoundsException; a size outside
                      // -32768 to 32767 or a kind outside -128 to 127 throws
                      // NumberFormatException. Either one lands in the catch below.
                      for (; !isAtLeast(item, items.length); item++) {
                        String itemText = items[item].trim();
                        byte[] fieldSeparatorBytes = new byte[constantTable[5]];
                        fieldSeparatorBytes[constantTable[1]] = ((byte) (constantTable[1]));
                        fieldSeparatorBytes[constantTable[3]] = ((byte) (constantTable[82]));
                        // For example, fields n, v, 12 and 3 at item index 4 give newNames[4] = n,
                        // newValues[4] = v, newSizes[4] = 12, newKinds[4] = 3 and newIds[4] = 4.
                        String[] fields = Utils.splitString(itemText, StringDecoder.pairsToString(fieldSeparatorBytes));
                        newNames[item] = fields[constantTable[1]];
                        newValues[item] = fields[constantTable[3]];
                        newSizes[item] = Short.parseShort(fields[constantTable[5]]);
                        newKinds[item] = Byte.parseByte(fields[constantTable[6]]);
                        // The id is the item's position in the list, not a value sent by the
                        // server.
                        newIds[item] = item;
                      }
                      // The five arrays are installed one after another with no parsing in
                      // between, and all have length items.length.
                      MainMidlet.names = newNames;
                      MainMidlet.values = newValues;
                      MainMidlet.sizes = newSizes;
                      MainMidlet.kinds = newKinds;
                      MainMidlet.ids = newIds;
                      // After the swap, the new arrays go through MainMidlet.saveData, then
                      // Storage.deleteAllStores runs, the screens are rebuilt and the loading
                      // screen is shown, and only then is running cleared.
                      MainMidlet.saveData();
                      Storage.deleteAllStores();
                      Game.initScreens();
                      Game.loadingScreen.show();
                      // constantTable[1] != 0 is false. The loop stops at its next check, after
                      // the socket has been closed below.
                      running = constantTable[1] != 0;
                    } catch (Exception parseError) {
                      // Parse-error message: constantTable[73] = (145 ^ (17 << 3)) << 1 = 25 << 1
                      // = 50 bytes, and the last slot is constantTable[72] = 0xa9 ^ 0x98 = 49.
                      byte[] errorBytes = new byte[constantTable[73]];
                      errorBytes[constantTable[1]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[3]] = ((byte) (constantTable[115]));
                      errorBytes[constantTable[5]] = ((byte) (constantTable[2]));
                      errorBytes[constantTable[6]] = ((byte) (constantTable[162]));
                      errorBytes[constantTable[8]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[0]] = ((byte) (constantTable[9]));
                      errorBytes[constantTable[10]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[11]] = ((byte) (constantTable[12]));
                      errorBytes[constantTable[13]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[14]] = ((byte) (constantTable[102]));
                      errorBytes[constantTable[16]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[17]] = ((byte) (constantTable[33]));
                      errorBytes[constantTable[19]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[20]] = ((byte) (constantTable[25]));
                      errorBytes[constantTable[22]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[23]] = ((byte) (constantTable[122]));
                      errorBytes[constantTable[24]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[15]] = ((byte) (constantTable[12]));
                      errorBytes[constantTable[26]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[27]] = ((byte) (constantTable[122]));
                      errorBytes[constantTable[29]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[30]] = ((byte) (constantTable[25]));
                      errorBytes[constantTable[31]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[32]] = ((byte) (constantTable[43]));
                      errorBytes[constantTable[34]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[35]] = ((byte) (constantTable[47]));
                      errorBytes[constantTable[36]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[37]] = ((byte) (constantTable[12]));
                      errorBytes[constantTable[39]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[40]] = ((byte) (constantTable[44]));
                      errorBytes[constantTable[2]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[52]] = ((byte) (constantTable[45]));
                      errorBytes[constantTable[12]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[53]] = ((byte) (constantTable[48]));
                      errorBytes[constantTable[54]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[55]] = ((byte) (constantTable[47]));
                      errorBytes[constantTable[57]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[58]] = ((byte) (constantTable[12]));
                      errorBytes[constantTable[60]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[61]] = ((byte) (constantTable[44]));
                      errorBytes[constantTable[63]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[64]] = ((byte) (constantTable[107]));
                      errorBytes[constantTable[65]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[66]] = ((byte) (constantTable[109]));
                      errorBytes[constantTable[67]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[68]] = ((byte) (constantTable[51]));
                      errorBytes[constantTable[69]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[70]] = ((byte) (constantTable[107]));
                      errorBytes[constantTable[71]] = ((byte) (constantTable[1]));
                      errorBytes[constantTable[72]] = ((byte) (constantTable[109]));
                      // The dialog is shown but running stays true, so polling goes on. accepted
                      // stays true, so the next pass sends no greeting.
                      Game.showDialog(StringDecoder.pairsToString(errorBytes));
                      "".length();
                      if (" ".length() > " ".length() << " ".length()) {
                        return;
                      }
                      // Leaves the labelled block, so the code after it closes the socket and the
                      // pass ends normally.
                      break readResponse;
                    }
                    "".length();
                    if ("   ".length() == 0) {
                      return;
                    }
                  } else {
                    // For any other status, the next line is shown as the dialog text. The loop
                    // keeps running, and since accepted is now false the next pass greets again.
                    Game.showDialog(reader.readLine());
                  }
                } catch (Throwable error) {
                  // Records the first throwable, so that the outer handler can attach a failure
                  // from close to it.
                  failure = error;
                  if (isNotNull(socket)) {
                    // The socket is closed before rethrowing. If close itself throws, that
                    // exception moves to the catch below, which joins it to failure.
                    socket.close();
                  }
                  // Rethrown so the outer catch can add suppressed errors and the connection-error
                  // handler can show its dialog.
                  throw failure;
                }
              }
              // Normal path: the socket is closed once the response is handled or the item parse
              // has failed.
              if (isNotNull(socket)) {
                socket.close();
                "".length();
                if (((19 + 121 - 36 + 73 ^ (0x4b ^ 2) << " ".length()) << " ".length() & ((0x1f ^ 0x6a
                    ^ (0x5f ^ 0x74) << " ".length()) << " ".length() ^ -" ".length())) > 0) {
                  return;
                }
              }
              // Goes straight back to the while check.
              continue;
            } catch (Throwable error) {
              // failure is null only when the error came from openSocket or from the normal-path
              // close; then the new error is the one rethrown.
              if (isNull(failure)) {
                failure = error;
                "".length();
                if (-((0x45 ^ 0x62) << (" ".length() << " ".length()) ^ (0x73 ^ 0x60) << "   ".length())
                    > 0) {
                  return;
                }
              } else if (isNotSame(failure, error)) {
                // A second error, such as one from close after a read failure, is attached to the
                // first instead of hiding it.
                failure.addSuppressed(error);
              }
              throw failure;
            }
          } catch (Exception connectionError) {
            // Every Exception from connecting, reading or closing ends here. The stack trace is
            // printed, a dialog is shown, and the loop goes on to the next pass.
            connectionError.printStackTrace();
            // Connection-error message: constantTable[80] = 7 << 3 = 56 bytes, and the last slot
            // is constantTable[78] = (11 << 4) ^ 135 = 176 ^ 135 = 55.
            byte[] errorBytes = new byte[constantTable[80]];
            errorBytes[constantTable[1]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[3]] = ((byte) (constantTable[117]));
            errorBytes[constantTable[5]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[6]] = ((byte) (constantTable[47]));
            errorBytes[constantTable[8]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[0]] = ((byte) (constantTable[103]));
            errorBytes[constantTable[10]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[11]] = ((byte) (constantTable[43]));
            errorBytes[constantTable[13]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[14]] = ((byte) (constantTable[56]));
            errorBytes[constantTable[16]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[17]] = ((byte) (constantTable[12]));
            errorBytes[constantTable[19]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[20]] = ((byte) (constantTable[21]));
            errorBytes[constantTable[22]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[23]] = ((byte) (constantTable[47]));
            errorBytes[constantTable[24]] = ((byte) (constantTable[2]));
            errorBytes[constantTable[15]] = ((byte) (constantTable[106]));
            errorBytes[constantTable[26]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[27]] = ((byte) (constantTable[12]));
            errorBytes[constantTable[29]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[30]] = ((byte) (constantTable[41]));
            errorBytes[constantTable[31]] = ((byte) (constantTable[2]));
            errorBytes[constantTable[32]] = ((byte) (constantTable[120]));
            errorBytes[constantTable[34]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[35]] = ((byte) (constantTable[21]));
            errorBytes[constantTable[36]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[37]] = ((byte) (constantTable[12]));
            errorBytes[constantTable[39]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[40]] = ((byte) (constantTable[43]));
            errorBytes[constantTable[2]] = ((byte) (constantTable[2]));
            errorBytes[constantTable[52]] = ((byte) (constantTable[163]));
            errorBytes[constantTable[12]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[53]] = ((byte) (constantTable[9]));
            errorBytes[constantTable[54]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[55]] = ((byte) (constantTable[12]));
            errorBytes[constantTable[57]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[58]] = ((byte) (constantTable[21]));
            errorBytes[constantTable[60]] = ((byte) (constantTable[2]));
            errorBytes[constantTable[61]] = ((byte) (constantTable[164]));
            errorBytes[constantTable[63]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[64]] = ((byte) (constantTable[9]));
            errorBytes[constantTable[65]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[66]] = ((byte) (constantTable[12]));
            errorBytes[constantTable[67]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[68]] = ((byte) (constantTable[44]));
            errorBytes[constantTable[69]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[70]] = ((byte) (constantTable[107]));
            errorBytes[constantTable[71]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[72]] = ((byte) (constantTable[109]));
            errorBytes[constantTable[73]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[74]] = ((byte) (constantTable[51]));
            errorBytes[constantTable[75]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[76]] = ((byte) (constantTable[107]));
            errorBytes[constantTable[77]] = ((byte) (constantTable[1]));
            errorBytes[constantTable[78]] = ((byte) (constantTable[109]));
            Game.showDialog(StringDecoder.pairsToString(errorBytes));
          }
        } catch (Exception loopError) {
          // Catches what escapes the connection handler, such as an InterruptedException from
          // sleep or an exception raised while a dialog is shown, and starts the next pass.
          continue;
        }
        "".length();
        if (-"  ".length() > 0) {
          return;
        }
      }
    } catch (Throwable undeclared) {
      // rethrow$ never returns; the throw keyword only meets Java's rule that this path must end
      // in a return or a throw.
      throw rethrow$(undeclared);
    }
  }

  // Fills the table of constants the encoded strings are built from.
  private static void initConstants() {
    // Each entry is an int expression with a fixed result. Entries do not depend on each other, so
    // the order in which they are assigned does not matter, but the whole class refers to them by
    // index, so no entry may move.
    constantTable = new int[165];
    // 0x20 ^ 0x25 = 5, used as slot 5 and as the default of numberValue.
    constantTable[0] = 0x20 ^ 0x25;
    // x & ~x is 0 for every x, so this entry is 0. It serves as slot 0, as false and as the 0
    // written into many byte slots.
    constantTable[1] = (0x97 ^ 0xc2) & ~(0x97 ^ 0xc2);
    // ((25 << 3) ^ 199) << 1 = (200 ^ 199) << 1 = 15 << 1 = 30, the title length.
    constantTable[2] = ((0x96 ^ 0x8f) << "   ".length() ^ 133 + 72 - 38 + 32) << " ".length();
    // 1 is slot 1, true when compared with != 0, and Choice.EXCLUSIVE.
    constantTable[3] = " ".length();
    constantTable[4] = 0x17 ^ 0x54;
    // 1 << 1 = 2: a count of two options, Choice.MULTIPLE and TextField.NUMERIC.
    constantTable[5] = " ".length() << " ".length();
    constantTable[6] = "   ".length();
    constantTable[7] = -((0x5f ^ 0x4c) << "   ".length() ^ (0x61 ^ 0x76) << "   ".length());
    // 1 << 2 = 4: the option count of fourWayChoice and Command.OK.
    constantTable[8] = " ".length() << (" ".length() << " ".length());
    constantTable[9] = (0x44 ^ 0x5f) << " ".length() ^ (0x79 ^ 0x26);
    // 3 << 1 = 6: slot 6 and the length of the save label.
    constantTable[10] = "   ".length() << " ".length();
    // (25 << 1) ^ 53 = 50 ^ 53 = 7: slot 7 and Command.EXIT.
    constantTable[11] = (0x85 ^ 0x9c) << " ".length() ^ (0x4a ^ 0x7f);
    // 1 << 5 = 32, used as slot 32 and as an array length.
    constantTable[12] = " ".length() << (0x4c ^ 0x49);
    constantTable[13] = " ".length() << "   ".length();
    // (21 << 2) ^ 93 = 84 ^ 93 = 9: slot 9 and the size limit of numberField.
    constantTable[14] = (0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x78 ^ 0x25);
    constantTable[15] = 0x60 ^ 0x35 ^ (0x72 ^ 0x63) << (" ".length() << " ".length());
    constantTable[16] = (30 + 49 - -10 + 48 ^ (0x36 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
    constantTable[17] = 0x3a ^ 0x31;
    constantTable[18] = -(0x75 ^ 0x7a ^ (0x27 ^ 4) << " ".length());
    constantTable[19] = "   ".length() << (" ".length() << " ".length());
    constantTable[20] = 0x72 ^ 0x27 ^ (0x88 ^ 0x83) << "   ".length();
    constantTable[21] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
    constantTable[22] = (0x3e ^ 0x39) << " ".length();
    constantTable[23] = 0x72 ^ 0x51 ^ (2 ^ 9) << (" ".length() << " ".length());
    constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constantTable[25] = (0x6f ^ 0x74) << "   ".length() ^ 171 + 38 - 107 + 83;
    constantTable[26] = (0x30 ^ 0x39) << " ".length();
    constantTable[27] = 0x19 ^ 0x6a ^ "   ".length() << (0x76 ^ 0x73);
    constantTable[28] = 0x6b ^ 0x1e;
    constantTable[29] = (0x37 ^ 0x32) << (" ".length() << " ".length());
    constantTable[30] = 0x6f ^ 0x7a;
    constantTable[31] = ((0xaf ^ 0xa4) << "   ".length() ^ (0x6c ^ 0x3f)) << " ".length();
    constantTable[32] = 0x37 ^ 0x78 ^ (0x77 ^ 0x7c) << "   ".length();
    constantTable[33] = (0x54 ^ 0x4b) << " ".length() ^ (0xf6 ^ 0xa7);
    constantTable[34] = "   ".length() << "   ".length();
    constantTable[35] = 0x46 ^ 0x5f;
    constantTable[36] = (0x39 ^ 0x34) << " ".length();
    constantTable[37] = 0x26 ^ 0x3d;
    constantTable[38] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()));
    constantTable[39] = (0xab ^ 0xac) << (" ".length() << " ".length());
    constantTable[40] = 0x24 ^ 0x39;
    constantTable[41] = (0x7d ^ 0x52) << " ".length() ^ (0xab ^ 0x9e);
    constantTable[42] = (0x46 ^ 0x41 ^ (0xd ^ 4) << " ".length()) << (" ".length() << " ".length());
    constantTable[43] = ((0x92 ^ 0x9b) << "   ".length() ^ 109 + 6 - 94 + 106) << " ".length();
    constantTable[44] = 0x3a ^ 0x49;
    constantTable[45] = -(0x60 ^ 0x2d ^ (0x80 ^ 0xa9) << " ".length());
    constantTable[46] = (0x86 ^ 0x8f) << "   ".length();
    constantTable[47] = (0x48 ^ 0x45) << "   ".length();
    constantTable[48] = (0x7c ^ 0x15) << " ".length() ^ 157 + 143 - 165 + 42;
    constantTable[49] = -(6 ^ 0x5b);
    constantTable[50] = 0xdc ^ 0xad;
    constantTable[51] = (0x8b ^ 0xb0) << " ".length();
    constantTable[52] = 35 + 81 - -6 + 39 ^ (0x63 ^ 0x3c) << " ".length();
    constantTable[53] = 0xb ^ 0x4e ^ (0x49 ^ 0x50) << (" ".length() << " ".length());
    constantTable[54] = ((0x87 ^ 0x9a) << (" ".length() << " ".length()) ^ (0x60 ^ 5)) << " ".length();
    constantTable[55] = 0xc ^ 0x2f;
    constantTable[56] = (0xa9 ^ 0xa0) << "   ".length() ^ (0x93 ^ 0xbc);
    constantTable[57] = (0x18 ^ 0x11) << (" ".length() << " ".length());
    constantTable[58] = 0x15 ^ 0x30;
    constantTable[59] = -((0x73 ^ 0x4c) << (" ".length() << " ".length())
        ^ (0xe8 ^ 0xc3) << (" ".length() << " ".length()));
    constantTable[60] = (0x80 ^ 0x93) << " ".length();
    constantTable[61] = 0x48 ^ 0x55 ^ (0xde ^ 0xc3) << " ".length();
    constantTable[62] = -((0x76 ^ 0x71) << (" ".length() << (" ".length() << " ".length())) ^ (0xd3 ^ 0x80));
    constantTable[63] = ((0xa1 ^ 0xac) << " ".length() ^ (0x1c ^ 3)) << "   ".length();
    constantTable[64] = 0x53 ^ 0x7a;
    constantTable[65] = (25 + 47 - -23 + 46 ^ (0x18 ^ 0xb) << "   ".length()) << " ".length();
    constantTable[66] = 0x56 ^ 0x7d;
    constantTable[67] = (0x44 ^ 0x55 ^ (0x11 ^ 0x1c) << " ".length()) << (" ".length() << " ".length());
    constantTable[68] = 0x83 ^ 0xae;
    constantTable[69] = (0x49 ^ 0x5e) << " ".length();
    constantTable[70] = (0x76 ^ 0x79) << (" ".length() << " ".length()) ^ (0x2d ^ 0x3e);
    constantTable[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constantTable[72] = 0xa9 ^ 0x98;
    constantTable[73] = (48 + 119 - 105 + 83 ^ (0x1b ^ 0xa) << "   ".length()) << " ".length();
    constantTable[74] = 0x72 ^ 0x41;
    constantTable[75] = (44 + 25 - 23 + 99 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()))
        << (" ".length() << " ".length());
    constantTable[76] = 0x40 ^ 0x73 ^ "   ".length() << " ".length();
    constantTable[77] = (0x73 ^ 0x68) << " ".length();
    constantTable[78] = (0x91 ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ 96 + 56 - 65 + 48;
    constantTable[79] = -(11 + 65 - -49 + 34 ^ 125 + 48 - 76 + 40);
    constantTable[80] = (0x4a ^ 0x4d) << "   ".length();
    constantTable[81] = 0x4d ^ 0x74;
    constantTable[82] = ((0x2c ^ 0x67) << " ".length() ^ 111 + 111 - 156 + 73) << " ".length();
    constantTable[83] = (0xcf ^ 0x84) << " ".length() ^ 151 + 46 - 28 + 4;
    constantTable[84] = ((0x72 ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 123 - 62 + 25)
        << (" ".length() << " ".length());
    constantTable[85] = (0x75 ^ 0x2e) << " ".length() ^ 131 + 19 - 94 + 83;
    constantTable[86] = (0x15 ^ 0xa) << " ".length();
    constantTable[87] = (0x3a ^ 0x2f) << "   ".length() ^ 75 + 32 - 54 + 98;
    constantTable[88] = " ".length() << ("   ".length() << " ".length());
    constantTable[89] = 0x6b ^ 4 ^ (0x1a ^ 0xd) << " ".length();
    constantTable[90] = (0xfc ^ 0x8f ^ (0x45 ^ 0x6c) << " ".length()) << " ".length();
    constantTable[91] = (0x9e ^ 0x8f) << (" ".length() << " ".length());
    constantTable[92] = 0x71 ^ 0x34;
    constantTable[93] = (0x48 ^ 0x6b) << " ".length();
    constantTable[94] = 0x17 ^ 0x50;
    constantTable[95] = -((0x56 ^ 0x45) << (" ".length() << " ".length()) ^ (0xcb ^ 0xb0));
    constantTable[96] = -(0xd5 ^ 0xc0);
    constantTable[97] = -(0x26 ^ 0x69 ^ (0x64 ^ 0x55) << " ".length());
    constantTable[98] = (0xb0 ^ 0xad ^ (0x6f ^ 0x68) << "   ".length()) << " ".length();
    constantTable[99] = (0xbf ^ 0x8e) << " ".length();
    constantTable[100] = -(0xe1 ^ 0xb2);
    constantTable[101] = (0x2f ^ 0x48) << " ".length() ^ 97 + 119 - 168 + 87;
    constantTable[102] = ((0xda ^ 0xc7) << " ".length() ^ (0x4e ^ 0x6f)) << (" ".length() << " ".length());
    constantTable[103] = -(0x9f ^ 0x93);
    constantTable[104] = -((0x52 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x6b ^ 0x7a));
    constantTable[105] = 0x3c ^ 0x45;
    constantTable[106] = -(0x92 ^ 0xaf);
    constantTable[107] = (0x5b ^ 0x4e) << (" ".length() << " ".length()) ^ (0xb9 ^ 0x88);
    constantTable[108] = -(0x9b ^ 0xba);
    constantTable[109] = ((0xbe ^ 0xa9) << "   ".length() ^ 108 + 46 - 96 + 71) << " ".length();
    constantTable[110] = -(89 + 61 - 140 + 205 ^ (0x70 ^ 0x37) << " ".length());
    constantTable[111] = 0x8c ^ 0xa3 ^ (0xac ^ 0x8d) << " ".length();
    constantTable[112] = 0 ^ 0x53;
    constantTable[113] = -(" ".length() << (0x3e ^ 0x3b) ^ (0x6e ^ 0xd));
    constantTable[114] = -(0xf8 ^ 0xa3);
    constantTable[115] = (0x77 ^ 0x64) << (" ".length() << " ".length());
    constantTable[116] = ((0 ^ 0x45) << " ".length() ^ 3 + 78 - -1 + 61)
        << (" ".length() << (" ".length() << " ".length()));
    constantTable[117] = 5 ^ 0x4e;
    constantTable[118] = -(0x3c ^ 0x41 ^ "   ".length() << (0xb8 ^ 0xbd));
    constantTable[119] = -(0x38 ^ 0x67);
    constantTable[120] = -(141 + 88 - 143 + 143 ^ (0xa4 ^ 0x8d) << (" ".length() << " ".length()));
    constantTable[121] = -(0x76 ^ 0x62);
    constantTable[122] = (0x21 ^ 0x38) << (" ".length() << " ".length());
    constantTable[123] = -((0xa6 ^ 0x81) << (" ".length() << " ".length()) ^ 92 + 29 - 85 + 119);
    constantTable[124] = (8 ^ 0x4b) << " ".length();
    constantTable[125] = -(0x40 ^ 0x17);
    constantTable[126] = -(0x6a ^ 0x74);
    constantTable[127] = -(0x9c ^ 0x91);
    constantTable[128] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0xb7 ^ 0xa6);
    constantTable[129] = (0x16 ^ 0x3b ^ (0x1a ^ 0x1f) << " ".length()) << " ".length();
    constantTable[130] = (0x86 ^ 0x97) << "   ".length() ^ 5 + 190 - 26 + 30;
    constantTable[131] = " ".length() << "   ".length() ^ (0xe9 ^ 0xb0);
    constantTable[132] = (0x35 ^ 0x1c) << " ".length();
    constantTable[133] = 0x88 ^ 0xc5 ^ "   ".length() << "   ".length();
    constantTable[134] = (0xbc ^ 0x97) << " ".length();
    constantTable[135] = 0xfd ^ 0x92 ^ (0x71 ^ 0x76) << "   ".length();
    constantTable[136] = (0x3d ^ 0x36) << "   ".length();
    constantTable[137] = 0x19 ^ 0x36 ^ (0x9b ^ 0xa0) << " ".length();
    constantTable[138] = ((0x45 ^ 0x10) << " ".length() ^ 33 + 122 - 38 + 18) << " ".length();
    constantTable[139] = (0x33 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 56 - 119 + 124;
    constantTable[140] = (104 + 139 - 158 + 98 ^ (0x4f ^ 0x4a) << (9 ^ 0xc)) << (" ".length() << " ".length());
    constantTable[141] = 0x9b ^ 0xc6;
    constantTable[142] = ((0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 145 + 119 - 120 + 19) << " ".length();
    constantTable[143] = 2 ^ 0x5d;
    constantTable[144] = "   ".length() << (0xa9 ^ 0xac);
    constantTable[145] = (0x9d ^ 0xae) << " ".length();
    constantTable[146] = (0xf2 ^ 0xc3 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
    constantTable[147] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 82 - 42 + 27)
        << "   ".length();
    constantTable[148] = 65 + 17 - -39 + 102 ^ (0x6d ^ 0x78) << "   ".length();
    constantTable[149] = (0x5f ^ 0x62) << " ".length();
    constantTable[150] = 0x2f ^ 0x54;
    constantTable[151] = (0x2d ^ 0x32) << (" ".length() << " ".length());
    constantTable[152] = 0x21 ^ 0x5c;
    constantTable[153] = (0xa1 ^ 0x9e) << " ".length();
    constantTable[154] = 66 + 105 - 71 + 27;
    constantTable[155] = " ".length() << (0xa0 ^ 0xa7);
    constantTable[156] = 44 + 77 - 8 + 16;
    constantTable[157] = (0xd9 ^ 0x98) << " ".length();
    constantTable[158] = 45 + 49 - -7 + 30;
    constantTable[159] = (67 + 20 - 37 + 93 ^ (0xd ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
    constantTable[160] = 4 + 12 - -70 + 47;
    // Addition binds tighter than the shift, so the sum is worked out first and then doubled.
    constantTable[161] = 832 + 3170 - 3882 + 3213 << " ".length();
    constantTable[162] = -(11 + 114 - 10 + 38 ^ (0x1a ^ 0x11) << (" ".length() << (" ".length() << " ".length())));
    constantTable[163] = -((7 ^ 0x10) << "   ".length() ^ 8 + 148 - 114 + 109);
    constantTable[164] = -(0x4b ^ 0x6e);
  }

  /**
   * The loops test !isAtLeast(i, n), which means i < n.
   */
  private static boolean isAtLeast(int value, int limit) {
    return value >= limit;
  }

  /**
   * Compares references, not equals.
   */
  private static boolean isNotSame(Object first, Object second) {
    return first != second;
  }

  private static boolean isNotNull(Object value) {
    return value != null;
  }

  /**
   * Compares references; commandAction uses it to recognise saveCommand.
   */
  private static boolean isSame(Object first, Object second) {
    return first == second;
  }

  private static boolean isNull(Object value) {
    return value == null;
  }

  /**
   * Booleans are turned into 1 or 0 before they are tested, so isNonZero(flag ? 1 : 0) is just
   * flag.
   */
  private static boolean isNonZero(int value) {
    return value != 0;
  }

  /**
   * Likewise isZero(flag ? 1 : 0) is !flag.
   */
  private static boolean isZero(int value) {
    return value == 0;
  }

  /**
   * Resets every static. Afterwards the table and the entry list are null: the constructor,
   * loadSettings and runSyncLoop throw NullPointerException until cinitclone runs again.
   */
  public static void clears() {
    // cinitclone never touches the index fields, so after clears and then cinitclone they stay 0.
    fourWayIndex = 0;
    secondIndex = 0;
    thirdIndex = 0;
    topIndex = 0;
    numberValue = 0;
    secondFlag = false;
    firstFlag = false;
    thirdFlag = false;
    fourthFlag = false;
    running = false;
    accepted = false;
    entries = null;
    loginSent = false;
    constantTable = null;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the throwable passed in, checked or
    // not, is thrown unchanged. The declared RuntimeException return type lets callers write throw
    // rethrow$(t).
    throw (T) thrown;
  }
}
