/*
 * Keeps a user-editable list of text items and a background server sync. The list is loaded from a
 * record store when an instance is built and shown either as a list screen or as an empty-state
 * form. The screen's commands add, delete and save entries; saving writes every item, each
 * followed by a separator, into record 1 of that store. The static sync loop polls a host, then
 * publishes the item data it receives to MainMidlet and MainCanvas. Every label, title, store
 * name, charset name and host is rebuilt at run time from the static codes table, so cinitclone
 * must fill that table before any other member runs.
 */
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
 * Acts as both the builder of the item screens and their CommandListener, so one instance owns the
 * commands and widgets that commandAction compares against by reference.
 */
public final class ItemListManager implements CommandListener {

    /**
     * Saves items and returns to the main menu; it is attached to both the list screen and the
     * empty-state form.
     */
    private Command saveCommand;
    /**
     * Opens addForm so a new entry can be typed; it is attached to both the list screen and the
     * empty-state form.
     */
    private Command newItemCommand;
    /**
     * Removes the selected row; it is added only to itemList, so itemList is set whenever this
     * command fires.
     */
    private Command deleteCommand;
    /**
     * Confirms addForm: a non-empty input is appended to items and the screen is rebuilt.
     */
    private Command okCommand;
    /**
     * Leaves addForm without adding anything by rebuilding the item screen.
     */
    private Command backCommand;
    /**
     * Built anew on every showScreen call with items present, so its rows always mirror items at
     * that moment.
     */
    private List itemList;
    private Form addForm;
    /**
     * Shown by showScreen instead of itemList when items is empty.
     */
    private Form emptyForm;
    /**
     * Created with each addForm; okCommand reads its text, so it holds the latest entry typed.
     */
    private TextField inputField;
    /**
     * Loaded once per showScreen call; if loading fails it keeps its previous value, which may be
     * null, and rows are appended with whatever it holds.
     */
    private Image icon;
    /**
     * Static, so every instance shares one list; loadItems fills it from the store, commandAction
     * edits it, and containsItem searches it.
     */
    private static Vector items;
    /**
     * Filled by cinitclone and recreated lazily by getInstance after clears has set it to null.
     */
    public static ItemListManager instance;
    /**
     * Keeps sync looping; it is set false only after a reply has been fully parsed and published,
     * so failed passes keep polling.
     */
    public static boolean running;
    /**
     * Set from each reply's first line; while it is true sync does not send Session.request again
     * on the next pass.
     */
    public static boolean accepted;
    /**
     * Receives trimmed entries from each accepted reply; sync only appends to it and clears sets
     * it to null.
     */
    public static ItemVector serverItems;
    /**
     * Becomes true once Session.request has been written; until then each sync pass calls
     * MainCanvas.updateStatus first.
     */
    public static boolean requestSent;

    /**
     * Table of every index, length and byte value used to assemble texts; filled by initConstants
     * and set to null by clears.
     */
    private static int[] codes;

    static {
        // Runs once when the class is loaded, before any static method or constructor can use
        // codes.
        Static.regClass(101);
        // Done in the static block so that codes, items and instance are all ready on first access
        // to the class.
        cinitclone();
    }

    /**
     * Sets up all static state in an order that matters, and can be called again after clears to
     * rebuild it.
     */
    public static void cinitclone() {
        // Must come first: the constructor and loadItems read codes for every array size, index
        // and value.
        initConstants();
        // Created before the instance because the constructor's loadItems appends stored entries
        // into this Vector; a null Vector would throw there.
        items = new Vector();
        // Constructing here loads the stored items once and builds the five commands.
        instance = new ItemListManager();
        // Starts an empty collection for sync to append server entries to.
        serverItems = new ItemVector();
    }

    /**
     * Returns the shared instance, building one if clears or outside code left it null; the new
     * instance reloads items from the store into the same static list.
     */
    public static ItemListManager getInstance() {
        if (instance == null) {
            instance = new ItemListManager();
        }
        return instance;
    }

    /**
     * Loads stored items into the static list, then builds the five commands with labels assembled
     * from codes byte pairs, each passed to Command with a type and priority also read from the
     * table.
     */
    public ItemListManager() {
        // Appends to the static items, so constructing a second instance would add the stored
        // entries again after the ones already present.
        loadItems();
        // Each label array is sized and filled purely from codes entries, then turned into a
        // String by CharCodec.packBytesAsChars.
        byte[] byArray = new byte[codes[0]];
        byArray[codes[1]] = (byte) codes[1];
        byArray[codes[2]] = (byte) codes[3];
        byArray[codes[4]] = (byte) codes[1];
        byArray[codes[5]] = (byte) codes[6];
        byArray[codes[7]] = (byte) codes[1];
        byArray[codes[8]] = (byte) codes[9];
        byArray[codes[10]] = (byte) codes[1];
        byArray[codes[11]] = (byte) codes[12];
        // Priority here is codes[2], which is 1; the delete command below uses codes[4], which is
        // 2.
        this.saveCommand = new Command(CharCodec.packBytesAsChars(byArray), codes[11], codes[2]);
        byte[] byArray2 = new byte[codes[0]];
        byArray2[codes[1]] = (byte) codes[1];
        byArray2[codes[2]] = (byte) codes[13];
        byArray2[codes[4]] = (byte) codes[1];
        byArray2[codes[5]] = (byte) codes[14];
        byArray2[codes[7]] = (byte) codes[1];
        byArray2[codes[8]] = (byte) codes[15];
        byArray2[codes[10]] = (byte) codes[1];
        byArray2[codes[11]] = (byte) codes[16];
        // Same type as deleteCommand; together they appear as regular commands on the list screen.
        this.newItemCommand = new Command(CharCodec.packBytesAsChars(byArray2), codes[2], codes[2]);
        byte[] byArray3 = new byte[codes[10]];
        byArray3[codes[1]] = (byte) codes[1];
        byArray3[codes[2]] = (byte) codes[3];
        byArray3[codes[4]] = (byte) codes[1];
        byArray3[codes[5]] = (byte) codes[17];
        byArray3[codes[7]] = (byte) codes[1];
        byArray3[codes[8]] = (byte) codes[18];
        // Its priority, codes[4] = 1 << 1 = 2, is lower in precedence than the priority 1 used by
        // the other commands in the same type.
        this.deleteCommand = new Command(CharCodec.packBytesAsChars(byArray3), codes[2], codes[4]);
        byte[] byArray4 = new byte[codes[7]];
        byArray4[codes[1]] = (byte) codes[1];
        byArray4[codes[2]] = (byte) codes[19];
        byArray4[codes[4]] = (byte) codes[1];
        byArray4[codes[5]] = (byte) codes[20];
        // Paired with backCommand on addForm only.
        this.okCommand = new Command(CharCodec.packBytesAsChars(byArray4), codes[7], codes[2]);
        byte[] byArray5 = new byte[codes[10]];
        byArray5[codes[1]] = (byte) codes[1];
        byArray5[codes[2]] = (byte) codes[21];
        byArray5[codes[4]] = (byte) codes[22];
        byArray5[codes[5]] = (byte) codes[23];
        byArray5[codes[7]] = (byte) codes[1];
        byArray5[codes[8]] = (byte) codes[24];
        // Uses the same type and priority entries as saveCommand.
        this.backCommand = new Command(CharCodec.packBytesAsChars(byArray5), codes[11], codes[2]);
    }

