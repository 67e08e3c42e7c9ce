/*
 * Lets the user edit four integer settings and one on/off option on a form, keeps them in public
 * static fields, and stores them as one record. loadSettings fills the statics from the stored
 * record, the constructor shows those values in the form, and on the OK command commandAction
 * parses the fields, updates the statics and writes the record back. Every command ends on the
 * main screen. matchesAnyValue lets other code test a number against the four values. The shared
 * constants table is filled when the class loads and must be present before these run; clears
 * resets the statics and drops that table.
 */
package app;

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

public class SettingsForm implements CommandListener {
   /**
    * The four values are shared as statics. A form copies them into its fields only when it is
    * built, so a later change to a static does not show in a form that is already open.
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
   private Command okCommand;
   private Command exitCommand;
   private ChoiceGroup optionChoice;
   /**
    * True maps to choice index 0 and false to index 1, both when the form is filled and when it is
    * saved.
    */
   public static boolean optionEnabled;
   /**
    * Holds the numbers used for sizes, indices and character codes. It is null after clears until
    * cinitclone fills it again.
    */
   private static int[] constants;

   static {
      Static.regClass(121);
      // The table must be filled here because the constructor, loadSettings, commandAction and
      // matchesAnyValue all index into it.
      cinitclone();
   }

   public SettingsForm() {
      // TextCodec builds each label from bytes taken out of the constants table, so changing one
      // table entry changes every text that uses it.
      this.form = new Form(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[2], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45]}));
      // The choice gets two entries whose labels reuse bytes from its own title. Their order
      // matters, because index 0 is read as enabled.
      this.optionChoice = new ChoiceGroup(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[47], (byte)constants[42], (byte)constants[48], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[42], (byte)constants[51], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[15], (byte)constants[2], (byte)constants[24], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33]}), constants[2], new String[]{TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[47], (byte)constants[42], (byte)constants[48], (byte)constants[1], (byte)constants[18]}), TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[50], (byte)constants[42], (byte)constants[51], (byte)constants[1], (byte)constants[18]})}, null);
      // Each field starts with the current static value as decimal text; for example, a firstValue
      // of 15 shows as "15". All four fields take the same size and constraint arguments from the
      // table.
      this.firstField = new TextField(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[58]}), String.valueOf(firstValue), constants[16], constants[4]);
      this.secondField = new TextField(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[58]}), String.valueOf(secondValue), constants[16], constants[4]);
      this.thirdField = new TextField(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[60], (byte)constants[1], (byte)constants[58]}), String.valueOf(thirdValue), constants[16], constants[4]);
      this.fourthField = new TextField(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[61], (byte)constants[1], (byte)constants[58]}), String.valueOf(fourthValue), constants[16], constants[4]);
      // Items appear in the order they are appended: the choice first, then the four fields. The
      // order is only visual, since commandAction reads each field through its own reference.
      this.form.append(this.optionChoice);
      ("").length();
      this.form.append(this.firstField);
      ("").length();
      this.form.append(this.secondField);
      ("").length();
      this.form.append(this.thirdField);
      ("").length();
      this.form.append(this.fourthField);
      ("").length();
      this.okCommand = new Command(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[63]}), constants[7], constants[2]);
      this.exitCommand = new Command(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[18]}), constants[11], constants[2]);
      this.form.addCommand(this.okCommand);
      this.form.addCommand(this.exitCommand);
      // Both commands are reported to commandAction on this object, which tells them apart by
      // reference.
      this.form.setCommandListener(this);
      ChoiceGroup choice = this.optionChoice;
      int selectedIndex;
      // constants[1] works out to 0 and constants[2] to 1. An enabled option therefore selects the
      // first entry and a disabled one the second, the same mapping that commandAction reads back.
      if (isNonZero(optionEnabled ? 1 : 0)) {
         selectedIndex = constants[1];
         ("").length();
         if ("   ".length() <= 0) {
            throw null;
         }
      } else {
         selectedIndex = constants[2];
      }

      // The second argument is constants[2] != 0, which is true, so the chosen entry is marked as
      // selected.
      choice.setSelectedIndex(selectedIndex, constants[2] != 0);
      // Building the object is enough to show the form; no separate call is needed.
      Display.getDisplay(MainMidlet.instance).setCurrent(this.form);
   }

   static void loadSettings() {
      // Reads the record that commandAction saves under the same name, built from the same bytes.
      // If the result is null, every static keeps its current value.
      byte[] data = RecordStorage.readRecord(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[45]}));
      if (isNotNull(data)) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         try {
            // The reads follow the write order exactly: four 4-byte ints and then one boolean
            // byte, 17 bytes in all. A shorter record throws on the first read past its end. With
            // 9 bytes, for example, firstValue and secondValue are updated and the rest keep their
            // old values.
            firstValue = dataStream.readInt();
            secondValue = dataStream.readInt();
            thirdValue = dataStream.readInt();
            fourthValue = dataStream.readInt();
            optionEnabled = dataStream.readBoolean();
            dataStream.close();
            byteStream.close();
         } catch (Exception ex) {
            // A failed read ends the load without any message and keeps whatever values were
            // already assigned.
            return;
         }

         ("").length();
         if (-(0x26 ^ 0x22) > 0) {
            return;
         }
      }
   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Only the OK command parses and saves. Any other command, such as exit, goes straight to
      // the main screen at the end.
      if (isSameRef(command, this.okCommand)) {
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream dataStream = new DataOutputStream(byteStream);

         try {
            // The fields are all parsed before any is stored. If a later field fails, say an
            // empty third field, no value is changed in memory and nothing is written.
            int first = Integer.parseInt(this.firstField.getString());
            // parseInt rejects text outside the int range, such as "3000000000", with the same
            // exception it throws for empty text, so both cases end in the catch.
            int second = Integer.parseInt(this.secondField.getString());
            int third = Integer.parseInt(this.thirdField.getString());
            int fourth = Integer.parseInt(this.fourthField.getString());
            firstValue = first;
            secondValue = second;
            thirdValue = third;
            fourthValue = fourth;
            boolean firstSelected;
            // Index 0 means enabled, matching the constructor. Any other index turns the option
            // off.
            if (isZero(this.optionChoice.getSelectedIndex())) {
               firstSelected = true;
               ("").length();
               if (" ".length() << " ".length() == 0) {
                  return;
               }
            } else {
               firstSelected = false;
            }

            optionEnabled = firstSelected;
            // The write order defines the record layout and must stay in step with loadSettings.
            dataStream.writeInt(firstValue);
            dataStream.writeInt(secondValue);
            dataStream.writeInt(thirdValue);
            dataStream.writeInt(fourthValue);
            dataStream.writeBoolean(optionEnabled);
            // The record is saved before the flush calls. DataOutputStream passes each write
            // straight on to the byte stream, so toByteArray already holds all 17 bytes.
            RecordStorage.saveRecord(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[45]}), byteStream.toByteArray());
            dataStream.flush();
            byteStream.flush();
            // The confirmation is logged only after the save call returns without an exception;
            // control then falls through to the main screen.
            MessageLog.logMessage(TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[68], (byte)constants[2], (byte)constants[69], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[2], (byte)constants[24], (byte)constants[42], (byte)constants[72], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[73], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65]}));
         } catch (Exception ex) {
            // Any failure in parsing, writing or saving lands here, is logged and goes back to
            // the main screen.
            MessageLog.logMessage(String.valueOf(ex));
            // If a step after the four assignments throws, the statics keep the new numbers while
            // this call does not rewrite the record.
            Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
            return;
         }

         ("").length();
         if (null != null) {
            return;
         }
      }

      // Reached after a successful save and for every command other than OK.
      Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
   }

   // True when the value equals one of the four stored values.
   public static boolean matchesAnyValue(int value) {
      // Returns false only when the value differs from all four; for example, 7 against 1, 2, 3
      // and 4 gives false, and 3 gives true. constants[1] is 0 and constants[2] is 1, which turns
      // the returns into false and true.
      if (notEqual(value, firstValue) && notEqual(value, secondValue) && notEqual(value, thirdValue) && notEqual(value, fourthValue)) {
         return constants[1] != 0;
      }
      return constants[2] != 0;
   }

   /**
    * Refills the constants table. It must run again after clears before any member that reads the
    * table is used.
    */
   public static void cinitclone() {
      fillConstants();
   }

   // Builds the table of numbers used for sizes, indices and character codes.
   private static void fillConstants() {
      // 77 entries. The other methods read indices from 1 up to 73.
      constants = new int[77];
      constants[0] = (0xfd ^ 0x9a ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
      // (1 << 1) & ~(1 << 1) is 2 & ~2, which is 0. Throughout the table, " ".length() is always 1
      // and "   ".length() is always 3.
      constants[1] = " ".length() << " ".length() & ~(" ".length() << " ".length());
      // This is 1. It serves as the second choice index, the true result and the selected flag.
      constants[2] = " ".length();
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = -(0xaf ^ 0xb0);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x56 ^ 0x53;
      constants[9] = (0x96 ^ 0xa3 ^ " ".length() << " ".length()) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x55 ^ 0x52;
      constants[12] = (" ".length() << (0x84 ^ 0x83) ^ 125 + 25 - 111 + 102) << "   ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x3a ^ 0x7b ^ (0x58 ^ 0x51) << "   ".length();
      constants[15] = " ".length() << (0xa5 ^ 0xa0);
      constants[16] = (0x40 ^ 0x19 ^ (0xa2 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
      constants[17] = 9 ^ 2;
      constants[18] = (0x44 ^ 0x59) << (" ".length() << " ".length());
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 3 ^ 0xe;
      constants[21] = (0x4f ^ 0x48) << " ".length();
      constants[22] = (0x29 ^ 0x26) << "   ".length() ^ (0x64 ^ 0x13);
      constants[23] = (7 ^ 0x7e) << " ".length() ^ 22 + 105 - -23 + 1;
      constants[24] = 0x28 ^ 0x39;
      constants[25] = 0x98 ^ 0xbb ^ (0x1a ^ 9) << (" ".length() << " ".length());
      constants[26] = (0x13 ^ 0x1a) << " ".length();
      constants[27] = 0x51 ^ 0x42;
      constants[28] = (0x32 ^ 0x73 ^ (0x37 ^ 0x26) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[29] = 0x6a ^ 0x7f;
      constants[30] = (0x9c ^ 0x85) << " ".length() ^ (0x33 ^ 0x48);
      constants[31] = (" ".length() << (" ".length() << " ".length()) ^ (0x6d ^ 0x62)) << " ".length();
      constants[32] = 8 ^ 0x1f;
      constants[33] = (0x83 ^ 0x92) << (" ".length() << " ".length());
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x6e ^ 0x6b ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
      constants[36] = (0 ^ 0xd) << " ".length();
      constants[37] = 0xba ^ 0xa1;
      constants[38] = (0x78 ^ 0x77) << "   ".length() ^ (0x18 ^ 0x31);
      constants[39] = (0x7d ^ 0x7a) << (" ".length() << " ".length());
      constants[40] = 0xcf ^ 0x96 ^ (0x13 ^ 2) << (" ".length() << " ".length());
      constants[41] = 0x78 ^ 0x29 ^ (0x97 ^ 0x9e) << (" ".length() << " ".length());
      constants[42] = (0x99 ^ 0x96) << " ".length();
      constants[43] = 0x6a ^ 0x75;
      constants[44] = 0 ^ 0x21;
      constants[45] = 0xaf ^ 0xc6;
      constants[46] = (0x41 ^ 0x44) << "   ".length();
      constants[47] = (0x9f ^ 0xbe) << " ".length();
      constants[48] = -(0x2a ^ 0x79);
      constants[49] = 0xab ^ 0x84;
      constants[50] = ((0x5d ^ 0x58) << (8 ^ 0xd) ^ 49 + 15 - 5 + 122) << (" ".length() << " ".length());
      constants[51] = -(0xfc ^ 0xad);
      constants[52] = 0x41 ^ 0x5e ^ (0x44 ^ 0x4b) << (" ".length() << " ".length());
      constants[53] = (0x53 ^ 0x5a) << (" ".length() << " ".length());
      constants[54] = 0xab ^ 0x8e;
      constants[55] = (0x13 ^ 0) << " ".length();
      constants[56] = (0x63 ^ 0x78) << (" ".length() << " ".length()) ^ (0xb ^ 0x40);
      constants[57] = 0xb8 ^ 0x89;
      constants[58] = ((0xa2 ^ 0xab) << (" ".length() << " ".length()) ^ (0x27 ^ 0x1e)) << " ".length();
      constants[59] = (0xd8 ^ 0xc1) << " ".length();
      constants[60] = 0xee ^ 0x87 ^ (0xb2 ^ 0x9f) << " ".length();
      constants[61] = ((0x75 ^ 0x5a) << " ".length() ^ (0x4f ^ 0x1c)) << (" ".length() << " ".length());
      constants[62] = 0x8c ^ 0xad ^ (6 ^ 0x31) << " ".length();
      constants[63] = 0xc7 ^ 0xaa ^ (0xbc ^ 0xaf) << " ".length();
      constants[64] = 0xf6 ^ 0xa5;
      constants[65] = 0x24 ^ 0x43;
      constants[66] = 0x96 ^ 0xb7 ^ " ".length() << ("   ".length() << " ".length());
      constants[67] = (49 + 3 - -84 + 33 ^ (0x2f ^ 0x7e) << " ".length()) << (" ".length() << " ".length());
      constants[68] = (0x1f ^ 0x74 ^ (0x1d ^ 0x12) << "   ".length()) << (" ".length() << " ".length());
      constants[69] = -((0xb7 ^ 0xa0) << " ".length() ^ (0xae ^ 0x91) << " ".length());
      constants[70] = 0x5d ^ 0x3e;
      constants[71] = -(0x54 ^ 0x74);
      constants[72] = -(0xaa ^ 0x8b ^ (0xae ^ 0xa3) << "   ".length());
      constants[73] = -(0xba ^ 0xb6);
      constants[74] = 127 + 4 - 109 + 107 ^ (9 ^ 0x1c) << "   ".length();
      constants[75] = (112 + 73 - 30 + 20 ^ (0xcf ^ 0x92) << " ".length()) << " ".length();
      constants[76] = (0x1c ^ 0x3d) << (" ".length() << " ".length()) ^ 39 + 170 - 90 + 56;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Compares references, so commandAction matches the exact Command objects created in the
    * constructor, not commands that merely have the same label.
    */
   private static boolean isSameRef(Object first, Object second) {
      return first == second;
   }

   /**
    * The constructor passes the option here as 1 or 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * matchesAnyValue chains four of these calls with &&, so it stops at the first stored value
    * that equals the input.
    */
   private static boolean notEqual(int first, int second) {
      return first != second;
   }

   /**
    * Resets the four values to 0 and the option to off, and sets the table to null. Until
    * cinitclone runs again, the constructor, loadSettings and matchesAnyValue throw
    * NullPointerException when they index the table. An OK in commandAction fails inside its try
    * and is only logged; the statics may already hold the parsed numbers by then.
    */
   public static void clears() {
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      optionEnabled = false;
      constants = null;
   }
}
