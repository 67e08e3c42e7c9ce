/*
 * Keeps a list of text entries on a MIDP device, shows it for editing, saves it in a record store,
 * and runs a socket polling loop that loads data from a server. Entries live in one static Vector
 * shared by all instances. The constructor appends stored entries to it, showScreen builds a List
 * or an empty-state Form from it, and commandAction edits it and writes it back on the send
 * command. syncLoop is separate from the screens: it fills ServerConnectScreen.serverMessages and
 * remoteItems and replaces the data arrays in MainMidlet. Every label, name and number comes from
 * the constants table, so initConstants must run first.
 */
package game;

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
 * Acts as the CommandListener for every screen it builds. Each press on the List, the empty-state
 * Form or the edit Form comes back to commandAction, which tells the presses apart by identity
 * against the five Command fields.
 */
public final class ItemManager implements CommandListener {
    /**
     * The five Commands are created once, in the constructor. commandAction compares the incoming
     * Command by reference, so every rebuilt screen has to attach these same objects for its
     * presses to be recognised.
     */
    private Command sendCommand;
    private Command addCommand;
    private Command deleteCommand;
    private Command confirmCommand;
    private Command cancelCommand;
    /**
     * Replaced on each showScreen call that finds entries. The delete branch of commandAction
     * reads its selection, so it always refers to the list shown most recently.
     */
    private List itemList;
    /**
     * Created together with inputField in the add branch of commandAction. The confirm branch
     * later reads inputField from that same pass.
     */
    private Form editForm;
    /**
     * Built by showScreen instead of the List when the entry Vector is empty.
     */
    private Form emptyForm;
    /**
     * Holds the field from the latest add press; confirm reads its text.
     */
    private TextField inputField;
    /**
     * Loaded by showScreen and kept across calls. If a later load throws, rows reuse the image
     * from an earlier call, or null if no load has succeeded.
     */
    private Image icon;
    /**
     * Static and shared, so every instance reads and changes the same entries. It holds Strings in
     * insertion order and may hold duplicates, because neither the loader nor the confirm branch
     * checks for them.
     */
    private static Vector items;
    /**
     * Set by cinitclone and getInstance, and set to null by clears.
     */
    public static ItemManager instance;
    /**
     * Read by syncLoop as its loop condition at the top of every pass.
     */
    public static boolean synced;
    /**
     * True after the server's first reply line matched the expected token. While it is false, each
     * pass of syncLoop writes the greeting line again.
     */
    public static boolean connected;
    /**
     * Receives the trimmed pieces of one server line on every accepted reply, appended after
     * whatever it already holds.
     */
    public static ServerList remoteItems;
    /**
     * Becomes true once syncLoop has written the greeting. While it is false, each pass first
     * calls Game.showExitPrompt.
     */
    public static boolean helloSent;
    /**
     * Table filled by initConstants. It supplies every array size, index, byte value, command
     * type, priority and numeric setting in the class. It is null before initConstants runs and
     * after clears.
     */
    private static int[] constants;

    static {
        // Static.regClass runs before cinitclone, and cinitclone fills the table before the
        // constructor it triggers reads from it.
        Static.regClass(17);
        cinitclone();
    }

    /**
     * The order matters. The table is filled first because loadItems and the constructor index it.
     * The Vector is created before the instance because the constructor's call to loadItems
     * appends to it.
     */
    public static void cinitclone() {
        ItemManager.initConstants();
        ItemManager.items = new Vector();
        ItemManager.instance = new ItemManager();
        ItemManager.remoteItems = new ServerList();
    }

    /**
     * Creates an instance only when the field is null. The new constructor appends the stored
     * entries to the shared Vector again. It needs both the table and the Vector, so after clears,
     * cinitclone has to run before this method is used.
     */
    public static ItemManager getInstance() {
        if (isNull(ItemManager.instance)) {
            ItemManager.instance = new ItemManager();
        }
        return ItemManager.instance;
    }

    /**
     * Loads the stored entries first, then creates the five Commands. Each label is written into a
     * fresh byte array of even length, two slots at a time, and turned into a String by
     * StringDecoder.pairsToString. The Command type and priority come from the table as well.
     * loadItems appends to the static Vector without clearing it, so each construction adds the
     * stored entries once more.
     */
    public ItemManager() {
        loadItems();
        // constants[0] is " ".length() << "   ".length(), which is 1 << 3 = 8, so this label array
        // has eight slots filled as four pairs.
        byte[] sendLabelBytes = new byte[constants[0]];
        sendLabelBytes[constants[1]] = (byte)constants[1];
        sendLabelBytes[constants[2]] = (byte)constants[3];
        sendLabelBytes[constants[4]] = (byte)constants[1];
        sendLabelBytes[constants[5]] = (byte)constants[6];
        sendLabelBytes[constants[7]] = (byte)constants[1];
        sendLabelBytes[constants[8]] = (byte)constants[9];
        sendLabelBytes[constants[10]] = (byte)constants[1];
        sendLabelBytes[constants[11]] = (byte)constants[12];
        // The priority is constants[2] = " ".length() = 1. addCommand below shares this priority,
        // while deleteCommand has the same type as addCommand but priority constants[4] = 2. Under
        // MIDP a higher number means lower importance, so delete ranks after add.
        this.sendCommand = new Command(StringDecoder.pairsToString(sendLabelBytes), constants[11], constants[2]);
        byte[] addLabelBytes = new byte[constants[0]];
        addLabelBytes[constants[1]] = (byte)constants[1];
        addLabelBytes[constants[2]] = (byte)constants[13];
        addLabelBytes[constants[4]] = (byte)constants[1];
        addLabelBytes[constants[5]] = (byte)constants[14];
        addLabelBytes[constants[7]] = (byte)constants[1];
        addLabelBytes[constants[8]] = (byte)constants[15];
        addLabelBytes[constants[10]] = (byte)constants[1];
        addLabelBytes[constants[11]] = (byte)constants[16];
        this.addCommand = new Command(StringDecoder.pairsToString(addLabelBytes), constants[2], constants[2]);
        // constants[10] is "   ".length() << " ".length() = 3 << 1 = 6, so this label has three
        // pairs. The confirm label below uses constants[7] = 1 << 2 = 4, which gives two pairs.
        byte[] deleteLabelBytes = new byte[constants[10]];
        deleteLabelBytes[constants[1]] = (byte)constants[1];
        deleteLabelBytes[constants[2]] = (byte)constants[3];
        deleteLabelBytes[constants[4]] = (byte)constants[1];
        deleteLabelBytes[constants[5]] = (byte)constants[17];
        deleteLabelBytes[constants[7]] = (byte)constants[1];
        deleteLabelBytes[constants[8]] = (byte)constants[18];
        this.deleteCommand = new Command(StringDecoder.pairsToString(deleteLabelBytes), constants[2], constants[4]);
        byte[] confirmLabelBytes = new byte[constants[7]];
        confirmLabelBytes[constants[1]] = (byte)constants[1];
        confirmLabelBytes[constants[2]] = (byte)constants[19];
        confirmLabelBytes[constants[4]] = (byte)constants[1];
        confirmLabelBytes[constants[5]] = (byte)constants[20];
        // The confirm command uses type constants[7]. The cancel command below uses constants[11],
        // the same type as the send command.
        this.confirmCommand = new Command(StringDecoder.pairsToString(confirmLabelBytes), constants[7], constants[2]);
        byte[] cancelLabelBytes = new byte[constants[10]];
        cancelLabelBytes[constants[1]] = (byte)constants[1];
        cancelLabelBytes[constants[2]] = (byte)constants[21];
        cancelLabelBytes[constants[4]] = (byte)constants[22];
        cancelLabelBytes[constants[5]] = (byte)constants[23];
        cancelLabelBytes[constants[7]] = (byte)constants[1];
        cancelLabelBytes[constants[8]] = (byte)constants[24];
        this.cancelCommand = new Command(StringDecoder.pairsToString(cancelLabelBytes), constants[11], constants[2]);
    }

