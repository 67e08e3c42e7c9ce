/*
 * Runs a staged quest routine inside the game's task framework and loads option data from a remote
 * host. poll() reads the current Snapshot. It stops the task once the stage is 9 or more, finishes
 * it when Snapshot reports completion, and starts or hands in the quest at the quest map. Any
 * other state goes to handleCommand(), which picks an action from the stage and progress index.
 * runConnectLoop() is separate: it connects, checks the handshake reply, fills the message lists
 * and replaces the Options arrays. The static state shared between these calls is set up by
 * cinitclone() and cleared by clears(), and every method reads the constants table.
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

public class AutoTask extends Task {
    /**
     * While true, runConnectLoop keeps retrying; a pass that parses the option list sets it to
     * false, which ends the loop. If it is false on entry, the loop body never runs.
     */
    public static boolean ready;
    /**
     * Set from the first reply line on every pass. Once true, later passes skip sending
     * Client.handshake but still read and compare a status line.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries from the splitter line on each successful connect. It is never
     * emptied here, so repeated passes append to it, and clears() sets it to null.
     */
    public static MessageList messages;
    /**
     * Becomes true once the handshake line has been written; until then each pass of
     * runConnectLoop calls MainScreen.prepareLogin() first.
     */
    public static boolean helloSent;
    // Lookup table of integer values used throughout this class.
    private static int[] constants;

    static {
        // Registration runs before cinitclone(), so the table exists before any instance or static
        // method of this class uses it.
        Static.regClass(105);
        // Shared with clears(): after clears() has nulled the table and the list, calling this
        // again restores both.
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first, because every other method indexes the table and would throw
        // NullPointerException on a null array.
        initConstants();
        messages = new MessageList();
    }

    public AutoTask() {
        // Setup is left to the parent Task; this class keeps no per-instance fields of its own.
        super.init();
    }

    /**
     * Compares the stage with constants[0] (9) and maps the result to true (constants[1] = 1) or
     * false (constants[2] = 0). Stage 9 gives true and stage 8 gives false, so only stages 0 to 8
     * get past poll() to handleCommand().
     */
    public boolean isAccepted(Snapshot snapshot) {
        if(atLeast(snapshot.stage, constants[0])) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    // Performs the next action for the current stage and its progress index.
    public void handleCommand(Snapshot snapshot, int clonedInterface, byte commandByte) {
        // The stage picks a case and progress.index picks a step inside it. Any stage or index
        // without a branch returns without acting, so poll() simply tries again on its next call.
        switch (snapshot.stage) {
            case 0:
                // commandByte is used directly as an array index, so a negative byte or one past
                // the table's length throws here.
                TileType selectedTileType = TileData.tileTypes[commandByte];
                // Looks for the first record whose first column matches the decoded text. With no
                // match, nothing is picked or dismissed.
                for (int i = constants[2]; !atLeast(i, selectedTileType.records.length); i++) {
                    String selectedId = selectedTileType.records[i][constants[2]];
                    // constants[3] is 20, so the array has 20 slots. The assignments below fill
                    // slots 0 to 19 from the table before the array is decoded.
                    byte[] optionBytes = new byte[constants[3]];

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

                    // On a match, the matching row number i becomes the option index given to
                    // pickNpcOption.
                    if (isNonZero(selectedId.equals(TextCodec.pairsToString(optionBytes)) ? 1 : 0)) {
                        // Picks the option, then closes the dialog; the return stops the search at
                        // the first match.
                        NpcActions.pickNpcOption(commandByte, i, constants[2]);
                        Dialogs.dismiss();
                        return;
                    }
                }
                return;
            case 1:
                // In stage 1 only index 0 picks option 0 before sending. Indexes 1 to 4 just send
                // commandByte with second argument 0, 1, 2 and 0 in turn (constants[2], [1], [5],
                // [6] hold 0, 1, 2, 3); the third argument is always -1. Worked: index 3 sends
                // (commandByte, 2, -1).
                if (isZero(snapshot.progress.index)) {
                    NpcActions.pickNpcOption(commandByte, constants[2], constants[2]);
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[2], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[5])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[6])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[8])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[2], constants[32]);
                    Dialogs.dismiss();
                    return;
                }
                return;
            case 2:
                if (isZero(snapshot.progress.index)) {
                    // Scans for the first non-null entry whose profile id is 194 (constants[33])
                    // and uses its group once. The dialog is dismissed whether or not one was
                    // found.
                    for (int i = constants[2]; !atLeast(i, snapshot.entries.length); i++) {
                        RecordEntry candidateRecord;
                        if (isNotNull(candidateRecord = snapshot.entries[i]) && intsEqual(candidateRecord.profile.id, constants[33])) {
                            GameService.getInstance().useItem(candidateRecord.group);
                            break;
                        }
                    }

                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    // The action needs map 22 (constants[34]). Elsewhere goTo with three -1
                    // arguments is issued instead, so a later poll repeats this index once the map
                    // matches.
                    if (intsEqual(World.mapId, constants[34])) {
                        setTargetId(constants[32]);
                        // The third argument is false, since constants[2] != 0 evaluates to false.
                        // The same holds for every selectOption call in this method.
                        selectOption(constants[2], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[34], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            case 3:
                if (isZero(snapshot.progress.index)) {
                    // Waits 2000 ms before picking option 0 of entity 4 (constants[8]) and sending
                    // (9, 0, 3) through sendByteAndOptionalShort.
                    Utils.pause(2000L);
                    NpcActions.pickNpcOption(constants[8], constants[2], constants[2]);
                    GameService.getInstance().sendByteAndOptionalShort(constants[0], constants[2], constants[6]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    // Same first-match scan as stage 2, but it matches profile id 23
                    // (constants[35]).
                    for (int i = constants[2]; !atLeast(i, snapshot.entries.length); i++) {
                        RecordEntry candidateRecord;
                        if (isNotNull(candidateRecord = snapshot.entries[i]) && intsEqual(candidateRecord.profile.id, constants[35])) {
                            GameService.getInstance().useItem(candidateRecord.group);
                            break;
                        }
                    }

                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[5])) {
                    // Indexes 2 and 3 both need map 23 and call selectOption with first argument 1
                    // and 2 respectively (constants[1], constants[5]).
                    if (intsEqual(World.mapId, constants[35])) {
                        setTargetId(constants[32]);
                        selectOption(constants[1], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[6])) {
                    if (intsEqual(World.mapId, constants[35])) {
                        setTargetId(constants[32]);
                        selectOption(constants[5], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            case 4:
                // The target map is 21 (constants[36]) for indexes 0 and 1 and 23 (constants[35])
                // for index 2. The target ids are -1, 209 and 210, and the first selectOption
                // arguments are -1, 3 and 4.
                if (isZero(snapshot.progress.index)) {
                    if (intsEqual(World.mapId, constants[36])) {
                        setTargetId(constants[32]);
                        selectOption(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[36], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    if (intsEqual(World.mapId, constants[36])) {
                        // A positive id is set here, while most other branches reset the target to
                        // -1 before selecting.
                        setTargetId(constants[37]);
                        selectOption(constants[6], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[36], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[5])) {
                    if (intsEqual(World.mapId, constants[35])) {
                        setTargetId(constants[38]);
                        selectOption(constants[8], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[35], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            case 5:
                if (isZero(snapshot.progress.index)) {
                    // Stage 5 works on map 20 (constants[3]). Index 0 selects -1... no target,
                    // first argument 3; index 1 sets target 211 and selects with first argument
                    // 54.
                    if (intsEqual(World.mapId, constants[3])) {
                        setTargetId(constants[32]);
                        selectOption(constants[6], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[3], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    if (intsEqual(World.mapId, constants[3])) {
                        setTargetId(constants[39]);
                        selectOption(constants[40], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[3], constants[32], constants[32], constants[32]);
                    return;
                }
                return;
            case 6:
                if (isZero(snapshot.progress.index)) {
                    // Only index 0 checks the map (26, constants[41]). Indexes 1 to 3 call goTo
                    // with second argument -2 toward 2, 71 and 26 in turn, then pause 500 ms,
                    // without checking the current map.
                    if (intsEqual(World.mapId, constants[41])) {
                        setTargetId(constants[32]);
                        selectOption(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[41], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    goTo(constants[5], constants[42], constants[32], constants[32]);
                    Utils.pause(500L);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[5])) {
                    goTo(constants[43], constants[42], constants[32], constants[32]);
                    Utils.pause(500L);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[6])) {
                    goTo(constants[41], constants[42], constants[32], constants[32]);
                    Utils.pause(500L);
                    return;
                }
                return;
            case 7:
                if (isZero(snapshot.progress.index)) {
                    if (intsEqual(World.mapId, constants[43])) {
                        setTargetId(constants[32]);
                        selectOption(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[43], constants[32], constants[32], constants[32]);
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[1])) {
                    // Index 1 first calls goTo toward clonedInterface, which poll() fills from
                    // NpcActions.questMapId(). It then picks option 0 and sends with second
                    // argument 1.
                    goTo(clonedInterface, constants[42], constants[32], constants[32]);
                    // Within stage 7, indexes 1, 6 and 11 pick option 0 before sending. The other
                    // indexes from 2 to 15 only send.
                    NpcActions.pickNpcOption(commandByte, constants[2], constants[2]);
                    // The second argument in stage 7 follows the index: 1→1, 2→0, 3→1, 4→1, 5→2,
                    // 6→2, 7→0, 8→2, 9→2, 10→1, 11→0, 12→1, 13→2, 14→2, 15→1. An index of 16 or
                    // more does nothing.
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[5])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[2], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[6])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[8])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[9])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[11])) {
                    NpcActions.pickNpcOption(commandByte, constants[2], constants[2]);
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[12])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[2], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[14])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[0])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[16])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[17])) {
                    NpcActions.pickNpcOption(commandByte, constants[2], constants[2]);
                    GameService.getInstance().sendThreeBytes(commandByte, constants[2], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[19])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[20])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[22])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[5], constants[32]);
                    Dialogs.dismiss();
                    return;
                } else if (intsEqual(snapshot.progress.index, constants[23])) {
                    GameService.getInstance().sendThreeBytes(commandByte, constants[1], constants[32]);
                    Dialogs.dismiss();
                    return;
                }
                return;
            case 8:
                if (isZero(snapshot.progress.index)) {
                    // Index 0 needs map 26. Every other index, not only 1, falls through to the
                    // menu search below.
                    if (intsEqual(World.mapId, constants[41])) {
                        setTargetId(constants[32]);
                        selectOption(constants[32], constants[1], constants[2] != 0);
                        return;
                    }
                    goTo(constants[41], constants[32], constants[32], constants[32]);
                    return;
                }
                goTo(clonedInterface, constants[42], constants[32], constants[32]);
                // The menu is opened first so the option search below has a menu to pick from.
                // Unlike stage 0, a match is followed by a 1000 ms pause.
                NpcActions.openNpcMenu(commandByte);
                TileType clonedTileType = TileData.tileTypes[commandByte];
                for (int i = constants[2]; !atLeast(i, clonedTileType.records.length); i++) {
                    String clonedId = clonedTileType.records[i][constants[2]];
                    // This builds the same 20-slot text as stage 0 from the same table entries, so
                    // both stages match the same record text.
                    byte[] optionBytes = new byte[constants[3]];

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

                    if (isNonZero(clonedId.equals(TextCodec.pairsToString(optionBytes)) ? 1 : 0)) {
                        NpcActions.pickNpcOption(commandByte, i, constants[2]);
                        Dialogs.dismiss();
                        Utils.pause(1000L);
                        return;
                    }
                }
                return;
            default:
                // Any stage without a case, such as a negative one, does nothing. Stages 9 and up
                // never get here because poll() stops at isAccepted first.
                return;
        }
    }

    @Override
    protected void poll() {
        // The task is driven by repeated calls to this method, and each call reads one snapshot
        // and takes at most one branch.
        Snapshot clonedSnapshot = Snapshot.current();
        // This check runs before isFinished, so a snapshot at stage 9 or more shows the notice and
        // clears Tools.session even if it would also count as finished.
        if (isNonZero(isAccepted(clonedSnapshot) ? 1 : 0)) {
            // constants[16] is 10, so the notice is decoded from a 10-byte array.
            byte[] messageBytes = new byte[constants[16]];

            messageBytes[constants[2]] = (byte) constants[2];
            messageBytes[constants[1]] = (byte) constants[44];
            messageBytes[constants[5]] = (byte) constants[2];
            messageBytes[constants[6]] = (byte) constants[45];
            messageBytes[constants[8]] = (byte) constants[2];
            messageBytes[constants[9]] = (byte) constants[31];
            messageBytes[constants[11]] = (byte) constants[2];
            messageBytes[constants[12]] = (byte) constants[46];
            messageBytes[constants[14]] = (byte) constants[2];
            messageBytes[constants[0]] = (byte) constants[47];

            Tools.showNotice(TextCodec.pairsToString(messageBytes));
            // The session is cleared and the method returns without calling finish().
            Tools.session = null;
            return;
        }

        // Both ids are read on every call. The map id is where starting and handing in happen, and
        // the npc id is the dialog target; both are passed into handleCommand.
        byte commandByte = NpcActions.questMapId();
        byte tileType = NpcActions.questNpcId();

        if (isNonZero(isFinished(clonedSnapshot) ? 1 : 0)) {
            // Passes false (constants[2] != 0).
            finish(constants[2] != 0);
        } else if (isNull(clonedSnapshot.progress)) {
            // No progress means the quest has not been taken yet. The first call off the quest map
            // only moves toward it, and a later call picks the option and sends.
            if (intsDiffer(World.mapId, commandByte)) {
                goTo(commandByte, constants[42], constants[32], constants[32]);
                return;
            }

            // Option 0 is picked, the three bytes are sent, and the dialog is closed in that order
            // before stepIndex is reset to -1.
            NpcActions.pickNpcOption(tileType, constants[2], constants[2]);
            GameService.getInstance().sendThreeBytes(tileType, constants[2], constants[32]);
            Dialogs.dismiss();
            stepIndex = constants[32];
        } else if (atLeast(clonedSnapshot.progress.index, clonedSnapshot.progress.parts.length - constants[1])) {
            if (intsDiffer(World.mapId, commandByte)) {
                goTo(commandByte, constants[42], constants[32], constants[32]);
                return;
            }

            NpcActions.pickNpcOption(tileType, constants[2], constants[2]);
            GameService.getInstance().sendThreeBytes(tileType, constants[2], constants[32]);
            Dialogs.dismiss();
            stepIndex = constants[32];
        } else {
            // The arguments are passed so that the map id becomes clonedInterface and the npc id
            // becomes commandByte.
            handleCommand(clonedSnapshot, commandByte, tileType);
        }
    }

    @Override
    public String toString() {
        // The task's display name is decoded from a 20-byte array (constants[3]) filled from the
        // table.
        byte[] nameBytes = new byte[constants[3]];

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

        return TextCodec.pairsToString(nameBytes);
    }

    // Keeps contacting the remote host until the option list has been loaded.
    public static void runConnectLoop() {
        // The loop runs only while ready is true. Each pass is one connection attempt; a pass that
        // fails leaves ready unchanged, so the loop retries after the next sleep.
        while (!isZero(ready ? 1 : 0)) {
            try {
                if (isZero(helloSent ? 1 : 0)) {
                    MainScreen.prepareLogin();
                }

                // The sleep runs on every pass, including the first, so each attempt is at least
                // 3120 ms after the previous one.
                Thread.sleep(3120L);

                // constants[26] is 30, so the host name comes from a 30-byte array. The port below
                // comes from constants[65] (6666).
                byte[] hostBytes = new byte[constants[26]];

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

                String hostname = TextCodec.pairsToString(hostBytes);
                int port = constants[65];

                // Try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeds or throws, so each pass opens a new connection.
                try (Socket socketConnection = Utils.connect(hostname, port)) {
                    OutputStream outputStream = socketConnection.getOutputStream();
                    // The second argument is true, so println flushes at once and the handshake
                    // goes out before the blocking reads below.
                    PrintWriter socketWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socketConnection.getInputStream();
                    BufferedReader socketReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (isZero(authenticated ? 1 : 0)) {
                        socketWriter.println(Client.handshake);
                        helloSent = constants[1] != 0;
                    }

                    // readLine returns null when the host closes the stream, and trim() then
                    // throws. The catch below turns that into the connection alert.
                    String handshakeStatus = socketReader.readLine().trim();

                    byte[] statusBytes = new byte[constants[5]];

                    statusBytes[constants[2]] = (byte) constants[2];
                    statusBytes[constants[1]] = (byte) constants[51];

                    // The reply must equal the decoded 2-byte string exactly, after trimming. Any
                    // other reply leaves authenticated false, and the next line is shown as an
                    // alert.
                    authenticated = handshakeStatus.equals(TextCodec.pairsToString(statusBytes));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String messageHeader = socketReader.readLine();
                        // A count line that is not a number throws NumberFormatException outside
                        // the parse try, so it reaches the connection alert instead of the parse
                        // alert.
                        int messageCount = Integer.parseInt(socketReader.readLine());
                        StringBuffer messageBuffer = new StringBuffer();

                        // Reads exactly messageCount lines and adds the decoded separator after
                        // each one, trailing one included. A count of 0 leaves the body empty, and
                        // a negative count reads nothing.
                        for (int i = constants[2]; !atLeast(i, messageCount); i++) {
                            messageBuffer.append(socketReader.readLine());

                            byte[] suffixBytes = new byte[constants[5]];

                            suffixBytes[constants[2]] = (byte) constants[2];
                            suffixBytes[constants[1]] = (byte) constants[16];

                            messageBuffer.append(TextCodec.pairsToString(suffixBytes));
                        }

                        String messageFooter = socketReader.readLine();

                        // The header, joined body and footer are added in that order as three
                        // elements before the option list is parsed. A later parse failure does
                        // not remove them, so a retry adds them again.
                        Notices.messages27.addElement(messageHeader);
                        Notices.messages27.addElement(messageBuffer.toString());
                        Notices.messages27.addElement(messageFooter);

                        String optionLine = socketReader.readLine();
                        // The option rows line comes before the splitter line, so the two reads
                        // must stay in this order.
                        String splitterLine = socketReader.readLine();

                        byte[] listSeparatorBytes = new byte[constants[5]];

                        listSeparatorBytes[constants[2]] = (byte) constants[2];
                        listSeparatorBytes[constants[1]] = (byte) constants[66];

                        // Splits on the same decoded separator (constants[66]) that the option
                        // rows use below.
                        String[] splitOptions = Tools.split(splitterLine, TextCodec.pairsToString(listSeparatorBytes));

                        for (int i = constants[2]; !atLeast(i, splitOptions.length); i++) {
                            messages.addElement(splitOptions[i].trim());
                        }

                        // Cleared before the option parse, so any open dialog is dropped even if
                        // the parse then fails.
                        MainScreen.activeDialog = null;

                        try {
                            byte[] rowSeparatorBytes = new byte[constants[5]];

                            rowSeparatorBytes[constants[2]] = (byte) constants[2];
                            rowSeparatorBytes[constants[1]] = (byte) constants[66];

                            String[] optionRows = Tools.split(optionLine, TextCodec.pairsToString(rowSeparatorBytes));

                            // All five arrays are filled first, sized to the row count, and
                            // replace the old ones only once every row has parsed. A bad row
                            // therefore leaves the old ones in place, and apply() is not reached.
                            String[] newNames = new String[optionRows.length];
                            String[] newValues = new String[optionRows.length];
                            short[] newSizes = new short[optionRows.length];
                            byte[] newKinds = new byte[optionRows.length];
                            int[] newIds = new int[optionRows.length];

                            for (int i = constants[2]; !atLeast(i, optionRows.length); i++) {
                                // A row is split into at least four fields: name, value, a short
                                // and a byte. A row with fewer fields throws
                                // ArrayIndexOutOfBoundsException, and a size outside -32768..32767
                                // or a kind outside -128..127 throws NumberFormatException. Both
                                // are caught below.
                                String optionRow = optionRows[i].trim();

                                byte[] fieldSeparatorBytes = new byte[constants[5]];

                                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[67];

                                String[] optionTokens = Tools.split(optionRow, TextCodec.pairsToString(fieldSeparatorBytes));

                                newNames[i] = optionTokens[constants[2]];
                                newValues[i] = optionTokens[constants[1]];
                                newSizes[i] = Short.parseShort(optionTokens[constants[5]]);
                                newKinds[i] = Byte.parseByte(optionTokens[constants[6]]);
                                // Ids are the row positions, so the third row gets id 2.
                                newIds[i] = i;
                            }
                            Options.names = newNames;
                            Options.values = newValues;
                            Options.sizes = newSizes;
                            Options.kinds = newKinds;
                            Options.ids = newIds;

                            // Runs only after all five arrays have been replaced. Stores are
                            // deleted and the screen refreshed after that, and the loading screen
                            // is hidden last.
                            Options.apply();
                            Storage.deleteAllStores();
                            MainScreen.refresh();
                            MainScreen.loadingScreen.hide();

                            // False here ends runConnectLoop after this pass.
                            ready = constants[2] != 0;
                        } catch (Exception parseException) {
                            // constants[53] is 50, so this alert is decoded from a 50-byte array.
                            // Since ready stays true, the whole download is retried on the next
                            // pass.
                            byte[] parseErrorBytes = new byte[constants[53]];

                            parseErrorBytes[constants[2]] = (byte) constants[2];
                            parseErrorBytes[constants[1]] = (byte) constants[68];
                            parseErrorBytes[constants[5]] = (byte) constants[26];
                            parseErrorBytes[constants[6]] = (byte) constants[69];
                            parseErrorBytes[constants[8]] = (byte) constants[2];
                            parseErrorBytes[constants[9]] = (byte) constants[10];
                            parseErrorBytes[constants[11]] = (byte) constants[2];
                            parseErrorBytes[constants[12]] = (byte) constants[13];
                            parseErrorBytes[constants[14]] = (byte) constants[2];
                            parseErrorBytes[constants[0]] = (byte) constants[70];
                            parseErrorBytes[constants[16]] = (byte) constants[2];
                            parseErrorBytes[constants[17]] = (byte) constants[45];
                            parseErrorBytes[constants[19]] = (byte) constants[2];
                            parseErrorBytes[constants[20]] = (byte) constants[71];
                            parseErrorBytes[constants[22]] = (byte) constants[2];
                            parseErrorBytes[constants[23]] = (byte) constants[72];
                            parseErrorBytes[constants[25]] = (byte) constants[2];
                            parseErrorBytes[constants[27]] = (byte) constants[13];
                            parseErrorBytes[constants[29]] = (byte) constants[2];
                            parseErrorBytes[constants[30]] = (byte) constants[72];
                            parseErrorBytes[constants[3]] = (byte) constants[2];
                            parseErrorBytes[constants[36]] = (byte) constants[71];
                            parseErrorBytes[constants[34]] = (byte) constants[2];
                            parseErrorBytes[constants[35]] = (byte) constants[31];
                            parseErrorBytes[constants[60]] = (byte) constants[2];
                            parseErrorBytes[constants[61]] = (byte) constants[18];
                            parseErrorBytes[constants[41]] = (byte) constants[2];
                            parseErrorBytes[constants[62]] = (byte) constants[13];
                            parseErrorBytes[constants[63]] = (byte) constants[2];
                            parseErrorBytes[constants[64]] = (byte) constants[73];
                            parseErrorBytes[constants[26]] = (byte) constants[2];
                            parseErrorBytes[constants[74]] = (byte) constants[75];
                            parseErrorBytes[constants[13]] = (byte) constants[2];
                            parseErrorBytes[constants[47]] = (byte) constants[15];
                            parseErrorBytes[constants[76]] = (byte) constants[2];
                            parseErrorBytes[constants[77]] = (byte) constants[18];
                            parseErrorBytes[constants[78]] = (byte) constants[2];
                            parseErrorBytes[constants[79]] = (byte) constants[13];
                            parseErrorBytes[constants[80]] = (byte) constants[2];
                            parseErrorBytes[constants[81]] = (byte) constants[73];
                            parseErrorBytes[constants[82]] = (byte) constants[2];
                            parseErrorBytes[constants[83]] = (byte) constants[84];
                            parseErrorBytes[constants[85]] = (byte) constants[2];
                            parseErrorBytes[constants[86]] = (byte) constants[87];
                            parseErrorBytes[constants[66]] = (byte) constants[2];
                            parseErrorBytes[constants[88]] = (byte) constants[89];
                            parseErrorBytes[constants[55]] = (byte) constants[2];
                            parseErrorBytes[constants[90]] = (byte) constants[84];
                            parseErrorBytes[constants[52]] = (byte) constants[2];
                            parseErrorBytes[constants[51]] = (byte) constants[87];

                            MainScreen.alert(TextCodec.pairsToString(parseErrorBytes));
                        }
                    } else {
                        // When the status does not match, the line that follows it is shown as is.
                        // A null line is passed on unchanged.
                        MainScreen.alert(socketReader.readLine());
                    }
                } catch (Exception e) {
                    // Any failure while connecting, handshaking or reading ends up here. It is
                    // printed and then shown as a decoded 56-byte alert (constants[58] = 56), and
                    // the loop continues.
                    e.printStackTrace();

                    byte[] connectErrorBytes = new byte[constants[58]];

                    connectErrorBytes[constants[2]] = (byte) constants[2];
                    connectErrorBytes[constants[1]] = (byte) constants[91];
                    connectErrorBytes[constants[5]] = (byte) constants[2];
                    connectErrorBytes[constants[6]] = (byte) constants[18];
                    connectErrorBytes[constants[8]] = (byte) constants[2];
                    connectErrorBytes[constants[9]] = (byte) constants[92];
                    connectErrorBytes[constants[11]] = (byte) constants[2];
                    connectErrorBytes[constants[12]] = (byte) constants[31];
                    connectErrorBytes[constants[14]] = (byte) constants[2];
                    connectErrorBytes[constants[0]] = (byte) constants[46];
                    connectErrorBytes[constants[16]] = (byte) constants[2];
                    connectErrorBytes[constants[17]] = (byte) constants[13];
                    connectErrorBytes[constants[19]] = (byte) constants[2];
                    connectErrorBytes[constants[20]] = (byte) constants[49];
                    connectErrorBytes[constants[22]] = (byte) constants[2];
                    connectErrorBytes[constants[23]] = (byte) constants[18];
                    connectErrorBytes[constants[25]] = (byte) constants[26];
                    connectErrorBytes[constants[27]] = (byte) constants[93];
                    connectErrorBytes[constants[29]] = (byte) constants[2];
                    connectErrorBytes[constants[30]] = (byte) constants[13];
                    connectErrorBytes[constants[3]] = (byte) constants[2];
                    connectErrorBytes[constants[36]] = (byte) constants[94];
                    connectErrorBytes[constants[34]] = (byte) constants[26];
                    connectErrorBytes[constants[35]] = (byte) constants[95];
                    connectErrorBytes[constants[60]] = (byte) constants[2];
                    connectErrorBytes[constants[61]] = (byte) constants[49];
                    connectErrorBytes[constants[41]] = (byte) constants[2];
                    connectErrorBytes[constants[62]] = (byte) constants[13];
                    connectErrorBytes[constants[63]] = (byte) constants[2];
                    connectErrorBytes[constants[64]] = (byte) constants[31];
                    connectErrorBytes[constants[26]] = (byte) constants[26];
                    connectErrorBytes[constants[74]] = (byte) constants[96];
                    connectErrorBytes[constants[13]] = (byte) constants[2];
                    connectErrorBytes[constants[47]] = (byte) constants[10];
                    connectErrorBytes[constants[76]] = (byte) constants[2];
                    connectErrorBytes[constants[77]] = (byte) constants[13];
                    connectErrorBytes[constants[78]] = (byte) constants[2];
                    connectErrorBytes[constants[79]] = (byte) constants[49];
                    connectErrorBytes[constants[80]] = (byte) constants[26];
                    connectErrorBytes[constants[81]] = (byte) constants[97];
                    connectErrorBytes[constants[82]] = (byte) constants[2];
                    connectErrorBytes[constants[83]] = (byte) constants[10];
                    connectErrorBytes[constants[85]] = (byte) constants[2];
                    connectErrorBytes[constants[86]] = (byte) constants[13];
                    connectErrorBytes[constants[66]] = (byte) constants[2];
                    connectErrorBytes[constants[88]] = (byte) constants[73];
                    connectErrorBytes[constants[55]] = (byte) constants[2];
                    connectErrorBytes[constants[90]] = (byte) constants[84];
                    connectErrorBytes[constants[52]] = (byte) constants[2];
                    connectErrorBytes[constants[51]] = (byte) constants[87];
                    connectErrorBytes[constants[53]] = (byte) constants[2];
                    connectErrorBytes[constants[54]] = (byte) constants[89];
                    connectErrorBytes[constants[98]] = (byte) constants[2];
                    connectErrorBytes[constants[56]] = (byte) constants[84];
                    connectErrorBytes[constants[40]] = (byte) constants[2];
                    connectErrorBytes[constants[57]] = (byte) constants[87];

                    MainScreen.alert(TextCodec.pairsToString(connectErrorBytes));
                }
            } catch (Exception e) {
                // ignored; the next pass retries
            }
        }
    }

    private static void initConstants() {
        // The table has 99 slots, indexes 0 to 98. Every index the class reads is assigned below,
        // so no lookup lands on a default zero by accident.
        constants = new int[99];
        // Many values are used only as small positions (0 to 98) or as stage and step numbers.
        // Others are ids, map numbers or the -1 and -2 markers passed to goTo and selectOption, so
        // changing one value affects every place that reads it.
        constants[0] = 9;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 20;
        constants[4] = 78;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = -13;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 105;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 32;
        constants[14] = 8;
        constants[15] = 99;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 104;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 117;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 121;
        constants[25] = 16;
        constants[26] = 30;
        constants[27] = 17;
        constants[28] = -57;
        constants[29] = 18;
        constants[30] = 19;
        constants[31] = 110;
        constants[32] = -1;
        constants[33] = 194;
        constants[34] = 22;
        constants[35] = 23;
        constants[36] = 21;
        constants[37] = 209;
        constants[38] = 210;
        constants[39] = 211;
        constants[40] = 54;
        constants[41] = 26;
        constants[42] = -2;
        constants[43] = 71;
        constants[44] = 88;
        constants[45] = 111;
        constants[46] = 103;
        constants[47] = 33;
        constants[48] = 65;
        constants[49] = 116;
        constants[50] = 86;
        constants[51] = 49;
        constants[52] = 48;
        constants[53] = 50;
        constants[54] = 51;
        constants[55] = 46;
        constants[56] = 53;
        constants[57] = 55;
        constants[58] = 56;
        constants[59] = 57;
        constants[60] = 24;
        constants[61] = 25;
        constants[62] = 27;
        constants[63] = 28;
        constants[64] = 29;
        // Read only as the port given to Utils.connect.
        constants[65] = 6666;
        constants[66] = 44;
        constants[67] = 58;
        constants[68] = 76;
        constants[69] = -41;
        constants[70] = 108;
        constants[71] = 97;
        constants[72] = 100;
        constants[73] = 115;
        constants[74] = 31;
        constants[75] = -31;
        constants[76] = 34;
        constants[77] = 35;
        constants[78] = 36;
        constants[79] = 37;
        constants[80] = 38;
        constants[81] = 39;
        constants[82] = 40;
        constants[83] = 41;
        constants[84] = 101;
        constants[85] = 42;
        constants[86] = 43;
        constants[87] = 114;
        constants[88] = 45;
        constants[89] = 118;
        constants[90] = 47;
        constants[91] = 75;
        constants[92] = -12;
        constants[93] = -61;
        constants[94] = 107;
        constants[95] = -65;
        constants[96] = -47;
        constants[97] = -37;
        constants[98] = 52;
    }

    /**
     * The helpers below are plain comparisons. Booleans reach them as 1 or 0 through ternaries
     * such as ready ? 1 : 0.
     */
    private static boolean intsEqual(int left, int right) {
        return left == right;
    }

    /**
     * Inclusive lower bound: atLeast(3, 3) is true, which is what makes the loops stop at length
     * and the last-part check in poll() fire.
     */
    private static boolean atLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean intsDiffer(int left, int right) {
        return left != right;
    }

    /**
     * After this call the table and the message list are null. Any method here that reads
     * constants, and poll() in particular, throws NullPointerException until cinitclone() runs
     * again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
}