    /**
     * Picks between two screens by the size of items and makes the chosen one current on the
     * MIDlet's Display. Both branches build the same title from identical codes entries, so the
     * list screen and the empty-state form share one title.
     */
    public final void showScreen() {
        // An empty list would show no rows, so that case falls through to the form with an
        // explanatory text instead.
        if (items.size() > 0) {
            try {
                // Resource name for the row icon, assembled from codes and passed to
                // Image.createImage, which looks it up among the application's resources.
                byte[] iconName = new byte[codes[42]];
                iconName[codes[1]] = (byte) codes[1];
                iconName[codes[2]] = (byte) codes[77];
                iconName[codes[4]] = (byte) codes[1];
                iconName[codes[5]] = (byte) codes[127];
                iconName[codes[7]] = (byte) codes[1];
                iconName[codes[8]] = (byte) codes[79];
                iconName[codes[10]] = (byte) codes[1];
                iconName[codes[11]] = (byte) codes[77];
                iconName[codes[0]] = (byte) codes[1];
                iconName[codes[27]] = (byte) codes[128];
                iconName[codes[29]] = (byte) codes[1];
                iconName[codes[30]] = (byte) codes[68];
                iconName[codes[32]] = (byte) codes[1];
                iconName[codes[33]] = (byte) codes[76];
                iconName[codes[35]] = (byte) codes[1];
                iconName[codes[36]] = (byte) codes[129];
                iconName[codes[38]] = (byte) codes[1];
                iconName[codes[39]] = (byte) codes[9];
                iconName[codes[40]] = (byte) codes[1];
                iconName[codes[41]] = (byte) codes[12];
                // A missing or unreadable resource throws here and is swallowed, leaving icon
                // unchanged.
                this.icon = Image.createImage(CharCodec.packBytesAsChars(iconName));
            } catch (Exception exception) {
                // the list is still shown when the icon cannot be loaded
            }
            // Title text; this array is filled entry for entry like the one in the empty branch
            // below.
            byte[] byArray = new byte[codes[25]];
            byArray[codes[1]] = (byte) codes[1];
            byArray[codes[2]] = (byte) codes[26];
            byArray[codes[4]] = (byte) codes[1];
            byArray[codes[5]] = (byte) codes[18];
            byArray[codes[7]] = (byte) codes[1];
            byArray[codes[8]] = (byte) codes[9];
            byArray[codes[10]] = (byte) codes[1];
            byArray[codes[11]] = (byte) codes[14];
            byArray[codes[0]] = (byte) codes[1];
            byArray[codes[27]] = (byte) codes[28];
            byArray[codes[29]] = (byte) codes[1];
            byArray[codes[30]] = (byte) codes[31];
            byArray[codes[32]] = (byte) codes[1];
            byArray[codes[33]] = (byte) codes[34];
            byArray[codes[35]] = (byte) codes[1];
            byArray[codes[36]] = (byte) codes[37];
            byArray[codes[38]] = (byte) codes[1];
            byArray[codes[39]] = (byte) codes[14];
            byArray[codes[40]] = (byte) codes[1];
            byArray[codes[41]] = (byte) codes[28];
            byArray[codes[42]] = (byte) codes[1];
            byArray[codes[43]] = (byte) codes[44];
            byArray[codes[45]] = (byte) codes[22];
            byArray[codes[46]] = (byte) codes[47];
            byArray[codes[48]] = (byte) codes[1];
            byArray[codes[49]] = (byte) codes[37];
            byArray[codes[50]] = (byte) codes[1];
            byArray[codes[51]] = (byte) codes[28];
            byArray[codes[52]] = (byte) codes[1];
            byArray[codes[53]] = (byte) codes[9];
            byArray[codes[22]] = (byte) codes[1];
            byArray[codes[54]] = (byte) codes[14];
            byArray[codes[28]] = (byte) codes[1];
            byArray[codes[55]] = (byte) codes[17];
            byArray[codes[56]] = (byte) codes[1];
            byArray[codes[57]] = (byte) codes[16];
            // A new List is made on each call, so any earlier selection is lost when the screen is
            // rebuilt after add or back.
            this.itemList = new List(CharCodec.packBytesAsChars(byArray), codes[5]);
            // Walks items in order, so row i of the List shows items.elementAt(i) at this moment;
            // deleteCommand relies on that text match.
            int index = codes[1];
            while (index < items.size()) {
                String item = (String) items.elementAt(index);
                // Every row gets the same icon, which may be null if the resource failed to load.
                this.itemList.append(item, this.icon);
                index=index+ (byte) codes[2];
            }

            // Save, new and delete commands are attached; delete exists only here because the
            // empty form has nothing to remove.
            this.itemList.addCommand(this.saveCommand);
            this.itemList.addCommand(this.newItemCommand);
            this.itemList.addCommand(this.deleteCommand);
            // The instance itself handles every command from this screen.
            this.itemList.setCommandListener(this);
            // Display is obtained through MainMidlet.instance, so that MIDlet must exist before
            // showScreen is called.
            Display.getDisplay(MainMidlet.instance).setCurrent(this.itemList);
            return;
        }
        // Empty case: same title as the list screen, built again from the same codes entries.
        byte[] byArray = new byte[codes[25]];
        byArray[codes[1]] = (byte) codes[1];
        byArray[codes[2]] = (byte) codes[26];
        byArray[codes[4]] = (byte) codes[1];
        byArray[codes[5]] = (byte) codes[18];
        byArray[codes[7]] = (byte) codes[1];
        byArray[codes[8]] = (byte) codes[9];
        byArray[codes[10]] = (byte) codes[1];
        byArray[codes[11]] = (byte) codes[14];
        byArray[codes[0]] = (byte) codes[1];
        byArray[codes[27]] = (byte) codes[28];
        byArray[codes[29]] = (byte) codes[1];
        byArray[codes[30]] = (byte) codes[31];
        byArray[codes[32]] = (byte) codes[1];
        byArray[codes[33]] = (byte) codes[34];
        byArray[codes[35]] = (byte) codes[1];
        byArray[codes[36]] = (byte) codes[37];
        byArray[codes[38]] = (byte) codes[1];
        byArray[codes[39]] = (byte) codes[14];
        byArray[codes[40]] = (byte) codes[1];
        byArray[codes[41]] = (byte) codes[28];
        byArray[codes[42]] = (byte) codes[1];
        byArray[codes[43]] = (byte) codes[44];
        byArray[codes[45]] = (byte) codes[22];
        byArray[codes[46]] = (byte) codes[47];
        byArray[codes[48]] = (byte) codes[1];
        byArray[codes[49]] = (byte) codes[37];
        byArray[codes[50]] = (byte) codes[1];
        byArray[codes[51]] = (byte) codes[28];
        byArray[codes[52]] = (byte) codes[1];
        byArray[codes[53]] = (byte) codes[9];
        byArray[codes[22]] = (byte) codes[1];
        byArray[codes[54]] = (byte) codes[14];
        byArray[codes[28]] = (byte) codes[1];
        byArray[codes[55]] = (byte) codes[17];
        byArray[codes[56]] = (byte) codes[1];
        byArray[codes[57]] = (byte) codes[16];
        // emptyForm is replaced on each empty-state call, like itemList in the other branch.
        this.emptyForm = new Form(CharCodec.packBytesAsChars(byArray));
        Form form = this.emptyForm;
        // Body text of the empty-state form, assembled from codes and appended as a single string
        // item.
        byte[] byArray2 = new byte[codes[58]];
        byArray2[codes[1]] = (byte) codes[1];
        byArray2[codes[2]] = (byte) codes[59];
        byArray2[codes[4]] = (byte) codes[1];
        byArray2[codes[5]] = (byte) codes[14];
        byArray2[codes[7]] = (byte) codes[22];
        byArray2[codes[8]] = (byte) codes[60];
        byArray2[codes[10]] = (byte) codes[1];
        byArray2[codes[11]] = (byte) codes[9];
        byArray2[codes[0]] = (byte) codes[1];
        byArray2[codes[27]] = (byte) codes[12];
        byArray2[codes[29]] = (byte) codes[1];
        byArray2[codes[30]] = (byte) codes[28];
        byArray2[codes[32]] = (byte) codes[1];
        byArray2[codes[33]] = (byte) codes[9];
        byArray2[codes[35]] = (byte) codes[1];
        byArray2[codes[36]] = (byte) codes[12];
        byArray2[codes[38]] = (byte) codes[2];
        byArray2[codes[39]] = (byte) codes[61];
        byArray2[codes[40]] = (byte) codes[22];
        byArray2[codes[41]] = (byte) codes[62];
        byArray2[codes[42]] = (byte) codes[1];
        byArray2[codes[43]] = (byte) codes[63];
        byArray2[codes[45]] = (byte) codes[1];
        byArray2[codes[46]] = (byte) codes[28];
        byArray2[codes[48]] = (byte) codes[1];
        byArray2[codes[49]] = (byte) codes[9];
        byArray2[codes[50]] = (byte) codes[1];
        byArray2[codes[51]] = (byte) codes[64];
        byArray2[codes[52]] = (byte) codes[1];
        byArray2[codes[53]] = (byte) codes[24];
        byArray2[codes[22]] = (byte) codes[1];
        byArray2[codes[54]] = (byte) codes[28];
        byArray2[codes[28]] = (byte) codes[1];
        byArray2[codes[55]] = (byte) codes[37];
        byArray2[codes[56]] = (byte) codes[1];
        byArray2[codes[57]] = (byte) codes[17];
        byArray2[codes[25]] = (byte) codes[1];
        byArray2[codes[65]] = (byte) codes[28];
        byArray2[codes[66]] = (byte) codes[1];
        byArray2[codes[67]] = (byte) codes[68];
        byArray2[codes[69]] = (byte) codes[1];
        byArray2[codes[70]] = (byte) codes[14];
        byArray2[codes[71]] = (byte) codes[22];
        byArray2[codes[72]] = (byte) codes[73];
        byArray2[codes[74]] = (byte) codes[1];
        byArray2[codes[75]] = (byte) codes[28];
        byArray2[codes[76]] = (byte) codes[1];
        byArray2[codes[77]] = (byte) codes[68];
        byArray2[codes[78]] = (byte) codes[22];
        byArray2[codes[79]] = (byte) codes[80];
        byArray2[codes[81]] = (byte) codes[1];
        byArray2[codes[82]] = (byte) codes[28];
        byArray2[codes[83]] = (byte) codes[1];
        byArray2[codes[84]] = (byte) codes[68];
        byArray2[codes[85]] = (byte) codes[1];
        byArray2[codes[86]] = (byte) codes[14];
        byArray2[codes[87]] = (byte) codes[1];
        byArray2[codes[88]] = (byte) codes[89];
        byArray2[codes[90]] = (byte) codes[1];
        byArray2[codes[91]] = (byte) codes[28];
        byArray2[codes[92]] = (byte) codes[1];
        byArray2[codes[93]] = (byte) codes[74];
        byArray2[codes[94]] = (byte) codes[1];
        byArray2[codes[95]] = (byte) codes[28];
        byArray2[codes[96]] = (byte) codes[1];
        byArray2[codes[97]] = (byte) codes[16];
        byArray2[codes[98]] = (byte) codes[22];
        byArray2[codes[99]] = (byte) codes[62];
        byArray2[codes[26]] = (byte) codes[1];
        byArray2[codes[100]] = (byte) codes[63];
        byArray2[codes[101]] = (byte) codes[1];
        byArray2[codes[102]] = (byte) codes[28];
        byArray2[codes[21]] = (byte) codes[1];
        byArray2[codes[103]] = (byte) codes[9];
        byArray2[codes[104]] = (byte) codes[1];
        byArray2[codes[20]] = (byte) codes[14];
        byArray2[codes[105]] = (byte) codes[1];
        byArray2[codes[106]] = (byte) codes[17];
        byArray2[codes[59]] = (byte) codes[1];
        byArray2[codes[19]] = (byte) codes[16];
        byArray2[codes[107]] = (byte) codes[1];
        byArray2[codes[108]] = (byte) codes[28];
        byArray2[codes[109]] = (byte) codes[1];
        byArray2[codes[110]] = (byte) codes[74];
        byArray2[codes[13]] = (byte) codes[1];
        byArray2[codes[111]] = (byte) codes[28];
        byArray2[codes[112]] = (byte) codes[1];
        byArray2[codes[113]] = (byte) codes[12];
        byArray2[codes[3]] = (byte) codes[1];
        byArray2[codes[114]] = (byte) codes[63];
        byArray2[codes[115]] = (byte) codes[1];
        byArray2[codes[116]] = (byte) codes[18];
        byArray2[codes[117]] = (byte) codes[1];
        byArray2[codes[118]] = (byte) codes[6];
        byArray2[codes[119]] = (byte) codes[1];
        byArray2[codes[120]] = (byte) codes[28];
        byArray2[codes[121]] = (byte) codes[1];
        byArray2[codes[18]] = (byte) codes[122];
        byArray2[codes[123]] = (byte) codes[22];
        byArray2[codes[37]] = (byte) codes[124];
        byArray2[codes[122]] = (byte) codes[1];
        byArray2[codes[125]] = (byte) codes[37];
        byArray2[codes[126]] = (byte) codes[1];
        byArray2[codes[12]] = (byte) codes[14];
        byArray2[codes[14]] = (byte) codes[1];
        byArray2[codes[63]] = (byte) codes[76];
        // The text is appended once to a freshly created form, so it is not repeated across calls.
        form.append(CharCodec.packBytesAsChars(byArray2));
        // Only save and new are offered here; without rows there is nothing for deleteCommand to
        // act on.
        this.emptyForm.addCommand(this.saveCommand);
        this.emptyForm.addCommand(this.newItemCommand);
        this.emptyForm.setCommandListener(this);
        // Shown in place of itemList; itemList keeps whatever it held from an earlier call.
        Display.getDisplay(MainMidlet.instance).setCurrent(this.emptyForm);
    }

