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
 * A settings form whose static fields carry the values between instances: the constructor shows
 * them, the save command parses the fields back into them and stores them, and loadSettings fills
 * them from storage.
 */
public class SettingsForm extends Form implements CommandListener {
   private ChoiceGroup flagChoice = null;
   private ChoiceGroup modeChoice = null;
   private TextField minField = null;
   private TextField maxField = null;
   private TextField stepField = null;
   private Command saveCommand = null;

   /**
    * These statics are shared by every instance, loadSettings and clears, so a form shows whatever
    * they hold when it is built; call loadSettings first to see stored values.
    */
   public static int minValue = 0;
   public static int maxValue = 0;
   public static int modeIndex = 0;
   public static int stepValue = 0;
   public static boolean flagEnabled = false;

   static {
      // Runs once when the class loads, before any instance is built.
      Static.regClass(9);
      cinitclone();
   }

   public SettingsForm(String title) {
      super(title);

      String label1 = TextCodec.decode(new byte[] {
         0, 66, 30, -83, 0, 116, 0, 47, 0, 84, 30, -81, 0, 116, 0, 32, 0, 117,
         0, 112, 0, 32, 0, 109, 0, 97, 0, 112, 0, 32, 0, 69, 0, 100, 0, 111});
      String[] options1 = new String[2];
      options1[0] = TextCodec.decode(new byte[] {0, 66, 30, -83, 0, 116});
      options1[1] = TextCodec.decode(new byte[] {0, 84, 30, -81, 0, 116});
      // The exclusive group's index decides the flag: constructor and save both treat index 0 as
      // true and index 1 as false.
      flagChoice = new ChoiceGroup(label1, ChoiceGroup.EXCLUSIVE, options1, null);
      append(flagChoice);

      String label2 = TextCodec.decode(new byte[] {0, 77, 0, 97, 0, 112, 0, 32, 0, 117, 0, 112});
      String[] options2 = new String[6];
      options2[0] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 50, 0, 57});
      options2[1] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 51, 0, 52});
      options2[2] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 52, 0, 48});
      options2[3] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 52, 0, 53});
      options2[4] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 53, 0, 48});
      options2[5] = TextCodec.decode(new byte[] {
         0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 53, 0, 54});
      modeChoice = new ChoiceGroup(label2, ChoiceGroup.EXCLUSIVE, options2, null);
      append(modeChoice);

      String label3 = TextCodec.decode(new byte[] {0, 71, 0, 105, 30, -35});
      // With at most 9 characters, a NUMERIC entry ranges from -99999999 to 999999999, so parseInt
      // on save cannot overflow an int.
      minField = new TextField(label3, String.valueOf(minValue), 9, TextField.NUMERIC);
      append(minField);

      String label4 = TextCodec.decode(new byte[] {0, 80, 0, 104, 0, -6, 0, 116});
      maxField = new TextField(label4, String.valueOf(maxValue), 9, TextField.NUMERIC);
      append(maxField);

      String label5 = TextCodec.decode(new byte[] {0, 75, 0, 104, 0, 117, 0, 32, 0, 85, 0, 112});
      stepField = new TextField(label5, String.valueOf(stepValue), 9, TextField.NUMERIC);
      append(stepField);

      String saveLabel = TextCodec.decode(new byte[] {0, 76, 1, -80, 0, 117});
      // Kept in a field so commandAction can tell this command from the exit command by identity.
      saveCommand = new Command(saveLabel, Command.OK, 0);
      addCommand(saveCommand);

      String cancelLabel = TextCodec.decode(new byte[] {0, 84, 0, 104, 0, 111, 0, -31, 0, 116});
      addCommand(new Command(cancelLabel, Command.EXIT, 0));

      setCommandListener(this);
      // The first entry stands for the enabled state
      flagChoice.setSelectedIndex(flagEnabled ? 0 : 1, true);
      // modeIndex must lie in 0 to 5, matching the six options, or the group rejects the index.
      modeChoice.setSelectedIndex(modeIndex, true);
   }

   // Reads the saved values; keeps the current ones when no record exists
   static void loadSettings() {
      byte[] data = RecordStorage.load(TextCodec.decode(new byte[] {
         0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 69, 0, 100, 0, 111}));
      // A null result leaves every static untouched.
      if (null != data) {
         ByteArrayInputStream in = new ByteArrayInputStream(data);
         DataInputStream dis = new DataInputStream(in);
         try {
            // Fields must be read in the exact order commandAction writes them: four ints, then
            // one boolean, 17 bytes in all. A shorter record throws partway, and the values read
            // before the failure keep their new contents.
            minValue = dis.readInt();
            maxValue = dis.readInt();
            modeIndex = dis.readInt();
            stepValue = dis.readInt();
            flagEnabled = dis.readBoolean();
            dis.close();
            in.close();
         } catch (Exception e) {
         }
      }
   }

   @Override
   public void commandAction(Command c, Displayable d) {
      // Any other command, such as the exit one, skips saving and only returns to the main screen
      // below.
      if (c == saveCommand) {
         OutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos);
         try {
            // An empty or non-numeric field throws before anything is stored or assigned: all
            // three are parsed first.
            int min = Integer.parseInt(minField.getString());
            int max = Integer.parseInt(maxField.getString());
            // stepValue is assigned right after the last parse, so a failure in any of the three
            // parses leaves every static unchanged.
            stepValue = Integer.parseInt(stepField.getString());
            minValue = min;
            maxValue = max;
            // The mode is stored as the selected index, so loadSettings and the constructor can
            // pass it straight back to setSelectedIndex.
            modeIndex = modeChoice.getSelectedIndex();
            flagEnabled = flagChoice.getSelectedIndex() == 0;
            dos.writeInt(minValue);
            dos.writeInt(maxValue);
            dos.writeInt(modeIndex);
            dos.writeInt(stepValue);
            dos.writeBoolean(flagEnabled);
            String storeKey = TextCodec.decode(new byte[] {
               0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 69, 0, 100, 0, 111});
            // Saved under the same key loadSettings reads, so the next load sees these values. If
            // this throws, the statics already hold the new values but storage does not.
            RecordStorage.save(storeKey, ((ByteArrayOutputStream) baos).toByteArray());
            dos.flush();
            baos.flush();
            String msg = TextCodec.decode(new byte[] {
               0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73,
               0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12,
               0, 110, 0, 103});
            Notice.show(msg);
         } catch (Exception e) {
            // On a parse or storage failure the user is sent back without a notice, and the return
            // skips the second setCurrent.
            Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
            return;
         }
      }
      // Reached after a successful save or any non-save command, so every path ends on the main
      // screen.
      Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
   }

   // Static state needs no extra setup
   public static void cinitclone() {
   }

   // 清理
   public static void clears () {
      // After this a newly built form shows zeros, selects the first mode and marks the second
      // flag entry, since false maps to index 1.
      minValue = 0;
      maxValue = 0;
      modeIndex = 0;
      stepValue = 0;
      flagEnabled = false;
   }
}