    /**
     * Chooses the screen from the size of the shared Vector. With one or more entries it builds a
     * List with one row per entry and the send, add and delete commands. With no entries it builds
     * a Form with a title and body text and only send and add, so delete cannot be pressed there.
     * Each call makes a new List or Form and makes it current on the MIDlet's Display.
     */
    public final void showScreen() {
        if (!isNotPositive(ItemManager.items.size())) {
            try {
                // Builds the icon resource name. Image.createImage throws when the resource is
                // missing or unreadable, and the catch below absorbs that.
                byte[] iconNameBytes = new byte[constants[42]];
                iconNameBytes[constants[1]] = (byte)constants[1];
                iconNameBytes[constants[2]] = (byte)constants[78];
                iconNameBytes[constants[4]] = (byte)constants[1];
                iconNameBytes[constants[5]] = (byte)constants[135];
                iconNameBytes[constants[7]] = (byte)constants[1];
                iconNameBytes[constants[8]] = (byte)constants[80];
                iconNameBytes[constants[10]] = (byte)constants[1];
                iconNameBytes[constants[11]] = (byte)constants[78];
                iconNameBytes[constants[0]] = (byte)constants[1];
                iconNameBytes[constants[27]] = (byte)constants[74];
                iconNameBytes[constants[29]] = (byte)constants[1];
                iconNameBytes[constants[30]] = (byte)constants[83];
                iconNameBytes[constants[32]] = (byte)constants[1];
                iconNameBytes[constants[33]] = (byte)constants[77];
                iconNameBytes[constants[35]] = (byte)constants[1];
                iconNameBytes[constants[36]] = (byte)constants[131];
                iconNameBytes[constants[38]] = (byte)constants[1];
                iconNameBytes[constants[39]] = (byte)constants[9];
                iconNameBytes[constants[40]] = (byte)constants[1];
                iconNameBytes[constants[41]] = (byte)constants[12];
                this.icon = Image.createImage(StringDecoder.pairsToString(iconNameBytes));
            }
            catch (Exception e) {
                // the icon is optional; the list is shown without it
            }
            // The List title here and the empty-state Form title below use identical index and
            // value sequences, so both screens show the same title.
            byte[] listTitleBytes = new byte[constants[25]];
            listTitleBytes[constants[1]] = (byte)constants[1];
            listTitleBytes[constants[2]] = (byte)constants[26];
            listTitleBytes[constants[4]] = (byte)constants[1];
            listTitleBytes[constants[5]] = (byte)constants[18];
            listTitleBytes[constants[7]] = (byte)constants[1];
            listTitleBytes[constants[8]] = (byte)constants[9];
            listTitleBytes[constants[10]] = (byte)constants[1];
            listTitleBytes[constants[11]] = (byte)constants[14];
            listTitleBytes[constants[0]] = (byte)constants[1];
            listTitleBytes[constants[27]] = (byte)constants[28];
            listTitleBytes[constants[29]] = (byte)constants[1];
            listTitleBytes[constants[30]] = (byte)constants[31];
            listTitleBytes[constants[32]] = (byte)constants[1];
            listTitleBytes[constants[33]] = (byte)constants[34];
            listTitleBytes[constants[35]] = (byte)constants[1];
            listTitleBytes[constants[36]] = (byte)constants[37];
            listTitleBytes[constants[38]] = (byte)constants[1];
            listTitleBytes[constants[39]] = (byte)constants[14];
            listTitleBytes[constants[40]] = (byte)constants[1];
            listTitleBytes[constants[41]] = (byte)constants[28];
            listTitleBytes[constants[42]] = (byte)constants[1];
            listTitleBytes[constants[43]] = (byte)constants[37];
            listTitleBytes[constants[44]] = (byte)constants[1];
            listTitleBytes[constants[45]] = (byte)constants[14];
            listTitleBytes[constants[46]] = (byte)constants[22];
            listTitleBytes[constants[47]] = (byte)constants[48];
            listTitleBytes[constants[49]] = (byte)constants[1];
            listTitleBytes[constants[50]] = (byte)constants[9];
            listTitleBytes[constants[51]] = (byte)constants[1];
            listTitleBytes[constants[52]] = (byte)constants[28];
            listTitleBytes[constants[22]] = (byte)constants[1];
            listTitleBytes[constants[53]] = (byte)constants[54];
            listTitleBytes[constants[28]] = (byte)constants[22];
            listTitleBytes[constants[55]] = (byte)constants[56];
            listTitleBytes[constants[57]] = (byte)constants[1];
            listTitleBytes[constants[58]] = (byte)constants[59];
            listTitleBytes[constants[60]] = (byte)constants[1];
            listTitleBytes[constants[61]] = (byte)constants[28];
            listTitleBytes[constants[62]] = (byte)constants[1];
            listTitleBytes[constants[63]] = (byte)constants[16];
            listTitleBytes[constants[64]] = (byte)constants[22];
            listTitleBytes[constants[65]] = (byte)constants[56];
            listTitleBytes[constants[66]] = (byte)constants[1];
            listTitleBytes[constants[67]] = (byte)constants[59];
            // The second argument, constants[5] = "   ".length() = 3, is the list type passed to
            // the javax.microedition.lcdui.List constructor.
            this.itemList = new List(StringDecoder.pairsToString(listTitleBytes), constants[5]);
            // Starts at constants[1], which evaluates to 0, and runs up to size - 1. Rows are
            // appended in Vector order, so row i shows element i as it was when the List was
            // built.
            int index = constants[1];
            while (!intAtLeast(index, ItemManager.items.size())) {
                String item = (String)ItemManager.items.elementAt(index);
                // The icon may be null here if no load has succeeded; List.append accepts a null
                // image and then shows text only.
                this.itemList.append(item, this.icon);
                ++index;
            }
            // Only the non-empty screen gets deleteCommand, because the delete branch reads the
            // List selection.
            this.itemList.addCommand(this.sendCommand);
            this.itemList.addCommand(this.addCommand);
            this.itemList.addCommand(this.deleteCommand);
            // Registers this object so presses return to commandAction; the Form branch below does
            // the same.
            this.itemList.setCommandListener(this);
            Display.getDisplay(MainMidlet.instance).setCurrent(this.itemList);
            return;
        }
        // Reached only when the Vector size is 0.
        byte[] formTitleBytes = new byte[constants[25]];
        formTitleBytes[constants[1]] = (byte)constants[1];
        formTitleBytes[constants[2]] = (byte)constants[26];
        formTitleBytes[constants[4]] = (byte)constants[1];
        formTitleBytes[constants[5]] = (byte)constants[18];
        formTitleBytes[constants[7]] = (byte)constants[1];
        formTitleBytes[constants[8]] = (byte)constants[9];
        formTitleBytes[constants[10]] = (byte)constants[1];
        formTitleBytes[constants[11]] = (byte)constants[14];
        formTitleBytes[constants[0]] = (byte)constants[1];
        formTitleBytes[constants[27]] = (byte)constants[28];
        formTitleBytes[constants[29]] = (byte)constants[1];
        formTitleBytes[constants[30]] = (byte)constants[31];
        formTitleBytes[constants[32]] = (byte)constants[1];
        formTitleBytes[constants[33]] = (byte)constants[34];
        formTitleBytes[constants[35]] = (byte)constants[1];
        formTitleBytes[constants[36]] = (byte)constants[37];
        formTitleBytes[constants[38]] = (byte)constants[1];
        formTitleBytes[constants[39]] = (byte)constants[14];
        formTitleBytes[constants[40]] = (byte)constants[1];
        formTitleBytes[constants[41]] = (byte)constants[28];
        formTitleBytes[constants[42]] = (byte)constants[1];
        formTitleBytes[constants[43]] = (byte)constants[37];
        formTitleBytes[constants[44]] = (byte)constants[1];
        formTitleBytes[constants[45]] = (byte)constants[14];
        formTitleBytes[constants[46]] = (byte)constants[22];
        formTitleBytes[constants[47]] = (byte)constants[48];
        formTitleBytes[constants[49]] = (byte)constants[1];
        formTitleBytes[constants[50]] = (byte)constants[9];
        formTitleBytes[constants[51]] = (byte)constants[1];
        formTitleBytes[constants[52]] = (byte)constants[28];
        formTitleBytes[constants[22]] = (byte)constants[1];
        formTitleBytes[constants[53]] = (byte)constants[54];
        formTitleBytes[constants[28]] = (byte)constants[22];
        formTitleBytes[constants[55]] = (byte)constants[56];
        formTitleBytes[constants[57]] = (byte)constants[1];
        formTitleBytes[constants[58]] = (byte)constants[59];
        formTitleBytes[constants[60]] = (byte)constants[1];
        formTitleBytes[constants[61]] = (byte)constants[28];
        formTitleBytes[constants[62]] = (byte)constants[1];
        formTitleBytes[constants[63]] = (byte)constants[16];
        formTitleBytes[constants[64]] = (byte)constants[22];
        formTitleBytes[constants[65]] = (byte)constants[56];
        formTitleBytes[constants[66]] = (byte)constants[1];
        formTitleBytes[constants[67]] = (byte)constants[59];
        // The form is kept in emptyForm and also used through the local form for the append below.
        this.emptyForm = new Form(StringDecoder.pairsToString(formTitleBytes));
        Form form = this.emptyForm;
        // constants[68] sets the length of the body text array. Unlike the title, this text goes
        // into the Form as a String item through append.
        byte[] formTextBytes = new byte[constants[68]];
        formTextBytes[constants[1]] = (byte)constants[1];
        formTextBytes[constants[2]] = (byte)constants[69];
        formTextBytes[constants[4]] = (byte)constants[1];
        formTextBytes[constants[5]] = (byte)constants[14];
        formTextBytes[constants[7]] = (byte)constants[22];
        formTextBytes[constants[8]] = (byte)constants[70];
        formTextBytes[constants[10]] = (byte)constants[1];
        formTextBytes[constants[11]] = (byte)constants[9];
        formTextBytes[constants[0]] = (byte)constants[1];
        formTextBytes[constants[27]] = (byte)constants[12];
        formTextBytes[constants[29]] = (byte)constants[1];
        formTextBytes[constants[30]] = (byte)constants[28];
        formTextBytes[constants[32]] = (byte)constants[1];
        formTextBytes[constants[33]] = (byte)constants[9];
        formTextBytes[constants[35]] = (byte)constants[1];
        formTextBytes[constants[36]] = (byte)constants[12];
        formTextBytes[constants[38]] = (byte)constants[2];
        formTextBytes[constants[39]] = (byte)constants[71];
        formTextBytes[constants[40]] = (byte)constants[22];
        formTextBytes[constants[41]] = (byte)constants[56];
        formTextBytes[constants[42]] = (byte)constants[1];
        formTextBytes[constants[43]] = (byte)constants[59];
        formTextBytes[constants[44]] = (byte)constants[1];
        formTextBytes[constants[45]] = (byte)constants[28];
        formTextBytes[constants[46]] = (byte)constants[1];
        formTextBytes[constants[47]] = (byte)constants[9];
        formTextBytes[constants[49]] = (byte)constants[1];
        formTextBytes[constants[50]] = (byte)constants[72];
        formTextBytes[constants[51]] = (byte)constants[1];
        formTextBytes[constants[52]] = (byte)constants[24];
        formTextBytes[constants[22]] = (byte)constants[1];
        formTextBytes[constants[53]] = (byte)constants[28];
        formTextBytes[constants[28]] = (byte)constants[1];
        formTextBytes[constants[55]] = (byte)constants[31];
        formTextBytes[constants[57]] = (byte)constants[22];
        formTextBytes[constants[58]] = (byte)constants[73];
        formTextBytes[constants[60]] = (byte)constants[1];
        formTextBytes[constants[61]] = (byte)constants[28];
        formTextBytes[constants[62]] = (byte)constants[1];
        formTextBytes[constants[63]] = (byte)constants[74];
        formTextBytes[constants[64]] = (byte)constants[1];
        formTextBytes[constants[65]] = (byte)constants[14];
        formTextBytes[constants[66]] = (byte)constants[1];
        formTextBytes[constants[67]] = (byte)constants[75];
        formTextBytes[constants[25]] = (byte)constants[1];
        formTextBytes[constants[76]] = (byte)constants[9];
        formTextBytes[constants[77]] = (byte)constants[1];
        formTextBytes[constants[78]] = (byte)constants[12];
        formTextBytes[constants[79]] = (byte)constants[1];
        formTextBytes[constants[80]] = (byte)constants[28];
        formTextBytes[constants[81]] = (byte)constants[1];
        formTextBytes[constants[82]] = (byte)constants[83];
        formTextBytes[constants[84]] = (byte)constants[1];
        formTextBytes[constants[85]] = (byte)constants[14];
        formTextBytes[constants[86]] = (byte)constants[22];
        formTextBytes[constants[87]] = (byte)constants[88];
        formTextBytes[constants[89]] = (byte)constants[1];
        formTextBytes[constants[90]] = (byte)constants[28];
        formTextBytes[constants[91]] = (byte)constants[1];
        formTextBytes[constants[92]] = (byte)constants[83];
        formTextBytes[constants[93]] = (byte)constants[22];
        formTextBytes[constants[94]] = (byte)constants[95];
        formTextBytes[constants[96]] = (byte)constants[1];
        formTextBytes[constants[97]] = (byte)constants[28];
        formTextBytes[constants[98]] = (byte)constants[1];
        formTextBytes[constants[99]] = (byte)constants[83];
        formTextBytes[constants[100]] = (byte)constants[1];
        formTextBytes[constants[101]] = (byte)constants[14];
        formTextBytes[constants[26]] = (byte)constants[1];
        formTextBytes[constants[102]] = (byte)constants[103];
        formTextBytes[constants[104]] = (byte)constants[1];
        formTextBytes[constants[105]] = (byte)constants[28];
        formTextBytes[constants[21]] = (byte)constants[1];
        formTextBytes[constants[106]] = (byte)constants[25];
        formTextBytes[constants[107]] = (byte)constants[1];
        formTextBytes[constants[20]] = (byte)constants[28];
        formTextBytes[constants[108]] = (byte)constants[1];
        formTextBytes[constants[109]] = (byte)constants[16];
        formTextBytes[constants[69]] = (byte)constants[22];
        formTextBytes[constants[19]] = (byte)constants[56];
        formTextBytes[constants[110]] = (byte)constants[1];
        formTextBytes[constants[111]] = (byte)constants[59];
        formTextBytes[constants[112]] = (byte)constants[1];
        formTextBytes[constants[113]] = (byte)constants[28];
        formTextBytes[constants[13]] = (byte)constants[1];
        formTextBytes[constants[114]] = (byte)constants[9];
        formTextBytes[constants[115]] = (byte)constants[1];
        formTextBytes[constants[116]] = (byte)constants[14];
        formTextBytes[constants[3]] = (byte)constants[1];
        formTextBytes[constants[117]] = (byte)constants[17];
        formTextBytes[constants[118]] = (byte)constants[1];
        formTextBytes[constants[119]] = (byte)constants[16];
        formTextBytes[constants[120]] = (byte)constants[1];
        formTextBytes[constants[121]] = (byte)constants[28];
        formTextBytes[constants[122]] = (byte)constants[1];
        formTextBytes[constants[123]] = (byte)constants[25];
        formTextBytes[constants[124]] = (byte)constants[1];
        formTextBytes[constants[18]] = (byte)constants[28];
        formTextBytes[constants[125]] = (byte)constants[1];
        formTextBytes[constants[37]] = (byte)constants[12];
        formTextBytes[constants[126]] = (byte)constants[1];
        formTextBytes[constants[127]] = (byte)constants[59];
        formTextBytes[constants[128]] = (byte)constants[1];
        formTextBytes[constants[12]] = (byte)constants[18];
        formTextBytes[constants[14]] = (byte)constants[1];
        formTextBytes[constants[59]] = (byte)constants[6];
        formTextBytes[constants[129]] = (byte)constants[1];
        formTextBytes[constants[74]] = (byte)constants[28];
        formTextBytes[constants[54]] = (byte)constants[1];
        formTextBytes[constants[16]] = (byte)constants[126];
        formTextBytes[constants[9]] = (byte)constants[22];
        formTextBytes[constants[6]] = (byte)constants[130];
        formTextBytes[constants[131]] = (byte)constants[1];
        formTextBytes[constants[132]] = (byte)constants[37];
        formTextBytes[constants[133]] = (byte)constants[1];
        formTextBytes[constants[31]] = (byte)constants[14];
        formTextBytes[constants[83]] = (byte)constants[1];
        formTextBytes[constants[134]] = (byte)constants[77];
        form.append(StringDecoder.pairsToString(formTextBytes));
        // Attaches send and add but not delete. Pressing send here saves an empty string, as the
        // send branch shows.
        this.emptyForm.addCommand(this.sendCommand);
        this.emptyForm.addCommand(this.addCommand);
        this.emptyForm.setCommandListener(this);
        // Replaces whatever screen was current, including the List if entries were just removed.
        Display.getDisplay(MainMidlet.instance).setCurrent(this.emptyForm);
    }

