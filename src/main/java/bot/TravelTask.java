/*
 * Runs a per-tick state machine that takes the player to a configured map and zone, waits on map
 * 110 beside an NPC while resending a command, and starts over once the player has reached map 111
 * and left it. The shared flags armed and engaged mark three phases: travel (both false), waiting
 * (armed only) and arrived (both true). Each update call does at most one step and returns, and
 * reset must run first so that every field starts from a known value. A blocked player on map 111
 * hands control to Controller, and on any other map the task halts.
 */
package bot;

public final class TravelTask extends Task {

    /**
     * Being static, these flags are shared by every TravelTask instance, not kept per task.
     */
    private static boolean armed;
    private static boolean engaged;
    /**
     * Starts at 0, so the first retry fires at once. It is also renewed after each move, so the
     * command waits 2000 ms after reaching the NPC.
     */
    private long lastRetryTime = 0;
    /**
     * Set by reset, so the first periodic message posts 30000 ms after it.
     */
    private long lastCheckTime;
    /**
     * Set true by reset and cleared by one auto-resume, so the blocked hand-off happens once per
     * reset.
     */
    public boolean ready;
    /**
     * A value of -1 (iArray[1]) means no action. A positive value is sent once while the player
     * stands on the target map and zone.
     */
    public int pendingAction;
    /**
     * Turns true once Ui.hasResult reports after Actions.perform, which stops that action on later
     * ticks.
     */
    public boolean verified;
    /**
     * Marks when the waiting phase began, which the 30000 ms timeout measures from.
     */
    private long lastWaitStart;
    /**
     * reset, update and toString all index this table, so it must be filled before any of them
     * runs.
     */
    private static int[] iArray;

    static {
        Static.regClass(55);
        cinitclone();
    }

