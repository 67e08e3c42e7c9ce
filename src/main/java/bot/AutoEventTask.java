/*
 * Drives the player's character through an event routine, one step per tick call, as a state
 * machine on two static flags that all instances share. tick first checks whether the character is
 * dead and either hands off to handleDeath or, on one map, stops every task and restarts the
 * default task. Otherwise it refreshes a status text every 30 s. Then, by active and paused, it
 * travels to the configured map and zone, opens an interaction and sends a pending request, walks
 * to a target unit and sends a command with the configured event value, or drops back to idle
 * after a timeout. Every number and text comes from the constants table, which the static
 * initializer fills before any instance exists, and init must run before the first tick to set the
 * flags and timers.
 */
package bot;

public final class AutoEventTask extends AutoTask {

    /**
     * Static, so shared by all instances. With paused it selects one of three branches in tick:
     * both false is idle, active alone is working toward the target unit, and both true is waiting
     * for the map to change.
     */
    private static boolean active;
    private static boolean paused;
    /**
     * Cleared the first time a death on map constants[2] is handled with Settings.eventEnabled
     * set, so that stop-and-restart path runs at most once until init sets it again.
     */
    public boolean enabled;
    /**
     * Set once the interaction has opened a dialog, after which tick stops selecting the
     * interaction; only init clears it.
     */
    public boolean retrying;
    /**
     * Sent to Service only when positive and then reset to -1, so a value stored here goes out
     * once; zero or negative values send nothing.
     */
    public int pendingId;
    /**
     * lastCheckTime paces the status text. lastErrorTime stamps when idle turned active and bounds
     * how long active may last away from the unit's map. lastActionTime keeps moves and commands 2
     * s apart.
     */
    private long lastCheckTime, lastErrorTime, lastActionTime;
    // Lookup table of obfuscated integer constants, filled by initConstants()
    private static int[] constants;

    static {
        // Runs before cinitclone, so regClass takes a literal rather than a table entry.
        Static.regClass(55);
        cinitclone();
    }

    public AutoEventTask() {
        // Zero makes the 2 s gap count as already elapsed, so if the character already stands on
        // the unit's tile the command goes out at once; after a move, the new stamp forces a 2 s
        // wait.
        this.lastActionTime = 0;
    }