    /**
     * Dispatches by reference identity of the command, so only commands created in this instance's
     * constructor are recognised. The branches do not exclude each other by else, but one command
     * object matches at most one of them.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        String string;
        // Save rewrites the whole store from items: delete the store, write all entries as one
        // string into record 1, return to the main menu and log a message.
        if (command == this.saveCommand) {
            // Store name, built from the same codes entries as in saveToStore and readStore, so
            // all three refer to one record store.
            byte[] byArray = new byte[codes[32]];
            byArray[codes[1]] = (byte) codes[1];
            byArray[codes[2]] = (byte) codes[12];
            byArray[codes[4]] = (byte) codes[1];
            byArray[codes[5]] = (byte) codes[130];
            byArray[codes[7]] = (byte) codes[1];
            byArray[codes[8]] = (byte) codes[105];
            byArray[codes[10]] = (byte) codes[1];
            byArray[codes[11]] = (byte) codes[63];
            byArray[codes[0]] = (byte) codes[1];
            byArray[codes[27]] = (byte) codes[31];
            byArray[codes[29]] = (byte) codes[1];
            byArray[codes[30]] = (byte) codes[68];
            // Deleting first makes saveToStore reopen an empty store, so its record-count check
            // adds the record that setRecord then overwrites; a missing store is ignored by
            // deleteStore.
            ItemListManager.deleteStore(CharCodec.packBytesAsChars(byArray));
            // With items present each entry is written followed by the separator; an empty list
            // saves an empty string instead.
            if (items.size() > 0) {
                // Collects the serialized list; for entries A and B with separator s it ends as A
                // s B s, with a trailing separator.
                StringBuffer stringBuffer = new StringBuffer();
                int index = codes[1];
                while (index < items.size()) {
                    String item = (String) items.elementAt(index);
                    // The separator below is built from the same entries as the one loadItems
                    // splits on, so saved text is read back into the same entries.
                    StringBuilder stringBuilder = new StringBuilder(String.valueOf(item));
                    byte[] byArray2 = new byte[codes[4]];
                    byArray2[codes[1]] = (byte) codes[1];
                    byArray2[codes[2]] = (byte) codes[75];
                    stringBuffer.append(String.valueOf(stringBuilder.append(CharCodec.packBytesAsChars(byArray2))));
                    index=index+ (byte) codes[2];
                }
                // The first argument is not used by saveToStore; the text always goes into record
                // 1.
                ItemListManager.saveToStore(codes[2], stringBuffer.toString());
            } else {
                // An empty string still creates the record, so later reads succeed rather than
                // returning the fallback.
                ItemListManager.saveToStore(codes[2], "");
            }
            // Returns to the main menu before the log call; MainMenu.instance must be set for this
            // to show anything.
            Display.getDisplay(MainMidlet.instance).setCurrent(MainMenu.instance);
            // Message text for Util.log, assembled like the other strings from codes entries.
            byte[] byArray3 = new byte[codes[25]];
            byArray3[codes[1]] = (byte) codes[2];
            byArray3[codes[2]] = (byte) codes[38];
            byArray3[codes[4]] = (byte) codes[1];
            byArray3[codes[5]] = (byte) codes[131];
            byArray3[codes[7]] = (byte) codes[1];
            byArray3[codes[8]] = (byte) codes[28];
            byArray3[codes[10]] = (byte) codes[1];
            byArray3[codes[11]] = (byte) codes[44];
            byArray3[codes[0]] = (byte) codes[2];
            byArray3[codes[27]] = (byte) codes[61];
            byArray3[codes[29]] = (byte) codes[1];
            byArray3[codes[30]] = (byte) codes[132];
            byArray3[codes[32]] = (byte) codes[1];
            byArray3[codes[33]] = (byte) codes[28];
            byArray3[codes[35]] = (byte) codes[1];
            byArray3[codes[36]] = (byte) codes[68];
            byArray3[codes[38]] = (byte) codes[1];
            byArray3[codes[39]] = (byte) codes[14];
            byArray3[codes[40]] = (byte) codes[1];
            byArray3[codes[41]] = (byte) codes[64];
            byArray3[codes[42]] = (byte) codes[1];
            byArray3[codes[43]] = (byte) codes[9];
            byArray3[codes[45]] = (byte) codes[1];
            byArray3[codes[46]] = (byte) codes[14];
            byArray3[codes[48]] = (byte) codes[1];
            byArray3[codes[49]] = (byte) codes[28];
            byArray3[codes[50]] = (byte) codes[1];
            byArray3[codes[51]] = (byte) codes[37];
            byArray3[codes[52]] = (byte) codes[1];
            byArray3[codes[53]] = (byte) codes[133];
            byArray3[codes[22]] = (byte) codes[1];
            byArray3[codes[54]] = (byte) codes[9];
            byArray3[codes[28]] = (byte) codes[1];
            byArray3[codes[55]] = (byte) codes[12];
            byArray3[codes[56]] = (byte) codes[1];
            byArray3[codes[57]] = (byte) codes[55];
            Util.log(CharCodec.packBytesAsChars(byArray3));
        }
        // Builds a fresh addForm with one TextField and ok/back commands, then shows it; the
        // earlier form and field are dropped.
        if (command == this.newItemCommand) {
            byte[] byArray = new byte[codes[28]];
            byArray[codes[1]] = (byte) codes[1];
            byArray[codes[2]] = (byte) codes[13];
            byArray[codes[4]] = (byte) codes[1];
            byArray[codes[5]] = (byte) codes[14];
            byArray[codes[7]] = (byte) codes[1];
            byArray[codes[8]] = (byte) codes[15];
            byArray[codes[10]] = (byte) codes[1];
            byArray[codes[11]] = (byte) codes[16];
            byArray[codes[0]] = (byte) codes[1];
            byArray[codes[27]] = (byte) codes[28];
            byArray[codes[29]] = (byte) codes[1];
            byArray[codes[30]] = (byte) codes[128];
            byArray[codes[32]] = (byte) codes[22];
            byArray[codes[33]] = (byte) codes[134];
            byArray[codes[35]] = (byte) codes[1];
            byArray[codes[36]] = (byte) codes[28];
            byArray[codes[38]] = (byte) codes[1];
            byArray[codes[39]] = (byte) codes[44];
            byArray[codes[40]] = (byte) codes[22];
            byArray[codes[41]] = (byte) codes[47];
            byArray[codes[42]] = (byte) codes[1];
            byArray[codes[43]] = (byte) codes[37];
            byArray[codes[45]] = (byte) codes[1];
            byArray[codes[46]] = (byte) codes[28];
            byArray[codes[48]] = (byte) codes[1];
            byArray[codes[49]] = (byte) codes[9];
            byArray[codes[50]] = (byte) codes[1];
            byArray[codes[51]] = (byte) codes[14];
            byArray[codes[52]] = (byte) codes[1];
            byArray[codes[53]] = (byte) codes[17];
            byArray[codes[22]] = (byte) codes[1];
            byArray[codes[54]] = (byte) codes[16];
            // Title of the add form, assembled from codes entries.
            this.addForm = new Form(CharCodec.packBytesAsChars(byArray));
            Form form = this.addForm;
            byte[] byArray2 = new byte[codes[0]];
            byArray2[codes[1]] = (byte) codes[1];
            byArray2[codes[2]] = (byte) codes[13];
            byArray2[codes[4]] = (byte) codes[1];
            byArray2[codes[5]] = (byte) codes[15];
            byArray2[codes[7]] = (byte) codes[1];
            byArray2[codes[8]] = (byte) codes[9];
            byArray2[codes[10]] = (byte) codes[1];
            byArray2[codes[11]] = (byte) codes[90];
            // Empty initial text; maximum size is codes[135] and the constraint is codes[1], both
            // read from the table.
            this.inputField = new TextField(CharCodec.packBytesAsChars(byArray2), null, codes[135], codes[1]);
            form.append(this.inputField);
            // Only ok and back are offered on this form, so its commands never reach the save or
            // delete branches.
            this.addForm.addCommand(this.okCommand);
            this.addForm.addCommand(this.backCommand);
            this.addForm.setCommandListener(this);
            Display.getDisplay(MainMidlet.instance).setCurrent(this.addForm);
        }
        // Removes the selected row from the List widget and the first equal entry from items; the
        // change reaches the store only when save is chosen.
        if (command == this.deleteCommand) {
            // getSelectedIndex gives -1 when the list has no selection, which the check below
            // handles.
            int selectedIndex = this.itemList.getSelectedIndex();
            // Without a selection nothing is deleted and no screen change happens.
            if (selectedIndex < 0) {
                return;
            }
            // The text is read before the row is removed, since the index is no longer valid
            // afterwards.
            String selected = this.itemList.getString(selectedIndex);
            this.itemList.delete(selectedIndex);
            int index = codes[1];
            // Matching is by String.equals on the text, so with duplicate entries only the first
            // equal one in items is removed, whichever row was selected.
            while (index < items.size()) {
                boolean matches = selected.equals(items.elementAt(index));
                if (matches) {
                    // Returning right after the first removal stops the loop from skipping the
                    // element that shifted into this index.
                    items.removeElementAt(index);
                    return;
                }
                index=index+ (byte) codes[2];
            }
            return;
        }
        // Discards addForm's input and rebuilds the item screen from the current items.
        if (command == this.backCommand) {
            this.showScreen();
        }
        // Adds the typed text, if any, then rebuilds the screen so the new entry appears as the
        // last row.
        if (command == this.okCommand) {
            string = this.inputField.getString();
            // An empty field adds nothing; whitespace-only text is still added as typed, since it
            // is not trimmed.
            boolean isEmpty = string.equals("");
            if (!isEmpty) {
                items.addElement(string);
            }
            this.showScreen();
        }
    }

    /**
     * Reads record 1 and splits it on the separator into items. The fallback passed to readStore
     * and the text compared against it are built from identical codes entries, so a failed read
     * matches it and leaves items unchanged.
     */
    private static void loadItems() {
        byte[] byArray = new byte[codes[0]];
        byArray[codes[1]] = (byte) codes[1];
        byArray[codes[2]] = (byte) codes[9];
        byArray[codes[4]] = (byte) codes[1];
        byArray[codes[5]] = (byte) codes[132];
        byArray[codes[7]] = (byte) codes[1];
        byArray[codes[8]] = (byte) codes[44];
        byArray[codes[10]] = (byte) codes[1];
        byArray[codes[11]] = (byte) codes[44];
        // Any failure to open the store or read record 1 returns this fallback instead of
        // throwing.
        String string = ItemListManager.readStore(codes[2], CharCodec.packBytesAsChars(byArray));
        byte[] byArray2 = new byte[codes[0]];
        byArray2[codes[1]] = (byte) codes[1];
        byArray2[codes[2]] = (byte) codes[9];
        byArray2[codes[4]] = (byte) codes[1];
        byArray2[codes[5]] = (byte) codes[132];
        byArray2[codes[7]] = (byte) codes[1];
        byArray2[codes[8]] = (byte) codes[44];
        byArray2[codes[10]] = (byte) codes[1];
        byArray2[codes[11]] = (byte) codes[44];
        // True on a failed read, and also if the stored text happens to equal the fallback
        // exactly; in both cases nothing is loaded.
        boolean isDefault = string.equals(CharCodec.packBytesAsChars(byArray2));
        if (!isDefault) {
            // Separator built from the same codes entries as the one commandAction writes after
            // each item.
            byte[] byArray3 = new byte[codes[4]];
            byArray3[codes[1]] = (byte) codes[1];
            byArray3[codes[2]] = (byte) codes[75];
            String separator = CharCodec.packBytesAsChars(byArray3);
            Vector parts = new Vector();
            // Text saved by commandAction already ends with the separator; anything else gets one
            // appended so the last entry is also terminated.
            boolean endsWithSeparator = string.endsWith(separator);
            if (!endsWithSeparator) {
                String withSeparator = String.valueOf(new StringBuilder(String.valueOf(string)).append(separator));
                string = withSeparator;
            }
            // Each pass takes the text between start and the next separator; for A s B s it yields
            // A, then B, then indexOf returns -1 and the loop ends.
            int start = codes[1];
            int end = string.indexOf(separator);
            // codes[136] is -1, the value String.indexOf returns when no further separator exists.
            while (end != codes[136]) {
                String part = string.substring(start, end);
                parts.addElement(part);
                // Skipping the separator's full length lets separators longer than one character
                // work too.
                start = end + separator.length();
                end = string.indexOf(separator, start);
            }
            // The pieces are copied into an array and then appended to items in order, after any
            // entries already present.
            String[] stringArray = new String[parts.size()];
            parts.copyInto(stringArray);
            int index = codes[1];
            while (index < stringArray.length) {
                String item = stringArray[index];
                items.addElement(item);
                index=index+ (byte) codes[2];
            }
        }
    }

