/*
 * Runs a per-tick routine that walks the player to a configured map and zone, sends the name from
 * MainSettingsForm.playerName, waits for a change of map, and then repeatedly attacks the
 * character with that name until it is gone and the world time limit has run out. update is the
 * only method that moves the routine forward. It reads shared game state (WorldState map and zone
 * ids, World.characters, the player object) and stores its stage in two static flags, so all
 * instances share one progress. Per-instance timestamps throttle sends, moves and retries.
 * initConstants must fill the table before update, reset or toString run.
 */
package game;

public class BossHuntTask extends Task {
    // Этапы сценария: оба false — подготовка, только running — ожидание входа, оба true — бой с целью.
    private static boolean running;
    private static boolean engaged;
    /**
     * Set when the fight stage is entered or left, and on timeout. The attack branch waits until
     * 59 seconds have passed since this time.
     */
    private long lastSwitchTime;
    /**
     * Limits the name send at the waypoint to one every 5 seconds.
     */
    private long lastSendTime;
    /**
     * Starts at 0, so the first score send at the waypoint goes out at once. Later sends are at
     * least 3 seconds apart, and each step toward the waypoint also restarts that wait.
     */
    private long lastRetryTime = 0L;
    /**
     * Limits moveNear calls during combat to one every 1.5 seconds, measured strictly (more than
     * 1500 ms).
     */
    private long lastMoveTime;
    /**
     * Set when preparation hands over to the waiting stage. The waiting branch compares against it
     * for its 30-second fallback.
     */
    private long lastStartTime;

    /**
     * Every map id, packet code, flag value, range pad and label byte in this class is read from
     * this table by index. It must be filled before any flag is derived.
     */
    private static int[] constants;

    static {
        Static.regClass(21);
        // Runs once when the class loads, so the table exists before the flags are derived from
        // it.
        cinitclone();
    }

    /**
     * Rebuilds the table, then derives both flags from entry 0. After clears has run, the class
     * cannot work until this runs again.
     */
    public static void cinitclone() {
        initConstants();
        running = constants[0] != 0;
        engaged = constants[0] != 0;
    }

    /**
     * Sets the flags back to the same values cinitclone gives them. Because the flags are static,
     * this also restarts the routine for every other instance.
     */
    public final void reset() {
        super.reset();
        running = constants[0] != 0;
        engaged = constants[0] != 0;
    }

    @Override
    protected void update() {
        // A dead player is revived only when not on the map in entry 1. On that map, a tick does
        // nothing while the player is dead.
        if (isTrue(isDead(GameObject.getPlayer()) ? 1 : 0)) {
            if (isNotEqual(WorldState.mapId, constants[1])) {
                revive(constants[2] != 0);
                return;
            }
        } else {
            int k;
            if (isFalse(running ? 1 : 0) && isFalse(engaged ? 1 : 0)) {
                // Reaching the map in entry 3 during preparation sets the flags from entries 2 and
                // 0. It also starts the clock that the waiting branch checks against 30 seconds.
                if (isEqual(WorldState.mapId, constants[3])) {
                    running = constants[2] != 0;
                    engaged = constants[0] != 0;
                    lastStartTime = System.currentTimeMillis();
                    return;
                }
                // On the configured map and zone, first walk to waypoint 0 and only then talk to
                // the actor named MainSettingsForm.playerName.
                if (isEqual(WorldState.mapId, MainSettingsForm.minValue) && isEqual(WorldState.zoneId, MainSettingsForm.maxValue)) {
                    Npc waypoint = World.getNpc(constants[0]);
                    if (isEqual(GameObject.getPlayer().x, waypoint.x) && isEqual(GameObject.getPlayer().y, waypoint.y)) {
                        // Scans every entry in World.characters. The first name match sends one
                        // packet carrying the name and closes any dialog, at most once per 5
                        // seconds. If nothing matches, the tick just ends with the player standing
                        // on the waypoint.
                        for (k = constants[0]; !isAtLeast(k, World.characters.size()); k++) {
                            GameObject character = (GameObject) World.characters.elementAt(k);
                            if (isTrue(MainSettingsForm.playerName
                                    .equals(character.name) ? 1 : 0)
                                    && isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 5000L))) {
                                PacketSender.getInstance().sendShortAndText((short) constants[4], MainSettingsForm.playerName);
                                Game.closeDialog();
                                lastSendTime = System.currentTimeMillis();
                                return;
                            }
                        }

                        return;
                    }

                    // The player is not yet on the waypoint tile, so it steps toward it and pauses
                    // a second before the next tick checks the position again.
                    GameObject.moveTo(waypoint.x, waypoint.y);
                    NetUtil.sleep(1000L);
                    return;
                }

                // On the maps in entries 1, 5 or 6 the routine only idles. Any other map starts
                // travel to the configured map and zone, with entry 7 passed as both coordinates.
                if (!isNotEqual(WorldState.mapId, constants[1])
                        || !isNotEqual(WorldState.mapId, constants[5]) || !isNotEqual(WorldState.mapId, constants[6])) {
                    NetUtil.sleep(1000L);
                    idle();
                    return;
                }

                travelTo(MainSettingsForm.minValue, MainSettingsForm.maxValue, constants[7], constants[7]);
                return;
            }

