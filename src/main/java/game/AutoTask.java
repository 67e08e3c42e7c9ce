/*
 * Plays scripted quests for the current player one action per update tick, and runs a separate
 * static polling loop that fetches messages and a record list from a remote service. update reads
 * the player from GameObject.getPlayer, then either logs and clears MainController.client for task
 * ids of 9 and up, revives a dead player, walks home to the home NPC when there is no quest or the
 * last step is reached, or hands off to dispatch. dispatch picks the action from taskId and then
 * quest.step. syncWithServer shares ready, handshaken, pendingReply and messages with other
 * screens, and on success swaps in new MainMidlet arrays. Every method that reads the constants
 * table needs initConstants to have run, through the static initializer or cinitclone, and it must
 * run again after clears().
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
 * Calls reset, state, setTarget, interact, travelTo, isDead and revive without declaring them, so
 * they come from Task; the per-tick entry point is the overridden update.
 */
public class AutoTask extends Task {

    /**
     * Only syncWithServer reads it, as its loop condition, and only a fully applied record list
     * sets it to false; nothing in this class sets it to true, so a caller must set it before
     * starting the loop.
     */
    public static boolean ready;
    /**
     * Recomputed from the first reply line on every connection; while it is false, the next
     * connection sends the greeting again before reading.
     */
    public static boolean handshaken;
    /**
     * Each successful handshake adds the trimmed entries of the message line, and nothing here
     * empties the list, so entries build up across rounds; clears() sets it to null and cinitclone
     * makes a fresh one.
     */
    public static ServerList messages;
    /**
     * Set to true when the greeting is written. While it is still false, each loop round first
     * calls Game.showExitPrompt. In this class only clears() resets it.
     */
    public static boolean pendingReply;
    // numeric values used throughout this class, filled by initConstants()
    private static int[] constants;

    static {
        Static.regClass(105);
        // Builds the constants table during class initialisation, so static and instance methods
        // can index it from first use.
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears() discards, namely the constants table and an empty
     * messages list; ready, handshaken and pendingReply are not touched, and clears() leaves them
     * false.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerList();
    }

    /**
     * Only delegates to Task.reset; all fields declared in this class are static, so an instance
     * carries no state of its own beyond Task's.
     */
    public AutoTask() {
        super.reset();
    }