    /**
     * constants[0] is 0 and constants[1] is -1, so every flag but enabled (constants[3], 1) starts
     * false and pendingId starts at -1, which means no request is sent. lastCheckTime is set to now, so the status text waits a
     * full 30 s before its first update.
     */
    public final void init() {
        super.reset();
        active = isNonZero(constants[0]);
        paused = isNonZero(constants[0]);
        pendingId = constants[1];
        enabled = isNonZero(constants[3]);
        retrying = isNonZero(constants[0]);
        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public final void tick() {
        // The boolean is turned into 1 or 0 for the int helpers. The dead branch always returns or
        // reaches the end of the method, so nothing below runs while dead.
        if (isNonZero(isDead(PlayerControl.getSelf()) ? 1 : 0)) {
            // Dying on map constants[2] with both the event setting and enabled on hands control
            // back: the flags are cleared, taskState is marked active with a fresh start time,
            // every task is stopped and the default task restarted. If either is off, this tick
            // does nothing.
            if (isEqual(MapState.mapId, constants[2])) {
                if (isNonZero(Settings.eventEnabled ? 1 : 0) && isNonZero(enabled ? 1 : 0)) {
                    enabled = isNonZero(constants[0]);
                    active = isNonZero(constants[0]);
                    paused = isNonZero(constants[0]);
                    Game.taskState.active = isNonZero(constants[3]);
                    Game.taskState.startTime = System.currentTimeMillis();
                    TaskManager.getInstance().stopAll();
                    Game.defaultTask.restart();
                    return;
                }
            } else {
                // Dying on any other map goes to handleDeath with true and ends the tick.
                handleDeath(isNonZero(constants[3]));
                return;
            }
        } else {
            // compareLong gives 0 at exactly 30000 ms, so the text refreshes once 30000 ms or more
            // have passed. For example, with lastCheckTime at 10000, a tick at 40000 updates and a
            // tick at 39999 does not.
            if (isNonNegative(compareLong(System.currentTimeMillis() - lastCheckTime, 30000L))) {
                // Encoded status text, decoded at runtime
                byte[] array = new byte[constants[4]];
                array[constants[0]] = (byte) constants[0];
                array[constants[3]] = (byte) constants[5];
                array[constants[6]] = (byte) constants[0];
                array[constants[7]] = (byte) constants[8];
                array[constants[9]] = (byte) constants[0];
                array[constants[10]] = (byte) constants[11];
                array[constants[12]] = (byte) constants[0];
                array[constants[13]] = (byte) constants[2];
                array[constants[14]] = (byte) constants[0];
                array[constants[15]] = (byte) constants[16];
                array[constants[17]] = (byte) constants[0];
                array[constants[18]] = (byte) constants[19];
                array[constants[20]] = (byte) constants[0];
                array[constants[21]] = (byte) constants[22];
                array[constants[23]] = (byte) constants[0];
                array[constants[24]] = (byte) constants[16];
                array[constants[25]] = (byte) constants[0];
                array[constants[26]] = (byte) constants[11];
                array[constants[27]] = (byte) constants[0];
                array[constants[28]] = (byte) constants[16];
                array[constants[29]] = (byte) constants[0];
                array[constants[30]] = (byte) constants[31];
                array[constants[32]] = (byte) constants[0];
                array[constants[33]] = (byte) constants[34];
                array[constants[35]] = (byte) constants[0];
                array[constants[36]] = (byte) constants[37];
                array[constants[38]] = (byte) constants[0];
                array[constants[39]] = (byte) constants[40];
                array[constants[41]] = (byte) constants[0];
                array[constants[42]] = (byte) constants[16];
                array[constants[43]] = (byte) constants[0];
                array[constants[44]] = (byte) constants[31];
                array[constants[16]] = (byte) constants[0];
                array[constants[45]] = (byte) constants[11];
                array[constants[46]] = (byte) constants[0];
                array[constants[47]] = (byte) constants[48];
                array[constants[49]] = (byte) constants[0];
                array[constants[50]] = (byte) constants[16];
                array[constants[51]] = (byte) constants[0];
                array[constants[52]] = (byte) constants[53];
                array[constants[54]] = (byte) constants[0];
                array[constants[55]] = (byte) constants[34];
                array[constants[56]] = (byte) constants[0];
                array[constants[57]] = (byte) constants[16];
                array[constants[58]] = (byte) constants[0];
                array[constants[59]] = (byte) constants[5];
                array[constants[22]] = (byte) constants[0];
                array[constants[60]] = (byte) constants[8];
                array[constants[61]] = (byte) constants[0];
                array[constants[62]] = (byte) constants[63];
                array[constants[64]] = (byte) constants[0];
                array[constants[65]] = (byte) constants[19];
                array[constants[66]] = (byte) constants[0];
                array[constants[67]] = (byte) constants[34];
                StatusPanel.setText(TextDecoder.decode(array));
                // Stamped after the text is set, so the next update counts 30 s from this one.
                lastCheckTime = System.currentTimeMillis();
            }
            // Runs on every tick while alive, whether or not the text changed.
            StatusPanel.refresh();

            // Idle: arriving on map constants[37] switches to active and stamps lastErrorTime,
            // which starts the 30 s limit checked in the active branch.
            if (isZero(active ? 1 : 0) && isZero(paused ? 1 : 0)) {
                if (isEqual(MapState.mapId, constants[37])) {
                    active = isNonZero(constants[3]);
                    paused = isNonZero(constants[0]);
                    lastErrorTime = System.currentTimeMillis();
                    return;
                }
                // Away from the configured map or zone, it travels there, except on maps
                // constants[2], [68] and [69], where it sleeps 1 s and calls finish instead.
                if (!isEqual(MapState.mapId, Settings.targetMapId) || isNotEqual(MapState.zoneId, Settings.targetZoneId)) {
                    if (isNotEqual(MapState.mapId, constants[2]) && isNotEqual(MapState.mapId, constants[68]) && isNotEqual(MapState.mapId, constants[69])) {
                        travelTo(Settings.targetMapId, Settings.targetZoneId, constants[1], constants[1]);
                        return;
                    }
                    Threads.sleep(1000L);
                    finish();
                    return;
                }
                // The interaction is selected on each tick until a dialog is seen open; then
                // retrying stays set, so later ticks skip the selection.
                if (isZero(retrying ? 1 : 0)) {
                    Interaction.select(constants[10], constants[3], constants[0]);
                    if (isNonZero(Ui.isDialogOpen() ? 1 : 0)) {
                        retrying = isNonZero(constants[3]);
                        Threads.sleep(1000L);
                    }
                }
                // Reached in the same tick as the selection, so a request can go out right after
                // the dialog opens.
                if (isPositive(pendingId)) {
                    Service.getInstance().sendRequest(pendingId);
                    pendingId = constants[1];
                    return;
                }
            } else if (isNonZero(active ? 1 : 0) && isZero(paused ? 1 : 0)) {
                // Active: reaching map constants[2] also sets paused, which moves tick to the
                // third branch.
                if (isEqual(MapState.mapId, constants[2])) {
                    active = isNonZero(constants[3]);
                    paused = isNonZero(constants[3]);
                    return;
                }
                if (isEqual(MapState.mapId, constants[37])) {
                    // constants[0] is 0, so target 0 is used. The command is sent only when the
                    // character's x and y exactly equal the unit's; otherwise it moves there and
                    // stamps lastActionTime.
                    Entity unit = Interaction.getTarget(constants[0]);
                    if (isEqual(PlayerControl.getSelf().x, unit.x) && isEqual(PlayerControl.getSelf().y, unit.y)) {
                        // Example: a move stamped at 5000 ms and a tick at 6500 ms returns without
                        // sending. At 7000 ms the command goes out, and the 3 s sleep plus the new
                        // stamp hold off the next one until about 12000 ms.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - lastActionTime, 2000L))) {
                            // The payload is Settings.eventValue as decimal text from
                            // String.valueOf.
                            Service.getInstance().sendCommand((short) constants[7], String.valueOf(Settings.eventValue));
                            Game.clearTarget();
                            Threads.sleep(3000L);
                            lastActionTime = System.currentTimeMillis();
                        }
                        return;
                    }
                    PlayerControl.moveTo(unit.x, unit.y);
                    Threads.sleep(1000L);
                    lastActionTime = System.currentTimeMillis();
                    return;
                } else if (isPositive(compareLong(System.currentTimeMillis() - lastErrorTime, 30000L))) {
                    active = isNonZero(constants[0]);
                    paused = isNonZero(constants[0]);
                    return;
                }
            } else if (isNonZero(active ? 1 : 0) && isNonZero(paused ? 1 : 0) && isNotEqual(MapState.mapId, constants[2])) {
                active = isNonZero(constants[0]);
                paused = isNonZero(constants[0]);
                Threads.sleep(1000L);
            }
        }
    }

