/*
 * Runs an automated training routine for the local player in the game client. `detectRegion` picks
 * a destination map from the player's level. `process` either walks there and interacts, or, from
 * the top level bracket up, runs a staged loop over three fixed maps. Static flags record which
 * maps are finished and whether a type-19 mob was seen on each. `runNetworkLoop` is a separate
 * retry loop that sends a token to a remote host and installs a reply as a new `DataIndex`. All
 * numbers come from the `constants` table, which the static initializer fills before anything else
 * runs.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A task driven through the overridden `process`. Most of its state lives in static fields shared
 * by every instance and by the static helpers, so two instances would step through the same
 * stages.
 */
public class TrainingTask extends BaseTask {

    /**
     * Set to false by `cinitclone`, `initState` and `clears`. This class never sets it to true.
     */
    public static boolean initialized;
    /**
     * Time of the last timed chat send. It starts at 0, so the first 30-second check in
     * `runStateMachine` passes at once.
     */
    private long lastSyncTime;

    /**
     * Set once map constants[17] (157) is finished. `stageTwoDone` and `stageThreeDone` do the
     * same for maps 158 and 159, and the three together choose the branch in `runStateMachine`.
     */
    public static boolean stageOneDone;
    public static boolean stageTwoDone;
    public static boolean stageThreeDone;
    /**
     * Set once a type-19 mob has been seen on map 157. `stageFiveDone` and `stageSixDone` do the
     * same for maps 158 and 159. A map counts as finished only after its flag is set and no
     * type-19 mob remains.
     */
    public static boolean stageFourDone;
    public static boolean stageFiveDone;
    public static boolean stageSixDone;

    /**
     * Gates the group send in `sendQueued`. That send clears the flag, so it happens at most once
     * per time it is set.
     */
    public static boolean sendPending;
    /**
     * Blocks `sendQueued` while set. `finishSend` acts only when this is set and `sendPending` is
     * clear.
     */
    public static boolean flushPending;
    public static boolean resetPending;
    /**
     * Despite its name, `runNetworkLoop` keeps looping while this is true. It is cleared only
     * after a reply index has been installed.
     */
    public static boolean shutdown;
    /**
     * True after the server's first reply line matched the expected marker. While true, the token
     * is not sent again on later connections.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed entries of the fifth reply line in `runNetworkLoop`. Every successful
     * handshake appends more, and nothing here clears it apart from `clears` setting it to null.
     */
    public static ElementList pendingLines;
    public static boolean requestPending;

    /**
     * Lookup table for every numeric literal in the class, filled by `initConstants`. `clears`
     * sets it to null, and after that any method that reads it throws until `cinitclone` runs
     * again.
     */
    private static int[] constants;

    static {
        // The class registers itself before `cinitclone`, which must run before any method that
        // indexes `constants`.
        Static.regClass(117);
        cinitclone();
    }

    /**
     * Rebuilds the static state: it fills the table first, because the next line already reads
     * constants[0]. It also gives `pendingLines` a fresh empty list, which also undoes the null
     * left by `clears`.
     */
    public static void cinitclone() {
        initConstants();
        initialized = constants[0] != 0;
        pendingLines = new ElementList();
    }

    /**
     * Maps the player's level to a destination map by inclusive brackets. Levels 30–39 give 91,
     * 40–49 give 94, 50–59 give 105, 60–69 give 114, 70–89 give 125, and 90 or more give 157. A
     * level of 45, for example, fails the first test and returns constants[6], which is 94. Below
     * 30 the result is -1. Callers compare against 114 and 157 to pick behaviour, so bracket edits
     * shift those checks too.
     */
    public static int detectRegion() {
        if (isAtLeast(Player.getSelf().level, constants[1]) && isAtMost(Player.getSelf().level, constants[2]))
            return constants[3];
        else if (isAtLeast(Player.getSelf().level, constants[4]) && isAtMost(Player.getSelf().level, constants[5]))
            return constants[6];
        else if (isAtLeast(Player.getSelf().level, constants[7]) && isAtMost(Player.getSelf().level, constants[8]))
            return constants[9];
        else if (isAtLeast(Player.getSelf().level, constants[10]) && isAtMost(Player.getSelf().level, constants[11]))
            return constants[12];
        else if (isAtLeast(Player.getSelf().level, constants[13]) && isAtMost(Player.getSelf().level, constants[14]))
            return constants[15];
        else if (isAtLeast(Player.getSelf().level, constants[16]))
            return constants[17];
        else
            return constants[18];
    }

