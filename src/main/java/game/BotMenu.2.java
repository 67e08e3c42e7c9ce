/*
 * Builds the bot's popup menus and carries out the commands chosen from them, all through static
 * state in BotMenu and the shared Bot, Actor, GameScreen and GameUi fields. Menu entries are
 * MenuCommand objects whose numeric ids come from the constants table, and handleCommand maps each
 * id back to an action. Many actions open an input dialog bound to a follow-up id, and that id's
 * case later reads the dialog's text field, stores the value and closes the dialogs.
 * runNetworkLoop is a separate blocking loop that polls a socket server until it has received and
 * applied a record set, then clears the stopped flag. cinitclone must run before anything else,
 * because every method reads the constants array it fills.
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

import javax.microedition.lcdui.Display;

/**
 * Holds the menu state as static fields; only getInstance creates an object, and that object
 * serves as the command handler.
 */
public class BotMenu
{
    /**
     * Lazily created by getInstance and set back to null by clears, so the next getInstance call
     * after clears builds a fresh handler.
     */
    private static BotMenu instance;
    /**
     * Server entries cast to ServerEntry when command 106 lists them; each entry's host becomes a
     * label and the entry itself becomes the command argument.
     */
    public static ObjectList entries;
    /**
     * Starts false and is set true by command 118 while the main view is restored.
     */
    public static boolean reverse;
    /**
     * Starts false and is set true by command 119, in the same way that command 118 sets reverse.
     */
    public static boolean paused;
    /**
     * Starts at 0 and is replaced by the number typed for command 1491; a non-numeric entry leaves
     * it unchanged.
     */
    public static int level;
    /**
     * Defaults to 100, may be overridden from Settings at init, is shown in the main menu label
     * and is set through command 15011.
     */
    public static long timeout;
    /**
     * Defaults to 40 and is edited through command 161, which prefills the dialog, and command
     * 1611, which parses the entry.
     */
    public static long interval;
    /**
     * Keeps runNetworkLoop repeating while true; the loop sets it false once server records have
     * been parsed and applied.
     */
    public static boolean stopped;
    /**
     * Set on each network pass from the server's first reply line; the session token is written
     * only while this is false.
     */
    public static boolean connected;
    /**
     * Filled with the trimmed names from one comma-free split line of the server reply; names are
     * appended without the list being cleared first.
     */
    public static ObjectList serverNames;
    /**
     * Set true once the token has been sent, after which runNetworkLoop no longer shows the
     * default info screen before each attempt.
     */
    public static boolean requested;
    // Shared numbers: menu command ids, dialog ids and option values.
    private static int[] constants;
    
    static {
        // Registers the class with Static before cinitclone runs, so the registration happens
        // before any field is set.
        Static.regClass(19);
        cinitclone();
    }
    
    /**
     * Resets fields to their start values: reverse and paused become false and level 0, because
     * constants[0] is 0, timeout becomes 100 and interval 40, and entries and serverNames become
     * new empty lists. initConstants has to run first, because every later line reads the table.
     */
    public static void cinitclone() {
        initConstants();
        BotMenu.entries = new ObjectList();
        BotMenu.reverse = (BotMenu.constants[0] != 0);
        BotMenu.paused = (BotMenu.constants[0] != 0);
        BotMenu.level = BotMenu.constants[0];
        BotMenu.timeout = 100L;
        BotMenu.interval = 40L;
        // A stored timeout overrides the default 100; if the stored text does not parse as a long,
        // timeout falls back to 100, so "250" gives 250 and "abc" gives 100.
        if (Settings.getString(Strings.decode("")) != null) {
            try {
                BotMenu.timeout = Long.parseLong(Settings.getString(Strings.decode("")));
            }
            catch (Exception ex) {
                BotMenu.timeout = 100L;
            }
        }
        BotMenu.serverNames = new ObjectList();
    }
    
    /**
     * Creates the handler on first use and returns the same object on every later call until
     * clears drops it.
     */
    public static BotMenu getInstance() {
        if (BotMenu.instance == null) {
            BotMenu.instance = new BotMenu();
        }
        return BotMenu.instance;
    }
    