            if (isTrue(running ? 1 : 0) && isFalse(engaged ? 1 : 0)) {
                // Arriving on the map in entry 1 switches to the fight stage and starts the
                // 59-second delay before attacks begin.
                if (isEqual(WorldState.mapId, constants[1])) {
                    running = constants[2] != 0;
                    engaged = constants[2] != 0;
                    lastSwitchTime = System.currentTimeMillis();
                } else if (isEqual(WorldState.mapId, constants[3])) {
                    // While on the map in entry 3, the player stands on the waypoint NPC's tile
                    // and sends MainSettingsForm.score as text every 3 seconds. Each send is
                    // followed by a 3-second sleep.
                    Npc waypoint = World.getNpc(constants[0]);
                    if (isEqual(GameObject.getPlayer().x, waypoint.x) && isEqual(GameObject.getPlayer().y, waypoint.y)) {
                        if (isNonNegative(compareLong(System.currentTimeMillis() - lastRetryTime, 3000L))) {
                            PacketSender.getInstance().sendShortAndText((short) constants[8], String.valueOf(MainSettingsForm.score));
                            Game.closeDialog();
                            NetUtil.sleep(3000L);
                            lastRetryTime = System.currentTimeMillis();
                        }
                    } else {
                        GameObject.moveTo(waypoint.x, waypoint.y);
                        NetUtil.sleep(1000L);
                        lastRetryTime = System.currentTimeMillis();
                    }
                } else if (isPositive(compareLong(System.currentTimeMillis() - lastStartTime, 30000L))) {
                    running = constants[0] != 0;
                    engaged = constants[0] != 0;
                }
            } else if (isTrue(running ? 1 : 0) && isTrue(engaged ? 1 : 0)) {
                // Leaving the map in entry 1 while fighting ends the stage and restarts
                // preparation after a 2-second pause.
                if (isNotEqual(WorldState.mapId, constants[1])) {
                    running = constants[0] != 0;
                    engaged = constants[0] != 0;
                    lastSwitchTime = System.currentTimeMillis();
                    NetUtil.sleep(2000L);
                } else if (isNonNegative(compareLong(System.currentTimeMillis() - lastSwitchTime, 59000L))) {
                    // The target is the first character in World.characters whose name equals
                    // MainSettingsForm.playerName. Later matches are ignored.
                    GameObject target = null;

                    GameObject mon;
                    for (k = constants[0]; !isAtLeast(k, World.characters.size());
                         k++) {
                        mon = (GameObject) World.characters.elementAt(k);
                        if (isTrue(MainSettingsForm.playerName.equals(mon.name) ? 1 : 0)) {
                            target = mon;
                            break;
                        }
                    }

                    if (isNull(target)) {
                        // цель не найдена: сброс, когда отведённое время истекло
                        int nowSec = (int) (System.currentTimeMillis() / 1000L);
                        if (isNonPositive(World.getInstance().timeLimit
                                - (nowSec - World.getInstance().timeStart))) {
                            running = constants[0] != 0;
                            engaged = constants[0] != 0;
                            lastSwitchTime = System.currentTimeMillis();
                            NetUtil.sleep(2000L);
                        }

                        return;
                    }

                    // Attacks only while the skill field holds a slot and the target still has hit
                    // points.
                    if (isNotNull(skill) && isPositive(target.hp)) {
                        ItemSlot current = skill;
                        GameObject player = GameObject.getPlayer();
                        // Display type equal to entry 4 sends the skill code followed by
                        // sendPlayerId instead of a unit list.
                        if (isEqual(current.display.type, constants[4])) {
                            PacketSender.getInstance().sendShortCode(current.display.id);
                            PacketSender.getInstance().sendPlayerId();
                        } else {
                            // For types equal to entries 2 and 8, the player first closes in when
                            // farther than originX or originY plus entry 9 on either axis. For
                            // example, with a reach of 5 on x, a gap of 6 triggers a move and a
                            // gap of 5 does not. Other types skip this check.
                            if (isEqual(current.display.type, constants[2])
                                    || isEqual(current.display.type, constants[8])) {
                                if (!isAtMost(Math.abs(
                                        player.x - target.x), current.originX
                                        + constants[9]) || isGreater(Math.abs(player.y - target.y), current.originY
                                        + constants[9])) {
                                    if (isPositive(compareLong(System.currentTimeMillis() - lastMoveTime, 1500L))) {
                                        moveNear(target, 50L);
                                        lastMoveTime = System.currentTimeMillis();
                                    }
                                }
                            }
                            // Both target vectors are emptied on each cast, so the unit list
                            // carries only this one character.
                            mobTargets.removeAllElements();
                            charTargets.removeAllElements();
                            charTargets.addElement(target);
                            PacketSender.getInstance().sendShortCode(current.display.id);
                            PacketSender.getInstance().sendUnitIds(mobTargets, charTargets, constants[4]);
                        }

                        // Cooldown bookkeeping. Once duration plus 50 ms has passed since
                        // startTime, the slot timer restarts and the slot is marked highlighted.
                        // For example, duration 1000 and startTime t update at t+1050 or later.
                        // The packets above go out on every tick either way.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - current.startTime,
                                current.duration + 50L))) {
                            current.startTime = System.currentTimeMillis();
                            current.highlighted = constants[2] != 0;
                            // The player's own skill animation plays only while MainController.dirty is
                            // false.
                            if (isFalse((MainController.dirty) ? 1 : 0)) {
                                GameObject.getPlayer().useSkill(World.skills[current.display.id],
                                        constants[0]);
                            }
                        }

