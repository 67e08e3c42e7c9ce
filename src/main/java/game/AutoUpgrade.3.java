/*
 * Automates equipment upgrades by repeatedly choosing a movable equipped item, working out which
 * crystal levels may be spent on it, and checking that bag crystals and money suffice. It then
 * sends requests that move the item into the bag and upgrade it with crystals, waiting for a
 * server reply after each request. Items whose index needs one fixed crystal level for a whole
 * group go through moveGroup instead. When nothing is left to upgrade, or resources run short,
 * finishMove merges low-level bag items in batches and can hand items of one level to a nearby
 * object. All methods read the static constants table and share Player, Inventory, GameScreen and
 * LockState state, and each runs the same lock-opening sequence before its requests.
 */
package game;

public class AutoUpgrade {
    /**
     * Lookup table of 26 ints that initLookup fills from the static initializer. After clears()
     * sets it to null, every method here throws NullPointerException until cinitclone runs again.
     */
    private static int[] constants;

    /**
     * Each pass of the loop handles one item. Only the path that reselects the upgraded item and
     * gets a reply reaches the end of the loop body and picks again; every other path returns.
     */
    static void processEquipment() {
        while (true) {
            // pick the first usable equipped item with the lowest level
            Item target = null;
            // The outer scan stops at the first slot holding a non-null movable item. The inner
            // scan then goes forward from the next slot and keeps any item with a strictly smaller
            // index, so ties keep the earlier slot. Example: slot indices 5, 3, 3 pick the item in
            // slot 1.
            for (int i = constants[0]; !isAtLeast(i, Player.getInstance().equipment.length); ++i) {
                if (isNotNull(Player.getInstance().equipment[i]) && isNonZero(canMove(Player.getInstance().equipment[i]) ? 1 : 0)) {
                    Item lowest = Player.getInstance().equipment[i];
                    for (int j = i + constants[1]; !isAtLeast(j, Player.getInstance().equipment.length); ++j) {
                        if (isNotNull(Player.getInstance().equipment[j]) && isNonZero(canMove(Player.getInstance().equipment[j]) ? 1 : 0)
                                && isLess(Player.getInstance().equipment[j].index, lowest.index)) {
                            lowest = Player.getInstance().equipment[j];
                        }
                    }
                    target = lowest;
                    break;
                }
            }
            // With no candidate left, merging runs up to level mergeLevelLimit - 1 with the
            // hand-over step enabled (b is true because constants[1] is 1).
            if (isNull(target)) {
                if (isNonZero(Player.autoMergeEnabled ? 1 : 0)) {
                    finishMove(Player.mergeLevelLimit - constants[1], constants[1] != 0);
                }
                return;
            }
            // An index-15 item is group-moved and the run ends. Small or large non-disabled items
            // use level 7 crystals; disabled items use level 8.
            if (isEqual(target.index, constants[2])) {
                // An index-15 item that is none of small, large or disabled passes both group
                // moves and the return, and falls through to the range logic below.
                if ((!isZero(target.isSmall() ? 1 : 0) || isNonZero(target.isLarge() ? 1 : 0)) && isZero(target.isDisabled() ? 1 : 0)) {
                    moveGroup(target.index, constants[3]);
                }
                if (isNonZero(target.isDisabled() ? 1 : 0)) {
                    moveGroup(target.index, constants[4]);
                }
                if (isNonZero(target.isSmall() ? 1 : 0) || isNonZero(target.isLarge() ? 1 : 0) || isNonZero(target.isDisabled() ? 1 : 0)) {
                    return;
                }
            }
            // Indices 11 to 14 inclusive are only group-moved.
            if (isAtLeast(target.index, constants[5]) && isAtMost(target.index, constants[6])) {
                moveGroup(target.index, constants[3]);
                return;
            }
            // These three cases are indices placed relative to LevelTable fields. Each is
            // group-moved with one fixed crystal level, either stepD or Inventory.defaultLevel.
            if (isEqual(target.index, LevelTable.create().scaleF - constants[1])) {
                moveGroup(target.index, LevelTable.create().stepD);
                return;
            }
            if (isEqual(target.index, LevelTable.create().widthI + constants[1])) {
                moveGroup(target.index, LevelTable.create().stepD);
                return;
            }
            if (isEqual(target.index, LevelTable.create().limitH)) {
                moveGroup(target.index, Inventory.defaultLevel);
                return;
            }
            // range of crystal levels usable for the target's level
            int fromLevel;
            int toLevel;
            // The first matching index sets the range. Only widthI, countE + 1 and gapG look at
            // the disabled flag. Example: index equal to countE gives the range sizeC - 10 to
            // countE. Any unmatched index uses offsetB to countE.
            if (isEqual(target.index, LevelTable.create().widthI)) {
                if (isNonZero(target.isDisabled() ? 1 : 0)) {
                    fromLevel = LevelTable.create().stepD;
                    toLevel = LevelTable.create().limitH;
                } else {
                    fromLevel = LevelTable.create().upperLevel - constants[7];
                    toLevel = LevelTable.create().stepD;
                }
            } else if (isEqual(target.index, LevelTable.create().stepD)) {
                fromLevel = LevelTable.create().countE;
                toLevel = LevelTable.create().upperLevel - constants[7];
            } else if (isEqual(target.index, LevelTable.create().countE + constants[1])) {
                fromLevel = LevelTable.create().countE;
                if (isNonZero(target.isDisabled() ? 1 : 0)) {
                    toLevel = LevelTable.create().upperLevel - constants[7];
                } else {
                    toLevel = LevelTable.create().countE;
                }
            } else if (isEqual(target.index, LevelTable.create().countE)) {
                fromLevel = LevelTable.create().sizeC - constants[7];
                toLevel = LevelTable.create().countE;
            } else if (isEqual(target.index, LevelTable.create().sizeC - constants[7])) {
                fromLevel = LevelTable.create().gapG;
                toLevel = LevelTable.create().countE;
            } else if (isEqual(target.index, LevelTable.create().gapG)) {
                if (isNonZero(target.isDisabled() ? 1 : 0)) {
                    fromLevel = LevelTable.create().offsetB + constants[1];
                } else {
                    fromLevel = LevelTable.create().offsetB;
                }
                toLevel = LevelTable.create().countE;
            } else {
                fromLevel = LevelTable.create().offsetB;
                toLevel = LevelTable.create().countE;
            }
            // Of the three cost values, primary is the divisor of the success chance, secondary is
            // compared with money, and extra is the chance that must be reached.
            final UpgradeCost cost = new UpgradeCost(target);
            final int primary = cost.primary;
            final int secondary = cost.secondary;
            final int extra = cost.extra;
            // Adds crystalValues for every bag item whose config.secondary is 26 and whose
            // config.primary lies inclusively between fromLevel and toLevel.
            int points = constants[0];
            for (int i = constants[0]; !isAtLeast(i, Player.getInstance().bag.length); ++i) {
                final Item crystal;
                if (isNotNull(crystal = Player.getInstance().bag[i]) && isEqual(crystal.config.secondary, constants[8])
                        && isAtLeast(crystal.config.primary, fromLevel) && isAtMost(crystal.config.primary, toLevel)) {
                    points += GameScreen.crystalValues[crystal.config.primary];
                }
            }
            // The chance points * 100 / primary uses integer division before it becomes a float.
            // Example: points 45 and primary 60 give 75. With extra at 80, 75 is below it, so
            // merging up to fromLevel runs (only if fromLevel is positive) and the method returns.
            // It also returns when secondary exceeds money.
            if (!isNonNegative(compareFloat(points * constants[9] / primary, extra))
                    || !isAtMost(secondary, Player.getInstance().money)) {
                if (isPositive(fromLevel)) {
                    finishMove(fromLevel, constants[0] != 0);
                }
                return;
            }
            // After a reply, Inventory.bufferSize is read as the bag slot that holds the item to
            // upgrade. The request fails if there was no reply, the slot number is negative, or
            // the slot is empty.
            GameScreen.selectedIndex = target.rank;
            Sender.getInstance().sendByte(target.rank);
            Item upgraded;
            if (!isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0) || !isNonNegative(Inventory.bufferSize)
                    || !isNotNull(upgraded = Player.getInstance().bag[Inventory.bufferSize])) {
                // On failure, bufferSize is reset to -1. If the slot held an item with the same
                // config.primary as the target, that item is selected again and the reply awaited.
                // Every branch here returns.
                if (isNonNegative(Inventory.bufferSize)) {
                    final Item previous = Player.getInstance().bag[Inventory.bufferSize];
                    Inventory.bufferSize = constants[10];
                    if (isNotNull(previous) && isEqual(previous.config.primary, target.config.primary)) {
                        Sender.getInstance().selectSlot(previous.rank);
                        ResponseWaiter.awaitResponse();
                        return;
                    }
                }
                return;
            }
            // bufferSize is reset to -1 as soon as it has been used, so a later read cannot reuse
            // the same slot number.
            Inventory.bufferSize = constants[10];
            // When locked, the code looks up unit 37, then unit 35. If neither exists, it opens
            // panel 4, waits 100 ms, sends a mode value and waits up to 2000 ms, then looks up
            // unit 35 again. A found unit is sent with pointer byte 5 and the lock is marked used.
            // moveGroup and finishMove repeat this sequence.
            if (isNonZero(LockState.isLocked(LockState.current) ? 1 : 0)) {
                Item unlockItem;
                if (isNull(unlockItem = Inventory.findUnitById(constants[11])) && isNull(unlockItem = Inventory.findUnitById(constants[12]))) {
                    GameScreen.openPanel(constants[13], constants[0], constants[0]);
                    Delay.sleep(100L);
                    Sender.getInstance().sendModeValue(constants[14], constants[15], constants[1]);
                    ResponseWaiter.awaitFor(2000L);
                    unlockItem = Inventory.findUnitById(constants[12]);
                }
                if (isNotNull(unlockItem)) {
                    Sender.getInstance().sendPointerByte(unlockItem.rank, constants[16]);
                    LockState.markUsed();
                }
            }
            // If the lock is still not open, the moved item is selected again and no upgrade is
            // attempted.
            if (!isNonZero(LockState.isOpen(LockState.current) ? 1 : 0)) {
                GameScreen.selectedIndex = upgraded.rank;
                Sender.getInstance().selectSlot(upgraded.rank);
                ResponseWaiter.awaitResponse();
                return;
            }
            // Opens the upgrade panel and, once it replies, takes the item out of the local bag
            // array. Materials go into an 18-slot array.
            GameScreen.openPanel(LevelTable.create().stepD, LevelTable.create().offsetB, LevelTable.create().offsetB);
            ResponseWaiter.awaitResponse();
            GameScreen.upgradeTarget = upgraded;
            Player.getInstance().bag[upgraded.rank] = null;
            GameScreen.upgradeMaterials = new Item[constants[17]];
            int count = constants[0];
            int total = constants[0];
            float percent = 0.0f;
            // take crystals until the success chance is reached or the slots are full
            for (int i = constants[0]; !isAtLeast(i, Player.getInstance().bag.length); ++i) {
                final Item crystal;
                if (isNotNull(crystal = Player.getInstance().bag[i]) && isEqual(crystal.config.secondary, constants[8])
                        && isAtLeast(crystal.config.primary, fromLevel) && isAtMost(crystal.config.primary, toLevel)) {
                    GameScreen.selectedIndex = crystal.rank;
                    GameScreen.upgradeMaterials[count] = crystal;
                    Player.getInstance().bag[i] = null;
                    if (!isNegative(compareFloat(percent = (total += GameScreen.crystalValues[crystal.config.primary]) * constants[9] / primary, extra))) {
                        break;
                    }
                    if (isAtLeast(count, constants[18])) {
                        break;
                    }
                    ++count;
                }
            }
            // The request is sent only if the final chance is above zero. The waits of 1000 ms
            // come before sending and, on a reply, after it.
            if (isPositive(compareFloat(percent, 0.0f))) {
                Delay.sleep(1000L);
                // Sends the target and materials with the flag false (constants[0] is 0).
                Sender.getInstance().sendItemsWithFlag(GameScreen.upgradeTarget, GameScreen.upgradeMaterials, constants[0] != 0);
                if (isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0)) {
                    Delay.sleep(1000L);
                }
            }
            if (isNonZero(GameScreen.isPanelOpen() ? 1 : 0)) {
                GameScreen.getMenu().close();
            }
            if (!isNotNull(Player.getInstance().bag[upgraded.rank])) {
                return;
            }
            // Selects the upgraded item again and, after a reply and a one-second pause, loops to
            // choose the next item.
            GameScreen.selectedIndex = upgraded.rank;
            Sender.getInstance().selectSlot(upgraded.rank);
            if (!isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0)) {
                return;
            }
            Delay.sleep(1000L);
        }
    }

    /**
     * Collects every movable equipped item with the given index and adds up their money costs. It
     * also tallies index2, the number of level-n crystals the group needs. It goes on only if
     * index2 is positive, the bag holds at least index2 level-n crystals (counted as items, not by
     * value) and money covers the total. Otherwise it merges up to level n without the hand-over
     * step. It then upgrades the collected items one at a time.
     */
    private static void moveGroup(final int index, final int n) {
        final ItemVector vector;
        int index2;
        int totalCost;
        Item class_dh;
        int n2;
        for (vector = new ItemVector(), index2 = constants[0], totalCost = constants[0], n2 = constants[0];
                !isAtLeast(n2, Player.getInstance().equipment.length); ++n2) {
            if (!isNotNull(class_dh = Player.getInstance().equipment[n2])) {
                continue;
            }
            if (!isEqual(class_dh.index, index)) {
                continue;
            }
            if (!isNonZero(canMove(class_dh) ? 1 : 0)) {
                continue;
            }
            // For index 15, disabled items are taken only when n is 8, and non-disabled items only
            // when n is anything else. Example: with n at 7, a disabled item is skipped.
            if (isEqual(index, constants[2]) && !isEqual(class_dh.isDisabled() ? 1 : 0, isEqual(n, constants[4]) ? 1 : 0)) {
                continue;
            }
            vector.addElement(class_dh);
            totalCost += new UpgradeCost(class_dh).secondary;
            // Adds the crystals needed per item. For index 15: a small item adds 4 and a large one
            // 5 when n is 7, and a disabled item adds 4 when n is 8. Each chain tests small before
            // large before disabled, so an item that is both small and large counts as small.
            if (isEqual(index, constants[2])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0) && isEqual(n, constants[3])) {
                    index2 += 4;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0) && isEqual(n, constants[3])) {
                    index2 += 5;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0) && isEqual(n, constants[4])) {
                    index2 += 4;
                }
            }
            // The counts for index 14 are 2, 3 and 7; for 13 they are 1, 2 and 5; for 12 they are
            // 1, 2 and 4; for 11 they are 1, 2 and 5 (small, large, disabled).
            if (isEqual(index, constants[6])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    index2 += 2;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += 3;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += 7;
                }
            }
            if (isEqual(index, constants[19])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    ++index2;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += 2;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += 5;
                }
            }
            if (isEqual(index, constants[20])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    ++index2;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += 2;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += 4;
                }
            }
            if (isEqual(index, constants[5])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    ++index2;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += 2;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += 5;
                }
            }
            if (isEqual(index, LevelTable.create().scaleF - constants[1])) {
                if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    index2 += LevelTable.create().offsetB + constants[1];
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += LevelTable.create().gapG;
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += LevelTable.create().countE;
                }
            } else if (isEqual(index, LevelTable.create().widthI + constants[1])) {
                // At widthI + 1, a small or large item adds gapG - 1. Otherwise only a disabled
                // item adds anything, sizeC - 10.
                if (isZero(class_dh.isSmall() ? 1 : 0) && isZero(class_dh.isLarge() ? 1 : 0)) {
                    if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                        index2 += LevelTable.create().sizeC - constants[7];
                    }
                } else {
                    index2 += LevelTable.create().gapG - constants[1];
                }
            } else if (isEqual(index, LevelTable.create().limitH)) {
                // At limitH the counts depend on whether n equals stepD; processEquipment reaches
                // this case with Inventory.defaultLevel as n.
                if (isEqual(n, LevelTable.create().stepD)) {
                    if (isZero(class_dh.isSmall() ? 1 : 0) && isZero(class_dh.isLarge() ? 1 : 0)) {
                        if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                            index2 += LevelTable.create().gapG;
                        }
                    } else {
                        index2 += LevelTable.create().offsetB + constants[1];
                    }
                } else if (isNonZero(class_dh.isSmall() ? 1 : 0)) {
                    index2 += LevelTable.create().gapG;
                } else if (isNonZero(class_dh.isLarge() ? 1 : 0)) {
                    index2 += LevelTable.create().sizeC - constants[7];
                } else if (isNonZero(class_dh.isDisabled() ? 1 : 0)) {
                    index2 += LevelTable.create().limitH;
                }
            }
        }
        int n3 = constants[0];
        for (int i = constants[0]; !isAtLeast(i, Player.getInstance().bag.length); ++i) {
            if (isNotNull(class_dh = Player.getInstance().bag[i])) {
                if (isEqual(class_dh.config.secondary, constants[8])) {
                    if (isEqual(class_dh.config.primary, n)) {
                        ++n3;
                    }
                }
            }
        }
        // Example: two small index-14 items give index2 = 4. The group then needs at least four
        // level-7 crystals, and money of at least the two items' secondary costs added together.
        if (!isPositive(index2) || !isAtLeast(n3, index2) || !isAtMost(totalCost, Player.getInstance().money)) {
            finishMove(n, constants[0] != 0);
            return;
        }
        if (isNonZero(LockState.isLocked(LockState.current) ? 1 : 0)) {
            if (isNull(class_dh = Inventory.findUnitById(constants[11])) && isNull(class_dh = Inventory.findUnitById(constants[12]))) {
                GameScreen.openPanel(constants[13], constants[0], constants[0]);
                Delay.sleep(100L);
                Sender.getInstance().sendModeValue(constants[14], constants[15], constants[1]);
                ResponseWaiter.awaitFor(2000L);
                class_dh = Inventory.findUnitById(constants[12]);
            }
            if (isNotNull(class_dh)) {
                Sender.getInstance().sendPointerByte(class_dh.rank, constants[16]);
                LockState.markUsed();
            }
        }
        if (!isNonZero(LockState.isOpen(LockState.current) ? 1 : 0)) {
            return;
        }
        // Any item whose chance or cost check fails is skipped. A successful upgrade continues to
        // the next item. A failed move request ends the whole method.
        for (int j = constants[0]; !isAtLeast(j, vector.size()); ++j) {
            class_dh = (Item) vector.elementAt(j);
            final UpgradeCost class_ha = new UpgradeCost(class_dh);
            final int primary = class_ha.primary;
            final int secondary = class_ha.secondary;
            final int extra = class_ha.extra;
            int n5 = constants[0];
            for (int k = constants[0]; !isAtLeast(k, Player.getInstance().bag.length); ++k) {
                final Item crystal;
                if (isNotNull(crystal = Player.getInstance().bag[k]) && isEqual(crystal.config.secondary, constants[8])
                        && isEqual(crystal.config.primary, n)) {
                    n5 += GameScreen.crystalValues[crystal.config.primary];
                }
            }
            // The same integer-division chance as in processEquipment, but only crystals whose
            // level is exactly n count.
            if (!isNonNegative(compareFloatValues(n5 * constants[9] / primary, extra))
                    || !isAtMost(secondary, Player.getInstance().money)) {
                continue;
            }
            GameScreen.selectedIndex = class_dh.rank;
            Sender.getInstance().sendByte(class_dh.rank);
            Item class_dh3;
            if (isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0) && isNonNegative(Inventory.bufferSize)
                    && !isNull(class_dh3 = Player.getInstance().bag[Inventory.bufferSize])) {
                Inventory.bufferSize = constants[10];
                GameScreen.openPanel(LevelTable.create().stepD, LevelTable.create().offsetB, LevelTable.create().offsetB);
                ResponseWaiter.awaitResponse();
                GameScreen.upgradeTarget = class_dh3;
                Player.getInstance().bag[class_dh3.rank] = null;
                GameScreen.upgradeMaterials = new Item[constants[17]];
                int n6 = constants[0];
                int n8 = constants[0];
                float n7 = 0.0f;
                // Takes crystals in the same way as processEquipment, with the same limit of 18
                // and the same early stop, but only at level n.
                for (int m = constants[0]; !isAtLeast(m, Player.getInstance().bag.length); ++m) {
                    final Item crystal;
                    if (isNotNull(crystal = Player.getInstance().bag[m]) && isEqual(crystal.config.secondary, constants[8])
                            && isEqual(crystal.config.primary, n)) {
                        GameScreen.selectedIndex = crystal.rank;
                        GameScreen.upgradeMaterials[n6] = crystal;
                        Player.getInstance().bag[m] = null;
                        if (!isNegative(compareFloatValues(n7 = (n8 += GameScreen.crystalValues[crystal.config.primary]) * constants[9] / primary, extra))) {
                            break;
                        }
                        if (isAtLeast(n6, constants[18])) {
                            break;
                        }
                        ++n6;
                    }
                }
                if (isPositive(compareFloatValues(n7, 0.0f))) {
                    Delay.sleep(1000L);
                    Sender.getInstance().sendItemsWithFlag(GameScreen.upgradeTarget, GameScreen.upgradeMaterials, constants[0] != 0);
                    if (isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0)) {
                        Delay.sleep(1000L);
                    }
                }
                if (isNonZero(GameScreen.isPanelOpen() ? 1 : 0)) {
                    GameScreen.getMenu().close();
                }
                if (isNotNull(Player.getInstance().bag[class_dh3.rank])) {
                    GameScreen.selectedIndex = class_dh3.rank;
                    Sender.getInstance().selectSlot(class_dh3.rank);
                    if (isNonZero(ResponseWaiter.awaitResponse() ? 1 : 0)) {
                        Delay.sleep(1000L);
                    }
                }
                continue;
            }
            // On a failed move request, bufferSize is reset to -1 and an item in that slot with
            // the same config.primary is selected again before the method returns.
            if (isNonNegative(Inventory.bufferSize)) {
                final Item class_dh2 = Player.getInstance().bag[Inventory.bufferSize];
                Inventory.bufferSize = constants[10];
                if (isNotNull(class_dh2) && isEqual(class_dh2.config.primary, class_dh.config.primary)) {
                    Sender.getInstance().selectSlot(class_dh2.rank);
                    ResponseWaiter.awaitResponse();
                }
            }
            return;
        }
    }

    /**
     * Movable means config.secondary is between 0 and 9, config.primary is at most 3120, index is
     * below Inventory.countA, tier is at least countA and index is below tier.
     */
    private static boolean canMove(final Item class_dh) {
        return isNonNegative(class_dh.config.secondary) && isAtMost(class_dh.config.secondary, constants[14])
                && isAtMost(class_dh.config.primary, constants[25]) && isLess(class_dh.index, Inventory.countA)
                && isAtLeast(class_dh.getTier(), Inventory.countA) && isLess(class_dh.index, class_dh.getTier());
    }

    public static void cinitclone() {
        initLookup();
    }

    /**
     * Merges bag items of levels 0 to n - 1 in batches of 4 or 16, then, when b is true, hands
     * level-n items to an object. It returns early unless countActive is positive, player level is
     * above 9 and some id below n has at least 4 units. Example: n of 0 or less skips the id scan
     * and returns.
     */
    static void finishMove(final int n, final boolean b) {
        final int countActive = Inventory.countActive();
        // The lock state is read before any unlocking, so the restore at the end follows the state
        // found on entry.
        final int b2 = LockState.isLocked(LockState.current) ? 1 : 0;
        final Player player = Player.getInstance();
        if (!isPositive(countActive)) {
            return;
        }
        if (!isGreater(player.level, constants[14])) {
            return;
        }
        int index = constants[0];
        int n2 = constants[0];
        while (!isAtLeast(index, n)) {
            if (isAtLeast(Inventory.countUnitsById(index), constants[13])) {
                n2 = constants[1];
                break;
            }
            ++index;
        }
        if (!isNonZero(n2)) {
            return;
        }
        if (isNonZero(b2)) {
            Item class_dh;
            if (isNull(class_dh = Inventory.findUnitById(constants[11])) && isNull(class_dh = Inventory.findUnitById(constants[12]))) {
                GameScreen.openPanel(constants[13], constants[0], constants[0]);
                Delay.sleep(100L);
                Sender.getInstance().sendModeValue(constants[14], constants[15], constants[1]);
                ResponseWaiter.awaitFor(2000L);
                class_dh = Inventory.findUnitById(constants[12]);
            }
            if (isNotNull(class_dh)) {
                Sender.getInstance().sendPointerByte(class_dh.rank, constants[16]);
                LockState.markUsed();
            }
        }
        if (!isNonZero(LockState.isOpen(LockState.current) ? 1 : 0)) {
            return;
        }
        // Opens panel 6 and waits for a reply before merging.
        GameScreen.openPanel(constants[15], constants[1], constants[1]);
        ResponseWaiter.awaitResponse();
        final ItemVector class_ep = new ItemVector();
        mergeLoop:
        for (int n3 = constants[0]; !isAtLeast(n3, n); ++n3) {
            class_ep.removeAllElements();
            for (int i = constants[0]; !isAtLeast(i, player.bag.length); ++i) {
                final Item class_dh2;
                if (isNotNull(class_dh2 = player.bag[i])) {
                    if (isEqual(class_dh2.config.primary, n3)) {
                        class_ep.addElement(class_dh2);
                    }
                }
            }
            // While at least 4 items remain, the batch size n4 starts at 1 and is multiplied by 4
            // for each step. A step needs the cost at that level to fit in money, 4 * n4 items to
            // be available and n4 to be below 16, and the level must stay below n. Example: 20
            // items and affordable costs give 1, then 4, then 16; 10 items stop at 4. The same
            // money value is checked at every step.
            while (!isLess(class_ep.size(), constants[13])) {
                // grow the batch fourfold per affordable level step
                int n4 = constants[1];
                int n5 = n3;
                while (isLess(n5, n)) {
                    if (!isAtMost(GameScreen.mergeCosts[n5], player.money)) {
                        break;
                    }
                    if (!isAtMost(n4 << constants[21], class_ep.size())) {
                        break;
                    }
                    if (isAtLeast(n4, constants[22])) {
                        break;
                    }
                    n4 <<= constants[21];
                    ++n5;
                }
                // A batch size still at 1 means no merge could be paid for or filled, so merging
                // stops for all remaining levels.
                if (isEqual(n4, constants[1])) {
                    break mergeLoop;
                }
                // The first n4 items come off the front of the list into a 24-slot array and out
                // of the local bag. After sending, the code waits up to 2000 ms. If slot 0 still
                // holds an item, that item is written back into the bag at its rank.
                GameScreen.mergeItems = new Item[constants[23]];
                for (int j = constants[0]; !isAtLeast(j, n4); ++j) {
                    final Item class_dh3 = (Item) class_ep.elementAt(constants[0]);
                    GameScreen.mergeItems[j] = class_dh3;
                    player.bag[class_dh3.rank] = null;
                    class_ep.removeElementAt(constants[0]);
                }
                Sender.getInstance().sendItemList(GameScreen.mergeItems);
                ResponseWaiter.awaitFor(2000L);
                if (isNotNull(GameScreen.mergeItems[constants[0]])) {
                    player.bag[GameScreen.mergeItems[constants[0]].rank] = GameScreen.mergeItems[constants[0]];
                }
            }
        }
        // Closes the panel if it is still open, with a one-second pause.
        if (isNonZero(GameScreen.isPanelOpen() ? 1 : 0)) {
            GameScreen.getMenu().close();
            Delay.sleep(1000L);
        }
        // When b is true: if there is no attachment, direct byte 4 is sent with a wait of up to
        // 7000 ms. If object 5 exists and differs from the player by more than 22 in index or
        // posY, the player moves to it. Then tab 4 opens and up to countActiveDisplay level-n bag
        // items are sent by rank.
        if (isNonZero(b ? 1 : 0)) {
            if (isNull(Player.getInstance().attachment)) {
                Sender.getInstance().sendDirectByte(constants[13]);
                ResponseWaiter.awaitFor(7000L);
            }
            if (isNotNull(GameScreen.findObject(constants[16])) && (!isAtMost(Math.abs(GameScreen.findObject(constants[16]).index - Player.getInstance().index), constants[24]) || isGreater(Math.abs(GameScreen.findObject(constants[16]).posY - Player.getInstance().posY), constants[24]))) {
                Player.moveTo(GameScreen.findObject(constants[16]).index, GameScreen.findObject(constants[16]).posY);
            }
            GameScreen.getMenu().openTab(constants[13]);
            for (int k = constants[0], n6 = Inventory.countActiveDisplay(); !isAtLeast(k, Player.getInstance().bag.length); ++k) {
                final Item class_dh4;
                if (isNotNull(class_dh4 = Player.getInstance().bag[k]) && isEqual(class_dh4.config.primary, n) && isPositive(n6)) {
                    Sender.getInstance().sendIndex(class_dh4.rank);
                    --n6;
                }
            }
        }
        // A cancel is sent whenever the method got past the lock check. The lock is restored only
        // if it was locked on entry.
        Sender.getInstance().sendCancel();
        ResponseWaiter.awaitResponse();
        if (isNonZero(b2)) {
            LockTask.restore();
        }
    }

    /**
     * Builds the value table that every method indexes; a table index is never the value stored in
     * it, except for entries 0 and 1.
     */
    private static void initLookup() {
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
        constants[25] = 3120;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * Returns 1, 0 or -1. If either argument is NaN, both tests fail and the result is -1, which
     * callers treat as below the threshold.
     */
    private static int compareFloat(final float n, final float n2) {
        int n3;
        if (n > n2) {
            n3 = 1;
        }
        else if (n == n2) {
            n3 = 0;
        }
        else {
            n3 = -1;
        }
        return n3;
    }

    /**
     * Gives the same results as compareFloat; moveGroup uses this one.
     */
    private static int compareFloatValues(final float n, final float n2) {
        int int1;
        if (n > n2) {
            int1 = 1;
        }
        else if (n == n2) {
            int1 = 0;
        }
        else {
            int1 = -1;
        }
        return int1;
    }

    /**
     * After this runs, every method that indexes constants fails until cinitclone fills the table
     * again.
     */
    public static void clears() {
        AutoUpgrade.constants = null;
    }

    static {
        Static.regClass(172);
        // Filling the table at class load means it is ready before any method can run.
        cinitclone();
    }
}