    /**
     * With constants[0] = 0xbf ^ 0xb6 = 9, the result is true exactly when player.taskId is 9 or
     * more, which is past the ids 0 to 8 that dispatch scripts; smaller and negative ids return
     * false. A null player throws here.
     */
    public boolean canHandle(final GameObject player) {
        if (isAtLeast(player.taskId, constants[0])) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * One action per call, chosen by taskId and then player.quest.step. This method never changes
     * task.index, so the same action repeats on each call until something else advances the step.
     * An unmatched id or step does nothing. The small constants used as values here are
     * constants[2] = 0, [1] = 1, [5] = 2, [6] = 3, [8] = 4, [32] = -1 and [42] = -2.
     */
    public void dispatch(final GameObject player,
            final int homeMap, final byte npcId) {
        final int taskId = player.taskId;
        switch (taskId) {
            case 0: {
                // Case 0 never reads player.quest. npcId is the home NPC passed in from update
                // and, being a signed byte, an id above 127 would arrive negative and fail as an
                // array index; World.npcTemplates[npcId] must be non-null.
                final NpcTemplate npc = World.npcTemplates[npcId];
                int index = constants[2];
                "".length();
                if (((0xbf ^ 0x96) & ~(0x28 ^ 1)) > 0) {
                    return;
                }
                // Rows are scanned in order and the first row whose first column equals the built
                // label wins, so with duplicate labels only the earliest row is chosen; an empty
                // menu sends nothing.
                for (; !isAtLeast(index, npc.menu.length); index++) {
                    final String option = npc.menu[index][constants[2]];
                    // The byte array is rebuilt on every iteration from the same constants, so
                    // each row is compared against the same string; its length is constants[3] =
                    // ((19 ^ 32) ^ (27 << 1)) << 2 = (51 ^ 54) << 2 = 5 << 2 = 20.
                    final byte[] optionBytes = new byte[constants[3]];
                    optionBytes[constants[2]] = (byte) constants[2];
                    optionBytes[constants[1]] = (byte) constants[4];
                    optionBytes[constants[5]] = (byte) constants[2];
                    optionBytes[constants[6]] = (byte) constants[7];
                    optionBytes[constants[8]] = (byte) constants[2];
                    optionBytes[constants[9]] = (byte) constants[10];
                    optionBytes[constants[11]] = (byte) constants[2];
                    optionBytes[constants[12]] = (byte) constants[13];
                    optionBytes[constants[14]] = (byte) constants[2];
                    optionBytes[constants[0]] = (byte) constants[15];
                    optionBytes[constants[16]] = (byte) constants[2];
                    optionBytes[constants[17]] = (byte) constants[18];
                    optionBytes[constants[19]] = (byte) constants[2];
                    optionBytes[constants[20]] = (byte) constants[21];
                    optionBytes[constants[22]] = (byte) constants[2];
                    optionBytes[constants[23]] = (byte) constants[24];
                    optionBytes[constants[25]] = (byte) constants[26];
                    optionBytes[constants[27]] = (byte) constants[28];
                    optionBytes[constants[29]] = (byte) constants[2];
                    optionBytes[constants[30]] = (byte) constants[31];
                    if (isTrue(option.equals(StringDecoder.pairsToString(optionBytes)) ? 1 : 0)) {
                        // The matching row index becomes the action's second argument, then
                        // refreshMenu runs and the call ends without checking later rows.
                        World.doAction(npcId, index, constants[2]);
                        World.refreshMenu();
                        return;
                    }
                }
                // Reached when no row matched; nothing is sent, and the next call scans the same
                // menu again.
                return;
            }
            case 1: {
                // Step 0 opens the NPC menu with doAction(npcId, 0, 0) before replying with choice
                // 1. Steps 1 to 4 send no doAction and only reply with choices 0, 1, 2 and 0,
                // acting on whatever menu is then open.
                if (isFalse(player.quest.step)) {
                    World.doAction(npcId, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[2], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[5])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[6])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[8])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[2], constants[32]);
                    World.refreshMenu();
                    return;
                }
                return;
            }
            case 2: {
                // Step 0 uses the first inventory slot whose item has templateId constants[33] =
                // 97 << 1 = 194, sending that item's rank through sendByteAction.
                if (isFalse(player.quest.step)) {
                    int slot = constants[2];
                    "".length();
                    if (" ".length() >= "   ".length()) {
                        return;
                    }
                    while (!isAtLeast(slot, player.inventory.length)) {
                        Item item;
                        // notNull is tested first, so config is read only for non-null slots and
                        // empty slots are skipped; item.config itself must be non-null.
                        if (!notNull(item = player.inventory[slot])
                                || !isEqual(item.config.templateId, constants[33])) {
                            slot++;
                            continue;
                        }
                        PacketSender.getInstance().sendByteAction(item.rank);
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                            return;
                        }
                        // break stops at the first match, so at most one item action is sent per
                        // call even when several slots hold the template.
                        break;
                    }
                    // refreshMenu runs whether or not a matching item was found.
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    // Until mapId matches, travelTo is reissued on each call. Only on arrival are
                    // the target cleared to -1 and the step finished. The third argument to
                    // interact is always false here because constants[2] is 0.
                    if (isEqual(WorldState.mapId, constants[34])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[2], constants[1], constants[2] != 0);
                        return;
                    }
                    // The destination is constants[34] = ((39 << 1) ^ 69) << 1 = (78 ^ 69) << 1 =
                    // 11 << 1 = 22, and the other three arguments are all -1.
                    this.travelTo(constants[34], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            }
            case 3: {
                if (isFalse(player.quest.step)) {
                    // The 2 second pause blocks the calling thread, so this tick takes at least
                    // that long before anything is sent.
                    NetUtil.sleep(2000L);
                    // This opens the menu of NPC 4 (constants[8]), not npcId. The action that
                    // follows is sendByteIntCodeTwo(9, 0, 3).
                    World.doAction(constants[8], constants[2], constants[2]);
                    PacketSender.getInstance().sendByteIntCodeTwo(constants[0], constants[2], constants[6]);
                    World.refreshMenu();
                    return;
                }
                // Same first-match scan as case 2, here for templateId constants[35] = (75 << 1) ^
                // 129 = 150 ^ 129 = 23, which is also the map id used by steps 2 and 3.
                if (isEqual(player.quest.step, constants[1])) {
                    int slot = constants[2];
                    "".length();
                    if (" ".length() << " ".length() == -" ".length()) {
                        return;
                    }
                    while (!isAtLeast(slot, player.inventory.length)) {
                        Item item;
                        if (!notNull(item = player.inventory[slot])
                                || !isEqual(item.config.templateId, constants[35])) {
                            slot++;
                            continue;
                        }
                        PacketSender.getInstance().sendByteAction(item.rank);
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                            return;
                        }
                        break;
                    }
                    World.refreshMenu();
                    return;
                }
                // Steps 2 and 3 both wait for map 23 and differ only in interact's first argument,
                // 1 for step 2 and 2 for step 3; neither checks whether the item action of step 1
                // took effect.
                if (isEqual(player.quest.step, constants[5])) {
                    if (isEqual(WorldState.mapId, constants[35])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[1], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[6])) {
                    if (isEqual(WorldState.mapId, constants[35])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[5], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            }
            case 4: {
                // Steps 0 and 1 use map constants[36] = (57 << 1) ^ 103 = 114 ^ 103 = 21. Step 0
                // clears the target to -1 and passes -1 to interact.
                if (isFalse(player.quest.step)) {
                    if (isEqual(WorldState.mapId, constants[36])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[36], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    if (isEqual(WorldState.mapId, constants[36])) {
                        // Step 1 targets 209 (105 + 1 - 12 + 115) and passes 3 to interact; step 2
                        // moves to map 23, targets constants[38] = 105 << 1 = 210 and passes 4.
                        this.setTarget(constants[37]);
                        this.interact(constants[6], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[36], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[5])) {
                    if (isEqual(WorldState.mapId, constants[35])) {
                        this.setTarget(constants[38]);
                        this.interact(constants[8], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            }
            case 5: {
                // Both steps use map constants[3] = 20, the same value that sizes the label
                // arrays; step 0 clears the target and passes 3.
                if (isFalse(player.quest.step)) {
                    if (isEqual(WorldState.mapId, constants[3])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[6], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[3], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    if (isEqual(WorldState.mapId, constants[3])) {
                        this.setTarget(constants[39]);
                        // Step 1 targets 211 (123 + 134 - 246 + 200) and passes constants[40] =
                        // (155 ^ (1 << 7)) << 1 = 27 << 1 = 54 as interact's first argument.
                        this.interact(constants[40], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[3], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            }
            case 6: {
                // Step 0 waits for map constants[41] = 13 << 1 = 26, clearing the target and
                // passing -1; later steps pass -2 as travelTo's second argument where the
                // arrival-checked calls pass -1.
                if (isFalse(player.quest.step)) {
                    if (isEqual(WorldState.mapId, constants[41])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[41], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    // There is no arrival check in steps 1 to 3. travelTo runs on every call,
                    // followed by a 500 ms pause.
                    this.travelTo(constants[5], constants[42], constants[32], constants[32]);
                    NetUtil.sleep(500L);
                    return;
                }
                if (isEqual(player.quest.step, constants[5])) {
                    // constants[43] = 129 ^ (99 << 1) = 129 ^ 198 = 71, the same map case 7 uses
                    // in its step 0; step 3 returns to map 26.
                    this.travelTo(constants[43], constants[42], constants[32], constants[32]);
                    NetUtil.sleep(500L);
                    return;
                }
                if (isEqual(player.quest.step, constants[6])) {
                    this.travelTo(constants[41], constants[42], constants[32], constants[32]);
                    NetUtil.sleep(500L);
                    return;
                }
                return;
            }
            case 7: {
                // Step 0 waits for map 71, then clears the target and passes -1; steps 1 to 15
                // form one conversation with the home NPC, one reply per step.
                if (isFalse(player.quest.step)) {
                    if (isEqual(WorldState.mapId, constants[43])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[43], constants[32], constants[32], constants[32]);
                    return;
                }
                if (isEqual(player.quest.step, constants[1])) {
                    // The menu is opened in the same call right after travelTo, without checking
                    // mapId.
                    this.travelTo(homeMap, constants[42], constants[32], constants[32]);
                    World.doAction(npcId, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                // Step numbers come from the table: constants[9] = 5, [11] = 6, [12] = 7, [14] =
                // 8, [0] = 9, [16] = 10, [17] = 11, [19] = 12, [20] = 13, [22] = 14 and [23] = 15,
                // so this chain covers steps 2 to 15 with no gap.
                if (isEqual(player.quest.step, constants[5])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[2], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[6])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[8])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[9])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                // Steps 1, 6 and 11 reopen the menu with doAction(npcId, 0, 0) before replying;
                // steps 2 to 15 otherwise send, in order, choices 0, 1, 1, 2, 2, 0, 2, 2, 1, 0, 1,
                // 2, 2, 1.
                if (isEqual(player.quest.step, constants[11])) {
                    World.doAction(npcId, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[12])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[2], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[14])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[0])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[16])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[17])) {
                    World.doAction(npcId, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[2], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[19])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[20])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[22])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[5], constants[32]);
                    World.refreshMenu();
                    return;
                }
                if (isEqual(player.quest.step, constants[23])) {
                    PacketSender.getInstance().sendByteAndByte(npcId, constants[1], constants[32]);
                    World.refreshMenu();
                    return;
                }
                // Any other step sends nothing; a step at or past the quest's last index never
                // reaches dispatch, because update walks home instead.
                return;
            }
            case 8: {
                if (isFalse(player.quest.step)) {
                    if (isEqual(WorldState.mapId, constants[41])) {
                        this.setTarget(constants[32]);
                        this.interact(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    this.travelTo(constants[41], constants[32], constants[32], constants[32]);
                    return;
                }
                // Every step other than 0 takes this path, with no step check: travelTo home is
                // issued and the menu is searched in the same call, without waiting for arrival.
                this.travelTo(homeMap, constants[42], constants[32], constants[32]);
                // The NPC is focused before its menu rows are read; the scan and label are the
                // same as in case 0.
                World.focusNpc(npcId);
                final NpcTemplate npc = World.npcTemplates[npcId];
                int index = constants[2];
                "".length();
                if ("   ".length() > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
                for (; !isAtLeast(index, npc.menu.length); index++) {
                    final String option = npc.menu[index][constants[2]];
                    final byte[] optionBytes = new byte[constants[3]];
                    optionBytes[constants[2]] = (byte) constants[2];
                    optionBytes[constants[1]] = (byte) constants[4];
                    optionBytes[constants[5]] = (byte) constants[2];
                    optionBytes[constants[6]] = (byte) constants[7];
                    optionBytes[constants[8]] = (byte) constants[2];
                    optionBytes[constants[9]] = (byte) constants[10];
                    optionBytes[constants[11]] = (byte) constants[2];
                    optionBytes[constants[12]] = (byte) constants[13];
                    optionBytes[constants[14]] = (byte) constants[2];
                    optionBytes[constants[0]] = (byte) constants[15];
                    optionBytes[constants[16]] = (byte) constants[2];
                    optionBytes[constants[17]] = (byte) constants[18];
                    optionBytes[constants[19]] = (byte) constants[2];
                    optionBytes[constants[20]] = (byte) constants[21];
                    optionBytes[constants[22]] = (byte) constants[2];
                    optionBytes[constants[23]] = (byte) constants[24];
                    optionBytes[constants[25]] = (byte) constants[26];
                    optionBytes[constants[27]] = (byte) constants[28];
                    optionBytes[constants[29]] = (byte) constants[2];
                    optionBytes[constants[30]] = (byte) constants[31];
                    if (isTrue(option.equals(StringDecoder.pairsToString(optionBytes)) ? 1 : 0)) {
                        World.doAction(npcId, index, constants[2]);
                        World.refreshMenu();
                        // Unlike case 0, a match is followed by a 1 second pause on the calling
                        // thread.
                        NetUtil.sleep(1000L);
                        return;
                    }
                }
                return;
            }
            // From update, only negative task ids can get here, since 0 to 8 have cases and
            // canHandle diverts 9 and up; they send nothing.
            default: {
                "".length();
                if (" ".length() << (" ".length() << " ".length())
                        > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
                return;
            }
        }
    }

    /**
     * One unit of work per tick. Unscripted task ids show info. A dead player is revived.
     * With no task, or on the last step, the player walks home and talks to the home NPC.
     * Otherwise the work goes to dispatch.
     */
    @Override
    protected void update() {
        // The player is fetched again on every tick, so quest and step changes made elsewhere are
        // seen on the next call.
        final GameObject player = GameObject.getPlayer();
        if (isTrue(this.canHandle(player) ? 1 : 0)) {
            // For task ids of 9 and up, text built from a byte array of length constants[16] = 5
            // << 1 = 10 is logged.
            final byte[] infoBytes = new byte[constants[16]];
            infoBytes[constants[2]] = (byte) constants[2];
            infoBytes[constants[1]] = (byte) constants[44];
            infoBytes[constants[5]] = (byte) constants[2];
            infoBytes[constants[6]] = (byte) constants[45];
            infoBytes[constants[8]] = (byte) constants[2];
            infoBytes[constants[9]] = (byte) constants[31];
            infoBytes[constants[11]] = (byte) constants[2];
            infoBytes[constants[12]] = (byte) constants[46];
            infoBytes[constants[14]] = (byte) constants[2];
            infoBytes[constants[0]] = (byte) constants[47];
            MainController.log(StringDecoder.pairsToString(infoBytes));
            // client is set to null on every tick while the task id stays at 9 or more; no
            // movement, revive or menu action happens in that tick.
            MainController.client = null;
            "".length();
            if (" ".length() << " ".length() <= 0) {
                return;
            }
        } else {
            // Home map and NPC are read on each tick and passed to dispatch, so the npcId used
            // there is always this home NPC.
            final byte homeMap = World.homeMapId();
            final byte homeNpc = World.homeNpcId();
            if (isTrue(isDead(player) ? 1 : 0)) {
                // isDead only leads to revive. No movement or menu action happens this tick.
                revive(constants[2] != 0);
                "".length();
                if ("   ".length() != "   ".length()) {
                    return;
                }
            } else if (isNull(player.quest)) {
                // travelTo is issued on every tick until mapId equals homeMap. The NPC menu is
                // opened only on a tick that starts already at home.
                if (notEqual(WorldState.mapId, homeMap)) {
                    this.travelTo(homeMap, constants[42], constants[32], constants[32]);
                    "".length();
                    if ("   ".length() == 0) {
                        return;
                    }
                } else {
                    World.doAction(homeNpc, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(homeNpc, constants[2], constants[32]);
                    World.refreshMenu();
                    // state is set to -1 only after the reply and menu refresh. If the quest is
                    // still null next tick, the same exchange repeats, because nothing here
                    // records that it already ran.
                    this.state = constants[32];
                    "".length();
                    if (((0xff ^ 0xa0) & ~(0xd ^ 0x52)) < 0) {
                        return;
                    }
                }
            } else if (isAtLeast(player.quest.step, player.quest.steps.length - constants[1])) {
                if (notEqual(WorldState.mapId, homeMap)) {
                    this.travelTo(homeMap, constants[42], constants[32], constants[32]);
                    "".length();
                    if (-" ".length() >= "   ".length()) {
                        return;
                    }
                } else {
                    // This home-NPC exchange copies the no-quest branch line for line, so a change
                    // to one needs the same change in the other.
                    World.doAction(homeNpc, constants[2], constants[2]);
                    PacketSender.getInstance().sendByteAndByte(homeNpc, constants[2], constants[32]);
                    World.refreshMenu();
                    this.state = constants[32];
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
            } else {
                // player.quest is non-null here, which dispatch relies on for every case except 0.
                this.dispatch(player, homeMap, homeNpc);
            }
        }
    }

    /**
     * Returns a fixed label built from a 20-byte array by StringDecoder.pairsToString, rebuilt on
     * every call and independent of instance state.
     */
    @Override
    public String toString() {
        final byte[] nameBytes = new byte[constants[3]];
        nameBytes[constants[2]] = (byte) constants[2];
        nameBytes[constants[1]] = (byte) constants[48];
        nameBytes[constants[5]] = (byte) constants[2];
        nameBytes[constants[6]] = (byte) constants[21];
        nameBytes[constants[8]] = (byte) constants[2];
        nameBytes[constants[9]] = (byte) constants[49];
        nameBytes[constants[11]] = (byte) constants[2];
        nameBytes[constants[12]] = (byte) constants[45];
        nameBytes[constants[14]] = (byte) constants[2];
        nameBytes[constants[0]] = (byte) constants[13];
        nameBytes[constants[16]] = (byte) constants[2];
        nameBytes[constants[17]] = (byte) constants[4];
        nameBytes[constants[19]] = (byte) constants[2];
        nameBytes[constants[20]] = (byte) constants[50];
        nameBytes[constants[22]] = (byte) constants[2];
        nameBytes[constants[23]] = (byte) constants[13];
        nameBytes[constants[25]] = (byte) constants[2];
        nameBytes[constants[27]] = (byte) constants[51];
        nameBytes[constants[29]] = (byte) constants[2];
        nameBytes[constants[30]] = (byte) constants[52];
        return StringDecoder.pairsToString(nameBytes);
    }

    // Repeats while ready is set; a fully parsed server reply clears it.
    public static void syncWithServer() {
        // The outer try catches every Throwable from the loop and passes it to rethrow$, so
        // checked exceptions leave this method unchanged even without a throws clause.
        try {
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                return;
            }
            // Each round is one connection: prompt if needed, pause, connect, maybe greet, read
            // one reply. The loop ends normally only once a round has applied a full record list.
            while (!isFalse(ready ? 1 : 0)) {
                try {
                    // The exit prompt shows on each round until the greeting has been sent once,
                    // because only that write sets pendingReply.
                    if (isFalse(pendingReply ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The 3120 ms pause comes before the connection, so even the first attempt
                    // waits; an interrupted sleep jumps to the outermost catch, and the loop goes
                    // on.
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[constants[26]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[1]] = (byte) constants[51];
                    hostBytes[constants[5]] = (byte) constants[2];
                    hostBytes[constants[6]] = (byte) constants[53];
                    hostBytes[constants[8]] = (byte) constants[2];
                    hostBytes[constants[9]] = (byte) constants[54];
                    hostBytes[constants[11]] = (byte) constants[2];
                    hostBytes[constants[12]] = (byte) constants[55];
                    hostBytes[constants[14]] = (byte) constants[2];
                    hostBytes[constants[0]] = (byte) constants[56];
                    hostBytes[constants[16]] = (byte) constants[2];
                    hostBytes[constants[17]] = (byte) constants[40];
                    hostBytes[constants[19]] = (byte) constants[2];
                    hostBytes[constants[20]] = (byte) constants[57];
                    hostBytes[constants[22]] = (byte) constants[2];
                    hostBytes[constants[23]] = (byte) constants[55];
                    hostBytes[constants[25]] = (byte) constants[2];
                    hostBytes[constants[27]] = (byte) constants[57];
                    hostBytes[constants[29]] = (byte) constants[2];
                    hostBytes[constants[30]] = (byte) constants[58];
                    hostBytes[constants[3]] = (byte) constants[2];
                    hostBytes[constants[36]] = (byte) constants[59];
                    hostBytes[constants[34]] = (byte) constants[2];
                    hostBytes[constants[35]] = (byte) constants[55];
                    hostBytes[constants[60]] = (byte) constants[2];
                    hostBytes[constants[61]] = (byte) constants[53];
                    hostBytes[constants[41]] = (byte) constants[2];
                    hostBytes[constants[62]] = (byte) constants[54];
                    hostBytes[constants[63]] = (byte) constants[2];
                    hostBytes[constants[64]] = (byte) constants[51];
                    // The host string and port are rebuilt from the constants table on every
                    // round; nothing is cached between rounds.
                    final String host = StringDecoder.pairsToString(hostBytes);
                    final int port = constants[65];
                    // try-with-resources closes the socket at the end of every round, whether the
                    // reply parsed or threw, so each round opens a fresh connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream out = socket.getOutputStream();
                        // constants[1] != 0 is true, so the writer flushes on println, and the
                        // greeting reaches the peer before the blocking read below.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(out,
                                StandardCharsets.UTF_8), constants[1] != 0);
                        final InputStream in = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in,
                                StandardCharsets.UTF_8));
                        // After a good status line the greeting is not sent again, so a retry
                        // after a failed parse only connects and reads.
                        if (isFalse(handshaken ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            pendingReply = constants[1] != 0;
                        }
                        // If the peer closes before sending a line, readLine returns null and trim
                        // throws NullPointerException, which the catch at the end of the block
                        // turns into a stack trace and an error dialog.
                        final String status = bufferedReader.readLine().trim();
                        final byte[] expectedReply = new byte[constants[5]];
                        expectedReply[constants[2]] = (byte) constants[2];
                        expectedReply[constants[1]] = (byte) constants[51];
                        // Any first line other than the expected one leaves handshaken false; the
                        // next line is then shown as a dialog, and the greeting is resent next
                        // round.
                        handshaken = status.equals(StringDecoder.pairsToString(expectedReply));
                        if (isTrue(handshaken ? 1 : 0)) {
                            final String header = bufferedReader.readLine();
                            // The reply after a good status is read as header, a line count n, n
                            // body lines, footer, one record line and one message line. A count
                            // that is not an integer throws NumberFormatException and ends the
                            // round with the connection-error dialog.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int i = constants[2];
                            "".length();
                            if ("   ".length() <= 0) {
                                return;
                            }
                            // An n of 0 or less reads no body lines and leaves the body empty.
                            // Each body line is followed by the lineSeparator string, so a
                            // non-empty body ends with one.
                            for (; !isAtLeast(i, lineCount); i++) {
                                final StringBuffer appended = sb.append(bufferedReader.readLine());
                                final byte[] lineSeparator = new byte[constants[5]];
                                lineSeparator[constants[2]] = (byte) constants[2];
                                lineSeparator[constants[1]] = (byte) constants[16];
                                appended.append(StringDecoder.pairsToString(lineSeparator));
                                "".length();
                            }
                            final String footer = bufferedReader.readLine();
                            // Header, joined body and footer go into
                            // ServerConnectScreen.serverMessages as three separate entries, in
                            // that order.
                            ServerConnectScreen.serverMessages.addElement(header);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            // itemData is read before messageData although messages are handled
                            // first; swapping these reads would mix up the two lists.
                            final String itemData = bufferedReader.readLine();
                            final String messageData = bufferedReader.readLine();
                            final byte[] listSeparator = new byte[constants[5]];
                            listSeparator[constants[2]] = (byte) constants[2];
                            listSeparator[constants[1]] = (byte) constants[66];
                            // Each part of the split message line is trimmed before it is added,
                            // so surrounding spaces in the reply do not reach messages.
                            final String[] split = Utils.splitString(messageData, StringDecoder.pairsToString(listSeparator));
                            int j = constants[2];
                            "".length();
                            if ("   ".length() == " ".length()) {
                                return;
                            }
                            for (; !isAtLeast(j, split.length); j++) {
                                messages.addElement(split[j].trim());
                            }
                            // The active dialog is cleared before the records are parsed, so a
                            // parse failure below replaces it with the error dialog.
                            Game.activeDialog = null;
                            try {
                                final byte[] itemSeparator = new byte[constants[5]];
                                itemSeparator[constants[2]] = (byte) constants[2];
                                itemSeparator[constants[1]] = (byte) constants[66];
                                // itemSeparator is built from the same constants as listSeparator,
                                // so records and messages are split on the same string; fields
                                // within a record use fieldSeparator.
                                final String[] split2 = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparator));
                                // All five arrays are filled first and replace the old ones only
                                // once every record has parsed. If a later record throws,
                                // ItemCatalog keeps the old arrays.
                                String[] newNames = new String[split2.length];
                                String[] newValues = new String[split2.length];
                                short[] newSizes = new short[split2.length];
                                byte[] newKinds = new byte[split2.length];
                                int[] newIds = new int[split2.length];
                                int k = constants[2];
                                "".length();
                                if (null != null) {
                                    return;
                                }
                                for (; !isAtLeast(k, split2.length); k++) {
                                    final String trim = split2[k].trim();
                                    final byte[] fieldSeparator = new byte[constants[5]];
                                    fieldSeparator[constants[2]] = (byte) constants[2];
                                    fieldSeparator[constants[1]] = (byte) constants[67];
                                    // Each record needs at least four fields: name, value, a short
                                    // and a byte. For example, fields a, b, 12 and 3 give name a,
                                    // value b, size 12 and kind 3. Fewer fields, or a third field
                                    // outside -32768 to 32767, throw and are caught below. Fields
                                    // past the fourth are ignored.
                                    final String[] split3 = Utils.splitString(trim, StringDecoder.pairsToString(fieldSeparator));
                                    newNames[k] = split3[constants[2]];
                                    newValues[k] = split3[constants[1]];
                                    newSizes[k] = Short.parseShort(split3[constants[5]]);
                                    newKinds[k] = Byte.parseByte(split3[constants[6]]);
                                    // ids are just record positions 0, 1, 2 and so on, not read
                                    // from the data.
                                    newIds[k] = k;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // After the swap, the data is saved, all Storage stores are
                                // deleted and the screens are rebuilt before the loading screen is
                                // shown. ready turns false only after all of these succeed, so a
                                // failure in any of them also keeps the loop running.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                ready = constants[2] != 0;
                            } catch (Exception ex) {
                                // On a parse or save failure an error dialog built from errorBytes
                                // is shown. ready stays true, so the loop retries after the next
                                // pause, and because handshaken is still true that retry sends no
                                // greeting.
                                final byte[] errorBytes = new byte[constants[53]];
                                errorBytes[constants[2]] = (byte) constants[2];
                                errorBytes[constants[1]] = (byte) constants[68];
                                errorBytes[constants[5]] = (byte) constants[26];
                                errorBytes[constants[6]] = (byte) constants[69];
                                errorBytes[constants[8]] = (byte) constants[2];
                                errorBytes[constants[9]] = (byte) constants[10];
                                errorBytes[constants[11]] = (byte) constants[2];
                                errorBytes[constants[12]] = (byte) constants[13];
                                errorBytes[constants[14]] = (byte) constants[2];
                                errorBytes[constants[0]] = (byte) constants[70];
                                errorBytes[constants[16]] = (byte) constants[2];
                                errorBytes[constants[17]] = (byte) constants[45];
                                errorBytes[constants[19]] = (byte) constants[2];
                                errorBytes[constants[20]] = (byte) constants[71];
                                errorBytes[constants[22]] = (byte) constants[2];
                                errorBytes[constants[23]] = (byte) constants[72];
                                errorBytes[constants[25]] = (byte) constants[2];
                                errorBytes[constants[27]] = (byte) constants[13];
                                errorBytes[constants[29]] = (byte) constants[2];
                                errorBytes[constants[30]] = (byte) constants[72];
                                errorBytes[constants[3]] = (byte) constants[2];
                                errorBytes[constants[36]] = (byte) constants[71];
                                errorBytes[constants[34]] = (byte) constants[2];
                                errorBytes[constants[35]] = (byte) constants[31];
                                errorBytes[constants[60]] = (byte) constants[2];
                                errorBytes[constants[61]] = (byte) constants[18];
                                errorBytes[constants[41]] = (byte) constants[2];
                                errorBytes[constants[62]] = (byte) constants[13];
                                errorBytes[constants[63]] = (byte) constants[2];
                                errorBytes[constants[64]] = (byte) constants[73];
                                errorBytes[constants[26]] = (byte) constants[2];
                                errorBytes[constants[74]] = (byte) constants[75];
                                errorBytes[constants[13]] = (byte) constants[2];
                                errorBytes[constants[47]] = (byte) constants[15];
                                errorBytes[constants[76]] = (byte) constants[2];
                                errorBytes[constants[77]] = (byte) constants[18];
                                errorBytes[constants[78]] = (byte) constants[2];
                                errorBytes[constants[79]] = (byte) constants[13];
                                errorBytes[constants[80]] = (byte) constants[2];
                                errorBytes[constants[81]] = (byte) constants[73];
                                errorBytes[constants[82]] = (byte) constants[2];
                                errorBytes[constants[83]] = (byte) constants[84];
                                errorBytes[constants[85]] = (byte) constants[2];
                                errorBytes[constants[86]] = (byte) constants[87];
                                errorBytes[constants[66]] = (byte) constants[2];
                                errorBytes[constants[88]] = (byte) constants[89];
                                errorBytes[constants[55]] = (byte) constants[2];
                                errorBytes[constants[90]] = (byte) constants[84];
                                errorBytes[constants[52]] = (byte) constants[2];
                                errorBytes[constants[51]] = (byte) constants[87];
                                Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                "".length();
                                if ("   ".length() <= 0) {
                                    return;
                                }
                            }
                        } else {
                            // On a status mismatch the reply's next line is shown as the dialog
                            // text, and the loop tries again with handshaken false.
                            Game.showDialog(bufferedReader.readLine());
                        }
                    } catch (Exception ex) {
                        // Connection and read failures print a stack trace and show a fixed error
                        // dialog; ready is unchanged, so the loop tries again after the next
                        // pause.
                        ex.printStackTrace();
                        final byte[] errorBytes = new byte[constants[58]];
                        errorBytes[constants[2]] = (byte) constants[2];
                        errorBytes[constants[1]] = (byte) constants[91];
                        errorBytes[constants[5]] = (byte) constants[2];
                        errorBytes[constants[6]] = (byte) constants[18];
                        errorBytes[constants[8]] = (byte) constants[2];
                        errorBytes[constants[9]] = (byte) constants[92];
                        errorBytes[constants[11]] = (byte) constants[2];
                        errorBytes[constants[12]] = (byte) constants[31];
                        errorBytes[constants[14]] = (byte) constants[2];
                        errorBytes[constants[0]] = (byte) constants[46];
                        errorBytes[constants[16]] = (byte) constants[2];
                        errorBytes[constants[17]] = (byte) constants[13];
                        errorBytes[constants[19]] = (byte) constants[2];
                        errorBytes[constants[20]] = (byte) constants[49];
                        errorBytes[constants[22]] = (byte) constants[2];
                        errorBytes[constants[23]] = (byte) constants[18];
                        errorBytes[constants[25]] = (byte) constants[26];
                        errorBytes[constants[27]] = (byte) constants[93];
                        errorBytes[constants[29]] = (byte) constants[2];
                        errorBytes[constants[30]] = (byte) constants[13];
                        errorBytes[constants[3]] = (byte) constants[2];
                        errorBytes[constants[36]] = (byte) constants[94];
                        errorBytes[constants[34]] = (byte) constants[26];
                        errorBytes[constants[35]] = (byte) constants[95];
                        errorBytes[constants[60]] = (byte) constants[2];
                        errorBytes[constants[61]] = (byte) constants[49];
                        errorBytes[constants[41]] = (byte) constants[2];
                        errorBytes[constants[62]] = (byte) constants[13];
                        errorBytes[constants[63]] = (byte) constants[2];
                        errorBytes[constants[64]] = (byte) constants[31];
                        errorBytes[constants[26]] = (byte) constants[26];
                        errorBytes[constants[74]] = (byte) constants[96];
                        errorBytes[constants[13]] = (byte) constants[2];
                        errorBytes[constants[47]] = (byte) constants[10];
                        errorBytes[constants[76]] = (byte) constants[2];
                        errorBytes[constants[77]] = (byte) constants[13];
                        errorBytes[constants[78]] = (byte) constants[2];
                        errorBytes[constants[79]] = (byte) constants[49];
                        errorBytes[constants[80]] = (byte) constants[26];
                        errorBytes[constants[81]] = (byte) constants[97];
                        errorBytes[constants[82]] = (byte) constants[2];
                        errorBytes[constants[83]] = (byte) constants[10];
                        errorBytes[constants[85]] = (byte) constants[2];
                        errorBytes[constants[86]] = (byte) constants[13];
                        errorBytes[constants[66]] = (byte) constants[2];
                        errorBytes[constants[88]] = (byte) constants[73];
                        errorBytes[constants[55]] = (byte) constants[2];
                        errorBytes[constants[90]] = (byte) constants[84];
                        errorBytes[constants[52]] = (byte) constants[2];
                        errorBytes[constants[51]] = (byte) constants[87];
                        errorBytes[constants[53]] = (byte) constants[2];
                        errorBytes[constants[54]] = (byte) constants[89];
                        errorBytes[constants[98]] = (byte) constants[2];
                        errorBytes[constants[56]] = (byte) constants[84];
                        errorBytes[constants[40]] = (byte) constants[2];
                        errorBytes[constants[57]] = (byte) constants[87];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                } catch (Exception ex) {
                    // Catches exceptions thrown outside the socket block, such as an interrupted
                    // sleep or a failure in showExitPrompt, and moves to the next round without a
                    // dialog.
                    continue;
                }
                "".length();
                if (" ".length() << " ".length() <= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // rethrow$ is declared to return RuntimeException only so this line can be written as
            // a throw; the call itself throws the original Throwable.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Each entry is a constant expression in which << binds tighter than ^ and + binds tighter
     * than <<. For example, constants[0] = 0xbf ^ 0xb6 = 9 and constants[12] = (27 << 2) ^ 107 =
     * 108 ^ 107 = 7.
     */
    private static void initConstants() {
        // 99 slots cover indices 0 to 98, and 98 is the highest index this class reads.
        constants = new int[99];
        constants[0] = 0xbf ^ 0xb6;
        constants[1] = " ".length();
        // 1 & (1 ^ -1) = 1 & -2 = 0, the value used throughout for false flags, index 0 and menu
        // choice 0.
        constants[2] = " ".length() & (" ".length() ^ -" ".length());
        constants[3] = (0x13 ^ 0x20 ^ (0x88 ^ 0x93) << " ".length()) << (" ".length() << " ".length());
        constants[4] = ((0x43 ^ 0xe) << " ".length() ^ 43 + 11 - 53 + 188) << " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = -((0x38 ^ 0x19) << (" ".length() << " ".length()) ^ 21 + 53 - -62 + 1);
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x6f ^ 0x6a;
        constants[10] = 0xe ^ 0x67;
        constants[11] = "   ".length() << " ".length();
        // Here 0xbc ^ 0xa7 = 27 and 0xae ^ 0xc5 = 107, and the shift amount is 1 << 1 = 2.
        constants[12] = (0xbc ^ 0xa7) << (" ".length() << " ".length()) ^ (0xae ^ 0xc5);
        constants[13] = " ".length() << (0x8c ^ 0x89);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 6 ^ 0x65;
        constants[16] = (0x42 ^ 0x47) << " ".length();
        constants[17] = 0x81 ^ 0x8a;
        constants[18] = ((0x65 ^ 0x76) << "   ".length() ^ 107 + 47 - 31 + 26) << "   ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x2b ^ 0x26;
        constants[21] = 136 + 16 - 66 + 125 ^ (0x1f ^ 0x4c) << " ".length();
        constants[22] = (0x81 ^ 0x86) << " ".length();
        constants[23] = (0x74 ^ 0x63) << (" ".length() << " ".length()) ^ (0x13 ^ 0x40);
        constants[24] = 0xd3 ^ 0xaa;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ 61 + 3 - -52 + 11)
                << " ".length();
        constants[27] = 0x30 ^ 0x21;
        constants[28] = -((0x36 ^ 0x39) << "   ".length() ^ (0 ^ 0x41));
        constants[29] = ((0x42 ^ 0x27) << " ".length() ^ 189 + 135 - 308 + 179) << " ".length();
        constants[30] = 0xf5 ^ 0x9c ^ (0x97 ^ 0xaa) << " ".length();
        constants[31] = (0xf4 ^ 0xc3) << " ".length();
        // constants[32] = -1 and constants[42] = -2 are the only negative values dispatch and
        // update pass as arguments.
        constants[32] = -" ".length();
        constants[33] = (0x29 ^ 0x48) << " ".length();
        constants[34] = ((0x5e ^ 0x79) << " ".length() ^ (0xd8 ^ 0x9d)) << " ".length();
        constants[35] = (0xc1 ^ 0x8a) << " ".length() ^ 53 + 20 - -33 + 23;
        constants[36] = (8 ^ 0x31) << " ".length() ^ (0xe0 ^ 0x87);
        constants[37] = 105 + 1 - 12 + 115;
        constants[38] = (0xc6 ^ 0xaf) << " ".length();
        constants[39] = 123 + 134 - 246 + 200;
        constants[40] = (58 + 91 - 62 + 68 ^ " ".length() << (0x43 ^ 0x44)) << " ".length();
        constants[41] = (0x55 ^ 0x58) << " ".length();
        constants[42] = -"  ".length();
        constants[43] = 114 + 2 - 26 + 39 ^ (9 ^ 0x6a) << " ".length();
        constants[44] = (0x90 ^ 0x9b) << "   ".length();
        constants[45] = 0x5f ^ 0x30;
        constants[46] = 7 + 11 - -216 + 9 ^ (0xe7 ^ 0xc2) << (" ".length() << " ".length());
        constants[47] = (0x35 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x1f ^ 2);
        constants[48] = " ".length() ^ " ".length() << ("   ".length() << " ".length());
        constants[49] = (0x16 ^ 0xb) << (" ".length() << " ".length());
        constants[50] = (0x5f ^ 0x74) << " ".length();
        constants[51] = 0x2b ^ 0x1a;
        constants[52] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[53] = (0x67 ^ 0x7e) << " ".length();
        constants[54] = (0x7b ^ 0x72) << " ".length() ^ (0x91 ^ 0xb0);
        constants[55] = (0x39 ^ 0x2e) << " ".length();
        constants[56] = 0x8b ^ 0xbe;
        constants[57] = 0x2b ^ 0x1c;
        constants[58] = (0x8a ^ 0x8d) << "   ".length();
        constants[59] = 0x30 ^ 9;
        constants[60] = "   ".length() << "   ".length();
        constants[61] = (0x77 ^ 0x68) << " ".length() ^ (0xd ^ 0x2a);
        constants[62] = 0x4f ^ 0x54;
        constants[63] = (0xae ^ 0xa9) << (" ".length() << " ".length());
        constants[64] = 0xad ^ 0x9e ^ (0xac ^ 0xbb) << " ".length();
        constants[65] = 3084 + 3169 - 4660 + 1740 << " ".length();
        constants[66] = (0x24 ^ 0x2f) << (" ".length() << " ".length());
        constants[67] = (0x3c ^ 0x21) << " ".length();
        constants[68] = ((0x88 ^ 0xa9) << " ".length() ^ (0x35 ^ 0x64)) << (" ".length() << " ".length());
        constants[69] = -(0xa8 ^ 0x81);
        constants[70] = (0x4c ^ 0x57) << (" ".length() << " ".length());
        constants[71] = 0xff ^ 0x9e;
        constants[72] = ((0x4b ^ 0x72) << " ".length() ^ (0xd7 ^ 0xbc)) << (" ".length() << " ".length());
        constants[73] = 7 ^ 0x74;
        constants[74] = 174 + 99 - 116 + 24 ^ (0xdf ^ 0x8a) << " ".length();
        constants[75] = -((0x37 ^ 0x70) << " ".length() ^ 65 + 21 - -21 + 38);
        constants[76] = (0x18 ^ 0xf ^ "   ".length() << " ".length()) << " ".length();
        constants[77] = 0x4d ^ 0x6e;
        constants[78] = ((0x4b ^ 0x50) << " ".length() ^ (6 ^ 0x39)) << (" ".length() << " ".length());
        constants[79] = 0xfd ^ 0xb6 ^ (0x63 ^ 0x54) << " ".length();
        constants[80] = (0x90 ^ 0x83) << " ".length();
        constants[81] = (0x33 ^ 0x36) << (1 ^ 4) ^ 125 + 67 - 98 + 41;
        constants[82] = (0x3c ^ 0x39) << "   ".length();
        constants[83] = (0x12 ^ 3) << " ".length() ^ (0xba ^ 0xb1);
        constants[84] = (0x46 ^ 0x43) << (" ".length() << " ".length()) ^ (0xe0 ^ 0x91);
        constants[85] = (0x4e ^ 0x5b) << " ".length();
        constants[86] = 0x99 ^ 0xb2;
        constants[87] = (0x80 ^ 0xb9) << " ".length();
        constants[88] = (0x31 ^ 0x6c) << " ".length() ^ 97 + 13 - 101 + 142;
        constants[89] = ((0x8b ^ 0x9c) << (" ".length() << " ".length()) ^ (0xc5 ^ 0xa2)) << " ".length();
        constants[90] = (0xb9 ^ 0xaa) << "   ".length() ^ 138 + 63 - 177 + 159;
        constants[91] = 92 + 61 - 26 + 68 ^ (0xa1 ^ 0xb0) << "   ".length();
        constants[92] = -(0xbb ^ 0xb7);
        constants[93] = -(0x9e ^ 0xa3);
        constants[94] = 195 + 93 - 160 + 105 ^ (9 ^ 0x48) << " ".length();
        constants[95] = -(0x7e ^ 0x3f);
        constants[96] = -(0x62 ^ 0x4d);
        constants[97] = -(0x43 ^ 0x32 ^ (0xa4 ^ 0xb1) << (" ".length() << " ".length()));
        constants[98] = ((0x22 ^ 0xb) << (" ".length() << " ".length()) ^ 4 + 125 - 125 + 165)
                << (" ".length() << " ".length());
    }

    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    /**
     * Loops use !isAtLeast(i, n) as the test i < n, so a length of 0 runs no iterations.
     */
    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean notSame(final Object left, final Object right) {
        return left != right;
    }

    private static boolean notNull(final Object value) {
        return value != null;
    }

    /**
     * update uses this to send a player with no quest object home before it reaches dispatch,
     * which reads quest.step.
     */
    private static boolean isNull(final Object value) {
        return value == null;
    }

    /**
     * isTrue and isFalse take ints, so boolean results are first turned into 1 or 0 with a
     * ternary, as in isTrue(canHandle(player) ? 1 : 0).
     */
    private static boolean isTrue(final int value) {
        return value != 0;
    }

    private static boolean isFalse(final int value) {
        return value == 0;
    }

    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }

    /**
     * Resets every static field. With constants null, canHandle, update, toString and dispatch for
     * ids 0 to 8 throw NullPointerException until cinitclone runs. syncWithServer just returns,
     * because ready is now false.
     */
    public static void clears() {
        ready = false;
        handshaken = false;
        messages = null;
        pendingReply = false;
        constants = null;
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown as it is, checked or not;
     * at the call site T is inferred as RuntimeException, so the compiler asks for no throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
