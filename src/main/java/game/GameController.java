/*
 * Turns typed command text into client actions and holds the static state those actions read and
 * change. handleCommand splits the text into a lowercased command word and an optional numeric
 * count. It then tests the word against a long ordered chain of decoded strings and runs the first
 * branch that matches. Branches open or close panels and screens, flip and persist settings, move
 * the local player, record positions per zone, send network messages, or start background tasks.
 * The static fields are shared with the panels and tasks that these branches start.
 */
package game;

import javax.microedition.lcdui.Display;

public class GameController implements Runnable {

    /**
     * Shared handle to the controller object; handleCommand itself never reads it, since every
     * member it uses is static.
     */
    public static GameController instance;
    public static boolean pending;
    /**
     * Panel currently driven by the controller; several branches compare it with a panel to decide
     * between opening and closing, and closing is done by setting it to null.
     */
    public static Panel client;
    /**
     * Holds the active flag and the x, y and index values sent by the two party-leader branches of
     * handleCommand.
     */
    public static Session session;
    private static LoaderPanel loader;
    public static boolean ready;
    public static int[] counts;
    public static int state;
    /**
     * Name that must equal the local player's name before the stored name list is sent; the
     * clearing branch resets it to null.
     */
    public static String currentName;
    /**
     * Names collected by handleCommand, added only when not already present, and saved through
     * saveNames.
     */
    public static ObjectList nameList;
    public static boolean debug;
    public static int tick;
    /**
     * One list of x coordinates per zone, indexed by Zone.currentId, kept in step with historyY so
     * that entry n of both lists forms one recorded point.
     */
    public static ObjectList[] historyX;
    /**
     * y coordinates matching historyX entry for entry; both lists are always appended to or
     * cleared together.
     */
    public static ObjectList[] historyY;
    /**
     * x position of the local player taken when the counter branch runs, stored together with
     * anchorY and counter.
     */
    public static int anchorX;
    public static int anchorY;
    /**
     * Value copied from the command count, or from constants[3] when the count is 0, at the moment
     * the anchor is recorded.
     */
    public static int counter;
    public static ObjectList pendingList;
    /**
     * Set by two of the movement-mode branches and cleared together with autoAct by the stop
     * branch.
     */
    public static boolean autoMove;
    public static boolean autoAct;
    public static boolean dirty;
    public static boolean ready2;
    public static int cacheVersion;
    public static int maxWidth;
    public static boolean active;
    public static short[] pickupIds;
    /**
     * Item ids added through insertIfAbsent; the array reference is replaced by whatever that call
     * returns.
     */
    public static short[] trackedIds;
    public static int sampleCount;
    public static long timestamp;
    public static boolean started;
    private static ClockPanel clock;
    public static boolean beepOn;
    /**
     * Only ever set here from a positive count; a count of zero or less leaves both this and
     * beepOn unchanged.
     */
    public static int beepLevel;
    public static boolean netEnabled;
    public static boolean sound;
    public static boolean backlight;
    public static boolean autoSave;
    /**
     * Either the parsed count, or constants[3] when lacksCount rejects the count; each value is
     * written to Storage.
     */
    public static int autoLevel;
    public static boolean repeat;
    public static MenuPanel menu;
    static SelectorPanel selector;
    public static ListPanel list;
    private static SidebarPanel sidebar;
    private static CodecPanel codec;
    private static ThreadPanel thread;
    public static KeyboardPanel keyboard;
    public static InfoPanel info;
    public static CalendarPanel calendarView;
    public static boolean overlay;
    public static HelpPanel help;
    public static int total;
    /**
     * Table of integers that handleCommand reads for default counts, character bounds, comparison
     * values and task codes.
     */
    private static int[] constants;

