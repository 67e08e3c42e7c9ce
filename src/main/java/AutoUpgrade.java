/**
 * Automates equipment upgrading and item combining through request-and-wait calls to Service and
 * Waiter. moveUnits loops: it picks the lowest-level movable equipment piece and maps its level
 * and kind to a range of material ids. When the bag's matching materials reach the success
 * percentage and money covers the cost, it places the piece, loads materials and sends an upgrade.
 * Some levels are handed to gatherUnits, which upgrades every same-level piece with one material
 * id. When materials or money fall short, finishTurn combines bag items in groups of 4 or 16 and
 * can deposit items at an NPC. The steps share Game.selectedIndex, Game.upgradeTarget,
 * Game.upgradeMaterials, Game.combineGroup and Inventory.placedIndex, and every method reads the
 * constants table, which the static initializer must fill first.
 */
public class AutoUpgrade
{
    /**
     * Each pass of the loop upgrades at most one piece. The loop repeats only when the upgraded
     * piece was taken back and the wait for that succeeded; every other path returns.
     */
    static void moveUnits()
    {
        while (true)
        {
            Item target = null;

            // The first movable piece starts the search and the inner scan replaces it only with a
            // strictly lower level, so on a tie the earlier equipment index wins.
            for (int index = constants[0]; !isAtLeast(index, Player.getInstance().equipment.length); ++index)
            {
                if (isNotNull(Player.getInstance().equipment[index]) && isNonZero(isMovable(Player.getInstance().equipment[index]) ? constants[1] : 0))
                {
                    target = Player.getInstance().equipment[index];

                    // take the movable item with the lowest level
                    for (int next = index + constants[1]; !isAtLeast(next, Player.getInstance().equipment.length); ++next)
                    {
                        if (isNotNull(Player.getInstance().equipment[next]) && isNonZero(isMovable(Player.getInstance().equipment[next]) ? constants[1] : 0) && isLessThan(Player.getInstance().equipment[next].level, target.level))
                        {
                            target = Player.getInstance().equipment[next];
                        }
                    }

                    break;
                }
            }

            // With no movable piece left, finishTurn runs only when Player.autoCombine is set, for
            // ids below combineLimit - 1 and with depositing on (isNonZero(1) is true).
            if (isNull(target))
            {
                if (isNonZero(Player.autoCombine ? constants[1] : 0))
                {
                    finishTurn(Player.combineLimit - constants[1], isNonZero(constants[1]));
                }

                return;
            }

            // Level 15 runs a batch pass with material 7 for armor and jewelry, or material 8 for
            // weapons, and then returns.
            if (isEqual(target.level, constants[2]))
            {
                // At level 15, armor or jewelry that is not a weapon gets a batch with id 7, and a
                // weapon gets one with id 8. A level-15 piece of none of the three kinds does not
                // return here and goes on to the later level checks.
                if ((!isZero(target.isArmor() ? constants[1] : 0) || isNonZero(target.isJewelry() ? constants[1] : 0)) && isZero(target.isWeapon() ? constants[1] : 0))
                {
                    gatherUnits(target.level, constants[3]);
                }

                if (isNonZero(target.isWeapon() ? constants[1] : 0))
                {
                    gatherUnits(target.level, constants[4]);
                }

                if (isNonZero(target.isArmor() ? constants[1] : 0) || isNonZero(target.isJewelry() ? constants[1] : 0) || isNonZero(target.isWeapon() ? constants[1] : 0))
                {
                    return;
                }
            }

            // Levels 11 to 14 inclusive run only a batch pass with material 7.
            if (isAtLeast(target.level, constants[5]) && isAtMost(target.level, constants[6]))
            {
                gatherUnits(target.level, constants[3]);
                return;
            }

            // Each Levels value comes from a new Levels.newInstance() call. Levels topMark - 1 and
            // upper + 1 get a batch with id high, and level top gets one with
            // Inventory.materialLevel.
            if (isEqual(target.level, Levels.newInstance().topMark - constants[1]))
            {
                gatherUnits(target.level, Levels.newInstance().high);
                return;
            }

            if (isEqual(target.level, Levels.newInstance().upper + constants[1]))
            {
                gatherUnits(target.level, Levels.newInstance().high);
                return;
            }

            if (isEqual(target.level, Levels.newInstance().top))
            {
                gatherUnits(target.level, Inventory.materialLevel);
                return;
            }

            // lowId and highId bound, inclusively, the material template ids that are both counted
            // and loaded below. Every branch of the chain assigns both ids before use.
            int lowId;
            int highId;

            // At level upper, weapons take ids high..top and other kinds take highMark - 10..high.
            if (isEqual(target.level, Levels.newInstance().upper))
            {
                if (isNonZero(target.isWeapon() ? constants[1] : 0))
                {
                    lowId = Levels.newInstance().high;
                    highId = Levels.newInstance().top;
                }
                else
                {
                    lowId = Levels.newInstance().highMark - constants[7];
                    highId = Levels.newInstance().high;
                }
            }
            else if (isEqual(target.level, Levels.newInstance().high))
            {
                lowId = Levels.newInstance().middle;
                highId = Levels.newInstance().highMark - constants[7];
            }
            else if (isEqual(target.level, Levels.newInstance().middle + constants[1]))
            {
                lowId = Levels.newInstance().middle;

                if (isNonZero(target.isWeapon() ? constants[1] : 0))
                {
                    highId = Levels.newInstance().highMark - constants[7];
                }
                else
                {
                    highId = Levels.newInstance().middle;
                }
            }
            else if (isEqual(target.level, Levels.newInstance().middle))
            {
                lowId = Levels.newInstance().lowMark - constants[7];
                highId = Levels.newInstance().middle;
            }
            else if (isEqual(target.level, Levels.newInstance().lowMark - constants[7]))
            {
                lowId = Levels.newInstance().low;
                highId = Levels.newInstance().middle;
            }
            else if (isEqual(target.level, Levels.newInstance().low))
            {
                if (isNonZero(target.isWeapon() ? constants[1] : 0))
                {
                    lowId = Levels.newInstance().lowest + constants[1];
                }
                else
                {
                    lowId = Levels.newInstance().lowest;
                }

                highId = Levels.newInstance().middle;
            }
            else
            {
                // Any level not matched above falls back to lowest..middle.
                lowId = Levels.newInstance().lowest;
                highId = Levels.newInstance().middle;
            }

            UpgradeInfo info = new UpgradeInfo(target);
            int divisor = info.divisor;
            int cost = info.cost;
            int percent = info.percent;
            int total = constants[0];

            // Bag items of type 26 whose template id lies in lowId..highId add their
            // Game.materialValues entry to total. This is the most the upgrade can gain from the
            // bag.
            for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
            {
                Item material;

                if (isNotNull(material = Player.getInstance().bag[slot]) && isEqual(material.template.type, constants[8]) && isAtLeast(material.template.id, lowId) && isAtMost(material.template.id, highId))
                {
                    total += Game.materialValues[material.template.id];
                }
            }

            // total * 100 / divisor is integer division before the float compare. For example,
            // total 30 and divisor 40 give 75, which fails against a percent of 80. A zero divisor
            // throws ArithmeticException. On a failed percent or a cost above money,
            // finishTurn(lowId, false) runs only when lowId is positive, and the method returns.
            if (!isNonNegative(compareFloat(total * constants[9] / divisor, percent)) || !isAtMost(cost, Player.getInstance().money))
            {
                if (isPositive(lowId))
                {
                    finishTurn(lowId, isNonZero(constants[0]));
                }

                return;
            }

            Game.selectedIndex = target.index;
            // Once the wait returns, Inventory.placedIndex is read as the bag slot holding the
            // placed piece, and a negative value means nothing was placed.
            Service.getInstance().putItem(target.index);
            Item placed;

            // The upgrade is abandoned if the wait fails, placedIndex is negative or that slot is
            // empty. A known slot is reset to -1, and the item there is taken back only when its
            // template id matches the target's, so an unrelated item is left in place.
            if (!isNonZero(Waiter.waitResponse() ? constants[1] : 0) || !isNonNegative(Inventory.placedIndex) || !isNotNull(placed = Player.getInstance().bag[Inventory.placedIndex]))
            {
                if (isNonNegative(Inventory.placedIndex))
                {
                    Item previous = Player.getInstance().bag[Inventory.placedIndex];
                    Inventory.placedIndex = constants[10];

                    if (isNotNull(previous) && isEqual(previous.template.id, target.template.id))
                    {
                        Service.getInstance().takeItem(previous.index);
                        Waiter.waitResponse();
                    }
                }

                return;
            }

            // Resetting to -1 keeps a later pass from reading this placement's slot as its own.
            Inventory.placedIndex = constants[10];

            // With the option enabled, an item of id 37, or else 35, is looked for. If neither is
            // there, panel 4 is opened, a buy request is sent and, after up to two seconds, id 35
            // is looked for again. A found item is used with argument 5 and Settings is reset.
            if (isNonZero(Settings.isEnabled(Settings.upgradeOption) ? constants[1] : 0))
            {
                Item booster;

                if (isNull(booster = Inventory.findItem(constants[11])) && isNull(booster = Inventory.findItem(constants[12])))
                {
                    Game.openPanel(constants[13], constants[0], constants[0]);
                    Delay.sleep(100L);
                    Service.getInstance().buyItem(constants[14], constants[15], constants[1]);
                    Waiter.waitFor(2000L);
                    booster = Inventory.findItem(constants[12]);
                }

                if (isNotNull(booster))
                {
                    Service.getInstance().useItem(booster.index, constants[16]);
                    Settings.reset();
                }
            }

            // Without the option ready, no upgrade is sent; the target is taken back and the
            // method returns.
            if (!isNonZero(Settings.isReady(Settings.upgradeOption) ? constants[1] : 0))
            {
                // The placed piece, not the original target reference, is taken back, because
                // placed is the bag entry the wait reported.
                Game.selectedIndex = placed.index;
                Service.getInstance().takeItem(placed.index);
                Waiter.waitResponse();
                return;
            }

            // The target moves into Game.upgradeTarget and its bag slot is cleared, so the
            // material loop below cannot pick the piece as its own material.
            Game.openPanel(Levels.newInstance().high, Levels.newInstance().lowest, Levels.newInstance().lowest);
            Waiter.waitResponse();
            Game.upgradeTarget = placed;
            Player.getInstance().bag[placed.index] = null;
            // count starts at 0, and the loop breaks once it reaches 17 before incrementing, so at
            // most 18 materials fill slots 0..17 of this 18-slot array.
            Game.upgradeMaterials = new Item[constants[17]];
            int count = constants[0];
            int sum = constants[0];
            float progress = 0.0F;

            for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
            {
                Item material;

                if (isNotNull(material = Player.getInstance().bag[slot]) && isEqual(material.template.type, constants[8]) && isAtLeast(material.template.id, lowId) && isAtMost(material.template.id, highId))
                {
                    Game.selectedIndex = material.index;
                    Game.upgradeMaterials[count] = material;
                    Player.getInstance().bag[slot] = null;
                    sum += Game.materialValues[material.template.id];
                    // progress is recomputed after each material, and loading stops as soon as it
                    // reaches percent. For example, values 20 and 20 with divisor 50 give 40 and
                    // then 80, so loading stops at 80 against a percent of 80, and later materials
                    // stay in the bag.
                    progress = sum * constants[9] / divisor;

                    if (!isNegative(compareFloat(progress, percent)))
                    {
                        break;
                    }

                    if (isAtLeast(count, constants[18]))
                    {
                        break;
                    }

                    ++count;
                }
            }

            // No upgrade is sent when progress is still 0, for example when no bag item matched or
            // the loaded values added up to 0. After an upgrade whose wait succeeds, there is an
            // extra one-second pause.
            if (isPositive(compareFloat(progress, 0.0F)))
            {
                Delay.sleep(1000L);
                Service.getInstance().upgradeItem(Game.upgradeTarget, Game.upgradeMaterials, isNonZero(constants[0]));

                if (isNonZero(Waiter.waitResponse() ? constants[1] : 0))
                {
                    Delay.sleep(1000L);
                }
            }

            if (isNonZero(Game.hasDialog() ? constants[1] : 0))
            {
                Game.getScreen().closeDialog();
            }

            // An empty slot at placed.index ends the method without taking anything back.
            // Otherwise the piece is taken back, and the loop goes round again only if that wait
            // succeeds.
            if (!isNotNull(Player.getInstance().bag[placed.index]))
            {
                return;
            }

            Game.selectedIndex = placed.index;
            Service.getInstance().takeItem(placed.index);

            if (!isNonZero(Waiter.waitResponse() ? constants[1] : 0))
            {
                break;
            }

            Delay.sleep(1000L);
        }
    }

