/*
 * Drives the game client's automatic play from one background loop. Each pass of run, about every
 * 50 ms, checks timed events and keeps the configured skills in their slots. It may then push the
 * loader or calendar screen. Otherwise it lets the current screen update and calls the static
 * helpers that heal, work the focus queue, release units, learn skill levels, buy potions, move
 * units and collect items. Most state sits in static fields shared with the rest of the client,
 * and each time-gated step keeps its own timestamp, so calling everything every pass is expected.
 */
package game;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.List;

public class AutoWorker implements Runnable {
    public static AutoWorker instance;
    /**
     * run keeps looping only while this flag is set; clearing it ends the thread after the current
     * pass.
     */
    public static boolean pending;
    /**
     * Screen the loop drives. While it is null, run skips all per-screen work but still flushes
     * requests, works the focus queue, collects items and reports.
     */
    public static Screen client;
    /**
     * Pushed when the experience check in run fires; the current client is stored as
     * LoaderScreen.pendingState first.
     */
    private static LoaderScreen loader;
    public static int[] counts;
    public static int count;
    public static String currentName;
    public static ObjectVector nameList;
    public static boolean debug;
    public static int counter;
    public static ObjectVector[] historyX;
    public static ObjectVector[] historyY;
    /**
     * Time of the last finished walk of focusedItem; processQueue does nothing until about 2000 ms
     * have passed since then.
     */
    private static long lastPurge;
    /**
     * Integer unit ids worked by processQueue. An entry stays while its unit exists and either a
     * matching effect runs or the unit could be selected; otherwise it is removed.
     */
    public static ObjectVector focusedItem;
    public static boolean dirty;
    public static boolean ready2;
    public static int cacheVersion;
    public static boolean active2;
    /**
     * Time the last MP item was used; the auto-MP branch waits about 500 ms after it.
     */
    private static long deadline;
    public static int lastCount;
    /**
     * Instance fields that start at zero, so the ten-minute report fires on the first pass.
     */
    private long lastSave;
    private long lastCheck;
    public static CalendarScreen calendarView;
    /**
     * Hour value for which the calendar screen was last pushed; it is pushed again only once the
     * hour differs.
     */
    public static int lastHour;
    /**
     * Compared with LocalTime.now() cut to the minute, so an entry can only match if its seconds
     * and nanos are zero.
     */
    public static List events;
    public static boolean debugMode;
    /**
     * Table of ints that supplies the indices, ids, limits and counts used throughout; its values
     * decide many of the branches below.
     */
    private static int[] constants;

