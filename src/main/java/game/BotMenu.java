/*
 * Builds the bot's menus, carries out the command numbers their buttons hold, and runs a login
 * loop against a remote server. All state is static: the settings (delay, limit, repeat count,
 * stop and pause flags), the send queue, the server entries and the values table that supplies
 * command numbers, indices and amounts. The menu builders make MenuButton lists whose numbers come
 * from values and pass them to Game.inputHandler; handleCommand, called on the single instance,
 * maps each number to an action, and many actions open an input dialog whose confirm button
 * carries a follow-up number, such as 121 opening a dialog that confirms with 1211. The run method
 * loops while connecting is set, and after a reply it can fully parse it rebuilds MainMidlet's
 * tables and clears connecting.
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
 * Nearly everything is static; the one instance exists only so callers can reach handleCommand,
 * and it carries no fields of its own.
 */
public class BotMenu
{
    /**
     * Created on the first getInstance call and set back to null by clears.
     */
    private static BotMenu instance;
    /**
     * Holds Message objects; case 106 lists each one as a button numbered 108 that carries the
     * message as its data.
     */
    public static ServerList sendQueue;
    /**
     * Starts false because values[0] is 0; case 118 sets it true, and only clears sets it back to
     * false.
     */
    public static boolean stopped;
    /**
     * Starts false; case 119 sets it true, and only clears resets it.
     */
    public static boolean paused;
    /**
     * Starts at 0 and changes only in case 1491, which parses it from the dialog text.
     */
    public static int repeatCount;
    /**
     * Defaults to 100, may be replaced by stored text at class load, and is edited through the
     * dialog that case 150 opens and 15011 confirms; the main menu shows it in a label.
     */
    public static long delay;
    /**
     * Defaults to 40 and is edited through case 161, whose dialog confirms with 1611.
     */
    public static long limit;
    /**
     * The run loop keeps going while this is true; it becomes false only after a full successful
     * reply.
     */
    public static boolean connecting;
    /**
     * Recomputed on each pass of run from the first reply line; the greeting is written only while
     * it is false.
     */
    public static boolean loggedIn;
    public static ServerList serverEntries;
    /**
     * While false, every pass of run shows the exit prompt first; after the first greeting is
     * written it stays true until clears.
     */
    public static boolean handshakeSent;
    /**
     * 74 ints filled by initConstants; any code that reads it before that call, or after clears,
     * throws NullPointerException.
     */
    private static int[] values;
    
    /**
     * The order matters: initConstants must run first because the next lines read values. With
     * values[0] at 0, stopped and paused start false and repeatCount at 0.
     */
    public static void cinitclone() {
        initConstants();
        BotMenu.sendQueue = new ServerList();
        BotMenu.stopped = (BotMenu.values[0] != 0);
        BotMenu.paused = (BotMenu.values[0] != 0);
        BotMenu.repeatCount = BotMenu.values[0];
        BotMenu.delay = 100L;
        BotMenu.limit = 40L;
        // The stored text is loaded twice, once to test for null and once to parse it; text that
        // is not a number falls into the catch and restores 100, so for example stored text of 250
        // gives a delay of 250 ms-values as written, and text of abc gives 100.
        if (Storage.loadText(StringDecoder.decode("")) != null) {
            try {
                BotMenu.delay = Long.parseLong(Storage.loadText(StringDecoder.decode("")));
            }
            catch (Exception ex) {
                BotMenu.delay = 100L;
            }
        }
        // Starts empty; each successful login reply appends its trimmed pieces here.
        BotMenu.serverEntries = new ServerList();
    }
    
    /**
     * Lazy creation with no locking; two threads calling it together for the first time could each
     * see null.
     */
    public static BotMenu getInstance() {
        if (BotMenu.instance == null) {
            BotMenu.instance = new BotMenu();
        }
        return BotMenu.instance;
    }
    