                        // Recorded on every attack tick, including ticks that fall inside the
                        // cooldown.
                        lastAttackTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // The label is assembled at run time from this byte table and decoded by
        // StringDecoder.pairsToString. Array size and indexes both come from constants, so any entry
        // change must keep them in step.
        byte[] labelBytes = new byte[constants[10]];
        labelBytes[constants[0]] = (byte) constants[0];
        labelBytes[constants[2]] = (byte) constants[11];
        labelBytes[constants[4]] = (byte) constants[0];
        labelBytes[constants[8]] = (byte) constants[12];
        labelBytes[constants[13]] = (byte) constants[0];
        labelBytes[constants[14]] = (byte) constants[15];
        labelBytes[constants[16]] = (byte) constants[0];
        labelBytes[constants[17]] = (byte) constants[1];
        labelBytes[constants[18]] = (byte) constants[0];
        labelBytes[constants[19]] = (byte) constants[10];
        labelBytes[constants[20]] = (byte) constants[0];
        labelBytes[constants[21]] = (byte) constants[22];
        labelBytes[constants[23]] = (byte) constants[0];
        labelBytes[constants[24]] = (byte) constants[25];
        labelBytes[constants[26]] = (byte) constants[0];
        labelBytes[constants[27]] = (byte) constants[3];
        labelBytes[constants[28]] = (byte) constants[0];
        labelBytes[constants[29]] = (byte) constants[10];
        labelBytes[constants[30]] = (byte) constants[0];
        labelBytes[constants[31]] = (byte) constants[32];
        labelBytes[constants[33]] = (byte) constants[0];
        labelBytes[constants[34]] = (byte) constants[35];
        labelBytes[constants[36]] = (byte) constants[0];
        labelBytes[constants[37]] = (byte) constants[25];
        labelBytes[constants[38]] = (byte) constants[0];
        labelBytes[constants[39]] = (byte) constants[10];
        labelBytes[constants[40]] = (byte) constants[2];
        labelBytes[constants[41]] = (byte) constants[29];
        labelBytes[constants[42]] = (byte) constants[0];
        labelBytes[constants[43]] = (byte) constants[44];
        labelBytes[constants[9]] = (byte) constants[0];
        labelBytes[constants[45]] = (byte) constants[25];
        return StringDecoder.pairsToString(labelBytes);
    }

    /**
     * Builds the 46-entry table. update reads only entries 0 to 9, and entries from 10 upward are
     * read only by toString.
     */
    private static void initConstants() {
        constants = new int[46];
        constants[0] = (0x66 ^ 0x61) << "   ".length() & ~((0x92 ^ 0x95) << "   ".length());
        constants[1] = 0x4d ^ 0x22;
        constants[2] = " ".length();
        constants[3] = (0x2c ^ 0x1b) << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = ((0x6b ^ 0x6c) << " ".length())
                + ((0x7b ^ 0x74) << (" ".length() << " ".length())) - (" ".length() << ("   ".length() << " ".length()))
                + (0xc6 ^ 0xb1);
        constants[6] = (" ".length() << "   ".length())
                + ((0x61 ^ 0x72) << (" ".length() << " ".length())) - (0x41 ^ 0x58)
                + ((0x48 ^ 0x65) << " ".length());
        constants[7] = -" ".length();
        constants[8] = "   ".length();
        constants[9] = ((0xc ^ 5) << "   ".length() ^ (0x20 ^ 0x67)) << " ".length();
        constants[10] = " ".length() << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << " ".length());
        constants[11] = 0xe2 ^ 0xa3;
        constants[12] = 0x5d ^ 8 ^ " ".length() << (0x59 ^ 0x5c);
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0xc6 ^ 0xc3;
        constants[15] = ((0x22 ^ 0x6b) << " ".length() ^ 130 + 49 - 117 + 81) << (" ".length() << " ".length());
        constants[16] = "   ".length() << " ".length();
        constants[17] = 0xbf ^ 0xb0 ^ " ".length() << "   ".length();
        constants[18] = " ".length() << "   ".length();
        constants[19] = 0x8a ^ 0x83;
        constants[20] = (0x3d ^ 0x38) << " ".length();
        constants[21] = 0x17 ^ 0x1c;
        constants[22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (" ".length() << " ".length());
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0x63 ^ 0x6e;
        constants[25] = 0x26 ^ 0x4f;
        constants[26] = (0x75 ^ 0x72) << " ".length();
        constants[27] = 0x11 ^ 0x1e;
        constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << " ".length();
        constants[30] = (0xb4 ^ 0xbd) << " ".length();
        constants[31] = 0x15 ^ 6;
        constants[32] = ((0x48 ^ 5) << " ".length() ^ 93 + 88 - 158 + 106) << (" ".length() << " ".length());
        constants[33] = (0x3c ^ 0x39) << (" ".length() << " ".length());
        constants[34] = 0x55 ^ 0x40;
        constants[35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b));
        constants[36] = (6 ^ 0xd) << " ".length();
        constants[37] = 2 ^ 0x15;
        constants[38] = "   ".length() << "   ".length();
        constants[39] = " ".length() << (" ".length() << " ".length()) ^ (0x4f ^ 0x52);
        constants[40] = ((0x91 ^ 0xa0) << " ".length() ^ (0x6d ^ 2)) << " ".length();
        constants[41] = 0x8d ^ 0x96;
        constants[42] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
        constants[43] = 0xb9 ^ 0xa4;
        constants[44] = -((0xd ^ 4) << (" ".length() << " ".length()) ^ " ".length() << (" ".length() << " ".length()));
        constants[45] = 0x79 ^ 0x66;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isFalse(int value) {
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

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1 so that elapsed times can be tested with the int predicates. For example,
     * an elapsed 4999 against 5000 gives -1, which fails isNonNegative.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * After this, constants is null, so update and toString throw on first use until cinitclone
     * runs again.
     */
    public static void clears() {
        running = false;
        engaged = false;
        constants = null;
    }
}
