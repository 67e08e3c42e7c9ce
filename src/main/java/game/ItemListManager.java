package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Controller for a small list of user-entered strings. It owns the list screens and the add form,
 * keeps the entries in the static `items` vector and persists them as one record. The static
 * `runSync` loop fetches data from a server until a load succeeds.
 */
public final class ItemListManager implements CommandListener {

   private Command doneCommand;
   private Command addCommand;
   private Command deleteCommand;
   private Command okCommand;
   private Command backCommand;
   private List itemList;
   private Form inputForm;
   private Form listForm;
   private TextField nameField;
   private Image icon;
   private static Vector items;

   public static ItemListManager instance;
   public static boolean loaded;
   public static boolean serverReady;
   public static ServerList serverItems;
   public static boolean handshakeSent;
   private static int[] constants;

   static {
      Static.regClass(101);
      cinitclone();
   }

   /**
    * Order matters here. `constants` must be filled before anything else, because the constructor
    * and `loadItems` index into it. `items` must exist before `instance` is built, because the
    * constructor appends the stored entries to it.
    */
   public static void cinitclone() {
      initConstants();
      items = new Vector();
      instance = new ItemListManager();
      serverItems = new ServerList();
   }

   /**
    * Builds an instance again only if `instance` is null, as it is after `clears()`. `clears()`
    * also nulls `constants` and `items`, so `cinitclone()` has to run before this is called again.
    */
   public static ItemListManager getInstance() {
      if (isNull(instance)) {
         instance = new ItemListManager();
      }

      return instance;
   }

   /**
    * Appends the persisted entries to the shared static `items` vector, then builds the five
    * commands. Each construction appends the stored entries again, to whatever the vector already
    * holds. Every label array has an even length because `StringDecoder.pairsToString` takes its input two
    * bytes at a time.
    */
   public ItemListManager() {
      loadItems();
      byte[] doneLabel = new byte[constants[0]];
      doneLabel[constants[1]] = (byte) constants[1];
      doneLabel[constants[2]] = (byte) constants[3];
      doneLabel[constants[4]] = (byte) constants[1];
      doneLabel[constants[5]] = (byte) constants[6];
      doneLabel[constants[7]] = (byte) constants[1];
      doneLabel[constants[8]] = (byte) constants[9];
      doneLabel[constants[10]] = (byte) constants[1];
      doneLabel[constants[11]] = (byte) constants[12];
      // The second and third `Command` arguments are its type and priority. Done and Back share
      // one type, and Delete gets a higher priority number than Add.
      this.doneCommand = new Command(StringDecoder.pairsToString(doneLabel), constants[11], constants[2]);
      byte[] addLabel = new byte[constants[0]];
      addLabel[constants[1]] = (byte) constants[1];
      addLabel[constants[2]] = (byte) constants[13];
      addLabel[constants[4]] = (byte) constants[1];
      addLabel[constants[5]] = (byte) constants[14];
      addLabel[constants[7]] = (byte) constants[1];
      addLabel[constants[8]] = (byte) constants[15];
      addLabel[constants[10]] = (byte) constants[1];
      addLabel[constants[11]] = (byte) constants[16];
      this.addCommand = new Command(StringDecoder.pairsToString(addLabel), constants[2], constants[2]);
      byte[] deleteLabel = new byte[constants[10]];
      deleteLabel[constants[1]] = (byte) constants[1];
      deleteLabel[constants[2]] = (byte) constants[3];
      deleteLabel[constants[4]] = (byte) constants[1];
      deleteLabel[constants[5]] = (byte) constants[17];
      deleteLabel[constants[7]] = (byte) constants[1];
      deleteLabel[constants[8]] = (byte) constants[18];
      this.deleteCommand = new Command(StringDecoder.pairsToString(deleteLabel), constants[2], constants[4]);
      byte[] okLabel = new byte[constants[7]];
      okLabel[constants[1]] = (byte) constants[1];
      okLabel[constants[2]] = (byte) constants[19];
      okLabel[constants[4]] = (byte) constants[1];
      okLabel[constants[5]] = (byte) constants[20];
      this.okCommand = new Command(StringDecoder.pairsToString(okLabel), constants[7], constants[2]);
      byte[] backLabel = new byte[constants[10]];
      backLabel[constants[1]] = (byte) constants[1];
      backLabel[constants[2]] = (byte) constants[21];
      backLabel[constants[4]] = (byte) constants[22];
      backLabel[constants[5]] = (byte) constants[23];
      backLabel[constants[7]] = (byte) constants[1];
      backLabel[constants[8]] = (byte) constants[24];
      this.backCommand = new Command(StringDecoder.pairsToString(backLabel), constants[11], constants[2]);
   }