    /**
     * Returns true when the text matched a command branch and false when nothing matched, so the
     * caller can treat unmatched text in its own way. Branches are tested in the order written and
     * the first match returns, so a word that matches an earlier branch never reaches a later one.
     * The count defaults to constants[0] when the text carries no number.
     */
    public static boolean handleCommand(String command) {
        // Default count, kept when the text has no number or when parsing the number fails.
        int count = constants[0];
        StringBuffer cmdBuf = new StringBuffer();
        StringBuffer countBuf = new StringBuffer();
        int i = 0;

        // The command word runs up to the first digit; the digits from there on form the count.
        for (; i < command.length(); i++) {
            char ch = command.charAt(i);
            // A character inside the [constants[41], constants[42]] range, or equal to
            // constants[43], ends the command word. The inner loop then copies only characters
            // inside that range, so a starting character equal to constants[43] outside the range
            // leaves countBuf empty and is dropped. The outer break means any text after the
            // number is ignored.
            if (ch >= constants[41] && ch <= constants[42] || ch == constants[43]) {
                while (i < command.length()) {
                    char c = command.charAt(i);
                    if (c < constants[41] || c > constants[42]) {
                        break;
                    }
                    countBuf.append(c);
                    i++;
                }
                break;
            }
            cmdBuf.append(ch);
        }

        // Lowercasing makes word matching ignore case, but only for branches that compare cmd
        // rather than the raw command.
        String cmd = cmdBuf.toString().toLowerCase();
        // A parse failure is swallowed, and count then keeps the constants[0] default.
        try {
            if (countBuf.length() > 0)
                count = Integer.parseInt(countBuf.toString());
        } catch (Exception exception) {
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new CommandForm(TextDecoder.decodeString("")));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new MessageForm(TextDecoder.decodeString("")));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Shows the help panel only when the menu tier equals constants[44] and
            // SettingsScreen.optionE is set; otherwise it initialises and shows the menu.
            if (MenuPanel.getTier() == constants[44] && SettingsScreen.optionE) {
                help.prepare();
                pushScreen(help);
            } else {
                menu.init();
                pushScreen(menu);
            }

