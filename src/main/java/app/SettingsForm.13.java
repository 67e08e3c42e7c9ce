/*
 * Keeps four integer settings and one on/off option in static fields, and lets the user edit them
 * on an LCDUI form. loadSettings reads them from a stored record. The constructor copies the
 * current values into four numeric text fields and a two-entry exclusive choice group, then shows
 * the form. commandAction writes the edited values back to the same record and returns to
 * MainScreen. matchesAny checks a number against the four values. Every label, record name and
 * several arguments come from the constants table, which must be filled before any of these
 * methods run.
 */
package app;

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

/**
 * Acts as its own CommandListener, so both commands added in the constructor are delivered to
 * commandAction on this instance.
 */
public class SettingsForm implements CommandListener {
   /**
    * These four statics are the shared copy of the settings: loadSettings and a successful save
    * write them, the constructor reads them as the initial field text, and matchesAny compares
    * against them.
    */
   public static int firstValue;
   public static int secondValue;
   public static int thirdValue;
   public static int fourthValue;
   
   /**
    * The form and its items belong to one instance; each constructor call builds a new set and
    * makes it the current screen.
    */
   private Form form;
   private TextField firstField;
   private TextField secondField;
   private TextField thirdField;
   private TextField fourthField;
   private Command saveCommand;
   private Command cancelCommand;
   /**
    * Exclusive group with two entries; its selected index is the only place the option's state is
    * kept while the form is open.
    */
   private ChoiceGroup optionGroup;
   
   /**
    * Starts false like any static boolean, so with no stored record the option's default is off.
    */
   public static boolean optionEnabled;
   /**
    * Read by index in almost every method except matchesAny and differs, so it must be non-null
    * whenever those methods run; clears sets it to null.
    */
   private static int[] constants;
   
   // Loads the stored values, if a record exists
   static void loadSettings() {
      // The record name passed here uses the same byte sequence as the save in commandAction, so
      // both methods address one record.
      byte[] data = Storage.loadRecord(TextDecoder.decode(
              new byte[]{(byte) constants[1], (byte) constants[64], (byte) constants[1],
                (byte) constants[23], (byte) constants[1], (byte) constants[18],
                (byte) constants[1], (byte) constants[18], (byte) constants[1],
                (byte) constants[45], (byte) constants[1], (byte) constants[9],
                (byte) constants[1], (byte) constants[65], (byte) constants[1],
                (byte) constants[30], (byte) constants[1], (byte) constants[33],
                (byte) constants[1], (byte) constants[38], (byte) constants[1],
                (byte) constants[41], (byte) constants[1], (byte) constants[66],
                (byte) constants[1], (byte) constants[45]}));
      // No record means the statics keep whatever they hold, which is zero and false unless
      // something set them earlier.
      if (data == null) return;
      
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream dis = new DataInputStream(bais);
      
      // Reads four ints and then a boolean, the same order and types commandAction writes, 17
      // bytes in all. A shorter record makes a read throw EOFException partway through, and the
      // values read before that point stay assigned.
      try {
         firstValue = dis.readInt();
         secondValue = dis.readInt();
         thirdValue = dis.readInt();
         fourthValue = dis.readInt();
         optionEnabled = dis.readBoolean();
         // The streams are closed only when every read succeeds; on an exception the catch skips
         // these calls.
         dis.close();
         bais.close();
      } catch (Exception e) {
         // Ignore unreadable data
      }
   }

