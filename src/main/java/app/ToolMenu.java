/*
 * Builds the tool's menus from labelled command codes and carries out the chosen code in
 * handleCommand, which flips feature flags, opens input prompts, starts background tasks or walks
 * the player to a target first. Each menu is pushed through GameCanvas.menu.show, and every
 * MenuItem carries a code that later comes back to handleCommand. A prompt code such as 121 opens
 * an input whose confirm item carries a second code, here 1211, and that code parses the field and
 * closes the input. Settings live in public static fields shared with other classes and are reset
 * by initStatics and clears. runConnectionLoop repeats a socket exchange while stopped is true and
 * sets stopped to false once a received server table has been installed.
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

import javax.microedition.lcdui.Display;

/**
 * All state is static; the object from getInstance exists so the instance methods handleCommand
 * and buildListEntries have a receiver.
 */
public class ToolMenu {
    /**
     * Created lazily by getInstance and set to null by clears, so the first getInstance after
     * clears builds a new object.
     */
    private static ToolMenu instance;
    /**
     * Holds Place objects: case 106 lists each one as a code-108 item carrying the Place, and case
     * 108 passes that Place's mapId to Features.goTo.
     */
    public static ElementList entries;
    /**
     * Set to true only by command 118, just before panel 175/200 opens; initStatics and clears
     * reset it to false.
     */
    public static boolean vibrate;
    /**
     * Set to true only by command 119, which otherwise does the same steps as 118.
     */
    public static boolean sound;
    /**
     * Parsed from the prompt confirmed as 1491; a non-numeric entry leaves the previous value in
     * place.
     */
    public static int volume;
    /**
     * Defaults to 100, may be replaced from Prefs when the class loads, is edited through codes
     * 150 and 15011, and is shown in the main menu label.
     */
    public static long timeout;
    /**
     * Defaults to 40 and is edited through code 161, whose prompt is prefilled with the current
     * value, then confirmed as 1611.
     */
    public static long delay;
    /**
     * runConnectionLoop repeats only while this is true. In this class it is only ever set to
     * false, after a server table is installed and in clears, so the loop body runs only if it is
     * set to true before that method is called.
     */
    public static boolean stopped;
    /**
     * Result of the last reply check in runConnectionLoop; while it is false, every new connection
     * first sends Account.key.
     */
    public static boolean connected;
    /**
     * Each successful handshake appends its trimmed hosts to this list rather than replacing
     * earlier ones.
     */
    public static ElementList hostList;
    /**
     * Set once the key has been sent; after that runConnectionLoop stops showing the connecting
     * screen before each attempt.
     */
    public static boolean pending;

    /**
     * Restores defaults and replaces both lists with empty ones, dropping old entries. It leaves
     * stopped, connected and pending untouched; only clears resets those.
     */
    public static void initStatics() {
        entries = new ElementList();
        vibrate = false;
        sound = false;
        volume = 0;
        timeout = 100L;
        delay = 40L;

        // The preference is read twice, once for the null check and once to parse; a stored value
        // that Long.parseLong rejects falls back to 100, so timeout always ends up set.
        if (null != Prefs.getString(Strings.get(""))) {
            try {
                timeout = Long.parseLong(Prefs.getString(Strings.get("")));
            } catch (Exception e) {
                timeout = 100L;
            }
        }
        hostList = new ElementList();
    }

    /**
     * Builds the object on the first call and returns that same object until clears sets it to
     * null.
     */
    public static ToolMenu getInstance() {
        if (null == instance) {
            instance = new ToolMenu();
        }

        return instance;
    }

