/*
 * Builds a settings screen and runs the network session that loads content into the app. The
 * constructor assembles six choice groups and a numeric text field, with every label built from
 * byte tables filled out of the shared `values` table. It then restores the current selections
 * from the public static fields. `loadSettings` reads those statics from a stored record, and
 * `commandAction` writes them back in the same field order. `connectLoop` separately polls a
 * server until one full reply has been parsed into the `MainMidlet` arrays. The static initializer
 * must build `values` before any of this runs, and `clears` empties it again.
 */
package app;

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
 * The form is its own command listener, so both added commands end up in `commandAction`. The
 * static fields below outlive any single form instance, which lets a new form show what the last
 * save stored.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * Exclusive group with four items; its selected index is kept in `savedIndexOne`.
    */
   private ChoiceGroup optionGroupOne;
   /**
    * Exclusive group with two items, mirrored by `savedIndexTwo`.
    */
   private ChoiceGroup optionGroupTwo;
   /**
    * Exclusive group with two items, mirrored by `savedIndexThree`.
    */
   private ChoiceGroup optionGroupThree;
   /**
    * Multiple-choice group with two items whose on/off states are `firstOptionFlag` and
    * `secondOptionFlag`, not an index.
    */
   private ChoiceGroup optionGroupFour;
   /**
    * Exclusive group with two items, mirrored by `savedIndexFour`; it is appended first, so it
    * appears at the top of the form.
    */
   private ChoiceGroup optionGroupFive;
   /**
    * Multiple-choice group with two items backed by `firstToggleFlag` and `secondToggleFlag`.
    */
   private ChoiceGroup toggleGroup;
   /**
    * Numeric entry whose text is parsed into `fieldValue` on save.
    */
   private TextField valueField;
   /**
    * Kept as a field so `commandAction` can tell it apart by identity from the second, unstored
    * command.
    */
   private Command saveCommand;
   /**
    * Selected index of `optionGroupOne`; it must be 0 to 3, because the constructor passes it
    * straight to `setSelectedIndex`.
    */
   public static int savedIndexOne;
   /**
    * Selected index of `optionGroupTwo`, in the range 0 to 1.
    */
   public static int savedIndexTwo;
   /**
    * Selected index of `optionGroupThree`, in the range 0 to 1.
    */
   public static int savedIndexThree;
   /**
    * Selected index of `optionGroupFive`, in the range 0 to 1, despite the numbering.
    */
   public static int savedIndexFour;
   /**
    * Integer from the text field; it starts at `values[0]`, which is 5, until a record or a save
    * replaces it.
    */
   public static int fieldValue;
   /**
    * State of item 1 of `optionGroupFour`.
    */
   public static boolean secondOptionFlag;
   /**
    * State of item 0 of `optionGroupFour`.
    */
   public static boolean firstOptionFlag;
   /**
    * State of item 0 of `toggleGroup`.
    */
   public static boolean firstToggleFlag;
   /**
    * State of item 1 of `toggleGroup`.
    */
   public static boolean secondToggleFlag;
   /**
    * Keeps `connectLoop` running while true; a fully parsed reply sets it back to false, which
    * ends the loop.
    */
   public static boolean sessionRunning;
   /**
    * Result of the last status check in `connectLoop`; while false, each round sends the handshake
    * line again.
    */
   public static boolean handshakeDone;
   /**
    * Receives every trimmed item from the server's item list, appended across rounds and never
    * cleared here.
    */
   public static ItemList pendingItems;
   /**
    * Becomes true once the handshake line has been written; until then each round first calls
    * `MainView.showDefault()`.
    */
   public static boolean greetingSent;
   // Lookup table for the numbers used throughout this class
   private static int[] values;

   /**
    * Builds the form in a fixed order: title, each group's label and items, the text field, the
    * commands, and finally the selections restored from the statics. Every string comes from a
    * byte array filled index by index from `values` and handed to `TextDecoder.decodeBytePairs`.
    * The indexes run 0, 1, 2, and so on, because `values[1]`=0, `values[3]`=1, `values[5]`=2,
    * `values[6]`=3, `values[8]`=4 and `values[0]`=5. Each array's length must cover the highest
    * index written; otherwise the constructor throws `ArrayIndexOutOfBoundsException`.
    */
   public SettingsForm() {
      // The title must come from a static helper, because nothing can run before the `super` call.
      super(TextDecoder.decodeBytePairs(buildTitle()));
      byte[] bytes;
      String label;
      String[] items;

      // Label bytes for `optionGroupFive`. Each block reuses the one `bytes` variable, so a block
      // must be fully filled and consumed before the next `new byte[...]` replaces it.
      bytes = new byte[values[22]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[42];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[7];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[44];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[45];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[21];
      label = TextDecoder.decodeBytePairs(bytes);
      // Two items, since `values[5]` is 2; the two item strings below go to slots 0 and 1.
      items = new String[values[5]];
      // The first item's bytes; the slot is `items[values[1]]`, which is 0.
      bytes = new byte[values[46]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[45];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[47];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[48];
      bytes[values[19]] = (byte) values[2];
      bytes[values[20]] = (byte) values[49];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[12];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[50];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[28];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[45];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[9];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[12];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[51];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[7];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[12];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[43];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[56];
      bytes[values[57]] = (byte) values[3];
      bytes[values[58]] = (byte) values[59];
      bytes[values[60]] = (byte) values[2];
      bytes[values[61]] = (byte) values[62];
      bytes[values[63]] = (byte) values[1];
      bytes[values[64]] = (byte) values[9];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[63];
      bytes[values[67]] = (byte) values[3];
      bytes[values[68]] = (byte) values[59];
      bytes[values[69]] = (byte) values[1];
      bytes[values[70]] = (byte) values[28];
      bytes[values[71]] = (byte) values[1];
      bytes[values[72]] = (byte) values[12];
      bytes[values[73]] = (byte) values[1];
      bytes[values[74]] = (byte) values[21];
      bytes[values[75]] = (byte) values[1];
      bytes[values[76]] = (byte) values[9];
      bytes[values[77]] = (byte) values[1];
      bytes[values[78]] = (byte) values[79];
      bytes[values[80]] = (byte) values[1];
      bytes[values[81]] = (byte) values[43];
      bytes[values[82]] = (byte) values[1];
      bytes[values[83]] = (byte) values[12];
      bytes[values[84]] = (byte) values[1];
      bytes[values[85]] = (byte) values[43];
      bytes[values[86]] = (byte) values[1];
      bytes[values[87]] = (byte) values[56];
      bytes[values[88]] = (byte) values[3];
      bytes[values[89]] = (byte) values[59];
      bytes[values[90]] = (byte) values[2];
      bytes[values[4]] = (byte) values[62];
      bytes[values[91]] = (byte) values[1];
      bytes[values[92]] = (byte) values[9];
      bytes[values[93]] = (byte) values[1];
      bytes[values[94]] = (byte) values[64];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      // The second item, stored in slot `values[3]`, which is 1.
      bytes = new byte[values[39]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[47];
      bytes[values[8]] = (byte) values[2];
      bytes[values[0]] = (byte) values[95];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[3];
      bytes[values[14]] = (byte) values[15];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[45];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[43];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[47];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[43];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[56];
      bytes[values[31]] = (byte) values[3];
      bytes[values[32]] = (byte) values[59];
      bytes[values[34]] = (byte) values[2];
      bytes[values[35]] = (byte) values[62];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[9];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      // `values[3]` is 1, which is `ChoiceGroup.EXCLUSIVE` in MIDP, so exactly one of the two
      // items can be chosen. The null image array means text-only items.
      this.optionGroupFive = new ChoiceGroup(label, values[3], items, null);
      // Items appear in the order they are appended, so this group is the first control on the
      // screen.
      this.append(this.optionGroupFive);

      // Label for `optionGroupOne`, the only group with four items.
      bytes = new byte[values[29]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[45];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[47];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[43];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[56];
      bytes[values[22]] = (byte) values[3];
      bytes[values[23]] = (byte) values[59];
      bytes[values[24]] = (byte) values[2];
      bytes[values[15]] = (byte) values[62];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[9];
      label = TextDecoder.decodeBytePairs(bytes);
      // `values[8]` is 4, so the array holds four slots, filled below at indexes 0, 1, 2 and 3.
      items = new String[values[8]];
      bytes = new byte[values[22]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[96];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[28];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[44];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[45];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[21];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[19]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[97];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[12];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[44];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[45];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[21];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[98]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[47];
      bytes[values[8]] = (byte) values[2];
      bytes[values[0]] = (byte) values[95];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[41];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[47];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[9];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[12];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[43];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[56];
      bytes[values[29]] = (byte) values[3];
      bytes[values[30]] = (byte) values[59];
      bytes[values[31]] = (byte) values[2];
      bytes[values[32]] = (byte) values[62];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[9];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[12];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[41];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[47];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[45];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[48];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[12];
      bytes[values[60]] = (byte) values[1];
      bytes[values[61]] = (byte) values[99];
      bytes[values[63]] = (byte) values[2];
      bytes[values[64]] = (byte) values[100];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[21];
      bytes[values[67]] = (byte) values[1];
      bytes[values[68]] = (byte) values[12];
      bytes[values[69]] = (byte) values[3];
      bytes[values[70]] = (byte) values[15];
      bytes[values[71]] = (byte) values[2];
      bytes[values[72]] = (byte) values[97];
      bytes[values[73]] = (byte) values[1];
      bytes[values[74]] = (byte) values[12];
      bytes[values[75]] = (byte) values[1];
      bytes[values[76]] = (byte) values[44];
      bytes[values[77]] = (byte) values[1];
      bytes[values[78]] = (byte) values[45];
      bytes[values[80]] = (byte) values[1];
      bytes[values[81]] = (byte) values[21];
      bytes[values[82]] = (byte) values[1];
      bytes[values[83]] = (byte) values[70];
      bytes[values[84]] = (byte) values[1];
      bytes[values[85]] = (byte) values[48];
      bytes[values[86]] = (byte) values[2];
      bytes[values[87]] = (byte) values[96];
      bytes[values[88]] = (byte) values[1];
      bytes[values[89]] = (byte) values[28];
      bytes[values[90]] = (byte) values[1];
      bytes[values[4]] = (byte) values[12];
      bytes[values[91]] = (byte) values[1];
      bytes[values[92]] = (byte) values[44];
      bytes[values[93]] = (byte) values[1];
      bytes[values[94]] = (byte) values[45];
      bytes[values[46]] = (byte) values[1];
      bytes[values[101]] = (byte) values[21];
      items[values[5]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[12]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[97];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[12];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[44];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[45];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[21];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[63];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[102];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[28];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[103];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[43];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[12];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[99];
      bytes[values[36]] = (byte) values[2];
      bytes[values[37]] = (byte) values[100];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[21];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[64];
      items[values[6]] = TextDecoder.decodeBytePairs(bytes);
      // Exclusive again (`values[3]`=1), so `getSelectedIndex` later returns a single index from 0
      // to 3.
      this.optionGroupOne = new ChoiceGroup(label, values[3], items, null);
      this.append(this.optionGroupOne);

      // Label for `optionGroupTwo`, built the same way and followed by two items.
      bytes = new byte[values[34]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[45];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[47];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[43];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[56];
      bytes[values[22]] = (byte) values[3];
      bytes[values[23]] = (byte) values[59];
      bytes[values[24]] = (byte) values[2];
      bytes[values[15]] = (byte) values[62];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[9];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[12];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[73];
      label = TextDecoder.decodeBytePairs(bytes);
      items = new String[values[5]];
      bytes = new byte[values[77]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[91];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[104];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[48];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[47];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[48];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[47];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[28];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[105];
      bytes[values[26]] = (byte) values[2];
      bytes[values[27]] = (byte) values[106];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[43];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[12];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[21];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[47];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[107];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[33];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[12];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[43];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[56];
      bytes[values[60]] = (byte) values[3];
      bytes[values[61]] = (byte) values[59];
      bytes[values[63]] = (byte) values[2];
      bytes[values[64]] = (byte) values[62];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[9];
      bytes[values[67]] = (byte) values[1];
      bytes[values[68]] = (byte) values[12];
      bytes[values[69]] = (byte) values[1];
      bytes[values[70]] = (byte) values[41];
      bytes[values[71]] = (byte) values[1];
      bytes[values[72]] = (byte) values[47];
      bytes[values[73]] = (byte) values[1];
      bytes[values[74]] = (byte) values[45];
      bytes[values[75]] = (byte) values[1];
      bytes[values[76]] = (byte) values[48];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[71]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[47];
      bytes[values[8]] = (byte) values[2];
      bytes[values[0]] = (byte) values[95];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[3];
      bytes[values[14]] = (byte) values[15];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[45];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[43];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[47];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[41];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[47];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[9];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[12];
      bytes[values[36]] = (byte) values[2];
      bytes[values[37]] = (byte) values[108];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[12];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[21];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[109];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[33];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[43];
      bytes[values[60]] = (byte) values[1];
      bytes[values[61]] = (byte) values[56];
      bytes[values[63]] = (byte) values[1];
      bytes[values[64]] = (byte) values[12];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[21];
      bytes[values[67]] = (byte) values[2];
      bytes[values[68]] = (byte) values[110];
      bytes[values[69]] = (byte) values[1];
      bytes[values[70]] = (byte) values[111];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      // A two-item exclusive group, whose index is restored from `savedIndexTwo` at the end of the
      // constructor.
      this.optionGroupTwo = new ChoiceGroup(label, values[3], items, null);
      this.append(this.optionGroupTwo);

      // Label for `optionGroupThree`.
      bytes = new byte[values[22]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[112];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[113];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[12];
      bytes[values[10]] = (byte) values[3];
      bytes[values[11]] = (byte) values[15];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[45];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[43];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[47];
      label = TextDecoder.decodeBytePairs(bytes);
      items = new String[values[5]];
      bytes = new byte[values[31]];
      bytes[values[1]] = (byte) values[3];
      bytes[values[3]] = (byte) values[24];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[45];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[47];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[21];
      bytes[values[19]] = (byte) values[2];
      bytes[values[20]] = (byte) values[114];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[21];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[48];
      bytes[values[29]] = (byte) values[2];
      bytes[values[30]] = (byte) values[49];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[65]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[47];
      bytes[values[8]] = (byte) values[2];
      bytes[values[0]] = (byte) values[95];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[3];
      bytes[values[14]] = (byte) values[15];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[45];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[43];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[47];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[21];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[109];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[33];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[43];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[56];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[12];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[115];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[9];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[44];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[21];
      bytes[values[60]] = (byte) values[1];
      bytes[values[61]] = (byte) values[116];
      bytes[values[63]] = (byte) values[1];
      bytes[values[64]] = (byte) values[117];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      // A two-item exclusive group backed by `savedIndexThree`.
      this.optionGroupThree = new ChoiceGroup(label, values[3], items, null);
      this.append(this.optionGroupThree);

      // Label for `optionGroupFour`.
      bytes = new byte[values[26]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[89];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[28];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[21];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[33];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[47];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[102];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[48];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[21];
      label = TextDecoder.decodeBytePairs(bytes);
      items = new String[values[5]];
      bytes = new byte[values[39]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[46];
      bytes[values[5]] = (byte) values[2];
      bytes[values[6]] = (byte) values[97];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[9];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[44];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[9];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[43];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[47];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[102];
      bytes[values[29]] = (byte) values[3];
      bytes[values[30]] = (byte) values[59];
      bytes[values[31]] = (byte) values[2];
      bytes[values[32]] = (byte) values[118];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[43];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[56];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[60]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[46];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[33];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[7];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[43];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[102];
      bytes[values[19]] = (byte) values[3];
      bytes[values[20]] = (byte) values[59];
      bytes[values[22]] = (byte) values[3];
      bytes[values[23]] = (byte) values[119];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[43];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[56];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[12];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[48];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[47];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[9];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[12];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[21];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[47];
      bytes[values[54]] = (byte) values[2];
      bytes[values[55]] = (byte) values[49];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[33];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      // Here the type is `values[5]`, which is 2 (`ChoiceGroup.MULTIPLE`), so both items can be on
      // at once. That is why it is backed by two booleans rather than an index.
      this.optionGroupFour = new ChoiceGroup(label, values[5], items, null);
      this.append(this.optionGroupFour);

      // Label for the numeric text field.
      bytes = new byte[values[77]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[46];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[9];
      bytes[values[8]] = (byte) values[2];
      bytes[values[0]] = (byte) values[120];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[28];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[48];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[47];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[9];
      bytes[values[24]] = (byte) values[2];
      bytes[values[15]] = (byte) values[120];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[43];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[12];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[86];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[85];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[12];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[21];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[47];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[121];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[12];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[122];
      bytes[values[60]] = (byte) values[1];
      bytes[values[61]] = (byte) values[123];
      bytes[values[63]] = (byte) values[1];
      bytes[values[64]] = (byte) values[43];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[56];
      bytes[values[67]] = (byte) values[1];
      bytes[values[68]] = (byte) values[12];
      bytes[values[69]] = (byte) values[1];
      bytes[values[70]] = (byte) values[47];
      bytes[values[71]] = (byte) values[1];
      bytes[values[72]] = (byte) values[102];
      bytes[values[73]] = (byte) values[1];
      bytes[values[74]] = (byte) values[48];
      bytes[values[75]] = (byte) values[1];
      bytes[values[76]] = (byte) values[21];
      // Maximum size `values[14]` works out to 9, and the constraint `values[5]`=2 is
      // `TextField.NUMERIC`. Nine characters reach at most 999999999, which is below
      // `Integer.MAX_VALUE`, so a filled field parses without overflow. The initial text is the
      // current `fieldValue`; for the default 5, the field shows "5".
      this.valueField = new TextField(TextDecoder.decodeBytePairs(bytes), String.valueOf(fieldValue), values[14], values[5]);
      this.append(this.valueField);

      // Label for `toggleGroup`; this is the longest table in the constructor and still follows
      // the same sequential index pattern.
      bytes = new byte[values[124]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[89];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[28];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[21];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[33];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[47];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[102];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[48];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[21];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[12];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[51];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[7];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[12];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[21];
      bytes[values[39]] = (byte) values[2];
      bytes[values[40]] = (byte) values[125];
      bytes[values[2]] = (byte) values[1];
      bytes[values[52]] = (byte) values[105];
      bytes[values[12]] = (byte) values[1];
      bytes[values[53]] = (byte) values[12];
      bytes[values[54]] = (byte) values[1];
      bytes[values[55]] = (byte) values[126];
      bytes[values[57]] = (byte) values[1];
      bytes[values[58]] = (byte) values[111];
      bytes[values[60]] = (byte) values[1];
      bytes[values[61]] = (byte) values[12];
      bytes[values[63]] = (byte) values[1];
      bytes[values[64]] = (byte) values[63];
      bytes[values[65]] = (byte) values[1];
      bytes[values[66]] = (byte) values[41];
      bytes[values[67]] = (byte) values[1];
      bytes[values[68]] = (byte) values[47];
      bytes[values[69]] = (byte) values[1];
      bytes[values[70]] = (byte) values[9];
      bytes[values[71]] = (byte) values[1];
      bytes[values[72]] = (byte) values[12];
      bytes[values[73]] = (byte) values[1];
      bytes[values[74]] = (byte) values[48];
      bytes[values[75]] = (byte) values[1];
      bytes[values[76]] = (byte) values[127];
      bytes[values[77]] = (byte) values[1];
      bytes[values[78]] = (byte) values[12];
      bytes[values[80]] = (byte) values[1];
      bytes[values[81]] = (byte) values[21];
      bytes[values[82]] = (byte) values[1];
      bytes[values[83]] = (byte) values[47];
      bytes[values[84]] = (byte) values[1];
      bytes[values[85]] = (byte) values[103];
      bytes[values[86]] = (byte) values[1];
      bytes[values[87]] = (byte) values[43];
      bytes[values[88]] = (byte) values[1];
      bytes[values[89]] = (byte) values[56];
      bytes[values[90]] = (byte) values[1];
      bytes[values[4]] = (byte) values[12];
      bytes[values[91]] = (byte) values[1];
      bytes[values[92]] = (byte) values[99];
      bytes[values[93]] = (byte) values[1];
      bytes[values[94]] = (byte) values[45];
      bytes[values[46]] = (byte) values[1];
      bytes[values[101]] = (byte) values[33];
      bytes[values[98]] = (byte) values[1];
      bytes[values[117]] = (byte) values[12];
      bytes[values[115]] = (byte) values[1];
      bytes[values[128]] = (byte) values[47];
      bytes[values[129]] = (byte) values[1];
      bytes[values[130]] = (byte) values[48];
      bytes[values[116]] = (byte) values[1];
      bytes[values[131]] = (byte) values[12];
      bytes[values[132]] = (byte) values[1];
      bytes[values[112]] = (byte) values[50];
      bytes[values[42]] = (byte) values[1];
      bytes[values[133]] = (byte) values[28];
      bytes[values[134]] = (byte) values[1];
      bytes[values[135]] = (byte) values[45];
      bytes[values[136]] = (byte) values[1];
      bytes[values[137]] = (byte) values[12];
      bytes[values[138]] = (byte) values[1];
      bytes[values[139]] = (byte) values[48];
      bytes[values[140]] = (byte) values[1];
      bytes[values[141]] = (byte) values[25];
      bytes[values[142]] = (byte) values[1];
      bytes[values[143]] = (byte) values[33];
      bytes[values[144]] = (byte) values[1];
      bytes[values[25]] = (byte) values[12];
      bytes[values[99]] = (byte) values[1];
      bytes[values[48]] = (byte) values[51];
      bytes[values[122]] = (byte) values[1];
      bytes[values[107]] = (byte) values[7];
      bytes[values[145]] = (byte) values[1];
      bytes[values[56]] = (byte) values[12];
      bytes[values[47]] = (byte) values[1];
      bytes[values[9]] = (byte) values[107];
      bytes[values[146]] = (byte) values[1];
      bytes[values[41]] = (byte) values[147];
      bytes[values[102]] = (byte) values[1];
      bytes[values[111]] = (byte) values[38];
      bytes[values[43]] = (byte) values[1];
      bytes[values[33]] = (byte) values[12];
      bytes[values[38]] = (byte) values[1];
      bytes[values[50]] = (byte) values[126];
      bytes[values[109]] = (byte) values[1];
      bytes[values[44]] = (byte) values[111];
      bytes[values[21]] = (byte) values[1];
      bytes[values[28]] = (byte) values[12];
      bytes[values[51]] = (byte) values[1];
      bytes[values[148]] = (byte) values[50];
      bytes[values[147]] = (byte) values[1];
      bytes[values[105]] = (byte) values[28];
      bytes[values[149]] = (byte) values[1];
      bytes[values[150]] = (byte) values[45];
      bytes[values[151]] = (byte) values[1];
      bytes[values[152]] = (byte) values[12];
      bytes[values[153]] = (byte) values[1];
      bytes[values[154]] = (byte) values[48];
      bytes[values[155]] = (byte) values[1];
      bytes[values[156]] = (byte) values[25];
      bytes[values[157]] = (byte) values[1];
      bytes[values[158]] = (byte) values[33];
      bytes[values[159]] = (byte) values[1];
      bytes[values[160]] = (byte) values[64];
      label = TextDecoder.decodeBytePairs(bytes);
      // Two items again; `values[5]` is 2.
      items = new String[values[5]];
      bytes = new byte[values[26]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[91];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[123];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[56];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[47];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[102];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[48];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[21];
      items[values[1]] = TextDecoder.decodeBytePairs(bytes);
      bytes = new byte[values[2]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[91];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[123];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[43];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[56];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[12];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[21];
      bytes[values[19]] = (byte) values[2];
      bytes[values[20]] = (byte) values[125];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[105];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[12];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[126];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[111];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[12];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[48];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[25];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[33];
      items[values[3]] = TextDecoder.decodeBytePairs(bytes);
      // Multiple-choice (`values[5]`=2), so each item's state is read separately with `isSelected`
      // on save.
      this.toggleGroup = new ChoiceGroup(label, values[5], items, null);
      this.append(this.toggleGroup);

      // Bytes for the save command's label.
      bytes = new byte[values[10]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[115];
      bytes[values[5]] = (byte) values[3];
      bytes[values[6]] = (byte) values[59];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[28];
      // Type `values[8]` is 4, which is `Command.OK`, with priority `values[1]`=0. This instance
      // is the one `commandAction` compares against.
      this.saveCommand = new Command(TextDecoder.decodeBytePairs(bytes), values[8], values[1]);
      this.addCommand(this.saveCommand);
      // Bytes for the second command's label.
      bytes = new byte[values[16]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[42];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[47];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[33];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[45];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[21];
      // Type `values[11]` works out to 7, which is `Command.EXIT`. It is not stored, so in
      // `commandAction` it falls through to the plain return to `HomeScreen`.
      this.addCommand(new Command(TextDecoder.decodeBytePairs(bytes), values[11], values[1]));
      // Without this registration, neither command would reach `commandAction`.
      this.setCommandListener(this);
      // Selections are restored only after every group exists. For an exclusive group, passing
      // true selects that index and clears the rest. An index outside the group's range makes
      // `setSelectedIndex` throw `IndexOutOfBoundsException`, so a record holding, say, 4 for this
      // four-item group would stop construction.
      this.optionGroupOne.setSelectedIndex(savedIndexOne, values[3] != 0);
      this.optionGroupTwo.setSelectedIndex(savedIndexTwo, values[3] != 0);
      this.optionGroupThree.setSelectedIndex(savedIndexThree, values[3] != 0);
      // For the multiple group, each item is set on or off on its own: item 0 from
      // `firstOptionFlag` and item 1 from `secondOptionFlag`.
      this.optionGroupFour.setSelectedIndex(values[1], firstOptionFlag);
      this.optionGroupFour.setSelectedIndex(values[3], secondOptionFlag);
      // `optionGroupFive` takes `savedIndexFour`; it must be 0 or 1.
      this.optionGroupFive.setSelectedIndex(savedIndexFour, values[3] != 0);
      // Toggle items 0 and 1 follow the two toggle flags, in the same way as `optionGroupFour`.
      this.toggleGroup.setSelectedIndex(values[1], firstToggleFlag);
      this.toggleGroup.setSelectedIndex(values[3], secondToggleFlag);
   }

   /**
    * Returns the title's byte table without turning it into text, so that the constructor can hand
    * it to `TextDecoder.decodeBytePairs` inside `super(...)`. `values[2]` works out to 30, and the
    * writes cover indexes 0 through `values[40]`, which is 29, so every slot is filled.
    */
   private static byte[] buildTitle() {
      byte[] bytes = new byte[values[2]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[4];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[7];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[9];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[12];
      bytes[values[13]] = (byte) values[3];
      bytes[values[14]] = (byte) values[15];
      bytes[values[16]] = (byte) values[2];
      bytes[values[17]] = (byte) values[18];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[21];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[12];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[25];
      bytes[values[26]] = (byte) values[1];
      bytes[values[27]] = (byte) values[28];
      bytes[values[29]] = (byte) values[1];
      bytes[values[30]] = (byte) values[21];
      bytes[values[31]] = (byte) values[1];
      bytes[values[32]] = (byte) values[33];
      bytes[values[34]] = (byte) values[1];
      bytes[values[35]] = (byte) values[12];
      bytes[values[36]] = (byte) values[1];
      bytes[values[37]] = (byte) values[38];
      bytes[values[39]] = (byte) values[1];
      bytes[values[40]] = (byte) values[41];
      return bytes;
   }

   /**
    * Restores the settings statics from the stored record, if one exists. It must run before a
    * form is built for the saved choices to appear, since the constructor only reads the statics.
    */
   static void loadSettings() {
      // Record name bytes. `commandAction` builds the same table, and the two must stay identical
      // or the save and the load would use different records.
      byte[] bytes = new byte[values[26]];
      bytes[values[1]] = (byte) values[1];
      bytes[values[3]] = (byte) values[112];
      bytes[values[5]] = (byte) values[1];
      bytes[values[6]] = (byte) values[107];
      bytes[values[8]] = (byte) values[1];
      bytes[values[0]] = (byte) values[21];
      bytes[values[10]] = (byte) values[1];
      bytes[values[11]] = (byte) values[21];
      bytes[values[13]] = (byte) values[1];
      bytes[values[14]] = (byte) values[9];
      bytes[values[16]] = (byte) values[1];
      bytes[values[17]] = (byte) values[43];
      bytes[values[19]] = (byte) values[1];
      bytes[values[20]] = (byte) values[56];
      bytes[values[22]] = (byte) values[1];
      bytes[values[23]] = (byte) values[116];
      bytes[values[24]] = (byte) values[1];
      bytes[values[15]] = (byte) values[117];
      byte[] data;
      // A null result from `RecordStorage.loadRecord` means no record exists, in which case every
      // static keeps its current value, such as `fieldValue` 5.
      if (isNotNull(data = RecordStorage.loadRecord(TextDecoder.decodeBytePairs(bytes)))) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         try {
            // Reads in exactly the order `commandAction` writes: four ints, two booleans, one int,
            // two booleans. That makes 4+4+4+4+1+1+4+1+1 = 24 bytes. On a shorter record,
            // `readInt` or `readBoolean` throws `EOFException` at the first missing field, so the
            // fields before it are already updated.
            savedIndexOne = dataStream.readInt();
            savedIndexTwo = dataStream.readInt();
            savedIndexThree = dataStream.readInt();
            fieldValue = dataStream.readInt();
            // Each boolean takes one byte, and any nonzero byte reads as true.
            firstOptionFlag = dataStream.readBoolean();
            secondOptionFlag = dataStream.readBoolean();
            // The fifth group's index comes after the two option flags in the record, not next to
            // the other indexes; this position must match the writer.
            savedIndexFour = dataStream.readInt();
            firstToggleFlag = dataStream.readBoolean();
            secondToggleFlag = dataStream.readBoolean();
            // The streams are closed only when every read succeeded; both wrap a byte array, so
            // nothing outside the method holds them.
            dataStream.close();
            byteStream.close();
         } catch (Exception ignored) {
            // an unreadable record leaves the remaining settings as they are
         }
      }
   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Identity comparison picks out the save command. Every other command, including the
      // exit-type one from the constructor, skips straight to the return to `HomeScreen`.
      if (isSame(command, this.saveCommand)) {
         // The record is assembled in memory first and written to storage in one call.
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream dataStream = new DataOutputStream(byteStream);

         try {
            // An empty field or a lone minus sign throws NumberFormatException before any static
            // is updated. The catch below then returns home without saving or logging.
            fieldValue = Integer.parseInt(this.valueField.getString());
            // Once the number has parsed, every static is overwritten from the current controls
            // before anything is written. If a later step throws, the statics keep the new values
            // even though no record was stored.
            savedIndexOne = this.optionGroupOne.getSelectedIndex();
            savedIndexTwo = this.optionGroupTwo.getSelectedIndex();
            savedIndexThree = this.optionGroupThree.getSelectedIndex();
            // `isSelected(0)` and `isSelected(1)` read the two independent checkboxes of the
            // multiple group.
            firstOptionFlag = this.optionGroupFour.isSelected(values[1]);
            secondOptionFlag = this.optionGroupFour.isSelected(values[3]);
            savedIndexFour = this.optionGroupFive.getSelectedIndex();
            firstToggleFlag = this.toggleGroup.isSelected(values[1]);
            secondToggleFlag = this.toggleGroup.isSelected(values[3]);
            // The write order defines the 24-byte record layout that `loadSettings` reads back
            // field by field. Inserting or reordering a field here requires the same change there.
            dataStream.writeInt(savedIndexOne);
            dataStream.writeInt(savedIndexTwo);
            dataStream.writeInt(savedIndexThree);
            dataStream.writeInt(fieldValue);
            dataStream.writeBoolean(firstOptionFlag);
            dataStream.writeBoolean(secondOptionFlag);
            dataStream.writeInt(savedIndexFour);
            dataStream.writeBoolean(firstToggleFlag);
            dataStream.writeBoolean(secondToggleFlag);
            // Same record name table as in `loadSettings`.
            byte[] bytes = new byte[values[26]];
            bytes[values[1]] = (byte) values[1];
            bytes[values[3]] = (byte) values[112];
            bytes[values[5]] = (byte) values[1];
            bytes[values[6]] = (byte) values[107];
            bytes[values[8]] = (byte) values[1];
            bytes[values[0]] = (byte) values[21];
            bytes[values[10]] = (byte) values[1];
            bytes[values[11]] = (byte) values[21];
            bytes[values[13]] = (byte) values[1];
            bytes[values[14]] = (byte) values[9];
            bytes[values[16]] = (byte) values[1];
            bytes[values[17]] = (byte) values[43];
            bytes[values[19]] = (byte) values[1];
            bytes[values[20]] = (byte) values[56];
            bytes[values[22]] = (byte) values[1];
            bytes[values[23]] = (byte) values[116];
            bytes[values[24]] = (byte) values[1];
            bytes[values[15]] = (byte) values[117];
            // `DataOutputStream` writes straight through to the `ByteArrayOutputStream`, so
            // `toByteArray` already holds all 24 bytes even though the flushes come after this
            // call.
            RecordStorage.saveRecord(TextDecoder.decodeBytePairs(bytes), byteStream.toByteArray());
            dataStream.flush();
            byteStream.flush();
            // Bytes for the log message sent after a successful save.
            byte[] messageBytes = new byte[values[67]];
            messageBytes[values[1]] = (byte) values[1];
            messageBytes[values[3]] = (byte) values[115];
            messageBytes[values[5]] = (byte) values[3];
            messageBytes[values[6]] = (byte) values[59];
            messageBytes[values[8]] = (byte) values[1];
            messageBytes[values[0]] = (byte) values[28];
            messageBytes[values[10]] = (byte) values[1];
            messageBytes[values[11]] = (byte) values[12];
            messageBytes[values[13]] = (byte) values[1];
            messageBytes[values[14]] = (byte) values[48];
            messageBytes[values[16]] = (byte) values[1];
            messageBytes[values[17]] = (byte) values[7];
            messageBytes[values[19]] = (byte) values[1];
            messageBytes[values[20]] = (byte) values[9];
            messageBytes[values[22]] = (byte) values[1];
            messageBytes[values[23]] = (byte) values[12];
            messageBytes[values[24]] = (byte) values[3];
            messageBytes[values[15]] = (byte) values[15];
            messageBytes[values[26]] = (byte) values[2];
            messageBytes[values[27]] = (byte) values[18];
            messageBytes[values[29]] = (byte) values[1];
            messageBytes[values[30]] = (byte) values[21];
            messageBytes[values[31]] = (byte) values[1];
            messageBytes[values[32]] = (byte) values[12];
            messageBytes[values[34]] = (byte) values[1];
            messageBytes[values[35]] = (byte) values[21];
            messageBytes[values[36]] = (byte) values[1];
            messageBytes[values[37]] = (byte) values[47];
            messageBytes[values[39]] = (byte) values[1];
            messageBytes[values[40]] = (byte) values[7];
            messageBytes[values[2]] = (byte) values[1];
            messageBytes[values[52]] = (byte) values[43];
            messageBytes[values[12]] = (byte) values[1];
            messageBytes[values[53]] = (byte) values[47];
            messageBytes[values[54]] = (byte) values[1];
            messageBytes[values[55]] = (byte) values[12];
            messageBytes[values[57]] = (byte) values[1];
            messageBytes[values[58]] = (byte) values[48];
            messageBytes[values[60]] = (byte) values[1];
            messageBytes[values[61]] = (byte) values[103];
            messageBytes[values[63]] = (byte) values[1];
            messageBytes[values[64]] = (byte) values[43];
            messageBytes[values[65]] = (byte) values[1];
            messageBytes[values[66]] = (byte) values[56];
            // The log entry is made only after `saveRecord` has returned without throwing.
            Tools.logMessage(TextDecoder.decodeBytePairs(messageBytes));
         } catch (Exception e) {
            // Any exception, whether from parsing, storage or logging, lands here. The method
            // returns to `HomeScreen` early, with nothing logged.
            Display.getDisplay(MainMidlet.instance).setCurrent(HomeScreen.instance);
            return;
         }
      }

      // The shared exit path for a successful save and for every other command.
      Display.getDisplay(MainMidlet.instance).setCurrent(HomeScreen.instance);
   }

   // Polls the server until the session data has been received and applied
   public static void connectLoop() {
      // Runs only while `sessionRunning` is true; if it is false on entry, the method returns at
      // once. Each round opens a fresh connection, and the loop ends only when a reply's entries
      // parse completely.
      while (!isZero(sessionRunning ? 1 : 0)) {
         try {
            // Until the handshake line has gone out once, every round first resets the main view
            // to its default.
            if (isZero(greetingSent ? 1 : 0)) {
               MainView.showDefault();
            }

            // Each round, including the first, waits about 3.1 seconds before connecting. An
            // interrupt here is swallowed by the outer catch and the loop goes on.
            Thread.sleep(3120L);
            // Host name bytes, turned into text by `TextDecoder.decodeBytePairs`.
            byte[] bytes = new byte[values[2]];
            bytes[values[1]] = (byte) values[1];
            bytes[values[3]] = (byte) values[72];
            bytes[values[5]] = (byte) values[1];
            bytes[values[6]] = (byte) values[73];
            bytes[values[8]] = (byte) values[1];
            bytes[values[0]] = (byte) values[74];
            bytes[values[10]] = (byte) values[1];
            bytes[values[11]] = (byte) values[69];
            bytes[values[13]] = (byte) values[1];
            bytes[values[14]] = (byte) values[76];
            bytes[values[16]] = (byte) values[1];
            bytes[values[17]] = (byte) values[77];
            bytes[values[19]] = (byte) values[1];
            bytes[values[20]] = (byte) values[78];
            bytes[values[22]] = (byte) values[1];
            bytes[values[23]] = (byte) values[69];
            bytes[values[24]] = (byte) values[1];
            bytes[values[15]] = (byte) values[78];
            bytes[values[26]] = (byte) values[1];
            bytes[values[27]] = (byte) values[80];
            bytes[values[29]] = (byte) values[1];
            bytes[values[30]] = (byte) values[81];
            bytes[values[31]] = (byte) values[1];
            bytes[values[32]] = (byte) values[69];
            bytes[values[34]] = (byte) values[1];
            bytes[values[35]] = (byte) values[73];
            bytes[values[36]] = (byte) values[1];
            bytes[values[37]] = (byte) values[74];
            bytes[values[39]] = (byte) values[1];
            bytes[values[40]] = (byte) values[72];
            String host = TextDecoder.decodeBytePairs(bytes);
            int port = values[161];

            // Try-with-resources closes the socket at the end of each round, whether or not the
            // round succeeds.
            try (Socket socket = Network.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on (`values[3] != 0` is true), so `println` sends the handshake
               // right away instead of leaving it buffered while `readLine` below blocks waiting
               // for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), values[3] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake goes out only while the previous status check has not succeeded.
               // After a failed check, the next round sends it again.
               if (isZero(handshakeDone ? 1 : 0)) {
                  writer.println(ClientInfo.handshake);
                  greetingSent = values[3] != 0;
               }

               // The first reply line is the status. If the server closes without sending one,
               // `readLine` returns null and `trim` throws, which sends the round to the outer
               // catch.
               String status = reader.readLine().trim();
               // The expected status token: a two-byte table, so a single pair.
               byte[] okBytes = new byte[values[5]];
               okBytes[values[1]] = (byte) values[1];
               okBytes[values[3]] = (byte) values[72];
               // Exact match after trimming; any other status leaves `handshakeDone` false, and
               // the next line is shown as a message instead.
               handshakeDone = status.equals(TextDecoder.decodeBytePairs(okBytes));
               if (isNonZero(handshakeDone ? 1 : 0)) {
                  // After a good status, the reply continues: a header line, a line count, that
                  // many body lines, a footer, an entry list line and an item list line.
                  String header = reader.readLine();
                  // A count that is not an integer throws `NumberFormatException` and ends the
                  // round in the outer catch. A count of 0 or less reads no body lines.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Runs `lineCount` times. For a count of 3, it reads three lines and the body
                  // becomes line1, separator, line2, separator, line3, separator, with a separator
                  // after the last line too.
                  for (int line = values[1]; !isAtLeast(line, lineCount); line++) {
                     byte[] separatorBytes = new byte[values[5]];
                     separatorBytes[values[1]] = (byte) values[1];
                     separatorBytes[values[3]] = (byte) values[16];
                     body.append(reader.readLine()).append(TextDecoder.decodeBytePairs(separatorBytes));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are stored as three consecutive elements, so readers
                  // of `MessageStore.messages` can take them in groups of three.
                  MessageStore.messages.addElement(header);
                  MessageStore.messages.addElement(body.toString());
                  MessageStore.messages.addElement(footer);
                  String entryList = reader.readLine();
                  String itemList = reader.readLine();
                  // The item list and the entry list are both split on the table at `values[67]`,
                  // so they share one separator.
                  byte[] listSeparatorBytes = new byte[values[5]];
                  listSeparatorBytes[values[1]] = (byte) values[1];
                  listSeparatorBytes[values[3]] = (byte) values[67];
                  String[] receivedItems = Tools.split(itemList, TextDecoder.decodeBytePairs(listSeparatorBytes));

                  // Items are appended before the entries are parsed. A round whose entry parsing
                  // fails has already added its items, and the next round appends its own list
                  // after them.
                  for (int index = values[1]; !isAtLeast(index, receivedItems.length); index++) {
                     pendingItems.addElement(receivedItems[index].trim());
                  }

                  // The overlay is cleared as soon as the message and item lines are read, before
                  // the entries are parsed.
                  MainView.overlay = null;

                  try {
                     byte[] entrySeparatorBytes = new byte[values[5]];
                     entrySeparatorBytes[values[1]] = (byte) values[1];
                     entrySeparatorBytes[values[3]] = (byte) values[67];
                     String[] entries = Tools.split(entryList, TextDecoder.decodeBytePairs(entrySeparatorBytes));
                     // All five arrays are filled first and replace the old ones only once every
                     // entry has parsed. A failure partway leaves the old ones in place while
                     // sessionRunning stays true, so the next round rebuilds them.
                     String[] newNames = new String[entries.length];
                     String[] newLabels = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newFlags = new byte[entries.length];
                     int[] newOffsets = new int[entries.length];

                     // Each entry is trimmed and split on the field separator into at least four
                     // parts: name, label, size and flags. With fewer parts, the index access
                     // throws and control jumps to the parse-error branch.
                     for (int index = values[1]; !isAtLeast(index, entries.length); index++) {
                        String entry = entries[index].trim();
                        byte[] fieldSeparatorBytes = new byte[values[5]];
                        fieldSeparatorBytes[values[1]] = (byte) values[1];
                        fieldSeparatorBytes[values[3]] = (byte) values[82];
                        String[] parts = Tools.split(entry, TextDecoder.decodeBytePairs(fieldSeparatorBytes));
                        newNames[index] = parts[values[1]];
                        newLabels[index] = parts[values[3]];
                        // `parseShort` accepts -32768 to 32767 and `parseByte` accepts -128 to
                        // 127. An entry with parts "x", "y", "120", "7" gives name "x", label "y",
                        // size 120, flag 7 and offset equal to its position; a size of "40000"
                        // fails the whole list.
                        newSizes[index] = Short.parseShort(parts[values[5]]);
                        newFlags[index] = Byte.parseByte(parts[values[6]]);
                        // The offset is just the entry's position in the list, not a value sent by
                        // the server.
                        newOffsets[index] = index;
                     }
                     // All five arrays are swapped in together, so they keep matching lengths, and
                     // index i refers to the same entry in each.
                     MainMidlet.names = newNames;
                     MainMidlet.labels = newLabels;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.flags = newFlags;
                     MainMidlet.offsets = newOffsets;

                     // Runs in a fixed order once the new arrays are in place: save the index,
                     // clear the stores, rebuild the screens, then refresh resources. Each step
                     // reads the arrays assigned just above.
                     MainMidlet.saveIndex();
                     RecordStorage.clearStores();
                     MainView.initScreens();
                     MainView.resourceLoader.refresh();
                     // `values[1]` is 0, so this sets the flag to false and ends the loop after
                     // the round. Only a fully parsed entry list gets here.
                     sessionRunning = values[1] != 0;
                  } catch (Exception parseError) {
                     // Message bytes shown when the entry list cannot be parsed; `sessionRunning`
                     // stays true, so the next round fetches everything again.
                     byte[] errorBytes = new byte[values[73]];
                     errorBytes[values[1]] = (byte) values[1];
                     errorBytes[values[3]] = (byte) values[115];
                     errorBytes[values[5]] = (byte) values[2];
                     errorBytes[values[6]] = (byte) values[162];
                     errorBytes[values[8]] = (byte) values[1];
                     errorBytes[values[0]] = (byte) values[9];
                     errorBytes[values[10]] = (byte) values[1];
                     errorBytes[values[11]] = (byte) values[12];
                     errorBytes[values[13]] = (byte) values[1];
                     errorBytes[values[14]] = (byte) values[102];
                     errorBytes[values[16]] = (byte) values[1];
                     errorBytes[values[17]] = (byte) values[33];
                     errorBytes[values[19]] = (byte) values[1];
                     errorBytes[values[20]] = (byte) values[25];
                     errorBytes[values[22]] = (byte) values[1];
                     errorBytes[values[23]] = (byte) values[122];
                     errorBytes[values[24]] = (byte) values[1];
                     errorBytes[values[15]] = (byte) values[12];
                     errorBytes[values[26]] = (byte) values[1];
                     errorBytes[values[27]] = (byte) values[122];
                     errorBytes[values[29]] = (byte) values[1];
                     errorBytes[values[30]] = (byte) values[25];
                     errorBytes[values[31]] = (byte) values[1];
                     errorBytes[values[32]] = (byte) values[43];
                     errorBytes[values[34]] = (byte) values[1];
                     errorBytes[values[35]] = (byte) values[47];
                     errorBytes[values[36]] = (byte) values[1];
                     errorBytes[values[37]] = (byte) values[12];
                     errorBytes[values[39]] = (byte) values[1];
                     errorBytes[values[40]] = (byte) values[44];
                     errorBytes[values[2]] = (byte) values[1];
                     errorBytes[values[52]] = (byte) values[45];
                     errorBytes[values[12]] = (byte) values[1];
                     errorBytes[values[53]] = (byte) values[48];
                     errorBytes[values[54]] = (byte) values[1];
                     errorBytes[values[55]] = (byte) values[47];
                     errorBytes[values[57]] = (byte) values[1];
                     errorBytes[values[58]] = (byte) values[12];
                     errorBytes[values[60]] = (byte) values[1];
                     errorBytes[values[61]] = (byte) values[44];
                     errorBytes[values[63]] = (byte) values[1];
                     errorBytes[values[64]] = (byte) values[107];
                     errorBytes[values[65]] = (byte) values[1];
                     errorBytes[values[66]] = (byte) values[109];
                     errorBytes[values[67]] = (byte) values[1];
                     errorBytes[values[68]] = (byte) values[51];
                     errorBytes[values[69]] = (byte) values[1];
                     errorBytes[values[70]] = (byte) values[107];
                     errorBytes[values[71]] = (byte) values[1];
                     errorBytes[values[72]] = (byte) values[109];
                     MainView.showStatus(TextDecoder.decodeBytePairs(errorBytes));
                  }
               } else {
                  // A status that does not match puts the server's following line on screen as is.
                  // If that line is missing, `showStatus` receives null.
                  MainView.showStatus(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, read or count-parse failures end up here: the trace is printed and a
               // fixed message is shown. The loop keeps running and retries after the next sleep.
               e.printStackTrace();
               byte[] errorBytes = new byte[values[80]];
               errorBytes[values[1]] = (byte) values[1];
               errorBytes[values[3]] = (byte) values[117];
               errorBytes[values[5]] = (byte) values[1];
               errorBytes[values[6]] = (byte) values[47];
               errorBytes[values[8]] = (byte) values[1];
               errorBytes[values[0]] = (byte) values[103];
               errorBytes[values[10]] = (byte) values[1];
               errorBytes[values[11]] = (byte) values[43];
               errorBytes[values[13]] = (byte) values[1];
               errorBytes[values[14]] = (byte) values[56];
               errorBytes[values[16]] = (byte) values[1];
               errorBytes[values[17]] = (byte) values[12];
               errorBytes[values[19]] = (byte) values[1];
               errorBytes[values[20]] = (byte) values[21];
               errorBytes[values[22]] = (byte) values[1];
               errorBytes[values[23]] = (byte) values[47];
               errorBytes[values[24]] = (byte) values[2];
               errorBytes[values[15]] = (byte) values[106];
               errorBytes[values[26]] = (byte) values[1];
               errorBytes[values[27]] = (byte) values[12];
               errorBytes[values[29]] = (byte) values[1];
               errorBytes[values[30]] = (byte) values[41];
               errorBytes[values[31]] = (byte) values[2];
               errorBytes[values[32]] = (byte) values[120];
               errorBytes[values[34]] = (byte) values[1];
               errorBytes[values[35]] = (byte) values[21];
               errorBytes[values[36]] = (byte) values[1];
               errorBytes[values[37]] = (byte) values[12];
               errorBytes[values[39]] = (byte) values[1];
               errorBytes[values[40]] = (byte) values[43];
               errorBytes[values[2]] = (byte) values[2];
               errorBytes[values[52]] = (byte) values[163];
               errorBytes[values[12]] = (byte) values[1];
               errorBytes[values[53]] = (byte) values[9];
               errorBytes[values[54]] = (byte) values[1];
               errorBytes[values[55]] = (byte) values[12];
               errorBytes[values[57]] = (byte) values[1];
               errorBytes[values[58]] = (byte) values[21];
               errorBytes[values[60]] = (byte) values[2];
               errorBytes[values[61]] = (byte) values[164];
               errorBytes[values[63]] = (byte) values[1];
               errorBytes[values[64]] = (byte) values[9];
               errorBytes[values[65]] = (byte) values[1];
               errorBytes[values[66]] = (byte) values[12];
               errorBytes[values[67]] = (byte) values[1];
               errorBytes[values[68]] = (byte) values[44];
               errorBytes[values[69]] = (byte) values[1];
               errorBytes[values[70]] = (byte) values[107];
               errorBytes[values[71]] = (byte) values[1];
               errorBytes[values[72]] = (byte) values[109];
               errorBytes[values[73]] = (byte) values[1];
               errorBytes[values[74]] = (byte) values[51];
               errorBytes[values[75]] = (byte) values[1];
               errorBytes[values[76]] = (byte) values[107];
               errorBytes[values[77]] = (byte) values[1];
               errorBytes[values[78]] = (byte) values[109];
               MainView.showStatus(TextDecoder.decodeBytePairs(errorBytes));
            }
         } catch (Exception ignored) {
            // try again on the next round
         }
      }
   }

   /**
    * Fills the 165-entry table that every index, size, byte and constant in this class is read
    * from. Each entry is a constant expression of xor, shifts, sums and string lengths, where `"
    * ".length()` is 1 and `"   ".length()` is 3. It must run before any other method of the class,
    * which the static initializer ensures.
    */
   private static void initValues() {
      values = new int[165];
      // 0x20 ^ 0x25 is 5; this is also the starting value of `fieldValue`.
      values[0] = 0x20 ^ 0x25;
      // x & ~x is 0 for any x, so this entry is 0; it serves both as index 0 and as false via
      // `values[1] != 0`.
      values[1] = (0x97 ^ 0xc2) & ~(0x97 ^ 0xc2);
      // Java precedence runs additive before shift before xor. Here 0x96 ^ 0x8f is 25, 25 << 3 is
      // 200, 133 + 72 - 38 + 32 is 199, 200 ^ 199 is 15, and 15 << 1 gives 30.
      values[2] = ((0x96 ^ 0x8f) << "   ".length() ^ 133 + 72 - 38 + 32) << " ".length();
      // The entry that reads as 1, used as index 1, as `ChoiceGroup.EXCLUSIVE` and as true via `!=
      // 0`.
      values[3] = " ".length();
      values[4] = 0x17 ^ 0x54;
      // 1 << 1 is 2, used as index 2, as `ChoiceGroup.MULTIPLE`, as `TextField.NUMERIC` and as the
      // two-item array size.
      values[5] = " ".length() << " ".length();
      values[6] = "   ".length();
      values[7] = -((0x5f ^ 0x4c) << "   ".length() ^ (0x61 ^ 0x76) << "   ".length());
      // 1 << (1 << 1) is 4, which is both index 4 and the `Command.OK` type.
      values[8] = " ".length() << (" ".length() << " ".length());
      values[9] = (0x44 ^ 0x5f) << " ".length() ^ (0x79 ^ 0x26);
      values[10] = "   ".length() << " ".length();
      // (25 << 1) ^ 53 is 50 ^ 53, which is 7, the `Command.EXIT` type used in the constructor.
      values[11] = (0x85 ^ 0x9c) << " ".length() ^ (0x4a ^ 0x7f);
      values[12] = " ".length() << (0x4c ^ 0x49);
      values[13] = " ".length() << "   ".length();
      // (21 << 2) ^ 93 is 84 ^ 93, which is 9, the text field's maximum size.
      values[14] = (0xa5 ^ 0xb0) << (" ".length() << " ".length()) ^ (0x78 ^ 0x25);
      values[15] = 0x60 ^ 0x35 ^ (0x72 ^ 0x63) << (" ".length() << " ".length());
      values[16] = (30 + 49 - -10 + 48 ^ (0x36 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
      values[17] = 0x3a ^ 0x31;
      values[18] = -(0x75 ^ 0x7a ^ (0x27 ^ 4) << " ".length());
      values[19] = "   ".length() << (" ".length() << " ".length());
      values[20] = 0x72 ^ 0x27 ^ (0x88 ^ 0x83) << "   ".length();
      values[21] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
      values[22] = (0x3e ^ 0x39) << " ".length();
      values[23] = 0x72 ^ 0x51 ^ (2 ^ 9) << (" ".length() << " ".length());
      values[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      values[25] = (0x6f ^ 0x74) << "   ".length() ^ 171 + 38 - 107 + 83;
      values[26] = (0x30 ^ 0x39) << " ".length();
      values[27] = 0x19 ^ 0x6a ^ "   ".length() << (0x76 ^ 0x73);
      values[28] = 0x6b ^ 0x1e;
      values[29] = (0x37 ^ 0x32) << (" ".length() << " ".length());
      values[30] = 0x6f ^ 0x7a;
      values[31] = ((0xaf ^ 0xa4) << "   ".length() ^ (0x6c ^ 0x3f)) << " ".length();
      values[32] = 0x37 ^ 0x78 ^ (0x77 ^ 0x7c) << "   ".length();
      values[33] = (0x54 ^ 0x4b) << " ".length() ^ (0xf6 ^ 0xa7);
      values[34] = "   ".length() << "   ".length();
      values[35] = 0x46 ^ 0x5f;
      values[36] = (0x39 ^ 0x34) << " ".length();
      values[37] = 0x26 ^ 0x3d;
      values[38] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()));
      values[39] = (0xab ^ 0xac) << (" ".length() << " ".length());
      values[40] = 0x24 ^ 0x39;
      values[41] = (0x7d ^ 0x52) << " ".length() ^ (0xab ^ 0x9e);
      values[42] = (0x46 ^ 0x41 ^ (0xd ^ 4) << " ".length()) << (" ".length() << " ".length());
      values[43] = ((0x92 ^ 0x9b) << "   ".length() ^ 109 + 6 - 94 + 106) << " ".length();
      values[44] = 0x3a ^ 0x49;
      values[45] = -(0x60 ^ 0x2d ^ (0x80 ^ 0xa9) << " ".length());
      values[46] = (0x86 ^ 0x8f) << "   ".length();
      values[47] = (0x48 ^ 0x45) << "   ".length();
      values[48] = (0x7c ^ 0x15) << " ".length() ^ 157 + 143 - 165 + 42;
      values[49] = -(6 ^ 0x5b);
      values[50] = 0xdc ^ 0xad;
      values[51] = (0x8b ^ 0xb0) << " ".length();
      values[52] = 35 + 81 - -6 + 39 ^ (0x63 ^ 0x3c) << " ".length();
      values[53] = 0xb ^ 0x4e ^ (0x49 ^ 0x50) << (" ".length() << " ".length());
      values[54] = ((0x87 ^ 0x9a) << (" ".length() << " ".length()) ^ (0x60 ^ 5)) << " ".length();
      values[55] = 0xc ^ 0x2f;
      values[56] = (0xa9 ^ 0xa0) << "   ".length() ^ (0x93 ^ 0xbc);
      values[57] = (0x18 ^ 0x11) << (" ".length() << " ".length());
      values[58] = 0x15 ^ 0x30;
      values[59] = -((0x73 ^ 0x4c) << (" ".length() << " ".length())
            ^ (0xe8 ^ 0xc3) << (" ".length() << " ".length()));
      values[60] = (0x80 ^ 0x93) << " ".length();
      values[61] = 0x48 ^ 0x55 ^ (0xde ^ 0xc3) << " ".length();
      values[62] = -((0x76 ^ 0x71) << (" ".length() << (" ".length() << " ".length())) ^ (0xd3 ^ 0x80));
      values[63] = ((0xa1 ^ 0xac) << " ".length() ^ (0x1c ^ 3)) << "   ".length();
      values[64] = 0x53 ^ 0x7a;
      values[65] = (25 + 47 - -23 + 46 ^ (0x18 ^ 0xb) << "   ".length()) << " ".length();
      values[66] = 0x56 ^ 0x7d;
      values[67] = (0x44 ^ 0x55 ^ (0x11 ^ 0x1c) << " ".length()) << (" ".length() << " ".length());
      values[68] = 0x83 ^ 0xae;
      values[69] = (0x49 ^ 0x5e) << " ".length();
      values[70] = (0x76 ^ 0x79) << (" ".length() << " ".length()) ^ (0x2d ^ 0x3e);
      values[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      values[72] = 0xa9 ^ 0x98;
      values[73] = (48 + 119 - 105 + 83 ^ (0x1b ^ 0xa) << "   ".length()) << " ".length();
      values[74] = 0x72 ^ 0x41;
      values[75] = (44 + 25 - 23 + 99 ^ (0xd ^ 0x2a) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      values[76] = 0x40 ^ 0x73 ^ "   ".length() << " ".length();
      values[77] = (0x73 ^ 0x68) << " ".length();
      values[78] = (0x91 ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ 96 + 56 - 65 + 48;
      values[79] = -(11 + 65 - -49 + 34 ^ 125 + 48 - 76 + 40);
      values[80] = (0x4a ^ 0x4d) << "   ".length();
      values[81] = 0x4d ^ 0x74;
      values[82] = ((0x2c ^ 0x67) << " ".length() ^ 111 + 111 - 156 + 73) << " ".length();
      values[83] = (0xcf ^ 0x84) << " ".length() ^ 151 + 46 - 28 + 4;
      values[84] = ((0x72 ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 123 - 62 + 25)
            << (" ".length() << " ".length());
      values[85] = (0x75 ^ 0x2e) << " ".length() ^ 131 + 19 - 94 + 83;
      values[86] = (0x15 ^ 0xa) << " ".length();
      values[87] = (0x3a ^ 0x2f) << "   ".length() ^ 75 + 32 - 54 + 98;
      values[88] = " ".length() << ("   ".length() << " ".length());
      values[89] = 0x6b ^ 4 ^ (0x1a ^ 0xd) << " ".length();
      values[90] = (0xfc ^ 0x8f ^ (0x45 ^ 0x6c) << " ".length()) << " ".length();
      values[91] = (0x9e ^ 0x8f) << (" ".length() << " ".length());
      values[92] = 0x71 ^ 0x34;
      values[93] = (0x48 ^ 0x6b) << " ".length();
      values[94] = 0x17 ^ 0x50;
      values[95] = -((0x56 ^ 0x45) << (" ".length() << " ".length()) ^ (0xcb ^ 0xb0));
      values[96] = -(0xd5 ^ 0xc0);
      values[97] = -(0x26 ^ 0x69 ^ (0x64 ^ 0x55) << " ".length());
      values[98] = (0xb0 ^ 0xad ^ (0x6f ^ 0x68) << "   ".length()) << " ".length();
      values[99] = (0xbf ^ 0x8e) << " ".length();
      values[100] = -(0xe1 ^ 0xb2);
      values[101] = (0x2f ^ 0x48) << " ".length() ^ 97 + 119 - 168 + 87;
      values[102] = ((0xda ^ 0xc7) << " ".length() ^ (0x4e ^ 0x6f)) << (" ".length() << " ".length());
      values[103] = -(0x9f ^ 0x93);
      values[104] = -((0x52 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x6b ^ 0x7a));
      values[105] = 0x3c ^ 0x45;
      values[106] = -(0x92 ^ 0xaf);
      values[107] = (0x5b ^ 0x4e) << (" ".length() << " ".length()) ^ (0xb9 ^ 0x88);
      values[108] = -(0x9b ^ 0xba);
      values[109] = ((0xbe ^ 0xa9) << "   ".length() ^ 108 + 46 - 96 + 71) << " ".length();
      values[110] = -(89 + 61 - 140 + 205 ^ (0x70 ^ 0x37) << " ".length());
      values[111] = 0x8c ^ 0xa3 ^ (0xac ^ 0x8d) << " ".length();
      values[112] = 0 ^ 0x53;
      values[113] = -(" ".length() << (0x3e ^ 0x3b) ^ (0x6e ^ 0xd));
      values[114] = -(0xf8 ^ 0xa3);
      values[115] = (0x77 ^ 0x64) << (" ".length() << " ".length());
      values[116] = ((0 ^ 0x45) << " ".length() ^ 3 + 78 - -1 + 61)
            << (" ".length() << (" ".length() << " ".length()));
      values[117] = 5 ^ 0x4e;
      values[118] = -(0x3c ^ 0x41 ^ "   ".length() << (0xb8 ^ 0xbd));
      values[119] = -(0x38 ^ 0x67);
      values[120] = -(141 + 88 - 143 + 143 ^ (0xa4 ^ 0x8d) << (" ".length() << " ".length()));
      values[121] = -(0x76 ^ 0x62);
      values[122] = (0x21 ^ 0x38) << (" ".length() << " ".length());
      values[123] = -((0xa6 ^ 0x81) << (" ".length() << " ".length()) ^ 92 + 29 - 85 + 119);
      values[124] = (8 ^ 0x4b) << " ".length();
      values[125] = -(0x40 ^ 0x17);
      values[126] = -(0x6a ^ 0x74);
      values[127] = -(0x9c ^ 0x91);
      values[128] = (0x43 ^ 0x54) << (" ".length() << " ".length()) ^ (0xb7 ^ 0xa6);
      values[129] = (0x16 ^ 0x3b ^ (0x1a ^ 0x1f) << " ".length()) << " ".length();
      values[130] = (0x86 ^ 0x97) << "   ".length() ^ 5 + 190 - 26 + 30;
      values[131] = " ".length() << "   ".length() ^ (0xe9 ^ 0xb0);
      values[132] = (0x35 ^ 0x1c) << " ".length();
      values[133] = 0x88 ^ 0xc5 ^ "   ".length() << "   ".length();
      values[134] = (0xbc ^ 0x97) << " ".length();
      values[135] = 0xfd ^ 0x92 ^ (0x71 ^ 0x76) << "   ".length();
      values[136] = (0x3d ^ 0x36) << "   ".length();
      values[137] = 0x19 ^ 0x36 ^ (0x9b ^ 0xa0) << " ".length();
      values[138] = ((0x45 ^ 0x10) << " ".length() ^ 33 + 122 - 38 + 18) << " ".length();
      values[139] = (0x33 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 56 - 119 + 124;
      values[140] = (104 + 139 - 158 + 98 ^ (0x4f ^ 0x4a) << (9 ^ 0xc)) << (" ".length() << " ".length());
      values[141] = 0x9b ^ 0xc6;
      values[142] = ((0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 145 + 119 - 120 + 19) << " ".length();
      values[143] = 2 ^ 0x5d;
      values[144] = "   ".length() << (0xa9 ^ 0xac);
      values[145] = (0x9d ^ 0xae) << " ".length();
      values[146] = (0xf2 ^ 0xc3 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
      values[147] = ((0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 82 - 42 + 27)
            << "   ".length();
      values[148] = 65 + 17 - -39 + 102 ^ (0x6d ^ 0x78) << "   ".length();
      values[149] = (0x5f ^ 0x62) << " ".length();
      values[150] = 0x2f ^ 0x54;
      values[151] = (0x2d ^ 0x32) << (" ".length() << " ".length());
      values[152] = 0x21 ^ 0x5c;
      values[153] = (0xa1 ^ 0x9e) << " ".length();
      values[154] = 66 + 105 - 71 + 27;
      values[155] = " ".length() << (0xa0 ^ 0xa7);
      values[156] = 44 + 77 - 8 + 16;
      values[157] = (0xd9 ^ 0x98) << " ".length();
      values[158] = 45 + 49 - -7 + 30;
      values[159] = (67 + 20 - 37 + 93 ^ (0xd ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
      values[160] = 4 + 12 - -70 + 47;
      values[161] = 832 + 3170 - 3882 + 3213 << " ".length();
      values[162] = -(11 + 114 - 10 + 38 ^ (0x1a ^ 0x11) << (" ".length() << (" ".length() << " ".length())));
      values[163] = -((7 ^ 0x10) << "   ".length() ^ 8 + 148 - 114 + 109);
      values[164] = -(0x4b ^ 0x6e);
   }

   /**
    * A plain `>=` test; loops written as `!isAtLeast(i, n)` run while i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Reference check used on the loaded record.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Reference identity, not `equals`, so only the exact `saveCommand` instance matches.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   /**
    * Used with `flag ? 1 : 0`, so it is equivalent to testing the boolean directly.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * The inverse of `isNonZero`; `while (!isZero(...))` loops while the flag is true.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static to its zero value, including `pendingItems` and the `values` table. Until
    * `cinitclone` runs again, the constructor, `loadSettings`, `commandAction` and `connectLoop`
    * all fail, because they index into `values`.
    */
   public static void clears() {
      savedIndexOne = 0;
      savedIndexTwo = 0;
      savedIndexThree = 0;
      savedIndexFour = 0;
      fieldValue = 0;
      secondOptionFlag = false;
      firstOptionFlag = false;
      firstToggleFlag = false;
      secondToggleFlag = false;
      sessionRunning = false;
      handshakeDone = false;
      pendingItems = null;
      greetingSent = false;
      values = null;
   }

   static {
      // The class is registered before the table is built; `cinitclone` then does all the
      // remaining static setup.
      Static.regClass(176);
      cinitclone();
   }

   /**
    * Rebuilds the table and restores the defaults: `fieldValue` becomes 5, the four choice flags
    * become false, and `pendingItems` becomes a new list. It leaves the saved indexes and the
    * session flags as they are, so after `clears` those stay at 0 and false.
    */
   public static void cinitclone() {
      initValues();
      fieldValue = values[0];
      // `values[1]` is 0, so these four assignments all set false.
      secondOptionFlag = values[1] != 0;
      firstOptionFlag = values[1] != 0;
      firstToggleFlag = values[1] != 0;
      secondToggleFlag = values[1] != 0;
      // A fresh list each time, so items from before a `clears` are not carried over.
      pendingItems = new ItemList();
   }
}
