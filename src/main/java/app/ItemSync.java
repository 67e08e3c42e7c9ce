/*
 * Keeps a user-editable list of item names on a MIDP device and fetches shared entry data from a
 * server. The static items vector is filled from record 1 of a RecordStore when an instance is
 * built. showItems shows it as a List, or as an info Form when it is empty. commandAction edits it
 * and writes it back to the store when the sync command fires. runSync is a separate loop that
 * reconnects every 3120 ms until the server accepts the handshake and its entries parse, then
 * installs them on MainMidlet and clears synced. The fixed texts, store name, charset name, host
 * and separators are built at run time from byte arrays through TextDecoder.bytesToString and the
 * constants table, so initConstants must run before any of them.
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
 * Every instance shares the same static items, pending and flag fields; the one normally used is
 * kept in instance.
 */
public final class ItemSync implements CommandListener {

   /**
    * Five commands are created once in the constructor and reused. Sync, add and delete go on the
    * item list, sync and add on the info form, and ok and back on the edit form; commandAction
    * tells them apart by reference.
    */
   private Command syncCommand;
   private Command addCommand;
   private Command deleteCommand;
   private Command okCommand;
   private Command backCommand;
   /**
    * Rebuilt from items on every showItems call that finds items non-empty, so its rows hold the
    * same names in the same order right after each build.
    */
   private List itemList;
   /**
    * Built fresh each time the add command fires; it holds only nameField.
    */
   private Form editForm;
   /**
    * Shown instead of the list when items is empty; it carries sync and add but not delete.
    */
   private Form infoForm;
   /**
    * Text input of the current edit form, read by the ok branch of commandAction.
    */
   private TextField nameField;
   /**
    * Loaded in showItems from a resource path; it stays null if loading has never succeeded, and
    * List.append accepts a null image.
    */
   private Image icon;
   /**
    * Shared name list, one String per entry. loadItems appends stored names, the ok command adds
    * one, delete removes the first equal entry, and the sync command persists the whole vector.
    */
   private static Vector items;
   /**
    * Created by cinitclone; getInstance recreates it when it is null.
    */
   public static ItemSync instance;
   /**
    * runSync loops while this is true and sets it to false only after the server entries have
    * parsed and been saved, so true means another attempt is still due.
    */
   public static boolean synced;
   /**
    * Holds whether the latest status reply matched the expected token; while it is true, runSync
    * does not send the handshake line again on reconnect.
    */
   public static boolean handshaked;
   /**
    * Receives the trimmed names from the server's pending line on each accepted reply.
    */
   public static PendingList pending;
   /**
    * Set once runSync has sent the handshake; from then on the loop skips Core.showDefaultInfo
    * before each wait.
    */
   public static boolean helloSent;
   /**
    * Index-addressed table filled by initConstants; array sizes and positions, byte values,
    * command types, the TextField limit and the port are all read from it.
    */
   private static int[] constants;

   static {
      // Runs when the class loads: the registration call comes first, then all static state is
      // built.
      Static.regClass(101);
      cinitclone();
   }

   /**
    * Builds the static state in a fixed order. The constants table comes first because the
    * constructor reads it, then an empty items vector because the constructor's loadItems appends
    * to it, then the shared instance, then an empty pending list. Calling it again replaces items,
    * so names loaded earlier are dropped before the new instance reloads them.
    */
   public static void cinitclone() {
      initConstants();
      items = new Vector();
      instance = new ItemSync();
      pending = new PendingList();
   }

   /**
    * Lazily recreates the shared instance when it is null; the constructor reads both constants
    * and items, so these must already be set.
    */
   public static ItemSync getInstance() {
      if (isNull((Object)instance)) {
         instance = new ItemSync();
      }

      return instance;
   }

   /**
    * Loads the stored names into items, then builds the five commands. Each label is a byte array
    * whose positions and values are looked up in constants and whose text comes from
    * TextDecoder.bytesToString. The second and third Command arguments are type and priority.
    */
   public ItemSync() {
      // Reads record 1 into the shared items vector; it depends only on constants and items, not
      // on any command field.
      loadItems();
      // constants[0] is 8, so this label array holds eight bytes; the writes below fill positions
      // 0 to 7 (constants[1] = 0 up to constants[11] = 7).
      byte[] label = new byte[constants[0]];
      label[constants[1]] = (byte)constants[1];
      label[constants[2]] = (byte)constants[3];
      label[constants[4]] = (byte)constants[1];
      label[constants[5]] = (byte)constants[6];
      label[constants[7]] = (byte)constants[1];
      label[constants[8]] = (byte)constants[9];
      label[constants[10]] = (byte)constants[1];
      label[constants[11]] = (byte)constants[12];
      // Sync uses type constants[11] = 7, which is Command.EXIT, with priority constants[2] = 1.
      this.syncCommand = new Command(TextDecoder.bytesToString(label), constants[11], constants[2]);
      label = new byte[constants[0]];
      label[constants[1]] = (byte)constants[1];
      label[constants[2]] = (byte)constants[13];
      label[constants[4]] = (byte)constants[1];
      label[constants[5]] = (byte)constants[14];
      label[constants[7]] = (byte)constants[1];
      label[constants[8]] = (byte)constants[15];
      label[constants[10]] = (byte)constants[1];
      label[constants[11]] = (byte)constants[16];
      // Add uses type 1, Command.SCREEN, with priority 1.
      this.addCommand = new Command(TextDecoder.bytesToString(label), constants[2], constants[2]);
      // constants[10] is 6, so this label has six bytes, positions 0 to 5.
      label = new byte[constants[10]];
      label[constants[1]] = (byte)constants[1];
      label[constants[2]] = (byte)constants[3];
      label[constants[4]] = (byte)constants[1];
      label[constants[5]] = (byte)constants[17];
      label[constants[7]] = (byte)constants[1];
      label[constants[8]] = (byte)constants[18];
      // Delete is also Command.SCREEN, with priority constants[4] = 2, ranking it below add's 1.
      this.deleteCommand = new Command(TextDecoder.bytesToString(label), constants[2], constants[4]);
      // constants[7] is 4: a four-byte label.
      label = new byte[constants[7]];
      label[constants[1]] = (byte)constants[1];
      label[constants[2]] = (byte)constants[19];
      label[constants[4]] = (byte)constants[1];
      label[constants[5]] = (byte)constants[20];
      // Ok uses type constants[7] = 4, which is Command.OK.
      this.okCommand = new Command(TextDecoder.bytesToString(label), constants[7], constants[2]);
      label = new byte[constants[10]];
      label[constants[1]] = (byte)constants[1];
      label[constants[2]] = (byte)constants[21];
      label[constants[4]] = (byte)constants[22];
      label[constants[5]] = (byte)constants[23];
      label[constants[7]] = (byte)constants[1];
      label[constants[8]] = (byte)constants[24];
      // Back uses type 7, Command.EXIT, with priority 1, the same type and priority as sync.
      this.backCommand = new Command(TextDecoder.bytesToString(label), constants[11], constants[2]);
   }