    /**
     * Batches every movable equipment piece at one level against a single material id. It sums
     * each candidate's UpgradeInfo cost and a per-kind count of materials needed, then counts bag
     * items of type 26 with exactly materialId. If at least one material is needed, enough are
     * available and money covers all costs, candidates are upgraded one by one. Otherwise
     * finishTurn(materialId, false) runs.
     */
    private static void gatherUnits(int level, int materialId)
    {
        ItemList candidates = new ItemList();
        int needed = constants[0];
        int totalCost = constants[0];

        for (int index = constants[0]; !isAtLeast(index, Player.getInstance().equipment.length); ++index)
        {
            Item item;

            // At level 15 a piece qualifies only when its weapon flag equals whether materialId is
            // 8. With id 8 only weapons pass, and with any other id only non-weapons pass.
            if (isNotNull(item = Player.getInstance().equipment[index]) && isEqual(item.level, level) && isNonZero(isMovable(item) ? constants[1] : 0) && (!isEqual(level, constants[2]) || isEqual(item.isWeapon() ? constants[1] : 0, isEqual(materialId, constants[4]) ? constants[1] : 0)))
            {
                candidates.addElement(item);
                totalCost += (new UpgradeInfo(item)).cost;

                // Each level rule adds a count per kind. For example, at level 14, two armor
                // pieces and one weapon need 2 + 2 + 7 = 11 materials. The numeric-level checks
                // are separate ifs, while the Levels-based checks below form one else-if chain.
                if (isEqual(level, constants[2]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0) && isEqual(materialId, constants[3]))
                    {
                        needed += 4;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0) && isEqual(materialId, constants[3]))
                    {
                        needed += 5;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0) && isEqual(materialId, constants[4]))
                    {
                        needed += 4;
                    }
                }

