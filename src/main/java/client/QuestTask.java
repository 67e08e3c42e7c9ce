package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Drives one quest automatically. process() reads the current QuestState on each call and performs
 * at most one action for the step and progress it finds. runLoop() is a separate static loop that
 * fetches text and a record table over a socket.
 */
public class QuestTask extends AutoTask {
    public static boolean loaded;

    public static boolean authenticated;
    public static ElementVector pending;
    public static boolean handshakeSent;

    /**
     * Every comparison, menu index and byte buffer in this class reads from this table. It is
     * filled once by initConstants(). After clears() sets it to null, any method that touches it
     * throws NullPointerException until cinitclone() runs again.
     */
    private static int[] constTable;

    static {
        // The class registers itself before cinitclone() fills the table. Nothing else may read
        // constTable before that call.
        Static.regClass(105);
        cinitclone();
    }

    /**
     * Refills constTable and replaces pending with a new empty vector. Any entries already in
     * pending are dropped. The boolean flags are not touched here.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ElementVector();
    }

    public QuestTask() {
        super.init();
    }

    /**
     * Stop test for process(). The step is compared against one threshold, and the result is one
     * of two fixed booleans chosen from the table. When this returns true, process() logs and
     * clears the scene instead of acting.
     */
    public boolean matchesState(QuestState state) {
        if (intAtLeast(state.step, constTable[0])) {
            return constTable[1] != 0;
        }

        return constTable[2] != 0;
    }

