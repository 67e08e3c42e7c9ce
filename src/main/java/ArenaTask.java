/**
 * A three-state task driven by the static flags running and ready. Both clear means idle and
 * heading for the entry point. Running alone means waiting to be moved into the fight map. Both
 * set means fighting there. The flags are static, so every instance shares one state, while the
 * timestamps belong to each instance.
 */
public class ArenaTask extends BaseTask {
    private static boolean running;
    private static boolean ready;
    private long lastMoveTime;
    private long lastSendTime;
    private long lastRetryTime = 0;
    private long lastStepTime;
    private long startTime;
    private static int[] constants;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and clears both flags, because constants[0] is 0. This must run
     * before update, reset or toString, and again after clears(), which nulls the table.
     */
    public static void cinitclone() {
        constants = createConstants();
        running = constants[0] != 0;
        ready = constants[0] != 0;
    }

    /**
     * Clears the base task state first, then returns the shared flags to idle.
     */
    public final void reset() {
        super.clear();
        running = constants[0] != 0;
        ready = constants[0] != 0;
    }

    @Override
    protected void update() {
        // Recovery takes precedence over every state, and the flags are left untouched, so the
        // task resumes where it stopped. Inside map constants[1] this tick does nothing.
        if (needsRecovery(Char.getMyChar())) {
            if (MapInfo.mapId != constants[1]) {
                recover(constants[2] != 0);
                "".length();
                if ("   ".length() <= " ".length() << " ".length()) {
                    return;
                }
            }
        } else {
            int index;
            if (!running && !ready) {
                // Reaching map constants[3] moves the task to the waiting state and starts the
                // clock for the 30-second timeout.
                if (MapInfo.mapId == constants[3]) {
                    running = constants[2] != 0;
                    ready = constants[0] != 0;
                    startTime = System.currentTimeMillis();
                    "".length();
                    if (" ".length() << " ".length() <= -" ".length()) {
                        return;
                    }
                } else if (MapInfo.mapId == Config.mapId && MapInfo.zoneId == Config.zoneId) {
                    // The command is sent only from waypoint 0, and the position must match it
                    // exactly, not just be near it.
                    Waypoint waypoint = GameScreen.getWaypoint(constants[0]);
                    if (Char.getMyChar().x == waypoint.x && Char.getMyChar().y == waypoint.y) {
                        index = constants[0];
                        "".length();
                        if ((((4 ^ 0xb) << (" ".length() << " ".length()) ^ (0x1d ^ 0x68))
                                & ((0xb1 ^ 0xa6) << " ".length() ^ (0xc5 ^ 0xa2) ^ -" ".length())) < 0) {
                            return;
                        }
                        // The command goes out only while the target player is in view, and at
                        // most once every 5 seconds, so repeated ticks do not resend it.
                        for (; index < GameScreen.chars.size(); index++) {
                            Char player = (Char) GameScreen.chars.elementAt(index);
                            if (Config.targetName.equals(player.name)
                                    && System.currentTimeMillis() - lastSendTime >= 5000L) {
                                Service.getInstance().sendCommand((short) constants[4], Config.targetName);
                                Dialogs.closeAll();
                                lastSendTime = System.currentTimeMillis();
                                return;
                            }
                        }

                        "".length();
                        if (-"   ".length() >= 0) {
                            return;
                        }

                        return;
                    }
                    // Not on the waypoint yet, so walk there and pause a second before the next
                    // check.
                    Char.moveTo(waypoint.x, waypoint.y);
                    "".length();
                    Util.sleep(1000L);
                    "".length();
                    if (" ".length() > " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                } else if (MapInfo.mapId != constants[1] && MapInfo.mapId != constants[5]
                        && MapInfo.mapId != constants[6]) {
                    travelTo(Config.mapId, Config.zoneId, constants[7], constants[7]);
                    "".length();
                    if ("   ".length() < " ".length()) {
                        return;
                    }
                } else {
                    // On one of the listed maps without a run in progress, wait, then leave so a
                    // later tick can travel.
                    Util.sleep(1000L);
                    leaveMap();
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                        return;
                    }
                }
            } else if (running && !ready) {
                // Arriving in map constants[1] sets both flags. lastMoveTime marks the arrival and
                // delays the first attack by 59 seconds.
                if (MapInfo.mapId == constants[1]) {
                    running = constants[2] != 0;
                    ready = constants[2] != 0;
                    lastMoveTime = System.currentTimeMillis();

                    return;
                }

                if (MapInfo.mapId == constants[3]) {
                    Waypoint waypoint = GameScreen.getWaypoint(constants[0]);
                    if (Char.getMyChar().x == waypoint.x && Char.getMyChar().y == waypoint.y) {
                        // The room request is resent at most every 3 seconds. The timestamp is
                        // taken after the 3-second sleep, so the real gap between sends is at
                        // least 6 seconds.
                        if (System.currentTimeMillis() - lastRetryTime >= 3000L) {
                            Service.getInstance().sendCommand((short) constants[8], String.valueOf(Config.roomNumber));
                            Dialogs.closeAll();
                            Util.sleep(3000L);
                            lastRetryTime = System.currentTimeMillis();
                        }

                        return;
                    }

                    Char.moveTo(waypoint.x, waypoint.y);
                    "".length();
                    Util.sleep(1000L);
                    // Reaching the waypoint counts as a retry, so the first request goes out about
                    // 3 seconds later.
                    lastRetryTime = System.currentTimeMillis();

                    return;
                }

                // give up if the next map is not reached in time
                if (System.currentTimeMillis() - startTime > 30000L) {
                    running = constants[0] != 0;
                    ready = constants[0] != 0;
                    return;
                }
            } else if (running && ready) {
                // Leaving the fight map for any reason ends the run and returns to idle.
                if (MapInfo.mapId != constants[1]) {
                    running = constants[0] != 0;
                    ready = constants[0] != 0;
                    lastMoveTime = System.currentTimeMillis();
                    Util.sleep(2000L);
                    return;
                }

                // lastMoveTime is not updated while fighting, so after the first 59 seconds every
                // tick acts.
                if (System.currentTimeMillis() - lastMoveTime >= 59000L) {
                    Char ma = null;
                    index = constants[0];
                    "".length();
                    if (((0x1e ^ 0x11) & ~(0x3f ^ 0x30))
                            != ((0x86 ^ 0x99) << " ".length() & ~((0xab ^ 0xb4) << " ".length()))) {
                        return;
                    }
                    for (; index < GameScreen.chars.size(); index++) {
                        Char maTp = (Char) GameScreen.chars.elementAt(index);
                        if (Config.targetName.equals(maTp.name)) {
                            ma = maTp;
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                                return;
                            }

                            break;
                        }
                    }

                    // With the target not in view, the task stays until the round time runs out.
                    // Both values are in seconds: a timeLimit of 300 with timeStart 290 seconds
                    // ago leaves 10, so it keeps waiting.
                    if (ma == null) {
                        int now = (int) (System.currentTimeMillis() / 1000L);
                        if (GameScreen.getSelf().timeLimit - (now - GameScreen.getSelf().timeStart) <= 0) {
                            running = constants[0] != 0;
                            ready = constants[0] != 0;
                            lastMoveTime = System.currentTimeMillis();
                            Util.sleep(2000L);
                        }

                        return;
                    }

                    // Nothing happens without a skill, or once the target's hp reaches 0.
                    if (skill != null && ma.hp > 0) {
                        Skill follower = skill;
                        Char player = Char.getMyChar();
                        // Skills of type constants[4] are used through selectSkill and
                        // useSelectedSkill with no target list.
                        if (follower.template.type == constants[4]) {
                            Service.getInstance().selectSkill(follower.template.id);
                            Service.getInstance().useSelectedSkill();
                            "".length();
                            if (((76 + 160 - 205 + 170 ^ (0x8f ^ 0xbe) << (" ".length() << " ".length()))
                                    << (" ".length() << " ".length()) & ((46 + 44 - 51 + 168
                                    ^ (0x74 ^ 0x15) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length()))
                                    != 0) {
                                return;
                            }
                        } else {
                            // For types constants[2] and constants[8], the task steps closer when
                            // either axis distance exceeds the skill range plus constants[9]. It
                            // steps at most once per 1.5 seconds.
                            if ((follower.template.type == constants[2] || follower.template.type == constants[8])
                                    && (Math.abs(player.x - ma.x) > follower.rangeX + constants[9]
                                    || Math.abs(player.y - ma.y) > follower.rangeY + constants[9])
                                    && System.currentTimeMillis() - lastStepTime > 1500L) {
                                BaseTask.approach(ma, 50L);
                                lastStepTime = System.currentTimeMillis();
                            }
                            // The target lists are rebuilt each time, so the attack carries only
                            // the target player and no mob.
                            targetMobs.removeAllElements();
                            targetChars.removeAllElements();
                            targetChars.addElement(ma);
                            Service.getInstance().selectSkill(follower.template.id);
                            Service.getInstance().attack(targetMobs, targetChars, constants[4]);
                        }

                        // Cooldown is tracked locally with a 50 ms margin. castSkill is called
                        // only while autoCastDisabled is off.
                        if (System.currentTimeMillis() - follower.lastUseTime >= follower.cooldown + 50L) {
                            follower.lastUseTime = System.currentTimeMillis();
                            follower.used = constants[2] != 0;

                            if (!Settings.autoCastDisabled) {
                                Char.getMyChar().castSkill(GameScreen.skillTemplates[follower.template.id], constants[0]);
                            }
                        }
                        // lastActionTime updates on every attack tick, even when the cooldown has
                        // not passed.
                        lastActionTime = System.currentTimeMillis();
                    }

                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        // The returned text is assembled from the constant table on each call and decoded by
        // StringCodec. It throws if clears() has run.
        byte[] bs = new byte[constants[10]];
        bs[constants[0]] = (byte) constants[0];
        bs[constants[2]] = (byte) constants[11];
        bs[constants[4]] = (byte) constants[0];
        bs[constants[8]] = (byte) constants[12];
        bs[constants[13]] = (byte) constants[0];
        bs[constants[14]] = (byte) constants[15];

        bs[constants[16]] = (byte) constants[0];
        bs[constants[17]] = (byte) constants[1];

        bs[constants[18]] = (byte) constants[0];
        bs[constants[19]] = (byte) constants[10];

        bs[constants[20]] = (byte) constants[0];
        bs[constants[21]] = (byte) constants[22];
        bs[constants[23]] = (byte) constants[0];
        bs[constants[24]] = (byte) constants[25];

        bs[constants[26]] = (byte) constants[0];
        bs[constants[27]] = (byte) constants[3];

        bs[constants[28]] = (byte) constants[0];
        bs[constants[29]] = (byte) constants[10];

        bs[constants[30]] = (byte) constants[0];
        bs[constants[31]] = (byte) constants[32];

        bs[constants[33]] = (byte) constants[0];
        bs[constants[34]] = (byte) constants[35];
        bs[constants[36]] = (byte) constants[0];
        bs[constants[37]] = (byte) constants[25];
        bs[constants[38]] = (byte) constants[0];
        bs[constants[39]] = (byte) constants[10];
        bs[constants[40]] = (byte) constants[2];

        bs[constants[41]] = (byte) constants[29];

        bs[constants[42]] = (byte) constants[0];
        bs[constants[43]] = (byte) constants[44];
        bs[constants[9]] = (byte) constants[0];
        bs[constants[45]] = (byte) constants[25];
        return StringCodec.decode(bs);
    }

    /**
     * Builds the 46-entry table read by update and toString. Entry 0 is 0 and entry 2 is 1, which
     * the flag assignments use as false and true.
     */
    private static int[] createConstants() {
        int[] values = new int[46];
        values[0] = (0x66 ^ 0x61) << "   ".length() & ~((0x92 ^ 0x95) << "   ".length());
        values[1] = 0x4d ^ 0x22;
        values[2] = " ".length();
        values[3] = (0x2c ^ 0x1b) << " ".length();
        values[4] = " ".length() << " ".length();
        values[5] = ((0x6b ^ 0x6c) << " ".length()) + ((0x7b ^ 0x74) << (" ".length() << " ".length()))
                - (" ".length() << ("   ".length() << " ".length()))
                + (0xc6 ^ 0xb1);
        values[6] = (" ".length() << "   ".length()) + ((0x61 ^ 0x72) << (" ".length() << " ".length()))
                - (0x41 ^ 0x58) + ((0x48 ^ 0x65) << " ".length());
        values[7] = -" ".length();
        values[8] = "   ".length();
        values[9] = ((0xc ^ 5) << "   ".length() ^ (0x20 ^ 0x67)) << " ".length();
        values[10] = " ".length() << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << " ".length());
        values[11] = 0xe2 ^ 0xa3;
        values[12] = 0x5d ^ 8 ^ " ".length() << (0x59 ^ 0x5c);
        values[13] = " ".length() << (" ".length() << " ".length());
        values[14] = 0xc6 ^ 0xc3;
        values[15] = ((0x22 ^ 0x6b) << " ".length() ^ 130 + 49 - 117 + 81) << (" ".length() << " ".length());
        values[16] = "   ".length() << " ".length();
        values[17] = 0xbf ^ 0xb0 ^ " ".length() << "   ".length();
        values[18] = " ".length() << "   ".length();
        values[19] = 0x8a ^ 0x83;
        values[20] = (0x3d ^ 0x38) << " ".length();
        values[21] = 0x17 ^ 0x1c;
        values[22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (" ".length() << " ".length());
        values[23] = "   ".length() << (" ".length() << " ".length());
        values[24] = 0x63 ^ 0x6e;
        values[25] = 0x26 ^ 0x4f;
        values[26] = (0x75 ^ 0x72) << " ".length();
        values[27] = 0x11 ^ 0x1e;
        values[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        values[29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << " ".length();
        values[30] = (0xb4 ^ 0xbd) << " ".length();
        values[31] = 0x15 ^ 6;
        values[32] = ((0x48 ^ 5) << " ".length() ^ 93 + 88 - 158 + 106) << (" ".length() << " ".length());
        values[33] = (0x3c ^ 0x39) << (" ".length() << " ".length());
        values[34] = 0x55 ^ 0x40;
        values[35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b));
        values[36] = (6 ^ 0xd) << " ".length();
        values[37] = 2 ^ 0x15;
        values[38] = "   ".length() << "   ".length();
        values[39] = " ".length() << (" ".length() << " ".length()) ^ (0x4f ^ 0x52);
        values[40] = ((0x91 ^ 0xa0) << " ".length() ^ (0x6d ^ 2)) << " ".length();
        values[41] = 0x8d ^ 0x96;
        values[42] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
        values[43] = 0xb9 ^ 0xa4;
        values[44] = -((0xd ^ 4) << (" ".length() << " ".length()) ^ " ".length() << (" ".length() << " ".length()));
        values[45] = 0x79 ^ 0x66;
        return values;
    }

    /**
     * Clears the flags and drops the table. Any later update, reset or toString throws
     * NullPointerException until cinitclone runs.
     */
    public static void clears() {
        running = false;
        ready = false;
        constants = null;
    }
}
