/*
 * A periodic task that moves the player to a map slot chosen from Game.stage, picks a unit from
 * World.entities and, once the pending Action's cooldown has passed, sends that action through
 * Sender. tick is the entry point. Below stage constants[6] it calls updateTarget, and from that
 * stage on it calls scanTargets. scanTargets walks stageIndex, status and retryFlags through a
 * fixed chain of stages and logs a message once all three checked flags are set. The static
 * candidates, queues and startTime are shared by every instance. initialize must run before
 * scanTargets indexes retryFlags, and clears must be followed by cinitclone before any method
 * reads constants again.
 */
package game;

public class TargetingTask extends BaseTask {
    /**
     * Compared with each unit's action in scanTargets. It is set by initialize, moved along the
     * stage chain by scanTargets, and offset by constants[14] to index retryFlags.
     */
    private int stageIndex;
    /**
     * Compared with each unit's attackPower in scanTargets. initialize sets it to constants[1],
     * and scanTargets sets it to constants[20] only while it is zero.
     */
    private int status;
    /**
     * One flag for each stage whose search found no live entity. initialize allocates constants[3]
     * slots, and scanTargets reads indices constants[1], constants[10] and constants[15].
     */
    private boolean[] retryFlags;
    /**
     * Throttles the tick log message in the blocked-waiting branch to one every 10000 ms. It
     * starts at 0, so the first check logs at once.
     */
    private long lastSendTime;

    /**
     * Scratch list that updateTarget and scanTargets empty and refill before each send. Because it
     * is static, all instances share it.
     */
    private static ItemList candidates;

    /**
     * Indexed by MapState.slot in isDuplicate, so its length constants[0] must exceed every slot
     * value or that lookup throws. cinitclone and initialize both replace every entry with a fresh
     * empty list, which drops any units added before.
     */
    public static ItemList[] queues;

    /**
     * Set by initialize and by the isBlocked branch of tick. For 15000 ms after it, tick logs and
     * returns instead of targeting.
     */
    private static long startTime;

    private static int[] constants;

    static {
        // The class is registered with id 137 before the static fields are filled, so registration
        // happens first.
        Static.regClass(137);
        cinitclone();
    }

    /**
     * constants must be built first because the following lines size queues and start the loop
     * with its entries. Calling this again after clears restores all static state.
     */
    public static void cinitclone() {
        initConstants();
        candidates = new ItemList();
        queues = new ItemList[constants[0]];
        for (int i = constants[1]; !ge(i, queues.length); i++) {
            queues[i] = new ItemList();
        }
    }

    /**
     * The base task is reset before anything else. If the current slot is available the task stays
     * there and records its availability in ready; otherwise it takes state and limit from
     * Settings. Stage fields, flags and queues are then reset, and stamping startTime opens the 15
     * s logging window in tick.
     */
    public void initialize() {
        super.reset();
        if (nonZero(MapState.isAvailable(MapState.slot) ? 1 : 0)) {
            state = MapState.slot;
            ready = MapState.isAvailable(state);
        } else {
            state = Settings.fifthValue;
            limit = Settings.sixthValue;
        }
        stageIndex = constants[2];
        status = constants[1];
        retryFlags = new boolean[constants[3]];
        for (int i = constants[1]; !ge(i, queues.length); i++) {
            queues[i] = new ItemList();
        }
        startTime = System.currentTimeMillis();
    }

    // Lowest stage that is handled in the current map slot.
    private int computeState() {
        short slot = MapState.slot;
        if (ne(slot, 26 + 27 - -40 + 64)) {
            if (ne(slot, (0x69 ^ 0x26) << " ".length())) {
                if (ne(slot, 112 + 7 - 114 + 154)) {
                    return constants[1];
                }
                return constants[6];
            }
            return constants[5];
        }
        return constants[4];
    }

    // Map slot that belongs to the current stage range.
    private int computeMode() {
        if (ge(Game.stage, constants[4]) && lt(Game.stage, constants[5])) {
            return constants[7];
        }
        if (ge(Game.stage, constants[5]) && lt(Game.stage, constants[6])) {
            return constants[8];
        }
        if (eq(Game.stage, constants[6])) {
            return constants[9];
        }
        return constants[1];
    }