    // Runs the action for the current quest step and the progress inside that step.
    public void handleCommand(QuestState state, int command, byte slot) {
        // Looks for the menu row whose first cell equals a fixed text and selects that row's
        // index. If no row matches, the method returns without calling GameView.endAction().
        if (intEquals(state.step, constTable[2])) {
            NpcTemplate entry = NpcTemplates.kinds[slot];

            // Every row must have at least one cell, and that first cell must be non-null.
            // Otherwise indexing or text.equals throws.
            for (int i = constTable[2]; !intAtLeast(i, entry.menu.length); i++) {
                String[] row = entry.menu[i];

                String text = row[constTable[2]];

                // The buffer does not depend on i, so every pass decodes the same expected string.
                byte[] expectedBytes = new byte[constTable[3]];
                expectedBytes[constTable[2]] = (byte) constTable[2];
                expectedBytes[constTable[1]] = (byte) constTable[4];
                expectedBytes[constTable[5]] = (byte) constTable[2];
                expectedBytes[constTable[6]] = (byte) constTable[7];
                expectedBytes[constTable[8]] = (byte) constTable[2];
                expectedBytes[constTable[9]] = (byte) constTable[10];
                expectedBytes[constTable[11]] = (byte) constTable[2];
                expectedBytes[constTable[12]] = (byte) constTable[13];
                expectedBytes[constTable[14]] = (byte) constTable[2];
                expectedBytes[constTable[0]] = (byte) constTable[15];
                expectedBytes[constTable[16]] = (byte) constTable[2];
                expectedBytes[constTable[17]] = (byte) constTable[18];
                expectedBytes[constTable[19]] = (byte) constTable[2];
                expectedBytes[constTable[20]] = (byte) constTable[21];
                expectedBytes[constTable[22]] = (byte) constTable[2];
                expectedBytes[constTable[23]] = (byte) constTable[24];
                expectedBytes[constTable[25]] = (byte) constTable[26];
                expectedBytes[constTable[27]] = (byte) constTable[28];
                expectedBytes[constTable[29]] = (byte) constTable[2];
                expectedBytes[constTable[30]] = (byte) constTable[31];
                String expected = StringCodec.bytesToString(expectedBytes);
                // String.equals is exact and case-sensitive, so surrounding spaces in the menu
                // text prevent a match.
                if (isNonZero(text.equals(expected) ? 1 : 0)) {
                    QuestHelper.selectMenu(slot, i, constTable[2]);
                    GameView.endAction();
                    return;
                }
            }

            return;
        }

        // Each progress value maps to one sendThreeByteB call. The first value also selects a menu
        // before sending. Progress values without a branch fall through to the bare return and
        // send nothing.
        if (intEquals(state.step, constTable[1])) {
            if (isZero(state.task.progress)) {
                QuestHelper.selectMenu(slot, constTable[2], constTable[2]);
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[2], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[5])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[6])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[8])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[2], constTable[32]);

                GameView.endAction();
                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[5])) {
            if (isZero(state.task.progress)) {
                // items may hold null slots, which are skipped. Only the first item with the
                // wanted template id is selected, because of the break. endAction() runs whether
                // or not such an item was found.
                for (int i = constTable[2]; !intAtLeast(i, state.items.length); i++) {
                    final Item item = state.items[i];

                    if (isNotNull(item) && intEquals(item.template.id, constTable[33])) {
                        GameService.getInstance().sendSelect(item.index);

                        break;
                    }
                }

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                // This pattern repeats through the rest of the method. If the player is already on
                // the map, set the target and start the step. Otherwise start travelling and
                // return. A later call repeats the check once the player has arrived.
                if (intEquals(Player.mapId, constTable[34])) {
                    setTarget(constTable[32]);
                    startStep(constTable[2], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[34], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[6])) {
            if (isZero(state.task.progress)) {
                // Blocks the calling thread for two seconds before the menu is used.
                Util.sleep(2000L);

                QuestHelper.selectMenu(constTable[8], constTable[2], constTable[2]);
                GameService.getInstance().sendThreeBytes(constTable[0], constTable[2], constTable[6]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                for (int i = constTable[2]; !intAtLeast(i, state.items.length); i++) {
                    final Item item = state.items[i];

                    if (isNotNull(item) && intEquals(item.template.id, constTable[35])) {
                        GameService.getInstance().sendSelect(item.index);

                        break;
                    }
                }

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[5])) {
                if (intEquals(Player.mapId, constTable[35])) {
                    setTarget(constTable[32]);
                    startStep(constTable[1], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[35], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[6])) {
                if (intEquals(Player.mapId, constTable[35])) {
                    setTarget(constTable[32]);
                    startStep(constTable[5], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[35], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[8])) {
            if (isZero(state.task.progress)) {
                if (intEquals(Player.mapId, constTable[36])) {
                    setTarget(constTable[32]);
                    startStep(constTable[32], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[36], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                if (intEquals(Player.mapId, constTable[36])) {
                    setTarget(constTable[37]);
                    startStep(constTable[6], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[36], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[5])) {
                if (intEquals(Player.mapId, constTable[35])) {
                    setTarget(constTable[38]);
                    startStep(constTable[8], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[35], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[9])) {
            if (isZero(state.task.progress)) {
                if (intEquals(Player.mapId, constTable[3])) {
                    setTarget(constTable[32]);
                    startStep(constTable[6], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[3], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                if (intEquals(Player.mapId, constTable[3])) {
                    setTarget(constTable[39]);
                    startStep(constTable[40], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[3], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[11])) {
            if (isZero(state.task.progress)) {
                if (intEquals(Player.mapId, constTable[41])) {
                    setTarget(constTable[32]);
                    startStep(constTable[32], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[41], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                // These branches start travel with a different second argument and then pause 500
                // ms. They do not check whether the player is already on that map.
                goToMap(constTable[5], constTable[42], constTable[32], constTable[32]);
                Util.sleep(500L);
                return;
            }

            if (intEquals(state.task.progress, constTable[5])) {
                goToMap(constTable[43], constTable[42], constTable[32], constTable[32]);
                Util.sleep(500L);
                return;
            }

            if (intEquals(state.task.progress, constTable[6])) {
                goToMap(constTable[41], constTable[42], constTable[32], constTable[32]);
                Util.sleep(500L);
                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[12])) {
            if (isZero(state.task.progress)) {
                if (intEquals(Player.mapId, constTable[43])) {
                    setTarget(constTable[32]);
                    startStep(constTable[32], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[43], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            if (intEquals(state.task.progress, constTable[1])) {
                // Travel is requested and the menu is used in the same call. The menu and send
                // calls do not wait for the player to arrive.
                goToMap(command, constTable[42], constTable[32], constTable[32]);
                QuestHelper.selectMenu(slot, constTable[2], constTable[2]);
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[5])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[2], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[6])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[8])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[9])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[11])) {
                QuestHelper.selectMenu(slot, constTable[2], constTable[2]);
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[12])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[2], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[14])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[0])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[16])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[17])) {
                QuestHelper.selectMenu(slot, constTable[2], constTable[2]);
                GameService.getInstance().sendThreeByteB(slot, constTable[2], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[19])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[20])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[22])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[5], constTable[32]);

                GameView.endAction();
                return;
            }

            if (intEquals(state.task.progress, constTable[23])) {
                GameService.getInstance().sendThreeByteB(slot, constTable[1], constTable[32]);

                GameView.endAction();
                return;
            }

            return;
        }

        if (intEquals(state.step, constTable[14])) {
            if (isZero(state.task.progress)) {
                if (intEquals(Player.mapId, constTable[41])) {
                    setTarget(constTable[32]);
                    startStep(constTable[32], constTable[1], constTable[2] != 0);
                } else {
                    goToMap(constTable[41], constTable[32], constTable[32], constTable[32]);
                }

                return;
            }

            // Every progress value other than the first one reaches this path. When a menu row
            // matches, the thread pauses one second after endAction(). When no row matches,
            // endAction() is never called.
            goToMap(command, constTable[42], constTable[32], constTable[32]);
            QuestHelper.openNpc(slot);
            NpcTemplate entry = NpcTemplates.kinds[slot];

            for (int i = constTable[2]; !intAtLeast(i, entry.menu.length); i++) {
                String[] row = entry.menu[i];

                String text = row[constTable[2]];

                byte[] expectedBytes = new byte[constTable[3]];
                expectedBytes[constTable[2]] = (byte) constTable[2];
                expectedBytes[constTable[1]] = (byte) constTable[4];
                expectedBytes[constTable[5]] = (byte) constTable[2];
                expectedBytes[constTable[6]] = (byte) constTable[7];
                expectedBytes[constTable[8]] = (byte) constTable[2];
                expectedBytes[constTable[9]] = (byte) constTable[10];
                expectedBytes[constTable[11]] = (byte) constTable[2];
                expectedBytes[constTable[12]] = (byte) constTable[13];
                expectedBytes[constTable[14]] = (byte) constTable[2];
                expectedBytes[constTable[0]] = (byte) constTable[15];
                expectedBytes[constTable[16]] = (byte) constTable[2];
                expectedBytes[constTable[17]] = (byte) constTable[18];
                expectedBytes[constTable[19]] = (byte) constTable[2];
                expectedBytes[constTable[20]] = (byte) constTable[21];
                expectedBytes[constTable[22]] = (byte) constTable[2];
                expectedBytes[constTable[23]] = (byte) constTable[24];
                expectedBytes[constTable[25]] = (byte) constTable[26];
                expectedBytes[constTable[27]] = (byte) constTable[28];
                expectedBytes[constTable[29]] = (byte) constTable[2];
                expectedBytes[constTable[30]] = (byte) constTable[31];
                String expected = StringCodec.bytesToString(expectedBytes);
                if (isNonZero(text.equals(expected) ? 1 : 0)) {
                    QuestHelper.selectMenu(slot, i, constTable[2]);
                    GameView.endAction();
                    Util.sleep(1000L);
                    return;
                }
            }
        }
    }

    /**
     * One tick of the task. The checks run in a fixed order: stop condition, busy check, then the
     * no-task and finished-task cases, and only after those does handleCommand run. Reordering
     * them would let handleCommand run for a task that is already done or missing.
     */
    @Override
    protected void process() {
        QuestState state = QuestState.current();

        // Once the stop condition holds, the scene is cleared. Later ticks will keep taking this
        // branch for as long as the state matches.
        if (isNonZero(matchesState(state) ? 1 : 0)) {
            byte[] messageBytes = new byte[constTable[16]];
            messageBytes[constTable[2]] = (byte) constTable[2];
            messageBytes[constTable[1]] = (byte) constTable[44];
            messageBytes[constTable[5]] = (byte) constTable[2];
            messageBytes[constTable[6]] = (byte) constTable[45];
            messageBytes[constTable[8]] = (byte) constTable[2];
            messageBytes[constTable[9]] = (byte) constTable[31];
            messageBytes[constTable[11]] = (byte) constTable[2];
            messageBytes[constTable[12]] = (byte) constTable[46];
            messageBytes[constTable[14]] = (byte) constTable[2];
            messageBytes[constTable[0]] = (byte) constTable[47];
            String message = StringCodec.bytesToString(messageBytes);
            Controller.logMessage(message);

            Controller.currentScene = null;

            return;
        }

        // Both ids are read on every tick, before the busy check. They are the map and NPC used
        // for taking or handing in the task.
        byte slotA = QuestHelper.targetMap();

        byte slotB = QuestHelper.targetNpc();

        // While busy, the only effect is the setActive call. No travel or menu action happens.
        if (isNonZero(isBusy(state) ? 1 : 0)) {
            setActive(constTable[2] != 0);
        } else {
            // The null check must come first: the else-if below dereferences state.task.
            if (isNull(state.task)) {
                if (intNotEquals(Player.mapId, slotA)) {
                    goToMap(slotA, constTable[42], constTable[32], constTable[32]);
                } else {
                    QuestHelper.selectMenu(slotB, constTable[2], constTable[2]);
                    GameService.getInstance().sendThreeByteB(slotB, constTable[2], constTable[32]);

                    GameView.endAction();

                    actionState = constTable[32];
                }
            } else if (intAtLeast(state.task.progress, state.task.parts.length - constTable[1])) {
                if (intNotEquals(Player.mapId, slotA)) {
                    goToMap(slotA, constTable[42], constTable[32], constTable[32]);
                } else {
                    QuestHelper.selectMenu(slotB, constTable[2], constTable[2]);
                    GameService.getInstance().sendThreeByteB(slotB, constTable[2], constTable[32]);

                    GameView.endAction();

                    actionState = constTable[32];
                }
            } else {
                handleCommand(state, slotA, slotB);
            }
        }
    }

    /**
     * The display name is decoded from the table on every call and is not cached.
     */
    @Override
    public String toString() {
        byte[] nameBytes = new byte[constTable[3]];
        nameBytes[constTable[2]] = (byte) constTable[2];
        nameBytes[constTable[1]] = (byte) constTable[48];
        nameBytes[constTable[5]] = (byte) constTable[2];
        nameBytes[constTable[6]] = (byte) constTable[21];
        nameBytes[constTable[8]] = (byte) constTable[2];
        nameBytes[constTable[9]] = (byte) constTable[49];
        nameBytes[constTable[11]] = (byte) constTable[2];
        nameBytes[constTable[12]] = (byte) constTable[45];
        nameBytes[constTable[14]] = (byte) constTable[2];
        nameBytes[constTable[0]] = (byte) constTable[13];
        nameBytes[constTable[16]] = (byte) constTable[2];
        nameBytes[constTable[17]] = (byte) constTable[4];
        nameBytes[constTable[19]] = (byte) constTable[2];
        nameBytes[constTable[20]] = (byte) constTable[50];
        nameBytes[constTable[22]] = (byte) constTable[2];
        nameBytes[constTable[23]] = (byte) constTable[13];
        nameBytes[constTable[25]] = (byte) constTable[2];
        nameBytes[constTable[27]] = (byte) constTable[51];
        nameBytes[constTable[29]] = (byte) constTable[2];
        nameBytes[constTable[30]] = (byte) constTable[52];
        return StringCodec.bytesToString(nameBytes);
    }

    /**
     * The loop runs only while loaded is true, so loaded must be set before this is called. The
     * assignment after a successful record load decides whether another pass follows. Each pass
     * opens a new connection.
     */
    public static void runLoop() {
        while (!isZero(loaded ? 1 : 0)) {
            try {
                try {
                    // The default notice is shown on every pass until the address line has been
                    // sent once.
                    if (isZero(handshakeSent ? 1 : 0)) {
                        ScreenManager.showDefaultNotice();
                    }

                    // The pause happens before every attempt, so it also spaces out retries after
                    // a failure.
                    Thread.sleep(3120L);

                    byte[] hostBytes = new byte[constTable[26]];
                    hostBytes[constTable[2]] = (byte) constTable[2];
                    hostBytes[constTable[1]] = (byte) constTable[51];
                    hostBytes[constTable[5]] = (byte) constTable[2];
                    hostBytes[constTable[6]] = (byte) constTable[53];
                    hostBytes[constTable[8]] = (byte) constTable[2];
                    hostBytes[constTable[9]] = (byte) constTable[54];
                    hostBytes[constTable[11]] = (byte) constTable[2];
                    hostBytes[constTable[12]] = (byte) constTable[55];
                    hostBytes[constTable[14]] = (byte) constTable[2];
                    hostBytes[constTable[0]] = (byte) constTable[56];
                    hostBytes[constTable[16]] = (byte) constTable[2];
                    hostBytes[constTable[17]] = (byte) constTable[40];
                    hostBytes[constTable[19]] = (byte) constTable[2];
                    hostBytes[constTable[20]] = (byte) constTable[57];
                    hostBytes[constTable[22]] = (byte) constTable[2];
                    hostBytes[constTable[23]] = (byte) constTable[55];
                    hostBytes[constTable[25]] = (byte) constTable[2];
                    hostBytes[constTable[27]] = (byte) constTable[57];
                    hostBytes[constTable[29]] = (byte) constTable[2];
                    hostBytes[constTable[30]] = (byte) constTable[58];
                    hostBytes[constTable[3]] = (byte) constTable[2];
                    hostBytes[constTable[36]] = (byte) constTable[59];
                    hostBytes[constTable[34]] = (byte) constTable[2];
                    hostBytes[constTable[35]] = (byte) constTable[55];
                    hostBytes[constTable[60]] = (byte) constTable[2];
                    hostBytes[constTable[61]] = (byte) constTable[53];
                    hostBytes[constTable[41]] = (byte) constTable[2];
                    hostBytes[constTable[62]] = (byte) constTable[54];
                    hostBytes[constTable[63]] = (byte) constTable[2];
                    hostBytes[constTable[64]] = (byte) constTable[51];
                    String host = StringCodec.bytesToString(hostBytes);
                    int port = constTable[65];

                    // try-with-resources closes the socket at the end of each pass, including
                    // passes that throw.
                    try (Socket socket = Util.openSocket(host, port)) {
                        OutputStream output = socket.getOutputStream();
                        // Whether println flushes immediately depends on the autoflush flag from
                        // the table. The readLine below blocks until the peer replies, so the
                        // address line has to reach the peer before that.
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(output, StandardCharsets.UTF_8),
                                constTable[1] != 0);

                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(input, StandardCharsets.UTF_8));

                        // The address is sent only while not authenticated. handshakeSent is set
                        // only after println returns.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(Config.serverAddress);

                            handshakeSent = constTable[1] != 0;
                        }

                        // The reply must arrive in a fixed order: status, title, line count, that
                        // many body lines, footer, record line, list line. readLine returns null
                        // at end of stream, and trim() then throws. That exception is caught below
                        // and shown as the connection error.
                        String status = reader.readLine().trim();

                        byte[] okBytes = new byte[constTable[5]];
                        okBytes[constTable[2]] = (byte) constTable[2];
                        okBytes[constTable[1]] = (byte) constTable[51];
                        String okText = StringCodec.bytesToString(okBytes);
                        // This is overwritten on every pass. A reply that does not match clears
                        // it, so the address is sent again on the next pass.
                        authenticated = status.equals(okText);

                        if (isNonZero(authenticated ? 1 : 0)) {
                            String title = reader.readLine();

                            // A non-numeric count throws NumberFormatException, which is handled
                            // as a connection error. A count of zero or below reads no body lines.
                            int lineCount = Integer.parseInt(reader.readLine());

                            StringBuffer body = new StringBuffer();

                            // A separator follows every line, including the last. For example, two
                            // lines "a" and "b" give "a", sep, "b", sep.
                            for (int i = constTable[2]; !intAtLeast(i, lineCount); i++) {
                                // StringBuffer.append turns a null line into the four characters
                                // "null".
                                body.append(reader.readLine());

                                byte[] lineSepBytes = new byte[constTable[5]];
                                lineSepBytes[constTable[2]] = (byte) constTable[2];
                                lineSepBytes[constTable[1]] = (byte) constTable[16];
                                String lineSep = StringCodec.bytesToString(lineSepBytes);
                                body.append(lineSep);
                            }

                            String footer = reader.readLine();

                            // Each successful pass adds exactly three elements in this order:
                            // title, body, footer. Repeated passes keep adding more.
                            Messages.messages19.addElement(title);

                            Messages.messages19.addElement(body.toString());

                            Messages.messages19.addElement(footer);

                            // The record line is read before the list line but parsed after it.
                            // The read order must still follow the reply order.
                            String recordLine = reader.readLine();

                            String listLine = reader.readLine();

                            byte[] listSepBytes = new byte[constTable[5]];
                            listSepBytes[constTable[2]] = (byte) constTable[2];
                            listSepBytes[constTable[1]] = (byte) constTable[66];
                            String listSep = StringCodec.bytesToString(listSepBytes);
                            String[] listParts = Controller.splitString(listLine, listSep);

                            for (int i = constTable[2]; !intAtLeast(i, listParts.length); i++) {
                                // Entries are appended and never cleared here, so successful
                                // passes accumulate. If clears() has set pending to null, this
                                // throws.
                                pending.addElement(listParts[i].trim());
                            }

                            ScreenManager.pendingDialog = null;

                            // Only record parsing and storing is covered by this catch. The
                            // messages and pending entries added above stay in place even when
                            // this part fails, and loaded keeps its value, so the loop tries
                            // again.
                            try {
                                byte[] recordSepBytes = new byte[constTable[5]];
                                recordSepBytes[constTable[2]] = (byte) constTable[2];
                                recordSepBytes[constTable[1]] = (byte) constTable[66];
                                String recordSep = StringCodec.bytesToString(recordSepBytes);
                                String[] records = Controller.splitString(recordLine, recordSep);

                                // All five arrays are filled first and replace the old ones only
                                // once every record has parsed. A failure partway through leaves
                                // the old ones in place.
                                String[] newNames = new String[records.length];
                                String[] newValues = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newTypes = new byte[records.length];
                                int[] newIds = new int[records.length];

                                for (int j = constTable[2]; !intAtLeast(j, records.length); j++) {
                                    String record = records[j].trim();
                                    byte[] fieldSepBytes = new byte[constTable[5]];
                                    fieldSepBytes[constTable[2]] = (byte) constTable[2];
                                    fieldSepBytes[constTable[1]] = (byte) constTable[67];
                                    String fieldSep = StringCodec.bytesToString(fieldSepBytes);
                                    // Each record needs at least four fields. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, which the catch below
                                    // handles.
                                    String[] fields = Controller.splitString(record, fieldSep);

                                    newNames[j] = fields[constTable[2]];
                                    newValues[j] = fields[constTable[1]];
                                    // Short.parseShort accepts only -32768 to 32767 and
                                    // Byte.parseByte only -128 to 127. Values outside those
                                    // ranges, or non-numeric text, throw NumberFormatException.
                                    newSizes[j] = Short.parseShort(fields[constTable[5]]);
                                    newTypes[j] = Byte.parseByte(fields[constTable[6]]);
                                    // The id is the record's position in the received line, not a
                                    // value sent by the peer.
                                    newIds[j] = j;
                                }
                                RecordTable.names = newNames;
                                RecordTable.values = newValues;
                                RecordTable.sizes = newSizes;
                                RecordTable.types = newTypes;
                                RecordTable.ids = newIds;

                                // These calls run only after every record has parsed, so a bad
                                // record skips saving, storage deletion and the screen reset
                                // together.
                                RecordTable.saveRecords();
                                Storage.deleteAll();

                                ScreenManager.initScreens();

                                ScreenManager.renderer.reset();

                                loaded = constTable[2] != 0;
                            } catch (Exception recordError) {
                                byte[] errorBytes = new byte[constTable[53]];
                                errorBytes[constTable[2]] = (byte) constTable[2];
                                errorBytes[constTable[1]] = (byte) constTable[68];
                                errorBytes[constTable[5]] = (byte) constTable[26];
                                errorBytes[constTable[6]] = (byte) constTable[69];
                                errorBytes[constTable[8]] = (byte) constTable[2];
                                errorBytes[constTable[9]] = (byte) constTable[10];
                                errorBytes[constTable[11]] = (byte) constTable[2];
                                errorBytes[constTable[12]] = (byte) constTable[13];
                                errorBytes[constTable[14]] = (byte) constTable[2];
                                errorBytes[constTable[0]] = (byte) constTable[70];
                                errorBytes[constTable[16]] = (byte) constTable[2];
                                errorBytes[constTable[17]] = (byte) constTable[45];
                                errorBytes[constTable[19]] = (byte) constTable[2];
                                errorBytes[constTable[20]] = (byte) constTable[71];
                                errorBytes[constTable[22]] = (byte) constTable[2];
                                errorBytes[constTable[23]] = (byte) constTable[72];
                                errorBytes[constTable[25]] = (byte) constTable[2];
                                errorBytes[constTable[27]] = (byte) constTable[13];
                                errorBytes[constTable[29]] = (byte) constTable[2];
                                errorBytes[constTable[30]] = (byte) constTable[72];
                                errorBytes[constTable[3]] = (byte) constTable[2];
                                errorBytes[constTable[36]] = (byte) constTable[71];
                                errorBytes[constTable[34]] = (byte) constTable[2];
                                errorBytes[constTable[35]] = (byte) constTable[31];
                                errorBytes[constTable[60]] = (byte) constTable[2];
                                errorBytes[constTable[61]] = (byte) constTable[18];
                                errorBytes[constTable[41]] = (byte) constTable[2];
                                errorBytes[constTable[62]] = (byte) constTable[13];
                                errorBytes[constTable[63]] = (byte) constTable[2];
                                errorBytes[constTable[64]] = (byte) constTable[73];
                                errorBytes[constTable[26]] = (byte) constTable[2];
                                errorBytes[constTable[74]] = (byte) constTable[75];
                                errorBytes[constTable[13]] = (byte) constTable[2];
                                errorBytes[constTable[47]] = (byte) constTable[15];
                                errorBytes[constTable[76]] = (byte) constTable[2];
                                errorBytes[constTable[77]] = (byte) constTable[18];
                                errorBytes[constTable[78]] = (byte) constTable[2];
                                errorBytes[constTable[79]] = (byte) constTable[13];
                                errorBytes[constTable[80]] = (byte) constTable[2];
                                errorBytes[constTable[81]] = (byte) constTable[73];
                                errorBytes[constTable[82]] = (byte) constTable[2];
                                errorBytes[constTable[83]] = (byte) constTable[84];
                                errorBytes[constTable[85]] = (byte) constTable[2];
                                errorBytes[constTable[86]] = (byte) constTable[87];
                                errorBytes[constTable[66]] = (byte) constTable[2];
                                errorBytes[constTable[88]] = (byte) constTable[89];
                                errorBytes[constTable[55]] = (byte) constTable[2];
                                errorBytes[constTable[90]] = (byte) constTable[84];
                                errorBytes[constTable[52]] = (byte) constTable[2];
                                errorBytes[constTable[51]] = (byte) constTable[87];
                                String errorText = StringCodec.bytesToString(errorBytes);
                                ScreenManager.showNotice(errorText);
                            }
                        } else {
                            String reply = reader.readLine();

                            ScreenManager.showNotice(reply);
                        }
                    }
                } catch (Exception connectError) {
                    // Any failure in connecting, reading or parsing the header ends up here. The
                    // loop then continues with the next pass after the usual pause.
                    connectError.printStackTrace();

                    byte[] errorBytes = new byte[constTable[58]];
                    errorBytes[constTable[2]] = (byte) constTable[2];
                    errorBytes[constTable[1]] = (byte) constTable[91];
                    errorBytes[constTable[5]] = (byte) constTable[2];
                    errorBytes[constTable[6]] = (byte) constTable[18];
                    errorBytes[constTable[8]] = (byte) constTable[2];
                    errorBytes[constTable[9]] = (byte) constTable[92];
                    errorBytes[constTable[11]] = (byte) constTable[2];
                    errorBytes[constTable[12]] = (byte) constTable[31];
                    errorBytes[constTable[14]] = (byte) constTable[2];
                    errorBytes[constTable[0]] = (byte) constTable[46];
                    errorBytes[constTable[16]] = (byte) constTable[2];
                    errorBytes[constTable[17]] = (byte) constTable[13];
                    errorBytes[constTable[19]] = (byte) constTable[2];
                    errorBytes[constTable[20]] = (byte) constTable[49];
                    errorBytes[constTable[22]] = (byte) constTable[2];
                    errorBytes[constTable[23]] = (byte) constTable[18];
                    errorBytes[constTable[25]] = (byte) constTable[26];
                    errorBytes[constTable[27]] = (byte) constTable[93];
                    errorBytes[constTable[29]] = (byte) constTable[2];
                    errorBytes[constTable[30]] = (byte) constTable[13];
                    errorBytes[constTable[3]] = (byte) constTable[2];
                    errorBytes[constTable[36]] = (byte) constTable[94];
                    errorBytes[constTable[34]] = (byte) constTable[26];
                    errorBytes[constTable[35]] = (byte) constTable[95];
                    errorBytes[constTable[60]] = (byte) constTable[2];
                    errorBytes[constTable[61]] = (byte) constTable[49];
                    errorBytes[constTable[41]] = (byte) constTable[2];
                    errorBytes[constTable[62]] = (byte) constTable[13];
                    errorBytes[constTable[63]] = (byte) constTable[2];
                    errorBytes[constTable[64]] = (byte) constTable[31];
                    errorBytes[constTable[26]] = (byte) constTable[26];
                    errorBytes[constTable[74]] = (byte) constTable[96];
                    errorBytes[constTable[13]] = (byte) constTable[2];
                    errorBytes[constTable[47]] = (byte) constTable[10];
                    errorBytes[constTable[76]] = (byte) constTable[2];
                    errorBytes[constTable[77]] = (byte) constTable[13];
                    errorBytes[constTable[78]] = (byte) constTable[2];
                    errorBytes[constTable[79]] = (byte) constTable[49];
                    errorBytes[constTable[80]] = (byte) constTable[26];
                    errorBytes[constTable[81]] = (byte) constTable[97];
                    errorBytes[constTable[82]] = (byte) constTable[2];
                    errorBytes[constTable[83]] = (byte) constTable[10];
                    errorBytes[constTable[85]] = (byte) constTable[2];
                    errorBytes[constTable[86]] = (byte) constTable[13];
                    errorBytes[constTable[66]] = (byte) constTable[2];
                    errorBytes[constTable[88]] = (byte) constTable[73];
                    errorBytes[constTable[55]] = (byte) constTable[2];
                    errorBytes[constTable[90]] = (byte) constTable[84];
                    errorBytes[constTable[52]] = (byte) constTable[2];
                    errorBytes[constTable[51]] = (byte) constTable[87];
                    errorBytes[constTable[53]] = (byte) constTable[2];
                    errorBytes[constTable[54]] = (byte) constTable[89];
                    errorBytes[constTable[98]] = (byte) constTable[2];
                    errorBytes[constTable[56]] = (byte) constTable[84];
                    errorBytes[constTable[40]] = (byte) constTable[2];
                    errorBytes[constTable[57]] = (byte) constTable[87];
                    String errorText = StringCodec.bytesToString(errorBytes);
                    ScreenManager.showNotice(errorText);
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    /**
     * Builds the 99 entries every other method reads, so every index used elsewhere must stay
     * below 99. In these expressions + and - bind tighter than <<, which binds tighter than ^. So
     * "a ^ b << c" means a ^ (b << c), and moving parentheses changes the values.
     */
    private static void initConstants() {
        constTable = new int[99];
        constTable[0] = 0xbf ^ 0xb6;
        constTable[1] = " ".length();
        constTable[2] = " ".length() & (" ".length() ^ -" ".length());
        constTable[3] = (0x13 ^ 0x20 ^ (0x88 ^ 0x93) << " ".length()) << (" ".length() << " ".length());
        constTable[4] = ((0x43 ^ 0xe) << " ".length() ^ 43 + 11 - 53 + 188) << " ".length();
        constTable[5] = " ".length() << " ".length();
        constTable[6] = "   ".length();
        constTable[7] = -((0x38 ^ 0x19) << (" ".length() << " ".length()) ^ 21 + 53 - -62 + 1);
        constTable[8] = " ".length() << (" ".length() << " ".length());
        constTable[9] = 0x6f ^ 0x6a;
        constTable[10] = 0xe ^ 0x67;
        constTable[11] = "   ".length() << " ".length();
        constTable[12] = (0xbc ^ 0xa7) << (" ".length() << " ".length()) ^ (0xae ^ 0xc5);
        constTable[13] = " ".length() << (0x8c ^ 0x89);
        constTable[14] = " ".length() << "   ".length();
        constTable[15] = 6 ^ 0x65;
        constTable[16] = (0x42 ^ 0x47) << " ".length();
        constTable[17] = 0x81 ^ 0x8a;
        constTable[18] = ((0x65 ^ 0x76) << "   ".length() ^ 107 + 47 - 31 + 26) << "   ".length();
        constTable[19] = "   ".length() << (" ".length() << " ".length());
        constTable[20] = 0x2b ^ 0x26;
        constTable[21] = 136 + 16 - 66 + 125 ^ (0x1f ^ 0x4c) << " ".length();
        constTable[22] = (0x81 ^ 0x86) << " ".length();
        constTable[23] = (0x74 ^ 0x63) << (" ".length() << " ".length()) ^ (0x13 ^ 0x40);
        constTable[24] = 0xd3 ^ 0xaa;
        constTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constTable[26] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ 61 + 3 - -52 + 11)
                << " ".length();
        constTable[27] = 0x30 ^ 0x21;
        constTable[28] = -((0x36 ^ 0x39) << "   ".length() ^ (0 ^ 0x41));
        constTable[29] = ((0x42 ^ 0x27) << " ".length() ^ 189 + 135 - 308 + 179) << " ".length();
        constTable[30] = 0xf5 ^ 0x9c ^ (0x97 ^ 0xaa) << " ".length();
        constTable[31] = (0xf4 ^ 0xc3) << " ".length();
        constTable[32] = -" ".length();
        constTable[33] = (0x29 ^ 0x48) << " ".length();
        constTable[34] = ((0x5e ^ 0x79) << " ".length() ^ (0xd8 ^ 0x9d)) << " ".length();
        constTable[35] = (0xc1 ^ 0x8a) << " ".length() ^ 53 + 20 - -33 + 23;
        constTable[36] = (8 ^ 0x31) << " ".length() ^ (0xe0 ^ 0x87);
        constTable[37] = 105 + 1 - 12 + 115;
        constTable[38] = (0xc6 ^ 0xaf) << " ".length();
        constTable[39] = 123 + 134 - 246 + 200;
        constTable[40] = (58 + 91 - 62 + 68 ^ " ".length() << (0x43 ^ 0x44)) << " ".length();
        constTable[41] = (0x55 ^ 0x58) << " ".length();
        constTable[42] = -"  ".length();
        constTable[43] = 114 + 2 - 26 + 39 ^ (9 ^ 0x6a) << " ".length();
        constTable[44] = (0x90 ^ 0x9b) << "   ".length();
        constTable[45] = 0x5f ^ 0x30;
        constTable[46] = 7 + 11 - -216 + 9 ^ (0xe7 ^ 0xc2) << (" ".length() << " ".length());
        constTable[47] = (0x35 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x1f ^ 2);
        constTable[48] = " ".length() ^ " ".length() << ("   ".length() << " ".length());
        constTable[49] = (0x16 ^ 0xb) << (" ".length() << " ".length());
        constTable[50] = (0x5f ^ 0x74) << " ".length();
        constTable[51] = 0x2b ^ 0x1a;
        constTable[52] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constTable[53] = (0x67 ^ 0x7e) << " ".length();
        constTable[54] = (0x7b ^ 0x72) << " ".length() ^ (0x91 ^ 0xb0);
        constTable[55] = (0x39 ^ 0x2e) << " ".length();
        constTable[56] = 0x8b ^ 0xbe;
        constTable[57] = 0x2b ^ 0x1c;
        constTable[58] = (0x8a ^ 0x8d) << "   ".length();
        constTable[59] = 0x30 ^ 9;
        constTable[60] = "   ".length() << "   ".length();
        constTable[61] = (0x77 ^ 0x68) << " ".length() ^ (0xd ^ 0x2a);
        constTable[62] = 0x4f ^ 0x54;
        constTable[63] = (0xae ^ 0xa9) << (" ".length() << " ".length());
        constTable[64] = 0xad ^ 0x9e ^ (0xac ^ 0xbb) << " ".length();
        constTable[65] = 3084 + 3169 - 4660 + 1740 << " ".length();
        constTable[66] = (0x24 ^ 0x2f) << (" ".length() << " ".length());
        constTable[67] = (0x3c ^ 0x21) << " ".length();
        constTable[68] = ((0x88 ^ 0xa9) << " ".length() ^ (0x35 ^ 0x64)) << (" ".length() << " ".length());
        constTable[69] = -(0xa8 ^ 0x81);
        constTable[70] = (0x4c ^ 0x57) << (" ".length() << " ".length());
        constTable[71] = 0xff ^ 0x9e;
        constTable[72] = ((0x4b ^ 0x72) << " ".length() ^ (0xd7 ^ 0xbc)) << (" ".length() << " ".length());
        constTable[73] = 7 ^ 0x74;
        constTable[74] = 174 + 99 - 116 + 24 ^ (0xdf ^ 0x8a) << " ".length();
        constTable[75] = -((0x37 ^ 0x70) << " ".length() ^ 65 + 21 - -21 + 38);
        constTable[76] = (0x18 ^ 0xf ^ "   ".length() << " ".length()) << " ".length();
        constTable[77] = 0x4d ^ 0x6e;
        constTable[78] = ((0x4b ^ 0x50) << " ".length() ^ (6 ^ 0x39)) << (" ".length() << " ".length());
        constTable[79] = 0xfd ^ 0xb6 ^ (0x63 ^ 0x54) << " ".length();
        constTable[80] = (0x90 ^ 0x83) << " ".length();
        constTable[81] = (0x33 ^ 0x36) << (1 ^ 4) ^ 125 + 67 - 98 + 41;
        constTable[82] = (0x3c ^ 0x39) << "   ".length();
        constTable[83] = (0x12 ^ 3) << " ".length() ^ (0xba ^ 0xb1);
        constTable[84] = (0x46 ^ 0x43) << (" ".length() << " ".length()) ^ (0xe0 ^ 0x91);
        constTable[85] = (0x4e ^ 0x5b) << " ".length();
        constTable[86] = 0x99 ^ 0xb2;
        constTable[87] = (0x80 ^ 0xb9) << " ".length();
        constTable[88] = (0x31 ^ 0x6c) << " ".length() ^ 97 + 13 - 101 + 142;
        constTable[89] = ((0x8b ^ 0x9c) << (" ".length() << " ".length()) ^ (0xc5 ^ 0xa2)) << " ".length();
        constTable[90] = (0xb9 ^ 0xaa) << "   ".length() ^ 138 + 63 - 177 + 159;
        constTable[91] = 92 + 61 - 26 + 68 ^ (0xa1 ^ 0xb0) << "   ".length();
        constTable[92] = -(0xbb ^ 0xb7);
        constTable[93] = -(0x9e ^ 0xa3);
        constTable[94] = 195 + 93 - 160 + 105 ^ (9 ^ 0x48) << " ".length();
        constTable[95] = -(0x7e ^ 0x3f);
        constTable[96] = -(0x62 ^ 0x4d);
        constTable[97] = -(0x43 ^ 0x32 ^ (0xa4 ^ 0xb1) << (" ".length() << " ".length()));
        constTable[98] = ((0x22 ^ 0xb) << (" ".length() << " ".length()) ^ 4 + 125 - 125 + 165)
                << (" ".length() << " ".length());
    }

    /**
     * Plain comparison wrappers with no side effects. The rest of the class routes every
     * comparison through them.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    /**
     * Resets the flags and drops pending and constTable. After this, process(), handleCommand(),
     * toString() and runLoop() throw NullPointerException until cinitclone() is called again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        pending = null;
        handshakeSent = false;

        constTable = null;
    }
}
