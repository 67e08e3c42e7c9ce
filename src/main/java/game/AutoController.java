/*
 * Drives automated player actions from mostly static state. processTasks walks entries and,
 * depending on each item's state, backdates it, hides it again, or takes matching inventory items
 * when the player's coins and item count suffice and sends a message; it drops entries whose state
 * is unhandled. The counting and name helpers read the player's inventory, storage and effects and
 * the party list. scheduleRefresh and flushPendingRequests combine these helpers to decide which
 * messages go out, pausing between sends. The timed part of flushPendingRequests is throttled by
 * lastCheckMillis and is skipped while logoutList is non-empty.
 */
package game;

public class AutoController implements Runnable {

    /**
     * Items walked by processTasks; an entry whose state matches none of the handled cases is
     * removed during the walk.
     */
    public static ObjectList entries;

    /**
     * Names tested by containsName, and sent one by one from flushPendingRequests when the
     * player's own name equals currentName.
     */
    public static ObjectList nameList;

    public static ObjectList[] historyX;

    public static int[] counts;

    public static int count;

    public static Client client;

    public static Session session;

    public static boolean running;

    public static boolean ready;
    public static boolean dirty;
    private long lastCheck;
    /**
     * Names that flushPendingRequests sends before the timed check; while this list is non-empty,
     * the currentName branch never runs.
     */
    public static ObjectList logoutList;

    public static AutoController instance;
    /**
     * Name compared against the player and the first party member by containsThread and
     * flushPendingRequests; null turns both checks off.
     */
    public static String currentName;
    /**
     * Time of the last timed check in flushPendingRequests; as a static long it starts at zero, so
     * the first elapsed value is the whole current clock reading.
     */
    private static long lastCheckMillis;
    /**
     * Holds boxed Integer ids; membership and removal rely on Integer value equality, so a fresh
     * box for the same int matches.
     */
    public static ObjectList focusedItem;
    public static int maxRetries;

    /**
     * Every index, threshold and returned flag in this class is read from this table, so editing
     * one entry changes several methods at once.
     */
    private static int[] constants;

    /**
     * Reads each item's state from findValueByKey and acts on the first matching case; each item
     * sends at most one message per call.
     */
    private static void processTasks() {
        if (!isPositive(entries.size())) {
            return;
        }

        // Required amount per state
        int[] threadIds = new int[constants[12]];
        // Both tables have constants[12] slots, the same bound the state range check uses below,
        // so indexing them by a state that passed that check stays in bounds.
        threadIds[constants[0]] = constants[17];
        threadIds[constants[1]] = constants[18];
        threadIds[constants[8]] = constants[19];
        threadIds[constants[9]] = constants[20];
        threadIds[constants[10]] = constants[21];
        threadIds[constants[7]] = constants[22];
        threadIds[constants[11]] = constants[23];
        threadIds[constants[6]] = constants[24];
        threadIds[constants[5]] = constants[25];

        // Number of items consumed per state
        byte[] threadCounts = new byte[constants[12]];
        threadCounts[constants[0]] = (byte) constants[9];
        threadCounts[constants[1]] = (byte) constants[7];
        threadCounts[constants[8]] = (byte) constants[12];
        threadCounts[constants[9]] = (byte) constants[10];
        threadCounts[constants[10]] = (byte) constants[6];
        threadCounts[constants[7]] = (byte) constants[13];
        threadCounts[constants[11]] = (byte) constants[7];
        threadCounts[constants[6]] = (byte) constants[6];
        threadCounts[constants[5]] = (byte) constants[12];

        // The bound is re-read on each pass because the last branch shrinks entries.
        for (int i = constants[0]; !isAtLeast(i, entries.size()); i++) {
            Item thread;
            thread = (Item) entries.elementAt(i);

            int threads;
            // The state is read once and kept in threads, so the later cases and the table lookups
            // all use the same value.
            if (intsEqual(threads = thread.findValueByKey(), constants[3])) {
                // Backdating the deadline by 1500 ms means the 2000 ms test in the visible branch
                // is reached about 500 ms later instead of 2000.
                thread.deadline = System.currentTimeMillis() - 1500L;
                thread.visible = constants[1] != 0;

                Messenger.getInstance().sendByteByte(constants[9], thread.likes);
            } else if (isNonZero(thread.visible ? 1 : 0)) {
                // A visible item is hidden again once the elapsed time passes the 2000 ms test or
                // its recorded color is below the current state, so a later pass can handle it
                // again.
                if (!isNotPositive(compareDeadlines(System.currentTimeMillis() - thread.deadline, 2000L))
                        || isLessThan(thread.color, threads)) {
                    thread.visible = constants[0] != 0;
                }
            } else if (isNonNegative(threads) && isLessThan(threads, constants[12])) {
                // Only states inside the tables' range reach here; lower states pick kind
                // constants[26], middle ones constants[27] and the rest constants[28].
                int key;
                if (isLessThan(threads, constants[9])) {
                    key = constants[26];
                } else if (isLessThan(threads, constants[11])) {
                    key = constants[27];
                } else {
                    key = constants[28];
                }

                ObjectList unusedThreads = getItemsByKind(key);
                int flagsUsed = threadIds[threads];
                byte count = threadCounts[threads];

                // Both the coin threshold and the item count must be met before anything is taken,
                // so a shortfall leaves the inventory and the item unchanged for a later pass.
                if (isAtLeast(Player.getInstance().coins, flagsUsed) && isAtLeast(unusedThreads.size(), count)) {
                    // Slots past count stay null in the array handed to sendSlotPair.
                    Item[] usedTags = new Item[constants[29]];

                    for (int j = constants[0]; !isAtLeast(j, count); j++) {
                        // Items are taken from the end of the list; each one's inventory slot,
                        // indexed by its likes value, is cleared before the item is dropped from
                        // the list.
                        Item unusedTag = (Item) unusedThreads.elementAt(unusedThreads.size() - constants[1]);
                        usedTags[j] = unusedTag;

                        Player.getInstance().inventory[unusedTag.likes] = null;
                        unusedThreads.removeElementAt(unusedThreads.size() - constants[1]);
                    }

                    Messenger.getInstance().sendSlotPair(thread, usedTags);
                    // Recording the state in color and stamping the deadline lets the visible
                    // branch time this item out, or reset it once its state rises past color.
                    thread.visible = constants[1] != 0;
                    thread.color = threads;
                    thread.deadline = System.currentTimeMillis();
                    thread.tags.removeAllElements();
                }
            } else {
                // Decrementing i after the removal keeps the element that shifts into this index
                // from being skipped.
                entries.removeElementAt(i--);
            }
        }
    }