   /**
    * Builds the form from the current statics, so loadSettings must run before this for stored
    * values to show. The constructor ends by making the form the current screen.
    */
   public SettingsForm() {
      form = new Form(TextDecoder.decode(
              new byte[]{(byte) constants[2], (byte) constants[3], (byte) constants[1],
                (byte) constants[6], (byte) constants[1], (byte) constants[9],
                (byte) constants[1], (byte) constants[12], (byte) constants[1],
                (byte) constants[15], (byte) constants[1], (byte) constants[18],
                (byte) constants[1], (byte) constants[12], (byte) constants[1],
                (byte) constants[23], (byte) constants[1], (byte) constants[25],
                (byte) constants[1], (byte) constants[15], (byte) constants[1],
                (byte) constants[30], (byte) constants[1], (byte) constants[33],
                (byte) constants[1], (byte) constants[15], (byte) constants[1],
                (byte) constants[38], (byte) constants[1], (byte) constants[41],
                (byte) constants[1], (byte) constants[6], (byte) constants[1],
                (byte) constants[45]}));
      
      // Created with null images and two decoded entry labels. Choice.EXCLUSIVE lets only one
      // entry be selected at a time.
      optionGroup = new ChoiceGroup(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[47], (byte) constants[42],
                  (byte) constants[48], (byte) constants[1], (byte) constants[18],
                  (byte) constants[1], (byte) constants[49], (byte) constants[1],
                  (byte) constants[50], (byte) constants[42], (byte) constants[51],
                  (byte) constants[1], (byte) constants[18], (byte) constants[1],
                  (byte) constants[15], (byte) constants[2], (byte) constants[24],
                  (byte) constants[1], (byte) constants[6], (byte) constants[1],
                  (byte) constants[9], (byte) constants[1], (byte) constants[12],
                  (byte) constants[1], (byte) constants[15], (byte) constants[1],
                  (byte) constants[18], (byte) constants[1], (byte) constants[12],
                  (byte) constants[1], (byte) constants[23], (byte) constants[1],
                  (byte) constants[25], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[30], (byte) constants[1],
                  (byte) constants[33]}),
              Choice.EXCLUSIVE,
              new String[] {
                 TextDecoder.decode(
                   new byte[]{(byte) constants[1], (byte) constants[47], (byte) constants[42],
                     (byte) constants[48], (byte) constants[1], (byte) constants[18]}),
                 TextDecoder.decode(
                   new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[42],
                     (byte) constants[51], (byte) constants[1], (byte) constants[18]})
              },
              null);
      
      // Each field starts with its static value as text, has a maximum size taken from
      // constants[16], and uses the NUMERIC constraint, which limits input to an optionally signed
      // whole number, though the field can still be left empty.
      firstField = new TextField(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1],
                  (byte) constants[33], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[38], (byte) constants[1],
                  (byte) constants[41], (byte) constants[1], (byte) constants[6],
                  (byte) constants[1], (byte) constants[45], (byte) constants[1],
                  (byte) constants[15], (byte) constants[1], (byte) constants[57],
                  (byte) constants[1], (byte) constants[58]}),
              String.valueOf(firstValue),
              constants[16],
              TextField.NUMERIC);
      
      secondField = new TextField(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1],
                  (byte) constants[33], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[38], (byte) constants[1],
                  (byte) constants[41], (byte) constants[1], (byte) constants[6],
                  (byte) constants[1], (byte) constants[45], (byte) constants[1],
                  (byte) constants[15], (byte) constants[1], (byte) constants[59],
                  (byte) constants[1], (byte) constants[58]}),
              String.valueOf(secondValue),
              constants[16],
              TextField.NUMERIC);
      
      thirdField = new TextField(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1],
                  (byte) constants[33], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[38], (byte) constants[1],
                  (byte) constants[41], (byte) constants[1], (byte) constants[6],
                  (byte) constants[1], (byte) constants[45], (byte) constants[1],
                  (byte) constants[15], (byte) constants[1], (byte) constants[60],
                  (byte) constants[1], (byte) constants[58]}),
              String.valueOf(thirdValue),
              constants[16],
              TextField.NUMERIC);
      
      fourthField = new TextField(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1],
                  (byte) constants[33], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[38], (byte) constants[1],
                  (byte) constants[41], (byte) constants[1], (byte) constants[6],
                  (byte) constants[1], (byte) constants[45], (byte) constants[1],
                  (byte) constants[15], (byte) constants[1], (byte) constants[61],
                  (byte) constants[1], (byte) constants[58]}),
              String.valueOf(fourthValue),
              constants[16],
              TextField.NUMERIC);
      
      // Items appear on the form in append order: the option group first, then the four fields.
      form.append(optionGroup);
      form.append(firstField);
      form.append(secondField);
      form.append(thirdField);
      form.append(fourthField);
      
      // Command takes a label, a command type and a priority. The type and priority here are read
      // from the constants table.
      saveCommand = new Command(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[62], (byte) constants[1],
                  (byte) constants[63]}),
              constants[7], constants[2]);
      
      cancelCommand = new Command(
              TextDecoder.decode(
                new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1],
                  (byte) constants[12], (byte) constants[1], (byte) constants[25],
                  (byte) constants[1], (byte) constants[6], (byte) constants[1],
                  (byte) constants[18]}),
              constants[11], constants[2]);
      
      // Without setCommandListener the commands would show but selecting them would never reach
      // commandAction.
      form.addCommand(saveCommand);
      form.addCommand(cancelCommand);
      form.setCommandListener(this);
      
      // Selects the entry that matches optionEnabled. In an EXCLUSIVE group, selecting one entry
      // clears the other, so one state is always shown.
      optionGroup.setSelectedIndex(optionEnabled ? constants[1] : constants[2], constants[2] != 0);
      
      // AppMidlet.instance must already be set, because the display is looked up through it.
      Display.getDisplay(AppMidlet.instance).setCurrent(form);
   }

   /**
    * Save validates, stores and applies the values. Cancel or any other command skips straight to
    * the shared switch back to MainScreen.
    */
   @Override
   public void commandAction(Command cmd, Displayable d) {
      if (cmd == saveCommand) {
         // The record is built in memory first and passed to Storage as one byte array.
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos);
         
         try {
            // The fields are parsed into locals first, and the statics only take the new values
            // once the record is saved. An empty field or text beyond int range, such as
            // 2147483648, throws NumberFormatException.
            int first = Integer.parseInt(firstField.getString());
            int second = Integer.parseInt(secondField.getString());
            int third = Integer.parseInt(thirdField.getString());
            int fourth = Integer.parseInt(fourthField.getString());
            // The index tested here is the same constants[1] the constructor selects when
            // optionEnabled is true, so a value that was loaded and then saved keeps its state.
            boolean enabled = optionGroup.getSelectedIndex() == constants[1];
            
            // The record layout is four big-endian ints followed by one boolean byte. It must stay
            // in step with the reads in loadSettings.
            dos.writeInt(first);
            dos.writeInt(second);
            dos.writeInt(third);
            dos.writeInt(fourth);
            dos.writeBoolean(enabled);
            // The record name bytes match those in loadSettings. The payload is taken after all
            // five writes, since DataOutputStream passes each write straight to the array stream.
            Storage.saveRecord(TextDecoder.decode(
                    new byte[]{(byte) constants[1], (byte) constants[64], (byte) constants[1],
                      (byte) constants[23], (byte) constants[1], (byte) constants[18],
                      (byte) constants[1], (byte) constants[18], (byte) constants[1],
                      (byte) constants[45], (byte) constants[1], (byte) constants[9],
                      (byte) constants[1], (byte) constants[65], (byte) constants[1],
                      (byte) constants[30], (byte) constants[1], (byte) constants[33],
                      (byte) constants[1], (byte) constants[38], (byte) constants[1],
                      (byte) constants[41], (byte) constants[1], (byte) constants[66],
                      (byte) constants[1], (byte) constants[45]}),
                    baos.toByteArray());
            // The statics change only after saveRecord returns normally. A parse failure or an
            // exception from saveRecord leaves the old values in place, because control jumps to
            // the catch first.
            firstValue = first;
            secondValue = second;
            thirdValue = third;
            fourthValue = fourth;
            optionEnabled = enabled;
            
            dos.flush();
            baos.flush();
            // Reports the save through MessageLog after the new values are applied. An exception
            // thrown here also lands in the catch, but by then the statics already hold the new
            // values.
            MessageLog.logMessage(TextDecoder.decode(
                    new byte[]{(byte) constants[1], (byte) constants[68], (byte) constants[2],
                      (byte) constants[69], (byte) constants[1], (byte) constants[41],
                      (byte) constants[1], (byte) constants[15], (byte) constants[1],
                      (byte) constants[70], (byte) constants[1], (byte) constants[71],
                      (byte) constants[1], (byte) constants[45], (byte) constants[1],
                      (byte) constants[15], (byte) constants[2], (byte) constants[24],
                      (byte) constants[42], (byte) constants[72], (byte) constants[1],
                      (byte) constants[18], (byte) constants[1], (byte) constants[15],
                      (byte) constants[1], (byte) constants[18], (byte) constants[1],
                      (byte) constants[12], (byte) constants[1], (byte) constants[71],
                      (byte) constants[1], (byte) constants[9], (byte) constants[1],
                      (byte) constants[12], (byte) constants[1], (byte) constants[15],
                      (byte) constants[1], (byte) constants[70], (byte) constants[1],
                      (byte) constants[73], (byte) constants[1], (byte) constants[9],
                      (byte) constants[1], (byte) constants[65]}));
            
         } catch (Exception e) {
            // Return on error
            Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
            // Returning here skips the shared switch below, so MainScreen is made current only
            // once on the error path.
            return;
         }
      }
      // Reached after a successful save and for cancel. Either way the form is left and
      // MainScreen.instance becomes the current screen.
      Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
   }

   // Check if a value equals one of the stored values
   public static boolean matchesAny(int value) {
      // By De Morgan this is true when value equals at least one of the four. For example, with
      // values 5, 7, 0, 0, calling matchesAny(0) returns true and matchesAny(6) returns false.
      // With nothing loaded, all four are zero, so only 0 matches.
      return !(differs(value, firstValue) && differs(value, secondValue) && differs(value, thirdValue) && differs(value, fourthValue));
   }

   // ===== Init block =====
   static {
      // Runs once when the class is loaded, before any static method or constructor, so the
      // constants table is ready before the first use.
      Static.regClass(121);
      cinitclone();
   }

   /**
    * Public so the table can be rebuilt after clears has set it to null.
    */
   public static void cinitclone() {
      fillConstants();
   }

   // Fills the table of numeric constants used by this class
   private static void fillConstants() {
      // Allocates 77 entries. The highest index read elsewhere in the class is 73, so every lookup
      // falls inside the array.
      constants = new int[77];
      // Each entry is computed at run time from string-literal lengths with shifts, XOR, AND and
      // arithmetic. Java precedence applies here: additive operators bind before shifts, shifts
      // before &, and & before ^. Editing any expression therefore changes values used as labels,
      // field sizes, command types and the option index.
      constants[0] = (0xfd ^ 0x9a ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
      constants[1] = " ".length() << " ".length() & ~(" ".length() << " ".length());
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

   // ===== Utility methods =====
   private static boolean differs(int a, int b) { return a != b; }

   /**
    * Resets the settings to zero and false and drops the constants table. Until cinitclone runs
    * again, the constructor, loadSettings and the save path index a null array and throw
    * NullPointerException. matchesAny keeps working because it never reads the table.
    */
   public static void clears() {
      firstValue = 0; secondValue = 0; thirdValue = 0; fourthValue = 0;
      optionEnabled = false; constants = null;
   }
}