    /**
     * Builds a fresh list on each call, so labels show current values. The first item depends on
     * Features.selection: when it is set, code 103 clears it, otherwise code 106 opens the place
     * list.
     */
    public static void showMainMenu() {
        ElementList list = new ElementList();
        if (null != Features.selection) {
            list.addElement(new MenuItem(Strings.get(""), 103));
        } else {
            list.addElement(new MenuItem(Strings.get(""), 106));
        }

        list.addElement(new MenuItem(Strings.get(""), 114));
        list.addElement(new MenuItem(Strings.get(""), 139));
        list.addElement(new MenuItem(Strings.get(""), 138));
        list.addElement(new MenuItem(Strings.get(""), 140));
        list.addElement(new MenuItem(Strings.get(""), 141));
        list.addElement(new MenuItem(Strings.get(""), 158));
        // Labels with values are built as prefix, value, suffix; with timeout 100 the label is the
        // prefix, then 100, then the suffix. String.valueOf on a StringBuilder yields its toString
        // text.
        list.addElement(new MenuItem(String.valueOf((new StringBuilder(Strings.get(""))).append(timeout).append(Strings.get(""))), 150));
        list.addElement(new MenuItem(String.valueOf((new StringBuilder(Strings.get(""))).append(Features.waitTime).append(Strings.get(""))), 151));
        list.addElement(new MenuItem(String.valueOf((new StringBuilder(Strings.get(""))).append(Features.idleTime).append(Strings.get(""))), 152));
        list.addElement(new MenuItem(String.valueOf((new StringBuilder(Strings.get(""))).append(Features.limit)), 126));
        list.addElement(new MenuItem(String.valueOf((new StringBuilder(Strings.get(""))).append(delay)), 161));
        // This label comes from Texts.menu[7], not Strings.get, and its code 1100068 has no case
        // in handleCommand, which returns false for it.
        list.addElement(new MenuItem(Texts.menu[7], 1100068));
        GameCanvas.menu.show(list);
    }

    /**
     * Reached through code 127. Labels reflect the state when the menu is built, so a toggled
     * option shows its new state only after the menu is built again.
     */
    private static void showOptionsMenu() {
        ElementList list = new ElementList();
        list.addElement(new MenuItem(Strings.get(""), 157));
        list.addElement(new MenuItem(Strings.get(""), 136));
        list.addElement(new MenuItem(Strings.get(""), 159));
        list.addElement(new MenuItem(Strings.get(""), 160));
        list.addElement(new MenuItem(Strings.get(""), 128));
        list.addElement(new MenuItem(Strings.get(""), 154));
        list.addElement(new MenuItem(Strings.get(""), 153));
        list.addElement(new MenuItem(Strings.get(""), 162));
        list.addElement(new MenuItem(Strings.get(""), 163));
        list.addElement(new MenuItem(Strings.get(""), 119));
        list.addElement(new MenuItem(Strings.get(""), 118));
        String thresholdLabel;
        // A positive threshold is shown after a prefix; zero or a negative value picks a separate
        // fixed label instead, so threshold 5 shows prefix plus 5 and threshold 0 shows no number.
        if (Features.threshold > 0) {
            thresholdLabel = String.valueOf((new StringBuilder(Strings.get(""))).append(Features.threshold));
        } else {
            thresholdLabel = Strings.get("");
        }

        list.addElement(new MenuItem(thresholdLabel, 121));
        String quotaLabel;
        if (Features.quota > 0) {
            quotaLabel = String.valueOf((new StringBuilder(Strings.get(""))).append(Features.quota));
        } else {
            quotaLabel = Strings.get("");
        }

        list.addElement(new MenuItem(quotaLabel, 122));
        // Each toggle label starts a new StringBuilder with its prefix and appends one of two
        // state strings chosen by the flag; the builder is reassigned before every label because
        // append changes it in place.
        StringBuilder builder = new StringBuilder(Strings.get(""));
        String state;
        if (Features.autoPickup) {
            state = Strings.get("");
        } else {
            state = Strings.get("");
        }

        list.addElement(new MenuItem(String.valueOf(builder.append(state)), 123));
        builder = new StringBuilder(Strings.get(""));
        if (Features.autoChat) {
            state = Strings.get("");
        } else {
            state = Strings.get("");
        }

        list.addElement(new MenuItem(String.valueOf(builder.append(state)), 124));
        builder = new StringBuilder(Strings.get(""));
        if (Features.autoRespawn) {
            state = Strings.get("");
        } else {
            state = Strings.get("");
        }

        list.addElement(new MenuItem(String.valueOf(builder.append(state)), 125));
        builder = new StringBuilder(Strings.get(""));
        if (Features.autoBuff) {
            state = Strings.get("");
        } else {
            state = Strings.get("");
        }

        list.addElement(new MenuItem(String.valueOf(builder.append(state)), 135));
        builder = new StringBuilder(Strings.get(""));
        if (Features.hideEffects) {
            state = Strings.get("");
        } else {
            state = Strings.get("");
        }

        list.addElement(new MenuItem(String.valueOf(builder.append(state)), 156));
        GameCanvas.menu.show(list);
    }