    /**
     * The id is narrowed to short before lookup, so ids outside the short range wrap around. The
     * match is on groupId, so any effect from the same group counts, and null entries in the
     * effects list are passed over.
     */
    public static boolean hasEffectFor(int id) {
        Template template = Templates.get((short) id);
        for (int i = constants[0]; !isAtLeast(i, Player.getInstance().effects.size()); i++) {
            Effect effect;
            if (isNotNull(effect = (Effect) Player.getInstance().effects.elementAt(i))
                    && intsEqual(effect.owner.groupId, template.groupId)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    /**
     * Counts inventory slots whose item has thread.thread equal to constants[30] and thread.flags
     * equal to the given value. The null test comes first in the condition, so empty slots never
     * dereference thread.
     */
    private static int countByKind(int bitfield) {
        int count = constants[0];

        Player ba = Player.getInstance();
        for (int j = constants[0]; !isAtLeast(j, ba.inventory.length); j++) {
            Item slot;
            if (
                    !isNotNull(slot = ba.inventory[j]) ||
                    !intsEqual(slot.thread.thread, constants[30]) ||
                    !intsEqual(slot.thread.flags, bitfield)
                ) {
                continue;
            }

            count++;
        }

        return count;
    }

    /**
     * Counts the inventory entries for which isNull holds; scheduleRefresh stores the result as
     * free.
     */
    public static int countOccupied() {
        Item[] entries = Player.getInstance().inventory;
        int occupied = constants[0];

        for (int i = constants[0]; !isAtLeast(i, entries.length); i++) {
            if (!isNull(entries[i])) {
                continue;
            }
            occupied++;
        }

        return occupied;
    }

    /**
     * Same count as countOccupied, but over the storage array.
     */
    public static int countActiveSlots() {
        Item[] entries = Player.getInstance().storage;
        int count = constants[0];

        for (int i = constants[0]; !isAtLeast(i, entries.length); i++) {
            if (!isNull(entries[i])) {
                continue;
            }
            count++;
        }

        return count;
    }

    /**
     * Uses name as the receiver of equals, so a null name throws, while null list elements simply
     * don't match.
     */
    public static boolean containsName(String name) {
        for (int i = constants[0]; !isAtLeast(i, nameList.size()); i++) {
            if (isNonZero(name.equals(nameList.elementAt(i)) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    /**
     * Requires currentName to be set and name to belong to neither the player nor the party. If
     * the player is currentName, the answer is whether name is in nameList. Otherwise it is true
     * only when the party exceeds constants[1] members, its first member is the player, and name
     * equals currentName.
     */
    public static boolean containsThread(String name) {
        if (isNotNull(currentName) && isZero(isKnownName(name) ? 1 : 0)) {
            String ownName;
            if (isNonZero((ownName = Player.getInstance().name).equals(currentName) ? 1 : 0)) {
                if (isNonZero(containsName(name) ? 1 : 0)) {
                    return constants[1] != 0;
                }
            } else if (
                    isGreaterThan(Party.members.size(), constants[1]) &&
                    isNonZero(ownName.equals(((Member) Party.members.firstElement()).label) ? 1 : 0) &&
                    isNonZero(name.equals(currentName) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Checks the player's own name before the party, so it accepts every name isNameListed accepts
     * and the player's name as well.
     */
    public static boolean isKnownName(String name) {
        if (isNonZero(name.equals(Player.getInstance().name) ? 1 : 0)) {
            return constants[1] != 0;
        }

        for (int i = constants[0]; !isAtLeast(i, Party.members.size()); i++) {
            if (isNonZero(((Member) Party.members.elementAt(i)).label.equals(name) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    /**
     * Branches on the exact party size. Each sized branch compares name only against the member
     * positions read from constants, and a size matching none of the listed constants returns the
     * constants[0] flag.
     */
    public static boolean matchesLeadingEntries(String name) {
        if (intsEqual(Party.members.size(), constants[1])) {
            return constants[1] != 0;
        }

        if (intsEqual(Party.members.size(), constants[8])) {
            int result;
            // This branch alone turns its choice into a boolean with & 1, so only the low bit of
            // the chosen constant decides the result, unlike the != 0 test used elsewhere.
            if (isNonZero(((Member) Party.members.elementAt(constants[1])).label.equals(name) ? 1 : 0)) {
                result = constants[0];
            } else {
                result = constants[1];
            }
            return (result & 1) != 0;
        }

        if (intsEqual(Party.members.size(), constants[9])) {
            Member one = (Member) Party.members.elementAt(constants[1]);
            Member two = (Member) Party.members.elementAt(constants[8]);

            if (
                    isZero(one.label.equals(name) ? 1 : 0) &&
                    isZero(two.label.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (intsEqual(Party.members.size(), constants[10])) {
            Member one = (Member) Party.members.elementAt(constants[1]);
            Member two = (Member) Party.members.elementAt(constants[8]);
            Member three = (Member) Party.members.elementAt(constants[9]);

            if (
                    isZero(one.label.equals(name) ? 1 : 0) &&
                    isZero(two.label.equals(name) ? 1 : 0) &&
                    isZero(three.label.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (intsEqual(Party.members.size(), constants[7])) {
            Member one = (Member) Party.members.elementAt(constants[1]);
            Member two = (Member) Party.members.elementAt(constants[8]);
            Member three = (Member) Party.members.elementAt(constants[9]);
            Member four = (Member) Party.members.elementAt(constants[10]);

            if (
                    isZero(one.label.equals(name) ? 1 : 0) &&
                    isZero(two.label.equals(name) ? 1 : 0) &&
                    isZero(three.label.equals(name) ? 1 : 0) &&
                    isZero(four.label.equals(name) ? 1 : 0)
                ) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        if (intsDiffer(Party.members.size(), constants[11])) {
            return constants[0] != 0;
        }

        Member one = (Member) Party.members.elementAt(constants[1]);
        Member two = (Member) Party.members.elementAt(constants[8]);
        Member three = (Member) Party.members.elementAt(constants[9]);
        Member four = (Member) Party.members.elementAt(constants[10]);
        Member five = (Member) Party.members.elementAt(constants[7]);

        if (
                isZero(one.label.equals(name) ? 1 : 0) &&
                isZero(two.label.equals(name) ? 1 : 0) &&
                isZero(three.label.equals(name) ? 1 : 0) &&
                isZero(four.label.equals(name) ? 1 : 0) &&
                isZero(five.label.equals(name) ? 1 : 0)
            ) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Boxes userId so that contains compares by Integer value.
     */
    public static boolean isQueued(int userId) {
        return focusedItem.contains(new Integer(userId));
    }

    public static void addToQueue(int userId) {
        Integer userIdInt = new Integer(userId);

        // The contains check keeps addToQueue from adding the same id twice.
        if (isZero(focusedItem.contains(userIdInt) ? 1 : 0)) {
            focusedItem.addElement(userIdInt);
        }
    }

    public static void removeFromQueue(int userId) {
        focusedItem.removeElement(new Integer(userId));
    }

    /**
     * Acts only when both flags are set, and clears pending before calling Client.refresh.
     */
    private static void clearPendingState() {
        if (isNonZero(Player.syncEnabled ? 1 : 0) &&
            isNonZero(Client.pending ? 1 : 0)) {
            Client.pending = constants[0] != 0;
            Client.refresh();
        }
    }

    /**
     * Runs only when every condition holds: settings enabled or else active, auto mode on, more
     * than constants[1] empty inventory slots, level above constants[9], selectedMode at most
     * constants[31], and no inventory item of that kind per countByKind.
     */
    static void scheduleRefresh() {
        Player ba = Player.getInstance();
        int free = countOccupied();

        if (
                (isZero(Settings.isEnabled(Settings.current) ? 1 : 0) ?
                isNonZero(Settings.isActive(Settings.current) ? 1 : 0) : true) &&
                isNonZero(Player.autoEnabled ? 1 : 0) &&
                isGreaterThan(free, constants[1]) &&
                isGreaterThan(ba.level, constants[9]) &&
                isAtMost(Player.selectedMode, constants[31]) &&
                isZero(countByKind(Player.selectedMode))
            ) {
            int count = constants[8];

            // count starts at constants[8] and drops by one at most, because the loop breaks on
            // the first effect whose owner's thread is zero.
            for (int i = constants[0]; !isAtLeast(i, ba.effects.size()); i++) {
                if (
                        isZero(((Effect) ba.effects.elementAt(i)).owner.thread)
                    ) {
                    --count;
                    break;
                }
            }

            // The 200 ms pauses separate the party action from the command that follows and from
            // the caller's next step.
            Util.sleep(200L);
            Party.doAction(constants[10], constants[0], constants[0]);
            Util.sleep(200L);

            // A mode equal to constants[31] is sent as constants[6]; any other allowed mode is
            // sent as selectedMode divided by constants[13], using integer division.
            if (intsEqual(Player.selectedMode, constants[31])) {
                Messenger.getInstance().sendTripleCommand(constants[12], constants[6], count);
            } else {
                Messenger.getInstance().sendTripleCommand(constants[12], Player.selectedMode / constants[13], count);
            }

            Util.sleep(200L);
        }
    }

    /**
     * Unlike isKnownName, ignores the player's own name.
     */
    public static boolean isNameListed(String name) {
        for (int i = constants[0]; !isAtLeast(i, Party.members.size()); i++) {
            if (isNonZero(((Member) Party.members.elementAt(i)).label.equals(name) ? 1 : 0)) {
                return constants[1] != 0;
            }
        }

        return constants[0] != 0;
    }

    /**
     * When logoutList has names, sends sendNoArgO if the party is empty, then sendUtfD for each
     * listed name not yet in the party, 50 ms apart, and returns without touching the timer.
     * Otherwise it runs the currentName check at most about once every 5000 ms.
     */
    static void flushPendingRequests() {
        if (isPositive(logoutList.size())) {
            if (isZero(Party.members.size())) {
                Messenger.getInstance().sendNoArgO();
                Util.sleep(50L);
            }

            if (isPositive(logoutList.size())) {
                for (int i = constants[0]; !isAtLeast(i, logoutList.size()); i++) {
                    String name = (String) logoutList.elementAt(i);
                    if (isZero(isNameListed(name) ? 1 : 0)) {
                        Messenger.getInstance().sendUtfD(name);
                        Util.sleep(50L);
                    }
                }
            }
            return;
        }

        if (
                isNotNull(currentName) &&
                isPositive(
                    compareBytes(System.currentTimeMillis() - lastCheckMillis, 5000L)
                )
            ) {
            if (
                    isNotNull(currentName) &&
                    isPositive(currentName.length())
                ) {
                // If the player is currentName, names from nameList are sent the same way as those
                // from logoutList. If not and the party is empty, sendUtfF goes out with
                // currentName; if the party's first member isn't currentName, sendNoArgP goes out.
                if (
                        isNonZero(currentName.equals(Player.getInstance().name) ? 1 : 0)
                    ) {
                    if (isZero(Party.members.size())) {
                        Messenger.getInstance().sendNoArgO();
                        Util.sleep(50L);
                    }

                    if (isPositive(nameList.size())) {
                        for (int i = constants[0]; !isAtLeast(i, nameList.size()); i++) {
                            String name = (String) nameList.elementAt(i);
                            if (isZero(isNameListed(name) ? 1 : 0)) {
                                Messenger.getInstance().sendUtfD(name);
                                Util.sleep(50L);
                            }
                        }
                    }
                } else if (isNotPositive(Party.members.size())) {
                    Messenger.getInstance().sendUtfF(currentName);
                } else if (
                            isNotNull(currentName) &&
                            isZero(currentName.equals(((Member) Party.members.firstElement()).label) ? 1 : 0)
                        ) {
                    Messenger.getInstance().sendNoArgP();
                }
            }

            // The timer resets whenever the timed branch runs, even when currentName is empty, so
            // the next check still waits the full interval.
            lastCheckMillis = System.currentTimeMillis();
        }
    }

}