    /**
     * Removes the named store so the next open starts empty; the exception for a missing or open
     * store is swallowed.
     */
    private static void deleteStore(String string) {
        try {
            RecordStore.deleteRecordStore(string);
        } catch (Exception exception) {
            // a missing store needs no deleting
        }
    }

    // The list is always kept in the first record; the id argument is not used.
    private static void saveToStore(int recordId, String text) {
        // Opens the store by its rebuilt name, creating it when absent since codes[2] != 0 is
        // true, makes sure record 1 exists, then overwrites it with the text encoded in a named
        // charset.
        try {
            byte[] storeName = new byte[codes[32]];
            storeName[codes[1]] = (byte) codes[1];
            storeName[codes[2]] = (byte) codes[12];
            storeName[codes[4]] = (byte) codes[1];
            storeName[codes[5]] = (byte) codes[130];
            storeName[codes[7]] = (byte) codes[1];
            storeName[codes[8]] = (byte) codes[105];
            storeName[codes[10]] = (byte) codes[1];
            storeName[codes[11]] = (byte) codes[63];
            storeName[codes[0]] = (byte) codes[1];
            storeName[codes[27]] = (byte) codes[31];
            storeName[codes[29]] = (byte) codes[1];
            storeName[codes[30]] = (byte) codes[68];
            // The record store is opened on each call and not kept in a field.
            javax.microedition.rms.RecordStore recordStore = RecordStore.openRecordStore(CharCodec.packBytesAsChars(storeName), codes[2] != 0);
            // setRecord fails on an id that does not exist, so an empty store first gets
            // placeholder records.
            int numRecords = recordStore.getNumRecords();
            // After deleteStore the store has zero records, so one empty record is added and
            // becomes record 1, the id written below.
            if (numRecords <= 0) {
                byte[] empty = new byte[codes[1]];
                for (int i = codes[1]; i < codes[2] - numRecords; ++i) {
                    recordStore.addRecord(empty, codes[1], codes[1]);
                }
            }
            // Charset name, built from the same codes entries as in readStore, so text written
            // here decodes back identically.
            byte[] encoding = new byte[codes[29]];
            encoding[codes[1]] = (byte) codes[1];
            encoding[codes[2]] = (byte) codes[111];
            encoding[codes[4]] = (byte) codes[1];
            encoding[codes[5]] = (byte) codes[13];
            encoding[codes[7]] = (byte) codes[1];
            encoding[codes[8]] = (byte) codes[101];
            encoding[codes[10]] = (byte) codes[1];
            encoding[codes[11]] = (byte) codes[75];
            encoding[codes[0]] = (byte) codes[1];
            encoding[codes[27]] = (byte) codes[87];
            // String.getBytes with a charset name throws if the name is unsupported, which lands
            // in the catch below.
            byte[] bytes = text.getBytes(CharCodec.packBytesAsChars(encoding));
            // Replaces the whole of record 1 with the new bytes, whatever its old length.
            recordStore.setRecord(codes[2], bytes, codes[1], bytes.length);
        } catch (Exception exception) {
            return;
        }
    }

