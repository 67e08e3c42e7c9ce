/*
 * Runs an automatic hunting loop for the game client. Each call to update either travels with goTo
 * or, once on the target map, picks a mob and fires the current skill through Service. On special
 * maps the player's level decides between trackTarget and scanTarget. scanTarget moves through
 * phases and sets flags as each phase runs out of live mobs, and shows a notice once three are
 * set. On other maps the task waits in the configured map and zone until allClear reports the
 * whole party present, then switches targetMap. Per-run state lives in the instance fields, shared
 * state in the static fields that the static initializer fills before any instance method runs.
 */
package geo;

public class HuntTask extends AutoTask {

    /**
     * Reusable list handed to Service.attack; it is emptied before every fill, so mobs from an
     * earlier call never leak into the next attack.
     */
    private static ObjectVector candidates;
    /**
     * One list per map id, indexed by GameMap.currentId; hasDuplicateAt excludes any mob whose
     * target coordinates match an entry in the current map's list, and a map id at or beyond
     * pools.length throws ArrayIndexOutOfBoundsException.
     */
    public static ObjectVector[] pools;
    /**
     * Compared with Mob.frameIndex2 in scanTarget to choose which mobs belong to the current step;
     * level is compared with Mob.rangeA the same way.
     */
    private int phase;
    private int level;
    /**
     * Indexed by phase - constants[14] in scanTarget; it stays null until init runs, so init must
     * precede the first scanTarget call.
     */
    private boolean[] flags;
    /**
     * Starts at 0, so the first eligible call in update's last branch shows its notice at once;
     * afterwards the notice repeats at most every 10000 ms.
     */
    private long lastSendTime;
    /**
     * Static, so it is shared by every HuntTask; init and a successful allClear reset it, which
     * restarts the 15000 ms notice window on special maps.
     */
    private static long lastCheckTime;
    private static int[] constants;