    /**
     * iArray[0] is 0, since 0x96^0xB1 = 0x27 and 0x27 & ~0x27 = 0. So armed, engaged and verified
     * start false, ready starts true from iArray[3] = 1, and pendingAction starts at -1.
     */
    public final void reset() {
        super.resetState();
        armed = iArray[0] != 0;
        engaged = iArray[0] != 0;
        pendingAction = iArray[1];
        ready = iArray[3] != 0;
        verified = iArray[0] != 0;
        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        // If blocked on map 111 with both Settings.autoResume and ready set, this task's state is
        // cleared and Controller's active task runs. If blocked on map 111 without both, nothing
        // happens. If blocked on any other map, the task halts with true.
        if (isNonZero(isBlocked(Player.current()) ? 1 : 0)) {
            if (isEqual(MapState.mapId, iArray[2])) {
                if (isNonZero(Settings.autoResume ? 1 : 0) && isNonZero(ready ? 1 : 0)) {
                    ready = iArray[0] != 0;
                    armed = iArray[0] != 0;
                    engaged = iArray[0] != 0;
                    // The status is set active and timestamped before the scheduler is cleared,
                    // then the active task runs one update in this same tick.
                    Controller.status.active = iArray[3] != 0;
                    Controller.status.since = System.currentTimeMillis();
                    Scheduler.getInstance().clear();
                    Controller.activeTask.update();
                    return;
                }
            } else {
                halt(iArray[3] != 0);
                return;
            }
        } else {
            // Post the encoded status message at most every 30 seconds.
            if (isNonNegative(compareTimes(System.currentTimeMillis() - lastCheckTime, 30000L))) {
                // Builds a 54-byte array (iArray[4]) whose bytes all come from the table, and
                // posts the result of TextCodec.decode.
                byte[] encoded = new byte[iArray[4]];
                encoded[iArray[0]] = (byte) iArray[0];
                encoded[iArray[3]] = (byte) iArray[5];
                encoded[iArray[6]] = (byte) iArray[0];
                encoded[iArray[7]] = (byte) iArray[8];
                encoded[iArray[9]] = (byte) iArray[0];
                encoded[iArray[10]] = (byte) iArray[11];
                encoded[iArray[12]] = (byte) iArray[0];
                encoded[iArray[13]] = (byte) iArray[2];
                encoded[iArray[14]] = (byte) iArray[0];
                encoded[iArray[15]] = (byte) iArray[16];
                encoded[iArray[17]] = (byte) iArray[0];
                encoded[iArray[18]] = (byte) iArray[19];
                encoded[iArray[20]] = (byte) iArray[0];
                encoded[iArray[21]] = (byte) iArray[22];
                encoded[iArray[23]] = (byte) iArray[0];
                encoded[iArray[24]] = (byte) iArray[16];
                encoded[iArray[25]] = (byte) iArray[0];
                encoded[iArray[26]] = (byte) iArray[11];
                encoded[iArray[27]] = (byte) iArray[0];
                encoded[iArray[28]] = (byte) iArray[16];
                encoded[iArray[29]] = (byte) iArray[0];
                encoded[iArray[30]] = (byte) iArray[31];
                encoded[iArray[32]] = (byte) iArray[0];
                encoded[iArray[33]] = (byte) iArray[34];
                encoded[iArray[35]] = (byte) iArray[0];
                encoded[iArray[36]] = (byte) iArray[37];
                encoded[iArray[38]] = (byte) iArray[0];
                encoded[iArray[39]] = (byte) iArray[40];
                encoded[iArray[41]] = (byte) iArray[0];
                encoded[iArray[42]] = (byte) iArray[16];
                encoded[iArray[43]] = (byte) iArray[0];
                encoded[iArray[44]] = (byte) iArray[31];
                encoded[iArray[16]] = (byte) iArray[0];
                encoded[iArray[45]] = (byte) iArray[11];
                encoded[iArray[46]] = (byte) iArray[0];
                encoded[iArray[47]] = (byte) iArray[48];
                encoded[iArray[49]] = (byte) iArray[0];
                encoded[iArray[50]] = (byte) iArray[16];
                encoded[iArray[51]] = (byte) iArray[0];
                encoded[iArray[52]] = (byte) iArray[53];
                encoded[iArray[54]] = (byte) iArray[0];
                encoded[iArray[55]] = (byte) iArray[34];
                encoded[iArray[56]] = (byte) iArray[0];
                encoded[iArray[57]] = (byte) iArray[16];
                encoded[iArray[58]] = (byte) iArray[0];
                encoded[iArray[59]] = (byte) iArray[5];
                encoded[iArray[22]] = (byte) iArray[0];
                encoded[iArray[60]] = (byte) iArray[8];
                encoded[iArray[61]] = (byte) iArray[0];
                encoded[iArray[62]] = (byte) iArray[63];
                encoded[iArray[64]] = (byte) iArray[0];
                encoded[iArray[65]] = (byte) iArray[19];
                encoded[iArray[66]] = (byte) iArray[0];
                encoded[iArray[67]] = (byte) iArray[34];
                Notifier.post(TextCodec.decode(encoded));
                // The timestamp is taken after posting, so the next post waits a full 30000 ms
                // from now.
                lastCheckTime = System.currentTimeMillis();
            }
            // This runs on every unblocked tick, whether or not a message was posted.
            Notifier.tick();
            if (isZero(armed ? 1 : 0) && isZero(engaged ? 1 : 0)) {
                // Travel phase. Reaching map 110 arms the wait first, so the task never tries to
                // travel away from map 110.
                if (isEqual(MapState.mapId, iArray[37])) {
                    armed = iArray[3] != 0;
                    engaged = iArray[0] != 0;
                    lastWaitStart = System.currentTimeMillis();
                    return;
                }
                // When off the target map or zone, maps 111, 129 and 149 only sleep 1000 ms and
                // idle. Any other map calls goTo with -1 and -1 as the last two arguments.
                if (!isEqual(MapState.mapId, Settings.targetMap) || isNotEqual(MapState.zoneId, Settings.targetZone)) {
                    if (isNotEqual(MapState.mapId, iArray[2])
                            && isNotEqual(MapState.mapId, iArray[68])
                            && isNotEqual(MapState.mapId, iArray[69])) {
                        goTo(Settings.targetMap, Settings.targetZone, iArray[1], iArray[1]);
                        return;
                    } else {
                        Delay.sleep(1000L);
                        idle();
                        return;
                    }
                }
                // Actions.perform(5, 1, 0) repeats on each tick at the target until Ui.hasResult
                // is true.
                if (isZero(verified ? 1 : 0)) {
                    Actions.perform(iArray[10], iArray[3], iArray[0]);
                    if (isNonZero(Ui.hasResult() ? 1 : 0)) {
                        verified = iArray[3] != 0;
                        Delay.sleep(1000L);
                    }
                }
                // After sending, pendingAction resets to -1, so each value is sent once.
                if (isPositive(pendingAction)) {
                    Service.getInstance().sendAction(pendingAction);
                    pendingAction = iArray[1];
                    return;
                }
            } else if (isNonZero(armed ? 1 : 0) && isZero(engaged ? 1 : 0)) {
                // Waiting phase. Arriving at map 111 sets both flags, which moves the task to the
                // arrived phase.
                if (isEqual(MapState.mapId, iArray[2])) {
                    armed = iArray[3] != 0;
                    engaged = iArray[3] != 0;
                    return;
                }
                if (isEqual(MapState.mapId, iArray[37])) {
                    Npc target = Actions.getNpc(iArray[0]);
                    // When standing on NPC 0's exact x and y, the task sends command 3 with
                    // Settings.requestValue as text, at most once per 2000 ms, then refreshes
                    // Controller and sleeps 3000 ms. Otherwise it walks to the NPC.
                    if (isEqual(Player.current().x, target.x) && isEqual(Player.current().y, target.y)) {
                        if (isNonNegative(compareTimes(System.currentTimeMillis() - lastRetryTime, 2000L))) {
                            Service.getInstance().sendCommand((short) iArray[7], String.valueOf(Settings.requestValue));
                            Controller.refresh();
                            Delay.sleep(3000L);
                            lastRetryTime = System.currentTimeMillis();
                        }
                        return;
                    } else {
                        Player.moveTo(target.x, target.y);
                        Delay.sleep(1000L);
                        lastRetryTime = System.currentTimeMillis();
                        return;
                    }
                }
                // After more than 30000 ms away from maps 110 and 111, the task returns to the
                // travel phase. For example, 30001 ms leaves the phase, while exactly 30000 ms
                // keeps waiting.
                if (isPositive(compareTimes(System.currentTimeMillis() - lastWaitStart, 30000L))) {
                    armed = iArray[0] != 0;
                    engaged = iArray[0] != 0;
                    return;
                }
            } else if (isNonZero(armed ? 1 : 0) && isNonZero(engaged ? 1 : 0) && isNotEqual(MapState.mapId, iArray[2])) {
                armed = iArray[0] != 0;
                engaged = iArray[0] != 0;
                Delay.sleep(1000L);
            }
        }
    }