    /**
     * Matches by position, not by identity. It returns the truth of constants[10] as soon as a
     * unit in the current slot's queue shares both targetX and targetY with the given unit, and
     * otherwise the truth of constants[1]. An empty queue skips the loop.
     */
    boolean isDuplicate(Unit unit) {
        if (positive(queues[MapState.slot].size())) {
            for (int i = constants[1]; !ge(i, queues[MapState.slot].size()); i++) {
                Unit other = (Unit) queues[MapState.slot].elementAt(i);
                if (eq(unit.targetX, other.targetX) && eq(unit.targetY, other.targetY)) {
                    return constants[10] != 0;
                }
            }
        }
        return constants[1] != 0;
    }

    /**
     * Tests whether the action's linkId lies within the inclusive range from constants[11] to
     * constants[12]. Both callers send only when this returns false.
     */
    boolean isValidTarget(Action task) {
        if (ge(task.display.linkId, constants[11]) && le(task.display.linkId, constants[12])) {
            return constants[10] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Used below stage constants[6]. Any new target chosen here is kept in a local variable only;
     * Game.currentTarget is changed only when it is cleared to null.
     */
    void updateTarget() {
        Game game = Game.getInstance();
        Unit target = Game.getInstance().currentTarget;
        // Rescans when the current target is missing, has zero state, is chasing, sits on a queued
        // position, or more than 5000 ms have passed since lastCheck. For example, with lastCheck
        // at 1000 and the time at 6001, the elapsed 5001 ms is past 5000, so it rescans.
        if (!notNull(target) || !nonZero(target.state) || !isZero(target.chasing ? 1 : 0) || !isZero(isDuplicate(target) ? 1 : 0) || positive(compareLongs(System.currentTimeMillis() - this.lastCheck, 5000L))) {
            for (int i = constants[1]; !ge(i, World.entities.size()); i++) {
                Unit unit = (Unit) World.entities.elementAt(i);
                // The first entity passing every filter wins, so the order of World.entities
                // decides. If none passes, target keeps the old value, which may be null or
                // chasing.
                if (notNull(unit) && nonZero(unit.state) && ne(unit.state, constants[10]) && isZero(unit.chasing ? 1 : 0) && ne(unit.action, constants[2]) && ne(unit.action, constants[13]) && ne(unit.action, constants[14]) && isZero(isDuplicate(unit) ? 1 : 0)) {
                    target = unit;
                    break;
                }
            }
        }
        // Nothing below runs without a pending action.
        if (notNull(TargetingTask.pendingTask)) {
            Action task = TargetingTask.pendingTask;
            if (notNull(target)) {
                // Reached by a kept target, or by the old one when the rescan found nothing. Such
                // a target clears Game.currentTarget and ends the call, without touching
                // lastCheck.
                if (!isZero(target.chasing ? 1 : 0) || nonZero(isDuplicate(target) ? 1 : 0)) {
                    Game.getInstance().currentTarget = null;
                    return;
                }
                // The player moves when either axis distance is over the action's reach. For
                // example, a player at x=10, a target at x=16 and originX=5 give a distance of 6,
                // which is over 5, so moveToTarget runs.
                if (!le(Math.abs(Game.getInstance().playerX - target.targetX), TargetingTask.pendingTask.originX) || gt(Math.abs(Game.getInstance().playerY - target.targetY), TargetingTask.pendingTask.originY)) {
                    moveToTarget(target);
                }
            }
            // For kind constants[15] the action is sent with the player id instead of a unit list,
            // so it fires even when target is null. lastCheck is not refreshed on this path.
            if (eq(task.display.kind, constants[15])) {
                if (isZero(isValidTarget(task) ? 1 : 0)) {
                    // This is the cooldown check. With startTime=1000 and duration=500, at time
                    // 1400 the elapsed 400 is short, so the task is only highlighted; at 1500 the
                    // action is sent and startTime restarts.
                    if (nonNegative(compareLongs(System.currentTimeMillis() - task.startTime, task.duration))) {
                        task.startTime = System.currentTimeMillis();
                        Sender.getInstance().sendShortAction(task.display.linkId);
                        Sender.getInstance().sendPlayerId();
                        if (isZero(Console.active ? 1 : 0)) {
                            game.setCursor(World.commandIds[task.display.linkId], constants[1]);
                        }
                    } else {
                        task.highlighted = constants[10] != 0;
                    }
                }
            } else {
                // For other kinds, the list starts with the target and is then padded with units
                // near it.
                candidates.removeAllElements();
                if (notNull(target)) {
                    candidates.addElement(target);
                }
                // Runs only with a target and stops once the list reaches maxTargets. A maxTargets
                // of 1 or less leaves just the target.
                for (int i2 = constants[1]; notNull(target) && lt(i2, World.entities.size()) && !ge(candidates.size(), task.maxTargets); i2++) {
                    Unit unit;
                    // Accepts units inside an inclusive box around the target: up to constants[6]
                    // away on x and constants[16] on y. It excludes the target itself by equals
                    // and applies the same filters as the rescan.
                    if (nonZero((unit = (Unit) World.entities.elementAt(i2)).state) && ne(unit.state, constants[10]) && isZero(unit.equals(target) ? 1 : 0) && le(target.targetX - constants[6], unit.targetX) && le(unit.targetX, target.targetX + constants[6]) && le(target.targetY - constants[16], unit.targetY) && le(unit.targetY, target.targetY + constants[16]) && isZero(unit.chasing ? 1 : 0) && ne(unit.action, constants[2]) && ne(unit.action, constants[13]) && ne(unit.action, constants[14]) && isZero(isDuplicate(unit) ? 1 : 0)) {
                        candidates.addElement(unit);
                    }
                }
                // With no target the list is empty and nothing is sent, yet lastCheck below is
                // still refreshed.
                if (positive(candidates.size())) {
                    if (nonNegative(compareLongs(System.currentTimeMillis() - task.startTime, task.duration))) {
                        task.startTime = System.currentTimeMillis();
                        Sender.getInstance().sendShortAction(task.display.linkId);
                        // The unit list goes out with an empty second list and constants[10] as
                        // the last argument.
                        Sender.getInstance().sendEntityLists(candidates, new ItemList(), constants[10]);
                        if (isZero(Console.active ? 1 : 0)) {
                            game.setCursor(World.commandIds[task.display.linkId], constants[1]);
                        }
                    } else {
                        task.highlighted = constants[10] != 0;
                    }
                }
                // Refreshing lastCheck on every pass through this branch pushes back the 5000 ms
                // forced rescan while a pending non-constants[15] action exists.
                this.lastCheck = System.currentTimeMillis();
            }
        }
    }

    /**
     * Used from stage constants[6] on. It looks for a live entity with positive baseX whose action
     * equals stageIndex and whose attackPower equals status. When none is found it records the
     * empty stage and steps stageIndex and state along a fixed chain.
     */
    void scanTargets() {
        Unit target;
        // Unlike updateTarget, this rescans when the current target is not chasing, and it uses
        // the same 5000 ms timeout.
        if (!notNull(target = Game.getInstance().currentTarget) || !nonZero(target.state) || !nonZero(target.chasing ? 1 : 0) || positive(compareLongsAlt(System.currentTimeMillis() - this.lastCheck, 5000L))) {
            TargetingTask self = this;
            ItemList list = World.entities;
            int i = constants[1];
            Unit unit;
            while (true) {
                if (ge(i, list.size())) {
                    unit = null;
                    break;
                }
                Unit other;
                // An entry is skipped unless it is non-null, has positive baseX, has a nonzero
                // state other than constants[10], and matches stageIndex and status. If the list
                // runs out, unit stays null.
                if (!notNull(other = (Unit) list.elementAt(i)) || !positive(other.baseX) || !nonZero(other.state) || !ne(other.state, constants[10]) || !eq(other.action, self.stageIndex) || !eq(other.attackPower, self.status)) {
                    i++;
                } else {
                    unit = other;
                    break;
                }
            }
            // The rescan result replaces target even when it is null. A null target makes the
            // action block at the end do nothing.
            target = unit;
            // Stage bookkeeping waits until more than 1000 ms have passed since lastCheck and no
            // path is active.
            if (isNull(unit) && positive(compareLongsAlt(System.currentTimeMillis() - this.lastCheck, 1000L)) && isZero(hasPath() ? 1 : 0)) {
                ItemList list2 = World.entities;
                int j = constants[1];
                int noneFound;
                while (true) {
                    if (ge(j, list2.size())) {
                        // This flag ignores action and attackPower. It is set only when no live
                        // entity with positive baseX remains at all.
                        noneFound = constants[10];
                        break;
                    }
                    Unit other;
                    if (!notNull(other = (Unit) list2.elementAt(j)) || !positive(other.baseX) || !nonZero(other.state) || !ne(other.state, constants[10])) {
                        j++;
                    } else {
                        noneFound = constants[1];
                        break;
                    }
                }
                if (nonZero(noneFound)) {
                    // stageIndex minus constants[14] must fall inside the retryFlags bounds, or
                    // this store throws.
                    this.retryFlags[this.stageIndex - constants[14]] = constants[10] != 0;
                    // Every stage has come up empty.
                    if (nonZero(this.retryFlags[constants[1]] ? 1 : 0) && nonZero(this.retryFlags[constants[10]] ? 1 : 0) && nonZero(this.retryFlags[constants[15]] ? 1 : 0)) {
                        // The log text is built from table entries and decoded in pairs by
                        // TextCodec.pairsToString.
                        byte[] packet = new byte[constants[17]];
                        packet[constants[1]] = (byte) constants[1];
                        packet[constants[10]] = (byte) constants[18];
                        packet[constants[15]] = (byte) constants[1];
                        packet[constants[3]] = (byte) constants[19];
                        packet[constants[20]] = (byte) constants[1];
                        packet[constants[21]] = (byte) constants[22];
                        packet[constants[23]] = (byte) constants[1];
                        packet[constants[24]] = (byte) constants[6];
                        packet[constants[25]] = (byte) constants[1];
                        packet[constants[26]] = (byte) constants[27];
                        packet[constants[28]] = (byte) constants[1];
                        packet[constants[29]] = (byte) constants[30];
                        Console.log(TextCodec.pairsToString(packet));
                        return;
                    }
                }
                // Advance to the next stage.
                int localPhase = this.stageIndex;
                if (ne(localPhase, (0x4c ^ 0x2f) << " ".length())) {
                    if (ne(localPhase, 22 + 113 - -33 + 31)) {
                        if (ne(localPhase, (0x7d ^ 0x64) << "   ".length())) {
                            return;
                        }
                        this.stageIndex = constants[14];
                        this.state = constants[8];
                        return;
                    }
                    this.stageIndex = constants[13];
                    this.state = constants[7];
                    return;
                }
                this.stageIndex = constants[2];
                this.state = constants[9];
                // status changes only if it is still zero, so a nonzero status survives this
                // transition.
                if (isZero(this.status)) {
                    this.status = constants[20];
                }
                return;
            }
        }
        // Acts only for a chasing target that matches the current stage and status.
        if (notNull(BaseTask.pendingTask) && notNull(target) && nonZero(target.chasing ? 1 : 0) && eq(target.action, this.stageIndex) && eq(target.attackPower, this.status)) {
            Action task = TargetingTask.pendingTask;
            // Only kinds constants[10] and constants[3] move the player toward the target.
            if ((!ne(task.display.kind, constants[10]) || eq(task.display.kind, constants[3])) && (!le(Math.abs(Game.getInstance().playerX - target.targetX), task.originX) || gt(Math.abs(Game.getInstance().playerY - target.targetY), task.originY))) {
                moveToTarget(target);
            }
            candidates.removeAllElements();
            if (notNull(target)) {
                candidates.addElement(target);
                // Unlike updateTarget, nearby units here are not filtered by chasing, action or
                // queued position.
                for (int i2 = constants[1]; lt(i2, World.entities.size()) && !ge(candidates.size(), task.maxTargets); i2++) {
                    Unit unit;
                    if (nonZero((unit = (Unit) World.entities.elementAt(i2)).state) && ne(unit.state, constants[10]) && isZero(unit.equals(target) ? 1 : 0) && le(target.targetX - constants[6], unit.targetX) && le(unit.targetX, target.targetX + constants[6]) && le(target.targetY - constants[16], unit.targetY) && le(unit.targetY, target.targetY + constants[16])) {
                        candidates.addElement(unit);
                    }
                }
            }
            // Among the other kinds, only constants[15] sends anything. The rest send nothing, yet
            // lastCheck is still refreshed.
            if (ne(task.display.kind, constants[10]) && !eq(task.display.kind, constants[3])) {
                if (eq(task.display.kind, constants[15]) && isZero(isValidTarget(task) ? 1 : 0)) {
                    if (nonNegative(compareLongsAlt(System.currentTimeMillis() - task.startTime, task.duration))) {
                        task.startTime = System.currentTimeMillis();
                        Sender.getInstance().sendShortAction(task.display.linkId);
                        Sender.getInstance().sendPlayerId();
                        if (isZero(Console.active ? 1 : 0)) {
                            Game.getInstance().setCursor(World.commandIds[task.display.linkId], constants[1]);
                        }
                    } else {
                        task.highlighted = constants[10] != 0;
                    }
                }
            } else if (nonNegative(compareLongsAlt(System.currentTimeMillis() - task.startTime, task.duration))) {
                Sender.getInstance().sendShortAction(task.display.linkId);
                Sender.getInstance().sendEntityLists(candidates, new ItemList(), constants[10]);
                task.startTime = System.currentTimeMillis();
                task.highlighted = constants[10] != 0;
                if (isZero(Console.active ? 1 : 0)) {
                    Game.getInstance().setCursor(World.commandIds[task.display.linkId], constants[1]);
                }
            }
            this.lastCheck = System.currentTimeMillis();
        }
    }

    /**
     * Marks each World.links entry whose label equals the player's name or for which
     * Util.isPresent returns non-null, then reports whether every entry is marked. With at most
     * constants[10] entries it returns the truth of constants[10] without checking.
     */
    public static boolean isBlocked() {
        boolean[] matches = new boolean[World.links.size()];
        if (gt(World.links.size(), constants[10])) {
            for (int i = constants[1]; !ge(i, World.links.size()); i++) {
                String name = ((LinkEntry) World.links.elementAt(i)).label;
                if (nonZero(name.equals(Game.getInstance().playerName) ? 1 : 0)) {
                    matches[i] = constants[10] != 0;
                } else if (notNull(Util.isPresent(name)) && isZero(matches[i] ? 1 : 0)) {
                    matches[i] = constants[10] != 0;
                }
            }
            // allMatched starts at constants[10] and drops to constants[1] at the first unmarked
            // entry; later entries cannot raise it again. Only its low bit is returned.
            int allMatched = constants[10];
            for (int j = constants[1]; !ge(j, matches.length); j++) {
                if (isZero(matches[j] ? 1 : 0)) {
                    allMatched = constants[1];
                }
            }
            return (allMatched & 1) != 0;
        }
        return constants[10] != 0;
    }

    @Override
    protected void tick() {
        if (nonZero(BaseTask.isReady(Game.getInstance()) ? 1 : 0)) {
            if (nonZero(Game.gameFlag ? 1 : 0)) {
                BaseTask.setActive(constants[10] != 0);
            }
        } else if (nonZero(MapState.isAvailable(MapState.slot) ? 1 : 0)) {
            // True while at most 15000 ms have passed since startTime. For example, a tick 8000 ms
            // after initialize logs and returns, and this repeats on every tick in that window.
            if (nonPositive(compareLongsAlt2(System.currentTimeMillis() - startTime, 15000L))) {
                byte[] packet = new byte[constants[31]];
                packet[constants[1]] = (byte) constants[1];
                packet[constants[10]] = (byte) constants[11];
                packet[constants[15]] = (byte) constants[1];
                packet[constants[3]] = (byte) constants[32];
                packet[constants[20]] = (byte) constants[33];
                packet[constants[21]] = (byte) constants[34];
                packet[constants[23]] = (byte) constants[1];
                packet[constants[24]] = (byte) constants[35];
                packet[constants[25]] = (byte) constants[1];
                packet[constants[26]] = (byte) constants[36];
                packet[constants[28]] = (byte) constants[1];
                packet[constants[29]] = (byte) constants[32];
                packet[constants[17]] = (byte) constants[1];
                packet[constants[37]] = (byte) constants[38];
                packet[constants[39]] = (byte) constants[1];
                packet[constants[40]] = (byte) constants[41];
                packet[constants[42]] = (byte) constants[1];
                packet[constants[43]] = (byte) constants[32];
                packet[constants[44]] = (byte) constants[1];
                packet[constants[45]] = (byte) constants[35];
                packet[constants[46]] = (byte) constants[1];
                packet[constants[47]] = (byte) constants[48];
                packet[constants[49]] = (byte) constants[1];
                packet[constants[50]] = (byte) constants[51];
                packet[constants[52]] = (byte) constants[1];
                packet[constants[53]] = (byte) constants[54];
                packet[constants[55]] = (byte) constants[1];
                packet[constants[56]] = (byte) constants[41];
                Console.log(TextCodec.pairsToString(packet));
                return;
            }
            // state is recomputed only while the stage lies between computeState() and
            // constants[6] inclusive. Outside that range it keeps its last value, including any
            // value set by scanTargets.
            if (ge(Game.stage, computeState()) && le(Game.stage, constants[6])) {
                this.state = computeMode();
            }
            if (eq(MapState.slot, this.state)) {
                // Because scanTargets can change state, the next tick may take the travel branch
                // instead.
                if (lt(Game.stage, constants[6])) {
                    updateTarget();
                } else {
                    scanTargets();
                }
                // Each targeting pass ends with sleepTicks of constants[57].
                sleepTicks(constants[57]);
                return;
            }
            // Travels toward state, passing constants[58] where the other travel call passes
            // limit.
            handleMove(this.state, constants[58], constants[57], constants[57]);
        } else if (eq(MapState.slot, this.state) && (!ne(MapState.baseMode, this.limit) || nonZero(this.ready ? 1 : 0))) {
            if (nonZero(Settings.optionA ? 1 : 0)) {
                refreshUi();
            }
            // With optionD off, the task sends a request, waits 100 ms and switches to slot
            // constants[9]. With optionD on, isBlocked causes the same switch and also restarts
            // the 15 s window.
            if (!nonZero(Settings.optionD ? 1 : 0)) {
                Sender.getInstance().sendNoArgP();
                Util.sleep(100L);
                this.state = constants[9];
                this.ready = MapState.isAvailable(this.state);
            } else if (nonZero(isBlocked() ? 1 : 0)) {
                Util.sleep(100L);
                this.state = constants[9];
                this.ready = MapState.isAvailable(this.state);
                startTime = System.currentTimeMillis();
            } else if (nonNegative(compareLongsAlt2(System.currentTimeMillis() - this.lastSendTime, 10000L))) {
                byte[] packet = new byte[constants[59]];
                packet[constants[1]] = (byte) constants[1];
                packet[constants[10]] = (byte) constants[11];
                packet[constants[15]] = (byte) constants[1];
                packet[constants[3]] = (byte) constants[32];
                packet[constants[20]] = (byte) constants[33];
                packet[constants[21]] = (byte) constants[34];
                packet[constants[23]] = (byte) constants[1];
                packet[constants[24]] = (byte) constants[35];
                packet[constants[25]] = (byte) constants[10];
                packet[constants[26]] = (byte) constants[43];
                packet[constants[28]] = (byte) constants[33];
                packet[constants[29]] = (byte) constants[60];
                packet[constants[17]] = (byte) constants[1];
                packet[constants[37]] = (byte) constants[35];
                packet[constants[39]] = (byte) constants[1];
                packet[constants[40]] = (byte) constants[36];
                packet[constants[42]] = (byte) constants[1];
                packet[constants[43]] = (byte) constants[32];
                packet[constants[44]] = (byte) constants[1];
                packet[constants[45]] = (byte) constants[38];
                packet[constants[46]] = (byte) constants[1];
                packet[constants[47]] = (byte) constants[41];
                packet[constants[49]] = (byte) constants[1];
                packet[constants[50]] = (byte) constants[32];
                packet[constants[52]] = (byte) constants[1];
                packet[constants[53]] = (byte) constants[35];
                packet[constants[55]] = (byte) constants[1];
                packet[constants[56]] = (byte) constants[48];
                packet[constants[31]] = (byte) constants[1];
                packet[constants[61]] = (byte) constants[51];
                packet[constants[33]] = (byte) constants[1];
                packet[constants[62]] = (byte) constants[54];
                packet[constants[35]] = (byte) constants[1];
                packet[constants[63]] = (byte) constants[41];
                Console.log(TextCodec.pairsToString(packet));
                this.lastSendTime = System.currentTimeMillis();
            }
        } else {
            // Travels toward state, passing limit as the second argument.
            handleMove(this.state, this.limit, constants[57], constants[57]);
        }
    }

    @Override
    public String toString() {
        byte[] packet = new byte[constants[46]];
        packet[constants[1]] = (byte) constants[1];
        packet[constants[10]] = (byte) constants[18];
        packet[constants[15]] = (byte) constants[1];
        packet[constants[3]] = (byte) constants[64];
        packet[constants[20]] = (byte) constants[1];
        packet[constants[21]] = (byte) constants[36];
        packet[constants[23]] = (byte) constants[1];
        packet[constants[24]] = (byte) constants[65];
        packet[constants[25]] = (byte) constants[1];
        packet[constants[26]] = (byte) constants[35];
        packet[constants[28]] = (byte) constants[1];
        packet[constants[29]] = (byte) constants[12];
        packet[constants[17]] = (byte) constants[1];
        packet[constants[37]] = (byte) constants[66];
        packet[constants[39]] = (byte) constants[1];
        packet[constants[40]] = (byte) constants[35];
        packet[constants[42]] = (byte) constants[1];
        packet[constants[43]] = (byte) constants[67];
        packet[constants[44]] = (byte) constants[1];
        packet[constants[45]] = (byte) constants[68];
        return TextCodec.pairsToString(packet);
    }

    /**
     * Fills the 69 entries that every other method reads by index, so it must run before them.
     * Changing one entry changes every use of that index, including loop starts, thresholds, slot
     * values and message byte positions.
     */
    private static void initConstants() {
        constants = new int[69];
        constants[0] = ((0x84 ^ 0x99) << "   ".length() ^ 6 + 72 - 46 + 117) << "   ".length();
        constants[1] = (0x7f ^ 0x5a) << " ".length() & ~((5 ^ 0x20) << " ".length());
        constants[2] = 1 + 181 - 26 + 43;
        constants[3] = "   ".length();
        constants[4] = (0x40 ^ 0x47) << " ".length() ^ (0x31 ^ 0x1c);
        constants[5] = 0x5a ^ 0x63 ^ (0x55 ^ 0x6a) << " ".length();
        constants[6] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
        constants[7] = (6 ^ 0x49) << " ".length();
        constants[8] = (0x77 ^ 0x36) + ((0x72 ^ 0x3f) << " ".length()) - ((0x64 ^ 0x41) << " ".length()) + ((0x4c ^ 0x4b) << " ".length());
        constants[9] = 56 + 38 - -6 + 57;
        constants[10] = " ".length();
        constants[11] = 0x14 ^ 0x57 ^ "   ".length() << "   ".length() & ~("   ".length() << "   ".length());
        constants[12] = (0x6d ^ 0x64) << "   ".length();
        constants[13] = (0x10 ^ 0x75 ^ (0x73 ^ 0x6c) << (" ".length() << " ".length())) << "   ".length();
        constants[14] = ((0x9a ^ 0xb7) << " ".length() ^ (0x80 ^ 0xb9)) << " ".length();
        constants[15] = " ".length() << " ".length();
        constants[16] = ((0xa8 ^ 0xb9) << (" ".length() << " ".length()) ^ (0xd0 ^ 0x8d)) << " ".length();
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = 213 + 95 - 126 + 69 ^ (0x79 ^ 0x24) << " ".length();
        constants[19] = (0x27 ^ 0x16) << " ".length();
        constants[20] = " ".length() << (" ".length() << " ".length());
        constants[21] = 0x63 ^ 0x66;
        constants[22] = 0xf5 ^ 0x96;
        constants[23] = "   ".length() << " ".length();
        constants[24] = 0x2f ^ 0x28;
        constants[25] = " ".length() << "   ".length();
        constants[26] = 0xcf ^ 0xc6;
        constants[27] = 0x98 ^ 0xa3 ^ (0x4b ^ 0x64) << " ".length();
        constants[28] = (0xda ^ 0x97 ^ (0xa6 ^ 0xaf) << "   ".length()) << " ".length();
        constants[29] = (0x99 ^ 0xb4) << (" ".length() << " ".length()) ^ 7 + 12 - -93 + 79;
        constants[30] = (" ".length() ^ (0xa2 ^ 0xbb) << " ".length()) << " ".length();
        constants[31] = (118 + 19 - 27 + 21 ^ (0x3a ^ 0x1b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[32] = (0x3c ^ 0x31) << "   ".length();
        constants[33] = (0x64 ^ 1 ^ (0x3a ^ 0xf) << " ".length()) << " ".length();
        constants[34] = -(0xb0 ^ 0x93);
        constants[35] = " ".length() << (0x1b ^ 0x1e);
        constants[36] = (0x8d ^ 0x90) << (" ".length() << " ".length());
        constants[37] = (0x5d ^ 0x66) << " ".length() ^ (0xc1 ^ 0xba);
        constants[38] = -(0 ^ 0x20);
        constants[39] = (0x4f ^ 0x32 ^ (0xa2 ^ 0x9f) << " ".length()) << " ".length();
        constants[40] = 11 + 5 - -131 + 6 ^ (0x48 ^ 3) << " ".length();
        constants[41] = ((0xd ^ 0x52) << " ".length() ^ 83 + 111 - 188 + 131) << " ".length();
        constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0xd7 ^ 0xc6;
        constants[44] = ((0x41 ^ 0x5e) << " ".length() ^ (0xb4 ^ 0x83)) << " ".length();
        constants[45] = 0x31 ^ 0x22;
        constants[46] = (0x91 ^ 0x94) << (" ".length() << " ".length());
        constants[47] = 6 ^ 0x35 ^ (0x4e ^ 0x5d) << " ".length();
        constants[48] = (0x2a ^ 0x11) << " ".length();
        constants[49] = ((0x64 ^ 0x37) << " ".length() ^ 12 + 139 - 102 + 124) << " ".length();
        constants[50] = 152 + 106 - 190 + 93 ^ (0xcc ^ 0x97) << " ".length();
        constants[51] = 0x88 ^ 0x9f ^ (0x5c ^ 0x63) << " ".length();
        constants[52] = "   ".length() << "   ".length();
        constants[53] = 149 + 211 - 150 + 11 ^ (0xc ^ 0x3d) << (" ".length() << " ".length());
        constants[54] = -((0xba ^ 0xb3) << " ".length() ^ " ".length() << (" ".length() << " ".length()));
        constants[55] = (0x13 ^ 0x34 ^ (0x16 ^ 3) << " ".length()) << " ".length();
        constants[56] = 0x93 ^ 0x88;
        constants[57] = -" ".length();
        constants[58] = -"  ".length();
        constants[59] = ((0x53 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 130 + 101 - 118 + 48) << " ".length();
        constants[60] = -(0x6b ^ 0x72);
        constants[61] = 0x41 ^ 0x5c;
        constants[62] = 0x3a ^ 0x25;
        constants[63] = 13 + 100 - -10 + 12 ^ (0x34 ^ 0x67) << " ".length();
        constants[64] = 9 ^ 0x7c;
        constants[65] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ 114 + 77 - 90 + 26;
        constants[66] = (39 + 54 - -80 + 40 ^ (0x25 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[67] = (0x99 ^ 0x96) << (" ".length() << " ".length()) ^ (0xb2 ^ 0xb7);
        constants[68] = (0x22 ^ 0x2d) << "   ".length();
    }

    /**
     * These comparison helpers wrap the plain operators. Callers often negate them, so !ge(i, n)
     * means i < n.
     */
    private static boolean eq(int a, int b) {
        return a == b;
    }

    private static boolean ge(int a, int b) {
        return a >= b;
    }

    private static boolean lt(int a, int b) {
        return a < b;
    }

    private static boolean le(int a, int b) {
        return a <= b;
    }

    private static boolean gt(int a, int b) {
        return a > b;
    }

    private static boolean notNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean nonZero(int v) {
        return v != 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean nonNegative(int v) {
        return v >= 0;
    }

    private static boolean nonPositive(int v) {
        return v <= 0;
    }

    private static boolean positive(int v) {
        return v > 0;
    }

    private static boolean ne(int a, int b) {
        return a != b;
    }

    /**
     * The three compare variants are identical and return -1, 0 or 1 like Long.compare. Callers
     * test only the sign, so positive(compareLongs(elapsed, 5000L)) means elapsed is over 5000.
     */
    private static int compareLongs(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static int compareLongsAlt(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static int compareLongsAlt2(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * After this runs, any method that reads constants or queues throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        candidates = null;
        queues = null;
        startTime = 0L;
        constants = null;
    }
}
