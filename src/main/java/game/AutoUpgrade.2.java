/*
 * Automates equipment upgrading: moveUnits picks the equipped item with the lowest upgrade step
 * and tries to upgrade it with stones from the bag. It calls selectGroup to upgrade every item at
 * certain steps with one fixed stone id. When stones run short, either path falls back to
 * advanceTurn, which combines lower-id bag items in batches of 4 or 16 and can then walk to a
 * target and hand items over. All methods read and write shared state in Player, Game, Inventory
 * and Conditions, and pause on Sync between server requests, so each step relies on the previous
 * reply having landed. Every tuning number comes from the constants table, which the static
 * initializer fills.
 */
package game;

public class AutoUpgrade {

    /**
     * Lookup table of every tuning number used here, indexed 0 to 25; it is null until
     * initConstants runs and again after clears, and any method that reads it while it is null
     * throws NullPointerException.
     */
    private static int[] constants;

    static {
        // The class is registered before the table is built, so the constants exist before any
        // static method in this class can run.
        Static.regClass(172);
        cinitclone();
    }

    /**
     * Repeatedly picks the equipped item with the lowest upgrade step and upgrades it
     * with the stones found in the bag, combining stones first when there are not enough.
     */
    static void moveUnits() {
        // The outer loop runs again only after a full upgrade in which the target item was found
        // back in the bag and re-selected successfully; every other outcome returns.
        while (true) {
            Item unitFirst = null;
            // The scan starts at index constants[0], which is 0, and looks for the first equipped
            // slot that holds an item passing isMovable.
            int unit = constants[0];

            while (true) {
                if (!intAtLeast(unit, Player.getInstance().bodyItems.length)) {
                    if (isNotNull(Player.getInstance().bodyItems[unit]) && isTrue(isMovable(Player.getInstance().bodyItems[unit]) ? 1 : 0)) {
                        unitFirst = Player.getInstance().bodyItems[unit];

                        // Only slots after the first candidate are compared, and only a strictly
                        // lower step replaces it, so on ties the lowest slot index wins. For
                        // example, steps 5, 3, 3 in slots 0, 1, 2 pick slot 1.
                        int unit2 = unit + constants[1];

                        while (!intAtLeast(unit2, Player.getInstance().bodyItems.length)) {
                            if (isNotNull(Player.getInstance().bodyItems[unit2])
                                    && isTrue(isMovable(Player.getInstance().bodyItems[unit2]) ? 1 : 0)
                                    && intLessThan(Player.getInstance().bodyItems[unit2].steps, unitFirst.steps)) {
                                unitFirst = Player.getInstance().bodyItems[unit2];
                            }

                            unit2++;
                        }

                        break;
                    }

                    unit++;
                } else {
                    // Reaching the end of bodyItems without a candidate leaves unitFirst null,
                    // which ends the method below.
                    unitFirst = null;
                    break;
                }
            }

            if (isNull(unitFirst)) {
                if (isTrue(Player.autoCombine ? 1 : 0)) {
                    // With nothing left to upgrade, stones are still combined up to one id below
                    // Player.combineLevel, and the true flag also triggers the walk-and-hand-over
                    // part of advanceTurn.
                    advanceTurn(Player.combineLevel - constants[1], constants[1] != 0);
                }

                return;
            }

            // At step constants[2] the stone id depends on the item's category: isSpecial or
            // isCommon items that are not isEmpty use id constants[3], and isEmpty items use id
            // constants[4].
            if (intEquals(unitFirst.steps, constants[2])) {
                // The double negative reads as "isSpecial or isCommon"; an item that is also
                // isEmpty is skipped here and handled only by the next test.
                if (!isFalse(unitFirst.isSpecial() ? 1 : 0) || isTrue(unitFirst.isCommon() ? 1 : 0)) {
                    if (isFalse(unitFirst.isEmpty() ? 1 : 0)) {
                        selectGroup(unitFirst.steps, constants[3]);
                    }
                }

                if (isTrue(unitFirst.isEmpty() ? 1 : 0)) {
                    selectGroup(unitFirst.steps, constants[4]);
                }
                // An item that has none of the three flags falls through to the range and table
                // checks below instead of returning.
                if (isTrue(unitFirst.isSpecial() ? 1 : 0) || isTrue(unitFirst.isCommon() ? 1 : 0) || isTrue(unitFirst.isEmpty() ? 1 : 0)) {
                    return;
                }
            }

            // Items at steps constants[5] to constants[6], inclusive, are always upgraded in a
            // group with stone id constants[3], and the method stops whatever the outcome.
            if (intAtLeast(unitFirst.steps, constants[5]) && intAtMost(unitFirst.steps, constants[6])) {
                selectGroup(unitFirst.steps, constants[3]);
                return;
            }

            int h2;
            int h1;
            // Three steps derived from LevelTable are each handed to selectGroup with one fixed
            // stone id; each branch returns, so h1 and h2 are only set in the final else.
            if (intEquals(unitFirst.steps, LevelTable.createInstance().fifthValue - constants[1])) {
                selectGroup(unitFirst.steps, LevelTable.createInstance().thirdValue);
                return;
            } else if (intEquals(unitFirst.steps, LevelTable.createInstance().eighthValue + constants[1])) {
                selectGroup(unitFirst.steps, LevelTable.createInstance().thirdValue);
                return;
            } else if (intEquals(unitFirst.steps, LevelTable.createInstance().seventhValue)) {
                selectGroup(unitFirst.steps, Inventory.defaultTarget);
                return;
            } else {
                // Range of stone ids [h2, h1] usable for the item's current step
                if (intEquals(unitFirst.steps, LevelTable.createInstance().eighthValue)) {
                    if (isTrue(unitFirst.isEmpty() ? 1 : 0)) {
                        h2 = LevelTable.createInstance().thirdValue;
                        h1 = LevelTable.createInstance().seventhValue;
                    } else {
                        h2 = LevelTable.createInstance().ninthValue - constants[7];
                        h1 = LevelTable.createInstance().thirdValue;
                    }
                } else if (intEquals(unitFirst.steps, LevelTable.createInstance().thirdValue)) {
                    h2 = LevelTable.createInstance().fourthValue;
                    h1 = LevelTable.createInstance().ninthValue - constants[7];
                } else if (intEquals(unitFirst.steps, LevelTable.createInstance().fourthValue + constants[1])) {
                    h2 = LevelTable.createInstance().fourthValue;

                    if (isTrue(unitFirst.isEmpty() ? 1 : 0)) {
                        h1 = LevelTable.createInstance().ninthValue - constants[7];
                    } else {
                        h1 = LevelTable.createInstance().fourthValue;
                    }
                } else if (intEquals(unitFirst.steps, LevelTable.createInstance().fourthValue)) {
                    h2 = LevelTable.createInstance().secondValue - constants[7];
                    h1 = LevelTable.createInstance().fourthValue;
                } else if (intEquals(unitFirst.steps, LevelTable.createInstance().secondValue - constants[7])) {
                    h2 = LevelTable.createInstance().sixthValue;
                    h1 = LevelTable.createInstance().fourthValue;
                } else if (intEquals(unitFirst.steps, LevelTable.createInstance().sixthValue)) {
                    if (isTrue(unitFirst.isEmpty() ? 1 : 0)) {
                        h2 = LevelTable.createInstance().firstValue + constants[1];
                    } else {
                        h2 = LevelTable.createInstance().firstValue;
                    }

                    h1 = LevelTable.createInstance().fourthValue;
                } else {
                    // Any step not listed above accepts stone ids from firstValue to fourthValue
                    // of the LevelTable.
                    h2 = LevelTable.createInstance().firstValue;
                    h1 = LevelTable.createInstance().fourthValue;
                }

                // UpgradeInfo supplies the values used below: first is the divisor for the chance,
                // second is the player level the upgrade requires, and third is the chance that
                // must be reached.
                UpgradeInfo unitHealth = new UpgradeInfo(unitFirst);

                int sum = constants[0];

                // Only stones whose type equals constants[8] and whose id lies within the
                // inclusive range h2 to h1 add their Game.itemValues entry to the total.
                for (int u2 = constants[0]; !intAtLeast(u2, Player.getInstance().bagItems.length); u2++) {
                    Item item = Player.getInstance().bagItems[u2];

                    if (isNotNull(item) && intEquals(item.template.type, constants[8])) {
                        if (intAtLeast(item.template.id, h2) && intAtMost(item.template.id, h1)) {
                            sum += Game.itemValues[item.template.id];
                        }
                    }
                }

                // The total is multiplied by constants[9], which is 100, divided by
                // unitHealth.first and compared with unitHealth.third. For example, a total of 6
                // and a divisor of 3 give 200, so the upgrade goes ahead when third is at most 200
                // and the player level is at least unitHealth.second.
                if (!isNonNegative(compareFloat(sum * constants[9] / unitHealth.first, unitHealth.third))
                        || !intAtMost(unitHealth.second, Player.getInstance().level)) {
                    // With too few stones, stones are combined up to the lowest usable id without
                    // the hand-over, but only when that id is above zero.
                    if (isPositive(h2)) {
                        advanceTurn(h2, constants[0] != 0);
                    }

                    return;
                } else {
                    // The item's bonus value is stored as the selected id and sent. The server's
                    // reply is expected to set Inventory.lastIndex to the bag slot where the item
                    // now sits.
                    Game.selectedId = unitFirst.bonus;
                    Service.getInstance().sendByteValue(unitFirst.bonus);

                    Item itemFirst;

                    // The bag slot is read only when the reply arrived and lastIndex is not
                    // negative; the assignment inside the condition leaves itemFirst set for the
                    // success branch.
                    if (!isTrue(Sync.waitResponse() ? 1 : 0) || !isNonNegative(Inventory.lastIndex)
                            || !isNotNull(itemFirst = Player.getInstance().bagItems[Inventory.lastIndex])) {
                        // On failure, a valid lastIndex is cleared to constants[10], which is -1.
                        // If that slot holds an item with the target's template id, it is selected
                        // again so the item is not left out of place.
                        if (isNonNegative(Inventory.lastIndex)) {
                            Item itemSelection = Player.getInstance().bagItems[Inventory.lastIndex];
                            Inventory.lastIndex = constants[10];

                            if (isNotNull(itemSelection) && intEquals(itemSelection.template.id, unitFirst.template.id)) {
                                Service.getInstance().sendSelectItem(itemSelection.bonus);
                                Sync.waitResponse();
                            }
                        }

                        return;
                    } else {
                        // Resetting lastIndex to -1 right away keeps a later reply from being
                        // mistaken for this one.
                        Inventory.lastIndex = constants[10];

                        // When the current condition needs an item, the code looks for id
                        // constants[11] and then id constants[12]. If neither is in the bag, it
                        // switches mode, sends a three-byte request, waits up to 2000 ms and looks
                        // for constants[12] again.
                        if (isTrue(Conditions.needsItem(Conditions.current) ? 1 : 0)) {
                            Item extraItem;

                            if (isNull(extraItem = Inventory.findItem(constants[11]))
                                    && isNull(extraItem = Inventory.findItem(constants[12]))) {
                                Game.setMode(constants[13], constants[0], constants[0]);
                                Timing.sleep(100L);
                                Service.getInstance().sendTripleByte(constants[14], constants[15], constants[1]);
                                Sync.waitFor(2000L);

                                extraItem = Inventory.findItem(constants[12]);
                            }

                            // The item is used only if one was found, and markUsed records this in
                            // Conditions; if none was found, isReady below decides whether to go
                            // on.
                            if (isNotNull(extraItem)) {
                                Service.getInstance().sendUseItem(extraItem.bonus, constants[16]);
                                Conditions.markUsed();
                            }
                        }

                        // Proceeding needs Conditions.isReady; otherwise the else branch
                        // re-selects the item and stops.
                        if (isTrue(Conditions.isReady(Conditions.current) ? 1 : 0)) {
                            Game.setMode(LevelTable.createInstance().thirdValue, LevelTable.createInstance().firstValue, LevelTable.createInstance().firstValue);
                            Sync.waitResponse();
                            Game.selectedItem = itemFirst;
                            // The code uses bonus as the item's bag index, so this clears the slot
                            // the target now sits in while it is held in Game.selectedItem.
                            Player.getInstance().bagItems[itemFirst.bonus] = null;
                            // The batch holds constants[17], which is 18, entries. The loop below
                            // stops once index constants[18], which is 17, has been filled, so at
                            // most 18 stones are taken and the array can never overflow.
                            Game.upgradeBatch = new Item[constants[17]];

                            int itemSelection = constants[0];
                            int itemTaken = constants[0];
                            float itemChance = 0.0F;

                            // Take stones until the success chance is reached or the batch is full
                            for (sum = constants[0]; !intAtLeast(sum, Player.getInstance().bagItems.length); sum++) {
                                Item itemDrop = Player.getInstance().bagItems[sum];

                                // The filter matches the earlier total, stone type and id range h2
                                // to h1, so each stone taken here was already counted there.
                                if (isNotNull(itemDrop) && intEquals(itemDrop.template.type, constants[8])
                                        && intAtLeast(itemDrop.template.id, h2) && intAtMost(itemDrop.template.id, h1)) {
                                    Game.selectedId = itemDrop.bonus;
                                    Game.upgradeBatch[itemSelection] = itemDrop;
                                    Player.getInstance().bagItems[sum] = null;
                                    itemTaken += Game.itemValues[itemDrop.template.id];

                                    // The chance is recomputed after each stone, so the stones are
                                    // spent in bag order until the needed chance is first reached
                                    // and the rest stay in the bag.
                                    if (!isNegative(
                                            compareFloat(itemChance = itemTaken * constants[9] / unitHealth.first,
                                                    unitHealth.third))) {
                                        break;
                                    }

                                    if (intAtLeast(itemSelection, constants[18])) {
                                        break;
                                    }

                                    itemSelection++;
                                }
                            }

                            // The upgrade request is sent only if at least one stone raised the
                            // chance above zero. The taken stones are already cleared from the bag
                            // either way.
                            if (isPositive(compareFloat(itemChance, 0.0F))) {
                                Timing.sleep(1000L);
                                Service.getInstance().sendTileSelection(Game.selectedItem, Game.upgradeBatch, constants[0] != 0);

                                if (isTrue(Sync.waitResponse() ? 1 : 0)) {
                                    Timing.sleep(1000L);
                                }
                            }

                            // Any dialog the upgrade opened is closed before the bag slot is
                            // checked again.
                            if (isTrue(Game.hasScreen() ? 1 : 0)) {
                                Game.getScreen().close();
                            }

                            // The loop goes on to the next item only when the upgraded item is
                            // back in its bag slot and re-selecting it gets a reply. Otherwise the
                            // method returns.
                            if (isNotNull(Player.getInstance().bagItems[itemFirst.bonus])) {
                                Game.selectedId = itemFirst.bonus;

                                Service.getInstance().sendSelectItem(itemFirst.bonus);

                                if (isTrue(Sync.waitResponse() ? 1 : 0)) {
                                    Timing.sleep(1000L);
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            // If conditions are not ready, the found item is re-selected to put it
                            // back, and the method stops.
                            Game.selectedId = itemFirst.bonus;
                            Service.getInstance().sendSelectItem(itemFirst.bonus);
                            Sync.waitResponse();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Upgrades all equipped items at the given step with stones of the given type,
     * or combines stones up to that type when there are not enough of them.
     */
    private static void selectGroup(int unitType, int targetType) {
        // Every item in this list is later upgraded with stones of exactly targetType, using the
        // same request order as moveUnits.
        ItemList unitVector = new ItemList();

        // Both totals start at zero and grow across all matching items, so they check whether the
        // whole group can be upgraded together.
        int requiredCount = constants[0];
        int requiredLevel = constants[0];

        for (int u = constants[0]; !intAtLeast(u, Player.getInstance().bodyItems.length); u++) {
            Item unit = Player.getInstance().bodyItems[u];

            // At step constants[2], an item joins only when its isEmpty flag matches whether
            // targetType equals constants[4]; this keeps empty and non-empty items in separate
            // groups.
            if (isNotNull(unit) && intEquals(unit.steps, unitType) && isTrue(isMovable(unit) ? 1 : 0) && (!intEquals(unitType, constants[2]) || intEquals(unit.isEmpty() ? 1 : 0, intEquals(targetType, constants[4]) ? 1 : 0))) {
                unitVector.addElement(unit);
                // The required levels are added across the group, and the sum is later compared
                // with the player level.
                requiredLevel += new UpgradeInfo(unit).second;

                // Each block below adds the stones one item needs at a given step, taking the
                // first matching category in the order special, common, empty. For example, at
                // step constants[6] one special item and one empty item need 2 + 7 = 9 stones; an
                // item with no flag adds nothing.
                if (intEquals(unitType, constants[2])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0) && intEquals(targetType, constants[3])) {
                        requiredCount += 4;
                    } else if (isTrue(unit.isCommon() ? 1 : 0) && intEquals(targetType, constants[3])) {
                        requiredCount += 5;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0) && intEquals(targetType, constants[4])) {
                        requiredCount += 4;
                    }
                }

                if (intEquals(unitType, constants[6])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0)) {
                        requiredCount += 2;
                    } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                        requiredCount += 3;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                        requiredCount += 7;
                    }
                }

                if (intEquals(unitType, constants[19])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0)) {
                        requiredCount++;
                    } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                        requiredCount += 2;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                        requiredCount += 5;
                    }
                }

                if (intEquals(unitType, constants[20])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0)) {
                        requiredCount++;
                    } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                        requiredCount += 2;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                        requiredCount += 4;
                    }
                }

                if (intEquals(unitType, constants[5])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0)) {
                        requiredCount++;
                    } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                        requiredCount += 2;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                        requiredCount += 5;
                    }
                }

                // The same kind of counts for steps taken from LevelTable, where the amounts are
                // LevelTable values themselves.
                if (intEquals(unitType, LevelTable.createInstance().fifthValue - constants[1])) {
                    if (isTrue(unit.isSpecial() ? 1 : 0)) {
                        requiredCount += LevelTable.createInstance().firstValue + constants[1];
                    } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                        requiredCount += LevelTable.createInstance().sixthValue;
                    } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                        requiredCount += LevelTable.createInstance().fourthValue;
                    }
                } else if (intEquals(unitType, LevelTable.createInstance().eighthValue + constants[1])) {
                    if (isFalse(unit.isSpecial() ? 1 : 0) && isFalse(unit.isCommon() ? 1 : 0)) {
                        if (isTrue(unit.isEmpty() ? 1 : 0)) {
                            requiredCount += LevelTable.createInstance().secondValue - constants[7];
                        }
                    } else {
                        requiredCount += LevelTable.createInstance().sixthValue - constants[1];
                    }
                } else if (intEquals(unitType, LevelTable.createInstance().seventhValue)) {
                    // At the seventhValue step, the count depends on whether the group uses stone
                    // id thirdValue or another id.
                    if (intEquals(targetType, LevelTable.createInstance().thirdValue)) {
                        if (isFalse(unit.isSpecial() ? 1 : 0) && isFalse(unit.isCommon() ? 1 : 0)) {
                            if (isTrue(unit.isEmpty() ? 1 : 0)) {
                                requiredCount += LevelTable.createInstance().sixthValue;
                            }
                        } else {
                            requiredCount += LevelTable.createInstance().firstValue + constants[1];
                        }
                    } else {
                        if (isTrue(unit.isSpecial() ? 1 : 0)) {
                            requiredCount += LevelTable.createInstance().sixthValue;
                        } else if (isTrue(unit.isCommon() ? 1 : 0)) {
                            requiredCount += LevelTable.createInstance().secondValue - constants[7];
                        } else if (isTrue(unit.isEmpty() ? 1 : 0)) {
                            requiredCount += LevelTable.createInstance().seventhValue;
                        }
                    }
                }
            }
        }

        // Counts stones of exactly targetType, one per stone, unlike the value totals used for the
        // chance.
        int buildof = constants[0];

        for (int  b = constants[0]; !intAtLeast(b, Player.getInstance().bagItems.length); b++) {
            Item item = Player.getInstance().bagItems[b];

            if (isNotNull(item) && intEquals(item.template.type, constants[8])) {
                if (intEquals(item.template.id, targetType)) {
                    buildof++;
                }
            }
        }

        // Combining is chosen when no stones are needed, which happens when no item matched or
        // none had a category, when stones are short, or when the summed levels exceed the
        // player's level.
        if (!isPositive(requiredCount) || !intAtLeast(buildof, requiredCount) || !intAtMost(requiredLevel, Player.getInstance().level)) {
            advanceTurn(targetType, constants[0] != 0);
        } else {
            // Same reserved-item lookup and use as in moveUnits.
            if (isTrue(Conditions.needsItem(Conditions.current) ? 1 : 0)) {
                Item itemFirst = null;

                if (isNull(itemFirst = Inventory.findItem(constants[11]))
                        && isNull(itemFirst = Inventory.findItem(constants[12]))) {
                    Game.setMode(constants[13], constants[0], constants[0]);
                    Timing.sleep(100L);
                    Service.getInstance().sendTripleByte(constants[14], constants[15], constants[1]);
                    Sync.waitFor(2000L);

                    itemFirst = Inventory.findItem(constants[12]);
                }

                if (isNotNull(itemFirst)) {
                    Service.getInstance().sendUseItem(itemFirst.bonus, constants[16]);
                    Conditions.markUsed();
                }
            }

            if (isTrue(Conditions.isReady(Conditions.current) ? 1 : 0)) {
                // Items are upgraded one after another; each pass re-reads the bag, so stones used
                // by earlier items are no longer counted.
                for (int u = constants[0]; !intAtLeast(u, unitVector.size()); u++) {
                    Item unit = (Item) unitVector.elementAt(u);
                    UpgradeInfo unitHealth = new UpgradeInfo(unit);

                    int collected = constants[0];

                    for (int b = constants[0]; !intAtLeast(b, Player.getInstance().bagItems.length); b++) {
                        Item item = Player.getInstance().bagItems[b];

                        if (isNotNull(item) && intEquals(item.template.type, constants[8])) {
                            if (intEquals(item.template.id, targetType)) {
                                collected += Game.itemValues[item.template.id];
                            }
                        }
                    }

                    // Same chance test as in moveUnits, but only stones of exactly targetType
                    // count. An item that fails it is skipped and the loop moves on.
                    if (isNonNegative(compareFloatValues(collected * constants[9] / unitHealth.first, unitHealth.third))
                            && intAtMost(unitHealth.second, Player.getInstance().level)) {
                        Game.selectedId = unit.bonus;

                        Service.getInstance().sendByteValue(unit.bonus);

                        Item itemFirst;

                        // Success requires a reply, a valid lastIndex and an item in that slot;
                        // itemFirst is assigned inside the condition.
                        if (isTrue(Sync.waitResponse() ? 1 : 0) && isNonNegative(Inventory.lastIndex)
                                && !isNull(itemFirst = Player.getInstance().bagItems[Inventory.lastIndex])) {
                            Inventory.lastIndex = constants[10];
                            Game.setMode(LevelTable.createInstance().thirdValue, LevelTable.createInstance().firstValue, LevelTable.createInstance().firstValue);
                            Sync.waitResponse();
                            Game.selectedItem = itemFirst;
                            Player.getInstance().bagItems[itemFirst.bonus] = null;
                            Game.upgradeBatch = new Item[constants[17]];

                            int itemSelection = constants[0];
                            int itemTaken = constants[0];
                            float itemChance = 0.0F;

                            // Stones are taken in bag order until the chance is reached or 18 have
                            // been gathered, as in moveUnits.
                            for (int h = constants[0]; !intAtLeast(h, Player.getInstance().bagItems.length); h++) {
                                Item itemDrop = Player.getInstance().bagItems[h];

                                if (isNotNull(itemDrop) && intEquals(itemDrop.template.type, constants[8])
                                        && intEquals(itemDrop.template.id, targetType)) {
                                    Game.selectedId = itemDrop.bonus;
                                    Game.upgradeBatch[itemSelection] = itemDrop;
                                    Player.getInstance().bagItems[h] = null;
                                    itemTaken += Game.itemValues[itemDrop.template.id];

                                    if (!isNegative(
                                            compareFloatValues(itemChance = itemTaken * constants[9] / unitHealth.first,
                                                    unitHealth.third))) {
                                        break;
                                    }

                                    if (intAtLeast(itemSelection, constants[18])) {
                                        break;
                                    }

                                    itemSelection++;
                                }
                            }

                            // The request is sent only if some stone was taken and gave a positive
                            // chance.
                            if (isPositive(compareFloatValues(itemChance, 0.0F))) {
                                Timing.sleep(1000L);
                                Service.getInstance().sendTileSelection(Game.selectedItem, Game.upgradeBatch, constants[0] != 0);

                                if (isTrue(Sync.waitResponse() ? 1 : 0)) {
                                    Timing.sleep(1000L);
                                }
                            }

                            if (isTrue(Game.hasScreen() ? 1 : 0)) {
                                Game.getScreen().close();
                            }

                            // Unlike moveUnits, a failed re-select here does not stop the loop
                            // over the group.
                            if (isNotNull(Player.getInstance().bagItems[itemFirst.bonus])) {
                                Game.selectedId = itemFirst.bonus;
                                Service.getInstance().sendSelectItem(itemFirst.bonus);

                                if (isTrue(Sync.waitResponse() ? 1 : 0)) {
                                    Timing.sleep(1000L);
                                }
                            }
                        } else {
                            // A failed selection restores the slot item if it matches this item's
                            // template id and then ends the whole group run.
                            if (isNonNegative(Inventory.lastIndex)) {
                                Item itemSelection = Player.getInstance().bagItems[Inventory.lastIndex];
                                Inventory.lastIndex = constants[10];

                                if (isNotNull(itemSelection)) {
                                    if (intEquals(itemSelection.template.id, unit.template.id)) {
                                        Service.getInstance().sendSelectItem(itemSelection.bonus);
                                        Sync.waitResponse();
                                    }
                                }
                            }

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Combines bag items of the ids below {@code unitType} in groups of powers of four,
     * then optionally walks to the target and hands over the resulting items.
     */
    static void advanceTurn(int unitType, boolean hasPowerful) {
        // Nothing happens unless the bag has a free slot and Player.progress is above
        // constants[14].
        int unitFloor = Inventory.getFreeSlots();
        // The reserved-item need is read once here, so the Recovery.resume call at the end matches
        // the state on entry even if markUsed changes it.
        boolean hasReserved = (Conditions.needsItem(Conditions.current) ? 1 : 0) != 0;
        Player object = Player.getInstance();

        if (isPositive(unitFloor) && intGreater(object.progress, constants[14])) {
            int unit = constants[0];
            boolean weakest = false;

            // Looks for any id from 0 up to unitType - 1 with at least constants[13], which is 4,
            // items; without one there is nothing to combine and the method does nothing.
            do {
                if (!intAtLeast(unit, unitType)) {
                    if (intAtLeast(Inventory.countItems(unit), constants[13])) {
                        weakest = constants[1] != 0;
                        break;
                    }

                    unit++;
                } else {
                    weakest = constants[0] != 0;
                    break;
                }
            } while (true);

            if (isTrue(weakest ? 1 : 0)) {
                Item itemFirst;

                if (isTrue(hasReserved ? 1 : 0)) {
                    if (isNull(itemFirst = Inventory.findItem(constants[11]))
                            && isNull(itemFirst = Inventory.findItem(constants[12]))) {
                        Game.setMode(constants[13], constants[0], constants[0]);
                        Timing.sleep(100L);
                        Service.getInstance().sendTripleByte(constants[14], constants[15], constants[1]);
                        Sync.waitFor(2000L);

                        itemFirst = Inventory.findItem(constants[12]);
                    }

                    if (isNotNull(itemFirst)) {
                        Service.getInstance().sendUseItem(itemFirst.bonus, constants[16]);
                        Conditions.markUsed();
                    }
                }

                // The mode switch and wait must finish before any combine batch is sent.
                if (isTrue(Conditions.isReady(Conditions.current) ? 1 : 0)) {
                    Game.setMode(constants[15], constants[1], constants[1]);
                    Sync.waitResponse();

                    ItemList selection = new ItemList();

                    // The label lets a batch size of 1 stop combining at every remaining id, not
                    // just the current one.
                    levels:
                    for (int u = constants[0]; !intAtLeast(u, unitType); u++) {
                        // The list is rebuilt for each id u from the current bag, so items
                        // combined at a lower id are seen at their new id if it is still below
                        // unitType.
                        selection.removeAllElements();

                        for (int s = constants[0]; !intAtLeast(s, object.bagItems.length); s++) {
                            Item item = object.bagItems[s];

                            if (isNotNull(item) && intEquals(item.template.id, u)) {
                                selection.addElement(item);
                            }
                        }

                        // Combining repeats for this id while 4 or more matching items remain.
                        while (!intLessThan(selection.size(), constants[13])) {
                            // The batch starts at 1 and is multiplied by four (shift by
                            // constants[21]) while it fits the list, stays below 16 before the
                            // shift, and Game.itemLevels[c] of each next id is within the player
                            // level. For example, 20 items give 1, 4, 16 and a batch of 16, and 5
                            // items give 4.
                            int itemSelection = constants[1];

                            // Largest power of four that fits the available items, the levels and the batch size
                            for (int c = u; intLessThan(c, unitType) && intAtMost(Game.itemLevels[c], object.level)
                                    && intAtMost(itemSelection << constants[21], selection.size())
                                    && !intAtLeast(itemSelection, constants[22]); c++) {
                                itemSelection <<= constants[21];
                            }

                            // A size of 1 means even a group of four cannot be combined, because
                            // of the level limit, so combining ends.
                            if (intEquals(itemSelection, constants[1])) {
                                break levels;
                            }

                            // The array has constants[23], which is 24, entries, so the largest
                            // batch of 16 always fits.
                            Game.combineBatch = new Item[constants[23]];

                            // Items are always taken from the front of the list and their bag
                            // slots are cleared, so the list and the bag stay in step.
                            for (int s = constants[0]; !intAtLeast(s, itemSelection); s++) {
                                Item item = (Item) selection.elementAt(constants[0]);

                                Game.combineBatch[s] = item;
                                object.bagItems[item.bonus] = null;
                                selection.removeElementAt(constants[0]);
                            }

                            Service.getInstance().sendTileBatch(Game.combineBatch);
                            Sync.waitFor(2000L);

                            // After the wait, the first batch entry is put back into the bag at
                            // its bonus slot if it is still set.
                            if (isNotNull(Game.combineBatch[constants[0]])) {
                                object.bagItems[Game.combineBatch[constants[0]].bonus] = Game.combineBatch[constants[0]];
                            }
                        }
                    }

                    if (isTrue(Game.hasScreen() ? 1 : 0)) {
                        Game.getScreen().close();
                        Timing.sleep(1000L);
                    }

                    // The hand-over runs only when the caller asks for it; moveUnits does this
                    // only when nothing is left to upgrade.
                    if (isTrue(hasPowerful ? 1 : 0)) {
                        // Without an open menu, slot constants[13] is requested and the code waits
                        // up to 7000 ms.
                        if (isNull(Player.getInstance().currentMenu)) {
                            Service.getInstance().sendByteSlot(constants[13]);
                            Sync.waitFor(7000L);
                        }

                        // The player moves only when target constants[16] is more than
                        // constants[24] tiles away on either axis.
                        if (isNotNull(Game.findTarget(constants[16]))) {
                            if (!intAtMost(Math.abs(Game.findTarget(constants[16]).x - Player.getInstance().x), constants[24])
                                    || intGreater(Math.abs(Game.findTarget(constants[16]).y - Player.getInstance().y), constants[24])) {
                                Player.moveTo(Game.findTarget(constants[16]).x, Game.findTarget(constants[16]).y);
                            }
                        }

                        // Transfers at most getTransferCount items, and only those whose id equals
                        // unitType, the id the combines build toward.
                        Game.getScreen().open(constants[13]);

                        int itemCount = Inventory.getTransferCount();

                        for (int d = constants[0]; !intAtLeast(d, Player.getInstance().bagItems.length); d++) {
                            Item item = Player.getInstance().bagItems[d];

                            if (isNotNull(item) && intEquals(item.template.id, unitType)) {
                                if (isPositive(itemCount)) {
                                    Service.getInstance().sendByteSelect(item.bonus);
                                    itemCount--;
                                }
                            }
                        }
                    }

                    // This request is sent whenever conditions were ready, whether or not any
                    // hand-over took place.
                    Service.getInstance().sendRequestA();
                    Sync.waitResponse();

                    // Recovery resumes only when a reserved item was needed at entry.
                    if (isTrue(hasReserved ? 1 : 0)) {
                        Recovery.resume();
                    }
                }
            }
        }
    }

    /**
     * Whether an equipped item has a suitable type and can still be upgraded.
     */
    private static boolean isMovable(Item unit) {
        // True when the type lies from 0 to constants[14], the template id is at most
        // constants[25], and the item's steps are below both Inventory.maxSteps and its rank, with
        // the rank at least maxSteps. The final comparison with true just returns the result of
        // that group.
        return isNonNegative(unit.template.type) && intAtMost(unit.template.type, constants[14])
                && intAtMost(unit.template.id, constants[25])
                && (intLessThan(unit.steps, Inventory.maxSteps)
                && intAtLeast(unit.getRank(), Inventory.maxSteps)
                && intLessThan(unit.steps, unit.getRank())) == (constants[1] != 0);
    }

    /**
     * Public entry that rebuilds the table, for example after clears has set it to null.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // The size works out to 26, one entry for each index from 0 to 25.
        constants = new int[24 + 1 + 1];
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
     * These helpers are plain comparisons; the callers turn booleans into 1 or 0 with ternaries
     * before calling isTrue or isFalse.
     */
    private static boolean intEquals(int unit, int unitFirst) {
        return unit == unitFirst;
    }

    private static boolean intAtLeast(int unit, int unitAtMost) {
        return unit >= unitAtMost;
    }

    private static boolean intLessThan(int unit, int unitMore) {
        return unit < unitMore;
    }

    private static boolean intAtMost(int unit, int unitGreater) {
        return unit <= unitGreater;
    }

    private static boolean intGreater(int unit, int unitLess) {
        return unit > unitLess;
    }

    private static boolean isNotNull(Object unitFirst) {
        return unitFirst != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isTrue(int unit) {
        return unit != 0;
    }

    private static boolean isFalse(int unit) {
        return unit == 0;
    }

    private static boolean isNonNegative(int unit) {
        return unit >= 0;
    }

    private static boolean isNegative(int unit) {
        return unit < 0;
    }

    private static boolean isPositive(int unit) {
        return unit > 0;
    }

    private static int compareFloat(float fifthValue, float sixthValue) {
        // Returns 1, 0 or -1. A NaN argument makes both tests false and gives -1, so the chance
        // checks treat it as not reached.
        return fifthValue > sixthValue ? 1 : fifthValue == sixthValue ? 0 : -1;
    }

    private static int compareFloatValues(float fifthValue, float sixthValue) {
        return fifthValue > sixthValue ? 1 : fifthValue == sixthValue ? 0 : -1;
    }

    public static void clears() {
        // After this, every method here throws NullPointerException on its first table read until
        // cinitclone runs again.
        constants = null;
    }
}
