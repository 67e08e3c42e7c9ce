/*
 * Runs an upgrade loop over the player's equipped items and falls back to merging and storing
 * stones when no upgrade can go ahead. moveUnits picks one item per pass and either upgrades it
 * alone or hands its level to gatherGroup, which upgrades every matching equipped item with stones
 * of a single level. When stones or gold fall short, both call executeMoves, which merges
 * low-level stones in batches and can deposit the top level. All three share state through World
 * (focusIndex, upgradeItem, upgradeMaterials, combineStones), GameObject.placedIndex and Options,
 * and most requests are followed by a ResponseWaiter call before the next step reads the result.
 */
package game;

/**
 * Automates gear upgrades. It picks equipped items, spends upgrade stones and gold on them through
 * PacketSender, and combines spare stones into higher levels. Every step blocks on ResponseWaiter
 * or NetUtil.sleep, so these methods must not run on a thread that has to stay responsive.
 */
public class Upgrader
{
    /**
     * Filled by fillConstants through the static initializer and set to null by clears; every
     * method reads it by index, so it must be filled before any of them runs.
     */
    private static int[] constants;
    
    static {
        Static.regClass(172);
        // Runs once when the class is first used, so constants is ready before the first call to
        // moveUnits, gatherGroup or executeMoves.
        cinitclone();
    }
    