    /**
     * Rebuilds the byte array of constants[46] entries on every call and returns TextDecoder's
     * text for it as the task's label, so this also needs the table filled.
     */
    @Override
    public final String toString() {
        // Encoded task name, decoded at runtime
        byte[] b = new byte[constants[46]];
        b[constants[0]] = (byte) constants[0];
        b[constants[3]] = (byte) constants[70];
        b[constants[6]] = (byte) constants[0];
        b[constants[7]] = (byte) constants[34];
        b[constants[9]] = (byte) constants[0];
        b[constants[10]] = (byte) constants[53];
        b[constants[12]] = (byte) constants[0];
        b[constants[13]] = (byte) constants[2];
        b[constants[14]] = (byte) constants[0];
        b[constants[15]] = (byte) constants[16];
        b[constants[17]] = (byte) constants[0];
        b[constants[18]] = (byte) constants[71];
        b[constants[20]] = (byte) constants[0];
        b[constants[21]] = (byte) constants[2];
        b[constants[23]] = (byte) constants[0];
        b[constants[24]] = (byte) constants[72];
        b[constants[25]] = (byte) constants[0];
        b[constants[26]] = (byte) constants[19];
        b[constants[27]] = (byte) constants[0];
        b[constants[28]] = (byte) constants[16];
        b[constants[29]] = (byte) constants[0];
        b[constants[30]] = (byte) constants[71];
        b[constants[32]] = (byte) constants[0];
        b[constants[33]] = (byte) constants[73];
        b[constants[35]] = (byte) constants[0];
        b[constants[36]] = (byte) constants[63];
        b[constants[38]] = (byte) constants[0];
        b[constants[39]] = (byte) constants[16];
        b[constants[41]] = (byte) constants[3];
        b[constants[42]] = (byte) constants[26];
        b[constants[43]] = (byte) constants[0];
        b[constants[44]] = (byte) constants[74];
        b[constants[16]] = (byte) constants[0];
        b[constants[45]] = (byte) constants[63];
        return TextDecoder.decode(b);
    }

