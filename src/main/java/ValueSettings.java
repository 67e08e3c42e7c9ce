/*
 * Keeps four integer values and one on/off option as shared static state, lets the user edit them
 * on a form, and stores them as one record. load() restores the statics from that record, and the
 * constructor seeds its form from the statics, so load() must run first for saved values to
 * appear. On the save command, commandAction parses the four fields, updates the statics, writes
 * four ints and then a boolean, and returns to the main screen whether or not this succeeds. Other
 * code can test a number against the four values with matchesAny(), and clears() resets the
 * in-memory state.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class ValueSettings implements CommandListener {
   /**
    * Read by load(), written by commandAction on save, and zeroed by clears(); the same holds for
    * the next three fields.
    */
   public static int firstValue;
   public static int secondValue;
   public static int thirdValue;
   public static int fourthValue;

   private Form form;
   private TextField firstField;
   private TextField secondField;
   private TextField thirdField;
   private TextField fourthField;
   private Command saveCommand;
   private Command cancelCommand;
   /**
    * Index 0 stands for optionEnabled true and index 1 for false, both when the form is built and
    * when it is saved.
    */
   private ChoiceGroup optionGroup;
   public static boolean optionEnabled;
   private static int[] constants;

   static { Static.regClass(121); cinitclone(); }
   /**
    * Building an instance is enough to open the editor, because the constructor ends by making the
    * form current.
    */
   public ValueSettings() {
      form = new Form(StringDecoder.decode(new byte[] {1, 16, 0, -31, 0, 110, 0, 104, 0, 32, 0, 116, 0, 104, 0, 101, 0, 111, 0, 32, 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105}));

      optionGroup = new ChoiceGroup(StringDecoder.decode(new byte[] {0, 66, 30, -83, 0, 116, 0, 47, 0, 84, 30, -81, 0, 116, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 116, 0, 104, 0, 101, 0, 111, 0, 32, 0, 73, 0, 68}), Choice.EXCLUSIVE, new String[] {
            StringDecoder.decode(new byte[] {0, 66, 30, -83, 0, 116}),
            StringDecoder.decode(new byte[] {0, 84, 30, -81, 0, 116}) }, null);

      // Maximum length 10 and constraint 2, which is TextField.NUMERIC, so the field accepts only
      // an optionally signed integer; it starts out holding the current static value.
      firstField = new TextField(StringDecoder.decode(new byte[] {0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 49, 0, 58}), String.valueOf(firstValue), 10, 2);

      secondField = new TextField(StringDecoder.decode(new byte[] {0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 50, 0, 58}), String.valueOf(secondValue), 10, 2);

      thirdField = new TextField(StringDecoder.decode(new byte[] {0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 51, 0, 58}), String.valueOf(thirdValue), 10, 2);

      fourthField = new TextField(StringDecoder.decode(new byte[] {0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 52, 0, 58}), String.valueOf(fourthValue), 10, 2);

      form.append(optionGroup);
      form.append(firstField);
      form.append(secondField);
      form.append(thirdField);
      form.append(fourthField);

      // Type 4 is Command.OK and type 7 is Command.EXIT, both with priority 1. commandAction tells
      // them apart by identity, and any command other than saveCommand just returns to the main
      // screen.
      saveCommand = new Command(StringDecoder.decode(new byte[] {0, 79, 0, 75}), 4, 1);
      cancelCommand = new Command(StringDecoder.decode(new byte[] {0, 84, 0, 104, 0, 111, 0, -31, 0, 116}), 7, 1);

      form.addCommand(saveCommand);
      form.addCommand(cancelCommand);
      form.setCommandListener(this);

      // true selects index 0 and false selects index 1. The second argument, (1 & 1) != 0, is
      // always true, so the chosen entry ends up selected.
      int selectedIndex = (optionEnabled != false ? 0 : 1);
      optionGroup.setSelectedIndex(selectedIndex, (1 & 1) != 0);

      Display.getDisplay(AppMidlet.instance).setCurrent(form);
   }

   static void load() {
      // A null result means there is no record, and the statics then keep whatever values they
      // already hold.
      byte[] data = RecordStorage.readRecord(StringDecoder.decode(new byte[] {0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 73, 0, 68, 0, 81, 0, 117, 0, 97, 0, 105}));
      if (data != null) {
         ByteArrayInputStream input = new ByteArrayInputStream(data);
         DataInputStream dataInput = new DataInputStream(input);
         try {
            // Reads must follow the write order in commandAction: four big-endian ints and then
            // one boolean byte, 17 bytes in all.
            firstValue = dataInput.readInt();
            secondValue = dataInput.readInt();
            thirdValue = dataInput.readInt();
            fourthValue = dataInput.readInt();
            optionEnabled = dataInput.readBoolean();
            dataInput.close();
            input.close();
         } catch (Exception e) {
            // On a short or damaged record, the values read before the failure keep their new
            // contents and the rest keep their old ones.
            return;
         }
      }
   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      if (command == saveCommand) {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dataOutput = new DataOutputStream(baos);
         try {
            // If a field fails to parse, nothing is written and no value changes in memory.
            int first = Integer.parseInt(firstField.getString());
            int second = Integer.parseInt(secondField.getString());
            int third = Integer.parseInt(thirdField.getString());
            // fourthValue is assigned at once, but its parse is the last of the four, so a failure
            // in any field still leaves every static untouched. For example, "9999999999" fits the
            // 10-character field but overflows int, so parseInt throws.
            fourthValue = Integer.parseInt(fourthField.getString());
            firstValue = first;
            secondValue = second;
            thirdValue = third;

            int selectedIndex = optionGroup.getSelectedIndex();
            // Index 0 gives true and any other index gives false, since the (1 & 1) != 0 term is
            // always true.
            optionEnabled = (selectedIndex == 0) && ((1 & 1) != 0);

            dataOutput.writeInt(firstValue);
            dataOutput.writeInt(secondValue);
            dataOutput.writeInt(thirdValue);
            dataOutput.writeInt(fourthValue);
            dataOutput.writeBoolean(optionEnabled);

            // Stores the 17-byte buffer under the same record name that load() reads.
            RecordStorage.writeRecord(StringDecoder.decode(new byte[] {0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 73, 0, 68, 0, 81, 0, 117, 0, 97, 0, 105}), baos.toByteArray());
            dataOutput.flush();
            baos.flush();

            // Reached only after the record has been written, so nothing is logged for a failed
            // save.
            EventLog.log(StringDecoder.decode(new byte[] {0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103}));
         } catch (Exception e) {
            // A parse or write failure also goes back to the main screen, without logging. Statics
            // already assigned before a write failure keep their new values.
            Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
            return;
         }
      }
      Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
   }

   /**
    * True when value equals any of the four stored values. After clears() all four are 0, so
    * matchesAny(0) returns true.
    */
   public static boolean matchesAny(int value) {
      return value == firstValue ||
             value == secondValue ||
             value == thirdValue ||
             value == fourthValue;
   }

   /**
    * Resets state in memory only and leaves the stored record as it is, so a later load() brings
    * the saved values back.
    */
   public static void clears() {
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      optionEnabled = false;
      // constants stays null until cinitclone() runs again.
      constants = null;
   }

   /**
    * The static initializer calls this once; each later call allocates a fresh 77-entry table.
    */
   public static void cinitclone() { initConstants(); }

   // Table of int constants, rebuilt by cinitclone() and released by clears()
   private static void initConstants() {
      constants = new int[77];
      constants[0] = 34;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 16;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = -31;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 110;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 104;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 32;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 116;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 14;
      constants[22] = 15;
      constants[23] = 101;
      constants[24] = 17;
      constants[25] = 111;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 20;
      constants[29] = 21;
      constants[30] = 73;
      constants[31] = 22;
      constants[32] = 23;
      constants[33] = 68;
      constants[34] = 24;
      constants[35] = 25;
      constants[36] = 26;
      constants[37] = 27;
      constants[38] = 81;
      constants[39] = 28;
      constants[40] = 29;
      constants[41] = 117;
      constants[42] = 30;
      constants[43] = 31;
      constants[44] = 33;
      constants[45] = 105;
      constants[46] = 40;
      constants[47] = 66;
      constants[48] = -83;
      constants[49] = 47;
      constants[50] = 84;
      constants[51] = -81;
      constants[52] = 35;
      constants[53] = 36;
      constants[54] = 37;
      constants[55] = 38;
      constants[56] = 39;
      constants[57] = 49;
      constants[58] = 58;
      constants[59] = 50;
      constants[60] = 51;
      constants[61] = 52;
      constants[62] = 79;
      constants[63] = 75;
      constants[64] = 83;
      constants[65] = 103;
      constants[66] = 97;
      constants[67] = 44;
      constants[68] = 76;
      constants[69] = -80;
      constants[70] = 99;
      constants[71] = -32;
      constants[72] = -73;
      constants[73] = -12;
      constants[74] = 41;
      constants[75] = 42;
      constants[76] = 43;
   }
}