    /**
     * Handles the five commands with separate identity checks. Send rewrites the store from the
     * Vector and returns to the game canvas. Add opens an input Form. Delete removes the selected
     * row from the List and the first equal entry from the Vector. Cancel rebuilds the item
     * screen, and confirm appends non-empty input and rebuilds it. Only send writes to storage, so
     * add, delete and confirm change the Vector in memory until send is pressed.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (same(command, this.sendCommand)) {
            byte[] storeNameBytes = new byte[constants[40]];
            storeNameBytes[constants[1]] = (byte)constants[1];
            storeNameBytes[constants[2]] = (byte)constants[125];
            storeNameBytes[constants[4]] = (byte)constants[1];
            storeNameBytes[constants[5]] = (byte)constants[54];
            storeNameBytes[constants[7]] = (byte)constants[1];
            storeNameBytes[constants[8]] = (byte)constants[6];
            storeNameBytes[constants[10]] = (byte)constants[1];
            storeNameBytes[constants[11]] = (byte)constants[37];
            storeNameBytes[constants[0]] = (byte)constants[1];
            storeNameBytes[constants[27]] = (byte)constants[74];
            storeNameBytes[constants[29]] = (byte)constants[1];
            storeNameBytes[constants[30]] = (byte)constants[108];
            storeNameBytes[constants[32]] = (byte)constants[1];
            storeNameBytes[constants[33]] = (byte)constants[59];
            storeNameBytes[constants[35]] = (byte)constants[1];
            storeNameBytes[constants[36]] = (byte)constants[31];
            storeNameBytes[constants[38]] = (byte)constants[1];
            storeNameBytes[constants[39]] = (byte)constants[83];
            // Deletes the whole store before writing, so saveRecord finds zero records, adds one
            // empty record and then overwrites record 1. A failed delete, such as when no store of
            // that name exists, is ignored.
            deleteStore(StringDecoder.pairsToString(storeNameBytes));
            // Joins the entries with the separator after each one, including the last. For
            // example, entries "a" and "b" become "a" + separator + "b" + separator. loadItems
            // splits that back into "a" and "b" without adding another separator.
            if (isPositive(ItemManager.items.size())) {
                StringBuffer sb = new StringBuffer();
                int i = constants[1];
                while (!intAtLeast(i, ItemManager.items.size())) {
                    String item = (String)ItemManager.items.elementAt(i);
                    // Built from the same two table values as the separator in loadItems, so the
                    // saved format splits back into the same entries.
                    byte[] separator = new byte[constants[4]];
                    separator[constants[1]] = (byte)constants[1];
                    separator[constants[2]] = (byte)constants[76];
                    // The StringBuilder produces item + separator, and that pair is appended to
                    // the buffer.
                    sb.append(String.valueOf(new StringBuilder(String.valueOf(item)).append(StringDecoder.pairsToString(separator))));
                    ++i;
                }
                // The first argument is constants[2] = 1; saveRecord writes record ID 1.
                saveRecord(constants[2], sb.toString());
            } else {
                // With no entries an empty string is saved. loadItems then sees a value that
                // differs from its default, appends one separator, and reads back a single empty
                // entry.
                saveRecord(constants[2], "");
            }
            // Leaves the item screen for GameCanvas.instance, then builds a fixed note and passes
            // it to MainController.log once the store has been written.
            Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
            byte[] note = new byte[constants[60]];
            note[constants[1]] = (byte)constants[2];
            note[constants[2]] = (byte)constants[38];
            note[constants[4]] = (byte)constants[1];
            note[constants[5]] = (byte)constants[136];
            note[constants[7]] = (byte)constants[1];
            note[constants[8]] = (byte)constants[28];
            note[constants[10]] = (byte)constants[1];
            note[constants[11]] = (byte)constants[54];
            note[constants[0]] = (byte)constants[2];
            note[constants[27]] = (byte)constants[71];
            note[constants[29]] = (byte)constants[1];
            note[constants[30]] = (byte)constants[134];
            note[constants[32]] = (byte)constants[1];
            note[constants[33]] = (byte)constants[28];
            note[constants[35]] = (byte)constants[1];
            note[constants[36]] = (byte)constants[83];
            note[constants[38]] = (byte)constants[1];
            note[constants[39]] = (byte)constants[14];
            note[constants[40]] = (byte)constants[1];
            note[constants[41]] = (byte)constants[72];
            note[constants[42]] = (byte)constants[1];
            note[constants[43]] = (byte)constants[9];
            note[constants[44]] = (byte)constants[1];
            note[constants[45]] = (byte)constants[14];
            note[constants[46]] = (byte)constants[1];
            note[constants[47]] = (byte)constants[28];
            note[constants[49]] = (byte)constants[1];
            note[constants[50]] = (byte)constants[37];
            note[constants[51]] = (byte)constants[1];
            note[constants[52]] = (byte)constants[75];
            note[constants[22]] = (byte)constants[1];
            note[constants[53]] = (byte)constants[9];
            note[constants[28]] = (byte)constants[1];
            note[constants[55]] = (byte)constants[12];
            note[constants[57]] = (byte)constants[1];
            note[constants[58]] = (byte)constants[55];
            MainController.log(StringDecoder.pairsToString(note));
        }
        // Builds a fresh Form and TextField on each press, so text typed earlier is discarded.
        // confirm and cancel are attached to this Form only.
        if (same(command, this.addCommand)) {
            byte[] formTitle = new byte[constants[64]];
            formTitle[constants[1]] = (byte)constants[1];
            formTitle[constants[2]] = (byte)constants[13];
            formTitle[constants[4]] = (byte)constants[1];
            formTitle[constants[5]] = (byte)constants[14];
            formTitle[constants[7]] = (byte)constants[1];
            formTitle[constants[8]] = (byte)constants[15];
            formTitle[constants[10]] = (byte)constants[1];
            formTitle[constants[11]] = (byte)constants[16];
            formTitle[constants[0]] = (byte)constants[1];
            formTitle[constants[27]] = (byte)constants[28];
            formTitle[constants[29]] = (byte)constants[1];
            formTitle[constants[30]] = (byte)constants[74];
            formTitle[constants[32]] = (byte)constants[22];
            formTitle[constants[33]] = (byte)constants[137];
            formTitle[constants[35]] = (byte)constants[1];
            formTitle[constants[36]] = (byte)constants[28];
            formTitle[constants[38]] = (byte)constants[1];
            formTitle[constants[39]] = (byte)constants[37];
            formTitle[constants[40]] = (byte)constants[1];
            formTitle[constants[41]] = (byte)constants[14];
            formTitle[constants[42]] = (byte)constants[22];
            formTitle[constants[43]] = (byte)constants[48];
            formTitle[constants[44]] = (byte)constants[1];
            formTitle[constants[45]] = (byte)constants[9];
            formTitle[constants[46]] = (byte)constants[1];
            formTitle[constants[47]] = (byte)constants[28];
            formTitle[constants[49]] = (byte)constants[1];
            formTitle[constants[50]] = (byte)constants[54];
            formTitle[constants[51]] = (byte)constants[22];
            formTitle[constants[52]] = (byte)constants[56];
            formTitle[constants[22]] = (byte)constants[1];
            formTitle[constants[53]] = (byte)constants[59];
            formTitle[constants[28]] = (byte)constants[1];
            formTitle[constants[55]] = (byte)constants[28];
            formTitle[constants[57]] = (byte)constants[1];
            formTitle[constants[58]] = (byte)constants[16];
            formTitle[constants[60]] = (byte)constants[22];
            formTitle[constants[61]] = (byte)constants[56];
            formTitle[constants[62]] = (byte)constants[1];
            formTitle[constants[63]] = (byte)constants[59];
            // The title bytes come from the same table as the other labels; the Form is kept in
            // editForm and filled through the local form.
            this.editForm = new Form(StringDecoder.pairsToString(formTitle));
            Form form = this.editForm;
            byte[] fieldLabelBytes = new byte[constants[0]];
            fieldLabelBytes[constants[1]] = (byte)constants[1];
            fieldLabelBytes[constants[2]] = (byte)constants[13];
            fieldLabelBytes[constants[4]] = (byte)constants[1];
            fieldLabelBytes[constants[5]] = (byte)constants[15];
            fieldLabelBytes[constants[7]] = (byte)constants[1];
            fieldLabelBytes[constants[8]] = (byte)constants[9];
            fieldLabelBytes[constants[10]] = (byte)constants[1];
            fieldLabelBytes[constants[11]] = (byte)constants[91];
            // Creates a TextField with no initial text, maximum size constants[138] and
            // constraints constants[1]. constants[138] is (580 + 79 - 268 + 234) << 3 = 625 << 3 =
            // 5000 characters.
            this.inputField = new TextField(StringDecoder.pairsToString(fieldLabelBytes), null, constants[138], constants[1]);
            form.append(this.inputField);
            this.editForm.addCommand(this.confirmCommand);
            this.editForm.addCommand(this.cancelCommand);
            // Presses of confirm and cancel come back to commandAction, which reads inputField on
            // confirm.
            this.editForm.setCommandListener(this);
            Display.getDisplay(MainMidlet.instance).setCurrent(this.editForm);
        }
        // The negated notSame is the same identity test as same. The branch returns in every case,
        // so the cancel and confirm checks below are not reached after a delete.
        if (!notSame(command, this.deleteCommand)) {
            // Uses the selection of the List shown last, then removes that row from the screen
            // before touching the Vector.
            int selectedIndex = this.itemList.getSelectedIndex();
            String selected = this.itemList.getString(selectedIndex);
            this.itemList.delete(selectedIndex);
            int index = constants[1];
            // Removes only the first Vector element equal to the row's text. Since rows follow
            // Vector order, with duplicates one copy goes and later copies stay.
            while (!intAtLeast(index, ItemManager.items.size())) {
                // String.equals against each element in order; the boolean is turned into 1 or 0
                // before isNonZero, so the branch runs on a match.
                if (isNonZero(selected.equals(ItemManager.items.elementAt(index)) ? 1 : 0)) {
                    ItemManager.items.removeElementAt(index);
                    return;
                }
                ++index;
            }
            return;
        }
        // Cancel rebuilds the item screen from the unchanged Vector. Control then reaches the
        // confirm check below, which returns because the command is not confirm.
        if (same(command, this.cancelCommand)) {
            this.showScreen();
        }
        if (!same(command, this.confirmCommand)) {
            return;
        }
        // Reads the field created by the latest add press. An empty string is dropped. Any other
        // text is appended to the end of the Vector even if it is already present, and the screen
        // is rebuilt so the new row shows.
        String text = this.inputField.getString();
        if (isZero(text.equals("") ? 1 : 0)) {
            ItemManager.items.addElement(text);
        }
        this.showScreen();
    }

    /**
     * Reads record 1 as text, using a fixed default when the read fails for any reason. When the
     * text differs from that default, it is split on the separator and the pieces are appended to
     * the shared Vector. When it equals the default, nothing is added.
     */
    private static void loadItems() {
        byte[] defaultBytes = new byte[constants[0]];
        defaultBytes[constants[1]] = (byte)constants[1];
        defaultBytes[constants[2]] = (byte)constants[9];
        defaultBytes[constants[4]] = (byte)constants[1];
        defaultBytes[constants[5]] = (byte)constants[134];
        defaultBytes[constants[7]] = (byte)constants[1];
        defaultBytes[constants[8]] = (byte)constants[54];
        defaultBytes[constants[10]] = (byte)constants[1];
        defaultBytes[constants[11]] = (byte)constants[54];
        // Built from the same bytes as defaultCheckBytes below. readRecord returns it on any
        // failure, so a failed read and a store holding exactly this text are treated alike.
        String stored = readRecord(constants[2], StringDecoder.pairsToString(defaultBytes));
        byte[] defaultCheckBytes = new byte[constants[0]];
        defaultCheckBytes[constants[1]] = (byte)constants[1];
        defaultCheckBytes[constants[2]] = (byte)constants[9];
        defaultCheckBytes[constants[4]] = (byte)constants[1];
        defaultCheckBytes[constants[5]] = (byte)constants[134];
        defaultCheckBytes[constants[7]] = (byte)constants[1];
        defaultCheckBytes[constants[8]] = (byte)constants[54];
        defaultCheckBytes[constants[10]] = (byte)constants[1];
        defaultCheckBytes[constants[11]] = (byte)constants[54];
        // the stored value equals the default when nothing has been saved yet
        if (isZero(stored.equals(StringDecoder.pairsToString(defaultCheckBytes)) ? 1 : 0)) {
            byte[] separatorBytes = new byte[constants[4]];
            separatorBytes[constants[1]] = (byte)constants[1];
            separatorBytes[constants[2]] = (byte)constants[76];
            // Built from the same two values as the separator the send branch writes between
            // entries.
            String separator = StringDecoder.pairsToString(separatorBytes);
            Vector parsedItems = new Vector();
            // A missing trailing separator is appended so the loop below also yields the last
            // entry. For example, "a" + separator + "b" becomes "a" + separator + "b" + separator,
            // and the loop yields "a" then "b".
            if (isZero(stored.endsWith(separator) ? 1 : 0)) {
                stored = String.valueOf(new StringBuilder(String.valueOf(stored)).append(separator));
            }
            // Each pass takes the text from start up to the next separator, then moves start past
            // it. Once no separator follows, indexOf returns -1, which equals constants[139], and
            // the loop ends. Adjacent separators give empty entries.
            int start = constants[1];
            int end = stored.indexOf(separator);
            while (!intEquals(end, constants[139])) {
                String item = stored.substring(start, end);
                parsedItems.addElement(item);
                start = end + separator.length();
                end = stored.indexOf(separator, start);
            }
            // The pieces are copied to an array and appended in order. Entries already in the
            // shared Vector stay in front of them.
            String[] itemArray = new String[parsedItems.size()];
            parsedItems.copyInto(itemArray);
            int n = constants[1];
            while (!intAtLeast(n, itemArray.length)) {
                ItemManager.items.addElement(itemArray[n]);
                ++n;
            }
            return;
        }
    }