    // Reads the first record; the id argument is not used.
    private static String readStore(int recordId, String fallback) {
        // Opens the same store, creating it if needed, and decodes record 1 with the shared
        // charset name.
        try {
            byte[] storeName = new byte[codes[32]];
            storeName[codes[1]] = (byte) codes[1];
            storeName[codes[2]] = (byte) codes[12];
            storeName[codes[4]] = (byte) codes[1];
            storeName[codes[5]] = (byte) codes[130];
            storeName[codes[7]] = (byte) codes[1];
            storeName[codes[8]] = (byte) codes[105];
            storeName[codes[10]] = (byte) codes[1];
            storeName[codes[11]] = (byte) codes[63];
            storeName[codes[0]] = (byte) codes[1];
            storeName[codes[27]] = (byte) codes[31];
            storeName[codes[29]] = (byte) codes[1];
            storeName[codes[30]] = (byte) codes[68];
            // In a newly created store record 1 does not exist, so getRecord throws and the
            // fallback is returned.
            byte[] record = RecordStore.openRecordStore(CharCodec.packBytesAsChars(storeName), codes[2] != 0).getRecord(codes[2]);
            byte[] encoding = new byte[codes[29]];
            encoding[codes[1]] = (byte) codes[1];
            encoding[codes[2]] = (byte) codes[111];
            encoding[codes[4]] = (byte) codes[1];
            encoding[codes[5]] = (byte) codes[13];
            encoding[codes[7]] = (byte) codes[1];
            encoding[codes[8]] = (byte) codes[101];
            encoding[codes[10]] = (byte) codes[1];
            encoding[codes[11]] = (byte) codes[75];
            encoding[codes[0]] = (byte) codes[1];
            encoding[codes[27]] = (byte) codes[87];
            // A record written with zero bytes decodes to an empty string, which is returned as
            // is.
            return new String(record, CharCodec.packBytesAsChars(encoding));
        } catch (Exception exception) {
            // Every failure, from opening, reading or decoding, collapses to the caller's
            // fallback.
            return fallback;
        }
    }

    /**
     * Normalizes the query with Normalizer.normalize and tests it against items with equals;
     * entries are stored as typed, so only an entry already equal to the normalized form matches.
     */
    public static boolean containsItem(String string) {
        return items.contains(Normalizer.normalize(string));
    }