   /**
    * Chooses the screen by list size. An empty list gets a form with a message and only Done and
    * Add, because Delete needs a selected row. Otherwise every entry is shown in a `List` with
    * Done, Add and Delete. Each call builds a new screen and replaces the previous one.
    */
   public final void showList() {
      if (isNotPositive(items.size())) {
         byte[] titleBytes = new byte[constants[25]];
         titleBytes[constants[1]] = (byte) constants[1];
         titleBytes[constants[2]] = (byte) constants[26];
         titleBytes[constants[4]] = (byte) constants[1];
         titleBytes[constants[5]] = (byte) constants[18];
         titleBytes[constants[7]] = (byte) constants[1];
         titleBytes[constants[8]] = (byte) constants[9];
         titleBytes[constants[10]] = (byte) constants[1];
         titleBytes[constants[11]] = (byte) constants[14];
         titleBytes[constants[0]] = (byte) constants[1];
         titleBytes[constants[27]] = (byte) constants[28];
         titleBytes[constants[29]] = (byte) constants[1];
         titleBytes[constants[30]] = (byte) constants[31];
         titleBytes[constants[32]] = (byte) constants[1];
         titleBytes[constants[33]] = (byte) constants[34];
         titleBytes[constants[35]] = (byte) constants[1];
         titleBytes[constants[36]] = (byte) constants[37];
         titleBytes[constants[38]] = (byte) constants[1];
         titleBytes[constants[39]] = (byte) constants[14];
         titleBytes[constants[40]] = (byte) constants[1];
         titleBytes[constants[41]] = (byte) constants[28];
         titleBytes[constants[42]] = (byte) constants[1];
         titleBytes[constants[43]] = (byte) constants[44];
         titleBytes[constants[45]] = (byte) constants[22];
         titleBytes[constants[46]] = (byte) constants[47];
         titleBytes[constants[48]] = (byte) constants[1];
         titleBytes[constants[49]] = (byte) constants[37];
         titleBytes[constants[50]] = (byte) constants[1];
         titleBytes[constants[51]] = (byte) constants[28];
         titleBytes[constants[52]] = (byte) constants[1];
         titleBytes[constants[53]] = (byte) constants[9];
         titleBytes[constants[22]] = (byte) constants[1];
         titleBytes[constants[54]] = (byte) constants[14];
         titleBytes[constants[28]] = (byte) constants[1];
         titleBytes[constants[55]] = (byte) constants[17];
         titleBytes[constants[56]] = (byte) constants[1];
         titleBytes[constants[57]] = (byte) constants[16];
         this.listForm = new Form(StringDecoder.pairsToString(titleBytes));
         Form form = this.listForm;
         byte[] messageBytes = new byte[constants[58]];
         messageBytes[constants[1]] = (byte) constants[1];
         messageBytes[constants[2]] = (byte) constants[59];
         messageBytes[constants[4]] = (byte) constants[1];
         messageBytes[constants[5]] = (byte) constants[14];
         messageBytes[constants[7]] = (byte) constants[22];
         messageBytes[constants[8]] = (byte) constants[60];
         messageBytes[constants[10]] = (byte) constants[1];
         messageBytes[constants[11]] = (byte) constants[9];
         messageBytes[constants[0]] = (byte) constants[1];
         messageBytes[constants[27]] = (byte) constants[12];
         messageBytes[constants[29]] = (byte) constants[1];
         messageBytes[constants[30]] = (byte) constants[28];
         messageBytes[constants[32]] = (byte) constants[1];
         messageBytes[constants[33]] = (byte) constants[9];
         messageBytes[constants[35]] = (byte) constants[1];
         messageBytes[constants[36]] = (byte) constants[12];
         messageBytes[constants[38]] = (byte) constants[2];
         messageBytes[constants[39]] = (byte) constants[61];
         messageBytes[constants[40]] = (byte) constants[22];
         messageBytes[constants[41]] = (byte) constants[62];
         messageBytes[constants[42]] = (byte) constants[1];
         messageBytes[constants[43]] = (byte) constants[63];
         messageBytes[constants[45]] = (byte) constants[1];
         messageBytes[constants[46]] = (byte) constants[28];
         messageBytes[constants[48]] = (byte) constants[1];
         messageBytes[constants[49]] = (byte) constants[9];
         messageBytes[constants[50]] = (byte) constants[1];
         messageBytes[constants[51]] = (byte) constants[64];
         messageBytes[constants[52]] = (byte) constants[1];
         messageBytes[constants[53]] = (byte) constants[24];
         messageBytes[constants[22]] = (byte) constants[1];
         messageBytes[constants[54]] = (byte) constants[28];
         messageBytes[constants[28]] = (byte) constants[1];
         messageBytes[constants[55]] = (byte) constants[37];
         messageBytes[constants[56]] = (byte) constants[1];
         messageBytes[constants[57]] = (byte) constants[17];
         messageBytes[constants[25]] = (byte) constants[1];
         messageBytes[constants[65]] = (byte) constants[28];
         messageBytes[constants[66]] = (byte) constants[1];
         messageBytes[constants[67]] = (byte) constants[68];
         messageBytes[constants[69]] = (byte) constants[1];
         messageBytes[constants[70]] = (byte) constants[14];
         messageBytes[constants[71]] = (byte) constants[22];
         messageBytes[constants[72]] = (byte) constants[73];
         messageBytes[constants[74]] = (byte) constants[1];
         messageBytes[constants[75]] = (byte) constants[28];
         messageBytes[constants[76]] = (byte) constants[1];
         messageBytes[constants[77]] = (byte) constants[68];
         messageBytes[constants[78]] = (byte) constants[22];
         messageBytes[constants[79]] = (byte) constants[80];
         messageBytes[constants[81]] = (byte) constants[1];
         messageBytes[constants[82]] = (byte) constants[28];
         messageBytes[constants[83]] = (byte) constants[1];
         messageBytes[constants[84]] = (byte) constants[68];
         messageBytes[constants[85]] = (byte) constants[1];
         messageBytes[constants[86]] = (byte) constants[14];
         messageBytes[constants[87]] = (byte) constants[1];
         messageBytes[constants[88]] = (byte) constants[89];
         messageBytes[constants[90]] = (byte) constants[1];
         messageBytes[constants[91]] = (byte) constants[28];
         messageBytes[constants[92]] = (byte) constants[1];
         messageBytes[constants[93]] = (byte) constants[74];
         messageBytes[constants[94]] = (byte) constants[1];
         messageBytes[constants[95]] = (byte) constants[28];
         messageBytes[constants[96]] = (byte) constants[1];
         messageBytes[constants[97]] = (byte) constants[16];
         messageBytes[constants[98]] = (byte) constants[22];
         messageBytes[constants[99]] = (byte) constants[62];
         messageBytes[constants[26]] = (byte) constants[1];
         messageBytes[constants[100]] = (byte) constants[63];
         messageBytes[constants[101]] = (byte) constants[1];
         messageBytes[constants[102]] = (byte) constants[28];
         messageBytes[constants[21]] = (byte) constants[1];
         messageBytes[constants[103]] = (byte) constants[9];
         messageBytes[constants[104]] = (byte) constants[1];
         messageBytes[constants[20]] = (byte) constants[14];
         messageBytes[constants[105]] = (byte) constants[1];
         messageBytes[constants[106]] = (byte) constants[17];
         messageBytes[constants[59]] = (byte) constants[1];
         messageBytes[constants[19]] = (byte) constants[16];
         messageBytes[constants[107]] = (byte) constants[1];
         messageBytes[constants[108]] = (byte) constants[28];
         messageBytes[constants[109]] = (byte) constants[1];
         messageBytes[constants[110]] = (byte) constants[74];
         messageBytes[constants[13]] = (byte) constants[1];
         messageBytes[constants[111]] = (byte) constants[28];
         messageBytes[constants[112]] = (byte) constants[1];
         messageBytes[constants[113]] = (byte) constants[12];
         messageBytes[constants[3]] = (byte) constants[1];
         messageBytes[constants[114]] = (byte) constants[63];
         messageBytes[constants[115]] = (byte) constants[1];
         messageBytes[constants[116]] = (byte) constants[18];
         messageBytes[constants[117]] = (byte) constants[1];
         messageBytes[constants[118]] = (byte) constants[6];
         messageBytes[constants[119]] = (byte) constants[1];
         messageBytes[constants[120]] = (byte) constants[28];
         messageBytes[constants[121]] = (byte) constants[1];
         messageBytes[constants[18]] = (byte) constants[122];
         messageBytes[constants[123]] = (byte) constants[22];
         messageBytes[constants[37]] = (byte) constants[124];
         messageBytes[constants[122]] = (byte) constants[1];
         messageBytes[constants[125]] = (byte) constants[37];
         messageBytes[constants[126]] = (byte) constants[1];
         messageBytes[constants[12]] = (byte) constants[14];
         messageBytes[constants[14]] = (byte) constants[1];
         messageBytes[constants[63]] = (byte) constants[76];
         form.append(StringDecoder.pairsToString(messageBytes));
         this.listForm.addCommand(this.doneCommand);
         this.listForm.addCommand(this.addCommand);
         this.listForm.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.listForm);
      } else {
         // A missing or unreadable icon is ignored. `icon` then keeps its earlier value, which is
         // null on first use, and the rows are appended with that image.
         try {
            byte[] iconPathBytes = new byte[constants[42]];
            iconPathBytes[constants[1]] = (byte) constants[1];
            iconPathBytes[constants[2]] = (byte) constants[77];
            iconPathBytes[constants[4]] = (byte) constants[1];
            iconPathBytes[constants[5]] = (byte) constants[127];
            iconPathBytes[constants[7]] = (byte) constants[1];
            iconPathBytes[constants[8]] = (byte) constants[79];
            iconPathBytes[constants[10]] = (byte) constants[1];
            iconPathBytes[constants[11]] = (byte) constants[77];
            iconPathBytes[constants[0]] = (byte) constants[1];
            iconPathBytes[constants[27]] = (byte) constants[128];
            iconPathBytes[constants[29]] = (byte) constants[1];
            iconPathBytes[constants[30]] = (byte) constants[68];
            iconPathBytes[constants[32]] = (byte) constants[1];
            iconPathBytes[constants[33]] = (byte) constants[76];
            iconPathBytes[constants[35]] = (byte) constants[1];
            iconPathBytes[constants[36]] = (byte) constants[129];
            iconPathBytes[constants[38]] = (byte) constants[1];
            iconPathBytes[constants[39]] = (byte) constants[9];
            iconPathBytes[constants[40]] = (byte) constants[1];
            iconPathBytes[constants[41]] = (byte) constants[12];
            this.icon = Image.createImage(StringDecoder.pairsToString(iconPathBytes));
         } catch (Exception e) {
            ;
         }

         // Uses the same title bytes as the empty-list form, so both states show the same heading.
         byte[] listTitleBytes = new byte[constants[25]];
         listTitleBytes[constants[1]] = (byte) constants[1];
         listTitleBytes[constants[2]] = (byte) constants[26];
         listTitleBytes[constants[4]] = (byte) constants[1];
         listTitleBytes[constants[5]] = (byte) constants[18];
         listTitleBytes[constants[7]] = (byte) constants[1];
         listTitleBytes[constants[8]] = (byte) constants[9];
         listTitleBytes[constants[10]] = (byte) constants[1];
         listTitleBytes[constants[11]] = (byte) constants[14];
         listTitleBytes[constants[0]] = (byte) constants[1];
         listTitleBytes[constants[27]] = (byte) constants[28];
         listTitleBytes[constants[29]] = (byte) constants[1];
         listTitleBytes[constants[30]] = (byte) constants[31];
         listTitleBytes[constants[32]] = (byte) constants[1];
         listTitleBytes[constants[33]] = (byte) constants[34];
         listTitleBytes[constants[35]] = (byte) constants[1];
         listTitleBytes[constants[36]] = (byte) constants[37];
         listTitleBytes[constants[38]] = (byte) constants[1];
         listTitleBytes[constants[39]] = (byte) constants[14];
         listTitleBytes[constants[40]] = (byte) constants[1];
         listTitleBytes[constants[41]] = (byte) constants[28];
         listTitleBytes[constants[42]] = (byte) constants[1];
         listTitleBytes[constants[43]] = (byte) constants[44];
         listTitleBytes[constants[45]] = (byte) constants[22];
         listTitleBytes[constants[46]] = (byte) constants[47];
         listTitleBytes[constants[48]] = (byte) constants[1];
         listTitleBytes[constants[49]] = (byte) constants[37];
         listTitleBytes[constants[50]] = (byte) constants[1];
         listTitleBytes[constants[51]] = (byte) constants[28];
         listTitleBytes[constants[52]] = (byte) constants[1];
         listTitleBytes[constants[53]] = (byte) constants[9];
         listTitleBytes[constants[22]] = (byte) constants[1];
         listTitleBytes[constants[54]] = (byte) constants[14];
         listTitleBytes[constants[28]] = (byte) constants[1];
         listTitleBytes[constants[55]] = (byte) constants[17];
         listTitleBytes[constants[56]] = (byte) constants[1];
         listTitleBytes[constants[57]] = (byte) constants[16];
         this.itemList = new List(StringDecoder.pairsToString(listTitleBytes), constants[5]);
         int index = constants[1];

         // Rows are appended in vector order, so row index i matches `items.elementAt(i)` until
         // the first deletion.
         while (!isIntAtLeast(index, items.size())) {
            String item = (String) items.elementAt(index);
            this.itemList.append(item, this.icon);
            index++;
         }

         // These are the same `Command` objects that `commandAction` compares by reference.
         // Creating new ones here would make every branch in the handler miss.
         this.itemList.addCommand(this.doneCommand);
         this.itemList.addCommand(this.addCommand);
         this.itemList.addCommand(this.deleteCommand);
         this.itemList.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.itemList);
      }
   }

   /**
    * Each branch compares `command` by identity against the fields. Done and Add do not return, so
    * the branches after them are still checked. That has no effect, because one command can match
    * only one field.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // Done deletes the whole store first, so `saveRecord` starts from an empty store and always
      // writes record 1. It then returns to the main screen and logs a message.
      if (isSame(command, this.doneCommand)) {
         byte[] storeNameBytes = new byte[constants[32]];
         storeNameBytes[constants[1]] = (byte) constants[1];
         storeNameBytes[constants[2]] = (byte) constants[12];
         storeNameBytes[constants[4]] = (byte) constants[1];
         storeNameBytes[constants[5]] = (byte) constants[130];
         storeNameBytes[constants[7]] = (byte) constants[1];
         storeNameBytes[constants[8]] = (byte) constants[105];
         storeNameBytes[constants[10]] = (byte) constants[1];
         storeNameBytes[constants[11]] = (byte) constants[63];
         storeNameBytes[constants[0]] = (byte) constants[1];
         storeNameBytes[constants[27]] = (byte) constants[31];
         storeNameBytes[constants[29]] = (byte) constants[1];
         storeNameBytes[constants[30]] = (byte) constants[68];
         deleteRecordStore(StringDecoder.pairsToString(storeNameBytes));
         // Every entry is written with a separator after it, the last one included. For example,
         // entries a and b with separator S are stored as "aSbS". `loadItems` accepts this form.
         if (isPositive(items.size())) {
            StringBuffer buffer = new StringBuffer();
            int index = constants[1];

            while (!isIntAtLeast(index, items.size())) {
               String item = (String) items.elementAt(index);
               byte[] separatorBytes = new byte[constants[4]];
               separatorBytes[constants[1]] = (byte) constants[1];
               separatorBytes[constants[2]] = (byte) constants[75];
               buffer.append(item + StringDecoder.pairsToString(separatorBytes));
               index++;
            }

            saveRecord(constants[2], buffer.toString());
         } else {
            // An empty list is saved as an empty string, so a record still exists and `loadRecord`
            // does not fall back to its default.
            saveRecord(constants[2], "");
         }

         Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
         byte[] logBytes = new byte[constants[25]];
         logBytes[constants[1]] = (byte) constants[2];
         logBytes[constants[2]] = (byte) constants[38];
         logBytes[constants[4]] = (byte) constants[1];
         logBytes[constants[5]] = (byte) constants[131];
         logBytes[constants[7]] = (byte) constants[1];
         logBytes[constants[8]] = (byte) constants[28];
         logBytes[constants[10]] = (byte) constants[1];
         logBytes[constants[11]] = (byte) constants[44];
         logBytes[constants[0]] = (byte) constants[2];
         logBytes[constants[27]] = (byte) constants[61];
         logBytes[constants[29]] = (byte) constants[1];
         logBytes[constants[30]] = (byte) constants[132];
         logBytes[constants[32]] = (byte) constants[1];
         logBytes[constants[33]] = (byte) constants[28];
         logBytes[constants[35]] = (byte) constants[1];
         logBytes[constants[36]] = (byte) constants[68];
         logBytes[constants[38]] = (byte) constants[1];
         logBytes[constants[39]] = (byte) constants[14];
         logBytes[constants[40]] = (byte) constants[1];
         logBytes[constants[41]] = (byte) constants[64];
         logBytes[constants[42]] = (byte) constants[1];
         logBytes[constants[43]] = (byte) constants[9];
         logBytes[constants[45]] = (byte) constants[1];
         logBytes[constants[46]] = (byte) constants[14];
         logBytes[constants[48]] = (byte) constants[1];
         logBytes[constants[49]] = (byte) constants[28];
         logBytes[constants[50]] = (byte) constants[1];
         logBytes[constants[51]] = (byte) constants[37];
         logBytes[constants[52]] = (byte) constants[1];
         logBytes[constants[53]] = (byte) constants[133];
         logBytes[constants[22]] = (byte) constants[1];
         logBytes[constants[54]] = (byte) constants[9];
         logBytes[constants[28]] = (byte) constants[1];
         logBytes[constants[55]] = (byte) constants[12];
         logBytes[constants[56]] = (byte) constants[1];
         logBytes[constants[57]] = (byte) constants[55];
         MainController.log(StringDecoder.pairsToString(logBytes));
      }

      String value;
      // Add builds a new input form and a new `nameField` each time, so text from an earlier visit
      // is never kept. Its max size is `constants[135]`, and the constraints value is
      // `constants[1]`.
      if (isSame(command, this.addCommand)) {
         byte[] titleBytes = new byte[constants[28]];
         titleBytes[constants[1]] = (byte) constants[1];
         titleBytes[constants[2]] = (byte) constants[13];
         titleBytes[constants[4]] = (byte) constants[1];
         titleBytes[constants[5]] = (byte) constants[14];
         titleBytes[constants[7]] = (byte) constants[1];
         titleBytes[constants[8]] = (byte) constants[15];
         titleBytes[constants[10]] = (byte) constants[1];
         titleBytes[constants[11]] = (byte) constants[16];
         titleBytes[constants[0]] = (byte) constants[1];
         titleBytes[constants[27]] = (byte) constants[28];
         titleBytes[constants[29]] = (byte) constants[1];
         titleBytes[constants[30]] = (byte) constants[128];
         titleBytes[constants[32]] = (byte) constants[22];
         titleBytes[constants[33]] = (byte) constants[134];
         titleBytes[constants[35]] = (byte) constants[1];
         titleBytes[constants[36]] = (byte) constants[28];
         titleBytes[constants[38]] = (byte) constants[1];
         titleBytes[constants[39]] = (byte) constants[44];
         titleBytes[constants[40]] = (byte) constants[22];
         titleBytes[constants[41]] = (byte) constants[47];
         titleBytes[constants[42]] = (byte) constants[1];
         titleBytes[constants[43]] = (byte) constants[37];
         titleBytes[constants[45]] = (byte) constants[1];
         titleBytes[constants[46]] = (byte) constants[28];
         titleBytes[constants[48]] = (byte) constants[1];
         titleBytes[constants[49]] = (byte) constants[9];
         titleBytes[constants[50]] = (byte) constants[1];
         titleBytes[constants[51]] = (byte) constants[14];
         titleBytes[constants[52]] = (byte) constants[1];
         titleBytes[constants[53]] = (byte) constants[17];
         titleBytes[constants[22]] = (byte) constants[1];
         titleBytes[constants[54]] = (byte) constants[16];
         this.inputForm = new Form(StringDecoder.pairsToString(titleBytes));
         Form form = this.inputForm;
         byte[] labelBytes = new byte[constants[0]];
         labelBytes[constants[1]] = (byte) constants[1];
         labelBytes[constants[2]] = (byte) constants[13];
         labelBytes[constants[4]] = (byte) constants[1];
         labelBytes[constants[5]] = (byte) constants[15];
         labelBytes[constants[7]] = (byte) constants[1];
         labelBytes[constants[8]] = (byte) constants[9];
         labelBytes[constants[10]] = (byte) constants[1];
         labelBytes[constants[11]] = (byte) constants[90];
         form.append(this.nameField = new TextField(StringDecoder.pairsToString(labelBytes), null, constants[135], constants[1]));
         this.inputForm.addCommand(this.okCommand);
         this.inputForm.addCommand(this.backCommand);
         this.inputForm.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.inputForm);
      }

      // Delete reads the selected row, removes it from the screen, and then removes the first
      // vector entry with equal text. With duplicates, the earliest equal entry goes, which may
      // not be the row's own position. The return skips the remaining checks.
      if (isSame(command, this.deleteCommand)) {
         // Delete stays on the list after its last row goes: with no row selected it does
         // nothing.
         int selectedIndex = this.itemList.getSelectedIndex();
         if (!isIntAtLeast(selectedIndex, constants[1])) {
            return;
         }
         String selected = this.itemList.getString(selectedIndex);
         this.itemList.delete(selectedIndex);
         int index = constants[1];

         while (!isIntAtLeast(index, items.size())) {
            value = (String) items.elementAt(index);
            if (isNonZero(selected.equals(value) ? 1 : 0)) {
               items.removeElementAt(index);
               break;
            }

            index++;
         }

         return;
      }

      // Back drops whatever was typed and shows the list again unchanged.
      if (isSame(command, this.backCommand)) {
         this.showList();
      }

      // OK ignores an empty string. Any other value is appended as is, with no trimming and no
      // duplicate check.
      if (isSame(command, this.okCommand)) {
         value = this.nameField.getString();
         if (isZero(value.equals("") ? 1 : 0)) {
            items.addElement(value);
         }

         this.showList();
      }
   }

   /**
    * Loads record 1 and splits it on the separator. The default passed to `loadRecord` is the same
    * string compared below, so it acts as a marker for "nothing stored or unreadable", and then no
    * entries are added. The entries are appended to `items`, which is never cleared here.
    */
   private static void loadItems() {
      byte[] defaultBytes = new byte[constants[0]];
      defaultBytes[constants[1]] = (byte) constants[1];
      defaultBytes[constants[2]] = (byte) constants[9];
      defaultBytes[constants[4]] = (byte) constants[1];
      defaultBytes[constants[5]] = (byte) constants[132];
      defaultBytes[constants[7]] = (byte) constants[1];
      defaultBytes[constants[8]] = (byte) constants[44];
      defaultBytes[constants[10]] = (byte) constants[1];
      defaultBytes[constants[11]] = (byte) constants[44];
      String stored;
      String value = stored = loadRecord(constants[2], StringDecoder.pairsToString(defaultBytes));
      byte[] compareBytes = new byte[constants[0]];
      compareBytes[constants[1]] = (byte) constants[1];
      compareBytes[constants[2]] = (byte) constants[9];
      compareBytes[constants[4]] = (byte) constants[1];
      compareBytes[constants[5]] = (byte) constants[132];
      compareBytes[constants[7]] = (byte) constants[1];
      compareBytes[constants[8]] = (byte) constants[44];
      compareBytes[constants[10]] = (byte) constants[1];
      compareBytes[constants[11]] = (byte) constants[44];
      if (isZero(value.equals(StringDecoder.pairsToString(compareBytes)) ? 1 : 0)) {
         byte[] separatorBytes = new byte[constants[4]];
         separatorBytes[constants[1]] = (byte) constants[1];
         separatorBytes[constants[2]] = (byte) constants[75];
         String separator = StringDecoder.pairsToString(separatorBytes);
         Vector parts = new Vector();
         // Adds a closing separator when it is missing, so the final piece is found by the same
         // `indexOf` loop. For example, "aSb" becomes "aSbS" and gives "a" and "b". A stored value
         // that already ends in S is left as it is.
         if (isZero(stored.endsWith(separator) ? 1 : 0)) {
            stored = stored + separator;
         }

         int start = constants[1];

         // `constants[136]` is -1, the value `indexOf` returns when there is no further separator.
         // Each found position `end` yields `substring(start, end)`, and the next search starts
         // just after that separator. Two adjacent separators yield an empty entry.
         for (int end = stored.indexOf(separator); !isIntEqual(end, constants[136]); end = stored.indexOf(separator, start)) {
            parts.addElement(stored.substring(start, end));
            start = end + separator.length();
         }

         String[] array = new String[parts.size()];
         parts.copyInto(array);
         int index = constants[1];

         while (!isIntAtLeast(index, array.length)) {
            items.addElement(array[index]);
            index++;
         }

      }
   }

   /**
    * Failures are ignored, for example when the store does not exist yet on the first save.
    */
   private static void deleteRecordStore(String name) {
      try {
         RecordStore.deleteRecordStore(name);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Opens the store, creating it if needed, and overwrites record 1 with `data` in the encoding
    * named by the decoded bytes. RMS record ids start at 1. If the store is empty, the loop adds
    * `1 - count` empty records (one when the count is 0), so `setRecord(1, ...)` has a record to
    * replace. Every exception is swallowed, so a failed save leaves no trace.
    */
   private static void saveRecord(int recordId, String data) {
      try {
         byte[] nameBytes = new byte[constants[32]];
         nameBytes[constants[1]] = (byte) constants[1];
         nameBytes[constants[2]] = (byte) constants[12];
         nameBytes[constants[4]] = (byte) constants[1];
         nameBytes[constants[5]] = (byte) constants[130];
         nameBytes[constants[7]] = (byte) constants[1];
         nameBytes[constants[8]] = (byte) constants[105];
         nameBytes[constants[10]] = (byte) constants[1];
         nameBytes[constants[11]] = (byte) constants[63];
         nameBytes[constants[0]] = (byte) constants[1];
         nameBytes[constants[27]] = (byte) constants[31];
         nameBytes[constants[29]] = (byte) constants[1];
         nameBytes[constants[30]] = (byte) constants[68];
         javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(StringDecoder.pairsToString(nameBytes), constants[2] != 0);
         int count = store.getNumRecords();
         int index;
         if (isNotPositive(count)) {
            byte[] empty = new byte[constants[1]];
            index = constants[1];

            // Runs only when the count is zero or less, so at most one padding record is added.
            while (!isIntAtLeast(index, constants[2] - count)) {
               store.addRecord(empty, constants[1], constants[1]);
               index++;
            }
         }

         byte[] encodingBytes = new byte[constants[29]];
         encodingBytes[constants[1]] = (byte) constants[1];
         encodingBytes[constants[2]] = (byte) constants[111];
         encodingBytes[constants[4]] = (byte) constants[1];
         encodingBytes[constants[5]] = (byte) constants[13];
         encodingBytes[constants[7]] = (byte) constants[1];
         encodingBytes[constants[8]] = (byte) constants[101];
         encodingBytes[constants[10]] = (byte) constants[1];
         encodingBytes[constants[11]] = (byte) constants[75];
         encodingBytes[constants[0]] = (byte) constants[1];
         encodingBytes[constants[27]] = (byte) constants[87];
         byte[] bytes = data.getBytes(StringDecoder.pairsToString(encodingBytes));
         store.setRecord(constants[2], bytes, constants[1], bytes.length);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Reads record 1 and decodes it with the same encoding that `saveRecord` uses. Any failure
    * returns `defaultValue`: no store, no record 1, or an unsupported encoding.
    */
   private static String loadRecord(int recordId, String defaultValue) {
      try {
         byte[] nameBytes = new byte[constants[32]];
         nameBytes[constants[1]] = (byte) constants[1];
         nameBytes[constants[2]] = (byte) constants[12];
         nameBytes[constants[4]] = (byte) constants[1];
         nameBytes[constants[5]] = (byte) constants[130];
         nameBytes[constants[7]] = (byte) constants[1];
         nameBytes[constants[8]] = (byte) constants[105];
         nameBytes[constants[10]] = (byte) constants[1];
         nameBytes[constants[11]] = (byte) constants[63];
         nameBytes[constants[0]] = (byte) constants[1];
         nameBytes[constants[27]] = (byte) constants[31];
         nameBytes[constants[29]] = (byte) constants[1];
         nameBytes[constants[30]] = (byte) constants[68];
         javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(StringDecoder.pairsToString(nameBytes), constants[2] != 0);
         byte[] record = store.getRecord(constants[2]);
         byte[] encodingBytes = new byte[constants[29]];
         encodingBytes[constants[1]] = (byte) constants[1];
         encodingBytes[constants[2]] = (byte) constants[111];
         encodingBytes[constants[4]] = (byte) constants[1];
         encodingBytes[constants[5]] = (byte) constants[13];
         encodingBytes[constants[7]] = (byte) constants[1];
         encodingBytes[constants[8]] = (byte) constants[101];
         encodingBytes[constants[10]] = (byte) constants[1];
         encodingBytes[constants[11]] = (byte) constants[75];
         encodingBytes[constants[0]] = (byte) constants[1];
         encodingBytes[constants[27]] = (byte) constants[87];
         return new String(record, StringDecoder.pairsToString(encodingBytes));
      } catch (Exception e) {
         return defaultValue;
      }
   }

   /**
    * Looks up the result of `Normalizer.normalize(name)` in the stored entries by `equals`. The raw
    * entries are compared exactly as typed.
    */
   public static boolean hasItem(String name) {
      return items.contains(Normalizer.normalize(name));
   }

   // Polls the server while the flag is set; a successful load clears it.
   public static void runSync() {
      // Every pass opens a new connection. The loop never breaks by itself. It ends only when a
      // full load clears `loaded`, or when an `Error` escapes.
      while (!isZero(loaded ? 1 : 0)) {
         try {
            // The default canvas is shown only until the first handshake has been written.
            if (isZero(handshakeSent ? 1 : 0)) {
               Game.showExitPrompt();
            }

            // The delay comes before every attempt, the first included, so a failed attempt is
            // retried about 3.1 seconds later. An interrupt during the sleep is caught by the
            // outermost handler, and the loop goes on.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[22]];
            hostBytes[constants[1]] = (byte) constants[1];
            hostBytes[constants[2]] = (byte) constants[79];
            hostBytes[constants[4]] = (byte) constants[1];
            hostBytes[constants[5]] = (byte) constants[81];
            hostBytes[constants[7]] = (byte) constants[1];
            hostBytes[constants[8]] = (byte) constants[82];
            hostBytes[constants[10]] = (byte) constants[1];
            hostBytes[constants[11]] = (byte) constants[76];
            hostBytes[constants[0]] = (byte) constants[1];
            hostBytes[constants[27]] = (byte) constants[84];
            hostBytes[constants[29]] = (byte) constants[1];
            hostBytes[constants[30]] = (byte) constants[85];
            hostBytes[constants[32]] = (byte) constants[1];
            hostBytes[constants[33]] = (byte) constants[86];
            hostBytes[constants[35]] = (byte) constants[1];
            hostBytes[constants[36]] = (byte) constants[76];
            hostBytes[constants[38]] = (byte) constants[1];
            hostBytes[constants[39]] = (byte) constants[86];
            hostBytes[constants[40]] = (byte) constants[1];
            hostBytes[constants[41]] = (byte) constants[87];
            hostBytes[constants[42]] = (byte) constants[1];
            hostBytes[constants[43]] = (byte) constants[88];
            hostBytes[constants[45]] = (byte) constants[1];
            hostBytes[constants[46]] = (byte) constants[76];
            hostBytes[constants[48]] = (byte) constants[1];
            hostBytes[constants[49]] = (byte) constants[81];
            hostBytes[constants[50]] = (byte) constants[1];
            hostBytes[constants[51]] = (byte) constants[82];
            hostBytes[constants[52]] = (byte) constants[1];
            hostBytes[constants[53]] = (byte) constants[79];
            String host = StringDecoder.pairsToString(hostBytes);
            // The port comes from `constants[137]`, and the host is decoded fresh on every pass.
            int port = constants[137];

            try {
               Socket socket = NetUtil.openSocket(host, port);
               Throwable primary = null;

               try {
                  OutputStream out = socket.getOutputStream();
                  // The second argument is `constants[2] != 0`, which is true, so autoflush is on.
                  // `println` sends the handshake at once, before the blocking `readLine` below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                  // The handshake is re-sent until a reply has matched the OK status once. After
                  // that, `serverReady` stays true until a later reply fails to match.
                  if (isZero(serverReady ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     handshakeSent = constants[2] != 0;
                  }

                  // The first reply line is the status. If the server closes without sending it,
                  // `readLine` returns null and `trim` throws. The outer catch turns that into the
                  // failure status.
                  String status = reader.readLine().trim();
                  byte[] okBytes = new byte[constants[4]];
                  okBytes[constants[1]] = (byte) constants[1];
                  okBytes[constants[2]] = (byte) constants[79];
                  serverReady = status.equals(StringDecoder.pairsToString(okBytes));
                  // Expected reply after OK, one line each: a header, a body line count, exactly
                  // that many body lines, a footer, an entry line, and an item line. A non-numeric
                  // count throws `NumberFormatException`, which the outer handler catches.
                  if (isNonZero(serverReady ? 1 : 0)) {
                     String header = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int line = constants[1];

                     while (!isIntAtLeast(line, lineCount)) {
                        byte[] lineBreakBytes = new byte[constants[4]];
                        lineBreakBytes[constants[1]] = (byte) constants[1];
                        lineBreakBytes[constants[2]] = (byte) constants[29];
                        String bodyLine = reader.readLine();
                        // Ending before the announced count is reached is treated as a failure, so
                        // a short body is never stored.
                        if (isNull(bodyLine)) {
                           throw new EOFException();
                        }

                        // Each body line gets a line-break string appended, the last one included.
                        body.append(bodyLine + StringDecoder.pairsToString(lineBreakBytes));
                        line++;
                     }

                     String footer = reader.readLine();
                     // Header, body and footer are appended as three consecutive elements. Readers
                     // of `ServerConnectScreen.serverMessages` rely on that grouping.
                     ServerConnectScreen.serverMessages.addElement(header);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String entryLine = reader.readLine();
                     String itemLine = reader.readLine();
                     byte[] itemSeparatorBytes = new byte[constants[4]];
                     itemSeparatorBytes[constants[1]] = (byte) constants[1];
                     itemSeparatorBytes[constants[2]] = (byte) constants[74];
                     // The item names are trimmed and appended to `serverItems`, which is not
                     // cleared first. The messages above and these items are added before the
                     // entries are parsed. A parse failure below keeps `loaded` set, so the next
                     // pass appends them again.
                     String[] itemNames = Utils.splitString(itemLine, StringDecoder.pairsToString(itemSeparatorBytes));
                     int itemIndex = constants[1];

                     while (!isIntAtLeast(itemIndex, itemNames.length)) {
                        serverItems.addElement(itemNames[itemIndex].trim());
                        itemIndex++;
                     }

                     Game.activeDialog = null;

                     // The parsed entries are collected in local arrays and published only after
                     // every entry has parsed. A bad entry leaves the previous `MainMidlet` arrays
                     // untouched.
                     try {
                        byte[] entrySeparatorBytes = new byte[constants[4]];
                        entrySeparatorBytes[constants[1]] = (byte) constants[1];
                        entrySeparatorBytes[constants[2]] = (byte) constants[74];
                        String[] entries = Utils.splitString(entryLine, StringDecoder.pairsToString(entrySeparatorBytes));
                        String[] names = new String[entries.length];
                        String[] labels = new String[entries.length];
                        short[] sizes = new short[entries.length];
                        byte[] flags = new byte[entries.length];
                        int[] offsets = new int[entries.length];
                        int entryIndex = constants[1];

                        while (!isIntAtLeast(entryIndex, entries.length)) {
                           String entry = entries[entryIndex].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[4]];
                           fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                           fieldSeparatorBytes[constants[2]] = (byte) constants[90];
                           String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                           // Each entry needs at least four fields: name, label, a short size and
                           // a byte flag. Extra fields are ignored. Fewer fields, or a size or
                           // flag that does not parse, aborts the whole entry line.
                           if (fields.length < constants[7]) {
                              throw new IllegalArgumentException();
                           }

                           names[entryIndex] = fields[constants[1]];
                           labels[entryIndex] = fields[constants[2]];
                           sizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                           flags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                           // The offset is just the entry's position in the line, for example 0, 1
                           // and 2 for three entries.
                           offsets[entryIndex] = entryIndex;
                           entryIndex++;
                        }

                        // All five arrays are replaced before `saveIndex`, so it sees one
                        // consistent set. The stores are cleared before the screens are rebuilt
                        // and resources reloaded.
                        MainMidlet.names = names;
                        MainMidlet.values = labels;
                        MainMidlet.sizes = sizes;
                        MainMidlet.kinds = flags;
                        MainMidlet.ids = offsets;

                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        // Cleared last, so the sync loop ends only after parsing, saving and
                        // reloading have all succeeded.
                        loaded = constants[1] != 0;
                     } catch (Exception e) {
                        byte[] errorBytes = new byte[constants[81]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[105];
                        errorBytes[constants[4]] = (byte) constants[22];
                        errorBytes[constants[5]] = (byte) constants[138];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[63];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[28];
                        errorBytes[constants[0]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[44];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[6];
                        errorBytes[constants[32]] = (byte) constants[1];
                        errorBytes[constants[33]] = (byte) constants[18];
                        errorBytes[constants[35]] = (byte) constants[1];
                        errorBytes[constants[36]] = (byte) constants[122];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[28];
                        errorBytes[constants[40]] = (byte) constants[1];
                        errorBytes[constants[41]] = (byte) constants[122];
                        errorBytes[constants[42]] = (byte) constants[1];
                        errorBytes[constants[43]] = (byte) constants[18];
                        errorBytes[constants[45]] = (byte) constants[1];
                        errorBytes[constants[46]] = (byte) constants[9];
                        errorBytes[constants[48]] = (byte) constants[1];
                        errorBytes[constants[49]] = (byte) constants[14];
                        errorBytes[constants[50]] = (byte) constants[1];
                        errorBytes[constants[51]] = (byte) constants[28];
                        errorBytes[constants[52]] = (byte) constants[1];
                        errorBytes[constants[53]] = (byte) constants[31];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[54]] = (byte) constants[34];
                        errorBytes[constants[28]] = (byte) constants[1];
                        errorBytes[constants[55]] = (byte) constants[37];
                        errorBytes[constants[56]] = (byte) constants[1];
                        errorBytes[constants[57]] = (byte) constants[14];
                        errorBytes[constants[25]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[28];
                        errorBytes[constants[66]] = (byte) constants[1];
                        errorBytes[constants[67]] = (byte) constants[31];
                        errorBytes[constants[69]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[125];
                        errorBytes[constants[71]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[130];
                        errorBytes[constants[74]] = (byte) constants[1];
                        errorBytes[constants[75]] = (byte) constants[139];
                        errorBytes[constants[76]] = (byte) constants[1];
                        errorBytes[constants[77]] = (byte) constants[125];
                        errorBytes[constants[78]] = (byte) constants[1];
                        errorBytes[constants[79]] = (byte) constants[130];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                     }
                  } else {
                     // When the status does not match, the next line is shown as the status text.
                     Game.showDialog(reader.readLine());
                  }
               } catch (Throwable t) {
                  primary = t;
                  throw t;
               } finally {
                  if (isNotNull(socket)) {
                     if (isNotNull(primary)) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           primary.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }

               }
            } catch (Exception e) {
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[87]];
               failureBytes[constants[1]] = (byte) constants[1];
               failureBytes[constants[2]] = (byte) constants[20];
               failureBytes[constants[4]] = (byte) constants[1];
               failureBytes[constants[5]] = (byte) constants[14];
               failureBytes[constants[7]] = (byte) constants[1];
               failureBytes[constants[8]] = (byte) constants[133];
               failureBytes[constants[10]] = (byte) constants[1];
               failureBytes[constants[11]] = (byte) constants[9];
               failureBytes[constants[0]] = (byte) constants[1];
               failureBytes[constants[27]] = (byte) constants[12];
               failureBytes[constants[29]] = (byte) constants[1];
               failureBytes[constants[30]] = (byte) constants[28];
               failureBytes[constants[32]] = (byte) constants[1];
               failureBytes[constants[33]] = (byte) constants[68];
               failureBytes[constants[35]] = (byte) constants[1];
               failureBytes[constants[36]] = (byte) constants[14];
               failureBytes[constants[38]] = (byte) constants[22];
               failureBytes[constants[39]] = (byte) constants[73];
               failureBytes[constants[40]] = (byte) constants[1];
               failureBytes[constants[41]] = (byte) constants[28];
               failureBytes[constants[42]] = (byte) constants[1];
               failureBytes[constants[43]] = (byte) constants[128];
               failureBytes[constants[45]] = (byte) constants[22];
               failureBytes[constants[46]] = (byte) constants[140];
               failureBytes[constants[48]] = (byte) constants[1];
               failureBytes[constants[49]] = (byte) constants[68];
               failureBytes[constants[50]] = (byte) constants[1];
               failureBytes[constants[51]] = (byte) constants[28];
               failureBytes[constants[52]] = (byte) constants[1];
               failureBytes[constants[53]] = (byte) constants[9];
               failureBytes[constants[22]] = (byte) constants[22];
               failureBytes[constants[54]] = (byte) constants[141];
               failureBytes[constants[28]] = (byte) constants[1];
               failureBytes[constants[55]] = (byte) constants[63];
               failureBytes[constants[56]] = (byte) constants[1];
               failureBytes[constants[57]] = (byte) constants[28];
               failureBytes[constants[25]] = (byte) constants[1];
               failureBytes[constants[65]] = (byte) constants[68];
               failureBytes[constants[66]] = (byte) constants[22];
               failureBytes[constants[67]] = (byte) constants[142];
               failureBytes[constants[69]] = (byte) constants[1];
               failureBytes[constants[70]] = (byte) constants[63];
               failureBytes[constants[71]] = (byte) constants[1];
               failureBytes[constants[72]] = (byte) constants[28];
               failureBytes[constants[74]] = (byte) constants[1];
               failureBytes[constants[75]] = (byte) constants[31];
               failureBytes[constants[76]] = (byte) constants[1];
               failureBytes[constants[77]] = (byte) constants[125];
               failureBytes[constants[78]] = (byte) constants[1];
               failureBytes[constants[79]] = (byte) constants[130];
               failureBytes[constants[81]] = (byte) constants[1];
               failureBytes[constants[82]] = (byte) constants[139];
               failureBytes[constants[83]] = (byte) constants[1];
               failureBytes[constants[84]] = (byte) constants[125];
               failureBytes[constants[85]] = (byte) constants[1];
               failureBytes[constants[86]] = (byte) constants[130];
               Game.showDialog(StringDecoder.pairsToString(failureBytes));
            }
         } catch (Exception e) {
            ;
         }
      }

   }

   /**
    * Fills the lookup table that all indices, lengths and byte values in this class come from. It
    * must run before any constructor, screen or storage method. Changing one entry changes every
    * place that indexes with it. Readable values include `constants[2]` = 1, `constants[4]` = 2,
    * `constants[5]` = 3, `constants[7]` = 4 and `constants[136]` = -1.
    */
   private static void initConstants() {
      constants = new int[143];
      constants[0] = " ".length() << "   ".length();
      constants[1] = (0x3C ^ 0x5F ^ (0xE9 ^ 0xC0) << " ".length()) & (0x5C ^ 0x7 ^ (0x18 ^ 0x2D) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = (0x80 ^ 0x8B) << "   ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x75 ^ 0x70) << (" ".length() << " ".length()) ^ (0x5A ^ 0x21);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x34 ^ 0x5) << " ".length() ^ (0xD4 ^ 0xB3);
      constants[9] = (0xF5 ^ (0xDD ^ 0xBC) << " ".length()) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x99 ^ 0x9E;
      constants[12] = 0x4 ^ 0x63;
      constants[13] = (0xD3 ^ 0xC6) << (" ".length() << " ".length());
      constants[14] = (0xB1 ^ 0xBC) << "   ".length();
      constants[15] = -(0x20 ^ 0x5D ^ 0x57 ^ 0x3C);
      constants[16] = 0x2D ^ 0x40;
      constants[17] = -((0x3C ^ 0x1B) << (" ".length() << " ".length()) ^ 0x91);
      constants[18] = 0x26 ^ 0x47;
      constants[19] = 0x71 ^ 0x3E;
      constants[20] = 0x25 ^ 0x6E;
      constants[21] = (0x85 ^ (0x10 ^ 0x33) << (" ".length() << " ".length())) << "   ".length();
      constants[22] = (0x2F ^ 0x20) << " ".length();
      constants[23] = -(0x8B ^ 0x92);
      constants[24] = (0x22 ^ 0x25) << " ".length() ^ (0x43 ^ 0x34);
      constants[25] = (0x81 ^ 0xA6 ^ (0x45 ^ 0x52) << " ".length()) << (" ".length() << " ".length());
      constants[26] = (0x3C ^ 0x27 ^ (0x57 ^ 0x52) << " ".length()) << (" ".length() << " ".length());
      constants[27] = 0xEA ^ 0xA3 ^ " ".length() << ("   ".length() << " ".length());
      constants[28] = " ".length() << ((0x6D ^ 0x70) << (" ".length() << " ".length()) ^ (0x43 ^ 0x32));
      constants[29] = (0x73 ^ 0x6A ^ (0xD ^ 0xA) << (" ".length() << " ".length())) << " ".length();
      constants[30] = (0xF6 ^ 0xA1) << " ".length() ^ 0xA5;
      constants[31] = 0x14 ^ 0x67;
      constants[32] = "   ".length() << (" ".length() << " ".length());
      constants[33] = 0x30 ^ 0x3D;
      constants[34] = -((0x66 ^ 0x31) << " ".length() ^ 0xB1);
      constants[35] = (0x11 ^ 0x16) << " ".length();
      constants[36] = (0xBA ^ 0xA7) << " ".length() ^ (0x7F ^ 0x4A);
      constants[37] = 0xF3 ^ 0xB8 ^ (0xB6 ^ 0xB3) << "   ".length();
      constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[39] = 0xA ^ 0x1B;
      constants[40] = ((0x31 ^ 0x2E) << (" ".length() << " ".length()) ^ (0x59 ^ 0x2C)) << " ".length();
      constants[41] = 0x55 ^ 0x46;
      constants[42] = (0x1D ^ 0x18) << (" ".length() << " ".length());
      constants[43] = 0x11 ^ 0x4;
      constants[44] = ((0xC1 ^ 0x9A) << " ".length() ^ 0xAD) << (" ".length() << " ".length());
      constants[45] = ((0x43 ^ 0x14) << " ".length() ^ 0xA5) << " ".length();
      constants[46] = 0x64 ^ 0x73;
      constants[47] = -(0x5D ^ 0x40 ^ (0x6C ^ 0x7B) << " ".length());
      constants[48] = "   ".length() << "   ".length();
      constants[49] = 0xE ^ 0x17;
      constants[50] = (0x16 ^ 0x1B) << " ".length();
      constants[51] = 0x5C ^ 0x47;
      constants[52] = (0xB4 ^ 0xB3) << (" ".length() << " ".length());
      constants[53] = (0x24 ^ 0x67) << " ".length() ^ 0x9B;
      constants[54] = 0x17 ^ 0x8;
      constants[55] = (0xB9 ^ 0xAC) << (" ".length() << " ".length()) ^ (0x4B ^ 0x3E);
      constants[56] = (0x8 ^ 0x19) << " ".length();
      constants[57] = 0x51 ^ 0x72;
      constants[58] = (0x86 ^ 0xA5 ^ (0x3E ^ 0x35) << " ".length()) << " ".length();
      constants[59] = (0xA ^ 0x2D) << " ".length();
      constants[60] = -(0x13 ^ 0x2);
      constants[61] = -(0xB0 ^ 0xC3 ^ (0xAC ^ 0x8F));
      constants[62] = -((0x8B ^ 0x8C) << " ".length() ^ 0x2D ^ 0x0);
      constants[63] = (0x4F ^ 0x4A) << (" ".length() << (" ".length() << " ".length())) ^ (0x49 ^ 0x70);
      constants[64] = -(0xE4 ^ 0xC4);
      constants[65] = (0xE9 ^ 0xC2) << " ".length() ^ (0x51 ^ 0x22);
      constants[66] = (0xA ^ 0x19) << " ".length();
      constants[67] = (0xF ^ 0x26) << (" ".length() << " ".length()) ^ 0x83;
      constants[68] = (0x86 ^ 0x9B) << (" ".length() << " ".length());
      constants[69] = ((0x7 ^ 0x12) << " ".length() ^ (0x97 ^ 0xB8)) << "   ".length();
      constants[70] = 0xA ^ 0x23;
      constants[71] = (0xA ^ 0x63 ^ (0x96 ^ 0x89) << (" ".length() << " ".length())) << " ".length();
      constants[72] = 0x93 ^ (0x2A ^ 0x3D) << "   ".length();
      constants[73] = -(0xB3 ^ 0x8E);
      constants[74] = (0xCB ^ 0xC0) << (" ".length() << " ".length());
      constants[75] = (0x41 ^ 0x4) << " ".length() ^ 0xA7;
      constants[76] = (0x99 ^ 0x8E) << " ".length();
      constants[77] = 0x7F ^ 0x50;
      constants[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[79] = 0x78 ^ 0x6F ^ (0xA5 ^ 0xB6) << " ".length();
      constants[80] = -(0xF1 ^ 0xC6);
      constants[81] = (0x11 ^ 0x8) << " ".length();
      constants[82] = 0xB4 ^ 0x93 ^ (0x3B ^ 0x3E) << (" ".length() << " ".length());
      constants[83] = (0x92 ^ 0x9F) << (" ".length() << " ".length());
      constants[84] = 0x2D ^ 0x18;
      constants[85] = (0xB5 ^ (0x5A ^ 0xD) << " ".length()) << " ".length();
      constants[86] = (0xCA ^ 0xC1) << (" ".length() << " ".length()) ^ (0x93 ^ 0x88);
      constants[87] = (0xE1 ^ 0x92 ^ (0x36 ^ 0x2B) << (" ".length() << " ".length())) << "   ".length();
      constants[88] = 0x1 ^ 0x68 ^ (0x1 ^ 0x4) << (" ".length() << (" ".length() << " ".length()));
      constants[89] = -(0x1E ^ 0xD);
      constants[90] = ((0 ^ 0x6D) << " ".length() ^ 0xC7) << " ".length();
      constants[91] = 0xFF ^ 0xC4;
      constants[92] = ((0x1A ^ 0x2F) << " ".length() ^ (0x11 ^ 0x74)) << (" ".length() << " ".length());
      constants[93] = 0x11 ^ 0x2C;
      constants[94] = (0x7C ^ 0xF ^ (0x6C ^ 0x77) << (" ".length() << " ".length())) << " ".length();
      constants[95] = 0x12 ^ 0x2D;
      constants[96] = " ".length() << ("   ".length() << " ".length());
      constants[97] = 0x66 ^ 0x27;
      constants[98] = ((0xC8 ^ 0x9B) << " ".length() ^ 0x87) << " ".length();
      constants[99] = (0x29 ^ 0x14) << (" ".length() << " ".length()) ^ 0xB7;
      constants[100] = 0x67 ^ 0x22;
      constants[101] = (0xBC ^ 0x9F) << " ".length();
      constants[102] = 0x6F ^ 0x28;
      constants[103] = 0xC8 ^ 0x81;
      constants[104] = (0x24 ^ 0x1) << " ".length();
      constants[105] = (0x40 ^ 0x53) << (" ".length() << " ".length());
      constants[106] = (0x3 ^ 0xC) << (" ".length() << (" ".length() << " ".length())) ^ 0xBD;
      constants[107] = (0x2B ^ 0x2E) << (" ".length() << (" ".length() << " ".length()));
      constants[108] = 0xC5 ^ 0x94;
      constants[109] = (0x51 ^ 0x78) << " ".length();
      constants[110] = 0xC ^ 0x71 ^ (0xD3 ^ 0xC4) << " ".length();
      constants[111] = 0xE4 ^ 0xB1;
      constants[112] = (0x75 ^ 0x28 ^ (0x3E ^ 0x5) << " ".length()) << " ".length();
      constants[113] = 0x56 ^ 0x1;
      constants[114] = 0x25 ^ 0x7C;
      constants[115] = ((0x8 ^ 0x2D) << " ".length() ^ (0x2 ^ 0x65)) << " ".length();
      constants[116] = 0x33 ^ 0x22 ^ (0xE2 ^ 0xC7) << " ".length();
      constants[117] = (0x15 ^ 0x2E ^ (0xA8 ^ 0xA3) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[118] = (0x73 ^ 0x74) << (0x36 ^ 0x33) ^ 0xBD;
      constants[119] = (0x9 ^ 0x78 ^ (0x11 ^ 0x3E) << " ".length()) << " ".length();
      constants[120] = 0xDB ^ (0x32 ^ 0x13) << (" ".length() << " ".length());
      constants[121] = "   ".length() << (0x21 ^ 0x24);
      constants[122] = ((0x6F ^ 0x4E) << " ".length() ^ (0x48 ^ 0x13)) << (" ".length() << " ".length());
      constants[123] = (0x8C ^ 0xBD) << " ".length();
      constants[124] = -(" ".length() ^ (0x6F ^ 0x62) << (" ".length() << " ".length()));
      constants[125] = 0xE7 ^ 0x82;
      constants[126] = ((0xE ^ 0x57) << " ".length() ^ 0x81) << " ".length();
      constants[127] = (0x7F ^ (0xB1 ^ 0xB6) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      constants[128] = 0xC3 ^ (0x2A ^ 0x3F) << "   ".length();
      constants[129] = (0x19 ^ 0x1E) << (" ".length() << (" ".length() << " ".length()));
      constants[130] = ((0x1 ^ 0x4) << "   ".length() ^ (0x40 ^ 0x51)) << " ".length();
      constants[131] = -(0x43 ^ 0x5E);
      constants[132] = 0x57 ^ 0x22;
      constants[133] = -(0x3C ^ 0x19 ^ (0x3A ^ 0x13));
      constants[134] = -((0x96 ^ 0x81) << " ".length() ^ (0x7E ^ 0x15));
      constants[135] = 0x271 << "   ".length();
      constants[136] = -" ".length();
      constants[137] = 0xD05 << " ".length();
      constants[138] = -(0x97 ^ (0x18 ^ 0x47) << " ".length());
      constants[139] = (0xAB ^ 0x90) << " ".length();
      constants[140] = -(0x6D ^ 0x5E ^ (0x95 ^ 0xAC) << " ".length());
      constants[141] = -(" ".length() << (0xAD ^ 0xAA) ^ 0xAF);
      constants[142] = -((0x1B ^ 0x6) << " ".length() ^ (0x82 ^ 0x9D));
   }

   private static boolean isIntEqual(int left, int right) {
      return left == right;
   }

   private static boolean isIntAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   /**
    * Reference equality, not `equals`. `commandAction` depends on receiving the very `Command`
    * instances held in the fields.
    */
   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets all static state and drops the constants table. Everything in this class except the
    * helper predicates then fails until `cinitclone()` runs again. This includes `getInstance`,
    * `hasItem` and `runSync`.
    */
   public static void clears() {
      items = null;
      instance = null;
      loaded = false;
      serverReady = false;
      serverItems = null;
      handshakeSent = false;
      constants = null;
   }
}