    /**
     * Returns a `Calendar` field read in a fixed time zone, whose ID is decoded from the byte
     * table. `runStateMachine` and `sendQueued` pass 11 (`Calendar.HOUR_OF_DAY`) and 12
     * (`Calendar.MINUTE`), so event times are compared in that zone, not the device's.
     */
    public static int getCalendarField(final int field) {
        final Calendar instance = Calendar.getInstance();
        // If `TimeZone` does not recognise the decoded ID, it falls back to GMT rather than
        // failing.
        instance.setTimeZone(TimeZone.getTimeZone(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[32], (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[54], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[47]})));
        return instance.get(field);
    }

    /**
     * Uses the same level brackets as `detectRegion` to return a short decoded label for
     * `toString`. Below level 30 it returns an empty string, so changing one method's brackets
     * without the other makes the label disagree with the destination.
     */
    public static String getLabel() {
        if (isAtLeast(Player.getSelf().level, constants[1]) && isAtMost(Player.getSelf().level, constants[2]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[62]});
        else if (isAtLeast(Player.getSelf().level, constants[4]) && isAtMost(Player.getSelf().level, constants[5]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[63], (byte) constants[0], (byte) constants[62]});
        else if (isAtLeast(Player.getSelf().level, constants[7]) && isAtMost(Player.getSelf().level, constants[8]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[62]});
        else if (isAtLeast(Player.getSelf().level, constants[10]) && isAtMost(Player.getSelf().level, constants[11]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[62]});
        else if (isAtLeast(Player.getSelf().level, constants[13]) && isAtMost(Player.getSelf().level, constants[14]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[62]});
        else if (isAtLeast(Player.getSelf().level, constants[16]))
            return TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[62]});
        else
            return "";
    }

    /**
     * Resets the base task, then aims it at the level-based map and zone -2. It clears every stage
     * flag, so the staged loop restarts from map 157. `detectRegion` is called twice, and both
     * calls read the current level.
     */
    public void initState() {
        super.reset();
        targetMap = detectRegion();
        targetName = MapInfo.getName(detectRegion());
        targetZone = constants[67];
        initialized = constants[0] != 0;
        stageOneDone = constants[0] != 0;
        stageTwoDone = constants[0] != 0;
        stageThreeDone = constants[0] != 0;
        stageFourDone = constants[0] != 0;
        stageFiveDone = constants[0] != 0;
        stageSixDone = constants[0] != 0;
        // Setting the flag to false only when it is already true gives the same result as clearing
        // it outright.
        if (isNonZero(resetPending ? 1 : 0))
            resetPending = constants[0] != 0;
    }

    @Override
    protected void process() {
        // A pause request wins over everything else in this pass, including leaving the group.
        if (isNonZero(shouldPause(Player.getSelf()) ? 1 : 0)) {
            pause(constants[0] != 0);
            return;
        }
        // Leaves the group when it has more than one member and either the level bracket maps to
        // 114 (levels 60–69) or `Settings.keepGroup` is off. For example, with three members at
        // level 65, the player leaves even when `keepGroup` is on.
        if (isGreater(World.groupMembers.size(), constants[20]) && (!isNotEqual(detectRegion(), constants[12]) || isZero(Settings.keepGroup ? 1 : 0)))
            Service.getInstance().leaveGroup();
        // Auto handling runs on every pass, before the movement logic below.
        if (isNonZero(Settings.autoEnabled ? 1 : 0))
            handleAuto();
        // Only levels 90 and up (region 157) use the staged loop, and `Settings.paused` halts only
        // that path. Lower levels always take the else branch.
        if (isEqual(detectRegion(), constants[17])) {
            if (isZero(Settings.paused ? 1 : 0))
                runStateMachine();
        } else {
            // Once on the target map, the task interacts with a target resolved from the player's
            // saved map and position, and does not move on.
            if (isEqual(MapInfo.currentMapId, targetMap)) {
                interact(constants[18], resolveTarget(Player.savedMapId, Player.savedPosX, Player.savedPosY), constants[0] != 0);
                return;
            }
            // -1 is passed for both coordinates, the same as every other `moveTo` call in this
            // class.
            moveTo(targetMap, targetZone, constants[18], constants[18]);
        }
    }

    /**
     * Each call performs at most one action and returns, so the stages advance over repeated
     * `process` ticks. Maps 157, 158 and 159 are cleared in order. On each map, the task interacts
     * with an NPC until a type-19 mob appears. It then marks that mob as seen and targets the
     * nearest candidate. Once no type-19 mob is left, it marks the map finished and sleeps 250 ms.
     */
    private void runStateMachine() {
        int hour = getCalendarField(constants[34]);
        int minute = getCalendarField(constants[36]);
        // On any of the three maps with zero energy and at least one flag set, every flag is
        // cleared and `targetMap` is reset to 157. This sends the cycle back to its start. For
        // example, running out of energy on map 159 with stages one and two done restarts at 157.
        if ((!isNotEqual(MapInfo.currentMapId, constants[17]) || !isNotEqual(MapInfo.currentMapId, constants[68]) || isEqual(MapInfo.currentMapId, constants[69])) && isZero(Player.energy) && (!isZero(stageOneDone ? 1 : 0) || !isZero(stageTwoDone ? 1 : 0) || !isZero(stageThreeDone ? 1 : 0) || !isZero(stageFourDone ? 1 : 0) || !isZero(stageFiveDone ? 1 : 0) || isNonZero(stageSixDone ? 1 : 0))) {
            stageOneDone = constants[0] != 0;
            stageTwoDone = constants[0] != 0;
            stageThreeDone = constants[0] != 0;
            stageFourDone = constants[0] != 0;
            stageFiveDone = constants[0] != 0;
            stageSixDone = constants[0] != 0;
            targetMap = constants[17];
        }
        // First stage: neither map 157 nor any later map is finished.
        if (isZero(stageOneDone ? 1 : 0) && isZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
            if (isEqual(MapInfo.currentMapId, constants[17])) {
                // The seen flag is set and no type-19 mob is left, so map 157 is finished. The
                // short sleep spaces out the next tick.
                if (isZero(isBusy() ? 1 : 0) && isNonZero(stageFourDone ? 1 : 0)) {
                    stageOneDone = constants[20] != 0;
                    Platform.sleep(250L);
                    return;
                }
                // No type-19 mob has been seen yet, so the task interacts with NPC 199 to bring
                // one on.
                if (isZero(stageFourDone ? 1 : 0) && isZero(isBusy() ? 1 : 0)) {
                    interact(constants[70], constants[18], constants[0] != 0);
                    return;
                }
                // A type-19 mob is present, so it is recorded as seen and the nearest candidate is
                // targeted.
                if (isNonZero(isBusy() ? 1 : 0)) {
                    stageFourDone = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
            } else {
                moveTo(constants[17], constants[67], constants[18], constants[18]);
                return;
            }
        } else if (isNonZero(stageOneDone ? 1 : 0) && isZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
            if (isEqual(MapInfo.currentMapId, constants[68])) {
                if (isZero(isBusy() ? 1 : 0) && isNonZero(stageFiveDone ? 1 : 0)) {
                    stageTwoDone = constants[20] != 0;
                    Platform.sleep(250L);
                    return;
                }
                if (isZero(stageFiveDone ? 1 : 0) && isZero(isBusy() ? 1 : 0)) {
                    interact(constants[71], constants[18], constants[0] != 0);
                    return;
                }
                if (isNonZero(isBusy() ? 1 : 0)) {
                    stageFiveDone = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
            } else {
                moveTo(constants[68], constants[67], constants[18], constants[18]);
                return;
            }
        } else if (isNonZero(stageOneDone ? 1 : 0) && isNonZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
            if (isEqual(MapInfo.currentMapId, constants[69])) {
                if (isNonZero(stageSixDone ? 1 : 0) && isZero(isBusy() ? 1 : 0)) {
                    stageThreeDone = constants[20] != 0;
                    Platform.sleep(250L);
                    return;
                }
                if (isZero(stageSixDone ? 1 : 0) && isZero(isBusy() ? 1 : 0)) {
                    // Outside the window, the task interacts with NPC 198. The window runs from
                    // `eventHour`:00 up to, but not including, (`eventHour`+1):`eventMinute`. With
                    // hour 20 and minute 30, for instance, 20:10 is inside and 21:45 is outside.
                    // This call has no return, so the busy check below still runs on the same
                    // tick.
                    if (isNotEqual(hour, Settings.eventHour) && (!isEqual(hour, Settings.eventHour + constants[20]) || !isLessThan(minute, Settings.eventMinute))) {
                        interact(constants[73], constants[18], constants[0] != 0);
                    } else {
                        // Inside the window, interaction continues only while energy is below 61.
                        // At 61 or more, the task instead sends a timed chat line.
                        if (isLessThan(Player.energy, constants[72])) {
                            interact(constants[73], constants[18], constants[0] != 0);
                            return;
                        }
                        // Elapsed time of 30000 ms or more gives a non-negative comparison, so
                        // chat is sent at most every 30 s. The time-gated `sendQueued` and
                        // `finishSend` are only reached through these timed sends.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - lastSyncTime, 30000L))) {
                            Utils.sendChat(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[77]}));
                            lastSyncTime = System.currentTimeMillis();
                            sendQueued();
                            finishSend();
                        }
                    }
                }
                if (isNonZero(isBusy() ? 1 : 0)) {
                    stageSixDone = constants[20] != 0;
                    selectNearestTarget();
                    return;
                }
            } else {
                moveTo(constants[69], constants[67], constants[18], constants[18]);
                return;
            }
        } else {
            // With all three maps finished this branch always continues. Any other flag mix, such
            // as stage two without stage one, returns without acting.
            if (!(isNonZero(stageOneDone ? 1 : 0) && isNonZero(stageTwoDone ? 1 : 0) && isNonZero(stageThreeDone ? 1 : 0)))
                return;
            // Away from all three maps, the task heads back to 157. On any of them it stays put
            // and sends the shorter chat line every 30 s.
            if (isNotEqual(MapInfo.currentMapId, constants[17]) && isNotEqual(MapInfo.currentMapId, constants[68]) && isNotEqual(MapInfo.currentMapId, constants[69])) {
                moveTo(constants[17], constants[67], constants[18], constants[18]);
                return;
            }
            if (isNonNegative(compareLong(System.currentTimeMillis() - lastSyncTime, 30000L))) {
                Utils.sendChat(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[24]}));
                lastSyncTime = System.currentTimeMillis();
                sendQueued();
                finishSend();
            }
        }
    }

    /**
     * Sends a group request that contains only the player, with argument 2. It fires only when
     * `sendPending` is set, `flushPending` is clear, and the zone time is exactly minute 1 of the
     * hour after `eventHour`. For example, with `eventHour` at 20 it fires only during 21:01, and
     * it clears `sendPending` so it fires once.
     */
    public static void sendQueued() {
        final int hour = getCalendarField(constants[34]);
        final int minute = getCalendarField(constants[36]);
        if (isNonZero(sendPending ? 1 : 0) && isZero(flushPending ? 1 : 0) && isEqual(hour, Settings.eventHour + constants[20]) && isEqual(minute, constants[20])) {
            final ElementList list = new ElementList();
            list.addElement(Player.getSelf());
            Service.getInstance().sendGroup(new ElementList(), list, constants[22]);
            sendPending = (constants[0] != 0);
            Utils.refresh();
        }
    }

    /**
     * When only `flushPending` is set, it refreshes, waits 1 s and restarts the platform. The flag
     * is cleared only after `Platform.restart` returns.
     */
    public static void finishSend() {
        if (isNonZero(flushPending ? 1 : 0) && isZero(sendPending ? 1 : 0)) {
            Utils.refresh();
            Platform.sleep(1000L);
            Platform.restart();
            flushPending = constants[0] != 0;
        }
    }

    /**
     * Returns true as soon as any mob in `World.mobs` has template type 19. With no mobs, it
     * returns false.
     */
    public static boolean isBusy() {
        for (int i = constants[0]; !isAtLeast(i, World.mobs.size()); i++)
            if (isEqual(((Mob) World.mobs.elementAt(i)).template.type, constants[46]))
                return (constants[20] != 0);
        return (constants[0] != 0);
    }

    /**
     * Targets the closest eligible mob, with ties keeping the earlier one in `World.mobs`. If no
     * mob qualifies, no target is sent.
     */
    public static void selectNearestTarget() {
        // `bestDistance` starts at 115 and never becomes -1, so the first test in the filter below
        // always holds. Only mobs strictly closer than 115 can be chosen.
        int bestDistance = constants[24];
        Mob nearest = null;
        final Player self = Player.getSelf();
        for (int i = constants[0]; !isAtLeast(i, World.mobs.size()); i++) {
            final Mob mob = (Mob) World.mobs.elementAt(i);
            final int distance = integerDistance(self.posX, self.posY, mob.posX, mob.posY);
            // A mob is skipped if it is no closer than the current best. It is also skipped if
            // `Utils.canAttack` rejects it, unless the player's kind is 1 and the template is 218.
            // With two or fewer free slots, it is also skipped unless it is type 19 or a special,
            // wanted template.
            if ((isNotEqual(bestDistance, constants[18]) && !isLessThan(distance, bestDistance)) || (isZero(Utils.canAttack(mob.template) ? 1 : 0) && (!isEqual(self.info.kind, constants[20]) || !isEqual(mob.template.templateId, constants[78]))) || (isAtMost(Utils.freeSlots(), constants[22]) && isNotEqual(mob.template.type, constants[46]) && (!isNonZero(mob.template.special ? 1 : 0) || !isNonZero(Utils.isWanted(mob.template.templateId) ? 1 : 0))))
                continue;
            bestDistance = distance;
            nearest = mob;
        }
        if (isNotNull(nearest))
            Service.getInstance().selectTarget(nearest.id);
    }

    // distance rounded by an integer Newton square root
    public static int integerDistance(final int x1, final int y1, final int x2, final int y2) {
        // For large coordinate gaps the sum can overflow `int`. A result that wraps negative is
        // caught by the next check and returns 0.
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (isNotPositive(squared))
            return constants[0];
        // Starts Newton's method at about half the square. Since `squared` is at least 1 here,
        // `root` is at least 1 and the division below never divides by zero.
        int root = (squared + constants[20]) / constants[22];
        while (true) {
            final int previous = root;
            // Stops once two guesses differ by at most 1. For a square of 25, the guesses are 13,
            // 7, 5 and 5, so the result is 5. For non-perfect squares, the result is an integer
            // estimate near the square root.
            root = (root + squared / root) / constants[22];
            if (isAtMost(Math.abs(previous - root), constants[20]))
                break;
        }
        return root;
    }

    /**
     * Each pass waits about 3 s, opens a fresh socket and reads a fixed line protocol. The first
     * line is a status marker. On a match, the next lines are a header, a count, that many body
     * lines, a footer, an index line and a list line. A socket or read failure leaves `shutdown`
     * set, so the next pass retries.
     */
    public static void runNetworkLoop() {
        // repeats until a reply has been loaded without errors
        while (!isZero(shutdown ? 1 : 0)) {
            try {
                // The connecting screen is shown only until the token has been sent once.
                if (isZero(requestPending ? 1 : 0))
                    GameCanvas.showConnecting();
                Thread.sleep(3120L);
                final String host = TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[5], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[5]});
                final int port = constants[81];
                try (Socket socket = Platform.openSocket(host, port)) {
                    // The writer flushes on `println`, so the token is sent before the blocking
                    // read below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[20] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(handshakeDone ? 1 : 0)) {
                        printWriter.println(ClientInfo.token);
                        requestPending = (constants[20] != 0);
                    }
                    // A null first line makes `trim` throw a `NullPointerException`, which the
                    // catch below reports like any connection error.
                    if (bufferedReader.readLine().trim().equals(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[5]}))) {
                        handshakeDone = (constants[20] != 0);
                    } else {
                        handshakeDone = (constants[0] != 0);
                    }
                    if (isNonZero(handshakeDone ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A count line that is not an integer throws `NumberFormatException` here.
                        // This is before the index is parsed, so nothing has been added to
                        // `Notices.messages` yet.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Body lines are joined with a decoded separator, and the separator is
                        // added after every line, including the last.
                        for (int i = constants[0]; !isAtLeast(i, lineCount); i++)
                            sb.append(bufferedReader.readLine()).append(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[33]}));
                        final String line2 = bufferedReader.readLine();
                        // Messages and list entries are stored before the index line is parsed, so
                        // they stay even if the parse below fails.
                        Notices.messages.addElement(line);
                        Notices.messages.addElement(sb.toString());
                        Notices.messages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String[] split = Utils.split(line4, TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[82]}));
                        for (int j = constants[0]; !isAtLeast(j, split.length); j++)
                            pendingLines.addElement(split[j].trim());
                        // The cache is cleared before parsing, whether or not the new index
                        // parses.
                        GameCanvas.cache = null;
                        try {
                            final String[] split2 = Utils.split(line3, TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[82]}));
                            String[] newNames = new String[split2.length];
                            String[] newLabels = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newOffsets = new int[split2.length];
                            // Each index entry must split into at least four fields: name, label,
                            // a `short` size and a `byte` flag. A missing field or a bad number
                            // throws. Because the new arrays are assigned to `DataIndex` only
                            // after the loop, a bad entry leaves the old index in place. Offsets
                            // are just the entry positions 0, 1, 2 and so on.
                            for (int k = constants[0]; !isAtLeast(k, split2.length); k++) {
                                final String entry = split2[k].trim();
                                final String[] split3 = Utils.split(entry, TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[83]}));
                                newNames[k] = split3[constants[0]];
                                newLabels[k] = split3[constants[20]];
                                newSizes[k] = Short.parseShort(split3[constants[22]]);
                                newFlags[k] = Byte.parseByte(split3[constants[23]]);
                                newOffsets[k] = k;
                            }
                            DataIndex.names = newNames;
                            DataIndex.labels = newLabels;
                            DataIndex.sizes = newSizes;
                            DataIndex.flags = newFlags;
                            DataIndex.offsets = newOffsets;
                            // The index is saved first, then the stores, screens and resources are
                            // rebuilt from it. Clearing `shutdown` ends the loop after this pass.
                            DataIndex.saveIndex();
                            StoreCache.clearStores();
                            GameCanvas.initScreens();
                            GameCanvas.resourceLoader.reload();
                            shutdown = constants[0] != 0;
                        } catch (Exception parseError) {
                            // A parse failure shows a status message and leaves `shutdown` set, so
                            // the loop tries again.
                            GameCanvas.showStatus(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[84], (byte) constants[1], (byte) constants[85], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[86], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[89], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[100], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12]}));
                        }
                    } else {
                        // A non-matching marker means the server's next line is shown as the
                        // status text.
                        GameCanvas.showStatus(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    // Connection or read errors are printed and shown as a status, and the loop
                    // continues.
                    ex.printStackTrace();
                    GameCanvas.showStatus(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[102], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[103], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[47], (byte) constants[1], (byte) constants[105], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[106], (byte) constants[1], (byte) constants[107], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[59], (byte) constants[1], (byte) constants[108], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104], (byte) constants[1], (byte) constants[109], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[100], (byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12]}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the name from a decoded prefix followed by the current level label, so the text
     * changes as the player levels up.
     */
    @Override
    public String toString() {
        return String.valueOf(new StringBuilder(TextCodec.decodeBytePairs(new byte[]{(byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[110], (byte) constants[0], (byte) constants[104], (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19], (byte) constants[20], (byte) constants[43], (byte) constants[1], (byte) constants[111], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[19]})).append(getLabel()));
    }

    /**
     * Indices are fixed across the class, so changing or reordering an entry changes every branch
     * that reads it. For example, index 20 (1) is used both as true and as the group-size limit,
     * and index 18 (-1) is used both as the no-region result and as the move coordinate.
     */
    private static void initConstants() {
        constants = new int[112];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 39;
        constants[3] = 91;
        constants[4] = 40;
        constants[5] = 49;
        constants[6] = 94;
        constants[7] = 50;
        constants[8] = 59;
        constants[9] = 105;
        constants[10] = 60;
        constants[11] = 69;
        constants[12] = 114;
        constants[13] = 70;
        constants[14] = 89;
        constants[15] = 125;
        constants[16] = 90;
        constants[17] = 157;
        constants[18] = -1;
        constants[19] = 32;
        constants[20] = 1;
        constants[21] = 65;
        constants[22] = 2;
        constants[23] = 3;
        constants[24] = 115;
        constants[25] = 4;
        constants[26] = 5;
        constants[27] = 6;
        constants[28] = 7;
        constants[29] = 97;
        constants[30] = 8;
        constants[31] = 9;
        constants[32] = 47;
        constants[33] = 10;
        constants[34] = 11;
        constants[35] = 72;
        constants[36] = 12;
        constants[37] = 13;
        constants[38] = 111;
        constants[39] = 14;
        constants[40] = 15;
        constants[41] = 95;
        constants[42] = 16;
        constants[43] = 17;
        constants[44] = 67;
        constants[45] = 18;
        constants[46] = 19;
        constants[47] = 104;
        constants[48] = 20;
        constants[49] = 21;
        constants[50] = 22;
        constants[51] = 23;
        constants[52] = 24;
        constants[53] = 25;
        constants[54] = 77;
        constants[55] = 26;
        constants[56] = 27;
        constants[57] = 28;
        constants[58] = 29;
        constants[59] = 110;
        constants[60] = 31;
        constants[61] = 51;
        constants[62] = 53;
        constants[63] = 52;
        constants[64] = 54;
        constants[65] = 55;
        constants[66] = 57;
        constants[67] = -2;
        constants[68] = 158;
        constants[69] = 159;
        constants[70] = 199;
        constants[71] = 200;
        constants[72] = 61;
        constants[73] = 198;
        constants[74] = 88;
        constants[75] = 103;
        constants[76] = 98;
        constants[77] = 33;
        constants[78] = 218;
        constants[79] = 46;
        constants[80] = 56;
        constants[81] = 6666;
        constants[82] = 44;
        constants[83] = 58;
        constants[84] = 76;
        constants[85] = -41;
        constants[86] = 108;
        constants[87] = 100;
        constants[88] = -31;
        constants[89] = 99;
        constants[90] = 34;
        constants[91] = 35;
        constants[92] = 36;
        constants[93] = 37;
        constants[94] = 38;
        constants[95] = 41;
        constants[96] = 101;
        constants[97] = 42;
        constants[98] = 43;
        constants[99] = 45;
        constants[100] = 118;
        constants[101] = 48;
        constants[102] = 75;
        constants[103] = -12;
        constants[104] = 116;
        constants[105] = -61;
        constants[106] = 107;
        constants[107] = -65;
        constants[108] = -47;
        constants[109] = -37;
        constants[110] = 117;
        constants[111] = -39;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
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

    private static boolean isNotPositive(int a) {
        return a <= 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Returns -1, 0 or 1. Together with `isNonNegative`, this tests that at least 30000 ms have
     * elapsed.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Sets every static field to its zero value and drops the list and the constants table. Any
     * method that touches `constants` afterwards throws `NullPointerException` until `cinitclone`
     * runs again. Nothing here resets `lastSyncTime`, which belongs to each instance.
     */
    public static void clears() {
        initialized = false;
        stageOneDone = false;
        stageTwoDone = false;
        stageThreeDone = false;
        stageFourDone = false;
        stageFiveDone = false;
        stageSixDone = false;
        sendPending = false;
        flushPending = false;
        resetPending = false;
        shutdown = false;
        handshakeDone = false;
        pendingLines = null;
        requestPending = false;
        constants = null;
    }

}