    /**
     * The static initializer calls this to fill the table. After clears, it must be called again
     * before init, tick or toString, since all of them index constants.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // Each entry is computed from literals with xor, shifts, sums and String lengths, where "
        // ".length() is 1 and "   ".length() is 3. For entry 0, 0x96 ^ 0xb1 and 0xb5 ^ 0x92 are
        // both 0x27, and x & ~x is 0.
        constants = new int[75];
        constants[0] = (0x96 ^ 0xb1) & ~(0xb5 ^ 0x92);
        constants[1] = -" ".length();
        constants[2] = 0xef ^ 0xae ^ (0x39 ^ 0x2e) << " ".length();
        constants[3] = " ".length();
        constants[4] = ((0x58 ^ 5) << " ".length() ^ 114 + 34 - 29 + 42) << " ".length();
        constants[5] = (0x51 ^ 0x3e) << " ".length() ^ 115 + 94 - 142 + 122;
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = (0x4d ^ 0x40) << "   ".length();
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = (0x29 ^ 0x62) << " ".length() ^ 67 + 109 - 103 + 74;
        constants[11] = 0xea ^ 0x8b;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0xc5 ^ 0xc2;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 4 ^ 0x69 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
        constants[16] = " ".length() << (0x13 ^ 0x16);
        constants[17] = (0x2c ^ 0x29) << " ".length();
        constants[18] = (0x96 ^ 0x91) << "   ".length() ^ (0xf4 ^ 0xc7);
        constants[19] = 0x3e ^ 0x5b;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x32 ^ 0x65 ^ (0x27 ^ 0xa) << " ".length();
        constants[22] = ((0x6d ^ 0x48) << " ".length() ^ (0xdd ^ 0x80)) << " ".length();
        constants[23] = (0x57 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[24] = 0xc ^ 0x6b ^ (0x6d ^ 0x60) << "   ".length();
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x96 ^ 0x87;
        constants[27] = (0x34 ^ 0x3d) << " ".length();
        constants[28] = 0x4c ^ 0x73 ^ (0xb4 ^ 0xbf) << (" ".length() << " ".length());
        constants[29] = (0x69 ^ 0x6c) << (" ".length() << " ".length());
        constants[30] = 0x1d ^ 8;
        constants[31] = (0x7e ^ 0x33 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[32] = ((0x9f ^ 0x90) << "   ".length() ^ (0xa ^ 0x79)) << " ".length();
        constants[33] = (0x1e ^ 0x2b) << (" ".length() << " ".length()) ^ 109 + 132 - 94 + 48;
        constants[34] = 74 + 75 - 109 + 175 ^ (0x97 ^ 0xc6) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x54 ^ 0x7f) << " ".length() ^ (0x60 ^ 0x2f);
        constants[37] = (0x22 ^ 0x4f ^ (0xbb ^ 0x96) << " ".length()) << " ".length();
        constants[38] = ((0xa7 ^ 0xbe) << "   ".length() ^ 173 + 148 - 235 + 111) << " ".length();
        constants[39] = 88 + 0 - -58 + 43 ^ (0x74 ^ 0x27) << " ".length();
        constants[40] = 0xe ^ 0x69;
        constants[41] = (0x6a ^ 0x6d) << (" ".length() << " ".length());
        constants[42] = 0x13 ^ 0xe;
        constants[43] = ((0x3f ^ 0x26) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
        constants[44] = 90 + 108 - 51 + 36 ^ (0x27 ^ 0x32) << "   ".length();
        constants[45] = 4 ^ 0x25;
        constants[46] = ("   ".length() << " ".length() ^ (0x44 ^ 0x53)) << " ".length();
        constants[47] = 0xa3 ^ 0x80;
        constants[48] = 0xbe ^ 0xc7;
        constants[49] = ((0x37 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x6c ^ 9)) << (" ".length() << " ".length());
        constants[50] = 0x17 ^ 0x32;
        constants[51] = (0x5e ^ 0x4d) << " ".length();
        constants[52] = 0x2a ^ 0xd;
        constants[53] = ((0xb6 ^ 0xa3) << "   ".length() ^ 26 + 124 - -17 + 14) << (" ".length() << " ".length());
        constants[54] = (0x1f ^ 0x1a) << "   ".length();
        constants[55] = 0x2b ^ 2;
        constants[56] = (0x13 ^ 6) << " ".length();
        constants[57] = 0x2e ^ 0x21 ^ (0x29 ^ 0x20) << (" ".length() << " ".length());
        constants[58] = (0x20 ^ 0x2b) << (" ".length() << " ".length());
        constants[59] = 0xad ^ 0x80;
        constants[60] = (0x77 ^ 0x3e) << " ".length() ^ 100 + 63 - 143 + 169;
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = (0x44 ^ 0x6f) << (" ".length() << " ".length()) ^ 78 + 56 - 29 + 52;
        constants[63] = 8 ^ 0x61;
        constants[64] = ((0xa2 ^ 0xab) << "   ".length() ^ (0xe1 ^ 0xb0)) << " ".length();
        constants[65] = (0x6f ^ 0x4e) << " ".length() ^ (0x28 ^ 0x59);
        constants[66] = ((0x94 ^ 0xbb) << " ".length() ^ (9 ^ 0x5a)) << (" ".length() << " ".length());
        constants[67] = 0xbe ^ 0x8b;
        constants[68] = (0x3d ^ 0x2c) + ((0xda ^ 0xc5) << (" ".length() << " ".length())) - ((0x80 ^ 0xa7) << " ".length())
                + ((0x70 ^ 0x51) << " ".length());
        constants[69] = 141 + 67 - 101 + 42;
        constants[70] = 0x48 ^ 0x4f ^ (0xa4 ^ 0x87) << " ".length();
        constants[71] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
        constants[72] = 0x46 ^ 0x35;
        constants[73] = -((0x4a ^ 0x55) << (" ".length() << " ".length())
                ^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())));
        constants[74] = -(0xdf ^ 0xb6 ^ (0x40 ^ 9));
    }

    /**
     * These wrappers let every test in tick take int arguments, with booleans passed as 1 or 0.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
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

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Returns -1, 0 or 1 by comparing without subtracting. tick uses isNonNegative on it for "at
     * least" and isPositive for "more than".
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -" ".length() : ((n == n2) ? 0 : " ".length());
    }

    /**
     * Resets the shared flags for every instance and drops the table; only cinitclone fills it
     * again.
     */
    public static void clears() {
        active = false;
        paused = false;
        constants = null;
    }
}