    /**
     * If the player already stands on a special map, that map is kept and no zone is set;
     * otherwise map and zone come from Settings. Then phase, level and flags are reset and every
     * pool is recreated, so exclusions from an earlier run are dropped.
     */
    public void init() {
        super.reset();
        if (nzero(GameMap.isSpecial(GameMap.currentId) ? 1 : 0)) {
            targetMap = GameMap.currentId;
            specialMap = GameMap.isSpecial(targetMap);
        } else {
            targetMap = Settings.fifthValue;
            targetZone = Settings.sixthValue;
        }
        phase = constants[2];
        level = constants[1];
        flags = new boolean[constants[3]];
        for (int i = constants[1]; !atLeast(i, pools.length); i++) {
            pools[i] = new ObjectVector();
        }
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * Maps the current map id to the minimum level that update requires before calling
     * tierFromLevel. The nested checks compare against three fixed ids, and the first match
     * returns its own constants entry; any other map gets constants[1].
     */
    private int stateFromConfig() {
        short mapId = GameMap.currentId;
        if (differs(mapId, 26 + 27 - -40 + 64)) {
            if (differs(mapId, (0x69 ^ 0x26) << " ".length())) {
                if (differs(mapId, 112 + 7 - 114 + 154)) {
                    "".length();
                    if (" ".length() << " ".length() <= -" ".length()) {
                        return ((0x17 ^ 0x10) << " ".length() ^ (0x3b ^ 0x1c)) << " ".length() & (((0x63 ^ 0x7a) << (" ".length() << " ".length()) ^ (0x5d ^ 0x10)) << " ".length() ^ -" ".length());
                    }
                    return constants[1];
                }
                return constants[6];
            }
            return constants[5];
        }
        return constants[4];
    }

    /**
     * Picks a target map from Player.level by bands: [constants[4], constants[5]), [constants[5],
     * constants[6]), then exactly constants[6]; anything else yields constants[1]. A level equal
     * to constants[5] lands in the second band because the first band's upper bound is exclusive.
     */
    private int tierFromLevel() {
        if (atLeast(Player.level, constants[4]) && below(Player.level, constants[5])) {
            return constants[7];
        }
        if (atLeast(Player.level, constants[5]) && below(Player.level, constants[6])) {
            return constants[8];
        }
        if (equals(Player.level, constants[6])) {
            return constants[9];
        }
        return constants[1];
    }

    /**
     * Linear scan of the current map's pool that compares both targetX and targetY. It stops at
     * the first match. The size check only skips the loop for an empty pool, and the cost grows
     * with the pool for every mob tested.
     */
    boolean hasDuplicateAt(Mob mob) {
        if (positive(pools[GameMap.currentId].size())) {
            for (int i = constants[1]; !atLeast(i, pools[GameMap.currentId].size()); i++) {
                Mob other = (Mob) pools[GameMap.currentId].elementAt(i);
                if (equals(mob.targetX, other.targetX) && equals(mob.targetY, other.targetY)) {
                    return constants[10] != 0;
                }
            }
        }
        return constants[1] != 0;
    }

    /**
     * True exactly when skill.parent.slot lies in the inclusive range constants[11] to
     * constants[12]; both skill-firing paths act only when this is false.
     */
    boolean isValidTarget(Skill skill) {
        if (atLeast(skill.parent.slot, constants[11]) && atMost(skill.parent.slot, constants[12])) {
            return constants[10] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Hunting routine used on special maps while the player is below constants[6]. The current
     * target is replaced when it is null, has zero state, has active3 set, is excluded by the
     * pool, or more than 5000 ms have passed since lastActionTime. The replacement is the first
     * qualifying mob in GameData.mobs order. If none qualifies, the old value stays, and it may be
     * null.
     */
    void trackTarget() {
        Player player = Player.getInstance();
        Mob target = Player.getInstance().target;
        // compareLong is positive only when strictly more than 5000 ms have elapsed, so at exactly
        // 5000 ms the target is kept.
        if (!nzero(target) || !nzero(target.state) || !zero(target.active3 ? 1 : 0) || nzero(hasDuplicateAt(target) ? 1 : 0) || positive(compareLong(System.currentTimeMillis() - lastActionTime, 5000L))) {
            for (int i = constants[1]; !atLeast(i, GameData.mobs.size()); i++) {
                Mob mob = (Mob) GameData.mobs.elementAt(i);
                if (nzero(mob) && nzero(mob.state) && differs(mob.state, constants[10]) && zero(mob.active3 ? 1 : 0) && differs(mob.frameIndex2, constants[2]) && differs(mob.frameIndex2, constants[13]) && differs(mob.frameIndex2, constants[14]) && zero(hasDuplicateAt(mob) ? 1 : 0)) {
                    target = mob;
                    break;
                }
            }
        }
        // Without a current skill nothing fires and lastActionTime is not refreshed, so later
        // calls keep re-picking because of the 5000 ms rule.
        if (nzero(currentSkill)) {
            Skill skill = HuntTask.currentSkill;
            if (nzero(target)) {
                // Clearing Player's target and returning makes the next call search again instead
                // of attacking an excluded mob.
                if (!zero(target.active3 ? 1 : 0) || nzero(hasDuplicateAt(target) ? 1 : 0)) {
                    Player.getInstance().target = null;
                    return;
                }
                // Moves only when one axis distance exceeds the skill's reach: with player x 100,
                // target x 130 and defaultWidth 20, the difference 30 is greater than 20, so
                // moveTo runs.
                if (above(Math.abs(Player.getInstance().x - target.targetX), HuntTask.currentSkill.defaultWidth) || above(Math.abs(Player.getInstance().y - target.targetY), HuntTask.currentSkill.defaultHeight)) {
                    moveTo(target);
                }
            }
            // Skills whose parent width equals constants[15] are fired with useSkill and no target
            // list, and only when isValidTarget is false. This path returns before lastActionTime
            // is refreshed.
            if (equals(skill.parent.defaultWidth, constants[15])) {
                if (zero(isValidTarget(skill) ? 1 : 0)) {
                    // Cooldown test: the skill fires once elapsed time since startTime reaches
                    // duration. startTime is stamped before sending, so the next call waits a full
                    // duration again.
                    if (nonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                        skill.startTime = System.currentTimeMillis();
                        Service.getInstance().selectSkill(skill.parent.slot);
                        Service.getInstance().useSkill();
                        if (zero(Notice.quiet ? 1 : 0)) {
                            player.showText(GameData.skillNames[skill.parent.slot], constants[1]);
                            return;
                        }
                        return;
                    }
                    skill.animating = constants[10] != 0;
                    return;
                }
                return;
            }
            // The candidate list starts with the target, then adds other mobs within ±constants[6]
            // in x and ±constants[16] in y of it that pass the same filters. The size test runs
            // before each mob, so with rowIndex 3 the list holds the target plus at most two
            // neighbours.
            candidates.removeAllElements();
            if (nzero(target)) {
                candidates.addElement(target);
                for (int i = constants[1]; below(i, GameData.mobs.size()) && !atLeast(candidates.size(), skill.rowIndex); i++) {
                    Mob mob;
                    if (nzero((mob = (Mob) GameData.mobs.elementAt(i)).state) && differs(mob.state, constants[10]) && zero(mob.equals(target) ? 1 : 0) && atMost(target.targetX - constants[6], mob.targetX) && atMost(mob.targetX, target.targetX + constants[6]) && atMost(target.targetY - constants[16], mob.targetY) && atMost(mob.targetY, target.targetY + constants[16]) && zero(mob.active3 ? 1 : 0) && differs(mob.frameIndex2, constants[2]) && differs(mob.frameIndex2, constants[13]) && differs(mob.frameIndex2, constants[14]) && zero(hasDuplicateAt(mob) ? 1 : 0)) {
                        candidates.addElement(mob);
                    }
                }
            }
            // The list is empty only when no target was found, and then no attack is sent.
            if (positive(candidates.size())) {
                if (nonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                    skill.startTime = System.currentTimeMillis();
                    Service.getInstance().selectSkill(skill.parent.slot);
                    Service.getInstance().attack(candidates, new ObjectVector(), constants[10]);
                    if (zero(Notice.quiet ? 1 : 0)) {
                        player.showText(GameData.skillNames[skill.parent.slot], constants[1]);
                    }
                } else {
                    skill.animating = constants[10] != 0;
                }
            }
            // Refreshed whenever a skill exists, even when the cooldown blocked the attack, which
            // delays the next forced 5000 ms re-pick.
            lastActionTime = System.currentTimeMillis();
        }
    }

    /**
     * Hunting routine used on special maps at level constants[6] and above. Unlike trackTarget, it
     * keeps a target only while active3 is set. Otherwise it takes the first mob with health above
     * zero, nonzero state other than constants[10], frameIndex2 equal to phase and rangeA equal to
     * level.
     */
    void scanTarget() {
        Mob target;
        if (!nzero(target = Player.getInstance().target) || !nzero(target.state) || !nzero(target.active3 ? 1 : 0) || positive(compareMillis(System.currentTimeMillis() - lastActionTime, 5000L))) {
            HuntTask self = this;
            Mob found;
            ObjectVector mobs = GameData.mobs;
            int i = constants[1];
            while (true) {
                if (!atLeast(i, mobs.size())) {
                    Mob candidate;
                    if (nzero(candidate = (Mob) mobs.elementAt(i)) && positive(candidate.health) && nzero(candidate.state) && differs(candidate.state, constants[10]) && equals(candidate.frameIndex2, self.phase) && equals(candidate.rangeA, self.level)) {
                        found = candidate;
                        break;
                    }
                    i++;
                } else {
                    found = null;
                    break;
                }
            }
            // After a failed search, this branch runs only once more than 1000 ms have passed
            // since lastActionTime and the player is not busy.
            if (isNull(target = found) && positive(compareMillis(System.currentTimeMillis() - lastActionTime, 1000L)) && zero(isBusy() ? 1 : 0)) {
                // i2 doubles as a result: it is reset to constants[1] when any mob is still alive,
                // or set to constants[10] when the list is exhausted; nzero then reads it.
                ObjectVector allMobs = GameData.mobs;
                int i2 = constants[1];
                while (true) {
                    if (!atLeast(i2, allMobs.size())) {
                        Mob candidate;
                        if (nzero(candidate = (Mob) allMobs.elementAt(i2)) && positive(candidate.health) && nzero(candidate.state) && differs(candidate.state, constants[10])) {
                            i2 = constants[1];
                            break;
                        }
                        i2++;
                    } else {
                        i2 = constants[10];
                        break;
                    }
                }
                // no live mob left: mark the current phase as cleared
                if (nzero(i2)) {
                    // phase must lie between constants[14] and constants[14] + flags.length - 1,
                    // or this indexing throws.
                    flags[phase - constants[14]] = constants[10] != 0;
                    // When the first three flags are set, a notice is shown and the method returns
                    // before the phase can change.
                    if (nzero(flags[constants[1]] ? 1 : 0) && nzero(flags[constants[10]] ? 1 : 0) && nzero(flags[constants[15]] ? 1 : 0)) {
                        byte[] data = new byte[constants[17]];
                        data[constants[1]] = (byte) constants[1];
                        data[constants[10]] = (byte) constants[18];
                        data[constants[15]] = (byte) constants[1];
                        data[constants[3]] = (byte) constants[19];
                        data[constants[20]] = (byte) constants[1];
                        data[constants[21]] = (byte) constants[22];
                        data[constants[23]] = (byte) constants[1];
                        data[constants[24]] = (byte) constants[6];
                        data[constants[25]] = (byte) constants[1];
                        data[constants[26]] = (byte) constants[27];
                        data[constants[28]] = (byte) constants[1];
                        data[constants[29]] = (byte) constants[30];
                        Notice.show(StringCodec.bytesToString(data));
                        return;
                    }
                }
                // move on to the next phase and its map
                if (differs(phase, (0x4c ^ 0x2f) << " ".length())) {
                    if (!differs(phase, 22 + 113 - -33 + 31)) {
                        phase = constants[13];
                        targetMap = constants[7];
                    } else if (differs(phase, (0x7d ^ 0x64) << "   ".length())) {
                    } else {
                        phase = constants[14];
                        targetMap = constants[8];
                    }
                } else {
                    phase = constants[2];
                    targetMap = constants[9];
                    if (zero(level)) {
                        level = constants[20];
                    }
                }
                // Returns without attacking; update will travel to the new targetMap on its next
                // call because the map ids differ.
                return;
            }
        }
        // Attacks only a target that still matches the current phase and level and has active3
        // set.
        if (nzero(currentSkill) && nzero(target) && nzero(target.active3 ? 1 : 0) && equals(target.frameIndex2, phase) && equals(target.rangeA, level)) {
            Skill skill = HuntTask.currentSkill;
            // Only skills whose parent width is constants[10] or constants[3] approach the target;
            // the other widths fire from the current position.
            if ((!differs(skill.parent.defaultWidth, constants[10]) || equals(skill.parent.defaultWidth, constants[3])) && (above(Math.abs(Player.getInstance().x - target.targetX), skill.defaultWidth) || above(Math.abs(Player.getInstance().y - target.targetY), skill.defaultHeight))) {
                moveTo(target);
            }
            // Same neighbourhood fill as trackTarget but without the active3, frameIndex2 and pool
            // checks, so excluded mobs can join the attack.
            candidates.removeAllElements();
            if (nzero(target)) {
                candidates.addElement(target);
                for (int i = constants[1]; below(i, GameData.mobs.size()) && !atLeast(candidates.size(), skill.rowIndex); i++) {
                    Mob mob;
                    if (nzero((mob = (Mob) GameData.mobs.elementAt(i)).state) && differs(mob.state, constants[10]) && zero(mob.equals(target) ? 1 : 0) && atMost(target.targetX - constants[6], mob.targetX) && atMost(mob.targetX, target.targetX + constants[6]) && atMost(target.targetY - constants[16], mob.targetY) && atMost(mob.targetY, target.targetY + constants[16])) {
                        candidates.addElement(mob);
                    }
                }
            }
            // Parent width selects the firing path: constants[10] or constants[3] attack the
            // candidate list, constants[15] calls useSkill when isValidTarget is false, and any
            // other width fires nothing but still refreshes lastActionTime.
            if (differs(skill.parent.defaultWidth, constants[10]) && !equals(skill.parent.defaultWidth, constants[3])) {
                if (equals(skill.parent.defaultWidth, constants[15]) && zero(isValidTarget(skill) ? 1 : 0)) {
                    if (nonNegative(compareMillis(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                        skill.startTime = System.currentTimeMillis();
                        Service.getInstance().selectSkill(skill.parent.slot);
                        Service.getInstance().useSkill();
                        if (zero(Notice.quiet ? 1 : 0)) {
                            Player.getInstance().showText(GameData.skillNames[skill.parent.slot], constants[1]);
                        }
                    } else {
                        skill.animating = constants[10] != 0;
                    }
                }
            } else if (nonNegative(compareMillis(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                Service.getInstance().selectSkill(skill.parent.slot);
                Service.getInstance().attack(candidates, new ObjectVector(), constants[10]);
                skill.startTime = System.currentTimeMillis();
                skill.animating = constants[10] != 0;
                if (zero(Notice.quiet ? 1 : 0)) {
                    Player.getInstance().showText(GameData.skillNames[skill.parent.slot], constants[1]);
                }
            }
            lastActionTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns true when the party has at most constants[10] members, without checking anyone.
     * Otherwise a member counts as present if the label equals the player's own name or
     * Util.findByName returns non-null. i1 drops to constants[1] as soon as any member is missing,
     * and only its low bit is returned.
     */
    public static boolean allClear() {
        boolean[] present = new boolean[GameData.party.size()];
        if (above(GameData.party.size(), constants[10])) {
            for (int i = constants[1]; !atLeast(i, GameData.party.size()); i++) {
                String memberName = ((PartyMember) GameData.party.elementAt(i)).label;
                if (nzero(memberName.equals(Player.getInstance().name) ? 1 : 0)) {
                    present[i] = constants[10] != 0;
                } else if (nzero(Util.findByName(memberName)) && zero(present[i] ? 1 : 0)) {
                    present[i] = constants[10] != 0;
                }
            }
            int i1 = constants[10];
            for (int i2 = constants[1]; !atLeast(i2, present.length); i2++) {
                if (zero(present[i2] ? 1 : 0)) {
                    i1 = constants[1];
                }
            }
            return (i1 & 1) != 0;
        }
        return constants[10] != 0;
    }

    /**
     * Called repeatedly by AutoTask. When checkPlayer succeeds, the call only honours a stop
     * request. On special maps it first shows a notice for 15000 ms after lastCheckTime, then
     * hunts or travels. On other maps it travels, waits for the party, and then switches to the
     * special map.
     */
    @Override
    protected void update() {
        if (nzero(checkPlayer(Player.getInstance()) ? 1 : 0)) {
            if (nzero(Player.stopRequested ? 1 : 0)) {
                AutoTask.setStopped(constants[10] != 0);
            }
        } else if (nzero(GameMap.isSpecial(GameMap.currentId) ? 1 : 0)) {
            // compareDelay not positive means at most 15000 ms have passed; during that window
            // each call shows the notice and returns, so no hunting happens.
            if (!positive(compareDelay(System.currentTimeMillis() - lastCheckTime, 15000L))) {
                byte[] data = new byte[constants[31]];
                data[constants[1]] = (byte) constants[1];
                data[constants[10]] = (byte) constants[11];
                data[constants[15]] = (byte) constants[1];
                data[constants[3]] = (byte) constants[32];
                data[constants[20]] = (byte) constants[33];
                data[constants[21]] = (byte) constants[34];
                data[constants[23]] = (byte) constants[1];
                data[constants[24]] = (byte) constants[35];
                data[constants[25]] = (byte) constants[1];
                data[constants[26]] = (byte) constants[36];
                data[constants[28]] = (byte) constants[1];
                data[constants[29]] = (byte) constants[32];
                data[constants[17]] = (byte) constants[1];
                data[constants[37]] = (byte) constants[38];
                data[constants[39]] = (byte) constants[1];
                data[constants[40]] = (byte) constants[41];
                data[constants[42]] = (byte) constants[1];
                data[constants[43]] = (byte) constants[32];
                data[constants[44]] = (byte) constants[1];
                data[constants[45]] = (byte) constants[35];
                data[constants[46]] = (byte) constants[1];
                data[constants[47]] = (byte) constants[48];
                data[constants[49]] = (byte) constants[1];
                data[constants[50]] = (byte) constants[51];
                data[constants[52]] = (byte) constants[1];
                data[constants[53]] = (byte) constants[54];
                data[constants[55]] = (byte) constants[1];
                data[constants[56]] = (byte) constants[41];
                Notice.show(StringCodec.bytesToString(data));
                return;
            }
            // The map is re-chosen only between the level threshold for the current map and
            // constants[6] inclusive; outside that range targetMap keeps its earlier value.
            if (atLeast(Player.level, stateFromConfig()) && atMost(Player.level, constants[6])) {
                targetMap = tierFromLevel();
            }
            if (equals(GameMap.currentId, targetMap)) {
                // Level constants[6] and above goes to scanTarget, which matches the single-level
                // band in tierFromLevel.
                if (!below(Player.level, constants[6])) {
                    scanTarget();
                } else {
                    trackTarget();
                }
                // The delay runs after every hunting pass, whichever routine ran.
                delay(constants[57]);
                return;
            }
            goTo(targetMap, constants[58], constants[57], constants[57]);
        } else {
            // && binds tighter than ||, so the task travels when the map differs, or when the zone
            // differs on a non-special map; a wrong zone on a special map does not trigger travel.
            if (!equals(GameMap.currentId, targetMap) || differs(GameMap.currentZone, targetZone) && zero(specialMap ? 1 : 0)) {
                goTo(targetMap, targetZone, constants[57], constants[57]);
                return;
            }
            if (nzero(Settings.optionThree ? 1 : 0)) {
                applyOptions();
            }
            // With optionFour off, the task cancels the current action and heads straight for map
            // constants[9] without waiting for the party.
            if (!nzero(Settings.optionFour ? 1 : 0)) {
                Service.getInstance().cancelAction();
                Util.sleep(100L);
                targetMap = constants[9];
                specialMap = GameMap.isSpecial(targetMap);
                return;
            }
            // Resetting lastCheckTime here makes the 15000 ms notice window start from when the
            // party was found.
            if (nzero(allClear() ? 1 : 0)) {
                Util.sleep(100L);
                targetMap = constants[9];
                specialMap = GameMap.isSpecial(targetMap);
                lastCheckTime = System.currentTimeMillis();
                return;
            }
            // Sends at most one notice every 10000 ms while waiting; a wait of exactly 10000 ms
            // already qualifies because nonNegative accepts zero.
            if (nonNegative(compareDelay(System.currentTimeMillis() - lastSendTime, 10000L))) {
                byte[] data = new byte[constants[59]];
                data[constants[1]] = (byte) constants[1];
                data[constants[10]] = (byte) constants[11];
                data[constants[15]] = (byte) constants[1];
                data[constants[3]] = (byte) constants[32];
                data[constants[20]] = (byte) constants[33];
                data[constants[21]] = (byte) constants[34];
                data[constants[23]] = (byte) constants[1];
                data[constants[24]] = (byte) constants[35];
                data[constants[25]] = (byte) constants[10];
                data[constants[26]] = (byte) constants[43];
                data[constants[28]] = (byte) constants[33];
                data[constants[29]] = (byte) constants[60];
                data[constants[17]] = (byte) constants[1];
                data[constants[37]] = (byte) constants[35];
                data[constants[39]] = (byte) constants[1];
                data[constants[40]] = (byte) constants[36];
                data[constants[42]] = (byte) constants[1];
                data[constants[43]] = (byte) constants[32];
                data[constants[44]] = (byte) constants[1];
                data[constants[45]] = (byte) constants[38];
                data[constants[46]] = (byte) constants[1];
                data[constants[47]] = (byte) constants[41];
                data[constants[49]] = (byte) constants[1];
                data[constants[50]] = (byte) constants[32];
                data[constants[52]] = (byte) constants[1];
                data[constants[53]] = (byte) constants[35];
                data[constants[55]] = (byte) constants[1];
                data[constants[56]] = (byte) constants[48];
                data[constants[31]] = (byte) constants[1];
                data[constants[61]] = (byte) constants[51];
                data[constants[33]] = (byte) constants[1];
                data[constants[62]] = (byte) constants[54];
                data[constants[35]] = (byte) constants[1];
                data[constants[63]] = (byte) constants[41];
                Notice.show(StringCodec.bytesToString(data));
                lastSendTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public String toString() {
        byte[] data = new byte[constants[46]];
        data[constants[1]] = (byte) constants[1];
        data[constants[10]] = (byte) constants[18];
        data[constants[15]] = (byte) constants[1];
        data[constants[3]] = (byte) constants[64];
        data[constants[20]] = (byte) constants[1];
        data[constants[21]] = (byte) constants[36];
        data[constants[23]] = (byte) constants[1];
        data[constants[24]] = (byte) constants[65];
        data[constants[25]] = (byte) constants[1];
        data[constants[26]] = (byte) constants[35];
        data[constants[28]] = (byte) constants[1];
        data[constants[29]] = (byte) constants[12];
        data[constants[17]] = (byte) constants[1];
        data[constants[37]] = (byte) constants[66];
        data[constants[39]] = (byte) constants[1];
        data[constants[40]] = (byte) constants[35];
        data[constants[42]] = (byte) constants[1];
        data[constants[43]] = (byte) constants[67];
        data[constants[44]] = (byte) constants[1];
        data[constants[45]] = (byte) constants[68];
        return StringCodec.bytesToString(data);
    }

    static {
        // Registration runs first, then cinitclone, so constants, candidates and pools exist
        // before any instance can use them.
        Static.regClass(0x89);
        cinitclone();
    }

    /**
     * initConstants must run first because the pool count and the loop start both come from
     * constants; each pool starts as an empty list.
     */
    public static void cinitclone() {
        initConstants();
        candidates = new ObjectVector();
        pools = new ObjectVector[constants[0]];
        for (int i = constants[1]; !atLeast(i, pools.length); i++) {
            pools[i] = new ObjectVector();
        }
    }

    /**
     * Drops all static state; any later call that indexes constants or pools throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        candidates = null;
        pools = null;
        lastCheckTime = 00000000;
        constants = null;
    }

    /**
     * Fills the 69-entry table that every method indexes for counts, array positions, thresholds
     * and map ids; any index used elsewhere must stay below 69.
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

    private static boolean equals(int i, int i1) {
        return i == i1;
    }

    private static boolean atLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean below(int i, int i1) {
        return i < i1;
    }

    private static boolean atMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean above(int i, int i1) {
        return i > i1;
    }

    private static boolean nzero(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean nzero(int i) {
        return i != 0;
    }

    private static boolean zero(int i) {
        return i == 0;
    }

    private static boolean nonNegative(int i) {
        return i >= 0;
    }

    private static boolean positive(int i) {
        return i > 0;
    }

    private static boolean differs(int i, int i1) {
        return i != i1;
    }

    /**
     * Returns -1, 0 or 1 by comparing the two longs. Callers test only the sign: an elapsed 5000
     * against 5000 gives 0, which passes nonNegative but fails positive.
     */
    private static int compareLong(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    /**
     * Same sign contract as compareLong; scanTarget uses it for its 5000 ms and 1000 ms waits.
     */
    private static int compareMillis(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    /**
     * Same sign contract again; update uses it for the 15000 ms and 10000 ms notice intervals.
     */
    private static int compareDelay(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }
}