    // Polls the server until the item data has been loaded.
    public static void sync() {
        // Runs on the calling thread until running is false; callers must set running true first
        // or the loop body never executes.
        while (ItemListManager.running) {
            try {
                // Before the first request has gone out, each pass refreshes the status display
                // first.
                if (!ItemListManager.requestSent) {
                    MainCanvas.updateStatus();
                }
                // Waits 3120 ms between passes, including before the first connection attempt.
                Thread.sleep(3120L);
                // Host name, assembled from codes entries; the port comes from codes[137].
                byte[] byArray = new byte[codes[22]];
                byArray[codes[1]] = (byte) codes[1];
                byArray[codes[2]] = (byte) codes[79];
                byArray[codes[4]] = (byte) codes[1];
                byArray[codes[5]] = (byte) codes[81];
                byArray[codes[7]] = (byte) codes[1];
                byArray[codes[8]] = (byte) codes[82];
                byArray[codes[10]] = (byte) codes[1];
                byArray[codes[11]] = (byte) codes[76];
                byArray[codes[0]] = (byte) codes[1];
                byArray[codes[27]] = (byte) codes[84];
                byArray[codes[29]] = (byte) codes[1];
                byArray[codes[30]] = (byte) codes[85];
                byArray[codes[32]] = (byte) codes[1];
                byArray[codes[33]] = (byte) codes[86];
                byArray[codes[35]] = (byte) codes[1];
                byArray[codes[36]] = (byte) codes[76];
                byArray[codes[38]] = (byte) codes[1];
                byArray[codes[39]] = (byte) codes[86];
                byArray[codes[40]] = (byte) codes[1];
                byArray[codes[41]] = (byte) codes[87];
                byArray[codes[42]] = (byte) codes[1];
                byArray[codes[43]] = (byte) codes[88];
                byArray[codes[45]] = (byte) codes[1];
                byArray[codes[46]] = (byte) codes[76];
                byArray[codes[48]] = (byte) codes[1];
                byArray[codes[49]] = (byte) codes[81];
                byArray[codes[50]] = (byte) codes[1];
                byArray[codes[51]] = (byte) codes[82];
                byArray[codes[52]] = (byte) codes[1];
                byArray[codes[53]] = (byte) codes[79];
                String host = CharCodec.packBytesAsChars(byArray);
                int port = codes[137];
                // A new connection per pass, closed by try-with-resources whatever happens inside
                // the block.
                try (Socket socket = Network.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on since codes[2] != 0 is true, so println sends the request
                    // immediately.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), codes[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The request goes out only while not yet accepted; after an accepted reply
                    // that failed to parse, later passes just read the reply.
                    if (!ItemListManager.accepted) {
                        printWriter.println(Session.request);
                        ItemListManager.requestSent = true;
                    }
                    // A closed connection makes readLine return null and trim throw, which the
                    // catch below reports as a connection failure.
                    String reply = bufferedReader.readLine().trim();
                    byte[] byArray2 = new byte[codes[4]];
                    byArray2[codes[1]] = (byte) codes[1];
                    byArray2[codes[2]] = (byte) codes[79];
                    // The first line is compared with a fixed token built from codes; any other
                    // value counts as not accepted.
                    accepted = reply.equals(CharCodec.packBytesAsChars(byArray2));
                    // Accepted replies follow a fixed line order: head, a line count, that many
                    // body lines, tail, an items line and a server-items line.
                    if (ItemListManager.accepted) {
                        // Head, body and tail are read first and later added to Messages.entries
                        // as three consecutive entries.
                        String head = bufferedReader.readLine();
                        String lineCountText = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the
                        // connection-failure handler, not the parse handler below.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer stringBuffer = new StringBuffer();
                        int line = codes[1];
                        // With a count of 2 and lines X and Y, the body becomes X, separator, Y,
                        // separator; a count of 0 or less gives an empty body.
                        while (line < lineCount) {
                            String bodyLine = bufferedReader.readLine();
                            stringBuffer.append(bodyLine);
                            byte[] byArray3 = new byte[codes[4]];
                            byArray3[codes[1]] = (byte) codes[1];
                            byArray3[codes[2]] = (byte) codes[29];
                            stringBuffer.append(CharCodec.packBytesAsChars(byArray3));
                            line=line+ (byte) codes[2];
                        }
                        // Read before the three entries are stored, so a failing read here adds
                        // none of them.
                        String tail = bufferedReader.readLine();
                        // Appended in the order head, body, tail.
                        Messages.entries.addElement(head);
                        Messages.entries.addElement(stringBuffer.toString());
                        Messages.entries.addElement(tail);
                        // Items line is read before the server-items line; both must be present
                        // for the parsing below.
                        String itemsLine = bufferedReader.readLine();
                        String serverItemsLine = bufferedReader.readLine();
                        byte[] byArray4 = new byte[codes[4]];
                        byArray4[codes[1]] = (byte) codes[1];
                        byArray4[codes[2]] = (byte) codes[74];
                        String separator = CharCodec.packBytesAsChars(byArray4);
                        // Each piece is trimmed and appended to serverItems, which is never
                        // cleared here, so every accepted pass adds its pieces again.
                        String[] stringArray = Util.split(serverItemsLine, separator);
                        int index = codes[1];
                        while (index < stringArray.length) {
                            String serverItem = stringArray[index].trim();
                            // Appended even if the item parsing below fails afterwards.
                            ItemListManager.serverItems.addElement(serverItem);
                            index=index+ (byte) codes[2];
                        }
                        // Cleared before parsing, whether or not the items line then parses.
                        MainCanvas.dialog = null;
                        try {
                            byte[] byArray5 = new byte[codes[4]];
                            byArray5[codes[1]] = (byte) codes[1];
                            byArray5[codes[2]] = (byte) codes[74];
                            String rowSeparator = CharCodec.packBytesAsChars(byArray5);
                            // Splits the items line into rows with a separator built from the same
                            // entries as the server-items separator.
                            String[] rows = Util.split(itemsLine, rowSeparator);
                            String[] newItemNames = new String[rows.length];
                            String[] newItemLabels = new String[rows.length];
                            short[] newItemFlags = new short[rows.length];
                            byte[] newItemTypes = new byte[rows.length];
                            // Ids are simply row positions, so for three rows they are 0, 1 and 2.
                            int[] newItemIds = new int[rows.length];
                            int row = codes[1];
                            // Fills five parallel arrays with one slot per row; they are published
                            // only after every row parses.
                            while (row < rows.length) {
                                String rowText = rows[row].trim();
                                byte[] byArray6 = new byte[codes[4]];
                                byArray6[codes[1]] = (byte) codes[1];
                                byArray6[codes[2]] = (byte) codes[90];
                                String fieldSeparator = CharCodec.packBytesAsChars(byArray6);
                                // A row such as n f l f 5 f 2, with f as field separator, gives
                                // name n, label l, flag 5 and type 2; extra fields are ignored.
                                String[] fields = Util.split(rowText, fieldSeparator);
                                newItemNames[row] = fields[codes[1]];
                                newItemLabels[row] = fields[codes[2]];
                                // A row with fewer than four fields or a value out of range for
                                // short or byte throws into the parse handler, leaving the earlier
                                // MainMidlet arrays in place.
                                newItemFlags[row] = Short.parseShort(fields[codes[4]]);
                                newItemTypes[row] = Byte.parseByte(fields[codes[5]]);
                                // The id of each row is its position in the items line.
                                newItemIds[row] = row;
                                row=row+ (byte) codes[2];
                            }
                            // All five arrays are swapped in together, so the item data never
                            // mixes old and new rows.
                            MainMidlet.itemNames = newItemNames;
                            MainMidlet.itemLabels = newItemLabels;
                            MainMidlet.itemFlags = newItemFlags;
                            MainMidlet.itemTypes = newItemTypes;
                            MainMidlet.itemIds = newItemIds;
                            // Persists the new arrays before the cache is emptied and the canvas
                            // reloads from them.
                            MainMidlet.saveItems();
                            // Cached records derived from the old item data are dropped so the
                            // reload rebuilds them.
                            RecordCache.deleteAllRecords();
                            MainCanvas.reload();
                            MainCanvas.renderer.refresh();
                            // Ends the loop only after everything above has succeeded.
                            ItemListManager.running = false;
                        } catch (Exception exception) {
                            // Message text for showLoading, assembled from codes entries.
                            byte[] byArray7 = new byte[codes[81]];
                            byArray7[codes[1]] = (byte) codes[1];
                            byArray7[codes[2]] = (byte) codes[105];
                            byArray7[codes[4]] = (byte) codes[22];
                            byArray7[codes[5]] = (byte) codes[138];
                            byArray7[codes[7]] = (byte) codes[1];
                            byArray7[codes[8]] = (byte) codes[63];
                            byArray7[codes[10]] = (byte) codes[1];
                            byArray7[codes[11]] = (byte) codes[28];
                            byArray7[codes[0]] = (byte) codes[1];
                            byArray7[codes[27]] = (byte) codes[44];
                            byArray7[codes[29]] = (byte) codes[1];
                            byArray7[codes[30]] = (byte) codes[6];
                            byArray7[codes[32]] = (byte) codes[1];
                            byArray7[codes[33]] = (byte) codes[18];
                            byArray7[codes[35]] = (byte) codes[1];
                            byArray7[codes[36]] = (byte) codes[122];
                            byArray7[codes[38]] = (byte) codes[1];
                            byArray7[codes[39]] = (byte) codes[28];
                            byArray7[codes[40]] = (byte) codes[1];
                            byArray7[codes[41]] = (byte) codes[122];
                            byArray7[codes[42]] = (byte) codes[1];
                            byArray7[codes[43]] = (byte) codes[18];
                            byArray7[codes[45]] = (byte) codes[1];
                            byArray7[codes[46]] = (byte) codes[9];
                            byArray7[codes[48]] = (byte) codes[1];
                            byArray7[codes[49]] = (byte) codes[14];
                            byArray7[codes[50]] = (byte) codes[1];
                            byArray7[codes[51]] = (byte) codes[28];
                            byArray7[codes[52]] = (byte) codes[1];
                            byArray7[codes[53]] = (byte) codes[31];
                            byArray7[codes[22]] = (byte) codes[1];
                            byArray7[codes[54]] = (byte) codes[34];
                            byArray7[codes[28]] = (byte) codes[1];
                            byArray7[codes[55]] = (byte) codes[37];
                            byArray7[codes[56]] = (byte) codes[1];
                            byArray7[codes[57]] = (byte) codes[14];
                            byArray7[codes[25]] = (byte) codes[1];
                            byArray7[codes[65]] = (byte) codes[28];
                            byArray7[codes[66]] = (byte) codes[1];
                            byArray7[codes[67]] = (byte) codes[31];
                            byArray7[codes[69]] = (byte) codes[1];
                            byArray7[codes[70]] = (byte) codes[125];
                            byArray7[codes[71]] = (byte) codes[1];
                            byArray7[codes[72]] = (byte) codes[130];
                            byArray7[codes[74]] = (byte) codes[1];
                            byArray7[codes[75]] = (byte) codes[139];
                            byArray7[codes[76]] = (byte) codes[1];
                            byArray7[codes[77]] = (byte) codes[125];
                            byArray7[codes[78]] = (byte) codes[1];
                            byArray7[codes[79]] = (byte) codes[130];
                            MainCanvas.showLoading(CharCodec.packBytesAsChars(byArray7));
                        }
                    } else {
                        // A reply other than the accepted token is followed by one line of text,
                        // which is shown as the status message.
                        String message = bufferedReader.readLine();
                        MainCanvas.showLoading(message);
                    }
                } catch (Exception exception) {
                    // Prints the trace, then shows a fixed message on the canvas.
                    exception.printStackTrace();
                    byte[] byArray3 = new byte[codes[87]];
                    byArray3[codes[1]] = (byte) codes[1];
                    byArray3[codes[2]] = (byte) codes[20];
                    byArray3[codes[4]] = (byte) codes[1];
                    byArray3[codes[5]] = (byte) codes[14];
                    byArray3[codes[7]] = (byte) codes[1];
                    byArray3[codes[8]] = (byte) codes[133];
                    byArray3[codes[10]] = (byte) codes[1];
                    byArray3[codes[11]] = (byte) codes[9];
                    byArray3[codes[0]] = (byte) codes[1];
                    byArray3[codes[27]] = (byte) codes[12];
                    byArray3[codes[29]] = (byte) codes[1];
                    byArray3[codes[30]] = (byte) codes[28];
                    byArray3[codes[32]] = (byte) codes[1];
                    byArray3[codes[33]] = (byte) codes[68];
                    byArray3[codes[35]] = (byte) codes[1];
                    byArray3[codes[36]] = (byte) codes[14];
                    byArray3[codes[38]] = (byte) codes[22];
                    byArray3[codes[39]] = (byte) codes[73];
                    byArray3[codes[40]] = (byte) codes[1];
                    byArray3[codes[41]] = (byte) codes[28];
                    byArray3[codes[42]] = (byte) codes[1];
                    byArray3[codes[43]] = (byte) codes[128];
                    byArray3[codes[45]] = (byte) codes[22];
                    byArray3[codes[46]] = (byte) codes[140];
                    byArray3[codes[48]] = (byte) codes[1];
                    byArray3[codes[49]] = (byte) codes[68];
                    byArray3[codes[50]] = (byte) codes[1];
                    byArray3[codes[51]] = (byte) codes[28];
                    byArray3[codes[52]] = (byte) codes[1];
                    byArray3[codes[53]] = (byte) codes[9];
                    byArray3[codes[22]] = (byte) codes[22];
                    byArray3[codes[54]] = (byte) codes[141];
                    byArray3[codes[28]] = (byte) codes[1];
                    byArray3[codes[55]] = (byte) codes[63];
                    byArray3[codes[56]] = (byte) codes[1];
                    byArray3[codes[57]] = (byte) codes[28];
                    byArray3[codes[25]] = (byte) codes[1];
                    byArray3[codes[65]] = (byte) codes[68];
                    byArray3[codes[66]] = (byte) codes[22];
                    byArray3[codes[67]] = (byte) codes[142];
                    byArray3[codes[69]] = (byte) codes[1];
                    byArray3[codes[70]] = (byte) codes[63];
                    byArray3[codes[71]] = (byte) codes[1];
                    byArray3[codes[72]] = (byte) codes[28];
                    byArray3[codes[74]] = (byte) codes[1];
                    byArray3[codes[75]] = (byte) codes[31];
                    byArray3[codes[76]] = (byte) codes[1];
                    byArray3[codes[77]] = (byte) codes[125];
                    byArray3[codes[78]] = (byte) codes[1];
                    byArray3[codes[79]] = (byte) codes[130];
                    byArray3[codes[81]] = (byte) codes[1];
                    byArray3[codes[82]] = (byte) codes[139];
                    byArray3[codes[83]] = (byte) codes[1];
                    byArray3[codes[84]] = (byte) codes[125];
                    byArray3[codes[85]] = (byte) codes[1];
                    byArray3[codes[86]] = (byte) codes[130];
                    // The message is shown and the pass ends; the outer try then lets the loop
                    // continue.
                    MainCanvas.showLoading(CharCodec.packBytesAsChars(byArray3));
                }
            } catch (Exception exception) {
                // try again on the next pass
            }
        }
    }