    @Override
    public final String toString() {
        // Builds a 34-byte array (iArray[46]) from table values and returns its TextCodec.decode
        // result.
        byte[] encoded = new byte[iArray[46]];
        encoded[iArray[0]] = (byte) iArray[0];
        encoded[iArray[3]] = (byte) iArray[70];
        encoded[iArray[6]] = (byte) iArray[0];
        encoded[iArray[7]] = (byte) iArray[34];
        encoded[iArray[9]] = (byte) iArray[0];
        encoded[iArray[10]] = (byte) iArray[53];
        encoded[iArray[12]] = (byte) iArray[0];
        encoded[iArray[13]] = (byte) iArray[2];
        encoded[iArray[14]] = (byte) iArray[0];
        encoded[iArray[15]] = (byte) iArray[16];
        encoded[iArray[17]] = (byte) iArray[0];
        encoded[iArray[18]] = (byte) iArray[71];
        encoded[iArray[20]] = (byte) iArray[0];
        encoded[iArray[21]] = (byte) iArray[2];
        encoded[iArray[23]] = (byte) iArray[0];
        encoded[iArray[24]] = (byte) iArray[72];
        encoded[iArray[25]] = (byte) iArray[0];
        encoded[iArray[26]] = (byte) iArray[19];
        encoded[iArray[27]] = (byte) iArray[0];
        encoded[iArray[28]] = (byte) iArray[16];
        encoded[iArray[29]] = (byte) iArray[0];
        encoded[iArray[30]] = (byte) iArray[71];
        encoded[iArray[32]] = (byte) iArray[0];
        encoded[iArray[33]] = (byte) iArray[73];
        encoded[iArray[35]] = (byte) iArray[0];
        encoded[iArray[36]] = (byte) iArray[63];
        encoded[iArray[38]] = (byte) iArray[0];
        encoded[iArray[39]] = (byte) iArray[16];
        encoded[iArray[41]] = (byte) iArray[3];
        encoded[iArray[42]] = (byte) iArray[26];
        encoded[iArray[43]] = (byte) iArray[0];
        encoded[iArray[44]] = (byte) iArray[74];
        encoded[iArray[16]] = (byte) iArray[0];
        encoded[iArray[45]] = (byte) iArray[63];
        return TextCodec.decode(encoded);
    }