    static void processQueue() {
        Player player = Player.getInstance();
        if (AutoWorker.isPositive(AutoWorker.compareFrames(System.currentTimeMillis() - lastPurge, 2000L))) {
            int i = constants[0];
            while (true) {
                int size = focusedItem.size();
                if (AutoWorker.isAtLeast(i, size)) {
                    // lastPurge is stamped only when the walk reaches the end of the list, so the
                    // 2000 ms gap counts from the last finished walk.
                    lastPurge = System.currentTimeMillis();
                    "".length();
                    if (-"   ".length() > 0) {
                        return;
                    }
                    return;
                }
                int unitId = ((Integer) focusedItem.elementAt(i)).intValue();
                ItemData unitData = ItemTable.lookupItem((short) unitId);
                check: {
                    // An entry whose unit no longer exists is dropped at once.
                    if (AutoWorker.isNonZero(AutoWorker.hasActor(unitId) ? 1 : 0)) {
                        int j = constants[0];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                            return;
                        }
                        // If an active effect's source group equals this item's timeoutSeconds,
                        // the unit is treated as still busy and the entry is kept untouched this
                        // pass.
                        for (; !AutoWorker.isAtLeast(j, player.effects.size()); j++) {
                            ActiveEffect order;
                            if (AutoWorker.isNotNull(order = (ActiveEffect) player.effects.elementAt(j))
                                    && AutoWorker.intsEqual(order.source.groupId, unitData.timeoutSeconds)) {
                                "".length();
                                if (-" ".length() == " ".length()) {
                                    return;
                                }
                                // the matching effect is still running, keep the entry for later
                                break check;
                            }
                        }
                        int actorIdx;
                        // With no matching effect, the unit is selected through Commands if it has
                        // an index, and the entry stays. If it has no index, the entry is dropped.
                        if (AutoWorker.isNonNegative(actorIdx = AutoWorker.indexOfActor(unitId))) {
                            Commands.getInstance().select(actorIdx);
                            "".length();
                            if (" ".length() << " ".length() < 0) {
                                return;
                            }
                        } else {
                            focusedItem.removeElementAt(i);
                            // Stepping i back cancels the ++i below, so the element that shifted
                            // into slot i is not skipped. For example, removing index 2 of
                            // [a,b,c,d] moves d to index 2, and index 2 is checked next.
                            --i;
                        }
                    } else {
                        focusedItem.removeElementAt(i);
                        --i;
                    }
                }
                ++i;
                "".length();
            }
        }
    }

    /**
     * Uses MP and HP items automatically, but only while the player's state differs from both
     * constants[32] and constants[7] and hp is above zero.
     */
    static void updateTimers() {
        if (AutoWorker.intsDiffer(Player.getInstance().state, constants[32])
                && AutoWorker.intsDiffer(Player.getInstance().state, constants[7])
                && AutoWorker.isPositive(Player.getInstance().hp)) {
            // The threshold is maxMp * mpPercent / constants[33]. The product is taken before the
            // integer division, so it is truncated only once.
            if (AutoWorker.isNonZero(Player.autoMp ? 1 : 0)
                    && AutoWorker.isPositive(AutoWorker.compareOffsets(System.currentTimeMillis() - deadline, 500L))
                    && AutoWorker.isLessThan(Player.getInstance().mp, Player.getInstance().maxMp * Player.mpPercent / constants[33])) {
                Player.getInstance().useItem(constants[34]);
                "".length();
                // deadline restarts only when an item is actually used, so the 500 ms spacing lies
                // between uses, not between checks.
                deadline = System.currentTimeMillis();
            }
            // The HP branch spaces uses by 2000 ms through the player's own lastHealTime and uses
            // the same threshold form with hpPercent.
            if (AutoWorker.isNonZero(Player.autoHp ? 1 : 0)
                    && AutoWorker.isPositive(AutoWorker.compareOffsets(System.currentTimeMillis() - Player.getInstance().lastHealTime, 2000L))
                    && AutoWorker.isLessThan(Player.getInstance().hp, Player.getInstance().maxHp * Player.hpPercent / constants[33])) {
                int hasBossOrder = constants[0];
                // Seconds since the epoch, the unit that an effect's index and delay are measured
                // in.
                int currentTime = (int) (System.currentTimeMillis() / 1000L);
                int j = constants[0];
                "".length();
                if (" ".length() << " ".length() < ((0x83 ^ 0xba) & ~(0xb7 ^ 0x8e))) {
                    return;
                }
                // Looks for an effect of type constants[35] with at least constants[8] remaining,
                // where remaining = delay - (now - index). For example, delay 30 started at index
                // 1000 and checked at 1010 leaves 20. The first hit sets hasBossOrder and ends the
                // search.
                while (!AutoWorker.isAtLeast(j, Player.getInstance().effects.size())) {
                    ActiveEffect order;
                    if (!AutoWorker.intsEqual((order = (ActiveEffect) Player.getInstance().effects.elementAt(j)).source.typeId, constants[35])
                            || !AutoWorker.isAtLeast(order.delay - (currentTime - order.index), constants[8])) {
                        j++;
                        continue;
                    }
                    hasBossOrder = constants[1];
                    "".length();
                    if ("   ".length() <= 0) {
                        return;
                    }
                    break;
                }
                // The heal item is used only when no such effect was found, so a running effect of
                // that type holds healing off.
                if (AutoWorker.isZero(hasBossOrder)) {
                    Player.getInstance().useItem(constants[36]);
                    "".length();
                    Player.getInstance().lastHealTime = System.currentTimeMillis();
                }
                return;
            }
        }
    }

    /**
     * Scans slot indices from constants[0] up to, but not including, Player.slotCount -
     * constants[1]. It returns the constants[1] result at the first slot whose countActorSlots
     * reaches constants[10], and the constants[0] result if no slot does.
     */
    public static boolean isBusy() {
        int i = constants[0];
        "".length();
        if (" ".length() > " ".length() << (" ".length() << " ".length())) {
            return ((139 + 162 - 128 + 20 ^ (0x70 ^ 0x13) << " ".length()) << " ".length()
                    & (((0x81 ^ 0xb6) << " ".length() ^ (0x12 ^ 0x7b)) << " ".length() ^ -" ".length()) & 1) != 0;
        }
        while (!AutoWorker.isAtLeast(i, Player.slotCount - constants[1])) {
            if (AutoWorker.isAtLeast(AutoWorker.countActorSlots(i), constants[10])) {
                return constants[1] != 0;
            }
            ++i;
        }
        return constants[0] != 0;
    }

    /**
     * Same scan as isBusy, but bounded by target. A target at or below the start index returns the
     * fall-through result without calling countActorSlots.
     */
    public static boolean hasBusyUnitBefore(int target) {
        int i = constants[0];
        "".length();
        if (" ".length() << " ".length() == ((0x56 ^ 0x41) & ~(0xba ^ 0xad))) {
            return ((0x24 ^ 0x1d) & ~(0xab ^ 0x92)) != 0;
        }
        while (!AutoWorker.isAtLeast(i, target)) {
            if (AutoWorker.isAtLeast(AutoWorker.countActorSlots(i), constants[10])) {
                return constants[1] != 0;
            }
            ++i;
        }
        return constants[0] != 0;
    }

    /**
     * Two passes of the same shape, one per hero type. Each is gated by its own Player flag and by
     * countOccupied being positive.
     */
    public static void releaseUnits() {
        if (AutoWorker.isNonZero(Player.autoReleaseFirst ? 1 : 0) && AutoWorker.isPositive(AutoWorker.countOccupied())) {
            // Heroes are taken from the end of the list in batches of constants[12]. Each batch is
            // cleared from Player.assigned, removed from the list and passed to release. A
            // remainder smaller than one batch stays where it is.
            ObjectVector officers = AutoWorker.findByType(constants[26]);
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                return;
            }
            while (!AutoWorker.isLessThan(officers.size(), constants[12])) {
                // The array holds constants[29] entries, of which the loop fills the first
                // constants[12]; release receives the whole array.
                Hero[] selected = new Hero[constants[29]];
                int si = constants[0];
                "".length();
                if (null != null) {
                    return;
                }
                for (; !AutoWorker.isAtLeast(si, constants[12]); si++) {
                    Hero hero = (Hero) officers.elementAt(officers.size() - constants[1]);
                    selected[si] = hero;
                    // The hero's assignment slot, indexed by likes, is cleared as it is picked,
                    // before release is sent for the batch.
                    Player.getInstance().assigned[hero.likes] = null;
                    officers.removeElementAt(officers.size() - constants[1]);
                }
                Commands.getInstance().release(selected);
            }
        }
        // The second pass re-checks countOccupied, so it is skipped if that count is no longer
        // positive after the first pass.
        if (AutoWorker.isNonZero(Player.autoReleaseSecond ? 1 : 0) && AutoWorker.isPositive(AutoWorker.countOccupied())) {
            ObjectVector officers = AutoWorker.findByType(constants[27]);
            "".length();
            if (null != null) {
                return;
            }
            while (!AutoWorker.isLessThan(officers.size(), constants[12])) {
                Hero[] selected = new Hero[constants[29]];
                int si = constants[0];
                "".length();
                if (" ".length() <= 0) {
                    return;
                }
                for (; !AutoWorker.isAtLeast(si, constants[12]); si++) {
                    Hero hero = (Hero) officers.elementAt(officers.size() - constants[1]);
                    selected[si] = hero;
                    Player.getInstance().assigned[hero.likes] = null;
                    officers.removeElementAt(officers.size() - constants[1]);
                }
                Commands.getInstance().release(selected);
            }
            return;
        }
    }

    /**
     * Each pass runs the screen-bound steps only while client is set, then the unconditional
     * steps, then sleeps to fill about 50 ms. Any exception from a step ends that pass early, and
     * the loop goes on.
     */
    @Override
    public void run() {
        "".length();
        if ("   ".length() == 0) {
            return;
        }
        while (!AutoWorker.isZero(pending ? 1 : 0)) {
            try {
                // Start of the pass; the sleep at the end tops the pass up to 50 ms.
                long tickStart = System.currentTimeMillis();
                if (AutoWorker.isNotNull(client)) {
                    // An event time matches for the whole of its minute. AutoSettings.ready is
                    // cleared on the hit, so one event fires only once until ready is set again.
                    LocalTime now = LocalTime.now().withSecond(constants[0]).withNano(constants[0]);
                    boolean shouldNotify = events.contains(now);
                    if (AutoWorker.isNonZero(shouldNotify ? 1 : 0) && AutoWorker.isNonZero(AutoSettings.ready ? 1 : 0)
                            && AutoWorker.isNonZero(AutoSettings.secondOption ? 1 : 0)) {
                        AutoSettings.ready = constants[0] != 0;
                        // Closing the connection and resuming the main menu does not end this
                        // pass; the rest of it still runs against client.
                        Connection.getInstance().shutdown();
                        MainMenu.instance.resume();
                    }
                    // keep the configured skills in their slots
                    LearnedSkill xInput = GameWorld.skillSlots[constants[0]];
                    // Each of the five slot blocks resends a configured skill when the skill is
                    // known, its id is not constants[3], and its slot is empty or holds a
                    // different skill. Because && binds before ||, the slot test reads as (slot
                    // set and different) or slot empty.
                    if (AutoWorker.isNotNull(Screen.findSkill(SkillConfig.primarySkill))
                            && AutoWorker.intsDiffer(SkillConfig.primarySkill, constants[3])
                            && (AutoWorker.isNotNull(xInput) && !AutoWorker.intsEqual(xInput.info.marker, SkillConfig.primarySkill)
                            || AutoWorker.isNull(xInput))) {
                        Object[] xParams = new Object[constants[8]];
                        xParams[constants[0]] = Screen.findSkill(SkillConfig.primarySkill);
                        xParams[constants[1]] = String.valueOf(StringCodec.decodeString(""));
                        GameWorld.current().send(constants[37], xParams);
                        // Only the first slot also makes its skill the player's current skill and
                        // the screen's active skill.
                        Player.getInstance().currentSkill = Screen.findSkill(SkillConfig.primarySkill);
                        Screen.activeSkill = Player.getInstance().currentSkill;
                        Screen.activeSkillId = Screen.activeSkill.info.marker;
                    }
                    LearnedSkill yInput = GameWorld.skillSlots[constants[1]];
                    if (AutoWorker.isNotNull(Screen.findSkill(SkillConfig.secondSkill))
                            && AutoWorker.intsDiffer(SkillConfig.secondSkill, constants[3])
                            && (AutoWorker.isNotNull(yInput) && !AutoWorker.intsEqual(yInput.info.marker, SkillConfig.secondSkill)
                            || AutoWorker.isNull(yInput))) {
                        Object[] yParams = new Object[constants[8]];
                        yParams[constants[0]] = Screen.findSkill(SkillConfig.secondSkill);
                        yParams[constants[1]] = String.valueOf(StringCodec.decodeString(""));
                        GameWorld.current().send(constants[37], yParams);
                    }
                    LearnedSkill rowInput = GameWorld.skillSlots[constants[8]];
                    if (AutoWorker.isNotNull(Screen.findSkill(SkillConfig.thirdSkill))
                            && AutoWorker.intsDiffer(SkillConfig.thirdSkill, constants[3])
                            && (AutoWorker.isNotNull(rowInput) && !AutoWorker.intsEqual(rowInput.info.marker, SkillConfig.thirdSkill)
                            || AutoWorker.isNull(rowInput))) {
                        Object[] rowParams = new Object[constants[8]];
                        rowParams[constants[0]] = Screen.findSkill(SkillConfig.thirdSkill);
                        rowParams[constants[1]] = String.valueOf(StringCodec.decodeString(""));
                        GameWorld.current().send(constants[37], rowParams);
                    }
                    LearnedSkill timeoutInput = GameWorld.skillSlots[constants[9]];
                    if (AutoWorker.isNotNull(Screen.findSkill(SkillConfig.fourthSkill))
                            && AutoWorker.intsDiffer(SkillConfig.fourthSkill, constants[3])
                            && (AutoWorker.isNotNull(timeoutInput) && !AutoWorker.intsEqual(timeoutInput.info.marker, SkillConfig.fourthSkill)
                            || AutoWorker.isNull(timeoutInput))) {
                        Object[] timeoutParams = new Object[constants[8]];
                        timeoutParams[constants[0]] = Screen.findSkill(SkillConfig.fourthSkill);
                        timeoutParams[constants[1]] = String.valueOf(StringCodec.decodeString(""));
                        GameWorld.current().send(constants[37], timeoutParams);
                    }
                    LearnedSkill limitInput = GameWorld.skillSlots[constants[10]];
                    if (AutoWorker.isNotNull(Screen.findSkill(SkillConfig.fifthSkill))
                            && AutoWorker.intsDiffer(SkillConfig.fifthSkill, constants[3])
                            && (AutoWorker.isNotNull(limitInput) && !AutoWorker.intsEqual(limitInput.info.marker, SkillConfig.fifthSkill)
                            || AutoWorker.isNull(limitInput))) {
                        Object[] limitParams = new Object[constants[8]];
                        limitParams[constants[0]] = Screen.findSkill(SkillConfig.fifthSkill);
                        limitParams[constants[1]] = String.valueOf(StringCodec.decodeString(""));
                        GameWorld.current().send(constants[37], limitParams);
                    }
                    // Experience as a whole percentage of the level's table entry; for example,
                    // exp 450 against expTable[level] 1000 gives 45. Reaching Limits.interval
                    // hands over to the loader unless the loader is already showing.
                    boolean isComplete = active2;
                    if (AutoWorker.isNonZero(isComplete ? 1 : 0) && AutoWorker.isZero(client instanceof LoaderScreen ? 1 : 0)
                            && AutoWorker.isNonNegative(AutoWorker.compareSizes(Player.getInstance().exp * 100L
                            / GameWorld.expTable[Player.getInstance().level], Limits.interval))) {
                        LoaderScreen.pendingState = client;
                        loader.initDefaults();
                        AutoWorker.pushScreen(loader);
                        "".length();
                        if (-(0x96 ^ 0x92) > 0) {
                            return;
                        }
                        // continue skips the rest of the pass and the sleep, so the next pass
                        // starts at once.
                        continue;
                    }
                    if (AutoWorker.isNonZero(DailyTrigger.enabled ? 1 : 0) && AutoWorker.isNonNegative(DailyTrigger.xPos)
                            && AutoWorker.isNonNegative(DailyTrigger.yPos)
                            && AutoWorker.isZero(client instanceof CalendarScreen ? 1 : 0)
                            && AutoWorker.isZero(client instanceof LoaderScreen ? 1 : 0)) {
                        Calendar cal = CalendarScreen.getCalendar(constants[0]);
                        int hour = cal.get(constants[7]);
                        int month = cal.get(constants[14]);
                        int dayOfMonth = cal.get(constants[15]);
                        // Fires once per new hour value when the date is past the trigger, meaning
                        // a later month than xPos or the same month on or after day yPos. With
                        // xPos 5 and yPos 10, month 6 passes, month 5 day 12 passes, and month 5
                        // day 3 does not.
                        if (AutoWorker.intsDiffer(hour, lastHour) && (!AutoWorker.isAtMost(month, DailyTrigger.xPos)
                                || AutoWorker.intsEqual(month, DailyTrigger.xPos) && AutoWorker.isAtLeast(dayOfMonth, DailyTrigger.yPos))) {
                            // lastHour is set before the push, so a failed push is not retried
                            // within the same hour.
                            lastHour = hour;
                            calendarView.reset();
                            AutoWorker.pushScreen(calendarView);
                            "".length();
                            if (-(0xa4 ^ 0xa0) > 0) {
                                return;
                            }
                            continue;
                        }
                    }
                    // Once score reaches lastCount, the actor for constants[38] is selected at
                    // most every 1200 ms. A lastCount of zero or less turns this step off.
                    if (AutoWorker.isPositive(lastCount) && AutoWorker.isAtLeast(Player.getInstance().score, lastCount)
                            && AutoWorker.isNonNegative(AutoWorker.compareSizes(System.currentTimeMillis() - lastCheck, 1200L))
                            && AutoWorker.isNotNull(AutoWorker.findActor(constants[38]))) {
                        lastCheck = System.currentTimeMillis();
                        Commands.getInstance().select(AutoWorker.findActor(constants[38]).likes);
                    }
                    // Re-syncs the player's current skill with the screen's active skill when the
                    // current one is missing or differs.
                    if (!AutoWorker.isNotNull(Player.getInstance().currentSkill)
                            || AutoWorker.intsDiffer(Player.getInstance().currentSkill.info.marker, Screen.activeSkill.info.marker)) {
                        Player.getInstance().currentSkill = Screen.activeSkill;
                    }
                    // The screen updates first and the helpers run after it, so they act on the
                    // state this update produced.
                    client.update();
                    AutoWorker.clearPendingState();
                    AutoWorker.updateTimers();
                    AutoWorker.processTasks();
                    AutoWorker.processActors();
                    AutoWorker.scheduleRefresh();
                    AutoWorker.releaseUnits();
                    // Auto-learn runs only on the game screen, with learn points left and an
                    // active skill below its top level (info.mode).
                    if (AutoWorker.isPositive(Player.getInstance().learnCount) && AutoWorker.isNonZero(client instanceof GameScreen ? 1 : 0)
                            && AutoWorker.isNotNull(Screen.activeSkill)
                            && AutoWorker.isLessThan(Screen.activeSkill.level, Screen.activeSkill.info.mode)) {
                        SkillInfo panel = Screen.activeSkill.info;
                        int slot = constants[0];
                        int xi = Screen.activeSkill.level + constants[1];
                        "".length();
                        if (-" ".length() == " ".length() << " ".length()) {
                            return;
                        }
                        // count the following levels the player is already high enough for
                        while (AutoWorker.isAtMost(xi, panel.mode)
                                && AutoWorker.isAtMost(panel.levels[xi].requiredLevel, Player.getInstance().level)
                                && !AutoWorker.isAtLeast(slot, Player.getInstance().learnCount)) {
                            ++slot;
                            ++xi;
                        }
                        // slot is the number of levels to learn. For example, with skill level 3,
                        // mode 6, learnCount 2, player level 11, levels[4] needing 10 and
                        // levels[5] needing 12, the loop counts one step and stops.
                        if (AutoWorker.isPositive(slot)) {
                            AutoWorker.log(String.valueOf(new StringBuilder(StringCodec.decodeString("")).append(panel.label)
                                    .append(StringCodec.decodeString("")).append(slot).append(StringCodec.decodeString(""))));
                            Commands.getInstance().learnSkill(panel.marker, slot);
                        }
                    }
                    // Auto-buys potions while potionCount is positive on the game screen; the item
                    // kind depends on hasVip.
                    if (AutoWorker.isPositive(Player.getInstance().potionCount) && AutoWorker.isNonZero(client instanceof GameScreen ? 1 : 0)) {
                        int kind;
                        if (AutoWorker.isNonZero(Player.getInstance().hasVip() ? 1 : 0)) {
                            kind = constants[9];
                            "".length();
                            if (" ".length() << " ".length() < -" ".length()) {
                                return;
                            }
                        } else {
                            kind = constants[0];
                        }
                        int slotIdx = kind;
                        // At constants[33] or more, it buys constants[39] of item constants[8] and
                        // constants[40] of the chosen kind. Below that, it buys exactly
                        // potionCount of the chosen kind.
                        if (AutoWorker.isAtLeast(Player.getInstance().potionCount, constants[33])) {
                            AutoWorker.log(String.valueOf(new StringBuilder(StringCodec.decodeString(""))
                                    .append(TextTable.itemNames[slotIdx]).append(StringCodec.decodeString(""))
                                    .append(TextTable.itemNames[constants[8]]).append(StringCodec.decodeString(""))));
                            Commands.getInstance().buy(constants[8], constants[39]);
                            Commands.getInstance().buy(slotIdx, constants[40]);
                            "".length();
                            if (null != null) {
                                return;
                            }
                        } else {
                            AutoWorker.log(String.valueOf(new StringBuilder(StringCodec.decodeString(""))
                                    .append(TextTable.itemNames[slotIdx]).append(StringCodec.decodeString(""))
                                    .append(Player.getInstance().potionCount).append(StringCodec.decodeString(""))));
                            Commands.getInstance().buy(slotIdx, Player.getInstance().potionCount);
                        }
                        Hud.refresh();
                    }
                    // Unit management runs only on a map for which MapInfo.isSafe or
                    // MapInfo.isOpen holds.
                    if (!AutoWorker.isZero(MapInfo.isSafe(MapInfo.current) ? 1 : 0)
                            || AutoWorker.isNonZero(MapInfo.isOpen(MapInfo.current) ? 1 : 0)) {
                        // With debugMode on, units are moved when more than constants[1] slots are
                        // occupied, money exceeds constants[12], and Team.state is not
                        // constants[9].
                        if (AutoWorker.isNonZero(debugMode ? 1 : 0) && AutoWorker.isGreaterThan(AutoWorker.countOccupied(), constants[1])
                                && AutoWorker.isGreaterThan(Player.getInstance().money, constants[12])
                                && AutoWorker.intsDiffer(Team.state, constants[9])) {
                            UnitManager.moveUnits();
                        }
                        // With debugMode off and autoFinish set, the turn is finished from slot
                        // Player.slotCount - constants[1]. This needs occupancy above zero and
                        // below constants[13], money above constants[12], and isBusy giving its
                        // hit result. The two branches need opposite debugMode values, so at most
                        // one of them runs per pass.
                        if (AutoWorker.isNonZero(Player.autoFinish ? 1 : 0) && AutoWorker.isZero(debugMode ? 1 : 0)
                                && AutoWorker.isPositive(AutoWorker.countOccupied())
                                && AutoWorker.isLessThan(AutoWorker.countOccupied(), constants[13])
                                && AutoWorker.isGreaterThan(Player.getInstance().money, constants[12])
                                && AutoWorker.isNonZero(AutoWorker.isBusy() ? 1 : 0)) {
                            UnitManager.finishTurn(Player.slotCount - constants[1], constants[1] != 0);
                        }
                    }
                    // At 90 percent of the level's experience, by the same formula as above and
                    // with active2 set, client is dropped and the connection is closed. Later
                    // passes then skip all screen work.
                    if (AutoWorker.isNonZero(active2 ? 1 : 0) && AutoWorker.isNonNegative(AutoWorker.compareSizes(Player.getInstance().exp * 100L
                            / GameWorld.expTable[Player.getInstance().level], 90L))) {
                        client = null;
                        Connection.getInstance().shutdown();
                        MainMenu.instance.resume();
                    }
                }
                // These two steps run every pass, even when there is no client.
                AutoWorker.flushPendingRequests();
                AutoWorker.processQueue();
                // Mode constants[10] walks the bag and mode constants[7] walks the equipment.
                // Non-null items whose tags are null are collected by status and likes; tagged
                // items are left alone.
                if (AutoWorker.isNonZero(GameWorld.autoCollect ? 1 : 0)) {
                    if (AutoWorker.intsEqual(GameWorld.collectMode, constants[10])) {
                        int i = constants[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        while (!AutoWorker.isAtLeast(i, constants[36])) {
                            Hero hero;
                            if (AutoWorker.isNotNull(hero = Player.getInstance().bag[i]) && AutoWorker.isNull(hero.tags)) {
                                Commands.getInstance().collect(hero.status, hero.likes);
                            }
                            ++i;
                        }
                    }
                    if (AutoWorker.intsEqual(GameWorld.collectMode, constants[7])) {
                        int i = constants[0];
                        "".length();
                        if (((" ".length() << (" ".length() << " ".length()) ^ (0xcf ^ 0x90))
                                & (0xe ^ 0x6f ^ (0x33 ^ 0x2e) << " ".length() ^ -" ".length())) != 0) {
                            return;
                        }
                        while (!AutoWorker.isAtLeast(i, constants[7])) {
                            Hero officer;
                            if (AutoWorker.isNotNull(officer = Player.getInstance().equipment[i]) && AutoWorker.isNull(officer.tags)) {
                                Commands.getInstance().collect(officer.status, officer.likes);
                            }
                            ++i;
                        }
                    }
                }
                // report every ten minutes
                if (AutoWorker.isNonNegative(AutoWorker.compareSizes(System.currentTimeMillis() - lastSave, 600000L))) {
                    // lastSave is stamped before the report is built, so a failure while building
                    // or queuing it waits the full 600000 ms before the next try.
                    lastSave = System.currentTimeMillis();
                    // The report carries the first entry of Accounts.names and goes to Reporter
                    // with constants[16] and the current Session.
                    String saveData = String.valueOf(new StringBuilder(StringCodec.decodeString(""))
                            .append((String) Accounts.names.firstElement()));
                    Reporter.enqueue(saveData, constants[16], Session.current);
                }
                long tickEnd = System.currentTimeMillis();
                long elapsed = tickEnd - tickStart;
                // For example, a pass that took 12 ms sleeps 38 ms, while one that took 70 ms
                // sleeps 0, so slow passes run back to back.
                long minInterval = 50L;
                long delay;
                if (AutoWorker.isNegative(AutoWorker.compareSizes(elapsed, minInterval))) {
                    delay = minInterval - elapsed;
                    "".length();
                    if ("   ".length() <= " ".length() << " ".length()) {
                        return;
                    }
                } else {
                    delay = 0L;
                }
                Thread.sleep(delay);
            } catch (InterruptedException stopped) {
                // stop() wakes the pass: pending is read again at once
            } catch (Exception e) {
                // a pass that failed still waits, so a fault that comes back each pass doesn't spin
                try { Thread.sleep(50L); } catch (InterruptedException stopped) {}
            }
        }
    }
}