    // Table of the indices and byte values used to build the encoded texts.
    private static void initConstants() {
        // The table has 143 entries; each entry is computed once here and read by every method
        // that builds text or indexes arrays.
        codes = new int[143];
        codes[0] = 1 << 3;
        codes[1] = (0x3c ^ 0x5f ^ (0xe9 ^ 0xc0) << 1) & (0x5c ^ 7 ^ (0x18 ^ 0x2d) << 1 ^ -1);
        codes[2] = 1;
        codes[3] = (0x80 ^ 0x8b) << 3;
        codes[4] = 1 << 1;
        codes[5] = 3;
        codes[6] = (0x75 ^ 0x70) << (1 << 1) ^ (0x5a ^ 0x21);
        codes[7] = 1 << (1 << 1);
        codes[8] = (0x34 ^ 5) << 1 ^ (0xd4 ^ 0xb3);
        codes[9] = (28 + 75 - 34 + 176 ^ (0xdd ^ 0xbc) << 1) << 1;
        codes[10] = 3 << 1;
        codes[11] = 0x99 ^ 0x9e;
        codes[12] = 4 ^ 0x63;
        codes[13] = (0xd3 ^ 0xc6) << (1 << 1);
        codes[14] = (0xb1 ^ 0xbc) << 3;
        codes[15] = -(0x20 ^ 0x5d ^ (0x57 ^ 0x3c));
        codes[16] = 0x2d ^ 0x40;
        codes[17] = -((0x3c ^ 0x1b) << (1 << 1) ^ 57 + 20 - -6 + 62);
        codes[18] = 0x26 ^ 0x47;
        codes[19] = 0x71 ^ 0x3e;
        codes[20] = 0x25 ^ 0x6e;
        codes[21] = (38 + 37 - -8 + 50 ^ (0x10 ^ 0x33) << (1 << 1)) << 3;
        codes[22] = (0x2f ^ 0x20) << 1;
        codes[23] = -(0x8b ^ 0x92);
        codes[24] = (0x22 ^ 0x25) << 1 ^ (0x43 ^ 0x34);
        codes[25] = (0x81 ^ 0xa6 ^ (0x45 ^ 0x52) << 1) << (1 << 1);
        codes[26] = (0x3c ^ 0x27 ^ (0x57 ^ 0x52) << 1) << (1 << 1);
        codes[27] = 0xea ^ 0xa3 ^ 1 << (3 << 1);
        codes[28] = 1 << ((0x6d ^ 0x70) << (1 << 1) ^ (0x43 ^ 0x32));
        codes[29] = (0x73 ^ 0x6a ^ (0xd ^ 0xa) << (1 << 1)) << 1;
        codes[30] = (0xf6 ^ 0xa1) << 1 ^ 126 + 18 - 82 + 103;
        codes[31] = 0x14 ^ 0x67;
        codes[32] = 3 << (1 << 1);
        codes[33] = 0x30 ^ 0x3d;
        codes[34] = -((0x66 ^ 0x31) << 1 ^ 9 + 10 - 15 + 173);
        codes[35] = (0x11 ^ 0x16) << 1;
        codes[36] = (0xba ^ 0xa7) << 1 ^ (0x7f ^ 0x4a);
        codes[37] = 0xf3 ^ 0xb8 ^ (0xb6 ^ 0xb3) << 3;
        codes[38] = 1 << (1 << (1 << 1));
        codes[39] = 0xa ^ 0x1b;
        codes[40] = ((0x31 ^ 0x2e) << (1 << 1) ^ (0x59 ^ 0x2c)) << 1;
        codes[41] = 0x55 ^ 0x46;
        codes[42] = (0x1d ^ 0x18) << (1 << 1);
        codes[43] = 0x11 ^ 4;
        codes[44] = ((0xc1 ^ 0x9a) << 1 ^ 34 + 150 - 37 + 26) << (1 << 1);
        codes[45] = ((0x43 ^ 0x14) << 1 ^ 155 + 25 - 166 + 151) << 1;
        codes[46] = 0x64 ^ 0x73;
        codes[47] = -(0x5d ^ 0x40 ^ (0x6c ^ 0x7b) << 1);
        codes[48] = 3 << 3;
        codes[49] = 0xe ^ 0x17;
        codes[50] = (0x16 ^ 0x1b) << 1;
        codes[51] = 0x5c ^ 0x47;
        codes[52] = (0xb4 ^ 0xb3) << (1 << 1);
        codes[53] = (0x24 ^ 0x67) << 1 ^ 148 + 19 - 86 + 74;
        codes[54] = 0x17 ^ 8;
        codes[55] = (0xb9 ^ 0xac) << (1 << 1) ^ (0x4b ^ 0x3e);
        codes[56] = (8 ^ 0x19) << 1;
        codes[57] = 0x51 ^ 0x72;
        codes[58] = (0x86 ^ 0xa5 ^ (0x3e ^ 0x35) << 1) << 1;
        codes[59] = (0xa ^ 0x2d) << 1;
        codes[60] = -(0x13 ^ 2);
        codes[61] = -(0xb0 ^ 0xc3 ^ (0xac ^ 0x8f));
        codes[62] = -((0x8b ^ 0x8c) << 1 ^ (0x2d ^ 0));
        codes[63] = (0x4f ^ 0x4a) << (1 << (1 << 1)) ^ (0x49 ^ 0x70);
        codes[64] = -(0xe4 ^ 0xc4);
        codes[65] = (0xe9 ^ 0xc2) << 1 ^ (0x51 ^ 0x22);
        codes[66] = (0xa ^ 0x19) << 1;
        codes[67] = (0xf ^ 0x26) << (1 << 1) ^ 99 + 38 - 116 + 110;
        codes[68] = (0x86 ^ 0x9b) << (1 << 1);
        codes[69] = ((7 ^ 0x12) << 1 ^ (0x97 ^ 0xb8)) << 3;
        codes[70] = 0xa ^ 0x23;
        codes[71] = (0xa ^ 0x63 ^ (0x96 ^ 0x89) << (1 << 1)) << 1;
        codes[72] = 66 + 30 - 39 + 90 ^ (0x2a ^ 0x3d) << 3;
        codes[73] = -(0xb3 ^ 0x8e);
        codes[74] = (0xcb ^ 0xc0) << (1 << 1);
        codes[75] = (0x41 ^ 4) << 1 ^ 160 + 16 - 134 + 125;
        codes[76] = (0x99 ^ 0x8e) << 1;
        codes[77] = 0x7f ^ 0x50;
        codes[78] = 3 << (1 << (1 << 1));
        codes[79] = 0x78 ^ 0x6f ^ (0xa5 ^ 0xb6) << 1;
        codes[80] = -(0xf1 ^ 0xc6);
        codes[81] = (8 ^ 0x11) << 1;
        codes[82] = 0xb4 ^ 0x93 ^ (0x3b ^ 0x3e) << (1 << 1);
        codes[83] = (0x92 ^ 0x9f) << (1 << 1);
        codes[84] = 0x2d ^ 0x18;
        codes[85] = (105 + 65 - -9 + 2 ^ (0x5a ^ 0xd) << 1) << 1;
        codes[86] = (0xca ^ 0xc1) << (1 << 1) ^ (0x93 ^ 0x88);
        codes[87] = (0xe1 ^ 0x92 ^ (0x36 ^ 0x2b) << (1 << 1)) << 3;
        codes[88] = 1 ^ 0x68 ^ (1 ^ 4) << (1 << (1 << 1));
        codes[89] = -(0x1e ^ 0xd);
        codes[90] = ((0 ^ 0x6d) << 1 ^ 40 + 163 - 139 + 135) << 1;
        codes[91] = 0xff ^ 0xc4;
        codes[92] = ((0x1a ^ 0x2f) << 1 ^ (0x11 ^ 0x74)) << (1 << 1);
        codes[93] = 0x11 ^ 0x2c;
        codes[94] = (0x7c ^ 0xf ^ (0x6c ^ 0x77) << (1 << 1)) << 1;
        codes[95] = 0x12 ^ 0x2d;
        codes[96] = 1 << (3 << 1);
        codes[97] = 0x66 ^ 0x27;
        codes[98] = ((0xc8 ^ 0x9b) << 1 ^ 9 + 131 - 14 + 9) << 1;
        codes[99] = (0x29 ^ 0x14) << (1 << 1) ^ 86 + 148 - 203 + 152;
        codes[100] = 0x67 ^ 0x22;
        codes[101] = (0xbc ^ 0x9f) << 1;
        codes[102] = 0x6f ^ 0x28;
        codes[103] = 0xc8 ^ 0x81;
        codes[104] = (0x24 ^ 1) << 1;
        codes[105] = (0x40 ^ 0x53) << (1 << 1);
        codes[106] = (3 ^ 0xc) << (1 << (1 << 1)) ^ 93 + 67 - 118 + 147;
        codes[107] = (0x2b ^ 0x2e) << (1 << (1 << 1));
        codes[108] = 0xc5 ^ 0x94;
        codes[109] = (0x51 ^ 0x78) << 1;
        codes[110] = 0xc ^ 0x71 ^ (0xd3 ^ 0xc4) << 1;
        codes[111] = 0xe4 ^ 0xb1;
        codes[112] = (0x75 ^ 0x28 ^ (0x3e ^ 5) << 1) << 1;
        codes[113] = 0x56 ^ 1;
        codes[114] = 0x25 ^ 0x7c;
        codes[115] = ((8 ^ 0x2d) << 1 ^ (2 ^ 0x65)) << 1;
        codes[116] = 0x33 ^ 0x22 ^ (0xe2 ^ 0xc7) << 1;
        codes[117] = (0x15 ^ 0x2e ^ (0xa8 ^ 0xa3) << (1 << 1)) << (1 << 1);
        codes[118] = (0x73 ^ 0x74) << (0x36 ^ 0x33) ^ 60 + 143 - 142 + 128;
        codes[119] = (9 ^ 0x78 ^ (0x11 ^ 0x3e) << 1) << 1;
        codes[120] = 62 + 180 - 170 + 147 ^ (0x32 ^ 0x13) << (1 << 1);
        codes[121] = 3 << (0x21 ^ 0x24);
        codes[122] = ((0x6f ^ 0x4e) << 1 ^ (0x48 ^ 0x13)) << (1 << 1);
        codes[123] = (0x8c ^ 0xbd) << 1;
        codes[124] = -(1 ^ (0x6f ^ 0x62) << (1 << 1));
        codes[125] = 0xe7 ^ 0x82;
        codes[126] = ((0xe ^ 0x57) << 1 ^ 21 + 67 - 17 + 58) << 1;
        codes[127] = (87 + 124 - 158 + 74 ^ (0xb1 ^ 0xb6) << (1 << (1 << 1))) << 3;
        codes[128] = 164 + 21 - 17 + 27 ^ (0x2a ^ 0x3f) << 3;
        codes[129] = (0x19 ^ 0x1e) << (1 << (1 << 1));
        codes[130] = ((1 ^ 4) << 3 ^ (0x40 ^ 0x51)) << 1;
        codes[131] = -(0x43 ^ 0x5e);
        codes[132] = 0x57 ^ 0x22;
        codes[133] = -(0x3c ^ 0x19 ^ (0x3a ^ 0x13));
        codes[134] = -((0x96 ^ 0x81) << 1 ^ (0x7e ^ 0x15));
        // Used as the maximum size of the add form's TextField.
        codes[135] = 16 + 406 - 243 + 400 + (210 + 80 - 283 + 252) - (60 + 25 - -334 + 238)
                + ((0xd9 ^ 0xb6) << (1 << 1)) << 3;
        // Compared with String.indexOf results in loadItems to detect that no further separator
        // exists.
        codes[136] = -1;
        // Used by sync as the port number for each connection.
        codes[137] = 2676 + 885 - 1501 + 1135 + (259 + 379 - -2352 + 103) - (679 + 1032 - 1363 + 1737 << 1)
                + (394 + 770 - 181 + 232) << 1;
        codes[138] = -(80 + 17 - 53 + 107 ^ (0x18 ^ 0x47) << 1);
        codes[139] = (0xab ^ 0x90) << 1;
        codes[140] = -(0x6d ^ 0x5e ^ (0x95 ^ 0xac) << 1);
        codes[141] = -(1 << (0xad ^ 0xaa) ^ 98 + 18 - 91 + 150);
        codes[142] = -((0x1b ^ 6) << 1 ^ (0x82 ^ 0x9d));
    }

    /**
     * Resets all static state to its initial null or false values; before any other member is used
     * again, cinitclone must run to rebuild codes, items and instance.
     */
    public static void clears() {
        // Any call that touches items before cinitclone runs again throws NullPointerException,
        // including containsItem and showScreen.
        items = null;
        instance = null;
        // Setting running false also makes a sync loop on another thread stop after its current
        // pass.
        running = false;
        accepted = false;
        serverItems = null;
        requestSent = false;
        // Nulling the table last matches its role as the source of every index, so nothing in this
        // class works again until it is refilled.
        codes = null;
    }
}