    /**
     * Each pass of the loop does one of four things: it upgrades one item and puts it back on,
     * then loops; it hands off to gatherGroup or executeMoves and returns; it returns early on a
     * failed step; or it breaks when the final put-back response fails.
     */
    static void moveUnits() {
        while (true) {
            // lowest-level equipped item that can still be upgraded
            Item item = null;
            // The first slot that canMove accepts becomes the baseline, and the inner loop checks
            // only later slots for a strictly lower index, so ties keep the earlier slot. For
            // example, slots at levels 9, 5 and 5 give the second slot.
            for (int i = Upgrader.constants[0]; !isAtLeast(i, GameObject.getPlayer().equipment.length); ++i) {
                if (isNotNull(GameObject.getPlayer().equipment[i]) && isNonZero(canMove(GameObject.getPlayer().equipment[i]) ? 1 : 0)) {
                    item = GameObject.getPlayer().equipment[i];
                    for (int j = i + Upgrader.constants[1]; !isAtLeast(j, GameObject.getPlayer().equipment.length); ++j) {
                        if (isNotNull(GameObject.getPlayer().equipment[j]) && isNonZero(canMove(GameObject.getPlayer().equipment[j]) ? 1 : 0) && isLess(GameObject.getPlayer().equipment[j].index, item.index)) {
                            item = GameObject.getPlayer().equipment[j];
                        }
                    }
                    // The outer scan can stop at its first match, because the inner loop has
                    // already compared every later slot.
                    break;
                }
            }
            if (isNull(item)) {
                if (isNonZero(GameObject.autoCombine ? 1 : 0)) {
                    // This is reached only when no equipped item can be upgraded. It then combines
                    // stones below GameObject.combineLevel - 1 and deposits the results.
                    executeMoves(GameObject.combineLevel - Upgrader.constants[1], Upgrader.constants[1] != 0);
                }
                // The method returns whether or not autoCombine is set, so the loop never goes on
                // without a chosen item.
                return;
            }
            // At level 15, weapons take group stones of id 8 and everything else takes id 7. The
            // pass ends once a group has run, so the item is not taken again by the single-item path.
            if (isEqual(item.index, Upgrader.constants[2])) {
                // An item that is small and also disabled or large runs only the id 8 group,
                // because this first test requires small to be unset.
                if ((!isZero(item.isDisabled() ? 1 : 0) || isNonZero(item.isLarge() ? 1 : 0)) && isZero(item.isSmall() ? 1 : 0)) {
                    gatherGroup(item.index, Upgrader.constants[3]);
                }
                if (isNonZero(item.isSmall() ? 1 : 0)) {
                    gatherGroup(item.index, Upgrader.constants[4]);
                }
                // A level 15 item with none of the three flags falls through to the level checks
                // below instead of returning.
                if (isNonZero(item.isDisabled() ? 1 : 0) || isNonZero(item.isLarge() ? 1 : 0) || isNonZero(item.isSmall() ? 1 : 0)) {
                    return;
                }
            }
            // Levels 11 to 14 are handled only as a group upgrade with id 7 stones.
            if (isAtLeast(item.index, Upgrader.constants[5]) && isAtMost(item.index, Upgrader.constants[6])) {
                gatherGroup(item.index, Upgrader.constants[3]);
                return;
            }
            // Three more levels, each derived from a Class_SlotSettings field, also go only to
            // gatherGroup. The first two use stones at thirdSlot and the third uses
            // World.groupStone.
            if (isEqual(item.index, Class_SlotSettings.newInstance().fifthSlot - Upgrader.constants[1])) {
                gatherGroup(item.index, Class_SlotSettings.newInstance().thirdSlot);
                return;
            }
            if (isEqual(item.index, Class_SlotSettings.newInstance().eighthSlot + Upgrader.constants[1])) {
                gatherGroup(item.index, Class_SlotSettings.newInstance().thirdSlot);
                return;
            }
            if (isEqual(item.index, Class_SlotSettings.newInstance().seventhSlot)) {
                gatherGroup(item.index, World.groupStone);
                return;
            }
            // range of stone levels usable for this upgrade
            int low;
            int high;
            // Each branch sets an inclusive template id range from Class_SlotSettings fields, and
            // for some levels the small flag moves or widens it. Any level not matched here uses
            // firstSlot to fourthSlot.
            if (isEqual(item.index, Class_SlotSettings.newInstance().eighthSlot)) {
                if (isNonZero(item.isSmall() ? 1 : 0)) {
                    low = Class_SlotSettings.newInstance().thirdSlot;
                    high = Class_SlotSettings.newInstance().seventhSlot;
                }
                else {
                    low = Class_SlotSettings.newInstance().ninthSlot - Upgrader.constants[7];
                    high = Class_SlotSettings.newInstance().thirdSlot;
                }
            }
            else if (isEqual(item.index, Class_SlotSettings.newInstance().thirdSlot)) {
                low = Class_SlotSettings.newInstance().fourthSlot;
                high = Class_SlotSettings.newInstance().ninthSlot - Upgrader.constants[7];
            }
            else if (isEqual(item.index, Class_SlotSettings.newInstance().fourthSlot + Upgrader.constants[1])) {
                low = Class_SlotSettings.newInstance().fourthSlot;
                if (isNonZero(item.isSmall() ? 1 : 0)) {
                    high = Class_SlotSettings.newInstance().ninthSlot - Upgrader.constants[7];
                }
                else {
                    high = Class_SlotSettings.newInstance().fourthSlot;
                }
            }
            else if (isEqual(item.index, Class_SlotSettings.newInstance().fourthSlot)) {
                low = Class_SlotSettings.newInstance().secondSlot - Upgrader.constants[7];
                high = Class_SlotSettings.newInstance().fourthSlot;
            }
            else if (isEqual(item.index, Class_SlotSettings.newInstance().secondSlot - Upgrader.constants[7])) {
                low = Class_SlotSettings.newInstance().sixthSlot;
                high = Class_SlotSettings.newInstance().fourthSlot;
            }
            else if (isEqual(item.index, Class_SlotSettings.newInstance().sixthSlot)) {
                // At sixthSlot a small item's range starts one level higher than other items'
                // range.
                if (isNonZero(item.isSmall() ? 1 : 0)) {
                    low = Class_SlotSettings.newInstance().firstSlot + Upgrader.constants[1];
                }
                else {
                    low = Class_SlotSettings.newInstance().firstSlot;
                }
                high = Class_SlotSettings.newInstance().fourthSlot;
            }
            else {
                low = Class_SlotSettings.newInstance().firstSlot;
                high = Class_SlotSettings.newInstance().fourthSlot;
            }
            // primaryIndex turns stone points into a percentage, secondaryIndex is the gold
            // compared with money, and tertiaryIndex (held as flags) is the percentage the stones
            // must reach.
            final Class_PlanValues info = new Class_PlanValues(item);
            final int primaryIndex = info.primaryIndex;
            final int secondaryIndex = info.secondaryIndex;
            final int flags = info.tertiaryIndex;
            int stoneTotal = Upgrader.constants[0];
            // This first sum covers every type 26 stone in range and is taken before anything is
            // taken off, so the pass can stop early if even the whole stock falls short.
            for (int l = Upgrader.constants[0]; !isAtLeast(l, GameObject.getPlayer().inventory.length); ++l) {
                final Item stone;
                if (isNotNull(stone = GameObject.getPlayer().inventory[l]) && isEqual(stone.config.type, Upgrader.constants[8]) && isAtLeast(stone.config.templateId, low) && isAtMost(stone.config.templateId, high)) {
                    stoneTotal += World.smallPrimary[stone.config.templateId];
                }
            }
            // The sum times 100 is divided by primaryIndex in integer math before the float
            // compare. For example, 30 points over 40 gives 75, and 29 points gives 72 because
            // 2900/40 is truncated. A primaryIndex of zero throws ArithmeticException here. On a
            // shortfall of percentage or gold, stones below low are merged without depositing
            // (skipped when low is 0 or less), and the method returns.
            if (!isNonNegative(compareFloats(stoneTotal * Upgrader.constants[9] / primaryIndex, flags)) || !isAtMost(secondaryIndex, GameObject.getPlayer().money)) {
                if (isPositive(low)) {
                    executeMoves(low, Upgrader.constants[0] != 0);
                }
                return;
            }
            World.focusIndex = item.rank;
            // The item must come off before it can be upgraded. The bag slot it lands in is read
            // back from GameObject.placedIndex after the response.
            PacketSender.getInstance().sendByteCode(item.rank);
            Item target;
            // The pass fails if the response fails, placedIndex is negative, or that bag slot is
            // empty. When a slot was reported, placedIndex is reset to -1, and an item there with
            // the same template is sent back on before returning.
            if (!isNonZero(ResponseWaiter.waitResponse() ? 1 : 0) || !isNonNegative(GameObject.placedIndex) || !isNotNull(target = GameObject.getPlayer().inventory[GameObject.placedIndex])) {
                if (isNonNegative(GameObject.placedIndex)) {
                    final Item selected = GameObject.getPlayer().inventory[GameObject.placedIndex];
                    GameObject.placedIndex = Upgrader.constants[10];
                    if (isNotNull(selected) && isEqual(selected.config.templateId, item.config.templateId)) {
                        PacketSender.getInstance().sendByteAction(selected.rank);
                        ResponseWaiter.waitResponse();
                        return;
                    }
                }
                return;
            }
            // Cleared right after use, so a later take-off does not read this slot as its own
            // result.
            GameObject.placedIndex = Upgrader.constants[10];
            // When Options.isEnabled(Options.current) is true, the code looks for item id 37, then
            // id 35. If neither is present, it sends doAction(4, 0, 0) and sendByteIntCodeTwo(9,
            // 6, 1), waits up to 2000 ms and looks only for id 35 again. A found item is used with
            // code 5, and then Options.reset is called.
            if (isNonZero(Options.isEnabled(Options.current) ? 1 : 0)) {
                Item charm;
                if (isNull(charm = GameObject.findItem(Upgrader.constants[11])) && isNull(charm = GameObject.findItem(Upgrader.constants[12]))) {
                    World.doAction(Upgrader.constants[13], Upgrader.constants[0], Upgrader.constants[0]);
                    NetUtil.sleep(100L);
                    PacketSender.getInstance().sendByteIntCodeTwo(Upgrader.constants[14], Upgrader.constants[15], Upgrader.constants[1]);
                    ResponseWaiter.waitFor(2000L);
                    charm = GameObject.findItem(Upgrader.constants[12]);
                }
                if (isNotNull(charm)) {
                    PacketSender.getInstance().sendByteInt(charm.rank, Upgrader.constants[16]);
                    Options.reset();
                }
            }
            // Stops unless Options reports ready, including when the charm could not be used; the
            // item taken off is put back on first.
            if (!isNonZero(Options.isReady(Options.current) ? 1 : 0)) {
                World.focusIndex = target.rank;
                PacketSender.getInstance().sendByteAction(target.rank);
                ResponseWaiter.waitResponse();
                return;
            }
            World.doAction(Class_SlotSettings.newInstance().thirdSlot, Class_SlotSettings.newInstance().firstSlot, Class_SlotSettings.newInstance().firstSlot);
            ResponseWaiter.waitResponse();
            // The target and each chosen stone are nulled in the bag as they move into World
            // fields, so the scan below skips the target and cannot pick the same stone twice.
            World.upgradeItem = target;
            GameObject.getPlayer().inventory[target.rank] = null;
            // The array has 18 slots, and the loop below stores at most 18 stones. The count check
            // breaks after storing at index 17, and since count starts at 0 and rises by one per
            // stone, index 17 is the 18th stone.
            World.upgradeMaterials = new Item[Upgrader.constants[17]];
            int count = Upgrader.constants[0];
            int total = Upgrader.constants[0];
            float chance = 0.0f;
            // Stones are taken in bag order, not by value, so lower-slot stones are spent first
            // even when a higher-value stone would reach the target sooner.
            for (int n = Upgrader.constants[0]; !isAtLeast(n, GameObject.getPlayer().inventory.length); ++n) {
                final Item stone;
                if (isNotNull(stone = GameObject.getPlayer().inventory[n]) && isEqual(stone.config.type, Upgrader.constants[8]) && isAtLeast(stone.config.templateId, low) && isAtMost(stone.config.templateId, high)) {
                    World.focusIndex = stone.rank;
                    World.upgradeMaterials[count] = stone;
                    GameObject.getPlayer().inventory[n] = null;
                    total += World.smallPrimary[stone.config.templateId];
                    chance = total * Upgrader.constants[9] / primaryIndex;
                    // The loop stops at the first stone that brings chance to flags or above, so
                    // no extra stones are spent once the target is met.
                    if (!isNegativeF(compareFloats(chance, flags))) {
                        break;
                    }
                    if (isAtLeast(count, Upgrader.constants[18])) {
                        break;
                    }
                    ++count;
                }
            }
            // Nothing is sent when no stone added points. The target's bag slot was nulled above
            // and is not refilled in this method, so the check below then returns without putting
            // the item back on.
            if (isPositive(compareFloats(chance, 0.0f))) {
                NetUtil.sleep(1000L);
                PacketSender.getInstance().sendPieceMove(World.upgradeItem, World.upgradeMaterials, Upgrader.constants[0] != 0);
                if (isNonZero(ResponseWaiter.waitResponse() ? 1 : 0)) {
                    NetUtil.sleep(1000L);
                }
            }
            if (isNonZero((Game.activeDialog != null) ? 1 : 0)) {
                Game.closeDialog();
            }
            // The target's slot holds an item again only if it was set somewhere else after the
            // send. If it is still empty, the pass ends here.
            if (!isNotNull(GameObject.getPlayer().inventory[target.rank])) {
                return;
            }
            World.focusIndex = target.rank;
            PacketSender.getInstance().sendByteAction(target.rank);
            if (!isNonZero(ResponseWaiter.waitResponse() ? 1 : 0)) {
                // A failed put-back response ends the loop. A success sleeps one second and starts
                // the next pass with a fresh item scan.
                break;
            }
            NetUtil.sleep(1000L);
        }
    }
    