    public static void cinitclone() {
        fillConstants();
    }

    // Numeric constants used throughout this task.
    private static void fillConstants() {
        // The table has 75 slots. Many entries equal their own index, so update uses them as array
        // positions; the rest hold byte values, map numbers and -1.
        iArray = new int[75];
        iArray[0] = (0x96 ^ 0xB1) & ~(0xB5 ^ 0x92);
        iArray[1] = -1;
        iArray[2] = 111;
        iArray[3] = 1;
        iArray[4] = 54;
        iArray[5] = 99;
        iArray[6] = 2;
        iArray[7] = 3;
        iArray[8] = 104;
        iArray[9] = 4;
        iArray[10] = 5;
        iArray[11] = 97;
        iArray[12] = 6;
        iArray[13] = 7;
        iArray[14] = 8;
        iArray[15] = 9;
        iArray[16] = 32;
        iArray[17] = 10;
        iArray[18] = 11;
        iArray[19] = 101;
        iArray[20] = 12;
        iArray[21] = 13;
        iArray[22] = 46;
        iArray[23] = 14;
        iArray[24] = 15;
        iArray[25] = 16;
        iArray[26] = 17;
        iArray[27] = 18;
        iArray[28] = 19;
        iArray[29] = 20;
        iArray[30] = 21;
        iArray[31] = 100;
        iArray[32] = 22;
        iArray[33] = 23;
        iArray[34] = 117;
        iArray[35] = 24;
        iArray[36] = 25;
        iArray[37] = 110;
        iArray[38] = 26;
        iArray[39] = 27;
        iArray[40] = 103;
        iArray[41] = 28;
        iArray[42] = 29;
        iArray[43] = 30;
        iArray[44] = 31;
        iArray[45] = 33;
        iArray[46] = 34;
        iArray[47] = 35;
        iArray[48] = 121;
        iArray[49] = 36;
        iArray[50] = 37;
        iArray[51] = 38;
        iArray[52] = 39;
        iArray[53] = 116;
        iArray[54] = 40;
        iArray[55] = 41;
        iArray[56] = 42;
        iArray[57] = 43;
        iArray[58] = 44;
        iArray[59] = 45;
        iArray[60] = 47;
        iArray[61] = 48;
        iArray[62] = 49;
        iArray[63] = 105;
        iArray[64] = 50;
        iArray[65] = 51;
        iArray[66] = 52;
        iArray[67] = 53;
        iArray[68] = 129;
        iArray[69] = 149;
        iArray[70] = 71;
        iArray[71] = 108;
        iArray[72] = 115;
        iArray[73] = -12;
        iArray[74] = -32;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Returns -1, 0 or 1. Callers test >= 0 or > 0 to learn whether elapsed time has reached or
     * passed a limit.
     */
    private static int compareTimes(long a, long b) {
        if (a < b) return -1;
        if (a == b) return 0;
        return 1;
    }

    /**
     * Clears both shared flags and drops the table. reset, update and toString need the table, so
     * this call belongs only at teardown.
     */
    public static void clears() {
        armed = false;
        engaged = false;
        iArray = null;
    }
}
