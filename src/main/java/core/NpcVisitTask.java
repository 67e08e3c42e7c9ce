/*
 * Drives one bot task that takes the player to a target map and zone, talks to an NPC there, and
 * on another map walks to an NPC and sends it a command. Each call to update picks one step from
 * two static flags, active and paused: neither set is the idle phase, only active is the approach
 * phase, and both set is a wait phase. A blocked player is handled before any of this, either by
 * stopping the bot and moving the scheduler on, or by calling onBlocked. Every id, flag value,
 * array length and message byte comes from the constants table, which class loading fills, so
 * initialize should run before the first update.
 */
package core;

public final class NpcVisitTask extends Task {
    /**
     * Time of the last command sent or the last move toward the NPC; it limits commands to one per
     * 2000 ms.
     */
    private long lastRetryTime = 0;
    /**
     * Time of the last notification; it is set in initialize and after each message, so the
     * message comes back every 30000 ms.
     */
    private long lastCheckTime;
    /**
     * Set when the idle phase reaches map constants[37]; the approach phase gives up 30000 ms
     * after it.
     */
    private long pauseStart;

    /**
     * Static, so every instance shares these flags and initialize calls on other instances
     * overwrite them; together they choose the branch in update.
     */
    private static boolean active;
    private static boolean paused;
    /**
     * Read only in the blocked branch, where the bot stops only if this and Settings.autoStop are
     * both set.
     */
    public boolean connected;
    /**
     * While clear, the idle phase talks to the NPC on each update; it is set once a dialog opens,
     * which stops further talking until initialize runs again.
     */
    public boolean needsRefresh;
    /**
     * Item slot to use on the target map; it is used only when positive and is set back to
     * constants[1] after use and in initialize.
     */
    public int pendingSlot;
    /**
     * Filled by fillConstants during class loading and read by update, initialize and toString; it
     * must not be null when they run.
     */
    private static int[] constants;
    
    static {
        // Static.regClass runs first, then the table is built, both while the class loads, before
        // any instance exists.
        Static.regClass(55);
        initStatics();
    }

