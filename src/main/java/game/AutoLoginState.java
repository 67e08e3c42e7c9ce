package game;

/**
 * Runs a staged routine on each update. The stage lives in the static flags activeA and activeB,
 * so every instance shares it.
 */
public class AutoLoginState
extends AutoTask {
    /**
     * Filled by the static initializer. After clears() it is null, and reset(), update() and
     * toString() all throw NullPointerException until cinitclone() runs again.
     */
    private static int[] codes;
    private static boolean activeA;
    private static boolean activeB;
    /**
     * Starts at 0, so the first 3000 ms retry check passes at once unless a move has stamped this
     * field first.
     */
    private long lastRetryTime = 0L;
    private long lastStartTime;
    private long lastMoveTime;
    private long lastSendTime;
    private long lastTimerA;


    /**
     * Both flags come from the same entry, so reset always leaves them equal and the routine
     * starts again from the stage where neither flag differs from the other.
     */
    public final void reset() {
        super.clearState();
        activeA = codes[0] != 0;
        activeB = codes[0] != 0;
    }

    // activeA and activeB together select the current stage of the routine.
    @Override
    protected void update() {
        int index;
        // While the player is dead, nothing else in this method runs. The only action is returning
        // to town, and only when not already on the codes[1] map.
        if (isNonZero(this.isDead(GameCharacter.getPlayer()) ? 1 : 0)) {
            if (intNotEquals(Location.mapId, codes[1])) {
                this.returnToTown(codes[2] != 0);
                "".length();
                if ("   ".length() <= " ".length() << " ".length()) return;
            }
        } else if (isZero(activeA ? 1 : 0) && isZero(activeB ? 1 : 0)) {
            // Entering the codes[3] map moves the routine to the next stage. It also stamps
            // lastStartTime, which the 30 000 ms timeout in that stage measures from.
            if (intEquals(Location.mapId, codes[3])) {
                activeA = codes[2] != 0;
                activeB = codes[0] != 0;
                this.lastStartTime = System.currentTimeMillis();
                "".length();
                if (" ".length() << " ".length() <= -" ".length()) return;
            } else if (intEquals(Location.mapId, AutoSettings.interval) && intEquals(Location.zoneId, AutoSettings.limit)) {
                MapPoint waypoint = World.getWaypoint(codes[0]);
                // The player must stand exactly on the waypoint before the name search runs.
                // Otherwise the player moves there and this thread blocks for a second.
                if (intEquals(GameCharacter.getPlayer().x, waypoint.x) && intEquals(GameCharacter.getPlayer().y, waypoint.y)) {
                    int position = codes[0];
                    "".length();
                    if ((((4 ^ 11) << (" ".length() << " ".length()) ^ (104 ^ 29)) & ((177 ^ 166) << " ".length() ^ (197 ^ 162) ^ -" ".length())) < 0) {
                        return;
                    }
                    // Scans World.characters from codes[0] for a character whose name matches. A
                    // request goes out at most once per 5000 ms, and the method returns right
                    // after sending, so one update sends at most once.
                    while (!intAtLeast(position, World.characters.size())) {
                        GameCharacter character = (GameCharacter)World.characters.elementAt(position);
                        // Calling equals on AutoSettings.name throws NullPointerException if that
                        // setting is null.
                        if (isNonZero(AutoSettings.name.equals(character.name) ? 1 : 0) && isNonNegative(AutoLoginState.compareLong(System.currentTimeMillis() - this.lastSendTime, 5000L))) {
                            NetService.getInstance().sendShortString((short)codes[4], AutoSettings.name);
                            InputState.clearInputs();
                            this.lastSendTime = System.currentTimeMillis();
                            return;
                        }
                        ++position;
                    }
                    "".length();
                    if (-"   ".length() >= 0) return;
                } else {
                    GameCharacter.moveTo(waypoint.x, waypoint.y);
                    "".length();
                    Delay.sleep(1000L);
                    "".length();
                    if (" ".length() > " ".length() << (" ".length() << " ".length())) return;
                }
            } else if (intNotEquals(Location.mapId, codes[1]) && intNotEquals(Location.mapId, codes[5]) && intNotEquals(Location.mapId, codes[6])) {
                // Outside all three listed maps, the routine travels to map AutoSettings.interval
                // and zone AutoSettings.limit.
                this.travelTo(AutoSettings.interval, AutoSettings.limit, codes[7], codes[7]);
                "".length();
                if ("   ".length() < " ".length()) return;
            } else {
                // On one of the listed maps but not the target spot, the routine waits a second
                // and ends the task.
                Delay.sleep(1000L);
                this.finish();
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) return;
            }
        } else if (isNonZero(activeA ? 1 : 0) && isZero(activeB ? 1 : 0)) {
            // Reaching the codes[1] map advances the stage. lastTimerA is stamped so the 59 000 ms
            // wait below counts from arrival.
            if (intEquals(Location.mapId, codes[1])) {
                activeA = codes[2] != 0;
                activeB = codes[2] != 0;
                this.lastTimerA = System.currentTimeMillis();
                return;
            }
            if (intEquals(Location.mapId, codes[3])) {
                MapPoint waypoint = World.getWaypoint(codes[0]);
                if (intEquals(GameCharacter.getPlayer().x, waypoint.x) && intEquals(GameCharacter.getPlayer().y, waypoint.y)) {
                    // The retry time is stamped after the 3000 ms sleep, so sends are at least
                    // about 6 s apart. Moving onto the waypoint also stamps it, which delays the
                    // first send by 3 s.
                    if (isNonNegative(AutoLoginState.compareLong(System.currentTimeMillis() - this.lastRetryTime, 3000L))) {
                        // The level goes out as decimal text, for example 45 becomes "45".
                        NetService.getInstance().sendShortString((short)codes[8], String.valueOf(AutoSettings.level));
                        InputState.clearInputs();
                        Delay.sleep(3000L);
                        this.lastRetryTime = System.currentTimeMillis();
                    }
                    return;
                }
                GameCharacter.moveTo(waypoint.x, waypoint.y);
                "".length();
                Delay.sleep(1000L);
                this.lastRetryTime = System.currentTimeMillis();
                return;
            }
            // If neither map is reached within 30 000 ms of entering this stage, both flags reset
            // and the routine starts over.
            if (isPositive(AutoLoginState.compareLong(System.currentTimeMillis() - this.lastStartTime, 30000L))) {
                activeA = codes[0] != 0;
                activeB = codes[0] != 0;
                return;
            }
        } else if (isNonZero(activeA ? 1 : 0) && isNonZero(activeB ? 1 : 0)) {
            // Leaving the codes[1] map drops back to the first stage after a 2 s pause.
            if (intNotEquals(Location.mapId, codes[1])) {
                activeA = codes[0] != 0;
                activeB = codes[0] != 0;
                this.lastTimerA = System.currentTimeMillis();
                Delay.sleep(2000L);
                return;
            }
            // Acts only once 59 000 ms have passed since arrival. The attack path never restamps
            // lastTimerA, so every later update acts.
            if (isNonNegative(AutoLoginState.compareLong(System.currentTimeMillis() - this.lastTimerA, 59000L))) {
                GameCharacter target = null;
                index = codes[0];
                "".length();
                if (((30 ^ 17) & ~(63 ^ 48)) != ((134 ^ 153) << " ".length() & ~((171 ^ 180) << " ".length()))) return;
                // Stops at the first character whose name matches AutoSettings.name.
                while (!intAtLeast(index, World.characters.size())) {
                    GameCharacter candidate;
                    if (isNonZero(AutoSettings.name.equals((candidate = (GameCharacter)World.characters.elementAt(index)).name) ? 1 : 0)) {
                        target = candidate;
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < "   ".length()) return;
                        break;
                    }
                    ++index;
                }
                // With no target present, remaining time is durationSeconds minus the seconds
                // elapsed since startSeconds. For example, duration 600, start 1000 and now 1600
                // gives 0, which resets the stage. Any positive remainder just waits.
                if (isNull(target)) {
                    int nowSeconds = (int)(System.currentTimeMillis() / 1000L);
                    if (isNonPositive(World.getStatus().durationSeconds - (nowSeconds - World.getStatus().startSeconds))) {
                        activeA = codes[0] != 0;
                        activeB = codes[0] != 0;
                        this.lastTimerA = System.currentTimeMillis();
                        Delay.sleep(2000L);
                    }
                    return;
                }
                // Attacks only with a selected skill and a target whose hp is above zero.
                if (isNotNull(AutoTask.currentSkill) && isPositive(target.hp)) {
                    Skill skill = AutoTask.currentSkill;
                    GameCharacter player = GameCharacter.getPlayer();
                    // Skills with this action id are sent with no target list and no range check.
                    if (intEquals(skill.theme.actionId, codes[4])) {
                        NetService.getInstance().sendShortOnly(skill.theme.themeId);
                        NetService.getInstance().sendByteF();
                        "".length();
                        if (((76 + 160 - 205 + 170 ^ (143 ^ 190) << (" ".length() << " ".length())) << (" ".length() << " ".length()) & ((46 + 44 - 51 + 168 ^ (116 ^ 21) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length())) != 0) return;
                    } else {
                        // For the listed action ids, the player closes in when either axis
                        // distance exceeds the skill size plus the codes[9] margin. Approaches
                        // happen at most once per 1500 ms.
                        if ((!intNotEquals(skill.theme.actionId, codes[2]) || intEquals(skill.theme.actionId, codes[8])) && (!intAtMost(Math.abs(player.x - target.x), skill.defaultWidth + codes[9]) || intGreater(Math.abs(player.y - target.y), skill.defaultHeight + codes[9])) && isPositive(AutoLoginState.compareLong(System.currentTimeMillis() - this.lastMoveTime, 1500L))) {
                            AutoTask.approach(target, 50L);
                            this.lastMoveTime = System.currentTimeMillis();
                        }
                        // Both lists are emptied first so that only this single player target is
                        // sent.
                        monsterTargets.removeAllElements();
                        playerTargets.removeAllElements();
                        playerTargets.addElement(target);
                        NetService.getInstance().sendShortOnly(skill.theme.themeId);
                        NetService.getInstance().sendInventory(monsterTargets, playerTargets, codes[4]);
                    }
                    // The local cooldown restarts only after duration plus 50 ms has passed. The
                    // skill name is shown only when not fullscreen.
                    if (isNonNegative(AutoLoginState.compareLong(System.currentTimeMillis() - skill.startTime, skill.duration + 50L))) {
                        skill.startTime = System.currentTimeMillis();
                        skill.animating = codes[2] != 0;
                        if (isZero(Options.fullscreen ? 1 : 0)) {
                            GameCharacter.getPlayer().showText(World.themeNames[skill.theme.themeId], codes[0]);
                        }
                    }
                    lastActionTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public String toString() {
        // The text is rebuilt from the table on every call. Positions not assigned below stay
        // zero.
        byte[] bytes = new byte[codes[10]];
        bytes[codes[0]] = (byte) codes[0];
        bytes[codes[2]] = (byte) codes[11];
        bytes[codes[4]] = (byte) codes[0];
        bytes[codes[8]] = (byte) codes[12];
        bytes[codes[13]] = (byte) codes[0];
        bytes[codes[14]] = (byte) codes[15];
        bytes[codes[16]] = (byte) codes[0];
        bytes[codes[17]] = (byte) codes[1];
        bytes[codes[18]] = (byte) codes[0];
        bytes[codes[19]] = (byte) codes[10];
        bytes[codes[20]] = (byte) codes[0];
        bytes[codes[21]] = (byte) codes[22];
        bytes[codes[23]] = (byte) codes[0];
        bytes[codes[24]] = (byte) codes[25];
        bytes[codes[26]] = (byte) codes[0];
        bytes[codes[27]] = (byte) codes[3];
        bytes[codes[28]] = (byte) codes[0];
        bytes[codes[29]] = (byte) codes[10];
        bytes[codes[30]] = (byte) codes[0];
        bytes[codes[31]] = (byte) codes[32];
        bytes[codes[33]] = (byte) codes[0];
        bytes[codes[34]] = (byte) codes[35];
        bytes[codes[36]] = (byte) codes[0];
        bytes[codes[37]] = (byte) codes[25];
        bytes[codes[38]] = (byte) codes[0];
        bytes[codes[39]] = (byte) codes[10];
        bytes[codes[40]] = (byte) codes[2];
        bytes[codes[41]] = (byte) codes[29];
        bytes[codes[42]] = (byte) codes[0];
        bytes[codes[43]] = (byte) codes[44];
        bytes[codes[9]] = (byte) codes[0];
        bytes[codes[45]] = (byte) codes[25];
        return StringCodec.bytesToString(bytes);
    }

    // Fills the constant table the class reads its numbers from.
    private static void initCodes() {
        codes = new int[46];
        codes[0] = (0x66 ^ 0x61) << "   ".length() & ~((0x92 ^ 0x95) << "   ".length());
        codes[1] = 0x4d ^ 0x22;
        codes[2] = " ".length();
        codes[3] = (0x2c ^ 0x1b) << " ".length();
        codes[4] = " ".length() << " ".length();
        codes[5] = ((0x6b ^ 0x6c) << " ".length()) + ((0x7b ^ 0x74) << (" ".length() << " ".length()))
                - (" ".length() << ("   ".length() << " ".length())) + (0xc6 ^ 0xb1);
        codes[6] = (" ".length() << "   ".length()) + ((0x61 ^ 0x72) << (" ".length() << " ".length())) - (0x41 ^ 0x58)
                + ((0x48 ^ 0x65) << " ".length());
        codes[7] = -" ".length();
        codes[8] = "   ".length();
        codes[9] = ((0xc ^ 5) << "   ".length() ^ (0x20 ^ 0x67)) << " ".length();
        codes[10] = " ".length() << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << " ".length());
        codes[11] = 0xe2 ^ 0xa3;
        codes[12] = 0x5d ^ 8 ^ " ".length() << (0x59 ^ 0x5c);
        codes[13] = " ".length() << (" ".length() << " ".length());
        codes[14] = 0xc6 ^ 0xc3;
        codes[15] = ((0x22 ^ 0x6b) << " ".length() ^ 130 + 49 - 117 + 81) << (" ".length() << " ".length());
        codes[16] = "   ".length() << " ".length();
        codes[17] = 0xbf ^ 0xb0 ^ " ".length() << "   ".length();
        codes[18] = " ".length() << "   ".length();
        codes[19] = 0x8a ^ 0x83;
        codes[20] = (0x3d ^ 0x38) << " ".length();
        codes[21] = 0x17 ^ 0x1c;
        codes[22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (" ".length() << " ".length());
        codes[23] = "   ".length() << (" ".length() << " ".length());
        codes[24] = 0x63 ^ 0x6e;
        codes[25] = 0x26 ^ 0x4f;
        codes[26] = (0x75 ^ 0x72) << " ".length();
        codes[27] = 0x11 ^ 0x1e;
        codes[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        codes[29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << " ".length();
        codes[30] = (0xb4 ^ 0xbd) << " ".length();
        codes[31] = 0x15 ^ 6;
        codes[32] = ((0x48 ^ 5) << " ".length() ^ 93 + 88 - 158 + 106) << (" ".length() << " ".length());
        codes[33] = (0x3c ^ 0x39) << (" ".length() << " ".length());
        codes[34] = 0x55 ^ 0x40;
        codes[35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b));
        codes[36] = (6 ^ 0xd) << " ".length();
        codes[37] = 2 ^ 0x15;
        codes[38] = "   ".length() << "   ".length();
        codes[39] = " ".length() << (" ".length() << " ".length()) ^ (0x4f ^ 0x52);
        codes[40] = ((0x91 ^ 0xa0) << " ".length() ^ (0x6d ^ 2)) << " ".length();
        codes[41] = 0x8d ^ 0x96;
        codes[42] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
        codes[43] = 0xb9 ^ 0xa4;
        codes[44] = -((0xd ^ 4) << (" ".length() << " ".length()) ^ " ".length() << (" ".length() << " ".length()));
        codes[45] = 0x79 ^ 0x66;
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean intAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean intGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1. This lets the int helpers test a long difference without narrowing it,
     * and narrowing could flip the sign.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    static {
        // Registration comes before the table fill. The table must exist before anything reads
        // codes.
        Static.regClass(21);
        AutoLoginState.cinitclone();
    }

    /**
     * Any later call that reads codes throws until cinitclone() refills it.
     */
    public static void clears() {
        activeB = false;
        activeA = false;
        codes = null;
    }

    public static void cinitclone() {
        AutoLoginState.initCodes();
        // Both flags are set only after initCodes, since they read codes[0].
        activeA = codes[0] != 0;
        activeB = codes[0] != 0;
    }
}