    /**
     * Opened by code 131 only when the selected stack holds more than one item; it offers using
     * one (132), a typed count (133) or the whole stack (134).
     */
    private static void showHelpMenu() {
        ElementList list = new ElementList();
        list.addElement(new MenuItem(Strings.get(""), 132));
        list.addElement(new MenuItem(Strings.get(""), 133));
        list.addElement(new MenuItem(Strings.get(""), 134));
        GameCanvas.menu.show(list);
    }

    /**
     * Returns plain strings, not MenuItems, each numbered by its index from 0; names a and b
     * become 0 plus separator plus a, and 1 plus separator plus b. That index matches the position
     * code 1581 removes through GameScreen.selectedIndex.
     */
    private ElementList buildListEntries() {
        ElementList list = new ElementList();

        for (int i = 0; i < Features.nameList.size(); ++i) {
            String prefix = String.valueOf((new StringBuilder(String.valueOf(i))).append(Strings.get("")));
            list.addElement(String.valueOf((new StringBuilder(prefix)).append((String) Features.nameList.elementAt(i))));
        }

        return list;
    }

    /**
     * Returns true for every code it handles and false for any other, so a caller can tell whether
     * the code was consumed. Prompts pass 1 as the last argument to input.open when the confirmed
     * text is parsed as a number, and 0 when it is kept as text (1241, 1583).
     */
    public boolean handleCommand(int command, Object data) {
        switch (command) {
            case 99: {
                Npc npc;
                // The same approach rule appears in 99, 115 and 120: the player walks to the NPC
                // only when it is more than 22 away on x or on y. An offset of 10 and 30 walks; 20
                // and 20 does not. In 99 and 120 the tab or shop opens even when no NPC is found.
                if (null != (npc = GameScreen.findNpc(5)) && (Math.abs(npc.x - Player.me().x) > 22 || Math.abs(npc.y - Player.me().y) > 22)) {
                    Player.moveTo(npc.x, npc.y);
                }

                GameScreen.get().openTab(4);
                return true;
            }
            case 100:
                showMainMenu();
                return true;
            case 103:
                Features.notify(Strings.get(""));
                Features.selection = null;
                return true;
            case 106: {
                ElementList list = new ElementList();
                // The first entry carries code 107 and null data; 107 calls goTo with -1 as the
                // map id and sends a notice.
                list.addElement(new MenuItem(Strings.get(""), 107, null));

                for (int i = 0; i < entries.size(); ++i) {
                    Place place = (Place) entries.elementAt(i);
                    list.addElement(new MenuItem(place.name, 108, place));
                }

                GameCanvas.menu.show(list);
                return true;
            }
            case 107:
                Features.goTo(-1, World.zone);
                Features.notify(Strings.get(""));
                return true;
            case 108:
                Features.goTo(((Place) data).mapId, World.zone);
                return true;
            case 109: {
                Mob mob;
                // Codes 109 and 110 act only when findMob(3) returns a mob, while 111 hands the
                // result to TrackTask even when it is null.
                if (null != (mob = GameScreen.findMob(3))) {
                    Features.unfollow(mob.template.id);
                }

                return true;
            }
            case 110: {
                Mob mob;
                if (null != (mob = GameScreen.findMob(3))) {
                    Features.follow(mob.template.id);
                }

                return true;
            }
            case 111:
                // The task runs on its own thread, so the handler returns at once.
                new Thread(new TrackTask(GameScreen.findMob(3))).start();
                return true;
            case 114: {
                ElementList list = new ElementList();
                ElementList seen = new ElementList();

                // seen holds templates already listed, so NPCs that share a template collapse into
                // one item carrying the first such NPC.
                for (int i = 0; i < GameScreen.npcs.size(); ++i) {
                    Npc npc = (Npc) GameScreen.npcs.elementAt(i);
                    // one entry per template
                    if (!seen.contains(npc.template)) {
                        seen.addElement(npc.template);
                        list.addElement(new MenuItem(npc.template.name, 115, npc));
                    }
                }

                GameCanvas.menu.show(list);
                return true;
            }
            case 115: {
                Npc npc;
                // data is the Npc stored on the item by case 114; an item without one does
                // nothing.
                if (null != (npc = (Npc) data)) {
                    if (Math.abs(npc.x - Player.me().x) > 22 || Math.abs(npc.y - Player.me().y) > 22) {
                        Player.moveTo(npc.x, npc.y);
                    }

                    Actions.get().talk(npc.template.id);
                }

                return true;
            }
            case 118:
                // Codes 118 and 119 differ only in which flag they set; both reset the view and
                // page to 0 before opening the panel.
                GameScreen.get().view = GameScreen.get().mainView;
                GameScreen.page = 0;
                vibrate = true;
                GameScreen.openPanel(175, 200);
                return true;
            case 119:
                GameScreen.get().view = GameScreen.get().mainView;
                GameScreen.page = 0;
                sound = true;
                GameScreen.openPanel(175, 200);
                return true;
            case 120: {
                Npc npc;
                if (null != (npc = GameScreen.findNpc(13)) && (Math.abs(npc.x - Player.me().x) > 22 || Math.abs(npc.y - Player.me().y) > 22)) {
                    Player.moveTo(npc.x, npc.y);
                }

                Actions.get().openShop();
                return true;
            }
            case 121:
                // The prompt is prefilled with the current threshold, and its confirmation returns
                // here as 1211.
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1211), 1);
                GameCanvas.input.field.setText(String.valueOf(Features.threshold));
                return true;
            case 122:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1221), 1);
                GameCanvas.input.field.setText(String.valueOf(Features.quota));
                return true;
            case 123:
                // The preference is written from the old state before the flag flips: 1 when
                // turning on, -1 when turning off.
                if (Features.autoPickup) {
                    Prefs.putInt(Strings.get(""), -1);
                    Features.notify(Strings.get(""));
                } else {
                    Prefs.putInt(Strings.get(""), 1);
                    Features.notify(Strings.get(""));
                }

                Features.autoPickup = !Features.autoPickup;
                return true;
            case 124:
                // Unlike 123, this flips first, and only when turning on does it open a prompt
                // prefilled with the current chat text; turning off writes no preference.
                Features.autoChat = !Features.autoChat;
                if (Features.autoChat) {
                    GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1241), 0);
                    GameCanvas.input.field.setText(Features.getChatText());
                }

                return true;
            case 125:
                if (Features.autoRespawn) {
                    Prefs.putInt(Strings.get(""), -1);
                    Features.notify(Strings.get(""));
                } else {
                    Prefs.putInt(Strings.get(""), 1);
                    Features.notify(Strings.get(""));
                }

                Features.autoRespawn = !Features.autoRespawn;
                return true;
            case 126:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1261), 1);
                GameCanvas.input.field.setText(String.valueOf(Features.limit));
                return true;
            case 127:
                showOptionsMenu();
                return true;
            case 128:
                // Display.setCurrent replaces whatever Displayable is showing with the new form.
                Display.getDisplay(Midlet.instance).setCurrent(new OptionForm());
                return true;
            case 131:
                // A stack of one or fewer is used straight away; a larger stack opens the choice
                // menu.
                if (Player.me().items[GameScreen.selectedSlot].quantity > 1) {
                    showHelpMenu();
                } else {
                    Actions.get().useItem(GameScreen.selectedSlot, 1);
                }

                return true;
            case 132:
                Actions.get().useItem(GameScreen.selectedSlot, 1);
                return true;
            case 133:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1331), 1);
                GameCanvas.input.field.setText("");
                return true;
            case 134:
                // Uses the selected slot's whole quantity at once.
                Actions.get().useItem(GameScreen.selectedSlot, Player.me().items[GameScreen.selectedSlot].quantity);
                return true;
            case 135:
                // Same preference handling as 123 and 125, but without a notice.
                if (Features.autoBuff) {
                    Prefs.putInt(Strings.get(""), -1);
                } else {
                    Prefs.putInt(Strings.get(""), 1);
                }

                Features.autoBuff = !Features.autoBuff;
                return true;
            case 136:
                Display.getDisplay(Midlet.instance).setCurrent(new CharForm());
                return true;
            case 137: {
                // Takes the player at selectedIndex, walks to their position and stores them as
                // the local player's leader.
                Player target = (Player) GameScreen.players.elementAt(GameScreen.selectedIndex);
                Player.moveTo(target.x, target.y);
                Player.me().leader = target;
                return true;
            }
            case 138:
                // Codes 138 to 141 each start the single task object returned by its get().
                StoreTask.get().start();
                return true;
            case 139:
                SellTask.get().start();
                return true;
            case 140:
                SplitTask.get().start();
                return true;
            case 141:
                UpgradeTask.get().start();
                return true;
            case 143:
                // Codes 143 to 148 act on the item in the selected slot; 145 to 148 add or remove
                // its template id on the drop or keep list.
                Features.addItem(Player.me().items[GameScreen.selectedSlot]);
                return true;
            case 144:
                Features.removeItem(Player.me().items[GameScreen.selectedSlot]);
                return true;
            case 145:
                Features.addToList(Features.dropList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 146:
                Features.removeFromList(Features.dropList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 147:
                Features.addToList(Features.keepList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 148:
                Features.removeFromList(Features.keepList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 149:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1491), 1);
                GameCanvas.input.field.setText("");
                return true;
            case 150:
                // The confirm codes 15011, 15111 and 15211 do not follow the pattern of 1211 or
                // 1611, so the prompt code here and the matching case below must change together.
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 15011), 1);
                GameCanvas.input.field.setText("");
                return true;
            case 151:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 15111), 1);
                GameCanvas.input.field.setText("");
                return true;
            case 152:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 15211), 1);
                GameCanvas.input.field.setText("");
                return true;
            case 153:
                // Finder.run is called on this thread, not started on a new one as TrackTask is.
                new Finder().run();
                return true;
            case 154:
                Display.getDisplay(Midlet.instance).setCurrent(new MapForm());
                return true;
            case 155:
                GameScreen.get().showDialog(Strings.get(""), GameScreen.listFor(Strings.get("")), false);
                return true;
            case 156:
                // Utils.toggle returns the flipped value, which is stored back into the flag.
                Features.hideEffects = Utils.toggle(Features.hideEffects, Strings.get(""), Strings.get(""));
                return true;
            case 157:
                Display.getDisplay(Midlet.instance).setCurrent(LogForm.get());
                return true;
            case 158:
                // Shows the numbered names with two actions: 1581 removes the selected name and
                // 1582 prompts for a new one.
                GameScreen.get().showList(Strings.get(""), buildListEntries(), new MenuItem(Strings.get(""), 1581), new MenuItem(Strings.get(""), 1582));
                return true;
            case 159:
                Display.getDisplay(Midlet.instance).setCurrent(new AboutForm());
                return true;
            case 160:
                Display.getDisplay(Midlet.instance).setCurrent(new KeyForm());
                return true;
            case 161:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1611), 1);
                GameCanvas.input.field.setText(String.valueOf(delay));
                return true;
            case 162:
                Display.getDisplay(Midlet.instance).setCurrent(new SetupForm());
                return true;
            case 163:
                // The panel is constructed and not kept, so whatever it does happens in its
                // constructor.
                new InfoPanel();
                return true;
            case 1181:
                // Codes 1181 and 1191 index the keep and drop lists with GameScreen.selectedSlot,
                // the same index used for inventory slots.
                Features.removeFromList(Features.keepList, Features.keepList[GameScreen.selectedSlot]);
                return true;
            case 1182:
                Features.clearList(Features.keepList);
                return true;
            case 1183:
                Features.addToList(Features.keepList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 1191:
                Features.removeFromList(Features.dropList, Features.dropList[GameScreen.selectedSlot]);
                return true;
            case 1192:
                Features.clearList(Features.dropList);
                return true;
            case 1193:
                Features.addToList(Features.dropList, Player.me().items[GameScreen.selectedSlot].template.id);
                return true;
            case 1211:
                try {
                    // A failed parse closes the input and leaves threshold unchanged; both paths
                    // close it. Codes 1221, 1611 and 15011 work the same way.
                    Features.threshold = Integer.parseInt(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    GameCanvas.closeInput();
                    return true;
                }

                GameCanvas.closeInput();
                return true;
            case 1221:
                try {
                    Features.quota = Integer.parseInt(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    GameCanvas.closeInput();
                    return true;
                }

                GameCanvas.closeInput();
                return true;
            case 1241:
                Features.setChatText(GameCanvas.input.field.getText());
                GameCanvas.closeInput();
                return true;
            case 1261:
                try {
                    Features.limit = Integer.parseInt(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    // For limit, waitTime (15111) and idleTime (15211) the preference is written
                    // on both paths, so a bad entry rewrites the previous value.
                    Prefs.putString(Strings.get(""), String.valueOf(Features.limit));
                    GameCanvas.closeInput();
                    return true;
                }

                Prefs.putString(Strings.get(""), String.valueOf(Features.limit));
                GameCanvas.closeInput();
                return true;
            case 1331: {
                int count = 0;

                try {
                    count = Integer.parseInt(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    Actions.get().useItem(GameScreen.selectedSlot, count);
                    GameCanvas.closeInput();
                    return true;
                }

                Actions.get().useItem(GameScreen.selectedSlot, count);
                GameCanvas.closeInput();
                return true;
            }
            case 1491:
                try {
                    // After the prompt closes, a FollowTask for findMob(3) starts on a new thread,
                    // even when that lookup found no mob.
                    volume = Integer.parseInt(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    // keep the previous value
                }

                GameCanvas.closeInput();
                (new Thread(new FollowTask(GameScreen.findMob(3)))).start();
                return true;
            case 1581:
                // Removes the name at selectedIndex, refreshes, shows list 158 again so numbering
                // matches, then saves the names.
                Features.nameList.removeElementAt(GameScreen.selectedIndex);
                GameCanvas.closeInput();
                GameScreen.get().refresh();
                GameScreen.get().show(158, null);
                Features.saveNames();
                return true;
            case 1582:
                GameCanvas.input.open(Strings.get(""), new MenuItem(Strings.get(""), 1583), 0);
                GameCanvas.input.field.setText("");
                return true;
            case 1583: {
                String name = GameCanvas.input.field.getText();
                // A name already present is not added twice, but the list is still shown again and
                // saved.
                if (!Features.nameList.contains(name)) {
                    Features.nameList.addElement(name);
                }

                GameCanvas.closeInput();
                GameScreen.get().refresh();
                GameScreen.get().show(158, null);
                Features.saveNames();
                return true;
            }
            case 1611:
                try {
                    delay = Long.parseLong(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    GameCanvas.closeInput();
                    return true;
                }

                GameCanvas.closeInput();
                return true;
            case 15011:
                try {
                    timeout = Long.parseLong(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    GameCanvas.closeInput();
                    return true;
                }

                GameCanvas.closeInput();
                return true;
            case 15111:
                try {
                    Features.waitTime = Long.parseLong(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    Prefs.putString(Strings.get(""), String.valueOf(Features.waitTime));
                    GameCanvas.closeInput();
                    return true;
                }

                Prefs.putString(Strings.get(""), String.valueOf(Features.waitTime));
                GameCanvas.closeInput();
                return true;
            case 15140:
                // Preset codes set fixed values: 15140 gives mpLimit 1 and 15141 to 15146 give ten
                // times the last digit, so 15143 sets 30.
                Player.mpLimit = 1;
                return true;
            case 15141:
                Player.mpLimit = 10;
                return true;
            case 15142:
                Player.mpLimit = 20;
                return true;
            case 15143:
                Player.mpLimit = 30;
                return true;
            case 15144:
                Player.mpLimit = 40;
                return true;
            case 15145:
                Player.mpLimit = 50;
                return true;
            case 15146:
                Player.mpLimit = 60;
                return true;
            case 15150:
                // Health presets use a different table: 15152 sets hpLimit 30, whereas 15142 sets
                // mpLimit 20.
                Player.hpLimit = 1;
                return true;
            case 15151:
                Player.hpLimit = 10;
                return true;
            case 15152:
                Player.hpLimit = 30;
                return true;
            case 15153:
                Player.hpLimit = 50;
                return true;
            case 15154:
                Player.hpLimit = 70;
                return true;
            case 15161:
                // Speed codes 15161 to 15167 set speedLevel to their last digit, 1 to 7.
                Player.speedLevel = 1;
                return true;
            case 15162:
                Player.speedLevel = 2;
                return true;
            case 15163:
                Player.speedLevel = 3;
                return true;
            case 15164:
                Player.speedLevel = 4;
                return true;
            case 15165:
                Player.speedLevel = 5;
                return true;
            case 15166:
                Player.speedLevel = 6;
                return true;
            case 15167:
                Player.speedLevel = 7;
                return true;
            case 15174:
                // Range codes 15174 to 15179 set rangeLevel to their last digit plus one, so 15174
                // gives 5 and 15179 gives 10.
                Player.rangeLevel = 5;
                return true;
            case 15175:
                Player.rangeLevel = 6;
                return true;
            case 15176:
                Player.rangeLevel = 7;
                return true;
            case 15177:
                Player.rangeLevel = 8;
                return true;
            case 15178:
                Player.rangeLevel = 9;
                return true;
            case 15179:
                Player.rangeLevel = 10;
                return true;
            case 15211:
                try {
                    Features.idleTime = Long.parseLong(GameCanvas.input.field.getText());
                } catch (Exception e) {
                    Prefs.putString(Strings.get(""), String.valueOf(Features.idleTime));
                    GameCanvas.closeInput();
                    return true;
                }

                Prefs.putString(Strings.get(""), String.valueOf(Features.idleTime));
                GameCanvas.closeInput();
                return true;
            case 110020:
                Features.reset();
                return true;
            default:
                // Any other code is left unhandled and reports false.
                return false;
        }
    }

    /**
     * Blocks the calling thread. Each pass opens a socket to port 6666, which try-with-resources
     * closes on every path. The server's lines come in a fixed order: status, title, body line
     * count, that many body lines, footer, server table, host list. Errors while talking to the
     * server show an error and the loop goes on; the outer catch takes anything else, such as an
     * interrupted sleep.
     */
    public static void runConnectionLoop() {
        while (stopped) {
            try {
                if (!pending) {
                    GameCanvas.showConnecting();
                }

                // The wait comes before every attempt, including the first, so attempts are at
                // least 3120 ms apart.
                Thread.sleep(3120L);
                String host = Strings.get("");
                int port = 6666;
                try (Socket socket = Utils.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the key immediately instead of leaving it
                    // buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!connected) {
                        writer.println(Account.key);
                        pending = true;
                    }

                    // readLine returns null once the stream ends; trim on null then throws a
                    // NullPointerException, which the inner catch turns into an error message.
                    connected = reader.readLine().trim().equals(Strings.get(""));
                    if (connected) {
                        String title = reader.readLine();
                        // A count that Integer.parseInt rejects throws before any news is stored.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            // Each body line is followed by the separator, so the body is stored
                            // as one joined string.
                            buffer.append(reader.readLine()).append(Strings.get(""));
                        }

                        String footer = reader.readLine();
                        // Each successful handshake appends three entries in a row: title, body,
                        // footer.
                        News.lines.addElement(title);
                        News.lines.addElement(buffer.toString());
                        News.lines.addElement(footer);
                        String serverTable = reader.readLine();
                        String[] hosts = Features.split(reader.readLine(), Strings.get(""));
                        for (int i = 0; i < hosts.length; i++) {
                            hostList.addElement(hosts[i].trim());
                        }

                        GameCanvas.cache = null;
                        try {
                            // All five arrays are built locally and handed to Midlet only after
                            // every entry parses, so a bad entry leaves the earlier server lists
                            // in place.
                            String[] servers = Features.split(serverTable, Strings.get(""));
                            String[] newServerNames = new String[servers.length];
                            String[] newServerHosts = new String[servers.length];
                            short[] newServerPorts = new short[servers.length];
                            byte[] newServerTypes = new byte[servers.length];
                            int[] newServerIndexes = new int[servers.length];
                            for (int i = 0; i < servers.length; i++) {
                                // each entry holds four fields
                                String[] fields = Features.split(servers[i].trim(), Strings.get(""));
                                newServerNames[i] = fields[0];
                                newServerHosts[i] = fields[1];
                                // Ports go through Short.parseShort, so a value above 32767 throws
                                // and abandons the whole table.
                                newServerPorts[i] = Short.parseShort(fields[2]);
                                newServerTypes[i] = Byte.parseByte(fields[3]);
                                newServerIndexes[i] = i;
                            }
                            Midlet.serverNames = newServerNames;
                            Midlet.serverHosts = newServerHosts;
                            Midlet.serverPorts = newServerPorts;
                            Midlet.serverTypes = newServerTypes;
                            Midlet.serverIndexes = newServerIndexes;

                            // After installing, the servers are saved, preferences reloaded, the
                            // canvas reinitialised and the login screen refreshed; setting stopped
                            // to false then ends the loop.
                            Midlet.saveServers();
                            Prefs.load();
                            GameCanvas.init();
                            GameCanvas.login.refresh();
                            stopped = false;
                        } catch (Exception e) {
                            GameCanvas.showError(Strings.get(""));
                        }
                    } else {
                        // On a status mismatch the next line is shown as the error text, and the
                        // loop tries again.
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showError(Strings.get(""));
                }
            } catch (Exception e) {
                // retry on the next pass
            }
        }

    }

    /**
     * Unlike initStatics, this sets instance and both lists to null and timeout and delay to 0,
     * and also resets stopped, connected and pending; initStatics must run again before entries or
     * hostList are used.
     */
    public static void clears() {
        instance = null;
        entries = null;
        vibrate = false;
        sound = false;
        volume = 0;
        timeout = 0L;
        delay = 0L;
        hostList = null;
        stopped = false;
        connected = false;
        pending = false;
    }

    static {
        // Registers the class with Static.regClass(19) before loading defaults, so registration
        // happens before initStatics reads the stored timeout.
        Static.regClass(19);
        initStatics();
    }
}