    /**
     * Resets the base Task state, then returns the flags and pendingSlot to their start values and
     * restarts the 30 s notification clock; lastRetryTime and pauseStart keep their values.
     */
    public final void initialize() {
        super.reset();
        active = constants[0] != 0;
        paused = constants[0] != 0;
        pendingSlot = constants[1];
        connected = constants[3] != 0;
        needsRefresh = constants[0] != 0;
        lastCheckTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        // A blocked player is handled on its own; none of the phase logic below runs in that
        // update.
        if (isTrue(isBlocked(Player.current()) ? 1 : 0)) {
            // On map constants[2], and only if autoStop and connected are both set, the bot clears
            // its flags, marks the shared status done with the time, resets the session and moves
            // the scheduler to the next task; on any other map onBlocked handles the block.
            if (isEqual(GameState.mapId, constants[2])) {
                if (isTrue(Settings.autoStop ? 1 : 0) && isTrue(connected ? 1 : 0)) {
                    connected = constants[0] != 0;
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    BotManager.status.done = constants[3] != 0;
                    BotManager.status.doneTime = System.currentTimeMillis();
                    // The done flag and time are recorded before the session reset and the
                    // scheduler move, so code reading the status sees them set.
                    Session.getInstance().reset();
                    BotManager.scheduler.next();
                    "".length();
                    if (((143 + 56 - 169 + 183 ^ (0xB9 ^ 0x88) << (" ".length() << " ".length())) << " ".length() & ((0xD2 ^ 0xA7 ^ (0xB6 ^ 0xAF) << (" ".length() << " ".length())) << " ".length() ^ -" ".length())) >= "   ".length()) {
                        return;
                    }
                }
            } else {
                // The argument comes from constants[3], the same value initialize uses for
                // connected.
                onBlocked(constants[3] != 0);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) == 0) {
                    return;
                }
            }
        } else {
            // compareLong gives the sign of the elapsed time minus 30000, so the message shows
            // once 30000 ms have passed; for example, lastCheckTime 0 and a current time of 30000
            // give 0, which passes.
            if (isNotNegative(compareLong(System.currentTimeMillis() - lastCheckTime, 30000L))) {
                // The message bytes are laid out from the table in an array of length constants[4]
                // and turned into text by StringCodec.decode before Notifier shows it.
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
                Notifier.show(StringCodec.decode(bytes));
                // The clock restarts only after the message is shown, so the next one comes 30 s
                // after this one.
                lastCheckTime = System.currentTimeMillis();
            }
            // Runs on every update where the player is not blocked, whether or not a message was
            // shown.
            Notifier.tick();
            if (isFalse(active ? 1 : 0) && isFalse(paused ? 1 : 0)) {
                // Reaching map constants[37] while idle starts the approach phase and records
                // pauseStart for its 30 s time limit.
                if (isEqual(GameState.mapId, constants[37])) {
                    active = constants[3] != 0;
                    paused = constants[0] != 0;
                    pauseStart = System.currentTimeMillis();
                    return;
                }
                // The player is off the target map or zone: from most maps it travels there,
                // passing constants[1] for the last two arguments, but on maps constants[2],
                // constants[68] and constants[69] it waits 1 s and calls recover.
                if (!isEqual(GameState.mapId, Settings.targetMapId) || isNotEqual(GameState.zoneId, Settings.targetZoneId)) {
                    if (isNotEqual(GameState.mapId, constants[2]) && isNotEqual(GameState.mapId, constants[68]) && isNotEqual(GameState.mapId, constants[69])) {
                        travelTo(Settings.targetMapId, Settings.targetZoneId, constants[1], constants[1]);
                        return;
                    }
                    Util.sleep(1000L);
                    recover();
                    return;
                } else {
                    // On the target, the task talks to NPC constants[10] until a dialog opens; the
                    // 1 s sleep lets the dialog settle before the next step.
                    if (isFalse(needsRefresh ? 1 : 0)) {
                        NpcList.interact(constants[10], constants[3], constants[0]);
                        if (isTrue(Dialog.isOpen() ? 1 : 0)) {
                            needsRefresh = constants[3] != 0;
                            Util.sleep(1000L);
                        }
                    }
                    // A pending item is used once and then cleared, and the update ends there so
                    // each call does at most one item action.
                    if (isPositive(pendingSlot)) {
                        Service.getInstance().useItem(pendingSlot);
                        pendingSlot = constants[1];
                        return;
                    }
                }
            } else if (isTrue(active ? 1 : 0) && isFalse(paused ? 1 : 0)) {
                // Arriving on map constants[2] during the approach sets both flags, which moves
                // the task to the wait phase.
                if (isEqual(GameState.mapId, constants[2])) {
                    active = constants[3] != 0;
                    paused = constants[3] != 0;
                    return;
                }
                // The NPC at index constants[0] is reached by walking to its exact tile; once the
                // player stands on it, a command carrying Settings.requestValue goes out at most
                // every 2000 ms, for example lastRetryTime 1000 and a current time of 2500 give
                // 1500, so nothing is sent.
                if (isEqual(GameState.mapId, constants[37])) {
                    Npc npc = NpcList.get(constants[0]);
                    if (isEqual(Player.current().x, npc.x) && isEqual(Player.current().y, npc.y)) {
                        if (isNotNegative(compareLong(System.currentTimeMillis() - lastRetryTime, 2000L))) {
                            Service.getInstance().sendCommand((short) constants[7], String.valueOf(Settings.requestValue));
                            BotManager.refresh();
                            Util.sleep(3000L);
                            lastRetryTime = System.currentTimeMillis();
                        }
                        return;
                    }
                    // A move also sets lastRetryTime, so the first command after arriving waits
                    // 2000 ms from the last step.
                    Player.moveTo(npc.x, npc.y);
                    "".length();
                    Util.sleep(1000L);
                    lastRetryTime = System.currentTimeMillis();
                    return;
                }
                // The comparison must be strictly positive: with pauseStart 0, a time of 30000
                // keeps the approach going and a time of 30001 sends the task back to idle.
                if (isPositive(compareLong(System.currentTimeMillis() - pauseStart, 30000L))) {
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    return;
                }
            } else if (isTrue(active ? 1 : 0) && isTrue(paused ? 1 : 0)) {
                // The wait phase lasts while the player stays on map constants[2]; leaving it
                // clears both flags and sleeps 1 s, which returns the task to idle.
                if (isNotEqual(GameState.mapId, constants[2])) {
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    Util.sleep(1000L);
                }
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
        return StringCodec.decode(bytes);
    }

    /**
     * Public, so the table can be built again after clearState has cleared it.
     */
    public static void initStatics() {
        fillConstants();
    }
    
    // Builds the table of integer constants used by this class.
    private static void fillConstants() {
        // 75 slots, indexes 0 to 74; every index that update and toString read falls in this
        // range.
        constants = new int[75];
        constants[0] = (0x96 ^ 0xB1) & ~(0xB5 ^ 0x92);
        constants[1] = -" ".length();
        constants[2] = 0xEF ^ 0xAE ^ (0x39 ^ 0x2E) << " ".length();
        constants[3] = " ".length();
        constants[4] = ((0x58 ^ 5) << " ".length() ^ 114 + 34 - 29 + 42) << " ".length();
        constants[5] = (0x51 ^ 0x3E) << " ".length() ^ 115 + 94 - 142 + 122;
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = (0x4D ^ 0x40) << "   ".length();
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = (0x29 ^ 0x62) << " ".length() ^ 67 + 109 - 103 + 74;
        constants[11] = 0xEA ^ 0x8B;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0xC5 ^ 0xC2;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 4 ^ 0x69 ^ (0x8F ^ 0x96) << (" ".length() << " ".length());
        constants[16] = " ".length() << (0x1C ^ 0x19);
        constants[17] = (0x2C ^ 0x29) << " ".length();
        constants[18] = (0x96 ^ 0x91) << "   ".length() ^ (0xF4 ^ 0xC7);
        constants[19] = 0x3E ^ 0x5B;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x32 ^ 0x65 ^ (0x27 ^ 0xA) << " ".length();
        constants[22] = ((0x6D ^ 0x48) << " ".length() ^ (0xDD ^ 0x80)) << " ".length();
        constants[23] = (0x57 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[24] = 0xC ^ 0x6B ^ (0x6D ^ 0x60) << "   ".length();
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x96 ^ 0x87;
        constants[27] = (0x34 ^ 0x3D) << " ".length();
        constants[28] = 0x4C ^ 0x73 ^ (0xB4 ^ 0xBF) << (" ".length() << " ".length());
        constants[29] = (0x69 ^ 0x6C) << (" ".length() << " ".length());
        constants[30] = 0x1D ^ 8;
        constants[31] = (0x7E ^ 0x33 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[32] = ((0x9F ^ 0x90) << "   ".length() ^ (0xA ^ 0x79)) << " ".length();
        constants[33] = (0x1E ^ 0x2B) << (" ".length() << " ".length()) ^ 109 + 132 - 94 + 48;
        constants[34] = 74 + 75 - 109 + 175 ^ (0x97 ^ 0xC6) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x54 ^ 0x7F) << " ".length() ^ (0x60 ^ 0x2F);
        constants[37] = (0x22 ^ 0x4F ^ (0xBB ^ 0x96) << " ".length()) << " ".length();
        constants[38] = ((0xA7 ^ 0xBE) << "   ".length() ^ 173 + 148 - 235 + 111) << " ".length();
        constants[39] = 88 + 0 - -58 + 43 ^ (0x74 ^ 0x27) << " ".length();
        constants[40] = 0xE ^ 0x69;
        constants[41] = (0x6A ^ 0x6D) << (" ".length() << " ".length());
        constants[42] = 0x13 ^ 0xE;
        constants[43] = ((0x3F ^ 0x26) << " ".length() ^ (0xD ^ 0x30)) << " ".length();
        constants[44] = 90 + 108 - 51 + 36 ^ (0x27 ^ 0x32) << "   ".length();
        constants[45] = 4 ^ 0x25;
        constants[46] = ("   ".length() << " ".length() ^ (0x44 ^ 0x53)) << " ".length();
        constants[47] = 0xA3 ^ 0x80;
        constants[48] = 0xBE ^ 0xC7;
        constants[49] = ((0x37 ^ 0x2C) << (" ".length() << " ".length()) ^ (0x6C ^ 9)) << (" ".length() << " ".length());
        constants[50] = 0x17 ^ 0x32;
        constants[51] = (0x5E ^ 0x4D) << " ".length();
        constants[52] = 0x2A ^ 0xD;
        constants[53] = ((0xB6 ^ 0xA3) << "   ".length() ^ 26 + 124 - -17 + 14) << (" ".length() << " ".length());
        constants[54] = (0x1F ^ 0x1A) << "   ".length();
        constants[55] = 0x2B ^ 2;
        constants[56] = (0x13 ^ 6) << " ".length();
        constants[57] = 0x2E ^ 0x21 ^ (0x29 ^ 0x20) << (" ".length() << " ".length());
        constants[58] = (0x20 ^ 0x2B) << (" ".length() << " ".length());
        constants[59] = 0xAD ^ 0x80;
        constants[60] = (0x77 ^ 0x3E) << " ".length() ^ 100 + 63 - 143 + 169;
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = (0x44 ^ 0x6F) << (" ".length() << " ".length()) ^ 78 + 56 - 29 + 52;
        constants[63] = 8 ^ 0x61;
        constants[64] = ((0xA2 ^ 0xAB) << "   ".length() ^ (0xE1 ^ 0xB0)) << " ".length();
        constants[65] = (0x6F ^ 0x4E) << " ".length() ^ (0x28 ^ 0x59);
        constants[66] = ((0x94 ^ 0xBB) << " ".length() ^ (9 ^ 0x5A)) << (" ".length() << " ".length());
        constants[67] = 0xBE ^ 0x8B;
        constants[68] = (0x3D ^ 0x2C) + ((0xDA ^ 0xC5) << (" ".length() << " ".length())) - ((0x80 ^ 0xA7) << " ".length()) + ((0x70 ^ 0x51) << " ".length());
        constants[69] = 141 + 67 - 101 + 42;
        constants[70] = 0x48 ^ 0x4F ^ (0xA4 ^ 0x87) << " ".length();
        constants[71] = (0x36 ^ 0x2D) << (" ".length() << " ".length());
        constants[72] = 0x46 ^ 0x35;
        constants[73] = -((0x4A ^ 0x55) << (" ".length() << " ".length()) ^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())));
        constants[74] = -(0xDF ^ 0xB6 ^ (0x40 ^ 9));
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * isTrue and isFalse take an int, so callers turn each boolean into 1 or 0 with a ternary
     * first.
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static boolean isNotNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1 for less, equal or greater, and callers test only the sign, so
     * elapsed-time checks never depend on the size of the difference.
     */
    private static int compareLong(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Clears the shared flags and drops the table; until initStatics runs again, initialize,
     * update and toString throw NullPointerException when they read constants.
     */
    public static void clearState() {
        active = false;
        paused = false;
        constants = null;
    }
}
