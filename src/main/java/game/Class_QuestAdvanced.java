/*
 * Drives a character through quest steps 9 to 16 and fetches startup data from a remote service.
 * handleCommand passes task ids below 9 to the parent class. For higher ids it switches on taskId
 * and then on subTask.value. Most branches either travel with goToMap or, once mapId matches, call
 * selectMenu and interact at the saved map position, one action per call. connectLoop polls a
 * socket while dataLoaded is false, then loads notices, servers and settings from the reply. All
 * static tables come from the constants array that initConstants fills, so cinitclone must run
 * before any method reads them, and clears empties them again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Adds the later quest steps on top of Class_Quest; nearly every numeric literal is read from the
 * constants table rather than written inline.
 */
public class Class_QuestAdvanced extends Class_Quest {

    /**
     * Set to 0 by the constructor; step 9 reads it to choose between ending the run and falling
     * through into step 10.
     */
    private int stalled;
    /**
     * The seven keyCodes tables each have length 7 (constants[0]) and are filled by cinitclone;
     * slots it does not assign stay 0, and steps 14 and 16 index F and G by classInfo.value.
     */
    private static int[] keyCodesA;
    private static int[] keyCodesB;
    private static int[] keyCodesC;
    private static int[] keyCodesD;
    private static int[] keyCodesE;
    private static int[] keyCodesF;
    private static int[] keyCodesG;
    /**
     * Loop condition of connectLoop, which repeats while this is false.
     */
    public static boolean dataLoaded;
    /**
     * Holds the result of the last reply comparison; while it is true, connectLoop stops resending
     * the handshake.
     */
    public static boolean authenticated;
    /**
     * Created in cinitclone, appended to by connectLoop from the comma-free server line, and set
     * to null by clears.
     */
    public static Class_Elements serverList;
    /**
     * Becomes true after the first handshake is sent; until then connectLoop shows the connecting
     * screen before each attempt.
     */
    public static boolean greeted;
    /**
     * Filled by initConstants with 66 values; for example constants[18] is 0, constants[1] is 1
     * and constants[19] is -1, which most calls use as zero, one and a "none" argument.
     */
    private static int[] constants;

    /**
     * Adds upgradePointsA[level] for every non-null bag item whose type equals constants[38] and
     * whose level is at most 3. With two such items at levels 1 and 3 the result is
     * upgradePointsA[1] + upgradePointsA[3]; an empty bag gives 0. Step 12 compares this total
     * against twice the points one upgrade round needs.
     */
    private static int sumWeights() {
        final Class_Item[] bag = Class_Character.getPlayer().bag;
        int total = constants[18];
        for (int j = constants[18]; intLess(j, bag.length); ++j) {
            final Class_Item item;
            if (isNotNull(item = bag[j]) && intEquals(item.stats.type, constants[38])) {
                // The level cap keeps the index inside the first four entries of upgradePointsA.
                if (intLessEq(item.stats.level, constants[3])) {
                    total += Class_Game.upgradePointsA[item.stats.level];
                }
            }
        }
        return total;
    }

    public Class_QuestAdvanced() {
        // The parent's init runs before stalled is reset, so parent state exists before this class
        // adds its own.
        super.init();
        this.stalled = constants[18];
    }

    @Override
    public boolean matches(final Class_Character character) {
        // Returns true only when taskId is at least 17 (constants[39]); any lower id gives false.
        if (intGreaterEq(character.taskId, constants[39])) {
            return constants[1] != 0;
        } else {
            return constants[18] != 0;
        }
    }