   /**
    * Makes one of two screens current on MainMidlet.instance. With items present it is an implicit
    * List with sync, add and delete. With items empty it is an info Form with only sync and add.
    * Both branches build the same title from bytes. The List is rebuilt from scratch on each call,
    * so nothing from an earlier List carries over except what is in items.
    */
   public final void showItems() {
      byte[] title;
      // Vector.size is never negative, so only a size of 0 takes the else branch.
      if (!isNotPositive(items.size())) {
         // A missing or unreadable image resource makes Image.createImage throw; the empty catch
         // leaves icon as it was, null on the first call, and the list is still shown.
         try {
            // constants[42] is 20, so the resource path is built in a twenty-byte array.
            byte[] iconPath = new byte[constants[42]];
            iconPath[constants[1]] = (byte)constants[1];
            iconPath[constants[2]] = (byte)constants[77];
            iconPath[constants[4]] = (byte)constants[1];
            iconPath[constants[5]] = (byte)constants[127];
            iconPath[constants[7]] = (byte)constants[1];
            iconPath[constants[8]] = (byte)constants[79];
            iconPath[constants[10]] = (byte)constants[1];
            iconPath[constants[11]] = (byte)constants[77];
            iconPath[constants[0]] = (byte)constants[1];
            iconPath[constants[27]] = (byte)constants[128];
            iconPath[constants[29]] = (byte)constants[1];
            iconPath[constants[30]] = (byte)constants[68];
            iconPath[constants[32]] = (byte)constants[1];
            iconPath[constants[33]] = (byte)constants[76];
            iconPath[constants[35]] = (byte)constants[1];
            iconPath[constants[36]] = (byte)constants[129];
            iconPath[constants[38]] = (byte)constants[1];
            iconPath[constants[39]] = (byte)constants[9];
            iconPath[constants[40]] = (byte)constants[1];
            iconPath[constants[41]] = (byte)constants[12];
            this.icon = Image.createImage(TextDecoder.bytesToString(iconPath));
         } catch (Exception e) {
            ;
         }

         // constants[25] is 36: the title uses a thirty-six-byte array, filled at positions 0 to
         // 35.
         title = new byte[constants[25]];
         title[constants[1]] = (byte)constants[1];
         title[constants[2]] = (byte)constants[26];
         title[constants[4]] = (byte)constants[1];
         title[constants[5]] = (byte)constants[18];
         title[constants[7]] = (byte)constants[1];
         title[constants[8]] = (byte)constants[9];
         title[constants[10]] = (byte)constants[1];
         title[constants[11]] = (byte)constants[14];
         title[constants[0]] = (byte)constants[1];
         title[constants[27]] = (byte)constants[28];
         title[constants[29]] = (byte)constants[1];
         title[constants[30]] = (byte)constants[31];
         title[constants[32]] = (byte)constants[1];
         title[constants[33]] = (byte)constants[34];
         title[constants[35]] = (byte)constants[1];
         title[constants[36]] = (byte)constants[37];
         title[constants[38]] = (byte)constants[1];
         title[constants[39]] = (byte)constants[14];
         title[constants[40]] = (byte)constants[1];
         title[constants[41]] = (byte)constants[28];
         title[constants[42]] = (byte)constants[1];
         title[constants[43]] = (byte)constants[44];
         title[constants[45]] = (byte)constants[22];
         title[constants[46]] = (byte)constants[47];
         title[constants[48]] = (byte)constants[1];
         title[constants[49]] = (byte)constants[37];
         title[constants[50]] = (byte)constants[1];
         title[constants[51]] = (byte)constants[28];
         title[constants[52]] = (byte)constants[1];
         title[constants[53]] = (byte)constants[9];
         title[constants[22]] = (byte)constants[1];
         title[constants[54]] = (byte)constants[14];
         title[constants[28]] = (byte)constants[1];
         title[constants[55]] = (byte)constants[17];
         title[constants[56]] = (byte)constants[1];
         title[constants[57]] = (byte)constants[16];
         // constants[5] is 3, List.IMPLICIT. Selecting a row sends List.SELECT_COMMAND to
         // commandAction, which matches none of the five command fields and so does nothing.
         this.itemList = new List(TextDecoder.bytesToString(title), constants[5]);
         // Rows are appended in vector order, so row i shows items.elementAt(i) right after the
         // build.
         int index = constants[1];

         while(!isAtLeast(index, items.size())) {
            String item = (String)items.elementAt(index);
            this.itemList.append(item, this.icon);

            ++index;
         }

         // Delete is attached only here, so the delete branch of commandAction can rely on
         // itemList having been built.
         this.itemList.addCommand(this.syncCommand);
         this.itemList.addCommand(this.addCommand);
         this.itemList.addCommand(this.deleteCommand);
         // Registers this instance so that all three commands come back to commandAction.
         this.itemList.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.itemList);
      } else {
         title = new byte[constants[25]];
         title[constants[1]] = (byte)constants[1];
         title[constants[2]] = (byte)constants[26];
         title[constants[4]] = (byte)constants[1];
         title[constants[5]] = (byte)constants[18];
         title[constants[7]] = (byte)constants[1];
         title[constants[8]] = (byte)constants[9];
         title[constants[10]] = (byte)constants[1];
         title[constants[11]] = (byte)constants[14];
         title[constants[0]] = (byte)constants[1];
         title[constants[27]] = (byte)constants[28];
         title[constants[29]] = (byte)constants[1];
         title[constants[30]] = (byte)constants[31];
         title[constants[32]] = (byte)constants[1];
         title[constants[33]] = (byte)constants[34];
         title[constants[35]] = (byte)constants[1];
         title[constants[36]] = (byte)constants[37];
         title[constants[38]] = (byte)constants[1];
         title[constants[39]] = (byte)constants[14];
         title[constants[40]] = (byte)constants[1];
         title[constants[41]] = (byte)constants[28];
         title[constants[42]] = (byte)constants[1];
         title[constants[43]] = (byte)constants[44];
         title[constants[45]] = (byte)constants[22];
         title[constants[46]] = (byte)constants[47];
         title[constants[48]] = (byte)constants[1];
         title[constants[49]] = (byte)constants[37];
         title[constants[50]] = (byte)constants[1];
         title[constants[51]] = (byte)constants[28];
         title[constants[52]] = (byte)constants[1];
         title[constants[53]] = (byte)constants[9];
         title[constants[22]] = (byte)constants[1];
         title[constants[54]] = (byte)constants[14];
         title[constants[28]] = (byte)constants[1];
         title[constants[55]] = (byte)constants[17];
         title[constants[56]] = (byte)constants[1];
         title[constants[57]] = (byte)constants[16];
         this.infoForm = new Form(TextDecoder.bytesToString(title));
         Form form = this.infoForm;
         // constants[58] is 106, so the info text is built in a 106-byte array.
         byte[] text = new byte[constants[58]];
         text[constants[1]] = (byte)constants[1];
         text[constants[2]] = (byte)constants[59];
         text[constants[4]] = (byte)constants[1];
         text[constants[5]] = (byte)constants[14];
         text[constants[7]] = (byte)constants[22];
         text[constants[8]] = (byte)constants[60];
         text[constants[10]] = (byte)constants[1];
         text[constants[11]] = (byte)constants[9];
         text[constants[0]] = (byte)constants[1];
         text[constants[27]] = (byte)constants[12];
         text[constants[29]] = (byte)constants[1];
         text[constants[30]] = (byte)constants[28];
         text[constants[32]] = (byte)constants[1];
         text[constants[33]] = (byte)constants[9];
         text[constants[35]] = (byte)constants[1];
         text[constants[36]] = (byte)constants[12];
         text[constants[38]] = (byte)constants[2];
         text[constants[39]] = (byte)constants[61];
         text[constants[40]] = (byte)constants[22];
         text[constants[41]] = (byte)constants[62];
         text[constants[42]] = (byte)constants[1];
         text[constants[43]] = (byte)constants[63];
         text[constants[45]] = (byte)constants[1];
         text[constants[46]] = (byte)constants[28];
         text[constants[48]] = (byte)constants[1];
         text[constants[49]] = (byte)constants[9];
         text[constants[50]] = (byte)constants[1];
         text[constants[51]] = (byte)constants[64];
         text[constants[52]] = (byte)constants[1];
         text[constants[53]] = (byte)constants[24];
         text[constants[22]] = (byte)constants[1];
         text[constants[54]] = (byte)constants[28];
         text[constants[28]] = (byte)constants[1];
         text[constants[55]] = (byte)constants[37];
         text[constants[56]] = (byte)constants[1];
         text[constants[57]] = (byte)constants[17];
         text[constants[25]] = (byte)constants[1];
         text[constants[65]] = (byte)constants[28];
         text[constants[66]] = (byte)constants[1];
         text[constants[67]] = (byte)constants[68];
         text[constants[69]] = (byte)constants[1];
         text[constants[70]] = (byte)constants[14];
         text[constants[71]] = (byte)constants[22];
         text[constants[72]] = (byte)constants[73];
         text[constants[74]] = (byte)constants[1];
         text[constants[75]] = (byte)constants[28];
         text[constants[76]] = (byte)constants[1];
         text[constants[77]] = (byte)constants[68];
         text[constants[78]] = (byte)constants[22];
         text[constants[79]] = (byte)constants[80];
         text[constants[81]] = (byte)constants[1];
         text[constants[82]] = (byte)constants[28];
         text[constants[83]] = (byte)constants[1];
         text[constants[84]] = (byte)constants[68];
         text[constants[85]] = (byte)constants[1];
         text[constants[86]] = (byte)constants[14];
         text[constants[87]] = (byte)constants[1];
         text[constants[88]] = (byte)constants[89];
         text[constants[90]] = (byte)constants[1];
         text[constants[91]] = (byte)constants[28];
         text[constants[92]] = (byte)constants[1];
         text[constants[93]] = (byte)constants[74];
         text[constants[94]] = (byte)constants[1];
         text[constants[95]] = (byte)constants[28];
         text[constants[96]] = (byte)constants[1];
         text[constants[97]] = (byte)constants[16];
         text[constants[98]] = (byte)constants[22];
         text[constants[99]] = (byte)constants[62];
         text[constants[26]] = (byte)constants[1];
         text[constants[100]] = (byte)constants[63];
         text[constants[101]] = (byte)constants[1];
         text[constants[102]] = (byte)constants[28];
         text[constants[21]] = (byte)constants[1];
         text[constants[103]] = (byte)constants[9];
         text[constants[104]] = (byte)constants[1];
         text[constants[20]] = (byte)constants[14];
         text[constants[105]] = (byte)constants[1];
         text[constants[106]] = (byte)constants[17];
         text[constants[59]] = (byte)constants[1];
         text[constants[19]] = (byte)constants[16];
         text[constants[107]] = (byte)constants[1];
         text[constants[108]] = (byte)constants[28];
         text[constants[109]] = (byte)constants[1];
         text[constants[110]] = (byte)constants[74];
         text[constants[13]] = (byte)constants[1];
         text[constants[111]] = (byte)constants[28];
         text[constants[112]] = (byte)constants[1];
         text[constants[113]] = (byte)constants[12];
         text[constants[3]] = (byte)constants[1];
         text[constants[114]] = (byte)constants[63];
         text[constants[115]] = (byte)constants[1];
         text[constants[116]] = (byte)constants[18];
         text[constants[117]] = (byte)constants[1];
         text[constants[118]] = (byte)constants[6];
         text[constants[119]] = (byte)constants[1];
         text[constants[120]] = (byte)constants[28];
         text[constants[121]] = (byte)constants[1];
         text[constants[18]] = (byte)constants[122];
         text[constants[123]] = (byte)constants[22];
         text[constants[37]] = (byte)constants[124];
         text[constants[122]] = (byte)constants[1];
         text[constants[125]] = (byte)constants[37];
         text[constants[126]] = (byte)constants[1];
         text[constants[12]] = (byte)constants[14];
         text[constants[14]] = (byte)constants[1];
         text[constants[63]] = (byte)constants[76];
         // The whole text goes in as one string item on a form that is rebuilt each time this
         // branch runs.
         form.append(TextDecoder.bytesToString(text));
         // Only sync and add are offered here; sync with an empty items vector stores a
         // zero-length record.
         this.infoForm.addCommand(this.syncCommand);
         this.infoForm.addCommand(this.addCommand);
         this.infoForm.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.infoForm);
      }

   }

   /**
    * Dispatches by reference on the command that fired. Sync writes items to the store and returns
    * to MainScreen. Add opens a fresh edit form. Delete removes the selected row and the first
    * equal entry in items. Back rebuilds the list view, and ok appends a non-empty name before
    * rebuilding it.
    */
   @Override
   public final void commandAction(Command c, Displayable d) {
      // Sync path: the store is deleted first, so the write below finds zero records and creates
      // record 1 again, with no older records left behind.
      if (isSame((Object)c, (Object)this.syncCommand)) {
         // constants[32] is 12: a twelve-byte store name built from the same bytes as in
         // writeRecord and readRecord, so all three address one store.
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[12];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[130];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[105];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[63];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[68];
         // Any failure, such as the store not existing yet, is swallowed by deleteStore.
         deleteStore(TextDecoder.bytesToString(storeName));
         StringBuffer buffer;
         int index;
         // Each name is written followed by the separator, so a non-empty text always ends with
         // one; for example names a and b with separator S give aSbS, which loadItems splits back
         // into a and b.
         if (isPositive(items.size())) {
            buffer = new StringBuffer();
            index = constants[1];

            while(!isAtLeast(index, items.size())) {
               String item = (String)items.elementAt(index);
               // builder joins the name and the separator before the result is appended to buffer.
               StringBuilder builder = new StringBuilder(String.valueOf(item));
               // constants[4] is 2, so the separator comes from a two-byte array.
               byte[] separator = new byte[constants[4]];
               separator[constants[1]] = (byte)constants[1];
               separator[constants[2]] = (byte)constants[75];
               buffer.append(String.valueOf(builder.append(TextDecoder.bytesToString(separator))));

               ++index;
            }

            // Record ID 1 is the only record this class writes or reads.
            writeRecord(constants[2], buffer.toString());
         } else {
            // With no names, record 1 is still created and holds zero bytes.
            writeRecord(constants[2], "");
         }

         // The screen switches to MainScreen.instance after the save, and the log line follows the
         // switch.
         Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
         // constants[25] is 36, so the log message comes from a thirty-six-byte array.
         byte[] message = new byte[constants[25]];
         message[constants[1]] = (byte)constants[2];
         message[constants[2]] = (byte)constants[38];
         message[constants[4]] = (byte)constants[1];
         message[constants[5]] = (byte)constants[131];
         message[constants[7]] = (byte)constants[1];
         message[constants[8]] = (byte)constants[28];
         message[constants[10]] = (byte)constants[1];
         message[constants[11]] = (byte)constants[44];
         message[constants[0]] = (byte)constants[2];
         message[constants[27]] = (byte)constants[61];
         message[constants[29]] = (byte)constants[1];
         message[constants[30]] = (byte)constants[132];
         message[constants[32]] = (byte)constants[1];
         message[constants[33]] = (byte)constants[28];
         message[constants[35]] = (byte)constants[1];
         message[constants[36]] = (byte)constants[68];
         message[constants[38]] = (byte)constants[1];
         message[constants[39]] = (byte)constants[14];
         message[constants[40]] = (byte)constants[1];
         message[constants[41]] = (byte)constants[64];
         message[constants[42]] = (byte)constants[1];
         message[constants[43]] = (byte)constants[9];
         message[constants[45]] = (byte)constants[1];
         message[constants[46]] = (byte)constants[14];
         message[constants[48]] = (byte)constants[1];
         message[constants[49]] = (byte)constants[28];
         message[constants[50]] = (byte)constants[1];
         message[constants[51]] = (byte)constants[37];
         message[constants[52]] = (byte)constants[1];
         message[constants[53]] = (byte)constants[133];
         message[constants[22]] = (byte)constants[1];
         message[constants[54]] = (byte)constants[9];
         message[constants[28]] = (byte)constants[1];
         message[constants[55]] = (byte)constants[12];
         message[constants[56]] = (byte)constants[1];
         message[constants[57]] = (byte)constants[55];
         Util.log(TextDecoder.bytesToString(message));
      }

      // Add path: a new edit form and text field are built every time, so any unconfirmed text
      // from an earlier form is dropped.
      if (isSame((Object)c, (Object)this.addCommand)) {
         // constants[28] is 32: a thirty-two-byte form title.
         byte[] title = new byte[constants[28]];
         title[constants[1]] = (byte)constants[1];
         title[constants[2]] = (byte)constants[13];
         title[constants[4]] = (byte)constants[1];
         title[constants[5]] = (byte)constants[14];
         title[constants[7]] = (byte)constants[1];
         title[constants[8]] = (byte)constants[15];
         title[constants[10]] = (byte)constants[1];
         title[constants[11]] = (byte)constants[16];
         title[constants[0]] = (byte)constants[1];
         title[constants[27]] = (byte)constants[28];
         title[constants[29]] = (byte)constants[1];
         title[constants[30]] = (byte)constants[128];
         title[constants[32]] = (byte)constants[22];
         title[constants[33]] = (byte)constants[134];
         title[constants[35]] = (byte)constants[1];
         title[constants[36]] = (byte)constants[28];
         title[constants[38]] = (byte)constants[1];
         title[constants[39]] = (byte)constants[44];
         title[constants[40]] = (byte)constants[22];
         title[constants[41]] = (byte)constants[47];
         title[constants[42]] = (byte)constants[1];
         title[constants[43]] = (byte)constants[37];
         title[constants[45]] = (byte)constants[1];
         title[constants[46]] = (byte)constants[28];
         title[constants[48]] = (byte)constants[1];
         title[constants[49]] = (byte)constants[9];
         title[constants[50]] = (byte)constants[1];
         title[constants[51]] = (byte)constants[14];
         title[constants[52]] = (byte)constants[1];
         title[constants[53]] = (byte)constants[17];
         title[constants[22]] = (byte)constants[1];
         title[constants[54]] = (byte)constants[16];
         this.editForm = new Form(TextDecoder.bytesToString(title));
         Form form = this.editForm;
         // Eight-byte label for the text field, positions 0 to 7.
         byte[] label = new byte[constants[0]];
         label[constants[1]] = (byte)constants[1];
         label[constants[2]] = (byte)constants[13];
         label[constants[4]] = (byte)constants[1];
         label[constants[5]] = (byte)constants[15];
         label[constants[7]] = (byte)constants[1];
         label[constants[8]] = (byte)constants[9];
         label[constants[10]] = (byte)constants[1];
         label[constants[11]] = (byte)constants[90];
         // No initial text, a limit of constants[135] = 5000 characters, and constraints
         // constants[1] = 0, which is TextField.ANY, so any characters are accepted.
         this.nameField = new TextField(TextDecoder.bytesToString(label), (String)null, constants[135], constants[1]);
         form.append(this.nameField);
         // Ok confirms and back cancels; both return to commandAction through the listener set
         // below.
         this.editForm.addCommand(this.okCommand);
         this.editForm.addCommand(this.backCommand);
         this.editForm.setCommandListener(this);
         Display.getDisplay(MainMidlet.instance).setCurrent(this.editForm);
      }

      // Reads as c == deleteCommand. The else block handles back and ok; sync and add also reach
      // it but match neither, so nothing more happens for them there.
      if (!isNotSame((Object)c, (Object)this.deleteCommand)) {
         // Delete is only added to itemList, which showItems builds only when items is non-empty,
         // but earlier deletes may have emptied the shown list, leaving no row selected.
         int selected = this.itemList.getSelectedIndex();
         // constants[136] is -1, the value getSelectedIndex returns when the list has no rows.
         if (isEqual(selected, constants[136])) {
            return;
         }
         // The name is read before the row is deleted, while selected still points at that row.
         String name = this.itemList.getString(selected);
         this.itemList.delete(selected);
         // Only the first equal entry in items is removed, matching the single row deleted; with
         // duplicate names the list and items still hold the same count of each name.
         int index = constants[1];

         // The removal stays in memory and reaches the store only at the next sync command.
         while(!isAtLeast(index, items.size())) {
            if (isTrue(name.equals((String)items.elementAt(index)) ? 1 : 0)) {
               items.removeElementAt(index);
               break;
            }

            ++index;
         }
      } else {
         // Back drops the edit form and rebuilds the list or info form from items.
         if (isSame((Object)c, (Object)this.backCommand)) {
            this.showItems();
         }

         if (isSame((Object)c, (Object)this.okCommand)) {
            String name;
            // An empty string is ignored; any other text, including spaces only or a name already
            // in items, is appended as given.
            if (isFalse((name = this.nameField.getString()).equals("") ? 1 : 0)) {
               items.addElement(name);
            }

            // showItems runs either way, so an empty entry simply returns to the previous view.
            this.showItems();
         }
      }

   }

   // Reads the saved record and splits it at the separator into the item list.
   private static void loadItems() {
      // Example: record text aSbS with separator S yields a and b, which are appended after any
      // names already in items. If the store or record cannot be read, readRecord returns the
      // default text, which the check below recognises, and the split is skipped.
      int recordId = constants[2];
      byte[] defaultBytes = new byte[constants[0]];
      defaultBytes[constants[1]] = (byte)constants[1];
      defaultBytes[constants[2]] = (byte)constants[9];
      defaultBytes[constants[4]] = (byte)constants[1];
      defaultBytes[constants[5]] = (byte)constants[132];
      defaultBytes[constants[7]] = (byte)constants[1];
      defaultBytes[constants[8]] = (byte)constants[44];
      defaultBytes[constants[10]] = (byte)constants[1];
      defaultBytes[constants[11]] = (byte)constants[44];
      String stored;
      // loaded and stored start out as the same text; only stored gets a separator appended, while
      // loaded keeps the original for the default check.
      String loaded = stored = readRecord(recordId, TextDecoder.bytesToString(defaultBytes));
      // The default is rebuilt from the same bytes, so the comparison matches exactly when
      // readRecord fell back to it; a stored text equal to the default is skipped the same way.
      defaultBytes = new byte[constants[0]];
      defaultBytes[constants[1]] = (byte)constants[1];
      defaultBytes[constants[2]] = (byte)constants[9];
      defaultBytes[constants[4]] = (byte)constants[1];
      defaultBytes[constants[5]] = (byte)constants[132];
      defaultBytes[constants[7]] = (byte)constants[1];
      defaultBytes[constants[8]] = (byte)constants[44];
      defaultBytes[constants[10]] = (byte)constants[1];
      defaultBytes[constants[11]] = (byte)constants[44];
      if (isFalse(loaded.equals(TextDecoder.bytesToString(defaultBytes)) ? 1 : 0)) {
         byte[] separatorBytes = new byte[constants[4]];
         separatorBytes[constants[1]] = (byte)constants[1];
         separatorBytes[constants[2]] = (byte)constants[75];
         String separator = TextDecoder.bytesToString(separatorBytes);
         Vector parts = new Vector();
         // A trailing separator is added when it is missing so that the loop below captures the
         // last name; aSb becomes aSbS and the final b is kept.
         if (isFalse(stored.endsWith(separator) ? 1 : 0)) {
            StringBuilder builder = new StringBuilder(String.valueOf(stored));
            stored = String.valueOf(builder.append(separator));
         }

         int start = constants[1];
         int end = stored.indexOf(separator);

         // constants[136] is -1, which indexOf returns when no further separator exists. Each pass
         // takes the text between start and the next separator, then moves start past it; two
         // adjacent separators give an empty name.
         while(!isEqual(end, constants[136])) {
            parts.addElement(stored.substring(start, end));
            start = end + separator.length();
            end = stored.indexOf(separator, start);
         }

         // parts is copied into an array and then appended one by one, keeping the stored order.
         String[] names = new String[parts.size()];
         parts.copyInto(names);
         int index = constants[1];

         while(!isAtLeast(index, names.length)) {
            items.addElement(names[index]);

            ++index;
         }

      }
   }

   /**
    * Removes the named RecordStore; any exception, including the one for a store that does not
    * exist, is ignored, so the caller cannot tell whether anything was deleted.
    */
   private static void deleteStore(String name) {
      try {
         RecordStore.deleteRecordStore(name);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Opens the store, creating it if needed because the second argument, constants[2] != 0, is
    * true. It then makes sure a record exists and overwrites record ID 1 with value, encoded in
    * the charset named below. Every exception is swallowed, so the caller gets no sign of a failed
    * write.
    */
   private static void writeRecord(int recordId, String value) {
      try {
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[12];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[130];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[105];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[63];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[68];
         javax.microedition.rms.RecordStore store;
         int count;
         // Make sure record 1 exists before overwriting it.
         if (isNotPositive(count = (store = RecordStore.openRecordStore(TextDecoder.bytesToString(storeName), constants[2] != 0)).getNumRecords())) {
            // Zero-length data, added with offset 0 and length 0, serves as the placeholder
            // record.
            byte[] empty = new byte[constants[1]];
            int index = constants[1];

            // Runs 1 - count times when count is 0 or less; with count 0 it adds one record, which
            // a freshly created store numbers 1.
            while(!isAtLeast(index, constants[2] - count)) {
               store.addRecord(empty, constants[1], constants[1]);

               ++index;
            }
         }

         // constants[29] is 10, so the charset name comes from a ten-byte array; readRecord builds
         // the same bytes, keeping encoding and decoding in step.
         byte[] encoding = new byte[constants[29]];
         encoding[constants[1]] = (byte)constants[1];
         encoding[constants[2]] = (byte)constants[111];
         encoding[constants[4]] = (byte)constants[1];
         encoding[constants[5]] = (byte)constants[13];
         encoding[constants[7]] = (byte)constants[1];
         encoding[constants[8]] = (byte)constants[101];
         encoding[constants[10]] = (byte)constants[1];
         encoding[constants[11]] = (byte)constants[75];
         encoding[constants[0]] = (byte)constants[1];
         encoding[constants[27]] = (byte)constants[87];
         byte[] data = value.getBytes(TextDecoder.bytesToString(encoding));
         // setRecord(1, data, 0, data.length) replaces the whole content of record 1, which must
         // exist at this point.
         store.setRecord(constants[2], data, constants[1], data.length);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Opens or creates the store, reads record 1 and decodes it with the same charset that
    * writeRecord uses. Any failure, such as an invalid record ID in a newly created empty store,
    * returns defaultValue instead.
    */
   private static String readRecord(int recordId, String defaultValue) {
      try {
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[12];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[130];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[105];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[63];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[68];
         byte[] record = RecordStore.openRecordStore(TextDecoder.bytesToString(storeName), constants[2] != 0).getRecord(constants[2]);
         byte[] encoding = new byte[constants[29]];
         encoding[constants[1]] = (byte)constants[1];
         encoding[constants[2]] = (byte)constants[111];
         encoding[constants[4]] = (byte)constants[1];
         encoding[constants[5]] = (byte)constants[13];
         encoding[constants[7]] = (byte)constants[1];
         encoding[constants[8]] = (byte)constants[101];
         encoding[constants[10]] = (byte)constants[1];
         encoding[constants[11]] = (byte)constants[75];
         encoding[constants[0]] = (byte)constants[1];
         encoding[constants[27]] = (byte)constants[87];
         return new String(record, TextDecoder.bytesToString(encoding));
      } catch (Exception e) {
         return defaultValue;
      }
   }

   /**
    * Vector.contains compares with equals, so this is true only when a stored entry equals the
    * output of Names.normalize exactly.
    */
   public static boolean hasItem(String name) {
      return items.contains(Names.normalize(name));
   }

   /**
    * Polls the server until a full, parsable reply has been installed. Each pass waits 3120 ms,
    * opens a new socket, sends the handshake unless handshaked is already true, and reads a
    * line-based reply. The reply holds a status, header, body line count, body lines, footer, an
    * entries line and a pending line. Success stores the parsed entries on MainMidlet, saves them,
    * refreshes the map and clears synced; any failure shows a dialog and the loop tries again. The
    * calling thread is blocked for as long as synced stays true.
    */
   public static void runSync() {
      // Runs only while synced is true; if it is false on entry, the method returns without
      // connecting.
      while(!isFalse(synced ? 1 : 0)) {
         try {
            // Until the handshake has been sent once, Core.showDefaultInfo runs before each wait.
            if (isFalse(helloSent ? 1 : 0)) {
               Core.showDefaultInfo();
               // With 3120 ms between attempts, a server that keeps rejecting or failing is
               // contacted at most about once every three seconds.
               Thread.sleep(3120L);
            } else {
               Thread.sleep(3120L);
            }

            // constants[22] is 30: the host name is built in a thirty-byte array.
            byte[] hostBytes = new byte[constants[22]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[2]] = (byte)constants[79];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[81];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[82];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[76];
            hostBytes[constants[0]] = (byte)constants[1];
            hostBytes[constants[27]] = (byte)constants[84];
            hostBytes[constants[29]] = (byte)constants[1];
            hostBytes[constants[30]] = (byte)constants[85];
            hostBytes[constants[32]] = (byte)constants[1];
            hostBytes[constants[33]] = (byte)constants[86];
            hostBytes[constants[35]] = (byte)constants[1];
            hostBytes[constants[36]] = (byte)constants[76];
            hostBytes[constants[38]] = (byte)constants[1];
            hostBytes[constants[39]] = (byte)constants[86];
            hostBytes[constants[40]] = (byte)constants[1];
            hostBytes[constants[41]] = (byte)constants[87];
            hostBytes[constants[42]] = (byte)constants[1];
            hostBytes[constants[43]] = (byte)constants[88];
            hostBytes[constants[45]] = (byte)constants[1];
            hostBytes[constants[46]] = (byte)constants[76];
            hostBytes[constants[48]] = (byte)constants[1];
            hostBytes[constants[49]] = (byte)constants[81];
            hostBytes[constants[50]] = (byte)constants[1];
            hostBytes[constants[51]] = (byte)constants[82];
            hostBytes[constants[52]] = (byte)constants[1];
            hostBytes[constants[53]] = (byte)constants[79];
            String host = TextDecoder.bytesToString(hostBytes);
            // constants[137] is 6666, the TCP port used for every attempt.
            int port = constants[137];

            // try-with-resources closes the socket at the end of each attempt, on success or
            // failure; the next pass opens a new one.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on because constants[2] != 0 is true, so println sends the handshake
               // line at once without an explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // After a rejected reply handshaked is false, so the handshake is sent again on the
               // next connection.
               if (isFalse(handshaked ? 1 : 0)) {
                  writer.println(Session.handshake);
                  // Once true, helloSent is set back to false only by clears.
                  helloSent = constants[2] != 0;
               }

               // First reply line is the status. If the stream ends first, readLine returns null
               // and trim throws, which the catch that shows the connection error dialog handles.
               String response = reader.readLine().trim();
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[1]] = (byte)constants[1];
               okBytes[constants[2]] = (byte)constants[79];
               // Set from this comparison on every attempt, so handshaked reflects only the latest
               // reply.
               handshaked = response.equals(TextDecoder.bytesToString(okBytes));
               if (isTrue(handshaked ? 1 : 0)) {
                  // After an accepted status the reply continues with one header line, a line
                  // giving the body's line count n, n body lines, one footer line, then the
                  // entries line and the pending line.
                  String header = reader.readLine();
                  // A count that is not a number throws NumberFormatException and is handled like
                  // a read error; a count of 0 or below leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int line = constants[1];

                  // Each body line is added followed by a one-character separator from the byte
                  // array, so n lines give n separators, including one after the last.
                  while(!isAtLeast(line, lineCount)) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] newline = new byte[constants[4]];
                     newline[constants[1]] = (byte)constants[1];
                     newline[constants[2]] = (byte)constants[29];
                     appended.append(TextDecoder.bytesToString(newline));

                     ++line;
                  }

                  String footer = reader.readLine();
                  // header, body and footer are added to Messages.messages37 in that order, three
                  // elements per accepted reply.
                  Messages.messages37.addElement(header);
                  Messages.messages37.addElement(body.toString());
                  Messages.messages37.addElement(footer);
                  String entryLine = reader.readLine();
                  String pendingLine = reader.readLine();
                  byte[] listSeparator = new byte[constants[4]];
                  listSeparator[constants[1]] = (byte)constants[1];
                  listSeparator[constants[2]] = (byte)constants[74];
                  // Each part is trimmed before it is added to pending.
                  String[] pendingNames = Util.split(pendingLine, TextDecoder.bytesToString(listSeparator));
                  int index = constants[1];

                  while(!isAtLeast(index, pendingNames.length)) {
                     pending.addElement(pendingNames[index].trim());

                     ++index;
                  }

                  // This runs whether or not the entries below parse.
                  Core.activeDialog = null;

                  try {
                     listSeparator = new byte[constants[4]];
                     listSeparator[constants[1]] = (byte)constants[1];
                     listSeparator[constants[2]] = (byte)constants[74];
                     String[] entries = Util.split(entryLine, TextDecoder.bytesToString(listSeparator));
                     // All five MainMidlet arrays are filled first and replace the old ones only
                     // once every entry has parsed. If an entry fails, the old ones stay, and
                     // saveData is not reached.
                     String[] newKeys = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newWeights = new short[entries.length];
                     byte[] newFlags = new byte[entries.length];
                     int[] newIndexes = new int[entries.length];
                     int entry = constants[1];

                     // Each entry is trimmed and split at the field separator. Its first four
                     // fields are key, value, a short weight and a byte flag; fields k, v, 12 and
                     // 3 give newKeys[i] = k, newValues[i] = v, newWeights[i] = 12, newFlags[i] =
                     // 3 and newIndexes[i] = i. Fewer than four fields, or a weight outside
                     // -32768..32767 or a flag outside -128..127, throws and sends control to the
                     // catch.
                     while(!isAtLeast(entry, entries.length)) {
                        String entryText = entries[entry].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[constants[1]] = (byte)constants[1];
                        fieldSeparator[constants[2]] = (byte)constants[90];
                        String[] fields = Util.split(entryText, TextDecoder.bytesToString(fieldSeparator));
                        newKeys[entry] = fields[constants[1]];
                        newValues[entry] = fields[constants[2]];
                        newWeights[entry] = Short.parseShort(fields[constants[4]]);
                        newFlags[entry] = Byte.parseByte(fields[constants[5]]);
                        // newIndexes records each entry's position, 0 to n - 1, in reply order.
                        newIndexes[entry] = entry;

                        ++entry;
                     }
                     MainMidlet.keys = newKeys;
                     MainMidlet.values = newValues;
                     MainMidlet.weights = newWeights;
                     MainMidlet.flags = newFlags;
                     MainMidlet.indexes = newIndexes;

                     // Saving, removing legacy stores, rebuilding the managers and redrawing the
                     // map run in this order after the arrays are in place; if any of them throws,
                     // the catch below runs and synced stays true, so the whole exchange repeats.
                     MainMidlet.saveData();
                     Storage.deleteLegacyStores();
                     Core.initManagers();
                     Core.mapView.refresh();
                     // constants[1] is 0, so this sets synced to false and the loop ends once the
                     // socket is closed.
                     synced = constants[1] != 0;
                  } catch (Exception e) {
                     // constants[81] is 50: a fifty-byte error text.
                     byte[] error = new byte[constants[81]];
                     error[constants[1]] = (byte)constants[1];
                     error[constants[2]] = (byte)constants[105];
                     error[constants[4]] = (byte)constants[22];
                     error[constants[5]] = (byte)constants[138];
                     error[constants[7]] = (byte)constants[1];
                     error[constants[8]] = (byte)constants[63];
                     error[constants[10]] = (byte)constants[1];
                     error[constants[11]] = (byte)constants[28];
                     error[constants[0]] = (byte)constants[1];
                     error[constants[27]] = (byte)constants[44];
                     error[constants[29]] = (byte)constants[1];
                     error[constants[30]] = (byte)constants[6];
                     error[constants[32]] = (byte)constants[1];
                     error[constants[33]] = (byte)constants[18];
                     error[constants[35]] = (byte)constants[1];
                     error[constants[36]] = (byte)constants[122];
                     error[constants[38]] = (byte)constants[1];
                     error[constants[39]] = (byte)constants[28];
                     error[constants[40]] = (byte)constants[1];
                     error[constants[41]] = (byte)constants[122];
                     error[constants[42]] = (byte)constants[1];
                     error[constants[43]] = (byte)constants[18];
                     error[constants[45]] = (byte)constants[1];
                     error[constants[46]] = (byte)constants[9];
                     error[constants[48]] = (byte)constants[1];
                     error[constants[49]] = (byte)constants[14];
                     error[constants[50]] = (byte)constants[1];
                     error[constants[51]] = (byte)constants[28];
                     error[constants[52]] = (byte)constants[1];
                     error[constants[53]] = (byte)constants[31];
                     error[constants[22]] = (byte)constants[1];
                     error[constants[54]] = (byte)constants[34];
                     error[constants[28]] = (byte)constants[1];
                     error[constants[55]] = (byte)constants[37];
                     error[constants[56]] = (byte)constants[1];
                     error[constants[57]] = (byte)constants[14];
                     error[constants[25]] = (byte)constants[1];
                     error[constants[65]] = (byte)constants[28];
                     error[constants[66]] = (byte)constants[1];
                     error[constants[67]] = (byte)constants[31];
                     error[constants[69]] = (byte)constants[1];
                     error[constants[70]] = (byte)constants[125];
                     error[constants[71]] = (byte)constants[1];
                     error[constants[72]] = (byte)constants[130];
                     error[constants[74]] = (byte)constants[1];
                     error[constants[75]] = (byte)constants[139];
                     error[constants[76]] = (byte)constants[1];
                     error[constants[77]] = (byte)constants[125];
                     error[constants[78]] = (byte)constants[1];
                     error[constants[79]] = (byte)constants[130];
                     Core.showInfoDialog(TextDecoder.bytesToString(error));
                  }
               } else {
                  // On a rejected status the next line is taken as the reason and shown as is;
                  // synced is unchanged, so the loop tries again after the next wait.
                  String reason = reader.readLine();
                  Core.showInfoDialog(reason);
               }
            } catch (Exception e) {
               e.printStackTrace();
               // constants[87] is 56: a fifty-six-byte error text.
               byte[] error = new byte[constants[87]];
               error[constants[1]] = (byte)constants[1];
               error[constants[2]] = (byte)constants[20];
               error[constants[4]] = (byte)constants[1];
               error[constants[5]] = (byte)constants[14];
               error[constants[7]] = (byte)constants[1];
               error[constants[8]] = (byte)constants[133];
               error[constants[10]] = (byte)constants[1];
               error[constants[11]] = (byte)constants[9];
               error[constants[0]] = (byte)constants[1];
               error[constants[27]] = (byte)constants[12];
               error[constants[29]] = (byte)constants[1];
               error[constants[30]] = (byte)constants[28];
               error[constants[32]] = (byte)constants[1];
               error[constants[33]] = (byte)constants[68];
               error[constants[35]] = (byte)constants[1];
               error[constants[36]] = (byte)constants[14];
               error[constants[38]] = (byte)constants[22];
               error[constants[39]] = (byte)constants[73];
               error[constants[40]] = (byte)constants[1];
               error[constants[41]] = (byte)constants[28];
               error[constants[42]] = (byte)constants[1];
               error[constants[43]] = (byte)constants[128];
               error[constants[45]] = (byte)constants[22];
               error[constants[46]] = (byte)constants[140];
               error[constants[48]] = (byte)constants[1];
               error[constants[49]] = (byte)constants[68];
               error[constants[50]] = (byte)constants[1];
               error[constants[51]] = (byte)constants[28];
               error[constants[52]] = (byte)constants[1];
               error[constants[53]] = (byte)constants[9];
               error[constants[22]] = (byte)constants[22];
               error[constants[54]] = (byte)constants[141];
               error[constants[28]] = (byte)constants[1];
               error[constants[55]] = (byte)constants[63];
               error[constants[56]] = (byte)constants[1];
               error[constants[57]] = (byte)constants[28];
               error[constants[25]] = (byte)constants[1];
               error[constants[65]] = (byte)constants[68];
               error[constants[66]] = (byte)constants[22];
               error[constants[67]] = (byte)constants[142];
               error[constants[69]] = (byte)constants[1];
               error[constants[70]] = (byte)constants[63];
               error[constants[71]] = (byte)constants[1];
               error[constants[72]] = (byte)constants[28];
               error[constants[74]] = (byte)constants[1];
               error[constants[75]] = (byte)constants[31];
               error[constants[76]] = (byte)constants[1];
               error[constants[77]] = (byte)constants[125];
               error[constants[78]] = (byte)constants[1];
               error[constants[79]] = (byte)constants[130];
               error[constants[81]] = (byte)constants[1];
               error[constants[82]] = (byte)constants[139];
               error[constants[83]] = (byte)constants[1];
               error[constants[84]] = (byte)constants[125];
               error[constants[85]] = (byte)constants[1];
               error[constants[86]] = (byte)constants[130];
               Core.showInfoDialog(TextDecoder.bytesToString(error));
            }
         } catch (Exception e) {
            continue;
         }
      }

   }

   // Lookup table for the numbers used by the encoded texts and the screens.
   private static void initConstants() {
      // There are 143 entries, indexes 0 to 142, and every lookup in this class must stay within
      // that range. Index and value are unrelated: constants[0] = 8 while constants[2] = 1, so
      // each use has to be read through the table.
      constants = new int[143];
      constants[0] = 8;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 88;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 111;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 110;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 103;
      constants[13] = 84;
      constants[14] = 104;
      constants[15] = -22;
      constants[16] = 109;
      constants[17] = -13;
      constants[18] = 97;
      constants[19] = 79;
      constants[20] = 75;
      constants[21] = 72;
      constants[22] = 30;
      constants[23] = -25;
      constants[24] = 121;
      constants[25] = 36;
      constants[26] = 68;
      constants[27] = 9;
      constants[28] = 32;
      constants[29] = 10;
      constants[30] = 11;
      constants[31] = 115;
      constants[32] = 12;
      constants[33] = 13;
      constants[34] = -31;
      constants[35] = 14;
      constants[36] = 15;
      constants[37] = 99;
      constants[38] = 16;
      constants[39] = 17;
      constants[40] = 18;
      constants[41] = 19;
      constants[42] = 20;
      constants[43] = 21;
      constants[44] = 108;
      constants[45] = 22;
      constants[46] = 23;
      constants[47] = -51;
      constants[48] = 24;
      constants[49] = 25;
      constants[50] = 26;
      constants[51] = 27;
      constants[52] = 28;
      constants[53] = 29;
      constants[54] = 31;
      constants[55] = 33;
      constants[56] = 34;
      constants[57] = 35;
      constants[58] = 106;
      constants[59] = 78;
      constants[60] = -17;
      constants[61] = -80;
      constants[62] = -35;
      constants[63] = 105;
      constants[64] = -32;
      constants[65] = 37;
      constants[66] = 38;
      constants[67] = 39;
      constants[68] = 116;
      constants[69] = 40;
      constants[70] = 41;
      constants[71] = 42;
      constants[72] = 43;
      constants[73] = -61;
      constants[74] = 44;
      constants[75] = 45;
      constants[76] = 46;
      constants[77] = 47;
      constants[78] = 48;
      constants[79] = 49;
      constants[80] = -55;
      constants[81] = 50;
      constants[82] = 51;
      constants[83] = 52;
      constants[84] = 53;
      constants[85] = 54;
      constants[86] = 55;
      constants[87] = 56;
      constants[88] = 57;
      constants[89] = -19;
      constants[90] = 58;
      constants[91] = 59;
      constants[92] = 60;
      constants[93] = 61;
      constants[94] = 62;
      constants[95] = 63;
      constants[96] = 64;
      constants[97] = 65;
      constants[98] = 66;
      constants[99] = 67;
      constants[100] = 69;
      constants[101] = 70;
      constants[102] = 71;
      constants[103] = 73;
      constants[104] = 74;
      constants[105] = 76;
      constants[106] = 77;
      constants[107] = 80;
      constants[108] = 81;
      constants[109] = 82;
      constants[110] = 83;
      constants[111] = 85;
      constants[112] = 86;
      constants[113] = 87;
      constants[114] = 89;
      constants[115] = 90;
      constants[116] = 91;
      constants[117] = 92;
      constants[118] = 93;
      constants[119] = 94;
      constants[120] = 95;
      constants[121] = 96;
      constants[122] = 100;
      constants[123] = 98;
      constants[124] = -53;
      constants[125] = 101;
      constants[126] = 102;
      constants[127] = 120;
      constants[128] = 107;
      constants[129] = 112;
      constants[130] = 114;
      constants[131] = -29;
      constants[132] = 117;
      constants[133] = -12;
      constants[134] = -69;
      // Used as the maximum size of the add form's TextField.
      constants[135] = 5000;
      // Compared against the results of getSelectedIndex and indexOf.
      constants[136] = -1;
      // Used as the socket port in runSync.
      constants[137] = 6666;
      constants[138] = -41;
      constants[139] = 118;
      constants[140] = -65;
      constants[141] = -47;
      constants[142] = -37;
   }

   /**
    * Small comparison helpers used in place of the operators; each returns exactly the result of
    * the operator it wraps.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * isTrue and isFalse take an int; callers turn a boolean into 1 or 0 with cond ? 1 : 0.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static field to null or false. Afterwards cinitclone must run before any member
    * that reads constants or items, including the constructor, showItems, commandAction and
    * runSync; getInstance alone does not rebuild them.
    */
   public static void clears() {
      items = null;
      instance = null;
      synced = false;
      handshaked = false;
      pending = null;
      helloSent = false;
      constants = null;
   }
}
