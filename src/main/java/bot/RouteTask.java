/*
 * Runs one repeating routine of a game-playing task. tick is called again and again; it reads the
 * player, the current map and zone, and the Settings values, then moves between phases held in the
 * two static flags active and paused. When needsAttention reports true on one map, it can ring an
 * alarm and update the overlay once, then disarms itself through enabled; on any other map it
 * calls recover. Otherwise it logs a periodic message, travels toward the Settings map and zone,
 * acts there, or walks onto a world object and sends a command built from Settings.delay. The
 * constants table must be filled before any method runs, and init must run before tick.
 */
package bot;

public final class RouteTask extends Task {

    /**
     * Table of int values that every method reads in place of literals. The static initializer
     * fills it once when the class loads; after clears sets it to null, any read throws
     * NullPointerException.
     */
    private static int[] constants;

    static {
        Static.regClass(55);
        // The table has to be filled here, before any instance exists, because init, tick and
        // toString all index into it.
        cinitclone();
    }

    /**
     * Resets per-run state and must be called before tick. Both static flags get the same value
     * from constants[0], so every instance sees the reset. pendingCode gets constants[1], which is
     * -1, so tick sends no command until a positive code is assigned. enabled becomes true because
     * constants[3] is 1.
     */
    public final void init()
    {
        super.start();

        RouteTask.active = !isZero(constants[0]);
        RouteTask.paused = !isZero(constants[0]);
        this.pendingCode = constants[1];
        this.enabled = !isZero(constants[3]);
        this.retryFlag = !isZero(constants[0]);
        // Starting this timer here makes the first periodic log in tick wait 30 seconds instead of
        // firing on the first call.
        this.lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public final void tick() {
        if (isNonZero(this.needsAttention(Player.self()) ? 1 : 0)) {
            // The alarm path runs only on map constants[2]; on any other map the attention case is
            // handed to recover.
            if (isEqual(MapState.mapId, constants[2])) {
                // enabled makes the alarm one-shot. It is set false inside, so later ticks on this
                // map take the else branch and return without acting until init runs again. The
                // alarm is also skipped, with a plain return, when Settings.vibrate is false.
                if (isNonZero(Settings.vibrate ? 1 : 0) && isNonZero(this.enabled ? 1 : 0)) {
                    this.enabled = !isNonZero(constants[3]);
                    RouteTask.active = !isZero(constants[0]);
                    RouteTask.paused = !isZero(constants[0]);
                    Game.status.flagged = !isZero(constants[3]);
                    Game.status.flaggedAt = System.currentTimeMillis();
                    Alarm.get().ring();
                    Game.overlay.update();
                    "".length();
                    if (4 < 0) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // recover is passed true, since constants[3] is 1.
                this.recover(!isZero(constants[3]));
                "".length();
                if (4 != 4) {
                    return;
                }
            }
        } else {
            // compareLong returns -1, 0 or 1, so this is true once at least 30000 ms have passed.
            // Example: lastCheckTime 10000 and now 40000 give a difference of exactly 30000;
            // compareLong returns 0 and the log fires.
            if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastCheckTime, 30000L))) {
                // Builds a byte array of length constants[4], filling each index and value from
                // the table. TextCodec then turns it into the logged text, so the message depends
                // only on the constants table.
                byte[] bytes = new byte[constants[4]];
                bytes[constants[0]] = (byte) constants[0];
                bytes[constants[3]] = (byte) constants[5];
                bytes[constants[6]] = (byte) constants[0];
                bytes[constants[7]] = (byte) constants[8];
                bytes[constants[9]] = (byte) constants[0];
                bytes[constants[10]] = (byte) constants[11];
                bytes[constants[12]] = (byte) constants[0];
                bytes[constants[13]] = (byte) constants[2];
                bytes[constants[14]] = (byte) constants[0];
                bytes[constants[15]] = (byte) constants[16];
                bytes[constants[17]] = (byte) constants[0];
                bytes[constants[18]] = (byte) constants[19];
                bytes[constants[20]] = (byte) constants[0];
                bytes[constants[21]] = (byte) constants[22];
                bytes[constants[23]] = (byte) constants[0];
                bytes[constants[24]] = (byte) constants[16];
                bytes[constants[25]] = (byte) constants[0];
                bytes[constants[26]] = (byte) constants[11];
                bytes[constants[27]] = (byte) constants[0];
                bytes[constants[28]] = (byte) constants[16];
                bytes[constants[29]] = (byte) constants[0];
                bytes[constants[30]] = (byte) constants[31];
                bytes[constants[32]] = (byte) constants[0];
                bytes[constants[33]] = (byte) constants[34];
                bytes[constants[35]] = (byte) constants[0];
                bytes[constants[36]] = (byte) constants[37];
                bytes[constants[38]] = (byte) constants[0];
                bytes[constants[39]] = (byte) constants[40];
                bytes[constants[41]] = (byte) constants[0];
                bytes[constants[42]] = (byte) constants[16];
                bytes[constants[43]] = (byte) constants[0];
                bytes[constants[44]] = (byte) constants[31];
                bytes[constants[16]] = (byte) constants[0];
                bytes[constants[45]] = (byte) constants[11];
                bytes[constants[46]] = (byte) constants[0];
                bytes[constants[47]] = (byte) constants[48];
                bytes[constants[49]] = (byte) constants[0];
                bytes[constants[50]] = (byte) constants[16];
                bytes[constants[51]] = (byte) constants[0];
                bytes[constants[52]] = (byte) constants[53];
                bytes[constants[54]] = (byte) constants[0];
                bytes[constants[55]] = (byte) constants[34];
                bytes[constants[56]] = (byte) constants[0];
                bytes[constants[57]] = (byte) constants[16];
                bytes[constants[58]] = (byte) constants[0];
                bytes[constants[59]] = (byte) constants[5];
                bytes[constants[22]] = (byte) constants[0];
                bytes[constants[60]] = (byte) constants[8];
                bytes[constants[61]] = (byte) constants[0];
                bytes[constants[62]] = (byte) constants[63];
                bytes[constants[64]] = (byte) constants[0];
                bytes[constants[65]] = (byte) constants[19];
                bytes[constants[66]] = (byte) constants[0];
                bytes[constants[67]] = (byte) constants[34];
                Console.log(TextCodec.bytesToString(bytes));
                // Resetting the timer after each log limits the message to at most one per 30
                // seconds.
                this.lastCheckTime = System.currentTimeMillis();
            }
            // Runs on every tick outside the attention path, whatever phase the flags are in.
            Console.refreshListsIfDue();
            // First phase, with neither flag set: reach the Settings target, act there, or switch
            // phase on map constants[37].
            if (isZero(RouteTask.active ? 1 : 0) && isZero(RouteTask.paused ? 1 : 0)) {
                // Reaching map constants[37] in this phase sets active to true and paused to the
                // constants[0] value. It also starts lastPingTime, which the next branch uses as
                // its 30 second limit.
                if (isEqual(MapState.mapId, constants[37])) {
                    RouteTask.active = !isZero(constants[3]);
                    RouteTask.paused = !isZero(constants[0]);
                    this.lastPingTime = System.currentTimeMillis();
                    return;
                }
                // Settings.width and Settings.height are compared here as the target map id and
                // zone id; a mismatch in either one leads into this block.
                if (!isEqual(MapState.mapId, Settings.width) || isNotEqual(MapState.zoneId, Settings.height)) {
                    // From any map except constants[2], constants[68] and constants[69], the task
                    // calls travelTo toward the Settings target, passing constants[1] twice. On
                    // those three maps it instead waits one second and calls advance.
                    if (isNotEqual(MapState.mapId, constants[2]) && isNotEqual(MapState.mapId, constants[68]) && isNotEqual(MapState.mapId, constants[69])) {
                        this.travelTo(Settings.width, Settings.height, constants[1], constants[1]);
                        return;
                    }

                    TimeUtil.sleep(1000L);
                    this.advance();
                    return;
                }
                // retryFlag gates World.act, so the act is repeated on each tick only until
                // Status.succeeded reports true. After that the flag stays true until init resets
                // it.
                if (isZero(this.retryFlag ? 1 : 0)) {
                    World.act(constants[10], constants[3], constants[0]);
                    if (isNonZero(Status.succeeded() ? 1 : 0)) {
                        this.retryFlag = !isZero(constants[3]);
                        TimeUtil.sleep(1000L);
                    }
                }
                // pendingCode is sent once. Any positive code goes through Commands and is then
                // replaced by constants[1], -1, so zero or negative values never send anything.
                if (isPositive(this.pendingCode)) {
                    Commands.get().use(this.pendingCode);
                    this.pendingCode = constants[1];
                }
                return;
            }
            // Second phase, with active set and paused not set.
            if (isNonZero(RouteTask.active ? 1 : 0) && isZero(RouteTask.paused ? 1 : 0)) {
                // On map constants[2], both flags become true, because constants[3] is 1.
                if (isEqual(MapState.mapId, constants[2])) {
                    RouteTask.active = !isZero(constants[3]);
                    RouteTask.paused = !isZero(constants[3]);
                    return;
                }
                if (isEqual(MapState.mapId, constants[37])) {
                    // The task walks to the object at index constants[0] first. It sends the
                    // command only once the player stands on that object's exact x and y.
                    Entity target = World.objectAt(constants[0]);
                    if (isEqual(Player.self().x, target.x) && isEqual(Player.self().y, target.y)) {
                        // Allows at most one send per 2000 ms. lastActionTime starts at 0, so the
                        // first send is not delayed.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastActionTime, 2000L))) {
                            // The command id is constants[7] narrowed to short, and its text is
                            // Settings.delay written in decimal.
                            Commands.get().send((short) constants[7], String.valueOf(Settings.delay));
                            Game.refresh();
                            TimeUtil.sleep(3000L);
                            this.lastActionTime = System.currentTimeMillis();
                        }
                    } else {
                        Player.moveTo(target.x, target.y);
                        "".length();
                        TimeUtil.sleep(1000L);
                        // Moving also stamps lastActionTime, so after arriving the send waits up
                        // to 2000 ms.
                        this.lastActionTime = System.currentTimeMillis();
                    }
                    return;
                }
                // Here the test is strict: more than 30000 ms since lastPingTime, on a map other
                // than constants[2] or constants[37], resets both flags to the value init uses.
                if (isPositive(compareLong(System.currentTimeMillis() - this.lastPingTime, 30000L))) {
                    RouteTask.active = !isZero(constants[0]);
                    RouteTask.paused = !isZero(constants[0]);
                    return;
                }

            }
            else if (isNonZero(RouteTask.active ? 1 : 0) && isNonZero(RouteTask.paused ? 1 : 0) && isNotEqual(MapState.mapId, constants[2])) {
                // Once both flags are set and the map is no longer constants[2], both flags go
                // back to the value init uses and the task waits one second.
                RouteTask.active = !isZero(constants[0]);
                RouteTask.paused = !isZero(constants[0]);
                TimeUtil.sleep(1000L);
            }
        }
    }

    @Override
    public final String toString() {
        byte[] bytes = new byte[constants[46]];
        bytes[constants[0]] = (byte) constants[0];
        bytes[constants[3]] = (byte) constants[70];
        bytes[constants[6]] = (byte) constants[0];
        bytes[constants[7]] = (byte) constants[34];
        bytes[constants[9]] = (byte) constants[0];
        bytes[constants[10]] = (byte) constants[53];
        bytes[constants[12]] = (byte) constants[0];
        bytes[constants[13]] = (byte) constants[2];
        bytes[constants[14]] = (byte) constants[0];
        bytes[constants[15]] = (byte) constants[16];
        bytes[constants[17]] = (byte) constants[0];
        bytes[constants[18]] = (byte) constants[71];
        bytes[constants[20]] = (byte) constants[0];
        bytes[constants[21]] = (byte) constants[2];
        bytes[constants[23]] = (byte) constants[0];
        bytes[constants[24]] = (byte) constants[72];
        bytes[constants[25]] = (byte) constants[0];
        bytes[constants[26]] = (byte) constants[19];
        bytes[constants[27]] = (byte) constants[0];
        bytes[constants[28]] = (byte) constants[16];
        bytes[constants[29]] = (byte) constants[0];
        bytes[constants[30]] = (byte) constants[71];
        bytes[constants[32]] = (byte) constants[0];
        bytes[constants[33]] = (byte) constants[73];
        bytes[constants[35]] = (byte) constants[0];
        bytes[constants[36]] = (byte) constants[63];
        bytes[constants[38]] = (byte) constants[0];
        bytes[constants[39]] = (byte) constants[16];
        bytes[constants[41]] = (byte) constants[3];
        bytes[constants[42]] = (byte) constants[26];
        bytes[constants[43]] = (byte) constants[0];
        bytes[constants[44]] = (byte) constants[74];
        bytes[constants[16]] = (byte) constants[0];
        bytes[constants[45]] = (byte) constants[63];
        return TextCodec.bytesToString(bytes);
    }

    /**
     * Only forwards to initConstants. Because it is public, calling it again rebuilds the table
     * after clears.
     */
    public static void cinitclone() {
        RouteTask.initConstants();
    }

    // Fills the table of values used in place of literals in this class.
    private static void initConstants() {
        // Each entry is computed from an expression rather than written as a literal, and several
        // entries hold values reused across methods. All of them must be assigned before any
        // method reads the table.
        constants = new int[75];
        RouteTask.constants[0] = (0x96 ^ 0xb1) & ~(0xb5 ^ 0x92);
        RouteTask.constants[1] = -" ".length();
        RouteTask.constants[2] = 0xef ^ 0xae ^ (0x39 ^ 0x2e) << " ".length();
        RouteTask.constants[3] = " ".length();
        RouteTask.constants[4] = ((0x58 ^ 5) << " ".length() ^ 114 + 34 - 29 + 42) << " ".length();
        RouteTask.constants[5] = (0x51 ^ 0x3e) << " ".length() ^ 115 + 94 - 142 + 122;
        RouteTask.constants[6] = " ".length() << " ".length();
        RouteTask.constants[7] = "   ".length();
        RouteTask.constants[8] = (0x4d ^ 0x40) << "   ".length();
        RouteTask.constants[9] = " ".length() << (" ".length() << " ".length());
        RouteTask.constants[10] = (0x29 ^ 0x62) << " ".length() ^ 67 + 109 - 103 + 74;
        RouteTask.constants[11] = 0xea ^ 0x8b;
        RouteTask.constants[12] = "   ".length() << " ".length();
        RouteTask.constants[13] = 0xc5 ^ 0xc2;
        RouteTask.constants[14] = " ".length() << "   ".length();
        RouteTask.constants[15] = 4 ^ 0x69 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
        RouteTask.constants[16] = " ".length() << (0x13 ^ 0x16);
        RouteTask.constants[17] = (0x2c ^ 0x29) << " ".length();
        RouteTask.constants[18] = (0x96 ^ 0x91) << "   ".length() ^ (0xf4 ^ 0xc7);
        RouteTask.constants[19] = 0x3e ^ 0x5b;
        RouteTask.constants[20] = "   ".length() << (" ".length() << " ".length());
        RouteTask.constants[21] = 0x32 ^ 0x65 ^ (0x27 ^ 0xa) << " ".length();
        RouteTask.constants[22] = ((0x6d ^ 0x48) << " ".length() ^ (0xdd ^ 0x80)) << " ".length();
        RouteTask.constants[23] = (0x57 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        RouteTask.constants[24] = 0xc ^ 0x6b ^ (0x6d ^ 0x60) << "   ".length();
        RouteTask.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        RouteTask.constants[26] = 0x96 ^ 0x87;
        RouteTask.constants[27] = (0x34 ^ 0x3d) << " ".length();
        RouteTask.constants[28] = 0x4c ^ 0x73 ^ (0xb4 ^ 0xbf) << (" ".length() << " ".length());
        RouteTask.constants[29] = (0x69 ^ 0x6c) << (" ".length() << " ".length());
        RouteTask.constants[30] = 0x1d ^ 8;
        RouteTask.constants[31] = (0x7e ^ 0x33 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        RouteTask.constants[32] = ((0x9f ^ 0x90) << "   ".length() ^ (0xa ^ 0x79)) << " ".length();
        RouteTask.constants[33] = (0x1e ^ 0x2b) << (" ".length() << " ".length()) ^ 109 + 132 - 94 + 48;
        RouteTask.constants[34] = 74 + 75 - 109 + 175 ^ (0x97 ^ 0xc6) << " ".length();
        RouteTask.constants[35] = "   ".length() << "   ".length();
        RouteTask.constants[36] = (0x54 ^ 0x7f) << " ".length() ^ (0x60 ^ 0x2f);
        RouteTask.constants[37] = (0x22 ^ 0x4f ^ (0xbb ^ 0x96) << " ".length()) << " ".length();
        RouteTask.constants[38] = ((0xa7 ^ 0xbe) << "   ".length() ^ 173 + 148 - 235 + 111) << " ".length();
        RouteTask.constants[39] = 88 + 0 - -58 + 43 ^ (0x74 ^ 0x27) << " ".length();
        RouteTask.constants[40] = 0xe ^ 0x69;
        RouteTask.constants[41] = (0x6a ^ 0x6d) << (" ".length() << " ".length());
        RouteTask.constants[42] = 0x13 ^ 0xe;
        RouteTask.constants[43] = ((0x3f ^ 0x26) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
        RouteTask.constants[44] = 90 + 108 - 51 + 36 ^ (0x27 ^ 0x32) << "   ".length();
        RouteTask.constants[45] = 4 ^ 0x25;
        RouteTask.constants[46] = ("   ".length() << " ".length() ^ (0x44 ^ 0x53)) << " ".length();
        RouteTask.constants[47] = 0xa3 ^ 0x80;
        RouteTask.constants[48] = 0xbe ^ 0xc7;
        RouteTask.constants[49] = ((0x37 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x6c ^ 9)) << (" ".length() << " ".length());
        RouteTask.constants[50] = 0x17 ^ 0x32;
        RouteTask.constants[51] = (0x5e ^ 0x4d) << " ".length();
        RouteTask.constants[52] = 0x2a ^ 0xd;
        RouteTask.constants[53] = ((0xb6 ^ 0xa3) << "   ".length() ^ 26 + 124 - -17 + 14) << (" ".length() << " ".length());
        RouteTask.constants[54] = (0x1f ^ 0x1a) << "   ".length();
        RouteTask.constants[55] = 0x2b ^ 2;
        RouteTask.constants[56] = (0x13 ^ 6) << " ".length();
        RouteTask.constants[57] = 0x2e ^ 0x21 ^ (0x29 ^ 0x20) << (" ".length() << " ".length());
        RouteTask.constants[58] = (0x20 ^ 0x2b) << (" ".length() << " ".length());
        RouteTask.constants[59] = 0xad ^ 0x80;
        RouteTask.constants[60] = (0x77 ^ 0x3e) << " ".length() ^ 100 + 63 - 143 + 169;
        RouteTask.constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        RouteTask.constants[62] = (0x44 ^ 0x6f) << (" ".length() << " ".length()) ^ 78 + 56 - 29 + 52;
        RouteTask.constants[63] = 8 ^ 0x61;
        RouteTask.constants[64] = ((0xa2 ^ 0xab) << "   ".length() ^ (0xe1 ^ 0xb0)) << " ".length();
        RouteTask.constants[65] = (0x6f ^ 0x4e) << " ".length() ^ (0x28 ^ 0x59);
        RouteTask.constants[66] = ((0x94 ^ 0xbb) << " ".length() ^ (9 ^ 0x5a)) << (" ".length() << " ".length());
        RouteTask.constants[67] = 0xbe ^ 0x8b;
        RouteTask.constants[68] = (0x3d ^ 0x2c) + ((0xda ^ 0xc5) << (" ".length() << " ".length())) - ((0x80 ^ 0xa7) << " ".length())
                + ((0x70 ^ 0x51) << " ".length());
        RouteTask.constants[69] = 141 + 67 - 101 + 42;
        RouteTask.constants[70] = 0x48 ^ 0x4f ^ (0xa4 ^ 0x87) << " ".length();
        RouteTask.constants[71] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
        RouteTask.constants[72] = 0x46 ^ 0x35;
        RouteTask.constants[73] = -((0x4a ^ 0x55) << (" ".length() << " ".length())
                ^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())));
        RouteTask.constants[74] = -(0xdf ^ 0xb6 ^ (0x40 ^ 9));
    }

    /**
     * Comparison helpers that keep every condition in tick an int test; booleans are first turned
     * into 1 or 0 at each call site.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int a) {
        return ((a != 0) == true);
    }

    private static boolean isZero(int a) {
        return ((a == 0) == true);
    }

    private static boolean isNonNegative(int a) {
        return ((a >= 0) == true);
    }

    private static boolean isPositive(int a) {
        return ((a > 0) == true);
    }


    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Compares the two longs directly and returns only -1, 0 or 1. A time difference too large for
     * an int still compares correctly and never overflows the result.
     */
    private static int compareLong(long a, long b) {
        return (int) (a < b ? -1 : (a == b ? 0 : 1));
    }

    /**
     * Arms the one-shot alarm in tick; tick sets it false when the alarm fires, and init sets it
     * true.
     */
    public boolean enabled;
    /**
     * active and paused are static, so all instances share one phase. Besides the constants table,
     * they are the only state shared between instances.
     */
    private static boolean active;
    private long lastPingTime;
    private static boolean paused;
    /**
     * Starts at 0 so the first command sent in tick is not held back by the 2000 ms gap.
     */
    private long lastActionTime = 0L;
    public int pendingCode;
    public boolean retryFlag;
    private long lastCheckTime;

    /**
     * Resets the shared flags and drops the table. Afterwards any method that reads constants
     * throws NullPointerException until cinitclone fills it again; the static initializer does not
     * run a second time.
     */
    public static void clears() {
        active = false;
        paused = false;
        constants = null;
    }
}