    /**
     * Removes the named store. Any exception ends the method with no other effect, for example
     * when no store of that name exists.
     */
    private static void deleteStore(String storeName) {
        try {
            RecordStore.deleteRecordStore(storeName);
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Overwrites record 1 of the item store with the text, encoded using the charset named by
     * charsetBytes. Every exception is swallowed, so a failed save leaves no trace and the caller carries
     * on.
     */
    private static void saveRecord(int recordId, String value) {
        try {
            byte[] storeName = new byte[constants[40]];
            storeName[constants[1]] = (byte)constants[1];
            storeName[constants[2]] = (byte)constants[125];
            storeName[constants[4]] = (byte)constants[1];
            storeName[constants[5]] = (byte)constants[54];
            storeName[constants[7]] = (byte)constants[1];
            storeName[constants[8]] = (byte)constants[6];
            storeName[constants[10]] = (byte)constants[1];
            storeName[constants[11]] = (byte)constants[37];
            storeName[constants[0]] = (byte)constants[1];
            storeName[constants[27]] = (byte)constants[74];
            storeName[constants[29]] = (byte)constants[1];
            storeName[constants[30]] = (byte)constants[108];
            storeName[constants[32]] = (byte)constants[1];
            storeName[constants[33]] = (byte)constants[59];
            storeName[constants[35]] = (byte)constants[1];
            storeName[constants[36]] = (byte)constants[31];
            storeName[constants[38]] = (byte)constants[1];
            storeName[constants[39]] = (byte)constants[83];
            // Opens the store with createIfNecessary set, because constants[2] is 1 and the flag
            // is therefore true. readRecord makes the same call.
            javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(StringDecoder.pairsToString(storeName), constants[2] != 0);
            // Counts existing records so an empty store can be given a record 1 before setRecord.
            int num = store.getNumRecords();
            // record 1 must exist before it can be overwritten
            if (isNotPositive(num)) {
                byte[] dummy = new byte[constants[1]];
                int k = constants[1];
                // Runs constants[2] - num times. For an empty store that is 1 - 0 = 1, adding one
                // zero-length record so that record ID 1 exists for setRecord.
                while (!intAtLeast(k, constants[2] - num)) {
                    store.addRecord(dummy, constants[1], constants[1]);
                    ++k;
                }
            }
            // The charset name uses the same bytes as in readRecord, so a save and a later read
            // use one encoding. getBytes throws on an unsupported name.
            byte[] charsetBytes = new byte[constants[29]];
            charsetBytes[constants[1]] = (byte)constants[1];
            charsetBytes[constants[2]] = (byte)constants[114];
            charsetBytes[constants[4]] = (byte)constants[1];
            charsetBytes[constants[5]] = (byte)constants[13];
            charsetBytes[constants[7]] = (byte)constants[1];
            charsetBytes[constants[8]] = (byte)constants[104];
            charsetBytes[constants[10]] = (byte)constants[1];
            charsetBytes[constants[11]] = (byte)constants[76];
            charsetBytes[constants[0]] = (byte)constants[1];
            charsetBytes[constants[27]] = (byte)constants[89];
            byte[] data = value.getBytes(StringDecoder.pairsToString(charsetBytes));
            // Replaces the whole of record 1 with the encoded bytes, starting at offset
            // constants[1] = 0 for data.length bytes.
            store.setRecord(constants[2], data, constants[1], data.length);
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Opens or creates the store, reads record ID constants[2] = 1, and turns it into a String
     * with the shared charset name. Any exception returns defaultValue instead, for example a
     * newly created store with no record 1 or an unsupported charset. loadItems relies on this to
     * treat an unreadable store as holding nothing.
     */
    private static String readRecord(int recordId, String defaultValue) {
        try {
            byte[] storeName = new byte[constants[40]];
            storeName[constants[1]] = (byte)constants[1];
            storeName[constants[2]] = (byte)constants[125];
            storeName[constants[4]] = (byte)constants[1];
            storeName[constants[5]] = (byte)constants[54];
            storeName[constants[7]] = (byte)constants[1];
            storeName[constants[8]] = (byte)constants[6];
            storeName[constants[10]] = (byte)constants[1];
            storeName[constants[11]] = (byte)constants[37];
            storeName[constants[0]] = (byte)constants[1];
            storeName[constants[27]] = (byte)constants[74];
            storeName[constants[29]] = (byte)constants[1];
            storeName[constants[30]] = (byte)constants[108];
            storeName[constants[32]] = (byte)constants[1];
            storeName[constants[33]] = (byte)constants[59];
            storeName[constants[35]] = (byte)constants[1];
            storeName[constants[36]] = (byte)constants[31];
            storeName[constants[38]] = (byte)constants[1];
            storeName[constants[39]] = (byte)constants[83];
            javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(StringDecoder.pairsToString(storeName), constants[2] != 0);
            // getRecord throws InvalidRecordIDException when record 1 does not exist, which sends
            // control to the default branch.
            byte[] data = store.getRecord(constants[2]);
            byte[] charsetBytes = new byte[constants[29]];
            charsetBytes[constants[1]] = (byte)constants[1];
            charsetBytes[constants[2]] = (byte)constants[114];
            charsetBytes[constants[4]] = (byte)constants[1];
            charsetBytes[constants[5]] = (byte)constants[13];
            charsetBytes[constants[7]] = (byte)constants[1];
            charsetBytes[constants[8]] = (byte)constants[104];
            charsetBytes[constants[10]] = (byte)constants[1];
            charsetBytes[constants[11]] = (byte)constants[76];
            charsetBytes[constants[0]] = (byte)constants[1];
            charsetBytes[constants[27]] = (byte)constants[89];
            return new String(data, StringDecoder.pairsToString(charsetBytes));
        }
        catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Passes the name through Normalizer.normalize before the lookup. Vector.contains uses equals,
     * so the normalized text has to match a stored entry exactly.
     */
    public static boolean hasItem(String name) {
        String normalized = Normalizer.normalize(name);
        return ItemManager.items.contains(normalized);
    }

    /**
     * Polls the server until synced becomes true. Each pass sleeps, opens a new socket, reads one
     * reply and closes the socket through try-with-resources. Any failure inside a pass is
     * reported through Game.showDialog, and the loop tries again.
     */
    public static void syncLoop() {
        while (isZero(ItemManager.synced ? 1 : 0)) {
            try {
                // Until the greeting has been written, each pass first calls Game.showExitPrompt.
                // Anything it throws is caught by the outermost catch, and the pass ends there.
                if (isZero(ItemManager.helloSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // Waits 3120 ms before every connection attempt, including the first, which spaces
                // out retries after failures.
                Thread.sleep(3120L);
                byte[] enc0 = new byte[constants[22]];
                enc0[constants[1]] = (byte)constants[1];
                enc0[constants[2]] = (byte)constants[80];
                enc0[constants[4]] = (byte)constants[1];
                enc0[constants[5]] = (byte)constants[81];
                enc0[constants[7]] = (byte)constants[1];
                enc0[constants[8]] = (byte)constants[82];
                enc0[constants[10]] = (byte)constants[1];
                enc0[constants[11]] = (byte)constants[77];
                enc0[constants[0]] = (byte)constants[1];
                enc0[constants[27]] = (byte)constants[85];
                enc0[constants[29]] = (byte)constants[1];
                enc0[constants[30]] = (byte)constants[86];
                enc0[constants[32]] = (byte)constants[1];
                enc0[constants[33]] = (byte)constants[87];
                enc0[constants[35]] = (byte)constants[1];
                enc0[constants[36]] = (byte)constants[77];
                enc0[constants[38]] = (byte)constants[1];
                enc0[constants[39]] = (byte)constants[87];
                enc0[constants[40]] = (byte)constants[1];
                enc0[constants[41]] = (byte)constants[89];
                enc0[constants[42]] = (byte)constants[1];
                enc0[constants[43]] = (byte)constants[90];
                enc0[constants[44]] = (byte)constants[1];
                enc0[constants[45]] = (byte)constants[77];
                enc0[constants[46]] = (byte)constants[1];
                enc0[constants[47]] = (byte)constants[81];
                enc0[constants[49]] = (byte)constants[1];
                enc0[constants[50]] = (byte)constants[82];
                enc0[constants[51]] = (byte)constants[1];
                enc0[constants[52]] = (byte)constants[80];
                // The host is assembled the same way as the screen labels; the port comes from
                // constants[140].
                String host = StringDecoder.pairsToString(enc0);
                int port = constants[140];
                // A new socket is opened on each pass and closed when this block ends, whether the
                // block finishes normally or by an exception.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // The PrintWriter is created with autoflush set, since constants[2] != 0 is
                    // true, so println sends the greeting at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The greeting is sent only while the client is not yet connected. helloSent
                    // is set after the write, and nothing in this method resets it.
                    if (isZero(ItemManager.connected ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        ItemManager.helloSent = constants[2] != 0;
                    }
                    // readLine returns null when the server closes without sending a line. trim
                    // then throws, and the catch further down shows the failure dialog.
                    String line1 = reader.readLine();
                    String response = line1.trim();
                    byte[] enc1 = new byte[constants[4]];
                    enc1[constants[1]] = (byte)constants[1];
                    enc1[constants[2]] = (byte)constants[80];
                    // connected becomes true only for an exact match with the expected token after
                    // trimming. Any other reply sets it back to false, so the next pass sends the
                    // greeting again.
                    ItemManager.connected = response.equals(StringDecoder.pairsToString(enc1));
                    // An accepted reply is read in a fixed order: an ID line, a count line, that
                    // many item lines, an error line, then two more lines. A count that is not a
                    // decimal integer makes parseInt throw. That exception goes to the outer
                    // failure handler, not to the parse handler below.
                    if (isNonZero(ItemManager.connected ? 1 : 0)) {
                        String installerId = reader.readLine();
                        int itemCount = Integer.parseInt(reader.readLine());
                        // A separator follows each item line in the buffer, so a count of 2 with
                        // lines x and y gives x + separator + y + separator. A count of 0 or less
                        // gives an empty string.
                        StringBuffer itemsBuffer = new StringBuffer();
                        int i = constants[1];
                        while (!intAtLeast(i, itemCount)) {
                            byte[] enc2 = new byte[constants[4]];
                            enc2[constants[1]] = (byte)constants[1];
                            enc2[constants[2]] = (byte)constants[29];
                            itemsBuffer.append(reader.readLine()).append(StringDecoder.pairsToString(enc2));
                            ++i;
                        }
                        String errorNumbers = reader.readLine();
                        // Three entries are appended per accepted reply, in the order ID, joined
                        // items, error line, after any entries already present.
                        ServerConnectScreen.serverMessages.addElement(installerId);
                        ServerConnectScreen.serverMessages.addElement(itemsBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(errorNumbers);
                        String variablenamen = reader.readLine();
                        String aenderungen = reader.readLine();
                        byte[] lineSeparator = new byte[constants[4]];
                        lineSeparator[constants[1]] = (byte)constants[1];
                        lineSeparator[constants[2]] = (byte)constants[25];
                        // Splits the last line read on a separator and stores each trimmed piece
                        // in remoteItems. This happens before the rows are parsed, so these pieces
                        // remain even if that parsing fails.
                        String[] variablennamenZeilen2 = Utils.splitString(aenderungen, StringDecoder.pairsToString(lineSeparator));
                        int j = constants[1];
                        while (!intAtLeast(j, variablennamenZeilen2.length)) {
                            String entry = variablennamenZeilen2[j].trim();
                            ItemManager.remoteItems.addElement(entry);
                            ++j;
                        }
                        // Sets Game.activeDialog to null before parsing; if parsing fails, the
                        // catch below calls Game.showDialog.
                        Game.activeDialog = null;
                        try {
                            byte[] rowSeparator = new byte[constants[4]];
                            rowSeparator[constants[1]] = (byte)constants[1];
                            rowSeparator[constants[2]] = (byte)constants[25];
                            // The five item arrays are filled as new ones sized to the row
                            // count and replace the old ones only once every row has parsed.
                            // If a row fails, the old arrays stay as they were.
                            String[] variablennamenZeilen = Utils.splitString(variablenamen, StringDecoder.pairsToString(rowSeparator));
                            String[] newNames = new String[variablennamenZeilen.length];
                            String[] newValues = new String[variablennamenZeilen.length];
                            short[] newSizes = new short[variablennamenZeilen.length];
                            byte[] newKinds = new byte[variablennamenZeilen.length];
                            int[] newIds = new int[variablennamenZeilen.length];
                            int k = constants[1];
                            while (!intAtLeast(k, variablennamenZeilen.length)) {
                                // Each row is trimmed and split on a field separator. Fields 0 and
                                // 1 are kept as strings, field 2 must parse as a short and field 3
                                // as a byte. A row with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException. For example, fields n, v, 12, 3
                                // in row 0 give name n, value v, size 12, kind 3 and ID 0.
                                String row = variablennamenZeilen[k].trim();
                                byte[] fieldSeparator = new byte[constants[4]];
                                fieldSeparator[constants[1]] = (byte)constants[1];
                                fieldSeparator[constants[2]] = (byte)constants[91];
                                String[] teile = Utils.splitString(row, StringDecoder.pairsToString(fieldSeparator));
                                newNames[k] = teile[constants[1]];
                                newValues[k] = teile[constants[2]];
                                newSizes[k] = Short.parseShort(teile[constants[4]]);
                                newKinds[k] = Byte.parseByte(teile[constants[5]]);
                                // The ID is the row's position in the reply, not a value sent by
                                // the server.
                                newIds[k] = k;
                                ++k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // After the swap, MainMidlet.saveData runs before
                            // Storage.deleteAllStores, and then Game.initScreens runs before the
                            // loading screen is shown. An exception in any of these calls also
                            // lands in the catch below, but the arrays have already been replaced
                            // by then.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            ItemManager.synced = constants[1] != 0;
                        }
                        catch (Exception e) {
                            // Builds the message shown when row parsing or the calls after it
                            // throw. The loop then checks synced again before another pass.
                            byte[] enc3 = new byte[constants[81]];
                            enc3[constants[1]] = (byte)constants[1];
                            enc3[constants[2]] = (byte)constants[108];
                            enc3[constants[4]] = (byte)constants[22];
                            enc3[constants[5]] = (byte)constants[141];
                            enc3[constants[7]] = (byte)constants[1];
                            enc3[constants[8]] = (byte)constants[59];
                            enc3[constants[10]] = (byte)constants[1];
                            enc3[constants[11]] = (byte)constants[28];
                            enc3[constants[0]] = (byte)constants[1];
                            enc3[constants[27]] = (byte)constants[54];
                            enc3[constants[29]] = (byte)constants[1];
                            enc3[constants[30]] = (byte)constants[6];
                            enc3[constants[32]] = (byte)constants[1];
                            enc3[constants[33]] = (byte)constants[18];
                            enc3[constants[35]] = (byte)constants[1];
                            enc3[constants[36]] = (byte)constants[126];
                            enc3[constants[38]] = (byte)constants[1];
                            enc3[constants[39]] = (byte)constants[28];
                            enc3[constants[40]] = (byte)constants[1];
                            enc3[constants[41]] = (byte)constants[126];
                            enc3[constants[42]] = (byte)constants[1];
                            enc3[constants[43]] = (byte)constants[18];
                            enc3[constants[44]] = (byte)constants[1];
                            enc3[constants[45]] = (byte)constants[9];
                            enc3[constants[46]] = (byte)constants[1];
                            enc3[constants[47]] = (byte)constants[14];
                            enc3[constants[49]] = (byte)constants[1];
                            enc3[constants[50]] = (byte)constants[28];
                            enc3[constants[51]] = (byte)constants[1];
                            enc3[constants[52]] = (byte)constants[31];
                            enc3[constants[22]] = (byte)constants[1];
                            enc3[constants[53]] = (byte)constants[34];
                            enc3[constants[28]] = (byte)constants[1];
                            enc3[constants[55]] = (byte)constants[37];
                            enc3[constants[57]] = (byte)constants[1];
                            enc3[constants[58]] = (byte)constants[14];
                            enc3[constants[60]] = (byte)constants[1];
                            enc3[constants[61]] = (byte)constants[28];
                            enc3[constants[62]] = (byte)constants[1];
                            enc3[constants[63]] = (byte)constants[31];
                            enc3[constants[64]] = (byte)constants[1];
                            enc3[constants[65]] = (byte)constants[127];
                            enc3[constants[66]] = (byte)constants[1];
                            enc3[constants[67]] = (byte)constants[133];
                            enc3[constants[25]] = (byte)constants[1];
                            enc3[constants[76]] = (byte)constants[68];
                            enc3[constants[77]] = (byte)constants[1];
                            enc3[constants[78]] = (byte)constants[127];
                            enc3[constants[79]] = (byte)constants[1];
                            enc3[constants[80]] = (byte)constants[133];
                            Game.showDialog(StringDecoder.pairsToString(enc3));
                        }
                    } else {
                        // A rejected first line is followed by one more line, which becomes the
                        // dialog text. connected is now false, so the next pass sends the greeting
                        // again.
                        Game.showDialog(reader.readLine());
                    }
                }
                catch (Exception e) {
                    // Handles failures outside the row parsing, such as a refused connection, a
                    // null line or a bad count. It prints the stack trace and shows a fixed
                    // message, and the next pass starts with its sleep.
                    e.printStackTrace();
                    byte[] failureMessage = new byte[constants[89]];
                    failureMessage[constants[1]] = (byte)constants[1];
                    failureMessage[constants[2]] = (byte)constants[20];
                    failureMessage[constants[4]] = (byte)constants[1];
                    failureMessage[constants[5]] = (byte)constants[14];
                    failureMessage[constants[7]] = (byte)constants[1];
                    failureMessage[constants[8]] = (byte)constants[75];
                    failureMessage[constants[10]] = (byte)constants[1];
                    failureMessage[constants[11]] = (byte)constants[9];
                    failureMessage[constants[0]] = (byte)constants[1];
                    failureMessage[constants[27]] = (byte)constants[12];
                    failureMessage[constants[29]] = (byte)constants[1];
                    failureMessage[constants[30]] = (byte)constants[28];
                    failureMessage[constants[32]] = (byte)constants[1];
                    failureMessage[constants[33]] = (byte)constants[83];
                    failureMessage[constants[35]] = (byte)constants[1];
                    failureMessage[constants[36]] = (byte)constants[14];
                    failureMessage[constants[38]] = (byte)constants[22];
                    failureMessage[constants[39]] = (byte)constants[88];
                    failureMessage[constants[40]] = (byte)constants[1];
                    failureMessage[constants[41]] = (byte)constants[28];
                    failureMessage[constants[42]] = (byte)constants[1];
                    failureMessage[constants[43]] = (byte)constants[74];
                    failureMessage[constants[44]] = (byte)constants[22];
                    failureMessage[constants[45]] = (byte)constants[142];
                    failureMessage[constants[46]] = (byte)constants[1];
                    failureMessage[constants[47]] = (byte)constants[83];
                    failureMessage[constants[49]] = (byte)constants[1];
                    failureMessage[constants[50]] = (byte)constants[28];
                    failureMessage[constants[51]] = (byte)constants[1];
                    failureMessage[constants[52]] = (byte)constants[9];
                    failureMessage[constants[22]] = (byte)constants[22];
                    failureMessage[constants[53]] = (byte)constants[143];
                    failureMessage[constants[28]] = (byte)constants[1];
                    failureMessage[constants[55]] = (byte)constants[59];
                    failureMessage[constants[57]] = (byte)constants[1];
                    failureMessage[constants[58]] = (byte)constants[28];
                    failureMessage[constants[60]] = (byte)constants[1];
                    failureMessage[constants[61]] = (byte)constants[83];
                    failureMessage[constants[62]] = (byte)constants[22];
                    failureMessage[constants[63]] = (byte)constants[144];
                    failureMessage[constants[64]] = (byte)constants[1];
                    failureMessage[constants[65]] = (byte)constants[59];
                    failureMessage[constants[66]] = (byte)constants[1];
                    failureMessage[constants[67]] = (byte)constants[28];
                    failureMessage[constants[25]] = (byte)constants[1];
                    failureMessage[constants[76]] = (byte)constants[31];
                    failureMessage[constants[77]] = (byte)constants[1];
                    failureMessage[constants[78]] = (byte)constants[127];
                    failureMessage[constants[79]] = (byte)constants[1];
                    failureMessage[constants[80]] = (byte)constants[133];
                    failureMessage[constants[81]] = (byte)constants[1];
                    failureMessage[constants[82]] = (byte)constants[68];
                    failureMessage[constants[84]] = (byte)constants[1];
                    failureMessage[constants[85]] = (byte)constants[127];
                    failureMessage[constants[86]] = (byte)constants[1];
                    failureMessage[constants[87]] = (byte)constants[133];
                    Game.showDialog(StringDecoder.pairsToString(failureMessage));
                }
            }
            catch (Exception exception) {
                // retry on the next pass
            }
        }
    }

    /**
     * Fills the table that every other method indexes. Each value is an integer expression built
     * from string lengths, hexadecimal XORs, shifts and sums. In Java, + and - bind before <<,
     * which binds before &, which binds before ^. For example, constants[1] = 58 & ~58 = 0, the
     * start index used throughout.
     */
    private static void initConstants() {
        // The size has to cover the highest index read anywhere in the class, constants[144].
        constants = new int[145];
        constants[0] = " ".length() << "   ".length();
        constants[1] = (0xc2 ^ 0xab ^ (0xb8 ^ 0xa5) << (" ".length() << " ".length())) << " ".length()
                & (((0x8f ^ 0x9e) << "   ".length() ^ 79 + 146 - 160 + 84) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (0xd ^ 6) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x87 ^ 0x94) << " ".length() ^ (0x18 ^ 0x51);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x76 ^ 0x3b) << " ".length() ^ 52 + 39 - -36 + 32;
        constants[9] = (0x8e ^ 0xb9) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 34 + 40 - -29 + 46 ^ (0xda ^ 0x93) << " ".length();
        constants[12] = 0x6d ^ 0xa;
        constants[13] = (0x4d ^ 0x58) << (" ".length() << " ".length());
        constants[14] = (25 + 92 - -42 + 32 ^ (0xde ^ 0x87) << " ".length()) << "   ".length();
        constants[15] = -(0x37 ^ 0x21);
        constants[16] = (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length())) ^ (0x9b ^ 0x86);
        constants[17] = -(24 + 25 - -69 + 57 ^ (0x28 ^ 0x79) << " ".length());
        constants[18] = (0xb5 ^ 0x94) & ~(0x44 ^ 0x65) ^ (0x2d ^ 0x4c);
        constants[19] = 0xe2 ^ 0xad;
        constants[20] = 0xee ^ 0xa5;
        constants[21] = (" ".length() << (0x7a ^ 0x7f) ^ (0x55 ^ 0x7c)) << "   ".length();
        constants[22] = ((0x22 ^ 5) << " ".length() ^ (0x19 ^ 0x58)) << " ".length();
        constants[23] = -((0xd6 ^ 0x89) << " ".length() ^ 4 + 61 - -63 + 39);
        constants[24] = (0x96 ^ 0x99) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 16 - 22 + 83;
        constants[25] = (0x93 ^ 0xa2 ^ (0xdf ^ 0xc2) << " ".length()) << (" ".length() << " ".length());
        constants[26] = (0xa7 ^ 0xb6) << (" ".length() << " ".length());
        constants[27] = 0x6f ^ 0x66;
        constants[28] = " ".length() << (0x7c ^ 0x79);
        constants[29] = (0xc3 ^ 0xc6) << " ".length();
        constants[30] = (0x2e ^ 0x61) << " ".length() ^ 148 + 24 - 48 + 25;
        constants[31] = 0x51 ^ 0x22;
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = (0x20 ^ 0x33) << "   ".length() ^ 89 + 17 - 75 + 118;
        constants[34] = -(0x7c ^ 0x63);
        constants[35] = (0x57 ^ 0x50) << " ".length();
        constants[36] = 0x30 ^ 0x3f;
        constants[37] = 0x3d ^ 0x5e;
        constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[39] = 0x2d ^ 0x3c;
        constants[40] = (0xb4 ^ 0xbd) << " ".length();
        constants[41] = 0x87 ^ 0x94;
        constants[42] = (0xb4 ^ 0xb1) << (" ".length() << " ".length());
        constants[43] = (0x3a ^ 0x31) << " ".length() ^ "   ".length();
        constants[44] = (0x4c ^ 0x13 ^ (0x83 ^ 0x96) << (" ".length() << " ".length())) << " ".length();
        constants[45] = 160 + 119 - 182 + 78 ^ (0xa7 ^ 0xb0) << "   ".length();
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 0x8b ^ 0x84 ^ (0x5e ^ 0x55) << " ".length();
        constants[48] = -(0x6a ^ 0x23);
        constants[49] = (0x90 ^ 0x9d) << " ".length();
        constants[50] = 0x11 ^ 0xa;
        constants[51] = (0x94 ^ 0x93) << (" ".length() << " ".length());
        constants[52] = 0x39 ^ 0x24;
        constants[53] = 27 + 65 - -7 + 50 ^ (0x73 ^ 0x36) << " ".length();
        constants[54] = (0x2a ^ 0x31) << (" ".length() << " ".length());
        constants[55] = 40 + 73 - -43 + 27 ^ (0x88 ^ 0xc3) << " ".length();
        constants[56] = -(0x2b ^ 0x46 ^ (0x5c ^ 0x7b) << " ".length());
        constants[57] = ((0xa3 ^ 0x88) << " ".length() ^ (0x55 ^ 0x12)) << " ".length();
        constants[58] = 0x45 ^ 0x66;
        constants[59] = 0x3f ^ 0x56;
        constants[60] = ((0x2f ^ 0x3e) << "   ".length() ^ 34 + 5 - -26 + 64) << (" ".length() << " ".length());
        constants[61] = 0x25 ^ 0x6e ^ (0xa6 ^ 0x91) << " ".length();
        constants[62] = (0x12 ^ 1) << " ".length();
        constants[63] = (0x50 ^ 0x4f) << (" ".length() << " ".length()) ^ (0x9f ^ 0xc4);
        constants[64] = (0xc3 ^ 0xc6) << "   ".length();
        constants[65] = (0x62 ^ 0x6b) << " ".length() ^ (0xf8 ^ 0xc3);
        constants[66] = (0x58 ^ 0x3f ^ (0x14 ^ 0x2d) << " ".length()) << " ".length();
        constants[67] = 0xb1 ^ 0x9a;
        constants[68] = (0x41 ^ 0x56 ^ (0x8d ^ 0x86) << (" ".length() << " ".length())) << " ".length();
        constants[69] = (0x45 ^ 0x62) << " ".length();
        constants[70] = -(0x30 ^ 0x21);
        constants[71] = -(0x53 ^ 3);
        constants[72] = -(0xe6 ^ 0xc6);
        constants[73] = -(0x15 ^ 0x56);
        constants[74] = 0x44 ^ 0x35 ^ (0xb7 ^ 0xba) << " ".length();
        constants[75] = -((0x2a ^ 0x35) << " ".length() ^ (0xe ^ 0x17) << " ".length());
        constants[76] = 0x18 ^ 0x35;
        constants[77] = ((0x63 ^ 0x46) << (" ".length() << " ".length()) ^ 84 + 27 - 40 + 60) << " ".length();
        constants[78] = (0x21 ^ 0x3a) << " ".length() ^ (0x18 ^ 1);
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = (0xb5 ^ 0x90) << " ".length() ^ (0x3c ^ 0x47);
        constants[81] = ((0xa5 ^ 0x8c) << (" ".length() << " ".length()) ^ 47 + 158 - 97 + 81) << " ".length();
        constants[82] = 0xb3 ^ 0x80;
        constants[83] = ((0x4c ^ 0x5b) << "   ".length() ^ 163 + 74 - 78 + 6) << (" ".length() << " ".length());
        constants[84] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x53 ^ 0x6e))
                << (" ".length() << " ".length());
        constants[85] = 0x9c ^ 0xa9;
        constants[86] = ((0x39 ^ 0x32) << "   ".length() ^ (0x42 ^ 1)) << " ".length();
        constants[87] = (0x25 ^ 0x2a) << (" ".length() << " ".length()) ^ (0x91 ^ 0x9a);
        constants[88] = -(0x8b ^ 0xb6);
        constants[89] = ((0x11 ^ 0x32) << " ".length() ^ (0xf6 ^ 0xb7)) << "   ".length();
        constants[90] = 0x4b ^ 0x1e ^ (0x9f ^ 0x84) << (" ".length() << " ".length());
        constants[91] = (6 ^ 0x1b) << " ".length();
        constants[92] = 0xf ^ 0x34;
        constants[93] = (0x96 ^ 0x99) << (" ".length() << " ".length());
        constants[94] = " ".length() << (0x8c ^ 0x8b) ^ 140 + 18 - 46 + 77;
        constants[95] = -(0x5e ^ 0x69);
        constants[96] = (3 ^ 0x1c) << " ".length();
        constants[97] = 0x69 ^ 0x56;
        constants[98] = " ".length() << ("   ".length() << " ".length());
        constants[99] = 0x46 ^ 7;
        constants[100] = (0x54 ^ 0x75) << " ".length();
        constants[101] = 0x1e ^ 0x5d;
        constants[102] = 0x75 ^ 0x30;
        constants[103] = -(0xb0 ^ 0xa3);
        constants[104] = (0x55 ^ 0x76) << " ".length();
        constants[105] = 0x62 ^ 0x25;
        constants[106] = 6 ^ 0x4f;
        constants[107] = ((0x21 ^ 0x38) << " ".length() ^ (0x14 ^ 3)) << " ".length();
        constants[108] = (26 + 92 - 114 + 177 ^ (0xd ^ 0x5e) << " ".length()) << (" ".length() << " ".length());
        constants[109] = 0xfc ^ 0xb1;
        constants[110] = ((0xa7 ^ 0xa0) << " ".length() ^ (0x5b ^ 0x50)) << (" ".length() << (" ".length() << " ".length()));
        constants[111] = 83 + 170 - 91 + 91 ^ (0x8a ^ 0xa1) << (" ".length() << " ".length());
        constants[112] = ((0x7d ^ 0x56) << (" ".length() << " ".length()) ^ 117 + 72 - 116 + 60) << " ".length();
        constants[113] = 0xe5 ^ 0xb6;
        constants[114] = 0xd8 ^ 0x8d;
        constants[115] = (2 ^ 0x29) << " ".length();
        constants[116] = 0x49 ^ 0xe ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[117] = (0xa3 ^ 0xaa) << " ".length() ^ (0x6e ^ 0x25);
        constants[118] = (0x64 ^ 0x49) << " ".length();
        constants[119] = 0xef ^ 0xb4;
        constants[120] = ((0xbf ^ 0xa0) << (" ".length() << " ".length()) ^ (0xce ^ 0xa5)) << (" ".length() << " ".length());
        constants[121] = 0x2a ^ 0x5f ^ (0xb9 ^ 0xbc) << "   ".length();
        constants[122] = (0x79 ^ 0x56) << " ".length();
        constants[123] = 0xf2 ^ 0xad;
        constants[124] = "   ".length() << (0x8c ^ 0x89);
        constants[125] = ((0x68 ^ 0x7d) << (" ".length() << " ".length()) ^ (0x42 ^ 0x27)) << " ".length();
        constants[126] = (0x80 ^ 0x99) << (" ".length() << " ".length());
        constants[127] = (0x6e ^ 0x1d) << " ".length() ^ 35 + 96 - 112 + 112;
        constants[128] = (81 + 34 - 88 + 130 ^ (0xc3 ^ 0x94) << " ".length()) << " ".length();
        constants[129] = (0x66 ^ 0x53) << " ".length();
        constants[130] = -(0x74 ^ 0x2d ^ (0xac ^ 0xb7) << (" ".length() << " ".length()));
        constants[131] = (0x3f ^ 0x7a ^ (0x3f ^ 0x1e) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[132] = 0x24 ^ 0x55;
        constants[133] = ((0x78 ^ 0x71) << " ".length() ^ (0x5b ^ 0x70)) << " ".length();
        constants[134] = 0xec ^ 0x99;
        constants[135] = (0x7a ^ 0x75) << "   ".length();
        constants[136] = -((0x79 ^ 0x20) << " ".length() ^ 154 + 101 - 243 + 163);
        constants[137] = -((0x41 ^ 0x5c) << (" ".length() << " ".length()) ^ (0x5a ^ 0x6b));
        // Evaluates to 5000, the size limit of the add branch's TextField.
        constants[138] = 580 + 79 - 268 + 234 << "   ".length();
        // -1, the value indexOf returns when no separator follows; loadItems compares against it
        // to end its split loop.
        constants[139] = -" ".length();
        // Because + and - bind before <<, the whole sum is shifted: (323 << 2) + 1901 - 501 + 641
        // = 3333, and 3333 << 1 = 6666, which syncLoop uses as the port.
        constants[140] = (153 + 3 - -107 + 60 << (" ".length() << " ".length())) + (149 + 399 - -547 + 806)
                - (491 + 58 - 59 + 11) + (110 + 628 - 437 + 340) << " ".length();
        constants[141] = -(0x25 ^ 0xc);
        constants[142] = -(0x2c ^ 0x19 ^ (0xde ^ 0xc3) << (" ".length() << " ".length()));
        constants[143] = -(0x9e ^ 0x93 ^ (0x7b ^ 0x6a) << " ".length());
        constants[144] = -(0xad ^ 0x88);
    }

    /**
     * loadItems uses it to compare indexOf results with -1.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    /**
     * Loops here are written as while (!intAtLeast(i, n)), which runs while i < n. When n is 0 or
     * less, the body does not run.
     */
    private static boolean intAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Reference comparison; the delete check negates it, which gives the same result as same.
     */
    private static boolean notSame(Object left, Object right) {
        return left != right;
    }

    /**
     * Identity, not equals, so commandAction matches only the exact Command objects created in the
     * constructor.
     */
    private static boolean same(Object left, Object right) {
        return left == right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * getInstance uses it to create an instance only when none exists.
     */
    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Takes an int, so boolean results arrive as 1 or 0 through the ? 1 : 0 expressions.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Paired with ? 1 : 0, so isZero(flag ? 1 : 0) is true exactly when flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * showScreen uses it to choose the empty-state Form for a size of 0, and saveRecord uses it to
     * detect a store with no records.
     */
    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    /**
     * The send branch builds the joined string only when the size is above 0, and saves an empty
     * string otherwise.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Drops every static reference, including the table, and resets the three flags. Afterwards
     * getInstance or the constructor would read a null table, so cinitclone has to run again
     * before the class is used.
     */
    public static void clears() {
        items = null;
        instance = null;
        ItemManager.synced = false;
        ItemManager.connected = false;
        remoteItems = null;
        ItemManager.helloSent = false;
        constants = null;
    }

}