    /**
     * Gathers every equipped item at level that canMove accepts and totals the stones and gold
     * they need. If stones, gold and a ready Options state all allow it, it upgrades the items one
     * by one using stones of template stoneLevel only. If the requirement check fails, it calls
     * executeMoves(stoneLevel, false) instead, which merges stones below stoneLevel.
     */
    private static void gatherGroup(final int level, final int stoneLevel) {
        final ServerList candidates = new ServerList();
        int required = Upgrader.constants[0];
        int cost = Upgrader.constants[0];
        for (int i = Upgrader.constants[0]; !isAtLeast(i, GameObject.getPlayer().equipment.length); ++i) {
            Item item;
            // At level 15, an item joins only when its small flag matches whether stoneLevel is 8.
            // This is why weapons and other items are gathered in separate calls.
            if (isNotNull(item = GameObject.getPlayer().equipment[i]) && isEqual(item.index, level) && isNonZero(canMove(item) ? 1 : 0) && (!isEqual(level, Upgrader.constants[2]) || isEqual(item.isSmall() ? 1 : 0, isEqual(stoneLevel, Upgrader.constants[4]) ? 1 : 0))) {
                candidates.addElement(item);
                // Gold is totalled over the candidates and compared with money only once, before
                // any upgrade starts.
                cost += new Class_PlanValues(item).secondaryIndex;
                // At level 15 an item adds to required only when stoneLevel matches its kind: 7
                // for clothing and accessories, 8 for weapons. For example, two clothing items and
                // one weapon with stoneLevel 7 need 4 + 4 = 8 stones. The weapon is not a
                // candidate then and adds no gold to cost.
                if (isEqual(level, Upgrader.constants[2])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0) && isEqual(stoneLevel, Upgrader.constants[3])) {
                        required += 4;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0) && isEqual(stoneLevel, Upgrader.constants[3])) {
                        required += 5;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0) && isEqual(stoneLevel, Upgrader.constants[4])) {
                        required += 4;
                    }
                }
                // Level 14 adds 2 for disabled, 3 for large and 7 for small, and an item with none
                // of these adds nothing. For example, one disabled and one small item need 9
                // stones.
                if (isEqual(level, Upgrader.constants[6])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        required += 2;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += 3;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += 7;
                    }
                }
                // Level 13 adds 1, 2 or 5 stones by flag, in the same order as above.
                if (isEqual(level, Upgrader.constants[19])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        ++required;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += 2;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += 5;
                    }
                }
                // Level 12 adds 1, 2 or 4 stones by flag.
                if (isEqual(level, Upgrader.constants[20])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        ++required;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += 2;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += 4;
                    }
                }
                // Level 11 adds 1, 2 or 5 stones by flag, which is the same as level 13.
                if (isEqual(level, Upgrader.constants[5])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        ++required;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += 2;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += 5;
                    }
                }
                if (isEqual(level, Class_SlotSettings.newInstance().fifthSlot - Upgrader.constants[1])) {
                    if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().firstSlot + Upgrader.constants[1];
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().sixthSlot;
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().fourthSlot;
                    }
                }
                else if (isEqual(level, Class_SlotSettings.newInstance().eighthSlot + Upgrader.constants[1])) {
                    // At this level, a disabled or large item adds sixthSlot - 1. Any other item
                    // adds secondSlot - 10 only when it is small.
                    if (isZero(item.isDisabled() ? 1 : 0) && isZero(item.isLarge() ? 1 : 0)) {
                        if (isNonZero(item.isSmall() ? 1 : 0)) {
                            required += Class_SlotSettings.newInstance().secondSlot - Upgrader.constants[7];
                        }
                    }
                    else {
                        required += Class_SlotSettings.newInstance().sixthSlot - Upgrader.constants[1];
                    }
                }
                else if (isEqual(level, Class_SlotSettings.newInstance().seventhSlot)) {
                    // The amounts depend on stoneLevel. The thirdSlot stones used for this level's
                    // partner path need fewer per item than the other stone level.
                    if (isEqual(stoneLevel, Class_SlotSettings.newInstance().thirdSlot)) {
                        if (isZero(item.isDisabled() ? 1 : 0) && isZero(item.isLarge() ? 1 : 0)) {
                            if (isNonZero(item.isSmall() ? 1 : 0)) {
                                required += Class_SlotSettings.newInstance().sixthSlot;
                            }
                        }
                        else {
                            required += Class_SlotSettings.newInstance().firstSlot + Upgrader.constants[1];
                        }
                    }
                    else if (isNonZero(item.isDisabled() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().sixthSlot;
                    }
                    else if (isNonZero(item.isLarge() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().secondSlot - Upgrader.constants[7];
                    }
                    else if (isNonZero(item.isSmall() ? 1 : 0)) {
                        required += Class_SlotSettings.newInstance().seventhSlot;
                    }
                }
            }
        }
        // available counts stone items, not their points, because required is a count of stones.
        int available = Upgrader.constants[0];
        for (int j = Upgrader.constants[0]; !isAtLeast(j, GameObject.getPlayer().inventory.length); ++j) {
            final Item stone;
            if (isNotNull(stone = GameObject.getPlayer().inventory[j]) && isEqual(stone.config.type, Upgrader.constants[8]) && isEqual(stone.config.templateId, stoneLevel)) {
                ++available;
            }
        }
        // required must be positive, so a call where no item added anything goes to executeMoves.
        // For example, level 15 with stoneLevel 8 and no small candidate gives executeMoves(8,
        // false).
        if (isPositive(required) && isAtLeast(available, required) && isAtMost(cost, GameObject.getPlayer().money)) {
            if (isNonZero(Options.isEnabled(Options.current) ? 1 : 0)) {
                Item charm;
                if (isNull(charm = GameObject.findItem(Upgrader.constants[11])) && isNull(charm = GameObject.findItem(Upgrader.constants[12]))) {
                    World.doAction(Upgrader.constants[13], Upgrader.constants[0], Upgrader.constants[0]);
                    NetUtil.sleep(100L);
                    PacketSender.getInstance().sendByteIntCodeTwo(Upgrader.constants[14], Upgrader.constants[15], Upgrader.constants[1]);
                    ResponseWaiter.waitFor(2000L);
                    charm = GameObject.findItem(Upgrader.constants[12]);
                }
                if (isNotNull(charm)) {
                    PacketSender.getInstance().sendByteInt(charm.rank, Upgrader.constants[16]);
                    Options.reset();
                }
            }
            // If Options is not ready after the charm step, the method simply returns, with no
            // upgrade and no merging.
            if (isNonZero(Options.isReady(Options.current) ? 1 : 0)) {
                // Each candidate is checked again against the current stones and money, because
                // earlier upgrades in this loop have already used some.
                for (int k = Upgrader.constants[0]; !isAtLeast(k, candidates.size()); ++k) {
                    final Item item = (Item)candidates.elementAt(k);
                    final Class_PlanValues info = new Class_PlanValues(item);
                    final int primaryIndex = info.primaryIndex;
                    final int secondaryIndex = info.secondaryIndex;
                    final int flags = info.tertiaryIndex;
                    int stoneTotal = Upgrader.constants[0];
                    for (int l = Upgrader.constants[0]; !isAtLeast(l, GameObject.getPlayer().inventory.length); ++l) {
                        final Item stone;
                        if (isNotNull(stone = GameObject.getPlayer().inventory[l]) && isEqual(stone.config.type, Upgrader.constants[8]) && isEqual(stone.config.templateId, stoneLevel)) {
                            stoneTotal += World.smallPrimary[stone.config.templateId];
                        }
                    }
                    // This uses the same truncating percentage as moveUnits. A candidate that
                    // falls short is skipped, and the loop moves on to the next one.
                    if (isNonNegative(compareFloatValues(stoneTotal * Upgrader.constants[9] / primaryIndex, flags)) && isAtMost(secondaryIndex, GameObject.getPlayer().money)) {
                        World.focusIndex = item.rank;
                        PacketSender.getInstance().sendByteCode(item.rank);
                        Item target;
                        // The success path ends with continue to the next candidate. A failed
                        // take-off puts back a same-template item if there is one, then abandons
                        // the remaining candidates.
                        if (isNonZero(ResponseWaiter.waitResponse() ? 1 : 0) && isNonNegative(GameObject.placedIndex) && !isNull(target = GameObject.getPlayer().inventory[GameObject.placedIndex])) {
                            GameObject.placedIndex = Upgrader.constants[10];
                            World.doAction(Class_SlotSettings.newInstance().thirdSlot, Class_SlotSettings.newInstance().firstSlot, Class_SlotSettings.newInstance().firstSlot);
                            ResponseWaiter.waitResponse();
                            World.upgradeItem = target;
                            GameObject.getPlayer().inventory[target.rank] = null;
                            World.upgradeMaterials = new Item[Upgrader.constants[17]];
                            int count = Upgrader.constants[0];
                            int total = Upgrader.constants[0];
                            float chance = 0.0f;
                            for (int n = Upgrader.constants[0]; !isAtLeast(n, GameObject.getPlayer().inventory.length); ++n) {
                                final Item stone;
                                // Only stones whose template id is exactly stoneLevel are drawn,
                                // up to 18, stopping once chance reaches flags.
                                if (isNotNull(stone = GameObject.getPlayer().inventory[n]) && isEqual(stone.config.type, Upgrader.constants[8]) && isEqual(stone.config.templateId, stoneLevel)) {
                                    World.focusIndex = stone.rank;
                                    World.upgradeMaterials[count] = stone;
                                    GameObject.getPlayer().inventory[n] = null;
                                    total += World.smallPrimary[stone.config.templateId];
                                    chance = total * Upgrader.constants[9] / primaryIndex;
                                    if (!isNegativeF(compareFloatValues(chance, flags))) {
                                        break;
                                    }
                                    if (isAtLeast(count, Upgrader.constants[18])) {
                                        break;
                                    }
                                    ++count;
                                }
                            }
                            if (isPositive(compareFloatValues(chance, 0.0f))) {
                                NetUtil.sleep(1000L);
                                PacketSender.getInstance().sendPieceMove(World.upgradeItem, World.upgradeMaterials, Upgrader.constants[0] != 0);
                                if (isNonZero(ResponseWaiter.waitResponse() ? 1 : 0)) {
                                    NetUtil.sleep(1000L);
                                }
                            }
                            if (isNonZero((Game.activeDialog != null) ? 1 : 0)) {
                                Game.closeDialog();
                            }
                            // Unlike moveUnits, an empty target slot here does not end the group;
                            // the next candidate is still tried.
                            if (isNotNull(GameObject.getPlayer().inventory[target.rank])) {
                                World.focusIndex = target.rank;
                                PacketSender.getInstance().sendByteAction(target.rank);
                                if (isNonZero(ResponseWaiter.waitResponse() ? 1 : 0)) {
                                    NetUtil.sleep(1000L);
                                }
                            }
                            continue;
                        }
                        if (isNonNegative(GameObject.placedIndex)) {
                            final Item selected = GameObject.getPlayer().inventory[GameObject.placedIndex];
                            GameObject.placedIndex = Upgrader.constants[10];
                            if (isNotNull(selected) && isEqual(selected.config.templateId, item.config.templateId)) {
                                PacketSender.getInstance().sendByteAction(selected.rank);
                                ResponseWaiter.waitResponse();
                            }
                        }
                        return;
                    }
                }
            }
        }
        else {
            // The fallback never deposits, because store is passed as false.
            executeMoves(stoneLevel, Upgrader.constants[0] != 0);
        }
    }
    
    /**
     * Merges stones at template ids 0 to maxLevel - 1 in batches of 4 or 16, as far as gold and
     * stock allow. When store is true, it also deposits stones at exactly maxLevel.
     */
    static void executeMoves(final int maxLevel, final boolean store) {
        final int freeSlots = MainController.countFreeSlots();
        // enabled is read before the charm block calls Options.reset, so the resume at the end
        // follows this earlier state.
        final int enabled = Options.isEnabled(Options.current) ? 1 : 0;
        final GameObject player = GameObject.getPlayer();
        // This only runs when MainController.countFreeSlots() is positive and the player level is above 9.
        if (isPositive(freeSlots) && isGreater(player.level, Upgrader.constants[14])) {
            int found = Upgrader.constants[0];
            // The method goes ahead only if some level below maxLevel has at least 4 items by
            // GameObject.countItems. A maxLevel of 0 or less checks no level and returns.
            for (int i = Upgrader.constants[0]; !isAtLeast(i, maxLevel); ++i) {
                if (isAtLeast(GameObject.countItems(i), Upgrader.constants[13])) {
                    found = Upgrader.constants[1];
                    break;
                }
            }
            if (isNonZero(found)) {
                if (isNonZero(enabled)) {
                    Item charm;
                    if (isNull(charm = GameObject.findItem(Upgrader.constants[11])) && isNull(charm = GameObject.findItem(Upgrader.constants[12]))) {
                        World.doAction(Upgrader.constants[13], Upgrader.constants[0], Upgrader.constants[0]);
                        NetUtil.sleep(100L);
                        PacketSender.getInstance().sendByteIntCodeTwo(Upgrader.constants[14], Upgrader.constants[15], Upgrader.constants[1]);
                        ResponseWaiter.waitFor(2000L);
                        charm = GameObject.findItem(Upgrader.constants[12]);
                    }
                    if (isNotNull(charm)) {
                        PacketSender.getInstance().sendByteInt(charm.rank, Upgrader.constants[16]);
                        Options.reset();
                    }
                }
                // This return comes before doAction, so neither sendEmptyF nor Options.resume runs
                // on this path.
                if (!isNonZero(Options.isReady(Options.current) ? 1 : 0)) {
                    return;
                }
                World.doAction(Upgrader.constants[15], Upgrader.constants[1], Upgrader.constants[1]);
                ResponseWaiter.waitResponse();
                final ServerList stones = new ServerList();
            combineLevels:
                for (int j = Upgrader.constants[0]; !isAtLeast(j, maxLevel); ++j) {
                    // The list is rebuilt from the bag for each level j, so stones made from lower
                    // levels earlier in this loop can be merged again at their new level.
                    stones.removeAllElements();
                    for (int k = Upgrader.constants[0]; !isAtLeast(k, player.inventory.length); ++k) {
                        final Item stone;
                        if (isNotNull(stone = player.inventory[k]) && isEqual(stone.config.templateId, j)) {
                            stones.addElement(stone);
                        }
                    }
                    // At least 4 stones must remain for another batch. Leftovers below 4 stay at
                    // this level.
                    while (!isLess(stones.size(), Upgrader.constants[13])) {
                        int batch = Upgrader.constants[1];
                        // grow the batch by factors of four while it is affordable and enough stones remain
                        for (int next = j; isLess(next, maxLevel) && isAtMost(World.combineCosts[next], player.money) && isAtMost(batch << Upgrader.constants[21], stones.size()) && !isAtLeast(batch, Upgrader.constants[22]); batch <<= Upgrader.constants[21], ++next) {}
                        // A batch of 1 means not even one step was affordable. The labelled break
                        // then ends merging for all remaining levels, not just this one.
                        if (isEqual(batch, Upgrader.constants[1])) {
                            break combineLevels;
                        }
                        // The array has 24 slots but is filled only up to the batch size, which is
                        // at most 16.
                        World.combineStones = new Item[Upgrader.constants[23]];
                        for (int l = Upgrader.constants[0]; !isAtLeast(l, batch); ++l) {
                            // Element 0 is taken each time, so stones are used in bag order and
                            // removed from both the list and the bag.
                            final Item stone = (Item)stones.elementAt(Upgrader.constants[0]);
                            World.combineStones[l] = stone;
                            player.inventory[stone.rank] = null;
                            stones.removeElementAt(Upgrader.constants[0]);
                        }
                        PacketSender.getInstance().sendPieceBatch(World.combineStones);
                        ResponseWaiter.waitFor(2000L);
                        // After the wait, whatever item World.combineStones[0] holds is written
                        // back to the bag at its own rank.
                        if (isNotNull(World.combineStones[Upgrader.constants[0]])) {
                            player.inventory[World.combineStones[Upgrader.constants[0]].rank] = World.combineStones[Upgrader.constants[0]];
                        }
                    }
                }
                if (isNonZero((Game.activeDialog != null) ? 1 : 0)) {
                    Game.closeDialog();
                    NetUtil.sleep(1000L);
                }
                // Depositing needs a companion: if there is none, sendByteIndex(4) is sent first,
                // with a wait of up to 7000 ms. The player then moves to NPC 5 when it is more
                // than 22 away on either axis. For example, a gap of 23, 0 moves the player, but
                // 22, 22 does not.
                if (isNonZero(store ? 1 : 0)) {
                    if (isNull(GameObject.getPlayer().companion)) {
                        PacketSender.getInstance().sendByteIndex(Upgrader.constants[13]);
                        ResponseWaiter.waitFor(7000L);
                    }
                    if (isNotNull(World.getNpc(Upgrader.constants[16])) && (!isAtMost(Math.abs(World.getNpc(Upgrader.constants[16]).x - GameObject.getPlayer().x), Upgrader.constants[24]) || isGreater(Math.abs(World.getNpc(Upgrader.constants[16]).y - GameObject.getPlayer().y), Upgrader.constants[24]))) {
                        GameObject.moveTo(World.getNpc(Upgrader.constants[16]).x, World.getNpc(Upgrader.constants[16]).y);
                    }
                    World.getInstance().handleCommand(Upgrader.constants[13], null);
                    // Deposits stop once pending reaches zero, so at most that many stones
                    // are stored.
                    int pending = MainController.countFreeStorageSlots();
                    // Only stones at exactly maxLevel are deposited, and no response is awaited
                    // between deposits.
                    for (int n = Upgrader.constants[0]; !isAtLeast(n, GameObject.getPlayer().inventory.length); ++n) {
                        final Item stone;
                        if (isNotNull(stone = GameObject.getPlayer().inventory[n]) && isEqual(stone.config.templateId, maxLevel) && isPositive(pending)) {
                            PacketSender.getInstance().sendByteOption(stone.rank);
                            --pending;
                        }
                    }
                }
                // This closing request and its wait run whether or not stones were stored. resume
                // runs only if Options was enabled at the start of the call.
                PacketSender.getInstance().sendEmptyF();
                ResponseWaiter.waitResponse();
                if (isNonZero(enabled)) {
                    Options.resume();
                }
                return;
            }
            // No level had 4 items, so nothing was sent.
            return;
        }
    }
    
    /**
     * type must be 0 to 9 and id at most 780. index < World.maxUpgrade <= getTier() already
     * implies the final check.
     */
    private static boolean canMove(final Item item) {
        // moveUnits uses this to pick an item and gatherGroup uses it to choose candidates, so an
        // item that fails any check is never taken off by either.
        return isNonNegative(item.config.type) && isAtMost(item.config.type, Upgrader.constants[14]) && isAtMost(item.config.templateId, Upgrader.constants[25]) && isLess(item.index, World.maxUpgrade) && isAtLeast(item.getTier(), World.maxUpgrade) && isLess(item.index, item.getTier());
    }
    
    /**
     * Calling this again replaces constants with a new array of the same values, which also
     * refills it after clears.
     */
    public static void cinitclone() {
        fillConstants();
    }
    
    /**
     * Every method reads these by index, so values must not be reordered. Index 10 (-1) is written
     * to GameObject.placedIndex to clear it.
     */
    private static void fillConstants() {
        (Upgrader.constants = new int[26])[0] = 0;
        Upgrader.constants[1] = 1;
        // 15 is the top level with its own group rules, and 7 and 8 are its two stone template
        // ids.
        Upgrader.constants[2] = 15;
        Upgrader.constants[3] = 7;
        Upgrader.constants[4] = 8;
        // Levels 11 and 14 bound the group-only range. Indexes 19 and 20 hold levels 13 and 12,
        // which gatherGroup also counts.
        Upgrader.constants[5] = 11;
        Upgrader.constants[6] = 14;
        Upgrader.constants[7] = 10;
        // 26 is the config.type every stone check requires, and 100 scales stone points to a
        // percentage.
        Upgrader.constants[8] = 26;
        Upgrader.constants[9] = 100;
        Upgrader.constants[10] = -1;
        // 37 and 35 are the item ids searched for in the charm step, in that order.
        Upgrader.constants[11] = 37;
        Upgrader.constants[12] = 35;
        // 4 is both the minimum stone count per merge and a request argument. 9 is the highest
        // type canMove accepts and the player level that must be exceeded.
        Upgrader.constants[13] = 4;
        Upgrader.constants[14] = 9;
        Upgrader.constants[15] = 6;
        Upgrader.constants[16] = 5;
        // 18 is the length of World.upgradeMaterials, and 17 is the last index, where filling
        // stops.
        Upgrader.constants[17] = 18;
        Upgrader.constants[18] = 17;
        Upgrader.constants[19] = 13;
        Upgrader.constants[20] = 12;
        // A shift by 2 multiplies the batch by 4. Batches stop growing at 16, and 24 is the
        // combineStones length.
        Upgrader.constants[21] = 2;
        Upgrader.constants[22] = 16;
        Upgrader.constants[23] = 24;
        // 22 is the largest gap on either axis allowed before moving to the NPC, and 780 is the
        // highest template id canMove accepts.
        Upgrader.constants[24] = 22;
        Upgrader.constants[25] = 780;
    }
    
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }
    
    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    private static boolean isAtMost(final int left, final int right) {
        return left <= right;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isNegativeF(final int value) {
        return value < 0;
    }
    
    private static boolean isPositive(final int value) {
        return value > 0;
    }
    
    /**
     * The result is 1, 0 or -1. If either value is NaN, both tests fail and it returns -1.
     */
    private static int compareFloats(final float left, final float right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    /**
     * This gives the same results as compareFloats and is used only by gatherGroup.
     */
    private static int compareFloatValues(final float left, final float right) {
        return (left > right) ? 1 : ((left == right) ? 0 : -1);
    }
    
    /**
     * After this runs, any method that reads constants throws NullPointerException until
     * cinitclone fills it again.
     */
    public static void clears() {
        Upgrader.constants = null;
    }
}