    /**
     * The first button depends on MainController.client: when it is set the button carries 103,
     * which logs and clears client; otherwise it carries 106, which lists the send queue. So after
     * a 103 press, rebuilding this menu offers 106 instead.
     */
    public static void showMainMenu() {
        final ServerList list = new ServerList();
        if (MainController.client != null) {
            list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[1]));
        }
        else {
            list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[2]));
        }
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[3]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[4]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[5]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[6]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[7]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[8]));
        // The labels from here down join the current value at build time, so with delay at 100 the
        // label reads prefix, 100, suffix; a later change shows only after the menu is rebuilt.
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(BotMenu.delay).append(StringDecoder.decode("")).toString(), BotMenu.values[9]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.bytesRead).append(StringDecoder.decode("")).toString(), BotMenu.values[10]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.bytesWritten).append(StringDecoder.decode("")).toString(), BotMenu.values[11]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.lastCount).toString(), BotMenu.values[12]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(BotMenu.limit).toString(), BotMenu.values[13]));
        // The last label is Texts.labels[7], and its number 1100068 shares a case with 127 in
        // handleCommand.
        list.addElement(new MenuButton(Texts.labels[BotMenu.values[14]], BotMenu.values[15]));
        Game.inputHandler.setItems(list);
    }
    
    /**
     * Builds the options list of 18 buttons, numbered from values[16] to values[33]; each number
     * matches a case in handleCommand, for instance 157 showing MainSettingsForm.
     */
    private static void showOptionsMenu() {
        final ServerList list = new ServerList();
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[16]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[17]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[18]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[19]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[20]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[21]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[22]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[23]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[24]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[25]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[26]));
        // Counter and height show their number only when above zero; zero or a negative value
        // shows fixed text instead.
        list.addElement(new MenuButton((MainController.counter > 0) ? new StringBuilder(StringDecoder.decode("")).append(MainController.counter).toString() : StringDecoder.decode(""), BotMenu.values[27]));
        list.addElement(new MenuButton((MainController.height > 0) ? new StringBuilder(StringDecoder.decode("")).append(MainController.height).toString() : StringDecoder.decode(""), BotMenu.values[28]));
        // Each of the five flag buttons picks one of two decoded texts by the flag's current
        // state, so the label shows the state as it was when the menu was built.
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.debug ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), BotMenu.values[29]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.ready ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), BotMenu.values[30]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.levelHuntEnabled ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), BotMenu.values[31]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.flushing ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), BotMenu.values[32]));
        list.addElement(new MenuButton(new StringBuilder(StringDecoder.decode("")).append(MainController.initialized ? StringDecoder.decode("") : StringDecoder.decode("")).toString(), BotMenu.values[33]));
        Game.inputHandler.setItems(list);
    }
    
    /**
     * Offers three ways to send the focused inventory slot: 132 sends an amount of 1, 133 asks for
     * an amount, and 134 sends the slot's whole count. Case 131 opens this list only when the slot
     * holds more than one.
     */
    private static void showAboutMenu() {
        final ServerList list = new ServerList();
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[34]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[35]));
        list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[36]));
        Game.inputHandler.setItems(list);
    }
    
    /**
     * Each logoutList entry is shown as its index, a separator and the entry text, counting from
     * 0, so the shown number is the position case 1581 removes through World.selectedIndex.
     */
    private ServerList listEntries() {
        final ServerList list = new ServerList();
        for (int i = BotMenu.values[0]; i < MainController.logoutList.size(); ++i) {
            list.addElement(new StringBuilder(String.valueOf(i)).append(StringDecoder.decode("")).append((String)MainController.logoutList.elementAt(i)).toString());
        }
        return list;
    }
    
    /**
     * Returns true for any matched case, because values[37] is 1, and false through default,
     * because values[0] is 0. Only case 115 reads data. Numbers of four or five digits mostly
     * confirm a dialog that a three-digit case opened, for example 122 opens the height dialog and
     * 1221 parses its text.
     */
    public boolean handleCommand(final int command, final Object data) {
        switch (command) {
            case 99: {
                // Case 99 looks up World.getNpc(5) and walks to it only when it is more than 22
                // away on either axis, then sets the world action to 4 whether or not the NPC was
                // found.
                final Npc npc = World.getNpc(BotMenu.values[53]);
                if (npc != null && (Math.abs(npc.x - GameObject.getPlayer().x) > BotMenu.values[54] || Math.abs(npc.y - GameObject.getPlayer().y) > BotMenu.values[54])) {
                    GameObject.moveTo(npc.x, npc.y);
                }
                World.getInstance().setAction(BotMenu.values[55]);
                break;
            }
            case 100: {
                // Rebuilds the main menu, which also refreshes the values its labels show.
                showMainMenu();
                break;
            }
            case 103: {
                MainController.log(StringDecoder.decode(""));
                // Clearing client changes the first main-menu button from 103 to 106 on the next
                // rebuild.
                MainController.client = null;
                break;
            }
            case 106: {
                // The first button, numbered 107, carries null data; each queued message follows
                // with number 108 and the message itself as data.
                final ServerList list = new ServerList();
                list.addElement(new MenuButton(StringDecoder.decode(""), BotMenu.values[56], null));
                for (int i = BotMenu.values[0]; i < BotMenu.sendQueue.size(); ++i) {
                    final Message message = (Message)BotMenu.sendQueue.elementAt(i);
                    list.addElement(new MenuButton(message.name, BotMenu.values[57], message));
                }
                Game.inputHandler.setItems(list);
                break;
            }
            case 107: {
                // Left out of the build (README names it): no file declares Channels; the copies name the second argument a
                // chat channel, a host (Network.host) and a zone (World.zone), and nothing reads what setSelection stores.
                // MainController.setSelection(BotMenu.values[47], Channels.defaultChannel);
                MainController.log(StringDecoder.decode(""));
                break;
            }
            case 108: {
                // Left out of the build (README names it): as in case 107.
                // MainController.setSelection(((Message)data).id, Channels.defaultChannel);
                break;
            }
            case 109: {
                final Actor target;
                // Cases 109 and 110 remove or add the definition id of World.getTarget(3)'s action
                // in attackIds; a null target does nothing. For adding, the array insertIfAbsent
                // returns replaces the field.
                if ((target = World.getTarget(BotMenu.values[46])) != null) {
                    MainController.clearValue(MainController.attackIds, Actor.definitions[target.action].id);
                }
                break;
            }
            case 110: {
                final Actor target;
                if ((target = World.getTarget(BotMenu.values[46])) != null) {
                    MainController.attackIds = MainController.insertIfAbsent(MainController.attackIds, Actor.definitions[target.action].id);
                }
                break;
            }
            case 111: {
                // the Runnable is 88 (BotMenu.2: ItemLoopTask(GameScreen.getItem(..))): it keeps using the item
                new Thread(new ServerListClient(MainController.getItem(BotMenu.values[46]))).start();
                break;
            }
            case 114: {
                // one entry per object template
                final ServerList list = new ServerList();
                final ServerList seen = new ServerList();
                // The seen list blocks a repeated template, so each button's data is the first NPC
                // found for that template, and that is the NPC case 115 walks to.
                for (int i = BotMenu.values[0]; i < World.npcs.size(); ++i) {
                    final Npc npc = (Npc)World.npcs.elementAt(i);
                    if (!seen.contains(npc.template)) {
                        seen.addElement(npc.template);
                        list.addElement(new MenuButton(npc.template.name, BotMenu.values[58], npc));
                    }
                }
                Game.inputHandler.setItems(list);
                break;
            }
            case 115: {
                final Npc npc;
                // Null data skips the whole step. The walk uses the same 22-unit test as case 99
                // before the request is sent.
                if ((npc = (Npc)data) != null) {
                    if (Math.abs(npc.x - GameObject.getPlayer().x) > BotMenu.values[54] || Math.abs(npc.y - GameObject.getPlayer().y) > BotMenu.values[54]) {
                        GameObject.moveTo(npc.x, npc.y);
                    }
                    // Actions is PacketSender (BotMenu.2: Requests); the request on an NPC's template id (interactWith, ToolMenu's talk)
                    // is sendShortIndex, which GameController's town command sends on an NPC's id before it picks a row of its menu.
                    PacketSender.getInstance().sendShortIndex(npc.template.id);
                }
                break;
            }
            case 118: {
                // The current state is copied into backState before the view changes, so it can be
                // restored; scroll resets to 0 and the viewport is set with 175 and 200. Case 119
                // does the same but sets paused instead of stopped.
                World.getInstance().backState = World.getInstance().state;
                World.scroll = BotMenu.values[0];
                BotMenu.stopped = (BotMenu.values[37] != 0);
                World.setViewport(BotMenu.values[59], BotMenu.values[60]);
                break;
            }
            case 119: {
                World.getInstance().backState = World.getInstance().state;
                World.scroll = BotMenu.values[0];
                BotMenu.paused = (BotMenu.values[37] != 0);
                World.setViewport(BotMenu.values[59], BotMenu.values[60]);
                break;
            }
            case 120: {
                // Uses World.getNpc(13) and the same walk test as case 99.
                final Npc npc = World.getNpc(BotMenu.values[61]);
                if (npc != null && (Math.abs(npc.x - GameObject.getPlayer().x) > BotMenu.values[54] || Math.abs(npc.y - GameObject.getPlayer().y) > BotMenu.values[54])) {
                    GameObject.moveTo(npc.x, npc.y);
                }
                // Left out of the build (README names it): Actions is PacketSender, but no copy of 6 declares this sender's name
                // (interact / openShop / sendInteract), so which of its no-argument senders it is can't be told from any file.
                // Actions.getInstance().interact();
                break;
            }
            case 121: {
                // The dialog starts with the current counter, so confirming unchanged text (1211)
                // keeps the same value.
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[49]), BotMenu.values[37]);
                Game.inputDialog.textField.setText(String.valueOf(MainController.counter));
                break;
            }
            case 122: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[50]), BotMenu.values[37]);
                Game.inputDialog.textField.setText(String.valueOf(MainController.height));
                break;
            }
            case 123: {
                // The byte is saved before the flip and matches the new state: with debug true, -1
                // is stored and debug becomes false; with debug false, 1 is stored and debug
                // becomes true. Cases 125 and 135 follow the same pattern.
                if (MainController.debug) {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[47]);
                    MainController.log(StringDecoder.decode(""));
                }
                else {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[37]);
                    MainController.log(StringDecoder.decode(""));
                }
                MainController.debug = !MainController.debug;
                break;
            }
            case 124: {
                // The flag flips first, so the dialog opens only when ready has just become true,
                // filled from joinFlags; turning it off opens nothing, and 1241 parses the
                // confirmed text.
                MainController.ready = !MainController.ready;
                if (MainController.ready) {
                    Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[51]), BotMenu.values[0]);
                    Game.inputDialog.textField.setText(MainController.joinFlags());
                }
                break;
            }
            case 125: {
                if (MainController.levelHuntEnabled) {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[47]);
                    MainController.log(StringDecoder.decode(""));
                }
                else {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[37]);
                    MainController.log(StringDecoder.decode(""));
                }
                MainController.levelHuntEnabled = !MainController.levelHuntEnabled;
                break;
            }
            case 126: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[52]), BotMenu.values[37]);
                Game.inputDialog.textField.setText(String.valueOf(MainController.lastCount));
                break;
            }
            // the main menu's last entry (1100068) has no other handler: it opens the options submenu
            case 1100068:
            case 127: {
                showOptionsMenu();
                break;
            }
            case 128: {
                // Replaces the current MIDP screen through the MIDlet's Display; cases 136, 154,
                // 157, 159, 160 and 162 do the same with other forms.
                Display.getDisplay(MainMidlet.instance).setCurrent(new OptionsForm());
                break;
            }
            case 131: {
                // A slot with a count above 1 opens the three-way choice; a count of 1 or less
                // sends the slot right away with an amount of 1.
                if (GameObject.getPlayer().inventory[World.focusIndex].count > BotMenu.values[37]) {
                    showAboutMenu();
                }
                else {
                    PacketSender.getInstance().sendFlagged(World.focusIndex, BotMenu.values[37]);
                }
                break;
            }
            case 132: {
                PacketSender.getInstance().sendFlagged(World.focusIndex, BotMenu.values[37]);
                break;
            }
            case 133: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[48]), BotMenu.values[37]);
                // Starts with empty text, so confirming without typing makes case 1331 send an
                // amount of 0.
                Game.inputDialog.textField.setText("");
                break;
            }
            case 134: {
                // Sends the slot's whole current count in one request.
                PacketSender.getInstance().sendFlagged(World.focusIndex, GameObject.getPlayer().inventory[World.focusIndex].count);
                break;
            }
            case 135: {
                // Saves the new state like case 123 but writes no log line.
                if (MainController.flushing) {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[47]);
                }
                else {
                    Storage.saveByte(StringDecoder.decode(""), BotMenu.values[37]);
                }
                MainController.flushing = !MainController.flushing;
                break;
            }
            case 136: {
                Display.getDisplay(MainMidlet.instance).setCurrent(new ValuesForm());
                break;
            }
            case 137: {
                // The character at World.selectedIndex becomes the follow target right after the
                // walk to its current position begins.
                final GameObject player = (GameObject)World.characters.elementAt(World.selectedIndex);
                GameObject.moveTo(player.x, player.y);
                GameObject.getPlayer().followTarget = player;
                break;
            }
            case 138: {
                // Left out of the build (README names it): the three copies name three routines (GuardRoutine, ToolMenu's
                // StoreTask, BotMenu.2's AutoMove.toggle()) that no file holds, and they don't settle on one built task.
                // GuardRoutine.getInstance().start();
                break;
            }
            case 139: {
                // Left out of the build (README names it): as in case 138 (CollectRoutine, SellTask, AutoHeal).
                // CollectRoutine.getInstance().start();
                break;
            }
            case 140: {
                // HuntRoutine is the hunt (142, whose only file is HuntTask.java; BotMenu.2's AutoPickup names the switch only
                // it reads, ToolMenu's SplitTask nothing built), started as the chat command does with no kind: any monster here.
                MainController.showView(BotMenu.values[47], WorldState.mapId);
                break;
            }
            case 141: {
                // Left out of the build (README names it): as in case 138 (FarmRoutine, UpgradeTask, AutoAttack); the auto
                // upgrade (172, AutoUpgrade in its copies) is no task: the loop runs it.
                // FarmRoutine.getInstance().start();
                break;
            }
            case 143: {
                // Cases 143 and 144 add or remove the whole focused inventory entry, not its
                // template id.
                MainController.addEntry(GameObject.getPlayer().inventory[World.focusIndex]);
                break;
            }
            case 144: {
                MainController.removeEntry(GameObject.getPlayer().inventory[World.focusIndex]);
                break;
            }
            case 145: {
                // Cases 145 to 148 work on the focused item's config.templateId: 145 and 147 add
                // it to interactIds or attackIds, while 146 and 148 clear it.
                MainController.interactIds = MainController.insertIfAbsent(MainController.interactIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 146: {
                MainController.clearValue(MainController.interactIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 147: {
                MainController.attackIds = MainController.insertIfAbsent(MainController.attackIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 148: {
                MainController.clearValue(MainController.attackIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 149: {
                // Cases 149 to 152 each open an empty dialog, confirmed by 1491, 15011, 15111 and
                // 15211; unlike 121, none is filled with the current value.
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[45]), BotMenu.values[37]);
                Game.inputDialog.textField.setText("");
                break;
            }
            case 150: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[44]), BotMenu.values[37]);
                Game.inputDialog.textField.setText("");
                break;
            }
            case 151: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[43]), BotMenu.values[37]);
                Game.inputDialog.textField.setText("");
                break;
            }
            case 152: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[42]), BotMenu.values[37]);
                Game.inputDialog.textField.setText("");
                break;
            }
            case 153: {
                // This form shows itself through its own show method instead of through Display.
                new ExtendedSettingsForm().show();
                break;
            }
            case 154: {
                Display.getDisplay(MainMidlet.instance).setCurrent(new ServerIndexForm());
                break;
            }
            case 155: {
                // The body text is read from a bundled resource, and the last argument is false.
                World.getInstance().showInfo(StringDecoder.decode(""), MainMidlet.readResource(StringDecoder.decode("")), BotMenu.values[0] != 0);
                break;
            }
            case 156: {
                // The toggle returns the new state, which replaces the flag.
                MainController.initialized = MainController.toggle(MainController.initialized, StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            }
            case 157: {
                Display.getDisplay(MainMidlet.instance).setCurrent(MainSettingsForm.getInstance());
                break;
            }
            case 158: {
                // The list comes from listEntries, with a button numbered 1581 that removes the
                // selected entry and one numbered 1582 that asks for a new entry.
                World.getInstance().showList(StringDecoder.decode(""), listEntries(), new MenuButton(StringDecoder.decode(""), BotMenu.values[40]), new MenuButton(StringDecoder.decode(""), BotMenu.values[41]));
                break;
            }
            case 159: {
                Display.getDisplay(MainMidlet.instance).setCurrent(new ThresholdForm());
                break;
            }
            case 160: {
                Display.getDisplay(MainMidlet.instance).setCurrent(new ChoiceSettingsForm());
                break;
            }
            case 161: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[38]), BotMenu.values[37]);
                // The dialog starts with the current limit.
                Game.inputDialog.textField.setText(String.valueOf(BotMenu.limit));
                break;
            }
            case 162: {
                Display.getDisplay(MainMidlet.instance).setCurrent(new SelectionForm());
                break;
            }
            case 163: {
                new FilterSettings();
                break;
            }
            case 1181: {
                // Here World.focusIndex indexes attackIds itself rather than the inventory, so the
                // id at that position is cleared; case 1191 does the same for interactIds.
                MainController.clearValue(MainController.attackIds, MainController.attackIds[World.focusIndex]);
                break;
            }
            case 1182: {
                // Cases 1182 and 1192 compact the array in place; the field is not reassigned.
                MainController.compactArray(MainController.attackIds);
                break;
            }
            case 1183: {
                // Same as case 147; case 1193 matches case 145.
                MainController.attackIds = MainController.insertIfAbsent(MainController.attackIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 1191: {
                MainController.clearValue(MainController.interactIds, MainController.interactIds[World.focusIndex]);
                break;
            }
            case 1192: {
                MainController.compactArray(MainController.interactIds);
                break;
            }
            case 1193: {
                MainController.interactIds = MainController.insertIfAbsent(MainController.interactIds, GameObject.getPlayer().inventory[World.focusIndex].config.templateId);
                break;
            }
            case 1211: {
                try {
                    MainController.counter = Integer.parseInt(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                // The dialog closes whether or not parsing succeeded.
                Game.closeDialog();
                break;
            }
            case 1221: {
                try {
                    MainController.height = Integer.parseInt(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                Game.closeDialog();
                break;
            }
            case 1241: {
                // The dialog text is handed over as is; this case adds no check of its own.
                MainController.parseIntList(Game.inputDialog.textField.getText());
                Game.closeDialog();
                break;
            }
            case 1261: {
                try {
                    MainController.lastCount = Integer.parseInt(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                // The save runs even after a failed parse, so the stored text always matches the
                // value in memory.
                Storage.saveText(StringDecoder.decode(""), String.valueOf(MainController.lastCount));
                Game.closeDialog();
                break;
            }
            case 1331: {
                int count = BotMenu.values[0];
                try {
                    count = Integer.parseInt(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input uses a count of zero
                }
                // The amount goes out with the focused slot index, whatever that slot currently
                // holds.
                PacketSender.getInstance().sendFlagged(World.focusIndex, count);
                Game.closeDialog();
                break;
            }
            case 1491: {
                try {
                    BotMenu.repeatCount = Integer.parseInt(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                // The dialog closes first, and the follow thread starts even if parsing failed,
                // which leaves repeatCount at its earlier value.
                Game.closeDialog();
                // the Runnable on the target is 167 (ToolMenu: FollowTask), which takes the target's id
                final Actor target;
                if ((target = World.getTarget(BotMenu.values[46])) != null) {
                    new Thread(new FollowTask(target.id)).start();
                }
                break;
            }
            case 1581: {
                // The remove must come before the rebuild: closing the list and performing 158
                // builds it again with renumbered indices, then saveQueue stores the changed list.
                MainController.logoutList.removeElementAt(World.selectedIndex);
                Game.closeDialog();
                World.getInstance().closeList();
                World.getInstance().perform(BotMenu.values[8], null);
                MainController.saveQueue();
                break;
            }
            case 1582: {
                Game.inputDialog.open(StringDecoder.decode(""), new MenuButton(StringDecoder.decode(""), BotMenu.values[39]), BotMenu.values[0]);
                Game.inputDialog.textField.setText("");
                break;
            }
            case 1583: {
                final String entry = Game.inputDialog.textField.getText();
                // Text already in the list is not added again, but the list is still rebuilt and
                // saved.
                if (!MainController.logoutList.contains(entry)) {
                    MainController.logoutList.addElement(entry);
                }
                Game.closeDialog();
                World.getInstance().closeList();
                World.getInstance().perform(BotMenu.values[8], null);
                MainController.saveQueue();
                break;
            }
            case 1611: {
                try {
                    // A non-numeric entry leaves limit at its current value; the new limit appears
                    // in the main menu the next time it is built.
                    BotMenu.limit = Long.parseLong(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                Game.closeDialog();
                break;
            }
            case 15011: {
                try {
                    BotMenu.delay = Long.parseLong(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                Game.closeDialog();
                break;
            }
            case 15111: {
                try {
                    MainController.bytesRead = Long.parseLong(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                // Saved as text even after a failed parse, like case 1261.
                Storage.saveText(StringDecoder.decode(""), String.valueOf(MainController.bytesRead));
                Game.closeDialog();
                break;
            }
            case 15140: {
                // Cases 15140 to 15146 set mpPercent, in order, to 1, 10, 20, 30, 40, 50 and 60,
                // from values[37], [62], [70], [63], [71], [64] and [72].
                GameObject.mpPercent = BotMenu.values[37];
                break;
            }
            case 15141: {
                GameObject.mpPercent = BotMenu.values[62];
                break;
            }
            case 15142: {
                GameObject.mpPercent = BotMenu.values[70];
                break;
            }
            case 15143: {
                GameObject.mpPercent = BotMenu.values[63];
                break;
            }
            case 15144: {
                GameObject.mpPercent = BotMenu.values[71];
                break;
            }
            case 15145: {
                GameObject.mpPercent = BotMenu.values[64];
                break;
            }
            case 15146: {
                GameObject.mpPercent = BotMenu.values[72];
                break;
            }
            case 15150: {
                // Cases 15150 to 15154 set hpPercent to 1, 10, 30, 50 and 70.
                GameObject.hpPercent = BotMenu.values[37];
                break;
            }
            case 15151: {
                GameObject.hpPercent = BotMenu.values[62];
                break;
            }
            case 15152: {
                GameObject.hpPercent = BotMenu.values[63];
                break;
            }
            case 15153: {
                GameObject.hpPercent = BotMenu.values[64];
                break;
            }
            case 15154: {
                GameObject.hpPercent = BotMenu.values[65];
                break;
            }
            case 15161: {
                // Cases 15161 to 15167 set speedLevel to 1 through 7 in order; for example 15163
                // reads values[46], which is 3.
                GameObject.speedLevel = BotMenu.values[37];
                break;
            }
            case 15162: {
                GameObject.speedLevel = BotMenu.values[66];
                break;
            }
            case 15163: {
                GameObject.speedLevel = BotMenu.values[46];
                break;
            }
            case 15164: {
                GameObject.speedLevel = BotMenu.values[55];
                break;
            }
            case 15165: {
                GameObject.speedLevel = BotMenu.values[53];
                break;
            }
            case 15166: {
                GameObject.speedLevel = BotMenu.values[67];
                break;
            }
            case 15167: {
                GameObject.speedLevel = BotMenu.values[14];
                break;
            }
            case 15174: {
                // Cases 15174 to 15179 set rangeLevel to 5, 6, 7, 8, 9 and 10.
                GameObject.rangeLevel = BotMenu.values[53];
                break;
            }
            case 15175: {
                GameObject.rangeLevel = BotMenu.values[67];
                break;
            }
            case 15176: {
                GameObject.rangeLevel = BotMenu.values[14];
                break;
            }
            case 15177: {
                GameObject.rangeLevel = BotMenu.values[68];
                break;
            }
            case 15178: {
                GameObject.rangeLevel = BotMenu.values[69];
                break;
            }
            case 15179: {
                GameObject.rangeLevel = BotMenu.values[62];
                break;
            }
            case 15211: {
                try {
                    MainController.bytesWritten = Long.parseLong(Game.inputDialog.textField.getText());
                }
                catch (Exception ex) {
                    // invalid input keeps the previous value
                }
                // Saved even after a failed parse, so the store holds the value in memory.
                Storage.saveText(StringDecoder.decode(""), String.valueOf(MainController.bytesWritten));
                Game.closeDialog();
                break;
            }
            case 110020: {
                MainController.clearData();
                break;
            }
            default: {
                // An unmatched number yields false, since values[0] is 0.
                return BotMenu.values[0] != 0;
            }
        }
        // Every matched case reaches here and returns true.
        return BotMenu.values[37] != 0;
    }
    
    /**
     * Each pass waits 3120 ms before connecting, so even the first attempt is delayed; the socket
     * belongs to a try-with-resources block and is closed at the end of each pass, whatever the
     * outcome.
     */
    public static void run() {
        // retries the server login until it succeeds
        while (BotMenu.connecting) {
            try {
                if (!BotMenu.handshakeSent) {
                    // Shown on every pass until the first greeting has been written.
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.decode("");
                final int port = BotMenu.values[73];
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on because values[37] is 1, so println sends the greeting at
                    // once; without it the readLine below could wait for a reply to data still
                    // buffered.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), BotMenu.values[37] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!BotMenu.loggedIn) {
                        printWriter.println(AccountScreen.greeting);
                        BotMenu.handshakeSent = (BotMenu.values[37] != 0);
                    }
                    // A null first line throws here and is caught below, leaving loggedIn
                    // unchanged; otherwise only an exact match of the trimmed line counts as
                    // success.
                    BotMenu.loggedIn = bufferedReader.readLine().trim().equals(StringDecoder.decode(""));
                    if (BotMenu.loggedIn) {
                        final String line = bufferedReader.readLine();
                        // The reply after the match is read in a fixed order: one message line, a
                        // line count N, N lines joined with separators, a closing line, a table
                        // line and an entry line. A count of 0 gives an empty middle message.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = BotMenu.values[0]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(StringDecoder.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        ServerConnectScreen.serverMessages.addElement(line);
                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                        ServerConnectScreen.serverMessages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        // The entry line is split and each trimmed piece is appended to
                        // serverEntries before the table is parsed.
                        final String[] split = MainController.split(bufferedReader.readLine(), StringDecoder.decode(""));
                        for (int j = BotMenu.values[0]; j < split.length; ++j) {
                            BotMenu.serverEntries.addElement(split[j].trim());
                        }
                        Game.activeDialog = null;
                        try {
                            // The new tables are built in local arrays and published only after
                            // every record parses, so a short or malformed record, such as one
                            // with three fields, throws before any MainMidlet field changes. Each
                            // record gives name from field 0, value from field 1, size from field
                            // 2 as a short, kind from field 3 as a byte, and an id equal to its
                            // position.
                            final String[] split2 = MainController.split(line3, StringDecoder.decode(""));
                            String[] newNames = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            for (int k = BotMenu.values[0]; k < split2.length; ++k) {
                                final String[] split3 = MainController.split(split2[k].trim(), StringDecoder.decode(""));
                                newNames[k] = split3[BotMenu.values[0]];
                                newValues[k] = split3[BotMenu.values[37]];
                                newSizes[k] = Short.parseShort(split3[BotMenu.values[66]]);
                                newKinds[k] = Byte.parseByte(split3[BotMenu.values[46]]);
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // The stores are deleted and the screens rebuilt only after the new
                            // data is saved; clearing connecting then ends the loop.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            BotMenu.connecting = (BotMenu.values[0] != 0);
                        }
                        catch (Exception ex) {
                            // After a table parse failure connecting stays true, so the loop tries
                            // again on the next pass.
                            Game.showDialog(StringDecoder.decode(""));
                        }
                    }
                    else {
                        // On a failed login, the next reply line is shown as the reason, and the
                        // greeting is sent again on the next pass because loggedIn is false.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    // Covers connection and reply errors for this pass; connecting is left
                    // unchanged, so the loop repeats.
                    Game.showDialog(StringDecoder.decode(""));
                }
            }
            catch (Exception ex3) {
                // tries again on the next pass
            }
        }
    }
    
    /**
     * Many entries are command numbers that must match the literal case labels in handleCommand,
     * for example values[1] is 103 and is handled by case 103; changing one here without changing
     * its case leaves that button unhandled. Entries 0 and 37, which are 0 and 1, serve as false,
     * true and loop starts, and entry 73 is the port run connects to.
     */
    private static void initConstants() {
        BotMenu.values = new int[74];
        BotMenu.values[0] = 0;
        BotMenu.values[1] = 103;
        BotMenu.values[2] = 106;
        BotMenu.values[3] = 114;
        BotMenu.values[4] = 139;
        BotMenu.values[5] = 138;
        BotMenu.values[6] = 140;
        BotMenu.values[7] = 141;
        BotMenu.values[8] = 158;
        BotMenu.values[9] = 150;
        BotMenu.values[10] = 151;
        BotMenu.values[11] = 152;
        BotMenu.values[12] = 126;
        BotMenu.values[13] = 161;
        BotMenu.values[14] = 7;
        BotMenu.values[15] = 1100068;
        BotMenu.values[16] = 157;
        BotMenu.values[17] = 136;
        BotMenu.values[18] = 159;
        BotMenu.values[19] = 160;
        BotMenu.values[20] = 128;
        BotMenu.values[21] = 154;
        BotMenu.values[22] = 153;
        BotMenu.values[23] = 162;
        BotMenu.values[24] = 163;
        BotMenu.values[25] = 119;
        BotMenu.values[26] = 118;
        BotMenu.values[27] = 121;
        BotMenu.values[28] = 122;
        BotMenu.values[29] = 123;
        BotMenu.values[30] = 124;
        BotMenu.values[31] = 125;
        BotMenu.values[32] = 135;
        BotMenu.values[33] = 156;
        BotMenu.values[34] = 132;
        BotMenu.values[35] = 133;
        BotMenu.values[36] = 134;
        BotMenu.values[37] = 1;
        BotMenu.values[38] = 1611;
        BotMenu.values[39] = 1583;
        BotMenu.values[40] = 1581;
        BotMenu.values[41] = 1582;
        BotMenu.values[42] = 15211;
        BotMenu.values[43] = 15111;
        BotMenu.values[44] = 15011;
        BotMenu.values[45] = 1491;
        BotMenu.values[46] = 3;
        BotMenu.values[47] = -1;
        BotMenu.values[48] = 1331;
        BotMenu.values[49] = 1211;
        BotMenu.values[50] = 1221;
        BotMenu.values[51] = 1241;
        BotMenu.values[52] = 1261;
        BotMenu.values[53] = 5;
        BotMenu.values[54] = 22;
        BotMenu.values[55] = 4;
        BotMenu.values[56] = 107;
        BotMenu.values[57] = 108;
        BotMenu.values[58] = 115;
        BotMenu.values[59] = 175;
        BotMenu.values[60] = 200;
        BotMenu.values[61] = 13;
        BotMenu.values[62] = 10;
        BotMenu.values[63] = 30;
        BotMenu.values[64] = 50;
        BotMenu.values[65] = 70;
        BotMenu.values[66] = 2;
        BotMenu.values[67] = 6;
        BotMenu.values[68] = 8;
        BotMenu.values[69] = 9;
        BotMenu.values[70] = 20;
        BotMenu.values[71] = 40;
        BotMenu.values[72] = 60;
        BotMenu.values[73] = 6666;
    }
    
    /**
     * Resets every static field to its default, including values to null; after this, the menus,
     * handleCommand and run throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        BotMenu.instance = null;
        BotMenu.sendQueue = null;
        BotMenu.stopped = false;
        BotMenu.paused = false;
        BotMenu.repeatCount = 0;
        BotMenu.delay = 0L;
        BotMenu.limit = 0L;
        BotMenu.connecting = false;
        BotMenu.loggedIn = false;
        BotMenu.serverEntries = null;
        BotMenu.handshakeSent = false;
        BotMenu.values = null;
    }
    
    static {
        // The class passes 19 to Static.regClass, then cinitclone fills the table and defaults
        // when the class first loads.
        Static.regClass(19);
        cinitclone();
    }
}