    @Override
    public void handleCommand(final Class_Character character, final int targetMap, final byte menu) {
        if (intLess(character.taskId, constants[9])) {
            super.handleCommand(character, (byte) targetMap, menu);
        } else {
            // Ids 9 to 16 have their own cases; every other id at or above 9 hits default and does
            // nothing.
            switch (character.taskId) {
                case 9: {
                    // A non-zero classInfo sends the character to map 28 (constants[40]); only
                    // class 0 reaches the stalled check.
                    if (isNonZero(character.classInfo.value)) {
                        if (intEquals(Class_MapState.mapId, constants[40])) {
                            selectMenu(constants[19]);
                            // The third argument evaluates constants[18] != 0, which is false; the
                            // same pattern is used for every interact call.
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            // Travel only; this call returns without interacting, and the interact
                            // branch runs once mapId equals the target.
                            goToMap(constants[40], constants[19], constants[19], constants[19]);
                        }
                        return;
                    }
                    if (isZero(stalled)) {
                        Class_Tools.log(Class_Crypt.decrypt(""));
                        // After logging, clears the shared connection reference and returns
                        // without any travel.
                        Class_Tools.connection = null;
                        return;
                    }
                    // otherwise continues with the route shared with step 10
                }
                // Also reached from step 9 when classInfo is 0 and stalled is non-zero. Subtask 0
                // interacts with 5 on map 28, subtask 1 with 6 on map 4, subtask 2 with 7 on map
                // 46; any other subtask value does nothing.
                case 10: {
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[40])) {
                            selectMenu(constants[19]);
                            interact(constants[6], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[40], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[1])) {
                        if (intEquals(Class_MapState.mapId, constants[5])) {
                            selectMenu(constants[19]);
                            interact(constants[8], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[5], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[2])) {
                        if (intEquals(Class_MapState.mapId, constants[41])) {
                            selectMenu(constants[19]);
                            interact(constants[0], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[41], constants[19], constants[19], constants[19]);
                        }
                    }
                    return;
                }
                case 11: {
                    // Subtask 0 visits map 28; subtask 1 sends the entity id of every non-null mob
                    // in index order; other values do nothing.
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[40])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[40], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[1])) {
                        // The mob count is re-read on each pass, so the loop follows the vector's
                        // current size.
                        for (int i2 = constants[18]; intLess(i2, Class_Game.mobs.size()); ++i2) {
                            final Class_Character mob;
                            if (isNotNull(mob = (Class_Character) Class_Game.mobs.elementAt(i2))) {
                                Class_Service.getInstance().sendEntityId(mob.entityId);
                            }
                        }
                    }
                    return;
                }
                case 12: {
                    // Subtask 0 visits map 3. Subtasks 1 to 3 each choose an equipment slot and an
                    // item id, falling back to a search by id when that slot is empty.
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[3])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[3], constants[19], constants[19], constants[19]);
                        }
                        return;
                    }
                    // equipped becomes 1 when the item came from an equipment slot, which makes it
                    // be sent by type before upgrading. For a subtask above 3, itemId stays -1 and
                    // item stays null.
                    int equipped = constants[18];
                    int itemId = constants[19];
                    Class_Item item = null;
                    if (intEquals(character.subTask.value, constants[1])) {
                        equipped = constants[1];
                        // Seven ids indexed by classInfo.value, giving 194 for class 0 and 94,
                        // 114, 99, 109, 105, 119 for classes 1 to 6; a classInfo outside 0 to 6
                        // throws ArrayIndexOutOfBoundsException.
                        final int[] itemIds = new int[constants[0]];
                        itemIds[constants[18]] = constants[42];
                        itemIds[constants[1]] = constants[12];
                        itemIds[constants[2]] = constants[13];
                        itemIds[constants[3]] = constants[14];
                        itemIds[constants[5]] = constants[15];
                        itemIds[constants[6]] = constants[16];
                        itemIds[constants[8]] = constants[17];
                        itemId = itemIds[character.classInfo.value];
                        if (isNull(item = character.equipment[constants[1]])) {
                            equipped = constants[18];
                            item = Class_Tools.findObjectById(itemId);
                        }
                    } else if (intEquals(character.subTask.value, constants[2])) {
                        equipped = constants[1];
                        itemId = constants[43];
                        if (isNull(item = character.equipment[constants[9]])) {
                            equipped = constants[18];
                            item = Class_Tools.findObjectById(constants[43]);
                        }
                    } else if (intEquals(character.subTask.value, constants[3])) {
                        equipped = constants[1];
                        // Gender 1 selects 124 (constants[44]); any other gender selects 125.
                        itemId = ((intEquals(character.gender, constants[1])) ? constants[44] : constants[45]);
                        if (isNull(item = character.equipment[constants[46]])) {
                            equipped = constants[18];
                            item = Class_Tools.findObjectById(itemId);
                        }
                    }
                    // When neither the slot nor the search yields the item, the character goes to
                    // map 4 and selects the chosen item id there.
                    if (isNull(item)) {
                        if (intEquals(Class_MapState.mapId, constants[5])) {
                            selectMenu(itemId);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[5], constants[19], constants[19], constants[19]);
                        }
                        return;
                    }
                    // The cost depends on the item's kind: special uses the A tables, common the B
                    // tables, and empty the C tables. An item of none of these kinds keeps both
                    // costs at 0, so the affordability check that follows passes.
                    int pointsNeeded = constants[18];
                    int goldNeeded = constants[18];
                    if (isNonZero(item.isSpecial() ? 1 : 0)) {
                        // Half of the table value is cast to byte, which keeps the low 8 bits; a
                        // table value of 40 gives pointsNeeded 20.
                        pointsNeeded = (byte) (Class_Game.upgradePointsA[item.steps] / constants[2]);
                        goldNeeded = Class_Game.upgradeGoldA[item.steps];
                    } else if (isNonZero(item.isCommon() ? 1 : 0)) {
                        pointsNeeded = (byte) (Class_Game.upgradePointsB[item.steps] / constants[2]);
                        goldNeeded = Class_Game.upgradeGoldB[item.steps];
                    } else if (isNonZero(item.isEmpty() ? 1 : 0)) {
                        pointsNeeded = (byte) (Class_Game.upgradePointsC[item.steps] / constants[2]);
                        goldNeeded = Class_Game.upgradeGoldC[item.steps];
                    }
                    // Shifting left by 1 doubles each cost, enough for the two rounds below. With
                    // pointsNeeded 20 and goldNeeded 500, the bag must hold at least 40 points and
                    // the character at least 1000 gold; otherwise the character goes to map 46
                    // instead.
                    if (intLessEq(pointsNeeded << constants[1], sumWeights()) && !intGreater(goldNeeded << constants[1], character.gold)) {
                        if (intNotEq(Class_MapState.mapId, constants[47])) {
                            // Upgrading happens only on map 22; the -2 zone argument is passed
                            // only on these direct trips.
                            goToMap(constants[47], constants[48], constants[19], constants[19]);
                            return;
                        }
                        if (isNonZero(equipped)) {
                            // An equipped item is first sent by its type, and the code waits for
                            // the reply before opening the menu.
                            Class_Service.getInstance().sendByteValue((int) item.stats.type);
                            Class_Sync.waitForReply();
                        }
                        // Saved so that the loop stops as soon as the item's step count changes,
                        // which is how a finished upgrade is detected.
                        final int steps = item.steps;
                        Class_Game.openMenu(constants[8], constants[18], constants[18]);
                        Class_Sync.waitForReply();
                        // upgradingItem must be set before the rounds, because sendTileSelection
                        // reads it on every send.
                        Class_Game.upgradingItem = item;
                        int i = constants[18];
                        // At most two rounds (constants[2]).
                        while (intLess(i, constants[2])) {
                            if (intNotEq(item.steps, steps)) {
                                break;
                            }
                            // Each round gets a fresh 18-slot selection. Gems of the same kind and
                            // level rule as sumWeights are taken from the bag until their points
                            // reach pointsNeeded, and each one taken is removed from its bag slot
                            // here.
                            Class_Game.selectedItems = new Class_Item[constants[49]];
                            int selected = constants[18];
                            int points = constants[18];
                            for (int j = constants[18]; intLess(j, character.bag.length) && !intGreaterEq(points, pointsNeeded); ++j) {
                                final Class_Item gem;
                                if (isNotNull(gem = character.bag[j]) && intEquals(gem.stats.type, constants[38])) {
                                    if (intLessEq(gem.stats.level, constants[3])) {
                                        character.bag[j] = null;
                                        Class_Game.selectedItems[selected++] = gem;
                                        points += Class_Game.upgradePointsA[gem.stats.level];
                                    }
                                }
                            }
                            // The selection is resent once per second until selectedItems[0] is
                            // null. This method never clears that slot itself, so the loop ends
                            // only when something outside it does; if no gem was selected, slot 0
                            // is already null and the body runs once.
                            do {
                                Class_Platform.sleep(1000L);
                                Class_Service.getInstance().sendTileSelection(Class_Game.upgradingItem, Class_Game.selectedItems, constants[18] != 0);
                                Class_Sync.waitForReply();
                            } while (!isNull(Class_Game.selectedItems[constants[18]]));
                            ++i;
                        }
                        // The upgrade item is cleared before the final selection is sent; the code
                        // waits for a panel only when steps rose above the saved value.
                        Class_Game.upgradingItem = null;
                        Class_Service.getInstance().sendSelectItem(item.bonus);
                        if (intGreater(item.steps, steps)) {
                            Class_Sync.waitForPanel();
                        }
                        return;
                    }
                    // Not enough points or gold: the character goes to map 46 and selects menu 1
                    // there.
                    if (intEquals(Class_MapState.mapId, constants[41])) {
                        selectMenu(constants[1]);
                        interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        return;
                    }
                    goToMap(constants[41], constants[19], constants[19], constants[19]);
                    return;
                }
                case 13: {
                    // Subtask 0 visits map 4. Subtask 1 hunts on map 56, subtask 2 on map 0, and
                    // any other value on map 73.
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[5])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[5], constants[19], constants[19], constants[19]);
                        }
                        return;
                    }
                    int huntMap;
                    if (intEquals(character.subTask.value, constants[1])) {
                        huntMap = constants[50];
                    } else if (intEquals(character.subTask.value, constants[2])) {
                        huntMap = constants[18];
                    } else {
                        huntMap = constants[51];
                    }
                    final int targetHuntMap = huntMap;
                    if (intNotEq(Class_MapState.mapId, targetHuntMap)) {
                        // Off the hunt map, the character first travels to the caller's targetMap,
                        // and all the purchases and menu use below happen there.
                        if (intNotEq(Class_MapState.mapId, targetMap)) {
                            goToMap(targetMap, constants[48], constants[19], constants[19]);
                            return;
                        }
                        // Tops slotCount up to 10 when gold covers 300 for each missing slot. With
                        // slotCount 7, 900 gold is needed and the values 7, 1 and 3 are sent.
                        if (intLess(Class_Game.slotCount, constants[10]) && intGreaterEq(character.gold, constants[52] * (constants[10] - Class_Game.slotCount))) {
                            Class_Game.openMenu(constants[3], constants[18], constants[18]);
                            Class_Service.getInstance().sendTripleByte(constants[0], constants[1], constants[10] - Class_Game.slotCount);
                            Class_Sync.waitForUpdate();
                            return;
                        }
                        Class_Game.openMenu(menu, constants[18], constants[18]);
                        Class_Service.getInstance().sendByteIntB(menu, constants[18]);
                        Class_MapState.update();
                        return;
                    }
                    // Integer halves set the thresholds, so with maxHp 101 an hp below 50 uses
                    // item 16. Both checks require hp above 0, including the mp check, which uses
                    // item 17.
                    if (intLess(character.hp, character.maxHp / constants[2]) && isPositive(character.hp)) {
                        character.useItem(constants[53]);
                    }
                    if (intLess(character.mp, character.maxMp / constants[2]) && isPositive(character.hp)) {
                        character.useItem(constants[39]);
                    }
                    Class_Character mob;
                    // Only the first mob is targeted. If it lies outside the attack box given by
                    // defaultWidth and defaultHeight, the character moves toward it. An x at or
                    // beyond mapWidth is replaced by mapWidth - 50.
                    if (isPositive(Class_Game.mobs.size()) && isNotNull(mob = (Class_Character) Class_Game.mobs.elementAt(constants[18]))) {
                        final Class_AttackConfig config = Class_Auto.attackConfig;
                        if (!intLessEq(Class_Maths.absolute(character.posX - mob.posX), config.defaultWidth) || intGreater(Class_Maths.absolute(character.posY - mob.posY), config.defaultHeight)) {
                            if (intEquals(character.subTask.value, constants[2])) {
                                // In subtask 2, an unreachable mob sends the character to the
                                // fixed point (974, 240) instead, followed by a press and release
                                // of key -1 with pauses, and this call ends there.
                                if (isZero(Class_Character.canReach(mob) ? 1 : 0)) {
                                    Class_Character.moveTo(constants[54], constants[55]);
                                    Class_Platform.sleep(500L);
                                    Class_Midlet.instance.screen.onKeyPressed(constants[19]);
                                    Class_Platform.sleep(250L);
                                    Class_Midlet.instance.screen.onKeyReleased(constants[19]);
                                    Class_Platform.sleep(500L);
                                    return;
                                }
                                Class_Character.moveTo((intLess(mob.posX, Class_MapState.mapWidth)) ? mob.posX : (Class_MapState.mapWidth - constants[27]), mob.posY);
                            } else {
                                Class_Character.moveTo((intLess(mob.posX, Class_MapState.mapWidth)) ? mob.posX : (Class_MapState.mapWidth - constants[27]), mob.posY);
                            }
                        }
                        // Both target lists are emptied so that only this mob is sent.
                        Class_Auto.playerTargets.removeAllElements();
                        Class_Auto.mobTargets.removeAllElements();
                        Class_Auto.mobTargets.addElement(mob);
                        Class_Service.getInstance().sendItemLists(Class_Auto.playerTargets, Class_Auto.mobTargets, constants[1]);
                        // Once the time since startTime reaches duration, the timer restarts and
                        // animating is set to true.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - config.startTime, config.duration))) {
                            config.startTime = System.currentTimeMillis();
                            config.animating = (constants[1] != 0);
                        }
                    }
                    return;
                }
                case 14: {
                    Class_Item reward;
                    // From a taskCount of 15, the class's reward item from keyCodesF is selected
                    // if it is found, before the subtask handling runs.
                    if (intGreaterEq(character.taskCount, constants[56])
                            && isNotNull(reward = Class_Tools.findObjectById(keyCodesF[character.classInfo.value]))) {
                        Class_Tools.log(Class_Crypt.decrypt(""));
                        Class_Service.getInstance().sendSelectItem(reward.bonus);
                        Class_Platform.sleep(1000L);
                    }
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[57])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[57], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[1])) {
                        if (intEquals(Class_MapState.mapId, constants[57])) {
                            // With more than one active entry, the code either selects 212 when
                            // that flag is set, or changes to the current zone. Otherwise it logs
                            // and clears the connection.
                            if (intGreater(Class_Tools.countActive(), constants[1])) {
                                if (isNonZero(Class_Platform.hasFlag(constants[58]) ? 1 : 0)) {
                                    selectMenu(constants[58]);
                                    return;
                                }
                                changeZone(Class_MapState.zoneId);
                            } else {
                                Class_Tools.log(Class_Crypt.decrypt(""));
                                Class_Tools.connection = null;
                            }
                        }
                        // Runs after the zone change or connection clear as well as when off map
                        // 29, each time with preferredZone.
                        goToMap(constants[57], preferredZone, constants[19], constants[19]);
                    } else if (intEquals(character.subTask.value, constants[2])) {
                        if (intEquals(Class_MapState.mapId, constants[20])) {
                            // Here interact comes before selectMenu, the reverse of the order used
                            // in the other steps.
                            interact(constants[56], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                            selectMenu(constants[59]);
                        } else {
                            goToMap(constants[20], constants[19], constants[19], constants[19]);
                        }
                    }
                    return;
                }
                case 15: {
                    // Subtask 0 visits map 63. Any other subtask goes to the caller's targetMap
                    // and opens the given menu there, waits for a panel, then resets Class_Auto.
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[60])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[60], constants[19], constants[19], constants[19]);
                        }
                        return;
                    }
                    if (intNotEq(Class_MapState.mapId, targetMap)) {
                        goToMap(targetMap, constants[48], constants[19], constants[19]);
                        return;
                    }
                    Class_Game.openMenu(menu, constants[18], constants[18]);
                    Class_Sync.waitForPanel();
                    Class_Auto.reset();
                    return;
                }
                case 16: {
                    Class_Item reward;
                    // From a taskCount of 20, the class's reward item from keyCodesG is selected
                    // if it is found, before the subtask handling runs.
                    if (intGreaterEq(character.taskCount, constants[61])
                            && isNotNull(reward = Class_Tools.findObjectById(keyCodesG[character.classInfo.value]))) {
                        Class_Tools.log(Class_Crypt.decrypt(""));
                        Class_Service.getInstance().sendSelectItem(reward.bonus);
                        Class_Platform.sleep(1000L);
                    }
                    // Subtask 0 interacts with -1 on map 63, subtask 1 with 23 on map 63, and
                    // subtask 2 with 24 on map 47.
                    if (isZero(character.subTask.value)) {
                        if (intEquals(Class_MapState.mapId, constants[60])) {
                            selectMenu(constants[19]);
                            interact(constants[19], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[60], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[1])) {
                        if (intEquals(Class_MapState.mapId, constants[60])) {
                            selectMenu(constants[19]);
                            interact(constants[62], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[60], constants[19], constants[19], constants[19]);
                        }
                    } else if (intEquals(character.subTask.value, constants[2])) {
                        if (intEquals(Class_MapState.mapId, constants[63])) {
                            selectMenu(constants[19]);
                            interact(constants[64], makePoint(Class_Character.savedMap, Class_Character.savedX, Class_Character.savedY), constants[18] != 0);
                        } else {
                            goToMap(constants[63], constants[19], constants[19], constants[19]);
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public String toString() {
        return Class_Crypt.decrypt("");
    }

    public static void connectLoop() {
        // Every exception inside a pass is caught, so failures never leave the loop; only
        // dataLoaded can end it.
        while (isZero(dataLoaded ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    Class_Main.showConnecting();
                }
                // The wait runs before every attempt, including the first.
                Thread.sleep(3120L);
                final String host = Class_Crypt.decrypt("");
                final int port = constants[65];
                // try-with-resources closes the socket at the end of each pass, so each attempt
                // opens a new connection on port 6666 (constants[65]).
                try (Socket socket = Class_Platform.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(Class_Session.handshake);
                        greeted = (constants[1] != 0);
                    }
                    // If the stream has ended, readLine returns null and trim throws; the handler
                    // below catches that and shows a dialog.
                    authenticated = bufferedReader.readLine().trim().equals(Class_Crypt.decrypt(""));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // After a match, the reply must carry in order a title, a line count, that
                        // many body lines, a footer, a settings line and a server line. A count
                        // that is not a number throws NumberFormatException.
                        final String title = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants[18]; intLess(i, lineCount); ++i) {
                            sb.append(bufferedReader.readLine()).append(Class_Crypt.decrypt(""));
                        }
                        final String footer = bufferedReader.readLine();
                        // Each successful pass appends three more notice messages: title, body and
                        // footer.
                        Class_Notice.messages.addElement(title);
                        Class_Notice.messages.addElement(sb.toString());
                        Class_Notice.messages.addElement(footer);
                        final String settingsLine = bufferedReader.readLine();
                        final String[] servers = Class_Tools.split(bufferedReader.readLine(), Class_Crypt.decrypt(""));
                        for (int j = constants[18]; intLess(j, servers.length); ++j) {
                            // The server list is appended to without being cleared, so a second
                            // successful pass adds the names again.
                            serverList.addElement(servers[j].trim());
                        }
                        Class_Main.activeDialog = null;
                        try {
                            // Each entry must split into at least four fields: key, value, a short
                            // weight and a byte flag. All the arrays are built before any are
                            // assigned, so a bad entry leaves the current Class_Settings
                            // untouched.
                            final String[] entries = Class_Tools.split(settingsLine, Class_Crypt.decrypt(""));
                            String[] newKeys = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newWeights = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndexes = new int[entries.length];
                            for (int k = constants[18]; intLess(k, entries.length); ++k) {
                                final String[] fields = Class_Tools.split(entries[k].trim(), Class_Crypt.decrypt(""));
                                newKeys[k] = fields[constants[18]];
                                newValues[k] = fields[constants[1]];
                                newWeights[k] = Short.parseShort(fields[constants[2]]);
                                newFlags[k] = Byte.parseByte(fields[constants[3]]);
                                newIndexes[k] = k;
                            }
                            // The five arrays are published together, then settings are saved,
                            // legacy stores deleted, managers initialised and the map view
                            // reloaded, in that order.
                            Class_Settings.keys = newKeys;
                            Class_Settings.values = newValues;
                            Class_Settings.weights = newWeights;
                            Class_Settings.flags = newFlags;
                            Class_Settings.indexes = newIndexes;
                            Class_Settings.saveData();
                            Class_Storage.deleteLegacyStores();
                            Class_Main.initManagers();
                            Class_Main.mapView.reload();
                            dataLoaded = (constants[18] != 0);
                        }
                        catch (Exception ex) {
                            Class_Main.showInfoDialog(Class_Crypt.decrypt(""));
                        }
                    }
                    else {
                        // A non-matching first line means the next line is shown as a dialog.
                        Class_Main.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Connection and parse errors are printed and reported, and the loop tries
                    // again on its next pass.
                    ex2.printStackTrace();
                    Class_Main.showInfoDialog(Class_Crypt.decrypt(""));
                }
            }
            catch (Exception ex3) {
                // retried on the next pass of the loop
            }
        }
    }

    private static void initConstants() {
        // 66 entries; every index the class reads, 0 to 65, is assigned here.
        constants = new int[66];
        constants[0] = 7;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 72;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 27;
        constants[8] = 6;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
        constants[12] = 94;
        constants[13] = 114;
        constants[14] = 99;
        constants[15] = 109;
        constants[16] = 105;
        constants[17] = 119;
        constants[18] = 0;
        constants[19] = -1;
        constants[20] = 40;
        constants[21] = 49;
        constants[22] = 58;
        constants[23] = 67;
        constants[24] = 76;
        constants[25] = 85;
        constants[26] = 41;
        constants[27] = 50;
        constants[28] = 59;
        constants[29] = 68;
        constants[30] = 77;
        constants[31] = 86;
        constants[32] = 42;
        constants[33] = 51;
        constants[34] = 60;
        constants[35] = 69;
        constants[36] = 78;
        constants[37] = 87;
        constants[38] = 26;
        constants[39] = 17;
        constants[40] = 28;
        constants[41] = 46;
        constants[42] = 194;
        constants[43] = 174;
        constants[44] = 124;
        constants[45] = 125;
        constants[46] = 8;
        constants[47] = 22;
        constants[48] = -2;
        constants[49] = 18;
        constants[50] = 56;
        constants[51] = 73;
        constants[52] = 300;
        constants[53] = 16;
        constants[54] = 974;
        constants[55] = 240;
        constants[56] = 15;
        constants[57] = 29;
        constants[58] = 212;
        constants[59] = 213;
        constants[60] = 63;
        constants[61] = 20;
        constants[62] = 23;
        constants[63] = 47;
        constants[64] = 24;
        constants[65] = 6666;
    }

    public static void clears() {
        // After this, methods that read constants or the keyCodes tables throw
        // NullPointerException until cinitclone runs again.
        keyCodesA = null;
        keyCodesB = null;
        keyCodesC = null;
        keyCodesD = null;
        keyCodesE = null;
        keyCodesF = null;
        keyCodesG = null;
        dataLoaded = false;
        authenticated = false;
        serverList = null;
        greeted = false;
        constants = null;
    }

    static {
        // Registration runs first and then the tables are built, so the statics are ready once the
        // class has loaded.
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        // Must run first, because every table below is sized and filled from constants.
        initConstants();
        keyCodesA = new int[constants[0]];
        keyCodesA[constants[1]] = constants[1];
        keyCodesA[constants[2]] = constants[1];
        keyCodesA[constants[3]] = constants[4];
        keyCodesA[constants[5]] = constants[4];
        keyCodesA[constants[6]] = constants[7];
        keyCodesA[constants[8]] = constants[7];
        keyCodesB = new int[constants[0]];
        keyCodesB[constants[1]] = constants[9];
        keyCodesB[constants[2]] = constants[9];
        keyCodesB[constants[3]] = constants[10];
        keyCodesB[constants[5]] = constants[10];
        keyCodesB[constants[6]] = constants[11];
        keyCodesB[constants[8]] = constants[11];
        // Only slots 2, 4 and 6 are set, to 1; slots 0, 1, 3 and 5 stay 0.
        keyCodesC = new int[constants[0]];
        keyCodesC[constants[2]] = constants[1];
        keyCodesC[constants[5]] = constants[1];
        keyCodesC[constants[8]] = constants[1];
        keyCodesD = new int[constants[0]];
        keyCodesD[constants[1]] = constants[12];
        keyCodesD[constants[2]] = constants[13];
        keyCodesD[constants[3]] = constants[14];
        keyCodesD[constants[5]] = constants[15];
        keyCodesD[constants[6]] = constants[16];
        keyCodesD[constants[8]] = constants[17];
        keyCodesE = new int[constants[0]];
        // Slot 0 of tables E, F and G holds -1, while slots 1 to 6 hold class-specific ids.
        keyCodesE[constants[18]] = constants[19];
        keyCodesE[constants[1]] = constants[20];
        keyCodesE[constants[2]] = constants[21];
        keyCodesE[constants[3]] = constants[22];
        keyCodesE[constants[5]] = constants[23];
        keyCodesE[constants[6]] = constants[24];
        keyCodesE[constants[8]] = constants[25];
        keyCodesF = new int[constants[0]];
        keyCodesF[constants[18]] = constants[19];
        keyCodesF[constants[1]] = constants[26];
        keyCodesF[constants[2]] = constants[27];
        keyCodesF[constants[3]] = constants[28];
        keyCodesF[constants[5]] = constants[29];
        keyCodesF[constants[6]] = constants[30];
        keyCodesF[constants[8]] = constants[31];
        keyCodesG = new int[constants[0]];
        keyCodesG[constants[18]] = constants[19];
        keyCodesG[constants[1]] = constants[32];
        keyCodesG[constants[2]] = constants[33];
        keyCodesG[constants[3]] = constants[34];
        keyCodesG[constants[5]] = constants[35];
        keyCodesG[constants[6]] = constants[36];
        keyCodesG[constants[8]] = constants[37];
        serverList = new Class_Elements();
    }

    /**
     * Each helper returns exactly the result of the matching operator on its arguments.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intGreaterEq(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intLessEq(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean intGreater(final int n, final int n2) {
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

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean intNotEq(final int n, final int n2) {
        return n != n2;
    }

    private static int compareLong(final long n, final long n2) {
        // Returns -1, 0 or 1; combined with isNonNegative it tests whether the elapsed time has
        // reached the duration.
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
}
