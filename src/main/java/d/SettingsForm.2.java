/*
 * Keeps five integer settings in public static fields, lets the user edit them on a form, and
 * stores them as one record of five big-endian ints. The static initializer builds the constants
 * table and sets every setting to its default, -1. loadSettings then overwrites the settings from
 * the stored record if one comes back. The constructor copies the current statics into five
 * numeric text fields. The save command parses the fields back, updates the statics, writes the
 * record and logs, after which either command returns to MainScreen. Everything here indexes the
 * constants table, so after clears it must be rebuilt by cinitclone.
 */
package d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {  
   /**
    * Each field shows one static value as text; the fields are read back only when the save
    * command fires, so edits have no effect until then.
    */
   private TextField firstField, secondField, thirdField, fourthField, fifthField;  
   private Command saveCommand, exitCommand;  
   /**
    * These values are shared by every instance and by loadSettings, and are public for other
    * classes to read. They hold -1 after class initialization, the stored values after a
    * successful loadSettings, and 0 after clears.
    */
   public static int firstValue, secondValue, thirdValue, fourthValue, fifthValue;  
   
   static {
      Static.regClass(59);
  // Public so it can be rerun: it rebuilds the constants table and resets all five settings to
  // constants[0], which is -1, undoing both clears and any loaded values.
  cinitclone();}   public static void cinitclone() {
      // Must come first, since the next five lines index into the table.
      initConstants();
      firstValue = constants[0];
      secondValue = constants[0];
      thirdValue = constants[0];
      fourthValue = constants[0];
      fifthValue = constants[0];
  }   
   
   public SettingsForm() {  
      // A call to super must be the first statement, so the title bytes come from a static helper
      // rather than from instance code.
      super(TextCodec.pairsToString(buildTitle()));  
      // Each field gets the current static value as its initial text, a maximum size of
      // constants[9] = 5, and constraints constants[5] = 2, which is TextField.NUMERIC, so only
      // digits and an optional leading minus can be typed. Five characters allow values from -9999
      // to 99999, and the default -1 fits. A static value needing more characters, such as 123456
      // from a stored record, makes this constructor throw IllegalArgumentException.
      firstField = new TextField(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37]}), String.valueOf(firstValue), constants[9], constants[5]);  
      secondField = new TextField(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[37]}), String.valueOf(secondValue), constants[9], constants[5]);  
      thirdField = new TextField(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[39], (byte) constants[2], (byte) constants[37]}), String.valueOf(thirdValue), constants[9], constants[5]);  
      fourthField = new TextField(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[37]}), String.valueOf(fourthValue), constants[9], constants[5]);  
      fifthField = new TextField(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[41], (byte) constants[2], (byte) constants[37]}), String.valueOf(fifthValue), constants[9], constants[5]);  
      
      // Fields are appended in the same order in which the values are parsed and written, so the
      // form order matches the record order.
      this.append(firstField);  
      this.append(secondField);  
      this.append(thirdField);  
      this.append(fourthField);  
      this.append(fifthField);  
      
      // Type constants[8] = 4 is Command.OK with priority constants[3] = 1; the next command uses
      // type 2, Command.BACK, with priority 2.
      saveCommand = new Command(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44]}), constants[8], constants[3]);  
      exitCommand = new Command(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[23]}), constants[5], constants[5]);  
      
      this.addCommand(saveCommand);  
      this.addCommand(exitCommand);  
      // The form listens to its own commands, which is why commandAction can compare against its
      // own command fields.
      this.setCommandListener(this);  
   }   
   
   /**
    * Builds a new byte array on each call, using the same constants table as the labels, so
    * initConstants must already have run.
    */
   private static byte[] buildTitle() {  
      return new byte[]{(byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23]};  
   }   
   
   static void loadSettings() {  
      // Reads the record under the same name that commandAction writes; a null result leaves the
      // current values unchanged.
      byte[] buffer = RecordStorage.loadRecord(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]}));  
      if (isNotNull(buffer)) {  
         ByteArrayInputStream bais = new ByteArrayInputStream(buffer);  
         DataInputStream dis = new DataInputStream(bais);  
         try {  
            // Values are assigned one at a time, so a record shorter than 20 bytes ends in an
            // EOFException after a partial update. For example, a 12-byte record sets the first
            // three values and leaves the fourth and fifth as they were.
            firstValue = dis.readInt();  
            secondValue = dis.readInt();  
            thirdValue = dis.readInt();  
            fourthValue = dis.readInt();  
            fifthValue = dis.readInt();  
            dis.close();  
            bais.close();  
         } catch (Exception e) {  
            // Any read failure is swallowed; values already assigned stay in place.
            return;  
         }  
      }  
   }   
   
   @Override
   public void commandAction(Command c, Displayable d) {  
      // Reference comparison is enough because saveCommand is the exact object this form added;
      // any other command, the back command included, skips straight to the screen change below.
      if (isSame(c, saveCommand)) {  
         OutputStream os = new ByteArrayOutputStream();  
         DataOutputStream dos = new DataOutputStream(os);  
         try {  
            // Integer.parseInt throws on empty text, non-digits or numbers outside the int range;
            // all five are parsed before any static value is replaced, so a failing field leaves
            // them all, and nothing is written.
            int first = Integer.parseInt(firstField.getString());  
            int second = Integer.parseInt(secondField.getString());  
            int third = Integer.parseInt(thirdField.getString());  
            int fourth = Integer.parseInt(fourthField.getString());  
            int fifth = Integer.parseInt(fifthField.getString());  
            firstValue = first;  
            secondValue = second;  
            thirdValue = third;  
            fourthValue = fourth;  
            fifthValue = fifth;  
            
            // Each writeInt emits four big-endian bytes, giving a 20-byte record; for example -1
            // becomes FF FF FF FF and 5 becomes 00 00 00 05, which is the layout loadSettings
            // reads back.
            dos.writeInt(firstValue);  
            dos.writeInt(secondValue);  
            dos.writeInt(thirdValue);  
            dos.writeInt(fourthValue);  
            dos.writeInt(fifthValue);  
            
            // The statics are already replaced at this point, so if saving throws, the in-memory
            // values change while the stored record does not, and no message is logged.
            RecordStorage.saveRecord(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]}),  
            ((ByteArrayOutputStream) os).toByteArray());  
            dos.flush();  
            os.flush();  
            // Reached only after saveRecord returns normally.
            MessageLog.logMessage(TextCodec.pairsToString(new byte[]{(byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52]}));  
         } catch (Exception e) {
            // invalid input or storage failure: just return to the previous screen
         }  
      }  
      // Runs for every command, whether the save succeeded, failed or was not requested; it
      // depends on AppMidlet.instance and MainScreen.instance having been set.
      Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);  
   }   
   
 /**
  * Filled only by initConstants and emptied by clears. Its entries supply the bytes of every
  * label, title, record name and log message here, and the numeric arguments to TextField and
  * Command.
  */
 private static int[] constants;
   // Builds the table of numeric constants used for indices, labels and the record name.
   private static void initConstants()
   {
      // Every entry is computed from literals and string lengths, so the table is the same each
      // time it is built; for example entry 5 is 1 << 1 = 2 and entry 9 is 0x39 ^ 0x3c = 5.
      constants = new int[74];
      // This is -1, the default for all five settings.
      constants[0] = -" ".length();
      constants[1] = (12 + 82 - 90 + 163 ^ (0xd ^ 8) << (0xbf ^ 0xba)) << " ".length();
      constants[2] = (0x5f ^ 0x52) & ~(0xb0 ^ 0xbd);
      constants[3] = " ".length();
      constants[4] = 0x2d ^ 0x6e;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = -((0x2e ^ 7) << (" ".length() << " ".length()) ^ (6 ^ 0x27) << (" ".length() << " ".length()));
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 0x39 ^ 0x3c;
      constants[10] = (0xe ^ 0x1d) << (" ".length() << " ".length()) ^ (0x67 ^ 0x42);
      constants[11] = "   ".length() << " ".length();
      constants[12] = 0x56 ^ 0x51;
      constants[13] = " ".length() << (" ".length() << "   ".length() ^ (0x4c ^ 0x41));
      constants[14] = " ".length() << "   ".length();
      constants[15] = 0x74 ^ 0x7d;
      constants[16] = 0x63 ^ 0x66 ^ (0x53 ^ 0x56) << (" ".length() << " ".length());
      constants[17] = (0xb4 ^ 0xb1) << " ".length();
      constants[18] = (21 + 66 - -1 + 57 ^ (0x38 ^ 0x77) << " ".length()) << " ".length();
      constants[19] = 0xb3 ^ 0xa6 ^ (0x26 ^ 0x29) << " ".length();
      constants[20] = -((0x82 ^ 0x8f) << (" ".length() << " ".length()) ^ (0x63 ^ 0x1e));
      constants[21] = "   ".length() << (" ".length() << " ".length());
      constants[22] = 0xb2 ^ 0xbf;
      constants[23] = (62 + 1 - -110 + 10 ^ (0x7b ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
      constants[24] = (0xca ^ 0xc1) << " ".length();
      constants[25] = (0x68 ^ 0x77) << "   ".length() ^ 53 + 169 - 209 + 164;
      constants[26] = (0xbf ^ 0xb2 ^ (0x11 ^ 0x16) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[27] = (0x4a ^ 0x51) << " ".length() ^ (0x58 ^ 0x3d);
      constants[28] = 0xea ^ 0x81;
      constants[29] = (0xb ^ 0x10) << (" ".length() << " ".length());
      constants[30] = 132 + 155 - 229 + 133 ^ (0x56 ^ 0x5d) << (" ".length() << (" ".length() << " ".length()));
      constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[32] = (0xb8 ^ 0xb1) << " ".length();
      constants[33] = 0xb1 ^ 0xa2;
      constants[34] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
      constants[35] = (0x51 ^ 0x54) << (" ".length() << " ".length());
      constants[36] = 0x30 ^ 0x25;
      constants[37] = (0x3c ^ 0x21) << " ".length();
      constants[38] = (0x41 ^ 0x2a ^ (0x2e ^ 0x17) << " ".length()) << " ".length();
      constants[39] = 0x73 ^ 0x40;
      constants[40] = (0x21 ^ 0x2c) << (" ".length() << " ".length());
      constants[41] = (0x62 ^ 0x6d) << " ".length() ^ (0x5a ^ 0x71);
      constants[42] = (0x1a ^ 9) << (" ".length() << " ".length());
      constants[43] = -(0xfa ^ 0xaa);
      constants[44] = 0x43 ^ 0x36;
      constants[45] = ((0xbb ^ 0x90) << (" ".length() << " ".length()) ^ 133 + 57 - 23 + 18)
            << (" ".length() << " ".length());
      constants[46] = (0x15 ^ 4 ^ (0x7d ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
      constants[47] = 0x4e ^ 0x21;
      constants[48] = -(0xb9 ^ 0x94 ^ (0x14 ^ 0xd) << " ".length());
      constants[49] = "   ".length() << "   ".length();
      constants[50] = 0x4a ^ 0x2f;
      constants[51] = (0x9a ^ 0xad) << " ".length();
      constants[52] = 0xcb ^ 0xac;
      constants[53] = 0x63 ^ 0x74;
      constants[54] = (0xad ^ 0xa6) << (" ".length() << " ".length());
      constants[55] = 0xb ^ 0x68;
      constants[56] = 0x21 ^ 0x38;
      constants[57] = (0xa0 ^ 0xad) << " ".length();
      constants[58] = 7 + 148 - 53 + 65 ^ (0x9a ^ 0xb5) << (" ".length() << " ".length());
      constants[59] = (0x8e ^ 0x89) << (" ".length() << " ".length());
      constants[60] = 0x4f ^ 0x52;
      constants[61] = (0x79 ^ 0x72) << " ".length() ^ (0x33 ^ 0x3a);
      constants[62] = 17 + 135 - 17 + 2 ^ (0x8a ^ 0x9f) << "   ".length();
      constants[63] = (0x48 ^ 0x59) << " ".length();
      constants[64] = 0x18 ^ 0x3b;
      constants[65] = (77 + 22 - 23 + 53 ^ (0x95 ^ 0x84) << "   ".length()) << (" ".length() << " ".length());
      constants[66] = 0x12 ^ 0x37;
      constants[67] = (136 + 103 - 166 + 110 ^ (0x83 ^ 0xaa) << (" ".length() << " ".length())) << " ".length();
      constants[68] = 67 + 117 - 111 + 54 ^ (0x67 ^ 0x6c) << "   ".length();
      constants[69] = -(0x5f ^ 0x4a ^ (0xb9 ^ 0xa0));
      constants[70] = (0x4b ^ 0x4e) << "   ".length();
      constants[71] = (6 ^ 0x2f) << " ".length() ^ (0x78 ^ 3);
      constants[72] = ((0x1d ^ 0x58) << " ".length() ^ 52 + 152 - 108 + 63) << " ".length();
      constants[73] = 0x28 ^ 3;
  }   
   
   /**
    * True for any non-null reference, including an empty array. A zero-length record therefore
    * enters the read block, fails on the first readInt and leaves all values unchanged.
    */
   private static boolean isNotNull(Object obj) {  
      return obj != null;  
   }   
   
   /**
    * Identity comparison, not equals.
    */
   private static boolean isSame(Object obj1, Object obj2) {  
      return obj1 == obj2;  
   }   
   /**
    * Drops the table and zeroes the settings. Afterwards the constructor and loadSettings throw
    * NullPointerException when they index the table. The save branch still updates the statics but
    * fails on the record name inside its try, so nothing is stored. Calling cinitclone repairs
    * this and sets the settings back to -1, not 0.
    */
   public static void clears()
   {
      constants = null;
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      fifthValue = 0;
   }
}