                if (isEqual(level, constants[6]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        needed += 2;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += 3;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += 7;
                    }
                }

                if (isEqual(level, constants[19]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        ++needed;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += 2;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += 5;
                    }
                }

                if (isEqual(level, constants[20]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        ++needed;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += 2;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += 4;
                    }
                }

                if (isEqual(level, constants[5]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        ++needed;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += 2;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += 5;
                    }
                }

                // These counts come from Levels fields, not fixed numbers. At topMark - 1, armor
                // adds lowest + 1, jewelry adds low and a weapon adds middle.
                if (isEqual(level, Levels.newInstance().topMark - constants[1]))
                {
                    if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().lowest + constants[1];
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().low;
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().middle;
                    }
                }
                else if (isEqual(level, Levels.newInstance().upper + constants[1]))
                {
                    // At upper + 1, armor or jewelry adds low - 1 and a weapon adds lowMark - 10.
                    // A piece of no listed kind adds nothing.
                    if (isZero(item.isArmor() ? constants[1] : 0) && isZero(item.isJewelry() ? constants[1] : 0))
                    {
                        if (isNonZero(item.isWeapon() ? constants[1] : 0))
                        {
                            needed += Levels.newInstance().lowMark - constants[7];
                        }
                    }
                    else
                    {
                        needed += Levels.newInstance().low - constants[1];
                    }
                }
                else if (isEqual(level, Levels.newInstance().top))
                {
                    // At level top the counts depend on whether materialId equals high. With high,
                    // weapons add low and armor or jewelry add lowest + 1. With any other id,
                    // armor adds low, jewelry adds lowMark - 10 and a weapon adds top.
                    if (isEqual(materialId, Levels.newInstance().high))
                    {
                        if (isZero(item.isArmor() ? constants[1] : 0) && isZero(item.isJewelry() ? constants[1] : 0))
                        {
                            if (isNonZero(item.isWeapon() ? constants[1] : 0))
                            {
                                needed += Levels.newInstance().low;
                            }
                        }
                        else
                        {
                            needed += Levels.newInstance().lowest + constants[1];
                        }
                    }
                    else if (isNonZero(item.isArmor() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().low;
                    }
                    else if (isNonZero(item.isJewelry() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().lowMark - constants[7];
                    }
                    else if (isNonZero(item.isWeapon() ? constants[1] : 0))
                    {
                        needed += Levels.newInstance().top;
                    }
                }
            }
        }

        int available = constants[0];

        for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
        {
            Item material;

            // Only exact materialId matches count here, unlike the id ranges used in moveUnits.
            if (isNotNull(material = Player.getInstance().bag[slot]) && isEqual(material.template.type, constants[8]) && isEqual(material.template.id, materialId))
            {
                ++available;
            }
        }

        // needed must be positive, so no candidates, or a level with no count rule, leads to the
        // else branch and finishTurn.
        if (isPositive(needed) && isAtLeast(available, needed) && isAtMost(totalCost, Player.getInstance().money))
        {
            if (isNonZero(Settings.isEnabled(Settings.upgradeOption) ? constants[1] : 0))
            {
                Item booster;

                if (isNull(booster = Inventory.findItem(constants[11])) && isNull(booster = Inventory.findItem(constants[12])))
                {
                    Game.openPanel(constants[13], constants[0], constants[0]);
                    Delay.sleep(100L);
                    Service.getInstance().buyItem(constants[14], constants[15], constants[1]);
                    Waiter.waitFor(2000L);
                    booster = Inventory.findItem(constants[12]);
                }

                if (isNotNull(booster))
                {
                    Service.getInstance().useItem(booster.index, constants[16]);
                    Settings.reset();
                }
            }

            if (isNonZero(Settings.isReady(Settings.upgradeOption) ? constants[1] : 0))
            {
                // Each candidate recounts the bag's total, because earlier candidates in this
                // batch have already used up materials.
                for (int position = constants[0]; !isAtLeast(position, candidates.size()); ++position)
                {
                    Item item = (Item) candidates.elementAt(position);
                    UpgradeInfo info = new UpgradeInfo(item);
                    int divisor = info.divisor;
                    int cost = info.cost;
                    int percent = info.percent;
                    int total = constants[0];

                    for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
                    {
                        Item material;

                        if (isNotNull(material = Player.getInstance().bag[slot]) && isEqual(material.template.type, constants[8]) && isEqual(material.template.id, materialId))
                        {
                            total += Game.materialValues[material.template.id];
                        }
                    }

                    // A candidate that fails the percent or cost check is skipped, and the loop
                    // moves on to the next one.
                    if (isNonNegative(compareFloatAlt(total * constants[9] / divisor, percent)) && isAtMost(cost, Player.getInstance().money))
                    {
                        Game.selectedIndex = item.index;
                        Service.getInstance().putItem(item.index);
                        Item placed;

                        // On a successful placement the same steps as in moveUnits follow: reset
                        // placedIndex, move the piece into Game.upgradeTarget, load at most 18
                        // materials until percent is reached, upgrade, then take the piece back.
                        if (isNonZero(Waiter.waitResponse() ? constants[1] : 0) && isNonNegative(Inventory.placedIndex) && !isNull(placed = Player.getInstance().bag[Inventory.placedIndex]))
                        {
                            Inventory.placedIndex = constants[10];
                            Game.openPanel(Levels.newInstance().high, Levels.newInstance().lowest, Levels.newInstance().lowest);
                            Waiter.waitResponse();
                            Game.upgradeTarget = placed;
                            Player.getInstance().bag[placed.index] = null;
                            Game.upgradeMaterials = new Item[constants[17]];
                            int count = constants[0];
                            int sum = constants[0];
                            float progress = 0.0F;

                            for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
                            {
                                Item material;

                                if (isNotNull(material = Player.getInstance().bag[slot]) && isEqual(material.template.type, constants[8]) && isEqual(material.template.id, materialId))
                                {
                                    Game.selectedIndex = material.index;
                                    Game.upgradeMaterials[count] = material;
                                    Player.getInstance().bag[slot] = null;
                                    sum += Game.materialValues[material.template.id];
                                    progress = sum * constants[9] / divisor;

                                    if (!isNegative(compareFloatAlt(progress, percent)))
                                    {
                                        break;
                                    }

                                    if (isAtLeast(count, constants[18]))
                                    {
                                        break;
                                    }

                                    ++count;
                                }
                            }

                            if (isPositive(compareFloatAlt(progress, 0.0F)))
                            {
                                Delay.sleep(1000L);
                                Service.getInstance().upgradeItem(Game.upgradeTarget, Game.upgradeMaterials, isNonZero(constants[0]));

                                if (isNonZero(Waiter.waitResponse() ? constants[1] : 0))
                                {
                                    Delay.sleep(1000L);
                                }
                            }

                            if (isNonZero(Game.hasDialog() ? constants[1] : 0))
                            {
                                Game.getScreen().closeDialog();
                            }

                            if (isNotNull(Player.getInstance().bag[placed.index]))
                            {
                                Game.selectedIndex = placed.index;
                                Service.getInstance().takeItem(placed.index);

                                if (isNonZero(Waiter.waitResponse() ? constants[1] : 0))
                                {
                                    Delay.sleep(1000L);
                                }
                            }

                            // The next candidate is tried whether or not this upgrade or take-back
                            // succeeded.
                            continue;
                        }

                        // A failed placement clears placedIndex, takes back only an item whose
                        // template id matches this candidate, and ends the whole batch rather than
                        // trying further candidates.
                        if (isNonNegative(Inventory.placedIndex))
                        {
                            Item previous = Player.getInstance().bag[Inventory.placedIndex];
                            Inventory.placedIndex = constants[10];

                            if (isNotNull(previous) && isEqual(previous.template.id, item.template.id))
                            {
                                Service.getInstance().takeItem(previous.index);
                                Waiter.waitResponse();
                            }
                        }

                        return;
                    }
                }
            }
        }
        else
        {
            // Not enough materials or money for the batch leads to combining below materialId,
            // without depositing.
            finishTurn(materialId, isNonZero(constants[0]));
        }
    }

    /**
     * Combines bag items whose template id is below limit and, when deposit is set, deposits items
     * whose id equals limit. It does nothing unless Inventory.countActive() is positive and the
     * player's level is above 9. The autoBuy flag is read once at entry and also decides whether
     * Recovery.resume() runs at the end.
     */
    static void finishTurn(int limit, boolean deposit)
    {
        int active = Inventory.countActive();
        int autoBuy = Settings.isEnabled(Settings.upgradeOption) ? constants[1] : 0;
        Player player = Player.getInstance();

        if (!isPositive(active) || !isGreater(player.level, constants[14]))
        {
            return;
        }

        // scan first walks ids 0..limit-1, then is reused as a flag: 1 if some id has
        // countEntityWeight of at least 4, else 0. When limit is 0 or negative the flag is 0, and
        // nothing further happens.
        int scan = constants[0];

        while (true)
        {
            if (isAtLeast(scan, limit))
            {
                scan = constants[0];
                break;
            }

            if (isAtLeast(Inventory.countEntityWeight(scan), constants[13]))
            {
                scan = constants[1];
                break;
            }

            ++scan;
        }

        if (isNonZero(scan))
        {
            if (isNonZero(autoBuy))
            {
                Item booster;

                if (isNull(booster = Inventory.findItem(constants[11])) && isNull(booster = Inventory.findItem(constants[12])))
                {
                    Game.openPanel(constants[13], constants[0], constants[0]);
                    Delay.sleep(100L);
                    Service.getInstance().buyItem(constants[14], constants[15], constants[1]);
                    Waiter.waitFor(2000L);
                    booster = Inventory.findItem(constants[12]);
                }

                if (isNotNull(booster))
                {
                    Service.getInstance().useItem(booster.index, constants[16]);
                    Settings.reset();
                }
            }

            // Without the option ready the method returns before opening the combine panel.
            if (!isNonZero(Settings.isReady(Settings.upgradeOption) ? constants[1] : 0))
            {
                return;
            }

            Game.openPanel(constants[15], constants[1], constants[1]);
            Waiter.waitResponse();
            ItemList group = new ItemList();

            // For each id below limit, group collects that id's bag items, and combining repeats
            // while at least 4 remain.
            combine:
            for (int id = constants[0]; !isAtLeast(id, limit); ++id)
            {
                group.removeAllElements();

                for (int slot = constants[0]; !isAtLeast(slot, player.bag.length); ++slot)
                {
                    Item item;

                    if (isNotNull(item = player.bag[slot]) && isEqual(item.template.id, id))
                    {
                        group.addElement(item);
                    }
                }

                while (!isLessThan(group.size(), constants[13]))
                {
                    int amount = constants[1];

                    // grow the group by a factor of four while it stays affordable and available
                    for (int step = id; isLessThan(step, limit) && isAtMost(Game.combineCosts[step], player.money) && isAtMost(amount << constants[21], group.size()) && !isAtLeast(amount, constants[22]); ++step)
                    {
                        amount <<= constants[21];
                    }

                    // An amount of 1 means not even one step was possible, and the labelled break
                    // ends the loop over all ids, not just this one.
                    if (isEqual(amount, constants[1]))
                    {
                        break combine;
                    }

                    // The first amount items are moved into the 24-slot Game.combineGroup and
                    // removed from both the bag and the group.
                    Game.combineGroup = new Item[constants[23]];

                    for (int position = constants[0]; !isAtLeast(position, amount); ++position)
                    {
                        Item item = (Item) group.elementAt(constants[0]);
                        Game.combineGroup[position] = item;
                        player.bag[item.index] = null;
                        group.removeElementAt(constants[0]);
                    }

                    Service.getInstance().combineItems(Game.combineGroup);
                    Waiter.waitFor(2000L);

                    // Whatever Game.combineGroup[0] holds after the wait is written back into the
                    // bag at that item's own index.
                    if (isNotNull(Game.combineGroup[constants[0]]))
                    {
                        player.bag[Game.combineGroup[constants[0]].index] = Game.combineGroup[constants[0]];
                    }
                }
            }

            if (isNonZero(Game.hasDialog() ? constants[1] : 0))
            {
                Game.getScreen().closeDialog();
                Delay.sleep(1000L);
            }

            if (isNonZero(deposit ? constants[1] : 0))
            {
                // A null shopItems triggers an openShop request with up to seven seconds of
                // waiting, before the NPC lookup.
                if (isNull(Player.getInstance().shopItems))
                {
                    Service.getInstance().openShop(constants[13]);
                    Waiter.waitFor(7000L);
                }

                // The player walks to NPC 5 when the NPC exists and is more than 22 away on either
                // axis.
                if (isNotNull(Game.findNpc(constants[16])) && (!isAtMost(Math.abs(Game.findNpc(constants[16]).x - Player.getInstance().x), constants[24]) || isGreater(Math.abs(Game.findNpc(constants[16]).y - Player.getInstance().y), constants[24])))
                {
                    Player.moveTo(Game.findNpc(constants[16]).x, Game.findNpc(constants[16]).y);
                }

                Game.getScreen().selectTab(constants[13]);
                // At most countSpecial() items with template id limit are deposited. A zero or
                // negative count deposits none.
                int remaining = Inventory.countSpecial();

                for (int slot = constants[0]; !isAtLeast(slot, Player.getInstance().bag.length); ++slot)
                {
                    Item item;

                    if (isNotNull(item = Player.getInstance().bag[slot]) && isEqual(item.template.id, limit) && isPositive(remaining))
                    {
                        Service.getInstance().depositItem(item.index);
                        --remaining;
                    }
                }
            }

            Service.getInstance().closePanel();
            Waiter.waitResponse();

            if (isNonZero(autoBuy))
            {
                // Recovery is resumed only when the option was enabled on entry.
                Recovery.resume();
            }
        }
    }

    // equipment of type 0..9 whose level is below the target level and can still reach it
    private static boolean isMovable(Item item)
    {
        // The level checks require level < targetLevel <= maxLevel(). A piece that has reached
        // targetLevel stops qualifying, which lets moveUnits find no target and end.
        return isNonNegative(item.template.type) && isAtMost(item.template.type, constants[14]) && isAtMost(item.template.id, constants[25]) && isLessThan(item.level, Inventory.targetLevel) && isAtLeast(item.maxLevel(), Inventory.targetLevel) && isLessThan(item.level, item.maxLevel()) ? isNonZero(constants[1]) : isNonZero(constants[0]);
    }

    /**
     * Filled by initLookup with 26 values, for example constants[2] = 15, constants[9] = 100 and
     * constants[10] = -1. After clears() sets it to null, every method here that reads it throws
     * NullPointerException until cinitclone() runs again.
     */
    private static int[] constants;

    /**
     * Comparison helpers that stand in for the plain operators throughout the class.
     */
    private static boolean isLessThan(int value1, int value2)
    {
        return value1 < value2;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isAtMost(int value1, int value2)
    {
        return value1 <= value2;
    }

    /**
     * Returns 1, 0 or -1. A NaN in either argument gives -1, so a NaN progress counts as below
     * percent.
     */
    private static int compareFloat(float value1, float value2)
    {
        return value1 > value2 ? 1 : value1 == value2 ? 0 : -1;
    }

    private static boolean isAtLeast(int value1, int value2)
    {
        return value1 >= value2;
    }

    /**
     * Same result as compareFloat, and used by the batch path in gatherUnits.
     */
    private static int compareFloatAlt(float value1, float value2)
    {
        return value1 > value2 ? 1 : value1 == value2 ? 0 : -1;
    }

    private static boolean isEqual(int value1, int value2)
    {
        return value1 == value2;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isGreater(int value1, int value2)
    {
        return value1 > value2;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNegative(int value)
    {
        return value < 0;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    /**
     * Passes 172 to Static.regClass, then fills the constants table, so the class is ready when
     * first used.
     */
    static
    {
        Static.regClass(172);
        cinitclone();
    }

    /**
     * Public entry that refills the constants table, for example after clears().
     */
    public static void cinitclone()
    {
        initLookup();
    }

    private static void initLookup()
    {
        constants = new int[26];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 15;
        constants[3] = 7;
        constants[4] = 8;
        constants[5] = 11;
        constants[6] = 14;
        constants[7] = 10;
        constants[8] = 26;
        constants[9] = 100;
        constants[10] = -1;
        constants[11] = 37;
        constants[12] = 35;
        constants[13] = 4;
        constants[14] = 9;
        constants[15] = 6;
        constants[16] = 5;
        constants[17] = 18;
        constants[18] = 17;
        constants[19] = 13;
        constants[20] = 12;
        constants[21] = 2;
        constants[22] = 16;
        constants[23] = 24;
        constants[24] = 22;
        constants[25] = 780;
    }

    /**
     * Drops the constants table. Any later call that reads constants fails until cinitclone()
     * runs.
     */
    public static void clears()
    {
        constants = null;
    }
}