    /**
     * Builds the top-level menu. Its first entry depends on Bot.connection: command 103 (drop the
     * connection) when one exists, otherwise 106 (choose a server). Next come entries for NPC
     * types (114), the four automation toggles (139, 138, 140, 141) and the slot list (158). These
     * are followed by editable values, whose labels carry the current number so the user sees it
     * before choosing.
     */
    public static void showMainMenu() {
        final ObjectList list = new ObjectList();
        if (Bot.connection != null) {
            list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[1]));
        }
        else {
            list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[2]));
        }
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[3]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[4]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[5]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[6]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[7]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[8]));
        // Each value label is a prefix, the current value and a suffix; for example, timeout 100
        // shows 100 between the two decoded texts, and choosing it (150) opens the 15011 input
        // dialog.
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(BotMenu.timeout).append(Strings.decode(""))), BotMenu.constants[9]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.seedA).append(Strings.decode(""))), BotMenu.constants[10]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.longDelayMillis).append(Strings.decode(""))), BotMenu.constants[11]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.elapsedTime)), BotMenu.constants[12]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(BotMenu.interval)), BotMenu.constants[13]));
        // Takes its text from Texts.labels at index 7, since constants[14] is 7; handleCommand has
        // no case for id 1100068 and returns false for it.
        list.addElement(new MenuCommand(Texts.labels[BotMenu.constants[14]], BotMenu.constants[15]));
        GameUi.popupMenu.show(list);
    }
    
    /**
     * Second-level menu of screens and switches, reached through command 127. The first nine
     * entries open screens or forms (157, 136, 159, 160, 128, 154, 153, 162, 163), and 119 and 118
     * set paused and reverse. The rest either edit a number or flip a Bot flag, and their labels
     * reflect the current state.
     */
    private static void showOptionsMenu() {
        final ObjectList list = new ObjectList();
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[16]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[17]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[18]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[19]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[20]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[21]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[22]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[23]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[24]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[25]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[26]));
        // The label includes the counter only when it is positive; a counter of 0 or below shows
        // the plain alternative text instead.
        list.addElement(new MenuCommand(Bot.counter > 0 ? String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.counter)) : Strings.decode(""), BotMenu.constants[27]));
        list.addElement(new MenuCommand(Bot.lastValue > 0 ? String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.lastValue)) : Strings.decode(""), BotMenu.constants[28]));
        // The label appends one of two texts, chosen by whether Bot.dirty is set, so the entry
        // reads differently before and after command 123 flips it.
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.dirty ? Strings.decode("") : Strings.decode(""))), BotMenu.constants[29]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.enabled ? Strings.decode("") : Strings.decode(""))), BotMenu.constants[30]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.active2 ? Strings.decode("") : Strings.decode(""))), BotMenu.constants[31]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.autoSave ? Strings.decode("") : Strings.decode(""))), BotMenu.constants[32]));
        list.addElement(new MenuCommand(String.valueOf(new StringBuilder(Strings.decode("")).append(Bot.initialized ? Strings.decode("") : Strings.decode(""))), BotMenu.constants[33]));
        GameUi.popupMenu.show(list);
    }
    
    /**
     * Offers three ways to use the selected inventory item: use one (132), enter a count (133) or
     * use the whole stack (134). Command 131 shows it only when the stack holds more than one.
     */
    private static void showAboutMenu() {
        final ObjectList list = new ObjectList();
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[34]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[35]));
        list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[36]));
        GameUi.popupMenu.show(list);
    }
    
    /**
     * Lists every string in Bot.dragElement from index 0 upward, each prefixed by its index and a
     * separator, so element 2 "abc" becomes "2", the separator, then "abc". The result feeds the
     * list shown by command 158.
     */
    private ObjectList buildSlotList() {
        final ObjectList list = new ObjectList();
        for (int i = BotMenu.constants[0]; i < Bot.dragElement.size(); ++i) {
            list.addElement(String.valueOf(new StringBuilder(String.valueOf(i)).append(Strings.decode("")).append((String)Bot.dragElement.elementAt(i))));
        }
        return list;
    }
    
    /**
     * Runs the action for command id n, where o is the object attached to the chosen MenuCommand
     * (a ServerEntry for 108, an Npc for 115, null elsewhere). Every listed case returns true,
     * because constants[37] is 1; unknown ids fall through to default and return false, so a
     * caller can tell whether the id was handled here. Ids in the thousands and above are the
     * follow-up commands attached to input dialogs and lists.
     */
    public boolean handleCommand(final int n, final Object o) {
        switch (n) {
            case 99: {
                // Looks up an NPC by the value 5 and walks to it only when it is more than 22
                // units away on either axis; at dx 30, dy 0 the player moves, and at dx 22, dy 22
                // it stays. The menu with value 4 opens whether or not the NPC was found.
                final Npc npc = GameScreen.findNpc(BotMenu.constants[53]);
                if (npc != null && (Math.abs(npc.x - Actor.getPlayer().x) > BotMenu.constants[54] || Math.abs(npc.y - Actor.getPlayer().y) > BotMenu.constants[54])) {
                    Actor.moveTo(npc.x, npc.y);
                }
                GameScreen.getInstance().openMenu(BotMenu.constants[55]);
                return BotMenu.constants[37] != 0;
            }
            case 100: {
                showMainMenu();
                return BotMenu.constants[37] != 0;
            }
            case 103: {
                // Logs a message and drops the connection reference; the next showMainMenu then
                // offers command 106 instead of 103.
                Bot.log(Strings.decode(""));
                Bot.connection = null;
                return BotMenu.constants[37] != 0;
            }
            case 106: {
                final ObjectList list = new ObjectList();
                // The first entry carries command 107 with a null argument; each later entry
                // carries 108 with its ServerEntry, which case 108 reads back through o.
                list.addElement(new MenuCommand(Strings.decode(""), BotMenu.constants[56], null));
                for (int i = BotMenu.constants[0]; i < BotMenu.entries.size(); ++i) {
                    final ServerEntry entry = (ServerEntry)BotMenu.entries.elementAt(i);
                    list.addElement(new MenuCommand(entry.host, BotMenu.constants[57], entry));
                }
                GameUi.popupMenu.show(list);
                return BotMenu.constants[37] != 0;
            }
            case 107: {
                // Connects with the value -1 and the current Network.host, where case 108 uses the
                // chosen entry's version instead.
                Bot.connect(BotMenu.constants[47], Network.host);
                Bot.log(Strings.decode(""));
                return BotMenu.constants[37] != 0;
            }
            case 108: {
                Bot.connect(((ServerEntry)o).version, Network.host);
                return BotMenu.constants[37] != 0;
            }
            case 109: {
                // Looks up the item with the value 3 and, only when one exists, removes its
                // template id from the targets; case 110 adds it the same way.
                final Item item = GameScreen.getItem(BotMenu.constants[46]);
                if (item != null) {
                    Bot.removeTarget(item.template.id);
                }
                return BotMenu.constants[37] != 0;
            }
            case 110: {
                final Item item = GameScreen.getItem(BotMenu.constants[46]);
                if (item != null) {
                    Bot.addTarget(item.template.id);
                }
                return BotMenu.constants[37] != 0;
            }
            case 111: {
                // Runs the item loop on a new thread so the menu returns at once; the lookup
                // result is passed as is, even if it is null.
                new Thread(new ItemLoopTask(GameScreen.getItem(BotMenu.constants[46]))).start();
                return BotMenu.constants[37] != 0;
            }
            case 114: {
                // Lists NPC types rather than individual NPCs: types remembers each type already
                // seen, so three NPCs of one type and one of another yield two entries, each
                // carrying the first NPC met of its type.
                final ObjectList list = new ObjectList();
                final ObjectList types = new ObjectList();
                for (int i = BotMenu.constants[0]; i < GameScreen.npcs.size(); ++i) {
                    final Npc npc = (Npc)GameScreen.npcs.elementAt(i);
                    // One entry per NPC type.
                    if (!types.contains(npc.type)) {
                        types.addElement(npc.type);
                        list.addElement(new MenuCommand(npc.type.name, BotMenu.constants[58], npc));
                    }
                }
                GameUi.popupMenu.show(list);
                return BotMenu.constants[37] != 0;
            }
            case 115: {
                // Uses the NPC attached to the chosen type entry, walks to it under the same
                // 22-unit rule as case 99, then sends a request with its type id.
                final Npc npc = (Npc)o;
                if (npc != null) {
                    if (Math.abs(npc.x - Actor.getPlayer().x) > BotMenu.constants[54] || Math.abs(npc.y - Actor.getPlayer().y) > BotMenu.constants[54]) {
                        Actor.moveTo(npc.x, npc.y);
                    }
                    Requests.getInstance().sendTargetType(npc.type.id);
                }
                return BotMenu.constants[37] != 0;
            }
            case 118: {
                // Restores the main view, scrolls to the top and sets the layout to 175 by 200
                // after setting the flag; case 119 repeats these steps for paused.
                GameScreen.getInstance().activeView = GameScreen.getInstance().mainView;
                GameScreen.scrollOffset = BotMenu.constants[0];
                BotMenu.reverse = (BotMenu.constants[37] != 0);
                GameScreen.setLayout(BotMenu.constants[59], BotMenu.constants[60]);
                return BotMenu.constants[37] != 0;
            }
            case 119: {
                GameScreen.getInstance().activeView = GameScreen.getInstance().mainView;
                GameScreen.scrollOffset = BotMenu.constants[0];
                BotMenu.paused = (BotMenu.constants[37] != 0);
                GameScreen.setLayout(BotMenu.constants[59], BotMenu.constants[60]);
                return BotMenu.constants[37] != 0;
            }
            case 120: {
                // Same approach-then-act pattern as case 99, using the NPC looked up by 13 and
                // ending with an interact request.
                final Npc npc = GameScreen.findNpc(BotMenu.constants[61]);
                if (npc != null && (Math.abs(npc.x - Actor.getPlayer().x) > BotMenu.constants[54] || Math.abs(npc.y - Actor.getPlayer().y) > BotMenu.constants[54])) {
                    Actor.moveTo(npc.x, npc.y);
                }
                Requests.getInstance().sendInteract();
                return BotMenu.constants[37] != 0;
            }
            case 121: {
                // Opens a dialog whose confirm command is 1211 and prefills it with the current
                // counter, so confirming without edits keeps the value.
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[49]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Bot.counter));
                return BotMenu.constants[37] != 0;
            }
            case 122: {
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[50]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Bot.lastValue));
                return BotMenu.constants[37] != 0;
            }
            case 123: {
                // Stores -1 when the flag is being turned off and 1 when it is being turned on,
                // then inverts the flag; the masked expression reduces to !Bot.dirty. Cases 125
                // and 135 follow the same pattern for active2 and autoSave.
                if (Bot.dirty) {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[47]);
                    Bot.log(Strings.decode(""));
                }
                else {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[37]);
                    Bot.log(Strings.decode(""));
                }
                Bot.dirty = ((Bot.dirty ? BotMenu.constants[0] : BotMenu.constants[37]) & 0x1) != 0;
                return BotMenu.constants[37] != 0;
            }
            case 124: {
                // Flips the flag first, and only when it has just been turned on opens a dialog
                // bound to 1241, prefilled from Bot.buildIntString. Unlike the other dialogs here,
                // its third argument is 0.
                final int flag = Bot.enabled ? BotMenu.constants[0] : BotMenu.constants[37];
                Bot.enabled = (flag & 0x1) != 0;
                if (flag != 0) {
                    GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[51]), BotMenu.constants[0]);
                    GameUi.inputDialog.textField.setText(Bot.buildIntString());
                }
                return BotMenu.constants[37] != 0;
            }
            case 125: {
                if (Bot.active2) {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[47]);
                    Bot.log(Strings.decode(""));
                }
                else {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[37]);
                    Bot.log(Strings.decode(""));
                }
                Bot.active2 = ((Bot.active2 ? BotMenu.constants[0] : BotMenu.constants[37]) & 0x1) != 0;
                return BotMenu.constants[37] != 0;
            }
            case 126: {
                // Prefills with the current elapsed value; confirming triggers 1261, which parses
                // the value and also saves it to Settings.
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[52]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Bot.elapsedTime));
                return BotMenu.constants[37] != 0;
            }
            case 127: {
                showOptionsMenu();
                return BotMenu.constants[37] != 0;
            }
            case 128: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new OptionScreen());
                return BotMenu.constants[37] != 0;
            }
            case 131: {
                // Reads the quantity of the selected slot; with more than one, the choice menu
                // opens, while a single item is used at once with count 1.
                if (Actor.getPlayer().items[GameScreen.selectedIndex].quantity > BotMenu.constants[37]) {
                    showAboutMenu();
                }
                else {
                    Requests.getInstance().useItem(GameScreen.selectedIndex, BotMenu.constants[37]);
                }
                return BotMenu.constants[37] != 0;
            }
            case 132: {
                Requests.getInstance().useItem(GameScreen.selectedIndex, BotMenu.constants[37]);
                return BotMenu.constants[37] != 0;
            }
            case 133: {
                // Opens an empty count dialog; its confirm command 1331 uses that many of the
                // selected item.
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[48]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 134: {
                // Uses the whole stack by passing the slot's current quantity as the count.
                Requests.getInstance().useItem(GameScreen.selectedIndex, Actor.getPlayer().items[GameScreen.selectedIndex].quantity);
                return BotMenu.constants[37] != 0;
            }
            case 135: {
                if (Bot.autoSave) {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[47]);
                }
                else {
                    Settings.putInt(Strings.decode(""), BotMenu.constants[37]);
                }
                Bot.autoSave = ((Bot.autoSave ? BotMenu.constants[0] : BotMenu.constants[37]) & 0x1) != 0;
                return BotMenu.constants[37] != 0;
            }
            case 136: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new PlayerScreen());
                return BotMenu.constants[37] != 0;
            }
            case 137: {
                // Takes the player at listIndex, starts walking to its position and stores it as
                // the follow target.
                final Actor actor = (Actor)GameScreen.players.elementAt(GameScreen.listIndex);
                Actor.moveTo(actor.x, actor.y);
                Actor.getPlayer().followTarget = actor;
                return BotMenu.constants[37] != 0;
            }
            case 138: {
                AutoMove.getInstance().toggle();
                return BotMenu.constants[37] != 0;
            }
            case 139: {
                AutoHeal.getInstance().toggle();
                return BotMenu.constants[37] != 0;
            }
            case 140: {
                AutoPickup.getInstance().toggle();
                return BotMenu.constants[37] != 0;
            }
            case 141: {
                AutoAttack.getInstance().toggle();
                return BotMenu.constants[37] != 0;
            }
            case 143: {
                // Cases 143 to 148 act on the item in the selected inventory slot: 143 and 144
                // queue or unqueue the item itself, while the rest add or remove its template id
                // in Bot.codes or Bot.blockedIds.
                Bot.enqueue(Actor.getPlayer().items[GameScreen.selectedIndex]);
                return BotMenu.constants[37] != 0;
            }
            case 144: {
                Bot.dequeue(Actor.getPlayer().items[GameScreen.selectedIndex]);
                return BotMenu.constants[37] != 0;
            }
            case 145: {
                Bot.addId(Bot.codes, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 146: {
                Bot.removeId(Bot.codes, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 147: {
                Bot.addId(Bot.blockedIds, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 148: {
                Bot.removeId(Bot.blockedIds, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 149: {
                // Cases 149 to 152 open an empty dialog, each bound to its own confirm id: 1491
                // (level, then item task), 15011 (timeout), 15111 (seedA) and 15211
                // (longDelayMillis).
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[45]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 150: {
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[44]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 151: {
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[43]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 152: {
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[42]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 153: {
                new InputForm().showForm();
                return BotMenu.constants[37] != 0;
            }
            case 154: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new ChatScreen());
                return BotMenu.constants[37] != 0;
            }
            case 155: {
                // Shows a loaded text under a title, with the third argument false because
                // constants[0] is 0.
                GameScreen.getInstance().showText(Strings.decode(""), GameScreen.loadText(Strings.decode("")), BotMenu.constants[0] != 0);
                return BotMenu.constants[37] != 0;
            }
            case 156: {
                // Util.toggle returns the new flag, which is stored back into Bot.initialized.
                Bot.initialized = Util.toggle(Bot.initialized, Strings.decode(""), Strings.decode(""));
                return BotMenu.constants[37] != 0;
            }
            case 157: {
                Display.getDisplay(GameMidlet.instance).setCurrent(MapScreen.getInstance());
                return BotMenu.constants[37] != 0;
            }
            case 158: {
                // Shows the indexed slot strings with two actions: 1581 removes the selected entry
                // and 1582 asks for a new one.
                GameScreen.getInstance().showList(Strings.decode(""), this.buildSlotList(), new MenuCommand(Strings.decode(""), BotMenu.constants[40]), new MenuCommand(Strings.decode(""), BotMenu.constants[41]));
                return BotMenu.constants[37] != 0;
            }
            case 159: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new ItemScreen());
                return BotMenu.constants[37] != 0;
            }
            case 160: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new SkillScreen());
                return BotMenu.constants[37] != 0;
            }
            case 161: {
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[38]), BotMenu.constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(BotMenu.interval));
                return BotMenu.constants[37] != 0;
            }
            case 162: {
                Display.getDisplay(GameMidlet.instance).setCurrent(new ConfigScreen());
                return BotMenu.constants[37] != 0;
            }
            case 163: {
                new AboutScreen();
                return BotMenu.constants[37] != 0;
            }
            case 1181: {
                // Removes from blockedIds the id found at the selected position, passing the value
                // rather than the index; case 1191 does the same for codes.
                Bot.removeId(Bot.blockedIds, Bot.blockedIds[GameScreen.selectedIndex]);
                return BotMenu.constants[37] != 0;
            }
            case 1182: {
                // Cases 1182 and 1192 compact the id arrays, and cases 1183 and 1193 add the
                // selected item's template id, like 147 and 145.
                Bot.compactShorts(Bot.blockedIds);
                return BotMenu.constants[37] != 0;
            }
            case 1183: {
                Bot.addId(Bot.blockedIds, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 1191: {
                Bot.removeId(Bot.codes, Bot.codes[GameScreen.selectedIndex]);
                return BotMenu.constants[37] != 0;
            }
            case 1192: {
                Bot.compactShorts(Bot.codes);
                return BotMenu.constants[37] != 0;
            }
            case 1193: {
                Bot.addId(Bot.codes, Actor.getPlayer().items[GameScreen.selectedIndex].template.id);
                return BotMenu.constants[37] != 0;
            }
            case 1211: {
                try {
                    // A non-numeric entry leaves counter unchanged; both paths close the dialogs
                    // and return true. Cases 1221, 1611 and 15011 behave the same for their
                    // fields.
                    Bot.counter = Integer.parseInt(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 1221: {
                try {
                    Bot.lastValue = Integer.parseInt(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 1241: {
                // Passes the raw dialog text to Bot.setValues without parsing it here, so any
                // format rules live in that method.
                Bot.setValues(GameUi.inputDialog.textField.getText());
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 1261: {
                try {
                    Bot.elapsedTime = Integer.parseInt(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // The current value is saved to Settings even when parsing fails, so the
                    // stored text always matches the field; for input "x", the old value is
                    // written again. Cases 15111 and 15211 do the same for seedA and
                    // longDelayMillis.
                    Settings.putString(Strings.decode(""), String.valueOf(Bot.elapsedTime));
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                Settings.putString(Strings.decode(""), String.valueOf(Bot.elapsedTime));
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 1331: {
                // The count starts at 0, so an entry that cannot be parsed still sends a use
                // request, with count 0; "5" sends count 5.
                int count = BotMenu.constants[0];
                try {
                    count = Integer.parseInt(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    Requests.getInstance().useItem(GameScreen.selectedIndex, count);
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                Requests.getInstance().useItem(GameScreen.selectedIndex, count);
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 1491: {
                try {
                    BotMenu.level = Integer.parseInt(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // keeps the previous level when the input is not a number
                }
                GameUi.closeDialogs();
                // After the level is updated, starts the item task on its own thread with the item
                // looked up by 3, which may be null.
                new Thread(new ItemTask(GameScreen.getItem(BotMenu.constants[46]))).start();
                return BotMenu.constants[37] != 0;
            }
            case 1581: {
                // Removes the selected entry, clears the shown list and reruns command 158 to
                // rebuild it from the updated data, then saves. The save comes last, so what is
                // stored matches the list that was just rebuilt.
                Bot.dragElement.removeElementAt(GameScreen.listIndex);
                GameUi.closeDialogs();
                GameScreen.getInstance().clearList();
                GameScreen.getInstance().runCommand(BotMenu.constants[8], null);
                Bot.saveList();
                return BotMenu.constants[37] != 0;
            }
            case 1582: {
                // Opens an empty dialog for a new entry, bound to 1583, with a third argument of
                // 0.
                GameUi.inputDialog.show(Strings.decode(""), new MenuCommand(Strings.decode(""), BotMenu.constants[39]), BotMenu.constants[0]);
                GameUi.inputDialog.textField.setText("");
                return BotMenu.constants[37] != 0;
            }
            case 1583: {
                final String text = GameUi.inputDialog.textField.getText();
                // Adds the typed text only when contains reports it absent, then rebuilds the list
                // through 158 and saves, as case 1581 does.
                if (!Bot.dragElement.contains(text)) {
                    Bot.dragElement.addElement(text);
                }
                GameUi.closeDialogs();
                GameScreen.getInstance().clearList();
                GameScreen.getInstance().runCommand(BotMenu.constants[8], null);
                Bot.saveList();
                return BotMenu.constants[37] != 0;
            }
            case 1611: {
                try {
                    BotMenu.interval = Long.parseLong(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 15011: {
                try {
                    BotMenu.timeout = Long.parseLong(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 15111: {
                try {
                    Bot.seedA = Long.parseLong(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    Settings.putString(Strings.decode(""), String.valueOf(Bot.seedA));
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                Settings.putString(Strings.decode(""), String.valueOf(Bot.seedA));
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 15140: {
                // Cases 15140 to 15146 set attackDelay from the table: 1, 10, 20, 30, 40, 50 and
                // 60 in id order.
                Actor.attackDelay = BotMenu.constants[37];
                return BotMenu.constants[37] != 0;
            }
            case 15141: {
                Actor.attackDelay = BotMenu.constants[62];
                return BotMenu.constants[37] != 0;
            }
            case 15142: {
                Actor.attackDelay = BotMenu.constants[70];
                return BotMenu.constants[37] != 0;
            }
            case 15143: {
                Actor.attackDelay = BotMenu.constants[63];
                return BotMenu.constants[37] != 0;
            }
            case 15144: {
                Actor.attackDelay = BotMenu.constants[71];
                return BotMenu.constants[37] != 0;
            }
            case 15145: {
                Actor.attackDelay = BotMenu.constants[64];
                return BotMenu.constants[37] != 0;
            }
            case 15146: {
                Actor.attackDelay = BotMenu.constants[72];
                return BotMenu.constants[37] != 0;
            }
            case 15150: {
                // Cases 15150 to 15154 set moveDelay to 1, 10, 30, 50 and 70.
                Actor.moveDelay = BotMenu.constants[37];
                return BotMenu.constants[37] != 0;
            }
            case 15151: {
                Actor.moveDelay = BotMenu.constants[62];
                return BotMenu.constants[37] != 0;
            }
            case 15152: {
                Actor.moveDelay = BotMenu.constants[63];
                return BotMenu.constants[37] != 0;
            }
            case 15153: {
                Actor.moveDelay = BotMenu.constants[64];
                return BotMenu.constants[37] != 0;
            }
            case 15154: {
                Actor.moveDelay = BotMenu.constants[65];
                return BotMenu.constants[37] != 0;
            }
            case 15161: {
                // Cases 15161 to 15167 set skillIndex to 1 through 7, borrowing table slots that
                // also serve other uses, such as slot 14 holding 7.
                Actor.skillIndex = BotMenu.constants[37];
                return BotMenu.constants[37] != 0;
            }
            case 15162: {
                Actor.skillIndex = BotMenu.constants[66];
                return BotMenu.constants[37] != 0;
            }
            case 15163: {
                Actor.skillIndex = BotMenu.constants[46];
                return BotMenu.constants[37] != 0;
            }
            case 15164: {
                Actor.skillIndex = BotMenu.constants[55];
                return BotMenu.constants[37] != 0;
            }
            case 15165: {
                Actor.skillIndex = BotMenu.constants[53];
                return BotMenu.constants[37] != 0;
            }
            case 15166: {
                Actor.skillIndex = BotMenu.constants[67];
                return BotMenu.constants[37] != 0;
            }
            case 15167: {
                Actor.skillIndex = BotMenu.constants[14];
                return BotMenu.constants[37] != 0;
            }
            case 15174: {
                // Cases 15174 to 15179 set attackRange to 5, 6, 7, 8, 9 and 10.
                Actor.attackRange = BotMenu.constants[53];
                return BotMenu.constants[37] != 0;
            }
            case 15175: {
                Actor.attackRange = BotMenu.constants[67];
                return BotMenu.constants[37] != 0;
            }
            case 15176: {
                Actor.attackRange = BotMenu.constants[14];
                return BotMenu.constants[37] != 0;
            }
            case 15177: {
                Actor.attackRange = BotMenu.constants[68];
                return BotMenu.constants[37] != 0;
            }
            case 15178: {
                Actor.attackRange = BotMenu.constants[69];
                return BotMenu.constants[37] != 0;
            }
            case 15179: {
                Actor.attackRange = BotMenu.constants[62];
                return BotMenu.constants[37] != 0;
            }
            case 15211: {
                try {
                    Bot.longDelayMillis = Long.parseLong(GameUi.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    Settings.putString(Strings.decode(""), String.valueOf(Bot.longDelayMillis));
                    GameUi.closeDialogs();
                    return BotMenu.constants[37] != 0;
                }
                Settings.putString(Strings.decode(""), String.valueOf(Bot.longDelayMillis));
                GameUi.closeDialogs();
                return BotMenu.constants[37] != 0;
            }
            case 110020: {
                // Hands the command straight to Bot.performAction.
                Bot.performAction();
                return BotMenu.constants[37] != 0;
            }
            default: {
                return BotMenu.constants[0] != 0;
            }
        }
    }
    
    /**
     * Blocks the calling thread until records from the server have been applied, so it has to run
     * on its own thread. Each pass waits, connects, sends the session token on the first contact
     * and reads a fixed sequence of lines. Any failure along the way shows a dialog or is
     * swallowed, and the loop then tries again.
     */
    public static void runNetworkLoop() {
        // Repeats while the flag is set; it is cleared once the server data has been applied.
        while (BotMenu.stopped) {
            try {
                // The default info screen appears before each attempt only until the token has
                // been sent once.
                if (!BotMenu.requested) {
                    GameUi.showDefaultInfo();
                }
                // Waits 3120 ms before every attempt, including the first, so a failing server is
                // retried at that rate rather than in a tight loop.
                Thread.sleep(3120L);
                final String host = Strings.decode("");
                // The port comes from table slot 73, which holds 6666.
                final int port = BotMenu.constants[73];
                // Try-with-resources closes the socket at the end of each pass, whether the pass
                // succeeds or fails.
                try (final Socket socket = Util.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true, which enables autoflush, so println sends the
                    // token immediately without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), BotMenu.constants[37] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!BotMenu.connected) {
                        printWriter.println(Session.token);
                        BotMenu.requested = (BotMenu.constants[37] != 0);
                    }
                    // The first reply line decides the outcome. If it matches the expected text,
                    // the payload follows; otherwise the next line is treated as an error message
                    // and shown. A null line makes trim throw, which the handler below turns into
                    // a dialog and a retry.
                    BotMenu.connected = bufferedReader.readLine().trim().equals(Strings.decode(""));
                    if (BotMenu.connected) {
                        final String line = bufferedReader.readLine();
                        // The payload lines come in order: a title line, a count N, N body lines
                        // joined with a separator, then a closing line. The three notice parts are
                        // queued in that order; for example, a count of "2" consumes exactly two
                        // body lines.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = BotMenu.constants[0]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(Strings.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        Notices.messages37.addElement(line);
                        Notices.messages37.addElement(sb.toString());
                        Notices.messages37.addElement(line2);
                        // After the notices come the records line and then the names line, which
                        // are read in that order before either is parsed.
                        final String line3 = bufferedReader.readLine();
                        final String[] split = Bot.split(bufferedReader.readLine(), Strings.decode(""));
                        for (int k = BotMenu.constants[0]; k < split.length; ++k) {
                            BotMenu.serverNames.addElement(split[k].trim());
                        }
                        // Clears the active dialog before parsing, so the info screen shown
                        // earlier does not stay up over the result.
                        GameUi.activeDialog = null;
                        try {
                            // Each record holds a key, a value, a short weight and a byte flag, at
                            // field positions 0 to 3, and its index is its position in the line.
                            // Everything is parsed into new arrays first, so a bad number in any
                            // record throws before GameMidlet's arrays are replaced and leaves the
                            // old data in place.
                            final String[] split2 = Bot.split(line3, Strings.decode(""));
                            String[] newKeys = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newWeights = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newIndexes = new int[split2.length];
                            for (int l = BotMenu.constants[0]; l < split2.length; ++l) {
                                final String[] split3 = Bot.split(split2[l].trim(), Strings.decode(""));
                                newKeys[l] = split3[BotMenu.constants[0]];
                                newValues[l] = split3[BotMenu.constants[37]];
                                newWeights[l] = Short.parseShort(split3[BotMenu.constants[66]]);
                                newFlags[l] = Byte.parseByte(split3[BotMenu.constants[46]]);
                                newIndexes[l] = l;
                            }
                            GameMidlet.keys = newKeys;
                            GameMidlet.values = newValues;
                            GameMidlet.weights = newWeights;
                            GameMidlet.flags = newFlags;
                            GameMidlet.indexes = newIndexes;
                            // Saves the new data, removes the old stores, rebuilds the selection
                            // dialog and refreshes the screen; only after these steps is stopped
                            // cleared, which ends the loop.
                            GameMidlet.saveData();
                            Settings.deleteLegacyStores();
                            GameUi.initializeSlotSelectionDialog();
                            GameUi.mainScreen.refresh();
                            BotMenu.stopped = (BotMenu.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // A parse failure shows a message but leaves stopped set, so the loop
                            // fetches again. Because connected is now true, the token is not
                            // resent.
                            GameUi.showInfoDialog(Strings.decode(""));
                        }
                    }
                    else {
                        GameUi.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    // Covers connect, read and number-format errors from the pass: the stack trace
                    // is printed, a message is shown and the loop continues.
                    GameUi.showInfoDialog(Strings.decode(""));
                }
            }
            catch (Exception ex3) {
                // the next attempt follows
            }
        }
    }
    
    /**
     * Fills all 74 slots used across the class. Slot 0 holds 0 and slot 37 holds 1, and these act
     * as false, true, loop start and count 1 throughout. The other slots are command ids (for
     * example, slot 8 holds 158, the slot list), dialog follow-up ids, distances, coordinates and
     * option values.
     */
    private static void initConstants() {
        BotMenu.constants = new int[74];
        BotMenu.constants[0] = 0;
        BotMenu.constants[1] = 103;
        BotMenu.constants[2] = 106;
        BotMenu.constants[3] = 114;
        BotMenu.constants[4] = 139;
        BotMenu.constants[5] = 138;
        BotMenu.constants[6] = 140;
        BotMenu.constants[7] = 141;
        BotMenu.constants[8] = 158;
        BotMenu.constants[9] = 150;
        BotMenu.constants[10] = 151;
        BotMenu.constants[11] = 152;
        BotMenu.constants[12] = 126;
        BotMenu.constants[13] = 161;
        BotMenu.constants[14] = 7;
        BotMenu.constants[15] = 1100068;
        BotMenu.constants[16] = 157;
        BotMenu.constants[17] = 136;
        BotMenu.constants[18] = 159;
        BotMenu.constants[19] = 160;
        BotMenu.constants[20] = 128;
        BotMenu.constants[21] = 154;
        BotMenu.constants[22] = 153;
        BotMenu.constants[23] = 162;
        BotMenu.constants[24] = 163;
        BotMenu.constants[25] = 119;
        BotMenu.constants[26] = 118;
        BotMenu.constants[27] = 121;
        BotMenu.constants[28] = 122;
        BotMenu.constants[29] = 123;
        BotMenu.constants[30] = 124;
        BotMenu.constants[31] = 125;
        BotMenu.constants[32] = 135;
        BotMenu.constants[33] = 156;
        BotMenu.constants[34] = 132;
        BotMenu.constants[35] = 133;
        BotMenu.constants[36] = 134;
        BotMenu.constants[37] = 1;
        BotMenu.constants[38] = 1611;
        BotMenu.constants[39] = 1583;
        BotMenu.constants[40] = 1581;
        BotMenu.constants[41] = 1582;
        BotMenu.constants[42] = 15211;
        BotMenu.constants[43] = 15111;
        BotMenu.constants[44] = 15011;
        BotMenu.constants[45] = 1491;
        BotMenu.constants[46] = 3;
        BotMenu.constants[47] = -1;
        BotMenu.constants[48] = 1331;
        BotMenu.constants[49] = 1211;
        BotMenu.constants[50] = 1221;
        BotMenu.constants[51] = 1241;
        BotMenu.constants[52] = 1261;
        BotMenu.constants[53] = 5;
        BotMenu.constants[54] = 22;
        BotMenu.constants[55] = 4;
        BotMenu.constants[56] = 107;
        BotMenu.constants[57] = 108;
        BotMenu.constants[58] = 115;
        BotMenu.constants[59] = 175;
        BotMenu.constants[60] = 200;
        BotMenu.constants[61] = 13;
        BotMenu.constants[62] = 10;
        BotMenu.constants[63] = 30;
        BotMenu.constants[64] = 50;
        BotMenu.constants[65] = 70;
        BotMenu.constants[66] = 2;
        BotMenu.constants[67] = 6;
        BotMenu.constants[68] = 8;
        BotMenu.constants[69] = 9;
        BotMenu.constants[70] = 20;
        BotMenu.constants[71] = 40;
        BotMenu.constants[72] = 60;
        BotMenu.constants[73] = 6666;
    }

    /**
     * Returns every field to its Java default. Unlike cinitclone, it leaves timeout and interval
     * at 0 and entries and serverNames null, and it drops the constants table. Any method that
     * reads the table afterwards throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        entries = null;
        reverse = false;
        paused = false;
        level = 0;
        timeout = 0L;
        interval = 0L;
        stopped = false;
        connected = false;
        serverNames = null;
        requested = false;
        BotMenu.constants = null;
    }
}