            // The tier name is reported to the server only when optionD is set and Panel reports a
            // live connection.
            if (SettingsScreen.optionD && Panel.isConnected())
                NetworkClient.getInstance().sendUtfH("" + TextDecoder.decodeString("") +
                        MenuPanel.getTierName());

            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The flag takes the value returned by Toggles.toggle, which receives two decoded
            // messages along with the current value.
            overlay = Toggles.toggle(overlay, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // This panel opens only while the current zone counts as a town or a market; elsewhere
            // only a message is logged.
            if (Zone.isTown(Zone.currentId) || Zone.isMarket(Zone.currentId)) {
                pushScreen(new ZonePanel());
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (Zone.isTown(Zone.currentId) || Zone.isMarket(Zone.currentId)) {
                pushScreen(new ZoneListPanel());
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new ToolsScreen());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The same panel class is opened with mode 0 here and mode 1 in the next branch.
            pushScreen(new ModePanel(0));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            pushScreen(new ModePanel(1));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            calendarView.refresh();
            pushScreen(calendarView);
            log(TextDecoder.decodeString(""));
            return true;
        }
        // Two different decoded words lead to the same main screen.
        if (cmd.equals(TextDecoder.decodeString("")) || cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.getInstance());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Comparing client with the keyboard panel makes one command both open and close it;
            // closing only nulls client, and reset runs only when opening.
            if (client == keyboard) {
                log(TextDecoder.decodeString(""));
                client = null;
            } else {
                log(TextDecoder.decodeString(""));
                keyboard.reset();
                pushScreen(keyboard);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Same open-or-close pattern as the keyboard branch, except that opening calls
            // info.start first.
            if (client == info) {
                log(TextDecoder.decodeString(""));
                client = null;
            } else {
                log(TextDecoder.decodeString(""));
                info.start();
                pushScreen(info);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            thread.resetState();
            pushScreen(thread);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            codec.prepare();
            pushScreen(codec);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            sidebar.start();
            pushScreen(sidebar);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Sets the shared static amount on SelectorPanel, not on the selector instance, so it
            // persists for later selections.
            SelectorPanel.amount = count;
            log(TextDecoder.decodeString("") + SelectorPanel.amount);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Mode 0 here and mode 1 in the next branch; both pass the parsed count.
            selector.select(count, 0);
            pushScreen(selector);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            selector.select(count, 1);
            pushScreen(selector);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            new SettingsScreen().show();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new ListScreen());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            repeat = Toggles.toggle(repeat, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        // Compares the full raw text, not the lowercased word, so case and any trailing number
        // must match exactly.
        if (command.equals(TextDecoder.decodeString(""))) {
            pushScreen(new QueryPanel());
            return true;
        }
        // Also matched against the raw text, like the previous branch.
        if (command.equals(TextDecoder.decodeString(""))) {
            pushScreen(new ReportPanel());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // When lacksCount rejects the count, autoLevel falls back to constants[3] and is saved
            // as a byte. An accepted count is saved as text instead, so the same setting may be
            // stored in two different forms.
            if (lacksCount(count)) {
                log(TextDecoder.decodeString(""));
                autoLevel = constants[3];
                Storage.saveByte(TextDecoder.decodeString(""), constants[3]);
            } else {
                autoLevel = count;
                log(TextDecoder.decodeString("") +
                        autoLevel);
                Storage.saveText(TextDecoder.decodeString(""), "" +
                        autoLevel);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            autoSave = Toggles.toggle(autoSave, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            backlight = Toggles.toggle(backlight, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            sound = Toggles.toggle(sound, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            Inventory.getInstance().showItems();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The logged message depends on whether count is 1, 0 or constants[8]; other counts
            // log nothing, but list.init(count) still runs with every count.
            if (count == 1) {
                log(TextDecoder.decodeString(""));
            } else if (count == 0) {
                log(TextDecoder.decodeString(""));
            } else if (count == constants[8]) {
                log(TextDecoder.decodeString(""));
            }

            list.init(count);
            pushScreen(list);
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            // Both queue-flush branches pass true first and differ only in the second argument,
            // true here and false in the next branch.
            flushQueue(true, true);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            flushQueue(true, false);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Only a positive count turns the beep on and sets its level; there is no path here
            // that turns beepOn back off.
            if (count > 0) {
                beepOn = true;
                beepLevel = count;
                log(TextDecoder.decodeString("") + beepLevel);
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The name list is sent only when the local player's name equals currentName; on a
            // mismatch the branch logs and returns early.
            if (!Player.getLocal().name.equals(currentName)) {
                log(TextDecoder.decodeString(""));
                return true;
            }

            log(TextDecoder.decodeString(""));
            // The loop reuses i from the parsing step, so it must be reset to 0 first. Names
            // already accepted by isKnownName are skipped.
            i = 0;
            while (i < nameList.size()) {
                String knownName = (String) nameList.elementAt(i);
                if (!isKnownName(knownName)) {
                    NetworkClient.getInstance().sendUtfD(knownName);
                }
                i++;
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Needs a selected target; the panel receives that target's name and the parsed count.
            if (Player.getLocal().target != null) {
                pushScreen(new PlayerPanel(Player.getLocal().target.name, count));
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (Player.getLocal().target != null) {
                // Same as the previous branch, but passes constants[3] in place of the parsed
                // count.
                pushScreen(new PlayerPanel(Player.getLocal().target.name, constants[3]));
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            pushScreen(new OptionsPanel());
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Allowed only in a town or market. The type is set locally first, then the short
            // index and the byte quad are sent in that order, all carrying constants[7].
            if (Zone.isTown(Zone.currentId) || Zone.isMarket(Zone.currentId)) {
                GameWorld.setType(constants[7]);
                NetworkClient.getInstance().sendShortIndex(constants[7]);
                NetworkClient.getInstance().sendByteQuad((byte) 0, constants[7], 1, 0);
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new EditorScreen());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            netEnabled = Toggles.toggle(netEnabled, TextDecoder.decodeString(""),
                    TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            GameWorld.getInstance().perform(count);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (client == clock) {
                log(TextDecoder.decodeString(""));
                client = null;
            } else {
                log(TextDecoder.decodeString(""));
                clock.copyConfig();
                pushScreen(clock);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Flipping ready off also posts a chat entry and switches the chat tabs to the
            // selection returned by joinFlags; flipping it on only logs.
            ready = !ready;
            if (ready) {
                log(TextDecoder.decodeString(""));
            } else {
                log(TextDecoder.decodeString(""));
                ChatScreen.current.post(TextDecoder.decodeString(""), new ChatEntry(TextDecoder.decodeString(""), constants[45]),
                        1);
                ChatScreen.current.tabs.select(joinFlags());
            }
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            GameWorld.getInstance().perform(constants[12]);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // A count of 0 becomes constants[3]. The player's current position and the count are
            // then stored together as anchorX, anchorY and counter.
            if (count == 0)
                count = constants[3];
            log(TextDecoder.decodeString("") + count);
            anchorX = Player.getLocal().x;
            anchorY = Player.getLocal().y;
            counter = count;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The cast keeps only the low 16 bits of the count, so 70000 looks up item 4464 (70000
            // - 65536). An unknown id does nothing, not even a log.
            ItemInfo item = ItemCatalog.lookupItem((short) count);
            if (item != null) {
                trackedIds = insertIfAbsent(trackedIds, item.id);
                log(TextDecoder.decodeString("") + item.name +
                        TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The value stored is chosen from the old debug state (constants[3] when it was on, 1
            // when it was off) before the flag flips. The flag sent to the server afterwards
            // reflects the new state, 1 or 0.
            if (debug) {
                Storage.saveByte(TextDecoder.decodeString(""), constants[3]);
                log(TextDecoder.decodeString(""));
            } else {
                Storage.saveByte(TextDecoder.decodeString(""), 1);
                log(TextDecoder.decodeString(""));
            }
            debug = debug ? false : true;
            if (Panel.isConnected())
                NetworkClient.getInstance().sendUtfH(TextDecoder.decodeString("") +
                        (debug ? 1 : 0));
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Appends the player's position to both per-zone lists so they stay the same length,
            // then persists them before logging the new count.
            historyX[Zone.currentId].addElement(new Integer(Player.getLocal().x));
            historyY[Zone.currentId].addElement(new Integer(Player.getLocal().y));
            saveRecords();
            log(TextDecoder.decodeString("") +
                    historyX[Zone.currentId].size() +
                    TextDecoder.decodeString("") +
                    Zone.currentId);
            if (Panel.isConnected()) {
                NetworkClient.getInstance().sendUtfH(
                        TextDecoder.decodeString("") +
                                Player.getLocal().x +
                                TextDecoder.decodeString("") +
                                Player.getLocal().y);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Clears both lists of the current zone together, keeping them parallel, and persists
            // the result.
            historyX[Zone.currentId].removeAllElements();
            historyY[Zone.currentId].removeAllElements();
            saveRecords();
            log(TextDecoder.decodeString("") +
                    Zone.currentId);
            if (Panel.isConnected())
                NetworkClient.getInstance().sendUtfH(TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // A count of 0 becomes constants[3] before it is stored as sampleCount.
            if (count == 0)
                count = constants[3];
            sampleCount = count;
            log(TextDecoder.decodeString("") + sampleCount);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Same store-then-flip order as the debug branch, but with no network message.
            if (active) {
                Storage.saveByte(TextDecoder.decodeString(""), constants[3]);
                log(TextDecoder.decodeString(""));
            } else {
                Storage.saveByte(TextDecoder.decodeString(""), 1);
                log(TextDecoder.decodeString(""));
            }
            active = active ? false : true;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new UtilityScreen());
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            loader.initDefaults();
            pushScreen(loader);
            log(TextDecoder.decodeString(""));
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            // With a target selected, its name is added to nameList if missing and then sent.
            // Without one, the name is taken from args[1] of the raw text split on a decoded
            // separator. It is added only when the split yields exactly constants[8] parts, yet it
            // is sent either way.
            Player target = Player.getLocal().target;
            if (target != null) {
                if (!nameList.contains(target.name)) {
                    nameList.addElement(target.name);
                }
                NetworkClient.getInstance().sendUtfD(target.name);
            } else {
                String[] args = split(command, TextDecoder.decodeString(""));
                if (args.length == constants[8]) {
                    if (!nameList.contains(args[1])) {
                        nameList.addElement(args[1]);
                    }
                } else {
                    log(TextDecoder.decodeString(""));
                }
                NetworkClient.getInstance().sendUtfD(args[1]);
            }
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            // Clears the current name and every stored name, then persists the empty list.
            currentName = null;
            nameList.removeAllElements();
            saveNames();
            return true;
        }
        // Persists nameList as it stands, without changing it.
        if (cmd.equals(TextDecoder.decodeString(""))) {
            saveNames();
            log(TextDecoder.decodeString(""));
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (client != null) {
                // The score gained and the seconds elapsed are measured from the values held by
                // the current client panel. Math.max keeps the divisor at least 1. Integer
                // division happens before the multiply, so 90 points in 60 seconds gives 1 *
                // constants[46].
                int delta = Player.getLocal().score - client.startScore;
                int seconds = (int) ((System.currentTimeMillis() - client.startTime) / 1000L);
                log("" + TextDecoder.decodeString("") +
                        delta +
                        TextDecoder.decodeString("") +
                        TextUtil.formatCode(seconds) +
                        TextDecoder.decodeString("") +
                        delta / Math.max(seconds, 1) * constants[46]);
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // With no client panel there is no starting experience or start time, so only a
            // message is logged.
            if (client != null) {
                long expDelta = Player.getLocal().experience - client.startExperience;
                // Multiplying by 10000 before the integer division keeps two decimals after
                // dividing by 100.0. For example, 250 experience against a level cost of 1000
                // gives 2500000 / 1000 = 2500, which becomes 25.0.
                float pctTnl = expDelta * 10000L /
                        GameWorld.levelCosts[Player.getLocal().level] / 100.0F;
                int seconds = (int) ((System.currentTimeMillis() - client.startTime) / 1000L);
                // Scales the gain to an hourly rate: 250 experience over 600 seconds gives 900000
                // / 600 = 1500. The next line turns that into 150.0 percent of the same level
                // cost.
                long xpPerH = expDelta * 3600L / Math.max(seconds, 1);
                float pctPerH = xpPerH * 10000L /
                        GameWorld.levelCosts[Player.getLocal().level] / 100.0F;
                log(TextDecoder.decodeString("") +
                        expDelta +
                        TextDecoder.decodeString("") +
                        pctTnl +
                        TextDecoder.decodeString("") +
                        TextUtil.formatCode(seconds) +
                        TextDecoder.decodeString("") +
                        xpPerH +
                        TextDecoder.decodeString("") +
                        pctPerH +
                        TextDecoder.decodeString(""));
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // A count of 0 becomes constants[33]. ready2 is set together with maxWidth; the next
            // branch does the same for dirty and cacheVersion.
            if (count == 0)
                count = constants[33];
            log(TextDecoder.decodeString("") + count);
            ready2 = true;
            maxWidth = count;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (count == 0)
                count = constants[33];
            log(TextDecoder.decodeString("") + count);
            dirty = true;
            cacheVersion = count;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // The four movement branches share the default constants[31] when the count is 0. They
            // move by the count along y+, y-, x- and x+ from the player's current position.
            if (count == 0)
                count = constants[31];
            log(TextDecoder.decodeString("") + count);
            Player.moveTo(Player.getLocal().x, Player.getLocal().y + count);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (count == 0)
                count = constants[31];
            log(TextDecoder.decodeString("") + count);
            Player.moveTo(Player.getLocal().x, Player.getLocal().y - count);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (count == 0)
                count = constants[31];
            log(TextDecoder.decodeString("") + count);
            Player.moveTo(Player.getLocal().x - count, Player.getLocal().y);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            if (count == 0)
                count = constants[31];
            log(TextDecoder.decodeString("") + count);
            Player.moveTo(Player.getLocal().x + count, Player.getLocal().y);
            return true;
        }
        // Each of these mode branches accepts either of two decoded words. This one sets both
        // flags; the next two set just one flag each.
        if (cmd.equals(TextDecoder.decodeString("")) || cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            autoAct = true;
            autoMove = true;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString("")) || cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            autoMove = true;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString("")) || cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            autoAct = true;
            return true;
        }
        // Clears both automatic flags at once.
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            autoAct = false;
            autoMove = false;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Walks to the first target present, checked in this order: target, secondaryTarget,
            // targetNpc, targetObject. With none present, nothing is logged or moved.
            Player player = Player.getLocal();
            if (player.target != null) {
                log(TextDecoder.decodeString("") + player.target.name);
                Player.moveTo(player.target.x, player.target.y);
            } else if (player.secondaryTarget != null) {
                log(TextDecoder.decodeString("") + player.secondaryTarget.name);
                Player.moveTo(player.secondaryTarget.x, player.secondaryTarget.y);
            } else if (player.targetNpc != null) {
                log(TextDecoder.decodeString("") + player.targetNpc.currentTile().label);
                Player.moveTo(player.targetNpc.x, player.targetNpc.y);
            } else if (player.targetObject != null) {
                log(TextDecoder.decodeString("") + player.targetObject.kind.name);
                Player.moveTo(player.targetObject.x, player.targetObject.y);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // When no active NPC matches the count, the view falls back to constants[3]; otherwise
            // it uses that NPC's zone. Either way the current zone id is passed along.
            Npc er = Npc.findActiveByKey(count);
            if (er == null) {
                log(TextDecoder.decodeString(""));
                showView(constants[3], Zone.currentId);
            } else {
                log(TextDecoder.decodeString("") + er.currentTile().label +
                        TextDecoder.decodeString("") + count);
                showView(er.zoneId, Zone.currentId);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // only the party leader may do this
            if (GameWorld.partyMembers.size() > 0
                    && ((PartyMember) GameWorld.partyMembers.firstElement()).id == Player.getLocal().id) {
                Npc er = Npc.findActiveByKey(count);
                if (er == null) {
                    log(TextDecoder.decodeString(""));
                    showView(constants[3], Zone.currentId);
                } else {
                    log(TextDecoder.decodeString("") + er.currentTile().label + TextDecoder.decodeString("") +
                            count);
                    showView(er.zoneId, Zone.currentId);
                }
                // After the view is shown, the session is marked active and its x, y and index are
                // sent in one message, as they stand at that point.
                session.active = true;
                NetworkClient.getInstance().sendUtfH(
                        TextDecoder.decodeString("") + session.x +
                                TextDecoder.decodeString("") + session.y +
                                TextDecoder.decodeString("") + session.index);
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            NpcDefinition su = null;
            // Negative or too-large counts leave su null, which takes the same constants[3]
            // fallback as an unknown NPC.
            if (count >= 0 && count < Npc.definitions.length) {
                su = Npc.definitions[count];
            } else {
                su = null;
            }
            if (su == null) {
                log(TextDecoder.decodeString(""));
                showView(constants[3], Zone.currentId);
            } else {
                // Logs the definition's host and uses its port as the view argument.
                log(TextDecoder.decodeString("") + su.host +
                        TextDecoder.decodeString("") + count);
                showView(su.port, Zone.currentId);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // only the party leader may do this
            if (GameWorld.partyMembers.size() > 0
                    && ((PartyMember) GameWorld.partyMembers.firstElement()).id == Player.getLocal().id) {
                NpcDefinition su = null;
                if (count >= 0 && count < Npc.definitions.length) {
                    su = Npc.definitions[count];
                } else {
                    su = null;
                }
                if (su == null) {
                    log(TextDecoder.decodeString(""));
                    showView(constants[3], Zone.currentId);
                } else {
                    log(TextDecoder.decodeString("") + su.host +
                            TextDecoder.decodeString("") + count);
                    showView(su.port, Zone.currentId);
                }
                session.active = true;
                NetworkClient.getInstance().sendUtfH(
                        TextDecoder.decodeString("") + session.x +
                                TextDecoder.decodeString("") + session.y +
                                TextDecoder.decodeString("") + session.index);
            } else {
                log(TextDecoder.decodeString(""));
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            walkToTarget();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Runs the task on its own thread so that handleCommand returns at once.
            new Thread(new ActionTask(count)).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString("")) || cmd.equals(TextDecoder.decodeString(""))) {
            // Either word stops the current panel by clearing client.
            log(TextDecoder.decodeString(""));
            client = null;
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            new Thread(new RepeatTask(count)).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString("") + count);
            // Hands the raw count straight to Zone.changeTo; no range check is done here.
            Zone.changeTo(count);
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // Only the upper bound of the count is checked; counts at or past the table length are
            // ignored silently.
            if (count < TypeTable.types.length) {
                log(TextDecoder.decodeString("") +
                        TypeTable.types[count].typeName);
                GameWorld.setType(count);
            }
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            // These fixed-code branches differ only in the code they start: 1 here, then entries
            // 47, 48, 13, 34, 49, 43, 50, 51 and 41 of constants.
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(1)).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[47])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[48])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[13])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[34])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[49])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[43])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[50])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[51])).start();
            return true;
        }
        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            new Thread(new ActionTask(constants[41])).start();
            return true;
        }

        if (cmd.equals(TextDecoder.decodeString(""))) {
            log(TextDecoder.decodeString(""));
            // Uses the limit of slot 0 as the task code; an empty slot only logs.
            Slot og = Player.getSlot(0);
            if (og != null) {
                new Thread(new ActionTask(og.limit)).start();
            }
            return true;
        }

        // No branch matched the word or the raw text.
        return false;
    }

}
